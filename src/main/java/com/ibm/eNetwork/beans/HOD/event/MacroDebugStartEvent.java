/*
 * Marks the start of macro debugging and carries only its source.
 */
package com.ibm.eNetwork.beans.HOD.event;

public class MacroDebugStartEvent extends HODEvent
{
   public MacroDebugStartEvent(Object source)
   {
      super(source);
   }
}
