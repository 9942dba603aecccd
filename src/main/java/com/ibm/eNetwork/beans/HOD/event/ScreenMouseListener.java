/*
 * A single callback that receives the screen mouse events.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface ScreenMouseListener extends EventListener
{
   void mouseEvent(ScreenMouseEvent e);
}
