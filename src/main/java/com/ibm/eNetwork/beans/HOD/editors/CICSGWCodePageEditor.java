/*
 * Accepts only the code pages that Session.listCICSGWCodePages lists, which bean tools show as
 * choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of the code page of the CICS gateway.
 */
public class CICSGWCodePageEditor extends TagEditor
{
   public CICSGWCodePageEditor()
   {
      super(Session.listCICSGWCodePages());
   }
}
