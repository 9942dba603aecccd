/*
 * Prints a one-page printer test page that describes how the session's printing is set up.
 * processHostData drives the whole page: it clamps the page size, loads localized labels and
 * printer properties, and then writes the page from top to bottom through the helper methods.
 * Those helpers wrap text to mpp columns, convert each character through displayCp and hand it to
 * ste as a table entry. They read mpp, env and config, which only processHostData sets, so they
 * must not run before it. The writing helpers catch I/O failures and log them only when debugging
 * and tracing are both on.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class PrintTestPage extends PrintHostData
{
	final int MINIMUM_MPP = 60;
	final int MINIMUM_MPL = 40;
	final int MAXIMUM_WORD_LEN = 20;
	final int EBCDIC_ASTERISK = 0x5C;
	Environment env;
	Properties config;
	/**
	 * Effective columns per line and lines per page; processHostData sets them after raising any
	 * value below MINIMUM_MPP or MINIMUM_MPL.
	 */
	int mpp, mpl;
	CodePage displayCp;
	/**
	 * Static, so setTraceLevel switches tracing for every instance at once.
	 */
	protected static boolean trace = false; 
	protected String className = getClass().getName();
	protected ECLLogInterface logRASObj = null;
	protected static int traceLevel = 0;

	public PrintTestPage(ECLPS aPS, Printer aPD, PDT aPDT, STE aSTE)
	{
		super(aPS, aPD, aPDT, aSTE);
		// Conversion table for outgoing text, built from the printer's code page and session type
		// strings; Integer.parseInt throws if either is not a decimal number.
		displayCp = new CodePage(Integer.parseInt(aPD.getCodePage()), Integer.parseInt(aPD.getSessionType()));
		if (DebugFlag.DEBUG)
			logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, aPD.getSessionName());
	}
	/**
	 * Only the exact, case-sensitive string "true" counts; a missing key reads as "" and so as
	 * false.
	 */
	boolean getBooleanProperty(String key)
	{
		String s = config.getProperty(key,"");

		return s.equals("true");
	}

	void drawLineWithAsteriskChar()
	{
		try
		{
			// Sends exactly mpp asterisks, the full line width, with no line end; the caller
			// supplies the newline or carriage return.
			for (int i = 0; i < mpp; i++)
				ste.sendTableEntry(EBCDIC_ASTERISK);
		}
		catch(IOException e)
		{
			if (DebugFlag.DEBUG && trace)
				logRASObj.logException(className,e);
		}
	}

	/**
	 * Splits s into chunks of at most mpp characters, breaking after the last blank that fits, and
	 * ends each chunk with process_crlf(3); an empty string prints nothing, not even a blank line.
	 */
	void printLine(String s)
	{
		int nextindex,index = 0;
		if (s.length() == 0)
			return;

		while(index < s.length())
		{
			char ch;
			int b;
			// start is the last index that fits on this line. With mpp = 60 and a 100-char string,
			// start = 59; if the last blank at or before 59 is at 52, chars 0..52 go out with the
			// blank and the next chunk begins at 53.
			int start = index + mpp - 1;

			if (start > s.length() - 1)
				nextindex = s.length() - 1;
			else
			{
				nextindex = s.lastIndexOf(' ',start);
				// If there is no blank, or the only one is at or before index, the chunk would be
				// empty or run backwards, so the word is cut hard at mpp characters.
				if (nextindex == -1 || nextindex <= index)
					nextindex = start;
			}

			try
			{
				for (int i = index; i <= nextindex; i++)
				{
					ch = s.charAt(i);
					b = displayCp.uni2sb((short)ch);
					ste.sendTableEntry(b);
				}
				process_crlf((short)3);
			}
			catch(IOException e)
			{
				if (DebugFlag.DEBUG && trace)
					logRASObj.logException(className,e);
			}
			index = nextindex + 1;
		}
	}

	void printOneLineWithCentering(String s)
	{
		String space = " ";
		int len, space_len;

		len = s.length();
		// With mpp = 60 and a 21-char title this gives 19 leading blanks; a string of mpp - 1
		// chars or more gets none.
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

	void printTitle()
	{
		String title = env.nls("KEY_PRINT_HEADER");

		try
		{
			// Commands 258 and 259 are sent around the title only when the PDT defines them.
			if(pdt.getCmd(258) != null)
				ste.sendTableEntry(258);
			printOneLineWithCentering(title);
			if(pdt.getCmd(259) != null)
				ste.sendTableEntry(259);
		}
		catch(IOException e)
		{
			if (DebugFlag.DEBUG && trace)
				logRASObj.logException(className,e);
		}
	}

	void printBodyTop()
	{
		String data = env.nls("KEY_PRINT_BODYTOP");
		printLine(data);
	}

	void printBodyEnd()
	{
		String data = env.nls("KEY_PRINT_BODYEND");
		printLine(data);
	}

	void printEnd()
	{
		String data = env.nls("KEY_PRINT_END");
		printOneLineWithCentering(data);
	}

	/**
	 * Pads the label to item_length columns and then appends the value; a label of 10 chars in a
	 * field of 14 gets 4 blanks, and a label at least that long gets none.
	 */
	void printItem(String item, String value, int item_length )
	{
		int item_len = item.length();
		StringBuffer sb = new StringBuffer(item);
		for (int i = item_len; i < item_length; i++)
			sb.append(" ");
		sb.append(value);
		printLine(sb.toString());
	}

	void sendNewLine(int n)
	{
		try
		{
			for(int i = 0; i < n; i++)
				process_crlf((short)3);
		}
		catch(IOException e)
		{
			if (DebugFlag.DEBUG && trace)
				logRASObj.logException(className,e);
		}
	}

	void sendCarriageReturn()
	{
		try
		{
			process_crlf((short)1);
		}
		catch(IOException e)
		{
			if (DebugFlag.DEBUG && trace)
				logRASObj.logException(className,e);
		}
	}

	protected boolean processHostData(ECLPS aPS, int sr, int sc, int er, int ec)
	{
		System.out.println("PrintTestPage.processHostData(ECLPS, int, int, int, int) is not implemented!");
		return false;
	}

	protected boolean processHostData(ECLPS aPS)
	{
		boolean print_to_disk;
		String pdt_name;

		mpp = getMaxCharsPerLine();
		mpl = getMaxLinesPerPage();

		if(mpp < MINIMUM_MPP)
			mpp = MINIMUM_MPP;
		if(mpl < MINIMUM_MPL)
			mpl = MINIMUM_MPL;

		env = Environment.createEnvironment();
		config = pd.getProperties();

		// A printDestination of "true" means a printer; any other value, including a missing one,
		// means the page goes to disk.
		print_to_disk = !getBooleanProperty("printDestination");

		String pdt_name_title = env.nls("KEY_PRINT_PDT_FILE");
		// max_title_len becomes the longest label plus two blanks, so that every value starts in
		// the same column.
		int max_title_len = pdt_name_title.length();

		String destination_title = env.nls("KEY_PRINT_DESTINATION");
		if(destination_title.length() > max_title_len)
			 max_title_len = destination_title.length();

		String printer_name_title = env.nls("KEY_PRINT_PRINTER_NAME");
		if(printer_name_title.length() > max_title_len)
			max_title_len = printer_name_title.length();

		String file_path_title = env.nls("KEY_PRINT_FILE_NAME");
		if(file_path_title.length() > max_title_len)
			max_title_len = file_path_title.length();

		String separate_files_title = env.nls("KEY_PRINT_SEPARATE_FILES");
		if(separate_files_title.length() > max_title_len)
			max_title_len = separate_files_title.length();

		max_title_len += 2;

		// Maps the configured PDT file name to a display name: the first key whose value equals it
		// is used, localized if it starts with KEY_PDT_. Properties enumeration order is not
		// fixed. If nothing matches or the lookup throws, the raw file name is printed.
		pdt_name = config.getProperty("PDTFile","");
		try
		{
			PrinterNameDirectory printerDirectory = PrinterNameDirectory.createPrinterNameDirectory(false, "");
			Properties printerNameProperties = printerDirectory.getPrinterNameProperties();

			Enumeration en = printerNameProperties.propertyNames();
			String key;
			while (en.hasMoreElements())
			{
				key = (String)en.nextElement();
				if (pdt_name.equals(printerNameProperties.getProperty(key)))
				{
					if (key.startsWith("KEY_PDT_"))
						pdt_name = env.nls(key);
					else
						pdt_name = key;
					break;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if (DebugFlag.DEBUG && trace)
				logRASObj.logException(className,e);
		}

		sendCarriageReturn();
		drawLineWithAsteriskChar();
		sendNewLine(2);
		printTitle();
		sendNewLine(2);
		printBodyTop();
		sendNewLine(2);

		String font_name_title = env.nls("KEY_FONT_NAME");
		// Compared against a width that already includes the two-blank gap; a longer font label
		// sets the width to its own length.
		if(font_name_title.length() > max_title_len)
			max_title_len = font_name_title.length();

		if(Boolean.valueOf(config.getProperty("useWindowsPrinter")).booleanValue())
		{
			if(Boolean.valueOf(config.getProperty("usePDT")).booleanValue())
			{
				printItem(pdt_name_title, pdt_name, max_title_len);
			
				String printer_name = config.getProperty("windowsPrinterName");
				printItem(printer_name_title, printer_name, max_title_len);
			}
			else
			{
				String font_name = config.getProperty("faceName");
				printItem(font_name_title, font_name, max_title_len);

				String printer_name = config.getProperty("windowsPrinterName");
				printItem(printer_name_title, printer_name, max_title_len);
			}
		}
		else
		{
			printItem(pdt_name_title, pdt_name, max_title_len);

			if(print_to_disk)
			{
				String destination = env.nls("KEY_FILE");
				printItem(destination_title, destination, max_title_len);

				String file_path = config.getProperty("printFileName","");
				printItem(file_path_title, file_path, max_title_len);

				String separate_files = env.nls(getBooleanProperty("separateFiles") ? "KEY_YES" : "KEY_NO");
				printItem(separate_files_title, separate_files, max_title_len);
			}
			else
			{
				String destination = env.nls("KEY_PRINTER");
				printItem(destination_title, destination, max_title_len);

				String printer_name = config.getProperty("printerName","");
				printItem(printer_name_title, printer_name, max_title_len);
			}
		}
 
		sendNewLine(2);
		printBodyEnd();
		// Adds blank lines from the superclass's CurrentLine so that the end text and closing rule
		// fall near the page bottom; mpl = 66 and CurrentLine = 20 give 45. A zero or negative
		// count sends nothing.
		sendNewLine( mpl -1 - CurrentLine);
		printEnd();
		drawLineWithAsteriskChar();
		sendCarriageReturn();

		return true;
	}

	protected static void setTraceLevel(int level)
	{
		if (DebugFlag.DEBUG)
		{
			traceLevel = level;
			// Any level of 1 or higher turns tracing on.
			trace = (traceLevel >= 1);
		}
	}
}
