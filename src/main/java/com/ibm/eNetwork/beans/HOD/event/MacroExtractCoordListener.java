/*
 * A single callback through which the coordinates of an extract action are asked for.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroExtractCoordListener extends EventListener
{
   void macroExtractCoordEvent(MacroExtractCoordEvent e);
}
