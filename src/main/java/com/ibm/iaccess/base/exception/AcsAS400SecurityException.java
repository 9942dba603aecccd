/*
 * Carries a host security failure together with the user and system involved and turns it into one
 * error message. customUnwrap maps known sign-on return codes to fixed message keys filled with
 * the user and system, and falls back to the host's own text for any other code.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;

/**
 * A host security failure while signing on or changing a password, with the user and system it
 * happened for.
 */
@Copyright()
public class AcsAS400SecurityException extends AcsCustomUnwrappingException
{
  private static final long serialVersionUID = 1L;

  private final AS400SecurityException m_exc;
  private final String m_userId;
  private final String m_systemName;

  public AcsAS400SecurityException(AS400SecurityException exc, String userId, String systemName)
  {
    super(exc);
    m_exc = exc;
    m_userId = userId;
    m_systemName = systemName;
  }

  public String getUserId()
  {
    return m_userId;
  }

  public String getSystemName()
  {
    return m_systemName;
  }

  /**
   * One message for the security return code; codes without their own message show the host's
   * text.
   */
  @Override
  public AcsMessage[] customUnwrap()
  {
    final String key;
    switch (m_exc.getReturnCode())
    {
      case AS400SecurityException.USERID_UNKNOWN:
        key = CwbMriKeys_cwbsymsg.CWBSY_MSG_UNKNOWN_USERID;
        break;
      // A wrong password and a rejected old password during a change share one message.
      case AS400SecurityException.PASSWORD_INCORRECT:
        key = CwbMriKeys_cwbsymsg.CWBSY_MSG_WRONG_PASSWORD;
        break;
      case AS400SecurityException.PASSWORD_EXPIRED:
        key = CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED;
        break;
      case AS400SecurityException.USERID_DISABLE:
        key = CwbMriKeys_cwbsymsg.CWBSY_MSG_USER_PROFILE_DISABLED;
        break;
      case AS400SecurityException.PASSWORD_OLD_NOT_VALID:
        key = CwbMriKeys_cwbsymsg.CWBSY_MSG_WRONG_PASSWORD;
        break;
      default:
        // String.valueOf turns a missing host message into the text "null" instead of failing.
        return new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, String.valueOf(m_exc.getLocalizedMessage())) };
    }
    // String.valueOf keeps a null user or system from failing and prints it as "null".
    return new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, key, String.valueOf(m_userId), String.valueOf(m_systemName)) };
  }
}
