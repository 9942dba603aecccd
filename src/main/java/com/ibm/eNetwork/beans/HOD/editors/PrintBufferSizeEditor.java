/*
 * Accepts only one of four buffer sizes, stored as text; any other text makes setAsText throw.
 */
package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of the buffer size of a 3270 printer session (it selects the printer model).
 */
public class PrintBufferSizeEditor extends TagEditor
{
   public PrintBufferSizeEditor()
   {
      super(new String[] { "1920", "2560", "3440", "3564" });
   }
}
