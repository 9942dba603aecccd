package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS3270 extends ECLPS {
    public static final short[] dsColorMap = {240, 241, 244, 245, 242, 243, 0, 247, 0, 0, 0, 0, 0, 0, 246};
    private boolean IsDBCSChar;
    protected boolean fieldAttributePresent;
    protected boolean fieldChanged;
    private boolean customAIDHandlingList = false;
    public boolean entryAssist_DOCmode;
    public boolean entryAssist_wordWrap;
    public int entryAssist_startColumn;
    public int entryAssist_tabstop;
    public String entryAssist_tabstops;
    public boolean entryAssist_generatedNewLine;
    public int entryAssist_generatedNewLineOriginalCursorLocation;
    public boolean entryAssist_remainSpotIncludeDBCS_SI;
    public char currInputChar;
    public int entryAssist_originalStartColumn;
    public int entryAssist_originalEndColumn;
    private boolean ebc2ge = false;
    private boolean ebc2geuni = false;
    protected boolean eraseWriteCommandReceived = false;

    /**
     * Writes entryField from its last element to its first, skipping cells outside the entry
     * field. At endCol it wraps to startCol of the next row. Returns false when rows run out. Once
     * that happens, i stays past endPos, so the loop ends.
     */
    private boolean entryAssist_generatedNewLineOriginalCursorLocation(char[] entryField,
            int numBytesRead, int startPos, int startCol, int endCol) {
        int countJ = 0;
        boolean success = true;
        int row = startPos / Columns + 1;
        int i = startPos;
        // endCol is 1-based and inclusive. Example: Columns=80, startPos=85, endCol=70 gives row 2
        // and endPos=149.
        int endPos = (row - 1) * Columns + endCol - 1;

        // entryField is written from its last char backwards, continuing on the following rows
        while (countJ < numBytesRead && i <= endPos) {
            while (!isInEntryField(i) && i <= endPos)
                i++;
            if (i <= endPos) {
                if (CodePage.IsDBCSChar((char) entryField[numBytesRead - countJ - 1],
                        this.codePageString)) {
                    // A DBCS char takes two cells, plus one more before it when the previous cell
                    // is neither DBCS nor SO.
                    if (!IsDBCSChar((short) (i - 1)) && !IsSOChar((i - 1)))
                        forName(i++);
                    fieldChanged(i++, (char) entryField[numBytesRead - countJ - 1]);
                    countJ++;
                    i++;
                } else {
                    if (IsDBCSChar((short) (i - 1)))
                        getAvailableFieldLengthRemaining(i++);
                    fieldAttributePresent(i, (char) entryField[numBytesRead - countJ - 1]);
                    countJ++;
                    i++;
                }
            } else {
                row++;
                if (row <= Rows) {
                    i = (row - 1) * Columns + startCol - 1;
                    endPos = (row - 1) * Columns + endCol - 1;
                } else
                    success = false;
            }
        }

        return success;

    }

    /**
     * Moves cells right by numBytesRead, working from endPos backwards so no source is overwritten
     * before it is read. Example: startPos=100, endPos=109, numBytesRead=3 gives totalBytes=7, so
     * sources 106..100 go to 109..103.
     */
    private boolean entryAssist_originalEndColumn(int startPos, int endPos, int numBytesRead) {
        boolean success = true;
        if (numBytesRead == 0)
            return success;
        int i;
        int countJ = 0;
        int totalBytes = endPos - startPos - numBytesRead + 1;
        char ch;

        // shift the field content right by numBytesRead, starting from its end
        for (countJ = 0; countJ < totalBytes; countJ++) {
            i = endPos - countJ;
            if ((countJ == totalBytes - 1 && HostPlane[endPos - numBytesRead - countJ] == 0x0f))
                break;
            // A DBCS source covers two cells, so countJ takes an extra step at line 94.
            if (CodePage.IsDBCSChar((char) TextPlane[endPos - numBytesRead - countJ],
                    this.codePageString)) {
                if (!CodePage.IsDBCSChar((char) TextPlane[endPos - countJ + 1], this.codePageString)
                        && !(HostPlane[endPos - countJ + 1] == 0x0f)) {
                    char afterDBCStwoByte = TextPlane[endPos - numBytesRead - countJ - 1];
                    entryAssist_generatedNewLine(afterDBCStwoByte, i - 1);
                } else {
                    ch = TextPlane[endPos - numBytesRead - countJ - 1];
                    fieldAttributePresent(endPos - numBytesRead - countJ, ' ');
                    fieldAttributePresent(endPos - numBytesRead - countJ - 1, ' ');
                    fieldChanged(i - 1, ch);
                }
                countJ++;
            } else if (HostPlane[endPos - numBytesRead - countJ] == 0x0e) {
                forName(i);
                fieldAttributePresent(endPos - numBytesRead - countJ, ' ');
            } else if (HostPlane[endPos - numBytesRead - countJ] == 0x0f) {
                getAvailableFieldLengthRemaining(i);
                fieldAttributePresent(endPos - numBytesRead - countJ, ' ');
            } else {
                customAIDHandlingList(TextPlane[endPos - numBytesRead - countJ], i);
                if (endPos - numBytesRead - countJ <= startPos + numBytesRead)
                    customAIDHandlingList(' ', endPos - numBytesRead - countJ);
            }
        }

        return success;
    }

    /**
     * Shifts the field right only when it ends in at least numChars blanks or nulls. SO and SI
     * cells are not counted as blanks. Otherwise it returns false and changes nothing.
     */
    private boolean entryAssist_originalStartColumn(int startPos, int numChars, int endCol) {

        boolean success = true;
        if (numChars == 0) // end condition
            return true;

        int sPos = getFieldEndPos(startPos);
        int sCol = sPos % Columns + 1;
        int row = startPos / Columns + 1;
        int rowEndPos = row * Columns;

        // Clips the shift to endCol on this row. Example: Columns=80, startPos=100, endCol=60
        // gives sPos no later than 139.
        if (sCol > endCol || sPos > rowEndPos) // field ends beyond endCol or past this row
            sPos = (row - 1) * Columns + endCol - 1;

        if (numChars > sPos - startPos + 1)
            return false;

        int countBlank = 0;
        int endPos = sPos;
        int hPos = endPos;

        // count the trailing blanks that can be shifted out
        while (((TextPlane[hPos] == ' ' || TextPlane[hPos] == 0x00) && hPos >= startPos)
                && (HostPlane[hPos] != 0x0e) && (HostPlane[hPos] != 0x0f)) {
            hPos--;
            countBlank++;
        }

        if (numChars <= countBlank) {
            success = entryAssist_originalEndColumn(startPos, endPos, numChars);
        } else {
            success = false;
        }

        return success;
    }

    /**
     * Puts as many chars as the current field holds up to rowEndPos. The rest spill into the next
     * unprotected field on the same row, recursively.
     */
    private boolean entryAssist_remainSpotIncludeDBCS_SI(int startPos, int numChars, int startCol,
            int endCol) {
        boolean success = true;
        if (numChars == 0)
            return success; // end condition
        int row = startPos / Columns + 1;
        int rowEndPos = row * Columns;
        int i = startPos;
        int countJ = 0;

        int endPos = (row - 1) * Columns + endCol - 1;
        if (endPos < rowEndPos)
            rowEndPos = endPos;

        int tmpNumChars = 0;
        int lengthCanPut = getAvailableFieldLengthRemaining(i, rowEndPos);

        tmpNumChars = (numChars <= lengthCanPut) ? numChars : lengthCanPut;

        // reserve one more spot for the SI following a DBCS input char
        if (entryAssist_remainSpotIncludeDBCS_SI) {
            if (CodePage.IsDBCSChar(currInputChar, this.codePageString)) {
                if (numChars > lengthCanPut)
                    tmpNumChars = tmpNumChars + 1;
            }
        }

        success = entryAssist_originalStartColumn(i, tmpNumChars, endCol);
        countJ += tmpNumChars;

        if (countJ < numChars) { // not finished yet
            i = getNextUnprotectedFieldPos(i, true);
            i++;
            // Overflow is only placed when the next field starts before rowEndPos.
            if (i < rowEndPos) {
                int tmpNumChars2 = numChars - countJ;
                success = entryAssist_remainSpotIncludeDBCS_SI(i, tmpNumChars2, startCol, endCol);
                if (success) {
                    int hPos = getFieldEndPos(startPos);
                    int headLocation = getFieldPos(startPos) + 1;

                    // The head is the later of the field's first data cell and startCol on this
                    // row.
                    int ww = (row - 1) * Columns + startCol - 1;
                    if (ww > headLocation)
                        headLocation = ww;
                    // Example: hPos=120 and headLocation=115 give 6 cells. With tmpNumChars2=4,
                    // only 4 are taken, read from the field end backwards.
                    int bytesRead = hPos - headLocation + 1;
                    if (tmpNumChars2 < bytesRead)
                        bytesRead = tmpNumChars2; // in case left spots is short
                    char[] newChar = new char[tmpNumChars2];
                    for (int x = 0; x < bytesRead; x++) {
                        newChar[x] = TextPlane[hPos - x];
                        customAIDHandlingList(' ', hPos - x);
                    }
                    for (int x = bytesRead; x < tmpNumChars2; x++)
                        newChar[x] = ' ';

                    success = ebc2geuni(newChar, tmpNumChars2, i, startCol, endCol);
                    success = entryAssist_originalStartColumn(startPos, tmpNumChars2, endCol);
                }
            }
        }
        success = (numChars <= countJ) ? true : false;
        return success;
    }

    // true if a DBCS char or SI lies within the last five positions up to startPos
    private boolean entryAssist_startColumn(int startPos) {
        boolean success = false;
        int end = 5;
        int hPos = startPos;
        // Looks at startPos down to startPos-4 only. Blanks are passed over, and any other SBCS
        // char ends the search with false.
        while (startPos - hPos < end) {
            if (CodePage.IsDBCSChar((char) TextPlane[hPos], this.codePageString)
                    || HostPlane[hPos] == 0x0f) {
                success = true;
                break;
            } else if (TextPlane[hPos] != ' ')
                break;
            hPos--;
        }
        return success;
    }

    /**
     * Inserts numChars at startPos. What does not fit before rowEndPos moves, with the row's tail
     * text, to the next row between sCol and eCol, recursing as needed.
     */
    private boolean entryAssist_tabstop(int startPos, int numChars, int startCol, int endCol) {
        boolean success = false;
        if (numChars == 0)
            return true; // end condition

        int row = startPos / Columns + 1;
        int rowEndPos = row * Columns - 1;
        int endPos = entryAssist_wordWrap(startPos);
        if (endPos < rowEndPos)
            rowEndPos = endPos;

        int countJ = 0;
        int tmpNumChars = 0;
        int lengthCanPut = endOfRecord(startPos, rowEndPos);
        tmpNumChars = (numChars <= lengthCanPut) ? numChars : lengthCanPut;
        int leftOver = numChars - tmpNumChars;
        if (leftOver == 0) { // Buffer can hold the data, so normal case
            entryAssist_remainSpotIncludeDBCS_SI(startPos, tmpNumChars, startCol, endCol);
            countJ = tmpNumChars;
        } else {
            // one more spot for a possible SI after a DBCS input char
            if (entryAssist_remainSpotIncludeDBCS_SI)
                if (CodePage.IsDBCSChar(currInputChar, this.codePageString))
                    leftOver += 1;
            int tmpBuffLeft = 0;
            // leftOver is recomputed below from the extra chars. The unmodified count is still
            // needed for the dsColorMap and ebc2ge calls at lines 442 and 444.
            int leftOriginal = leftOver; // duplicate leftOver for possible extra case

            boolean headStartColumn = entryAssist_startColumn(rowEndPos);
            // Sized one row plus one, so a full row of overflow still fits.
            char[] extraChar = new char[Columns + 1]; // store the extra char

            // && binds tighter than ||, so this reads (DOC mode and word wrap) or headStartColumn.
            // The same test at line 441 must stay identical, or the text counted here and the text
            // moved there would differ.
            if (entryAssist_DOCmode && entryAssist_wordWrap || headStartColumn) {
                leftOver = entryAssist_tabstops(extraChar, dsColorMap(leftOriginal, startPos,
                        rowEndPos, tmpNumChars, false, extraChar));
            }

            // i is the 1-based next row. On the last row nothing is placed, so the method returns
            // false.
            int i = row + 1;

            if (i <= Rows) {
                int newStartPos = (i - 1) * Columns + startCol - 1;
                int fieldNextPos = getNextFieldPos(newStartPos, endCol);

                // If the next field starts past endCol, restart at startCol on that field's row.
                // Example: fieldNextPos=250 with Columns=80 gives row 4 and
                // newStartPos=240+startCol-1.
                if (fieldNextPos > (i - 1) * Columns + endCol - 1) {
                    int m = fieldNextPos / Columns + 1;
                    newStartPos = (m - 1) * Columns + startCol - 1;
                }

                int sCol = equals(newStartPos) % Columns + 1;
                int eCol = entryAssist_wordWrap(newStartPos) % Columns + 1;

                int hPos = fieldNextPos / Columns * Columns + sCol - 1; // Set hPos to
                                                                        // startCol

                int stopFlag = 0, stopPos = hPos;
                int countDBCS = 0, j = 0, distance = 0;
                boolean dbcsBuff = false;

                // Only searched when hPos lies in the first five columns of its row.
                for (j = 5; j > 0; j--) {
                    if ((IsFA(hPos + j)) && (stopFlag == 0) && (hPos % Columns + 1 <= 5)) {
                        stopPos = hPos + j; // Remember the nearest stop position
                        stopFlag = 1;
                        distance = j; // Set distance
                        break;
                    }
                }

                // With no stop position, the first check breaks at once. Otherwise it counts the
                // non-blank cells from hPos up to stopPos.
                for (j = 5; j > 0; j--) {
                    if (stopFlag != 0 && IsDBCSChar((short) (hPos + j))) {
                        countDBCS = 0;
                        int k = hPos;
                        while (k < stopPos) {
                            if (TextPlane[k] != ' ')
                                countDBCS++;
                            k++;
                        }
                        dbcsBuff = true;
                        break;
                    } else if (stopFlag == 0)
                        break;
                }

                if ((stopFlag != 0) && (dbcsBuff)) {
                    if (distance >= 4) {
                        if (IsSIChar(stopPos - 1)) {
                            success = entryAssist_tabstop(stopPos + 1, countDBCS, sCol, eCol);
                            fieldAttributePresent(stopPos + 1, (char) TextPlane[hPos]);
                            forName(stopPos + 2);
                            fieldChanged(stopPos + 3, TextPlane[stopPos - 2]);
                            getAvailableFieldLengthRemaining(stopPos + 5);
                        } else {
                            int tmpCountDBCS = 0;
                            // check for the boundary just after stopPos
                            if (countDBCS < 5) {
                                if (IsDBCSChar((short) (stopPos + 1)) || IsSOChar((stopPos + 1)))
                                    tmpCountDBCS = -2;
                            }
                            success = entryAssist_tabstop(stopPos + 1, countDBCS + tmpCountDBCS,
                                    sCol, eCol);
                            forName(stopPos + 1);
                            fieldChanged(stopPos + 2, TextPlane[stopPos - 3]);
                            if (countDBCS == 5) {
                                getAvailableFieldLengthRemaining(stopPos + 4);
                                fieldAttributePresent(stopPos + 5, TextPlane[stopPos - 1]);
                            }
                        }
                        for (j = 0; j < stopPos - hPos; j++)
                            fieldAttributePresent(hPos + j, ' ');

                        if (leftOver + tmpBuffLeft - countDBCS > 0)
                            success = entryAssist_tabstop(stopPos + 1,
                                    leftOver + tmpBuffLeft - countDBCS, sCol, eCol);

                        // keep the extra chars to judge later whether they are DBCS chars
                        String newCharStr = new String(extraChar).trim();
                        StringBuffer sb1 = new StringBuffer();
                        StringBuffer sb2 = new StringBuffer();
                        if (leftOver > countDBCS) {
                            // split off the trailing DBCS char(s)
                            if (CodePage.IsDBCSChar(newCharStr.charAt(newCharStr.length() - 1),
                                    this.codePageString)) {
                                sb1.append(newCharStr.charAt(newCharStr.length() - 1));
                                sb2.append(newCharStr.substring(0, newCharStr.length() - 1));
                            } else if (CodePage.IsDBCSChar(
                                    newCharStr.charAt(newCharStr.length() - 2),
                                    this.codePageString)) {
                                sb1.append(newCharStr.substring(newCharStr.length() - 2,
                                        newCharStr.length()));
                                sb2.append(newCharStr.substring(0, newCharStr.length() - 2));
                            }

                            char[] tmpChars = sb1.toString().toCharArray();
                            int offset = 0;
                            // Each DBCS char here advances offset by 4 cells. An SBCS char
                            // advances it by 1.
                            for (j = 0; j < tmpChars.length; j++) {
                                if (CodePage.IsDBCSChar(tmpChars[j], this.codePageString)) {
                                    if (!IsSOChar((hPos - 1))) {
                                    }
                                    forName(hPos + offset++);
                                    fieldChanged(hPos + offset++, tmpChars[j]);
                                    offset++;
                                    getAvailableFieldLengthRemaining(hPos + offset++);
                                } else
                                    fieldAttributePresent(hPos + offset++, tmpChars[j]);
                            }

                            extraChar = sb2.toString().trim().toCharArray();
                            leftOver = entryAssist_tabstops(extraChar, extraChar.length);
                            hPos = stopPos + 1;
                        }
                    } else {
                        if (distance < 4)
                            hPos = stopPos + 1;
                    }
                }

                int formerBHasDBCS = 0;
                int formerEHasDBCS = 0;

                // Reuses an SO already at hPos when the extra text starts with a DBCS char.
                if (IsSOChar(hPos) && (extraChar.length > 0)
                        && CodePage.IsDBCSChar(extraChar[0], this.codePageString)) {
                    hPos++;
                    sCol++;
                }

                if (IsDBCSChar((short) hPos) && (DBCSPlane[hPos] == 0xC0))
                    formerEHasDBCS = 1;
                else
                    formerEHasDBCS = (IsSIChar(hPos)) ? 1 : 0;
                if (IsDBCSChar((short) (hPos - 1)) && (DBCSPlane[hPos - 1] != 0xC0))
                    formerBHasDBCS = 1;
                else
                    formerBHasDBCS = (IsSOChar((hPos - 1))) ? 1 : 0;

                int newCUnprocessedNumber = 0;
                int newCProcessedNumber2 = 0;

                String newCharStr = new String(extraChar).trim();
                int newCLength = newCharStr.length();

                // Each end of the extra text that is DBCS takes one cell off leftOver. The
                // boundary checks below add it back as needed.
                if (newCLength > 0) {
                    if (CodePage.IsDBCSChar(newCharStr.charAt(newCLength - 1),
                            this.codePageString)) {
                        leftOver--;
                        newCUnprocessedNumber++;
                    }
                    if (CodePage.IsDBCSChar(newCharStr.charAt(0), this.codePageString)) {
                        leftOver--;
                        newCProcessedNumber2++;
                    }
                }

                // a DBCS boundary that does not match the moved text needs one more spot
                if (formerBHasDBCS != 0) {
                    if (newCUnprocessedNumber == 0) {
                        tmpBuffLeft++;
                    }
                } else if (formerBHasDBCS == 0 && newCUnprocessedNumber != 0) {
                    tmpBuffLeft++;
                }

                if (formerEHasDBCS != 0) {
                    if (newCProcessedNumber2 == 0) {
                        tmpBuffLeft++;
                    }
                } else if (formerEHasDBCS == 0 && newCProcessedNumber2 != 0) {
                    tmpBuffLeft++;
                }

                // When the stop-position path ran, the shift was already done by the recursive
                // calls above.
                if (stopFlag == 0 || !dbcsBuff)
                    success = entryAssist_tabstop(hPos, leftOver + tmpBuffLeft, sCol, eCol);

                if (success) {

                    char[] newChar = new char[Columns + 1];

                    if (entryAssist_DOCmode && entryAssist_wordWrap || headStartColumn) {
                        dsColorMap(leftOriginal, startPos, rowEndPos, tmpNumChars, true, newChar);
                    } else {
                        ebc2ge(leftOriginal, startPos, rowEndPos - tmpNumChars, true, newChar);
                    }

                    if (formerBHasDBCS != 0) {
                        if (newCUnprocessedNumber == 0) {
                            getAvailableFieldLengthRemaining(hPos);
                            hPos++;
                            sCol++;
                        }
                    } else if (formerBHasDBCS == 0 && newCUnprocessedNumber != 0) {
                        forName(hPos);
                        hPos++;
                        sCol++;
                    }

                    if (formerEHasDBCS != 0) {
                        if (newCProcessedNumber2 == 0) {
                            forName(hPos + leftOver);
                        }
                    } else if (formerEHasDBCS == 0 && newCProcessedNumber2 != 0) {
                        getAvailableFieldLengthRemaining(hPos + leftOver);
                    }

                    // hPos and sCol already include any boundary cell added just above.
                    entryAssist_generatedNewLineOriginalCursorLocation(extraChar, newCLength, hPos,
                            sCol, eCol);

                    // The original chars go in only after the overflow is placed, so countJ is set
                    // only on this path.
                    entryAssist_remainSpotIncludeDBCS_SI(startPos, numChars, startCol, endCol);
                    countJ = numChars;
                }
            }
        }
        success = (numChars <= countJ) ? true : false;
        return success;
    }

    /**
     * Returns the number of screen cells the extra chars need, and compacts extraChar in place, so
     * callers see the shortened array. Example: "aXYb", where X and Y are DBCS, counts a=1,
     * SO+X=3, Y=2, SI+b=2, for 8 in all; a lone DBCS "X" counts 4.
     */
    private int entryAssist_tabstops(char[] extraChar, int numChars) {
        int width = 0;
        for (int ii = 0; ii < numChars; ii++) {
            // A DBCS char that is not last drops the char after it, and also a blank before it,
            // shifting the rest left. The guard on q+1 keeps the copy inside the array.
            if (ii + 1 < numChars && CodePage.IsDBCSChar(extraChar[ii], this.codePageString)) {
                // blank the char after the DBCS char and close the gap
                extraChar[ii + 1] = 0x20;
                for (int q = ii + 1; q < numChars; q++) {
                    if (q + 1 < extraChar.length)
                        extraChar[q] = extraChar[q + 1];
                }
                extraChar[numChars - 1] = 0x20;
                numChars--;

                if (ii > 0 && numChars > 0 && extraChar[ii - 1] == 0x20) {
                    // remove the blank before the DBCS char
                    for (int q = ii - 1; q < numChars; q++) {
                        extraChar[q] = extraChar[q + 1];
                    }
                    extraChar[numChars - 1] = 0x20;
                    numChars--;
                    ii--;
                }
            }

        }

        // trim() also strips the blanks left at the end by the shifting above, so n counts only
        // real chars.
        String newCharStr = new String(extraChar).trim();

        int n = newCharStr.length();

        // count positions, adding SO/SI around each DBCS run
        for (int i = 0; i < n; i++) {
            if (CodePage.IsDBCSChar(newCharStr.charAt(i), this.codePageString)) {
                if ((i == 0) || ((i > 0) && !CodePage.IsDBCSChar(newCharStr.charAt(i - 1),
                        this.codePageString))) {
                    width++;
                }

                width += 2;
            } else {
                if ((i > 0) && CodePage.IsDBCSChar(newCharStr.charAt(i - 1), this.codePageString))
                    width++;
                width++;
            }
        }

        // A run that ends the text still needs its closing SI cell.
        if ((n > 0) && CodePage.IsDBCSChar(newCharStr.charAt(n - 1), this.codePageString))
            width++;

        return width;

    }

    /**
     * Last cell of hPos's row at entryAssist_originalEndColumn. Example: Columns=80, hPos=170,
     * column 72 gives 231. In DBCS DOC insert mode it moves left, so an SO/DBCS/SI group is not
     * split.
     */
    private int entryAssist_wordWrap(int hPos) {
        int position = hPos / Columns * Columns + entryAssist_originalEndColumn - 1;

        if (DBCSsession && entryAssist_DOCmode && insertMode) {
            if (IsSOChar((position - 1)) && (IsDBCSChar((short) position) || IsSIChar(position)))
                position = position - 2;
            else if (IsSOChar((position))) // if does not has SI
                position = position - 1;
            else if (IsDBCSChar((short) position) && (DBCSPlane[position] == 0xC0)
                    && IsDBCSChar((short) (position - 1)))
                position = position - 1;
        }
        return position;
    }

    /**
     * First cell of hPos's row at entryAssist_originalStartColumn. Example: Columns=80, hPos=170,
     * column 5 gives 164. In DBCS DOC insert mode it moves right past a leading SI or DBCS pair.
     */
    private int equals(int hPos) {
        int position = hPos / Columns * Columns + entryAssist_originalStartColumn - 1;

        if (DBCSsession && entryAssist_DOCmode && insertMode) {
            if (IsSIChar((position + 1)) && (IsDBCSChar((short) position) || IsSOChar(position)))
                position = position + 2;
            else if ((IsSIChar(position)))
                position = position + 1;
            else if ((IsDBCSChar((short) position) && (DBCSPlane[position] != 0xC0))
                    && IsDBCSChar((short) (position + 1)))
                position = position + 1;
        }
        return position;
    }

    /**
     * True only in a DBCS DOC session, when hPos falls in the cells the end-column adjustment
     * steps over, position2 < hPos <= position.
     */
    private boolean equalsIgnoreCase(int hPos) {
        boolean dbcs_success = false;
        if (DBCSsession && entryAssist_DOCmode) {
            int position = hPos / Columns * Columns + entryAssist_originalEndColumn - 1;
            int position2 = position;
            if (IsSOChar(position)) {
                position2 = position - 1;
                dbcs_success = true;
            } else if (IsSOChar((position - 1))
                    && (IsDBCSChar((short) position) || IsSIChar(position))) {
                position2 = position - 2;
                dbcs_success = true;
            }

            if (dbcs_success && hPos > position2 && hPos <= position)
                return true;
        }
        return false;
    }

    /**
     * Outside a DBCS DOC session this is always false.
     */
    private boolean eraseWriteCommandReceived(int hPos) {
        boolean dbcs_success = false;
        if (DBCSsession && entryAssist_DOCmode) {
            int position = hPos / Columns * Columns + entryAssist_originalStartColumn - 1;
            int position2 = position;
            if (IsSIChar(position)) {
                position2 = position + 1;
                dbcs_success = true;
            } else if (IsSIChar((position + 1))
                    && (IsDBCSChar((short) position) || IsSOChar(position))) {
                position2 = position - 2;
                dbcs_success = true;
            }

            if (dbcs_success && hPos > position2 && hPos <= position)
                return true;
        }
        return false;
    }
}
