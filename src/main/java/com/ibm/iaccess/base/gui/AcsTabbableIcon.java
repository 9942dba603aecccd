package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * A button with a different set of properties than normal - one that you might expose tabbing to if it's
 * in a tabbable component that's not just an entire tabbed pane. Bordered when focused, like you might
 * want if you're adding one to a tabbed pane as an icon.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsTabbableIcon extends JButton
{

  /**
   * Border that paints a line only while the button owns the focus and border painting is enabled.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class LineIfSelectedBorder implements Border
  {
    private final LineBorder m_painter;

    public LineIfSelectedBorder()
    {
      // Line colour is a plain label's background darkened by 55, so it follows the current look
      // and feel.
      m_painter = new LineBorder(AcsGuiUtils.getDarkenedColor(new JLabel().getBackground(), 55), 1); 
    }

    @Override
    public Insets getBorderInsets(Component _inC)
    {
      // Insets are reserved even when no line is drawn, so the button keeps the same size whether
      // or not it has focus.
      return m_painter.getBorderInsets(_inC);
    }

    @Override
    public boolean isBorderOpaque()
    {
      return m_painter.isBorderOpaque();
    }

    @Override
    public void paintBorder(Component _inC, Graphics _inG, int _inX, int _inY, int _inWidth, int _inHeight)
    {
      // The line is drawn only while the button has focus and border painting is on;
      // setBorderPainted(false) hides it.
      boolean doIt = _inC.isFocusOwner() && AcsTabbableIcon.this.isBorderPainted();
      if (doIt)
      {
        m_painter.paintBorder(_inC, _inG, _inX, _inY, _inWidth, _inHeight);
      }
    }
  }

  private static final long serialVersionUID = 1L;

  public AcsTabbableIcon(Icon _inIcon)
  {
    setIcon(_inIcon);
    // The focus cue comes from the border instead of the look and feel's focus rectangle.
    setFocusPainted(false);
    setBorder(new LineIfSelectedBorder());
    setOpaque(false);
    // Without fill and opacity only the icon shows, so the button blends into the tab header.
    setContentAreaFilled(false);
  }

}
