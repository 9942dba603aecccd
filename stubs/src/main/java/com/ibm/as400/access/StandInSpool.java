// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * The output queues and spooled files the stand-in host holds, in its root folder:
 * <ul>
 * <li>spool/LIB/QUEUE/ is the output queue LIB/QUEUE; an optional file "description" in it holds
 * the queue's text. QGPL/QPRINT is made on first use.</li>
 * <li>a spooled file in it is NAME.properties with the keys file, number, job.name, job.user,
 * job.number, job.system (default: the host name), user.data, status (*READY, *HELD, ...),
 * created (yyyy-MM-dd'T'HH:mm:ss), device.type (*SCS, *AFPDS, *USERASCII, *LINE), printer,
 * copies, and beside it NAME.txt, the printed text, pages split by form feeds.</li>
 * </ul>
 * This class is the stand-in host's side; the client classes (SpooledFile, OutputQueueList,
 * list.SpooledFileOpenList, ...) call it.
 */
public final class StandInSpool
{
  private StandInSpool()
  {
  }

  /** One spooled file: its attribute file and its data file. */
  public static final class Entry
  {
    public final File props;
    public final Properties p = new Properties();
    public final String library;
    public final String queue;

    Entry(File props, String library, String queue) throws IOException
    {
      this.props = props;
      this.library = library;
      this.queue = queue;
      try (InputStream in = new FileInputStream(props))
      {
        p.load(in);
      }
    }

    public String get(String key, String dflt)
    {
      return p.getProperty(key, dflt).trim();
    }

    public String name()      { return get("file", "QSYSPRT").toUpperCase(Locale.US); } //$NON-NLS-1$ //$NON-NLS-2$
    public int number()       { return Integer.parseInt(get("number", "1")); } //$NON-NLS-1$ //$NON-NLS-2$
    public String jobName()   { return get("job.name", "QPRTJOB").toUpperCase(Locale.US); } //$NON-NLS-1$ //$NON-NLS-2$
    public String jobUser()   { return get("job.user", "QUSER").toUpperCase(Locale.US); } //$NON-NLS-1$ //$NON-NLS-2$
    public String jobNumber() { return get("job.number", "000000"); } //$NON-NLS-1$ //$NON-NLS-2$
    public String jobSystem() { return get("job.system", StandInHost.getHostName()).toUpperCase(Locale.US); } //$NON-NLS-1$
    public String status()    { return get("status", "*READY").toUpperCase(Locale.US); } //$NON-NLS-1$ //$NON-NLS-2$

    public Date created()
    {
      try
      {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(get("created", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      catch (ParseException e)
      {
        return new Date(props.lastModified());
      }
    }

    /** Date in the host's CYYMMDD form. */
    public String createdDate()
    {
      final String d = new SimpleDateFormat("yyMMdd", Locale.US).format(created()); //$NON-NLS-1$
      final int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.US).format(created())); //$NON-NLS-1$
      return (year >= 2000 ? "1" : "0") + d; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Time in the host's HHMMSS form. */
    public String createdTime()
    {
      return new SimpleDateFormat("HHmmss", Locale.US).format(created()); //$NON-NLS-1$
    }

    public File dataFile()
    {
      final String n = props.getName();
      return new File(props.getParentFile(), n.substring(0, n.length() - ".properties".length()) + ".txt"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public byte[] data() throws IOException
    {
      final File f = dataFile();
      return f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
    }

    /** The printed pages (the text split at form feeds). */
    public List<String> pages() throws IOException
    {
      final List<String> pages = new ArrayList<String>();
      String text = new String(data(), StandardCharsets.UTF_8);
      if (text.endsWith("\f")) //$NON-NLS-1$
        text = text.substring(0, text.length() - 1);
      for (String page : text.split("\f", -1)) //$NON-NLS-1$
        pages.add(page);
      return pages;
    }

    public int totalPages() throws IOException
    {
      return pages().size();
    }

    public void set(String key, String value) throws IOException
    {
      p.setProperty(key, value);
      try (OutputStream out = new FileOutputStream(props))
      {
        p.store(out, null);
      }
    }

    public boolean matches(String name, int number, String jobName, String jobUser, String jobNumber)
    {
      return name().equalsIgnoreCase(name.trim()) && number() == number && jobName().equalsIgnoreCase(jobName.trim())
             && jobUser().equalsIgnoreCase(jobUser.trim()) && jobNumber().equals(jobNumber.trim());
    }
  }

  /** Signs on to the host's print server (for the list classes of another package). */
  public static void connect(AS400 system) throws AS400SecurityException, IOException
  {
    system.connectService(AS400.PRINT);
  }

  public static File getSpoolRoot()
  {
    final File root = new File(StandInHost.getRoot(), "spool"); //$NON-NLS-1$
    new File(root, "QGPL/QPRINT").mkdirs(); //$NON-NLS-1$
    return root;
  }

  /** The folder of an output queue; null when the host has no such queue. */
  public static File getQueue(String library, String queue)
  {
    final File f = new File(new File(getSpoolRoot(), library.toUpperCase(Locale.US)), queue.toUpperCase(Locale.US));
    return f.isDirectory() ? f : null;
  }

  /** All output queues as {library, queue}. */
  public static List<String[]> queues()
  {
    final List<String[]> ret = new ArrayList<String[]>();
    final File[] libs = getSpoolRoot().listFiles(File::isDirectory);
    if (null == libs)
      return ret;
    java.util.Arrays.sort(libs);
    for (File lib : libs)
    {
      final File[] qs = lib.listFiles(File::isDirectory);
      if (null == qs)
        continue;
      java.util.Arrays.sort(qs);
      for (File q : qs)
        ret.add(new String[] { lib.getName(), q.getName() });
    }
    return ret;
  }

  public static String queueDescription(String library, String queue) throws IOException
  {
    final File q = getQueue(library, queue);
    final File d = null == q ? null : new File(q, "description"); //$NON-NLS-1$
    return null == d || !d.exists() ? "" : new String(Files.readAllBytes(d.toPath()), StandardCharsets.UTF_8).trim(); //$NON-NLS-1$
  }

  /** The spooled files of one queue, oldest first. */
  public static List<Entry> entries(String library, String queue) throws IOException
  {
    final List<Entry> ret = new ArrayList<Entry>();
    final File q = getQueue(library, queue);
    if (null == q)
      return ret;
    final File[] files = q.listFiles((dir, n) -> n.endsWith(".properties")); //$NON-NLS-1$
    if (null == files)
      return ret;
    for (File f : files)
      ret.add(new Entry(f, library.toUpperCase(Locale.US), queue.toUpperCase(Locale.US)));
    ret.sort((a, b) -> a.created().compareTo(b.created()));
    return ret;
  }

  /** The spooled files of all queues, oldest first. */
  public static List<Entry> entries() throws IOException
  {
    final List<Entry> ret = new ArrayList<Entry>();
    for (String[] q : queues())
      ret.addAll(entries(q[0], q[1]));
    ret.sort((a, b) -> a.created().compareTo(b.created()));
    return ret;
  }

  /** The spooled file so named; CPF3340 (not found) when the host has none. */
  public static Entry find(String name, int number, String jobName, String jobUser, String jobNumber) throws IOException, AS400Exception
  {
    for (Entry e : entries())
    {
      if (e.matches(name, number, jobName, jobUser, jobNumber))
        return e;
    }
    throw new AS400Exception(new AS400Message[] { new AS400Message("CPF3340", "Spooled file " + name + " number " + number + " not found for job " + jobNumber + "/" + jobUser + "/" + jobName + ".", 40, AS400Message.ESCAPE) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  }

  private static String param(String cmd, String keyword)
  {
    final java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)\\b" + keyword + "\\(([^)]*)\\)").matcher(cmd); //$NON-NLS-1$ //$NON-NLS-2$
    return m.find() ? m.group(1).trim() : null;
  }

  /**
   * CHGSPLFA FILE(name) JOB(number/user/name) SPLNBR(n) OUTQ(lib/queue): moves the spooled file to
   * the output queue (the only change the program asks for).
   */
  static boolean changeSpooledFileAttributes(String cmd, List<AS400Message> msgs) throws IOException
  {
    final String file = param(cmd, "FILE"); //$NON-NLS-1$
    final String[] job = String.valueOf(param(cmd, "JOB")).split("/"); //$NON-NLS-1$ //$NON-NLS-2$
    final String nbr = param(cmd, "SPLNBR"); //$NON-NLS-1$
    final String outq = param(cmd, "OUTQ"); //$NON-NLS-1$
    try
    {
      if (null == file || 3 != job.length || null == nbr)
        throw new AS400Exception(new AS400Message[] { new AS400Message("CPD0071", "Required parameter missing: " + cmd, 30, AS400Message.ESCAPE) }); //$NON-NLS-1$ //$NON-NLS-2$
      // The JOB value must have exactly the three parts number/user/name, and SPLNBR must be a
      // number. The host's CHGSPLFA also takes JOB(*) and SPLNBR values such as *ONLY or *LAST,
      // which here give CPD0071 or a NumberFormatException.
      final Entry e = find(file, Integer.parseInt(nbr), job[2], job[1], job[0]);
      if (null != outq)
      {
        final String[] lq = outq.toUpperCase(Locale.US).split("/"); //$NON-NLS-1$
        final String lib = 2 == lq.length ? lq[0] : "QGPL"; //$NON-NLS-1$
        final String q = lq[lq.length - 1];
        final File target = getQueue(lib, q);
        if (null == target)
          throw noSuchQueue(lib, q);
        final File data = e.dataFile();
        Files.move(e.props.toPath(), new File(target, e.props.getName()).toPath());
        if (data.exists())
          Files.move(data.toPath(), new File(target, data.getName()).toPath());
      }
      msgs.add(new AS400Message("CPC3310", "Spooled file " + file + " changed.", 0, AS400Message.COMPLETION)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return true;
    }
    catch (AS400Exception ex)
    {
      msgs.add(ex.getAS400Message());
      return false;
    }
  }

  /** The error for an output queue the host does not have. */
  public static AS400Exception noSuchQueue(String library, String queue)
  {
    return new AS400Exception(new AS400Message[] { new AS400Message("CPF3357", "Output queue " + queue + " in library " + library + " not found.", 40, AS400Message.ESCAPE) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  }
}
