package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 *  Presentation space of a 3270 session.
 */
public class PS3270 extends ECLPS
{

    private StringBuffer 	IsInDBCSSubfield;

    private char[] IsProtected;
    private boolean IsDBCSChar;
    private short   IsNumericChar;
    private boolean IsNumFieldCheckMode = false;

    private   short[]  IsNumericField;
    protected boolean  fieldChanged;
    protected boolean  fieldAttributePresent;

  //Entry Assist Fields & Flags
    public boolean entryAssist_DOCmode;
    public boolean entryAssist_wordWrap;
    public int     entryAssist_startColumn;
    public int     entryAssist_endColumn;
    public boolean entryAssist_generatedCursorMove;
    public int     entryAssist_generatedCursorLocation;
    public boolean entryAssist_generatedNewLine;
    public int     entryAssist_generatedNewLineOriginalCursorLocation;
    public int     entryAssist_generatedNewLineNewCursorLocation;
    public boolean entryAssist_generatedDBCSSOSI;
    public int     entryAssist_originalStartColumn;
    public int     entryAssist_originalEndColumn;

    private ScreenHistory	elementAt;


    /**
     * This method is to check if the specified character can be entered into
     * the session.  If the character is valid, then it is entered into the
     * session and returns the number of following characters which should be
     * skipped; 0 if the character was not entered.
     */
private int entryAssist_generatedNewLine(char OECLib_ch, int cursorLocation)  {

        int  FAIndex = -1;
        int  skipCount = 0;

        FAIndex = getFieldPos(cursorLocation);
        if (FAIndex!=-1) {
            // a space in a DBCS context becomes a DBCS space
            if (OECLib_ch == ' ') {
                if (getCharsToBeTreatedAsNumeric(FAIndex))
                     OECLib_ch = '\u3000';
                else {
                    if ((getCodePage(FAIndex) &&
                         IsInDBCSSubfield(cursorLocation)))
                         OECLib_ch = '\u3000';
                    else {
                        if (IsDBCS1stChar(cursorLocation))
                            OECLib_ch = '\u3000';
                    }
                }
            }
       }

       boolean inputDBCS = ((isAPLKeyboard() && (map_to_apl(OECLib_ch)!='o')) ? false : CodePage.IsDBCSChar(OECLib_ch, codePageString));
       boolean protectedNumeric = false;
       if( fieldAttributePresent == true)
          protectedNumeric = IsProtected(FAIndex);
       else
          FAIndex = 0;

       if ((protectedNumeric == false) &&
           !((fieldAttributePresent == true) &&
           (cursorLocation == FAIndex))) {

            if (IsNumFieldCheckMode() &&
                IsNumericField(cursorLocation)) {
                if (!IsNumericChar(OECLib_ch))
                    return 0;
            }

            if (!codepage.isValidChar(OECLib_ch))
                return 0;

            boolean beyondBoundary = false;
            int cursorShift = 0;
            int fillWithNulls = 0;

            if (entryAssist_DOCmode == true) {
                if (DBCSsession == true) {
                    entryAssist_startColumn = entryAssist_originalStartColumn;
                    entryAssist_endColumn = entryAssist_originalEndColumn;
                }
                int col = (cursorLocation % Columns) + 1;
                int row = (cursorLocation / Columns) + 1;
                // 1: beyond the entry boundary, 2: continue on a new line, 3: continue on this line
                int contProcRequired;

                if ((col < (entryAssist_startColumn-1)) ||
                    (entryAssist_endColumn < col)) {
                    beyondBoundary = true;
                    contProcRequired = 1;
                }
                else if ((inputDBCS == false) &&
                         ((col == entryAssist_endColumn) ||
                          (col == (entryAssist_endColumn-1) &&
                           IsSIChar(cursorLocation)))) {
                    contProcRequired = 2;
                }
                else if ((inputDBCS == true) &&
                         (col == entryAssist_endColumn)) {

                    cursorShift = (Columns - entryAssist_endColumn + entryAssist_startColumn);
                    cursorLocation = (cursorLocation+cursorShift);
                    fillWithNulls = 1;  // Filled SONULL

                    int fA2Index = FAIndex+Columns;
                    if ((IsFA(fA2Index) == true)  && (cursorLocation < fA2Index) && ((fA2Index-cursorLocation) < 4)) {
                      fillWithNulls += (fA2Index - cursorLocation); //Fill with Nulls Adjacent to FA
                      cursorShift += (fA2Index - cursorLocation);
                      cursorLocation = (fA2Index+1);
                    }
                    contProcRequired = 2;
                }
                else if ((inputDBCS == true) && (col == (entryAssist_endColumn-1)) ) {
                    cursorShift = (Columns - entryAssist_endColumn + entryAssist_startColumn + 1);
                    cursorLocation = (cursorLocation+cursorShift);
                    fillWithNulls = 2;  // Filled SONULL

                    int fA2Index = FAIndex+Columns;
                    if ((IsFA(fA2Index) == true)  && (cursorLocation < fA2Index) && ((fA2Index-cursorLocation) < 4)) {
                      fillWithNulls += (fA2Index - cursorLocation); //Fill with Nulls Adjacent to FA
                      cursorShift += (fA2Index - cursorLocation);
                      cursorLocation = (fA2Index+1);
                    }

                    contProcRequired = 2;

                }
                else if ((inputDBCS == true) &&
                         (col == (entryAssist_endColumn-2)) &&
                         (CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) == false) && // no DBCS leaded char
                         (HostPlane[cursorLocation] != '\u000e') &&
                         (HostPlane[cursorLocation] != '\u000f')) {
                    if ((CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) == false) &&
                        (HostPlane[cursorLocation] != '\u000e') &&
                        (HostPlane[cursorLocation] != '\u000f')) {
                        cursorShift = (Columns - entryAssist_endColumn + entryAssist_startColumn + 2);
                        cursorLocation = (cursorLocation+cursorShift);
                        fillWithNulls = 3;  // Filled SONULL

                        int fA2Index = FAIndex+Columns;
                        if ((IsFA(fA2Index) == true)  && (cursorLocation < fA2Index) && ((fA2Index-cursorLocation) < 4)) {
                           fillWithNulls += (fA2Index - cursorLocation); // Fill with Nulls Adjacent to FA
                           cursorShift += (fA2Index - cursorLocation);
                           cursorLocation = (fA2Index+1);
                         }

                        contProcRequired = 2;
                    }
                    else {
                        fillWithNulls = (Columns - entryAssist_endColumn);
                        entryAssist_generatedDBCSSOSI = true;
                        contProcRequired = 2;
                    }
                }
                else {
                    contProcRequired = 3;
                    // at the end of the field: wrap when the next unprotected field starts on a later line
                    if (getFieldEndPos(cursorLocation) == cursorLocation) {
                        int lineEnd = (row-1)*Columns + entryAssist_endColumn - 1;
                        int nextUnprotectedFieldPos = getNextUnprotectedFieldPos(cursorLocation);
                        if (++nextUnprotectedFieldPos >= lineEnd)
                            contProcRequired = 2;
                    }
                }

                switch (contProcRequired) {
                case 1:
                    entryAssist_generatedNewLine = false;
                    break;
                case 2:
                    if (!isInEntryField(cursorLocation)) {
                        entryAssist_generatedNewLine = true;
                        cursorShift -= cursorLocation; //adjust the cursor shift
                        cursorLocation = 0;
                    }
                    entryAssist_generatedNewLine = (inputDBCS ? false : true);
                    entryAssist_generatedNewLineOriginalCursorLocation = cursorLocation;
                    if (!inputDBCS && IsSIChar(cursorLocation))
                        entryAssist_generatedNewLineOriginalCursorLocation += 1;

                    break;
                case 3:
                    if (entryAssist_DOCmode == true &&
                        entryAssist_generatedNewLine == true &&
                        entryAssist_wordWrap == true &&
                        (cursorLocation == entryAssist_generatedNewLineNewCursorLocation))  // cursor is at end of previous string
                    {
                        if (OECLib_ch != ' ') {
                            int availableFieldLength = getAvailableFieldLengthRemaining(cursorLocation, ((row-1)*Columns + entryAssist_endColumn -1));
                            int prevCursorLocation = entryAssist_generatedNewLineOriginalCursorLocation;
                            int wordLen = getWordLengthFromEnd(prevCursorLocation);
                            boolean moreThanOneWordInPrevField = greaterThanOneWordInPrevField(prevCursorLocation);
                            int wordStart = prevCursorLocation-wordLen+1;
                            if ((wordLen+1 <= availableFieldLength) && (moreThanOneWordInPrevField == true)) {
                                getFieldPos(wordStart);
                                // just copy
                                cursorShift = wordLen;

                                for (int i=0; i<wordLen; i++) {
                                    if (CodePage.IsDBCSChar(TextPlane[wordStart+i],codePageString)) {
                                        fieldChanged(cursorLocation+i, TextPlane[wordStart+i]);    // Move previous word to current line
                                    }
                                    else {
                                        if (IsSOChar(cursorLocation+i)) {
                                            fieldAttributePresent(cursorLocation+i+1, TextPlane[wordStart+i]);    // Move previous word to current line
                                            fieldAttributePresent(cursorLocation+i+1, ' ');
                                            if ( (IsDBCSChar(cursorLocation+i+3)) || (IsSIChar(cursorLocation+i+3)) ) {
                                                forName(cursorLocation+i+2);
                                            }
                                        }
                                        else if (CodePage.IsDBCSChar(TextPlane[cursorLocation+i],codePageString)) {  // DBCS
                                            boolean isFirstHalf = (DBCSPlane[cursorLocation+i] == '\u00c0');

                                            if (isFirstHalf == false)
                                                cursorLocation--;
                                            getAvailableFieldLengthRemaining(cursorLocation+i);
                                            cursorLocation++;
                                            fieldAttributePresent(cursorLocation+i, TextPlane[wordStart+i]);    // Move previous word to current line
                                            fieldAttributePresent(cursorLocation+i+1, ' ');
                                            if ( (IsDBCSChar(cursorLocation+i+3)) || (IsSIChar(cursorLocation+i+3)) ) {
                                                forName(cursorLocation+i+2);
                                            }
                                        }
                                        else {
                                            fieldAttributePresent(cursorLocation+i, TextPlane[wordStart+i]);    // Move previous word to current line
                                        }
                                        fieldAttributePresent(cursorLocation+i, TextPlane[wordStart+i]);
                                    }
                                    // remove previous word
                                    fieldAttributePresent(wordStart+i, ' ');
                                }

                                entryAssist_generatedCursorMove = true;
                                entryAssist_generatedCursorLocation = cursorLocation+wordLen+1;
                                cursorLocation = cursorLocation+cursorShift;
                            }
                        }
                        else {
                            entryAssist_generatedCursorMove = true;
                            entryAssist_generatedCursorLocation = cursorLocation;
                        }
                    }
                    entryAssist_generatedNewLine = false;
                    break;
                }

                if (IsDBCSChar(cursorLocation) &&
                        (DBCSPlane[cursorLocation] != '\u00c0')) {
                    if (inputDBCS) {
                        cursorLocation++;
                        fillWithNulls++;
                    }
                    else {
                        getAvailableFieldLengthRemaining(cursorLocation-1);
                        if (IsDBCSChar(cursorLocation+1)) {
                            fieldAttributePresent(cursorLocation+1, ' ');
                            forName(cursorLocation+2);
                        }
                        else
                            fieldAttributePresent(cursorLocation+1, ' ');
                    }
                }
            }

        //Entry assist-end

        OECLib_ch = codepage.toUpper(OECLib_ch);

        if (getCharsToBeTreatedAsNumeric(FAIndex)) {
            if (inputDBCS) {
                if (getCharAttrBuffer(cursorLocation))
                    skipCount = -2;
                else {
                    fieldChanged(cursorLocation, OECLib_ch);
                    skipCount = 2;
                }
            }
            else if (getCharAttrBuffer(cursorLocation))
                skipCount = -2;
            else
                skipCount = 0;
        }
        else if (getCodePage(FAIndex)) {
            if (inputDBCS) {
                //if Current Digit is SBCS....
                if (IsSBCSChar(cursorLocation)) {
                    if (IsSBCSChar(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+2)) {
                            if (IsSBCSChar(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                skipCount = 3;
                            }
                            else if (getContentionResolution(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (IsSOChar(cursorLocation+3)) {
                                if (IsSIChar(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    skipCount = 3;
                                }
                                else if (getConstructor(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    forName(cursorLocation+5);
                                    skipCount = 3;
                                }
                                else
                                    skipCount = 0;
                            }
                            else if (IsFA(cursorLocation+3))
                                skipCount = -1;
                            else
                                skipCount = 0;
                        }
                        else if (getContentionResolution(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            skipCount = 3;
                        }
                        else if (IsFA(cursorLocation+2))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    }
                    else if (getContentionResolution(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (getContentionResolution(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            fieldAttributePresent(cursorLocation+4,' ');
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+3)) {
                            if (IsSIChar(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (getConstructor(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                forName(cursorLocation+5);
                                skipCount = 3;
                            }
                            else
                                skipCount = 0;
                        }
                        else if (IsFA(cursorLocation+3))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    }
                    else if (IsSOChar(cursorLocation+1)) {
                        if (IsSIChar(cursorLocation+2)) {
                            if (IsSBCSChar(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                skipCount = 3;
                            }
                            else if (getContentionResolution(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (IsSOChar(cursorLocation+3)) {
                                if (IsSIChar(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    skipCount = 3;
                                }
                                else if (getConstructor(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    forName(cursorLocation+5);
                                    skipCount = 3;
                                }
                                else
                                    skipCount = 0;
                            }
                            else if (IsFA(cursorLocation+3))
                                skipCount = -1;
                        }//if(IsSIChar(cursorLocation+2))-....-ends
                        else if (getConstructor(cursorLocation+2)) {
                            if (IsSIChar(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (getConstructor(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                forName(cursorLocation+5);
                                skipCount = 3;
                            }
                            else
                                skipCount = 0;
                        }
                        else
                            skipCount = 0;
                    }// ( IsSOChar(cursorLocation+1) )-ends
                    else if (IsFA(cursorLocation+1))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (getContentionResolution(cursorLocation)) {
                    if (IsSBCSChar(cursorLocation+2)) {
                        if (IsSBCSChar(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (getContentionResolution(cursorLocation+3)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            fieldAttributePresent(cursorLocation+4,' ');
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+3)) {
                            if (IsSIChar(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (getConstructor(cursorLocation+4)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                forName(cursorLocation+5);
                                skipCount = 3;
                            }
                            else
                                skipCount = 0;
                        }
                        else if (IsFA(cursorLocation+3))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    }//  if(IsSBCSChar(cursorLocation+2))-ends
                    else if (getContentionResolution(cursorLocation+2)) {
                        forName(cursorLocation);
                        fieldChanged(cursorLocation+1,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+3);
                        skipCount = 3;
                    }
                    else if (IsSOChar(cursorLocation+2)) {
                        forName(cursorLocation);
                        fieldChanged(cursorLocation+1,OECLib_ch);
                        skipCount = 3;
                    }
                    else if (IsFA(cursorLocation+2))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (IsSOChar(cursorLocation)) {
                    if (IsSIChar(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+2)) {
                            if (IsSBCSChar(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                skipCount = 3;
                            }
                            else if (getContentionResolution(cursorLocation+3)) {
                                forName(cursorLocation);
                                fieldChanged(cursorLocation+1,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+3);
                                fieldAttributePresent(cursorLocation+4,' ');
                                skipCount = 3;
                            }
                            else if (IsSOChar(cursorLocation+3)) {
                                if (IsSIChar(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    skipCount = 3;
                                }
                                else if (getConstructor(cursorLocation+4)) {
                                    forName(cursorLocation);
                                    fieldChanged(cursorLocation+1,OECLib_ch);
                                    getAvailableFieldLengthRemaining(cursorLocation+3);
                                    fieldAttributePresent(cursorLocation+4,' ');
                                    forName(cursorLocation+5);
                                    skipCount = 3;
                                }
                                else
                                    skipCount = 0;
                            }
                            else if (IsFA(cursorLocation+3))
                                skipCount = -1;
                            else
                                skipCount = 0;
                        } //if(IsSBCSChar(cursorLocation+2))-ends
                        else if (getContentionResolution(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+3);
                            skipCount = 3;
                        }
                        else if (IsSOChar(cursorLocation+2)) {
                            forName(cursorLocation);
                            fieldChanged(cursorLocation+1,OECLib_ch);
                            skipCount = 3;
                        }
                        else if (IsFA(cursorLocation+2))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    } //if(IsSIChar(cursorLocation+1))-ends
                    else if (getConstructor(cursorLocation+1)) {
                        fieldChanged(cursorLocation+1,OECLib_ch);
                        skipCount = 3;
                    }
                    else
                        skipCount = 0;
                } //else if( IsSOChar(cursorLocation))-ends
                else if (IsSIChar(cursorLocation)) {
                    if (IsSBCSChar(cursorLocation+1)) {
                        if (IsSBCSChar(cursorLocation+2)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            skipCount = 2;
                        }
                        else if (getContentionResolution(cursorLocation+2)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            fieldAttributePresent(cursorLocation+3,' ');
                            skipCount = 2;
                        }
                        else if (IsSOChar(cursorLocation+2)) {
                            if (IsSIChar(cursorLocation+3)) {
                                fieldChanged(cursorLocation,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+2);
                                fieldAttributePresent(cursorLocation+3,' ');
                                skipCount = 2;
                            }
                            else if (getConstructor(cursorLocation+3)) {
                                fieldChanged(cursorLocation,OECLib_ch);
                                getAvailableFieldLengthRemaining(cursorLocation+2);
                                fieldAttributePresent(cursorLocation+3,' ');
                                forName(cursorLocation+4);
                                skipCount = 2;
                            }
                            else
                                skipCount = 0;
                        }
                        else if (IsFA(cursorLocation+2))
                            skipCount = -1;
                        else
                            skipCount = 0;
                    } //if(IsSBCSChar(cursorLocation+1))-ends
                    else if (getContentionResolution(cursorLocation+1)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+2);
                        skipCount = 2;
                    }
                    else if (IsSOChar(cursorLocation+1)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        skipCount = 2;
                    }
                    else if (IsFA(cursorLocation+1))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (getConstructor(cursorLocation)) {
                    fieldChanged(cursorLocation,OECLib_ch);
                    skipCount = 2;
                }
                else
                    skipCount = 0;

            } //if(inputDBCS)-end....
            else if (IsSBCSChar(cursorLocation)) {
                fieldAttributePresent(cursorLocation,OECLib_ch);
                skipCount = 1;
            }
            else if (getContentionResolution(cursorLocation)) {
                fieldAttributePresent(cursorLocation,OECLib_ch);
                fieldAttributePresent(cursorLocation+1,' ');
                skipCount = 1;
            }
            else if (IsSOChar(cursorLocation)) {
                if (IsSIChar(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation,OECLib_ch);
                    fieldAttributePresent(cursorLocation+1,' ');
                    skipCount = 1;
                }
                else if (getConstructor(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation,OECLib_ch);
                    fieldAttributePresent(cursorLocation+1,' ');
                    forName(cursorLocation+2);
                    skipCount = 1;
                }
                else
                    skipCount = 0;
            }
            else if (IsSIChar(cursorLocation)) {
                if (IsSBCSChar(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    skipCount = 2;
                }
                else if (getContentionResolution(cursorLocation+1)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    skipCount = 2;
                }
                else if (IsSOChar(cursorLocation+1)) {
                    if (IsSIChar(cursorLocation+2)) {
                        fieldAttributePresent(cursorLocation+1,OECLib_ch);
                        fieldAttributePresent(cursorLocation+2,' ');
                        skipCount = 2;
                    }
                    else if (getConstructor(cursorLocation+2)) {
                        fieldAttributePresent(cursorLocation+1,OECLib_ch);
                        fieldAttributePresent(cursorLocation+2,' ');
                        forName(cursorLocation+3);
                        skipCount = 2;
                    }
                    else
                        skipCount = 0;
                }
                else if (IsFA(cursorLocation+1))
                    skipCount = -1;
                else
                    skipCount = 0;
            }
            else if (getConstructor(cursorLocation)) {
                if (IsSIChar(cursorLocation+2)) {
                    getAvailableFieldLengthRemaining(cursorLocation);
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    skipCount = 2;
                }
                else if (getConstructor(cursorLocation+2)) {
                    getAvailableFieldLengthRemaining(cursorLocation);
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    forName(cursorLocation+3);
                    skipCount = 2;
                }
                else
                    skipCount = 0;
            }//else if(getConstructor()..)-ends
            else
                skipCount = 0;
        }
        else if (inputDBCS) {
            if (IsSIChar(cursorLocation)) {
                if (IsSBCSChar(cursorLocation+1)) {
                    if (IsSBCSChar(cursorLocation+2)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+2);
                        skipCount = 2;
                    }
                    else if (getContentionResolution(cursorLocation+2)) {
                        fieldChanged(cursorLocation,OECLib_ch);
                        getAvailableFieldLengthRemaining(cursorLocation+2);
                        fieldAttributePresent(cursorLocation+3,' ');
                        skipCount = 2;
                    }
                    else if (IsSOChar(cursorLocation+2)) {
                        if (IsSIChar(cursorLocation+3)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            fieldAttributePresent(cursorLocation+3,' ');
                            skipCount = 2;
                        }
                        else if (getConstructor(cursorLocation+3)) {
                            fieldChanged(cursorLocation,OECLib_ch);
                            getAvailableFieldLengthRemaining(cursorLocation+2);
                            fieldAttributePresent(cursorLocation+3,' ');
                            forName(cursorLocation+4);
                            skipCount = 2;
                        }
                        else
                            skipCount = 0;
                    }
                    else if (IsFA(cursorLocation+2))
                        skipCount = -1;
                    else
                        skipCount = 0;
                }
                else if (IsSOChar(cursorLocation+1)) {
                    fieldChanged(cursorLocation,OECLib_ch);
                    skipCount = 2;
                }
                else if (getContentionResolution(cursorLocation+1)) {
                    fieldChanged(cursorLocation,OECLib_ch);
                    getAvailableFieldLengthRemaining(cursorLocation+2);
                    skipCount = 2;
                }
                else {
                    if (!IsFA(cursorLocation+1))
                        return 0;
                    skipCount = -1;
                }
            }
            else if (getConstructor(cursorLocation)) {
                fieldChanged(cursorLocation,OECLib_ch);
                skipCount = 2;
            }
            else if (!IsSBCSChar(cursorLocation) &&
                     !IsSOChar(cursorLocation) &&
                     !getContentionResolution(cursorLocation))
                skipCount = 0;
            else
                skipCount = 0;
        }
        else if (IsSBCSChar(cursorLocation)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            skipCount = 1;
        }
        else if (IsSOChar(cursorLocation) && IsSIChar(cursorLocation+1)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            fieldAttributePresent(cursorLocation+1,' ');
            skipCount = 1;
        }
        else if (IsSOChar(cursorLocation) && getConstructor(cursorLocation+1)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            fieldAttributePresent(cursorLocation+1,' ');
            forName(cursorLocation+2);
            skipCount = 1;
        }
        else if (getContentionResolution(cursorLocation)) {
            fieldAttributePresent(cursorLocation,OECLib_ch);
            fieldAttributePresent(cursorLocation+1,' ');
            skipCount = 1;
        }
        else if (IsSIChar(cursorLocation)) {
            if (IsSBCSChar(cursorLocation+1)) {
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                skipCount = 2;
            }
            else if (getContentionResolution(cursorLocation+1)) {
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                fieldAttributePresent(cursorLocation+2,' ');
                skipCount = 2;
            }
            else if (IsSOChar(cursorLocation+1)) {
                if (IsSIChar(cursorLocation+2)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    skipCount = 2;
                }
                else if (getConstructor(cursorLocation+2)) {
                    fieldAttributePresent(cursorLocation+1,OECLib_ch);
                    fieldAttributePresent(cursorLocation+2,' ');
                    forName(cursorLocation+3);
                    skipCount = 2;
                }
                else
                    skipCount = 0;
            }
            else if (IsFA(cursorLocation+1))
                skipCount = -1;
            else
                skipCount = 0;
        }
        else if (getConstructor(cursorLocation)) {
            if (IsSIChar(cursorLocation+2)) {
                getAvailableFieldLengthRemaining(cursorLocation);
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                fieldAttributePresent(cursorLocation+2,' ');
                skipCount = 2;
            }
            else if (getConstructor(cursorLocation+2)) {
                getAvailableFieldLengthRemaining(cursorLocation);
                fieldAttributePresent(cursorLocation+1,OECLib_ch);
                fieldAttributePresent(cursorLocation+2,' ');
                forName(cursorLocation+3);
                skipCount = 2;
            }
            else
                skipCount = 0;
        }
        else
            skipCount = 0;

         if ((FAIndex != -1) && (skipCount > 0))
             setMDT(FAIndex);

      if ((skipCount > 0) &&
           IsSIChar(cursorLocation + skipCount) &&
          (IsFA(cursorLocation + skipCount + 1) == true))
        skipCount++;

      int startCursorLocation = cursorLocation - cursorShift;

      int startColumn, endColumn;
      if (entryAssist_DOCmode == true) {
        startColumn = entryAssist_startColumn;
        endColumn = entryAssist_endColumn;
      }
      else {
        startColumn = 1;
        endColumn = getColumns();
      }
      if ((inputDBCS) && (entryAssist_DOCmode == true) &&
          (elementAt(startCursorLocation+(inputDBCS ? 2 : 1), startColumn, endColumn) < 2) &&
          (beyondBoundary == false))
        return 0;

      return skipCount + fillWithNulls;
     }

    // the information is not valid, so return 0
    return 0;
  }

}
