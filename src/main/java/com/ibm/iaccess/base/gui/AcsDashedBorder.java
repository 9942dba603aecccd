/*
 * Paints a dashed rectangle as a Swing border, taking its insets either from a fixed Insets value
 * or from a wrapped border. For a JRadioButton with empty text, the rectangle is shrunk to the
 * button's preferred size and moved down to match the button's vertical alignment, so it hugs the
 * button instead of filling its cell.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicGraphicsUtils;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsDashedBorder implements Border
{
  /**
   * Fixed insets, returned only when no wrapped border was supplied.
   */
  private final Insets insets;
  /**
   * Wrapped border whose insets take precedence over the fixed ones; it is never painted here.
   */
  private final Border border;
  
  public AcsDashedBorder(Insets insets)
  {
    this(insets, null);
  }
  
  public AcsDashedBorder(Border border)
  {
    this(null, border);
  }
  
  /**
   * Each public constructor sets exactly one of the two fields and leaves the other null.
   */
  private AcsDashedBorder(Insets insets, Border border)
  {
    this.insets = insets;
    this.border = border;
  }
  
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    if(null != c && c instanceof JRadioButton)
    {
      JRadioButton jrb = (JRadioButton)c;
      int verticalAlignment = jrb.getVerticalAlignment();
      if(0 == jrb.getText().length())
      {
        AcsLogUtil.logFine("Altering: x = "+x+", y = "+y+", width = "+width+", height = "+height);
        // Example with height 30 and preferred height 20: CENTER gives diff 10 and half 5, so y
        // moves down 5 (a diff of 5 rounds 2.5 up to 3), while BOTTOM moves y down the full 10 and
        // any other alignment leaves y unchanged.
        if(height > c.getPreferredSize().height)
        {
          switch(verticalAlignment)
          {
            case SwingConstants.CENTER:
            {
              int diff = height - c.getPreferredSize().height;
              double halfTheDiff = ((double)diff)/2d;
              int roundedHalf = (int)Math.round(halfTheDiff);
              y += roundedHalf;
              break;
            }
            case SwingConstants.BOTTOM:
            {
              y += (height - c.getPreferredSize().height);
              break;
            }
            default:
            {
              break;
            }
          }
        }
        // The size is reset to the preferred size even when the given height was not larger, so
        // the outline never spans the full cell.
        width = c.getPreferredSize().width;
        height = c.getPreferredSize().height;
      }
    }
    
    AcsLogUtil.logFine("Final: x = "+x+", y = "+y+", width = "+width+", height = "+height);
    BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
  }
  
  
  @Override
  public Insets getBorderInsets(Component c)
  {
    return (null == border) ? insets : border.getBorderInsets(c);
  }
  
  @Override
  public boolean isBorderOpaque()
  {
    // always return false since we don't paint our on background color
    return false;
  }

}
