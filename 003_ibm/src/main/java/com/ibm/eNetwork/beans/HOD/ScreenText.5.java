package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;

/**
* class ScreenText
* Text display area for a session
*/

public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener
{

	public ECLPS ps;
   	protected Screen screen;
    protected int sx, sy, ascent;
	protected int i, numberOfRows, numberOfColumns;      

    protected boolean unProtectedDisplay = false;
    protected boolean unProtectedNonDisplay = false;
    protected boolean StyleUnderline = false;
    protected boolean StyleUnderdot = false;
    
    // Variable to keep track of the PSEvent.
    protected PSEvent _psevent = null;
    
    // custom blue color for grid lines
    public final static Color customBlue;
    
    // Keep a copy of codepage which is useful to find if it is a DBCS session
    protected CodePage aCodePage = null;

    protected boolean rasterFont = false;
    
    protected int numHotSpots = 0;
    protected int numUnderLineHotspots = 0;
    protected int oldNumHotSpots = 0;
    
    protected int currentShowURLsMode = 1;    
    protected boolean noUnProtected = false;
    
    protected boolean doURLHighlight = false;

    //isHotspot[n] 
    //bit3:1 means it is part of an unprotected field
    //bit5:1 means it is part of a hotspot
    protected char[] isHotspot;
    
    //advanced hotspot type for each character
    protected int[] isAdvHotspot;
    
    protected char[] isUnderLineHotspot;
    protected char[] prevIsHotspot;

    // style raised
    protected boolean styleHotspotRaised = false;
    // style lowered
    protected boolean styleHotspotLowered = false;
    
    //show PF Hotspot mode;
    protected int currentShowPFnnMode = 0;
    //show F hotspot mode;
    protected int currentShowFnnMode = 0;
    //show FP hotspot mode;
    protected int currentShowFPnnMode = 0;
    //show nn hotspot mode;
    protected int currentShownnMode = 0;
    //show macro hotspot mode;
    protected int currentShowMacroMode = 0;
    protected ColorRemapModel colorRemapModel = null;
    protected BlinkRemapModel blinkRemapModel = null;

    // zero plane used to clear isHotspot
    private static char[] ZEROPLANE;

    protected boolean  bCollectedScreenImage = false;

    // define a list of key words for which we want to highlight
    private static String[] searchStrings;

    protected boolean isColumnSeparatorDot = true;
    protected boolean isColumnSeparatorOn = true;

    /**
     * Returns its argument unchanged.
     */
    protected boolean isJava2PrintScreen(boolean printScreen) { 
        if (printScreen) {
            return true;
        } else {
            return false;
        }
    }
  
    
    /*
    **********************************************************************
    Draw the character string with transparent and reverse settings
    **********************************************************************
    */
    protected void drawTransReverseVideo(Graphics g, char[] data, int off, int len, int x, int y, 
        Color fg, Color bg, int sx, int sy, int ascent, boolean doSpecials)
    {
        
        Image offscreenImage = createImage(len*sx, sy);
        Graphics offg = offscreenImage.getGraphics();
        if (!rasterFont)
        {
            offg.setColor(bg);
            offg.fillRect(0, 0, len*sx, sy);
            offg.setColor(fg);
        }

        HODDrawChars(offg, data, off, len,0, ascent, fg, bg, true, sx, sy, ascent, doSpecials,false);

        TransparentColorFilter fil = new TransparentColorFilter(fg);
        Image visibleImage = createImage(new FilteredImageSource(offscreenImage.getSource(), fil));

        g.drawImage(visibleImage, x, y, (len)*sx, sy, null);

        offg.dispose();
    }
    
    /**
     * The style flags are set only for the duration of this draw, so the drawing routines can read
     * them, and are cleared afterwards. The GUI font path uses fulllen and utag, and the plain
     * path uses len and unf.
     */
    protected void drawHotspot(boolean guifont, boolean lowered, Graphics g, char[] data, int off, int len, int x, int y, 
                                        Color fg, Color bg, boolean rev, int sx, int sy, int ascent, boolean doSpecials,
                                            boolean unf, char utag, int fulllen)
    {
        if (lowered) //hotspot lowered
            styleHotspotLowered = true;
        else     //hotspot raised
            styleHotspotRaised = true;
        if (guifont)
        {   
            renderLineAttributechars(g, data, off, fulllen, x, y, fg, bg, rev, sx, sy, ascent, doSpecials, utag);
        }
        else
            HODDrawChars(g, data, off, len, x, y, fg, bg, rev, sx, sy, ascent, doSpecials, unf);
        
        if (lowered)
            styleHotspotLowered = false;
        else
            styleHotspotRaised = false;
    }
    
    
    
    protected void findHotSpots(ECLPSUpdate psUpdate)
    {
        if ((doURLHighlight) || (ps == null) || (currentShowURLsMode == 0))
            return;
        
        // This keeps a reference to the same array, not a copy, so the clearing below is also seen
        // through prevIsHotspot.
        prevIsHotspot = isHotspot;
        
        int size = ps.GetSize();
        if (bCollectedScreenImage)
        {
            // With a collected screen image, only the update length is scanned and isHotspot is
            // not cleared first.
            size = psUpdate.GetLength();
        }
        int currentStart = psUpdate.GetStart();
        int updateStart = currentStart;
        // GetStart() is one-based, so stepping back one gives the zero-based index of the first
        // updated cell; FindField below takes index + 1 for the same reason.
        updateStart--; 
        // step back to the start of a hotspot that overlaps the update
        while ((updateStart > 0) && (0x20 == (isHotspot[updateStart - 1] & 0x20)))
        { 
            updateStart--; 
        }
        
        if (!bCollectedScreenImage)
        {
            if (aCodePage.IsDBCSsession() && (size - updateStart) > isHotspot.length)
            {
                // clear at most isHotspot.length entries
                System.arraycopy(ZEROPLANE, 0, isHotspot, updateStart, isHotspot.length);
            } else {
                System.arraycopy(ZEROPLANE, 0, isHotspot, updateStart, size - updateStart);
            }
        }
        int findindex = 0;
        
        oldNumHotSpots = numHotSpots;
        numHotSpots = 0;
        
        //calculate the screen position from the history view position
        int myStart = (ps.getHistoryViewPos() * -1) * numberOfColumns;
        
        // When the view offset is past the screen, no hotspots are recorded, but numHotSpots has
        // already been reset to 0.
        if (myStart >= size)
            return;

        try
        {
            char aScreen[] = new char[size-myStart+1];

            //convert the screen characters to a String
            String tmpStr = ps.getString();

            char[] screenBuf = tmpStr.toCharArray();
 
            // use tolowercase to solve the case problem
            String tmpuStr = tmpStr.toLowerCase();
            
            int lastCharacter = screenBuf.length-2;
            
            //mark all text that can be an URL            
            ECLFieldList efl = null;
            ECLField fi = null;
            boolean unprot = false;
            
            for (int k = 0; k<searchStrings.length; k++)
            {
                do
                {    
                    findindex = tmpuStr.indexOf(searchStrings[k], findindex);    
                    if (findindex != -1)
                    {
                        int endindex = findindex + searchStrings[k].length();

                        //make sure we don't walk past the end of the screen
                        while ((endindex != lastCharacter) && (screenBuf[endindex] != 0x20) && (screenBuf[findindex] != '"'))
                        {
                            endindex++;
                        }    

                        //clean up url characters that probably aren't really part of
                        //the protected text we're looking for.
                        while ((endindex > findindex) && ((screenBuf[endindex] == 0x20) || (screenBuf[endindex] == '"') ||
                                (screenBuf[endindex] == '(') || (screenBuf[endindex] == ')') ||
                                (screenBuf[endindex] == '<') || (screenBuf[endindex] == '>') ||
                                (screenBuf[endindex] == ':') || (screenBuf[endindex] == ';') ||
                                (screenBuf[endindex] == ',') || (screenBuf[endindex] == '\'') ||
                                (screenBuf[endindex] == '.')))
                            endindex--;

                        //mark it as a hotspot if the matched text is long enough and blank it out
                        if ((endindex - findindex) > 3)
                        {
                            // Blanking the match in screenBuf makes the end scan of a later match
                            // stop at this span; tmpuStr is not changed, so the same text can
                            // still be found by indexOf.
                            for (int i = findindex; i <= endindex; i++)
                            {
                                screenBuf[i] = 0x20;
                            }

                            unprot = false;

                            //add the URL's length to the count
                            numHotSpots += endindex-findindex + 1; 
                            if (efl == null)
                                efl = ps.GetFieldList();

                            // Buffer index k maps to screen cell k + myStart. The whole span gets
                            // bit 8 below if any one of its cells lies in an unprotected field.
                            for (int i = findindex+myStart; i <= endindex + myStart; i++)
                            {
                                isHotspot[i] |= 0x20;
                                
                                // look for unprotected
                                fi = efl.FindField(i+1);
                                if ((fi != null) && (!fi.isProtected()))
                                    unprot = true;
                            }
                            
                            //Set the fields unprotected flag
                            if (unprot)
                            {    
                                for (int i = findindex+myStart; i <= endindex + myStart; i++)
                                    isHotspot[i] |= 8;
                            }        
                        }
                        // Searching resumes one past the match start. When the loop ends findindex
                        // is -1, and String.indexOf treats a negative start as 0, so each search
                        // string scans the whole screen from the beginning.
                        findindex++;
                    }
                } while (findindex != -1);
            }
        }
        catch (ECLErr e)
        {
            e.printStackTrace();
        }
    }
   
    
    /**
     * Types 1 and 2 over a cell flagged unprotected in either plane are written only when
     * unprotected URLs are not hidden. Skipped cells keep their previous type; they are not reset.
     */
    protected void addAsAdvHotspots(int begin, int end, int myStart, int hotspotType)
    {
        for (int i = begin+myStart; i <= end + myStart; i++)
        {
            // types 1 and 2 in unprotected fields are only set when unprotected URLs are not hidden
            if (((hotspotType == 2) || (hotspotType == 1))
                        && ((8 == (isHotspot[i] & 8)) || (8 == (isUnderLineHotspot[i] & 8)))) 
            {
                if (!screen.getHideUnprotectedURLsMode())
                {
                    isAdvHotspot[i] = hotspotType;
                } 
            } else {
                isAdvHotspot[i] = hotspotType;
            }
        }
    }    
    
    /* add a numeric as URL-like hotspot */
    protected boolean addNumAsHotspots(int begin, int end, char[] screenBuf, int myStart, boolean mark)
       {
        int state = 0;
        try
        {
            //mark the number while it lies in protected, displayed fields
            ECLFieldList efl = null;
            ECLField fi = null;

            if (efl == null)
                efl = ps.GetFieldList();            
            
            for (int i = begin+myStart; i <= end + myStart; i++)
            {
             
                fi = efl.FindField(i+1);
                if (fi == null || !fi.IsDisplay())
                {
                    return false;
                }
                if (!fi.isProtected())  // unprotected numeric
                {
                    state = 1;
                    break;
                }
                if (state == 0 && mark)
                    isHotspot[i] |= 0x20;
            }
            if (state == 0)
                return true;
        }
        catch (ECLErr e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }
    
    
   /* add an URL hotspot */
   protected boolean addURLAsHotspots(int begin, int end, char[] screenBuf, int myStart)
   {
    boolean done = false;
    try
    {
        ECLFieldList efl = null;
        ECLField fi = null;
        boolean gotUnProt = false;
        
        //blank out the URL in the buffer
        for (int i = begin; i <= end; i++)
        {
            screenBuf[i] = 0x20;
        }
        
        
        if (currentShowURLsMode == 1)
        {
            //add the URL's length to the count
            numUnderLineHotspots += end-begin + 1; 
            if (efl == null)
                efl = ps.GetFieldList();    

            for (int i = begin+myStart; i <= end + myStart; i++)
            {
                fi = efl.FindField(i+1);
                if (fi == null || !fi.IsDisplay())
                {
                      return false;
                } else {
                    isUnderLineHotspot[i] |= 0x20;
                    if (!fi.isProtected())
                    {
                        gotUnProt = true; 
                    }
                }
            } 
                
            //Set the fields unprotected flag
            
            if (gotUnProt)
            {    
                for (int i = begin+myStart; i <= end + myStart; i++)
                {
                    isUnderLineHotspot[i] |= 8;
                }
            }
            done = true;
        } else {
            //add the URL's length to the count
            numHotSpots += end-begin+ 1; 
            if (efl == null)
                efl = ps.GetFieldList();            
            
            for (int i = begin+myStart; i <= end + myStart; i++)
            {
             
                fi = efl.FindField(i+1);
                if (fi == null || !fi.IsDisplay())
                {
                        return false;
                }
                isHotspot[i] |= 0x20;

                if (!fi.isProtected())
                {
                    gotUnProt = true;
                }
            }
                
            //Set the fields unprotected flag
            if (gotUnProt)
            {    
                for (int i = begin+myStart; i <= end + myStart; i++)
                {
                    isHotspot[i] |= 8;
                }
            }
            done = true;
        }
    }
    catch (ECLErr e)
    {
        e.printStackTrace();
        done = true;
    }
    return done;
}

    protected void drawSpecialAttributes(ECLPSUpdate psUpdate, Graphics g, boolean doingprintWithTextAvailable) {
        int currentX = 0;
        int currentY = 0;
        int l = psUpdate.GetLength();
        int m = 0;
        int j = 0;
        int i = 0;
        int position = psUpdate.GetStart();
        --position;
        char[] color = psUpdate.GetColorAttributes();
        char[] ex = psUpdate.GetExfield();
        char[] field = psUpdate.GetField();
        int unprotByWrite = 0;
        int underlinefield = 0;
        char[] grid = psUpdate.GetGrid();
        short ugrid = 0;
        boolean currentLineAtrribute = false;
        int startIndex = position;
        Color blinkRasterForeground = null;
        Color blinkRasterBackground = null;
        // At any start other than 0 the first cell is treated as armed without a field lookup. At
        // 0 the field there decides, and any failure leaves it unarmed.
        if (position != 0) {
            underlinefield = 1;
        } else {
            try {
                ECLPS eCLPS = this._psevent.getPS();
                ECLFieldList eCLFieldList = eCLPS.GetFieldList();
                ECLField eCLField = eCLFieldList
                        .FindField(this._psevent.getStart() + position);
                if (!eCLField.IsProtected()) {
                    if (eCLField.IsDisplay() && this.unProtectedDisplay) {
                        underlinefield = 1;
                    }
                    if (!eCLField.IsDisplay() && this.unProtectedNonDisplay) {
                        underlinefield = 1;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                underlinefield = 0;
            }
        }
        if (this.blinkRemapModel != null) {
            // In state 2 the blink raster colors replace the field colors for cells with extended
            // bit 0x40; in any other state they stay null and the field colors are used.
            if (this.blinkRemapModel.getState() == 2) {
                blinkRasterForeground = this.blinkRemapModel.getColor(true);
                blinkRasterBackground = this.blinkRemapModel.getColor(false);
            } else if (this.blinkRemapModel.getState() == 1) {
            }
        }
        int fontWidth = this.sx;
        int fontHeight = this.sy;
        int fontAscent = this.ascent;
        if (doingprintWithTextAvailable) {
            FontMetrics fontMetrics = this.getFontMetrics(g.getFont());
            fontWidth = fontMetrics.charWidth(' ');
            fontHeight = fontMetrics.getHeight();
            fontAscent = fontMetrics.getAscent();
            int temp1 = fontMetrics.getDescent();
            int temp2 = fontMetrics.getLeading();
            // The ascent is forced to satisfy height = ascent + descent + leading. For example,
            // height 16, descent 3 and leading 1 give ascent 12.
            if (fontHeight != fontAscent + (temp1 + temp2)) {
                fontAscent = fontHeight - (temp1 + temp2);
            }
            g.setColor(Color.black);
        }
        // Indexed [column][row], not [row][column].
        boolean[][] specialAttributeColumnUsed = new boolean[this.numberOfColumns][this.numberOfRows];
        for (int col = 0; col < this.numberOfColumns; ++col) {
            for (int row = 0; row < this.numberOfRows; ++row) {
                specialAttributeColumnUsed[col][row] = false;
            }
        }
        // Width is halved before the next cell is tested and doubled again if that cell also has a
        // line attribute. The order matters: it keeps fontWidth doubled only across a run of
        // line-attribute cells and restores it after the run.
        while (l > 0) {
            if (currentLineAtrribute) {
                fontWidth /= 2;
            }
            currentLineAtrribute = this.isLineAttribute(ex, m);
            if (currentLineAtrribute) {
                fontWidth *= 2;
            }
            int exFieldAttribute = ex[m];
            int fieldAttribute = field[m];
            if (this.screen.getMSAAFunnel() != null) {
                this.screen.getMSAAFunnel().clearPSAttribute(position);
            }
            // A nonzero field attribute starts a new field. Bit 0x20 clear means unprotected, and
            // bits 0xC equal to 12 mean non-display. The attribute cell only arms underlinefield;
            // the next data cell turns it into unprotByWrite, which then stays set until the next
            // attribute cell, so the attribute cell itself is never underlined.
            if (fieldAttribute != 0) {
                underlinefield = 0;
                unprotByWrite = 0;
                if (0x20 != (fieldAttribute & 0x20)) {
                    if (this.unProtectedDisplay && 12 != (fieldAttribute & 0xC)) {
                        underlinefield = 1;
                    }
                    if (this.unProtectedNonDisplay && 12 == (fieldAttribute & 0xC)) {
                        underlinefield = 1;
                    }
                }
            } else if (underlinefield != 0) {
                underlinefield = 0;
                unprotByWrite = 1;
            }
            if (grid != null) {
                ugrid = (short) grid[m];
            }
            int maxpos = this.numberOfRows * this.numberOfColumns;
            Graphics offg = g;
            // Coordinates are recomputed only when one of these decorations will draw; otherwise
            // currentX and currentY keep their values from an earlier cell.
            if (16 == (exFieldAttribute & 0x10) || 32 == (exFieldAttribute & 0x20) && 8 == (exFieldAttribute & 8) || (ugrid & 0xD) > 0 || unprotByWrite != 0) {
                // The row wraps modulo the row count. For example, position 161 on an 80 by 24
                // screen gives row 2, column 1.
                j = position / this.numberOfColumns % this.numberOfRows;
                i = position % this.numberOfColumns;
                currentX = i * fontWidth;
                currentY = j * fontHeight + fontAscent;
            }
            int renderPos;
            int lineStartX;
            int lineStartY;
            if (16 == (exFieldAttribute & 0x10)) {
                if (BaseEnvironment.isAcsPackage()) {
                    if (this.isColumnSeparatorOn) {
                        Color colColor = this.colorRemapModel.getColumnSeparatorColor();
                        if (!doingprintWithTextAvailable) {
                            offg.setColor(colColor);
                        }
                        boolean drawleft = false;
                        try {
                            if (m > 0) {
                                drawleft = 16 == (ex[(m - 1)] & 0x10);
                            } else {
                                // For the first cell of the update, the left neighbour is read
                                // from the presentation space. Position 0 has no left neighbour,
                                // so the cell is compared with itself.
                                int newPos = j * this.ps.GetCols() + i;
                                if (newPos == 0) {
                                    ++newPos;
                                }
                                drawleft = 16 == (this.ps.ExfieldPlane[(newPos - 1)] & 0x10);
                            }
                        } catch (Throwable t) {
                            LogUtility.logWarning(t);
                        }
                        int right_x = currentX + fontWidth;
                        int lineY = currentY - fontAscent + fontHeight;
                        // Dot style draws a two-pixel tick at the bottom of the cell edge;
                        // otherwise the separator spans the full cell height.
                        if (this.isColumnSeparatorDot) {
                            if (drawleft) {
                                offg.drawLine(currentX, lineY - 2, currentX, lineY);
                            }
                            offg.drawLine(right_x, lineY - 2, right_x, lineY);
                        } else {
                            if (drawleft) {
                                offg.drawLine(currentX, lineY - fontHeight, currentX, lineY);
                            }
                            offg.drawLine(right_x, lineY - fontHeight, right_x, lineY);
                        }
                        if (!doingprintWithTextAvailable && this.screen.getMSAAFunnel() != null) {
                            this.screen.getMSAAFunnel().doPSAttributeUpdate(position, (byte) 1, colColor);
                        }
                    }
                } else {
                    if (!doingprintWithTextAvailable) {
                        offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : Color.white);
                    }
                    offg.drawLine(currentX + fontWidth - 1, currentY - fontAscent + fontHeight - 2, currentX + fontWidth - 1, currentY - fontAscent + fontHeight - 1);
                    if (!doingprintWithTextAvailable && this.screen.getMSAAFunnel() != null) {
                        this.screen.getMSAAFunnel().doPSAttributeUpdate(position, (byte) 1, 64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : Color.white);
                    }
                }
            }
            // Positions beyond the plane length are clamped to its last entry.
            if ((renderPos = m + startIndex) > this.isHotspot.length) {
                renderPos = this.isHotspot.length - 1;
            }
            // Cells inside a hotspot are decorated here only when no show mode is 2, or, with
            // noUnProtected set, when the cell also carries the unprotected bit 8. Nothing is
            // drawn here for a collected screen image.
            if (!this.bCollectedScreenImage && (0x20 != (this.isHotspot[renderPos] & 0x20) || (this.currentShowURLsMode != 2 && this.currentShowPFnnMode != 2 && this.currentShowFPnnMode != 2 && this.currentShowFnnMode != 2 && this.currentShownnMode != 2 && this.currentShowMacroMode != 2) || this.noUnProtected && (!this.noUnProtected || 8 == (this.isHotspot[renderPos] & 8)))) {
                if (0x20 == (exFieldAttribute & 0x20) && 8 == (exFieldAttribute & 8)) {
                    Color show3270BackgroundColor;
                    if (!doingprintWithTextAvailable) {
                        if (128 == (exFieldAttribute & 0x80) && this.ps.sessiontype != 3) {
                            show3270BackgroundColor = 64 == (exFieldAttribute & 0x40) && blinkRasterBackground != null ? blinkRasterBackground : this.extractBgColor(color[m]);
                            offg.setColor(show3270BackgroundColor);
                        } else {
                            offg.setColor(show3270BackgroundColor = 64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : this.extractFgColor(color[m]));
                        }
                    } else {
                        show3270BackgroundColor = this.extractFgColor(color[m]);
                        if (this.screen.isPrintScreenInColor()) {
                            offg.setColor(show3270BackgroundColor);
                        }
                    }
                    // A column already claimed by a hotspot underline earlier in this pass is not
                    // underlined again.
                    if (!specialAttributeColumnUsed[i][j]) {
                        offg.drawLine(currentX, currentY - fontAscent + fontHeight - 2, currentX + fontWidth, currentY - fontAscent + fontHeight - 2);
                        if (this.screen.getMSAAFunnel() != null) {
                            this.screen.getMSAAFunnel().doPSAttributeUpdate(position, (byte) 2, show3270BackgroundColor);
                        }
                    }
                }
                if (this.StyleUnderline && unprotByWrite != 0) {
                    if (!doingprintWithTextAvailable) {
                        if (128 == (exFieldAttribute & 0x80)) {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterBackground != null ? blinkRasterBackground : this.extractBgColor(color[m]));
                        } else {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : this.extractFgColor(color[m]));
                        }
                    }
                    offg.drawLine(currentX, currentY - fontAscent + fontHeight - 2, currentX + fontWidth, currentY - fontAscent + fontHeight - 2);
                }
                if (this.StyleUnderdot && unprotByWrite != 0) {
                    if (!doingprintWithTextAvailable) {
                        if (128 == (exFieldAttribute & 0x80)) {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterBackground != null ? blinkRasterBackground : this.extractBgColor(color[m]));
                        } else {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : this.extractFgColor(color[m]));
                        }
                    }
                    offg.drawLine(currentX + fontWidth / 2, currentY - fontAscent + fontHeight - 2, currentX + fontWidth / 2, currentY - fontAscent + fontHeight - 2);
                }
            }
            if ((ugrid & 0xD) > 0) {
                // The bottom grid line is suppressed near the end of the screen. On an 80 by 24
                // screen maxpos is 1920, so positions 1839 to 1919 count as the last row.
                boolean isLastRow = !doingprintWithTextAvailable && position >= maxpos - this.numberOfColumns - 1 && position < maxpos;
                if (!doingprintWithTextAvailable) {
                    offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : customBlue);
                }
                if ((ugrid & 8) > 0) {
                    offg.drawLine(currentX, currentY - fontAscent, currentX, currentY - fontAscent + fontHeight - 1);
                }
                if ((ugrid & 4) > 0) {
                    offg.drawLine(currentX, currentY - fontAscent - 1, currentX + fontWidth, currentY - fontAscent - 1);
                }
                if (!isLastRow && (ugrid & 1) > 0) {
                    offg.drawLine(currentX, currentY - fontAscent + fontHeight - 1, currentX + fontWidth, currentY - fontAscent + fontHeight - 1);
                }
                if (i > this.numberOfColumns - 1) {
                    currentX = 0;
                    currentY = (j + 1) % this.numberOfRows * fontHeight + fontAscent;
                    if ((ugrid & 8) > 0) {
                        offg.drawLine(currentX, currentY - fontAscent, currentX, currentY - fontAscent + fontHeight - 1);
                    }
                    if ((ugrid & 4) > 0) {
                        offg.drawLine(currentX, currentY - fontAscent - 1, currentX + fontWidth, currentY - fontAscent - 1);
                    }
                    if (!isLastRow && (ugrid & 1) > 0) {
                        offg.drawLine(currentX, currentY - fontAscent + fontHeight - 1, currentX + fontWidth, currentY - fontAscent + fontHeight - 1);
                    }
                }
            }
            // Underline hotspots are drawn only in URL mode 1, never when printing, and never for
            // cells with bit 1 set. Bit 0x10 selects white instead of gray.
            if (!this.bCollectedScreenImage && 32 == (this.isUnderLineHotspot[m + startIndex] & 0x20) && this.currentShowURLsMode == 1 && (!this.noUnProtected || this.noUnProtected && 8 != (this.isUnderLineHotspot[m + startIndex] & 8)) && !doingprintWithTextAvailable && 1 != (this.isUnderLineHotspot[m + startIndex] & 1)) {
                j = position / this.numberOfColumns % this.numberOfRows;
                i = this.getHotspotCurrentCol(psUpdate, m, position);
                currentX = i * fontWidth;
                currentY = j * fontHeight + fontAscent;
                if (16 == (this.isUnderLineHotspot[m + startIndex] & 0x10)) {
                    offg.setColor(Color.white);
                } else {
                    offg.setColor(Color.gray);
                }
                lineStartX = currentX;
                lineStartY = currentY - fontAscent + fontHeight - 2;
                int lineEndX = currentX + fontWidth;
                int lineEndY = currentY - fontAscent + fontHeight - 2;
                if (this.drawHotspotUnderline(offg, lineStartX, lineStartY, lineEndX, lineEndY)) {
                    // When drawHotspotUnderline returns true, the mirrored column numberOfColumns
                    // - i - 1 is marked instead of i.
                    specialAttributeColumnUsed[this.numberOfColumns - i - 1][j] = true;
                } else {
                    specialAttributeColumnUsed[i][j] = true;
                }
            }
            ++position;
            --l;
            ++m;
        }
    }

    /**
     * Graphics colors are stored in fgColorMapArray after all base and extended entries. Returns
     * null for any model other than the 3270 one.
     */
    private Color[] getGraphicsColors() {
        if (this.colorRemapModel != null && this.colorRemapModel instanceof ColorRemapModel3270) {
            ColorRemapModel3270 localColorRemapModel = (ColorRemapModel3270)this.colorRemapModel;
            Color[] graphicsColors = new Color[ColorRemapModel3270.graphicsCategoryAttributes.length];
            int startIndex = ColorRemapModel3270.baseCategoryAttributes.length + ColorRemapModel3270.extendedCategoryAttributes.length;
            for (int i = 0; i < graphicsColors.length; ++i) {
                graphicsColors[i] = localColorRemapModel.fgColorMapArray[i + startIndex];
            }
            return graphicsColors;
        }
        return null;
    }

    /**
     * The character value is used directly as an index into the foreground map.
     */
    protected Color extractFgColor(char c) {
        int i = c;
        return this.colorRemapModel.fgColorMapArray[i];
    }

    protected Color extractBgColor(char c) {
        int i = c;
        return this.colorRemapModel.bgColorMapArray[i];
    }

    /**
     * Requires at least four map entries. When the first four are equal, that color is returned;
     * otherwise the result is black.
     */
    protected Color getScreenBackgroundColor() {
        boolean currentMonochrome = false;
        Color[] colors = this.colorRemapModel.getColorMapArray(currentMonochrome);
        if (colors[0].getRGB() == colors[1].getRGB() && colors[1].getRGB() == colors[2].getRGB() && colors[2].getRGB() == colors[3].getRGB()) {
            return colors[0];
        }
        return Color.black;
    }
	/**
	 * Returns black when there is no color map; otherwise the first entry for session type 3 and
	 * the second-to-last entry for any other type.
	 */
	protected Color getScrnBkGnrdColor()
    {
        boolean currentMonochrome = false;
        Color[] colors = colorRemapModel.getColorMapArray(currentMonochrome);
        if (colors != null)   
        {
         	if(ps.sessiontype==3)   	 
			return colors[0];
		else
			return colors[colors.length-2];
        }
        else
          return Color.black;
    }

}
