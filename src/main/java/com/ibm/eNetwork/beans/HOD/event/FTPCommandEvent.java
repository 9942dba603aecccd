/*
 * Carries a command string, the entries it acts on and a list flag to FTPCommandListener.command.
 * All three are fixed at construction, and the entries Vector is kept as passed, not copied.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.Vector;

/**
 * A command for a file transfer session ("abort", "get", "put" ...) with the entries it acts on.
 */
public class FTPCommandEvent extends HODEvent
{
   private String command;
   private Vector entries;
   private boolean list;

   public FTPCommandEvent(Object source, String command, Vector entries, boolean list)
   {
      super(source);
      this.command = command;
      this.entries = entries;
      this.list = list;
   }

   /** The command this event asks the session to run. */
   public String getCommandEvent() { return command; }
   /**
    * Returns the same string as getCommandEvent.
    */
   public String getCommand() { return command; }
   public Vector getEntries() { return entries; }
   public boolean isList() { return list; }
}
