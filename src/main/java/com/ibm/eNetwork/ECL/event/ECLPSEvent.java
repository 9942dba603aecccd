/*
 * Describes one presentation space change. The source is the ECLPS, and the range runs from 1 to
 * the size of the space unless SetStart and SetEnd narrow it.
 */
package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * A change of a presentation space: its kind (ECLPS.USER_EVENTS for a keyboard change,
 * ECLPS.HOST_EVENTS for a host update) and the changed range of positions (1-based, first to
 * last; the whole presentation space unless set).
 */
public class ECLPSEvent extends ECLEvent
{
  private int type;
  private int start = 1;
  /**
   * Stays 0 when the event is built with a null ECLPS, so the range is empty (1 to 0).
   */
  private int end = 0;

  public ECLPSEvent(ECLPS ps)
  {
    // Without a type, the change counts as a host update.
    this(ps, ECLPS.HOST_EVENTS);
  }

  public ECLPSEvent(ECLPS ps, int type)
  {
    super(ps);
    this.type = type;
    if (ps != null)
      end = ps.GetSize();
  }

  public ECLPS GetPS()
  {
    return (ECLPS)getSource();
  }

  public int GetType()
  {
    return type;
  }

  public int GetStart()
  {
    return start;
  }

  public int GetEnd()
  {
    return end;
  }

  public void SetStart(int start)
  {
    this.start = start;
  }

  public void SetEnd(int end)
  {
    this.end = end;
  }
}
