// Stand-in for the host client library (com.ibm.as400.access): the authorization lists and the
// libraries' create authority of the plain stand-in host (see Permission). It is not the maker's code.
package com.ibm.as400.access;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The authorization lists of the stand-in host and the authority its libraries give the objects
 * created in them, kept with the objects' authorities (Permission): autl.NAME, the list's text, and
 * crtaut.LIBRARY, the library's create authority (*SYSVAL, *ALL, *CHANGE, *USE, *EXCLUDE or an
 * authorization list; *SYSVAL when none is kept). CRTAUTL makes a list, owned with *ALL by the user
 * that runs it and its *PUBLIC authority AUT (*EXCLUDE when not given); CHGLIB CRTAUT changes a
 * library's create authority. The open list of objects (QGYOLOBJ) of type *AUTL, which it returns
 * whole (QGYCLST closes it), a library's description (QLIRLIBD) and the list of the objects an
 * authorization list secures (QSYLATLO, those whose authorities name it) read them.
 */
public final class StandInSecurity
{
  private static final List<String> AUTHORITIES = Arrays.asList("*ALL", "*CHANGE", "*USE", "*EXCLUDE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private StandInSecurity()
  {
  }

  /** Whether the authorization list exists. */
  static boolean exists(String autl) throws IOException
  {
    return Permission.load().getProperty("autl." + autl.toUpperCase(Locale.US)) != null; //$NON-NLS-1$
  }

  /** The host's message for an authorization list it does not have. */
  static AS400Message notFound(String autl)
  {
    return new AS400Message("CPF2283", "Authorization list " + autl + " does not exist.", 40, AS400Message.ESCAPE); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /** Runs CRTAUTL for the user; false for any other command. */
  static boolean run(String verb, String cmd, String user) throws SQLException
  {
    if (!verb.equals("CRTAUTL")) //$NON-NLS-1$
      return false;
    final String name = StandInJournals.parameter(cmd, "AUTL"); //$NON-NLS-1$
    final String aut = StandInJournals.parameter(cmd, "AUT") == null ? "*EXCLUDE" : StandInJournals.parameter(cmd, "AUT").toUpperCase(Locale.US); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (name == null || !name.matches("[A-Za-z$#@][\\w$#@.]{0,9}") || !AUTHORITIES.contains(aut)) //$NON-NLS-1$
      throw StandInJournals.error("CPF0001", "Error found on CRTAUTL command."); //$NON-NLS-1$ //$NON-NLS-2$
    final String autl = name.toUpperCase(Locale.US);
    try
    {
      synchronized (Permission.g_lock)
      {
        final Properties p = Permission.load();
        if (p.getProperty("autl." + autl) != null) //$NON-NLS-1$
          throw StandInJournals.error("CPF2282", "Authorization list " + autl + " already exists."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        p.setProperty("autl." + autl, StandInJournals.text(cmd)); //$NON-NLS-1$
        Permission.store(p);
      }
      final Permission permission = new Permission(new AS400(StandInHost.getHostName(), user, (String) null), "/QSYS.LIB/" + autl + ".AUTL"); //$NON-NLS-1$ //$NON-NLS-2$
      permission.getUserPermission("*PUBLIC").setObjectAuthority(aut); //$NON-NLS-1$
      permission.commit();
    }
    catch (SQLException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new SQLException(e.getMessage(), e);
    }
    return true;
  }

  /** CHGLIB CRTAUT: the authority of the objects created in the library from now on. */
  static void setCreateAuthority(String library, String authority) throws SQLException
  {
    final String value = authority.trim().toUpperCase(Locale.US);
    try
    {
      synchronized (Permission.g_lock)
      {
        final Properties p = Permission.load();
        if (!value.equals("*SYSVAL") && !AUTHORITIES.contains(value) && p.getProperty("autl." + value) == null) //$NON-NLS-1$ //$NON-NLS-2$
          throw StandInJournals.error("CPF2283", notFound(value).getText()); //$NON-NLS-1$
        p.setProperty("crtaut." + library, value); //$NON-NLS-1$
        Permission.store(p);
      }
    }
    catch (IOException e)
    {
      throw new SQLException(e.getMessage(), e);
    }
  }

  /**
   * The values a program of the stand-in host returns, by their names in its document below the
   * program's: QGYOLOBJ (the authorization lists, when its type filter is *AUTL), QGYCLST,
   * QLIRLIBD (a library's create authority) and QSYLATLO (the objects an authorization list
   * secures, each its path and type); null for another program.
   */
  public static Map<String, Object> call(String program, Map<String, Object> in) throws IOException, SQLException
  {
    if (!Arrays.asList("QGYOLOBJ", "QGYCLST", "QLIRLIBD", "QSYLATLO").contains(program)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      return null;
    final Map<String, Object> out = new HashMap<String, Object>();
    out.put("listInfo.rcdsReturned", Integer.valueOf(0)); //$NON-NLS-1$
    final Properties p = Permission.load();
    final String autl = String.valueOf(in.get("qsylatlo.autl")).trim().toUpperCase(Locale.US); //$NON-NLS-1$
    // Only the *AUTL type filter is answered here. For any other filter the result holds no
    // records and no listInfo.totalRcds, while the host's QGYOLOBJ lists the objects of that type.
    if (program.equals("QGYOLOBJ") && "*AUTL".equals(in.get("qgyolobj.typeFilter"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      for (String k : new TreeSet<String>(p.stringPropertyNames()))
        if (k.startsWith("autl.")) //$NON-NLS-1$
          add(out, "name", k.substring(5), "textDesc.data", p.getProperty(k)); //$NON-NLS-1$ //$NON-NLS-2$
      out.put("listInfo.totalRcds", out.get("listInfo.rcdsReturned")); //$NON-NLS-1$ //$NON-NLS-2$
      out.put("listInfo.rqsHandle", "AUTL"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    else if (program.equals("QLIRLIBD")) //$NON-NLS-1$
      out.put("receiver.createAuthority", p.getProperty("crtaut." + String.valueOf(in.get("qlirlibd.library")).trim().toUpperCase(Locale.US), "*SYSVAL")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    else if (program.equals("QSYLATLO")) //$NON-NLS-1$
    {
      if (p.getProperty("autl." + autl) == null) //$NON-NLS-1$
        throw StandInJournals.error("CPF2283", notFound(autl).getText()); //$NON-NLS-1$
      for (String k : new TreeSet<String>(p.stringPropertyNames()))
        if (k.startsWith("/") && k.endsWith(".autl") && p.getProperty(k).equals(autl)) //$NON-NLS-1$ //$NON-NLS-2$
        {
          final String path = k.substring(0, k.length() - 5);
          final boolean dir = StandInHost.getIfsFile(path).isDirectory();
          final boolean dlo = path.startsWith("/QDLS/"); //$NON-NLS-1$
          add(out, "path", path, "type", path.startsWith("/QSYS.LIB/") ? "*" + path.substring(path.lastIndexOf('.') + 1) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
              : dir ? (dlo ? "*FLR" : "*DIR") : (dlo ? "*DOC" : "*STMF")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
    }
    return out;
  }

  /** Adds an entry of two fields to the receiver of a list and counts it in listInfo.rcdsReturned. */
  private static void add(Map<String, Object> out, String field1, String value1, String field2, String value2)
  {
    final int i = ((Integer) out.get("listInfo.rcdsReturned")).intValue(); //$NON-NLS-1$
    out.put("receiver." + field1 + "[" + i + "]", value1); //$NON-NLS-1$ //$NON-NLS-2$
    out.put("receiver." + field2 + "[" + i + "]", value2); //$NON-NLS-1$ //$NON-NLS-2$
    out.put("listInfo.rcdsReturned", Integer.valueOf(i + 1)); //$NON-NLS-1$
  }
}
