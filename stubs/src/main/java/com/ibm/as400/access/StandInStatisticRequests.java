// Stand-in for the host client library (com.ibm.as400.access): the statistic requests list
// procedure of the plain stand-in host's database (QSYS.QDBSTLRSS, see AS400JDBCDriver). It is not
// the maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * QSYS.QDBSTLRSS(format, OUT return code, OUT requests, OUT rows, OUT statistics): the requests to
 * collect statistics that the host's statistics manager holds, one row per request (the Statistic
 * Requests dialog reads them by position). The stand-in host collects a statistic when it is asked
 * for one, also in the background (see StandInStatistics), so it holds no requests: the list is
 * empty and the call completes (return code 0).
 */
public final class StandInStatisticRequests
{
  /** The columns of a request row (the dialog reads 28). */
  private static final int COLUMNS = 28;

  private StandInStatisticRequests()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QDBSTLRSS FOR '" + StandInStatisticRequests.class.getName() + ".qdbstlrss'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The format argument is never read: every call builds the same 28 columns with no rows, and
   * under a URL that begins jdbc:columnlist: the out parameters are left unset.
   */
  public static ResultSet qdbstlrss(Connection conn, int format) throws SQLException
  {
    final org.h2.tools.SimpleResultSet rs = new org.h2.tools.SimpleResultSet();
    for (int i = 1; i <= COLUMNS; i++)
    {
      final boolean number = i == 13 || i == 14 || i == 16 || i == 20;
      final boolean bytes = i == 6 || i == 26;
      rs.addColumn("C" + i, number ? Types.INTEGER : bytes ? Types.VARBINARY : Types.VARCHAR, 128, 0); //$NON-NLS-1$
    }
    if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    for (int position = 2; position <= 5; position++)
      AS400JDBCDriver.setOutParameter(position, Integer.valueOf(0));
    return rs;
  }
}
