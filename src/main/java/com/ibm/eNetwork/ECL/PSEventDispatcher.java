/*
 * Keeps the presentation space listeners and sends each PS event to their handlers. createListener
 * builds each handler with pendingType, which addListener sets around the base class call, so the
 * handler is fixed to the event type its listener asked for. When the unlock-only setting is on,
 * dispatchEvent keeps only the latest host event that arrives while the OIA is inhibited. An
 * UnlockWatcher registered on the OIA then calls flushHeld on every OIA change, and flushHeld
 * sends the held event once input is no longer inhibited.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

/**
 * The event dispatcher of a presentation space. ECLPSListener objects say which events they
 * want. When events are to go out only once the keyboard is unlocked, a host update that comes
 * while the OIA shows input inhibited is held and sent when the OIA clears.
 */
public class PSEventDispatcher extends EventDispatcher
{
  /** false when the presentation space should not keep its dirty (changed-by-host) plane */
  public boolean trackDirtyPlane = true;

  /**
   * Event type given to createListener. It holds a listener's requested type only during
   * addListener(ECLPSListener, int) and is ALL_EVENTS the rest of the time, so ECLPSNotify
   * listeners get every event.
   */
  private int pendingType = ECLPS.ALL_EVENTS;
  private boolean notifyOnOIAUnlockOnly = false;
  /**
   * The most recent host event held back while input was inhibited. A newer one replaces it, so at
   * most one event goes out on unlock.
   */
  private ECLPSEvent heldEvent = null;
  /**
   * Registered with the OIA only while the unlock-only setting is on; null otherwise, or when the
   * session has no OIA.
   */
  private UnlockWatcher unlockWatcher = null;

  public PSEventDispatcher(ECLPS ps, String eventType, ECLSession session)
  {
    super(ps, eventType, session);
  }

  public synchronized boolean addListener(ECLPSNotify listener)
  {
    pendingType = ECLPS.ALL_EVENTS;
    return super.addListener(listener);
  }

  public synchronized boolean addListener(ECLPSListener listener, int type)
  {
    pendingType = type;
    boolean added = super.addListener(listener);
    // The type is set on whatever handler is found for the listener, so the requested type holds
    // even when this call did not create a new handler.
    EventHandler h = locateHandler(listener);
    if (h instanceof PSEventHandler)
      ((PSEventHandler)h).setEventType(type);
    // Reset so that a later add through another path does not inherit this type.
    pendingType = ECLPS.ALL_EVENTS;
    return added;
  }

  public synchronized void removeListener(ECLPSNotify listener)
  {
    super.removeListener(listener);
  }

  public synchronized void removeListener(ECLPSListener listener, int type)
  {
    super.removeListener(listener);
  }

  /**
   * Builds the handler with pendingType, the type set by the addListener overload in progress.
   */
  protected EventHandler createListener(Object objectToNotify)
  {
    return new PSEventHandler(objectToNotify, this, pendingType);
  }

  public synchronized void dispatchEvent(ECLPSEvent event)
  {
    // Only host events are held. User events, and any event when the OIA is absent or not
    // inhibited, go straight out. Example: with the setting on and the OIA inhibited, a
    // HOST_EVENTS update is stored and the method returns without sending it.
    if (notifyOnOIAUnlockOnly && event.GetType() == ECLPS.HOST_EVENTS && isInhibited()) {
      heldEvent = event;
      return;
    }
    // Any event sent now makes a held one stale, so the held one is dropped rather than sent
    // later.
    heldEvent = null;
    super.dispatchEvent(event);
  }

  /**
   * Cursor moves go only to listeners of all events.
   */
  public synchronized void dispatchCursorEvent(ECLPSEvent event)
  {
    // Skips the hold logic. ECLPSNotify listeners still get the wrapper, because their handler
    // filters nothing.
    super.dispatchEvent(new CursorEvent(event));
  }

  public synchronized void setNotifyPSEventsOnOIAUnlockOnlySetting(boolean onlyOnUnlock)
  {
    notifyOnOIAUnlockOnly = onlyOnUnlock;
    ECLOIA oia = session != null ? session.GetOIA() : null;
    // Without an OIA only the flag changes. isInhibited is then false, so nothing is ever held.
    if (oia == null)
      return;
    // At most one watcher is registered, however often the setting is turned on.
    if (onlyOnUnlock && unlockWatcher == null) {
      unlockWatcher = new UnlockWatcher();
      oia.RegisterOIAEvent(unlockWatcher);
    } else if (!onlyOnUnlock && unlockWatcher != null) {
      oia.UnregisterOIAEvent(unlockWatcher);
      unlockWatcher = null;
      // Turning the setting off sends a held event now if input is no longer inhibited. Otherwise
      // the next dispatched event replaces it.
      flushHeld();
    }
  }

  private boolean isInhibited()
  {
    ECLOIA oia = session != null ? session.GetOIA() : null;
    // Any state other than INHIBIT_NOTINHIBITED counts as inhibited; having no OIA counts as not
    // inhibited.
    return oia != null && oia.InputInhibited() != ECLOIA.INHIBIT_NOTINHIBITED;
  }

  /**
   * heldEvent is cleared before dispatching so the event is sent only once. It stays held on an
   * OIA change that leaves input still inhibited.
   */
  private synchronized void flushHeld()
  {
    if (heldEvent != null && !isInhibited()) {
      ECLPSEvent e = heldEvent;
      heldEvent = null;
      super.dispatchEvent(e);
    }
  }

  /**
   * A cursor move wrapped so that handlers registered for host or user events only skip it.
   */
  static class CursorEvent extends ECLPSEvent
  {
    CursorEvent(ECLPSEvent e)
    {
      // Type -1 is what makes typed handlers skip this event. Only the PS and the start and end of
      // the change are copied.
      super(e.GetPS(), -1);
      SetStart(e.GetStart());
      SetEnd(e.GetEnd());
    }
  }

  /**
   * An inner class, so its callbacks reach this dispatcher's flushHeld. Every OIA change triggers
   * a check; stop and error notices are ignored.
   */
  class UnlockWatcher implements ECLOIANotifyEx
  {
    public void NotifyEvent(ECLOIA oia, long state, long changed, String data)
    {
      flushHeld();
    }

    public void NotifyEvent(ECLOIA oia, int state, int changed, String data)
    {
      flushHeld();
    }

    public void NotifyStop(ECLOIA oia, int reason)
    {
    }

    public void NotifyError(ECLOIA oia, ECLErr error)
    {
    }
  }
}
