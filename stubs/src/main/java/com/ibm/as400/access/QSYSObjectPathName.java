// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.util.Locale;

/** Names of objects in the host's library file system. */
public class QSYSObjectPathName
{
  private String m_library;
  private String m_object;

  public QSYSObjectPathName()
  {
  }

  /** Splits a path /QSYS.LIB/LIB.LIB/OBJECT.TYPE (added for the spooled file filter). */
  public QSYSObjectPathName(String path)
  {
    final String u = null == path ? "" : path.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
    final java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/QSYS\\.LIB/(?:([^/]+)\\.LIB/)?([^/.]+)\\.[^/.]+$").matcher(u); //$NON-NLS-1$
    if (!m.matches())
      throw new IllegalPathNameException(path);
    m_library = null == m.group(1) ? "QSYS" : m.group(1); //$NON-NLS-1$
    m_object = m.group(2);
  }

  /** The path of an object (library %LIBL% stands for the library list; added for the database tools). */
  public QSYSObjectPathName(String library, String object, String type)
  {
    // The names and type are stored unchecked. The library's constructor rejects a name that is
    // too long or not valid with an exception.
    m_library = library;
    m_object = object;
    m_type = type;
  }

  private String m_type;

  /** The path /QSYS.LIB/LIB.LIB/OBJECT.TYPE (%LIBL%.LIB for the library list). */
  public String getPath()
  {
    // The library part is always written, so ("QSYS", "X", "PGM") gives /QSYS.LIB/QSYS.LIB/X.PGM.
    // The library's class leaves the library part out for an object in QSYS and gives
    // /QSYS.LIB/X.PGM.
    return "/QSYS.LIB/" + m_library + ".LIB/" + m_object + "." + m_type; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  public String getLibraryName()
  {
    return m_library;
  }

  public String getObjectName()
  {
    return m_object;
  }

  /** The system form of a name: unquoted names in upper case, quoted names as they are. */
  public static String toQSYSName(String name)
  {
    if (name == null)
      return null;
    final String n = name.trim();
    return n.startsWith("\"") ? n : n.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
  }
}
