/*
 * Turns a 5250 SCS print data stream into printer commands for double-byte (DBCS) printers. It is
 * a subclass of PrintSCS5250 that adds shift-out/shift-in handling, per-mode character widths,
 * grid lines, alternate character images and bar codes. Byte handlers read parameters from
 * SCSbuffer at INindex and write printer entries through ste, looked up by their number in the pdt
 * table. Horizontal positions count in 1/1440 inch: restoreHorizontalPosition turns them into dots
 * as (HorizontalPosition - 1) * LogPixelsX / 1440, so an SBCS width of 144 gives 10 characters per
 * inch. Line depths are counted in printer dots. Grid lines are drawn with the draw-line entry 291
 * when the pdt has it. Otherwise they are built from image transmissions: vertical lines are sent
 * one line-feed slice at a time, and bold or paired horizontal lines wait until the next new line,
 * form feed or close.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.GDIGridLine;
import com.ibm.eNetwork.ECL.print.GridLineHandler;
import com.ibm.eNetwork.ECL.print.LipsGridLine;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PS55GridLine;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.PrinterExtChar;
import com.ibm.eNetwork.ECL.print.SCSCommandProcess;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.ECL.print.STEDB;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n" +
"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or " +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class PrintSCS5250DB extends PrintSCS5250 {
	
	/**
	 * Charset name used to turn pdt command bytes into strings and back again when a decimal
	 * amount has to be spliced between a command's prefix and suffix.
	 */
	protected static final String ENCRULE = "UTF8";
	
	/**
	 * Line pitch given in points (1/72 inch) per line. 72 / 8 lpi = 9, 72 / 6 = 12, 72 / 2 = 36;
	 * zero in an SLD is treated as 6 lpi.
	 */
	protected static final short
	SLD_POINTS_8LPI   = 9,
	SLD_POINTS_75LPI  = 10,
	SLD_POINTS_6LPI   = 12,
	SLD_POINTS_4LPI   = 18,
	SLD_POINTS_3LPI   = 24,
	SLD_POINTS_2LPI   = 36,
	SLD_POINTS_ZERO   = 0;
	
	/**
	 * Values of spccBehavior. NOPRINT adds no blanks. DEFAULT adds one blank on shift-out and one
	 * on shift-in. SIPRINT adds two blanks on shift-in only.
	 */
	protected static final short
	SPCC_NOPRINT = 0,
	SPCC_DEFAULT = 1,
	SPCC_SIPRINT = 2;
	
	/**
	 * Grid line types as read from a define-grid-line command. Each dotted type is the matching
	 * solid type plus 8.
	 */
	protected static final short
	LINE_SOLID_THIN         = 0,
	LINE_SOLID_BOLD         = 1,
	LINE_SOLID_PAIR         = 2,
	LINE_DOTTED_THIN        = 8,
	LINE_DOTTED_BOLD        = 9,
	LINE_DOTTED_PAIR        = 10;
	
	/**
	 * Starting 16-bit pattern for dotted vertical lines. It is rotated left as slices are fed, and
	 * clearVerticalGridLines(true) puts it back.
	 */
	private static final int DGL_DOTTED_PATTERN = 0xc0ff;
 	
	/**
	 * Starting 16-bit pattern for dotted horizontal image lines; only its top bit is tested for
	 * each column.
	 */
	private static final int DGL_HDOTTED_PATTERN = 0xffc0;

 	/**
 	 * Code page from the printer properties; its UDC table decides isUDC, and extchar uses it to
 	 * map user-defined characters.
 	 */
 	private CodePage codepage;
	private PrinterExtChar extchar;
	private GridLineHandler gridline;	
	/**
	 * True while inside a shift-out (DBCS) run; it chooses 2-byte or 1-byte handling in
	 * sendPrintData.
	 */
	private boolean bDBCS;
	/**
	 * Flips on each printable byte seen in DBCS mode, so it is true after an odd count and lets
	 * processPrintableCharacters hold back half a character.
	 */
	private boolean bDBCS_First;
	/**
	 * Width that gridHorizontalPosition advances by. It is reset to CharWidth at each line start
	 * and switched between the first SBCS and first DBCS widths on shift in/out.
	 */
	private short firstCharWidth;	
	private short firstSBCS_CharDens;	
	private short firstDBCS_CharDens;	
	/**
	 * DBCS width in 1/1440 inch. open() sets it to twice the SBCS width, and setIGCType may change
	 * it; when it is not exactly double, explicit CPI entries are sent on each shift.
	 */
	private short DBCS_CharDens;	 // current density
	/**
	 * SBCS width from the last density change. setPrintDensity compares against it to decide
	 * whether tab stops must be sent again.
	 */
	private int prevSBCSCharDens;
	/**
	 * Position tracked beside HorizontalPosition but advanced by firstCharWidth; drawSAGrid saves
	 * and restores it.
	 */
	private short gridHorizontalPosition;
	/**
	 * Set by endOfRecord when a record ends away from the left margin; drawSAGrid then does a full
	 * CR/LF before drawing the grid and clears it.
	 */
	private boolean bLFpending;
	private boolean hasSendPrintData;
	private boolean hasSaveLineDensityData;
	private short Count;
	private short inPoints;
	/**
	 * LIPS vertical state. 0 means printable data has been seen, 1 means the head was moved up by
	 * lipsVertUpToPrintChar, and 2 means it is back at the original baseline.
	 */
	private short verStatus             = 2; // 0/1/2
	private boolean isUDC;
	private AlternateCharacters altChars;
	/**
	 * How many blanks shift-out and shift-in insert, set by setPresentationControlCharacter;
	 * open() resets it to NOPRINT.
	 */
	private short spccBehavior;
	/**
	 * Scratch list of valid, strictly ascending grid positions for one define-grid-line command. A
	 * length byte of at most 255 gives at most 125 points, which fits the 126 slots.
	 */
	private short[]      gridLineWork;
	private Vector<VerticalLine> verticalGridLines;
	/**
	 * Three-byte slice reused by getVerticalGridImage on every call, so each result must be sent
	 * before the next call.
	 */
	private byte[]       verticalGridSlice;
	/**
	 * Current dotted vertical pattern. It is rotated by the number of 1/180-inch rows in each fed
	 * slice so the dots line up from one slice to the next.
	 */
	private int          dotPattern;
	/**
	 * One dot already fed by the image path for a bold or paired horizontal line. The next
	 * vertical step feed subtracts it, and process_crlf skips its carriage-return entry while it
	 * is set.
	 */
	private int          stepAlreadySent;
	/**
	 * Set after a step-feed line feed; the next grid definition then flushes or drops the vertical
	 * lines gathered so far.
	 */
	private boolean          canClearVerticalGridLines;
	/**
	 * Bold and paired horizontal lines that could not be drawn at once on printers without entry
	 * 291. They are drawn and cleared by sendHorizontalGridLines.
	 */
	private Vector<HorizontalLine> horizontalGridLines;	
	/**
	 * Set when an SLD changes the depth through entry 309. formFeed then feeds out the rest of the
	 * page in dots, and process_crlf decrements CurrentLine before its own form feed.
	 */
	private boolean lineDepthChanged;

	
	// Bar code types
	
	private static final int BAR_CODE_TYPE_CODE39 = 0x01;
	private static final int BAR_CODE_TYPE_JAN_SHORT = 0x08;
	private static final int BAR_CODE_TYPE_JAN_STANDARD = 0x09;
	private static final int BAR_CODE_TYPE_INDUSTRIAL = 0x0A;
	private static final int BAR_CODE_TYPE_INTERLEAVED = 0x0C;
	private static final int BAR_CODE_TYPE_NW7 = 0x0D;
	private static final int BAR_CODE_TYPE_JAPAN_POSTAL = 0x1B;
	// not real types, just modifiers
	private static final int BAR_CODE_TYPE_CODE39_MOD_WO_CD = 0x01;
	private static final int BAR_CODE_TYPE_CODE39_MOD_W_CD = 0x02;
	private static final int BAR_CODE_TYPE_JAN_SHORT_MOD_W_CD = 0x00;
	private static final int BAR_CODE_TYPE_JAN_STANDARD_MOD_W_CD = 0x00; 
	private static final int BAR_CODE_TYPE_INDUSTRIAL_MOD_WO_CD = 0x01;
	private static final int BAR_CODE_TYPE_INDUSTRIAL_MOD_W_CD = 0x02;
	private static final int BAR_CODE_TYPE_INTERLEAVED_MOD_WO_CD = 0x01;  
	private static final int BAR_CODE_TYPE_INTERLEAVED_MOD_W_CD = 0x02;
	private static final int BAR_CODE_TYPE_NW7_MOD_WO_CD = 0x01;
	private static final int BAR_CODE_TYPE_NW7_MOD_W_CD = 0x02;
	private static final int BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD0 = 0x00;
	private static final int BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD1 = 0x01;

	/**
	 * Builds the helpers and registers handlers for the 0x0E and 0x0F bytes, so the inherited
	 * dispatch table routes shift-out and shift-in here.
	 */
	public PrintSCS5250DB(ECLPS eclps, Printer printer, PDT pdt, STE ste) {
		super(eclps, printer, pdt, ste);

		codepage = new CodePage(printer.getProperties(), false);
		extchar = new PrinterExtChar(codepage, pdt, ste.isUseAdobePDF(), ste.isUseWinPrt());
	
		isDBCS = true;
		scs_proc.put(new Integer(0x0E), ShiftOut());
		scs_proc.put(new Integer(0x0F), ShiftIn());    

		// User-defined characters are checked only when the code page carries a UDC table.
		isUDC = codepage.getUDC() != null;
		LogUtility.logInfo("UDC is enabled: " + isUDC);

		altChars = new AlternateCharacters();
		spccBehavior = SPCC_NOPRINT;
		gridLineWork = new short[126];
		verticalGridLines = new Vector<VerticalLine>();
		verticalGridSlice = new byte[3];
		dotPattern = DGL_DOTTED_PATTERN;
		stepAlreadySent = 0;
		canClearVerticalGridLines = false;
		horizontalGridLines = new Vector<HorizontalLine>();
		lineDepthChanged = false;
		
		// Set up the grid line handler
		STEDB stedb = (STEDB) ste;
		// The grid line handler is chosen by which pdt entry exists: 304 selects PS55, then 330
		// selects LIPS, otherwise the base handler. Later code tests for LipsGridLine to add
		// vertical moves of the print head.
		if (pdt.getCmd(304) != null)
			gridline = new PS55GridLine(stedb, pdt, this);
		else if (pdt.getCmd(330) != null)
			gridline = new LipsGridLine(stedb, pdt, this);
		else
			gridline = new GridLineHandler(stedb, pdt, this);
		pd.outputDebugString(getClass().getName() + " : constructor");
	}

	/**
	 * After the parent opens the stream, sets up DBCS widths, grid state and SPCC so that each job
	 * starts in SBCS mode with no pending grid lines.
	 */
	public boolean open() throws IOException {
		
		boolean open = super.open();
		
		if (open) {
			
			// LIPS starts at 6 lpi, so when the current LineDepth differs, the head is moved by
			// the difference. For example, LogPixelsY 360 gives 60 dots at 6 lpi; a LineDepth of
			// 45 moves it by 15 dots.
			if (gridline instanceof LipsGridLine) {
				short sixLpiDepth = (short) (LogPixelsY / 6);
				if (sixLpiDepth != LineDepth)
					adjustVPositionForLips(sixLpiDepth, LineDepth, true);
			}

			ste.sendTableEntry(263); 
			ste.sendTableEntry(265); 

			// DBCS characters default to twice the SBCS width, e.g. 144 gives 288. Both widths are
			// also kept as the "first" widths for gridHorizontalPosition.
			DBCS_CharDens = (short) (2 * SBCS_CharDens);
			prevSBCSCharDens = SBCS_CharDens;
			firstSBCS_CharDens = SBCS_CharDens;
			firstDBCS_CharDens = DBCS_CharDens;
			gridHorizontalPosition = HorizontalPosition;
			
			firstCharWidth = CharWidth;		
			horizontalGridLines.clear();
			lineDepthChanged = false;
	
			stepAlreadySent = 0;
			spccBehavior = SPCC_NOPRINT;

			bDBCS = false;
			bDBCS_First = false;
			
			// resetLine applies any saved SLD and records the horizontal origin for the grid
			// handler before anything is printed.
			resetLine();
			ste.flush();
			gridline.initialize();
		}
		return open;
	}

	/**
	 * Closes the grid attribute on every record. If a grid exists, it ends the line so the grid is
	 * drawn under it. Otherwise it remembers whether a line feed is still owed, and that decides
	 * drawSAGrid's first move.
	 */
	protected void endOfRecord() throws IOException {
	    if(gridline.isGridDefined())
	    	gridline.setGridAttribute((short) 0);

	    // LIPS with a lower grid draws at once, without a new line; other printers go through
	    // process_crlf(2), which itself calls drawSAGrid.
	    if(gridline.isGridExist()){
			if(gridline instanceof LipsGridLine && gridline.isLowerGrid())
				drawSAGrid();
			else
		      process_crlf((short)2);
	    }
	    // Save the horizontal position
	    else {
	    	// A record that ended at the left margin needs no further line feed.
	    	bLFpending = (CurrentColumn != LeftMargin);
	    	if (bLFpending)
	    		gridline.setOriginalPos(HorizontalPosition);
	    }
	    
	    super.endOfRecord();
	}
	
	///////////////////////////////////////////////////////////////////
	///////        CHARACTER PROCESSING METHODS
	///////////////////////////////////////////////////////////////////

	// Shift out 
	SCSCommandProcess ShiftOut()
	{
	  // Returns the handler for byte 0x0E. It needs one byte of input, switches to DBCS and
	  // consumes the byte.
	  return new SCSCommandProcess() 
	  {
	    @Override
	    public String toString() { return "ShiftOut"; } 
	    private short cmd_len = 1;
	    @Override
		public boolean checkLength()
	    {
	      return (inLength >= cmd_len);
	    }
	    
	    @Override
		public void process() throws IOException
	    {
	      acslog(toString(), cmd_len);

	      // Widths and any SPCC blank are set inside shiftOut; the handler only advances past the
	      // 0x0E byte afterwards.
	      shiftOut(); 
	      nextData(cmd_len);
	    }
	  };
	}
		
	// Shift in
	SCSCommandProcess ShiftIn() 
	{
	  // Returns the handler for byte 0x0F. It needs one byte of input, switches back to SBCS and
	  // consumes the byte.
	  return new SCSCommandProcess() 
	  {
	    @Override
	    public String toString() { return "ShiftIn"; } 
	    private short cmd_len = 1;
	    @Override
		public boolean checkLength()
	    {
	      return (inLength >= cmd_len);
	    }
	    
	    @Override
		public void process() throws IOException
	    {
	      acslog(toString(), cmd_len);

	      shiftIn();
	      nextData(cmd_len);
	    }
	  };
	}    
    
	/**
	 * Sends the CPI entry that matches DBCS_CharDens. Each DBCS width maps to the same entry that
	 * shiftIn uses for half that width (288 and 144 both map to 38), and an unlisted width falls
	 * back to entry 38.
	 */
	private void sendDBCSCPI () throws IOException {
		if (DBCS_CharDens == 288)
			ste.sendTableEntry(38);
		else if (DBCS_CharDens == 240)
			ste.sendTableEntry(39); 
		else if (DBCS_CharDens == 216)
			ste.sendTableEntry(275); 		
		else if (DBCS_CharDens == 192)
			ste.sendTableEntry(40);			
		else if (DBCS_CharDens == 168)
			ste.sendTableEntry(41); 
		else if (DBCS_CharDens == 144)
			ste.sendTableEntry(335); 
		else		// Resetting to the default
			ste.sendTableEntry(38); 
	} 
	
	// shift out
	private void shiftOut () throws IOException {
	  // A second shift-out while already in DBCS (and not TPO) first closes the old run with entry
	  // 297 and SBCS widths, so the printer sees a clean shift-in/shift-out pair.
	  if (!TPO && (bDBCS == true)){
		  bDBCS = false;

		  // Reset to character width for SBCS
		  CharWidth = SBCS_CharDens;
		  firstCharWidth = firstSBCS_CharDens;
		  ste.sendTableEntry(297);
	  }
	  // From here on CharWidth is the DBCS width, so sendPrintData advances HorizontalPosition by
	  // a whole double-byte character.
	  bDBCS = true;

	  // Set character width for DBCS
	  CharWidth = DBCS_CharDens;
	  firstCharWidth = firstDBCS_CharDens;
	  
      // With SPCC_DEFAULT one SBCS blank is printed before entering DBCS. It moves one column,
      // e.g. 144 units at 10 cpi.
      if (spccBehavior == SPCC_DEFAULT) {
	      // send hex 40 (ebcdic space)
		  ste.sendTableEntry(64);
	      HorizontalPosition += SBCS_CharDens;
	      CurrentColumn++;
      }
      ste.sendTableEntry(296);

	  // Only a non-default DBCS pitch needs an explicit CPI entry; at exactly double width the
	  // printer's shift alone is enough.
	  if (DBCS_CharDens != SBCS_CharDens*2)
		  sendDBCSCPI();	      
	}

	/**
	 * Leaves DBCS mode. If a non-default DBCS pitch was sent, it first restores the SBCS CPI,
	 * choosing the entry from the SBCS width by the same table as sendDBCSCPI.
	 */
	private void shiftIn() throws IOException {

		if (DBCS_CharDens != SBCS_CharDens*2) {
			if (SBCS_CharDens == 144)
				ste.sendTableEntry(38);
			else if (SBCS_CharDens == 120)
				ste.sendTableEntry(39); 
			else if (SBCS_CharDens == 108)
				ste.sendTableEntry(275); 		
			else if (SBCS_CharDens == 96)
				ste.sendTableEntry(40);			
			else if (SBCS_CharDens == 84)
				ste.sendTableEntry(41); 
			else if (SBCS_CharDens == 72)
				ste.sendTableEntry(335); 
			else		// Resetting to the default
				ste.sendTableEntry(38); 
		}

		ste.sendTableEntry(297);

		// SPCC blanks come after entry 297, so they print as SBCS. DEFAULT adds one and SIPRINT
		// two; with SBCS 144, SIPRINT moves HorizontalPosition by 288 and CurrentColumn by 2.
		if (spccBehavior != SPCC_NOPRINT) {
			ste.sendTableEntry(64);
			HorizontalPosition += SBCS_CharDens;
			CurrentColumn++;
		}
		if (spccBehavior == SPCC_SIPRINT) { 
			ste.sendTableEntry(64); 
	    	HorizontalPosition += SBCS_CharDens;
	    	CurrentColumn++;
	    }

		bDBCS = false;
		
		// Reset to character width for SBCS
		CharWidth = SBCS_CharDens;
		firstCharWidth = firstSBCS_CharDens;
	}
	
	/**
	 * While in DBCS, blanks used for a relative move are wrapped in entry 297 before and entry 296
	 * after, so they print as single-byte blanks.
	 */
	protected void startRelativeHorizontalMoveWithSpaces(boolean bSIinPrint) throws IOException {
		if (bSIinPrint && bDBCS)
			ste.sendTableEntry(297);	// Should send SI to avoid generating spaces 
	}
	
	protected void endRelativeHorizontalMoveWithSpaces(boolean bSIinPrint) throws IOException {
		if (bSIinPrint && bDBCS)
			ste.sendTableEntry(296);
	}
	
	/**
	 * Moves the LIPS head vertically by the difference between two line depths. The command is
	 * built as a pdt prefix, a decimal amount and a pdt suffix. Going to a smaller depth uses the
	 * 328/329 pair (the pair lipsVertUpToPrintChar uses) when useAltCommands is set, else 424/425;
	 * the pairs swap for a larger depth.
	 */
	private void adjustVPositionForLips(short fromDepth, short toDepth, boolean useAltCommands) throws IOException {
		if (fromDepth != toDepth) {
			String sRate = "";
			String sequence = "";
			if (fromDepth > toDepth) {
				// max is 2 for each full 60 dots of difference beyond the first dot. For a
				// difference of 30, max is 0: the alternate form sends 30, the other form sends 0.
				// For 61, max is 2 and the alternate form sends 59.
				int max = (fromDepth - toDepth - 1) / 60 * 2;
				if (useAltCommands) {
					sequence = (new String(pdt.getCmd(328), ENCRULE)) +
					String.valueOf(((fromDepth - toDepth) - max)) +
					(new String(pdt.getCmd(329), ENCRULE));
				}
				else {
					sequence = (new String(pdt.getCmd(424), ENCRULE)) +
					String.valueOf(max) +
					(new String(pdt.getCmd(425), ENCRULE));
				}
			}
			else {
				int max = (toDepth - fromDepth - 1) / 60 * 2;
				if (useAltCommands) {
					sequence = (new String(pdt.getCmd(424), ENCRULE)) +
					String.valueOf(((toDepth - fromDepth) - max)) +
					(new String(pdt.getCmd(425), ENCRULE));
				}
				else {
					sequence = (new String(pdt.getCmd(328), ENCRULE)) +
					String.valueOf(max) +
					(new String(pdt.getCmd(329), ENCRULE));
				}
			}
			// The spliced text is encoded back with the same charset, so the prefix and suffix
			// bytes go out as they came from the pdt.
			byte sequenceBytes[] = sequence.getBytes(ENCRULE);
			ste.sendData(sequenceBytes);
		}
	}

	/**
	 * Called at the start of each new line: clears the pending line feed, applies any saved SLD,
	 * and gives the grid handler the current position as its origin.
	 */
	private void resetLine() {
		bLFpending = false;
		// Apply any saved line density
		setSaveLineDensityData();
		// Save the horizontal position again
		gridline.setOriginalPos(HorizontalPosition);
	}
	
	/**
	 * Clears hasSendPrintData and applies a stored SLD once. Any failure is logged, not thrown,
	 * and the stored flag is cleared in every case.
	 */
	private void setSaveLineDensityData() {
		hasSendPrintData = false;
		
		try {
			if (hasSaveLineDensityData)
				setLineDensity(Count, inPoints);
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
		
		hasSaveLineDensityData = false;
	}

	// FormFeed or blanks lower grid line
	private void drawSAGrid() throws IOException {

	    // Save the registers
	    short savedColumn = CurrentColumn;
	    // Draws the grid under the current line without losing the print position. It saves the
	    // column and position registers and the pending spool data, moves to a new line at margin
	    // 1, lets the handler draw, then puts the data and registers back.
	    short savedPosition = HorizontalPosition;
	    short savedGridHorizontalPosition = gridHorizontalPosition;
	    short savedLeftMargin = LeftMargin;

	    // LeftMargin is forced to 1 so that the carriage returns below go to the page edge, which
	    // is where the grid coordinates start.
	    LeftMargin = 1;

	    // Save the current buffer so it can be added back to the stream later
	    ((STEDB)ste).saveSpBuffer();  

	    // check if LF was pending. If yes, performs LF, or goes to new position
	    if (bLFpending) {
	      // When a line feed is owed, the parent's CR/LF is used, because this class's
	      // process_crlf calls drawSAGrid again when a grid exists.
	      super.process_crlf((short)3);
	      bLFpending = false;  
	    } else process_crlf((short)1);

	    ste.flush();

		// The handler draws only after the flush, so its output follows the earlier print data.
		gridline.drawSAGrid();

	    // For LIPS the saved characters are replayed half a step higher and the head is then moved
	    // back, so text and grid line up.
	    if (gridline instanceof LipsGridLine)
	    	lipsVertUpToPrintChar();
	    ((STEDB)ste).restoreSpBuffer();	    // Restore print data
	    if (gridline instanceof LipsGridLine)
	    	lipsVertDownToOriginal();

	    // Restore the registers (especially HorizontalPosition)
	    CurrentColumn = savedColumn;
	    HorizontalPosition = savedPosition;
	    gridHorizontalPosition = savedGridHorizontalPosition;
	    
	    LeftMargin = savedLeftMargin;
	 }
	
	/**
	 * Moves the LIPS head up by half of LineDepth above a 2/15-inch minimum. At LogPixelsY 360 the
	 * minimum is 48 dots, so a LineDepth of 60 moves it 6 dots; a depth at or below the minimum
	 * sends nothing.
	 */
	private void lipsVertUpToPrintChar() throws IOException {
		int minimumMove = LogPixelsY * 2/15;
		if (LineDepth > minimumMove) {
			String sRate = "";
			String sequence = (new String(pdt.getCmd(328), ENCRULE)) +
			String.valueOf(((LineDepth - minimumMove)/2)) +
			(new String(pdt.getCmd(329), ENCRULE));
			byte sequenceBytes[] = sequence.getBytes(ENCRULE);
			ste.sendData(sequenceBytes);
		}
	}

	/**
	 * Undoes lipsVertUpToPrintChar with the 424/425 pair and the same amount.
	 */
	private void lipsVertDownToOriginal() throws IOException {
		int minimumMove = LogPixelsY * 2/15;
		if (LineDepth > minimumMove) {
			String sRate = "";
			String sequence = (new String(pdt.getCmd(424), ENCRULE)) +
			String.valueOf(((LineDepth - minimumMove)/2)) +
			(new String(pdt.getCmd(425), ENCRULE));
			byte sequenceBytes[] = sequence.getBytes(ENCRULE);
			ste.sendData(sequenceBytes);
		}
	}
	
	/**
	 * Sends entry 7 once per column moved back. In DBCS past column 2 a second column is stepped
	 * back, so a double-byte character is removed as a whole; the extra entry 7 is sent only when
	 * the pdt has no entry 296.
	 */
	protected void processBackSpace() throws IOException {
			ste.sendTableEntry(7); 
			// Example: DBCS at column 5 ends at column 3 after the two decrements below.
			if (bDBCS && (CurrentColumn > 2)) {
				if (pdt.getCmd(296) == null)
					ste.sendTableEntry(7);
				CurrentColumn--;
				HorizontalPosition -= SBCS_CharDens;
				gridHorizontalPosition -= firstSBCS_CharDens;
			}
			if (CurrentColumn > 1) {
				CurrentColumn--;
			    HorizontalPosition -= SBCS_CharDens; 
				gridHorizontalPosition -= firstDBCS_CharDens;
			}
	}
	
	/**
	 * Handles carriage return (bit 0x01) and new line (bit 0x02); code 3 does both. On a new line,
	 * this class's grids, LIPS moves, stored horizontal lines, page overflow, pending SLD and DBCS
	 * state are all handled before the line starts again.
	 */
	protected void process_crlf (short code) throws IOException {

	    // Carriage return
	    if ((code & 0x01) != 0) 
	    {
	    	// stepAlreadySent means the image path has just sent entry 9 and one dot of feed, so
	    	// the carriage return is not repeated.
	    	if (stepAlreadySent == 0)
	    		ste.sendTableEntry(9); 
	        CurrentColumn = LeftMargin;
	        HorizontalPosition = 0;
	        gridHorizontalPosition = 1;
	        firstCharWidth = CharWidth;
		  
	        // A depth set in mid-line by an SLD takes effect at the next CR or LF, which is why
	        // NewLineDepth is kept apart from LineDepth.
	        if (LineDepth != NewLineDepth)
	        {
			    if (gridline instanceof LipsGridLine)
			    	adjustVPositionForLips(LineDepth, NewLineDepth, false);
	     		LineDepth = NewLineDepth;
	        }
	     }

	     // New line
	     if ((code & 0x02) != 0)
	     {
		    // An existing grid is drawn by drawSAGrid. For LIPS without a grid, the state decides
		    // the moves: 0 or 2 replays the spooled data half a step higher and returns; 1 only
		    // returns, since sendPrintData already moved up.
		    if (gridline.isGridExist())
		    	drawSAGrid();
		    else if (gridline instanceof LipsGridLine) {
		    	if (verStatus == 0 || verStatus == 2) {
					((STEDB)ste).saveSpBuffer();
					lipsVertUpToPrintChar();
				    ((STEDB)ste).restoreSpBuffer();
				    lipsVertDownToOriginal();
		    	}		    	
			    else if (verStatus ==1)
			    	lipsVertDownToOriginal();
			    verStatus = 2;
		    }
		    // Stored bold and paired horizontal lines belong to the line now ending, so they are
		    // drawn before the line feed.
		    sendHorizontalGridLines();
			
			CurrentLine++;
			moveVerticalPosition(1);		
			// Past the bottom margin: a printer without entry 29 and without tractor feed gets a
			// form feed, keeping the horizontal registers; otherwise it gets a line feed and the
			// top margin is set again.
			if (CurrentLine > BottomMargin) {
				if (gridline.isLowerGrid()) {
					ste.flush();
					drawSAGrid();
				}
				
				if (pdt.getCmd(29) == null && !bTractor) {
			    	// Sending FF
					short savedPosition = HorizontalPosition;	
					short savedGridPosition = gridHorizontalPosition;
					short savedColumn = CurrentColumn;
					short savedLeftMargin = LeftMargin;
					LeftMargin = 1;	
					// Decrement CurrentLine because formFeed should set to the first line and then increment
					if (lineDepthChanged)
						CurrentLine--;
					formFeed();
					// Moves right after FF
					HorizontalPosition = savedPosition;
					gridHorizontalPosition = savedGridPosition;
					CurrentColumn = savedColumn;
					LeftMargin = savedLeftMargin;
				} else {
					lineFeed();
					setTopMargin();
				}	
			}
			else if (gridline.isLowerGrid() == false)
			    lineFeed();
			else {
				// With a lower grid the line feed comes from drawSAGrid's own carriage return and
				// line feed.
				ste.flush();
				drawSAGrid();
			}

			// The pending depth becomes current after the feed, so the next line uses the new
			// spacing.
			if (LineDepth != NewLineDepth){
				if (gridline instanceof LipsGridLine)
					adjustVPositionForLips(LineDepth, NewLineDepth, false);
     			LineDepth = NewLineDepth;
			}

			firstCharWidth = CharWidth;
	
	        if ((code & 0x01) == 0) // LF or NL - Horizontal restoration
	        	restoreHorizontalPosition();

			ste.flush();
			
			// The line break ends the printer's DBCS run, so entry 296 is sent again when the host
			// stream is still in DBCS.
			if (bDBCS)
	    		ste.sendTableEntry(296);
			resetLine();
	    }	    
	    
	    // Return to left margin
	    if ((code & 0x01) != 0) {
	        // After a CR the position is the left margin plus one unit. For example, LeftMargin 5
	        // with SBCS 144 gives (5 - 1) * 144 + 1 = 577.
	        setLeftMargin();
	        HorizontalPosition = (short) ((LeftMargin - 1) * SBCS_CharDens +1);
			gridHorizontalPosition = HorizontalPosition;
	    }
	}

	/**
	 * Puts the printer back at the current column after a line feed without carriage return, only
	 * when the pdt's format calls for it (entry 319 byte 1, or no entry 11) and not for GDI. It
	 * sends a carriage return, then moves to the column by an absolute move in dots (entry 422) or
	 * by blanks.
	 */
	private void restoreHorizontalPosition() throws IOException {
		byte[] format = pdt.getCmd(319);
		
		if (Process_rc == 0 && !(gridline instanceof GDIGridLine) &&
				((format != null && format[0] == 1) || pdt.getCmd(11) == null)){

			ste.sendTableEntry(9); 	
			// Example: HorizontalPosition 577 at LogPixelsX 360 gives 576 * 360 / 1440 = 144 dots.
			short dots = (short) ((HorizontalPosition - 1) * LogPixelsX / 1440);
			if (pdt.getCmd(422) != null && dots > 0)
				ste.sendCommandWithData(422, 423, dots);
			else {
				// Without an absolute move, CurrentColumn - 1 blanks are sent; the loop stops
				// early if the output reports an error.
				for (int i = 1; i < CurrentColumn && Process_rc == 0; i++) {
					ste.sendTableEntry(64);
				}
			}
		}
	}
	
	// Simulate Vertical tab or Go to next VT position or LF
	protected void lineFeed() throws IOException {
		// Feeds one line. Printers without step-feed entries (424 and 274) get entry 10 plus
		// blanks to regain the column, or entry 11. Step-feed printers get a feed of LineDepth
		// dots, with vertical grid slices drawn as images when there is no draw-line entry.
		byte[] format = pdt.getCmd(319);
		byte[] origin = pdt.getCmd(11);
		
		if (pdt.getCmd(424) == null && pdt.getCmd(274) == null) {
			if (!(gridline instanceof GDIGridLine) && ((format != null && format[0] == 1) || origin == null)) {
				ste.sendTableEntry(10);
				for (int i = 1; i < CurrentColumn && Process_rc == 0; i++) {
					ste.sendTableEntry(64);
				}
			}
			else {
				ste.sendTableEntry(11);
			}
		}
		else {
			// sendVerticalGridLines does the feed itself as image slices, so the plain step feed
			// is sent only when it reports no vertical lines.
			if (!isDrawLineAvailable()) {
				if (!sendVerticalGridLines()) {
					sendVerticalStepFeed(LineDepth);
				}
			}
			else {
		    	sendVerticalStepFeed(LineDepth);
			}
			// From now on the next grid definition may drop the vertical lines gathered so far.
			canClearVerticalGridLines = true;
		}
	}	

		// Form feed
	protected void processFormFeed () throws IOException {
		
		// Grid drawing and LIPS moves are done before the page ends. When output goes to PDF or
		// the Windows printer without a PDT, the data is flushed first.
		if (gridline.isGridExist()) {
			if (!ste.isUsePDT() && (ste.isUseAdobePDF() || ste.isUseWinPrt()))
				ste.flush();
			drawSAGrid();
		} else if (gridline instanceof LipsGridLine) {
			((STEDB)ste).saveSpBuffer();
			lipsVertUpToPrintChar();
		    ((STEDB)ste).restoreSpBuffer();
		    lipsVertDownToOriginal();
		    verStatus = 2;
		}
		// The form feed itself is sent at once, unless it is the only byte (or FF followed by SI
		// in DBCS) before initialisation, in which case it is marked pending.
		if (gridline.isLowerGrid()) {
			ste.flush();
			drawSAGrid();
		}
	    
	    // Issue FF now unless it is the only command in the data stream;
	    // otherwise postpone it.
		if (inLength == 1 && !bAlreadyInit)
			FFpending = true;
		else if (inLength == 2 && bDBCS && !bAlreadyInit && SCSbuffer[INindex+1] == 0x0F)
			FFpending = true;						// this one is shift in
		else
			formFeed();
	 }
	
	// Simulate horizontal tab or move pointer to next tab position
	protected void horizontalTab() throws IOException {
		
		// Finds the first of up to 80 stops beyond the current column; a zero entry ends the list.
		int k;
		
		for (k = 0; k < 80 && HorizontalTabs[k] != 0; k++) {
	    	if (HorizontalTabs[k] > CurrentColumn)
	    		break;
	    }

		// Example: CurrentColumn 3 with stops 1, 10, 20 stops at k = 1, so the target is 10.
		if (HorizontalTabs[k] != 0) {
			short tab = HorizontalTabs[k];		// This should store before reset bDBCS
			// With a printer tab entry and no grid, entry 13 moves the head, and both positions
			// advance by whole SBCS columns.
			if (pdt.getCmd(21) != null && !gridline.isGridDefined()) {
				ste.sendTableEntry(13);		
				HorizontalPosition += (tab - CurrentColumn) * SBCS_CharDens;
				gridHorizontalPosition += (tab - CurrentColumn) * firstSBCS_CharDens;
			}
			else {	// Send blank to move to the next tab position
				// Otherwise blanks are printed through sendPrintData so all position registers
				// stay consistent. The two input bytes at INindex are temporarily replaced and the
				// mode is forced to SBCS; all are restored afterwards.
				boolean bDBCS = this.bDBCS;
				// save the data buffer
				byte x = SCSbuffer[INindex];
				byte y = SCSbuffer[INindex+1];
				short CharWidthTemp = CharWidth;
				short firstCharWidthTemp = firstCharWidth;
				this.bDBCS = false;
				SCSbuffer[INindex] = (byte) 0x40;
				SCSbuffer [INindex+1] = (byte) 0x0C;
				CharWidth = SBCS_CharDens;
				firstCharWidth = firstSBCS_CharDens;
				
				if (bDBCS)
		    		ste.sendTableEntry(297);	// Should send SI to avoid generating spaces				
				// Each pass prints the blank at INindex and prevData rewinds one byte, so the same
				// blank is read again. From column 3 to a stop at 10 this prints 7 blanks.
				for (int i = CurrentColumn; i < tab; i++){ 		
					sendPrintData(1);
					prevData((short)1);
				}
				// restore the data buffer
				SCSbuffer[INindex] = x;
				SCSbuffer[INindex+1] = y;
				this.bDBCS = bDBCS;
				CharWidth =  CharWidthTemp;
				firstCharWidth = firstCharWidthTemp;
				if (this.bDBCS)
		    		ste.sendTableEntry(296);
			}
		    // The column is set to the stop directly, even when entry 13 moved the printer.
		    CurrentColumn = tab;
		} else {
			 // Send blank to move to the next position
			boolean bDBCS = this.bDBCS;
			// save the data buffer
			byte x = SCSbuffer[INindex];
			byte y = SCSbuffer[INindex+1];
			short CharWidthTemp = CharWidth;
			short firstCharWidthTemp = firstCharWidth;
			// With no later stop, exactly one blank is printed, using the same save, print, rewind
			// and restore steps.
			this.bDBCS = false;
			SCSbuffer[INindex] = (byte) 0x40;
			SCSbuffer [INindex+1] = (byte) 0x3C;
			CharWidth = SBCS_CharDens;
			firstCharWidth = firstSBCS_CharDens;
			
			if (bDBCS)
	    		ste.sendTableEntry(297);	// Should send SI to avoid generating spaces			
			sendPrintData(1);
			prevData((short)1);
			// restore the data buffer
			SCSbuffer[INindex] = x;
			SCSbuffer[INindex+1] = y;
			this.bDBCS = bDBCS;
			CharWidth =  CharWidthTemp;	
			firstCharWidth = firstCharWidthTemp;
			if (this.bDBCS)
	    		ste.sendTableEntry(296);					
		}
	}
	
	/**
	 * Moves INindex back and inLength up by the given count, so those input bytes are read again.
	 */
	private void prevData(short data){
        INindex -= data;
    	inLength += data;
	}
	
	// Set HT
	protected void setHorizontalTabs(short parms, short inIdx) throws IOException {
	  // The left margin is always the first stop. Up to 79 stops are read from the input, sorted
	  // ascending with zeros moved to the end, and count is cut at the first zero. Example: margin
	  // 1 and bytes 20, 0, 10 give 1, 10, 20, 0 and count 3.
	  short x = inIdx;
	
	  // Get the horizontal tab settings
	  short[] temp = new short[80];
	  int k, n;
	  int m = 0;
	  short count;
	
	  // Fetch the parameters; the left margin is the first tab stop
	  temp[m++] = LeftMargin;
	  // parms + 1 counts the margin entry; the minimum keeps the read inside the 80-slot array.
	  count = (short) Math.min(parms + 1, temp.length);
	  for (k = 1; k < count; k++)
	    temp[k] = (short) toInt(SCSbuffer[x++]);
	  for (; k < 80; k++)
	    temp[k] = 0;
	
	  // Take them in order, stopping at the first empty entry
	  for (int i = 0; i < count; i++) {
	    // Pairwise swaps move the smallest positive value into slot i; a zero in slot i is always
	    // swapped out, so zeros sink to the end.
	    for (int j = i + 1; j < count; j++)
	      if ((temp[j] < temp[i] && temp[j] > 0)
	        || temp[i] == 0) {
	        short z = temp[i];
	        temp[i] = temp[j];
	        temp[j] = z;
	      }
	    if (temp[i] == 0)
	      count = (short) i;
	  }
	
      // Copy into global
	  for (k = 0; k < 80; k++)
	      HorizontalTabs[k] = temp[k];
	
	  // Send data to printer
	  if (pdt.getCmd(21) != null) {
	    // The stops are sent between entries 21 and 22. When the entry has attribute 5, a 2-byte
	    // count comes first.
	    ste.sendTableEntry(21);
	    if (pdt.getCmdAttributes(21) == 5) {	// Two-byte count
	      byte[] parm = new byte[2];
	      parm[0] = (byte) ((count & 0xff00) >> 8);
	      parm[1] = (byte) (count & 0x00ff);
	      ste.sendData(parm);
	    }
	
	    for (n = 0; n < count ; n++) {
	    	// Handle the case where far left is a tab
	    	short ht = HorizontalTabs[n];
	  	    // Without pdt entry 304, stops are sent 0-based and a stop at column 1 or below is
	  	    // left out.
	  	    if (pdt.getCmd(304) == null) {
	  	    	if (HorizontalTabs[n] <= 1)
	  	    		continue;
	  	    	ht--;
	  	    }
	    	ste.sendData((byte) ht); 
	    }
	    ste.sendTableEntry(22);
	  }	  
	}
	
	// Simulate vertical tab or move pointer to next VT position
	protected void verticalTab() throws IOException {
		
	    // Finds the next vertical stop below the current line, scanning the same way as
	    // horizontalTab.
	    int k;
	    
	    for (k = 0; k < 80 && VerticalTabs[k] != 0; k++) 
	    	if (VerticalTabs[k] > CurrentLine) 
	    		break;
	    
	    if (VerticalTabs[k] != 0) {
	    	short gcgid = VerticalTabs[k];
	    	// A printer tab entry 23 moves directly: grids and LIPS moves are finished first, then
	    	// entry 14, then the column is restored. Without it, new lines are sent one at a time
	    	// until the stop.
	    	if (pdt.getCmd(23) != null) {
		    	if (gridline.isGridExist()) {
					drawSAGrid();
		    	} else if (gridline instanceof LipsGridLine) {
			    	((STEDB)ste).saveSpBuffer();
			    	lipsVertUpToPrintChar();
				    ((STEDB)ste).restoreSpBuffer();
				    lipsVertDownToOriginal();	    	
				}
	    		
    			if (gridline.isLowerGrid()) {
					ste.flush();
					drawSAGrid();
    			}
	    		ste.sendTableEntry(14);
				ste.flush();
		    	restoreHorizontalPosition();
	    	} else {	// send new lines up to the tab position
	    		for (int i = CurrentLine; i < gcgid && Process_rc == 0; i++){
		    		process_crlf ((short)2);
	    		}
	    	}
	    	// CurrentLine is set to the stop directly, since the printer moved by itself in the
	    	// entry 23 case.
	    	CurrentLine = gcgid;
	   	} else
	   		 process_crlf ((short)2); 
	    
	    resetLine();
	}

	// Set VT
	protected void setVerticalTabs(short parms, short inIdx) throws IOException {
	  // Reads, sorts and sends vertical stops like setHorizontalTabs, but with no margin entry in
	  // front; parms is cut at the first zero after sorting.
	  int n, k;
	  short[] temp = new short[80];
	  short[] vch = new short[12];
	  int i;  	 
	  short cnt = 1;
	  short x = inIdx;
	  
	  // At most 80 stops are kept.
	  if (parms > temp.length)
	    parms = (short) temp.length;
	  
	  // Fetch the parameters 
	  for (i = 0; i < parms && i < 11; i++)
	    VerticalChannels[cnt++] = (short) toInt(SCSbuffer[x++]);
	  // Set unused channels to zero  
	  for (; i < 11; i++)
	    VerticalChannels[cnt++] = 0;		
	  
	  x = inIdx;
	  n = 0;
	  // The raw stops are read again from inIdx, since the channel loop above moved x forward.
	  for (k = 0; k < parms; k++)
	    temp[n++] = (short) toInt(SCSbuffer[x++]);
	  for (k = parms; k < 80; k++)
	    temp[n++] = 0;
	  
	  // Take them in order, stopping at the first empty entry
	  for (i = 0; i < parms; i++) {
	    for (int j = i + 1; j < parms; j++)
	      if ((temp[j] < temp[i] && temp[j] > 0)
	        || temp[i] == 0) {
	        short z = temp[i];
	        temp[i] = temp[j];
	        temp[j] = z;
	      }
	    if (temp[i] == 0)
	      parms = (short) i;
	  }
	  
	  // Copy into global
	  for (k = 0; k < 11; k++)
	      VerticalChannels[k+1] = vch[k+1];
	  for (k = 0; k < 80; k++)
	      VerticalTabs[k] = temp[k];
	
	  // Send data to printer
	  if (pdt.getCmd(23) != null) {
	    // Sent between entries 23 and 24, with a 2-byte count when the entry has attribute 5.
	    // Stops are shifted to 0-based, and the top line is left out, unless entry 304 exists.
	    ste.sendTableEntry(23);
 	    if (pdt.getCmdAttributes(23) == 5) {	// Two-byte count
    		      byte[] parm = new byte[2];
    		      parm[0] = (byte) ((parms & 0xff00) >> 8);
    		      parm[1] = (byte) (parms & 0x00ff);
    		      ste.sendData(parm);
    	     }
	    
	    for (n = 0 ; n < parms ; n++) { 	  
	    	// Handle the case where top is tab position
	    	short vt = VerticalTabs[n];
	  	    if (pdt.getCmd(304) == null) {
	  	    	if (VerticalTabs[n] <= 1)
	  	    		continue;
	  	    	vt--;
	  	    }
	    	ste.sendData((byte) vt); 
	    }
	    ste.sendTableEntry(24); 	    
	  }
	}    

	/**
	 * Handles an SPD. It switches off double width, checks that there are 2 or 4 parameter bytes,
	 * and with 4 bytes and a nonzero value picks a CPI entry and sets SBCS_CharDens. It does
	 * nothing when output is not sent as PCL.
	 */
	protected void setPrintDensity(short parms, int character) throws IOException {
		
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}

		// At the left margin the spooled data is set aside and replayed after the change, so the
		// new pitch also covers what is already buffered for this line.
		if (CurrentColumn == LeftMargin)
			((STEDB)ste).saveSpBuffer();
				
		if (UseDoubleWidth) { 	// Resetting Double-width printing before change SBCS density
			ste.sendTableEntry(43);
			UseDoubleWidth = false;
		}
		
		// A wrong parameter count goes to processParmError and leaves the density unchanged; only
		// the double-width reset above has taken effect.
		if (Process_rc == 0) {
			// Check parameters
			if((parms != 2) && (parms != 4)) {
		   		LogUtility.logWarning("Invalid SPD count: " + Printer.toHexString(parms));
				processParmError();
				return;
			}
				
			// reset to default CPI for reset code
			if (parms == 4 && character  != 0) {
				// The host value is a characters-per-inch limit. Values of 8 or below use double
				// width, if entry 42 exists, with a narrower base pitch; otherwise the first entry
				// the pdt has whose limit covers the value is used, and 41 is the last choice.
				// Example: 12 with entries 38 and 39 present gives 39.
				int dens = 38;				
				if (character <= 8 && pdt.getCmd(42) != null) {
					UseDoubleWidth = true;
					if (character <=5 && pdt.getCmd(38) != null)
						dens = 38;
					else if (character <=6 && pdt.getCmd(39) != null)
						dens = 39;
					else if (character <=7 && pdt.getCmd(40) != null)
						dens = 40;
					else if (character <=8 && pdt.getCmd(41) != null)
						dens = 41;
				} else if (character <= 10 && pdt.getCmd(38) != null)
						dens = 38;
					else if (character <= 12 && pdt.getCmd(39) != null)
						dens = 39;
					else if (character <=13 && pdt.getCmd(275) != null)
						dens = 275;
					else if (character <=15 && pdt.getCmd(40) != null)
						dens = 40;
					else if (character <=20 && pdt.getCmd(335) != null)
						dens = 335;
					else if (pdt.getCmd(41) != null)
						dens = 41;
				// Send new CPI
				if (Process_rc == 0 && UseDoubleWidth == true)
					ste.sendTableEntry(42);		
				// In DBCS the CPI entry is not sent, so the DBCS pitch stays; the SBCS width is
				// still recorded for the next shift-in.
				if (Process_rc == 0 && bDBCS == false)
					  ste.sendTableEntry(dens); 
				// Entry to width in 1/1440 inch: 144 is 10 cpi, 120 is 12 cpi, 96 is 15 cpi.
				// Double width doubles the result, so value 5 with entry 38 gives 288.
				switch(dens) {
				case 38:
					SBCS_CharDens = 144;
					break;
				case 39:
					SBCS_CharDens = 120;
					break;
				case 40:
					SBCS_CharDens = 96;
					break;
				case 41:
					SBCS_CharDens = 84;
					break;
				case 275:
					SBCS_CharDens = 108;
					break;
				case 335:
					SBCS_CharDens = 72;
					break;
				default:
					SBCS_CharDens = 144;	
				}
				if (UseDoubleWidth)
					SBCS_CharDens *=2;
				if (bDBCS == false)
					CharWidth = SBCS_CharDens;
				// Tab stops were sent as column numbers, and a column width change moves them, so
				// they are sent again.
				if (prevSBCSCharDens != SBCS_CharDens)
					resetHorizontalTabs();
				prevSBCSCharDens = SBCS_CharDens;
				firstSBCS_CharDens = SBCS_CharDens;	
			}
		}
		
		// The replayed line-start data now uses the new width, so the first widths are updated to
		// match.
		if (CurrentColumn == LeftMargin) {
			ste.flush();
			((STEDB)ste).restoreSpBuffer();
			firstSBCS_CharDens = SBCS_CharDens;
			if (bDBCS == false)
				firstCharWidth = SBCS_CharDens;
		}
	}
	
	/**
	 * Sends the stored horizontal stops again in the same format as setHorizontalTabs, counting
	 * entries up to the first zero.
	 */
	private void resetHorizontalTabs() throws IOException {
	
		if (HorizontalTabs[0] > 0) {
			int count;
	
			for (count=0; HorizontalTabs[count]>0; count++);
			if(pdt.getCmd(21) != null) {
				ste.sendTableEntry(21);
				if (pdt.getCmdAttributes(21) == 5) {
					byte[] parm = new byte[2];
					parm[0] = (byte) ((count & 0xff00) >> 8);
					parm[1] = (byte) (count & 0x00ff);
					ste.sendData(parm);
				}
	
				for (int i=0 ; i<count ; i++) {
					// Handle the case where far left is a tab
					short ht = HorizontalTabs[i];
		  	    	if (pdt.getCmd(304) == null) {
		  	    		if (HorizontalTabs[i] <= 1)
		  	    			continue;
		  	    		ht--;
		  	    	}
					ste.sendData((byte) ht);
				}
					ste.sendTableEntry(22);
			}
		}
	}
	
	// Simple line density
	public void setLineDensity(short parms, short inLine) throws IOException {
		
		// Handles an SLD. It computes NewLineDepth in dots, sends the best matching pdt entry, and
		// makes the depth current at once only when the head is at the start of a line.
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}
				 
	  // One parameter byte, or a zero value, means 6 lpi (12 points); otherwise the byte is the
	  // line pitch in points.
	  short lines = (parms == 1) ? SLD_POINTS_6LPI : (inLine == SLD_POINTS_ZERO) ?
			   SLD_POINTS_6LPI : inLine;
	  // LINE_SPACING_RATIO is a pdt parameter that scales the points sent with entry 31. Example:
	  // 12 points with ratio 60 sends 10.
	  short ratio = (short)pdt.getIntParameter("LINE_SPACING_RATIO");
	  
	  
	  // Check parameters
	  if (Process_rc == 0) {
	    // Accept 1, 2, or 0x11 parameter bytes
	    if((parms != 1) && (parms != 2) && (parms != 17)) {
	    	LogUtility.logWarning("Invalid SLD count: " + Printer.toHexString(parms));
	    	processParmError();
			return;
	    }
	    
	    // Example: 12 points at LogPixelsY 360 is 12 * 360 / 72 = 60 dots. At 180 dpi, 10 points
	    // gives 25, which is cut to 24 below.
	    NewLineDepth = (short)(lines * LogPixelsY / 72);
	    // Correct rounding error at 180 dpi
	    if (lines == 10 && LogPixelsY == 180 && NewLineDepth == 25)
			NewLineDepth--;
	    
	    // Set up the percent of nominal line depth - ratio is lines*72
	    if (pdt.getCmd(31) != null) {
	    	// Entry 31 takes the value as decimal text when its attribute is 9, otherwise as one
	    	// byte, and is closed by entry 32.
	    	if (ratio != 0)
	    		lines = (short)(lines * ratio / 72);
		    ste.sendTableEntry(31);
		    if (pdt.getCmdAttributes(31) == 9) 
				ste.sendData(Printer.getBytesFromString(Integer.toString(lines)));
		    else 
				ste.sendData((byte)lines);		
			ste.sendTableEntry(32);		
		} 
	    else if (null != pdt.getCmd(309)) {
	    	ste.sendTableEntry(309);
	    	// Reset the page length when the line depth changes
	    	if (NewLineDepth != LineDepth) {
	    		// formFeed uses this flag to feed out the rest of the page in dots.
	    		lineDepthChanged = true;
	    		setPageLength((short) (MPL - CurrentLine + 1), NewLineDepth);
			}
	    } else if (lines <= SLD_POINTS_8LPI
				 && pdt.getCmd(36) != null)	//8lpi
			ste.sendTableEntry(36);
			else if (lines <= SLD_POINTS_75LPI
				 && pdt.getCmd(309) != null) //7.5lpi
			ste.sendTableEntry(309);
			else if (lines <= SLD_POINTS_6LPI
				 && pdt.getCmd(35) != null) //6lpi
			ste.sendTableEntry(35);
			else if (lines <= SLD_POINTS_4LPI
			         && pdt.getCmd(308) != null) //4lpi
				ste.sendTableEntry(308);
			else if (lines <= SLD_POINTS_3LPI
				 && pdt.getCmd(307) != null) //3lpi
			ste.sendTableEntry(307);
			else if (lines <= SLD_POINTS_2LPI
				 && pdt.getCmd(306) != null) //2lpi
			ste.sendTableEntry(306);

	    // If we are directly after a CR or LF/NL we send
	    // the new line depth to the SCS layer.
	    if (HorizontalPosition <= 1) {
	    	// HorizontalPosition of 1 or less means no character has been printed on this line, so
	    	// the new depth can apply at once, with a LIPS head move.
	    	if (gridline instanceof LipsGridLine)
	    		adjustVPositionForLips(LineDepth, NewLineDepth, true);
	    	ste.flush();
	    	LineDepth = NewLineDepth;
	    }
	  }
	}
	
	private void saveLineDensityData(short parms, short inLine) {
		
		Count = parms;
		inPoints = inLine;
		hasSaveLineDensityData = true;
	}
	
	/**
	 * Handles SA. Type 0 resets every attribute and ends the grid. Highlight, colour and
	 * character-set values are packed into LastEFattr, and the colour is sent again. Character set
	 * 0 ends DBCS and 0xF8 starts it. 0xC2 goes to the grid handler.
	 */
	protected void setAttribute(short type, short val) throws IOException {
		
	  if (type == 0) {
	    // Set attributes to default
	    LastEFattr = (byte) 0x00;
	    endColor();
	    CharacterSet = (short) 0;
	    setCharacterSet();
	    
	    // This ends the grid attributes as well
	    if (gridline.isGridDrawed())
	      gridline.reset();
	  }
	  else {
	    switch (type) {
	      // Highlight keeps the low 5 bits of LastEFattr and sets one high bit: 0xF1 sets 0x40,
	      // 0xF2 sets 0x80, 0xF4 sets 0x20. Out-of-range values are logged but still applied.
	      case 0x41:
	        // Highlight
	        
	        // Check the value
	        if (val < 0xf0 || val > 0xf4 || val == 0xf3)
	          LogUtility.logWarning("Invalid SA highlight parameter: " + Printer.toHexString(val));
	        
	        // Save the current state
	        LastEFattr &= (byte) 0x1F;
	        LastEFattr |= (byte) ((val == 0xf1) ? 0x40 : (val == 0xf2) ? 0x80
	          : (val == 0xf4) ? 0x20 : 0x00);
	        
	        break;
	
	      case 0x42:
	        // Color
	        if (val < 0xf0 || val > 0xf8)
	          LogUtility.logWarning("Invalid SA color parameter: " + Printer.toHexString(val));
	        
	        // Save the current state
	        LastEFattr &= (byte) 0xF8;
	        // Colour is the low 3 bits of the value; 0xF2 gives 2.
	        LastEFattr |= (byte) (val & 0x07);
	        
	        break;
	
	      case 0x43:
	        // Character set
	        // Save the current state
	        LastEFattr &= (byte) 0xFC;
	        LastEFattr |= (byte) (val & 0x03);
	        // The character set is the value's top 3 bits, so 0xF8 gives 7, while its low 2 bits
	        // go into LastEFattr.
	        CharacterSet = (val != 0) ? (short) (val >> 5) : 0;
	        setCharacterSet();
	        
	        // Character set 0 leaves DBCS only if it is active; 0xF8 always runs shiftOut.
	        switch(val){
	        case 0:
	        	if (bDBCS)
	        		shiftIn();
	        	break;
	        case 0xF8:
	        	shiftOut();
	        	break;
	        default:
	        	}
	        
	        break;
	        
	      case 0xC2:
	        // Grid Line SA processing 	    
	        gridline.setGridAttribute(val);
	        break;
	        
	      default:
	    	  LogUtility.logWarning("Invalid SA type: " + Printer.toHexString(type));
	    	  processParmError();
	          return;   
	    };
	    
	  // The colour is recalculated and sent only after a valid type; an invalid type returns
	  // earlier.
	  calculateColor(LastEFattr);
	  setColor();
	  }
	}
	
	/**
	 * Handles transparent data. In TPO mode, each byte names an alternate character image loaded
	 * earlier, and it is sent as an image or a fallback character. Otherwise the bytes print as
	 * ordinary SBCS text, even inside DBCS.
	 */
	protected void processTransparent() throws IOException {
		
		if (TPO) {	// alternate symbol set
			// The byte after the command is the count; at most 63 images are sent.
			int count = toInt(SCSbuffer[INindex+1]);
			
			if (count > 63)
				count = 63;
			
			for (int i = 0; i < count; i++) {
				int imageChar = toInt(SCSbuffer[INindex+2+i]);
				// A loaded image is sent as entry 272, a 2-byte width (attribute 7 puts the zero
				// byte first), then the image bytes.
				byte[] bytes = altChars.getLoadedCharacterBytes(imageChar);
				if (bytes != null) {
					ste.sendTableEntry(272);
					if (7 == pdt.getCmdAttributes(272)) { 
						 ste.sendData((byte)0x00);
						 ste.sendData(altChars.getLoadedCharacterWidth(imageChar));
					 } else {
						 ste.sendData(altChars.getLoadedCharacterWidth(imageChar));
						 ste.sendData((byte)0x00);
					 }
					ste.sendData(bytes, 0, bytes.length);
					LogUtility.logInfo("Sent image " + Integer.toHexString(imageChar));
				} else {
					LogUtility.logInfo("Image could not be found " + Integer.toHexString(imageChar));
					// An unknown 0x40 still prints as itself; any other unknown code prints entry
					// 0x60.
					if (imageChar == 0x40)
						ste.sendTableEntry(imageChar);
					else
						ste.sendTableEntry(0x60);
				}
			}
		} else {	// UDC (non-TPO)
			int count = toInt(SCSbuffer[INindex+1]);
			// To check valid character
			for (int i=0; i < count; i++){
				// Bytes below 0x40 would be taken as controls, so they are overwritten in place
				// with 0x40 before printing.
				if (toInt(SCSbuffer[INindex+1+1+i]) < 0x40)
	    				SCSbuffer[INindex+1+1+i] = (byte)0x40;			
			}
			// Skips the command and count bytes so that sendPrintData starts at the first data
			// byte.
			nextData((short)2);
		    
			// Handle as data, it may be DBCS
			boolean wasDBCS = false;
			// DBCS is left for the transparent bytes and entered again afterwards, so they print
			// as single-byte characters.
			if (bDBCS == true){
				wasDBCS = bDBCS;
				shiftIn();
			}
			
			// send transparent data
		    sendPrintData(count);
		    
		    if (wasDBCS)
		    	shiftOut();
		}
	}
	
	/**
	 * Prints the run of bytes at or above 0x40 up to the next control byte. If the run reaches the
	 * end of the input in DBCS with an odd byte count, the last byte is held back until more data
	 * arrives.
	 */
	protected void processPrintableCharacters() throws IOException {
		int n;
		boolean found = false;
		
		for (n = 0; n < inLength && !found; /* n++ */) {
			// Seeing printable data moves the LIPS state from 2 to 0; state 1 is kept so the
			// pending downward move is not lost.
			if (verStatus != 1)
				verStatus = 0;
			if (toInt(SCSbuffer[INindex+n]) < 0x40)	
				found = true;
			else {
				// The parity flips once per byte. After five DBCS bytes it is true, so four are
				// printed and one waits.
				if (bDBCS) 
					bDBCS_First = !bDBCS_First;	
				n++;
			}
		}
		
		if (found) {
	  		sendPrintData(n);
	  		
	  		bDBCS_First = false;
	  		
			// Stop the input processing if we cannot accept anymore data.
	    	if (Process_rc != 0)
	  			StuffToProcess = false;	   			
		} 
		else if (n == inLength) {
			// Clearing StuffToProcess stops the loop and leaves the held byte in the input for the
			// next buffer.
			if (bDBCS_First && n > 0) { // hold back the odd DBCS byte
              n--;
              bDBCS_First = false;
              StuffToProcess = false;
			}
			
			// Send the data
			sendPrintData(n);
			
			// Stop the input processing if we cannot accept anymore data.
	    	if (Process_rc != 0)
	  			StuffToProcess = false;	    		
		}
	}
	
	// override
	protected void sendPrintData (int count) throws IOException {
		
		// Prints count input bytes, stopping early on cancel or output error. DBCS takes pairs and
		// advances two columns and one DBCS width; SBCS takes single bytes and may use a
		// user-defined character image.
		for (int i = 0; i < count && CancelPtr==0 && Process_rc == 0; i++) {

			// Auto new line runs before the character, so a character that starts past the limit
			// goes on the next line.
			if (auto_NL_at_max_pos && HorizontalPosition > MaxHorizontalPosition) {	// handle auto NL during printing here
				process_crlf ((short) 0x03);
				sendDebugChars(0);
			}
			
			if (bDBCS){  
				// A lone trailing byte in DBCS cannot form a character; it is handled in the else
				// branch.
				if (count - i >= 2 ) {						// If both bytes not present, print single bytes
					int code;
					
					// The code is the first byte shifted left 8 bits OR the second: 0x42 and 0xC1
					// give 0x42C1.
					code = (toInt(SCSbuffer[INindex]) << 8) | toInt(SCSbuffer[INindex+1]);						
					
					// For LIPS, when fewer than 100 bytes remain in the output buffer, the spooled
					// data is moved up half a step now and the state becomes 1, so the line feed
					// only has to move back down.
					if (gridline instanceof LipsGridLine && ((STEDB)ste).availableBufferLength() < 100 && (verStatus == 0 || verStatus == 2)) {
						((STEDB)ste).saveSpBuffer();	   
						lipsVertUpToPrintChar();
					    ((STEDB)ste).restoreSpBuffer();
					    verStatus = 1;
					}
					
					// Send the character
					((STEDB) ste).sendTableEntry(code,CharWidth);	  	

					sendDebugChars(code);
					
					hasSendPrintData = true;
					
					if (Process_rc == 0) {	// Update stats
						
						// Notify the handler to publish the information and (re)init
						if (gridline.isGridDefined()) {
							gridline.setSAGridInfo();
						}
						
						// Two columns are counted for a DBCS character, and i is increased again
						// below because two bytes were used.
						CurrentColumn+=2;
						HorizontalPosition += CharWidth;	// Hor. pos in Pixels										
						gridHorizontalPosition += firstCharWidth;
					}	
					nextData((short)2);
					i++;
				} else {
					// Single byte in DBCS mode, send a DBCS space instead
					LogUtility.logInfo("Single byte found during DBCS character processing: " + 
							Integer.toHexString(toInt(SCSbuffer[INindex])));
					
					// The lone byte is consumed but still takes a full DBCS cell in the position
					// registers.
					ste.sendData((byte)0x81);
					ste.sendData((byte)0x40); 
					
					nextData((short)1);
					CurrentColumn+=2;
					HorizontalPosition += CharWidth; // CharWidth is DBCS_CharDens	// Hor. pos in Pixels										
					gridHorizontalPosition += firstCharWidth;
				}
			} else {
				byte extchar_bytes[]  = null;
				 
				// With UDC enabled, extchar may return image bytes for this code and width, which
				// are sent instead of a table entry.
				int code = toInt(SCSbuffer[INindex]);
				
				// Send the character
				if (isUDC && (extchar_bytes = extchar.isExtChar(code, CharWidth)) != null) {
					ste.sendData( extchar_bytes );
				} else {
					ste.sendTableEntry(code);
				    
					sendDebugChars(code);
				}
						    	
				hasSendPrintData = true;
				
				if (Process_rc == 0) {					
					if (gridline.isGridDefined()) {
						gridline.setSAGridInfo();
					}
	
					// Update stats					
					CurrentColumn++;
					// Positions advance only when the output reports no error, but the byte is
					// consumed either way.
					HorizontalPosition += CharWidth;	// Hor. pos in Pixels
					gridHorizontalPosition += firstCharWidth;
				}
		
				nextData((short)1);
			}
			
		}
	}
	
	protected void verticalChannelSelect(short parms) throws IOException
	{
		// Only channels 0x81 to 0x89 and 0x7A to 0x7C are accepted, and each just moves down one
		// line.
		if (((parms >= 0x81) && (parms <= 0x89)) || ((parms >= 0x7a) && (parms <=0x7c))) {
			process_crlf ((short)2);
		}
		else {
			LogUtility.logWarning("Invalid VCS parameter: " + Printer.toHexString(parms));
			processParmError();
			return;  			
		}
	}	
	
	// Form feed: override
	protected void formFeed () throws IOException {
		
		// Stored horizontal lines are drawn on the page they belong to before it is ejected.
		sendHorizontalGridLines();
		
		if (lineDepthChanged) {
			if (pd.getPDT().getCmd(27) != null) {
				int depthInDots = (MPL - CurrentLine + 1) * LineDepth;
				while (depthInDots > 0) {
					int moveInDots = depthInDots;
					if (moveInDots > 0xff)
						moveInDots = 0xff;
					depthInDots -= moveInDots;
					sendVerticalStepFeed((short)moveInDots);
				}
				
				setPageLength();
			}

			lineDepthChanged = false;
		}
		
	    // The parent form feed runs after the grid and depth work so that both apply to the old
	    // page.
	    super.formFeed(false);
	    
	    // The new page starts at the LIPS 6 lpi depth, so the head is moved from that depth to the
	    // depth now in force.
	    if (gridline instanceof LipsGridLine) {
			short sixLpiDepth = (short) (LogPixelsY / 6);
	    	adjustVPositionForLips(sixLpiDepth, NewLineDepth, true);
	    }
		LineDepth = NewLineDepth;
		
	    ste.flush();
		// Entry 296 is sent again after the page break because the host stream is still in DBCS.
		if (bDBCS)
			ste.sendTableEntry(296);
		resetLine();
	}

	///// Horizontal control commands

	protected void setLeftMargin() throws IOException {
		
		// Sets the printer's left margin and moves HorizontalPosition to it; margin 1 needs no
		// command.
		if (LeftMargin == 1)	// No need to set
			return;
		
		// Without a margin entry, an absolute move is used: (LeftMargin - 1) columns * LogPixelsX
		// / cpi. Margin 11 at 360 dpi and 10 cpi gives 360 dots.
		if (pdt.getCmd(25) == null && pdt.getCmd(422) != null) {
			short dots = (short) ((LeftMargin - 1) * LogPixelsX / getCharsPerInch());
			ste.sendCommandWithData(422, 423, dots);
		}
		else
			super.setLeftMargin();
		
		HorizontalPosition = (short) ((LeftMargin -1) * SBCS_CharDens + 1);
	}
	
	/**
	 * Vertical and horizontal format commands are ignored unless output is sent as PCL.
	 */
	protected void setVerticalFormat () throws IOException {
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}
		
		super.setVerticalFormat();
	}
	
	protected void setHorizontalFormat () throws IOException {
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}
		
		super.setHorizontalFormat();
	}
	
	/******************************************************************
	 * scs processing
	 ******************************************************************/	
	/**
	 * Define grid lines
	 */
	protected void defineGridLines() throws IOException {
		// Handles a define-grid-line command. It checks the length and the fixed byte, reads
		// positive ascending 2-byte positions, keeps them as vertical lines and/or draws one
		// horizontal line between the first and last position.
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}

		// Layout: length at INindex+2, a zero byte at +3, line type at +4, selection at +5,
		// positions from +6.
		int lngth = toInt(SCSbuffer[INindex+2]);
		boolean bodd = (lngth % 2 != 0);
		
		// Lengths 0 and 1 are rejected, as are odd lengths above 3.
		if (lngth > 255 || (lngth > 3 && bodd == true) || lngth == 0 || lngth == 1) {
	    	LogUtility.logWarning("invalid length: " + lngth);
			processParmError();
			return;
		}
	    
	    // Vertical lines from before the last line feed are drawn now (draw-line printers) and
	    // then dropped, so each definition starts a new set.
	    if (canClearVerticalGridLines) {
	    	if (isDrawLineAvailable())
	    		sendVerticalGridLines();
	    	clearVerticalGridLines();
	    }

	    // Length 2 has no type or positions; it only stops vertical lines and resets the dot
	    // pattern.
	    if (lngth == 2) {
	    	clearVerticalGridLines(true);
	    	return;
	    }
	    	    
	    int b4 = toInt(SCSbuffer[INindex+3]);
	    if (b4 != 0) {
			LogUtility.logWarning("invalid 4th byte: " + Integer.toHexString(b4));
			processParmError();
			return;
	    }
	    
	    // -1 means no type byte; later code treats it as a solid normal line.
	    int gridLineType = -1;
	    if (lngth >= 3)
	    	gridLineType = toInt(SCSbuffer[INindex+4]);
	    
	   	int selection = -1;
		if (lngth >= 4) {
			selection = toInt(SCSbuffer[INindex + 5]);
			switch (selection) {
				case 0x00:
			    	LogUtility.logInfo("Stop grid line printing and clear grid line information");
					clearVerticalGridLines(true);
					break;
				case 0x40:
			    	LogUtility.logInfo("Print vertical grid lines at specified positions");
					break;
				case 0x80:
			    	LogUtility.logInfo("Print horizontal grid lines between two points");
					break;
				case 0xC0:
			    	LogUtility.logInfo("Print both vertical and horizontal grid lines");
					break;
				default:
					LogUtility.logWarning("invalid selection = " + Integer.toHexString(selection));
					processParmError();
					return;
			}
		}
		
	    LogUtility.logInfo(
		    		"CurrentLine=" + CurrentLine
		    		+ ", CurrentColumn=" + CurrentColumn
		    		+ ", TopMargin=" + TopMargin
		    		+ ", BottomMargin=" + BottomMargin
		    		+ ", LeftMargin=" + LeftMargin
		    		+ ", RightMargin=" + RightMargin);
	    LogUtility.logInfo(
	    		"MPP=" + MPP
	    		+ ", MPL=" + MPL
	    		+ ", LogPixelsY=" + LogPixelsY
	    		+ ", LogPixelsX=" + LogPixelsX
	    		+ ", LineDepth=" + LineDepth
	    		+ ", HorizontalPosition=" + HorizontalPosition);    	    
	    LogUtility.logInfo(
	    		"VerticalPosition=" + VerticalPosition
	    		+ ", MaxHorizontalPosition=" + MaxHorizontalPosition);
	    LogUtility.logInfo(
	    		"SBCS_CharDens=" + SBCS_CharDens
	    		+ ", gridHorizontalPosition=" + gridHorizontalPosition				
	    		+ ", firstDBCS_CharDens=" + firstDBCS_CharDens);	
	    
	    // There are lngth - 4 position bytes, so length 8 gives two positions.
	    short absolutePositions = 0;
	    int startPoint = INindex + 6;
	    int endPoint = startPoint + lngth - 4;
		
		for (int i=startPoint; i<endPoint ; ) {

			// A position is 2 bytes from the input; values must be positive and above the last
			// kept value.
			short point = makeWord(SCSbuffer[i++], SCSbuffer[i++]);

			if (point > 0) {	// Only consider valid points
				if (absolutePositions == 0 || point > gridLineWork[absolutePositions - 1]) { // Skip points that are not ascending
					gridLineWork[absolutePositions++] = point;
				} else {
					LogUtility.logWarning("Point skipped: " + Integer.toHexString(point));
				}
			}
			else {
				LogUtility.logWarning("Point skipped: " + Integer.toHexString(point));
			}
		}
			
		// With no positions, the vertical and horizontal steps below have nothing to add or draw.
		if (absolutePositions == 0)
			LogUtility.logInfo("There are no absolute position values");


		///////////////////////////////////// Now draw vertical grid lines
		
		if (selection == 0x40 || selection == 0xC0) {

			// Save absolute position values
			for (int j=0; j<absolutePositions; j++) {
				// A position that already has a vertical line keeps its old type and start; only
				// new positions are added, with the current VerticalPosition as start.
				boolean found = false;
				for (int i=0; i<verticalGridLines.size(); i++) {
					VerticalLine gridLine = verticalGridLines.elementAt(i);
					if (gridLine.x == gridLineWork[j]) {
						found = true;
						LogUtility.logInfo("Grid line already defined: " +
								Integer.toHexString(gridLine.x) + 
								", line.gridLineType=" + gridLine.gridLineType + 
								", gridLineType=" + gridLineType);
						break;
					}
				}
				// The list is kept sorted by x because sendVerticalGridImages skips from one line
				// to the next left to right.
				if (!found) {
					verticalGridLines.add(new VerticalLine(gridLineWork[j], gridLineType, VerticalPosition));
				}
			}
			
			// Sort the absolute positions.
			Collections.sort(verticalGridLines);
	    }
		

		///////////////////////////////////// Now draw horizontal grid lines

		if (selection == 0x80 || selection == 0xC0) {
			
			// Cannot do anything without two or more absolute position values
			if (absolutePositions < 2) {
				LogUtility.logInfo("There must be at least 2 absolute position values for drawing horizontal lines");
				return;
			}
			
			// The horizontal line runs from the first to the last position on the current vertical
			// position.
			short x1 = gridLineWork[0];
			short x2 = gridLineWork[absolutePositions - 1];
			short y = VerticalPosition;
			// Non-bold lines are raised 6 units; bold lines stay on the position itself.
			if (gridLineType != LINE_SOLID_BOLD && gridLineType != LINE_DOTTED_BOLD)
				y -= 6;
			
			// Draw if we can
			if (isDrawLineAvailable()) {
				// Draw-line printers take every type at once.
				sendGridLineType(gridLineType);
				sendDrawLine(false, gridLineType, x1, y, x2, y);
			}
			
			// Otherwise store for later
			else {
				// Thin lines can be drawn now
				if (gridLineType == LINE_SOLID_THIN || gridLineType == LINE_DOTTED_THIN) {
					// Without entry 291, thin lines go out now as image columns; bold and paired
					// lines are stored until the line ends.
					sendGridLineType(gridLineType);
					sendDrawLine(false, gridLineType, x1, y, x2, y);
				}
				// Store for later
				else {
					horizontalGridLines.add(new HorizontalLine(x1, x2, y, gridLineType));
				}
			}
		}
	}
	
	/**
	 * Sets the style before a draw-line command: entry 287 solid or 288 dotted, then entry 289
	 * thin or 290 thick. Paired types use thin. Nothing is sent without entry 291, and an unknown
	 * type gets only entry 287.
	 */
	private void sendGridLineType(int gridLineType) throws IOException {
		if (isDrawLineAvailable()) {

			switch (gridLineType) {
				case LINE_SOLID_THIN:
				case LINE_SOLID_PAIR:
					// Solid lines
					ste.sendTableEntry(287);
					// Thin lines
					ste.sendTableEntry(289);
					break;
					
				case LINE_SOLID_BOLD:

					// Solid lines
					ste.sendTableEntry(287);
					// Thick lines
					ste.sendTableEntry(290);
					break;
					
				case LINE_DOTTED_THIN:
				case LINE_DOTTED_PAIR:

					// Dotted lines
					ste.sendTableEntry(288);
					// Thin lines
					ste.sendTableEntry(289);
					break;

				case LINE_DOTTED_BOLD:

					// Dotted lines
					ste.sendTableEntry(288);
					// Thick lines
					ste.sendTableEntry(290);
					break;
					
				default:
					// Solid lines
					ste.sendTableEntry(287);
					LogUtility.logWarning("Unrecognized grid line type = " + Integer.toHexString(gridLineType));
			}
		}
	}
	
	/**
	 * Text for log lines only; an unknown type reads as a solid normal line.
	 */
	private String getGridLineTypeAsString(int gridLineType) {
		
		switch (gridLineType) {
			case LINE_SOLID_THIN:
				return "solid thin line";
				
			case LINE_SOLID_PAIR:
				return "solid thin pair lines";
				
			case LINE_SOLID_BOLD:
				return "solid bold line";
				
			case LINE_DOTTED_THIN:
				return "dotted thin line";
				
			case LINE_DOTTED_PAIR:
				return "dotted thin pair lines";

			case LINE_DOTTED_BOLD:
				return "dotted bold line";
				
			default:
				return "solid normal line";
		}
	}
	
	/**
	 * The pdt's entry 291 decides between the draw-line path and image transmission everywhere in
	 * this class.
	 */
	private boolean isDrawLineAvailable() {
		return pdt.getCmd(291) != null;
	}
	
	private boolean isBoldGridLineType(int gridLineType) { 
		return gridLineType == LINE_SOLID_BOLD || gridLineType == LINE_DOTTED_BOLD;
	}
	
	private boolean isDottedGridLineType(int gridLineType) { 
		return gridLineType == LINE_DOTTED_THIN || gridLineType == LINE_DOTTED_BOLD || gridLineType == LINE_DOTTED_PAIR;
	}
	
	private boolean isPairedGridLineType(int gridLineType) { 
		return gridLineType == LINE_SOLID_PAIR || gridLineType == LINE_DOTTED_PAIR;
	}
	
	/**
	 * Draws one grid line with the first-time flag set, so paired types produce their second line.
	 */
	private void sendDrawLine(boolean isVerticalDrawing,
				int gridLineType,
				short x1,
				short y1,
				short x2,
				short y2) throws IOException {
		
		sendDrawLine(isVerticalDrawing, gridLineType, x1, y1, x2, y2, true);
	}
	
	// recursive for pair lines
	private void sendDrawLine(boolean isVerticalDrawing,
							int gridLineType,
							short x1,
							short y1,
							short x2,
							short y2,
							boolean isFirstTime) throws IOException {

	    // Starting point must be off by a certain amount depending on the line type.
		if (isDrawLineAvailable()) {
		    x1 -= 8;        // Shift to the left for initial thickness
		    x2 -= 8;

		    // The first line of a pair moves 12 more units left (vertical) or up (horizontal). The
		    // recursive call for the second line skips this step.
		    if (isPairedGridLineType(gridLineType) && isFirstTime) {
		    	if (isVerticalDrawing) {
				    x1 -= 12;       // Shift to the left again
				    x2 -= 12;
		    	}
		    	else {
				    y1 -= 12;       // Shift up again
				    y2 -= 12;
		    	}
		    }
		}
		
		// Draw line from (x1, y1) to (x2, y2)
		if (LogUtility.isLoggingEnabled(3)) {

			String orientation = (isVerticalDrawing ? "vertical " : "horizontal ");
			String s = getGridLineTypeAsString(gridLineType);			    
			
			LogUtility.logInfo("Draw " + orientation + s
					+ " from hex (" + sdl(x1) + "," + sdl(y1) + ")"
					+ " to (" + sdl(x2) + "," + sdl(y2) + ")"
					+ " isDrawLine=" + isDrawLineAvailable());
		}

		if (isDrawLineAvailable()) {

			// Entry 291 takes x1, y1, x2, y2, each as two bytes from getFirstByte and
			// getSecondByte.
			ste.sendTableEntry(291);
		    ste.sendData(getFirstByte(x1));
		    ste.sendData(getSecondByte(x1));
		    ste.sendData(getFirstByte(y1));
		    ste.sendData(getSecondByte(y1));
		    ste.sendData(getFirstByte(x2));
		    ste.sendData(getSecondByte(x2));
		    ste.sendData(getFirstByte(y2));
		    ste.sendData(getSecondByte(y2));

		    // The second line of a pair is drawn by the recursive call. Vertical example at x 100:
		    // the first is drawn at 80; the second gets 112 and draws at 104, 24 apart. Horizontal
		    // pairs keep x and drop 24 units.
		    if (isPairedGridLineType(gridLineType) && isFirstTime) {
		    	short x1Pair, x2Pair;

		    	if (isVerticalDrawing) {
			    	sendGridLineType(gridLineType);		// Resets line style/thickness
			    	// Vertical pairs send the style again before the second line.
			    	x1Pair = (short) (x1 + 32);
			    	x2Pair = (short) (x2 + 32);
		    	}
		    	else {
			    	x1Pair = (short) (x1 + 8);
			    	x2Pair = (short) (x2 + 8);
		    		y1 += 24;
		    		y2 += 24;
		    	}
		    	
			    sendDrawLine(isVerticalDrawing, gridLineType, x1Pair, y1, x2Pair, y2, false);  // recursive
		    }
		}
		
		else if (isVerticalDrawing) {
			LogUtility.logWarning("This method should not be used for vertical grid lines when using IMAGE_TRANSMISSION. See sendVerticalGridImages(byte[])");
		}
		
		// else uses IMAGE_TRANSMISSION method
		else {
			
		    // Bold and paired lines are two dots deep, so the head goes to a new line and feeds
		    // one dot (only once); stepAlreadySent tells the next feed and CR to allow for that
		    // dot.
		    if (isBoldGridLineType(gridLineType) || isPairedGridLineType(gridLineType)) {
		    	process_crlf ((short)1);
		    	if (stepAlreadySent == 0)
		    		sendVerticalStepFeed((short)0x01);		    	
		    	stepAlreadySent = 1;
		    }

		    // Entry 9 is the same entry process_crlf sends for a carriage return; the skip then
		    // counts from the left edge.
		    ste.sendTableEntry(9);
		    
		    sendForwardHorizontalSkip();
		    
		    // Skip and image widths are in 8-unit columns. x1 100 skips 11 columns; the skip
		    // command's attribute 2 decides the byte order.
		    short numberOfDotsToSkip = (short)((x1 / 8) - 1);
			if (2 == pdt.getCmdAttributes(lookupForwardHorizontalSkip())) {
			    ste.sendData(getFirstByte(numberOfDotsToSkip));
			    ste.sendData(getSecondByte(numberOfDotsToSkip));
			}
			else {
			    ste.sendData(getSecondByte(numberOfDotsToSkip));
			    ste.sendData(getFirstByte(numberOfDotsToSkip));
			}

			// Example: x1 100 and x2 500 give 62 - 11 = 51 columns; x2 1000 gives 114, sent as 85
			// and 29.
			int imageLength = (x2 / 8) - numberOfDotsToSkip;
			LogUtility.logInfo("Horizontal IMAGE_TRANSMISSION: start=0x" + Integer.toHexString(numberOfDotsToSkip) + 
					", x1=0x" + Integer.toHexString(x1) + 
					", x2=0x" + Integer.toHexString(x2) + 
					", width=0x" + Integer.toHexString(imageLength));
		    // Each column sends two zero bytes and one pattern byte, and the pattern rotates one
		    // bit per column, so dotted lines repeat every 16 columns.
		    int dotPatternH = DGL_HDOTTED_PATTERN;
			while (imageLength > 0) {
				// Each entry 272 carries at most 0x55 columns; the width bytes are ordered by the
				// entry's attribute 7.
				int length2 = imageLength > 0x55 ? 0x55 : imageLength;
				imageLength -= length2;

				ste.sendTableEntry(272);

				if (7 == pdt.getCmdAttributes(272)) {
					ste.sendData(getFirstByte((short)length2));
				    ste.sendData(getSecondByte((short)length2));
				} else {
				    ste.sendData(getSecondByte((short)length2));
					ste.sendData(getFirstByte((short)length2));
				}
				for (int i=0; i<length2; i++) {
					ste.sendData((byte)0x00);
					ste.sendData((byte)0x00);
					ste.sendData(getHorizontalBitImage(gridLineType, dotPatternH));
					dotPatternH = leftCircularBitShift(dotPatternH, 1);
				}
			}
	    	
		    restorePrinterHorizontalPosition();
		}
	}
	
	/**
	 * Returns the third byte of a horizontal image column. Solid thin, bold and paired give 1, 3
	 * and 9 (binary 00000001, 00000011, 00001001). Dotted types give the same values only when the
	 * pattern's top bit is set, else 0.
	 */
	private byte getHorizontalBitImage(int gridLineType,
										int dotPatternH) {
		int verticalOffset = 1;
		
		switch (gridLineType) {
			case LINE_SOLID_THIN:
				return (byte) verticalOffset;
					
			case LINE_SOLID_BOLD:
				return (byte) (verticalOffset * 3);
			
			case LINE_SOLID_PAIR:
				return (byte) (verticalOffset * 9 );

			case LINE_DOTTED_THIN:
				verticalOffset = 1;
				break;
					
			case LINE_DOTTED_BOLD:
				verticalOffset = 3;
				break;
			
			case LINE_DOTTED_PAIR:
				verticalOffset = 9;
				break;

			default:
		}

		if ((dotPatternH & 0x8000) != 0)
			return (byte)verticalOffset;
		else
			return 0;
	}
	
	/**
	 * Returns the printer to HorizontalPosition after image output: carriage return, then a skip
	 * of HorizontalPosition / 8 columns, or 0 when at the line start.
	 */
	private void restorePrinterHorizontalPosition() throws IOException {
		
	    ste.sendTableEntry(9);
	    
	    sendForwardHorizontalSkip();
	    
	    short numberOfDotsToSkip = (HorizontalPosition == 1 
						? (short)0
						: (short)(HorizontalPosition / 8));
		if (2 == pdt.getCmdAttributes(lookupForwardHorizontalSkip())) {
		    ste.sendData(getFirstByte(numberOfDotsToSkip));
		    ste.sendData(getSecondByte(numberOfDotsToSkip));
		}
		else {
		    ste.sendData(getSecondByte(numberOfDotsToSkip));
		    ste.sendData(getFirstByte(numberOfDotsToSkip));
		}
	}
	
	// Draws the stored horizontal grid lines
	private void sendHorizontalGridLines() throws IOException {
		// Each stored line gets its style first. All of them are drawn, then the list is emptied,
		// so a line is never drawn twice.
		if (horizontalGridLines.size() > 0) {
			for (HorizontalLine line : horizontalGridLines) {
				sendGridLineType(line.gridLineType);
				sendDrawLine(false, line.gridLineType, line.x1, line.y, line.x2, line.y);
			}
			horizontalGridLines.clear();	// Reset
		}
	}
	
	/**
	 * Converts a step in LogPixelsY dots to rows at 180 per inch, rounded up. At 360 dpi, 48 dots
	 * gives 24 rows and 13 dots gives 7.
	 */
	private int getNumberOfBitsFromStep(short stepDots) {
		int dotsRemaining = stepDots * 180;
		int modulus = dotsRemaining % LogPixelsY;
		int bits = dotsRemaining / LogPixelsY;
		if (modulus > 0)
			bits++;

		return bits;
	}
	
	// Returns true if there are vertical grid lines
	private boolean sendVerticalGridLines() throws IOException {
		
		// Draws the vertical lines for the line being fed. Returns false when there are none, so
		// lineFeed does a plain step feed instead.
		if (verticalGridLines.size() <= 0)
			return false;
		
		// With draw-line, each line runs from where it was defined to the current position, both
		// raised 6 units; the list is not cleared here.
		if (isDrawLineAvailable()) {
			for (int index=0; index<verticalGridLines.size(); index++) {
				VerticalLine line = verticalGridLines.elementAt(index);
				short startVerticalPosition = line.startVerticalPosition;
				short endVerticalPosition = VerticalPosition;
				short y1 = (short) (startVerticalPosition - 6);
				short y2 = (short) (endVerticalPosition - 6);
				
				sendGridLineType(line.gridLineType);
				sendDrawLine(true, line.gridLineType, line.x, y1, line.x, y2);
			}
		}
		
		else {
			
			// Without draw-line, the feed is split into slices of at most 2/15 inch (48 dots at
			// 360 dpi). Each slice is fed, imaged and followed by a return to the column.
			short dotStep = (short) (LogPixelsY * 2 / 15);
			
			int oneStepHandled = 0;
			// When a bold or paired horizontal line already fed one dot and LineDepth is exactly
			// one dot more than a slice, the loop ends after the first slice.
			if (stepAlreadySent == 1) {
				oneStepHandled = LineDepth - dotStep == 1 ? 1 : 0;
			}
			
			// Example: LineDepth 60 at 360 dpi gives slices of 48 and 12 dots, rotating the dot
			// pattern by 24 and then 6 bits.
			for (short dotsSent = 0; dotsSent < LineDepth;) {

				short dotsRemaining = (short) (LineDepth-dotsSent);
				short stepDots = (dotsRemaining > dotStep ? dotStep : dotsRemaining);
				dotsSent += stepDots;
				int bitsPerStep = getNumberOfBitsFromStep(stepDots);
				dotPattern = leftCircularBitShift(dotPattern, bitsPerStep);
				
				sendVerticalStepFeed(stepDots);
				ste.sendTableEntry(9);
				
				sendVerticalGridImages(stepDots);	//Single width image transmissions

				// Move back to the same spot we were before	
				restorePrinterHorizontalPosition();

				// Break here, after the first slice has been fed and imaged.
				if (oneStepHandled != 0) {
					LogUtility.logInfo("1-step already handled");
					break;			// Already handled 1-step
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Sends one image per vertical line on this slice, left to right, each after a skip measured
	 * from the previous line. The height comes from getVerticalGridImage; bold lines send the
	 * column twice, and paired lines send a column, a blank column and a column.
	 */
	private void sendVerticalGridImages(short verticalHeight) throws IOException {

		int currentX = 0;
		int advanceOffset = 0;
		for (int j=0; j<verticalGridLines.size(); j++) {
			
			VerticalLine line = verticalGridLines.elementAt(j);
			
			sendForwardHorizontalSkip();
			
			short numberOfDotsToSkip = 0;

			// The first skip counts from the left edge; later ones count the columns between this
			// line and the previous one.
			if (j == 0) {
				numberOfDotsToSkip = (short) (((line.x) / 8) - 1);
				currentX = line.x;
			}
			else {
				numberOfDotsToSkip = (short) ((line.x / 8) - (currentX / 8) - 1);
				currentX = line.x; // position of the NEXT image
			}

			// A paired line starts one column further left.
			if (isPairedGridLineType(line.gridLineType)) {
				advanceOffset++;
			}
			
			// advanceOffset also holds the extra columns the previous image used: 1 after bold, 2
			// after paired. Example: bold at x 80 then thin at x 160 gives 20 - 10 - 1 - 1 = 8.
			numberOfDotsToSkip -= advanceOffset;
			
			// Skip byte order follows the skip command's attribute 2, as in the other image paths.
			if (2 == pdt.getCmdAttributes(lookupForwardHorizontalSkip())) {
			    ste.sendData(getFirstByte(numberOfDotsToSkip));
			    ste.sendData(getSecondByte(numberOfDotsToSkip));
			}
			else {
			    ste.sendData(getSecondByte(numberOfDotsToSkip));
			    ste.sendData(getFirstByte(numberOfDotsToSkip));
			}
			
			// line thickness
			int thickness = 1;
			// Column counts per image: 1 thin, 2 bold, 4 paired. This is the width sent with entry
			// 272 and decides advanceOffset for the next line.
			switch (line.gridLineType) {
				case LINE_SOLID_BOLD:
				case LINE_DOTTED_BOLD:
					thickness = 2;
					advanceOffset=1;
					break;
				case LINE_SOLID_PAIR:
				case LINE_DOTTED_PAIR:
					advanceOffset=2;
					thickness = 4;
					break;
				default:
					advanceOffset=0;
					break;			
			}

		    // The width bytes are ordered by entry 272's attribute 7, as in processTransparent.
		    ste.sendTableEntry(272);	    
		    if (7 == pdt.getCmdAttributes(272)) { 
				 ste.sendData((byte)0x00);
			     ste.sendData((byte)thickness);
			} else {
		    	 ste.sendData((byte)thickness);
				 ste.sendData((byte)0x00);
			}
			
			byte[] verticalGridImage = getVerticalGridImage(verticalHeight, line.gridLineType);
			ste.sendData(verticalGridImage[0]);
			ste.sendData(verticalGridImage[1]);
			ste.sendData(verticalGridImage[2]);
		    
			logVerticalGridImage(line, verticalGridImage);
			
			// Each image column is 3 bytes. Bold repeats the column; paired adds 6 zero bytes (two
			// blank columns) and repeats it.
			if (isBoldGridLineType(line.gridLineType)) {
				ste.sendData(verticalGridImage[0]);
				ste.sendData(verticalGridImage[1]);
				ste.sendData(verticalGridImage[2]);
			}
			
			if (isPairedGridLineType(line.gridLineType)) {
				for (int i=0; i<6; i++)
					ste.sendData((byte)0x00);
				ste.sendData(verticalGridImage[0]);
				ste.sendData(verticalGridImage[1]);
				ste.sendData(verticalGridImage[2]);
			}
		}
	}
	
	/**
	 * Two-digit uppercase hex for logging; 0x0A gives "0A".
	 */
	private static String getByteAsString(byte b) {
		String s = Integer.toHexString(b & 0xFF).toUpperCase();
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}
	
	private void logVerticalGridImage(VerticalLine line, byte[] verticalGridImage) {
		if (LogUtility.isLoggingEnabled(3)) {
	    	String c1 = getByteAsString(verticalGridImage[0]);
	    	String c2 = getByteAsString(verticalGridImage[1]);
	    	String c3 = getByteAsString(verticalGridImage[2]);
	    	String s = getGridLineTypeAsString(line.gridLineType);			    		    	
			LogUtility.logInfo(s + " x=" + sdl(line.x) + " value=" + c1 + c2 + c3);
		}
	}
	
	/**
	 * Builds the 3-byte, 24-row column for one slice. The height in rows is rounded up, only that
	 * many low-order bits are kept, and the result goes into the shared verticalGridSlice.
	 */
	private byte[] getVerticalGridImage(short verticalHeight, int gridLineType) throws IOException {
		// Example: 48 dots at 360 dpi gives 8640 / 360 = 24 rows; 12 dots gives 2160 / 360 = 6
		// rows.
		short bits = (short) (verticalHeight * 180);

		// Round up if it doesn't divide evenly
		if (bits % LogPixelsY != 0)
			bits = (short) ((bits / LogPixelsY) + 1);
		else
			bits /= LogPixelsY;
		
		// Create the surrounding mask
		byte mask1 = 0x00, mask2 = 0x00, mask3 = 0x00;
		// The masks fill from the lowest bit of mask1 up. 6 rows give mask1 0x3F; 12 rows give
		// mask1 0xFF and mask2 0x0F; 24 rows give all 0xFF.
		if (bits <= 8) {
			mask3 = 0x00; 
			mask2 = 0x00;
			for (int i=0; i<bits; i++)
				mask1 = (byte) ((mask1 << 1 ) + 1);
		}
		else if (bits > 8 && bits <= 16) {
			mask1 = (byte) 0xFF;
			mask3 = 0x00;
			bits -= 8;
			for (int i=0; i<bits; i++)
				mask2 = (byte) ((mask2 << 1 ) + 1);
		}
		else {
			mask1 = (byte) 0xFF;
			mask2 = (byte) 0xFF;
			bits -= 16;
			for (int i=0; i<bits; i++)
				mask3 = (byte) ((mask3 << 1 ) + 1);
		}

		// Dotted lines use the current pattern's high byte, low byte and high byte again; solid
		// lines use all ones.
		if (isDottedGridLineType(gridLineType)) {
			verticalGridSlice[0] = (byte) (dotPattern / 256);
			verticalGridSlice[1] = (byte) (dotPattern % 256);
			verticalGridSlice[2] = verticalGridSlice[0];
		}
		else {
			verticalGridSlice[0] = (byte) 0xff;
			verticalGridSlice[1] = (byte) 0xff;
			verticalGridSlice[2] = (byte) 0xff;
		}

		// mask1 applies to the last byte and mask3 to the first, so a short slice keeps its rows
		// in the last byte.
		verticalGridSlice[0] &= mask3;
		verticalGridSlice[1] &= mask2;
		verticalGridSlice[2] &= mask1;

		return verticalGridSlice;
	}
	
	/**
	 * Rotates a 16-bit value left. Each bit leaving the top re-enters at the bottom, so 0xC0FF
	 * becomes 0x81FF after one bit and the result stays within 0..0xFFFF.
	 */
	private int leftCircularBitShift(int pattern, int bits) {
		
        // left circular shift of a 16-bit pattern
        for (int i=0; i<bits; i++) {
        	// Subtracting 0x10000 after the shift clears the bit pushed past bit 15.
        	boolean hasBit = (pattern & 0x8000) != 0 ? true : false;
        	pattern = pattern << 1;
        	if (hasBit) {
        		pattern++;
				pattern -= 0x10000;
        	}
        }
        
        return pattern;
	}
	
	private String sdl(short x) {
		
		return Integer.toHexString(x).toUpperCase();
	}
	
	private void clearVerticalGridLines() {
		clearVerticalGridLines(false);
	}
	
	/**
	 * Drops every stored vertical line and the pending-clear flag. A full reset also restarts the
	 * dot pattern, so the next lines begin in phase.
	 */
	private void clearVerticalGridLines(boolean bFullReset) {

    	LogUtility.logInfo("Clearing vertical grid line information");
    	verticalGridLines.clear();
	    canClearVerticalGridLines = false;

	    if (bFullReset) {
	    	dotPattern = DGL_DOTTED_PATTERN;
	    }
	}
	
	/*
	 * Set IGC type
	 */
	protected void setIGCType() throws IOException {
		// Handles a set-IGC-type command. It checks the length and fixed byte, requires style 0,
		// and turns the pitch into a DBCS width. The width is sent only when in DBCS; the
		// attribute is only logged.
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}

		// Check the length
		int lngth = toInt(SCSbuffer[INindex+2]);
		// Lengths 2, 4, 6 and 8 carry 0 to 3 parameter words after the fixed byte.
		if (lngth != 2 && lngth != 4 && lngth != 6 && lngth != 8) {
	    	LogUtility.logWarning("invalid length: " + lngth);
			processParmError();
			return;
		}
		
	    // Check the 4th byte
	    int b4 = toInt(SCSbuffer[INindex+3]);
	    if (b4 != 1) {
			LogUtility.logWarning("invalid 4th byte: " + Integer.toHexString(b4));
			processParmError();
			return;
	    }
	    
	    // Check font size and style
	    short style = 0;
	    // Any nonzero style is rejected.
	    if (lngth >= 4) {
	    	style = makeWord(SCSbuffer[INindex+4],SCSbuffer[INindex+5]);
	    	if (style != 0) {
	    		LogUtility.logWarning("invalid font size and style: " +
						Integer.toHexString(style));
	    		processParmError();
				return;
	    	}
	    	else {
	    		LogUtility.logInfo("What do we do with this value?  " +
	    				"style = " + Integer.toHexString(style));
	    	}
	    }
	    
	    // Check pitch
	    short pitch = 0;
	    int CharDensity = 10;
	    if (lngth >= 6) {
	    	pitch = makeWord(SCSbuffer[INindex+6],SCSbuffer[INindex+7]);
	    	// Example: pitch 288 gives 1440 / 144 = 10 per inch and DBCS_CharDens 288; pitch 240
	    	// gives 12 and 240. A pitch outside 1..288 keeps the default of 10.
	    	if (pitch > 0 && pitch < 289)
	    		CharDensity = 1440 / (pitch / 2);
	    	
	    	LogUtility.logInfo("pitch = " + Integer.toHexString(pitch));
	    	
			// The first width whose limit covers the density and whose entry the pdt has is used;
			// 168 goes with entry 41, and 288 is the last fallback.
			if (CharDensity <= 10 && pdt.getCmd(38) != null)	
				DBCS_CharDens = 288;
				else if (CharDensity <=12 && pdt.getCmd(39) != null)
					DBCS_CharDens = 240;
				else if (CharDensity <=13 && pdt.getCmd(275) != null)
					DBCS_CharDens = 216;
				else if (CharDensity <=15 && pdt.getCmd(40) != null)
					DBCS_CharDens = 192;
				else if (CharDensity <=20 && pdt.getCmd(335) != null)
					DBCS_CharDens = 144;
				else if (pdt.getCmd(41) != null)
					DBCS_CharDens = 168;
				else
					DBCS_CharDens = 288;
			
			// In SBCS the new width is only recorded; shiftOut sends it at the next shift-out.
			if (bDBCS)
				sendDBCSCPI();		// Not sending CPI for SBCS
	    }
	    
	    // Check attributes
	    short attribute = 0;
	    if (lngth >= 8) {
	    	attribute = makeWord(SCSbuffer[INindex + 8], SCSbuffer[INindex + 9]);
	    }
	    
	    LogUtility.logInfo(
	    		"style=" + Integer.toHexString(style)
	    		+ ", pitch=" + Integer.toHexString(pitch)
	    		+ ", attribute=" + Integer.toHexString(attribute)
	    		+ ", CharDensity=" + Integer.toHexString(CharDensity));
	}
	
	/**
	 * Handles font scaling. Length 2 does nothing. Otherwise the 4th byte must be 2, then
	 * horizontal and vertical factors follow, where 0 stands for 0x10.
	 */
	protected void setFontSizeScaling() throws IOException {
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}

		// Check length
		int lngth = toInt(SCSbuffer[INindex+2]);
		if (lngth < 2 || lngth > 4) {
	    	LogUtility.logWarning("invalid length: " + lngth);
			processParmError();
			return;
		}
		
		if (lngth == 2) {
	    	LogUtility.logInfo("There is nothing to do");
			return;
		}
		
	    // Check 4th byte
	    int b4 = toInt(SCSbuffer[INindex+3]);
	    if (b4 != 2) {
			LogUtility.logWarning("invalid 4th byte: " + Integer.toHexString(b4));
			processParmError();
			return;
	    }
	    
	    // Horizontal scaling factor, 0x00 means 0x10
	    byte horizontalScalingFactor = 0;
	    // With length 3 there is no vertical factor, so it stays 0, and the fallback path below
	    // leaves vertical scaling alone.
	    if (lngth >= 3) {
	    	horizontalScalingFactor = SCSbuffer[INindex + 4];
	    	if (horizontalScalingFactor == 0x00)
	    		horizontalScalingFactor = 0x10;
	    }
	    
	    // Vertical scaling factor, 0x00 means 0x10
	    byte verticalScalingFactor = 0;
	    if (lngth >= 4) {
	    	verticalScalingFactor = SCSbuffer[INindex + 5];
	    	if (verticalScalingFactor == 0x00)
	    		verticalScalingFactor = 0x10;
	    }
	    
	    // Entry 276 takes both factors as given, followed by entry 277 when the pdt has it.
	    if (pdt.getCmd(276) != null) {
	    	
	    	ste.sendTableEntry(276);
	    	ste.sendData(horizontalScalingFactor);
	    	ste.sendData(verticalScalingFactor);
	    	LogUtility.logInfo("horizontalScalingFactor=" + Integer.toHexString(horizontalScalingFactor)
	    			+ ", verticalScalingFactor=" + Integer.toHexString(verticalScalingFactor));
	    	
		    if (pdt.getCmd(277) != null) {
		    	ste.sendTableEntry(277);
		    }
	    }
	    
	    else {
			// Change vertical scaling factor
			if (verticalScalingFactor == 0x10) {
				// Without entry 276, only factors 0x10 and 0x20 are handled: fixed escape
				// sequences for vertical, and entries 43/42 or fixed escapes for horizontal. Any
				// other factor sends nothing.
				ste.sendData((byte) 0x1b);
				ste.sendData((byte) 0x77);
				ste.sendData((byte) 0x00);
			}
			else if (verticalScalingFactor == 0x20) {
				ste.sendData((byte) 0x1b);
				ste.sendData((byte) 0x77);
				ste.sendData((byte) 0x01); 
			}
	
			// Change horizontal scaling factor
			if (horizontalScalingFactor == 0x10) {
				if (null != pdt.getCmd(43))
					ste.sendTableEntry(43);
				else {
					ste.sendData((byte) 0x1b);
					ste.sendData((byte) 0x57);
					ste.sendData((byte) 0x00); 
				}
			}
			else if (horizontalScalingFactor == 0x20) {
				if (null != pdt.getCmd(42))
					ste.sendTableEntry(42);
				else {
					ste.sendData((byte) 0x1b);
					ste.sendData((byte) 0x57);
					ste.sendData((byte) 0x01); 
				}
			}
	    }
	}
	
	/**
	 * Sets how many blanks shift-out and shift-in print. The 4th byte must be 3; length 2 means
	 * DEFAULT, and values above 2 are also taken as DEFAULT.
	 */
	protected void setPresentationControlCharacter() throws IOException {
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}

		// Check length
		int lngth = toInt(SCSbuffer[INindex+2]);
		if (lngth != 2 && lngth != 4) {
	    	LogUtility.logWarning("invalid length: " + lngth);
			processParmError();
			return;
		}
		
	    // Check 4th byte
	    int b4 = toInt(SCSbuffer[INindex+3]);
	    if (b4 != 3) {
			LogUtility.logWarning("invalid 4th byte: " + Integer.toHexString(b4));
			processParmError();
			return;
	    }
	    
	    short pcc = 1;	
	    if (lngth >= 4) {
	    	pcc = makeWord(SCSbuffer[INindex + 4], SCSbuffer[INindex + 5]);
	    }
	    
	    // Alright, let's set it
	    if (pcc > 2)
	    	pcc = 1;	    	
	    LogUtility.logInfo("Switching SPCC behavior from " + spccBehavior + " to " + pcc);
	    spccBehavior = pcc;
	}
	
	/**
	 * Handles alternate character loads. Matrix bytes 1 to 8 load character images with fixed
	 * chunk sizes; 0x91 and 0x92 set and write bar codes.
	 */
	protected void loadAlternateCharacters() throws IOException {
		if (!isSendPCL()) {
			LogUtility.logInfo("Ignoring when using an output file");
			return;
		}
		
		// The data starts at INindex+4, after the length and matrix bytes.
		int length = toInt(SCSbuffer[INindex + 2]);
		if (length > 255) {
	    	LogUtility.logWarning("invalid length: " + length);
			processParmError();
			return;
		}	
		
		int matrix = toInt(SCSbuffer[INindex + 3]);
		if (matrix != 0x91 && matrix != 0x92 && (matrix < 1 || matrix > 9)) {
			LogUtility.logWarning("invalid 4th byte: " + Integer.toHexString(matrix));
			processParmError();
			return;
		}
		
				if (matrix == 0x01)
				{
					// Arguments are chunk length, largest allowed length, code bytes per chunk,
					// image height and width. Matrix 1 uses 10-byte chunks: one code byte and 9
					// image bytes.
					loadCharacter(matrix,length,10,0xfc,1,8,9);
				}
				else if (matrix == 0x02)
				{
					loadCharacter(matrix,length,11,0xff,1,8,10);
				}
				
				else if (matrix == 0x03)
				{
					loadCharacter(matrix,length,22,0xf4,1,16,10);
				}
				
				else if (matrix == 0x04)
				{	
					loadCharacter(matrix,length,55,0xde,1,18,18);		
				}
				else if (matrix == 0x05)
				{
					loadCharacter(matrix,length,61,0xf6,1,18,20);
				}
				else if (matrix == 0x06)
				{
					loadCharacter(matrix,length,55,0xde,1,24,18);
				}
				else if (matrix == 0x07)
				{
					loadCharacter(matrix,length,74,0xe0,2,24,24);
				}
				else if (matrix == 0x08)
				{
					loadCharacter(matrix,length,83,0xfe,2,24,27);
				}
				// Set write bar code
				else if (matrix == 0x91) {
					setWriteBarCode(length);
				}
				// Write bar code
				else if (matrix == 0x92) {
					writeBarCode(length);
				}
				else {
					LogUtility.logWarning("Support not yet written for matrix " + Integer.toHexString(matrix));
				}
	}
	
	// Bar code type and modifier set by SET_WRITE_BAR_CODE
	private int barCodeType = 0x00;
	/**
	 * Bar code type and modifier are kept across commands: setWriteBarCode stores them and
	 * writeBarCode checks them again. They are stored before validation, so after a rejected set,
	 * later writes fail as well.
	 */
	private int barCodeModifier = 0x00;
	
	/**
	 * A type is valid only with pdt entry 515 and one of the listed type/modifier pairs. Japan
	 * postal also needs the pdt flag JAPAN_POSTAL_BAR_CODE_SUPPORT?.
	 */
	private boolean isValidBarCodeType() {
		
		if (pdt.getCmd(515) == null)
			return false;
		
		if (barCodeType == BAR_CODE_TYPE_CODE39
				&& (barCodeModifier == BAR_CODE_TYPE_CODE39_MOD_WO_CD
						|| barCodeModifier == BAR_CODE_TYPE_CODE39_MOD_W_CD)) {
		    return true;
		}
		else if (barCodeType == BAR_CODE_TYPE_JAN_SHORT
				&& barCodeModifier == BAR_CODE_TYPE_JAN_SHORT_MOD_W_CD) {
		    return true;
		}
		else if (barCodeType == BAR_CODE_TYPE_JAN_STANDARD
				&& barCodeModifier == BAR_CODE_TYPE_JAN_STANDARD_MOD_W_CD) {
		    return true;
		}
		else if (barCodeType == BAR_CODE_TYPE_INDUSTRIAL
				&& (barCodeModifier == BAR_CODE_TYPE_INDUSTRIAL_MOD_WO_CD
						|| barCodeModifier == BAR_CODE_TYPE_INDUSTRIAL_MOD_W_CD)) {
		    return true;
		}
		else if (barCodeType == BAR_CODE_TYPE_INTERLEAVED
				&& (barCodeModifier == BAR_CODE_TYPE_INTERLEAVED_MOD_WO_CD
						|| barCodeModifier == BAR_CODE_TYPE_INTERLEAVED_MOD_W_CD)) {
		    return true;
		}
		else if (barCodeType == BAR_CODE_TYPE_NW7
				&& (barCodeModifier == BAR_CODE_TYPE_NW7_MOD_WO_CD 
						|| barCodeModifier == BAR_CODE_TYPE_NW7_MOD_W_CD)) {
		    return true;
		}
		else if (pdt.getBooleanParameter("JAPAN_POSTAL_BAR_CODE_SUPPORT?")
				&& barCodeType == BAR_CODE_TYPE_JAPAN_POSTAL
				&& (barCodeModifier == BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD0
						|| barCodeModifier == BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD1)) {
		    return true;
		}
		
		else
			return false;
	}

	
	/**
	 * Length must be 24. Type and modifier are read from INindex+8 and +9 and checked. Then entry
	 * 515, a zero byte, the count and length - 2 bytes starting at INindex+4 are sent.
	 */
	private void setWriteBarCode(int length) throws IOException {
		if (length != 24) {
	    	LogUtility.logWarning("Invalid length for SET_WRITE_BAR_CODE: " + Integer.toHexString(length));
			processParmError();
			return;
		}
		barCodeType = toInt(SCSbuffer[INindex + 8]);
		barCodeModifier = toInt(SCSbuffer[INindex + 9]);
		if (!isValidBarCodeType()) {
	    	LogUtility.logWarning("Invalid bar code type or modifier: " + Integer.toHexString(barCodeType) + "/" + Integer.toHexString(barCodeModifier));
			processParmError();
			return;
		}
		ste.sendTableEntry(515);
	    ste.sendData((byte)0x00);    
	    ste.sendData((byte) (length - 2));
	    if (barCodeType == BAR_CODE_TYPE_JAPAN_POSTAL 
	    		&& barCodeModifier == BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD1) {
	    	// Send as Mod0 to the printer
		    SCSbuffer[INindex+9] = (byte) 0x00;
	    }
	    // Mod1 goes to the printer as mod0, because writeBarCode converts mod1 data to mod0 form.
	    // The modifier byte is patched only while it is sent and is then put back in the input.
	    ste.sendData(SCSbuffer, INindex + 4, (length-2));
	    if (barCodeType == BAR_CODE_TYPE_JAPAN_POSTAL 
	    		&& barCodeModifier == BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD1) {
		    SCSbuffer[INindex+9] = (byte) 0x01;
	    }
	}	

	// EBCDIC to ASCII translation table
	private static final byte[] e2a_500_850 = 
		{ (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x7F, (byte) 0x09, (byte) 0x7F, (byte) 0x1C,			//00-07
		  (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x0B, (byte) 0x0C, (byte) 0x0D, (byte) 0x0E, (byte) 0x0F,			//08-0f
		  (byte) 0x10, (byte) 0x11, (byte) 0x12, (byte) 0x13, (byte) 0x7F, (byte) 0x7F, (byte) 0x08, (byte) 0x7F,			//10-17
		  (byte) 0x18, (byte) 0x19, (byte) 0x7F, (byte) 0x7F, (byte) 0x1A, (byte) 0x1D, (byte) 0x1E, (byte) 0x1F,			//18-1f
		  (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x0A, (byte) 0x17, (byte) 0x1B,			//20-27
		  (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x05, (byte) 0x06, (byte) 0x07,			//28-2f
		  (byte) 0x7F, (byte) 0x7F, (byte) 0x16, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x04,			//30-37
		  (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x7F, (byte) 0x14, (byte) 0x15, (byte) 0x7F, (byte) 0x7F,			//38-3f
		  (byte) 0x20, (byte) 0xFF, (byte) 0x83, (byte) 0x84, (byte) 0x85, (byte) 0xA0, (byte) 0xC6, (byte) 0x86,			//40-47
		  (byte) 0x87, (byte) 0xA4, (byte) 0x5B, (byte) 0x2E, (byte) 0x3C, (byte) 0x28, (byte) 0x2B, (byte) 0x21, 			//48-4f
		  (byte) 0x26, (byte) 0x82, (byte) 0x88, (byte) 0x89, (byte) 0x8A, (byte) 0xA1, (byte) 0x8C, (byte) 0x8B,			//50-57
		  (byte) 0x8D, (byte) 0xE1, (byte) 0x5D, (byte) 0x24, (byte) 0x2A, (byte) 0x29, (byte) 0x3B, (byte) 0x5E,			//58-5f
		  (byte) 0x2D, (byte) 0x2F, (byte) 0xB6, (byte) 0x8E, (byte) 0xB7, (byte) 0xB5, (byte) 0xC7, (byte) 0x8F, 			//60-67
		  (byte) 0x80, (byte) 0xA5, (byte) 0xDD, (byte) 0x2C, (byte) 0x25, (byte) 0x5F, (byte) 0x3E, (byte) 0x3F, 			//68-6f
		  (byte) 0x9B, (byte) 0x90, (byte) 0xD2, (byte) 0xD3, (byte) 0xD4, (byte) 0xD6, (byte) 0xD7, (byte) 0xD8,			//70-77
		  (byte) 0xDE, (byte) 0x60, (byte) 0x3A, (byte) 0x23, (byte) 0x40, (byte) 0x27, (byte) 0x3D, (byte) 0x22,			//78-7f
		  (byte) 0x9D, (byte) 0x61, (byte) 0x62, (byte) 0x63, (byte) 0x64, (byte) 0x65, (byte) 0x66, (byte) 0x67,			//80-87
		  (byte) 0x68, (byte) 0x69, (byte) 0xAE, (byte) 0xAF, (byte) 0xD0, (byte) 0xEC, (byte) 0xE7, (byte) 0xF1,			//88-8f
		  (byte) 0xF8, (byte) 0x6A, (byte) 0x6B, (byte) 0x6C, (byte) 0x6D, (byte) 0x6E, (byte) 0x6F, (byte) 0x70,			//90-97
		  (byte) 0x71, (byte) 0x72, (byte) 0xA6, (byte) 0xA7, (byte) 0x91, (byte) 0xF7, (byte) 0x92, (byte) 0xCF,			//98-9f
		  (byte) 0xE6, (byte) 0x7E, (byte) 0x73, (byte) 0x74, (byte) 0x75, (byte) 0x76, (byte) 0x77, (byte) 0x78,			//a0-a7
		  (byte) 0x79, (byte) 0x7A, (byte) 0xAD, (byte) 0xA8, (byte) 0xD1, (byte) 0xED, (byte) 0xE8, (byte) 0xA9,			//a8-af
		  (byte) 0xBD, (byte) 0x9C, (byte) 0xBE, (byte) 0xFA, (byte) 0xB8, (byte) 0xF5, (byte) 0xF4, (byte) 0xAC,			//b0-b7
		  (byte) 0xAB, (byte) 0xF3, (byte) 0xAA, (byte) 0x7C, (byte) 0xEE, (byte) 0xF9, (byte) 0xEF, (byte) 0x9E,			//b8-bf
		  (byte) 0x7B, (byte) 0x41, (byte) 0x42, (byte) 0x43, (byte) 0x44, (byte) 0x45, (byte) 0x46, (byte) 0x47,			//c0-c7
		  (byte) 0x48, (byte) 0x49, (byte) 0xF0, (byte) 0x93, (byte) 0x94, (byte) 0x95, (byte) 0xA2, (byte) 0xE4, 			//c8-cf
		  (byte) 0x7D, (byte) 0x4A, (byte) 0x4B, (byte) 0x4C, (byte) 0x4D, (byte) 0x4E, (byte) 0x4F, (byte) 0x50,			//d0-d7
		  (byte) 0x51, (byte) 0x52, (byte) 0xFB, (byte) 0x96, (byte) 0x81, (byte) 0x97, (byte) 0xA3, (byte) 0x98, 			//d8-df
		  (byte) 0x5C, (byte) 0xF6, (byte) 0x53, (byte) 0x54, (byte) 0x55, (byte) 0x56, (byte) 0x57, (byte) 0x58,			//e0-e7
		  (byte) 0x59, (byte) 0x5A, (byte) 0xFD, (byte) 0xE2, (byte) 0x99, (byte) 0xE3, (byte) 0xE0, (byte) 0xE5,			//e8-ef
		  (byte) 0x30, (byte) 0x31, (byte) 0x32, (byte) 0x33, (byte) 0x34, (byte) 0x35, (byte) 0x36, (byte) 0x37,			//f0-f7
		  (byte) 0x38, (byte) 0x39, (byte) 0xFC, (byte) 0xEA, (byte) 0x9A, (byte) 0xEB, (byte) 0xE9, (byte) 0x7F };		//f8-ff

	/**
	 * Layout of the 23 translated mod1 bytes: start code at 0, 7-digit zip at 1 to 7, 13 address
	 * bytes at 8 to 20, check digit at 21, stop code at 22. Together zip and address fit the
	 * 20-byte mod0 buffer.
	 */
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_DATA_VALID_LENGTH = 23;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_STARTCODE_OFFSET = 0;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_OFFSET = 1;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_LENGTH = 7;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_OFFSET = 8;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_LENGTH = 13;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_CHKDIGIT_OFFSET = 21;
	private static final int JAPAN_POSTAL_BAR_CODE_MOD1_STOPCODE_OFFSET = 22;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_START = 60;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_STOP = 62;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_HYPHEN = 45;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_CC1 = 93;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_CC2 = 34;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_CC3 = 35;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_CC4 = 92;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_0 = 48;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_1 = 49;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_2 = 50;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_3 = 51;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_4 = 52;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_5 = 53;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_6 = 54;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_7 = 55;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_8 = 56;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_9 = 57;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_A = 65;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_K = 75;
	private static final byte JAPAN_POSTAL_BAR_CODE_ASCII_U = 85;
	
	/**
	 * Turns a control code and the digit after it into one byte counted from a base value: CC1
	 * from A, CC2 from K, anything else from U. Example: CC1 followed by '3' (51) gives 65 + 51 -
	 * 48 = 68.
	 */
	private byte convertMod1ToMod0(byte mod1char, byte mod1next) {
		
		if (mod1char == JAPAN_POSTAL_BAR_CODE_ASCII_CC1) // 5D
		    return (byte) (0xFF & (JAPAN_POSTAL_BAR_CODE_ASCII_A + mod1next - JAPAN_POSTAL_BAR_CODE_ASCII_0));
		else if (mod1char == JAPAN_POSTAL_BAR_CODE_ASCII_CC2) // 22
		    return (byte) (0xFF & (JAPAN_POSTAL_BAR_CODE_ASCII_K + mod1next - JAPAN_POSTAL_BAR_CODE_ASCII_0));
		else  // hex 23
		    return (byte) (0xFF & (JAPAN_POSTAL_BAR_CODE_ASCII_U + mod1next - JAPAN_POSTAL_BAR_CODE_ASCII_0));
	}
	
	/**
	 * Translates each bar code byte through e2a_500_850. For Japan postal mod1 it then validates
	 * and rewrites the result as mod0; any failure returns an empty array.
	 */
	private byte[] convertBarCodeData(byte[] data, int offset, int length) {

	    byte[] retVal = new byte[length];	    
	    for (int i = 0; i < length; i++) {
	    	// The byte is masked to 0..255, so negative Java bytes index the table correctly.
	    	byte temp = e2a_500_850[0xFF & data[offset + i]];
			retVal[i] = temp;
	    }

	    if (barCodeType == BAR_CODE_TYPE_JAPAN_POSTAL
	    		&& barCodeModifier == BAR_CODE_TYPE_JAPAN_POSTAL_MOD_MOD1) {
			// Mod1 data must be exactly 23 bytes, and the checks below run on the translated copy.
			if (length != JAPAN_POSTAL_BAR_CODE_MOD1_DATA_VALID_LENGTH)		// Corrupt data
				return new byte[] { };
			data = retVal;
			offset = 0;
			// check start/stop
			if (data[offset + JAPAN_POSTAL_BAR_CODE_MOD1_STARTCODE_OFFSET] == JAPAN_POSTAL_BAR_CODE_ASCII_START
					&& data[offset + JAPAN_POSTAL_BAR_CODE_MOD1_STOPCODE_OFFSET] == JAPAN_POSTAL_BAR_CODE_ASCII_STOP) {
				// check zip code is all numeric
				for (int k = 0; k < JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_LENGTH; k++) {
					// Every zip byte must be an ASCII digit.
					byte mod1Character = data[offset + JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_OFFSET + k];
					if (mod1Character < JAPAN_POSTAL_BAR_CODE_ASCII_0
							|| mod1Character > JAPAN_POSTAL_BAR_CODE_ASCII_9)
						return new byte[] { };
				}
				// check the address characters
				int k = 0;
				// Address bytes may be digits, hyphen or CC1 to CC3. Once CC4 appears, every
				// remaining address byte must also be CC4.
				while (k < JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_LENGTH) {
					byte mod1Character = data[offset + JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_OFFSET + k++];
					if (mod1Character == JAPAN_POSTAL_BAR_CODE_ASCII_CC4) {
						// Only CC4 characters may follow
						while (k < JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_LENGTH) {
							if (data[offset + JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_OFFSET + k++] != JAPAN_POSTAL_BAR_CODE_ASCII_CC4)
								return new byte[] { };
						}
						continue;
					}
					switch (mod1Character) {
						case JAPAN_POSTAL_BAR_CODE_ASCII_CC2:
						case JAPAN_POSTAL_BAR_CODE_ASCII_CC3:
						case JAPAN_POSTAL_BAR_CODE_ASCII_HYPHEN:
						case JAPAN_POSTAL_BAR_CODE_ASCII_0:
						case JAPAN_POSTAL_BAR_CODE_ASCII_1:
						case JAPAN_POSTAL_BAR_CODE_ASCII_2:
						case JAPAN_POSTAL_BAR_CODE_ASCII_3:
						case JAPAN_POSTAL_BAR_CODE_ASCII_4:
						case JAPAN_POSTAL_BAR_CODE_ASCII_5:
						case JAPAN_POSTAL_BAR_CODE_ASCII_6:
						case JAPAN_POSTAL_BAR_CODE_ASCII_7:
						case JAPAN_POSTAL_BAR_CODE_ASCII_8:
						case JAPAN_POSTAL_BAR_CODE_ASCII_9:
						case JAPAN_POSTAL_BAR_CODE_ASCII_CC1:
							continue;
						default:
							return new byte[] { };
					}
				}
				// Build the Mod0 data
				byte[] buf = new byte[20];
				// Mod0 keeps the zip, then digits and hyphens unchanged. Each control code and its
				// next byte become one byte, and CC4 padding, start, stop and check digit are
				// dropped.
				System.arraycopy(data, offset + JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_OFFSET, buf, 0, JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_LENGTH);
				int mod0Index = JAPAN_POSTAL_BAR_CODE_MOD1_ZIPCODE_LENGTH;
				// Example: zip 1234567 and address 1-2CC13 then CC4 padding give 7 + 5 = 12 bytes,
				// ending with the byte made from CC1 and '3'.
				for (int i = offset + JAPAN_POSTAL_BAR_CODE_MOD1_ADDRCODE_OFFSET; i < offset + JAPAN_POSTAL_BAR_CODE_MOD1_CHKDIGIT_OFFSET; i++) {
					byte mod1Character = data[i];
					if (mod1Character >= JAPAN_POSTAL_BAR_CODE_ASCII_0 && mod1Character <= JAPAN_POSTAL_BAR_CODE_ASCII_9) {
						buf[mod0Index++] = mod1Character;
					} else if (mod1Character == JAPAN_POSTAL_BAR_CODE_ASCII_HYPHEN) {
						buf[mod0Index++] = mod1Character;
					} else if (mod1Character == JAPAN_POSTAL_BAR_CODE_ASCII_CC1
							|| mod1Character == JAPAN_POSTAL_BAR_CODE_ASCII_CC2
							|| mod1Character == JAPAN_POSTAL_BAR_CODE_ASCII_CC3) {
						// Grab the next character
						byte nextChar = ++i == offset + JAPAN_POSTAL_BAR_CODE_MOD1_CHKDIGIT_OFFSET ? JAPAN_POSTAL_BAR_CODE_ASCII_0 : data[i];
						buf[mod0Index++] = convertMod1ToMod0(mod1Character, nextChar);
					}
				}
				// The result is trimmed to the bytes actually built.
				byte convertedData[] = new byte[mod0Index];
				System.arraycopy(buf, 0, convertedData, 0, mod0Index);
				return convertedData;
			}
			return new byte[] { };
		}
		return retVal;
	}

	/**
	 * Write the bar code data. The first 5 bytes of the command data are
	 * sent unchanged, followed by the converted bar code data.
	 */
	private void writeBarCode(int length) throws IOException {
		// Length must cover the 2-byte prefix and 5 parameter bytes. Data bytes are length - 7,
		// starting at INindex+9, so length 30 carries the 23 mod1 bytes.
		if (length < 7) {
	    	LogUtility.logWarning("Invalid length for WRITE_BAR_CODE: " + Integer.toHexString(length));
			processParmError();
			return;
		}
		if (!isValidBarCodeType()) {
	    	LogUtility.logWarning("Invalid bar code type or modifier: " + Integer.toHexString(barCodeType) + "/" + Integer.toHexString(barCodeModifier));
			processParmError();
			return;
		}
		ste.sendTableEntry(516);
		// Invalid mod1 data comes back empty, so only the 5 parameter bytes follow, with count 5.
		byte[] convertedData = convertBarCodeData(SCSbuffer, INindex + 9, (length - 7));
	    ste.sendData((byte)0x00);    
	    ste.sendData((byte) (convertedData.length+5));  // Added 5 for the 5 parameter bytes
	    ste.sendData(SCSbuffer, INindex + 4, 5);
	    ste.sendData(convertedData);
	}	
	
	/**
	 * Loads images of fixed-size chunks into altChars. The count is len - 2 and must be a whole
	 * number of chunks, and len may not exceed the matrix's limit. Example: matrix 1 with len 22
	 * loads two characters from INindex+4 and INindex+14.
	 */
	private void loadCharacter(int matrix, int len, int expectedLen, int properNumCharacters, int bytesToSkip, int charHeight, int charWidth) throws IOException {

		int numCharacters = len - 2;	// Remove the 2 byte prefix
		if (numCharacters % expectedLen != 0 || len > properNumCharacters) {
	    	LogUtility.logWarning(
	    			"invalid length: matrix is " + matrix
	    			+ " and data chunks must be " + expectedLen
	    			+ " bytes but the length is " + len);
			processParmError();
			return;
		}

		// Load the characters
		numCharacters /= expectedLen;
		int index = INindex+4;
		for (int i=0; i<numCharacters; i++) {
			
			int offset = index + (expectedLen * i);
			int translatedCharacter;
			// The character code is one byte, or a 2-byte word for the larger matrices; the rest
			// of each chunk is the image.
			if (bytesToSkip == 2)
				translatedCharacter = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
			else
				translatedCharacter = toInt(SCSbuffer[offset]);

			altChars.loadCharacter(translatedCharacter, charHeight, charWidth, SCSbuffer,
					offset + bytesToSkip, expectedLen - bytesToSkip);
			
	    	LogUtility.logInfo("Loaded image " + Integer.toHexString(translatedCharacter));
		}
	}

	/**
	 * Feeds the paper by stepDots dots with entry 274 if present, else 424 followed by 425.
	 * Without either entry nothing is sent.
	 */
	private void sendVerticalStepFeed(short stepDots) throws IOException {
		if (pdt.getCmd(274) != null || pdt.getCmd(424) != null) {
			int cmdID = pdt.getCmd(274) != null ? 274 : 424;
			ste.sendTableEntry(cmdID);
			// A dot already fed by the horizontal image path is taken off this feed once: with
			// LineDepth 60, 59 dots are sent.
			if (stepAlreadySent > 0) {
				stepDots -= stepAlreadySent;
				stepAlreadySent = 0;
			}
			// Attribute 1 means a one-byte count; otherwise two bytes from getFirstByte and
			// getSecondByte.
			if (pdt.getCmdAttributes(cmdID) == 1) {	// one-byte value
				ste.sendData((byte) stepDots);	
			} else {
				ste.sendData(getFirstByte(stepDots));
				ste.sendData(getSecondByte(stepDots));
			}	
			
			if (cmdID == 424)
				ste.sendTableEntry(425);
		}
	}	
	
	///////////////////////////////////////////////////////////////////
	///////         END OF CHARACTER PROCESSING METHODS
	///////////////////////////////////////////////////////////////////
	
	// Clean up the print stream and close the instance
	public boolean close() throws IOException {
		// Stored horizontal lines are drawn and loaded images released before the parent closes
		// the stream.
		sendHorizontalGridLines();
		altChars.unloadAllCharacters();
		return super.close();
	}
	
	@Copyright("Licensed Materials - Property of IBM\n" +
			"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
	public class VerticalLine implements Comparable<VerticalLine> {
		
		/**
		 * A stored vertical grid line: its x position in the grid coordinates, its line type, and
		 * the VerticalPosition where it was defined, which is where draw-line output starts it.
		 */
		short x;
		int gridLineType;
		short startVerticalPosition;
		
		public VerticalLine(short x, int gridLineType, short startVerticalPosition) {
			
			this.x = x;
			this.gridLineType = gridLineType;
			this.startVerticalPosition = startVerticalPosition;
		}
		/**
		 * Orders by x for Collections.sort. The shorts are widened to int, so the subtraction
		 * cannot overflow.
		 */
		public int compareTo(VerticalLine line) {
			
			    return x - line.x;
		}
	}
	
	@Copyright("Licensed Materials - Property of IBM\n" +
			"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
	public class HorizontalLine {
		
		/**
		 * A bold or paired horizontal line stored until the next new line, form feed or close: x1
		 * to x2 on row y, with its type.
		 */
		short x1, x2, y;
		int gridLineType;
		
		public HorizontalLine(short x1, short x2, short y, int gridLineType) {
			
			this.x1 = x1;
			this.x2 = x2;
			this.y = y;
			this.gridLineType = gridLineType;
		}
	}
}
