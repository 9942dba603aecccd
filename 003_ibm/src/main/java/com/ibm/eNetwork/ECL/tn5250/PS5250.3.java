package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250 extends ECLPS
{

	private boolean isSurrogateChar = false;
	private char highSurrogateChar;
	private StringBuffer highSurrogateBuff;

	/** The field-exited flag.
	* @serial
	*/
	protected boolean fieldExited = false;

	/** The Field Format Table.
	* @serial
	*/
	protected FFT5250 fft;

	/** Is ENPTUI mode enabled?
	 */
	private boolean bENPTUI = false;

	protected String className = getClass().getName();

	protected boolean protectedLineEncountered = false;

	/**********************************************************
	Paste data into the rectangle between from_row/from_col
	and to_row/to_col.
	*/
	@Override
	protected int pasteRect(String data,
			int from_row,
			int from_col,
			int to_row,
			int to_col,
			boolean fillFlag) throws ECLErr
	{

	if (DebugFlag.DEBUG && trace)
		logRASObj.traceEntry(className, "PS5250.pasteRect", data+ ", " + from_row + ", " + from_col + ", " + to_row + ", " + to_col);

	int pasteDataPtr = 0;
	int row = from_row - 1;
	int col = from_col - 1;
	char c = '\0';
	int pastedLength = 0;   // Track bytes pasted so we can decide if the paste was successful
	int surrogatePairCount = 0;
	boolean surrogateExtracted = false;
	int charsInLine = 0;    // Track the characters in the line to make logical decisions
	int charsOnLine = 0;    // Track the character on the line that can be entered input fields.
	boolean stopPasting = false;

	boolean fieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();
	boolean stopAtprotectedLine = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
	boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
	isInsertPaste = Boolean.valueOf(session.getProperties().getProperty("EnableInsertPaste")).booleanValue();
	String tabOptions = session.getProperties().getProperty("pasteTabOptions");
	boolean workBreak = BaseEnvironment.isAcsPackage() && Boolean.parseBoolean(session.getProperties().getProperty("pasteWordBreak", ""));
	boolean tabsAsFields = ((tabOptions != null) && (tabOptions.equals("3")));

	if (stopAtprotectedLine) {
		this.protectedLineEncountered = true;
	}

	String pasteData = super.handleTabs(data, tabOptions);

	// Screen offsets are zero-based row * Columns + col, while from_row/from_col are one-based;
	// e.g. row 2, col 5 on an 80-column screen gives offset 84.
	int i = row * Columns + col;
	int ip = i;			// save starting position

	// If the start lands on the second byte of a double-byte character, the paste begins one
	// position later so it never writes half of that character.
	if (IsDBCS2ndChar(i))
		i++;        // so we don't run off the beginning of the RG when pasting DBCS

	// Starts one position before the first cell so that a paste that enters nothing leaves the end
	// position just ahead of the start.
	cursorPosAtEndOfPaste = i-1;

	int fill = 0;
	int totalFill = 0;
	String savedData=pasteData;
	int dsLength = 0;
	boolean protectedLineHit = false;

	try {

	// The loop ends when the data is used up, a stop is requested, or the offset passes the last
	// cell of the rectangle, (to_row-1)*Columns + to_col - 1.
	while ((pasteDataPtr < pasteData.length()) && !stopPasting
					&& i <= (to_row -1) * Columns + to_col -1)
	{
		// Accumulate the padding added for the previous field
		totalFill += fill;
		fill = 0;

		Field5250 field = fft.getField(i);
		if (field != null
				&& BaseEnvironment.isAcsPackage() && bENPTUI && field.isENPTUIScrollBarField()) {
			i++;
			LogUtility.logInfo("Skipping ENPTUI scroll bar field @ " + i);
			continue;
		}

		if ((field != null) && (fieldWrap) && (field.isByPassField())) {
			LogUtility.logInfo("Skipping bypass field @ " + i);
			i = field.getEndPos() + 1;
			continue;
		}

		if (field != null && (!bENPTUI || !field.isENPTUISelectionField())) {
			if (BaseEnvironment.isAcsPackage() && fieldWrap && isPasteInLineWrap()) {
				// Word-break padding is applied only on the first field, before any data is
				// consumed, because it rewrites pasteData from the start.
				if (pasteDataPtr == 0)
				{
					if (workBreak) {

						// Offset in the paste data that falls on the last cell of the field; a
						// word crossing this point would be split between fields.
						int breakPosition = field.getEndPos()- i;

						if (breakPosition + 1 < pasteData.length()
										&& !Character.isWhitespace(pasteData.charAt(breakPosition))
										&& !Character.isWhitespace(pasteData.charAt(breakPosition + 1))) {

							// Need to add space so forced word break does not occur ..
							int leftStopAt = -1;
							for (int si = breakPosition; si >= 0; si--) {
								if (pasteData.charAt(si) == ' ') {
									leftStopAt = si; break;
								}
							}

							if (leftStopAt >= 0) {
								String sChar = "";
								int j;
								// Pads with spaces from the last space up to the field end, so the
								// broken word starts in the next field instead of being split.
								for (j = leftStopAt; j < breakPosition; j++) {
									sChar = sChar.concat(" ");
								}
								String temp1 = pasteData.substring(0, leftStopAt + 1);
								String temp2 = sChar + pasteData.substring(leftStopAt+1);
								pasteData = temp1 + temp2;
								LogUtility.logInfo("Added " + sChar.length() + " spaces to handle Work Break: Yes");

								// The added spaces are not part of the returned paste length.
								totalFill += sChar.length();
							}
						}
					}
					this.previousField = field;
				}
				else {

					// When moving into a different field, leading spaces are consumed but still
					// counted as pasted, so they are not typed at the start of the new field.
					if (this.previousField != null && !(field.equals(this.previousField))) {
						int removed = 0;
						while ((pasteDataPtr < pasteData.length()) &&
									(pasteData.charAt(pasteDataPtr) == ' ')) {
							pasteDataPtr++;
							pastedLength++;
							charsInLine++;
							removed++;
						}
						LogUtility.logInfo("Ignored " + removed + " leading spaces");
					}
					this.previousField = field;
				}
			}

			String ds;
			if (!fieldWrap && (!lineWrap || !workBreak)) {
				// Plain paste
				ds = savedData;
			}
			else {

				// Check to see if Copy paste is in regenerate mode.
				// If it is then we check the end position to see
				// how much data we can paste.

				int fieldSpace = 0;
				// In copy-paste mode 3 the space depends on whether the remaining data runs past
				// the field end; otherwise it depends on whether the paste starts inside the
				// field.
				if (TypeOfCopyPaste() == 3) {
					if (((i + pasteData.length()) > field.getEndPos() + 1))
						fieldSpace = field.getEndPos() - i + 1;
					else
						fieldSpace = field.getLength();
				} else {
					if (i > field.getStartPos()) {
						fieldSpace = field.getEndPos() - i + 1;
					} else {
						fieldSpace = field.getLength();
					}
				}

				ds = pasteData.substring(pasteDataPtr);

				// The search starts at pasteDataPtr within ds, which is already offset by
				// pasteDataPtr, so pos is measured from the start of ds.
				int pos = ds.indexOf('\n', pasteDataPtr);
				// the remaining pasted data has no end of line character
				if (pos == -1)
				{
					pos = ds.length();
				}
				// A value of -1 makes fieldSpace <= pos always true, so a full enforced field
				// still goes through the splitting logic.
				if (fieldSpace == 0 && isUnicodeFieldLengthEnforced(i) )
				{
					fieldSpace = -1;
				}

				if (fieldSpace <= pos) {
					if (!lineWrap) {
						if (fieldSpace < (pasteData.length() - pasteDataPtr)
										&& fieldSpace <= pasteData.length()) {
							// Takes one character more than the field holds; dsLength leaves it
							// out and is the length used later for padding.
							ds = pasteData.substring(pasteDataPtr,
										pasteDataPtr + fieldSpace + 1);
							dsLength = ds.length() - 1;
						}
						else
							ds = pasteData.substring(pasteDataPtr);
					}
					else
					{
						ds = pasteData.substring(pasteDataPtr,
										pasteDataPtr + fieldSpace);
						dsLength = ds.length();
						if (BaseEnvironment.isAcsPackage()) {
							// For multiple spaces
							if (ds.indexOf(' ') < 0) {
								int iPos = pasteDataPtr + fieldSpace;

								// Counts the spaces that follow an unspaced chunk as negative
								// fill, so they are added back to the returned length instead of
								// being subtracted.
								while (pasteData.length() > iPos
												&& pasteData.charAt(iPos) == ' ') {
									iPos += 1;
									fill--;
								}
							}
						}
					}

					// Outside the ACS package word wrap is always attempted; inside it, only with
					// word break on and only when the chunk is longer than the field.
					boolean doWordWrap = BaseEnvironment.isAcsPackage()?workBreak:true;
					// For single unspaced data items.
					if (BaseEnvironment.isAcsPackage() && field != null) {
						if (doWordWrap)
							doWordWrap = (field.getLength() < ds.length()) ? true
										: false;
					}

					if (ds.lastIndexOf(' ') > 0 && doWordWrap) {
						// IF the paste is in regenerate mode we look for
						// the first space otherwise we look for the last
						// space
						int spacePos = -1;
						if (TypeOfCopyPaste() == 3) {
							spacePos = ds.indexOf(' ');
						} else
							spacePos = ds.lastIndexOf(' ');

						int crPos = ds.lastIndexOf('\n');
						if (crPos != -1) {
							if (crPos > spacePos) {
								ds = ds.substring(0, crPos);
								// A line break after the last space ends the chunk there, and the
								// rest of the field is padded with spaces.
								fill = (dsLength - crPos);
							}
						} else {
							if (TypeOfCopyPaste() == 3) {
								// In mode 3 the chunk keeps the text from the first space onward
								// and is padded with spaces on the left; otherwise it keeps the
								// text up to the last space and is padded on the right.
								ds = ds.substring(spacePos);
								fill = spacePos;
							} else {
								if (BaseEnvironment.isAcsPackage())
									spacePos++;
								ds = ds.substring(0, spacePos);
								fill = (dsLength - spacePos);
							}
						}
						int dsLen = ds.length();
						for (int correctedLen = 0; correctedLen < fill; correctedLen++) {
							if (TypeOfCopyPaste() == 3) {
								ds = " " + ds;
							} else
								ds = ds + " ";
						}

						// Splices the padded chunk back into pasteData in place of its first dsLen
						// characters, so the input loop below types the padding too.
						if (pasteDataPtr > 0) {
							String s1 = pasteData.substring(0, pasteDataPtr);
							String s2 = ds
										+ pasteData
														.substring(pasteDataPtr
																		+ dsLen);
							pasteData = s1 + s2;
						} else {
							pasteData = ds + pasteData.substring(dsLen);
						}
					}
				}
			}

			// For a DBCS, i will only be on first byte
			int saveI = i;
			int dsIndex = 0;
			isSurrogateChar = false;

			// The high surrogate characters are extracted from pasteData only once.
			if(!surrogateExtracted){
				pasteData = extractHighSurrogate(pasteData);
				surrogateExtracted = true;
			}
			while (!field.isOutOfField(i) &&
						 (pasteDataPtr < pasteData.length()) && (dsIndex < ds.length()) && !stopPasting)
			{

				c = pasteData.charAt(pasteDataPtr);
				// A surrogate pair counts as two pasted characters in the ACS package, so the
				// returned length stays in step with the original string.
				if(CodePage.isSurrogate(highSurrogateBuff.charAt(pasteDataPtr), c)){
					highSurrogateChar = highSurrogateBuff.charAt(pasteDataPtr);
					isSurrogateChar = true;
					if (BaseEnvironment.isAcsPackage()) {
						pastedLength++;
						surrogatePairCount++;
					}
				}
				pastedLength++;
				charsInLine++;

				// Only process tabs looking for input fields if we have Tab Options
				// set to Tabs As Fields.
				if ((tabOptions != null) && (tabOptions.equals("3"))) {
					while (c == '\t') {
						if (BaseEnvironment.isAcsPackage() && lineWrap && field.getStartPos() == i) {
							// A tab as the first character, at the start of a field, moves to the
							// next input field instead of consuming the tab.
							if (pastedLength<=1) {
								if ((pasteDataPtr + 1) < pasteData.length()) {
									saveI = i;
									// We have to ignore the tab because we are entering the field from the top ..
									i = fft.nextNonByPassInputFieldPos(i, false);
									LogUtility.logInfo("Skipped first field because of tab");
									break;
								}
							}
							// All other occurrences of the tab we ignore
							else if ((pasteDataPtr+1) < pasteData.length()) {
								pasteDataPtr++;
								c = pasteData.charAt(pasteDataPtr);
								pastedLength++;
								charsInLine++;
								LogUtility.logInfo("Ignored first tab");

								if (c != '\t' )
									break;
							}
						}
						boolean tabWrap = false;
						int prevNextPos = saveI;
						saveI = i;

						// Use the Field 5250's function to get to the next input field
						i = fft.nextNonByPassInputFieldPos(i, false);
						if (i == -1)
							break;

						// If the next input field is the one just left, the tab wrapped around the
						// screen, so pasting stops.
						if (BaseEnvironment.isAcsPackage() && prevNextPos == i && ! lineWrap) {
							stopPasting = true;
							// If we have more data, stop the paste
							if ((pasteDataPtr+1) < pasteData.length()) {
								LogUtility.logInfo("Ignoring the remaining characters: " + pasteData.substring(pasteDataPtr+1));
								break;
							}
							LogUtility.logInfo("Ignored remaining tab");
							break;
						}

						if (field.isOutOfField(i)) {
							field = fft.getField(i);
						}

						// A tab that reaches a field on another row ends this row; if saveI > i
						// the search has wrapped back toward the top and pasting stops.
						if ((ConvertPosToRow(i+1) - 1) != row) {
							// If line wrap is off, skip the rest of the current line.
							if (!lineWrap && pastedLength != 0) {
								int next = pasteData.indexOf('\n', pasteDataPtr);
								if (next == -1) {
									pasteDataPtr = pasteData.length();
									charsInLine += pasteData.length() - pastedLength;
									// Just eat up the remaining characters
									pastedLength = pasteData.length();
									stopPasting = true;
									break;
								}
								pasteDataPtr = next;
								c = pasteData.charAt(pasteDataPtr);
								charsInLine += (next - pastedLength);
								pastedLength = next + 1;
							}

							if (saveI > i) {
								stopPasting = true;
								break;
							}
							if (lineWrap && c == '\t') {
								stopPasting=true;
								pasteDataPtr += 1;
								c = pasteData.charAt(pasteDataPtr);
								pastedLength++;
								charsInLine++;
							}
							tabWrap = true;
							break;
						}

						if (((pasteDataPtr + 1) < pasteData.length()) && !tabWrap) {
							pasteDataPtr++;
							c = pasteData.charAt(pasteDataPtr);
							pastedLength++;
							charsInLine++;
						}
					}
				}

				// End Tabs as Fields

				if (c == '\n' && !lineWrap)
				{
					// If line wrap is not set, then we have to proceed to the next
					// row!
					if (pasteDataPtr < pasteData.length())
					{
						row = row + 1;
						i = row * Columns + col;
						if (IsDBCS2ndChar(i))
							i = i + 1;
						// On a protected-line stop with nothing entered on the current line, the
						// newline is not consumed and the paste is marked as hitting the protected
						// line.
						if (stopAtprotectedLine && charsOnLine == 0)
						{
							protectedLineHit = true;
						}
						else
						{
							charsOnLine = 0;
							charsInLine = 0;
							// Should point the data ptr to one place after the line break.
							pasteDataPtr += 1;
							dsIndex++;
						}
					}
					break;
				}

				// If there is still more data, lets proceed.
				if (pasteDataPtr < pasteData.length() && !stopPasting)
				{
					int oldI = 0;
					oldI = cursorSBA;
					cursorSBA = i;

					// lets figure out if true insert is set
					int result = 0;
					if (isInsertPaste && insertMode)
						result = insertChar(field, c);
					else
						result = inputChar(field, c, true);

					cursorSBA = oldI;

					if (result < 0)
					{
						if (isInsertPaste && insertMode)
						{
							if (BaseEnvironment.isAcsPackage())
							{
								// XORing with 0x80000000 clears the sign bit of the negative
								// result, and the low 16 bits become the error code.
								this.setErrorCode((short) (result ^ 0x80000000));
								// Send a last cursor move command to reposition the terminal cursor
								// correctly:
								if ((i > saveI) && !moveCursorWithMandFillCheck(saveI, i, true)) {
									LogUtility.logWarning("Logic error. This should not fail. prevSba=" + saveI + ", sba=" + i);
								}
								return pastedLength - totalFill;
							}
							this.setErrorCode((short) 24);
							return pastedLength - totalFill;
						}
						short return_code = (short) result;
						// A rejected character still moves one cell on; when that cell is the
						// second half of a double-byte character, the next single-byte character
						// is skipped along with it.
						i++; // for DBCS, this moved i to at least the 2nd byte
						if (return_code == 5 && field.isByPassField())
						{
							pasteDataPtr += 1;
							dsIndex++;
						}
						else
						{
							if (IsDBCS2ndChar(i))
							{
								if ((pasteDataPtr + 1) < pasteData.length())
								{
									c = pasteData.charAt(pasteDataPtr + 1);
									if (c != '\n' &&
											!CodePage.IsDBCSChar(c, fm, codePageString, isUnicodeField(), bUseAccentedCharacters))
									{
										pasteDataPtr += 1;
										dsIndex++;
									}
								}
								i++;
							}
							// With line wrap, a rejected character is not counted, so it is
							// retried at the next position.
							if (lineWrap) {
								--pastedLength;
								--charsInLine;
							}
						}
					}
					else
					{
						// Typing the last cell of a field that requires field exit sets the exit
						// flag on both the field and this screen.
						if (i == field.getEndPos() && field.isFieldExitRequired()) {
							field.setFieldExitReqFlag(true);
							this.fieldExited = true;
						}
						// If we have DBCS, this will advance us by at least 2 places
						i += result;
						pasteDataPtr += 1;
						dsIndex++;
						charsOnLine++;
						// For DBCS, i has to be at first byte for this statement:
						cursorPosAtEndOfPaste = i-1;
						this.protectedLineEncountered = false;
					}
				}

				// If the i is still on our row, lets process the next data entry if
				// any
				if (i <= row * Columns + to_col - 1)
					continue;

				// Insert paste and word-wrap fields continue at column 0 of the next row; others
				// go back to the starting column.
				if ((isInsertPaste && insertMode) || field.isWordWrapField()) {
					row = row + 1;
					i = row * Columns;
				} else {
					row = row + 1;
					i = row * Columns + col;
				}
				if (IsDBCS2ndChar(i))
					i++;

				if (stopAtprotectedLine && charsOnLine == 0)
				{
					protectedLineHit = true;
				}
				else
				{
					charsOnLine = 0;
					charsInLine = 0;
					// Skip to the start of the next line of the paste data.
					if (!lineWrap) {
						pasteDataPtr = pasteData.indexOf('\n', pasteDataPtr) + 1;
						if (pasteDataPtr <= 0)
							pasteDataPtr = pasteData.length();
					}
					// The length is set again from the data pointer; surrogatePairCount is added
					// back because each pair was counted twice.
					pastedLength = pasteDataPtr + surrogatePairCount;
				}
				break;
			}

			// If the cursor cannot move from the field start saveI to i because a mandatory-fill
			// field is incomplete, pasting ends and the cursor goes back to the field start.
			if (!moveCursorWithMandFillCheck(saveI, i,
					(isMoveCursorAfterPaste() ||
							 field.isWordWrapField()) ? true : false))
			{
				// restore the cursor since the user really didn't manually move to the new field.
				cursorSBA = field.getStartPos();
				break;
			}

			if (field.isWordWrapField())
			{
				int fieldEndPos = field.getEndPos();
				if(field.isContField()){
					Vector contFields = fft.getContFieldChain(field);
					// For a continued field, the end position is the end of its last segment in
					// the chain.
					fieldEndPos = ((Field5250) contFields.get(contFields.size()-1)).getEndPos();
				}
				// Consider the length of all the field segments.
				if(i > fieldEndPos)
				{
					stopPasting = true;
				}
				processWordWrap(field, saveI);
				// Get the word-wrap-adjusted values of i and row:
				i = cursorSBA;
				row = ConvertPosToRow(i+1) - 1;
				if (!(isMoveCursorAfterPaste())){
					cursorSBA = ip;
				}
				processTranslate();
			}
			continue;
		}

		// No usable input field at this position
		if (c != '\t') {
			// Outside an input field, the character is consumed only when field wrap is off, or
			// when it lies in the gap between two segments of a continued field on the same row.
			boolean consumeChar = fieldWrap;
			if (BaseEnvironment.isAcsPackage() && (c == '\0' || c == ' ') && pasteDataPtr < pasteData.length()
					&& pasteData.charAt(pasteDataPtr) == ' ') {
				LogUtility.logInfo("Ignored the space at offset " + pasteDataPtr);
				consumeChar = false;
			}
			if (!consumeChar) {
				c = pasteData.charAt(pasteDataPtr++);
				pastedLength++;
				charsInLine++;
			} else if (fieldWrap && field == null && pasteDataPtr != 0 && fft != null) {
				// Between two segments of a continued field on the same row
				Field5250 prevField = fft.getPreviousField(i);
				if (prevField != null && prevField.isContField()) {
					Field5250 nextContFieldSegment = fft.getNextContFieldSegment(prevField);
					if (nextContFieldSegment != null && prevField.getEndPos() / Columns
							== nextContFieldSegment.getStartPos() / Columns) {
						c = pasteData.charAt(pasteDataPtr++);
						pastedLength++;
						charsInLine++;
					}
				}
			}
		}
		i++;
		if (c == '\n') {
			if (pasteDataPtr >= pasteData.length()) {
				break;
			}
			if (!fieldWrap && (tabOptions == null || !tabOptions.equals("3"))) {
				row = row + 1;
				i = row * Columns + col;
				if (IsDBCS2ndChar(i))
					i++;
				if (stopAtprotectedLine && charsOnLine == 0) {
					protectedLineHit = true;
					break;
				}
				charsOnLine = 0;
				charsInLine = 0;
			} else {
				int prevPos = i;
				// Searches from i - 1 because i was already advanced; a next field on a different
				// row, or none (-1), moves on to the next row.
				i = fft.nextNonByPassInputFieldPos(i - 1, false);
				if ((ConvertPosToRow(i+1) - 1) != row) {
					i = prevPos;
					row = row + 1;
					i = row * Columns + col;
					if (IsDBCS2ndChar(i))
						i++;
					if (stopAtprotectedLine && charsOnLine == 0) {
						protectedLineHit = true;
						break;
					}
					charsOnLine = 0;
					charsInLine = 0;
				} else if (i == -1 && i <= (GetSizeRows() - 1) * Columns + GetSizeCols() - 1) {
					row = row + 1;
					i = row * Columns + col;
					if (IsDBCS2ndChar(i))
						i++;
					if (stopAtprotectedLine && charsOnLine == 0) {
						protectedLineHit = true;
						break;
					}
					charsOnLine = 0;
					charsInLine = 0;
				}
			}
		}

		if (i <= row * Columns + to_col - 1)
			continue;

		if (stopAtprotectedLine) {
			if (charsOnLine == 0) {
				protectedLineHit = true;
				break;
			}
		} else if (BaseEnvironment.isAcsPackage() && charsOnLine == 0) {
			// Paste data consisting only of spaces counts as fully pasted
			boolean onlySpaces = true;
			// In the ACS package, a line with nothing entered whose data is all spaces counts as
			// fully pasted.
			for (int k = 0; k < pasteData.length(); k++) {
				if (pasteData.charAt(k) != ' ') {
					onlySpaces = false;
					break;
				}
			}
			if (onlySpaces) {
				pastedLength = charsOnLine = pasteData.length();
			}
		}
		fft.getField(i);
		if (!lineWrap && pastedLength != 0) {
			int next = pasteData.indexOf('\n', pasteDataPtr);
			if (next == -1) {
				pasteDataPtr = pasteData.length();
				charsInLine += pasteData.length() - pastedLength;
				pastedLength = pasteData.length();
			} else {
				pasteDataPtr = next;
				c = pasteData.charAt(pasteDataPtr);
				charsInLine += next + 1 - pastedLength;
				pastedLength = next + 1;
			}
		}
		if (BaseEnvironment.isAcsPackage() && lineWrap && pastedLength != 0) {
			// Only spaces remain: treat them as pasted and stop
			boolean onlySpaces = true;
			for (int k = pasteDataPtr; k < pasteData.length(); k++) {
				if (pasteData.charAt(k) != ' ') {
					onlySpaces = false;
					break;
				}
			}
			if (onlySpaces) {
				charsInLine += pasteData.length() - pastedLength;
				pastedLength = pasteData.length();
				break;
			}
		}
		row = row + 1;
		i = row * Columns + col;
		if (stopAtprotectedLine && charsOnLine == 0) {
			protectedLineHit = true;
			break;
		}
		charsOnLine = 0;
		charsInLine = 0;
		if (IsDBCS2ndChar(i))
			i++;
		if (!BaseEnvironment.isAcsPackage() || !tabsAsFields || !lineWrap) {
			pasteDataPtr = pasteData.indexOf('\n', pasteDataPtr) + 1;
			if (pasteDataPtr <= 0)
				pasteDataPtr = pasteData.length();
		}
		if (BaseEnvironment.isAcsPackage() && fieldWrap) {
			// Skip leading spaces of the next line
			int k;
			for (k = pasteDataPtr; k < pasteData.length() && pasteData.charAt(k) == ' '; k++) {}
			if (k < pasteData.length()) {
				pasteDataPtr = k;
			}
		}
		// With no input field left after i, the remaining characters count as pasted and are
		// logged as ignored.
		if (BaseEnvironment.isAcsPackage() && lineWrap && tabsAsFields && fft.nextInputField(i) == null) {
			int remaining = pasteData.length() - pastedLength;
			if (remaining > 0) {
				LogUtility.logInfo("Ignored " + remaining + " characters: " + pasteData.substring(pastedLength));
				pastedLength += remaining;
				charsInLine += remaining;
			}
		}
	}

	// When the paste ended at a protected line, characters read on that line are taken back out of
	// the returned count.
	if (protectedLineHit && charsOnLine==0)
	{
		pastedLength -= charsInLine;
	}

	doFinalCursorMove(false);
	if(!isPasteInLineWrap()){
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	if (BaseEnvironment.isAcsPackage())
	{
		boolean playPasteErrorSound = false;
		// The error sound plays when data existed but nothing was pasted, or when field wrap is
		// off and nothing was entered on the last line.
		if (!lineWrap && ((pastedLength - totalFill) == 0))
		{
			if (pasteData.length() > 0 )
				playPasteErrorSound = true;
		}
		else if (!fieldWrap && (charsOnLine == 0) && (pasteData.length() > 0))
			playPasteErrorSound = true;

		if (playPasteErrorSound)
			Sounds.play(session, 5);

	}

	} catch (StringIndexOutOfBoundsException f) {
		if (!isUnicodeFieldLengthEnforced(i)){
			LogUtility.logWarning(f);
		}
		if (BaseEnvironment.isAcsPackage() && (! lineWrap)) {
			Sounds.play(session, 5);
		}
	}

	if (DebugFlag.DEBUG && trace)
		logRASObj.traceExit(className, "PS5250.pasteRect","");
	return pastedLength - totalFill;

	}
}
