/*
 * After FlowLayout has placed its rows from the top, finds the vertical span of the visible
 * children. It then moves every child by the same amount so that span is centred between the top
 * and bottom insets.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Flow layout that also centres its row vertically in the container.
 */
public class CenterLayout extends FlowLayout {

   public CenterLayout() {
      super(FlowLayout.CENTER);
   }

   public CenterLayout(int align) {
      super(align);
   }

   public void layoutContainer(Container target) {
      super.layoutContainer(target);
      // Holds the tree lock while reading and moving children, so the child list does not change
      // in between.
      synchronized (target.getTreeLock()) {
         Insets in = target.getInsets();
         int top = Integer.MAX_VALUE, bottom = 0;
         int n = target.getComponentCount();
         for (int i = 0; i < n; i++) {
            Component c = target.getComponent(i);
            if (!c.isVisible())
               continue;
            top = Math.min(top, c.getY());
            bottom = Math.max(bottom, c.getY() + c.getHeight());
         }
         // No visible child means there is nothing to centre.
         if (top == Integer.MAX_VALUE)
            return;
         // Example: height 100, no insets, children spanning y 5..35 give free 70 and shift 0 + 35
         // - 5 = 30, so the span ends at 35..65. Content taller than the space gives a negative
         // free, and the span starts above the top inset.
         int free = target.getHeight() - in.top - in.bottom - (bottom - top);
         int shift = in.top + free / 2 - top;
         // Every child, visible or not, gets the same shift so the rows keep their relative
         // places.
         for (int i = 0; i < n; i++) {
            Component c = target.getComponent(i);
            c.setLocation(c.getX(), c.getY() + shift);
         }
      }
   }

   public Dimension minimumLayoutSize(Container target) {
      return super.minimumLayoutSize(target);
   }
}
