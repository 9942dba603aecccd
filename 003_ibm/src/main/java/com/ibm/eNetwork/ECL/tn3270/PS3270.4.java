package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.lang.reflect.Method;

public class PS3270 extends ECLPS
{
    private boolean booleanValue = false;

    private boolean charAt;

    private boolean checkGoElsewhere = false;

    private boolean clearScreen = false;

    private boolean DBCSCharKeyStrokes;

    private boolean DeleteChar;

    private boolean GetOIA;

    private boolean IsChina1388;

    private boolean IsDBCSChar;

    private boolean IsDBCSEBCDICChar = false;

    private char IsDisplay;

    private StringBuffer IsInDBCSSubfield;

    private char IsJapan = '\u0000';

    private short IsLineProtected = 0;

    private boolean IsNumFieldCheckMode = false;

    /* Number of the last field found in IsNumericField. */
    private short IsNumericChar;

    /* Addresses of the fields found, in order. */
    private short[] IsNumericField;

    private char IsProtected[];

    private char IsWrapped = '\u0000';

    int MAX_FIELD_NUM;

    protected boolean fieldAttributePresent;

    protected boolean fieldChanged;

    ECLPSGraphicsServices psg;

    Class psgClass;

    private boolean SetadditionalHostUpdate; // for additional host update.

    public boolean stopPasting = false;

    public int entryAssist_startColumn;

    public int entryAssist_endColumn;

    public int entryAssist_tabstop;

    public boolean entryAssist_generatedNewLine;

    public int entryAssist_generatedNewLineNewCursorLocation;

    public boolean entryAssist_generatedDBCSSOSI;

    public boolean entryAssist_DOCmode;

    protected boolean protectedLineEncountered = false;

    /**
     * Indication if the Erase Write Command has been received. 
     */
    protected boolean eraseWriteCommandReceived = false;

    public int pasteInDocMode(String buffer, int firstPosition, int lastPosition) throws ECLErr
    {
        int k, rowPos;
        char currentChar;
        int x, y;

        int pointerIn = 0;
        int originalFirstPosition = firstPosition - 1;
        int originalLastPosition = lastPosition - 1;

        x = 0;
        y = 0;

        boolean stopDOCMODEpaste = false;
        boolean movedCursor = false;

        if (locked)
            return 0;

        if (DBCSsession && entryAssist_DOCmode && (eraseWriteCommandReceived(cursorSBA) || equalsIgnoreCase(cursorSBA)))
        {
            errorBeep();
            return 0;
        }

        int fieldStartLocation = 0;
        int fieldEndLocation = 0;
        int columns = buffer.length();

        while (!stopDOCMODEpaste && pointerIn < buffer.length() && !stopPasting)
        {
            currentChar = buffer.charAt(pointerIn);
            rowPos = cursorSBA / Columns;
            rowPos += 1;

            if (currentChar == '\n')
            {
                if (!entryAssist_generatedNewLine)
                {
                    // go to the start column of the next row
                    cursorSBA = Columns * rowPos + (entryAssist_startColumn - 1);
                    if (IsFA(cursorSBA))
                        cursorSBA++;

                    pointerIn++;
                    currentChar = buffer.charAt(pointerIn);
                }
                else
                    currentChar = ' ';
            }

            if (DBCSsession)
            {
                boolean GeneralPaste = false;

                // while insert mode in DBCS
                if (insertMode)
                {
                    if (CodePage.IsDBCSChar(currentChar, codePageString))
                    {
                        if (IsSIChar(cursorSBA) && IsFA(cursorSBA + 1))
                        {
                            cursorSBA = moveCursorDecision(cursorSBA);
                            continue;
                        }

                        // look for field in next three positions.
                        for (k = 3; k > 0; k--)
                        {
                            if (IsFA(cursorSBA + k))
                            {
                                if (IsDBCSChar(cursorSBA))
                                {
                                    entryAssist_tabstop(cursorSBA, k, entryAssist_startColumn, entryAssist_endColumn);
                                    if (IsSOChar(cursorSBA - 1))
                                        fieldAttributePresent(cursorSBA - 1, ' ');
                                }
                                for (int j = 0; j < k; j++)
                                {
                                    if (IsSBCSChar(cursorSBA))
                                        entryAssist_generatedNewLineNewCursorLocation(' ', cursorSBA);
                                    cursorSBA = moveCursorDecision(cursorSBA);
                                }
                                break;
                            }
                        }
                    }

                    int FB = entryAssist_generatedNewLineNewCursorLocation(currentChar, cursorSBA);
                    if (FB > 0)
                    {
                        while (FB > 0)
                        {
                            cursorSBA = moveCursorDecision(cursorSBA);
                            FB--;
                        }
                        if (entryAssist_generatedDBCSSOSI)
                        {
                            DeleteChar(cursorSBA);
                        }
                        pointerIn++;
                        movedCursor = true;
                    }
                    else if (FB == 0)
                    {
                        entryAssist_generatedDBCSSOSI = false;
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                    else
                        cursorSBA = moveCursorDecision(cursorSBA);
                }
                else
                {
                    x = entryAssist_generatedNewLine(currentChar, cursorSBA);
                    if (x > 0)
                    {
                        while (x > 0)
                        {
                            cursorSBA = moveCursorDecision(cursorSBA);
                            x--;
                        }
                        if (entryAssist_generatedDBCSSOSI)
                        {
                            DeleteChar(cursorSBA);
                        }
                        pointerIn++;
                        movedCursor = true;
                    }
                    else if (x == 0)
                    {
                        entryAssist_generatedDBCSSOSI = false;
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                    else
                    {
                        cursorSBA = moveCursorDecision(cursorSBA);
                    }
                }
            }
            else
            {
                // while insert mode in single byte
                if (insertMode)
                {
                    boolean bSpare = inputCharInsert(currentChar, cursorSBA);
                    if (bSpare)
                    {
                        setCursorPosition(moveCursorDecision(cursorSBA));
                        movedCursor = true;
                        pointerIn++;
                        continue;
                    }
                    else
                    {
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                }
                // while overwrite mode
                else
                {
                    boolean bSpare = clearScreen(currentChar, cursorSBA);
                    if (bSpare)
                    {
                        setCursorPosition(moveCursorDecision(cursorSBA));
                        movedCursor = true;
                        pointerIn++;
                        continue;
                    }
                    else
                    {
                        errorBeep();
                        ringBell(true);
                        locked = true;
                        stopDOCMODEpaste = true;
                    }
                }
            }
        }
        if (movedCursor)
            dispatcher.dispatchEvent(new ECLPSEvent(this));

        stopPasting = false;

        return (pointerIn);
    }

    protected boolean IsProtectedLineEncountered() {
        return protectedLineEncountered;
    }

    public void setProtectedLineEncountered(boolean b) {
        protectedLineEncountered = b;
    }

    protected boolean GetGraphicsOnPS() {
        return bGraphicsCursor;
    }

    protected boolean mousePressed(int x, int y, int Button) throws ECLErr
    {
        return true;
    }

    protected boolean mouseReleased(int x, int y, int Button) throws ECLErr
    {
        if (charAt && psg != null && (bGraphicsCursor || clearScreen))
        {
            try
            {
                Class[] argumentTypes =
                {
                        int.class, int.class, int.class
                };
                Method m = psgClass.getMethod("mouseReleased", argumentTypes);
                Object[] arguments =
                {
                        new Integer(x), new Integer(y), new Integer(Button)
                };
                m.invoke(psg, arguments);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    // True if CurAdr lies outside the field that starts at StartAdr.
    private boolean IsChina1388(int StartAdr, int CurAdr)
    {
        int m = getFieldEndPos(StartAdr);

        if (StartAdr == -1)
            return false;

        if (IsWrapped(StartAdr, m))
        {
            if (CurAdr < StartAdr && CurAdr > m)
                return true;
        }
        if (!IsWrapped(StartAdr, m))
        {
            if (CurAdr < StartAdr || CurAdr > m)
                return true;
        }
        return false;
    }

    // Places the characters of the converted text from the given address onward.
    protected void setTextDBCS(String txt, int address)
    {
        int i = 0;
        int recursive;
        char n;
        String buffer_sub;

        if (IsDBCS2ndChar(address))
            address++;

        buffer_sub = greaterThanOneWordInPrevField(txt);
        while (i < buffer_sub.length())
        {
            n = buffer_sub.charAt(i++);
            if (CodePage.isSurrogate(IsInDBCSSubfield.charAt(i - 1), n))
            {
                IsDisplay = IsInDBCSSubfield.charAt(i - 1);
                IsDBCSEBCDICChar = true;
            }
            recursive = entryAssist_generatedNewLine(n, address);
            if (recursive > 0)
            {
                address += recursive;
            }
            else
            {
                address++;
                if (CodePage.IsDBCSChar(n, codePageString))
                {
                    address++;
                }
            }
        }
    }

    protected void clearRect(int top, int left, int bottom, int right)
    {
        if (locked)
            return;

        int m = (top - 1) * Columns + (left - 1);
        int n = getFieldPos(m);

        for (int recursive = top - 1; recursive < bottom; recursive++)
        {
            for (int j = left - 1; j < right; j++)
            {
                m = recursive * Columns + j;

                // Look up the field again once the position has left the current one.
                if (IsChina1388(n, m))
                {
                    n = getFieldPos(m);
                }

                if (n == -1 || !IsProtected(n))
                {
                    char t = TextPlane[m];
                    char hp = HostPlane[m];

                    if (DBCSsession)
                    {
                        switch (hp)
                        {
                            case '\u0000':
                            case '\017':
                            case '\016':
                            case '@':
                                break;
                            default: // now check for DBCS char, if so stuff in
                                // an IDEO space (\u3000)
                                if (CodePage.IsDBCSChar(t, codePageString))
                                {
                                    if (!IsDBCS2ndChar(m))
                                    {
                                        if (j != right - 1)
                                        {
                                            fieldChanged(m, '\u3000');
                                        }
                                    }
                                    else
                                    {
                                        if (j != left - 1)
                                            fieldChanged(m, '\u3000');
                                    }
                                }
                                else
                                { // look for SBCS
                                    HostPlane[m] = '@';
                                    CharAttrHostPlane[m] = '\u0000'; // reset CA
                                    TextPlane[m] = ' ';
                                    UpdatePlane[m] = '\001'; // update screen
                                    if (n != -1)
                                        setMDT(n);
                                }
                                break;
                        }
                    }
                    else
                    {
                        switch (hp)
                        {
                            case '\u0000':
                            case '@':
                                break;
                            default:
                                HostPlane[m] = '@';
                                CharAttrHostPlane[m] = '\u0000'; // reset CA
                                TextPlane[m] = ' ';
                                UpdatePlane[m] = '\001';
                                if (n != -1)
                                    setMDT(n);
                                break;
                        }
                    }
                }
            }
        }

        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    public void setPosition(int newPos)
    {
        super.setPosition(newPos);
        int cursorSBA_fieldPos = getFieldPos(newPos);

        if (cursorSBA_fieldPos != -1)
        {
            boolean AD = (1 == (ExfieldPlane[cursorSBA_fieldPos] & 7));
            if (SetadditionalHostUpdate || AD)
                currCharSet = (short) 241;
            else
                currCharSet = (short) 0;
        }
    }

    protected synchronized void setDefaultSBA()
    {
        currSBA = cursorSBA;
    }

    protected synchronized void writeAttribute(short newFA, short newEFA)
    {
        IsDisplay(currSBA, newFA, newEFA);
        if (DBCSsession)
        {
            IsLineProtected(currSBA, false, false);
            IsNumFieldCheckMode(currSBA, false);

            currCharSet = 0;
        }
        currSBA = (currSBA + 1) % Size;
    }

    protected synchronized void writeAttribute()
    {
        IsDisplay(currSBA, currFA, currEFA);
        currFA = (short) 0x0040;
        currEFA = 0;

        if (DBCSsession)
        {
            if (!DBCSCharKeyStrokes)
            {
                DBCSPlane[currSBA] &= 0xFDFF;
            }

            if (!GetOIA)
            {
                DBCSPlane[currSBA] &= 0xFFFB;
            }
        }

        currSBA = (currSBA + 1) % Size;
    }

    protected synchronized void writeAttribute(boolean fieldbit)
    {
        if (rejectModifiedField)
            return;

        if (fieldbit)
        {
            IsInDBCSSubfield(currSBA, currFA, currEFA, fieldbit);
        }
        // change to next position

        currSBA = (currSBA + 1) % Size;
        currFA = (short) 0x0040;
        currEFA = 0;
        workingModifiedField = false;
    }

    protected synchronized void writeString(short[] str, int n)
    {
        MAX_FIELD_NUM(currSBA, str, n);
        currSBA = (currSBA + n) % Size;
    }

    protected void checkGoElsewhere()
    {
        if (goElsewhere)
        {
            session.GetOIA().clearDoNotEnter();
            goElsewhere = false;
        }
    }

    /* RA Attribute Order */
    protected synchronized void repeatTo(byte[] bBuffer, short CharFAST, int to, boolean IsDBCS)
    {
        IsJapan(currSBA, to, bBuffer, CharFAST, IsDBCS);
        currSBA = to; // set SBA to the end of the repeat
    }

    protected synchronized void eraseUnprotectedTo(int adr)
    {
        int sba = currSBA;
        int to = adr;

        if (adr == 0) // set to end of screen address
        {
            to = Size;
        }

        if (fieldAttributePresent)
        {
            IsNumericChar = -1;
            // collect the addresses of all fields on the screen
            for (int index = 0; index < Size; index++)
            {
                if (FieldPlane[index] != '\u0000')
                {
                    IsNumericChar++;
                    IsNumericField[IsNumericChar] = (short) index;
                }
            }

            // process the unprotected fields
            for (int count = 0; count <= IsNumericChar; count++)
            {
                if (!IsProtected(IsNumericField[count]))
                {
                    if (sba < to)
                        charAt(IsNumericField[count], sba, to);
                    // wrap around situation
                    if (sba >= to)
                        checkGoElsewhere(IsNumericField[count], sba, to);

                    if (sba == to)
                        booleanValue(IsNumericField[count]);
                }
            }
            IsNumericChar = -1;
        }
        else
        {
            if (sba < to)
                charAt(currSBA, sba, to);
            // wrap around situation
            if (sba >= to)
                checkGoElsewhere(currSBA, sba, to);

            if (sba == to)
                booleanValue(currSBA);
        }
        currSBA = adr % Size;
    }

    /*
     * Program Tab - go to next unprotected attribute
     */
    /**
     * @param clearFirst
     *            Should we clear all text when going to the next field?
     * @return True if wrapping occurred
     */
    protected boolean programTab(boolean clearFirst)
    {
        boolean wrapped = false;
        int start;
        int end;
        if (fieldAttributePresent == true)
        {
            IsNumericChar = -1;
        }

        // get the start position of the current field, and the end of the field

        start = getFieldPos(currSBA);
        end = getFieldEndPos(currSBA);

        if (start == -1) // no field: use the end of the screen
            end = Size - 1;

        if (currSBA > end)
        {
            end = Size - 1;
            wrapped = true;
        }

        // clear the rest of the field
        if (clearFirst && currSBA != start)
        {
            setToNull(currSBA, end);
        }

        if ((start == currSBA) && !IsProtected(start))
        {
            currSBA = (currSBA + 1) % Size;
        }
        else
        {
            end = nextUnprotectedField(currSBA);
            if (end != -1 && (end + 1) % Size > currSBA)
            {
                currSBA = (end + 1) % Size;
            }
            else
            {
                // Wrap to the begin of the screen
                currSBA = 0;
                wrapped = true;
            }
        }
        return wrapped;
    }

    protected synchronized void setAttribute(short attrType, short attrValue)
    {
        boolean u = false;
        switch (attrType)
        {
            case 0: // reset all items
                currCA = 0;
                currCharSet = 0;
                u = true;
                if (DBCSsession)
                {
                    IsLineProtected(currSBA, false, false);
                    IsNumFieldCheckMode(currSBA, false);
                }
                else
                {
                    if (fieldAttributePresent && isAPL(getFieldPos(currSBA)))
                        currCharSet = (short) 241;
                }
                SetadditionalHostUpdate = false; // for additional host update.
                break;
            case 0x41:

                switch (attrValue)
                {
                    case 0xf1:
                        currCA &= 0xffffffcf;
                        currCA |= 0x10;
                        IsDBCSEBCDICChar(currCA, u);
                        return;
                    case 0xf2:
                        currCA &= 0xffffffcf;
                        currCA |= 0x20;
                        IsDBCSEBCDICChar(currCA, u);
                        return;

                    case 0xf4:
                        currCA &= 0xffffffcf;
                        currCA |= 0x30;
                        IsDBCSEBCDICChar(currCA, u);
                        return;

                    default:
                        currCA &= 0xffffffcf;
                        u = true;
                        IsDBCSEBCDICChar(currCA, u);
                        return;
                }

            case (byte) 0x42:
                currCA &= 0xfffffff8; // clear color bits
                currCA |= attrValue & 0x7; // set color bits
                setExtendedColorExist();
                break;

            case (byte) 0x43:
                if (DBCSsession)
                {
                    if (attrValue == 0xf8)
                    {
                        IsLineProtected(currSBA, true, true);
                        currCharSet = (short) 0xf8;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x40;
                        SetadditionalHostUpdate = false; // for additional host update.
                    }
                    else if (attrValue == 0xf1)
                    {
                        currCharSet = (short) 0xf1;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x80;
                        SetadditionalHostUpdate = true; // for additional host update.
                    }
                    else
                    {
                        IsLineProtected(currSBA, false, false);
                        currCharSet = (short) 0x00;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x00;
                        SetadditionalHostUpdate = false; // for additional host update.
                    }
                }
                else
                {
                    if (attrValue == 0xf1)
                    {
                        currCharSet = (short) 0xf1;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x80;
                        SetadditionalHostUpdate = true; // for additional host update.
                    }
                    else
                    {
                        currCharSet = (short) 0x00;
                        currCA &= 0xffffff3f; // clear CS bits
                        currCA |= (short) 0x00;

                        if (fieldAttributePresent)
                        {
                            int m = getFieldPos(currSBA);
                            if (m != -1)
                            {
                                if (isAPL(m))
                                    currCharSet = (short) 241;
                            }
                        }
                        SetadditionalHostUpdate = false; // for additional host update.
                    }
                }
                break;

            case (byte) 0x46:
                if (attrValue == 0xff)
                {
                    currCA &= 0xfffffff7;
                    currCA |= 0x8;
                    checkGoElsewhere = true;
                }
                else
                {
                    currCA &= 0xfffffff7;
                    checkGoElsewhere = false;
                }
                break;

            case 0xFE:
                if (DBCSsession)
                {
                    if (attrValue == 1)
                        IsNumFieldCheckMode(currSBA, true);
                    else
                        IsNumFieldCheckMode(currSBA, false);
                }
                break;

            default:
                break;
        }

        IsDBCSEBCDICChar(currCA, u);
    }

    protected synchronized void setExtendedAttribute(short type, short attrValue, boolean xfa)
    {
        int cursorStart_fieldPos;
        short cursorStart_fieldAttr;
        boolean cursorStart_isAbvPresent = false;
        boolean cursorEnd_isAbvPresent = false;

        cursorStart_fieldPos = getFieldPos(currSBA);
        if (cursorStart_fieldPos != -1)
        {
            if (isAPL(cursorStart_fieldPos))
                cursorStart_isAbvPresent = true;
            else
                cursorStart_isAbvPresent = false;
        }

        if (!workingModifiedField) // This should be really false when we haven't modified the field before.
        {
            workingModifiedField = true;
            cursorStart_fieldAttr = getFieldAttribute(currSBA);
            if (cursorStart_fieldAttr == 0)
            {
                rejectModifiedField = true;
                return;
            }
            else
            {
                if (type == 0xC0) // field attribute
                    currFA = attrValue;
                else
                    currFA = cursorStart_fieldAttr;

                currEFA = getEFA(currSBA);
                rejectModifiedField = false;
            }
        }

        if (!rejectModifiedField)
        {
            if (type == 0xC0) // field attribute
            {
                FieldPlane[currSBA] = (char) attrValue;
                currFA = attrValue;
                UpdatePlane[currSBA] = 0x01;
                FieldPlane[currSBA] = (char) (FieldPlane[currSBA] | 0x1000);
                if ((ExfieldPlane[currSBA] & 0x100) != 0x100)
                {
                    ColorPlane[currSBA] = getNextTabStop(currSBA);
                    ColorAttributesPlane[currSBA] = IsWrapped;
                }
            }
            else
                setExtendedAttribute(type, attrValue);
        }

        cursorEnd_isAbvPresent = isAPL(cursorStart_fieldPos);

        // the APL state of the field changed
        if (cursorEnd_isAbvPresent != cursorStart_isAbvPresent)
        {
            updateAPLcharset(cursorStart_fieldPos, cursorEnd_isAbvPresent);
        }

        if (xfa)
        {
            currSBA = (currSBA + 1) % Size;
            currFA = (short) 0x0040;
            currEFA = 0;
            workingModifiedField = false;
            rejectModifiedField = false;
        }
    }

}
