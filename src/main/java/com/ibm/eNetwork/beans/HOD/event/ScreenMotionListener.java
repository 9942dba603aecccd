/*
 * A single callback for mouse motion over the screen.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface ScreenMotionListener extends EventListener
{
   void mouseMotionEvent(ScreenMouseEvent e);
}
