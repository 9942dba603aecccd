/*
 * Marks the end of macro debugging and carries only its source.
 */
package com.ibm.eNetwork.beans.HOD.event;

public class MacroDebugStopEvent extends HODEvent
{
   public MacroDebugStopEvent(Object source)
   {
      super(source);
   }
}
