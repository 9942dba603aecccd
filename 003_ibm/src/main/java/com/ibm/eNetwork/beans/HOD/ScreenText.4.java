package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;

/**
 * Canvas that paints presentation-space text, colors and hotspots into a Graphics, either for
 * on-screen display or for printing, and tracks the blink and hotspot state between updates.
 */
public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener {

  protected boolean blinkUpdate = false;
  protected boolean blinkRound = false;
  protected static final char BLANKTEXT[];
  protected boolean blinkWasOn = true;
  protected Color scrBkGrndColor = Color.black;
  protected boolean isPrintScreenBackgroundColorSubset;
  protected boolean isPrintAnyBackgroundColor;
  public ECLPS ps;
  protected Screen screen;
  protected int curFieldStart = -1;
  protected int curFieldEnd = -1;
  protected int ascent;
  protected int sx;
  protected int sy;
  protected int i;
  protected int numberOfRows;
  protected int numberOfColumns;
  protected String codePageString = "037";
  protected int startDirtyY;
  protected int endDirtyY;
  protected boolean rasterFont = false;
  protected RasterFont rfapl = null;
  protected RasterFont rfaplprt = null;
  protected RasterFont rfaplsav = null;
  protected Image graphicImage = null;
  protected int numHotSpots = 0;
  protected int numUnderLineHotspots = 0;
  protected int oldNumHotSpots = 0;
  protected int oldNumUnderLineHotSpots = 0;
  protected int currentShowURLsMode = 1;
  protected boolean noUnProtected = false;
  protected char isHotspot[];
  protected char isUnderLineHotspot[];
  protected char prevIsHotspot[];
  protected char prevIsUnderLineHotspot[];
  protected int currentShowPFnnMode = 0;
  protected int currentShowFnnMode = 0;
  protected int currentShowFPnnMode = 0;
  protected int currentShownnMode = 0;
  protected int currentShowMacroMode = 0;
  public int RasterfontWidths[];
  public int RasterfontHeights[];
  protected ColorRemapModel colorRemapModel = null;
  protected BlinkRemapModel blinkRemapModel = null;
  protected boolean bCollectedScreenImage = false;
  protected char changedDBCS[] = null;

  /**
   * Paints the region described by doffUpdate. Cells are grouped into runs that share color,
   * protection, reverse, blink, color flag and hotspot state, and each run is drawn with one call.
   * The printer path uses a temporary raster font and forces rasterFont off, and restores both
   * before returning.
   */
  protected void updateOffScreen(ECLPSUpdate doffUpdate, Graphics graf, boolean printer) {
    // The AWT tree lock is taken before this object's monitor; any other path that holds both must
    // take them in the same order.
    synchronized (this.getTreeLock()) {
      synchronized (this) {
        int row = 0;
        int ql = 0;
        int col = 0;
        int tmpColTop = 0;
        char color[] = doffUpdate.GetColorAttributes();
        char exField[] = doffUpdate.GetExfield();
        char fldattr[] = doffUpdate.GetField();
        int ds = 0;
        int is = 0;
        int cx = -1;
        int cy = 0;
        int deviceType = ps.GetParent().GetConnType();
        boolean uiStyle = false;
        boolean uninitStyle = false;
        boolean noImage = false;
        Color colorNow = Color.black;
        Color colorPrev = Color.black;
        Color backgroundcolor = Color.black;
        Color foreground = Color.black;
        boolean newBox = true;
        boolean tmpRasterFont = rasterFont;
        Image theImage = graphicImage;
        boolean colorFlag = false;
        boolean blinkOnState = true;
        int plainStyle = 0;
        char lineAttr = 0;
        int drawUncapped = 0;
        Color blinkColor = null;
        Color blinkColor2 = null;
        int prvhilite = 0;
        boolean prvunderline = false;
        boolean screenRTL = ps.isRTLScreen();
        int hasField = 0;
        int pos = 0;
        int startAttribPos = 0;

        if (!blinkUpdate) {

          if (ps.getSessionType() == 3) {
            findHotSpots(doffUpdate);
          } else {
            findHotSpotsOnScreen(doffUpdate);
          }


          // GetStart is 1-based and the hotspot arrays are 0-based, hence the -1.
          startAttribPos = doffUpdate.GetStart() - 1;

          try {
            // Bit 0x20 marks a hotspot cell. If the update begins inside a hotspot, or the hotspot
            // count changed, the repaint is widened so whole hotspots are redrawn. A count change
            // restarts from position 0; otherwise the start walks back while the cell before it is
            // or was a hotspot.
            if (('\040' == (isHotspot[startAttribPos] & '\040')) || (oldNumHotSpots != numHotSpots)) {
              if (oldNumHotSpots != numHotSpots) {
                startAttribPos = 0;
              } else {
                while ((startAttribPos > 0) && (('\040' == (isHotspot[(startAttribPos - 1)] & '\040'))
                  || ('\040' == (prevIsHotspot[(startAttribPos - 1)] & '\040')))) {
                  startAttribPos--;
                }
              }
              if (ps.sessiontype == 3 && ps.getCodePage().IsDBCSsession()) {
                // Requests the rest of the screen from the widened start. Start is 1-based and the
                // length runs to the end. For example, startAttribPos 80 on a 1920-cell screen
                // gives start 81 and length 1840.
                doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                          573, screen.isHiddenFieldDisplay());
              } else {
                doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                          569, screen.isHiddenFieldDisplay());
              }
              // The attribute arrays must be re-read from the new update so they line up with its
              // text.
              color = doffUpdate.GetColorAttributes();
              exField = doffUpdate.GetExfield();
              fldattr = doffUpdate.GetField();

            }
          } catch (Exception exc) {
          }

          if (currentShowURLsMode == 1) { // underline hotspots are only rechecked in this mode
            try {
              // Unlike the hotspot check above, this widens to the whole screen only when the
              // underline hotspot count dropped, not when it grew.
              if (('\040' == (isUnderLineHotspot[startAttribPos] & '\040')) || (oldNumUnderLineHotSpots > numUnderLineHotspots)) {
                if (oldNumUnderLineHotSpots > numUnderLineHotspots) {
                  startAttribPos = 0;
                } else {
                  while ((startAttribPos > 0) && (('\040' == (isUnderLineHotspot[(startAttribPos - 1)] & '\040'))
                    || ('\040' == (prevIsUnderLineHotspot[(startAttribPos - 1)] & '\040')))) {
                    startAttribPos--;
                  }
                }
                if (ps.sessiontype == 3 && ps.getCodePage().IsDBCSsession()) {
                  doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                            573, screen.isHiddenFieldDisplay());
                } else {
                  doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                            569, screen.isHiddenFieldDisplay());
                }
                color = doffUpdate.GetColorAttributes();
                exField = doffUpdate.GetExfield();
                fldattr = doffUpdate.GetField();
              }
            } catch (Exception e) {
            }
          }

        }

        // The line attribute of the first cell decides whether the first run is drawn at double
        // width.
        boolean isUnderline = isLineAttribute(exField, ds);
        if (isUnderline == true) {
          lineAttr = getLineAttribute(exField, ds);
        }

        // Blink state 0 keeps real blinking. Any other state turns it off. State 2 instead paints
        // blinking cells with two substitute colors.
        if (blinkRemapModel != null) {
          if (blinkRemapModel.getState() != 0) {
            blinkOnState = false;
          }
          if (blinkRemapModel.getState() == 2) {
            blinkColor = blinkRemapModel.getColor(true);
            blinkColor2 = blinkRemapModel.getColor(false);
          }
        }


        if (printer) {
          blinkOnState = false;
        }


        // Blinking is stopped and the cursor hidden before drawing; both are restored at the end
        // of the method.
        if (!blinkUpdate) {
          if ((blinkWasOn)) {
            stopBlink();
          }
          changeCursor(false, false);
        }

        // With no background image every cell counts as protected (see isProtected), so each run
        // is filled with its background color.
        if (theImage == null) {
          uninitStyle = true;
          noImage = true;
        }

        int nolen = doffUpdate.GetLength();
        int startpos = doffUpdate.GetStart() - 1;
        int orstartpos = startpos;

        // An empty update returns here, before the MSAA begin call, so no end call is owed.
        if (nolen == 0) {
          if (HODPanelBean.DEBUG && printer) {
            if (screen.traceLevel >= 2) {
              screen.traceMessage("updateOffScreen: nothing to print.");
            }
          }
          return;
        }

        int cellWidth;
        int ascent;
        int cellHeight;

        if (printer) {

          // The print options are read on every print, so option changes apply without rebuilding
          // the bean.
          scrBkGrndColor = getScrnBkGnrdColor();

          String printScreenBackgroundColorOption = screen.getPrintScreenBackgroundColorOption();
          isPrintScreenBackgroundColorSubset = printScreenBackgroundColorOption.equals("PrintScreenBackgroundColorOptionSubset");
          isPrintAnyBackgroundColor = printScreenBackgroundColorOption.equals("PrintScreenBackgroundColorOptionAll");

          colorNow = colorPrev = Color.black;
          backgroundcolor = foreground = Color.white;
          rasterFont = false;

          // Get and rescale font and ascent, to match printer resolution
          Dimension size = getFontSize(graf);

          cellWidth = size.width;
          cellHeight = size.height;


          FontMetrics fm = getFontMetrics(graf.getFont());
          ascent = fm.getAscent();
          int descent = fm.getDescent() + fm.getLeading();
          // Forces ascent + descent to equal the cell height. For example, cellHeight 20 with
          // descent 5 gives ascent 15.
          if (cellHeight != (ascent + descent)) {
            ascent = cellHeight - descent;
          }

          if (PkgCapability.hasSupport(18)) {
            int pntsize = getRasterFontindex(cellWidth, cellHeight);
            if (rfaplprt != null) {
              rfaplprt.dispose();
            }
            rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[pntsize * 2],
                                                   RasterfontHeights[pntsize * 2], codePageString, this);
            // The screen raster font is saved and restored after the loop, so printing does not
            // replace it.
            rfaplsav = rfapl;
            rfapl = rfaplprt;

          }

        } else {


          cellWidth = sx;
          if (isUnderline == true) {
            // Double-width line attribute. For example, sx 8 gives cells 16 wide.
            cellWidth = cellWidth * 2;
          }

          cellHeight = sy;
          ascent = this.ascent;
        }


        if (printer && (theImage != null)) {
          // The background image is scaled to the printer grid and filtered to black and white. It
          // is drawn whole here only for Java2 printing; otherwise it is copied per segment below.
          Image boffImg = theImage.getScaledInstance((numberOfColumns * cellWidth), (numberOfRows * cellHeight), Image.SCALE_AREA_AVERAGING);
          BlackWhiteColorFilter colorfilter = new BlackWhiteColorFilter();
          FilteredImageSource filteredimagesource = new FilteredImageSource(boffImg.getSource(), colorfilter);
          theImage = createImage(filteredimagesource);
          if (isJava2PrintScreen(printer)) {
            graf.drawImage(theImage, 0, 0, (numberOfColumns * cellWidth), (numberOfRows * cellHeight), null);
          }

        }


        if (!printer) {
          if (screen.getMSAAFunnel() != null) {
            screen.getMSAAFunnel().beginPSUpdate(cellWidth, cellHeight, ascent);
          }
        }
        // Keep the unadjusted row and col as place holder to query Fields, Extended Field, Color attb.
        row = (startpos / numberOfColumns) % numberOfRows;
        col = startpos % numberOfColumns;

        // Rows wrap modulo numberOfRows. With 80 columns, startpos 165 gives row 2 and col 5.
        startDirtyY = (row * cellHeight);


        int maxCols = numberOfColumns - 1;



        if (!blinkUpdate && blinkOnState) {

          // Blink regions in the repainted range are cleared and then re-registered by addBlink as
          // runs are drawn.
          clearBlinkFields(startpos, (doffUpdate.GetEnd() - startpos));
        }



        char text[];
        if (blinkUpdate && !blinkRound) {
          // Create a buffer of blank characters to erase blinking text
          text = new char[nolen];
          // In the blink-off phase the text is blanks; arraycopy throws unless nolen is at most
          // BLANKTEXT.length.
          System.arraycopy(BLANKTEXT, 0, text, 0, nolen);
        } else {
          // Get the text
          text = doffUpdate.GetText();
          changedDBCS = doffUpdate.GetDBCS();
        }


        boolean fldDisplayable = true;
        int curStartPos = doffUpdate.GetStart() - 1;


        try {
          // Not starting on a field attribute: take the display flag from the containing field
          if (!ps.IsFA(curStartPos)) {
            // sessiontype 3 always treats the field as displayable. On ECLErr the default of true
            // is kept.
            if (ps.GetFieldList().FindField(curStartPos + 1).IsDisplay() || ps.sessiontype == 3) {
              fldDisplayable = true;
            } else {
              fldDisplayable = false;
            }

          }


        } catch (ECLErr err) {
          System.out.println("ECLErr : " + err);
        }
        Color actFieldfontColor = null;
        Color actFieldbackColor = null;

        if (curFieldStart > -1) {
          if (colorRemapModel.isHiliteEnabled() == true) {
            if (ps.GetParent().isConnected()) {
              hasField = 1;
              actFieldfontColor = colorRemapModel.getActFieldColor(true);
              actFieldbackColor = colorRemapModel.getActFieldColor(false);
            }
          }
        }

        boolean bpropEnabled = false;
        String bsresetRemapModel = ps.session.getProperties().getProperty("SET_FA_BACKGROUND_COLOR_SAME_AS_SCREEN_BACKGROUND");
        // Boolean.valueOf yields false when the property is absent.
        bpropEnabled = Boolean.valueOf(bsresetRemapModel).booleanValue();
        // One cell per pass. ds is the offset in the update, and "is" is the start of the pending
        // run, with ql and tmpColTop as its column and row. A run is flushed when an attribute
        // changes, at the last column, or at the last cell.
        while (nolen > 0) {

          // exField bits: 0x80 is read as reverse, 0x04 as protected, 0x40 as blink, and the low
          // three bits equal to 1 set the color flag.
          boolean isCurReverse = (0x80 == (exField[ds] & 0x80));
          boolean isProtected = noImage | ((0x04 == (exField[ds] & 0x04)));
          int blinkBackgnd = (0x40 == (exField[ds] & 0x40) && (blinkColor != null) ? 1 : 0);
          int isBlink = (!blinkUpdate && blinkOnState && (0x40 == (exField[ds] & 0x40)) ? 1 : 0);
          boolean colorFlag2 = (1 == (exField[ds] & 7));

          int hilite;
          // The length check keeps ds + orstartpos inside isHotspot. Bit 0x10 of a hotspot cell
          // selects underlined drawing.
          if (!bCollectedScreenImage && ds + orstartpos < isHotspot.length) {
            hilite = ('\040' == (isHotspot[ds + orstartpos] & '\040')) ? 1 : 0;
          } else {
            hilite = 0;
          }

          boolean underline;
          if (!bCollectedScreenImage && ds + orstartpos < isHotspot.length) {
            underline = ('\020' == (isHotspot[ds + orstartpos] & '\020'));
          } else {
            underline = false;
          }


          int colorFlag1 = colorFlag2 ? 1 : 0;

          // reverse video applies to the whole screen
          if (ps.sessiontype == 3 && ps.isScreenReversed()) {
            isCurReverse = ps.isScreenReversed();
          }

          if (!printer) {

            // Adjust the position, needed to query FieldPlane, extField & ColorAttrs
            pos = doffUpdate.GetStart() - 1 + ds;

            // Get the field definition for current character
            boolean isFA = ps.IsFA(pos);

            if (isFA) {
              fldDisplayable = isDisplayable(ps.FieldPlane[pos], deviceType);
            }

            // reverse video applies to the whole screen
            if (ps.sessiontype == 3) {
              if (ps.isScreenReversed()) {
                isCurReverse = ps.isScreenReversed();
              }
            }

            // Reverse swaps foreground and background, but only in displayable fields. Blink
            // substitutes blinkColor and blinkColor2, swapped the same way.
            colorNow = (isCurReverse && fldDisplayable) ? blinkBackgnd != 0 ? blinkColor2 : extractBgColor(color[ds]) :
                       blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds]);
            backgroundcolor = (isCurReverse && fldDisplayable) ? blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds]) :
                              blinkBackgnd != 0 ? blinkColor2 : extractBgColor(color[ds]);


            // A field attribute that is not blank takes the background of the previous position
            if ((isFA == true) && (((fldattr[ds] & 0x20) != 0x20)) && (ds > 0)) {

              if (bpropEnabled) {
                if (null != colorRemapModel) {
                  Color[] colors = colorRemapModel.getColorMapArray(false);
                  if (colors[0] != null &&
                      colors[1] != null &&
                      colors[2] != null &&
                      colors[3] != null) {
                    // all mappings are the same, so use the screen background
                    if ((colors[0].getRGB() == colors[1].getRGB()) &&
                        (colors[1].getRGB() == colors[2].getRGB()) &&
                        (colors[2].getRGB() == colors[3].getRGB())) {
                      backgroundcolor = isCurReverse ? blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds - 1]) :
                                        blinkBackgnd != 0 ? blinkColor2 : getScreenBackgroundColor();
                    }
                  }
                }
              } else {
                backgroundcolor = isCurReverse ? blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds - 1]) :
                                  blinkBackgnd != 0 ? blinkColor2 : extractBgColor(color[ds - 1]);
              }
            }
            if (hasField == 1) {
              int ccx = pos;
              if (screenRTL == true) {
                // On right-to-left screens the column is mirrored before comparing with the active
                // field bounds.
                ccx = pos - col + this.adjustRTL(col);
              }

              if ((ccx >= curFieldStart) && (ccx <= curFieldEnd)) {
                backgroundcolor = actFieldbackColor;
                colorNow = actFieldfontColor;
              }
            }
          } else {

            if (screen.isPrintScreenInColor() == true) {
              colorNow = isCurReverse ? extractBgColor(color[ds]) : extractFgColor(color[ds]);
              backgroundcolor = isCurReverse ? extractFgColor(color[ds]) : extractBgColor(color[ds]);

              // The background is kept only with the "All" option, or with "Subset" when it
              // differs from the screen background; otherwise it is white. White text on white is
              // then turned black so it stays visible.
              if (!isPrintAnyBackgroundColor &&
                  (!isPrintScreenBackgroundColorSubset
                   ||
                   (isPrintScreenBackgroundColorSubset && scrBkGrndColor.equals(backgroundcolor)))) {
                backgroundcolor = Color.white;
              }

              if (Color.white.equals(colorNow) && Color.white.equals(backgroundcolor)) {
                colorNow = Color.black;
              }
            }
          }

          // At the start of each row the "previous" state is seeded from the current cell, so the
          // first cell never looks like an attribute change.
          if (newBox == true) {
            tmpColTop = row;
            ql = col;
            colorPrev = colorNow;
            foreground = backgroundcolor;
            uninitStyle = isProtected;
            uiStyle = isCurReverse;
            plainStyle = isBlink;
            colorFlag = colorFlag1 == 1 ? true : false;
            prvhilite = hilite;
            prvunderline = underline;

            newBox = false;
          }

          // After a protected fill at a run end, the line attribute is re-read for the next run. A
          // doubled width is halved first so it is not doubled twice.
          if (drawUncapped == 1) {
            if (isUnderline == true) {
              cellWidth = (int) (cellWidth / 2);
            }
            isUnderline = isLineAttribute(exField, is);
            if (isUnderline == true) {
              lineAttr = getLineAttribute(exField, is);
            }

            drawUncapped = 0;
            if (isUnderline == true) {
              cellWidth = cellWidth * 2;
            }
          }

          // Compares Color references, not values, so equal colors held in different objects still
          // end the run.
          boolean bChangeColor = ((colorPrev == colorNow) && (foreground == backgroundcolor)) ? false : true;
          // True at the last column or the last cell; the current cell is then drawn as part of
          // the run.
          boolean lastcheck = ((col < maxCols) && (nolen != 1)) ? false : true;
          boolean dotest = isProtected != uninitStyle ? true : false;
          boolean blinkTest = isBlink != plainStyle ? true : false;
          boolean colorTest = colorFlag2 != colorFlag ? true : false;
          boolean hiliteChanged = (hilite != prvhilite) ? true : false;
          // Printing, or a set color flag, flushes at every cell, so such cells are drawn one at a
          // time.
          if (bChangeColor || lastcheck || printer || dotest ||
              hiliteChanged || colorTest || (colorFlag1 == 1) || blinkTest) {


            if (bChangeColor) {
              screen.setBackground(getScreenBackgroundColor());
            }

            // The run start and the old cx are saved because cx is overwritten below; addBlink at
            // the row end uses them.
            int x = is;
            int y = cx;  // use cx as save since we change cx below
            if (y == -1) {
              y = ql * cellWidth;
            }


            // ds != is means the pending run is not empty; it covers cells is..ds-1 drawn with the
            // previous attributes.
            if ((dotest || bChangeColor || printer || hiliteChanged || colorTest || (colorFlag1 == 1) || blinkTest) && (ds != is)) {
              cx = this.getOffScreenCursorCol(ql, tmpColTop + 1) * cellWidth;
              cy = tmpColTop * cellHeight;

              if (!rasterFont && uninitStyle) {
                // fill with background color
                graf.setColor(foreground);
                graf.fillRect(cx, cy, ((col - ql) * cellWidth), cellHeight);
                graf.setColor(colorPrev);
              } else if (theImage != null && !isJava2PrintScreen(printer)) {
                // draw the image part behind the segment
                graf.drawImage(theImage, cx, cy, (cx + ((col - ql) * cellWidth)), (cy + cellHeight), cx, cy,
                               (cx + ((col - ql) * cellWidth)), (cy + cellHeight), null);
                graf.setColor(colorPrev);
              }


              if (prvhilite == 1) {
                pos = findHotspotStart((ds + orstartpos) - 1);

                int posend = findHotspotEnd((ds + orstartpos) - 1);

                // Hotspot cells get bit 2 unless bit 1 of lineAttr is set, and also bit 1 when bit
                // 2 of lineAttr is set.
                if ((isUnderline == true) && (1 != (lineAttr & 1))) {
                  for (int fw = pos; fw <= posend; fw++) {
                    isHotspot[fw] = (char) (isHotspot[fw] | 2);
                    if ((2 == (lineAttr & 2))) {
                      isHotspot[fw] = (char) (isHotspot[fw] | 1);
                    }
                  }
                }
              }

              // Hotspots are drawn specially only when a show mode is 2. With noUnProtected set,
              // cells carrying bit 8 are skipped.
              if ((!printer) && (prvhilite == 1) && (currentShowURLsMode == 2 ||
                currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) &&
                (noUnProtected == false || (noUnProtected == true && (8 != (isHotspot[ds + orstartpos - 1] & 8))))) {
                int xx = cx;
                int yy = cy;
                // If the hotspot began before this run, drawing moves back to its start. For
                // example, orstartpos 100, ds 10 and pos 105 give text offset 5 and length 5.
                if (pos != ds + orstartpos - 1) {
                  yy = ((pos / numberOfColumns) % numberOfRows) * cellHeight;
                  xx = (pos % numberOfColumns) * cellWidth;
                }

                drawHotspot(isUnderline, prvunderline, graf, text, pos - orstartpos, (ds - (pos - orstartpos)), xx, (yy + ascent),
                            colorPrev, foreground, uninitStyle, cellWidth, cellHeight, ascent, colorFlag, printer, lineAttr,
                            (ds - (pos - orstartpos)));

              } else {


                if (!uninitStyle && uiStyle) {
                  drawTransReverseVideo(graf, text, is, (ds - is), cx, cy,
                                        colorPrev, foreground, cellWidth, cellHeight, ascent, colorFlag);
                } else {

                  if (isUnderline == true) {
                    renderLineAttributechars(graf, text, is, (ds - is), cx,
                                             (cy + ascent), colorPrev, foreground, uninitStyle, cellWidth, cellHeight,
                                             ascent, colorFlag, lineAttr);

                  } else {
                    HODDrawChars(graf, text, is, (ds - is), cx, (cy + ascent), colorPrev, foreground,
                                 uninitStyle, cellWidth, cellHeight, ascent, colorFlag, printer);

                  }
                }

                if (screen.getMSAAFunnel() != null) {
                  screen.getMSAAFunnel().doPSUpdate(text, ((tmpColTop * numberOfColumns) + ql),
                                                    (ds - is), colorPrev, foreground, startpos);
                }

              }

              if (!blinkUpdate && (blinkTest || hiliteChanged || isBlink != 0) && plainStyle != 0) {

                addBlink(cx, cy, cellWidth, cellHeight, (ds - is) * cellWidth, (startpos + is),
                         (ds - is));
                if (blinkTest) {
                  plainStyle = 0;
                  isBlink = 0;
                }
              }

              is = ds;
              tmpColTop = row;
              ql = col;
            }

            // The closing segment includes the current cell, so lengths are ds - is + 1.
            if (lastcheck == true) {
              cx = this.getOffScreenCursorCol(ql, tmpColTop + 1) * cellWidth;
              cy = tmpColTop * cellHeight;

              if (!rasterFont && isProtected) {
                graf.setColor(backgroundcolor);
                graf.fillRect(cx, cy, ((col - ql + 1) * cellWidth), cellHeight);
                graf.setColor(colorNow);
                drawUncapped = 1;

              } else if (theImage != null) {
                if (!isJava2PrintScreen(printer)) {
                  graf.drawImage(theImage, cx, cy, (cx + ((col - ql + 1) * cellWidth)), (cy + cellHeight), cx, cy,
                                 (cx + ((col - ql + 1) * cellWidth)), (cy + cellHeight), null);
                  graf.setColor(colorNow);
                }
              } else if (ps.sessiontype == 3) {
                drawUncapped = 1;
              }

              if (hilite == 1) {
                pos = findHotspotStart(ds + orstartpos);

                int posend = findHotspotEnd(ds + orstartpos);

                if ((isUnderline == true) && (1 != (lineAttr & 1))) {
                  for (int fw = pos; fw <= posend; fw++) {
                    isHotspot[fw] = (char) (isHotspot[fw] | 2);
                    if ((2 == (lineAttr & 2))) {
                      isHotspot[fw] = (char) (isHotspot[fw] | 1);
                    }
                  }
                }
              }

              if ((!printer) && (hilite == 1) && (currentShowURLsMode == 2 ||
                currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) &&
                (noUnProtected == false || (noUnProtected == true && (8 != (isHotspot[ds + orstartpos] & 8))))) {
                int xx = cx;
                int yy = cy;
                if (pos != ds + orstartpos) {
                  yy = ((pos / numberOfColumns) % numberOfRows) * cellHeight;
                  xx = (pos % numberOfColumns) * cellWidth;
                }

                drawHotspot(isUnderline, underline, graf, text, pos - orstartpos, (ds - (pos - orstartpos)) + 1, xx, (yy + ascent),
                            colorNow, backgroundcolor, isProtected, cellWidth, cellHeight, ascent, colorFlag2, printer,
                            lineAttr, (ds - (pos - orstartpos)));


              } else {

                if (isProtected || !isCurReverse) {
                  if (isUnderline == true) {
                    renderLineAttributechars(graf, text, is, (ds - is), cx,
                                             (cy + ascent), colorNow, backgroundcolor, isProtected, cellWidth, cellHeight,
                                             ascent, colorFlag2, lineAttr);

                  } else {
                    HODDrawChars(graf, text, is, ((ds - is) + 1), cx, (cy + ascent), colorNow, backgroundcolor,
                                 isProtected, cellWidth, cellHeight, ascent, colorFlag2, printer);
                  }

                } else {
                  drawTransReverseVideo(graf, text, is, ((ds - is) + 1), cx, cy,
                                        colorNow, backgroundcolor, cellWidth, cellHeight, ascent, colorFlag2);
                }



                if (screen.getMSAAFunnel() != null) {
                  screen.getMSAAFunnel().doPSUpdate(text, ((tmpColTop * numberOfColumns) + ql),
                                                    (ds - is) + 1, colorNow, backgroundcolor, startpos);
                }

              }


              if (!blinkUpdate && plainStyle != 0) {

                // When the previous run was blinking, the blink region starts at the saved run
                // start x and column y.
                addBlink(y, cy, cellWidth, cellHeight, (ds - x + 1) * cellWidth,
                         (x + startpos), (ds - x + 1));
                isBlink = 0;
              } else if (!blinkUpdate && isBlink != 0) {
                addBlink(cx, cy, cellWidth, cellHeight, (ds - is + 1) * cellWidth, (is + startpos),
                         (ds - is + 1));
                isBlink = 0;
              }

              is = ds + 1;
            }

            colorPrev = colorNow;
            foreground = backgroundcolor;
            uninitStyle = isProtected;
            uiStyle = isCurReverse;
            plainStyle = isBlink;
            colorFlag = colorFlag2;
            prvhilite = hilite;
            prvunderline = underline;
          }
          ++col;
          // Wrapping to the next row always starts a new run.
          if (col == numberOfColumns) {
            ++row;
            tmpColTop = row;
            col = 0;
            ql = col;
            newBox = true;
          }
          --nolen;
          ++ds;

        }

        // startDirtyY and endDirtyY bound the rows touched by this update.
        endDirtyY = cy + cellHeight;

        rasterFont = tmpRasterFont;
        if (printer) {
          rfapl = rfaplsav;
        }

        drawSpecialAttributes(doffUpdate, graf, printer);


        if (!blinkUpdate) {
          changeCursor(true, false);

          if (blinkOnState) {
            startBlink();
          }
          blinkWasOn = blinkOnState;
        }
      }
    }
    // Ends the MSAA update outside the locks; it pairs with beginPSUpdate above.
    if (!printer) {
      if (screen.getMSAAFunnel() != null) {
        screen.getMSAAFunnel().endPSUpdate();
      }
    }
  }
}
