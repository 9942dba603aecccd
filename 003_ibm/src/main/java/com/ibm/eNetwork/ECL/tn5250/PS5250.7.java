package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250 extends ECLPS {
	private boolean masterMDT = false;
	private boolean isSurrogateChar = false;
	private char highSurrogateChar;
	protected boolean DBCSsession = false;
	protected FFT5250 fft;
	private Extension5250Interface ex5250 = null;
	protected String className = this.getClass().getName();

  private boolean isAPLFunction = false;


	protected int insertChar(Field5250 field, char newChar) {
	  int rc = -2147483630;  // insert

		int startPos = field.getStartPos();
		int endPos = field.getEndPos();
		int[] plan = { 0, 0 };
		int fp = 0;
    int calc_string = 0;
    int calc_byte = 0;
    int total_spare = 0;
    Vector oldFFTFields = null;

		if (DebugFlag.DEBUG && traceLevel >= 2) {
			logRASObj.traceEntry(className, "InsertChar", "newChar=" + newChar);
		}

		/* Is the character an MBCS character. */
		boolean isDBCS = CodePage.IsDBCSChar(newChar, fm, this.codePageString, isUnicodeField(),bUseAccentedCharacters);


		if (DBCSsession == true) { /* SI/SO are used */
			fp = checkDBCSField(field,startPos,endPos,isDBCS);
			if (fp != 0)
				return fp;

			if (!codepage.isValidChar((char) newChar)) {
				setErrorCode((short) 0x27); /* data error */
				return 0; /* ignore the change */

			} else
				newChar = codepage.toUpper((char) newChar);
		}

    fp = checkSBCSField(field,newChar);
    if (fp != 0)
      return fp;

    /* How many cursor advance and bytes added to the presentation space */

		/* the last position of a signed numeric field holds the sign */
		if (field.isSignedNumericField() == true)
			endPos--;

		/* monocase field: translate lower case to upper case */
		if (field.isMonocaseField() == true && !isDBCS)
			newChar = Character.toUpperCase(newChar);

		if (!DBCSsession && !bFullUnicodeDSEnabled) {
			plan = new int[] { 1, 1, 2 }; /* Adv, CharPos, CharNum */
		} // end if (!DBCSsession && !bFullUnicodeDSEnabled)
		else {
			// Check for invalide Host Codes
			newChar = processCharacterOfInvalidHostCode(newChar);
            // A DBCS-only field, or an either field in DBCS mode, ends with a SI, so the last
            // usable position moves back by one.
            if (field.isDBCSOnlyField() || (field.isDBCSEitherField() && field.isEitherFieldDBCSOn()))
				endPos--;

			if (isDBCS) {

				/*
				 * Check if it is a SBCS field. If the character is MBCS, reject it.
				 */

				if (field.isDBCSPureField()) { /* If it is DBCS field */

					if (IsDBCSChar(cursorSBA))
						plan = new int[] { 2, 2, 1 };
            		/* Adv, CharPos, CharNum */
				} // end if (field.isDBCSPureField())
        else if (field.isUnicodeField()) {
					plan = new int[] { 2, 2, 1 };
            /* Adv, CharPos, CharNum */
				} // else if (field.isUnicodeField())
      	else if (IsSBCSChar(cursorSBA)) {
					// Typing a double-byte char over a single-byte position needs SO, the two-byte
					// char and SI, so four positions are reserved while the cursor moves three
					// (past SO and the char), leaving it on SI.
					plan = new int[] { 3, 4, 5, 1, 4 };
              /* Adv, CharPos, SO+, CharNum, SI+ */
				} //else if (IsSBCSChar(cursorSBA))
				else if (IsSOChar(cursorSBA))
					plan = new int[] { 3, 2, 5, 1 };
        /* Adv, CharPos, SO+, CharNum */
				else if (IsSIChar(cursorSBA))
					plan = new int[] { 2, 2, 1 };
        /* Adv, CharPos, */
				else if (IsDBC00(field, cursorSBA)) {
					plan = new int[] { 2, 2, 1 };
            /* Adv, CharPos, CharNum */
        }
			} // end if (isDBCS)
			else {
				if (IsSBCSChar(cursorSBA))
					plan = new int[] { 1, 1, 2 };
            /* Adv, CharPos, CharNum */
				else if (IsSOChar(cursorSBA))
					plan = new int[] { 1, 1, 2 };
            /* Adv, CharPos, CharNum */
				else if (IsSIChar(cursorSBA))
					plan = new int[] { 2, 1, 4, 2 };
            /* Adv, CharPos, SI, CharNum */
				else if (IsDBC00(field, cursorSBA)) {
					// Typing a single-byte char inside a double-byte subfield splits it: SI closes
					// the left part, the char follows, and SO reopens the right part, so four
					// positions are reserved with two writes plus the split shift codes.
					plan = new int[] { 2, 3, 4, 2, 5 };
            /* Adv, CharPos, SI-, CharNum, InsSO */
        }
				else if (isUnicodeField() == true) {
					if (IsDBCSChar(cursorSBA))
						plan = new int[] { 1, 1, 2 };
            /* Adv, CharPos, CharNum */
        }
			}
		} /* DBCS facilities are bound */

		/* no room to hold new character */
		if (plan[0] <= 0)
			return -2147483630;

		// The guard above rejected any plan with no advance, so cursorAdv is at least 1 from here
		// on.
		final int cursorAdv = plan[0];

		int spaceAdj = plan[1];

		
		/* save the data of the continued field chain */
		if (DBCSsession && field.isContField() && field.isDBCSOpenField()) {

			// The continued field chain is copied before the insert so that it can be written back
			// unchanged if the DBCS-open check below rejects the result.
			oldFFTFields = new Vector(20);
			Vector contFFTFields = fft.getContFieldChain(field);

			for (int i = 0; i < contFFTFields.size(); i++) {
				Field5250 f = (Field5250) contFFTFields.elementAt(i);
				short length = f.getLength();
				short[] oldFieldData = new short[length];
				int fStartPos = f.getStartPos();
				for (int j = 0; j < length; j++) {
					// HostPlane holds host codes, so the copy keeps host bytes and not display
					// text; addChar below writes these bytes back.
					oldFieldData[j] = (short) HostPlane[fStartPos + j];
				}
				oldFFTFields.addElement((short[]) oldFieldData);
			}
		}

		/* Is there enough room to insert the character? */
		if (reserveRoomForInsert(field, endPos, spaceAdj, cursorSBA) == false)
			return -2147483630;

		/* Write the added character and attribute place holders. */ calc_string = cursorSBA;
		// plan[0] is the cursor advance and plan[1] the number of positions to reserve; entries
		// from index 2 on are write steps: 1 writes a double-byte char (two positions), 2 writes a
		// single-byte char, 3 writes a blank, 4 writes SI, 5 writes SO. Each step moves
		// calc_string past what it wrote.
		for (int i = 2; i < plan.length; i++) {
			switch (plan[i]) {
			case 1:
				putDBChar(calc_string, newChar);
				calc_string += 2;
				break;

			case 2:
				putSBChar(calc_string, newChar);
				calc_string++;
				break;

			case 3:
				putSBChar(calc_string, ' ');
				calc_string++;
				break;

			case 4:
				putSI(calc_string);
				calc_string++;
				break;

			case 5:
				putSO(calc_string);
				calc_string++;
				break;
			}
		}

		/* Check DBCSopen Field */
		if (DBCSsession && field.isContField() && field.isDBCSOpenField()) {
			// On rejection each field of the chain gets its saved bytes back, matched by index, so
			// this relies on the chain having the same order and length as when it was copied.
			if (processCharWithDBCSOpenContField(field) == false) {
				Vector fechain = getFieldFormatTable().getContFieldChain(field);
				for (int i = 0; i < fechain.size(); i++) {
					Field5250 f = (Field5250) fechain.elementAt(i);
					short length = f.getLength();
					short[] oldFieldData = (short[]) oldFFTFields.elementAt(i);
					addChar(f.getStartPos(), oldFieldData, length);
				} // end for loop
				processTranslate();
				// The same result value as the other insert failures, returned after the planes
				// are restored.
				return -2147483630;
			}
		} // end if ((DBCSsession) && (field.isContField()) &&

		setMDT(field);

		/* the cursor moves over a SI and an attribute place holder */

		// If the next char is a SI directly followed by an FA,
		// advance the cursor one more position.
	    if (cursorAdv > 0) {
			// When the new character lands just before a SI that is itself followed by a field
			// attribute, the cursor also skips the SI so it does not stop on a shift code at the
			// end of the field.
			if (IsSIChar(cursorSBA + cursorAdv) && IsFA(cursorSBA + cursorAdv + 1)) {
				fp = cursorAdv + 1;
			} // end if
  			else {
				fp = cursorAdv;
			} // end else
		}// end if (cursorAdv > 0)

		// total_spare is never changed in this method, so the result equals fp, the cursor
		// advance.
		calc_byte = fp + total_spare;
		
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			logRASObj.traceExit(className, "InputChar", "cursorAdv=" + Integer.toHexString(calc_byte));
		}
		return calc_byte;
	}
	
	private int checkDBCSField(Field5250 field, int startPos, int endPos, boolean isDBCS) {
    if (field.isDBCSOnlyField()) {
      if (!isDBCS)
        return -2147483552; /* data error, do field advance */

    } // end if (field.isDBCSOnlyField())
    else {
      if (field.isDBCSPureField()) {
        if (!isDBCS)
          return -2147483552; /* data error, do field advance */
      } // end if (field.isDBCSPureField())
      else {
        if (field.isDBCSOpenField()) {
        } else {
          // Test for Data Either mode
          if (field.isDBCSEitherField()) {
            if (field.isEitherFieldDBCSOn()) {
              if (!isDBCS) {
                // In an either field that is in DBCS mode, a single-byte char is only accepted at
                // the first position after the SO; the field is then cleared to 0x00 from startPos
                // through endPos and switched to single-byte mode, with the cursor moved back onto
                // startPos.
                if (cursorSBA != startPos + 1) {
                  return -2147483552; /* data error */
                } else {
                  int temp = 0;
                  for (temp = startPos; temp != endPos + 1; temp++)
                    putSBChar(temp, (char) 0x00);

                  cursorSBA = startPos;
                  field.setEitherFieldDBCSOn(false);
                  setMDT(field);
                } // end if else cursorSBA != startPos + 1
              } // end if (!isDBCS)
            } // end if (field.isEitherFieldDBCSOn())
            else {
              if (isDBCS) {
                // The reverse switch: a double-byte char is only accepted at the first position of
                // an empty single-byte either field; the field becomes SO, double-byte null pairs,
                // then SI at endPos.
                if (cursorSBA != startPos) {
                  return -2147483551; /* data error */
                } else {
                  putSO(startPos);
                  int temp = 0;
                  // The loop steps by two and stops only on equality, so it assumes endPos -
                  // startPos - 1 is even; otherwise temp steps past endPos.
                  for (temp = startPos + 1; temp != endPos; temp += 2)
                    putDBChar(temp, (char) 0x00);

                  putSI(endPos);

                  cursorSBA = startPos;
                  field.setEitherFieldDBCSOn(true);
                  setMDT(field);
                } // end if else cursorSBA != startPos
              } // end if (isDBCS)
            } // end else

          } // end if (field.isDBCSEitherField())
          else {
            if (field.isUnicodeField()) {
              // do nothing here
            } // enf if (field.isUnicodeField())
            else {
              if (isDBCS) {
                return -2147483551; /* data error */
              }
            } // end else
          } // end else
        } // end else
      } // end else
    } // end else
    return 0;  
  }

  /**
   * Returns 0 when the char is accepted, otherwise a negative result code that the caller passes
   * back unchanged.
   */
  protected int checkSBCSField(Field5250 field, char newChar) {
    return checkSBCSField(field, newChar, false);
  }

  protected int checkSBCSField(Field5250 field, char newChar, boolean calledFromUS) {
		if (field.isByPassField())
		return -2147483643; /* data error and not moving */
    else {
      if (field.isAlphaOnlyField()) {
        if (!field.checkAlphaOnlyChar(newChar))
        return -2147483640; /* data error */
      }
      else {
				if (field.isIOFieldField()) {
					return -2147483644;
				}
        else {
          if (field.isKanaShiftField()) {
            if (!field.checkKanaShiftChar(newChar))
            return -2147483643; /* data error and not moving */
          }
        else {
          if (field.isDigitsOnlyField()) {
            if (!field.checkDigitsOnlyChar(newChar))
            return -2147483612; /* data error */
          } // end if (field.isDigitsOnlyField())
        else {
          if (field.isNumericOnlyField()) {
            if (!field.checkNumericOnlyChar(newChar)) {
              return -2147483639; /* data error */
            }
          } // end if (field.isNumericOnlyField())
          else {
            if (field.isSignedNumericField()) {

              int sbaAt = field.getEndPos();

							/* Typing into the last position of SignedNumeric */
							if (calledFromUS || SessionManager.isAllowTypingInSignPosition()) {
								// The sign position is the field's last position; with sign typing
								// allowed, only a blank, '-' or 0x00 may go there, and only digits
								// or 0x00 may go anywhere else.
								if (cursorSBA != sbaAt && !Character.isDigit(newChar) && newChar != 0x0) {
									return -2147483632; /* data error */

								} // end if
                else if (cursorSBA == sbaAt && newChar != ' ' && newChar != '-' && newChar != 0x0) {
									return -2147483631; /* delete not allowed */

								} // end else if
                else if (cursorSBA == sbaAt) {
									// Insert mode would shift an existing '+' or '-' out of the
									// sign position, so it is refused there.
									if ((TextPlane[cursorSBA] == '+' || TextPlane[cursorSBA] == '-') && insertMode ) {
										return -2147483630; /* insert not allowed */
									} // end if
								} // end else if

              } // end if (calledFromUS || SessionManager.isAllowTypingInSignPosition())
              else {  //When the user types in an SBCS key, value characters set to 0x00
								// Without sign typing, only 0x00 may be written at the sign
								// position.
								if ((cursorSBA == sbaAt) && (newChar != 0x0)) {
                  return -2147483631; /* delete not allowed */
								} // end if ((cursorSBA == sbaAt) && (newChar != 0x0))
                else {
									if (!Character.isDigit(newChar) && (newChar != 0x0) ) {
										return -2147483632; /* data error */
									}  // end if (!Charcter.isDigit(newChar))
                else {
									if ((cursorSBA == sbaAt) && 	((TextPlane[cursorSBA] == '+' || TextPlane[cursorSBA] == '-')&& insertMode) ) {
									return -2147483630; /* insert not allowed */
									} // end if
	              } // end else
	            } // end else
							} // end else

            } // end if (field.isSignedNumericField())
          } // end else
        } // end else
      } // end else

							 } // end else
						  } // end else
						} // end else
  return 0;
	}

	protected void putSBChar(int pos, char sbChar) {
		boolean cur = false; /* set for a double byte character */

		// Enforce Host Code Page Character Filtering
		if (!isUnicodeField(pos) && session.isInputCharacterValidation()) {
			if (!isValidCharacter(sbChar)) {
				sbChar = session.getInputCharacterReplacement();
			}
		}

		// UpdatePlane marks the position as changed; the other planes are then set to match
		// TextPlane.
		TextPlane[pos] = sbChar;
		UpdatePlane[pos] = 0x01;
		if (isUnicodeField(pos)) {
			UnicodePlane[pos] = 0x90;
		}

		if (DBCSsession || bFullUnicodeDSEnabled)
			DBCSPlane[pos] = 0x00;

		// A 0x00 char always stores host 0x00, so deleting a position never looks up the code
		// page.
		if (sbChar != 0x00) { /* When delete the SBChar, the HostChar already is 0x00 */
			if (DBCSsession || bFullUnicodeDSEnabled) {
				if (sbChar == 0xe) { /* SO Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = (char) codepage.sb2uni((short) sbChar);
				} else if (sbChar == 0xF) { /* SI Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = (char) codepage.sb2uni((short) sbChar);
				} else if (sbChar == 0x1c) { /* DUP Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = '*';
				} else if (sbChar == 0x1e) { /* FM Character */
					HostPlane[pos] = sbChar;
					TextPlane[pos] = ';';
				} else {
					boolean twoByteChar = CodePage.IsDBCSChar(sbChar, fm,
							codepage.getCodePage(), isUnicodeField(pos),bUseAccentedCharacters);
					if (twoByteChar == true) {
						cur = true;
						// DUP and FM have double-byte forms; both host bytes carry the single-byte
						// control code and the display shows full-width '*' or ';'.
						if (sbChar == '\u271c') { /* DUP Character */
							HostPlane[pos] = 0x1c;
							HostPlane[pos + 1] = 0x1c;
							TextPlane[pos] = '\uff0a';
							TextPlane[pos + 1] = '\uff0a';
						} else if (sbChar == '\u271e') { /* FM Character */
							HostPlane[pos] = 0x1e;
							HostPlane[pos + 1] = 0x1e;
							TextPlane[pos] = '\uff1b';
							TextPlane[pos + 1] = '\uff1b';
						} else {
							byte[] dbPair = new byte[2];

							// Support for Euro Character for Taiwan 1371 Mixed
							if (((char)sbChar == '\u20AC') && codepage.IsTaiwan1371() ) {
				              dbPair[0] = (byte)0x47;
				              dbPair[1] = (byte)0xA2;
							}// end if ((char)sbChar == '\u20AC')... ) )
							else if (((char)sbChar == '\u20AC') && codepage.IsJapanUnicodePage()) {
				              dbPair[0] = (byte)0x42;
				              dbPair[1] = (byte)0xE1;
							}// end else if ((char)sbChar == '\u20AC')... ) )
							else if (((char)sbChar == '\u20AC') && codepage.IsKorea1364() ) {
				              dbPair[0] = (byte)0x49;
				              dbPair[1] = (byte)0x95;
							}// end else if ((char)sbChar == '\u20AC')... ) )
							else if (((char)sbChar == '\u20AC') && codepage.IsChina1388()) {
				              dbPair[0] = (byte)0x45;
				              dbPair[1] = (byte)0xEB;
							}// end else if ((char)sbChar == '\u20AC')... ) )
							else if (this.isSurrogateChar == true) {
								// Set the textplane char based on the high
								// surrogate character
								TextPlane[pos] = this.highSurrogateChar;
								// If the character is a surrogate pair use the correct
								// uni2db method to send data
								dbPair = codepage.uni2db((short) sbChar, (short) this.highSurrogateChar);
	            				// Once this character has been used as a surrogate pair
								// change the state of the isSurrogateChar flag to false
								// so that it is not used again.
								this.isSurrogateChar = false;
							}// end else
							else {
								dbPair = codepage.uni2db((short) sbChar);
							}
							// A double-byte char takes pos and pos + 1; the caller must leave room
							// for the second position.
							HostPlane[pos] = (char) (dbPair[0] & 0xff);
							TextPlane[pos + 1] = sbChar;
							HostPlane[pos + 1] = (char) (dbPair[1] & 0xff);
						}
						UpdatePlane[pos + 1] = 0x01;
					} else {
						HostPlane[pos] = (char) codepage.uni2sb((short) sbChar);
					}
				} // else
			} // if (DBCSsession)
			else {
				HostPlane[pos] = (char) codepage.uni2sb((short) sbChar);
			}
		} // else if (char != 0x00)
		else {
			HostPlane[pos] = (char) 0x00;
		}
        /* This is to handle the special case where we get an APL function
         * character in a field. These should be sent as is but, the alpha
         * SBCS codepage maps this to a proper uropean character
         * So, here a check is made this  condition is true is set the
         * host plane character for APL characters to the character sent
         */
        if (this.isAPLFunction == true)
        {
          this.isAPLFunction = false;
          // Only chars from 0x20 to 0x3F are written to the host plane unchanged; the flag is
          // cleared before the range check, so it applies to a single call.
          if ((sbChar >= (char)0x20) && sbChar <= (char)0x3F)
          {
            HostPlane[pos] = sbChar;
            TextPlane[pos] = (char) codepage.sb2uni((short) sbChar);
          }
        }


		// Writing over a field attribute removes it, and for a double-byte char the second
		// position too; attributes are then propagated again and both ends of the buffer are
		// marked for redraw.
		if (FieldPlane[pos] != 0x0) { /*
						 * propagate ExtendedAttribute, type and NumericOnly
						 */
			FieldPlane[pos] = 0x0;
			if (cur == true && FieldPlane[pos + 1] != 0x0)
				FieldPlane[pos + 1] = (char) 0x0;
			propagateAttribute();
			UpdatePlane[0] = 0x01;
			UpdatePlane[GetSize() - 1] = 0x01;
		}
		if (DebugFlag.DEBUG && traceLevel >= 3) {
			int tmpPos = pos;
			logRASObj.traceMessage("putSBChar KeyIn POS=>" + tmpPos +
					" T1=" + Integer.toHexString(TextPlane[tmpPos]) +
					" H1=" + Integer.toHexString(HostPlane[tmpPos])
					);
		}
	}

  protected void putDBChar(int pos, char dbChar) {
    if (!isUnicodeField(pos)) {
			if (session.isInputCharacterValidation()) {
				if (!isValidCharacter(dbChar)) {
				dbChar = session.getInputCharacterReplacementDBCS();
				isSurrogateChar = false;
				}
			}
		}

    putSBChar(pos, dbChar);
    // putSBChar set DBCSPlane to 0x00, so the double-byte marks 0xC0 (first byte) and 0x80 (second
    // byte) must be written after it.
    DBCSPlane[pos] = (char) 0xC0;
    if (dbChar == 0x0) {
      // A double-byte null is not stored by putSBChar as two bytes, so the second position is
      // cleared on its own.
      putSBChar(pos + 1, dbChar);
    }
    DBCSPlane[pos + 1] = (char) 0x80;
    if (isUnicodeField(pos)) {
      UnicodePlane[pos] = (char) 0x91;
      UnicodePlane[pos + 1] = (char) 0x92;
    }

    if((DebugFlag.DEBUG && traceLevel >= 3)) {
      int tmpPos = pos;
      
      logRASObj.traceMessage
        ("putDBChar KeyIn POS=>" + tmpPos +
          " T1=" + Integer.toHexString(TextPlane[tmpPos]) +
          " T2=" + Integer.toHexString(TextPlane[tmpPos + 1]) +
          " H1=" + Integer.toHexString(HostPlane[tmpPos]) +
          " H2=" + Integer.toHexString(HostPlane[tmpPos + 1]) +
          " H+=" + Integer.toHexString(HostPlane[tmpPos + 2]) +
          " D1=" + Integer.toHexString(DBCSPlane[tmpPos]) +
          " D2=" + Integer.toHexString(DBCSPlane[tmpPos + 1]));
    }
  }

  // for SO
  protected void putSO(int pos) {
    putSBChar(pos, (char) 0xe);
    DBCSPlane[pos] = 0x20;
  }

	// for SI
	protected void putSI(int pos) {
		putSBChar(pos, (char) 0xf);
		DBCSPlane[pos] = 0x10;
	}

	// Is this DBC00 position
	private boolean IsDBC00(Field5250 field, int pos) {

		// A position counts as inside a DBCS subfield when scanning forward to the field end finds
		// a SI (0x10) before any SO (0x20).
		return IsInDBCSSubfield(field, pos) && IsDBCSChar(pos);
	}

	private boolean IsInDBCSSubfield(Field5250 field, int pos) {

		if (DBCSsession == false)
			return false;

		final int endp = field.getEndPos();

		if (IsSOChar(pos) || IsSIChar(pos))
			return false;

		for (int p = pos; p <= endp; p++) {
			if (DBCSPlane[p] == 0x20)
				return false;
			if (DBCSPlane[p] == 0x10)
				return true;
		}
		return false;

	}

	/**
	 * Sets the master and field MDT; the field's attribute sits at startPos - 1, so a field
	 * starting at 0 has no attribute position to flag.
	 */
	public void setMDT(Field5250 field) {

		masterMDT = true;
		int fp = field.getStartPos();
		if (fp != 0) {
			fp--;
			if (field.isMDTField() == false) {
				FieldPlane[fp] |= 0x1;
				field.setMDT();
			}
		} else
    	field.setMDT();

		if (field.isFieldExitRequired() && field.isFieldExitReqFlag())
    	field.setFieldExitReqFlag(false);

    	// Set MDT for all in cont field chain.

		if (field.isContField()) {
			Vector v = fft.getContFieldChain(field);
			// get list
			for (int i = 0; i < v.size(); i++) {
				Field5250 tmpf = (Field5250) v.elementAt(i);
				if (tmpf != field) {
					tmpf.setMDT();
					// Only the first field of a continued chain has its attribute byte flagged;
					// the others get only the Field5250 flag.
					if (i == 0)
						FieldPlane[tmpf.getStartPos() - 1] |= 0x1;
				} // end if
			} // end for loop
		} // end if
	}

	@Override
	protected short[] getBuffer() {
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "getBuffer", "");
		short[] buf = new short[Size];
		for (int i = 0; i < Size; i++) {
			buf[i] = (short) (HostPlane[i]);
		}
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceExit(className, "getBuffer", String.valueOf(buf));
		return buf;
	}

	/*
	 * Adds a field to FieldFormat Table.
	 * 
	 * Returns boolean indicating success (created?)
	 */
	boolean addFieldToFFT(short FFW, short[] FFC, int numBytes, short attr, short bypassAdv) {
		boolean rc = false;
		if (DebugFlag.DEBUG && traceLevel >= 1) {
			logRASObj.traceEntry(className, "addFieldToFFT", "FFW="
					+ Integer.toHexString(FFW) + " numOfFWCs=" + numBytes
					+ " attr=" + Integer.toHexString(attr));
		}
		Field5250 fld = fft.addFieldToFFT(currSBA, FFW, FFC, numBytes, bypassAdv);
		if (BaseEnvironment.isAcsPackage()) {
			if (fld != null && fld.isHiLightField() && (ex5250 == null)) {
				if (aDS instanceof DS5250) {
					((DS5250) aDS).init5250Extension();
				}
			} // end if (fld != null && fld.isHiLightField())
		} // end if (isAcsPackage())
		if (fld != null) { /* Field is Added Successfully. */
			setAttributeToPlanes(attr, currSBA);

			// currSBA of -1 means the attribute sits before position 0, so no plane position holds
			// it.
			if (currSBA != -1) {
				// Bits of the FFW are moved into the attribute byte after the bypass bit (0x20) is
				// cleared; the bypass bit is set again below only for bypass fields.
				FieldPlane[currSBA] |= (char) ((fld.getFFW() >> 7) & 0xE);
				FieldPlane[currSBA] &= 0xDF; // clear the bypass bit.
				if (fld.isMDTField() == true) {
					if (fld.isFieldExitRequired()) {
						fld.setFieldExitReqFlag(true);
					} // end if (fld.isFieldExitRequired())

					setMasterMDT(true);
					FieldPlane[currSBA] |= 0x1;
				} // end if (fld.isMDTField() == true)

        // set Extended Attribute byPass field
        if (fld.isByPassField()) {
          FieldPlane[currSBA] |= (char) 0x20;
        }
      } // if (currSBA != -1)
      else {
        if (IsFA(currSBA + 1) == true)
        {
          FieldPlane[0] = 0x00;
        }//end if FA is at position 0
      }

			// addition for DBCS
			if (DBCSsession) {
				int sp = fld.getStartPos();
				int ep = fld.getEndPos();
				if (fld.isDBCSOnlyField()) {
					/*
           * set DBCS extend attribute if(currSBA != -1) then FA is not at
           * position 0
           */
          if (currSBA != -1) {
					DBCSPlane[currSBA] |= (char) 0x08;
				}
          // put SO,SI in the planes
					putSO(sp);
					putSI(ep);
					// mark the DBCS byte pairs in the remaining positions
					sp++;
					ep--;
					// With SO at the start and SI at the end, the positions between are marked as
					// double-byte pairs.
					setDBCS12(sp, ep);

				}/* end if field.isDBCSOnlyField() */
        else if (fld.isDBCSPureField()) {
          /*
           * set DBCS extend attribute if(currSBA != -1) then FA is not at
           * position 0
           */
          if (currSBA != -1) {
            DBCSPlane[currSBA] |= (char) 0x09;
				}
          // set IS
					NLSPlane[sp] = (char) 0x81;
					// set IR
					NLSPlane[ep] = (char) 0x80;
					// mark the DBCS byte pairs in the remaining positions
          setDBCS12(sp, ep);

        }/* end if field.isDBCSPureField() */
        else {
          // DBCS Either
					if (fld.isDBCSEitherField()) {
            /*
             * set DBCS extend attribute if(currSBA != -1) then FA is not at
             * position 0
             */
            if (currSBA != -1) {
            DBCSPlane[currSBA] |= (char) 0x10;
          }
					} // end if (fld.isDBCSEitherField())
          else {
            // DBCS Open
						if (fld.isDBCSOpenField()) {
              /*
               * set DBCS extend attribute if(currSBA != -1) then FA is not at
               * position 0
               */
              if (currSBA != -1) {
							DBCSPlane[currSBA] |= (char) 0x18;
              }
						} // end if (fld.isDBCSOpenField())
					} // end else
				}
			}
			// end addition for DBCS

			currSBA++;
			// ep is the first position after the field; if no attribute is there yet, a default
			// 0x20 attribute ends the field.
			final int ep = currSBA + fld.getDisplayLength();
			if (ep < Size)
			{
				if (FieldPlane[ep] == (char) 0x0) {
					if (!isPositionAtBorderAttributes(ep)) {
						setAttributeToPlanes((short) 0x20, ep);
					}
				} // end if (FieldPlane[ep] == (char) 0x0)
			} // end if (ep < size)

			rc = true;
		} // end if (fld != null)

		if (DebugFlag.DEBUG && traceLevel >= 1) {
			logRASObj.traceEntry(className, "addFieldToFFT", "rc=" + rc);
		}
		return rc;
	} // end addFieldToFFT()

	/**
	 * Marks positions beg..end alternately as first (0xC0) and second (0x80) byte; for an odd
	 * count the last, unpaired position is set to 0x08. For beg=1, end=5: 1 is 0xC0, 2 is 0x80, 3
	 * is 0xC0, 4 is 0x80, 5 is 0x08.
	 */
	void setDBCS12(int beg, int end) {
		boolean pattern = true;
		int i = 0;
		for (i = beg; i <= end; i++) {
			if (pattern) {
				DBCSPlane[i] = 0xc0;
				pattern = false;
			} else {
				DBCSPlane[i] = 0x80;
				pattern = true;
			}
		} // end for loop
		if (pattern == false)
			DBCSPlane[i - 1] = 0x08;
	}

	public FFT5250 getFieldFormatTable() {
		return fft;
	}

	@Override
	public Vector getFieldFormatTableforCopyPaste() {
		return (Vector) fft;
	}

	@Override
	public Vector GetECLInputFields() {
		return (Vector) fft;
	}

	int saveCurrentScreen(short operation, short dialog) {
		return saveScreenInfo(operation, dialog, 1);
	}

	void saveMsgLinePosition(int bufferPos, int size, boolean saveNow) {
		saveMsgLinePosition(bufferPos, size, saveNow, (short) 0);
	}
}
