/*
 * Maps the numeric direction codes to SwingConstants for BasicArrowButton; any code but 1, 2 or 3,
 * including 0, gives an up arrow.
 */
package com.ibm.eNetwork.HOD.awt;

import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Small button with an arrow: direction 0 up, 1 down, 2 left, 3 right.
 */
public class ArrowButton extends BasicArrowButton {

   public ArrowButton(int direction) {
      super(toSwing(direction));
   }

   private static int toSwing(int d) {
      switch (d) {
      case 1: return SwingConstants.SOUTH;
      case 2: return SwingConstants.WEST;
      case 3: return SwingConstants.EAST;
      default: return SwingConstants.NORTH;
      }
   }

   /**
    * Forwards the setFocusTraversable name to setFocusable.
    */
   public void setFocusTraversable(boolean b) {
      setFocusable(b);
   }
}
