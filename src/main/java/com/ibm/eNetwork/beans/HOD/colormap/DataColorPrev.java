/*
 * Shows a color sample as a Data entry by wrapping a ColorStatusLabel that paints text in one
 * color over another. The entry keeps its own copy of the pair of colors. Because of this copy,
 * repaint() can restore the last pair after paintGray has drawn everything gray, and
 * repaint(Color, Color) replaces the stored pair. Like other display-only entries, it reports no
 * value.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.Data;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

public class DataColorPrev extends Data
{
  private ColorStatusLabel sampleLabel;
  private Color color;
  private Color grayColor;

  public DataColorPrev(String s, String s1, Environment e, Color c, Color c1)
  {
    super(s, s1, e);
    color = c;
    grayColor = c1;
    // The sample text is the localized message; c becomes the text color and c1 the background.
    sampleLabel = new ColorStatusLabel(e.getMessage("clrmp", "KEY_CLRMAP_SAMPLE"), color, grayColor);
    sampleLabel.setFont(new Font("Dialog", Font.PLAIN, 16));
    sampleLabel.setTextEnabled(true);
  }

  public DataColorPrev(String s, String s1, Environment e, Color c)
  {
    super(s, s1, e);
    color = c;
    grayColor = c;
    // With empty text and both colors equal, the label shows a solid block of color c.
    sampleLabel = new ColorStatusLabel("", c, c);
    sampleLabel.setFont(new Font("Dialog", Font.PLAIN, 16));
    sampleLabel.setTextEnabled(true);
  }

  public void setPreferredSize(Dimension d)
  {
    sampleLabel.setPreferredSize(d);
  }

  public Dimension getPreferredSize()
  {
    return sampleLabel.getPreferredSize();
  }

  public Component getDataField()
  {
    return sampleLabel;
  }

  public void setDataFieldEnabled(boolean flag)
  {
    sampleLabel.setEnabled(flag);
  }

  public String getPreviousValue()
  {
    return null;
  }

  public String getValue()
  {
    return null;
  }

  public void setValue(String s)
  {
  }

  public void setAccessDesc(String s)
  {
  }

  /**
   * Leaves color and grayColor untouched, so a later repaint() brings back the stored pair.
   */
  public void paintGray()
  {
    sampleLabel.repaint(Color.gray, Color.gray);
  }

  public void repaint(Color c, Color c1)
  {
    color = c;
    grayColor = c1;
    sampleLabel.repaint(c, c1);
  }

  public void repaint()
  {
    sampleLabel.repaint(color, grayColor);
  }
}
