/*
 * Draws a 175 by 30 label that fills its area with a background color and, when text is enabled,
 * centres a string over it in a text color. Painting goes from update into myPaint, which first
 * draws into an offscreen image and then copies that image to the screen in one drawImage call.
 * repaint(Color, Color) replaces both colors before it asks the canvas to repaint.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class ColorStatusLabel extends HCanvas
{
  private String text;
  private Color textColor;
  private Color backgroundColor;
  private boolean textEnabled = true;

  /**
   * This form leaves textColor and backgroundColor null until repaint(Color, Color) sets them; the
   * black set here is only the component background.
   */
  public ColorStatusLabel(String s)
  {
    text = s;
    setBackground(Color.black);
    setSize(175, 30);
  }

  public ColorStatusLabel(String s, Color c, Color c1)
  {
    text = s;
    textColor = c;
    backgroundColor = c1;
    setBackground(c1);
    setSize(175, 30);
  }

  public void setTextEnabled(boolean flag)
  {
    textEnabled = flag;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(175, 30);
  }

  protected void myPaint(Graphics g)
  {
    Dimension d = getSize();
    Image i = createImage(d.width, d.height);
    Graphics g1 = i.getGraphics();
    g1.setColor(backgroundColor);
    g1.fillRect(0, 0, d.width, d.height);
    if (textEnabled)
    {
      g1.setColor(textColor);
      // The position is measured with the font metrics of the screen Graphics g, while the string
      // itself is drawn through g1.
      Point p = getTextPoint(g, text);
      g1.drawString(text, p.x, p.y);
    }
    g.drawImage(i, 0, 0, null);
  }

  /**
   * Painting straight from update skips AWT's default clearing of the background, and the
   * offscreen image then replaces the whole area at once.
   */
  public void update(Graphics g)
  {
    myPaint(g);
  }

  public void repaint(Color c, Color c1)
  {
    textColor = c;
    backgroundColor = c1;
    super.repaint();
  }

  /**
   * Centres against the fixed preferred size, not the actual size. For example, a 75-pixel string
   * with ascent 12 gives x = 87 - 37 = 50 and a baseline of y = 15 + 6 = 21.
   */
  private Point getTextPoint(Graphics g, String s)
  {
    Dimension d = getPreferredSize();
    FontMetrics f = g.getFontMetrics();
    int i = d.width / 2 - f.stringWidth(s) / 2;
    int j = d.height / 2 + f.getAscent() / 2;
    return new Point(i, j);
  }
}
