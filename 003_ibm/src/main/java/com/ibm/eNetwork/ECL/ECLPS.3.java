package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.awt.FontMetrics;

public class ECLPS implements ECLConstants
{
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // member variables                                                         //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  // GLOBAL
  //    used in subclasses
  //
  public int Columns = 80;
  public int Size = (Columns*24);
  public int sessiontype = 0;
  protected String className = this.getClass().getName();

  // RAS log object
  public ECLLogInterface logRASObj = null;

  protected static boolean trace;

  // Flag to indicate: Enable/Disable Accented Character from being processed
  // Default is NOT to perform Accented Character processing
  protected boolean bUseAccentedCharacters = false;

  protected String codePageString = null;
  protected FontMetrics fm = null;
  protected boolean bFullUnicodeDSEnabled = false;
  protected boolean DBCSsession = false;

  //
  // Host and text planes of the presentation space
  //
  public char [] HostPlane;
  public char [] TextPlane;

  // History buffer for VT Sessions
  public int historySize;
  public int historyCurrent;
  public char[] historyTextPlane;

  // Flag to tell if the AID key is sent. When this flag is set to false,
  // no key will be triggered in method SendKeys().
  private boolean xlateaid = true;

  //Holds logging RAS trace level
  public static int traceLevel = 0;


  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // public methods                                                           //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //
  /**
   * sends keyboard input at the given row and column
   *
   * @param keys  entered buffer
   * @param row  the row coordinate
   * @param col  the col coordinate
   * @exception ECLErr
   */
  public synchronized void SendKeys(String keys, int row, int col) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      if (DebugFlag.DEBUG && trace)
      {
        logRASObj.traceExit(className, "SendKeys", keys+", "+row+", "+col); //$NON-NLS-1$
      }
    }
    // send BIDI cursor position first if present
    if(GetPSBIDIServices() != null) {
      GetPSBIDIServices().SetBIDICursorPos(ConvertRowColToPos(row, col), false);
    }
    setCursorPosition( ConvertRowColToPos( row, col )-1 );
    SendKeys( keys );

    if (DebugFlag.DEBUG && trace)
    {
      if (DebugFlag.DEBUG && trace)
      {
        logRASObj.traceExit(className, "SendKeys", ""); //$NON-NLS-1$
      }
    }
  }

  /**
   * sends keyboard input without triggering any key
   * @param keys  entered buffer
   * @param aid  if set to false, no key will be triggered
   * @exception ECLErr
   */
  public void SendKeysNoAid(String keys, boolean aid) throws ECLErr
  {
    xlateaid = aid;
    SendKeys(keys);
    xlateaid = true;
  }

  /**
   * sends keyboard input at the given row and column without triggering any key
   * @param keys  entered buffer
   * @param row  the row coordinate
   * @param col  the col coordinate
   * @param aid  if set to false, no key will be triggered
   * @exception ECLErr
   */
  public void SendKeysNoAid(String keys, int row, int col, boolean aid) throws ECLErr
  {
    xlateaid = aid;
    SendKeys(keys, row, col);
    xlateaid = true;
  }

  /**
   * Searches the text plane for the specified string, using the specified search direction.<br>
   * If the string is found, the return value is the one-based position of the start of the string in the buffer.
   * If it is not found, the return value is 0.
   *
   * @param searchString string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the searchString in the buffer
   */
  public synchronized int SearchText(String searchString, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchText", searchString+", "+direction); //$NON-NLS-1$
    }
    int pos;

     if (direction == 2)  // Search UP
       pos = SearchText(searchString, GetSize(), direction);
     else
       pos = SearchText(searchString, 1, direction);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * Searches the text plane for the specified string, using the specified search direction.<br>
   * If successful, the return value is the one-based position of the string found.
   * If not successful, the return value is 0.
   *
   * @param searchString string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the searchString in the buffer
   */
  public synchronized int SearchString(String searchString, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", searchString+", "+direction); //$NON-NLS-1$
    }
    int pos;
    if (direction == 2) // Search UP
      pos = SearchString(searchString, GetSize(), direction);
    else
      pos = SearchString(searchString, 1, direction);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param row row to start search
   * @param col col to start search
   * @param direction search direction (1 searches down, 2 searches up)
   * @exception ECLErr
   * @return an integer specifying the starting location of the found string
   */
 public synchronized int SearchText(String s, int row, int col, int direction) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchText", s+", "+row+", "+col+", "+direction);
    }
    int pos;

    pos = SearchText( s, ConvertRowColToPos( row, col ), direction);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param row  row to start search
   * @param col  col to start search
   * @param direction search direction (1 searches down, 2 searches up)
   * @exception ECLErr
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchString(String s, int row, int col, int direction) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+row+", "+col+", "+direction); //$NON-NLS-1$
    }
    int pos;

    pos = SearchString(s, ConvertRowColToPos(row, col), direction);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch  position to start the search at
   * @param direction search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchText(String s, int startSearch, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchText", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }
    if ( DBCSsession || bFullUnicodeDSEnabled ) {
      StringBuffer sb = new StringBuffer();
      int len = s.length();
      int i = 0;

      for (i = 0; i < len; i++) {
        sb.append(s.charAt(i));
        // keep surrogate pairs together
        if (((i+1) < len) && CodePage.isSurrogate( s.charAt(i), s.charAt(i+1)))
        {
          sb.append(s.charAt(i+1));
          i+=3;
          continue;
        }

      }

      s = new String( sb);
    }

    int pos;
    int sType = 0; // no length limit
    pos = searchPlane(TextPlane, s, startSearch, direction, sType, false);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch position to start the search at
   * @param direction search direction (1 searches down, 2 searches up)
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchString(String s, int startSearch, int direction)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }

    int pos = 0;
    // double DBCS characters to match their two cells in the plane
    if (DBCSsession || bFullUnicodeDSEnabled == true)
    {
      int len = s.length();
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < len; i++)
      {
        sb.append(s.charAt(i));
        // PSVT IsDBCSChar() takes only one argument (session type 3 is VT)
        if (sessiontype == 3 ? ((PSVT)this).IsDBCSChar(s.charAt(i)) : ( CodePage.IsDBCSChar(s.charAt(i), fm, codePageString, isUnicodeField(startSearch), bUseAccentedCharacters) ))
        {
          // keep surrogate pairs together
          if (((i+1) < len) && CodePage.isSurrogate( s.charAt(i), s.charAt(i+1)))
          {
            sb.append(s.charAt(i+1));
            i += 1;
            continue;
          }

          sb.append(s.charAt(i));
        }
      }

      s = new String(sb);
    }

    pos = searchPlane(TextPlane, s, startSearch, direction, 0, false);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param row row to start search
   * @param col col to start search
   * @param direction search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @exception ECLErr
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringNew(String s, int row, int col, int direction, boolean ignoreCase) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+row+", "+col+", "+direction); //$NON-NLS-1$
    }
    int pos;

    pos = SearchStringNew(s, ConvertRowColToPos(row, col), direction, ignoreCase);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }
    return pos;
  }

  /**
   * @param s string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringVTHistory(String s, int direction, boolean ignoreCase )
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+direction); //$NON-NLS-1$
    }

    int pos;

    if (direction == 2) // Search Up
      pos = SearchStringVTHistory(s, historySize, direction, ignoreCase);
    else
      pos = SearchStringVTHistory(s, 1, direction, ignoreCase);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringNew(String s, int direction, boolean ignoreCase)
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+direction); //$NON-NLS-1$
    }

    int pos;

    if (direction == 2) // Search Up
      pos = SearchStringNew(s, GetSize(), direction, ignoreCase);
    else
      pos = SearchStringNew(s, 1, direction, ignoreCase);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos)); //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param row  row to start search
   * @param col  col to start search
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return an integer specifying the starting location of the found string
   * @throws ECLErr
   */
  public synchronized int SearchStringVTHistory(String s, int row, int col, int direction, boolean ignoreCase) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+row+", "+col+", "+direction); //$NON-NLS-1$
    }

    int pos;

    pos = SearchStringVTHistory(s, ConvertRowColToPosHistory(row, col), direction, ignoreCase);
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "SearchText", String.valueOf(pos));
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch  position to start the search at
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return  an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringVTHistory(String s, int startSearch, int direction, boolean ignoreCase )
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }

    int pos = 0;
    // double DBCS characters to match their two cells in the plane
    if (DBCSsession || bFullUnicodeDSEnabled == true)
    {
      int len = s.length();
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < len; i++)
      {
        sb.append(s.charAt(i));
        // PSVT IsDBCSChar() takes only one argument (session type 3 is VT)
        if (sessiontype == 3 ? ((PSVT)this).IsDBCSChar(s.charAt(i)) : CodePage.IsDBCSChar(s.charAt(i), fm, codePageString, isUnicodeField(startSearch), bUseAccentedCharacters) ) sb.append(s.charAt(i));
      }
      s = new String(sb);
    }
    pos = searchPlane(historyTextPlane, s, startSearch, direction, 0, ignoreCase);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos));  //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * @param s string to search for
   * @param startSearch  position to start the search at
   * @param direction  the search direction (1 searches down, 2 searches up)
   * @param ignoreCase whether to ignore case or not
   * @return  an integer specifying the starting location of the found string
   */
  public synchronized int SearchStringNew(String s, int startSearch, int direction, boolean ignoreCase )
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", s+", "+startSearch+", "+direction); //$NON-NLS-1$
    }

    int pos = 0;
    // double DBCS characters to match their two cells in the plane
    if (DBCSsession || bFullUnicodeDSEnabled == true)
    {
      int len = s.length();
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < len; i++)
      {
        sb.append(s.charAt(i));
        // PSVT IsDBCSChar() takes only one argument (session type 3 is VT)
        if (sessiontype == 3 ? ((PSVT)this).IsDBCSChar(s.charAt(i)) : CodePage.IsDBCSChar(s.charAt(i), fm, codePageString, isUnicodeField(startSearch), bUseAccentedCharacters) ) sb.append(s.charAt(i));
      }
      s = new String(sb);
    }
    else{
        // set the HACL Bidi state to true while the TextPlane is searched
        boolean setBIDI = getHaclBidi();
        setHaclBidi(true);
         pos = searchPlane(TextPlane, s, startSearch, direction, 0, ignoreCase);
         //reset the setting of the HACL Bidi state
         setHaclBidi(setBIDI);
    }

    if (DBCSsession || bFullUnicodeDSEnabled == true) {
       pos = searchPlane(TextPlane, s, startSearch, direction, 0, ignoreCase);
    }
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "SearchString", String.valueOf(pos));  //$NON-NLS-1$
    }

    return pos;
  }

  /**
   * converts an input position to a history row number
   * @param position position to convert
   * @return integer specifying the converted values
   */
  public synchronized int ConvertPosToRowHistory(int position) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "ConvertPosToRowHistory", String.valueOf(position)); //$NON-NLS-1$
    }

    int row = 0;

    if ((position < 1) || (position > (historyCurrent + Size)))
      throw new ECLErr(className+":7", "ECL0010", "1", String.valueOf(position) );  //$NON-NLS-1$
    else
      row = ((position-1)/Columns) + 1;

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "ConvertPosToRowHistory", String.valueOf(row)); //$NON-NLS-1$
    }

    return row;
  }

  /**
   * converts an input position to a history column number
   * @param position position to convert
   * @return integer specifying the converted values
   */
  public synchronized int ConvertPosToColHistory(int position) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "ConvertPosToColHistory", String.valueOf(position)); //$NON-NLS-1$
    }

    int col = 0;

    if ((position < 1) || (position > (historyCurrent + Size)))
      throw new ECLErr(className+":8", "ECL0010", "1", String.valueOf(position) ); //$NON-NLS-1$
    else
      col = ((position-1)%Columns) + 1;

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "ConvertPosToColHistory", String.valueOf(col)); //$NON-NLS-1$
    }

    return col;
  }

  /**
   * converts a position in the history buffer given a row and column
   * @param row the row coordinate
   * @param col the col coordinate
   * @exception ECLErr
   * @return an integer specifying the position in the buffer
   */
  public synchronized int ConvertRowColToPosHistory(int row, int col) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "ConvertRowColToPos", String.valueOf(row) + ", " + col); //$NON-NLS-1$
    }

    int position = 0;

    if ((row < 1) || (row > (GetSizeRows()+getHistoryRows())))
      throw new ECLErr(className+":9", "ECL0010", "\"row\"", String.valueOf(row) );
    else if ((col < 1) || (col > GetSizeCols()))
      throw new ECLErr(className+":10", "ECL0010", "\"col\"", String.valueOf(col) );
    else {
      position = rowColToPosHistory(row, col) +1;
      if (DebugFlag.DEBUG && trace)
      {
        logRASObj.traceExit(className, "ConvertRowColToPos", String.valueOf(position) );
      }
    }

    return position;
  }

 /**
  * converts a position in the history buffer, given a row and column
  *
  * @param	row 			the row coordinate
  * @param	col				the col coordinate
  * @return int	the position within the buffer
  */
  protected int rowColToPosHistory(int row, int col)
  {
    if (DebugFlag.DEBUG && traceLevel >= 3)
    {
      logRASObj.traceEntry(className, "rowColToPos", String.valueOf(row)+", "+col);  //$NON-NLS-1$
      logRASObj.traceExit(className, "rowColToPos", String.valueOf( ((row-1) * Columns) + (col-1)) );  //$NON-NLS-1$
    }

    // history rows are 134 characters wide
    return ((row-1) * (80 + 54)) + (col-1);
  }

  /**
  * Widens a matched range in the text plane to the complete space delimited word
  * around it. The offsets are adjusted in place.
  *
  * @param	offsetPos			the position index returned from  getOffset() in the callback object
  */
  public void getMatchedString(int [] offsetPos)
  {
    // We search for the start and end of the word that begins and ends with a null char or
    // space.

    // Start with the Highest Position of the Matched String
    if ( TextPlane[offsetPos[1]] == ' ' || TextPlane[offsetPos[1]] == '\u0000')
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // Start finding the right-most delimiter
    while ( offsetPos[0] <= (Size-1) && TextPlane[offsetPos[0]] != ' ' && TextPlane[offsetPos[0]] != '\u0000')
      // Increment to proceed to the right of the the String
      offsetPos[0]++;
    // Start finding the left-most delimiter
    while ( offsetPos[1] >= 0 && TextPlane[offsetPos[1]] != ' ' && TextPlane[offsetPos[1]] != '\u0000' )
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // A two character range position value is returned.
    // No delimiters on the left and right of the string requires a +2
    offsetPos[1]++;
    offsetPos[1]++;
    offsetPos[0]--;
  }

  /**
  * Widens a matched range in the history text plane to the complete space delimited word
  * around it. The offsets are adjusted in place.
  *
  * @param	offsetPos			the position index returned from  getOffset() in the callback object
  */
  public void getMatchedStringHistory(int [] offsetPos)
  {
    // We search for the start and end of the word that begins and ends with a null char or
    // space.

    // Start with the Highest Position of the Matched String
    if ( historyTextPlane[offsetPos[1]] == ' ' || historyTextPlane[offsetPos[1]] == '\u0000')
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // Start finding the right-most delimiter
    while ( historyTextPlane[offsetPos[0]] != ' ' && historyTextPlane[offsetPos[0]] != '\u0000' && offsetPos[0] <= (historyCurrent-1))
      // Increment to proceed to the right of the the String
      offsetPos[0]++;
    // Start finding the left-most delimiter
    while ( historyTextPlane[offsetPos[1]] != ' ' && historyTextPlane[offsetPos[1]] != '\u0000' && offsetPos[1] >= 1 )
      // Decrement to proceed to the left of the the String
      offsetPos[1]--;
    // A two character range position value is returned.
    // No delimiters on the left and right of the string requires a +2
    offsetPos[1]++;
    offsetPos[1]++;
    offsetPos[0]--;
  }

  public int getLogicalPosFromHistoryPos(int searchPos)
  {
    int row = 0;
    int col = 0;

    // We get the logical row by dividing the absolute
    // position by the history row width
    row = searchPos/(80+54);
    col = searchPos - ((searchPos/(80+54))*(80+54));

    // (ROW * DIM logical) + col
    return row * (Columns) + col;

  }
  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // private methods                                                          //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////
  //

 /**
  * searches the given character array using the specified startSearch
  * position and direction. If the string is found, the return value is the one-based
  * position of the match within the array, otherwise 0.
  *
  * @param searchChars      the character array to search
  * @param s                the string to find
  * @param startSearch      the offset into the array to start the search
  * @param direction        the search direction (1 searches down, otherwise up)
  * @param sType            maximum length of the match area, 0 for no limit
  * @param ignoreCase       whether to ignore case or not
  * @return int             the position of the search string
  */
  protected int searchPlane(char[] searchChars, String s, int startSearch, int direction, int sType, boolean ignoreCase)
  {
    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "searchPlane", String.valueOf(searchChars)+", "+s+", "+startSearch+", "+direction+", "+sType+", "+ignoreCase);  //$NON-NLS-1$ //$NON-NLS-2$
    }

    int i = 0;
    int len = searchChars.length;
    char[] tPlane = new char[len];
    System.arraycopy( searchChars, 0, tPlane, 0, len );

    if (sType < 0)
        throw new IllegalArgumentException(ECLSession.msgLoader.getRASMsg("ECL0010", "\"length\"", String.valueOf(sType))); //$NON-NLS-1$

    // remove nulls and double-byters for our inner comparison
    for (i = 0; i < len ; ++i )
    {
      // replace nulls with spaces
      if(tPlane[i] == '\u0000')
      {
        tPlane[i]=  ' ';
      }
      // check for 3000-spaces, SO and SI directly from the host plane
      else if ((DBCSsession || bFullUnicodeDSEnabled) && (tPlane[i] == '\u3000' ||
          HostPlane[i] == '\016' ||
          HostPlane[i] == '\017'))
      {
        tPlane[i] = ' ';
      }
    }

    String tBuf = new String(tPlane);
    if (ignoreCase)
      tBuf = tBuf.toUpperCase();

    if (ignoreCase)
       s = s.toUpperCase();

    int index = 0;

    if (direction == 1)  //Search down in the textplane
       index = tBuf.indexOf(s, startSearch-1);
    else
       //search up in the textplane
       index = tBuf.lastIndexOf(s, startSearch-1);

    if ((sType > 0) && (index != -1) && ((index + s.length() - 1) > startSearch+sType))
         index = -1;

    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceExit(className, "searchPlane", String.valueOf(index + 1) );  //$NON-NLS-1$
    }

    return index + 1;
  }

 /**
  * gets a screen update object
  * @param position position to start
  * @param length length of string
  * @param updateType type of update event
  * @exception ECLErr
  * @return a ECLPSUpdate
  */
  public synchronized ECLPSUpdate GetScreen(int position, int length, int updateType) throws ECLErr
  {
    return GetScreen(position, length, updateType, false);
  }

 /**
  * gets a screen update object
  * @param position position to start
  * @param length length of string
  * @param updateType type of update event
  * @param oiaUpdate flag marking if this is an oia callback
  * @exception ECLErr
  * @return a ECLPSUpdate
  */
  public synchronized ECLPSUpdate GetScreen(int position, int length, int updateType, boolean oiaUpdate) throws ECLErr
  {
    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "GetScreen", position+", "+length+", 0x"+Integer.toHexString(updateType));  //$NON-NLS-1$ //$NON-NLS-2$
    }

    int endPosition = position + length - 1;
    ECLPSUpdate rc = null;

    if ( position > GetSize() || position < 1)
      throw new ECLErr(className+":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(position) );
    else if ( endPosition > GetSize() || length < 0 )
      throw new ECLErr(className+":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length) );
    else
    {
      rc = new ECLPSUpdate(position, endPosition, (short)updateType, this, oiaUpdate);

      if (DebugFlag.DEBUG && traceLevel >= 2)
      {
        logRASObj.traceExit(className, "GetScreen", rc.toString() );  //$NON-NLS-1$
      }

      return rc;
    }
  }

 /**
  * gets the entire ps data array
  *
  * @param ps 	  input buffer
  * @return int, the number of characters read
  */
  public synchronized int GetScreen(char [] ps, int psPos, int aType) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(ps)+", "+psPos+", "+aType);  //$NON-NLS-1$
    }

    int rc;

    rc = GetScreen(ps, psPos, 1, GetSize(), aType);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetScreen", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }

 /**
  * gets a text screen string
  *
  * @param ps input buffer
  * @param psPos offset into the buffer
  * @return the value gotten
  */
  public synchronized int GetString(char [] ps , int psPos) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetString", String.valueOf(ps)+", "+psPos);  //$NON-NLS-1$
    }

    int rc;

    rc = GetString(ps, psPos, 1, GetSize());

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetString", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }

 /**
  * get a string of ecl screen data
  *
  * @param ps			      input buffer
  * @param row, col         the starting row and column of the string
  * @param length           the length of the string
  * @return int,            the number of characters read
  */
  public synchronized int GetScreen(char [] ps, int psPos, int row, int col, int length, int aType) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(ps)+", "+psPos+", "+row+", "+col+", "+length+", "+aType);  //$NON-NLS-1$
    }

    int start = ConvertRowColToPos(row, col);

    int rc = GetScreen( ps, psPos, start, length, aType );

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetScreen", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }

  /**
  * gets a string of screen text from the specified position
  *
  * @param ps input buffer
  * @param psPos offset into output buffer
  * @param row starting row
  * @param col starting col
  * @param length length of the string
  * @return the number of characters read
  */
  public synchronized int GetString(char [] ps, int psPos, int row, int col, int length) throws ECLErr
  {
    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceEntry(className, "GetString", String.valueOf(ps)+", "+psPos+", "+row+", "+col+", "+length);  //$NON-NLS-1$
    }

    int start = ECLPS.this.ConvertRowColToPos(row, col);

    int rc = GetString(ps, psPos, start, length);

    if (DebugFlag.DEBUG && trace)
    {
      logRASObj.traceExit(className, "GetString", String.valueOf(rc) );  //$NON-NLS-1$
    }

    return rc;
  }
}
