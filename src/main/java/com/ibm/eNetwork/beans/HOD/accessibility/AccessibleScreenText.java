/*
 * Makes the host screen text component report itself to assistive technology as a text area whose
 * description is the whole presentation space. getAccessibleContext builds one accessible context
 * on its first call and caches it. Each time a reader asks for the description, screenText reads
 * the presentation space row by row, so the text follows the screen as it is at that moment.
 * screenText is package-visible so that other screen text classes can share it.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/**
 * The screen text used when screen reader support is on: it describes itself to assistive
 * technology as a text area whose description is the text of the screen.
 */
public class AccessibleScreenText extends ScreenText
{
   public AccessibleScreenText(Screen screen, Component component)
   {
      super(screen, component);
   }

   public AccessibleScreenText(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
   {
      super(screen, component, colorRemapModel, blinkRemapModel);
   }

   /** The text of the presentation space, a line per row. */
   static String screenText(ECLPS ps)
   {
      // Without a presentation space the description is empty text rather than an error.
      if (ps == null)
         return "";
      int rows = ps.GetSizeRows(), cols = ps.GetSizeCols();
      // Leaves room for every cell plus one newline per row: 24 rows of 80 columns reserve 24 * 81
      // = 1944 chars.
      StringBuilder sb = new StringBuilder(rows * (cols + 1));
      char[] line = new char[cols + 1];
      // Rows and columns are 1-based here, and each call asks for a full row starting at column 1.
      for (int r = 1; r <= rows; r++) {
         try {
            int n = ps.GetString(line, 0, r, 1, cols);
            // The count from GetString is clamped to 0..cols, so a negative or oversized count
            // cannot index outside the buffer. NUL chars become spaces.
            sb.append(new String(line, 0, Math.max(0, Math.min(n, cols))).replace('\0', ' '));
         } catch (ECLErr e) {
            // A failing row ends the read: if row 5 fails, the text holds rows 1 to 4, each closed
            // by a newline.
            break;
         }
         sb.append('\n');
      }
      return sb.toString();
   }

   public AccessibleContext getAccessibleContext()
   {
      // Built once into the inherited field, so later calls return the same context object.
      if (accessibleContext == null) {
         accessibleContext = new AccessibleJPanel()
         {
            public AccessibleRole getAccessibleRole()
            {
               return AccessibleRole.TEXT;
            }

            public String getAccessibleDescription()
            {
               // Rebuilt from the inherited ps on every call, so a reader gets the screen as it is
               // when it asks.
               return screenText(ps);
            }
         };
      }
      return accessibleContext;
   }
}
