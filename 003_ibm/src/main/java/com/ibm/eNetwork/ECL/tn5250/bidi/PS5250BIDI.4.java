package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class  PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
  protected boolean isRTLCursor = false;
  protected int  lamAlefString = 63621;
  private int    UnicodeCursorSBA=0;


  @Override
  protected int insertChar( Field5250 fld, char newChar )
  {
    int fldStart = fld.getStartPos();
    int fldEnd   = fld.getEndPos();

    int[] cdesc;                //returned field desc.
    int endCharCnt      = 0;
    int shiftCount      = 0;
    int cursorAdv       = 0;
    int insertOffset    = 0;
    boolean cont  = fld.isContField();

    //CCSID-tagged field: insert at the logical position
   if(isTaggedCCSIDFld() && fld != null) {
     // The visual cursor is kept in savecursorSBA before it is turned into a logical index,
     // because in insert mode checkSBCSField compares the round-tripped index with this saved
     // value.
     savecursorSBA = cursorSBA;
     cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
     return super.insertChar(fld, newChar);
   }

    if(traceLevel>=2)
    {
      logRASObj.traceEntry(className,"InsertChar","newChar="+newChar);
    }

    int cursorColor = cursorSBA;
    // When the cursor direction differs from the screen direction, typing runs toward the field
    // start, so the field's start and end are swapped and every scan below moves the opposite way.
    if((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
    {
      fldStart = fld.getEndPos();
      fldEnd   = fld.getStartPos();
    }
    //Check if the field allows the changes
    int retcode = checkSBCSField(fld, newChar );
    if (retcode != 0)
    {
      return retcode;
    }

    // The last position of a signed numeric field holds the sign, so the shift region stops one
    // position short of it.
    if(fld.isSignedNumericField())
    {
      if((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
        fldEnd++;
      else
        fldEnd--;
    }

    // The layout is fixed: cdesc[0]=1 is the cursor advance, cdesc[1]=1 is the shift count, and
    // each later entry is an action code. Here the single code 2 writes one single-byte character.
    int[] cdesc2 = {1,1,2};
    cdesc = cdesc2;

    if (cdesc[0] <= 0)
    {
      return -2147483630;
    }
    cursorAdv = cdesc[0];
    shiftCount = cdesc[1];

    int lcount = 0;

    //Only do this once for continued InsertRoom field
    if (cont == false)
    {
      // lcount counts consecutive positions, from the field end toward the cursor, whose host byte
      // is not null. The room check starts just past them.
      int fpos = fldEnd;

      //Check if room to shift the existing string.

      if ((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
      {
        while (fpos != cursorColor && HostPlane[fpos] != 0x00)
        {
          lcount++;
          fpos++;
        }
      }
      else
      {
        while (fpos != cursorColor && HostPlane[fpos] != 0x00)
        {
          lcount++;
          fpos--;
        }
      }

      if ((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
      {

          // endCharCnt counts the run of null, space or U+3000 cells and stops at the first other
          // character. The insert needs at least shiftCount of them, or it returns the overflow
          // code.
          fpos = fldEnd+lcount;
          for (; fpos!=cursorColor+1;fpos++)
          {
            if (  TextPlane[fpos] == 0x00 ||
                  TextPlane[fpos] == ' ' ||
                  TextPlane[fpos] == 0x3000 )
            {
              endCharCnt++;
            }
            else if (endCharCnt != 0 && TextPlane[fpos]!=0x00 && TextPlane[fpos]!=' '&&TextPlane[fpos]!=0x3000)
            {
              break;
            }
            else
            {
              break;
            }
          }
      }
      else
      {
        fpos = fldEnd - lcount;
        for (; fpos!=cursorColor-1; fpos--)
        {
          if (  TextPlane[fpos] == 0x00 ||
                TextPlane[fpos] == ' ' ||
                TextPlane[fpos] == 0x3000 )
          {
            endCharCnt++;
          }
          else if (endCharCnt != 0 && TextPlane[fpos]!=0x00 && TextPlane[fpos]!=' '&&TextPlane[fpos]!=0x3000)
          {
            break;
          }
          else
          {
            break;
          }
        }
      }
    }

    if (cont == true)
    {
      // A continued field shifts across its segments in one call. A false result is reported as
      // overflow.
      if (!reverseInsertRoomContField( fld, shiftCount ))
      {
        return -2147483630;
      }
    }
    else
    {
      if (endCharCnt < shiftCount)
      {
        return -2147483630; // no room at the end - overflow
      }
      int k = shiftCount;
      int i;

      //First shift the subsequent characters.
      if((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
      {
        // The copy runs from the far end back to the cursor so no cell is overwritten before it is
        // moved. All planes move together so text, host byte, colour and DBCS state stay aligned.
        for (i = fldEnd+lcount; i != cursorColor; i++)
        {
          // Shift for Attributes as well
          TextPlane[i] = TextPlane[i + k];
          HostPlane[i] = HostPlane[i + k];
          ColorPlane[i] = ColorPlane[i + k];
          UpdatePlane[i] = (char)0x01;
          if( DBCSsession )
            DBCSPlane[i] = DBCSPlane[i+k];
        }
      }
      else
      {
        for (i = fldEnd-lcount; i != cursorColor; i--)
        {
          // Shift for Attributes as well
          TextPlane[i] = TextPlane[i - k];
          HostPlane[i] = HostPlane[i - k];
          ColorPlane[i] = ColorPlane[i - k];
          UpdatePlane[i] = (char)0x01;
          if( DBCSsession )
            DBCSPlane[i] = DBCSPlane[i-k];
        }
      }
    }
    //Now add the new character
    int i = cursorSBA;
    for (int k = 2; k < cdesc.length; k++)
    {
      switch(cdesc[k])
      {
      case  1:  putDBChar(i, (char) newChar);
                i= i +2;
                break;
      case  2:  putSBChar(i, (char) newChar);
                i++;
                break;
      case  3:  putSBChar(i, ' ');
                i++;
                break;

      case  4:  putSI(i);
                i++;
                break;
      case  5:  putSO(i);
                i++;
                break;
      default:
                break;
      }
    }

     //Update protectFieldMDT for autoTab
     setMDT( fld );

      //Calculate the cursor position and return.
      if (cursorAdv > 0)
      {
        // If the advanced cursor would land on an SI that is followed by a field attribute, it
        // steps over the SI as well.
        int pos = cursorColor + cursorAdv;
        if (IsSIChar(pos))
        {
          if (IsFA(pos+1))
          {
            cursorAdv++;
          }
        }
      }
      retcode = cursorAdv + insertOffset;
      if (traceLevel >= 2)
      {
        logRASObj.traceExit(className, "InputChar","cursorAdv="+Integer.toHexString(retcode));
      }
      return retcode;
  }


  /**
   * Set a character at the specified address and update the HostPlane
   * and TextPlane information.  The TextPlane holds what is displayed on
   * the terminal, the HostPlane what is transmitted to the host.
   * @param parmPos address of the character
   * @param ch The character that is to be displayed
   */
  @Override
  protected void putSBChar(int parmPos,char ch)
  {
    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "putSBChar","char Address is= "
                 + parmPos + " char value is= " + Integer.toHexString(ch));
    }
    int pos = parmPos;
    int row = 0;
    int col = 0;

    Field5250 fld = fft.getField(parmPos);

    //CCSID-tagged field: store at the logical position
    if(isTaggedCCSIDFld() && fld != null) {
      int fldStart = fld.getStartPos();
      int fldEnd   = fld.getEndPos();
      for( int i=fldStart; i<=fldEnd;i++)
        UpdatePlane[i] = (char)0x01;
      if (!insertMode)
        parmPos = getLogicalIndexFromVisualIndex(parmPos);
      UnicodeCursorSBA = parmPos;
      // U+0649 (Alef Maksura) is stored as U+064A (Yeh).
      if (ch==0x649) ch = 0x64A;
      super.putSBChar(parmPos, ch);
      // The cursor is returned to the visual position of the stored character.
      cursorSBA = getVisualIndexFromLogicalIndex(parmPos);
      return;
    }

    // Lam and Alef typed next to each other are merged into one LamAlef cell. The neighbouring
    // cell is deleted unless the field is continued. Row and column stay 0 if the conversion
    // throws.
    if ((fld != null) && lamAlefString == 63621 &&  codepage.IsArabic())
    {
	if(DebugFlag.DEBUG && traceLevel>=2) logRASObj.traceMessage("LamAlefOn_Key is true");
        // This branch handles Alef typed with a Lam at the next position. The merged glyph is
        // written over the Lam, and the cursor moves onto it.
        if ((isRTLCursor&&!isRTLScreen())&&(parmPos+1)<=fld.getEndPos()&&HODbidiShape.isAlefFE(ch))
	{
		if (HODbidiShape.isLamFE(TextPlane[parmPos+1]))
		{
			       row = 0;
				   col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA);
					}
					catch(Exception e) {}

			if (!fld.isContField())
			{
	                        processDeleteChar(cursorSBA,row,col);
			}
			ch = ((char)HODbidiShape.LamAlefFE(ch));
			parmPos++;
			pos++;
			cursorSBA++;
		}
	}
        else if ((isRTLCursor&&!isRTLScreen())&&(parmPos-1)>=fld.getStartPos()&&HODbidiShape.isLamFE(ch))
	{
		// This branch handles Lam typed after an Alef. The merged glyph is written at the current
		// position, and the Alef cell before the cursor is deleted.
		if (HODbidiShape.isAlefFE(TextPlane[parmPos-1]))
		{
			ch = ((char)HODbidiShape.LamAlefFE(TextPlane[parmPos-1]));

					row = 0;
					col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA-1);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA-1);
					}
					catch(Exception e) {}

			        if (!fld.isContField())
				{
                                  processDeleteChar(cursorSBA-1,row,col);
				}
		}

	}
	else if ((isRTLCursor&&isRTLScreen())&&(parmPos-1)>=fld.getStartPos()&&HODbidiShape.isAlefFE(ch))
	{
		if (HODbidiShape.isLamFE(TextPlane[parmPos-1]))
		{
		       row = 0;
				   col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA);
					}
					catch(Exception e) {}

				if (!fld.isContField())
				{
                                      processDeleteChar(cursorSBA,row,col);
				}

			ch = ((char)HODbidiShape.LamAlefFE(ch));

			// On an RTL screen the Lam lies at the previous position, so the write and the cursor
			// step back onto it.
			parmPos--;
			pos--;
			cursorSBA--;
		}
	}
	else if ((isRTLCursor&&isRTLScreen())&&(parmPos+1)<=fld.getEndPos()&&HODbidiShape.isLamFE(ch))
	{
		if (HODbidiShape.isAlefFE(TextPlane[parmPos+1]))
		{
			 ch = ((char)HODbidiShape.LamAlefFE(TextPlane[parmPos+1]));
			       row = 0;
				   col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA+1);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA+1);
					}
					catch(Exception e) {}

			if (!fld.isContField())
			{
	                        processDeleteChar(cursorSBA+1,row,col);
			}
		}
	}

    }
    // The old text and host values are kept so the write can be undone when updateProtectedSpace
    // rejects it.
    char oldT1 = TextPlane[parmPos];
    char oldH1 = HostPlane[parmPos];

    TextPlane[parmPos] = ch;
    UpdatePlane[parmPos] = (char)0x01;
    if( DBCSsession )
      DBCSPlane[pos] = (char)0x00;

    //are we planting a Null character
    if( ch != 0x00 )
    {
       //Put character into host display buffer.
       //Shift out character.

       if( ch == 0x0E )
       {
         HostPlane[parmPos] = ch;
         TextPlane[parmPos] = (char)codepage.sb2uni((short)ch);
       }

       //Shift in character.
       if( ch == 0x0F )
       {
         HostPlane[parmPos] = ch;
         TextPlane[parmPos] = (char)codepage.sb2uni((short)ch);
       }
       else if ( ch == 0x1C )
       {
         HostPlane[parmPos] = (char) ch;
         TextPlane[parmPos] = (char) 0x002a;
       }
       else if ( ch == 0x1E )
       {
         HostPlane[parmPos] = (char) ch;
         TextPlane[parmPos] = (char) 0x003b;
       }
       else
       {
         //Put character into host display buffer.
         HostPlane[parmPos] = (char)codepage.uni2sb((short)ch);
       }

       if (FieldPlane[parmPos] != 0x00)
       {
         //Remove the attribute
         FieldPlane[parmPos] = 0x00;
         //Force a field io change.
         propagateAttribute();
         UpdatePlane[0] = (char)0x01;
         UpdatePlane[GetSize()-1] = (char)0x01;
       }

       if (fld!=null && lamAlefString == 63621 &&  codepage.IsArabic()&&!updateProtectedSpace(fld))
       {
	  TextPlane[parmPos] = oldT1;
	  HostPlane[parmPos] = oldH1;
	  ch = oldT1;
          // The cursor is stepped back against the typing direction, then error 0x0099 is raised.
          if ((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
            cursorSBA++;
          else
            cursorSBA--;
	  setErrorCode((short)0x0099); // overflow error message.
       }
       // Only text fields are shaped. Numeric and digit fields keep their characters unshaped.
       if( fld!= null && codepage.IsArabic() &&  !fld.isNumericOnlyField()
          &&!fld.isDigitsOnlyField() && !fld.isSignedNumericField())
       {
         ShapeArabChars(pos,ch);//special processing for Arabic
       }
    }
    else
    {
      HostPlane[parmPos] = (char)ch;
    }
    if (traceLevel >= 2)
    {
      logRASObj.traceMessage("putSBChar KeyIn POS=>" + pos + " T1="
           + Integer.toHexString(TextPlane[pos])
           + " H1=" + Integer.toHexString(HostPlane[pos]));
    }
  }

  @Override
  protected int checkSBCSField( Field5250 tmpField, char kc, boolean cursorind)
  {
    if(isTaggedCCSIDFld( tmpField.getStartPos() ) )
    {
      int fldStart = tmpField.getStartPos();
      int fldEnd = tmpField.getEndPos();

      int tempCursorSBA = cursorSBA;
    int cursorSBA1 = cursorSBA;
      int    LogicalIndex = cursorSBA;
      if (!insertMode)
      {
        LogicalIndex =  getLogicalIndexFromVisualIndex(cursorSBA);
      }
      int    VisualIndex =  getVisualIndexFromLogicalIndex( LogicalIndex);




      // The cursor must map visual to logical to visual back to the same cell. In insert mode it
      // is compared with savecursorSBA, because cursorSBA already holds the logical index.
      if (((VisualIndex != cursorSBA)&&!insertMode)||((VisualIndex != savecursorSBA)&&insertMode))
      {
      savecursorSBA = 0;
    return (-2147483643 );
      }
      // A diacritic is refused at the field start, or after a character that is neither a space
      // nor in U+0621..U+064A. The cursor is put back to its visual position.
      if(isDiacriticChar(kc) && (LogicalIndex == fldStart)
         || isDiacriticChar(kc) &&(LogicalIndex > fldStart) && (TextPlane[(LogicalIndex - 1)] != ' ' && (TextPlane[(LogicalIndex - 1)] <'\u0621' || TextPlane[(LogicalIndex - 1)] > '\u064A')))
      {
        tempCursorSBA = getVisualIndexFromLogicalIndex(LogicalIndex);
        cursorSBA = tempCursorSBA;
        return (-2147483495);
      }
      return super.checkSBCSField(tmpField, kc,  cursorind);
    }
    else
    {
      if( tmpField.isByPassField() )
        return( -2147483643 );


      // Alpha-only fields also accept bidi characters.
      if( tmpField.isAlphaOnlyField() )
      {
        //bidi characters are accepted as well
        if( !tmpField.checkAlphaOnlyChar( kc ) && !tmpField.checkBidiChar( kc ) )
        {
          return (-2147483640);
        }
      }
      else if ( tmpField.isIOFieldField() )
      {
        return (-2147483644);
      }
      else if( tmpField.isKanaShiftField() )
      {
        if( !tmpField.checkKanaShiftChar( kc ) )
        {
          return (-2147483643);
        }
      }
      else if( tmpField.isDigitsOnlyField() )
      {
        if( !tmpField.checkDigitsOnlyChar( kc ) )
        {
	 // Arabic digits are accepted in digit fields only for an Arabic codepage.
	 if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
          return (-2147483612);
        }
      }
      else if( tmpField.isNumericOnlyField() )
      {
        if( !tmpField.checkNumericOnlyChar( kc ) )
        {
	  if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
          return (-2147483639);
        }
      }
      else if( tmpField.isSignedNumericField() )
      {
        int fpos = tmpField.getEndPos();
        // The sign position accepts only space, '-' or null. Typing there in insert mode over an
        // existing '+' or '-' is overflow.
        if( cursorind )
        {
          if( cursorSBA != fpos &&
              !Character.isDigit(kc) && kc != 0x00) //Arabic digits are checked separately
          {
	    if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
            return (-2147483632);
          }
          if( cursorSBA == fpos && kc != ' ' && kc != '-' && kc != 0x00)
          {
            return (-2147483631);
          }
          if( cursorSBA == fpos && (TextPlane[cursorSBA]=='+' || TextPlane[cursorSBA]=='-') && insertMode )
          {
            return( -2147483630 );
          }

        }
        else
        {
          // Without cursorind, any non-null character at the sign position is refused.
          if (cursorSBA == fpos&& kc != 0x00)
          {
            return (-2147483631);
          }
          if (!Character.isDigit(kc) && kc != 0x00)
          {
	    if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
            return (-2147483632);
          }
          if( cursorSBA == fpos && (TextPlane[cursorSBA]=='+' || TextPlane[cursorSBA]=='-') && insertMode )
          {
            return( -2147483630 );
          }
        }
      }
      return ( 0 );
    }
  }

}
