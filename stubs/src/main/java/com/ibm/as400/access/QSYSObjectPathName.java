// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.util.Locale;

/** Names of objects in the host's library file system. */
public class QSYSObjectPathName
{
  /** The system form of a name: unquoted names in upper case, quoted names as they are. */
  public static String toQSYSName(String name)
  {
    if (name == null)
      return null;
    final String n = name.trim();
    return n.startsWith("\"") ? n : n.toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
  }
}
