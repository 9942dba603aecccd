/*
 * Adds nothing of its own: both constructors pass their arguments to ScreenText, and the second
 * also hands on the color and blink remap models.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import java.awt.Component;

/**
 * Screen text of sessions with double byte (DBCS) code pages: a DBCS character takes two cells.
 */
public class ScreenTextDBCS extends ScreenText
{
   public ScreenTextDBCS(Screen screen, Component component)
   {
      super(screen, component);
   }

   public ScreenTextDBCS(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
   {
      super(screen, component, colorRemapModel, blinkRemapModel);
   }
}
