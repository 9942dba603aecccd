package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

/**
 * The 3270 presentation space with bidi services; GetPSBIDIServices returns this same object.
 */
public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {

	/**
	 * Copy of the inherited column count taken once, right after the superclass constructor runs.
	 * All row and column arithmetic in this class divides by this copy, not by the superclass
	 * field.
	 */
	int Columns = super.Columns;
	private boolean LatinToUnicode = false;
	/**
	 * Defaults are logical text type and left-to-right orientation.
	 */
	protected int textType = 63670;
	protected int textOrientation = 63673;
	/**
	 * Holds the round-trip setting, where 63619 reads back as ON, the default. It picks the
	 * attribute bits set when getHaclBidi() is true.
	 */
	private int SearchString = 63619;
	private boolean SetBIDICursorPos = false;
	private boolean SetNumeralShape;
	private boolean SetTextOrientation = false;
	private boolean SetTextType = false;
	/**
	 * Holds textOrientation while shapeMacro forces left-to-right.
	 */
	private int TypeOfCopyPaste = 63673;
	private PushModeLevels append = new PushModeLevels(this);
	boolean InField = false;

	public void SetTextType(String type) throws ECLErr {
		// Matches are exact and case-sensitive. Any other value throws ECLErr, and null throws
		// NullPointerException.
		if (type.equals("LOGICAL"))
			textType = 63670;
		else if (type.equals("VISUAL"))
			textType = 63671;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(type));
	}

	public String GetTextType() {
		String text;
		// Any value other than the logical one reports VISUAL.
		if (textType == 63670)
			text = new String("LOGICAL");
		else
			text = new String("VISUAL");
		return text;
	}

	public void SetTextOrientation(String orientation) throws ECLErr {
		// Same matching rules as SetTextType.
		if (orientation.equals("CONTEXTUAL"))
			textOrientation = 63667;
		else if (orientation.equals("LEFTTORIGHT"))
			textOrientation = 63673;
		else if (orientation.equals("RIGHTTOLEFT"))
			textOrientation = 63672;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(orientation));
	}

	public String GetTextOrientation() {
		String text;
		// Any value that is neither contextual nor left-to-right reports RIGHTTOLEFT.
		if (textOrientation == 63667)
			text = new String("CONTEXTUAL");
		else if (textOrientation == 63673)
			text = new String("LEFTTORIGHT");
		else
			text = new String("RIGHTTOLEFT");
		return text;
	}

	public void SetLamAlef(String lamAlef) throws ECLErr {
	}

	public String GetLamAlef() {
		return "";
	}

	public void SetRoundTrip(String roundTrip) throws ECLErr {
		if (roundTrip.equals("ON"))
			SearchString = 63619;
		else if (roundTrip.equals("OFF"))
			SearchString = 63618;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(roundTrip));
	}

	public String GetRoundTrip() {
		String roundTrip;
		if (SearchString == 63619)
			roundTrip = new String("ON");
		else
			roundTrip = new String("OFF");
		return roundTrip;
	}

	@Override
	public ECLPSBIDIServices GetPSBIDIServices() {
		return this;
	}

	@Override
	protected boolean processEndField(int attributePos, int column) {
		boolean processed = false;
		if (fieldAttributePresent) {
			// attributePos is used as the row. With 80 columns, row 2 column 5 gives 2 * 80 + 5 =
			// 165.
			int absoluteCursorPos = attributePos * Columns + column;
			int firstPos = this.getFieldPos(absoluteCursorPos);
			int endPos = this.getFieldEndPos(absoluteCursorPos);
			int newAbsoluteCursorPos = createEnvironment(absoluteCursorPos, isFieldReversed(), firstPos, endPos);
			setCursorPosition(ConvertVisualToLogical(isFieldReversed(), newAbsoluteCursorPos, firstPos, endPos));
			processed = true;
		}
		return processed;
	}

	/**
	 * Picks the cursor position that ends the text of a field, given its first and last absolute
	 * positions. A field whose ends are the same cell gives firstPos. A reversed field whose last
	 * row starts with text gives endPos + 2. Otherwise its rows are scanned upwards, and the first
	 * non-blank cell found, reading each row left to right, is returned. A forward field gives its
	 * last non-blank cell, or firstPos when it is all blank. Both space and NUL count as blank.
	 */
	private int createEnvironment(int cursorPositionLogical, boolean isReversed, int firstPos, int endPos) {
		if (endPos == firstPos)
			return firstPos;
		if (isReversed) {
			int currentRow = endPos / Columns;
			int rowStart = (currentRow == firstPos / Columns) ? firstPos : currentRow * Columns;
			if (TextPlane[rowStart] == ' ' || TextPlane[rowStart] == 0) {
				// Walk the field rows upwards looking for the first non-blank character
				while (true) {
					// The first and last rows are clipped to the field; rows between them use the
					// full screen width.
					int rowFirst = (currentRow == firstPos / Columns) ? firstPos : currentRow * Columns;
					int rowLast = (currentRow == endPos / Columns) ? endPos : currentRow * Columns + (Columns - 1);
					// Made exclusive so the inner loop stops one past the last cell.
					rowLast++;
					int ptrCurrRow = rowFirst;
					while (ptrCurrRow != rowLast) {
						if (TextPlane[ptrCurrRow] != ' ' && TextPlane[ptrCurrRow] != 0)
							return ptrCurrRow;
						ptrCurrRow++;
					}
					// Reached the field's first row with no text, so return the cell just past
					// that row's part of the field.
					if (currentRow == firstPos / Columns)
						return rowLast;
					// Row 0 wraps to the last screen row, for fields that run past the end of the
					// presentation space.
					currentRow = (currentRow == 0) ? Rows - 1 : currentRow - 1;
				}
			} else
				return endPos + 2;
		} else {
			// Scans backwards from endPos, wrapping from 0 to Size - 1; firstPos itself is never
			// examined.
			for (int ptr = endPos; ptr != firstPos; ptr = (ptr == 0) ? Size - 1 : ptr - 1) {
				if (TextPlane[ptr] != ' ' && TextPlane[ptr] != 0)
					return ptr;
			}
		}
		return firstPos;
	}

	public int visualFromLogical(int logicalPos) {
		return 0;
	}

	public boolean isField5250RTL(int pos) {
		return false;
	}

	public boolean IsBIDINumericField(int position) {
		return IsNumericField(position);
	}

	// Called to indicate an End Of Record event
	@Override
	public void endOfRecord() {
		compareTo(-1);
		super.endOfRecord();

	}

	public void SetBIDICursorPos(int pos, boolean logical) throws ECLErr {
		// pos is 1-based and must lie in 1..Size; it is then made 0-based.
		if (pos < 1 || pos > Size)
			throw new ECLErr(className + ":1", "ECL0010", "1", String.valueOf(pos));
		int newPos = pos - 1;
		if (DBCSsession) {
			// On a DBCS session the cursor never lands on the second half of a double-byte
			// character; it moves back one cell.
			if (IsDBCS2ndChar(newPos))
				newPos--;
		}
		prevcursorSBA = 0;

		this.setBIDICursorPosition(newPos);

		// Listeners are notified only after the cursor has moved.
		dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
	}

	public void SetBIDICursorPos(int pos) throws ECLErr {
		SetBIDICursorPos(pos, true);
	}

	public void SetBIDICursorPos(int row, int col) throws ECLErr {
		SetBIDICursorPos(ConvertRowColToPos(row, col));
	}

	// Runs the bidi cursor handling before the base class moves the cursor.
	protected void setBIDICursorPosition(int absoluteCursorPos) {
		// Set before handleCursorMove so the handling sees it.
		LatinToUnicode = true;
		handleCursorMove(absoluteCursorPos);

		super.setCursorPosition(absoluteCursorPos);
	}

	public void setNumericFromSC() {
	}

	public boolean is5250AutoEnterField(int pos) {
		return false;
	}

	@Override
	protected boolean processWordTab(boolean back) {
		// On a right-to-left screen the direction is flipped, except when processWordTabInField
		// has already flipped it and set InField.
		if (!InField && isRTLScreen())
			back = !back;
		int oldFieldPos = this.getFieldPos(cursorSBA);
		boolean bldone = super.processWordTab(back);
		int newFieldPos = this.getFieldPos(cursorSBA);
		// Only reported when the tab leaves the field the cursor started in, passing the old
		// field's start.
		if (oldFieldPos != newFieldPos)
			compareTo(oldFieldPos);
		return bldone;
	}

	@Override
	protected boolean processWordTabInField(boolean back) {
		// InField keeps processWordTab from flipping the direction a second time.
		InField = true;
		if (isRTLScreen())
			back = !back;
		boolean bldone = super.processWordTabInField(back);
		InField = false;
		return bldone;
	}

	/**
	 * Handles bidi segment boundaries when moving to the first character of a word.
	 */
	@Override
	protected int get1stCharPosition(int cursorPos, boolean back) {
		// Read before the base class moves the cursor, so a change of push level across the move
		// can be detected.
		int oldLevel = append.getCursorLevel();
		int nextPos = super.get1stCharPosition(cursorPos, back);
		// Levels are kept per column, so only nextPos % Columns is looked up.
		int level = append.getLevel(nextPos % Columns);
		if (oldLevel != level) { // segment change
			if (oldLevel == 1) {
				if (back) {
					append.resetLevelOne();
					LatinToUnicode(oldLevel, level);
					nextPos--;
				} else {
					append.resetBoundary();
					LatinToUnicode(oldLevel, level);
					nextPos = super.get1stCharPosition(nextPos, !back);
				}
			} else {
				if (back) {
					append.resetLevelTwo();
					LatinToUnicode(oldLevel, level);
					nextPos = super.get1stCharPosition(nextPos, back);
				} else {
					append.resetBoundary();
					LatinToUnicode(oldLevel, level);
				}
			}
			// == binds tighter than ^, so this is isRTLScreen() ^ (level == 1). Layer 1 is chosen
			// when exactly one of "screen is right-to-left" and "cursor is at push level 1" holds.
			if (isRTLScreen() ^ level == 1) {
				setLayer(1);
			} else {
				setLayer(0);
			}
		}
		return nextPos;
	}

	@Override
	protected boolean is1stCharacter(int pos) {
		boolean is1st;

		// Check if space first
		if (isDisplayedAsSpace(pos))
			is1st = false;

		// Otherwise, if we're at the first position of the area, we're good to go
		else if (isFirstPositionInArea(pos))
			is1st = true;

		// Otherwise, if this is a segment boundary, we're good to go
		else if (append.isSegmentBound(pos % Columns) > 0)
			is1st = true;

		// Otherwise we depend on which cursor move we're evaluating
		else if (cursorMovingLeft())
			is1st = isDisplayedAsSpace(getNextPosition(pos));
		else
			is1st = isDisplayedAsSpace(getPreviousPosition(pos));

		return is1st;
	}

	@Override
	protected boolean processDeleteWord(int cursorPos, int firstPosInField, int lastPosInField) {

		boolean result = false;
		boolean keepGoing = true;

		// Do default for LTOR fields
		if (!isFieldReversed() && append.getCursorLevel() != 1) {
			return super.processDeleteWord(cursorPos, firstPosInField, lastPosInField);
		} else {
			// Caps both loops below at one pass per cell of the field, in case a blank is never
			// reached.
			int numChars = getFieldEndPos(cursorPos) - getFieldPos(cursorPos);

			boolean is1stCharacter = is1stCharacter(cursorPos);

			if (isDisplayedAsSpace(cursorPos)) {
				// Cursor on a blank: only that cell is handled, and the result is returned without
				// reaching the error beep below.
				return ConvertLogicalToVisual(cursorPos);

			} else {
				while (!isDisplayedAsSpace(cursorPos) && keepGoing) {
					keepGoing = ConvertLogicalToVisual(cursorPos);

					// Only at push level 1 does the position advance, rightwards in a reversed
					// field and leftwards otherwise. At other levels each pass handles the same
					// position.
					if (append.getCursorLevel() == 1) {
						if (isFieldReversed()) {
							cursorPos = cursorPos + 1;
						} else {
							cursorPos = cursorPos - 1;
						}
					}

					// decrement to determine when to exit the loop
					if (--numChars == 0) {
						keepGoing = false;
					}
					result = true;
				}

				// also delete the blanks that follow the word
				if (is1stCharacter) {
					while (isDisplayedAsSpace(cursorPos) && keepGoing) {
						keepGoing = ConvertLogicalToVisual(cursorPos);

						// decrement to determine when to exit the loop
						if (--numChars == 0) {
							keepGoing = false;
						}
						result = true;
					}
				}
			}
		} // endif
		// Synthesize an error condition if necessary.
		if (!result)
			errorBeep();
		return result;
	}

	public boolean isPushMode() {
		// Push mode is any cursor level above zero.
		return append.getCursorLevel() > 0;
	}

	public int getLevel() {
		return append.getCursorLevel();
	}

	@Override
	protected int getnewX(int x) {
		return x - 1;
	}

	/**
	 * true saves the current orientation and forces left-to-right; false restores the saved one.
	 * Two true calls in a row save the forced value, so a later false restores left-to-right.
	 */
	public void shapeMacro(boolean value) {
		SetTextOrientation = value;
		if (!SetTextType) {
			if (SetTextOrientation == true) {
				TypeOfCopyPaste = textOrientation;
				textOrientation = 63673;
			} else {
				textOrientation = TypeOfCopyPaste;
			}
		}
	}

	/**
	 * Each line is reordered on its own. A line ends at '\n', and a '\r' just before it is left
	 * out. With lamAlef false and LTOR true, every line is first reversed in place and then
	 * ordered with the left-to-right attributes.
	 */
	public String ConvertVisualToLogical(String text, boolean lamAlef, boolean LTOR) {

		char[] data = text.toCharArray();
		HODbidiShape s = new HODbidiShape();
		HODbidiOrder o = new HODbidiOrder();
		HODbidiAttribute lesb, cesb;

		if (lamAlef) {

			if (LTOR) {
				lesb = new HODbidiAttribute(18035711L, 17825808L);
				cesb = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				lesb = new HODbidiAttribute(18035711L, 17891344L);
				cesb = new HODbidiAttribute(18035711L, 17826048L);
			}

			if (getHaclBidi()) {
				if (SearchString == 63619) {
					lesb.setAttribute(1048576L, 1048576L);
					cesb.setAttribute(1048576L, 0L);
				} else {
					lesb.setAttribute(1048576L, 1048576L);
					cesb.setAttribute(1048576L, 1048576L);
				}
			}
		} else if (LTOR) {
			// special case for LTOR,
			// 1. reverse the text first
			// 2. then apply the the real org and visual/logical

			int ptr = 0;
			int start = 0;
			String subStr = new String(data);
			int floc = subStr.indexOf('\n', ptr);
			while (floc != -1) {
				// leave out the carriage return before the line feed
				if (floc > 1 && subStr.charAt(floc - 1) == '\r') {
					floc--;
				}
				if (floc - start > 0) { // rev and copy the data
					StringBuffer reverse = new StringBuffer(subStr.substring(start, floc));
					reverse.reverse();
					reverse.getChars(0, floc - start, data, start);
				}

				// Steps past the line break. For "ab\r\ncd" the '\n' is at 3 and floc drops to 2,
				// so the line is "ab". Since data[3] is '\n', the next line starts at 4.
				if (floc + 1 < data.length && data[floc + 1] == '\n')
					start = floc + 2;
				else
					start = floc + 1;

				// Searches the unmodified copy. Reversing within lines keeps every line break at
				// the same index, so these positions stay valid while data is rewritten.
				if (start < data.length)
					floc = subStr.indexOf('\n', start);
				else
					floc = -1;
			}

			if (floc == -1 && start < data.length) {
				StringBuffer reverse = new StringBuffer(subStr.substring(start, data.length));
				reverse.reverse();
				reverse.getChars(0, data.length - start, data, start);
			}

			lesb = new HODbidiAttribute(18035711L, 17825808L);
			cesb = new HODbidiAttribute(18035711L, 17826064L); // LTR

		} else {
			lesb = new HODbidiAttribute(18035711L, 17891344L);
			cesb = new HODbidiAttribute(18035711L, 17891584L); // RTL
		}
		if (getHaclBidi()) {
			if (SearchString == 63619) {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 0L);
			} else {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 1048576L);
			}
		}

		int ptr = 0;
		int start = 0;
		// Taken after the optional reversal, so the ordering sees the reversed lines.
		String subStr = new String(data);
		int floc = subStr.indexOf('\n', ptr);
		char[] subData;
		while (floc != -1) {
			// leave out the carriage return before the line feed
			if (floc > 1 && subStr.charAt(floc - 1) == '\r') {
				floc--;
			}
			if (floc - start > 0) {
				subData = (subStr.substring(start, floc)).toCharArray();
				o.order(lesb, cesb, subData);
				System.arraycopy(subData, 0, data, start, floc - start);
			}

			if (floc + 1 < data.length && data[floc + 1] == '\n')
				start = floc + 2;
			else
				start = floc + 1;

			if (start < data.length)
				floc = subStr.indexOf('\n', start);
			else
				floc = -1;
		}

		if (floc == -1 && start < data.length) {
			subData = (subStr.substring(start, data.length)).toCharArray();
			o.order(lesb, cesb, subData);
			System.arraycopy(subData, 0, data, start, subData.length);
		}

		// LAM ALEF Expansion
		if (SetNumeralShape) {
			data = s.ExpandLamAlef(data, data.length, false, true);
			o.ConvertFEto06(data);
		}

		return new String(data);
	}

	public String ConvertLogicalToVisual(String text, boolean properVisual, boolean LTOR) {
		char[] data = text.toCharArray();
		HODbidiShape s = new HODbidiShape();
		HODbidiOrder o = new HODbidiOrder();

		// Runs before the early return below. That return hands back the original text, so the
		// compressed result is not used there.
		if (SetNumeralShape) {
			data = s.CompressLamAlef(data, data.length, false);
		}

		if (SetTextOrientation) {

			if (textType == 63670) {

				// Boolean.valueOf gives true only for "true" in any letter case. A missing
				// property gives false, so logical text is then returned unchanged.
				String strPasteLineWrap = session.getProperties().getProperty("pasteLineWrap");

				boolean fPasteLineWrap = Boolean.valueOf(strPasteLineWrap).booleanValue();

				if (!fPasteLineWrap) {
					// no conversion
					return text;
				}
			} else {
				// For visual text with right-to-left orientation, the caller's LTOR is overridden.
				if (textOrientation == 63672) {
					LTOR = false;
				}
			}
		}

		HODbidiAttribute lesb, cesb;

		if (LTOR) {
			if (properVisual) {
				lesb = new HODbidiAttribute(18035711L, 17826064L);
				cesb = new HODbidiAttribute(18035711L, 17825808L);
			} else {
				lesb = new HODbidiAttribute(18035711L, 17891344L);
				cesb = new HODbidiAttribute(18035711L, 17826048L);
			}
		} else {

			if (properVisual) {
				lesb = new HODbidiAttribute(18035711L, 17825808L);
				cesb = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				lesb = new HODbidiAttribute(18035711L, 17891344L);
				cesb = new HODbidiAttribute(18035711L, 17891584L);
			}
		}
		if (getHaclBidi()) {
			if (SearchString == 63619) {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 0L);
			} else {
				lesb.setAttribute(1048576L, 1048576L);
				cesb.setAttribute(1048576L, 1048576L);

			}
		}

		int ptr = 0;
		int start = 0;
		String subStr = new String(data);
		int floc = subStr.indexOf('\n', ptr);
		char[] subData;
		while (floc != -1) {
			// leave out the carriage return before the line feed
			if (floc > 1 && subStr.charAt(floc - 1) == '\r') {
				floc--;
			}
			if (floc - start > 0) {
				subData = (subStr.substring(start, floc)).toCharArray();
				o.order(lesb, cesb, subData);
				System.arraycopy(subData, 0, data, start, floc - start);
			}

			if (floc + 1 < data.length && data[floc + 1] == '\n')
				start = floc + 2;
			else
				start = floc + 1;

			if (start < data.length)
				floc = subStr.indexOf('\n', start);
			else
				floc = -1;
		}

		if (floc == -1 && start < data.length) {
			subData = (subStr.substring(start, data.length)).toCharArray();
			o.order(lesb, cesb, subData);
			System.arraycopy(subData, 0, data, start, subData.length);
		}

		// Proper visual right-to-left output has each line reversed after ordering, with lines
		// split the same way as above.
		if (properVisual && !LTOR) { // reverse each line
			int ptr1 = 0;
			int start1 = 0;
			String subStr1 = new String(data);
			int floc1 = subStr1.indexOf('\n', ptr1);
			while (floc1 != -1) {
				// leave out the carriage return before the line feed
				if (floc1 > 1 && subStr1.charAt(floc1 - 1) == '\r') {
					floc1--;
				}
				if (floc1 - start1 > 0) { // rev and copy the data
					StringBuffer reverse = new StringBuffer(subStr1.substring(start1, floc1));
					reverse.reverse();
					reverse.getChars(0, floc1 - start1, data, start1);
				}

				if (floc1 + 1 < data.length && data[floc1 + 1] == '\n')
					start1 = floc1 + 2;
				else
					start1 = floc1 + 1;

				if (start1 < data.length)
					floc1 = subStr1.indexOf('\n', start1);
				else
					floc1 = -1;
			}

			if (floc1 == -1 && start1 < data.length) {
				StringBuffer reverse = new StringBuffer(subStr1.substring(start1, data.length));
				reverse.reverse();
				reverse.getChars(0, data.length - start1, data, start1);
			}
		}

		// These attributes are used only for shaping, which runs only when SetNumeralShape is set.
		if (LTOR) {
			lesb = new HODbidiAttribute(16987135L, 16777232L);
			cesb = new HODbidiAttribute(16987135L, 16777232L);
		} else {
			lesb = new HODbidiAttribute(16987135L, 16777232L);
			cesb = new HODbidiAttribute(16987135L, 16855040L);
		}

		// shape the text
		if (SetNumeralShape)
			s.shape(lesb, cesb, data);
		return new String(data);

	}

	/**
	 * Splits data into screen-row pieces starting at the column of cpos and converts each piece on
	 * its own. With 80 columns, cpos in column 75 and 12 chars, the pieces are 5 and 7 chars. Text
	 * ending before the row end takes one call; text that exactly reaches the row end goes through
	 * the loop as one piece.
	 */
	public String ConvertVisualToLogicalML(char[] data, int cpos, boolean first, boolean third) {
		int col = cpos % Columns;
		int arrsize = data.length;
		int row_start = 0;
		int length_copied = 0;
		StringBuffer retval = new StringBuffer("");
		String s; // temp

		if (col + arrsize < Columns) {
			s = new String(data);
			return ConvertVisualToLogical(s, first, third);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				s = new String(data, row_start, length_copied);
				retval.append(ConvertVisualToLogical(s, first, third));
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval.toString();
	}

	/**
	 * Same row splitting as ConvertVisualToLogicalML, converting with ConvertLogicalToVisual.
	 */
	public String ConvertLogicalToVisualML(char[] data, int cpos, boolean first, boolean third) {
		int col = cpos % Columns;
		int arrsize = data.length;
		int row_start = 0;
		int length_copied = 0;
		StringBuffer retval = new StringBuffer("");
		String s; // temp

		if (col + arrsize < Columns) {
			s = new String(data);
			return ConvertLogicalToVisual(s, first, third);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				s = new String(data, row_start, length_copied);
				retval.append(ConvertLogicalToVisual(s, first, third));
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval.toString();
	}

	/**
	 * Same row splitting; each piece is only reversed.
	 */
	public String ConvertRTL_ML(char[] data, int cpos) {
		int col = cpos % Columns;
		int arrsize = data.length;
		int row_start = 0;
		int length_copied = 0;
		String retval = "";
		String s; // temp

		if (col + arrsize < Columns) {
			s = new String(data);
			return reverseString(s);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				s = new String(data, row_start, length_copied);
				retval = retval + reverseString(s);
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval;
	}

	/**
	 * String form of the method above, with the same splitting.
	 */
	public String ConvertRTL_ML(String s, int cpos) {
		int col = cpos % Columns;
		int arrsize = s.length();
		int row_start = 0;
		int length_copied = 0;
		String retval = "";

		if (col + arrsize < Columns) {
			retval = reverseString(s);
		} else {
			length_copied = Columns - col;
			while (row_start < arrsize) {
				retval = retval + reverseString(s.substring(row_start, row_start + length_copied));
				row_start = row_start + length_copied;
				length_copied = Columns;
				if (row_start + length_copied > arrsize) {
					length_copied = arrsize - row_start;
				}
			}
		}
		return retval;
	}

	public int GetString(char[] data, int cursor_pos, boolean simulate) throws ECLErr
	{
		return GetScreen(data, cursor_pos, 1, simulate);
	}

}
