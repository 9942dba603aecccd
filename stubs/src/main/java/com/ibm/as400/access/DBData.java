// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.util.ArrayList;
import java.util.List;

/** The rows of a reply, each an array of column values. */
class DBData
{
  private final List<Object[]> m_rows = new ArrayList<Object[]>();

  void addRow(Object[] row) { m_rows.add(row); }

  int getRowCount() { return m_rows.size(); }

  Object[] getRow(int index) { return m_rows.get(index); }
}
