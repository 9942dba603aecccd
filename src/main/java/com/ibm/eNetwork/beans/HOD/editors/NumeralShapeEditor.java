/*
 * Accepts only the values Session.listNumeralShapes lists, shown to bean tools as choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of the shape of numerals in bidirectional sessions.
 */
public class NumeralShapeEditor extends TagEditor
{
   public NumeralShapeEditor()
   {
      super(Session.listNumeralShapes());
   }
}
