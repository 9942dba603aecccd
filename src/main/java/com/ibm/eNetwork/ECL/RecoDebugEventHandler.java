/*
 * Passes each ECLRecoDebugEvent to the listener's Compared method and ignores stop events.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;

/**
 * Hands screen recognition comparison events to an ECLRecoDebugListener.
 */
public class RecoDebugEventHandler extends EventHandler
{
  public RecoDebugEventHandler(Object listener, EventDispatcher dispatcher)
  {
    super(listener, dispatcher, true);
  }

  protected void deliver(ECLEvent event)
  {
    // The listener is cast without a check, so it must be an ECLRecoDebugListener. Other event
    // kinds are ignored.
    if (event instanceof ECLRecoDebugEvent)
      ((ECLRecoDebugListener)listener).Compared((ECLRecoDebugEvent)event);
  }

  /**
   * Nothing is sent at stop.
   */
  protected void deliverStop(ECLStopEvent event)
  {
  }
}
