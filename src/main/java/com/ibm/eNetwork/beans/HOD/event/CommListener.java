/*
 * Implementers receive each CommEvent through a method that is also named CommEvent.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface CommListener extends EventListener
{
   void CommEvent(CommEvent evt);
}
