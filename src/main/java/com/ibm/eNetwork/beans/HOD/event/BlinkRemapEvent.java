/*
 * Carries a BlinkRemapData, fixed at construction, to BlinkRemapListener.remapBlink, which reads
 * it back through getBlinkRemapData.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.BlinkRemapData;

public class BlinkRemapEvent extends HODEvent
{
   private BlinkRemapData data;

   public BlinkRemapEvent(Object source, BlinkRemapData data)
   {
      super(source);
      this.data = data;
   }

   public BlinkRemapData getBlinkRemapData() { return data; }
}
