/*
 * Carries an exception together with the object that raised it. Constructing the event immediately
 * logs the exception at severe level, so each event produces one log entry.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.util.EventObject;

@Copyright ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")


public class VaErrorEvent
extends EventObject
{
    private static final long serialVersionUID = 1L;
    private final Exception exception_;

    public VaErrorEvent(Object source_, Exception exception_) {
        super(source_);
        this.exception_ = exception_;
        AcsLogUtil.logSevere(exception_);
    }

    public Exception getException() {
        return exception_;
    }
}
