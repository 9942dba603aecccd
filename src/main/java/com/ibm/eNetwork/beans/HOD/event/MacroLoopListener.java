/*
 * A single callback for the event that reports a macro loop.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroLoopListener extends EventListener
{
   void macroLoopEvent(MacroLoopEvent e);
}
