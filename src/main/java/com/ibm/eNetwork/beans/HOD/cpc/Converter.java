/*
 * Converts a text file from one code page and bidirectional layout to another, line by line,
 * inside a bean that keeps every setting as a string property. processConversion checks the
 * settings and fills in defaults, obtains file access under whichever browser security model is in
 * use, and then calls convertFile. convertFile reads bytes up to each line end or fixed record and
 * decodes them. It reorders and shapes Hebrew or Arabic text through reorderLayout and applyBidi,
 * then encodes the result again and writes it with the output host's line ending. The byte buffer
 * iBuffer and its fill count iEnd are shared by the read, strip, convert and write steps, so those
 * steps must run in that order for each line. A ConvertEvent carrying an ActInfo can also start a
 * conversion, after which registered ActionListeners receive the output file name.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;
import com.ibm.eNetwork.beans.HOD.HODBean;
import com.ibm.eNetwork.beans.HOD.event.ConvertEvent;
import com.ibm.eNetwork.beans.HOD.event.ConvertListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class Converter extends HODBean implements ConvertListener
{
   /**
    * Host type values compared against inputHostType and outputHostType; they decide line-end
    * handling and fixed-record padding. SingleLine means the data is the file name string itself
    * rather than a file.
    */
   public static final String UNIX = "unix" ;
   public static final String WIN = "win" ;
   public static final String OS2 = "os2" ;
   public static final String OS390 = "OS390" ;
   public static final String OS400 = "OS400" ;
   public static final String SingleLine = "SingleLine" ;

   /**
    * Copied from the recordLength property at the start of each conversion. In binary mode it sets
    * the record size for mainframe input and output.
    */
   int FixedRecordLength = 80;
   /**
    * True only when binary mode is on and the input host is OS390 or OS400; it stops
    * deleteEndOfLine from stripping bytes, since those records are cut by length.
    */
   boolean bMainframe = false;

   /**
    * Rebuilt by setAttributes on every applyBidi call, so orientation changes applyBidi makes to
    * them do not carry over to the next line.
    */
   transient HODbidiAttribute	inAttr = null;
   transient HODbidiAttribute    outAttr = null;

   transient HODByteToCharConverter usedByteToCharConverter;
   transient HODCharToByteConverter usedCharToByteConverter;

   transient FileInputStream input;
   transient FileOutputStream output;

   transient HODbidiOrder bidiOrder;
   transient HODbidiShape bidiShape;
   /**
    * Holds the raw input line and is later overwritten with the encoded output line. The read loop
    * sends a line at 2700 bytes so that line-end bytes and padding still fit within the 3000-byte
    * array.
    */
   transient byte[]  iBuffer = new byte[3000];
   transient int  iEnd = 0;

   private java.util.Vector actionListeners =
      new java.util.Vector(1,1) ;

   /**
    * Line-end bytes removed by deleteEndOfLine and written back by addEndOfLine when binary mode
    * is off; zero means none was present.
    */
   byte pendingCr = 0x00;
   byte pendingLf = 0x00;

   /**
    * Default constructor for the Converter.
    */
   public Converter()
   {
      // Only the bean machinery is set up here; main calls init right after construction to load
      // the default properties.
      beanInit();
   }

   /**
    *
    * Sets the text type [LOGICAL , VISUAL] for applicable inputs
    */
   public void setInputTextType(String inInputTextType)
   {
      // Any exception from setProperty is only printed, so the caller is never told that the value
      // was rejected. Every setter below follows the same pattern.
      try
      {
        setProperty("inputTextType", inInputTextType) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set TextType");
      }
   }
   /**
    *
    * Gets the text type [LOGICAL , VISUAL] used for applicable inputs
    */
   public String getInputTextType()
   {
      return getProperty("inputTextType");
   }

   /**
    *
    * Sets the text type [LOGICAL , VISUAL] for applicable outputs
    */
   public void setOutputTextType(String inOutputTextType)
   {
      try
      {
        setProperty("outputTextType", inOutputTextType) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set TextType");
      }
   }
   /**
    *
    * Gets the text type [LOGICAL , VISUAL] used for applicable outputs
    */
   public String getOutputTextType()
   {
      return getProperty("outputTextType");
   }

   /**
    *
    * Sets the text orientation to be used for applicable inputs
    * [LEFTTORIGHT , RIGHTTOLEFT]
    */
   public void setInputTextOrientation(String inInputTextOrientation)
   {
      try
      {
        setProperty("inputTextOrientation", inInputTextOrientation) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set TextOrientation");
      }
   }
   /**
    *
    * Gets the text orientation used for applicable inputs
    */
   public String getInputTextOrientation()
   {
      return getProperty("inputTextOrientation");
   }
   /**
    *
    * Sets the text orientation for applicable outputs
    * [LEFTTORIGHT , RIGHTTOLEFT]
    */
   public void setOutputTextOrientation(String inOutputTextOrientation)
   {
      try
      {
        setProperty("outputTextOrientation", inOutputTextOrientation) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set TextOrientation");
      }
   }
   /**
    *
    * Gets the text orientation for applicable outputs
    */
   public String getOutputTextOrientation()
   {
      return getProperty("outputTextOrientation");
   }
   /**
    *
    * Sets the Input Filename
    */
   public void setInputFileName(String inInputFileName)
   {
      try
      {
        setProperty("inputFileName", inInputFileName) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set inputFileName");
      }
   }
   /**
    *
    * Gets the Input Filename
    */
   public String getInputFileName()
   {
      return getProperty("inputFileName");
   }
   /**
    *
    * Sets the Output Filename
    */
   public void setOutputFileName(String inOutputFileName)
   {
      try
      {
        setProperty("outputFileName", inOutputFileName) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set outputFileName");
      }
   }
   /**
    *
    * Gets the Output Filename
    */
   public String getOutputFileName()
   {
      return getProperty("outputFileName");
   }
   /**
    *
    * Sets the Input codepage
    */
   public void setInputCodepage(String inInputCodepage)
   {
      try
      {
        setProperty("inputCodepage", inInputCodepage) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set inputCodepage");
      }
   }
   /**
    *
    * Gets the Input codepage
    */
   public String getInputCodepage()
   {
      return getProperty("inputCodepage");
   }
   /**
    *
    * Sets the Output codepage
    */
   public void setOutputCodepage(String inOutputCodepage)
   {
      try
      {
        setProperty("outputCodepage", inOutputCodepage) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set outputCodepage");
      }
   }
   /**
    *
    * Gets the Output codepage
    */
   public String getOutputCodepage()
   {
      return getProperty("outputCodepage");
   }
   /**
    *
    * Sets the Input HostType
    */
   public void setInputHostType(String inInputHostType)
   {
      try
      {
        setProperty("inputHostType", inInputHostType) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set inputHostType");
      }
   }
   /**
    *
    * Gets the Input HostType
    */
   public String getInputHostType(){
      return getProperty("inputHostType");
   }
   /**
    *
    * Sets the Output HostType
    */
   public void setOutputHostType(String inOutputHostType)
   {
      try
      {
        setProperty("outputHostType", inOutputHostType) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set outputHostType");
      }
   }
   /**
    *
    * Gets the Output HostType
    */
   public String getOutputHostType()
   {
      return getProperty("outputHostType");
   }
   /**
    *
    * Sets the Numeral Shaping (NOMINAL, NATIONAL or CONTEXTUAL)
    * when the result is VISUAL
    */
   public void setNumeralShaping(String inNumeralShaping)
   {
      try
      {
        setProperty("numeralShaping", inNumeralShaping) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set numeralShaping");
      }
   }

   /**
    *
    * Gets the Numeral Shaping (NOMINAL, NATIONAL or CONTEXTUAL)
    * when the result is VISUAL
    */
   public String getNumeralShaping()
   {
      return getProperty("numeralShaping");
   }
   /**
    *
    * Sets or Clears the Lam-Alef in visual form
    */
   public void setLamAlef(boolean flag)
   {
      try
      {
        if (flag)
          setProperty("lamAlef", "TRUE") ;
        else
          setProperty("lamAlef", "FALSE") ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set lamAlef");
      }
   }
   /**
    *
    * Checks if the Lam-Alef is set in visual form
    */
   public boolean isLamAlef()
   {
      // Only the exact string TRUE counts as set. The default "false" from initDefaults, and any
      // other spelling, read as false.
      if(getProperty("lamAlef").equals("TRUE"))
        return true;
      else
        return false;
   }
   /**
    *
    * Sets or Clears the Symetrical Swapping
    */
   public void setSymSwap(boolean flag)
   {
      try
      {
        if (flag)
          setProperty("SymSwap", "TRUE") ;
        else
          setProperty("SymSwap", "FALSE") ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set SymSwap");
      }
   }
   /**
    *
    * Checks if the Symetrical Swapping is turned ON
    */
   public boolean isSymSwap(){
      // Same exact TRUE check as isLamAlef.
      if(getProperty("SymSwap").equals("TRUE"))
        return true;
        else
        return false;
    }
   /**
    *
    * Sets or Clears the Binary Mode
    */
   public void setBinMode(boolean flag){
      try
      {
        if (flag)
          setProperty("BinMode", "TRUE") ;
        else
          setProperty("BinMode", "FALSE") ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set BinMode");
      }
   }
   /**
    *
    * Checks if the Binary Mode is turned ON
    */
   public boolean isBinMode(){
      // Same exact TRUE check. Binary mode changes how line ends are detected and written, and
      // turns on fixed-record padding for mainframe output.
      if(getProperty("BinMode").equals("TRUE"))
        return true;
      else
        return false;
   }
   /**
    *
    * Sets the Record Length to use in Binary Mode
    */
   public void setRecordLength(int inRecordLength)
   {
      try
      {
        // Stored as an integer property; the default is the string "80" from initDefaults.
        setIntegerProperty("recordLength", inRecordLength) ;
      }
      catch (Exception e)
      {
        System.out.println("Cannot set recordLength");
      }
   }
   /**
    *
    * Gets the Record Length used in Binary Mode
    */
   public int getRecordLength()
   {
      return getIntegerProperty("recordLength");
   }
   /**
    *
    * Sets the Language to use - Hebrew, Arabic, etc ...
    */
   public void setLanguage(String Language)
   {
      try
      {
        // May stay unset, since initDefaults has no cpcLanguage entry. convertFile then falls back
        // to the output code page package name.
        setProperty("cpcLanguage", Language);
      }
      catch (Exception e)
      {
        System.out.println("Cannot set language");
      }
   }
   /**
    *
    * Gets the Language used
    */
   public String getLanguage(){
      return getProperty("cpcLanguage");
   }
   /**
    *
    * Converts the input file and copy it on the output file - with the
    * required changes
    */
   public void processConversion(){
        // A missing input code page or input file name ends the call silently. A missing output
        // code page copies the input one. A missing output name, or one equal to the input name,
        // gets a suffix: "data.txt" becomes "data.txt.converted".
        if (getInputCodepage() == null) return;
        if (getOutputCodepage() == null) setOutputCodepage(getInputCodepage());
        if (getInputFileName() == null) return;
        if (getOutputFileName() == null ||
            getOutputFileName().equals(getInputFileName()))
           setOutputFileName(getInputFileName() + ".converted") ;

       try {
          // Under the IE model the whole conversion runs inside convertWithFileIOPermission, which
          // asserts file permission first, so the call returns here rather than converting twice.
          if(Environment.getUseSecurityManager().equals("IE")){
             convertWithFileIOPermission();
             return;
             }
          if(Environment.getUseSecurityManager().equals("NS"))
           {
             // The Netscape privilege manager is reached by reflection, so this class can load
             // without it. Any failure is caught and printed, and the conversion below is still
             // attempted.
             Class cls = Class.forName("netscape.security.PrivilegeManager");
             Class paramTypes [] = new Class[1];
             paramTypes[0] = "".getClass();
             Method method1 =  cls.getMethod("enablePrivilege",paramTypes);
             Object args[] = new Object[1];
             args[0] = "UniversalFileAccess";
             method1.invoke(cls,args);
           }
       }
        catch(Throwable t) {
            System.out.println("Converter. Caught Exception: " + t);
          t.printStackTrace();
        }
     convertFile();
  }

     /**
      * Asserts file I/O permission and then converts. A failed assertion is printed, and the
      * conversion is attempted anyway.
      */
     private void convertWithFileIOPermission(){
   try
   {
     PolicyEngine.assertPermission(PermissionID.FILEIO);
   }
   catch( Throwable t )
   {
     System.out.println("Converter. Caught Exception: " +  t);
    t.printStackTrace();
    }
    convertFile();
   }

   /**
    * Reads, converts and writes one line or record per loop pass until end of file, then closes
    * both streams. Every error is reported on standard output and ends the loop early; it is never
    * thrown to the caller.
    */
   private void convertFile(){
        int result = 0;
        String inCodepage = CodePage.getCodepagePackage(getInputCodepage());
        String outCodepage = CodePage.getCodepagePackage(getOutputCodepage());
        String inType = getInputHostType();
        String outType = getOutputHostType();
        FixedRecordLength = getRecordLength();
        // Binary mode with mainframe input means records are cut purely by FixedRecordLength, with
        // no line-end bytes to strip.
        bMainframe = isBinMode() &&
                     (inType.equals(OS390) || inType.equals(OS400));
        String language = getLanguage();

        // Without a language, the two code page package names must match. That shared package name
        // then serves as the language for the Hebrew and Arabic checks below.
        if (language == null || language.length() == 0) {
          if (!outCodepage.equals(inCodepage)) {
                  System.out.println("Cannot convert between different languages!");
                  return;
          }
          language = outCodepage;
        }
        try {
            usedByteToCharConverter
                = HODByteToCharConverter.getConverter(getInputCodepage());
            usedCharToByteConverter
                = HODCharToByteConverter.getConverter(getOutputCodepage());
        } catch (Exception e) {
            System.out.println("Cannot create converters!");
            return ;
        }
         try {
            // SingleLine on either side skips opening that stream. For SingleLine output, the
            // converted text goes into the outputFileName property instead.
            if (!inType.equals(SingleLine))
              input = new FileInputStream(getInputFileName());
            if (!outType.equals(SingleLine))
              output = new FileOutputStream(getOutputFileName());
        } catch (FileNotFoundException e) {
            // Whichever stream did open is closed before returning, so a failure on the output
            // file does not leave the input file open.
            try {
                if (input != null)
                    input.close();
            } catch (Exception ee) { }
            System.out.println("FileNotFoundException");
          System.out.println("Cannot open " + getInputFileName() + " and " +
                             getOutputFileName());
          return;
        } catch (Exception e) {
            try {
                if (input != null)
                    input.close();
            } catch (Exception ee) { }
            System.out.println("Cannot open " + getInputFileName() + " and " +
                             getOutputFileName());
          return;
        }

        bidiOrder = new HODbidiOrder();
        bidiShape = new HODbidiShape() ;
        // The fill count is reset because iBuffer is reused across conversions and across lines.
        iEnd = 0;

        boolean readOK = true ;

        try {
            while (readOK) {
                if(inType.equals(SingleLine)){
                   int iSrcLength = getInputFileName().length();
                   char srcchar[] = getInputFileName().toCharArray();
                   readOK = false;
                   continue;
                   }
                int val = input.read();
                // The -1 end-of-file marker is stored first and then taken back. If nothing was
                // pending the loop ends; otherwise the final partial line is processed once more
                // with readOK false.
                iBuffer[iEnd++] = (byte)val;
                if (val == -1) {
                   iEnd--;
                   if (iEnd == 0)
                      break ;
                   readOK = false ;
                }
                // keep reading until end of line, end of file or a nearly full buffer
                if (!isEndOfLineFound() && readOK && iEnd != 2700.0)
                   continue;

                // work around for the binary mode if output file is mainframe
                if (iEnd == FixedRecordLength && (outType.equals(OS390)||outType.equals(OS400)) && inType.equals(WIN)
                    && !isEndOfLineFound() && readOK)
                   iBuffer[iEnd++] = (byte)input.read();

                // Strips the trailing LF and then the CR, remembering them. For example, bytes
                // "ab\r\n" leave iEnd at 2 with pendingCr and pendingLf set.
                deleteEndOfLine() ;

                // A line holding only a line end skips conversion, but its line end is still
                // written by addEndOfLine.
                if (iEnd > 0) {
                    char[] oBuffer = new char[iEnd] ;
                    // The decoded char buffer is sized to the byte count, and conversion is capped
                    // at that length.
                    int oEnd = usedByteToCharConverter.convert(iBuffer, 0, iEnd, oBuffer, 0, iEnd);
                    boolean bArabicLanguage = language.startsWith("Ar") || language.startsWith("ar");

                    // Bidi reordering runs only for Hebrew or Arabic, detected by the output code
                    // page package or by the language prefix.
                    if(outCodepage.equals("he") || outCodepage.equals("ar") || language.startsWith("He") || language.startsWith("Ar")){
                       oBuffer = reorderLayout(oBuffer,oEnd,bArabicLanguage);
                       oEnd = oBuffer.length;
                       }

                    if(outType.equals(SingleLine)){
                       setOutputFileName(new String (oBuffer, 0, oEnd));
                       }
                    else{
                    char[] pBuffer = new char[FixedRecordLength];
                    // Mainframe binary output needs exactly FixedRecordLength chars per record.
                    // Longer text is cut; shorter text is padded with spaces. With length 20,
                    // "shalom" becomes "shalom" followed by 14 spaces.
                    if (isBinMode() && (outType.equals(OS390) || outType.equals(OS400))){
                      if (oEnd > FixedRecordLength){
                       oEnd = FixedRecordLength;
                       }
                      else{
                        for(int iii=0;iii < FixedRecordLength;iii++){
                          pBuffer[iii] = ' ';
                          }
                          System.arraycopy(oBuffer,0,pBuffer,0,oEnd);
                          oBuffer = pBuffer;
                          oEnd = FixedRecordLength;
                          }
                          }
                    // The encoded bytes overwrite iBuffer from position 0, and iEnd becomes the
                    // encoded length that addEndOfLine appends to.
                    iEnd = usedCharToByteConverter.convert(oBuffer, 0, oEnd, iBuffer, 0, 3000);
                         }
                }
                addEndOfLine();
                if (!outType.equals(SingleLine))
                    output.write(iBuffer, 0, iEnd);
                // Resetting here starts the next line at the buffer's beginning.
                iEnd = 0;
            }
        } catch (HODCharConversionException e) {
            System.out.println("Cannot convert");
        } catch (java.io.IOException e) {
            System.out.println("Cannot read or write");
        } catch (ArrayIndexOutOfBoundsException e){
            System.out.println("Cannot convert - ArrayIndexOutOfBoundsException occured");
            e.printStackTrace();
        }
        catch (IndexOutOfBoundsException e)
        {
          System.out.println("Cannot convert - IndexOutOfBoundsException occured");
          e.printStackTrace();
        }
        catch (Exception e)
        {
            System.out.println("Cannot general error on converting");
        }
        // Both streams are closed on every path out of the loop, including after a caught error.
        try {
            if (input != null)
                input.close();
        } catch (java.io.IOException e) {
            System.out.println("Cannot close input file");
        }
        try {
            if (output != null)
                output.close();
        } catch (java.io.IOException e) {
            System.out.println("Cannot close output file");
        }
       }

   /**
    *
    * Private function to reverse a buffer
    */
    private void reverse(char[] pBuf, int iSize)
    {
        // The upper index becomes the last element, and the loop walks the lower half downward.
        // For size 5 it swaps 1 with 3 and 0 with 4 and leaves 2 in place. Sizes 0 and 1 start at
        // -1 and swap nothing.
        iSize -= 1;

        char bTmp;

         for (int i = (iSize - 1) >> 1; i >= 0; i--)
      {
         bTmp = pBuf[i];
         pBuf[i] = pBuf[iSize - i];
         pBuf[iSize - i] = bTmp;
      }

    }

   /**
    *
    * Private function to swap the mirrored bracket chars
    */
   private void swapBrackets(char [] pcBuf, int piLen){
          // Mirrors the four bracket pairs in place over the first piLen chars. For example,
          // "a(b]" becomes "a)b[". All other chars are left unchanged.
          for (int i = 0; i < piLen; i++){
             switch (pcBuf[i])
        {
          case '(':
            pcBuf[i] = ')';
            break;
          case ')':
            pcBuf[i] = '(';
            break;
          case '<':
            pcBuf[i] = '>';
            break;
          case '>':
            pcBuf[i] = '<';
            break;
          case '[':
            pcBuf[i] = ']';
            break;
          case ']':
            pcBuf[i] = '[';
            break;
          case '{':
            pcBuf[i] = '}';
            break;
          case '}':
            pcBuf[i] = '{';
            break;
          default:
            break;
            }
        }
   }
   /**
    *
    * Main Method to check the conversion
    */
  public static void main(String[] args) {
    // Runs three sample conversions: logical Cp1255 to visual Cp424 in 20-byte mainframe records,
    // then back to logical Cp1255, then visual to logical in Cp1255 unchanged.
    com.ibm.eNetwork.beans.HOD.cpc.Converter tmp = new com.ibm.eNetwork.beans.HOD.cpc.Converter() ;
    tmp.init() ;
         tmp.setRecordLength(20) ;
    tmp.setBinMode(true);
     tmp.setSymSwap(true) ;
    tmp.setInputTextOrientation("LEFTTORIGHT") ;
    tmp.setOutputTextOrientation("LEFTTORIGHT") ;
    tmp.setInputHostType("win");
    tmp.setOutputHostType("OS390");
    tmp.setInputFileName("in.txt");
    tmp.setOutputFileName("visLTR.424");
    tmp.setInputTextType("LOGICAL") ;
    tmp.setOutputTextType("VISUAL") ;
    tmp.setInputCodepage("Cp1255");
    tmp.setOutputCodepage("Cp424");
    tmp.processConversion() ;

    tmp.setInputFileName("visLTR.424");
    tmp.setOutputFileName("out.txt");
    tmp.setInputCodepage("Cp424");
    tmp.setOutputCodepage("Cp1255");
    tmp.setInputTextType("VISUAL") ;
    tmp.setOutputTextType("LOGICAL") ;
    tmp.setInputHostType("OS390");
    tmp.setOutputHostType("win");
    tmp.processConversion() ;

    tmp.setInputFileName("in.txt");
    tmp.setOutputFileName("out1.txt");
    tmp.setInputCodepage("Cp1255");
    tmp.setOutputCodepage("Cp1255");
    tmp.setInputTextType("VISUAL") ;
    tmp.setOutputTextType("LOGICAL") ;
    tmp.setInputHostType("win");
    tmp.setOutputHostType("win");
    tmp.processConversion() ;
    }

   /**
    * Builds fresh input and output bidi attributes from the text type, orientation, numeral
    * shaping and symmetric swapping properties. Each call replaces inAttr and outAttr.
    */
   private void setAttributes(boolean bArabic)
   {
      long lInFlags = 0;
      long lOutFlags = 0;
      long lInTxtType = 0;
      long lOutTxtType = 0;
      long lInOrient = 0;
      long lOutOrient = 0;
      long lOutShapping = 0;
      long lOutSymSwap = 0;
      long lOutLamAlef = 0;

      // text type: visual = 0, logical = 0x1000000
      if (getInputTextType().equals("VISUAL"))
         lInTxtType = 0L;
      else
         lInTxtType = 0x1000000L;

      // right-to-left orientation bit
      if (getInputTextOrientation().equals("RIGHTTOLEFT"))
         lInOrient = 0x10000L;

      // The input side always carries the 0x10 bit. The output side carries it only for logical
      // text, through the 0x1000010 value.
      lInFlags = lInTxtType |
                 lInOrient |
                 0x10L;

      // 0x10333FF selects every attribute group
      inAttr =
        new HODbidiAttribute(0x10333FFL,
                                 lInFlags);

      // Only the exact value VISUAL selects visual; anything else, LOGICAL included, is treated as
      // logical.
      if (getOutputTextType().equals("VISUAL"))
         lOutTxtType = 0L;
      else
         lOutTxtType = 0x1000010L;

      if (getOutputTextOrientation().equals("RIGHTTOLEFT"))
         lOutOrient = 0x10000L;

      // numeral shaping: national = 0x2000, contextual = 0x3000
      if (getNumeralShaping().equals("NATIONAL"))
         lOutShapping = 0x2000L;
      else if (getNumeralShaping().equals("CONTEXTUAL"))
         lOutShapping = 0x3000L;

      // symmetric swapping bit
      if (isSymSwap())
         lOutSymSwap = 0x100L;

      // Arabic text forces the swapping bit whenever either side is logical, even if the SymSwap
      // property is off.
      if (bArabic && ((getOutputTextType().equals("LOGICAL")
              || getInputTextType().equals(("LOGICAL")))))
         lOutSymSwap = 0x100L;

      lOutFlags = lOutTxtType |
                  lOutOrient |
                  lOutShapping |
                  lOutLamAlef |
                  lOutSymSwap;

      outAttr = new HODbidiAttribute(
                               0x10333FFL,
                               lOutFlags);
   }


   private void applyOrder(HODbidiOrder inBidiOrder,
                           HODbidiAttribute inInAttr,
                           HODbidiAttribute inOutAttr,
                           char[] inpBuff)
   {
      // Orders the whole buffer, one line segment at a time.
      applyOrderToLines(inBidiOrder, inInAttr, inOutAttr, inpBuff, inpBuff.length);
   }

   /**
    * Runs the bidi order separately on each stretch between newline positions, leaving each
    * newline where it was. For "ab\ncd", the segments at indices 0 to 1 and 3 to 4 are ordered,
    * and the copy back keeps every segment in its own place.
    */
   private void applyOrderToLines(HODbidiOrder inBidiOrder,
                           HODbidiAttribute inInAttr,
                           HODbidiAttribute inOutAttr,
                           char[] inpBuff,
                           int piBufflen)
   {
         int iStart = 0;
     int i = 0;
         boolean done = false;

     while (!done)
     {
        boolean foundNewLine = false;

        // Reaching the buffer length both marks the final segment and ends the loop. The length
        // test comes first, so the array is never read past its end.
        if ((done = (i == piBufflen)) || (inpBuff[i] == '\n'))
        {
           foundNewLine = true;
        }
           if (foundNewLine && (i > iStart))
           {
              char[] line = new char[i-iStart];

              System.arraycopy(inpBuff, iStart, line, 0, i-iStart);
              inBidiOrder.order(inInAttr, inOutAttr, line);
              System.arraycopy(line, 0, inpBuff, iStart, i-iStart);
              iStart = i+1;
           }
           i++;
     }
   }

    /**
     * Synchronized so that one event's property changes and conversion finish before another event
     * can start.
     */
    public synchronized void execute(ConvertEvent event)
   {
      execute(event.getActInfo());
      // The ActionEvent command string is the output file name; for SingleLine output, that string
      // is the converted text.
      notifyListeners(new java.awt.event.ActionEvent(this,
           java.awt.event.ActionEvent.ACTION_PERFORMED,
           this.getOutputFileName())) ;
   }

   /**
    * Copies every ActInfo field into the properties before converting. A null ActInfo converts
    * with the current properties. The boolean text types map true to LOGICAL and false to VISUAL.
    */
   public synchronized void execute(ActInfo actInfo)
   {
       if(actInfo != null)
      {
         this.setInputFileName(actInfo.getInputPathName());
         this.setOutputFileName(actInfo.getOutputPathName());

         this.setInputCodepage(actInfo.getInputCodepage());
         this.setOutputCodepage(actInfo.getOutputCodepage());

         this.setLanguage(actInfo.getLanguage());

         if (actInfo.getInputTextType())
            this.setInputTextType("LOGICAL");
         else
            this.setInputTextType("VISUAL");

         if (actInfo.getOutputTextType())
            this.setOutputTextType("LOGICAL");
         else
           this.setOutputTextType("VISUAL");

         this.setInputTextOrientation(actInfo.getInputTextOrient());

         this.setOutputTextOrientation(actInfo.getOutputTextOrient());

         this.setLamAlef(actInfo.getLamAlef());

         this.setNumeralShaping(actInfo.getNumeralShaping());

         this.setInputHostType(actInfo.getInputHostType());

         this.setOutputHostType(actInfo.getOutputHostType());

         this.setSymSwap(actInfo.getSymSwap());

         this.setBinMode(actInfo.getBinMode());

         this.setRecordLength(actInfo.getRecordLength());
      }

      processConversion();
   }

   public void init()
   {
    // Replaces all current property values with the defaults below.
    properties = initDefaults();
   }

    protected Properties initDefaults()
        {
    Properties temp = new Properties();

        temp.put("lamAlef", "false");
        temp.put("SymSwap", "false");
        temp.put("BinMode", "false");
        temp.put("inputCodepage", "Cp1255");
        temp.put("outputCodepage", "Cp1255");
        temp.put("inputHostType", "win");
        temp.put("outputHostType", "win");
        temp.put("inputTextType","VISUAL");
        temp.put("outputTextType","VISUAL");
        temp.put("inputTextOrientation","LEFTTORIGHT");
        temp.put("outputTextOrientation","LEFTTORIGHT");
    temp.put("inputFileName","in.txt");
    temp.put("outputFileName","out.txt");
    temp.put("numeralShaping","NOMINAL");
    temp.put("recordLength","80");

    return temp;
    }
   /**
    * Gets the trace name, this is used in debug trace
    */
   public String getTraceName()
   {
      return "codepage converter";
   }
   /**
    * Gets the trace level
    */
   public int getTraceLevel()
   {
      // The trace level is fixed at 0, and setTraceLevel ignores its argument.
      return 0;
   }
   /**
    * Sets the trace level
    */
   public void setTraceLevel(int level) throws PropertyVetoException
   {

   }

   public java.util.Properties getProperties()
   {
        return super.getProperties();
   }

   public void propertyChange(java.beans.PropertyChangeEvent event)
    {
   }

    public void addActionListener(java.awt.event.ActionListener l)
   {
      actionListeners.addElement(l) ;
   }

    public void removeActionListener(java.awt.event.ActionListener l)
    {
      actionListeners.removeElement(l) ;
   }


    private void notifyListeners(java.awt.event.ActionEvent event)
   {
      if (actionListeners != null)
      {
         java.util.Vector localsessionListeners = null;

         // The listener list is copied under the bean's lock, so listeners added or removed during
         // notification do not disturb this loop.
         synchronized(this)
         {
            //Have to clone since action listeners can be added
            //or removed in response to an event.
            localsessionListeners = (java.util.Vector)actionListeners.clone();
         }

         // Listeners are notified from the end of the list, so the most recently added one hears
         // first.
         for(int i = localsessionListeners.size() - 1; i >= 0; i--)
         {
            java.awt.event.ActionListener tempListener;
            tempListener =
                (java.awt.event.ActionListener)localsessionListeners.elementAt(i);
            tempListener.actionPerformed(event);
         }
      }
   }


    public void dispose()
   {
      super.dispose();
      // Listeners are cleared after the superclass has disposed of its own resources.
      actionListeners.removeAllElements();
   }

   /**
    * Removes at most one LF and then one CR from the end of the line, recording each in pendingLf
    * and pendingCr. A lone CR with no LF after it is also stripped.
    */
   void deleteEndOfLine(){
       if(bMainframe) return;
       pendingCr = 0x00;
       pendingLf = 0x00;
       if(iBuffer[iEnd - 1] == 0x0A){
         pendingLf = 0x0A;
         iEnd--;
         }
       // This check keeps a line made only of LF from reading before index 0 once that LF is gone.
       if(iEnd > 0)
       if(iBuffer[iEnd - 1] == 0x0D){
          pendingCr = 0x0D;
          iEnd--;
          }
       }

   void addEndOfLine(){

       // In binary mode the line end follows the output host, whatever the input had: LF for unix,
       // CR LF for win and os2. Mainframe output is padded with the byte 0x40 up to
       // FixedRecordLength.
       if(isBinMode()){

       String outType = getOutputHostType();

       if(outType.equals(UNIX))
          iBuffer[iEnd++] = 0x0A;
       else if(outType.equals(WIN) || outType.equals(OS2)){
          iBuffer[iEnd++] = 0x0D;
          iBuffer[iEnd++] = 0x0A;
          }
       else if(outType.equals(OS390) || outType.equals(OS400)){
          while(iEnd < FixedRecordLength)
            iBuffer[iEnd++] = 0x40;
            }
       }
      else{
         // Outside binary mode, exactly the bytes deleteEndOfLine stripped are written back, CR
         // before LF.
         if(pendingCr == 0x0D){
            iBuffer[iEnd] = pendingCr;
            iEnd++;
              }
         if(pendingLf == 0x0A){
            iBuffer[iEnd] = pendingLf;
            iEnd++;
              }
      }
      }

      /**
       * Tells the read loop when the bytes in iBuffer form a whole line. It relies on iEnd being
       * at least 1, which the read loop ensures by storing a byte first.
       */
      boolean isEndOfLineFound(){

      if(isBinMode()){

      String inpType = getInputHostType();

      // For unix, win and os2 input, a trailing LF ends the line; the CR, if any, is removed later
      // by deleteEndOfLine.
      if(inpType.equals(UNIX) ||
         inpType.equals(WIN)  ||
         inpType.equals(OS2))
         return iBuffer[iEnd - 1] == 0x0A ? true : false;
      else if((inpType.equals(WIN) || inpType.equals(OS2))){
              return (iEnd < 2) ?
              false : iBuffer[iEnd-1] == 0x0A && iBuffer[iEnd-2] == 0x0D;
           }
      else if(inpType.equals(OS390) || inpType.equals(OS400)){
          // Mainframe input has no line-end bytes; a record ends when exactly FixedRecordLength
          // bytes are buffered.
          return iEnd == FixedRecordLength ? true : false;
          }

       // Other host types never report a line end in binary mode, so only end of file or the
       // 2700-byte limit sends the line.
       return false;
       }

       // Outside binary mode, any host's line ends at an LF byte.
       return iBuffer[iEnd - 1] == 0x0A ? true : false;

       }

   /**
    *
    * Reorders the buffer from the input layout to the output layout
    */

    private char[] reorderLayout(char[] inBuffer, int piSize, boolean bArabic){

            String catched_InputTextOrientation, catched_OutputTextOrientation;

            // Logical-to-logical with different orientations goes through two applyBidi passes.
            // The first produces visual left-to-right text; the second turns that visual text back
            // into logical text in the target orientation.
            if(getInputTextType().equals("LOGICAL") && getOutputTextType().equals("LOGICAL")){
               catched_OutputTextOrientation = new String(getOutputTextOrientation());
               catched_InputTextOrientation = new String(getInputTextOrientation());
               String stored_OutputTextOrientation = catched_OutputTextOrientation;
               String stored_InputTextOrientation = catched_InputTextOrientation;

            // CONTEXTUAL is resolved from the line's content. If both sides resolve to the same
            // direction, the line is returned unchanged.
            if( catched_InputTextOrientation.equals("CONTEXTUAL"))
                catched_InputTextOrientation = detectOrientation(inBuffer);
            if(catched_OutputTextOrientation.equals("CONTEXTUAL"))
               catched_OutputTextOrientation = detectOrientation(inBuffer);

             if( catched_InputTextOrientation.equals(catched_OutputTextOrientation))
                   return(inBuffer);

                // These passes work by rewriting the bean's own properties. The lamAlef property
                // is switched on and stays on after the method returns. The symmetric swapping
                // setting is held off for the first pass and restored for the second.
                setLamAlef(true);
                boolean bSymSwap = isSymSwap();
                setOutputTextOrientation("LEFTTORIGHT");
                setOutputTextType("VISUAL");
                setSymSwap(false);
                inBuffer = applyBidi(inBuffer,piSize,bArabic);
                piSize = inBuffer.length;

                setInputTextType("VISUAL");
                setInputTextOrientation("LEFTTORIGHT");
                setSymSwap(bSymSwap);
                setOutputTextOrientation(catched_OutputTextOrientation);
                setOutputTextType("LOGICAL");
                inBuffer = applyBidi(inBuffer,piSize,bArabic);
                // The input type, input orientation and output orientation are restored to what
                // they were before the two passes. The output type is already LOGICAL again.
                setInputTextType("LOGICAL");
                setInputTextOrientation(stored_InputTextOrientation);
                setOutputTextOrientation(stored_OutputTextOrientation);
        }
        else {
        return(applyBidi(inBuffer,piSize,bArabic));
        }
        return(inBuffer);
    }

   /**
    *
    * Applies the bidi ordering, shaping and swapping to the buffer
    */
    private char[] applyBidi(char[] inBuffer, int piSize, boolean bArabic){
    // inAttr and outAttr below end up as references to the fields setAttributes just built, so
    // setAttribute calls on them change those fields for the rest of this call.
    setAttributes(bArabic);
    HODbidiAttribute inAttr = new HODbidiAttribute();
    HODbidiAttribute outAttr = new HODbidiAttribute();

    inAttr = this.inAttr;
    outAttr = this.outAttr;

    String InpTxtType = getInputTextType();
    String OutTxtType = getOutputTextType();
    String InputTextWay = getInputTextOrientation();
    String OutputTextWay = getOutputTextOrientation();

    boolean bTextWay = !(getInputTextOrientation().equals(getOutputTextOrientation()));
    boolean bMirrorUnix2Win = !isSymSwap();

    boolean bShab = isBinMode();

    String sNumeralShaping = getNumeralShaping();

    String ssHostType = getInputHostType();
    String sdHostType = getOutputHostType();

    if(InputTextWay.equals("CONTEXTUAL"))
        InputTextWay = detectOrientation(inBuffer);
    if(OutputTextWay.equals("CONTEXTUAL"))
        OutputTextWay = detectOrientation(inBuffer);

   // Lam-Alef compression runs only for Arabic going from logical to visual. The result is copied
   // into a new array sized to its length.
   if(isLamAlef() && bArabic){
      if(InpTxtType.equals("VISUAL") || !OutTxtType.equals("VISUAL")){
          }
      else{
        inBuffer = bidiShape.CompressLamAlef(inBuffer,piSize);
        piSize = inBuffer.length;
        char tmp [] = new char[piSize];
        System.arraycopy(inBuffer,0,tmp,0,piSize);
        inBuffer = tmp;
        }
    }
   // With matching text types, only visual-to-visual changes the buffer: brackets are mirrored
   // when needed, and the whole line is reversed if the orientation changes. Logical-to-logical is
   // returned as is.
   if(InpTxtType.equals(OutTxtType)){
      if(InpTxtType.equals("VISUAL")){
          if(isSymSwap() && (getInputTextOrientation().equals("RIGHTTOLEFT")
                              || (bArabic && getOutputTextOrientation().equals("RIGHTTOLEFT"))
                              ))
              swapBrackets(inBuffer,piSize);
          if( bTextWay )
              reverse(inBuffer,piSize);
           }
           }
   else {
   // 0x30000 is the orientation mask, 0x10000 marks right to left
   if(InpTxtType.equals("VISUAL") && bTextWay){
           // Visual input with a change of orientation is reversed first. The attribute roles are
           // then swapped, and the new output is given the orientation opposite to the input's.
           reverse(inBuffer, piSize);
           inAttr = this.outAttr;
           outAttr = this.inAttr;
           if(InputTextWay.equals("RIGHTTOLEFT"))
              outAttr.setAttribute(0x30000L,0L);
           else
              outAttr.setAttribute(0x30000L,0x10000L);
           }
   else if( (InputTextWay.equals("RIGHTTOLEFT") && getOutputTextType().equals("VISUAL") &&
    getInputTextType().equals("LOGICAL") && bArabic) ||
    (bTextWay &&  InputTextWay.equals("LEFTTORIGHT"))
        ){
        // Right-to-left logical Arabic going to visual, and left-to-right input changing
        // orientation, are ordered as left-to-right output here. For the Arabic case, a final
        // reversal below then produces the right-to-left result.
        outAttr = this.outAttr;
        outAttr.setAttribute(0x30000L,0L);
        }
   // For visual-to-logical Arabic, Lam-Alef ligatures are expanded before ordering, which can
   // change the buffer length. The boolean argument depends on whether the output is
   // left-to-right.
   if(InpTxtType.equals("VISUAL") && OutTxtType.equals("LOGICAL") &&
              isLamAlef() && bArabic){
          if(OutputTextWay.equals("LEFTTORIGHT")){
             inBuffer = bidiShape.ExpandLamAlef( inBuffer, piSize,true, true);
             }
          else{
             inBuffer = bidiShape.ExpandLamAlef( inBuffer,  piSize,false, true);
             }
         piSize = inBuffer.length;
         char tmp [] = new char[piSize];
         System.arraycopy(inBuffer,0,tmp,0,piSize);
         inBuffer = tmp;
         }

   applyOrder(bidiOrder,inAttr,outAttr,inBuffer);

   // Arabic visual output is shaped after ordering. Brackets are mirrored when a right-to-left
   // visual side meets a logical side and swapping is on.
   if(bArabic){
      if(InpTxtType.equals("LOGICAL") && OutTxtType.equals("VISUAL")
              && OutputTextWay.equals("RIGHTTOLEFT"))
             this.inAttr.setAttribute(0x30000L,0L);
      if(OutTxtType.equals("VISUAL"))
             bidiShape.shape(this.inAttr,this.outAttr,inBuffer);
      if(isSymSwap() &&
                   ( getInputTextType().equals("VISUAL") &&
                   getInputTextOrientation().equals("RIGHTTOLEFT") &&
                   getOutputTextType().equals("LOGICAL") ) )
              swapBrackets(inBuffer,piSize);
      if(isSymSwap() &&
              (getInputTextType().equals("LOGICAL") &&
              getOutputTextType().equals("VISUAL") &&
              getOutputTextOrientation().equals("RIGHTTOLEFT")) )
                 swapBrackets(inBuffer,piSize);
      }
      // Logical-to-visual output is reversed last when it is right-to-left Arabic, or when
      // left-to-right input changes orientation.
      if(InpTxtType.equals("LOGICAL") && OutTxtType.equals("VISUAL"))
         if( (OutputTextWay.equals("RIGHTTOLEFT") && bArabic) ||
             (InputTextWay.equals("LEFTTORIGHT") && bTextWay) )
            reverse(inBuffer,piSize);
   }
   return(inBuffer);

    }
    /**
    *
    * detect the the characters orientation
    */
   private String detectOrientation(char [] inBuffer){
            // Scans for the first deciding char. A char at or above 0xFF means RIGHTTOLEFT, and a
            // letter below that means LEFTTORIGHT. Digits, spaces and punctuation are skipped, so
            // "12 " followed by Hebrew letters gives RIGHTTOLEFT. A buffer with no letters gives
            // LEFTTORIGHT.
            for( int i =0; i < inBuffer.length ; i++){

            if(inBuffer[i] >= (char)(0xFF))
            return "RIGHTTOLEFT";

            if (Character.isLetter(inBuffer[i]))
                return "LEFTTORIGHT";
               }
            return "LEFTTORIGHT";
            }
}
