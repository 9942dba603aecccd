// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * A sign-on or authority failure reported by the host.
 */
public class AS400SecurityException extends Exception
{
  private static final long serialVersionUID = 1L;

  public static final int UNKNOWN = 0;
  public static final int USERID_UNKNOWN = 1;
  public static final int PASSWORD_INCORRECT = 2;
  public static final int PASSWORD_EXPIRED = 3;
  public static final int USERID_DISABLE = 4;
  public static final int PASSWORD_OLD_NOT_VALID = 5;

  private final int m_returnCode;

  public AS400SecurityException(int returnCode)
  {
    super(describe(returnCode));
    m_returnCode = returnCode;
  }

  public int getReturnCode()
  {
    return m_returnCode;
  }

  private static String describe(int rc)
  {
    switch (rc)
    {
      case USERID_UNKNOWN: return "User ID is not known."; //$NON-NLS-1$
      case PASSWORD_INCORRECT: return "Password is not correct."; //$NON-NLS-1$
      case PASSWORD_EXPIRED: return "Password has expired."; //$NON-NLS-1$
      case USERID_DISABLE: return "User ID is disabled."; //$NON-NLS-1$
      case PASSWORD_OLD_NOT_VALID: return "Old password is not correct."; //$NON-NLS-1$
      default: return "Security error."; //$NON-NLS-1$
    }
  }
}
