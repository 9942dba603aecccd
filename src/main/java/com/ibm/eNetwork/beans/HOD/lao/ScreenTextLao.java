package com.ibm.eNetwork.beans.HOD.lao;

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

/**
 * Screen Text extension to cater for mouse support in pictographic mode Overridden methods:
 * <p>
 *
 * getOffScreenCursorCol HODDrawChars getClipboardBufferSize getStartMarkX getXRulePosition
 * getMousePosition getHotspotCurrentCol paintCursor setCodePage updateScreen
 * <p>
 */

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.\n")

public class ScreenTextLao extends ScreenText
{

    public ScreenTextLao(Screen theScreen, Component comp)
    {
        super(theScreen, comp);
        // initial cursor position
        cursorCol = 1;
        cursorRow = 1;

        // Starts with no pending diacritics, so the first single diacritic drawn is not skipped.
        alreadySentDiacriticalMark = false;
        isAlwaysShowNonComposedCursor = initAlwaysShowNonComposedCursor();
    }


    public ScreenTextLao(
                            Screen theScreen,
                            Component comp,
                            ColorRemapModel colorRemap,
                            BlinkRemapModel blinkRemap)
    {
        super(theScreen, comp, colorRemap, blinkRemap);
        // initial cursor position
        cursorCol = 1;
        cursorRow = 1;

        alreadySentDiacriticalMark = false;
        isAlwaysShowNonComposedCursor = initAlwaysShowNonComposedCursor();
    }

    /**
     * Set when the diacritical marks following a base character were already drawn together
     * with it, so they are skipped when drawn on their own.
     */
    private boolean alreadySentDiacriticalMark;

    /**
     * Whether the cursor is also shown at the non-composed column when it differs from the
     * Lao display column.
     */
    private boolean isAlwaysShowNonComposedCursor;

    public void setAlwaysShowNonComposedCursor(boolean flag)
    {
        isAlwaysShowNonComposedCursor = flag;
    }



    /**
     * check for a Lao diacritical mark
     *
     * @param ch
     *            the character to check
     * @return true if ch is some flavor of a composable diacritic
     */
    private boolean isLaoDiacritic(char ch)
    {
        // the code page is expected to match the data stream in the buffer.
        if (ps.codepage.isUnicodeDataStream())
        {
            return CodePage.isLaoDiacritic(ch);
        }
        else
        {
            return ps.codepage.isLaoAsciiDiacritic((short)ch);
        }
    }

    /**
     * Computes the Lao display column for the given position.
     *
     * @param currentCol
     * @param currentRow
     * @return the display column, or the given column if the position is not positive or cannot be mapped
     */
    protected int getOffScreenCursorCol(int currentCol, int currentRow)
    {
        int retval;
        try
        {
            // Columns or rows of zero or below cannot be mapped and are returned as given.
            if (currentCol <= 0 || currentRow <= 0)
            {
                retval = currentCol;
            }
            else
            {
                retval = ps.GetPSLaoServices().GetLaoCursorCol(currentCol, currentRow);
            }
        }
        catch (Exception ignore)
        {
            // Logs the failing position; the unmapped column is then used, so the cursor may be
            // drawn off its composed cell.
            LogUtility.logWarning("col="+currentCol+", row="+currentRow);
            LogUtility.logWarning(ignore);
            retval = currentCol;
        }
        return retval;
    }

    /**
     * Draws a set of characters.
     * A single base character is drawn together with up to four following diacritical marks;
     * diacritical marks already drawn that way are skipped.
     *
     * @param g The graphic handler
     * @param chars The characters to be drawn
     * @param startIndex The index of character
     * @param length The number of characters
     * @param x The X coordinate
     * @param y The Y coordinate
     * @param fg_color The foreground color
     * @param bg_color The background color
     * @param bold_char If true, the character will be drawn in bold
     * @param lastCol The last column to be update
     * @param attribute The attribute
     * @param startCol The start column
     * @param isNewCharacter passed on to the base implementation
     * @param flag passed on to the base implementation
     */
    public void HODDrawChars( Graphics g, char[] chars, int startIndex, int length, int x, int y, Color fg_color,
                              Color bg_color, boolean bold_char, int lastCol, int attribute, int startCol,
                              boolean isNewCharacter, boolean flag)
    {
        char gc, gc2;
        gc = chars[startIndex];
        // 0x0 marks that no character follows, which also ends the diacritic search.
        gc2 = (startIndex+1<chars.length) ? chars[startIndex+1] : 0x0;

        int tempLength = length;
        try
        {
            // a single character may be followed by diacritical marks to draw with it
            if ( tempLength != 1 )
            {
                // Multi-character runs are drawn as given, so any pending skip is cleared.
                alreadySentDiacriticalMark = false;
            }
            else
            {
                if ( !isLaoDiacritic(gc) )
                {
                    if ( gc2 != 0x0 )
                    {
                        // Extends the run over at most four following diacritics; for example a
                        // base followed by two marks is drawn with length 3.
                        for (int i = 1; i <= 4; i++)
                        {
                            if (startIndex+i < chars.length && isLaoDiacritic(chars[startIndex+i]))
                            {
                                tempLength++;
                                alreadySentDiacriticalMark = true;
                            }
                            else
                            {
                                break;
                            }
                        }
                    }
                }
                else if (alreadySentDiacriticalMark)
                {
                    // Stays set while more diacritics follow, so every mark already drawn with its
                    // base is skipped, one per call.
                    alreadySentDiacriticalMark = isLaoDiacritic(gc2);
                    return;
                }
            }
        }
        catch(Exception whatever)
        {
            // If classification throws, the run is drawn as given and no later diacritic is
            // skipped.
            alreadySentDiacriticalMark = false;
        }

        try
        {
            super.HODDrawChars( g, chars, startIndex, tempLength, x, y, fg_color, bg_color, bold_char, lastCol, attribute, startCol, isNewCharacter, flag);
        }
        catch(Exception ooooooops)
        {
            LogUtility.logWarning(ooooooops);
        }

    }


    /**
     * Outside display mode 1 each column may hold a base character plus up to four
     * diacritical marks, so the clip buffer is five times the row size.
     *
     * @param sizeOfRow (in characters)
     * @return int the size of the clip buffer
     */
    protected int getClipboardBufferSize(int sizeOfRow)
    {
        if (ps.GetPSLaoServices().getLaoDisplayMode() == 1)
        {
            return sizeOfRow;
        }
        else
        {
            // For example an 80-column row needs a 400-character clip buffer.
            return sizeOfRow * 5;
        }
    }

    /**
     * X pixel position of the mark start, using the Lao display column of the cursor.
     *
     * @return int
     */
    protected int getStartMarkX()
    {
        if (ps != null)
        {
            // Uses the display column of the cursor; for example display column 10 with an sx of 8
            // gives x = 72.
            return (ps.GetPSLaoServices().GetLaoCursorCol(cursorCol,cursorRow)-1)*sx;
        }
        else
        {
            return (cursorCol-1) * sx;
        }
    }

    /**
     * X position of vertical ruler center is to be calculated via column/codepage mapping
     *
     * @return X pixel value for vertical ruler line
     */
    protected int getXRulePosition()
    {
        return getStartMarkX();
    }

    /**
     * Column/codepage mapping should be a bit different; dealing with Lao
     * reduction in real estate
     *
     * @return the index into the accessibility buffer
     */
    protected int getMousePosition(int g_row, int g_col)
    {
        // Clamps the position to the screen so the computed index stays inside the buffer.
        if (g_row > numberOfRows) g_row = numberOfRows;
        if (g_col > numberOfColumns) g_col = numberOfColumns;

        if ( ps != null )
        {
            // The host column is used because the accessibility buffer is laid out in host
            // columns, numberOfColumns per row.
            return (g_row - 1)*numberOfColumns + ps.GetPSLaoServices().GetNormalCursorCol(g_col,g_row)-1;
        }
        else
        {
            return (g_row - 1)*numberOfColumns + g_col - 1;
        }
    }

    /**
     * @param e the PS update
     * @param index the index into the accessibility buffer
     * @param mousePos the current mouse position
     * @return the current column
     */
    protected int getHotspotCurrentCol(ECLPSUpdate e, int index, int mousePos)
    {
        //if LAO arrays are initialized; apply LAO algorithm
        int rc;
        int[] laoArray = e.getLao();
        if (laoArray != null)
        {
            // The Lao array holds 1-based columns, so 1 is subtracted to give a 0-based column.
            rc = laoArray[index]-1;
        }
        else
        {
            // Without the Lao array the buffer index is taken as row-major, so the remainder is
            // the 0-based column.
            rc = mousePos % numberOfColumns;
        }
        return rc;
    }


    /**
     *  "draw" a cursor
     *  @param cursorStr string representation of the current cursor type
     */
    protected void paintCursor(String cursorStr)
    {
        if ( cursorVisible && ps != null)
        {
            if (ps.GetPSLaoServices().getLaoDisplayMode() == 1)
            {
                super.paintCursor(cursorStr);
            }
            else
            {
                // The cursor is drawn at the display column, and optionally also at the host
                // column where diacritics would be entered.
                int laoCursorCol = ps.GetPSLaoServices().GetLaoCursorCol(cursorCol,cursorRow);
                int cursorWidth;
                int cursorCharWidth = cursorWidth = sx; // standard single-wide character
                int xp = (cursorCol -1 ) * sx;          // non-pictographic position
                int deltaX = (laoCursorCol -1 ) * sx;   // pictographic position
                int yp = (cursorRow -1 ) * sy;
                int modeYp, modeHeight;
                switch (currentCursor)
                {
                    // Cursor type 4 covers the lower half of the cell and type 1 a one-pixel line
                    // at its bottom; other types cover the full cell.
                    default:
                        modeYp = yp;
                        modeHeight = sy;
                        break;
                    case 4:
                        modeYp = yp+sy/2;
                        modeHeight = sy/2;
                        break;
                    case 1:
                        modeYp = cursorRow * sy - 1;
                        modeHeight = 1;
                        break;
                }
                int cursorYp = (cursorRow - 1) * sy + cursorHeight - cursorVerShift;
                int laoCursorHeight = sy - cursorHeight;

                offscreen.setColor(Color.white);
                // XOR drawing lets the next paint at the same place erase the cursor.
                offscreen.setXORMode(color_bg);

                // position for potential diacritical marks
                if (isAlwaysShowNonComposedCursor)
                {
                    if (laoCursorCol != cursorCol)
                    {
                        offscreen.fillRect( xp, modeYp, cursorWidth, modeHeight);
                    }
                }
                // paint at the LAO position
                offscreen.fillRect( deltaX, cursorYp, cursorCharWidth, laoCursorHeight);
                offscreen.setPaintMode();

                // The repaint width assumes the host column is at or right of the display column,
                // so it spans from deltaX to the end of the host-column cursor.
                repaint(
                    0,
                    deltaX,
                    Math.min(modeYp, cursorYp),
                    cursorWidth + xp - deltaX,
                    Math.abs(modeYp-cursorYp)+Math.max(modeHeight, laoCursorHeight));
            }
        }
    }


    /**
     * Applies the code page of the session and reloads the current font.
     *
     * @param s the ECL Session
     *
     */
    protected void setCodePage(ECLSession s)
    {
        aCodePage = SessionAccessor.getCodePage(s);
        codePageString = Integer.toString(s.GetCodePage());
        if (RasterFont.isRasterFont(font_name))
        {
            // Raster fonts are sized from the presentation-space grid, so it is read again before
            // the font reloads.
            numberOfColumns = ps.GetSizeCols();
            numberOfRows = ps.GetSizeRows();
            reloadFont = true;
        }
        setCurrentFont(font_name, font_style, font_size, null);
        screen.setBackground(getScreenBackgroundColor());
    }

    /**
     * Shows the cursor only at the current history position, then updates the screen.
     *
     * @param event
     *            the PSEvent Object which contains the input/output information
     *            about this PS event
     */
    protected synchronized void updateScreen(PSEvent event)
    {
        if (ps.isHistoryEnabled())
        {
            // While history is scrolled back the live cursor would not match the shown text, so it
            // is hidden.
            setCursorVisible(ps.getHistoryViewPos() == 0);
        }
        // call normal or history mode handlers
        super.updateScreen(event);
    }//end updateScreen

}//end class ScreenTextLao
