/*
 * Wraps an AWT mouse event together with the presentation space and the screen position it
 * concerns. The coordinates, the click count and the point are all read from the wrapped event, so
 * that event must not be null.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Mouse event on the screen: type 1 = click/press, 2 = motion; component tells which part of the
 * screen was hit; row and column are the presentation space position (1-based) under the mouse.
 */
public class ScreenMouseEvent extends HODEvent
{
   private ECLPS ps;
   private int type;
   private int component;
   private MouseEvent mouseEvent;
   /**
    * With the five-argument constructor, row and col stay 0 until setPosition is called. Since 0
    * is outside the 1-based range, it stands for no position.
    */
   private int row;
   private int col;

   public ScreenMouseEvent(Object source, ECLPS ps, int type, int component, MouseEvent e)
   {
      super(source);
      this.ps = ps;
      this.type = type;
      this.component = component;
      this.mouseEvent = e;
   }

   public ScreenMouseEvent(Object source, ECLPS ps, int type, int component, MouseEvent e, int row, int col)
   {
      this(source, ps, type, component, e);
      this.row = row;
      this.col = col;
   }

   public ECLPS getPS() { return ps; }
   public int getType() { return type; }
   public int getComponent() { return component; }
   public MouseEvent getMouseEvent() { return mouseEvent; }
   /**
    * These getters, and translatePoint, read from mouseEvent and throw NullPointerException if the
    * event was built with a null MouseEvent.
    */
   public int getX() { return mouseEvent.getX(); }
   public int getY() { return mouseEvent.getY(); }
   public int getClickCount() { return mouseEvent.getClickCount(); }
   public int getRow() { return row; }
   public int getCol() { return col; }
   public void setPosition(int row, int col) { this.row = row; this.col = col; }

   /** The mouse point in the coordinates of the component that received the mouse event. */
   public Point translatePoint() { return mouseEvent.getPoint(); }
}
