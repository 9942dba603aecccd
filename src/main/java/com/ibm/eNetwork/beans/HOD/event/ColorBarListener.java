/*
 * Implementers receive the changed object through update, typed only as Object.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/** Told when a color bar or an option that changes the colors shown has changed. */
public interface ColorBarListener extends EventListener
{
   void update(Object changed);
}
