/*
 * Copies a range of a presentation space's planes into per-plane char arrays, together with the
 * cursor position and screen size at that moment. Each constructor settles the range and whether
 * to clear update bits, then calls init. init copies each plane selected by the bits of plane,
 * taking it from the history buffer (copyHistoryPlane, getCharFromPlane) when the view is scrolled
 * back, or straight from the live planes otherwise. It then adjusts the text, color and exfield
 * copies position by position, fixes color attributes for 5250 sessions, and may clear bit 0 of
 * the update plane. The getters hand out the arrays and the 1-based range.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.Serializable;

public class ECLPSUpdate implements ECLConstants, Serializable
{
    private static final long serialVersionUID = 1L;
    static final String copyright = "Licensed Materials - Property of IBM\n5648-D70\n(C)Copyright IBM Corp. 1996, 2002. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
    /**
     * Trace output needs both this flag and DebugFlag.DEBUG to be true.
     */
    private boolean debug = false;
    /**
     * Each array stays null unless its bit was set in plane and Length is positive; index i holds
     * buffer position begin + i.
     */
    protected char[] TextUpdate = null, HostUpdate = null, ColorUpdate = null,
            ColorAttributesUpdate = null, FieldUpdate = null, ExfieldUpdate = null;
    protected char[] DBCSUpdate = null, GridUpdate = null;
    /**
     * init never fills these arrays, so their getters return null unless other code assigns them.
     */
    protected int[] ThaiUpdate = null, VietnamUpdate = null, LaoUpdate = null,
            HindiUpdate = null;
    /**
     * begin and end are 0-based, inclusive buffer positions, and Length = end - begin + 1; the
     * cursor and screen fields are snapshots taken in init.
     */
    protected int begin, end, Length, cursorRow, cursorColumn, cursorLinear, sessiontype,
            screenRows, screenCols;

    /* Whole buffer constructor */
    protected ECLPSUpdate(short plane, boolean whole, ECLPS eclps)
    {
        this(plane, whole, eclps, false);
    }

    /* Whole buffer constructor (optional extra processing based on 'applyNullsOnly' input) */
    protected ECLPSUpdate(short plane, boolean whole, ECLPS eclps, boolean applyNullsOnly)
    {
        // The whole-buffer constructors pass clearUpdate true; they are the only constructors that
        // clear update-plane bits.
        init(plane, whole, eclps, true, applyNullsOnly);
    }

    /* "Locate" constructor */
    protected ECLPSUpdate(int start, int end, short plane, ECLPS eclps)
    {
        this(start, end, plane, eclps, false);
    }

    /* "Locate" constructor (optional extra processing based on 'applyNullsOnly' input) */
    protected ECLPSUpdate(int start, int end, short plane, ECLPS eclps, boolean applyNullsOnly)
    {
        // Converts the 1-based, inclusive arguments to 0-based positions; start 1 and end 80 give
        // begin 0 and end 79, a Length of 80.
        this.begin = start - 1;
        this.end = end - 1;

        // A negative history view position means the view is scrolled back; the whole buffer is
        // then taken and the range just set is replaced.
        if (eclps.getHistoryViewPos() < 0)
        {
            init(plane, true, eclps, false, applyNullsOnly);
        }
        else
        {
            init(plane, false, eclps, false, applyNullsOnly);
        }
    }

    /* "Update" constructor */
    protected ECLPSUpdate(short plane, ECLPS eclps)
    {
        this(plane, eclps, false);
    }

    /* "Update" constructor (optional extra processing based on 'applyNullsOnly' input) */
    protected ECLPSUpdate(short plane, ECLPS eclps, boolean applyNullsOnly)
    {
        // When scrolled back the whole buffer is taken; otherwise init uses begin and end as they
        // already stand.
        if (eclps.getHistoryViewPos() < 0)
        {
            init(plane, true, eclps, false, applyNullsOnly);
        }
        else
        {
            init(plane, false, eclps, false, applyNullsOnly);
        }
    }

    /* Sets up the planes and parts of the buffer that need to go to the GUI */
    protected void init(short plane, boolean whole, ECLPS eclps, boolean clearUpdate)
    {
        init(plane, whole, eclps, clearUpdate, false);
    }

    /* Sets up the planes and parts of the buffer that need to go to the GUI 
   (optional extra processing based on 'applyNullsOnly' input) */
    protected void init(short plane, boolean whole, ECLPS eclps, boolean clearUpdate,
            boolean applyNullsOnly)
    {
        if (DebugFlag.DEBUG && debug)
        {
            System.out.println("ECLPSUpdate Constructor entered");
        }

        // First, grab whatever is "live" in the main screen buffer.
        char[] ECLTextPlane = eclps.TextPlane, ECLHostPlane = eclps.HostPlane,
                ECLColorPlane = eclps.ColorPlane, ECLColorAttributesPlane = eclps.ColorAttributesPlane, ECLFieldPlane = eclps.FieldPlane,
                ECLExfieldPlane = eclps.ExfieldPlane, ECLDBCSPlane = eclps.DBCSPlane, ECLGridPlane = eclps.GridPlane,
                ECLUpdatePlane = eclps.UpdatePlane;

        cursorRow = eclps.GetCursorRow();
        cursorColumn = eclps.GetCursorCol();
        cursorLinear = eclps.GetCursorPos();
        sessiontype = eclps.getSessionType();
        screenRows = eclps.Rows;
        screenCols = eclps.Columns;

        // Next, grab whatever is in the history buffer.
        char[] ECLTextPlane_H = eclps.historyTextPlane, ECLHostPlane_H = eclps.historyHostPlane,
                ECLColorPlane_H = eclps.historyColorPlane, ECLColorAttributesPlane_H = eclps.historyColorAttributesPlane, ECLFieldPlane_H = eclps.historyFieldPlane,
                ECLExfieldPlane_H = eclps.historyExfieldPlane, ECLDBCSPlane_H = eclps.historyDBCSPlane,
                ECLGridPlane_H = eclps.historyGridPlane;

        // Whole buffer: for a size of 1920, begin is 0 and end is 1919.
        if (whole) 
        {
        	this.begin = 0;
        	this.end = eclps.GetSize() - 1;

        }

        // determine if you are in history mode
        boolean isHistory = ((eclps.isHistoryEnabled()) && (eclps.getHistoryViewPos() < 0));
        // only build the update when the range is not empty
        this.Length = this.end - this.begin + 1;
        // With Length zero or negative nothing is copied: every array stays null and the update
        // plane is left untouched.
        if (Length > 0)
        {
            // Each bit of plane selects one plane: 0x1 text, 0x80 host, 0x2 color, 0x200 color
            // attributes, 0x10 field, 0x20 exfield, 0x4 DBCS, 0x8 grid. For example, plane 0x13
            // copies text, color and field.
            if ((plane & 0x1) == 0x1)
            {
                this.TextUpdate = new char[this.Length];
                if (isHistory)
                {
                    // Fills the copy row by row from history, then from the start of the live
                    // plane.
                    copyHistoryPlane(eclps, this.TextUpdate, ECLTextPlane, ECLTextPlane_H);
                }
                else
                {
                    System.arraycopy(ECLTextPlane, this.begin, this.TextUpdate, 0, this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Text Plane copied");
                }
            }
            if ((plane & 0x80) == 0x80)
            {
                this.HostUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.HostUpdate, ECLHostPlane, ECLHostPlane_H);
                }
                else
                {
                    System.arraycopy(ECLHostPlane, this.begin, this.HostUpdate, 0, this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Host Plane copied");
                }
            }
            if ((plane & 0x2) == 0x2)
            {
                this.ColorUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.ColorUpdate, ECLColorPlane, ECLColorPlane_H);
                }
                else
                {
                    System.arraycopy(ECLColorPlane, this.begin, this.ColorUpdate, 0, this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Color Plane copied");
                }
            }
            if ((plane & 0x200) == 0x200)
            {
                this.ColorAttributesUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.ColorAttributesUpdate,
                            ECLColorAttributesPlane, ECLColorAttributesPlane_H);
                }
                else
                {
                    System.arraycopy(ECLColorAttributesPlane, this.begin,
                            this.ColorAttributesUpdate, 0, this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Color Attributes Plane copied");
                }
            }
            if ((plane & 0x10) == 0x10)
            {
                this.FieldUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.FieldUpdate, ECLFieldPlane, ECLFieldPlane_H);
                }
                else
                {
                    System.arraycopy(ECLFieldPlane, this.begin, this.FieldUpdate, 0, this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Field Plane copied");
                }
            }
            if ((plane & 0x20) == 0x20)
            {
                this.ExfieldUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.ExfieldUpdate, ECLExfieldPlane, ECLExfieldPlane_H);
                }
                else
                {
                    System.arraycopy(ECLExfieldPlane, this.begin, this.ExfieldUpdate, 0,
                            this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Exfield Plane copied");
                }
            }
            // The DBCS copy is skipped when the live DBCS plane is null; DBCSUpdate then stays
            // null and the loop below never substitutes ideographic spaces.
            if ((plane & 0x4) == 0x4 && ECLDBCSPlane != null)
            {
                this.DBCSUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.DBCSUpdate, ECLDBCSPlane, ECLDBCSPlane_H);
                }
                else
                {
                    System.arraycopy(ECLDBCSPlane, this.begin, this.DBCSUpdate, 0, this.Length);
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("DBCS Plane copied");
                }
            }
            if ((plane & 0x8) == 0x8 && ECLGridPlane != null)
            {
                this.GridUpdate = new char[this.Length];
                if (isHistory)
                {
                    copyHistoryPlane(eclps, this.GridUpdate, ECLGridPlane, ECLGridPlane_H);
                }
                else
                {
                    // the grid plane may be shorter than Length, so copy no more than its length
                    if (this.Length > ECLGridPlane.length)
                    {
                        // Positions past the grid plane's length are left at 0 in GridUpdate.
                        System.arraycopy(ECLGridPlane, this.begin, this.GridUpdate, 0,
                                ECLGridPlane.length);
                    }
                    else
                    {
                        System.arraycopy(ECLGridPlane, this.begin, this.GridUpdate, 0, this.Length);
                    }
                }
                if (DebugFlag.DEBUG && debug)
                {
                    System.out.println("Grid Plane copied");
                }
            }

            // i indexes the copies and j the buffer; the attributes for j are read through
            // getCharFromPlane from the same source the copies came from.
            for (int i = 0, j = this.begin; j <= this.end; j++, i++)
            {

                // This branch differs from the one for session type 3 only in honoring
                // applyNullsOnly, which tests the live text plane even in history mode.
                if (sessiontype != 3)
                {
                    // nulls and non-display positions become blanks; with applyNullsOnly
                    // only positions that are null in the live text plane are touched
                    if (this.TextUpdate != null
                            && (!applyNullsOnly || ECLTextPlane[j] == '\0')
                            && (getCharFromPlane(eclps, ECLTextPlane, ECLTextPlane_H, j,
                                    isHistory) == '\0' || (getCharFromPlane(eclps,
                                    ECLExfieldPlane, ECLExfieldPlane_H, j, isHistory) & 0x8) == 0))
                    {

                        // A position is blanked when its text is NUL or its exfield bit 0x8 is
                        // clear. Text 'A' with exfield 0x08 stays 'A'; with exfield 0x00 it
                        // becomes a blank.
                        this.TextUpdate[i] = ' ';

                        // DBCS positions get an ideographic space instead
                        if (this.DBCSUpdate != null
                                && (getCharFromPlane(eclps, ECLDBCSPlane, ECLDBCSPlane_H, j,
                                        isHistory) & 0x80) == 0x80)
                        {
                            // A DBCS-plane value with bit 0x80 set gives U+3000, the ideographic
                            // space, instead of an ASCII blank.
                            this.TextUpdate[i] = 0x3000;
                        }

                    }

                }
                else
                {
                    // nulls and non-display positions become blanks
                    if (this.TextUpdate != null
                            && (getCharFromPlane(eclps, ECLTextPlane, ECLTextPlane_H, j, isHistory) == 0 || (getCharFromPlane(
                                    eclps, ECLExfieldPlane, ECLExfieldPlane_H, j, isHistory) & 0x8) == 0))
                    {

                        this.TextUpdate[i] = ' ';

                        // DBCS positions get an ideographic space instead
                        if (this.DBCSUpdate != null
                                && (getCharFromPlane(eclps, ECLDBCSPlane, ECLDBCSPlane_H, j,
                                        isHistory) & 0x80) == 0x80)
                        {
                            this.TextUpdate[i] = 0x3000;
                        }
                    }
                }
                // At a field-attribute position (field plane non-zero) the color copy is zeroed
                // and the exfield copy keeps only its low five bits, so 0x3F becomes 0x1F.
                if (getCharFromPlane(eclps, ECLFieldPlane, ECLFieldPlane_H, j, isHistory) != 0)
                {
                    if (this.ColorUpdate != null)
                    {
                        this.ColorUpdate[i] = 0;
                    }
                    if (this.ExfieldUpdate != null)
                    {
                        this.ExfieldUpdate[i] &= 0x1f;
                    }
                }
                // take the text for these positions from the host plane
                if (PkgCapability.hasSupport(18) && this.TextUpdate != null
                        && (getCharFromPlane(eclps, ECLExfieldPlane, ECLExfieldPlane_H, j, isHistory) & 0x7) == 1)
                {
                    // Session types 1 and 4 blank host characters in the ranges 'j' to 'o' and 'y'
                    // to 0x7F, and the character 0x86; any other host character is copied as is.
                    // Type 2 takes the high byte of the host char. Other types leave the text
                    // alone.
                    switch (sessiontype)
                    {
                    case 1:
                    case 4:
                        if ((getCharFromPlane(eclps, ECLHostPlane, ECLHostPlane_H, j, isHistory) >= 'j' && getCharFromPlane(
                                eclps, ECLHostPlane, ECLHostPlane_H, j, isHistory) <= 'o')
                                || (getCharFromPlane(eclps, ECLHostPlane, ECLHostPlane_H, j,
                                        isHistory) >= 'y' && getCharFromPlane(eclps,
                                        ECLHostPlane, ECLHostPlane_H, j, isHistory) <= '\177')
                                || getCharFromPlane(eclps, ECLHostPlane, ECLHostPlane_H, j,
                                        isHistory) == '\206')
                        {
                            this.TextUpdate[i] = ' ';
                        }
                        else
                        {
                            this.TextUpdate[i] = getCharFromPlane(eclps, ECLHostPlane,
                                    ECLHostPlane_H, j, isHistory);
                        }
                        break;
                    case 2:
                        this.TextUpdate[i] = (char) (getCharFromPlane(eclps, ECLHostPlane,
                                ECLHostPlane_H, j, isHistory) >> 8);
                        break;
                    default:
                        break;
                    }
                }
            }

            // Must run after the loop: it sets color 2 where the loop may have zeroed the color at
            // a field position.
            fixLeadingColorAttributes(eclps);

            if (clearUpdate)
            {
                for (int j = this.begin; j <= this.end; j++)
                {
                    // Clears only bit 0 of each update-plane value in the range and keeps the
                    // rest, so 0x0003 becomes 0x0002.
                    ECLUpdatePlane[j] &= 0xfffe;
                }
            }
            if (DebugFlag.DEBUG && debug)
            {
                System.out.println("buffer3: ECLPSUpdate begin: " + this.begin + " end: " + this.end
                        + " length: " + this.Length);
            }
        } // length was greater than zero

        if (DebugFlag.DEBUG && debug)
        {
            System.out.println("ECLPSUpdate ZERO Length");
        }
        if (DebugFlag.DEBUG && debug)
        {
            System.out.println("ECLPSUpdate Constructor exited");
        }
    }

    /**
     * Returns the update Text Plane components
     */
    public char[] GetText()
    {
        return this.TextUpdate;
    }

    /**
     * Returns the update Host Plane components
     */
    public char[] GetHost()
    {
        return this.HostUpdate;
    }

    /**
     * Returns the number of screen columns present when the update occurred
     */
    public int getScreenCols()
    {
        return this.screenCols;
    }

    /**
     * Returns the number of screen rows present when the update occurred
     */
    public int getScreenRows()
    {
        return this.screenRows;
    }

    /**
     * Returns the update Color Plane components
     */
    public char[] GetColor()
    {
        return this.ColorUpdate;
    }

    /**
     * Returns the update Color Attribute Plane components
     */
    public char[] GetColorAttributes()
    {
        return this.ColorAttributesUpdate;
    }

    /**
     * Returns the update Field Plane components
     */
    public char[] GetField()
    {
        return this.FieldUpdate;
    }

    /**
     * Returns the update Exfield Plane components
     */
    public char[] GetExfield()
    {
        return this.ExfieldUpdate;
    }

    /**
     * Returns the update DBCS Plane components
     */
    public char[] GetDBCS()
    {
        return this.DBCSUpdate;
    }

    /**
     * Returns the update Grid Plane components
     */
    public char[] GetGrid()
    {
        return this.GridUpdate;
    }

    /**
     * Same value as getUpdatedLength: the count of positions, or zero or less when nothing was
     * copied.
     */
    public int GetLength()
    {
        return this.Length;
    }

    /**
     * Returns the start of the update region (1-based)
     */
    public int GetStart()
    {
        return this.begin + 1;
    }

    /**
     * Returns the end of the update region (1-based)
     */
    public int GetEnd()
    {
        return this.end + 1;
    }

    /**
     * Cursor position captured when init ran, not the current one.
     */
    public int GetCursorRow()
    {
        return this.cursorRow;
    }

    public int GetCursorCol()
    {
        return this.cursorColumn;
    }

    public int[] getThai()
    {
        return this.ThaiUpdate;
    }

    public int[] getVietnam()
    {
        return this.VietnamUpdate;
    }

    public int[] getLao()
    {
        return this.LaoUpdate;
    }

    public int[] getHindi()
    {
        return this.HindiUpdate;
    }

    public int getUpdatedLength()
    {
        return this.Length;
    }

    // Rows of the update that lie in the scrolled-back region come from the history plane,
    // row by row; whatever remains is taken from the start of the live plane.
    protected void copyHistoryPlane(ECLPS eclPS, char[] destArray, char[] livePlane,
            char[] historyPlane)
    {
        // The view position is negative when scrolled back, so this gives the count of rows
        // scrolled back.
        int scrollBackRows = (eclPS.getHistoryViewPos() * -1);
        int ncols = eclPS.getColumns();
        // The +1-1 cancels, leaving the scrolled-back rows minus begin's row. Scrolled back 3 rows
        // with 80 columns and begin 0, this gives 3 history rows.
        int historyRows = scrollBackRows - (this.begin / ncols + 1 - 1);
        int destArrayPos = 0;
        int logicalPos = this.begin;
        int remaining = Length;

        if (historyRows > 0)
        {
            for (int i = 0; i < historyRows; i++)
            {
                int histArrayPos = eclPS.getHistoryPosFromLogicalPos(logicalPos);
                // characters left on the current row
                int chunk = ncols - (logicalPos - ncols * (logicalPos / ncols));
                if (chunk > remaining)
                {
                    chunk = remaining;
                }
                System.arraycopy(historyPlane, histArrayPos, destArray, destArrayPos, chunk);
                logicalPos += chunk;
                destArrayPos += chunk;
                remaining -= chunk;
            }
        }
        if (remaining > 0)
        {
            // The live part always starts at live position 0, because the rows shown below the
            // history rows are the top of the live screen. For a 1920 buffer scrolled back 3 rows
            // of 80, 240 characters come from history and 1680 from live positions 0 to 1679.
            System.arraycopy(livePlane, 0, destArray, destArrayPos, remaining);
        }
    }

    // fetch could be a history buffer value or a live buffer value
    protected char getCharFromPlane(ECLPS eclPS, char[] livePlane, char[] historyPlane, int index,
            boolean isHistory)
    {
        char retVal = 0;

        if (isHistory)
        {
            // The mapped position is an index into the history plane when it is zero or more, and
            // an encoded live index when it is negative.
            int histPosFromIndex = eclPS.getHistoryPosFromLogicalPos(index);
            // Negative positions decode as -(p + 1): -1 is live position 0 and -241 is live
            // position 240.
            if (histPosFromIndex >= 0)
            {
                retVal = historyPlane[histPosFromIndex];
            }
            else
            {
                // a negative position encodes an offset into the main buffer
                retVal = livePlane[((histPosFromIndex + 1) * -1)];
            }
        }
        else
        {
            // Not in history: the index is a live buffer position and is read directly.
            retVal = livePlane[index];
        }
        return retVal;
    }

    /**
     * Fix leading color attrs.
     */
    private void fixLeadingColorAttributes(ECLPS ps)
    {

        try
        {
            // Runs only in the ACS package and for a 5250 presentation space; otherwise the copies
            // are left unchanged.
            if ((BaseEnvironment.isAcsPackage()) && (ps instanceof PS5250))
            {
                PS5250 ps5250 = (PS5250) ps;

                // A field attribute position whose color attribute repeats on the
                // following non-field position gets its color attribute cleared.

                char[] fieldPlane = this.FieldUpdate;
                int index = 0;

                // Without a field copy, the live field plane is read with offset begin so that i +
                // index still lines up with buffer positions.
                if (this.FieldUpdate == null)
                {
                    fieldPlane = ps5250.FieldPlane;
                    index = this.begin;
                }

                for (int i = 0; i < this.Length; i++)
                {
                    // The i + 1 bound keeps the look-ahead at i + 1 inside the copies.
                    if (fieldPlane[i + index] != 0 && this.ColorAttributesUpdate[i] != 0
                            && (i + 1) < this.Length)
                    {
                        if (this.ColorAttributesUpdate[i] == this.ColorAttributesUpdate[i + 1])
                        {
                            if (fieldPlane[i + index + 1] == 0)
                            {
                                // Example: field[5] is non-zero, attr[5] = attr[6] = 0x20 and
                                // field[6] is 0, so attr[5] becomes 0 and color[5] becomes 2. The
                                // increment then skips position 6, which keeps its attribute.
                                this.ColorAttributesUpdate[i] = 0;
                                if (this.ColorUpdate != null)
                                {
                                    this.ColorUpdate[i] = '\2';
                                }
                                i++;
                            }
                        }
                    }
                }
            }
        }
        catch (java.lang.Throwable t)
        {
            // Any throwable, such as from a color-attributes copy that was never requested and is
            // null, is logged as a warning; changes already made stay in place.
            LogUtility.logWarning(t);
        }
    }




}
