/*
 * Pairs an error with its source; CommEventHandler casts that source to ECLConnection when
 * delivering it.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * A communication error on a connection, carried to the connection's listeners.
 */
public class ECLErrorEvent extends ECLEvent
{
  private ECLErr error;

  public ECLErrorEvent(Object source, ECLErr error)
  {
    super(source);
    this.error = error;
  }

  public ECLErr GetError()
  {
    return error;
  }
}
