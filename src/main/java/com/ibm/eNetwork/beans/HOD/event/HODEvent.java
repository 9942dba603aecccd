/*
 * Base of the bean events, letting a bean that passes an event on put itself as the source.
 * setSource writes EventObject's protected source field, so getSource returns the new object
 * afterwards.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

/**
 * Base of the bean events; the source can be replaced when an event is passed on.
 */
public class HODEvent extends EventObject
{
   public HODEvent(Object source)
   {
      super(source);
   }

   public void setSource(Object source)
   {
      this.source = source;
   }
}
