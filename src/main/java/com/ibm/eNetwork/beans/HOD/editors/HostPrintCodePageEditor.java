/*
 * Accepts only the code pages Session.listCodePages returns for "6", shown to bean tools as
 * choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of the host code page of a printer session.
 */
public class HostPrintCodePageEditor extends TagEditor
{
   public HostPrintCodePageEditor()
   {
      super(Session.listCodePages("6"));
   }
}
