/*
 * Both bit sets are kept as passed. A bit set in both changedMask and newState has just turned on;
 * a bit set in changedMask but clear in newState has just turned off. For example, mask 0x4 with
 * state 0x4 means bit 0x4 went on.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * Operator information area change: the new state bits, the mask of the bits that changed and
 * the text data that goes with them.
 */
public class OIAEvent extends HODEvent
{
   private long newState;
   private long changedMask;
   private String data;

   public OIAEvent(Object source, long newState, long changedMask, String data)
   {
      super(source);
      this.newState = newState;
      this.changedMask = changedMask;
      this.data = data;
   }

   public long getNewState() { return newState; }
   public long getChangedMask() { return changedMask; }
   public String getData() { return data; }
}
