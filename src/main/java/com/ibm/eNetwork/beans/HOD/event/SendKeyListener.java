/*
 * A single callback that receives the keys to send to the host.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface SendKeyListener extends EventListener
{
   void sendKeys(SendKeyEvent evt);
}
