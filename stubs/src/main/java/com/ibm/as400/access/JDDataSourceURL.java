// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.util.Locale;

/** A database URL of the form jdbc:as400://system[/default-schema][;property=value...]. */
class JDDataSourceURL
{
  private final String m_url;
  private final String m_serverName;
  private final String m_schema;

  JDDataSourceURL(String url)
  {
    m_url = url == null ? "" : url; //$NON-NLS-1$
    String rest = m_url;
    if (rest.toLowerCase(Locale.ENGLISH).startsWith("jdbc:as400:")) //$NON-NLS-1$
      rest = rest.substring("jdbc:as400:".length()); //$NON-NLS-1$
    while (rest.startsWith("/")) //$NON-NLS-1$
      rest = rest.substring(1);
    // Everything after the first semicolon is dropped here, whereas the real URL class also parses
    // those property=value pairs.
    final int semi = rest.indexOf(';');
    if (semi >= 0)
      rest = rest.substring(0, semi);
    final String[] parts = rest.split("/", 2); //$NON-NLS-1$
    m_serverName = parts[0];
    m_schema = parts.length > 1 ? parts[1] : ""; //$NON-NLS-1$
  }

  String getServerName() { return m_serverName; }

  String getSchema() { return m_schema; }

  @Override
  public String toString() { return m_url; }
}
