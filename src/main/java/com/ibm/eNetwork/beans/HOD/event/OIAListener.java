/*
 * A single callback for each change to the operator information area.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface OIAListener extends EventListener
{
   void OIAEvent(OIAEvent evt);
}
