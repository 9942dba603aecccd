/*
 * An asynchronous handler that turns queued ECLOIAEvents into calls on an OIA listener, choosing
 * the long or int callback by the listener's type. It is built with sync false, so each delivery,
 * including the optional delay, runs in the handler's worker thread in queue order.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Hands OIA events to an ECLOIANotify (int form) or ECLOIANotifyEx (long form). When a delay is
 * set and the session is not in contention resolution mode, each event waits that many
 * milliseconds before it goes out. The events go out in the handler's own thread (as with
 * PSEventHandler): the OIA changes while its changer holds the presentation space, and a
 * listener that draws waits for the AWT tree lock, which a drawing thread holds while it reads
 * the presentation space.
 */
public class OIAEventHandler extends EventHandler
{
  /**
   * Milliseconds to wait before each delivery; 0 or less means no wait.
   */
  private long delay = 0;

  public OIAEventHandler(Object listener, EventDispatcher dispatcher)
  {
    super(listener, dispatcher, false);
  }

  public void setDelay(long delay)
  {
    this.delay = delay;
  }

  public long getDelay()
  {
    return delay;
  }

  protected void deliver(ECLEvent event)
  {
    // Anything other than an OIA event is dropped without notice.
    if (!(event instanceof ECLOIAEvent))
      return;
    ECLOIAEvent e = (ECLOIAEvent)event;
    // There is no delay when the dispatcher has no session or the session is in contention
    // resolution mode. A delay also holds back every later queued event, since one worker delivers
    // them in order.
    if (delay > 0 && dispatcher.session != null && !dispatcher.session.getContentionResolution()) {
      try {
        Thread.sleep(delay);
      } catch (InterruptedException ie) {
        // The restored interrupt makes the worker's next wait on an empty queue end the thread;
        // the next addEvent starts another.
        Thread.currentThread().interrupt();
      }
    }
    // ECLOIANotifyEx is tested first and gets the long state and change values; the int form gets
    // them cast, keeping only the low 32 bits.
    if (listener instanceof ECLOIANotifyEx)
      ((ECLOIANotifyEx)listener).NotifyEvent(e.GetOIA(), e.GetState(), e.GetChanged(), e.GetData());
    else
      ((ECLOIANotify)listener).NotifyEvent(e.GetOIA(), (int)e.GetState(), (int)e.GetChanged(), e.GetData());
  }

  protected void deliverStop(ECLStopEvent event)
  {
    // A source that is not an ECLOIA is passed as null.
    Object src = event.getSource();
    ((ECLOIANotify)listener).NotifyStop(src instanceof ECLOIA ? (ECLOIA)src : null, event.GetReason());
  }
}
