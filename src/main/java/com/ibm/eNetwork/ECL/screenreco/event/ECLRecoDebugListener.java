/*
 * One callback per comparison, receiving its details in the event.
 */
package com.ibm.eNetwork.ECL.screenreco.event;

/**
 * Told of each comparison screen recognition makes (for the macro debugger).
 */
public interface ECLRecoDebugListener
{
    public void Compared(ECLRecoDebugEvent event);
}
