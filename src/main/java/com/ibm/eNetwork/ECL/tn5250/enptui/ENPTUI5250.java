/*
 * Holds the presentation space and a trace sink for enhanced 5250 constructs. Tracing stays silent
 * until setTraceInfo supplies a sink and a level of 1 or more.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

/**
 * The enhanced 5250 user interface (windows, selection fields, push buttons, scroll bars) of a
 * presentation space, as far as its constructs use it: whether the screen carries DDS grid
 * lines, and trace output at levels 1 and 2.
 */
public class ENPTUI5250
{
   protected PS5250 ps;
   protected ECLLogInterface trace;
   protected int traceLevel = 0;

   public ENPTUI5250(PS5250 ps)
   {
      this.ps = ps;
   }

   public void setTraceInfo(ECLLogInterface trace, int level)
   {
      this.trace = trace;
      this.traceLevel = level;
   }

   /**
    * Whether any position of the presentation space has DDS grid lines.
    */
   public boolean hasDDSGrid()
   {
      // Any nonzero grid entry counts; a missing grid plane means none.
      char[] grid = ((ECLPS)ps).GridPlane;
      if (grid == null)
         return false;
      for (int i = 0; i < grid.length; i++)
         if (grid[i] != 0)
            return true;
      return false;
   }

   /** trace output, level 1 */
   public void out(String message)
   {
      if (trace != null && traceLevel >= 1)
         trace.traceMessage(message);
   }

   /** trace output, level 2 */
   public void out2(String message)
   {
      // Needs a level of at least 2, so at level 1 only out messages appear.
      if (trace != null && traceLevel >= 2)
         trace.traceMessage(message);
   }
}
