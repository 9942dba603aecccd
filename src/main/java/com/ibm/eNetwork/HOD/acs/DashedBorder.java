/*
 * A Swing border that paints a white one-pixel rectangle and then a black dashed rectangle over
 * the same bounds. A flag can zero its left and right insets.
 */
package com.ibm.eNetwork.HOD.acs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Select dashed border.
 */
@Copyright(Copyright.COPYRIGHT)
public class DashedBorder extends AbstractBorder {
  private boolean noBorder = false;
  
  protected DashedBorder() {
    super();
  }
  
  protected DashedBorder(boolean noBorder) {
    super();
    this.noBorder = noBorder;
  }
  
  /** {@inheritDoc} */
  @Override
  public Insets getBorderInsets(Component c) {
    // With noBorder set, the left and right insets are zero, so content can use the full width;
    // top and bottom keep one pixel.
    if (noBorder)
      return (new Insets(1, 0, 1, 0));
    else
      return (new Insets(1, 1, 1, 1));
  }
  
  /** {@inheritDoc} */
  @Override
  public boolean isBorderOpaque() {
    return true;
  }
  
  /** {@inheritDoc} */
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    try {
      // The caller's color is restored afterwards so later painting is unaffected.
      Color oldColor = g.getColor();
      
      g.setColor(Color.WHITE);
      // The white underlay fills the gaps between dashes.
      g.drawRect(x, y, width - 1, height - 1);
      
      g.setColor(Color.BLACK);
      BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
      g.setColor(oldColor);
    } catch (Throwable t) {
      LogUtility.logSevere(t);
    }
  }
}
