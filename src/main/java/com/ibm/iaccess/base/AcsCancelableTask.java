package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/** A task that may throw T and that supports the {@link #cancel()} method. */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public interface AcsCancelableTask<T extends Exception> extends AcsThrowingTask<T>
{

    /** Requests that the task stop early. */
    public void cancel();

}
