/*
 * Carries the printer choice from the printer dialog to its listeners; all values are set once in
 * the constructor and only read after.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.EventObject;

/**
 * The printer picked in the printer dialog: the selection text, the printer and port, and
 * whether the system's default printer was picked.
 */
public class WinPrintSelectEvent extends EventObject
{
   private final String selection;
   private final String printer;
   private final String port;
   private final boolean defaultSelection;

   public WinPrintSelectEvent(Object source, String selection, String printer, String port, boolean defaultSelection)
   {
      super(source);
      // The strings are kept as given, without checks, so any of them may be null.
      this.selection = selection;
      this.printer = printer;
      this.port = port;
      this.defaultSelection = defaultSelection;
   }

   public String getSelection() { return selection; }
   public String getPrinter() { return printer; }
   public String getPort() { return port; }
   public boolean getDefaultSelection() { return defaultSelection; }
}
