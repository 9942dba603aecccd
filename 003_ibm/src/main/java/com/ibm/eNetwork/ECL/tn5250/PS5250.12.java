package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PS5250 extends ECLPS
{
  // surrogate pair state used when validating characters
  private boolean isSurrogateChar = false;
  private char highSurrogateChar;

  protected FFT5250       fft;


  // set while the HPS is awaiting a field exit required key
  protected boolean fieldExited = false;

  // true for a DBCS session
  protected boolean DBCSsession = false;

  protected boolean keyProcessed = false;

  private Extension5250Interface ex5250 = null;

  // cache for isUnicodeField(int)
   private Field5250 lastField5250Used = null;

   private boolean isUnicodeFieldResult = false;

  // temporary store for HTML DDS data
  private Hashtable htmlDDSTemp = null;

  // pending propagate attribute setting
  private boolean propagateAttributePending;


   public void clearPlane(int startInd, int length)
   {

      // Clear our NLS planes.
      if (length == 0)
         return;

      int bound = startInd+length;
      for (int i = startInd; i < bound; i++)
      {
         NLSPlane[i] = 0;
         DBCSPlane[i] = 0;
      }
   }

   public void adjustSOSI(int start, int length)
   {
      // catch lengths of 0; shouldn't get this.
      if (length == 0)
         return;

      // the end is at start + length
      adjustSO(start + length - 1);
      adjustSI(start);
   }

   private void adjustSO(int position)
   {
      int CharPos = position;
      boolean DBCSAttributesFound = false;

      if (DBCSPlane[position] == 0 || DBCSPlane[position] == 0x10)
         return;

      // check for dbcs session on 250/5250 and dbcs charset
      // are we within a DBCS field

      if (DBCSsession)
      // are we within a DBCS field?
         while (position >= 0 && DBCSPlane[position] != ' ')
         {
            if (NLSPlane[position] == '\u0081')
            {
               DBCSAttributesFound = true;
               break;
            }

            position--;
         }

      if (DBCSAttributesFound)
         // handle case of having a CJK blank on the left boundary
         if (DBCSPlane[CharPos] == 0xC0)
         {
            if (NLSPlane[CharPos+2] != '\u0080')
               NLSPlane[CharPos+2] = '\u0081';
            else
               NLSPlane[CharPos+2] = 0;

            // replace last half of CJK blank with a SBCS space
            putSBChar(CharPos+1,' ');
         }
         else
         {
            // update our NLS planes
            if (NLSPlane[CharPos+1] != '\u0080')
               NLSPlane[CharPos+1] = '\u0081';
            else // create a blank
               NLSPlane[CharPos+1] = 0;

            NLSPlane[CharPos] = 0;
         }

      else

         if (DBCSPlane[CharPos+1] == 0x10)
         {
            // overwrite with a SBCS space
            putSBChar(CharPos+1,' ');
         }
         else if (DBCSPlane[CharPos+1] == 0xC0)
         {
            // overwrite with a SBCS space
            putSBChar(CharPos+1,' ');

            // add SO after SBCS blank(s)
            putSO(CharPos+2);
         }
         else
         {
            // add the SO before the DBCS char
            putSO(CharPos+1);
         }
   }


   /*
    * The position should be the last position of the DBCS char
    */
   private void adjustSI(int Position)
   {
      int CharPos = Position;
      boolean DBCSAttributesFound = false;

      if (DBCSPlane[Position] == 0 ||
          DBCSPlane[Position] == ' ' ||
          DBCSPlane[Position] == '\t')
         return;

      // check for dbcs session on 250/5250 and dbcs charset
      // are we within a DBCS field

      if (DBCSsession)
      {
         // are we within a DBCS field?
         while (Position >= 0 && DBCSPlane[Position] != ' ')
         {
            if (NLSPlane[Position] == '\u0081')
            {
               DBCSAttributesFound = true;
               break;
            }

            Position--;
         }
      }

      // is DBCSAttributesFound (set above) true?
      if (DBCSAttributesFound)
         if (DBCSPlane[CharPos] == 0xC0)
         {
            if (NLSPlane[CharPos] != '\u0081')
               NLSPlane[CharPos] = '\u0080';
            else // remove DBCS attribute
               NLSPlane[CharPos] = 0;
         }
         else
         {
            if (NLSPlane[CharPos-1] != '\u0081')
            {
               // update our NLS planes
               putSBChar(CharPos-1,' ');
               NLSPlane[CharPos-1] = '\u0080';
            }
            else // remove all DBCS attributes and insert a space
            {
               putSBChar(CharPos-1,' ');
               NLSPlane[CharPos-1] = 0;
            }

            NLSPlane[CharPos] = 0;
         }

      else // not a dbcs field

         if (DBCSPlane[CharPos-1] == ' ')
            putSBChar(CharPos-1,' ');
         else if (DBCSPlane[CharPos-1] == 0xC0)
            putSI(CharPos-1);
         else
         {
            putSBChar(CharPos-1,' ');
            putSI(CharPos-2);
         }
   }

// Methods for Automatic Screen Reverse
   public void AutomaticScreenReverse ()
   {
   }

    public void RestoreBeforeAutoRev ()
   {
   }



   /*
    * 5250 related methods
    */
   @Override
   protected boolean processWordTab(boolean backTab)
   {
       if (super.processWordTab(backTab))
         keyProcessed = true;

       return keyProcessed;
   }

   // delete word needs to be same routine as ctl del
   protected boolean processDeleteWord(int pos, int hLimit, int vLimit)
   {
      return (processDeleteChar(pos,true));
   }

   @Override
   protected int getNextPositionInField(int position)
   {
     Field5250 oneField = (Field5250)fft.getField(position);

     // if not within a field, return
     if (oneField == null)
       return super.getNextPositionInField(position);
     // if field is not a continued field, return
     else if (!oneField.isContField())
       return super.getNextPositionInField(position);
     // find the next position within the continued field
     else
     {
       int newposition = getNextPositionInContinuedField(position);
       if ( newposition == -1)
         return super.getNextPositionInField(position);
       else
         return newposition;
     }
   }

   protected int getNextPositionInContinuedField(int position)
   {
     Field5250 oneField = (Field5250)fft.getField(position);

     Vector segments = fft.getContFieldChain(oneField);
     int indx = segments.indexOf(oneField);
     int last = segments.size();

     if ( oneField.getEndPos() == position )
     {
       if ( last == indx + 1)
         // we are at the end of the last field
         return -1;
       else
       {
         // we are at the end of a segment other than the last one
         oneField = fft.getNextContFieldSegment(oneField);
         return oneField.getStartPos();
       }
     }
     else
     {
       // we are not at the end of the field, return one forward
       return position + 1;
     }
   }


   private int getNextStepsPositionInContinuedField(int siteOfIntersection, int steps)
   {
     int position = siteOfIntersection;

     for (int i=0; i< steps; i++)
     {
       position = getNextPositionInContinuedField(position);
       if ( position == -1)
         return position;
     }
     return position;
   }

   @Override
   protected int getDeleteCharacters(int siteOfIntersection, int endPosition, int horzLimit)
   {
      Field5250 oneField = (Field5250)fft.getField(siteOfIntersection);

      // handle i/o fields first
      if (oneField.isContField() == false)
         return super.getDeleteCharacters(siteOfIntersection, endPosition, horzLimit);

      // handle continued fields - get the last segment
      Vector segments = fft.getContFieldChain(oneField);
      oneField = (Field5250)segments.lastElement();

      // if within the boundaries of a cont field,
      // use stop point of the last segment of the
      // continued field as the end position

      // recycle original method of determining how many fillers to add
      return super.getDeleteCharacters( siteOfIntersection, oneField.getEndPos(), horzLimit);
   }

   /*
    * 5250 should have an extensive list of special field attributes
    * that need to be tracked and acted upon based on input.
    * These represent several of those methods...
    */
   public boolean isSBCSKanaField()
   {
      Field5250 oneField= (Field5250)fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isKanaShiftField();
   }

   public boolean isDBCSOpenField()
   {
      Field5250 oneField= (Field5250)fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isDBCSOpenField();
   }

   public boolean isDBCSEitherField()
   {
      Field5250 oneField= (Field5250)fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isDBCSEitherField();
   }

   public Field5250 getField()
   {
       return ((Field5250)fft.getField(cursorSBA));
   }


   @Override
   public boolean isUnicodeField()
   {
      Field5250 oneField= (Field5250)fft.getField(cursorSBA);

      if (oneField == null)
         return false;

      return oneField.isUnicodeField();
   }

  @Override
  public boolean isUnicodeField(int pos)
  {
      if (pos >= UnicodePlane.length) {
		return false;
      }

     // these placeholder characters always mark a unicode field
     char unicodeChar = UnicodePlane[pos];
     if (unicodeChar == '\u0090' ||
         unicodeChar == '\u0091' ||
         unicodeChar == '\u0092' ||
         unicodeChar == '\u0093')
       return true;

     // reuse the cached result while still inside the last looked-up field
     if (lastField5250Used != null)
       if (lastField5250Used.isInField(pos))
         return isUnicodeFieldResult;

     lastField5250Used = (Field5250)fft.getField(pos);

     if (lastField5250Used == null)
       isUnicodeFieldResult = false;
     else
       isUnicodeFieldResult = lastField5250Used.isUnicodeField();

     return isUnicodeFieldResult;
   }

   @Override
   protected boolean canCursorMoveByMouse(int xPos, int yPos)
   {
      int position;
      boolean okToMove;

      try {
         position = ConvertRowColToPos(xPos, yPos);
      } catch (Exception e) {
         return false;
      }


      if (position > 0) {

         position--;
         int savedCursor = cursorSBA;
         okToMove = moveCursorWithMandFillCheck(cursorSBA, position, true);

         // reset the cursor just in case we
         // are inside a DBCS character
         if (okToMove)
             cursorSBA = savedCursor;

         return okToMove;
      }

      return false;
   }

  /**
    * Method to get a notification of whether the HPS
    * is awaiting a field exit required key.
    *
    * @return boolean If the HPS is awaiting field
    *                 exit required key, return true.
    */
   @Override
   public boolean isAwaitingFieldExitRequiredKey()
   {
     return fieldExited;
   }

   /**
    * Method to set the field exit required semaphore.
    *
    * @param aFieldIsExited Set to true if HPS is awaiting a
    *                field exit, else false.
    */
   @Override
   public void setAwaitingFieldExitRequiredKey(boolean aFieldIsExited)
   {
     fieldExited = aFieldIsExited;
   }


/* ENPTUI support */
   @Override
   public boolean     GetENPTUIField ()
   {
     boolean result = false;
     if (ex5250 != null)
       result = ex5250.isENPTUIFieldOnPS();
     return result;
   }

   @Override
   public int         GetENPTUIWindow ()
   {
     int result = 0;
     if (ex5250 != null)
       result = ex5250.getNumberOfENPTUIWindow();
     return result;
   }

   @Override
   public int         GetENPTUIWindowPosition (int win)
   {
     int result = -1;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowPosition(win);
     return result;
   }

   @Override
   public Dimension   GetENPTUIWindowSize (int win)
   {
     Dimension result = new Dimension (0, 0);
     if (ex5250 != null)
       result = (ex5250.getENPTUIWindowSize(win));
     return result;
   }

   @Override
   public int         GetENPTUIWindowTitlePosition (int win)
   {
     int result = -1;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowTitlePosition(win);
     return result;
   }

   @Override
   public int         GetENPTUIWindowFooterPosition (int win)
   {
     int result = -1;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowFooterPosition(win);
     return result;
   }

   @Override
   public boolean     IsENPTUIWindowPullDown (int win)
   {
     boolean result = false;
     if (ex5250 != null)
       result = ex5250.isENPTUIWindowPullDown(win);
     return result;
   }

   @Override
   public String      GetENPTUIWindowTitle (int win)
   {
     String result = null;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowTitle(win);
     return result;
   }

   @Override
   public String      GetENPTUIWindowFooter (int win)
   {
     String result = null;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowFooter(win);
     return result;
   }

   @Override
   public int         GetENPTUIWindowTitleSize (int win)
   {
     int result = 0;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowTitleSize(win);
     return result;
   }

   @Override
   public int         GetENPTUIWindowFooterSize (int win)
   {
     int result = 0;
     if (ex5250 != null)
       result = ex5250.getENPTUIWindowFooterSize(win);
     return result;
   }

   @Override
   public void addHTMLDDS (int pos, String htmlDDS)
   {
      if (htmlDDSTemp == null)
         htmlDDSTemp = new Hashtable();
      if (htmlDDS != null)
      {
         Integer key = new Integer(pos);
         if (htmlDDSTemp.containsKey(key))
         {
            String t = (String) htmlDDSTemp.get(key);
            htmlDDS = t + htmlDDS;
         }
         htmlDDSTemp.put(key,htmlDDS);
      }
   }

   @Override
   public boolean containsHTMLDDS()
   {
      boolean bFound = false;
      if (htmlDDS != null && !htmlDDS.isEmpty())
         bFound = true;
      return (bFound);
   }

   @Override
   public Hashtable getHTMLDDS()
   {
      return (htmlDDS);
   }

   @Override
   public void clearHTMLDDS()
   {
      htmlDDS = null;
      htmlDDSTemp = null;
   }

   private void processHTMLDDS()
   {
      if (htmlDDSTemp != null)
      {
         if (htmlDDS == null)
             htmlDDS = new Hashtable();
         Enumeration e = htmlDDSTemp.keys();
         while (e.hasMoreElements())
         {
            Integer key = (Integer) e.nextElement();
            htmlDDS.put(key,(String) htmlDDSTemp.get(key));
         }
         htmlDDSTemp = null;
      }
   }

   // with accented characters enabled, U+0178 is sent as a question mark
   private char processCharacterOfInvalidHostCode(char characterToTest)
   {
      if (codepage.getAccentedCharactersEnabled())
	if (characterToTest == 0x178)
 		return 0x3F;

      return characterToTest;
   }


   private StringBuffer highSurrogateBuff;

   private String extractHighSurrogate(String remainingPart)
   {
     StringBuffer one = new StringBuffer();
     highSurrogateBuff = new StringBuffer();
     for (int i=0; i<remainingPart.length(); i++)
     {
       // we are not looking at the last char, and the "next" char is a surrogate
       if ( (i+1 < remainingPart.length()) && CodePage.isSurrogate(remainingPart.charAt(i), remainingPart.charAt(i+1)))
       {
         highSurrogateBuff.append(remainingPart.charAt(i));
         one.append(remainingPart.charAt(++i));
       }
       else
       {
         highSurrogateBuff.append('\0');
         one.append(remainingPart.charAt(i));
       }
     }
     return new String(one);
   }

   private boolean isValidHexModeKey(int key, boolean shift)
   {
     if (shift)
     {
        if (key >= 52 && key <= 57)  // a number between 4 and 9
          return true;
        if (key >= 65 && key <= 70)  // and uppercase A, B, C, D, E or F
          return true;
        if (key >= 97 && key <= 102) // and lowercase a, b, c, d, e or f
          return true;
     }
     else
     {
        if (key >= 48 && key <= 57)  // a number between 0 and 9
          return true;
        if (key >= 65 && key <= 69)  // or uppercase A, B, C, D or E
          return true;
        if (key >= 97 && key <= 101) // or lowercase a, b, c, d or e
          return true;
     }
     return false;
   }

   private boolean isAPLFunction = false;

   public void putAPLCharacter(int key)
   {
      isAPLFunction = true;
      if (processCharKeyStroke(key))
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      isAPLFunction = false;
   }

   /**
    * @return if user Session props for "pasteMoveCursor" = "true", then return true
    */
   private boolean isMoveCursorAfterPaste()
   {
      try
      {
         if (!BaseEnvironment.isAcsPackage())
            return false;

         String result = session.getProperties().getProperty("pasteMoveCursor");
         if (result == null)
            return false; // The initial default setting
         else
            return Boolean.parseBoolean(result);
      }
      catch (Exception e)
      {
         LogUtility.logWarning(e);
      }

      return false;
   }

   private boolean isValidCharacter(char key)
   {
     // SO, SI, 0x1C and 0x1E are accepted although they are control characters
     if ( key == '\u000e' || key == '\u000f' || key == 0x1C || key == 0x1E || (key > 0xFFFF) || !Character.isISOControl(key) )
     {
           if (isSurrogateChar)
           {
              if ( key == '\u000e' )
                 return true;
              else
                 return codepage.canConvertCharToByte(highSurrogateChar, key);
           }
           else
              return codepage.canConvertCharToByte(key);
     }
     return false;
   }

   // Unicode contents of a continued field
   @Override
   public String getContinuousFieldUnicode(int caret, boolean isCaretOnStartSegment)
   {
     try{
       if(fft == null){
         LogUtility.logInfo("Logic error: FFT was null");
         return "";
       }
       Field5250 idx = (Field5250)fft.getField(caret);
       if(idx == null || !idx.isContField())
         return "";
       Vector segments = fft.getContFieldChain(idx);
       if(segments == null){
         return "";
       }

       Vector segmentDatas = new Vector();
       int startIdx = 0;
       if(!isCaretOnStartSegment){
         startIdx = segments.indexOf(idx);
       }

       for (int i = startIdx; i < segments.size(); ++i){
         idx = (Field5250)segments.elementAt(i);
         char[] unicodeData = idx.getFieldContentsByUnicode();
         if(unicodeData != null)
           segmentDatas.add(unicodeData);
       }
       int totalSize = 0;
       for (int i = 0; i < segmentDatas.size(); ++i){
         totalSize += ((char[])segmentDatas.elementAt(i)).length;
       }
       char[] result = new char[totalSize];
       int idx2 = 0;
       for (int i = 0; i < segmentDatas.size(); ++i){
         char[] segmentData = (char[])segmentDatas.elementAt(i);
         System.arraycopy(segmentData, 0, result, idx2, segmentData.length);
         idx2 += segmentData.length;
       }
       return new String(result);
     }catch(Throwable e){
       LogUtility.logWarning(e);
     }
     return "";
   }

   //==================================================
   @Override
   public Vector<int[]> getContinuousFieldOffsets(int caret, boolean isCaretOnStartSegment)
   {
     try{
       if(fft == null){
         LogUtility.logInfo("Logic error: FFT was null");
         return null;
       }
       Field5250 idx = (Field5250)fft.getField(caret);
       if(idx == null || !idx.isContField())
         return null;

       Vector segments = fft.getContFieldChain(idx);
       if(segments == null){
         return null;
       }

       Vector result = new Vector();
       int startIdx = 0;
       
       if(!isCaretOnStartSegment){
         startIdx = segments.indexOf(idx);
       }
       
       for (int i = startIdx; i < segments.size(); ++i){
         idx = (Field5250)segments.elementAt(i);
         int[] offsets = new int[2];
         offsets[0] = idx.getStartPos();
         offsets[1] = idx.getEndPos();
         result.add(offsets);
       }

       return result;

     }catch(Throwable e){
       LogUtility.logWarning(e);
     }
     return null;
   }

   protected void doDisplayAttributePropagation()
   {
      if (propagateAttributePending)
      {
         propagateAttribute();
         propagateAttributePending = false;
      }
   }

   protected boolean isUnicodeFieldLengthEnforced()
   {
      if (BaseEnvironment.isAcsPackage() && (bFullUnicodeDSEnabled || DBCSsession))
      {
         String unicodeFieldEnforce = session.getProperties().getProperty("unicodeEnforceLength", "true");
         return Boolean.valueOf(unicodeFieldEnforce);
      }
      return false;
   }

   @Override
   public boolean isUnicodeFieldLengthEnforced(int position)
   {
      if (isUnicodeField(position))
         return isUnicodeFieldLengthEnforced();

      return false;
   }

   /**
    * When "pasteMoveCursor" is set, moves the cursor to the next non-bypass
    * input field if it ended up outside a field, or past the end of a field
    * whose unicode length is enforced.
    */
   @Override
   protected void doFinalCursorMove(boolean isParsing)
   {
      try
      {
         if (isMoveCursorAfterPaste())
         {
            if (!Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")) || isParsing)
            {
               // Set to true if the cursor needs to move to the next input field
               boolean divertCursor = false;

               Field5250 f = fft.getField(cursorSBA);
               if (f == null)
               {
                  divertCursor = true;
               }
               else if (isUnicodeFieldLengthEnforced(cursorSBA))
               {
                  if (cursorSBA > f.getEndPos())
                  {
                     divertCursor = true;
                  }
               }
               
               if (divertCursor)
               {
                  int old = cursorSBA - 1;
                  int end = fft.nextNonByPassInputFieldPos(old);
                  moveCursorWithMandFillCheck(cursorSBA, end, true);
                  LogUtility.logInfo("old=" + old + " (row=" + ConvertPosToRow(old+1) + ", col=" + ConvertPosToCol(old+1) + ")");
                  LogUtility.logInfo("new=" + end + " (row=" + ConvertPosToRow(end+1) + ", col=" + ConvertPosToCol(end+1) + ")");
               }
            }
         }
      }
      catch (Throwable t)
      {
         LogUtility.logWarning(t);
      }
   }

   /**
    * @return The character before the cursor
    */
   public char getPreviousCharacter()
   {
      char retVal = 0;

      if (fft != null)
      {
         Field5250 f = fft.getField(cursorSBA);

         if (f != null)
         {
            if (f.isContField())
            {
               if (((Field5250)fft.getContFieldChain(f).firstElement()).getStartPos() != cursorSBA)
               {
                  if (f.getStartPos() == cursorSBA)
                  {
                     // It is in a continued slot and is the first location, so reference last location of last segment
                     Field5250 last = fft.getPreviousContFieldSegment(f);
                     retVal = TextPlane[last.getEndPos()];
                  }
                  else
                  {
                     retVal = TextPlane[cursorSBA-1];
                  }
               }
            }
            else if (f.getStartPos() != cursorSBA)
            {
               retVal = TextPlane[cursorSBA-1];
            }
         }
      }

      return retVal;
   }
}
