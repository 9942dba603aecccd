/*
 * Callback that receives each graphics cursor or image event of a presentation space.
 */
package com.ibm.eNetwork.ECL.event;

/**
 * Listener for host graphics changes of a presentation space.
 */
public interface ECLPSGraphicsListener
{
  public void graphicsEvent(ECLPSGraphicsEvent event);
}
