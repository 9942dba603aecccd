/*
 * Turns each pixel pure black or white by its brightness and keeps its alpha. Because the result
 * ignores position, the filter may be applied to a color model's table alone.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.image.RGBImageFilter;

/**
 * Turns an image into black and white for printing without color: a dark pixel becomes black,
 * a light one white (the background stays white on paper).
 */
public class BlackWhiteColorFilter extends RGBImageFilter
{
   private final boolean inverse;

   public BlackWhiteColorFilter()
   {
      this(false);
   }

   /** With inverse, light pixels (text on a dark screen) become black and dark ones white. */
   public BlackWhiteColorFilter(boolean inverse)
   {
      this.inverse = inverse;
      canFilterIndexColorModel = true;
   }

   public int filterRGB(int x, int y, int rgb)
   {
      int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
      // Weighted brightness from 0 to 255. Example: grey 0x808080 gives 128, counted as light, so
      // it becomes white; pure red gives 76, dark, so black.
      boolean light = (r * 299 + g * 587 + b * 114) / 1000 >= 128;
      boolean black = inverse ? light : !light;
      return (rgb & 0xff000000) | (black ? 0x000000 : 0xffffff);
   }
}
