/*
 * Callback contract for receiving FunctionEvent notifications through its single HODFunction
 * method.
 */
package com.ibm.eNetwork.HOD;

import java.util.EventListener;

public interface FunctionListener extends EventListener
{
    /**
	 ***********************************************************************************
	 * HODFunction
     *
	 * @param ev com.ibm.eNetwork.HOD.FunctionEvent
	 ***********************************************************************************
     */
    public void HODFunction(FunctionEvent ev);
}
