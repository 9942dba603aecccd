// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost). Its database
// is an embedded H2 database in DB2 mode (see AS400JDBCDriver).
package com.ibm.as400.access;

import java.sql.*;

/**
 * A prepared statement on a connection to the stand-in host.
 */
public class AS400JDBCPreparedStatement extends AS400JDBCStatement implements PreparedStatement
{
  final PreparedStatement p;

  AS400JDBCPreparedStatement(AS400JDBCConnection conn, PreparedStatement db)
  {
    super(conn, db);
    p = db;
  }

  public boolean execute() throws SQLException
  {
    return run(m_sql, () -> p.execute());
  }

  public AS400JDBCResultSet executeQuery() throws SQLException
  {
    return wrap(run(m_sql, () -> p.executeQuery()));
  }

  public int executeUpdate() throws SQLException
  {
    return run(m_sql, () -> p.executeUpdate());
  }

  public long executeLargeUpdate() throws SQLException
  {
    return run(m_sql, () -> p.executeLargeUpdate());
  }

  public void addBatch() throws SQLException { p.addBatch(); }
  public void clearParameters() throws SQLException { p.clearParameters(); }
  public AS400JDBCResultSetMetaData getMetaData() throws SQLException { return AS400JDBCResultSetMetaData.wrap(p.getMetaData()); }
  public AS400JDBCParameterMetaData getParameterMetaData() throws SQLException { return new AS400JDBCParameterMetaData(p.getParameterMetaData()); }
  public void setArray(int a0, Array a1) throws SQLException { p.setArray(a0, a1); }
  public void setAsciiStream(int a0, java.io.InputStream a1) throws SQLException { p.setAsciiStream(a0, a1); }
  public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws SQLException { p.setAsciiStream(a0, a1, a2); }
  public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws SQLException { p.setAsciiStream(a0, a1, a2); }
  public void setBigDecimal(int a0, java.math.BigDecimal a1) throws SQLException { p.setBigDecimal(a0, a1); }
  public void setBinaryStream(int a0, java.io.InputStream a1) throws SQLException { p.setBinaryStream(a0, a1); }
  public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws SQLException { p.setBinaryStream(a0, a1, a2); }
  public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws SQLException { p.setBinaryStream(a0, a1, a2); }
  public void setBlob(int a0, java.io.InputStream a1) throws SQLException { p.setBlob(a0, a1); }
  public void setBlob(int a0, java.io.InputStream a1, long a2) throws SQLException { p.setBlob(a0, a1, a2); }
  public void setBlob(int a0, Blob a1) throws SQLException { p.setBlob(a0, a1); }
  public void setBoolean(int a0, boolean a1) throws SQLException { p.setBoolean(a0, a1); }
  public void setByte(int a0, byte a1) throws SQLException { p.setByte(a0, a1); }
  public void setBytes(int a0, byte[] a1) throws SQLException { p.setBytes(a0, a1); }
  public void setCharacterStream(int a0, java.io.Reader a1) throws SQLException { p.setCharacterStream(a0, a1); }
  public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws SQLException { p.setCharacterStream(a0, a1, a2); }
  public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { p.setCharacterStream(a0, a1, a2); }
  public void setClob(int a0, java.io.Reader a1) throws SQLException { p.setClob(a0, a1); }
  public void setClob(int a0, java.io.Reader a1, long a2) throws SQLException { p.setClob(a0, a1, a2); }
  public void setClob(int a0, Clob a1) throws SQLException { p.setClob(a0, a1); }
  public void setDate(int a0, Date a1) throws SQLException { p.setDate(a0, a1); }
  public void setDate(int a0, Date a1, java.util.Calendar a2) throws SQLException { p.setDate(a0, a1, a2); }
  public void setDouble(int a0, double a1) throws SQLException { p.setDouble(a0, a1); }
  public void setFloat(int a0, float a1) throws SQLException { p.setFloat(a0, a1); }
  public void setInt(int a0, int a1) throws SQLException { p.setInt(a0, a1); }
  public void setLong(int a0, long a1) throws SQLException { p.setLong(a0, a1); }
  public void setNCharacterStream(int a0, java.io.Reader a1) throws SQLException { p.setNCharacterStream(a0, a1); }
  public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { p.setNCharacterStream(a0, a1, a2); }
  public void setNClob(int a0, java.io.Reader a1) throws SQLException { p.setNClob(a0, a1); }
  public void setNClob(int a0, java.io.Reader a1, long a2) throws SQLException { p.setNClob(a0, a1, a2); }
  public void setNClob(int a0, NClob a1) throws SQLException { p.setNClob(a0, a1); }
  public void setNString(int a0, String a1) throws SQLException { p.setNString(a0, a1); }
  public void setNull(int a0, int a1) throws SQLException { p.setNull(a0, a1); }
  public void setNull(int a0, int a1, String a2) throws SQLException { p.setNull(a0, a1, a2); }
  public void setObject(int a0, Object a1) throws SQLException { p.setObject(a0, a1); }
  public void setObject(int a0, Object a1, int a2) throws SQLException { p.setObject(a0, a1, a2); }
  public void setObject(int a0, Object a1, int a2, int a3) throws SQLException { p.setObject(a0, a1, a2, a3); }
  public void setRef(int a0, Ref a1) throws SQLException { p.setRef(a0, a1); }
  public void setRowId(int a0, RowId a1) throws SQLException { p.setRowId(a0, a1); }
  public void setSQLXML(int a0, SQLXML a1) throws SQLException { p.setSQLXML(a0, a1); }
  public void setShort(int a0, short a1) throws SQLException { p.setShort(a0, a1); }
  public void setString(int a0, String a1) throws SQLException { p.setString(a0, a1); }
  public void setTime(int a0, Time a1) throws SQLException { p.setTime(a0, a1); }
  public void setTime(int a0, Time a1, java.util.Calendar a2) throws SQLException { p.setTime(a0, a1, a2); }
  public void setTimestamp(int a0, Timestamp a1) throws SQLException { p.setTimestamp(a0, a1); }
  public void setTimestamp(int a0, Timestamp a1, java.util.Calendar a2) throws SQLException { p.setTimestamp(a0, a1, a2); }
  public void setURL(int a0, java.net.URL a1) throws SQLException { p.setURL(a0, a1); }
  public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws SQLException { p.setUnicodeStream(a0, a1, a2); }

  // ---- The members this program's AS400QueryInput calls: parameters by position, as the host's
  // ---- statements take them.

  /** The number of parameter markers. */
  public int getParameterCount() throws SQLException
  {
    return p.getParameterMetaData().getParameterCount();
  }

  /** The java.sql.Types type of a parameter. */
  public int getParameterType(int index) throws SQLException
  {
    return p.getParameterMetaData().getParameterType(index);
  }

  /**
   * Sets a parameter by an extended indicator: 1 (default) gives the type's default value of a
   * column that takes no null (zero, blanks, the current date or time), 2 (unassigned) null.
   */
  public void setValueExtendedIndicator(int index, int indicator) throws SQLException
  {
    if (indicator != 1)
    {
      p.setNull(index, Types.NULL);
      return;
    }
    switch (getParameterType(index))
    {
      case Types.DECIMAL: case Types.NUMERIC: case Types.INTEGER: case Types.SMALLINT: case Types.BIGINT:
      case Types.TINYINT: case Types.DOUBLE: case Types.REAL: case Types.FLOAT:
        p.setInt(index, 0);
        break;
      case Types.CHAR: case Types.VARCHAR: case Types.NCHAR: case Types.NVARCHAR: case Types.CLOB:
        p.setString(index, ""); //$NON-NLS-1$
        break;
      case Types.DATE:
        p.setDate(index, new java.sql.Date(System.currentTimeMillis()));
        break;
      case Types.TIME:
        p.setTime(index, new java.sql.Time(System.currentTimeMillis()));
        break;
      case Types.TIMESTAMP:
        p.setTimestamp(index, new java.sql.Timestamp(System.currentTimeMillis()));
        break;
      default:
        p.setNull(index, Types.NULL);
        break;
    }
  }

  /**
   * Sets a parameter; a null value sets null, a scale of -1 means none was given. A date or time
   * given as text is read as the host reads it: in the connection's date or time format and
   * separator, else as the database reads it (ISO).
   */
  public void setValue(int index, Object value, java.util.Calendar calendar, int scale) throws SQLException
  {
    if (value == null)
      p.setNull(index, Types.NULL);
    else if (value instanceof java.sql.Date)
      p.setDate(index, (java.sql.Date) value, calendar);
    else if (value instanceof java.sql.Time)
      p.setTime(index, (java.sql.Time) value, calendar);
    else if (value instanceof java.sql.Timestamp)
      p.setTimestamp(index, (java.sql.Timestamp) value, calendar);
    else if (value instanceof java.math.BigDecimal && scale >= 0)
      p.setBigDecimal(index, ((java.math.BigDecimal) value).setScale(scale, java.math.RoundingMode.HALF_UP));
    else if (value instanceof String)
      p.setObject(index, dateTime(index, (String) value));
    else
      p.setObject(index, value);
  }

  /** A date or time parameter's text in the connection's format as a date or time; other text as it is. */
  private Object dateTime(int index, String text) throws SQLException
  {
    final int type = getParameterType(index);
    if (type != Types.DATE && type != Types.TIME)
      return text;
    final java.text.SimpleDateFormat f = AS400JDBCResultSet.format(m_conn.getProperties(), type == Types.DATE);
    f.setLenient(false);
    // a two-digit year is one of 1940 to 2039, as on the host
    f.set2DigitYearStart(new java.util.GregorianCalendar(1940, 0, 1).getTime());
    final String t = text.trim();
    final java.text.ParsePosition at = new java.text.ParsePosition(0);
    final java.util.Date v = f.parse(t, at);
    if (v == null || at.getIndex() != t.length())
      return text;
    return type == Types.DATE ? new java.sql.Date(v.getTime()) : new java.sql.Time(v.getTime());
  }
}
