/*
 * Delivers each PS event to one listener, filtered by the type the dispatcher set at creation or
 * through setEventType. deliver picks the callback by the listener's interface. deliverStop
 * reports the end of events, with the PS taken from the stop event's source.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

/**
 * Hands presentation space events to an ECLPSNotify (every change) or to an ECLPSListener that
 * asked for user events, host events or all events (ECLPS.USER_EVENTS, HOST_EVENTS, ALL_EVENTS).
 * The events go out in the handler's own thread: a listener reads the presentation space (its
 * synchronized methods), and a wait on the presentation space registers a listener while it
 * holds the presentation space, so delivering under the dispatcher's lock would deadlock.
 */
public class PSEventHandler extends EventHandler
{
  /**
   * ALL_EVENTS unless set. deliver compares it with ECLPSEvent.GetType().
   */
  private int eventType = ECLPS.ALL_EVENTS;

  public PSEventHandler(Object listener, EventDispatcher dispatcher)
  {
    super(listener, dispatcher, false);
  }

  public PSEventHandler(Object listener, EventDispatcher dispatcher, int eventType)
  {
    this(listener, dispatcher);
    this.eventType = eventType;
  }

  public int getEventType()
  {
    return eventType;
  }

  public void setEventType(int eventType)
  {
    this.eventType = eventType;
  }

  protected void deliver(ECLEvent event)
  {
    // Event kinds other than ECLPSEvent that reach this handler are dropped.
    if (!(event instanceof ECLPSEvent))
      return;
    ECLPSEvent e = (ECLPSEvent)event;
    if (listener instanceof ECLPSListener) {
      // A listener typed for host events gets only events whose GetType() is HOST_EVENTS. Cursor
      // wrappers of type -1 reach only ALL_EVENTS listeners.
      if (eventType == ECLPS.ALL_EVENTS || eventType == e.GetType())
        ((ECLPSListener)listener).PSNotifyEvent(e);
    } else if (listener instanceof ECLPSNotify) {
      ((ECLPSNotify)listener).NotifyEvent(e.GetPS());
    }
  }

  protected void deliverStop(ECLStopEvent event)
  {
    Object src = event.getSource();
    // null when the stop came from something other than a presentation space; the listener is
    // still told, with the reason.
    ECLPS ps = src instanceof ECLPS ? (ECLPS)src : null;
    if (listener instanceof ECLPSListener)
      ((ECLPSListener)listener).PSNotifyStop(ps, event.GetReason());
    else if (listener instanceof ECLPSNotify)
      ((ECLPSNotify)listener).NotifyStop(ps, event.GetReason());
  }
}
