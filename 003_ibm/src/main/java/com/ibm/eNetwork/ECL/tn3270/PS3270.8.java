package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS3270 extends ECLPS {

    private char IsDisplay;

    private char IsWrapped = 0;

    protected boolean fieldAttributePresent;

    private boolean IsDBCSChar;

    private boolean customAIDHandlingList = false;

    private boolean db2uni = false;

    private boolean dispatchEvent = false;

    public boolean entryAssist_DOCmode;

    public boolean entryAssist_wordWrap;

    public boolean entryAssist_bellEnabled;

    public int entryAssist_startColumn;

    public int entryAssist_endColumn;

    public int entryAssist_bellColumn;

    public boolean entryAssist_generatedCursorMove;

    public int entryAssist_generatedCursorLocation;

    public boolean entryAssist_generatedNewLine;

    public int entryAssist_generatedNewLineOriginalCursorLocation;

    public int entryAssist_generatedNewLineNewCursorLocation;

    public boolean entryAssist_remainSpotIncludeDBCS_SI;

    public char currInputChar;

    private boolean ebc2ge = false;

    private boolean ebc2geuni = false;

    private ScreenHistory elementAt;

    private boolean endOfRecord = false;

    private boolean IsNumFieldCheckMode = false;

    private short IsNumericChar;

    private short[] IsNumericField;

    private char IsProtected[];

    public static final short[] dsColorMap = { 0xf0,
        0xf1,
        0xf4,
        0xf5,
        0xf2,
        0xf3,
        0x00,
        0xf7,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0xf6 };

    public boolean inputCharInsert(char localChar, int prevCursorSBA) {
        int fSBA = 0;
        boolean bFieldProtected = false;
        if (fieldAttributePresent) {
            fSBA = getFieldPos(prevCursorSBA);
            bFieldProtected = IsProtected(fSBA);
        }
        if (bFieldProtected
            || (fieldAttributePresent && (prevCursorSBA == fSBA))) {
            return false;
        }
        int currRow;
        int col;
        if (this.IsNumFieldCheckMode() && this.IsNumericField(prevCursorSBA)) {
            if (!this.IsNumericChar(localChar))
                return false;
        }
        if (!this.entryAssist_DOCmode) { // EntryMode
            return this.entryAssist_generatedCursorLocation(localChar,
                                                            prevCursorSBA);
        }
        else { // DOCmode
            col = cursorSBA % this.Columns + 1;
            currRow = this.cursorSBA / this.Columns + 1;

            int execFlag;

            if (col >= this.entryAssist_startColumn - 1
                && this.entryAssist_endColumn >= col) {
                if (col == this.entryAssist_endColumn) {
                    execFlag = 2;
                }
                else {
                    execFlag = 3; // normal case
                    if (this.getFieldEndPos(prevCursorSBA) == prevCursorSBA) { // at end of field
                        int limColumn = (currRow - 1) * this.Columns
                            + this.entryAssist_endColumn - 1;
                        int nextPosition = this.getNextUnprotectedFieldPos(prevCursorSBA);
                        if ((nextPosition + 1) >= limColumn) {
                            execFlag = 2;
                        }
                    }
                }
            }
            else {
                execFlag = 1;
            }

            switch (execFlag) {
                case 1: { // Not within column range
                    boolean savedDOCmode = this.entryAssist_DOCmode;
                    this.entryAssist_DOCmode = false;
                    boolean retVal = this.currInputChar(localChar, prevCursorSBA, Columns);
                    this.entryAssist_DOCmode = savedDOCmode;
                    this.entryAssist_generatedNewLine = false;
                    return retVal;
                }
                case 2: // Just at the endColumn
                    if (this.currInputChar(localChar, prevCursorSBA,
                                           this.entryAssist_endColumn)) {
                        this.entryAssist_generatedNewLine = true;
                        this.entryAssist_generatedNewLineOriginalCursorLocation = prevCursorSBA;
                        return true;
                    }
                    else {
                        this.entryAssist_generatedNewLine = false;
                        return false;
                    }
                case 3: {
                    boolean retVal = true;
                    if (!this.entryAssist_DOCmode
                        || !this.entryAssist_generatedNewLine
                        || !this.entryAssist_wordWrap
                        || prevCursorSBA != this.entryAssist_generatedNewLineNewCursorLocation) {
                        retVal = this.currInputChar(localChar, prevCursorSBA,
                                                    this.entryAssist_endColumn);
                    }
                    else if (localChar != ' ') {
                        // Move the word from the end of the previous line down in front of the new character
                        int len = this.elementAt(prevCursorSBA,
                                                 this.entryAssist_startColumn,
                                                 this.entryAssist_endColumn);
                        int origCursor = this.entryAssist_generatedNewLineOriginalCursorLocation;
                        int wordLength = getWordLengthFromEnd(origCursor);
                        int localStart = origCursor - wordLength + 1;
                        int space = 1; // room for the new character
                        if (TextPlane[prevCursorSBA] != ' ') {
                            space++;
                        }
                        int retLength = wordLength + space;
                        int remainSpot = (this.entryAssist_endColumn
                                          - this.entryAssist_startColumn + 1);
                        if (retLength <= len && retLength < remainSpot) {
                            this.entryAssist_DOCmode(prevCursorSBA,
                                                     retLength,
                                                     this.entryAssist_startColumn,
                                                     this.entryAssist_endColumn);
                            int fieldPos = this.getFieldPos(localStart);
                            for (int i = 0; i < wordLength; i++) {
                                this.db2uni(TextPlane[localStart + i],
                                            prevCursorSBA + i, fieldPos,
                                            false);
                                this.db2uni(' ', localStart + i, fieldPos,
                                            false);
                            }
                            retVal = this.db2uni(localChar, prevCursorSBA
                                                 + wordLength, fieldPos, false);
                            this.entryAssist_generatedCursorMove = true;
                            this.entryAssist_generatedCursorLocation = prevCursorSBA
                                + wordLength + 1; // Position cursor to next letter
                        }
                        else {
                            retVal = this.currInputChar(localChar, prevCursorSBA,
                                                        this.entryAssist_endColumn);
                        }
                    }
                    else {
                        if (TextPlane[prevCursorSBA] != ' ') {
                            retVal = this.currInputChar(localChar, prevCursorSBA,
                                                        this.entryAssist_endColumn);
                        }
                        this.entryAssist_generatedCursorMove = true;
                        this.entryAssist_generatedCursorLocation = prevCursorSBA;
                    }
                    this.entryAssist_generatedNewLine = false;
                    return retVal;
                }
                default:
                    break;
            } // END of SWITCH
        }
        return true;
    }

    private boolean currInputChar(char localChar, int prevCursorSBA,
                                  int endColumn) {
        boolean retVal;

        int nohead = 1;

        int len;
        if (this.entryAssist_DOCmode) {
            len = this.elementAt(prevCursorSBA, this.entryAssist_startColumn,
                                 this.entryAssist_endColumn);
        }
        else {
            len = this.elementAt(prevCursorSBA, 1, endColumn);
        }

        if (len >= nohead) {
            if (this.entryAssist_DOCmode) {
                retVal = this.entryAssist_DOCmode(prevCursorSBA, 1,
                                                  this.entryAssist_startColumn,
                                                  this.entryAssist_endColumn);

                if (retVal) {
                    if (this.entryAssist_generatedCursorMove) {
                        retVal = this.customAIDHandlingList(localChar,
                                                            this.entryAssist_generatedCursorLocation - 1);
                    }
                    else {
                        retVal = this.customAIDHandlingList(localChar,
                                                            prevCursorSBA);
                    }
                }
            }
            else {
                retVal = this.entryAssist_bellEnabled(prevCursorSBA, 1,
                                                      this.Columns);
                if (retVal) {
                    retVal = this.customAIDHandlingList(localChar,
                                                        prevCursorSBA);
                }
            }
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    private boolean customAIDHandlingList(char localChar, int prevCursorSBA) {
        boolean retVal;

        int startPosition = 0;
        if (fieldAttributePresent) {
            startPosition = getFieldPos(prevCursorSBA);
        }
        retVal = db2uni(localChar, prevCursorSBA, startPosition, true);
        return retVal;
    }

    private boolean db2uni(char sbchar, int ex, int attribindex, boolean hinum) {
        boolean sfield = false;
        boolean aplfield = false;

        sfield = (fieldAttributePresent) ? IsDisplay(attribindex) : true;

        char tempc = getColorInfo(attribindex);

        TextPlane[ex] = sbchar;

        // handle the DUP mask and Field Mark
        if (sbchar == '\u001c') {
            TextPlane[ex] = (char) Dup_Function_value;
        }
        if (sbchar == '\u001e') {
            TextPlane[ex] = (char) FieldMark_Function_value;
        }

        if ((sbchar == '\u0000') || (sbchar == '\u001c')
            || (sbchar == '\u001e')) {
            HostPlane[ex] = sbchar;
        }
        else {
            HostPlane[ex] = (char) codepage.uni2sb((short) sbchar);

            if (HostPlane[ex] == 'o') {
                HostPlane[ex] = map_to_apl((int) sbchar);
                if (HostPlane[ex] != 'o') {
                    aplfield = true;
                }
            }
            else {
                short scodepage = (short) sbchar;
                if (isAPLKeyboard()
                    && ((scodepage == (short) 168)
                        || (scodepage == (short) 175)
                        || (scodepage == (short) 94)
                        || (scodepage == (short) 247) || (scodepage == (short) 215))) {
                    HostPlane[ex] = map_to_apl((int) sbchar);
                    if (HostPlane[ex] != 'o') { // APL char found
                        aplfield = true;
                    }
                }

                if (APLBracket && ((sbchar == '[') || (sbchar == ']'))) {
                    HostPlane[ex] = map_to_apl((int) sbchar);
                    aplfield = true;
                }

            }
        }

        CharAttrHostPlane[ex] = 0;

        FieldPlane[ex] = 0;
        ColorPlane[ex] = tempc;

        if (hinum) {
            ColorAttributesPlane[ex] = IsWrapped; // default
        }

        if (sfield) {
            ExfieldPlane[ex] = (char) (ExfieldPlane[attribindex] | 0x08);
        }
        else {
            ExfieldPlane[ex] = ExfieldPlane[attribindex];
        }

        if (aplfield) {
            ExfieldPlane[ex] = (char) (ExfieldPlane[ex] | 0x01);
        }

        // Mark the position as updated
        UpdatePlane[ex] = 1;

        // Set MDT (0=not_changed, 1=changed)
        setMDT(attribindex);

        return true;

    }

    public int getWordLengthFromEnd(int arg) {
        int prevAttr = getPreviousUnprotectedFieldPos(arg) + 1; // FAPOS
        int localStart = arg; // save
        int searchDBCSSI = 0;

        while (((TextPlane[localStart] != ' ')
                || ((this.DBCSsession && (HostPlane[localStart] == 0x0f) && (localStart == arg))))
               && localStart >= prevAttr
               && (!this.DBCSsession || (HostPlane[localStart] != 0x0f) || (localStart == arg))) {
            if (this.DBCSsession && CodePage.IsDBCSChar(TextPlane[localStart], codePageString)) {
                localStart -= 2; //Back over 2 bytes
                break;
            }
            if (this.DBCSsession && (HostPlane[localStart] == 0x0f)) {
                searchDBCSSI = 1;
            } //Search for DBCS SI
            --localStart;
        }
        int retLength = arg - localStart;
        if (this.DBCSsession && (searchDBCSSI == 1)) {
            --retLength; // minus SI
        }
        return retLength;
    }

    // Returns true if there is more than one word in
    // the previous (wrapped over) field.
    public boolean greaterThanOneWordInPrevField(int arg) {
        int portionLength = getPreviousUnprotectedFieldPos(arg) + 1;
        int lp = arg;
        boolean morethanoneword = true;

        // Look for the first word
        // Look for the space or the beginning of the text
        while (((TextPlane[lp] != ' ') || IsDBCSChar(lp))
               && lp >= portionLength) {
            lp--;
        }
        // Find the next space that isn't adjacent to the first word
        // Look for the space or the beginning of the text
        while ((TextPlane[lp] == ' ') && lp >= portionLength) {
            lp--;
        }
        // Was there an earlier word
        if (lp < portionLength) {
            morethanoneword = false;
        }
        return morethanoneword;
    }

    private int dispatchEvent(int length, int startPosition, int column,
                              int take) {
        char[] copiedElements = new char[Columns + 1];
        return dsColorMap(length, startPosition, column, take, false,
                          copiedElements);
    }

    private int dsColorMap(int length, int startPosition, int column,
                           int take, boolean bCopy, char[] copiedElements) {
        int localColumn;
        int len = 0;
        int copiedElementsindex = 0;
        int count = column;
        int takeIndex = 0;
        int retlength = 0;
        boolean spaceRequired = (take == 0);

        do {
            int attrpreviousPosition = getPreviousUnprotectedFieldPos(count) + 1;
            // field length can't be more than current row
            int rowend = getFieldEndPos(attrpreviousPosition);
            if (count > rowend) {
                count = rowend;
            }
            if (count >= startPosition) {
                if (takeIndex < take) { // Need to skip this
                    takeIndex = takeIndex + 1;
                    len = 0;
                }
                else { // This word will be copied
                    spaceRequired = true;
                    if (this.DBCSsession) {
                        if (DBCSPlane[count] == 0xC0) { // DBCSSB
                            count = count + 1;
                        }
                    }

                    len = getWordLengthFromEnd(count);
                    retlength += len;

                    for (int k = 0; k < len && copiedElementsindex < copiedElements.length; k++) {
                        if (this.DBCSsession && HostPlane[count - k] == 0x0f) {
                            count--; // Back over the SI byte
                        }

                        copiedElements[copiedElementsindex++] = TextPlane[count
                            - k];

                        if (bCopy) {
                            if (this.DBCSsession
                                && HostPlane[count - k + 1] == 0x0f) {
                                if (IsSOChar(count - k - 1)) {
                                    fieldAttributePresent(count - k - 1, ' ');
                                    fieldAttributePresent(count - k, ' ');
                                }
                                else {
                                    getAvailableFieldLengthRemaining(count - k);
                                }
                                fieldAttributePresent(count - k + 1, ' ');
                            }
                            else {
                                customAIDHandlingList(' ', count - k);
                            }
                        }
                    }
                }
            }
            boolean flg = false;
            if (retlength > 0) {
                if (count != attrpreviousPosition) {
                    if (retlength + 1 >= length) {
                        flg = true;
                    }
                }
                else {
                    if (retlength >= length) {
                        flg = true;
                    }
                }
            }

            if (flg || count <= startPosition) {
                if (!flg) {
                    // pad with spaces up to the requested length
                    for (localColumn = retlength; localColumn < length; localColumn++) {
                        ++retlength;
                        if (copiedElementsindex < copiedElements.length) {
                            copiedElements[copiedElementsindex++] = ' ';
                        }
                    }
                }
                return retlength;
            }

            if (spaceRequired && count != attrpreviousPosition) {
                retlength = retlength + 1;
                if (copiedElementsindex < copiedElements.length
                    && (!this.DBCSsession || ((copiedElementsindex > 0) && this.DBCSsession && !CodePage.IsDBCSChar(copiedElements[copiedElementsindex - 1], codePageString)))) {
                    copiedElements[copiedElementsindex++] = ' ';
                }
            }
            count = count - (len + 1);

        } while (true);
    }

    /**
     * Copies characters backwards from startPosition down to take into
     * copiedElements, optionally clearing them, and pads with spaces up to sz.
     */
    private int ebc2ge(int sz, int take, int startPosition, boolean bCopy,
                       char[] copiedElements) {
        int localCount;
        int copiedElementsIndex = 0;
        int count = 0;
        int endPosition = 0;

        localCount = startPosition;
        do {
            int attrpreviousPosition = getPreviousUnprotectedFieldPos(localCount) + 1;

            endPosition = getFieldEndPos(attrpreviousPosition);
            if (localCount > endPosition) {
                localCount = endPosition;
            }

            if (localCount >= take) {
                copiedElements[copiedElementsIndex++] = TextPlane[localCount];

                if (bCopy) {
                    customAIDHandlingList(' ', localCount);
                }

            }

            if (copiedElementsIndex >= sz || localCount <= take) {
                break;
            }

            localCount--;

        } while (true);

        if (copiedElementsIndex < sz) {
            for (count = copiedElementsIndex; count < sz; count++) {
                if (copiedElementsIndex < copiedElements.length) {
                    copiedElements[copiedElementsIndex++] = ' ';
                }
            }
        }
        return (copiedElementsIndex);

    }

    /**
     * Writes the collected characters, in reversed order, into the entry
     * fields starting at cursorPos, continuing on following rows.
     *
     * @param cellContain
     *            collected characters, in reverse order
     * @param len
     *            number of characters to write
     * @param cursorPos
     *            position to start writing at
     */
    private boolean ebc2geuni(char[] cellContain, int len, int cursorPos,
                              int startColumn, int endColumn) {
        boolean retVal = true;

        int currRow;
        int endPos;

        currRow = cursorPos / Columns + 1;
        endPos = (currRow - 1) * Columns + endColumn - 1;

        int acquiredLen, idx;

        idx = cursorPos;
        acquiredLen = 0;

        while (acquiredLen < len && idx <= endPos) {

            while (!isInEntryField(idx) && idx <= endPos)
                idx++;

            // Make sure next one in the same line
            if (idx <= endPos) {
                retVal = customAIDHandlingList(cellContain[len - acquiredLen
                    - 1], // To make order reversed back
                                               idx);
                acquiredLen++;
                idx++;
                continue;
            }

            // Can't find room in this line anymore (reach endpos).
            // Should go to next line and adjust the endPos.
            if ((++currRow) <= this.Rows) {
                idx = (currRow - 1) * Columns + startColumn - 1;
                endPos = (currRow - 1) * Columns + endColumn - 1;
                continue;
            }

            retVal = false;
            break;
        }

        return retVal;
    }

    private int elementAt(int xpos, int startPosition, int column) {
        int row = xpos / Columns + 1; // current row
        int len = 0;
        int position = xpos;
        int limCol = 0;

        while (row <= this.Rows) {
            limCol = row * Columns - 1;
            int jColumn = (row - 1) * Columns + column - 1;
            if (jColumn < limCol) {
                limCol = jColumn;
            }
            len = len + endOfRecord(position, limCol);
            row++;
            position = (row - 1) * Columns + startPosition - 1;
        }
        return len;
    }

    private int endOfRecord(int position, int limCol) {
        int xpos = position;
        int len = 0;
        boolean flag = true;
        while (flag) {
            if (IsFA(position)) {
                xpos = xpos + 1;
            }
            if (isInEntryField(xpos)) {
                len += getAvailableFieldLengthRemaining(xpos, limCol);
            }
            xpos = getNextUnprotectedFieldPos(xpos, true);
            if (xpos < 0) {
                flag = false;
            }
            else {
                ++xpos;
                if (xpos >= limCol) {
                    flag = false;
                }
            }
        }

        if (DBCSsession && entryAssist_startColumn(limCol)) {
            return len;
        }
        else if (this.entryAssist_DOCmode && !this.entryAssist_wordWrap
                 && (len > 0) && (position / Columns + 1) < Rows) {
            --len;
        }
        return len;
    }

    public int getAvailableFieldLengthRemaining(int addr, int limCol) {
        int fieldLength = getFieldEndPos(addr);
        if (fieldLength > limCol)
            fieldLength = limCol;
        fieldLength = fieldLength - addr + 1;

        if (!insertMode)
            return fieldLength;

        int count = 0;
        int prev = addr + fieldLength - 1;

        entryAssist_remainSpotIncludeDBCS_SI = false;
        if (prev >= 0) {

            while (((TextPlane[prev] == ' ') || (TextPlane[prev] == '\0') || (TextPlane[prev] == '\u3000'))
                   && prev >= addr) {
                if (this.DBCSsession && (HostPlane[prev] == 0x0f)) {
                    entryAssist_remainSpotIncludeDBCS_SI = true;
                    break;
                }
                count++;
                prev--;
            }
        }
        return (count);
    }

    private boolean entryAssist_DOCmode(int appRow, int length, int startColumn,
                                        int endColumn) {
        int startPoint;
        if (length == 0)
            return true;

        int currRow = appRow / Columns + 1;
        int endPos = currRow * Columns - 1; // last column number
        int limColumn = (currRow - 1) * Columns + endColumn - 1;
        if (limColumn < endPos)
            endPos = limColumn;

        int length2;
        int appIx = 0;

        int take = endOfRecord(appRow, endPos);
        startPoint = (length <= take) ? length : take;
        length2 = length - startPoint;
        if (length2 == 0) {
            entryAssist_bellColumn(appRow, startPoint, startColumn,
                                   endColumn); // Single
            appIx = startPoint;
        }
        else {
            int sz = 0;
            int lengthO = length2;
            boolean WWFit = false;
            int offSet = 0;
            if (this.entryAssist_DOCmode && this.entryAssist_wordWrap) {
                // get the number of positions needed after folding
                length2 = dispatchEvent(length2, appRow, endPos, startPoint);
                if (length2 > endPos - appRow + 1) {
                    offSet = appRow - (endPos - length2 + 1);
                    WWFit = true;
                }
            }
            int nextRow = currRow + 1;
            if (nextRow <= Rows) {
                int nextCursor = (nextRow - 1) * Columns + startColumn - 1;
                if (IsFA(nextCursor)) {
                    nextCursor = nextCursor + 1; // skip the field attribute
                }
                int cursorLoc = getNextFieldPos(nextCursor, endColumn);
                if (cursorLoc > (nextRow - 1) * Columns + endColumn - 1) {
                    int jumpCursor = (cursorLoc / Columns + 1 - 1) * Columns + startColumn - 1;
                }
                if (this.entryAssist_DOCmode && this.entryAssist_wordWrap
                    && TextPlane[cursorLoc] != ' ') { // there already exist a letter for the position
                    ++sz;
                }
                if (entryAssist_DOCmode(cursorLoc, length2 + sz, startColumn,
                                        endColumn)) {
                    char[] copyInfo = new char[Columns + 1];
                    if (WWFit == false) {
                        if (this.entryAssist_DOCmode
                            && this.entryAssist_wordWrap) {
                            dsColorMap(lengthO, appRow, endPos, startPoint,
                                       true, copyInfo);
                        }
                        else {
                            ebc2ge(lengthO, appRow, endPos - startPoint,
                                   true, copyInfo);
                        }
                        ebc2geuni(copyInfo, length2, cursorLoc,
                                  startColumn, endColumn);
                        entryAssist_bellColumn(appRow, length,
                                               startColumn, endColumn);
                        appIx = length;
                    }
                    else { // the wrapped word goes to the next row
                        dsColorMap(length2, appRow - offSet, endPos, startPoint,
                                   true, copyInfo);
                        ebc2geuni(copyInfo, length2, cursorLoc, startColumn,
                                  endColumn);
                        entryAssist_bellColumn(cursorLoc + offSet,
                                               length, startColumn,
                                               endColumn);
                        appIx = length;
                        this.entryAssist_generatedCursorMove = true;
                        this.entryAssist_generatedCursorLocation = cursorLoc
                                                                   + offSet
                                                                   + 1;
                    }
                }
            }
        }
        return length <= appIx;
    }
}
