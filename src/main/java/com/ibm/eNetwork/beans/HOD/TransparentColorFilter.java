/*
 * Tests each pixel by its RGB value alone, without its position, so the same test can be applied
 * to the entries of an index color model.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Keeps only the pixels of one color (the text drawn); every other pixel becomes transparent,
 * so the text can be laid over what is already on the screen.
 */
public class TransparentColorFilter extends RGBImageFilter
{
   private final int keep;

   public TransparentColorFilter(Color keep)
   {
      this.keep = keep.getRGB() & 0x00ffffff;
      canFilterIndexColorModel = true;
   }

   public int filterRGB(int x, int y, int rgb)
   {
      // With black kept, pixel 0x80000000 matches and becomes opaque 0xff000000; pixel 0xffffffff
      // does not and becomes 0, fully transparent.
      return (rgb & 0x00ffffff) == keep ? rgb | 0xff000000 : 0;
   }
}
