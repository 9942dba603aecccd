package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;

public abstract class PrintHostData
   implements ECLConstants, PDTConstants, PDConstants, PHD3270GDI {
	/**
	 * Sets the trace level; tracing is on for level 1 and above.
	 * @param level trace level
	 */
	protected static void setTraceLevel(int level){

		// Tracing changes only in debug builds; the level is static and shared by every instance.
		if ( DebugFlag.DEBUG)  {
			traceLevel = level;
			trace = (traceLevel >= 1) ;
		}
	}


	// ---------------------------------------------------------------------------
	//	Constants
	// ---------------------------------------------------------------------------
	// EBCDIC values for certain characters
	protected static final short EBCDIC_NUL	 = 0x00;
	protected static final short EBCDIC_FF	 = 0x0C;
	protected static final short EBCDIC_CR	 = 0x0D;
	protected static final short EBCDIC_NL	 = 0x15;
	protected static final short EBCDIC_EM	 = 0x19;
	protected static final short EBCDIC_DUP_ = 0x1C;
	protected static final short EBCDIC_FM	 = 0x1E;
	protected static final short EBCDIC_BLANK	 = 0x40;
	protected static final short EBCDIC_HYPHEN = 0x60;
	protected static final byte cBLANK		 = 0x40;

	// Control flags for calls to ProcessCRLF();
	public static final short CR_FLAG	 = 0x0001;
	public static final short LF_FLAG	 = 0x0002;

	// Extended attribute values
	protected static final short EXT_SYMBOL		= 0x03;
	protected static final short EXT_HILIGHT		= 0xE0;
	protected static final short EXT_COLOR		= 0x07;

	// Character set values
	protected static final short EXT_EBCDIC		= 0x00;
	protected static final short EXT_APL			= 0x01;
	protected static final short SA_CHAR_SBCS	= 0x00; // <SA>char SBCS
	protected static final short SA_CHAR_APL		= 0xF1; // <SA>char APL
	protected static final short EXT_CHAR			= 0x02;
	
	// Color values
	protected static final short DEF_3270		 = 0x00;
	protected static final short BLUE_3270		 = 0x01;
	protected static final short RED_3270		 = 0x02;
	protected static final short PINK_3270		 = 0x03;
	protected static final short GREEN_3270		 = 0x04;
	protected static final short TURQ_3270		 = 0x05;
	protected static final short YELLOW_3270	 = 0x06;
	protected static final short NEUT_3270		 = 0x07;

	protected static final short DEF_INTENSE	 = 0x08;

	public class attr_colors {
		public short color, hilite;

		public attr_colors(short color1, short hilite1) {
			color = color1;
			hilite = hilite1;
		}
	}



	// default parameter values
	protected static final short SBCS_10CPI				 = 10;
	protected static final short SBCS_12CPI				 = 12;
	protected static final short SBCS_13CPI				 = 13;
	protected static final short SBCS_134CPI			 = 13;
	protected static final short SBCS_15CPI				 = 15;
	protected static final short SBCS_17CPI				 = 17;
	protected static final short SBCS_20CPI				 = 20;
	protected static final short INTERNAL_PEL			 = 1440;
	protected static final short SBCS_10CPI_WIDTH		 = INTERNAL_PEL/SBCS_10CPI;//0x0090;
	protected static final short SBCS_12CPI_WIDTH		 = INTERNAL_PEL/SBCS_12CPI;//0x0078;
	protected static final short SBCS_13CPI_WIDTH		 = 0x006C;
	protected static final short SBCS_134CPI_WIDTH		 = 0x006C;
	protected static final short SBCS_15CPI_WIDTH		 = INTERNAL_PEL/SBCS_15CPI;//0x0060;
	protected static final short SBCS_17CPI_WIDTH		 = INTERNAL_PEL/SBCS_17CPI;//0x0054;
	protected static final short SBCS_20CPI_WIDTH		 = INTERNAL_PEL/SBCS_20CPI;//0x0048;

	protected static final short DEF_LEFTMARGIN			 = 1; // internal value
	protected static final short DEF_TOPMARGIN			 = 1; // internal value
	protected static final short DEF_POINTS				 = 12;

	protected static final short JOB_CANCELED			 = (short) 0xFFFF; //-1
	protected static final short NOT_CANCELED			 = 0;


	// ---------------------------------------------------------------------------
	//	Fields
	// ---------------------------------------------------------------------------
	protected ECLSession session;
	protected ECLPS ps;
	protected Printer pd;		// Link to driver information
	protected PDT pdt;			// Copy of printer PDT data
	protected STE ste;

	protected short CurrentColumn;	// 1-based, in chars
	protected short CurrentLine;	// 1-based, in lines
	protected short TopMargin;		// 1-based
	protected short BottomMargin;	// 1-based
	protected short LeftMargin;		// 1-based
	protected short RightMargin;	// 1-based
	protected short MPP;			// max print positions
	protected short MPL;			// max lines per page
	protected short LogPixelsY;		// vertical res in pixels/inch
	protected short LogPixelsX;		// horizontal pixels/inch
	protected short LineDepth;		// line depth in 1440ths of an inch
	protected short NewLineDepth;	// new line depth, not necessarily the same as LineDepth

	protected short SBCS_CPI;		// SBCS CPI, may trail SBCS_CharDens very slightly
	protected short CharWidth;		// avg width of char in 1440ths of an inch
	protected short SBCS_CharDens;	// SBCS character width in 1440ths of an inch
	protected short HorizontalPosition; // horizontal position in 1440ths of an inch
	protected short MaxLogicalHorzPosition; // maximum horizontal position in 1440ths of an inch
	protected short MaxHorizontalPosition;  // maximum horizontal position
	protected short VerticalPosition;   // vertical position in 1440ths of an inch

	protected short CancelPtr	= 0;	/* Indicates Current Job Status: Cancelled	*/
	protected short Process_rc	  = 0;
	protected short sense_code	= 0;			/* print error code (really long)		*/
	protected boolean bTractor				= false;
	protected boolean auto_NL_at_max_pos		= true;
	
	boolean	inJob			= false;
	protected int CurrentPage;

	// This is used for "character set" emulation. They track changes between
	// the last emulated character and the current character
	protected short ColorPtrIndex = 0;
	protected short OldColorPtrIndex = 0;
	protected short	HiliteFlags = 0;	// <SA> flags
	protected short	OldHiliteFlags = 0;
	protected short CharacterSet = 0;   // EXT_EBCDIC || EXT_APL || EXT_CHAR
	protected short OldCharacterSet = 0;
	protected short LastFattr	 = 0;
	protected short LastEFattr	 = 0;

// These are default values used in EmulateColor and other places
	protected static final short HILITE_TYPES	 = 3;

	protected static final short HILITE_I_NONE	 = 0;
	protected static final short HILITE_I_UNDER	 = 1;
	protected static final short HILITE_I_BLINK	 = 2;

	protected static final short ECOLOR_TYPES	 = 9;

	protected static final short HILITE_NONE	 = 0x00; // off
	protected static final short HILITE_INTENSE	 = 0x80;
	protected static final short HILITE_BLINK	 = 0x40;
	protected static final short HILITE_UNDERLINE = 0x20;
	protected static final short HILITE_BRIGHT	 = 0x10;
	protected static final short HILITE_REVERSE	 = 0x08;
	protected static final short HILITE_MASK	 = (short) (HILITE_INTENSE
						   | HILITE_BLINK
						   | HILITE_UNDERLINE
						   | HILITE_BRIGHT
						   | HILITE_REVERSE);



	protected static final short CLR_BLACK		 = 0;
	protected static final short CLR_BLUE		 = 1;
	protected static final short CLR_GREEN		 = 2;
	protected static final short CLR_CYAN		 = 3;
	protected static final short CLR_RED		 = 4;
	protected static final short CLR_MAGENTA	 = 5;
	protected static final short CLR_BROWN		 = 6;
	protected static final short CLR_LGRAY		 = 7;
	protected static final short CLR_DGRAY		 = 8;
	protected static final short CLR_LBLUE		 = 9;
	protected static final short CLR_LGREEN		 = 10;
	protected static final short CLR_LCYAN		 = 11;
	protected static final short CLR_LRED		 = 12;
	protected static final short CLR_LMAGENTA	 = 13;
	protected static final short CLR_YELLOW		 = 14;
	protected static final short CLR_WHITE		 = 15;
	protected attr_colors [][] color_init = {
			{  // Level One Mode		  Color		Hilites
		 new attr_colors(CLR_LGREEN,HILITE_INTENSE),// Non Display
		 new attr_colors(CLR_LRED,HILITE_INTENSE),	 // Uprotected Write
		 new attr_colors(CLR_LCYAN,HILITE_INTENSE), // Protected Non Write
		 new attr_colors(CLR_WHITE,HILITE_INTENSE), // Protected Write
			},
			{  // Level Two Mode		Color		Hilites
		 new attr_colors(CLR_LGREEN,(short)(HILITE_INTENSE|HILITE_UNDERLINE)), // Non Display
		 new attr_colors(CLR_LRED,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),	 // Uprotected Write
		 new attr_colors(CLR_LCYAN,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),	 // Protected Non Wr
		 new attr_colors(CLR_WHITE,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),  // Protected Wr
			},
			{  // Level Three Mode	 Color		Hilites
		 new attr_colors(CLR_LGREEN,(short)(HILITE_INTENSE|HILITE_BLINK)),	 // Non Display
		 new attr_colors(CLR_LRED,(short)(HILITE_INTENSE|HILITE_BLINK)),	 // Uprotected Write
		 new attr_colors(CLR_LCYAN,(short)(HILITE_INTENSE|HILITE_BLINK)),	  // Protected Non Wr
		 new attr_colors(CLR_WHITE,(short)(HILITE_INTENSE|HILITE_BLINK)),	  // Protected Wr
			}
		};

	protected attr_colors [][] def_3270 = {
			{ 	// Level One Mode	   Colors		Hilites
		 new attr_colors(CLR_LGREEN,HILITE_INTENSE),	// Non_Display
		 new attr_colors(CLR_LBLUE,HILITE_INTENSE),	// Unprotect Non_Display
		 new attr_colors(CLR_LRED,HILITE_INTENSE),		// Unprotect Write
		 new attr_colors(CLR_LMAGENTA,HILITE_INTENSE),	// Incorrect Numeric Field
		 new attr_colors(CLR_LGREEN,HILITE_INTENSE),	// Protected Non_Display
		 new attr_colors(CLR_LCYAN,HILITE_INTENSE),	// Protected Non Write
		 new attr_colors(CLR_YELLOW,HILITE_INTENSE),	// Protected Intense
		 new attr_colors(CLR_WHITE,HILITE_INTENSE),	// Default
		 new attr_colors(CLR_WHITE,HILITE_BRIGHT)	// Select on Protected Field
			},
			{  // Level Two Mode	  Colors		Hilites
		 new attr_colors(CLR_LGREEN,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),// Non_Display
		 new attr_colors(CLR_LBLUE,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),		// Unprotect Non_Display
		 new attr_colors(CLR_LRED,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),		// Unprotect Write
		 new attr_colors(CLR_LMAGENTA,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),	// Incorrect Numeric Field
		 new attr_colors(CLR_LGREEN,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),	// Protected Non_Display
		 new attr_colors(CLR_LCYAN,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),		// Protected Non Write
		 new attr_colors(CLR_YELLOW,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),	// Protected Intense
		 new attr_colors(CLR_WHITE,(short)(HILITE_INTENSE|HILITE_UNDERLINE)),		// Default
		 new attr_colors(CLR_WHITE,(short)(HILITE_UNDERLINE|HILITE_BRIGHT))	  	// Select on Protected Field
			},

			{  // Level Three Mode	  Colors		Hilites
		 new attr_colors(CLR_LGREEN,(short)(HILITE_INTENSE|HILITE_BLINK)),	// Non_Display
		 new attr_colors(CLR_LBLUE,(short)(HILITE_INTENSE|HILITE_BLINK)),		// Unprotect Non_Display
		 new attr_colors(CLR_LRED,(short)(HILITE_INTENSE|HILITE_BLINK)),		// Unprotect Write
		 new attr_colors(CLR_LMAGENTA,(short)(HILITE_INTENSE|HILITE_BLINK)),	// Incorrect Numeric Field
		 new attr_colors(CLR_LGREEN,(short)(HILITE_INTENSE|HILITE_BLINK)),	// Protected Non_Display
		 new attr_colors(CLR_LCYAN,(short)(HILITE_INTENSE|HILITE_BLINK)),		// Protected Non Write
		 new attr_colors(CLR_YELLOW,(short)(HILITE_INTENSE|HILITE_BLINK)),	// Protected Intense
		 new attr_colors(CLR_WHITE,(short)(HILITE_INTENSE|HILITE_BLINK)),	// Default
		 new attr_colors(CLR_WHITE,(short)(HILITE_BLINK|HILITE_BRIGHT))	// Select on Protected Field
			}
		};

	protected static final short DFLT_EFATTR = 0x00;
	protected static final short CADEFALT = 0x00;



	/*The following table defines the start and end GDI commands for a given color*/

	class start_end {
		short Start;
		short End;
		start_end(short s, short e){
			Start = s;
			End = e;
		}
	}


	start_end [] Color2SPCCT = {
		/* Black	 */ new start_end((short)44, (short)45),
		/* Blue		 */ new start_end((short)46, (short)47),
		/* Green	 */ new start_end((short)48, (short)49),
		/* Cyan		 */ new start_end((short)50, (short)51),
		/* Red		 */ new start_end((short)52, (short)53),
		/* Magenta	 */ new start_end((short)54, (short)55),
		/* Yellow	 */ new start_end((short)56, (short)57),
		/* White	 */ new start_end((short)58, (short)59)
	};



	// ---------------------------------------------------------------------------
	//	Constructors
	// ---------------------------------------------------------------------------
	protected PrintHostData(ECLPS ps,Printer pd, PDT    pdt, STE    ste) {
		// Call "open()" to initialize object
		this.ps = ps;
		this.pd = pd;	   // Link to driver information
		this.pdt = pdt;
		this.ste = ste;

		{	// check to see if lf only device
			// PDT entry 267 decides whether a newline is taken at the maximum print position; a
			// missing entry keeps the default of true, otherwise only a first byte of 1 turns it
			// on.
			byte[] cmd = this.pd.getPDT().getCmd(267);
			auto_NL_at_max_pos = ( null == cmd ) ? true : (cmd[0] == 1);
		}

		//Get custom control codes parameters
		bCustomControlCodes = this.pd.getPDT().getBooleanParameter("CUSTOM_CONTROL_CODES?");
		cccLength = (short) this.pd.getPDT().getIntParameter("CUSTOM_CONTROL_CODES_LENGTH");
		cccHeader = this.pd.getPDT().getCmd(513);
		cccTrailer = this.pd.getPDT().getCmd(514);
		// With custom control codes on and no trailer, sequences can only end by count, so the
		// fixed-length mode is switched on. bCccLength is static and once set stays set for every
		// instance.
		if (bCustomControlCodes) {
			if ((cccTrailer == null) || (cccTrailer.length == 0))
				this.bCccLength = true;
		}

		//set bOverrideDefaults
		bOverrideDefaults = this.pd.getPDT().getBooleanParameter("OVERRIDE_DEFAULTS?");

		inJob = false;
		// make local log and trace objects
		if ( DebugFlag.DEBUG)  {
		logRASObj =  ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, pd.getProperties().getProperty("SESSION_NAME"));
		}
	}

	/**
	 * <p>getCharsPerInch internal utility function to get the PDT parameters </p>
	 * @return int c
	 */
	protected int getCharsPerInch() {
		int c = pd.getPDT().getIntParameter("DEFAULT_CPI?");
		return c;
	}

	/**
	 * <p>getLinesPerInch internal utility function to get the PDT parameters</p>
	 * @return  int l
	 */
	protected int getLinesPerInch() {
		int l = pd.getPDT().getIntParameter("DEFAULT_LPI?");
		return l;
	}


	protected int getMaxLinesPerPage() {
		return pd.getPDT().getIntParameter("MAXIMUM_PAGE_LENGTH");
	}

	protected int getMaxCharsPerLine() {
		return pd.getPDT().getIntParameter("MAXIMUM_PRINT_POSITION");
	}

	protected int getNumberOfScreensPerPage() {
		return pd.getPDT().getIntParameter("NUMBER_OF_SCREENS");
	}
	
	protected boolean isMultipleScreenPerPage() {

	    if ( !pd.isUseWindowsPrinter() )
	    	return false;

	    if ( pd.isUsePDT() )
	    	return false;
	    
	    return pd.getPDT().getBooleanParameter("MULTI_SCREENS_PER_PAGE");		
	}

	public boolean open() throws IOException {			// called at BeginJob time
		bTractor = pd.getPDT().getBooleanParameter("TRACTOR?");
		CancelPtr = NOT_CANCELED;		// Indicates Current Job Status: Not Cancelled
		CurrentPage			= 1;		// Page count always starts at 1
		if (DebugFlag.DEBUG){
			if (trace)
				logRASObj.traceMessage("Starting print job");		//No Globalize needed for debug messages
	        if ( traceLevel >= 3 ) {
				pd.getPDT().print();
			}
		}
		// The begin-job entry is sent only while no error is pending from the previous write.
		if (Process_rc == 0) {		// none now so...
			// initialize output stream for job
			// send begin job address
			sendIfNotPrintToFile(5);
		}
		inJob = true;
		setMargins();

		// initialize printer device for job

		// set CPI
		int startCommand;
		int cpi = getCharsPerInch();

		// Only 12, 15 and 17 CPI have their own start commands; any other value, 10 included, uses
		// 10 CPI and command 38.
		switch (cpi) {
			case 12:
				startCommand = 39;
				SBCS_CPI = SBCS_12CPI;
				SBCS_CharDens = SBCS_12CPI_WIDTH;
				break;
			case 15:
				startCommand = 40;
				SBCS_CPI = SBCS_15CPI;
				SBCS_CharDens = SBCS_15CPI_WIDTH;
				break;
			case 17:
				startCommand = 41;
				SBCS_CPI = SBCS_17CPI;
				SBCS_CharDens = SBCS_17CPI_WIDTH;
				break;
			default:
				startCommand = 38;
				SBCS_CPI = SBCS_10CPI;
				SBCS_CharDens = SBCS_10CPI_WIDTH;
		}

		// max horizontal position = MPP * SBCS_CharDens
		CharWidth = SBCS_CharDens;
		// Maximum horizontal position in 1440ths of an inch, e.g. MPP 132 at 10 CPI gives 132 *
		// 144 = 19008. setMargins runs before this so MPP is already set; a product above 32767
		// wraps when cast to short.
		MaxLogicalHorzPosition = MaxHorizontalPosition = (short)(MPP * SBCS_CharDens);

		int lpi=getLinesPerInch();
		//Get Vertical and Horizontal PEL
		LogPixelsY = (short) pd.getPDT().getIntParameter("VERTICAL_PEL");
		// A PDT value of 0 means "not given", so resolution falls back to 1440 / LPI, e.g. 6 LPI
		// gives 240. An LPI of 0 would divide by zero here and at LineDepth.
		if(0==LogPixelsY)
			LogPixelsY=(short)(INTERNAL_PEL/lpi);

		LogPixelsX = (short) pd.getPDT().getIntParameter("HORIZONTAL_PEL");
		// Same fallback for horizontal resolution, based on the CPI read from the PDT rather than
		// the one chosen in the switch.
		if(0==LogPixelsX)
			LogPixelsX=(short)(INTERNAL_PEL/cpi);

		// Line depth = vertical resolution / LPI, e.g. 240 / 6 = 40.
		LineDepth = (short) (LogPixelsY / lpi);	// in 1440ths of an inch

		// set LPI
		if (isSendPCL())
			setLineDensity((short)2, (short) (72/lpi), false);	// set line depth now, including a line spacing command

		sendIfNotPrintToFile(startCommand);		// job start

		initVerticalPosition ();
		// Horizontal position is 1-based in 1440ths, e.g. left margin 3 at 10 CPI gives 2 * 144 +
		// 1 = 289.
		HorizontalPosition = (short) ((LeftMargin-1) * CharWidth + 1);


		return inJob;
	}

	boolean write() throws IOException{
		// Each write passes its return and sense codes to a PrinterPS and then clears them, so an
		// error only applies to one host buffer.
		boolean processRet = processHostData(ps);
		if (ps instanceof PrinterPS)
			((PrinterPS) ps).setResponse(Process_rc, sense_code);
		Process_rc = 0;
		sense_code	= 0;
		return processRet;
	}

	boolean write(ECLPS ps) throws IOException{
		this.ps=ps;
		boolean processRet = processHostData(this.ps);
		if (ps instanceof PrinterPS)
			((PrinterPS) ps).setResponse(Process_rc, sense_code);
		Process_rc = 0;
		sense_code	= 0;
		return processRet;
	}

	boolean write(ECLPS ps, int length, int reserveC, int reserveN, int reserveE ) throws IOException{
		this.ps=ps;
		boolean processRet = processHostData(this.ps, length, reserveC, reserveN, reserveE);
		if (ps instanceof PrinterPS)
			((PrinterPS) ps).setResponse(Process_rc, sense_code);
		Process_rc	 = 0;
		sense_code	 = 0;
		return processRet;
	}


	public boolean close() throws IOException {
		inJob = false;
		if (DebugFlag.DEBUG)
        		if (trace)
			logRASObj.traceMessage("Ending print job");

		if (!isSendPCL()) {		// If there is no PCL access in this language, then ignore these commands
			return true;
		}
		// A cancelled job sends neither form feed nor end-job address.
		if (CancelPtr != JOB_CANCELED) {

			// FORM_FEED_AT_END_OF_JOB? values: NONE and HOST send no feed; ALWAYS always sends CR
			// plus a feed; anything else feeds only when the print head is not already at the
			// top-left of a fresh page.
			if (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("NONE") != 0) {
				if (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("HOST") != 0) {
					if ( (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("ALWAYS") != 0) &&
					     (CurrentColumn == LeftMargin) &&
					     ( (CurrentColumn == 1) || (pd.getPDT().getCmd(25) != null) )  ) {
						if (CurrentLine != TopMargin) {
							formFeed(false, false, false);      // form feed at end of job
						}
					} else {
						ste.sendTableEntry(9);	// do CR to finish print line
						formFeed(false, false, false);
					}
				}
			}

			return ste.sendTableEntry(6);	// send end job address
		}

		return true;
	}

	void cancel() {
		CancelPtr = JOB_CANCELED;
		try {
			ste.closePrinter(true);
		} catch (Exception ex) {
			if ( DebugFlag.DEBUG ) {
				if (trace)
					logRASObj.logException(className, ex);	// print the exception
			}
		}
	}

	void sendFF() {
		try {
			// Outside a job the printer is opened and closed around the single form feed, so
			// sendFF can be used between jobs.
			if (!inJob) 
				ste.openPrinter();
			formFeed(false, false);
			if (!inJob) 
				ste.closePrinter();
		} catch (Exception ex) {
			if ( DebugFlag.DEBUG ) {
				if (trace)
					logRASObj.logException(className, ex);	// print the exception
			}
		}
	}


	int getCurrentPageNumber() {
		int pc = ste.getPageCounter();

		// -1 from the table means no page count is kept there, so the locally counted page is
		// used.
		if(pc == -1)
				pc = CurrentPage;

		return pc;

	}

	protected void endOfRecord() throws IOException{
		ste.flush();
	}




	// ---------------------------------------------------------------------------
	//	Private Methods
	// ---------------------------------------------------------------------------
	private void setMargins() {
		// PDT entries 261 and 262 hold the top and left margin in their first byte; a missing
		// entry means 1.
		byte[] b = pd.getPDT().getCmd(261);
		if (b==null)  
			CurrentLine = TopMargin = 1;
		else
			CurrentLine = TopMargin = (short) b[0];

		b = pd.getPDT().getCmd(262);
		if (b==null)
			CurrentColumn = LeftMargin = 1 ;
		else
			CurrentColumn = LeftMargin = (short) b[0];

		BottomMargin = MPL = (short) getMaxLinesPerPage();

		int screenLines = 24;   // default for PS size 2
		int screenColumns = 80;
		if (isMultipleScreenPerPage()) {
		    String pSize = ste.gdiProc.config.getProperty("SESSION_PS_SIZE");
		    // SESSION_PS_SIZE selects the screen shape; an unlisted size keeps 24 x 80. A
		    // non-numeric value makes parseInt throw.
		    switch (Integer.parseInt(pSize)) {
		    	case 2:
		    		screenLines = 24;
		    		screenColumns = 80;
		    	    break;
		    	case 3:
		    		screenLines = 32;
		    		screenColumns = 80;
		    		break;
		    	case 4:
		    		screenLines = 43;
		    		screenColumns = 80;
		    		break;
		    	case 5:
		    		screenLines = 27;
		    		screenColumns = 132;
		    		break;
		    	case 17:
		    		screenLines = 62;
		    		screenColumns = 160;
		    		break;
			}
		    // With several screens per page the page length is the screen lines times the screen
		    // count, e.g. 24 * 2 = 48, and the width is the screen column count.
		    BottomMargin = MPL = new Integer(screenLines * getNumberOfScreensPerPage()).shortValue();			    			
		} else
			BottomMargin = MPL = (short) getMaxLinesPerPage();

		RightMargin = MPP = (short) getMaxCharsPerLine();
		if (isMultipleScreenPerPage()) {
			RightMargin = MPP = new Integer(screenColumns).shortValue();
		} else 
			RightMargin = MPP = (short) getMaxCharsPerLine();

	}


	protected void setPageLength() throws IOException{
		setPageLength(MPL, LineDepth);
	}

	protected void setPageLength(short pageLength, short lineDepth) throws IOException{
		short lines;
		boolean round=false;

		short logPixelsY = LogPixelsY;

		if (pd.getPDT().getCmd(27) != null) {
			ste.sendTableEntry(27);
			if (Process_rc == 0) {
				lines = pageLength;

				// convert the page length when the PDT defines a motion index
				byte[] cmdBytes = pd.getPDT().getCmd(305);
				// PDT entry 305 selects how page length is expressed; 0 or 0xFF leaves it in
				// lines, otherwise it is turned into resolution units.
				short horizontalMotionIndex = cmdBytes != null ? (short) cmdBytes[0] : 0;
				if (horizontalMotionIndex != 0 && horizontalMotionIndex != 0xFF) {
					// Example: 66 lines at depth 40 and resolution 240 gives 2640 / 240 = 11; with
					// index 2 the value is first multiplied by 6 and rounded up. Large products
					// can wrap past short range.
					lines =	(short) (lines * lineDepth);
					if (horizontalMotionIndex == 2) {
							lines =	(short) (lines * 6);
							round = lines%logPixelsY != 0;
						}
					lines = (short) (lines / logPixelsY);
					if (round)
						lines++;
				}
				// check to see if command mode is ascii.


				byte attributes = pd.getPDT().getCmdAttributes(27);
				// Command attributes 9 send the length as ASCII digits, 2 as a high-then-low byte
				// pair, and 0 as one or two bytes depending on the motion index.
				if (attributes == 9) {
					ste.sendData(Printer.getBytesFromString(Integer.toString(lines)));
				}
				else if (attributes == 0) {
					if (horizontalMotionIndex == 2) {	// two byte value
						ste.sendData((byte)((lines & 0xFF00) >> 8));
						ste.sendData((byte)(lines & 0x00FF));
					} else
						ste.sendData((byte)lines);
				}
				else if (attributes == 2) {
						ste.sendData((byte)((lines & 0xFF00) >> 8));
						ste.sendData((byte)(lines & 0x00FF));
				}
				else
					ste.sendData((byte)lines);

			}
			if (Process_rc == 0)
				ste.sendTableEntry(28);
		}
	}

	protected void formFeed(boolean indent) throws IOException {
		formFeed(indent, true, true);
	}
	protected void formFeed(boolean indent, boolean annotate) throws IOException {
		formFeed(indent, annotate, true);
	}
	protected void formFeed(boolean indent, boolean annotate, boolean reset) throws IOException {
		// Either advance continuous paper, or send a form feed command
		if (bTractor) {
			int command = (pd.getPDT().getCmd(11) != null) ? 11 : 10;

			// Continuous forms advance one line feed per remaining line, including the current
			// one, through MPL.
			for (int line = CurrentLine; line <= MPL; line++)
				ste.sendTableEntry(command);
			CurrentLine = 1;
		}
		else {
			ste.sendTableEntry(12);
		}

		this.initVerticalPosition();

		// Without reset only the paper moves; margins, line, page count and annotation are left as
		// they are.
		if (!reset)
			return;

		setTopMargin();

		// return to left margin
		if ((CurrentColumn != LeftMargin) ||
                    ((LeftMargin != 1) && (pd.getPDT().getCmd(25) == null))) {
			process_crlf(CR_FLAG);
		}

		CurrentLine = TopMargin;
		CurrentPage++;

		if ( annotate && ps instanceof PrinterPS && !(this instanceof PrintTestPage) ) {
			((PrinterPS)ps).showPageNumber();	// This is for 3270 printing
		}

		if (indent) {
			ste.sendTableEntry(64);
			CurrentColumn++;
			HorizontalPosition += SBCS_CharDens;
		}
	}

	protected void setTopMargin() throws IOException {
		// Blank lines build the top margin unless this is tractor paper with a form-length command
		// (entry 29).
		if ((pd.getPDT().getCmd(29) == null) || (! bTractor)) {
			for (int l = 1; l < TopMargin; l++) {
				lineFeed();
			}
		}

		CurrentLine = TopMargin;
	}
	protected void setLeftMargin() throws IOException {
		// set left margin
                // if no left margin command then move to LeftMargin if needed
                if (pd.getPDT().getCmd(25) == null) {
		   // Without a left-margin command the margin is made by sending spaces, one for each
		   // column before it.
		   for (int i = 1; i < LeftMargin; i++) {
			ste.sendTableEntry(64);
		   }
                }

		CurrentColumn = LeftMargin;
	}

	protected short min (short a, short b) {
		return (a < b) ? a : b;
	}

	/**
	 * process_crlf
	 * <P>
	 * Sends a carriage return and/or line feed as given by the flags,
	 * starting a new page at the bottom margin and restoring the left margin
	 * after a carriage return.
	 */
	protected void process_crlf(short flags) throws IOException  {
		short marg_flags = flags;	// marker flags

		if ((flags&CR_FLAG) != 0) { // do a CR
			ste.sendTableEntry(9);
		}

		if ((flags&LF_FLAG) != 0) {		// do a LF
			// See if we are at the bottom of the page
			if ((CurrentLine + 1) > BottomMargin) {
				// see if we can send FORM FEED
				if ((pd.getPDT().getCmd(29) != null) && (bTractor)){
					// send both together
					lineFeed();
					setTopMargin();
				}
				else {
					formFeed(false);
					// We have used up the cr
					marg_flags &= ~CR_FLAG;
				}
			}
			else {
				// we are still on the same page as before
				lineFeed();
				CurrentLine++;
			}
		}

		if((marg_flags & CR_FLAG) != 0)
			setLeftMargin();
	}

	protected void lineFeed() throws IOException {
		byte[] cmd = pd.getPDT().getCmd(319);

                // When PDT entry 319 has a first byte of 1, a line feed is made as a CR plus
                // spaces back to the current column.
                if ( (cmd != null) && (cmd[0] == 1) ) {

			// a cr followed by spaces back to the current position.
			ste.sendTableEntry(10);
			for (int col = 1; col < CurrentColumn; col++) {
				ste.sendTableEntry(64);
			}
		} else {
			ste.sendTableEntry(11);
		}
	}

	protected void setColor() throws IOException  {
		// Set midpoint color emphasis based on our own logic before
		// checking for GDI commands supported by the device

		if ((OldHiliteFlags & HILITE_REVERSE) != 0)  {
			ste.sendTableEntry(63);
		}

		// start-stop color codes
		if (Process_rc == 0) {
			if (OldColorPtrIndex != -1) {
				if (ColorPtrIndex != -1) {
					// Colour commands are sent only when the start command changes: the old colour
					// is ended and the new one started. An index of -1 means no colour.
					if( Color2SPCCT[ColorPtrIndex].Start != Color2SPCCT[OldColorPtrIndex].Start) {
							ste.sendTableEntry(Color2SPCCT[OldColorPtrIndex].End);
							ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].Start);
					}
				}
				else {  /*End Color */
					ste.sendTableEntry(Color2SPCCT[OldColorPtrIndex].End);
				}
			} else {
				if(ColorPtrIndex != -1) { /*start color*/
					ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].Start);
				}
			}
		}

		OldColorPtrIndex = ColorPtrIndex;


		// Set hilites based on GDI commands supported by the device
		short hiliteChange = (short)(OldHiliteFlags ^ HiliteFlags);

		// blink changed
		if ((hiliteChange & HILITE_BLINK) != 0 && Process_rc == 0) {
			ste.sendTableEntry((OldHiliteFlags & HILITE_BLINK) != 0 ? 257 : 256);
		}

		// underline changed
		if ((hiliteChange & HILITE_UNDERLINE) != 0 && Process_rc == 0) {
			ste.sendTableEntry((OldHiliteFlags & HILITE_UNDERLINE) != 0 ? 61 : 60);
		}

		// bright changed
		if ((hiliteChange & HILITE_BRIGHT) != 0 && Process_rc == 0) {
			ste.sendTableEntry((OldHiliteFlags & HILITE_BRIGHT) != 0 ? 259 : 258);
		}

		// reverse video
		if ((HiliteFlags & HILITE_REVERSE) != 0 && Process_rc == 0)  {
			ste.sendTableEntry(62);
		}

		OldHiliteFlags = HiliteFlags;
	}

	protected void setUpColorEmul() {

		OldColorPtrIndex = -1; // keeps track of previous state of color
		ColorPtrIndex = -1;
		HiliteFlags = 0;

		OldCharacterSet = 0;	/*Initialize for first usage*/
		CharacterSet = 0;
	}

	protected void endColor() throws IOException {
		if(ColorPtrIndex != -1) {
			ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].End);
			OldColorPtrIndex = -1;
			ColorPtrIndex = -1;
		}

		//if no value set sa reset
		if(HiliteFlags != 0) {
			// end blink
			if ((HiliteFlags & HILITE_BLINK) != 0) {
				ste.sendTableEntry(257);
			}
			// end uline
			if ((HiliteFlags & HILITE_UNDERLINE) != 0) {
				ste.sendTableEntry(61);
			}
			// end bright
			if ((HiliteFlags & HILITE_BRIGHT) != 0) {
				ste.sendTableEntry(259);
			}
			// end reverse video
			if ((HiliteFlags & HILITE_REVERSE) != 0) {
				ste.sendTableEntry(63);
			}
			OldHiliteFlags = 0;
			HiliteFlags = 0;
		}
	}

	protected void setCharacterSet() throws IOException {
		if (CharacterSet != OldCharacterSet) {
			if (pd.getPDT().getCmd(33) != null) {
				ste.sendTableEntry(33);
				ste.sendData((byte)CharacterSet);
				ste.sendTableEntry(34);
			}
		}
		OldCharacterSet = CharacterSet;
	}

	public void setLineDensity(short measureType, short lineDensity) throws IOException {
		setLineDensity(measureType, lineDensity, true);
	}

	public void setLineDensity(short measureType, short lineDensity, boolean updateLineDepth) throws IOException {
		short logPixelsY = LogPixelsY;

		// measure type 1 always uses 12; otherwise default to 12 when no density is given
		short lineDepth = (measureType == 1) ? 12 : (lineDensity != 0) ? lineDensity : 12;

		short lineSpacingRatio = (short) pd.getPDT().getIntParameter("LINE_SPACING_RATIO");

		if(updateLineDepth)
			ste.sendTableEntry(35);

		if (measureType != 1 && measureType != 2 && measureType != 17) {
			if ( DebugFlag.DEBUG &&  traceLevel >= 2 )
				if (trace)
					logRASObj.traceMessage("Invalid SLD count: ", Printer.toHexString(measureType));
			processParmError();
		} else {

			/* Change SLD to HLS */
			NewLineDepth = (short) ((lineDepth * logPixelsY) / 72);

			if (pd.getPDT().getCmd(31) != null) {
				// the device takes the line spacing value directly
				if (lineSpacingRatio != 0)
					lineDepth = (short) ((lineSpacingRatio * lineDepth) / 72);
				ste.sendCommandWithData(31, 32, (byte) lineDepth);

			} else if(lineDepth < 9 && pd.getPDT().getCmd(37) != null)
				ste.sendTableEntry(37);
			else if(lineDepth < 12 && pd.getPDT().getCmd(36) != null)
				ste.sendTableEntry(36);
			else if(lineDepth < 18 && pd.getPDT().getCmd(35) != null)
				ste.sendTableEntry(35);
			else if(lineDepth < 24  && pd.getPDT().getCmd(308) != null)
				ste.sendTableEntry(308);
			else if(lineDepth < 36 && pd.getPDT().getCmd(307) != null)
				ste.sendTableEntry(307);
			else if(pd.getPDT().getCmd(306) != null)
				ste.sendTableEntry(306);
		}


		// The new depth is used right away only at the start of a line; otherwise it waits in
		// NewLineDepth.
		if(CurrentColumn == LeftMargin)
			LineDepth = NewLineDepth;
	}


	protected void processParmError() throws IOException{
	}

	short getLineDepth() {
		return LineDepth;
	}

	short getCharWidth() {
		return CharWidth;
	}

	short getCurrentColumn() {
		return CurrentColumn;
	}

	// Stub; subclasses may override
	protected int getHorizontalTwipsPos() {
		return 0;
	}

	// Stub; subclasses may override
	protected boolean isDBCSChar() {
		return false;
	}



	// ---------------------------------------------------------------------------
	//	Abstract Methods
	// ---------------------------------------------------------------------------
	// these must be implemented by derived classes
	protected abstract boolean processHostData(ECLPS ps) throws IOException;
	protected abstract boolean processHostData(ECLPS ps, int length, int reserveC, int reserveN, int reserveE ) throws IOException;

	/**
	 * Utility method for getting lo & hi bytes from
	 * an unsigned short.
	 * @param hi high order byte
	 * @param lo low order byte
	 * @return combined value
	 */
	public final short makeWord(byte hi, byte lo) { 
	   // Both bytes are masked to stop sign extension, e.g. hi 0x12 and lo 0xF0 give 0x12F0.
	   return (short)(	(lo & (short)0xFF) +
						((hi & (short)0xFF) << 8) );
	}

	/**
	 * Returns the byte as a positive integer.
	 * @param b The byte to be converted.
	 * @return The byte as a positive integer.
	 */
	public final int toInt( byte b ) {
		return b & 0xFF;
	}


	// Trace settings are static and shared by all instances.
	protected static boolean trace = false;
	protected String className = this.getClass().getName();
	protected ECLLogInterface logRASObj = null;
	protected static int traceLevel = 0;

	@Override
	public int getLeftMargin() {
		return LeftMargin;
	}

	@Override
	public int getRightMargin() {
		return RightMargin;
	}

	@Override
	public int getTopMargin() {
		return TopMargin;
	}

	@Override
	public int getBottomMargin() {
		return BottomMargin;
	}

	@Override
	public int getPrintDensity() {
		return getCharsPerInch();
	}

	@Override
	public int getLineDensity() {
		return getLinesPerInch();
	}

	@Override
	public int getMPL() {
		return getMaxLinesPerPage();
	}

	@Override
	public int getMPP() {
		return getMaxCharsPerLine();
	}

	@Override
	public int getNewLineDepth() {
		return NewLineDepth;
	}

	@Override
	public int getLogPixelsY() {
		return LogPixelsY;
	}

	protected short cccHeaderIndicator = 0;
	protected short cccTrailerIndicator = 0;
	protected short cccLength = 1;
	protected short cccCounter = 0;
	protected byte[] cccByte = new byte[2];
	protected byte[] cccHeader;
	protected byte[] cccTrailer;
	protected static boolean bCccLength = false;
	protected boolean bCustomControlCodes = false;
	protected static boolean bOverrideDefaults = false;
	protected int numberOfScreens;
	protected boolean pdtWritePCLToFile = false;

	/**
	 * Consumes one character of a custom control code sequence and returns true when it is
	 * swallowed; the state lives in cccHeaderIndicator, cccTrailerIndicator, cccByte and
	 * cccCounter, so characters must arrive in stream order. A zero character never matches a
	 * header or trailer byte.
	 */
	protected boolean processCustomControlCodes(short c) throws IOException {
		//processCustomControlCodes returns true if the current data is
		//consumed as part of a custom control code

		// If the header is the same for control starts and control ends,
		// interpret the first header as a start and don't reset until bCccLength is true.

		// Check for Header 
		if (cccHeaderIndicator == 0 && cccTrailerIndicator == 0) {
			//First, see if we are at a start of the CCC
			if (c != 0 && c == cccHeader[cccHeaderIndicator]) {
				cccHeaderIndicator++;
				// A one-byte header is complete on its first match, so the hex buffer is cleared
				// here as well as in the partial-match branch.
				if (cccHeaderIndicator == cccHeader.length) {
					//If there is a CCC, set the hex buffer to zero
					cccByte[0] = cccByte[1] = 0;
				}
			} else
				//if not a CCC, send the character for printing
				return false;
			// check for partial header match
		} else if (cccHeaderIndicator > 0 && cccHeaderIndicator < cccHeader.length && cccTrailerIndicator == 0) {
			if (c != 0 && c == cccHeader[cccHeaderIndicator]) {
				cccHeaderIndicator++;
				if (cccHeaderIndicator == cccHeader.length) {
					//we have a complete header
					//set the hex buffer to zero
					cccByte[0] = cccByte[1] = 0;
					//set the length indicator to zero
					cccCounter = 0;
				}
			} else {
				//case pattern (header[0]!=c) OR (header is not yet fully formed)
				//send characters
				for (short i = 0; i < cccHeaderIndicator; i++)
					ste.sendTableEntry((short) toInt(cccHeader[i]));
				cccHeaderIndicator = 0;
				return false;
			}
			//Check for entire header 
		} else if (cccHeaderIndicator == cccHeader.length && cccTrailerIndicator == 0) { // check for CCC header or end
			// If CCC is a set length interpret each character pair as 1 character
			// try to find the control end
			if (c != 0 && !bCccLength && c == cccTrailer[cccTrailerIndicator]) {
				// check for trailer match
				cccTrailerIndicator++;
				if (cccTrailerIndicator == cccTrailer.length) {
					//reset indicators
					cccTrailerIndicator = 0;
					cccHeaderIndicator = 0;
					//set the hex buffer to zero
					cccByte[0] = cccByte[1] = 0;
				}
			} else { // not a trailer character: collect the hex pair

				// Each data character is mapped through the PDT to a single byte; two such bytes
				// form one hex pair, e.g. mapped bytes '4' and '1' give the string "41" and send
				// the byte 0x41.
				byte cmd[] = pd.getPDT().getCmd(c);
				// check for a NULL entry in the PDT
				if (cmd != null && cmd.length == 1) {
					// A zero in cccByte[0] marks "no pair started", so a character that maps to
					// byte 0 cannot begin a pair.
					if (cccByte[0] == 0 && cccByte[1] == 0) { // new 2 char pair
						cccByte[0] = cmd[0];
					} else if (cccByte[0] != 0 && cccByte[1] == 0) { // second char in pair
						cccByte[1] = cmd[0];
						String byteString = new String(cccByte);
						byte data = 0;
						try {
							// Short.valueOf with radix 16 rejects non-hex text; the catch then
							// sends both raw bytes unchanged.
							data = (byte) Short.valueOf(byteString, 16).shortValue();
							// Send the characters
							ste.sendData(data);
						} catch (Exception ex) {
							ste.sendData(cccByte[0]);
							ste.sendData(cccByte[1]);
						}
						//Zap the byte positions
						cccByte[0] = cccByte[1] = 0;
						//Check to see if we are at the end of the control
						if (bCccLength) {
							cccCounter++;
							if (cccCounter >= cccLength) {
								cccTrailerIndicator = 0;
								cccHeaderIndicator = 0;
								cccCounter = 0;
							}
						}

					} else { // catch any odd cases
						System.out.println(
							"PrintHostData.processCustomControlCode(): "
								+ "cccByte[0] == 0x00 && cccByte[1] != 0x00)");
					}

				} else {
					System.out.println(
						"PrintHostData.processCustomControlCode(): "
							+ "getCmd returned a more than one byte character");
				}
			}
			// end check for entire header
		} else if (cccHeaderIndicator == cccHeader.length && cccTrailerIndicator > 0 && cccTrailerIndicator < cccTrailer.length) { // check for partial trailer match
			if (c != 0 && c == cccTrailer[cccTrailerIndicator]) {
				cccTrailerIndicator++;
				if (cccTrailerIndicator == cccTrailer.length) {
					//reset indicators
					cccTrailerIndicator = 0;
					cccHeaderIndicator = 0;
					//set the hex buffer to zero
					cccByte[0] = cccByte[1] = 0;
				}
			} else {
				// case pattern: (trailer[0]!=c) OR (match is not enough)
				// send chars since this is a false trailer
				for (short i = 0; i < cccTrailerIndicator; i++)
					ste.sendTableEntry((short) toInt(cccTrailer[i]));
				// zap the trailer indicator
				cccTrailerIndicator = 0;
				System.out.println(
					"PrintHostData.processCustomControlCode(): " + "false trailer found");
				return false;
			}
			// else check for how this happened
		} else if (
			cccHeaderIndicator == cccHeader.length && cccTrailerIndicator == cccTrailer.length) {
			System.out.println(
				"PrintHostData.processCustomControlCode(): "
					+ "cccTrailerIndicator = cccHeaderIndicator!");
		} else
			if (cccHeaderIndicator < cccHeader.length && cccTrailerIndicator > 0) {
				//something went wrong
				System.out.println(
					"PrintHostData.processCustomControlCode(): "
						+ "cccTrailerIndicator > cccHeaderIndicator!");
			} else {
				//this is broken but just don't process it
				System.out.println(
					"PrintHostData.processCustomControlCode(): " + "The last -else- clause!");
			}
		return true;
	}

	/**
	 * Checks parameters to see if PCL should be sent through PS or simply saved to a file
	 * @return boolean true if PCL to be sent through PS
	 */
	protected boolean isSendPCL() {
		// This class never sends PCL to the print stream.
		if ( getClass().getName().equalsIgnoreCase("com.ibm.eNetwork.ECL.tn5250p.PrintSCS5250HPT") ) {
			return false;
		}

		if (pdtWritePCLToFile)  {
			return true;
		}

		if (pd != null && !pd.isPrintDestination()) {	// printing to a file
			String name = pd.getPrintFileName();	

			if (name != null)
				return name.length() <= 0;	// PDT override has no file name
		}
			
		return true;
	}

	/**
	* Sends table entry data if not printing to file.  If printing to file, ignore command
	* @param commandId
	* @return boolean true if not printing to file
	*/
	protected boolean sendIfNotPrintToFile(int commandId) throws IOException {
		if	(isSendPCL()) {
			return ste.sendTableEntry(commandId);
		}
		LogUtility.logInfo("Ignored for output file " + Integer.toHexString(commandId));
		return false;
	}

	protected void initVerticalPosition () {
		if (BaseEnvironment.isAcsPackage()){
			// Inside the ACS package the position depends only on line depth and a fixed offset of
			// 30, not on the current line.
			VerticalPosition = (short)((LineDepth * (INTERNAL_PEL/LogPixelsY)) - 30);
		}
		else{
			// Otherwise the position is 1-based in the depth units, e.g. line 3 at depth 40 gives
			// 81.
			VerticalPosition = (short)((CurrentLine - 1) * LineDepth + 1);
		}
	}

	protected void moveVerticalPosition (int lines) {
		for(int n = 0; n < lines; ++n) {
			// Each line adds the line depth scaled by 1440 / resolution, using integer division.
			short moveUnit = (short)(LineDepth*(INTERNAL_PEL/LogPixelsY));
			VerticalPosition += moveUnit;
		}
	}
}
