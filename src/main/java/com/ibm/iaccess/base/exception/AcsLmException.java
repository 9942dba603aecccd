/*
 * Turns a license manager failure into one displayable ACS message. The constructor captures the
 * return code, a spaced hex form of it, and a field name looked up from LicenseException's
 * constants. AcsException's message walk checks for custom unwrapping before its other checks, and
 * customUnwrap then returns the message that getAcsMessage picks by return code.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.as400.access.LicenseException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

/**
 * An exception for license manager results.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsLmException extends AcsCustomUnwrappingException {

  private static final long serialVersionUID = 1L;

  private final int m_returnCode;
  private final LicenseException m_exc;
  private final String m_fldName;
  private final String m_returnCodeHex;

  public AcsLmException(LicenseException exc) {
    super(exc);
    m_returnCode = exc.getReturnCode();
    // String.format pads the code to eight hex digits, so 255 becomes 0x000000ff; insertCharAt
    // then receives that string with a space and 6.
    m_returnCodeHex = AcsStringUtil.insertCharAt(String.format("0x%08x", m_returnCode), ' ', 6);
    m_exc = exc;
    // This lookup result becomes the extra info in getAcsMessage; if it is null, the license
    // exception's own localized message is used instead.
    m_fldName = AcsUtilities.getPublicStaticFinalField(m_returnCode, LicenseException.class, "");
  }

  @Override
  public AcsMessage[] customUnwrap() {
    return new AcsMessage[] { getAcsMessage() };
  }

  private AcsMessage getAcsMessage() {
    final String extra = null == m_fldName ? m_exc.getLocalizedMessage() : m_fldName;
    // Codes that share a case get the same message. Some cases pass the hex code as a message
    // argument, some attach the extra info, and a few do both.
    switch (m_returnCode) {
      case 131074:
      case 131104:
      case 131105:
      case 131106:
      case 131107:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION,
            m_returnCodeHex, "").setExtraInfo(extra);
      case 196611:
      case 196659:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM);
      case 196612:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM);
      case 196646:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
            CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST).setExtraInfo(extra);
      case 196647:
      case 196648:
      case 196649:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE,
            m_returnCodeHex).setExtraInfo(extra);
      case 196650:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
            CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE).setExtraInfo(extra);
      case 196653:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE,
            m_returnCodeHex);
      case 196655:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED);
      case 196656:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE,
            m_returnCodeHex);
      // Any code not listed lands here, and the message still carries both the hex code and the
      // extra info, so unknown failures stay identifiable.
      default:
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_LM_GENERIC, m_returnCodeHex)
            .setExtraInfo(extra);
    }
  }

}
