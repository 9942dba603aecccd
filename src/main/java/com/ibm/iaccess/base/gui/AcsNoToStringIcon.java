/*
 * Forwards painting and sizing to a wrapped icon while reporting empty text. A null icon makes it
 * an empty placeholder.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Wraps an icon so that its toString gives no text: renderers and accessibility code that turn
 * values into text then show nothing for the icon (an ImageIcon would give its file name).
 */
@Copyright()
public class AcsNoToStringIcon implements Icon
{
  private final Icon m_icon;

  public AcsNoToStringIcon(Icon icon)
  {
    m_icon = icon;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    // With a null icon nothing is painted, and both width and height report 0.
    if (null != m_icon)
      m_icon.paintIcon(c, g, x, y);
  }

  @Override
  public int getIconWidth()
  {
    return null == m_icon ? 0 : m_icon.getIconWidth();
  }

  @Override
  public int getIconHeight()
  {
    return null == m_icon ? 0 : m_icon.getIconHeight();
  }

  @Override
  public String toString()
  {
    // Gives the same empty text whatever icon is wrapped, including none.
    return ""; //$NON-NLS-1$
  }
}
