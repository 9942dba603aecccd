/*
 * Pairs a label with its attribute array. getAttributes returns that same array, so a change made
 * through it changes the category.
 */
package com.ibm.eNetwork.beans.HOD;

/** A named group of color settings (field colors, indicator colors ...). */
public class ColorRemapCategory
{
   private final String name;
   private final ColorRemapAttribute[] attributes;

   public ColorRemapCategory(String name, ColorRemapAttribute[] attributes)
   {
      this.name = name;
      this.attributes = attributes;
   }

   public String getName() { return name; }
   public ColorRemapAttribute[] getAttributes() { return attributes; }

   public String toString() { return name; }
}
