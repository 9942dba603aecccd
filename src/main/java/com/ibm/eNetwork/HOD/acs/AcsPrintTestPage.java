package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.ECL.tn5250p.PD5250;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.DataPanel5250PrtOS400;
import com.ibm.eNetwork.beans.HOD.DataPanelHPrint;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class AcsPrintTestPage
    extends PrintHostData
{
    private int mpp; // maximum characters per line
  
    private CodePage codePage;

    // For auto-alignment
    private java.util.Vector<String> keys = new java.util.Vector<String>();
    private java.util.Vector<String> values = new java.util.Vector<String>();

    // For Line Wrap
    private int optionPCR = 0;
    // Charset used by sendAsIs, resolved lazily in getCharset
    private java.nio.charset.Charset charset = null;

    // Save the reference to set back to null in close()
    private PD5250 pd5250 = null;
    private ECLSession session = null;
  
    public AcsPrintTestPage(ECLPS es,
                            Printer pr,
                            PDT pd,
                            STE ste)
    {

        super(es, pr, pd, ste);
        codePage = es.getCodePage();
        pd5250 = (PD5250)pr;
        pd5250.setTestPage(this);
        session = es.GetParent();
        LogUtility.logInfo("Print Test Page");
    }

    /**
     * This method will print a single character '*'
     * on a single line. The length of line depends on
     * mpp.
     *
     * @throws IOException if error occurs
     *
     */
    private void drawLineWithAsteriskChar()
        throws IOException
    {
        for (int i=0; i<mpp; i++)
        {
            ste.sendTableEntry(0x5C); // '*' = 5C in code point 37
        }
        process_crlf((short) 3);
    }

    /**
     * Break a string into substrings based on the
     * followings:
     * <ul>
     * <li> end at " " -- taking care of SO/SI too
     * <li> end at "\n" -- New Line
     * <li> end at "mpp" -- Limit of Line Length
     * <li> New Line for next substring: if there are
     *   several new line characters between
     *   two substrings, each will be created.
     *   <br>e.g.:"has new line\n\n\nhas new line"
     *            through this method, three
     *            substrings will be created.
     * <li> All substrings should be controlled by
     *      mpp (the maximum line length)
     * </ul>
     */
    private void printLine(String sLine)
        throws IOException
    {
        // Will only be set if printing in Vietnamese
        // If the data is not pure Vietnamese, the session will be in Cp37
        boolean pcrErrorStop   = false;
  
        if (sLine.length()==0)
        {
            return;
        }
  
        int start = 0;
        int end = 0;
  
        while (start < sLine.length()) // the data still remains.
        {
            // A chunk covers at most mpp characters, from start to end inclusive; with mpp 80 and
            // start 0 the first candidate end is 79.
            end = start + mpp - 1;
            if (end > (sLine.length()-1)) // remaining data < mpp
            {
                end = sLine.length()-1;
            }
            else
            {
                // Search white space
                end = sLine.lastIndexOf(' ', end);
                // A blank at or before start gives no usable break point, so the line is cut hard
                // at mpp characters even in the middle of a word.
                if (end==-1 || end <= start) // not found
                {
                    // The last character does not a white, use original end.
                    end = start + mpp - 1;
                }
            }
  
            if (codePage.IsVietnamSession())
            {
                pcrErrorStop = convertThenSend(sLine, start, end);
            }
            else
            {
                pcrErrorStop = sendAsIs(sLine, start, end);
            }
            // Once a stop is reported, no CR LF is sent and the rest of the string is dropped.
            if (pcrErrorStop)
            {
                break; // do not continue to send CR LF
            }
  
            process_crlf((short) 3);
  
            // The next chunk starts right after the break point, so the blank the line was split
            // on begins the next line.
            start = end + 1;
        }
        return;
    }
  
    /**
     * Convert UCS-2 characters to EBCDIC and send them to the printer
     *
     * @param sLine The String to send
     * @param nBegin The starting position
     * @param nEnd The ending position
     * @return pcrErrorStop If true, printing of the line stops
     */
    private boolean convertThenSend(String sLine, int nBegin, int nEnd)
        throws IOException
    {
        boolean pcrErrorStop = false;
        for (int i=nBegin; i<=nEnd; i++)
        {
            short sbData = 0;
            char cuData = sLine.charAt(i);
  
            try
            {
                sbData = codePage.uni2sb((short)cuData);
  
                // A result of 0x6F for any character other than '?' itself is taken as the
                // replacement character, i.e. the code page has no mapping for it.
                if (optionPCR>0 && sbData==0x6F && cuData!='?') // Multinational Replacement CHar
                {
                    // With optionPCR 2 unmapped characters are dropped silently; with 1 they are
                    // printed as the replacement, except at index 0 where the line stops.
                    if (optionPCR==2)
                    {
                        continue; // do not send
                    }
                    else // optionPCR==1
                    {
                        // i is an index into the whole string, not into the chunk, so this holds
                        // only for the first character of the string.
                        if (i==0) // beginning of a line
                        {
                            pcrErrorStop = true;
                            break; // stop wrapping data
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                // On a conversion failure sbData keeps its last value (0 if uni2sb threw), and
                // that value is still sent below.
                LogUtility.logWarning(t);
            }
  
            ste.sendTableEntry((int)sbData);
        }
        return pcrErrorStop;
    }
  
    /**
     * Send the character data as is
     *
     * @param sLine The data to send
     * @param nBegin The starting position
     * @param nEnd The ending position
     * @return pcrErrorStop Ignored -- non-Vietnamese so it's false
     */
    private boolean sendAsIs(String sLine, int nBegin, int nEnd)
        throws IOException
    {
        String str;
        // When the chunk reaches the end of the string the tail is taken with substring(nBegin),
        // which also covers an nEnd past the last index.
        if ((nEnd+1)>=sLine.length())
        {
            // this.substring(int start)
            // The end value is sLine.length()-1
            str = sLine.substring(nBegin);
        }
        else
        {
            str = sLine.substring(nBegin, nEnd+1);
        }
        // The string is encoded with the session code page so each output byte is already a host
        // code point.
        byte[] bArray = str.getBytes(getCharset());
        for (int i=0; i<bArray.length; i++)
        {
            // Java bytes are signed, so bytes above 0x7F come back negative; adding 256 maps them
            // to 0..255, e.g. -64 becomes 192, before they go to the table.
            int dat = (int)bArray[i];
            if (dat<0)
            {
                dat += 256;
            }
            ste.sendTableEntry(dat);
        }
  
        return false; // pcrErrorStop
    }
  
    private void printOneLineWithCentering(String str)
        throws IOException
    {
        StringBuffer sb = null;
        int len = str.length();
        // Half of the spare width is padded on the left; with mpp 80 and a 20 character title, 30
        // blanks go first. A title as wide as mpp or wider is printed without padding and wraps.
        int stop = (mpp - len)/2;
        if (stop>0)
        {
            sb = new StringBuffer();
            for (int i=0; i<stop; i++)
            {
                sb.append(" ");
            }
            sb.append(str);
            printLine(sb.toString());
        }
        else
        {
            printLine(str);
        }
    }
  
    private void printItem(String token, String value, int fieldLen)
        throws IOException
    {
        int len = token.length();
        StringBuffer sb = new StringBuffer(token);
        // The key is padded out to fieldLen so every value starts in the same column; a key as
        // long as fieldLen or longer gets no padding.
        for (int i=len; i<fieldLen; i++)
        {
            sb.append(" ");
        }
        sb.append(value);
        printLine(sb.toString());
    }
  
    private void sendNewLine(int n)
        throws IOException
    {
        for (int i=0; i<n; i++)
        {
            process_crlf((short) 3);
        }
    }
  
    private void addData(String key, String value)
    {
        // Keys and values are resolved through the message lookup and kept in matching order, so
        // index i of keys belongs to index i of values.
        keys.add(AcsHod.getMessage(key));
        values.add(AcsHod.getMessage(value));
    }
  
    private void addHPTData(String subkey, String value)
    {
        String key = SessionManager.getEnv().getMessage("hpt", subkey);
        addData(key, value);
    }
  
    private String getProperty(String name)
    {
        return pd.getProperties().getProperty(name, "");
    }
  
    private boolean isPropertyTrue(String name)
    {
        String sValue = getProperty(name);
        return Boolean.valueOf(sValue).booleanValue();
    }
  
    private String getPDTName()
        throws Exception
    {
        String name = getProperty("PDTFile");
        AcsOnly ao = AcsOnly.loadPrinterNameDirectory();
        Properties pro = ao.getPrinterNameProperties();
        Enumeration ke = pro.keys();
        while (ke.hasMoreElements())
        {
            String key = ke.nextElement().toString();
            String val = pro.getProperty(key);
            // The stored PDT file name is looked up by value to find its display key; with no
            // match the raw file name is returned.
            if (name.equals(val))
            {
                if (key.startsWith("KEY_PDT_")) // MRI key
                {
                    name = AcsHod.getMessage(key);
                }
                else
                {
                    name = key;
                }
  
                // When the message lookup returns the key unchanged, the upper-case form of the
                // key is tried instead.
                if (name.startsWith("KEY_PDT_")) // It does not exist in ACS RB
                {
                    name = AcsHod.getMessage(key.toUpperCase());
                }
  
                break;
            }
        }
        return name;
    }
  
    private String getCustomizingObject()
    {
        return getProperty("customizingLibrary") + "/" + getProperty("customizingObject");
    }
  
    private String getHostFont()
    {
        try
        {
            int id = Integer.parseInt(getProperty("hostFont"));
            String[] values = DataPanel5250PrtOS400.getFontNames();
            for (int i=0; i<values.length; i++)
            {
                // Each font entry is expected as "[id]" followed by two blanks and the name; an
                // entry in another shape throws and ends the search with the unknown label.
                int fontId = Integer.parseInt(values[i].substring(1, values[i].indexOf(']')));
                if (fontId==id)
                {
                    return values[i].substring(values[i].indexOf("  ")+2);
                }
            }
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }
        return AcsHod.getMessage("KEY_UNKNOWN");
    }
  
    private String getDrawerMRI(boolean drawer1)
    {
        String value = getProperty(drawer1 ? "drawer1" : "drawer2");
        Properties pros = DataPanelHPrint.prepareDrawerChoices();
        Enumeration e = pros.keys();
        while (e.hasMoreElements())
        {
            String subkey = e.nextElement().toString();
            if (pros.getProperty(subkey).equals(value))
            {
                return SessionManager.getEnv().getMessage("hpt", subkey);
            }
        }
        return AcsHod.getMessage("KEY_UNKNOWN");
    }
  
    private String getEnvelopeMRI()
    {
        String value = getProperty("envelopeHopper");
        Properties pros = DataPanelHPrint.prepareEnvelopeHopperChoices();
        Enumeration e = pros.keys();
        while (e.hasMoreElements())
        {
            String subkey = e.nextElement().toString();
            if (pros.getProperty(subkey).equals(value))
            {
                return SessionManager.getEnv().getMessage("hpt", subkey);
            }
        }
        return AcsHod.getMessage("KEY_UNKNOWN");
    }
  
    /**
     * Either Unknown, or starts with * (IBM-MRI label), or plain text (user defined)
     *
     * @return MRI model if a valid model is selected (starts with '*')
     */
    private String getModelMRI()
    {
        String value = getProperty("printerModel");
        if (value!=null)
        {
            if (value.startsWith("*"))
            {
	        String key = "KEY_MFRTYPMDL_" + value.substring(1);
                return SessionManager.getEnv().getMessage("hpt", key);
            }
            else
            {
                return value;
            }
        }
        return AcsHod.getMessage("KEY_UNKNOWN");
    }
  
  
    /**
     * Return the java.nio.charset.Charset object based on the codepage
     * of the current session.
     * <br>There may be some charsets unsupported. e.g.:IBM956
     *
     * @see java.nio.charset.Charset
     * @see getCodePage()
     */
    private java.nio.charset.Charset getCharset()
    {
        // The charset is resolved once and cached; if both lookups fail it stays null and is tried
        // again on the next call.
        if (this.charset!=null)
        {
            return this.charset;
        }
  
        try
        {
            // The java.nio.charset.Charset string form for IBM CCSIDs
            // is "Cp" + CCSID number.
            // e.g.,"Cp1258", "Cp037", etc.
            this.charset = java.nio.charset.Charset.forName("Cp"+ codePage.getCodePage());
        }
        catch (java.nio.charset.UnsupportedCharsetException ucse)
        {
            LogUtility.logWarning(ucse);
            try{
              this.charset = java.nio.charset.Charset.forName("Cp037");
            }
            catch (java.nio.charset.UnsupportedCharsetException ucse2)
            {
                LogUtility.logWarning(ucse2);
            }
        }
  
        return this.charset;
    }
  

    public int getTestPageNumber()
    {
        return this.CurrentPage;
    }

    public boolean close()
        throws IOException
    {
        // The job ends with a form feed only when the printer definition asks for one at every end
        // of job.
        if (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("ALWAYS") == 0)
        {
            ste.sendTableEntry(9);
            formFeed(false, false, false);
        }

        // The link from the printer back to this page is cleared before the job event is raised.
        pd5250.setTestPage(null);
        ((ECLHostPrintSession)session).createPrintJobEvent(this, 10);
        return ste.sendTableEntry(6);
    }

    protected boolean processHostData(ECLPS es,
                            int ps,
                            int rows,
                            int orientaion,
                            int lpi)
    {
        return processHostData(es);
    }

    protected boolean processHostData(ECLPS es)
    {
        try
        {
            return processHostDataWork(es);
        }
        catch (Exception e)
        {
            LogUtility.logWarning(e);
            return false;
        }
    }

    private boolean processHostDataWork(ECLPS es)
        throws Exception
    {
        // mpp is set here, before any line is printed, because every wrap and centering depends on
        // it.
        mpp = getMaxCharsPerLine();
        drawLineWithAsteriskChar();

        // Commands 258 and 259 bracket the title and are sent only when the printer definition
        // defines them.
        if (pdt.getCmd(258) != null)
        {
            ste.sendTableEntry(258);
        }

        printOneLineWithCentering(AcsHod.getMessage("KEY_PRINT_TESTPAGE"));
  
        if (pdt.getCmd(259) != null)
        {
            ste.sendTableEntry(259);
        }

        sendNewLine(1);
  
        printLine(AcsHod.getMessage("KEY_PRINT_BODYTOP"));
        sendNewLine(1);
  
        boolean bInHost = !isPropertyTrue("printDestination");
        addData("KEY_PRINT_DESTINATION", bInHost ? "KEY_FILE" : "KEY_PRINTER");
        if (bInHost)
        {
            addData("KEY_PRINT_SEPARATE_FILES", isPropertyTrue("separateFiles") ? "KEY_YES" : "KEY_NO");
            addData("KEY_PRINT_FILE_NAME", getProperty("printFileName"));
        }
        else
        {
            if (isPropertyTrue("useWindowsPrinter"))
            {
                addData("KEY_PRINT_PRINTER_NAME", getProperty("printerName"));
            }
            else
            {
                addData("KEY_WINDOWS_PRINTER_NAME", getProperty("windowsPrinterName"));
                if (!isPropertyTrue("usePDT"))
                {
                    addData("KEY_FONT_NAME", getProperty("faceName"));
                }
            }
        }
  
        addData("KEY_PRINT_PDT_FILE", isPropertyTrue("usePDT") ? getPDTName() : "KEY_NO");
        // Host print transform values are listed only when no PDT is in use and the transform is
        // switched on.
        boolean b = (!isPropertyTrue("usePDT") && isPropertyTrue("hostPrintTransform")) ? true : false;
        if (!b)
        {
            addData("KEY_HPT", "KEY_NO");
        }
        else // Use HPT
        {
            addData("KEY_HPT", "KEY_YES");
            addHPTData("KEY_PRINTER_MANUFACTURER", getProperty("printerManufacturer"));
            addHPTData("KEY_PRINTER_MODEL", getModelMRI() );
            addHPTData("KEY_DRAWER_1", getDrawerMRI(true)); // first drawer
            addHPTData("KEY_DRAWER_2", getDrawerMRI(false)); // second drawer
            addHPTData("KEY_ENVELOPE_HOPPER", getEnvelopeMRI());
            addHPTData("KEY_ASCII_CODEPAGE_899", isPropertyTrue("asciiCodePage899") ? "KEY_YES" : "KEY_NO");
            String hptCO = isPropertyTrue("useCustomizingObject") ? getCustomizingObject() : "KEY_NO";
            addHPTData("KEY_CUSTOMIZING_OBJECT", hptCO);
        }
        // The message queue and host font rows are added whether or not the transform is in use.
        addHPTData("KEY_MESSAGE_QUEUE", getProperty("messageLibrary") + "/" + getProperty("messageQueue"));
        if (!codePage.IsDBCSsession()) // -- SBCS only
        {
            addHPTData("KEY_HOST_FONT", getHostFont());
        }
  
        addData("KEY_PRINT_INTERVTIME", getProperty("intervTime"));
  
        // Align
        int lenAll = 0;
        for (int i=0; i<keys.size(); i++)
        {
            int x = keys.elementAt(i).length();
            if (x > lenAll)
            {
                lenAll = x;
            }
        }
        // fieldLen is the longest key plus two, e.g. 18 for a 16 character key, so at least two
        // blanks separate key and value.
        int fieldLen = lenAll + 2; // at least 2 spaces in between
  
        for (int i=0; i<keys.size(); i++)
        {
            printItem(keys.elementAt(i), values.elementAt(i), fieldLen);
        }

        // The body reuses the same column so its rows line up with the list above.
        printBody(fieldLen);
        sendNewLine(1);

        printOneLineWithCentering(AcsHod.getMessage("KEY_PRINT_END"));
        drawLineWithAsteriskChar();
        return true;
    }
  

    /**
     * Generate the characters of all 256 byte values in the given charset,
     * leaving out control, format and other-symbol characters
     */
    private String generateData(String csName)
    {
        try
        {
            byte[] data = new byte[256];
            for (int i=0; i<256; i++)
            {
                data[i] = (byte)i;
            }
            // Decoding all 256 byte values yields one character per byte for a single-byte
            // charset, so raw index i matches byte i.
            String raw = new String(data, 0, data.length, csName);
            byte[] newData = new byte[256];
            int getData = 0;
            // For a multi-byte charset such as UTF-8, raw can be shorter than 256 and index i no
            // longer matches byte i.
            for (int i=0; i<raw.length(); i++)
            {
                switch (Character.getType(raw.charAt(i)))
                {
                    case Character.CONTROL       :
                    case Character.FORMAT        :
                    case Character.OTHER_SYMBOL  :
                       break;
                    default                  :
                        // The kept bytes are packed to the front in their original order; getData
                        // counts them.
                        newData[getData++] = data[i];
                        break;
                }
            }
            return new String(newData, 0, getData, csName);
        }
  
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }
  
        // On failure the charset name itself is printed in place of the range.
        return csName;
    }

    /**
     * Print the characters generated for the given charset
     */
    private void printCharacterRange(String csName)
        throws IOException
    {
        String sData = generateData(csName);
        printLine("Character Range");
  
        // On Java 17 and later each character gets its own row with its name; otherwise the whole
        // range goes out as wrapped text.
        if (HODJVMProperties.getMajorVersion() >= 17)
        {
            optionPCR = 1;
            for (int i=0; i<sData.length(); i++)
            {
                String mriName;
                String token;
                boolean isLast = (i+1)==sData.length();
                // token is always the single character at i; the isLast branch takes the same
                // character.
                token = isLast ? sData.substring(i) :
                                 sData.substring(i, i+1);
                char ch = sData.charAt(i);
                try{
                    mriName = AcsHod.getCharacterName(ch);
                    printItem(token, mriName, 5); // fieldlen=5
                }
                catch (Throwable t)
                {
                    LogUtility.logWarning(t);
                }
  
            }
        }
        else // for older java
        {
            optionPCR = 2;
            printLine(sData);
        }
  
        // optionPCR is reset so later lines print unmapped characters as replacements again.
        optionPCR = 0;
  
        return;
    }

    /**
     * printBody() prints the body of a test page.
     *
     * <ul>
     * <li>the table of characters
     *
     * </ul>
     *
     */
    private void printBody(int fieldLen)
        throws IOException
    {
        if (codePage.IsVietnamSession())
        {
            printVietnamese(fieldLen);
        }
        else
        {
            printEnglish();
        }
    }


    private void printEnglish()
        throws IOException
    {
        sendNewLine(1);

        printCharacterRange("UTF-8");
    }

    private void printDisplayComposedMode(String key, String value, int fieldlen)
        throws IOException
    {
        String modeValue = pd.getProperties().getProperty(key);
  
        // Convert MRI if necessary
        if (modeValue.charAt(0)>='1' && modeValue.charAt(0)<='5')
        {
            key = "KEY_THAI_DISPLAY_MODE_" + modeValue;
            modeValue = AcsHod.getMessage(key);
        }
        modeValue += (" ("+ AcsHod.getMessage(value) +")");
        printItem(AcsHod.getMessage("KEY_DISPLAY_COMPOSED_MODE"), modeValue, fieldlen);
        return;
    }
  
    private void printVietnamese(int fieldlen)
        throws IOException
    {
        printDisplayComposedMode( "ThaiDisplayMode", "KEY_VIETNAMESE", fieldlen);
        sendNewLine(1);
  
        // Composed Characters
        printLine("Composed Characters");

        String modifiers = "" + '\u0323' + '\u0309' + '\u0300' + '\u0301' + '\u0303';

        String characters = "" + 'A' + 'E' + 'I' + 'O' + 'U' + 'Y'
          + 'a' + 'e' + 'i' + 'o' + 'u' + 'y'
          + '\u00C2' + '\u0102' + '\u00CA' + '\u00D4' + '\u01A0' + '\u01AF'
          + '\u00E2' + '\u0103' + '\u00EA' + '\u00F4' + '\u01A1' + '\u01B0';


        StringBuilder sb = new StringBuilder();
        for (int i=0; i<characters.length(); i++)
        {
          // Every six base characters the row is flushed; at i 0 the builder is still empty and
          // printLine returns at once.
          if (i%6==0)
          {
              printLine(sb.toString());
              sb = new StringBuilder();
          }

          // Each base character is followed by each of the five combining marks, giving ten chars,
          // e.g. 'A' with U+0323.
          for (int j=0; j<modifiers.length(); j++)
          {
              sb.append(characters.charAt(i));
              sb.append(modifiers.charAt(j));
          }
        }
        printLine(sb.toString());

        sendNewLine(1);

        // Character Range
        printCharacterRange("Cp1258");
    }
  
}
