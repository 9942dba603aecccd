package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{

   public boolean isScreenReversed = false;

   /**
    * when set, field reverse keeps the current cursor position
    */
   protected boolean cursorFlag = false;

   /**
    * is the field reversed
    */
   protected boolean isFieldReverse = false;

   protected boolean isRTLCursor = false;

   protected boolean isAutoShape = true;

   /**
    * true if current layer in NLS
    */
   protected boolean isNLSLayer = false;

   /**
    * true if WP mode is on
    */
   protected boolean isWPModeOnFlag = false;

   //following field is added to suport arabic
   protected int lamAlefString = 0xF885;
   
   private int UnicodeCursorSBA = 0;  
    /**
    * This is a field reverse function that will put the cursor in the area that wants it.<BR>
    * PS addition
    */
   protected void processFieldReverse()
   {
      int cursorPosition = super.getCursorPosition();

      if (DebugFlag.DEBUG && traceLevel >= 2)
         (logRASObj).traceEntry(className, "processFieldReverse", Integer.toString(cursorPosition));

    
      Field5250 field = (Field5250) (fft.getField (cursorPosition));

      if (isTaggedCCSIDFld())
         super.processFieldReverse();    

      else if (bdCheckKey()) {
    	  
 		if (isRTLCursor) {
						isAutoShape = true;
						((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
		if (field.isBidiRightToLeftField() && !isScreenReversed) {
			isFieldReverse = true;
		}
          } // end if
          else
          {
           if (field.isBidiRightToLeftField() && isScreenReversed)
           {
            isFieldReverse = true;
          } // end if
       } // end else
        insertMode = false;
        session.GetOIA().setMode(18,false);

        if (!cursorFlag)
        {
          if (!isFieldReverse)
          {
            if (super.isSysreqMode())
            {
               if (isRTLScreen())
                 cursorPosition = super.GetSize() - super.GetSizeCols()+1;
               else
                 cursorPosition = super.GetSize() - 2;
            } // end if
            else
            {
               int rowEnd = (((cursorPosition / super.GetSizeCols()) + 1) * super.GetSizeCols()) - 1;
               int endPos = field.getEndPos();

               cursorPosition = (rowEnd == endPos) ? endPos : bdMin(rowEnd, endPos);
            } // end else
            bdCheckScreenRL(true);
          } // end if
          else
          {
            if (isSysreqMode())
               if (isRTLScreen())
                  cursorPosition = GetSize() - 2;
               else
                  cursorPosition = GetSize() - super.GetSizeCols()+1;
            else
            {
               int row      = (cursorPosition / super.GetSizeCols());
               int startPos = field.getStartPos();
               int rowStart = row * super.GetSizeCols();

               cursorPosition = (rowStart == startPos)  ? startPos : bdMax(rowStart, startPos);
            } // end else

            bdCheckScreenRL(false);
          } // end else
        } // end if
        else
        {
          if (!isFieldReverse)
             bdCheckScreenRL(true);
          else bdCheckScreenRL(false);
          cursorFlag = false;
        } // end else

        if (codepage.IsArabic()) {
          if (!isRTLScreen()) {
            while (isProtectedSpace(field, cursorPosition)&& lamAlefString == 0xF885)
            {
                 cursorPosition++;
            }
          }
          else
          {
            while (isProtectedSpace(field, cursorPosition) && lamAlefString == 0xF885)
            {
                 cursorPosition--;
            }
          }
        }

        setCursorPosition(cursorPosition);
        dispatcher.dispatchEvent(new ECLPSEvent(this));
      } // end else
   }

    /**
    * Processes the close key; tagged CCSID fields use the base behaviour.<BR>
    * PS addition
    *
    */
   protected void processClose()
   {
      if (isTaggedCCSIDFld())
         super.processClose();
      else
      {
         if (!isAutoShape)
         {
           isAutoShape = true;
           ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
         } // end if

         if (bdCheckKey())
         {
           cursorFlag = false;
           bdClose();
         } // end if
      } // end else
   }


   /**
    * tests for valid keys and sets errors<BR>
    * PS addition
    *
    * @return	true if the action is valid
    */
   private boolean bdCheckKey()
   {
      int cursorPosition = super.getCursorPosition();
      Field5250 field = (Field5250) (fft.getField (cursorPosition));

      if (field == null)
      {
        setErrorCode((short)5);
        return false;
      } // end if

      if (field.isNumericOnlyField())
      {
        setErrorCode((short)9);
        return false;
      } // end if

      if (field.isSignedNumericField())
      {
        setErrorCode((short)16);
        return false;
      } // end if

      if (field.isDigitsOnlyField())
      {
        setErrorCode((short)36);
        return false;
      } // end if

      if (fieldExited)
      {
        setErrorCode((short)24);
        return false;
      } // end if

      return true;
   }


    /**
    * checks the CHANGE vs. the ar/en layer.<BR>
    * PS addition
    *
    * @param	isFieldReverseMode	the reverse mode to test
    */
   protected void bdCheckScreenRL(boolean isFieldReverseMode)
   {
      int cursorPosition = super.getCursorPosition();
      Field5250 field = (Field5250) fft.getField (cursorPosition);

   if (!isWPModeOnFlag)
   {
     if (isFieldReverseMode)
     {
       isFieldReverse = true;
       if (field.isBidiRightToLeftField())
         isRTLCursor = true;
       else isRTLCursor = false;

       if (isRTLScreen() && !isSysreqMode())
         bdChangeLayer((short)1);

       else bdChangeLayer((short)0);
     } // end if
     else
     {
       if (!isSysreqMode())
         isFieldReverse = false;

       if (isRTLScreen() && !isSysreqMode())
         isRTLCursor = true;
       else isRTLCursor = false;

       if (isRTLScreen())
         bdChangeLayer((short)0); 
       else  bdChangeLayer((short)1); 
     } // end else
  } // end if
   }

   /**
    * switches between the NLS layer and the other layer and updates the OIA.<BR>
    * PS addition
    *
    * @param	layer	0 for the NLS layer
    */
   protected void bdChangeLayer(short layer)
   {
     if (layer == 0) 
     {
       isNLSLayer = true;
       isRTLCursor = true;

     } // end if
     else 
     {
       isNLSLayer = false;
       isRTLCursor = false;
     }
     ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71,isNLSLayer);
     ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72,isRTLCursor);
   } // end bdChangeLayer


    /**
    * more or less does the rtl translation for the close key.<BR>
    * PS addition
    */
   private void bdClose()
   {
      int firstMDTLocation = 0;
      char tempstr[] = new char[super.GetSize()];

      int cursorPosition = super.getCursorPosition();
      Field5250 field = (Field5250) (fft.getField (cursorPosition));

      //get the part of the current row that belongs to the field
      int current_col_start = bdMax((cursorPosition/super.GetSizeCols())*super.GetSizeCols(),field.getStartPos());
      int current_col_end = bdMin(((cursorPosition/super.GetSizeCols()*1)+1)*super.GetSizeCols()-1,field.getEndPos());
      
      if (codepage.IsArabic()) {
          if (!isRTLScreen()) {
            while (isProtectedSpace(field, current_col_start) && lamAlefString == 0xF885)
            {
                 current_col_start++;
            }
          }
          else
          {
            while (isProtectedSpace(field, current_col_end) && lamAlefString == 0xF885)
            {
                 current_col_end--;
            }
          }
        }
       
      int i = current_col_start;
      int squeezed_end = current_col_end;
      int k = 0;
      boolean firstMDTFlag = false;

      //for the length of the whole line
      while (i <= squeezed_end)
      {
        if (HostPlane[i] == 0)
        {
          //squeeze out the null position
          if (firstMDTFlag == false)
          {
            firstMDTLocation = i;
            firstMDTFlag = true;
          } // end if


          for (k=0; k <= squeezed_end - i; k++)
          {
            tempstr[k] = TextPlane[k+1+i];
          } // end for
          for (k=0; k <= squeezed_end - i; k++)
          {
            TextPlane[i+k] = tempstr[k];
            if (tempstr[k] == ' ')
            {
              if  (HostPlane[i+k+1] == (char)codepage.uni2sb((short)32))

               HostPlane[i+k] = (char) codepage.uni2sb((short)32);
             else    HostPlane[i+k] = (char) codepage.uni2sb((short)0);

            }
            else
              HostPlane[i+k] = (char)codepage.uni2sb((short)tempstr[k]);

          } // end for
          //clear the freed last position
          TextPlane[squeezed_end] = ' ';
          HostPlane[squeezed_end] = (char)codepage.uni2sb((short)0);
          squeezed_end--;
        } // end if
        else i++;
     } // end while

      //if positions were squeezed out of the line
      if (squeezed_end < current_col_end)
      {
        int newCursor; 
        if (!field.isBidiRightToLeftField() && !(super.isSysreqMode() && isRTLScreen()))
        {
          newCursor = i;
          bdCheckScreenRL(false);
          field.setMDT();
          for (k = firstMDTLocation; k <= current_col_end+1; k++) 
            UpdatePlane[k] = '\u0001';

        } // end if
        else
        {
          newCursor = current_col_end - (i - current_col_start);
        
          for (k = current_col_end; k >= newCursor+1; k--)
          { 
              i = i - 1;

            TextPlane[k] = TextPlane[i];
            if (TextPlane[i] == ' ')
            {
              if ( HostPlane[i] == (char)codepage.uni2sb((short)32))
               HostPlane[k] = (char)codepage.uni2sb((short)32);
             else HostPlane[k] = (char)codepage.uni2sb((short)0);            
            }

            else
             HostPlane[k] = (char) codepage.uni2sb((short)TextPlane[i]);
            TextPlane[i] = ' ';
            HostPlane[i] = (char) codepage.uni2sb((short)0);
          } // end for

          if (super.isSysreqMode())
            bdCheckScreenRL(false);
          else
            bdCheckScreenRL(true);
            
           for (k = current_col_start; k <= current_col_end+1; k++) 
             UpdatePlane[k] = '\u0001';
 
        } // end else
        setCursorPosition(newCursor);
      } // end if
      //nothing was squeezed out
      else
      {
        int newCursor;
        if (field.isBidiRightToLeftField())
        {
          //if the field starts in a previous row
          if (field.getStartPos() < current_col_start)
          {
            newCursor = current_col_start - 1;
            bdCheckScreenRL(true);

            for (k = current_col_start; k <= current_col_end +1; k++) 
              UpdatePlane[k] = '\u0001';

          } // end if
          else
          {
            int tempCursorPosition;
            if (screenRLTopBottom)
            {
              int xFieldIdx = bdFindXField(field.getStartPos());
              int firstPos = ((Field5250)fft.elementAt(xFieldIdx)).getStartPos();

              tempCursorPosition =  (firstPos >= 0) ? firstPos : field.getStartPos();
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end if
            else
            {
              int firstPos = fft.nextNonByPassInputFieldPos(field.getStartPos()+1);

              tempCursorPosition = (firstPos == -1) ? field.getStartPos() : firstPos;
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end else
            newCursor = bdSetCheckRL(tempCursorPosition, false);
          } // end else

        } // end if
        else
        {
          if (field.getEndPos() > current_col_end)
          {
            newCursor = current_col_end + 1;
            bdCheckScreenRL(false);

            for (k = current_col_start; k <= current_col_end +1; k++) 
              UpdatePlane[k] = '\u0001';

          } // end if
          else
          {
            int tempCursorPosition;
            if (screenRLTopBottom)
            {
              int xFieldIndex = bdFindXField(field.getStartPos());
              int firstPosition = ((Field5250)fft.elementAt(xFieldIndex)).getStartPos();

              tempCursorPosition = (firstPosition >= 0) ? firstPosition : field.getStartPos();
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end if
            else
            {
              int firstPosition = fft.nextNonByPassInputFieldPos(field.getStartPos()+1);

              tempCursorPosition = (firstPosition == -1) ? field.getStartPos() : firstPosition;
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end else
            newCursor = bdSetCheckRL(tempCursorPosition, false);
          } // end else
        } // end else
        setCursorPosition(newCursor);
      } // end else

      dispatcher.dispatchEvent(new ECLPSEvent(this));
   } // end bdClose

    /**
    * return the min of two ints.<BR>
    * PS addition
    */
   private int bdMin (int n1, int n2) {if (n1<n2) return n1;else return n2;};

    /**
    * return the max of two ints.<BR>
    * PS addition
    */
   private int bdMax (int n1, int n2) {if (n1 > n2) return n1;else return n2;};

    /**
    * processes a regular character keystroke and perfoms any necessary updates to the session<BR>
    * PS addition
    *
    * @param	key	the key to process
    * @return	true on the key processing with out error
    */
   protected boolean processCharKeyStroke(int key)
   {
      if (DebugFlag.DEBUG && traceLevel >= 2)
         (logRASObj).traceEntry(className, "processCharKeyStroke", Integer.toString(key));

      int charsInserted = -2147483643;
      boolean returnVal = true;
      boolean isReversed = false;
      int tempSBA = cursorSBA;

      // mirror paired characters on an Arabic RTL screen
      if (( isRTLScreen()) && codepage.IsArabic() ) { 
           char kvt=(char)key;
           
         switch(kvt) {
             case '(':  kvt=')'; break;
             case ')':  kvt='('; break;
             case '<':  kvt='>'; break;
             case '>':  kvt='<'; break; 
		     default:           
           }
           key=(int)kvt;   
      }
      
      Field5250 field = (Field5250) fft.getField (cursorSBA);
      int charCount = 0;
      cursorFlag = false;

      if (field == null) 
      {
        returnVal = false;
      } 
      else
      {
        int fieldExitSBA;

        if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
        {
          fieldExitSBA = field.getStartPos();
          isReversed = true;
        } 
        else fieldExitSBA = field.getEndPos();
        

        if (field.isSignedNumericField())
        {
          if((!isRTLCursor && !isRTLScreen()) || (isRTLCursor && isRTLScreen()) )
          fieldExitSBA-=1;
      else  fieldExitSBA+=1;
        } 
        else if (field.isContField())
        {
          Vector contFieldChain = fft.getContFieldChain(field);
          Field5250 lstField5250 = (Field5250)contFieldChain.lastElement();
          Field5250 _1st5250 = (Field5250)contFieldChain.firstElement();

          if ((field.isBidiRightToLeftField() && !isReversed) || (!field.isBidiRightToLeftField() && isReversed))
          {
            if (field.isBidiRightToLeftField()) fieldExitSBA = _1st5250.getEndPos();
            else fieldExitSBA = _1st5250.getStartPos();
          }
          else
          {
            if (field.isBidiRightToLeftField()) fieldExitSBA = lstField5250.getStartPos();
            else fieldExitSBA = lstField5250.getEndPos();
          }
        }
        if (field.isMonocaseField())
          key = (int)Character.toUpperCase((char)key);
  
        if (insertMode)
          {
            if (isTaggedCCSIDFld(tempSBA))
                      this.cursorSBA = UnicodeCursorSBA;
              
           if ((this.cursorSBA == fieldExitSBA) && (field.isFieldExitRequired()) && (fieldExited))
            {
              setErrorCode((short)24);
            } // end if
           else if (isProtectedSpace(field, this.cursorSBA)&& lamAlefString == 0xF885 && codepage.IsArabic())
           {
              setErrorCode((short)5);
           } // end else
           else
           {
             if (isTaggedCCSIDFld(tempSBA))
                  this.cursorSBA = tempSBA;
             charsInserted = insertChar(field, (char)key);

             if (charsInserted < 0)
             {
                returnVal = false;
             } // end if
             else
             {         
                if (isTaggedCCSIDFld(tempSBA))
                   this.cursorSBA = UnicodeCursorSBA;
                while (charCount++ < charsInserted) 
                {
                   if ((this.cursorSBA == fieldExitSBA) && field.isAutoEnterField() && (!field.isFieldExitRequired()) && !(fieldExited))
                   {
                      processAID(10);
                      return true;
                   } // end if
                   if (this.cursorSBA == fieldExitSBA && field.isFieldExitRequired())
                   {
                      field.setFieldExitReqFlag(true);
                      fieldExited = true;
                   } // end if

                   if (field.isContField() && ((this.cursorSBA ==  field.getStartPos() && isReversed) || (this.cursorSBA ==  field.getEndPos() && !isReversed)))
                    {
                      Field5250 _5250Field = null;

                      if ((field.isBidiRightToLeftField() && !isReversed) || (!field.isBidiRightToLeftField() && isReversed))
                        _5250Field = fft.getPreviousContFieldSegment(field);

                      else _5250Field = fft.getNextContFieldSegment(field);


                      if (isReversed) this.cursorSBA = _5250Field.getEndPos();
                      else this.cursorSBA = _5250Field.getStartPos();
                    }
                    else
                      if (isTaggedCCSIDFld(tempSBA))
                           {
                             this.cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
                             this.cursorSBA =  getNextCurPos ( this.cursorSBA, false);
                           }
                      else if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
                            cursorSBA--;
                      else
                           {
                            cursorSBA++;
                           
                           } // end else

                } // end while
             } // end else
           }
        }
        else
        {
            if (isTaggedCCSIDFld(tempSBA))
               this.cursorSBA = UnicodeCursorSBA;
            if ((this.cursorSBA == fieldExitSBA) && (field.isFieldExitRequired()) && (fieldExited))
            {
              setErrorCode((short)24);
            } // end if
           else if (isProtectedSpace(field, this.cursorSBA)&& lamAlefString == 0xF885 && codepage.IsArabic())
            {
              setErrorCode((short)5);
            } // end else
           else
            {
             if (isTaggedCCSIDFld(tempSBA))
                  this.cursorSBA = tempSBA;
             charsInserted = inputChar(field, (char)key);
             if (charsInserted < 0) 
               {
                        returnVal = false;
               }
               else
               {        
                 if (isTaggedCCSIDFld(tempSBA))
                       this.cursorSBA = UnicodeCursorSBA;   
                 while (charCount++ < charsInserted) 
                 {
                   if ((this.cursorSBA == fieldExitSBA) && (field.isAutoEnterField()) && (!field.isFieldExitRequired()) )
                    {
                      processAID(10);
                      return true;
                    } // end if
                   else if ((this.cursorSBA == fieldExitSBA) && (field.isFieldExitRequired()) )
                    {
                      if (this.cursorSBA == fieldExitSBA && field.isFieldExitRequired()) 
                       {
                         field.setFieldExitReqFlag(true);
                         fieldExited = true;
                       }                    
  
                      continue;
                    }
                   else if (this.cursorSBA ==  fieldExitSBA) 
                    {     //if continued field, go back to its first segment
                      if (field.isContField())
                      {
                        if (field.isBidiRightToLeftField()) this.cursorSBA = field.get1stContField().getEndPos();
                        else this.cursorSBA = field.get1stContField().getStartPos();
                      }
                      processTab();
                   
                      if (!returnVal) {
                        setErrorCode((short)charsInserted);  
                      }
                   
                      return returnVal;
                    }
                   else if (field.isContField() && ((this.cursorSBA ==  field.getStartPos() && isReversed) || (this.cursorSBA ==  field.getEndPos() && !isReversed)))
                     {
                      Field5250 _5250Field = null;

                      if ((field.isBidiRightToLeftField() && !isReversed) || (!field.isBidiRightToLeftField() && isReversed)) 
                        _5250Field = fft.getPreviousContFieldSegment(field);

                      else _5250Field = fft.getNextContFieldSegment(field);

                      if (isReversed) this.cursorSBA = _5250Field.getEndPos();
                      else this.cursorSBA = _5250Field.getStartPos();
                     }
                    else 
                      if (isTaggedCCSIDFld(tempSBA))
                           {
                             this.cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
                             this.cursorSBA =  getNextCurPos ( this.cursorSBA, false);
                           } 
                      else if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
                            cursorSBA--;
                      else
                            cursorSBA++;

                 } // end while
               } // end else
            }
        }
      }

      if (returnVal)
      {
        if (!moveCursorWithMandFillCheck(tempSBA, cursorSBA, true))
          returnVal = false;
      } // end if
    else   setErrorCode((short)charsInserted);

    return returnVal;
  }

}
