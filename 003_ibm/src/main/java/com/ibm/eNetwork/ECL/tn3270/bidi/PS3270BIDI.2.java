package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {

	/*********************************************************************/
	/*
	 *
	 * Variable Declaration (BIDI)
	 *
	 *********************************************************************/

	protected static final long[]   shapeStatusToAttr	= { 0L, 20L, 20L, 17L, 18L, 19L };

	int							Columns						= super.Columns;

	protected boolean      isScreenReversed        = false;
	protected boolean	isNumericSwapping = true;
	protected boolean	isDirectionalSwapping = true;
	private boolean			LatinToUnicode				= false;
	private boolean			SetNumeralShape;
	public boolean			pushflagebidi = false;
	private boolean			SetString				= false;
	private boolean			SetTextType					= false;

	private int			TypeOfCopyPaste						= 63673;
	private boolean			UnicodeToLatin					= false;
	private PushModeLevels      append                  = new PushModeLevels(this);
	private boolean			arraycopy				= false;
	private AutoPushingChars beginLevelOne					= null;
	private boolean beginLevelTwo					= false;
	private int			booleanValue;
	private int			byteValue;
	private boolean			charAt					= true;
	private boolean			clearRect					= true;

	/*********************************************************************/
	/*
	 *
	 * Function Declaration
	 *
	 *********************************************************************/

	@Override
	public synchronized ECLPSUpdate GetScreen(int pos, int length, int planeType, boolean flag) throws ECLErr {
		int end = pos + length - 1;
		if (pos <= GetSize() && pos >= 1) {
			if (end <= GetSize() && length >= 0) {
				return new PSUpdateBIDI(pos, end, (short) planeType, this, flag);
			}
			throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));
		}
		throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(pos));
	}

	protected boolean moveCursor(int keyCode) {
		boolean success = true;
		switch (keyCode) {
			case 1006 :
				CompressLamAlef(true);
				break;
			case 1007 :
				CompressLamAlef(false);
				break;
			default :
				{
					int oldSBA = cursorSBA;
					success = super.moveCursor(keyCode);
					if (success)
						clearRect(oldSBA);
				}
		}
		return success;
	}

	private void CompressLamAlef(boolean left) {
		int cursorCurRow = cursorSBA % Columns + 1;
		int loc1 = left ^ (isRTLScreen()) ? -1 : 1;
		int c = cursorCurRow + loc1;
		int newSBA = (cursorSBA + loc1 + Size) % Size;
		int level = append.getCursorLevel();
		SetNumeralShape();
		if (!((newSBA >= booleanValue) && (newSBA <= byteValue))
				&& !(level == 1 && cursorCurRow == beginLevelOne(1)) && !(level == 2 && cursorCurRow == arraycopy(2)))
			{
			// plain move outside the push segments
			int oldSBA = cursorSBA;
			cursorSBA = newSBA;
			clearRect(oldSBA);
		} else {
			boolean reversedMove = isRTLScreen() ^ cursorMovingLeft();
			int levelOneFirst = arraycopy(1), levelOneLast = beginLevelOne(1), levelTwoFirst = arraycopy(2), levelTwoLast = beginLevelOne(2);
			if (append.getLevel(cursorCurRow) == append.getCursorLevel()) {
				if (append.isNoBoundary()) {
					if (((level == 1 && cursorCurRow == levelOneLast) || (level == 2 && cursorCurRow == levelTwoLast)) && (reversedMove == left)) {
						append.setBoundary(append.getCursorLevel(), cursorCurRow); /* caret stay */
						c = cursorCurRow;
						newSBA = cursorSBA;
					}
					if (((level == 1 && cursorCurRow == levelOneFirst) || (level == 2 && cursorCurRow == levelTwoFirst))) {
						if (level == 2 && arraycopy(2) == levelOneLast) { // merge with level 1
							LatinToUnicode(level, 1);
							append.resetLevelTwo();
							append.setActiveBoundary();
							c = cursorCurRow;
							newSBA = cursorSBA;
						} else if (reversedMove != left) {
							if (level == 2)
								append.resetLevelTwo();
							else {
								append.resetLevelOne();
							}
							LatinToUnicode(level, level - 1);
						}
					}
				} else if (append.getLevel(cursorCurRow) == append.getCursorLevel()) {
					append.resetBoundary();
					if (reversedMove == left) {
						LatinToUnicode(level, append.getLevel(c));
					} else {
						c = cursorCurRow;
						newSBA = cursorSBA;
					}
				}
			}

			else { // now in other level. 
				if (reversedMove == left) {
					if (append.isDoubleEmptySegment(cursorCurRow)) {
						c = cursorCurRow;
						newSBA = cursorSBA;
					}
					LatinToUnicode(level, append.getLevel(c));
					append.setNoBoundary();
				}

				else {
					c = cursorCurRow;
					newSBA = cursorSBA;
					LatinToUnicode(level, level - 1);
					if (append.isDoubleBoundary()) {
						append.setActiveBoundary();
					}

					else {
						append.setNoBoundary();
					}
				}
			}
			cursorSBA = newSBA;

			if (level != append.getCursorLevel())
				charAt();
		}
	}

	/*********************************************************************/
	/*
	 *
	 * processBackspaceKey()
	 *
	 *********************************************************************/
	protected boolean processBackspaceKey() {
		boolean ok = false;
		ConvertFEto06();
		if (!goElsewhere) {
			ok = ConvertLogicalToVisual(cursorSBA);
			if (!ok) {
				errorBeep();
			}
		}
		return ok;
	}

	/*********************************************************************/
	/*
	 *
	 * ConvertFEto06()
	 *
	 *********************************************************************/
	private boolean ConvertFEto06() {
		int pos = cursorSBA - 1;
		int fieldPos = getFieldPos(pos);
		if (IsProtected(fieldPos)) {
			errorBeep();
			return false;
		}

		int col = cursorSBA % Columns + 1;
		if (append.isNoBoundary()) {
			int level = append.getCursorLevel();
			if (level == 0 && col == arraycopy(level) && SetString(cursorSBA) != booleanValue) {
				cursorSBA = UnicodeToLatin(SetString(cursorSBA) - 1);
				return true;
			}
			if (col == arraycopy(level)) {
				errorBeep();
				return false;
			} else {
				cursorSBA += (cursorMovingLeft()) ? 1:-1;
			}
			return true;
		} else {
			if ( append.isEmptySegment(col)) {
				errorBeep();
			} else {
				append.setNoBoundary();
			}
			return false;
		}
		
	}

	/*********************************************************************/
	/* 
	/* processTabKey()
	/*  
	/*********************************************************************/
	protected boolean processTabKey() {
		int oldSBA = cursorSBA;
		boolean ok;
		ok = super.processTabKey();
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/* 
	/* processBacktabKey()
	/*  
	/*********************************************************************/
	protected boolean processBacktabKey() {
		int oldSBA = cursorSBA;
		boolean ok;
		if ((isAutoReversed() || isFieldReversed()) &&
			(cursorSBA == SetTextType(cursorSBA)) &&
			(append.getCursorLevel() == 0))
			cursorSBA = SetString(cursorSBA);

		if (((isAutoReversed() && isFieldReversed()) ||
			cursorSBA != SetString(cursorSBA)) 
			|| append.getCursorLevel() == 0) {
			ok = super.processBacktabKey();
		} else {
			ok = true;
		}
		
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/* 
	/* processNewlineKey(int, int)
	/*  
	/*********************************************************************/
	protected boolean processNewlineKey(int row, int col) {
		int oldSBA = cursorSBA;
		boolean ok;
		ok = super.processNewlineKey(row, col);
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/* 
	/* processHOMEKey()
	/*  
	/*********************************************************************/
	protected boolean processHOMEKey() {
		int oldSBA = cursorSBA;
		boolean ok;
		ok = super.processHOMEKey();
		if (ok) {
			compareTo(oldSBA);
		}
		return ok;
	}

	/*********************************************************************/
	/*
	 *
	 * DeleteChar(int pos, int row, int direction)
	 *
	 *********************************************************************/
	protected boolean DeleteChar(int pos, int row, int direction) {
		boolean success = false;
		if (ConvertLogicalToVisual(pos)) {
			success = true;
		} else {
			errorBeep();
		}
		return success;
	}

	/*********************************************************************/
	/*
	 *
	 * ConvertLogicalToVisual()
	 *
	 *********************************************************************/
	private boolean ConvertLogicalToVisual(int pos) {
		if (append.isNoBoundary()) {
			int fieldPos = getFieldPos(pos);
			int fieldEnd = getFieldEndPos(pos);
			boolean fieldDisplay = true;
			if (fieldPos == -1) {
				// default field beginning and end
				fieldPos = 0;
				fieldEnd = Size - 1;
			} else if (IsProtected(fieldPos) || pos == fieldPos || (pos > fieldEnd && fieldEnd > fieldPos) || (pos > fieldEnd && pos < fieldPos)) {
				errorBeep();
				return false;
			} else {
				fieldDisplay = IsDisplay(fieldPos);
			}

			/*********************************************************************
			 * 
			 * Save pertinent field information from the field start and
			 * shift the following characters over the one under the
			 * cursor.
			 * 
			 ********************************************************************/

			char fa = (char) getColorInfo(fieldPos);

			int nVisualCells = fieldEnd - fieldPos;
			int nCurCol = pos % Columns + 1;
			int increment = 1;
			int startPlace = fieldPos + 1;
			int endPlace = fieldEnd;
			int limit = fieldEnd;
			if (isFieldReversed()) {
				limit = SetString(pos);
				increment = -1;
			}
			int offset;
			if (pushflagebidi && !isRTLScreen() && !isFieldReversed()) {
				offset = 2;
			} else {
				offset = 0;
			}
			boolean FEpushed = false;
			if (HODbidiShape.SeenChar(TextPlane[pos]) && (TextPlane[(pos + increment + Size - offset) % Size] == '\u200b')) {
				TextPlane[(pos + increment + Size - offset) % Size] = ' ';
				HostPlane[(pos + increment + Size - offset) % Size] = (char)codepage.uni2sb((short) '\u0020');
				CharAttrHostPlane[(pos + increment + Size - 1) % Size] = 0;
			}
			if (codepage.IsArabic() && beginLevelTwo && (TextPlane[pos] == '\u200b') && 
					HODbidiShape.SeenChar(TextPlane[(pos - increment + Size + offset) % Size])) {
				if (pushflagebidi) {
					int temp=pos;
					for (;pos!=limit;pos=(pos+increment+Size)%Size) {
						TextPlane[pos] = TextPlane[(pos + increment + Size) % Size];
						HostPlane[pos] = HostPlane[(pos + increment + Size) % Size];
						CharAttrHostPlane[pos] = CharAttrHostPlane[(pos + increment + Size) % Size];
						ColorPlane[pos] = ColorPlane[(pos + increment + Size) % Size];
						UpdatePlane[pos] = 1;
						FieldPlane[pos] = 0;
						ExfieldPlane[pos] = ExfieldPlane[(pos + increment + Size) % Size];
					}
					pos = temp;
					FEpushed = true;
				} else {
					TextPlane[(pos - increment + Size + offset) % Size] = (char)0;
					HostPlane[(pos - increment + Size + offset) % Size] = (char)codepage.uni2sb((short) '\u0000');
					CharAttrHostPlane[pos] = 0;
					setBIDICursorPosition((pos - increment + Size + offset) % Size);
				}
			}
			boolean FEretained = false;
			if (codepage.IsArabic() && beginLevelTwo && (TextPlane[pos] != '\u200b')
				&& (TextPlane[(pos - increment + Size + offset) % Size] >= '\ufeb1') 
				&& (TextPlane[(pos - increment + Size + offset) % Size] <= '\ufec1') 
				&& ((TextPlane[(pos + increment + Size - offset) % Size] == ' ') 
				|| (TextPlane[(pos + increment + Size - offset) % Size] == 0))) {
				FEretained = true;
			}
			for (int shift = pos; shift != limit; shift = (shift + increment + Size) % Size) {
				TextPlane[shift] = TextPlane[(shift + increment + Size) % Size];
				HostPlane[shift] = HostPlane[(shift + increment + Size) % Size];
				CharAttrHostPlane[shift] = CharAttrHostPlane[(shift + increment + Size) % Size];
				ColorPlane[shift] = ColorPlane[(shift + increment + Size) % Size];
				UpdatePlane[shift] = 1;
				FieldPlane[shift] = 0;
				ExfieldPlane[shift] = ExfieldPlane[(shift + increment + Size) % Size];
			}
			if (codepage.IsArabic() && beginLevelTwo && FEretained) {
				TextPlane[pos] = ' ';
				HostPlane[pos] = (char)codepage.uni2sb((short) '\u0020');
				CharAttrHostPlane[pos] = 0;
			}
			if (codepage.IsArabic() && beginLevelTwo && HODbidiShape.SeenChar(TextPlane[limit - 1])) {
				TextPlane[limit] = ' ';
				HostPlane[limit] = (char)codepage.uni2sb((short) '\u0020');
				CharAttrHostPlane[limit] = 0;
				if (getShapeStatus() == 0) GetScreen(SetString(limit - 1), SetTextType(limit - 1), limit - 1, limit - 1);
			} else {
				TextPlane[limit] = 0;
				HostPlane[limit] = 0;
				CharAttrHostPlane[limit] = 0;
				ColorPlane[limit] = (char) fa;
				UpdatePlane[limit] = 1;
				FieldPlane[limit] = 0;

				if (fieldDisplay) {
					ExfieldPlane[limit] = (char)(ExfieldPlane[fieldPos] | 8);
				} else {
					ExfieldPlane[limit] = ExfieldPlane[fieldPos];
				}
			}
			setMDT(fieldPos);
			if (codepage.IsArabic() && getShapeStatus() == 0) {
				if (cursorSBA > fieldEnd) {
					int temp = cursorSBA;
					cursorSBA = pos;
					GetScreen(SetString(pos), SetTextType(pos), pos, pos);
					cursorSBA = temp;
				} else {
					GetScreen(SetString(pos), SetTextType(pos), pos, pos); // Reshape rest of field
				}
			}	

			/*********************************************************************
			 * 
			 * Shuffle the Column information relative to openMode then
			 * set cursor information
			 * 
			 ********************************************************************/

			if (append.getCursorLevel() == 1) {
				if (isFieldReversed())
					append.reduceLevelOneBegin();
				else
					append.reduceLevelOneEnd();
				if (FEpushed == true) {
					if (isFieldReversed())
						append.reduceLevelOneBegin();
					else
						append.reduceLevelOneEnd();
				}
				if (beginLevelOne(1) == nCurCol) {
					append.setActiveBoundary();
				} else {
					cursorSBA -= increment;
				}
			}

			else if (append.getCursorLevel() == 2) {
				if (beginLevelOne(2) == nCurCol) {
					if (append.isDoubleEmptySegment(nCurCol)) {
						append.setDoubleBoundary();
					}

					else if (nCurCol == arraycopy(2) && nCurCol == arraycopy(1)) {
						append.setDoubleBoundary();
					}

					else if (nCurCol == arraycopy(2) && nCurCol == beginLevelOne(1)) {
						append.setDoubleBoundary();
					}

					else if (nCurCol == arraycopy(2) && insertMode) {
						append.setDoubleBoundary();
					} else if (nCurCol == append.endLevelTwo() - 1 || (isScreenReversed && isFieldReversed())) {
						append.setDoubleBoundary();
						if (cursorSBA != TypeOfCopyPaste(cursorSBA) && (nCurCol != append.beginLevelTwo() || insertMode))
							cursorSBA -= increment;
					} else {
						append.setBoundary(2, nCurCol);
						if (cursorSBA != TypeOfCopyPaste(cursorSBA))
							cursorSBA -= increment;
					}
				}
				if (isFieldReversed())
					append.reduceLevelTwoBegin(true);
				else
					append.reduceLevelTwoEnd(true);
			}
		} else {
			errorBeep();
			return false;
		}
		return true;
	}
	
	protected char shapeChar(char valueChar, int index) {
		HODbidiShape        hodShape = new HODbidiShape();
		
		HODbidiAttribute    sourceStatus = new HODbidiAttribute(16987135L, 528L);
		HODbidiAttribute    targetStatus = new HODbidiAttribute(16987135L, 0x200L | shapeStatusToAttr[index]);
		char[]              shapedBuffer = { valueChar };
		
		hodShape.shape(sourceStatus, targetStatus, shapedBuffer);
		return shapedBuffer[0];
	}

	/*********************************************************************/
	/*
	 *
	 * CharKeyStrokes(int)
	 *
	 *********************************************************************/
	protected boolean CharKeyStrokes(int keyVal) {
		char valueChar = (char)keyVal;
		boolean success = true;
		if(isNumericSwapping && isRTLScreen() && codepage.IsArabic()){
			if(valueChar >= '\u0660' && valueChar <= '\u0669'){
				valueChar -= '\u0660' - '0';
			}
			else if(valueChar >= '0' && valueChar <= '9'){
				valueChar += '\u0660' - '0';
			}
		}
		if(isDirectionalSwapping && isRTLScreen() && codepage.IsArabic()){
			switch(valueChar){
				case '(' : valueChar = ')'; break;
				case ')' : valueChar = '('; break;
				case '<' : valueChar = '>'; break;
				case '>' : valueChar = '<'; break;
				default: break;
			}
		}
		if(isAutoPush()){
			processAutoPushing(valueChar); 
		}
		if (codepage.IsArabic() && getShapeStatus() != 0) {
			valueChar = shapeChar(valueChar, getShapeStatus());
		}
		if (insertMode) {
			boolean noRoom = true;
			int endPosition = (hasUnformattedField()) ? getFieldEndPos(cursorSBA) : Size - 1;
			if (arraycopy && (endPosition == TypeOfCopyPaste(cursorSBA))) {
				endPosition = UnicodeToLatin(cursorSBA);
			}
			if (HostPlane[endPosition] == 0 || TextPlane[endPosition] == ' ') {
				noRoom = false;
			}
			int cursorCurRow = cursorSBA % Columns + 1;
			boolean result = cursorCurRow < entryAssist_startColumn - 1 || entryAssist_endColumn < cursorCurRow;
			if (entryAssist_DOCmode && !result && !isFieldReversed() && !isPushMode()) {
				if (cursorSBA != entryAssist_generatedNewLineNewCursorLocation || cursorSBA % Columns == entryAssist_generatedNewLineOriginalCursorLocation % Columns)
					entryAssist_generatedNewLineNewCursorLocation = 0;

				result = inputCharInsert(valueChar, cursorSBA);
				if (codepage.IsArabic() && getShapeStatus() == 0) {
					GetScreen(SetString(cursorSBA), SetTextType(cursorSBA), cursorSBA, cursorSBA);
				}
				if (result) setCursorPosition(moveCursorDecision(cursorSBA));
			}

			else if (noRoom == false) {
				result = ConvertRTL_ML(cursorSBA, valueChar);
			}
			if ((noRoom || result == false) == true) {
				errorBeep();
				success = false;
			}
		} else {
			if (ConvertVisualToLogicalML(cursorSBA, valueChar) == false) {
				errorBeep();
				success = false;
			}
		}
		return success;
	}
	
	private int ConvertLogicalToVisualML(int location1, int location2, int limit) {
		int location3 = -1;
		int scan, stop;
		if (isFieldReversed()) {
			int independentLevel = location2, countFF = limit;
			if (location1 / Columns != independentLevel / Columns)
				independentLevel = location1 / Columns * Columns;

			if (location1 / Columns != countFF / Columns)
				countFF = location1 / Columns * Columns + Columns - 1;

			int dependentLevel = ((independentLevel + Size - 1) % Size);
			for (scan = location1; scan != dependentLevel; scan = ((scan + Size - 1) % Size)) {
				if (HostPlane[scan] == 0) {
					location3 = scan;
					break;
				} else
					continue;
			}
			if (location3 == -1) {
				for (scan = independentLevel; scan != (location1 + 1) % Size; scan = (scan + 1) % Size) {
					if (TextPlane[scan] == ' ')
						location3 = scan;
					else if (location3 != -1) {
						break;
					}
				}
			}
			if (location3 == -1) {
				dependentLevel = (countFF + 1) % Size;
				for (scan = (location1 + 1) % Size; scan != dependentLevel; scan = (scan + 1) % Size) {
					if (HostPlane[scan] == 0) {
						location3 = scan;
						break;
					}
				}
			}
		} else {
			for (scan = location1; scan != (limit + 1) % Size; scan = (scan + 1) % Size) {
				if (HostPlane[scan] == 0) {
					location3 = scan;
					break;
				}
			}
			if (location3 == -1) {
				stop = (location1 + Size - 1) % Size;
				for (scan = limit; scan != stop; scan = (scan + Size - 1) % Size) {
					if (TextPlane[scan] == ' ')
						location3 = scan;
					else if (location3 != -1) {
						break;
					}
				}
			}
		}
		return location3;
	}

}
