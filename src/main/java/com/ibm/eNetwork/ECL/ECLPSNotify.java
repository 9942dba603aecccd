/*
 * Callbacks for a presentation space: after each change, on a stop with a reason code, and on an
 * error.
 */
package com.ibm.eNetwork.ECL;

/**
 * Listener told after each change of a presentation space.
 */
public interface ECLPSNotify
{
  public void NotifyEvent(ECLPS ps);

  public void NotifyStop(ECLPS ps, int reason);

  public void NotifyError(ECLPS ps, ECLErr error);
}
