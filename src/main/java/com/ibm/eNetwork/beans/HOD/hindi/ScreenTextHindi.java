/*
 * Draws a host screen that holds Hindi text into an AWT off-screen image, on top of the generic
 * ScreenText renderer. updateOffScreen walks an ECLPSUpdate cell by cell and groups cells with
 * equal colour, fill, blink and hotspot state into runs, placing each run by the per-cell Hindi
 * display column. Rows that contain Hindi are redrawn field by field, after inscriptToUnicode
 * rewrites the field text in place. Cursor, mark, ruler and mouse positions are mapped between
 * buffer columns and Hindi display columns through ps.GetPSHindiServices(). fieldList is fetched
 * in updateOffScreen and read again by paintCursor.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.tn5250.hindi.PS5250Hindi;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.text.BreakIterator;
import com.ibm.text.RuleBasedBreakIterator;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

/**
 * Screen text renderer for Hindi sessions. Its overrides translate every column-based position
 * through the Hindi services of the presentation space, because a Hindi cell can be shown at a
 * different column than the one it holds in the buffer.
 */
public class ScreenTextHindi extends ScreenText
{
  //--------------------------------------------------
  // Private variables
  //--------------------------------------------------
   private ECLFieldList fieldList;

  //--------------------------------------------------
  // Methods
  //--------------------------------------------------
   public ScreenTextHindi(Screen screen, Component parent) 
   { 
      super(screen, parent); 
      // Cursor row and column are 1-based. getStartMarkX, getXRulePosition and paintCursor
      // subtract 1 from them before multiplying by the cell size.
      cursorCol = 1;
      cursorRow = 1;
   }
   /**
    * Same as the two-argument constructor, but passes the colour and blink remap models to the
    * base class.
    */
   public ScreenTextHindi(Screen screen, Component parent, ColorRemapModel colorRemapModel_, BlinkRemapModel blinkRemapModel_) 
   { 
      super(screen, parent, colorRemapModel_, blinkRemapModel_); 
      cursorCol = 1;
      cursorRow = 1;
   }

   /**
    * Paints the cells of one update into g. A run of cells is flushed when an attribute changes,
    * at the end of a row, or on every cell while printing. The run is drawn through HODDrawChars,
    * drawTransReverseVideo or drawHotspot, and blinking runs are registered with addBlink. With
    * print set, the update is drawn with the font of g and print colours, and the screen's descent
    * and APL raster font are restored afterwards.
    */
   @Override
   public void updateOffScreen(ECLPSUpdate update, Graphics g, boolean print)
   {
      // Both the AWT tree lock and this object are held, in that order, for the whole repaint, so
      // the off-screen state is not changed halfway through.
      synchronized (getTreeLock())
      {
         synchronized (this)
         {
            int runRow = 0
              , runCol = 0;
            // These arrays run in parallel, one entry per cell of the update, and are indexed by
            // colorAttrIndex.
            char []colorAttributes = update.GetColorAttributes()
              , screentext = update.GetText()
              , fieldAttributes = update.GetField()
              , exAttributes = update.GetExfield();
            // Holds the 1-based display column of each cell. A run's x is
            // (hindiCharAttributes[startPos]-1)*tempsx, so a value of 5 with 8-pixel cells puts
            // the run at x=32.
            int []hindiCharAttributes = update.getHindi();
            // x starts at -1 to mean that no run has been positioned yet; runX falls back to
            // runCol*tempsx while it is still -1.
            int colorAttrIndex = 0
              , startPos = 0
              , x = -1
              , y = 0
              , prevReverse = 0
              , prevAttributes = 0
              , active = 0
              , prevFullHotspot = 0
              , hiddenFieldChar = 0;
            boolean prevFillBkGnd = false;
            boolean noGraphicImage = false;
            boolean prevFlagOne = false;
            boolean prevHotspotEdge = false;
            boolean firstAttributes = true;
            boolean blinkOn = true;
            boolean setColorFlag = false;
            Color fgColor  = Color.black
              , prevFgColor= Color.black
              , bgColor    = Color.black
              , prevBgColor= Color.black;
            Color blinkOnFgColor = null
              , blinkOffBkColor = null;
            // The print path overwrites descent with the printer font's value, so it is saved here
            // and restored after the loop.
            int savedDescent = descent;
            Image bkImage = graphicImage;
            char isHotspotChar = 0;

            // The refreshed field list is used by the Hindi row redraw below and later by
            // paintCursor. A failure is only logged, and the previous list is kept.
            try {
               fieldList = ps.GetFieldList();
               fieldList.refresh();
            } catch(ECLErr ecle) {
               System.out.println("ECLErr occurred in ScreenTextHindi:updateOffScreen()!");
            }

            // On a normal update, hotspot flags are recomputed. If the first dirty cell lies
            // inside a hotspot (bit 32), the start moves back to the first cell of that hotspot,
            // so the whole hotspot is repainted. If the number of hotspots dropped, the start
            // moves back to cell 0, because a removed hotspot may leave stale drawing anywhere.
            if(!blinkUpdate)
            {
               findHotSpotsOnScreen(update);
               // GetStart is 1-based, so subtracting 1 gives the 0-based cell index used for
               // isHotspot.
               int startDirtyHotspotPos = update.GetStart()-1;

               try {
                  if ( (32 == (isHotspot[startDirtyHotspotPos] & 32)) ||
                     (oldNumHotSpots > numHotSpots) )
                  {
                     // The walk back also checks prevIsHotspot, so a hotspot that was there on the
                     // previous screen is cleared too.
                     if (oldNumHotSpots > numHotSpots)
                        startDirtyHotspotPos = 0;
                     else
                        while (startDirtyHotspotPos > 0 &&
                           ((32 == (isHotspot[startDirtyHotspotPos-1] & 32)) ||
                            (32 == (prevIsHotspot[startDirtyHotspotPos-1] & 32))))
                           startDirtyHotspotPos--;

                     // refetch the screen from the start of the affected hotspot
                     update = ps.GetScreen(startDirtyHotspotPos+1,
                                           ps.GetSize()-startDirtyHotspotPos,
                                           561,
                                           screen.isHiddenFieldDisplay());
                     // Every per-cell array is replaced together, so that they all describe the
                     // refetched range.
                     colorAttributes = update.GetColorAttributes();
                     screentext = update.GetText();
                     exAttributes = update.GetExfield();
                     fieldAttributes = update.GetField();
                     hindiCharAttributes = update.getHindi();
                  }
               } catch (ECLErr ecle) {}
            }

            // Any non-zero blink state turns blink drawing off for this pass. State 2 also
            // supplies fixed foreground and background colours for blinking cells.
            if (blinkRemapModel!=null)
            {
               if (blinkRemapModel.getState()!=0)
                  blinkOn = false;
               if (blinkRemapModel.getState()==2)
               {
                  blinkOnFgColor    = blinkRemapModel.getColor(true);
                  blinkOffBkColor   = blinkRemapModel.getColor(false);
               }
            }
            if(print)
               blinkOn = false;    // turn off blinking if we are printing the screen

            // Blinking and the cursor are switched off before drawing, so neither XORs over fresh
            // pixels. Both are switched back on at the end of the method.
            if (!blinkUpdate)
            {
               if (blinkWasOn)
               {
                  stopBlink();
               }
               changeCursor(false,false);
            }
            // With no background image, every run is filled with its background colour, since
            // nothing else would cover the old pixels.
            if (bkImage==null)
            {
               prevFillBkGnd = true;
               noGraphicImage = true;
            }
            // screenPos is 0-based. blinkPos and baseHotspotPos keep the starting cell, so that
            // later run offsets can be turned back into absolute screen positions.
            int length = update.GetLength();
            int screenPos = update.GetStart()-1;
            int blinkPos = screenPos;
            int baseHotspotPos = screenPos;

            /* Do nothing if length is zero */
            if(length==0)
            {
               if(HODPanelBean.DEBUG && print && screen.traceLevel >= 2)
                  screen.traceMessage("updateOffScreen: nothing to print.");
               return;
            }

            int tempsx, tempsy, tempAscent;

            // Printing measures the font of g rather than the screen font. If height differs from
            // ascent plus descent plus leading, the ascent absorbs the difference. For example,
            // height 16, descent 4 and leading 1 give an ascent of 11.
            if (print)
            {
               scrBkGrndColor=getScrnBkGnrdColor();// get the background color of the screen
               String bkcolor = screen.getPrintScreenBackgroundColorOption();
               isPrintScreenBackgroundColorSubset =
                             bkcolor.equals("PrintScreenBackgroundColorOptionSubset");
               isPrintAnyBackgroundColor =
                             bkcolor.equals("PrintScreenBackgroundColorOptionAll");

               fgColor   = prevFgColor   = Color.black;
               bgColor    = prevBgColor = Color.white;
               FontMetrics tempfm = getFontMetrics(g.getFont());
               tempsx = tempfm.charWidth(' ');
               tempsy = tempfm.getHeight();
               tempAscent = tempfm.getAscent();
               descent = tempfm.getDescent();
               int extra = descent+tempfm.getLeading();
               if(tempsy!=tempAscent+extra)
                  tempAscent = tempsy-extra;
               // When this capability is present, an APL raster font sized for the print cell
               // replaces rfapl for the duration of the print. The screen font is kept in rfaplsav
               // and restored after the loop.
               if(PkgCapability.hasSupport(18))
               {
                  int intval =  getRasterFontindex(tempsx, tempsy);
                  if(rfaplprt != null)
                     rfaplprt.dispose();
                  rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[intval*2], RasterfontHeights[intval*2], codePageString,this);
                  rfaplsav = rfapl;
                  rfapl = rfaplprt;
               }
            }
            else
            {
               tempsx = sx;
               tempsy = sy;
               tempAscent = ascent;
            }

            // For printing, the background image is scaled to the print grid and passed through
            // BlackWhiteColorFilter. The screen image itself is left unchanged.
            if (print && bkImage != null)
            {
               Image tempImage =  bkImage.getScaledInstance(this.numberOfColumns*tempsx, numberOfRows*tempsy,Image.SCALE_AREA_AVERAGING);
               BlackWhiteColorFilter bwColorFilter = new BlackWhiteColorFilter();
               bkImage = createImage(new FilteredImageSource(tempImage.getSource(), bwColorFilter));
            }

            // Converts the 0-based start cell into a row and a column. With 80 columns, cell 165
            // gives row 2 and column 5. The modulo on rows keeps the row inside the screen.
            int row = ((screenPos / this.numberOfColumns) % numberOfRows);
            int col = screenPos % this.numberOfColumns;
            startDirtyY = row * tempsy;
            int lastColIndex = this.numberOfColumns - 1;

            /* if blinking is off, but we have to turn it on. mark it as dirty */
            if(!blinkUpdate && blinkOn)
               clearBlinkFields(screenPos, update.GetEnd()-screenPos);

            /* Set the current active field's colors */
            Color activeFieldFgColor = null
                , activeFieldBgColor = null;
            // Active-field colours are used only when a current field exists, highlighting is
            // enabled and the session is connected.
            if (curFieldStart>-1 && colorRemapModel.isHiliteEnabled() && ps.GetParent().isConnected())
            {
               active = 1;
               activeFieldFgColor = colorRemapModel.getActFieldColor(true);
               activeFieldBgColor = colorRemapModel.getActFieldColor(false);
            }

            // Each pass handles one cell. colorAttrIndex indexes the update arrays, while row and
            // col follow the cell's screen position.
            while (length > 0)
            {
               // Decodes the extended attribute of the cell. Bit 0x80 sets reverse, bit 0x04 or
               // the lack of a background image sets fill, low three bits equal to 1 set flagOne,
               // and bit 0x40 marks blinking.
               int reverse = 0x80 == (exAttributes[colorAttrIndex] & 0x80) ? 1 : 0;
               boolean fillBkGnd = noGraphicImage | 0x04 == (exAttributes[colorAttrIndex] & 0x04);
               boolean flagOne = 1 == (exAttributes[colorAttrIndex] & 0x07);
               boolean useBlinkColor = 0x40 == (exAttributes[colorAttrIndex] & 0x40) && blinkOnFgColor != null;
               int currentAttributes = (!blinkUpdate && blinkOn && 0x40 == (exAttributes[colorAttrIndex] & 0x40)) ? 1 : 0;
               // The hotspot flags are indexed by absolute screen position, so baseHotspotPos is
               // added to the index within the update.
               int fullHotspot = 0x20 == (isHotspot[colorAttrIndex + baseHotspotPos] & 0x20) ? 1 : 0;
               boolean hotspotEdge = 0x10 == (isHotspot[colorAttrIndex + baseHotspotPos] & 0x10);

               // Screen display: colours come from the colour attributes, with reverse video,
               // blink colours and active-field highlighting applied.
               if (!print)
               {
                  int pos = update.GetStart()-1+colorAttrIndex;
                  // hiddenFieldChar changes only at field attribute cells and carries over to the
                  // cells after them. Reverse video is therefore not applied inside a field that
                  // is not displayed.
                  boolean fieldAttr = ps.IsFA(pos);
                  try {
                     if (fieldAttr)
                     {
                        if (!ps.GetFieldList().FindField(pos+1).IsDisplay())
                           hiddenFieldChar = 1;
                        else
                           hiddenFieldChar = 0;
                     }
                  } catch (ECLErr ecle) { System.out.println("ECLErr : " + ecle); }

                  // For reverse video, foreground and background swap. If a blink remap colour is
                  // set for a blinking cell, it replaces the extracted colour.
                  fgColor = (reverse!=0 && hiddenFieldChar==0)?
                       (useBlinkColor?blinkOffBkColor:extractBgColor(colorAttributes[colorAttrIndex])):
                       (useBlinkColor?blinkOnFgColor:extractFgColor(colorAttributes[colorAttrIndex]));
                  bgColor = (reverse!=0 && hiddenFieldChar==0)?
                       (useBlinkColor?blinkOnFgColor:extractFgColor(colorAttributes[colorAttrIndex])):
                       (useBlinkColor?blinkOffBkColor:extractBgColor(colorAttributes[colorAttrIndex]));

                  // a field attribute position takes the background of the previous character
                  if(fieldAttr && 0x20 != (fieldAttributes[colorAttrIndex] & 0x20) && colorAttrIndex > 0)
                  {
                     bgColor = (reverse!=0)?
                          (useBlinkColor?blinkOnFgColor:extractFgColor(colorAttributes[colorAttrIndex-1])):
                          (useBlinkColor?blinkOffBkColor:extractBgColor(colorAttributes[colorAttrIndex-1]));
                  }
                  // Cells inside the current field from curFieldStart to curFieldEnd are drawn in
                  // the active-field colours, which override everything above.
                  if(active==1 && pos>=curFieldStart && pos<=curFieldEnd)
                  {
                     bgColor = activeFieldBgColor;   fgColor = activeFieldFgColor;
                  }
               }
               else if (screen.isPrintScreenInColor())
               {
                  // With the All option, the background stays as it is. With the Subset option,
                  // only cells whose background matches the screen background turn white. With
                  // neither option, every background turns white. White text on white then becomes
                  // black. Printing without colour keeps the black-on-white values set earlier.
                  fgColor = extractFgColor(colorAttributes[colorAttrIndex]);
                  bgColor = extractBgColor(colorAttributes[colorAttrIndex]);
                  if (!isPrintAnyBackgroundColor && (!isPrintScreenBackgroundColorSubset
                      || isPrintScreenBackgroundColorSubset && scrBkGrndColor.equals(bgColor)))
                     bgColor = Color.white;
                  if(Color.white.equals(fgColor) && Color.white.equals(bgColor))
                     fgColor = Color.black;
               }

               // The first cell seeds the previous-state values. setColorFlag is set when the next
               // row's worth of cells holds Hindi text, in which case run flushing is skipped and
               // the row redraw at the end of the row paints the cells.
               if (firstAttributes)
               {
                  runRow = row;
                  runCol = col;
                  prevFgColor = fgColor;
                  prevBgColor = bgColor;
                  prevFillBkGnd = fillBkGnd;
                  prevReverse = reverse;
                  prevAttributes = currentAttributes;
                  prevFlagOne = flagOne;
                  prevFullHotspot = fullHotspot;
                  prevHotspotEdge = hotspotEdge;
                  firstAttributes = false;
                  setColorFlag = false;
                  if (colorAttrIndex+this.numberOfColumns-1 < screentext.length
                      && isHindiCharInBuffer(screentext, colorAttrIndex, colorAttrIndex+this.numberOfColumns-1))
                  {
                     setColorFlag = true;
                  }
               }

               // A run ends when colour, fill, flagOne, blink or hotspot state changes, at the
               // last column, or on the last cell. It also ends on every cell while printing and
               // on every flagOne cell.
               boolean colorChanged = prevFgColor!=fgColor || prevBgColor!=bgColor;
               // endOfRow is true at the last column and also on the final cell of the update, so
               // the last partial run is always flushed.
               boolean endOfRow = !(col<lastColIndex && length!=1);
               boolean fillChanged = fillBkGnd != prevFillBkGnd;
               boolean flagOneChanged = flagOne != prevFlagOne;
               boolean blinkChanged = currentAttributes != prevAttributes;
               boolean hotspotChanged = fullHotspot != prevFullHotspot;

               /* Break up the string on a color, fill, hotspot, blink or  */
               /* attribute change, or at the end of the row               */
               if (colorChanged || endOfRow || print || fillChanged || flagOneChanged || flagOne || blinkChanged || hotspotChanged)
               {
                  int runStart = startPos;
                  // runStart and runX keep the start of the current run before the flush below
                  // moves startPos and x. The end-of-row blink registration uses them.
                  int runX = (x==-1) ? runCol * tempsx : x;

                  // Flushes the cells from startPos up to, but not including, the current cell, as
                  // long as that run is not empty.
                  if ((colorChanged || print || fillChanged || flagOneChanged || flagOne || blinkChanged || hotspotChanged)
                      && colorAttrIndex!=startPos)
                  {
                     x = (hindiCharAttributes[startPos]-1) * tempsx;
                     y = runRow * tempsy;
                     // When the row holds Hindi text, the run is not drawn here, because the whole
                     // row is redrawn at its end.
                     if (!setColorFlag)
                     {
                        if(prevFillBkGnd)
                        {
                           g.setColor(prevBgColor);
                           g.fillRect(x, y, (col-runCol)*tempsx,tempsy);
                           g.setColor(prevFgColor);
                        }
                        else
                           if(bkImage != null)
                           {
                              g.drawImage(bkImage, x, y,x+(col-runCol)*tempsx,y+tempsy,x, y,x+(col-runCol)*tempsx,y+tempsy,null);
                              g.setColor(prevFgColor);
                           }
                        // In display mode, with URL hotspots shown in mode 2, the run is drawn
                        // through drawHotspot from the hotspot's first cell. When noUnProtected is
                        // set, cells with bit 0x08 are excluded. Otherwise, a reverse run without
                        // fill goes to drawTransReverseVideo, and any other run to HODDrawChars.
                        if(!print && prevFullHotspot!=0 && currentShowURLsMode == 2
                         && (!noUnProtected || (noUnProtected && (0x08 != (isHotspot[colorAttrIndex + baseHotspotPos -1] & 0x08)))))
                        {
                           int tempHotspot = findHotspotStart(colorAttrIndex+baseHotspotPos-1);
                           findHotspotEnd(colorAttrIndex+baseHotspotPos-1);
                           if (tempHotspot!=colorAttrIndex+baseHotspotPos-1)
                           {
                              int tempY = (tempHotspot / this.numberOfColumns) % numberOfRows * tempsy;
                              int tempX = tempHotspot % this.numberOfColumns * tempsx;
                           }
                           else
                           {
                              int tempY = x;
                              int tempX = y;
                           }
                           drawHotspot(false, prevHotspotEdge, g, screentext,tempHotspot-baseHotspotPos, colorAttrIndex-(tempHotspot-baseHotspotPos), x, y+tempAscent, prevFgColor, prevBgColor, prevFillBkGnd, tempsx, tempsy, tempAscent, prevFlagOne,print, isHotspotChar, 0);
                        }
                        else if(!prevFillBkGnd && prevReverse!=0)
                           drawTransReverseVideo(g, screentext,startPos,colorAttrIndex-startPos, x, y, prevFgColor, prevBgColor, tempsx, tempsy, tempAscent, prevFlagOne);
                        else
                           HODDrawChars(g, screentext,startPos, colorAttrIndex-startPos, x, y+tempAscent, prevFgColor, prevBgColor, prevFillBkGnd, tempsx, tempsy,tempAscent, prevFlagOne,print);

                        // A run that blinked is registered as a blink area when blink or hotspot
                        // state changes. blinkPos+startPos gives its absolute screen position.
                        // Clearing the blink flags when blink changed stops a later forced redraw
                        // from adding the same area twice.
                        if(!blinkUpdate && (blinkChanged || hotspotChanged) && prevAttributes != 0)
                        {
                           addBlink(x, y, tempsx, tempsy, (colorAttrIndex-startPos)*tempsx, blinkPos+startPos, colorAttrIndex-startPos);
                           if(blinkChanged)
                           {
                              prevAttributes=0;   // shutoff prevAttributes so that we don't add the blink again if we do a force redraw later.
                              currentAttributes = 0;
                           }
                        }
                     }
                     // The current cell starts the next run.
                     startPos = colorAttrIndex;
                     runRow = row;
                     runCol = col;
                  }

                  // At the end of a row, the open run is drawn including the current cell, so
                  // widths and counts use col-runCol+1 and colorAttrIndex-startPos+1.
                  if (endOfRow)
                  {
                     x = (hindiCharAttributes[startPos]-1) * tempsx;
                     y = runRow * tempsy;
                     if(fillBkGnd)
                     {
                        g.setColor(bgColor);
                        g.fillRect(x,y,(col-runCol+1)*tempsx,tempsy);
                        g.setColor(fgColor);
                     }
                     else
                        if(bkImage != null)
                        {
                           g.drawImage(bkImage,x,y,x+(col-runCol+1)*tempsx,y+tempsy,x,y,x+(col-runCol+1)*tempsx,y+tempsy, null);
                           g.setColor(fgColor);
                        }

                     // Here, any show mode of 2 (URLs, PFnn, FPnn, Fnn, nn or macros) makes an
                     // end-of-row hotspot run go through drawHotspot.
                     if (!print && prevFullHotspot!=0 && (currentShowURLsMode == 2 || currentShowPFnnMode == 2
                         || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2
                         || currentShowMacroMode == 2)
                         && (!noUnProtected || (noUnProtected && (0x08 != (isHotspot[colorAttrIndex + baseHotspotPos - 1] & 0x08)))))
                     {
                        int tempHotspot = findHotspotStart(colorAttrIndex+baseHotspotPos);
                        findHotspotEnd(colorAttrIndex+baseHotspotPos);
                        if (tempHotspot!=colorAttrIndex+baseHotspotPos-1)
                        {
                           int tempY = (tempHotspot / this.numberOfColumns) % numberOfRows * tempsy;
                           int tempX = tempHotspot % this.numberOfColumns * tempsx;
                        }
                        else
                        {
                           int tempY = x;
                           int tempX = y;
                        }
                        drawHotspot(false, hotspotEdge, g, screentext,tempHotspot-baseHotspotPos, colorAttrIndex-(tempHotspot-baseHotspotPos)+1, x, y+tempAscent, fgColor, bgColor, fillBkGnd, tempsx, tempsy, tempAscent, flagOne,print, isHotspotChar, 0);
                     }
                     else if(!fillBkGnd && reverse!=0)
                        drawTransReverseVideo(g, screentext,startPos, colorAttrIndex-startPos+1, x, y, fgColor, bgColor, tempsx, tempsy, tempAscent, flagOne);
                     else
                     {
                        // lineStart is the index, within the update, of the first cell of this
                        // row. With 80 columns and colorAttrIndex 159, lineStart is 80. An index
                        // below 80 gives 0.
                        int lineStart;
                        if (colorAttrIndex<this.numberOfColumns)
                           lineStart = 0;
                        else
                           lineStart = colorAttrIndex-(this.numberOfColumns-1);

                        // When the row holds Hindi text, the whole row is repainted from x=0 with
                        // per-cell colours. A field containing Hindi is converted and drawn as one
                        // string, so its characters can combine. Other cells are drawn one at a
                        // time.
                        if (isHindiCharInBuffer(screentext, lineStart, colorAttrIndex))
                        {
                           // redraw the whole row, converting Hindi field text to Unicode
                           try {
                              x = 0;
                              int drawPos = lineStart;
                              int remaining = this.numberOfColumns;
                              int drawnCount = 0;
                              // Each pass consumes either one cell or the rest of a Hindi field.
                              // The loop stops once fewer than two cells remain.
                              while (remaining >= 2)
                              {
                                 reverse = 0x80 == (exAttributes[drawPos] & 0x80) ? 1 : 0;
                                 fillBkGnd = noGraphicImage | 0x04 == (exAttributes[drawPos] & 0x04);
                                 flagOne = 1 == (exAttributes[drawPos] & 0x07);
                                 boolean blinkColor = 0x40 == (exAttributes[drawPos] & 0x40) && blinkOnFgColor != null;
                                 if (!print)
                                 {
                                    fgColor = (reverse!=0)?
                                         (blinkColor?blinkOffBkColor:extractBgColor(colorAttributes[drawPos])):
                                         (blinkColor?blinkOnFgColor:extractFgColor(colorAttributes[drawPos]));
                                    bgColor = (reverse!=0)?
                                         (blinkColor?blinkOnFgColor:extractFgColor(colorAttributes[drawPos])):
                                         (blinkColor?blinkOffBkColor:extractBgColor(colorAttributes[drawPos]));
                                 }
                                 else if (screen.isPrintScreenInColor())
                                 {
                                    fgColor = extractFgColor(colorAttributes[drawPos]);
                                    bgColor = extractBgColor(colorAttributes[drawPos]);
                                    if (!isPrintAnyBackgroundColor && (!isPrintScreenBackgroundColorSubset
                                        || isPrintScreenBackgroundColorSubset && scrBkGrndColor.equals(bgColor)))
                                       bgColor = Color.white;
                                    if(Color.white.equals(fgColor) && Color.white.equals(bgColor))
                                       fgColor = Color.black;
                                 }
                                 boolean hindiChar = isHindiCharInBuffer(screentext, drawPos, drawPos);
                                 int offset = drawPos - lineStart;
                                 if (hindiChar && drawnCount == offset)
                                 {
                                    // draw up to the end of the field containing the Hindi text
                                    int fieldPos = row*this.numberOfColumns + drawnCount + 1;
                                    int fieldEnd = fieldList.FindField(fieldPos).GetEnd() - row*this.numberOfColumns;
                                    if (fieldEnd > this.numberOfColumns-1)
                                       fieldEnd = colorAttrIndex - lineStart;
                                    if (fillBkGnd)
                                    {
                                       g.setColor(bgColor);
                                       g.fillRect(x, y, (fieldEnd-offset)*tempsx, tempsy);
                                       g.setColor(fgColor);
                                    }
                                    // The conversion rewrites screentext in place, so every later
                                    // read of these cells sees the Unicode form. x still advances
                                    // by whole cells, however wide the shaped string is.
                                    inscriptToUnicode(screentext, lineStart+offset, fieldEnd-offset);
                                    g.drawChars(screentext, lineStart+offset, fieldEnd-offset, x, y+tempAscent);
                                    x += (fieldEnd-offset)*tempsx;
                                    drawPos += fieldEnd-offset;
                                    drawnCount += fieldEnd-offset;
                                    remaining -= fieldEnd-offset;
                                    continue;
                                 }
                                 if (fillBkGnd)
                                 {
                                    g.setColor(bgColor);
                                    g.fillRect(x, y, tempsx, tempsy);
                                    g.setColor(fgColor);
                                 }
                                 HODDrawChars(g, screentext, drawPos, 1, x, y+tempAscent, fgColor, bgColor, prevFillBkGnd, tempsx, tempsy, tempAscent, flagOne, print);
                                 x += tempsx;
                                 drawPos++;
                                 drawnCount++;
                                 remaining--;
                              }
                           } catch (Exception ecle) { // nothing in the block declares ECLErr any more; a field lookup that fails (null field) lands here
                              System.out.println("ECLErr occurred in ScreenTextHindi:updateOffScreen()!");
                           }
                        }
                        else
                           HODDrawChars(g, screentext,startPos, colorAttrIndex-startPos+1, x, y+tempAscent, fgColor, bgColor, fillBkGnd, tempsx, tempsy,tempAscent, flagOne,print);
                     }
                     // Registers the blink area of the end-of-row run, using the runX and runStart
                     // values captured before this row's flush.
                     if(!blinkUpdate && prevAttributes != 0)
                     {
                        addBlink(runX, y, tempsx, tempsy, (colorAttrIndex-runStart+1)*tempsx, runStart+blinkPos, colorAttrIndex-runStart+1);
                        currentAttributes = 0;
                     }
                     // The next run starts after the cell that ended the row.
                     startPos = colorAttrIndex+1;
                  }
                  // The current cell's attributes become the baseline that the next cell is
                  // compared against.
                  prevFgColor = fgColor;  prevBgColor = bgColor;  prevFillBkGnd = fillBkGnd;  prevAttributes = currentAttributes;    prevReverse = reverse;
                  prevFlagOne = flagOne;
                  prevFullHotspot = fullHotspot;
                  prevHotspotEdge = hotspotEdge;
               }

               // After the last column, the row wraps, the run restarts at column 0, and
               // setColorFlag is recomputed from the Hindi content of the next row.
               col++;
               if (col == this.numberOfColumns)
               {
                  row++;
                  runRow = row;
                  col = 0;
                  runCol = 0;
                  setColorFlag = false;
                  if (colorAttrIndex+this.numberOfColumns < screentext.length
                      && isHindiCharInBuffer(screentext, colorAttrIndex+1, colorAttrIndex+this.numberOfColumns-1))
                  {
                     setColorFlag = true;
                  }
               }
               screenPos++;
               length--;
               colorAttrIndex++;
            }

            // The dirty band ends below the last row that was drawn. startDirtyY was set from the
            // first row.
            endDirtyY = y + tempsy;
            descent = savedDescent;
            if(print)
               rfapl = rfaplsav;    // switch back the APL raster font to what was there before the print
            // Special attributes are drawn after the raster font and descent are restored, so they
            // use the screen settings again.
            drawSpecialAttributes(update, g, print);
            // Redraws the cursor and restarts the blink thread. blinkWasOn tells the next update
            // whether it must stop blinking first.
            if (!blinkUpdate)
            {
               changeCursor(true,false);
               if(blinkOn)
                  startBlink();     // start the blinking thread
               blinkWasOn = blinkOn;
            }
            return;
         }
      }
   }

    /**
     * Checks whether any character from start to end, both included, is Hindi according to
     * CodePage. Returns false when start is greater than end. Both indices must lie inside text.
     */
    public static boolean isHindiCharInBuffer(char []text, int start, int end)
    {
      for (int i = start; i<=end; i++)
        if(CodePage.isHindiUnicode(text[i]))
         return true;
    return false;
    }

    /**
     * Reserves three clipboard characters for each character copied from the buffer.
     */
    @Override
    protected int getClipboardBufferSize(int clipBufLength)
    {
      return clipBufLength * 3;
    }

  /**
   * Places the start of the mark at the Hindi display column of the cursor. Display column 12 with
   * 8-pixel cells gives x=88. Without a presentation space, the buffer column is used.
   */
  @Override
  protected int getStartMarkX()
  {
      if (ps!=null)
         return (ps.GetPSHindiServices().GetHindiCursorCol(cursorCol, cursorRow)-1) * sx;
      else
          return (cursorCol-1) * sx;
  }

  /**
   * Computes the ruler's x the same way as getStartMarkX: from the Hindi display column when a
   * presentation space exists, otherwise from the buffer column.
   */
  @Override
  protected int getXRulePosition()
  {
      if (ps!=null)
         return (ps.GetPSHindiServices().GetHindiCursorCol(cursorCol, cursorRow)-1) * sx;
      else
          return (cursorCol-1) * sx;
  }

   /**
    * XORs two marks onto the off-screen image: a cursor shape at the buffer column x, and a short
    * mark at startX, the pixel width of the field text before the cursor measured with the real
    * font. The changed area is then repainted. It returns without drawing when there is no
    * presentation space or the cursor is hidden, and it uses the field list fetched by
    * updateOffScreen.
    */
   @Override
   protected void paintCursor(String fontName)
   {
      char []chars = new char[8];
      int fieldStartCol = 0;
      int charsBefore = 0;
      int fieldRow = 0;
      int textStart = 0;
      int width = 0;

      if(ps==null)
         return;

      int hindiCursorCol = ps.GetPSHindiServices().GetHindiCursorCol(cursorCol, cursorRow);
      ps.GetPSHindiServices().GetHindiCursorLevel(cursorCol, cursorRow);

      int tempsx =  width = sx;
      int x = (cursorCol-1) * sx;
      int startX = (hindiCursorCol-1) * sx;
      int y = (cursorRow-1) * sy;

      // charKey comes from the Hindi services. When it is false, or the field is protected, and no
      // characters precede the cursor, the second mark sits at x.
      boolean lastKeyPressed = ((PS5250Hindi)ps.GetPSHindiServices()).charKey;

      if(!cursorVisible)
         return;

      // The cursor position from psChange selects the field whose text is measured.
      try {
         fieldList.refresh();
         int row = psChange.GetCursorRow();
         int col = psChange.GetCursorCol();
         /* Since the RastorFont is only 6 pels wide, we have to use FontMetrics */
         /* to draw the cursor correctly */

         ECLField field = fieldList.FindField(row, col);

         // For an unprotected field, fieldStartCol is the 0-based column where the field starts in
         // its row. With 80 columns, a field starting at position 85 gives 4, and a cursor in
         // column 10 of that row gives charsBefore 5. If the field began on an earlier row,
         // textStart points at this row's first character in chars.
         if(!field.isProtected())
         {
            int textLength = field.GetLength();
            fieldRow = field.GetStartRow();
            chars = new char[textLength];
            field.GetString(chars, chars.length);
            fieldStartCol = field.GetStart()-1 - ((fieldRow-1)*numberOfColumns);
            if (fieldRow==row)
               charsBefore = col-fieldStartCol-1;
            else
            {
               textStart = (row-fieldRow)*numberOfColumns - fieldStartCol;
               charsBefore = col - 1;
            }
         }
         FontMetrics fm = getFontMetrics(font);
         // The measured string width replaces the fixed cell width, because the combined Hindi
         // glyphs are not one cell each.
         if(charsBefore>0)
         {
            if (fieldRow == psChange.GetCursorRow())
               startX = fm.stringWidth(new String(chars, 0, charsBefore))+fieldStartCol*sx;
            else
               startX = fm.stringWidth(new String(chars, textStart, charsBefore));
         }
         if (charsBefore==0)
            startX = fieldStartCol*sx;
         if (charsBefore==0 && (!lastKeyPressed || field.isProtected()))
            startX = x;

         // curLine is two fifths of the cell height. Style 1 draws a one-pixel line at the bottom
         // of the cell. Style 4 draws the lower half of the cell. Any other style draws the full
         // cell. The second mark is curLine high, or one pixel at the baseline.
         int curLine = 2*sy/5;
         int curY;
         int curHeight;
         int curY1;
         int curLineHeight;

         switch(currentCursor)
         {
         case 1:
            curY = cursorRow*sy-1;
            curHeight = 1;
            curY1 = y + curLine;
            curLineHeight = curLine;
            break;
         case 4:
            curY = y + sy/2;
            curHeight = sy/2;
            if (oldCursor == 2)
            {
               curY1 = y + ascent;
               curLineHeight = 1;
               break;
            }
            curY1 = y + curLine;
            curLineHeight = curLine;
            break;
         default:
            curY = y;
            curHeight = sy;
            curY1 = y + ascent;
            curLineHeight = 1;
            break;
         }
         // XOR painting lets a second call with the same position remove the cursor again. The
         // repaint rectangle spans both marks.
         offscreen.setColor(Color.white);
         offscreen.setXORMode(color_bg);
         offscreen.fillRect(x, curY, width, curHeight);
         offscreen.fillRect(startX, curY1, tempsx, curLineHeight);
         offscreen.setPaintMode();
         repaint(0L, startX, Math.min(curY,curY1), width+x-startX, Math.abs(curY-curY1)+Math.max(curHeight,curLineHeight));
      } catch (ECLErr ecle) { System.out.println("ECLErr occurred in ScreenTextHindi:paintCursor()!"); }
   }

    /**
     * replaces Inscript characters by their Unicode equivalents
     */
    public static void inscriptToUnicode(char []text, int start, int length)
    {
        for(int i=start; i<length+start; i++)
        {
            if(text[i] == '\u093c')
            {
                if((i>0) && ((text[i-1]=='\u0907')
                    ||(text[i-1]=='\u0943')
                    ||(text[i-1]=='\u0901')
                    ||(text[i-1]=='\u090b')
                    ||(text[i-1]=='\u0908')
                    ||(text[i-1]=='\u093f')
                    ||(text[i-1]=='\u0940')
                    ||(text[i-1]=='\u0964')))
                {
                    // the nukta combines with the previous character
                    switch(text[i-1])
                    {
                        case '\u0901':
                            text[i-1] = '\u0950';
                            break;
                        case '\u0907':
                            text[i-1] = '\u090c';
                            break;
                        case '\u0908':
                            text[i-1] = '\u0961';
                            break;
                        case '\u090b':
                            text[i-1] = '\u0960';
                            break;
                        case '\u093f':
                            text[i-1] = '\u0962';
                            break;
                        case '\u0940':
                            text[i-1] = '\u0963';
                            break;
                        case '\u0943':
                            text[i-1] = '\u0944';
                            break;
                        case '\u0964':
                            text[i-1] = '\u093d';
                            break;
                        default:
                            break;
                    }

                    // remove the nukta by shifting the rest left
                    for(int j=i; j<length+start; j++)
                    {
                        if(j==length+start-1)
                            text[j] = ' ';
                        else
                            text[j] = text[j+1];
                    }

                    length--;
                }
            }
            else if((i>0)&&(text[i]=='\u094d')&&(text[i-1]=='\u0930')&&(text[i+1]=='\u090b'))
            {
                if(text[i+2]=='\u0902')
                {
                    text[i-1] = '\ueb5d'; /* anusvaar form */

                    for(int j=i; j<length+start; j++)
                    {
                        if((j!=length+start-3)&&(j!=length+start-2)&&(j!=length+start-1))
                            text[j] = text[j+3];
                        else
                            text[j] = ' ';
                    }
                    length -= 2;
                }
                else
                {
                    text[i-1] = '\ueb5c'; /* Standard form */

                    for(int j=i; j<length+start; j++)
                    {
                        if((j!=length+start-2)&&(j!=length+start-1))
                            text[j] = text[j+2];
                        else
                            text[j] = ' ';
                    }
                    length -= 1;
                }

                length--;
            }
        }

        /* Insert ZWNJ (0x200c) or ZWJ (0x200d) between two consonants joined
           by a doubled halant or by a halant and nukta */
        for(int i=start; i<length+start-3; i++)
        {
            if(CodePage.getHindiCharType( text[i] )== 0)
            {
                if((text[i + 1] == '\u094d')&&(text[i + 2] == '\u094d')
                    &&(CodePage.getHindiCharType( text[i + 3] ) == 0))
                {
                    text[i + 2] = '\u200c';
                }
                if((text[i + 1] == '\u094d')&&(text[i + 2] == '\u093c')
                    &&(CodePage.getHindiCharType( text[i + 3] ) == 0))
                {
                    text[i + 2] = '\u200d';
                }
            }
        }
    }

    /**
     * Builds a character break iterator that puts the same eight signs used by inscriptToUnicode,
     * when followed by a nukta, into one character. It does so by adding that rule before the
     * default character rules. Returns null if the combined rules are rejected with
     * IllegalArgumentException.
     */
    public static BreakIterator getCharacterBreakIterator()
    {
	    RuleBasedBreakIterator rbbi = (RuleBasedBreakIterator) RuleBasedBreakIterator.getCharacterInstance();
	    String devrules = "IdevSign1=[\u0907\u0943\u0901\u090b\u0908\u093f\u0940\u0964];"+
		    "IdevNukta=[\u093c];"+
		    "{IdevSign1}{IdevNukta};";
	    String rules = devrules + rbbi.toString();
			
        RuleBasedBreakIterator h = null;
        try
        {
            h = new RuleBasedBreakIterator(rules);
	}
	catch(IllegalArgumentException e)
	{
	    System.out.println("ERROR: Failed construction in BreakIterator in ScreenTextHindi.java"+e.toString());
	}
	return(h);
    }

    /**
     * Turns a 1-based row and a display column into a 0-based buffer offset, mapping the column
     * back through GetNormalCursorCol. Row 3 with a normal column of 10 and 80 columns gives 169.
     */
    @Override
    protected int getMousePosition(int row, int col)
   {
      if (ps!=null)
         return (row-1)*numberOfColumns + ps.GetPSHindiServices().GetNormalCursorCol(col, row)-1;
      else
          return (row-1)*numberOfColumns + col-1;
  }

    /**
     * Reads the 0-based display column of the cell under the mouse from the update's Hindi column
     * array. Without that array, the column is reduced modulo the screen width.
     */
    @Override
    protected int getHotspotCurrentCol(ECLPSUpdate hotspotUpdate, int mousePos, int currentCol)
   {
      int []attribute = hotspotUpdate.getHindi();

     return (attribute != null) ? (attribute[mousePos]-1) : (currentCol % numberOfColumns);
  }
}
