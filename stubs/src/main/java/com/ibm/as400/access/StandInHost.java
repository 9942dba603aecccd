// Stand-in for the host client library (com.ibm.as400.access): the plain stand-in host on this
// machine that the other stand-in classes work against. It is not the maker's code.
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Properties;

/**
 * The stand-in host. Its settings are system properties:
 * <ul>
 * <li>com.ibm.as400.access.standin.host: the host name it answers to (default localhost; any
 * loopback or local address is accepted as well),</li>
 * <li>com.ibm.as400.access.standin.root: the folder that holds its state (default
 * ~/.standin-host): users.properties (the sign-on user file, created from the default user file
 * under stubs/ on first use), ifs/ (the integrated file system), dtaq/ (the data queues, a folder
 * LIB/NAME each, shared by every process that uses the folder) and sysval.properties,</li>
 * <li>com.ibm.as400.access.standin.vrm: the operating system level (default 7.3.0).</li>
 * </ul>
 * The user file has one line per user: USER=sha256(USER:password)[,disabled][,expired][,*SPCAUT...][,text=...].
 */
final class StandInHost
{
  private StandInHost()
  {
  }

  static String getHostName()
  {
    return System.getProperty("com.ibm.as400.access.standin.host", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  static File getRoot()
  {
    final File root = new File(System.getProperty("com.ibm.as400.access.standin.root", //$NON-NLS-1$
        new File(System.getProperty("user.home"), ".standin-host").getPath())); //$NON-NLS-1$ //$NON-NLS-2$
    root.mkdirs();
    return root;
  }

  static File getIfsRoot()
  {
    final File ifs = new File(getRoot(), "ifs"); //$NON-NLS-1$
    ifs.mkdirs();
    return ifs;
  }

  /** The local file for a path in the integrated file system. */
  static File getIfsFile(String path)
  {
    String p = path.replace('\\', '/');
    while (p.startsWith("/")) //$NON-NLS-1$
      p = p.substring(1);
    return new File(getIfsRoot(), p);
  }

  static int[] getVRM()
  {
    final String[] parts = System.getProperty("com.ibm.as400.access.standin.vrm", "7.3.0").split("\\."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    final int[] vrm = new int[3];
    for (int i = 0; i < 3 && i < parts.length; ++i)
      vrm[i] = Integer.parseInt(parts[i].trim());
    return vrm;
  }

  /** Throws unless the name is the stand-in host's name or an address of this machine. */
  static void checkReachable(String systemName) throws UnknownHostException
  {
    // Only this machine's names and addresses pass, unlike the library's AS400, which connects to
    // any reachable system.
    if (null == systemName || systemName.trim().isEmpty())
      throw new UnknownHostException("(no system name)"); //$NON-NLS-1$
    if (systemName.trim().equalsIgnoreCase(getHostName()))
      return;
    final InetAddress addr = InetAddress.getByName(systemName.trim());
    if (addr.isLoopbackAddress() || addr.isAnyLocalAddress())
      return;
    for (InetAddress local : InetAddress.getAllByName(InetAddress.getLocalHost().getHostName()))
    {
      if (local.equals(addr))
        return;
    }
    throw new UnknownHostException(systemName + " is not the stand-in host " + getHostName()); //$NON-NLS-1$
  }

  private static File getUserFile() throws IOException
  {
    final File f = new File(getRoot(), "users.properties"); //$NON-NLS-1$
    if (!f.exists())
    {
      try (InputStream in = StandInHost.class.getResourceAsStream("standin-users.properties"); //$NON-NLS-1$
           OutputStream out = new FileOutputStream(f))
      {
        if (null != in)
        {
          final byte[] buf = new byte[4096];
          for (int n; -1 != (n = in.read(buf));)
            out.write(buf, 0, n);
        }
      }
    }
    return f;
  }

  private static synchronized Properties loadUsers() throws IOException
  {
    final Properties p = new Properties();
    try (InputStream in = new FileInputStream(getUserFile()))
    {
      p.load(in);
    }
    return p;
  }

  static String hash(String user, String password)
  {
    try
    {
      final byte[] d = MessageDigest.getInstance("SHA-256").digest( //$NON-NLS-1$
          (user.toUpperCase(Locale.US) + ":" + password).getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
      final StringBuilder sb = new StringBuilder();
      for (byte b : d)
        sb.append(String.format("%02x", b)); //$NON-NLS-1$
      return sb.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  static boolean userExists(String user) throws IOException
  {
    return null != user && loadUsers().containsKey(user.trim().toUpperCase(Locale.US));
  }

  /** Checks user and password against the user file. */
  static synchronized void signon(String user, String password, boolean allowExpired) throws AS400SecurityException, IOException
  {
    if (null == user || user.trim().isEmpty())
      throw new AS400SecurityException(AS400SecurityException.USERID_UNKNOWN);
    final String u = user.trim().toUpperCase(Locale.US);
    final String entry = loadUsers().getProperty(u);
    if (null == entry)
      throw new AS400SecurityException(AS400SecurityException.USERID_UNKNOWN);
    final String[] parts = entry.split(","); //$NON-NLS-1$
    if (!parts[0].trim().equalsIgnoreCase(hash(u, null == password ? "" : password))) //$NON-NLS-1$
      throw new AS400SecurityException(AS400SecurityException.PASSWORD_INCORRECT);
    for (int i = 1; i < parts.length; ++i)
    {
      if ("disabled".equalsIgnoreCase(parts[i].trim())) //$NON-NLS-1$
        throw new AS400SecurityException(AS400SecurityException.USERID_DISABLE);
      if ("expired".equalsIgnoreCase(parts[i].trim()) && !allowExpired) //$NON-NLS-1$
        throw new AS400SecurityException(AS400SecurityException.PASSWORD_EXPIRED);
    }
  }

  /**
   * The extra fields of a user's line after the password hash (flags, special authorities such as
   * *JOBCTL, text=description); null when there is no such user.
   */
  static String[] getUserFields(String user) throws IOException
  {
    if (null == user)
      return null;
    final String entry = loadUsers().getProperty(user.trim().toUpperCase(Locale.US));
    if (null == entry)
      return null;
    final String[] parts = entry.split(","); //$NON-NLS-1$
    final String[] ret = new String[parts.length - 1];
    for (int i = 1; i < parts.length; ++i)
      ret[i - 1] = parts[i].trim();
    return ret;
  }

  /**
   * The new password is hashed and stored without the host's password rules (the QPWD system
   * values), so an empty or reused password is accepted here.
   */
  static synchronized void changePassword(String user, String oldPw, String newPw) throws AS400SecurityException, IOException
  {
    try
    {
      signon(user, oldPw, true);
    }
    catch (AS400SecurityException e)
    {
      if (AS400SecurityException.PASSWORD_INCORRECT == e.getReturnCode())
        throw new AS400SecurityException(AS400SecurityException.PASSWORD_OLD_NOT_VALID);
      throw e;
    }
    final String u = user.trim().toUpperCase(Locale.US);
    final Properties users = loadUsers();
    users.setProperty(u, hash(u, newPw));
    try (OutputStream out = new FileOutputStream(getUserFile()))
    {
      users.store(out, "stand-in host users: USER=sha256(USER:password)[,disabled][,expired]"); //$NON-NLS-1$
    }
  }

  /** The value of a system value, from sysval.properties, or one the host works out. */
  static synchronized String getSystemValue(String name) throws IOException
  {
    final Properties p = new Properties();
    final File f = new File(getRoot(), "sysval.properties"); //$NON-NLS-1$
    if (f.exists())
    {
      try (InputStream in = new FileInputStream(f))
      {
        p.load(in);
      }
    }
    final String v = p.getProperty(name.toUpperCase(Locale.US));
    if (null != v)
      return v;
    final java.util.Date now = new java.util.Date();
    switch (name.toUpperCase(Locale.US))
    {
      // QDATE is always yyMMdd in this stub, while on the host it follows the date format system
      // value QDATFMT.
      case "QDATE": return new java.text.SimpleDateFormat("yyMMdd", Locale.US).format(now); //$NON-NLS-1$ //$NON-NLS-2$
      case "QTIME": return new java.text.SimpleDateFormat("HHmmss", Locale.US).format(now); //$NON-NLS-1$ //$NON-NLS-2$
      case "QDATETIME": return new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(now); //$NON-NLS-1$ //$NON-NLS-2$
      // 37 is this stub's fixed answer unless sysval.properties sets QCCSID, while the host ships
      // 65535.
      case "QCCSID": return "37"; //$NON-NLS-1$ //$NON-NLS-2$
      // The statistics collection the system's background jobs make: all requests, as shipped.
      case "QDBFSTCCOL": return "*ALL"; //$NON-NLS-1$ //$NON-NLS-2$
      default: return null;
    }
  }

  /**
   * Any name and value is stored without the host's check that the system value exists and the
   * value is valid for it.
   */
  static synchronized void setSystemValue(String name, String value) throws IOException
  {
    final Properties p = new Properties();
    final File f = new File(getRoot(), "sysval.properties"); //$NON-NLS-1$
    if (f.exists())
    {
      try (InputStream in = new FileInputStream(f))
      {
        p.load(in);
      }
    }
    p.setProperty(name.toUpperCase(Locale.US), value);
    try (OutputStream out = new FileOutputStream(f))
    {
      p.store(out, null);
    }
  }

  /** The folder of a data queue /QSYS.LIB/LIB.LIB/NAME.DTAQ (dtaq/LIB/NAME); it exists once the queue is created. */
  static File getDataQueueFolder(String path)
  {
    final QSYSObjectPathName name = new QSYSObjectPathName(path);
    return new File(new File(new File(getRoot(), "dtaq"), name.getLibraryName()), name.getObjectName()); //$NON-NLS-1$
  }
}
