/*
 * Implementers receive each GUIEvent through a method that is also named GUIEvent.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface GUIListener extends EventListener
{
   void GUIEvent(GUIEvent evt);
}
