// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** Texts of the database access classes. */
final class ResourceBundleLoader
{
  private ResourceBundleLoader() { }

  static String getText(String key)
  {
    if ("AS400_JDBC_DS_CONN_CREATED".equals(key)) //$NON-NLS-1$
      return "Connection created through the database access layer."; //$NON-NLS-1$
    // Any other key comes back as itself. The library looks each text up in its resource bundles.
    return key;
  }
}
