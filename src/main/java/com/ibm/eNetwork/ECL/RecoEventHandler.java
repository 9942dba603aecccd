/*
 * Turns screen recognition events into ECLRecoNotify calls. An error event goes to NotifyError and
 * a match goes to NotifyEvent. A stop goes to NotifyStop, with the screen description taken from
 * the stop event's source.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Hands screen recognition events (a match or an error) to an ECLRecoNotify, in its own thread.
 */
public class RecoEventHandler extends EventHandler
{
  public RecoEventHandler(Object listener, EventDispatcher dispatcher)
  {
    super(listener, dispatcher, false);
  }

  protected void deliver(ECLEvent event)
  {
    ECLRecoNotify l = (ECLRecoNotify)listener;
    // The error check comes first, so an error event that is also an ECLScreenRecoEvent goes only
    // to NotifyError.
    if (event instanceof ECLScreenRecoErrorEvent) {
      ECLScreenRecoErrorEvent e = (ECLScreenRecoErrorEvent)event;
      l.NotifyError(e.GetPS(), e.GetScreenDesc(), e.GetError());
    } else if (event instanceof ECLScreenRecoEvent) {
      ECLScreenRecoEvent e = (ECLScreenRecoEvent)event;
      l.NotifyEvent(e.GetPS(), e.GetScreenDesc());
    }
  }

  protected void deliverStop(ECLStopEvent event)
  {
    // A source that is not an ECLScreenDesc is reported as null.
    Object src = event.getSource();
    ((ECLRecoNotify)listener).NotifyStop(src instanceof ECLScreenDesc ? (ECLScreenDesc)src : null,
                                         event.GetReason());
  }
}
