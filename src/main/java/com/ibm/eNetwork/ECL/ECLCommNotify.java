/*
 * Callbacks for a connection's communication: start or stop changes, errors, and stops with a
 * reason code.
 */
package com.ibm.eNetwork.ECL;

/**
 * Listener for communication state changes of a connection.
 */
public interface ECLCommNotify
{
  public void NotifyEvent(ECLConnection connection, boolean commStarted);

  public void NotifyError(ECLConnection connection, ECLErr error);

  public void NotifyStop(ECLConnection connection, int reason);
}
