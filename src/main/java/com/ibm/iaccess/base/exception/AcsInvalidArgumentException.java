/*
 * Signals an invalid argument in one of two ways: by wrapping a cause, whose messages
 * AcsException.unwrap later derives from the cause chain, or by carrying a fixed invalid-argument
 * message.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

/**
 * An exception raised when an argument is invalid.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsInvalidArgumentException extends AcsException {

  /** Serial version UID. */
  private static final long serialVersionUID = 9194443865697601509L;

  public AcsInvalidArgumentException(Throwable throwable) {
    super(throwable);
  }

  /**
   * Without a cause this message is the one the unwrap walk finds, so it does not fall back to the
   * internal-error message.
   */
  public AcsInvalidArgumentException() {
    super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INVALID_ARG));
  }

}
