package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 *  This class interfaces all operations in the pseudo screen
 *  with the underlying field format table.
 *
 **/

public class PS5250 extends ECLPS
{
   protected FFT5250  fft;

   protected boolean DBCSsession = false; // true for a DBCS session

   private boolean bENPTUI = false; // true while a 5250 extension is set

   private Extension5250Interface ex5250 = null; // allow extensions to change some default tn5250 actions

   protected boolean IsAlphanumericField(int pos)
   {
       return (((getFA(pos) & 0x000E) == 0x0000) ? true : false);
   }

   protected void processHostPrintKeys(int nKey) {};


   // In a DBCS field, substitute the SBCS space by the ideographic space x'3000'
   private int convertSBCSCharToDBCS(Field5250 f, int pos, int ch)
   {
      int substTable = 0;

      if (f.isDBCSOnlyField() || f.isEitherFieldDBCSOn() || f.isDBCSPureField())
      {
         if ( ch == 0x0020 ) // space
            ch = 0x3000;
      }
      return ch;
   }

   void set5250Extension(Extension5250Interface e5250) {
      ex5250 = e5250;
      fft.set5250Extension(ex5250);
      bENPTUI = true;
   }

   void restore5250Extension(Extension5250Interface e5250) {
      ex5250 = e5250;
      bENPTUI = true;
      fft.restore5250Extension(ex5250);
      ex5250.restorePS( this );
      ex5250.clearProgrammableMouseButton();
   }

   void clear5250Extension() {
      ex5250 = null;
      fft.clear5250Extension();
      bENPTUI = false;
   }

   /**
     * reserveRoomForInsert 'inserts' room at the given buffer position 'from' by
     * taking all the characters beyond length - 1 and relocating them
     * by length characters.  This operation is done in a window [from, to]
     * i.e. as an insert not as a global buffer shift.
     *
     * @param f the field to insert into
     * @param from position in the buffer where insert starts
     * @param length amount of characters to insert
     * @param to the last position in the buffer that would need to be moved.
     *
     * @return true if reserveRoomForInsert has operated successfully, false otherwise.
     * */
    private boolean reserveRoomForInsert(Field5250 f, int from, int length, int to)
    {
       /****************************************************************************/
       /* Ensure room for the string of length characters starting at position     */
       /* 'from'.                                                                  */
       /* How do we do that?                                                       */
       /* 1. Find if we have room in the field - if not, give up - insert fails    */
       /* 2. Ensure room for 'length' chars - i.e. i == to...                      */
       /* 3. Do the shift...                                                       */
       /****************************************************************************/

       if (f.isContField())
          return reserveRoomForContField(f, from, length, to);

       int available = 0; // says how much room is available

       // The insert fails outright when the last position to move is already the field's last
       // position, before any scan.
       if (to == f.getEndPos())
         return false;

       // The scan walks backwards from 'from' down to 'to', counting consecutive free cells; a
       // cell is free when its text is null, a space or the ideographic space and, in a DBCS
       // session, its DBCS plane is not 0x20 or 0x10.
       for (int i = from; i != (to - 1); available++, i--)
         if ((TextPlane[i] == 0x00 || TextPlane[i] == 0x20 || TextPlane[i] == 0x3000) &&
             (!(DBCSsession == true) || (DBCSPlane[i] != 0x20 && DBCSPlane[i] != 0x10)))
               continue; // found free room
         else // position i is not free
           break;

      // In a Unicode field with enforced length, one free cell for a two-cell insert is treated as
      // enough and 'from' moves one right, so the shift below starts one cell further along.
      boolean unicodeFieldReversed = f.isUnicodeField() && isUnicodeFieldLengthEnforced();
       if (unicodeFieldReversed && length == 2 && available == 1) {
         available = 2;
         from += 1;
       }

       // The copy runs from high to low index so each source cell is read before it is
       // overwritten; with length 2, cell 'from' takes 'from - 2', and so on down to 'to + length
       // - 1'.
       if (available >= length) // room is enough, RELOCATE BUFFER
       {
         for (int i = from; (i - length) > (to - 1); i--)
         {
           TextPlane[i] = TextPlane[i - length];
           HostPlane[i] = HostPlane[i - length];
           ColorPlane[i] = ColorPlane[i - length];
           ColorAttributesPlane[i] = ColorAttributesPlane[i - length];
           UpdatePlane[i] = 1; // some char has changed
           // The DBCS plane is copied only for DBCS sessions or the reversed Unicode case;
           // otherwise it stays as it was.
           if (DBCSsession || unicodeFieldReversed)
           {
             DBCSPlane[i] = DBCSPlane[i - length];
           }
         }
         return true; // room was found
       }
       else
         return false; // not enough room
    }

    /**
     *
     * @see reserveRoomForInsert(Field5250, int, int, int);
     */
    private boolean reserveRoomForContField(Field5250 f, int from, int length, int to)
    {
       Vector f_v = null; // cont field vector
       int available = 0; // says how much room is available

       f_v = fft.getContFieldChain(f);

       // The insert fails when 'to' is the last position of the last segment in the chain, since
       // nothing beyond it can absorb the shift.
       if (to == ((Field5250)f_v.lastElement()).getEndPos())
         return false;

       // Free room is counted from the end of the last segment backwards, segment by segment, and
       // stops at the first non-blank cell or on reaching 'to'.
       for (int i = f_v.size(); i != 0; i--)
       { // go through fields in descending order
         Field5250 f_b = (Field5250)f_v.elementAt(i-1);
         int start = f_b.getStartPos(), end = f_b.getEndPos();
         boolean empty_flag = false; // reached 'to' on free room only
         boolean break_flag = false; // no free space

         // In a DBCS session, DBCS segments lose their first and last cell from the scan because
         // those hold the SO and SI.
         if (DBCSsession)
            if ((f_b.isDBCSEitherField() && f_b.isEitherFieldDBCSOn()) || f_b.isDBCSOnlyField())
            {
               start++;
               end--;
            }

         for (int j = end; j != (start - 1); j--)
         {
            if (TextPlane[j] != 0x00 && TextPlane[j] != 0x20 && TextPlane[j] != 0x3000)
            { // there is a char that is not space
              break_flag = true;
              break;
            }
            available++; // found free room
            if (j == to)
            {
              empty_flag = true;
              break;
            }
         }

         if (empty_flag == true || break_flag == true)
           break;
       }

       if (available < length) // not enough room
         return false;
       else
       {
         boolean back = false;

         for (int i = f_v.size(); i != 0; i--)
         { // go through fields in descending order
           int idx = i - 1;
           Field5250 f_b = (Field5250)f_v.elementAt(idx);
           int start = f_b.getStartPos(), end = f_b.getEndPos();
           int newFrom = -1;

           if (DBCSsession)
           {
              if ((f_b.isDBCSEitherField() && f_b.isEitherFieldDBCSOn()) || f_b.isDBCSOnlyField())
              {
                 start++;
                 end--;
              }
           }

           // Each segment is shifted right by 'length' within its own bounds; the move stops once
           // the source index would fall before 'to', and that ends the whole insert.
           for (int j = end; (j - length) > (start - 1); j--)
           {
             if ((j - length) < to) // do not copy anything behind 'to' index
             {
               back = true;
               break;
             }
             TextPlane[j] = TextPlane[j - length];
             HostPlane[j] = HostPlane[j - length];
             ColorPlane[j] = ColorPlane[j - length];
             ColorAttributesPlane[j] = ColorAttributesPlane[j - length];
             UpdatePlane[j] = 1; // some char has changed
             if (DBCSsession)
               DBCSPlane[j] = DBCSPlane[j - length];
           }

           if (back == true)
             return true;

           // When 'to' lies in an earlier segment, the last 'length' cells of the previous segment
           // are carried into the start of this one, so text flows across the segment boundary.
           if (idx > 0 && fft.getField(to) != (Field5250)f_v.elementAt(idx))
           {
             Field5250 f_b_prev = (Field5250)f_v.elementAt(idx-1);
             int end_prev = f_b_prev.getEndPos();

             // The SI check uses the current segment's DBCS flags, not those of the previous
             // segment, to decide whether end_prev skips the SI cell.
             if (DBCSsession)
               if ((f_b.isDBCSEitherField() && f_b.isEitherFieldDBCSOn()) || f_b.isDBCSOnlyField())
                 end_prev--;

           /*** copy end chars of previous field into current field ***/
             for(int i1 = 0; i1 < length; i1++)
             {
	       TextPlane[start + i1 ] = TextPlane[end_prev - (length - (i1 + 1))];
	       HostPlane[start + i1 ] = HostPlane[end_prev - (length - (i1 + 1))];
	       ColorPlane[start + i1 ] = ColorPlane[end_prev - (length - (i1 + 1))];
	       ColorAttributesPlane[start + i1 ] = ColorAttributesPlane[end_prev - (length - (i1 + 1))];
	       UpdatePlane[start + i1] = 1; // some char has changed
	       if (DBCSsession)
	       {
		  DBCSPlane[start + i1] = DBCSPlane[end_prev - (length - (i1 + 1))];
	       }
             }
           }
         }
         return true;
       }
    }

    /*
     * This method works for DBCS too, as we move only DBCS characters within the field,
     * shift-out and shift-in characters remain where they are.
     * Ergo, the only thing that should be passed as 'start' is the position of
     * the appropriate SO, it is NOT a problem if fld is not DBCS, pt(), delete()
     * follow only plane and position.
     *
     * The absolute assumption here is that DBCS fields are preceded by a SO character
     * and are followed by a following SI character, until the end of the field or an inserted
     * SI that is met - that does stop the DBCS field.
     *
     * @param f the field to delete characters from
     * @param pos initial position from which to delete
     * @param end final position to which the deletion could be performed
     * @param count amount of characters to delete
     * @return void
     */
    private void deleteCharInContField(Field5250 f, int pos, int end, int count, boolean dbcs)
    {
      // The chain is walked forward from f; each pass shifts one segment left by 'count' and then
      // pulls the first 'count' cells of the next segment into its tail.
      Vector f_v = fft.getContFieldChain(f);
      int current = f_v.indexOf(f), max = f_v.size(), from;

      while (true) {
         // first shift chars to 'count' positons backwards
         if (DBCSsession)
            if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
               end--; // do not delete f_b.getEndPos() if field is DBCS, it is occupied by an SI


         // Cells from pos up to end - 1 are overwritten from pos + count, so the read index runs
         // ahead of the write index and the data moves left without loss.
         for (int idx = pos; idx != end; idx++) {
            TextPlane[idx] = TextPlane[idx + count];
            HostPlane[idx] = HostPlane[idx + count];
            ColorPlane[idx] = ColorPlane[idx + count];
            ColorAttributesPlane[idx] = ColorAttributesPlane[idx + count];
            UpdatePlane[idx] = 1; // some char has changed.
            if (dbcs)
               DBCSPlane[idx] = DBCSPlane[idx + count];
         }

         // At the last segment the trailing 'count' cells, ending at 'end', are nulled and marked
         // updated; colour planes are left as they are.
         if (++current == max) {
           for (int i1 = 0; i1 < count; i1++) {
             TextPlane[end - i1] = 0x00;
             HostPlane[end - i1] = 0x00;
             UpdatePlane[end - i1] = 0x01;
             if (dbcs)
               DBCSPlane[end - i1] = 0x00;
           }
           return;
         }

         // 'from' holds the previous segment's end, possibly already lowered by one for an SI, so
         // the pulled cells fill its tail just before that point.
         from = end;
         f = (Field5250)f_v.elementAt(current);
         pos = f.getStartPos();
         end = f.getEndPos();
         if (DBCSsession)
           if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
           { // do not touch f_b.getStartPos() if field is DBCS, it is occupied by an SO.
             pos = pos + 1;
           }

         for (int idx = 0; idx < count; idx++) // take first 'count' chars from f_b1 and copy them into end of f_b
         {
           TextPlane[from - (count - (idx + 1))] = TextPlane[pos + idx];
           HostPlane[from - (count - (idx + 1))] = HostPlane[pos + idx];
           ColorPlane[from - (count - (idx + 1))] = ColorPlane[pos + idx];
           ColorAttributesPlane[from - (count - (idx + 1))] = ColorAttributesPlane[pos + idx];
           UpdatePlane[from - (count - (idx + 1))] = 1; // some char has changed.
           if (DBCSsession)
             DBCSPlane[from - (count - (idx + 1))] = DBCSPlane[pos + idx];
         }
      }
    }


    /*
     * This method is specifically to perform delete_word operation on cont field
     *
     * @param f the field to delete characters from
     * @param pos initial position from which to delete
     * @param end final position to which the deletion could be performed
     * @param count amount of characters to delete
     * @return void
     */
    private void deleteWordInContField(Field5250 f, int pos, int end, int count, boolean dbcs)
    {
      Vector f_v = fft.getContFieldChain(f);
      int current = f_v.indexOf(f), max = f_v.size();

      while (true) {
         if (DBCSsession)
            if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
               end--; // do not delete f_b.getEndPos() if field is DBCS, it is occupied by an SI


         for (int idx = pos; idx <= end; idx++) {
            // Each cell takes the value 'count' steps later along the continued field; when none
            // exists (-1) the cell is nulled, so the last segment is padded without a separate
            // step.
            int offset = getNextStepsPositionInContinuedField(idx, count);
            if(offset != -1) {
               TextPlane[idx] = TextPlane[offset];
               HostPlane[idx] = HostPlane[offset];
               ColorPlane[idx] = ColorPlane[offset];
               ColorAttributesPlane[idx] = ColorAttributesPlane[offset];
               UpdatePlane[idx] = 1; // some char has changed.
               if (dbcs)
                  DBCSPlane[idx] = DBCSPlane[offset];
            } else {
               TextPlane[idx] = 0x00;
               HostPlane[idx] = 0x00;
               UpdatePlane[idx] = 0x01;
               if (dbcs)
                 DBCSPlane[idx] = 0x00;
            }
         }

         // Unlike the character delete, nothing is copied between segments here; the lookup
         // crosses segment boundaries by itself.
         if (++current == max) {
           return;
         }

         f = (Field5250)f_v.elementAt(current);
         pos = f.getStartPos();
         end = f.getEndPos();
         if (DBCSsession)
           if ((f.isDBCSEitherField() && f.isEitherFieldDBCSOn()) || f.isDBCSOnlyField())
           { // do not touch f_b.getStartPos() if field is DBCS, it is occupied by an SO.
             pos = pos + 1;
           }
      }
    }

  //
  // Definition: returns true if current position is a space or null
  //
  private boolean isSpaceOrNull(short character){
     // 0x0040 is the EBCDIC space as held in the host plane; the wrap code reads HostPlane, not
     // TextPlane.
     return character == 0x0040 || character == 0x0000;
  }


  /**
   * Word Wrap operation.  This method assumes cursorSBA is after the new input.
   * If dbcs, just don't do it - can't handle it yet.
   *
   * @param currentField the field being wrapped
   * @param fPos buffer position used to locate the cursor in the field contents
   */
  public void processWordWrap(Field5250 currentField, int fPos){

     // don't handle dbcs yet
     if (DBCSsession && (currentField.isDBCSEitherField() || currentField.isDBCSOnlyField() || currentField.isDBCSPureField()))
        return;

     Vector contFFTFields = null;
     int cursorBufPos = 0;

     boolean isContField = currentField.isContField();

     // copy conent into temp array and find position of cursor in it
     ArrayList copy = new ArrayList();
     if (isContField) {
          contFFTFields = fft.getContFieldChain(currentField);
          // For a continued field the cursor offset counts the chain cells before fPos across all
          // segments, not only within the current one.
          cursorBufPos = getFieldContents(copy, contFFTFields, fPos);
     } else
          cursorBufPos = getFieldContents(copy, currentField, fPos);

     // now perf word wrap on temp arrray
     int startInsWrap = 0;
     startInsWrap = determineWrapStart(copy, cursorBufPos);

     ArrayList clean = cleanCopyOfNulls(copy, startInsWrap);

     int cursorChange = 0;
     if (isContField)
          cursorChange = performWrapOnCopy(clean, startInsWrap, contFFTFields);
     else
          cursorChange = performWrapOnCopy(clean, startInsWrap, currentField);

     // now ensure room was added.  If it was copy it.
     if (doesWrapFit(clean, currentField))
     {
          // we may have to clear some room for change in length to fit
          int realStartPos = getStartPos(currentField);
          // Erasing with or without MDT follows the field's current MDT state, so the erase itself
          // does not set a modified flag that was not already set.
          if (currentField.isMDTField())
             eraseToEOF(realStartPos);
         else
            eraseToEOFNoMdt(realStartPos);

         if (isContField) {
             int cloneStart = 0;
             for (Iterator iter=contFFTFields.iterator(); iter.hasNext(); ){
                // Segments are filled in chain order with at most their own length each; once the
                // wrapped text runs out, the remaining segments stay erased.
                if (cloneStart >= clean.size())
                   break;
                Field5250 currField = (Field5250) iter.next();
                short[] ia_shortInput = convert(clean, cloneStart, currField.getLength());
                addChar(currField.getStartPos(), ia_shortInput, ia_shortInput.length);
                cloneStart += ia_shortInput.length;
             }
         }else {
            // insert clean changes into buff
            addChar(realStartPos, convert(clean), clean.size());
         }

         if (isContField) {
            Field5250 realField = getContFieldSegmentFromSBA(contFFTFields, cursorSBA);
            // if cursorSBA is one passed end of field it isn't intersected by getContFieldSegentFromSBA
            while (realField == null) {
               realField = getContFieldSegmentFromSBA(contFFTFields, --cursorSBA);
               cursorChange++;
            }
            for (; cursorChange > 0; cursorChange --) {
               // At a segment's end the cursor jumps to the next segment's start, so a move of N
               // cells in the buffer may cross a screen gap between segments.
               if (realField.getEndPos() == cursorSBA) {
                  Field5250 nextField = fft.getNextContFieldSegment(realField);
                  if (nextField != null) {
                     cursorSBA += nextField.getStartPos() - realField.getEndPos();
                     realField = nextField;
                  }
               } else
                  cursorSBA += 1;
            }
         } else
            cursorSBA += cursorChange;
     }
  }


  // this just goes through a cont field and picks the one intersected
   private Field5250 getContFieldSegmentFromSBA(Vector contFFTFields, int cursorPos){
     for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
        Field5250 field = (Field5250) iter.next();
        if (field.getStartPos() <= cursorPos && field.getEndPos() >= cursorPos){
           return field;
        }
     }
     return null;
   }

   private int getFieldContents(ArrayList<Short> copy, Field5250 currentField, int cursorPos){
      for (int i = currentField.getStartPos(); i <= currentField.getEndPos(); i++)
         copy.add(new Short((short) HostPlane[i]));
      // cursor position in current field
      return cursorPos - currentField.getStartPos();
   }


   // this one add up length and sees if cursorPos is in it
   private int getFieldContents(ArrayList<Short> copy, Vector contFFTFields, int cursorPos){
      int length = 0;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         for (int i = currentField.getStartPos(); i <= currentField.getEndPos(); i++){
            copy.add(new Short((short) HostPlane[i] ));
            if (i < cursorPos)
               length ++;
         }
      }
      return length;
   }

   // convert from arraylist of shorts to simple array of primitve shorts
  private static short[] convert(ArrayList<Short> shorts){
   short[] shortArray = new short[shorts.size()];
   for( int i = 0; i < shortArray.length; i++ )
       shortArray[i] = ((Short) shorts.get( i )).shortValue();
   return shortArray;
  }


  // convert from arraylist of shorts to simple array of primitve shorts
  private static short[] convert(ArrayList<Short> shorts, int offset, int maxLength){
   // Copies at most maxLength elements from offset; an offset at or past the end gives an empty
   // array.
   int length = shorts.size() - offset;
   if (length > maxLength)
      length = maxLength;
   short[] shortArray = new short[length];
   for (int i = 0; i < shortArray.length; i++)
       shortArray[i] = ((Short) shorts.get(offset + i)).shortValue();
   return shortArray;
  }


  // startpos is sometimes end of string so decrement by one
   private int determineWrapStart(ArrayList<Short> al, int fPos){
      int startPos = fPos;
      for (; startPos > 0; startPos--) {
         if (isSpaceOrNull(((Short)al.get(startPos-1)).shortValue()))
            break;
      }
      // When the cursor index equals the content size, it is pulled back one so later get calls
      // stay in range.
      if (startPos == al.size())
        startPos--;
      return startPos;
   }


  private ArrayList<Short> cleanCopyOfNulls(ArrayList<Short> copy, int startInsWrap){
     ArrayList<Short> clean = new ArrayList<Short>(copy);
     // Only the part from startInsWrap onward is cleaned; earlier text keeps its nulls.
     int startPos = copy.size() - 1;
     boolean inDBCSLoop = false;
     boolean hitText = false;
     boolean hitSpace = false;

     // remove any trailing nulls
     while ( startPos >= startInsWrap &&
             ((Short) clean.get(startPos)).shortValue() == 0x0000
           )
         clean.remove(startPos--);

       // remove the other nulls; a run of nulls between two non-space chars is kept as a single null
       while ( startPos >= startInsWrap) {
          Short aChar = (Short)clean.get(startPos);
          if (!inDBCSLoop) {             // we keep SO..char..SI strings together and leave them be
             // The scan runs backwards: a null removed after text and before any space sets
             // hitText, and the next text char adds one null back after itself, so a run of nulls
             // between words becomes one null.
             if ( aChar.shortValue() == 0x0040 ) {// space
                hitSpace = true;
                hitText = false;
             } else if (aChar.shortValue() == 0x0000 ){
                // null, remove from array
                clean.remove(startPos);
                if (!hitSpace)
                   hitText = true;
             } else {
                if (hitText) {
                   clean.add(startPos + 1, new Short((short) 0x0000));
                }
                hitText = false;
                hitSpace = false;
                // Going backwards an SI (0x0F) opens an SO..SI string and an SO (0x0E) closes it;
                // nulls inside it are left alone.
                if (DBCSsession)
                  if (aChar.shortValue() == 0x000F)
                     inDBCSLoop = true;
             }
          } else { // inDBCSLoop
             if ( aChar.shortValue() == 0x000E )
                inDBCSLoop = false;
          }
          startPos --;
      }
      return clean;
   }


   // returns true if the line end lies inside an SO..SI string or on an SO/SI char
   private boolean isLineBreakInDBCS(ArrayList<Short> clean, int lineEnd){
      if (!DBCSsession)
         return false;

      // An SO or SI at the line end counts as inside DBCS; otherwise the nearest earlier SO means
      // inside and an SI means outside.
      short currentPos = ((Short)clean.get(lineEnd--)).shortValue();
      if (currentPos == 0x000E || currentPos == 0x000F)
           return true;
      while (lineEnd >= 0) {
         currentPos = ((Short)clean.get(lineEnd--)).shortValue();
         if (currentPos == 0x000F) {
           return false;
         } else if (currentPos == 0x000E) {
           return true;
         }
      }
      return false;
   }


    /**
    * When a non-contfield is changed
    *
    * addChar() method will work fine, it is important just to change the cursor position.
    * However cursor positon for cursor touched during add chars will be inserted before
    * the char that the cursor is touching. Thus cursorSBA() has to be incremented.
    */
   private int performWrapOnCopy(ArrayList<Short> copy, int startInsWrap, Field5250 currentField){
      int spaceShift = 0;

      // set char coordinates
      int cursorBufPos = cursorSBA - currentField.getStartPos();
      int sbaOffset = currentField.getStartPos();
      short fieldLength = currentField.getLength();

      idxCopy: for (int idxCopy = startInsWrap; idxCopy < fieldLength; idxCopy++){
         // Each pass handles one screen line: the line end is the end of the screen row, capped by
         // the field end; a line ending on the field's last cell is not wrapped.
         int lineEndSBA = getLineEnd(currentField, idxCopy + sbaOffset);
         // make position simple index in buffer
         int lineEnd = lineEndSBA - sbaOffset;
         // if buffer not long enough for this, escape at end
         if (lineEnd > (copy.size() - 1) || lineEnd == (fieldLength - 1)){
            break idxCopy;
         }
         // get start of line and normalize for index in buffer
         int lineStart = lineEnd - Columns + 1;
         if (lineStart < 0)
            lineStart = 0;

         // The loop increment then moves idxCopy to the first cell of the next line.
         idxCopy = lineEnd;
         // we might be splitting DBCS split line percent
         if (isLineBreakInDBCS(copy, lineEnd))
            continue;

         // idxCopy backtracks to the space or null before the last word of the line
         for (; !isSpaceOrNull(((Short) copy.get(idxCopy)).shortValue()); idxCopy --)
            if (idxCopy == lineStart || idxCopy == 0) {
               idxCopy = lineEnd; // the word fills the whole line, no wrap
               break;
            }

         // pad with nulls so the last word starts on the next line
         while (idxCopy < lineEnd){
            idxCopy = idxCopy + 1;
            copy.add(idxCopy, new Short((short) 0x0000));
            // Each null added before the cursor counts as one cursor move to the right; the return
            // value is that count.
            if (idxCopy < cursorBufPos + spaceShift)
               spaceShift ++;
         }
      }
      return spaceShift;
   }



    /**
    * When a cont field is changed
    *
    * 1. Change will affect several fields so addChar() method will not work,
    * you have to change the association between array and chars 'manually.'
    *
    * Assumption: DBCS is not handled yet.
    */
   private int performWrapOnCopy(ArrayList<Short> copy, int startInsWrap, Vector contFFTFields){
      int spaceShift = 0;

      // set char coordinates
      int fieldLength = getContFieldChainLength(contFFTFields);
      // Positions here are indexes in the joined contents of the chain; each segment acts as one
      // line.
      int cursorBufPos = getPosInBuf(contFFTFields, cursorSBA);

      idxCopy: for (int idxCopy = startInsWrap; idxCopy < fieldLength; idxCopy++){
         // this is the end of line we are interested in - in by buffer indexes  -- get next contField
         Field5250 currentField = getContFieldSegmentFromBufPos(contFFTFields, idxCopy);
         int lineEndSBA = getPosInBuf(contFFTFields, currentField.getEndPos());
         // if FFP is not long enough for this, escape at end
         if (lineEndSBA > (copy.size() - 1) || lineEndSBA == (fieldLength - 1)){
            break idxCopy;
         }

         // get start of line and normalize for index in buffer
         int lineStart = getPosInBuf(contFFTFields, currentField.getStartPos());

         idxCopy = lineEndSBA;
         // we might be splitting DBCS split line percent
         if (isLineBreakInDBCS(copy, lineEndSBA))
            continue;

         // idxCopy backtracks to the space or null before the last word of the line
         for (; !isSpaceOrNull(((Short) copy.get(idxCopy)).shortValue()); idxCopy --)
            if (idxCopy == lineStart || idxCopy == 0) {
               idxCopy = lineEndSBA; // the word fills the whole line, no wrap
               break;
            }

         // pad with nulls so the last word starts on the next line
         while (idxCopy < lineEndSBA){
            int copySBA = getBufSBA(contFFTFields, idxCopy);
            int cursorAdj = 0;

            idxCopy = idxCopy + 1;
            copy.add(idxCopy, new Short((short) 0x0000));
            // Cursor moves are measured in screen positions, so a null crossing into the next
            // segment adds the gap between the two segments' addresses.
            if (idxCopy < cursorBufPos + spaceShift){
               cursorAdj = getBufSBA(contFFTFields, idxCopy) - copySBA;
               spaceShift = spaceShift + cursorAdj;
            }
         }

      }
      return spaceShift;
   }


   private int getContFieldChainLength(Vector contFFTFields){
      int length = 0;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         length += ((Field5250) iter.next()).getLength();
      }
      return length;
   }


   private int getPosInBuf(Vector contFFTFields, int sba){
      // Starts at -1 so the result is a zero-based index; e.g. segments of length 5 and 5 with sba
      // at the second segment's start gives 5.
      int count = -1;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         if (currentField.isInField(sba)) {
            count += sba - currentField.getStartPos() + 1;
            break;
         }
         // Segments before the one holding sba add their full length; if no segment holds sba the
         // result is total length - 1.
         count += currentField.getLength();
      }
      return count;
   }


   private Field5250 getContFieldSegmentFromBufPos(Vector contFFTFields, int pos){
      int count = 0;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         count += currentField.getLength();
         // Returns the segment holding joined index pos, or null when pos is at or past the
         // chain's total length.
         if (count > pos){
            return currentField;
         }
      }
      return null;
   }


   /**
    * Inverse of getPosInBuf: maps a joined index back to a screen address, or -1 past the end.
    */
   private int getBufSBA(Vector contFFTFields, int i_bufPosition){
      int count = i_bufPosition;
      for (Iterator iter=contFFTFields.iterator(); iter.hasNext();){
         Field5250 currentField = (Field5250) iter.next();
         int length = currentField.getLength();
         if (count >= length) {
            count = count - length;
         } else {
            return currentField.getStartPos() + count;

         }
      }
      return -1;
   }


   private int getStartPos(Field5250 currentField){
      if (currentField.isContField()){
         // Continued fields are erased and rewritten from the first segment of the chain.
         return currentField.get1stContField().getStartPos();
      } else {
         return currentField.getStartPos();
      }
   }


   private boolean doesWrapFit(ArrayList<Short> clean, Field5250 currentField){
      int availableSpace = 0;
      if (currentField.isContField()){
         availableSpace = getContFieldChainLength(fft.getContFieldChain(currentField));
      } else {
         availableSpace = currentField.getLength();
      }
      if (clean.size() <= availableSpace)
         return true;
      return false;
   }

   /**
    * If f is a contfield the end position of f,
    * o/w the end of the screen line holding pos, limited by the end of f.
    */
   private int getLineEnd(Field5250 f, int pos){
      int lineEnd = f.getEndPos();
      if (!f.isContField()){
         // Gives the last column of the row holding pos; e.g. with 80 columns, pos 85 gives 159,
         // then capped at the field end.
         int nextLineStart = ((pos / Columns) + 1) * Columns;
         int nextLineEnd = nextLineStart - 1;
         if (nextLineEnd < lineEnd)
            lineEnd = nextLineEnd;
      }
     return lineEnd;
   }

}
