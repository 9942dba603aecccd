// Stand-in for the host client library (com.ibm.as400.access): the column statistics list
// procedure of the plain stand-in host's database (QSYS.QDBSTLSS, see AS400JDBCDriver). It is not
// the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * QSYS.QDBSTLSS(asp, library, file, member, format, OUT return code, OUT rows, OUT statistics):
 * the column statistics collected for a file, one row per statistic column (the Statistic Data
 * dialog reads them by position). The stand-in host's database collects no named column
 * statistics, so the list is empty and the call completes (return code 0).
 */
public final class StandInStatistics
{
  private static final int COLUMNS = 40;

  private StandInStatistics()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QDBSTLSS FOR '" + StandInStatistics.class.getName() + ".qdbstlss'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public static ResultSet qdbstlss(Connection conn, String asp, String library, String file, String member, String format) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (int i = 1; i <= COLUMNS; i++)
      rs.addColumn("C" + i, java.sql.Types.VARCHAR, 128, 0); //$NON-NLS-1$
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    AS400JDBCDriver.setOutParameter(6, Integer.valueOf(0));
    AS400JDBCDriver.setOutParameter(7, Integer.valueOf(0));
    AS400JDBCDriver.setOutParameter(8, Integer.valueOf(0));
    return rs;
  }
}
