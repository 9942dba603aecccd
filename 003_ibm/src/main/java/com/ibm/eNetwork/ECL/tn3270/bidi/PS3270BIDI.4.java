package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{
	/**
	 * This hides the superclass field and holds its value as of instance initialization, so later
	 * changes to super.Columns are not seen by the arithmetic in this class.
	 */
	int Columns = super.Columns;

	protected boolean isScreenReversed = false;

	private boolean LatinToUnicode = false;

	private int SearchString = 0xF883;

	private boolean SetNumeralShape;

	public boolean pushflagebidi = false;

	private boolean SetString = false;

	private boolean SetTextType = false;

	private int TypeOfCopyPaste = 0xF8B9;

	private PushModeLevels append = new PushModeLevels(this);

	private boolean arraycopy = false;

	private boolean beginLevelTwo = false;

	/*
	 * Last position of the field around the cursor, set by SetNumeralShape()
	 */
	private int byteValue;

	/*
	 * First position of the field around the cursor, set by SetNumeralShape()
	 */
	private int booleanValue;

	/*
	 * Reshapes the cursor line of the current field and marks the field
	 * modified.
	 */
	private void GetOIA(boolean select)
	{
		boolean ProtectedField = false;
		int fieldStart = 0;
		int endpos;

		/*
		 * We have a field in which to check
		 */
		if (hasUnformattedField())
		{
			fieldStart = getFieldPos(cursorSBA);
			endpos = getFieldEndPos(cursorSBA);
			ProtectedField = IsProtected(fieldStart);

		} // if (hasUnformattedField())
		else
		{
			/*
			 * We don't have a field in which to check...
			 */
			endpos = Size - 1;
		}
		// Nothing is reshaped in a protected field or when the cursor is on the attribute byte.
		if (!ProtectedField
				&& !(hasUnformattedField() && cursorSBA == fieldStart))
		{

			int pos = fieldStart + 1;
			int endbuf = endpos;

			// The range is clamped to the cursor row. With 80 columns, cursor 250 and field start
			// 100, reshaping starts at 240.
			if (pos / Columns != cursorSBA / Columns)
			{
				pos = (cursorSBA / Columns) * (Columns);
			}
			if (endbuf / Columns != cursorSBA / Columns)
			{
				endbuf = (cursorSBA / Columns) * (Columns) + Columns + 1;
			}

			HODbidiShape bidiShape = new HODbidiShape();

			HODbidiAttribute srcOrderAttr = new HODbidiAttribute(
					0x10333FFL, 0x3210L);

			HODbidiAttribute srcDigitalAttr = new HODbidiAttribute(
					0x1033300L, 0x3200L);

			if (isRTLScreen())
				srcDigitalAttr.setAttribute(0x30000L, 0x10000L);

			if (select)
				srcDigitalAttr.setAttribute(0xFFL, 0L);
			else
				srcDigitalAttr.setAttribute(0xFFL, 0x14L);

			int length = endbuf - pos + 1;
			char buf[] = new char[length];

			for (int i = 0, j = pos; i < buf.length; i++)
			{

				// Null cells go to the shaper as 0 so they count as empty, and become blanks after
				// shaping.
				if (HostPlane[j] != 0x00)
					buf[i] = TextPlane[j];
				else
					buf[i] = 0x00;

				j++;
			}

			bidiShape.shape(srcOrderAttr, srcDigitalAttr, buf);

			for (int i = 0; i < buf.length; i++)
			{
				if (buf[i] == 0x00)
					buf[i] = ' ';
			}

			if (buf.length > length)
			{
				return;
			}

			{
				for (int i = 0, j = pos; i < length; i++, j++)
				{

					TextPlane[j] = buf[i];
					// Cells that were null in the host plane stay null there, although the text
					// plane now holds a blank.
					if (HostPlane[j] != 0x00)
						HostPlane[j] = (char) codepage.uni2sb((short) buf[i]);

					/*
					 * initialize the remaining planes
					 */
					CharAttrHostPlane[j] = 0;
					UpdatePlane[j] = 0x01;

				}

				setMDT(fieldStart);

				/*
				 * render our updates
				 */
				dispatcher.dispatchEvent(new ECLPSEvent(this));

			}
		}

	}

	/*
	 * Reshapes the characters around leftcharpos..rightcharpos, limited to
	 * MinCharPos..MaxCharPos.
	 */
	private void GetScreen(int MinCharPos, int MaxCharPos, int leftcharpos,
			int rightcharpos)
	{

		// Shaping reads up to four cells on each side of the range but writes back only two on
		// each side. Both margins are clamped to MinCharPos..MaxCharPos below.
		int LeftLimitBufLen = -4, RightLimitBufLen = 4, LeftCharBufLen = -2, RightCharBufLen = 2;

		if (leftcharpos + LeftLimitBufLen < MinCharPos)
		{
			LeftLimitBufLen = MinCharPos - leftcharpos;
		}
		if (rightcharpos + RightLimitBufLen > MaxCharPos)
		{
			RightLimitBufLen = MaxCharPos - rightcharpos;
		}

		if (leftcharpos + LeftCharBufLen < MinCharPos)
		{
			LeftCharBufLen = MinCharPos - leftcharpos;
		}
		if (rightcharpos + RightCharBufLen > MaxCharPos)
		{
			RightCharBufLen = MaxCharPos - rightcharpos;
		}

		HODbidiShape bidiShape = new HODbidiShape();

		HODbidiAttribute srcOrderAttr = new HODbidiAttribute(
				0x10333FFL, 0x3210L);
		HODbidiAttribute srcDigitalAttr = new HODbidiAttribute(
				0x10333FFL, 0x3200L);

		if (isRTLScreen())
			srcDigitalAttr.setAttribute(0x30000L, 0x10000L);

		// Returns when the clamped window is empty.
		if (rightcharpos + RightLimitBufLen - (leftcharpos + LeftLimitBufLen)
				+ 1 < 1)
			return;
		char buf[] = new char[rightcharpos + RightLimitBufLen
				- (leftcharpos + LeftLimitBufLen) + 1];

		int pos = leftcharpos + LeftLimitBufLen;

		for (int i = 0; i < buf.length; i++)
		{

			if (HostPlane[pos] != 0x00)
				buf[i] = TextPlane[pos];
			else
				buf[i] = 0x00;

			pos++;

		}

		bidiShape.shape(srcOrderAttr, srcDigitalAttr, buf);

		for (int i = 0; i < buf.length; i++)
		{
			if (buf[i] == 0x00)
				buf[i] = ' ';
		}

		{
			{
				// The write-back starts LeftCharBufLen - LeftLimitBufLen cells into the shaped
				// buffer. With the default margins of -4 and -2 that is index 2, so the two outer
				// cells on each side only give the shaper context and are not written.
				for (int i = LeftCharBufLen - LeftLimitBufLen, j = leftcharpos
						+ LeftCharBufLen; j < rightcharpos + RightCharBufLen + 1; j++)
				{

					TextPlane[j] = buf[i];
					if (HostPlane[j] != 0x00)
						HostPlane[j] = (char) codepage.uni2sb((short) buf[i]);

					CharAttrHostPlane[j] = 0;
					UpdatePlane[j] = 0x01;
					i++;

				}

			}
		}

	}

	/*
	 * Length of the word starting at cursorPos, up to the next blank or the
	 * end of the field.
	 */
	public int getWordLengthFromEndBIDI(int cursorPos)
	{
		int wordstart = cursorPos, wordend;
		int endfield = getNextUnprotectedFieldPos(wordstart) - 1;

		wordend = wordstart;
		// Returns 0 when the cell at cursorPos is already a blank.
		while (TextPlane[wordend] != ' ' && wordend <= endfield)
		{
			wordend++;
		}

		/*
		 * Compute word length of remaining word at cursor
		 */

		return wordend - wordstart;

	}

	/*
	 * Space available in the field before cursorPos, starting no earlier than
	 * column1.
	 */
	public int getAvailableFieldLengthRemainingBIDI(int cursorPos, int column1)
	{
		int startpos, length;

		startpos = getFieldPos(cursorPos) + 1;

		// With the attribute at 160, cursorPos 170 and column1 165, startpos is 165 and length is
		// 6.
		if (startpos < column1)
		{
			startpos = column1;
		}

		length = cursorPos - startpos + 1;

		if (insertMode)
		{

			/*
			 * count the empty positions down to the cursor
			 */

			int availablespace = 0;

			// Counts blanks or nulls backwards from the last position of the range down to
			// cursorPos and stops at the first occupied cell. It returns 0 when that last position
			// holds text.
			for (int i = cursorPos + length - 1; (TextPlane[i] == ' ' || TextPlane[i] == 0)
					&& i >= cursorPos; availablespace++, i--)
				;

			return availablespace;
		}
		else
		{
			return length;
		}

	}

	/*
	 * Writes a character, handling entry-assist word wrap.
	 */
	private void GetStatusFlagsEx(int sba, int fieldpos, char codePoint,
			char color1, boolean extField)
	{
		if (entryAssist_DOCmode == false)
		{
			GetString(sba, fieldpos, codePoint, color1, extField);
			return;
		}

		/*
		 * Use internal state machine to determine what to do for the
		 * entry-assist function. States can be 1) Just write the character
		 * and do nothing 2) Detect that this char is a break char and generate
		 * a newline 3) Decide whether a word has to be moved after a newline
		 * was generated on the last character.
		 */

		int acalcol = cursorSBA % Columns + 1;
		// Both are 1-based: cursorSBA 165 with 80 columns gives column 6, row 3.
		int acalrow = cursorSBA / Columns + 1;

		int work;
		// The zone begins one column before entryAssist_startColumn. The break column is the end
		// column for left-to-right fields and the start column for reversed fields.
		if (acalcol < entryAssist_startColumn - 1
				|| entryAssist_endColumn < acalcol)
		{
			/*
			 * We are outside the entry-assist zone. Do Nothing.
			 */
			work = 1;
		}
		else if (acalcol == entryAssist_endColumn && !isFieldReversed()
				|| acalcol == entryAssist_startColumn && isFieldReversed())
		{
			/*
			 * Current position is a break character
			 */
			work = 2;
		}
		else
		{
			/*
			 * we are in the entry assist zone (i.e. not outside it), we were
			 * not on a break char but not sure done yet.
			 */
			work = 3;

			if (!isFieldReversed())
			{
				int analfieldendpos = getFieldEndPos(sba);
				if (analfieldendpos == sba)
				{
					int anreqlineendpos = (acalrow - 1) * Columns
							+ entryAssist_endColumn - 1;
					int analNextUnprotectedFieldPos = getNextUnprotectedFieldPos(sba);
					/*
					 * move ahead by one
					 */
					analNextUnprotectedFieldPos++;
					// If the next unprotected field begins past the end of the entry-assist line,
					// the last cell of this field acts as a break.
					if (analNextUnprotectedFieldPos >= anreqlineendpos)
					{
						work = 2;

					} // analNextUnprotectedFieldPos>=anreqlineendpos
				} // analfieldendpos==sba
			}
			else
			{
				int anstartfieldnumber = sba;
				if (anstartfieldnumber == fieldpos + 1)
				{
					int anreqlineendpos = (acalrow - 1) * Columns
							+ entryAssist_startColumn;
					anstartfieldnumber = getPreviousUnprotectedFieldPos(sba);
					/*
					 * go back one char
					 */
					anstartfieldnumber--;
					if (anstartfieldnumber <= anreqlineendpos)
					{
						work = 2;
					} // anstartfieldnumber<=anreqlineendpos
				} // anstartfieldnumber==fieldpos + 1
			} // isfieldreversed

		} // End really big if/else

		/*
		 * Depending on your state, let's do something different.
		 */
		switch (work)
		{
			case 1: /* Just write the character and do nothing */
				GetString(sba, fieldpos, codePoint, color1, extField);
				entryAssist_generatedNewLine = false;
				break;
			case 2:

				/*
				 * This char is a break char: write it and remember where the
				 * newline was generated.
				 */
				GetString(sba, fieldpos, codePoint, color1, extField);
				entryAssist_generatedNewLine = true;
				entryAssist_generatedNewLineOriginalCursorLocation = sba;
				break;

			// A word move applies only after a break character generated a newline. The cursor
			// must be at the new-line location and in a different column from where the newline
			// was generated.
			case 3: /*
					 * We may have generated a newline on the last character
					 * and that last character was not a break char.
					 */
				if (entryAssist_generatedNewLine && entryAssist_wordWrap)
				{
					/*
					 * We generated a newline. If that newline was at the new
					 * cursorSBA, then we need to do something.
					 */
					if (sba == entryAssist_generatedNewLineNewCursorLocation
							&& sba % Columns != entryAssist_generatedNewLineOriginalCursorLocation
									% Columns)
					{
						/*
						 * Cursor is where the host inserted the newline and is
						 * not at the beginning of the next line. This means a
						 * word wrapped to the next line. We need to update the
						 * PS to move the word.
						 */
						if (codePoint != ' ')
						{
							/*
							 * We aren't trying to insert a space. We WANT to
							 * perform the word move
							 */

							if (isAutoReversed() && !isScreenReversed)
							{
								/*
								 * First, we need to know how much space is
								 * remaining on the current line
								 */
								int fieldSpaceAvailable = getAvailableFieldLengthRemainingBIDI(
										sba, ((acalrow - 1) * Columns)
												+ entryAssist_startColumn);
								/*
								 * Now we need to identify how long the word is
								 * on the previous line from the original
								 * cursor start position to the end of the word
								 */
								int start = entryAssist_generatedNewLineOriginalCursorLocation;
								int fieldSpaceNeeded = getWordLengthFromEndBIDI(start);

								/*
								 * Need to make sure there is enough space on
								 * the line to fit this word plus a space
								 */
								if (fieldSpaceNeeded + 1 <= fieldSpaceAvailable)
								{
									/*
									 * Move the word and blank out the
									 * positions it came from.
									 */
									int pos = getFieldPos(start);
									char color = getColorInfo(pos);
									boolean is3270FieldHidden = true;
									if (fieldAttributePresent)
										is3270FieldHidden = IsDisplay(pos);

									// A zero-width space just before the moved word is blanked
									// too, except in column 0, where the cell before belongs to
									// the previous row.
									if (codepage.IsArabic()
											&& TextPlane[start - 1] == 0x200B
											&& (start % Columns > 0))
									{
										GetString(start - 1, fieldpos, ' ', color,
												is3270FieldHidden);
									}

									for (int i = 0; i < fieldSpaceNeeded; i++)
									{
										GetString((sba - fieldSpaceNeeded) + i + 1,
												fieldpos, TextPlane[start + i],
												color1, extField);
										GetString(start + i, fieldpos, ' ', color,
												is3270FieldHidden);
									}

									GetString(sba - fieldSpaceNeeded, fieldpos,
											codePoint, color1, extField);

									entryAssist_generatedCursorMove = true;
									// With sba 250 and a 3-character word, the word lands in
									// 248..250, the typed character at 247 and the cursor at 246.
									entryAssist_generatedCursorLocation = (sba
											- fieldSpaceNeeded - 1);
								}
								else
								{
									/* If its too long just write the character */
									GetString(sba, fieldpos, codePoint, color1,
											extField);
								}
							}
							else
							{
								/*
								 * We need to know how much space is remaining
								 * on the current line from cursor to
								 * end-of-line
								 */
								int endfield = ((acalrow - 1) * Columns)
										+ entryAssist_endColumn - 1;
								int fieldSpaceAvailable = getAvailableFieldLengthRemaining(
										sba, endfield);

								/*
								 * The word to copy ends where we generated the
								 * newline; find its start.
								 */
								int start = entryAssist_generatedNewLineOriginalCursorLocation;
								int fieldSpaceNeeded = getWordLengthFromEnd(start);
								// The word ends at start: start 239 and length 4 give 236..239.
								// The word is copied to sba..sba+3, the typed character goes to
								// sba+4 and the cursor to sba+5.
								int end = (start - fieldSpaceNeeded) + 1;

								/*
								 * Need to make sure there is enough space on
								 * the line to fit this word plus a space
								 */
								if (fieldSpaceNeeded + 1 <= fieldSpaceAvailable)
								{
									getFieldPos(end);
									for (int i = 0; i < fieldSpaceNeeded; i++)
									{
										GetString(sba + i, fieldpos, TextPlane[end
												+ i], color1, extField);
										GetString(end + i, fieldpos, ' ', color1,
												extField);
									}
									GetString(sba + fieldSpaceNeeded, fieldpos,
											codePoint, color1, extField);
									entryAssist_generatedCursorMove = true;
									entryAssist_generatedCursorLocation = (sba
											+ fieldSpaceNeeded + 1);
								}
								else
								{
									/* If its too long just write the character */
									GetString(sba, fieldpos, codePoint, color1,
											extField);
								}
							}
						} // if not a space
						else
						{
							/*
							 * writing a space to the end of a line. this is
							 * permissible
							 */
							entryAssist_generatedCursorMove = true;
							// A space at the wrap point is not written; only the cursor is moved
							// to sba.
							entryAssist_generatedCursorLocation = (sba);
						}

					} // if cursor at new line is not at the start of the line
					else
					{
						GetString(sba, fieldpos, codePoint, color1, extField);
					}
				}
				else
				{
					GetString(sba, fieldpos, codePoint, color1, extField);
				}

				/*
				 * We are done.
				 */
				entryAssist_generatedNewLine = false;
				// The flag is cleared on every case-3 path, so a word move happens at most once
				// per generated newline.
				break;
			default:
				break;
		}

	}

	/*
	 * Writes one character with its color and field attributes into the
	 * presentation space.
	 */
	private void GetString(int Pos, int FieldPos, char codePoint, char color1,
			boolean extField)
	{

		// 0x1C is displayed as '*' and 0x1E as ';'.
		if (codePoint == 0x1C)
		{
			TextPlane[Pos] = 0x2A;
		}
		else if (codePoint == 0x1E)
			TextPlane[Pos] = 0x3B;
		else
			TextPlane[Pos] = codePoint;

		// Null and the two replaced control codes keep their raw value in HostPlane; only the text
		// plane shows the substitute.
		if (codePoint != 0 && codePoint != 0x1C && codePoint != 0x1E)
			HostPlane[Pos] = (char) codepage.uni2sb((short) codePoint);
		else
			HostPlane[Pos] = codePoint;
		CharAttrHostPlane[Pos] = 0;
		FieldPlane[Pos] = 0x00;
		ColorPlane[Pos] = color1;
		UpdatePlane[Pos] = 0x01;

		if (codepage.IsArabic() && beginLevelTwo)
		{
			SetNumeralShape();

			// On an RTL screen where the push flag matches the field direction, a shaped character
			// puts a blank into a null cell after it. The mirrored case uses the cell before it.
			// Both stay inside the field bounds found by SetNumeralShape.
			if (isRTLScreen() && !(pushflagebidi ^ isFieldReversed())
					&& Pos < byteValue && HODbidiShape.SeenChar(codePoint) && HostPlane[Pos + 1] == 0)
				GetString(Pos + 1, FieldPos, ' ', color1, extField);

			if (!isRTLScreen() && (pushflagebidi ^ isFieldReversed())
					&& Pos < byteValue && (Pos - 1) >= booleanValue
					&& HODbidiShape.SeenChar(codePoint) && HostPlane[Pos - 1] == 0)
				GetString(Pos - 1, FieldPos, ' ', color1, extField);

		}

		setMDT(FieldPos);

		// Bit 8 marks an extended field on top of the field's own attribute.
		if (extField)
			ExfieldPlane[Pos] = (char) (ExfieldPlane[FieldPos] | 8);
		else
			ExfieldPlane[Pos] = ExfieldPlane[FieldPos];

	}

	/*
	 * Shifts the planes one position right between startpos and endpos.
	 */
	private void IsArabic(int startpos, int endpos)
	{

		// Shifts toward endpos. The cell at startpos keeps its old content and is duplicated into
		// startpos+1. Nothing moves when endpos <= startpos.
		for (int i = endpos, previous; i > startpos; i = previous)
		{
			previous = (i + Size - 1) % Size;
			TextPlane[i] = TextPlane[previous];
			HostPlane[i] = HostPlane[previous];
			CharAttrHostPlane[i] = CharAttrHostPlane[previous];
			ColorPlane[i] = ColorPlane[previous];
			UpdatePlane[i] = 0x01;
			FieldPlane[i] = 0x00;
			ExfieldPlane[i] = ExfieldPlane[previous];

		}

	}

	/*
	 * Shifts the planes one position left between startpos and endpos.
	 */
	private void IsHebrew(int startpos, int endpos)
	{

		// The cell at endpos keeps its old content and is duplicated into endpos-1.
		for (int i = startpos, next; i < endpos; i = next)
		{
			next = (i + 1) % Size;
			TextPlane[i] = TextPlane[next];
			HostPlane[i] = HostPlane[next];
			CharAttrHostPlane[i] = CharAttrHostPlane[next];
			ColorPlane[i] = ColorPlane[next];
			UpdatePlane[i] = 0x01;
			FieldPlane[i] = 0x00;
			ExfieldPlane[i] = ExfieldPlane[next];

		}

	}

	/**
	 * emulate erase eof to field mark
	 * 
	 * @param offset
	 *            begin offset relative to physical screen
	 */
	@Override
	protected boolean eraseToEOF(int offset)
	{
		int appendVal = 0;

		// no formatted field will wack all
		if (fieldAttributePresent == false)
		{
			setToNull(offset, Size - 1);
			return true;
		}

		int fieldPos = getFieldPos(offset);
		int fieldEndPos = getFieldEndPos(offset);

		// An offset on the attribute byte or outside the field is rejected, for wrapped and
		// unwrapped fields alike.
		if (IsProtected(fieldPos) == true)
			return false;
		else
		{
			// start offset is on the attribute byte
			if (IsWrapped(fieldPos, fieldEndPos) && offset <= fieldPos
					&& offset > fieldEndPos)
				return false;
			else if (IsWrapped(fieldPos, fieldEndPos) == false
					&& (offset <= fieldPos || offset > fieldEndPos))
				return false;
		}

		// Find end of field or end of screen
		int endField = (fieldEndPos + 1) % Size;

		appendVal = append.getCursorLevel();

		// Level 0 is normal entry. In push mode the push segment is converted instead, repeated
		// while no boundary has been reached.
		if (appendVal == 0)
		{
			int startField = offset;
			// In a reversed field the erase runs from the start of the line segment up to offset
			// and keeps the rest of that segment. It then continues from the cell after the
			// segment end to the end of the field.
			if (isFieldReversed())
			{
				// clear from the start of the line segment up to offset
				int aStartPos = SetString(offset);
				for (int i = aStartPos; i <= offset; i++)
				{
					TextPlane[i] = 0;
					HostPlane[i] = 0;
					CharAttrHostPlane[i] = 0;
					ColorPlane[i] = ColorPlane[fieldPos];
					UpdatePlane[i] = 0x01;
					FieldPlane[i] = 0x00;
					ExfieldPlane[i] = ExfieldPlane[fieldPos];
				}
				aStartPos = SetTextType(offset);
				startField = aStartPos + 1;
			}

			// Clear field from startField to EOF or end of screen
			// dbcs advances offset by more than one but for now consider only
			// sbcs
			if (startField < Size)
			{
				// endField is exclusive, and the modulo lets a field ending on the last cell stop
				// at 0. The startField check covers a segment ending on the last cell, which makes
				// startField equal Size.
				for (int i = startField; i != endField; i = (i + 1) % Size)
				{
					TextPlane[i] = 0;
					HostPlane[i] = 0;
					CharAttrHostPlane[i] = 0;
					ColorPlane[i] = ColorPlane[fieldPos];
					UpdatePlane[i] = 0x01;
					FieldPlane[i] = 0x00;
					ExfieldPlane[i] = ExfieldPlane[fieldPos];

				}
			}
		}
		else
		{
			if (!ConvertLogicalToVisual(cursorSBA))
				errorBeep();

			while (append.isNoBoundary())
				ConvertLogicalToVisual(cursorSBA);
		}

		// set MDT
		setMDT(fieldPos);
		return true;

	}

	/**
	 * emulate erase field
	 * 
	 * @param offset
	 *            begin offset relative to physical screen
	 */
	@Override
	protected int eraseFld(int offset)
	{
		int appendVal = 0;
		// no formatted field will wack all
		if (fieldAttributePresent == false)
		{
			setToNull(offset, Size - 1);
			return offset;
		}
		/*
		 * Pressing eraseFld() indicates that we are to end push mode and
		 * switch to normal mode.
		 */
		while ((session.GetOIA().GetStatusFlagsEx() & 0x40000000L) == 0x40000000L)
		{
			// All push levels are ended before the erase; the loop repeats while the OIA status
			// bit is still set.
			processEndPush();
		}

		int fieldPos = getFieldPos(offset);
		int fieldEndPos = getFieldEndPos(offset);

		// is field protected field
		if (IsProtected(fieldPos) == true)
			return -1;
		else
		{
			// start offset is on the attribute byte
			if (IsWrapped(fieldPos, fieldEndPos) && offset <= fieldPos
					&& offset > fieldEndPos)
				return -1;
			else if (IsWrapped(fieldPos, fieldEndPos) == false
					&& (offset <= fieldPos || offset > fieldEndPos))
				return -1;
		}

		// Find end of field or end of screen
		int endField = (fieldEndPos + 1) % Size;

		appendVal = append.getCursorLevel();
		if (appendVal == 0)
		{
			// Clear field from offset to EOF or end of screen
			// dbcs advances offset by more than one but for now consider only
			// sbcs
			for (int i = offset; i != endField; i = (i + 1) % Size)
			{
				TextPlane[i] = 0;
				HostPlane[i] = 0;
				CharAttrHostPlane[i] = 0;
				ColorPlane[i] = ColorPlane[fieldPos];
				UpdatePlane[i] = 0x01;
				FieldPlane[i] = 0x00;
				ExfieldPlane[i] = ExfieldPlane[fieldPos];
			}
		}
		else
		{
			if (!ConvertLogicalToVisual(cursorSBA))
				errorBeep();

			while (append.isNoBoundary())
				ConvertLogicalToVisual(cursorSBA);
		}

		// set MDT
		setMDT(fieldPos);
		// In a reversed field the returned position is the end of the line segment, otherwise the
		// erase start. -1 means nothing was erased.
		if (isFieldReversed())
			return TypeOfCopyPaste(offset);
		else
			return offset;

	}

	@Override
	protected void setCursorPosition(int pos)
	{
		// Cleared on every cursor move, before the move is handled.
		LatinToUnicode = false;
		handleCursorMove(pos);
		super.setCursorPosition(pos);
	}

	@Override
	protected boolean processEraseInputFields()
	{

		if (super.processEraseInputFields() == false)
			return false;

		/*
		 * For BIDI support, update the cursor-dependent state after erasing
		 * all input fields.
		 */
		compareTo(-1);
		return true;
	}

	private void LatinToUnicode(int oldLevel, int newLevel)
	{
		/*
		 * Switches the push mode from the old level to the new level
		 */

		if (oldLevel == newLevel)
			return;

		// A true return from setCursorLevel means lam-alef pairs must be expanded.
		if (append.setCursorLevel(newLevel))
		{
			ExpandLamAlef();
		}

		// Leaving level 2 resets level two, and also level one when dropping to 0. Leaving level 1
		// resets only level one.
		if (oldLevel == 2)
		{
			append.resetLevelTwo();
			if (newLevel == 0)
			{
				append.resetLevelOne();
			}
		}
		else
		{
			append.resetLevelOne();
		}

		((ECLOIABIDI) (session.GetOIA()))
				.setBIDIMode(0x48, (cursorMovingLeft()) ^ isRTLScreen());
	}

	private void SearchString()
	{
		if (append.resetAll())
		{
			ExpandLamAlef();
		}

		arraycopy = false;

	}

	/*
	 * Finds the bounds of the field around the cursor.
	 */
	private void SetNumeralShape()
	{
		booleanValue = cursorSBA;
		// Scans back to the nearest non-zero FieldPlane cell and forward to the next one, without
		// wrapping. Attributes at 159 and 240 with the cursor at 200 give 160..239. The scan stops
		// at 0 or Size-1 when no attribute is found.
		while (booleanValue >= 0 && FieldPlane[booleanValue] == 0)
		{
			booleanValue--;
		}
		booleanValue++;

		byteValue = cursorSBA;
		while (byteValue < Size && FieldPlane[byteValue] == 0)
		{
			byteValue++;
		}
		byteValue--;

		return;
	}

	/*
	 * Start of the part of the field that is on the same line as pos.
	 */
	private int SetString(int pos)
	{
		int temp;

		SetNumeralShape();

		temp = pos / Columns;

		// The bounds always come from the field around cursorSBA, not around pos. With 80 columns,
		// pos 250 and field start 160, the result is 240, the start of pos's row.
		if (temp == booleanValue / Columns)
		{
			return booleanValue;
		}
		else
		{
			int temp1 = pos % Columns;
			return (pos - temp1);
		}
	}

	/*
	 * End of the part of the field that is on the same line as pos.
	 */
	private int SetTextType(int pos)
	{
		int temp;

		SetNumeralShape();

		temp = pos / Columns;

		if (temp == byteValue / Columns)
		{
			// With pos 250 and the field end beyond that row, the result is 319, the last cell of
			// the row.
			return byteValue;
		}
		else
		{
			int temp1 = pos % Columns;
			return (pos - temp1 + Columns - 1);
		}
	}

	private int TypeOfCopyPaste(int pos)
	{
		if (isFieldReversed())
		{
			return SetTextType(pos);
		}
		else
		{
			return SetString(pos);
		}
	}
}
