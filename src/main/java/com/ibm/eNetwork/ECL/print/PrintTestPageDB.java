/*
 * Test page for double-byte code pages, where each double-byte character takes two print columns
 * and goes through a separate table path, so wrapping, centering and label padding are all counted
 * in columns. bDBCS records whether the printer is in double-byte mode: entry 296 goes out before
 * the first double-byte character of a run and 297 before the next single-byte one, and CharWidth
 * switches along with it. The mode carries across lines, which is why open resets it and the
 * asterisk rule first returns to single-byte mode.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;

public class PrintTestPageDB extends PrintTestPage
{
	boolean bDBCS;
	short DBCS_CharDens;
	PrinterExtChar extchar;

	public PrintTestPageDB(ECLPS aPS, Printer aPD, PDT aPDT, STE aSTE)
	{
		super(aPS, aPD, aPDT, aSTE);
		bDBCS = false;
		extchar = new PrinterExtChar(new CodePage(aPD.getProperties(),aPD.needFTTable()),aPDT);
	}
	
	public boolean open() throws IOException
	{
		boolean result = super.open();
		if (result)
		{
			// Double-byte characters are set at twice the single-byte density.
			this.DBCS_CharDens = (short)(2 * SBCS_CharDens);
			this.bDBCS = false;
		}
		return result;
	}
	
	void drawLineWithAsteriskChar()
	{
		try {
			if(bDBCS)
			{
				bDBCS = false;
				CharWidth = SBCS_CharDens;
				ste.sendTableEntry(297);
			}
			for (int i = 0; i < mpp; i++)
				ste.sendTableEntry(EBCDIC_ASTERISK);
		}
		catch(IOException e)
		{
			if (DebugFlag.DEBUG && trace)
				logRASObj.logException(className,e);
		}
	}
	
	public void lineFeed() throws IOException
	{
		byte[] b;
		byte[] lf;
		
		b = pdt.getCmd(319);
		lf = pdt.getCmd(11);
		
		// A single entry 11 is sent in GDI mode, or when the PDT has command 11 and command 319 is
		// absent or does not begin with 1.
		if(((STEDB) ste).isGDIPrintMode())
			ste.sendTableEntry(11);
		else if((b!= null && b[0] == 1) || lf == null)
		{
			// New line, then pad with EBCDIC blanks back to the current column
			ste.sendTableEntry(10);
			// Padding stops as soon as Process_rc is nonzero; with CurrentColumn = 5 it sends 4
			// blanks.
			for(int i = 1; i < CurrentColumn && Process_rc == 0; i++)
				ste.sendTableEntry(64);	
		}
		else
			ste.sendTableEntry(11);
	}
	
	void printLine(String s)
	{
		int i;
		char ch, nextch;
		int nextindex,start;
		boolean[] isDBCSChar = new boolean[s.length()];
		
		for (start = 0; start < s.length();) {
			int column;
			column=1;
			// Counts two columns for each double-byte character. With mpp = 60, 58 single-byte
			// chars followed by a double-byte one fill columns 59 and 60; a double-byte char that
			// would start at column 60 moves to the next line.
			for (nextindex = start; column<=mpp && nextindex<s.length(); nextindex++, column++)
			{
				ch = s.charAt(nextindex);
				if (CodePage.IsDBCSChar(ch))
					if (column==mpp) {
						// This character cannot be placed in this line
						break;
					} else {
						isDBCSChar[nextindex] = true;
						column++;
					}
			}

			if (nextindex<s.length()) {
				nextch = s.charAt(nextindex);
				if (nextch!=' ' && nextch!='\u3000') {
					// Not a space after this line. Need to break at the most recent blank.
					int sbidx, dbidx, idx;
					sbidx = s.lastIndexOf(' ', nextindex);
					dbidx = s.lastIndexOf('\u3000', nextindex);
					idx = (sbidx>dbidx) ? sbidx : dbidx;
					// Both the ASCII blank and U+3000 count as break points; idx > start keeps a
					// line from being empty, and with no earlier blank the text is cut at the
					// column limit.
					if (idx!=-1 && idx>start)
						nextindex = idx+1;	// Add space to the current line
				}
			}
		
			try
			{
				for (i = start; i < nextindex; i++)
				{
					if(bDBCS)
					{
						if(!isDBCSChar[i])
						{
							bDBCS = false;

							CharWidth = SBCS_CharDens;
							ste.sendTableEntry(297);
							
							int b1 = displayCp.uni2sb((short)s.charAt(i));	
							byte[] extfont = (byte[])null;
		
							if((extfont = extchar.isExtChar(b1,CharWidth)) != null)
							{
								if(((STEDB)ste).isGDIPrintMode())
								{
									((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(b1));
								}
								else
								{
									ste.sendData(extfont);
								}
							}
							else
							{
								ste.sendTableEntry(b1);
							}
						}
						else
						{
							byte[] ebcdic = displayCp.uni2db((short)s.charAt(i));
							// The two converted bytes form one big-endian code, so 0x42 and 0xC1
							// give 0x42C1.
							int dbch = ((ebcdic[1] & 0xff) | (ebcdic[0] & 0xff) << 8);
							((STEDB)ste).sendTableEntry(dbch, CharWidth);
						}
					}
					else
					{	
						if(isDBCSChar[i])
						{
							bDBCS = true;

							CharWidth = DBCS_CharDens;
							byte[] ebcdic = displayCp.uni2db((short)s.charAt(i));
							int dbch = ((ebcdic[1] & 0xff) | (ebcdic[0] & 0xff) << 8);
							ste.sendTableEntry(296);
							((STEDB)ste).sendTableEntry(dbch, CharWidth);
						}
						else
						{
							int b1 = displayCp.uni2sb((short)s.charAt(i));	
							byte[] extfont = (byte[])null;
		
							// A single-byte code that has an extended-character definition at the
							// current width is sent as that glyph data, or through the GDI call,
							// instead of as a table entry.
							if((extfont = extchar.isExtChar(b1,CharWidth)) != null)
							{
								if(((STEDB)ste).isGDIPrintMode())
								{
									((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(b1));
								}
								else
								{
									ste.sendData(extfont);
								}
							}
							else
							{
								ste.sendTableEntry(b1);
							}
						}	
					}
				}
				process_crlf((short)3);
			}
			catch(IOException e)
			{
				if (DebugFlag.DEBUG && trace)
					logRASObj.logException(className,e);
			}
			start = nextindex;
		}
	}
	
	void printOneLineWithCentering(String s)
	{
		String space = " ";
		int len,space_len;

		len = 0;
		// Counts double-byte characters as 2, so 10 of them give 20 columns and 20 leading blanks
		// when mpp = 60.
		for(int i=0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if(CodePage.IsDBCSChar(ch))
				len++;
			len++;
		}
		
		space_len = (mpp - len) /2;
		
		if (space_len > 0)
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < space_len; i++)
				sb.append(space);
			sb.append(s);
			printLine(sb.toString());
		}
		else
			printLine(s);
	}

	void printItem(String item, String value, int item_length )
	{
		int item_len = 0;
		
		// The label width is counted in columns, in the same way as for centering.
		for(int i=0; i < item.length(); i++)
		{
			char ch = item.charAt(i);
			if(CodePage.IsDBCSChar(ch))
				item_len++;
			item_len++;
		}

		StringBuffer sb = new StringBuffer(item);
		for (int i = item_len; i < item_length; i++)
			sb.append(" ");
		sb.append(value);
		printLine(sb.toString());
	}	
}
