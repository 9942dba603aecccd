/*
 * Lays out a Screen's children: the text canvas, the OIA line, the DBCS input row, an optional
 * side scroll bar and two HScrollbar bars, and reports the container's size. addLayoutComponent
 * sorts children by type into fields that layoutContainer then positions. layoutContainer picks a
 * mode from the screen's flags: fixed font size goes to layoutContainerForFixedFont, which maps
 * overflowing content onto scroll-bar units; auto font size, or a bounded font that overflows,
 * goes to fitToScreen; otherwise the text keeps its size and is placed at the origin, centred, or
 * packed. The entered flag stops nested layouts, and disableLayout and enableLayout set it from
 * outside.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

class ScreenLayout implements LayoutManager,
				Serializable
{

  static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2016. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
  /**
   * Prefix for every trace message written by this layout.
   */
  private String className = getClass().getName();

  private Screen screen;
  private ScreenText screenText;
  private ScreenOIA screenOIA;
  private HODScrollBar scrollBar = null;
  private DBCSInput dbcsInput;
  private int width;
  private int height;
  private Dimension dim = new Dimension(0, 0);
  private Dimension oldSize = null;
  /**
   * Set while a layout runs or after disableLayout; layoutContainer returns at once while it is
   * true.
   */
  private boolean entered = false;

  /**
   * Filled in order of addition: the first plain HScrollbar added becomes hScrollBar and every
   * later one replaces vScrollBar.
   */
  private HScrollbar hScrollBar = null;
  private HScrollbar vScrollBar = null;

  /**
   * Scroll units, in text rows and columns, by which the content overflows the viewport; -1 until
   * the first fixed-font layout computes them.
   */
  private int	norows = -1,
  				nocols = -1;
  /**
   * Vertical values that stand for the OIA row and the DBCS row, and the horizontal value that
   * stands for the side scroll bar (-1 when that bar is hidden).
   */
  private int	oiarow = -1,dbcsrow = -1,scrollbarCol = -1;
  /**
   * Full size of the text content, taken from getActualScreenSize on each fixed-font recompute.
   */
  private Dimension	stOrigSize= null;
  /**
   * Fixed-font layout state kept between calls: text origin, bar thickness (hh for the horizontal
   * bar, vw for the vertical), viewport size w and h, the size finally given to the text canvas,
   * and the previous vertical scroll value.
   */
  private int	x=0,y=0,
  				scrollBarWidth=0,
  				hh=0,
  				vw=0,
  				h=0,
  				w=0,
  				actW=0,
  				actH=0,
  				vOldValue=0;

  /**
   * When true, the next fixed-font layout recomputes everything even if the size is unchanged; the
   * recompute clears it.
   */
  protected boolean	force = false;

  ScreenLayout(Screen screen)
  {
    this.screen = screen;
  }

  /**
   * Type tests run in order, so a component is stored only under the first type it matches; a
   * ScreenText added again replaces the earlier one.
   */
  public void addLayoutComponent(String name, Component comp)
  {
    if (comp instanceof ScreenText)
	screenText = (ScreenText)comp;
    else
	if (comp instanceof ScreenOIA)
 	    screenOIA = (ScreenOIA)comp;
	else
	    if (comp instanceof DBCSInput)
		dbcsInput = (DBCSInput)comp;
	    else
		if (comp instanceof HODScrollBar)
		    scrollBar = (HODScrollBar)comp;
		else
		    if (comp instanceof HScrollbar)
		      if(hScrollBar == null) hScrollBar = (HScrollbar)comp;
		      else
		           vScrollBar = (HScrollbar)comp;
  }

  /**
   * An HScrollbar that is neither stored bar clears the side scroll bar field instead.
   */
  public void removeLayoutComponent(Component comp)
    {
	if (comp instanceof ScreenText)
  	    screenText = null;
	else
	    if (comp instanceof ScreenOIA)
		screenOIA = null;
	    else
		if (comp instanceof DBCSInput)
		    dbcsInput = null;
		else
		    if (comp instanceof HScrollbar)
		      if(vScrollBar == comp) vScrollBar = null;
		       else if(hScrollBar == comp) hScrollBar = null;
		       else scrollBar = null;
           }
	void setForce(boolean a)
	  {
	  force = a;
	  }
	void enableLayout()
	{
	  entered = false;
	}

    void disableLayout()
      {
	entered = true;
      }
    /**
     * Records the new size for later layouts and resizes the screen; used by auto-pack.
     */
    public void setSize(Dimension size)
      {
      width = size.width;
      height = size.height;
if (DebugFlag.DEBUG && screen.traceLevel >= 2)
    screen.traceMessage(className + ": setSize = " + width + "," + height);

      screen.setSize(size);
      }

    /**
     * Returns the shared dim object, so every caller sees the same instance, rewritten on each
     * call. In fixed-font, auto-font and auto-pack modes the size is built from the text canvas
     * plus a visible side bar, the OIA and the DBCS row; otherwise it is the screen's current
     * size.
     */
    public Dimension getMinSize()
      {
        //If FixedSizeFont is TRUE it is someone specifying the size of the
        //canvas to be displayed and that is what we need to adhere to
	if (screen.isFixedFontSize())
	  {
	  dim.width = screenText.getSize().width;
	  dim.height = screenText.getSize().height;
	  if (scrollBar != null)
	    if(scrollBar.isVisible())
	      {
	      dim.width += scrollBar.getSize().width;
	      dim.height += scrollBar.getSize().height;
	      }
	  if (screen.isOIAVisible()) dim.height += screenOIA.getSize().height;
	  if (screen.isDBCSInputVisible()) dim.height += dbcsInput.getSize().height;
	    return dim;
	  }
	//If AutoFontSize or AutoPack use the canvas dimension
	if (screen.isAutoFontSize() || screen.isAutoPack())
	  {
	  dim.width = screenText.getSize().width;
	  dim.height = screenText.getSize().height;
	  if (scrollBar != null)
	    if (scrollBar.isVisible())
	      {
	      dim.width += scrollBar.getSize().width ;
	      dim.height += scrollBar.getSize().height;
	      }
	  if (screen.isOIAVisible()) dim.height += screenOIA.getSize().height;
	  if (screen.isDBCSInputVisible()) dim.height += dbcsInput.getSize().height;
          }
    else
          {
          dim.width = screen.getSize().width;
          dim.height = screen.getSize().height;
          }
if (DebugFlag.DEBUG && screen.traceLevel >= 1)
    screen.traceMessage(className + ": Best Size = "+ dim.width +"," + dim.height);
	return dim;
      }

    public Dimension preferredLayoutSize(Container target)
      {
      return getMinSize();
      }

    /**
     * Minimum, preferred and packed sizes all come from getMinSize.
     */
    public Dimension minimumLayoutSize(Container target)
      {
      return preferredLayoutSize(target);
      }

    /**
     * Each exit path clears entered again, in place or inside layoutContainerForFixedFont, so
     * layout is not left locked.
     */
    public void layoutContainer(Container target)
      {
      if(entered)
		{
if (DebugFlag.DEBUG && screen.traceLevel >= 1)
    screen.traceMessage(className + ": busy");
		return;
		}
      entered = true;

      width = screen.getSize().width;
      height = screen.getSize().height;
      // Local h shadows the field and keeps the top of the text so the side bar can be aligned
      // with it.
      int	h = 0,
      			scrollBarHeight = 0;
      scrollBarWidth = 0;
      if (scrollBar != null)
      	if(scrollBar.isVisible()) scrollBarWidth = scrollBar.getWidth();

      // A target with no width and no height gets no layout.
      if ((target.getSize().width <= 0) && (target.getSize().height <= 0))
	{
	entered = false;
	return;
	}

      if (screenText == null)
        {
        entered = false;
        return;
        }
      if (screen.isFixedFontSize())
        {
 	layoutContainerForFixedFont();
        return;
        }
if (DebugFlag.DEBUG && screen.traceLevel >= 1)
  screen.traceMessage(className + ": screen = "+ width +"," + height);
if (screenText == null && DebugFlag.DEBUG)
  screen.traceMessage(className + ": ScreenText == null");
      // if the autofontsize flag is true then make sure pick the biggest font
      // that fits in the allocated screen area
      if (screen.isAutoFontSize())
	{
	if (DebugFlag.DEBUG && screen.traceLevel >= 2)
    screen.traceMessage(className + ": AutoFontSize");
	// try to fit the screen into the space allocated for screen

	fitToScreen(width,height);
	}
      else
  	{
  	// A bounded font is shrunk only when the text plus side bar, OIA and DBCS row no longer fit.
  	if (screen.isFontSizeBounded())
  	  {
    if (DebugFlag.DEBUG && screen.traceLevel >= 2)
        screen.traceMessage(className + ": FontSizeBounded");
	  h = 0;
	  if (screen.isOIAVisible()) h = screenOIA.getSize().height;
	  if (screen.isDBCSInputVisible())
	     h += dbcsInput.getSize().height;
 	if (screenText.getSize().width+scrollBarWidth> width || screenText.getSize().height+h > height)
   		{
		    if (DebugFlag.DEBUG && screen.traceLevel >= 2)
		        screen.traceMessage(className + ": font too big for screen");
	     fitToScreen(width,height);
    	}
	  }
	else
  	  {

	  if (DebugFlag.DEBUG  && screen.traceLevel >= 2)
	    screen.traceMessage(className + ": !FontSizeBounded");
	  // Unbounded font: the text keeps its size and the OIA and DBCS rows are stretched to its
	  // width.
	  if (screen.isOIAVisible()) screenOIA.setSize(screenText.getSize().width);
	  if (screen.isDBCSInputVisible()) dbcsInput.setSize(screenText.getSize().width);
	  }
  	}

      x = 0;
      y = 0;

      // If autopack is true then set the width and height
      // of the container to the minimum size as determined
      // by getMinSize
      if (screen.isAutoPack())
    	 {
	  if (DebugFlag.DEBUG && screen.traceLevel >= 2)
      screen.traceMessage(className + ": AutoPack");
	 setSize(getMinSize());
	 }
      // otherwise, if centering is on, place the screen in such a way that it is centered
      else
    	 if (screen.isCentered())
	   {
	  // Example: screen 800x600, text 640x400, bar 16, OIA 20 gives x = 400 - 328 = 72 and y = 300
	  // - 210 = 90. Only y is clamped to 0 below.
	  x = width/2 - (screenText.getSize().width+scrollBarWidth)/2;
	  y = screenText.getSize().height;
	  if (screen.isOIAVisible())  y += screenOIA.getSize().height;
	  if (screen.isDBCSInputVisible())  y += dbcsInput.getSize().height;
	  // Keeps the full stack height so a centred side bar spans text, OIA and DBCS rows.
	  scrollBarHeight = y;
	  y = height/2 - y/2;
	  if (y < 0) y = 0;
	  if (DebugFlag.DEBUG && screen.traceLevel >= 2)
	    screen.traceMessage(className + ": Centering,  x=" + x + " y=" + y);

	   }
      screenText.setLocation(x, y);
      h = y;
	if (DebugFlag.DEBUG && screen.traceLevel >= 2)
	  screen.traceMessage(className + ": setLocation " + x +"," +y);
      y += screenText.getSize().height;

      if (screen.isOIAVisible())
	{
	screenOIA.setLocation(x, y);
	screenOIA.setSize(screenText.getSize().width);
	y += screenOIA.getSize().height;
	}
      if (screen.isDBCSInputVisible())
  	{
  	dbcsInput.setLocation(x, y);
  	dbcsInput.setSize(screenText.getSize().width);
  	}
      if (scrollBar != null)
      if(scrollBar.isVisible())
    	{
    	// Without centring, the bar runs from the text top to the bottom of the OIA plus one
    	// pixel; y is not advanced past the DBCS row.
    	if(scrollBarHeight == 0) scrollBarHeight = y - h + 1;

        scrollBar.setSize(scrollBarWidth, scrollBarHeight);
        scrollBar.setLocation(x + screenText.getSize().width, h);
        }
      entered = false;
      screen.repaint();
      if (DebugFlag.DEBUG  && screen.traceLevel >= 1)
	screen.traceMessage(className + ": EXIT");
      }

    /**
     * Only a first call, a forced call or a size change repositions everything; the second part
     * reapplies scroll offsets on the first call or after the screen sets its scrolling flag.
     * entered is cleared at the end.
     */
    private void layoutContainerForFixedFont()
      {
      //This method calculates and sets the virtural scrollbars to be
      //displayed if the screen size is bigger than the viewport size
	int temp=0;
	int h2=0;
	// oldSize stays null until the scroll pass below creates it, so the first call runs both
	// parts.
	if(oldSize == null || force || width != oldSize.width || height != oldSize.height)
		{
		force = false;
		if(oldSize != null)
			{
			oldSize.width = width;
			oldSize.height = height;
			}
		// A recompute starts from unscrolled state: bar values and all pixel offsets go back to 0.
		setScrollBarValue(vScrollBar, 0);
		setScrollBarValue(hScrollBar, 0);
		screenOIA.noUnits = 0;
		screenText.noXUnits = 0;
		screenText.noYUnits = 0;
		if (screen.isOIAVisible()) screenOIA.setSize(screenText.getSize().width);
		if (screen.isDBCSInputVisible()) dbcsInput.setSize(screenText.getSize().width);
		hh = 0;
		vw = 0;
		stOrigSize = screenText.getActualScreenSize();
		// A negative centred x means the content is wider than the screen, so it is pinned left
		// and a vertical bar width is reserved.
		x = width/2 - (stOrigSize.width+scrollBarWidth)/2;
		if(x < 0)  //content is wider than the viewport
			{
			x = 0;
			vw = getScrollBarPreferredWidth(vScrollBar);
			}
  		y = stOrigSize.height;
	  	if (screen.isOIAVisible())  y += screenOIA.getSize().height;
	  	if (screen.isDBCSInputVisible())  y += dbcsInput.getSize().height;
	  	int fullHeight = y;
	  	// Same test for height: a negative y pins the content to the top and reserves the
	  	// horizontal bar height.
	  	y = height/2 - y/2;

		if(y < 0)    //content is taller than the viewport
			{
			y = 0;
			hh = getScrollBarPreferredHeight(hScrollBar);
			}
		temp = y;
	  	h = stOrigSize.height; //viewport height
	  	w = stOrigSize.width; //viewport width
	  	// With both bars the viewport is the screen minus both thicknesses; with one, the other
	  	// thickness is taken off the content size.
	  	if(vw > 0 && hh > 0)
	  		{
	  		w = width - vw;
	  		h = height - hh;
	  		hh = getScrollBarPreferredHeight(hScrollBar);
	  		vw = getScrollBarPreferredWidth(vScrollBar);
	  		}
	  	else if(hh > 0)
	  		{
			h = height - hh;
			vw = getScrollBarPreferredWidth(vScrollBar);
			w = w - vw;
			}
		else if(vw > 0)
			{
			w = width - vw;
			hh = getScrollBarPreferredHeight(hScrollBar);
			h = h - hh;
			}
		screenText.setLocation(x, y);
		actW = w;
		actH = h;
		int temp2 = 0;
		// temp2 adds one horizontal unit for the side bar, so it can be scrolled into view.
		if (scrollBar != null && scrollBar.isVisible())
		{
			scrollBar.setSize(scrollBarWidth, fullHeight);
	        scrollBar.setLocation(x + stOrigSize.width, y);
	        temp2 = 1;
	    }
	    h2 = y + stOrigSize.height;
		// militrack counts the OIA and DBCS rows added to the vertical range.
		int militrack = 0;
		if (screen.isOIAVisible())
		{
			screenOIA.setLocation(x, h2);
			screenOIA.setSize(w);
			h2 += screenOIA.getSize().height;
			militrack = 1;
		}

		if (screen.isDBCSInputVisible())
		{
			dbcsInput.setLocation(x, h2);
  			dbcsInput.setSize(w);
  			militrack ++;
		}
		norows = 0;
  		nocols = 0;
  		if(vw > 0)
  			{
			// Example: content 510 high, viewport 380, sy 20 gives norows 6, oiarow 7, dbcsrow 8;
			// with both extra rows the vertical maximum is 8.
			norows = (stOrigSize.height - h) / screenText.sy ;
			oiarow = norows + 1;
			dbcsrow = oiarow+1;
		    // Example: content 800 wide, viewport 600, sx 10 gives 20 columns.
		    nocols = (stOrigSize.width - w) / screenText.sx;
		    scrollbarCol = -1;

		    if (scrollBar != null)
		      if(scrollBar.isVisible())
		    	  scrollbarCol = nocols+1;

		    setScrollBarMaximumBounds(vScrollBar, norows+militrack, x+w, temp,
		    	    vw, h);

		    setScrollBarMaximumBounds(hScrollBar, nocols+temp2, x, temp+h, w+vw, hh);
  			}


		setScrollBarVisibleEnabled(vScrollBar, vw > 0);
		setScrollBarVisibleEnabled(hScrollBar, vw > 0);

		}

       // Runs on the first layout or after the screen sets scrolling, and clears that flag.
       if (oldSize == null || screen.scrolling)
       {
		if (oldSize == null) oldSize = new Dimension(width, height);
		int	tempValue = getScrollBarValue(vScrollBar),
			tempValue1 = getScrollBarValue(hScrollBar);
		// For a text row the OIA and DBCS go back below the text and the offset is sy per unit.
		if(tempValue != oiarow && tempValue != dbcsrow) //vertical scrollbar position is at other than the OIA or DBCS text row
			{
			h2 = y + stOrigSize.height;
			if (screen.isOIAVisible())
				{
				screenOIA.setLocation(x, h2);
				screenOIA.setSize(w);
				h2 += screenOIA.getSize().height;
				}

			if (screen.isDBCSInputVisible())
				{
				dbcsInput.setLocation(x, h2);
				dbcsInput.setSize(w);
				}

			temp = 0;
			// At the last row the remainder is added so the offset equals the exact overflow: with
			// the example above, 6 * 20 + 130 % 20 = 130.
			if(tempValue == norows)
				temp = (stOrigSize.height - h) % screenText.sy;
		    screenText.noYUnits = screenText.sy * tempValue + temp;

	  		actH = h;
			}
		else //vertical scrollbar position is at the OIA or DBCS text row
			{
			// Scrolling onto the OIA or DBCS row pulls those rows up into the bottom of the
			// viewport and shrinks the visible text height by their height.
			h2 = y + h - screenOIA.getSize().height;
			if(tempValue == oiarow)
				{
				actH = h - screenOIA.getSize().height;
				screenOIA.setLocation(x, h2);
				screenText.noYUnits = stOrigSize.height - h + screenOIA.getSize().height;
				if(vOldValue == dbcsrow)
					dbcsInput.setLocation(x, h2 + screenOIA.getSize().height);
			    }
			else
			    {
				int dbcsY = y + h - dbcsInput.getSize().height;
				screenText.setSize(w, h - screenOIA.getSize().height - dbcsInput.getSize().height);  //set textarea canvas new size
				dbcsInput.setLocation(x, dbcsY);
				screenText.noYUnits = stOrigSize.height - h + dbcsInput.getSize().height;
				actH = h - dbcsInput.getSize().height;
				if (screen.isOIAVisible())
				  {
				  screenOIA.setLocation(x, dbcsY - screenOIA.getSize().height);
				  screenText.noYUnits += screenOIA.getSize().height;
				  actH -= screenOIA.getSize().height;
				  }
			     }
			}
	  	// Scrolling to scrollbarCol slides the side bar into the viewport's right edge and narrows
	  	// the text.
	  	if(tempValue1 == scrollbarCol) //the element at scrollbarCol is the vertical scrollbar
	  		{
	  		int scrollBarX = x + w - scrollBar.getSize().width;
	  		actW = w - scrollBar.getSize().width;
	  		scrollBar.setLocation(scrollBarX, y);
	  		screenText.noXUnits = stOrigSize.width - w + scrollBar.getSize().width ;
	  		screenOIA.noUnits = screenText.noXUnits;
			}
	  	else
	  		{
	  		temp = 0;
	  		// Same remainder rule as the vertical case; the OIA follows the text's horizontal
	  		// offset.
	  		if (tempValue1 == nocols)
	  			temp = (stOrigSize.width - w) % screenText.sx;
		    screenText.noXUnits = screenText.sx * tempValue1 + temp;
		    screenOIA.noUnits = screenText.noXUnits;
	  		actW = w;
		    }
        vOldValue = tempValue;
        screen.scrolling = false;
    	}
       // Example: actH 380 and sy 20 leave 19 visible rows.
       screenText.setSize(actW, actH); //set textarea canvas new size
       screenText.visibleRowCount = actH / screenText.sy ;
       screenText.visibleColCount = actW / screenText.sx;
       //repaint the screen before repainting any scrollbar
       screen.repaint();

       repaintScrollBar(vScrollBar);
       repaintScrollBar(hScrollBar);
       entered = false;

  }


    /**
     * Parameters shadow the width and height fields and are only reduced locally. Six pixels are
     * taken off for a visible OIA, and the DBCS row's height when shown; the text then resizes
     * into what is left, less a visible side bar's width.
     */
    void fitToScreen(int width, int height)
      {
		if (DebugFlag.DEBUG && screen.traceLevel >= 1)
        	screen.traceMessage(className + ": Fit >> = "+ width +"," + height);

	    int h = 0;
	      if (screen.isOIAVisible()) {
		height -= 6;
		screenOIA.setSize(screenText.getSize().width);
	      }
	      if (screen.isDBCSInputVisible())
		{
		dbcsInput.setSize(screenText.getSize().width);
		height -= dbcsInput.getSize().height;
		}
	      if (scrollBar != null)
		if(scrollBar.isVisible()) {
		  // The side bar height uses the text and OIA heights from before the resize.
		  scrollBar.setSize(scrollBar.getWidth(),
				    screenText.getSize().height +
				    screenOIA.getSize().height);
		  screenText.myresize(width-scrollBar.getWidth(), height);
        } else screenText.myresize(width, height);
	      else screenText.myresize(width, height);
	      // Debug only: reports the resulting total height of text, OIA and DBCS rows.
	      if (DebugFlag.DEBUG  && screen.traceLevel >= 1) {
	      int h1 = 0 , h2 =0;
	      if (screen.isOIAVisible()) h1 = screenOIA.getSize().height;
	      if (screen.isDBCSInputVisible()) h2 = dbcsInput.getSize().height;
	      h = h1 + h2;
	      h += screenText.getSize().height;
		screen.traceMessage(className + ": Fit << = "+
			screenText.getSize().width+","+
			h+" ("+
			"Screen=" + screenText.getSize().height+", "+
			"OIA=" + h1+", "+
			"DBCS=" + h2+")");
	    }
      }

    /**
     * Height of the vertical bar, or 0 when it is absent or hidden.
     */
    public int getVScrollHeight(){
    	if(vScrollBar != null)
    		if(vScrollBar.isVisible()) return vScrollBar.getHeight();
    	return 0;
    }

    /**
     * Height of the horizontal bar, or 0 when it is absent or hidden.
     */
    public int getHScrollHeight(){
    	if(hScrollBar != null)
    		if(hScrollBar.isVisible()) return hScrollBar.getHeight();
    	return 0;
    }

	/**
	 * These helpers ignore a null bar, so layouts work when fewer than two HScrollbar children
	 * were added.
	 */
	private void setScrollBarValue(HScrollbar hScrollBar, int value){
    	if(hScrollBar != null) hScrollBar.setValue(value);
	}

	private int getScrollBarValue(HScrollbar hScrollBar){
    	if(hScrollBar != null) return hScrollBar.getValue();
      	return 0;
	}

	private int getScrollBarPreferredWidth(HScrollbar hScrollBar){
		if(hScrollBar != null) return hScrollBar.getPreferredSize().width;
		return 0;
	}

	private int getScrollBarPreferredHeight(HScrollbar hScrollBar){
		if(hScrollBar != null) return hScrollBar.getPreferredSize().height;
		return 0;
	}

	private void setScrollBarVisibleEnabled(HScrollbar hScrollBar, boolean value){
		if(hScrollBar != null)
		{
			hScrollBar.setVisible(value);
			hScrollBar.setEnabled(value);
		}
	}

	private void repaintScrollBar(HScrollbar hScrollBar){
		if(hScrollBar != null) hScrollBar.repaint();
	}

	/**
	 * Sets the scroll range and places the bar in one step.
	 */
	private void setScrollBarMaximumBounds(HScrollbar hScrollBar, int maximum, int x, int y, int w, int h){
		if(hScrollBar != null)
		{
			hScrollBar.setMaximum(maximum);
			hScrollBar.setBounds(x, y, w, h);
		}
	}
}
