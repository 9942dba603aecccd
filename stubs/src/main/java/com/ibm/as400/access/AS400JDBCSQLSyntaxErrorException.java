// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.sql.SQLSyntaxErrorException;

/**
 * A statement the host's database could not parse, with the position of the error in it.
 */
public class AS400JDBCSQLSyntaxErrorException extends SQLSyntaxErrorException
{
  private static final long serialVersionUID = 1L;

  private final int m_location;

  AS400JDBCSQLSyntaxErrorException(String reason, String sqlState, int vendorCode, int location, Throwable cause)
  {
    super(reason, sqlState, vendorCode, cause);
    m_location = location;
  }

  /** The position (from 1) in the statement text where the error was found, 0 when unknown. */
  public int getLocationOfSyntaxError()
  {
    return m_location;
  }
}
