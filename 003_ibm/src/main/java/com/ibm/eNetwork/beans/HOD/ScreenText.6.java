package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener {

    private boolean maxX = false;
    private boolean maxY = false;
    protected boolean isBlinkRoutine;
    protected Graphics offscreen;
    protected Color color_bg;
    public ECLPS ps;

    protected Screen screen;
    protected Component evtSrc;

    protected int cursorRow;
    protected int cursorCol;
    protected int cursorWidth;
    protected int cursorHeight;
    protected int cursorVerShift = 0;
    protected int screenWidth;
    protected int screenHeight;
    protected int ascent;
    protected int descent;
    protected int leading;
    protected int sx;
    protected int sy;
    protected int i;
    protected int startDragX;
    protected int startDragY;
    protected int startBoxY = -1;
    protected int endBoxX;
    protected int endBoxY;
    protected int boxHeight;
    protected int boxSX;
    protected int boxSY;
    protected int startMarkX = -1;
    protected int startMarkY = -1;
    protected int startBoxX = -1;
    protected int boxWidth;
    protected int searchBoxX = -1;
    protected int searchBoxY = -1;
    protected int searchBoxW;
    protected int searchBoxH;
    protected int searchEndBoxX;
    protected int searchEndBoxY;
    protected int searchBoxSX;
    protected int searchBoxSY;
    protected boolean searchBox = false;
    protected int numberOfColumns;

    protected boolean hiddenCursor = true;
    protected boolean hiddenRule = true;
    protected boolean blinkCursor = false;
    protected boolean cursorInitialized = false;

    protected boolean ruleOn = false;
    protected boolean dragging = false;
    protected boolean unProtectedDisplay = false;
    protected boolean unProtectedNonDisplay = false;
    protected boolean StyleUnderline = false;
    protected boolean StyleUnderdot = false;
    protected boolean Style3DRaised = false;
    protected boolean Style3DLowered = false;
    protected boolean dragBox = false;
    protected boolean doDrawBoxHandles = true;
    protected boolean trimLineWrapStyle = false;
    protected boolean trimBoxExpandDrag = false;
    protected boolean trimBoxSolid = false;

    public short currentCursor = 2;
    public short oldCursor = 2;

    protected boolean rasterFont = false;
    protected RasterFont rf = null;
    protected RasterFont rfapl = null;
    protected Color background3DColour = Color.lightGray;

    protected boolean styleHotspotRaised = false;
    protected boolean styleHotspotLowered = false;
    protected ColorRemapModel colorRemapModel = null;

    protected int noXUnits = 0;
    protected int noYUnits = 0;

    private boolean showHorizontalRuleLine = true;
    private boolean showVerticalRuleLine = true;
    private int noMoveRuleLineColumn = -1;
    private int noMoveRuleLineRow = -1;
    private Point originalStartDrag = new Point();
    private boolean inFocus = true;

    protected boolean processingFocusChange = false;
    protected RasterFont rfEx;

    protected boolean cursorVisible = true;

    public void HODDrawChars(Graphics g, char[] data, int offset, int len, int x, int y, Color forg, Color backg,
            boolean mask, int nbrCols, int textType, int charWeight, boolean dispDBCS, boolean hlaProtected) {
        if (this.isSetRasterFont() && rasterFont) {
            // Raster fonts draw charWeight pixels higher than the given baseline.
            rfEx.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
        } else if (rasterFont) {
            if (dispDBCS && rfapl != null) {
                rfapl.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
            } else {
                rf.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
            }
        } else if (dispDBCS && rfapl != null) {
            rfapl.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
        } else if (Environment.isMac() && CodePage.isJAPANCodePage(screen.getCodePage()) && ((data[0] != '\u3000')
                && (data[0] != '\u0020'))) {
            g.drawChars(data, offset, len, x, y + 1);
        } else if ((len == 2) && CodePage.isHighSurrogate(data[offset])
                && (data[offset] < '\ud800')) {
            // These two-character pairs are drawn as lines instead of glyphs
            if ((data[offset] == '\u02e9') && (data[offset + 1] == '\u02e5')) {

                // The pair is drawn as two strokes: a diagonal from a quarter cell in to one and a
                // half cells across, then a vertical stroke of charWeight pixels at that x.
                g.drawLine(x + (nbrCols / 4), y, x + (nbrCols * 3 / 2), y - charWeight);
                g.drawLine(x + (nbrCols * 3 / 2), y - charWeight, x + (nbrCols * 3 / 2), y);
            } else if ((data[offset] == '\u02e5') && (data[offset + 1] == '\u02e9')) {

                g.drawLine(x + (nbrCols / 4), y - charWeight, x + (nbrCols * 3 / 2), y);
                g.drawLine(x + (nbrCols * 3 / 2), y, x + (nbrCols * 3 / 2), y - charWeight);
            } else {
                // Any other pair is drawn as two glyphs at the same position.
                g.drawChars(data, offset, 1, x, y);
                g.drawChars(data, offset + 1, 1, x, y);
            }
        } else {
            g.drawChars(data, offset, len, x, y);
        }

        if (Style3DRaised || Style3DLowered) {
            try {
                process3D(g, data, offset, len, x, y, forg, backg, mask, nbrCols, textType, charWeight, dispDBCS,
                        hlaProtected);
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }
        if (styleHotspotRaised || styleHotspotLowered) {

            try {
                processHotspot(g, data, offset, len, x, y, forg, backg, mask, nbrCols, textType, charWeight, dispDBCS,
                        hlaProtected);
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }
    }

    public void setUnProtectedDisplay(boolean unProtectedDisplay) {
        this.unProtectedDisplay = unProtectedDisplay;
    }

    public boolean isUnProtectedDisplay() {
        return this.unProtectedDisplay;
    }

    public void setStyleUnderline(boolean StyleUnderline) {
        this.StyleUnderline = StyleUnderline;
    }

    public boolean isStyleUnderline() {
        return this.StyleUnderline;
    }

    public void setUnProtectedNonDisplay(boolean unProtectedNonDisplay) {
        this.unProtectedNonDisplay = unProtectedNonDisplay;
    }

    public boolean isUnProtectedNonDisplay() {
        return this.unProtectedNonDisplay;
    }

    public void setStyleUnderdot(boolean StyleUnderdot) {
        this.StyleUnderdot = StyleUnderdot;
    }

    public boolean isStyleUnderdot() {
        return this.StyleUnderdot;
    }

    public void setStyle3DRaised(boolean Style3DRaised) {
        this.Style3DRaised = Style3DRaised;
    }

    public boolean isStyle3DRaised() {
        return this.Style3DRaised;
    }

    public void setStyle3DLowered(boolean Style3DLowered) {
        this.Style3DLowered = Style3DLowered;
    }

    public boolean isStyle3DLowered() {
        return this.Style3DLowered;
    }

    public void setBackground3DColour(Color background3DColour) {
        this.background3DColour = background3DColour;
    }

    public Color getBackground3DColour() {
        return this.background3DColour;
    }

    protected boolean changeCursor(boolean flash, boolean blink) {
        if (!cursorVisible) {
            return false;
        }
        // Both locks are taken tree lock first, then this, as in every other synchronized method
        // here.
        synchronized (getTreeLock()) {
            synchronized (this) {
                String cursorType;
                // A blink tick does nothing while blinkCursor is false, which is cleared by any
                // non-blink call and set again only after a show. The true return tells the caller
                // that the tick was skipped.
                if (blink) {
                    isBlinkRoutine = true;
                    cursorType = "blinker";
                    if (!blinkCursor) {
                        return true;
                    }
                } else {
                    isBlinkRoutine = false;
                    cursorType = "normal";
                    blinkCursor = false;
                }
                if (flash) {
                    showCursor(cursorType, blink);
                    blinkCursor = true;
                } else {
                    hideCursor(cursorType, blink);
                }
                return false;
            }
        }
    }

    private void hideCursor(String position, boolean blink) {
        if (inFocus && !hiddenCursor) {
            hiddenCursor = true;
            paintCursor(position);
        }
        // The rule is left in place while a focus change is being processed, and blink ticks never
        // touch it.
        if (ruleOn && !blink && !processingFocusChange && !hiddenRule) {
            hiddenRule = true;
            paintRule();
        }
    }

    private void showCursor(String position, boolean blink) {
        if (inFocus && hiddenCursor) {
            hiddenCursor = false;
            paintCursor(position);
        }
        if (ruleOn && !blink && hiddenRule) {
            hiddenRule = false;
            paintRule();
        }
    }

    void toggleCursor() {
        if (currentCursor == 2) {
            setCursorType((short) 1);
        } else if (currentCursor == 1) {
            setCursorType((short) 2);
        } else if (currentCursor == 4) {
            // In insert mode only the cursor to restore afterwards is toggled
            if (oldCursor == 2) {
                oldCursor = 1;
            } else if (oldCursor == 1) {
                oldCursor = 2;
            }
        }
    }

    protected void paintCursor(String position) {
        if (!cursorVisible) {
            return;
        }
        // Rows and columns count from 1; zero means no position has been set, so nothing is drawn.
        if ((cursorCol == 0) || (cursorRow == 0)) {
            return;
        }
        int tmpSX;
        if (isLineAttribute(cursorCol, cursorRow)) {
            tmpSX = sx * 2;
        } else {
            tmpSX = sx;
        }

        int x = (cursorCol - 1) * tmpSX;
        // cursorHeight is the gap from the top of the cell and h is the painted part, so sy=16
        // with cursorHeight=14 gives a 2-pixel bar.
        int y = ((cursorRow - 1) * sy) + cursorHeight - cursorVerShift;
        int width = (isDBCS2ndChar(cursorCol, cursorRow)) ? tmpSX * 2 : tmpSX;
        int h = sy - cursorHeight;

        if (BaseEnvironment.isAcsPackage()) {
            y++;
            // The width used when shown is kept and reused when hiding, so the XOR erase covers
            // exactly the drawn area even if the cell under the cursor changed.
            if (hiddenCursor) {
                width = cursorWidth;
            } else {
                cursorWidth = width;
            }
        }

        // XOR fill, so painting the same rectangle twice restores the screen. Showing and hiding
        // both come here, and the hiddenCursor flag keeps the calls paired.
        offscreen.setColor(Color.white);
        offscreen.setXORMode(color_bg);
        offscreen.fillRect(x, y, width, h);
        offscreen.setPaintMode();

        // A partial repaint only when both unit counts are zero or less; otherwise the whole
        // component is repainted.
        if (noXUnits <= 0 && noYUnits <= 0) {
            repaint(0, x, y, width, h);
        } else {
            repaint();
        }

        if (screen.getMSAAFunnel() != null) {
            screen.getMSAAFunnel().setCaret(cursorRow, cursorCol, x, y, width, h);
        }
    }

    protected int getXRulePosition() {
        return (cursorCol - 1) * sx;
    }

    private void paintLines() {

        ECLSession eclSession = ps.GetParent();
        boolean isDRAWLINES = eclSession.isDRAWLINES();
        if ((eclSession == null) || (isDRAWLINES == false)) {
            return;
        }

        int vl1 = eclSession.getDrawLinesColumn1();
        int vl2 = eclSession.getDrawLinesColumn2();

        // Both columns must satisfy 0 < vl1 < vl2 <= numberOfColumns.
        if ((vl1 <= 0) || (vl1 > numberOfColumns) || (vl1 >= vl2) || (vl2 <= 0) || (vl2 > numberOfColumns)) {
            System.out.println("ERROR in drawing vertical lines - column #1 value = " + vl1 + " column #2 value = "
                    + vl2 + " Maximum number of columns on this screen is = " + numberOfColumns);
            return;
        }

        offscreen.setXORMode(color_bg);
        offscreen.setColor(Color.blue);

        // Each bar is one cell wide and starts at vl*sx, the cell after column vl counted from 1.
        offscreen.fillRect(vl1 * sx, 0, sx, screenHeight);
        offscreen.fillRect(vl2 * sx, 0, sx, screenHeight);

        offscreen.setPaintMode();
        repaint();

    }

    private void paintRule() {

        int x = getXRulePosition();
        // A vertical line at x 0 is moved one pixel right.
        if (x == 0) {
            x++;
        }

        // The last pixel row of the cursor's cell.
        int y = ((cursorRow - 1) * sy) + sy - 1;

        // A fixed rule position, used only when both row and column are set, overrides the cursor
        // position.
        if ((noMoveRuleLineColumn > -1) && (noMoveRuleLineRow > -1)) {
            x = (noMoveRuleLineColumn - 1) * sx;
            if (x == 0) {
                x++;
            }
            y = ((noMoveRuleLineRow - 1) * sy) + sy - 1;
        }

        Color crossHairColor = colorRemapModel.getCrossHairColor();
        if (null == offscreen) {
            return;
        }
        offscreen.setColor(crossHairColor);

        offscreen.setXORMode(color_bg);

        if (showVerticalRuleLine) {
            offscreen.drawLine(x, 0, x, screenHeight);
        }
        if (showHorizontalRuleLine) {
            offscreen.drawLine(0, y, screenWidth, y);
        }

        offscreen.setPaintMode();

        if (noXUnits <= 0 && noYUnits <= 0) {
            repaint(0, x, 0, x, screenHeight);
            repaint(0, 0, y, screenWidth, y);
        } else {
            repaint();
        }
    }

    void toggleRule() {
        // Hides with the old rule state so the XOR erase matches what is on screen, then shows
        // with the new state.
        changeCursor(false, false);
        ruleOn = !ruleOn;
        changeCursor(true, false);
    }

    void setRule(boolean r) {
        // Toggles only when the requested state differs from the current one.
        if (!ruleOn == r) {
            toggleRule();
        }
    }

    boolean getRule() {
        return ruleOn;
    }

    void setInsert(boolean flag) {
        if (flag == true) {
            setCursorType((short) 4);
        } else {
            setCursorType(oldCursor);
        }
    }

    protected void setCursorType(short type) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                // The cursor is hidden before its geometry changes so the XOR erase uses the old
                // rectangle. It is redrawn only once setCursor has placed it.
                if (!hiddenCursor) {
                    changeCursor(false, false);
                }
                switch (type) {
                    case 1:
                        // Zero gap: the cursor fills the whole cell.
                        cursorHeight = 0;
                        currentCursor = 1;
                        oldCursor = 1;
                        break;

                    case 2:
                        currentCursor = 2;
                        oldCursor = 2;
                        if (rasterFont) {
                            // Underline style: a bar at the bottom of the cell, capped below so at
                            // least part of the cell is painted.
                            cursorHeight = sy - 2;
                        } else {
                            if (leading == 0) {
                                cursorHeight = ascent + descent - 2;
                            } else {
                                cursorHeight = ascent + descent;
                            }
                        }

                        if (cursorHeight >= sy) {
                            cursorHeight = sy - 2;
                        }
                        break;
                    case 4:
                        // Repeated insert requests keep the cursor type saved before the first
                        // one, which setInsert(false) restores.
                        if (currentCursor != 4) {
                            oldCursor = currentCursor;
                        }
                        currentCursor = 4;
                        cursorHeight = sy / 2;

                        break;
                    case 5:
                        // Types 5 and 6 only shift the cursor vertically; currentCursor and
                        // oldCursor keep their values.
                        cursorVerShift = sy / 2;
                        break;
                    case 6:
                        cursorVerShift = 0;
                        break;
                    default:
                        cursorHeight = 0;
                        break;
                }
                if (cursorInitialized == true) {
                    changeCursor(true, false);
                }
            }
        }
    }

    short getCursorType() {
        synchronized (getTreeLock()) {
            synchronized (this) {
                return currentCursor;
            }
        }
    }

    protected void setCursor(int x, int y) {
        changeCursor(false, false);
        // x is the row and y the column.
        cursorRow = x;
        cursorCol = y;
        changeCursor(true, false);
        // Set only after the first draw; until then setCursorType and the three-argument setCursor
        // paint nothing.
        cursorInitialized = true;

        if (colorRemapModel.isHiliteEnabled()) {
            setCurrentInputField(x, y);
        }
    }

    protected int getCursorRow() {
        return cursorRow;
    }

    protected int getCursorCol() {
        return cursorCol;
    }

    void setCursor(int x, int y, boolean flash) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                if (cursorInitialized == false) {
                    return;
                }
                // The old position is not erased here; a caller that flashes must hide first, as
                // cursorToMouse does.
                cursorRow = x;
                cursorCol = y;

                if (flash == true) {
                    changeCursor(true, false);
                }
            }
        }
    }

    void cursorToMouse(int x, int y) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                changeCursor(false, false);
                setCursor(x, y, true);
            }
        }
    }

    private void clearDragBox(int startDragX, int startDragY, boolean keepStartPoint) {
        // The drawn box is erased in XOR mode before its fields are reset, since afterwards its
        // position is lost.
        if (dragBox) {
            drawDragBox();
        }
        if (!keepStartPoint) {
            this.originalStartDrag.x = 0;
            this.originalStartDrag.y = 0;
        }
        this.startDragX = startDragX;
        this.startDragY = startDragY;
        startMarkX = -1;
        startBoxX = -1;
        startBoxY = -1;
        boxHeight = 0;
        boxWidth = 0;
        dragBox = false;
        dragging = false;
        funnelDragBoxUnMark();
        screen.fireScreenEvent(new ScreenEvent(evtSrc, 1));
        repaint();
    }

    public void clearSearchBox(int startDragX, int startDragY) {
        if (searchBox) {
            drawSearchBox();
        }

        this.startDragX = startDragX;
        this.startDragY = startDragY;
        startMarkX = -1;
        searchBoxX = -1;
        searchBoxY = -1;
        searchBoxH = 0;
        searchBoxW = 0;
        searchBox = false;
        repaint();
    }

    private void resizeSearchBox() {
        // Same cell-size rescale as resizeDragBox, applied to the search box and its mark point.
        searchBoxX = (searchBoxX / searchBoxSX) * sx;
        searchBoxY = (searchBoxY / searchBoxSY) * sy;

        int addX = 0;
        int addY = 0;

        if (maxX == true) {
            addX = 1;
        }
        if (maxY == true) {
            addY = 1;
        }

        searchEndBoxX = (((searchEndBoxX + addX) / searchBoxSX) * sx) - addX;
        searchEndBoxY = (((searchEndBoxY + addY) / searchBoxSY) * sy) - addY;

        searchBoxW = searchEndBoxX - searchBoxX;
        searchBoxH = searchEndBoxY - searchBoxY;

        startDragX = searchBoxX;
        startDragY = searchBoxY;

        if (startMarkX >= 0) {
            startMarkX = (startMarkX / searchBoxSX) * sx;
            startMarkY = (startMarkY / searchBoxSY) * sy;
        }
        searchBoxSX = sx;
        searchBoxSY = sy;
        drawSearchBox();
    }

    protected void drawSearchBox() {
        synchronized (getTreeLock()) {
            synchronized (this) {
                offscreen.setColor(Color.yellow);
                offscreen.setXORMode(color_bg);
                offscreen.drawRect(searchBoxX, searchBoxY, searchBoxW, searchBoxH);
                offscreen.setPaintMode();
            }
        }
    }

    public void drawSearchRect(int locX, int locY, int length) {

        if ((ps.GetPSVTBIDIServices() == null) && ps.isRTLScreen()) {
            // Mirrors the column for a right-to-left screen: with 80 columns, locX 1 and length 5
            // give 76, so the box spans 76 to 80.
            locX = ps.getColumns() - locX - length + 2;
        }
        // The previous search rectangle is XOR-erased before the position changes.
        drawSearchBox();

        searchBoxX = (locX - 1) * sx;
        searchBoxY = (locY - 1) * sy;

        searchBoxW = length * sx;
        searchBoxH = sy;
        searchEndBoxX = searchBoxX + searchBoxW;
        searchEndBoxY = searchBoxY + searchBoxH;
        drawSearchBox();

        searchBox = true;
        searchBoxSX = sx;
        searchBoxSY = sy;
        repaint();
    }

    private void resizeDragBox() {
        // Moves the box from the old cell size (boxSX, boxSY) to the current one (sx, sy): 24 at
        // boxSX=8 is cell 3, which becomes 30 at sx=10. It then redraws in XOR mode.
        startBoxX = (startBoxX / boxSX) * sx;
        startBoxY = (startBoxY / boxSY) * sy;

        int addX = 0;
        int addY = 0;

        if (maxX == true) {
            addX = 1;
        }
        if (maxY == true) {
            addY = 1;
        }

        // End points are scaled with one added first and taken away after. This keeps a last-pixel
        // edge on the last pixel: with boxSX=8 and sx=10, an end of 79 becomes (80/8)*10-1 = 99.
        endBoxX = (((endBoxX + addX) / boxSX) * sx) - addX;
        endBoxY = (((endBoxY + addY) / boxSY) * sy) - addY;

        boxWidth = endBoxX - startBoxX;
        boxHeight = endBoxY - startBoxY;

        startDragX = startBoxX;
        startDragY = startBoxY;
        if (startMarkX >= 0) {
            startMarkX = (startMarkX / boxSX) * sx;
            startMarkY = (startMarkY / boxSY) * sy;
        }
        boxSY = sy;
        boxSX = sx;
        drawDragBox();
    }

    protected boolean isDoDrawBoxHandles() {
        return doDrawBoxHandles;
    }

    protected void setDoDrawBoxHandles(boolean doDrawBoxHandles) {
        // With the cell size unchanged, the rescale is an identity. The first call XOR-erases the
        // box drawn in the old style and the second draws it in the new one.
        if (dragBox) {
            resizeDragBox();
            this.doDrawBoxHandles = doDrawBoxHandles;
            resizeDragBox();
            repaint();
        } else {
            this.doDrawBoxHandles = doDrawBoxHandles;
        }
    }

    public void setTrimLineWrapStyle(boolean trimLineWrapStyle) {
        if (dragBox) {
            resizeDragBox();
            this.trimLineWrapStyle = trimLineWrapStyle;
            resizeDragBox();
            repaint();
        } else {
            this.trimLineWrapStyle = trimLineWrapStyle;
        }
    }

    public void setTrimBoxExpandDrag(boolean trimBoxExpandDrag) {
        if (dragBox) {
            resizeDragBox();
            this.trimBoxExpandDrag = trimBoxExpandDrag;
            resizeDragBox();
            repaint();
        } else {
            this.trimBoxExpandDrag = trimBoxExpandDrag;
        }
    }

    public void setTrimBoxSolid(boolean trimBoxSolid) {
        if (dragBox) {
            resizeDragBox();
            this.trimBoxSolid = trimBoxSolid;
            resizeDragBox();
            repaint();
        } else {
            this.trimBoxSolid = trimBoxSolid;
        }
    }

    // Snaps a pixel position to a cell boundary
    private int relocatePoint(int pos, boolean horizontal, boolean forceToEnd, boolean middle) {

        int cellWidth;
        if (horizontal) {
            cellWidth = sx;
        } else {
            cellWidth = sy;
        }

        int offset = pos % cellWidth;
        int midPt;

        if (offset == 0) {
            return pos;
        }

        if (middle) {
            midPt = (cellWidth + 1) / 2;
            if (!horizontal) {
                midPt = (int) (midPt - (sy * 0.1));
            }
            if (offset <= midPt) {
                pos -= offset;
            } else {
                pos += cellWidth - offset;
            }
        } else {
            midPt = cellWidth / 10;
            int othMidPt = cellWidth - midPt;
            if (forceToEnd) {
                if (offset > othMidPt) {
                    pos += cellWidth - offset;
                } else {
                    pos -= offset;
                }
            } else {
                if (offset >= midPt) {
                    pos += cellWidth - offset;
                } else {
                    pos -= offset;
                }
            }
        }
        return pos;
    }

    protected void adjustDragBox() {
        adjustDragBox(false);
    }

}
