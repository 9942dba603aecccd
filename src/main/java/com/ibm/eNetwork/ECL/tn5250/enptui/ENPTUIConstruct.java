/*
 * Base class for the window and selection constructs. It stores where the construct begins (sba),
 * its type codes, its screen bounds and its inner size, and turns them into linear screen
 * positions. From these it answers in-bounds, border-attribute and fits-on-screen questions and
 * blanks the construct's area in clear. Subclasses set type, rect and dimn and override draw,
 * checkMajorLength and equals. The screen is 80x24 when screensize is 1920; any other size is
 * treated as 132x27.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.Serializable;

public class ENPTUIConstruct implements Serializable {

    protected int sba = 0;
    protected int type = 0;
    /**
     * Holds the type saved by inactivateConstruct, so the border tests can still see what the
     * construct was.
     */
    protected int oldtype = 0;
    
    /**
     * rect is in screen cells, with x the column and y the row, both zero based; dimn is the inner
     * size used by clear and by subclasses.
     */
    protected Rectangle rect = null;
    protected Dimension dimn = null;
    
    protected int screenCols = 80;
    protected int screenRows = 24;
    
    protected boolean fieldMDT = false;
    protected ENPTUI5250 enpbase;

    protected long sense_code = 0;

    public ENPTUIConstruct(int topsba, int numofcolumns, short[] buffer,
                           int bufferlength, int screensize,
                           ENPTUI5250 enptui) {
        this(topsba, screensize, enptui);
    }

    public ENPTUIConstruct(int topsba, int numofcolumns, int bufferlength, 
                           byte fontCode, int screensize, ENPTUI5250 enptui) {
       this(topsba, screensize, enptui);
    }

    public ENPTUIConstruct(int topsba, int screensize, ENPTUI5250 enptui) {
        sba = topsba;
        if (screensize != 1920) {
            screenRows = 27;
            screenCols = 132;
        }
        enpbase = enptui;
    }

    Rectangle getBounds() {
       return rect;
    }

    void setBounds(int x, int y, int width, int height) {
       rect = new Rectangle(x,y,width,height);
    }

    Dimension getSize() {
       return dimn;
    }

    void setSize(int width, int height) {
       dimn = new Dimension(width,height);
    }

    /**
     * A position is row*screenCols+col. For rect x=5, y=2 on 80 columns the result is 165.
     */
    protected int getTopPosition() {
        int position = 0;
        // bounds may not be set yet; return 0 in that case
        if (rect != null)
            position = (rect.y * screenCols + rect.x);
        return position;
    }

    /**
     * Position of the bottom-right cell. For x=5, y=2, width 10, height 3 on 80 columns:
     * (2+3-1)*80 + (5+10-1) = 334.
     */
    int getLastPosition() {
        int position = 0;
        if (rect != null)
            position = ((rect.y+rect.height-1)* screenCols + (rect.x+rect.width-1));
        return position;
    }

    int getSBA() {
        return sba;
    }

    int getConstructType() {
        return type;
    }

    /**
     * Setting type to 0 while keeping the old type in oldtype stops the border tests below from
     * treating a former type 4 construct as bordered.
     */
    void inactivateConstruct() {
        oldtype = type;
	type = 0;
    }

    protected void draw(PS5250 ps) {
    }

    protected boolean checkMajorLength(int length) {
    	return true;
    }

    /**
     * Needs dimn and rect set first. Rows 1 to dimn.height below the top row are filled with 0x00
     * from column offset 3, or offset 2 for an ACS window.
     */
    protected void clear(PS5250 ps) {
        boolean isDBCS = false;
        if (ps.getCodePage().IsDBCSsession()) {
            isDBCS = true;
        }

        boolean isACSWindow = false;
        int acswidth = 0;
        if (BaseEnvironment.isAcsPackage()) {
            if (this instanceof ENPTUIWindow)
                isACSWindow = true;
            // The width is widened by 2 only while the blanks are built and is put back after the
            // loop. Writing starts one cell later and two fewer cells are written, so an ACS
            // window is blanked across exactly its original width.
            if (isACSWindow) {
                acswidth = 2;
                dimn.width = dimn.width + acswidth;
            }
        }

        short[] blanks = new short[dimn.width];
        int i;
        for(i=0; i<dimn.width; i++)
            blanks[i] = 0x00;


        int topPosition = getTopPosition();
        int startCol = (isACSWindow)? 2: 3;

        for(i=1; i<=dimn.height; i++) {
            int pos = topPosition + (i * screenCols) + startCol;
            if (isDBCS)
                ps.clearPlane(pos, dimn.width);
            ps.addChar(pos+(isACSWindow?1:0), blanks, dimn.width-(isACSWindow?2:0));
        }

        if (isACSWindow)
            dimn.width = dimn.width - acswidth;

        boolean bClearGridLine = true;
        if (BaseEnvironment.isAcsPackage()) {
            bClearGridLine = enpbase.hasDDSGrid();
        }

        // Grid lines are always cleared outside the ACS package; inside it, only when the base
        // reports a DDS grid.
        if (bClearGridLine) {
            ps.clearGridLines(topPosition, rect.width, rect.height);
        }
    }

    boolean isMDTField() {
        return fieldMDT;
    }

    /**
     * The linear range alone would take in cells left and right of the box on the rows between, so
     * the column check is also needed. With x=5, width 10 on 80 columns, 250 (column 10) is in,
     * and 200 (column 40) is not.
     */
    boolean checkInBounds(int pos) {
        boolean inBounds = false;
        if (pos >= getTopPosition() && pos <= getLastPosition()) {
            int col = pos%screenCols;
            if (col >= rect.x && col <= (rect.x+rect.width-1)) // to account for zero based col
                inBounds = true;
        }
        return inBounds;
    }

    /**
     * Left border cells are the first column of each row of rect, found by walking down from the
     * top position one screen row at a time.
     */
    boolean isPositionAtLeftBorderAttributes(int pos) {
        if (type == 0 && oldtype == 4)
            return false;

        int topPos = getTopPosition();
        for (int i=0;i<rect.height;i++) {
            if ((topPos+i*screenCols) == pos) {
                return true;
            }
        }
        return false;
    }

    boolean isPositionAtRightBorderAttributes(int pos) {
        if (type == 0 && oldtype == 4)
            return false;
        boolean isACSWindow = false;
        if (BaseEnvironment.isAcsPackage()) {
            if (this instanceof ENPTUIWindow)
                isACSWindow = true;
        }
        // Only constructs that are or were type 1, or an ACS window, have a right border, taken as
        // width-3 columns to the right of the top position on each row.
        if (type == 1 || oldtype == 1 || isACSWindow) {
            int rightPos = getTopPosition() + (rect.width-3);
            for (int i=0;i<rect.height;i++) {
                if ((rightPos+i*screenCols) == pos) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean isPositionAtBorderAttributes(int pos) {
        if (isPositionAtLeftBorderAttributes(pos) == true)
            return true;
        return isPositionAtRightBorderAttributes(pos);
    }

    /**
     * On 80x24 the end must be below 1920 and after the start, so a one-cell construct, where end
     * equals start, fails.
     */
    protected boolean isInScreen() {
        boolean isOk = false;
        int myStartPosition = getTopPosition();
        int myEndPosition = getLastPosition();
        int maxPosition = screenCols * screenRows;
        if ( myStartPosition>=0 && (myStartPosition<maxPosition) && 
             (myStartPosition%screenCols<screenCols) &&
             (myEndPosition>myStartPosition) && (myEndPosition<maxPosition) ) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Takes an ENPTUIConstruct, not Object, so this overloads Object.equals and does not override
     * it; the base version always reports unequal.
     */
    boolean equals(ENPTUIConstruct construct) {
        return false;
    }

    protected void out(String message)
    {
        enpbase.out(message);
    }

    protected void out2(String message)
    {
        enpbase.out2(message);
    }
}
