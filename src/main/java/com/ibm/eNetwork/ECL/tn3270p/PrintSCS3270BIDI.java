/*
 * Turns SCS print data into output for right-to-left printing, using the per-line buffers and
 * processSCS, which must run first. processSCS reads the RTL and swap switches from pd before the
 * superclass starts parsing, which then calls the overridden handlers. With RTL on, those handlers
 * store text, padding and control bytes in MainBuffer and record attribute changes at the same
 * index in the two attribute buffers. process_crlf pads the line, replays attributes and swaps
 * while emitting, resets the buffers and then lets the superclass finish the line; close and
 * verticalTab flush through it.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

import java.io.IOException;
import java.util.Arrays;

// Extends PrintSCS3270 for bidirectional data. When RTL printing is on, each
// line is collected in MainBuffer and sent in reverse order on the next
// CR/LF. Otherwise every call is passed on to the superclass.
//
public class PrintSCS3270BIDI extends PrintSCS3270
{
  /**
   * Overwritten on every process_crlf call by MAXIMUM_PRINT_POSITION; the buffered line is padded
   * with 64 up to this many entries.
   */
  int line_size = 80;
  /**
   * Raw transparent bytes are stored as BSHIFT plus their unsigned value, and process_crlf
   * subtracts it again, so byte 0xC1 is kept as 4193.
   */
  int BSHIFT = 4000;
  /**
   * Initial capacity only; ensureBufferSize doubles the three arrays when a line needs more.
   */
  int MainBufferSize = 2000;

  /**
   * Refreshed from pd at the start of every processSCS call.
   */
  boolean isRTLPrint = false;
  boolean isSymmetricSwapOn = false;
  boolean isNumericSwapOn = false;
  /**
   * Forced to false in processSCS, so every RTL branch here depends only on isRTLPrint.
   */
  boolean isWinPrint = false;

  /**
   * Holds the current line, one entry per printed position. Entries at or above BSHIFT are raw bytes;
   * all others are table entries.
   */
  int[] MainBuffer = new int[MainBufferSize];
  /**
   * Count of entries in the current line and index of the next free slot; process_crlf resets it
   * to 0 after flushing.
   */
  int MainIndex = 0;

  /**
   * Last flags given to process_crlf, reused when verticalTab and close flush the line.
   */
  short crlf_flags = 3;

  /**
   * The last attribute recorded, seeded into slot 0 after each flush so the next line starts with
   * it.
   */
  int LastAttrType = 0;
  int LastAttrValue = 0;
  /**
   * 300 marks a position with no attribute change.
   */
  int[] AttrTypeBuffer = new int[MainBufferSize];
  int[] AttrValueBuffer = new int[MainBufferSize];

  public PrintSCS3270BIDI(ECLPS ps, Printer p,
      PDT pd, STE ste)
  {
    super(ps,p,pd,ste);
    init_bidi();
  }

  public PrintSCS3270BIDI(ECLSession eclSession, ECLPS ps, Printer p,
      PDT pd, STE ste)
  {
    super(ps,p,pd,ste);
    init_bidi();
  }

  public void init_bidi()
  {
    // Marks the first 1000 slots as holding no attribute change.
    for (int i = 0; i < 1000; i++)
    {
      AttrTypeBuffer[i] = 300;
      AttrValueBuffer[i] = 300;
    }

    // Slot 0 carries the last attribute so the first replayed entry still gets it.
    AttrTypeBuffer[0] = LastAttrType;
    AttrValueBuffer[0] = LastAttrValue;
  }

  // Makes room for at least size entries in MainBuffer and the AttrBuffers.
  private void ensureBufferSize(int size)
  {
    // The attribute arrays always grow together, so checking AttrTypeBuffer also covers
    // AttrValueBuffer.
    if (size <= MainBuffer.length && size <= AttrTypeBuffer.length)
      return;
    int oldLen = AttrTypeBuffer.length;
    // Doubles the length at least, so asking for 2001 entries with 2000 slots gives 4000.
    int newLen = Math.max(size, MainBuffer.length * 2);
    MainBuffer = Arrays.copyOf(MainBuffer, newLen);
    AttrTypeBuffer = Arrays.copyOf(AttrTypeBuffer, newLen);
    AttrValueBuffer = Arrays.copyOf(AttrValueBuffer, newLen);
    // New slots must read as empty, otherwise the zeros from copyOf would be replayed as
    // attributes.
    Arrays.fill(AttrTypeBuffer, oldLen, newLen, 300);
    Arrays.fill(AttrValueBuffer, oldLen, newLen, 300);
  }

  // Appends one entry to MainBuffer.
  private void putMain(int value)
  {
    if (MainIndex < 0) MainIndex = 0;
    ensureBufferSize(MainIndex + 1);
    MainBuffer[MainIndex++] = value;
  }

  // --------------------------------------------------------------------------
  protected int processSCS() throws java.io.IOException
  {
    // Read the BIDI settings before processing the data.
    isRTLPrint = pd.isRTLPrint();
    isSymmetricSwapOn = pd.isSymmetricSwap();
    isNumericSwapOn = pd.isNumericSwap();
    // The RTL path is then chosen only by pd.isRTLPrint.
    isWinPrint = false;
    return super.processSCS();
  } // end of processSCS


  // --------------------------------------------------------------------------
  protected void sendPrintData(int nob) throws java.io.IOException
  {
    if (isRTLPrint && !isWinPrint)
    {
      // When a byte follows the nob data bytes and it is 35, entry 60 is buffered first; the
      // matching 61 is buffered after the run.
      if (nob != inLength)
      {
        if ( (toInt(SCSbuffer[INindex+nob]) == 35) && (CancelPtr == 0) )
        {
          putMain(60);
          inWUSMode = true;
        }
      }

      // The loop stops early on a cancel or once a handler sets Process_rc.
      for (int i = 0; ( (i < nob ) && (CancelPtr == 0 ) && (Process_rc == 0 )) ; i++)
      {
        // Flushes the collected line before storing the byte once the column passes MPP.
        if (auto_NL_at_max_pos && CurrentColumn>MPP) process_crlf((short) 3);
        if (MainIndex<0) MainIndex=0;
        putMain( toInt ( SCSbuffer[INindex] ) );

        if ( Process_rc == 0 ) CurrentColumn++;
        nextData((short) 1);
      }

      // Consumes the following 35 byte and stores 61 in its place.
      if (inLength > 0)
        if ( (toInt(SCSbuffer[INindex]) == 35) && (CancelPtr==0) )
        {
          putMain(61);
          inWUSMode = false;
          nextData((short) 1);
        }
      // A trailing run of 64 or 109 bytes is buffered too, counting columns and honouring the auto
      // new line.
      while ( (inLength > 0) && ( (toInt(SCSbuffer[INindex]) == 64) || (toInt(SCSbuffer[INindex]) == 109) ) && (CancelPtr==0) && (Process_rc == 0))
      {
        if (auto_NL_at_max_pos && CurrentColumn>MPP) process_crlf((short) 3);
        putMain( toInt(SCSbuffer[INindex]) );
        if ( Process_rc == 0 ) CurrentColumn++;
        nextData((short) 1);
      }
    }
    else
    {
      super.sendPrintData(nob);
    }

  } // end of  sendPrintData

  // --------------------------------------------------------------------------
  protected void process_crlf(short flags) throws IOException
  {
    System.out.println("DebugFlag.DEBUG = false");
    System.out.println("traceLevel = " + traceLevel);

    // Kept so verticalTab and close can flush with the same flags.
    crlf_flags = flags;

    // the line is padded up to this position
    line_size = pdt.getIntParameter("MAXIMUM_PRINT_POSITION");

    int max_col = pdt.getIntParameter("maxCharsPerLine");


    // Pads with 64 to line_size before reversing, so a 10-character line with line_size 80 is sent
    // as 70 spaces and then its 10 characters last first, ending at the right edge.
    if (isRTLPrint && !isWinPrint)
    if ( MainIndex > 0 )
    {
      while ( (MainIndex) < line_size ) putMain(64);

      int ai = MainIndex; // index in AttrBuffers. In worst case 1:1

      // Walks from the last entry down; ai is the lowest slot already replayed. With attributes at
      // slots 0 and 5 and 10 entries, slot 5 is applied before entries 9..5 and slot 0 before
      // entries 4..0, so each entry gets the attribute in force when it was stored.
      for ( int c = MainIndex; c > 0; c--)
      {
        // set auto attributes
        if ( ai > (c-1) ) for (int z = ai; z > 0; z--)
          if ( AttrTypeBuffer[z-1] != 300)
          {
            // Calls the superclass directly, because this class's setAttribute would only buffer
            // the attribute again while RTL is on.
            super.setAttribute( (short)AttrTypeBuffer[z-1], (short)AttrValueBuffer[z-1] );
            ai = z-1;
            break;
          }

        // Raw bytes from transparent data skip the swaps and go out unchanged through sendData.
        if ( MainBuffer[c-1] >= BSHIFT )
        {
          ste.sendData( (byte)(MainBuffer[c-1]-BSHIFT) );
        }
        else
        {   if (isSymmetricSwapOn)
        	{
                // The swapped value is written back into MainBuffer; the symmetric swap runs
                // before the numeric swap.
                MainBuffer[c-1] = doSymSwap( MainBuffer[c-1] ); // symmetric swap
        	}
        	if (isNumericSwapOn)
        	{
                MainBuffer[c-1] = doNumSwap( MainBuffer[c-1] ); // number swap
        	}
            ste.sendTableEntry( MainBuffer[c-1] );
        }
      }

      // After the reset, the first 1000 attribute slots are cleared and slot 0 is reseeded with
      // the last attribute.
      MainIndex = 0;

      // empty the AttrBuffers
      for (int i = 0; i < 1000; i++) { AttrTypeBuffer[i] = 300; AttrValueBuffer[i] = 300; }
      // set the ecl_attrs
      AttrTypeBuffer[0] = LastAttrType;
      AttrValueBuffer[0] = LastAttrValue;
    }

    // Runs in both modes, after any flush.
    super.process_crlf(flags);

  } //end of process_crlf

  // --------------------------------------------------------------------------
  protected void processBackSpace() throws java.io.IOException
  {
    if ( isRTLPrint && !isWinPrint )
    {

    // Remove last char from MainBuffer

    if ( MainIndex > 0 )
    {
      // Only the index moves back; the next stored entry overwrites the slot, while any attribute
      // recorded there stays.
      MainIndex--;
      if ( CurrentColumn > 1 ) CurrentColumn--;
    }

    }
    else
    {
      super.processBackSpace();
    }

  } //end of processBackSpace

  // --------------------------------------------------------------------------
  protected void horizontalTab() throws java.io.IOException
  {
   if ( isRTLPrint && !isWinPrint )
   {

    //Search for the next tab beginning with index 0 until the current tab stop > current col

    int tab = 0;
    while ( (tab < 80)  && (HorizontalTabs[tab] != 0) && (HorizontalTabs[tab] <= CurrentColumn ) ) tab++;

    // tab is the first stop greater than CurrentColumn; a 0 entry ends the stop list.
    if ( HorizontalTabs[tab] != 0 )
    {
      short ts = HorizontalTabs[tab];
      // If pdt defines command 21, a single entry 13 is buffered; otherwise spaces fill up to the
      // stop, so column 5 with stop 9 adds 4 entries of 64.
      if ( pdt.getCmd(21) != null )
        putMain(13);
      else
        for (int tt = CurrentColumn; tt < ts; tt++)
          putMain(64);

      CurrentColumn = ts;
    }
    else
    {
      // With no further stop, the tab becomes one space.
      putMain(64);
      CurrentColumn++;
    }
   }
   else
   {
     super.horizontalTab();
   }

  } //end of horizontalTab


  // --------------------------------------------------------------------------
  protected void verticalTab() throws java.io.IOException
  {
   if ( isRTLPrint && !isWinPrint )
   {

    // The column is saved because process_crlf flushes the line and the superclass vertical tab
    // runs before it is restored.
    int MI = MainIndex;
    short CC = CurrentColumn;

    process_crlf(crlf_flags); // print the lines and clear the memory for safety

    super.verticalTab();
    CurrentColumn = CC;

    // Pads until the line holds CC+1 entries, so with CC 12 the next data lands after 13 spaces.
    while (MainIndex <= CC)
      putMain(64);

   }
   else
   {
     super.verticalTab();
   }
  }

  // --------------------------------------------------------------------------
  public boolean close() throws java.io.IOException
  {
    // Flushes a non-empty buffered line before the superclass closes.
    if (isRTLPrint && !isWinPrint)
    if (MainIndex > 0) // if cursor has performed or data has been written
      process_crlf(crlf_flags);

    return super.close();

  } // end of close

  // --------------------------------------------------------------------------
  protected void processUnsupportedControl(String controlChar)  throws java.io.IOException
  {
   if ( isRTLPrint && !isWinPrint)
   {
     // Setting Process_rc to 5 stops the loops in sendPrintData, which continue only while it is
     // 0.
     if (sendSCSSense)
     {
       sense_code = 4099;
       Process_rc = 5;
     }
     else
     {
       putMain(GraphicErrorChar);
     }
   }
   else
   {
     super.processUnsupportedControl(controlChar);
   }

  } // end of processUnsupportedControl

  // --------------------------------------------------------------------------
  protected void graphicEscape(short amountOfGraphics) throws java.io.IOException
  {
   if ( isRTLPrint && !isWinPrint )
   {
     // Fewer than 64 graphics is reported with sense code 4101; otherwise one error character is
     // buffered.
     if (amountOfGraphics < 64 )
     {
       sense_code = 4101;
       Process_rc = 5;
     }
     else
     {
       putMain(GraphicErrorChar);
     }

   }
   else
   {
     super.graphicEscape( amountOfGraphics );
   }

  } // end of graphicEscape

  // --------------------------------------------------------------------------
  protected void processUndefinedControl() throws java.io.IOException
  {
    if ( isRTLPrint && !isWinPrint )
    {
      // Stores 432 plus the control byte as read, without toInt.
      putMain(432+SCSbuffer[INindex]);
    }
    else
    {
      super.processUndefinedControl();
    }

  } // end of processUndefinedControl

  // --------------------------------------------------------------------------
  protected void processTransparent() throws java.io.IOException
  {
   if ( isRTLPrint && !isWinPrint )
   {
      // Length byte is at INindex+1 and data starts at INindex+2; (256+b)%256 makes a signed byte
      // unsigned, so -1 is stored as BSHIFT+255.
      if (TPO)
      {
        // send without filtering
        for (int i=0;i<toInt( SCSbuffer[INindex+1] );i++)
          putMain(BSHIFT+((256+SCSbuffer[INindex+2+i])%256));
      }
      else
      {
        // Bytes below 64 are replaced in place by 64; then TR and length are skipped and
        // sendPrintData buffers the data as table entries.
        int nob = toInt( SCSbuffer[INindex+1] );

        for (int i=0; i<nob; i++)
          if (toInt(SCSbuffer[INindex+1+1+i]) < 64)
        SCSbuffer[INindex+1+1+i] = 64;

        nextData( (short) 2 ); // TR and length
        sendPrintData( nob ); // number of bytes === length
      }
   }
   else
   {
      super.processTransparent();
   }

  } // end of processTransparent

  // --------------------------------------------------------------------------
  protected void setAttribute(short type, short value) throws java.io.IOException
  {
   if ( isRTLPrint && !isWinPrint )
   {
    if (MainIndex < 0) MainIndex = 0;
    ensureBufferSize(MainIndex + 1);
    // The attribute goes to the slot of the next stored character, so two calls with no character
    // between them leave only the second.
    AttrTypeBuffer[ MainIndex ] = type;
    AttrValueBuffer[ MainIndex ] = value;
    LastAttrType = type;
    LastAttrValue = value;
   }
   else
   {
    super.setAttribute(type, value);
   }

  } // end of setAttribute

  // --------------------------------------------------------------------------
  //  Symmetric swapping

  int doSymSwap(int c)
  {
    // Each pair swaps both ways, so applying the swap twice returns the input; all other values
    // pass through.
    switch (c)
    {
      case 0x4D: return 0x5D;
      case 0x5D: return 0x4D;
      case 0x4C: return 0x6E;
      case 0x6E: return 0x4C;
    }

    return c;
  }

  // --------------------------------------------------------------------------
  // Swaps the digits 0xF0-0xF9 with the codes in the table and back.
  int doNumSwap(int c)
  {
    int[] codes = {0xDF, 0xEA, 0xEB, 0xED, 0xEE, 0xEF, 0xFB, 0xFC, 0xFD, 0xFE};

    // A digit maps by position, so 0xF3 gives codes[3], 0xED, and 0xED maps back to 0xF3.
    if ( (c>=0xF0) && (c<=0xF9) ) return codes[ c - 0xF0 ];

    for ( int t=0; t<codes.length; t++) if ( c == codes[t] ) return 0xF0 + t;

    return c;
  }
  // --------------------------------------------------------------------------

  // Removes NUL characters that are neither first nor last in the string.
  private String stripNulls( String aString )
  {
    int pos;
    // Stops at the first NUL found at index 0 or at the end: "a\0b\0" becomes "ab\0", and "\0a\0b"
    // is unchanged.
    while ( ((pos = aString.indexOf(0)) < aString.length()-1) && (pos > 0) )
      aString = aString.substring(0, pos) + aString.substring(pos+1);
    return aString;
  }

  void traceEntry(String classname, String method, String message)
  {
    message = stripNulls(message);
    // Messages are cleaned of NULs and prefixed "BIDI:" before reaching logRASObj, as in traceExit
    // and traceMessage.
    logRASObj.traceEntry(classname, method, "BIDI:"+message);
  }

  // --------------------------------------------------------------------------
  void traceExit(String classname, String method, String message)
  {
    message = stripNulls(message);
    logRASObj.traceExit(classname, method, "BIDI:"+message);
  }

  // --------------------------------------------------------------------------
  void traceMessage(String message)
  {
    message = stripNulls(message);
    logRASObj.traceMessage("BIDI:"+message);
  }
  // --------------------------------------------------------------------------
}
