/*
 * Gives a macro debugger the screen list, the screen that was compared and the match outcome. The
 * description, the actual descriptor values and the string formatting are all read from the
 * wrapped ECLRecoDebugEvent.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

/**
 * Result of comparing one macro screen with the host screen, for a macro debugger.
 */
public class MacroRecoDebugEvent extends HODEvent
{
   private ECLRecoDebugEvent recoEvent;
   private MacroScreens screens;
   private MacroScreen screen;
   /**
    * A listener sees false here unless setMatch(true) has been called.
    */
   private boolean match;

   public MacroRecoDebugEvent(Object source, ECLRecoDebugEvent recoEvent, MacroScreens screens, MacroScreen screen)
   {
      super(source);
      this.recoEvent = recoEvent;
      this.screens = screens;
      this.screen = screen;
   }

   public MacroScreen getScreen() { return screen; }
   public MacroScreens getScreens() { return screens; }
   public boolean isMatch() { return match; }
   public void setMatch(boolean b) { match = b; }
   /**
    * These calls and formatSDString pass straight to recoEvent, so they need the constructor to
    * have been given a non-null recoEvent.
    */
   public ECLScreenDesc getDescription() { return recoEvent.GetDescription(); }
   public ECLScreenDescriptor getActual(ECLScreenDescriptor desc) { return recoEvent.GetActual(desc); }

   public String formatSDString(ECLSDString s)
   {
      return recoEvent.FormatSDString(s);
   }
}
