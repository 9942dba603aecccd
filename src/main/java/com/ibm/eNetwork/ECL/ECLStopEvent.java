/*
 * The last event a listener gets from a source, carrying an integer reason that handlers such as
 * OIAEventHandler pass to the listener's stop callback.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Tells a listener that no more events will come from the source, with the reason code
 * (1 = the listener was removed, 2 = the dispatcher was disposed).
 */
public class ECLStopEvent extends ECLEvent
{
  private int reason;

  public ECLStopEvent(Object source, int reason)
  {
    super(source);
    this.reason = reason;
  }

  public int GetReason()
  {
    return reason;
  }
}
