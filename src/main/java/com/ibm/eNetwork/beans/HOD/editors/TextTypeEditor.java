/*
 * Accepts only the values Session.listTextTypes lists, shown to bean tools as choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of the bidirectional text type.
 */
public class TextTypeEditor extends TagEditor
{
   public TextTypeEditor()
   {
      super(Session.listTextTypes());
   }
}
