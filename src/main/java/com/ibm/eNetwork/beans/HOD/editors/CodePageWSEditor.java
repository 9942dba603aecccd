/*
 * Accepts only the code pages Session.listCodePages returns for "2", shown to bean tools as
 * choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of a host code page.
 */
public class CodePageWSEditor extends TagEditor
{
   public CodePageWSEditor()
   {
      super(Session.listCodePages("2"));
   }
}
