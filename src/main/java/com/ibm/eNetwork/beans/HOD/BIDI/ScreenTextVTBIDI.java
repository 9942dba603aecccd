/*
 * Draws a VT terminal screen that holds bidirectional (Arabic or Hebrew) text, mirroring the
 * cursor, selection, drag box, rule and hotspot underlines on right-to-left screens and finding
 * URL hotspots in reordered text. Presentation-space changes reach update and updateScreen, which
 * place the displayed cursor by mapping the logical column to a visual one. updateOffScreen walks
 * each updated cell, groups neighbouring cells with equal attributes into runs, and draws each run
 * through HODDrawChars; drawSpecialAttributes then adds underlines, grid lines and hotspot marks.
 * HODDrawChars decides per run whether left-to-right marks must be inserted, using the directDraw
 * flag that resetOffscreen computes. The run-length fields carry blink segments from
 * getBlinkStartCol to updateOffScreen, and the mouse handlers set flags that updateScreen reads.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTUpdateBIDI;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.StringX;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenTextVT;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;

public class ScreenTextVTBIDI extends ScreenTextVT {

	static final String copyright = "Licensed Materials - Property of Northwind Systems\n"
			+ "5648-D70\n"
			+ "(C)Copyright Northwind Systems 1996, 2010 All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication\n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Northwind Systems.\n\n";

	/**
	 * Direction seen at the previous updateScreen call; when it differs from ps.isRTLScreen() an
	 * active drag box is mirrored.
	 */
	private boolean lastRTLScreen = false;

	private boolean reservedFlag1 = false;

	private boolean reservedFlag2 = false;

	// true when text can be drawn without inserting LRM marks
	private boolean directDraw = false;

	// true when the whole row is being updated
	private boolean fullRowUpdate = false;

	/**
	 * blinkRunLength, plainRunLength and plainRunStart are set by getBlinkStartCol and read by the
	 * blink-update loop in updateOffScreen to copy one plain segment and step over the blink
	 * segment after it.
	 */
	private int blinkRunLength = 0;

	private int plainRunLength = 0;

	private int plainRunStart = 0;

	/**
	 * Columns per row, reloaded from the PSVTBIDI presentation space in updateScreen and
	 * updateOffScreen, and in drawSpecialAttributes when an update starts at position 0.
	 */
	private int maxCol = 80;

	/**
	 * When true on a right-to-left screen, drawHotspotUnderline mirrors both x coordinates and
	 * returns true.
	 */
	private boolean mirrorHotspotUnderline = false;

    /**
     * Raised only while mouseMoved runs, so an updateScreen reached meanwhile brackets its
     * superclass call with reverseHotspots.
     */
    boolean intoMouseMoved = false;

    /**
     * Same role as intoMouseMoved, raised while mousePressed or mouseReleased runs.
     */
    boolean intoMouseClick = false;


	/**
	 * Both constructors only forward to ScreenTextVT; directDraw stays false until resetOffscreen
	 * runs.
	 */
	public ScreenTextVTBIDI(Screen screen, Component comp) {
		super(screen, comp);
	}

	public ScreenTextVTBIDI(Screen screen, Component component,
			ColorRemapModel colorremapmodel, BlinkRemapModel blinkremapmodel) {
		super(screen, component, colorremapmodel, blinkremapmodel);
	}

	/**
	 * Decides whether HODDrawChars can draw runs unchanged: a raster font always can, and a system
	 * font can when it gives the left-to-right mark U+200E a positive width. The java.version test
	 * afterwards overrides this, so unless the version string has '1' as its third character only
	 * the raster-font setting counts.
	 */
	protected void resetOffscreen(Graphics g) {
		super.resetOffscreen(g);
		if (rasterFont) {
			directDraw = true;
		} else {
			if (g.getFontMetrics(getFont()).charWidth('\u200e') > 0) {
				directDraw = true;
			} else {
				directDraw = false;
			}
		}
		if (System.getProperty("java.version").length() < 3 || System.getProperty("java.version").charAt(2) != '1')
			directDraw = rasterFont;
	}

	/**
	 * Draws count chars of chrs starting at index len, adding bidi handling before ScreenTextVT
	 * draws them. Under the java.version test with an Arabic code page, a run with no Arabic
	 * letters or digits is drawn directly; when directDraw is set every run is drawn directly;
	 * otherwise left-to-right marks are woven in. Every path removes VT_SAL and VT_SLL in 7-bit
	 * Arabic mode and runs the text through convertToBidiFontCP when useBidiFontEncoding is true.
	 */
	public void HODDrawChars(Graphics g, char chrs[], int len, int count,
			int left, int right, Color col, Color col1, boolean flag,
			int fntwd, int fnthgt, int ascnt, boolean blink, boolean flag1) {
		boolean RTLRun = false;

		if (((System.getProperty("java.version").length() < 3 || System.getProperty("java.version").charAt(2) != '1') && aCodePage
				.IsArabic()) == true) {
			// Stops at the first char in U+0620..U+0653 or U+0660..U+0669; only a run with none of
			// them is drawn here without marks.
			for (int i = len, nLen = len + count; i < nLen; i++) {
				char tempch = chrs[i];
				if (((tempch >= 0x0620) && (tempch <= 0x0653))
						|| (tempch >= 0x0660 && tempch <= 0x0669)) {
					RTLRun = true;
					break;
				}
			}

			if (RTLRun == false) {
				// In 7-bit Arabic mode a copy is built so the caller's array keeps its SAL and SLL
				// chars; box-drawing corners are mirrored only on right-to-left screens.
				if (((aCodePage.IsArabic()) && (((PSVTBIDI) ps).get78bitMode() == 7)) == true) {
					char[] lc = new char[count];
					for (int i = len, nLen = len + count; i < nLen; i++) {
						lc[i - len] = deleteSALSLL(chrs[i]);
						if (ps.isRTLScreen())
							lc[i - len] = swapBoxDrawChars(lc[i - len]);
					}
					if (useBidiFontEncoding()) {
						super.HODDrawChars(g, convertToBidiFontCP(lc, 0,
								count), 0, count, left, right, col, col1, flag,
								fntwd, fnthgt, ascnt, blink, flag1);
					} else
						super.HODDrawChars(g, lc, 0, count, left, right, col,
								col1, flag, fntwd, fnthgt, ascnt, blink, flag1);
				} else {
					if (useBidiFontEncoding())
						super.HODDrawChars(g, convertToBidiFontCP(chrs, len,
								count), 0, count, left, right, col, col1, flag,
								fntwd, fnthgt, ascnt, blink, flag1);
					else
						super.HODDrawChars(g, chrs, len, count, left, right,
								col, col1, flag, fntwd, fnthgt, ascnt, blink,
								flag1);
				}
				return;
			}
		}

		// No marks on this path, so the text drawn keeps its original length count.
		if (directDraw == true) {
			if ((aCodePage.IsArabic() && (((PSVTBIDI) ps).get78bitMode() == 7)) == true) {
				char lc[] = new char[count];
				for (int i = len, nLen = len + count; i < nLen; i++) {
					lc[i - len] = deleteSALSLL(chrs[i]);
				}
				if (useBidiFontEncoding())
					super.HODDrawChars(g, convertToBidiFontCP(lc, 0, count),
							0, count, left, right, col, col1, flag, fntwd,
							fnthgt, ascnt, blink, flag1);
				else
					super.HODDrawChars(g, lc, 0, count, left, right, col, col1,
							flag, fntwd, fnthgt, ascnt, blink, flag1);
			} else {
				if (useBidiFontEncoding()) {
					super.HODDrawChars(g, convertToBidiFontCP(chrs, len, count),
							0, count, left, right, col, col1, flag, fntwd,
							fnthgt, ascnt, blink, flag1);
				} else {
					super.HODDrawChars(g, chrs, len, count, left, right, col,
							col1, flag, fntwd, fnthgt, ascnt, blink, flag1);
				}
			}
			return;
		}

		// surround right-to-left characters with LRM marks
		char lc[] = new char[(count * 2) + 1];
		// The buffer holds one leading mark plus at most one mark per char, hence count*2+1.
		// Example: 'a', an Arabic letter, 'b' gives LRM a LRM ar LRM b, so j ends at 6; the mark
		// before 'b' is added because the char before it was right-to-left.
		int leftToPass = 0;
		boolean RTL = false;
		boolean prevRTL = false;
		int j = 0;
		lc[j++] = '\u200e';
		// leftToPass is the index drawing starts from: 1 skips the leading mark, and it drops to 0
		// once any mark is inserted so the leading mark is drawn too.
		leftToPass = 1;

		for (int i = len, nLen = len + count; i < nLen; i++) {
			char tempch = chrs[i];
			// Right-to-left covers U+0590..U+065F, U+066D..U+06EF, the right-to-left mark U+200F
			// and U+FE70..U+FEFC.
			if (((tempch >= 0x0590) && (tempch <= 0x065F))
					|| ((tempch >= 0x066D) && (tempch <= 0x06EF))
					|| (tempch == 0x200F)
					|| ((tempch >= 0x0620) && (tempch <= 0x0652))
					|| ((tempch >= 0x0660) && (tempch <= 0x0669))
					|| ((tempch >= 0xfe70) && (tempch <= 0xfefc)))
				RTL = true;
			else
				RTL = false;
			// A mark goes before every right-to-left char and before the first left-to-right char
			// that follows one.
			if ((RTL == true) || (RTL == false && prevRTL == true)) {
				lc[j++] = '\u200e';
				leftToPass = 0;
			}
			if ((aCodePage.IsArabic()) && (((PSVTBIDI) ps).get78bitMode() == 7))
				lc[j++] = deleteSALSLL(tempch);
			else
				lc[j++] = tempch;
			prevRTL = RTL;
		}
		// For Arabic code pages the leading mark is always skipped, whatever the loop did.
		if (aCodePage.IsArabic()) {
			leftToPass = 1;
		}

		// Only the part from leftToPass on is converted and copied back in place;
		// convertToBidiFontCP leaves U+200E and U+200F as they are, so the marks survive.
		if (useBidiFontEncoding()) {
			char tempCBArray[] = convertToBidiFontCP(lc, leftToPass, j
					- leftToPass);
			System.arraycopy(tempCBArray, 0, lc, leftToPass, j - leftToPass);
		}
		super.HODDrawChars(g, lc, leftToPass, j - leftToPass, left, right,
				col, col1, flag, fntwd, fnthgt, ascnt, blink, flag1);
	}

	/**
	 * Returns a space (32) for the presentation space's VT_SAL or VT_SLL char and any other char
	 * unchanged.
	 */
	protected char deleteSALSLL(char ch) {
		if (ch == ((PSVTBIDI) ps).VT_SAL || ch == ((PSVTBIDI) ps).VT_SLL) {
			return (char) 32;
		} else
			return ch;
	}

	/**
	 * Mirrors box-drawing corners in U+2500..U+257F for right-to-left screens: light left corners
	 * move up 4 code points to the matching right corner, e.g. U+250C to U+2510, right corners
	 * move back 4, and double corners move 3, e.g. U+2554 to U+2557. Every other char is returned
	 * as it is.
	 */
	protected char swapBoxDrawChars(char ch) {
		if (ch >= 0x2500 && ch <= 0x257F) {
			if (ch == 0x250c || ch == 0x250f || ch == 0x2513 || ch == 0x2514)
				ch = (char) (ch + 4);

			else if (ch == 0x2510 || ch == 0x2513 || ch == 0x2517
					|| ch == 0x2518)
				ch = (char) (ch - 4);

			else if (ch == 0x2554 || ch == 0x255a) {
				ch = (char) (ch + 3);
			} else if (ch == 0x2557 || ch == 0x255d) {
				ch = (char) (ch - 3);
			}

		}
		return ch;
	}

	/**
	 * Runs the superclass update under the AWT tree lock and then this object's monitor, the same
	 * order updateOffScreen takes, then in logical text mode moves the displayed cursor to the
	 * visual column of the char just before the host cursor.
	 */
	protected void updateScreen(PSEvent psevent) {
		synchronized (getTreeLock()) {
			synchronized (this) {

				maxCol = ((PSVTBIDI) ps).getMaxCol();
				int MaxRow = ((PSVTBIDI) ps).getMaxRow();

				// On a direction flip an active drag box is mirrored: with 80 columns, sx 8,
				// startBoxX 16 and boxWidth 40 the new start is 640 - 56 = 584. The box is drawn
				// at its old place and again at the new one before adjustDragBox.
				if (lastRTLScreen != ps.isRTLScreen()) {
					lastRTLScreen = ps.isRTLScreen();
					if  (dragBox) {
						drawDragBox();
						startBoxX = ps.GetSizeCols() * sx - (startBoxX + boxWidth);
						drawDragBox();
						adjustDragBox();
					}
				}

				// Inside a mouse handler reverseHotspots is called before and after the superclass
				// update, the same pairing the handlers use.
				if (intoMouseMoved || intoMouseClick) {
					reverseHotspots();
				}

				super.updateScreen(psevent);

				
				if (intoMouseMoved || intoMouseClick) {
					reverseHotspots();
				}


				if (!ps.isVisualTextMode()) {

					int ePerCol = 0;
					int iLogCol = psChange.GetCursorCol();


                    // Partial update: ps.setCursor is called first when the screen is
                    // right-to-left or a page change is pending, then one is taken off the logical
                    // column, clamped so column 0 stays 0, and the result is mapped to a visual
                    // column.
                    if(psChange.getUpdatedLength() != (MaxRow * maxCol) && (!((PSVTBIDI) ps).isUpdateAllScreen())){

						if (ps.isRTLScreen() || ((PSVTBIDI) ps).updatePageChange) {
                            ((PSVTBIDI) ps).setCursor(psChange
                                    .GetCursorRow(), psChange.GetCursorCol(),
                                    true);

						}

						if (iLogCol - 1 < 0) {
							iLogCol = 0;
						} else {
							iLogCol = iLogCol - 1;
						}

						
						ePerCol = logicalToVisual(iLogCol);

					} else {
						// Whole-screen update: the cursor is handled as a linear position, again
						// stepped back one and clamped at 0. An ECLErr leaves ePerCol at 0, which
						// puts the cursor in column 1.
						try {
						    int iLogPos = ps.ConvertRowColToPos(psChange
							    .GetCursorRow(), iLogCol);

						    if (iLogPos - 1 < 0) {
							    iLogPos = 0;
						    } else {
							iLogPos = iLogPos - 1;
						    }	

						    PSVTBIDI ps = (PSVTBIDI)this.ps;

						    int iVisPos;
						    // At position maxCol on a right-to-left screen, nCols chars of
						    // TextPlane starting at offset nCols are ordered directly and the
						    // visual index of nCols - iLogPos is used instead of logicalToVisual.
						    if((iLogPos == maxCol) && (ps.isRTLScreen()))
                            {

                                HODbidiAttribute attr1 = ps.HODbidi;
                                HODbidiAttribute attr2 = ps.HODbidi2;

                                int nCols = ps.GetSizeCols();
                                char[] text = new char[nCols];

                                // first attribute right-to-left, second left-to-right
                                attr1.setAttribute(196608L, 65536L);
                                attr2.setAttribute(196608L, 0L);

                                for (int i = 0; i < nCols; i++)
                                {
                                    text[i] = ps.TextPlane[i + nCols];
                                }

                                ps.bdOrder.order(attr1, attr2, text );

                                iVisPos = ps.bdOrder.VisualFromLogical(nCols - iLogPos);
                            }
                            else
                                iVisPos = logicalToVisual(iLogPos);

							// A visual position below 1 gives column 0; setCursor receives ePerCol
							// + 1, so the cursor never lands left of column 1.
							if (iVisPos < 1) {
								ePerCol = 0;
							} else {
								ePerCol = ps.ConvertPosToCol(iVisPos);
							}
							
						} catch (ECLErr e) {
						}
					}

					setCursor(psChange.GetCursorRow(), ePerCol + 1);
				}

			}
		}
	}

	/**
	 * Mirrors the column of the superclass point on right-to-left screens: with 80 columns, x 3
	 * becomes 80 + 1 - 3 = 78. When j is 0 the point is returned unmirrored.
	 */
	protected Point getRowCol(int i, int j) {
		Point p = super.getRowCol(i, j);
		if (j == 0) {
			return p;
		}
		if (ps.isRTLScreen()) {
			return new Point(ps.GetSizeCols() + 1 - p.x, p.y);
		} else {
			return p;
		}
	}

	/**
	 * Arabic code pages get twice the char count, e.g. 20 for 10 chars; any other code page, or
	 * none, gets charCount.
	 */
	protected int getClipboardBufferSize(int charCount) {
		if (aCodePage != null) {
			if (aCodePage.IsArabic())
				return 2 * charCount; // Two times
		}
		return charCount;
	}

	/**
	 * Returns the x pixel where a mark starts on the cursor row: the cursor column is mirrored if
	 * the screen or cursor is right-to-left, turned into an index, looked up in the reordered row
	 * and scaled by sx. Example with sx 8 and cursor column 5: left-to-right gives (5-1)*8 = 32,
	 * index 4, then VisualFromLogical(4)*8; right-to-left with 80 columns gives (80-5)*8 = 600,
	 * index 75, then VisualFromLogical(80-75-1) = VisualFromLogical(4).
	 */
	protected int getStartMarkX() {
		int startMarkX = 0;
		boolean rtlCursor = false;

		PSVTBIDIServices psvtbs = ps.GetPSVTBIDIServices();
		if (psvtbs != null)
			rtlCursor = psvtbs.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT");

		if (!ps.isRTLScreen() && rtlCursor == false)
			startMarkX = (ps.GetCursorCol() - 1) * sx;
		else
			startMarkX = (ps.GetSizeCols() - ps.GetCursorCol()) * sx;


        PSVTBIDI bidiPs = (PSVTBIDI)this.ps;
        HODbidiAttribute attr1 = bidiPs.HODbidi;
        HODbidiAttribute attr2 = bidiPs.HODbidi2;

        int nCols = bidiPs.GetSizeCols();
        char[] text = new char[nCols];

        startMarkX = startMarkX / sx;
        int nRow = ps.GetCursorRow() - 1;

        // Both bdOrder attributes are set from the screen direction before ordering; left-to-right
        // uses the same value for both.
        if(! bidiPs.isRTLScreen() )
        {
			attr1.setAttribute(196608L, 0L);
			attr2.setAttribute(196608L, 0L);
        }
        else
        {
            attr1.setAttribute(196608L, 65536L);
            attr2.setAttribute(196608L, 0L);
        }
        
        int nRowOffset = nRow * nCols;
        for (int i = 0; i < nCols; i++)
        {
            text[i] = bidiPs.TextPlane[i + nRowOffset];
        }

        // With smart ordering on attributed text, markers are added before ordering and removed
        // after, and the index is adjusted with recalculateLogPos before the lookup and
        // recalculateVisPos after it.
        if (bidiPs.isSmartOrderingOn() && bidiPs.isAttributedText(text.length, nRowOffset))
        {
            char[] markedText = bidiPs.addMarkers(text, nRowOffset);
            bidiPs.bdOrder.order( attr1, attr2, markedText );
            bidiPs.removeMarkers(markedText);
            startMarkX = bidiPs.recalculateLogPos(startMarkX);
        }
        else
        {
            bidiPs.bdOrder.order( attr1, attr2, text );
        }

        if (bidiPs.isRTLScreen())
            startMarkX = bidiPs.bdOrder.VisualFromLogical(nCols - startMarkX - 1);
        else
            startMarkX = bidiPs.bdOrder.VisualFromLogical(startMarkX);

        if (bidiPs.isSmartOrderingOn() && bidiPs.isAttributedText(text.length, nRowOffset))
        {
            startMarkX = bidiPs.recalculateVisPos(startMarkX);
        }

        startMarkX = startMarkX * sx;

		return startMarkX;
	}

	/**
	 * Right-to-left screens put the rule at the right edge of the cursor cell, left-to-right at
	 * its left edge: with sx 8 and cursorCol 5 that is 40 or 32.
	 */
	protected int getXRulePosition() {
		if (ps.isRTLScreen()) {
			return cursorCol * sx;
		} else {
			return (cursorCol - 1) * sx;

		}

	}

	/**
	 * Delegates to the presentation space's visualFromLogical; updateScreen uses it for cursor
	 * placement.
	 */
	private int logicalToVisual(int iLogPos) {
		int iVisPos = ((PSVTBIDI) ps).visualFromLogical(iLogPos);
		return iVisPos;
	}

	/**
	 * Paints one presentation-space update into g, or prints it when print is true. Cells are
	 * walked in logical order; in logical mode without smart ordering each cell's attributes are
	 * read at its visual offset. Neighbouring cells sharing colours and reverse, blink, attribute
	 * and underline flags form a run, drawn when one changes, at the row end or last cell, on
	 * every cell while printing, and on cells whose extended-field low three bits equal 1.
	 */
	protected void updateOffScreen(ECLPSUpdate update, Graphics g, boolean print) {
		synchronized (getTreeLock()) {
			synchronized (this) {

				PSVTUpdateBIDI ecluVT = (PSVTUpdateBIDI) update;
				PSVTBIDI psVTBIDI = (PSVTBIDI)this.ps;

				int runRow = 0;
				int runCol = 0;

				char[] fldColAttrb = ecluVT.GetColorAttributes();
				char[] fldExField = ecluVT.GetExfield();

				int offsetCell = 0;
				int runStart = 0;
				int px = -1;
				int py = 0;

				boolean runScreenReversed = false;
				boolean runReversed = false;
				boolean forceReversed = false;

				Color cellFgColor = Color.black;
				Color runFgColor = Color.black;
				Color cellBgColor = Color.black;
				Color runBgColor = Color.black;

				boolean first = true;
				// The raster-font flag and, while printing, rfapl are swapped for the loop and
				// restored after it.
				boolean savefontRaster = this.rasterFont;
				Image tempImage = this.graphicImage;

				boolean runAttribFlag = false;
				boolean blinkOn = true;
				boolean runBlink = false;
				char lineAttrb = 0;
				boolean widthChanged = false;

				Color blinkFg = null;
				Color blinkBg = null;

				maxCol = psVTBIDI.getMaxCol();

				boolean runUnderline = false;
				boolean runProtected = false;
				int hsStart = 0;

				// Hotspot widening: if the first updated cell is a hotspot, the start moves back
				// over cells flagged 32 now or before; if hotspots were lost, everything from
				// position 0 is redone. The update is then fetched again from ps so text and
				// attribute arrays cover the wider range.
				if (!blinkUpdate) {
					findHotSpots(update);
					int pos = update.GetStart() - 1;
					try {
						if ((32 == (isHotspot[pos] & 32)) || (oldNumHotSpots > numHotSpots)) {
							if (oldNumHotSpots > numHotSpots)
								pos = 0;	// a hotspot is gone, repaint everything
							else {
								while ((pos > 0) &&
										((32 == (isHotspot[pos - 1] & 32)) ||
										(32 == (prevIsHotspot[pos - 1] & 32))))
									pos--;
							}

							update = this.ps.GetScreen(pos + 1, this.ps.GetSize() - pos, 569,
									screen.isHiddenFieldDisplayed());
							ecluVT = (PSVTUpdateBIDI) update;
							fldColAttrb = update.GetColorAttributes();
							fldExField = update.GetExfield();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				boolean lineAttr = isLineAttribute(fldExField, runStart);
				if (lineAttr)
					lineAttrb = getLineAttribute(fldExField, runStart);

				// Any non-zero blink model state turns blinking off here, and state 2 supplies
				// replacement colours for blink cells.
				if (blinkRemapModel != null) {
					if (blinkRemapModel.getState() != 0)
						blinkOn = false;
					if (blinkRemapModel.getState() == 2) {
						blinkFg = blinkRemapModel.getColor(true);
						blinkBg = blinkRemapModel.getColor(false);
					}
				}

				if (print)
					blinkOn = false;

				if (!blinkUpdate) {
					if (blinkWasOn) {
						stopBlink();
					}
					changeCursor(false, false);
				}

				// With no background image every run is filled with its background colour instead
				// of being copied from an image.
				if (tempImage == null) {
					runReversed = true;
					forceReversed = true;
				}

				int len = ecluVT.GetLength();
				int startPos = ecluVT.GetStart() - 1;
				int offsetField = startPos;

				if (len == 0)
					return;

				int cellWidth;
				int cellHeight;
				int cellAscent;

				// Printing measures cells from the print font, with the ascent corrected so ascent
				// + descent + leading equals the height: height 16 with descent+leading 4 and
				// ascent 13 gives ascent 12.
				if (print) {
					// Get screen background color
					scrBkGrndColor = getScrnBkGnrdColor();
					String pfkd_mode = screen
							.getPrintScreenBackgroundColorOption();

					isPrintScreenBackgroundColorSubset = pfkd_mode
							.equals("PrintScreenBackgroundColorOptionSubset");
					isPrintAnyBackgroundColor = pfkd_mode
							.equals("PrintScreenBackgroundColorOptionAll");

					cellFgColor = runFgColor = Color.black;
					cellBgColor = runBgColor = Color.white;

					this.rasterFont = false;
					Dimension dimFont = getFontSize(g);
					cellWidth = dimFont.width;
					cellHeight = dimFont.height;

					FontMetrics fm = getFontMetrics(g.getFont());
					cellAscent = fm.getAscent();
					int cDescentLeading = fm.getDescent()
							+ fm.getLeading();
					if (cellHeight != cellAscent + cDescentLeading) {
						cellAscent = cellHeight - cDescentLeading;
					}

					// With package capability 18, a raster font sized to these cells replaces
					// rfapl while printing; rfaplsav keeps the screen font for the restore after
					// the loop.
					if (PkgCapability.hasSupport(18)) {
						int fontindex = getRasterFontindex(cellWidth,
								cellHeight);
						if (rfaplprt != null)
							rfaplprt.dispose();

						rfaplprt = RasterFont.createRasterFont("APL3270",
								RasterfontWidths[2 * fontindex], RasterfontHeights[2 * fontindex],
								codePageString, this);
						rfaplsav = rfapl;
						rfapl = rfaplprt;
					}

				} else {
					// On screen a row with a line attribute has double-width cells.
					cellWidth = sx;

					if (lineAttr)
						cellWidth = cellWidth * 2;

					cellHeight = sy;
					cellAscent = this.ascent;
				}

				// For printing, the background image is scaled to the print grid and filtered to
				// black and white.
				if (print && tempImage != null) {
					Image scaledImage = tempImage.getScaledInstance(numberOfColumns
							* cellWidth, numberOfRows * cellHeight,
							Image.SCALE_AREA_AVERAGING);
					BlackWhiteColorFilter filter = new BlackWhiteColorFilter();
					tempImage = createImage(new FilteredImageSource(
							scaledImage.getSource(), filter));
				}

				// Row and column of the first updated cell; the row wraps with % numberOfRows.
				int offy = (startPos / numberOfColumns) % numberOfRows;
				int offx = startPos % numberOfColumns;
				startDirtyY = offy * cellHeight;
				int maxOffx = numberOfColumns - 1;

				if (!blinkUpdate && blinkOn)
					clearBlinkFields(startPos, ecluVT.GetEnd() - startPos);

				char[] fldText;
				// When blinkUpdate is set and blinkRound is not, the text is rebuilt from the
				// whole TextPlane with blink cells hidden, zero chars read as spaces; in visual
				// text mode it is all blanks.
				if (blinkUpdate && !blinkRound) {
					fldText = new char[len];

					if (!psVTBIDI.isVisualTextMode()) {

						char[] screenText = new char[psVTBIDI.TextPlane.length];
						for (int j = 0; j < screenText.length; j++) {
							if (psVTBIDI.TextPlane[j] == 0)
								screenText[j] = (char) 32;
							else
								screenText[j] = psVTBIDI.TextPlane[j];
						}

						// Without smart ordering, plain segments are copied and each blink cell
						// becomes RLM or LRM according to PSVTUpdateBIDI.A_Level, so ordering
						// still gives it its direction; the marks are blanked after ordering.
						if (!psVTBIDI.isSmartOrderingOn()) {
							for (int j = 0; j < len; j = j + plainRunLength + blinkRunLength) {
								int OldColorAttributePos = getBlinkStartCol(fldExField, j);
								System.arraycopy(screenText, plainRunStart + startPos,
										fldText, plainRunStart, plainRunLength);
								int pos = OldColorAttributePos;
								for (int rem = blinkRunLength; rem > 0; rem--) {
									if (PSVTUpdateBIDI.A_Level[pos] == 1)
										fldText[pos] = '\u200F';
									else
										fldText[pos] = '\u200E';
									pos++;
								}
							}

							psVTBIDI.bdOrder.order(psVTBIDI.HODbidi, psVTBIDI.HODbidi2, fldText);
							for (int j = 0; j < fldText.length; j++)
								if (fldText[j] == '\u200E'
										|| fldText[j] == '\u200F')
									fldText[j] = BLANKTEXT[0];

						} else {
							// With smart ordering, blink cells become blanks and ordering runs on
							// marker-wrapped text.
							for (int j = 0; j < len; j = j + plainRunLength + blinkRunLength) {
								int SOOldColorPos = getBlinkStartCol(fldExField, j);
								System.arraycopy(screenText, plainRunStart + startPos,
										fldText, plainRunStart, plainRunLength);
								System.arraycopy(BLANKTEXT, 0, fldText,
										SOOldColorPos, blinkRunLength);
							}

							char[] markedText = psVTBIDI.addMarkers(fldText, startPos);
							psVTBIDI.bdOrder.order(psVTBIDI.HODbidi, psVTBIDI.HODbidi2,
									markedText );
							fldText = psVTBIDI.removeMarkers(markedText);
						}

						// Arabic text is shaped after ordering, and the zero-width spaces U+200B
						// left by shaping are turned into spaces.
						if (psVTBIDI.codepage.IsArabic()) {
							psVTBIDI.bdShape.shape(psVTBIDI.HODbidi, psVTBIDI.HODbidi2,
									fldText);
							for (int j = 0; j < fldText.length; j++)
								if (fldText[j] == '\u200B')
									fldText[j] = (char) 0x20;
						}
					}

					else {
						System.arraycopy(BLANKTEXT, 0, fldText, 0, len);
					}

				} 
				else
					fldText = ecluVT.GetText();

				// fullRowUpdate decides below whether the direction tables are indexed by the cell
				// offset alone or added to the row start.
				if (!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
					if (len == maxCol)
						fullRowUpdate = true;
					else
						fullRowUpdate = false;
				}

				while (len > 0) {

					// vtOffset keeps the logical offset: flags and colours are read at the visual
					// offset, then offsetCell is put back before drawing and hotspot lookups.
					// Example without a full-row update, maxCol 80, offsetCell 85: Y is 1, so the
					// cell read is 80 plus the table entry.
					int vtOffset = offsetCell;
					if (!this.ps.isVisualTextMode() && !(this.ps.isSmartOrderingOn())) {
						int Y = offsetCell / maxCol;
						int offsetFlagsVis;
						if (this.ps.isRTLScreen())
							offsetFlagsVis = PSVTUpdateBIDI.visToLog[offsetCell];
						else
							offsetFlagsVis = PSVTUpdateBIDI.logToVis[offsetCell];
						if (fullRowUpdate)
							offsetCell = offsetFlagsVis;
						else
							offsetCell = Y * maxCol + offsetFlagsVis;
					}

					// Extended-field bit 4 gives reverse and bit 64 blink, and low three bits
					// equal to 1 the attribute flag; hotspot bits 32 and 16 come from isHotspot at
					// the absolute position.
					boolean reversed = forceReversed | (4 == (fldExField[offsetCell] & 4));
					boolean cellBlinkRemap = (64 == (fldExField[offsetCell] & 64)) && (blinkFg != null);
					boolean cellBlink = !blinkUpdate && blinkOn && (64 == (fldExField[offsetCell] & 64));
					boolean cellAttribFlag = (1 == (fldExField[offsetCell] & 7));
					boolean cellUnderline = (32 == (isHotspot[vtOffset + offsetField] & 32));
					boolean cellProtected = (16 == (isHotspot[vtOffset + offsetField] & 16));

					boolean cellDefaultPS;
					if (cellAttribFlag)
						cellDefaultPS = true;
					else
						cellDefaultPS = false;

					boolean screenReversed = this.ps.isScreenReversed();

					// On screen a reversed screen swaps foreground and background, and blink remap
					// colours replace them for bit 64 cells when the model supplied colours.
					if (!print) {
						cellFgColor = screenReversed
								? (cellBlinkRemap ? blinkBg : extractBgColor(fldColAttrb[offsetCell]))
								: (cellBlinkRemap ? blinkFg : extractFgColor(fldColAttrb[offsetCell]));
						cellBgColor = screenReversed
								? (cellBlinkRemap ? blinkFg : extractFgColor(fldColAttrb[offsetCell]))
								: (cellBlinkRemap ? blinkBg : extractBgColor(fldColAttrb[offsetCell]));
					} else {

						// Colour printing keeps cell colours but whitens backgrounds unless all
						// backgrounds are printed, or the subset option is on and the cell
						// background differs from the screen background; white on white becomes
						// black on white.
						if (screen.isPrintScreenInColor()) {

							cellFgColor = extractFgColor(fldColAttrb[offsetCell]);
							cellBgColor = extractBgColor(fldColAttrb[offsetCell]);

							if (!isPrintAnyBackgroundColor
									&& (!isPrintScreenBackgroundColorSubset 
											|| (isPrintScreenBackgroundColorSubset && scrBkGrndColor
											.equals(cellBgColor)) )) {
								cellBgColor = Color.white;
							}
							if (Color.white.equals(cellFgColor)
									&& Color.white.equals(cellBgColor)) {
								cellFgColor = Color.black;
							}

						}
					}

					if (!this.ps.isVisualTextMode() && !(this.ps.isSmartOrderingOn())) {
						offsetCell = vtOffset;
					}

					if (first) {
						runRow = offy;
						runCol = offx;
						runFgColor = cellFgColor;
						runBgColor = cellBgColor;
						runReversed = reversed;
						runScreenReversed = screenReversed;
						runBlink = cellBlink;
						runAttribFlag = cellAttribFlag;
						runUnderline = cellUnderline;
						runProtected = cellProtected;

						first = false;
					}

					if (widthChanged) {

						if (lineAttr)
							cellWidth = cellWidth / 2;
						lineAttr = isLineAttribute(fldExField, runStart);

						if (lineAttr)
							lineAttrb = getLineAttribute(fldExField, runStart);

						widthChanged = false;

						if (lineAttr)
							cellWidth = cellWidth * 2;
					}

					boolean colorChanged = !(runFgColor == cellFgColor && runBgColor == cellBgColor);
					// endCheck is true at the last column of a row or on the last remaining cell,
					// so the pending run plus this cell gets drawn.
					boolean endCheck = !((offx < maxOffx) && (len != 1));
					boolean revChanged = reversed != runReversed;
					boolean blinkChanged = cellBlink != runBlink;
					boolean attribChanged = cellAttribFlag != runAttribFlag;
					boolean underlineChanged = cellUnderline != runUnderline;

					if (colorChanged || endCheck || print || revChanged
							|| underlineChanged || attribChanged
							|| cellDefaultPS || blinkChanged) {

						int runStart2 = runStart;
						// blinkX remembers where the run began before px moves, so a blink area
						// added at the row end covers the whole run; px is -1 only before the
						// first draw.
						int blinkX = px == -1 ? runCol * cellWidth : px;

						// First flush: the cells before this one form the finished run, drawn with
						// the run's own colours and flags; skipped when the run is empty.
						if ((revChanged || colorChanged || print || underlineChanged
								|| attribChanged || cellDefaultPS || blinkChanged)
								&& (offsetCell != runStart)) {

							px = runCol * cellWidth;
							py = runRow * cellHeight;

							// System fonts draw reversed runs on a filled background; otherwise
							// the image area under the run is copied back to clear it.
							if ((this.rasterFont == false) && runReversed) {
								g.setColor(runBgColor);
								g.fillRect(px, py, (offx - runCol)
										* cellWidth, cellHeight);
								g.setColor(runFgColor);
							} else if (tempImage != null) {
								g.drawImage(tempImage, px, py, px
										+ (offx - runCol) * cellWidth, py
										+ cellHeight, px, py, px
										+ (offx - runCol) * cellWidth, py
										+ cellHeight, null);
								g.setColor(runFgColor);
							}

							// On line-attribute rows every cell of the hotspot gets bit 2, and bit
							// 1 too when the line attribute has bit 2, unless the line attribute
							// has bit 1.
							if (runUnderline)
							{
							    hsStart = findHotspotStart(offsetCell + offsetField - 1);
								int hsEnd = findHotspotEnd(offsetCell + offsetField - 1);
						        if ((lineAttr) && (0x01 != (lineAttrb & 0x01)))
							    {
								    for (int i1=hsStart;i1<=hsEnd;i1++)
								    {
									    isHotspot[i1] |= 0x02;
									    if (0x02 == (lineAttrb & 0x02))
										    isHotspot[i1] |= 0x01;
								    }
							    }
							}

							// In show-URLs mode 2 the run is drawn as a hotspot from the hotspot's
							// start, which may lie earlier on the line, unless unprotected
							// hotspots are excluded and this one carries bit 8.
							if ((!print) && runUnderline && (currentShowURLsMode == 2)
							&& (!noUnProtected || (noUnProtected && (8 != (isHotspot[offsetCell+offsetField-1] & 8)))) ) {
								int hsY;
								int hsX;
							    if (hsStart != offsetCell+offsetField-1)
							    { // multiple operations for one line with hotspot inside
									hsY = ((hsStart / numberOfColumns) % numberOfRows) * cellHeight;
									hsX = (hsStart % numberOfColumns) * cellWidth;
								} else {
									hsX = px;
									hsY = py;
								}
								drawHotspot(lineAttr, runProtected, g, fldText, hsStart - offsetField, 
									(offsetCell-(hsStart-offsetField)), hsX, hsY + cellAscent, runFgColor, 
									runBgColor, runReversed, cellWidth, cellHeight, cellAscent, runAttribFlag, print, lineAttrb, (offsetCell-(hsStart-offsetField)));
							}

							else
							{
                                // Otherwise non-reversed text on a reversed screen, line-attribute
                                // text and plain text each have their own drawing call.
                                if (!runReversed && runScreenReversed)
                                {
                                    drawTransReverseVideo(g, fldText, runStart, (offsetCell - runStart), px, py, runFgColor, runBgColor, cellWidth, cellHeight, cellAscent, runAttribFlag);
								}
                                else if ( lineAttr )
                                {
                                    renderLineAttributechars( g, fldText, runStart, offsetCell - runStart, px, py + cellAscent, runFgColor, runBgColor, runReversed, cellWidth, cellHeight, cellAscent, runAttribFlag, lineAttrb );
                                }
                                else
                                {
                                    HODDrawChars(g, fldText, runStart, (offsetCell - runStart), px, py + cellAscent, runFgColor, runBgColor, runReversed, cellWidth, cellHeight, cellAscent, runAttribFlag, print);

                                }
							}
							// A blink run ended by a change is registered for blinking; clearing
							// runBlink stops the row-end block from adding it again.
							if (!blinkUpdate && (blinkChanged || underlineChanged) && runBlink) {
								addBlink(px, py, cellWidth, cellHeight,
										(offsetCell - runStart) * cellWidth,
										startPos + runStart,
										(offsetCell - runStart));

								if (blinkChanged) {
									runBlink = false;
									cellBlink = false;
								}
							}

							// The next run starts at this cell.
							runStart = offsetCell;
							runRow = offy;
							runCol = offx;

						}

						// Second flush at the row end or last cell: the run now includes this
						// cell, hence the +1 widths.
						if (endCheck) {
							px = runCol * cellWidth;
							py = runRow * cellHeight;

							if ((this.rasterFont == false) && reversed) {

								g.setColor(cellBgColor);
								g
										.fillRect(px, py, (offx
												- runCol + 1) * cellWidth,
												cellHeight);
								g.setColor(cellFgColor);

								// widthChanged makes the next cell recheck the line attribute and
								// recompute cellWidth.
								widthChanged = true;

							} else if (tempImage != null) {
								g.drawImage(tempImage, px, py, px
										+ (offx - runCol + 1) * cellWidth,
										py + cellHeight, px, py, px
												+ (offx - runCol + 1)
												* cellWidth, py
												+ cellHeight, null);
								g.setColor(cellFgColor);
							}

							if (cellUnderline)
							{
							    hsStart = findHotspotStart(offsetCell + offsetField);
								int hsEnd = findHotspotEnd(offsetCell + offsetField);
								if ((lineAttr) && (0x01 != (lineAttrb & 0x01)))
							    {
								    for (int i1=hsStart;i1<=hsEnd;i1++)
								    {
									    isHotspot[i1] |= 0x02;
									    if (0x02 == (lineAttrb & 0x02))
										    isHotspot[i1] |= 0x01;
								    }
							    }
							}

							if ((!print) && cellUnderline && (currentShowURLsMode == 2)
							&& (!noUnProtected || (noUnProtected && (8 != (isHotspot[offsetCell + offsetField] & 8)))) ) {
								int hsY;
								int hsX;
							    if (hsStart != offsetCell+offsetField)
							    { // multiple operations for one line with hotspot inside
									hsY = ((hsStart / numberOfColumns) % numberOfRows) * cellHeight;
									hsX = (hsStart % numberOfColumns) * cellWidth;
								} else {
									hsX = px;
									hsY = py;
								}
								drawHotspot(lineAttr, cellProtected, g, fldText, hsStart - offsetField, 
									(offsetCell-(hsStart-offsetField))+1, hsX, hsY + cellAscent, cellFgColor, 
									cellBgColor, reversed, cellWidth, cellHeight, cellAscent, cellAttribFlag, print, lineAttrb, (offsetCell-(hsStart-offsetField)));
							}
							else
							{
							    if (!reversed && screenReversed)
								{
								    drawTransReverseVideo(g, fldText, runStart, offsetCell - runStart + 1, px, py, cellFgColor, cellBgColor, cellWidth, cellHeight, cellAscent, cellAttribFlag);
								}
							    else if ( lineAttr )
								{
                                    renderLineAttributechars( g, fldText, runStart, offsetCell - runStart + 1, px, py + cellAscent, cellFgColor, cellBgColor, reversed, cellWidth, cellHeight, cellAscent, cellAttribFlag, lineAttrb );
								}
								else
									HODDrawChars(g, fldText, runStart,
										(offsetCell - runStart + 1), px, py + cellAscent, cellFgColor,
										cellBgColor, reversed, cellWidth, cellHeight, cellAscent, cellAttribFlag, print);
							}
							// At the row end the blink area starts at blinkX and is measured from
							// runStart2, the run start before any first flush.
							if (!blinkUpdate && runBlink) {
								addBlink(blinkX, py, cellWidth,
										cellHeight,
										(offsetCell - runStart2 + 1) * cellWidth,
										runStart2 + startPos,
										(offsetCell - runStart2 + 1));
								cellBlink = false;
							}

							// After the row end the next run starts past this cell.
							runStart = offsetCell + 1;

						}
						// After any flush the run takes on this cell's attributes.
						runFgColor = cellFgColor;
						runBgColor = cellBgColor;
						runReversed = reversed;
						runScreenReversed = screenReversed;
						runBlink = cellBlink;
						runAttribFlag = cellAttribFlag;
						runUnderline = cellUnderline;
						runProtected = cellProtected;

					}

					offx++;

					// Wrapping to a new row restarts the run at column 0, and first makes the next
					// cell set the run attributes.
					if (offx == numberOfColumns) {
						offy++;
						runRow = offy;
						offx = 0;
						runCol = 0;
						first = true;

					}

					len--;
					offsetCell++;

				}

				// The dirty band ends at the bottom of the last row drawn.
				endDirtyY = py + cellHeight;
				this.rasterFont = savefontRaster;
				if (print)
					rfapl = rfaplsav;

		        // Special attributes are drawn in visual text mode, and in logical mode when smart
		        // ordering is off or text attributes are shown.
		        if(!this.ps.isVisualTextMode())
		        {
		        	if((!this.ps.isSmartOrderingOn()) || (psVTBIDI.isShowTextAttrOn))
		        		drawSpecialAttributes(update, g, print);
		        }
		        else{
		        	drawSpecialAttributes(update, g, print);
		        }

				// Outside blink updates the cursor is restored and blinking restarts when blinkOn.
				if (!blinkUpdate) {
					changeCursor(true, false);

					if (blinkOn) {
						startBlink();
					}
					blinkWasOn = blinkOn;
				}

			}
		}
	}

	/**
	 * Draws per-cell decorations after the text: underlines from extended-field bits, field-end
	 * underline or underdot styles, grid lines, and hotspot underlines in show-URLs mode 1. Like
	 * updateOffScreen it reads attributes at visual offsets in logical mode, but positions
	 * everything by the running linear position pos.
	 */
	protected void drawSpecialAttributes(ECLPSUpdate update, Graphics g,
			boolean print) {

		PSVTUpdateBIDI ecluVT = (PSVTUpdateBIDI) update;

		int xLoc = 0;
		int yLoc = 0;
		int len = ecluVT.GetLength();
		int offsetCell = 0;
		int offy = 0;
		int offx = 0;
		int pos = ecluVT.GetStart() - 1;

		char[] fldColAttrb = ecluVT.GetColorAttributes();
		char[] fldExField = ecluVT.GetExfield();
		char[] fldField = ecluVT.GetField();

		boolean fieldEnd = false;
		boolean hsCheck = false;
		char[] fldGrid = ecluVT.GetGrid();
		short gridIndex = 0;
		boolean lineAttr = false;
		int vtOffset = 0;
		int offsetField = pos;

		Color blinkFg = null;
		Color blinkBg = null;

		// hsCheck starts true for updates not starting at position 0; at position 0 it depends on
		// the first field being unprotected with its display or non-display setting enabled, and
		// any failure leaves it false.
		if (pos != 0)
			hsCheck = true;
		else {
			try {
				ECLPS thisPS = _psevent.getPS();
				maxCol = ((PSVTBIDI) thisPS).getMaxCol();
				ECLFieldList thisFields = thisPS.GetFieldList();
				ECLField mainField = thisFields.FindField(_psevent.getStart() + pos);
				if (!mainField.IsProtected() && ((mainField.IsDisplay() &&
						unProtectedDisplay) || (!mainField.IsDisplay() && unProtectedNonDisplay)))
					hsCheck = true;
			} catch (Throwable e) {
				e.printStackTrace();
				hsCheck = false;
			}
		}

		if (blinkRemapModel != null) {
			if (blinkRemapModel.getState() == 2) {
				blinkFg = blinkRemapModel.getColor(true);
				blinkBg = blinkRemapModel.getColor(false);
			}
		}

		int width;
		int cellHeight;
		int cellAscent;
		// Printing sizes cells from the font's space width and height, with the same ascent
		// correction as updateOffScreen, and draws in black.
		if (print) {
			FontMetrics fm = getFontMetrics(g.getFont());
			width = fm.charWidth(' ');
			cellHeight = fm.getHeight();
			cellAscent = fm.getAscent();

			int cDescentLeading = fm.getDescent() + fm.getLeading();
			if (cellHeight != cellAscent + cDescentLeading) {
				cellAscent = cellHeight - cDescentLeading;
			}
			g.setColor(Color.black);
		} else {
			width = sx;
			cellHeight = sy;
			cellAscent = this.ascent;
		}

		if (!this.ps.isVisualTextMode() && !(this.ps.isSmartOrderingOn())) {
			if (len == maxCol)
				fullRowUpdate = true;
			else
				fullRowUpdate = false;
		}

		while (len > 0) {

			// Same logical-to-visual mapping as updateOffScreen; offsetCell is restored after the
			// grid drawing so hotspot flags are read at the logical offset.
			if (!this.ps.isVisualTextMode() && !(this.ps.isSmartOrderingOn())) {
				vtOffset = offsetCell;
				int offsetFlagsVis;
				if (this.ps.isRTLScreen())
					offsetFlagsVis = PSVTUpdateBIDI.visToLog[offsetCell];
				else
					offsetFlagsVis = PSVTUpdateBIDI.logToVis[offsetCell];
				int Y = vtOffset / maxCol;
				if (fullRowUpdate)
					offsetCell = offsetFlagsVis;
				else
					offsetCell = Y * maxCol + offsetFlagsVis;
			}

			// The width is halved back before the line attribute is rechecked, then doubled again
			// for line-attribute cells.
			if (lineAttr)
				width = width / 2;
			lineAttr = isLineAttribute(fldExField, offsetCell);
			if (lineAttr)
				width = width * 2;

			char exfieldTemp = fldExField[offsetCell];
			char fieldTemp = fldField[offsetCell];

			// A non-zero field byte starts a field and sets hsCheck when bit 0x20 is clear and the
			// 0x0C bits match an enabled unprotected setting. The first zero byte after such a
			// field sets fieldEnd, which stays set until the next field byte.
			if (fieldTemp != 0) {
				hsCheck = false;
				fieldEnd = false;
				if (0x20 != (fieldTemp & 0x20)) {
					if (unProtectedDisplay && (0x0C != (fieldTemp & 0x0C)))
						hsCheck = true;
					if (unProtectedNonDisplay && (0x0C == (fieldTemp & 0x0C)))
						hsCheck = true;
				}
			} else if (hsCheck) {
				hsCheck = false;
				fieldEnd = true;
			}

			if (fldGrid != null)
				gridIndex = (short) fldGrid[offsetCell];
			int totalNumRowLines = numberOfRows * numberOfColumns;

			// The drawing location is computed only for cells that get a decoration; otherwise
			// xLoc and yLoc keep their last values.
			if ((0x10 == (exfieldTemp & 0x10))
					|| ((0x20 == (exfieldTemp & 0x20)) && (0x08 == (exfieldTemp & 0x08)))
					|| ((gridIndex & 0xD) > 0) || fieldEnd) {
				offy = (pos / numberOfColumns) % numberOfRows;
				offx = pos % numberOfColumns;
				xLoc = offx * width;
				yLoc = offy * cellHeight + cellAscent;
			}

			// Bits 32 and 8 together draw an underline two pixels above the cell bottom; bit 128
			// picks the background colour over the foreground, with blink remap colours for bit 64
			// cells.
			if ((32 == (exfieldTemp & 32)) && (0x08 == (exfieldTemp & 8))) {
				if (!print) {
					if (128 == (exfieldTemp & 128))
						g.setColor((64 == (exfieldTemp & 64)) && (blinkBg != null)
								? blinkBg : extractBgColor(fldColAttrb[offsetCell]));
					else
						g.setColor((64 == (exfieldTemp & 64)) && (blinkFg != null)
								? blinkFg : extractFgColor(fldColAttrb[offsetCell]));
				}
				g.drawLine(xLoc, yLoc - cellAscent + cellHeight - 2, xLoc + width,
						yLoc - cellAscent + cellHeight - 2);
			}

			// StyleUnderline draws a full-width line and StyleUnderdot a single dot at the cell
			// middle, on cells where fieldEnd is set.
			if (StyleUnderline && fieldEnd) {
				if (!print) {
					if (128 == (exfieldTemp & 128))
						g.setColor((64 == (exfieldTemp & 64)) && (blinkBg != null)
								? blinkBg : extractBgColor(fldColAttrb[offsetCell]));
					else
						g.setColor((64 == (exfieldTemp & 64)) && (blinkFg != null)
								? blinkFg : extractFgColor(fldColAttrb[offsetCell]));
				}
				g.drawLine(xLoc, yLoc - cellAscent + cellHeight - 2, xLoc + width,
						yLoc - cellAscent + cellHeight - 2);
			}

			if (StyleUnderdot && fieldEnd) {
				if (!print) {
					if (128 == (exfieldTemp & 128))
						g.setColor((64 == (exfieldTemp & 64)) && (blinkBg != null)
								? blinkBg : extractBgColor(fldColAttrb[offsetCell]));
					else
						g.setColor((64 == (exfieldTemp & 64)) && (blinkFg != null)
								? blinkFg : extractFgColor(fldColAttrb[offsetCell]));
				}
				g.drawLine(xLoc + (width / 2), yLoc - cellAscent + cellHeight - 2,
						xLoc + (width / 2), yLoc - cellAscent + cellHeight - 2);
			}

			// Grid bit 8 draws the left edge, bit 4 a line just above the cell and bit 1 the
			// bottom edge; on screen the bottom line is skipped for positions from
			// totalNumRowLines - numberOfColumns - 1 on.
			if ((gridIndex & 0xD) > 0) {
				boolean fOnLastRow;
				if (!print)
					fOnLastRow = (pos >= totalNumRowLines - numberOfColumns - 1)
							&& (pos < totalNumRowLines);
				else
					fOnLastRow = false;

				if (!print) {
					g.setColor((64 == (exfieldTemp & 64)) && (blinkFg != null)
							? blinkFg : customBlue);
				}

				if ((gridIndex & 0x8) > 0) {
					g.drawLine(xLoc, yLoc - cellAscent, xLoc,
							yLoc - cellAscent + cellHeight - 1);
				}

				if ((gridIndex & 0x4) > 0) {
					g.drawLine(xLoc, yLoc - cellAscent - 1, xLoc + width,
							yLoc - cellAscent - 1);
				}

				if ((!fOnLastRow) && ((gridIndex & 0x1) > 0)) {
					g.drawLine(xLoc, yLoc - cellAscent + cellHeight - 1,
							xLoc + width, yLoc - cellAscent + cellHeight - 1);
				}

				if (offx > (numberOfColumns - 1)) {

					xLoc = 0;
					yLoc = ((offy + 1) % numberOfRows) * cellHeight + cellAscent;

					if ((gridIndex & 0x8) > 0) {
						g.drawLine(xLoc, yLoc - cellAscent,
								xLoc, yLoc - cellAscent + cellHeight - 1);
					}

					if ((gridIndex & 0x4) > 0) {
						g.drawLine(xLoc, yLoc - cellAscent - 1,
								xLoc + width, yLoc - cellAscent - 1);
					}

					if ((!fOnLastRow) && ((gridIndex & 0x1) > 0)) {
						g.drawLine(xLoc, yLoc - cellAscent + cellHeight - 1,
								xLoc + width, yLoc - cellAscent + cellHeight - 1);
					}
				}
			}

			if (!this.ps.isVisualTextMode() && !(this.ps.isSmartOrderingOn())) {
				offsetCell = vtOffset;
			}

			// underline a visible but not selectable hotspot cell
			if ((32 == (isHotspot[offsetCell + offsetField] & 32)) && (currentShowURLsMode == 1)
					&& (!noUnProtected || (noUnProtected && (8 != (isHotspot[offsetCell + offsetField] & 8))))
					&& (!print) && (1 != (isHotspot[offsetCell + offsetField] & 1))) {

				// Cells with hotspot bit 1 are skipped; bit 16 picks a white underline, otherwise
				// it is gray.
				offy = (pos / numberOfColumns) % numberOfRows;
				offx = pos % numberOfColumns;
				xLoc = offx * width;
				yLoc = offy * cellHeight + cellAscent;

				if (16 == (isHotspot[offsetCell + offsetField] & 16))
					g.setColor(Color.white);
				else
					g.setColor(Color.gray);

				drawHotspotUnderline(g, xLoc, yLoc - cellAscent + cellHeight - 2, xLoc + width,
						yLoc - cellAscent + cellHeight - 2);
			}

			pos++;
			len--;
			offsetCell++;
		}
	}

	/**
	 * Scans fldExField from offsetCell for the next cell holding 72, 104, 200 or 232, stores the
	 * plain segment before it in plainRunStart and plainRunLength and the stretch of such values
	 * in blinkRunLength, and returns where that stretch starts. If the row ends first it returns 0
	 * with blinkRunLength 0. Example, left-to-right, maxCol 80, offsetCell 0, matches at 3 and 4:
	 * plain length 3, returns 3, blinkRunLength 2.
	 */
	public int getBlinkStartCol(char fldExField[], int offsetCell) {

		int OldColorAttributePos = offsetCell;
		int scanPos = offsetCell;

		// for right-to-left smart ordering the row is scanned from its right end
		if (ps.isRTLScreen() && ps.isSmartOrderingOn()) {
			// Index maxCol - 1 - scanPos makes scanPos 0 the last column; on reaching maxCol a
			// match value is substituted to end the loop.
			char check1 = fldExField[maxCol - 1 - scanPos];
			if (check1 != 72 && check1 != 104 && check1 != 200 && check1 != 232) {
				while (maxCol - 1 - scanPos >= 0 && check1 != 72 && check1 != 104 && check1 != 200 && check1 != 232) {
					scanPos++;
					if (scanPos == maxCol) {
						check1 = 72;
						continue;
					}
					check1 = fldExField[maxCol - 1 - scanPos];
				}
				if (scanPos == maxCol) {
					plainRunStart = offsetCell;
					plainRunLength = scanPos - offsetCell;
					OldColorAttributePos = 0;
					blinkRunLength = 0;
				} else {
					plainRunStart = offsetCell;
					plainRunLength = scanPos - offsetCell;
					OldColorAttributePos = scanPos;
					while (maxCol - 1 - scanPos >= 0 && (fldExField[maxCol - 1 - scanPos] == 72
							|| fldExField[maxCol - 1 - scanPos] == 104
							|| fldExField[maxCol - 1 - scanPos] == 200
							|| fldExField[maxCol - 1 - scanPos] == 232)) {
						scanPos++;
					}
					blinkRunLength = scanPos - OldColorAttributePos;
				}
			} else {
				while (maxCol - 1 - scanPos >= 0 && (fldExField[maxCol - 1 - scanPos] == 72
						|| fldExField[maxCol - 1 - scanPos] == 104
						|| fldExField[maxCol - 1 - scanPos] == 200
						|| fldExField[maxCol - 1 - scanPos] == 232)) {
					scanPos++;
				}
				blinkRunLength = scanPos - OldColorAttributePos;
				plainRunLength = 0;
				plainRunStart = 0;
			}
		} else if (fldExField[scanPos] != 72 && fldExField[scanPos] != 104
				&& fldExField[scanPos] != 200 && fldExField[scanPos] != 232) {
			// Left-to-right scan: the search stops at maxCol, and the blink stretch is bounded by
			// the array length.
			char check2 = fldExField[scanPos];
			while (check2 != 72 && check2 != 104 && check2 != 200 && check2 != 232) {
				scanPos++;
				if (scanPos == maxCol) {
					check2 = 72;
					continue;
				}
				check2 = fldExField[scanPos];
			}
			if (scanPos == maxCol) {
				plainRunStart = offsetCell;
				plainRunLength = scanPos - offsetCell;
				OldColorAttributePos = 0;
				blinkRunLength = 0;
			} else {
				plainRunStart = offsetCell;
				plainRunLength = scanPos - offsetCell;
				OldColorAttributePos = scanPos;
				while (scanPos < fldExField.length && (fldExField[scanPos] == 72 || fldExField[scanPos] == 104
						|| fldExField[scanPos] == 200 || fldExField[scanPos] == 232)) {
					scanPos++;
				}
				blinkRunLength = scanPos - OldColorAttributePos;
			}
		} else {
			// The start cell already matches, so there is no plain segment and both plain fields
			// become 0.
			while (scanPos < fldExField.length && (fldExField[scanPos] == 72 || fldExField[scanPos] == 104
					|| fldExField[scanPos] == 200 || fldExField[scanPos] == 232)) {
				scanPos++;
			}
			blinkRunLength = scanPos - OldColorAttributePos;
			plainRunLength = 0;
			plainRunStart = 0;
		}
		return OldColorAttributePos;
	}

	/**
	 * In visual text mode with a right-to-left cursor the selected columns are mirrored and
	 * swapped: with 80 columns, left 3 and right 10 become left 71 and right 78. A null selection
	 * is passed through.
	 */
	public Insets getSelected(boolean flag) {

		Insets p = super.getSelected(flag);

		if (p == null)
			return null;

		if (((PSVTBIDI) ps).isVisualTextMode() && ((PSVTBIDI) ps).isRTLCursor()) {
			int temp = p.right;
			p.right = ps.GetSizeCols() + 1 - p.left;
			p.left = ps.GetSizeCols() + 1 - temp;
		}

		return p;
	}

	/**
	 * Marks URL-like text in isHotspot; visual mode with a left-to-right cursor uses the
	 * superclass instead. Flags are cleared from the update start, moved back over a hotspot it
	 * cuts into, to the end of the presentation space, and numHotSpots restarts at 0 with the old
	 * count in oldNumHotSpots for updateOffScreen's repaint test.
	 */
	protected void findHotSpots(ECLPSUpdate ecluVT) {
		
		if ((ps.isVisualTextMode()) && !(((PSVTBIDI)ps).isRTLCursor())) {
			super.findHotSpots(ecluVT);
			return;
		}

		// Returns early while doURLHighlight is set.
		if (doURLHighlight || ps == null) return;

		prevIsHotspot = isHotspot;

		int start = ps.GetSize();
		int offset = ecluVT.GetStart() - 1;

		while (offset > 0 && (32 == (isHotspot[offset-1] & 32)))
			offset--;

		for (int i = offset; i < start; i++)
			isHotspot[i] = 0;

		oldNumHotSpots = numHotSpots;
		numHotSpots = 0;

		// Positions scrolled off the top are skipped: getHistoryViewPos() is negated and
		// multiplied by the column count, e.g. -2 with 80 columns gives 160; if that covers the
		// whole space nothing is scanned.
		int invisibleAtTop = ps.getHistoryViewPos() * -1 * numberOfColumns;
		if (invisibleAtTop >= start) return;

		try {

			char[] buf = new char[start - invisibleAtTop + 1];

			int aktpos = 0;
			String[] protocols = new String[] { "www.", "w3.", "ftp.",
					"http:", "mailto:", "file:", "ftp:", "gopher:", "w\u0663." };
			//Arabic w3.

			ECLFieldList allFields = ps.GetFieldList();

			String string1;

			// Visual text mode reverses each row with reverseLines so the search sees rows as
			// read; logical mode reads screen text, through a different GetScreen call on
			// right-to-left screens.
			if (ps.isVisualTextMode()) {
				ps.GetString(buf, buf.length, 1, start - invisibleAtTop);
				buf = reverseLines(buf, (buf.length / ps.GetCols()), ps.GetCols());
				string1 = new String(buf).toLowerCase();

				int maxpos = buf.length - 2;
				int visPos = 0;
				for (int i = 0; i < protocols.length; i++) {
					do {
						// Each prefix scans the whole text: when one prefix's loop ends with -1,
						// String.indexOf treats the next start of -1 as 0.
						visPos = string1.indexOf(protocols[i], visPos);
						if (visPos != -1) {
							int prevPos = visPos;
							int endPos = visPos + protocols[i].length();
							// A match extends to the next space or maxpos, then trailing
							// punctuation is trimmed; it is kept only when endPos - prevPos
							// exceeds 3, i.e. five or more chars.
							while ((endPos != maxpos)
									&& (buf[endPos] != ' ')
									&& (buf[prevPos] != '"')) {
								endPos++;
							}
							// remove trailing control characters
							while ((endPos > prevPos)
									&& ((buf[endPos] == ' ')
											|| (buf[endPos] == '"')
											|| (buf[endPos] == '(')
											|| (buf[endPos] == ')')
											|| (buf[endPos] == '<')
											|| (buf[endPos] == '>')
											|| (buf[endPos] == ':')
											|| (buf[endPos] == ';')
											|| (buf[endPos] == ',')
											|| (buf[endPos] == '\'')
											|| (buf[endPos] == '.'))) {
								endPos--;
							}
							if ((endPos - prevPos) > 3) {
								// Kept matches are blanked in buf so later extension scans stop at
								// them; every covered cell gets bit 0x20, all get bit 8 if any
								// lies in an unprotected field, and numHotSpots grows by the match
								// length.
								for (int j = prevPos; j <= endPos; j++) {
									buf[j] = ' ';
								}
								int row = (ps.ConvertPosToRow(prevPos
										+ invisibleAtTop + 1) - 1);
								int col = (ps.ConvertPosToCol(prevPos
										+ invisibleAtTop + 1) - 1);
								boolean unprotected = false;
								numHotSpots += (endPos - prevPos + 1);
								for (int j = prevPos + invisibleAtTop; j <= endPos + invisibleAtTop; j++) {
									isHotspot[j] |= 0x20;
									if (!allFields.FindField(j + 1).isProtected())
										unprotected = true;
								}
								if (unprotected) {
									for (int j = prevPos + invisibleAtTop; j <= endPos + invisibleAtTop; j++)
										isHotspot[j] |= 8;
								}
							}
							visPos++;
						}
					} while (visPos != -1);
				}
			}
			else {
                if (ps.isRTLScreen()) {
                    buf = ps.GetScreen(1, start - invisibleAtTop, 1).GetText();
				} else {
                    ps.GetScreen(buf, buf.length, 1, start - invisibleAtTop, 1);
				}
				string1 = (new String(buf)).toLowerCase();

				int maxpos = buf.length - 2;
				for (int i = 0; i < protocols.length; i++) {
					do {
						aktpos = string1.indexOf(protocols[i], aktpos);
						if (aktpos != -1) {
							int prevPos = aktpos;
							int endPos = aktpos + protocols[i].length();

							// Same matching as the visual branch, with the extension bounded by
							// endPos <= maxpos.
							while ((endPos <= maxpos)
									&& (buf[endPos] != ' ')
									&& (buf[prevPos] != '"')) {
								endPos++;
							}
							// remove trailing control characters
							while ((endPos > prevPos)
									&& ((buf[endPos] == ' ')
											|| (buf[endPos] == '"')
											|| (buf[endPos] == '(')
											|| (buf[endPos] == ')')
											|| (buf[endPos] == '<')
											|| (buf[endPos] == '>')
											|| (buf[endPos] == ':')
											|| (buf[endPos] == ';')
											|| (buf[endPos] == ',')
											|| (buf[endPos] == '\'')
											|| (buf[endPos] == '.'))) {
								endPos--;
							}

							if ((endPos - prevPos) > 3) {
								for (int j = prevPos; j <= endPos; j++) {
									buf[j] = ' ';
								}
								int row = (ps.ConvertPosToRow(prevPos
										+ invisibleAtTop + 1) - 1);
								int col = (ps.ConvertPosToCol(prevPos
										+ invisibleAtTop + 1) - 1);
								boolean unprotected = false;
								numHotSpots += (endPos - prevPos + 1);
								for (int j = prevPos + invisibleAtTop; j <= endPos + invisibleAtTop; j++) {
									isHotspot[j] |= 0x20;
									if (!allFields.FindField(j + 1).isProtected())
										unprotected = true;
								}
								if (unprotected) {
									for (int j = prevPos + invisibleAtTop; j <= endPos + invisibleAtTop; j++)
										isHotspot[j] |= 8;
								}
							}
							aktpos++;
						}
					} while (aktpos != -1);
				}
			}
		}
		catch (ECLErr deb) {
			deb.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors a linear offset within its row as row start plus cols minus the column: with 80
	 * columns, 85 becomes 80 + 75 = 155.
	 */
	protected int revI(int ivalue) {

		int cols = ps.GetCols();
		int x = 0;
		int temp = 0;

		x = (ivalue / cols) * cols;
		temp = ivalue % cols;
		x += (cols - temp);

		return x;

	}

	/**
	 * On right-to-left screens with mirrorHotspotUnderline set, x pixels are turned into columns
	 * and mirrored before the superclass draws: with 80 columns and sx 8, x1 16 becomes (80-2)*8 =
	 * 624. The result tells the caller whether mirroring happened.
	 */
	public boolean drawHotspotUnderline(Graphics g, int x1,int y1, int x2, int y2){
		if (ps.isRTLScreen() && mirrorHotspotUnderline) {
			int tempCol = x1 / sx;
			x1 = (ps.GetCols() - (tempCol)) * sx;
			tempCol = x2 / sx;
			x2 = (ps.GetCols() - (tempCol)) * sx;
		}
		
		super.drawHotspotUnderline(g,x1,y1,x2,y2);
		
		
		if(ps.isRTLScreen() && mirrorHotspotUnderline){
			return true;
		}

		return false;
	}

	/**
	 * Has an empty body; the mouse handlers and updateScreen call it in pairs around superclass
	 * work.
	 */
	public void reverseHotspots() {
	}

	/**
	 * Each mouse handler wraps the superclass call in reverseHotspots; moved, pressed and released
	 * also raise the flag updateScreen checks and lower it on return.
	 */
	public void mouseMoved(MouseEvent me) {
		intoMouseMoved = true;
		reverseHotspots();
		super.mouseMoved(me);
		reverseHotspots();
		intoMouseMoved = false;
	}

	public void mouseExited(MouseEvent me) {
		reverseHotspots();
		super.mouseExited(me);
		reverseHotspots();
	}

	public void mouseEntered(MouseEvent me) {
		reverseHotspots();
		super.mouseEntered(me);
		reverseHotspots();
	}

	public void mousePressed(MouseEvent me) {
		intoMouseClick = true;
		reverseHotspots();
		super.mousePressed(me);
		reverseHotspots();
		intoMouseClick = false;
	}

	public void mouseReleased(MouseEvent me) {
		intoMouseClick = true;
		reverseHotspots();
		super.mouseReleased(me);
		reverseHotspots();
		intoMouseClick = false;
	}

	/**
	 * Reverses the array in place and returns the same array; for an odd length the middle element
	 * stays put.
	 */
	protected char[] reverseLine(char[] original) {
		char temp;
		int length = original.length-1 ;
		try{
			for (int i = 0 ; i< original.length/2; i++) {
				temp=original[i];
				original[i]= original[length-i];
				original[length-i] = temp;
			}
		}
		 catch (java.lang.Exception ex) { 
         	 System.out.println("Exception");
  		}
		return original;
	}

	/**
	 * Returns a new string with the chars in reverse order.
	 */
	public String reverseString(String str) {
		StringBuffer sb = new StringBuffer(str);   
    		return (new String(sb.reverse()));
	}

	/**
	 * Mirrors a zero-based column on right-to-left screens: with 80 columns, 0 becomes 79.
	 */
	public int adjustRTL(int col) {
        if(ps.isRTLScreen())
            col=numberOfColumns-col-1;
		return col;
	}

	/**
	 * Selects the older raster-font width and height tables and sets RasterfontArray to 44.
	 */
	protected void initRasterfontVariables() {
		RasterfontWidths = RasterfontWidthsOld;
		RasterfontHeights = RasterfontHeightsOld;
		RasterfontArray = 44;
	}

	/**
	 * True only when the java.version test passes, a font code page other than unicode is set, the
	 * font is not Courier or monospaced, and its name is neither AVT3270 nor HEB3270; HODDrawChars
	 * then converts text with convertToBidiFontCP.
	 */
	protected  boolean useBidiFontEncoding()
	{
		boolean isBidiFont = false ;
		if ((System.getProperty("java.version").length() < 3 || System.getProperty("java.version").charAt(2) != '1') && font_codepage != null && ! font_codepage.equals("unicode"))
			if(!(isCourierOrMonospacedFont()))
				if((!font_name.equals("AVT3270")) && (!font_name.equals("HEB3270")))
					isBidiFont = true ;
		
		return isBidiFont;
	}

        /**
         * Copies length chars from offset and, when ctbConverter exists, replaces each except
         * U+200E and U+200F with the converted byte at the same index read as unsigned, e.g. byte
         * -30 becomes char 226. The loop counter is the inherited field i; without a converter the
         * plain copy is returned.
         */
        protected char[] convertToBidiFontCP(char[] tempCA, int offset, int length) 
        {
            char [] retVal = new char[length] ;
            System.arraycopy(tempCA, offset, retVal, 0, length);
            
            StringX tempSX = new StringX(retVal) ;
            if(ctbConverter != null) 
            {
                byte [] resArray = tempSX.getBytes(ctbConverter);
                for( this.i=0; this.i < length; this.i++)
                {
                    if(!(retVal[this.i] == 0x200e || retVal[this.i] == 0x200f) )
                       retVal[this.i] = (resArray[this.i] < 0 ? (char)(256+resArray[this.i]) : (char) resArray[this.i] ) ;
                }
            }

            return retVal;
        }

     /**
      * After the superclass update, a set code page triggers a fresh updateScreen with a new
      * PSEvent wrapping an ECLPSEvent for ps.
      */
     protected void update(PSEvent e) {
         super.update(e);
		if (aCodePage != null) {
			updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));
		}

	}



}
