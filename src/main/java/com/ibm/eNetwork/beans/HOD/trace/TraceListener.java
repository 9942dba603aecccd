/*
 * Callback interface: an implementation receives each trace event through one traceEvent call per
 * event.
 */
package com.ibm.eNetwork.beans.HOD.trace;

import java.util.EventListener;

/** Receives the trace events of the beans it was added to (or of all beans, see BeanTrace). */
public interface TraceListener extends EventListener
{
   void traceEvent(TraceEvent evt);
}
