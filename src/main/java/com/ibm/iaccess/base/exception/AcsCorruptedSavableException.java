/*
 * Signals a corrupted savable as a settings-manager error. Each constructor only hands its
 * arguments to the matching AcsSettingsManagerException constructor, so message and cause handling
 * follow that superclass.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;

/**
 * Thrown when a savable is corrupted.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsCorruptedSavableException extends AcsSettingsManagerException
{
    private static final long serialVersionUID = 120519410328570477L;

    public AcsCorruptedSavableException(AcsMessage msg)
    {
        super(msg);
    }

    public AcsCorruptedSavableException(Throwable e)
    {
        super(e);
    }

    /**
     * Use this form when both the underlying failure and a prepared user message are known, so
     * neither is lost.
     */
    public AcsCorruptedSavableException(Throwable e, AcsMessage msg)
    {
        super(e, msg);
    }

    /**
     * Same as the cause-plus-message form, but takes plain text instead of an AcsMessage.
     */
    public AcsCorruptedSavableException(Throwable e, String msg)
    {
        super(e, msg);
    }

    public AcsCorruptedSavableException(String msg)
    {
        super(msg);
    }
}
