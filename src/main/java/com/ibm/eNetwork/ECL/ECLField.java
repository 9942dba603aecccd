package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.FontMetrics;

public class ECLField implements ECLConstants {

   static final String copyright =
       "Licensed Materials - Property of Northwind Systems\n" +
       "5648-D70\n" +
       "(C)Copyright Northwind Systems 1996, 2004.  All Rights Reserved\n" +
       "US Government Users Restricted Rights - Use, duplication\n" +
       "or disclosure restricted by GSA ADP Schedule Contract with\n" +
       "Northwind Systems.\n\n" ;

	private ECLPS ps ;

   // Flags decoded from the field attribute
   private boolean numeric ;
   private boolean displayable ;
   private boolean mdt ;
   private boolean prot ;
   private boolean highIntensity;
   private boolean penDetectable;

   protected int StartPos ;
   protected int StartRow ;
   protected int StartCol ;
   protected int EndPos ;
   protected int EndRow ;
   protected int EndCol ;
   protected int FieldLen ;
   protected int SesType;
   private char FieldAttribute ;
   private char DesignatorCharacter;
   private boolean DBCSsession;
   private CodePage codepage;

   // Screen planes, shared by reference with the caller
   private char[] TextPlane ;
   private char[] RawTextPlane ;
   private char[] ColorPlane ;
   private char[] ExfieldPlane ;

   // DBCS screen planes, shared by reference with the caller
   private char[] DBCSPlane ;
   private char[] GridPlane;
   private String codePageString;
   private boolean bUseAccentedCharacters;

   private FontMetrics fm = null;

   private boolean bFullUnicodeDSEnabled = false;

   protected String className = this.getClass().getName() ;
   protected static boolean registered = false ;
   protected static boolean trace = false ;
   protected ECLLogInterface logRASObj = null;


   protected ECLField(ECLPS aPS,char[] Text, char[] RawText, char[] Color, char[] Exfield, char[] DBCS, char[] Grid) {

      // Tracing is set up only once, by the first field created
      if (!registered) {
         if (DebugFlag.DEBUG)
            init_RAS(aPS.session);
         registered = true;
      }

		ps = aPS ;
		codepage = ps.getCodePage();
		DBCSsession = codepage.IsDBCSsession();

      // Initialize Field attributes
      StartPos = 0 ;
      StartRow = 0 ;
      StartCol = 0 ;
      EndPos   = 0 ;
      EndRow   = 0 ;
      EndCol   = 0 ;
      FieldLen = 0 ;
      FieldAttribute = 0 ;
      SesType = 0;

      // The planes are kept by reference, not copied. Reads see later screen updates, and
      // selectField writes into the caller's text plane.
      TextPlane      = Text ;
      RawTextPlane   = RawText ;
      ColorPlane     = Color ;
      ExfieldPlane   = Exfield ;

      DBCSPlane        = DBCS;
      GridPlane        = Grid;

      codePageString = codepage.getCodePage();
      fm = codepage.getFontMetrics();

      // Whether accented characters are enabled; used when trimming duplicate characters
      bUseAccentedCharacters = codepage.getAccentedCharactersEnabled();
      bFullUnicodeDSEnabled = codepage.getFullUnicodeDSEnabled();
}

/**
 * Stores the raw attribute and decodes it into the flag fields. Only SesType 1, 4 and 2 are
 * decoded. For any other type the flags keep their previous values, and GetAttribute returns fa
 * unmasked.
 */
protected void setFieldAttribute(char fa) {
   FieldAttribute = fa;
   if ((SesType == 1 || SesType == 4)) {
      // Keeps the low byte and forces the top two bits on, so GetAttribute always reports 0xC0 to
      // 0xFF for these types. Example: fa 0x0128 is stored as 0xE8.
      FieldAttribute &=0xFF;
      FieldAttribute |=0xC0;
      numeric       = (0x10 == (FieldAttribute & 0x10));
      prot     = (0x20 == (FieldAttribute & 0x20));

      // The two intensity bits combine as follows. Neither set: displayable, normal. Only 0x04:
      // displayable, pen detectable. Only 0x08: displayable, high intensity, pen detectable. Both
      // set: not displayable and not pen detectable.
      boolean inten1 = (0x08 == (FieldAttribute & 0x08));
      boolean inten2 = (0x04 == (FieldAttribute & 0x04));
      displayable    = !inten1 || !inten2;
      highIntensity    = inten1 && !inten2;
      penDetectable    = inten1 ^ inten2;
      mdt    = (0x01 == (FieldAttribute & 0x01));
   }
   else if (SesType == 2){
      // Bits 0x0E give the field type. Values 0x04, 0x06, 0x0A and 0x0E count as numeric; 0x00,
      // 0x02, 0x08 and 0x0C do not.
      short alphaNumBits = (short)(FieldAttribute & 0xe);
      numeric  = (alphaNumBits == 0x04 || alphaNumBits == 0x06 || alphaNumBits == 0x0A || alphaNumBits == 0x0E);
      prot     = (0x20 == (FieldAttribute & 0x20));
      displayable = (0x40 == (FieldAttribute & 0x40));
      highIntensity =(0x10 == (FieldAttribute & 0x10));
      // pen detection is not supported for this session type
      penDetectable = false;
      mdt    = (0x01 == (FieldAttribute & 0x01));
   }
}

/**
 * Converts the 1-based StartPos to an index into the planes. For a field of nonzero length this is
 * StartPos - 1, the cell whose character selectField and deSelectField read as the designator. For
 * a zero-length field StartPos is returned unchanged.
 */
protected int getStartFieldPos(){

	if (FieldLen == 0)
		return StartPos;
	else return StartPos -1;
	}

private void init_RAS(ECLSession session)
   {
   if (DebugFlag.DEBUG) //make sure no debug code is executed
      logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_FIELD, "Session" + session.GetName());
   }

/**
 * This method returns the absolute position of the starting
 * cell of the <B>ECLField</B>. Cells are numbered starting with 1.
 * <P>
 * Intended audience: all.
 * @return   The position of the starting cell of the field.
 */
public int GetStart()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetStart", "");
      logRASObj.traceEntry(className, "GetStart", String.valueOf(StartPos));}
   }
   return StartPos;
   }

/**
 * This method returns the row position of the starting
 * cell of the <B>ECLField</B>. The upper left of the screen
 * is specified as cell (1,1).
 * <P>
 * Intended audience: nearly all.
 * @return   The row position of the starting cell of the
 *           field starting with row position 1.
 */
public int GetStartRow()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetStartRow", "");
      logRASObj.traceExit(className, "GetStartRow", String.valueOf(StartRow));}
   }
   return StartRow;
   }

/**
 * This method returns the column position of the
 * starting cell of the <B>ECLField</B>. The upper left
 * of the screen is specified as cell (1,1).
 * <P>
 * Intended audience: nearly all.
 * @return   The column position of the starting cell of the
 *           field starting with column position 1.
 */
public int GetStartCol()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetStartRow", "");
      logRASObj.traceExit(className, "GetStartRow", String.valueOf(StartCol));}
   }
   return StartCol;
   }

/**
 * This method returns the absolute position of the ending
 * cell of the <B>ECLField</B>. Cells are numbered starting with 1.
 * <P>
 * Intended audience: all.
 * @return   The position of the ending cell of the field.
 */
public int GetEnd()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetEnd", "");
      logRASObj.traceExit(className, "GetEnd", String.valueOf(EndPos));}
   }
   return EndPos;
   }

/**
 * This method returns the row position of the ending
 * cell of the <B>ECLField</B>. The upper left of the screen
 * is specified as cell (1,1).
 * <P>
 * Intended audience: nearly all.
 * @return   The row position of the ending cell of the
 *           field starting with row position 1.
 */
public int GetEndRow()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetEndRow", "");
      logRASObj.traceExit(className, "GetEndRow", String.valueOf(EndRow));}
   }
   return EndRow;
   }

/**
 * This method returns the column position of the
 * Ending cell of the <B>ECLField</B>. The upper left
 * of the screen is specified as cell (1,1).
 * <P>
 * Intended audience: nearly all.
 * @return   The column position of the ending cell of the
 *           field starting with column position 1.
 */
public int GetEndCol()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetEndCol", "");
      logRASObj.traceExit(className, "GetEndCol", String.valueOf(EndCol));}
   }
   return EndCol;
   }



//***************************************************************************
//
//  Method Summary: Retrieves the length of the field in number of characters.
//
//  Access:         public
//
//  Returns:        The field length.
//
//***************************************************************************
public final int GetLength()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetLength", "");
      logRASObj.traceExit(className, "GetLength", String.valueOf(FieldLen));}
   }
   return FieldLen;
   }



//***************************************************************************
//
//  Method Summary: Retrieves a copy of the field from the screen.
//
//  Access:         public
//
//  Parameters:
//                  buffer  [IO]  char[] - A character buffer for
//                          placement of the field data.
//
//                  length  [IN]  int - The maximum amount of data to
//                          put in buffer.  The data is truncated to the
//                          smallest of this, the buffer size and the
//                          field length.
//
//                  plane   [IN]  int - An index indicating which
//                          screen plane of the field to copy.
//                          Only one plane can be copied at a time:
//
//                                 1    text
//                                 2    colors
//                                 4    DBCS
//                                 8    grid
//                                 32   extended field attributes
//                                 256  raw text
//
//  Returns:        The length of the data returned in buffer.
//
//  Throws:         ECLErr if the buffer, the length or the plane
//                  is not valid.
//
//***************************************************************************
public int GetScreen(char[] buffer, int length, int plane) throws ECLErr
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(plane));
   }

   // StartPos is 1-based, while the planes are indexed from 0.
   int startAt=StartPos - 1;

   if (buffer == null)
      {
       throw new ECLErr((className + ":10"), "ECL0011", String.valueOf(1));
      }

   if (length <=0)
      {
         throw new ECLErr((className + ":1"), "ECL0010", String.valueOf(2), String.valueOf(length));
      }

   // The copy is limited by the smallest of the buffer size, the requested length and the field
   // length. A zero-length field therefore returns 0 and copies nothing.
   length=Math.min(Math.min(buffer.length, length), this.FieldLen);

   switch(plane)
      {
      case 1: // text
         copyPlane(TextPlane, startAt, buffer, length);

         // Only the text plane is terminated. The zero goes at index length when the buffer has
         // room, otherwise on its last element.
         buffer[Math.min(buffer.length-1, length)] = (char)0; // insure a null terminated string.
         break;

      case 2: // colors
         copyPlane(ColorPlane, startAt, buffer, length);
         break;

      case 32: // extended field attributes
         copyPlane(ExfieldPlane, startAt, buffer, length);
         break;

      case 256: // raw text
         copyPlane(RawTextPlane, startAt, buffer, length);
         break;

      // In a session without DBCS and without full Unicode data stream, no copy is made and 0 is
      // returned.
      case 4: // DBCS
         if (DBCSsession || bFullUnicodeDSEnabled)
            copyPlane(DBCSPlane, startAt, buffer, length);
         else length=0; //SBCS
         break;

      // The grid plane is copied only in a DBCS session; the full Unicode setting does not enable
      // it.
      case 8: // grid
         if (DBCSsession){  //DBCS
            copyPlane(GridPlane, startAt, buffer, length);
         }else length=0; //SBCS
         break;

      // Plane values must match the list above exactly; combined bits such as 3 are rejected here.
      default:
         throw new ECLErr((className + ":1"), "ECL0010", String.valueOf(3), String.valueOf(plane));
      }
   if (DebugFlag.DEBUG){
      if(trace)
         logRASObj.traceExit(className, "GetScreen", String.valueOf(buffer));
      }
   return length;
   }


/**
 * This method retrieves a copy of the field from the screen and
 * processes Double Byte characters.
 * <P>
 * Intended audience: nearly all.
 * @param buffer   char[]:   An array of characters which will be filled
 *                     with the field contents if it is not too small.
 * @param length   int:      The maximum number of characters to insert into
 *                     the buffer. If the actual field length is longer
 *                     than the buffer the actual characters inserted into
 *                     the buffer will be truncated.
 *
 * @return   int:      The method returns the number of characters inserted into
 *                     the buffer.
 *
 * @throws   ECLErr:   if the buffer or the length is not valid.
 */
public synchronized int GetString(char[] buffer, int length) throws ECLErr {
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "GetString", "");
   }

   int copylen=0, len=0;

   if (buffer == null)
      {
      throw new ECLErr((className + ":10"), "ECL0011", String.valueOf(1));
      }

   if (length <= 0)
      {
      throw new ECLErr((className + ":1"), "ECL0010", String.valueOf(2), String.valueOf(length));
      }

   // Text read in a DBCS or full Unicode session is reduced from screen cells to characters.
   if (DBCSsession || bFullUnicodeDSEnabled) {

      // Sized like the caller's buffer, so GetScreen applies the same limit as the caller would
      // get. If GetScreen fails, len stays 0, and the result is an empty, terminated string.
      char[] tempbuff=new char[buffer.length];
      try {
         len=GetScreen(tempbuff, length, 1);
      } catch(ECLErr e){
         if (DebugFlag.DEBUG)
             logRASObj.logException(className + ".GetString()", e);
      }

    /* Now we ready to scan the tempbuff. */
      for(int i=0;i<len;i++)
      {
         // copylen never passes i, so writing into buffer cannot get ahead of the cells read.
         // Example: cells A, D, D, B, where D is one DBCS character, give len 4 and return 3
         // characters.
         buffer[copylen]=tempbuff[i];

         // A DBCS character fills two cells, so the second cell is skipped
         if(CodePage.IsDBCSChar(tempbuff[i], fm, codePageString, ps.isUnicodeField(), bUseAccentedCharacters)){
            // A surrogate pair is copied whole
            if ((i+1 < len) && (CodePage.isSurrogate(tempbuff[i], tempbuff[i+1]))) {
               // Both halves of a surrogate pair are kept, and the cell after the pair is skipped.
               copylen+=1;
               buffer[copylen]=tempbuff[i+1];
            }
            i++;
         }
         copylen+=1;
      }
      // copylen is at most len, which is at most buffer.length, so the clamp only matters when the
      // buffer is completely filled.
      buffer[Math.min(buffer.length-1, copylen)] = (char)0; // insure a null terminated string.
   } else{
      try {
         copylen=GetScreen(buffer, length, 1);
      }
      catch(ECLErr e){
         if (DebugFlag.DEBUG)
            logRASObj.logException(className + ".GetString()", e);
       }
   }

   if (DebugFlag.DEBUG){
      if(trace)
         logRASObj.traceExit(className, "GetString", "");

      }
   return copylen;
   }


/**
 * Copies length cells of one plane, starting at the zero-based index startPos, into targ from
 * index 0. A field may run past the last screen cell and continue at cell 0, so the copy can be
 * split in two.
 */
private void copyPlane(char[] src, int startPos, char[] targ, int length) {
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "copyPlane", "");
   }

   // This is the last valid zero-based index. For a 1920-cell screen it is 1919.
   int psSize = ps.GetSize()-1;
   int len1;
   int len2;

   // A field running past the end of the screen wraps to its start
   if ((startPos + length) > psSize) {
      len1 = ((psSize - startPos) + 1);
      len2 = length - len1;
      System.arraycopy(src, startPos, targ, 0, len1);
      System.arraycopy(src, 0, targ, len1, len2);
      }
   else
      System.arraycopy(src, startPos, targ, 0, length);

   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceExit(className, "copyPlane", "");
   }
   }


//***************************************************************************
//
//  Method Summary: Sets the contents of the field.  Only one string
//                  can be specified for the entire terminal field.
//
//  Access:         public
//
//  Parameters:
//                  text [IN] String - The text to put in the terminal
//                       field.
//
//  Throws:         ECLErr if the field is protected.
//
//***************************************************************************
public void SetText(String text) throws ECLErr {
   // The field is cleared before the text is set, so that text shorter
   // than the field leaves none of the old characters behind.
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "SetText", text);
   }

   // A protected field is refused before anything on the screen changes.
   if (IsProtected())
      throw new ECLErr((className + ":2"), "ECL0003", String.valueOf(StartPos));

   // Text longer than the field is cut to FieldLen characters. A null text throws
   // NullPointerException here.
   String screenText = text.substring(0, Math.min(text.length(), FieldLen));

   try {
   // The field's cells are cleared first, using 0-based bounds StartPos - 1 to EndPos - 1, so that
   // shorter text leaves no old characters behind. Errors from the clear or the write are not
   // passed to the caller.
   ps.setToNull(StartPos - 1, EndPos - 1);
   ps.SetText(screenText, StartPos);
   } catch(ECLErr e) {
      if (DebugFlag.DEBUG)
          logRASObj.logException(className + ".SetText(String)", e);
   }

   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceExit(className, "SetText", "");
   }
   }

   /**
   * This method sets the contents of the field, accounting for DBCS
   * characters.
   * <P>
   * Intended audience: nearly all.<BR>
   *
   * @param       text [IN] String - The text to put in the terminal
   *                    field.
   * @throws      ECLErr if the field cannot be set for some reason.
   */

   public void SetString(String text) throws ECLErr {
      // This is the reverse of GetString. Each DBCS character is written twice so it fills its two
      // cells. Only a DBCS session does this; full Unicode data stream alone does not.
      if (ps.getCodePage().IsDBCSsession()){

      int len=text.length();
      StringBuffer strbuff=new StringBuffer();
      for(int i=0;i<len;i++)
       {
         strbuff.append(text.charAt(i));
         // A DBCS character fills two cells, so it is written twice
                   if(CodePage.IsDBCSChar(text.charAt(i), fm, codePageString, ps.isUnicodeField(), bUseAccentedCharacters)){
            strbuff.append(text.charAt(i));
         }
       }
      String tempbuff=new String(strbuff);
      SetText(tempbuff);
   }else {SetText(text);}
   }

/**
 * This method returns the modified flag for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean: True if the field has been modified.
 */
public final boolean IsModified()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "IsModified", "");
      logRASObj.traceExit(className, "IsModified", String.valueOf(mdt));}
   }
   return mdt;
   }

/**
 * This method returns the protected flag for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:  True if the field is protected.
 */
public final boolean IsProtected()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "IsProtected", "");
      logRASObj.traceExit(className, "IsProtected", String.valueOf(prot));}
   }
   return prot;
   }



/**
 * This method returns the numeric bit of the current attribute
 * for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is numeric.
 */
public boolean IsNumeric()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "IsNumeric", "");
      logRASObj.traceExit(className, "IsNumeric", String.valueOf(numeric));}
   }
   return numeric;
   }

/**
 * This method returns the High Intensity flag for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is High Intensity.
 */
public boolean IsHighIntensity()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "IsHighIntensity", "");
      logRASObj.traceExit(className, "IsHighIntensity", String.valueOf(highIntensity));}
   }
   return highIntensity;
   }

/**
 * This method returns the Pen Detectable flag for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is Pen Detectable.
 */
public final boolean IsPenDetectable()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "IsPenDetectable", "");
   }
   // Only SesType 1 reports pen detection. A type 4 attribute may decode as pen detectable, but
   // here it reads as false, so the selector pen methods never act for type 4.
   if(SesType == 1){
      if (DebugFlag.DEBUG) {
      if(trace)
         logRASObj.traceExit(className, "IsPenDetectable", String.valueOf(penDetectable));
      }
      return penDetectable;
   }else {
      if (DebugFlag.DEBUG) {
      if(trace)
         logRASObj.traceExit(className, "IsPenDetectable", String.valueOf(false));
      }
   return false;
   }
   }

/**
 * This method returns the display flag for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is displayable.
 */
public final boolean IsDisplay()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "IsDisplay", "");
      logRASObj.traceExit(className, "IsDisplay", String.valueOf(displayable));}
   }
   return displayable;
   }



/**
 * This method returns value of the field attribute for the field.
 * <P>
 * Intended audience: rarely.
 * @return   short:   Returns the field attribute for the field.
 */
public final short GetAttribute()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "GetAttribute", "");
      logRASObj.traceExit(className, "GetAttribute", String.valueOf(FieldAttribute));}
   }
   return (short)FieldAttribute;
   }

/**
 * This method returns the length of the field.
 * <P>
 * Intended audience: nearly all.
 * @return   int:   The length of the field.
 */
public int getLength() {
	if (DebugFlag.DEBUG) {
	if(trace)
	    {logRASObj.traceEntry(className, "getLength", "");
	    logRASObj.traceExit(className, "getLength", String.valueOf(FieldLen));}
	}
return FieldLen;
}

/**
 * This method returns the field attribute for the field.
 * <P>
 * Intended audience: rarely.
 * @return   int:   The hex value for the field attribute.
 */
public int getAttribute()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "getAttribute", "");
      logRASObj.traceExit(className, "getAttribute", String.valueOf(GetAttribute()));}
   }
   return GetAttribute();
   }

/**
 * This method returns the modified bit of the current attribute
 * for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is modified.
 */
public boolean isModified()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "isModified", "");
      logRASObj.traceExit(className, "isModified", String.valueOf(IsModified()));}
   }
   return IsModified();
   }

/**
 * This method returns true if the field is protected.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is protected.
 */
public boolean isProtected()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "isProtected", "");
      logRASObj.traceExit(className, "isProtected", String.valueOf(IsProtected()));}
   }
   return IsProtected();
   }

/**
 * This method returns the numeric bit of the current attribute
 * for the field.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is numeric.
 */
public boolean isNumeric()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "isNumeric", "");
      logRASObj.traceExit(className, "isNumeric", String.valueOf(IsNumeric()));}
   }
   return IsNumeric();
   }

/**
 * This method returns true if the field is High Intensity.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is High Intensity.
 */
public boolean isHighIntensity()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "isHighIntensity", "");
      logRASObj.traceExit(className, "isHighIntensity", String.valueOf(IsHighIntensity()));}
   }
   return IsHighIntensity();
   }

/**
 * This method returns true if the field is Pen Selectable.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is Pen Selectable.
 */
public boolean isPenSelectable()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "isPenSelectable", "");
      logRASObj.traceExit(className, "isPenSelectable", String.valueOf(IsPenDetectable()));}
   }
   return IsPenDetectable();
   }

/**
 * This method returns true if the field is hidden.
 * <P>
 * Intended audience: rarely.
 * @return   boolean:   True if the field is hidden.
 */
public boolean isHidden()
   {
   if (DebugFlag.DEBUG) {
   if(trace)
      {logRASObj.traceEntry(className, "isHidden", "");
      logRASObj.traceExit(className, "isHidden", String.valueOf(!IsDisplay()));}
   }
   return !IsDisplay();
   }

/**
 * This method returns a string of the field contents.
 * <P>
 * Intended audience: nearly all.
 * @return   String:   The field text, or null if nothing could be read.
 */
public String getString(){
   // The array is one larger than the field, so GetScreen's terminator never overwrites field
   // text.
   char[] tempbuff=new char[FieldLen+1]; // one larger for the terminating null
   String targetString = null;
   int len=0;
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "getText", "");
   }

   try {
      len=GetScreen(tempbuff, FieldLen, 1);
    } catch(ECLErr e) {
      if (DebugFlag.DEBUG)
          logRASObj.logException(className + ".getText()", e);
   }

   // If the field is empty or the read failed, null is returned rather than an empty string.
   // Otherwise exactly FieldLen characters are returned, including any trailing zeros.
   if(len > 0 ) {
      char[] tempbuff2=new char[FieldLen];
      System.arraycopy(tempbuff, 0, tempbuff2, 0, FieldLen);  //build array from array
      targetString = new String(tempbuff2);
   }
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceExit(className, "getText", targetString);
   }
   return targetString;
   }

private static int traceLevel =0;
/**
 * This method sets the trace level for the class based upon the parameter.
 * <P>
 * Intended audience: rarely.
 * @param    Level:   0 quiet, 1 or greater verbose
 */
public static void setTraceLevel(Integer Level)
   {
   // Outside debug builds the level is ignored and getTraceLevel keeps returning 0.
   if (DebugFlag.DEBUG) {
   traceLevel = Level.intValue();
   trace = traceLevel >= 1;
   }
   }

/**
 * This method returns the trace level for the class.
 * <P>
 * Intended audience: rarely.
 *  @return   Integer   0 quiet, 1 or greater verbose
 */
public static Integer getTraceLevel()
   {
   return new Integer("" + traceLevel);
   }

/**
 * This method returns the selector pen type of an ECLField.
 * <P>
 * Intended audience: rarely.
 * @return    char:  The selector pen type of an ECLField.
 *
 */
public char getSelectorPenType()
   {
      if (DebugFlag.DEBUG) {
      if(trace)
         logRASObj.traceEntry(className, "getSelectorPenType", "");
      }
      // Returns the designator character only for '&', '>', '?' or blank. A zero cell counts as
      // blank. Anything else, including a field that is not pen detectable, gives 0.
      if(SesType == 1 || SesType == 4){
            if (IsPenDetectable()) {
     		 	   DesignatorCharacter= TextPlane[getStartFieldPos()];
                  if (DesignatorCharacter == 0){
                     DesignatorCharacter= ' ';}

                  if (DebugFlag.DEBUG) {
                  if(trace)
                     logRASObj.traceExit(className, "getSelectorPenType", String.valueOf(DesignatorCharacter));
                  }

                  if (DesignatorCharacter == '&' || DesignatorCharacter == '>' ||
                  DesignatorCharacter == '?' || DesignatorCharacter == ' ')
                  return DesignatorCharacter;
                  else return (char) 0;

               }else{
                  if (DebugFlag.DEBUG) {
                  if(trace)
                     logRASObj.traceExit(className, "getSelectorPenType", String.valueOf(0));
                  }
                  return (char) 0;}
      } else{
         if (DebugFlag.DEBUG) {
         if(trace)
            logRASObj.traceExit(className, "getSelectorPenType", String.valueOf(0));
            }
         return (char) 0;}
   }

/**
 * This method selects the field with the selector pen.
 * <P>
 * Intended audience: rarely.
 */
public void selectField(){
   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "selectField", "");
   }

   // Selection needs the field to be displayable and pen detectable, and its designator to be '&',
   // '>' or '?'. A blank designator is left alone.
   if(SesType == 1 || SesType == 4 ){
      try{
         if (IsDisplay())
            if (IsPenDetectable()){
               DesignatorCharacter=TextPlane[getStartFieldPos()];
                  try{
                     switch (DesignatorCharacter){
                     case '&':
                     case '>':
                     case '?':
                        // The local text plane is updated to show the selected mark before the
                        // cursor is moved and the key is sent.
                        TextPlane[getStartFieldPos()]='>';
                     // move the cursor to the field and send the select command
                     ps.SetCursorPos(GetStartRow(), GetStartCol());
                     ps.SendKeys("[selfld]");
                     break;
                     }
                  }catch(ECLErr e){
                     if (DebugFlag.DEBUG)
                         logRASObj.logException(className + ".selectField()", e);
                  }
               }
      } catch(NullPointerException e) {}
   }
}


/**
 * This method deselects the field with the selector pen.
 * <P>
 * Intended audience: rarely.
 */
public void deSelectField(){

   if (DebugFlag.DEBUG) {
   if(trace)
      logRASObj.traceEntry(className, "deSelectField", "");
   }
   if(SesType == 1 || SesType == 4 ){
      try{
         getStartFieldPos();
         if (IsDisplay())
            if (IsPenDetectable()){

               DesignatorCharacter=TextPlane[getStartFieldPos()];
                  try{
                     switch (DesignatorCharacter){
                     case '&':
                     case '>':
                     case '?':
                        // Deselecting marks the designator '?' in the local text plane, then sends
                        // the deselect key at the field start.
                        TextPlane[getStartFieldPos()]='?';
                        // move the cursor to the field and send the deselect command
                        ps.SetCursorPos(GetStartRow(), GetStartCol());
                        ps.SendKeys("[deselfld]");
                        break;
                     }
                  }catch(ECLErr e){
                     if (DebugFlag.DEBUG)
                         logRASObj.logException(className + ".deSelectField()", e);
                  }
               }
      } catch(NullPointerException e) {}
   }
   }

}
