// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

/** The host's reply to a request: error class and return code, and for lists the rows. */
class DBReplyRequestedDS
{
  private final int m_errorClass;
  private final int m_returnCode;
  private final String m_sqlState;
  private final String m_message;
  private final DBDataFormat m_format;
  private final DBData m_data;

  DBReplyRequestedDS(DBDataFormat format, DBData data)
  {
    this(0, 0, null, null, format, data);
  }

  DBReplyRequestedDS(int errorClass, int returnCode, String sqlState, String message, DBDataFormat format, DBData data)
  {
    m_errorClass = errorClass;
    m_returnCode = returnCode;
    m_sqlState = sqlState;
    m_message = message;
    m_format = format;
    m_data = data;
  }

  int getErrorClass() { return m_errorClass; }
  int getReturnCode() { return m_returnCode; }
  String getSQLState() { return m_sqlState; }
  String getMessage() { return m_message; }
  DBDataFormat getDataFormat() { return m_format; }
  DBData getResultData() { return m_data; }

  /**
   * Empty here; the library marks its pooled replies free for reuse.
   */
  void returnToPool() { }
}
