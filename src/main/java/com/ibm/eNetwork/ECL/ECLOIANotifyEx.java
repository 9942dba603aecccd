/*
 * Adds a long form of NotifyEvent; an implementer must still provide the int form inherited from
 * ECLOIANotify.
 */
package com.ibm.eNetwork.ECL;

/**
 * Listener for operator information area changes that takes the full 64-bit state.
 */
public interface ECLOIANotifyEx extends ECLOIANotify
{
  public void NotifyEvent(ECLOIA oia, long state, long changed, String data);
}
