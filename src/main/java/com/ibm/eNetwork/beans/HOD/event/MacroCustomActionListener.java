/*
 * Implementers receive a MacroCustomActionEvent through either execute or halt.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroCustomActionListener extends EventListener
{
   void execute(MacroCustomActionEvent e);
   void halt(MacroCustomActionEvent e);
}
