/*
 * Sends SCS print bytes and tracks the column for text with zero-width diacritics. In
 * sendPrintData, diacritics go into compensateCount, wrapping past MPP waits for a non-diacritic,
 * and character 004 settles the count when EOF_flag is set. Otherwise the count is added back at
 * the next call once three consecutive 64 bytes arm compensate_flag. Entries 60 and 61 wrap a run
 * followed by byte 35, and process_crlf clears the pending count.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class PrintSCS5250Vietnam extends PrintSCS5250
{
  /**
   * Modes 3 and 5 set this flag from the ThaiDisplayMode property.
   */
  private boolean space_flag = false;
  /**
   * Modes 4 and 5 make character 004 settle compensation in pairs; otherwise it takes one column.
   */
  private boolean EOF_flag = false;
  private boolean compensate_flag = false;
  private int compensateCount = 0;
  private int spaceCount;
  private int EOFCount = 0;
  private short saveCurrentColumn = 0;

  public PrintSCS5250Vietnam(ECLPS eclps, Printer printer, PDT pdt, STE ste)
  {
    super(eclps, printer, pdt, ste);
    int displayMode = Integer.valueOf(printer.getProperties().getProperty("ThaiDisplayMode")).intValue();
    if ((displayMode == 3) || (displayMode == 5)) this.space_flag = true;
    if ((displayMode == 4) || (displayMode == 5)) this.EOF_flag = true;
  }

  @Override
  protected void sendPrintData(int count)
    throws IOException
  {
    // Only a 35 right after the run opens WUS mode, and only while no cancel is pending.
    if ((count != this.inLength) && (toInt(this.SCSbuffer[(this.INindex + count)]) == 35) && (this.CancelPtr == 0))
    {
      this.ste.sendTableEntry(60);
      this.inWUSMode = true;
      sendDebugChars(60);
    }
    if ((this.compensate_flag) && (this.compensateCount > 0))
    {
      this.CurrentColumn = ((short)(this.CurrentColumn + this.compensateCount));
      this.compensateCount = 0;
      this.compensate_flag = false;
    }
    int i = 0;
    short s;
    char c;
    while ((i < count) && (this.CancelPtr == 0) && (this.Process_rc == 0))
    {
      // The loop stops early on a cancel or a nonzero Process_rc, leaving the rest of count
      // unsent.
      if ((this.bCustomControlCodes) && (processCustomControlCodes((short)toInt(this.SCSbuffer[this.INindex]))))
      {
        nextData((short)1);
      }
      else
      {
        s = this.SCSbuffer[this.INindex];
        // sb2uni gets an unsigned code, e.g. -1 becomes 255.
        if (s < 0) s = (short)(s + 256);
        c = (char)this.ps.getCodePage().sb2uni(s);
        // The wrap test uses isVietnamDiacritic, so a mark never opens a new line.
        if ((this.auto_NL_at_max_pos) && (this.CurrentColumn > this.MPP) && (!CodePage.isVietnamDiacritic(c)))
        {
          process_crlf((short)3);
          sendDebugChars(0);
        }
        this.ste.sendTableEntry(toInt(this.SCSbuffer[this.INindex]));
        sendDebugChars(toInt(this.SCSbuffer[this.INindex]));
        if (this.Process_rc == 0)
        {
          // Example with EOF_flag, column 5, compensateCount 1: the first 004 sets column 6, saves
          // 6, then moves to 7. A second 004 right after stores 7-6+1=2 and returns to 6.
          if (c == 004)
          {
            if (this.EOF_flag)
            {
              if (this.EOFCount == 0)
              {
                this.EOFCount += 1;
                this.CurrentColumn = ((short)(this.CurrentColumn + 1));
                this.saveCurrentColumn = this.CurrentColumn;
                this.CurrentColumn = ((short)(this.CurrentColumn + this.compensateCount));
                this.compensateCount = 0;
              }
              else
              {
                this.EOFCount = 0;
                this.compensateCount = (this.CurrentColumn - this.saveCurrentColumn + 1);
                this.CurrentColumn = this.saveCurrentColumn;
              }
            }
            else this.CurrentColumn = ((short)(this.CurrentColumn + 1));
          }
          else if (CodePage.isVietnamDiacritic(c))
          {
            // diacritics take no column of their own; they are counted for later compensation
            this.compensateCount += 1;
            this.EOFCount = 0;
          }
          else
          {
            // Any other character advances one column and ends a pending 004 pair.
            this.EOFCount = 0;
            this.CurrentColumn = ((short)(this.CurrentColumn + 1));
          }
        }
        nextData((short)1);
      }
      i++;
    }
    // Consumes a trailing 35 and sends entry 61, clearing inWUSMode.
    if ((this.inLength > 0) && (toInt(this.SCSbuffer[this.INindex]) == 35) && (this.CancelPtr == 0))
    {
      this.ste.sendTableEntry(61);
      this.inWUSMode = false;
      sendDebugChars(61);
      nextData((short)1);
    }
    this.spaceCount = 0;
    this.EOFCount = 0;
    // Byte 109 resets spaceCount, so only three unbroken 64 bytes arm compensate_flag.
    while ((this.inLength > 0) && ((toInt(this.SCSbuffer[this.INindex]) == 64) || (toInt(this.SCSbuffer[this.INindex]) == 109)) && (this.CancelPtr == 0) && (this.Process_rc == 0))
    {
      if ((this.auto_NL_at_max_pos) && (this.CurrentColumn > this.MPP)) process_crlf((short)3);
      if (toInt(this.SCSbuffer[this.INindex]) == 64) this.spaceCount += 1; else {
        this.spaceCount = 0;
      }
      if ((this.space_flag) && (this.spaceCount == 3)) this.compensate_flag = true;
      this.ste.sendTableEntry(toInt(this.SCSbuffer[this.INindex]));
      sendDebugChars(toInt(this.SCSbuffer[this.INindex]));
      if (this.Process_rc == 0) {
        this.CurrentColumn = ((short)(this.CurrentColumn + 1));
      }
      nextData((short)1);
    }
  }

  @Override
  protected void process_crlf(short code)
    throws IOException
  {
    super.process_crlf(code);
    // Clearing on each new line keeps the owed count tied to the current line.
    this.compensateCount = 0;
    this.compensate_flag = false;
  }
}
