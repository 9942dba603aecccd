package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

public class PrintPS3270 extends PrintHostData
{
	byte[] HostPlane;        /* Bytes from a presentation space            */
	char[] FieldPlane;
	char[] ExfieldPlane;        /* Extended bytes from a presentation space   */
	short INindex;           		/* present index into host plane              */
	short TextIndex;          		/* index into host plane                      */
	short TextLength;        /* length of text to print                    */
	short ExtAttr;           /* extended attribute                         */
	short PSmode;			 	/* attribute kinds present in the presentation space */
	short PSsize;			/* actual size of the PS in bytes */
	short PSwidth;			/* size of one line */
	int sr = 1, sc = 1, er = 0, ec = 0;	// start/end row and column
	boolean FFpending;
	boolean CRpending;
	boolean FFANY, PRTFF, IG_FSTFF, IG_ATTR;
	boolean bFADrawHere, bFADrawNext;
	
	boolean NonDisplay = false;

    attr_colors defunfc[] =
    {
		new attr_colors((short)10, (short)0x80),
		new attr_colors((short)10, (short)0xA0),
		new attr_colors((short)10, (short)0xC0)
    };

	private int BIDI_init = 0;
     
     
	public PrintPS3270(ECLPS eclps, Printer ps, PDT pdt, STE s)
	{
		// Call the super constructor
		super(eclps, ps, pdt, s);
		pd.outputDebugString(getClass().getName() + ": constructor");
	}
	
	/**
	 * Opens the printer and, on success, resets the pending form feed state
	 * and sets up page length and margins.
	 * @return boolean
	 */
	public boolean open() throws java.io.IOException
	{
		boolean b = super.open();
		setOptions();
		if (b)
		{
			FFpending = false;
			CRpending = false;
			setPageLength();
			setTopMargin();
			setLeftMargin();
		}
		return b;
	}
	
	void setOptions()
	{
		FFANY  = pd.getPDT().getBooleanParameter("FORM_FEED_ANY_POSITION?");
		PRTFF  = pd.getPDT().getBooleanParameter("FORM_FEED_TAKES_POSITION?");
		IG_FSTFF = pd.getPDT().getBooleanParameter("IGNORE_FORM_FEED_AT_FIRST_POS?");
		IG_ATTR = pd.getPDT().getBooleanParameter("IGNORE_ATTRIBUTES?");
		
		// set "draw field attribute byte string" option var
		String faStr = pd.getPDT().getParameter("DRAW_FIELD_ATTRIBUTE_BYTE_STR");
		if ("1".equals(faStr))
        {
	        bFADrawHere = true;
        }
		else if ("2".equals(faStr))
        {
	        bFADrawNext = true;
        }
	}
	
	/**
	 * Process host data of the whole presentation space
	 * @param eclps the ECL presentation space object
	 * @return boolean
	 */
	protected boolean processHostData(ECLPS eclps) throws java.io.IOException
	{
		return processHostData(eclps, 0, 0, 0, 0);
	}

	/*
	 * Prints the given area of the presentation space, either line by line
	 * or, without a line width, up to the control characters in the data.
	 */
	int Process3270PS(int sr, int sc, int er, int ec) throws java.io.IOException
	{
		int i;
		short last = (short) (PSsize - 1);

		/* Process pending form feed */

		if (FFpending)
		{
			// A form feed that takes a print position and was not followed by CR needs an explicit
			// new line after it.
			boolean autoCR = !CRpending && PRTFF;
			formFeed(autoCR);
			if (autoCR)
			{
				process_crlf((short) 3);
			}
			FFpending = false; /* turn off pending flag */
			CRpending = false;
		}

		/*
		 * If there is anything in the presentation space, get the last
		 * field or character attribute
		 */

		if (PSsize > 0)
		{
			if ((PSmode & 0x80) != 0)
			{
				// A field attribute exists (PSmode 0x80), so this scan from the end always finds a
				// non-zero entry; it gives the attribute that wraps around to the start of the PS.
				i = PSsize - 1;
				while (FieldPlane[i] == 0)
				{
					i--;
				}

				LastFattr = (short) FieldPlane[i];
				LastEFattr = (short) ExfieldPlane[i];
				calculateColor(LastFattr, LastEFattr);
				setColor();
			}
			else
			{
				LastFattr = 0;
				LastEFattr = 0;
			}
		}
	
         setUpColorEmul();
	
		/*
		 * Cut the presentation space into lines. In that case that there is
		 * no line length defined, the line of text will be considered from
		 * the beginning of the text until a NL,LF,CR or FF character is
		 * detected
		 */

		if (PSwidth > 0)
		{
			// go through lines from HostPlane
			for (i = 0; i < (PSsize / PSwidth) && Process_rc == 0; i++)
			{
				int j = PSwidth * i;
				int k = 0;
				int start = INindex + j;

				// skip lines without printable characters
				if (pd.getPDT().getBooleanParameter("COMPRESS_LINE_SPACING?"))
				{
					for (k = 0; k < PSwidth; k++)
					{
						// A line is kept if it holds a printable byte (64 or more) or a form feed
						// (12).
						if ((toInt(HostPlane[start + k]) >= 64) || (toInt(HostPlane[start + k]) == 12))
							break;
					}
					if (k >= PSwidth)
					{
						continue;
					}
				}

                                // sr is 1-based and er is inclusive, so row i (0-based) prints
                                // when sr-1 <= i < er; for example sr 2 and er 3 print rows 1 and
                                // 2.
                                if (sr - 1 <= i && er > i)
                                {
                                	
                                	// each call to printline will print a chunk of the 
                                	// line no longer than the print area bounds. 
                                	// Note that j is the index into the HostPlane
					printLine((short) (j + sc - 1),(short) (ec - sc + 1));
					                                    
					// For session type "1", printLine already ends each chunk with a new line.
					if (!pd.getSessionType().equals("1"))
					{
						if (Process_rc == 0)
						{
							process_crlf((short) 3);
						}
					}
                                }
			}
		}
		else
		/*
		 * Print PS or part of the PS in cases where the Line Length cannot
		 * be determined
		 */
		{
			i = 0;

			/* Print PS until a control character is found or the cancel variable is set */

			if (PSsize > 0)
			{
				do
				{
					// start of the text on this line
					int lineStart = i;
				   
					// When auto_NL_at_max_pos is off the scan ignores the paper width; otherwise
					// it stops once the line would pass column MPP.
					for (int charsOnLine = 0; !auto_NL_at_max_pos || charsOnLine + CurrentColumn - 1 < MPP; charsOnLine++)
					{
						// check for end of PS, NL, LF, CR, or FF
						short ch = (short) toInt(HostPlane[i]);
						// A form feed at position 0 ends the line unless IG_FSTFF is set;
						// elsewhere only at the first column of a line or when FFANY is set.
						if (i > last - 1 || ch == 13 || ch == 21 || ch == 25
							|| ch == 12 && (i == 0 ? !IG_FSTFF : charsOnLine + CurrentColumn == 1 || FFANY))
						{
							break;
						}
						i++;
					}

					// newColumn is the updated CurrentColumn
					short newColumn = (short) (CurrentColumn + (i - lineStart));
					printLine((short) lineStart,(short) (i - lineStart));
					// rc is an "is a new line pending?" flag
					int rc = 1;
					CurrentColumn = newColumn;
					/* Determine whether a FF, LF, NL or CR is detected and
					 * process it */
					if ((Process_rc == 0) && (i <= last))
					{
						short hp_byte = (short) toInt(HostPlane[i]);
						switch (hp_byte)
						{
							case 12 :
								rc = 0;
								// FF followed by LF, or by CR LF, is held as a pending form feed
								// that the next call will emit.
								if (i < PSsize - 1 && toInt(HostPlane[i + 1]) == 25)
								// FF LF
								{
									FFpending = true;
									CRpending = false;
								}
								else
									if (i < PSsize - 2
									&& toInt(HostPlane[i + 1]) == 13
									&& toInt(HostPlane[i + 2]) == 25)
								// FF CR LF
								{
									FFpending = true;
									CRpending = true;
								}
								else
								{
									formFeed(PRTFF);
								}
								break;
							case 25 :
								rc = 0;
								// An LF directly after NL, CR or FF does not add another line,
								// since that byte already moved to a new line.
								if (i != 0 && toInt(HostPlane[i - 1]) != 21
									&& toInt(HostPlane[i - 1]) != 13
									&& toInt(HostPlane[i - 1]) != 12)
								{
									process_crlf((short) 3);
								}
								break;
							case 21 :
								rc = 0;
								if (!pd.getPDT().getBooleanParameter("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?")
								&& auto_NL_at_max_pos
								&& newColumn >= (MPP + 1))
								{
									// NEWLINE implicitly used, because we are past last column of paper
									process_crlf((short) 3);
								}
								process_crlf((short) 3);
								break;
							case 13 :
								// if the PDT parameter is not set and newColumn >= MPP+1
								// then get a new line
								rc = 0;
								if (!pd.getPDT().getBooleanParameter("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?"))
								{
									if (auto_NL_at_max_pos
									   && newColumn >= (MPP + 1))
									{
										// NEWLINE implicitly used, because we are past last column of paper
										process_crlf((short) 3);
									}
									else
									{
										// carriage return without new line
										process_crlf((short) 1);
									}
								}
								else
								{
									process_crlf((short) 1);
								}
								break;
							default :
								// line ended at the maximum position; reprocess this byte
								i--;
								break;
						}

						/* Start a new line if no control character did so */

						if (rc != 0 && i <= last && Process_rc == 0)
						{
							process_crlf((short) 3);
						}
						i++; /* next byte */
					}
				}
				/* Continue with the host plane until the end */
				while (i < last && toInt(HostPlane[i - 1]) != 25 && Process_rc == 0);
			}
		}
        
		endColor();           /* Output an end color escape sequence              */
		BIDI_init++;
		// With several screens per page, a form feed follows every NUMBER_OF_SCREENS calls; a zero
		// parameter makes this modulo throw.
		if ((pd.getPDT().getBooleanParameter("MULTI_SCREENS_PER_PAGE"))
		&& (BIDI_init % pd.getPDT().getIntParameter("NUMBER_OF_SCREENS")) == 0
		&& (CurrentLine > 1)
		&& !pd.isUsePDT()
		&& pd.isUseWindowsPrinter() )
		{
			formFeed(false);
		}

		return 0;
	}
	         
	/*--------------------------------------------------------------*/
	/*                                                              */
	/*  This routine is called when the presentation space contents */
	/*  have to be printed.  This routine does break the output     */
	/*  into pieces if the attributes are to be printed or not.     */
	/*                                                              */
	/*--------------------------------------------------------------*/
	void printLine(short index, short length) throws java.io.IOException
	{
		short total_count;			/* number of characters in the line        */
		short nchars;				/* number of characters to be printed      */
		short count;
		int i;
		short extattr = 0;

		total_count = length;
		while (total_count > 0 && Process_rc == 0)
		{
			// Each chunk is cut to the room left on the current paper line.
			nchars = getLineLength(total_count);
			BIDI_processing(index, total_count);

			/* Print with attributes */

			if ((PSmode & 0x90) != 0)
			{
				if (pd.getSessionType().equals("1") && (PSwidth > 0))
				{
					// find the field attribute in effect for this line
					i = index;
					// The backward search is limited to the current row, so an attribute in an
					// earlier row is not used.
					while (FieldPlane[i] == 0 && i > Math.max(index - PSwidth + ec - sc, 0))
					{
						i--;
					}

					if (FieldPlane[i] != 0)
					{
						LastFattr = (short) FieldPlane[i];
						LastEFattr = (short) ExfieldPlane[i];
						calculateColor(LastFattr, LastEFattr);
						setColor();
					}
				}

				if ((PSmode & 0x10) != 0)
				{
					while (nchars > 0 && Process_rc == 0)
					{
						/* Find scan count for characters without field attribute */
						for (count = 0;
							count < nchars && index + count < FieldPlane.length && FieldPlane[index + count] == 0;
							count++)
							;

						while (count > 0 && Process_rc == 0)
						{
							/*
							 * Find number of like extended attributes,
							 * count is limited by the scan count
							 */
							short k = cbSkip(ExfieldPlane, ExfieldPlane[index], (short) (index + 1), (short) (count - 1));
							// cbSkip returns 0 when the whole run matches, so the run then covers
							// the whole scan count.
							short run = k > 0 ? (short) (k - index) : count;
							extattr =
								(short) (ExfieldPlane[index]
									| LastEFattr & inherit_mask((short) ExfieldPlane[index]));
							calculateColor(LastFattr, extattr);
							setColor();
							if (Process_rc == 0)
							{
								printText(HostPlane, index, run, extattr);
						
								count -= run;
								nchars -= run;
								total_count -= run;
								index += run;
							}
						}

						if (nchars > 0 && Process_rc == 0)
						{
							/* new field attribute follows */
							if (bFADrawHere || bFADrawNext)
							{ /* Draw attr here */
							}
							else
							{
								// Clearing the highlight bits (0xe0) keeps the blank for the
								// attribute position from being underlined or reversed.
								calculateColor(LastFattr, (short) (LastEFattr & ~0xe0));
								setColor();
							}

							if (Process_rc == 0)
							{
								// The attribute position always takes one printed blank: here
								// unless bFADrawHere, otherwise after the new attribute's color is
								// set.
								if (!bFADrawHere)
								{
									printText(blanks, (short) 0, (short) 1, (short) 0);
								}

								/* Set LastFattr to new field attribute */

								LastFattr = (short) FieldPlane[index];
								LastEFattr = (short) ExfieldPlane[index];

								if (!bFADrawNext)
								{ /* Display attr here */
									calculateColor(LastFattr,
										LastEFattr);
									setColor();
								}

								if (bFADrawHere)
								{ /* Display attributes here */
									printText(blanks, (short) 0, (short) 1, (short) 0);
								}

								/* the attribute position takes one char */
								nchars--;
								total_count--;
								index++;
							}
						}
					} /* endwhile nchars > 0 */
				}
				else
				{
					/* Field attributes only */
					while (nchars > 0 && Process_rc == 0)
					{
						for (count = 0;
							count < nchars && index + count < FieldPlane.length && FieldPlane[index + count] == 0;
							count++)
							;

						if (count > 0)
						{
							calculateColor(LastFattr, (short) 0);
							setColor();
							printText(HostPlane, index, count, extattr);
							nchars -= count;
							total_count -= count;
							index += count;
						}

						if (nchars > 0 && Process_rc == 0)
						{
							printText(blanks, (short) 0, (short) 1, (short) 0);
							LastFattr = (short) FieldPlane[index];
							nchars--;
							total_count--;
							index++;
						}
					}
				}
			}
			else
			{
				/*
				 * Draw no attributes
				 */
				/* set color index 0 and light[color 1] */
				calculateColor((short) 0, (short) 0);

				setColor(); /* Output color escape seq.           */

				if (Process_rc == 0)
				{
					printText(HostPlane, index, nchars, extattr);
					total_count -= nchars;
					index += nchars;
				}
			}

			/*
			 * Handle auto new line
			 */
            if (pd.getSessionType().equals("1") && (Process_rc == 0))
            {
            	process_crlf((short) 3);
            }
		} /* endwhile total_count > 0 */
	}

	void printText(byte text[], short index, short length, short extended)
		throws java.io.IOException
	{
		TextIndex = index;
		TextLength = length;
		ExtAttr = extended;

		printString(text, TextIndex, TextLength, ExtAttr);
	}

	/*--------------------------------------------------------------*/
	/*                                                              */
	/*  This routine is called when a sequence of like characters   */
	/*  need to be printed.  This routine does take care of the     */
	/*  various character set or mode change that might be required */
	/*  by the attribute in order to print the character.           */
	/*                                                              */
	/*--------------------------------------------------------------*/
	void printString(byte ptrtext[], short index, short textlen, short exattr)
		throws java.io.IOException
	{
		short of;				// offset
		boolean apl;

		boolean processEBCDIC;

		of = 1;

		processEBCDIC = pd.getPDT().getBooleanParameter("OVERRIDE_FORMATTED_PRINT?");

		while (of <= textlen && Process_rc == 0)
		{
			/*
			 * Is the text displayed in the default character set or
			 * using the APL character set?
			 */

			switch (ExfieldPlane[index] & 3)
			{
				case 1 :
					apl = true;
					break;
				default :
					apl = false;
			}

			if ((toInt(ptrtext[index]) >= 64) && (toInt(ptrtext[index]) != 0xff))
			{

				/* This is supported as a graphic character */
				/* Sent the graphic immediately */

				if ((CharacterSet != 0xf1) && (!apl))
				{
					if (bCustomControlCodes && processCustomControlCodes((short) toInt(ptrtext[index])))
					{
						// already handled as a custom control code
					}
					else
						ste.sendTableEntry(toInt( ptrtext[index]));
				}
				else
				{ /* apl character */
					handleAPLChar((short) toInt(ptrtext[index]), apl);
				}
			}
			else
			{
				/*
				 * Check for characters being displayed with the APL font.
				 */

				switch (((short) toInt(ptrtext[index])))
				{
					case 0 : /* apl undefined */

						if (processEBCDIC)
						{
							if ((apl) || (CharacterSet == 0xf1))
							{
								handleAPLChar((short) 0, apl);
							}
							else
							{
								ste.sendTableEntry(64);
							}
						}
						break;
					case 12 :
						// A form feed is honoured at position 0 unless IG_FSTFF, and elsewhere
						// when FFANY is set or it starts a line; otherwise it is printed as a
						// blank.
						if (((index == 0) && (!IG_FSTFF)) || ((index > 0) && (FFANY || (PSwidth > 0 && index % PSwidth == 0))))
						{
							CurrentColumn = (short) (FFANY ? index % PSwidth : 0);
							formFeed(PRTFF);
						}
						else
						{
							if (PRTFF)
							{
								ste.sendTableEntry(64);
							}
							// The byte is replaced in the buffer, so a later pass over it sees a
							// blank.
							ptrtext[index] = 64;
						}
						break;
					case 28:
						ste.sendTableEntry(0x0f);
						break;
					case 30 :
						ste.sendTableEntry(0x10);
						break;
					default :
						if (!(apl) && (CharacterSet != 0xf1))
						{
							ste.sendTableEntry(64);
						}
						else
						{
							handleAPLChar((short) 0, apl);
						}
						break;
				}
			}

			of++;
			index++;
		}

		// A cancel request ends the print with return code 4, which stops the loops of the
		// callers.
		if (CancelPtr != 0)
			Process_rc = 4;
	}

	void handleAPLChar(short ch, boolean apl) throws java.io.IOException
	{
		// Only the APL glyph is printed in character set 0xf1; the previous set is restored after
		// it.
		short tmpCS = CharacterSet;
		if ((apl) && (CharacterSet != 0xf1))
		{
			CharacterSet = 0xf1;
			setCharacterSet();
			ste.sendTableEntry(ch);
			CharacterSet = tmpCS;
			setCharacterSet();
		}
		else
			ste.sendTableEntry(ch);
	}
	
	/*
	 * Sets the color, highlight flags and character set from the field
	 * attribute and the extended field attribute.
	 */
	void calculateColor(short fattr, short efattr)
	{

		short hiattr;
		int dindx;
		short cindx;
		short ki;
		// Indexed by the four intensity and protection bits of the field attribute, giving a
		// highlight row 0 to 3.
		final short[] hiliteIndex = { 0, 0, 1, 0, 0, 0, 1, 0, 2,
									2,
									3,
									2, 2,
									2,
									3,
									2 };

		// select the default color set from the highlight bits
		short ggi = (short) (efattr & 0xe0);
		if (IG_ATTR)
			dindx = 0;
		else if (ggi == 0)
			dindx = 0;
		else if (ggi == 64)
			dindx = 2;
		else if (ggi == 128)
			dindx = 0;
		else
			dindx = 1;

		if ((PSmode & 0x10) != 0)
		{
			// color bits of the extended attribute
			cindx = (short) (efattr & 7);

			// A field with intensity bits 0xc equal to 8 and no color of its own uses color entry
			// 8.
			if (cindx == 0 && (PSmode & 0x80) != 0 && (fattr & 0xc) == 8)
			{ // special handling - field does not specify a color
				cindx = 8;
			}

			if (IG_ATTR)
				cindx = 0;

			ki = def_3270[dindx][cindx].color;
			HiliteFlags = def_3270[dindx][cindx].hilite;
		}
		else if ((PSmode & 0x80) != 0)
		{
			// isolate intensity and protection bits in fattr
			hiattr = IG_ATTR ? 0 : hiliteIndex[(fattr & 0x3c) >> 2];
			ki = color_init[dindx][hiattr].color;
			HiliteFlags = color_init[dindx][hiattr].hilite;
		}
		else
		{ // no FAs anywhere on screen
			ki = defunfc[dindx].color;
			HiliteFlags = defunfc[dindx].hilite;
		}

		ColorPtrIndex = (short) (ki & 0x07);

		HiliteFlags &= 0x0f8; // clear all color hilite values
		// The 0x80 hilite flag only applies to fields with intensity bits 8, where it becomes flag
		// 0x10.
		if (!IG_ATTR && ((HiliteFlags & 0x80) != 0) && ((fattr & 0xc) == 8))
		{
			HiliteFlags |= 0x10;
		}
		HiliteFlags &= ~0x80;
		if (!IG_ATTR && (efattr & 0xe0) == 128)
		{
			HiliteFlags |= 8;
		}

		// set up non display flag
		NonDisplay = (fattr & 0xc) == 12;
		if (NonDisplay)
		{
			HiliteFlags &= ~0x20;
		}

		// setting character set
		int csBits = (efattr & 3);

		if (csBits == 0)
			CharacterSet = 0;
		else if (csBits == 0x01)
			CharacterSet = 0xf1;
		else
			CharacterSet = 0;

	}

	/************************************************************/
	/* Input: buf -- buffer */
	/* cb -- value to compare with */
	/* start -- starting scan position */
	/* cnt -- number of positions to scan */
	/* Output: The first position holding another value, or 0 */
	/************************************************************/
	short cbSkip(char buf[], char cb, short start, short cnt)
	{
		int j;
		if (cnt > 0)
		{
			for (j = 0; j < cnt; j++)
			{

				// Example: buf with values A A B from start and cnt 3 returns start+2; 0 means no
				// other value was found, so position 0 can never be a result.
				if (buf[start] != cb)
				{
					return start;
				}
				else
				{
					start++;
				}
			}
		}

		return 0;
	}

	/************************************************************/
	/* This routine return the mask value for the extended field */
	/* attributes that can be inherited */
	/************************************************************/

	short inherit_mask(short attr)
	{

		short mask;

		mask = 0;
		// Only the color (0x07) and highlight (0xe0) groups that are zero in attr are inherited.
		if ((attr & 0x07) == 0)
			mask |= 0x07;
		if ((attr & 0xe0) == 0)
			mask |= 0xe0;
		return mask;
	}
	
	
	// NOTE: these are overrides from super or are methods that BIDI 
	// support can override.

	boolean isDBCSControl(int iPos )
	{
		return false;
	}
	
	short getLineLength(short origNchars)
	{
		// With MPP 80 and CurrentColumn 75, at most 6 characters fit.
		return min(origNchars, (short) (MPP - CurrentColumn + 1));
	}
	
	protected void BIDI_processing (short index, short nchars)
	{
	}
	
	protected void BIDI_restore()
	{
	}
	
	protected void BIDI_init()
	{
	}
	
	/**
	 * Process host data
	 * @param ps the ECL presentation space object
	 * @param sr the start row
	 * @param sc the start column
	 * @param er the end row
	 * @param ec the end column
	 * @return boolean
	 */
	protected boolean processHostData(ECLPS ps, int sr, int sc, int er, int ec)
		throws java.io.IOException
	{
		
		int i;

		this.ps = ps;
		
		this.sr = sr;
		this.sc = sc;
		this.er = er;
		this.ec = ec;
		
		
   		// A cancel value of -1 skips all printing but still reports success.
   		if ( CancelPtr  == -1  )
   			return true;

		INindex = 0;
		PSsize = (short) this.ps.GetSize();
		
		if (ps instanceof PSNVT3270P)
		{
			PSwidth = (short) ((PSNVT3270P) this.ps).getPSWidth();
		}
		else
		{
			PSwidth = (short) this.ps.GetSizeCols();
		}
		
		short cols = (short) this.ps.GetSizeCols();
		if (cols > 0)
		{
			if (this.ec <= 0 || this.ec > cols)
				this.ec = cols;
			if (this.er <= 0 || this.er > PSsize / cols)
				this.er = PSsize / cols;
			if (this.sr <= 0 || this.sr > this.er)
			    this.sr = 1;
			if (this.sc <= 0 || this.sc > this.ec)
				this.sc = 1;
		}
		else {
			System.out.println("PrintPS3270 Error!: cols = " + cols);
		}
		
		HostPlane = new byte[PSsize];

		// single byte PS field plane
		FieldPlane = this.ps.FieldPlane;

		// extended field plane
		ExfieldPlane = this.ps.ExfieldPlane;
		
		BIDI_init();
		
		PSmode = 0;
		boolean foundProtect = false;
		// Bit 0x80 of PSmode records that at least one field attribute exists, and the loop also
		// notes whether any field is non-display (attribute bits 0xc equal to 12).
		for (i = 0; i < PSsize; i++)
		{
			if ((FieldPlane[i]) != 0)
			{
				PSmode |= 0x80;
				if (((FieldPlane[i]) & 0xc
					) == 12)
					foundProtect = true;
			}
		}
		for (i = 0; i < PSsize; i++)
		{
			// Bit 0x10 of PSmode is set when any position carries highlight or color bits (mask
			// 0xe7); the character set bits 0x18 are ignored here.
			if (((ExfieldPlane[i] & 0xe7)
				) != 0)
			{
				PSmode |= 0x10;
				break;
	    	}
   		}

		// last non-null position and position of LF, used without a line width
		int LastPosition2 = 0;
		int lfPosition = 0;

		if (foundProtect == true)
		{

			/*
			 * presentation space contains fields which might not be
			 * displayed; blank out their contents
			 */

			int LastPosition = PSsize - 1;

			while ((FieldPlane[ LastPosition ]) == 0x00) LastPosition--;

			// The presentation space wraps around, so positions before the first attribute belong
			// to the last field; its display state is taken first.
			NonDisplay     = ((FieldPlane[ LastPosition ]) & 0xc) == 12;

			for (i = 0; i < PSsize; i++)
			{
				byte ch = (byte)this.ps.HostPlane[i];
				if ((FieldPlane[i]) != 0)
				{
					HostPlane[i] = ch;

					NonDisplay =
						(((FieldPlane[i]) & 0xc) == 12);
				}
				else
				{
					if (NonDisplay)
					{
						if (ch != '\r' && ch != 0x15 && ch != 0x19)
			        {
			            // Printable bytes (64 and above) in a non-display field become blanks so
			            // their contents never reach the printer, while control bytes below 64 are
			            // kept.
			            HostPlane[i] = toInt(ch) >= 64 ? (byte) 64 : ch;
			        }
			        else
			        {
			          HostPlane[i] = 64;
			          // when a DBCS control is blanked, blank the previous position too
			          if (isDBCSControl(i))
			          {
			           	// Position 0 wraps to the last position, matching the wrap-around of
			           	// fields.
			           	int tmpi = (i == 0) ? (PSsize - 1) : (i - 1);
			           	HostPlane[tmpi] = 64;
			          }
			        }
				}
				else
				{ // not non display
					HostPlane[i] = ch;
					// Without a line width, copying stops at the first LF (0x19); the bytes after
					// it stay zero in the new HostPlane.
					if (PSwidth == 0)
					{
						if (ch == 0x19) //LF
						{
							lfPosition = i;
							break;
						}
						else
						{
							if (ch != 0)
							{
								LastPosition2 = i;
							}
						}
					}
				} 
			}
			}
		} 
		else
		{ // not foundProtect (no protected fields in PS)
			for (i = 0; i < PSsize; i++)
			{

				HostPlane[i] = (byte)this.ps.HostPlane[i];
				if (PSwidth == 0)
				{
					if (((short) HostPlane[i]) == 0x19) //LF
					{
						lfPosition = i;
						break;
					}
					else
					{
						if (HostPlane[i] != 0)
						{
							LastPosition2 = i;
						}
					}
				}
			} 
		}
			
		// lfPosition of zero also covers an LF at position 0, so an LF in the first byte is
		// treated as no LF.
		if ((PSwidth == 0)
			&& (lfPosition == 0)
			&& (LastPosition2 < (PSsize - 1)))
		{
			if (pd.getPDT().getBooleanParameter("COMPRESS_LINE_SPACING?"))
			{
				// 0x19 is LF, trick for compress line spacing.
				HostPlane[LastPosition2 + 1] = 0x19;
			}
		}

		int rc = 0;
		try
		{
		 	  // Line and column bounds were clamped above, so Process3270PS always receives
		 	  // 1-based rows and columns inside the presentation space when the column count is
		 	  // positive.
		 	  rc = Process3270PS( this.sr, this.sc, this.er, this.ec);
		 	  if (bCustomControlCodes)
		 	  {
				   cccHeaderIndicator = cccTrailerIndicator = 0;
		 	  	   cccByte[0]=cccByte[1]=0;
		 	  }
		}
		catch (java.io.IOException e)
		{
        	throw e;
		}

		// restore host plane after flushing to printer
		BIDI_restore();
		
		return rc == 0;
	}


	 final static short ONE_BYTE = 1;

  byte[] blanks = { 64, 64, 64, 64,
						64,
						64,
						64,
						64,
						64,
						64,
						64,
						64,
						64,
						64,
						64,
						64 };	
	
} //PrintPS3270
