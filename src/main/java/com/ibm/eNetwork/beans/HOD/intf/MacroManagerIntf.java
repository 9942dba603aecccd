/*
 * Lets the session panel read the macro manager's state, register help and runtime listeners, show
 * or hide it, and dispose it. setRecordUI can refuse a value by throwing PropertyVetoException.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

/** The macro manager bean as the session panel uses it. */
public interface MacroManagerIntf
{
   int getState();
   void addHelpListener(HelpListener l);
   void removeHelpListener(HelpListener l);
   void addMacroRuntimeListener(MacroRuntimeListener l);
   void removeMacroRuntimeListener(MacroRuntimeListener l);
   void setRecordUI(boolean recordUI) throws java.beans.PropertyVetoException;
   void setVisible(boolean visible);
   boolean isVisible();
   void dispose();
}
