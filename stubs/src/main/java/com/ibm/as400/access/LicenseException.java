// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * The host's license management refused a request; the return code tells why.
 */
public class LicenseException extends Exception
{
  private static final long serialVersionUID = 1L;

  /** No license is available for the product. */
  public static final int LICENSE_NOT_AVAILABLE = 196647;

  private final int m_returnCode;

  public LicenseException(int returnCode, String text)
  {
    super(text);
    m_returnCode = returnCode;
  }

  public int getReturnCode()
  {
    return m_returnCode;
  }
}
