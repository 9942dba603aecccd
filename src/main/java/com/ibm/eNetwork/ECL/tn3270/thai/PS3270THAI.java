package com.ibm.eNetwork.ECL.tn3270.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Properties;

/**
 * 3270 presentation space with Thai display support
 */

public class PS3270THAI extends PSNVT3270 implements ECLPSTHAIServices {
    // Thai display mode, 1 to 5
    private int thaiDisplayMode = 5;

    public static final int LATIN = 0;
    public static final int NATIONAL = 1;
    public int layer = LATIN;
    private ECLPS ps;

    /**
     * Construct a PS3270THAI with a Session reference
     * 
     * @param ecl
     *            a reference to the Session object to be associated with the PS
     */
    public PS3270THAI(ECLSession ecl) {
        super(ecl);
        Properties props = session.getProperties();
        ps = session.GetPS();
        // The default mode is 5 when the property is missing. A non-numeric or out-of-range value
        // is ignored and the field default stays.
        String prop = props.getProperty("ThaiDisplayMode", "5");

        try {
            SetThaiDisplayMode((Integer.valueOf(prop)).intValue());
        } catch (Exception e) {
        }

    }

    /**
     * Gets an update object for a range of the presentation space
     * @param x start position
     * @param y length
     * @param pos passed on to the update object
     * @param start passed on to the update object
     * @return ECLPSUpdate
     */
    public synchronized ECLPSUpdate GetScreen(int x, int y, int pos, boolean start) throws ECLErr {

        // z is the last position, 1-based and inclusive. Example: x 1, y 80 gives z 80.
        int z = x + y - 1;

        if ((x > GetSize()) || (x < 1))
            throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(x));

        if ((z > GetSize()) || (y < 0))
            throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(y));

        return new PSUpdateTHAI(x, z, (short) pos, this, start);
    }

    /**
     * Sets the thai display mode
     * 
     * @param mode
     *            the mode to set the display mode to
     */
    public void SetThaiDisplayMode(int mode) throws ECLErr {
        if (mode < 1 || mode > 5)
            throw new ECLErr(className + ":0", "ECL0010", "1", mode);
        thaiDisplayMode = mode;
        // Every cell is marked for redraw because a mode change moves where every Thai cell is
        // displayed.
        for (int i = 0; i < UpdatePlane.length; UpdatePlane[i++] = 1)
            ;
        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    /**
     * Get the current thai display mode
     * 
     * @return the current thai display mode
     */
    public int GetThaiDisplayMode() {
        return thaiDisplayMode;
    }

    /**
     * Return the normal column given a thai column value
     * 
     * @param col
     *            the col
     * @param row
     *            the row
     * @return the cursor column
     */
    public int GetNormalCursorCol(int col, int row) {

        int pos = rowColToPos(row, col);

        // ThaiPlane holds the display column of each buffer cell. The scan goes forward to the
        // first cell shown at or after col, and it has no upper bound.
        while (ThaiPlane[pos] < col) {
            pos++;
        }

        // The previous column is returned only when col falls inside a gap of more than one
        // display column.
        if ((pos > 0) && (ThaiPlane[pos] != col) && ((ThaiPlane[pos] - ThaiPlane[pos - 1]) > 1)) {
            return (pos % Columns);
        } else {
            return ((pos % Columns) + 1);
        }
    }

    /**
     * Return the thai column given the value of a normal column
     * 
     * @param col
     *            the col
     * @param row
     *            the row
     */
    public int GetThaiCursorCol(int col, int row) {
        int pos = rowColToPos(row, col);
        return (ThaiPlane[pos]);
    }

    /**
     * Return the thai level of a given normal column
     * 
     * @param col
     *            the col
     * @param row
     *            the row
     */

    public byte GetThaiCursorLevel(int col, int row) {
        int pos = rowColToPos(row, col);
        char ch = TextPlane[pos];
        byte lev = CodePage.getThaiCharLevel(ch);
        // A cell that advances the display column is level 3. A level-1 cell is raised to 2 unless
        // the cell before it is level 2.
        if (lev != 3 && pos > 0 && ThaiPlane[pos] > ThaiPlane[pos - 1])
            lev = 3;
        else if (lev == 1 && pos > 0 && CodePage.getThaiCharLevel(TextPlane[pos - 1]) != 2)
            lev = 2;
        return lev;
    }

    /**
     * Returns the ECLPSTHAIServices interface
     * 
     * @return the ECLPSTHAIServices interface
     */
    public ECLPSTHAIServices GetPSTHAIServices() {
        return this;
    }

    /**
     * Updates the Thai Plane
     * 
     * @param startRow
     *            the starting row to be updated
     * @param stopRow
     *            the ending row to be updated
     */
    public void updateThaiPlane(int startRow, int stopRow) {
        char currentChar = 0;
        char exchar;
        char fchar;
        // count of consecutive blanks
        byte blankCount = 0;
        int thaiMode = 0;
        int length = 0;
        int thaiCol = 0;
        char[] textPlane = ps.TextPlane;
        CharAttrHostPlane = ps.CharAttrHostPlane;
        char[] exfieldPlane = ps.ExfieldPlane;
        char[] fieldPlane = ps.FieldPlane;
        int[] thaiPlane = ps.ThaiPlane;
        int col = 0;
        int normalCursorCol = 0;
        int prevThaiChar1 = 0;
        int prevThaiChar2 = 0;
        int flag1 = 0;
        int flag2 = 0;
        int flag = 0;
        int fmask = 0x0080;
        int tmask = 0x0040;
        int bmask = 0x0020;

        length = ps.GetCols();
        // Rows are changed into buffer offsets, with the stop becoming exclusive. Example: rows
        // 2..3 with 80 columns gives 80..240.
        startRow = (startRow - 1) * length;
        stopRow = ((stopRow - 1) * length) + length;

        // Mode 5 turns on both behaviours, flag1 and flag2, while modes 3 and 4 each turn on one.
        if ((thaiDisplayMode == 3) || (thaiDisplayMode == 5))
            flag1 = 1;
        if ((thaiDisplayMode == 4) || (thaiDisplayMode == 5))
            flag2 = 1;

        for (int i = startRow; i <= stopRow - 1; i++) {
            currentChar = textPlane[i];
            exchar = exfieldPlane[i];
            fchar = fieldPlane[i];

            if ((i % length) == 0)
                col = 0;

            // After three blanks, or at a field attribute, the display column syncs back to the
            // buffer column so the drift from combining marks stops there.
            if ((blankCount == 3 && flag1 == 1) || fchar != (char) 0x00)
                col = (i % length);

            if (((exchar & 0x08) != 0) && (currentChar != (char) 0x00)) {
                if (thaiDisplayMode == 1)
                    thaiPlane[i] = (i % length) + 1;
                else if (CodePage.isThaiUnicode(currentChar) == true) {
                    blankCount = 0;
                    // Thai character type as returned by CodePage.getThaiCharType
                    switch (CodePage.getThaiCharType(currentChar)) {
                    case 0:
                    case 2:
                    case 6:
                    case 7:
                    case 9:
                        prevThaiChar1 = 0;
                        prevThaiChar2 = 0;
                        col++;
                        thaiPlane[i] = col;
                        break;
                    case 1:
                        // The three masks record which mark positions (f, t, b) the previous cell
                        // already holds. A mark of the matching kind stays in the same column only
                        // when its bit is clear.
                        prevThaiChar1 = fmask | tmask | bmask;
                        prevThaiChar2 = 0;
                        col++;
                        thaiPlane[i] = col;
                        break;
                    case 3:
                        if ((prevThaiChar1 & fmask) == 0)
                            col++;
                        prevThaiChar1 = tmask | bmask;
                        prevThaiChar2 = 0;
                        thaiPlane[i] = col;
                        break;
                    case 4:
                        if ((prevThaiChar1 & tmask) == 0)
                            col++;
                        prevThaiChar1 = fmask | bmask;
                        prevThaiChar2 = 0;
                        thaiPlane[i] = col;
                        break;
                    case 5:
                        if ((prevThaiChar1 & bmask) == 0)
                            col++;
                        prevThaiChar1 = 0;
                        prevThaiChar2 = 0;
                        thaiPlane[i] = col;
                        break;
                    case 8:
                        prevThaiChar1 = 0;
                        if (flag2 == 1) {
                            // The first type-8 cell resyncs to the buffer column. The second is
                            // put back one past the saved column, and both cells share that
                            // column.
                            if (prevThaiChar2 == 0) {
                                prevThaiChar2++;
                                normalCursorCol = col;
                                col = (i % length);
                                col++;
                                thaiPlane[i] = col;
                            } else {
                                prevThaiChar2 = 0;
                                col = normalCursorCol;
                                col++;
                                thaiPlane[i - 1] = col;
                                thaiPlane[i] = col;
                            }
                        } else {
                            col++;
                            thaiPlane[i] = col;
                        }
                        break;
                    default:
                        break;
                    }
                } else {
                    if (currentChar == (char) 0x20) {
                        blankCount++;
                        if (fchar != (char) 0x00) {
                            prevThaiChar1 = 0;
                        } else {
                            prevThaiChar1 = fmask | tmask | bmask;
                        }
                    } else {
                        blankCount = 0;
                        prevThaiChar1 = 0;
                    }
                    prevThaiChar2 = 0;
                    col++;
                    thaiPlane[i] = col;
                }

            } else {
                prevThaiChar1 = 0;
                if ((exchar & 0x08) == 0) {
                    if ((currentChar == (char) 0x20) || (currentChar == (char) 0x00)) {
                        blankCount++;
                    } else {
                        blankCount = 0;
                    }
                } else {
                    blankCount++;
                }
                prevThaiChar2 = 0;
                if (thaiDisplayMode == 1)
                    thaiPlane[i] = (i % length) + 1;
                else {
                    col++;
                    thaiPlane[i] = col;
                }
            }
        }
    }

    /**
     * Copies a rectangular buffer of the data on the presentation space
     * 
     * @param buf
     *            contains the data read from the presentation space when this method returns
     * @param x
     *            grab the start row
     * @param y
     *            grab the start column
     * @param p
     *            grab the end row
     * @param q
     *            grab the end column
     * @return The number of characters copied
     */
    synchronized protected int copyRect(char[] buf, int x, int y, int p, int q) {

        int nChars = 0;
        int k = 0;
        int nTrailing = 0;
        int n = 0;
        int startCol;

        // The Thai plane is refreshed first because mode 1 also relies on it elsewhere.
        updateThaiPlane(Math.min(x, p), Math.max(x, p));

        if (thaiDisplayMode == 1)
            return super.copyRect(buf, x, y, p, q);

        if (x > p) {
            startCol = p;
            p = x;
            x = startCol;
        }
        if (y > q) {
            startCol = q;
            q = y;
            y = startCol;
        }

        if (IsCopyAsTable())
            for (int xx = x; xx <= p; xx++) {
                // In table mode, each row is padded to the widest count of cells that fall in the
                // column range.
                n = ((q >= Columns) ? Columns + 1 : GetNormalCursorCol(q + 1, xx)) - GetNormalCursorCol(y, xx);
                if (n > nTrailing)
                    nTrailing = n;
            }

        int wid = q - y + 1;
        int hgt = p - x + 1;
        int offset = 0;

        int c;

        int startrow = x - 1;
        int startcolumn = y - 1;

        try {
            // copy the screen content into the temp buffer row by row
            for (int row = startrow; row <= p - 1; row++) {

                offset = row * Columns + startcolumn;

                if (IsCopyAsTable()) {
                    k = nTrailing;
                }
                // find the starting position
                while (ThaiPlane[offset] < y) {
                    offset++;
                }

                // Cells are copied while their display column is within q. The break at the screen
                // width keeps the scan from running into the next row.
                while (ThaiPlane[offset] <= q) {
                    if (IsCopyAsTable()) {
                        --k;
                    }
                    c = TextPlane[offset++];
                    if (c == 0)
                        c = 0x20;

                    // Cells without the 0x08 extended-field bit are copied as blanks.
                    if ((ExfieldPlane[offset - 1] & 0x08) != 0x08)
                        c = 0x20;
                    buf[nChars++] = (char) c;

                    if (ThaiPlane[offset - 1] >= Columns) {
                        break;
                    }
                }

                // pad the blank when CopyAsTable is enabled
                if (IsCopyAsTable()) {
                    while (k > 0) {
                        --k;
                        buf[nChars++] = (char) 0x20;
                    }
                }
                // add a new line character if we are not at the last row
                if (row < p - 1) {
                    buf[nChars] = '\n';
                    nChars++;
                }
            }  // end of for row
            // terminate the string with null character
            buf[nChars] = 0;
        } catch (ArrayIndexOutOfBoundsException aioe) {
            System.out.println(this.getClass().getName() + " (copyRect) : buffer size is not sufficient");
        }
        return nChars;
    }

    /**
     * True if the position lies outside the field whose attribute is at posField
     */
    private boolean ExfieldPlane(int posField, int pos) {
        int fieldEnd = getFieldEndPos(posField);
        // A posField of -1 means no field, and the method returns false. getFieldEndPos has
        // already been called with -1 by then.
        if (posField == -1)
            return false;
        // A wrapped field spans the end of the buffer, so outside means strictly between its end
        // and its start.
        if (IsWrapped(posField, fieldEnd) && ((pos < posField) && (pos > fieldEnd)))
            return true;
        if (!IsWrapped(posField, fieldEnd) && ((pos < posField) || (pos > fieldEnd)))
            return true;
        return false;
    }

    /**
     * Clears a section of the presentation space
     * 
     * @param x
     *            Start Row
     * @param y
     *            Start Col
     * @param p
     *            End Row
     * @param q
     *            End Col
     */
    protected void clearRect(int x, int y, int p, int q) {
        if (thaiDisplayMode == 1) {
            super.clearRect(x, y, p, q);
            return;
        }
        int pos = (x - 1) * Columns + y - 1;
        // need to check for the thai columns
        while (ThaiPlane[pos] < y) {
            pos++;
        }
        int posField = getFieldPos(pos);
        for (int i = x - 1; i < p; i++) {
            int posn = i * Columns + y - 1;
            // need to check for the thai columns
            while (ThaiPlane[posn] < y) {
                posn++;
            }
            while (ThaiPlane[posn] <= q) {
                // The field is looked up again only after the scan leaves the current field.
                if (ExfieldPlane(posField, posn)) {
                    posField = getFieldPos(posn);
                }

                // protected fields are left as they are
                if (posField != -1 && IsProtected(posField)) {
                    if (ThaiPlane[posn] >= Columns) {
                        break;
                    }
                    posn++;
                    continue;
                }
                char c = TextPlane[posn];
                // Cells already null or 0x40 in HostPlane are left alone, so they neither set the
                // MDT nor get redrawn.
                switch (HostPlane[posn]) {
                case 0:
                case (char) 0x40:
                    break;
                default:
                    HostPlane[posn] = (char) 0x40;
                    CharAttrHostPlane[posn] = 0;
                    TextPlane[posn] = ' ';
                    UpdatePlane[posn] = 1;
                    if (posField != -1)
                        setMDT(posField);
                }
                if (ThaiPlane[posn] >= Columns) {
                    break;
                }
                posn++;
            }
            // This loop stops at Columns, so in practice it only marks cells on the first row.
            while (posn < Columns) {
                UpdatePlane[posn++] = 1;
            }
        }
        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    /**
     * Keyboard action handling
     * 
     * @param key
     *            the key code
     * @param rtAltDown
     *            a boolean value
     * @return true or false
     */

    protected boolean keyDown(int key, boolean rtAltDown) {

        // Right-Alt keys skip the layer switching and the go-elsewhere check.
        if (rtAltDown) {
            return super.keyDown(key, rtAltDown);
        }

        if (!locked) {
            checkGoElsewhere();
        }

        switch (key) {
        case 63658:
            switchToThaiLayer(); // THAI mode
            break;
        case 63690:
            switchToLatinLayer(); //LATIN mode
            break;
        default:
            return super.keyDown(key, rtAltDown);
        }
        return true;
    }

    public void setLayer(int mode) {
        layer = mode;
        ((ECLOIATHAI) session.GetOIA()).setTHAIMode(71, (layer == NATIONAL) ? true : false);
    }

    public int getLayer() {
        return layer;
    }

    public void switchToLatinLayer() {
        setLayer(LATIN);
    }

    protected void switchToThaiLayer() {
        setLayer(NATIONAL);
    }

    protected void createUndoPlanes(int x, int y, int p, int q) {
        // Undo covers whole rows because Thai display columns do not line up with buffer columns.
        super.createUndoPlanes(x, 0, p, Columns - 1);
    }
}
