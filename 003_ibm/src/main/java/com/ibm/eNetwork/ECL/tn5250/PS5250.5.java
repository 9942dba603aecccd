package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250 extends ECLPS
{

    private boolean masterMDT = false;
    
    private char row1col0color = 0x02;
    private char row1col0attrcolor = 0x00;
    private char row1col0ext = 0x08;
    protected boolean DBCSsession = false;
	protected boolean keyProcessed = false;
    protected FFT5250 fft;
    private boolean bENPTUI = false;
    private Extension5250Interface ex5250 = null;


    // setup our class's name
    protected String className = this.getClass().getName();
    private boolean propagateAttributePending; 
    private boolean isInExtNLSSegment = false;

    /*
     * Propagate attribute is called when applications that do not understand
     * attributes try to write data into the presentation space.
     */
    public void propagateAttribute()
    {
        int startPos = 0;
        int end_pos = 0;
        int pos;

        // Each field spans from its attribute position up to, but not including, the next
        // attribute position. The attribute itself is the source for the copies.
        while ((startPos = this.getFieldIndex(startPos)) != -1)
        {
            pos = startPos;
            end_pos = this.getFieldIndex(pos + 1);

            if (end_pos == -1)
                end_pos = this.Size;

            if (DebugFlag.DEBUG && traceLevel >= 3)
            {
                logRASObj.traceMessage(
                    className
                        + '.'
                        + "progagateAttributeOnPlanes  "
                        + "--- Field:  Start is "
                        + startPos
                        + ", End is "
                        + (end_pos - 1));
            }

            if (startPos < end_pos - 1)
            {
                for (int i = startPos + 1; i <= end_pos - 1; i++)
                {
                    char saveExField = ExfieldPlane[i];
                    char saveColor = ColorPlane[i];
                    char saveColorAttr = ColorAttributesPlane[i];
                    ExfieldPlane[i] = ExfieldPlane[startPos];
                    ColorPlane[i] = ColorPlane[startPos];
                    ColorAttributesPlane[i] = ColorAttributesPlane[startPos];

                    // UpdatePlane bit 0x200 is set by addChar only for host chars above 0xFF. Such
                    // positions keep their own bypass and blink bits even after the field start's
                    // attributes are copied over them.
                    if (((saveExField & 1) == 1) // Bypass exfield
                    && ((UpdatePlane[i] & 0x200) == 0x200))
                    {
                        ExfieldPlane[i] = (char) (ExfieldPlane[i] | 1);
                    }

                    if (((saveExField & 0x20) == 0x20) // blink
                    && ((UpdatePlane[i] & 0x200) == 0x200))
                    {
                        ExfieldPlane[i] = (char) (ExfieldPlane[i] | 0x20);
                    }

                    // A position is only marked for repaint when one of the three copied
                    // attributes actually changed.
                    if ((saveExField != ExfieldPlane[i])
                        || (saveColor != ColorPlane[i])
                        || (saveColorAttr != ColorAttributesPlane[i]))
                        UpdatePlane[i] = (char) (UpdatePlane[i] | 1);

                    // GridPlane might be null, so check for it!
                    if ((!this.DBCSsession
                        || (this.DBCSsession && end_pos <= this.GridPlane.length))
                        && this.GridPlane != null
                        && this.GridPlane[i] != (char) 0)
                    {
                        UpdatePlane[i] = (char) (UpdatePlane[i] | 1);
                    }
                } // for-loop
            }

            // The next search starts at the attribute that ended this field. When no further field
            // exists, end_pos is Size and getFieldIndex returns -1, which ends the loop.
            startPos = end_pos;

            if (com.ibm.eNetwork.HOD.common.BaseEnvironment.isAcsPackage() && (fft != null))
            {
                Field5250 tmpField = fft.getField(startPos);
                if (tmpField != null
                    && tmpField.isENPTUIScrollBarAttached()
                    && tmpField.isENPTUIScrollBarVertical())
                {
                    // For a field with a vertical scroll bar attached, the colour attribute moves
                    // one position right. Two positions are then skipped so the search resumes
                    // after the moved attribute.
                    ColorAttributesPlane[startPos + 1] =
                        ColorAttributesPlane[startPos];
                    ColorAttributesPlane[startPos] = 0;
                    startPos += 2;
                }
            }
        } // while-loop

        // Cleared only after every field has been walked.
        propagateAttributePending = false;        
    }

    /*---------------------------------------------------
     * writeStringByUnicode
     *
     *--------------------------------------------------*/
    public int writeStringByUnicode(char[] character, int len)
    {
        int length = 0;

        length = addUnicodeChar(currSBA, character, len);

        return length;
    }

    /*---------------------------------------------------
     * addUnicodeChar()
     *
     *--------------------------------------------------*/
    public int addUnicodeChar(int currentSBA, char[] character, int len)
    {
        int pos = currentSBA;
        int return_code = 0;
        boolean bUnicodeField = false;

        // Return if beyond Presentation Space
        if (pos < 0 || pos >= this.Size)
        {
            return_code = 1;
            return return_code;
        }

        bUnicodeField = isUnicodeField(pos);

        // Cycle through the unicode data write characters
        // to the presentation space planes.
        for (int i = 0; (i < len) && (pos < this.Size)
            && (!Environment.createEnvironment().isUseCSSIDMinValue() || !bUnicodeField || i <= 1
                || (this.FieldPlane[pos] != (char) 0xC0 && this.FieldPlane[pos] != (char) 0xE0))
            ;i++)
        {
			short bytes[] = new short[2];
        
			// Surrogate halves are not converted on their own. They take the 0x6F path below and
			// end up as two 0x40 bytes, while the raw char is still stored in TextPlane.
			if (character[i] >= 0xD800 && character[i] <= 0xDFFF)
			{
				bytes[0] = 0x6F;
			}
			else if (character[i] == 0x0E)
			{
				bytes[0] = 0x0E;
				bytes[1] = 0;
			}
			else
			{
				//---------------------------------------------------
				// Convert from Unicode to host code page
				//---------------------------------------------------
				byte[] host_bytes = new byte[2];
				byte leftByte;
				byte rightByte;
				
				host_bytes = codepage.uni2db((short)character[i]);
			
				leftByte = host_bytes[0];
				rightByte = host_bytes[1];

				bytes[0] = (short) ((short) leftByte & 0xFF);
				bytes[1] = (short) ((short) rightByte & 0xFF);
			}
			
			/*
			 * A Unicode char that got mapped into 0x6F would map into '?' on the
			 * host, however, we want to see the original character in the PS even
			 * though it is not mappable into the host codepage.
			 */
			if (bytes[0] == 0x6F)
			{
				bytes[0] = 0x40;
				bytes[1] = 0x40;
			}
			
			// use local method to check for dbcs data.
			if (!CodePage.IsDBCSChar(
				character[i],
				this.fm,
				this.codePageString,
				true,
				this.bUseAccentedCharacters))
			{
				//---------------------------------------------------
				// SINGLE BYTE Character
				//---------------------------------------------------
				this.HostPlane[pos] = (char) bytes[0];
	
				// Store raw character into Text Plane
				this.TextPlane[pos] = character[i];
	
				this.FieldPlane[pos] = (char) 0;
				this.UnicodePlane[pos] = 0x90;
				this.UpdatePlane[pos] = 0x01;
				pos++;
			}
			else if (this.DBCSsession || bFullUnicodeDSEnabled)
			{
				//---------------------------------------------------
				// DOUBLE BYTE Character
				//---------------------------------------------------
				if (pos + 1 >= this.Size)
				{
					break;
				}
				this.HostPlane[pos] = (char) bytes[0];
				this.TextPlane[pos] = character[i];
				this.FieldPlane[pos] = (char) 0;
				// The lead half is marked 0xC0 and UnicodePlane 0x91, and the trail half 0x80 and
				// 0x92. Code scanning DBCSPlane relies on this pairing.
				this.DBCSPlane[pos] = (char) 0xC0;
	
				this.UnicodePlane[pos] = 0x91;
				this.UpdatePlane[pos] = 0x01;
	
				pos++;
				this.HostPlane[pos] = (char) bytes[1];
				this.TextPlane[pos] = character[i];
				this.FieldPlane[pos] = (char) 0;
				this.DBCSPlane[pos] = (char) 0x80;
	
				this.UnicodePlane[pos] = 0x92;
				this.UpdatePlane[pos] = 0x01;
				pos++;
			}
			else
			{
				//---------------------------------------------------
				// Host code page is NOT DBCS but
				// Character returned by server is ?
				// => Set to 0
				//---------------------------------------------------
				this.HostPlane[pos] = (char) 0x0;
				this.TextPlane[pos] = (char) 0x0;
				this.FieldPlane[pos] = (char) 0;
				this.UnicodePlane[pos] = 0x90;
				this.UpdatePlane[pos] = 0x01;
				pos++;
			}
        } // end for-loop

		int newpos = pos;
        int tempPos;
        boolean bDBCSPieceFound =  false;
       
        //
        // track down where the update started and ended.
        // check the dbcs plane and the field plane.
        //
        for (tempPos = currentSBA; tempPos < newpos; tempPos++)
        {
            if (this.DBCSsession)
            {
                if (this.DBCSPlane[tempPos] != 0)
                {
                    bDBCSPieceFound = true;
                }
                
                if (this.FieldPlane[tempPos] != 0)
                {
                    bDBCSPieceFound = true;
                }
            }
        }

		// Any DBCS mark or field attribute in the written range makes the whole screen a DBCS
		// update range. The first and last positions are forced dirty.
		if (this.DBCSsession && bDBCSPieceFound)
		{
			trackDBCSUpdatePos(0, this.Size - 1);
			this.UpdatePlane[0] = 0x01;
			this.UpdatePlane[this.Size - 1] = 0x01;
		}

        //
        // Position 0 without a field attribute gets the
        // default row 1 column 0 attributes.
        //
        if (currentSBA == 0 && this.FieldPlane[currentSBA] == 0)
        {
            this.ColorPlane[currentSBA] = row1col0color;
            this.ColorAttributesPlane[currentSBA] = row1col0attrcolor;
            this.ExfieldPlane[currentSBA] = row1col0ext;
        }

        // Wraps at the end of the screen. For example, on 24x80 a write ending at 1920 leaves
        // currSBA at 0.
        currSBA = newpos % (Rows * Columns);

        return return_code;
    }

    /*---------------------------------------------------
     * writeString
     *
     *--------------------------------------------------*/
    public int writeString(short[] hostchar, int len)
    {

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(
                className,
                "writeString",
                hostchar + ", " + len);

        int return_code = 0;
        StringBuffer sb = new StringBuffer();

        if (DebugFlag.DEBUG && traceLevel >= 3)
        {
            logRASObj.traceMessage(
                className
                    + ".writeString(): "
                    + "Write character string for len = "
                    + len
                    + " at "
                    + currSBA);

            int index = 0;

            while (index < len)
            {
                sb.append('<');
                for (int i = 0; index < len && i < 80; i++, index++)
                {
                    // Only 0x20..0x7C are printed as chars in the trace, and anything else shows
                    // as '.'. Lines are cut at 80 chars.
                    if ((hostchar[index] >= (short) 0x20)
                        && (hostchar[index] <= (short) 0x7C))
                        sb.append(String.valueOf((char) hostchar[index]));
                    else
                        sb.append(String.valueOf((char) '.'));
                }
                sb.append('>');

                logRASObj.traceMessage("-->PS5250: " + sb.toString());

                sb.setLength(0);
            }
        } // DEBUG

        return_code = addChar(currSBA, hostchar, len);

        // Advances by the requested len even when addChar clipped it at the end of the screen,
        // then wraps modulo Rows*Columns.
        currSBA = (currSBA + len) % (Rows * Columns);

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(
                className,
                "writeString",
                String.valueOf(return_code));

        return return_code;
    }

    /*---------------------------------------------------
     * inputChar
     *
     *--------------------------------------------------*/
    protected int inputChar(Field5250 fe, char character)
    {
        return inputChar(fe, character, false);
    }

    /*---------------------------------------------------
     * endOfRecord
     *
     *--------------------------------------------------*/
    @Override
    public void endOfRecord()
    {
		if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(className, "endOfRecord", "");

        // Translation and HTML DDS processing must run before the base class finishes the record.
        processTranslate();
        
	    processHTMLDDS();    

	    // ENPTUI text in DBCS sessions is only processed under HOD when an extension is present.
	    if (com.ibm.eNetwork.HOD.common.Environment.isHOD() && 
			    ex5250 != null &&
			    DBCSsession)
	    {
	    	ex5250.processENPTUITextForDBCSSession();
	    }

        super.endOfRecord();

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(className, "endOfRecord", "");        
    }

    boolean processRoll(short upDownFlag, short start, short end)
    {
        // 1 is true if scrolled up
        // 0 is true if scrolled down
        short countUpDown = (short) (upDownFlag & 0x80);

        // if it is not from 0 to 32, then no roll
        short noLineRoll = (short) (upDownFlag & 0x1F);

        // number of positions in one row
        int maxPos = Columns;

        // variables reusable
        int reserve = 0;

        boolean ret = true;

        if (end >= 256)
        {
            ret = false;
        }
        else if (start == 0 ||
        // the top row is less than the minimum
            end > Rows ||
            // the bottom row is more than the maximum
            end <= start ||
            // the bottom row is less than or equal to the top row
            noLineRoll > end - start) // invalid noLinePlaceRoll value
        {
            ret = false;
        }
        else
        {
            if (noLineRoll <= 0)
            {
                // not doing any roll, exit
                return ret;
            }

            // where to the begin in the planes for the SCROLL
            short copyBegin = (short) ((start - 1) * maxPos);
            // last of the range to copy in the planes if we were scrolling
            // down
            short copyEnd = (short) ((start + noLineRoll - 1) * maxPos);

            // Bit 0x80 of the flag selects scrolling up. The low five bits give the line count, so
            // 0x83 scrolls up three lines.
            if (countUpDown == 0x80)
            {
                // for scrolling up:
                int i = 0;
                int j = 0;
                // Example with Columns 80, start 2, end 5 and one line: copyBegin is 80, copyEnd
                // is 160 and reserve is (5-2+1-1)*80 = 240. Indexes 80..319 are copied to
                // 160..399.
                reserve = (short) ((end - start + 1 - noLineRoll) * maxPos);

                // Scrolling up copies from the last index backwards. Source and target overlap, so
                // a forward copy would overwrite rows before they were read.
                i = copyEnd + reserve - 1;
                j = copyBegin + reserve - 1;

                while (i >= copyEnd)
                {
                    this.HostPlane[i] = this.HostPlane[j];
                    this.TextPlane[i] = this.TextPlane[j];
                    this.ColorPlane[i] = this.ColorPlane[j];
                    this.ColorAttributesPlane[i] =
                        this.ColorAttributesPlane[j];
                    this.FieldPlane[i] = this.FieldPlane[j];
                    this.ExfieldPlane[i] = this.ExfieldPlane[j];
                    this.UpdatePlane[i] = 0x01;

                    if (DBCSsession)
                    {
                        this.DBCSPlane[i] = this.DBCSPlane[j];
                        this.NLSPlane[i] = this.NLSPlane[j];
                    }

                    i--;
                    j--;
                }
            }
            else
            {
                // for scrolling down:
                short reserve_len =
                    (short) ((end - start + 1 - noLineRoll) * maxPos);

                // Scrolling down the target lies below the source, so a forward copy reads each
                // index before it is overwritten.
                int i = copyBegin;
                int j = copyEnd;
                while (i < copyBegin + reserve_len)
                {
                    this.HostPlane[i] = this.HostPlane[j];
                    this.TextPlane[i] = this.TextPlane[j];
                    this.ColorPlane[i] = this.ColorPlane[j];
                    this.ColorAttributesPlane[i] =
                        this.ColorAttributesPlane[j];
                    this.FieldPlane[i] = this.FieldPlane[j];
                    this.ExfieldPlane[i] = this.ExfieldPlane[j];
                    this.UpdatePlane[i] = 0x01;

                    if (DBCSsession)
                    {
                        this.DBCSPlane[i] = this.DBCSPlane[j];
                        this.NLSPlane[i] = this.NLSPlane[j];
                    }

                    i++;
                    j++;
                }
            }
        }
        return ret;
    }

    int eraseToAddress(int eraseToAddressSBA, short mode)
    {
        int i;

        int return_code = 0;

        // if EraseToAddress mode pointer is less than current pointer
        // then Host position error
        if (eraseToAddressSBA < currSBA || eraseToAddressSBA >= this.Size)
        {
            return_code = 1;
            return return_code;
        }

        switch (mode)
        {
            case 0 : // erase mode for attribute (regular mode)
            case 0xFF : // erase mode for attribute (regular mode)
                for (i = currSBA; i <= eraseToAddressSBA; i++)
                {
                    this.HostPlane[i] = 0x00;
                    // clear all the planes, otherwise junk characters may
                    // be displayed
                    this.TextPlane[i] = 0x00;
                    this.FieldPlane[i] = 0x00;
                    this.ExfieldPlane[i] = 0x00;
                    this.ColorPlane[i] = 0x00;
                    this.ColorAttributesPlane[i] = 0x00;
                    this.UpdatePlane[i] = 0x01;
                }

                // mode 0xFF also clears the NLS plane in a dbcs session
                if (mode == 0 || !DBCSsession)
                    break;

            case 0x05 : // DBCS only
            // if not dbcs session, go into default case below
            if (DBCSsession)
                {
                    // It will erase to address for the NLS Plane only
                    for (i = currSBA; i <= eraseToAddressSBA; i++)
                    {
                        this.NLSPlane[i] = 0x00;
                        this.UpdatePlane[i] = 0x01;
                    }

                    break;
                }
            // Mode 0x05 outside a DBCS session falls into this case and returns 2. On any nonzero
            // return, currSBA is not moved.
            default :
                // Undefined mode for EraseToAddress command.
                return_code = 2;
                break;

        }

        if (return_code == 0)
        {
            // point to new cursor position
            currSBA = eraseToAddressSBA + 1;
        }

        return return_code;

    }

    /**
     * Turn off all the MDTs. Save the master MDT status;
     * Resets MDT bits in the field plane.
     */
    void resetMDTFields(boolean isResetFull)
    {
        int pos = 0;

        if (!this.fft.isEmpty())
        {
            // We will need to update the master MDT bit.
            this.masterMDT = false;

            for (int i = 0; i < this.fft.size(); i++)
            {
                Field5250 fe = (Field5250) (this.fft.elementAt(i));

                // when the flag is set, bypass fields keep their MDT
                if (!isResetFull
                    || (isResetFull && !fe.isByPassField()))
                {
                    pos = fe.getStartPos();

                    // The MDT bit is kept at the attribute byte in front
                    // of the field, which is at pos - 1 unless the field
                    // starts at position 0.
                    if (pos != 0)
                    {
                        pos = pos - 1;
                    }

                    if ((this.FieldPlane[pos] & 0x01) == 0x01)
                    {
                        this.FieldPlane[pos] = (char) (FieldPlane[pos]
                            & (~0x01));
                        fe.resetMDT();
                    }
                } 
                
                if (fe.isMDTField())
                {
                    this.masterMDT = true;
                } // isMDT
            } // for each field.
        } // fft is not empty.
    }

    /*
     * Clear every non_bypass field that is MDT. Update the planes.
     */
    void clearNonbypassFields(boolean mdtFlag)
    {
        Field5250 fe = null;
        int i = 0;

        if (!this.fft.isEmpty())
        {
            for (i = 0; i < this.fft.size(); i++)
            {
                fe = (Field5250) (this.fft.elementAt(i));
                // Don't try to erase selection fields or 
                // continued field subfields
                if ((!mdtFlag || (mdtFlag && fe.isMDTField())) && 
                   (!fe.isContField() || (fe == fe.get1stContField())) && 
                   (!fe.isENPTUISelectionField()) && 
                   (!fe.isENPTUIScrollBarField())) 
                {
                    this.eraseField(fe);
                }
            }
        }
    }
    

    /*
     * Erase a given field on planes, set the MDT bit and NOT Reset FFT
     * For continued fields, also erase all the subfield data.
     */
    public boolean eraseField(Field5250 fieldEntry)
    {
    	return eraseField_Work(fieldEntry,true);
    }
    
    public boolean eraseFieldNoMdt(Field5250 fieldEntry)
    {
    	return eraseField_Work(fieldEntry,false);
    }

    /*
     * Erase a given field on planes, optionally set the MDT bit, and NOT Reset FFT
     * For continued fields, also erase all the subfield data.
     */
    private boolean eraseField_Work(Field5250 fieldEntry, boolean setMdt)
    {
        int startPos = fieldEntry.getStartPos();
        int endPos = fieldEntry.getEndPos();
        
        int end = 0;
        int fix = 0;
        boolean doDBCS = true;
        
        // bypass fields are not erased
        if (fieldEntry.isByPassField())
        	return false;

        // For DBCS-only fields, and either fields with DBCS on, fix=1 leaves the first and last
        // position untouched and DBCSPlane is kept. Pure DBCS fields keep DBCSPlane but are erased
        // end to end.
        if (fieldEntry.isDBCSOnlyField())
        {
            doDBCS = false;
            fix = 1;
        }
        else if (fieldEntry.isDBCSEitherField())
        {
            if (fieldEntry.isEitherFieldDBCSOn())
            {
                doDBCS = false;
                fix = 1;
            }
        }
        else if (fieldEntry.isDBCSPureField())
        {
            doDBCS = false;
        }
        
        startPos = startPos + fix;
        // endPos is inclusive, so end is one past the last position to erase.
        end = endPos + 1;
        
        for (int i = startPos; i < end - fix; i++)
        {
            this.TextPlane[i] = 0x00; 
            this.HostPlane[i] = 0x00; 
            this.FieldPlane[i] = 0x00;
            this.UpdatePlane[i] = 0x01;
            if (doDBCS && (DBCSsession || bFullUnicodeDSEnabled))
            {
                this.DBCSPlane[i] = 0x00;
            }
        }
        
        // do it for the continued field parts, if necessary.
        if (fieldEntry.isContField())
        {
            Field5250 tf = fieldEntry;
            while (tf != null)
            {
                // The loop starts from the given field and moves to the next segment first, so the
                // first segment is not erased twice. A null segment ends the loop through the
                // while test.
                tf = this.fft.getNextContFieldSegment(tf);
                if (tf == null)
                    continue;
                int tfStartPos = tf.getStartPos();
                int tfEndPos = tf.getEndPos();
                for (int i = tfStartPos + fix; i <= tfEndPos - fix; i++)
                {
                    this.TextPlane[i] = 0x00;
	                this.HostPlane[i] = 0x00;
                    this.UpdatePlane[i] = 0x01;
                    if (doDBCS && DBCSsession)
                    {
                        this.DBCSPlane[i] = 0x00;
                    }
                }
            }
        }
        
        if (setMdt)
        {
	        // set the MDT bit for the field
	    	this.setMDT(fieldEntry);
        }
        
        return true;
    }

    /**
     * Check for an empty mandatory field. If one is found, the cursor is
     * moved to it and false is returned.
     */
    protected boolean performMandatoryEnterFieldCheck()
    {
        int checkMandatoryFieldCheck;

        // Check if there is any empty mandatory field at all.
        // If there is any, the cursor will stay at that field.
        if ((checkMandatoryFieldCheck = this.fft.checkMandatoryFieldCheck()) != 0)
        {
            this.cursorSBA = checkMandatoryFieldCheck;
            this.keyProcessed = true;
            return false;
        }
        else
        {
            return true;
        }
    }

    // Masterful Accessors
    void setMasterMDT(boolean b)
    {
        masterMDT = b;
    }

    boolean getMasterMDT()
    {
        return masterMDT;
    }

    public int getCurrentSBA()
    {
        return currSBA;
    }

    public void setCurrentSBA(int csba)
    {
        setPosition(csba);
    }

    /**
     * Return the field plane index which has a non-zero value from the given
     * position.
     */
    private int getFieldIndex(int s)
    {
        int return_code = -1;

        if ((s < 0) || (s >= this.Size))
        {
            return return_code;
        }

        // The first position in the presentation space counts as a
        // field start when it holds no field attribute.

        if (s == 0 && this.FieldPlane[0] == (char) 0)
        {
            return_code = 0;
            return return_code;
        }
        else
        {
            for (int i = s; i < this.Size; i++)
            {

                // Only positions holding a field attribute whose host byte lies in the attribute
                // range 0x20..0x3F count as field starts.
                if (this.FieldPlane[i] != (char) 0 && // field attribute
                    this.HostPlane[i] >= (short) 0x20 // attribute byte range
                    && this.HostPlane[i] <= (short) 0x3f)

                {
                    return_code = i;
                    break;
                }
            }
        }

        return return_code;
    } // getFieldIndex()

    /*---------------------------------------------------
     * addChar
     *
     * length is length of hostchar[]
     * @returns: (int 1) position causes an overflow in the Presentation Space
     *           (int 0) operation successfully
     *--------------------------------------------------*/
    public int addChar(int currentSBA, short[] hostchar, int len)
    {
        return addChar(currentSBA, hostchar, len, true);
    }

    public int addChar(
        int currentSBA,
        short[] hostchar,
        int len,
        boolean checkPushButtons)
    {
        // ENPTUI push-button grid lines under the written range are cleared before the data is
        // placed.
        if (bENPTUI && checkPushButtons)
        {
            clearPushButtonGridLines(currentSBA, len, 1) ;
        }

        boolean bdbcs = false;
        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(
                className,
                "addChar",
                currentSBA + ", " + hostchar + ", " + len);

        int return_code = 0;
        
        // Return if beyond Presentation Space
        if (currentSBA < 0 || currentSBA >= this.Size)
        {
            return_code = 1;
            return return_code;
        }

        // Keep the data inside the Presentation Space
        if (len > this.Size - currentSBA)
        {
            len = this.Size - currentSBA;
        }

        if (this.DBCSsession || bFullUnicodeDSEnabled)
        {
            trackDBCSUpdatePos(currentSBA, len);
        }

        // Cycle through the host data
        for (int i = 0; i < len; i++)
        {
            if (this.DBCSsession)
            {
                // 0x0E/0x0F (so/si) dbcs toggle
                if (hostchar[i] == 0x0e || hostchar[i] == 0x0f)
                {
                    bdbcs = true;
                    Field5250 tmpField;
                    // getting position for later scans. 
                    tmpField = fft.getField(currentSBA + i) ;
                    // if we directly have a field 
                    if (tmpField != null &&
                        // that is at the current position  
                        tmpField.getStartPos() == currentSBA + i  &&
                        // and is a either DBCS field
                        tmpField.isDBCSEitherField()) 
                    {
                        tmpField.setEitherFieldDBCSOn(true);
                    }
                }

                if (this.DBCSPlane[currentSBA + i] != 0)
                {
                    // found SO/SI or DBCS character somewhere inside
                    // the string; set bdbcs switch on
                    bdbcs = true;
                }

                if (this.FieldPlane[currentSBA + i] != 0)
                {
                    // found field plane; Terminal spec says if you have
                    // field plane between dbcs, use computer's default host
                    // code page
                    bdbcs = true;
                }

                //----------------------------------------------------
                // AddChar changes the semantic of the NLS plane
                // to mark double byte characters.
                //----------------------------------------------------
                Field5250 nlsField = fft.getField(currentSBA);
                // NLS mark 0x81 is cleared unless an extended NLS segment is active or the field
                // at currentSBA is pure DBCS.
                if ((this.NLSPlane[currentSBA + i] == 0x81)
                    && !this.isInExtNLSSegment
                    && (nlsField == null || !nlsField.isDBCSPureField()))
                {
                    // this is single byte; reset it
                    this.NLSPlane[currentSBA + i] = 0x00;
                }
            }

            // Host bytes 0x20..0x3F are attributes. They set the planes and are replaced by 0x20
            // in the caller's array, so the text pass below and the caller see a space.
            if ((hostchar[i] >= 0x20) && (hostchar[i] <= 0x3F))
            //---------------------------------------------------
            // attribute byte
            //---------------------------------------------------
            {
                // Attributes at ENPTUI border positions are kept.
                if (bENPTUI &&
	                FieldPlane[currentSBA+i] != 0 &&
	                isPositionAtBorderAttributes(currentSBA+i))
	            {
	                hostchar[i] = 0x20;
	            	continue ;
	            }
                
                setAttributeToPlanes(hostchar[i], currentSBA + i);

                int newPos = currentSBA + i;

                // Copy the field format word bits of the field at this
                // position into the field plane, and set the MDT and
                // bypass bits.
                if (
                    newPos != -1
                        && !bENPTUI  
						&& fft != null
                        ) 
                {
                    Field5250 tempFieldEntry = this.fft.getField(newPos);
                    if (tempFieldEntry != null)
                    {
                        // Bits 8..10 of the FFW are shifted into bits 1..3 of the field plane. For
                        // example, FFW 0x0700 gives 0xE.
                        short fieldOutlll =
                            (short) ((tempFieldEntry.getFFW() >> 7)
                                & 0xE);

                        this.FieldPlane[newPos] |= fieldOutlll;

                        // reset the bypass bit
                        this.FieldPlane[newPos] &= 0xdf;

                        if (tempFieldEntry.isMDTField())
                        {
                            // Update MDT byte flag
                            if (tempFieldEntry.isFieldExitRequired())
                                tempFieldEntry.setFieldExitReqFlag(true);
                                
                            this.setMasterMDT(true);
                            this.FieldPlane[newPos] |= 0x01;
                        }

                        if (tempFieldEntry.isByPassField())
                        {
                            this.FieldPlane[newPos] |= 0x20;
                        }
                    }
                } // sanity checks.

                hostchar[i] = 0x20;
            }
            else
            {
                // want to put the bytes from host into the HostPlane
                this.HostPlane[currentSBA + i] =
                    (char) (hostchar[i]);

                // if the HostPlane was 0x7, reset it to 0x20 space
                if (this.HostPlane[0] == 0x07)
                    this.HostPlane[0] = 0x20;

                // reset all the attribute bytes
                this.FieldPlane[currentSBA + i] = 0;

                // Whether a position is Unicode (0x93) depends on the field at currentSBA, not on
                // the field at each written position.
                Field5250 fieldEntry = this.fft.getField(currentSBA);
                if (bFullUnicodeDSEnabled
                    && fieldEntry != null
                    && fieldEntry.isUnicodeField())
                {
                    this.UnicodePlane[currentSBA + i] = 0x93;
                }
                else
                {
                    this.UnicodePlane[currentSBA + i] = 0;
                }
                
                /*------------------------------------------------
                 Set the extended field plane bit for this position
                 if the host char >= 0x100
                 ------------------------------------------------*/
                if ((hostchar[i] & ~0xFF) == 0)
                {
                    this.ExfieldPlane[currentSBA + i] = 0x00;

                    this.UpdatePlane[currentSBA + i] = 0x01;
                }
                else
                {
                    this.ExfieldPlane[currentSBA + i] = 0x01;
                    // 0x0201 marks a char above 0xFF. propagateAttribute checks bit 0x200 to keep
                    // this position's own bypass and blink bits.
                    this.UpdatePlane[currentSBA + i] = 0x0201;
                }
            } // END else ... not an attribute byte
        }

        if (this.DBCSsession)
        {
            if (bdbcs)
            {
                trackDBCSUpdatePos(0, Size - 1);
                // We change the entire first and last to be dirty to break boxes.
                this.UpdatePlane[0] = 0x01;
                this.UpdatePlane[this.Size - 1] = 0x01;
            }
            
            // Outside HOD, DBCS text is translated right after each write. Otherwise it is
            // translated at end of record.
            if (!Environment.isHOD())
                processTranslate();
        }
        else // not DBCSsession
        {
            for (int i = 0; i < len; i++)
            {
            	// Host chars 28 and 30 are shown as '*' and ';' instead of being converted through
            	// the code page.
            	if (hostchar[i] == 28)
            	{
            		TextPlane[currentSBA+i] = '*';	
            	} else if (hostchar[i] == 30)
            	{
            		TextPlane[currentSBA+i] = ';';
            	} else 
            	{
            		// only the low 8 bits of the host char are used
            		TextPlane[currentSBA+i] = (char)codepage.sb2uni((short) (hostchar[i]&0xff));
            	}
            }
        }

        // An example of setting the field attribute plane without an SFA
        if (currentSBA == 0 && this.FieldPlane[currentSBA] == 0)
        {
            this.ColorPlane[currentSBA] = row1col0color;
            this.ColorAttributesPlane[currentSBA] = row1col0attrcolor;
            this.ExfieldPlane[currentSBA] = row1col0ext;
        }

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(
                className,
                "addChar",
                String.valueOf(return_code));

        return return_code;
    }
}
