/*
 * Implementers receive each ColorRemapEvent through the single method remapColor.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface ColorRemapListener extends EventListener
{
   void remapColor(ColorRemapEvent evt);
}
