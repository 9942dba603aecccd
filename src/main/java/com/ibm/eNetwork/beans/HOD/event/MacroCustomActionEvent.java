/*
 * Carries a custom macro action's id and argument string, both fixed at construction, to
 * MacroCustomActionListener.
 */
package com.ibm.eNetwork.beans.HOD.event;

/** A custom macro action: its id and argument string. */
public class MacroCustomActionEvent extends HODEvent
{
   private String id;
   private String args;

   public MacroCustomActionEvent(Object source, String id, String args)
   {
      super(source);
      this.id = id;
      this.args = args;
   }

   public String getID() { return id; }
   public String getArgs() { return args; }
}
