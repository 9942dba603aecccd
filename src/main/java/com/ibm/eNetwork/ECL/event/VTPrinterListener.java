/*
 * Callback that receives each printer status event of a VT session.
 */
package com.ibm.eNetwork.ECL.event;

/**
 * Listener for the status of the printer a VT session prints to.
 */
public interface VTPrinterListener
{
  public void VTPrinterNotification(VTPrinterEvent event);
}
