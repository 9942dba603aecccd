package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Properties;
import java.util.Vector;

/**
 * The ScreenText bean.<BR>
 */
public class ScreenText
        extends HCanvas
        implements ECLConstants, HODConstants, MouseListener, MouseMotionListener {

    static Blink fieldBlinker;

    static {

        fieldBlinker = null;

        // If Blink cannot be built the error is dropped, so fieldBlinker stays null and every user
        // must check it.
        try {
            fieldBlinker = new Blink();
        } catch (Exception e) {
        }

    }

    protected static final char[] BLANKTEXT = new char[1024];

    static {
        Tools.fill(BLANKTEXT, ' ');
    }

    protected Graphics offscreen;

    public ECLPS ps;

    protected Screen screen;

    protected int cursorRow, cursorCol;

    protected int sx, sy;

    protected int i;

    /**
     * Reverse position.
     * @param pos The position.
     * @return the reverse position
     */
    public int reversePosition(int pos) {
        try {
            // This mirrors a position within its row. With 80 columns, ConvertPosToCol 5 and
            // ConvertPosToRow 3 give col 6 and row 2. The result is 74 + 2 * 80 = 234. On ECLErr,
            // pos is returned unchanged.
            int col = ps.ConvertPosToCol(pos) + 1;
            int row = ps.ConvertPosToRow(pos) - 1;

            int tmp = ps.GetCols() - col;

            if (tmp < 0) {
                tmp = 79;
                row++;
            }

            pos = (int) (tmp + (row * ps.GetCols()));
        } catch (ECLErr e) {
        }
        ; //end catch

        return pos;
    }

    /**
     * Reverse Lines.
     * @param text input text
     * @param rows number of rows
     * @param cols number of columns
     * @return the reverse lines
     */
    public static char[] reverseLines(char[] text, int rows, int cols) {
        // Each row of cols cells is reversed in place, and the same array is returned. text needs
        // at least rows * cols entries. On an exception, rows already swapped stay swapped.
        try {
            char tmp; //temp for swap

            //The last offset within that row
            int nextRow = 0; //offset to next row
            int endOfRow;

            //Step through the rows of the screen
            for (int y = 0; y < rows; y++) {
                //Calculate the last offset within the row
                endOfRow = nextRow + cols - 1;

                //Step through 1/2 of each row swapping front with back
                //Reverse
                for (int x = 0; x < cols / 2; x++) //only go half way through each row
                {  //swapping from front to back

                    // Only cols / 2 swaps are made, so an odd middle cell stays put. With cols 5,
                    // cells 0<->4 and 1<->3 swap and cell 2 is untouched.
                    tmp = text[(nextRow + x)];
                    text[(nextRow + x)] = text[(endOfRow - x)];
                    text[(endOfRow - x)] = tmp;
                }
                nextRow += cols;
            }
        } catch (Exception e) {
        }

        return (text);
    }

    /**
     * Reverse lines.
     * @param text the text
     * @param rows number of rows
     * @param cols number of colunms
     * @return the reverse lines
     */
    public static int[] reverseLines(int[] text, int rows, int cols) {
        // This is the same row reversal as the char version, applied to int planes.
        try {
            int tmp; //temp for swap

            //The last offset within that row
            int nextRow = 0; //offset to next row
            int endOfRow;

            //Step through the rows of the screen
            for (int y = 0; y < rows; y++) {
                //Calculate the last offset within the row
                endOfRow = nextRow + cols - 1;

                //Step through 1/2 of each row swapping front with back
                //Reverse
                for (int x = 0; x < cols / 2; x++) //only go half way through each row
                {  //swapping from front to back

                    tmp = text[(nextRow + x)];
                    text[(nextRow + x)] = text[(endOfRow - x)];
                    text[(endOfRow - x)] = tmp;
                }
                nextRow += cols;
            }
        } catch (Exception e) {
        }

        return (text);
    }

    /**
     * hotspots Play Macro
     * @param h macro hotspot handler
     * @throws Exception exception thrown
     */
    public void hotspotsPlayMacro(String h) throws Exception {
        // Macro names are matched case-insensitively here, but only in the ACS package on Windows.
        // Elsewhere h goes to playMacro unchanged. Every listed entry must have a "macroName"
        // containing ".mac", or getProperty or substring throws out of this method.
        if (BaseEnvironment.isAcsPackage() && Environment.isWindows() && h != null
                && localIO != null && localIO.listMacros() != null) {
            String macroFile = "";
            String macroName = "";
            for (int i = 0; i < localIO.listMacros().size(); i++) {
                macroFile = ((Properties) (localIO.listMacros().elementAt(i))).getProperty("macroName").toString();

                /* Remove the .mac that is in the filename */
                macroName = macroFile.substring(0, macroFile.indexOf(".mac"));

                // If several entries match ignoring case, the last one whose exact spelling
                // differs wins. h is replaced, and later entries are compared against the new
                // value.
                if (h.equalsIgnoreCase(macroName)) {
                    if (!h.equals(macroName)) {
                        LogUtility.logInfo("Windows only: changed window hotspot of >" + h
                                + "< to the macro name of >" + macroName + "<");
                        h = macroName;
                    }
                }
            }
        }
        // playMacro is reached in every case, including a null h or a name that matched no macro.
        mm.playMacro(h, "");
    }

    protected MacroIOProvider localIO;

    protected MacroIntf mm;

    /**
     * Set Rule Line Style
     * @param state On or Off
     * @param followCursor Follow cursor
     * @param position ruler line position
     * @param horizontalState horizontal line
     * @param verticalState vertical line
     * @return rule line style
     */
    public Point setRuleLineStyle(boolean state,
                                  boolean followCursor,
                                  Point position,
                                  boolean horizontalState,
                                  boolean verticalState) {
        boolean unsetFollow = false;
        if (showHorizontalRuleLine != horizontalState || showVerticalRuleLine != verticalState) {
            unsetFollow = true;
        }
        // Follow mode is encoded as noMoveRuleLineColumn == -1. A mismatch with the requested
        // followCursor counts as a style change.
        if ((followCursor && noMoveRuleLineColumn != -1) || (!followCursor && noMoveRuleLineColumn == -1)) {
            unsetFollow = true;
        }

        // Switching on or off applies the new settings before setRule, so the rule is drawn with
        // them.
        if (ruleOn != state) {
            showHorizontalRuleLine = horizontalState;
            showVerticalRuleLine = verticalState;
            position = setFollowCursor(followCursor, position);
            setRule(state);
        } else if (ruleOn && unsetFollow) {
            // Already on with changed settings: the rule is toggled off, updated, then toggled on.
            // The settings must change between the two toggles to be redrawn.
            toggleRule();
            showHorizontalRuleLine = horizontalState;
            showVerticalRuleLine = verticalState;
            position = setFollowCursor(followCursor, position);
            toggleRule();
        }

        return position;
    }

    private int noMoveRuleLineRow = -1;

    private int noMoveRuleLineColumn = -1;

    private Point setFollowCursor(boolean followCursor, Point position) {
        // A position of (0,0) means "pin at the current cursor". A non-null position is required
        // when not following.
        if (!followCursor) {
            if (position.x == 0 && position.y == 0) {
                noMoveRuleLineColumn = cursorCol;
                noMoveRuleLineRow = cursorRow;
                position = new Point(cursorCol, cursorRow);
            } else {
                noMoveRuleLineColumn = position.x;
                noMoveRuleLineRow = position.y;

            }

        } else {
            // -1 in both fields is the follow-the-cursor sentinel. The (0,0) returned matches what
            // the pinning branch reads as "use cursor".
            noMoveRuleLineColumn = -1;
            noMoveRuleLineRow = -1;
            position = new Point(0, 0);
        }
        return position;
    }

    /**
     * Set Column Separator Style
     * @param isOn rule line
     * @param isDot dotted rule line
     */
    public void setColumnSeparatorStyle(boolean isOn, boolean isDot) {
        isColumnSeparatorOn = isOn;
        isColumnSeparatorDot = isDot;
        // A refresh follows so the new separator style shows at once.
        refreshScreen();
    }

    protected boolean isColumnSeparatorOn = true;

    protected boolean isColumnSeparatorDot = true;

    /**
     * set PointerType
     * @param isCrosshair cross hair pointer
     */
    public void setPointerType(boolean isCrosshair) {
        crosshair = isCrosshair;
    }

    /**
     * Find closest "corner" of the box to the workspace and make
     * original start drag from there.
     */
    private void adjustOriginalStartDrag() {

        /*
          - Find the side (top - true/false bottom) nearest the original drag point
          - Find the side (left - true/false right) nearest the original drag point
          Determine the "corner" we are sitting over from the above inquiries, and
                    assign that corner to the originalStartDrag.
                     */

        int dist1 = Math.abs((lastDragAdjustBounds.x + lastDragAdjustBounds.width)
                - originalStartDrag.x);
        int dist2 = Math.abs(lastDragAdjustBounds.x - originalStartDrag.x);
        // A tie counts as the left side, and at 302 as the top side.
        boolean startDragOnTheLeftOfTheBox = dist2 <= dist1 ? true : false;
        dist1 = Math.abs((lastDragAdjustBounds.y + lastDragAdjustBounds.height)
                - originalStartDrag.y);
        dist2 = Math.abs(lastDragAdjustBounds.y - originalStartDrag.y);
        boolean startDragOnTheTopOfBox = dist2 <= dist1 ? true : false;

        // The lastBounds is what has been adjusted from the original box size.  Determine the amount
        // adjusted (if necessary) from original box size and adjust the originalStratDrag to the
        // appropriate "corner"
        // of the box.

        if (lastBounds.x != 0 && lastBounds.y != 0) {
            // The drag origin is shifted by how far the box start moved since the last adjustment.
            originalStartDrag.x += startBoxX - lastBounds.x;
            originalStartDrag.y += startBoxY - lastBounds.y;

            if (lastBounds.y == (startBoxY + boxHeight)) {
                if (!startDragOnTheTopOfBox) {
                    // Dragging to the top of the box. Reset the drage point to the closest
                    // point on the last top line
                    originalStartDrag.y = startBoxY + sy / 2;
                }
            } else if (startBoxY == lastBounds.y + lastBounds.height) {
                if (startDragOnTheTopOfBox) {
                    // Dragging to the bottom of the box
                    originalStartDrag.y = startBoxY + boxHeight - sy / 2;
                }
            }
            if (lastBounds.x == (startBoxX + boxWidth)) {
                if (!startDragOnTheLeftOfTheBox) {
                    // we are dragging to the left of the box. Reset the drage point to the
                    // closest point on the last left side
                    originalStartDrag.x = startBoxX + sx / 2;
                }
            } else if (startBoxX == lastBounds.x + lastBounds.width) {
                if (startDragOnTheLeftOfTheBox) {
                    // we are dragging to the right of the right side.
                    originalStartDrag.x = startBoxX + boxWidth - sx / 2;
                }

            }
        }
    }

    protected int startBoxX = -1;

    protected int startBoxY = -1;

    protected int boxWidth;

    protected int boxHeight;

    // Rule line variables
    protected boolean ruleOn = false;

    protected boolean crosshair = false;

    protected int[] isAdvHotspot;

    private boolean showHorizontalRuleLine = true;

    private boolean showVerticalRuleLine = true;

    /**
     * Get Continuous Field URL
     * @param offset the offset
     * @return Continuous Field URL
     */
    public String getContinuousFieldURL(int offset) {
        String url = "";
        int startOffset = 0;
        int valueStart = 0;
        int valueLength = 0;
        try {
            // Only cells marked 1 in isAdvHotspot start a URL lookup. Any other value, and any
            // error, returns the empty string; errors are logged.
            if (isAdvHotspot[offset] == 1) {

                Vector fieldsOffsets = ps.getContinuousFieldOffsets(offset, true);

                if (fieldsOffsets != null) {
                    // The last field is the default when offset lies strictly inside no field.
                    // Offsets equal to a field's start or end also fall back to it.
                    int fieldIndex = fieldsOffsets.size() - 1;
                    for (int i = 0; i < fieldsOffsets.size(); i++) {
                        int[] info = (int[]) fieldsOffsets.elementAt(i);
                        if ((offset < info[1]) && (offset > info[0])) {
                            fieldIndex = i;
                            break;
                        }
                    }

                    boolean keepGoing = true;
                    startOffset = offset;
                    // This walks backwards across fields while cells stay marked 1, so a URL
                    // wrapped over several continuous fields is found from its first cell.
                    for (int i = fieldIndex; i >= 0 && keepGoing; i--) {
                        int[] info = (int[]) fieldsOffsets.elementAt(i);

                        // In the field holding offset, the scan starts at offset itself. Earlier
                        // fields are scanned from their end offset.
                        for (int j = (i == fieldIndex ? offset : info[1]);
                             j >= info[0]; j--) {
                            if (isAdvHotspot[j] != 1) {
                                keepGoing = false;
                                break;
                            } else {
                                fieldIndex = i;
                                startOffset = j;
                            }
                        }
                    }
                    // This turns startOffset into an index into the joined field text. Fields
                    // [10,19] and [30,39] with start 32 give 2 + (19 - 10 + 1) = 12.
                    valueStart = startOffset -
                            ((int[]) fieldsOffsets.elementAt(fieldIndex))[0];
                    if (valueStart < 0) {
                        valueStart = 0;
                        fieldIndex = 0;
                    }
                    for (int k = fieldIndex - 1; k >= 0; k--) {
                        int[] data = (int[]) fieldsOffsets.elementAt(k);
                        valueStart += data[1] - data[0] + 1;
                    }
                    String value = ps.getContinuousFieldUnicode(offset, true);
                    // Despite its name, valueLength is the end index. The URL stops at the first
                    // space after valueStart, or runs to the end of the text.
                    valueLength = value.indexOf(' ', valueStart);
                    if (valueLength == -1) {
                        url = value.substring(valueStart);
                    } else {
                        System.out.println("valueStart=" + valueStart + ", valueEnd=" +
                                valueLength + ", value.length()=" + value.length());
                        url = value.substring(valueStart, valueLength);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
        return (url);
    }

    public String getIMEText() {
        return null;
    }

    private static final String[] baseHotspots = {"https://", "http://", "www.",
            "w3.", "mailto:", "file://", "ftp://",
            "gopher://",};

    /**
     * Adjust the drag bounds for protected Unicode fields (Advanced 5250).
     * If it is necessary to shrink the drag bounds to remove part of a
     * protected Unicode field, this method will do so and return true.
     *
     * @return True if the drag bounds had to shink, otherwise false
     */
    private boolean adjustDragBoundsForProtectedUnicodeField() {
        try {
            boolean full = false;
            // bounds is the same object as lastDragAdjustBounds, so every change below alters the
            // stored drag box in place.
            Rectangle bounds = lastDragAdjustBounds;
            // This applies only to a one-row box (height == sy) on a 5250 screen in the ACS
            // package, with both ends in Unicode fields whose length is enforced.
            if (BaseEnvironment.isAcsPackage() && (ps instanceof PS5250) && (bounds != null) && (bounds.height == sy)) {
                Point p = getRowCol(bounds.x, bounds.y);
                int pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                if (ps.isUnicodeFieldLengthEnforced(pos)) {
                    p = getRowCol(bounds.x + bounds.width - 1, bounds.y);
                    pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                    if (ps.isUnicodeFieldLengthEnforced(pos)) {
                        full = true;
                    }
                }
            }
            if (full) {
                boolean shrunk = false;
                Point p = getRowCol(bounds.x, bounds.y);
                int pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                if (ps.DBCSPlane[pos] == '\u0080') {
                    shrunk = true;
                    bounds.x -= sx;
                    bounds.width += sx;
                }
                p = getRowCol(bounds.x + bounds.width - 1, bounds.y);
                pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                if (ps.DBCSPlane[pos] == '\u00c0') {
                    shrunk = true;
                    if (markBoxDirection == 2) {
                        bounds.width -= sx;
                    } else {
                        bounds.width += sx;
                    }
                }
                Field5250 field = ((PS5250) ps).getFieldFormatTable().getField(pos);
                if (field != null) {
                    p = getRowCol(bounds.x, bounds.y);
                    if ((ps.ConvertRowColToPos(p.y, p.x - 1) <= field.getEndPos())) {
                        p = getRowCol(bounds.x + bounds.width - 1, bounds.y);
                        pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                        if (field.getEndPos() < pos) {
                            shrunk = true;
                            // This trims every cell past the field end. With end position 100 and
                            // the last cell at 103, amount is 3 and the width drops by 3 * sx.
                            int amount = pos - field.getEndPos();
                            bounds.width -= (sx * amount);
                            LogUtility.logFinest("Shrinking drag box to remove protected Unicode area");
                        }
                    }
                }
                // markBoxDirection is reset on every path, including after an exception, so a
                // direction set for one drag never carries into the next call.
                markBoxDirection = -1;
                return (shrunk);
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
        markBoxDirection = -1;
        return (false);
    }

    /**
     * Check if Text AntiAliasing is active
     * @return is Text Antialiasing
     */
    public boolean isTextAntiAliasingOn() {
        boolean isOn = false;
        if (offscreen != null) {
            // The cast assumes the offscreen graphics is a Graphics2D. With no offscreen,
            // antialiasing is reported off.
            Graphics2D g2d = (Graphics2D) offscreen;
            Object hint = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
            /* Bidi : NPE */
            if (hint != null) {
                isOn = hint.equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
        }
        return (isOn);
    }

    public static final Color customBlue = new Color(120, 144, 240);

    protected boolean initAlwaysShowNonComposedCursor() {
        boolean init = true;
        // An absent property means true. Any value other than "true", ignoring case, gives false.
        String alwaysShowNonCompCsr = screen.getProperty("showNonComposedCursor");
        if (alwaysShowNonCompCsr != null) {
            init = Boolean.parseBoolean(alwaysShowNonCompCsr);
        }
        return init;
    }

    public static final int[] RasterfontWidthsNew = new int[]{4, 1, 4, 2, 5, //Type, size

            3, 5, 4, 5, 5, 6, 6, 6, 7, 6, //Type, size

            8, 7, 9, 7, 10, 7, 11, 7, 12, 7, //Type, size

            13, 7, 14, 8, 15, 8, 16, 8, 17, 8, //Type, size

            18, 8, 19, 8, 20, 9, 21, 9, 22, 9, //Type, size

            23, 9, 24, 9, 25, 10, 26, 10, 27, 10, //Type, size

            28, 10, 29, 11, 30, 11, 31, 11, 32, 11, //Type, size

            33, 11, 34, 11, 35, 12, 36, 12, 37, 12, //Type, size

            38, 12, 39, 12, 40, 12, 41, 13, 42, 13, //Type, size

            43, 13, 44, 13, 45, 13, 46}; //Type, size   //NOPMD

    /**
     * Raster font heights for the new families
     */
    //Use RasterfontHeight same as above
    public static final int[] RasterfontHeightsNew = new int[]{6, 1, 8, 2, 7, 3,

            9, 4, 14, 5, 8, 6, 10, 7, 12, 8, 8, 9, 10, 10,

            12, 11, 14, 12, 20, 13, 24, 14, 8, 15, 10, 16, 12, 17,

            14, 18, 16, 19, 18, 20, 10, 21, 12, 22, 14, 23, 16, 24, 31,
            25,

            12, 26, 14, 27, 16, 28, 18, 29, 12, 30, 14, 31, 16, 32, 18, 33, 20, 34,

            24, 35, 14, 36, 16, 37, 18, 38, 20, 39, 24, 40, 26, 41, 14, 42, 18, 43, 22, 44,

            26, 45, 29, 46}; //NOPMD

    public static final int[] RasterfontWidthsOld = new int[]{4, 1, 4, 2, 5, //Type, size

            3, 5, 4, 5, 5, 6, 6, 6, 7, 6, //Type, size

            8, 7, 9, 7, 10, 7, 11, 7, 12, 7, //Type, size

            13, 8, 14, 8, 15, 8, 16, 8, 17, 8, 18, 8, 19, 9, 20, //Type, size

            9, 21, 9, 22, 9, 23, 10, 24, 10, 25, //Type, size

            10, 26, 10, 27, 11, 28, 11, 29, 11, 30, //Type, size

            11, 31, 11, 32, 11, 33, 12, 34, 12, 35, //Type, size

            12, 36, 12, 37, 12, 38, 12, 39, 13, 40, //Type, size

            13, 41, 13, 42, 13, 43, 13, 44}; //Type, size
    //NOPMD
    public static final int[] RasterfontHeightsOld = new int[]{6, 1, 8, 2, 7, 3,

            9, 4, 14, 5, 8, 6, 10, 7, 12, 8, 8, 9, 10, 10,

            12, 11, 14, 12, 24, 13, 8, 14, 10, 15, 12, 16,

            14, 17, 16, 18, 18, 19, 10, 20, 12, 21, 14, 22, 16, 23,

            12, 24, 14, 25, 16, 26, 18, 27, 12, 28, 14, 29, 16, 30,

            18, 31, 20, 32, 24, 33, 14, 34, 16, 35, 18, 36,

            20, 37, 24, 38, 26, 39, 14, 40, 18, 41, 22, 42, 26, 43,

            29, 44}; //NOPMD

    public static final int[] RasterfontWidthsLao = new int[]{7, 1, 7, 2, 7, 3, 7, 4, 7,
            5,                          //Type, size
            8, 6, 8, 7, 8, 8, 8, 9, 8, 10, 8, 11,      //Type, size
            9, 12, 9, 13, 9, 14, 9, 15,
            10, 16, 10, 17, 10, 18, 10, 19,     //Type, size
            11, 20, 11, 21, 11, 22, 11, 23,
            11, 24, 11, 25, 12, 26, 12, 27,
            12, 28, 12, 29, 12, 30, 12, 31,
            13, 32, 13, 33, 13, 34, 13, 35,
            13, 36}; //Type, size, last size 36 //NOPMD


    //Use RasterfontHeight same as above
    public static final int[] RasterfontHeightsLao = new int[]{8, 1, 10, 2, 12, 3,
            14, 4, 24, 5,
            8, 6, 10, 7, 12, 8,
            14, 9, 16, 10,
            18, 11, 10, 12,
            12, 13, 14, 14,
            16, 15, 12, 16,
            14, 17, 16, 18,
            18, 19, 12, 20,
            14, 21, 16, 22,
            18, 23, 20, 24,
            24, 25, 14, 26,
            16, 27, 18, 28,
            20, 29, 24, 30,
            26, 31, 14, 32, 18,
            33, 22, 34, 26,
            35, 29, 36}; //NOPMD

    private static char[] ZEROPLANE = new char[32768];

    private static int[] ZEROINTPLANE = new int[32768];

    protected static boolean useUserDefinedCursor = false;

    /**
     * Set focus flag
     * @param flag boolean
     * */
    public void setFocus(boolean flag) {
        inFocus = flag;
    }

    private int markBoxDirection = -1; // default for unknown

    private boolean inFocus = true;

    private Point originalStartDrag = new Point();

    private Rectangle lastDragAdjustBounds = new Rectangle();

    private Rectangle lastBounds = new Rectangle();

    private static String[] searchStrings = null;

    static {
        try {
            // searchStrings is its own copy, so changes to it leave baseHotspots intact.
            searchStrings = new String[baseHotspots.length];
            System.arraycopy(baseHotspots, 0, searchStrings, 0, baseHotspots.length);
        } catch (Throwable t) {
            searchStrings = new String[baseHotspots.length];
            System.arraycopy(baseHotspots, 0, searchStrings, 0, baseHotspots.length);
        }
    }

    private static String[] fontSizes_037 = null;

    static {
        fontSizes_037 = new String[]{"8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28",
                "30", "32", "34", "36", "38", "40",
                "42", "44", "46", "48", "50", "54",
                "56", "58"};
    }
}
