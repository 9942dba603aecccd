/*
 * Keeps one signed-on AS400 connection per session in a static weak map and converts host names
 * between the QSYS form and IFS paths. The file queries and listings take that connection as an
 * untyped context and build a new IFSFile for each call, so initLogin (or a context obtained
 * through getHostContext) must come first; any context that is not an AS400 is refused.
 * getParentDirectory works on the string alone and does not use the context.
 */
package com.ibm.eNetwork.ECL.xfer5250;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.IFSFile;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

import java.io.IOException;
import java.util.Vector;

/**
 * The host side of a 5250 data transfer: signs on to the host's servers (the host context is the
 * signed-on AS400 connection, kept for the session's transfers) and browses the host's integrated
 * file system. Host file names are
 * given in the QSYS form LIB/FILE(MEMBER); the browser works on IFS paths
 * (/QSYS.LIB/LIB.LIB/FILE.FILE/MEMBER.MBR) and getIFSName / getQsysName convert between the two.
 */
public class Xfer5250Mgr
{
  private static final String SEPARATOR = "/";
  private static final String QSYS = "/QSYS.LIB";

  /** The host context of each session's last sign-on, for the transfers it then runs. */
  private static final java.util.Map signedOn = java.util.Collections.synchronizedMap(new java.util.WeakHashMap());

  public static Xfer5250Mgr createXfer5250Mgr()
  {
    return new Xfer5250Mgr();
  }

  public static String getSeparator()
  {
    return SEPARATOR;
  }

  public static char getSeparatorChar()
  {
    return SEPARATOR.charAt(0);
  }

  /**
   * Signs on to the transfer host (the session's host when host is empty) and returns the host
   * context, or throws ECLErr when the sign-on is refused or the host can't be reached. The
   * proxy server is not used: the connection goes to the host directly.
   */
  public Object initLogin(Object session, String host, String userID, String password, String proxyServer, int proxyPort) throws ECLErr
  {
    // An empty host is taken from the session's "host" property, then from "SESSION_HOST", and
    // otherwise stays empty; a session that is not an ECLSession, or that has no properties,
    // passes the host through unchanged.
    if ((host == null || host.length() == 0) && session instanceof ECLSession && ((ECLSession)session).getProperties() != null) {
      java.util.Properties p = ((ECLSession)session).getProperties();
      host = p.getProperty("host", p.getProperty("SESSION_HOST", ""));
    }
    AS400 system = new AS400(host, userID, password);
    try {
      system.validateSignon();
    } catch (AS400SecurityException e) {
      throw new ECLErr("Xfer5250Mgr:initLogin:1", "Sign-on to " + host + " failed: " + e.getMessage());
    } catch (IOException e) {
      throw new ECLErr("Xfer5250Mgr:initLogin:2", "Cannot connect to " + host + ": " + e.getMessage());
    }
    // The connection is stored only after validation succeeds, so a failed attempt keeps the
    // session's earlier context.
    if (session != null)
      signedOn.put(session, system);
    return system;
  }

  /** The host context of the session's last sign-on (initLogin), or null. */
  public static Object getHostContext(Object session)
  {
    return (session == null) ? null : signedOn.get(session);
  }

  /** A session made anew for changed settings keeps the transfer sign-on of the one it replaces. */
  public static void moveHostContext(Object from, Object to)
  {
    // If from has no context, nothing changes for to, which keeps any entry of its own.
    Object context = signedOn.remove(from);
    if (context != null)
      signedOn.put(to, context);
  }

  /** LIB/FILE(MEMBER), LIB/FILE or LIB as an IFS path; a path that starts with / stays as it is. */
  public static String getIFSName(String name)
  {
    // Examples: "MYLIB/MYFILE(MBR1)" becomes "/QSYS.LIB/MYLIB.LIB/MYFILE.FILE/MBR1.MBR", "MYLIB"
    // becomes "/QSYS.LIB/MYLIB.LIB", "QSYS/X" becomes "/QSYS.LIB/X.FILE" because the QSYS library
    // is the root itself, and null or blank becomes "/QSYS.LIB". Letter case is kept.
    if (name == null || name.trim().length() == 0)
      return QSYS;
    String s = name.trim();
    if (s.startsWith(SEPARATOR))
      return s;
    String member = null;
    int open = s.indexOf('(');
    if (open >= 0) {
      int close = s.indexOf(')', open);
      // Without a closing parenthesis the member runs to the end, so "L/F(M" gives member M.
      member = s.substring(open + 1, (close < 0) ? s.length() : close).trim();
      s = s.substring(0, open);
    }
    String lib = s, file = null;
    int slash = s.indexOf('/');
    if (slash >= 0) {
      lib = s.substring(0, slash);
      file = s.substring(slash + 1);
    }
    StringBuffer path = new StringBuffer(QSYS);
    if (lib.length() > 0 && !lib.equalsIgnoreCase("QSYS"))
      path.append(SEPARATOR).append(lib).append(".LIB");
    // A member is added only after a file, so "LIB(M)" becomes "/QSYS.LIB/LIB.LIB" and the member
    // is dropped.
    if (file != null && file.length() > 0) {
      path.append(SEPARATOR).append(file).append(".FILE");
      if (member != null && member.length() > 0)
        path.append(SEPARATOR).append(member).append(".MBR");
    }
    return path.toString();
  }

  /** An IFS path under /QSYS.LIB as LIB/FILE(MEMBER) (or LIB/FILE, LIB); other paths stay as they are. */
  public static String getQsysName(String path)
  {
    if (path == null)
      return "";
    String s = path.trim();
    // The prefix test ignores case and the prefix is then cut by its length; for example
    // "/qsys.lib/A.LIB/B.FILE/C.MBR" becomes "A/B(C)".
    if (!s.toUpperCase().startsWith(QSYS))
      return s;
    String lib = "QSYS", file = null, member = null;
    // The leading slash yields an empty first part, which is skipped; a part with no known suffix
    // counts as the member.
    String[] parts = s.substring(QSYS.length()).split(SEPARATOR);
    for (int i = 0; i < parts.length; i++) {
      String part = parts[i], upper = part.toUpperCase();
      if (upper.endsWith(".LIB"))
        lib = part.substring(0, part.length() - 4);
      else if (upper.endsWith(".FILE"))
        file = part.substring(0, part.length() - 5);
      else if (upper.endsWith(".MBR"))
        member = part.substring(0, part.length() - 4);
      else if (part.length() > 0)
        member = part;
    }
    // With no file, only the library is returned, so "/QSYS.LIB" alone gives "QSYS" and a member
    // without a file is dropped.
    if (file == null)
      return lib;
    return lib + SEPARATOR + file + ((member == null) ? "" : "(" + member + ")");
  }

  public String getParentDirectory(Object context, String path) throws ECLErr
  {
    if (path == null || path.length() <= 1)
      return SEPARATOR;
    // A trailing slash is dropped first, so "/a/b/" gives "/a", while "/a" (slash at index 0) and
    // any path of length 0 or 1 give "/".
    String p = path.endsWith(SEPARATOR) ? path.substring(0, path.length() - 1) : path;
    int ndx = p.lastIndexOf(SEPARATOR);
    return (ndx <= 0) ? SEPARATOR : p.substring(0, ndx);
  }

  public boolean hostFileExists(Object context, String path) throws ECLErr
  {
    try {
      return file(context, path).exists();
    } catch (IOException e) {
      throw error("hostFileExists", path, e);
    }
  }

  public boolean isFile(Object context, String path) throws ECLErr
  {
    try {
      return file(context, path).isFile();
    } catch (IOException e) {
      throw error("isFile", path, e);
    }
  }

  public boolean isDirectory(Object context, String path) throws ECLErr
  {
    try {
      return file(context, path).isDirectory();
    } catch (IOException e) {
      throw error("isDirectory", path, e);
    }
  }

  /** The names of the folders in path, in host order. */
  public Vector getDirectories(Object context, String path) throws ECLErr
  {
    return list(context, path, null, true);
  }

  /** The names of the files in path that match filter (* and ?; null or "" = all). */
  public Vector getFiles(Object context, String path, String filter) throws ECLErr
  {
    return list(context, path, filter, false);
  }

  private Vector list(Object context, String path, String filter, boolean dirs) throws ECLErr
  {
    Vector names = new Vector();
    try {
      IFSFile[] files = file(context, path).listFiles();
      // A null listing yields an empty Vector rather than an error.
      if (files == null)
        return names;
      for (int i = 0; i < files.length; i++) {
        // Folders and files are told apart by isDirectory, and the filter applies only to files.
        if (files[i].isDirectory() != dirs)
          continue;
        String name = files[i].getName();
        if (dirs || matches(name, filter))
          names.addElement(name);
      }
    } catch (IOException e) {
      throw error("list", path, e);
    }
    return names;
  }

  /** glob match, case-insensitive like host object names */
  static boolean matches(String name, String filter)
  {
    // "*.*" is a shortcut for all names; as a pattern it would otherwise require a dot.
    if (filter == null || filter.length() == 0 || filter.equals("*") || filter.equals("*.*"))
      return true;
    StringBuffer re = new StringBuffer();
    for (int i = 0; i < filter.length(); i++) {
      char c = filter.charAt(i);
      if (c == '*')
        re.append(".*");
      else if (c == '?')
        re.append('.');
      else
        re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
    }
    // The whole name must match, case ignored: "PAY??*" matches "PAYROLL" and "payab" but not
    // "PAY1".
    return java.util.regex.Pattern.compile(re.toString(), java.util.regex.Pattern.CASE_INSENSITIVE).matcher(name).matches();
  }

  private static IFSFile file(Object context, String path) throws ECLErr
  {
    // A null context, or one that is not an AS400, is refused before any host call.
    if (!(context instanceof AS400))
      throw new ECLErr("Xfer5250Mgr:file", "Not signed on to the transfer host");
    return new IFSFile((AS400)context, path);
  }

  private static ECLErr error(String where, String path, IOException e)
  {
    return new ECLErr("Xfer5250Mgr:" + where, "Host file error on " + path + ": " + e.getMessage());
  }
}
