package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
	public boolean isScreenReversed = false;

	protected boolean cursorFlag = false;
	protected boolean isFieldReverse = false;

	protected boolean isRTLCursor = false;
	protected boolean isAutoShape = true;
	protected boolean isNLSLayer = false;

	protected int lamAlefString = 0xF885;		// Type of Lam Alef displayed

	static boolean	ChangeBidiRLinRTL = true;

	private boolean shapeBIDIMacro = false;
	private int UnicodeCursorSBA   = 0;

	/** Return true if the delete was successful. **/
	@Override
	protected boolean processDeleteChar(int delOffset, int insertRow, int insertCol)
	{
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "processDeleteChar", "sba ="+Integer.toString(delOffset)+"  row= "+insertRow+"  col= "+insertCol);

		int status = 0x80000005; // Error reported when there is no field at the offset.
		final Field5250	 field = fft.getField(delOffset);

		// Tagged CCSID fields are edited in logical order. The visual offset is mapped to logical
		// for the superclass, the cursor is mapped back, and the whole field is repainted.
		if (isTaggedCCSIDFld() && field != null)
		{
			int startPos = field.getStartPos();
			int endPos = field.getEndPos();
			for (int i = startPos; i <= endPos; i++)
				UpdatePlane[i] = 1;

			int logDelOffset = getLogicalIndexFromVisualIndex(delOffset);
			boolean success = super.processDeleteChar(logDelOffset, insertRow, insertCol);

			cursorSBA = getVisualIndexFromLogicalIndex(logDelOffset);

			return success;
		}

		cursorFlag = false;

		boolean doNotMove = false; // Set this flag to true if you cannot move chars (ie. intensified chars gap).

		boolean lShouldReverse = false;
		// Cursor direction XOR screen direction; this picks which way the Arabic chain below is
		// reshaped.
		if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
			lShouldReverse = true;
		else
			lShouldReverse = false;

		if (field != null)
		{
			int chars = 0;
			status = 0;

			int startPos = field.getStartPos(); // field start.
			int endPos = field.getEndPos();     // field end.
			int chFields = 1; // Default; do one.

			// Trailing protected spaces, kept for Lam-Alef expansion, are left out of the shift
			// range. This happens only on an Arabic codepage with lamAlefString 0xF885.
			while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885 && codepage.IsArabic())
			endPos--;

			// When the cursor direction is opposite to the screen direction, characters shift
			// toward the field start. The bounds swap, and protected spaces are skipped upward
			// from the start.
			if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
			{
			    endPos = field.getStartPos(); // field start.
			    startPos = field.getEndPos(); // field end.
				while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885 && codepage.IsArabic())
					endPos++;
			}

			if (field.isByPassField()) // Cont or just a bypass.
				status = 0x80000005;
			else
			{
			    chars = 1;
			}

			if (chars == 0)
				status = 0x80000065;

			// A protected space itself cannot be deleted; status 5 is reported instead.
			if (isProtectedSpace(field, delOffset) && lamAlefString == 0xF885 && codepage.IsArabic())
				status = 5;

			if (status == 0)
			{
				if (field.isContField()) // Move the contiguous chars - tough one.
				{
					deleteCharInContField(field, delOffset, endPos, chars, doNotMove);
				}
				else
				{
					int charAtOffset;
					if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
					{
						charAtOffset = delOffset;
						// A zero-width space left beside the deleted character becomes a plain
						// blank in both planes.
						if (HODbidiShape.SeenChar(TextPlane[charAtOffset]) && TextPlane[charAtOffset - 1] == 0x200b)
						{
							TextPlane[charAtOffset - 1] = 0x20;
							HostPlane[charAtOffset - 1] = (char)codepage.uni2sb((short)0x20);
						}
						int removedHolders = 0;
						if (isFieldReverse)
						{
							// Only when the field is reversed: scan from the field's low end up to
							// delOffset. The first cell with a null host byte stops the scan, and
							// removedHolders counts the cells before it. If no null byte is found
							// the count goes back to 0. Example: endPos 10, delOffset 15, null at
							// 13 gives 3, so cells 15 and 14 take their lower neighbours and cell
							// 13 is blanked.
							for (int i = endPos; i <= delOffset; i++)
							{
								if (HostPlane[i] == 0x0)
								{
									doNotMove = true;
									break;
								}
								removedHolders++;
							}
							if (!doNotMove)
								removedHolders = 0;

						}
						for (int i = delOffset; i != endPos + removedHolders; i--)
						{
							TextPlane[i] = TextPlane[i - chars];
							HostPlane[i] = HostPlane[i - chars];
							UpdatePlane[i] = 1;
						}
						// Vacated cells get a blank with a null host byte, which marks them as
						// empty input.
						for (int i = 0; i < chars; i++)
						{
							charAtOffset = endPos + i + removedHolders;
							TextPlane[charAtOffset] = 0x20;
							HostPlane[charAtOffset] = (char)0;
							UpdatePlane[charAtOffset] = 1;
						}
					}
					else
					{
						charAtOffset = delOffset;
						if (HODbidiShape.SeenChar(TextPlane[charAtOffset]) && TextPlane[charAtOffset + 1] == 0x200b)
						{
							TextPlane[charAtOffset + 1] = 0x20;
							HostPlane[charAtOffset + 1] = (char)codepage.uni2sb((short)0x20);
						}
						int removedHolders = 0;
						if (!isFieldReverse)
						{
							// Mirror of the reversed scan: walk down from the field end to
							// delOffset and stop at the first null host byte. The shift and the
							// blank then end that many cells short of endPos.
							for (int i = endPos; i >= delOffset; i--)
							{
								if (HostPlane[i] == 0x0)
								{
									doNotMove = true;
									break;
								}
								removedHolders++;
							}
							if (!doNotMove)
								removedHolders = 0;

						}
						for (int i = delOffset; i != endPos - removedHolders; i++)
						{
							TextPlane[i] = TextPlane[i + chars];
							HostPlane[i] = HostPlane[i + chars];
							UpdatePlane[i] = 1;
						}
						for (int i = 0; i < chars; i++)
						{
							charAtOffset = endPos - i - removedHolders;
							TextPlane[charAtOffset] = 0x20;
							HostPlane[charAtOffset] = (char)0;
							UpdatePlane[charAtOffset] = 1;
						}
					}
				}

				// Deleting changes the neighbours' contextual forms, so Arabic text is reshaped.
				// For a continued field, each field from the one holding delOffset to the chain
				// end in reading direction is reshaped. Each starts from its logical start, or
				// from delOffset in its own field.
				if (codepage.IsArabic())
				{
					if (field.isContField())
					{
						Field5250 lastField = fft.getField(delOffset);

						Vector fields = fft.getContFieldChain(lastField);
						int findex = fields.indexOf(lastField);
						int len = fields.size();
						if (((lastField.isBidiRightToLeftField() && !lShouldReverse) || (!lastField.isBidiRightToLeftField() && lShouldReverse)))
							for (int i = findex; i >= 0; i--)
							{
								Field5250 myField = (Field5250)fields.elementAt(i);
								startPos = myField.getStartPos();
								endPos = myField.getEndPos();
								while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
									startPos++;
								startPos = myField.isBidiRightToLeftField()?endPos:startPos;
								Field5250 lField = fft.getField(delOffset);
								if (lField.equals(myField))
									startPos = delOffset;
								DeleteArabChars(startPos);
							}
						else
							for (int i = findex; i < len; i++)
							{
								Field5250 myField = (Field5250)fields.elementAt(i);
								startPos = myField.getStartPos();
								endPos = myField.getEndPos();
								while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
									startPos++;
								startPos = myField.isBidiRightToLeftField()?startPos:endPos;
								Field5250 lField = fft.getField(delOffset);
								if (lField.equals(myField))
									startPos = delOffset;
								DeleteArabChars(startPos);
							}
					}
					else
					{
						DeleteArabChars(delOffset);
					}
					// If updateProtectedSpace returns false and a Lam-Alef ligature sits at
					// delOffset or delOffset+1, it is deleted too by recursion and the text
					// reshaped. Row or column failures leave 0.
					if (field != null && lamAlefString == 0xF885 && codepage.IsArabic())
						if (!updateProtectedSpace(field))
							if (HODbidiShape.isLamAlefFE(TextPlane[delOffset]))
							{
								int row = 0;
								int col = 0;
								try {
									row = ConvertPosToRow(delOffset);
								} catch(Exception e){}
								try {
									col = ConvertPosToCol(delOffset);
								} catch(Exception e){}
								processDeleteChar(delOffset, row, col);
								DeleteArabChars(delOffset);
							}
							else if (HODbidiShape.isLamAlefFE(TextPlane[delOffset+1]))
							{
								int row = 0;
								int col = 0;
								try {
									row = ConvertPosToRow(delOffset+1);
								} catch(Exception e){}
								try {
									col = ConvertPosToCol(delOffset+1);
								} catch(Exception e){}
								processDeleteChar(delOffset+1, row, col);
								DeleteArabChars(delOffset+1);
							}
				}

				setMDT(field); //Set MDT bit & way of addressing chars, pos or row/col.

				keyProcessed = true;
				status = 0;
			}
		}

		if (status != 0)
			setErrorCode(((short)status));

		return (status == 0);
	}

	/**
	* Implements the non trivial part of the 'backspace key'.
	* This key moves the cursor left and deletes, shifting fields.
	*/
	@Override
	protected void processBackspace() {

		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "processBackspace", Integer.toString(cursorSBA));

		int delOffset = cursorSBA;
		int insertRow = 0;
		int insertCol = 0;

		boolean failed = false;

		// Offset 0 cannot be backspaced; error 5 is set. Otherwise the deleted cell is the
		// previous one in cursor direction: +1 when the cursor opposes the screen, -1 when not.
		if (cursorSBA > 0)
		{
			if (isTaggedCCSIDFld())
				delOffset = getNextCurPos(cursorSBA, true);
			else
				if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
					delOffset++;
				else
					delOffset--;
		}
		else
		{
			setErrorCode((short)5);
			failed = true;
		}

		if (!failed)
		{
			try {
				insertRow = ConvertPosToRow(delOffset+1);
			} catch(Exception e){}
			try {
				insertCol = ConvertPosToCol(delOffset+1);
			} catch(Exception e){}

			if (processDeleteChar(delOffset, insertRow, insertCol)) {
				// For tagged fields processDeleteChar has already set the visual cursor, so it is
				// not overwritten here.
				if (!isTaggedCCSIDFld(delOffset))
					setCursorPosition(delOffset);
				keyProcessed = true;
			}
		}
	}

	/**
	 * Shapes only with auto-shape on and either macro shaping or an RTL cursor. Otherwise both
	 * planes are written directly. Always returns 0.
	 */
	protected int ShapeArabChars(int offset, char data)
	{
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "ShapeArabChars", "cursor pos = "+offset+" Char is "+Integer.toHexString(data));

		if (isAutoShape)
			if (shapeBIDIMacro || isRTLCursor)
			{
				//Now Type the Arabic buffer
				TextPlane[offset] = 	data;
				Field5250 field = fft.getField(offset);
				int startPos = field.getStartPos(); 		// field start.
				int endPos = field.getEndPos(); 			// field end.

				if (!isRTLScreen())
				    while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
				    	startPos++;
				else
					while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885)
						endPos--;

				// Index 0 of this buffer is startPos. ara_type trims protected spaces the same
				// way, so buffer indexes match cursor - startPos.
				char [] charArray = new char[(endPos-startPos)+1];

				int index = 0;

				for (int i=startPos; i<=endPos; i++)
				{
					if (HostPlane[i] != 0x0000)
						charArray[index] = TextPlane[i];
					else
						charArray[index] = 0x0;
					index++;
				}

				ara_type(offset, charArray);
			}
			else
			{
				TextPlane[offset] = data;
				HostPlane[offset] = (char)codepage.uni2sb((short)data);
			}
		else
		{
			TextPlane[offset] = data;
			HostPlane[offset] = (char)codepage.uni2sb((short)data);
		}
		return 0;
	}

	protected void ara_type(int cursor, char[] buffer)
	{
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "ara_type", new String(buffer));

		int bufSize = buffer.length;
		int length = 0;
	    int insertPos = 0;
		Field5250 field = fft.getField(cursor);
		int startPos = field.getStartPos(); 		// field start.
		int endPos = field.getEndPos(); 			// field end.


		if (!isRTLScreen())
		    while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
		    	startPos++;
		else
			while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885)
				endPos--;

		// Reshape a window of up to four characters on each side of the cursor,
		// but only write back up to two characters on each side.
		int curPos = cursor - startPos;
		int curExtPos;
		int curEndPos;
		// Reshaping window: curExtPos = min(curPos+4, bufSize-1) and curEndPos = min(curPos+2,
		// bufSize-1), so up to four neighbours give context but only two are written back. A
		// cursor at or past bufSize throws.
		if ((bufSize) > (curPos+4))
		{
			curExtPos = curPos + 4;
			curEndPos = curPos + 2;
		}
		else
			if ((bufSize) > (curPos+3))
			{
				curExtPos = curPos + 3;
				curEndPos = curPos + 2;
			}
			else
				if ((bufSize) > (curPos+2))
				{
					curExtPos = curPos + 2;
					curEndPos = curPos + 2;
				}
				else
					if ((bufSize) > (curPos+1))
					{
						curExtPos = curPos + 1;
						curEndPos = curPos + 1;
					}
					else
						if ((bufSize) > (curPos))
						{
							curExtPos = curPos;
							curEndPos = curPos;
						}
						else
							throw new IndexOutOfBoundsException();

		int curStartPos;
		// Same on the left: insertPos = max(curPos-4, 0) and curStartPos = max(curPos-2, 0). A
		// negative curPos throws.
		if ((curPos-4) >= 0)
		{
			insertPos = curPos - 4;
			curStartPos = curPos - 2;
		}
		else
			if ((curPos-3) >= 0)
			{
				insertPos = curPos - 3;
				curStartPos = curPos - 2;
			}
			else
				if ((curPos-2) >= 0)
				{
					insertPos = curPos - 2;
					curStartPos = curPos - 2;
				}
				else
					if ((curPos-1) >= 0)
					{
						insertPos = curPos - 1;
						curStartPos = curPos - 1;
					}
					else
						if ((curPos) >= 0)
						{
							insertPos = curPos;
							curStartPos = curPos;
						}
						else
							throw new IndexOutOfBoundsException();



		int bufCount = 0;
		char [] temp;

		temp = new char[((curExtPos)-(insertPos))+1 ];
		length = ((curExtPos)-(insertPos))+1;

		for (int i = (insertPos); i <= (curExtPos); i++)
		{
			temp[bufCount] = buffer[i];
			bufCount++;
		}

		HODbidiShape shape = new HODbidiShape();
		HODbidiAttribute textAttr;
		HODbidiAttribute comptextAttr;
		if (isRTLScreen())
			{
			 textAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00003210);
			 comptextAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00013200);
			} else {
			 textAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00003210);
			 comptextAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00003200);
			}
		shape.shape(textAttr, comptextAttr, temp);

		// Example: bufSize 10, curPos 1 gives insertPos 0, curExtPos 5, curStartPos 0, curEndPos
		// 3. temp holds buffer[0..5], and only temp[0..3] is copied back to
		// startPos+0..startPos+3.
		int startCurPos = 0+((curStartPos)-(insertPos));
		int endCurPos   = (length-1)-((curExtPos)-(curEndPos));

		for (int i = startCurPos; i <= endCurPos; i++)
			if (temp[i] == 0x0000)
				temp[i] = 0x0020;

		for (int i = startCurPos; i <= endCurPos; i++)
		{
			TextPlane[startPos+curStartPos] = temp[i];
			UpdatePlane[startPos+curStartPos] = 1;
			// A cell with no host byte keeps it null, so reshaping never makes an empty cell look
			// like host input.
			if (HostPlane[startPos+curStartPos] != 0x0000)
				HostPlane[startPos+curStartPos] = (char)codepage.uni2sb((short)temp[i]);
			curStartPos++;
		}

		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceExit(className, "ara_type", new String(buffer));
	}

	/**
	 * Reshapes around cursorPos after a delete when auto-shape is on and the screen is LTR or the
	 * cursor is RTL. Always returns 0.
	 */
	protected int DeleteArabChars(int cursorPos)
	{
		if (isAutoShape)
			if ((!isRTLScreen() || isRTLCursor))
				{
					//Now Type the Arabic buffer
					Field5250 field = fft.getField(cursorPos);
					int startPos = field.getStartPos(); 		// field start.
					int endPos = field.getEndPos(); 			// field end.

					if (!isRTLScreen())
					    while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
					    	startPos++;
					else
						while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885)
							endPos--;

					char [] charArray = new char[(endPos-startPos)+1];

					int index = 0;

					for (int i=startPos; i<=endPos; i++)
					{
						if (HostPlane[i] != 0x0000)
							charArray[index] = TextPlane[i];
						else
							charArray[index] = 0x0;
						index++;
					}

					ara_type(cursorPos, charArray);
				}
		return 0;
	}

	/**
	 * Uses the previous non-bypass input field, or xField itself when there is none. If that field
	 * starts on a different row than xpos, the result is the last field on the row after xField's
	 * row-last field.
	 */
	protected int bdFindXField(int xpos) {
		Field5250 xField = fft.getField(xpos);
		int xfieldIndex = getFieldOrder(xField);

		int xScreenPos = xpos / super.GetSizeCols();
		int startPos = xField.getStartPos() - 1;

		int xBefore = fft.previousNonByPassInputFieldPos(startPos);
		int xBeforeIndex;
		if (xBefore == -1) {
			xBeforeIndex = xfieldIndex;
		}
		else {
			xBeforeIndex = getFieldOrder(fft.getField(xBefore));
		}

		int fLID = xBeforeIndex;
		int xfirstScreenPos = ((Field5250)fft.elementAt(xBeforeIndex)).getStartPos() / super.GetSizeCols();
		if ( ! (xScreenPos == xfirstScreenPos)) {
			int xlieID = bdLastField(xfieldIndex);
			startPos = ((Field5250)fft.elementAt(xlieID)).getStartPos();

			int xAfter = fft.nextNonByPassInputFieldPos(startPos + 1);

			int nextID = getFieldOrder(fft.getField(xAfter));
			fLID = bdLastField(nextID);
		}

		return fLID;
	}

	/**
	 * Walks non-bypass input fields after X, wrapping past the table end, until it returns to X.
	 * It keeps the one with the largest start on X's row, or X itself if none is found.
	 */
	protected int bdLastField(int X) {
		Field5250 myField = (Field5250)fft.elementAt(X);

		int screenLine = myField.getStartPos() / super.GetSizeCols();
		int ooffset = 0;
		int loffset = myField.getStartPos();

		int nextField = fft.nextNonByPassInputFieldPos(myField.getStartPos());
		Field5250 xField = fft.getField(nextField);
		int tempOrder = getFieldOrder(xField);

		for (int q = 0; tempOrder != X; q++) {
			if (tempOrder > fft.size()-1)
				tempOrder = 0;
			Field5250 xField2 = (Field5250)fft.elementAt(tempOrder);
			if ( (!xField2.isByPassField()) && ((xField2.getStartPos() / super.GetSizeCols()) == screenLine) && (loffset < xField2.getStartPos())) {
				loffset = xField2.getStartPos();
				ooffset = tempOrder;
			}
			if (tempOrder != X) {
				nextField = fft.nextNonByPassInputFieldPos(xField2.getStartPos());
				xField = fft.getField(nextField);
				tempOrder = getFieldOrder(xField);
			}
		}

		if (ooffset == 0)
			ooffset = X;

		return ooffset;
	}

	/**
	 * Returns the logical end, for forward, or start of the field; an RTL field's ends swap.
	 * Numeric fields force an LTR cursor and Latin layer. On an RTL screen they return endField,
	 * startField, or startField+2 when signed. Tagged offsets come back unchanged.
	 */
	private int bdSetCheckRL(int offset, boolean forward) {
		int	logCursor = -1;

		Field5250	field = fft.getField(offset);

		if ( isTaggedCCSIDFld(offset) )
			return offset;

		int startField;
	 	int endField;
		//set logical order to match screen
		if (field.isBidiRightToLeftField()) {
			startField = field.getEndPos();
			endField = field.getStartPos();
			if (ChangeBidiRLinRTL)
				bdCheckScreenRL(true);
		}
		else {
			startField = field.getStartPos();
			endField = field.getEndPos();
			bdCheckScreenRL(false);
		}

		//FWD logical Direction
		if (!forward)
			logCursor = startField;
		else
			logCursor = endField;

		if (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) {
			isRTLCursor = false;
			isNLSLayer = false;

			( (ECLOIABIDI) session.GetOIA()).setBIDIMode(72,isRTLCursor);
			( (ECLOIABIDI) session.GetOIA()).setBIDIMode(71,isNLSLayer);

			if ( isRTLScreen() ) {
				if (!forward)
					logCursor = endField;
				else if ( field.isSignedNumericField())
					logCursor = startField + 2;
				else
					logCursor = startField;
			}
		}
		return logCursor;
	}

	//--------------- HOME ---------------
	@Override
	protected void processHome()
	{

		// Tagged fields keep the logical cursor in UnicodeCursorSBA. It is restored before the
		// superclass moves it, then saved and converted to visual.
		if (isTaggedCCSIDFld())
			cursorSBA = UnicodeCursorSBA;

		super.processHome();

		if (isTaggedCCSIDFld()) {
			UnicodeCursorSBA = cursorSBA;
			cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
		}
		else {
			if (DebugFlag.DEBUG )
        		if (traceLevel >= 3)
        			logRASObj.traceMessage("ProcessHome: cursorFlag=false");

			cursorFlag = false;
			bdResetArabic();
			bdSetArabicRL();
		}
	}


	@Override
	protected void setDefaultInsertCursor() {

		// With no fields, home is column 0 or the last column of row 0, chosen by
		// screenRLTopBottom XOR isScreenReversed.
		if (fft.size() == 0) {
			if (screenRLTopBottom) {
				if (isScreenReversed)
					homePos = 0;
				else
					homePos = super.GetSizeCols() - 1;
			}
			else {
				if (isScreenReversed)
					homePos = super.GetSizeCols() - 1;
				else
					homePos = 0;
			}
		}

		else {
			// Only the first non-bypass field sets home and the cursor and layer direction, which
			// are then pushed to the OIA.
			for (int i = 0; i < fft.size(); i++) {
				Field5250	field = (Field5250)fft.elementAt(i);

				if ( field != null && !field.isByPassField() ) {
					if (field.isBidiRightToLeftField() &&
						(!field.isNumericOnlyField() ||
						 !field.isDigitsOnlyField() ||
						 !field.isSignedNumericField())) {
						homePos = field.getEndPos();
						if (isScreenReversed) {
							isRTLCursor = false;
							isNLSLayer = false;
						}
						else {
							isRTLCursor = true;
							isNLSLayer = true;
						}
					}
					else {
						homePos = field.getStartPos();
						if (isScreenReversed) {
							if (field.isNumericOnlyField()
							    || field.isDigitsOnlyField()
				                || field.isSignedNumericField()) {
								homePos = field.getEndPos();
								isRTLCursor = false;
								isNLSLayer = false;
							}
							else {
								isRTLCursor = true;
								isNLSLayer = true;
							}
						}
						else {
							isRTLCursor = false;
							isNLSLayer = false;
						}
					}

					( (ECLOIABIDI) session.GetOIA()).setBIDIMode(72,isRTLCursor);
					( (ECLOIABIDI) session.GetOIA()).setBIDIMode(71,isNLSLayer);

					break;
				}
			}
		}
	}

}
