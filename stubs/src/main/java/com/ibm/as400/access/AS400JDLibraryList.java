// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;

/** Sets the library list of a connection's job on the host. */
class AS400JDLibraryList
{
  private final String m_list;

  /**
   * @param list        the libraries, comma separated; userLibl stands for the current list
   * @param defaultLib  the default library
   * @param naming      the naming ("sql" or "system")
   * @param userLibl    the name that stands for the current library list
   */
  AS400JDLibraryList(String list, String defaultLib, String naming, String userLibl)
  {
    m_list = list.replace(userLibl, "*USRLIBL"); //$NON-NLS-1$
  }

  void addOnServer(AS400JDBCConnection connection, int id) throws SQLException
  {
    DBStandInServer.setLibraryList(connection, m_list);
  }
}
