/*
 * A type-safe enumeration with three fixed instances. The private constructor prevents any others,
 * so instances can be compared with ==, and toString gives the constant's name.
 */
package com.ibm.webrunner.widget;

/**
 * Horizontal alignment of a column's text.
 */
public final class Alignment {

   public static final Alignment LEFT = new Alignment("LEFT");
   public static final Alignment CENTER = new Alignment("CENTER");
   public static final Alignment RIGHT = new Alignment("RIGHT");

   private final String name;

   private Alignment(String name) {
      this.name = name;
   }

   public String toString() {
      return name;
   }
}
