/*
 * Wraps any throwable raised by a plugin in a checked AcsException that carries a fixed
 * plugin-failure error message.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsPluginException extends AcsException
{
	private static final long serialVersionUID = -1210379538036767185L;

	public AcsPluginException(Throwable cause)
	{
		// The message is built with no arguments, so any detail about what the plugin did wrong
		// has to come from the cause.
		super(cause, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION));
	}
}
