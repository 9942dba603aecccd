/*
 * Carries a macro error to runtime listeners. The reason and the id are set once in the
 * constructor and after that can only be read.
 */
package com.ibm.eNetwork.beans.HOD.event;

/** A macro error: the reason text and the error id. */
public class MacroErrorEvent extends HODEvent
{
   private String reason;
   private int id;

   public MacroErrorEvent(Object source, String reason, int id)
   {
      super(source);
      this.reason = reason;
      this.id = id;
   }

   public String getReason() { return reason; }
   public int getID() { return id; }
}
