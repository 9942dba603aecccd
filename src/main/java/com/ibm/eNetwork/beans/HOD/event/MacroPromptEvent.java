/*
 * Lets a runtime listener answer macro prompts through the MacroPrompts object it is given, and
 * also flag a cancel.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroPrompts;

/** Prompts a macro needs answered; the listener fills the answers or sets cancel. */
public class MacroPromptEvent extends HODEvent
{
   private MacroPrompts prompts;
   /**
    * False until a listener calls setCancel(true).
    */
   private boolean cancel;

   public MacroPromptEvent(Object source, MacroPrompts prompts)
   {
      super(source);
      this.prompts = prompts;
   }

   public MacroPrompts getPrompts() { return prompts; }
   public boolean getCancel() { return cancel; }
   public void setCancel(boolean b) { cancel = b; }
}
