/*
 * Reports a string that is not in an acceptable form. Two constructors build the generic
 * invalid-string error message with the offending string as its argument. The other two let
 * callers give their own AcsMessage, or only a cause.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsStringFormatException extends AcsException
{

    /**
     * The offending string is a message argument, so it shows in the reported text; the cause
     * keeps the original parse failure.
     */
    public AcsStringFormatException(Throwable cause, String invalidString) 
    {
        super(cause, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, invalidString));
    }
    
    public AcsStringFormatException(String invalidString) 
    {
        super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, invalidString));
    }

    /**
     * Lets callers replace the generic invalid-string text with a more specific message while
     * still tagging the failure with this type.
     */
    public AcsStringFormatException(Throwable cause, AcsMessage acsMsg) 
    {
        super(cause, acsMsg);
    }

    public AcsStringFormatException(Throwable cause) 
    {
        super(cause);
    }
    
	private static final long serialVersionUID = -7865977401374208681L;

}
