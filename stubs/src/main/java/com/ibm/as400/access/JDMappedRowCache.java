// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;

/** The rows of another cache, each seen through a mapped row. */
class JDMappedRowCache implements JDRowCache
{
  private final JDMappedRow m_row;
  private final JDRowCache m_from;

  JDMappedRowCache(JDMappedRow row, JDRowCache from)
  {
    m_row = row;
    m_from = from;
  }

  public void first() throws SQLException { m_from.first(); }
  public void next() throws SQLException { m_from.next(); }
  public boolean isValid() { return m_from.isValid(); }

  public JDRow getRow()
  {
    m_row.setSourceRow(m_from.getRow());
    return m_row;
  }
}
