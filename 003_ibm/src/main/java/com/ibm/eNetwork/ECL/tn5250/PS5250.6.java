package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250 extends ECLPS {

    protected boolean DBCSsession = false;  // Denote a DBCS session

    protected FFT5250 fft;
    protected String className = this.getClass().getName();

    protected int inputChar(Field5250 field, char newChar, boolean checkOnly)
    {
        int bColumn = field.getStartPos();
        int eColumn = field.getEndPos();

        int cursorAdv = 0;
        int shiftAdv = 0;
	int rc = 0;

	int unpadChar = 0;
        int contFieldEndPos = 0;

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceEntry(className, "InputChar", "newChar="+newChar);

        boolean isDBC = (DBCSsession || bFullUnicodeDSEnabled)  && CodePage.IsDBCSChar(newChar, fm, codepage.getCodePage(), isUnicodeField(), bUseAccentedCharacters);


        // For DBCS field or if we are in either DBCS or Unicode DBCS mode, validate character

        if (DBCSsession || bFullUnicodeDSEnabled) {

            // Check validity of DBCS field, which can be the same char set (i.e. 949) as the session char set or Unicode
            // Return if an exception needs to be reported or thrown

            rc = checkDBCSField(field, bColumn, eColumn, isDBC);
            if (rc != 0) return rc;

            // Check if the current character is valid in the host code page we're using
            // If it is not, return with an error

            if (codepage.isValidChar(newChar) == false) {
                setErrorCode((short) 39);
                return (0);
            }

            // Get the upper case equivalent, if it exists

            newChar = codepage.toUpper(newChar);
        }

        // Check for SBCS specific modifications/requirements to input character

        rc = checkSBCSField(field, newChar, checkOnly);
        if (rc != 0) {
	   if (checkOnly && ((rc & 0x3d) != 0))
		return 1;
	   else
		return rc;
	}

        // Greek small mu is entered as the micro sign when the code page has one
        if (newChar == '\u03bc' && codepage.hasMicroSymbol())
              newChar = '\u00b5';

        // If the field is a monocase field, uppercase the input

        if (field.isMonocaseField() && !isDBC && newChar != '\u00b5')
            newChar = Character.toUpperCase(newChar);

        // If we are in SBCS mode, take the character from the Unicode char and display it

        if (!DBCSsession && !bFullUnicodeDSEnabled ) {
            putSBChar(cursorSBA, newChar);
            cursorAdv = 1;
        } else {

            // We are in either DBCS or Unicode DBCS mode.  This character may be usable in the current host code page. If it is not,
            // either substitute a suitable equivalent, or replace it entirely

            char asciiUnicodeofUnicodeHostCode = processCharacterOfInvalidHostCode(newChar);

            // Save updated bufPlanes information depending on which session type we are using

            if (isDBC) {

                if (field.isContField()) {
                    Field5250 contField = (Field5250)fft.getContFieldChain(field).lastElement();
                    contFieldEndPos  = contField.getEndPos();
		}

                // With field contains only DBCS characters, there is no need to program SO-SI and
                // the DBC will occupy 2 consecutive positions.

                if (field.isDBCSPureField()) {

                    putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                    cursorAdv = 2;
                }
                // Unicode Representation of DBCS Character Set
                else if ( isUnicodeFieldLengthEnforced(cursorSBA) ) {

                    if ( IsSBCSChar(cursorSBA) ) {

                        // Shift the contents of the UpdatePlane, TextPlane, HostPlane, DBCSPlane, and UnicodePlane right by one
                        // position, and mark the shifted positions as changed

                        for (int i = eColumn + 1; i > cursorSBA; i--) {
                            TextPlane[i] = TextPlane[i-1];
                            HostPlane[i] = HostPlane[i-1];
                            DBCSPlane[i] = DBCSPlane[i-1];
                            UnicodePlane[i] = UnicodePlane[i-1];
                            UpdatePlane[i] = '\u0001';
                        }

                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }

                    else if ( IsDBCS2ndChar(cursorSBA) ) {

                        putDBChar((cursorSBA-1), asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 1;
                    }

                    else {
                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }
                }

                // Unicode DBCS Representation of DBCS
                else if (field.isUnicodeField()) {


                    if (cursorSBA == eColumn)   // Ensure we are not in the last position
                        return (-2147483643);

                    // In this case, replace the old DBCS char with the new one, and update the update plane

                    if (IsSBCSChar(cursorSBA) && IsDBCS1stChar(cursorSBA + 1)) {
                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+2), ' ');
                        cursorAdv = 2;

                    }

                    // In this case, put the DBC at the last position (first byte of DBCS)
                    // put a blank at (cursorSBA-1), and make the update plane reflect this change

                    else if (IsDBCS2ndChar(cursorSBA)) {
                        putSBChar((cursorSBA-1), ' ');
                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);

                        // Make sure we aren't at the end of a DBCS character anymore

                        if ( IsDBCS1stChar(cursorSBA + 1) )
                            putSBChar((cursorSBA+2), ' ');
                    }


                    else {   // In this case, we have good DBCS chars on either side to insert into, we can just replace the
                             // old char with the new one

                        putDBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }

                }

                //No Unicode DBCS Representation of DBCS
                else {
                    if (IsSBCSChar(cursorSBA)) {
                        if (IsSBCSChar(cursorSBA+1)) {              // SC SC, insert by moving the two
                                                                    // chars forward and programming SO-SI
                            if (IsSBCSChar(cursorSBA+2)) {          //SC SC SC

                                if (IsSBCSChar(cursorSBA + 3)) {    //SC SC SC SC

                                    // Program the SO-SI in their
                                    // new positions and move the SBC
                                    // chars over 2 positions in
                                    // order to make room for the
                                    // DBCS that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);

                                    cursorAdv = 3;
                                }

                                else if (IsSOChar(cursorSBA + 3)) {    //SC SC SC SO

                                    if (IsSIChar(cursorSBA + 4)) {    //SC SC SC SO SI

                                        // Program the SO-SI in their
                                        // new positions and move the SBC
                                        // chars over 2 positions in
                                        // order to make room for the
                                        // DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the SI that used to be there,

                                        cursorAdv = 3;
                                    }

                                    else if (IsDBC00(field,cursorSBA + 4)) {    //SC SC SC SO DBblank

                                        // Program the SO-SI in
                                        // their new positions,
                                        // place a SB char in the
                                        // position that used to
                                        // contain the DBC, and
                                        // move the SBC chars over
                                        // 2 positions in order to
                                        // make room for the DBCS
                                        // that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the double byte blank that used to be there

                                        putSO((cursorSBA+5));
                                        cursorAdv = 3;
                                    }
                                }

                                // must be the last FFT position.

                                else if (eColumn+1 == cursorSBA + 3) {

                                    if (contFieldEndPos <= eColumn)
                                        return (-2147483643);

                                    Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                    cursorSBA = nextSegment.getStartPos();

                                    cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                                }
                            }

                            else if (IsSOChar(cursorSBA + 2)) {    //SC SC SO
                                // Program the SO-SI in their
                                // new positions and move the SBC
                                // chars over 2 positions in
                                // order to make room for the
                                // DBCS that was inserted

                                putSO(cursorSBA);
                                putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                cursorAdv = 3;
                            }

                            // Move to the next segment of the continued field

                            else if (eColumn+1 == cursorSBA + 2) {

                                if (contFieldEndPos <= eColumn)
                                    return (-2147483643);

                                Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                cursorSBA = nextSegment.getStartPos();

                                cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                            }
                        }
                        else if (IsSOChar(cursorSBA+1)) {    // SC SO

                            if (IsSIChar(cursorSBA + 2)) {    //SC SO SI

                                if (IsSBCSChar(cursorSBA + 3)) {    //SC SO SI SC

                                    // Program the SO-SI in their new positions and move the SBC chars over 2 positions
                                    // in order to make room for the DBCS that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);
                                    cursorAdv = 3;
                                }

                                else if (IsSOChar(cursorSBA + 3)) {    //SC SO SI SO

                                    if (IsSIChar(cursorSBA + 4)) {    //SC SO SI SO SI

                                        // Program the SO-SI in their new positions and move the SBC chars over 2 positions
                                        // in order to make room for the DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);

                                        putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the SI that used to be there

                                        cursorAdv = 3;
                                    }

                                    else if (IsDBC00(field,cursorSBA + 4)) {    //SC SO SI SO DBblank

                                        // Program the SO-SI in their new positions, place a SB char in the position that
                                        // used to contain the DBC, and move the SBC chars over 2 positions in order to make room
                                        // for the DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the DBC that used to be there

                                        putSO((cursorSBA+5));
                                        cursorAdv = 3;
                                    }
                                }

                                else if (eColumn+1 == cursorSBA + 3) {

                                    if (contFieldEndPos <= eColumn)
                                        return (-2147483643);

                                    Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                    cursorSBA = nextSegment.getStartPos();

                                    cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                                }
                            }

                            else if (IsDBC00(field,cursorSBA + 2)) {    //SC SO DB

                                if (IsSIChar(cursorSBA + 4)) { //SC SO DB SI
                                    // Program the SO-SI in their new positions, place a SB char to take the place of the first double byte char,
                                    // and move the first SB char over 2 positions in order to make room for the DBC that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);

                                    putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the SI that used to be there

                                    cursorAdv = 3;
                                }

                                else if (IsDBC00(field,cursorSBA + 4)) {    //SC SO DB DB
                                    // Program the SO-SI in their new positions, place a SB char to take the place of the first double byte char,
                                    // and move the first SB char over 2 positions in order to make room for the DBC that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);

                                    putSBChar((cursorSBA+4),' ');    // put a SB char to take the place of the first double byte char

                                    putSO((cursorSBA+5));
                                    cursorAdv = 3;
                                }
                            }
                        }
                        else if (eColumn+1 == cursorSBA + 1) {

                            if (contFieldEndPos <= eColumn)
                                return (-2147483643);

                            Field5250 nextSegment = fft.getNextContFieldSegment(field);

                            cursorSBA = nextSegment.getStartPos();

                            cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                        }
                    }
                    else if (IsSOChar(cursorSBA)) {    // SO

                        if (IsSIChar(cursorSBA + 1)) {    //SO SI

                            if (IsSBCSChar(cursorSBA + 2)) {    //SO SI SC

                                if (IsSBCSChar(cursorSBA + 3)) {    //SO SI SC SC

                                    // Program the SO-SI in their
                                    // new positions and move the SBC
                                    // chars over 2 positions in
                                    // order to make room for the
                                    // DBCS that was inserted

                                    putSO(cursorSBA);
                                    putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+3);
                                    cursorAdv = 3;
                                }

                                else if (IsSOChar(cursorSBA + 3)) {    //SO SI SC SO

                                    if (IsSIChar(cursorSBA + 4)) {    //SO SI SC SO SI

                                        // Program the SO-SI in their
                                        // new positions and move the SBC
                                        // chars over 2 positions in
                                        // order to make room for the
                                        // DBCS that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the SI that used to be there
                                        cursorAdv = 3;
                                    }

                                    else if (IsDBC00(field,cursorSBA + 4)) {    //SO SI SC SO DBblank

                                        // Program the SO-SI in
                                        // their new positions,
                                        // place a SB char in the
                                        // position that used to
                                        // contain the DBC, and
                                        // move the SBC chars over
                                        // 2 positions in order to
                                        // make room for the DBCS
                                        // that was inserted

                                        putSO(cursorSBA);
                                        putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                                        putSI(cursorSBA+3);
                                        putSBChar((cursorSBA+4),' ');   // put a SB char to take the place of the double byte blank that used to be there
                                        putSO((cursorSBA+5));
                                        cursorAdv = 3;
                                    }
                                }

                                else if (eColumn+1 == cursorSBA + 3) {

                                    if (contFieldEndPos <= eColumn)
                                        return (-2147483643);

                                    Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                    cursorSBA = nextSegment.getStartPos();

                                    cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                                }
                            }

                            else if (IsSOChar(cursorSBA + 2)) {    //SO SI SO
                                // Program the SO-SI in their new positions and move the SBC chars over 2 positions in
                                // order to make room for the DBCS that was inserted

                                putSO(cursorSBA);
                                putDBChar(cursorSBA+1, asciiUnicodeofUnicodeHostCode);
                                cursorAdv = 3;
                            }

                            else if (eColumn+1 == cursorSBA + 2) {

                                if (contFieldEndPos <= eColumn)
                                    return (-2147483643);

                                Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                cursorSBA = nextSegment.getStartPos();

                                cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                            }
                        }
                        else if (IsDBC00(field,cursorSBA + 1)) {    //SO DB

                            //Program the SO-SI in new the positions(SO-SI in their new positions)
                            //leaving the DBC in the original position.

                            putSO(cursorSBA);
                            putDBChar(cursorSBA+1,asciiUnicodeofUnicodeHostCode);
                            cursorAdv = 3;
                        }
                    }
                    else if (IsSIChar(cursorSBA)) {    // SI

                        if (IsSBCSChar(cursorSBA + 1)) {    // SI SC

                            if (IsSBCSChar(cursorSBA + 2)) {    //SI SC SC
                                //Overlay the DBC at this location
                                // and move the SBC chars over 2
                                // positions to make room for the DBCS
                                // that was inserted

                                putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                                putSI(cursorSBA+2);
                                cursorAdv = 2;
                            }

                            else if (IsSOChar(cursorSBA + 2)) {    // SI SC SO

                                if (IsSIChar(cursorSBA + 3)) {    //SI SC SO SI
                                    // Overlay the DBC at this location, move the single byte chars over 2 positions,
                                    // and put a single byte char in the location for the SI that existed there

                                    putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+2);

                                    putSBChar((cursorSBA+3),' ');
                                    cursorAdv = 2;
                                }

                                else if (IsDBC00(field,cursorSBA + 3)) {    //SI SC SO DB
                                    // Overlay the DBC at this location, move the single byte chars over 2 positions,
                                    // and put a single byte char in the location where the original DBC
                                    // was located

                                    putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                                    putSI(cursorSBA+2);

                                    putSBChar((cursorSBA+3),' ');

                                    putSO((cursorSBA+4));
                                    cursorAdv = 2;
                                }
                            }
                            else if (eColumn+1 == cursorSBA + 2) {

                                if (contFieldEndPos <= eColumn)
                                    return (-2147483643);

                                Field5250 nextSegment = fft.getNextContFieldSegment(field);

                                cursorSBA = nextSegment.getStartPos();

                                cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                            }
                        }

                        else if (IsSOChar(cursorSBA + 1)) {    // SI SO
                            // Overlay the SI with the
                            // DBC, only two positions
                            // are used

                            putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                            cursorAdv = 2;
                        }

                        else if (eColumn+1 == cursorSBA + 1) {

                            if (contFieldEndPos <= eColumn)
                                return (-2147483643);

                            Field5250 nextSegment = fft.getNextContFieldSegment(field);

                            cursorSBA = nextSegment.getStartPos();

                            cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                        }
                    }

                    else if (IsDBC00(field,cursorSBA))  {    // DB

                        // Overlay the double byte char
                        // with the DBC that was just
                        // input, only two positions are used

                        putDBChar(cursorSBA,asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }
                }
            }
            else {
                // SBCS character (not in a DB field)... may overwrite host character

                if (IsSBCSChar(cursorSBA)) {    // SC
                    putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                    cursorAdv = 1;
                }
                else if (IsDBCS2ndChar(cursorSBA)) {
                    putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                    putSBChar((cursorSBA-1), ' ');
                    cursorAdv = 1;
                }
                else if (IsSOChar(cursorSBA)) {    // SO

                    if (IsSIChar(cursorSBA + 1)) {    // SO SI
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+1), ' ');
                        cursorAdv = 1;
                    }
                    else if (IsDBC00(field,cursorSBA + 1)) {    // SO DB
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+1), ' ');
                        putSO((cursorSBA+2));
                        cursorAdv = 1;
                    }
                }
                else if (IsSIChar(cursorSBA)) {    // SI

                    if (IsSBCSChar(cursorSBA + 1)) {    // SI SC
                        putSI(cursorSBA);
                        putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 2;
                    }
                    else if (IsSOChar(cursorSBA + 1)) {    // SI SO

                        if (IsSIChar(cursorSBA + 2)) {    // SI SO SI
                            putSI(cursorSBA);
                            putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                            putSBChar((cursorSBA+2), ' ');
                            cursorAdv = 2;
                        }
                        else if (IsDBC00(field,cursorSBA + 2)) {    // SI SO DB
                            putSI(cursorSBA);
                            putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                            putSBChar((cursorSBA+2), ' ');
                            putSO((cursorSBA+3));
                            cursorAdv = 2;
                        }
                    }
                    else if (eColumn+1 == cursorSBA + 1) {

                        if (contFieldEndPos <= eColumn)
                            return (-2147483547);

                        Field5250 nextSegment = fft.getNextContFieldSegment(field);

                        cursorSBA = nextSegment.getStartPos();

                        cursorAdv = inputChar(nextSegment, asciiUnicodeofUnicodeHostCode);
                    }
                }
                else if (IsDBC00(field,cursorSBA)) {    // DB

                    if (IsSIChar(cursorSBA + 2)) {    // DB SI
                        putSI(cursorSBA);
                        putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+2), ' ');
                        cursorAdv = 2;
                    }
                    else if (IsDBC00(field,cursorSBA + 2)) {    // DB DB
                        putSI(cursorSBA);
                        putSBChar((cursorSBA+1), asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+2), ' ');
                        putSO((cursorSBA+3));
                        cursorAdv = 2;
                    }
                }
                else if (isUnicodeFieldLengthEnforced(cursorSBA)) {
                    int startIFFY = -1;
                    if (IsDBCS1stChar(cursorSBA)) {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 1;
                        startIFFY = cursorSBA+1;
                    }
                    else if (IsDBCS2ndChar(cursorSBA)) {
                        putSBChar((cursorSBA-1), asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 0;
                        startIFFY = cursorSBA;
                    }
                    if (startIFFY >= 0) {
                        for (int i = startIFFY; i <= eColumn; i++) {
                            TextPlane[i] = TextPlane[i+1];
                            HostPlane[i] = HostPlane[i+1];
                            DBCSPlane[i] = DBCSPlane[i+1];
                            UnicodePlane[i] = UnicodePlane[i+1];
                            UpdatePlane[i] = '\u0001';
                        }
                    }
                    // Note that TextPlane[eColumn] can be non-space at this point
                    TextPlane[eColumn] = 0;
                    HostPlane[eColumn] = 0;
                    DBCSPlane[eColumn] = 0;
                    UnicodePlane[eColumn] = 0;
                    UpdatePlane[eColumn] = '\u0001';
                }
                else if (isUnicodeField()) {
                    if (IsDBCS1stChar(cursorSBA)) {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA+1), ' ');
                        cursorAdv = 1;
                    }
                    else if (IsDBCS2ndChar(cursorSBA)) {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        putSBChar((cursorSBA-1), ' ');
                        cursorAdv = 1;
                    }
                }
                else {
                    // Only allow characters to be input at a field position

                    if (FieldPlane[cursorSBA] != '\0') {
                        putSBChar(cursorSBA, asciiUnicodeofUnicodeHostCode);
                        cursorAdv = 1;
                    }
                }
            }

        }

        if (cursorAdv > 0)
            setMDT(field);

        // Skip over an SI that sits right before a field attribute
        if (cursorAdv > 0 && IsSIChar(cursorSBA+cursorAdv) && IsFA(cursorSBA+cursorAdv+1)) {
            cursorAdv++;
        }

        if (cursorAdv > 0)
            cursorAdv += shiftAdv;

        if (DebugFlag.DEBUG && traceLevel >= 2)
            logRASObj.traceExit(className, "InputChar", "cursorAdv="+Integer.toHexString(cursorAdv));

        return (cursorAdv);
    }
}
