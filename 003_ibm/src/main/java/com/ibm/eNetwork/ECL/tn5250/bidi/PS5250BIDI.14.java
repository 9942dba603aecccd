package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextHitInfo;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;

/**
 * This class implements the ECLPS presentation space of a 5250 screen.
 * Field related data is managed by Field5250.
 *
 * @see         Field5250
 */

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
   protected boolean isFieldReverse = false;
   private int roundTripFlag=63619;
   private boolean macroRoundTripFlag=false;
   private boolean macroNoticeDisplayStatus=false;
   private boolean macroBidiEnabled=false;

   private int CursorWidth=0;
   private int RowHight=0;
   private int UnicodeCursorSBA=0;
   	
   private Font fontUnicode = null;
   private FontRenderContext frcUnicode = null;
   private boolean bIgnoreRTLPasteFlag = false;

   private int[] getFieldLogicalMaps(Field5250 fd, int selectionStartPos) 
   {
      if ((DebugFlag.DEBUG) && (traceLevel == 3)) {
          traceEntry(className,"getFieldLogicalMaps", fd.toString() + selectionStartPos);
      }
       
	  int firstFldPos = fd.getStartPos();
	  int fieldLastPos = fd.getEndPos();
	  int singleSpaceOffset = 0;
	  int firstVisualPos = 0;
	  int lastVisualPos = 0;
	  int selectedVisualLen = 0;
	  int diacriticsCount = 0;
	  int replacedChar = 0;
	  int replaceWith = 0;
	  String sxm = null;

      /* A field spanning several rows is restricted to the row holding the selection start */
      if( firstFldPos/Columns != fieldLastPos/Columns)
	  {
		 if( selectionStartPos < firstFldPos || selectionStartPos > fieldLastPos )
		 {
		    selectionStartPos = firstFldPos;
		 }
		 
		 int firstFldRowAddr = firstFldPos/ Columns;
		 int lastFldRowAddr = fieldLastPos/ Columns;
		 int selectionStartRowAddr = selectionStartPos/ Columns;
		 
		 // According to RowAddr of selectionStartPos, fix up firstFldPos & fieldLastPos
		 if( selectionStartRowAddr == firstFldRowAddr)
		    fieldLastPos = (firstFldRowAddr + 1) * Columns - 1;
		 else if( selectionStartRowAddr == lastFldRowAddr)
		    firstFldPos = lastFldRowAddr * Columns;
		 else
		 {
		    firstFldPos = selectionStartRowAddr * Columns;
		    fieldLastPos = (selectionStartRowAddr + 1) * Columns - 1;
		 }
	  }

      int[] fieldMap = new int[ (fieldLastPos - firstFldPos + 1 ) - replacedChar ];
      char[] dcStr  = new char[ (fieldLastPos - firstFldPos + 1) ];
      
      char[] bdStr = null;  // Field text, led by a direction mark for LTR/RTL fields
      int lead = isRTLCursorInfld(firstFldPos);
      switch (lead) 
      {
         case 0: bdStr = new char[fieldLastPos - firstFldPos +2];
                 bdStr[0]='\u200e';sxm="LTR";
                 lead=1;
                 break;
         case 1: bdStr = new char[fieldLastPos - firstFldPos +2];
                 bdStr[0]='\u200f';sxm="RTL";
                 lead=1;
                 break;
         default: bdStr = new char[fieldLastPos - firstFldPos + 1];
                 sxm="NUM";
                 lead=0;
                 break;
      }

      System.arraycopy(TextPlane, firstFldPos, bdStr, lead, fieldLastPos - firstFldPos + 1);

      for(int i=lead;i<bdStr.length;i++)
      {
         if(bdStr[i]=='\u0000')bdStr[i]=' ';
         if(isDiacriticChar(bdStr[i])) diacriticsCount++;
         if((i+1) < bdStr.length && isALF_UNI(bdStr[i+1]) && bdStr[i]=='\u0644')
         {
            diacriticsCount++;
         }
         else if(isDiacriticChar(bdStr[i]) && (i-1) >=0 && bdStr[i-1]=='\u0644'
                 && (i+1) < bdStr.length && isALF_UNI(bdStr[i+1]))
         {
            diacriticsCount++;
         }
      }

      String charbuf = new String(bdStr);
	  if( charbuf != null )
	  {
		charbuf = addZWJtoUniBuffer( new String (charbuf) );
	    char [] chbuf = new char[charbuf.length()];
        charbuf.getChars(0, chbuf.length, chbuf, 0);

	    TextLayout tl = new TextLayout(charbuf, fontUnicode, frcUnicode );

        for( int pos = firstFldPos ; pos <= fieldLastPos - diacriticsCount ; pos++)
        {
           int row = ( (pos) / super.GetSizeCols() );
		   int col = pos - firstFldPos;

	       Point2D.Float point = new Point2D.Float(col * CursorWidth, row * RowHight );
	       
		   TextHitInfo hi = tl.hitTestChar( point.x, point.y );
           int chIndex = hi.getCharIndex();
           
            int sum = 0;
           for(int zwjid=0;zwjid<=chIndex;zwjid++)
           {
	          if( chbuf[zwjid] == '\u200d' )  sum++;
           }
           int cp = chIndex - sum - lead;
           
           if (cp < fieldMap.length && cp>=0)
           {
             if((isDiacriticChar(TextPlane[cp + firstFldPos]) && cp>0) || (isALF_UNI(TextPlane[cp + firstFldPos]) && cp>0 && TextPlane[cp + firstFldPos - 1] == '\u0644')) 
             {
                if(sxm== "RTL")
                   fieldMap[cp - 1] = col + firstFldPos + diacriticsCount;
                else
                   fieldMap[cp - 1] = col + firstFldPos;
             }

             
             if((isDiacriticChar(TextPlane[cp + firstFldPos]) && (cp - 1)>0 && TextPlane[cp + firstFldPos - 2] == '\u0644' && isALF_UNI(TextPlane[cp + firstFldPos - 1]) ) || 
                (isALF_UNI(TextPlane[cp + firstFldPos]) && (cp - 1)>0 && TextPlane[cp + firstFldPos - 2] == '\u0644' && isDiacriticChar(TextPlane[cp + firstFldPos - 1])))
             {
                if(sxm== "RTL")
                {
                      fieldMap[cp - 1] = col + firstFldPos + diacriticsCount;
                      fieldMap[cp - 2] = col + firstFldPos + diacriticsCount;
                }
                else
                {
                      fieldMap[cp - 1] = col + firstFldPos;
                      fieldMap[cp - 2] = col + firstFldPos;
                }
             }
             if(sxm=="RTL")
                fieldMap[cp] = col + firstFldPos + diacriticsCount;
             else
                fieldMap[cp] = col + firstFldPos;
           }
        }
      }
		
     if ((DebugFlag.DEBUG) && (traceLevel == 3)) {
         traceExit(className, "getFieldLogicalMaps", String.valueOf(fieldMap));
     }
     return (fieldMap);
   }
   
   protected void LatinToUnicode ( char[] codebuf, String codePage ) 
   {
       if ( codePage == null )
           return;

       byte [] buffer= new byte[1];       
       for(int i=0; i<codebuf.length; i++)
       {
          buffer[0] = new Integer(codebuf[i]).byteValue();
          try 
          {
             codebuf[i] = new String(buffer, 0, 1, codePage).charAt(0);
          }catch(Exception e){}
       }
   }
   
   protected void UnicodeToLatin( char[] codebuf, String codePage) 
   {
       if ( codePage == null )
           return;

       byte [] codebuf2= new byte[codebuf.length];
       String str= new String(codebuf);

	   try
       {
		   codebuf2 = str.getBytes(codePage);
	
		   for(int i=0; i<codebuf.length; i++)
              codebuf[i]=(char) ((codebuf2[i]) - (char)0xFF00) ;
       }catch(Exception e){}
   }

   protected int pasteRectUNI(String str, int sr, int sc, int rows, int cols ) throws ECLErr 
   {
      if ((DebugFlag.DEBUG) && (traceLevel >= 2)) 
      {
         traceEntry(className, "pasteRectUNI", 
            str 
               + " ," +
            sr 
               + " ," +
            sc
               + ", " +
            rows
               + ", " +
            cols);
      }

      Field5250 sfd = null;
      int strpos = 0;
      int _r  = sr - 1;
      int _c  = sc - 1;
      int retval = 0;
      char ch = 0;
      int charCount = 0;
      int tmpStrLen = str.length();
      int[] inferiorSBA = new int[tmpStrLen];
      char[] savedTmpStr = new char[tmpStrLen];
      int numInferiorChars = 0;
      boolean stop = false;

      //save options for paste operation//
      boolean wrapFlag = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();
      boolean pastetoprotectedFieldFlag = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
      boolean insertTrimmedField = Boolean.valueOf(session.getProperties().getProperty("pasteToTrimmedArea")).booleanValue();
      boolean insertCRWrapFlag = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
      String tabOptions = session.getProperties().getProperty("pasteTabOptions");
      String strAfterTab = super.handleTabs(str, tabOptions);

      str= strAfterTab;
      int pos = (_r * Columns) + _c;
      int fieldCount = 0, lstrpos = 0;
      String tstr = str;

      while (strpos < str.length() && stop == false && pos <= ((rows - 1) * Columns) + cols - 1)
      {
         lstrpos = fieldCount + lstrpos;
         fieldCount = 0;
         
         sfd = fft.getField(pos);
         if( sfd != null )
         {
            String fstr = tstr;
            int sp = pos;
            int len = 0;
            while( !sfd.isOutOfField(pos) && strpos < str.length() && len < fstr.length() && stop == false )
            {
               ch = str.charAt(strpos);
               charCount++;
			  
               //Handle tab expansion by spacing to next field for replace tab option
               if (tabOptions != null && tabOptions.equals("3"))
               {
                  while( ch == '\t' ) 
                  {
                     int skip = 0;
					 int inc = 0;
                     inc = ConvertPosToRow( pos + 1 );
					 sp = pos;
                     pos = fft.nextNonByPassInputFieldPos(pos, false);
					 if( pos == -1)
					    break;

                     if( sfd.isOutOfField(pos) ) 
					 {
                        sfd = fft.getField(pos);  
                     }

                     inc = ConvertPosToRow(pos + 1 ) - 1;
					 
                     if( _r != inc )
					 {
                        if( insertCRWrapFlag == false && charCount != 0)
                        {
                           int tstr2 = str.indexOf('\n', strpos);
                           if( tstr2 == -1 )
                           {
                              strpos = str.length();
                              charCount = str.length();
                              stop = true;
                              break;
                           }
                           strpos = tstr2;
                           ch = str.charAt(strpos);
                           charCount = tstr2 + 1;
                           skip = 1;
                        }

                        if( sp > pos ) 
                        {
                           stop = true;
                           break;
                        }
                     
                        if( insertCRWrapFlag == true && ch == '\t' )
                        {
                           stop = true;
                           break;
                        }
                        break;
                     }

                     if( strpos + 1 < str.length() &&  skip == 0 )
                     {
                        strpos++;
                        ch = str.charAt(strpos);
                        charCount++;
                     }
                  }
               } // end of replace tab option handling loop
               //end of tab processing

               // new line ends the current row unless line wrap is set
               if( ch == '\n' && insertCRWrapFlag == false )
               {
                  if( strpos < str.length() )
                  {
                     _r = _r + 1;
                     pos = (_r * Columns) + _c;
                     strpos++;
                     len++;
                  }
                  break;
               }
    
               //---------------start of regular processing---------------------------//
               if(strpos < str.length() && stop == false )
               {
                  int srcLP = this.cursorSBA;
				  int ret = 0;
				  if( isTaggedCCSIDFld( pos ) )
				  {
					  inferiorSBA[numInferiorChars] = getLogicalIndexFromVisualIndex(pos);
				      savedTmpStr[numInferiorChars] = ch;
                      numInferiorChars++;
					  ret = 1;
				  }
				  else
				  {
                    /////setcursor here then replace the char/////

                    this.cursorSBA = pos;
                    ret = inputChar(sfd, ch);
                    this.cursorSBA = srcLP;
				  }
                  if (ret < 0) 
                  {
                     retval++;
                     ret=(short)ret;
                     pos++;
                     if( insertCRWrapFlag == true ) charCount--;
                  }
                  else 
                  {
                     pos += ret;
                     strpos++;
                     len++;
                  } 
               } 
             
               if (pos <= (_r * Columns) + cols - 1) 
               {
                  continue;
               }
               _r = _r + 1;
               pos = (_r * Columns) + _c;
               int t = str.indexOf('\n', strpos) + 1;
               strpos = (t <= 0) ? str.length() : t;
               charCount = strpos;
               break;
            }

            if( !moveCursorWithMandFillCheck(sp, pos, false) )
            {
               retval++;
               this.cursorSBA = sfd.getStartPos();
               break;
            }
            if( sfd.isWordWrapField() )
            {
               processWordWrap(sfd, sfd.getStartPos());
               processTranslate();
            }
            continue;
         } // end of sfd != null
         else if( pastetoprotectedFieldFlag == true )
         {
             stop = true;
             continue;
         }
         if( ch != '\t' && !wrapFlag )
         {
            ch = str.charAt(strpos++);
            charCount++;
         }
         pos ++;

         //Handle free cursor movement in case of tab/crlf. 
         if( ch == '\n' )
         {
            if( strpos >= str.length())
            {
               break;
            }
            if( !wrapFlag && (tabOptions == null || !tabOptions.equals("3")) )
            {
               _r = _r + 1;
               pos = (_r * Columns);
               pos = pos + _c;
            }
            else
            {
               int _psbp = pos;
               pos = fft.nextNonByPassInputFieldPos(pos-1, false);   

               int addr = ConvertPosToRow(pos + 1 ) - 1;
               if( _r != addr )
               {
                  pos = _psbp; 
                  _r = _r + 1;
                  pos = (_r * Columns) + _c;
               }
               else if( pos == -1 && pos <= ((GetSizeRows() - 1) * Columns) + GetSizeCols() - 1 )
               {
                  _r = _r + 1;
                  pos = (_r * Columns) + _c;
               }
            }
         }

         if( pos > ((_r) * Columns) + cols - 1) 
         {
            sfd = fft.getField(pos);
            if( insertCRWrapFlag == false && charCount != 0)
            {
               int tstr3 = str.indexOf('\n', strpos);
               if( tstr3 == -1 )
               {
                  strpos = str.length();
                  charCount = str.length();
               }
               else
               {
                  strpos = tstr3;
                  ch = str.charAt(strpos);
                  charCount = tstr3 + 1;
               }
            } 

            _r = _r + 1;
            pos = (_r * Columns) + _c;
            int slen = str.indexOf('\n', strpos) + 1;
            strpos = (slen <= 0) ? str.length() : slen;
         }
      } // end of while loop
	  
	  if( numInferiorChars > 0)
	  {
	    // for all tagged CCSID field
		int input_target = 0;
		int input_value = 0;
		int input_offset = 0;
		int input_type = 0;
		for( int indx = 0; indx < numInferiorChars - 1; indx++)
		{
	 		for( int j = indx + 1; j < numInferiorChars; j++ )
			{
			   if( inferiorSBA[j] < inferiorSBA[indx] )
			   {
			     input_target = inferiorSBA[indx];
			     inferiorSBA[indx] = inferiorSBA[j];
			     inferiorSBA[j] = input_target;
			   }
			}
		 }
		int sr_cursor_sba = cursorSBA;
		boolean tmpInsertMode = insertMode;
		insertMode = false;
		for(int i=0; i<numInferiorChars; i++)
		{
			inferiorSBA[i]=getVisualIndexFromLogicalIndex(inferiorSBA[i]);
			putSBChar(inferiorSBA[i],savedTmpStr[i]);
		}
		cursorSBA = sr_cursor_sba;
		this.UnicodeCursorSBA=getLogicalIndexFromVisualIndex(cursorSBA);
		setCursorPosition( cursorSBA );
		insertMode = tmpInsertMode;
	}     
      ECLPSEvent ev = new ECLPSEvent(this);
      dispatcher.dispatchEvent(ev);
	  if ((DebugFlag.DEBUG) && trace)
	  {
		logRASObj.traceExit(className, "PS5250.pasteRect", "");
	  }
      retval = charCount - lstrpos;
      if ((DebugFlag.DEBUG) && (traceLevel >= 2)) 
      {
         traceExit(className, "pasteRectUNI", String.valueOf(retval));
      }
      
      return retval;
   }
   
   @Override
   public void setCursorPosition( int pos )
   {
      if ((DebugFlag.DEBUG) && (traceLevel == 3)) 
      {
        traceEntry(className,"setCursorPosition", String.valueOf(pos));
      }
        Field5250 sfield = null; //5250 field associated with cursor
        Field5250 cfield = null; //5250 field associated with pos
         
	    if( fft != null)
        {
           sfield = fft.getField(super.getCursorPosition()); 
           cfield = fft.getField(pos);   
           if( sfield != null && cfield != null ) 
           {
              if( sfield.getStartPos() != cfield.getStartPos() )
              {
                 int dir = 0;
                 isFieldReverse = false;
                 if( isField5250RTL( pos ) != isRTLScreen() )
                    dir = 0;
                 else
                    dir = 1;
                    
                 bdChangeLayer((short)dir);

              }
           }
        }
		if( isTaggedCCSIDFld( pos ) )
			UnicodeCursorSBA = getLogicalIndexFromVisualIndex(pos, true);
		else
			UnicodeCursorSBA = pos;

	    super.setCursorPosition( pos );
    }
   
    public boolean isDiacriticChar(char ch) 
    { 
		if ((DebugFlag.DEBUG) && (traceLevel == 3)) 
		{
	        traceEntry(className, "isDiacriticChar", String.valueOf(ch));
	    }
		
        boolean diacritic = false;
  
        if( (HODJVMProperties.getMajorVersion() == 13) && (HODJVMProperties.getVendor().equalsIgnoreCase("Sun Microsystems Inc.")))
        {
		   diacritic = false;
		} else if( ch >= '\u064B' && ch <= '\u0655' )
		{
		   diacritic = true;
        } else diacritic = false;

		if ((DebugFlag.DEBUG) && (traceLevel == 3)) {
	        traceExit(className, "isDiacriticChar", String.valueOf(diacritic));
	    }
        return diacritic;
    }

    public int countLamAlef( String strLamAlef )
    {
       char[] arrayLamAlef = new char[strLamAlef.length()];
       int _count = 0;
       strLamAlef.getChars(0, strLamAlef.length(), arrayLamAlef, 0);
       for( int lap = 0; lap <  arrayLamAlef.length; lap++)
        {
           if((lap + 1) < arrayLamAlef.length && isALF_UNI(arrayLamAlef[lap + 1]) && arrayLamAlef[lap]=='\u0644')
           {
               _count++;
           }
           else if(isDiacriticChar(arrayLamAlef[lap]) && (lap - 1) >= 0 && arrayLamAlef[lap - 1]=='\u0644'
                   && (lap + 1) < arrayLamAlef.length && isALF_UNI(arrayLamAlef[lap + 1]))
           {
               _count++;
           }
      }
      return _count;
    }

    private static boolean isALF_UNI( char ch )
    {
      boolean state_this = false;

      switch(ch)
      {
      	   case '\u0627':
           case '\u0623':
           case '\u0625':
           case '\u0622':
           case '\u0671':
           case '\u0672':
           case '\u0673':
           case '\u0675': state_this= true; break;
      }
      return state_this;
    }

    private String processValidString(String strLR)
    {
       int nul =0;

       while( (nul = strLR.indexOf('\u0000')) < strLR.length() - 1 && nul > 0)
       {
           strLR = new String(strLR.substring(0, nul) + strLR.substring(nul + 1, strLR.length() ));
       }
       return strLR;
    }

	/*
     * Writes the Bidi trace messages through the same RAS object
     * used by TN5250.
     */
    
    void traceEntry(String className, String fName, String msg) 
    {
         msg = processValidString(msg);
         logRASObj.traceEntry(className , fName , "BIDI:" + msg);
    }

    void traceExit(String className, String fName, String msg) 
    {
        msg = processValidString(msg);
        logRASObj.traceExit(className , fName , "BIDI:" + msg);
    }

    void traceMessage(String msg) 
    {
        msg = processValidString(msg);
        logRASObj.traceMessage("BIDI:" + msg);
    }

    @Override
    public void setMacroRoundTrip(boolean flag)
    {
      this.macroRoundTripFlag=flag;
    }

    @Override
    public void setMacroNoticeDisplayStatus(boolean  flag)
    {
      this.macroNoticeDisplayStatus=flag;
    }

    @Override
    public synchronized int SearchStringBIDI( String searchString, int startPos ) 
    {
       int localRoundTrip=roundTripFlag;
       setHaclBidi(true);
       if((this.macroRoundTripFlag==true))
         setRoundTrip(63619);
       else
         setRoundTrip(63618);

       char sym_ch[];
       boolean NoShp=true;
       if(macroNoticeDisplayStatus && isRTLScreen() )
       {
          NoShp=false;
       }
       searchString = new String(ConvertLogicalToVisualML(searchString.toCharArray(), 0, true, NoShp) );
       setHaclBidi(false);
       setRoundTrip(localRoundTrip);
	   if( codepage.IsArabic() && macroNoticeDisplayStatus && isRTLScreen() )
       {
          sym_ch = new char[searchString.length()];
          searchString.getChars(0, searchString.length(), sym_ch, 0);
          for(int ls=0;ls<searchString.length();ls++)
          {
            sym_ch[ls]=doSymSwap(sym_ch[ls]);
          }
          searchString=new String(sym_ch);
       }
       
       return super.SearchString(searchString, startPos);
    }

    @Override
    public synchronized int GetStringBIDI(char[] chbuf, int len, int sr, int sc) throws ECLErr 
    {
      char[] chbuf2 = new char[len];        	    /* Temporary buffer for Bidi paragraph	*/
      char[] chbuf3 = new char[len+1];
	  char[] chbuf4 ;
      int retval = GetString(chbuf3, len, sr, sc, false);
      System.arraycopy(chbuf3, 0, chbuf2, 0, len);
      int localRoundTrip=roundTripFlag;
      setHaclBidi(true);

	  if((this.macroRoundTripFlag==true))
	     setRoundTrip(63619);
      else
         setRoundTrip(63618);

      boolean NoShp=true;
      if(macroNoticeDisplayStatus && isRTLScreen() )
      {
         NoShp=false;
      }
      if(macroNoticeDisplayStatus && isRTLScreen() && codepage.IsArabic())
      {
         for(int ls=0;ls<chbuf2.length;ls++)
         {
               chbuf2[ls]=doSymSwap(chbuf2[ls]);
         }
      }
      String word = new String(ConvertVisualToLogicalML(chbuf2, 0, NoShp, true));
      setHaclBidi(false);
      setRoundTrip(localRoundTrip);
      chbuf4 = word.toCharArray();
      System.arraycopy(chbuf4, 0, chbuf, 0, len);
      if(macroNoticeDisplayStatus && isRTLScreen()) 
      {
         int sf=0;
         while( sf < len && chbuf[sf] == ' ' ) sf++;
         word=new String(chbuf);
         word=word.trim();
         for(int gh = sf;gh>0;gh--) word = word + " ";
         chbuf4 = word.toCharArray();
      }

      return retval;
    }
   /**
    * Sets the flag that tells whether RTL handling is ignored on paste.
    */

   @Override
   public void setIgnoreRTLPasteFlag(boolean flag){
       bIgnoreRTLPasteFlag = flag;
   }
   
   @Override
   public boolean getIgnoreRTLPasteFlag(){
       return bIgnoreRTLPasteFlag;
   }

	/**
	 * @return whether macro Bidi support is enabled
	 */
	@Override
	public boolean isMacroBidiEnabled()
	{
		return macroBidiEnabled;
	}

	/**
	 * @param macroBidiEnabled the macroBidiEnabled to set
	 */
	@Override
	public void setMacroBidiEnabled(boolean macroBidiEnabled)
	{
		this.macroBidiEnabled = macroBidiEnabled;
	}
	
	@Override
	public void endOfRecord()
	{
		super.endOfRecord();
		isFieldReverse = false;
	}
}
