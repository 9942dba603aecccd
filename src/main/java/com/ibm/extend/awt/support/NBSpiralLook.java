package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.Notebook;

import java.awt.Graphics;

/**
 * Represents a notebook look with a spiral binding drawn along its edge.
 */
public class NBSpiralLook extends NBOS2Look
{
   /**
   The license
   */
   private static String licenseText =
   "\r\n\r\nLicensed Materials - Property of Acme.\r\n"
      +"(C) Copyright Acme Corporation 1997\r\n"
      +"All Rights Reserved US Government Users Restricted Rights -\r\n"
      +"Use, duplication or disclosure\r\n"
      +"restricted by GSA ADP Schedule Contract\r\n"
      +"with Acme Corp.\r\n\r\n";




  /**
   * Form a new Spiral Look.
   */
    public NBSpiralLook(Notebook which)
  {
    super(which);
  }

  /**
   * Draws a spiral binder-like mark on the edge of the notebook.
   * Horizontal or vertical variations are handled by reversing axes.
   * Assumes surface is unified with typical colorHighlight backgound,
   * from which three-d shadows are formed to imply impression.
   */
  @Override
  protected void drawVerticalSpiral(Graphics g, int top, int bottom)
  {
    final int segSize = 16;
    // Each link takes 16 pixels; a leftover part shorter than 16 gets no link. Example: a span of
    // 100 gives 6 links and 4 spare pixels, so the first link starts at top + 2 + 2 = top + 4.
    int reqLinks = (bottom-top+1)/segSize;
    //Center the links in the available length
    int top0 = top + ((bottom-top+1)%segSize)/2 + 2;
    
    for(int seg=0; seg<reqLinks;seg++)
      {
	drawVerticalSegment(g,top0);
	top0 += segSize;
      }

  } //drawVerticalSpiral() method

  /**
   * Draws one link of the chain in the stack of chains.
   */
  private void drawVerticalSegment(Graphics g, int top)
  {
    //Hightlight at full length for all links
    g.setColor(HSystemColor.controlLtHighlight);
    // x runs from 0 to 16, the strip left free by the 8-pixel page indent in orientation 2.
    g.drawLine(1,top+4,13,top+4);
    g.drawLine(1,top+8,13,top+8);
    //Round corners
    g.drawLine(0,top+5,0,top+5);
    g.drawLine(0,top+9,0,top+9);


    //Shadow dark inside edges and back is shorter than this
    //to make room for the shading from flop-over segment on bottom
    g.setColor(HSystemColor.control);
    // The dark shading lines are drawn after the highlight lines so they cover them where they
    // overlap.
    g.drawLine(1,top+5,14,top+5);
    g.drawLine(1,top+9,14,top+9);
    //Round corners
    g.drawLine(14,top+4,14,top+4);
    g.drawLine(14,top+8,14,top+8);

    g.setColor( HSystemColor.controlDkShadow);
    //top edge
    g.drawLine(10,top+3,15,top+3);

    g.drawLine(1,top+6,16,top+6);
    //part between
    g.drawLine(8,top+7,16,top+7);
    g.drawLine(1,top+11,16,top+11);
    //bottom edge
    g.drawLine(10,top+12,15,top+12);

    //right edge with depth
    g.drawLine(16,top+4,16,top+11);
    g.drawLine(15,top+4,15,top+11);

    return;
  } //drawVerticalSegment() method


  /**
   * Draws a spiral binder-like mark on the edge of the notebook.
   * Horizontal or vertical variations are handled by reversing axes.
   * Assumes surface is unified with typical colorHighlight backgound,
   * from which three-d shadows are formed to imply impression.
   */
  @Override
  protected void drawHorizontalSpiral(Graphics g, int left, int right)
  {
    final int segSize = 16;
    // The same sizing as the vertical case with the axes swapped; links are placed from left plus
    // the centring offset.
    int reqLinks = (right-left+1)/segSize;
    //Center the links in the available length
    int left0 = left + ((right-left+1)%segSize)/2 + 2;
    
    for(int seg=0; seg<reqLinks;seg++)
      {
	drawHorizontalSegment(g,left0);
	left0 += segSize;
      }
  } //drawHorizontalSpiral() method


  /**
   * Draws one link of the chain in the stack of chains.
   */
  private void drawHorizontalSegment(Graphics g, int left)
  {
    //Hightlight at full length for all links
    g.setColor(HSystemColor.controlLtHighlight);
    // y runs from 0 to 16, within the 8-pixel top margin and spiral band used in orientation 3.
    g.drawLine(left+4,1,left+4,13);
    g.drawLine(left+8,1,left+8,13);
    //Round corners
    g.drawLine(left+5,0,left+5,0);
    g.drawLine(left+9,0,left+9,0);


    //Shadow dark inside edges and back is shorter than this
    //to make room for the shading from flop-over segment on bottom
    g.setColor(HSystemColor.control);
    g.drawLine(left+5,1,left+5,14);
    g.drawLine(left+9,1,left+9,14);
    //Round corners
    g.drawLine(left+4,14,left+4,14);
    g.drawLine(left+8,14,left+8,14);

    g.setColor( HSystemColor.controlDkShadow);
    //left edge
    g.drawLine(left+3,10,left+3,15);

    g.drawLine(left+6,1,left+6,16);
    //part between
    g.drawLine(left+7,8,left+7,16);
    g.drawLine(left+11,1,left+11,16);
    //right edge
    g.drawLine(left+12,10,left+12,15);

    //bottom edge with depth
    g.drawLine(left+4,16,left+11,16);
    g.drawLine(left+4,15,left+11,15);

    return;
  } //drawHorizontalSegment() method


} //class NBSpiralLook definition
