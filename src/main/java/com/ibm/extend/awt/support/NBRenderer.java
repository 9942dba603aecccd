package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.Notebook;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Contains the rendering information for the default look of the Notebook
 * component.
 */
public abstract class NBRenderer
{
  /**
   * The license
   */
  private static String licenseText =
    "\r\n\r\nLicensed Materials - Property of Acme.\r\n"
    +"(C) Copyright Acme Corporation 1997.\r\n"
    +"All Rights Reserved US Government Users Restricted Rights -\r\n"
    +"Use, duplication or disclosure\r\n"
    +"restricted by GSA ADP Schedule Contract\r\n"
    +"with Acme Corp.\r\n\r\n";




  /**
  Id for the left button.
  */

  public static final int Left_Button = 1;
  /**
  Id for the right button.
  */
  public static final int Right_Button = 2;

  //The tab that should be drawn at the current station
  protected int     firstTab = 0;

  //The text rendered on the status record line
  protected String      statusText = null;

  //The text rendered next to the scroll buttons
  protected String      pagingText = null;

  //Used to draw the scroll buttons
  protected boolean       leftButtonEnabled = false;
  /**
   * Buttons start disabled until setButtonState enables them.
   */
  protected boolean       rightButtonEnabled = false;

  //The dimensions of the frame, above the status area,
  //the enclosed and displayable client area is defined by
  //subtracting these dimensions from the notebook's size
  protected Insets    insets = null;

  /**
   * Every parent call in this class assumes parent is not null.
   */
  protected Notebook parent = null;


  /**
   * Creates a new renderer.
   */
  protected NBRenderer(Notebook parent)
  {
    this.parent = parent;
  }


  /**
   * Checks for side types supported for tabs.
   */
  public static boolean isSideSupportedForTabs(int orientation)
  {
    // The base look supports tabs on no side; subclasses hide this static method with their own.
    return false;
  } //isSideSupportedForTabs() method


  /**
   * Gets the space taken up by the look's surrounding information.
   */
  public abstract Insets getInsets(FontMetrics fm);

  /**
   * Paints the look to the given graphics context with the given font
   * metrics and window size.
   */
  public abstract void paintTheLook(Graphics g, FontMetrics fm, Dimension size);

  /**
   * Gets the maximum width of the tabs.
   */
  protected int getMaximumWidth(FontMetrics fm) 
  {
    Object[] tabs = parent.getTabList();
    int   maxWidth = 0;

    // With a null tab list the width is 0, so no space is reserved for tabs.
    if (tabs != null)
      {
	for(int cnt=0;cnt<tabs.length;cnt++)
	  {
	    // Four spaces of padding are added to the widest label.
	    maxWidth = Math.max(maxWidth, Utilities.itemWidth(fm, tabs[cnt], parent)+fm.stringWidth("    "));
	  }
      }
    return maxWidth;
  } //getMaximumWidth() method

  /**
   * The drawing helper for all the arrow buttons.
   */
  protected void drawArrowFrame(Graphics g, int thisLeft, int thisTop, int height)
  {
    g.setColor(HSystemColor.control);
    // A raised 3D frame two pixels deep: light on the top and left edges, dark on the bottom and
    // right edges.
    g.fillRect(thisLeft, thisTop, height, height);
    g.setColor(HSystemColor.controlLtHighlight);

    g.drawLine(thisLeft , thisTop, thisLeft + height - 1, thisTop);
    g.drawLine(thisLeft , thisTop, thisLeft, thisTop+ height- 1);

    g.drawLine(thisLeft + 1 , thisTop + 1, thisLeft + height - 2, thisTop + 1);
    g.drawLine(thisLeft + 1 , thisTop + 1, thisLeft + 1, thisTop + height - 2);

    g.setColor(HSystemColor.controlDkShadow);
    g.drawLine(thisLeft + 2 , thisTop + height - 2, thisLeft + height - 1,
			       thisTop + height - 2);
    g.drawLine(thisLeft + 1, thisTop + height - 1,
		thisLeft + height - 1, thisTop + height - 1);

    g.drawLine(thisLeft + height - 2 , thisTop + 2, thisLeft + height - 2,
			           thisTop + height - 1);
    g.drawLine(thisLeft + height - 1, thisTop + 1,
		thisLeft + height - 1, thisTop + height - 1);
  } //drawArrowFrame() method

  /**
   * The drawing helper for disabled arrow buttons.
   */
  protected void drawDisabledArrowFrame(Graphics g, int thisLeft, int thisTop, int height)
  {
    g.setColor(HSystemColor.control);
    // The flat disabled look uses the dark shadow on all edges, with no highlight.
    g.fillRect(thisLeft, thisTop, height, height);
    g.setColor(HSystemColor.controlDkShadow);

    g.drawLine(thisLeft , thisTop, thisLeft + height - 1, thisTop);
    g.drawLine(thisLeft , thisTop, thisLeft, thisTop+ height- 1);

    g.drawLine(thisLeft + 1 , thisTop + height - 1, thisLeft + height-1,
			           thisTop + height - 1);
    g.drawLine(thisLeft + height - 1, thisTop + 1,
		thisLeft + height - 1, thisTop + height - 1);
  } //drawDisabledArrowFrame() method

  /**
   * Moves the first scrolling tab by the given number of tabs.
   */
  public void doTabScroll(int tabCount)
  {
    //Assumes boundary checks are handled outside this class
    firstTab += tabCount;
  } //doTabScroll() method

  /**
   * Tells whether the look supports the status line
   */
  public boolean isStatusLineSupported()
  {
    return true;
  } //isStatusLineSupported() method

  /**
   * Sets the text to appear on the status line.
   */
  public void setStatusText(String theText)
  {
    // This does not repaint; the caller must recompute and repaint for the text to appear.
    statusText = theText;
    //A ReCalc is needed in order to repaint
    //so this method is just utility
  } //setStatusText()

  /**
   * Gets the status line text.
   */
  public String getStatusText()
  {
    return statusText;
  } //getStatusText() method

  /**
   * Sets the text to appear next to the scroll buttons.
   */
  public void setPagingText(String theText)
  {
    pagingText = theText;
    //A ReCalc is needed in order to repaint
    //so this method is just utility
  } //setPagingText()

  /**
   * Sets the state of the Left or Right button.  Assumes this button's
   * paint flags will be set externally.
   */
  public void setButtonState(int button, boolean newState)
  {
    // Only Left_Button and Right_Button are accepted; any other id throws and changes no state.
    switch (button)
      {
      case NBRenderer.Left_Button :
	leftButtonEnabled = newState;
	break;

      case NBRenderer.Right_Button :
	rightButtonEnabled = newState;
	break;

      default:
	 throw new IllegalArgumentException("Bad button number specified");
      }
  } //setButtonState() method

} //class NBRenderer definition
