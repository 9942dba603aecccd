package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Vector;

/**
 *  A 3270 presentation space (PS). Inherits
 *  all generic presentation space characteristics and behavior from
 *  the <i>ECLPS</i> class.
 *
 *  @see ECLPS
 */
public class PS3270 extends ECLPS
{

    private char IsProtected[];
    private char IsDisplay;
    protected boolean fieldAttributePresent;
    private short IsLineProtected = 0; 
    private short    IsNumericField[];
    private short    IsNumericChar;
    private boolean  IsNumFieldCheckMode = false;
    private boolean  IsNumeric = false;
    private char IsWrapped = 0;
    protected boolean fieldChanged;
    private boolean SetadditionalHostUpdate;
    
    private static final short []CharKeyStrokes = { 13, 4, 7, 6, 5, 8, 10, 9 };   

    public Vector tabstop = new Vector();
    
    private boolean TYPE = false;
    private boolean abs = false;
    private boolean addElement = false;
    private boolean append = false;
    private boolean charAt;
    private boolean checkGoElsewhere = false;
    private boolean clearDoNotEnter = false;
    private boolean clearScreen = false;
    private int createEnvironment = 0;
    private boolean customAIDHandlingList = false;
    private boolean db2uni = false;
    private boolean booleanValue = false;
    /**
     *  <tt>DOC</tt> - Document Oriented Mode
     */

    public boolean entryAssist_DOCmode;
    /**
     *  Option to automatically wordwrap to next line.
     */
    public boolean entryAssist_wordWrap;
    /**
     *  Option to sound the bell when the <tt>entryAssist_bellColumn</tt> is reached.
     */
    public boolean entryAssist_bellEnabled;
    /**
     *  Screen column where soft word wrap should begin.
     */
    public int entryAssist_startColumn;
    /**
     *  Screen column at which soft word wrap occurs.
     */
    public int entryAssist_endColumn;
    /**
     *  Screen column in which to sound the bell.
     */
    public int entryAssist_bellColumn;
    /**
     *  Number of columns to jump on "tab" operation.
     */
    public int entryAssist_tabstop;
    /**
     *  Tab stops as a string; parsed into <tt>tabstop</tt>.
     */
    public String entryAssist_tabstops;
    
    /**
     * Clears bits of bmask1 according to the low three bits of the field's extended attribute,
     * then passes the adjusted mask on. Returns without change when the position has no field
     * attribute.
     */
    private void SetadditionalHostUpdate(int pos, short bmask, short bmask1) {

      boolean protection_blink=false,protection_reverse;
      boolean protection_underscore;

      //getting the position of FA
      int FAPosition = getFieldPos(pos);

      if(FAPosition == -1)
         return;

      // A low-three-bit value of 1 clears bit 0x01 of the mask.
      protection_blink= (( 1 == (ExfieldPlane[FAPosition] & 0x7))?true:false);
      if (protection_blink)
        bmask1 &= ~0x01;

      // The value 3 is tested only in DBCS sessions, and it clears both 0x01 and 0x02.
      if(DBCSsession)
      {
        protection_reverse= (( 3 == (ExfieldPlane[FAPosition] & 0x7))?true:false);
        if (protection_reverse) 
          bmask1 &= ~0x03;
      }

      // The value 4 clears bit 0x04 and is also passed on to the previous-field lookup.
      protection_underscore = ((4 == (ExfieldPlane[FAPosition] & 0x7))?true:false);
      if (protection_underscore)
        bmask1 &= ~0x04;

      getPreviousUnprotectedFieldPos(FAPosition,bmask1,protection_underscore,true);

      getParameter(FAPosition,bmask1);
    }
    /***************************************************************************/
    private final boolean TYPE(int rPos) {

      // True only when bit 0x20 (the bit IsProtected tests) and bit 0x10 (the bit IsNumeric tests)
      // are both set.
      int scratch_area1 = 32 == ( (int) FieldPlane[rPos] & 32) ? 1 : 0;
      int scratch_area2 = 16 == ( (int) FieldPlane[rPos] & 16) ? 1 : 0;

      return (scratch_area1 == 1 & scratch_area2 == 1);
    }
    /***************************************************************************/
    protected final boolean IsWrapped(int cursor, int ctype) {

      // A field wraps when its end lies below its start, that is, it runs past the last buffer
      // position back to 0. Example: start 1900, end 10 is wrapped.
      return (ctype < cursor);

    }

    /***************************************************************************/

    protected final boolean IsReverseVideo(int rPos) {

      return (128 == ( (int) ExfieldPlane[rPos] & 128));

    }

    protected final boolean IsUnderscore(int rPos) {

      return (32 == ( (int) ExfieldPlane[rPos] & 32));

    }
    /***************************************************************************/

    private final boolean aDS(int rPos) {

      // Bit 0x01 of the field attribute. setMDT sets it and clearDoNotEnter clears it.
      return (1 == ( (int) FieldPlane[rPos] & 1));

    }
    /***************************************************************************/

    protected final boolean IsProtected(int StartPos) {
      // When no field attributes are present, no position counts as protected.
      boolean bRet = false;

      if(fieldAttributePresent)
         bRet = (32 == ( (int) FieldPlane[StartPos] & 32));

      return bRet;
    }

  protected final boolean IsLineProtected(int StartPos) {
    // Starts as true whenever fields exist. A row made only of attribute positions, or a lookup
    // that throws, therefore reports the line as protected.
    boolean bRet=this.fieldAttributePresent;
    int loopEnd,pos,nextFieldPos;
    if (fieldAttributePresent) {
      try {

/****************************************************************************
       Get from the start of the line
       search for the first Field within this line
       if a field exists, check to see if it is protected
       if the field is protected, and the rest of the line is Null, then line
       is Line Protected
       else None
****************************************************************************/

      int currRow=ConvertPosToRow(StartPos);
      // Start of the row. With 80 columns, row 3 starts at 161.
      if(currRow <= 1)
        pos=1;
      else
        pos=(currRow-1)*(Columns)+1;

      loopEnd=pos+Columns-1;
      // Skips leading attribute positions. If the whole row is attributes, bRet is left unchanged.
      for(;(pos<=loopEnd)&&(IsFA(pos));pos++);

      if(pos>loopEnd)
      {
        //Line is not protected
      }
      else
      {
          nextFieldPos = getFieldPos(pos);
          if (IsProtected(nextFieldPos))
          {
            // After a protected field, the line stays protected only if nothing but attribute
            // positions remains before the row's last position.
            pos = getNextUnprotectedFieldPos(nextFieldPos);
            for(;(pos<loopEnd)&&(IsFA(pos));pos++);
            if(pos<loopEnd)
              	bRet = false;
          }
          else
              bRet = false;
       }
      }
      catch (Exception e) { // Ignore
      }
    }
    if (trace)
    {
      logRASObj.traceEntry(className,"IsLineProtected","");
      logRASObj.traceExit(className,"IsLineProtected", String.valueOf(bRet));
    }
    return bRet;
  }

    private final void abs(int rPos, boolean ctype) {

      if (ctype)
         FieldPlane[rPos] |= 0x20;
      else
         FieldPlane[rPos] &= ~0x20;

    }

    protected boolean IsNumeric(int rPos) {
      return (16 == ((int)FieldPlane[rPos] & 16));
    }

    private boolean addElement(int rPos) {

      // True when bit 0x08 is set and bit 0x04 is clear.
      int BinaryData = 8 == ( (int) FieldPlane[rPos] & 8) ? 1 : 0;
      int ENDOFFIELD = 4 == ( (int) FieldPlane[rPos] & 4) ? 1 : 0;
      if (BinaryData == 1 &
                    ENDOFFIELD == 0)
        return true;

      return false;

    }

    private  final  boolean append(int rPos) {

      boolean retvalue = true;

      int BinaryData = 8 == ( (int) FieldPlane[rPos] & 8) ? 1 : 0;
      int ENDOFFIELD = 4 == ( (int) FieldPlane[rPos] & 4) ? 1 : 0;

      // Exactly one of bits 0x08 and 0x04 must be set. The result is forced to false unless
      // sessiontype is 1.
      retvalue = (BinaryData ^ ENDOFFIELD) == 1;

      if (sessiontype != 1) {
        retvalue = false;
      }

      return retvalue;

    }

    protected final boolean IsDisplay(int rPos) {

      boolean retvalue;

      int BinaryData = 8 == ( (int) FieldPlane[rPos] & 8) ? 1 : 0;
      int ENDOFFIELD = 4 == ( (int) FieldPlane[rPos] & 4) ? 1 : 0;

      // Only bits 0x08 and 0x04 set together make the field non-display.
      retvalue = ! (BinaryData == 1 & ENDOFFIELD == 1);
      return retvalue;

    }
    /***************************************************************************/

    private void booleanValue(int origin) {

      /* Find the Field attribute */

      int startPOINTER = getFieldPos(origin);
      // Clears the data positions of the field holding origin and keeps its attribute byte.
      int endPOINTER = getFieldEndPos(origin);

      if (startPOINTER == endPOINTER) { // do nothing
        return;
      }

      // Starts one past the attribute. The modulo makes an attribute in the last position clear
      // from 0.
      setToNull( (startPOINTER + 1) % Size, endPOINTER);

    }

    /***************************************************************************/

    private boolean charAt(int cursor,int origin,int destination)
    {

      // Clears the part of the range origin..destination-1 that overlaps the field holding cursor.
      // Returns false when there is no overlap or the field has no data positions.
      int pos = getFieldPos(cursor);
      int ENDOFFIELDaddress = getFieldEndPos(cursor);
      int startPos = origin; /* starting col # of PDU */
      // Last position of the range, wrapping backward. Destination 0 gives Size-1.
      int endPos = (destination - 1 + Size) % Size;
      /**************************************/
      /*   Case for CLEAN slate             */
      /**************************************/

      if (pos == -1) { // case of clean slate

        // With no field attribute, the whole buffer is treated as one field.
        pos = 0;
        ENDOFFIELDaddress = Size - 1; // very end of edit buffer

      }

      /**************************************/
      /*  Error cases                       */
      /**************************************/

      if ( ( (IsWrapped(pos, ENDOFFIELDaddress)) &&
             (ENDOFFIELDaddress < startPos) &&
             (pos >= endPos)) ||
          (IsWrapped(pos, ENDOFFIELDaddress) == false &&
           ( (ENDOFFIELDaddress < startPos) || (pos >= endPos)))) {
        return false;
      }

      /**************************************/
      /*  Buffer is empty                   */
      /**************************************/

      if ( (pos == ENDOFFIELDaddress)) {
        return false;
      }

      int maxMin = 0;
      int intersectionStart = 0, intersectionEnd = 0;    /* how much is to be deleted */

      /**************************************/
      /*  BUFFER NOT WRAPPED                */
      /**************************************/

      if ( (IsWrapped(pos, ENDOFFIELDaddress) == false)) { // not wrapped

        // Skips the attribute byte itself when fields exist.
        if (fieldAttributePresent)
           maxMin = Math.max( (pos + 1) % Size, startPos);
        else
           maxMin = Math.max( (pos), startPos);

        intersectionEnd = Math.min(ENDOFFIELDaddress, endPos);
        if (maxMin > intersectionEnd) {
          return false;
        }

      } else { // Wrap

        /**************************************/
        /*  BUFFER WRAPPED                   */
        /**************************************/

        if ( (startPos <= ENDOFFIELDaddress)) {
          // In a wrapped field, a range that starts at or before the field end lies in the
          // wrapped-around part, so clearing starts at origin.
          maxMin = startPos;
        } else {
          if (fieldAttributePresent)
             maxMin = Math.max( (pos + 1) % Size, startPos);
          else
             maxMin = Math.max( (pos), startPos);
        }

        // setToNull continues past Size back to 0 only when the field holding the first position
        // wraps.
        if ( (pos < endPos)) {
          intersectionEnd = endPos;

        } else {
          intersectionEnd = Math.min(ENDOFFIELDaddress, endPos);

        }

      }

      setToNull(maxMin, intersectionEnd);

      return true;

    }

    /***************************************************************************/

    private boolean checkGoElsewhere(int cursor, int origin,int destination) {

      // Same overlap rule as charAt. For a wrapped field it also clears from just after the
      // attribute to destination-1. For a range inside the field it clears from the attribute to
      // the range end, then from origin to the field end.
      int pos = getFieldPos(cursor);
      int ENDOFFIELDaddress = getFieldEndPos(cursor);
      int startPOS = origin; /* starting col # of PDU */
      int ENDPOS = (destination - 1 + Size) % Size;

      /**************************************/
      /*   Case for CLEAN slate             */
      /**************************************/

      if (pos == -1) { // case of clean slate
        pos = 0;
        ENDOFFIELDaddress = Size - 1; // very end of edit buffer
      }

      /**************************************/
      /*  Buffer is empty                   */
      /**************************************/

      if ( (pos == ENDOFFIELDaddress))  {
        return false;
      }

      /**************************************/
      /*  Error cases                       */
      /**************************************/

      if ( ( (IsWrapped(pos, ENDOFFIELDaddress) == false) &&
            (ENDOFFIELDaddress < startPOS) &&
            (pos >= ENDPOS))) {
        return false;
      }

      /**************************************/
      /*  BUFFER WRAPPED                    */
      /**************************************/

      if ( (IsWrapped(pos, ENDOFFIELDaddress) == true)) { // WRAPPED

        setToNull(Math.max(startPOS, (pos + 1) % Size), Math.min(ENDOFFIELDaddress, ENDPOS));

        // The second pass runs only when destination lies past the attribute position.
        if (destination > pos)
          setToNull( (pos + 1) % Size, (destination - 1 + Size) % Size);

        return true;

      }

      /**************************************/
      /*  BUFFER WITHIN FIELD               */
      /**************************************/

      if ( ( (pos <= startPOS) && (ENDPOS <= ENDOFFIELDaddress))) {

    	  int from, to;

    	  if (fieldAttributePresent)
    		  from = (pos + 1) % Size;
    	  else
    		  from = pos;

    	  to = (int) ENDPOS;
    	  // Skipped when the range ends before the first data position.
    	  if (from <= to) {
    		  setToNull(from, to);
    	  }
    	  
    	  setToNull( (startPOS), (ENDOFFIELDaddress));

        return true;
      }

      /**************************************/
      /*  Split Case                        */
      /**************************************/

      int from, to;

      // The range starts inside the field, so clearing runs from its start to the field end.
      // Otherwise clearing runs from just after the attribute to the nearer end.
      if ( (ENDOFFIELDaddress >= startPOS)) {
        from = Math.max( (pos + 1) % Size, startPOS);
        to = ENDOFFIELDaddress;

      } else {
        from = (pos + 1) % Size;
        to = Math.min(ENDOFFIELDaddress, ENDPOS);

      }

      if (from > to) {
        return false;

      }

      setToNull(from, to);

      return true;
    }

    /***************************************************************************/

    @Override
    protected void setToNull(int startPOINTS, int endPOINTS) {
      // Clears every plane from startPOINTS to endPOINTS inclusive and marks each position in
      // UpdatePlane. It wraps past Size to 0 only when the field holding startPOINTS wraps and
      // endPOINTS < startPOINTS. Otherwise an end below the start clears nothing.
      int startPOINTER = getFieldPos(startPOINTS);
      int endPOINTER = getFieldEndPos(startPOINTS);
      int counter = startPOINTS;

      if (startPOINTER == -1) {

        startPOINTER = 0;
        endPOINTER = Size - 1;

      }

      if ( (IsWrapped(startPOINTER, endPOINTER) && endPOINTS < startPOINTS)) {

        for (counter = startPOINTS; counter < Size; counter++) {
          TextPlane[counter] = 0X00;
          HostPlane[counter] = 0X00;
          CharAttrHostPlane[counter] = 0X00;
          ColorPlane[counter] = 0X00;
          ColorAttributesPlane[counter] = 0X00;
          UpdatePlane[counter] = 0X01;
          // Set whenever a field attribute is wiped, so callers can tell the field layout changed.
          if (FieldPlane[counter] != 0)
            fieldChanged = true;
          FieldPlane[counter] = 0X00;
          ExfieldPlane[counter] = 0X00;
          // DBCS and grid planes are cleared only in DBCS sessions.
          if (DBCSsession) {
            DBCSPlane[counter] = 0X00;
            GridPlane[counter] = 0X00;
          }
        }
        for (counter = 0; counter <= endPOINTS; counter++) {
          TextPlane[counter] = 0X00;
          HostPlane[counter] = 0X00;
          CharAttrHostPlane[counter] = 0X00;
          ColorPlane[counter] = 0X00;
          ColorAttributesPlane[counter] = 0X00;
          UpdatePlane[counter] = 0X01;
          if (FieldPlane[counter] != 0)
            fieldChanged = true;
          FieldPlane[counter] = 0X00;
          ExfieldPlane[counter] = 0X00;
          if (DBCSsession) {
            DBCSPlane[counter] = 0X00;
            GridPlane[counter] = 0X00;
          }
        }

      } else {

        for (counter = startPOINTS; counter <= endPOINTS; counter++) {
          TextPlane[counter] = 0X00;
          HostPlane[counter] = 0X00;
          CharAttrHostPlane[counter] = 0X00;
          ColorPlane[counter] = 0X00;
          ColorAttributesPlane[counter] = 0X00;
          UpdatePlane[counter] = 0X01;
          if (FieldPlane[counter] != 0)
            fieldChanged = true;
          FieldPlane[counter] = 0X00;
          ExfieldPlane[counter] = 0X00;
          if (DBCSsession) {
            DBCSPlane[counter] = 0X00;
            GridPlane[counter] = 0X00;
          }
        }
      }

    }

    protected void updateAPLcharset(int cursor_current_position, boolean led_boolean) {
      // Remaps the field's characters when their isAPL state differs from led_boolean. Turning APL
      // on uses the graphic table and sets ExfieldPlane bit 0x01. Turning it off goes back through
      // the code page and clears that bit. Null host positions are skipped, and there is nothing
      // to do without a field.
      int startPOINTER =  getFieldPos(cursor_current_position);
      int ENDOFFIELD =    getFieldEndPos(cursor_current_position);
      int startPOINTS =   startPOINTER + 1;

      if (startPOINTER == -1)
        return;
      if (IsWrapped(startPOINTER, ENDOFFIELD)) {
        for (int i = startPOINTS; i < Size; i++) {
          char ebcdicChar;

          if ( (ebcdicChar = HostPlane[i]) != 0) {
            if (isAPL(i) != led_boolean) {
              if (led_boolean) {
                // customAIDHandlingList selects which of the two graphic tables is used.
                if (customAIDHandlingList)
                  TextPlane[i] =  (char) CodePage.ebc2geuni[ebcdicChar];
                else
                  TextPlane[i] =  (char) CodePage.ebc2ge[ebcdicChar];
                ExfieldPlane[i] |= (char) 0x01;
              } else {
                // Only positions with no character attribute are returned to the code page
                // mapping.
                if (CharAttrHostPlane[i] == 0x00) {
                  TextPlane[i] = (char) codepage.sb2uni( (short) ebcdicChar);
                  ExfieldPlane[i] &= (char) ~0x01;
                }
              }
            }
          }
        }
        for (int i = 0; i <= ENDOFFIELD; i++) {
          char ebcdicChar;

          if ( (ebcdicChar = HostPlane[i]) != 0) {
            if (isAPL(i) != led_boolean) {
              if (led_boolean) {
                if (customAIDHandlingList)
                  TextPlane[i] =  (char) CodePage.ebc2geuni[ebcdicChar];
                else
                  TextPlane[i] =  (char) CodePage.ebc2ge[ebcdicChar];
                ExfieldPlane[i] |= (char) 0x01;
              } else {
                if (CharAttrHostPlane[i] == 0x00) {
                  TextPlane[i] = (char) codepage.sb2uni( (short) ebcdicChar);
                  ExfieldPlane[i] &= (char) ~0x01;
                }
              }
            }
          }
        }
      } else {
        for (int i = startPOINTS; i <= ENDOFFIELD; i++) {
          char ebcdicChar;

          if ( (ebcdicChar = HostPlane[i]) != 0) {
            if (isAPL(i) != led_boolean) {
              if (led_boolean) {
                if (customAIDHandlingList)
                  TextPlane[i] = (char) CodePage.ebc2geuni[ebcdicChar];
                else
                  TextPlane[i] = (char) CodePage.ebc2ge[ebcdicChar];
                ExfieldPlane[i] |= (char) 0x01;
              } else {
                if (CharAttrHostPlane[i] == 0x00) {
                  TextPlane[i] = (char) codepage.sb2uni( (short) ebcdicChar);
                  ExfieldPlane[i] &= (char) ~0x01;
                }
              }
            }
          }
        }
      }
    }


    private final void clearDoNotEnter(int rPos) {

      if (aDS(rPos) && fieldAttributePresent) {
        FieldPlane[rPos] &= ~0x01;
      }

    }

    protected final void setMDT(int rPos) {

      // The attribute bit is set only when fields exist, but the PS is marked modified in every
      // case.
      if (! (aDS(rPos)) && fieldAttributePresent) {
        FieldPlane[rPos] |= 0x01;
      }
      setModifyPS(true);
    }

    /***************************************************************************/

    public void setModifyPS(boolean val) {
      booleanValue = val;
    }

    public boolean isPSModified() {
      return booleanValue;
    }

    @Override
    public void setEntryAssistDOCmode(boolean val) {
      this.entryAssist_DOCmode = val;
	  // Changing DOC mode drops any pending generated cursor move, new line or DBCS SO/SI flag.
	  entryAssist_generatedCursorMove = false;
	  entryAssist_generatedNewLine = false;
	  entryAssist_generatedDBCSSOSI = false;
    }

    @Override
    public void setEntryAssistWordWrap(boolean val) {
      this.entryAssist_wordWrap = val;
    }

    @Override
    public void setEntryAssistStartColumn(int val) {
      this.entryAssist_startColumn = val;
      // The original value is kept separately from the working column.
      entryAssist_originalStartColumn = val;
    }

    @Override
    public void setEntryAssistEndColumn(int val) {
      this.entryAssist_endColumn = val;
      entryAssist_originalEndColumn = val;
    }

    @Override
    public void setEntryAssistBellEnabled(boolean val) {
      this.entryAssist_bellEnabled = val;
    }

    @Override
    public void setEntryAssistBellColumn(int val) {
      this.entryAssist_bellColumn = val;
    }

    @Override
    public void setEntryAssistTabStop(int val) {
      this.entryAssist_tabstop = val;
    }

    @Override
    public void setEntryAssistTabStops(String val) {
      entryAssist_tabstops = val;
      // The tabstop list is replaced, not merged, on every call.
      tabstop = CharKeyStrokes(entryAssist_tabstops);
    }


    public boolean entryAssist_generatedCursorMove;
    public int entryAssist_generatedCursorLocation;
    public boolean entryAssist_generatedNewLine;
    public int entryAssist_generatedNewLineOriginalCursorLocation;
    public int entryAssist_generatedNewLineNewCursorLocation;
    public boolean entryAssist_generatedDBCSSOSI;
    public int entryAssist_originalStartColumn;
    public int entryAssist_originalEndColumn;


    private boolean clearScreen(char ch, int cursorSBA)
    {
      // Types ch at cursorSBA as a simulated keystroke.
      return(createEnvironment(ch, cursorSBA,true));
    }
    /*----------------------------------------------------------------------------*/

    private boolean createEnvironment(char ch, int cursorSBA,boolean simulatekeyStroke)
    {
      // Writes ch at cursorSBA and returns false when the write is refused. In DOC mode: action 1
      // is free running outside the column window, 2 is the end column, 3 is inside the window.
      // The window includes one column before the start column, so a start column of 10 accepts
      // column 9.
      int action = 1;
      // column and row come from the presentation space's own cursor
      int col = (this.cursorSBA % Columns) + 1;
      // Row and column come from the PS cursor, while every write goes to the cursorSBA parameter.
      int row = (this.cursorSBA / Columns) + 1;
      int pos = 0;
      boolean cursRetVal = true;
      boolean isProtected = false;

      if(fieldAttributePresent)
      {
        pos=getFieldPos(cursorSBA);
        isProtected = IsProtected(pos);
      }

      // Refused in a protected field or on the attribute position itself. Without fields pos stays
      // 0.
      if((isProtected)||((fieldAttributePresent) && (cursorSBA == pos)))
      {
        cursRetVal = false;
      }
      else
      {
        // In numeric check mode, a numeric field takes only characters accepted by IsNumericChar
        // or getnewX.
        if ((IsNumFieldCheckMode()) && (IsNumericField(cursorSBA)))
        {
            if ((!IsNumericChar(ch)) && (!getnewX(ch)))
                return false;
        }
        if(!entryAssist_DOCmode)
        {
          //simply write the char where cursor is
          cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
        }
        else
        {
    	 //doc mode
          if((col >= (entryAssist_startColumn-1)) && (col <= entryAssist_endColumn))
          {
            if(col ==  entryAssist_endColumn)
              action = 2;
            else
            {
    	      action = 3;
    	      int posPostion = getFieldEndPos(cursorSBA);
              if(posPostion == cursorSBA)
              {
                //check to see if wrapping causes us to write chars over the end of the
                //field.  That is, the field is longer than the current number of columns allows.
                int lastPosOnLine = (((row-1) * Columns) + (entryAssist_endColumn-1));
                // When the field ends on or past the line's last position, this keystroke is
                // handled like the end column. Example: row 3, 80 columns, end column 72 gives 160
                // + 71 = 231.
                int endOfField = getNextUnprotectedFieldPos(cursorSBA);
                endOfField++;
                if(endOfField >= lastPosOnLine)
    	          action = 2;
    	      }
            }
    	  }
          else
    	      action = 1;

          switch (action)
          {
            case 1:    // free running
              cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
    		  entryAssist_generatedNewLine = false;
              break;
            case 2:    // last column before word wrap
            // doc mode
              cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
              // A new line is flagged only for displayable fields. The original cursor is saved
              // for the word move on the next keystroke.
              if(IsDisplay(pos))
              {
                entryAssist_generatedNewLine = true;
              }
              else
    		    entryAssist_generatedNewLine = false;
              entryAssist_generatedNewLineOriginalCursorLocation = cursorSBA;
              break;
            case 3:    // rest of chars before line wrap
    		  if(entryAssist_DOCmode)
              {
                if(entryAssist_generatedNewLine)
                {
                  if(entryAssist_wordWrap)
                  {
                    //check for word wrap
                    if(cursorSBA == entryAssist_generatedNewLineNewCursorLocation)
                    {
    		  	      //check for blank space
    		  	      if(ch != ' ')
    		  	      {
                        // if the rest of the field on this line can hold the last word
                        // of the previous line, move that word down here
                        int lastPosOnLine = (((row-1) * Columns) + (entryAssist_endColumn-1));
                        // Same last-position rule as above, measured on the new line.
                        int fieldRemaining = getAvailableFieldLengthRemaining(cursorSBA,lastPosOnLine);
                        int wCursorSBA = entryAssist_generatedNewLineOriginalCursorLocation;
                        int wordLength = getWordLengthFromEnd(wCursorSBA);
                        boolean moreThanOneWordInPrevField = greaterThanOneWordInPrevField(wCursorSBA);
                        // Example: original cursor 239, word length 5 gives a word at 235..239.
                        int wordStart = (wCursorSBA - wordLength) + 1;
                        // The +1 leaves room for the character being typed.
                        if((wordLength + 1) <= fieldRemaining)
                        {
                          // only if there is more than one word in the previous field
    	                  if(moreThanOneWordInPrevField)
    	                  {
                            int posOfWordStart =  getFieldPos(wordStart);
                            //write word there
                            int counter = 0;
                            // Each character is copied before its old spot is blanked. Reversing
                            // the two writes would copy blanks.
                            for(;counter < wordLength;counter++)
                            {
                              //move word over to next line
                              cursRetVal = db2uni(TextPlane[wordStart+counter],
    	                         cursorSBA+counter,pos,simulatekeyStroke);
                              //blank out the moved char
                              cursRetVal = db2uni(' ',wordStart+counter, posOfWordStart,simulatekeyStroke);
                            }
                            cursRetVal = db2uni(ch,(cursorSBA+wordLength),pos,simulatekeyStroke);
                            entryAssist_generatedCursorMove = true;
                            // The cursor goes after the moved word and the typed character: 241 +
                            // 5 + 1 = 247.
                            entryAssist_generatedCursorLocation = cursorSBA + wordLength + 1;
                          }
                          else
                            cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                        }
                        else
                          cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                      }  //blank
                      else
                      {
                        // A blank at the new line start writes nothing. Only a cursor move to the
                        // same spot is reported.
                        entryAssist_generatedCursorMove = true;
                        entryAssist_generatedCursorLocation = cursorSBA;
                      }
                    }
                    else
                      cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                  }
                  else
                    cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
                }
                else
                  cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
              }
              else
                cursRetVal = db2uni(ch, cursorSBA, pos,simulatekeyStroke);
              // Every keystroke in the window clears the pending new line, so the word move is
              // tried only on the keystroke right after the end column.
              entryAssist_generatedNewLine = false;
              break;
            default: break;
          }
        }
      }
      return cursRetVal;
    }

}
