package com.ibm.eNetwork.ECL.tn3270.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

public class PS3270BIDI
        extends PSNVT3270
        implements ECLPSBIDIServices
{
    /**
     * This field hides the inherited Columns and keeps the value it had when this object was
     * built, because field initializers run after the superclass constructor. Every use of Columns
     * in this class reads this copy.
     */
    int Columns = super.Columns;
    private int SearchString = 63619;
    private boolean SetString = false;
    private boolean SetTextType = false;
    /**
     * Push-mode level state. Columns given to it are 1-based, and every call converts with %
     * Columns + 1.
     */
    private PushModeLevels append = new PushModeLevels(this);
    private boolean charAt = true;

    /**
     * This places a typed character for right-to-left entry, taking push levels and field reversal
     * into account. It returns false when the character is refused and true when it is accepted.
     */
    private boolean
    ConvertRTL_ML(int sba, char ch)
    {
        int fieldStart = 0;
        int fieldEnd = Size - 1;
        boolean display  = true;
        boolean protectedField = false;

        if (hasUnformattedField())
        {
            fieldStart = getFieldPos(sba);
            fieldEnd = getFieldEndPos(sba);
            display  = IsDisplay(fieldStart);
            protectedField = IsProtected(fieldStart);
        }

        boolean result = false;

        // The grouping is protectedField || (hasUnformattedField() && sba == fieldStart). Typing
        // is refused in a protected field or on the field's attribute cell. When
        // hasUnformattedField() is false, nothing here refuses it.
        if (protectedField || (hasUnformattedField()) && (sba == fieldStart))
        {
            return result;
        }

        if (IsNumFieldCheckMode() && IsNumericField(sba) &&
            !IsNumericChar(ch))
        {
            return result;
        }

        char colorInfo = getColorInfo(fieldStart);
        int  pos;

        // Within a push segment the character is placed beside the cursor cell
        if (((append.getCursorLevel() == 1) && (append.isNoBoundary())) || ((append.getCursorLevel() == 2) && (append.isActiveBoundary())) || ((append.getCursorLevel() == 2) && (append.isDoubleBoundary()) && (append.getLevel(sba % Columns + 1) == 2)))
        {
            if (!isFieldReversed())
            {
                pos = (sba + 1) % Size;
            }
            else
            {
                pos = (sba + Size - 1) % Size;
            }
        }
        else
        {
            pos = sba;
        }

        // The visual range starts one cell after the lower limit and ends at the upper limit. In
        // DOC push mode both limits are clipped to the margins of the cursor row. Example with
        // Columns 80, sba 165, startColumn 5, endColumn 70 and a field covering the row: the range
        // is 164 to 229, which is columns 5 to 70.
        int visualPos = ConvertLogicalToVisualML(pos, (entryAssist_DOCmode & isPushMode()?

            Math.max((sba / Columns) * Columns + entryAssist_startColumn - 2, fieldStart) :

            fieldStart) + 1, entryAssist_DOCmode & isPushMode()?

                Math.min((sba / Columns) * Columns + entryAssist_endColumn - 1, fieldEnd) :

                fieldEnd);

        if (visualPos < 0)
        {
            return result;
        }

        // A left-to-right push that would carry the visual position onto another row is refused
        // while the last column holds a push level.
        if (!isFieldReversed() && (visualPos / Columns) != (pos / Columns) && (append.getLevel(Columns) > 0))
        {
            return result;
        }

        // For a reversed field whose visual position lies right of pos, the range passed on starts
        // one cell further right.
        if (isFieldReversed() && visualPos > pos)
        {
            pos++;
        }

        // IsArabic and IsHebrew are always passed the lower position first.
        if (visualPos >= pos)
        {
            IsArabic(pos, visualPos);
        }
        else
        {
            IsHebrew(visualPos, pos);
        }

        GetStatusFlagsEx(pos, fieldStart, ch, colorInfo, display);

        switch (append.getCursorLevel())
        {
            case 0:
                if (entryAssist_DOCmode)
                {
                    cursorSBA = moveCursorDecisionBIDI(sba, fieldStart, fieldEnd);

                    if (codepage.IsArabic() && (getShapeStatus() == 0))
                    {
                        if (cursorSBA > fieldEnd)
                        {
                            // GetScreen runs with cursorSBA inside the field. The cursor that
                            // moveCursorDecisionBIDI produced is restored afterwards.
                            int savedCursor = cursorSBA;

                            cursorSBA = sba;
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                            cursorSBA = savedCursor;
                        }
                        else
                        {
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                        }
                    }

                    if (append.resetAll())
                    {
                        ExpandLamAlef();
                    }

                    // On a right-to-left screen, reversal follows the field alone. Otherwise it
                    // counts only when the field is reversed and not auto-reversed.
                    boolean reversed = isRTLScreen() ? isFieldReversed() : !isAutoReversed() & isFieldReversed();

                    // When the cursor has left the field, either beyond the cell after fieldEnd or
                    // before fieldStart, the cursor leaves the field.
                    if (reversed && ((cursorSBA > (fieldEnd + 1)) || (cursorSBA < fieldStart)))
                    {
                        SearchString();
                        charAt();
                    }

                    // DOC mode at level 0 returns here and skips the shaping and cursor steps
                    // below.
                    return true;
                }

                break;

            case 1:
                if ((append.endLevelOne() - append.beginLevelOne()) > 0)
                {
                    if (visualPos >= pos)
                    {
                        append.expandLevelOneEnd();
                    }
                    else
                    {
                        append.expandLevelOneBegin();
                    }
                }
                else
                {
                    append.createLevelOne(pos % Columns + 1);
                }
                break;

            case 2:
                if ((append.endLevelTwo() - append.beginLevelTwo()) > 0)
                {
                    if (visualPos >= pos)
                    {
                        append.expandLevelTwoEnd(true);
                    }
                    else
                    {
                        append.expandLevelTwoBegin(true);
                    }
                }
                else
                {
                    append.createLevelTwo(pos % Columns + 1, true);
                }
                break;
        }

        if (codepage.IsArabic() && (getShapeStatus() == 0))
        {
            if (cursorSBA > fieldEnd)
            {
                int savedCursor = cursorSBA;

                cursorSBA = pos;
                GetScreen(SetString(pos), SetTextType(pos), pos, pos);
                cursorSBA = savedCursor;
            }
            else
            {
                GetScreen(SetString(pos), SetTextType(pos), pos, pos);
            }
        }

        if (append.isNoBoundary())
        {
            // At cursor level 1 the stepping direction is the opposite of the field direction,
            // hence the XOR.
            cursorSBA = ConvertVisualToLogical(isFieldReversed() ^ (append.getCursorLevel() == 1), pos, fieldStart, fieldEnd);

            // When the cursor reaches the cell just after the field, it is moved on by
            // moveCursorDecision from fieldEnd.
            if (cursorSBA == (fieldEnd + 1) % Size)
            {
                cursorSBA = moveCursorDecision(fieldEnd);
                if (append.resetAll())
                {
                    ExpandLamAlef();
                }
                compareTo(fieldEnd);
            }
        }
        else
        {
            cursorSBA = pos;
        }

        result = true;
        return result;
    }

    private void ExpandLamAlef()
    {
    }

    private int
    ConvertVisualToLogical(boolean reversed, int pos, int fieldStart, int fieldEnd)
    {
        if (!reversed)
        {
            return (pos + 1) % Size;
        }

        // Reversed entry steps one cell left, wrapping at 0. Adding Size keeps the modulo operand
        // non-negative, so pos 0 gives Size - 1.
        int next = (pos + Size - 1) % Size;

        // Stepping left ran into the field start or off the row: continue on the following row
        if ((next == fieldStart) || ((next / Columns) != (pos / Columns)))
        {
            if ((fieldEnd / Columns) == (pos / Columns))
            {
                next = (fieldEnd + 1) % Size;
            }
            else if ((fieldEnd/Columns) == (((pos/Columns) + 1) % Rows))
            {
                next = fieldEnd;
            }
            else
            {
                next = (((pos/Columns)+2) * Columns - 1) % Size;
            }
        }

        return next;
    }

    protected final int
    moveCursorDecisionBIDI(int pos, int fieldStart, int fieldEnd)
    {
        int newPos = pos;
        int row = pos / Columns + 1;
        int col = pos % Columns + 1;
        boolean pastLastRow = false;

        // A generated new line moves to the next row. The cursor lands at the end margin only when
        // auto-reversed on a left-to-right screen, and otherwise at the start margin. Going past
        // the last row makes the search treat the position as outside any field.
        if (entryAssist_generatedNewLine)
        {
            row++;
            if (row <= Rows)
            {
                if (isAutoReversed() && !isRTLScreen())
                {
                    newPos = cursorSBA = ((((row - 1) * Columns) + (entryAssist_endColumn - 1)) % Size);
                }
                else
                {
                    newPos = cursorSBA = ((((row - 1) * Columns) + (entryAssist_startColumn - 1)) % Size);
                }
            }
            else
            {
                pastLastRow = true;
            }
        }
        else if (entryAssist_generatedCursorMove)
        {
            newPos = entryAssist_generatedCursorLocation;
            // The generated cursor move is consumed once.
            entryAssist_generatedCursorMove = false;
        }
        else
        {
            newPos = ConvertVisualToLogical(isFieldReversed(), pos, fieldStart, fieldEnd);
        }

        // startCol is 0-based while endCol stays 1-based, so endCol works as an exclusive column
        // bound.
        int startCol = entryAssist_startColumn - 1;
        int endCol = entryAssist_endColumn;
        boolean done = false;

        // Without field attributes the search is skipped and the position found above stands.
        if (!fieldAttributePresent)
        {
            done = true;
        }

        // Search for the next position inside an entry field within the DOC margins
        do
        {
            if (done)
            {
                break;
            }

            boolean inField = !pastLastRow && isInEntryField(newPos);

            if (inField)
            {
                done = true;
            }
            else
            {
                if (IsFA(newPos))
                {
                    newPos--;
                }

                int searchFrom = newPos;

                newPos = getNextUnprotectedFieldPos(newPos, true);

                // When no unprotected field follows and insert mode is off, the cursor falls back
                // to the cell after the next field position. If that also fails, the cursor stays
                // at pos.
                if (newPos == -1)
                {
                    if (!insertMode)
                    {
                        newPos = getNextFieldPos(searchFrom);
                        if (newPos >= 0)
                        {
                            newPos++;
                            done = true;
                        }
                    }

                    if (newPos == -1)
                    {
                        done = true;
                        newPos     = pos;
                    }
                }
                else
                {
                    newPos++;

                    int newCol = newPos % Columns + 1;
                    int rowEnd = row * Columns;

                    // The position is accepted only inside the margin columns and before the end
                    // of the current row.
                    if ((startCol <= newCol) && (newCol < endCol) && (newPos < rowEnd))
                    {
                        done = true;
                    }

                    if ((newCol < startCol) && (newPos < rowEnd))
                    {
                        if (isAutoReversed() && !isRTLScreen())
                        {
                            newPos = ((((row - 1) * Columns) + endCol - 1) % Size);
                        }
                        else
                        {
                            newPos = ((((row - 1) * Columns) + startCol) % Size);
                        }

                        inField = isInEntryField(newPos);
                        if (inField)
                        {
                            done = true;
                        }
                    }
                }

                if (!done && (newPos > endCol))
                {
                    row++;
                    if (row <= Rows)
                    {
                        if (isAutoReversed())
                        {
                            newPos = ((((row - 1) * Columns) + endCol - 1) % Size);
                        }
                        else
                        {
                            newPos = ((((row - 1) * Columns) + startCol) % Size);
                        }
                    }
                    else
                    {
                        done = true;
                        // Past the last row the cursor goes to pos + 1, wrapped into the screen
                        // below.
                        newPos     = pos + 1;
                    }
                }
            }
        }
        while (true);

        // The result is always within 0 to Size - 1.
        newPos %= Size;
        if (entryAssist_generatedNewLine)
        {
            entryAssist_generatedNewLineNewCursorLocation = newPos;
        }

        if (entryAssist_DOCmode && entryAssist_bellEnabled)
        {
            // The bell rings when the new position lands on the 1-based bell column.
            if ((newPos % Columns) + 1 == entryAssist_bellColumn)
            {
                ringBell(true);
            }
        }

        return newPos;
    }

    /**
     * This places a typed character for visual entry at push levels 0 to 2. It returns false when
     * the character is refused or a level-one segment has reached its limit.
     */
    private boolean
    ConvertVisualToLogicalML(int sba, char ch)
    {
        int fieldStart = 0;
        int fieldEnd = Size - 1;
        boolean display = true;
        boolean protectedField = false;
        int pos = sba;
        // startPos keeps the original sba for the shaping call at the end, because pos is moved by
        // the segment expansion.
        int startPos = sba;

        if (hasUnformattedField())
        {
            fieldStart = getFieldPos(sba);
            fieldEnd = getFieldEndPos(sba);
            display = IsDisplay(fieldStart);
            protectedField = IsProtected(fieldStart);
        }


        boolean result = false;

        if (protectedField || (hasUnformattedField()) && (sba == fieldStart))
        {
            return result;
        }

        if (IsNumFieldCheckMode() && IsNumericField(sba) &&
            !IsNumericChar(ch))
        {
            return result;
        }

        char colorInfo = getColorInfo(fieldStart);
        int levelOneLen;
        int levelTwoLen;

        switch (append.getCursorLevel())
        {
            case 0:

                GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);

                if (entryAssist_DOCmode)
                {
                    cursorSBA = moveCursorDecisionBIDI(sba, fieldStart, fieldEnd);

                    if ((cursorSBA > (fieldEnd + 1)) || (cursorSBA < fieldStart))
                    {
                        if (codepage.IsArabic() && (getShapeStatus() == 0))
                        {
                            if (cursorSBA > fieldEnd)
                            {
                                int savedCursor = cursorSBA;

                                cursorSBA = sba;
                                GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                                cursorSBA = savedCursor;
                            }
                            else
                            {
                                GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                            }
                        }

                        if (append.resetAll())
                        {
                            ExpandLamAlef();
                        }

                        compareTo(sba);
                    }
                }
                else
                {
                    cursorSBA = ConvertVisualToLogical(isFieldReversed(), sba, fieldStart, fieldEnd);
                }

                // When the cursor lands on the cell just after the field, shaping is done at sba,
                // and then the cursor moves on from fieldEnd.
                if (cursorSBA == ((fieldEnd + 1) % Size))
                {
                    if (codepage.IsArabic() && (getShapeStatus() == 0))
                    {
                        if (cursorSBA > fieldEnd)
                        {
                            int savedCursor = cursorSBA;

                            cursorSBA = sba;
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                            cursorSBA = savedCursor;
                        }
                        else
                        {
                            GetScreen(SetString(sba), SetTextType(sba), sba, sba);
                        }
                    }

                    cursorSBA = moveCursorDecision(fieldEnd);
                    if (append.resetAll())
                    {
                        ExpandLamAlef();
                    }
                    compareTo(fieldEnd);
                }
                break;

            case 1:
                if (append.isNoBoundary() && !SetString)
                {
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);

                    int col = (pos % Columns) + 1;
                    int nextCol = append.nextLogicalCol(col, isFieldReversed());
                    int level = append.getLevel(nextCol);
                    if (level == 1)
                    {
                        // Inside level one, the cursor moves against the level-two direction. Size
                        // - 1 acts as minus one with wraparound.
                        cursorSBA = (cursorSBA + (isFieldReversed() ? 1 : (Size - 1))) % Size;
                    }
                    else
                    {
                        append.setActiveBoundary();
                    }
                }
                else
                {
                    levelOneLen = append.endLevelOne() - append.beginLevelOne();

                    if (levelOneLen > 0)
                    {
                        if (isFieldReversed())
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.max((sba / Columns) * Columns + entryAssist_startColumn - 2, fieldStart) : fieldStart);

                            // Refuse to grow the level-one segment past the left limit. On the
                            // limit's row, the first allowed column is limit % Columns + 2, which
                            // is 1-based and one past the limit. Example: limit 163 with Columns
                            // 80 gives 5. On other rows, the first allowed column is 1.
                            if (append.beginLevelOne() == (limit / Columns == pos / Columns ? limit % Columns + 2 : 1))
                            {
                                return false;
                            }

                            IsHebrew(pos - levelOneLen, pos);
                            append.expandLevelOneBegin();
                            pos = pos - levelOneLen;
                        }
                        else
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.min((sba / Columns) * Columns + entryAssist_endColumn - 1, fieldEnd) : fieldEnd);

                            // Refuse to grow past the right limit. The segment end is compared one
                            // past the last allowed 1-based column. Example: limit 229 with
                            // Columns 80 gives 71. On other rows, the end is Columns + 1.
                            if (append.endLevelOne() == (limit / Columns == pos / Columns ? limit % Columns + 2 : Columns + 1))
                            {
                                return false;
                            }

                            IsArabic(pos, pos + levelOneLen);
                            append.expandLevelOneEnd();
                            pos = pos + levelOneLen;
                        }
                    }
                    else
                    {
                        append.createLevelOne((pos % Columns) + 1);
                    }
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);
                }
                // The SetString flag lasts for one level-one character only.
                SetString = false;
                break;

            case 2:
                if (append.isNoBoundary())
                {
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);
                    int col = (pos % Columns) + 1;
                    int nextCol = append.nextLogicalCol(col, isFieldReversed());
                    int level = append.getLevel(nextCol);
                    if (level == 2)
                    {
                        cursorSBA = (cursorSBA + (isFieldReversed() ? (Size - 1) : 1)) % Size;
                    }
                    else if (level == 1)
                    {
                        append.setActiveBoundary();
                    }
                    else
                    {
                        append.setDoubleBoundary();
                    }
                }
                else if (append.isActiveBoundary())
                {
                    levelTwoLen = append.endLevelTwo() - append.beginLevelTwo();

                    if (levelTwoLen > 0)
                    {
                        if (!isFieldReversed())
                        {
                            IsHebrew(pos - levelTwoLen, pos);
                            append.expandLevelTwoBegin(false);
                            pos = pos - levelTwoLen;
                        }
                        else
                        {
                            IsArabic(pos, pos + levelTwoLen);
                            append.expandLevelTwoEnd(false);
                            pos = pos + levelTwoLen;
                        }
                    }
                    else
                    {
                        append.createLevelTwo((sba % Columns) + 1, false);
                    }
                    GetStatusFlagsEx(sba, fieldStart, ch, colorInfo, display);
                    int col = (sba % Columns) + 1;
                    int nextCol = append.nextLogicalCol(col, isFieldReversed());
                    int nextLevel = append.getLevel(nextCol);
                    // When the next logical column holds no push level, a double boundary is set.
                    if (nextLevel == 0)
                    {
                        append.setDoubleBoundary();
                    }
                }
                else
                {
                    levelOneLen = append.endLevelOne() - append.beginLevelOne();
                    levelTwoLen = append.endLevelTwo() - append.beginLevelTwo();
                    if (levelOneLen > 0)
                    {
                        if (isFieldReversed())
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.max((sba / Columns) * Columns + entryAssist_startColumn - 2, fieldStart) : fieldStart);

                            if (append.beginLevelOne() == (limit / Columns == sba / Columns ? limit % Columns + 2 : 1))
                            {
                                return false;
                            }
                        }
                        else
                        {
                            int limit = (entryAssist_DOCmode?

                                Math.min((sba / Columns) * Columns + entryAssist_endColumn - 1, fieldEnd) : fieldEnd);

                            if (append.endLevelOne() == (limit / Columns == sba / Columns ? limit % Columns + 2 : Columns + 1))
                            {
                                return false;
                            }
                        }
                    }

                    // Offset of one cell when the cursor already sits on a level-two cell
                    int shift = 0;

                    if (isFieldReversed())
                    {
                        if (append.getLevel((sba % Columns) + 1) == 2)
                        {
                            shift = -1;
                        }

                        if (levelOneLen > levelTwoLen)
                        {
                            IsHebrew((sba + shift) - levelOneLen + levelTwoLen, sba + shift);
                            append.expandLevelOneBegin();
                            pos = (sba + shift) - levelOneLen + levelTwoLen;
                        }
                        else
                        {
                            pos = sba + shift;
                        }
                    }
                    else
                    {
                        if (append.getLevel((sba % Columns) + 1) == 2)
                        {
                            shift = 1;
                        }

                        if (levelOneLen > levelTwoLen)
                        {
                            IsArabic(sba + shift, sba + shift + levelOneLen - levelTwoLen);
                            append.expandLevelOneEnd();
                            pos = sba + shift + levelOneLen - levelTwoLen;
                        }
                        else
                        {
                            pos = sba + shift;
                        }
                    }
                    // Size is added so that a shift of -1 at cursor 0 wraps to Size - 1.
                    cursorSBA = (cursorSBA + Size + shift) % Size;
                    GetStatusFlagsEx((sba + shift + Size) % Size, fieldStart, ch, colorInfo, display);

                    if (levelTwoLen > 0)
                    {
                        if (isFieldReversed())
                        {
                            append.expandLevelTwoBegin(false);
                        }
                        else
                        {
                            append.expandLevelTwoEnd(false);
                        }
                    }
                    else
                    {
                        append.createLevelTwo((sba % Columns) + 1, false);
                    }
                }
                break;
        }

        if (codepage.IsArabic() && (getShapeStatus() == 0))
        {
            if (cursorSBA > fieldEnd)
            {
                int savedCursor = cursorSBA;

                cursorSBA = startPos;
                GetScreen(SetString(startPos), SetTextType(startPos), startPos, startPos);
                cursorSBA = savedCursor;
            }
            else
            {
                GetScreen(SetString(startPos), SetTextType(startPos), startPos, startPos);
            }
        }

        result = true;
        return result;
    }

    /**
     * This toggles the shape status between 0 and 1. Any status from 2 to 5 returns to 0. Shaping
     * in the entry methods runs only at status 0.
     */
    @Override
    protected void processCsd()
    {
        if (getShapeStatus() == 0)
        {
            setShapeStatus(1);
        }
        else
        {
            setShapeStatus(0);
        }
    }

    /**
     * Statuses 2 to 5 are set by processIsolated, processInitial, processMiddle and processFinal
     * respectively.
     */
    @Override
    protected void processIsolated()
    {
        setShapeStatus(2);
    }

    @Override
    protected void processInitial()
    {
        setShapeStatus(3);
    }

    @Override
    protected void processMiddle()
    {
        setShapeStatus(4);
    }

    @Override
    protected void processFinal()
    {
        setShapeStatus(5);
    }

    /**
     * processFieldShape passes true to GetOIA, and processFieldBase passes false.
     */
    @Override
    protected void processFieldShape()
    {
        GetOIA(true);
    }

    @Override
    protected void processFieldBase()
    {
        GetOIA(false);
    }
}
