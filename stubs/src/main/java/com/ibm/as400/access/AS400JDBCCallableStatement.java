// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost). Its database
// is an embedded H2 database in DB2 mode (see AS400JDBCDriver).
package com.ibm.as400.access;

import java.sql.*;

/**
 * A call of a procedure on a connection to the stand-in host.
 */
public class AS400JDBCCallableStatement extends AS400JDBCPreparedStatement implements CallableStatement
{
  final CallableStatement c;
  /** 1 when parameter 1 is the procedure's return code (? = CALL ...), else 0. */
  private final int m_shift;
  /**
   * The positions (from 1, in the procedure's argument list) of the OUT parameters that a
   * procedure of the stand-in host sets through AS400JDBCDriver.setOutParameter; the statement
   * given to the database leaves them out.
   */
  private final int[] m_outPositions;
  private java.util.Map<Integer, Object> m_outValues = new java.util.HashMap<Integer, Object>();
  /** The call ran a procedure that returns no result set. */
  private boolean m_noResult = false;
  private boolean m_outRead = false;
  private boolean m_outWasNull = false;
  /**
   * The table in which a procedure of the stand-in host leaves its second result set: a
   * temporary table of the database session, so the caller reads it also when the procedure ran
   * in another process that serves the database.
   */
  static final String MORE_RESULTS = "QSYS2.STANDIN_RESULT_SET_2"; //$NON-NLS-1$
  /** The second result set of the call, once getMoreResults moved to it. */
  private ResultSet m_moreResults;

  AS400JDBCCallableStatement(AS400JDBCConnection conn, CallableStatement db, boolean bReturnCode, int[] outPositions)
  {
    super(conn, db);
    c = db;
    m_shift = bReturnCode ? 1 : 0;
    m_outPositions = outPositions == null ? new int[0] : outPositions;
  }

  /** True for the return code and the OUT parameters the database statement leaves out. */
  boolean isOut(int index)
  {
    if (m_shift == 1 && index == 1)
      return true;
    for (int p : m_outPositions)
      if (p == index - m_shift)
        return true;
    return false;
  }

  /** The parameter number in the database statement of a parameter that is not left out. */
  int h2(int index)
  {
    // The library's statement has every marker, so it takes each index as given. Here the return
    // code and the OUT positions are missing from the database statement, and later indexes move
    // down. With ? = CALL P(?, ?, ?) and OUT position 2, index 1 and index 3 are left out, index 2
    // (position 1) becomes 1, and index 4 (position 3, one OUT before it) becomes 2.
    final int position = index - m_shift;
    int before = 0;
    for (int p : m_outPositions)
      if (p < position)
        before++;
    return position - before;
  }

  /** The number of parameters the database statement does not have. */
  int extraParameters()
  {
    return m_shift + m_outPositions.length;
  }

  /** The value of the return code (0: the procedure ended normally) or of an OUT parameter. */
  private Object out(int index)
  {
    final Object v = m_shift == 1 && index == 1 ? m_outValues.getOrDefault(0, Integer.valueOf(0)) : m_outValues.get(index - m_shift);
    m_outRead = true;
    m_outWasNull = v == null;
    return v;
  }

  private Number outNumber(int index) throws SQLException
  {
    final Object v = out(index);
    if (v == null || v instanceof Number)
      return v == null ? Integer.valueOf(0) : (Number) v;
    try
    {
      return new java.math.BigDecimal(v.toString().trim());
    }
    catch (NumberFormatException e)
    {
      throw new SQLException("Data type mismatch.", "22023", -99999, e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * Runs the call. A procedure of the database that returns nothing gives a result of one empty
   * column; as on the host, such a call has no result set. The return code of a procedure that
   * ends normally is 0.
   */
  @Override
  public boolean execute() throws SQLException
  {
    m_noResult = false;
    m_moreResults = null;
    AS400JDBCDriver.takeOutParameters();
    boolean bResult;
    try
    {
      bResult = super.execute();
    }
    finally
    {
      m_outValues = AS400JDBCDriver.takeOutParameters(m_conn.getDatabaseConnection(), m_outPositions);
    }
    if (bResult)
    {
      final ResultSet rs = c.getResultSet();
      final ResultSetMetaData md = rs == null ? null : rs.getMetaData();
      if (md != null && md.getColumnCount() == 1 && md.getColumnType(1) == Types.NULL)
      {
        m_noResult = true;
        bResult = false;
      }
    }
    return bResult;
  }

  /** Runs the call for its result set; the OUT values are kept as execute() keeps them. */
  @Override
  public AS400JDBCResultSet executeQuery() throws SQLException
  {
    m_moreResults = null;
    AS400JDBCDriver.takeOutParameters();
    try
    {
      return super.executeQuery();
    }
    finally
    {
      m_outValues = AS400JDBCDriver.takeOutParameters(m_conn.getDatabaseConnection(), m_outPositions);
    }
  }

  @Override
  public AS400JDBCResultSet getResultSet() throws SQLException
  {
    return m_moreResults != null ? wrap(m_moreResults) : m_noResult ? null : super.getResultSet();
  }

  /**
   * Moves to the second result set of the call, which a procedure of the stand-in host leaves in
   * the table MORE_RESULTS; there is none after it.
   */
  @Override
  public boolean getMoreResults() throws SQLException
  {
    c.getMoreResults();
    if (m_moreResults != null)
    {
      m_moreResults.getStatement().close();
      m_moreResults = null;
      return false;
    }
    try
    {
      final Statement s = m_conn.getDatabaseConnection().createStatement();
      m_moreResults = s.executeQuery("SELECT * FROM " + MORE_RESULTS); //$NON-NLS-1$
      // The rows are the result's own; the table is not read twice.
      try (Statement drop = s.getConnection().createStatement())
      {
        drop.execute("DROP TABLE " + MORE_RESULTS); //$NON-NLS-1$
      }
    }
    catch (SQLException e)
    {
      // The procedure returned one result set only.
    }
    return m_moreResults != null;
  }

  @Override
  public AS400JDBCParameterMetaData getParameterMetaData() throws SQLException
  {
    return new AS400JDBCParameterMetaData(c.getParameterMetaData(), this);
  }

  @Override
  public boolean wasNull() throws SQLException
  {
    return m_outRead ? m_outWasNull : c.wasNull();
  }

  /**
   * The name of a parameter of the called procedure, or null when the stand-in database does not
   * know it (it keeps no parameter names for its procedures).
   */
  public String getDB2ParameterName(int parameterIndex) throws SQLException
  {
    return null;
  }

  public Array getArray(String a0) throws SQLException { return AS400JDBCArray.wrap(c.getArray(a0)); }
  public Array getArray(int a0) throws SQLException { m_outRead = false; return AS400JDBCArray.wrap(c.getArray(h2(a0))); }
  public java.math.BigDecimal getBigDecimal(String a0) throws SQLException { return c.getBigDecimal(a0); }
  public java.math.BigDecimal getBigDecimal(int a0) throws SQLException { if (isOut(a0)) return new java.math.BigDecimal(outNumber(a0).toString()); m_outRead = false; return c.getBigDecimal(h2(a0)); }
  public java.math.BigDecimal getBigDecimal(int a0, int a1) throws SQLException { m_outRead = false; return c.getBigDecimal(h2(a0), a1); }
  public Blob getBlob(String a0) throws SQLException { return c.getBlob(a0); }
  public Blob getBlob(int a0) throws SQLException { m_outRead = false; return c.getBlob(h2(a0)); }
  public boolean getBoolean(String a0) throws SQLException { return c.getBoolean(a0); }
  public boolean getBoolean(int a0) throws SQLException { m_outRead = false; return c.getBoolean(h2(a0)); }
  public byte getByte(String a0) throws SQLException { return c.getByte(a0); }
  public byte getByte(int a0) throws SQLException { m_outRead = false; return c.getByte(h2(a0)); }
  public byte[] getBytes(String a0) throws SQLException { return c.getBytes(a0); }
  public byte[] getBytes(int a0) throws SQLException { m_outRead = false; return c.getBytes(h2(a0)); }
  public java.io.Reader getCharacterStream(String a0) throws SQLException { return c.getCharacterStream(a0); }
  public java.io.Reader getCharacterStream(int a0) throws SQLException { m_outRead = false; return c.getCharacterStream(h2(a0)); }
  public Clob getClob(String a0) throws SQLException { return c.getClob(a0); }
  public Clob getClob(int a0) throws SQLException { m_outRead = false; return c.getClob(h2(a0)); }
  public Date getDate(String a0) throws SQLException { return c.getDate(a0); }
  public Date getDate(String a0, java.util.Calendar a1) throws SQLException { return c.getDate(a0, a1); }
  public Date getDate(int a0) throws SQLException { m_outRead = false; return c.getDate(h2(a0)); }
  public Date getDate(int a0, java.util.Calendar a1) throws SQLException { m_outRead = false; return c.getDate(h2(a0), a1); }
  public double getDouble(String a0) throws SQLException { return c.getDouble(a0); }
  public double getDouble(int a0) throws SQLException { m_outRead = false; return c.getDouble(h2(a0)); }
  public float getFloat(String a0) throws SQLException { return c.getFloat(a0); }
  public float getFloat(int a0) throws SQLException { m_outRead = false; return c.getFloat(h2(a0)); }
  public int getInt(String a0) throws SQLException { return c.getInt(a0); }
  public int getInt(int a0) throws SQLException { if (isOut(a0)) return outNumber(a0).intValue(); m_outRead = false; return c.getInt(h2(a0)); }
  public long getLong(String a0) throws SQLException { return c.getLong(a0); }
  public long getLong(int a0) throws SQLException { if (isOut(a0)) return outNumber(a0).longValue(); m_outRead = false; return c.getLong(h2(a0)); }
  public java.io.Reader getNCharacterStream(String a0) throws SQLException { return c.getNCharacterStream(a0); }
  public java.io.Reader getNCharacterStream(int a0) throws SQLException { m_outRead = false; return c.getNCharacterStream(h2(a0)); }
  public NClob getNClob(String a0) throws SQLException { return c.getNClob(a0); }
  public NClob getNClob(int a0) throws SQLException { m_outRead = false; return c.getNClob(h2(a0)); }
  public String getNString(String a0) throws SQLException { return c.getNString(a0); }
  public String getNString(int a0) throws SQLException { m_outRead = false; return c.getNString(h2(a0)); }
  public Object getObject(String a0) throws SQLException { return AS400JDBCArray.wrapObject(c.getObject(a0)); }
  public <T> T getObject(String a0, Class<T> a1) throws SQLException { return c.getObject(a0, a1); }
  public Object getObject(String a0, java.util.Map<String, Class<?>> a1) throws SQLException { return c.getObject(a0, a1); }
  public Object getObject(int a0) throws SQLException { if (isOut(a0)) return out(a0); m_outRead = false; return AS400JDBCArray.wrapObject(c.getObject(h2(a0))); }
  public <T> T getObject(int a0, Class<T> a1) throws SQLException { m_outRead = false; return c.getObject(h2(a0), a1); }
  public Object getObject(int a0, java.util.Map<String, Class<?>> a1) throws SQLException { m_outRead = false; return c.getObject(h2(a0), a1); }
  public Ref getRef(String a0) throws SQLException { return c.getRef(a0); }
  public Ref getRef(int a0) throws SQLException { m_outRead = false; return c.getRef(h2(a0)); }
  public RowId getRowId(String a0) throws SQLException { return c.getRowId(a0); }
  public RowId getRowId(int a0) throws SQLException { m_outRead = false; return c.getRowId(h2(a0)); }
  public SQLXML getSQLXML(String a0) throws SQLException { return c.getSQLXML(a0); }
  public SQLXML getSQLXML(int a0) throws SQLException { m_outRead = false; return c.getSQLXML(h2(a0)); }
  public short getShort(String a0) throws SQLException { return c.getShort(a0); }
  public short getShort(int a0) throws SQLException { if (isOut(a0)) return outNumber(a0).shortValue(); m_outRead = false; return c.getShort(h2(a0)); }
  public String getString(String a0) throws SQLException { return c.getString(a0); }
  public String getString(int a0) throws SQLException { if (isOut(a0)) return out(a0) == null ? null : String.valueOf(out(a0)); m_outRead = false; return c.getString(h2(a0)); }
  public Time getTime(String a0) throws SQLException { return c.getTime(a0); }
  public Time getTime(String a0, java.util.Calendar a1) throws SQLException { return c.getTime(a0, a1); }
  public Time getTime(int a0) throws SQLException { m_outRead = false; return c.getTime(h2(a0)); }
  public Time getTime(int a0, java.util.Calendar a1) throws SQLException { m_outRead = false; return c.getTime(h2(a0), a1); }
  public Timestamp getTimestamp(String a0) throws SQLException { return c.getTimestamp(a0); }
  public Timestamp getTimestamp(String a0, java.util.Calendar a1) throws SQLException { return c.getTimestamp(a0, a1); }
  public Timestamp getTimestamp(int a0) throws SQLException { m_outRead = false; return c.getTimestamp(h2(a0)); }
  public Timestamp getTimestamp(int a0, java.util.Calendar a1) throws SQLException { m_outRead = false; return c.getTimestamp(h2(a0), a1); }
  public java.net.URL getURL(String a0) throws SQLException { return c.getURL(a0); }
  public java.net.URL getURL(int a0) throws SQLException { m_outRead = false; return c.getURL(h2(a0)); }
  public void registerOutParameter(String a0, int a1) throws SQLException { c.registerOutParameter(a0, a1); }
  public void registerOutParameter(String a0, int a1, String a2) throws SQLException { c.registerOutParameter(a0, a1, a2); }
  public void registerOutParameter(String a0, int a1, int a2) throws SQLException { c.registerOutParameter(a0, a1, a2); }
  /**
   * Does nothing for the return code and the OUT positions, which can be read after the call
   * without being registered. JDBC requires registerOutParameter before an OUT parameter is read.
   */
  public void registerOutParameter(int a0, int a1) throws SQLException { if (isOut(a0)) return; c.registerOutParameter(h2(a0), a1); }
  public void registerOutParameter(int a0, int a1, String a2) throws SQLException { if (isOut(a0)) return; c.registerOutParameter(h2(a0), a1, a2); }
  public void registerOutParameter(int a0, int a1, int a2) throws SQLException { if (isOut(a0)) return; c.registerOutParameter(h2(a0), a1, a2); }
  public void setAsciiStream(String a0, java.io.InputStream a1) throws SQLException { c.setAsciiStream(a0, a1); }
  public void setAsciiStream(String a0, java.io.InputStream a1, int a2) throws SQLException { c.setAsciiStream(a0, a1, a2); }
  public void setAsciiStream(String a0, java.io.InputStream a1, long a2) throws SQLException { c.setAsciiStream(a0, a1, a2); }
  public void setBigDecimal(String a0, java.math.BigDecimal a1) throws SQLException { c.setBigDecimal(a0, a1); }
  public void setBinaryStream(String a0, java.io.InputStream a1) throws SQLException { c.setBinaryStream(a0, a1); }
  public void setBinaryStream(String a0, java.io.InputStream a1, int a2) throws SQLException { c.setBinaryStream(a0, a1, a2); }
  public void setBinaryStream(String a0, java.io.InputStream a1, long a2) throws SQLException { c.setBinaryStream(a0, a1, a2); }
  public void setBlob(String a0, java.io.InputStream a1) throws SQLException { c.setBlob(a0, a1); }
  public void setBlob(String a0, java.io.InputStream a1, long a2) throws SQLException { c.setBlob(a0, a1, a2); }
  public void setBlob(String a0, Blob a1) throws SQLException { c.setBlob(a0, a1); }
  public void setBoolean(String a0, boolean a1) throws SQLException { c.setBoolean(a0, a1); }
  public void setByte(String a0, byte a1) throws SQLException { c.setByte(a0, a1); }
  public void setBytes(String a0, byte[] a1) throws SQLException { c.setBytes(a0, a1); }
  public void setCharacterStream(String a0, java.io.Reader a1) throws SQLException { c.setCharacterStream(a0, a1); }
  public void setCharacterStream(String a0, java.io.Reader a1, int a2) throws SQLException { c.setCharacterStream(a0, a1, a2); }
  public void setCharacterStream(String a0, java.io.Reader a1, long a2) throws SQLException { c.setCharacterStream(a0, a1, a2); }
  public void setClob(String a0, java.io.Reader a1) throws SQLException { c.setClob(a0, a1); }
  public void setClob(String a0, java.io.Reader a1, long a2) throws SQLException { c.setClob(a0, a1, a2); }
  public void setClob(String a0, Clob a1) throws SQLException { c.setClob(a0, a1); }
  public void setDate(String a0, Date a1) throws SQLException { c.setDate(a0, a1); }
  public void setDate(String a0, Date a1, java.util.Calendar a2) throws SQLException { c.setDate(a0, a1, a2); }
  public void setDouble(String a0, double a1) throws SQLException { c.setDouble(a0, a1); }
  public void setFloat(String a0, float a1) throws SQLException { c.setFloat(a0, a1); }
  public void setInt(String a0, int a1) throws SQLException { c.setInt(a0, a1); }
  public void setLong(String a0, long a1) throws SQLException { c.setLong(a0, a1); }
  public void setNCharacterStream(String a0, java.io.Reader a1) throws SQLException { c.setNCharacterStream(a0, a1); }
  public void setNCharacterStream(String a0, java.io.Reader a1, long a2) throws SQLException { c.setNCharacterStream(a0, a1, a2); }
  public void setNClob(String a0, java.io.Reader a1) throws SQLException { c.setNClob(a0, a1); }
  public void setNClob(String a0, java.io.Reader a1, long a2) throws SQLException { c.setNClob(a0, a1, a2); }
  public void setNClob(String a0, NClob a1) throws SQLException { c.setNClob(a0, a1); }
  public void setNString(String a0, String a1) throws SQLException { c.setNString(a0, a1); }
  public void setNull(String a0, int a1) throws SQLException { c.setNull(a0, a1); }
  public void setNull(String a0, int a1, String a2) throws SQLException { c.setNull(a0, a1, a2); }
  public void setObject(String a0, Object a1) throws SQLException { c.setObject(a0, a1); }
  public void setObject(String a0, Object a1, int a2) throws SQLException { c.setObject(a0, a1, a2); }
  public void setObject(String a0, Object a1, int a2, int a3) throws SQLException { c.setObject(a0, a1, a2, a3); }
  public void setRowId(String a0, RowId a1) throws SQLException { c.setRowId(a0, a1); }
  public void setSQLXML(String a0, SQLXML a1) throws SQLException { c.setSQLXML(a0, a1); }
  public void setShort(String a0, short a1) throws SQLException { c.setShort(a0, a1); }
  public void setString(String a0, String a1) throws SQLException { c.setString(a0, a1); }
  public void setTime(String a0, Time a1) throws SQLException { c.setTime(a0, a1); }
  public void setTime(String a0, Time a1, java.util.Calendar a2) throws SQLException { c.setTime(a0, a1, a2); }
  public void setTimestamp(String a0, Timestamp a1) throws SQLException { c.setTimestamp(a0, a1); }
  public void setTimestamp(String a0, Timestamp a1, java.util.Calendar a2) throws SQLException { c.setTimestamp(a0, a1, a2); }
  public void setURL(String a0, java.net.URL a1) throws SQLException { c.setURL(a0, a1); }

  // The parameters of the call, numbered past the return code when there is one.
  public void setArray(int a0, Array a1) throws SQLException { if (!isOut(a0)) c.setArray(h2(a0), a1); }
  public void setAsciiStream(int a0, java.io.InputStream a1) throws SQLException { if (!isOut(a0)) c.setAsciiStream(h2(a0), a1); }
  public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws SQLException { if (!isOut(a0)) c.setAsciiStream(h2(a0), a1, a2); }
  public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws SQLException { if (!isOut(a0)) c.setAsciiStream(h2(a0), a1, a2); }
  public void setBigDecimal(int a0, java.math.BigDecimal a1) throws SQLException { if (!isOut(a0)) c.setBigDecimal(h2(a0), a1); }
  public void setBinaryStream(int a0, java.io.InputStream a1) throws SQLException { if (!isOut(a0)) c.setBinaryStream(h2(a0), a1); }
  public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws SQLException { if (!isOut(a0)) c.setBinaryStream(h2(a0), a1, a2); }
  public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws SQLException { if (!isOut(a0)) c.setBinaryStream(h2(a0), a1, a2); }
  public void setBlob(int a0, java.io.InputStream a1) throws SQLException { if (!isOut(a0)) c.setBlob(h2(a0), a1); }
  public void setBlob(int a0, java.io.InputStream a1, long a2) throws SQLException { if (!isOut(a0)) c.setBlob(h2(a0), a1, a2); }
  public void setBlob(int a0, Blob a1) throws SQLException { if (!isOut(a0)) c.setBlob(h2(a0), a1); }
  public void setBoolean(int a0, boolean a1) throws SQLException { if (!isOut(a0)) c.setBoolean(h2(a0), a1); }
  public void setByte(int a0, byte a1) throws SQLException { if (!isOut(a0)) c.setByte(h2(a0), a1); }
  public void setBytes(int a0, byte[] a1) throws SQLException { if (!isOut(a0)) c.setBytes(h2(a0), a1); }
  public void setCharacterStream(int a0, java.io.Reader a1) throws SQLException { if (!isOut(a0)) c.setCharacterStream(h2(a0), a1); }
  public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws SQLException { if (!isOut(a0)) c.setCharacterStream(h2(a0), a1, a2); }
  public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { if (!isOut(a0)) c.setCharacterStream(h2(a0), a1, a2); }
  public void setClob(int a0, java.io.Reader a1) throws SQLException { if (!isOut(a0)) c.setClob(h2(a0), a1); }
  public void setClob(int a0, java.io.Reader a1, long a2) throws SQLException { if (!isOut(a0)) c.setClob(h2(a0), a1, a2); }
  public void setClob(int a0, Clob a1) throws SQLException { if (!isOut(a0)) c.setClob(h2(a0), a1); }
  public void setDate(int a0, Date a1) throws SQLException { if (!isOut(a0)) c.setDate(h2(a0), a1); }
  public void setDate(int a0, Date a1, java.util.Calendar a2) throws SQLException { if (!isOut(a0)) c.setDate(h2(a0), a1, a2); }
  public void setDouble(int a0, double a1) throws SQLException { if (!isOut(a0)) c.setDouble(h2(a0), a1); }
  public void setFloat(int a0, float a1) throws SQLException { if (!isOut(a0)) c.setFloat(h2(a0), a1); }
  public void setInt(int a0, int a1) throws SQLException { if (!isOut(a0)) c.setInt(h2(a0), a1); }
  public void setLong(int a0, long a1) throws SQLException { if (!isOut(a0)) c.setLong(h2(a0), a1); }
  public void setNCharacterStream(int a0, java.io.Reader a1) throws SQLException { if (!isOut(a0)) c.setNCharacterStream(h2(a0), a1); }
  public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { if (!isOut(a0)) c.setNCharacterStream(h2(a0), a1, a2); }
  public void setNClob(int a0, java.io.Reader a1) throws SQLException { if (!isOut(a0)) c.setNClob(h2(a0), a1); }
  public void setNClob(int a0, java.io.Reader a1, long a2) throws SQLException { if (!isOut(a0)) c.setNClob(h2(a0), a1, a2); }
  public void setNClob(int a0, NClob a1) throws SQLException { if (!isOut(a0)) c.setNClob(h2(a0), a1); }
  public void setNString(int a0, String a1) throws SQLException { if (!isOut(a0)) c.setNString(h2(a0), a1); }
  public void setNull(int a0, int a1) throws SQLException { if (!isOut(a0)) c.setNull(h2(a0), a1); }
  public void setNull(int a0, int a1, String a2) throws SQLException { if (!isOut(a0)) c.setNull(h2(a0), a1, a2); }
  public void setObject(int a0, Object a1) throws SQLException { if (!isOut(a0)) c.setObject(h2(a0), a1); }
  public void setObject(int a0, Object a1, int a2) throws SQLException { if (!isOut(a0)) c.setObject(h2(a0), a1, a2); }
  public void setObject(int a0, Object a1, int a2, int a3) throws SQLException { if (!isOut(a0)) c.setObject(h2(a0), a1, a2, a3); }
  public void setRef(int a0, Ref a1) throws SQLException { if (!isOut(a0)) c.setRef(h2(a0), a1); }
  public void setRowId(int a0, RowId a1) throws SQLException { if (!isOut(a0)) c.setRowId(h2(a0), a1); }
  public void setSQLXML(int a0, SQLXML a1) throws SQLException { if (!isOut(a0)) c.setSQLXML(h2(a0), a1); }
  public void setShort(int a0, short a1) throws SQLException { if (!isOut(a0)) c.setShort(h2(a0), a1); }
  public void setString(int a0, String a1) throws SQLException { if (!isOut(a0)) c.setString(h2(a0), a1); }
  public void setTime(int a0, Time a1) throws SQLException { if (!isOut(a0)) c.setTime(h2(a0), a1); }
  public void setTime(int a0, Time a1, java.util.Calendar a2) throws SQLException { if (!isOut(a0)) c.setTime(h2(a0), a1, a2); }
  public void setTimestamp(int a0, Timestamp a1) throws SQLException { if (!isOut(a0)) c.setTimestamp(h2(a0), a1); }
  public void setTimestamp(int a0, Timestamp a1, java.util.Calendar a2) throws SQLException { if (!isOut(a0)) c.setTimestamp(h2(a0), a1, a2); }
  public void setURL(int a0, java.net.URL a1) throws SQLException { if (!isOut(a0)) c.setURL(h2(a0), a1); }
  public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws SQLException { if (!isOut(a0)) c.setUnicodeStream(h2(a0), a1, a2); }
}
