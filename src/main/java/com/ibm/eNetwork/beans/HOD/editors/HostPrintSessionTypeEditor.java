/*
 * Restricts the printer session type to the text "5" or "6"; any other text makes setAsText throw.
 */
package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the type of a printer session: 5 = 3270 printer, 6 = 5250 printer.
 */
public class HostPrintSessionTypeEditor extends TagEditor
{
   public HostPrintSessionTypeEditor()
   {
      super(new String[] { "5", "6" });
   }
}
