/*
 * Declares a listener callback that receives print job events and returns a boolean.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface PrintJobListener extends EventListener
{
   boolean PrintJobEvent(PrintJobEvent evt);
}
