/*
 * Carries a ColorRemapData, fixed at construction, to ColorRemapListener.remapColor, which reads
 * it back through getColorRemapData.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.ColorRemapData;

public class ColorRemapEvent extends HODEvent
{
   private ColorRemapData data;

   public ColorRemapEvent(Object source, ColorRemapData data)
   {
      super(source);
      this.data = data;
   }

   public ColorRemapData getColorRemapData() { return data; }
}
