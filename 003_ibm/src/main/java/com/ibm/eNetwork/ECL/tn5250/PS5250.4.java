package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250 extends ECLPS
{

    private char    row1col0color = 0x02;
    private char    row1col0attrcolor = 0x00;
    private char    row1col0ext = 0x08; 
    // surrogate support
    private boolean isSurrogateChar = false;
    private char highSurrogateChar;
    private java.lang.StringBuffer highSurrogateBuff;

    protected int   homePos = 0;      
    protected boolean DBCSsession = false;

    private short byGridMerged = 0;              // what grid caused merge?
    
    short GridForeBuf[] = new short[640];              // Foreground graphics data buffer (write)
    short GridBackBuf[] = new short[640];              // Background graphics data buffer (cancel)
    protected    FFT5250  fft;
    protected    String className = this.getClass().getName();
    protected boolean protectedLineEncountered = false;

    private boolean propagateAttributePending;

    // Flag to indicate we are processing a segmant of NLS data and
    // not an attribute placeholder.
    private boolean isInExtNLSSegment = false;
    
    /**
    * Returns whether a protected line was encountered.
    * @return A boolean value indicating protected line encountered or not.
    */
    protected boolean IsProtectedLineEncountered()
    {
        return this.protectedLineEncountered;
    }
    
    public void setProtectedLineEncountered(boolean flag)
    {
        this.protectedLineEncountered = flag;
    }
    
    /** 
    * This method is used to clear the rectangular portion of Richtext Planes
    * before writing the new rectangular data.
    *
    * @param start_row starting row position from where to clear the plane
    * @param start_col the starting col position from where to clear the plane.
    * @param end_row ending rowpostion till where to clear the plane.
    * @param end_col ending col position till where to clear the plane.
    */
    protected void clearRect(int start_row, int start_col, int end_row, int end_col)
    {
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "PS5250.clearRect", "");
        int i = 0, j = 0;
        Field5250 textField = null;
        boolean isUnicodeField = false;
        String s = null;
                              

        boolean IFWcorrectingFormat = false;
	    if ( BaseEnvironment.isAcsPackage() )
	    {
            s = session.getProperties().getProperty("trimLineWrapStyle", "");
	        if ( (s != null) && (s.equalsIgnoreCase("true")) )
		        IFWcorrectingFormat = true;
	    }
        // Rows and columns arrive 1-based and are turned into 0-based indexes. When
        // trimLineWrapStyle is set and the rectangle spans several rows, it is cleared as a
        // stream: the first row runs to the line end, middle rows are full, and the last row
        // starts at column 0.
        for ( i = start_row - 1; i <= (end_row - 1); i++)
        {
	        int lminx = start_col-1;
	        int lmaxx = end_col-1;
	        if ( IFWcorrectingFormat && ((end_row-start_row) > 0) )
	        {
		        if ( i == (start_row-1) )
			        lmaxx = Columns;
		        else if ( i == (end_row-1) )
			        lminx = 0;
		        else
		        {
			        lminx = 0;
			        lmaxx = Columns;
		        }
	        }
	        int lCurpos = (i * Columns ) + lminx;
	        textField = (Field5250)fft.getField(lCurpos);
	        isUnicodeField = isUnicodeField(lCurpos);


            for ( j = lminx; j <= lmaxx; j++)
            {
                if ( textField == null)
                {
                    // Outside a field, the next cell is probed (j+1) because a field's first data
                    // position follows its attribute byte.
                    textField = (Field5250) fft.getField(i*Columns + j+1);
                    if (textField != null)
                        isUnicodeField = isUnicodeField(i*Columns + j+1);
                }
                else
                {
                    // the position handled last is checked before leaving the field
                    int prevpos = lCurpos;
                    lCurpos = i * Columns + j;
                    int currpos = lCurpos;
                    // Leaving a field triggers the mandatory fill and modulus checks on the field
                    // just left; if either fails, the cursor goes to that field's start, error 20
                    // is set, and the rest of the rectangle is left uncleared.
                    if ( textField.isOutOfField(currpos) )
                    {
                        if ( moveCursorWithMandFillCheck(prevpos, currpos, false))
                        {
                            textField = (Field5250)fft.getField(currpos + 1);
                            if ( textField == null )
                                continue;
                            isUnicodeField = isUnicodeField(currpos + 1);
                        }
                        else
                        {
                            this.cursorSBA = textField.getStartPos();
                            setErrorCode((short) 20);
                            return;
                        }
                    }
                    if (!(textField.isByPassField()))
                    {
                        int lInputChar=0;

			            // Numeric fields are cleared with nulls and other fields with blanks.
			            if (textField.isDigitsOnlyField() || textField.isSignedNumericField())
			            {
                            lInputChar = (int)'\0';
				        }
			            else
			            {
                            lInputChar = (int)' ';
				        }

        		        char textchar = TextPlane[currpos];
		                char hostchar = HostPlane[currpos];
                        boolean doInput = true;

                        // Cells whose host byte is null, a shift-out/shift-in control or an EBCDIC
                        // blank are left alone in non-Unicode fields, so shift controls and empty
                        // cells are not overwritten.
                        switch(hostchar)	// NULL char in Host Plane?
		                {
			    			case (char)0:
			    			case 0x0E:
			    			case 0x0F:
			    			case (char)0x40: // yes
                            {
                                if (!isUnicodeField)
                                    doInput = false;
                            } break;
			                default: break;	 // no
		                }
                       
                        if (doInput)
                        {                        
                            if (CodePage.IsDBCSChar(textchar,fm,codePageString,isUnicodeField, bUseAccentedCharacters))
                            {
                                boolean doinput = true;
                                boolean db2ndbyte = IsDBCS2ndChar(currpos);
                               
                                // A double-byte character is cleared only when both of its halves
                                // lie inside the range; a second half at the left edge or a first
                                // half at the right edge is kept, so no DBCS character is split.
                                if (db2ndbyte)
                                {
                                    if ( j == lminx )       // end point of clear string
                                        doinput = false;
                                }
                                else    // dbcs 1st byte
                                {
                                    if ( j == lmaxx )   // overflow of last DB char
                                        doinput = false;
                                }

                                if (doinput)
                                {   
                                    // inputChar writes at cursorSBA, so the cursor is moved to the
                                    // target cell and then restored; the user's cursor does not
                                    // move while the area is cleared.
                                    int savedSBA = this.cursorSBA;
                                    this.cursorSBA = currpos;
			                        lInputChar = inputChar(textField, (char) 0x3000);
                                    this.cursorSBA = savedSBA;
                                }
                            }
                            else 
                            {
                                int savedSBA = this.cursorSBA;
                                this.cursorSBA = currpos;
			                    lInputChar = inputChar(textField, (char)lInputChar);
                                this.cursorSBA = savedSBA;
                            }
                        } // doInput
                    }
                }
            }
        }
        // A single screen event is sent after the whole rectangle, not one per cell; it is skipped
        // on the early return for a failed field check.
        dispatcher.dispatchEvent(new ECLPSEvent(this));
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "PS5250.clearRect", "");
    }
    

    /** 
    * This method is used to input the text into the fields starting at the
    * given index.
    * @param  textStr text to fill in the field.
    * @param  curr_sba point where to start writing of data.
    */
    protected void setTextDBCS(String textStr, int curr_sba)
    {
        Object pecsfields = null;
        int  lcurr_sba = curr_sba;
        int  textStrPtr = 0;
        Field5250 textField=null;
        int  sbchar_pos = 0;
	
	    // If the start position falls on the second half of a double-byte character, writing
	    // begins one position further on.
	    if (IsDBCS2ndChar(lcurr_sba))   // 2nd byte of DB char?
	    {
	        lcurr_sba += 1;             // go to first byte.
	    }

		// highSurrogateBuff is filled by extractHighSurrogate and indexed in step with sbatext, so
		// the character at textStrPtr-1 is checked together with the current one to detect a
		// surrogate pair.
		String sbatext = extractHighSurrogate(textStr);
		
        while (textStrPtr < sbatext.length())   // is there anything left to input?
	    {                               // yes
			textField = (Field5250)fft.getField(lcurr_sba);

	        // Text aimed at a position outside any field is consumed and dropped one character per
	        // position.
	        if (textField == null)
		    {
		        lcurr_sba++;
			    char textchar = sbatext.charAt(textStrPtr++);
		        continue;
		    }

		    while ( !(textField.isOutOfField(lcurr_sba)) &&
					 textStrPtr < sbatext.length() )
		    {
		        char textchar = sbatext.charAt(textStrPtr++);
				if (CodePage.isSurrogate(highSurrogateBuff.charAt(textStrPtr-1), textchar)) 
				{
					highSurrogateChar = highSurrogateBuff.charAt(textStrPtr-1);
		  			isSurrogateChar = true;
				}

				int savedSBA = this.cursorSBA;
				this.cursorSBA = lcurr_sba;
				sbchar_pos = inputChar(textField, textchar);
				this.cursorSBA = savedSBA;

			    // This particular negative result from inputChar stops all further input; other
			    // negative results only skip the position.
			    if (sbchar_pos == -2147483643)
			    {   
		       		return;
			    }
			    if (sbchar_pos < 0)
			    {
			        // After a rejected character, the position still advances by its width (two
			        // for DBCS) so the following text stays aligned.
			        lcurr_sba++;              // skip a byte for a curation mode error.
				    if (CodePage.IsDBCSChar(textchar,fm,codePageString,isUnicodeField(), bUseAccentedCharacters))
					    lcurr_sba++;            // skip another byte for DBCS type.
			    }
	            else  {
				   // On success inputChar returns how many positions the character used.
				   lcurr_sba = lcurr_sba + sbchar_pos;	     
				}
		    }			    

			// Input stops at the end of the first field that gets filled; leftover text does not
			// flow into the next field.
			if (textField.isOutOfField(lcurr_sba))
				  break;
        }
    }


    /** 
    * This method is used to move the cursor with mandatory fill check,
    * modulus checks performed for the fields.
    *
    * @param cursorFldpos the cursor position in the field.
    * @param cursor_pos cursor postion where it should move.
    * @param settingStatus whether to set the cursor and the error code.
    *
    * @return false if a check of the field failed, true otherwise.
    */
    public boolean moveCursorWithMandFillCheck(int  cursorFldpos, int cursor_pos, boolean settingStatus)
    {
	    Field5250 cursorField = (Field5250) fft.getField(cursorFldpos);
	    // No checks are made when the start position has no field or both positions share a field;
	    // with settingStatus the cursor simply moves.
	    if ( (cursorField == null) || (cursorField == fft.getField(cursor_pos)) )
	    {
	        // do nothing
	    }
	    else 
	    {
		      // Mandatory fill is checked before modulus; the first failure sets error 20 or 21
		      // and puts the cursor on the field start.
		      if (!(cursorField.checkMandatoryFillField(cursorFldpos)))
		      {
                if (settingStatus)
                {
		            this.cursorSBA = cursorField.getStartPos();
			        setErrorCode((short) 20);
                }
		        return false;
		     }
		     else if (!(cursorField.checkModulusField(TextPlane)))
		     {
                if (settingStatus)
                {
		            setErrorCode((short) 21);
		            this.cursorSBA =  cursorField.getStartPos();
                }
		        return false;
		     }
	    }
        if (settingStatus)
            this.cursorSBA = cursor_pos;
	    return true;
    }


    void setInsertCursor(int rowNumber, int colNumber)
    {
    	homePos = (rowNumber * Columns) + colNumber;
    }

    /******************************************************************
    *  Right Adjustment of field when the field is exited, that is when
    *  the cursor leaves the field.
    ******************************************************************/
    protected void performRightAdjustFill(int cursor_pos)
    {
	    Field5250 fiter = (Field5250)fft.getField(cursor_pos);
	    int fillchar = 0,numspaces=0;
	    int startPos = fiter.getStartPos();
	    int endPos = fiter.getEndPos();

         // For signed numeric fields the last position, kept for the sign, is not shifted. Blank
         // fill here is then overridden if a right-adjust attribute applies, and with no
         // right-adjust attribute the method returns.
         if ( fiter.isSignedNumericField() )
         {
             fillchar = (int)' ';
             endPos = endPos - 1;
         }

	    if ( fiter.isRightAdjustBlankFillField() )
	        fillchar = (int)' ';
	    else if ( fiter.isRightAdjustZeroFillField() )
	        fillchar = (int)'0';
        if (fillchar == 0)
            return;

	    if ( DBCSsession )
	    {
	        // In DBCS sessions, open fields are never adjusted. Pure, only, and DBCS-mode either
	        // fields pad with the ideographic space 0x3000, and only/either fields also shrink by
	        // one at each end, skipping their shift control positions.
	        if ( fiter.isDBCSOpenField() )
                return;
	        if ( fiter.isDBCSPureField() )
	        {
		        fillchar = (int)0x3000;
	        }
	        else if ( (fiter.isDBCSOnlyField()) || 
		          (fiter.isDBCSEitherField() && fiter.isEitherFieldDBCSOn()))
	        {
		        fillchar = (int)0x3000;
		        startPos = startPos + 1;
		        endPos = endPos - 1;
	        }
	    }

	    int i = endPos;
	    // Counts the null cells at the right end of the field; e.g. a field 10..19 with nulls at
	    // 17..19 gives numspaces=3.
	    while (i!= startPos-1 && TextPlane[i] == (char)'\0')
	    {
	        numspaces++;
	        i--;
	    }
	    if  ( numspaces == 0) 
	        return;
	   
	    // Shifts the text right by numspaces, copying from the high end so no source cell is
	    // overwritten before it is read.
	    for ( int k = endPos ; k-numspaces >= startPos; k--)
	    {
	        TextPlane[k] = TextPlane[k-numspaces];
	        HostPlane[k] = HostPlane[k-numspaces];
	        UpdatePlane[k] = (char)1;
	        if ( DBCSsession )
	            DBCSPlane[k] = DBCSPlane[k-numspaces];
	    }

	    int cursor = startPos;
	    
        if (fillchar != 0x3000)
        {
	        while ( numspaces > 0)
	        {
	            putSBChar(cursor, (char) fillchar);
	            cursor++;
	            numspaces--;
	        }
        }
        else
        {
	        // Double-byte fill advances two positions per character; an odd numspaces drives the
	        // counter to -1 and ends the loop.
	        while ( numspaces > 0)
	        {
                putDBChar(cursor, (char) fillchar);
                cursor += 2;
                numspaces -= 2;
	        }
        }
    }
    
    /** 
    * This method is used to specify which grid is currently mergerd,
    * if the grid in use is something else than the grid registered
    * here, then the grid has to be turned off.
    * @param sba the grid that is currently merged
    */
public void setByGridMerged( short sba )
   {
   byGridMerged = sba;
   }

    /** 
    * Check whether the user has scrolled off to a place where there is no 
    * grid data and make sure that the grid goes off if there is none.
    */
public void gridMergeCheck()
   {
   // Check that ORDER is still in TextPlane, else discard graphics.

      if (    HostPlane[0] != '('  ||  HostPlane[1] != '/' ||
             (HostPlane[2] != '\u00C6' &&  HostPlane[2] != '\u00C2') ||
             (HostPlane[3]  < ' ' || HostPlane[3] > '?')  )
         {
         discardGridPlane();
         byGridMerged = 0;           // no active merged grid.
         return;                     // done.
         }

   // What grid to merge in now?

   short byMergeThisGrid = (short)HostPlane[2];
   // A merge runs only when the wanted buffer differs from the merged one; for example with 0xC2
   // merged and 0xC6 requested, the merge call passes the current id 0xC2, so the switch target
   // comes from byGridMerged rather than byMergeThisGrid.
   switch (byGridMerged)
      {
      case 0x00c2:
         {
         if (byMergeThisGrid == 0x00c6)
            {
            processGridMerge((short) 0x00c2);
            }
         break;
         }
      case 0x00c6:
         {
         if (byMergeThisGrid == 0x00c2)
            {
            processGridMerge((short) 0x00c6);
            }
         break;
         }
      default:
         {
         processGridMerge(byMergeThisGrid);
         break;
         }
      }
   }

    /** 
    * This method is used to set the grid data into the grid foreground
    * or background buffers depending upon the grid number specified (F or B),
    * and the offset from where the grid starts.
    * @param iBufferID the buffer id specifies whether F or B
    * @param grid_data grid data to be copied to the corresponding buffers.
    * @param offset offset from where the grid data starts.
    */
    void processGridWrite(int iBufferID, short grid_data[], int offset)
    {
      int currPos = offset;

      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceEntry(className,"processGridWrite","current="+offset+" iBufferID="+iBufferID );
      // Any value other than 0xC6 is treated as the background buffer. Writing into the buffer
      // that is currently merged clears byGridMerged, so the next gridMergeCheck redraws from the
      // new data.
      if (iBufferID == 0x00c6)                          // graphics data go into F plane?
         {
         if (byGridMerged == (short) 0x00c6)     // Cancel F
            byGridMerged = 0;
         // Reads exactly 640 shorts starting at offset; grid_data must hold at least offset+640
         // entries or an ArrayIndexOutOfBoundsException is thrown.
         for (int i = 0; i < 640; i++)
            GridForeBuf[i] = grid_data[currPos++];
         
         }
      else	// to back buf
         {
         if (byGridMerged == (short) 0x00c2)
            byGridMerged = 0;
         for (int i = 0; i < 640; i++)
            GridBackBuf[i] = grid_data[currPos++];
         }

      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceExit(className,"processGridWrite"," ");
    }


    /** 
    * This method is used to set the grid plane with the grid data.
    * @param iBufferID the buffer id specifies whether F or B
    */
    void processGridMerge(short iBufferID)
    {
	
      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceEntry(className,"processGridMerge","iBuffer_id="+iBufferID );

      // Each of the 640 buffer entries spreads its low six bits over three consecutive grid plane
      // cells, so one merge rewrites GridPlane[0..1919]; two bits per cell land at bit positions 2
      // and 3, e.g. p[i]=0x30 gives cell q the value 0x04|0x08=0x0C.
      short[] p = iBufferID == 0x00c6 ? GridForeBuf : GridBackBuf;
      int q = 0;

      // each buffer entry fills three grid plane positions, two bits each
      for (int i = 0; i < 640; i++)
      {
         // Every touched cell is flagged in UpdatePlane so the whole merged region is redrawn, not
         // only cells whose grid bits changed.
         UpdatePlane[q] = (char)1;
         GridPlane[q] = (char) ((p[i] & 0x0020) >> 3);
         GridPlane[q] |= (char) ((p[i] & 0x0010) >> 1);
         ++q;
         UpdatePlane[q] = (char)1;
         GridPlane[q] = (char) ((p[i] & 0x0008) >> 1);
         GridPlane[q] |= (char) ((p[i] & 0x0004) << 1);
         ++q;
         UpdatePlane[q] = (char)1;
         GridPlane[q] = (char) ((p[i] & 0x0002) << 1);
         GridPlane[q] |= (char) ((p[i] & 0x0001) << 3);
         ++q;
      }

      // Recording the merged buffer here is what lets gridMergeCheck skip a re-merge when the same
      // grid is still wanted.
      byGridMerged = iBufferID;


      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceExit(className,"processGridMerge"," ");

   }

    /** 
    * This method is used to cancel the grid buffer.
    * @param iBufferID the buffer id specifies whether F or B
    */
    void processGridCancel(int iBufferID)
    {
	
      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceEntry(className,"processGridCancel","iBufferID="+iBufferID );
   
      if (iBufferID == 0x00c6)	// cancel foreground?
      {
         for (int i = 0; i < 640; i++)
         {
            GridForeBuf[i] = 0;
         }
      }
      else	// background
      {
         for (int i = 0; i < 640; i++)
         {
            GridBackBuf[i] = 0;
         }
      }
      // Cancelling either buffer clears the merged marker, even if the other buffer was the one
      // merged.
      byGridMerged = 0;

      if (DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceExit(className,"processGridCancel"," ");
    }
    


/*******************************************************************************
**The getNLSbyte() method will be used to return the value stored in the NLS	 **
** plane at the specified position within the plane.                           **	
** 							   				      **
**		Input parameter		- pos						      **
** 							   				      **
**		Output parameter	- (short) NLSPlane[pos]				      **
** 							   				      **
**	1. If neither DBCS nor full Unicode	- 	0			      **
** 							   				      **
**	2. Otherwise	-  	return (short)NLSPlane[pos]		    	      **
** 							   				      **
*******************************************************************************/
    short getNLSbyte(int pos)
    {
	// NLS data is read only in DBCS or full Unicode sessions; otherwise the result is always 0.
	if (DBCSsession == true || bFullUnicodeDSEnabled)
	    return (short)NLSPlane[pos];
	else
	    return (short)0;
    }
    
    
    /*
    * Fill out an attribute 
    */
    void writeAttribute(short attribute)
    {
       if (DebugFlag.DEBUG && traceLevel >= 2)
           logRASObj.traceEntry(className,"writeAttribute","0x"+Integer.toHexString(attribute) );

    setAttributeToPlanes(attribute, currSBA);
    currSBA++;

       if (DebugFlag.DEBUG && traceLevel >= 2)
           logRASObj.traceExit(className,"writeAttribute", "");

    }

 
   /******************************************************************************
    ** writeExtAttribute handles all of the Start of Field Extended Attribute      *
    ** values.  Return value of 0 means success.                                  *
    ** Return values > 0 indicate an error.						                    *
    ******************************************************************************/
    int writeExtAttribute(int attr_type, int attr)
    {
	int rc = 0;

    if (DebugFlag.DEBUG && traceLevel >= 1)
       logRASObj.traceEntry(className,"writeExtAttribute", "currSBA="+this.currSBA+" attr_type="+Integer.toHexString(attr_type)+" attr="+Integer.toHexString(attr) );

	// Return codes are 2 for a bad attribute value, 3 for currSBA past the buffer end, and 1 for
	// an unsupported type or a non-DBCS session.
	if (attr >= 256)   /* validate attr value */
	    return 2;

	if (currSBA >= Size)  /* Check against end of buffer. */
	    return 3;
	switch (attr_type)
	{
	  case 0x05:
	    if (!DBCSsession)
		return 1;			// invalid type
	    switch (attr)			//NLS Attr Value
	    {
			case 0x00: 		/* Start NLS Shift state */
			    NLSPlane[currSBA] = 0x00;
			break;
		    case 0x80:  		/* Stop  NLS Shift state */
			    // The stop marker goes on the position before currSBA, so a stop at currSBA 0
			    // would index -1.
			    NLSPlane[currSBA-1] = (char) 0x80;
			isInExtNLSSegment = false;
		    break;
		    case 0x81:			/* Start NLS segment */
			    NLSPlane[currSBA] = (char) 0x81;
			isInExtNLSSegment = true;
		    break;			    
		    default:
			    return 2;
	    }
	    // Changing NLS shift state can affect every later cell, so everything from currSBA to the
	    // buffer end is flagged for redraw.
	    trackDBCSUpdatePos(currSBA, (Size - currSBA));
	    for (int i = currSBA; i < Size; i++)
		UpdatePlane[i] |= 0x01;
	break;

	default: return 1;
	}
	
        if (DebugFlag.DEBUG && traceLevel >= 1)
           logRASObj.traceExit(className, "writeExtAttribute", "rc="+Integer.toHexString(rc) );

	return rc;
    }

	/*
    * Set Attribute to Planes at pos
    */
    public void setAttributeToPlanes(short attribute, int pos)
    {
      setAttributeToPlanes( attribute, pos, false );
    }

    public void setAttributeToPlanes(short attribute, int pos, boolean stripBypassBit)
    {
	char fieldAttribute = 0xE0;
	int fieldPlaneValue = 0x00, colorPlaneValue = 0x00;
    int colorAttributePlaneValue = 0x00;
	boolean homeSlot = false;
	
	// A position of -1 is the home slot: no screen cell is changed, but the extended and color
	// values are kept in the row1col0 fields and also stored at position 0 of the extended and
	// color planes.
	if(pos == -1)
	{
	    homeSlot = true;
	    pos = 0;
	}

    if (DebugFlag.DEBUG && traceLevel >= 3)
       logRASObj.traceEntry(className,"setAttributeToPlanes", String.valueOf(attribute) );

	// Attribute bit 0x02 sets 0x10 in the field plane byte; codes 0x27/0x2F and 0x37/0x3F then
	// clear bits 0x40 and 0x10 with the 0xFFAF mask.
	if ((attribute & 0x02) == 0x02)
	    fieldAttribute |= 0x10; 
	switch(attribute)
	{
		case 0x20:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x21:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x22:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x07; colorAttributePlaneValue = 0x01;
		break;
		case 0x23:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x07; colorAttributePlaneValue = 0x01;
		break;
		case 0x24:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x25:
		    fieldPlaneValue= 0xA8; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x26:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x07; colorAttributePlaneValue = 0x01;
		break;
		case 0x27:
		case 0x2F:
		    fieldAttribute &= 0xFFAF;
 		    fieldPlaneValue= 0x00; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x28:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x29:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2A:
		    fieldPlaneValue= 0x48; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2B:
		    fieldPlaneValue= 0xC8; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2C:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2D:
		    fieldPlaneValue= 0xA8; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x2E:
		    fieldPlaneValue= 0x68; colorPlaneValue = 0x04; colorAttributePlaneValue = 0x02;
		break;
		case 0x30:
		    fieldPlaneValue= 0x18; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x31:
		    fieldPlaneValue= 0x98; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x32:
		    fieldPlaneValue= 0x18; colorPlaneValue = 0x06; colorAttributePlaneValue = 0x04;
		break;
		case 0x33:
		    fieldPlaneValue= 0x98; colorPlaneValue = 0x06; colorAttributePlaneValue = 0x04;
		break;
		case 0x34:
		    fieldPlaneValue= 0x38; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x35:
		    fieldPlaneValue= 0xB8; colorPlaneValue = 0x03; colorAttributePlaneValue = 0x03;
		break;
		case 0x36:
		    fieldPlaneValue= 0x38; colorPlaneValue = 0x06; colorAttributePlaneValue = 0x04;
		break;
		case 0x37:
		case 0x3F:
		    fieldAttribute &= 0xFFAF;
		    fieldPlaneValue= 0x10; colorPlaneValue = 0x02; colorAttributePlaneValue = 0x00;
		break;
		case 0x38:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x39:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x3A:
		    fieldPlaneValue= 0x08; colorPlaneValue = 0x01; colorAttributePlaneValue = 0x06;
		break;
		case 0x3B:
		    fieldPlaneValue= 0x88; colorPlaneValue = 0x01; colorAttributePlaneValue = 0x06;
		break;
		case 0x3C:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x3D:
		    fieldPlaneValue= 0xA8; colorPlaneValue = 0x05; colorAttributePlaneValue = 0x05;
		break;
		case 0x3E:
		    fieldPlaneValue= 0x28; colorPlaneValue = 0x01; colorAttributePlaneValue = 0x06;
		break;
		default:
		break;
	}

        // With stripBypassBit set, bit 0x10 is removed from the extended field value.
        if( stripBypassBit )
           fieldPlaneValue &= 0xFFEF;
/*
*		If there is MGF character already present in any position
*		On the screen, then first force the draw of same through
*		the field plane and the Replace the value in the Field 
*		Plane for all subsequent  pos's.
*/
	if ((DBCSsession || bFullUnicodeDSEnabled) && DBCSPlane[pos] != 0)	/* is MGF at pos? */
	{
	    UpdatePlane[0] = 1;
	    UpdatePlane[Size-1] = 1;
	    trackDBCSUpdatePos(0, Size-1);
	}
/*
*		Now store the color attribute in the Row Color Plane at
*		the Cursor occupied position.
*/
    if (homeSlot == false)
	{
	    HostPlane[pos] = (char)attribute;
	    TextPlane[pos] = (char)' ';
	    boolean nextpos = false;
	    if(fft != null && fft.getField(pos+1) != null)
		    nextpos=true;

	    // When a field already starts after this position, its low four field plane bits are kept,
	    // and bit 0x20 is cleared when an existing non-zero value lacked it.
	    if (nextpos)
	    {
		if((FieldPlane[pos] & 0x20) != 0x20 && FieldPlane[pos] != 0x00)
		     fieldAttribute &= 0xFFDF;
		FieldPlane[pos] = (char)(FieldPlane[pos] & 0x000F);
		FieldPlane[pos] |= fieldAttribute;
	    }
	    else
		FieldPlane[pos] = fieldAttribute;

        }
        else
        {
           row1col0ext  = (char) fieldPlaneValue;
           row1col0color = (char) colorPlaneValue;
           row1col0attrcolor = (char) colorAttributePlaneValue;
	    }
        ExfieldPlane[pos] = (char)fieldPlaneValue;
	ColorPlane[pos] = (char)colorPlaneValue;
    ColorAttributesPlane[pos] = (char)colorAttributePlaneValue;
	UpdatePlane[pos] = (char)1;

	// Once a position is an attribute (bit 0x20), it holds no DBCS data.
	if ((DBCSsession || bFullUnicodeDSEnabled) && (FieldPlane[pos] & 0x20) == 0x20)
	    DBCSPlane[pos] = 0;

	// Marks that the new attribute still has to be propagated to the cells that follow.
	propagateAttributePending = true;

    if (DebugFlag.DEBUG && traceLevel >= 3)
    {
       logRASObj.traceMessage("setAttributeToPlanes exit  ************************ ");
       logRASObj.traceMessage("current SBA     -> "+pos);
       logRASObj.traceMessage("fieldAttribute  -> "+Integer.toHexString(fieldAttribute));
       logRASObj.traceMessage("fieldPlaneValue -> "+Integer.toHexString(fieldPlaneValue));
       logRASObj.traceMessage("colorPlaneValue -> "+Integer.toHexString(colorPlaneValue));
       logRASObj.traceExit(className,"setAttributeToPlanes", "");
    }

	return;
    }
		
}
