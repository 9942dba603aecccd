/*
 * Accepts only the values Session.listTextOrientations lists, shown to bean tools as choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of the bidirectional text orientation.
 */
public class TextOrientationEditor extends TagEditor
{
   public TextOrientationEditor()
   {
      super(Session.listTextOrientations());
   }
}
