/*
 * One snapshot of a wait for the next screens. The timeout, elapsed and remaining values are
 * stored as they were passed, with no check that they agree with each other, and none of them can
 * change afterwards.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroNextScreens;

/** Timer tick while a macro waits for one of its next screens. */
public class MacroTickTockEvent extends HODEvent
{
   private MacroNextScreens nextScreens;
   private int timeout;
   private int elapsed;
   private int remaining;

   public MacroTickTockEvent(Object source, MacroNextScreens nextScreens, int timeout, int elapsed, int remaining)
   {
      super(source);
      this.nextScreens = nextScreens;
      this.timeout = timeout;
      this.elapsed = elapsed;
      this.remaining = remaining;
   }

   public MacroNextScreens getNextScreens() { return nextScreens; }
   public int getTimeout() { return timeout; }
   public int getElapsed() { return elapsed; }
   public int getRemaining() { return remaining; }
}
