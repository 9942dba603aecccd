package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/***********************************************************************
 * This class defines a ECL Presentation Space object
 * that contains methods for a presentation space.
 *
 */
public class ECLPS implements ECLConstants
{
	// Send key mnemonics, grouped by session type
    private static String[] mMnemonics3270_5250_DBCS;

	private static String[] mMnemonicsCommon3270_VT;

	private static String[] mMnemonicsCommon;

	private static String[] mMnemonicsCommon3270_VT_Bidi;

	private static String[] mMnemonicsCommon3270_5250;

	private static String[] mMnemonicsThai;

	private static String[] mMnemonicsVietnam;

	private static String[] mMnemonicsLao;

	// Common for 3270, 5250, VT
	private static String[] mMnemonicsCommon3270_5250_VT;

	// 3270 specific
	private static String[] mMnemonics3270;

	// 5250 specific
	private static String[] mMnemonics5250;

	// VT specific
	private static String[] mMnemonicsVT;

	// HindiGSL
	private static String[] mMnemonicsHindi;

	// Bidi 5250 specific
	private static String[] mMnemonics5250Bidi;

	/***********************************************************************
	 * ECLPS Event dispatcher
	 */
	protected PSEventDispatcher dispatcher;

	protected boolean NVTmode = true;
	/**
	 * The defaults agree with each other: 24 rows of 80 columns give 1920 positions.
	 */
	public int Size = 1920;			// size of presentation space
	public int Rows = 24;			// Rows of presentation space
	public int Columns = 80;		// columns of presentation space
	protected boolean locked = false;	// is presentation space locked
	protected boolean locked_SYSLOCK = false;  // is presentation space locked due to SYSTEM lock
	public boolean insertMode = false;
	protected boolean dataBuffered = false; // Data has been buffered
	protected boolean bAPLKeyboard = false;		// is APL Key board enabled
	protected boolean APLBracket = false;
	/**
	 * Holds keys kept back while input is not accepted. They are put in front of the next input
	 * once it is.
	 */
	protected String keyBuffer;
	private boolean xlateaid = true;
	/***********************************************************************
	 * A String to hold onto the text of the last command key that is sent
	 * to the emulator.
	 */
	private String  keyText = null;
	public ECLSession session;
	public CodePage codepage;         // codepage Information for this object
	protected DataStream aDS = null;	// Data Stream Object
	/**
	 * cursorSBA is 0-based, while the public cursor getters and setters are 1-based.
	 */
	public int cursorSBA = 0; // Cursor position in the PS
	protected int prevcursorSBA = 0; // previous Cursor position in the PS
	protected boolean readPending = false; // is READ pending on PS
	protected boolean sysreq_mode = false; // is SYSREQ mode enabled
	public int sessiontype = 0;

	/**
	 * trace is static, so it is shared by every presentation space.
	 */
	protected static boolean trace = false;
    protected String className = this.getClass().getName();  // get class name for Trace/RAS messages

    /***********************************************************************
     * Trace/log object of this presentation space
     */
    public ECLLogInterface logRASObj = null;

    /***********************************************************************
     * to hold onto the codepage String
     */
    protected String codePageString = null;

	protected boolean  bFullUnicodeDSEnabled = false;  // Full Unicode data stream enabled

	/**
	 * True only while pasteLineWrap is running.
	 */
	private boolean isPasteLineWrap = false;

	protected boolean DBCSsession = false; // To set the DBCSsession from the ECLPS

	protected boolean Thaisession = false; // to set the Thaisession from the ECLPS

	protected boolean isVietnamSession = false; // to set the vietnam session from the ECLPS

	protected boolean isLaoSession = false; // to set the lao session from the ECLPS

	protected boolean Hindisession = false;

	public static int traceLevel; // debugging level

	protected int cursorPosAtEndOfPaste = 0;

	protected boolean isInsertPaste = false;

	private SendKeyTokenizer tokenizer;

	protected Object previousField = null;

	// data for fast translation of sendkeys strings
	private static Hashtable keys;
	/**
	 * SendKeys consults guiEvents only for a mnemonic missing from keys, and raises GUIException
	 * instead of ECLErr when it is found here.
	 */
	private static Hashtable guiEvents;


   /***********************************************************************
    * This method pastes text into the presentation space between the given
    * start and end positions, wrapping the lines of the text as needed.
    *
    * @returns number of characters pasted
    */
    public int pasteLineWrap(String text, int startRow, int startCol, int endRow, int endCol, boolean pasteOption)
    {
        if (BaseEnvironment.isAcsPackage()) {
            LogUtility.logConfig("sRow=" + startRow + ", sCol=" + startCol + ", eRow=" + endRow + ", eCol=" + endCol);
            LogUtility.logConfig("text=" + text + "<");
        }
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "ECLPS.pasteLineWrap", text + ", " + startRow + ", " + startCol + ", " + endRow + ", " + endCol);
        }
        // isPasteLineWrap is true only for the length of this call. previousField is cleared on
        // entry and again on exit.
        isPasteLineWrap = true;
        previousField = null;
        int pasted = 0;        // characters pasted by the last paste call
        int consumed = 0;      // characters consumed of the current line
        int totalPasted = 0;
        int row = startRow;
        try
        {
            if (Boolean.valueOf("pasteTabOptions"))
            {
                text = handleTabs(text, session.getProperties().getProperty("pasteTabOptions"));
            }
            // A CRLF pair becomes a single "\n" so it counts as one break and does not produce an
            // extra blank row.
            text = text.replace("\r\n", "\n");
            int length = text.length();
            // For sessiontype 3 (VT), pasteRect is called row after row and each returned count is
            // dropped from the front of text. This stops once the counts add up to the original
            // length or the rows of the presentation space run out; endRow only bounds each single
            // call. pasted stays 0 here, so substring(pasted) is always the whole remaining text.
            if (sessiontype == 3)
            {
                // VT: paste row by row until all of the text is consumed
                for (; startRow <= GetSizeRows(); startRow++)
                {
                    int count;
                    if (pasteOption)
                        count = pasteRect(text.substring(pasted, text.length()), startRow, startCol, endRow, endCol, pasteOption);
                    else
                        count = pasteRect(text.substring(pasted, text.length()), startRow, startCol, endRow, endCol);
                    consumed += count;
                    text = text.substring(count, text.length());
                    pasted = 0;
                    if (consumed == length)
                        break;
                }
                totalPasted = consumed;
            }
            else
            {
                // Delimiters come back as tokens, so each text token is followed by its line
                // break, and an empty line shows up as a delimiter with no text before it. For
                // "ab\n\ncd" the tokens are "ab", "\n", "\n", "cd".
                StringTokenizer lineTokenizer = new StringTokenizer(text, "\r\n", true);
                int lineIndex = 0;
                setProtectedLineEncountered(false);
                // Word break and full wrap take effect only in the ACS package. Elsewhere both
                // stay false whatever the properties say.
                boolean wordBreak = BaseEnvironment.isAcsPackage()
                        && Boolean.parseBoolean(session.getProperties().getProperty("pasteWordBreak", ""));
                boolean wrapFully = BaseEnvironment.isAcsPackage()
                        && Boolean.parseBoolean(session.getProperties().getProperty("pasteWrapFully", ""));
                while (row <= endRow && lineTokenizer.hasMoreTokens())
                {
                    String line = lineTokenizer.nextToken();
                    if (BaseEnvironment.isAcsPackage())
                    {
                        LogUtility.logConfig("line=" + line + "<");
                    }
                    // A token that is itself a delimiter stands for an empty line. It consumes one
                    // character and leaves a blank row.
                    boolean isNewline = line.equals("\r") || line.equals("\n");
                    // skip the delimiter that ends this line
                    if (!isNewline && lineTokenizer.hasMoreTokens())
                    {
                        lineTokenizer.nextToken();
                    }
                    int lineLength = line.length();
                    consumed = 0;
                    boolean firstSegment = true;
                    while (consumed < lineLength && row <= endRow && !IsProtectedLineEncountered())
                    {
                        // With pasteWrapFully set, every row after the first starts at column 1
                        // instead of startCol.
                        if (wrapFully && row > startRow)
                        {
                            startCol = 1;
                        }
                        boolean handled = false;
                        try
                        {
                            if (!firstSegment && wordBreak)
                            {
                                // drop the leading spaces of a wrapped segment
                                int leadingSpaces = 0;
                                int pos = 0;
                                while (pos < line.length() && line.charAt(pos) == ' ')
                                {
                                    pos++;
                                    leadingSpaces++;
                                }
                                if (leadingSpaces > 0)
                                {
                                    line = line.substring(leadingSpaces);
                                    LogUtility.logInfo("Ignored " + leadingSpaces + " leading spaces");
                                    // Skipped spaces still count toward consumed so that consumed
                                    // can reach lineLength.
                                    consumed += leadingSpaces;
                                }
                            }
                            // Both columns are inclusive, so startCol 1 to endCol 80 gives 80
                            // characters.
                            int width = endCol - startCol + 1;
                            if (width < line.length())
                            {
                                if (wordBreak)
                                {
                                    // break the line at the last whitespace that fits
                                    int breakPos;
                                    // Scans back from index width, the first character that does
                                    // not fit, to the last whitespace at or before it. For width
                                    // 10 and "hello world again" it stops at index 5, so "hello "
                                    // goes on this row and "world again" wraps to the next.
                                    // Stopping at 0 counts as no break point, and the segment then
                                    // falls through to the plain paste below.
                                    for (breakPos = width; !Character.isWhitespace(line.charAt(breakPos)) && breakPos > 0; breakPos--) {}
                                    if (breakPos > 0)
                                    {
                                        // The row is cleared before the segment is written, so
                                        // earlier screen content is not left after a segment
                                        // shorter than the row.
                                        clearRect(row, startCol, row, endCol);
                                        pasted = pasteRect(line.substring(0, breakPos + 1), row, startCol, row, endCol, pasteOption);
                                        handled = true;
                                    }
                                }
                                else if (wrapFully && row == startRow)
                                {
                                    clearRect(row, startCol, row, endCol);
                                    pasted = pasteRect(line.substring(0, width), row, startCol, row, endCol, pasteOption);
                                    handled = true;
                                    // Later rows of this paste start at column 1.
                                    startCol = 1;
                                }
                                if (handled && pasted > 0)
                                {
                                    // if only spaces remain, the whole line counts as pasted
                                    boolean onlySpaces = true;
                                    for (int k = pasted; k < line.length(); k++)
                                    {
                                        if (line.charAt(k) != ' ')
                                        {
                                            onlySpaces = false;
                                            break;
                                        }
                                    }
                                    if (onlySpaces)
                                    {
                                        // Counting trailing blanks as pasted lets consumed reach
                                        // lineLength, so no extra row is used for them.
                                        pasted = line.length();
                                    }
                                }
                            }
                        }
                        catch (Throwable e)
                        {
                            // A failure in the word-break or full-wrap handling is only logged. If
                            // it happens before handled is set, the segment is pasted the plain
                            // way below.
                            if (BaseEnvironment.isAcsPackage())
                            {
                                LogUtility.logSevere(e);
                            }
                            else
                            {
                                e.printStackTrace();
                            }
                        }
                        if (!handled)
                        {
                            if (isNewline)
                            {
                                pasted = 1;
                            }
                            else if (pasteOption)
                            {
                                pasted = pasteRect(line, row, startCol, endRow, endCol, pasteOption);
                            }
                            else
                            {
                                pasted = pasteRect(line, row, startCol, endRow, endCol);
                            }
                        }
                        consumed += pasted;
                        try
                        {
                            line = line.substring(pasted);
                        }
                        catch (Exception e) {}
                        // The row advances only while part of the line is left. The move past a
                        // finished line happens at the end of the outer loop.
                        if (consumed < lineLength)
                        {
                            row++;
                            if (isInsertPaste && insertMode)
                            {
                                startCol = 1;
                            }
                        }
                        firstSegment = false;
                    }
                    // count the delimiter of a fully pasted line
                    if (!isNewline && consumed == lineLength)
                    {
                        consumed++;
                    }
                    // Every line, including an empty one, starts on a fresh row.
                    row++;
                    totalPasted += consumed;
                }
            }
        }
        catch (ECLErr err)
        {
            err.printStackTrace();
        }
        isPasteLineWrap = false;
        previousField = null;
        // In the ACS package, a paste that used fewer characters than text holds plays an audible
        // signal. The cursor is moved by doFinalCursorMove in either case.
        if (BaseEnvironment.isAcsPackage())
        {
            if (totalPasted < text.length())
            {
                Sounds.play(session, 5);
            }
            doFinalCursorMove(true);
        }
        // Non-VT sessions get a single PS event once the whole paste is done. VT sessions get none
        // from here.
        if (sessiontype != 3)
        {
            dispatcher.dispatchEvent(new ECLPSEvent(this));
        }
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "ECLPS.pasteLineWrap", "ret = " + consumed);
        }
        // The total includes one character for each fully pasted line's delimiter as well as its
        // text.
        return totalPasted;
    }

   /***********************************************************************
    * Pastes text in document mode; this implementation does not support it.
    *
    * @returns -1
    */
    protected int pasteInDocMode(String text, int row, int col) throws ECLErr
    {
        return -1;
    }

   /***********************************************************************
    * This method brings up the ECLSession object that
    * contains this presentation space object.
    */
    public ECLSession GetParent()
    {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "GetParent", "");
            logRASObj.traceExit(className, "GetParent", "");
        }
        return (session);
    }

   /***********************************************************************
    * This method gets the data stream for the presentation space.
    *
    * @returns DataStream object representing data stream for presentation space
    */
    public DataStream GetDS()
    {
        if (DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceEntry(className, "GetDS", "");
            logRASObj.traceExit(className, "GetDS", aDS.toString());
        }
        return (aDS);
    }

   /***********************************************************************
    * This method returns the size of the buffer.
    *
    * The size of the presentation space in characters.
    *
    * @returns A integer denoting number of characters in the presentation space
    */
    public synchronized int GetSize()
    {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceEntry(className, "GetSize", "");
            logRASObj.traceExit(className, "GetSize", String.valueOf(Size));
        }
        return (Size);
    }
    /***********************************************************************
    * This method returns the value of the max number of Rows.
    *
    * The logical size of the presentation space in Rows.
    *
    * @returns A integer denoting the number of Rows of data that need to be displayed.
    */
    public synchronized int GetSizeRows()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetSizeRows", "");
            logRASObj.traceExit(className, "GetSizeRows", String.valueOf(Rows));
        }

        return (Rows);
  	}

    /***********************************************************************
    * This method returns the value of the max number of Rows.
    *
    * Same as GetSizeRows.
    */
   public synchronized int GetRows()
   {
   	return (this.GetSizeRows());
   }

    /***********************************************************************
    * This method returns the value of the max number of columns.
    *
    * The logical size of the presentation space in meaningful columns.
    *
    * @returns A integer denoting the number of columns across the virtual screen.
    */
    public synchronized int GetSizeCols()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetSizeCols", "");
            logRASObj.traceExit(className, "GetSizeCols", String.valueOf(Columns));
        }

        return (Columns);
    }

   /***********************************************************************
    * This method returns the max number of columns.
    *
    * Same as GetSizeCols.
    */
   public synchronized int GetCols()
   {
   	return (this.GetSizeCols());
   }

   /***********************************************************************
	*
	* @returns cursor position on the end of paste in the PS
	*/
	public synchronized int GetCursorPosEndOfPaste()
	{
		if (DebugFlag.DEBUG && trace) {
			logRASObj.traceEntry(className, "GetCursorPosEndOfPaste", "");
			logRASObj.traceExit(className, "GetCursorPosEndOfPaste", String.valueOf(cursorPosAtEndOfPaste + 1));
		}
		// Adds one to the cursorPos, since this is "1" based instead of "0" based
		return (cursorPosAtEndOfPaste + 1);
	}

   /***********************************************************************
    *
    * @returns cursor position in the PS
    */
    public synchronized int GetCursorPos()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetCursorPos", "");
            logRASObj.traceExit(className, "GetCursorPos", String.valueOf(cursorSBA + 1));
        }

        // Adds one to the cursorPos, since this is "1" based instead of "0" based
        return (cursorSBA + 1);
    }

   /***********************************************************************
    *
    * @return The current row
    */
    public synchronized int GetCursorRow()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetCursorRow", "");
            logRASObj.traceExit(className, "GetCursorRow", String.valueOf(cursorSBA / Columns + 1));
        }

        // Adds one to the cursor row, since this is "1" based instead of "0" based
        return (cursorSBA / Columns + 1);
    }

   /***********************************************************************
    *
    * @return The current column
    */
    public synchronized int GetCursorCol()
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "GetCursorCol", "");
            logRASObj.traceExit(className, "GetCursorCol", String.valueOf(cursorSBA % Columns + 1));
        }

        // Adds one to the cursor column, since this is "1" based instead of "0" based
        return (cursorSBA % Columns + 1);
    }

   /***********************************************************************
    * This method sets the cursor position in the Presentation Space.
    *
    * This is the location using only one parameter, its position 1 to GetSize().
    *
    * @param newpos new cursor position 1 based
    *
    * @exception ECLErr   Position out of bounds
    */
    public synchronized void SetCursorPos(int newpos) throws ECLErr
    {
        // Position should be between 0 and PSIZE-1, but 1 to PSIZE are user values.
        // Decrement the parameter to use correct cursor position internally
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(newpos));
        }

        // Accepts 1 to Size. With 24 rows by 80 columns that is 1 to 1920, stored internally as 0
        // to 1919.
        if ((newpos < 1) || (newpos > Size))
        {
            ECLErr e = new ECLErr(className+":1","ECL0010","1", String.valueOf(newpos));
            throw (e);
        }
        else
            newpos--;

        // Cursor position should always be on a double byte as the first character,
        // never on a double byte as the second character.
        if ((DBCSsession || bFullUnicodeDSEnabled) && IsDBCS2ndChar(newpos))
            newpos--;

        // prevcursorSBA is reset to 0 on every explicit cursor move.
        this.prevcursorSBA = 0;
        setCursorPosition(newpos);

        // Listeners are told of the move only after the new position is set.
        dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SetCursorPos", "");
        }
    }

   /***********************************************************************
    *  This method sets the position in the Presentation Space from the Row and column.
    *  The location is specified by both a row and column.
    *
    *  @param row New row. Starts with 1 as the top of the PS (opposite of the
    *              internal representation: 0 as the top of the PS).
    *  @param column new column. Starts with 1 as the top of the PS.(opposite of
    *                the internal representation: 0 as the top of the PS).
    *
    * @exception ECLErr - Position specified is out bounds
    */
    public synchronized void SetCursorPos(int row, int column) throws ECLErr
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " + String.valueOf(column));
        }

        // Bounds are checked by SetCursorPos(int) on the converted position, so an out-of-range
        // error reports the linear position, not the row and column.
        SetCursorPos(ConvertRowColToPos(row, column));

        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SetCursorPos", "");
        }
    }

   /***********************************************************************
    * This method gets a listing of valid send keys.
    *  
    * @return A array list of keywords (as Strings) corresponding to the
    *          valid special keys.
    */
    public String[] GetSendKeyMnemonics()
    {
        int ils, ils_index;
        int iConnectionType;

        iConnectionType = session.GetConnType();

        Vector tempList = null;
        tempList = new Vector(0);
        ils_index = 0;
	 
        for (ils = 0; ils < mMnemonicsCommon.length; ils++)
            tempList.addElement(mMnemonicsCommon[ils]);

        // Connection type 1 is 3270, 2 is 5250 and 3 is VT. Any other type gets only the common
        // list.
        switch (iConnectionType)
        {
             case 1:
                //  for 3270
                for (ils = 0; ils < mMnemonicsCommon3270_5250_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250_VT[ils]);

                for (ils = 0; ils < mMnemonicsCommon3270_5250.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250[ils]);

                for (ils = 0; ils < mMnemonics3270.length; ils++)
                    tempList.addElement(mMnemonics3270[ils]);
                break;

            case 2:
                 //  for 5250
                for (ils = 0; ils < mMnemonicsCommon3270_5250_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250_VT[ils]);

                for (ils = 0; ils < mMnemonicsCommon3270_5250.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250[ils]);

                for (ils = 0; ils < mMnemonics5250.length; ils++)
                    tempList.addElement(mMnemonics5250[ils]);
                break;

            case 3:
                //  for VT
                for (ils = 0; ils < mMnemonicsCommon3270_5250_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_5250_VT[ils]);

                for (ils = 0; ils < mMnemonicsCommon3270_VT.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_VT[ils]);

                for (ils = 0; ils < mMnemonicsVT.length; ils++)
                    tempList.addElement(mMnemonicsVT[ils]);
                break;

             default:
                break;
        }

        // Common BIDI keyboards
         if (codepage.IsBIDIsession())
         {
             // Case 1 has no break, so 3270 and VT share the same Bidi list.
             switch (iConnectionType)
             {
                case 1:
                // 3270 specific
                case 3:
                    //  for  VT
                for (ils = 0; ils < mMnemonicsCommon3270_VT_Bidi.length; ils++)
                    tempList.addElement(mMnemonicsCommon3270_VT_Bidi[ils]);
                break;

                case 2:
                // 5250 specific
                for (ils = 0; ils < mMnemonics5250Bidi.length; ils++)
                    tempList.addElement(mMnemonics5250Bidi[ils]);
                break;

                default:
                    break;
            }
        }

        if (Thaisession)
        {
             // Thai keyboard
            for (ils = 0; ils < mMnemonicsThai.length; ils++)
                tempList.addElement(mMnemonicsThai[ils]);
        }

        if (isVietnamSession)
        {
             // Vietnamese keyboard
                for (ils = 0; ils < mMnemonicsVietnam.length; ils++)
                    tempList.addElement(mMnemonicsVietnam[ils]);
        }

        if (isLaoSession)
        {
             // Lao keyboard
            for (ils = 0; ils < mMnemonicsLao.length; ils++)
                tempList.addElement(mMnemonicsLao[ils]);
        }
         if (Hindisession)
         {
             // Hindi mnemonics are added only for 5250.
             switch (iConnectionType)
             {
                case 2:
                // 5250 specific
                    for (ils = 0; ils < mMnemonicsHindi.length; ils++)
                        tempList.addElement(mMnemonicsHindi[ils]);
                    break;

                default:
                    break;
             }
         }

         // DBCS keyboard: SBCS/DBCS toggle
         if (DBCSsession || this.bFullUnicodeDSEnabled)
         {
             // for 3270 and 5250
             switch (iConnectionType)
             {
                 case 1:
                 case     2:
                     for (ils = 0; ils < mMnemonics3270_5250_DBCS.length; ils++)
                        tempList.addElement(mMnemonics3270_5250_DBCS[ils]);
                     break;

                default:
                    break;
            }
        }

        // The result keeps the order in which the groups were added: common, connection type,
        // Bidi, Thai, Vietnamese, Lao, Hindi, then DBCS.
        String[] completeList = new String[tempList.size()];
		for (int i = 0; i < completeList.length; ++i)
			completeList[i] = (String) tempList.elementAt(i);

        return (completeList);
    }

   /***********************************************************************
    * This method checks whether any error condition is present that would prevent
    * input. This implementation reports none.
    *
    * @param sInput Data to be input into presentation space
    */
    public synchronized int CheckBeforeSendKeys(String sInput) throws ECLErr
    {
        return 0;
    }

   /***********************************************************************
    * This method checks whether any error condition is present that would prevent
    * input. This implementation reports none.
    *
    * @param sInput Data to be input into presentation space
    * @param pos    Position in presentation space to start accepting input
    */
    public synchronized int CheckBeforeSendKeys(String sInput, int pos) throws ECLErr
    {
        return 0;
    }

   /***********************************************************************
    * This method checks whether any error condition is present that would prevent input.
    * This implementation reports none.
    *
    * @param sInput     Data to be input into presentation space
    * @param startRow   The starting row to input data into presentation space
    * @param startCol   The starting col to input data into presentation space
    *
    */
    public synchronized int CheckBeforeSendKeys(String sInput, int startRow, int startCol) throws ECLErr
    {
        return 0;
    }

   /***********************************************************************
    * This method places a character string into the presentation space and
    * simulates keyboard input with the same constraints on cursor, protected fields,
    * unprotected text etc.
    *
    * @param s Data to be input into presentation space
    *
    * @exception ECLErr - if input was not allowed
    */
    public synchronized void SendKeys(String s) throws ECLErr
    {
        // In the ACS package, keys typed before communication is ready are dropped, not buffered.
        if (BaseEnvironment.isAcsPackage()
        		&& !session.IsCommReady()) {
        	LogUtility.logInfo("User started typing too fast; ignoring input");
        	return;
        }
        
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SendKeys", String.valueOf(s));
        }

        boolean done = false; // no more tokens to process
        Environment env = null;

        // get environment

        env = Environment.createEnvironment();
        // Without an environment the input is dropped silently.
        if (env == null) {
        	return;
        }

        // Once the PS accepts input, anything buffered while it was locked is sent first, ahead of
        // s.
        if (!locked && (readPending || sysreq_mode || NVTmode)) {
			if (dataBuffered) {
				s = keyBuffer + s;
				dataBuffered = false;
				keyBuffer = "";
			}
		} else {
	        String isNotTypeAhead = env.getisNotTypeAhead();

	        // Type-ahead is on unless DISABLE_SESSION_TYPE_AHEAD is "true". In that case the
	        // environment's isNotTypeAhead value decides instead, when it is set, and any value
	        // other than "true" turns type-ahead back on.
	        boolean typeAhead =  !session.getProperties().getProperty("DISABLE_SESSION_TYPE_AHEAD", "false").equalsIgnoreCase("true"); 
	        if (typeAhead == false && isNotTypeAhead != null)
	        	typeAhead = !isNotTypeAhead.equalsIgnoreCase("true");

			if (typeAhead) { // Buffer the special key
				// These keys are never held. The buffer is cleared and they go on to be processed
				// now.
				if (s.equals("[reset]") ||
						s.equals("[sysreq]") ||
						s.equals("[help]") ||
						s.equals("[attn]")) {
					keyBuffer = "";
					dataBuffered = false;
				} else if (s.equals("[altcsr]") ||
						s.equals("[insert]") ||
						s.equals("[altview]") ||
						s.equals("[dbcsinp]") ||
						s.equals("[dspsosi]")) {
					// these keys leave the buffering state unchanged
				} else if (s.equals("[enterreset]") &&
						!locked_SYSLOCK) {
					// While there is no system lock, enterreset becomes a plain reset, the buffer
					// is cleared, and the key is processed now.
					s = "[reset]";
					keyBuffer = "";
					dataBuffered = false;
				} else {
					dataBuffered = true;
				}

				// Every key that reaches here is appended to keyBuffer, including those that go on
				// to be processed now; only dataBuffered decides whether the buffer is replayed.
				// Keys in the unchanged group are held only if earlier keys are already waiting,
				// so they keep their place in the order.
				if (this.keyBuffer == null) {
					this.keyBuffer = s;
				} else {
					this.keyBuffer = this.keyBuffer + s;
				}

				if (dataBuffered) {
					return;
				}
			}
		}

        // if this is a single char, then just do it
        if ((s.length() == 1) &&
                    ((!s.equals("[") && !s.equals("]")) ||
                    (bAPLKeyboard && (s.equals("[") || s.equals("]")))))
        {
            if ((s.equals("[") || s.equals("]")))
            {
                APLBracket = true;
            }
            // If keyDown refuses the character, it is held in keyBuffer for the next call.
            if (!keyDown(s.charAt(0), true))
            {
                this.keyBuffer = s;
                dataBuffered = true;
            }
        }
        else
        {  // parsing of commands
            tokenizer.setSendKeyString(s);
            while (!done)
            {
                if (tokenizer.hasMoreTokens() == false)
                {
                    done = true;
                }
                else
                {
                    String srch = "";

		     if(!xlateaid) //don't translate the aid key
			{
			srch = tokenizer.nextTokenNoAid();
			}
			else
			{
                    // next token
                    srch = tokenizer.nextToken();
			}

                    if (!done)
                    {
					/*
					* A digit sent as "[0]" to "[9]" is handled as the plain digit character.
					*/

                		if (srch.length() == 3 &&
                			srch.substring(0,1).equals("[") &&
                			srch.substring(2).equals("]"))
                		{
               				try
                			{
                			    String sZero = srch.substring(1, 2);
                				int iZero = (Integer.valueOf(sZero)).intValue();
                				if (iZero >= 0 && iZero <= 9)
                					srch = sZero;
                			}
                			catch (NumberFormatException nfe){}
                		}
                        int length = srch.length();

                        if (length == 1)
                        { // single char
                            APLBracket = false;
                            // blindly grab the key
                            int val = srch.charAt(0);
                            // check for surrogate pair
                            if (tokenizer.hasMoreTokens())
                            {
                            		// A high surrogate followed by its low surrogate is taken as
                            		// one key. Both halves are packed into val with the high half
                            		// in the upper 16 bits, so 0xD83D and 0xDE00 give 0xD83DDE00.
                            		if (CodePage.isSurrogate(srch.charAt(0),tokenizer.remainder().charAt(0)))
                                {
                                    srch = tokenizer.nextToken();
                                	// combine higher and lower surrogates
                                    if (srch != null)
                                        val = (val << 16) + srch.charAt(0);
                                }
                            }

                            if (val == '\\' && codePageString.equalsIgnoreCase("290"))
                            {   // we need unicode value because GetAtKP takes unicode
                                val = 0x00a5;			// yen symbol
                            }
                            if (!keyDown(val, true))
                            {
                                // parse failed, bail out and store buffer
                                this.keyBuffer = srch + tokenizer.remainder();
                                dataBuffered = true;
                                done = true;
                            }
                        }
                        else if (length > 1)
                        { // command

						//check if the enterreset key was sent
    						if(srch.equalsIgnoreCase("[enterreset]"))
						{
                                    // enterreset acts as reset while the PS is locked by anything
                                    // other than a system lock, and as enter otherwise.
                                    if(locked && !locked_SYSLOCK)
                                        srch = "[reset]";
                                    else
                                        srch = "[enter]";
						}

                            // keyText holds the command after enterreset has been resolved.
                            keyText = srch;
                            String key = mapFKeyValues(srch);

                            Integer k = (Integer)keys.get(key);

                            // An unknown mnemonic that names a GUI event raises GUIException
                            // carrying the rest of the input. Any other unknown mnemonic raises
                            // ECLErr with the whole input string. Keys before it in the string
                            // have already been sent.
                            if (k == null) {
                            	// unknown key: it might be a GUI event
                            	if(guiEvents.get(key) != null) {
                            		throw new GUIException(className + ":13","ECL0012", "1",
                            				tokenizer.remainder(), key);
                            	} else {
                            		ECLErr err = new ECLErr(className + ":12","ECL0012","1",String.valueOf(s));
                                    LogUtility.logWarning(err);
                                    throw err;
                            	}
                            }

                            if (!keyDown(k.intValue(), false)) {
                                // A held command is stored under its mapped name, ahead of the
                                // unread remainder.
                                this.keyBuffer = key + tokenizer.remainder();
                                dataBuffered = true;
                                done = true;
                            }

                        }
                        // If a key just sent locked the PS, the remaining tokens are held for a
                        // later call and nothing more is sent now.
                        if ((locked) && (!done))
                        {
                            this.keyBuffer = tokenizer.remainder();
                            if (this.keyBuffer != "")
                            {
                                dataBuffered = true;
                            }
                            done = true;
                        }
                    }
                }
            }
        }

        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SendKeys", "");
        }
    }

   /***********************************************************************
    * This method places a character string into the presentation space and
    * simulates keyboard input with the same constraints on cursor, protected fields,
    * unprotected text etc.
    *
    * @param s Data to be input into presentation space
    * @param pos Position in presentation space to start accepting input (1 based)
    *
    * @exception ECLErr - if input was not allowed
    */
    public synchronized void SendKeys(String s, int pos) throws ECLErr
    {
        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceEntry(className, "SendKeys", String.valueOf(s) + ", " + pos);
        }

        if (pos < 1 || pos > Size) {
            throw (new ECLErr(className+":2","ECL0010","\"pos\"", String.valueOf(pos)));
        }

        // pos is checked and made 0-based here. The cursor is placed with setCursorPosition
        // directly, not through SetCursorPos(int), before the keys are sent.
        setCursorPosition(pos-1);

        SendKeys(s);

        if (DebugFlag.DEBUG && trace) {
            logRASObj.traceExit(className, "SendKeys", "");
        }
    }




}
