package com.ibm.eNetwork.ECL;

import java.awt.Dimension;
import java.util.Hashtable;

//CHECKSTYLE:FILELENGTH:OFF
/**
* <p>
* This class represents a presentation space and holds the planes that
* describe its contents.
* <p>
*/

public class ECLPS implements ECLConstants
{
    public int currSBA = 0;
    public int cursorSBA = 0;

    public int Rows = 24;
    public int Columns = 80;
    /**
     * Equals Rows * Columns (24 * 80) and sizes every plane in createPlanes.
     */
    public int Size = 1920;

    /**
     * state variables
     */
    protected boolean locked_TWAIT = false;
    protected boolean locked_SYSLOCK = false;
    public int sessiontype = 0;
    protected boolean bFullUnicodeDSEnabled = false;

    /**
     * The defaults are '*' for Dup and ';' for Field Mark. setPrivateUnicodes replaces them.
     */
    protected int Dup_Function_value = 42; // 0x2A *
    protected int FieldMark_Function_value = 59; // 0x3B ;

    /**
     * State machine variables
     */
    protected boolean DBCSsession = false;
    protected boolean Thaisession = false;
    protected boolean isVietnamSession = false;
    protected boolean isLaoSession = false;
    protected boolean Hindisession = false;

    /**
     * Planes
     */
    public char[] HostPlane;
    public char[] CharAttrHostPlane;
    public char[] TextPlane;
    public char[] ColorPlane;
    public char[] ColorAttributesPlane;
    public char[] FieldPlane;
    public char[] ExfieldPlane;
    public char[] DBCSPlane;
    public char[] NLSPlane;
    public char[] UnicodePlane;
    public char[] GridPlane;
    public char[] UpdatePlane;
    public int[] ThaiPlane;
    public int[] VietnamPlane;
    public int[] LaoPlane;
    public int[] HindiPlane;

    /**
    * History window state.
    */
    public int historySize;
    public int historyTop;
    public int historyCurrent;
    public boolean historybWrap;
    public int historyViewPos;

    /**
    * This method returns the number of rows held in the history buffer,
    * each history row being 134 positions long.
    * @return the number of history rows.
    */
    public int getHistoryRows()
    {
	// Before a wrap only the filled part counts; historyCurrent 402 gives 3 rows. After a wrap the
	// whole buffer counts.
	int noHistoryRows = (!historybWrap ? historyCurrent : historySize) / 134;

	return noHistoryRows;
    }

    /**
    * This method sets the offset of the shown screen in the history.
    * @param pos The offset (position) on history value:
    * offset == 0 --> Current/Bottom Screen
    * offset < 0 History Screen Access.
    */
    public void setHistoryViewPos(int pos)
    {
	historyViewPos = pos;
    }

    /**
    * This method returns the offset of the shown screen in the history.
    * 
    * @return the value of Current Offset on History screens
    */
    public int getHistoryViewPos()
    {
	return (historyViewPos);
    }

    /**
    * This method gets the position on the History Array from a logical Screen Position.
    * @param pos Index pointing to logical position.
    * 
    * @return Index pointing to History Array, or, when the position is on the
    *         logical screen, -(screen position) - 1.
    */
    public int getHistoryPosFromLogicalPos(int pos)
    {
	int historyRows = historySize / 134;

	// A negative historyViewPos moves the row above the visible screen and into history. With
	// Columns 80, pos 165 and historyViewPos -3, rows becomes -1, meaning one history row back.
	int rows = (pos / Columns) + historyViewPos;
	int col = pos - ((pos / Columns) * Columns);
	int position = 0;

	if (rows < 0) // We use history
	{
	    rows *= -1;
	    if (historybWrap)
	    {
		// After a wrap, only historyCurrent / 134 rows lie before historyCurrent. Going further
		// back counts from the end of the buffer. With historySize 1340, historyCurrent 268 and
		// rows 3, the index is 1340 - 134 + col.
		int history1stRows = historyCurrent / 134;
		position = history1stRows >= rows
		    ? historyCurrent - (rows * 134) + col
		    : (historyRows * 134) - ((rows - history1stRows) * 134) + col;
	    }
	    else
	    {
		// Without a wrap, history rows are counted back from historyCurrent. Each history row is
		// 134 positions wide, whatever Columns is.
		position = historyCurrent - (rows * 134) + col;
	    }
	}
	else
	{
	    // A position on the visible screen is returned as -(screenPos) - 1, so screen position 0
	    // becomes -1 and never collides with history index 0. With Columns 80, pos 165 and
	    // historyViewPos 0, rows is 2, col is 5 and the result is -166.
	    position = (((rows * Columns) + col) * -1) - 1;
	}

	return position;
    }

    /**
    * This method is used to decide which Plane to use: logical/history
    * @param plane the logical plane.
    * @param planeHistory the history plane.
    * @param pos the logical position.
    */
    protected char getCharFromPlane(char plane[], char planeHistory[], int pos)
    {
	char character = 0;

	if (isHistoryEnabled() && historyViewPos < 0)
	{
	    int position = getHistoryPosFromLogicalPos (pos);
	    if (position >= 0)
	    {
		character = planeHistory[position];
	    }
	    else
	    {
		// Reverses the -(screenPos) - 1 encoding from getHistoryPosFromLogicalPos; for example
		// -166 becomes screen position 165.
		position = (position + 1) * -1;
		character = plane[position];
	    }
	}
	else
	{
	    character = plane[pos];
	}
	return character;
    }

    /**
    * This method initialize to default the History Window parameters
    */
    public void initHistoryWindow()
    {
	historySize = 0;
	historyTop = 0;
	historyCurrent = 0;
	historyViewPos = 0;
	historybWrap = false;
    }

    public int getCurrentPage()
    {
	return (-1);
    }

    /**
    * This method creates the Planes.
    * This method should be called only when planes change sizes or when
    * it is initially created.
    */
    protected void createPlanes()
    {
	HostPlane = new char[Size];
	// CharAttrHostPlane exists only for session types 4, 1 and 5. Other planes are likewise
	// allocated only under their session flags, and initializePlanes clears them under matching
	// tests, so the two methods must stay in step.
	if (sessiontype == 4 || sessiontype == 1 || sessiontype == 5)
	{
	    CharAttrHostPlane = new char[Size];
	}

	TextPlane = new char[Size];
	ColorPlane = new char[Size];
	ColorAttributesPlane = new char[Size];
	FieldPlane = new char[Size];
	ExfieldPlane = new char[Size];
	UpdatePlane = new char[Size];

	if (DBCSsession)
	{
	    DBCSPlane = new char[Size];
	    GridPlane = new char[Size];
	    if (sessiontype == 2)
	    {
		NLSPlane = new char[Size];
	    }
	    else
	    {
		NLSPlane = null;
	    }
	}
	else if (sessiontype == 2 && bFullUnicodeDSEnabled)
	{
	    DBCSPlane = new char[Size];
	    GridPlane = null;
	    NLSPlane = new char[Size];
	}
	else
	{
	    DBCSPlane = null;
	    GridPlane = null;
	    NLSPlane = null;
	}

	if (sessiontype == 2)
	{
	    UnicodePlane = new char[Size];
	}

	if (Thaisession)
	{
	    ThaiPlane = new int[Size];
	}

	if (isVietnamSession)
	{
	    VietnamPlane = new int[Size];
	}
	if (isLaoSession)
	{
	    LaoPlane = new int[Size];
	}

	if (Hindisession)
	{
	    HindiPlane = new int[Size];
	}
    }

    /**
    * This method initializes the contents of the Buffer Planes to default
    * values.
    */
    protected void initializePlanes()
    {
	for (int i = 0; i < Size; i++)
	{
	    HostPlane[i] = 0;
	    if (sessiontype == 4 || sessiontype == 1 || sessiontype == 5)
	    {
		CharAttrHostPlane[i] = 0;
	    }
	    TextPlane[i] = 0;
	    ColorPlane[i] = 0;
	    ColorAttributesPlane[i] = 0;
	    FieldPlane[i] = 0;
	    ExfieldPlane[i] = 0;
	    UpdatePlane[i] = 0;
	    if (DBCSsession)
	    {
		DBCSPlane[i] = 0;
		GridPlane[i] = 0;

		if (sessiontype == 2)
		{
		    NLSPlane[i] = 0;
		}
	    }
	    else if (bFullUnicodeDSEnabled)
	    {
		DBCSPlane[i] = 0;
		NLSPlane[i] = 0;
	    }
	    if (sessiontype == 2)
	    {
		UnicodePlane[i] = 0;
	    }
	    if (Thaisession)
	    {
		// Holds i % GetCols() + 1; with GetCols() of 80, i 81 gives 2.
		ThaiPlane[i] = (i % (GetCols())) + 1;
	    }
	    if (isVietnamSession)
	    {
		VietnamPlane[i] = (i % (GetCols())) + 1;
	    }
	    if (isLaoSession)
	    {
		LaoPlane[i] = (i % (GetCols())) + 1;
	    }
	    if (Hindisession)
	    {
		HindiPlane[i] = (i % (GetCols())) + 1;
	    }
	}
    }

    protected boolean isCursorPageVisible()
    {
	return true;
    }

    protected boolean processWordTab(boolean isForward)
    { // Implemented for DBCS and
        // SBCS host
	int start = get1stCharPosition(cursorSBA, isForward);

	// On -1 the cursor stays where it is, but true is still returned.
	if (start >= 0)
	{
	    cursorSBA = start;
	}

	return true;
    }

    protected int get1stCharPosition(int old_pos, boolean isForward)
    { // Implemented for DBCS and SBCS host
	int pos = old_pos;

	// One pass over every position, so the search always ends even when no word start exists. In
	// that case the result is -1.
	for (int i = 0; i < (Rows * Columns); i++)
	{ // We need to
	    // check
	    // maximum
	    // ROWS*COLS
	    // next character in the conversion.
	    if (isForward)
	    {
		pos = getNextPosition(pos);
	    }
	    else
	    {
		pos = getPreviousPosition(pos);
	    }
	    if (is1stCharacter(pos))
	    {
		return pos;
	    }
	}
	return -1;
    }

    /**
     * A word start is never SO/SI. In DBCS it is a double-byte lead position. Otherwise it is a
     * non-blank at position 0 or one that follows a blank or an SI.
     */
    protected boolean is1stCharacter(int pos)
    { // Implemented for DBCS and
        // SBCS host
	if (IsSOSIChar(pos) == true) // Do not stop on SOSI of DBCS,
	// assuming SO and SI are single byte
	    return false;
	else if ((DBCSsession) & IsDBCSChar(pos) == true)
	{
	    if (IsDBCS1stChar(pos) == true)
		return true;
	    else
		return false;
	}
	else if (isDisplayedAsSpace(pos) == true)
	    return false;
	else if (isFirstPositionInArea(pos) == true)
	    return true;
	else if (isDisplayedAsSpace(getPreviousPosition(pos)) == true)
	    return true;
	else if (IsSIChar(getPreviousPosition(pos)) == true) // SBCS
	    return true;
	else
	    return false;
    }

    protected int getNextPosition(int pos)
    {
	// Navigation wraps at Rows * Columns, not at Size, so the two must agree for the planes to be
	// indexed in range.
	if (pos < (Rows * Columns) - 1)
	{
	    return (pos + 1);
	}
	else
	{
	    return 0;
	}
    }

    protected int getNextPositionInField(int pos)
    {
	return getNextPosition(pos);
    }

    public boolean islocked_TWAIT()
    {
	return locked_TWAIT;
    }

    public boolean islocked_SYSLOCK()
    {
	return locked_SYSLOCK;
    }

    protected int getPreviousPosition(int pos)
    {
	if (pos > 0)
	{
	    return (pos - 1);
	}
	else
	{
	    return (Rows * Columns) - 1;
	}
    }

    protected boolean isFirstPositionInArea(int pos)
    {
	if (pos == 0)
	    return true;
	else
	    return false;
    }

    protected boolean isDisplayedAsSpace(int pos)
    {
	// NUL and space both count as blank.
	if ((int) TextPlane[pos] == 0x00 || (int) TextPlane[pos] == 0x20)
	    return true;
	else
	    return false;
    }

    // This method returns the number of characters to delete
    protected int getDeleteCharacters(int current_colum, int delete_to_colum, int rest_of_row)
    {
	int ret_value = rest_of_row; // default value is deleted all characters
	int deleteColums = delete_to_colum - current_colum;

	// A target to the left of the start cannot be scanned, so the whole rest of the row is
	// deleted.
	if (deleteColums < 0)
	{
	    // illegal parameter
	    return ret_value;
	}
	// Starting on a blank also deletes the whole rest of the row.
	if (isDisplayedAsSpace(current_colum))
	{
	    // First character is space
	    return ret_value;
	}

	boolean check_ie_sign_of_space = false;
	// When the cursor starts a word, blanks after the word are counted and the scan runs on to the
	// next non-blank. Otherwise the first blank ends the scan and its count is returned.
	boolean check_ie_word_pos1st = is1stCharacter(cursorSBA);
	boolean isBlank = false;
	int pos = current_colum;
	int blankCount = 0;
	int i = 1;

	for (; i <= deleteColums; i++)
	{
	    pos = getNextPositionInField(pos);
	    // A position of -1 from getNextPositionInField ends the scan.
	    if (pos == -1)
	    {
		break;
	    }

	    // In DBCS sessions the scan stops before an SO/SI or a double-byte lead position, so a
	    // DBCS pair is never split.
	    if (DBCSsession
		&& (IsSOSIChar(pos) || IsDBCS1stChar(pos)))
	    {
		break;
	    }

	    if (isDisplayedAsSpace(pos))
	    {
		blankCount++;
		if (check_ie_word_pos1st)
		{
		    check_ie_sign_of_space = true;
		    if (check_ie_sign_of_space)
			isBlank = true; // Change flag to check if previous character is space.
		}
		else
		{
		    return i;
		}
	    }
	    else
	    {
		blankCount = 0;
	    }

	    if (check_ie_sign_of_space)
	    {
		// Once a blank has been seen, the first non-blank after it ends the scan.
		if (isBlank && !isDisplayedAsSpace(pos))
		{
		    break;
		}
	    }

	    // On reaching the target, trailing blanks are dropped from the count. With i 4 and
	    // blankCount 2, the result is 3.
	    if (pos == (int) delete_to_colum)
	    {
		ret_value = i + 1;
		ret_value -= blankCount;

		// A negative count falls back to deleting the rest of the row.
		if (ret_value < 0)
		{
		    ret_value = rest_of_row;
		}
		return ret_value;
	    }
	}
	return i;
    }

    public void setIsScreenReversed()
    {
    }

    private boolean copyAsTable = false;

    public void SetCopyAsTable(boolean copyAsTable)
    {
	this.copyAsTable = copyAsTable;
    }

    public boolean IsCopyAsTable()
    {
	return copyAsTable;
    }

    public int copying_reorder(char charbuf[], int length)
    {

	return length;
    }

    public String copying_reorder(String str)
    {
	char charbuf[] = str.toCharArray();
	// Room for twice the input plus one. The char[] overload returns the used length, which is
	// returned unchanged by this class.
	char tmp[] = new char[str.length() * 2 + 1];
	System.arraycopy(charbuf, 0, tmp, 0, charbuf.length);
	int ret = copying_reorder(tmp, str.length());
	String returnTmp = new String(tmp, 0, ret);
	return returnTmp;
    }

    private boolean reverseTableColumns = false;

    /* setter method - to specify whether to reverse the column
     * copying order in a table.
     */
    public void SetReverseTableColumns(boolean reverseTblColumns)
    {
	reverseTableColumns = reverseTblColumns;
    }

    /* getter method - whether to reverse the column
     * copying order in a table.
     */
    public boolean IsReverseTableColumns()
    {
	return reverseTableColumns;
    }

    /**
     * This method returns whether the column sequence of a copied
     * table should be reversed.
     *
     * The value returned depends upon whether this is a 
     * LTR or RTL session and the state of the current flag.
     */
    public boolean WhetherReverseTableColumns()
    {
	// For a right-to-left screen the flag's meaning is inverted.
	if (isRTLScreen())
	{
	    return (!reverseTableColumns);
	}
	else
	{
	    return reverseTableColumns;
	}
    }

    protected boolean canCursorMoveByMouse(int x, int y)
    {
	return true;
    }

    public void setPrivateUnicodes()
    {
	// Both replacements lie in the Unicode Private Use Area.
	Dup_Function_value = 63699; // 0xF8D3
	FieldMark_Function_value = 63698; // 0xF8D2
    }

    public boolean isUnicodeField()
    { // return true if field at
        // currSBA is Unicode field.
	if (sessiontype == 2)
	{
	    // Any value holding all bits of 0x90 passes, because each of the other three masks
	    // contains 0x90.
	    if (((UnicodePlane[currSBA] & 0x91) == 0x91)
		|| ((UnicodePlane[currSBA] & 0x92) == 0x92)
		|| ((UnicodePlane[currSBA] & 0x90) == 0x90)
		|| ((UnicodePlane[currSBA] & 0x93) == 0x93))
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	else
	{
	    return false;
	}

    }

    public boolean isUnicodeField(int pos)
    { // return true if field at
        // pos is Unicode field
	if (sessiontype == 2)
	{
	    // A position past the end of UnicodePlane is reported as not Unicode instead of being
	    // indexed.
	    if (pos >= UnicodePlane.length)
		return false;
	    if (((UnicodePlane[pos] & 0x91) == 0x91)
		|| ((UnicodePlane[pos] & 0x92) == 0x92)
		|| ((UnicodePlane[pos] & 0x90) == 0x90)
		|| ((UnicodePlane[pos] & 0x93) == 0x93))
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	else
	{
	    return false;
	}

    }

    public boolean isAwaitingFieldExitRequiredKey()
    {
	return false;
    }

    public void setAwaitingFieldExitRequiredKey(boolean enabled)
    {
	return;
    }

    public void setMacroRoundTrip(boolean flag)
    {
	return;
    }

    public void setMacroNoticeDisplayStatus(boolean flag)
    {
	return;
    }

    /**
    * Default implementation; copies nothing.
    * @param chars A buffer to receive output data
    * @param entry A buffer offset
    * @param length Number of chars to copy
    * @return number of char copied
    */
    public synchronized int GetStringBIDI(char chars[], int entry, int length, int attr) throws ECLErr 
    {

	return 0;
    }

    /**
    * Default implementation; always returns 0.
    * @param start 
    */
    public synchronized int SearchStringBIDI(String s, int start)
    {
	return 0;
    }

    public void setTTDisp(String disp)
    {
    }

    public boolean isLocalPrintFunctionDisabled()
    {
	return (false);
    }

    /**
     * Get the PS history window alphabetic content
     */
    public String getHistoryText()
    {
	return "";
    }
    
    /**
     * Get the PS text plane
     */
    public String getTextPlane()
    {
	return "";
    }
     
    /**
     * Set the name of the history log file
     */
    public void setHistoryLogFilename(String filename)
    {
    }

    /**
     * Set the flag indicating whether history screens are logged
     */
    public void setHistoryLoggingActive(boolean state)
    {
    }

    /**
     * Set the flag indicating whether history log is in overwrite state
     */
    public void setHistoryOverwriteState(boolean state)
    {
    }

    /**
     * Close history log file if open
     */
    public void closeHistoryLogFile()
    {
    }

    /**
     * Set the flag indicating whether history from current screen is to be logged
     */
    public void setHistoryFromCurrentScreen(boolean state)
    {
    }

    /**
     *  Open the Host History Log File
     */
    public void openHistoryLogFile()
    {
    }

    public boolean isHistoryLoggingActive()
    {
	return false;
    }

    public boolean GetENPTUIField()
    {
	return false;
    }

    public int GetENPTUIWindow()
    {
	return 0;
    }

    public Dimension GetENPTUIWindowSize(int index)
    {
	return new Dimension(0,0);
    }

    public int GetENPTUIWindowPosition(int index)
    {
	return -1;
    }

    public int GetENPTUIWindowTitlePosition(int index)
    {
	return -1;
    }

    public int GetENPTUIWindowFooterPosition(int index)
    {
	return -1;
    }

    public boolean IsENPTUIWindowPullDown(int index)
    {
	return false;
    }

    public String GetENPTUIWindowTitle(int index)
    {
	return null;
    }

    public String GetENPTUIWindowFooter(int index)
    {
	return null;
    }

    public int GetENPTUIWindowTitleSize(int index)
    {
	return 0;
    }

    public int GetENPTUIWindowFooterSize(int index)
    {
	return 0;
    }

    //CHECKSTYLE:OFF
    public void addHTMLDDS(int ddsID, String htmlData)
    {
    }

    public boolean containsHTMLDDS()
    {
	return false;
    }

    public Hashtable getHTMLDDS()
    {
    	return null;   	
    }

    public void clearHTMLDDS()
    {
    }
    //CHECKSTYLE:ON

    /**
     * Indicates if the msg line of messages should be cleared.
     */
    private boolean bClearMsgLine = false;
}
//CHECKSTYLE:FILELENGTH:ON
