// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** The columns of the rows in a reply. */
class DBDataFormat
{
  private final String[] m_names;

  DBDataFormat(String[] names) { m_names = names.clone(); }

  int getNumberOfFields() { return m_names.length; }

  String getFieldName(int index) { return m_names[index]; }
}
