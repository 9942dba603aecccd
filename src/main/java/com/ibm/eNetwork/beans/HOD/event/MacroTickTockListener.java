/*
 * A single callback that receives each timer tick of a macro wait.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroTickTockListener extends EventListener
{
   void macroTickTockEvent(MacroTickTockEvent e);
}
