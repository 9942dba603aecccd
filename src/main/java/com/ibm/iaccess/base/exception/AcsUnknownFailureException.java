/*
 * Signals a failure with no more specific classification, always with the generic function-failed
 * error message. Within this class, a supplied cause is the only record of what actually went
 * wrong.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsUnknownFailureException extends AcsException
{
	public AcsUnknownFailureException()
	{
		super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED));
	}

	/**
	 * Prefer this form when an underlying exception exists; the fixed message alone says nothing
	 * about the failure.
	 */
	public AcsUnknownFailureException(Throwable throwable)
	{
		super(throwable, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED));
	}

	private static final long serialVersionUID = 1;
}
