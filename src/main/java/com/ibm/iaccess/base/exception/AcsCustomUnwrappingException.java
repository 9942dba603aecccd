/*
 * Base for exceptions that build their own user messages. Subclasses pass a message, a cause or
 * both to AcsException through the protected constructors, and implement customUnwrap to produce
 * the messages to show. Being abstract, it is only ever created through a subclass.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public abstract class AcsCustomUnwrappingException extends AcsException
{
    private static final long serialVersionUID = 8764125924899825905L;

    protected AcsCustomUnwrappingException(AcsMessage msg)
    {
        super(msg);
    }

    protected AcsCustomUnwrappingException(Throwable e)
    {
        super(e);
    }

    protected AcsCustomUnwrappingException(Throwable e, AcsMessage msg)
    {
        super(e, msg);
    }

    protected AcsCustomUnwrappingException(String msg)
    {
        super(msg);
    }

    /**
     * Each implementation chooses how many messages to return; both subclasses shown here return
     * an array of exactly one.
     */
    public abstract AcsMessage[] customUnwrap();
}
