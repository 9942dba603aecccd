/*
 * Tells a MacroLoopListener which macro screen was reached again. The screen is set once at
 * construction and never changes after that.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroScreen;

/** The macro came back to a screen it has already played (a loop). */
public class MacroLoopEvent extends HODEvent
{
   private MacroScreen screen;

   public MacroLoopEvent(Object source, MacroScreen screen)
   {
      super(source);
      this.screen = screen;
   }

   public MacroScreen getScreen() { return screen; }
}
