/*
 * Adds Hindi handling to the 5250 presentation space. Its HindiPlane values are compared with
 * column numbers, and the rectangle copy and clear routines walk them instead of raw buffer
 * offsets, ending a row once a value reaches Columns. On an unprotected field that holds Hindi
 * text, Cursor Left, Cursor Right and Delete become repeated base-class keystrokes that span a
 * whole character cluster. The cluster is found with a character break iterator and adjusted by
 * checkForFiveConsonants. Two layer keys switch between the Latin and national layers, and
 * setLayer reports each change to the Hindi OIA.
 */
package com.ibm.eNetwork.ECL.tn5250.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPSHindiServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.hindi.ECLOIAHindi;
import com.ibm.eNetwork.ECL.hindi.PSUpdateHindi;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.hindi.ScreenTextHindi;
import com.ibm.text.BreakIterator;

/**
 *
 * The <CODE>PS5250Hindi</CODE> class provides the necessary services required by Hindi layer.
 */

public class PS5250Hindi extends PSNVT5250 implements ECLPSHindiServices
{
	public static final int LATIN = 0;
	public static final int NATIONAL = 1;
	/**
	 * Current keyboard layer, LATIN or NATIONAL, as last stored by setLayer.
	 */
	public int layer = LATIN;
	/**
	 * Set by keyDown at the start of each call: true when a character key is passed on
	 * (processKey), false for function keys.
	 */
	public boolean charKey = false;

        /*Constructor for PS5250Hindi*/
	public PS5250Hindi(ECLSession session)
	{
		super(session);
	}

        /*Overloaded GetScreen method for PS5250Hindi*/
	public synchronized ECLPSUpdate GetScreen(int startPos, int length, int format) throws ECLErr
	{
		return GetScreen(startPos, length, format, false);
	}

        /*Overloaded GetScreen method for PS5250Hindi*/
	public synchronized ECLPSUpdate GetScreen(int startPos, int length, int format, boolean trimText)
		throws ECLErr
	{
		// Checks a 1-based range: startPos must lie in 1..GetSize() and endPos = startPos + length
		// - 1 must not pass GetSize(). For example, start 1 with length 80 gives endPos 80, and
		// length 0 passes with endPos one below startPos.
		int endPos = startPos + length - 1;
		if ((startPos > GetSize()) || (startPos < 1))
			throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(startPos));

		if ((endPos > GetSize()) || (length < 0))
			throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));

		return new PSUpdateHindi(startPos, endPos, (short) format, this, trimText);
	}
	
        /*Method to get Cursor position of Hindi character*/
	public int GetHindiCursorCol(int row, int column)
	{
		// rowColToPos takes the column first; the HindiPlane value at that buffer position is
		// returned unchanged.
		int i = rowColToPos(column, row);

		return HindiPlane[i];
	}
        /*Method to get Cursor position of Normal Hindi Character*/
	public int GetNormalCursorCol(int row, int column)
	{
		int i = rowColToPos(column, row);

		// Scans forward until a HindiPlane value is at least the row argument, then returns that
		// position's 1-based column in its screen row, i % Columns + 1.
		while (HindiPlane[i] < row)
			i++;

		return i % Columns + 1;
	}
        /*Method to get Hindi cursor level*/
	public byte GetHindiCursorLevel(int row, int column)
	{
		int i = rowColToPos(column, row);
		// Level of the TextPlane character at that position, as classified by
		// CodePage.getHindiCharLevel.
		return CodePage.getHindiCharLevel(TextPlane[i]);
	}
	
	
        /*Method to get ECLPSHindiServices object*/
	public ECLPSHindiServices GetPSHindiServices()
	{
		return (ECLPSHindiServices) this;
	}
	
        /*Copy the text of the specified rectangle into the buffer*/
	synchronized protected int copyRect(char[] buffer, int startRow, int startCol, int endRow, int endCol, boolean translate)
	{
		int nrows = endRow - startRow + 1;
		int ncols = endCol - startCol + 1;

		// Swapping makes reversed bounds work; rows and columns stay 1-based, so the loop
		// subtracts one to get buffer rows.
		if (startRow > endRow)
		{
			int row = startRow;
			startRow = endRow;
			endRow = row;
		}

		if (startCol > endCol)
		{
			int col = startCol;
			startCol = endCol;
			endCol = col;
		}

		int counter = 0;
		try
		{
			for (int row = startRow - 1; row <= endRow - 1; row++)
			{
				// Starts at the row's buffer offset for startCol, then skips cells whose
				// HindiPlane value lies left of startCol, so copying begins at the first cell
				// shown at or after that column.
				int j = row * Columns + startCol - 1;
				while (HindiPlane[j] < startCol)
					j++;

				char temp = 0;
				// Copies cells shown up to endCol. Null characters and cells whose ExfieldPlane
				// lacks bit 8 become spaces, and the row also ends after a cell whose HindiPlane
				// value is at least Columns.
				while (HindiPlane[j] <= endCol)
				{
					temp = TextPlane[j];
					if (temp == (char) 0x00)
						temp = 0x20;

					if ((ExfieldPlane[j++] & 8) != 8)
						// field attribute
						temp = 0x20;

					buffer[counter++] = temp;

					if (HindiPlane[j - 1] >= Columns)
						break;
				}
				// Each row ends with a newline that counts toward the returned length; the closing
				// null after the last row does not. Example: two rows of three cells return 8.
				buffer[counter++] = '\n';
			}

			buffer[counter] = (char) 0x0;
		}
		catch ( ArrayIndexOutOfBoundsException aioobe )
		{
			// When the buffer is too small, the message is printed and the count written before
			// the overflow is returned.
			System.out.println( getClass().getName() + " (copyRect) : buffer size is not sufficient" );
		}
		return counter;
	}
	
        /*Clear the input fields within the specified rectangle*/
	protected void clearRect(int startRow, int startCol, int endRow, int endCol)
	{
		Field5250 prevfield = null, currentField = null;
		char c = 0x00;

		// The field holding the first shown cell of the top row is looked up once; later rows go
		// on with whatever field the scan last reached.
		int j = ((startRow - 1) * Columns) + startCol - 1;
		while (HindiPlane[j] < startCol)
			j++;
		currentField = fft.getField(j);

		// overwrite the input characters of the rectangle
		for (int row = startRow - 1; row < endRow; row++)
		{
			j = (row * Columns) + startCol - 1;
			while (HindiPlane[j] < startCol)
				j++;

			while (HindiPlane[j] <= endCol)
			{
				// A cell outside any field is skipped, and the field at the next position is
				// looked up.
				if (currentField == null)
				{
					currentField = fft.getField(++j);
					continue;
				}

				// Leaving a field runs the mandatory-fill check for the move from j - 1 to j. If
				// it fails, the cursor goes to the field start, Err_5250_14 is set, and the method
				// returns without dispatching the update event.
				if (currentField.isOutOfField(j))
				{
					if (moveCursorWithMandFillCheck(j - 1, j, false) == false)
					{
						cursorSBA = currentField.getStartPos();
						setErrorCode(Err_5250_14);
						return;
					}

					currentField = fft.getField(j + 1);
					if (currentField == null)
					{
						j++;
						continue;
					}
				}

				if (currentField.isByPassField() == true)
				{
					j++;
					continue;
				}

				int match = 0;
				c = TextPlane[j];

				// Digits-only and signed numeric fields are cleared with 0, other fields with a
				// space.
				if (currentField.isDigitsOnlyField() || currentField.isSignedNumericField())
				{
					match = 0;
				}
				else
				{
					match = 0x20;
				}

				c = HostPlane[j];

				// Cells whose HostPlane value is 0x00, 0x0E, 0x0F or 0x40 are left as they are;
				// any other cell is cleared through inputChar.
				switch (c)
				{
					case 0x00 :

					case 0x0F :
						break;
					case 0x0e :
						break;
					case (char) 0x40 :
						break;

					default :
						{
							// inputChar writes at cursorSBA, so the address is pointed at j for
							// the call and then restored, which leaves the user's cursor where it
							// was.
							int o_sba = cursorSBA;
							cursorSBA = j;
							inputChar(currentField, (char) match);
							cursorSBA = o_sba;
						}
				}

				// A HindiPlane value at or beyond Columns marks the last shown cell of the row.
				if (HindiPlane[j] >= Columns)
				{
					break;
				}
				j++;
			}
		}
		// Notify upper layer adapter to update the screen.
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}
	

        /*method to handle keydown operations*/
	protected boolean keyDown(int keyCode, boolean processKey)
	{
		// The return value is the base result of the last keystroke forwarded, or true for a layer
		// key handled here.
		boolean currentKeyValue = true;
		ECLField currentField = null;
		int cursorPos = 0;
		char arr[] = null;
		BreakIterator iter;
		String s = "";
		int following = 0;
		int preceding = 0;

		// Character keys go straight to the base class.

		if (processKey)
		{
			charKey = true;
			currentKeyValue = super.keyDown(keyCode, processKey);
		}
		else
		{
			charKey = false;
			switch (keyCode)
			{
			  	// A layer key is consumed while the keyboard is locked or in error help mode.
			  	// Otherwise any pending do-not-enter status (OIA flag 0x400) and error mode are
			  	// cleared, and LatinLayer_Key selects the Latin layer while the other key selects
			  	// the national layer.
			  	case 63690:
			  	case 63657:
					{
						//First lets make sure this key makes sense at this time.
						keyProcessed = false;
						error_code = 0;

						if (locked == true || error_help_mode == true)
							return true; // consume the keystroke and get out.

						if ((session.GetOIA().GetStatusFlagsEx() & 0x00000400L) == 0x00000400)
							session.GetOIA().clearDoNotEnter(); // reset DoNotEnter.

						// test for and clear error mode.
						if (error_mode == true)
							clearErrorMode();

						if(keyCode == LatinLayer_Key)
							switchToLatinLayer();
						else
							switchToHindiLayer();

						break;

					}

				case 1006: // Cursor Left key
				case 1007: // Cursor Right key
					{
						currentField = getCurrentField(GetCursorPos());
						if (currentField == null || currentField.isProtected() == true)
						{
							currentKeyValue = super.keyDown(keyCode, processKey);
							break;
						}
						// The field text is read with one extra slot; if reading fails, the error
						// is logged only in debug mode and the buffer keeps its zeros.
						arr = new char[currentField.GetLength() + 1];
						try
						{
							currentField.GetString(arr, currentField.GetLength());
						}
						catch (ECLErr e)
						{
							if (DebugFlag.DEBUG)
								logRASObj.logException(getClass().getName() + ".keyDown()", e);
						}

						if (!ScreenTextHindi.isHindiCharInBuffer(arr, 0, arr.length - 1))
						// no hindi characters in current field
						{
							currentKeyValue = super.keyDown(keyCode, processKey);
							break;
						}
						// Convert the field from inscript to normal Hindi
						ScreenTextHindi.inscriptToUnicode(arr, 0, arr.length);
						s = new String(arr);
						iter = ScreenTextHindi.getCharacterBreakIterator();
						iter.setText(s);
						// cursorPos is the cursor's offset inside the field, the index the break
						// iterator works on.
						cursorPos = GetCursorPos() - currentField.GetStart();
						following = 0;
						preceding = 0;
						// Right moves to the next cluster boundary: cursor offset 2 and boundary 5
						// send three base Cursor Right keystrokes. An offset outside the text, or
						// no boundary, falls back to one base keystroke.
						if (keyCode == 1007)
						{
							if (cursorPos >= 0 && cursorPos <= s.length())
							{

								following = iter.following(cursorPos);
								int tempFive6following = checkForFiveConsonants(arr, cursorPos, following);
								if(tempFive6following != -100)
								following = tempFive6following;
							}
							else
								following = -1;
							if (following == -1)
							{
								currentKeyValue = super.keyDown(keyCode, processKey);
								break;
							}

							cursorPos = following - cursorPos;
						}
						else // It is Cursor Left(1006)
						{
							// Left mirrors this with the preceding boundary: offset 5 and boundary
							// 2 send three base Cursor Left keystrokes.
							if (cursorPos >= 0 && cursorPos <= s.length())
							{
								preceding = iter.preceding(cursorPos);
								if (preceding == -1)
								{
									currentKeyValue = super.keyDown(keyCode, processKey);
									break;
								}
								int tempFive6pre = checkForFiveConsonants(arr, cursorPos, preceding);
								if(tempFive6pre != -100)
								preceding = tempFive6pre;
							}
							else
								preceding = -1;
							if (preceding == -1)
							{
								currentKeyValue = super.keyDown(keyCode, processKey);
								break;
							}
							cursorPos = cursorPos - preceding;

						}
						// move the cursor over the whole character cluster
						while (cursorPos-- > 0)
							currentKeyValue = super.keyDown(keyCode, processKey);
						break;
					}
				// Issues one base Delete per character from the cursor up to the next cluster
				// boundary, or up to the end of the text when there is no boundary; offset 4 and
				// boundary 7 send three Deletes.
				case 127: // Delete key
					{
						currentField = getCurrentField(GetCursorPos());
						if (currentField == null || currentField.isProtected() == true)
						{
							currentKeyValue = super.keyDown(keyCode, processKey);
							break;
						}
						arr = new char[currentField.GetLength() + 1];
						try
						{
							currentField.GetString(arr, currentField.GetLength());
						}
						catch (ECLErr e)
						{
							if (DebugFlag.DEBUG)
								logRASObj.logException(getClass().getName() + ".keyDown()", e);
						}

						if (!ScreenTextHindi.isHindiCharInBuffer(arr, 0, arr.length - 1))
						// no hindi characters in current field
						{
							currentKeyValue = super.keyDown(keyCode, processKey);
							break;
						}
						// Convert the field from inscript to normal Hindi
						ScreenTextHindi.inscriptToUnicode(arr, 0, arr.length);
						s = new String(arr);
						iter = ScreenTextHindi.getCharacterBreakIterator();
						iter.setText(s);

						cursorPos = GetCursorPos() - currentField.GetStart();
						following = iter.following(cursorPos);
						int tempFive6 = checkForFiveConsonants(arr, cursorPos, following);
						if(tempFive6 != -100)
						following = tempFive6 ;
						if (following == -1)
							following = s.length();

						int i = cursorPos;

						while (i < following)
						{

							if (i < cursorPos)
							{
								processCursorMove(1006);
								currentKeyValue = super.keyDown(keyCode, processKey);

							}
							else
								currentKeyValue = super.keyDown(keyCode, processKey);
							i++;

						}
						break;
					}

				default :
					{
						currentKeyValue = super.keyDown(keyCode, processKey);
						break;
					}
			}
		}
		return (currentKeyValue);
	}
	
        /*Method to set langauage layer*/
	public void setLayer(int layer)
	{
		// Stores the layer and updates the OIA's Hindi mode indicator, passing true only for
		// NATIONAL.
		this.layer = layer;
		((ECLOIAHindi) session.GetOIA()).setHindiMode(71, this.layer == NATIONAL);
	}
        /*Method to get langauage layer*/
	public int getLayer()
	{
		return this.layer;
	}
        /*Method to switch to Latin layer*/
	public void switchToLatinLayer()
	{
		setLayer(LATIN);
	}
        /* Method to switch to Hindi layer*/
	public void switchToHindiLayer()
	{
		setLayer(NATIONAL);
	}
        /* Method to switch keyboard layer*/
	public void switchKeyboardLayer()
	{
		// Toggles by the OIA's national-layer flag, not by the layer field.
		boolean isNatLayer = session.GetOIA().isNationalLayer();
		if (isNatLayer)
			switchToLatinLayer();
		else
			switchToHindiLayer();
	}
        /*Method to get current field*/
	public ECLField getCurrentField(int curPos)
	{
		ECLField curField = null;
		try
		{
			// Refreshes the field list on every call so the lookup sees the current screen; any
			// ECLErr yields null and is logged only when debugging.
			ECLFieldList fl = this.GetFieldList();
			fl.refresh();
			curField = fl.FindField(curPos);
		}
		catch (ECLErr e)
		{
			if (DebugFlag.DEBUG)
				logRASObj.logException(getClass().getName() + ".getCurrentField()", e);
		}
		// The field at the position, or null.
		return curField;
	}
		
        /*Adjusts an iterator position whose range holds six or more consonants; returns -100 when no adjustment applies*/
	public static int checkForFiveConsonants(char[] arr, int start, int iterPos)
	{
		int count6 = 0, temp = 0, posStart = start, posLast = 0;
		boolean bcp = false;

		// Converts arr from inscript to Unicode in place, so the caller's buffer holds the
		// converted text afterwards.
		ScreenTextHindi.inscriptToUnicode(arr, 0, arr.length);
		// A backward search, with iterPos before start, swaps the ends so the scan always runs low
		// to high over the inclusive range.
		if (iterPos < start) //bcp(backwards)
		{
			temp = iterPos;
			iterPos = start;
			start = temp;
			bcp = true;
		}

			// Counts characters in U+0915..U+0939, the Devanagari consonant letters.
			for (int init = start; init <= iterPos; init++)
				if (arr[init] >= 0x915 && arr[init] <= 0x939)
					count6++;

			// Going forward, the text from start up to just before the sixth consonant goes to a
			// fresh break iterator, and its first boundary plus start is returned. For example,
			// start 3 and a boundary at 2 give 5; no boundary gives -1.
			if (count6 >= 6 && !bcp)
			{
				int numOfConsonants = 0;
				String tempString = new String();

				for (int k = start; k <= iterPos; k++)
				{
					if (arr[k] >= 0x915 && arr[k] <= 0x939)
						numOfConsonants++;

					if (numOfConsonants == 6)
						break;
					tempString = tempString + arr[k];
				}
				BreakIterator iter = ScreenTextHindi.getCharacterBreakIterator();
				iter.setText(tempString);
				int tempPos = iter.following(0);
				if (tempPos == -1)
					return -1;
				else
					return start + tempPos;
			}

			else if (count6 > 6 && bcp)
			{
				// Going backward, the walk steps cluster by cluster from the lower end, measuring
				// each step within the text before the next sixth consonant. It returns the step
				// start whose next step reaches or passes the original start.
				int last = posStart;
				int tempPos = posStart;
				int tempPosStart = start;

				while (tempPosStart <= iterPos)
				{

					int tempPosFinal = 0;
					int numOfConsonants = 0;
					String tempString = new String();

					for (int k = tempPosStart; k <= iterPos; k++)
					{
						if (arr[k] >= 0x915 && arr[k] <= 0x939)
							numOfConsonants++;

						if (numOfConsonants == 6)
							break;
						tempString = tempString + arr[k];
					}

					BreakIterator iter = ScreenTextHindi.getCharacterBreakIterator();
					iter.setText(tempString);
					int tempfollowing = last;
					last = iter.following(0);
					posStart = tempPosStart;
					tempPosStart = tempPosStart + last;
					tempPosFinal = posStart;

					if (tempPosStart >= iterPos)
					return tempPosFinal;
				} // end while
			} //end else if
		// Reached when the consonant count is below the threshold for the direction: six going
		// forward, seven going backward.
		return -100;

	}
}
