// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** How values are converted for a connection; the stand-in keeps none. */
class SQLConversionSettings
{
  private SQLConversionSettings() { }

  static SQLConversionSettings getConversionSettings(AS400JDBCConnection connection) throws java.sql.SQLException
  {
    connection.checkOpen();
    return new SQLConversionSettings();
  }
}
