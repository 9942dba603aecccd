// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** The rows of a server reply, read one after the other through a server row. */
class JDServerRowCache implements JDRowCache
{
  private final JDServerRow m_row;
  private final DBData m_data;
  private int m_index = -1;

  /**
   * This stub serves only the rows in the given data and ignores blockingFactor and lastBlock; the
   * library's cache fetches later blocks from the server.
   */
  JDServerRowCache(JDServerRow row, AS400JDBCConnection connection, int id, int blockingFactor, DBData data, boolean lastBlock, int resultSetType)
  {
    m_row = row;
    m_data = data;
  }

  public void first() { m_index = 0; load(); }
  public void next() { m_index++; load(); }
  public boolean isValid() { return m_index >= 0 && m_index < m_data.getRowCount(); }
  public JDRow getRow() { return m_row; }

  private void load()
  {
    if (isValid())
      m_row.setRow(m_data.getRow(m_index));
  }
}
