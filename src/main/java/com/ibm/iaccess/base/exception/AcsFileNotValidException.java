/*
 * Reports an invalid file as an ACS error, with or without a causing throwable, by passing a
 * prebuilt message to the matching superclass constructor.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.io.File;

/**
 * This exception is raised when a file is not valid.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsFileNotValidException extends AcsException {

  /** Serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Only the last path component reaches the message, since File.getName drops the directories: a
   * file at /data/x/app.cfg is shown as app.cfg.
   */
  private static AcsMessage getMessage(File f) {
    return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, f.getName());
  }

  public AcsFileNotValidException(Throwable th, File f) {
    super(th, getMessage(f));
  }

  public AcsFileNotValidException(File f) {
    super(getMessage(f));
  }

}
