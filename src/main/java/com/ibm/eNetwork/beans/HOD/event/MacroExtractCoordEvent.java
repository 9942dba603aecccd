/*
 * Pairs a macro screen with one of its extract actions so that a MacroExtractCoordListener can
 * work out where the extract falls. Both references are set once and returned exactly as they were
 * given.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

/** Asks a listener for the coordinates of an extract action on the current screen. */
public class MacroExtractCoordEvent extends HODEvent
{
   private MacroScreen screen;
   private MacroActionExtract extract;

   public MacroExtractCoordEvent(Object source, MacroScreen screen, MacroActionExtract extract)
   {
      super(source);
      this.screen = screen;
      this.extract = extract;
   }

   public MacroScreen getScreen() { return screen; }
   public MacroActionExtract getExtractAction() { return extract; }
}
