// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/** One value of a row, read in the form the caller asks for. */
class SQLData
{
  private Object m_value;

  void set(Object value) { m_value = value; }

  Object getObject() { return m_value; }

  String getString() throws SQLException
  {
    if (m_value == null)
      return ""; //$NON-NLS-1$
    if (m_value instanceof byte[])
      return new String((byte[]) m_value, StandardCharsets.UTF_8);
    return m_value.toString().trim();
  }

  int getInt() throws SQLException
  {
    if (m_value instanceof Number)
      return ((Number) m_value).intValue();
    if (m_value instanceof Boolean)
      return ((Boolean) m_value).booleanValue() ? 1 : 0;
    try
    {
      return m_value == null ? 0 : Integer.parseInt(getString());
    }
    catch (NumberFormatException e)
    {
      throw new SQLException("Data type mismatch: " + m_value, "22018", -99999); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  boolean getBoolean() throws SQLException
  {
    if (m_value instanceof Boolean)
      return ((Boolean) m_value).booleanValue();
    if (m_value instanceof Number)
      return ((Number) m_value).intValue() != 0;
    final String s = getString();
    return s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("YES") || s.equalsIgnoreCase("true") || s.equals("1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  byte[] getBytes() throws SQLException
  {
    if (m_value == null)
      return new byte[0];
    if (m_value instanceof byte[])
      return ((byte[]) m_value).clone();
    return getString().getBytes(StandardCharsets.UTF_8);
  }
}
