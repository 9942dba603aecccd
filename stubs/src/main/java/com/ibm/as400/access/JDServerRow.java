// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** The current row of a server reply; the cache moves it from row to row. */
class JDServerRow implements JDRow
{
  private final DBDataFormat m_format;
  private SQLData[] m_values = new SQLData[0];

  JDServerRow(AS400JDBCConnection connection, int id, DBDataFormat format, SQLConversionSettings settings)
  {
    m_format = format;
  }

  void setRow(Object[] row)
  {
    final int n = m_format == null ? row.length : m_format.getNumberOfFields();
    m_values = new SQLData[n];
    for (int i = 0; i < n; i++)
    {
      m_values[i] = new SQLData();
      m_values[i].set(i < row.length ? row[i] : null);
    }
  }

  public SQLData getSQLData(int index) { return m_values[index - 1]; }
}
