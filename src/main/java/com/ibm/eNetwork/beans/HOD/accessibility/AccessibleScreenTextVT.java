/*
 * Gives the VT screen text the same accessible face as the other screen text. The accessible
 * context is built lazily, cached and given the role TEXT. Its description is produced by
 * AccessibleScreenText.screenText from the current presentation space each time it is requested.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenTextVT;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/** The VT screen text used when screen reader support is on (see AccessibleScreenText). */
public class AccessibleScreenTextVT extends ScreenTextVT
{
   public AccessibleScreenTextVT(Screen screen, Component component)
   {
      super(screen, component);
   }

   public AccessibleScreenTextVT(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
   {
      super(screen, component, colorRemapModel, blinkRemapModel);
   }

   public AccessibleContext getAccessibleContext()
   {
      // Created on the first request only; the same context is returned afterwards.
      if (accessibleContext == null) {
         accessibleContext = new AccessibleJPanel()
         {
            public AccessibleRole getAccessibleRole()
            {
               return AccessibleRole.TEXT;
            }

            public String getAccessibleDescription()
            {
               // Shares the row-by-row reader, so both kinds of screen describe themselves
               // identically, one line per row.
               return AccessibleScreenText.screenText(ps);
            }
         };
      }
      return accessibleContext;
   }
}
