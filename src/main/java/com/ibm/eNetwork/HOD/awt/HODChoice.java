/*
 * HChoice whose add goes through addAlpha when sorted is set, and whose preferred width is fixed
 * when a positive width is given.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Dimension;

import com.ibm.eNetwork.HOD.common.gui.HChoice;

/**
 * Choice of a fixed width; with sorted set, add puts items in alphabetical order.
 */
public class HODChoice extends HChoice {

   private int width;
   private boolean sorted;

   public HODChoice() {
      this(0, false);
   }

   public HODChoice(int width, boolean sorted) {
      super();
      this.width = width;
      this.sorted = sorted;
   }

   public void add(String s) {
      if (sorted)
         addAlpha(s);
      else
         addItem(s);
   }

   public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      // A width of 0 or less, or an explicit setPreferredSize, keeps the computed width; the
      // height always comes from the superclass.
      if (width > 0 && !isPreferredSizeSet())
         d.width = width;
      return d;
   }
}
