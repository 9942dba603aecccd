package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * A class that implements a disconnected representation of a 
 * 3270 presentation space capable of supporting SBCS and DBCS sessions.
 */

public class PS3270 extends ECLPS {
	private static final short CharKeyStrokes[] = { 
		13,
		4,
		7,
		6,
		5,
		8,
		10,
		9
	};

	private boolean IsDBCSChar;
	private boolean IsDBCSEBCDICChar = false;
	private char IsDisplay;
	private StringBuffer IsInDBCSSubfield;
	private char IsJapanUnicodePage = 0;
	private short IsNumericChar;
	private short[]  IsNumericField;
	private char[]  IsProtected;
	private char[]  IsTaiwan1371;
	private char IsWrapped = 0;

	protected boolean fieldAttributePresent;
	private boolean SetNumFieldCheckMode;
	protected boolean fieldChanged;
	private boolean addElement = false;
	private boolean dispatchEvent = false;
	public boolean stopPasting = false;


	/****************************************************************************
	 Method:  fieldAttributePresent

					<P>
		Set value into the Host, Text Plane
		<P>@Parameter	int position - Position
		<P>@Parameter   char value - character to be placed into position
	****************************************************************************/
	private void fieldAttributePresent(int position, char value) {
		int mappedPos = position%Size;
		int fieldPos = 0;
		boolean isDisplayFieldAttribute = true;
		boolean isAPLChar = false;

		if(fieldAttributePresent) { //Valid Field ?
			fieldPos = getFieldPos(position);
			isDisplayFieldAttribute = IsDisplay(fieldPos);
		}

		char colorInfo = getColorInfo(fieldPos);
		TextPlane[mappedPos] = value;

		if (value != 0) {
			if (value == '\u000e') {
				HostPlane[mappedPos] = '\u000e';
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) codepage.sb2uni((short) value);
			} else if (value == '\u000f') {
				HostPlane[mappedPos] = '\u000f';
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) codepage.sb2uni((short) value);
			} else if (value == '\u001c') {
				HostPlane[mappedPos] = value;
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) Dup_Function_value;
			} else if (value == '\u001e') {
				HostPlane[mappedPos] = value;
				CharAttrHostPlane[mappedPos] = 0;
				TextPlane[position] = (char) FieldMark_Function_value;
			} else if ((isAPLKeyboard())
				&& ((HostPlane[mappedPos] = map_to_apl(value)) != 'o')) {
				isAPLChar = true;
			} else if (CodePage.IsDBCSChar(value, codepage.getCodePage())) {
				if (value == '\u271c') {
					HostPlane[mappedPos] = 0;
					CharAttrHostPlane[mappedPos] = 0;
					HostPlane[mappedPos + 1] = '\u001c';
					CharAttrHostPlane[fieldPos + 1] = 0;
					TextPlane[mappedPos] = '\uff0a';
					TextPlane[mappedPos + 1] = '\uff0a';
				} else if (value == '\u271e') {
					HostPlane[mappedPos] = 0;
					CharAttrHostPlane[mappedPos] = 0;
					HostPlane[mappedPos + 1] = '\u001e';
					CharAttrHostPlane[fieldPos + 1] = 0;
					TextPlane[mappedPos] = '\uff1b';
					TextPlane[mappedPos + 1] = '\uff1b';
				} else {
					byte[] dbBytes = new byte[2];
					if ((value == '\u20ac') && (codepage.IsTaiwan1371())) {
						dbBytes[0] = (byte) 0x47;
						dbBytes[1] = (byte) 0xA2;
					} else if (
						(value == '\u20ac')
							&& (codepage.IsJapanUnicodePage())) {
						dbBytes[0] = (byte) 0x42;
						dbBytes[1] = (byte) 0xE1;
					} else if ((value == '\u20ac') && (codepage.IsKorea1364())) {
						dbBytes[0] = (byte) 0x49;
						dbBytes[1] = (byte) 0x95;
					} else if ((value == '\u20ac') && (codepage.IsChina1388())) {
						dbBytes[0] = (byte) 0x45;
						dbBytes[1] = (byte) 0xeb;
					} else if (IsDBCSEBCDICChar) {
						TextPlane[mappedPos] = IsDisplay;
						dbBytes =
							codepage.uni2db((short) value, (short) IsDisplay);
						IsDBCSEBCDICChar = false;
					} else {
						dbBytes = codepage.uni2db((short) value);
					}

					HostPlane[mappedPos] = (char) (0xFF & dbBytes[0]);
					CharAttrHostPlane[mappedPos] = 0;
					TextPlane[mappedPos + 1] = value;
					HostPlane[mappedPos + 1] = (char) (0xFF & dbBytes[1]);
					CharAttrHostPlane[mappedPos] = 0;
				}

				ColorPlane[mappedPos + 1] = colorInfo;
				ColorAttributesPlane[mappedPos + 1] = IsWrapped;
				UpdatePlane[mappedPos + 1] = 1;
				FieldPlane[mappedPos + 1] = 0;

				if (isDisplayFieldAttribute)
					ExfieldPlane[mappedPos + 1] =
						(char) (ExfieldPlane[fieldPos] | 8);
				else
					ExfieldPlane[mappedPos + 1] = ExfieldPlane[fieldPos];
			} else {
				HostPlane[mappedPos] = (char) codepage.uni2sb((short) value);
			}
		} else {
			HostPlane[mappedPos] = 0;
		}

		CharAttrHostPlane[mappedPos] = 0;
		ColorPlane[mappedPos] = colorInfo;
		ColorAttributesPlane[mappedPos] = IsWrapped;
		UpdatePlane[mappedPos] = 1;
		setMDT(fieldPos); // Set the FA for this position
		FieldPlane[mappedPos] = 0;

		if (isDisplayFieldAttribute)
			ExfieldPlane[mappedPos] =
				(char) (ExfieldPlane[fieldPos] | 8);
		else
			ExfieldPlane[mappedPos] = ExfieldPlane[fieldPos];

		if (DBCSsession)
			DBCSPlane[mappedPos] = 0;
		if (isAPLChar) // APL bit 
			ExfieldPlane[mappedPos] |= 0x1;
	}

	// Places a value and marks it and the following cell in the DBCS plane
	private void fieldChanged(int position, char value) {
		fieldAttributePresent(position, value);
		DBCSPlane[position % Size] = '\u00c0';
		DBCSPlane[(position + 1) % Size] = '\u0080';
	}


	// Places a shift-out character
	private void forName(int position) {
		fieldAttributePresent(position, '\u000e');
		DBCSPlane[position % Size] = ' ';
	}


	// Places a shift-in character
	private void getAvailableFieldLengthRemaining(int position) {
		fieldAttributePresent(position, '\u000f');
		DBCSPlane[position % Size] = '\u0010';
	}

	private boolean getCharAttrBuffer(int position) {
		return (DBCSPlane[position % Size]
			== '\b');
	}

	/****************************************************************************
	 Method:  IsInDBCSSubfield

					<P>
		Check if Character is in a DBCS Sub-field
		<P>@return	boolean - True if in Sub-field
	****************************************************************************/
	@Override
	protected boolean IsInDBCSSubfield(int position) {
		if (!DBCSsession)
			return false;

		int newPosition = position % Size;
		int fieldPos, fieldEndPos;

		if (fieldAttributePresent) {
			fieldPos = getFieldPos(newPosition);
			fieldEndPos = getFieldEndPos(newPosition);
		} else {
			fieldPos = 0;
			fieldEndPos = Size - 1;
		}

		if ((IsWrapped(fieldPos, fieldEndPos))
			&& (newPosition <= fieldPos)
			&& (newPosition > fieldEndPos))
			return false;
		if ((!IsWrapped(fieldPos, fieldEndPos))
			&& !((newPosition > fieldPos) && (newPosition <= fieldEndPos)))
			return false;

		if (IsSOChar(newPosition) || IsSIChar(newPosition))
			return false;

		int fieldPos_plus1_mod = (newPosition + 1) % Size;
		int fieldEndPos_plus1_mod = (fieldEndPos + 1) % Size;

		for (int i = fieldPos_plus1_mod;
			i != fieldEndPos_plus1_mod;
			i = (i + 1) % Size) {
			if (DBCSPlane[i % Size] == ' ')
				return false;
			if (DBCSPlane[i % Size] == '\u0010')
				return true;
		}

		return false;
	}

	private boolean getCharsToBeTreatedAsNumeric(int position) {
		return ((DBCSPlane[position % Size] & 0x200)
			> 0);
	}

	private boolean getCodePage(int position) {
		return ((DBCSPlane[position % Size] & 4) > 0);
	}

	/****************************************************************************
	 Method:  getConstructor

					<P>
		Check to see if Character is a DBCS character in a DBCS Sub-field
		<P>@return	boolean - True if in Sub-field & is a DBCS character
	****************************************************************************/
	private boolean getConstructor(int position) {
		return (IsInDBCSSubfield(position) && IsDBCSChar(position));
	}

	/****************************************************************************
	 Method:  getContentionResolution

					<P>
		Check to see if Character is a DBCS character not in a DBCS Sub-field
		<P>@return	boolean - True when not in Sub-field & is a DBCS character
	****************************************************************************/
	private boolean getContentionResolution(int position) {
		return (!IsInDBCSSubfield(position) && IsDBCSChar(position));
	}

	/**
	 *  getEFA
	 * 
	 * @return	int - The field attribute position for position 0
	 */
	private final int getEFA() {
		return (getFieldPos(0));
	}

	private int getMethod(int position) {
		return (IsJapanUnicodePage(position, 0));
	}

	/*=======================================================*/
	/* Beginning of public methods				 */
	/*=======================================================*/
	@Override
	public int getFieldCurrentPosition(int position) {
		return getFieldPos(position);
	}

	@Override
	public boolean isFieldProtected(int position) {
		return IsProtected(position);
	}


	/**
	 *  isFieldAttributePresent
	 * 
	 * @return	boolean - True if a field attribute is present
	 */
	@Override
	public boolean isFieldAttributePresent() {
		return fieldAttributePresent;
	}

	/**
	 *  getFieldPos
	 * 
	 * @return	int - Position of the field attribute
	 */
	protected int getFieldPos(int position) {
		short fieldPos = -1;

		if (fieldAttributePresent) {
			if (fieldChanged) {
				IsNumericChar = -1;
				addElement = false;
				fieldChanged = false;
				for (int i = 0; i < Size; i++) {
					if (FieldPlane[i] != 0) { //Valid Field ?
						IsNumericChar++;
						IsNumericField[IsNumericChar] = (short) i;
						IsProtected[IsNumericChar] = ColorPlane[i];
						IsTaiwan1371[IsNumericChar] = ColorAttributesPlane[i];
						TextPlane[i] = 0;
						HostPlane[i] = 0;
						CharAttrHostPlane[i] = 0;
					}
					if (DBCSsession) {
						GridPlane[i] =
							(char) (GridPlane[i] & 0xf0);
						if ((GridPlane[i] & 0xf0) > 0)
							addElement = true;
					}
				}
			}

			if (IsNumericChar
				== 0) //IsNumericChar from 0 to N : N elements in the table
				fieldPos = IsNumericField[0]; // Get the first field
			else if (IsNumericChar > 0) {
				fieldPos = IsNumericField[IsNumericChar];
				for (int i = 0; i <= IsNumericChar; i++) {
					if (position < IsNumericField[i]) {
						fieldPos =
							IsNumericField[(i + IsNumericChar)
								% (IsNumericChar + 1)];
						break;
					}
				}
			}

			if ((IsNumericChar == -1)
				|| ((fieldPos != -1) && (FieldPlane[fieldPos] == 0))) {
				fieldPos = -1;
				for (int i = position; i >= 0; i--) {
					if (FieldPlane[i] != 0)
						return i;
				}
				for (int i = Size - 1; i >= position; i--) {
					if (FieldPlane[i] != 0)
						return i;
				}
			}
		}

		return fieldPos;
	}

	/**
	 *  setFieldList
	 * 
	 */
	@Override
	protected void setFieldList() {
		IsNumericChar = -1;
		addElement = false;
		fieldChanged = false;
		for (int j = 0; j < Size; j++) {
			if (FieldPlane[j] != 0) { //Valid Field ?
				IsNumericChar++;
				IsNumericField[IsNumericChar] = (short) j;
				IsProtected[IsNumericChar] = ColorPlane[j];
				IsTaiwan1371[IsNumericChar] = ColorAttributesPlane[j];
				TextPlane[j] = 0;
				HostPlane[j] = 0;
				CharAttrHostPlane[j] = 0;
			}
		}
	}

	/**********************************************************************************
	 * getFieldEndPos : Returns the position of the last character of the input field
	 *
	 * @param  position	position to start looking at	
	 *					
	 * note : this function does not refer to "GridPlane"				  
	 **********************************************************************************/
	protected int getFieldEndPos(int position) {
		int fieldEndPos = -1;

		if (fieldAttributePresent) {
			int nextFieldPos = getNextFieldPos(position);
			if (nextFieldPos == -1) {
				if (IsNumericChar == 0)
					nextFieldPos = getFieldPos(position);
				else if (FieldPlane[0] != 0)
					nextFieldPos = Size; // this means that end of next field = 0000H
				else
					nextFieldPos = getNextFieldPos(0);
			}

			fieldEndPos =
				((nextFieldPos) - 1 >= 0)
					? (nextFieldPos) - 1
					: Size + ((nextFieldPos) - 1);
		}

		return fieldEndPos;
	}

	/**
	 *  getNextFieldPos
	 * 
	 * @return	The position of the next field attribute for the given position.
	 * 
	 * @param	position The position to start looking at.
	 */
	@Override
	public int getNextFieldPos(int position) {
		short nextFieldPos = -1;

		if (fieldAttributePresent) {
			if (IsNumericChar
				== 0) { //IsNumericChar from 0 to N : N elements in the table

				if (position != IsNumericField[0])
					nextFieldPos = IsNumericField[0];

			} else if (IsNumericChar > 0) {
				for (int i = 0; i <= IsNumericChar; i++) {
					if (position < IsNumericField[i]) {
						nextFieldPos = IsNumericField[i];
						break;
					}
				}
			}

			if ((IsNumericChar == -1)
				|| ((nextFieldPos != -1) && (FieldPlane[nextFieldPos] == 0))) {
				nextFieldPos = -1;
				for (int i = position + 1; i < Size; i++)
					if (FieldPlane[i] != 0)
						return i;
				for (int i = 0; i < position; i++)
					if (FieldPlane[i] != 0)
						return i;
			}
		}

		return nextFieldPos;
	}

	/**
	 *	getNextUnprotectedFieldPos
	 * 
	 *	@return	Next unprotected field position
	 * 
	 * 	@param	position	The position to start looking at.
	 */
	public int getNextUnprotectedFieldPos(int position) {
		return getNextUnprotectedFieldPos(position, false);
	}

	public int getNextUnprotectedFieldPos(int position, boolean isOverlap) {
		if (!fieldAttributePresent)
			return -1;

		for (int i = position + 1; i < Size; i++) {
			if (FieldPlane[i] != 0)
				if (!IsProtected(i))
					return i;
		}

		if (!isOverlap) {
			for (int i = 0; i < position; i++) {
				if (FieldPlane[i] != 0)
					if (!IsProtected(i))
						return i;
			}
		}

		return -1;
	}

	// Returns the position after the next unprotected field attribute that is not
	// directly followed by another field attribute
	protected int getActualNextUnprotectedFieldPos(int position) {
		int curPos;

		if (fieldAttributePresent) {
			boolean first = true;
			curPos = position;
			int home = getFieldPos(position);
			int origin = nextUnprotectedField(curPos);

			if ((!IsFA(curPos)) || (IsProtected(curPos))) {
				do {
					curPos = nextUnprotectedField(curPos);

					if (curPos == -1) {
						curPos = home;
						break;
					}
					if (curPos == origin) {
						if (!first) {
							curPos = Size - 1;
							break;
						}
						first = false;
					}

				} while (IsFA((curPos + 1) % Size));
			}

			curPos++;
		} else {
			curPos = 0;
		}

		return curPos;
	}

	/**
	 *	getPreviousUnprotectedFieldPos
	 * 
	 *	@return	The position of the previous unprotected field
	 * 
	 * 	@param	position	 The position to start looking at.
	 */

	public int getPreviousUnprotectedFieldPos(int position) {
		if (!fieldAttributePresent) // No field attribute. Hence no next field
			return -1;

		for (int i = (position - 1); i >= 0; i--) {
			try {
				if (FieldPlane[i] != 0) {
					if (!IsProtected(i)) // Valid and unprotected field
						return i;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// restart the search from the end of the plane
				i = FieldPlane.length;
				stopPasting = true;
			}
		}

		for (int i = (Size - 1); i > getnewX(position); i--) {
			if (FieldPlane[i] != 0) {
				if (!IsProtected(i)) // Valid and unprotected field
					return i;
			}
		}

		return -1;
	}

    private int getNextFieldPos(int row, int col) {

		int nextField;
		if(isInEntryField (row)) {
			nextField = row;
		} else {
			int iG = ( (row / Columns) + 1 ) - 1;
			int limit = iG * Columns + col - 1;
			nextField = getNextUnprotectedFieldPos (row, true);
			if (nextField == -1 ) 
			   	nextField = row;					
			else {
			    nextField++;
			    if (nextField > limit){
				    int tRow = row + Columns;
				    if(tRow < Columns*Rows)
				        nextField = getNextFieldPos (tRow, col);
				    else
					    nextField = row;
					
			     }
			
			    }
		}
	    
	    return (nextField);
	    
    }


	protected int getnewX(int position) {
		return position;
	}

	protected char getColorInfo(int position) {
		char colorInfo = '\u0002';
		IsWrapped = 0;

		if (fieldAttributePresent) {
			if (IsNumericChar == 0) {
				colorInfo = IsProtected[0];
				IsWrapped = IsTaiwan1371[0];
			} else if (IsNumericChar > 0) {
				for (int i = 0; i <= (IsNumericChar) + 1; i++) {

					if ((position < IsNumericField[i])
						|| (i == (IsNumericChar) + 1)) {
						colorInfo =
							IsProtected[(i + IsNumericChar)
								% (IsNumericChar + 1)];
						IsWrapped =
							IsTaiwan1371[(i + IsNumericChar)
								% (IsNumericChar + 1)];
						break;
					}
				}
			}
		} else {
			for (int i = position; i >= 0; i--) {
				if (FieldPlane[i] != 0) {
					colorInfo = ColorPlane[i];
					IsWrapped = ColorAttributesPlane[i];
					return colorInfo;
				}
			}

			for (int i = Size - 1; i >= position; i--) {
				if (FieldPlane[i] != 0) {
					colorInfo = ColorPlane[i];
					IsWrapped = ColorAttributesPlane[i];
					return colorInfo;
				}
			}
		}

		if (colorInfo == 0) {
			colorInfo = '\u0002';
			IsWrapped = 0;
		}

		return colorInfo;
	}

	private char getNextTabStop(int position) {
		int mofifiedD, charProtected, AlStatus;

		char atr = (char) getFieldAttribute(position);

		// 0x20 = protected; display bits 0x0C == 0x08 = intensified
		charProtected = (0x20 == (atr & 0x20)) ? 1 : 0;
		AlStatus = ((8 == (atr & 8)) && (4 != (atr & 4))) ? 1 : 0;

		if (SetNumFieldCheckMode && !dispatchEvent) {
			if (AlStatus == 0) {
				mofifiedD = 2;
				IsWrapped = (char) 12;
			} else {
				mofifiedD = 7;
				IsWrapped = (char) 11;
			}
		} else {
			if (AlStatus == 0) {
				if (charProtected != 0) {
					mofifiedD = 3;
					IsWrapped = (char) 2;
				} else {
					mofifiedD = 2;
					IsWrapped = (char) 0;
				}
			} else {

				if (charProtected != 0) {
					mofifiedD = 7;
					IsWrapped = (char) 3;
				} else {
					mofifiedD = 4;
					IsWrapped = (char) 1;
				}
			}
		}
		return ((char) mofifiedD);
	}

	private void getNextUnprotectedFieldPos(int position, short keyvalue) {
		int mofifiedD, charProtected, AlStatus, attribute;

		char keyEvent = (char) keyvalue;

		// 0x20 = protected; display bits 0x0C == 0x08 = intensified
		charProtected = ((0x20 == (keyEvent & 0x20)) ? 1 : 0);
		AlStatus = (((8 == (keyEvent & 8)) && (4 != (keyEvent & 4))) ? 1 : 0);

		if (AlStatus == 0) {
			if (charProtected != 0) {
				mofifiedD = 3;
				attribute = 2;
			} else {
				mofifiedD = 2;
				attribute = 0;
			}
		} else {

			if (charProtected != 0) {
				mofifiedD = 7;
				attribute = 3;
			} else {
				mofifiedD = 4;
				attribute = 1;
			}
		}

		ColorPlane[position] = (char) mofifiedD;
		ColorAttributesPlane[position] = (char) (attribute);
		return;
	}


	private void getParameter(int position, short parem) {
		char colorD = (char) colorArray[parem & 7];
		char keyStroke = (char) CharKeyStrokes[parem & 7];

		if (colorD != 0) {
			ColorPlane[position] = colorD;
			ColorAttributesPlane[position] = keyStroke;
		} else if (SetNumFieldCheckMode && !dispatchEvent) {
			if (!addElement(position)) {
				ColorPlane[position] = '\u0002';
				ColorAttributesPlane[position] = '\f';
			} else {
				ColorPlane[position] = '\u0007';
				ColorAttributesPlane[position] = '\u000b';
			}
		} else {
			if (!addElement(position)) {
				if (IsProtected(position)) {
					ColorPlane[position] = '\u0003';
					ColorAttributesPlane[position] = '\u0002';
				} else {
					ColorPlane[position] = '\u0002';
					ColorAttributesPlane[position] = '\0';
				}
			} else {
				if (IsProtected(position)) {
					ColorPlane[position] = '\u0007';
					ColorAttributesPlane[position] = '\u0003';
				} else {
					ColorPlane[position] = '\u0004';
					ColorAttributesPlane[position] = '\u0001';
				}
			}
		}
	}

	private void getPreviousUnprotectedFieldPos(
			int position,
			short storeColor,
			boolean fieldExist,
			boolean conversion) {
			
		char choice = ExfieldPlane[position];

		if (!fieldExist)
			fieldExist = 4 == (ExfieldPlane[position] & 7);

		if (conversion)
			ExfieldPlane[position] = 0;

		if ((storeColor & 0x30) != 0) {
			boolean usColor = (16 == (storeColor & 0x30)) ? true : false;
			boolean ukColor = (32 == (storeColor & 0x30)) ? true : false;
			boolean frColor = (48 == (storeColor & 0x30)) ? true : false;

			char color = 0;
			if (usColor)
				color |= 0x40;
			if (ukColor)
				color |= 0x80;
			if (frColor)
				color |= 0x20;

			ExfieldPlane[position] = (char) color;
		}

		if (fieldExist)
			ExfieldPlane[position] |= 4;

		if (256 == ((short) (storeColor & 0x100)))
			ExfieldPlane[position] |= 0x100;

		if (512 == ((short) (storeColor & 0x200)))
			ExfieldPlane[position] |= 1;
		else
			ExfieldPlane[position] &= 0xfffe;
	}

	/**
	 *  setExtendedColorExist
	 * 
	 */
	protected void setExtendedColorExist() {
		if (!SetNumFieldCheckMode) {
			setExtendedDefaultColor();
		}
		SetNumFieldCheckMode = true;
	}


	/*************************************************************************
	* Method: setExtendedDefaultColor
	*************************************************************************/
	protected void setExtendedDefaultColor() {
		int defaultColor = 2;
		int defaultKeyStoke = 12;

		if (fieldAttributePresent) {
			int efa = getFieldPos(0);
			if ((efa != -1) && (addElement(efa))) {
				defaultColor = 7;
				defaultKeyStoke = 11;
			}
		}

		for (int i = 0; i < Size; i++) {
			if (FieldPlane[i] != 0) {
				if (!dispatchEvent) {
					if (addElement(i)) {
						defaultColor = 7;
						defaultKeyStoke = 11;
					} else {
						defaultColor = 2;
						defaultKeyStoke = 12;
					}
				} else {
					if (addElement(i)) {
						if (IsProtected(i)) {
							defaultColor = 7;
							defaultKeyStoke = 3;
						} else {
							defaultColor = 4;
							defaultKeyStoke = 1;
						}
					} else {
						if (IsProtected(i)) {
							defaultColor = 3;
							defaultKeyStoke = 2;
						} else {
							defaultColor = 2;
							defaultKeyStoke = 0;
						}
					}
				}

				ColorPlane[i] = (char) defaultColor;
				ColorAttributesPlane[i] = (char) defaultKeyStoke;
			} else {
				if (HostPlane[i] != 0) {
					if ((UpdatePlane[i] & 0x100) == 0) {
						ColorPlane[i] = (char) defaultColor;
						ColorAttributesPlane[i] = (char) defaultKeyStoke;
					}
					UpdatePlane[i] |= 1;
				}
			}
		}
	}
}
