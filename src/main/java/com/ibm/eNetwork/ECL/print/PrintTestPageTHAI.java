/*
 * Thai test page that adds the Thai display mode setting and five fixed Thai sample lines ahead of
 * the closing text. The samples go through printLine1, which converts every character with
 * displayCp and sends it without wrapping at mpp, so each sample goes out as one run ending in
 * process_crlf(3). The closing text still goes through the inherited wrapping printLine.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;

import java.io.IOException;

public class PrintTestPageTHAI extends PrintTestPage
{
	/**
	 * Holds the printer given to the constructor, which is used to read ThaiDisplayMode.
	 */
	private Printer pd;

	public PrintTestPageTHAI(ECLPS eclps, Printer printer, PDT pdt, STE ste)
	{
		super(eclps, printer, pdt, ste);

		pd = printer;
	}	

	void printLine1(String s)
	{
		char charAt;
		short uni2sb;

		if(s.length() == 0)
		{
			return;
		}

		// An I/O error ends the line without logging; the remaining characters and the line end
		// are dropped.
		try
		{
			for(int i = 0; i < s.length(); i++)
			{
				charAt = s.charAt(i);

				uni2sb = displayCp.uni2sb((short)charAt);

				ste.sendTableEntry(uni2sb);
			}

			process_crlf((short)3);
		}
		catch(IOException e) {}
	}

	void printBodyEnd()
	{
		String s = env.nls("KEY_PRINT_BODYEND");

		String[] ss = new String[5];
		ss[0] = "\u0e40\u0e1b\u0e47\u0e19\u0e21\u0e19\u0e38\u0e29\u0e22\u0e4c\u0e2a\u0e38\u0e14\u0e1b\u0e23\u0e30\u0e40\u0e2a\u0e23\u0e34\u0e10\u0e40\u0e25\u0e34\u0e28\u0e04\u0e38\u0e13\u0e04\u0e48\u0e32   \u0e01\u0e27\u0e48\u0e32\u0e1a\u0e23\u0e23\u0e14\u0e32\u0e1d\u0e39\u0e07\u0e2a\u0e31\u0e15\u0e27\u0e4c\u0e40\u0e14\u0e23\u0e31\u0e08\u0e09\u0e32\u0e19";
		ss[1] = "\u0e08\u0e07\u0e1d\u0e48\u0e32\u0e1f\u0e31\u0e19\u0e1e\u0e31\u0e12\u0e19\u0e32\u0e27\u0e34\u0e0a\u0e32\u0e01\u0e32\u0e23              \u0e2d\u0e22\u0e48\u0e32\u0e25\u0e49\u0e32\u0e07\u0e1c\u0e25\u0e32\u0e0d\u0e24\u0e45\u0e40\u0e02\u0e48\u0e19\u0e06\u0e48\u0e32\u0e1a\u0e35\u0e11\u0e32\u0e43\u0e04\u0e23";
		ss[2] = "\u0e44\u0e21\u0e48\u0e16\u0e37\u0e2d\u0e42\u0e17\u0e29\u0e42\u0e01\u0e23\u0e18\u0e41\u0e0a\u0e48\u0e07\u0e0b\u0e31\u0e14\u0e2e\u0e36\u0e14\u0e2e\u0e31\u0e14\u0e14\u0e48\u0e32     \u0e2b\u0e31\u0e14\u0e2d\u0e20\u0e31\u0e22\u0e40\u0e2b\u0e21\u0e37\u0e2d\u0e19\u0e01\u0e35\u0e2c\u0e32\u0e2d\u0e31\u0e0a\u0e0c\u0e32\u0e2a\u0e31\u0e22";
		ss[3] = "\u0e1b\u0e0f\u0e34\u0e1a\u0e31\u0e15\u0e34\u0e1b\u0e23\u0e30\u0e1e\u0e24\u0e15\u0e34\u0e01\u0e0e\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e43\u0e08           \u0e1e\u0e39\u0e14\u0e08\u0e32\u0e43\u0e2b\u0e49\u0e08\u0e4a\u0e30 \u0e46 \u0e08\u0e4b\u0e32 \u0e19\u0e48\u0e32\u0e1f\u0e31\u0e07\u0e40\u0e2d\u0e22\u0e2f";
		ss[4] = "\u0e41\u0e2b\u0e25\u0e48\u0e07\u0e17\u0e35\u0e48\u0e21\u0e32 : \u0e2a\u0e21\u0e32\u0e04\u0e21\u0e04\u0e2d\u0e21\u0e1e\u0e34\u0e27\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e41\u0e2b\u0e48\u0e07\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e44\u0e17\u0e22";

		// The display mode line appears only when usePDT is not "true", and a missing value counts
		// as not "true". The inherited printItem puts exactly 9 blanks between the label and the
		// value.
		if(!Boolean.valueOf(config.getProperty("usePDT")).booleanValue())
		{
			String s1 = env.nls("KEY_THAIDISPLAYMODE");
			printItem(s1, pd.getProperties().getProperty("ThaiDisplayMode"), s1.length() + 9);
		}

		sendNewLine(1);
		printLine1(ss[0]);
		printLine1(ss[1]);
		printLine1(ss[2]);
		printLine1(ss[3]);
		printLine1(ss[4]);

		sendNewLine(2);
		// The closing text is wrapped at mpp, unlike the samples above it.
		printLine(s);
	}
}
