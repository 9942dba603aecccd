/*
 * The runtime callbacks of a playing macro, one method for each event kind: state, error, prompt,
 * extract, message and trace.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroRuntimeListener extends EventListener
{
   void macroStateEvent(MacroStateEvent e);
   void macroErrorEvent(MacroErrorEvent e);
   void macroPromptEvent(MacroPromptEvent e);
   void macroExtractEvent(MacroExtractEvent e);
   void macroMessageEvent(MacroMessageEvent e);
   void macroTraceEvent(MacroTraceEvent e);
}
