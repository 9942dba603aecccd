package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Keyboard editing of the 3270 presentation space: character entry, the navigation keys,
 * selector-pen designator keys and the graphics cursor. Cursor moves made through
 * setCursorPosition are dropped while the keyboard is locked.
 */
public class PS3270 extends ECLPS
{

    private static final short CharKeyStrokes[] = { 0x0d, 0x04, 0x07, 0x06, 0x05, 0x08, 0x0a, 0x09 };

    private ScreenHistory elementAt = null;

    /**
     * When true, the next sendAid skips one screen-history collection. sendAid clears it on every
     * call.
     */
    private boolean endOfRecord = false;

    protected boolean fieldAttributePresent;

    private boolean GetOIA;

    private boolean DBCSCharKeyStrokes;

    private boolean IsDBCSChar;

    private boolean DeleteChar;

    private boolean IsDBCSEBCDICChar = false;

    private char IsDisplay;

    private boolean abs = false;

    private boolean append = false;

    private char IsProtected[];

    private boolean charAt;

    ECLPSGraphicsServices psg;

    Class psgClass;

    private boolean clearDoNotEnter = false;

    private boolean clearScreen = false;

    /**
     * Picks the cursor shape and visibility in processGrCursor: 1 or 2 select shape 2, any other
     * value selects shape 1.
     */
    private int createEnvironment = 0;

    public boolean entryAssist_DOCmode;

    public boolean entryAssist_wordWrap;

    public boolean entryAssist_bellEnabled;

    public int entryAssist_startColumn;

    public int entryAssist_endColumn;

    /**
     * Holds Integer column numbers, 1-based like the column in processDocTab. Any other element
     * type fails with ClassCastException in getNextTabStop.
     */
    public Vector tabstop = new Vector<>();

    public boolean entryAssist_generatedNewLine;

    public int entryAssist_generatedNewLineNewCursorLocation;

    public boolean entryAssist_generatedDBCSSOSI;

    public char currInputChar;

    protected boolean eraseWriteCommandReceived = false;

    @Override
    public void setScreenHistory(ScreenHistory in)
    {
        elementAt = in;
    }

    void sendAid(short charCode, int CursorPos)
    {
        try
        {
            // Screen history is collected before the AID leaves. A failure here is only printed,
            // so the AID is still sent.
            if (elementAt != null && endOfRecord == false)
                elementAt.runScreenCollection();
            endOfRecord = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        DS3270 ads3270 = (DS3270) this.aDS;

        boolean bSupplementary = IsDBCSChar(charCode);

        if (isInsertOffOnAIDKEY())
        {
            insertMode = false;
            session.GetOIA().setMode(18, insertMode);
        }

        // The mouse AID carries graphics data, so it is used only for a non-DBCS code while a
        // graphics cursor is active or clearScreen has been latched by processGrCursor. If the
        // reflective call throws, nothing is sent for this key.
        if (charAt && (null != psg) && (bSupplementary == false) && (bGraphicsCursor || clearScreen))
        {
            try
            {
                Class[] BTypes = new Class[]
                { short.class };
                Method m = psgClass.getMethod("getInboundData", BTypes);
                Object[] ArgObject = new Object[]
                { new Short((short) charCode) };
                char[] psgArray = (char[]) (char[]) m.invoke(psg, ArgObject);
                ads3270.sendMouseAid(charCode, psgArray, CursorPos);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
            ads3270.sendAid(charCode, CursorPos);
    }

    /**
     * Processes the key strokes for a character.
     */
    protected boolean CharKeyStrokes(int charCode)
    {
        boolean success = true;

        if (insertMode)
        {
            boolean result = inputCharInsert((char) charCode, cursorSBA);
            if (result)
            {
                // Code 28 leaves the cursor in place. Every other accepted code advances it.
                if (charCode != 28)
                    setCursorPosition(moveCursorDecision(cursorSBA));
            }
            else
            {
                errorBeep();
                ringBell(true);
                // Once locked, the overridden setCursorPosition ignores further moves until
                // something clears the lock.
                locked = true;

                success = false;
            }
        }
        else
        {
            boolean result = clearScreen((char) charCode, cursorSBA);
            if (result)
            {
                if (charCode != 28)
                    setCursorPosition(moveCursorDecision(cursorSBA));
            }
            else
            {
                errorBeep();
                ringBell(true);
                locked = true;

                success = false;
            }
        }

        return success;
    }

    /**
     * Processes the key strokes for a DBCS character.
     */
    protected boolean DBCSCharKeyStrokes(int charCode)
    {
        boolean success = true;

        // The upper 16 bits carry a separate value kept in IsDisplay. For example, 0x00410042
        // stores 0x0041 there and enters 0x0042. IsDBCSEBCDICChar is set here and never cleared in
        // this method.
        if ((charCode >> 16) != 0)
        {
            IsDisplay = (char) ((charCode >> 16) & 0xffff);
            charCode &= 0xffff;
            IsDBCSEBCDICChar = true;
        }

        if (codepage.IsJapan())
        {
            // On Japanese code pages 0x5C is entered as 0xA5.
            if (charCode == 0x5c)
            {
                charCode = 0xA5;
            }
        }

        if (insertMode)
        {
            if (DBCSsession && entryAssist_DOCmode)
            {
                // DOC-mode rejections only beep and do not lock the keyboard, unlike
                // CharKeyStrokes.
                if (eraseWriteCommandReceived(cursorSBA) || equalsIgnoreCase(cursorSBA))
                {
                    errorBeep();

                    return false;
                }
                else if ((cursorSBA == entryAssist_wordWrap(cursorSBA)) && IsSIChar(cursorSBA) && !CodePage.IsDBCSChar(currInputChar, codePageString))
                {
                    errorBeep();

                    return false;
                }
            }

            // check up to the 3rd position from the cursor.
            if (CodePage.IsDBCSChar((char) charCode, codePageString))
            {
                if (IsSIChar(cursorSBA) && IsFA(cursorSBA + 1))
                {
                    cursorSBA = moveCursorDecision(cursorSBA);
                }
                else
                {
                    // Probing from +3 downward means the farthest attribute within reach decides
                    // the padding. An attribute only at +2 inserts two blanks and moves the cursor
                    // twice, so the double-width character is not split by the field end.
                    for (int i = 3; i > 0; i--)
                    {
                        if (IsFA(cursorSBA + i))
                        {
                            for (int j = 0; j < i; j++)
                            {
                                entryAssist_generatedNewLineNewCursorLocation(' ', cursorSBA);
                                cursorSBA = moveCursorDecision(cursorSBA);
                            }
                            break;
                        }
                    }
                }
            }

            int entryAssist_bellEnabledResult;

            if ((entryAssist_bellEnabledResult = entryAssist_generatedNewLineNewCursorLocation((char) charCode, cursorSBA)) > 0)
            {
                if (entryAssist_bellEnabledResult < 1)
                    entryAssist_generatedDBCSSOSI = false;

                // Advance by the cell count the entry reported, for example 2 for a double-width
                // character.
                for (; entryAssist_bellEnabledResult-- > 0; cursorSBA = moveCursorDecision(cursorSBA));

                if (entryAssist_generatedDBCSSOSI)
                    DeleteChar(cursorSBA);
            }
            else
            {
                errorBeep();

                return false;
            }
        }
        else // over-write
        {
            int entryAssist_generatedNewLineResult;

            if ((entryAssist_generatedNewLineResult = entryAssist_generatedNewLine((char) charCode, cursorSBA)) > 0)
            {
                if (entryAssist_generatedNewLineResult < 1)
                    entryAssist_generatedDBCSSOSI = false;

                // Same advance as the insert path, but the character overwrites instead of
                // shifting the field.
                for (; entryAssist_generatedNewLineResult-- > 0; cursorSBA = moveCursorDecision(cursorSBA));

                if (entryAssist_generatedDBCSSOSI)
                    DeleteChar(cursorSBA);
            }
            else
            {
                errorBeep();

                return false;
            }
        }

        return success;
    }

    private void DeleteChar(int CursorPos)
    {
        // The generated SO/SI flag survives only if the cell is neither a DBCS character nor
        // already an SO (0x0E) or SI (0x0F) byte.
        entryAssist_generatedDBCSSOSI = entryAssist_generatedDBCSSOSI && !CodePage.IsDBCSChar(TextPlane[CursorPos], codePageString) && HostPlane[CursorPos] != 0x0e && HostPlane[CursorPos] != 0x0f;

        if (entryAssist_generatedDBCSSOSI)
        {
            // In insert mode two blanks are opened before the cell, making room for the shift pair
            // that follows.
            if (insertMode && IsSBCSChar(CursorPos - 1))
            {
                // add two blank chars
                for (int i = 0; i < 2; i++)
                {
                    entryAssist_generatedNewLineNewCursorLocation(' ', CursorPos - 1);
                }
            }

            forName(CursorPos - 1);
            getAvailableFieldLengthRemaining(CursorPos);
            // Cleared so that a single generated shift pair is handled only once.
            entryAssist_generatedDBCSSOSI = false;
        }
    }

    private boolean GetOIA(char charCode, int cursorPos, int ColIndex)
    {
        // Start of the cursor's row plus the 1-based ColIndex. For example, with Columns 80,
        // cursorPos 165 and ColIndex 5 this gives 160 + 4 = 164.
        int TempPos = (cursorPos / Columns) * Columns + ColIndex - 1;

        boolean entryAssist_bellEnabledRet;

        if (elementAt(cursorPos, entryAssist_startColumn, entryAssist_endColumn) >= 1)
        {
            // rc is the number of cells the entry needs: 2 for DBCS, otherwise 1.
            int rc = CodePage.IsDBCSChar(charCode, codePageString) ? 2 : 1;

            if (!entryAssist_DOCmode)
            {
                entryAssist_bellEnabledRet = entryAssist_bellEnabled(cursorPos, rc, Columns);
            }
            else // DOCmode
            {
                // A double-width character overwriting a single-byte cell also needs room for a
                // shift-out/shift-in pair.
                if (rc == 2 && !CodePage.IsDBCSChar(TextPlane[cursorPos], codePageString) && HostPlane[cursorPos] != 0x0e && HostPlane[cursorPos] != 0x0f)
                    rc += 2;
                if (!CodePage.IsDBCSChar(charCode, codePageString) && IsDBCSChar(TempPos) && DBCSPlane[TempPos] != 0xc0)
                    rc += 1;

                entryAssist_bellEnabledRet = entryAssist_tabstop(cursorPos, rc, entryAssist_startColumn, entryAssist_endColumn);
            }
        }
        else
            entryAssist_bellEnabledRet = false;

        return entryAssist_bellEnabledRet;
    }

    /**
     * Processes the code point for the TAB key.
     */
    protected boolean processTabKey()
    {
        boolean success = false;

        if (fieldAttributePresent)
        {
            int savedAddr = -1;
            int addr = -1;
            int moveTo = cursorSBA;
            boolean firstPass = true;

            savedAddr = getFieldPos(cursorSBA);
            // First candidate is remembered. Reaching it a second time means the search has
            // wrapped the whole screen.
            addr = nextUnprotectedField(moveTo);

            if (!IsFA(moveTo) || IsProtected(moveTo))
            {
                do
                {
                    moveTo = nextUnprotectedField(moveTo);

                    if (-1 == moveTo)
                    {
                        // With no unprotected field, the cursor stays just after the current
                        // field's attribute.
                        moveTo = savedAddr;

                        break;
                    }

                    if (moveTo == addr)
                    {
                        if (!firstPass)
                        {
                            // After a full wrap, Size - 1 makes the final +1 land on position 0.
                            moveTo = Size - 1;

                            break;
                        }
                        firstPass = false;
                    }
                }
                while (IsFA((moveTo + 1) % Size));
            }

            cursorSBA = moveTo;

            cursorSBA = (cursorSBA + 1) % Size;

            setCursorPosition(cursorSBA);

            success = true;
        }
        else
        {
            if (cursorSBA != 0)
            {
                // Without field attributes, TAB goes home. It reports false when the cursor is
                // already there.
                cursorSBA = 0;

                setCursorPosition(cursorSBA);

                success = true;
            }
        }

        return success;
    }

    public boolean processDocTab()
    {
        boolean entryAssist_bellEnabledResult = false;
        // Row and column here are 1-based.
        int row = cursorSBA / Columns + 1;
        int column = cursorSBA % Columns + 1;
        int nextTab, skip = 0;
        int lastColumn;
        boolean isInFA = false;
        boolean usePrevTab = false;

        if (!isInEntryField(cursorSBA))
            usePrevTab = true;
        else
        {
            nextTab = ((int) getNextTabStop(column, row));

            if (DBCSsession && column == nextTab - 1 && DBCSPlane[cursorSBA] == 0xC0) // if DBCS skip
            {
                cursorSBA++;
                row = cursorSBA / Columns + 1;
                column = cursorSBA % Columns + 1;

                nextTab = ((int) getNextTabStop(column, row));
            }

            if (nextTab == -1)
                usePrevTab = true;
            else
            {
                lastColumn = -1;

                // The tab wrapped to the start column, so the target is on the next row. With
                // Columns 80, row 3 and start column 5, this gives 3 * 80 + 4 = 244, which is row
                // 4, column 5.
                if (column >= entryAssist_startColumn && nextTab == entryAssist_startColumn)
                {
                    lastColumn = row * Columns + nextTab - 1;
                }
                else if (column < entryAssist_startColumn)
                {
                    lastColumn = (row - 1) * Columns + (entryAssist_startColumn - 1);
                    nextTab = entryAssist_startColumn;
                }
                else
                {
                    lastColumn = (row - 1) * Columns + (nextTab - 1);
                }

                if (!isInEntryField(lastColumn))
                {
                    usePrevTab = true;
                    isInFA = true;
                }

                // Walks to the target, typing spaces only into null cells so that existing data
                // and attributes are stepped over, not overwritten. It stops early if typing locks
                // the keyboard.
                while (!isInFA)
                {
                    if (locked)
                        break;
                    if (cursorSBA < lastColumn)
                    {
                        if (DBCSsession && (cursorSBA >= lastColumn || (cursorSBA == lastColumn - 1 && DBCSPlane[cursorSBA] == 0xC0))) // if DBCS skip
                            break;
                    }
                    else
                    {
                        isInFA = true;
                        break;
                    }

                    if (IsFA(cursorSBA) || HostPlane[cursorSBA] != 0)
                    {
                        cursorSBA = moveCursorDecision(cursorSBA);
                        entryAssist_bellEnabledResult = true;
                    }
                    else
                    {
                        entryAssist_bellEnabledResult = inputSpace();
                        entryAssist_generatedNewLine = false;
                    }

                    column = cursorSBA % Columns + 1;
                    row = cursorSBA / Columns + 1;
                }
            }
        }

        if (usePrevTab)
        {
            // A target outside an entry field falls back to ordinary field tabbing.
            entryAssist_bellEnabledResult = processTabKey();
        }

        return entryAssist_bellEnabledResult;
    }

    public int getNextTabStop(int column, int row)
    {
        int retOffset = -1;
        int tempColumn = column;
        int tempRow = row;
        int elementValue, counter = 0;

        final int vectorSize = tabstop.size();

        if (vectorSize == 0)
            return -1;

        while (counter < vectorSize)
        {
            // Returns the first entry, in vector order, that is greater than the column. With no
            // such entry it wraps to entryAssist_startColumn.
            if (column < (elementValue = (((Integer) tabstop.elementAt(counter)).intValue())))
            {
                retOffset = elementValue;
                break;
            }

            counter++;
        }

        if (retOffset == -1)
            retOffset = entryAssist_startColumn;

        return retOffset;
    }

    public boolean inputSpace()
    {
        char space = 0x20;
        boolean retVal;

        // Goes through normal keystroke handling, so insert mode, rejection and locking all apply.
        retVal = DBCSsession ? DBCSCharKeyStrokes(space) : CharKeyStrokes(space);

        return retVal;
    }

    /**
     * Processes the code point for the BACKSPACE key.
     */
    protected boolean processBackspaceKey()
    {
        int moveTo = cursorSBA;
        int row = 0;
        int ColIndex = 0;
        boolean success = false;

        if (DBCSsession)
        {
            if (cursorSBA > 0)
            {
                // An SO/SI pair at and before the cursor is backed over one cell at a time. A
                // double-width character is backed over as two cells.
                if (IsSOSIChar(cursorSBA) && IsSOSIChar(cursorSBA - 1))
                    moveTo = cursorSBA - 1;
                else if (IsDBCSChar(cursorSBA - 1))
                    moveTo = cursorSBA - 2;
                else if (IsSOSIChar(cursorSBA - 1))
                {
                    if (cursorSBA - 1 > 0 && IsSOSIChar(cursorSBA - 2))
                        moveTo = cursorSBA - 2;
                    else
                    {
                        // A lone shift byte before the cursor cannot be deleted; the key only
                        // beeps and the cursor does not move.
                        errorBeep();
                        return success;
                    }
                }
                else
                    moveTo = cursorSBA - 1;
            }
            else
            {
                // From position 0 the DBCS rules are applied to the last cells of the screen.
                if (IsDBCSChar(Size - 1))
                    moveTo = Size - 2;
                else if (IsSOSIChar(Size - 1))
                {
                    if (IsSOSIChar(Size - 2))
                        moveTo = Size - 2;
                    else
                    {
                        errorBeep();
                        return success;
                    }
                }
                else
                    moveTo = Size - 1;
            }
        }
        else
        {
            // Wraps around, so with Size 1920 a cursor at 0 moves to 1919.
            moveTo = (cursorSBA - 1 + Size) % Size;
        }

        try
        {
            // Conversion failures leave row or column at 0 and deletion is still attempted.
            row = ConvertPosToRow(moveTo + 1);
        }
        catch (Exception e)
        {}
        try
        {
            ColIndex = ConvertPosToCol(moveTo + 1);
        }
        catch (Exception e)
        {}
        if (DeleteChar(moveTo, row, ColIndex))
        {
            // The cursor moves only if the deletion succeeded.
            setCursorPosition(moveTo);
            success = true;
        }

        return success;
    }

    /**
     * Processes the code point for the HOME key.
     */
    protected boolean processHOMEKey()
    {
        boolean success = false;

        int savedAddr = getMethod(8192);
        if (savedAddr != -1)
        {
            // The cursor goes one past the returned address. When -1 comes back it goes to 0
            // instead.
            savedAddr++;
            setCursorPosition(savedAddr);
            success = true;
        }
        else
        {
            if (cursorSBA != 0)
            {
                cursorSBA = 0;

                setCursorPosition(cursorSBA);

                success = true;
            }
        }

        return success;
    }

    /**
     * Processes the code point for the BACKTAB key.
     */
    protected boolean processBacktabKey()
    {
        boolean success = false;

        if (fieldAttributePresent)
        {
            int faddr = getFieldPos(cursorSBA);

            int addrAfterField = getFieldEndPos(cursorSBA);

            // Inside an unprotected field but past its first position, BACKTAB goes to that
            // field's start.
            if (((faddr + 1) < cursorSBA) && (addrAfterField > cursorSBA) && !IsProtected(faddr))
            {
                cursorSBA = (faddr + 1) % Size;
            }
            else
            {
                cursorSBA--;
                cursorSBA = getPreviousUnprotectedFieldPos(cursorSBA);

                int savedAddr = (cursorSBA + 1) % Size;
                int addr = (cursorSBA + 1) % Size;

                // Exit loop when nullfield or next unprotected field found.
                while (FieldPlane[addr] != 0)
                {
                    cursorSBA--;

                    cursorSBA = getPreviousUnprotectedFieldPos(cursorSBA);

                    addr = (cursorSBA + 1) % Size;

                    if (addr == savedAddr)
                    {
                        addr = 0;

                        break;
                    }
                }

                cursorSBA = addr;
            }

            setCursorPosition(cursorSBA);

            success = true;
        }
        else
        {
            if (cursorSBA != 0)
            {
                cursorSBA = 0;

                setCursorPosition(cursorSBA);

                success = true;
            }
        }

        return success;
    }

    /**
     * Processes the code point for the New Line key.
     */
    protected boolean processNewlineKey(int currRow, int ColIndex)
    {
        boolean success = true;

        if (fieldAttributePresent)
        {
            // Start of the next row, wrapping after the last row. With Rows 24, row 23 goes to row
            // 0. Only cursorSBA is updated; nothing here calls setCursorPosition.
            cursorSBA = ((currRow + 1) % Rows) * Columns;

            int savedAddr = -1;
            int addr = -1;

            savedAddr = getFieldPos(cursorSBA);

            addr = savedAddr;

            boolean firstPass = true;
            int moveTo = nextUnprotectedField(addr);

            if (IsProtected(addr))
            {
                do
                {
                    addr = nextUnprotectedField(addr);

                    if (-1 == addr)
                    {
                        addr = savedAddr;

                        break;
                    }

                    if (addr == moveTo)
                    {
                        if (!firstPass)
                        {
                            addr = Size - 1;

                            break;
                        }
                        firstPass = false;
                    }
                }
                while (IsFA((addr + 1) % Size));

                cursorSBA = addr;
                cursorSBA = (cursorSBA + 1) % Size;
            }
            else if (cursorSBA == addr)
            {
                cursorSBA++;
            }
        }
        else
        {
            cursorSBA = ((currRow + 1) % Rows) * Columns;
        }

        // The cursor never rests on the second half of a double-width character.
        if (DBCSsession && IsDBCS2ndChar(cursorSBA))
            cursorSBA = (cursorSBA + 1) % Size;

        return success;
    }

    @Override
    protected void setCursorPosition(int moveCursor)
    {
        // Moves are ignored while locked, so a rejected keystroke keeps the cursor where the error
        // occurred.
        if (!locked)
            super.setCursorPosition(moveCursor);
    }

    /**
     * Select Field
     */
    protected boolean processSelFldKey()
    {
        DS3270 ads3270 = (DS3270) this.aDS;

        char Data;
        boolean retValue = false;
        boolean protect;

        try
        {
            int faddr = getFieldPos(cursorSBA);
            // The designator is the first character after the attribute. Both the half-width and
            // full-width forms are accepted.
            if (IsDisplay(faddr) && append(faddr))
            {
                int savedAddr = faddr + 1;
                savedAddr = savedAddr % Size;
                Data = TextPlane[savedAddr];
                switch (Data)
                {
                // A blank or null designator is ignored without a beep.
                case 0:
                case ' ':
                case 0x3000:
                    break;
                case '&':
                case '?':
                case '>':
                case 0xff06: // &
                case 0xff1f: // ?
                case 0xff1e: // >
                    protect = IsProtected(faddr);
                    // Protection is lifted only for the write and then restored to its previous
                    // state.
                    abs(faddr, false);
                    clearScreen((char) '>', savedAddr);
                    abs(faddr, protect);
                    setMDT(faddr);
                    retValue = true;
                    break;

                default:
                    errorBeep();
                    break;
                }
            }
            else
            {
                errorBeep();
            }
        }
        catch (NullPointerException e)
        {}
        return retValue;
    }

    /**
     * Deselect Field
     */
    protected boolean processDeSelFldKey()
    {
        DS3270 ads3270 = (DS3270) this.aDS;

        char Data;
        boolean retValue = false;
        boolean protect;

        try
        {
            int faddr = getFieldPos(cursorSBA);

            if (IsDisplay(faddr) && append(faddr))
            {
                int savedAddr = faddr + 1;
                savedAddr = savedAddr % Size;
                Data = TextPlane[savedAddr];
                switch (Data)
                {
                case 0:
                case ' ':
                case 0x3000:
                    break;
                case '&':
                case '?':
                case '>':
                case 0xff06: // &
                case 0xff1f: // ?
                case 0xff1e: // >
                    protect = IsProtected(faddr);
                    abs(faddr, false);
                    clearScreen((char) '?', savedAddr);
                    abs(faddr, protect);
                    // Mirror of select: writes '?' and calls clearDoNotEnter instead of setMDT.
                    clearDoNotEnter(faddr);
                    retValue = true;
                    break;
                default:
                    errorBeep();
                    break;
                }
            }
            else
            {
                errorBeep();
            }
        }
        catch (NullPointerException e)
        {}
        return retValue;
    }

    /**
     * Current Selected
     */
    protected boolean processCurSelKey()
    {
        DS3270 ads3270 = (DS3270) this.aDS;

        char Data;
        boolean retValue = false;
        boolean protect;

        try
        {
            int faddr = getFieldPos(cursorSBA);
            if (IsDisplay(faddr) && append(faddr))
            {
                int savedAddr = faddr + 1;
                savedAddr = savedAddr % Size;
                Data = TextPlane[savedAddr];
                switch (Data)
                {
                case 0:
                case ' ':
                case 0x3000:
                    setMDT(faddr);
                    // These AIDs go straight to DS3270, bypassing this class's sendAid, so no
                    // screen history is collected and no mouse AID is sent.
                    ads3270.sendAid((short) 0x7e, cursorSBA);
                    break;
                case '&':
                case 0xff06: // &
                    setMDT(faddr);
                    ads3270.sendAid((short) 0x7d, cursorSBA);
                    break;
                case '>':
                case 0xff1e: // >
                    protect = IsProtected(faddr);
                    abs(faddr, false);
                    // Half-width designators are written through clearScreen, full-width ones
                    // through entryAssist_generatedNewLine, keeping the original width.
                    if (Data == '>')
                        clearScreen((char) '?', savedAddr);
                    else
                        entryAssist_generatedNewLine((char) 0xff1f, savedAddr); // full-width > to full-width ?
                    abs(faddr, protect);
                    clearDoNotEnter(faddr);
                    retValue = true;
                    break;
                case '?':
                case 0xff1f: // ?
                    protect = IsProtected(faddr);
                    abs(faddr, false);
                    if (Data == '?')
                        clearScreen((char) '>', savedAddr);
                    else
                        entryAssist_generatedNewLine((char) 0xff1e, savedAddr); // full-width ? to full-width >
                    abs(faddr, protect);
                    setMDT(faddr);
                    retValue = true;
                    break;
                default:
                    errorBeep();
                    break;
                }
            }
            else
            {
                errorBeep();
            }
        }
        catch (NullPointerException e)
        {}

        return retValue;
    }

    protected void processGrCursor()
    {
        if ((null != psg) && charAt)
        {
            if (bGraphicsCursor)
                clearScreen = true;

            if (clearScreen)
            {
                try
                {
                    // Each branch sets the shape first and visibility second. Reflection errors
                    // are only printed.
                    if (bGraphicsCursor && createEnvironment == 1)
                    {
                        Class[] CTypes =
                        { int.class };
                        Method m = psgClass.getMethod("setGCursorShape", CTypes);
                        Object[] OSH =
                        { new Integer(2) };
                        m.invoke(psg, OSH);

                        Class[] CsTypes =
                        { boolean.class };
                        Method k = psgClass.getMethod("setGCursor", CsTypes);
                        Object[] OsSH =
                        { new Boolean(bGraphicsCursor) };
                        k.invoke(psg, OsSH);
                    }
                    else if (bGraphicsCursor && createEnvironment == 2)
                    {
                        {
                            Class[] CTypes =
                            { int.class };
                            Method m = psgClass.getMethod("setGCursorShape", CTypes);
                            Object[] OSH =
                            { new Integer(2) };
                            m.invoke(psg, OSH);
                        }

                        Class[] CsTypes =
                        { boolean.class };
                        Method k = psgClass.getMethod("setGCursor", CsTypes);
                        Object[] OsSH =
                        { new Boolean(false) };
                        k.invoke(psg, OsSH);
                    }
                    else
                    {
                        Class[] CTypes =
                        { int.class };
                        Method m = psgClass.getMethod("setGCursorShape", CTypes);
                        Object[] OSH =
                        { new Integer(1) };
                        m.invoke(psg, OSH);

                        Class[] CsTypes =
                        { boolean.class };
                        Method k = psgClass.getMethod("setGCursor", CsTypes);
                        Object[] OsSH =
                        { new Boolean(true) };
                        k.invoke(psg, OsSH);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
