/*
 * Carries a connection and whether communication started; the connection is the event source.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * A change of a connection's communication state: started (active or ready) or stopped.
 */
public class ECLCommEvent extends ECLEvent
{
  private boolean commStarted;

  public ECLCommEvent(ECLConnection source, boolean commStarted)
  {
    super(source);
    this.commStarted = commStarted;
  }

  public ECLConnection GetConnection()
  {
    // Casts the source, so the event must be built with an ECLConnection, as the constructor
    // requires.
    return (ECLConnection)getSource();
  }

  public boolean IsCommStarted()
  {
    return commStarted;
  }
}
