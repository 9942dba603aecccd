package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

public class PS3270 extends ECLPS {
	private boolean IsChina1388;
	private boolean IsDBCSChar;
	private boolean IsDBCSEBCDICChar = false;
	private char IsDisplay;
	private StringBuffer IsInDBCSSubfield;
	private short IsLineProtected = 0;
	private char[] IsProtected;

	protected boolean fieldAttributePresent;
	private boolean charAt;
	private int createEnvironment = 0;

	public boolean entryAssist_generatedNewLine;

	protected boolean protectedLineEncountered = false;

	/**
	* Pastes text into the rectangle from (startRow, startCol) to
	* (endRow, endCol), all 1-based.
	* 
	* @return the number of characters of the text that were consumed.
	*/
	@Override
	protected int pasteRect(String text, int startRow, int startCol, int endRow,
		int endCol) throws ECLErr
	{
		int charsPasted = 0;
		int iText = 0;
		int row = startRow - 1;
		int col = startCol - 1;
		int charsOverflow = 0;

		if (locked)
			return 0;

		String tbuffer = text;
		boolean stopLine = false;
		boolean fieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap"))
			.booleanValue();
		boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"))
			.booleanValue();
		boolean pasteStopAtProtectedLine = Boolean.valueOf(
			session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
		boolean pasteToTrimmedArea = Boolean.valueOf(
			session.getProperties().getProperty("pasteToTrimmedArea")).booleanValue();
		String tabOption = session.getProperties().getProperty("pasteTabOptions");

		protectedLineEncountered = false;
		int subfieldLength = 0;

		boolean pasteAsTable;
		if (!Boolean.valueOf(Environment.createEnvironment().getParameter("EnablePasteAsTable")).booleanValue()
			&& !tabOption.equalsIgnoreCase("3")) //Tab option
		{
			pasteAsTable = false;
		} else
			pasteAsTable = true;

		if ((tbuffer.indexOf('\u0009') == -1) || (fieldWrap != true)
			|| fieldAttributePresent != true) {
			pasteAsTable = false;
		}
		if (!pasteAsTable) {
			tbuffer = super.handleTabs(tbuffer, tabOption);
		}

		tbuffer = greaterThanOneWordInPrevField(tbuffer);
		int iScreen = row * Columns + col;
		if (IsDBCS2ndChar(iScreen))
			iScreen++;

		int cursorPos = GetCursorPos();
		int lastWordlen = -1;
		int lineNumber = startRow;
		boolean atBOL = true;
		int pasteStart = 0;
		String stmp = tbuffer;

		pasteLoop:
		while (iText < tbuffer.length() && !stopLine) {
			boolean checking = false;

			if (pasteAsTable) {
				if (iText != pasteStart)
					pasteStart = iText;

				int pastetabPos = tbuffer.indexOf('\u0009', pasteStart);
				if (pastetabPos == pasteStart) {
					// a tab moves the paste position to the next field
					cursorSBA = iScreen;
					processTabKey();
					iScreen = cursorSBA;

					pasteStart++;
					iText++;
					subfieldLength++;
					charsPasted++;
					checking = true;
				} else if (pastetabPos == -1) {
					stmp = tbuffer;
					subfieldLength = tbuffer.length();
				} else {
					stmp = tbuffer.substring(0, pastetabPos);
					pasteStart = pastetabPos;
					subfieldLength = stmp.length();
				}
			}

			if (checking) {
				continue;
			}

			if (iScreen <= (endRow - 1) * Columns + endCol - 1) {
				int fieldPos = fieldAttributePresent ? getFieldPos(iScreen)
					: (iScreen == 0 ? GetSize() - 1 : iScreen - 1);
				boolean newlineStop = false;

				// step over field attribute positions
				while (iScreen == fieldPos) {
					if (fieldWrap) {
						iScreen++;
						fieldPos = getFieldPos(iScreen);
						continue;
					}
					if (!lineWrap && stmp.charAt(iText) == '\n') {
						newlineStop = true;
						atBOL = true;
						break;
					}
					int currentPos = iScreen;
					if (col == 0)
						currentPos++;
					if (ConvertPosToCol(currentPos) != endCol) {
						iScreen++;
						fieldPos = getFieldPos(iScreen);
						iText++;
						if (lineWrap)
							charsPasted++;
					} else {
						if (pasteAsTable)
							stmp = tbuffer;
						if (!lineWrap && stmp.indexOf('\n', iText) + 1 > 0) {
							newlineStop = true;
							break;
						}
						iText = stmp.length();
					}
					if (iText == stmp.length())
						break;
				}
				if (iText == stmp.length())
					continue;

				boolean offscreen = false;

				if (((iScreen + 1) >= 1) && ((iScreen + 1) <= Size)) {
					offscreen = true;
				}

				if (!newlineStop && (!fieldWrap || !offscreen || ConvertPosToRow(iScreen + 1) != lineNumber + 1)
					&& offscreen) {
					if (fieldWrap && IsProtected(fieldPos)) {
						if (pasteStopAtProtectedLine && IsLineProtected(iScreen)) {
							protectedLineEncountered = true;
							break;
						}
						if (!lineWrap) {
							int newnextpos = nextUnprotectedField(iScreen, true);
							if (newnextpos == -1 || newnextpos > (endRow - 1) * Columns + endCol - 1)
								break;

							int currentRow = iScreen;
							if (col == 0)
								currentRow++;
							if ((newnextpos + 1) % Columns == 0)
								newnextpos++;
							if (ConvertPosToRow(currentRow) != ConvertPosToRow(newnextpos + 1)) {
								// the next unprotected field is on another row
								row = ConvertPosToRow(newnextpos + 1) - 1;
								iScreen = row * Columns + col;
								if (IsDBCS2ndChar(iScreen))
									iScreen++;
								lastWordlen = -1;
								if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
									break;
								charsPasted = iText;
								continue;
							}
							fieldPos = newnextpos;
							iScreen = fieldPos + 1;
							if (iScreen > (endRow - 1) * Columns + endCol - 1) {
								if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0) {
									iText = tbuffer.length();
								}
								charsPasted = iText;
								break;
							}
						} else if (lineWrap) {
							int newnextpos = nextUnprotectedField(iScreen);
							if (newnextpos == -1 || newnextpos > (endRow - 1) * Columns + endCol - 1)
								break;

							int currentRow = iScreen;
							if (col == 0)
								currentRow++;
							if ((newnextpos + 1) % Columns == 0)
								newnextpos++;
							if (ConvertPosToRow(currentRow) != ConvertPosToRow(newnextpos + 1)) {
								row++;
								iScreen = row * Columns + col;
								if (IsDBCS2ndChar(iScreen))
									iScreen++;
								if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0)
									iText = tbuffer.length();
								else
									charsPasted = iText;
								lastWordlen = -1;
								continue;
							}
							fieldPos = newnextpos;
							iScreen = fieldPos + 1;
							if (iScreen > (endRow - 1) * Columns + endCol - 1)
								break;
						}
					}

					// room left in the field, and what lies beyond the trimmed area
					int rem = 0;
					int fieldLength;
					if (pasteToTrimmedArea) {
						int trimEnd = row * Columns + endCol - 1;
						if (!fieldAttributePresent) {
							if (GetSize() < trimEnd)
								fieldLength = GetSize() - 1;
							else
								fieldLength = trimEnd - iScreen + 1;
						} else if (getFieldEndPos(fieldPos) < trimEnd) {
							fieldLength = getFieldEndPos(fieldPos) - iScreen + 1;
						} else {
							rem = getFieldEndPos(fieldPos) - trimEnd;
							fieldLength = trimEnd - iScreen + 1;
						}
					} else {
						fieldLength = !fieldAttributePresent ? GetSize() - 1
							: getFieldEndPos(fieldPos) - iScreen + 1;
					}

					stopLine = false;
					char previousChar = '\0';
					boolean fieldCleared = false;

					while (true) {
						if (fieldAttributePresent && IsChina1388(fieldPos, iScreen) || iText >= stmp.length())
							continue pasteLoop;

						if (pasteAsTable && fieldAttributePresent && !fieldCleared) {
							// blank the rest of the field before pasting a table cell
							fieldCleared = true;
							int fieldEnd = getFieldEndPos(fieldPos) + 1;
							for (int p = iScreen; p < fieldEnd; p++)
								fieldAttributePresent(p, ' ');
						}

						char ch = stmp.charAt(iText);

						if (CodePage.isSurrogate(IsInDBCSSubfield.charAt(iText), ch)) {
							IsDisplay = IsInDBCSSubfield.charAt(iText);
							IsDBCSEBCDICChar = true;
						}

						char nextChar = (iText + 1) < stmp.length() ? stmp.charAt(iText + 1) : '\0';

						if (atBOL) {
							atBOL = ch == ' ';
						}

						if (ch == '\n') { // skip newline
							iText++;
							charsPasted++;

							if (iText >= stmp.length())
								continue pasteLoop;

							row++;
							iScreen = row * Columns + col;
							if (IsDBCS2ndChar(iScreen))
								iScreen++;
							lastWordlen = -1;
							lineNumber++;
							if (fieldWrap && !lineWrap && iScreen > (endRow - 1) * Columns + endCol - 1)
								stopLine = true;
							continue pasteLoop;
						}

						// at the beginning of a word: find its length
						if ((lastWordlen == 0) && (ch != ' ')
							|| (CodePage.IsDBCSChar(previousChar, codePageString) || previousChar == ' ')
								&& !CodePage.IsDBCSChar(ch, codePageString) && ch != ' ') {
							int spacePos = stmp.indexOf(' ', iText);
							int newlinePos = stmp.indexOf('\n', iText);
							int mark = spacePos;
							if (spacePos == -1) {
								mark = newlinePos;
								if (mark == -1)
									mark = stmp.length();
							} else if (newlinePos != -1 && newlinePos < spacePos) {
								mark = newlinePos;
							}

							lastWordlen = mark - iText;

							if (CodePage.IsDBCSChar(previousChar, codePageString) || ch == ' ' || ch == '\n'
								|| !CodePage.IsDBCSChar(ch, codePageString) && ch != ' ') {
								char[] tbArray = stmp.toCharArray();
								int bowpos = iText;
								int eowpos = iText;
								for (int i = iText; i < stmp.length(); i++) {
									if (tbArray[i] == ' ' || CodePage.IsDBCSChar(tbArray[i], codePageString)
										|| tbArray[i] == '\n') {
										eowpos = i;
										break;
									}
									eowpos = stmp.length() - 1;
								}
								lastWordlen = eowpos - bowpos;
							} else if (CodePage.IsDBCSChar(ch, codePageString)) {
								lastWordlen = -1;
							}

							if (fieldAttributePresent) {
								int errorRow = ConvertPosToRow(getFieldEndPos(fieldPos));
								int errorCol = ConvertPosToCol(iScreen);

								if ((errorRow - 1) != row)
									fieldLength = endCol - (errorCol - 1);
							}

							// the word does not fit: blank the rest of the field and wrap
							if (fieldLength < lastWordlen && fieldWrap) {
								while (fieldLength-- > 0) {
									if (IsDBCSChar((short) (iScreen - 1))) {
										getAvailableFieldLengthRemaining(iScreen++);
										continue;
									}
									fieldAttributePresent(iScreen++, ' ');
								}
								if (pasteToTrimmedArea) {
									iScreen += rem;
								}
								lastWordlen = 0;
								continue pasteLoop;
							}
						}

						iText++;
						charsPasted++;
						int count;
						if (DBCSsession) {
							count = entryAssist_generatedNewLine(ch, iScreen);

							if (count <= 0) {
								if (Math.abs(ConvertPosToCol(iScreen) - 80) < 4) {
									if (lineWrap) {
										charsPasted--;
										stopLine = true;
									}
								} else if (fieldWrap) {
									charsPasted--;
									iText--;
								}

								count = CodePage.IsDBCSChar(ch, codePageString) ? 2 : 1;
							} else if (fieldWrap) {
								if (!CodePage.IsDBCSChar(ch, codePageString)) {
									if (lastWordlen > 0)
										lastWordlen--;

									fieldLength -= 1;
								} else {
									if (!CodePage.IsDBCSChar(previousChar, codePageString))
										fieldLength -= 3;
									else
										fieldLength -= 2;

									// account for SI len
									if (!CodePage.IsDBCSChar(nextChar, codePageString)
										&& IsSIChar(iScreen + count)) {
										fieldLength -= 1;
										iScreen++;
									}
								}
							}
						} else { // 3270
							boolean charWritten = createEnvironment(ch, iScreen, false);
							if (charWritten) {
								fieldLength -= 1;
								if (lastWordlen > 0)
									lastWordlen--;
							}

							if (!charWritten && pasteStopAtProtectedLine) {
								stopLine = true;
								protectedLineEncountered = true;
								iText--;
								charsPasted--;
								continue pasteLoop;
							}
							count = 1;
						}

						if (count <= 0) {
							charsOverflow++;
							iScreen++;

							if (IsDBCS2ndChar(iScreen)) {
								if (iText + 1 < stmp.length()) {
									ch = stmp.charAt(iText + 1);
									if (ch != '\n' && !CodePage.IsDBCSChar(ch, codePageString))
										iText++;
								}
								iScreen++;
							}
						} else {
							iScreen += count;
						}

						if (iScreen > row * Columns + endCol - 1
							|| iScreen == row * Columns + endCol - 1 && fieldAttributePresent
								&& fieldPos != getFieldPos(iScreen)) {
							break;
						}

						if (fieldWrap && (lastWordlen == -1) && !atBOL && (ch == ' ')) {
							lastWordlen = 0;
						}
						previousChar = ch;
					}

					// end of the row in the rectangle: go on with the next row
					row++;
					iScreen = row * Columns + col;
					if (IsDBCS2ndChar(iScreen))
						iScreen++;

					if (!lineWrap && !fieldWrap && charsPasted != 0) {
						int newlinePos = stmp.indexOf('\n', iText);
						if (newlinePos == -1) {
							iText = stmp.length();
							charsPasted = stmp.length();
						} else {
							iText = newlinePos;
							charsPasted = newlinePos + 1;
						}
					}

					if (lineWrap && !fieldWrap) {
						if (stmp.length() - 1 > 1 && iText != stmp.length())
							iText = stmp.length();
						else
							iText = stmp.length();
					} else if (fieldWrap && !lineWrap) {
						if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0) {
							stopLine = true;
							iText = tbuffer.length();
						}
						charsPasted = iText;
						if (iScreen > (endRow - 1) * Columns + endCol - 1)
							stopLine = true;
					} else if (!fieldWrap && !lineWrap) {
						if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
							iText = stmp.length();
						charsPasted = iText;
					} else if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0) {
						iText = tbuffer.length();
					}
					lineNumber++;
					lastWordlen = -1;
					continue;
				}

				if (lineWrap) {
					iText = tbuffer.length();
					continue;
				}

				row++;
				iScreen = row * Columns + col;
				atBOL = true;
				if (IsDBCS2ndChar(iScreen))
					iScreen++;
				if ((iText = tbuffer.indexOf('\n', iText) + 1) <= 0)
					iText = tbuffer.length();
				charsPasted = iText;
				lastWordlen = -1;
				lineNumber++;
				if (iScreen > (endRow - 1) * Columns + endCol - 1)
					stopLine = true;
				continue;
			}

			// past the end of the rectangle
			if (fieldWrap) {
				if (pasteAsTable)
					stmp = tbuffer;
				if (lineWrap) {
					if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
						iText = stmp.length();
				} else {
					if ((iText = stmp.indexOf('\n', iText) + 1) <= 0)
						iText = stmp.length();
					charsPasted = iText;
				}
			}
			break;
		}

		if (charsOverflow > 0)
			errorBeep();

		if (!isPasteInLineWrap()){
		  dispatcher.dispatchEvent(new ECLPSEvent(this));
		}	

		if (pasteAsTable) {
			SetCursorPos(cursorPos);
		}

		if ((!pasteStopAtProtectedLine && !pasteToTrimmedArea && !lineWrap)
			&& (iScreen <= (GetSizeRows() - 1) * Columns + GetSizeCols() - 1)) {

			charsPasted = iText;

		}
		return charsPasted;
	}
}
