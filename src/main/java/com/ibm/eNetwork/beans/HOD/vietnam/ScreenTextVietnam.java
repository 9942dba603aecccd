package com.ibm.eNetwork.beans.HOD.vietnam;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/******************************************************************
 * The screen text subclass used for the vietnam_3270
 * supports the Visual Vietnam mode.
 */

@Copyright("Licensed Materials - Property of IBM\n" +
	   "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
	   "US Government Users Restricted Rights - Use, duplication or " +
	   "disclosure restricted by GSA ADP Schedule Contract with IBM " +
	   "Corp.\n")
public class ScreenTextVietnam extends ScreenText
{
	// Set when a vowel was drawn together with its following diacritical mark
	private boolean alreadySentDiacriticalMark;

	private boolean isAlwaysShowNonComposedCursor;

        /**********************************************************************
         * Creates a screen text object when a Screen object and the Canvas it uses
         * are known.
         *
         * @param  screenObj		The Screen Object
         * @param  userCanvas		The Canvas Object
         *
         */
        public ScreenTextVietnam(Screen screenObj, Component userCanvas)
	{
            super(screenObj, userCanvas);

	    // Initialize the cursor position by default to 1,1
	    cursorCol = 1;
	    cursorRow = 1;


	    alreadySentDiacriticalMark = false;

	    isAlwaysShowNonComposedCursor = initAlwaysShowNonComposedCursor();

	}

	/**************************************************
	 * Creates a screen text object with Color and Blink Models.
	 */
        public ScreenTextVietnam(Screen screenObj, Component userCanvas, ColorRemapModel colorModel, BlinkRemapModel blinkModel)
	{           
            super(screenObj, userCanvas, colorModel, blinkModel);

	    // Initialize the cursor position by default to 1,1
	    cursorCol = 1;
	    cursorRow = 1;

	    alreadySentDiacriticalMark = false;

	    isAlwaysShowNonComposedCursor = initAlwaysShowNonComposedCursor();

	}

	public void setAlwaysShowNonComposedCursor(boolean value) {

		isAlwaysShowNonComposedCursor = value;
	}

        /**************************************************
         * (overriding method in ScreenText class)
         * Get the offscreen column position
         * corresponding to the column number in the host's 3270
         * block of data.
         * @param   coln           int 3270 column
         * @param   rown           int 3270 row
         */
        protected int getOffScreenCursorCol(int coln, int rown)
        {
             try {
                 // Non-positive positions are returned unchanged
                 if ( (coln <= 0) || (rown <= 0) ) {
                     return(coln);
                 }
                 return ps.GetPSVietnamServices().GetVietnamCursorCol(coln, rown);
             } catch (Exception e) {
                 LogUtility.logWarning("col=" + coln + ", row=" + rown);
                 LogUtility.logWarning(e);
                 return coln;
             }
        }

        /**********************************************************************
         * This is the draw method called when we want o display fonts on the screen.
	 * Since, we optimally want to print the Vietnamese character pair using the
	 * same space as  single non-diacritical ASCII character, we need to adjust
	 * the counters and cursors for vowel and diacritic pair combinations.
         *
         * @param       graphObj   	graphical object
         * @param       symbols		character to draw
	 * @param       offset		the starting index of the symbols
         * @param       length		length of symbol to draw
         * @param       x		x location
         * @param       y		y location
         * @param       fg		foreground color
         * @param       bg		background color
         * @param       fillBg		fill background
         * @param       cellWidth	cell width
         * @param       cellHeight	cell height
         * @param       attributes	set of attributes
         * @param       copiedToClipboard	attribute for a copy field
         * @param       protect		attribute for a protected field
         *
	 */

	public void HODDrawChars(java.awt.Graphics graphObj, char[] symbols, int offset, int length, int x, int y, java.awt.Color fg, java.awt.Color bg, boolean fillBg, int cellWidth, int cellHeight, int attributes, boolean copiedToClipboard, boolean protect){

		char symbol = symbols[offset]; 
		int revised_length = length;

		// There are four scenarios to this remapping.
		// 1. Vowel followed by a diacritic
		// 2. diacritic by itself
		// 3. vowel by itself
		// 4. unknown character by itself

 		try {

		    if (length==1) {

			if (CodePage.isVietnamDiacritic(symbol) ) {

			   	if (alreadySentDiacriticalMark) {
						alreadySentDiacriticalMark = false;
						return;

				}
			} else if ( CodePage.isVietnamUnicodeVowel(symbol) && (offset+1 <symbols.length) &&
				    (CodePage.isVietnamDiacritic(symbols[offset+1])) ) {

			    // Increase the length of the character we are drawing since
		  	    // we have a vowel followed by a diacritic
				revised_length++;

				// We need to set this instance variable to true in case the
				// next character processed is a diacritical mark.
				alreadySentDiacriticalMark = true;

			}

		    } else {
		      alreadySentDiacriticalMark = false;
		      if (psChange != null) {
		        int[] vietnam = psChange.getVietnam();
		        if (vietnam != null) {
		            int expectedBlockColumn = ps.ConvertPosToCol(
		                offset + psChange.GetStart()
		            );
		            // Where the Vietnamese column map falls behind the expected block
		            // column, insert spacers into a copy of the characters so the
		            // drawn text stays aligned with the host columns.
		            int spacersToAdd = 0;
		            char[] toDraw = null;
		            int toDrawIndex = 0;
		            for (int i = offset; i < offset + length;) {
		                if (vietnam[i] != expectedBlockColumn)
		                    spacersToAdd = expectedBlockColumn - vietnam[i];
		                else if (spacersToAdd > 0) {
		                    if (toDraw == null) {
		                        toDraw = new char[length];
		                        toDrawIndex = i - offset;
		                        System.arraycopy(symbols, offset, toDraw, 0, toDrawIndex);
		                    }
		                    int added = 0, startingAt = toDrawIndex;
		                    while (spacersToAdd > 0 && toDrawIndex < toDraw.length) {
		                        toDraw[toDrawIndex++] = (char) 0x20;
		                        spacersToAdd--;
		                        added++;
		                    }
		                    String extra = spacersToAdd == 0 ? "" : " (End of row reached)";
		                    int rowToLog = ps.ConvertPosToRow(i + psChange.GetStart());
		                    LogUtility.logInfo("Added " + added + " spacers to correct alignment in row " + rowToLog + " starting at column " + startingAt + extra);
		                    spacersToAdd = 0;
		                }
		                if (toDraw != null) {
		                    if (toDrawIndex < length){
		                        toDraw[toDrawIndex] = symbols[i];
		                        toDrawIndex++;
		                    }
		                    else {
		                        break;
		                    }
		                }
		                if (expectedBlockColumn == ps.GetCols())
		                    expectedBlockColumn = 0;
		                i++;
		                expectedBlockColumn++;
		            }
		            if (toDraw != null) {
		                symbols = toDraw;
		                offset = 0;
		            }
		        }
		      }
		    }

		} catch (Exception e) {
			// Reset the alreadySentDiacriticalMark to false
			alreadySentDiacriticalMark = false;
		}


		try {
		    // handleDBCS draws the text itself when it finds a repeated DBCS
		    // character; otherwise draw it with the super implementation.
		    if (!handleDBCS(graphObj, symbols, offset, revised_length, x, y, fg, bg, fillBg, cellWidth, cellHeight, attributes, copiedToClipboard, protect)) {
				super.HODDrawChars(graphObj, symbols, offset, revised_length, x, y, fg, bg, fillBg, cellWidth, cellHeight, attributes, copiedToClipboard, protect);
		    }
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}

	}

	private boolean handleDBCS(final java.awt.Graphics graphObj, char[] symbols, int nextOffset, int revised_length, int x, int y, final java.awt.Color fg, final java.awt.Color bg, final boolean fillBg, final int cellWidth, final int cellHeight, final int attributes, final boolean copiedToClipboard, final boolean protect) {
	    boolean hasDiacritic = false;
	    char vowel = '0';
	    int startingOffset = nextOffset;
	    int nextX = x;
	    for (int i = nextOffset; i < nextOffset + revised_length; i++) {
	        if (CodePage.IsDBCSChar(symbols[i], codePageString, true)) {
	            if (vowel != '0') {
	                if (vowel == symbols[i]) {
	                    // Draw up to the repeated character and skip it
	                    hasDiacritic = true;
	                    int length = i - startingOffset;
	                    super.HODDrawChars(graphObj, symbols, startingOffset, length, nextX, y, fg, bg, fillBg, cellWidth, cellHeight, attributes, copiedToClipboard, protect);
	                    nextX += (length * cellWidth) + cellWidth;
	                    startingOffset += length + 1;
	                    vowel = '0';
	                } else {
	                    vowel = symbols[i];
	                }
	            } else {
	                vowel = symbols[i];
	            }
	        }
	    }
	    if (hasDiacritic) {
	        int length = nextOffset + revised_length - startingOffset;
	        if (length > 0) {
	            super.HODDrawChars(graphObj, symbols, startingOffset, length, nextX, y, fg, bg, fillBg, cellWidth, cellHeight, attributes, copiedToClipboard, protect);
	        }
	    }
	    return hasDiacritic;
	}

	/**
	 * Determines the Clipboard buffer size
	 *
	 * @param   rows
	 *
	 */

	protected int getClipboardBufferSize(int rows)
	{

		// In display mode 1 the size is used as is.
		//

	 	  if (ps.GetPSVietnamServices().getVietnamDisplayMode() == 1) {
		        return rows;
		 } else {
		// Since in visual mode can copy more characters(ASCII vowel diacritic pair
	        // becomes two bytes in Unicode which expands to three bytes to the clip
	        // board) allocate three times the row value

	        	return rows * 3;
	        }
	}

        // Overwritten by Vietnamese subclass
        // Description:
        //     Subclasses use this to improve the response of mark
        //     point to the mouse pressed
        // returns: start position

	protected int getStartMarkX()
	{
		if (ps != null)
			return (ps.GetPSVietnamServices().GetVietnamCursorCol(cursorCol, cursorRow) - 1) * sx;
		return (cursorCol - 1) * sx;

	}


        // Overwritten by Vietnamese subclass
        // Description:
        //     Subclasses to improve how ScreenCanvas moves the cursor on the screen
        //
        // returns: move cursor position x-axis

	protected int getXRulePosition()
	{

		return getStartMarkX();

	}


        // Overwritten by Vietnamese subclass
        // Description:
        //     Subclasses to improve how ScreenCanvas interpolates the mouse position
        //
        // returns: move cursor position on the screen

	protected int getMousePosition(int nRow, int nCol)
	{

		// Validate the rows and columns so we don't get a bad position
		if (nRow > numberOfRows)
			nRow = numberOfRows;

		if (nCol > numberOfColumns)
			nCol = numberOfColumns;

	   	if (ps != null)
	    		return ((nRow - 1) * numberOfColumns) + ps.GetPSVietnamServices().GetNormalCursorCol(nCol, nRow) - 1;

		return  ((nRow - 1) * numberOfColumns) + nCol - 1;
	}

        // Overwritten by Vietnamese subclass
        // Description:
        //     Subclasses to improve how ScreenCanvas determines hotspot location fetching
	//
	// returns: current zero based column

	protected int getHotspotCurrentCol(ECLPSUpdate pscu, int pscuIndex, int pscuArrayPos)
	{
	    int[] vietnam = pscu.getVietnam();
	    if (vietnam != null) {
	        return vietnam[pscuIndex] - 1;
	    }

	    return pscuArrayPos % numberOfColumns;
	}


 	// Description:
        //     Responsible for drawing the cursor.
        //
        // When in Visual mode, paint the cursor at the Vietnamese cursor position,
        // and optionally also at the non-composed cursor position.
        //
	protected void paintCursor(String path)
	{
		if (cursorVisible && (ps != null)) {
	   		if (ps.GetPSVietnamServices().getVietnamDisplayMode() == 1) {
 				super.paintCursor(path);
			} else {

			// XOR paint the cursor shape for the current cursor type
			int nPos = ps.GetPSVietnamServices().GetVietnamCursorCol(cursorCol, cursorRow);
			int nDX = isDBCS2ndChar() ? sx * 2 : sx;
			int nY, nDY;
			int orgX = (cursorCol - 1) * sx;
			int orgY = (cursorRow - 1) * sy;
			int insertX = (nPos - 1) * sx;
			int insertY = orgY + cursorHeight - cursorVerShift;
			int insertHeight = sy - cursorHeight;

			switch (currentCursor) {
			    case 1:
					nY = (cursorRow 	* sy) - 1;
					nDY = 1;
					break;
			    case 4:
					nY = orgY + sy / 2;
					nDY = sy / 2;
					break;
			    default:
					nY = orgY;
					nDY = sy;
			}
			offscreen.setColor(Color.white);
			offscreen.setXORMode(color_bg);
			if (isAlwaysShowNonComposedCursor && nPos != cursorCol)
			    offscreen.fillRect(orgX, nY, nDX, nDY);
			offscreen.fillRect(insertX, insertY, nDX, insertHeight);

			offscreen.setPaintMode();
			repaint(0L, insertX, Math.min(nY, insertY), nDX + orgX - insertX, Math.abs(nY - insertY) + Math.max(nDY, insertHeight));
			}
		}

	}

	/**
         * This method sets the code page information for the session in use.
         * @param session The ECL Session in use fot this display.
         */
        protected void setCodePage(ECLSession session)
	{

		aCodePage = SessionAccessor.getCodePage(session);
		codePageString = Integer.toString(session.GetCodePage());
		if(RasterFont.isRasterFont(font_name)) {
		    numberOfColumns = ps.GetSizeCols();
		    numberOfRows = ps.GetSizeRows();
		    reloadFont = true;
		}
		setCurrentFont(font_name, font_style, font_size, null);

		// Reload the screen background color.
		screen.setBackground(getScreenBackgroundColor());

	}

        /**
         * The update() is where events from the PS are interpreted
         * and where the screen contents will be updated
         * based on messages from the PS.
         *
         * @param      e           an event object
         */
        protected synchronized void updateScreen(PSEvent e)
        {
          	if (ps.isHistoryEnabled()){
            		// Show the cursor only when viewing the current screen,
            		// not a history screen
            		setCursorVisible(ps.getHistoryViewPos()==0);

		}

		super.updateScreen(e);
        }



    	private boolean isDBCS2ndChar()
	{

    		return isDBCS2ndChar(cursorRow, cursorCol);
    	}

	protected boolean isDBCS2ndChar(int row, int col)
	{
        	try {
			int pos = ps.ConvertRowColToPos(row, col);
			return ps.IsDBCSChar(pos) && ps.IsDBCS2ndChar(pos);
	       	} catch (Throwable e) {
			LogUtility.logWarning(e);
			return false;
	       	}

	}


}
