package com.ibm.eNetwork.slp;

/**
 * An interface to allow applications to register for SLP timer events
 */

public interface TimerListener
{

  /**
   * A function that is used to notify applications about a timer pop
   */

  public void pop(TimerEvent event);
}
