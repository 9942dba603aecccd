/*
 * Passes each event to the listener given at construction, cast to ECLCommNotify at each delivery.
 * Error events go to NotifyError, communication events to NotifyEvent and stop events to
 * NotifyStop.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Hands communication events to an ECLCommNotify, in its own thread so that a listener that
 * waits does not hold up the connection.
 */
public class CommEventHandler extends EventHandler
{
  public CommEventHandler(Object listener, EventDispatcher dispatcher)
  {
    super(listener, dispatcher, false);
  }

  protected void deliver(ECLEvent event)
  {
    ECLCommNotify l = (ECLCommNotify)listener;
    // Events of any other type are dropped without a call.
    if (event instanceof ECLErrorEvent) {
      l.NotifyError((ECLConnection)event.getSource(), ((ECLErrorEvent)event).GetError());
    } else if (event instanceof ECLCommEvent) {
      l.NotifyEvent(((ECLCommEvent)event).GetConnection(), ((ECLCommEvent)event).IsCommStarted());
    }
  }

  protected void deliverStop(ECLStopEvent event)
  {
    // A stop whose source is not a connection is still reported, with a null connection.
    Object src = event.getSource();
    ((ECLCommNotify)listener).NotifyStop(src instanceof ECLConnection ? (ECLConnection)src : null,
                                         event.GetReason());
  }
}
