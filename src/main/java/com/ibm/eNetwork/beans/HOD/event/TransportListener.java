/*
 * A single callback that receives each transport event.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface TransportListener extends EventListener
{
   void transportHandler(TransportEvent ev);
}
