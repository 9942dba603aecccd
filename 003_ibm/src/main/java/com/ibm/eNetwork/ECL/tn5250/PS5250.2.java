package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import java.util.Hashtable;
import java.util.Vector;

public class PS5250 extends ECLPS
{
	protected boolean error_help_mode = false; // True if in error help

	protected boolean error_mode = false; // True if in error mode

	protected boolean error_during_sysreq_mode = false;

	private boolean SaveErrorDuringSysreqKeyboardLocked = false;

	private boolean isSurrogateChar = false;

	private char highSurrogateChar;

	protected int homePos = 0;

	protected boolean fieldExited = false;

	// flag to distinguish SBCS/DBCS sessions
	protected boolean DBCSsession = false;

	protected Hashtable AIDKeyTBL = new Hashtable(50);

	protected FFT5250 fft;

	private void initAIDKeyTBL()
	{
		// function keys F1 - F12
		AIDKeyTBL.put(new Integer(1008), new Integer('1'));
		AIDKeyTBL.put(new Integer(1009), new Integer('2'));
		AIDKeyTBL.put(new Integer(1010), new Integer('3'));
		AIDKeyTBL.put(new Integer(1011), new Integer('4'));
		AIDKeyTBL.put(new Integer(1012), new Integer('5'));
		AIDKeyTBL.put(new Integer(1013), new Integer('6'));
		AIDKeyTBL.put(new Integer(1014), new Integer('7'));
		AIDKeyTBL.put(new Integer(1015), new Integer('8'));
		AIDKeyTBL.put(new Integer(1016), new Integer('9'));
		AIDKeyTBL.put(new Integer(1017), new Integer(':'));
		AIDKeyTBL.put(new Integer(1018), new Integer(';'));
		AIDKeyTBL.put(new Integer(1019), new Integer('<'));

		// function keys F13 - F24
		AIDKeyTBL.put(new Integer(63726), new Integer(0xB1));
		AIDKeyTBL.put(new Integer(63725), new Integer(0xB2));
		AIDKeyTBL.put(new Integer(63724), new Integer(0xB3));
		AIDKeyTBL.put(new Integer(63723), new Integer(0xB4));
		AIDKeyTBL.put(new Integer(63722), new Integer(0xB5));
		AIDKeyTBL.put(new Integer(63721), new Integer(0xB6));
		AIDKeyTBL.put(new Integer(63720), new Integer(0xB7));
		AIDKeyTBL.put(new Integer(63719), new Integer(0xB8));
		AIDKeyTBL.put(new Integer(63718), new Integer(0xB9));
		AIDKeyTBL.put(new Integer(63717), new Integer(0xBA));
		AIDKeyTBL.put(new Integer(63716), new Integer(0xBB));
		AIDKeyTBL.put(new Integer(63715), new Integer(0xBC));
		AIDKeyTBL.put(new Integer(63743), new Integer('l'));
		AIDKeyTBL.put(new Integer(63742), new Integer('n'));
		AIDKeyTBL.put(new Integer(63741), new Integer('k'));
		AIDKeyTBL.put(new Integer(1002), new Integer(0xF4));
		AIDKeyTBL.put(new Integer(1003), new Integer(0xF5));
		AIDKeyTBL.put(new Integer(10), new Integer(0xF1));
		AIDKeyTBL.put(new Integer(27), new Integer(0xBD));
		AIDKeyTBL.put(new Integer(63737), new Integer(0xF2));
		AIDKeyTBL.put(new Integer(63736), new Integer('\004'));
		AIDKeyTBL.put(new Integer(63694), new Integer('='));
		AIDKeyTBL.put(new Integer(63693), new Integer(0xF3));
		AIDKeyTBL.put(new Integer(1000), new Integer(0xF8));
		AIDKeyTBL.put(new Integer(63660), new Integer(0xF6));
	}

	protected boolean processCharKeyStroke(int ch)
	{
		int startSBA, endPos;
		boolean rc = true;
		Field5250 fld;
		int errorCode = 0x80000005; // reported when there is no field at the cursor

		boolean skippedBypass = false;

		startSBA = cursorSBA;

		fld = fft.getField(cursorSBA);

		// On Japanese code pages a backslash keystroke is entered as the Yen sign.
		if (ch == 0x5C && codepage.IsJapan())
		{
			// 0x5c: BackSlash
			// 0xa5: Yen
			ch = 0xA5;
		}

		if (isHexMode)
		{
			// firstHexKey of zero marks that no hex digit is pending, so the next valid key is
			// taken as the first of the pair.
			boolean first = (firstHexKey == 0) ? true : false;

			// In hex-mode, we can only accept hex chars(native: SBCS)
			if (!isValidHexModeKey(ch, first))
			{
				// error at the 1st or 2nd key hit, reset and exit
				firstHexKey = 0;
				isHexMode = false;
				setErrorCode((short) 35);
				return false;
			}

			if (first)
			{
				// just valid 1st key, save it and waits for 2nd key;
				firstHexKey = ch;
				return true;
			}
			else
			{
				// Got both keys: Convert(SBCS-native) to
				// unicode
				isHexMode = false;
				try
				{
					String sb2str =
						Character.toString((char) firstHexKey)
							+ Character.toString((char) ch);
					LogUtility.logInfo("ebcdic = 0x" + sb2str);

					// Two hex digits form one SBCS code, e.g. '4' then '1' gives 0x41, which is
					// then mapped to Unicode through the session code page.
					ch = Integer.parseInt(sb2str, 16);
					firstHexKey = 0;

					ch = getCodePage().sb2uni((short) ch);
					LogUtility.logInfo("unicode = " + ch);
				}
				catch (Throwable e)
				{
					LogUtility.logSevere(e);
					rc = false;
					firstHexKey = 0;
					return rc;
				}
			}
		}

		// With no field at the cursor the keystroke is rejected and the default error code set
		// above is reported.
		if (fld == null)
			rc = false;
		else
		{
			// Values above 0xFFFF carry the high surrogate in the upper 16 bits; it is stored
			// separately and only the low half is passed on as the character.
			if ((ch >> 16) != 0)
			{
				// it's a surrogate pair: keep the high surrogate apart
				highSurrogateChar = (char) ((ch >> 16) & 0xFFFF);
				ch &= 0xFFFF;
				isSurrogateChar = true;
			}

			endPos = fld.getEndPos();
			if (fld.isSignedNumericField())
				endPos = endPos - 1;
			else if (fld.isContField())
			{
				Vector fields = fft.getContFieldChain(fld);
				Field5250 lastFld = (Field5250) fields.lastElement();
				endPos = lastFld.getEndPos();
			}

			// When the field-length check applies, the cursor is not allowed past the computed
			// end, which for a signed numeric field excludes the last (sign) position and for a
			// continued field is the end of the final segment in the chain.
			if (isUnicodeFieldLengthEnforced(cursorSBA) && cursorSBA > endPos)
			{
				// cursor is past the end of the field
				setErrorCode((short) 5);
				return false;
			}

			// check db compatibility for space char
			if (DBCSsession)
				if (ch == 0x20)
					ch = convertSBCSCharToDBCS(fld, cursorSBA, ch);

			if (insertMode)
			{
				// Once a field-exit-required field has been exited at its last position, further
				// input there is refused until the flag is cleared.
				if (cursorSBA == endPos && fld.isFieldExitRequired() && fieldExited)
					setErrorCode((short) 24);
				else if ((errorCode = insertChar(fld, (char) ch)) >= 0)
				{
					if (isUnicodeFieldLengthEnforced(cursorSBA))
						endPos = fld.getEndPos();

					// The count returned by insertChar is the number of positions to advance; each
					// pass moves the cursor one cell, jumping to the start of the next segment at
					// a continued field's segment end instead of incrementing.
					while (errorCode-- > 0)
					{
						// Auto-enter fires the Enter AID as soon as the last position is filled,
						// returning before the cursor move and word-wrap steps below.
						if (cursorSBA == endPos
							&& fld.isAutoEnterField()
							&& !fld.isFieldExitRequired() && !fieldExited)
						{
							fld.setFieldExitReqFlag(true);
							processAID(10);
							return true;
						}
						if (cursorSBA == endPos && fld.isFieldExitRequired())
						{
							fld.setFieldExitReqFlag(true);
							fieldExited = true;
						}
						if (fld.isContField()
							&& cursorSBA == fld.getEndPos())
						{
							cursorSBA =
								fft.getNextContFieldSegment(fld).getStartPos();
							continue;
						}
						cursorSBA++;
					}
				}
				else
					rc = false;
			}
			else
			{
				if (cursorSBA == endPos && fld.isFieldExitRequired() && fieldExited)
					setErrorCode((short) 24);
				else if ((errorCode = inputChar(fld, (char) ch)) >= 0)
				{
					if (isUnicodeFieldLengthEnforced(cursorSBA))
						endPos = fld.getEndPos();

					while (errorCode-- > 0)
					{
						// check if autoEnter and fieldExitRequired flags need to be
						// processed
						if (cursorSBA == endPos
							&& fld.isAutoEnterField()
							&& !fld.isFieldExitRequired())
						{
							processAID(10);
							return true;
						}
						else if (cursorSBA == endPos && fld.isFieldExitRequired())
						{
							fld.setFieldExitReqFlag(true);
							fieldExited = true;
						}
						else if (cursorSBA == endPos)
						{
							// not autoEnter/fieldExitRequired, go to next field
							if (fld.isContField())
							{
								// go to 1st segment of continued field
								cursorSBA = fld.get1stContField().getStartPos();
							}
							cursorSBA =
								fft.nextNonByPassInputFieldPos(cursorSBA);
							// Word wrap is skipped after jumping to another field, since the
							// cursor no longer lies in the field that received the character.
							skippedBypass = true;
						}
						else if (fld.isContField()
							&& cursorSBA == fld.getEndPos())
						{
							cursorSBA =
								fft.getNextContFieldSegment(fld).getStartPos();
						}
						else
							cursorSBA++;
					}
				}
				else
					rc = false;
			}
		}

		if (rc)
		{
			// The move may be refused by a mandatory-fill check, in which case the keystroke is
			// reported as failed.
			if (!moveCursorWithMandFillCheck(startSBA, cursorSBA, true))
				rc = false;
			else if (fld.isWordWrapField() && !skippedBypass)
			{
				processWordWrap(fld, startSBA); // Process word wrap
				processTranslate(); // Process translate
			}
		}

		else
			setErrorCode((short) errorCode);

		return rc;
	}

	void setInsertCursor(int sba)
	{
		homePos = sba;
	}

	protected void setDefaultInsertCursor()
	{
		Field5250 fld;

		// The home position is the start of the first non-bypass field in table order, or 0 when
		// every field is bypass or the table is empty.
		for (int i = 0; i < fft.size(); i++)
		{
			fld = (Field5250) fft.elementAt(i);
			if (fld != null && !fld.isByPassField())
			{
				homePos = fld.getStartPos();
				return;
			}
		}
		homePos = 0;
	}

	int getHomePos()
	{
		return homePos;
	}

	void resetInsertMode()
	{
		insertMode = false;
		session.GetOIA().setMode(18, insertMode);
	}

	boolean getInsertMode()
	{
		return insertMode;
	}

	void setErrorMode(boolean mode)
	{
		error_mode = mode;
	}

	public boolean isErrorMode()
	{
		return error_mode;
	}

	void setSysreqMode(boolean mode)
	{
		sysreq_mode = mode;
	}

	protected void setErrorHelpMode(boolean mode)
	{
		error_help_mode = mode;
	}

	public boolean isErrorHelpMode()
	{
		return error_help_mode;
	}

	protected boolean isSysreqMode()
	{
		return sysreq_mode;
	}

	void clearSysreqMode()
	{
		if (sysreq_mode)
		{
			sysreq_mode = false;
			restoreMsgLinePosition(true);
		}
	}

	public void clearErrorMode()
	{
		if (error_mode)
		{
			error_mode = false;
			restoreMsgLinePosition(false);
			session.GetOIA().clearDoNotEnter();
		}
	}

	public void clearErrorDuringSysreqMode()
	{
		if (error_during_sysreq_mode)
		{
			// Leaving error-during-sysreq state restores the earlier keyboard lock if one was
			// saved, otherwise unlocks the keyboard.
			if (SaveErrorDuringSysreqKeyboardLocked)
			{
				lockKeyboard(8);
				SaveErrorDuringSysreqKeyboardLocked = false;
			}
			else
			{
				unlockKeyboard();
			}
			error_during_sysreq_mode = false;
		}
	}

	public int getCursorPosition()
	{
		return cursorSBA;
	}

	void saveCurrentSBA()
	{
		saveSBA = currSBA;
	}

	void restoreCurrentSBA()
	{
		currSBA = saveSBA;
	}

	@Override
	protected int pasteRect(String s, int row, int col, int num_rows, int flags)
		throws ECLErr
	{
		// Delegates with the extra flag false.
		return pasteRect(s, row, col, num_rows, flags, false);
	}

}
