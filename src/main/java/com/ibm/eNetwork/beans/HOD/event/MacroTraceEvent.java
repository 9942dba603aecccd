/*
 * Carries a trace type and its text to runtime listeners. Both are set once in the constructor.
 */
package com.ibm.eNetwork.beans.HOD.event;

/** Text of a macro trace action with its trace type. */
public class MacroTraceEvent extends HODEvent
{
   private int type;
   private String data;

   public MacroTraceEvent(Object source, int type, String data)
   {
      super(source);
      this.type = type;
      this.data = data;
   }

   public int getType() { return type; }
   public String getData() { return data; }
}
