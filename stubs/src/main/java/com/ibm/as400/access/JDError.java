// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;
import java.sql.SQLWarning;

/** Errors of the database access classes: texts of SQL states and the errors a reply reports. */
final class JDError
{
  private JDError() { }

  /** The text of an SQL state. */
  static String getReason(String sqlState)
  {
    if (sqlState == null)
      return "Internal driver error."; //$NON-NLS-1$
    switch (sqlState)
    {
      case "08003": return "The connection does not exist."; //$NON-NLS-1$ //$NON-NLS-2$
      case "08001": return "The application requester cannot establish the connection."; //$NON-NLS-1$ //$NON-NLS-2$
      case "08004": return "The application server rejected the connection."; //$NON-NLS-1$ //$NON-NLS-2$
      case "HY000": return "Internal driver error."; //$NON-NLS-1$ //$NON-NLS-2$
      case "HY010": return "Function sequence error."; //$NON-NLS-1$ //$NON-NLS-2$
      case "HY024": return "Attribute value not valid."; //$NON-NLS-1$ //$NON-NLS-2$
      case "22522": return "CCSID value is not valid."; //$NON-NLS-1$ //$NON-NLS-2$
      case "42704": return "An undefined object or constraint name was detected."; //$NON-NLS-1$ //$NON-NLS-2$
      case "42710": return "A duplicate object or constraint name was detected."; //$NON-NLS-1$ //$NON-NLS-2$
      default: return "SQL state " + sqlState + "."; //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** The warning a reply with a positive return code stands for. */
  static SQLWarning getSQLWarning(AS400JDBCConnection connection, int id, int errorClass, int returnCode)
  {
    final DBReplyRequestedDS reply = DBStandInServer.getLastReply();
    final String state = reply == null || reply.getSQLState() == null ? "01000" : reply.getSQLState(); //$NON-NLS-1$
    final String text = reply == null || reply.getMessage() == null ? getReason(state) : reply.getMessage();
    return new SQLWarning(text, state, returnCode);
  }

  /** Throws the error a reply with a zero or negative return code stands for. */
  static void throwSQLException(Object thrower, AS400JDBCConnection connection, int id, int errorClass, int returnCode) throws SQLException
  {
    final DBReplyRequestedDS reply = DBStandInServer.getLastReply();
    final String state = reply == null || reply.getSQLState() == null ? "HY000" : reply.getSQLState(); //$NON-NLS-1$
    final String text = reply == null || reply.getMessage() == null ? getReason(state) : reply.getMessage();
    throw new SQLException(text, state, returnCode);
  }
}
