/*
 * Nothing changes after construction; the OIA is the event source, so GetOIA casts it back.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * An operator information area change: the new state bits, the bits that changed and any text
 * that goes with the change (for example the system message).
 */
public class ECLOIAEvent extends ECLEvent
{
  private long state;
  /**
   * state & changed gives the bits that changed and are now set.
   */
  private long changed;
  private String data;

  public ECLOIAEvent(ECLOIA source, long state, long changed, String data)
  {
    super(source);
    this.state = state;
    this.changed = changed;
    this.data = data;
  }

  public ECLOIA GetOIA()
  {
    return (ECLOIA)getSource();
  }

  public long GetState()
  {
    return state;
  }

  public long GetChanged()
  {
    return changed;
  }

  public String GetData()
  {
    return data;
  }
}
