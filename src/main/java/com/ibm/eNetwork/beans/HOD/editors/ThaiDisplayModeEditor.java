/*
 * Accepts only the values Session.listThaiDisplayModes lists, shown to bean tools as choices.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Editor of the Thai display mode (1 to 5).
 */
public class ThaiDisplayModeEditor extends TagEditor
{
   public ThaiDisplayModeEditor()
   {
      super(Session.listThaiDisplayModes());
   }
}
