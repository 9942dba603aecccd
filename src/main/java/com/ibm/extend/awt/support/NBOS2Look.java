package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.extend.awt.Notebook;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

/**
 * Contains the rendering information for the OS/2-style look of the Notebook
 * component.
 */
public class NBOS2Look extends NBRenderer {
  /**
   * The license
   */
  private static String licenseText =
    "\r\n\r\nLicensed Materials - Property of Acme.\r\n"
      + "(C) Copyright Acme Corporation 1997\r\n"
      + "All Rights Reserved US Government Users Restricted Rights -\r\n"
      + "Use, duplication or disclosure\r\n"
      + "restricted by GSA ADP Schedule Contract\r\n"
      + "with Acme Corp.\r\n\r\n";

  /**
   * Creates a new OS/2 look for the given notebook.
   */
  protected NBOS2Look(Notebook parent) {
    super(parent);
  }

  /**
   * Checks for side types supported for tabs.
   */
  public static boolean isSideSupportedForTabs(int orientation) {
    // Orientation 2 puts the tabs down the right side and 3 puts them across the bottom; every
    // other value has no tabs in this look.
    return (orientation == 2 || orientation == 3);
  } //isSideSupportedForTabs() method
  /*
   |===================================================================
   |                       Public/Friendly Methods
   |===================================================================
   */
  /**
   * Computes the space taken up by the frame, the tabs and the status line
   * for the current orientation.
   */
  @Override
  public Insets getInsets(FontMetrics fm) {
    int orientation = parent.getOrientation();
    // Top and left are 22 to leave room for the spiral, except on the side where the tabs sit;
    // bottom and right start at 21 for the stepped shadow.
    insets = new Insets(
      (orientation == 2 ? 4 : 22),
      (orientation == 3 ? 4 : 22),
      21,
      21);
    switch (orientation) {
      case 2 :
        //Calculate the space used by the tabs
        insets.right = getMaximumWidth(fm) + 20;
        break;

      case 3 :
        //Reserve some space at the bottom, too
        insets.bottom = Utilities.lineHeight(fm, parent.getTabList(), parent) + 27;
        break;

      default :
        break;
    }
    // The stored insets exclude the status line, because paintTheLook measures the page frame from
    // them; only the returned copy adds one text line to the bottom.
    return new Insets(
      insets.top,
      insets.left,
      insets.bottom + fm.getHeight(),
      insets.right);
  } //getInsets() method

  /**
   * Paints the whole space allocated to the notebook.
   */
  @Override
  public void paintTheLook(Graphics g, FontMetrics fm, Dimension size) {
    int orientation = parent.getOrientation();

    //Allocate room for the spiral markings
    int left = (orientation == 2 ? 8 : 2);
    int top = (orientation == 2 ? 2 : 8);
    // This relies on getInsets having run first, since it fills the shared insets field; otherwise
    // insets is null here.
    int right = size.width - insets.right;
    int bottom = size.height - insets.bottom;
    int lHeight = fm.getHeight();

    g.setColor(HSystemColor.control);
    g.fillRect(left, top, (right - left) + 1, (bottom - top) + 1);
    g.setColor(HSystemColor.controlDkShadow);
    g
      .drawLine(
        left,
        top,
        right,
        top); //May want to make small increases to L & R line length to match segments spiral's length.
    g.drawLine(right, top, right, bottom);
    g.drawLine(right, bottom, left, bottom);
    g.drawLine(left, bottom, left, top);

    //Drop back into the typical 3d shadews
    for (int d = 1; d < 7; d++) {
      // Each pass draws one 3-pixel step of the page-edge stack, dOff for this page and OdOff for
      // the one before it; six passes give an 18-pixel stack, e.g. d = 6 gives dOff 18 and OdOff
      // 15.
      int dOff = 3 * d;
      int OdOff = 3 * (d - 1);

      g.setColor(HSystemColor.control);

      g.drawLine(left + dOff + 1, bottom + OdOff + 1, right + dOff - 1, bottom + OdOff + 1);
      g.drawLine(right + OdOff + 1, bottom + OdOff + 1, right + OdOff + 1, top + dOff + 1);

      g.drawLine(left + dOff + 1, bottom + OdOff + 2, right + dOff - 1, bottom + OdOff + 2);
      g.drawLine(right + OdOff + 2, bottom + OdOff + 1, right + OdOff + 2, top + dOff + 1);

      g.setColor(HSystemColor.controlDkShadow);

      g.drawLine(left + dOff, bottom + OdOff, left + dOff, bottom + dOff);
      g.drawLine(left + dOff, bottom + dOff, right + dOff, bottom + dOff);
      g.drawLine(right + dOff, bottom + dOff, right + dOff, top + dOff);
      g.drawLine(right + dOff, top + dOff, right + OdOff, top + dOff);
    }
    //Specify the shadow for this notebook frame
    g.setColor(HSystemColor.controlDkShadow);

    // The outer shadow sits one pixel past the last step, which is 18 pixels out.
    g.drawLine(left + 18, bottom + 19, right + 19, bottom + 19);
    g.drawLine(right + 19, bottom + 19, right + 19, top + 18);

    //Draw arrow buttons
    if (leftButtonEnabled) {
      // Both arrow buttons are placed one and two line heights left of the frame's right edge;
      // drawLeftArrowButton adds one line height to the y it is given, so passing bottom -
      // 2*lHeight lands at bottom - lHeight.
      drawLeftArrowButton(
        g,
        fm,
        new Point(right - lHeight * 2, bottom - lHeight * 2),
        3);
    } else {
      // A disabled button takes the final position directly, because drawDisabledArrowFrame makes
      // no y adjustment.
      drawDisabledArrowFrame(g, right - lHeight * 2, bottom - lHeight, lHeight);
    }
    if (rightButtonEnabled) {
      drawRightArrowButton(
        g,
        fm,
        new Point(right - lHeight, bottom - lHeight * 2),
        4);
    } else {
      drawDisabledArrowFrame(g, right - lHeight, bottom - lHeight, lHeight);
    }

    // Draw the page view status string if any
    if (statusText != null) {
      g.drawString(
        statusText,
        parent.getOrientation() == 2 ? 24 : 8,
        Utilities.baseLineFromBottom(fm, bottom, lHeight));
    }
    if (pagingText != null) {
      g.drawString(
        pagingText,
        right - lHeight * 2 - fm.stringWidth(pagingText + " "),
        Utilities.baseLineFromBottom(fm, bottom, lHeight));
    }

    //Draw spiral/rule, Respond to view orientation
    switch (orientation) {
      case 2 :
        //Add the bind across the back of the book
        drawVerticalSpiral(g, top, bottom);
        if (parent.getTabList() != null) {
          // In orientation 2 the tabs start 18 below the page top, past the stacked page edges.
          drawTabs(g, fm, new Point(right, top + 18));
        }
        break;

      case 3 :
        //Add the bind across the back of the book
        drawHorizontalSpiral(g, left, right);
        if (parent.getTabList() != null) {
          drawTabs(g, fm, new Point(left + 18, bottom));
        }
        break;

      default :
        break;
    }
  } //paintTheLook() method

  /**
   * Draws nothing here; overridden by looks that draw a spiral.
   */
  protected void drawVerticalSpiral(Graphics g, int theTop, int bottom) {
  } // drawVerticalSpiral() method

  /**
   * Draws nothing here; overridden by looks that draw a spiral.
   */
  protected void drawHorizontalSpiral(Graphics g, int left, int right) {
  } //drawHorizontalSpiral() method

  /**
   * Draws the set of tabs down the right side or across the bottom
   * of the Notebook.
   */
  private void drawTabs(Graphics g, FontMetrics fm, Point startHere) {
    // The loop stops early when the next tab would not fit; a scroll-forward button is then drawn
    // in its place.
    boolean finished = false;

    Object[] tabs = parent.getTabList();
    int orientation = parent.getOrientation();
    Color[] tabBackgrounds = parent.getBackgroundColors();
    Color[] tabForegrounds = parent.getForegroundColors();
    int baseDepth = Utilities.lineHeight(fm, tabs, parent);
    Point currentTabTop = new Point(startHere.x, startHere.y);
    // firstTab is used as an array index without a range check; doTabScroll callers must keep it
    // within 0 to tabs.length - 1.
    int idx = firstTab;

    //The following defines where to draw tabs vs. scroll arrows. These lines
    //are where the scrolling arrows are drawn, not the whole arrow area.
    //Top of bottom arrow backdrop area
    int bottomLine =
      orientation == 2
        ? parent.getSize().height - insets.bottom
        : parent.getSize().width - insets.right;

    //Draw the Scroll back button
    if (firstTab > 0)
      drawScrollBack(g, fm, orientation, currentTabTop);
    for (int nn = 0; nn < tabs.length && !finished; nn++) {
      //Draw the tabs. Draw partial tab, then break if you run off the look
      switch (orientation) {
        case 2 :
          drawTopTab(
            g,
            fm,
            tabs[idx],
            tabBackgrounds[idx],
            tabForegrounds[idx],
            currentTabTop,
            idx,
            baseDepth);
          //If it is worth displaying a scroll button, then do so
          if (idx < tabs.length - 1) {
            // A tab needs its height plus 2 of spacing; unless the next tab is the last one, a
            // line height is also kept free for the forward button.
            if ((baseDepth
              + 2
              + ((idx == tabs.length - 2) ? 0 : fm.getHeight())
              > bottomLine - currentTabTop.y)) {
              // The forward button is pinned near the notebook's bottom edge instead of being
              // placed after the last tab drawn.
              currentTabTop.y = parent.getSize().height - fm.getHeight() - 1;
              drawScrollForward(g, fm, orientation, currentTabTop);
              finished = true;
            }
          }
          break;

        case 3 :
          drawSideTab(
            g,
            fm,
            tabs[idx],
            tabBackgrounds[idx],
            tabForegrounds[idx],
            currentTabTop,
            idx,
            baseDepth);
          // Bottom tabs have different widths, so the next tab's own width is tested against the
          // room left.
          if (idx < tabs.length - 1
            && Utilities.itemWidth(fm, tabs[idx + 1], parent) + fm.stringWidth("  ") + 2
            > bottomLine - currentTabTop.x) {
            currentTabTop.x = parent.getSize().width - fm.getHeight() - 2;
            drawScrollForward(g, fm, orientation, currentTabTop);
            finished = true;
          }
          break;

        default :
          break;
      }
      idx++;
      if (!finished) {
        // This also ends the loop once the last tab is drawn, even if fewer than tabs.length tabs
        // were shown because firstTab > 0.
        finished = (idx > tabs.length - 1);
      }
    } //for each tab while we haven't finished
  } //drawTabs() method

  /**
   * Draw the next tab from the top.  Assumes no tab should be
   * depressed.
   */
  private void drawTopTab(
    Graphics g,
    FontMetrics fm,
    Object item,
    Color tabBackground,
    Color tabForeground,
    Point topLeft,
    int ordinal,
    int baseDepth) {
    int currentTab = parent.getCurrentTab();

    //Offset is the amount of stair-stepped indent the item requires
    //Tabs before the current tab have full indent = 18
    //Tabs from the current tab on step in by 3 each, up to 18
    int offset =
      (ordinal < currentTab
        ? 18
        : (ordinal - currentTab) * 3);
    // This takes back the maximum label width reserved in getInsets, so all side tabs have the
    // same width.
    int reqWidth = insets.right - 20;
    int reqHeight = baseDepth + 4;

    if (offset > 18) {
      offset = 18;
    }
    if (offset > 0) {
      // Any tab that is indented gets one more pixel so it does not share a border line with the
      // page frame.
      offset++;
    }
    //Draw the enclosing rect
    g.setColor(HSystemColor.control);
    g.fillRect(topLeft.x + offset, topLeft.y, reqWidth, reqHeight);
    g.setColor(HSystemColor.controlDkShadow);
    g.drawLine(topLeft.x + offset, topLeft.y, topLeft.x + offset + reqWidth, topLeft.y);
    g.drawLine(topLeft.x + offset + reqWidth, topLeft.y, topLeft.x + offset + reqWidth, topLeft.y + reqHeight);
    g.drawLine(topLeft.x + offset + reqWidth, topLeft.y + reqHeight, topLeft.x + offset, topLeft.y + reqHeight );
    g.setColor(tabBackground);
    g.fillRect(topLeft.x + offset + 2, topLeft.y + 2, reqWidth - 3, reqHeight - 3);
    // Draw the tab label
    g.setColor(tabForeground);
    if (item instanceof Image) {
      g.drawImage((Image) item, topLeft.x + offset + 6, topLeft.y + 4, parent);
    } else {
      g.drawString(
         item.toString(),
         topLeft.x + offset + 6,
         Utilities.baseLineFromTop(fm, topLeft.y, reqHeight));
    }
    // The hot spot registers the tab's own rectangle with type 0 and the tab index, so a click can
    // select this tab.
    parent.addHotSpot(topLeft.x + offset, topLeft.y, reqWidth, reqHeight, 0, new Integer(ordinal));
    //Return the next tab drawing position
    topLeft.y += reqHeight + 2;
  } //drawTopTab() method

  /**
   * Draw the next tab along the bottom.  Assumes no tab should be
   * depressed.
   */
  private void drawSideTab(
    Graphics g,
    FontMetrics fm,
    Object item,
    Color tabBackground,
    Color tabForeground,
    Point topLeft,
    int ordinal,
    int baseDepth) {

    int currentTab = parent.getCurrentTab();

    //Offset is the amount of stair-stepped indent the item requires
    //Tabs before the current tab have full indent = 18
    //Tabs from the current tab on step in by 3 each, up to 18
    int offset =
      (ordinal < currentTab
        ? 18
        : (ordinal - currentTab) * 3);
    // The width is the label plus two spaces and 2 pixels, the same measure drawTabs uses to test
    // whether the tab fits.
    int reqWidth =
      Utilities.itemWidth(fm, item, parent) + fm.stringWidth("  ") + 2;
    int reqHeight = baseDepth + 4;
    // Centres the label: half the padding beyond the label width, plus 1.
    int indent =
      topLeft.x
        + (reqWidth - Utilities.itemWidth(fm, item, parent)) / 2
        + 1;

    if (offset > 18) {
      offset = 18;
    }
    if (offset > 0) {
      offset++;
    }

    //Draw the enclosing rect
    g.setColor(HSystemColor.control);
    g.fillRect(topLeft.x, topLeft.y + offset, reqWidth, reqHeight);
    g.setColor(HSystemColor.controlDkShadow);
    g.drawLine(topLeft.x, topLeft.y + offset, topLeft.x, topLeft.y + offset + reqHeight);
    g.drawLine(topLeft.x + reqWidth, topLeft.y + offset, topLeft.x + reqWidth, topLeft.y + offset + reqHeight);
    g.drawLine(topLeft.x + reqWidth, topLeft.y + offset + reqHeight, topLeft.x, topLeft.y + offset + reqHeight );
    g.setColor(tabBackground);
    g.fillRect(topLeft.x + 2, topLeft.y + offset + 2, reqWidth - 3, reqHeight - 3);
    // Draw the tab label
    g.setColor(tabForeground);
    if (item instanceof Image) {
      g.drawImage((Image) item, indent, topLeft.y + offset + 4, parent);
    } else {
      g.drawString(
        item.toString(),
        indent,
        Utilities.baseLineFromTop(fm, topLeft.y + offset, reqHeight));
    }
    // The hot spot is placed at the indented position that was actually drawn.
    parent.addHotSpot(topLeft.x, topLeft.y + offset, reqWidth, reqHeight, 0, new Integer(ordinal));
    //Return the next tab drawing position
    topLeft.x += reqWidth + 2;
  } //drawSideTab() method

  /**
   * Helps with the placement of the scroll-back button, if any,
   * and draws the button
   */
  private void drawScrollBack(Graphics g, FontMetrics fm, int theType, Point currentTabTop) {
    Point reqBitmapTopLeft = new Point(currentTabTop);

    //This passed-around point will be current top for tabs...
    if (theType == 2) {
      reqBitmapTopLeft.x += 4;
      reqBitmapTopLeft.y += 1;
      drawScrollBackButton(g, fm, reqBitmapTopLeft);
      // Advances the shared tab position past the button by a line height plus 2; the
      // reqBitmapTopLeft copy keeps the drawn button's offsets out of it.
      currentTabTop.y += fm.getHeight() + 2;
    } else {
      //Bottom
      reqBitmapTopLeft.y += 4;
      reqBitmapTopLeft.x += 1;
      drawLeftArrowButton(g, fm, reqBitmapTopLeft, NBRenderer.Left_Button);
	  currentTabTop.x += fm.getHeight() + 2;
    }
  } //drawScrollBack() method

  /**
   * Draws the button for scrolling back to tabs above
   * those displayed.
   */
  private void drawScrollBackButton(Graphics g, FontMetrics fm, Point topLeft) {
    int lHeight = fm.getHeight();
    // The button is moved in by one line height from the tab start.
    int left = topLeft.x + lHeight;
    int top = topLeft.y;

    drawArrowFrame(g, left, top, lHeight);
    drawVerticalArrow(g, left, top, lHeight, 1);
    parent.addHotSpot(left, top, lHeight, lHeight, 1, null);
    topLeft.y = top + lHeight + 2;
  } //drawScrollBackButton() method

  /**
   * Draws a button with an arrow pointing left.
   */
  private void drawLeftArrowButton(
    Graphics g,
    FontMetrics fm,
    Point topLeft,
    int buttonID) {
    int lHeight = fm.getHeight();
    int left = topLeft.x;
    // Callers pass the top of a line-high row above the button; the button is drawn one row lower.
    int top = topLeft.y + lHeight;
    drawArrowFrame(g, left, top, lHeight);
    drawHorizontalArrow(g, left, top, lHeight, 1);
    parent.addHotSpot(left, top, lHeight, lHeight, buttonID, null);
    // Advances the caller's point past the button, a line height plus 2, so a second button can
    // follow.
    topLeft.x = left + lHeight + 2;
  } //drawLeftArrowButton() method

  /**
   * Helps with the placement of the scroll-forward button, if any,
   * and draws the button
   */
  private void drawScrollForward(Graphics g, FontMetrics fm, int theType, Point currentTabTop) {
    Point reqBitmapTopLeft = new Point(currentTabTop);

    //This passed-around point will be current top for tabs...
    if (theType == 2) {
      reqBitmapTopLeft.x += 4;
      drawForwardScrollButton(g, fm, reqBitmapTopLeft);
    } else {
      //Bottom
      reqBitmapTopLeft.y += 4;
      drawRightArrowButton(g, fm, reqBitmapTopLeft, NBRenderer.Right_Button);
    }
  } //drawScrollForward() method

  /**
   * Draws a button with an arrow pointing right.
   */
  private void drawRightArrowButton(
    Graphics g,
    FontMetrics fm,
    Point topLeft,
    int buttonID) {
    int lHeight = fm.getHeight();
    int left = topLeft.x;
    int top = topLeft.y + lHeight;
    drawArrowFrame(g, left, top, lHeight);
    // Starting at the right edge with direction -1 mirrors the polygon so it points right.
    drawHorizontalArrow(g, left + lHeight, top, lHeight, -1);
    parent.addHotSpot(left, top, lHeight, lHeight, buttonID, null);
    topLeft.x = left + lHeight + 2;
  } //drawRightArrowButton() method

  /**
   * Draws the button for scrolling forward to tabs below
   * those displayed.  Assumes this button is enabled.
   */
  private void drawForwardScrollButton(Graphics g, FontMetrics fm, Point topLeft) {
    int lHeight = fm.getHeight();
    int left = topLeft.x + lHeight;
    int top = topLeft.y;

    drawArrowFrame(g, left, top, lHeight);
    // Starts from the button's bottom row with direction -1 so the arrow points down.
    drawVerticalArrow(g, left, top + lHeight - 1, lHeight, -1);
    parent.addHotSpot(left, top, lHeight, lHeight, Right_Button, null);
  } //drawForwardScrollButton() method

  /**
   * Draws a black up (direction 1) or down (direction -1) arrow
   * inside a button of the given size.
   */
  private void drawVerticalArrow(
    Graphics g,
    int thisLeft,
    int thisTop,
    int height,
    int direction) {

    g.setColor(Color.black);
    int width = height;
    int px[] = new int[7];
    int py[] = new int[7];

    // This builds a 7-point arrow shape: the tip at 4 in from the edge, the head corners at half
    // the height, and a 4-wide shaft ending 4 from the far edge.
    px[0] = thisLeft + width / 2;
    py[0] = thisTop + direction * 4;

    px[1] = thisLeft + width - 4;
    py[1] = thisTop + direction * (height / 2);

    px[2] = px[0] + 2;
    py[2] = py[1];

    px[3] = px[2];
    py[3] = thisTop + direction * (height - 4);

    px[4] = px[0] - 2;
    py[4] = py[3];

    px[5] = px[4];
    py[5] = py[2];

    px[6] = thisLeft + 3;
    py[6] = py[1];

    g.fillPolygon(px, py, 7);
  } //drawVerticalArrow() method

  /**
   * Draws a black left (direction 1) or right (direction -1) arrow
   * inside a button of the given size.
   */
  private void drawHorizontalArrow(
    Graphics g,
    int thisLeft,
    int thisTop,
    int height,
    int direction) {

    g.setColor(Color.black);

    int px[] = new int[7];
    int py[] = new int[7];

    // This has the same shape as drawVerticalArrow with x and y swapped; a negative direction
    // mirrors it about thisLeft.
    px[0] = thisLeft + 4 * direction;
    py[0] = thisTop + height / 2;

    px[1] = thisLeft + (height / 2) * direction;
    py[1] = thisTop + height - 4;

    px[2] = px[1];
    py[2] = py[0] + 2;

    px[3] = thisLeft + (height - 4) * direction;
    py[3] = py[2];

    px[4] = px[3];
    py[4] = py[0] - 2;

    px[5] = px[2];
    py[5] = py[4];

    px[6] = px[1];
    py[6] = thisTop + 3;

    g.fillPolygon(px, py, 7);
  } //drawHorizontalArrow() method

} //class NBOS2Look definition
