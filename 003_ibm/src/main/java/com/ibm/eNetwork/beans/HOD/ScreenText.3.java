package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionAutoResize;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.Watermark;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ScreenText extends HCanvas implements ECLConstants,HODConstants,MouseListener,MouseMotionListener
{
  protected boolean          restartBlinking = false;
  boolean                    stopBlinking = true;
  protected boolean          blinkUpdate = false;
  protected boolean          blinkRound = false;
  protected Vector           blinkFields = new Vector();
  /**
   * Attribute selector passed to GetScreen for blink redraws; updateScreen passes the same value
   * as a literal.
   */
  protected short            blinkPSAttributes = 569;

  protected Graphics           offscreen;
  protected Image              offimage;

  protected Color            color_fg;
  protected Color            color_bg;

  public ECLPS               ps;
  protected Screen           screen;
  protected Font             font;
  protected int[]            fontWidths;
  protected int[]            fontHeights;
  /**
   * Only an initial name, so the first updateFontSizes call with any other name builds the tables.
   */
  protected String           fontArrayName = "X";
  protected int              font_style;
  protected int              screenSize;
  private   int              currentMouseCursor;


  protected int              screenWidth;
  protected int              screenHeight;
  protected int              maxWidthSoFar;
  protected int              maxHeightSoFar;

  protected int              sx;
  protected int              sy;
  protected int              i;
  protected int              maxPoints = 30;
  protected boolean          searchBox = false;
  protected int              numberOfRows;
  protected int              numberOfColumns;
  protected boolean          initialized = false;

  protected boolean          blinkCursor = false;
  protected boolean          cursorInitialized = false;
  protected boolean          resized = true;
  protected boolean          hourGlass = false;

  private volatile boolean          waitForMyPaint = false;
  protected PSEvent          _psevent = null;
  protected boolean          dragBox = false;
  protected CodePage         aCodePage = null;

   /**
    * Pixel rows of the last redraw, used to repaint only that band.
    */
   protected int startDirtyY, endDirtyY;

 protected boolean          rasterFont = false;
  private boolean           psReset = false;
  private boolean           bGraphicsCursor = false;

  protected ECLPSGraphicsServices  graphicsServices = null;
    protected int currentShowURLsMode = 1;
    protected boolean noUnProtected = false;

    // Hotspot and protection flags per screen position
    protected char[] isHotspot;

    protected int currentShowPFnnMode = 0;
    protected int currentShowFnnMode = 0;

    protected int currentShowFPnnMode = 0;

    protected int currentShownnMode = 0;

    protected int currentShowMacroMode = 0;

    public int[] RasterfontWidths;
    public int[] RasterfontHeights;
    public int RasterfontArray;
    protected ColorRemapModel colorRemapModel = null;
    protected BlinkRemapModel blinkRemapModel = null;
    protected ECLPSUpdate psChange = null;
    protected int noXUnits = 0;
    protected int noYUnits = 0;

    protected void updateFontSizes(String fontName)
   {
    int index = 0;
    int prev_w = 0, prev_h = 0;
    if(fontName.equals(fontArrayName))
    return;

    // The name is recorded before the raster check, so a repeat call returns at the first test.
    fontArrayName = fontName;
    if(isSetRasterFont() && (rfEx.getFileName().compareTo(fontName)==0))
      return;

    // Each table holds pairs: the even slot is the pixel width or height, the odd slot is the
    // point size that gives it.
    fontWidths = new int[maxPoints * 2];
    fontHeights = new int[maxPoints * 2];
    if (HODPanelBean.DEBUG&&(screen.traceLevel>=1))
      screen.traceMessage("updateFontSizes() : " + fontName);
    if(RasterFont.isRasterFont(fontName) == false)
    {
    Font font0 = new Font(fontName, font_style, 12);
    FontMetrics fontmetrics = getFontMetrics(font0);
    int w_i = fontmetrics.charWidth('i');
    int w_W = fontmetrics.charWidth('W');
    // Equal widths of 'i' and 'W' at 12 points is the monospace test. For any other font the new
    // tables stay all zero.
    if (w_i == w_W) {
       for ( int i = 4; i < maxPoints ; i++ ) {
        fontmetrics = getFontMetrics(new Font(fontName, font_style, i));

        int w = fontmetrics.charWidth('W');
        int h = fontmetrics.getHeight();

        fontWidths[index] = w;
        fontWidths[index + 1] = i;
        fontHeights[index] = h;
        fontHeights[index + 1] = i;

        if(HODPanelBean.DEBUG&&(screen.traceLevel>=1)){
          screen.traceMessage("updateFontSizes() : --> " + i + " font w = " + fontWidths[index] + ", h =" + fontHeights[index]);}
        // A point size with the same width and height as the previous one reuses its slot, so each
        // distinct metric pair keeps the largest point size that produced it. Sizes run from 4 to
        // maxPoints-1, so pairs past the last distinct one stay zero.
        if (w != prev_w || h != prev_h) {
            index += 2;
        }
        prev_w = w;
        prev_h = h;
        }
       }
    else {
        String msg = "Font not monospaced: " + font0.toString() + " / 'i' width = " + w_i + " / 'W' width = " + w_W;

        LogUtility.logFinest(msg);

        if(HODPanelBean.DEBUG&&(screen.traceLevel>=1)){
          screen.traceMessage("updateFontSizes() : " + fontName + " is not monospaced");}
      }
    }
    else
    {
     // Raster fonts use the raster tables instead of measuring.
     fontWidths = RasterfontWidths;
     fontHeights = RasterfontHeights;
    }

   }

   /**
    * Returns an entry number, not a slot. An exact width and height match wins. Otherwise it
    * returns the last entry still smaller than the request, and a request larger than every entry
    * gets the last one.
    */
   protected int getRasterFontindex(int width, int height)
   {
     int return_value = 0;

     for(int l = 0;l < RasterfontArray;l++)
     {

       if(width > RasterfontWidths[(l * 2)])
       return_value = l;
       else if(width == RasterfontWidths[(l * 2)])
         if(height > RasterfontHeights[(l * 2)])
         return_value = l;
         else if(height == RasterfontHeights[(l * 2)])
         return l;
         else
           return return_value;
        else
        return return_value;
     }
     return RasterfontArray - 1;
   }

   int getFontSize(int width, int height, boolean intermediate,
		   String fontN)
   {
    return getFontSize(width, height, intermediate, fontN, numberOfColumns, numberOfRows);
   }

   int getFontSize(int width, int height, boolean intermediate,
		   String fontN, int numberOfColumns, int numberOfRows)
   {
    int index;
    if (screen.isFixedFontSize())
    {
      return(getFontSize());
    }

    if(HODPanelBean.DEBUG&&(screen.traceLevel>=2)){
      screen.traceMessage("getFontSize: old size = " + (this.getSize()).width + "," +(this.getSize()).height + " new size = " + width + "," + height);
    }

    updateFontSizes(fontN);

    index = getFontSizePerWidthHeight(width, height, numberOfColumns, numberOfRows);
    // The odd slot after the chosen metric holds the point size.
    return fontWidths[index + 1];
   }

   int getFontSizePerWidthHeight(int width, int height)
   {
    return getFontSizePerWidthHeight(width, height, numberOfColumns, numberOfRows);
}
   int getFontSizePerWidthHeight(int width, int height, int numberOfCol, int numberOfRow)
   {
    int index;
    // Converts the pixel area to one cell. With the OIA shown it takes an extra text row, so
    // 800x500 pixels on 80x24 gives 10x20 per cell (500/25). numberOfCol and numberOfRow must be
    // nonzero or the division throws.
    width /= numberOfCol;
    if (screen.isOIAVisible())
      {
	height /= numberOfRow + 1;
      }
    else
      {
	height /= numberOfRow;
      }

    // skip unused entries, then step down until the font fits the cell
    for(index = fontWidths.length - 2;index != 0 && fontWidths[index] == 0;index -= 2)
      ;
    // Walks down past pairs too wide for one cell, then past pairs too tall. Pairs sit at even
    // (metric) and odd (point size) slots, so the index stays even. Index 0 is the floor: when
    // nothing fits, the smallest entry is returned.
    for(;index != 0 && fontWidths[index] > width;index -= 2)
      ;
    for(;index != 0 && fontHeights[index] > height;index -= 2)
      ;

    if(HODPanelBean.DEBUG&&(screen.traceLevel>=2)){
      screen.traceMessage("getFongSizePerWidthHeight: index=" + index);}

    return index;
   }

   void setUnprotectedUniqueDisplayAttributes(Screen screen)
   {
    String attrValues = screen.inputAreaIndicationValues();
    try
    {
        // Failures to apply the input area indication are ignored.
        screen.set3270InputAreaIndication(attrValues);
    }
    catch (Exception ex)
    {}
   }

   void setColors()
   {
   color_fg = Color.green;
   color_bg = Color.black;
   }
   


    /**
     * Check if the panel has been initialized, i.e. there
     * is a screen ready to be displayed.
     */
    boolean isInitialized() {
        return initialized;
    }

    private void setScreenInitialized(boolean initialized) {
        if (HODPanelBean.DEBUG&&(screen.traceLevel>=1)){
            screen.traceMessage("setScreenInitialized: " + initialized);
        }
        
        if(initialized) {
            this.initialized = true;

         // Do not ask for focus() when DBCS input is visible because we
         // need the active control to receive it instead
         if(!screen.isDBCSInputVisible()){
            this.requestFocus();
         }
        }
        else {
            this.initialized = false;
        }
    }


    protected void myPaint(Graphics g)
    {
      // Tree lock first, then this. clearScreen, update, updateScreen, blink and updateOffScreen
      // take the same two locks in the same order, which keeps them from deadlocking against each
      // other.
      synchronized(getTreeLock())
      {
        synchronized(this)
        {

            if (resized) {
              // The panel counts as not initialized while the buffer is rebuilt, so refreshScreen
              // does nothing meanwhile.
              setScreenInitialized(false);
              changeCursor(false, false);
              if(screenWidth == 0 || screenHeight == 0) {
                screenWidth = screen.getSize().width;
                screenHeight = screen.getSize().height;
              }

              // No size yet, so try again on the next paint.
              if(screenWidth == 0 || screenHeight == 0) {
                repaint();
                return;  // can't do anything
              }

              // The offscreen image only grows. A smaller size keeps the larger buffer and draws
              // into its top-left part. A bigger size flushes the old image and allocates one at
              // the largest width and height seen.
              if(screenWidth > maxWidthSoFar ||
                 screenHeight > maxHeightSoFar)
              {
                if(offimage != null)
                    offimage.flush();
                if(screenWidth > maxWidthSoFar)
                 maxWidthSoFar = screenWidth;
                if(screenHeight > maxHeightSoFar)
                 maxHeightSoFar = screenHeight;
                offimage = createImage(maxWidthSoFar, maxHeightSoFar);

                offscreen = offimage.getGraphics();
              }

              if(psReset) {
                updateGraphicsServices();
                psReset = false;
              }

              resetOffscreen(offscreen);

              resized = false;
              setScreenInitialized(true);

              // Without a code page only the background is drawn, with no host text.
              if(aCodePage == null)
                  return;

              updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));
              if(dragBox)
                resizeDragBox();
              if(searchBox)
                resizeSearchBox();

              paintLines();
              changeCursor(true, false);
            }
            // Offsetting by the scroll units shows the visible part of the buffer.
            g.drawImage(offimage, -noXUnits, -noYUnits, null);
            if(waitForMyPaint)
                waitForMyPaint = false;
        }
      }
        //Draw Watermark if needed
        if(watermark != null) {
            // Drawn outside the locks, on top of the buffer, on every paint.
            watermark.drawWatermark(g);
        }
  }

    private Watermark watermark = null;

    public void setWatermark(Watermark wm) {
        watermark = wm;
    }

    protected void resetOffscreen(Graphics g) {
            g.setColor(color_bg);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setFont(font);
            
        if(BaseEnvironment.isAcsPackage())
        {
            Graphics2D g2d = (Graphics2D) g;
            Object antialiasing = screen.isTextAntiAliasing() ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialiasing);
        }
    }

  /**
   * Replaces AWT's clear-then-paint so the background is not erased before the buffer is copied,
   * which avoids flicker.
   */
  public void update(Graphics g) {
    myPaint(g);
  }

  protected void setColorRemapModel(ColorRemapModel crm) {
   colorRemapModel = crm;
  }

  protected boolean setGraphicsColors() {
    // Returns false when there are no graphics services; the colors are then left unchanged.
    if (graphicsServices == null)
      return false;

    graphicsServices.setGraphicColor(getGraphicsColors(), true);
    updateGraphicsServices();

    return true;
  }

  public void refreshScreen() {
    if(!isInitialized() || ps == null) {
      return;
    }


    // The cursor and overlays are switched off before the text is redrawn and on again after. The
    // calls around updateScreen come in matched pairs and must stay balanced.
    changeCursor(false, false);

    if(dragBox)
      resizeDragBox();
    if(searchBox)
      resizeSearchBox();

    paintLines();

    updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));

    if(dragBox)
      resizeDragBox();
    if(searchBox)
      resizeSearchBox();

    paintLines();
    changeCursor(true, false);
  }

  protected void refreshScreen(int curStart, int curEnd)
  {
    if(!isInitialized() || ps == null)
      return;

    changeCursor(false, false);
    if(dragBox)
      drawDragBox();

    if(searchBox)
      resizeSearchBox();

    paintLines();
    ECLPSEvent event = new ECLPSEvent(ps, 1);
    // The caller's positions are 0-based, but the event takes 1-based ones.
    event.SetStart(curStart + 1);
    event.SetEnd(curEnd + 1);
    updateScreen(new PSEvent(ps, event));

    if(dragBox)
      drawDragBox();

    if(searchBox)
      resizeSearchBox();

    paintLines();
    changeCursor(true, false);
  }

  void clearScreen()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
	changeCursor(false, false);

	// Just fill the background with background color
	offscreen.setColor(color_bg);
	offscreen.fillRect(0, 0, screenWidth, screenHeight);

	changeCursor(true, false);
	if(dragBox)
	  drawDragBox();

	if(searchBox)
	  drawSearchBox();
        repaint();
      }
    }
  }

    protected void update(PSEvent event)
    {
      synchronized(getTreeLock())
      {
        synchronized(this)
        {
        changeCursor(false, false);
        if(dragBox)
            drawDragBox();
        if(searchBox)
            drawSearchBox();
            paintLines();

	 if (event.getCursorVisible())
	   {
	     setCursorVisible(true);
	   }
	 else
	   {
	     setCursorVisible(false);
	   }

        updateScreen(event);
         setGraphicsCursor(bGraphicsCursor);
               if(dragBox)
        {
            drawDragBox();
        }

        if(searchBox)
            drawSearchBox();
            paintLines();

        if(hourGlass)
          {
            setWaitCursor(false);
            // Restores the saved mouse cursor after the hourglass unless a user-defined cursor is
            // set. useUserDefinedCursor is static, so that choice is shared by all panels.
            if(!useUserDefinedCursor) {
            	screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
            }
          }
        changeCursor(true, false);
        }
      }
  }

  protected void updateScreen(PSEvent event) {

      synchronized(getTreeLock())
      {
        synchronized(this)
        {
        // Reset so that a nonzero value after the redraw marks rows to repaint.
        endDirtyY = 0;
        _psevent = event;

		if ((numberOfRows != ps.GetSizeRows()) || (numberOfColumns != ps.GetSizeCols()) )
             {
		     // sx and sy are taken before setScreenSize so the auto-resize call gets the earlier
		     // values.
		     int old_x = sx;
		     int old_y = sy;

             setScreenSize(ps.GetSizeRows(), ps.GetSizeCols());
             if (screen.getMSAAFunnel() != null)
             {
                 screen.getMSAAFunnel().doPSSizeChangeUpdate(ps.GetSizeRows(), ps.GetSizeCols());
             }
            // resize
             if (screen.isAutoResize()) {
	       SessionAutoResize.changeScreenSize(event.getPS ().GetParent(), (numberOfRows==24), old_x, old_y);
	     }
		}

		// Events reaching past the current buffer are dropped.
		if(screenSize < event.getEnd())
        return;

        int start = event.getStart();
        try
        {
		    // The length covers start to end inclusive: start 81 and end 160 gives 80 positions.
		    psChange = ps.GetScreen(start, event.getEnd() - start + 1, 569, screen.isHiddenFieldDisplay());
        }
        catch (ECLErr err)
		{
		    screen.logException(err.GetMsgText(), err);

		}

        if (psChange == null)
          {
		return;
          }
        if(psChange.GetLength() != 0)
          {
	    blinkUpdate = false;
            updateOffScreen(psChange, offscreen, false);
			if (BaseEnvironment.isAcsPackage()) {
				try {
					SessionManager.getSessionUI(ps.session)
							.refreshWindowTitleScreenSize();
				}
				catch (Throwable thr) {
				  // Just ignore any exception/error.
				}
			}
          }
        
        setCursor(psChange.GetCursorRow(), psChange.GetCursorCol());

        if( endDirtyY != 0)
	{
	  // When scrolled, the dirty rows do not match panel coordinates, so the whole panel is
	  // repainted.
	  if( (noXUnits > 0) || (noYUnits > 0) )
	      repaint();
	    else
              repaint( 0,startDirtyY,screenWidth, endDirtyY-startDirtyY);     // repaint only the dirty rows
    }
  }
  }
  }

  protected void startBlink()
  {
    restartBlinking = (true);
    stopBlinking = (false);
  }

  protected void stopBlink()
  {
    stopBlinking = (true);
  }

  /**
   * blinkFields is kept sorted by start, so the scan stops at the first field beyond the cleared
   * range. Each overlapping field is trimmed, split or dropped so that no blink area remains
   * inside start..start+length-1.
   */
  protected void clearBlinkFields(int start, int length)
  {
    BlinkField aBlinkField;
    Vector deleteFields = new Vector();
    BlinkField newBlinkField;

    for(int i = 0;i < blinkFields.size();i++)
    {
      aBlinkField = (BlinkField) blinkFields.elementAt(i);
      if(aBlinkField.start > start + length)
      break;
      else if(aBlinkField.start + aBlinkField.length < start)
      continue;
      else
      {
	int endOfBlinkField = aBlinkField.start + aBlinkField.length - 1;
	int endOfClear = start + length - 1;
	if(aBlinkField.start >= start)
	{
          if(endOfBlinkField > endOfClear)
          {
	    // Moves the start to endOfClear+1: a field over 100..119 cleared over 90..109 becomes
	    // 110..119.
	    aBlinkField.start += (endOfClear - aBlinkField.start + 1);
	    aBlinkField.length = endOfBlinkField - aBlinkField.start + 1;
            // Pixel position from the buffer offset: with 80 columns and 24 rows, offset 165 is
            // column 5, row 2.
            aBlinkField.startX = (aBlinkField.start % numberOfColumns) *
              aBlinkField.sizeX;
            aBlinkField.startY = ((aBlinkField.start / numberOfColumns) %
                                  numberOfRows) * aBlinkField.sizeY;
            aBlinkField.lenX = (endOfBlinkField - aBlinkField.start + 1) * aBlinkField.sizeX;
          break;
          }
        else
        deleteFields.addElement(aBlinkField);
        }
      else
      {
	if(endOfBlinkField > endOfClear)
        {
        // A field spanning the whole cleared range is split. The part after the range becomes a
        // new field right after this one, and this one is cut to end at start-1.
        newBlinkField = new BlinkField();
        int newStart = endOfClear + 1;
        int newStartX = (newStart % numberOfColumns) * aBlinkField.sizeX;
        int newStartY = ((newStart / numberOfColumns) % numberOfRows) * aBlinkField.sizeY;
        int   newLenX = (endOfBlinkField - newStart + 1) * aBlinkField.sizeX;
        newBlinkField.init(newStartX, newStartY, aBlinkField.sizeX,
                           aBlinkField.sizeY, newLenX, newStart, endOfBlinkField - newStart + 1);

        blinkFields.insertElementAt(newBlinkField, i + 1);
        aBlinkField.length = start - aBlinkField.start;
        aBlinkField.lenX = aBlinkField.length * aBlinkField.sizeX;
        break;
        }
      else
      {
	aBlinkField.length = start - aBlinkField.start;
        aBlinkField.lenX = aBlinkField.length * aBlinkField.sizeX;
	}
	}
	}
      }

    // Fields fully inside the range are removed after the scan, so removal does not shift the
    // indexes being walked.
    for(int i = deleteFields.size() - 1;i >= 0;i--)
    blinkFields.removeElement(deleteFields.elementAt(i));
  }

  protected void blinkUpdateOffScreen(BlinkField aBlinkField)
  {
    ECLPSUpdate psUpdate ;
    int start ;
    int numberOfCharactersToPrint = 0;
    int tmpStart;
    int endField;
    int localPsAttributes = blinkPSAttributes;
    int loop = 1;
    tmpStart = aBlinkField.start;
    start    = tmpStart;                    // pass a copy, since it will change
    endField = start + aBlinkField.length-1;

    while(loop ==  1)
    {
    // With no hotspot mode on, the field is fetched in one call. Otherwise it is fetched in runs
    // that skip characters whose isHotspot entry has bit 0x20, except those with bit 8 while
    // noUnProtected is set.
    if(currentShowURLsMode == 0 && currentShowPFnnMode == 0
    	&& currentShowFPnnMode == 0 && currentShowFnnMode == 0
    	&& currentShownnMode == 0 && currentShowMacroMode == 0)
    	{
	  // no hotspots shown: print the whole field at once
	  loop=0;
	  start = aBlinkField.start;
	  tmpStart = endField;
	  numberOfCharactersToPrint = aBlinkField.length;
    	}
    else
    {
      // count the characters up to the next hotspot
      tmpStart = start;
      while ((tmpStart <= endField)&&(!(0x20 == (isHotspot[tmpStart] & 0x20))
	  	|| (noUnProtected && (8 == (isHotspot[tmpStart] & 8))))) {
           tmpStart++;
           numberOfCharactersToPrint++;
      }
    }
           try {
           // GetScreen positions are 1-based, while field starts are 0-based.
           psUpdate = ps.GetScreen(start + 1,
		   	   numberOfCharactersToPrint,
			   localPsAttributes);
           } catch (ECLErr err ) {
           		screen.logException(err.GetMsgText(), err);
                	System.out.println("psc excep: "+err.GetMsgText());
           		psUpdate = null;   // make sure we really have null
           }
           if(psUpdate == null)
           {
              System.out.println("Null psc : ");
              return;
           }
	start=tmpStart;
	if ((tmpStart != endField) && (loop == 1) )
		{
		   // skip the hotspot characters
		   while ( (tmpStart<=endField) &&((0x20 == (isHotspot[tmpStart] & 0x20))
		   	&& !(noUnProtected && (8 == (isHotspot[tmpStart] & 8)))) ){
		   	tmpStart++;
		   }
		      numberOfCharactersToPrint=0;
		      if (tmpStart>=endField)
		      	loop=0;  // we are done
		   }else{
		   	loop=0;
		   }
    if(psUpdate.GetLength() != 0)
    {
            updateOffScreen(psUpdate, offscreen, false);
         }
              // With raster fonts each field is repainted as it is redrawn; otherwise blink
              // repaints once after all fields.
              if (rasterFont) {
      	        if( (noXUnits > 0) || (noYUnits > 0) )
	           repaint();
	          else
                  repaint(0, aBlinkField.startX, aBlinkField.startY, aBlinkField.lenX + sx, aBlinkField.sizeY);
	      }
          } // loop

  }

  void blinkCursor(boolean bShow)
  {
    // Runs only when the blink model has cursor blinking on and the cursor has been set up. Errors
    // while toggling are ignored.
    if(blinkRemapModel.getCursorState() && cursorInitialized)
      try
      {
      if(bShow)
          changeCursor(true, true);
      else
          changeCursor(false, true);
      }
    catch(Exception exc)
    {}
  }

  void blink(boolean round)
  {
    BlinkField aBlinkField;

    // When field blinking is stopped, only the cursor keeps blinking.
    if(stopBlinking)
    {
   blinkCursor(round);
   return;

  }

    synchronized(getTreeLock())
    {
      synchronized(this)
      {

	if((blinkRemapModel != null) && ((blinkRemapModel.getState()) == 0))
    {
      int size;

      size = blinkFields.size();
      if(size != 0)
	{
	  changeCursor(false, true);

	  // blinkUpdate and blinkRound hold only for this redraw. blinkUpdate is cleared afterwards,
	  // and also before each host redraw in updateScreen.
	  blinkUpdate = true;
	  blinkRound = round || restartBlinking;

	  for(int i = 0;i < size;i++)
        {
          aBlinkField = (BlinkField) blinkFields.elementAt(i);
	      blinkUpdateOffScreen(aBlinkField);
	    }

         if(!rasterFont)
           repaint();
         blinkUpdate = false;
          changeCursor(true, true);
          restartBlinking = false;
	}
    }
  }
  }
     blinkCursor(round);
  }

  /**
   * Inserts the new field so the list stays sorted by start. A field that begins before aStart and
   * runs into it is cut to end at aStart-1, and the new field goes right after it.
   */
  protected void addBlink(int anX, int aY, int asizeX, int asizeY, int alenX, int aStart, int aLength)
  {
    BlinkField aBlinkField;
    BlinkField existingBlinkField;
    int found = 0;
    aBlinkField = new BlinkField();
    aBlinkField.init(anX, aY, asizeX, asizeY, alenX, aStart, aLength);

    for(int i = 0;i < blinkFields.size();i++)
    {
      existingBlinkField = (BlinkField) blinkFields.elementAt(i);
      if(existingBlinkField.start >= aStart)
      {
	found = 1;
	blinkFields.insertElementAt(aBlinkField, i);
	break;
      }
      else if(existingBlinkField.start + existingBlinkField.length <= aStart)
      continue;
      else
      {
	existingBlinkField.length = aStart - existingBlinkField.start;

	if(i + 1 < blinkFields.size())
        {
	blinkFields.insertElementAt(aBlinkField, i + 1);
        }
	else
        {
	blinkFields.addElement(aBlinkField);
        }
	found = 1;
	break;
      }
    }

    if(found == 0)
    {
      blinkFields.addElement(aBlinkField);
    }
  }


    protected void updateOffScreen(ECLPSUpdate psUpdate, Graphics g, boolean takePaint, boolean collectedImage)
    {
     synchronized(getTreeLock())
     {
     synchronized(this)
      {
        // Switches rows, columns and size to those of the collected image for one call, then
        // restores them. g must have a clip set, since its bounds give the image size.
        if ( collectedImage == true ) {
            // temporarily switch to the dimensions of the collected image
            bCollectedScreenImage = collectedImage;
            numberOfColumns_ps    = numberOfColumns;
            numberOfRows_ps       = numberOfRows;
            screenWidth_curr      = screenWidth;
            screenHeight_curr     = screenHeight;
            numberOfColumns       = psUpdate.getScreenCols();
            numberOfRows          = psUpdate.getScreenRows();
            screenWidth        = g.getClipBounds().width;
            screenHeight       = g.getClipBounds().height;
         }
        updateOffScreen( psUpdate, g, takePaint) ;

        if ( bCollectedScreenImage == true ) {
            bCollectedScreenImage = false;
            numberOfColumns       = numberOfColumns_ps;
            numberOfRows          = numberOfRows_ps;
            screenWidth        = screenWidth_curr;
            screenHeight       =screenHeight_curr;
         }
        }
      }
   }

    protected boolean bCollectedScreenImage = false;
    protected int     numberOfColumns_ps    = 0, numberOfRows_ps     = 0;
    protected int     screenWidth_curr      = 0, screenHeight_curr   = 0;

    /**
    * Returns an adjusted position of a cursor.
    * <p>Subclasses may adjust the cursor position when displaying it
    * on offscreen bitmap buffers.
    */
    protected int getOffScreenCursorCol(int off_col, int off_row)
    {
        // Default - No adjustments;
        return off_col;
    }
  
  protected static boolean useUserDefinedCursor;

  protected RasterFont rfEx;
}
