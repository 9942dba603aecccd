/*
 * Implementers receive each BlinkRemapEvent through the single method remapBlink.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface BlinkRemapListener extends EventListener
{
   void remapBlink(BlinkRemapEvent evt);
}
