/*
 * Single-method interface taking a level, the calling object and the message text.
 */
package com.ibm.eNetwork.beans.HOD.trace;

/** Writes trace messages on behalf of objects that have no trace of their own. */
public interface TraceProvider
{
   void traceMessage(int level, Object caller, String msg);
}
