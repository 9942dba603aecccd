package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import java.awt.Graphics;
import java.awt.Point;

/**
 Interface DbuToolTipElement provides a standard set of methods that any
 element that is to be drawn in a tool tip implements
 in order to handle drawing itself.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface DbuToolTipElement
{
  /**
   Gets the element's width.
   @return the width
   */
  public int getWidth();
  /**
   Gets the element's height.
   @return the height
   */
  public int getHeight();
  /**
     Draws this instance
     @param graphics the graphics to paint
     @param maxWidth the maximum Width available
     @param currPoint - the point currently being drawn
     */
  public void drawElement(Graphics graphics, int maxWidth, Point currPoint);
}  // end of interface DbuToolTipElement
