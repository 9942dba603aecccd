/*
 * Implemented by anything that wants every ECLTraceEvent as it is delivered.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 * Receives the trace events of the host access classes.
 */
public interface ECLTraceListener
{
    public void TraceNotifyEvent(ECLTraceEvent event);
}
