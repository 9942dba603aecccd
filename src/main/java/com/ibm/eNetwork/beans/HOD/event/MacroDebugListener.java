/*
 * Declares what a macro debugger is told: when debugging starts and stops, each screen comparison,
 * and each action the macro executes.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroDebugListener extends EventListener
{
   void macroDebugStart(MacroDebugStartEvent event);
   void macroDebugStop(MacroDebugStopEvent event);
   void screensCompared(MacroRecoDebugEvent event);
   void executeAction(MacroDebugActionEvent event);
}
