/*
 * Keeps a list of error listeners for one source object and delivers VaErrorEvents to them in
 * registration order. fireError(Exception) wraps the exception in an event that carries the stored
 * source, and fireError(VaErrorEvent) walks the list while holding the list's lock. Because it is
 * itself a listener, errorOccurred re-fires another component's exception under this source, which
 * lets errors be forwarded upward.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class VaErrorEventSupport implements VaErrorListener
{
    private final Object source_;
    private final transient List<VaErrorListener> errorListenersV_ = new ArrayList<VaErrorListener>();

    public VaErrorEventSupport(Object source)
    {
        source_ = source;
    }

    public void addErrorListener(VaErrorListener l)
    {
        // Null listeners are rejected here so the fire loop never calls through a null reference.
        if (l == null)
        {
            throw new NullPointerException("listener");
        }

        errorListenersV_.add(l);
    }

    public void errorOccurred(VaErrorEvent evt)
    {
        fireError(evt.getException());
    }

    protected void fireError(Exception exception)
    {
        fireError(new VaErrorEvent(source_, exception));
    }

    protected void fireError(VaErrorEvent evt)
    {
        synchronized (errorListenersV_)
        {
            Iterator<VaErrorListener> it = errorListenersV_.iterator();

            while (it.hasNext())
            {
                VaErrorListener l = it.next();

                l.errorOccurred(evt);
            }
        }
    }

    public void removeErrorListener(VaErrorListener l)
    {
        errorListenersV_.remove(l);
    }
}
