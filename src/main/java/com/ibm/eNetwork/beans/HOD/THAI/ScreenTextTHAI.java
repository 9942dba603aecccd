/*
 * Draws a terminal presentation space in which Thai characters can sit in display columns that
 * differ from their buffer positions. The main drawing method walks an update cell by cell. It
 * reads each cell's cumulative display column from the update's Thai array and pads, shifts or
 * drops characters to match. It groups neighbouring cells with the same colours, fill, underline,
 * blink and hotspot state into runs, and draws each run as a background followed by its text.
 * Cursor painting, start-mark and crosshair placement, and mouse hit-testing convert between
 * buffer columns and Thai display columns through the session's Thai services. In Thai display
 * mode 1, cursor painting falls back to the inherited behaviour and the clipboard buffer is not
 * enlarged.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

/**
 * Thai-aware subclass of ScreenText whose overrides share the inherited state: ps, sx, sy,
 * numberOfColumns, numberOfRows and the cursor fields.
 */
public class ScreenTextTHAI extends ScreenText {

  public ScreenTextTHAI(Screen scr, Component sourceEvent) {
    super(scr, sourceEvent);
    // The cursor starts at 1,1 because cursorRow and cursorCol are 1-based; getStartMarkX and
    // paintCursor subtract one from them before multiplying by the cell size.
    cursorRow = 1;
    cursorCol = 1;
  }

  /**
   * Same as the other constructor, but the colour and blink remap models are passed up so
   * updateOffScreen can use blinkRemapModel and colorRemapModel.
   */
  public ScreenTextTHAI(Screen scr, Component sourceEvent, ColorRemapModel c_model, BlinkRemapModel b_model) {
    super(scr, sourceEvent, c_model, b_model);
    cursorRow = 1;
    cursorCol = 1;
  }

  /**
   * Draws the update into the given graphics, placing Thai characters
   * at their display columns.
   */
  public void updateOffScreen(ECLPSUpdate what, Graphics gg, boolean printScreen) {
    // Holds the AWT tree lock and then this object's monitor for the whole draw, so shared fields
    // such as descent, rasterFont and rfapl are swapped and restored without another synchronized
    // method of this object running in between.
    synchronized (getTreeLock()) {
      synchronized (this) {
        int runRow = 0;
        int runCol = 0;
        // These arrays are all indexed by printNum, the cell offset from the start of the update;
        // exff carries per-cell flags (reverse, fill, underline, blink) and thai carries the
        // 1-based display column of each cell.
        char[] colorvalues = what.GetColorAttributes();
        what.GetText();
        char[] exff = what.GetExfield();
        char[] fieldAttrs = what.GetField();
        int[] thai = what.getThai();
        int printNum = 0;
        int runstart = 0;
        // The value -1 marks that no run has been drawn yet, so the first blink record takes its x
        // from runCol * charW instead of runX.
        int runX = -1;
        int runY = 0;
        int conn_type = ps.GetParent().GetConnType();
        boolean savevideo = false;
        boolean savefill = false;
        boolean nographic = false;
        Color fg = Color.black;
        Color savepixel = Color.black;
        Color bg = Color.black;
        Color savebkpixel = Color.black;
        boolean firstch = true;
        // The current raster-font flag, descent and background image are captured here because the
        // print path overrides them; the first two are restored after the loop.
        boolean saveRF = rasterFont;
        int savedDescent = descent;
        Image bkImage = graphicImage;
        boolean savedunderline = false;
        boolean plotHiliteField = false;
        boolean showBlinks = true;
        boolean saveblink = false;
        Color bcol = null;
        Color bbcol = null;
        boolean saveURLsMode = false;
        boolean savedURLValid = false;
        char savedWorkUnsignedChar = 0;
        //Check for nohotspots in field
        if (!blinkUpdate)
        {
                // The hotspot flags are recomputed first, because the widening test below reads
                // isHotspot and compares oldNumHotSpots with numHotSpots.
                findHotSpotsOnScreen(what);
                int pos1 = what.GetStart() - 1;
                try {

                // If the update begins inside a hotspot (bit 0x20), or hotspots have disappeared,
                // the update is widened so the whole hotspot is redrawn. For example, if cells 7
                // to 9 are flagged in either the current or the previous hotspot map and the
                // update starts at 10, pos1 walks back to 7.
                if (    ( 0x20 == ( isHotspot[pos1] & 0x20 ) ) ||
                        ( oldNumHotSpots > numHotSpots ) )
                {
                        if ( oldNumHotSpots > numHotSpots )
                                pos1 = 0;
                        else
                                while ( pos1 > 0 &&
                                    ( 0x20 == ( isHotspot[pos1-1] & 0x20 ) ||
                                      0x20 == ( prevIsHotspot[pos1-1] & 0x20 ) ) )
                                        pos1--;
                        // The widened update runs from pos1 to the end of the presentation space;
                        // GetScreen takes a 1-based start, hence pos1 + 1.
                        int len = ps.GetSize() - pos1;
                        what = ps.GetScreen( pos1 + 1, len, 561, screen.isHiddenFieldDisplay() );
                    // Every per-cell array is refetched from the widened update so they stay
                    // aligned with the new start.
                    colorvalues = what.GetColorAttributes();
                    what.GetText();
                    exff = what.GetExfield();
                    fieldAttrs = what.GetField();
                    thai = what.getThai();
                }
                } catch ( Exception e )
                {}
        }
        // Any non-zero blink-remap state turns off blink display. State 2 also supplies
        // replacement foreground and background colours, which are used for cells with the blink
        // flag (isfield).
        if (blinkRemapModel != null) {
            if (blinkRemapModel.getState() != 0) {
                showBlinks = false;
            }
            if (blinkRemapModel.getState() == 2) {
                bcol = blinkRemapModel.getColor(true);
                bbcol = blinkRemapModel.getColor(false);
            }
        }
        // Printed output never blinks, so no blink records are added while printing.
        if (printScreen)
            showBlinks =false;
        // For a normal update, any running blink is stopped and the cursor is hidden before
        // drawing; both are restored at the end of the method.
        if (!blinkUpdate) {
        if (blinkWasOn) {
             stopBlink();
        }
        changeCursor(false, false);
        }
        // Without a background image, nographic forces curfill on every cell, so each run is
        // filled with its background colour instead of copied from an image.
        if (bkImage == null) {
            savefill = true;
            nographic = true;
        }

        int numbytes = what.GetLength();
        // curpos is zero-based. pSavedOff is added to run offsets to form buffer positions for
        // addBlink, and origOffset turns printNum into a screen-wide index into isHotspot.
        int curpos = what.GetStart() - 1;
        int pSavedOff = curpos;
        int origOffset = curpos;

        // An empty update draws nothing and returns before the work buffer is allocated.
        if (numbytes == 0) {
            if (HODPanelBean.DEBUG) {
             if (printScreen) {
                if (screen.traceLevel >= 2)
                    screen.traceMessage("updateOffScreen: nothing to print.");
             }
            }
            return;
        }
        // Sized at twice the cell count to leave room for the padding blanks that are inserted
        // ahead of characters whose display width exceeds one.
        char[] workchar = new char[numbytes * 2];
        int usedworkchar = 0;
        int charW;
        int charH;
        int charAscent;
        // Printing measures cells from the printer graphics, starts with black on white and turns
        // raster fonts off for this call.
        if (printScreen) {
            scrBkGrndColor = getScrnBkGnrdColor();
            String printScreenBackgroundColorOption = screen.getPrintScreenBackgroundColorOption();
            isPrintScreenBackgroundColorSubset = printScreenBackgroundColorOption.equals("PrintScreenBackgroundColorOptionSubset");
            isPrintAnyBackgroundColor = printScreenBackgroundColorOption.equals("PrintScreenBackgroundColorOptionAll");
            fg = savepixel = Color.black;
            bg = savebkpixel = Color.white;
            rasterFont = false;
            Dimension d = getFontSize(gg);
            charW = d.width;
            charH = d.height;
            FontMetrics fontmetrics = getFontMetrics(gg.getFont());
            charAscent = fontmetrics.getAscent();
            descent = fontmetrics.getDescent();
            int tsy = descent + fontmetrics.getLeading();
            // The ascent is forced so that ascent plus descent plus leading fills the cell; with
            // charH 20, descent 4 and leading 2, tsy is 6 and charAscent becomes 14.
            if (charH != charAscent + tsy) charAscent = charH - tsy;
            // Under this capability, an APL raster font sized for the print cell replaces rfapl
            // for the duration of the print. The previous font is kept in rfaplsav and put back
            // after the loop.
            if (PkgCapability.hasSupport(18)) {
                int rfIndex = getRasterFontindex(charW, charH);
                if (rfaplprt != null)
                    rfaplprt.dispose();
                rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[rfIndex * 2], RasterfontHeights[rfIndex * 2], codePageString, this);
                rfaplsav = rfapl;
                rfapl = rfaplprt;
            }
        } else {
            // On screen, the current cell width, height and ascent are used unchanged.
            charW = sx;
            charH = sy;
            charAscent = ascent;
        }
        if (printScreen) {
            if (bkImage != null) {
                // For printing, the background image is scaled to the whole screen in print-cell
                // units and passed through a black-and-white filter, so that run rectangles can be
                // copied from it at the same coordinates.
                Image tempImage = bkImage.getScaledInstance(numberOfColumns * charW, numberOfRows * charH,
                                    Image.SCALE_AREA_AVERAGING);
                BlackWhiteColorFilter colorfilter = new BlackWhiteColorFilter();
                ImageProducer imgPr = new FilteredImageSource(tempImage.getSource(), colorfilter);
                bkImage = createImage(imgPr);
            }
        }
        // The modulo by numberOfRows keeps the starting row inside the screen even if the offset
        // exceeds the buffer size.
        int row = curpos / numberOfColumns % numberOfRows;
        int col = curpos % numberOfColumns;
        startDirtyY = row * charH;
        int lastcol = numberOfColumns - 1; // last column
        // Blink records for the updated range are cleared before the loop, which adds fresh ones
        // as runs end.
        if (!blinkUpdate && showBlinks) {
            clearBlinkFields(curpos, what.GetEnd() - curpos);
        }

        char[] temp;
        // On a blink pass with blinkRound false, blanks from BLANKTEXT are drawn in place of the
        // text.
        if (blinkUpdate && !blinkRound) {
            temp = new char[numbytes];
            System.arraycopy(BLANKTEXT, 0, temp, 0, numbytes);
        } else {
            temp = what.GetText();
        }
        // checkforunprotected decides whether reverse video swaps colours. It is seeded from the
        // field that holds the first cell: true for a display field or for sessiontype 3, and
        // false otherwise. It stays true if the first cell is a field attribute or if the lookup
        // throws ECLErr.
        int bugoffset = what.GetStart() - 1;
        boolean checkforunprotected = true;
        try {
            if (!ps.IsFA(bugoffset)) {
            if (ps.GetFieldList().FindField(bugoffset + 1).IsDisplay() || ps.sessiontype == 3) {
                  checkforunprotected = true;
            } else {
                   checkforunprotected = false;
            }
            }
        } catch (ECLErr err) {
                  System.out.println("ECLErr : " + err);
        }
        Color savehcol = null, savehbcol = null;
        // Active-field highlighting applies only with a current field, highlighting enabled and a
        // connected session. Its colours then override every cell from curFieldStart to
        // curFieldEnd.
        if (curFieldStart > -1 && colorRemapModel.isHiliteEnabled() && ps.GetParent().isConnected()) {
            plotHiliteField = true;
            savehcol = colorRemapModel.getActFieldColor(true);
            savehbcol = colorRemapModel.getActFieldColor(false);
        }
        // Each pass handles one cell. It either extends the current run or, on a change of state,
        // draws the pending run and starts a new one.
        while (numbytes > 0) {
                char workTempChar = temp[printNum];
                int workWidth;
                // thai holds cumulative 1-based display columns, so the width is the difference
                // from the previous cell, or the column itself at a row start. For example, values
                // 5 then 7 give width 2, and 5 then 5 give width 0.
                if ((curpos % numberOfColumns) == 0)
                {
                        workWidth = thai[printNum];
                }
                else
                {
                        if (0 == printNum)
                                workWidth = 0;
                        else {
                                workWidth = thai[printNum] - thai[printNum - 1];
                        }
                }
                boolean skipChar = false;
                /***********************************************************************
                * If the character is a Thai zero width character, skip it.
                * See CodePage.getThaiCharType() for the character types.
                ***********************************************************************/
                if (0 == workWidth && CodePage.getThaiCharType(workTempChar) == 8) {
                        skipChar = true;
                } else {
                        /*************************************************************************
                         * Pad with blanks so the character lands in its display column.
                         ************************************************************************/
                        if (workWidth > 1) {
                                // A width of n adds n - 1 blanks; for example, width 3 writes two
                                // blanks before the character.
                                while (workWidth-- > 1) {
                                workchar[usedworkchar++] = ' ';
                                }
                        } else {
                                // A width-1 diacritic gets a leading blank so it has a base cell
                                // to sit on.
                                if ((1 == workWidth) && CodePage.isThaiDiacritic(workTempChar)) {
                                    workchar[usedworkchar++] = ' ';
                                }
                        }
                        // The character goes at usedworkchar without advancing it; the advance
                        // happens at the end of the pass, unless the cell was skipped.
                        workchar[usedworkchar] = temp[printNum];
                }
                // Flag bits are read from exff: 128 for reverse video, 4 for background fill, low
                // three bits equal to 1 for underline, and 64 for blink.
                boolean savestate = 128 == (exff[printNum] & 128);
                boolean curfill = nographic | 4 == (exff[printNum] & 4);
                boolean saveOverride = 1 == (exff[printNum] & 7);
                boolean isfield = 64 == (exff[printNum] & 64) && bcol != null;
                boolean blink = !blinkUpdate &&
                            showBlinks && 64 == (exff[printNum] & 64);

                // Hotspot flags are indexed by screen position (printNum + origOffset) and read
                // only when bCollectedScreenImage is false.
                boolean hotRunStart = !bCollectedScreenImage ? 32 == ( isHotspot[printNum + origOffset] & 0x20 ) : false;
                boolean isURLValid = !bCollectedScreenImage ? 16 == ( isHotspot[printNum + origOffset] & 0x10 ) : false;

                // For sessiontype 3, a reversed screen inverts each cell's reverse-video flag.
                if (ps.sessiontype == 3) {
                    savestate = (ps.isScreenReversed()) ? !savestate : savestate;
                }

                if (!printScreen) {
                  int fieldPos = what.GetStart() - 1 + printNum;
                  boolean isFA = ps.IsFA(fieldPos);
                  // Each field attribute cell updates checkforunprotected, and the new value
                  // carries over to the following cells of that field.
                  if (isFA) {
                          checkforunprotected = isDisplayable(ps.FieldPlane[fieldPos], conn_type);
                  }
                  // Reverse video swaps foreground and background only for displayable fields;
                  // blink cells take the remapped colours when state 2 supplied them.
                  fg = savestate && checkforunprotected ?
                                ( isfield ? bbcol : extractBgColor(colorvalues[printNum]) ) :
                                ( isfield ? bcol : extractFgColor(colorvalues[printNum]));
                  bg = savestate && checkforunprotected ?
                                ( isfield ? bcol : extractFgColor(colorvalues[printNum]) ) :
                                ( isfield ? bbcol : extractBgColor(colorvalues[printNum]));
                  if (isFA) {
                                // A field attribute cell whose bit 32 is clear takes its
                                // background from the previous cell's colour, using the previous
                                // cell's attribute.
                                if ((32 != (fieldAttrs[printNum] & 32)) && printNum > 0) {
                                        bg = savestate ? (isfield ? bcol : extractFgColor(colorvalues[printNum-1])) :
                                                (isfield ? bbcol : extractBgColor(colorvalues[printNum-1]));
                                }
                  }
                  if (plotHiliteField) {
                        if (fieldPos >= curFieldStart && fieldPos <= curFieldEnd) {
                                bg = savehbcol;
                                fg = savehcol;
                        }
                  }
                } else {
                    // When printing in colour, backgrounds become white unless the "All" option is
                    // set; with "Subset", only cells whose background equals the screen background
                    // become white. White text on white is then turned black.
                    if (screen.isPrintScreenInColor()) {
                                fg = extractFgColor(colorvalues[printNum]);
                                bg = extractBgColor(colorvalues[printNum]);
                                if (!isPrintAnyBackgroundColor) {
                                    if (!(isPrintScreenBackgroundColorSubset) || (isPrintScreenBackgroundColorSubset && (scrBkGrndColor.equals(bg)))) {
                                        bg = Color.white;
                                    }
                                }
                                if (Color.white.equals(fg) && Color.white.equals(bg))
                                  fg = Color.black;
                    }
                }
                // The first cell seeds the saved run state, so no boundary is seen on it unless it
                // is also a last character.
                if (firstch) {
                  runRow = row;
                  runCol = col;
                  savepixel = fg;
                  savebkpixel = bg;
                  savefill = curfill;
                  savevideo = savestate;
                  saveblink = blink;
                  savedunderline = saveOverride;
                  saveURLsMode = hotRunStart;
                  savedURLValid = isURLValid;
                  firstch = false;
                }
                boolean plotpair = savepixel != fg ||
                                   savebkpixel != bg;
                // A run must end at the last column or at the last cell of the update.
                boolean lastChar = (col >= lastcol || numbytes == 1);
                boolean fillChanged = curfill != savefill;
                boolean underlineChanged = saveOverride != savedunderline;
                boolean blinkChanged = blink != saveblink;
                boolean hotspotChanged = hotRunStart != saveURLsMode;

                // Printing and underlined cells force a boundary on every cell; otherwise a
                // boundary follows a change in colour, fill, underline, blink or hotspot state.
                if (plotpair ||
                    lastChar ||
                    printScreen ||
                    fillChanged ||
                    underlineChanged ||
                    saveOverride ||
                    blinkChanged ||
                    hotspotChanged) {
                    int blinkRunStart = runstart;
                    int blinkX = runX == -1 ? runCol * charW : runX;
                    // The pending run (runstart to printNum - 1) is drawn only when the state
                    // changed and it holds at least one cell. When printing, a current diacritic
                    // or type-9 character keeps the run open so it stays with its base character.
                    if ((plotpair || printScreen || fillChanged || underlineChanged || saveOverride || blinkChanged || hotspotChanged)
                        && printNum != runstart
                        && (!printScreen || (printScreen && !CodePage.isThaiDiacritic(workchar[usedworkchar])
                                             && CodePage.getThaiCharType(workchar[usedworkchar]) != 9))) {
                                  // The x position comes from the run's first display column in
                                  // thai, while the background width counts buffer columns from
                                  // runCol to col.
                                  runX = (thai[runstart] - 1) * charW;
                                  runY = runRow * charH;
                                  if (!rasterFont && savefill) {
                                    gg.setColor(savebkpixel);
                                    gg.fillRect(runX, runY, (col - runCol) * charW, charH);
                                    gg.setColor(savepixel);
                                  } else if (bkImage != null) {
                                    gg.drawImage(bkImage,
                                                 runX, runY, runX + (col - runCol) * charW, runY + charH,
                                                 runX, runY, runX + (col - runCol) * charW, runY + charH,
                                                 null);
                                    gg.setColor(savepixel);
                                  }
                                  // A hotspot style is used when any show mode is 2, unless
                                  // noUnProtected is set and the run's last cell carries flag
                                  // 0x08.
                                  if (!printScreen && saveURLsMode &&
                                    ( ( currentShowURLsMode == 2) || ( currentShowPFnnMode == 2) ||
                                      ( currentShowFPnnMode == 2) || ( currentShowFnnMode == 2) ||
                                      ( currentShownnMode == 2) || ( currentShowMacroMode == 2) ) &&
                                    ( !noUnProtected ||
                                       ( noUnProtected && ( 0x08 != ( isHotspot[printNum + origOffset - 1] & 0x08 ) ) ) ) ) {
                                      int hotspotPos = findHotspotStart( printNum + origOffset - 1 );
                                      findHotspotEnd( printNum + origOffset - 1 );
                                      int hy;
                                      int hx;
                                      if ( hotspotPos != printNum + origOffset - 1 )
                                      {
                                        hy = hotspotPos / numberOfColumns % numberOfRows * charH;
                                        hx = hotspotPos % numberOfColumns * charW;
                                      } else
                                      {
                                        hy = runX;
                                        hx = runY;
                                      }
                                      drawHotspot( false, savedURLValid, gg, workchar, 0, usedworkchar, runX, runY + charAscent,
                                         savepixel, savebkpixel, savefill, charW, charH, charAscent,
                                         savedunderline, printScreen, savedWorkUnsignedChar, 0);
                                  } else {
                                    // Reverse video without fill is drawn by
                                    // drawTransReverseVideo; all other runs use HODDrawChars.
                                    if (!savefill && savevideo)
                                      drawTransReverseVideo(gg, workchar, 0, usedworkchar,runX,runY,savepixel,savebkpixel,charW,charH,charAscent,savedunderline);
                                    else
                                      HODDrawChars(gg, workchar, 0, usedworkchar, runX, runY + charAscent, savepixel, savebkpixel, savefill, charW, charH, charAscent,savedunderline, printScreen);
                                  }
                                  // The buffer restarts with the current character. Width padding
                                  // written earlier for it is dropped, because the new run's x is
                                  // taken from thai[runstart], which already includes that offset.
                                  usedworkchar = 0;
                                  if (1 == workWidth && CodePage.isThaiDiacritic(workTempChar)) {
                                    workchar[usedworkchar++] = ' ';
                                  }
                                  workchar[usedworkchar] = temp[printNum];
                                  // A blinking run that ended because blink or hotspot state
                                  // changed is recorded, covering printNum - runstart cells from
                                  // buffer offset pSavedOff + runstart.
                                  if (!blinkUpdate && (blinkChanged || hotspotChanged) && saveblink) {
                                      addBlink(runX,runY,charW,charH,(printNum - runstart) * charW,
                                               pSavedOff + runstart, printNum - runstart);
                                      if (blinkChanged) {
                                          saveblink = false;
                                          blink = false;
                                      }
                                  }
                                  // The current cell becomes the first cell of the next run.
                                  runstart = printNum;
                                  runRow = row;
                                  runCol = col;
                            }
                            // The final run includes the current cell, so its width is col -
                            // runCol + 1 cells and its text length is usedworkchar + 1.
                            if (lastChar) {
                runX = (thai[runstart] - 1) * charW;
                runY = runRow * charH;
                if (!rasterFont && curfill) {
                  gg.setColor(bg);
                  gg.fillRect(runX, runY, (col - runCol + 1) * charW, charH);
                  gg.setColor(fg);
                } else if (bkImage != null) {
                  gg.drawImage(bkImage,
                           runX, runY,
                           runX + (col - runCol + 1) * charW,
                           runY + charH,
                           runX, runY,
                           runX + (col - runCol + 1) * charW,
                           runY + charH,
                           null);
                  gg.setColor(fg);
                }
                // This path uses the hotspot style only when the URL show mode is 2 and the
                // current cell's 0x08 flag allows it.
                if (!printScreen && hotRunStart && currentShowURLsMode == 2 &&
                    ( ( !noUnProtected ) ||
                      ( noUnProtected && ( 0x08 != ( isHotspot[printNum + origOffset] & 0x08 ) ) ) ) )
                {
                      int hotspotPos = findHotspotStart( printNum + origOffset );
                      findHotspotEnd( printNum + origOffset );
                      int hy;
                      int hx;

                      if ( hotspotPos != printNum + origOffset )
                      {
                        hy = hotspotPos / numberOfColumns % numberOfRows * charH;
                        hx = hotspotPos % numberOfColumns * charW;
                      } else
                      {
                        hy = runX;
                        hx = runY;
                      }
                      drawHotspot( false, isURLValid, gg, workchar, 0, usedworkchar + 1, runX, runY + charAscent, fg, bg, curfill, charW, charH, charAscent, saveOverride, printScreen, savedWorkUnsignedChar, 0);
                } else
                                      if (!curfill && savestate)
                      drawTransReverseVideo(gg, workchar, 0, usedworkchar + 1,runX,runY,fg,bg,charW,charH,charAscent,saveOverride);
                                    else
                      HODDrawChars(gg, workchar, 0, usedworkchar + 1, runX, runY + charAscent, fg, bg, curfill, charW, charH, charAscent,saveOverride, printScreen);
                // The -1 is raised back to zero by the increment at the end of this pass (a skipped
                // cell has no increment, so zero is set directly), so the next row starts empty.
                usedworkchar = skipChar ? 0 : -1;
                // If the run was already blinking, the record starts at blinkRunStart, which is
                // the run start before any draw in this pass, at blinkX. Otherwise a blink that
                // started on this cell is recorded from runstart.
                if (!blinkUpdate && saveblink) {
                   addBlink(blinkX,runY,charW,charH,(printNum - blinkRunStart + 1) * charW, blinkRunStart + pSavedOff, printNum - blinkRunStart + 1);
                   blink = false;
                } else if (!blinkUpdate && blink) {
                   addBlink(runX,runY,charW,charH,(printNum - runstart + 1) * charW, runstart + pSavedOff, printNum - runstart + 1);
                   blink = false;
                }
                // The next run begins after this cell, which matters when the loop wraps onto the
                // next row.
                runstart = printNum + 1;
            }
                // The saved state is refreshed only after a boundary was handled; inside an
                // unbroken run the compared values have not changed.
                savepixel = fg;
                savebkpixel = bg;
                savefill = curfill;
                saveblink = blink;
                savevideo = savestate;
                savedunderline = saveOverride;
                saveURLsMode = hotRunStart;
                savedURLValid = isURLValid;
                }
                // Wrapping to the next row also resets the run origin to column 0 of that row.
                col++;
                if (col == numberOfColumns) {
                    row++;
                    runRow = row;
                    col = 0;
                    runCol = 0;
                }
                curpos++;
                numbytes--;
                printNum++;
                // Skipped zero-width characters leave usedworkchar unchanged, so the next
                // character overwrites their slot.
                if (!skipChar)
                {
                        usedworkchar++;
                }
        }
        // The dirty area ends at the bottom of the last drawn run.
        endDirtyY = runY + charH;
        // rasterFont and descent are put back because the print path overrode them; the print-time
        // APL font is swapped back only when printing.
        rasterFont = saveRF;
        descent = savedDescent;
        if (printScreen) {
            rfapl = rfaplsav;
        }
        // Special attributes are drawn after all text, so they appear on top of it.
        drawSpecialAttributes(what, gg, printScreen);
        // The cursor is shown again and blinking restarted. blinkWasOn records whether blinking
        // was started, so the next update knows to stop it.
        if (!blinkUpdate) {
                changeCursor(true, false);
        if (showBlinks) {
               startBlink();
        }
        blinkWasOn = showBlinks;
        }
      }
    }
  }

    /**
     * Visual mode 1 needs only the selection size; otherwise a selection of 80 cells reserves 240.
     */
    protected int getClipboardBufferSize( int selectionSize )
    {
        // Outside the visual Thai display mode the buffer must hold up to
        // three times the selection to keep the Thai characters.
        if( ps.GetPSTHAIServices().GetThaiDisplayMode() == 1 )
        {
            return selectionSize;
        }
        else
        {
            return( 3 * selectionSize );
        }
    }

  /*
   * Gets the screen position of the start marker to be used, taking into
   * account Thai variations from standard screen position
   */
    protected int getStartMarkX()
    {
        // Compensate for characters consumed by Thai Diacritics
        if( ps != null )
        {
            // The buffer column is mapped to a Thai display column before converting to pixels.
            // For example, if the services return column 8 and sx is 9, the mark is at x 63.
            return( ( ps.GetPSTHAIServices().GetThaiCursorCol( cursorCol, cursorRow ) - 1 ) * sx );
        }
        else
        {
            // Without a presentation space, no mapping is available and the buffer column is used
            // directly.
            return( ( cursorCol - 1 ) * sx );
        }
    }

  /*
   * Gets the column position for which to draw cross hair, taking
   * into account Thai character variations from standard positioning
   */
        protected int getXRulePosition()
        {
            // The crosshair is placed at the same x as the start mark, so both follow the Thai
            // column mapping.
            return getStartMarkX();
        }

    /**
     * Converts a 1-based row and display column into a zero-based buffer offset. Values past the
     * screen are clamped to the last row or column; for example, with 80 columns, row 3 and mapped
     * column 5 give 2 * 80 + 5 - 1 = 164.
     */
    protected int getMousePosition( int row, int col )
    {
        if( row > numberOfRows ) { row = numberOfRows; }
        if( col > numberOfColumns ) { col = numberOfColumns; }
        if (ps != null )
        {
            // Compensate for characters consumed by Thai Diacritics
            return( ( ( ( row - 1 ) * numberOfColumns ) +
                      ps.GetPSTHAIServices().GetNormalCursorCol( col, row ) ) - 1 );
        }
        else
        {
            return( ( ( ( row - 1 ) * numberOfColumns ) +
                      col ) - 1 );
        }
    }

        //
        // Check for null thai array for non Thai situation.
        //
        protected int getHotspotCurrentCol(ECLPSUpdate what, int offset, int curpos)
        {
                // thai holds 1-based display columns, so subtracting one gives a zero-based
                // column. Without the array, the buffer column from curpos is returned.
                int[] thai = what.getThai();
                if (thai != null)
                        return (thai[offset] - 1);
                else
                        return (curpos % numberOfColumns);
        }


  /**
   * Paints the cursor and the current position marker manually, in XOR mode,
   * to the <code>offscreen</code> graphics.
   * @param str passed on to the default cursor painting in visual Thai display mode.
   **/
    protected void paintCursor(String str)
    {
            // Nothing is painted while the cursor is hidden or no presentation space is attached.
            if ( cursorVisible && ps != null )
            {
                    if( ps.GetPSTHAIServices().GetThaiDisplayMode() == 1 )
            super.paintCursor(str);
                    else
                    {
                int thaiCol = ps.GetPSTHAIServices().GetThaiCursorCol( cursorCol, cursorRow );
                int cursorLevel = ps.GetPSTHAIServices().GetThaiCursorLevel( cursorCol, cursorRow );
                int yPos;
                int adjust;
                int ysize;

                        // The level sets the marker's offset and height in fifths of sy. With sy
                        // 20: level 1 gives yPos -12 and height 4; level 2 gives yPos -8, adjust
                        // 4, height 4; level 4 gives yPos 4, adjust 16, height 4; any other level
                        // gives yPos 0, adjust 8, height 8.
                        switch ( cursorLevel )
                        {
                                case 1:  yPos = ((-3 * sy) / 5); adjust = 0; ysize = sy/5; break;

                                case 2:  yPos = (-2 * sy) / 5; adjust = ysize = sy/5; break;

                                case 4:  yPos = ysize = sy/5; adjust = (4 * sy) / 5; break;

                                default: yPos = 0; adjust = ysize = (2 * sy) / 5;
                        }

                        int xsize = sx;

                // The bar is drawn at the buffer column (cX) and the position marker at the Thai
                // display column (tX).
                int cX = (cursorCol - 1) * sx;
                int tX = ( thaiCol - 1 ) * sx;
                int cY = (cursorRow - 1) * sy;
                int barY, barYSize, tY, tYSize;

                // Shape 1 is a one-pixel bar on the cell's bottom line; shape 4 fills the lower
                // half of the cell. Any other shape is a full-height bar with a one-pixel marker
                // offset from the baseline.
                switch (currentCursor)
                {
                    case 1:
                        barY = ((cursorRow) * sy) - 1;
                        barYSize = 1;
                        tY = cY + adjust;
                        tYSize = ysize;
                        break;

                    case 4:
                        barY = cY + (sy / 2);
                        barYSize = sy / 2;
                        if (oldCursor == 2)
                        {
                            tY = cY + ascent + yPos;
                            tYSize = 1;
                        } else
                        {
                            tY = cY + adjust;
                            tYSize = ysize;
                        }
                        break;

                    default:
                        barY = cY;
                        barYSize = sy;
                        tY = cY + ascent + yPos;
                        tYSize = 1;
                }

                // draw the cursor bar and the Thai position marker
                offscreen.setColor(Color.white);
                // XOR drawing against the background colour means painting the same rectangles
                // again restores the original pixels, which lets the cursor be erased.
                offscreen.setXORMode(color_bg);
                offscreen.fillRect(cX, barY, xsize, barYSize);
                offscreen.fillRect(tX, tY, sx, tYSize);
                offscreen.setPaintMode();
                // The repaint area spans horizontally from the marker's x to the right edge of the
                // bar, and vertically over both the bar and the marker.
                repaint(0L, tX, Math.min(barY, tY),
                    (cX + xsize) - tX, Math.abs(barY - tY) + Math.max(barYSize, tYSize));
            }

      }
  }

    protected void setCodePage( ECLSession es )
    {
        aCodePage = SessionAccessor.getCodePage( es );
        codePageString = Integer.toString(es.GetCodePage());
        // For a seven-character font name ending in "3270", the screen size is reread from the
        // presentation space and a font reload is requested before the font is set.
        if ( font_name.length() == 7 && font_name.substring( 3, 7 ).equals( "3270" ) )
        {
            numberOfColumns = ps.GetSizeCols( );
            numberOfRows = ps.GetSizeRows( );
            reloadFont = true;
        }
        setCurrentFont( font_name, font_style, font_size, null );
        // The background is reset after the font change so it matches the new code page setup.
        screen.setBackground( getScreenBackgroundColor( ) );
    }

  /**
      * Handles a <code>PSEvent</code> for this <code>ScreenText</code>.
      * When the history is enabled, the cursor is only shown while the
      * current screen (history position 0) is viewed.
      * <br>Application programs using the HOD Beans should not call this method
      * explicitly.
      *
      * @param   event   the presentation space event
      *
      **/
    protected synchronized void updateScreen(PSEvent event) {
        // Cursor visibility is set before delegating, so the inherited update already sees it.
        if (ps.isHistoryEnabled())
            setCursorVisible(ps.getHistoryViewPos() == 0);

        super.updateScreen(event);
    }

    protected void initRasterfontVariables() {
        // The older width and height tables are selected; the print path indexes these at rfIndex
        // * 2 when it creates its raster font.
        RasterfontWidths    = RasterfontWidthsOld;
        RasterfontHeights   = RasterfontHeightsOld;
        RasterfontArray     = 44;
    }
}
