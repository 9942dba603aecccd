/*
 * A single callback; the returned boolean tells the notifier whether to stop.
 */
package com.ibm.eNetwork.ECL.event;

/**
 * Told of host print job events; returning true stops the notification of later listeners.
 */
public interface ECLPrintJobListener
{
  public boolean ECLPrintJobNotification(ECLPrintJobEvent event);
}
