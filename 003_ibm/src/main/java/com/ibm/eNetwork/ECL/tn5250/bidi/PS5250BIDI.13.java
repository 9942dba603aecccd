package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
	/** Current target format for Bidi Right to Left strings */
	protected int RTLUnicodeString = 63613;
	private int CursorWidth = 0;
	private int RowHight = 0;
	private Graphics gObject = null;
	private int UnicodeCursorSBA = 0;
	private boolean isMonoSpacedFont = false;
	private boolean isUnicodeDataStreamEnabled = false;
	private Font fontUnicode = null;
	private FontRenderContext frcUnicode = null;
	
	/**
	 * The argument counts differ, so SetString and SetText call other overloads and not each
	 * other.
	 */
	public void SetString(String strText, int startingPos, boolean fromHost )
		throws ECLErr
	{
		SetText(strText, startingPos, fromHost);
	}

	public void SetText(String strText, int startingPos, int numberOfChars, boolean fromHost)
		throws ECLErr
	{
		SetString(strText, startingPos, numberOfChars, fromHost);
	}

	protected int searchPlane(char[] largePlane, String strSearch,
		int startingIndex, int endIndex, int maxMatches, boolean caseSensitive)
	{
		//if HACL BIDI is True we should process shaping
		if (getCodePage().IsArabic() && getHaclBidi())
			return super.searchPlane( handleArabicData( new String(largePlane) ).toCharArray(), handleArabicData(strSearch), startingIndex, endIndex, maxMatches, caseSensitive );
		else
			return super.searchPlane(largePlane, strSearch, startingIndex, endIndex, maxMatches, caseSensitive);

	} // end searchPlane

	/**
	 *	handle Arabic data: -shaping from FE_RANGE to 06_RANGE 
	 * 
	 * @param sData  <code>String</code> - data to display/send
	 * @return <code>String</code>
	 */
	public String handleArabicData(String sData )
	{
		HODbidiShape shape = new HODbidiShape();
		HODbidiOrder order = new HODbidiOrder();
		
		char[] charBuff = sData.toCharArray();
		// Converts the array in place, so each output character stays at its input index.
		order.ConvertFEto06(charBuff);
		
		// Replace zero width spaces with spaces
		for(int i=0; i<charBuff.length; i++)
		{
			if (charBuff[i]=='\u200B') 
				charBuff[i] = '\u0020';
		}
		
		return new String( charBuff );
		
	}

	public String CompressLamAlef(String text)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.CompressLamAlef(text.toCharArray()) ) );
	}

	public String CompressLamAlef(String text, int pos, boolean hsType1)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.CompressLamAlef(text.toCharArray(), pos, hsType1) ) );
	}

	public String ExpandLamAlef(String text)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.ExpandLamAlef(text.toCharArray()) ) );
	}

	public String ExpandLamAlef(String text, int pos, boolean fromInit, boolean hsType1)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.ExpandLamAlef(text.toCharArray(), pos, fromInit, hsType1) ) );
	}

	boolean noticeRTLScreen = false;
	public void noticeRTLScreen(boolean rtlScreen)
	{
		noticeRTLScreen = rtlScreen;
	}

	/**
	 * Swaps each bracket with its mirror; any other character is returned as is.
	 */
	char doSymSwap(char ch)
	{
		switch (ch)
		{
			case '(':
				return ')';
			case ')':
				return '(';
			case '[':
				return ']';
			case ']':
				return '[';
			case '{':
				return '}';
			case '}':
				return '{';
			case '<':
				return '>';
			case '>':
				return '<';
		}
		return ch;
	}

	/**
	 * Swaps Arabic-Indic and ASCII digits both ways; for example '5' (0x35) becomes 0x665 and
	 * back. Other characters are returned unchanged.
	 */
	char doNumSwap(char ch)
	{
		if ( (ch >= '\u0660') && (ch <= '\u0669') ) // ARABIC NUMBER
			ch -= 0x630;  // 0x630 == 1584 == 0x660 - '0'
		else if ( (ch >= '0') && (ch <= '9') ) // ENGLISH NUMBER
			ch += 0x630;
		return ch;
	}
	
	/**
	 * Check is current rect contains Unicode or EBCDIC fields.
	 * @param par1 first row
	 * @param par2 first column
	 * @param par3 last row
	 * @param par4 last column
	 * @return <b>true</b> if we have unicode field else <b>false</b> if not
	 */
	private boolean isCopyDataFromUnicodeFields(int par1, int par2, int par3, int par4) {
        String METHODNAME = "isCopyDataFromUnicodeFields";

		if ((DebugFlag.DEBUG) && (traceLevel == 3))
			traceEntry(className, METHODNAME, par1+" ,"+par2+" ,"+", "+par3+", "+par4);
		boolean unicodeFlag = false;
		// If non Unicode data stream -> no Unicode data -> func return false
		if (!isUnicodeDataStreamEnabled) {
			return unicodeFlag;
		}
		// Check Unicode data is exist
		try {
			// Rows and columns are 1-based; with 80 columns, row 2 column 1 is position 80. The
			// scan stops at the first tagged cell. An exception is printed, and the result found
			// so far is returned.
			int startRow = par1 - 1;
			int endRow = par3 - 1;
			int startCol = par2 - 1;
			int endCol = par4 - 1;
			for (int i = startRow; (!unicodeFlag) && (i <= endRow); i++) {
				for (int j = startCol; (!unicodeFlag) && (j <= endCol); j++) {
					int currentPosition = (i * Columns) + j;
					if (isTaggedCCSIDFld(currentPosition)) {
						unicodeFlag = true;
					}
				}
			}
		} catch (Throwable th) {
			System.out.println("Exception in BIDI");
			th.printStackTrace();
		}
		if ((DebugFlag.DEBUG) && (traceLevel == 3))
			traceExit(className, METHODNAME, String.valueOf(unicodeFlag));
		return unicodeFlag;
	} //END isCopyDataFromUnicodeFields(..)	

	
	private synchronized int copyRectUNI(
		char[] rectArray,
		int row1,
		int row2,
		int row3,
		int row4) {
      if ((DebugFlag.DEBUG) && (traceLevel >= 2))
        traceEntry(className, "copyRectUNI", String.valueOf(rectArray) +
          " ," + row1 + " ," + row2 + ", " + row3 + ", " + row4);
        
      // Sort the coordinates
      if (row1 > row3) {
            int temp = row1;
            row1 = row3;
            row3 = temp;
        }
            if (row2 > row4) {
            int temp = row2;
            row2 = row4;
            row4 = temp;
        }
        int width = row4 - row2 + 1;
        int height = row3 - row1 + 1;
        int pos = 0;

		int[] curPosVec = new int[width * height];
		int vecIndex = 0;

		//Put current rect position
		for (int x = row1 - 1; x <= row3 - 1; x++) {
			for (int y = row2 - 1; y <= row4 - 1; y++) {
				curPosVec[vecIndex] = ((x * Columns) + y);
				
				// Any cell outside a Unicode-tagged field aborts the copy with -1, and rectArray
				// is left untouched.
				if (isTaggedCCSIDFld(curPosVec[vecIndex]) == false) // is uni field?
				{	
					return(-1);
				}
				// Change the position from visual to logical
				curPosVec[vecIndex] = getLogicalIndexFromVisualIndex(curPosVec[vecIndex]);
				int logpos = curPosVec[vecIndex];
				int test = getVisualIndexFromLogicalIndex(logpos);
				
				// A cell is kept only when its logical index maps back to the same visual cell;
				// cells that don't round-trip are not counted.
				if(test == (x * Columns) + y)//Are we in the right track?
				{
					// (logpos - 1) > 0 means logpos is at least 2, so logpos - 2 can be read. A
					// lam followed by an alef and a diacritic, in either order, is added as a
					// group so all three are emitted together.
					if((this.isDiacriticChar(TextPlane[logpos]) &&
					 ((logpos - 1) > 0) && (TextPlane[logpos - 2] == 0x644) && isALF_UNI(TextPlane[logpos - 1])) || 
					  (isALF_UNI(TextPlane[logpos]) &&
					 ((logpos - 1) > 0) && (TextPlane[logpos - 2] == 0x644) && isDiacriticChar(TextPlane[logpos - 1])))
					{
						// Keep lam, alef and diacritic together
						int[] grownVec = new int[curPosVec.length + 2];
						System.arraycopy(curPosVec, 0, grownVec, 0, curPosVec.length);
						grownVec[vecIndex] = logpos - 2;
						vecIndex++;
						grownVec[vecIndex] = logpos - 1;
						vecIndex++;
						grownVec[vecIndex] = logpos;
						curPosVec = grownVec;
					}
					else if(this.isDiacriticChar(TextPlane[logpos]) && logpos > 0)//Is Diacritical?
					{
						//Step back 1
						int[] grownVec = new int[curPosVec.length + 1];
						System.arraycopy(curPosVec, 0, grownVec, 0, curPosVec.length);
						grownVec[vecIndex] = logpos - 1;
						vecIndex++;
						grownVec[vecIndex] = logpos;
						curPosVec = grownVec;
					}
					else if(isALF_UNI(TextPlane[logpos]) && logpos > 0 && TextPlane[logpos - 1] == 0x644)
					{
						//We need update Position;
						int[] grownVec = new int[curPosVec.length + 1];
						System.arraycopy(curPosVec, 0, grownVec, 0, curPosVec.length);
						grownVec[vecIndex] = logpos - 1;
						vecIndex++;
						grownVec[vecIndex] = logpos;
						curPosVec = grownVec;
					} // End if Diacritical	
				}
                if(test == (x * Columns) + y)
    		           vecIndex++;   
			} // End for y
		} // End for x

		int[] tmpCurPosVec = new int[vecIndex];
		System.arraycopy(curPosVec,0,tmpCurPosVec,0,tmpCurPosVec.length);
		curPosVec = tmpCurPosVec;
		// Bubble Sort
		int[] posVector = curPosVec;

		// Orders the gathered positions ascending so the characters come out in logical order.
		for(int cnt = 0; cnt < posVector.length - 1; cnt++)
		{
			for(int i = cnt + 1; i < posVector.length; i++)
			{
				if(posVector[i] < posVector[cnt])
				{
					//swap
					int swap = posVector[cnt];
					posVector[cnt] = posVector[i];
					posVector[i] = swap;
				}
			}
		}// End order the Vector 

		// Nothing is written unless the rectangle fits in rectArray. The result counts the
		// characters written, including newlines, before the terminating 0.
		if ((width * height) <= rectArray.length) {
			for (int xx = row1 - 1, track = 0;
				(xx <= row3 - 1) && (track < posVector.length);
				xx++)
			{
				for (int yy = row2 - 1;
					(yy <= row4 - 1) && (track < posVector.length);
					yy++)
				{
					int curPos = posVector[track];
					track++;
					char ch = getCharFromPlane(TextPlane, historyTextPlane, curPos);
					char h_ch = getCharFromPlane(HostPlane, historyHostPlane, curPos);

					// Empty cells are copied as spaces.
					if (ch == 0) ch = 0x20;
					rectArray[pos++] = ch;

					// A following diacritic, or an alef after lam, shares this
					// column, so the column is taken again for the next character
					if (curPos+1 < (Rows * Columns) && this.isDiacriticChar(TextPlane[curPos+1])
							|| ( ch == 0x644 && curPos+1 < Rows * Columns && isALF_UNI(TextPlane[curPos+1])))
					{
						yy = yy - 1;
					}
					
				} // End for y
				if (xx < row3 - 1)
					rectArray[pos++] = '\n';
			} // End for x
			rectArray[pos] = 0;
		}
		
		 if ((DebugFlag.DEBUG) && trace)
             logRASObj.traceExit(className,"copyRect",String.valueOf(pos));
      if ((DebugFlag.DEBUG) && (traceLevel >= 2))
        traceExit(className, "copyRectUNI", String.valueOf(pos));
		return pos;
	} // End copyRectUNI

	public int isRTLCursorInfld(int curPos) {
		String METHODNAME = "isRTLCursorInfld";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(curPos));
      
		int returnValue = -1;
		// Returns -1 outside a non-bypass Unicode-tagged field, 1 when that field reads RTL, and 0
		// otherwise.
		Field5250 fld = fft.getField(curPos);
		if (fld != null && isTaggedCCSIDFld(curPos) && fld.isByPassField() == false) {
			if(isFLDContextualRTL(fld))
				returnValue = 1;
			else
				returnValue = 0;

		}
		
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(returnValue));
      
		return returnValue;
	} //END isRTLCursorInfld(..)
     
	public boolean isUnicodeEnabled() {
		String METHODNAME = "isUnicodeEnabled";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(isUnicodeDataStreamEnabled));

      return this.isUnicodeDataStreamEnabled;
      
	} //END isUnicodeEnabled(..)

    //This function is for getting the cursor position, then checking
    //if the cursor position is in Unicode fields.
	public boolean isTaggedCCSIDFld() {
		int curPos = super.getCursorPosition();
		return isTaggedCCSIDFld(curPos);
	}//END isTaggedCCSIDFld(..)

	// Checks if the given position is in Unicode fields.
	public boolean isTaggedCCSIDFld(int curPos) {
		Field5250 curField = fft.getField(curPos);
		if ( (curField != null)
			 && (curField.isUnicodeField()) // Is a Unicode field
			 && this.isMonoSpacedFont // and the font is monospaced
			 && this.isUnicodeDataStreamEnabled /* and Unicode data stream enabled */) {
			int startPos = curField.getStartPos();
			int endPos = curField.getEndPos();
			if (startPos / Columns == endPos / Columns) //if it is't a field in more than one line
				return true;
			else
				return true; // if it is in more then one line. ( wrapping case )
		}

		return false;
	} //END isTaggedCCSIDFld(..)

    /**
     * Sets graphics object.
     * @param gObj a graphics object
     */
     public void setGraphicsObject(Graphics gObj) {
        this.gObject = gObj;
  		this.fontUnicode = gObj.getFont();
        FontMetrics fontMetrics = this.gObject.getFontMetrics();
        // When two Hebrew letters differ in width, the font is not monospaced for Hebrew, and the
        // Unicode data stream is switched off. This method never sets it back to true.
        if (fontMetrics.charWidth(0x05E9) != 
               fontMetrics.charWidth(0x05D9) &&
            isUnicodeDataStreamEnabled ) {
           isUnicodeDataStreamEnabled = false;
           System.out.println("BIDI requirement :"); 
           System.out.println("Unicode Data Stream requires Courier New font for Proper display of BIDI text.");
           System.out.println("Unicode field will behave as EBCDIC field.");
           System.out.println("To obtain proper font refer to the help page 'os400unicode.html' into section 'Configuring the font on the client'.");
        }
        // The Graphics must be a Graphics2D, or this cast throws.
        this.frcUnicode = ((Graphics2D)(gObject)).getFontRenderContext();
    }

    /**
     *
     * @param width   maximum width of the character
     * @param height  maximum height of the character
     */
	public void setCursorInfo(int width, int height) {
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, "setCursorInfo", String.valueOf(width)+" ,"+height);
		this.CursorWidth = width;
		this.RowHight = height;
	} //END setCursorInfo(..)

	public void setFontInfo(boolean monoSpaced) {
      if ((DebugFlag.DEBUG) && (traceLevel >= 2))
        traceEntry(className, "setFontInfo", String.valueOf(monoSpaced));
		this.isMonoSpacedFont = monoSpaced;
	} //END setFontInfo(..)

	public boolean isFLDContextualRTL(Field5250 curField) {
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, "isFLDContextualRTL", curField.toString());

		// Does the field start with an RTL character?
		int startPos = curField.getStartPos();
		int fieldLength = curField.getEndPos() - startPos + 1;
		String fieldContents = new String(this.TextPlane, startPos, fieldLength);
		fieldContents.replace((char)0x0, (char)0x20);// Need to replace empty characters with spaces
		boolean fieldIsRTL = false;

		// if there is a mix of atlernating RTL and LTR, the direction of the first item in the field determines the overall direction 
		if (fieldContents == null || fieldContents.length() < 1) {
			fieldIsRTL = false;
		} else {
			// Needs the font and render context set by setGraphicsObject.
			TextLayout tlayout = new TextLayout(fieldContents, fontUnicode,frcUnicode);
			// The layout's direction follows the text's first strong character. A field marked
			// right-to-left still counts as RTL while RTLUnicodeString keeps its initial value
			// 63613, whatever its text.
			if (tlayout.isLeftToRight()
					&& (RTLUnicodeString != 63613 || !curField.isBidiRightToLeftField())) {
				fieldIsRTL = false;
			} else {
				fieldIsRTL = true;
			}
		}

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
		traceExit(className, "isFLDContextualRTL", String.valueOf(fieldIsRTL));
		 
		return fieldIsRTL;
	} //END isFLDContextualRTL(..)

    /**
     *
     * @param int posInUnicodeBuff    position in Unicode marked buffer
     */
	private int getLogicalIndexFromVisualIndex(int posInUnicodeBuff) {
  	String METHODNAME = "getLogicalIndexFromVisualIndex";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(posInUnicodeBuff));

      return this.getLogicalIndexFromVisualIndex(posInUnicodeBuff, false);
    }

    /**
     *  Convert buffer position to logical index within field in context based 
     *  on current cursor position.
     * @param int posInUnicodeBuff    position of character in unicode buffer
     * @return int logicalIndex       logical index of desired character,
     *                                or equal to posInUnicodeBuff if
     *                                we didn't encounter Arabic or Hebrew
     * @see PS5250BIDI#getVisualIndexFromLogicalIndex
     */

	private int getLogicalIndexFromVisualIndex(int posInUnicodeBuff, boolean forward) {
	  	String METHODNAME = "getLogicalIndexFromVisualIndex";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(posInUnicodeBuff) + String.valueOf(forward));

  	// The position must lie in a field; a null field here throws outside the try block.
  	Field5250 curField = fft.getField(posInUnicodeBuff);
       int startPos = curField.getStartPos();
       int endPos = curField.getEndPos();

	// A field that wraps rows is narrowed to the row that holds the position, because the logical
	// map is taken per row segment. With 80 columns and a field at 150..250, position 170 gives
	// 160..239 and position 155 gives 150..159. A position outside the field is treated as lying
	// on the field's first row.
	if(startPos / Columns != endPos / Columns)
 	{//wrapped fields @ use limit to the line.
	   	int X = posInUnicodeBuff;
	    if(X < startPos || X > endPos)//Self defending :-( if field started pre cursor else cursor position. 
	    	X =startPos;

		int firstRow = startPos / Columns;
		int lastRow = endPos / Columns;
		int activeRow = X / Columns;

		if(activeRow == firstRow)
		{
			endPos = (firstRow + 1 ) * Columns - 1;
		}
		else if(activeRow == lastRow)
		{
		    startPos = lastRow * Columns;
		}
		else
		{
		    startPos = activeRow * Columns;
		    endPos = (activeRow + 1) * Columns - 1;
		}
   	}

       int logicalIndex = -1;

       try {
       	   int[] lm = getFieldLogicalMaps(curField, posInUnicodeBuff);
       	   // Searches the map for the entry equal to the position: forward scans from the front,
       	   // otherwise from the back, and the hit's index plus startPos is the logical index. If
       	   // no entry matches, the position comes back unchanged; if the map lookup throws, -1 is
       	   // returned.
       	   for ( int i = 0, j=lm.length; j >= 0; ) {
      	   		if (forward) {
                   logicalIndex = i + startPos;
         	   		if ( i >= lm.length ) { logicalIndex =  posInUnicodeBuff; break; }
         	   		if ( lm[i++] == posInUnicodeBuff ) break;
       	   		} else {
                   logicalIndex = j - 1 + startPos;
         	   		if ( j <= 0 ) { logicalIndex =  posInUnicodeBuff; break; }
         	   		if ( lm[--j] == posInUnicodeBuff ) break;
       	   		}
       	   }
        }
        catch (Exception excp) { 
           System.out.println("Unicode Field Error");
        }
        
        if((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(logicalIndex));

       return logicalIndex;
    } // END getLogicalIndexFromVisualIndex(int, boolean)
    
    
    /** 
     *   Convert logical index of desired character in field to
     *   buffer position based on current cursor position.
     *   @param int logicalIndex
     *   @return int posInUnicodeBuff
     */  
	public int getVisualIndexFromLogicalIndex(int logicalIndex) 
	{
		String METHODNAME = "getVisualIndexFromLogicalIndex";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(logicalIndex));

      int posInUnicodeBuff = logicalIndex;
       Field5250 curField = fft.getField(logicalIndex);
       int startPos = curField.getStartPos();
       int endPos = curField.getEndPos();

		if(startPos / Columns != endPos / Columns)
		{//wrapped fields @ use limit to the line.
		   	int X = logicalIndex;
		    if(X < startPos || X > endPos)//Self defending :-( if field started pre cursor else cursor position. 
		    	X =startPos;

			int firstRow = startPos / Columns;
			int lastRow = endPos / Columns;
			int activeRow = X / Columns;

			if(activeRow == firstRow)
			{
				endPos = (firstRow + 1 ) * Columns - 1;
			}
			else if(activeRow == lastRow)
			{
			    startPos = lastRow * Columns;
			}
			else
			{
			    startPos = activeRow * Columns;
			    endPos = (activeRow + 1) * Columns - 1;
			}
		}

  try {
	   int[] lm = getFieldLogicalMaps(curField, logicalIndex);
	   // This is the inverse of the visual-to-logical lookup: the map entry at the offset from the
	   // segment start is the visual position. It is used only when it falls inside the segment.
	   // Otherwise, or when a negative offset makes the lookup throw, the input comes back
	   // unchanged.
	   int i = logicalIndex - startPos;
	   if ( i < lm.length ) 
	   {
		if (lm[i] >= startPos && lm[i] <= endPos)
		{ 
		   posInUnicodeBuff = lm[i];
		}
	   }

    }
    catch (Exception excp) { 
       System.out.println("Unicode Field Error");
    }
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(posInUnicodeBuff));
       return posInUnicodeBuff;
    } // END getVisualIndexFromLogicalIndex(posInUnicodeBuff)

	/**
     * Moves from current cursor position to the next character in the
     * forward or backward direction.
     * Also considers context and will treat RTL fields appropriately.
	 * @param currentCurPos contains cursor's display position
	 * @param forward true if moving to the right (keystroke) or down (mouse), false for opposite
	 * @return the next cursor display position in the appropriate buffer
     * @see #isFLDContextualRTL(Field5250)
	 */
	public int getNextCurPos(int currentCurPos, boolean forward)
	{
    	String METHODNAME = "getNextCurPos";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(currentCurPos) +" ,"+String.valueOf(forward));

   	Field5250 curField =  fft.getField(currentCurPos);
      int startPos = curField.getStartPos();
      int endPos = curField.getEndPos();

		// The logical index steps down by one for forward and up by one otherwise, and is then
		// mapped back to a visual position.
		UnicodeCursorSBA = this.getLogicalIndexFromVisualIndex(currentCurPos, forward);

		if(forward)
		{
	  		UnicodeCursorSBA--;
		}
		else //isCursorRight/mouse
		{
		  UnicodeCursorSBA++;
		}

		//Field swap to the other side.
		if(UnicodeCursorSBA < startPos || UnicodeCursorSBA > endPos)
		{
            if ( isFLDContextualRTL(fft.getField(cursorSBA)) ) forward = !forward;  // Check context instead
		    if(forward)
		    { 
		      UnicodeCursorSBA = startPos;
		      UnicodeCursorSBA--;
		    }
		    else //isCursorRight/mouse
		    {
		      UnicodeCursorSBA = endPos;
		      UnicodeCursorSBA++;
		    }
		    return UnicodeCursorSBA;
		}
		else
		{
	   		if ((DebugFlag.DEBUG) && (traceLevel == 3))
        		traceMessage(className + "." + METHODNAME	+ "(..) before getVisualIndexFromLogicalIndex(" + UnicodeCursorSBA + ")");	
			   return	getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
		}
	} // END getNextCurPos

    private boolean isArabicJoinedChar(char ch) {
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
      	traceEntry(className, "isArabicJoinedChar", String.valueOf(ch));
        boolean yesItIs = 
            (ch>=0x62A && ch<=0x62E) || (ch>=0x633 && ch<=0x63A) || 
            (ch>=0x641 && ch<=0x647) || (ch>=0x678 && ch<=0x67f) ||
            (ch==0x626) || (ch==0x628) || (ch==0x64A) || 
            (ch==0x66e) || (ch==0x66f) || (ch==0x649);
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
      	traceExit(className, "isArabicJoinedChar", String.valueOf(yesItIs));
        return yesItIs;
    }

    /** 
     * Add ZERO-WIDTH-JOINER to Unicode text buffer to ensure correct
     * shaping of Arabic text.
     * @param origBuff original contents of Unicode text buffer
     * @return updated contents of Unicode text buffer
     */
	public String addZWJtoUniBuffer(String origBuff) { 
		if (origBuff.length() == 0)
			return origBuff;
		char[] tempUBuff = new char[origBuff.length()]; 
		// Twice the input length leaves room for one ZWJ after every character. The loop stops
		// before the last character, which is copied after it.
		char[] np =  new char[origBuff.length()*2]; 
		int i = 0;
		int j =0; 
		origBuff.getChars(0, origBuff.length(), tempUBuff, 0); 
		for (; (j<np.length && i!=tempUBuff.length-1); i++, j++) { 
			np[j] = tempUBuff[i];
			// A joining letter followed by another joining letter or U+0631 gets a ZWJ after it;
			// for example U+0628 U+0628 becomes U+0628 U+200D U+0628.
			if (this.isArabicJoinedChar(tempUBuff[i]) && (i+1)<tempUBuff.length
				&& (this.isArabicJoinedChar(tempUBuff[i+1]) || tempUBuff[i+1] == '\u0631')) {
				j++; 
				np[j] = '\u200d';
			} //end ZWJ
			else if (this.isDiacriticChar(tempUBuff[i]) && (i-1)>=0 ) {
				if (this.isArabicJoinedChar(tempUBuff[i-1]) && (i+1)<tempUBuff.length
					&& (this.isArabicJoinedChar(tempUBuff[i+1]) || tempUBuff[i+1] == '\u0631')) {
					np[j] = '\u200d';
					j++;
					np[j] = tempUBuff[i];	
				}
			}
			//end ZWJ
		}
		// Copies the last character, which the loop never reaches; a one-character input skips the
		// loop and lands here.
		np[j] = tempUBuff[i]; 
		char[] wsBuff = new char[j+1];
		System.arraycopy(np, 0, wsBuff, 0, wsBuff.length);
		return new String(wsBuff); 
	}

}
