package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionTable;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Mouse handling for bidirectional screens: finds URLs and hotspots under a click when the
 * presentation space may be shown right to left.
 */
public class MouseMgrBIDI extends MouseMgr
{
  public MouseMgrBIDI(Screen screen)
   {
     super(screen);
   }

  /**
   * Returns true and fires a URL screen event when the word under (row, col) parses as a URL;
   * false on a blank, a word under four characters, or text that is no URL either way round.
   */
  public boolean checkForURL(int row, int col)
   {
  String bufferStr;

  int pos      = 0;    //X converter: 'pos' is a start position in the screen array
  int chrStart = 0;
  int chrEnd   = 0;
  URL URL = null;

    int lenBuffer = aPS.GetSize();
    // One extra slot so the buffer can hold the whole presentation space plus one.
    char buffer[] = new char[lenBuffer + 1];
    try {
          if (Tools.isInstanceOf(aPS, ("com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI"))) {
                    buffer = aPS.GetScreen(1, buffer.length-1, 1).GetText();
			if (this.aPS.isRTLScreen()) {
					// On a right-to-left VT screen the column is mirrored before conversion; for
					// example with 80 columns, column 10 becomes 70.
					col = screen.getColumns() - col; 
				};
			
						
		} else

          aPS.GetString(buffer, buffer.length, 1, lenBuffer);

    } catch (Exception e) {
      e.printStackTrace();
    }
    String screenText = new String(buffer).toUpperCase();

    try {
      // The position is 1-based, so buffer[pos - 1] is the clicked character.
      pos = aPS.ConvertRowColToPos(row, col);
    }catch(Exception e) { return false; };

    // An out-of-range position throws here and is not caught, since only the conversion above is
    // guarded.
    if (buffer[pos - 1] == ' ') {
      // user clicked on a blank space.
      return false;
    }

    chrStart = 0;
    chrEnd   = lenBuffer;
    pos--;

    // Look for URL start to the left of pos.
    for (int i = pos; i > 0; i--) {
      if (buffer[i] == ' ')
      {
        // The scan stops at index 1, so a word starting at index 0 keeps chrStart 0.
        chrStart = i + 1;
        break;
      }
    }

    // Look for URL end following pos.
    for (int i = pos; i < lenBuffer; i++) {
      if (buffer[i] == ' ') {
        chrEnd = i;
        break;
      }
    } //for

    // remove leading and trailing quotes, brackets and punctuation.
    while ((buffer[chrStart] == '"') || (buffer[chrStart] == '(') ||
           (buffer[chrStart] == ')') || (buffer[chrStart] == '<') ||
           (buffer[chrStart] == '>') || (buffer[chrStart] == ':') ||
           (buffer[chrStart] == ';') || (buffer[chrStart] == ',') ||
           (buffer[chrStart] == '\'')|| (buffer[chrStart] == '.')) {
      chrStart++;
    }

    while ((buffer[chrEnd - 1] == '"') || (buffer[chrEnd - 1] == ')') ||
           (buffer[chrEnd - 1] == '(') || (buffer[chrEnd - 1] == '<') ||
           (buffer[chrEnd - 1] == '>') || (buffer[chrEnd - 1] == ',') ||
           (buffer[chrEnd - 1] == '\'')|| (buffer[chrEnd - 1] == ':') ||
           (buffer[chrEnd - 1] == ';') || (buffer[chrEnd - 1] == '.')) {
      chrEnd--;
    }

    if ((chrEnd - chrStart) < 4) {
      return false;
    }

    //Replace the Arabic-Indic digit three with a plain '3'.
    bufferStr =  new String(
                   String.valueOf(
                     buffer).substring(chrStart, chrEnd).replace((char)0x663,'3'));

    URL =createURL(bufferStr);

    try
     {
  // On a right-to-left screen the word may be stored reversed, so the reversed text is tried as
  // well.
  if (URL == null && aPS.isRTLScreen()){
   bufferStr = new StringBuffer(bufferStr).reverse().toString();
   URL = createURL(bufferStr);
  }

  if (URL == null) return false;

     }catch (Exception e) { return false; };

    try
     {
       screen.fireScreenEvent(new
                ScreenEvent(screen,2,URL));
     }catch (Exception e) { };

    return true;

   }

  public URL createURL(String bufferStr)
   {
     String tmp = bufferStr.substring(0,3).toUpperCase();
     URL URL    = null;

     if (tmp.equals("WWW") || tmp.equals("W3.")) {
            bufferStr = "http://"+bufferStr;
           }
     else if (bufferStr.toUpperCase().startsWith("FTP.")) {
            bufferStr = "ftp://"+bufferStr;
           }

     try
       {
        URL = new URL(bufferStr);
       }catch (MalformedURLException e) {//prefix is not supported, etc..
          tmp = bufferStr;
          int wwwIndex = tmp.indexOf("www.");
          if (wwwIndex == -1) {
             return null;
          }
          bufferStr = "http://";
          bufferStr =  bufferStr + tmp.substring(wwwIndex);
          try
           {
             URL= new URL(bufferStr);
            }catch (MalformedURLException ee) { //URL is not good at all!
                return null;
            }
           }//catch

     return URL;

   }

 /**
  * Right-to-left variant of hotspot detection: the hotspot flag buffer is mirrored per line so it
  * lines up with the logical screen buffer before lookup; left-to-right screens use the inherited
  * code.
  */
 public boolean checkForHotSpots(int row, int col)
 {
	
if ( !aPS.isRTLScreen() ) return super.checkForHotSpots(row, col);

  isMacro = false;
  isNn = false;
  isFnn = false;
  isPFnn = false;
  isFPnn = false;
  isEmail = false;
  isURL = false;
  macroType = null;
  
  int offset = -1; // buffer offset for struct AdvHotspotBuffer
	int chrStart = 0;
	int chrEnd = aPS.GetSize();
    	char buffer[] = new char[aPS.GetSize()+1];
  String strIn = null;
  strIn = (String) Environment.createEnvironment().getPolicy().
          get(HODFunctionTable.IDtoString(135));

  if (strIn != null)
  {
    // A policy value of "Disable" or "IDisable" turns off hotspots entirely.
    if (strIn.equalsIgnoreCase("Disable") ||
                strIn.equalsIgnoreCase("IDisable"))
    {
    	 return (false);
    }
  }

	int pos;
	try
	{
		aPS.GetScreen(buffer, buffer.length, 1, aPS.GetSize(),1);	
      pos = aPS.ConvertRowColToPos(row, col);
	}
	catch(Exception e)
  	{
    	  e.printStackTrace();
    	  return false;
  	}
	//X converter: in case of RTL it is to be a reversed buffer
        int[] advHotspotBuffer = new int[screen.getScreenText().getAdvHotspotBuffer().length];
        // Copied before reversal so the reversal does not act on the screen's own array.
        System.arraycopy(screen.getScreenText().getAdvHotspotBuffer(),0,advHotspotBuffer,0,advHotspotBuffer.length);
	// Rows are taken as length / columns; for example 1920 entries with 80 columns give 24 lines.
	int[] reversedAdvHotspot = ScreenTextBIDI.reverseLines(advHotspotBuffer, advHotspotBuffer.length/aPS.GetCols(), aPS.GetCols());
	char[] reversedUnderLineHotspotBuffer = screen.getScreenText().getUnderLineHotspotBuffer();

	if (buffer[pos - 1] == ' ')
  	{
    // user clicked on a blank space.
    	return false;
  	}

	// From here pos is a 0-based index into both buffers.
	pos--;

  	// Only bit 0x20 marks underlining; other bits in the byte are ignored.
  	if (screen.getShowURLsMode().equals("underlineURLs") && (0x20 == (reversedUnderLineHotspotBuffer[pos] & 0x20))) {	// underline mask is 0x20 so turn off all other bits and see if its underline
			chrStart = findUnderlineHotspotStart(reversedUnderLineHotspotBuffer, pos, (0x20));
			chrEnd = findUnderlineHotspotEnd(reversedUnderLineHotspotBuffer, pos, (0x20), aPS.GetSize());
			isURL = true;
	    	//converter: in case of RTL it is to be a reversed buffer
	    	buffer = ScreenTextBIDI.reverseLines(buffer, buffer.length/aPS.GetCols(), aPS.GetCols());
 	}

	// Advanced hotspot codes: 1 URL, 2 e-mail, 3 PFnn, 4 FPnn, 5 Fnn, 6 nn,
	// 7 session macro, 8 local macro, 9 user macro, 10 server macro.
	if(!isURL)	// Check advanced hotspot flags. See if they are supposed to be checked.
	{
		// An underlined hit sets isURL, so this advanced URL check only runs without one.
		if (screen.getShowURLsMode().equals("underlineURLs") || 
			screen.getShowURLsMode().equals("buttonURLs"))
		{
			if (reversedAdvHotspot[pos] == 1)
			{
				chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 1);
				chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 1, aPS.GetSize());
				isURL = true;
			}
		}
	}
	if(!isURL && (!(screen.getShowURLsMode().equals("underlineURLs") || 
		 screen.getShowURLsMode().equals("buttonURLs")) ||
	     reversedAdvHotspot[pos] != 2))
	{
		// PFnn, FPnn, Fnn, nn and macro codes are tested in that order, and the first match wins.
		if ((screen.getShowPFnn().equals("normalPFnn") || screen.getShowPFnn().equals("buttonPFnn"))
		    && reversedAdvHotspot[pos] == 3)
		{
			chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 3);
			chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 3, aPS.GetSize());
			isPFnn = true;
		}
		else if ((screen.getShowFPnn().equals("normalFPnn") || screen.getShowFPnn().equals("buttonFPnn"))
		    && reversedAdvHotspot[pos] == 4)
		{
			chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 4);
			chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 4, aPS.GetSize());
			isFPnn = true;
		}
		else if ((screen.getShowFnn().equals("normalFnn") || screen.getShowFnn().equals("buttonFnn"))
		    && reversedAdvHotspot[pos] == 5)
		{
			chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 5);
			chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 5, aPS.GetSize());
			isFnn = true;
		}
		else if ((screen.getShownn().equals("normalnn") || screen.getShownn().equals("buttonnn"))
		    && reversedAdvHotspot[pos] ==  6)
		{
			chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 6);
			chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 6, aPS.GetSize());
			isNn = true;
		}
		else if(screen.getShowMacro().equals("normalMacro") || screen.getShowMacro().equals("buttonMacro"))
		{
			if (reversedAdvHotspot[pos] == 7)
			{
				chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 7);
				chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 7, aPS.GetSize());
				isMacro = true;
				macroType = "SESSION";
			}
	      else if (reversedAdvHotspot[pos] == 8)
			{
				chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 8);
				chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 8, aPS.GetSize());
				isMacro = true;
				macroType = "LOCAL";
			}
			else if (reversedAdvHotspot[pos] == 9)
			{
				chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 9);
				chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 9, aPS.GetSize());
				isMacro = true;
				macroType = "USER";
			}
			else if (reversedAdvHotspot[pos] == 10)
			{
				chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 10);
				chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 10, aPS.GetSize());
				isMacro = true;
				macroType = "SERVER";
			}
		}
	}
	else if(!isURL)
	{
		// E-mail is reached only when no URL was found, URL display mode is on and the cell
		// code is 2.
		chrStart = findAdvHotspotStart(reversedAdvHotspot, pos, 2);
		chrEnd = findAdvHotspotEnd(reversedAdvHotspot, pos, 2, aPS.GetSize());
		isEmail = true;
	}

	if(!(isURL || isEmail || isPFnn|| isFPnn || isFnn || isNn || isMacro))
	{
		return false;
	}

	// chrEnd is inclusive, so one is added for substring.
	clickedWord = new String(
	              String.valueOf(buffer).substring(chrStart, chrEnd + 1));
	// Don't attempt to reverse if it's a number
	boolean notNumber = true;
	// Pure numbers such as "12" keep their order; other words are reversed back to display order.
	try { Integer.parseInt(clickedWord); notNumber = false; } catch (NumberFormatException e) {}
	if (notNumber) clickedWord = ScreenTextBIDI.reverseString(clickedWord);

	return true;
 }

	// Returns the clicked word or its reversal, whichever is a valid URL or e-mail address.
	protected String fixRTL_URL(String m_szEntireClickedWord) {
		// The reversed form is trimmed; the unreversed form is compared as given.
		String revTmp = ScreenTextBIDI.reverseString(m_szEntireClickedWord).trim();
		String szEntireClickedWord = null;
		if (isURL)
			if (ScreenTextBIDI.isURL(m_szEntireClickedWord)) {
				szEntireClickedWord = m_szEntireClickedWord;
			}
			else if (ScreenTextBIDI.isURL(revTmp)) {
				szEntireClickedWord = revTmp;
			}
		// E-mail is tried only when no URL form was chosen.
		if (isEmail && szEntireClickedWord == null) {
			if (ScreenTextBIDI.isEmail(m_szEntireClickedWord)) {
				szEntireClickedWord = m_szEntireClickedWord;
			}
			else if (ScreenTextBIDI.isEmail(revTmp)) {
				szEntireClickedWord = revTmp;
			}
		}
		// If neither form matches, the word is returned unchanged.
		if (szEntireClickedWord == null) szEntireClickedWord = m_szEntireClickedWord;
		return szEntireClickedWord;
	}//fixRTL_URL

 public int findAdvHotspotStart(int[] advHotspotBuffer, int pos, int type)
 {
 // Walks left while neighbouring cells carry the same code; the result is the first index of the
 // run.
 while (pos > 0 && advHotspotBuffer[pos - 1] == type)
    {
      pos--;
    }
   return pos;
 }

 public int findAdvHotspotEnd(int[] advHotspotBuffer, int pos, int type, int maxBufferLen)
 {
  // Walks right while neighbouring cells carry the same code; the result is the last index of the
  // run, never beyond maxBufferLen - 1.
  while (pos < maxBufferLen - 1 && advHotspotBuffer[pos + 1] == type)
    {
      pos++;
    }
  return pos;
 }

 public int findUnderlineHotspotStart(char[] unBuf, int pos, int type)
 {
  // Look backwards while we have the same code. Stop when the code
  // changes or you are at the beginning of the buffer.
 while (pos > 0 && (0x20 == (unBuf[pos - 1] & 0x20)))
    {
      pos--;
    }

  return pos;
 }

 public int findUnderlineHotspotEnd(char[] unBuf, int pos, int type, int maxBufferLen)
 {
  // Look forwards while we have the same code. Stop when the code
  // changes or you are at the end of the buffer.
  while (pos < maxBufferLen - 1 && (0x20 == (unBuf[pos + 1] & 0x20)))
    {
      pos++;
    }

  return pos;
 }

}
