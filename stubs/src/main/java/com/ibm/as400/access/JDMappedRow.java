// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;

/** A row whose columns are taken from another row through field maps. */
class JDMappedRow implements JDRow
{
  private final JDSimpleRow m_row;
  private final JDFieldMap[] m_maps;
  private JDRow m_from;

  JDMappedRow(JDSimpleRow row, JDFieldMap[] maps)
  {
    m_row = row;
    m_maps = maps;
  }

  void setSourceRow(JDRow from) { m_from = from; }

  public SQLData getSQLData(int index) throws SQLException
  {
    final SQLData to = m_row.getSQLData(index);
    to.set(m_maps[index - 1].getValue(m_from).getObject());
    return to;
  }
}
