package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250 extends ECLPS
{
  protected boolean error_help_mode = false;
  private      boolean         hiaid_outstanding = false;
  private      char         row1col0color = 0x2;
  private      char         row1col0attrcolor = 0x0;
  private      char         row1col0ext = 0x8;

  // Set once Field Exit processing (right-adjust/fill) has been done
  // for the current field
  protected boolean  fieldExited = false;

  // This flag will be set if the session is in DBCS mode
  protected boolean DBCSsession = false;

  // This flag will be set when a key has been processed
  protected boolean keyProcessed = false;

  protected boolean screenRLTopBottom = false;

  protected FFT5250 fft;

  // Range of plane positions waiting for DBCS translation
  private int upDBStart = -1;
  private int upDBEnd = 0;
  
  protected String className = this.getClass().getName();

  /**
   * Common method for Plus, Minus and Field Exit (bracket)
   * processing
   * @param key - key value for the key
   */
  protected void processFieldPlusMinusAndExit(int key)
    {
        boolean      error = false;
        int                  start;
        Field5250            field;

        // get the currently selected field
        field = fft.getField(cursorSBA);
        if (field == null)
        {
            setErrorCode((short)5);
            error = true;
        }

        // Error: a Mandatory Entry field with the cursor at the
        // first position or not yet modified
        else if ( (field.isMandatoryEntryField() && (cursorSBA == field.getStartPos())) ||
        			(field.isMandatoryEntryField() && !field.isMDTField()) )
        {
            setErrorCode((short)33);
            error = true;
        }

        // If this is Mandatory Fill field, check it
        else if (!field.checkMandatoryFillField(cursorSBA, true))
        {
            cursorSBA = field.getStartPos();
            if (DBCSsession && DBCSPlane[cursorSBA] == ' ')
                cursorSBA++;
            setErrorCode((short)20); // data fill error
            error = true;
        }
        // Field Minus is only allowed in signed numeric or numeric only
        // fields that are not continued fields
        else if (key == 63695 && (!field.isSignedNumericField()
				&& !field.isNumericOnlyField() || field.isContField()))
        {
            setErrorCode((short)22);
            error = true;
        }

        if (!error)
		{
            // Reject the key in a DBCS field when the cursor is on an SO/SI character
			if(BaseEnvironment.isAcsPackage() && key == 63697 &&
				(field.isDBCSOnlyField() ||
				 (isDBCSEitherField() && IsSOChar(field.getStartPos()) )) && 
				IsSOSIChar(cursorSBA)) 
			{
				setErrorCode((short)101);
				return;
			}
                
            // erase field to end
            int endPos = field.getEndPos();
            if (!fieldExited && !eraseToEOF(cursorSBA))
            {
                setErrorCode((short)5);
                error = true;
            }
            else
            {
                if (!field.isFieldExitReqFlag())
                {
                    // perform right-adjust and zero-fill (if field is
                    // defined this way)
                    performRightAdjustFill(cursorSBA);

                    if (field.isFieldExitRequired())
                        field.setFieldExitReqFlag(true);
                    fieldExited = true;
                }
                if (field.isSignedNumericField() && key == 63695)
                {
                    putSBChar(endPos, '-');
                }
				// numeric only field: set the negative zone on the last digit
				else if (field.isNumericOnlyField() && key == 63695)
                {                                
                    short tempByte = (short)(0xD0 | 
                                             (((short)HostPlane[endPos] & 0x0F)));
				    if (!Boolean.valueOf(Boolean.valueOf(session.getProperties().
                                    getProperty("EnableFieldMinus")).booleanValue()) )
				    	TextPlane[endPos] = (char)codepage.sb2uni(tempByte );

                    HostPlane[endPos] = (char)tempByte;
                    // set update plane
                    UpdatePlane[endPos] = '\u0001';
                }
            }
            if (!error)
			{
                if (field.isAutoEnterField())
                    processAID(10);
                else
                {
                    // move to the next input field
					start = cursorSBA;
					start = fft.nextNonByPassInputFieldPos(start);
                    if (start != -1)
                        cursorSBA = start;
                }
            }
        }
        if (!error)
            keyProcessed = true;
    }

	protected boolean processDeleteChar(int cursorSBA, int deleteSBA, int numChars)
	{
		return processDeleteChar(cursorSBA, false);
	}

    /**
     * Deletes a character at cursorSBA and makes appropriate changes
	 * when wordDelete is set to true, it deletes a word at cursorSBA
	 * and makes appropriate changes in the field
	 * 
	 * @param cursorSBA cursor position
	 * @param wordDelete boolean indicating whether delete the character or word at the cursor position
     */
    protected boolean processDeleteChar(int cursorSBA, boolean wordDelete)
    {
        boolean rc = false;
        boolean clearOutDBCS = true;
        int errorCode = -2147483643;
		boolean sbData = false;
		int deleteSBA = -1;
        int startPos = 0;
        int endPos = 0;
        int numChars = 0;

        Field5250 field = fft.getField(cursorSBA);

        if (field != null)
        {
            int i;
            errorCode = 0;
            startPos = field.getStartPos();
            endPos = field.getEndPos();
            // Error: deleting a null at the end position or
            // if byPassfield then do nothing
            if (field.isByPassField()) // do nothing
                errorCode = -2147483643;
            else if (isUnicodeFieldLengthEnforced(cursorSBA))
            {
                if (IsDBCS1stChar(cursorSBA))
                    numChars = 2;
                else if (IsDBCS2ndChar(cursorSBA))
                {
                    numChars = 2;
                    deleteSBA = cursorSBA;
                    cursorSBA--;
                }
                else
                    numChars = 1;
            }
            else if (DBCSsession)
            {
                if (field.isDBCSOnlyField())
                {
                    startPos++; // skip SO character
                    endPos--; // skip SI character
                    clearOutDBCS = false;
                }
                else if (field.isDBCSEitherField() )
                {
                    if(field.isEitherFieldDBCSOn())
                    {
                        startPos++; // skip SO character
                        endPos--; // skip SI character
                        clearOutDBCS = false;
                    }
                }
                else if(field.isDBCSPureField())
				{
					clearOutDBCS = false;
				}
		    
                if (cursorSBA < startPos && cursorSBA > endPos)
                    errorCode = -2147483547; // end of field has been exceeded
                else if (DBCSPlane[cursorSBA] == ' ' )
                {
                    if (DBCSPlane[cursorSBA+1] == '\u0010')
                        numChars = 2;
                }
                else if (DBCSPlane[cursorSBA] == '\u0010')
                {
                    if ( DBCSPlane[cursorSBA+1] == ' ')
                        numChars = 2;
                }
                // DO NOT USE TextPlane[col] != ZERO
                else if (DBCSPlane[cursorSBA] > 0)
                    numChars = 2;
                else
				{
					sbData = true;
                    numChars = 1;
				}
            }
            else
			{
                sbData = true;
                numChars = 1;
				clearOutDBCS = false;
			}
            if (numChars == 0)
                errorCode = -2147483547; // end of field has been exceeded

            if (errorCode == 0)
			{
                // delete character from field
				// If it is word delete and cursor is at non-DBCS char
				// get the number of characters to be deleted
				if( wordDelete && sbData )
					numChars = getDeleteCharacters( cursorSBA, endPos, numChars);

                if (field.isContField())
				{
					// call contfield delete word
					if( wordDelete && sbData )
						deleteWordInContField( field, cursorSBA, endPos, numChars, clearOutDBCS);
					else // call deletecharcontfield
						deleteCharInContField(field, cursorSBA, endPos, numChars, clearOutDBCS);
				}
				else
                {
                    // shift the rest of the field left
                    for (i = cursorSBA; i != endPos; i++)
                    {
                        // erase character from packed plane
                        TextPlane[i] = TextPlane[i+numChars];
                        // erase character from host plane
                        HostPlane[i] = HostPlane[i+numChars];
                        // erase character from update plane
                        UpdatePlane[i] = '\u0001';
                        if (clearOutDBCS)
                            DBCSPlane[i] = DBCSPlane[i+numChars];
                    }
                    // clear out the end of field
                    for (i = 0; i < numChars; i++)
                    {
                        // erase character from packed plane
                        TextPlane[endPos-i] = '\000';
                        // erase character from host plane
                        HostPlane[endPos-i] = '\000';
                        // erase character from update plane
                        UpdatePlane[endPos-i] = '\u0001';
                        if (clearOutDBCS)
                            DBCSPlane[endPos-i] = '\000';
                    }
                }

                setMDT(field);
                keyProcessed = true;
                rc = true;
            }
			else // process error code
				rc = false;
            if (DBCSsession)
            {
                if (field.isContField() && field.isDBCSOpenField())
                    processCharWithDBCSOpenContField(field);
            }
        }

        if (errorCode != 0)
            setErrorCode((short)errorCode);

		else if (field.isWordWrapField())
        {
            processWordWrap(field, cursorSBA);
			processTranslate();
        }
        if(deleteSBA >= 0)
            moveCursorWithMandFillCheck(deleteSBA,cursorSBA,true);
        return(rc);
    }

    /**
     * Deletes all characters from cursorSBA
     * to the first occurrence of an unmodifiable attribute
     * NO SOSI should be allowed to be erased.
     */
    protected void processEraseEOF()
    {
        Field5250 field = fft.getField(cursorSBA);
        if (field == null)
        {
            setErrorCode((short)5);
            return;
        }
        // do not erase from an SO/SI character of a DBCS field
		if( (field.isDBCSOnlyField() || (isDBCSEitherField() && IsSOChar(field.getStartPos()) ) ) &&
			IsSOSIChar( cursorSBA ) )
		{
			setErrorCode((short)101);
			return;
		}
        if (!eraseToEOF(cursorSBA))
        {
            // There is nothing that can be done except to flag an error.
            setErrorCode((short)5);
            return;
        }
        keyProcessed = true;
    }

    /**
     * Erases chars up to the end of a field starting at
     * position pos.
     * <P>
     * @param     pos  the position in the plane
     * <P>
     * @return false if the field cannot be erased
     * <P>
     */
    protected boolean eraseToEOF(int pos) {
		return eraseToEOF_Work(pos, true);
    }

    public boolean eraseToEOFNoMdt(int pos) {
		return eraseToEOF_Work(pos, false);
    }

	protected boolean eraseToEOF_Work(int pos, boolean SetMdt) {
        boolean rc = true;
        Field5250 field = fft.getField(pos);
        int startPos = field.getStartPos();
        int endPos = field.getEndPos();
        int adjust;
        boolean clearOutDBCS = true;

        if (field.isByPassField() && !field.isWordWrapField())
        {
            rc = false;
        }
        else {
            // adjust skips the SO/SI characters of DBCS fields
            adjust = 0;
            if (DBCSsession)
            {
                if (field.isDBCSOnlyField())
                {
                    adjust = 1;
                    clearOutDBCS = false;
                }
                else if (field.isDBCSEitherField() )
                {
                    if(field.isEitherFieldDBCSOn())
                    {
                        adjust = 1;
                        clearOutDBCS = false;
                    }
                }
                else if(field.isDBCSPureField())
                {
                    clearOutDBCS = false;
                }
            }
            else
            {
              clearOutDBCS = false;
            }

            endPos -= adjust;
            boolean getUnicodeCharLen = false;
            // an SI has to be put back when erasing from inside a DBCS subfield
            if (clearOutDBCS && (IsSIChar(pos) || IsInDBCSSubfield(field, pos)))
               getUnicodeCharLen = true;
            for (int i = pos; i != endPos + 1; i++)
            {
                // erase character from packed plane
                TextPlane[i] = '\0';

                // erase character from host plane
                HostPlane[i] = '\0';

                // set update plane
                UpdatePlane[i] = '\u0001';

                if (clearOutDBCS)
                    DBCSPlane[i] = '\0';
            }

            if (field.isContField())
            {
                Field5250 nextContField = field;

                while(nextContField != null)
                {
                    nextContField =
                        fft.getNextContFieldSegment(nextContField);

                    if(nextContField != null)
                    {
                        startPos = nextContField.getStartPos();
                        endPos = nextContField.getEndPos();

                        for(int i = startPos + adjust;
                        i <= endPos - adjust;
                        i++)
                        {
                            // erase character from packed plane
                            TextPlane[i] = '\0';

                            // erase character from host plane
                            HostPlane[i] = '\0';

                            // set update plane
                            UpdatePlane[i] = '\u0001';

                            if (clearOutDBCS)
                                DBCSPlane[i] = '\0';
                        }
                    }
                } // end inner loop
            } // end if to check if field is continuous

            if (getUnicodeCharLen)
                putSI(pos);

            if(SetMdt)
                setMDT(field);
        }

        return rc;
    }

    /**
     * Erases the field at the given row and column
     * <P>
     * @param     top     the row
     * @param     startX  the column
     * <P>
     * @return none
     * <P>
     */
    protected void processEraseField(int top,int startX)
    {
        int            pos = top * Columns + startX;
        Field5250      field;
        boolean        error = false;

        field = fft.getField(pos);
        if (field == null)
            error = true;
        else if (!eraseField(field))
            error = true;

        if (error)
        {
            setErrorCode((short)5);
        }
        keyProcessed = true;
    }

    /**
     * Positions cursor at the end of the data of the current field
     * on the given row, or of the following input field.
     * <P>
     * @param     cursorPosY  row
     * <P>
     * @return none
     * <P>
     */
    protected void processEndField(int cursorPosY)
    {
        int             newSBA, endPos;
        Field5250       field;


        field = fft.getField(cursorSBA);
        if (field == null || (cursorSBA == 0 && IsSIChar(cursorSBA) &&
            (field.isDBCSOnlyField() || field.isDBCSEitherField())))
        {
            int index = fft.nextNonByPassInputFieldPos(cursorSBA);

            if (index < 0) 
                return;
            else
                field = fft.getField(index);
            cursorPosY = index / Columns;
        } 

        if (field.isContField())
			endPos = fft.getEndPositionOfContField((cursorPosY) * Columns, field);
        else
          endPos = field.getEndPosition( (cursorPosY) *
                                         Columns, (cursorPosY+1) * Columns - 1 );

        // If this is a DBCS session, move past a trailing SI
        // or back onto the first byte of a DBCS pair
        if (DBCSsession)
        {
            if (IsSIChar(endPos) && endPos != field.getEndPos() && endPos % Columns != Columns-1)
                endPos += 1;
            else if ( IsDBCS2ndChar(endPos) )
                endPos = endPos - 1;
        }
        newSBA = endPos;
        cursorSBA = newSBA;
        keyProcessed = true;
    }

    /**
     * Translates the pending DBCS update range and propagates
     * the attributes.
     */
    protected void processTranslate()
    {
		if(DBCSsession || bFullUnicodeDSEnabled)
		{
			translatePlane(upDBStart, upDBEnd);
			upDBStart = -1;
			upDBEnd = 0;
		}
        propagateAttribute();
    }
    
    /**
     * Translates the host plane into the text plane between the
     * start and end elements, handling DBCS pairs inside SO/SI
     * and modify-DBCS ranges.
     */
    protected void translatePlane(int start, int end)
    {
        boolean modifyDBCS = false;
        boolean soDBCS = false;
        // true when the next DBCS byte starts a new pair
        boolean pairComplete = false;
        boolean endModifyPending = false;
        byte dbcsbuffer[] = new byte[2];
        
        if (DebugFlag.DEBUG && 	traceLevel >= 1) 
        	logRASObj.traceEntry(className,"translatePlane", "start="+Integer.toHexString(start)+" end="+
				Integer.toHexString(end));
        if(start != -1 && start <= end)
		{
            for (int k = start; k < end; k++)
            {
                if (NLSPlane[k] != '\u0081' && UnicodePlane[k] != '\u0091')
                {
                    if (NLSPlane[k] == '\u0080' || UnicodePlane[k] == '\u0092')
                    {
                        modifyDBCS = false;
                        // keep DBCS mode until the pending second byte is done
                        if (DBCSPlane[k-1] == '\u00c0')
                        {
                            modifyDBCS = true;
                            endModifyPending = true;
                        }
                    }
                }
                else
                {
                    if (!soDBCS && !modifyDBCS)
                        pairComplete = true;
                    modifyDBCS = true;
                }
                if (FieldPlane[k] != '\0')
                {
                    // a single pending DBCS byte is shown as SBCS
                    if (!pairComplete && (soDBCS || modifyDBCS))
                    {
                        try
                        {
                            TextPlane[k-1] = (char)codepage.sb2uni((short)dbcsbuffer[0]);
                        }
                        catch (Exception e)
                        {
                        }
                        DBCSPlane[k-1] = '\b';
                    }
                    soDBCS = false;
                    pairComplete = true;
                }
                else
                {
                    switch (HostPlane[k])
                    {
                        case '\u000e':
                            if (!pairComplete && (soDBCS || modifyDBCS))
                            {
                                short sbChar = (short)((short)dbcsbuffer[0] & 0xff);
                                TextPlane[k-1] = (char)codepage.sb2uni(sbChar);
                                DBCSPlane[k-1] = '\b';
                            }
                            pairComplete = true;
                            soDBCS = true;
                            TextPlane[k] = (char)codepage.sb2uni((short)14);
                            DBCSPlane[k] = ' ';
                            break;
                        case '\u000f':
                            if (!pairComplete && (soDBCS || modifyDBCS))
                            {
                                short sbChar = (short)((short)dbcsbuffer[0] & 0xff);
                                TextPlane[k-1] = (char)codepage.sb2uni(sbChar);
                                DBCSPlane[k-1] = '\b';
                            }
                            pairComplete = true;
                            soDBCS = false;
                            TextPlane[k] = (char)codepage.sb2uni((short)15);
                            DBCSPlane[k] = '\u0010';
                            break;
                        default:
                            // first byte of a DBCS pair
                            if (pairComplete && (modifyDBCS || soDBCS))
                            {
                                pairComplete = false;
                                dbcsbuffer[0] = (byte)HostPlane[k];
                                DBCSPlane[k] = '\u00c0';
                                break;
                            }
                            // second byte of a DBCS pair
                            if (!pairComplete && (modifyDBCS || soDBCS))
                            {
                                pairComplete = true;
                                dbcsbuffer[1] = (byte)HostPlane[k];
                                if (dbcsbuffer[0] == 0x1c && dbcsbuffer[1] == 0x1c)
                                {
                                    TextPlane[k-1] = '\uff0a';
                                    TextPlane[k] = TextPlane[k-1];
                                }
                                else if (dbcsbuffer[0] == 0x1e && dbcsbuffer[1] == 0x1e)
                                {
                                    TextPlane[k-1] = '\uff1b';
                                    TextPlane[k] = TextPlane[k-1];
                                }
                                else if (UnicodePlane[k-1] != '\u0091' && UnicodePlane[k] != '\u0092')
                                {
                                    TextPlane[k-1] = (char)codepage.db2uni(dbcsbuffer);
                                    TextPlane[k] = TextPlane[k-1];
                                    if (CodePage.isLowSurrogate(TextPlane[k]))
                                    {
                                        char highSurrogate = (char)codepage.db2uni(dbcsbuffer, true);
                                        if (CodePage.isSurrogate(highSurrogate, TextPlane[k]))
                                            TextPlane[k-1] = highSurrogate;
                                    }
                                }
                                DBCSPlane[k] = '\u0080';
                                break;
                            }
                            // SBCS character
                            if (HostPlane[k] == '\u001c')
                                TextPlane[k] = '*';
                            else if (HostPlane[k] == '\u001e')
                                TextPlane[k] = ';';
                            else if (UnicodePlane[k] != '\u0090')
                                TextPlane[k] = (char)codepage.sb2uni((short)((short)HostPlane[k] & 0xff));
                            DBCSPlane[k] = '\0';
                            break;
                    }
                    if (endModifyPending)
                    {
                        endModifyPending = false;
                        modifyDBCS = false;
                    }
                }
            }
            if (DebugFlag.DEBUG && 	traceLevel >= 1) 
            	logRASObj.traceExit(className,"translatePlane", " ");
            return;
        }       
    }

	private void trackDBCSUpdatePos(int start,int len)
	{
		if(upDBStart == -1)
			upDBStart = start;
		else if (upDBStart > start)
			upDBStart = start;
		if(upDBEnd < (start + len))
			upDBEnd = start + len;
	}

    /**
     * Sets the right to left top/bottom screen flag.
     */
    protected void setBidiRLTopBottom(boolean val)
    {
        screenRLTopBottom = val;
    }


    protected void processBase()
    {
    }

    protected void processFieldReverse()
    {
    }

    public int bdGetInsertCursor(int numInserted)
    {
        return numInserted;
    }


    protected void processClose()
    {
    }

    @Override
    protected void processDispSOSI()
    {
        if (!DBCSsession)
            return;
        super.processDispSOSI();
    
        translatePlane(0, Size);
        keyProcessed = true;
    
    }

    protected void processGenSOSI()
    {
        try
        {
            if (!DBCSsession)
                return;
    
            Field5250      field;
     
            if (isDBCSEitherField())
            {
                field = fft.getField(cursorSBA);
                boolean hasError = false;
                
                int tmpcurSBA = field.getStartPos();
                boolean isDBCSChar = false;
                if(DBCSPlane[tmpcurSBA] != ' ')
                    isDBCSChar = true;
                
                if(isDBCSChar)
                {
                    int tmpCur = field.getEndPos();        
                    isDBCSChar=(DBCSPlane[tmpCur] != '\u0010')&&isDBCSChar;        
                }
                
                if (isDBCSChar)
                {
                    if (field.getStartPos() != cursorSBA)
                        hasError=true;
                    else
                    {
                        inputChar(field, '\u3000'); //filling
                        // put the cursor on the first char of a pair,
                        // adding one will move it to the next pair
                        moveCursorWithMandFillCheck(cursorSBA, field.getStartPos() + 1, true);
                    }
                }
                else
                {
                    if( field.getStartPos() + 1 != cursorSBA )
                        hasError=true;
                    else
                    {
                        inputChar(field, ' '); //filling
                        moveCursorWithMandFillCheck(cursorSBA, field.getStartPos(), true);
                    }
                }   
                if(hasError)
                {
                    setErrorCode((short)114);
                    keyProcessed = false;
                    return;
                }
            }
            else
            {
				field = fft.getField( cursorSBA );
				 if( field != null )
                {
                    boolean allow = field.isDBCSOpenField() || field.isUnicodeField();
					if(!allow)
					{
					   setErrorCode((short)114);
					   keyProcessed = false;
					   return;
					}
                    int numCharsLeft = field.getEndPos();
                    if (field.isSignedNumericField())
                        --numCharsLeft;
                    // adjust for trailing SI
                    if (field.isDBCSOnlyField() || (field.isDBCSEitherField() && field.isEitherFieldDBCSOn()))
                        --numCharsLeft;
    
                    // make room for the two SO/SI bytes
                    if (!reserveRoomForInsert(field, numCharsLeft, 2, cursorSBA))
                    {
                        setErrorCode((short)18);
                        keyProcessed = false;
                        return;
                    }                    
                    
                    int cur = cursorSBA + 1;

                    // if the cursor is on an SI char, 
                    // put the cursor on the next char
                    if (IsSIChar(cursorSBA))
                        moveCursorWithMandFillCheck(cursorSBA, cur, true);

                    int pos = cursorSBA;
                    if (IsDBCSChar(pos))
                    {
                        putSI(pos);
                        putSO(pos+1);
                    }
                    else  
                    {
                        putSO(pos);
                       
                        putSI(pos+1);
                    }
                    
                    moveCursorWithMandFillCheck(cursorSBA, cur, true);
                }
            }
            
            keyProcessed = true;      
        }
        catch(Throwable t)
	 	{
         LogUtility.logWarning(t);
		}
    }

    @Override
    protected void processAltView()
    {
        if (!DBCSsession)
            return;
    
        super.processAltView();
        
        translatePlane(0, Size);
        keyProcessed = true;
    }

   /**
    * resetRow1Col0Attr resets row1col0color, row1col0attrcolor and row1col0ext
    */
    protected void resetRow1Col0Attr()
    {
      // restore original attribute
      row1col0color = 0x2;
      row1col0attrcolor = 0x0;
      row1col0ext = 0x8;
    }

	/**
	* setCursorPosition positions cursor to the pos type of integer,
	* skipping the SO character of a DBCS field
	*/
	@Override
	public void setCursorPosition(int pos)
	{
		if(DBCSsession)
		{
			Field5250 fld = fft.getField(pos);
			if(fld != null &&
				(fld.isDBCSOnlyField() || (fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()))
				)
			{
				if(IsSOChar(pos)){
					pos++;
				}
			}
		}
		super.setCursorPosition(pos);
	}

    static void out(String s) {
        System.out.println(s);
    }

	protected void setHiaid_outstanding(boolean val)
	{
	  hiaid_outstanding = val;
	}

	protected boolean getErrorHelpMode()
	{ 
	  return error_help_mode;
	}

    @Override
    protected boolean IsNumericField(int SBA)
    {
        // go back to the FA
        int attr = getFA(SBA)& 0xE;

        if((attr == 0x4) || (attr == 0x6) || (attr == 0xA) || (attr == 0x0E))
            return true;
        else 
            return false;
    } 
}
