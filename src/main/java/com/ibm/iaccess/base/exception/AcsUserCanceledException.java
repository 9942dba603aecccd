/*
 * Signals that the user canceled an operation. Both constructors use the ERROR_MESSAGE_NODUMP
 * message type, not the plain ERROR_MESSAGE used by the other exceptions in these files, so a
 * cancellation can be told apart from a real failure by its message type.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsUserCanceledException extends AcsException
{
	public AcsUserCanceledException()
	{
		super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED));
	}

	/**
	 * Keeps the exception that surfaced the cancellation, such as an interrupted wait, as the
	 * cause while reporting the same canceled message.
	 */
	public AcsUserCanceledException(Throwable throwable)
	{
		super(throwable, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED));
	}

	private static final long serialVersionUID = 1;
}
