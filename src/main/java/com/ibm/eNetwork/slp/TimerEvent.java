package com.ibm.eNetwork.slp;

import java.util.EventObject;

/**
 * Carries the id of the timer that expired, so one listener can tell its timers apart.
 */
public class TimerEvent extends EventObject
{
  int m_timer_id;

  /**
   * Constructs a TimerEvent object.
   * 
   * @param source
   *          the object where the event originated
   * @param timer_id
   *          the id of the expired timer
   */
  public TimerEvent(Object source, int timer_id)
  {
    super(source);
    m_timer_id = timer_id;
  }

  /**
   * return the ID of the timer which expired, causing this event to be
   * generated.
   * 
   * @return the timer id of the expired timer
   */
  public int getTimerId()
  {
    return m_timer_id;
  }
}
