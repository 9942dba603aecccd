/*
 * Holds one blinking run for the screen to redraw. init overwrites all seven fields in one call,
 * so a single instance can be filled again for each run instead of a new one being made.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * A run of blinking characters on the screen: its first position and length in the
 * presentation space, and its place in pixels (start, length across, cell size).
 */
public class BlinkField
{
   public int startX;
   public int startY;
   public int sizeX;
   public int sizeY;
   public int lenX;
   public int start;
   public int length;

   public BlinkField()
   {
   }

   public void init(int startX, int startY, int sizeX, int sizeY, int lenX, int start, int length)
   {
      this.startX = startX;
      this.startY = startY;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.lenX = lenX;
      this.start = start;
      this.length = length;
   }
}
