/*
 * Gives VT sessions their own screen-text type; both constructors pass their arguments straight to
 * ScreenText and add nothing else.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Component;

/**
 * Screen text of VT sessions.
 */
public class ScreenTextVT extends ScreenText
{
   public ScreenTextVT(Screen screen, Component component)
   {
      super(screen, component);
   }

   public ScreenTextVT(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
   {
      super(screen, component, colorRemapModel, blinkRemapModel);
   }
}
