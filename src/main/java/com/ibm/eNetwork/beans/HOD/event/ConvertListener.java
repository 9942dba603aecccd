/*
 * Implementers receive each ConvertEvent through the single method execute.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface ConvertListener extends EventListener
{
   void execute(ConvertEvent evt);
}
