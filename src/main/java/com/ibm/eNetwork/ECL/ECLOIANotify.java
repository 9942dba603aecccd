/*
 * Callbacks for OIA changes, for stops with a reason code, and for errors; NotifyEvent takes the
 * state and changed bits as int.
 */
package com.ibm.eNetwork.ECL;

/**
 * Listener for operator information area changes (int form of the state bits).
 */
public interface ECLOIANotify
{
  public void NotifyEvent(ECLOIA oia, int state, int changed, String data);

  public void NotifyStop(ECLOIA oia, int reason);

  public void NotifyError(ECLOIA oia, ECLErr error);
}
