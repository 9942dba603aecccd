/*
 * Event object for working listeners that carries nothing but its source; the result-set fetch
 * thread creates one with itself as source when restarting a listener.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;

import java.util.EventObject;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class VaWorkingEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    public VaWorkingEvent(Object source)
    {
        super(source);
    }
}
