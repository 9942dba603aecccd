package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.SCSCommandProcess;
import com.ibm.eNetwork.ECL.print.SCSConstants;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;
import java.util.Hashtable;

public class PrintSCS5250HPT extends PrintHostData implements SCSConstants
{
    /**
     * Constructor just calls the parent constructor and initializes
     * the processing hash table.
     */
    public  PrintSCS5250HPT (ECLPS eclPS, Printer printer, PDT pdt, STE ste)
    {
        super(eclPS, printer, pdt, ste);
        // Set up the processing table
        for (int i = 0; i < 0x40; i++)
            scs_proc.put(new Integer(i), proc_undefcode);
        proc_printablechar = PrintableCharacter();
        for (int i = 0x40; i < 256; i++)
            scs_proc.put(new Integer(i), proc_printablechar);
        scs_proc.put(new Integer (0x03), AsciiTransparent());

        pd.outputDebugString (this.getClass ().getName () + " : constructor");
    }


   /**
    *  name            open
    *
    *  Overrides parent method.
    */
    public boolean open() throws IOException
    {
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceExit(className, "open","");
        }
        boolean result = super.open();
        if (DebugFlag.DEBUG && trace)
        {
            logRASObj.traceExit(className, "open",String.valueOf(result));
        }
        return result;
    }


   /**
    * Discards any SCS data still left in the SCS buffer of the
    * presentation space before closing.
    */
    public boolean close() throws IOException
    {
        // Discarding leftover bytes keeps the next job from printing tail data from this one.
        if (((PSNVT5250P)ps).getSCSLength()!= 0)
        {
            if (DebugFlag.DEBUG && (CancelPtr != -1) && trace)
            {
                logRASObj.traceMessage("SCS length !=0 at EOJ");
            }
            // There are leftover bytes of SCS data in the buffer at the end of the job.
            // Notify the buffer that all of the SCS has been consumed.
           ((PSNVT5250P)ps).setSCSLength(0);
        }
        return super.close();
    }

    /* Parent processHostData.
     *
     * Not supported here; SCS data is processed by the single argument
     * processHostData.
     */
    protected boolean processHostData(ECLPS hPlane, int inVal, int ala, int cl, int fst)
                                                                   throws IOException
    {

        System.out.println("PrintSCS5250HPT.processHostData(ECLPS, int, int, int, int)"
                           + " is not implemented!");
        return false;
    }


   /* Returns true on normal completion and false if exit condition detected.
    */
    protected boolean processHostData(ECLPS hPlane) throws IOException
    {
        if(DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "processHostData", "");

        boolean rc = false;

        if ( !(hPlane instanceof PSNVT5250P) )
            return(rc);

        // A CancelPtr of -1 means the job was canceled; the buffered data is dropped and treated
        // as a normal completion.
        if (CancelPtr == -1)
        {
            // ignore the rest of the SCS data in the command queue and return normal.
            ((PSNVT5250P)hPlane).setSCSLength(0);
            return(true);
        }
        INindex = 0;
        inLength  = ((PSNVT5250P)hPlane).getSCSLength();
        SCSbuffer = ((PSNVT5250P)hPlane).getSCSBuffer();

        int Current_rc = 0;

        try
        {
            Current_rc = processSCS();
        }
        catch (IOException e)
        {
            if (DebugFlag.DEBUG && trace)
                logRASObj.logException(className, e);

            throw e;
        }

        // Inform the buffer how much SCS data is still unprocessed.
        ((PSNVT5250P)hPlane).setSCSLength(inLength);

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "processHostData", String.valueOf(Current_rc));

        rc = (Current_rc == 0);
        return(rc);
    }


   /*
    *  Overrides parent's Hashtable.
    */
    Hashtable scs_proc = new Hashtable();

    SCSCommandProcess proc_undefcode = UndefinedControl();
    SCSCommandProcess proc_printablechar;

    byte[] SCSbuffer;
    int INindex; // SCSbuffer index of next available byte
    int inLength; // number of bytes left to be processed
    boolean StuffToProcess; // More data to process flag

    // Define command processing objects
    SCSCommandProcess AsciiTransparent()
    {
        return new SCSCommandProcess()
        {
                // Only for debug
                public String toString() {return "AsciiTransparent";}
                // Layout: 0x03, length byte n, then n data bytes, for n+2 bytes in total.
                private short cmd_len = 3;

                public boolean checkLength()
                {
                    // Waits until the length byte and all n data bytes are buffered; with n = 5,
                    // at least 7 bytes are required.
                    return ( ((inLength >= 2) &&
                              (inLength >= (toInt(SCSbuffer[INindex+1]) + 2)) ) );
                }

                public void process() throws IOException
                {
                    processTransparent();
                    // Skip the command, the length byte and the data
                    nextData((short) (2+toInt(SCSbuffer[INindex+1])));
                }
        };
    }

    SCSCommandProcess PrintableCharacter()
    {
        return new SCSCommandProcess()
        {
                // Only for debug
                public String toString() {return "PrintableCharacter";}
                private short cmd_len = 1;

                public boolean checkLength()
                {
                    return (inLength >= cmd_len);
                }

                public void process() throws IOException
                {
                    processPrintableCharacters();
                }
        };
    }

    SCSCommandProcess UndefinedControl()
    {
        return new SCSCommandProcess()
        {
                // Only for debug
                public String toString() {return "UndefinedControl";}
                private short cmd_len = 1;

                public boolean checkLength()
                {
                    return (inLength >= cmd_len);
                }

                public void process() throws IOException
                {
                    processUndefinedControl();
                    nextData(cmd_len);
                }
        };
    }


   /* Processes the SCS buffer, returns after everything is processed or when
    * the buffer has been exhaused.  Whenever a command is located that is valid
    * for processing, INindex and inLength are updated to reflect the consumed
    * data.
    */
    int processSCS() throws IOException
    {
        if(DebugFlag.DEBUG && trace)
            logRASObj.traceEntry(className, "processSCS", "");

        int CurrentRC = 0;
        StuffToProcess = true;

        while (StuffToProcess  &&  (CancelPtr == 0)  &&
               (inLength > 0) && (Process_rc == 0))
        {
            int k = toInt(SCSbuffer[INindex]);
            // 0x2B introduces a two-byte command; incomplete input breaks out of the loop and is
            // kept for the next call.
            boolean two_byte = (k == 0x2B);
            int i;

            if (two_byte)
            {
                if (inLength < 2)
                {
                    // wait for next call to processSCS until we have the 2nd byte
                    CurrentRC = 0;
                    break;
                }
                else
                {
                    i = makeWord((byte) 0x2B, SCSbuffer[INindex+1]);
                }
            }
            else
                i = k;

            // Process the retrieved buffer
            SCSCommandProcess current_proc;
            current_proc = (SCSCommandProcess)scs_proc.get(new Integer(i));

            // The table has only single-byte keys, so every 0x2B command lands here and becomes an
            // undefined control.
            if (current_proc == null)
            {
                // This should not happen.
                sense_code = 4099;
                if (two_byte)
                {
                    current_proc = proc_undefcode;
                }
                else
                {
                    pd.outputDebugString("" + this + " : index error : " +
                                         Printer.toHexString(i));
                    break;
                }
            }

            // A command that is not fully buffered is left in place, and the loop stops so the
            // next call can resume there.
            if (!current_proc.checkLength())
            {
                CurrentRC = 0;
                break;
            }

            // have all the data for current_proc
            // Process (and consume data and update INindex and inLength)
            pd.outputDebugString("" + current_proc + " : entry");
            current_proc.process();
            pd.outputDebugString("" + current_proc + " : exit");

            if (Process_rc != 0)
            {
                break;
            }
        } // while StuffToProcess

        // We have processed all SCS buffer or exit condition detected
        if (CancelPtr != 0)
            CurrentRC = 4;

        if(DebugFlag.DEBUG && trace)
            logRASObj.traceExit(className, "processSCS", String.valueOf(CurrentRC));

        return(CurrentRC);

    } // processSCS

    void processTransparent() throws IOException
    {
        // Under the ACS package, a transparent block holding only one 0x00 byte is skipped rather
        // than sent.
        if((BaseEnvironment.isAcsPackage()) &&
           (toInt(SCSbuffer[INindex+1]) ==1) &&
           (toInt(SCSbuffer[INindex+2]) ==0))
        {
            LogUtility.logInfo("HPT: Ignoring a solo 0x00 byte");
            return;
        }

        ste.sendData(SCSbuffer, INindex + 2, toInt(SCSbuffer[INindex+1]));
    }

    void processPrintableCharacters() throws IOException
    {
        int vcount;
        boolean found_end = false;

        // Count printable characters up to the first 0x6D or byte <= 0x40
        for (vcount = 0; (vcount < inLength) && (! found_end) ; )
        {
            if (toInt(SCSbuffer[INindex+vcount]) == 0x6D)
                found_end = true;
            else if (toInt(SCSbuffer[INindex+vcount]) > 0x40)
                vcount++;
            else
                found_end = true;
        }

        // One of these branches always runs, because the loop ends either at a stop byte or at the
        // end of input.
        if (found_end)
        {
            sendPrintData(vcount);
            if (Process_rc != 0)
                StuffToProcess = false;
        }
        else if (vcount == inLength)
        {
            sendPrintData(vcount);
            if (Process_rc != 0)
                StuffToProcess = false;
        }
    }

    void processUndefinedControl() throws IOException
    {
        Process_rc = 5;
        sense_code = 4097;
        if( DebugFlag.DEBUG && trace )
        {
            logRASObj.traceMessage("Undefined SCS control");
        }
    }

    /**
     * sendPrintData
     */
    void sendPrintData(int l) throws IOException
    {
        int i;
        // Stops early on cancel or a process error; any bytes not sent are left unconsumed.
        for (i = 0; ((i < l) && (CancelPtr == 0) && (Process_rc == 0)); ++i)
        {
            ste.sendTableEntry(toInt(SCSbuffer[INindex]));
            if (Process_rc == 0)
                ++CurrentColumn;
            nextData((short) 1);
        }

        // Also send any following 0x40 and 0x6D bytes.
        while ( (inLength > 0)                         &&
               ((toInt(SCSbuffer[INindex]) == 0x40) ||
                (toInt(SCSbuffer[INindex]) == 0x6D)) &&
                (CancelPtr == 0) && (Process_rc == 0) )
        {
            ste.sendTableEntry(toInt(SCSbuffer[INindex]));
            if (Process_rc == 0)
                ++CurrentColumn;
            nextData((short) 1);
        }
    }

    void nextData(short cl)
    {
        INindex += cl;
        inLength -= cl;
    }


} // end class PrintSCS5250HPT
