/*
 * Base type for settings-manager failures, extended by both savable exceptions. Each of its five
 * constructors forwards to the AcsException constructor with the same parameters. Subclasses can
 * pick free text, a cause alone, or a structured AcsMessage, with or without a cause.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsSettingsManagerException extends AcsException
{

	public AcsSettingsManagerException(String message)
	{
		super(message);
	}

	public AcsSettingsManagerException(Throwable cause, String message)
	{
		super(cause, message);
	}

	public AcsSettingsManagerException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * The structured forms are the ones AcsSavableAlreadyExistsException uses to supply a keyed
	 * message with arguments.
	 */
	public AcsSettingsManagerException(Throwable cause, AcsMessage acsMsg)
	{
		super(cause, acsMsg);
	}

    public AcsSettingsManagerException(AcsMessage acsMsg)
    {
        super(acsMsg);
    }

    private static final long serialVersionUID = -7972118587298650711L;

}
