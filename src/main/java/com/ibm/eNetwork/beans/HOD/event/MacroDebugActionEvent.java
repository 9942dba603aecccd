/*
 * Hands a macro debugger the action about to run, the action list and macro screen it belongs to,
 * and its index in that list. It also carries a flag the listener can change. The flag starts true
 * and setExecuteAction overwrites it, so the last listener to set it decides.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

/**
 * Sent to a macro debugger before an action runs; the debugger clears executeAction to skip it.
 */
public class MacroDebugActionEvent extends HODEvent
{
   private MacroAction action;
   private MacroActions actions;
   private MacroScreen screen;
   private int actionIndex;
   /**
    * True by default, so isExecuteAction reads true unless some listener sets it false.
    */
   private boolean executeAction = true;

   public MacroDebugActionEvent(Object source, MacroAction action, MacroActions actions, MacroScreen screen, int actionIndex)
   {
      super(source);
      this.action = action;
      this.actions = actions;
      this.screen = screen;
      this.actionIndex = actionIndex;
   }

   public MacroAction getAction() { return action; }
   public MacroActions getActions() { return actions; }
   public MacroScreen getScreen() { return screen; }
   public int getActionIndex() { return actionIndex; }
   public boolean isExecuteAction() { return executeAction; }
   public void setExecuteAction(boolean b) { executeAction = b; }
}
