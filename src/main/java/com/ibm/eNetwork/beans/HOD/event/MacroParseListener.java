/*
 * The two parse outcome callbacks. Only a failure comes with an event that carries the details.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroParseListener extends EventListener
{
   void parsePassed();
   void parseFailed(MacroParseEvent e);
}
