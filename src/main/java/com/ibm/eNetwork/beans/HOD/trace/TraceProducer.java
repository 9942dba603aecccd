/*
 * Lets a trace source report its component, function name and trace level through three getters.
 */
package com.ibm.eNetwork.beans.HOD.trace;

/** An object that produces trace events: it names its component and function and has a level. */
public interface TraceProducer
{
   String getComponent();
   String getFunction();
   int getTraceLevel();
}
