/*
 * Collects the outcome of a parse. The status stays false until setStatus is called, and each
 * problem is added as a MacroParseStat.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Result of parsing a macro: passed or failed, with one MacroParseStat per problem found.
 */
public class MacroParseEvent extends HODEvent
{
   private boolean status;
   /**
    * The stats keep the order in which they were added. With no stats, parseStats gives an empty
    * enumeration and the count is 0.
    */
   private Vector stats = new Vector();

   public MacroParseEvent(Object source)
   {
      super(source);
   }

   public void setStatus(boolean status) { this.status = status; }
   public boolean getStatus() { return status; }
   public void addParseStat(MacroParseStat stat) { stats.addElement(stat); }
   public Enumeration parseStats() { return stats.elements(); }
   public int getParseStatCount() { return stats.size(); }
}
