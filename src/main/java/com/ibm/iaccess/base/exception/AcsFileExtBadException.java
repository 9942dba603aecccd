/*
 * Wraps a file whose extension is not recognized in an ACS error, with or without a cause. A
 * static helper builds the message first, because a constructor must call super before it can run
 * code of its own.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

/**
 * This exception handles unrecognized file extensions.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsFileExtBadException extends AcsException {

  /** Serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * The extension goes into the message's extra info, not into its arguments.
   */
  private static AcsMessage getMessage(AcsFile f) {
    return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED)
        .setExtraInfo(f.getFileExtension());
  }

  public AcsFileExtBadException(Throwable th, AcsFile f) {
    super(th, getMessage(f));
  }

  public AcsFileExtBadException(AcsFile f) {
    super(getMessage(f));
  }

}
