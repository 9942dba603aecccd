/*
 * Wraps a ColorBar as a Data entry, with an optional image button as its third component, so the
 * bar can sit in a data panel row. It holds no string value: getValue and getPreviousValue return
 * null, and setValue, setAccessDesc and setPreferredSize do nothing. Its only live state is the
 * bar's enabled state and its size.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataImageButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

public class DataColorBar extends Data
{
  private ColorBar cB;
  private DataImageButton button;

  public DataColorBar(String s, String s1, Environment e, Color c, boolean flag, String s2)
  {
    // Passes no image button, so getThirdComponent returns null for entries built this way.
    this(s, s1, e, c, flag, s2, null);
  }

  public DataColorBar(String s, String s1, Environment e, Color c, boolean flag, String s2, DataImageButton imageButton)
  {
    super(s, s1, e, s2);
    button = imageButton;
    cB = ColorBar.createInstance(c);
    // The flag is handed to the bar through setFgBar.
    cB.setFgBar(flag);
  }

  public void setPreferredSize(Dimension d)
  {
  }

  public Dimension getPreferredSize()
  {
    return cB.getPreferredSize();
  }

  public Component getDataField()
  {
    return cB;
  }

  public void setDataFieldEnabled(boolean flag)
  {
    cB.setEnabled(flag);
  }

  public String getPreviousValue()
  {
    return null;
  }

  public Component getThirdComponent()
  {
  	return button != null ? button.getButton() : null;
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
   * Keeps the Data base, the bar and, when one exists, the button in the same enabled state.
   */
  public void setEnabled(boolean flag)
  {
    super.setEnabled(flag);
    cB.setEnabled(flag);
    if (button != null)
      button.setEnabled(flag);
  }
}
