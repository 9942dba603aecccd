package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.ScreenHistory;
import com.ibm.eNetwork.HOD.common.CodePage;

//-----------------------------------------------------------------------

public class PS3270 extends ECLPS
{
	private boolean			IsNumFieldCheckMode = false;
	private	short []		IsNumericField;
	private boolean			IsDBCSChar,GetOIA;
	private short 			IsNumericChar;
	private	boolean			db2uni = false,endOfRecord = false;
	private StringBuffer 	IsInDBCSSubfield;
	//Entry Assist Mode
    public boolean			entryAssist_DOCmode,entryAssist_wordWrap;
    public int				entryAssist_startColumn,entryAssist_endColumn;
    public int				entryAssist_tabstop;
    public boolean			entryAssist_generatedCursorMove;
    public int				entryAssist_generatedCursorLocation;
    public boolean			entryAssist_generatedNewLine;
    public int				entryAssist_generatedNewLineOriginalCursorLocation;
    public int				entryAssist_generatedNewLineNewCursorLocation;
    public boolean			entryAssist_generatedDBCSSOSI;
	private char []			IsProtected;
	private ScreenHistory	elementAt;

	protected boolean fieldAttributePresent;

	protected boolean fieldChanged;

	// Inserts a character at the cursor location and returns the number of cells used
	// (0 when the character is rejected, -1 when the field has no room).
    private int entryAssist_generatedNewLineNewCursorLocation(char char1ToBeInserted, int cursorLocation)
    {
        boolean isProtectedField = false;
        boolean isDBCSChar;
        boolean atFieldEnd = false;
        int fieldPos = getFieldPos(cursorLocation);
        int fieldEndPos = getFieldEndPos(cursorLocation);
        // A blank typed into a DBCS context becomes the ideographic space
        if (fieldPos != -1 && char1ToBeInserted == ' ') {
            if (getCharsToBeTreatedAsNumeric(fieldPos)) {
                char1ToBeInserted = '\u3000';
            } else if (getCodePage(fieldPos) && IsInDBCSSubfield(cursorLocation)) {
                char1ToBeInserted = '\u3000';
            } else if (IsDBCS1stChar(cursorLocation)) {
                char1ToBeInserted = '\u3000';
            }
        }
        isDBCSChar = CodePage.IsDBCSChar(char1ToBeInserted,codePageString);
        if (isAPLKeyboard() && map_to_apl(char1ToBeInserted) != 'o')
        	isDBCSChar = false;
        if (fieldAttributePresent) {
            isProtectedField = IsProtected(fieldPos);
        } else {
            fieldPos = 0;
            fieldEndPos = Size-1;
        }
        if ( (!isProtectedField) && ((!fieldAttributePresent) || (cursorLocation != (fieldPos))) ) {
	        if (this.IsNumFieldCheckMode())
	        {
	        	if (this.IsNumericField(cursorLocation))
	            {
	        		if (!this.IsNumericChar(char1ToBeInserted))
	        		{
	        			// Throw it away and return
	        			return 0;
	            	}
	            }
	        } // Numeric Field check
            if (!codepage.isValidChar(char1ToBeInserted)) {
                return 0;
            }
            int leftShift = 0;
            int extraLength = 0;
            int cursorRow,cursorCol;
            cursorCol = cursorLocation % Columns + 1;
            cursorRow = cursorLocation / Columns + 1;
            if (entryAssist_DOCmode)
            {
            	if (DBCSsession)
            	{
            		entryAssist_startColumn = equals(fieldPos) % Columns + 1;
            		entryAssist_endColumn = entryAssist_wordWrap(fieldPos) % Columns + 1;
            	}
            	if (isDBCSChar && IsSBCSChar(cursorLocation) && TextPlane[cursorLocation] != ' ')
            	{
            		for (int qq = 0; qq < 4; qq++)
            			entryAssist_generatedNewLineNewCursorLocation(' ', cursorLocation);
            		forName(cursorLocation);
            		getAvailableFieldLengthRemaining(cursorLocation+3);
                	fieldChanged(cursorLocation+1,char1ToBeInserted);
	    			entryAssist_generatedCursorMove = false;
	    			return 3;
	    		}
	    		int eaGap3 = cursorLocation / Columns * Columns + 5;
	    		// DBCS character typed near the start of a line that ends at a field attribute
	    		if (isDBCSChar && TextPlane[cursorLocation] != ' ' && cursorLocation%Columns + 1 < 5)
	    		{
	    			for (int j = 5; j > 0; j--)
	    			{
	    				if (IsFA(cursorLocation+j))
	    				{
	    					entryAssist_tabstop(eaGap3+1,j,entryAssist_startColumn,entryAssist_endColumn);
	    					if (IsSOChar(cursorLocation))
	    					{
	    						forName(eaGap3+1);
	    						fieldChanged(eaGap3+2, TextPlane[cursorLocation+2]);
	    						getAvailableFieldLengthRemaining(eaGap3+4);
	    						if (j == 5)
	    							fieldAttributePresent(eaGap3+5, TextPlane[cursorLocation+5]);
	    						for (int k = 0; k < j; k++)
	    						{
	    							fieldAttributePresent(cursorLocation+k, ' ');
	            				}
	    					}
	    					else if (IsDBCSChar(cursorLocation))
	    					{
	    						forName(eaGap3+1);
	    						fieldChanged(eaGap3+2, TextPlane[cursorLocation]);
	    						getAvailableFieldLengthRemaining(eaGap3+4);
	    						if (j == 5)
	    							fieldAttributePresent(eaGap3+5, TextPlane[cursorLocation+5]);
	    					}
	    					else
	    					{
	    						for (int k = 0; k < j; k++)
	    						{
	    							fieldAttributePresent(eaGap3+k+1, TextPlane[cursorLocation+k]);
	    							fieldAttributePresent(cursorLocation+k, ' ');
	    						}
	    					}
	    					if (IsSOChar(cursorLocation - 1)) //SO before cursor
	    						fieldAttributePresent(cursorLocation-1, ' ');
	    					forName(cursorLocation);
	    					getAvailableFieldLengthRemaining(cursorLocation+3);
	    	            	fieldChanged(cursorLocation+1,char1ToBeInserted);
	    					entryAssist_generatedCursorMove = false;
							return 5;
	    				}
	    			}//for j
	    		}
		        // SBCS character typed near the start of a line that ends at a field attribute
		        if (!isDBCSChar && IsFA(eaGap3) && cursorLocation %Columns + 1 <= 5)
		        {
	    			if (IsSIChar(eaGap3-1))
	    			{
	    				if (IsSOChar(cursorLocation))
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-2]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					for (int k=0; k<3; k++)
	    						fieldAttributePresent(cursorLocation+k+1,' ');
	    					fieldAttributePresent(cursorLocation, char1ToBeInserted);
	    					return 1;
	    				}
	    				else if (IsDBCSChar(cursorLocation) && IsSOChar(cursorLocation-1))
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-2]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					getAvailableFieldLengthRemaining(cursorLocation);
	    					fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
	    					fieldAttributePresent(cursorLocation+2, ' ');
	    					return 2;
	    				}
	    				else if (IsSIChar(cursorLocation))
	    				{
	    					entryAssist_tabstop(eaGap3+1,1,entryAssist_startColumn,entryAssist_endColumn);
	    					fieldAttributePresent(eaGap3+1, char1ToBeInserted);
	    					return 1;
	    				}
	    				else
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-2]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					for (int k=0; k<3; k++)
	    						fieldAttributePresent(cursorLocation+k+2,' ');
	    					fieldAttributePresent(cursorLocation+1, TextPlane[cursorLocation]);
	    					fieldAttributePresent(cursorLocation, char1ToBeInserted);
	    					return 1;
	    				}
	    			} //IsSIChar(eaGap3-1)
	    			else if (IsSIChar(eaGap3-2))
	    			{
	    				if (IsDBCSChar(cursorLocation) && TextPlane[eaGap3-1] == ' ')
	    				{
	    					entryAssist_tabstop(eaGap3+1,4,entryAssist_startColumn,entryAssist_endColumn);
	    					forName(eaGap3+1);
	    					fieldChanged(eaGap3+2, TextPlane[eaGap3-3]);
	    					getAvailableFieldLengthRemaining(eaGap3+4);
	    					getAvailableFieldLengthRemaining(cursorLocation);
	    					fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
	    					fieldAttributePresent(cursorLocation+2, ' ');
	    					return 2;
	    				} else if (IsDBCSChar(cursorLocation) && TextPlane[eaGap3-1] != ' ') {
	                		entryAssist_tabstop(eaGap3+1,5,entryAssist_startColumn,entryAssist_endColumn);
	                		forName(eaGap3+1);
	                		fieldChanged(eaGap3+2, TextPlane[eaGap3-3]);
	                		getAvailableFieldLengthRemaining(eaGap3+4);
	                		fieldAttributePresent(eaGap3+5, TextPlane[eaGap3-1]);
	                		getAvailableFieldLengthRemaining(cursorLocation);
	                		fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
	                		fieldAttributePresent(cursorLocation+2, ' ');
	                		fieldAttributePresent(cursorLocation+3, ' ');
	                		return 2;
	    				}
					}
		        }
		        int wrapCase;
		        if ( (cursorCol > (entryAssist_startColumn - 1)) && (entryAssist_endColumn >= cursorCol) )
		        {
		        	// Field full condition
		        	if (!isDBCSChar && (cursorCol == entryAssist_endColumn || (cursorCol == entryAssist_endColumn-1 && IsSIChar(cursorLocation))))
		        	{
		        		wrapCase = 2;
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn)
		        	{
		        		leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn;
		        		cursorLocation += leftShift;
		        		extraLength = 1;
		        		wrapCase = 2;
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn-1)
		        	{
		        		leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn + 1;
		        		cursorLocation += leftShift;
		        		extraLength = 2;
		        		wrapCase = 2;
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn-2 && !CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) && (HostPlane[cursorLocation] != '\u000e' && HostPlane[cursorLocation] != '\u000f'))
		        	{
		        		if (!CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString) && (HostPlane[cursorLocation] != '\u000e' && HostPlane[cursorLocation] != '\u000f'))
		        		{
		        			leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn + 2;
		        			cursorLocation += leftShift;
		        			extraLength = 3;
		        			wrapCase = 2;
		        		}
		        		else
		        		{
		        			extraLength = Columns - entryAssist_endColumn;
		        			entryAssist_generatedDBCSSOSI = true;
		        			wrapCase = 2;
		        		}
		        	}
		        	else if (isDBCSChar && cursorCol == entryAssist_endColumn-3)
		        	{
		        		leftShift = Columns - entryAssist_endColumn + entryAssist_startColumn + 3;
		        		cursorLocation += leftShift;
		        		extraLength = 4;
		        		wrapCase = 2;
		        	} else {
		        		if (cursorCol != entryAssist_startColumn)
		        			entryAssist_generatedNewLine=false;
		        		wrapCase = 3;
		        		if (getFieldEndPos(cursorLocation) == cursorLocation) {
		        			int endOfField = (cursorRow-1)*Columns + entryAssist_endColumn - 1;
		        			int nextFieldPos = getNextUnprotectedFieldPos(cursorLocation);
		        			// Current field can not hold it
		        			if (++nextFieldPos >= endOfField) {
		        				wrapCase = 2;
		        			}
		        		}
		        	}
			    } else {
			    	wrapCase = 1;
			    	atFieldEnd = true;
			    }

		        if (!isDBCSChar && IsDBCSChar(cursorLocation) && wrapCase != 2 && (wrapCase != 3 || !entryAssist_generatedNewLine || !entryAssist_DOCmode || !entryAssist_wordWrap)) {
		        	entryAssist_generatedNewLine=false;
		        	int eaTemp2genEndColumn=0;
		        	if (DBCSPlane[cursorLocation] != '\u00c0')
		        	{
		                cursorLocation++;
		                eaTemp2genEndColumn++;
		        	}
		        	int eaGap = (cursorLocation)/Columns*Columns+entryAssist_endColumn-1;
		        	if ((IsDBCSChar(eaGap) && DBCSPlane[eaGap] != '\u00c0') || IsSIChar(eaGap)){
		        		entryAssist_tabstop(cursorLocation,4,entryAssist_startColumn,entryAssist_endColumn);
		        		if (IsDBCSChar(cursorLocation-1) || IsSOChar(cursorLocation-1))
		        		{
		        			getAvailableFieldLengthRemaining(cursorLocation);
		        		}
		            	fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
		            	fieldAttributePresent(cursorLocation+2, ' ');
		            	if (IsDBCSChar(cursorLocation+4))
		            	{
		            		forName(cursorLocation+3);
		    			}
		    		}
		    		else
		    		{
		    			entryAssist_tabstop(cursorLocation,3,entryAssist_startColumn,entryAssist_endColumn);
		    			if (IsDBCSChar(cursorLocation-1) || IsSOChar(cursorLocation-1))
		    			{
		    				getAvailableFieldLengthRemaining(cursorLocation);
		    			}
		    			fieldAttributePresent(cursorLocation+1, char1ToBeInserted);
			        	if (IsDBCSChar(cursorLocation+3))
			        	{
			        		forName(cursorLocation+2);
			    		}
		    		}
		        	return (2 + eaTemp2genEndColumn);
				}
		        if (isDBCSChar && IsDBCSChar(cursorLocation) && DBCSPlane[cursorLocation] != '\u00c0') {
		        	return entryAssist_generatedNewLineNewCursorLocation(char1ToBeInserted, cursorLocation+1) + extraLength + 1;
				}
		        boolean gen8367 = IsSOChar(cursorLocation);
		        switch (wrapCase) {
					case 1:
					{
						boolean eaTmp = this.entryAssist_DOCmode;
						this.entryAssist_DOCmode = false;
			            this.entryAssist_DOCmode = eaTmp;
						entryAssist_generatedNewLine=false;
						break;
					}
			        case 2:
			        {
			        	if (!isInEntryField(cursorLocation))
			        	{
			        		entryAssist_generatedNewLine = true;
			        		leftShift -= cursorLocation;
			        		cursorLocation = 0;
			        	}
			        	entryAssist_generatedNewLine=!isDBCSChar;
			        	entryAssist_generatedNewLineOriginalCursorLocation = cursorLocation;
			        	if (!isDBCSChar && IsSIChar(cursorLocation) && cursorLocation < entryAssist_wordWrap(cursorLocation))
			        		entryAssist_generatedNewLineOriginalCursorLocation++;
			        	if (entryAssist_DOCmode && entryAssist_wordWrap)
			        	{
			        		int savedEndColumn = entryAssist_endColumn;
			        		entryAssist_endColumn = entryAssist_wordWrap(cursorLocation) % Columns + 1;
			        		GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn);
			        		entryAssist_endColumn = savedEndColumn;
			        	}
			        	break;
			        }
					case 3:
					{
		                if (entryAssist_DOCmode && entryAssist_generatedNewLine && entryAssist_wordWrap)
		                {
		    				if (cursorLocation==entryAssist_generatedNewLineNewCursorLocation)
		    				{
		    					if (char1ToBeInserted!=' ')
		    					{
		    						int wrapStartColumn = equals(cursorLocation)%Columns + 1;
		    						int wrapEndColumn = entryAssist_wordWrap(cursorLocation)%Columns + 1;
		    						int freeSpace = elementAt(cursorLocation,wrapStartColumn,wrapEndColumn);
		    						int wordEnd = entryAssist_generatedNewLineOriginalCursorLocation;
		    						int wordLength = getWordLengthFromEnd(wordEnd);
		    						int wordStart = wordEnd - wordLength + 1;
		    						int extra = 0;
		    						if (TextPlane[cursorLocation] != ' ')
		    							extra++;
		    						int wrapLength = wordLength + extra;
		    						// Move the last word to the next line when it fits there
		    						if (wrapLength <= freeSpace && wrapLength < wrapEndColumn - wrapStartColumn + 1)
		    						{
		    							leftShift = wordLength;
		    							if (CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString))
		    							{
		    								wrapLength += 2;
		    								if (DBCSPlane[cursorLocation] != '\u00c0')
		    									cursorLocation++;
		    							}
		    							boolean cursorOnDBCS = CodePage.IsDBCSChar(TextPlane[cursorLocation],codePageString);
		    							int wrapPos = entryAssist_wordWrap(cursorLocation) - wrapLength + 1;
		    							if (IsDBCSChar(wrapPos)) {
		    								if (DBCSPlane[wrapPos] == '\u00c0') {
		    									if (!IsSOChar(wrapPos-1) && IsDBCSChar(wrapPos-1)) {
		    										if (IsDBCSChar(wrapPos-1))
		    											wrapLength += 3;
		    									} else {
		    										wrapLength += 2;
		    									}
		    								} else if (!IsSOChar(wrapPos-2) && IsDBCSChar(wrapPos-2)) {
		    									if (IsDBCSChar(wrapPos-2))
		    										wrapLength += 4;
		    								} else {
		    									wrapLength += 3;
		    								}
		    							}
		    							entryAssist_tabstop(cursorLocation, wrapLength, wrapStartColumn, wrapEndColumn);
		    							if (!CodePage.IsDBCSChar(TextPlane[wordStart],codePageString) && cursorOnDBCS)
		    							{
		    								getAvailableFieldLengthRemaining(cursorLocation);
		    								forName(cursorLocation+wrapLength-1);
		    								cursorLocation++;
		    							}
		    							int wordFieldPos = getFieldPos(wordStart);
		    							for (int gen8371=0; gen8371<wordLength; gen8371++)
		    							{
		    								if (CodePage.IsDBCSChar(TextPlane[wordStart + gen8371],codePageString))
		    								{
		    									entryAssist_generatedNewLine(TextPlane[wordStart + gen8371-1],cursorLocation+gen8371-1);
		    									gen8371++;
		    								}
		    								else if (HostPlane[wordStart + gen8371] == '\u000e')
		    								{
		    									forName(cursorLocation+gen8371);
		    									fieldAttributePresent(wordStart+gen8371, ' ');
		    								}
		    								else if (HostPlane[wordStart + gen8371] == '\u000f')
		    								{
		    									getAvailableFieldLengthRemaining(cursorLocation+gen8371);
		    									fieldAttributePresent(wordStart+gen8371, ' ');
		    								}
		    								else
		    								{
		    									db2uni(TextPlane[wordStart+gen8371],cursorLocation+gen8371,wordFieldPos,false);
		    									db2uni(' ',wordStart+gen8371,wordFieldPos,false);
		    								}
		    							}
		    							entryAssist_generatedCursorMove = true;
		    							entryAssist_generatedCursorLocation = cursorLocation + wordLength + 1;
		    							cursorLocation += wordLength;
		    						}
		    						else
		    						{
		    							GetOIA(char1ToBeInserted,cursorLocation,wrapEndColumn);
		    						}
		    					} else {
		    						if (TextPlane[cursorLocation] != ' ')
		    							GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn);
		    						entryAssist_generatedCursorMove = true;
		    						entryAssist_generatedCursorLocation = cursorLocation;
		    					}
		    				} else if (!GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn)) {
		    					return 0;
		    				}
		                } else if (!GetOIA(char1ToBeInserted,cursorLocation,entryAssist_endColumn)) {
		                	return 0;
		                }
		                entryAssist_generatedNewLine=false;
		                break;
					} //end case 3
					default:
						break;
		        }

	        	if (isDBCSChar && IsSBCSChar(cursorLocation) && !atFieldEnd)
	        	{
	            	fieldChanged(cursorLocation,char1ToBeInserted);
	        	}
	        	if (DBCSsession && insertMode && gen8367 && isDBCSChar && IsDBCSChar(cursorLocation+3))
	        		forName(cursorLocation);
            } //End DOC mode

            char toUpper = codepage.toUpper(char1ToBeInserted);
            // {return length, cells to shift, write actions...}
            int [] tempContainer;
			if (getCharsToBeTreatedAsNumeric(fieldPos))
    		{
    			if (isDBCSChar)
    			{
    				if(getCharAttrBuffer(cursorLocation))
                	{
    					tempContainer = new int [] { -2,  0 };
    				}
    				else
    				{
    					tempContainer = new int [] {  2,  2,  1};
    				}
    			}
    			else
        		{
            		if(getCharAttrBuffer(cursorLocation))
            		{
            			tempContainer = new int [] {  -2,  0};
           			}
        			else
        			{
            			tempContainer = new int [] {  0,  0};
        			} //End if
    			} //End if
    		}
    		else if (getCodePage(fieldPos))
    		{
    			if (isDBCSChar)
    			{
    				if (IsSBCSChar(cursorLocation) || getContentionResolution(cursorLocation))
    				{
    					tempContainer = new int [] {  3,  4,  5 , 1 , 4};
    				}
    				else if (IsSOChar(cursorLocation))
    				{
    					tempContainer = new int [] {  3,  2,  5 , 1};
    				}
        			else if (IsSIChar(cursorLocation))
    				{
    					tempContainer = new int [] {  2,  2,  1 , 4};
    				}
        			else if (getConstructor(cursorLocation))
        			{
        				tempContainer = new int [] {  2,  2,  1};
        			}
        			else
            		{
            			tempContainer = new int [] {  0,  0};
            		} //End if
    			}
        		else
        		{
        			if (IsSBCSChar(cursorLocation) || getContentionResolution(cursorLocation))
        			{
        				tempContainer = new int [] { 1,  1,  2 };
        			}
        			else if (IsSOChar(cursorLocation))
        			{
        				tempContainer = new int [] {  1,  1,  2 };
        			}
        			else if (IsSIChar(cursorLocation))
        			{
        				tempContainer = new int [] {  2,  1,  4 , 2};
        			}
        			else if (getConstructor(cursorLocation))
        			{
        				tempContainer = new int [] {  2,  3,  4 , 2 , 5};
        			}
        			else
        			{
        				tempContainer = new int [] {  0,  0};
        			} //End if
    			} //End if
    		}
			else if (isDBCSChar)
			{
				if (IsSBCSChar(cursorLocation))
				{
					tempContainer = new int [] {  0,  0};
				}
				else if (getContentionResolution(cursorLocation))
				{
					tempContainer = new int [] {  0,  0};
				}
				else if (IsSOChar(cursorLocation))
				{
					tempContainer = new int [] {  0,  0};
				}
				else if (IsSIChar(cursorLocation))
				{
					tempContainer = new int [] {  2,  2,  1};
				}
				else if (getConstructor(cursorLocation))
				{
					tempContainer = new int [] {  2,  2,  1};
				}
				else
				{
					tempContainer = new int [] {  0,  0};
				} //End if
			}
			else if (IsSBCSChar(cursorLocation))
			{
				tempContainer = new int [] {  1,  1,  2};
			}
			else if (getContentionResolution(cursorLocation))
			{
				tempContainer = new int [] {  1,  1,  2};
			}
			else if (IsSOChar(cursorLocation))
			{
				tempContainer = new int [] {  1,  1,  2};
			}
			else if (IsSIChar(cursorLocation))
			{
				tempContainer = new int [] {  0,  0};
			}
			else if (getConstructor(cursorLocation))
			{
				tempContainer = new int [] {  0,  0};
			}
			else
			{
				tempContainer = new int [] {  0,  0};
			} //End if

			if (tempContainer[0] <= 0) {
				return(tempContainer[0]);
			}

			int insertLength = tempContainer[0];
			int mode = tempContainer[1];
			if (!entryAssist_DOCmode || (entryAssist_DOCmode && atFieldEnd)) {
	        	int temp1 = 0;
	        	int temp2 = cursorLocation;
	        	int temp3 = fieldEndPos;
	        	if (cursorLocation > (fieldEndPos)) { temp3 = temp3 + Size; }
	        	// Count the null cells after the cursor up to the first data that follows them
	        	int gen8371;
	        	for (gen8371 = cursorLocation; gen8371 <= temp3; gen8371++) {
	        		temp2 = gen8371 % Size;
	        		if (HostPlane[temp2] == 0)
	        		{
	        			temp1++;
	        		} else if (temp1 != 0) {
	        			break;
	        		}
	        	} //End for

	        	if (gen8371 <= temp3)
	        		temp2 = ((temp2+(Size-1))%Size);

	        	// Count the trailing blanks of the field
	        	int temp4 = 0;
	        	int temp5 = fieldEndPos;
	        	int itemp6 = fieldEndPos;
	        	while (itemp6 != ((cursorLocation+Size-1)%Size)
	        			&& TextPlane[itemp6]==' ' && DBCSPlane[itemp6]!=(char)(32) && DBCSPlane[itemp6]!=(char)(16)) {
	        		temp4++;
	        		itemp6 = (itemp6+Size-1)%Size;
	        	}
	        	if (endOfRecord(cursorLocation,fieldEndPos) < mode)
	        		return -1;
	        	if (mode <= temp1)
	        	{
	        		int j1 = mode;
	        		for (itemp6 = temp2; itemp6 != cursorLocation; itemp6 = (itemp6+Size-1)%Size)
	        		{
	        			TextPlane[itemp6] = TextPlane[(itemp6+Size-j1)%Size];
	        			HostPlane[itemp6] = HostPlane[(itemp6+Size-j1)%Size];
	        			CharAttrHostPlane[itemp6] = CharAttrHostPlane[(itemp6+Size-j1)%Size];
	        			ColorPlane[itemp6] = ColorPlane[(itemp6+Size-j1)%Size];
	        			ColorAttributesPlane[itemp6] = ColorAttributesPlane[(itemp6+Size-j1)%Size];
	        			UpdatePlane[itemp6] = (UpdatePlane[(itemp6+Size-j1)%Size]);
	        			UpdatePlane[itemp6] |= 1;
	        			FieldPlane[itemp6] = (char)(0);
	        			ExfieldPlane[itemp6] = ExfieldPlane[(itemp6+Size-j1)%Size];
	        			DBCSPlane[itemp6] = DBCSPlane[(itemp6+Size-j1)%Size];
	        		}
	        	} else if (mode <= temp4)
	        	{
	        		int j1 = mode;
	        		for (itemp6 = temp5; itemp6 != cursorLocation; itemp6 = (itemp6+Size-1)%Size)
	        		{
	        			TextPlane[itemp6] = TextPlane[(itemp6+Size-j1)%Size];
	        			HostPlane[itemp6] = HostPlane[(itemp6+Size-j1)%Size];
	        			CharAttrHostPlane[itemp6] = CharAttrHostPlane[(itemp6+Size-j1)%Size];
	        			ColorPlane[itemp6] = ColorPlane[(itemp6+Size-j1)%Size];
	        			ColorAttributesPlane[itemp6] = ColorAttributesPlane[(itemp6+Size-j1)%Size];
	        			UpdatePlane[itemp6] = (UpdatePlane[(itemp6+Size-j1)%Size]);
	        			UpdatePlane[itemp6] |= 1;
	        			FieldPlane[itemp6] = (char)(0);
	        			ExfieldPlane[itemp6] = ExfieldPlane[(itemp6+Size-j1)%Size];
	        			DBCSPlane[itemp6] = DBCSPlane[(itemp6+Size-j1)%Size];
	        		}
	        	} else {
	        		int j1 = mode-temp1;
	        		for (itemp6 = temp5; itemp6 != cursorLocation; itemp6 = (itemp6+Size-1)%Size)
	        		{
	        			TextPlane[itemp6] = TextPlane[(itemp6+Size-j1)%Size];
	        			HostPlane[itemp6] = HostPlane[(itemp6+Size-j1)%Size];
	        			CharAttrHostPlane[itemp6] = CharAttrHostPlane[(itemp6+Size-j1)%Size];
	        			ColorPlane[itemp6] = ColorPlane[(itemp6+Size-j1)%Size];
	        			ColorAttributesPlane[itemp6] = ColorAttributesPlane[(itemp6+Size-j1)%Size];
	        			UpdatePlane[itemp6] = (UpdatePlane[(itemp6+Size-j1)%Size]);
	        			UpdatePlane[itemp6] |= 1;
	        			FieldPlane[itemp6] = (char)(0);
	        			ExfieldPlane[itemp6] = ExfieldPlane[(itemp6+Size-j1)%Size];
	        			DBCSPlane[itemp6] = DBCSPlane[(itemp6+Size-j1)%Size];
	        		}
	        	} //End if
	        } //End if

			int cursor = cursorLocation;
			for (int index = 2; index < tempContainer.length; index++)
			{
				switch (tempContainer[index])
				{
				case 1:
					{
						fieldChanged(cursor,toUpper);
						cursor += 2;
						break;
					}
				case 2:
					{
						fieldAttributePresent(cursor,toUpper);
						cursor++;
						break;
					}
				case 3:
					{
						fieldAttributePresent(cursor,' ');
						cursor++;
						break;
					}
				case 4:
					{
						if (!isDBCSChar || (isDBCSChar && IsSBCSChar(cursor)))
							getAvailableFieldLengthRemaining(cursor);
						cursor++;
						break;
					}
				case 5:
					{
						forName(cursor);
						cursor++;
						break;
					}
				default:
					break;
				} //End switch
			}//End for loop
			cursor = cursorLocation - leftShift;
			if (fieldPos!=-1 && insertLength > 0) setMDT(fieldPos);
			if (insertLength > 0 && IsSIChar(cursor + insertLength) && IsFA(cursor + insertLength + 1))
				insertLength = insertLength + 1;
			if (DBCSsession && entryAssist_DOCmode && (!atFieldEnd) && (cursor+insertLength >= entryAssist_wordWrap(cursor + insertLength)) && (IsSIChar(cursor+insertLength) || IsSIChar(cursor)) )
				extraLength++;
			if (isDBCSChar && elementAt(cursor + ((isDBCSChar) ? 2 : 1),entryAssist_startColumn,entryAssist_endColumn) < 2 && (!atFieldEnd))
			{
				// Field full
				return 0;
			}
			return(insertLength + extraLength);
        }
        return 0;
	} //End method

}
