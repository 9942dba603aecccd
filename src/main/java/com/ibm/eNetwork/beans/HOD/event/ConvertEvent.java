/*
 * Carries an ActInfo, fixed at construction, to ConvertListener.execute, which reads it back
 * through getActInfo.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.cpc.ActInfo;

public class ConvertEvent extends HODEvent
{
   private ActInfo actInfo;

   public ConvertEvent(Object source, ActInfo actInfo)
   {
      super(source);
      this.actInfo = actInfo;
   }

   public ActInfo getActInfo() { return actInfo; }
}
