/*
 * Interprets the SCS print data stream that a 5250 printer session places in a PSNVT5250P buffer
 * and turns it into printer definition table (PDT) output through ste. The constructor fills
 * scs_proc with one SCSCommandProcess per one-byte code or two-byte escape key. processHostData
 * calls processSCS, which looks up the handler for the byte at INindex, checks that the whole
 * command is present, and runs it. Each handler consumes its bytes through nextData, which
 * advances INindex and shrinks inLength together. Handlers share the cursor state (CurrentColumn,
 * CurrentLine, HorizontalPosition), the margins, the tab and channel tables and the attribute
 * flags. open must run before the first receive, because it allocates the tab and channel arrays.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.SCSCommandProcess;
import com.ibm.eNetwork.ECL.print.SCSConstants;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Host print session data stream processing for SCS commands
 */

public class PrintSCS5250 extends PrintHostData implements SCSConstants
{
  /**
   * Full setup runs only when the previous job did not set INHERIT_PARAMETERS?. Otherwise
   * super.open, the tab arrays and the page length are kept. Per-job state (indent, sense mode,
   * graphic error character, attributes, color emulation) is reset on every successful open.
   */
  @Override
public boolean open() throws IOException
  {
    // Stays TRUE when setup is skipped, so an open that inherits the previous job's state always
    // reports success.
    boolean openok = TRUE;

    if (!bAlreadyInit)
    {
      openok = super.open();

      FirstData = TRUE;
      if (openok)
      {
        // The new tables are zero-filled, and a zero entry ends a tab list, so horizontalTab and
        // verticalTab find no stops until the host sends a format command.
        HorizontalTabs = new short[MAX_HORIZ_TABS];
        VerticalTabs = new short[MAX_VERT_TABS];
        VerticalChannels = new short[MAX_VERT_CHANS];

        setPageLength();
      }
    }

    if (openok)
    {
      IndentCount = 0;
      UseDoubleWidth = FALSE;
      sendSCSSense = pdt.getBooleanParameter("SEND_SENSE_CODE?");
      // Default substitute that processParmError and graphicEscape send until
      // SetGraphicErrorAction replaces it.
      GraphicErrorChar = 0x60;
      LastEFattr = 0;

      setUpColorEmul();
    }

    // Read after setup, so it governs the next close and the next open: when TRUE, close skips
    // super.close and the next open keeps the current formats and tables.
    bAlreadyInit = pdt.getBooleanParameter("INHERIT_PARAMETERS?");

    // When set, Transparent commands are consumed without sending their data.
    bSkipTRNData = pdt.getBooleanParameter("skipTRNData");

    return openok;
  }

  /**************************************************************************/

   @Override
public boolean close() throws IOException
  {
   // Bytes still counted in the SCS buffer at end of job belong to an incomplete command. The
   // warning is skipped for a cancelled job (CancelPtr -1), and the count is cleared either way so
   // nothing carries into the next job.
   if (getSCSLength(ps)!=0)
     {
	 if (CancelPtr!=-1)
	   LogUtility.logWarning("SCS length !=0 at EOJ");
     setSCSLength(ps, 0);
     }
   // A session that inherits parameters is left open for the next job, so neither the highlight
   // reset nor super.close runs.
   if (bAlreadyInit)
     return TRUE;

    // Ends any enhanced highlight that is still active before the printer is closed.
    if (bUseEnhancedAttributes)
    {
      resetEnhancedHighlight();
    }

    boolean closeok = super.close();

    return closeok;
  }

  /**************************************************************************/

  /***************************************************************************
   *
   * Function: processHostData
   *
   * Parameters: pEclPs - Pointer to ECL Presentation Space
   *
   * Returns: true if the data was processed without error
   *
   * Description: This function is called after a receive to process the
   *    received data.
   *
   **************************************************************************/

  @Override
  protected boolean processHostData(ECLPS pEclPs, int offset, int reclength, int count, int op_code) throws IOException
  {
    // The offset, record length, count and op code are not used; the whole unconsumed PSNVT5250P
    // buffer is parsed instead.
    return processHostData(pEclPs);
  }

  /**
   * Parses one receive in five steps: checks the presentation space, drops data for a cancelled
   * job, skips leading form feeds on the first data, issues a deferred form feed, then runs
   * processSCS and stores the unconsumed byte count. Returns true only when processSCS returned 0,
   * so a cancel gives false.
   */
  @Override
  protected boolean processHostData(ECLPS pEclPs) throws IOException
  {
    int rc;
    boolean ffAtEnd;

    // Only a PSNVT5250P carries an SCS buffer; any other presentation space is refused.
    if (!isSCSPresentationSpace(pEclPs))
      {
      LogUtility.logWarning("Logic error");
      return FALSE;
      }
    // CancelPtr -1 marks a cancelled job. The data is discarded by zeroing the length, and the
    // call still reports success.
    if (CancelPtr==-1)
      {
      setSCSLength(pEclPs, 0); // ignore data
      return TRUE;
      }

    // Each receive restarts at the front of the buffer. inLength counts the bytes not yet
    // consumed, and every handler lowers it through nextData.
    INindex  = 0;
    inLength = getSCSLength(pEclPs);
    SCSbuffer = getSCSBuffer(pEclPs);
    // Must run before FirstData is cleared below, because it acts only on the first data of a job.
    skipFirstFF();

    // HOST means a deferred end-of-job form feed is issued even by a receive that brings no data.
    ffAtEnd = (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("HOST") == 0);

    // A form feed that ended an earlier receive was held in FFpending. It is issued now only if
    // more data follows or HOST mode applies, so a trailing form feed at end of job is otherwise
    // never issued.
    if (FFpending && (inLength > 0 || ffAtEnd) && isSendPCL())
    {
      formFeed();
    }

    FirstData = FALSE;

    rc=0;
    try
    {
      rc = processSCS();
    }
    catch (IOException e)
    {
      LogUtility.logSevere(e);
      throw e;
    }

    // processSCS stops early at a command cut off by the end of the receive; the remaining byte
    // count is written back, and close checks it at end of job.
    setSCSLength(pEclPs, inLength);

    LogUtility.logInfo("exit: "+rc);
    // processSCS returns 4 on cancel and 0 otherwise, so only a cancel yields false.
    return rc==0;
  }

  /** The SCS buffer of the printer presentation space: a PSNVT5250P here. */
  protected boolean isSCSPresentationSpace(ECLPS p) { return p instanceof PSNVT5250P; }
  /**
   * These accessors cast unconditionally, so they must only receive a PSNVT5250P, which
   * processHostData checks first.
   */
  protected int getSCSLength(ECLPS p) { return ((PSNVT5250P)p).getSCSLength(); }
  protected byte[] getSCSBuffer(ECLPS p) { return ((PSNVT5250P)p).getSCSBuffer(); }
  protected void setSCSLength(ECLPS p, int length) { ((PSNVT5250P)p).setSCSLength(length); }

  /**************************************************************************/

  static final int CHAR_SHIFT          =              5;
  /**
   * A reset SetAttribute, or a character-set attribute value of 0, restores DEF_CHAR_SET. Other
   * values of that attribute are shifted right by CHAR_SHIFT to pick the set.
   */
  static final int DEF_CHAR_SET        =              0x00;

  /**
   * Capacities of the tab tables. setHorizontalTabs stores the left margin in slot 0, which leaves
   * room for at most 79 host tab stops.
   */
  static final int MAX_HORIZ_TABS = 80;
  static final int MAX_VERT_TABS = 80;
  /**
   * Channel 1 is slot 0 and holds the top margin; setVerticalTabs fills slots 1 to 11 from the
   * host bytes.
   */
  static final int MAX_VERT_CHANS = 12;

  /**
   * Column numbers of the horizontal tab stops, ascending and ended by the first 0; slot 0
   * normally holds LeftMargin.
   */
  protected short []HorizontalTabs;
  /**
   * Line numbers of the vertical tab stops, ascending and ended by the first 0.
   */
  short []VerticalTabs;
  /**
   * Target line for each of the 12 channels that verticalChannelSelect can select, in the order
   * the host sent them; 0 marks an unset channel.
   */
  short []VerticalChannels;

  /**
   * Re-read from PDT entry 0x010C on every receive, and TRUE when that entry is absent. TRUE sends
   * transparent data raw. FALSE routes it through sendPrintData with its control bytes replaced.
   */
  protected boolean TPO;
  short IndentCount;
  /**
   * Set from SEND_SENSE_CODE? on open. When TRUE, undefined, unsupported or bad commands stop
   * processing with a sense code instead of only being logged.
   */
  protected boolean sendSCSSense;
  /**
   * Table entry id sent in place of something that can't be printed. It is 0x60 after open, and
   * SetGraphicErrorAction can change it to any value from 0x40 to 0xFF.
   */
  protected short GraphicErrorChar;
  /**
   * TRUE while setPrintDensity emulates a low density with double-width printing.
   * startDoubleWidthCharacters and endDoubleWidthCharacters send nothing while it is set.
   */
  boolean UseDoubleWidth;
  /**
   * processPrintableCharacters clears this when printing fails, which ends the processSCS loop.
   */
  boolean StuffToProcess;
  boolean bAlreadyInit;
  /**
   * Set when a form feed is the last byte of a receive. processHostData issues it on a later
   * receive, and the formFeed override clears it.
   */
  boolean FFpending;
  /**
   * TRUE from a first-time open until the first receive, so skipFirstFF acts only on the first
   * data of a job.
   */
  boolean FirstData;
  boolean bSkipTRNData;
  /**
   * Buffer of the current receive. INindex is the next unread byte and inLength the unread count,
   * and nextData always moves the two together.
   */
  protected byte[] SCSbuffer;
  protected int INindex;
  protected int inLength;
  /**
   * TRUE between the table entries 60 and 61 that sendPrintData places around text followed by a
   * 0x23 byte. process_crlf closes and reopens that bracket around each line move.
   */
  protected boolean inWUSMode = FALSE;
 /**************************************************************************/

  private static final int HORIZONTAL_MOTION_INDEX_RESOLUTION = 120;

  /**
   * startDoubleWidthCharacters sends twice the normal motion index,
   * HORIZONTAL_MOTION_INDEX_RESOLUTION / SBCS_CPI. At 10 cpi that is 12 * 2 = 24.
   */
  private static final int TWO_TIMES                           = 2;

  /**
   * SetAttribute highlight values F5 to FA in type 0x41 map to these enhanced highlights when
   * bUseEnhancedAttributes is set. Lower values are handled as ordinary highlights.
   */
  private static final int ENHANCED_HIGHLIGHT_EMPHASIZED       = 0xF5;
  private static final int ENHANCED_HIGHLIGHT_DOUBLE_STRIKE    = 0xF6;
  private static final int ENHANCED_HIGHLIGHT_DOUBLE_WIDTH     = 0xF7;
  private static final int ENHANCED_HIGHLIGHT_ITALIC           = 0xF8;
  private static final int ENHANCED_HIGHLIGHT_SUPERSCRIPT      = 0xF9;
  private static final int ENHANCED_HIGHLIGHT_SUBSCRIPT        = 0xFA;

  // flags used to track state of the enhanced text attributes
  private boolean bUseEnhancedAttributes;
  /**
   * At most one of these flags is TRUE, because setEnhancedHighlight resets all of them before it
   * sets one.
   */
  private boolean bEnhancedHighlightEmphasized;
  private boolean bEnhancedHighlightDoubleStrike;
  private boolean bEnhancedHighlightDoubleWidth;
  private boolean bEnhancedHighlightItalic;
  private boolean bEnhancedHighlightSuperscript;
  private boolean bEnhancedHighlightSubscript;

  /**
   * TRUE while sendPrintDataSB holds debug hex that debugChars has not yet logged.
   */
  private boolean lastCmdSendPrintData = FALSE;
  private StringBuffer sendPrintDataSB;

  /**
   * Set from the printer property printDestination. When TRUE, a NewLine that passes the bottom
   * margin restarts at the top margin instead of sending a plain CR LF.
   */
  private boolean useFileOutput;
  /**
   * When FALSE, which is the default, processPassthru sends every received byte unchanged and no
   * SCS command is interpreted.
   */
  private boolean usePDT;

  /**
   * When TRUE and PCL isn't being sent, processSCS drops repeated NewLine and CarriageReturn
   * commands.
   */
  protected boolean isDBCS = FALSE;

  // step between bytes of an ASCII transparency segment; -1 when not continuing a segment
  private int asciiTransparencyIncrement = -1;

  /**
   * Builds the dispatch table in layers. Every code below 0x40 starts as UndefinedControl and
   * every code from 0x40 up as PrintableCharacter. Known controls and two-byte keys then overwrite
   * those entries, and PDT user definitions overwrite control codes last. Later puts win, so this
   * order decides which handler a byte gets.
   */
  public PrintSCS5250(ECLPS Ps, Printer pd1, PDT pdt, STE ste)
    {
    super(Ps, pd1, pdt, ste);

    // scs_proc and proc_undefcode are field initializers, which Java runs after super(...) returns
    // and before this body, so both already exist here.
    for (int i = 0; i < 0x40; i++)
      {
      scs_proc.put(new Integer(i), proc_undefcode);
      }
    // Kept in a field so that debugChars can recognize printable runs by identity.
    proc_printablechar = PrintableCharacter();
    for (int i = 0x40; i < 0x100; i++)
      {
      scs_proc.put(new Integer(i), proc_printablechar);
      }

    // Single-byte codes map directly to their handler, keyed by the byte value.
    scs_proc.put(new Integer(0x16), Backspace());
    scs_proc.put(new Integer(0x2F), Bel());
    scs_proc.put(new Integer(0x0D), CarriageReturn());

    scs_proc.put(new Integer(0x0C), FormFeed());

    scs_proc.put(new Integer(0x05), HorizontalTab());

    scs_proc.put(new Integer(0x25), LineFeed());
    scs_proc.put(new Integer(0x36), NumericBackspace());
    scs_proc.put(new Integer(0x39), IndentTab());
    scs_proc.put(new Integer(0x33), IndexReturn());
    scs_proc.put(new Integer(0x34), PresentationPosition());
    scs_proc.put(new Integer(0x3A), RequiredFormFeed());
    scs_proc.put(new Integer(0x06), RequiredNewLine());
    // Escapes use a two-byte key built by makeWord, the same key processSCS builds when it meets
    // 0x2B or 0x28 and the byte after it.
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC8)), SetGraphicErrorAction());
    scs_proc.put(new Integer(0x38), Subscript());
    scs_proc.put(new Integer(0x09), Superscript());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xD3)), SetTextOrientation());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xD1)), FontSelection());
    // One handler instance serves both codes, so the name comparisons in processSCS treat them
    // alike.
    SCSCommandProcess newlineProcess = NewLine();
    scs_proc.put(new Integer(0x15), newlineProcess);
    scs_proc.put(new Integer(0x1E), newlineProcess);
    // Codes mapped to Null are consumed with no output. A 0x23 byte that directly follows a
    // printable run is consumed by sendPrintData instead of reaching this handler.
    SCSCommandProcess nullProcess = Null();
    scs_proc.put(new Integer(0x00), nullProcess);
    scs_proc.put(new Integer(0x14), nullProcess);
    scs_proc.put(new Integer(0x24), nullProcess);
    scs_proc.put(new Integer(0x23), nullProcess);
    scs_proc.put(new Integer(0x08), GraphicEscape());
    // SetAttribute handles these four 0x28 keys. processSCS gives any other 0x28 key to
    // proc_unsupportedsa.
    scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x00)), SetAttribute());
    scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x41)), SetAttribute());
    scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x43)), SetAttribute());
    scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x42)), SetAttribute());
    scs_proc.put(new Integer(0x35), Transparent());
    scs_proc.put(new Integer(0x0b), VerticalTab());
    scs_proc.put(new Integer(0x04), VerticalChannelSelect());
    scs_proc.put(new Integer(0x03), AsciiTransparency());

    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC1)), SetHorizontalFormat());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC6)), SetLineDensity());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xD2)), Controls2BD2());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC2)), SetVerticalFormat());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xFD)), DefineGridLines());
    scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xFE)), LoadAlternateCharacters());

    // Must follow the puts above, so that a PDT user definition overrides the built-in handling of
    // the same code.
    initializeSCSCommandRemapping();

	bAlreadyInit = FALSE;

    FFpending = FALSE;
    FirstData = FALSE;

    // PDT entry 321 with first byte 1 turns on the enhanced highlights F5 to FA; an absent entry
    // leaves them off.
    byte[] cmd = this.pdt.getCmd(321);
    bUseEnhancedAttributes = (cmd == null) ? FALSE : (cmd[0] == 1);

    useFileOutput = pd1.getProperties().getProperty("printDestination", "false").equals("true");
    usePDT = pd1.getProperties().getProperty("usePDT", "false").equals("true");

    // Construction fails outright outside the ACS package environment.
    if (!BaseEnvironment.isAcsPackage())
      {
      throw new NullPointerException("Invalid environment: ACS expected");
      }

    // With a null Ps, pdtWritePCLToFile keeps the value the superclass gave it.
    if (Ps !=null)
    {
      pdtWritePCLToFile = Boolean.parseBoolean(Ps.GetParent().getProperties().getProperty("pdtWritePCLToFile", "true"));
    }

    LogUtility.logInfo(this.getClass().getName()+": "+usePDT);
    }

  /**
   * Keys are Integers holding either a byte value or a makeWord escape key; values are the
   * SCSCommandProcess to run.
   */
  Hashtable scs_proc = new Hashtable();
  SCSCommandProcess proc_undefcode = UndefinedControl();
  SCSCommandProcess proc_printablechar;
  /**
   * processSCS falls back to this handler for 0x28 escapes that have no entry; it consumes three
   * bytes.
   */
  SCSCommandProcess proc_unsupportedsa = UnsupportedSA();


  /**
   * Subcommand type values found at offset CSP_CC_TYPE_OFFSET (3) of a 2BD2 command; Controls2BD2
   * switches on the same literal values.
   */
  static final short CSP_CC_TYPE_OFFSET = 0x03;
  static final short CSP_CC_TYPE_STAB = 0x01;
  static final short CSP_CC_TYPE_JTF = 0x03;
  static final short CSP_CC_TYPE_SIL = 0x07;
  static final short CSP_CC_TYPE_SLS = 0x09;
  static final short CSP_CC_TYPE_RLM = 0x0B;
  static final short CSP_CC_TYPE_SJM = 0x0D;
  static final short CSP_CC_TYPE_SHM = 0x11;
  static final short CSP_CC_TYPE_SSLD = 0x15;
  static final short CSP_CC_TYPE_SCD = 0x29;
  static final short CSP_CC_TYPE_SPD = 0x29;
  static final short CSP_CC_TYPE_SPPS = 0x40;
  static final short CSP_CC_TYPE_SIC = 0x45;
  static final short CSP_CC_TYPE_PPM = 0x48;
  static final short CSP_CC_TYPE_SVM = 0x49;
  static final short CSP_CC_TYPE_SPSU = 0x4C;
  static final short CSP_CC_TYPE_SEA = 0x85;

  /**
   * Routes any code from 0x00 to 0x3F that has a PDT entry at 0x01B0 plus the code to one shared
   * UserDefinedControl handler, which sends that PDT entry. For example, a defined entry 0x01BD
   * makes 0x0D send it instead of a carriage return.
   */
  private final void initializeSCSCommandRemapping()
  {
    SCSCommandProcess p = null;
    for (int i = 0; i < 0x40; i++)
    {
      if (pdt.getCmd(0x01B0+i) != null)
      {
        // Created only when the first user definition is found, so a PDT with none leaves the
        // table unchanged.
        if (p == null)
          p = UserDefinedControl();
        scs_proc.put(new Integer(i), p);
      }
    }
  }

  /**
   * Each factory returns a new handler. Its checkLength requires cmd_len unread bytes, and its
   * process logs, acts, then consumes exactly cmd_len bytes through nextData.
   */
  SCSCommandProcess Backspace()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "Backspace";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength>=cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog (this.toString(), cmd_len);
          processBackSpace();
          nextData(cmd_len);
        }
      };
  }

  SCSCommandProcess Bel()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "Bel";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog (this.toString(), cmd_len);
          // Sends PDT entry 8 and leaves the tracked position unchanged.
          ste.sendTableEntry(8);
          nextData(cmd_len);

        }
      };
  }

  SCSCommandProcess CarriageReturn()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "CarriageReturn";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength>=cmd_len;
        }

        @Override
		public void process() throws IOException
        {
          acslog (this.toString(), cmd_len);
          // Flag 1 of process_crlf is a carriage return only; its debug logging writes bit 1 as
          // 0x0d and bit 2 as 0x25.
          process_crlf((short) 1);
          nextData(cmd_len);
        }
      };
  }

  SCSCommandProcess FormFeed()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "FormFeed";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(),cmd_len);
          processFormFeed();
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess HorizontalTab()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "HorizontalTab";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(),cmd_len);
          horizontalTab();
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess LineFeed()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "LineFeed";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(),cmd_len);
          // Flag 2 moves down a line without returning the carriage.
          process_crlf((short) 2);
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess NewLine()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "NewLine";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          // With file output, a new line that would pass BottomMargin returns the carriage, moves
          // down one line and restarts at the top margin. For example, CurrentLine 60 with
          // BottomMargin 60 takes this path.
          if (useFileOutput && (CurrentLine + 1) > BottomMargin)
          {
            process_crlf((short) 1); // process CR
            lineFeed(); // move down one before resetting the top margin
            setTopMargin();
          }
          else
          {
            // Flag 3 combines the carriage return and the line feed.
            process_crlf((short) 3);
          }
          acslog(this.toString(),cmd_len);
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess Null()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "Null";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          // Consumes the byte without output or logging.
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess GraphicEscape()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "GraphicEscape";
        }
        private short cmd_len = 2;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(),cmd_len);
          // Passes the byte after the escape to graphicEscape, which rejects values below 0x40.
          graphicEscape((short)toInt(SCSbuffer[INindex+1]));
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess SetAttribute()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "SetAttribute";
        }
        private short cmd_len = 3;
        @Override
		public boolean checkLength()
        {
          return inLength >=cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          // Type byte at +1 and value at +2; the three-byte length holds for every type.
          setAttribute((short)toInt(SCSbuffer[INindex+1]),
                              (short)toInt(SCSbuffer[INindex+2]));
          acslog(this.toString(),cmd_len);
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess Transparent()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "Transparency";
        }

        @Override
		public boolean checkLength()
        {
           // Byte +1 counts the data that follows, so the whole command is that count plus 2. For
           // example, 35 03 followed by three data bytes needs 5 bytes.
           return (inLength >= 2 &&
                   inLength >= (toInt(SCSbuffer[INindex+1])+2));
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(),toInt(SCSbuffer[INindex+1])+2);
          // With bSkipTRNData the data is consumed unprinted. When TPO is FALSE,
          // processTransparent consumes the header and the data itself, so the nextData below runs
          // only in the other cases.
          if (!bSkipTRNData)
            processTransparent();
          if (bSkipTRNData || TPO==TRUE)
            nextData( (short) (toInt(SCSbuffer[INindex+1])+2));
        }

      };
  }

  SCSCommandProcess AsciiTransparency()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "AsciiTransparency";
        }
        @Override
	public boolean checkLength()
        {
          // Same length rule as Transparent: count byte at +1, and the whole command is count plus
          // 2 bytes.
          return (inLength >= 2 && inLength >= (toInt(SCSbuffer[INindex+1])+2));
        }
        @Override
		public void process() throws IOException
        {
          // Consumes count plus 2 bytes even when the count is 0.
          processAsciiTransparency();
          acslog(toString(), toInt(SCSbuffer[INindex+1])+2);
          nextData((short) (toInt(SCSbuffer[INindex+1])+2));
        }
      };
  }

  SCSCommandProcess VerticalChannelSelect()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "VerticalChannelSelect";
        }

        private short cmd_len = 2;
        @Override
		public boolean checkLength()
        {

          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          // The channel selector is the byte at +1; verticalChannelSelect checks its range.
          verticalChannelSelect((short)toInt(SCSbuffer[INindex+1]));
          acslog(this.toString(),cmd_len);
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess VerticalTab()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "VerticalTab";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          verticalTab();
          acslog(this.toString(),cmd_len);
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess SetHorizontalFormat()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "SetHorizontalFormat";
        }

        @Override
		public boolean checkLength()
        {
           // Byte +2 is the length after the two escape bytes, so the whole command is length plus
           // 2 bytes. At least 3 bytes are needed before that length can be read.
           return (inLength >= 3 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          setHorizontalFormat();
          acslog(toString(), toInt(SCSbuffer[INindex+2])+2);
          nextData((short) (toInt(SCSbuffer[INindex+2])+2));
        }

      };
  }

  SCSCommandProcess SetLineDensity()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "SetLineDensity";
        }

        @Override
		public boolean checkLength()
        {
           return (inLength >= 3 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          // Passes the length byte and the first parameter byte at +3.
          setLineDensity((short) toInt(SCSbuffer[INindex+2]),(short)toInt(SCSbuffer[INindex+3]));
          acslog(toString(), toInt(SCSbuffer[INindex+2])+2);
          nextData((short) (toInt(SCSbuffer[INindex+2])+2));
        }

      };
  }

  SCSCommandProcess Controls2BD2()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          // The name depends on the subtype byte at +3, so it is only meaningful while INindex
          // points at this command, as it does for acslog and processSCS.
          switch(toInt(SCSbuffer[INindex+3]))
          {
          case 0x01:
            return "SetHorizontalTabStops";
          case 0x03:
            return "JustifyTextField [not supported]";
          case 0x07:
            return "SetIndentLevel [not supported]";
          case 0x09:
            return "SetLineSpacing [ignored]";
          case 0x0B:
            return "ReleaseLeftMargin [not supported]";
          case 0x0D:
            return "SetJustifyMode [ignored]";
          case 0x11:
            return "SetHorizontalMargins";
          case 0x15:
            return "SetSingleLineDistance";
          case 0x29:
            return "SetCharacterDistance (SetPrintDensity)";
          case 0x40:
            return "SetPagePresentationSize";
          case 0x45:
            return "SetInitialCondition [ignored]";
          case 0x48:
            return "PagePresentationMedia [ignored]";
          case 0x49:
            return "SetVerticalMargins";
          case 0x4C:
            return "SetPrintSetup [ignored]";
          case 0x85:
            return "SetExceptionAction [ignored]";
          default:
            return "Controls2BD2";
          }
        }

        @Override
		public boolean checkLength()
        {
           return (inLength >= 3 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          int len = 0;
          // Only the listed subtypes act. The others, including those that toString marks as
          // ignored or not supported, are skipped by their full length.
          switch(toInt(SCSbuffer[INindex+3]))
          {
            case 0x01: setHorizontalTabStops(); break;
            case 0x11: handleSetHorizontalMargins(); break;
            case 0x15: setSingleLineDistance(); break;
            case 0x29:
              // The density is the word at +4 and +5; the length byte lets setPrintDensity reject
              // a malformed command.
              short num = makeWord(SCSbuffer[INindex+4], SCSbuffer[INindex+4+1]);
              setPrintDensity((short) toInt(SCSbuffer[INindex+2]), num);
              break;
            case 0x40: setPresentationPageSize(); break;
            case 0x49: handleSetVerticalMargins(); break;
          }
          // The length comes from byte +2 whatever the subtype, so unknown subtypes are skipped
          // whole.
          len = toInt(SCSbuffer[INindex+2])+2;
          acslog(toString(), len);
          nextData((short)len);
        }

      };
  }

  SCSCommandProcess SetVerticalFormat()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "SetVerticalFormat";
        }

        @Override
		public boolean checkLength()
        {
           return (inLength >= 3 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          // Parses the format from byte +2 onward; the command is then consumed by its length byte
          // plus 2.
          setVerticalFormat();
          acslog(toString(), toInt(SCSbuffer[INindex+2])+2);
          nextData((short) (toInt(SCSbuffer[INindex+2])+2));
        }

      };
  }

  SCSCommandProcess DefineGridLines()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          switch(toInt(SCSbuffer[INindex+3]))
          {
          case 0x00:
            return "DefineGridLines";
          case 0x01:
            return "SetIGCType";
          case 0x02:
            return "SetFontSizeScaling";
          case 0x03:
            return "SetPresentationControlCharacter";
          default :
            return "UnknownCspCommand";
          }
        }

        @Override
		public boolean checkLength()
        {
           // Needs 4 bytes because the subtype at +3 chooses the action.
           return (inLength >= 4 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          // Read before the action runs, so the consumed length doesn't depend on what the action
          // does.
          int len = toInt(SCSbuffer[INindex+2])+2;
          acslog(toString(), len);
          switch(toInt(SCSbuffer[INindex+3]))
          {
          case 0x00:
            defineGridLines();
            break;
          case 0x01:
            setIGCType();
            break;
          case 0x02:
            setFontSizeScaling();
            break;
          case 0x03:
            setPresentationControlCharacter();
            break;
          }
          nextData((short) len);
        }

      };
  }

  SCSCommandProcess LoadAlternateCharacters()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "LoadAlternateCharacters";
        }

        @Override
		public boolean checkLength()
        {
           return (inLength >= 4 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          loadAlternateCharacters();
          int len = toInt(SCSbuffer[INindex+2])+2;
          acslog(toString(), len);
          nextData((short) len);
        }

      };
  }

  SCSCommandProcess UndefinedControl()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "UndefinedControl";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          // Logs all remaining bytes of the receive for context, but consumes only the one
          // undefined byte.
          acslog(this.toString(),inLength);
          processUndefinedControl();
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess UnsupportedSA()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "UnsupportedSA";
        }
        private short cmd_len = 3;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          processUnsupportedSA();
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess UserDefinedControl()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "UserDefinedControl";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(),cmd_len);
          // Only codes below 0x40 are remapped, so the table id lies between 0x01B0 and 0x01EF.
          ste.sendTableEntry(0x01B0 + SCSbuffer[INindex]);
          nextData(cmd_len);
        }

      };
  }

  SCSCommandProcess PrintableCharacter()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "PrintableCharacter";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          // No nextData here: sendPrintData consumes the run of printable bytes and any spaces
          // after it.
          processPrintableCharacters();
        }
      };
  }

  SCSCommandProcess NumericBackspace()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "NumericBackspace";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          // The command is consumed but not performed; with sense reporting on, processing stops
          // with sense 4099.
          processUnsupportedControl(toString());
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess IndentTab()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "IndentTab";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          processUnsupportedControl(toString());
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess IndexReturn()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "IndexReturn";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          processUnsupportedControl(toString());
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess PresentationPosition()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "PresentationPosition";
        }
        private short cmd_len = 3;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          // Three bytes: a function code at +1 and a value at +2.
          processPresentationPosition();
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess RequiredFormFeed()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "RequiredFormFeed";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          processUnsupportedControl(toString());
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess RequiredNewLine()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "RequiredNewLine";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          processUnsupportedControl(toString());
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess SetGraphicErrorAction()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "SetGraphicErrorAction";
        }
        // Five bytes, of which only the action byte at +3 is used.
        private short cmd_len = 5;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          acslog(this.toString(), cmd_len);
          processSetGraphicErrorAction();
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess Subscript()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "Subscript";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          processUnsupportedControl(this.toString());
          acslog(this.toString(), cmd_len);
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess Superscript()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "Superscript";
        }
        private short cmd_len = 1;
        @Override
		public boolean checkLength()
        {
          return inLength >= cmd_len;
        }
        @Override
		public void process() throws IOException
        {
          processUnsupportedControl(this.toString());
          acslog(this.toString(), cmd_len);
          nextData(cmd_len);
	}
      };
  }

  SCSCommandProcess SetTextOrientation()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "SetTextOrientation";
        }

        @Override
		public boolean checkLength()
        {
           return (inLength >= 3 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          // Recognized and skipped by its full length, with no effect.
          int len = toInt(SCSbuffer[INindex+2])+2;
          acslog(toString(), len);
          nextData((short)len);
        }

      };
  }

  SCSCommandProcess FontSelection()
  {
    return new SCSCommandProcess()
    {
        public String toString()
        {
          return "FontSelection";
        }

        @Override
		public boolean checkLength()
        {
           return (inLength >= 3 &&
                   inLength >= toInt(SCSbuffer[INindex+2])+2);
        }
        @Override
		public void process() throws IOException
        {
          int len = toInt(SCSbuffer[INindex+2])+2;
          acslog(toString(), len);
          nextData((short)len);
        }

      };
  }

  /**************************************************************************/

  /***************************************************************************
   *                                                                        *
   * Function: processSCS                                                   *
   *                                                                        *
   * Parameters: None                                                       *
   *                                                                        *
   * Returns:    0 - OK                                                     *
   *             4 - cancel                                                 *
   *                                                                        *
   * Description: This function processes all of the SCS command codes      *
   *   received on the current receive.                                     *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected int processSCS() throws IOException
  {
    // In DBCS mode this tracks the last line control: 0 means none, 1 follows a NewLine and 2
    // follows a CarriageReturn.
    short control = 0;
    byte[] cmd;
    int rc = 0;

    StuffToProcess = TRUE;

    cmd = pdt.getCmd(0x010C);
    // A missing PDT entry means transparent data is sent raw.
    TPO = (cmd == null) ? TRUE : (cmd[0] == 1);

    // May consume the entire buffer, leaving inLength at 0, in which case the loop below never
    // runs.
    processPassthru();

    // Stops at the end of data, on cancel, when a handler sets Process_rc, or when a handler
    // clears StuffToProcess.
    while (StuffToProcess && CancelPtr == 0 && inLength > 0 && Process_rc==0)
    {
      int index = toInt(SCSbuffer[INindex]);

      // A 0x2B or 0x28 byte starts an escape whose key includes the next byte. If only that one
      // byte is left, the loop stops and the byte is left unconsumed. For example, 2B D2 looks up
      // Controls2BD2.
      boolean faesc = (index==0x2b);
      if (faesc)
      {
        if (inLength<2)
          break;
        index = makeWord((byte)0x2b, SCSbuffer[INindex+1]);
      }

      boolean powesc = (index==0x28);
      if (powesc)
      {
        if (inLength<2)
          break;
        index = makeWord((byte)0x28, SCSbuffer[INindex+1]);
      }

      SCSCommandProcess cmd_proc = (SCSCommandProcess)scs_proc.get(new Integer(index));
      // Unknown escape keys record sense 4099 and get a fallback handler. The constructor fills
      // every single-byte key from 0 to 0xFF, so the last branch only guards the table.
      if (cmd_proc==null)
      {
        sense_code = 4099;
        if (faesc)
        {
          cmd_proc = proc_undefcode;
        }
        else if (powesc)
        {
          cmd_proc = proc_unsupportedsa;
        }
        else
        {
          LogUtility.logWarning("Logic error for index: "+index);
          break;
        }
      }

      // An incomplete command stops parsing and leaves its bytes in the buffer; processHostData
      // writes the remaining count back.
      if (!cmd_proc.checkLength())
        break;

      // Collapses NewLine NewLine into one and drops a CarriageReturn that follows a NewLine or a
      // CarriageReturn, so NL NL CR prints as a single NL. Null, undefined and unsupported codes
      // leave the state as it is, so NL 00 NL still collapses.
      if (isDBCS && !isSendPCL())
      {
         // skip repeated NewLines
         if (cmd_proc.toString().equals("NewLine"))
         {
            if (control == 1)
            {
               LogUtility.logInfo("Skipping extraneous NewLine");
               nextData((short) 1);
               continue;
            }
            else
               control = 1;
         }
         // next get rid of any CR+CR sequences
         else if (cmd_proc.toString().equals("CarriageReturn"))
         {
            if ((control == 1) || (control == 2))
            {
               LogUtility.logInfo("Skipping extraneous CarriageReturn");
               nextData((short) 1);
               continue;
            }
            else
               control = 2;
         }
         else if ((cmd_proc != proc_undefcode) && (cmd_proc != proc_unsupportedsa) && !cmd_proc.toString().equals("Null"))
            control = 0;
      }

      // Any other command ends an ASCII transparency continuation, so the next such segment is
      // parsed as a new one.
      if (!cmd_proc.toString().equals("AsciiTransparency"))
        asciiTransparencyIncrement = -1;

      // Logs the debug hex of the previous text run before a different command runs.
      debugChars(cmd_proc);
      cmd_proc.process();
      // A handler that sets Process_rc, such as sense reporting, stops the loop before the next
      // command.
      if (Process_rc!=0)
        break;
    }

    // Cancel is reported as 4 whether it came before the loop or during it.
    if (CancelPtr != 0)
      rc = 4;
    debugChars(null);
    LogUtility.logConfig("rc = "+rc);
    return rc;
  }

  protected void processBackSpace() throws IOException
  {
    // Entry 7 is always sent. The column and HorizontalPosition move back only from column 2 or
    // later, so the column never drops below 1.
    ste.sendTableEntry(7);
    if (CurrentColumn > 1)
    {
      CurrentColumn--;

      HorizontalPosition -= SBCS_CharDens;
    }
  }

  protected void processFormFeed() throws IOException
  {

    // A form feed that is the last byte of this receive is deferred to a later receive, as
    // processHostData describes. When parameters are inherited it is always issued at once.
    if (inLength == 1 && !bAlreadyInit)
    {
      FFpending = TRUE;
    }
    else
    {
      formFeed();
    }

  }

  protected void processTransparent() throws IOException
  {
    if (TPO == TRUE)
    {
      // Sends the count data bytes after the two-byte header unchanged; the handler consumes them
      // afterwards.
      ste.sendData(SCSbuffer, INindex+2, toInt(SCSbuffer[INindex+1]));
    }
    else
    {
      // Bytes below 0x40 are overwritten in the buffer with 0x40, so sendPrintData prints spaces
      // for them. For example, data C1 05 C2 becomes C1 40 C2.
      int count = toInt(SCSbuffer[INindex+1]);
      for (int i=0; i<count; i++)
      {
        // replace control bytes with 0x40
        if (toInt(SCSbuffer[INindex+1+1+i]) < 0x40)
          SCSbuffer[INindex+1+1+i] = (byte)0x40;
      }
      // Skips the header so sendPrintData starts at the data; sendPrintData then consumes the
      // count bytes.
      nextData((short)2);
      sendPrintData(count);
    }
  }

  protected void processAsciiTransparency() throws IOException
  {
    // The count byte at +1 gives the data length, and the data starts at +2.
    int count = toInt(SCSbuffer[INindex+1]);
    if (count>0)
    {
      int start = 0;
      // A continuation segment keeps the step of the first segment. Its start is 0 or 1 according
      // to whether the first non-zero byte has an even or odd index, which keeps the byte pairs
      // aligned.
      if (this.asciiTransparencyIncrement!=-1)
      {
        // Look for first non-null byte
        for (int i = 0; i < count; i++)
        {
          if (SCSbuffer[INindex+2+i]!=0)
          {
            start = (i % 2) == 0 ? 0 : 1;
            break;
          }
        }
      }
      else
      {
        // A first segment whose first data byte is 2 is read with step 2 from offset 2; otherwise
        // every byte is sent. For example, count 6 with data 02 00 41 00 42 00 sends 41 and 42.
        asciiTransparencyIncrement = SCSbuffer[INindex+2]==2 ? 2 : 1;
        if (asciiTransparencyIncrement==2)
          start=2;
      }
      int increment = asciiTransparencyIncrement;

      // The hex dump is built only when logging level 3 is on.
      StringBuffer sb = LogUtility.isLoggingEnabled(3)?new StringBuffer():null;
      for (int i=start; i<count; i+=increment)
      {
        byte ch = SCSbuffer[INindex+2+i];
        ste.sendData(ch);
        // Print the buffer of data sent.
        if (sb!=null)
        {
          String hex = Integer.toHexString(ch & 0xFF);
          if (hex.length()==1)
            hex = "0"+hex;
          sb.append(hex);
        }
      }

      // Any less data than the 255 bytes the ToD (transparency data)
      // segment can hold means this isn't a continuation segment.
      if (count<255)
        asciiTransparencyIncrement = -1;

      if (sb!=null)
      {
        LogUtility.logInfo("increment="+increment+", start="+start+", Sent "+(sb.length() / 2)+" bytes: "+sb.toString().toUpperCase());
      }
    }
  }

  protected void processPrintableCharacters() throws IOException
  {
    int count = 0;
    boolean found_graphic = FALSE;

    // Counts the run of bytes above 0x40 other than 0x6d; a 0x40, a 0x6d or any control byte ends
    // it. For example, C1 C2 40 C3 gives a count of 2.
    while(count<inLength && !found_graphic)
    {
      if (toInt(SCSbuffer[INindex+count])==0x6d ||
           toInt(SCSbuffer[INindex+count])<=0x40)
      {
        found_graphic = TRUE;
      }
      else
        count++;
    }

    if (found_graphic || count==inLength)
    {
      // count is 0 when the first byte is 0x40 or 0x6d; sendPrintData then emits only its trailing
      // space run. sendPrintData consumes every byte it prints.
      sendPrintData(count);
      // A failure while printing ends the processSCS loop.
      if (Process_rc!=0)
        StuffToProcess=FALSE;
    }
  }

  protected void processUndefinedControl() throws IOException
  {
    // With SEND_SENSE_CODE? set, Process_rc 5 stops processSCS and sense 4097 is kept for the
    // host. Otherwise only a warning is logged and parsing continues.
    if (sendSCSSense == TRUE)
    {
      Process_rc = 5;
      sense_code = 4097;
    }

    LogUtility.logWarning("Undefined SCS control");
  }

  private void processUnsupportedSA() throws IOException
  {
    // Same sense handling as an undefined control, for 0x28 escapes that have no handler.
    if (sendSCSSense == TRUE)
    {
      Process_rc = 5;
      sense_code = 4097;
    }

    LogUtility.logWarning("Unsupported SA type");
  }

  protected void processUnsupportedControl(String cmd) throws IOException
  {
    if (sendSCSSense == TRUE)
    {
      // Unsupported controls report sense 4099 when sense reporting is on, and are only logged
      // otherwise.
      Process_rc = 5;
      sense_code = 4099;
    }

    LogUtility.logWarning("Unsupported SCS control: "+cmd);
  }

  @Override
protected void processParmError() throws IOException
  {
    // Either reports sense 4101 and stops processing, or prints GraphicErrorChar in place of the
    // bad command and continues.
    if (sendSCSSense == TRUE)
    {
      Process_rc = 5;
      sense_code = 4101;
    }
    else
      ste.sendTableEntry(GraphicErrorChar);
  }

  private final void processPassthru() throws IOException
  {
    byte[] c1, c2;

    // Output the data stream directly
    c1 = pdt.getCmd(0x01F1);
    // PDT entry 0x01F1 set to 1, or usePDT FALSE, sends the whole remainder raw and consumes it.
    // No SCS parsing then happens on this receive.
    boolean bAllData = (c1 != null && c1[0] == 1);
    if (usePDT==false)
    {
      bAllData = true;
    }

    // Map control codes through the PDT user-defined entries
    c2 = pdt.getCmd(0x01F0);
    // PDT entry 0x01F0 set to 1 translates the data byte by byte through the PDT instead.
    boolean bPassthru = (c2 != null && c2[0] == 1);

    if (bAllData)
    {
      ste.sendData(SCSbuffer,INindex,inLength);
      nextData((short)inLength);
    }
    else if (bPassthru)
    {
      int type;
      // Consumes everything, so the loop in processSCS doesn't run.
      while (inLength > 0)
      {
        type = toInt(SCSbuffer[INindex]);
        // A control byte uses its user-defined entry 0x01B0 plus the byte when that entry exists,
        // and entry 0x40 otherwise. Bytes of 0x40 and above are their own table ids. For example,
        // 0x0D with entry 0x01BD defined sends 0x01BD.
        if (type < 0x40)
          type = pdt.getCmd(0x01B0+type)!=null?type+0x01B0:0x40;// 0x40 = 64
        ste.sendTableEntry(type);
        nextData((short)1);
      }
    }
  }

  protected void nextData(short num)
  {
    // INindex and inLength always move in step, so INindex + inLength stays the end of the
    // received data.
    INindex += num;
    inLength -= num;
  }

  /**************************************************************************/

  private void prevData(short num)
  {
    // Undoes nextData; skipFirstFF uses it to put back a lone carriage return.
    INindex -= num;
    inLength += num;
  }

  /**************************************************************************/

  protected void sendPrintData(int bytes) throws IOException
  {

    // If the run stops at a 0x23 byte, entry 60 is sent before the run and inWUSMode is set. The
    // matching entry 61 is sent after the run below, and the 0x23 is consumed there.
    if (bytes!=inLength)
    {
      if (toInt(SCSbuffer[INindex+bytes])==0x23 && CancelPtr==0)
      {
        ste.sendTableEntry(60);
        inWUSMode = TRUE;
        sendDebugChars(60);
      }
    }

    // Each byte gets optional custom control handling, then an automatic new line past MPP, then
    // is sent as its own table entry. The column and HorizontalPosition advance only on success.
    // The loop stops early on cancel or failure, and the unconsumed bytes stay for processSCS.
    for (int i = 0; i<bytes && CancelPtr == 0 && Process_rc==0; i++)
    {
      // When processCustomControlCodes takes a byte, the byte is consumed without printing and
      // without moving the column.
      if (bCustomControlCodes && processCustomControlCodes((short)toInt(SCSbuffer[INindex])))
      {
        nextData((short)1);
        continue;
      }

      // With auto_NL_at_max_pos, writing past column MPP starts a new line first;
      // setPresentationPageSize turns this off.
      if (auto_NL_at_max_pos && CurrentColumn > MPP)
      {
        process_crlf((short) 3);
        sendDebugChars(0);
      }

      ste.sendTableEntry(toInt(SCSbuffer[INindex]));
      sendDebugChars(toInt(SCSbuffer[INindex]));

      if (Process_rc==0) {
          CurrentColumn++;

          // update relative move
          HorizontalPosition += SBCS_CharDens;
      }

      nextData((short)1);
    }

    // Closes the bracket opened above and consumes the 0x23 byte.
    if (inLength>0 &&
        toInt(SCSbuffer[INindex])==0x23 &&
        CancelPtr==0)
    {
      ste.sendTableEntry(61);
      inWUSMode = FALSE;
      sendDebugChars(61);
      nextData((short) 1);
    }

    // Spaces (0x40) and 0x6d bytes after the run are printed here, which is how they reach the
    // printer even though they end the scan in processPrintableCharacters. For example, C1 40 40
    // 25 prints three bytes before LineFeed is dispatched.
    while (inLength > 0 &&
           (toInt(SCSbuffer[INindex])==0x40 || toInt(SCSbuffer[INindex])==0x6d) &&
            CancelPtr == 0 && Process_rc==0)
    {
      if (auto_NL_at_max_pos && CurrentColumn > MPP)
        process_crlf((short) 3);

      ste.sendTableEntry(toInt(SCSbuffer[INindex]));
      sendDebugChars(toInt(SCSbuffer[INindex]));

      if (Process_rc==0)
      {
          CurrentColumn++;

          // update relative move
          HorizontalPosition += SBCS_CharDens;
      }

      nextData((short)1);
    }
  }

  /**************************************************************************/
  /**************************************************************************/

   @Override
protected void process_crlf(short cr_lf) throws IOException
  {
    // While inWUSMode, entry 61 closes the bracket before the line move and entry 60 reopens it
    // afterwards, so the move falls outside the bracket.
    if (inWUSMode)
    {
      ste.sendTableEntry(61);
    }

    super.process_crlf(cr_lf);

    if (LogUtility.isLoggingEnabled(3))
    {
      // Bit 1 is logged as 0x0d and bit 2 as 0x25, so flag 3 logs both.
      if ((cr_lf & 1) == 1)
        sendDebugChars(0x0d);
      if ((cr_lf & 2) == 2)
        sendDebugChars(0x25);
    }

    if (inWUSMode)
    {
      ste.sendTableEntry(60);
    }
  }

  @Override
  protected void lineFeed() throws IOException
  {
    // PDT entry 0x013F set to 1 sends entry 10, then CurrentColumn minus 1 spaces to return to the
    // same column; at column 5, four spaces follow. Otherwise entry 11 is sent alone.
    byte[] c = pdt.getCmd(0x013F);
    if(c != null && c[0] == 1)  // Use spaces if indicated
    {
      ste.sendTableEntry(10);
      short y;
      for (y = 1 ; y < CurrentColumn && Process_rc==0 ; y++)
        ste.sendTableEntry(64);
    }
    else // else use VT
    {
      ste.sendTableEntry(11);
    }
  }

  /**************************************************************************/

  protected void horizontalTab() throws IOException
  {
    int i = 0;
    short y, num;

    // Finds the first stop beyond CurrentColumn in the ascending list, which ends at its first 0.
    // For example, stops 1, 10, 20 at column 12 select 20.
    while (i < MAX_HORIZ_TABS && HorizontalTabs[i] != 0 && HorizontalTabs[i] <= CurrentColumn)
      i++;
    if (i < MAX_HORIZ_TABS && HorizontalTabs[i] != 0)
    {
      num = HorizontalTabs[i];

      // With PDT entry 21 the printer holds the stops, since setHorizontalTabs sent them, so one
      // entry 13 is sent. Otherwise spaces fill from CurrentColumn to the stop, 8 spaces in the
      // example.
      if (pdt.getCmd(21)!=null)
        ste.sendTableEntry(13);
      else
      for (y = CurrentColumn ; y < num ; y++)
        ste.sendTableEntry(64);

      // In the example this adds (20 - 12) * SBCS_CharDens.
      HorizontalPosition += (num - CurrentColumn) * SBCS_CharDens;

      CurrentColumn = num;
    }
    else
    {
      // With no stop ahead, the tab advances one column with a single space.
      ste.sendTableEntry(64);

      CurrentColumn++;
      HorizontalPosition += SBCS_CharDens;
    }
  }


  /**************************************************************************/
  /*                                                                        */
  /*                 SCS Control Functions                                  */
  /*                                                                        */
  /**************************************************************************/


  protected void verticalChannelSelect(short code) throws IOException
  {
    short num;
    // Accepts 0x81 to 0x89 for channels 1 to 9 and 0x7A to 0x7C for channels 10 to 12. The low
    // nibble is the channel number, so 0x7B & 0x0F = 11, which is slot 10.
    if ((code >= 0x81 && code <= 0x89)
        || (code >= 0x7a && code <= 0x7c))
    {
      num = (short) (code & 0x0f);

      // If the channel line is above the current line, a new page comes first; line feeds then
      // reach the channel line. An unset channel gives a single line feed.
      if (VerticalChannels[num - 1] != 0)
      {
        if (CurrentLine > VerticalChannels[num - 1])
        {
            formFeed(FALSE);
        }

        short y;
        for (y = CurrentLine ; y < VerticalChannels[num - 1] ; y++)
            process_crlf((short) 2);
      }
      else
        process_crlf((short) 2);
    }
    else
    {
      // Any other selector is a parameter error.
      LogUtility.logWarning("Invalid VCS parameter: "+Printer.toHexString(code));
      processParmError();
    }
  }

  /**************************************************************************/

  protected void verticalTab() throws IOException
  {
    short num;
    int i = 0;

    // Same search as horizontalTab, over line numbers instead of columns.
    while (i < MAX_VERT_TABS && VerticalTabs[i] != 0 && VerticalTabs[i] <= CurrentLine)
      i++;
    if (i < MAX_VERT_TABS && VerticalTabs[i] != 0)
    {
      num = VerticalTabs[i];

      // With PDT entry 23 the printer moves to its own stop (entry 14); otherwise line feeds are
      // sent until the stop line. CurrentLine is set to the stop either way.
      if (pdt.getCmd(23)!=null)
      {
        ste.sendTableEntry(14);

        byte[] cmd = pdt.getCmd(0x013F);
        // When 0x013F is on or PDT entry 11 is missing, entry 9 is sent and the column is then
        // restored.
        if (Process_rc == 0 && (
            ((cmd != null) && (cmd[0]==1)) ||
            (pdt.getCmd(11)==null)))
        {
          ste.sendTableEntry(9);
          //add for absolute move in vertical tab
          // Adjust according to LogPixelsX
          short newHorizontalPosition = (short) (HorizontalPosition * LogPixelsX / 1440);


          // When PDT entry 0x01A6 exists, the position is sent as decimal text between 0x01A6 and
          // 0x01A7, scaled from units of 1/1440 to LogPixelsX. For example, HorizontalPosition
          // 1440 with LogPixelsX 300 sends 300. Without that entry, spaces rebuild the column.
          if (pdt.getCmd(0x01A6) != null && newHorizontalPosition > 0 )
          {
            ste.sendTableEntry(0x01A6);
            if (Process_rc == 0)
            {
              byte[] data = Printer.getBytesFromString(Integer.toString(newHorizontalPosition));
              ste.sendData(data);

              if (Process_rc == 0)
              {
                ste.sendTableEntry(0x01A7);
              }
            }
          }
          else for (int y = 1 ; y < CurrentColumn && Process_rc==0; y++)
          {
            ste.sendTableEntry(64);
          }
        }
      }
      else for (int y = CurrentLine ; y < num && Process_rc==0; y++)
        process_crlf((short) 2);
      CurrentLine = num;
    }
    else
        process_crlf((short) 2);
  }

  /**************************************************************************/

  protected void setAttribute(short att_type, short att_value) throws IOException
  {
    // Type 0 resets the color, the attribute bits, the character set and any enhanced highlight.
    if(att_type == 0)
    {
      LastEFattr = 0;
      endColor();
      CharacterSet = DEF_CHAR_SET;
      setCharacterSet();

      if (bUseEnhancedAttributes)
      {
        resetEnhancedHighlight();
      }
    }
    else
    {
      switch(att_type)
      {
      case 0x41:
        // The enhanced values F5 to FA set their highlight and return without touching LastEFattr.
        // Any other highlight value ends the enhanced highlights first.
        if (bUseEnhancedAttributes)
        {
          // Is it an enhanced highlight?
          if (ENHANCED_HIGHLIGHT_EMPHASIZED <= att_value && att_value <= ENHANCED_HIGHLIGHT_SUBSCRIPT)
          {
            setEnhancedHighlight(att_value);
            return;
          }

          // All other highlights require a reset
          resetEnhancedHighlight();
        }

        // Values outside F0 to F4, and F3, are only logged; they still clear the highlight bits
        // below.
        if ((att_value < 0xf0) || (att_value > 0xf4) ||
          (att_value == 0xf3))
        {
          LogUtility.logWarning("Invalid SA highlight parameter: "+Printer.toHexString(att_value));
        }
        // Bits 0x00E0 of LastEFattr hold the highlight: F1 gives 0x40, F2 gives 0x80, F4 gives
        // 0x20 and any other value 0.
        LastEFattr = (short)(LastEFattr & (short)0xFF1F);
        LastEFattr = (short)(LastEFattr | ((att_value == 0xf1) ? (short)0x0040 :
                       ((att_value == 0xf2) ? (short)0x0080 :
                       ((att_value == 0xf4) ? (short)0x0020 : (short)0))));
        break;
      case 0x42:
        if ((att_value < 0xf0) || (att_value > 0xf8))
        {
          LogUtility.logWarning("Invalid SA color parameter: "+Printer.toHexString(att_value));
        }
        // The color goes in the low three bits, so F2 & 7 = 2.
        LastEFattr = (short)(LastEFattr & (short)0xFFF8);
        LastEFattr = (short)(LastEFattr | (att_value & (short)0x0007));
        break;
      case 0x43:
        // Takes the low two bits of the value, and the character set as value >> CHAR_SHIFT. For
        // example, 0x41 gives set 2, and 0 gives DEF_CHAR_SET.
        LastEFattr = (short)(LastEFattr & (short)0xFFFC);
        LastEFattr = (short)(LastEFattr | (att_value & (short)0x0003));
        CharacterSet = (att_value != 0) ? (short) (att_value >> CHAR_SHIFT) : DEF_CHAR_SET;
        setCharacterSet();
        break;
      // An unknown type is a parameter error and leaves the color untouched.
      default:
        LogUtility.logWarning("Invalid SA type: "+Printer.toHexString(att_type));
        processParmError();
        return;
      }
      // Every accepted attribute other than a reset recomputes and resends the color from the
      // combined LastEFattr.
      calculateColor(LastEFattr);
      setColor();
    }
  }

  private void resetEnhancedHighlight() throws IOException
  {
    // Ends any plain attribute color first, then sends the end entry for each active enhanced
    // highlight; for example, 259 ends what 258 started.
    if (LastEFattr != 0)
    {
      LastEFattr = 0;
      endColor();
    }

    if (bEnhancedHighlightEmphasized)
    {
      bEnhancedHighlightEmphasized = FALSE;
      ste.sendTableEntry(259);
    }

    if (bEnhancedHighlightDoubleStrike)
    {
      bEnhancedHighlightDoubleStrike = FALSE;
      ste.sendTableEntry(325);
    }

    if (bEnhancedHighlightDoubleWidth)
    {
      bEnhancedHighlightDoubleWidth = FALSE;
      endDoubleWidthCharacters();
    }

    if (bEnhancedHighlightItalic)
    {
      bEnhancedHighlightItalic = FALSE;
      ste.sendTableEntry(327);
    }

    if (bEnhancedHighlightSuperscript)
    {
      bEnhancedHighlightSuperscript = FALSE;
      ste.sendTableEntry(20);
    }

    if (bEnhancedHighlightSubscript)
    {
      bEnhancedHighlightSubscript = FALSE;
      ste.sendTableEntry(18);
    }
  }

  private void setEnhancedHighlight(short highlight) throws IOException
  {
    // A value turns on its highlight only when it is not already on, after resetting all the
    // others. Highlights therefore never stack, and a repeated value sends nothing.
    switch (highlight)
    {
    case ENHANCED_HIGHLIGHT_EMPHASIZED:
      if (!bEnhancedHighlightEmphasized)
      {
        // Reset all other enhanced highlights first
        resetEnhancedHighlight();

        bEnhancedHighlightEmphasized = TRUE;
        ste.sendTableEntry(258);
      }
      break;

    case ENHANCED_HIGHLIGHT_DOUBLE_STRIKE:
      if (!bEnhancedHighlightDoubleStrike)
      {
        // Reset all other enhanced highlights first
        resetEnhancedHighlight();

        bEnhancedHighlightDoubleStrike = TRUE;
        ste.sendTableEntry(324);
      }
      break;

    case ENHANCED_HIGHLIGHT_DOUBLE_WIDTH:
      if (!bEnhancedHighlightDoubleWidth)
      {
        // Reset all other enhanced highlights first
        resetEnhancedHighlight();

        bEnhancedHighlightDoubleWidth = TRUE;
        startDoubleWidthCharacters();
      }
      break;

    case ENHANCED_HIGHLIGHT_ITALIC:
      if (!bEnhancedHighlightItalic)
      {
        // Reset all other enhanced highlights first
        resetEnhancedHighlight();

        bEnhancedHighlightItalic = TRUE;
        ste.sendTableEntry(326);
      }
      break;

    case ENHANCED_HIGHLIGHT_SUPERSCRIPT:
      if (!bEnhancedHighlightSuperscript)
      {
        // Reset all other enhanced highlights first
        resetEnhancedHighlight();

        bEnhancedHighlightSuperscript = TRUE;
        ste.sendTableEntry(19);
      }
      break;

    case ENHANCED_HIGHLIGHT_SUBSCRIPT:
      if (!bEnhancedHighlightSubscript)
      {
        // Reset all other enhanced highlights first
        resetEnhancedHighlight();

        bEnhancedHighlightSubscript = TRUE;
        ste.sendTableEntry(17);
      }
      break;
    }
  }

  private void startDoubleWidthCharacters() throws IOException
  {
    // Nothing is sent while the density-based double width set by setPrintDensity is on.
    if (UseDoubleWidth)
      return;

    // Sends PDT entry 0x2A if it is defined. Otherwise sends entry 0x102 plus a motion index of
    // 120 / SBCS_CPI * 2 through entries 0x142 and 0x143. After integer division that is 24 at 10
    // cpi and 14 at 17 cpi.
    if (pdt.getCmd(0x2A)!=null)
        ste.sendTableEntry(0x2A);
    else
    {
      ste.sendTableEntry(0x102);
      ste.sendCommandWithData(0x142, 0x143, (short)((HORIZONTAL_MOTION_INDEX_RESOLUTION/SBCS_CPI)*TWO_TIMES));
    }
  }

  private void endDoubleWidthCharacters() throws IOException
  {
    if (UseDoubleWidth)
      return;

    // Mirrors the start: sends entry 0x2B if defined, or else the normal motion index (12 at 10
    // cpi) followed by entry 0x103.
    if (pdt.getCmd(0x2B)!=null)
      ste.sendTableEntry(0x2B);
    else
    {
      ste.sendCommandWithData(0x142, 0x143, (short)(HORIZONTAL_MOTION_INDEX_RESOLUTION/SBCS_CPI));
      ste.sendTableEntry(0x103);
    }
  }


  /***************************************************************************
   *                                                                        *
   * Function: Set_Horizontal_Format                                        *
   *                                                                        *
   * Parameters: None                                                       *
   *                                                                        *
   * Returns:    void                                                       *
   *                                                                        *
   * Description: This function is sends SCS control codes or emulates the  *
   *   behavior of the SCS control code.                                    *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected void setHorizontalFormat() throws IOException
  {

    // Byte +2 is the parameter length including itself: +3 is MPP, +4 the left margin, +5 the
    // right margin, and tabs start at +6. For example, length 5 reads MPP and the left margin,
    // passes over the right margin byte and reads one tab.
    short count = (short)toInt(SCSbuffer[INindex+2]);
    // Starts from the defaults: MPP is the printer's maximum and the margins run from 1 to it.
    short defaultMaxPos = MPP = (short)getMaxCharsPerLine();

    MaxHorizontalPosition = (short) (MPP * SBCS_CharDens);


    setHorizontalMargins((short)1, MPP);
    // Existing tabs are reduced to a single stop at the left margin by a zero-count
    // setHorizontalTabs call.
    if (HorizontalTabs[0] != 0)
    {
      setHorizontalTabs((short)0, (short) (INindex+6));
    }

    // the first parameter byte counts the fields that follow
    if (count>0)
      count--;

    if (count >= 0)
    {
      // A length of 1 leaves no fields and uses the default; an MPP field of 0 keeps it too.
      short field = (count==0) ? defaultMaxPos : (short) toInt(SCSbuffer[INindex+3]);
      MPP = (field <= 255) ? ((field>0)?field:MPP) : defaultMaxPos;
      MaxHorizontalPosition = (short) (MPP * SBCS_CharDens);
      // reset to get rid of formerly set literal values
      MaxLogicalHorzPosition = MaxHorizontalPosition;
      // right margin is reset to max when MPP changes
      RightMargin = MPP;
      count--;
    }
    if (count > 0)
    {
      short field = (short) toInt(SCSbuffer[INindex+4]);
      // A 0 keeps the previous left margin; tab slot 0 follows the left margin.
      LeftMargin = (field > 0) ? field : LeftMargin;
      HorizontalTabs[0] = LeftMargin;
      count--;
    }
    if (count > 0)
    {
      // The right margin byte is not read; the right margin is always MPP.
      RightMargin = MPP;
      count--;
    }



    // The format is invalid when the length is 0, the margins are inconsistent, or a tab lies
    // outside the margins. Everything then returns to the printer default and processParmError
    // runs.
    if (
         (toInt(SCSbuffer[INindex+2]) == 0) ||
         (RightMargin > MPP) ||
         (LeftMargin > RightMargin) ||
         (invalidTabs(count,INindex+6,LeftMargin,RightMargin))
       )
    {

      if(LogUtility.isLoggingEnabled(2))
      {
        StringBuffer log = new StringBuffer("Invalid SHF parameters: MPP="+Printer.toHexString(MPP));
        log.append(", LeftMargin=" + Printer.toHexString(LeftMargin));
        log.append(", RightMargin=" + Printer.toHexString(RightMargin));
        LogUtility.logWarning(log.toString());
      }

      MPP = (short)getMaxCharsPerLine();
      MaxHorizontalPosition = (short) (MPP * SBCS_CharDens);

      MaxLogicalHorzPosition = MaxHorizontalPosition;

      LeftMargin = 1;
      RightMargin = MPP;
      processParmError();
    }
    else
    {
      setHorizontalMargins(LeftMargin,RightMargin);
      if (Process_rc==0)
      {
        // If the current column is left of the new margin, a carriage return brings it back.
        if (CurrentColumn < LeftMargin)
            process_crlf((short) 1);
      }

      if (count > 0)
      {
        setHorizontalTabs(count, (short) (INindex+6));
      }
    }
  }

  private void setHorizontalMargins(short left, short right) throws IOException
  {
    // PDT entry 0x19 receives the margins as one byte each, closed by entry 0x1a. The fields are
    // updated even without the PDT entry.
    if(pdt.getCmd(0x19)!=null)
    {
      ste.sendTableEntry(0x19);

      if (Process_rc == 0)
      {
        ste.sendData((byte) left);
        ste.sendData((byte) right);
        ste.sendTableEntry(0x1a);
      }
    }
    LeftMargin = left;
    RightMargin = right;
  }

  private void handleSetHorizontalMargins() throws IOException
  {
    // Length 4 carries the left margin word, and length 6 adds the right margin word. Values
    // convert to columns with (value + SBCS_CharDens) / SBCS_CharDens, so 1440 at 144 gives column
    // 11. A value of 0 or less keeps the current margin.
    int count = toInt(SCSbuffer[INindex+2]);
    // validate count
    if (count==4 || count==6)
    {
      short lMargin = LeftMargin;
      short rMargin = RightMargin;

      int offset = INindex+2+2;
      short value = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
      if (value < 0)
      {
        LogUtility.logWarning("Invalid left margin (LM): "+Printer.toHexString(value));
      }
      if (value > 0)
        lMargin = (short) ((value + SBCS_CharDens) / SBCS_CharDens);
      if (count==6)
      {
        offset += 2;
        value = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
        if (value < 0)
        {
          LogUtility.logWarning("Invalid right margin (RM): "+Printer.toHexString(value));
        }
        if (value > 0)
          rMargin = (short) ((value + SBCS_CharDens) / SBCS_CharDens);
      }
      setHorizontalMargins(lMargin, rMargin);
    }
    else
    {
      LogUtility.logWarning("Invalid SPD count: "+Printer.toHexString(count));
      processParmError();
    }
  }

  /***************************************************************************
   *                                                                        *
   * Function: Set_Horizontal_Tabs                                          *
   *                                                                        *
   * Parameters: short  count (in);  - Number of Horizontal Tabs            *
   *                                                                        *
   * Returns:    void                                                       *
   *                                                                        *
   * Description: This function processes the horizontal tabs from the      *
   *   Horizontal Format command.                                           *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected void setHorizontalTabs(short count, short INpos) throws IOException
  {
    // Builds the stop list: slot 0 is LeftMargin, followed by the host bytes, sorted ascending
    // with zeros moved to the end and cut at the first 0. For example, LeftMargin 1 with bytes 20
    // 0 10 gives 1, 10, 20.
    short []TabArray = new short[MAX_HORIZ_TABS];
    short pos = 0;
    int i = 0, j,p;

    pos = INpos;

    // The cap keeps LeftMargin plus the host stops within the 80 slots.
    if (count > MAX_HORIZ_TABS - 1)
      count = (short) (MAX_HORIZ_TABS - 1);

    TabArray[i++] = LeftMargin;


    for (j = 1; j < count + 1; j++)
    {
      byte value = SCSbuffer[pos++];
      TabArray[j] = (short) toInt(value);
    }

    for (; j < MAX_HORIZ_TABS; j += 1)
      TabArray[j] = 0;
    p = count + 1;

    // sort the tabs
    for (j = 0; j < p; ++j)
    {
      for (int k = j + 1; k < p; ++k)
      {
        // move non-zero tabs to the front of the list
        if (TabArray[k] < TabArray[j] && TabArray[k] > 0)
        {
          short temp;
          temp = TabArray[j];
          TabArray[j] = TabArray[k];
          TabArray[k] = temp;
        }
        // move zero tabs to the back of the list
        else if (TabArray[j] == 0)
        {
          short temp;
          temp = TabArray[j];
          TabArray[j] = TabArray[k];
          TabArray[k] = temp;
        }
      }
      // the tabs end at the first empty entry
      if (TabArray[j] == 0)
        p = j;
    }
    count = (short) p;

    for(int n = 0 ; n < MAX_HORIZ_TABS ; n++)
       HorizontalTabs[n] = TabArray[n];


    // PDT entry 21 receives the stops, closed by entry 22. Attribute 9 sends each stop as decimal
    // text, attribute 5 prefixes a two-byte count, and any other attribute sends bare bytes.
    if(pdt.getCmd(21)!=null)
    {
      ste.sendTableEntry(21);

      byte parmOption = pdt.getCmdAttributes(21);

      if(parmOption == 9)
      {
        for(p=0; p<count; p++)
        {
          byte[] data = Printer.getBytesFromString(Integer.toString(HorizontalTabs[p]));
          ste.sendData(data);
        }
      }
      else {
            if(5==parmOption)
           {
              byte[] data = new byte[2];
              data[0] = (byte)((count&0x00ff00) >> 8);
              data[1] = (byte)(count&0x0000ff);
              ste.sendData(data);
           }

           if(count > 0)
           {

              for (p = 0; p < count; p++)
              {
                  ste.sendData((byte) HorizontalTabs[p]);

              }
           }

      }

      ste.sendTableEntry(22);
    }



  }

  /**
   * Zero bytes are ignored; any other byte outside min to max makes the whole set invalid.
   */
  private boolean invalidTabs(short count, int index, short min, short max)
  {
    // return true if any tab is outside of the sutable range
    for (int i=0; i<count; i++)
    {
      if ((toInt(SCSbuffer[index+i]) > 0) &&
          (toInt(SCSbuffer[index+i])<min || toInt(SCSbuffer[index+i])>max))
      {
        LogUtility.logWarning("Invalid tab: "+Printer.toHexString(toInt(SCSbuffer[index+i])));
        return TRUE;
      }
    }
    // no tabs were invalid, so return false
    return FALSE;
  }

  private void setHorizontalTabStops() throws IOException
  {
    // Byte +4 selects the units: 0 gives column numbers, and 1 gives positions converted with (val
    // + SBCS_CharDens) / SBCS_CharDens. Any other value is a parameter error.
    int rmn = toInt(SCSbuffer[INindex+2+2]);

    if (0==rmn || 1==rmn)
    {
      // Each stop takes 3 bytes after a 3-byte header, with its word in the second and third of
      // them. Length 9 gives (9 - 3) / 3 = 2 stops, with words at +6 and +9.
      int p, q1, count = Math.min((toInt(SCSbuffer[INindex + 2])-3)/3, MAX_HORIZ_TABS);

      int z=0;
      short []TabArray = new short[MAX_HORIZ_TABS];

      if(0 == rmn)
      {
        for(int i = 0; i<count; i++)
        {
          z = INindex+2+3+(i*3+1);
          TabArray[i] = makeWord(SCSbuffer[z], SCSbuffer[z+1]);
        }
      }
      else
      {
        for(int i = 0; i<count; i++)
        {

          z = INindex+2+3+(i*3+1);

          short val = makeWord(SCSbuffer[z], SCSbuffer[z+1]);
          TabArray[i] = (short)((val + SBCS_CharDens) / SBCS_CharDens);
        }
      }
      for(int j = Math.max(count, 0) ; j < MAX_HORIZ_TABS ; j++)
        TabArray[j] = 0;

      // Same sort as setHorizontalTabs: ascending, zeros moved back, cut at the first 0.
      for(p = 0; p < count; ++p)
      {
        for (q1 = p + 1; q1 < count; ++q1)
        {
          // move non-zero tabs to the front of the list
          if (TabArray[q1] < TabArray[p] && TabArray[q1] > 0)
          {
            short temp;
            temp = TabArray[p];
            TabArray[p] = TabArray[q1];
            TabArray[q1] = temp;

          }
          // move zero tabs to the back of the list
          else if (TabArray[p] == 0)
          {
            short temp;
            temp = TabArray[p];
            TabArray[p] = TabArray[q1];
            TabArray[q1] = temp;
          }
        }
        // the tabs end at the first empty entry
        if (TabArray[p] == 0)
          count = p;
      }

        // if no tabs, put left margin in Tabarray[0]
        if (count==0)
          TabArray[count++] = LeftMargin;

        // An empty result keeps a single stop at LeftMargin.
        for(int n = 0; n<MAX_HORIZ_TABS; n++)
          HorizontalTabs[n] = TabArray[n];

        // Same PDT 21 and 22 framing as setHorizontalTabs, except that attribute 9 gets no
        // decimal-text form.
        if(pdt.getCmd(21)!=null)
        {
          ste.sendTableEntry(21);

          byte parmOption = pdt.getCmdAttributes(21);

          if(5==parmOption)
          {
            byte[] data = new byte[2];
            data[0] = (byte)((count&0x00ff00) >> 8);
            data[1] = (byte)(count&0x0000ff);
            ste.sendData(data);

            for(p = 0; p < count; ++p)
            {
                ste.sendData((byte) HorizontalTabs[p]);
            }
          }
          else if (count > 0)
          {
            for(p = 0; p < count; ++p)
            {
                ste.sendData((byte) HorizontalTabs[p]);
            }
           }

          ste.sendTableEntry(22);
        }
    }
    else
    {
        if(LogUtility.isLoggingEnabled(2))
        {
            LogUtility.logWarning("Invalid STAB parameter: FF="+Printer.toHexString(rmn));
        }

        processParmError();
    }
  }


  /***************************************************************************
   *                                                                        *
   * Function: Set_Print_Density                                            *
   *                                                                        *
   * Parameters: None                                                       *
   *                                                                        *
   * Returns:    void                                                       *
   *                                                                        *
   * Description: This function is sends SCS control codes or emulates the   *
   *   behavior of the SCS control code.                                    *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected void setPrintDensity(short count, int density) throws IOException
  {
      // Any active double width ends first, through entry 43 for density mode or through the
      // enhanced highlight. The enhanced one is restarted after the new pitch.
      if(UseDoubleWidth)
      {
         ste.sendTableEntry(43);
         UseDoubleWidth = FALSE;
      }
      else if (bEnhancedHighlightDoubleWidth)
      {
        endDoubleWidthCharacters();
      }

      boolean perfd = FALSE;

      // use the default print density if none was given
      if (density == 0)
      {
        // Density 0 asks for the printer default, and perfd records that.
        density = getCharsPerInch();
        perfd = TRUE;
      }

      // count is the command's length byte; only 2 and 4 are accepted.
      if(count == 2 || count == 4)
      {
          if(density != 0)
          {
              short cmdId = (short) 0x0026;

              // Densities up to 8 with PDT 0x2A are printed as double width of a denser pitch: 5
              // uses 0x26, 6 uses 0x27, 7 uses 0x28 and 8 uses 0x29, each only if defined.
              if (density <= 8 && pdt.getCmd(0x2A)!=null)
              {
                UseDoubleWidth = TRUE;
                if (density <= 5 && pdt.getCmd(0x26)!=null)
                {
                    cmdId = 0x26;
                }
                else if (density <= 6 && pdt.getCmd(0x27)!=null)
                {
                    cmdId = 0x27;
                }
                else if (density <= 7 && pdt.getCmd(0x28)!=null)
                {
                    cmdId = 0x28;
                }
                else if (density <= 8 && pdt.getCmd(0x29)!=null)
                {
                    cmdId = 0x29;
                }
              }
              else
              {
                // Otherwise the first defined entry whose limit covers the density wins, with
                // limits 10, 12, 13, 15 and 20, and 0x29 last. If none is defined, cmdId stays
                // 0x26.
                if (density <= 10 && pdt.getCmd(0x26)!=null)
                {
                    cmdId = 0x26;
                }
                else if (density <= 12 && pdt.getCmd(0x27)!=null)
                {
                    cmdId = 0x27;
                }
                else if (density <= 13 && pdt.getCmd(0x113)!=null)
                {
                    cmdId = 0x113;
                }
                else if (density <= 15 && pdt.getCmd(0x28)!=null)
                {
                    cmdId = 0x28;
                }
                else if (density <= 20 && pdt.getCmd(0x14f)!=null)
                {
                    cmdId = 0x14f;
                }
                else if(density != 255 || !perfd)
                {
                  if (pdt.getCmd(0x29)!=null)
                  {
                    cmdId = 0x29;
                  }
                }

              }

              // Entry 42, the same id as the 0x2A checked above, starts double width before the
              // pitch entry.
              if (Process_rc==0)
              {
                 if(UseDoubleWidth)
                 {
                   ste.sendTableEntry(42);
                 }
                 ste.sendTableEntry(cmdId);
              }
              // The character width follows the chosen entry in the units HorizontalPosition uses;
              // for example, 0x27 gives 12 cpi and a width of 120.
              switch(cmdId)
              {
                    case 0x26:
                        SBCS_CPI = 10;
                        SBCS_CharDens = 144;
                        break;
                    case 0x27:
                        SBCS_CPI = 12;
                        SBCS_CharDens = 120;
                        break;
                    case 0x113:
                        SBCS_CPI = 13;
                        SBCS_CharDens = 108;
                        break;
                    case 0x28:
                        SBCS_CPI = 15;
                        SBCS_CharDens = 96;
                        break;
                    case 0x14f:
                        SBCS_CPI = 20;
                        SBCS_CharDens = 72;
                        break;
                    case 0x29:
                        SBCS_CPI = 17;
                        SBCS_CharDens = 84;
                        break;
                    default:
                        SBCS_CPI = 10;
                        SBCS_CharDens = 144;
                        break;
              }
              CharWidth = SBCS_CharDens;
              if (bEnhancedHighlightDoubleWidth)
              {
                startDoubleWidthCharacters();
              }
          }
      }
      else
      {
          LogUtility.logWarning("Invalid SPD count: "+Printer.toHexString(count));
          processParmError();
      }
  }

  /***************************************************************************
   *                                                                        *
   * Function: Set_Vertical_Format                                          *
   *                                                                        *
   * Parameters: None                                                       *
   *                                                                        *
   * Returns:    void                                                       *
   *                                                                        *
   * Description: This function is sends SCS control codes or emulates the  *
   *   behavior of the SCS control code.                                    *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected void setVerticalFormat() throws IOException
  {
    // The layout mirrors setHorizontalFormat: +2 length, +3 MPL, +4 top margin, +5 bottom margin,
    // and channels and tabs from +6. Zero fields keep their current values.
    MPL = (short) getMaxLinesPerPage();

    // Clears channels 2 to 12 and the vertical tabs before parsing.
    setVerticalTabs((short)0, (short) (INindex+6));

     // the first parameter byte counts the fields that follow
     short count = (short) toInt(SCSbuffer[INindex+2]);
     if (count>0)
      count--;

     if(count >= 0)
      {
         MPL = (short) ((count == 0) ? getMaxLinesPerPage() :
                         ((toInt(SCSbuffer[INindex+3]) != 0) ?
                         toInt(SCSbuffer[INindex+3]) :
                         MPL));
         BottomMargin = MPL;
         count--;
      }

      if(count > 0)
      {
        TopMargin = (short) ((toInt(SCSbuffer[INindex+4]) != 0) ?
                              toInt(SCSbuffer[INindex+4]) :  TopMargin);
         VerticalChannels[0] = TopMargin;
         count--;
      }
      if (count > 0)
      {
        BottomMargin=(short) ((toInt(SCSbuffer[INindex+5]) != 0) ?
                              toInt(SCSbuffer[INindex+5]) : BottomMargin);
        count--;
      }

      // Invalid input restores the printer's default page with margins from 1 to MPL.
      if (toInt(SCSbuffer[INindex+2])==0 ||
          BottomMargin>MPL || TopMargin>BottomMargin ||
          (count>0 && invalidTabs(count,INindex+6,TopMargin,BottomMargin)))
      {
        if(LogUtility.isLoggingEnabled(2))
        {
          StringBuffer log = new StringBuffer("Invalid SVF parameters: MPL="+Printer.toHexString(MPL));
          log.append(", TopMargin=" + Printer.toHexString(TopMargin));
          log.append(", BottomMargin=" + Printer.toHexString(BottomMargin));
          LogUtility.logWarning(log.toString());
        }
        processParmError();
        MPL = (short) getMaxLinesPerPage();
        TopMargin = 1;
        BottomMargin = MPL;
        VerticalChannels[0] = TopMargin;
      }
      else
      {

        setPageLength();

        // Printing restarts at the top margin of the new format.
        CurrentLine = TopMargin;

        if (CurrentLine + 1 > BottomMargin)
        {
             formFeed();
        }

        for ( ; CurrentLine < TopMargin && Process_rc==0 ; )
          process_crlf((short) 2);

        // Send margins to the printer
        setVerticalMargins(TopMargin, BottomMargin);
        // The remaining count bytes from +6 become both channels and tabs.
        setVerticalTabs(count, (short) (INindex+6));
      }
   }

   private void setVerticalMargins(short top, short bottom) throws IOException
   {
      // Sent only for tractor feed with PDT entry 0x1d: the byte is the number of lines outside
      // the margins, MPL - (bottom - top + 1). For example, MPL 66, top 3 and bottom 60 send 8.
      if(pdt.getCmd(0x1d)!=null && bTractor)
      {
          ste.sendTableEntry(0x1d);

          if (Process_rc==0)
          {
            ste.sendData((byte) (MPL - (bottom - (top - 1))));
            ste.sendTableEntry(0x1e);
          }


      }
      TopMargin = top;
      BottomMargin = bottom;
   }

   private void handleSetVerticalMargins() throws IOException
   {
      int count = toInt(SCSbuffer[INindex+2]);

      // validate count
      if (count==4 || count==6)
      {
        short tMargin = TopMargin;
        short bMargin = BottomMargin;
        // Line height in the host's units. Integer division runs before the multiplication, so
        // LogPixelsY 240 and LineDepth 40 give 6 * 40 = 240, and a value of 720 becomes (720 +
        // 240) / 240 = 4.
        short unit = (short)(1440 / LogPixelsY * LineDepth);
        int offset = INindex+2+2;
        short value = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
        if (value < 0)
        {
          LogUtility.logWarning("Invalid top margin (TM): "+Printer.toHexString(value));
        }
        if (value > 0)
            tMargin = (short) ((value + unit) / unit);
        if (count==6)
        {
          offset = INindex+2+2+2;
          value = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
          if (value < 0)
          {
            LogUtility.logWarning("Invalid bottom margin (BM): "+Printer.toHexString(value));
          }
            if (value > 0)
                bMargin = (short) ((value + unit) / unit);
        }
        // Channel 1 follows the new top margin.
        VerticalChannels[0] = tMargin;
        setVerticalMargins(tMargin, bMargin);
      }
      else
      {
        LogUtility.logWarning("Invalid SPD count: "+Printer.toHexString(count));
        processParmError();
      }
    }

  protected void setVerticalTabs(short count, short INpos) throws IOException
  {
    short []TabArray = new short[MAX_VERT_TABS];
    // VerticalChannels has MAX_VERT_CHANS
    // because we won't be storing 12 channels
    // we'll store 11 + the top margin in [0]
    short []VertChanArray = new short[MAX_VERT_CHANS];
    // a different pointer for indexing into VertChanArray
    // since it's the only one to hold channels
    short pos_chan = 1;
    // pos indexes the SCS buffer, pos_tabs indexes TabArray
    short pos = 0;
    short pos_tabs = 0;
    int i = 0, j, p;

    pos = INpos;

    // Capped at the 80-slot table size.
    if (count > MAX_VERT_TABS)
      count = (short) MAX_VERT_TABS;

    // The first 11 host bytes, in host order, become channels 2 to 12, and unused channels are
    // zeroed.
    for(i = 0; i < 11 && i < count; i++)
            VertChanArray[pos_chan++] = (short) toInt(SCSbuffer[pos++]);

    for(; i < 11; i++)
        VertChanArray[pos_chan++] = 0;

    pos = INpos;

    for(i = 0; i < count; i++)
        TabArray[pos_tabs++] = (short) toInt(SCSbuffer[pos++]);

    for(; i < MAX_VERT_TABS; i++)
        TabArray[pos_tabs++] = 0;

    // sort the tabs
    for (i = 0; i < count; ++i)
    {
      for (j = i + 1; j < count; ++j)
      {
        // move non-zero tabs to the front of the list
        if (TabArray[j] < TabArray[i] && TabArray[j] > 0)
        {
          short temp;
          temp = TabArray[i];
          TabArray[i] = TabArray[j];
          TabArray[j] = temp;
        }
        // move zero tabs to the back of the list
        else if (TabArray[i] == 0)
        {
          short temp;
          temp = TabArray[i];
          TabArray[i] = TabArray[j];
          TabArray[j] = temp;
        }
      }
      // the tabs end at the first empty entry
      if (TabArray[i] == 0)
        count = (short) i;
    }

    // Slot 0, channel 1, keeps the top margin and is left unchanged.
    for(int n = 0 ; n < 11 ; n++)
       VerticalChannels[n+1] = VertChanArray[n+1];


    for(int n = 0 ; n < MAX_VERT_TABS ; n++)
       VerticalTabs[n] = TabArray[n];

    // PDT entries 23 and 24 frame the stops the same way entries 21 and 22 do in
    // setHorizontalTabs.
    if(pdt.getCmd(23)!=null)
    {
      ste.sendTableEntry(23);

      byte parmOption = pdt.getCmdAttributes(23);

      if(parmOption == 9)
      {
        for(p=0; p<count; p++)
        {
          byte[] data = Printer.getBytesFromString(Integer.toString(VerticalTabs[p]));
          ste.sendData(data);
        }
      }
      else {
            if(5==parmOption)
            {
              byte[] data = new byte[2];
              data[0] = (byte)((count&0x00ff00) >> 8);
              data[1] = (byte)(count&0x0000ff);
              ste.sendData(data);
            }

            if(count > 0)
            {
              for(p = 0; p < count; ++p)
                ste.sendData((byte) VerticalTabs[p]);
            }
      }

      ste.sendTableEntry(24);
    }
  }

  private void setPresentationPageSize() throws IOException
  {
    int count = toInt(SCSbuffer[INindex+2]);

    // validate count
    if (count==4 || count==6)
    {
      // A page width set by the host turns off the automatic new line at MPP.
      auto_NL_at_max_pos = FALSE;

      int offset = INindex+2+2;
      short width = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
      if (width<0)
      {
        LogUtility.logWarning("Invalid width: "+Printer.toHexString(width));
      }
      if (width>0)
      {
        // The width converts to columns; for example, 12240 at 144 gives (12240 + 144) / 144 = 86
        // columns.
        MPP = (short)((width + SBCS_CharDens) / SBCS_CharDens);
        // update the horizontal position.
        MaxHorizontalPosition = width;
        // the real max position is also set to the width the host specifies.
        MaxLogicalHorzPosition = width;
      }
      if (count==6)
      {
        offset = offset+2;
        short depth = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);
        if (depth<0)
        {
          LogUtility.logWarning("Invalid depth: "+Printer.toHexString(depth));
        }
        if (depth>0)
        {
          // The depth converts to lines the same way handleSetVerticalMargins converts its
          // margins.
          short unit = (short)(1440 / LogPixelsY * LineDepth);
          MPL = (short)((depth + unit) / unit);
          setPageLength();
        }
      }
    }
    else
    {
      LogUtility.logWarning("Invalid SPD count: "+Printer.toHexString(count));
      processParmError();
    }
  }

  private void setSingleLineDistance() throws IOException
  {
    int offset = INindex+2+2;
    short distance = makeWord(SCSbuffer[offset], SCSbuffer[offset+1]);

    if (distance<1)
    {
      LogUtility.logWarning("Invalid distance: "+Printer.toHexString(distance));
    }
    else
    {
      // The distance converts with a unit of 20, so 240 gives (240 + 20) / 20 = 13, which is
      // passed to setLineDensity with 2.
      short unit = 20;
      setLineDensity((short)2,(short)((distance + unit) / unit));
    }
  }

  protected void calculateColor(short Eattr)
  {
    short color, tempColor = 0;
    short ColorIndex, EFAttrIndex;

    // Highlight bits 0x00E0 choose the color_init row: none gives row 0, 0x40 row 2, 0x80 row 0
    // and any other value row 1. The low three bits choose the column.
    tempColor = (short) (Eattr & 0x00E0);

    ColorIndex= (short) (tempColor == 0 ? 0 :
                         tempColor == 0x40 ? 2 :
                         tempColor == 0x80 ? 0 : 1);

    EFAttrIndex = (short) (0x0007 & Eattr);
    color = color_init[ColorIndex][EFAttrIndex].color;
    HiliteFlags = color_init[ColorIndex][EFAttrIndex].hilite;

    // ColorPtrIndex comes from the low three bits of the entry's color. The two masks below leave
    // only bits 0x78 of the flags, and an 0x80 highlight sets 0x08.
    ColorPtrIndex = (short) (0x0007 & color);
    HiliteFlags &=  0x00F8;

    /* Set underscore flag low */
    HiliteFlags &=  0x007f;

    /* If EBCDIC attribute is underscore then set underscore flag high */
    if ( ( Eattr & (short)0x00E0 ) == (short)0x0080 )
        HiliteFlags |= 0x0008;
  }

   /***************************************************************************
   *                                                                        *
   * Function: defineGridLines                                              *
   *                                                                        *
   * Parameters: None                                                       *
   *                                                                        *
   * Returns:    void                                                       *
   *                                                                        *
   * Description: Not expected in an SBCS session; only logs a warning.     *
   *                                                                        *
   *                                                                        *
  **************************************************************************/

  protected void defineGridLines() throws IOException
  {
      // Only logs; the handler still skips the command by its length.
      LogUtility.logWarning("Logic error. This command should not have been received within an SBCS session.");
  }

  protected void setIGCType() throws IOException
  {
      LogUtility.logWarning("Logic error. This command should not have been received within an SBCS session.");
  }

  protected void setFontSizeScaling() throws IOException
  {
      LogUtility.logWarning("Logic error. This command should not have been received within an SBCS session.");
  }

  protected void setPresentationControlCharacter() throws IOException
  {
      LogUtility.logWarning("Logic error. This command should not have been received within an SBCS session.");
  }

  /***************************************************************************
   *                                                                        *
   * Function:  loadAlternateCharacters                                     *
   *                                                                        *
   * Parameters: None                                                       *
   *                                                                        *
   * Returns:    void                                                       *
   *                                                                        *
   * Description: Not expected in an SBCS session; only logs a warning.     *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected void loadAlternateCharacters() throws IOException
  {
      LogUtility.logWarning("Logic error. This command should not have been received within an SBCS session.");
  }

  /***************************************************************************
   *                                                                        *
   * Function: graphicEscape                                                *
   *                                                                        *
   * Parameters: unsigned short ControlCode (in) - Control code for         *
   *                                               emulation.               *
   *                                                                        *
   * Returns:    nothing                                                    *
   *                                                                        *
   * Description: This function processes the Graphic Escape SCS control    *
   *   code.                                                                *
   *                                                                        *
   *                                                                        *
   **************************************************************************/

  protected void graphicEscape(short ControlCode) throws IOException
  {
     // A value below 0x40 is a stream error: sense 4101 and Process_rc 5 stop processSCS. Any
     // other value prints GraphicErrorChar instead of the escaped byte.
     if (ControlCode < 0x40)
     {
        // The stream is in error, complain to the host.
        sense_code = 4101;
        Process_rc = 5;
     }
     else
     {
        ste.sendTableEntry(GraphicErrorChar);
     }
  }


  private void skipFirstFF()
  {
    boolean done = FALSE;
    // Acts only with IGNORE_FORM_FEED_AT_FIRST_POS? and only on the first data of the job. Leading
    // FF bytes and CR FF pairs are dropped, and a CR not followed by FF is put back and ends the
    // skip. For example, 0D 0C 0C 0D 41 leaves 0D 41.
    if (!pdt.getBooleanParameter("IGNORE_FORM_FEED_AT_FIRST_POS?"))
      return;
    if (!FirstData)
      return;
    while (!done && inLength>0)
    {
      switch(toInt(SCSbuffer[INindex]))
      {
      case 0x0c: // FF
        nextData((short)1);
        break;
      case 0x0d: // CR
        nextData((short)1);
        if (inLength>0)
        {
          if (toInt(SCSbuffer[INindex])==0x0c) // +FF
            nextData((short)1);
          else
          {
            prevData((short)1);
            done=TRUE;
          }
        }
        else
        {
          prevData((short)1);
          done=TRUE;
        }
        break;
      default:
        done=TRUE;
      }
    }
  }

  protected void formFeed() throws IOException
  {
    formFeed(FALSE);
  }

  @Override
protected void formFeed(boolean indicateFileMode, boolean bkCurLine, boolean endRule)
						 throws IOException
  {
    super.formFeed(indicateFileMode,bkCurLine,endRule);
    // Every form feed issued clears the deferred one, so a held form feed is never issued twice.
    FFpending = FALSE;
  }

  protected void acslog(String parseString, int len)
  {
    if (LogUtility.isLoggingEnabled(3))
    {
      // Copies len bytes from INindex. Handlers pass lengths that their checkLength verified, or
      // inLength itself.
      byte[] data = new byte[len];
      System.arraycopy(SCSbuffer, INindex, data, 0, len);
      LogUtility.logInfo(parseString+" "+AcsOnly.printHexBinary(data, len));
    }
  }

  // Collects the bytes sent to the printer as hex for debug logging
  protected void sendDebugChars(int ch)
  {
    if (LogUtility.isLoggingEnabled(3))
    {
      // Starts a new buffer after each flush by debugChars.
      if (!lastCmdSendPrintData)
      {
        lastCmdSendPrintData = TRUE;
        sendPrintDataSB = new StringBuffer();
      }

      // 0 marks an automatic new line; other values are added as hex without zero padding.
      if (ch==0)
      {
        sendPrintDataSB.append("\n");
      }
      else if (ch==13)
      {
        sendPrintDataSB.append("0d");
      }
      else
        sendPrintDataSB.append(Integer.toHexString(ch));
    }
  }

    private void debugChars(
      SCSCommandProcess cmd_proc)
  {
    // Flushes when a command other than a printable run follows, or at the end (null), so each
    // text run is logged as one line.
    if (LogUtility.isLoggingEnabled(3) &&
        lastCmdSendPrintData &&
        (cmd_proc==null || cmd_proc!=proc_printablechar))
    {
      lastCmdSendPrintData = FALSE;
      LogUtility.logInfo(sendPrintDataSB.toString());
    }
  }

  private void processSetGraphicErrorAction() throws IOException
  {
    short action = (short)toInt(SCSbuffer[INindex+3]);
    // Values below 0x40 are ignored and keep the previous substitute.
    if (action >= 0x40 && action <= 0xFF)
      GraphicErrorChar = action;
  }

  private void processPresentationPosition() throws IOException
  {
    // The function byte at +1 picks vertical or horizontal movement and relative or absolute mode;
    // the value is at +2.
    short function = (short)toInt(SCSbuffer[INindex+1]);
    boolean vertical = TRUE;
    boolean bAbsoluteMove = FALSE;
    switch(function)
    {
      case 0x4c: // vertical move
        vertical = TRUE;
        bAbsoluteMove = FALSE;
        break;
      case 0xc8: // horizontal move
        vertical = FALSE;
        bAbsoluteMove = FALSE;
        break;
      case 0xc0: // horizontal move stop
        vertical = FALSE;
        bAbsoluteMove = TRUE;
        break;
      case 0xc4: // vertical move stop
        vertical = TRUE;
        bAbsoluteMove = TRUE;
        break;
      default:
        LogUtility.logWarning("Invalid presentation position function: "+function);
        processParmError();
        return;
    }

    short offset = (short)toInt(SCSbuffer[INindex+2]);
    if (offset<0 || offset>255)
    {
      LogUtility.logWarning("value is outside acceptable range: "+offset);
      processParmError();
      return;
    }
    else if (vertical)
    {
      LogUtility.logInfo("vertical value="+offset+" , CurrentLine="+CurrentLine);

      // A value of 0 means no move.
      if (offset==0)
      {
        return;
      }

      int linesDown = bAbsoluteMove ? (offset - CurrentLine) : offset;
      if (linesDown == 0)
      {
          LogUtility.logInfo("Already at line "+CurrentLine+" so there is nothing to do.");
          return;
      }
      else if (linesDown < 0)
      {
        // A target above the current line needs a new page, and the distance is then recomputed
        // from the line formFeed leaves.
        LogUtility.logInfo("Issuing Form Feed because the absolute value="+offset+" is less than CurrentLine="+CurrentLine);
        formFeed();
        linesDown = offset - CurrentLine;
      }
      // A move past MPL is rejected as a parameter error without moving.
      if (CurrentLine + linesDown > MPL)
      {
        LogUtility.logWarning("vertical move is larger than max print line: moveCount="+linesDown+" , MPL="+MPL+", CurrentLine="+CurrentLine);
        processParmError();
        return;
      }

      LogUtility.logInfo("Moving "+linesDown+" vertical lines from "+CurrentLine);
      // The first line uses CR and LF so the column returns to the margin; the remaining lines are
      // plain line feeds.
      if (linesDown>0)
      {
        process_crlf((short) 3); // handles adjustment of CurrentColumn/Line
        linesDown--; // since we 'processed' the down one
      }

      for (; linesDown>0; linesDown--)
      {
        process_crlf((short) 2); // handles adjustment of CurrentColumn/Line
      }

    }
    else
    {
      if (offset > MPP)
      {
        LogUtility.logWarning("horizontal move is larger than max print position: "+offset+" > "+MPP);
      }

      LogUtility.logInfo("horizontal value="+offset+" , CurrentColumn="+CurrentColumn);

      if (offset==0)
      {
        return;
      }

      // An absolute move becomes a column count; absolute 20 from column 12 gives 8.
      int columnsOver = bAbsoluteMove ? (offset - CurrentColumn) : offset;

      if (columnsOver <= 0)
      {
        // A relative move of 0 or less ends here. A backward absolute move without PDT 0x011d
        // returns the carriage and moves forward from column 1, so column 30 to 5 becomes a CR
        // plus 4 columns.
        if (!bAbsoluteMove || offset <= 0)
        {
          return;
        }
        // without an absolute move command, restart at the beginning of the line
        if (pdt.getCmd(0x011d) == null)
        {
          process_crlf((short) 1);
          LogUtility.logInfo("Issue carriage return to the beginning of the line");
          CurrentColumn = 1;
          HorizontalPosition = 0;
          columnsOver = offset - 1;
        }
      }

      if (CurrentColumn + columnsOver > (MPP+1))
      {
        LogUtility.logWarning("horizontal move is larger than max print position: moveCount="+columnsOver+" , MPP="+MPP+", CurrentColumn="+CurrentColumn);
      }

      LogUtility.logInfo("Moving "+columnsOver+" horizontal columns from "+CurrentColumn);

      byte[] pclFwdAbsCmd = pdt.getCmd(0x011d); // PCL forward absolute
      byte[] pclBackUpRelCmd = pdt.getCmd(0x011E); // PCL relative

      boolean bSendFwdAbs = (pclFwdAbsCmd!=null);
      boolean bSendBackupRel = (pclBackUpRelCmd!=null);

      // With pdtWritePCLToFile and the PDT entry for the move type, the printer positions itself:
      // 0x011d gets the target column and 0x011E the column count. The tracked column and
      // HorizontalPosition are set to match.
      if (pdtWritePCLToFile && (bAbsoluteMove ? bSendFwdAbs : bSendBackupRel))
      {
        if (bAbsoluteMove)
        {
          ste.sendTableEntry(0x011d);
          ste.sendData((byte)offset);

          LogUtility.logInfo("Using absolute PDT command to move from the current column "+CurrentColumn+" to "+offset);

          if (offset==1)
            HorizontalPosition = 0;
          else
            HorizontalPosition = (short) (SBCS_CharDens * (offset-1));

          CurrentColumn = offset;
        }
        else
        {
          ste.sendTableEntry(0x011E);
          ste.sendData((byte)offset);

          LogUtility.logInfo("Using relative PDT command to move "+offset+" columns starting at "+CurrentColumn);

          HorizontalPosition += SBCS_CharDens * columnsOver;
          CurrentColumn += columnsOver;
        }
      }
      else
      {
        // Otherwise an absolute move may use the forward skip entry, 273 or else 422. It sends the
        // distance in SBCS_CharDens units divided by 8 as two bytes, high byte first when the
        // entry's attribute is 2. For example, 5 columns at 144 gives 720 / 8 = 90.
        bSendFwdAbs = (pdt.getCmd(lookupForwardHorizontalSkip())!=null);

        if (bAbsoluteMove && bSendFwdAbs)
        {
          sendForwardHorizontalSkip();

          short horizontalPositionAdjust = (short) (columnsOver * SBCS_CharDens);
          short divisor = 8;
          short inBytes = (short) (horizontalPositionAdjust / divisor);

          if(2==pdt.getCmdAttributes(lookupForwardHorizontalSkip()))
          {
            ste.sendData(getFirstByte(inBytes));
            ste.sendData(getSecondByte(inBytes));
          }
          else
          {
            ste.sendData(getSecondByte(inBytes));
            ste.sendData(getFirstByte(inBytes));
          }
          HorizontalPosition += horizontalPositionAdjust;
          CurrentColumn += columnsOver;
        }
        else
        {
          // move with spaces
          boolean bForwardDirection = (columnsOver>0);
          // The fallback sends one space per column, wrapped by the start and end hooks.
          startRelativeHorizontalMoveWithSpaces(bForwardDirection);
          for (; columnsOver>0; columnsOver--)
          {
            ste.sendTableEntry(64);
            sendDebugChars(64);
            // Maintain proper horizontal and column positions
            if (CurrentColumn == 1)
            {
              // A move from column 1 resets HorizontalPosition to 0 before each column's width is
              // added.
              HorizontalPosition = 0;
            }

            HorizontalPosition += SBCS_CharDens;
            CurrentColumn++;
          }
          endRelativeHorizontalMoveWithSpaces(bForwardDirection);
        }
      }

      LogUtility.logInfo("Final column position is "+CurrentColumn+" in row "+CurrentLine+" with HorizontalPosition="+HorizontalPosition);
    }
  }

  /**
   * Hooks called around a move made with spaces; both are empty here.
   */
  protected void startRelativeHorizontalMoveWithSpaces(boolean bForwardDirection) throws IOException
  {}

  protected void endRelativeHorizontalMoveWithSpaces(boolean bForwardDirection) throws IOException
  {}

  /**
   * High byte of a 16-bit value; getSecondByte gives the low byte.
   */
  protected byte getFirstByte(short inBytes)
  {
   return (byte) ((inBytes & 0xff00) >> 8);
  }

  protected byte getSecondByte(short inBytes)
  {
   return (byte) (inBytes & 0x00ff);
  }

  /**
   * Uses entry 273 when it is defined, and 422 otherwise.
   */
  protected short lookupForwardHorizontalSkip()
  {
    return null==pdt.getCmd(273)
           ?(short)422
           :(short)273;
  }

  /**
   * Sends the chosen entry. When neither entry is defined, it sends a fixed three-byte sequence
   * and returns TRUE.
   */
  protected boolean sendForwardHorizontalSkip() throws IOException
  {
    if (pdt.getCmd(lookupForwardHorizontalSkip())!=null)
    {
      return ste.sendTableEntry(lookupForwardHorizontalSkip());
    }
    else
    {
      ste.sendData((byte)27);
      ste.sendData((byte)37);
      ste.sendData((byte)51);
      return TRUE;
    }
  }
}
