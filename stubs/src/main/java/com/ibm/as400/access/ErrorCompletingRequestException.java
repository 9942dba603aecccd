// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * The host could not complete a request.
 */
public class ErrorCompletingRequestException extends Exception
{
  private static final long serialVersionUID = 1L;

  public static final int UNKNOWN = 0;
  public static final int AS400_ERROR = 1;

  private final int m_returnCode;

  public ErrorCompletingRequestException(int returnCode, String text)
  {
    super(text);
    m_returnCode = returnCode;
  }

  public int getReturnCode()
  {
    return m_returnCode;
  }
}
