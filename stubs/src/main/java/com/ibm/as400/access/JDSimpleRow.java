// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** A row of named values held by the client. */
class JDSimpleRow implements JDRow
{
  private final String[] m_names;
  private final SQLData[] m_values;
  private final int[] m_nullables;

  JDSimpleRow(String[] names, SQLData[] values, int[] nullables)
  {
    m_names = names;
    m_values = values;
    m_nullables = nullables;
  }

  int getFieldCount() { return m_values.length; }

  String getFieldName(int index) { return m_names[index - 1]; }

  public SQLData getSQLData(int index) { return m_values[index - 1]; }
}
