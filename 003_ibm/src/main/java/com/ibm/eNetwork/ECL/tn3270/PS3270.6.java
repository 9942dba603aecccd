package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * 3270 Presentation Space class
 */
public class PS3270 extends ECLPS
{

  /* 3270 Global Variables */

  int MAX_FIELD_NUM;
  private char IsDisplay, IsWrapped = '\0', IsProtected[], IsJapan = '\0',
    IsJapanUnicodePage = '\0', IsKorea1364 = '\0', IsTaiwan1371[];
  private short IsLineProtected = 0, IsNumericChar, IsNumericField[];
  /* internal booleans */
  protected boolean fieldAttributePresent, fieldChanged;
  private boolean DBCSCharKeyStrokes, DeleteChar, GetOIA, IsDBCSChar, SetNumFieldCheckMode;
  /* Pending additional host update flag */
  private boolean IsNumFieldCheckMode = false, SetadditionalHostUpdate;
  /* Initial unlock state */
  private boolean IsNumeric = false;
  /* Guards the pending additional host update flag between threads */
  protected Object lockForadditionalHostUpdate = new Object();

  /* Local Variables */
  private boolean TYPE = false, addElement = false, append = false, checkGoElsewhere = false,
    customAIDHandlingList = false, db2uni = false;
  private StringBuffer IsInDBCSSubfield;

  /* Entry assist settings */
  public boolean entryAssist_DOCmode;
  public boolean entryAssist_wordWrap;
  public boolean entryAssist_bellEnabled;
  public int entryAssist_startColumn;
  public int entryAssist_endColumn;
  public int entryAssist_bellColumn;
  public boolean entryAssist_generatedCursorMove;
  public int entryAssist_generatedCursorLocation;
  public boolean entryAssist_generatedNewLine;
  public int entryAssist_generatedNewLineNewCursorLocation;
  public int entryAssist_originalEndColumn;

  // Private method for setting the contents of additional planes
  private void IsInDBCSSubfield(int position, short hostValue, short hostAttr, boolean typeFlag)
  {
    // Get the field attribute for this position.
    int fieldPos = getFieldPos(position);

    // If the position lies in a field
    if (fieldPos != -1) {
      // Put character in field plane
      FieldPlane[fieldPos] = (char)hostValue;

      // Indicate the position has been modified
      FieldPlane[position] |= 0x1000;

      getNextUnprotectedFieldPos(fieldPos, hostValue);

      // Mark the update plane
      UpdatePlane[fieldPos] = '\u0001';

      SetadditionalHostUpdate(fieldPos, hostValue, hostAttr);
    }
  }

  // Private method for setting the contents of additional planes
  private void IsJapan(int rangeStart, int rangeEnd, byte hostValue[], short hostAttr, boolean dbcsAware)
  {
    int position;
    boolean dbcsEnabled = false, geTable = false;
    char curColor, curColorAttr, localEx;

    if (DBCSsession && dbcsAware)
      dbcsEnabled = true;

    // Saves time in the loop.
    if (IsJapan == 0)
      curColor = curColorAttr = 0;
    else {
      curColor = IsJapan;
      curColorAttr = IsJapanUnicodePage;
    }

    // Saves time in the loop
    if (IsKorea1364 == 0)
      localEx = 0;
    else
      localEx = IsKorea1364;

    // Is the range to be filled across the wrapping location?
    if (rangeStart >= rangeEnd)
      rangeEnd += Size;

    // Character set 241 takes its text from the GE tables
    if (currCharSet == 241) {
      geTable = true;
      short geIndex = (short)(0x00FF & hostValue[0]);

      if (customAIDHandlingList)
        hostAttr = CodePage.ebc2geuni[geIndex];
      else
        hostAttr = CodePage.ebc2ge[geIndex];

      dbcsEnabled = false;
    }

    // Fill positions from rangeStart to rangeEnd
    for (int i = rangeStart; i < rangeEnd; i++) {
      position = i % Size;
      TextPlane[position] = (char)hostAttr;
      HostPlane[position] = (char)(0x00FF & hostValue[0]);

      // Field Planes
      CharAttrHostPlane[position] = (char)curCA;
      if (FieldPlane[position] != '\0')
        fieldChanged = true;
      FieldPlane[position] = '\0';
      ExfieldPlane[position] = localEx;
      ColorPlane[position] = curColor;
      ColorAttributesPlane[position] = curColorAttr;

      // Update Planes
      UpdatePlane[position] = '\u0001';
      if (curColor != '\0')
        UpdatePlane[position] |= 0x100;
      if (localEx != '\0')
        UpdatePlane[position] |= 0x200;
      if (geTable)
        ExfieldPlane[position] = (char)(localEx | 1);

      if (DBCSsession) {
        DBCSPlane[position] = '\0';
        GridPlane[position] = '\0';
      }
      if (DBCSsession) {
        if (dbcsEnabled) {
          // First byte

          if (DeleteChar) {
            DBCSPlane[position] = '\u0100';
            DBCSPlane[(position + 1) % Size] = '\u0100';
          }
          else {
            DBCSPlane[position] = 0;
            DBCSPlane[(position + 1) % Size] = 0;
          }

          // Second byte
          ++i;
          position = i % Size;
          TextPlane[position] = (char)hostAttr;
          HostPlane[position] = (char)(0x00FF & hostValue[1]);

          // Field Planes
          CharAttrHostPlane[position] = (char)curCA;
          if (FieldPlane[position] != '\0')
            fieldChanged = true;
          FieldPlane[position] = '\0';
          ExfieldPlane[position] = localEx;
          ColorPlane[position] = curColor;
          ColorAttributesPlane[position] = curColorAttr;
          GridPlane[position] = '\0';

          // Update Planes
          UpdatePlane[position] = '\u0001';
          if (curColor != '\0')
            UpdatePlane[position] |= 0x100;
          if (localEx != '\0')
            UpdatePlane[position] |= 0x200;
        } /* End of if DBCS session */
      }
    } // for each position
  }

  /* Moves the cursor depending on the location and field attribute */
  protected final int moveCursorDecision(int curpos)
  {
    int newpos = curpos;
    boolean moveCursor = false, justOnce = false;
    boolean isWithinEntryFieldWidth = false;

    if (!entryAssist_DOCmode)
      return moveCursorDecisionOld(curpos);
    else if (DBCSsession && entryAssist_DOCmode) {
      entryAssist_startColumn = equals(curpos) % Columns + 1;
      this.entryAssist_endColumn = entryAssist_wordWrap(curpos) % Columns + 1;
    }

    // try increasing by one position until we find a cursor spot
    // catch our exception incase our bounds are outside the PS
    try {
      if (entryAssist_generatedCursorMove) {
        newpos = entryAssist_generatedCursorLocation - 1;
        entryAssist_generatedCursorMove = false;
      }
      newpos++;
      int newRow = ConvertPosToRow(newpos);
      int newCol = ConvertPosToCol(newpos);

      if (entryAssist_DOCmode)
        isWithinEntryFieldWidth = !((entryAssist_startColumn > newCol) || (newCol > entryAssist_endColumn));

      int startCol, endCol;
      if (isWithinEntryFieldWidth) {
        startCol = entryAssist_startColumn - 1;
        endCol = entryAssist_endColumn;
      }
      else {
        startCol = 0;
        endCol = GetCols();
      }

      while (!moveCursor) {
        newCol++;
        if (newCol > endCol) {
          newRow++;
          newCol = 1 + startCol;
          if (newRow > GetRows()) {
            newRow = 1;
          }
        }
        newpos = ConvertRowColToPos(newRow, newCol);
        if (fieldAttributePresent) {
          int fieldloc = getFieldPos(newpos - 1);

          if (TYPE(fieldloc) || (IsProtected(fieldloc) && db2uni)) {
            justOnce = true;
            moveCursor = false;
          }
          else if (IsFA(newpos - 1)) {
            moveCursor = false;
          }
          else {
            if (justOnce && IsProtected(getFieldPos(newpos - 1)))
              moveCursor = false;
            else
              moveCursor = true;
          }
        }
        else
          moveCursor = true;

      }
      // if we got here we need to take our cursor off the
      // position newpos here because
      // our boolean has gone true at this time
      newpos--;
    }
    catch (ECLErr errr) {
    }
    if (entryAssist_generatedNewLine)
      entryAssist_generatedNewLineNewCursorLocation = newpos;
    if (entryAssist_DOCmode && entryAssist_bellEnabled && (((newpos % GetCols()) + 1) == entryAssist_bellColumn))
      ringBell(true);
    // flag a generated new line when the cursor passed the line end
    if (DBCSsession && entryAssist_DOCmode && newpos >= entryAssist_wordWrap(curpos) && newpos <= this.entryAssist_originalEndColumn)
      entryAssist_generatedNewLine = true;
    // return the new position
    return newpos;
  }

  /* Moves the cursor depending on the location and field attribute (OLD) */
  protected final int moveCursorDecisionOld(int curpos)
  {
    int newpos = curpos;

    // if a Field attribute is present then the cursor may have
    // to skip to the next unprotected field
    if (fieldAttributePresent) {

      int fieldEndPos = getFieldEndPos(curpos);

      // move right if necessary
      if (curpos < fieldEndPos)
        newpos = curpos + 1;
      else if (curpos > fieldEndPos)
        newpos = curpos + 1;
      else {
        boolean moveCursor = false;
        int loc = (fieldEndPos + 1) % Size;

        while (!moveCursor) {
          // This field is protected so we need to find an
          // unprotected field not followed by a field attribute
          if (TYPE(loc) || (IsProtected(loc) && db2uni)) {
            do {
              loc = nextUnprotectedField(loc);
            } while (loc != -1 && IsFA((loc + 1) % Size));
            moveCursor = true;
          }
          else if (IsFA((loc + 1) % Size)) {
            // field attribute was next
            // so we need to loop again
            loc = getNextFieldPos(loc);
            if (loc == -1)
              loc = getEFA();
          }
          else
            // loc has the correct field position
            moveCursor = true;
        } // end while not moveCursor

        newpos = loc + 1;
      } // end of "if on a FA"
    } // end of "if the Fields present yet"
    else {
      //
      // No Fields Present
      //

      // wrap if necessary
      newpos++;
    } // end of "if the Fields present yet else"

    // return new position
    return newpos % Size;
  } // end of moveCursorDecisionOld()

  /*
   * return true if the position on is in the
   * enty field
   */
  public boolean isInEntryField(int pos)
  {
    if (getFieldPos(pos) == getPreviousUnprotectedFieldPos(pos))
      return true;
    return false;
  }

  /* Finds the next field */
  private int IsJapanUnicodePage(int fieldType, int firstFieldPosition)
  {
    boolean foundField = false;
    int nextField = -1;
    int fieldLocation = -1;

    while (!foundField) {
      fieldLocation = getNextFieldPos(fieldLocation);

      if (fieldLocation == -1) /* No more fields */
      {
        nextField = fieldLocation;
        foundField = true;
      }
      else if (fieldLocation < firstFieldPosition) {
        nextField = fieldLocation;
        foundField = true;
      }
      else if (IsKorea1364(fieldLocation, fieldType)) /* satisfies criteria */
      {
        nextField = fieldLocation;
        foundField = true;
      }
    }
    return nextField;
  }

  /* Indicates if the field matches the current mask */
  private boolean IsKorea1364(int position, int field_type)
  {

    if (field_type == 0)
      return true;
    boolean fieldMatches = true;

    // Each low mask bit pairs with a high mask bit that selects the opposite test
    if ((field_type & 0x01) == 0x01)
      fieldMatches &= aDS(position);
    else if ((field_type & 0x0100) == 0x0100)
      fieldMatches &= !aDS(position);

    // Check the numeric attribute
    if ((field_type & 0x02) == 0x02)
      fieldMatches &= !IsNumeric(position);
    else if ((field_type & 0x0200) == 0x0200)
      fieldMatches &= IsNumeric(position);

    if ((field_type & 0x10) == 0x10)
      fieldMatches &= addElement(position);
    else if ((field_type & 0x1000) == 0x1000)
      fieldMatches &= !addElement(position);

    // Check for PROTECTED or UNPROTECTED field
    if ((field_type & 0x20) == 0x20)
      fieldMatches &= IsProtected(position);
    else if ((field_type & 0x2000) == 0x2000)
      fieldMatches &= !IsProtected(position);

    // Check for DISPLAY or non-display field
    if ((field_type & 0x40) == 0x40)
      fieldMatches &= IsDisplay(position);
    else if ((field_type & 0x4000) == 0x4000)
      fieldMatches &= !IsDisplay(position);

    if ((field_type & 0x80) == 0x80)
      fieldMatches &= append(position);
    else if ((field_type & 0x8000) == 0x8000)
      fieldMatches &= !append(position);

    return fieldMatches;
  }

  // Record the DBCS keystroke and delete flags and mark the position.
  private void IsLineProtected(int positionArg, boolean dbcsCharKeyStrokesArg, boolean deleteCharArg)
  {
    DBCSCharKeyStrokes = dbcsCharKeyStrokesArg;
    DeleteChar = deleteCharArg;
    IsDBCSChar = false;

    if (dbcsCharKeyStrokesArg) {
      if (!deleteCharArg)
        DBCSPlane[positionArg % Size] |= 0x200;
      else
        DBCSPlane[positionArg % Size] &= 0xfdff;
    }
    else {
      if ((DBCSPlane[positionArg % Size] & 0x200) > 0)
        DBCSPlane[positionArg % Size] &= ~0x200;
    }
  }

  // Set all the value for the contents of the numeric field check plane
  private void IsNumFieldCheckMode(int positionArg, boolean numericCheckArg)
  {

    GetOIA = numericCheckArg;
    IsDBCSChar = false;

    if (numericCheckArg) {
      DBCSPlane[positionArg % Size] |= 4;
    }
    else {
      if ((DBCSPlane[positionArg % Size] & 4) > 0)
        DBCSPlane[positionArg % Size] &= ~4;

      if ((DBCSPlane[positionArg % Size] & 0x20) > 0)
        DBCSPlane[positionArg % Size] &= ~0x20;
    }
  }

  // Set all the value for the contents of the grid plane
  private void IsNumeric(int position, short curGrid)
  {
    int location = position;

    // Clear the small grid bits of the field if this cell is already gridded
    if (GridPlane[location % Size] != 0) {
      int beginDelete = getFieldPos(location);
      int endDelete = getFieldEndPos(location);
      IsNumericField(beginDelete, endDelete + 1);
    }

    GridPlane[location % Size] = (char)(curGrid << 4);
    UpdatePlane[location % Size] |= 1;
    append = true;
  }

  // Undo a "start an extended grid"
  void resetGridAttr()
  {
    append = false;
  }

  // Apply all smaller grid attributes and overwrite extended attributes
  private void IsNumericChar()
  {
    short startExtent = 0, endExtent = 0;
    int currGrid;
    int vbGrid = 0, hbGrid = 0, vlGrid = 0, hlGrid = 0;

    for (int i = 0; i <= IsNumericChar; i++) {
      // get start and end extents of the extended grid
      startExtent = IsNumericField[i];
      endExtent = IsNumericField[(i + 1) % (IsNumericChar + 1)];
      currGrid = (short)GridPlane[startExtent];

      if ((currGrid & 0xF0) > 0) {
        // deal with the vertical-underline of the start cell
        if ((currGrid & 0x80) > 0) {
          // put a vertical line underneath this character
          GridPlane[startExtent] |= 0x08;
          UpdatePlane[startExtent] |= 1;
        }

        // deal with the vertical-underline of the end cell
        if ((currGrid & 0x20) > 0) {
          // put a vertical line underneath this character
          GridPlane[endExtent] |= 0x08;
          UpdatePlane[endExtent] |= 1;
        }

        // deal with horizontal-underlines of the block
        if ((currGrid & 0x40) > 0) {
          short biggerVal, smallerVal;
          if (startExtent >= endExtent) {
            biggerVal = startExtent;
            smallerVal = endExtent;
            IsProtected((short)4, 0, endExtent);
            IsProtected((short)4, biggerVal, Size - startExtent);
          }
          else
            IsProtected((short)4, biggerVal = startExtent, smallerVal = (short)(endExtent - startExtent));
        }

        // deal with vertical lines within the block
        if ((currGrid & 0x10) > 0) {
          short biggerVal, smallerVal;
          if (startExtent >= endExtent) {
            biggerVal = startExtent;
            smallerVal = endExtent;
            IsProtected((short)1, 0, smallerVal);
            IsProtected((short)1, biggerVal, Size - biggerVal);
          }
          else
            IsProtected((short)1, biggerVal = startExtent, smallerVal = (short)(endExtent - startExtent));
        }
      }
    }
  }

  // Clear the small grid bits of a range of the grid plane
  private void IsNumericField(int beginDelete, int endDelete)
  {
    // just clear the small grid bits
    if (beginDelete >= endDelete) {
      for (int i = 0; i <= endDelete; i++) {
        GridPlane[i % Size] &= (short)0x00F0;
        UpdatePlane[i % Size] |= 1;
      }
      for (int i = beginDelete + 1; i < Size; i++) {
        GridPlane[i % Size] &= (short)0x00F0;
        UpdatePlane[i % Size] |= 1;
      }
    }
    else {
      for (int i = beginDelete + 1; i <= endDelete; i++) {
        GridPlane[i % Size] &= (short)0x00F0;
        UpdatePlane[i % Size] |= 1;
      }
    }
  }

  // Set all the value for the contents of the grid plane
  private void IsProtected(short newGridBits, int valLoc, int fillNum)
  {
    int startExtent = valLoc;
    int totalExpand = fillNum, count = startExtent;

    while (startExtent + totalExpand > count) {
      GridPlane[count % Size] |= newGridBits;
      UpdatePlane[count % Size] |= 1;
      count++;
    }
  }

  // Determines if the current buffer address lies in a DBCS field.
  @Override
  protected boolean IsDBCSfield()
  {
    // Field position of the current buffer address.
    int fieldPos;

    fieldPos = getFieldPos(currSBA);

    // The DeleteChar flag is present
    if (DeleteChar)
      return true;

    // In Shift-Out Field it must be a character
    if (IsTaiwan1371(fieldPos, currSBA))
      return true;

    if (fieldPos != -1) {
      if (fieldPos == currSBA) {
        fieldPos = (fieldPos - 1 + Size) % Size;
        fieldPos = getFieldPos(fieldPos);
      }
    }
    else
      return false; // Field position not found.....

    if ((fieldPos != -1) && (DBCSPlane[fieldPos % Size] & 0x200) > 0)
      return true;
    return false;
  }

  /* Indicates of a position lies in a Shift Out Field */
  private boolean IsTaiwan1371(int startPos, int endPos)
  {
    int i = ((startPos == -1) ? 0 : (startPos + 1) % Size);
    boolean inShift = false;

    while (i != endPos) {
      if (HostPlane[i % Size] == (char)0x0E)
        inShift = !inShift;
      else if (HostPlane[i % Size] == (char)0x0F && inShift)
        inShift = false;
      i = ++i % Size;
    }
    return inShift;
  }

  protected void SetinitialUnlockDone(boolean flag)
  {
    IsNumeric = flag;
  }

  protected boolean GetinitialUnlockDone()
  {
    return IsNumeric;
  }

  /*
   * Set and query the flag marking a pending additional host update
   */
  protected void SetadditionalHostUpdate(boolean value)
  {
    IsNumFieldCheckMode = value;
  }

  protected boolean GetadditionalHostUpdate()
  {
    return IsNumFieldCheckMode;
  }

  /*
   * Returns 1 without sending when an additional host update is pending,
   * otherwise sends the keys and returns 0
   */
  @Override
  public synchronized int CheckBeforeSendKeys(String SendString) throws ECLErr {
    synchronized (lockForadditionalHostUpdate) {
      if (IsNumFieldCheckMode) {
        SetadditionalHostUpdate(false);
        return 1;
      }
    }

    SendKeys(SendString);
    return 0;
  }

  /*
   * Overload the Checkbefore sendkeys method
   */
  @Override
  public synchronized int CheckBeforeSendKeys(String SendString, int waitTime) throws ECLErr {
    synchronized (lockForadditionalHostUpdate) {
      if (IsNumFieldCheckMode) {
        SetadditionalHostUpdate(false);
        return 1;
      }
    }
    SendKeys(SendString, waitTime);
    return 0;
  }

  /*
   * Overload the Checkbefore sendkeys method
   */
  @Override
  public synchronized int CheckBeforeSendKeys(String SendString, int waitTime, int TimeOut) throws ECLErr {
    synchronized (lockForadditionalHostUpdate) {
      if (IsNumFieldCheckMode) {
        SetadditionalHostUpdate(false);
        return 1;
      }
    }

    SendKeys(SendString, waitTime, TimeOut);
    return 0;
  }

  // Private method for setting the contents of additional planes
  private void IsWrapped(int posit, short hostValue, short hostAttr)
  {
    getFieldPos(posit);

    // Field Planes
    if (FieldPlane[posit] != '\0')
      fieldChanged = true;
    FieldPlane[posit] = '\0';
    TextPlane[posit] = (char)hostAttr;
    HostPlane[posit] = (char)(0x00FF & hostValue);
    CharAttrHostPlane[posit] = (char)curCA;

    if (IsJapan == 0) {
      ColorPlane[posit] = (char)0;
      ColorAttributesPlane[posit] = (char)0;
    }
    else {
      ColorPlane[posit] = IsJapan;
      ColorAttributesPlane[posit] = IsJapanUnicodePage;
    }

    if (IsKorea1364 == 0)
      ExfieldPlane[posit] = 1;
    else
      ExfieldPlane[posit] = (char)(IsKorea1364 | 1);

    if (DBCSsession)
      DBCSPlane[posit] = '\0';

    // Update Planes
    UpdatePlane[posit] = '\u0001';
    if (ColorPlane[posit] != '\0') // if not default value
      UpdatePlane[posit] |= 0x100;
    if (ExfieldPlane[posit] != 1)
      UpdatePlane[posit] |= 0x200;
  }

  /*
   * Private method for setting the contents of additional planes for bytes of
   * character data
   */
  private synchronized void MAX_FIELD_NUM(int rangeStart, short hostValue[], int numTimes)
  {
    int hostShort = 0;
    char curColor, curColorAttr, localEx;
    int i;

    // Saves time in the loop.
    if (IsJapan == 0)
      curColor = curColorAttr = 0;
    else {
      curColor = IsJapan;
      curColorAttr = IsJapanUnicodePage;
    }

    // Saves time in the loop
    if (IsKorea1364 == 0)
      localEx = 0;
    else
      localEx = IsKorea1364;

    if (checkGoElsewhere)
      localEx |= 0x04;
    else
      localEx &= ~0x04;

    // Fill positions
    for (i = 0; i < numTimes; i++) {
      int position = (rangeStart + i) % Size;

      // Fill with data in shorts
      hostShort = 0x00FF & hostValue[i];
      HostPlane[position] = (char)hostShort;
      CharAttrHostPlane[position] = (char)curCA;
      TextPlane[position] = 0;
      UpdatePlane[position] = '\u0001';

      // Field Planes
      if (FieldPlane[position] != '\0')
        fieldChanged = true;
      FieldPlane[position] = '\0';
      ExfieldPlane[position] = (char)localEx;
      ColorPlane[position] = curColor;
      ColorAttributesPlane[position] = curColorAttr;

      if (DBCSsession) {
        if (currCharSet == 241) {
          if (customAIDHandlingList)
            TextPlane[position] = (char)CodePage.ebc2geuni[hostShort];
          else
            TextPlane[position] = (char)CodePage.ebc2ge[hostShort];
          ExfieldPlane[position] = (char)(localEx | 1);
        }

        if (DeleteChar)
          DBCSPlane[position] |= 0x100;
        else
          DBCSPlane[position] &= 0xfeff;
      }
      else if (hostShort == 0x1C)
        TextPlane[position] = (char)Dup_Function_value;
      else if (hostShort == 0x1E)
        TextPlane[position] = (char)FieldMark_Function_value;
      else {
        if (currCharSet == 0x00) {
          TextPlane[position] = (char)codepage.sb2uni((short)hostShort);
        }
        else {
          if (customAIDHandlingList)
            TextPlane[position] = (char)CodePage.ebc2geuni[hostShort];
          else
            TextPlane[position] = (char)CodePage.ebc2ge[hostShort];
          ExfieldPlane[position] = (char)(localEx | 1);
        }
      }

      // Update Planes
      if (curColor != '\0') // if not default value
        UpdatePlane[position] |= 0x100;
      if (localEx != '\0')
        UpdatePlane[position] |= 0x200;
    }
  }

  /*
   * Private method for finding the last non space character in an entry field
   */
  private int SetNumFieldCheckMode(int posit)
  {
    int firstPos = getFieldPos(posit), lastPos = getFieldEndPos(posit);
    if (lastPos == firstPos)
      return (firstPos);
    else if (lastPos > firstPos) {
      for (int i = lastPos; i > firstPos; i--) {
        if (TextPlane[i] != (char)0x20 && TextPlane[i] != '\0')
          return (i);
      }
    }
    else {
      for (int i = lastPos; i >= 0; i--) {
        if (TextPlane[i] != (char)0x20 && TextPlane[i] != '\0')
          return (i);
      }
      for (int i = Size - 1; i > firstPos; i--) {
        if (TextPlane[i] != (char)0x20 && TextPlane[i] != '\0')
          return (i);
      }
    }
    return (firstPos);
  }
}
