/*
 * Wraps an ECLPSEvent for presentation space listeners. The sender can add the update details, the
 * cursor visibility and a printer start flag through setters.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

/**
 * Presentation space change, wrapping the ECL event: the changed range (start, end), the
 * update details and the cursor state.
 */
public class PSEvent extends HODEvent
{
   private ECLPSEvent eclEvent;
   private ECLPSUpdate update;
   /**
    * The cursor counts as visible unless setCursorVisible(false) is called.
    */
   private boolean cursorVisible = true;
   private boolean startPrinter;

   public PSEvent(Object source, ECLPSEvent event)
   {
      super(source);
      this.eclEvent = event;
   }

   /**
    * Without an ECL event, the presentation space is taken from source when source is an ECLPS and
    * is null otherwise. In that case getType, getStart and getEnd all return 0.
    */
   public ECLPS getPS() { return eclEvent != null ? eclEvent.GetPS() : (source instanceof ECLPS ? (ECLPS) source : null); }
   public int getType() { return eclEvent != null ? eclEvent.GetType() : 0; }
   public int getStart() { return eclEvent != null ? eclEvent.GetStart() : 0; }
   public int getEnd() { return eclEvent != null ? eclEvent.GetEnd() : 0; }
   public ECLPSEvent getECLPSEvent() { return eclEvent; }
   public ECLPSUpdate getECLPSUpdate() { return update; }
   public void setECLPSUpdate(ECLPSUpdate u) { update = u; }
   public boolean getCursorVisible() { return cursorVisible; }
   public void setCursorVisible(boolean v) { cursorVisible = v; }
   public boolean isStartPrinter() { return startPrinter; }
   public void setStartPrinter(boolean b) { startPrinter = b; }
}
