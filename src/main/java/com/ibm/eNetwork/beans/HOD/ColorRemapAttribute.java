/*
 * Holds one setting's label, property key and packed default color, all fixed at construction; the
 * color models build arrays of these, one array per category.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * One color setting of a color remap category: its display name, the property it is saved
 * under and its default color (foreground and background packed as ColorRemapModel.toRGB does).
 */
public class ColorRemapAttribute
{
   private final String name;
   private final String propertyName;
   private final long defaultColor;

   public ColorRemapAttribute(String name, String propertyName, long defaultColor)
   {
      this.name = name;
      this.propertyName = propertyName;
      this.defaultColor = defaultColor;
   }

   public String getName() { return name; }
   public String getPropertyName() { return propertyName; }
   public long getDefaultColor() { return defaultColor; }

   /**
    * Returning the name lets a list of attributes show their labels.
    */
   public String toString() { return name; }
}
