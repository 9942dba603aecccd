/*
 * Reports that a requested savable could not be found. Each constructor passes its arguments
 * unchanged to the matching settings-manager constructor, so the caller supplies the text or cause
 * rather than this class fixing them.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsSavableNotFoundException extends AcsSettingsManagerException
{
	
	/**
	 * The message here is plain text from the caller, not a message key.
	 */
	public AcsSavableNotFoundException(String message)
	{
	    super(message);
	}

	public AcsSavableNotFoundException(Throwable throwable, String message)
	{
	    super(throwable, message);
	}

	public AcsSavableNotFoundException(Throwable throwable)
	{
	    super(throwable);
	}
	
	private static final long serialVersionUID = -8412157447746178793L;

}
