/*
 * The constructor sets only the state. The screen, the line and the ECLErr stay null until their
 * setters are called, so a listener has to check each of them for null before using it.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

/** The macro changed state (the state values are Macro's STATE_ constants). */
public class MacroStateEvent extends HODEvent
{
   private int state;
   private MacroScreen screen;
   private String line;
   private ECLErr eclErr;

   public MacroStateEvent(Object source, int state)
   {
      super(source);
      this.state = state;
   }

   public int getState() { return state; }
   public MacroScreen getMacroScreen() { return screen; }
   public void setMacroScreen(MacroScreen s) { screen = s; }
   public String getLine() { return line; }
   public void setLine(String s) { line = s; }
   public ECLErr getECLErr() { return eclErr; }
   public void setECLErr(ECLErr e) { eclErr = e; }
}
