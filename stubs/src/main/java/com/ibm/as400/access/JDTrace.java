// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** Trace of the database access classes; on when the system property com.ibm.as400.access.jdtrace is true. */
final class JDTrace
{
  private JDTrace() { }

  static boolean isTraceOn()
  {
    return Boolean.getBoolean("com.ibm.as400.access.jdtrace"); //$NON-NLS-1$
  }

  static void logInformation(Object source, String text)
  {
    if (isTraceOn())
      System.err.println("as400 jdbc " + (source == null ? "" : source.getClass().getSimpleName() + ": ") + text); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  static void logInformation(String text)
  {
    logInformation(null, text);
  }
}
