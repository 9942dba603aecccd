package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.StringTokenizer;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
	protected int textType = 63670;
	protected int textOrientation = 63673;
	protected int numeralShape = 63669;

	/** Lam-Alef setting: 63621 for LAMALEFON, 63620 for LAMALEFOFF */
	protected int lamAlefString = 63621;

	protected int RTLUnicodeString = 63613;

	/*
	 * Round-trip mode for ordering pasted text: with 63619 only the pasted
	 * text attributes are marked mirrored, otherwise both the text and the
	 * rule attributes are.
	 */
	private int roundTripFlag = 63619;

	/**
	 * Records whether the most recent pasteRect_work took the opposite-direction path.
	 */
	private boolean bPasteScreenOppositeField = false;
	private boolean bIgnoreRTLPasteFlag = false;

	/**
	 * This method is used to paste a String into the specified rectangle in the
	 * data structures.
	 * 
	 * @param staring
	 *            The String to be pasted
	 * @param sRow
	 *            The beginning row
	 * @param sCol
	 *            The beginning column
	 * @param eRow
	 *            The ending row
	 * @param eCol
	 *            The ending column
	 * @exception ECLErr
	 *                An error occurred during the paste.
	 */
	private int pasteRect_work(String staring, int sRow, int sCol, int eRow, int eCol) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "pasteRect", staring + " ," + sRow + " ," + sCol + ", " + eRow + ", " + eCol);
		}
		char hMessage[];

		int nChars = staring.length();

		// Zero-based buffer address of the start cell, e.g. row 2, column 1 on an 80-column screen
		// is 80. Tagged CCSID fields take the Unicode path with no BIDI processing.
		if (isTaggedCCSIDFld((sRow - 1) * Columns + sCol - 1)) {
			int retLength = pasteRectUNI(staring, sRow, sCol, eRow, eCol);
			if (DebugFlag.DEBUG && traceLevel >= 2) {
				traceExit(className, "pasteRect", String.valueOf(retLength));
			}
			return retLength;
		}

		// BIDI changes, get the screen attributes
		HODbidiAttribute bidiattributes = getBidiAttr();

		HODbidiAttribute ruleattributes = getBidiAttr(isRTLScreen());

		// For contextual orientation the direction is taken from the text itself: a 63673 result
		// clears the orientation bits, anything else sets them to 65536.
		if (textOrientation == 63667) {
			bidiattributes.setAttribute(196608L,
					escapeContextual(staring.toCharArray()) == 63673 ? 0L : 65536L);
		}

		hMessage = new char[staring.length()];

		ECLOIABIDI oia = (ECLOIABIDI) session.GetOIA();
		Field5250 fld = fft.getField(cursorSBA);
		// The pasted text is placed so that its last character lands on the cursor; e.g. cursor
		// 100 and 5 characters give a start of 96.
		int newcursorSBA = cursorSBA - (staring.length()) + 1;

		// Takes the opposite-direction path when the cursor-direction bit 0x2000000 and bit
		// 0x800000 differ, or, with isCHECKRLTB(), when they match. The text is then laid out so
		// that it ends at the cursor instead of starting there.
		if (!bIgnoreRTLPasteFlag
				&& ((!isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
						^ ((oia.GetStatusFlags() & 0x800000) == 0x800000)))
						|| (isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
								== ((oia.GetStatusFlags() & 0x800000) == 0x800000))))) {
			int diff;

			bPasteScreenOppositeField = true;

			// If the text would start before the field, only the cursorSBA - fieldStart + 1
			// characters between field start and cursor are kept. E.g. field start 90, cursor 93
			// and 10 characters keep 4.
			if (newcursorSBA < fld.getStartPos()) {
				newcursorSBA = fld.getStartPos();

				// With bit 16777216 set, the text is trimmed in visual order and converted back to
				// logical afterwards, so the characters dropped are the ones that would fall
				// outside the field on screen.
				if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
					staring = ConvertLogicalToVisual(staring, true, true);
				}

				// Right-to-left cursor direction keeps the tail of the text; left-to-right keeps
				// the head.
				if ((oia.GetStatusFlags() & 0x2000000) == 0x2000000) {
					staring = staring.substring(staring.length() - (cursorSBA - fld.getStartPos() + 1));// Right To Left CursorDirection
				} else {
					staring = staring.substring(0, cursorSBA - fld.getStartPos() + 1);// Left To Right CursorDirection
				}

				if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
					staring = ConvertVisualToLogical(staring, true, true);
				}
				hMessage = new char[staring.length()];
				System.arraycopy(staring.toCharArray(), 0, hMessage, 0, cursorSBA - fld.getStartPos() + 1);
			}
			// The paste row may differ from the cursor row, so the start is shifted by whole rows
			// to keep the same column.
			if (sRow != (cursorSBA / Columns + 1)) {
				diff = sRow - (cursorSBA / Columns + 1);
				newcursorSBA += Columns * diff;
			}
			sRow = newcursorSBA / Columns + 1;
			sCol = newcursorSBA % Columns + 1;
		} else {
			bPasteScreenOppositeField = false;
		}

		String convertedString = handleTabs(staring,
				session.getProperties().getProperty("pasteTabOptions"));
		convertedString.getChars(0, convertedString.length(), hMessage, 0);

		LatinToUnicode(hMessage, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));

		byte[] bytes = new byte[hMessage.length];

		// variable to check if OS is win9x
		boolean isWin9x = (((System.getProperty("os.name").compareTo("Windows 95")) == 0) || ((System.getProperty(
				"os.name").compareTo("Windows 98")) == 0)) ? true : false;

		// Matches "1.4" style version strings, so the code-page re-decode runs only on that
		// runtime under Windows 95/98.
		if ((System.getProperty("java.version").charAt(2) == '4') && isWin9x) {
			boolean ArabicandHebreworEnglish = true;
			for (int incr = 0; incr < hMessage.length; incr++) {
				// Any character above 0xFF means the text cannot be treated as single-byte, so the
				// re-decode is skipped.
				if (hMessage[incr] > 0x00FF) {
					ArabicandHebreworEnglish = false;
					break;
				}
			}
			if (ArabicandHebreworEnglish) // re-decode single-byte text with the Windows code page
			{
				for (int incr = 0; incr < hMessage.length; incr++) {
					// The byte cast keeps every value because each character was checked to be at
					// most 0xFF.
					bytes[incr] = (byte) hMessage[incr];
				}
				String yx = null;
				try {
					if (codepage.IsArabic()) {
						yx = new String(bytes, "Cp1256");
					} else {
						yx = new String(bytes, "Cp1255");
					}
					hMessage = new char[yx.length()];
					yx.getChars(0, yx.length(), hMessage, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"))
				.booleanValue();

		// Arabic on an RTL screen with bit 16777216 set mirrors paired brackets, so "(" becomes
		// ")" and "<" becomes ">".
		if (codepage.IsArabic() && isRTLScreen()
				&& HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) != 0L) {
			for (int j = 0; j < hMessage.length; j++) {
				switch (hMessage[j]) {
				case 40: // (
					hMessage[j] = 41;
					break;

				case 41: // )
					hMessage[j] = 40;
					break;

				case 60: // <
					hMessage[j] = 62;
					break;

				case 62: // >
					hMessage[j] = 60;
					break;
				}
			}
		}

		if (isRTLScreen())// True for RTL screen
		{
			if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
				for (int j = 0; j < hMessage.length; j++) {
					// Numeric swap toggles in both directions between U+0660..U+0669 and ASCII
					// digits, e.g. '3' (0x33) becomes 0x0663. Without swap, CONTEXTUAL (63667)
					// leaves digits unchanged.
					if (getNumericSwap()) {
						if (hMessage[j] >= 0x0660 && hMessage[j] <= 0x0669) {
							hMessage[j] = (char) (hMessage[j] - 0x0660 + '0');
						} else if (hMessage[j] >= '0' && hMessage[j] <= '9') {
							hMessage[j] = (char) (hMessage[j] - '0' + 0x0660);
						}
					} else {
						if (numeralShape == 63669)// 63669 for NOMINAL
						{
							if (hMessage[j] >= 0x0660 && hMessage[j] <= 0x0669) {
								hMessage[j] = (char) (hMessage[j] - 0x0660 + '0');
							}
						} else if (numeralShape == 63668) // 63668 for
															// NATIONAL
						{
							if (hMessage[j] >= '0' && hMessage[j] <= '9') {
								hMessage[j] = (char) (hMessage[j] - '0' + 0x0660);
							}
						}
					}
				}
			}
		} else// is LTR screen
		{
			if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
				for (int j = 0; j < hMessage.length; j++) {
					if (numeralShape == 63669)// 63669 for NOMINAL
					{
						if (hMessage[j] >= 0x0660 && hMessage[j] <= 0x0669) {
							hMessage[j] = (char) (hMessage[j] - 0x0660 + '0');
						}
					} else if (numeralShape == 63668) // 63668 for NATIONAL
					{
						if (hMessage[j] >= '0' && hMessage[j] <= '9') {
							hMessage[j] = (char) (hMessage[j] - '0' + 0x0660);
						}
					}
				}
			}
		}

		// With bit 16777216 clear, the buffer is not reordered; it is reversed only when the
		// screen and text orientations differ.
		if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 0L) {
			if (HODbidiAttribute.getAttribute(ruleattributes.formatedAttributes, 196608L) != HODbidiAttribute
					.getAttribute(bidiattributes.formatedAttributes, 196608L)) {
				invertBuffer(hMessage);
			}
			if (isWin9x) {
				/* No orderBuffer called here because buffer is visual */
				swapNumerals(bidiattributes, ruleattributes);
				boolean isRTL = isRTLScreen();

				// Orientation is cleared so the shaper sees left-to-right data; on an RTL screen
				// the buffer is reversed around shaping to match.
				ruleattributes.setAttribute(196608L, 0L);
				bidiattributes.setAttribute(196608L, 0L);

				if (isRTL) {
					invertBuffer(hMessage);
				}

				new HODbidiShape().shape(bidiattributes, ruleattributes, hMessage);

				if (isRTL) {
					invertBuffer(hMessage);
				}
			}

			if (DebugFlag.DEBUG && traceLevel >= 2) {
				traceMessage(className + ".pasteRect(..) before super.pasteRect(" + String.valueOf(hMessage) + ", "
						+ sRow + ", " + eRow + ", " + eCol + ")");
			}

			int temp = super.pasteRect(new String(hMessage), sRow, sCol, eRow, eCol);

			// Copy-paste type 3 reports the full input length rather than the count that was
			// placed.
			if (TypeOfCopyPaste() == 3) {
				return nChars;
			}

			return temp;
		} else {
			HODbidiOrder order = new HODbidiOrder();

			swapNumerals(bidiattributes, ruleattributes);
			boolean isRTL = isRTLScreen();

			ruleattributes.setAttribute(196608L, 0L);

			if (roundTripFlag == 63619) {
				// Round-trip 63619 marks only the text attributes with 1048576; any other value
				// marks the rule attributes too.
				bidiattributes.setAttribute(1048576L, 1048576L);
				ruleattributes.setAttribute(1048576L, 0L);
			} else {
				bidiattributes.setAttribute(1048576L, 1048576L);
				ruleattributes.setAttribute(1048576L, 1048576L);
			}

			// With line wrap, ordering is skipped here because pasteLineWrap orders each line
			// through orderString before calling pasteRect.
			if (!lineWrap) {
				orderBuffer(order, bidiattributes, ruleattributes, hMessage);
			}

			bidiattributes.setAttribute(196608L, 0L);

			HODbidiShape shaper = new HODbidiShape();
			// CompressLamAlef can shorten the buffer, so the result replaces hMessage before
			// shaping.
			if (codepage.IsArabic() && (lamAlefString == 63621)) {
				hMessage = shaper.CompressLamAlef(hMessage, hMessage.length, true);
			}
			shaper.shape(bidiattributes, ruleattributes, hMessage);

			if (isRTL) {
				invertBuffer(hMessage);
			}

			// Markers are removed only after shaping. The first GetPNI() characters are then
			// dropped, and SetPNI(0) limits that skip to this one paste.
			char[] noMarkers = HODbidiOrder.deleteMarkers(hMessage).toCharArray();
			int temp = super.pasteRect(
					new String(noMarkers).substring(GetPNI()),
					sRow, sCol, eRow, eCol);

			SetPNI(0);
			return temp;
		}

	}

	/**
	 * This is a private routine used to set the text in the underlying 5250
	 * data structures.
	 */
	@Override
	protected void setTextBIDI(String text, int sbaAddr) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "setTextBIDI", text + " ," + sbaAddr);
		}
		int startRow = ConvertPosToRow(sbaAddr);// row no
		int startCol = ConvertPosToCol(sbaAddr);// column no
		int endRow = GetRows();
		int endCol = GetCols(); // columns count
		String temp = null;
		String hMessage = text;
		int nChars = text.length();
		int execOne = 1;

		// Pastes one row per pass until the text is used up or the last row is passed; any text
		// left after the last row is not pasted.
		while (startRow <= endRow && execOne != 0) {
			int currColTextFittingLimit;
			ECLOIABIDI oia = (ECLOIABIDI) session.GetOIA();
			// In the opposite-direction case only startCol + 1 characters fit on this row.
			// Otherwise the room runs to the last column, e.g. endCol 80 and startCol 75 give 6.
			if (!bIgnoreRTLPasteFlag
					&& ((!isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
							^ ((oia.GetStatusFlags() & 0x800000) == 0x800000)))
							|| (isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
									== ((oia.GetStatusFlags() & 0x800000) == 0x800000)))))
				currColTextFittingLimit = startCol + 1;
			else
				currColTextFittingLimit = (endCol - startCol) + 1;

			if (nChars > currColTextFittingLimit)
			// text is longer than what fits on this row
			{
				temp = new String(hMessage.substring(0, currColTextFittingLimit));
				// to paste the holded text
				pasteRect(temp, startRow, startCol, startRow, endCol);
				hMessage = hMessage.substring(currColTextFittingLimit);
				// Rows after the first start at column 1.
				startCol = 1;
				execOne = 1;
			} else {
				// to paste the holded text
				pasteRect(hMessage, startRow, startCol, startRow, startCol + nChars - 1);
				// Reset the variables
				execOne = 0;
				hMessage = "";
				startCol = 1;
			}
			nChars = hMessage.length();
			startRow++;
		}
	}

	/**
	 * Order a String
	 * 
	 * @param staring
	 *            The String to be ordered
	 */
	public String orderString(String staring) {
		HODbidiAttribute bidiattributes = getBidiAttr();

		HODbidiAttribute ruleattributes = getBidiAttr(isRTLScreen());

		if (roundTripFlag == 63619) {
			bidiattributes.setAttribute(1048576L, 1048576L);
			ruleattributes.setAttribute(1048576L, 0L);
		} else {
			bidiattributes.setAttribute(1048576L, 1048576L);
			ruleattributes.setAttribute(1048576L, 1048576L);
		}

		char[] hMessage = new char[staring.length()];

		staring.getChars(0, staring.length(), hMessage, 0);

		HODbidiOrder order = new HODbidiOrder();

		ruleattributes.setAttribute(196608L, 0L);

		// orderBuffer reorders the copied buffer in place; the argument string is left as it was.
		orderBuffer(order, bidiattributes, ruleattributes, hMessage);

		return new String(hMessage);
	}

	/**
	 * Reverse a String
	 * 
	 * @param word
	 *            The String to be reversed
	 */
	public String reverseString(String word) {
		StringBuffer temp = new StringBuffer(word);
		return new String(temp.reverse());
	}

	/**
	 * This method is used to paste a String into the specified rectangle
	 * wrapping multiple lines.
	 * 
	 * @param staring
	 *            The String to be pasted
	 * @param sRow
	 *            The beginning row
	 * @param sCol
	 *            The beginning column
	 * @param eRow
	 *            The ending row
	 * @param eCol
	 *            The ending column
	 */
	@Override
	public int pasteLineWrap(String staring, int sRow, int sCol, int eRow, int eCol) {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "pasteLineWrap", staring + " ," + sRow + " ," + sCol + ", " + eRow + ", " + eCol);
		}

		if (isTaggedCCSIDFld((sRow - 1) * Columns + sCol - 1)) {
			try {
				int retLength = pasteRectUNI(staring, sRow, sCol, eRow, eCol);
				if (DebugFlag.DEBUG && traceLevel >= 2) {
					traceExit(className, "pasteRect", String.valueOf(retLength));
				}
				return retLength;
			} catch (ECLErr e) {
				e.printStackTrace();
			}
		}

		// BIDI changes, get the screen attributes
		HODbidiAttribute bidiattributes = getBidiAttr();

		// Return value is discarded.
		getBidiAttr(isRTLScreen());

		boolean isRTL = isRTLScreen();
		boolean preOrdered = HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L;
		boolean orientationRTL = HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 196608L) != 0L;

		int i;
		int retlen = 0;
		// Reset at the end of the method, after the ECLErr handler.
		setPasteInLineWrap(true);
		retchars = 0;
		try {
			int tmpRatio = 0;
			if (BaseEnvironment.isAcsPackage()) {
				String bWordBreak = session.getProperties().getProperty("pasteWordBreak", "");
				tmpRatio = Boolean.parseBoolean(bWordBreak) ? 1 : 0;
			}
			final boolean pasteWordBreak = tmpRatio != 0;

			// Lam-Alef is compressed before the text is split, so line lengths and pasted counts
			// refer to the compressed text.
			if (preOrdered && codepage.IsArabic() && (lamAlefString == 63621)) {
				char[] hMessage = new char[staring.length()];

				staring.getChars(0, staring.length(), hMessage, 0);
				HODbidiShape shaper = new HODbidiShape();
				hMessage = shaper.CompressLamAlef(hMessage, hMessage.length);
				staring = new String(hMessage);
			}

			final String convertedString = handleTabs(staring,
					session.getProperties().getProperty("pasteTabOptions"));

			int currRow = sRow;
			int currCol = sCol;
			retlen = 0;
			int tRetLen = 0;
			boolean execOneTime = false;
			String tmpMsg = null;
			// StringTokenizer treats consecutive "\n" as one delimiter, so blank lines in the
			// pasted text take no row.
			StringTokenizer st = new StringTokenizer(new String(convertedString), "\n");
			String nextLine;
			int lineRetLen = 0;

			while (st.hasMoreTokens() && !execOneTime) {
				// Pre-ordered lines are reversed and then ordered. On an LTR screen they are
				// reversed twice, so orderString sees the original line. Other lines are reversed
				// only on an RTL screen.
				if (preOrdered) {
					nextLine = reverseString(st.nextToken());
				} else {
					nextLine = st.nextToken();
				}

				if (isRTL) {
					if (preOrdered) {
						nextLine = orderString(nextLine);
					} else {
						nextLine = reverseString(nextLine);
					}
				} else {
					if (preOrdered) {
						nextLine = orderString(reverseString(nextLine));
					}
				}
				int lineSize = nextLine.length();

				boolean continueOnSameLine = true;
				while (continueOnSameLine) {
					// Once the rows run out, execOneTime also ends the outer loop, and the
					// remaining lines are dropped.
					if (currRow > GetSizeRows()) {
						execOneTime = true;
						break;
					}

					if (BaseEnvironment.isAcsPackage()) {
						// Type 3 consumes the line from its end; other types consume it from its
						// start.
						if (TypeOfCopyPaste() == 3) {
							tmpMsg = nextLine.substring(0, nextLine.length() - retlen);
						} else {
							tmpMsg = nextLine.substring(retlen, nextLine.length());
						}
						try {
							// an out-of-bounds error here is logged rather than silently ignored
							if (pasteWordBreak) // words across the end of the line are not cut
							{
								// Word break: when the rest of the row cannot hold the text, the
								// cut moves back to the nearest whitespace and keeps it. E.g. 10
								// cells with a space at index 6 keep 7 characters. The row is
								// cleared first so earlier content does not show past the shorter
								// text.
								if ((eCol - currCol + 1) < tmpMsg.length()) {
									tRetLen = eCol - currCol + 1;
									// move back from the end point to the first whitespace, if any
									while (!Character.isWhitespace(nextLine.charAt(tRetLen))) {
										tRetLen--;
										// No whitespace found; the text is pasted whole and
										// pasteRect cuts it at the row end.
										if (tRetLen <= 0) {
											break; // No whitespace
										}
									}
									// With white space
									if (tRetLen > 0) {
										clearRect(currRow, currCol, currRow, eCol);
										tmpMsg = tmpMsg.substring(0, tRetLen + 1);
									}
								}
							}
						} catch (Throwable t) {
							if (BaseEnvironment.isAcsPackage()) {
								LogUtility.logSevere(t);
							} else {
								t.printStackTrace();
							}
						}

						if (!isRTL) {
							retlen = pasteRect(tmpMsg, currRow, currCol, eRow, eCol);
						} else {
							retlen = pasteRect(reverseString(tmpMsg), currRow, currCol, eRow, eCol);
						}
					}
					else if (isRTL) {
						if (TypeOfCopyPaste() == 3) {
							retlen = pasteRect(reverseString(nextLine.substring(0, nextLine.length() - retlen)),
									currRow, currCol, eRow, eCol);
						} else {
							retlen = pasteRect(reverseString(nextLine.substring(retlen, nextLine.length())),
									currRow, currCol, eRow, eCol);
						}
					} else {
						if (TypeOfCopyPaste() == 3) {
							retlen = pasteRect(nextLine.substring(0, nextLine.length() - retlen),
									currRow, currCol, eRow, eCol);
						} else {
							retlen = pasteRect(nextLine.substring(retlen, nextLine.length()),
									currRow, currCol, eRow, eCol);
						}
					}

					retchars += retlen;
					lineRetLen += retlen;
					i = retlen;

					try {
						// Removes the characters just placed so the next row continues with the
						// rest of the line. An out-of-range cut leaves nextLine unchanged.
						if (orientationRTL && !preOrdered)
						{
							nextLine = nextLine.substring(0, nextLine.length() - i);
						}
						else {
							if (TypeOfCopyPaste() == 3) {
								if (!isRTL) {
									nextLine = nextLine.substring(0, nextLine.length() - i);
								} else {
									nextLine = nextLine.substring(i, nextLine.length());
								}
							} else {
								nextLine = nextLine.substring(i, nextLine.length());
							}
						}

					} catch (Exception fArrayBound) {
					}
					retlen = 0;
					// the whole line has been pasted
					if (lineRetLen == lineSize) {
						continueOnSameLine = false;
					} else {
						currRow++;
					}
				} // while on same line

				// Each input line starts on a fresh row.
				currRow++;

				// reset
				lineRetLen = 0;

			}
		} // outer try
		catch (ECLErr e) {
			e.printStackTrace();
		}
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceExit(className, "pasteLineWrap", String.valueOf(retchars));
		}
		setPasteInLineWrap(false);
		// One screen event is sent for the whole multi-line paste.
		dispatcher.dispatchEvent(new ECLPSEvent(this));
		return retchars;

	}

	/**
	 * SetNumeralShape sets value for the numeral shape
	 * 
	 * @param status
	 *            new value for numeral shape
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetNumeralShape(String status) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetNumeralShape", String.valueOf(status));
		}
		// Matching is exact and case-sensitive; a null status throws NullPointerException before
		// any check.
		if (status.equals("NOMINAL")) // to check if the argument
		// is equal to NOMINAL
		{ // to set numeralShape with
			// NOMINAL
			numeralShape = 63669;
		} else if (status.equals("NATIONAL")) // to check if the argument
		// is equal to NATIONAL
		{ // to set numeralShape with
			// NATIONAL
			numeralShape = 63668;
		} else if (status.equals("CONTEXTUAL")) // to check if the argument
		// is equal to CONTEXTUAL
		{ // to set numeralShape with
			// CONTEXTUAL
			numeralShape = 63667;
		} else // for other types of status throw an error
		{
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(status));
		}

	}

	/**
	 * GetNumeralShape returns the numeral shape value
	 * 
	 * @return numeral shape value
	 */
	@Override
	public String GetNumeralShape() {
		String shapeValue = null;
		if (numeralShape == 63669)
		// to check if the numeralShape
		// is equal to NOMINAL
		{ // to get for NOMINAL
			shapeValue = new String("NOMINAL");
		} else if (numeralShape == 63668)
		// to check if the numeralShape
		// is equal to NATIONAL
		{ // to get for NATIONAL
			shapeValue = new String("NATIONAL");
		} else { // to get for CONTEXTUAL
			shapeValue = new String("CONTEXTUAL");
		}
		// to return on tracing
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetNumeralShape", shapeValue);
		}
		// to return at end
		return shapeValue;
	}

	/**
	 * SetTextType sets text type
	 * 
	 * @param Type
	 *            text type
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetTextType(String Type) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetTextType", Type);
		}
		if (Type.equals("LOGICAL")) {
			textType = 63670;
		} else if (Type.equals("VISUAL")) {
			textType = 63671;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(Type));
		}

	}

	/**
	 * GetTextType returns text type
	 * 
	 * @return text type
	 */
	@Override
	public String GetTextType() {
		String retType = null;
		if (textType == 63670) {
			retType = new String("LOGICAL");
		} else {
			retType = new String("VISUAL");
		}
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetTextType", retType);
		}
		return retType;
	}

	/**
	 * SetTextOrientation sets text orientation
	 * 
	 * @param Orientation
	 *            text orientation
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetTextOrientation(String Orientation) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetTextOrientation", Orientation);
		}
		if (Orientation.equals("CONTEXTUAL")) {
			textOrientation = 63667;
		} else if (Orientation.equals("LEFTTORIGHT")) {
			textOrientation = 63673;
		} else if (Orientation.equals("RIGHTTOLEFT")) {
			textOrientation = 63672;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(Orientation));
		}
	}

	/**
	 * GetTextOrientation returns text orientation
	 * 
	 * @return text orientation
	 */
	@Override
	public String GetTextOrientation() {
		String retOrientation = null;
		if (textOrientation == 63667) {
			retOrientation = new String("CONTEXTUAL");
		} else if (textOrientation == 63673) {
			retOrientation = new String("LEFTTORIGHT");
		} else {
			retOrientation = new String("RIGHTTOLEFT");
		}
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetTextOrientation", String.valueOf(retOrientation));
		}
		return retOrientation;
	}

	/**
	 * SetLamAlef sets Lam Alef
	 * 
	 * @param status
	 *            new value for Lam Alef
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetLamAlef(String status) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetLamAlef", String.valueOf(status));
		}
		if (status.equals("LAMALEFON")) {
			lamAlefString = 63621;
		} else if (status.equals("LAMALEFOFF")) {
			lamAlefString = 63620;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(status));
		}
	}

	/**
	 * GetLamAlef returns lam alef value
	 * 
	 * @return lam alef value
	 */
	@Override
	public String GetLamAlef() {
		String retValue = null;
		if (lamAlefString == 63621) {
			retValue = new String("LAMALEFON");
		} else {
			retValue = new String("LAMALEFOFF");
		}
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetLamAlef", retValue);
		}
		return retValue;
	}

	/**
	 * SetRTLUnicode sets value for RTL Unicode
	 * 
	 * @param status
	 *            new value for RTL Unicode
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetRTLUnicode(String status) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetRTLUnicode", status);
		}
		if (status.equals("RTLUNICODEON")) {
			RTLUnicodeString = 63613;
		} else if (status.equals("RTLUNICODEOFF")) {
			RTLUnicodeString = 63612;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(status));
		}
	}

}
