// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;

/** A column taken as it is from a column of the source row. */
class JDSimpleFieldMap implements JDFieldMap
{
  private final int m_fromIndex;

  JDSimpleFieldMap(int fromIndex) { m_fromIndex = fromIndex; }

  public SQLData getValue(JDRow fromRow) throws SQLException { return fromRow.getSQLData(m_fromIndex); }
}
