// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** Small helpers of the database access classes. */
final class JDUtilities
{
  /** The version/release/modification of V5R4M0, encoded like AS400.getVRM(). */
  static final int vrm540 = 0x00050400;

  private JDUtilities() { }

  /** Removes the outer double quotes of a delimited name and turns each "" inside into ". */
  static String stripOutDoubleEmbededQuotes(String name)
  {
    String n = name.trim();
    if (n.length() >= 2 && n.charAt(0) == '"' && n.charAt(n.length() - 1) == '"')
      n = n.substring(1, n.length() - 1);
    return n.replace("\"\"", "\""); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
