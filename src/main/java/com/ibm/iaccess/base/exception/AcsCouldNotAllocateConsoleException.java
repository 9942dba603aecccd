/*
 * Reports that a console window could not be allocated, as an AcsException whose only constructor
 * takes no arguments and always supplies the same error message, so callers pass neither text nor
 * a cause.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

/**
 * Thrown when a console window could not be allocated to a Java application. 
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsCouldNotAllocateConsoleException extends AcsException
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Builds the AcsMessage from just a type and key, so the message carries no replacement text.
     */
    public AcsCouldNotAllocateConsoleException()
    {
        super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
                AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE));
    }

}
