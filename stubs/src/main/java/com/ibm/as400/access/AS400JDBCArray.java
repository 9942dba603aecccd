// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost). Its database
// is an embedded H2 database in DB2 mode (see AS400JDBCDriver).
package com.ibm.as400.access;

import java.sql.*;

/**
 * An array value from the stand-in host's database.
 */
public class AS400JDBCArray implements Array
{
  final Array d;

  AS400JDBCArray(Array db)
  {
    d = db;
  }

  static AS400JDBCArray wrap(Array a)
  {
    return a == null ? null : new AS400JDBCArray(a);
  }

  /** The value, with an array value wrapped. */
  static Object wrapObject(Object o)
  {
    return o instanceof Array ? new AS400JDBCArray((Array) o) : o;
  }

  public void free() throws SQLException { d.free(); }
  public Object getArray() throws SQLException { return d.getArray(); }
  public Object getArray(java.util.Map<String, Class<?>> a0) throws SQLException { return d.getArray(a0); }
  public Object getArray(long a0, int a1) throws SQLException { return d.getArray(a0, a1); }
  public Object getArray(long a0, int a1, java.util.Map<String, Class<?>> a2) throws SQLException { return d.getArray(a0, a1, a2); }
  public int getBaseType() throws SQLException { return d.getBaseType(); }
  public String getBaseTypeName() throws SQLException { return d.getBaseTypeName(); }
  public ResultSet getResultSet() throws SQLException { return new AS400JDBCResultSet(null, d.getResultSet()); }
  public ResultSet getResultSet(java.util.Map<String, Class<?>> a0) throws SQLException { return new AS400JDBCResultSet(null, d.getResultSet(a0)); }
  public ResultSet getResultSet(long a0, int a1) throws SQLException { return new AS400JDBCResultSet(null, d.getResultSet(a0, a1)); }
  public ResultSet getResultSet(long a0, int a1, java.util.Map<String, Class<?>> a2) throws SQLException { return new AS400JDBCResultSet(null, d.getResultSet(a0, a1, a2)); }
}
