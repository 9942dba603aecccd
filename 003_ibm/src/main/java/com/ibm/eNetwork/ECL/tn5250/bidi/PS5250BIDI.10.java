package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250BIDI extends PSNVT5250
   implements ECLPSBIDIServices
{
   /**
    * Compared with isRTLScreen(): when the two differ, shifting and marking run in the reversed
    * direction.
    */
   protected boolean isRTLCursor = false;

   /**
    * The Arabic protected-space skipping loops run only while this holds 0xF885.
    */
   protected int  lamAlefString = 0xF885;


   /**
    * This method handles the DUP and FIELD EXIT keys.
    */
   @Override
   protected void processDupFM( int keyCode)
   {
      int   max_pos;
      int   fieldStart,cfieldEnd;
      // The starting cursor is kept for the mandatory-fill check after the move.
      int startCursorSBA = cursorSBA;
      Field5250 f_temp = null;

      // Mark the field from the cursor position to its end with the
      // DUP or FIELD EXIT character.
      f_temp = fft.getField(cursorSBA);
      cfieldEnd = cursorSBA;


      // Every early exit resets Arabic state and sets RL, exactly as the normal exit does. This
      // keeps the bidi state consistent whether or not the key is accepted.
      if (f_temp == null) //do not find the field
      {
         setErrorCode((short)0x05);
         // bidi
         bdResetArabic();
         bdSetArabicRL();
         return ;

      }

      fieldStart = f_temp.getStartPos();
      max_pos = f_temp.getEndPos();


      // In a DBCS open field the single-byte write position is the field start. If that cell is
      // SO, the cursor must sit one past it, which the SO check below enforces.
      if (f_temp.isDBCSOpenField())
      {
         cfieldEnd = fieldStart;

         if (IsSOChar(fieldStart) )
         {
            fieldStart = fieldStart +1 ;
         }

      }

      if (f_temp.isDupFieldMarkEnableField() == false)
      {
         // Not the field mark enabled field.
         setErrorCode((short)0x19);
         // bidi
         bdResetArabic();
         bdSetArabicRL();
         return ;
      }

      //dup field mark check for SO
      if ((f_temp.isDBCSOpenField())&&(cursorSBA != fieldStart))
      {
         //for the DBCS open field the cursor should be at the first position
         // after the SO.
         setErrorCode((short)0x19);
         // bidi
         bdResetArabic();
         bdSetArabicRL();
         return ;
      }

      boolean fieldFilled  = false;

      if (f_temp.isDBCSOnlyField() || f_temp.isDBCSPureField() || f_temp.isEitherFieldDBCSOn())
      {
         // DBCS field: change all the characters from the cursor to
         // the end of the field to the DBCS mark.


         if ( keyCode == 63698 )
         {
            // The cursor advances by the number of positions inputChar reports.
            int temp = inputChar(f_temp, '\u271E');
            this.cursorSBA +=  temp;
            // Only the 63698 path can leave fieldFilled false, namely when the cursor is still
            // inside the field. In that case the cursor is not moved to another field.
            if(this.cursorSBA > max_pos)
            {
               fieldFilled = true;
            }
         }
         else
         {
            // Field Exit.
            // check to see if this is a continued field...loop through the chain
            // to end of field and insert mark.
            if (f_temp.isContField())
            {
               Vector fieldChain = fft.getContFieldChain(f_temp);
               int chainIndex = fieldChain.indexOf(f_temp);
               int temp;
               Field5250 nextField = f_temp;

               while(true)
               {
                 if (nextField.isOutOfField(this.cursorSBA))
                 {
                    chainIndex++;
                    if (chainIndex == fieldChain.size())
                    {
                       break;
                    }

                    nextField = (Field5250)fieldChain.elementAt(chainIndex);
                    continue;
                 }

                 temp = inputChar(f_temp, '\u271C');
                 this.cursorSBA += temp;
              }
           }
           else
           {
              // not a cont. field...place mark from cursor to end of field.
              while (true)
              {
                 if (f_temp.isOutOfField(this.cursorSBA))
                 {
                    break;
                 }

                 int temp = inputChar(f_temp, '\u271C');

                 this.cursorSBA += temp;
              }
           }

          // Field Exit always counts as filled, so the cursor always moves on to the next field.
          fieldFilled = true;
        }
      }
      else
      {
         // non DBCS
         // here put the field mark from the cursor to the end of the field.
         if (keyCode == 63698 )
         {
            putSBChar(cfieldEnd, '\u001E');
            this.cursorSBA ++;
            if(this.cursorSBA > max_pos)
            {
               fieldFilled = true;
            }

         }
         else // Field Exit
         {
            // here we should check whether the field is the continued field
            // if it is the case then put the field exit mark in the all fields in
            // the chain.

            if (f_temp.isContField())
            {
               // The first chain field is marked from the cursor to its end, and every later field
               // from its start to its end. Example: chain 100..109 and 180..189, cursor 105,
               // marks 105..109 then 180..189.
               int temp = cfieldEnd;
               int tempmax = f_temp.getEndPos();
               Vector fieldChain = fft.getContFieldChain(f_temp);
               int chainIndex = fieldChain.indexOf(f_temp);
               Field5250 nextField;

               while (true)
               {
                  for (int i = temp; i < tempmax+1 ;i++ )
                  {
                     putSBChar(i, '\u001c');
                  }

                  chainIndex++;
                  if (chainIndex == fieldChain.size())
                  {
                     // in the last field so we can break
                     break;
                  }

                  nextField = (Field5250)fieldChain.elementAt(chainIndex);
                  temp = nextField.getStartPos();
                  tempmax = nextField.getEndPos();
               }
           }
           else
            {

               while (true)
               {
                  if (f_temp.isOutOfField(cfieldEnd))
                  {
                     break;
                  }

                  // With cursor and screen directions opposite, the mark goes from the field start
                  // up to and including the cursor instead. Setting cfieldEnd past max_pos then
                  // ends the loop. Example: field 40..59, cursor 45 marks 40..45 here, and 45..59
                  // otherwise.
                  if ((isRTLCursor && !isRTLScreen())||(!isRTLCursor && isRTLScreen()))
                  {
                     for (int i = fieldStart; i <= cfieldEnd; i++ )
                     {
                        putSBChar(i, '\u001C');
                     }
                     cfieldEnd = max_pos + 1;

                  }
                  else
                  {
                     putSBChar(cfieldEnd, '\u001C');
                     cfieldEnd ++;
                  }
               }
            }

            fieldFilled = true;

         }
      }

      // MDT is set on every path that gets this far, which means after any mark was written.
      setMDT(f_temp);

      if (fieldFilled)
      {
         //
         // We need to move to the next field.
         //

         if(this.screenRLTopBottom)
         {
            int c_c = super.getCursorPosition();
            int ff_s = fft.size();
            int fo_next;

            if (ff_s <= 0)
              //the screen has no fields
            {
               fo_next = getFieldOrder(fft.getField(GetSizeCols() - 1));
            }
            else
            { //the screen is not empty
               int  p_nyb = fft.previousNonByPassInputFieldPos(c_c - 1);
               int fo_prev = getFieldOrder(fft.getField(p_nyb));
               int ff_max_s = bdLastField(fo_prev);

               int  n_nyb = fft.nextNonByPassInputFieldPos(c_c + 1);
               int ff_max_pos = bdFirstField(getFieldOrder(fft.getField(n_nyb)));

               int lastIndex = ff_s - 1;
               int fo_last_first = bdFirstField(lastIndex);
               // Cursor row. Example: 80 columns and c_c 165 gives row 2.
               int c_r_r = c_c / super.GetSizeCols();
               Field5250 lastField = (Field5250)fft.elementAt(lastIndex);
               int lastEndRow = lastField.getEndPos() / super.GetSizeCols();

               Field5250 l_ff = (Field5250)fft.elementAt(ff_max_s);
               Field5250 f_max_max = (Field5250)fft.elementAt(ff_max_pos);

               // The cursor lies past the end of the field that closes its row.
               if (c_c > l_ff.getEndPos() && c_r_r == l_ff.getEndPos() / GetSizeCols())
               {
                  // cursor is behind the last field on its row
                  if (l_ff.getEndPos() / GetSizeCols() != l_ff.getStartPos() / GetSizeCols())
                  {
                     int nextPos = fft.nextNonByPassInputFieldPos(c_c + 1);
                     fo_next = getFieldOrder(fft.getField(nextPos));
                  }
                  else
                  {
                     int prevPos = fft.previousNonByPassInputFieldPos(c_c - 1);
                     fo_next = getFieldOrder(fft.getField(prevPos));
                  }
               }
               else
               {
                  // The cursor sits before a field on the same row, and that field is the first of
                  // the last field's group, so start from that field's start.
                  if (c_c < f_max_max.getStartPos() && c_r_r == f_max_max.getStartPos() / GetSizeCols()
                        && fo_last_first == ff_max_pos)
                  {
                     c_c = ((Field5250)fft.elementAt(fo_last_first)).getStartPos();
                  }
                  else
                  {
                     Field5250 f_first = (Field5250)fft.elementAt(0);
                     Field5250 f_last = (Field5250)fft.elementAt(ff_s - 1);

                     // The cursor row lies between the first field's start row and the last
                     // field's end row. Outside that range the last field's end is used.
                     if (( c_r_r >= f_first.getStartPos() / GetSizeCols())&&(c_r_r <= lastEndRow) )
                     {
                        Field5250 f_n = fft.getField(n_nyb);
                        Field5250 f_l = fft.getField(p_nyb);

                        // The cursor row lies strictly between two adjacent fields and the
                        // previous one is not the last. The cursor goes to the first field of the
                        // previous group, at its end if that field is right-to-left.
                        if (((c_r_r < f_n.getStartPos() / GetSizeCols())&&(c_r_r > f_l.getEndPos() / GetSizeCols()) ) &&
                          n_nyb - p_nyb == 1 && ((p_nyb != ff_s - 1)))
                        {

                           int tti = bdFirstField(fo_prev);
                           Field5250 f_tti = fft.getField(tti);

                           if (f_tti.isBidiRightToLeftField())
                           {
                              c_c = f_tti.getEndPos();
                           }
                           else
                           {
                              c_c = f_tti.getStartPos();
                           }
                        }
                     }
                     else
                     {
                        c_c = f_last.getEndPos();
                     }
                  }
                  // Resolve the adjusted position to the target field index.
                  fo_next = bdFindXField(c_c);
               }
            }

            Field5250 f_target = (Field5250)fft.elementAt(fo_next);
            fieldStart = f_target.getStartPos();

            if ((f_target.isNumericOnlyField()) ||(f_target.isDigitsOnlyField())
                 ||(f_target.isSignedNumericField()))
            {
               // On a right-to-left screen, numeric fields take the cursor at their end position.
               if (isRTLScreen())
               {
                  fieldStart = f_target.getEndPos();
               }
            }

            // A negative position leaves the cursor where it is.
            if(fieldStart >= 0)
               cursorSBA = fieldStart;
         }

         else   // horizontal order
         {

            cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
         }

      }


      // Only when this check returns false does an auto-enter field send the AID.
      if (moveCursorWithMandFillCheck(startCursorSBA,cursorSBA,true)== false)
         //mandatory fill at the start pos check
      {

         if (f_temp.isAutoEnterField())
         {
             processAID(10);
         }
      }

      //mark that we have completed processing of FIELD EXIT
      keyProcessed = true;

      // bidi
      bdResetArabic();
      bdSetArabicRL();
   }

    @Override
    public boolean isCHECKRLTB()
    {
	    // Traced only with debugging on and trace level 3.
	    if (DebugFlag.DEBUG && traceLevel==3)
    	    traceExit(className, "isCHECKRLTB", String.valueOf(screenRLTopBottom));
	    return screenRLTopBottom;
    }

   /**
    * deleteCharInContField Deletes characters in a continued field and
    *                       shifts the following characters of the chain
    *                       by shift positions
    *
    * @param field The field in which the delete key was hit
    * @param endPos The position at which the shifting starts
    * @param pos The initial position of the data to be shifted
    * @param shift The number of positions to shift
    * @param fWithCursor Not used
    *
    */
   private void deleteCharInContField(Field5250 field, int endPos, int pos,
                                      int shift, boolean fWithCursor)
   {
      Vector fieldChain = null;
      int fieldIndex = 0;
      int mAdd = 0;
      int mSpare1;
      int posStored;

      boolean reachedEnd = false;

      // The visual direction counts as reversed when exactly one of cursor and screen is
      // right-to-left. The same rule is used for rLeftToRight and in processDupFM.
      boolean moveRight = ((this.isRTLCursor) && (!this.isRTLScreen()))
                                || (!this.isRTLCursor) && this.isRTLScreen();


      fieldChain = this.fft.getContFieldChain(field);
      fieldIndex = fieldChain.indexOf(field);
      int fieldChainSize = fieldChain.size();

      // Skip the positions holding data
      if (moveRight)
      {
         // Advance pos to the first empty host cell at or after it, within endPos. If the range
         // has no empty cell, pos goes back to where it started. Example: pos 10, endPos 15, host
         // cells 10..12 set and 13 empty gives pos 13.
         int posTemp = pos;

         while ((pos <= endPos) && (HostPlane[pos] != 0))
         {
            pos += 1;
         }

         if (pos > endPos)
            pos = posTemp;
      }
      else
      {
         int posTemp = pos;

         while ((pos >= endPos) && (HostPlane[pos] != 0))
         {
            pos -= 1;
         }

         if (pos < endPos)
            pos = posTemp;
      }

      while(!reachedEnd)
      {

         if (moveRight)
         {
            // Right shift: walk down from endPos and copy from i - shift, so sources are read
            // before they are overwritten. Walking up instead would copy the same cell repeatedly.
            for(int i = endPos; i != pos; --i)
            {
                  TextPlane[i] = TextPlane[i - shift];
                  HostPlane[i] = HostPlane[i - shift];
                  this.ColorPlane[i] = this.ColorPlane[i - shift];
                  this.ColorAttributesPlane[i] = this.ColorAttributesPlane[i - shift];

                  UpdatePlane[i] = 0x01;
            }
         }
         else
         {
            // Mirror of the right shift: walk up from endPos and copy from i + shift.
            for(int i = endPos; i != pos; ++i)
            {
                  TextPlane[i] = TextPlane[i + shift];
                  HostPlane[i] = HostPlane[i + shift];
                  this.ColorPlane[i] = this.ColorPlane[i + shift];
                  this.ColorAttributesPlane[i] = this.ColorAttributesPlane[i + shift];

                  UpdatePlane[i] = 0x01;
            }
         }

         // More fields in the chain to shift?
         if (((field.isBidiRightToLeftField()) && (!moveRight))
                  || (!field.isBidiRightToLeftField()) && moveRight)
         {
            // At the end of the chain, or when the gap cell is already empty, blank the shift
            // cells at pos in the text and host planes. The colour planes are not touched here.
            if ((--fieldIndex == -1) || (HostPlane[pos] == 0))
            {
               for(int i = 0; i < shift; ++i)
               {
                     if (field.isBidiRightToLeftField())
                        mSpare1 = pos - i;
                     else
                        mSpare1 = pos + i;

                     TextPlane[mSpare1] = 0;
                     HostPlane[mSpare1] = 0;

                     UpdatePlane[mSpare1] = 0x01;
               }
               reachedEnd = true;
               continue;
            }
         }
         else
            if ((++fieldIndex == fieldChainSize) || (HostPlane[pos] == 0))
            {
               for(int i = 0; i < shift; ++i)
               {
                     if (field.isBidiRightToLeftField())
                        mSpare1 = pos + i;
                     else
                        mSpare1 = pos - i;

                     TextPlane[mSpare1] = 0;
                     HostPlane[mSpare1] = 0;

                     UpdatePlane[mSpare1] = 0x01;
               }
               reachedEnd = true;
               continue;
            }

         // posStored keeps where this field's gap starts, so the next field's edge characters can
         // be carried into it.
         posStored = pos;
         field = (Field5250)fieldChain.elementAt(fieldIndex);

         if (moveRight)
         {
            pos = field.getStartPos();
            endPos = field.getEndPos();
            mAdd = pos;

            while ((pos <= endPos) && (HostPlane[pos] != 0))
            {
               pos += 1;
            }

            if (pos > endPos)
               pos = mAdd;

            // Under an Arabic codepage, and only while lamAlefString still equals 0xF885,
            // protected space cells are stepped over.
            while (this.isProtectedSpace(field,pos) &&
                     (this.lamAlefString == 0xF885)&& this.codepage.IsArabic())
            {
               pos += 1;
            }

            // Carry the last characters of this field into the previous one
            for(int i = 0; i < shift; ++i)
            {
               // The last shift characters of the next field fill the gap in their original order.
               // Example: shift 2, posStored 50, endPos 89 gives 51 from 89 and 50 from 88.
               TextPlane[posStored + (shift - (i + 1))] =
                        TextPlane[endPos - i];
               HostPlane[posStored + (shift - (i + 1))] =
                        HostPlane[endPos - i];
               this.ColorPlane[posStored + (shift - (i + 1))] =
                        this.ColorPlane[endPos - i];
               this.ColorAttributesPlane[posStored + (shift - (i + 1))] =
                        this.ColorAttributesPlane[endPos - i];

               UpdatePlane[posStored + (shift - (i + 1))] = 0x01;
            }
         }
         else
         {
            endPos = field.getStartPos();
            pos = field.getEndPos();
            mAdd = pos;

            while ((pos >= endPos) && (HostPlane[pos] != 0))
            {
               pos -= 1;
            }

            if (pos < endPos)
               pos = mAdd;

            while (this.isProtectedSpace(field,pos) &&
                     (this.lamAlefString == 0xF885)&& this.codepage.IsArabic())
            {
               endPos += 1;
            }

            // Carry the first characters of this field into the previous one
            for(int i = 0; i < shift; ++i)
            {
               TextPlane[posStored - (shift - (i + 1))] =
                        TextPlane[endPos + i];
               HostPlane[posStored - (shift - (i + 1))] =
                        HostPlane[endPos + i];
               this.ColorPlane[posStored - (shift - (i + 1))] =
                        this.ColorPlane[endPos + i];
               this.ColorAttributesPlane[posStored - (shift - (i + 1))] =
                        this.ColorAttributesPlane[endPos + i];

               UpdatePlane[posStored - (shift - (i + 1))] = 0x01;
            }
         }
      }
   }

   /**
    * reverseInsertRoomContField shifts the characters of a continued field
    *                            chain to make room for count positions
    *
    * @param field The field
    * @param count The number of spaces to be reinserted
    * @return false if the chain does not hold enough blank positions
    *
    */
   private boolean reverseInsertRoomContField(Field5250 field, int count)
   {
      int mSpareEnd = 0; //endPos of a field based on rLeftToRight
      int mSpareStart = 0; //startPos of a field based on rLeftToRight
      int mSpareVal1 = 0; //Value used to traverse and check the chain
      int mSpareVal2 = 0; //Value used to traverse and check the chain
      boolean rLeftToRight; //Checks to see which way to traverse the chain

      boolean invalid = true; //Keep scanning the chain for blanks
      int fieldIndex = 0; //The current index of the field
      int cursorMax = 0; //The cursor position
      int partition = count; //The number of spaces
      int locateSpaces = 0; //The actual number of spaces
      boolean cursorInChain = false; //To see if the chain has moved under the cursor
      Field5250 chainField;


      rLeftToRight = ((((this.isRTLCursor) && (!this.isRTLScreen())) || ((!this.isRTLCursor) && this.isRTLScreen())));

      Vector contChain = this.fft.getContFieldChain(field);
      int contChainSize = contChain.size();


      //Set the loop index
      if ((field.isBidiRightToLeftField()) && (!rLeftToRight)
               || (!field.isBidiRightToLeftField()) && rLeftToRight)
      {
         fieldIndex = 0;
      }
      else
      {
         fieldIndex = contChainSize - 1;
      }

      // First pass: walk the chain from the end chosen above and count blank cells (0x00, space
      // 0x20 or ideographic space 0x3000) running in from the field edge. A field ends the scan as
      // soon as a non-blank cell is met inside it. Only a field that is blank all the way lets the
      // count carry into the next field. In the cursor's own field the scan is limited by the
      // cursor position.
      while(invalid)
      {
         chainField = (Field5250)contChain.elementAt(fieldIndex);
         if (rLeftToRight)
         {
            mSpareStart = chainField.getStartPos();
            mSpareEnd = chainField.getEndPos();

            if (chainField == field)
               mSpareEnd = this.cursorSBA;

            mSpareVal2 = mSpareStart;

            while(mSpareVal2 != mSpareEnd + 1)
            {
               if (TextPlane[mSpareVal2] == 0x00 ||
                   TextPlane[mSpareVal2] == 0x20 || TextPlane[mSpareVal2] == 0x3000)
               {
                  locateSpaces++;
                  mSpareVal2++;
               }
               else
               {
                  if (locateSpaces != 0)
                  {
                     if ((TextPlane[mSpareVal2] == 0x00) ||
                         (TextPlane[mSpareVal2] == 0x20) || (TextPlane[mSpareVal2] == 0x3000))
                     {
                        continue;
                     }
                     else
                     {
                        break;
                     }
                  }
                  else
                  {
                     break;
                  }
               }
            }

            if (mSpareVal2 <= chainField.getEndPos())
               invalid = false;
         }
         else
         {
            mSpareEnd = chainField.getEndPos();
            mSpareStart = chainField.getStartPos();

            if (chainField == field)
               mSpareStart = this.cursorSBA;

            mSpareVal1 = mSpareEnd;

            while(mSpareVal1 != mSpareStart-1)
            {

               if ((TextPlane[mSpareVal1] == 0x00 ||
                        TextPlane[mSpareVal1] == 0x20 || TextPlane[mSpareVal1] == 0x3000))
               {


                  locateSpaces++;
                  mSpareVal1--;
               }
               else
               {
                  if (locateSpaces != 0)
                  {
                     if ((TextPlane[mSpareVal1] == 0x00) ||
                              (TextPlane[mSpareVal1] == 0x20)|| (TextPlane[mSpareVal1] == 0x3000))
                     {
                         continue;

                     }
                     else
                     {
                        break;
                     }
                  }
                  else
                  {
                     break;
                  }
              }
           }

           if (mSpareVal1 >= chainField.getStartPos())
           {
              invalid = false;
           }
        }

        //Step to the next field of the chain
        if ((chainField.isBidiRightToLeftField()) && (!rLeftToRight)
                 || (!chainField.isBidiRightToLeftField()) && rLeftToRight)
                  fieldIndex++;
           else
                  fieldIndex--;

           if ((fieldIndex >= contChainSize) || (fieldIndex < 0))
           invalid = false;


     }

     // The chain does not hold enough blanks for count positions, so nothing has been moved yet
     // and the caller gets false.
     if (locateSpaces < partition)
     {
         return false;
     }

     // Shifting inside the field that holds the cursor stops at the cursor, so characters are
     // never moved across it. Once that happens the whole operation ends with true.
     cursorMax = this.cursorSBA;

     if ((field.isBidiRightToLeftField()) && (!rLeftToRight)
                || (!field.isBidiRightToLeftField()) && rLeftToRight)
     {
        for (fieldIndex = 1; fieldIndex != contChainSize; fieldIndex++)
        {
           int curIndex = fieldIndex - 1;
           chainField = (Field5250)contChain.elementAt(curIndex);
           mSpareStart = chainField.getStartPos();
           mSpareEnd = chainField.getEndPos();

           if (rLeftToRight)
           {
              mSpareStart = chainField.getEndPos();
              // Move every cell left by partition positions, from the field start up to its end.
              for (mSpareVal1 = chainField.getStartPos(); mSpareVal1 + partition < mSpareStart + 1; mSpareVal1++)
              {
                 // Make sure we don't shift past the cursor
                 if (((mSpareVal1 + partition) > cursorMax)
                          && (fft.getField(cursorMax) == chainField))
                 { // Locked at cursor
                    cursorInChain = true;
                    break;
                 }

                 TextPlane[mSpareVal1] =
                          TextPlane[mSpareVal1 + partition];
                 HostPlane[mSpareVal1] =
                          HostPlane[mSpareVal1 + partition];
                 this.ColorPlane[mSpareVal1] =
                          this.ColorPlane[mSpareVal1 + partition];
                 this.ColorAttributesPlane[mSpareVal1] =
                          this.ColorAttributesPlane[mSpareVal1 + partition];

                 UpdatePlane[mSpareVal1] = 0x01;
              }
           }
           else
           {
              // Move every cell right by partition positions, walking down from the end so each
              // source is read before it is overwritten.
              for(int i = mSpareEnd; (i-partition) > mSpareStart-1; i--)
              {
                 // Make sure we don't shift past the cursor
                 if (((i - partition) < cursorMax) && (fft.getField(cursorMax) == chainField))
                 { // Locked at cursor
                    cursorInChain = true;
                    break;
                 }
                 TextPlane[i] = TextPlane[i - partition];
                 HostPlane[i] = HostPlane[i - partition];
                 this.ColorPlane[i] = this.ColorPlane[i - partition];
                 this.ColorAttributesPlane[i] =
                    this.ColorAttributesPlane[i - partition];

                 UpdatePlane[i] = 0x01;
              }
           }

           // Getting out 'cause we're locked
           if (cursorInChain)
           {
              return true;
           }

           //Put the characters of the next field of the chain
           //into the room left in this one
           if ((curIndex < contChainSize) && (fft.getField(cursorMax) != chainField))
           {
              Field5250 nextTField = (Field5250)contChain.elementAt(curIndex + 1);
              if (rLeftToRight)
              {
                 mSpareVal1 = nextTField.getStartPos();
                 for(int i = 0; i < count; i++)
                 {
                    TextPlane[mSpareStart - i] =
                        TextPlane[mSpareVal1 + (count - (i + 1))];
                    HostPlane[mSpareStart - i] =
                        HostPlane[mSpareVal1 + (count - (i + 1))];
                    this.ColorPlane[mSpareStart - i] =
                        this.ColorPlane[mSpareVal1 + (count - (i + 1))];
                    this.ColorAttributesPlane[mSpareStart - i] =
                        this.ColorAttributesPlane[mSpareVal1 + (count - (i + 1))];

                    UpdatePlane[mSpareStart - i] = 0x01;
                 }
              }
              else
              {
                 mSpareVal1 = nextTField.getEndPos();
                 for(int i = 0; i < count; i++)
                 {
                    TextPlane[mSpareStart + i] =
                       TextPlane[mSpareVal1 - (count - (i + 1))];
                    HostPlane[mSpareStart + i] =
                       HostPlane[mSpareVal1 - (count - (i + 1))];
                    this.ColorPlane[mSpareStart + i] =
                       this.ColorPlane[mSpareVal1 - (count - (i + 1))];
                    this.ColorAttributesPlane[mSpareStart + i] =
                       this.ColorAttributesPlane[mSpareVal1 - (count - (i + 1))];

                    UpdatePlane[mSpareStart + i] = 0x01;
                 }
              }
           }
        }
        return true;
     }

     // Second pass over the chain from its last element to its first. It mirrors the loop above
     // but breaks out when locked at the cursor, and still returns true.
     for (fieldIndex = contChainSize; fieldIndex != 0; fieldIndex--)
     {
        int curIndex = fieldIndex - 1;
        chainField = (Field5250)contChain.elementAt(curIndex);
        mSpareStart = chainField.getStartPos();
        mSpareEnd = chainField.getEndPos();

        if (rLeftToRight)
        {
           mSpareStart = chainField.getEndPos();
           for (mSpareVal1 = chainField.getStartPos(); mSpareVal1 + partition < mSpareStart + 1; mSpareVal1++)
           {
              // Make sure we don't shift past the cursor
              if (((mSpareVal1 + partition) > cursorMax)
                       && (fft.getField(cursorMax) == chainField))
              { // Locked at cursor
                 cursorInChain = true;
                 break;
              }

              TextPlane[mSpareVal1] =
                       TextPlane[mSpareVal1 + partition];
              HostPlane[mSpareVal1] =
                       HostPlane[mSpareVal1 + partition];
              this.ColorPlane[mSpareVal1] =
                       this.ColorPlane[mSpareVal1 + partition];
              this.ColorAttributesPlane[mSpareVal1] =
                       this.ColorAttributesPlane[mSpareVal1 + partition];

              UpdatePlane[mSpareVal1] = 0x01;
           }
        }
        else
        {
           for(int i = mSpareEnd; (i-partition) > mSpareStart-1; i--)
           {
              // Make sure we don't shift past the cursor
              if ((i - partition) < cursorMax)
              { // Locked at cursor
                 cursorInChain = true;
                 break;
              }
              TextPlane[i] = TextPlane[i - partition];
              HostPlane[i] = HostPlane[i - partition];
              this.ColorPlane[i] = this.ColorPlane[i - partition];
              this.ColorAttributesPlane[i] =
                 this.ColorAttributesPlane[i - partition];

              UpdatePlane[i] = 0x01;
           }
        }

        // Getting out 'cause we're locked
        if (cursorInChain)
        {
           break;
        }

        //Put the characters of the next field of the chain
        //into the room left in this one
        if ((curIndex > 0) && (fft.getField(cursorMax) != chainField))
        {
           Field5250 nextTField = (Field5250)contChain.elementAt(curIndex - 1);
           if (rLeftToRight)
           {
              mSpareVal1 = nextTField.getStartPos();
              for(int i = 0; i < count; i++)
              {
                 TextPlane[mSpareStart - i] =
                     TextPlane[mSpareVal1 + (count - (i + 1))];
                 HostPlane[mSpareStart - i] =
                     HostPlane[mSpareVal1 + (count - (i + 1))];
                 this.ColorPlane[mSpareStart - i] =
                     this.ColorPlane[mSpareVal1 + (count - (i + 1))];
                 this.ColorAttributesPlane[mSpareStart - i] =
                     this.ColorAttributesPlane[mSpareVal1 + (count - (i + 1))];

                 UpdatePlane[mSpareStart - i] = 0x01;
              }
           }
           else
           {
              mSpareVal1 = nextTField.getEndPos();
              for(int i = 0; i < count; i++)
              {
                 TextPlane[mSpareStart + i] =
                    TextPlane[mSpareVal1 - (count - (i + 1))];
                 HostPlane[mSpareStart + i] =
                    HostPlane[mSpareVal1 - (count - (i + 1))];
                 this.ColorPlane[mSpareStart + i] =
                    this.ColorPlane[mSpareVal1 - (count - (i + 1))];
                 this.ColorAttributesPlane[mSpareStart + i] =
                    this.ColorAttributesPlane[mSpareVal1 - (count - (i + 1))];

                 UpdatePlane[mSpareStart + i] = 0x01;
              }
           }
        }
     }

     return true;
   }
}
