/*
 * Converts an AWT color to a Windows COLORREF by moving red to the low byte and blue to the third
 * byte.
 */
package com.ibm.eNetwork.beans.HOD.accessibility;

import java.awt.Color;

/** Helpers of the screen reader support. */
public class MSAAUtil
{
   private MSAAUtil()
   {
   }

   /** The color as a Windows COLORREF: 0x00BBGGRR. */
   public static int win32RGB(Color c)
   {
      // Red 0x12, green 0x34 and blue 0x56 give 0x563412; alpha is dropped.
      return (c.getBlue() << 16) | (c.getGreen() << 8) | c.getRed();
   }
}
