/*
 * A single callback that receives each presentation space change event.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface PSListener extends EventListener
{
   void PSEvent(PSEvent evt);
}
