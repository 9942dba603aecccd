/*
 * Collects host text for a Windows printer, marking each double-byte run with shift-out and
 * shift-in bytes, and draws it through the GDIProcessing base methods. The two sendGDIEntry
 * overloads append bytes to TextBuffer and per-character widths to dxBuffer while tracking bDBCS,
 * nCount, nTotal and nTextLength, and they draw early once nCount passes MAX_SIZE.
 * printStoredTextData draws the collected text and splits it across lines when it would pass
 * xSize. It uses divideTextBuffer and insertSOSI so that a cut neither splits a double-byte pair
 * nor leaves a run unbalanced. convertData turns each shift-delimited run into characters through
 * CodePage and rewrites dxBuffer to match. changeFont, sendExtChar and the saved-dx helpers keep
 * the point size, the one-byte extended font and the grid cell width consistent with the job.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.IOException;
import java.util.Properties;

/**
*
*This class is responsible for processing all output data that is
*intended for printers under the Windows operating system. This class
*is the bridge between the data stream and the printer. Its function is
*to interpret the various data streams and perform the correct formatting
*to the print surface.   This class abstracts the data stream type sent to
*a Windows printer.  Therefore, multiple classes can be devised and
*the beginning of a PrintJob() entry point can choose to differing
*class processing based upon the type of data.
*
*<p> GDIProcessingDB is a class which is sub-classing from an abstract
* class GDIProcessing.
**/

public class GDIProcessingDB extends GDIProcessing
{
    /**
     * Incremented on each shift-out in the double-byte path and on each shift-in in the
     * single-byte path; reset only by the single-byte flush.
     */
    int nSISO=0;
    /**
     * Index of the next dxBuffer slot; unlike nCount it skips the shift bytes, so it counts
     * characters rather than bytes.
     */
    int nTotal=0;               //It add with sendGDIEntry() every loop
    /**
     * Sum of the dxBuffer widths not yet printed; printStoredTextData advances xPos by what
     * remains of it.
     */
    int nTextLength=0;          //It add with sendGDIEntry() every loop
    /**
     * True while a shift-out run is open, so the next double-byte character needs no new SO and
     * the next single-byte character must first close the run with SI.
     */
    boolean bDBCS = false;
    /**
     * Together with dxSaved this holds the dx captured the first time a line is reached; -1 after
     * initializeSavedDx forces a fresh capture.
     */
    private int yPosSaved;
    private int dxSaved;
    /**
     * dx at the first processStartJob, -1 until then; getLeftMargin multiplies by it so later font
     * changes do not move the margin.
     */
    private int dxOriginal = -1;
    /**
     * While true printStoredTextData returns without drawing, as it does during wrapLine.
     */
    private boolean bTextDataLocked = false;
    /**
     * Set by changeFont from CPI and LPI, never above DEFAULT_POINT, and reused when sendExtChar
     * switches fonts.
     */
    private int fontPoint = DEFAULT_POINT;
    /**
     * True only around the single byte sent by sendExtChar, so convertData outputs that byte
     * alone.
     */
    private boolean bExtChar = false;
    private static int DEFAULT_POINT = 10;
    /**
     * Twips per inch, used by horizontalSkipInTwips to scale offsets into device units.
     */
    private static int INTERNAL_PEL = 1440;
    private static byte SHIFT_OUT = (byte)0x0E;
    private static byte SHIFT_IN = (byte)0x0F;
    /**
     * Flush threshold for TextBuffer; appendSO and appendSI still accept bytes up to MAX_SIZE+3
     * and insertSOSI up to MAX_SIZE+2, so writes can go a few bytes past it.
     */
    private static int MAX_SIZE = 296;
    /**
     * sendData turns this into SPACE_CHAR in PDF output when it occupies one cell.
     */
    private static char REPLACEMENT_CHAR = (char)0xfffd;
    private static char SPACE_CHAR = (char)0x20;

  /**
  * GDIProcessingDB - defines a constructor of this class. This class is used by printing job.
  * @param config the configuration file
  * @param pdt the printer description table
  */
    public GDIProcessingDB(Properties config, PDT pdt)
    {
        super(config,pdt);

        // Charset chosen from the session code page; convertData later replaces it with
        // printerFontCharSet() when the two differ.
        fontCharSet = getDefaultFontCharSet();
    }

    /**
    * GDIProcessingDB - defines a constructor of this class.
    * @param config the configuration file
    * @param ToPrint the default printer
    * @exception IOException throws if there is an error
    */
    public GDIProcessingDB(Properties config, String ToPrint) throws IOException
    {
        super(config, ToPrint);

        fontCharSet = getDefaultFontCharSet();
    }

    private int getDefaultFontCharSet()
    {
        // A missing or non-numeric SESSION_CODE_PAGE or SESSION_TYPE makes parseInt throw
        // NumberFormatException.
        CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),Integer.parseInt(config.getProperty("SESSION_TYPE")));

        // Japan, Korea, China and Taiwan each map to their own nonzero charset number; every other
        // page gets 0.
        if(cp.IsJapan())
            return (128);

        else if(cp.IsKorea())
            return (129);

        else if(cp.IsChina())
            return (134);

        else if(cp.IsTaiwan())
            return (136);

        else
            return (0);
    }

    /**
     * Appends one double-byte host character to TextBuffer, high byte from bits 8-15 of ch and low
     * byte from bits 0-7, opening a shift-out run first if none is open; returns 0 on every path.
     */
    public int sendGDIEntry(int ch, int nLen) throws IOException
    {
        int rc = 0;
        byte[] chData = new byte[2];

        // Japanese Unicode pages using CDRA 1399 remap some characters
        // to other host code values.

        CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),Integer.parseInt(config.getProperty("SESSION_TYPE")));

        // With CDRA 1399 in use on a Japanese Unicode page, ten specific code values are replaced
        // by fixed byte pairs; every other value is split as usual.
        if ((cp.IsJapanUnicodePage()) && (cp.bUseHODCDRA1399))
        {
            if (ch == 16992)
            {
                chData[0]=(byte)0xe9;
                chData[1]=(byte)0xf3;
            }
            else if (ch == 59891)
            {
                chData[0]=(byte)0x42;
                chData[1]=(byte)0x60;
            }
            else if (ch == 17313)
            {
                chData[0]=(byte)0xe9;
                chData[1]=(byte)0xf4;
            }
            else if (ch == 59892)
            {
                chData[0]=(byte)0x43;
                chData[1]=(byte)0xa1;
            }
            else if (ch == 17532)
            {
                chData[0]=(byte)0xdf;
                chData[1]=(byte)0xe5;
            }
            else if (ch == 57317)
            {
                chData[0]=(byte)0x44;
                chData[1]=(byte)0x7c;
            }
            else if (ch == 17482)
            {
                chData[0]=(byte)0xdd;
                chData[1]=(byte)0xb7;
            }
            else if (ch == 56759)
            {
                chData[0]=(byte)0x44;
                chData[1]=(byte)0x4a;
            }
            else if (ch == 17002)
            {
                chData[0]=(byte)0xe9;
                chData[1]=(byte)0xf5;
            }
            else if (ch == 59893)
            {
                chData[0]=(byte)0x42;
                chData[1]=(byte)0x6a;
            }
            else
            {
                chData[0]=(byte)(ch >>> 8);
                chData[1]=(byte)(ch & 0xFF);
            }
        }

        else
        {
            // Example: ch 0x4E81 stores 0x4E then 0x81.
            chData[0] = (byte)(ch >>> 8);
            chData[1] = (byte)(ch & 0xFF);
        }

        // Only a high byte of 0x40 or more is stored; a lower one is just logged and nothing is
        // added to the buffers or widths.
        if ((ch >>> 8 >= 0x40) && ((ch & 0xFF) <= 0xff))
        {
            if(!bDBCS)
            {
                TextBuffer[nCount++]=SHIFT_OUT;
                bDBCS = true;
                nSISO++;
            }
            TextBuffer[nCount++] = chData[0]; //Explicit storing into Array
            TextBuffer[nCount++] = chData[1]; //Array index is increased
            // A euro sign takes one cell and every other double-byte character two, so at dx 60 a
            // normal character adds 120 to nTextLength.
            if (isEurosign(ch))
            {
                dxBuffer[nTotal++] = (dx);
                nTextLength+=(dx);
            }
            else
            {
                dxBuffer[nTotal++] = (dx * 2);
                nTextLength+=(dx * 2);
            }
        }
        else
            System.out.println("GDIProcessingDB.SendGDIEntry,out of range,Data low byte is : " + Printer.toHexString(chData[1]));

        // Once past MAX_SIZE the open run is closed with SI and the bytes are drawn at xPos, yPos
        // before the byte count restarts.
        if(nCount > MAX_SIZE)
        {
            if(bDBCS)
            {
                TextBuffer[nCount++]=SHIFT_IN;
                bDBCS = false;
            }
            convertAndSendData(TextBuffer, xPos, yPos, 0, nCount);
            nCount=0;
        }

        return rc;
    }

    /**
     * Draws the grid buffer at the current position using the dx saved for this line; a nonzero
     * start is only logged, and true is returned either way.
     */
    public boolean sendGDIGridData(byte[] InquiryBuffer, int start, int TotalRows) throws GeneralWindowsPrintException
    {
        if (start == 0)
        {
            // At the left margin on a line at or below the first row height, dy is reset to
            // lineDepth before the grid is drawn.
            if (xPos == getLeftMargin() && yPos >= dy && dy != lineDepth) {
              dy=lineDepth;
            }

            sendGridData(InquiryBuffer, xPos, yPos, getSavedDx(), dy, TotalRows);
        }
        else
            System.out.println("GDIProcessingDB.sendGDIDridData error, start != 0");

        return true;
    }
    //sendGDIEntry(): for text data like single interval
    public int sendGDIEntry(int ch) throws IOException
    {
        int rc = 0;
        // Closes an open double-byte run before a single-byte value, so every shift-out stays
        // paired with a shift-in.
        if(bDBCS)
        {
            TextBuffer[nCount++]=SHIFT_IN;
            bDBCS = false;
            nSISO++;
        }

        // Values 0x40 through 0xFF are printable bytes of one cell each; lower values are control
        // codes handled by processGDIEntry.
        if((ch>=0x40 ? true: false) & (ch<=0xFF ? true : false))
        {
            TextBuffer[nCount++]=(byte)ch;
            dxBuffer[nTotal++] = dx;
            nTextLength+=dx;
        }
        else
        {
            processGDIEntry(ch);
            // After control code 0x05 the current dx is kept in slot 1023 of dxBuffer, and the
            // saved line dx is cleared so the next grid captures it afresh.
            if(ch==(int)'\005' )
            {
                dxBuffer[1023] = dx;
                initializeSavedDx();
            }
        }

        // This flush also clears the width index, total width and shift count before the next byte
        // is added.
        if(nCount > MAX_SIZE)
        {
            convertAndSendData(TextBuffer, xPos, yPos, 0, nCount);
            nCount=0;
            nTotal=0;
            nTextLength=0;
            nSISO=0;
        }
        return rc;
    }

    void lockStoredTextData()
    {
        bTextDataLocked = true;
    }

    void unlockStoredTextData()
    {
        bTextDataLocked = false;
    }

    /** Goes to the next line; a new page it starts does not draw the text still collected. */
    void wrapLine() throws GeneralWindowsPrintException
    {
        // The finally releases the lock even if newLine throws; otherwise every later
        // printStoredTextData call would return without drawing.
        lockStoredTextData();
        try {
            newLine();
        } finally {
            unlockStoredTextData();
        }
    }

    /**
     * Draws the collected text. If it would pass xSize, the part that fits is drawn, the line
     * wraps, and whole lines follow from the left margin before the remainder is drawn and xPos is
     * advanced by its width.
     */
    void printStoredTextData() throws GeneralWindowsPrintException
    {
        int i=0, nStart=0;

        if (bTextDataLocked)
          return;

        if (xPos+nTextLength > xSize)
        {
            int nCutCnt=0, nCut=0;

            // First estimate of the characters that fit at one cell each, e.g. xSize 4800, xPos
            // 4200 and dx 60 give 10.
            nCutCnt=(xSize-xPos)/dx;          //nCutCnt is the number of cut bytes
            nCut=0;                                //the accumulation of the cut bytes
            i=0;
            // Adds widths until the room is passed, then backs off one, so nCut is the widest
            // prefix that fits and i its character count. Example: room 600 and widths of 120 stop
            // at i=6, then give nCut 600 and i=5.
            while(nCut<=xSize-xPos)
                nCut+=dxBuffer[i++];               //the i-th cutting byte
            nCut-=dxBuffer[--i];                //just remove the i-th cutting byte
            nTextLength-=nCut;
            // When the character count differs from the estimate, divideTextBuffer recounts in
            // bytes, counting the shift codes and keeping double-byte pairs whole.
            nCutCnt=((nCutCnt==i) ? nCutCnt : divideTextBuffer(nCutCnt));
            convertAndSendData(TextBuffer, xPos, yPos, 0, nCutCnt);

            // wrapLine rather than newLine, so a page break here cannot draw the text still being
            // split.
            wrapLine();
            nCount-=nCutCnt;
            nStart=nCutCnt;

            // While the rest still exceeds a full line, another line's worth is cut, drawn at the
            // left margin and wrapped; i keeps counting through dxBuffer across passes.
            while(nTextLength>xSize)
            {
                nCutCnt=(xSize-xPos)/dx;
                nCut=0;
                while(nCut<=xSize-xPos)
                    nCut+=dxBuffer[i++];
                nCut-=dxBuffer[--i];

                nTextLength-=nCut;
                nCutCnt=((nCutCnt==i) ? nCutCnt : divideTextBuffer(nCutCnt));

                convertAndSendData(TextBuffer, getLeftMargin(), yPos, nStart, nCutCnt);


                wrapLine();
                nCount-=nCutCnt;
                nStart+=nCutCnt;
            }
            // Text left after the wrapped lines starts at the left margin.
            xPos = getLeftMargin();
        }

        if (nCount>0)
        {
            convertAndSendData(TextBuffer, xPos, yPos, nStart, nCount);

            xPos+=nTextLength;
            nCount=0;
            nTotal=0;
            nTextLength=0;
        }
    }

    /**
     * Turns a cut of nCutCnt characters into a byte count. Each SO or SI met extends the scan by
     * one, and outCnt flips on each byte inside a run, so 1 means the cut splits a pair.
     */
    int divideTextBuffer(int nCutCnt){
        int nIsDBCS=0, outCnt=0;
        int i;
        for(i=0;i<nCutCnt;i++){
            if(TextBuffer[i]==SHIFT_OUT){
                nCutCnt++;
                nIsDBCS=(nIsDBCS==0)?1:0;
            }
            else if(TextBuffer[i]==SHIFT_IN){
                nCutCnt++;
                nIsDBCS=(nIsDBCS==0)?1:0;
            }
            else if( nIsDBCS==1 )
                outCnt=(outCnt==0)?1:0;
        }
        // A split pair gives back one byte, and a bare SO before the cut is dropped too. Example:
        // SO A1 A2 B1 B2 with a cut of 3 scans to 4, backs to 3, then insertSOSI gives SO A1 A2 SI
        // SO B1 B2 and 4 is returned.
        if(outCnt==1){
            i--;
            nCutCnt--;
            if(TextBuffer[nCutCnt-1]==SHIFT_OUT){
                i--;
                nCutCnt--;
                nIsDBCS=(nIsDBCS==0)?1:0;
                if(nIsDBCS==1) System.out.println("method--divideTextBuffer-- SISO operating Expection");

            }
        }

        // A run still open at the cut gets SI there and SO after it; the returned count grows by
        // one to include the SI.
        if(nIsDBCS==1){
            insertSOSI(nCutCnt);
            nCutCnt++;
        }
        return nCutCnt;
    }

    public boolean appendSO()
    {
        // Adds a shift-out only while a run is open; past MAX_SIZE+3 bytes nothing is added and
        // false is returned.
        if (!bDBCS)
            return true;
        else if(nCount <= (MAX_SIZE + 3))
            TextBuffer[nCount++]=SHIFT_OUT;
        else
        {
            System.out.println("com.ibm.eNetwork.ECL.print.GDIProcessingDB.appendSO() : data out of nTextBuffer size");
            return false;
        }

        return true;
    }

    public boolean appendSI()
    {
        // Same rule as appendSO, for a shift-in.
        if (!bDBCS)
            return true;
        else if(nCount <= (MAX_SIZE + 3))
            TextBuffer[nCount++]=SHIFT_IN;
        else
        {
            System.out.println("com.ibm.eNetwork.ECL.print.GDIProcessingDB.appendSI() : data out of nTextBuffer size");
            return false;
        }
        return true;
    }

    boolean insertSOSI(int nCutCnt)
    {
        int i;

        // Needs two free bytes; when nCount exceeds MAX_SIZE+2 the buffer is left unchanged and
        // false is returned.
        if(nCount > (MAX_SIZE + 2) )
        {
          System.out.println("method--insertSOSI--Exception, data out of nTextBuffer size");
          return false;
        }

        // Copies from the top down so each byte moves two places right before its old slot is
        // overwritten, leaving a gap at nCutCnt for SI and SO.
        for(i=nCount;i>nCutCnt;i--)
            TextBuffer[i+1]=TextBuffer[i-1];
        TextBuffer[nCutCnt]=SHIFT_IN;
        TextBuffer[nCutCnt+1]=SHIFT_OUT;
        nCount=nCount+2;
        return true;
    }
    // euro symbol check
    boolean isEurosign(int ch)
    {
        CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),Integer.parseInt(config.getProperty("SESSION_TYPE")));

        // Only Taiwan, Japan and Korea pages have a value treated as the euro sign; any other page
        // returns false.
        if (cp.IsTaiwan())
        {
            if (ch == 0x47A2)
                return true;
        }
        else if (cp.IsJapan())
        {
            if (ch == 17121)
                return true;
        }
        else if (cp.IsKorea())
        {
                if (ch == 0x4995)
                    return true;
        }
        return false;
    }
    /**
     * Reads the ", "-separated typeface, CPI, LPI, weight, italic and underline, keeping the
     * current values for missing fields; a non-numeric field is logged and parsing stops. Then it
     * derives a point size and passes the string with ", fontPoint" appended to the base.
     */
    public int changeFont(String font) throws GeneralWindowsPrintException
    {
        int recvCPI, recvLPI, recvFontHeight, recvLPIPoint, recvWeight, recvItalic, recvCharSet, recvUnderline;
        String recvTypeface;
        recvTypeface = fontName;   //Let them be the same
        recvCPI = fontCPI;
        recvLPI = fontLPI;
        recvWeight = fontWeight;
        recvUnderline = fontUnderline;
        recvCharSet = fontCharSet;
        int from=0, to;
        try
        {
            to = font.indexOf(", ", from);
            if(to!=(-1))
            {
                recvTypeface = font.substring(from,to);
                from = to + 2;
                to = font.indexOf(", ", from);
                if(to!=(-1))
                {
                    recvCPI = new Integer(font.substring(from,to)).intValue();
                    from = to + 2;
                    to = font.indexOf(", ", from);
                    if(to!=(-1))
                    {
                        recvLPI = new Integer(font.substring(from,to)).intValue();
                        from = to + 2;
                        to = font.indexOf(", ", from);
                        if(to!=(-1))
                        {
                            recvWeight = new Integer(font.substring(from,to)).intValue();
                            from = to + 2;
                            to = font.indexOf(", ", from);
                            if(to!=(-1))
                            {
                                recvItalic = new Integer(font.substring(from,to)).intValue();
                                from = to + 2;
                                recvUnderline = new Integer(font.substring(from)).intValue();
                            }
                        }
                    }
                }
            }
        }
        catch (NumberFormatException e)
        {
            System.out.println(""+e+" : "+font);
        }
        if (recvCPI != 0)
          recvFontHeight = 144/recvCPI;
        else
          recvFontHeight = DEFAULT_POINT;

        if (recvLPI != 0)
          recvLPIPoint = 72/recvLPI;
        else
          recvLPIPoint = DEFAULT_POINT;
        // use a slightly smaller point size than the CPI/LPI allow
        if(recvCPI != 0 && recvFontHeight != 1)
            recvFontHeight--;
        if(recvLPI != 0 && recvLPIPoint != 1)
            recvLPIPoint--;
        // Example: CPI 10 gives 144/10=14 and LPI 6 gives 72/6=12; after each is reduced by one
        // the smaller is 11, capped to 10.
        fontPoint = recvFontHeight < recvLPIPoint ? recvFontHeight : recvLPIPoint;
            if (fontPoint > DEFAULT_POINT)
              fontPoint = DEFAULT_POINT;
        return (super.changeFont(font + ", " + fontPoint));
    }

    // Parse the buffer and calculate where UTF16 surrogates characters are included,
    protected void getdxBuffer (String string, int dx)
    {
      // Later widths are taken from this copy, made before any slot is zeroed.
      int tmpdxBuffer[] = dxBuffer.clone(); //clone dxBuffer to tmpdxBuffer.
      int Sur_num = 0;

      int StringLength = (string.length() < 1024) ? string.length() : 1024;

      // Only the first 1024 units are checked; the first unit of each surrogate pair gets width 0,
      // and after a pair each width moves back by the number of pairs seen.
      for(int i=1; i < StringLength; i++)
      {
        if(CodePage.isSurrogate(string.charAt(i-1), string.charAt(i)))
        {
          Sur_num++;
          dxBuffer[i-1] = 0;
        }
        else
        {
            // once surrogates were found, the following entries are shifted
            // back to their original widths.
            if(Sur_num != 0)
              dxBuffer[i-1] = tmpdxBuffer[i-1-Sur_num];
        }

      }
    }

	boolean processFormFeed() throws GeneralWindowsPrintException
	{
		boolean rc = super.processFormFeed();
		// Clears the saved dx so the first grid on the new page captures the dx then in effect.
		initializeSavedDx();

		return rc;
	}

	public int sendData(String string, int left, int above, int[] dxb) throws GeneralWindowsPrintException 	{
		if (useAdobePDF) {
			int idx = string.indexOf(REPLACEMENT_CHAR);
			if (idx != -1) {
				int len = string.length();
				StringBuffer buf = new StringBuffer(string);
				for (; idx != -1; idx = string.indexOf(REPLACEMENT_CHAR, idx)) {
					// In PDF output only a replacement character that fills exactly one cell
					// becomes a space; idx moves one past each match so the search goes forward
					// and stops at the end.
					if (dxb[idx] == dx)
						buf.setCharAt(idx, SPACE_CHAR);
					if(++idx >= len)
						break;
				}
				string = buf.toString();
			}
		}
		// Records this line's dx before the base draws, for later grid drawing on the same line.
		saveDx();
		return super.sendData(string, left, above, dxb);
	}

	private void initializeSavedDx() {
		dxSaved = -1;
		yPosSaved = -1;
	}

	private void saveDx() {
		// Captures dx only the first time a given yPos is seen, so later font changes on that line
		// do not alter the grid cell width.
		if (yPos != yPosSaved) {
			yPosSaved = yPos;
			dxSaved = dx;
		}
	}

	private int getSavedDx() {
		saveDx();

		return dxSaved;
	}

        void horizontalSkipInTwips(int xOffset)
        {
                int xRaw;

            // Best fit scales the offset by the column width, xSize divided by h3g.getMPP() or by
            // maxCharsPerLine, and by printDensity; otherwise xRes gives device units per inch,
            // e.g. 720 twips at xRes 600 is 300.
            if (bBestFit) {
              if(h3g != null)
                xRaw = (xSize/h3g.getMPP());
              else
                xRaw = xSize/pdt.getIntParameter("maxCharsPerLine");
              xPos = (((xOffset * xRaw) * printDensity) / INTERNAL_PEL);
            } else {
               	xPos = (xOffset * xRes) / INTERNAL_PEL;
            }
        }

        //external char save and restore -- begin
        protected String convertData( byte[] TextBuffer, int start, int length, String charFontInfo)
        {

            String string = "";
            CodePage cp = new CodePage(config, false);

            // Uses only TextBuffer[0], whatever start and length say; on Windows NT with a DBCS
            // page the character follows U+FFFE.
            if(bExtChar) //if one byte EXT char then don't change charset.
            {
                    //proc Charset for One Byte Character set.
                    char[] str = new char[1];
                    str[0] = (char)(TextBuffer[0] & 0x00FF);

                    String mstr = new String(str);
                    if (Environment.isWindowsNT())
                    {
                        if (cp.isDBCSCodePage(cp.getCodePage())) //OneByte EXT on DBCS Endian
                            string = new String( "\uFFFE" ) + new String( mstr );
                        else                                   // OneByte EXT on SBCS
                            string = mstr;
                    }
                    else
                           string = mstr; // OneByte EXT on Other OS
                    return string;
            }
            // A blank charFontInfo means an SBCS print font, so the base conversion is used
            // unchanged.
            if(charFontInfo.trim().equals("")) // default print font is sbcs
                      return super.convertData( TextBuffer, start, length, charFontInfo);

            int next_pos = start;
            int temp_pos = 0;
            char str[] = new char[length];
            boolean ext = false;
            int numchars = 0;

            // SO starts and SI ends a DBCS run; each run is converted separately
            for(int i = 0; i < length; i++)
            {
                        // ext true means inside a double-byte run; bytes are skipped until the
                        // shift code that ends the current state, SO outside a run and SI inside.
                        if (ext ? TextBuffer[start + i] != SHIFT_IN : TextBuffer[start + i] != SHIFT_OUT)
                                continue;
                        temp_pos = start + i;
                        // Converts the bytes since the last shift code, as double-byte when inside
                        // a run; shift bytes never reach str.
                        if ( temp_pos - next_pos != 0 )
                        {
                                if (ext)
                                  numchars = convBuffH2P (cp, TextBuffer, next_pos, temp_pos - next_pos ,str, numchars, true );
                                else
                                  numchars = convBuffH2P (cp, TextBuffer, next_pos, temp_pos - next_pos ,str, numchars, false );
                        }
                        next_pos = start + i + 1;
                        ext = !ext;

            }

            // Converts whatever follows the last shift code, in the state that code left.
            temp_pos = start + length;
            if(temp_pos - next_pos != 0)
            {
                if (ext)
                      numchars = convBuffH2P (cp, TextBuffer, next_pos, (temp_pos - next_pos) ,str, numchars, true );
                else
                      numchars = convBuffH2P (cp, TextBuffer, next_pos, (temp_pos - next_pos) ,str, numchars, false );
            }

            string = new String(str, 0, numchars);
            // Switches fontCharSet to the printer font charset and sets changeFont when they
            // differ.
            if(fontCharSet != printerFontCharSet()) {
                fontCharSet = printerFontCharSet();
                changeFont = true;
            }
            return string;
        }

        // Private core of H2H convertBuff() function
        private int convBuffH2P (CodePage cp, byte[] TextBuffer, int next_pos,int numchars, char[] str,int strIndex, boolean db)
        {

            // Converts the bytes in place through CodePage, then copies each byte into str as a
            // char. In a double-byte run even offsets get 2*dx and odd offsets 0, so each pair
            // fills two cells. Returns the next free index in str.
            if (!db)
                cp.convBuffH2P(TextBuffer, next_pos, numchars );
            else
                cp.convDBBuffH2P(TextBuffer, next_pos, numchars );

            for(int j = 0; j<(numchars);j++)
            {
                str[strIndex] = (char)TextBuffer[next_pos + j];
                dxBuffer[strIndex] = db ? ((j%2) == 0 ? (dx*2) : 0) : dx;
                strIndex++;
            }
            return strIndex;

        }

        /**
         * Draws pending text, prints one byte in the named fixed font with charset 0, draws again,
         * then restores the job font; any exception is printed and not rethrown.
         */
        void sendExtChar(byte ch) {
            try {
                printStoredTextData();
                charHeight = super.changeFont("Courier New, " + fontCPI + ", " + fontLPI + ", " + fontWeight + ", " + fontUnderline + ", " + 0 + ", " + fontPoint);
                bExtChar = true;
                sendGDIEntry((int)ch & 0x00FF);
                printStoredTextData();
                bExtChar = false;
                charHeight = super.changeFont(fontName + ", " + fontCPI + ", " +fontLPI + ", " +fontWeight + ", " +fontUnderline + ", " +fontCharSet + ", " +fontPoint);
                // The job font is already restored here, so no further font change is requested.
                changeFont = false;
            }
            catch (Exception e) {
              System.out.println(e);
            }
        }

        boolean processStartJob() throws GeneralWindowsPrintException {
        boolean rc = true;
        rc = super.processStartJob();

        // Keeps the dx of the first job only, so the left margin stays the same after later font
        // changes.
        if ( dxOriginal == -1 )
          dxOriginal = dx;

        return rc;
        }

        protected int getLeftMargin() {
          // For lu_type 1 with h3g set, the margin is h3g's margin column, counted from 1, times
          // dxOriginal, e.g. column 5 at 60 gives 240; otherwise 0.
          return lu_type == 1 && h3g != null ? ((h3g.getLeftMargin()-1)*dxOriginal) : 0;
        }

        boolean drawUDC(byte[] fontdata) throws GeneralWindowsPrintException {
            // Draws the given user-defined character pattern at the current xPos and yPos.
            return(super.sendUDCData(fontdata, xPos, yPos) );
        }

}
