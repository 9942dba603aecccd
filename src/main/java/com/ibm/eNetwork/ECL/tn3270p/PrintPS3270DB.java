/*
 * Prints a 3270 presentation space that can hold double-byte characters, sending it through a
 * stream translator that switches the printer between single-byte and double-byte modes.
 * processHostData copies the grid and DBCS planes, then hands control to Process3270PS through the
 * superclass. Process3270PS picks a grid-line handler, then either prints row by row when PSwidth
 * is set or scans an unformatted stream for control codes and field attributes. printLine splits
 * each run by field attributes and colours, printString decodes each byte or byte pair, and
 * BottomMargin emits it and advances the position. process_crlf, lineFeed and formFeed move the
 * print head; they share CurrentColumn, HorizontalPosition, CharWidth, bDBCS and the gridline
 * handler, which Process3270PS must create before they run.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.GDIGridLine;
import com.ibm.eNetwork.ECL.print.GridLineHandler;
import com.ibm.eNetwork.ECL.print.ImageGridLine;
import com.ibm.eNetwork.ECL.print.LipsGridLine;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PS55GridLine;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.PrinterExtChar;
import com.ibm.eNetwork.ECL.print.PrinterPS;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.ECL.print.STEDB;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

/** 
 * DBCS Version of PrintPS3270 class
 */
public class PrintPS3270DB
    extends PrintPS3270
    implements ECLConstants
{
    /**
     * Per-position grid attributes; the high nibble ((x & 0xF0) >> 4) is what gets handed to the
     * grid-line handler as the grid attribute.
     */
    char GridPlane[];                // pointer to Grid plane of PS
    /**
     * Per-position DBCS flags: top bits 0xC0 mark the first byte of a double-byte pair, 0x80 a
     * DBCS control position, and the exact value 0x08 a forced single-byte blank in printString.
     */
    char DBCSPlane[];                // pointer to DBCS plane of PS
    /**
     * Seeded in Process3270PS from the grid plane at the last nonzero field attribute; it is left
     * unchanged when no field attribute exists.
     */
    short LastGattr = 0;
    /**
     * True while the printer is in double-byte mode: set when table entry 296 is sent and cleared
     * when 297 is sent. CharWidth follows it between SBCS_CharDens and DBCS_CharDens.
     */
    boolean bDBCS;
    /**
     * Zero until open() runs; afterwards twice the single-byte width.
     */
    short  DBCS_CharDens;            // width for DBCS char

    /**
     * Replaced on every Process3270PS call; formFeed, process_crlf, lineFeed and BottomMargin
     * dereference it, so none of them may run before Process3270PS has set it.
     */
    GridLineHandler gridline;
    /**
     * Supplies external-character byte sequences for the single-byte path of BottomMargin.
     */
    PrinterExtChar  extchar;
    /**
     * Converter whose code page name picks the GB conversion path in BottomMargin.
     */
    CodePage        cp;
    /**
     * Only values 0 and 2 let BottomMargin resend the LIPS vertical spacing; it sets 1 afterwards,
     * and while it is 1 formFeed, process_crlf and CancelPtr also skip CharWidth().
     */
    short verStatus = 0;

        // DBCS control code
    static final int DB_NUL    = 0x00;
    /**
     * A DBCS pair equal to this value is printed as DB_ASTR; like the other codes here it is
     * compared with the combined two-byte value, not with a single byte.
     */
    static final int DB_DUP    = 0x1C;
    /**
     * A DBCS pair equal to this value is printed as DB_SEM.
     */
    static final int DB_FM     = 0x1E;
    /**
     * Compared against the combined pair value in printString and the unformatted scan of
     * Process3270PS.
     */
    static final int DB_FF     = 0x0C;
    static final int DB_CR     = 0x0D;
    static final int DB_NL     = 0x15;
    static final int DB_EM     = 0x19;
    /**
     * Double-byte blank; its low byte (DB_BLANK & 0xFF, 0x40) doubles as the single-byte blank
     * sent for margins and padding.
     */
    static final int DB_BLANK  = 0x4040;
    static final int DB_ASTR   = 0x425C;
    static final int DB_SEM    = 0x425E;
    /**
     * Charset name used both to turn printer command bytes into a String and to turn the built
     * command back into bytes.
     */
    protected static final String ENCRULE = "UTF8";

    /**
     * Copied from ste.isPrintToDisk(); when true, printString drops 0x0E and 0x0F bytes instead of
     * printing them as blanks.
     */
    private boolean BottomMargin_2 = false;

    //**************************************************************************
    // CONSTUCTOR
    //**************************************************************************
    /** 
     * <br>Constructor
     */
    public PrintPS3270DB (ECLPS eclps, Printer printer, PDT pdt, STE ste)
    {
        // The superclass must be built first because printer, pdt and ste are read right after.
        super(eclps, printer, pdt, ste);

        // Built before extchar because the PrinterExtChar constructor takes this converter.
        cp     = new CodePage(printer.getProperties(), printer.needFTTable());
        extchar= new PrinterExtChar(cp, pdt, ste.isUseAdobePDF(), ste.isUseWinPrt());

        // Read once here; later changes to the STE setting do not affect this printer object.
        BottomMargin_2 = ste.isPrintToDisk();

        pd.outputDebugString(getClass().getName() + ": constructor");
    }

    //**************************************************************************
    // open PS
    //**************************************************************************
    /** 
     * <br>Open PS and set up the DBCS character width
     */
    public boolean open() throws IOException
    {
        // SBCS_CharDens is read below only after the superclass open has run, so the DBCS width
        // derives from the value that open leaves.
        boolean rc = super.open();

        if (rc) {
            // Output from opening is flushed only when the open succeeded.
            ste.flush();
        }
        
        // A double-byte character spans two cells, so a single-byte width of 12 gives a DBCS width
        // of 24.
        DBCS_CharDens = (short) (2* SBCS_CharDens);

        return(rc);
    }

    //**************************************************************************
    // processDisplay (single component special case)
    //**************************************************************************
    /** 
     * <br>Formatted process for single Component.  Send the output to the buffer.
     * 
     * @exception IOException
     */
    protected boolean processHostData(ECLPS eclps) throws IOException
    {
        // Only PSNVT3270P presentation spaces are handled
        if (!(eclps instanceof PSNVT3270P)) return(false);

        // The plane references are refreshed each call so that the helpers index the planes of
        // this presentation space.
        GridPlane = eclps.GridPlane;
        DBCSPlane = eclps.DBCSPlane;

        // Printing starts in single-byte mode; printString sends 296 when it meets the first DBCS
        // pair.
        bDBCS = false;

        boolean bRet = super.processHostData(eclps);

        // If the last character printed was double-byte, the printer is returned to single-byte
        // mode and CharWidth restored, so the next job starts in a known mode.
        if (bDBCS)
        {
            ste.sendTableEntry(297); // leave DBCS mode
            bDBCS = false;
            CharWidth = SBCS_CharDens;
        }

        return bRet;
    }

    //**************************************************************************
    // processDisplay (multiple component case)
    //**************************************************************************
    /** 
     * <br>Process for each Component.  Send the output to the buffer.
     * @exception IOException
     */
    protected boolean processHostData (ECLPS eclps, int startrow, int startcol,
        int endrow, int endcol) throws IOException
    {
        // Same sequence as the single-component variant, but any ECLPS is accepted and the row and
        // column bounds are passed on.
        GridPlane = eclps.GridPlane;
        DBCSPlane = eclps.DBCSPlane;

        bDBCS = false;

        boolean bRet = super.processHostData(eclps, startrow, startcol, endrow, endcol);

        if (bDBCS)
        {
            ste.sendTableEntry(297); // leave DBCS mode
            bDBCS = false;
            CharWidth = SBCS_CharDens;
        }

        return bRet;
    }

    //**************************************************************************
    // private utility : formFeed
    //**************************************************************************
    /** 
     * <br>Perform formfeeds
     * @param bAdvance
     */
    protected void formFeed(boolean bAdvance) throws IOException
    {
        // Pending grid lines are drawn by CancelPtr before the page is ejected, otherwise they
        // would land on the next page.
        if (gridline.isGridExist())
        {
            // CancelPtr keeps CurrentColumn, HorizontalPosition and LeftMargin unchanged for the
            // caller.
            CancelPtr();
        }
        else if (gridline instanceof LipsGridLine)
        {
            ((STEDB)ste).saveSpBuffer();
            // The spacing command is resent between saveSpBuffer and restoreSpBuffer; it is
            // skipped after BottomMargin has already resent it (verStatus 1).
            if(verStatus != 1) {
                CharWidth();
            }
            ((STEDB)ste).restoreSpBuffer();
            // The LIPS vertical position sequence follows the spacing command.
            CharacterSet();
        }

        // A lower grid must be drawn on the current page before the eject below.
        if (gridline.isLowerGrid())
        {
            ste.flush();
            CancelPtr();
        }

        // Table entry 0x0C is the form-feed command, the same code the host uses for form feed.
        ste.sendTableEntry(0x0C);

        setTopMargin();

        ste.flush();

        // If the head is not already at the left margin, a carriage return only (code 1) is
        // issued, which also pads LeftMargin - 1 blanks unless command 25 is defined.
        if (CurrentColumn != LeftMargin) process_crlf((short)1);
        CurrentPage++;

        // Only a PrinterPS target shows page numbers.
        if (ps instanceof PrinterPS)
        {
            ((PrinterPS)ps).showPageNumber();
        }

        // Re-sends the enter-DBCS entry after the page break so the new page continues in the mode
        // bDBCS records.
        if (bDBCS) ste.sendTableEntry(296); // enter DBCS mode

        // With bAdvance the eject is followed by one blank so the position moves past the form
        // feed; a DBCS blank takes two columns, a single-byte one takes one.
        if (bAdvance)
        {
            // print a blank so the position advances past the form feed
            if (bDBCS) ((STEDB)ste).sendTableEntry(DB_BLANK, CharWidth);
            else       ste.sendTableEntry(DB_BLANK & 0xFF);

            if (gridline.isGridDefined()) gridline.setSAGridInfo();

            // Together with the next line this adds 2 columns in DBCS mode and 1 otherwise.
            if (bDBCS) CurrentColumn++;
            CurrentColumn++;
            HorizontalPosition += CharWidth;
        }
    }

    //**************************************************************************
    // private utility : BottomMargin
    //**************************************************************************
    /** 
     * <br>Send one character and advance the current position
     * @param ch
     * @exception IOException
     */
    private void BottomMargin(int ch)
        throws IOException
   {
       // In DBCS mode ch is a full two-byte code and is sent with the current CharWidth.
       if ( bDBCS )
       {
           // When the LIPS buffer runs low, resend the vertical spacing
           // once so the printer keeps the line position
           if (gridline instanceof LipsGridLine    && 
               ((STEDB)ste).availableBufferLength() < 100 &&
               (verStatus == 0 || verStatus == 2 )) {
               ((STEDB)ste).saveSpBuffer();
               // Resent at most once until verStatus is set back to 0 or 2, because CharWidth
               // itself writes into the nearly full buffer.
               CharWidth();
               ((STEDB)ste).restoreSpBuffer();
               // Change status to prevent recursion
               verStatus = 1;
           }

           ((STEDB)ste).sendTableEntry(ch, CharWidth);
       }
       else
       {
           // The external-character table is checked first; a match bypasses code page conversion
           // entirely.
           byte[] extChar = null;
           if ((extChar = extchar.isExtChar(ch,CharWidth)) != null) {
              // GDI printing takes the GDI form of the external character instead of the raw
              // bytes.
              if((((STEDB)ste).isGDIPrintMode())) { //GDI
                  ((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(ch));
              }
              else {
                  ste.sendData(extChar);
              }                           
           }
           else {
              // The byte is converted only to test whether it maps to nothing printable; the host
              // code ch itself is what gets sent.
              byte[] pb = new byte[1];
              pb[0]=(byte) ch;
              // For code page 1388 the byte is converted to GB; a one-byte result of 0x00 or 0x7F,
              // or one specific four-byte result, prints as a blank (0x40).
              if ( cp.getCodePage().equals("1388")) {
                 byte[] hb = new byte[4];
                 // hb has room for the longest result, four bytes; len tells how many were
                 // written.
                 int len = cp.convBuffH2GB(pb, 0, 1, hb);
                 if ( ((len == 1) && ((hb[0] == 0x00) || (hb[0] == 0x7F))) ||
                      ((len == 4) && (hb[0] == (byte) 0x84) && (hb[1] == 0x31) && (hb[2] == (byte) 0xA4) && (hb[3] == 0x37)) )
                    ch = 0x40; // convert GB 0x00 to space.
              }
              else {
                 // Other code pages convert in place in pb; a result of 0 prints as a blank.
                 cp.convBuffH2P(pb, 0, 1);
                 if (pb[0] == 0x00) ch = 0x40; // convert APL 0x00 to space.
              }
              ste.sendTableEntry(ch);
           }
        }

        // Grid information is recorded before the position moves, so it refers to the character
        // just printed.
        if (gridline.isGridDefined()) gridline.setSAGridInfo();

        // update current Column and HorizontalPosition
        if (bDBCS)
        {
            // A DBCS character takes two columns and DBCS_CharDens units; with SBCS_CharDens 12
            // that is +2 columns and +24.
            CurrentColumn += 2;
            HorizontalPosition += DBCS_CharDens;
        }
        else
        {
            CurrentColumn += 1;
            HorizontalPosition += SBCS_CharDens;
        }
    }


    //**************************************************************************
    // Process3270PS -- default implementation for DBCS
    //**************************************************************************
    /** 
     * <br>Process the whole 3270 PS by calling Process3270PS from row 1, column 1 to the last row and column
     * @exception IOException
     */
    int Process3270PS()
        throws IOException
    {
        // The row count is PSsize / PSwidth, so a 1920-cell space of width 80 prints rows 1 to 24,
        // columns 1 to 80; with PSwidth 0 the bounds become 0 and the unformatted path ignores
        // them.
        return Process3270PS(1, 1, (PSwidth > 0) ? PSsize / PSwidth : 0, PSwidth);
    }

    //**************************************************************************
    // Process3270PS -- default implementation for DBCS
    //**************************************************************************
    /** 
     * <br>Process 3270 PS from startRow, startCol to endRow, endCol
     * 
     * @param startRow    :starting row
     * @param startCol    :starting column
     * @param endRow      :ending row
     * @param endCol      :ending column
     * @exception IOException
     */
    int Process3270PS(int startRow, int startCol, int endRow, int endCol)
        throws IOException
    {
        short cindex1, cindex;
        short tCurrentColumn;
        int k,i;

        short labno;
        int rc = 0;

        // lastIndex is the final cell; both scan loops stop there and wrap DBCS pairs at it.
        short lastIndex  = (short)(PSsize - 1);

        // Command precedence picks the handler: 304 gives PS55, then 330 LIPS, then 424 or 274
        // image, else the base handler.
        if (pdt.getCmd(304) != null) // PS55 grids
        {
            gridline = new PS55GridLine((STEDB)ste, pdt, this);
        }
        else if (pdt.getCmd(330) != null)
        {
            gridline = new LipsGridLine((STEDB)ste, pdt, this);
        }
        else if ((pdt.getCmd(424) != null) || (pdt.getCmd(274) != null))
        {
            gridline = new ImageGridLine((STEDB)ste, pdt, this);
        }
        else gridline = new GridLineHandler((STEDB)ste, pdt, this);

        // GDI print mode overrides whichever handler was chosen above.
        if((((STEDB)ste).isGDIPrintMode())) { //GDI
            gridline = new GDIGridLine((STEDB)ste, pdt, this);
        }

        // A form feed deferred by the previous call is performed now, without the advancing blank.
        if (FFpending)
        {
            formFeed(false);
            FFpending = false;
        }

        if (PSsize > 0)
        {
            // With PSmode bit 0x80 the colours start from the last field attribute in the buffer,
            // found by scanning backwards.
            if ((PSmode & 0x80) != 0)
            {
                /* Find last nonzero field plane entry.  If all zeros,
                 * set to ASC/A - 0 */
                for (i = PSsize-1; i >= 0 && FieldPlane[i] == 0; i--)
                    ;   // empty statement!
                // The grid attribute is taken from the high nibble of the grid plane at that
                // attribute; fakeSetSAGridInfo records it without printing.
                if (i >= 0)
                {
                    LastFattr = (short) FieldPlane[i];
                    LastEFattr = (short) ExfieldPlane[i];
                    LastGattr = (short) GridPlane[i];
                    gridline.setGridAttribute((short)((LastGattr & 0xF0) >> 4));
                    if (gridline.isGridDefined())
                        gridline.fakeSetSAGridInfo();
                }
                else
                {
                    // No field attribute exists, so colours start from 0.
                    LastFattr = 0;
                    LastEFattr = 0;
                }

                calculateColor(LastFattr, LastEFattr);
                setColor();
            }
            else LastFattr = LastEFattr = 0;
        }

        setUpColorEmul();

        if (PSwidth > 0)
        {
            // allBlanks stays true only when every grid plane entry is zero; only then may blank
            // rows be compressed.
            boolean allBlanks = true;

            /* Determine if the grid plane is empty. */
            for (i = PSsize - 1; i >= 0 && GridPlane[i] == (char) 0; i--)
                ;
            if (i >= 0) allBlanks = false;

            /* Print line by line. */

            for (cindex = 0; cindex < (PSsize / PSwidth) && Process_rc == 0; cindex++)
            {
                // cindex1 is the offset of the row's first cell, e.g. row index 3 at width 80
                // starts at 240.
                cindex1 = (short)(PSwidth * cindex);
                // Host plane index of the row start, shifted by INindex.
                tCurrentColumn = (short)(INindex + cindex1);

                // Under command line control, if line spacing compression
                // option is selected, don't print completely blank lines
                if (pdt.getBooleanParameter("COMPRESS_LINE_SPACING?")
                    && allBlanks == true)
                {
                    // Finds the first byte that is 0x40 or higher, or a 0x0C; a row with neither
                    // is skipped with no line advance at all.
                    for (k=0; k<PSwidth &&
                             (((short)toInt(HostPlane[tCurrentColumn+k]))<0x40
                             &&((short)toInt(HostPlane[tCurrentColumn+k]))!=0x0C);k++)
                       ;
                    if (k<PSwidth)
                    {
                        // A row is printed only when startRow - 1 <= cindex < endRow; startCol 1
                        // and endCol 80 give offset 0 and length 80.
                        if ((startRow - 1 <= cindex) && (endRow > cindex))
                          printLine((short)(cindex1 + startCol - 1),
                                                        (short)(1 + endCol - startCol));
                        if (Process_rc == 0)
                            process_crlf((short)3);
                    }
                }
                else
                {
                    // Outside the compression case the row is printed when it is in range; rows
                    // outside the range still get their line advance below.
                    if ((startRow - 1 <= cindex) && (endRow > cindex))
                        printLine((short)(cindex1 + startCol - 1),
                                  (short)(1 + endCol - startCol));
                    // When a grid is active and the next row starts with a field attribute, the
                    // grid attribute is cleared so the grid does not carry into that row.
                    if ((gridline.getGridAttribute() & 7) != 0)
                    {
                        // The row after the last one wraps to cell 0.
                        labno = (short)(cindex1 + PSwidth);
                        if (labno == PSsize) labno = 0;
                        if (labno < PSsize && FieldPlane[labno] != 0)
                        {
                            gridline.setGridAttribute((short)0);
                            // With room past the row width a blank closes the grid; otherwise the
                            // last grid is ignored.
                            if (MPP > PSwidth)
                                                printText(blanks, (short)0, (short)1, (short) 0);
                            else
                                gridline.ignoreLastGrid();
                        }
                    }
                    // Session type "5" is skipped here because printLine ends each printed part
                    // itself.
                    if (!pd.getSessionType().equals("5")      &&
                                        Process_rc == 0)
                    process_crlf((short)3);
                }
            }
        }
        else
        {
            // Unformatted stream: labno walks the whole buffer, printing runs that end at control
            // codes, field attributes or the margin.
            labno = 0;
            if (PSsize > 0)
            {
                // The loop ends when labno reaches lastIndex, the previous byte is 0x19, or
                // Process_rc becomes nonzero.
                do
                {
                    // The scan collects cells while they fit on the line: with auto_NL_at_max_pos,
                    // CurrentColumn 1 and MPP 132 allow up to 132 cells.
                    short runStart = labno;
                    int runLen = 0;

                    // Collect characters up to the next control character,
                    // field attribute or the right margin
                    while (labno <= lastIndex && (!auto_NL_at_max_pos || runLen + CurrentColumn - 1 < MPP))
                    {
                        if ((DBCSPlane[labno] & 0xC0) == 0xC0)
                        {
                            // DBCS-First
                            int chD =0;
                            // A pair starting in the last cell takes its second byte from cell 0.
                            if (labno == PSsize - 1)
                            {
                                chD = (toInt(HostPlane[labno]) << 8) | toInt(HostPlane[0]);
                            }
                            else
                            {
                                chD = (toInt(HostPlane[labno]) << 8) | toInt(HostPlane[labno + 1]);
                            }

                            // The pair is kept in the run unless it is CR, NL or EM, a form feed
                            // that must act here, the final cell, or the run has reached MPP.
                            if ( chD != DB_CR && chD != DB_NL && chD != DB_EM &&
                                 ( chD != DB_FF || (labno == 0 && IG_FSTFF) ||
                                   (!FFANY && runLen + CurrentColumn != 1) ) &&
                                 labno <= lastIndex - 1 &&
                                 runLen + CurrentColumn != MPP )
                            {
                                // A pair consumes two cells and two columns.
                                labno += 2;
                                runLen += 2;
                                continue;
                            }
                        }
                        else
                        {
                            // A single-byte cell joins the run unless it is CR, NL, EM, an acting
                            // form feed, the final cell, or a field attribute.
                            cindex = (short)toInt(HostPlane[labno]);
                            if (cindex != 0x0D && cindex != 0x15 && cindex != 0x19
                                && ( cindex != 0x0C ||
                                     ((!FFANY || (labno == 0 && IG_FSTFF)) &&
                                      (runLen + CurrentColumn != 1 || (labno == 0 && IG_FSTFF))) )
                                && labno <= lastIndex - 1
                                && FieldPlane[labno] == 0)
                            {
                                labno++;
                                runLen++;
                                continue;
                            }
                        }
                        // Any case that did not continue stops the scan at labno.
                        break;
                    }

                    // The column after the run is computed before printing, then overwrites
                    // whatever column printLine left, so the column counts host cells.
                    tCurrentColumn = (short)(CurrentColumn + (labno - runStart));
                    // gridCheck false keeps printLine from ending the line for session type "5".
                    printLine(runStart, (short)(labno - runStart), false);
                    boolean bCheck = true;
                    CurrentColumn = tCurrentColumn;

                    // labno now points at the cell that stopped the scan, unless the buffer is
                    // exhausted.
                    if (Process_rc == 0 && labno <= lastIndex)
                    {
                        int dbOffset = 0;
                        boolean bDBCSFirst = false;
                        // DBCS-First
                        if ((DBCSPlane[labno] & 0xC0) == 0xC0)
                        {
                            // For a pair, dbOffset 1 makes the switch read its second byte, e.g. a
                            // pair 0x00 0x0C is handled as 0x0C.
                            dbOffset = 1;
                            bDBCSFirst = true;
                        }

                        // labno + dbOffset can be PSsize only for a pair in the last cell, which
                        // the scan never stops on.
                        switch ((short)toInt(HostPlane[labno + dbOffset]))
                        {
                        case 0:
                            // A field attribute is printed as one cell of its own, on a new line
                            // if the column passed MPP.
                            if (FieldPlane[labno] != 0)  // The next field attribute is here
                            {
                                gridline.setGridAttribute((short)((GridPlane[labno] & 0xF0) >> 4));
                                bCheck = false;
                                if (CurrentColumn > MPP && Process_rc == 0)
                                {
                                    if (auto_NL_at_max_pos)
                                        process_crlf((short)3);
                                    else
                                        CurrentColumn = LeftMargin;
                                }
                                printLine(labno, (short)1, false);
                                break;
                            }
                            // Stepping back here is undone by the increment at the end, so the
                            // same cell is scanned again after the line break below.
                            labno -= 1 + dbOffset;
                            break;

                        case 0x0C:
                            bCheck = false;
                            // Enters DBCS state when labno is flagged as a pair start and the next
                            // cell is not.
                            if (((DBCSPlane[labno] & 0xC0) == 0xC0) && ((DBCSPlane[labno+dbOffset] & 0xC0) != 0xC0))
                              bDBCS = true;
                            // In an unformatted stream, FF followed by EM, or by CR then EM, is
                            // deferred to the next call through FFpending.
                            if ((PSwidth == 0) && (((labno < (PSsize - 1 - dbOffset*2))  &&
                                (toInt(HostPlane[labno + 1 + dbOffset*2]) == 0x19)) ||
                                ((labno < (PSsize - 2 - dbOffset*3)) &&
                                (toInt(HostPlane[labno + 1 + dbOffset*2]) == 0x0D) &&
                                (toInt(HostPlane[labno + 2 + dbOffset*3]) == 0x19))))
                            {
                                /* form feed is next */
                                FFpending = true;
                                // With grid lines present, bCheck forces the line-break step so
                                // the grid is drawn.
                                if (gridline.isGridExist())
                                    bCheck = true;
                                break;
                            }
                            formFeed(PRTFF);
                            break;

                        case 0x0D:
                            bCheck = false;
                            // A pair occupies one more column than the scan counted.
                            if (bDBCSFirst)
                               tCurrentColumn++;
                            if (!pdt.getBooleanParameter("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?")) {
                                // With auto new line and the head past the last column (e.g. MPP
                                // 132, column 133) a CR becomes CR plus NL; otherwise it is a CR
                                // only.
                                if (auto_NL_at_max_pos && tCurrentColumn >= MPP + 1) {
                                    process_crlf((short)3);
                                    break;
                                }
                                process_crlf((short)1);
                                break;
                            }
                            process_crlf((short)1);
                            break;

                        case 0x15:
                            bCheck = false;
                            if (bDBCSFirst)
                               tCurrentColumn++;
                            // At MPP + 1 with auto new line this sends one extra new line before
                            // the regular one, so the line wrapped by the printer is not
                            // overwritten.
                            if (!pdt.getBooleanParameter("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?") &&
                                auto_NL_at_max_pos && tCurrentColumn >= MPP + 1) {
                                process_crlf((short)3);
                            }
                            process_crlf((short)3);
                            break;

                        case 0x19:
                            bCheck = false;
                            // EM ends the line unless it is the first cell, a form feed is
                            // pending, or the head is already at the left margin.
                            if ((labno != 0) && !FFpending &&
                                CurrentColumn != LeftMargin)
                            {
                                process_crlf((short)3);
                            }
                            break;

                        default:
                            // Same step back as for a zero byte, so the cell is scanned again
                            // after the line break below.
                            labno -= 1 + dbOffset;
                            break;
                        }

                        /* start a new line when the right margin was passed */
                        if (((bCheck && labno <= lastIndex) || CurrentColumn > MPP) &&
                            Process_rc == 0)
                        {
                            // Without auto new line, passing MPP just resets the column;
                            // otherwise, or when bCheck is set, a CR and NL are sent.
                            if (CurrentColumn > MPP && !auto_NL_at_max_pos)
                                CurrentColumn = LeftMargin;
                            else
                                process_crlf((short)3);
                        }
                        // Moves past the stop cell, two cells for a pair.
                        labno += 1 + dbOffset;
                    }
                } while (labno < lastIndex && (short)toInt(HostPlane[labno-1]) != 0x19 &&
                         Process_rc == 0);
            }
        }
        // Colours are closed once after the whole space is processed.
        endColor();

        // rc is not changed here, so the result is 0; failures are reported through Process_rc.
        return rc;
    } // end of Process3270PS

    //**************************************************************************
    // process_crlf -- default implementation for DBCS
    //**************************************************************************
    /** 
     * <br>Sending carriage return, line feed and vertical position select for LIPS
     * @param code  bit 0x01: carriage return, bit 0x02: new line
     * @exception IOException
     */
    protected void process_crlf(short code) throws IOException
    {
        if ((code & 1) != 0)
        {
            // Carriage return: table entry 0x09 is sent and position tracking resets to the left
            // margin and HorizontalPosition 1.
            ste.sendTableEntry(0x09);
            CurrentColumn = LeftMargin;
            HorizontalPosition = 1;
        }

        if ((code & 2) != 0)
        {
            // Before advancing, pending grid lines are drawn, or the LIPS spacing resent, or the
            // image vertical position set.
            if (gridline.isGridExist()) // Turn off gridline
            {
                CancelPtr();
            }
            else if (gridline instanceof LipsGridLine)
            {
               ((STEDB)ste).saveSpBuffer();
               if(verStatus != 1) {
                   CharWidth();
               }
               ((STEDB)ste).restoreSpBuffer();
               CharacterSet();
            }
            else if (gridline instanceof ImageGridLine)
            {
               ((STEDB)ste).saveSpBuffer();
               
               short SeqVPos;
               // Command 424 is preferred over 274 for the image position command.
               int iSeqVPosImage = (pdt.getCmd(424) != null) ? 424 : 274;
               // The pitch depth is 2/15 inch in device pixels; LogPixelsY 300 gives 40, and
               // LineDepth 60 gives SeqVPos (60 - 40) / 2 = 10.
               short SeqVPosDepth = (short) (2 * LogPixelsY / 15);

               SeqVPos = (short) ((LineDepth - SeqVPosDepth) / 2);

               ste.sendTableEntry(iSeqVPosImage);
               // The position is cast to one byte, so only its low eight bits reach the printer.
               ste.sendData((byte) SeqVPos);
               ste.sendTableEntry(425);

               ((STEDB)ste).restoreSpBuffer();
            }

            CurrentLine++;

            // Passing the bottom margin ejects the page; a deferred form feed is dropped because
            // this eject replaces it.
            if (CurrentLine > BottomMargin)
            {
                FFpending = false;
                if (gridline.isLowerGrid())
                {
                    ste.flush();
                    CancelPtr();
                }

                // Without command 29 the page is ejected with FF plus TopMargin - 1 line feeds,
                // e.g. 2 for TopMargin 3; with it, one line feed is sent.
                if (pdt.getCmd(29) == null)
                {
                    ste.sendTableEntry(0x0C);  /* FF */

                    for (int iCharacter = 1; iCharacter < TopMargin && Process_rc == 0;
                               iCharacter++)
                    {
                        lineFeed();
                    }
                } else lineFeed();

                // Otherwise a line feed is sent, unless a lower grid is pending, which is drawn
                // instead.
                if (Process_rc == 0) CurrentLine = TopMargin;
            }
            else if (!gridline.isLowerGrid()) lineFeed();
            else
            {
                ste.flush();
                CancelPtr();
            }

            // The grid handler gets the horizontal position after the line change.
            gridline.setOriginalPos(HorizontalPosition);
            ste.flush();

            // The DBCS entry is resent after the line change so the mode bDBCS records stays in
            // effect.
            if (bDBCS) ste.sendTableEntry(296); // enter DBCS mode
        }

        // After a carriage return, LeftMargin - 1 blanks pad to the margin unless command 25 does
        // it, e.g. 4 blanks for LeftMargin 5.
        if ((code & 1) != 0 && Process_rc == 0 && pdt.getCmd(25) == null)
        {
            /* Send LeftMargin - 1 spaces */
            for (int iCharacter = 1; iCharacter < LeftMargin && Process_rc == 0;
                     iCharacter++)
            {
                 ste.sendTableEntry(DB_BLANK & 0xFF);
            }
        }

    }

    //**************************************************************************
    // lineFeed -- default implementation for DBCS
    //**************************************************************************
    /** 
     * <br>Sending line feed or vertical position select
     * @exception IOException
     */
    protected void lineFeed()
        throws IOException
    {
        byte cmdLF[] = pdt.getCmd(319);
        byte cmdCRLF[] = pdt.getCmd(11);

       // For image grids the remaining half moves the head: with LineDepth 60 and depth 40, (60 +
       // 40) / 2 = 50, which with the 10 sent by process_crlf adds up to 60.
       if (gridline instanceof ImageGridLine)
       {
          short SeqVPos;
          int iSeqVPosImage = (pdt.getCmd(424) != null) ? 424 : 274; 
          short SeqVPosDepth;

          SeqVPosDepth = (short) (2 * LogPixelsY / 15);
          SeqVPos = (short) ((LineDepth + SeqVPosDepth) / 2);
          ste.sendTableEntry(iSeqVPosImage);

          ste.sendData((byte)  SeqVPos);               
          ste.sendTableEntry(425);
       }
       else if (!(gridline instanceof GDIGridLine) &&
                (((cmdLF != null) && (cmdLF[0] == 1)) || (cmdCRLF == null)))
       {
         // Table entry 0x0A is used when command 319 starts with 1 or command 11 is absent,
         // outside GDI; CurrentColumn - 1 blanks then restore the column, e.g. 9 for column 10.
         // Otherwise entry 0x0B is sent.
         ste.sendTableEntry(0x0A); 

         for (int iCharacter = 1; iCharacter < CurrentColumn && Process_rc == 0; iCharacter++)
         {
            ste.sendTableEntry(DB_BLANK & 0xFF);
         }
       }
       else ste.sendTableEntry(0x0B);
    }


    //**************************************************************************
    // printLine -- default implementation for DBCS
    //**************************************************************************
    /** 
     * <br>Current line of char will be printed
     * @param labno
     * @param noToBePrinted
     * @exception IOException
     */
    void printLine(short labno, short noToBePrinted)
        throws IOException
    {
        // gridCheck true lets session type "5" end the line after each printed part.
        printLine(labno, noToBePrinted, true);
    }

    //**************************************************************************
    // printLine -- default implementation for DBCS
    //**************************************************************************
    /** 
     * <br>Current line of char will be printed
     * @param labno
     * @param noToBePrinted
     * @param gridCheck
     * @exception IOException
     */
    void printLine(short labno, short noToBePrinted, boolean gridCheck) throws IOException
    {
        short noToBePrintedP;
        short startIndex = labno;

        int    iHost   = 0;
        int    hostInd = 0;
        int    exInd   = 0;
        int    lineInd = 0;
        short lastEFAttr=0;

        // Each pass prints at most up to MPP; for session type "5" and gridCheck each pass then
        // sends CR plus NL.
        while (noToBePrinted>0 && Process_rc == 0)
        {
            // The part is capped at the room left on the line, e.g. MPP 132, column 100 and 80
            // cells gives 33.
            noToBePrintedP = min(noToBePrinted, (short)(MPP - CurrentColumn + 1));

            // PSmode bit 0x80 or 0x10 means field attributes are interpreted; 0x10 adds per-cell
            // extended attributes.
            if ((PSmode & 0x90) != 0)
            {
                if ((PSmode & 0x10) != 0)
                {
                    while (noToBePrintedP > 0 && Process_rc == 0)
                    {
                        // iHost and hostInd stay 0, so labno equals startIndex here.
                        labno = (short)(iHost + startIndex);
                        short fieldLen;
                        // Counts cells up to the next field attribute, bounded by the part and the
                        // array length.
                        for (fieldLen = 0; (fieldLen < noToBePrintedP &&
                                 labno + fieldLen < FieldPlane.length &&
                                 FieldPlane[labno + fieldLen] == 0);
                             fieldLen++)
                            ;

                        while (fieldLen > 0 && Process_rc == 0)
                        {
                            labno = (short) (hostInd + startIndex);
                            // A positive result is used as the index where the run of equal
                            // extended attributes ends; otherwise the whole field is one run.
                            short runLen = cbSkip(ExfieldPlane,
                                                  ExfieldPlane[labno],
                                                  (short)(labno + 1),
                                                  (short)(fieldLen -1));

                            runLen = runLen > 0 ?
                                     (short)(runLen - labno) :
                                     fieldLen;

                            // Cell attributes are merged with the inheritable bits of the field's
                            // attribute before the colour is computed.
                            lastEFAttr = (short)((
                                    ExfieldPlane[labno] | LastEFattr & inherit_mask( (short)ExfieldPlane[labno]) 
                                                ));

                            calculateColor(LastFattr, lastEFAttr);
                            setColor();

                            if (Process_rc == 0)
                            {
                                // Prints one run of equal attributes and advances all three
                                // counters by its length.
                                printText(HostPlane, startIndex,
                                          runLen, lastEFAttr);
                                fieldLen -= runLen;
                                noToBePrintedP -= runLen;
                                noToBePrinted -= runLen;
                                startIndex += runLen;
                            }
                        }

                        // The cell at startIndex holds a field attribute, printed as one blank.
                        if (noToBePrintedP > 0 && Process_rc == 0)
                        {
                            // Extended colour bits (0xE0) are masked off for the blank unless the
                            // attribute is drawn here or next.
                            if (!bFADrawHere && !bFADrawNext)
                            {
                                calculateColor(LastFattr, (short)(LastEFattr & ~0xE0));
                                setColor();
                            }
                            if (Process_rc == 0)
                            {
                                gridline.setGridAttribute((short)((GridPlane[startIndex] & 0xF0) >> 4));
                                char temp;

                                // Without bFADrawHere the blank takes the old field's colour; with
                                // it, the blank is printed after the new colour is set.
                                if (!bFADrawHere)
                                {
                                    // Cell 0's DBCS flag is cleared around the call because the
                                    // blank is printed from offset 0 and must be handled as one
                                    // single-byte cell.
                                    temp = DBCSPlane[0];
                                    DBCSPlane[0] = 0;
                                    printText(blanks, (short) 0, (short) 1, (short) 0);
                                    DBCSPlane[0] = temp;
                                }

                                // The new field attributes apply to the cells after this one.
                                LastFattr = (short)FieldPlane[iHost + startIndex];
                                LastEFattr = (short)ExfieldPlane[hostInd + startIndex];
                            
                                if (!bFADrawNext)
                                {
                                    calculateColor(LastFattr, LastEFattr);
                                    setColor();
                                }
                                if (bFADrawHere)
                                {
                                    temp = DBCSPlane[0];

                                    DBCSPlane[0] = 0;
                                    printText(blanks, (short) 0, (short) 1, (short) 0);
                                    DBCSPlane[0] = temp;
                                }
                                // The attribute cell uses one column.
                                noToBePrintedP -= 1;
                                noToBePrinted -= 1;
                                startIndex += 1;
                            }
                        }
                    }
                }
                else
                {
                    /* Don't allow blanks inserted by this routine to affect
                     * colors in effect. */
                    while (noToBePrintedP > 0 && Process_rc == 0)
                    {
                        // Without extended attributes every field prints in its base colour.
                        labno = (short)(iHost + startIndex);

                        short fieldLen;
                        // This count has no array-length bound, so the part must end inside
                        // FieldPlane.
                        for (fieldLen = 0;
                             (fieldLen < noToBePrintedP && FieldPlane[labno+fieldLen] == 0);
                             fieldLen++)
                            ;

                        if (fieldLen > 0)
                        {
                            /* at least one char is displayable*/
                            calculateColor(LastFattr, (short)0);
                            // lastEFAttr stays 0 on this path, so printText gets no extended
                            // attribute.
                            setColor();

                            printText(HostPlane, startIndex,
                                                     fieldLen, lastEFAttr);

                            noToBePrintedP -= fieldLen;
                            noToBePrinted -= fieldLen;
                            startIndex += fieldLen;
                        }

                        if (noToBePrintedP > 0 && Process_rc == 0)
                        {
                            gridline.setGridAttribute((short)((GridPlane[startIndex] & 0xF0) >> 4));
                            char temp;

                            // Same temporary clearing of cell 0's DBCS flag as above.
                            temp = DBCSPlane[0];
                            DBCSPlane[0] = 0;
                            printText(blanks, (short)0, (short)1, (short)0);
                            DBCSPlane[0] = temp;
                            // Only the base field attribute is updated; LastEFattr is left as it
                            // was.
                            LastFattr = (short)FieldPlane[iHost+startIndex];
                            noToBePrintedP -= 1;
                            noToBePrinted -= 1;
                            startIndex += 1;
                        }
                    }
                }
            }
            else // not PSmode
            {
                // Without field interpretation the whole part is printed with colour 0.
                calculateColor((short)0, (short)0);
                setColor();
                if (Process_rc == 0)
                {
                    printText(HostPlane, startIndex, noToBePrintedP, lastEFAttr);
                    noToBePrinted -= noToBePrintedP;
                    startIndex += noToBePrintedP;
                }
            }

            // for session type "5" each printed part ends its own line
            if (pd.getSessionType().equals("5"))
                if (Process_rc == 0 && gridCheck)
                    process_crlf((short)3);

        } // while (noToBePrinted > 0 && Process_rc == 0)

    } 

    //**************************************************************************
    // printString -- default implementation for DBCS
    //**************************************************************************
    /** 
    * <br>Current DBCS string will be printed.
    * @param str
    * @param offset
    * @param numOfChar
    * @param CharAttr
    * @exception IOException
    */
    void printString(byte[] str, short offset, short numOfChar, short CharAttr)
        throws IOException
    {
        int j=0;
        // Read once so the per-byte checks below do not repeat the lookup.
        boolean bOverride = pdt.getBooleanParameter("OVERRIDE_FORMATTED_PRINT?");

        // i counts cells from 1 to numOfChar; a DBCS pair advances i and offset by two.
        int i=1;
        for( ; i<=numOfChar && Process_rc == 0; i++, offset++)
        {
            // A DBCS control position prints as one single-byte blank, leaving DBCS mode first.
            if((DBCSPlane[offset] & 0xC0) == 0x80)
            {
                // DBCS control position is printed as a single-byte blank
                if(bDBCS)
                {
                    ste.sendTableEntry(297); // leave DBCS mode
                    bDBCS = false;
                    CharWidth = SBCS_CharDens;
                }

                BottomMargin(64);
            }
            else if ((DBCSPlane[offset] & 0xC0) == 0xC0)
            {
                // A pair whose second byte lies past numOfChar is not printed at all.
                if(i+1 <= numOfChar)
                {
                    // Enters DBCS mode once per run of pairs; LIPS printers also get underline
                    // (entry 258) when HiliteFlags bit 0x10 is set.
                    if(!bDBCS)
                    {
                        ste.sendTableEntry(296); // enter DBCS mode
                        bDBCS = true;
                        CharWidth = DBCS_CharDens;
                        if ((gridline instanceof LipsGridLine) && (HiliteFlags & 0x10) != 0 )
                        {
                           ste.sendTableEntry(258); // underline
                         }
                    }

                    int pi2 = 0;
                    // A pair in the last cell takes its second byte from cell 0.
                    if (offset == (PSsize - 1)) 
                    {
                        pi2 = (toInt(str[offset]) << 8) | toInt(str[0]);
                    }
                    else 
                    {
                        pi2 = (toInt(str[offset]) << 8) | toInt(str[offset + 1]);
                    }

                    switch(pi2)
                    {
                    // A NUL pair prints as a DBCS blank only when formatted print is overridden;
                    // otherwise nothing is printed and the column does not move.
                    case DB_NUL:
                        if (pdt.getBooleanParameter("OVERRIDE_FORMATTED_PRINT?"))
                            BottomMargin(DB_BLANK);
                        break;

                    case DB_FF:
                        // With FFANY the column is set to the cell's position in its row, e.g.
                        // offset 170 at width 80 gives 10, then the page is ejected.
                        if(FFANY)
                        {
                            CurrentColumn = (short)((PSwidth > 0)? offset%PSwidth : 0);
                            formFeed(PRTFF);
                            break;
                        }
                        // Otherwise the form feed acts only in cell 0 (unless IG_FSTFF), after CR
                        // or NL in an unformatted stream, or at a row start, and never in the last
                        // two cells.
                        if (((offset == 0 && IG_FSTFF != true) || 
                            (PSwidth == 0 && offset > 0 && ((short)toInt(str[offset - 1]) == 0x0D || 
                            (short)toInt(str[offset - 1]) == 0x15)) || 
                            (PSwidth > 0   && (offset)%PSwidth == 0)) &&
                            offset < (PSsize - 2))
                        {
                            formFeed(PRTFF);
                        }
                        break;

                    // Line controls inside DBCS text print as a DBCS blank; the line movement
                    // itself is done by Process3270PS.
                    case DB_CR:
                    case DB_NL:
                    case DB_EM:
                        BottomMargin(DB_BLANK);
                        break;

                    // DUP is shown as DB_ASTR and FM as DB_SEM.
                    case DB_DUP:
                        BottomMargin(DB_ASTR);
                        break;

                    case DB_FM:
                        BottomMargin(DB_SEM);
                        break;

                    default:
                        // Any other pair is sent as its two-byte code.
                        BottomMargin(pi2);
                        break;
                    }

                    // Together with the loop step this skips the pair's second byte.
                    offset += 1;
                    i += 1;
                }
            }
            else  
            {
                    // A single-byte cell leaves DBCS mode first.
                    if(bDBCS)
                    {
                        ste.sendTableEntry(297); // leave DBCS mode
                        bDBCS = false;
                        CharWidth = SBCS_CharDens;
                    }

                    boolean pe1;
                    // pe1 is true when the low two bits of the extended attribute are 01; it
                    // selects APL handling like CharacterSet 0xf1.
                    switch (ExfieldPlane[offset] & 3)
                    {
                    case 0x01: 
                        pe1 = true;
                        break;
                    default:
                        pe1 = false;
                        break;
                    }

                int pi = 0;

                // Bytes from 0x40 up, except 0xFF, are printable.
                if ((toInt(str[offset])) >= 0x40 && (toInt(str[offset])) != 0xff)
                {
                  // The flag value 0x08 forces a blank in this cell.
                  if(DBCSPlane[offset] == 0x08) // SingleByte
                  {
                   if(bDBCS)
                   {
                      ste.sendTableEntry(297); // leave DBCS mode
                      bDBCS = false;
                      CharWidth = SBCS_CharDens;
                   }
                      BottomMargin(64);
                   }
                  else if ((CharacterSet == 0xf1) 
                    || (pe1)
                     )
                   {
                      // handleAPLChar only prints, so the column and position are advanced here.
                      handleAPLChar( (short) toInt(str[offset]), pe1 );
                      if (gridline.isGridDefined()) gridline.setSAGridInfo();
                              // Update current Column and HorizontalPosition
                              CurrentColumn++;
                              HorizontalPosition += CharWidth;
                   }
                  else
                   {
                      // Everything else goes through BottomMargin, which handles external
                      // characters and code page checks.
                      BottomMargin(toInt(str[offset]));
                   }
                }
                else 
                { 
                  // Bytes below 0x40 and 0xFF are controls or unprintable.
                  switch(toInt(str[offset])) 
                  {
                  // A zero byte prints only when formatted print is overridden, then as APL zero
                  // or a blank.
                  case 0x00:    
                    /* Character value '0' is printed only when formatted print is overridden */
                    if (bOverride)
                    {
                      if ((CharacterSet == 0xf1) || (pe1))
                      {
                        handleAPLChar((short)0, pe1 );
                        if (gridline.isGridDefined()) gridline.setSAGridInfo();
                        // update current Column and HorizontalPosition
                        CurrentColumn++;
                        HorizontalPosition += CharWidth;
                      }
                      else BottomMargin(64);
                    }
                    break;

                  case 0x0C:
                    // A form feed acts in cell 0 (unless IG_FSTFF), or later with FFANY, after CR
                    // or NL in an unformatted stream, or at a row start; otherwise it prints a
                    // blank only when PRTFF is set.
                    if((offset == 0 && IG_FSTFF != true) || (offset > 0 && 
                       (FFANY || 
                    (PSwidth == 0 && ((short)toInt(str[offset - 1]) == 0x0D || 
                       (short)toInt(str[offset - 1]) == 0x15)) || 
                       (PSwidth > 0   && (offset)%PSwidth == 0))
                      ))
                    {
                      // In an unformatted stream an FF followed by EM, or by CR then EM, is
                      // deferred through FFpending.
                      if (PSwidth == 0 &&
                          ((offset < (PSsize - 1) &&
                            ((short) toInt(str[offset + 1]) == 0x19)) ||
                           ((offset < (PSsize - 2)) &&
                            ((short)toInt(str[offset + 1]) == 0x0D &&
                             (short)toInt(str[offset + 2]) == 0x19))))
                      {
                        /* form feed is next */
                        FFpending = true;
                      }
                      else
                      {
                        formFeed(PRTFF);
                      }
                    }
                    else
                      if (PRTFF)
                        BottomMargin(64);
                    /* print a blank if given the choice*/
                    break;

                  // DUP and FM single-byte codes are sent as table entries 15 and 16.
                  case 0x1C:
                    BottomMargin(15);
                    break;

                  case 0x1E: 
                    BottomMargin(16);
                    break;

                  // Other controls print a blank, or an APL zero in APL mode.
                  default: 
                    if ((CharacterSet == 0xf1) || (pe1))
                    {
                      handleAPLChar((short) 0, pe1 );
                      if (gridline.isGridDefined()) gridline.setSAGridInfo();
                      // Update current Column and HorizontalPosition
                      CurrentColumn++;
                      HorizontalPosition += CharWidth;
                    }
                    // shift-out and shift-in are dropped when printing to disk
                    else if (!(BottomMargin_2 &&
                               (toInt(str[offset]) == 0x0E || toInt(str[offset]) == 0x0F)))
                      BottomMargin(64);
                    /* print blank*/
                    break;
                  }/* end switch*/
                }   /*else  if str[offset]>0x40 and != 0xff*/
              }
        }

        // A nonzero CancelPtr field sets Process_rc to 4, which stops the print loops in printLine
        // and Process3270PS.
        if (CancelPtr != 0) Process_rc = 4;
    }

    /**
     * Draws pending grid lines without disturbing position tracking: it saves column, horizontal
     * position and left margin, returns the carriage, draws, resends LIPS spacing, then restores
     * all three.
     */
    private void CancelPtr() throws IOException    /* Turn off PTR */
    {
        // save current location
        short x, y, z;
        x = CurrentColumn;
        y = HorizontalPosition;
        z = LeftMargin;

        // With LeftMargin 1 the carriage return in process_crlf sends no padding blanks
        // (LeftMargin - 1 = 0).
        LeftMargin = 1;

        ((STEDB)ste).saveSpBuffer();
        // Code 1 is carriage return only, so CurrentLine and the page are not advanced.
        process_crlf((short)1); // carriage return only
        ste.flush();
        // The stream is flushed first so the grid is drawn after the text already sent.
        gridline.drawSAGrid();
        if (gridline instanceof LipsGridLine)
        { 		
           if(verStatus != 1) {
               CharWidth(); 
           }
        }
        ((STEDB)ste).restoreSpBuffer();
        if (gridline instanceof LipsGridLine) {
            CharacterSet();
        }

        // Restoring the saved values hides the carriage return from the caller's column and
        // position tracking.
        CurrentColumn = x;
        HorizontalPosition =  y;
        LeftMargin = z;
    } // End of CancelPtr


    //**************************************************************************
    // getHorizontalTwipsPos -- default impl for DBCS
    //**************************************************************************
    /** 
    * <br>Get horizontal twip position
    */
    protected int getHorizontalTwipsPos()
    {
        // No conversion is applied; HorizontalPosition is returned as tracked.
        return HorizontalPosition;
    }

    //**************************************************************************
    // isDBCSChar -- default impl for DBCS
    //**************************************************************************
    /** 
    * <br>Tell whether DBCS mode is active
    */
    protected boolean isDBCSChar()
    {
        // Reports the printer mode, true after 296 was sent and before 297.
        return bDBCS;
    }

    /**
     * A cell is a DBCS control when its flag's top two bits are 10, the same test printString uses
     * to print a blank there.
     */
    boolean isDBCSControl(int pos)
    {
        return ((DBCSPlane[pos] & 0xC0) == 0x80);
    }


    // Sends the vertical spacing sequence (commands 328/329) when the
    // line depth exceeds the DBCS pitch depth
    private void CharWidth() throws IOException
    {
      // The DBCS pitch depth is LogPixelsY / 7.5 pixels, e.g. 40 at 300; nothing is sent when
      // LineDepth does not exceed it.
      int DBCSPitchDepth = (int)(LogPixelsY / 7.5) ;
      if ( LineDepth > DBCSPitchDepth ) 
      {
         String strCmd = "";

         strCmd += new String(pdt.getCmd(328), ENCRULE);
         // The offset is half the spare depth written as decimal text, e.g. LineDepth 60 gives (60
         // - 40) / 2 = 10, placed between commands 328 and 329.
         strCmd += String.valueOf((LineDepth - DBCSPitchDepth)/ 2);
         strCmd += new String(pdt.getCmd(329), ENCRULE);
            
         // The command bytes and the number are joined as text and encoded back with ENCRULE
         // before sending.
         byte[] cmdbuffer = strCmd.getBytes(ENCRULE);
         ste.sendData(cmdbuffer);
      } 
    }


    // Sends the vertical position sequence (commands 424/425) when the
    // line depth exceeds the DBCS pitch depth
    private void CharacterSet() throws IOException
    {
        // Same threshold as CharWidth, but framed by commands 424 and 425.
        int charSetSTD = (int)(LogPixelsY / 7.5) ;
        if ( LineDepth > charSetSTD ) 
        {
            String strCmd = "";

            strCmd += new String(pdt.getCmd(424), ENCRULE);
            // LineDepth 60 at 300 pixels per inch again gives an offset of 10.
            strCmd += String.valueOf((LineDepth - charSetSTD)/ 2);
            strCmd += new String(pdt.getCmd(425), ENCRULE);
            
            byte[] cmdbuffer = strCmd.getBytes(ENCRULE);
            ste.sendData(cmdbuffer);
        }
    } // End of CharacterSet


}
