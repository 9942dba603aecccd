/*
 * Adds a Hindi layer indicator to the operator information area and leaves all other updates to
 * ScreenOIA. Updates whose type is 16777216 write "HI" or two blanks at positions 34 and 35 and
 * redraw them in customBlue on black.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

/**ScreenOIAHindi is a class to subclass ScreenOIA.
 */
public class ScreenOIAHindi extends ScreenOIA
{
 private Color indicatorColor;
 private Color indicatorBgColor;

 public ScreenOIAHindi(Screen screen, String langCountry, String keyboard)
 {
    this(screen, langCountry, keyboard, null);
 }

 public ScreenOIAHindi(Screen screen, String langCountry,
      String keyboard, ColorRemapModel model)
 {
     super(screen, langCountry, keyboard, model);
     indicatorColor = customBlue;
     indicatorBgColor = Color.black;
 }

 public void init(Screen screen)
 {
     super.init(screen);
     // Draws the indicator once at startup. The event value is 0, so it starts blank.
     update (0L, 16777216L, null);
 }

 public synchronized void update (long event,long type,String data)
 {
    // layer indicator update
    if ( (new Long(type)).intValue() == 16777216)
    {
            String indicator = "HI"; // Indicator
            // Bit 24 set in the event means the national layer is active, so the indicator is
            // shown.
            if ( (event & 0x1000000L) == 16777216L)
                insertString(indicator, 34, 35);
            else
                insertString("  ", 34, 35); // blank clear indicator

            draw(34, 35, indicatorColor, indicatorBgColor);
    }
    else
    {
        super.update(event, type, data);
    }
 }  // update()
}
