/*
 * Collects SCS print bytes from the 5250 data stream into a growable buffer and, at end of record,
 * hands them to a PD5250 that opens, writes and closes the printer. setSCSData appends bytes and
 * arms start_print; endOfRecord then runs sendPrintData, which opens the printer once per job,
 * writes, and signals the record end. On a write or open failure the calling thread blocks in
 * processPrinterError until processHostPrintKeys stores the user's choice and calls notify; a busy
 * port instead registers this object as an ownership listener, which sends printer ready once the
 * port is released. The flags inJob, job_canceled, printer_error and start_print are shared by all
 * these paths, and host print sessions receive a print job event at each state change.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.CommPortOwnershipListener;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.PrinterPS;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Properties;

public class PSNVT5250P extends PSNVT5250 implements PDConstants,
                                                     CommPortOwnershipListener,
                                                     PrinterPS
{
    /**
     * Holds SCS bytes not yet consumed by the print handler; the valid bytes always start at index
     * 0 and number scsLength.
     */
    byte[]      scsBuffer;
    private PDT pdt;
    private PD5250 pd;
    /**
     * Read from the session after the superclass constructor has run; config_save keeps a clone
     * used to detect changes to the print destination properties.
     */
    private Properties config = session.getProperties();
    private Properties config_save;

    boolean     is_printer_session;
    private boolean inJob;
    private int     lu_type;
    private int     scsLength;
    private boolean printer_error;
    private boolean job_canceled;
    private int     user_response;
    private boolean isHostPrintSession;
    private boolean start_print;

    public PSNVT5250P(ECLSession dssession)
    {
        super(dssession);

        if (dssession instanceof ECLHostPrintSession)
            isHostPrintSession = true;
        else
            isHostPrintSession = false;

        // Only a connection of type 6 is handled as a printer session; for any other type no PDT
        // or PD5250 is built.
        is_printer_session = session.GetConnType() == 6;

        if (is_printer_session)
        {
            updatePrinter();
            resetPrinter();

            // updatePrinter has just snapshotted config, so this is true only if one of the six
            // destination properties changed during resetPrinter; the PD5250 is then rebuilt and
            // setLUType resets again with lu_type, which is still 0 at this point.
            if (getUpdatePrinterNeeded())
            {
                updatePrinter();
                setLUType(lu_type);
            }
            else
                config_save = (Properties)config.clone();
        }
    }

    protected void initializeDataStream(ECLSession dssession)
    {
        // The data stream receives this object, so the DS5250P casts in setResponse and
        // sendPrinterReady find a DS5250P.
        aDS = new DS5250P(dssession, this);
    }

    protected void terminate()
    {
        // Any open or canceled job is ended, and its end event raised, before the parent shutdown
        // runs.
        sendEOJ();
        super.terminate();
    }

    public void ownershipChange(int type)
    {
        switch(type)
        {
            // Type 2 is the port becoming unowned; the host is told the printer is ready and the
            // listener added in sendPrintData on PortInUseException is removed.
            case 2:
                if(DebugFlag.DEBUG && traceLevel >= 2)
                {
                    logRASObj.traceExit(className, "ownershipChange", "PORT_UNOWNED");
                }
                sendPrinterReady();
                pd.removeCommPortOwnershipListener(this);
                break;

            default :
                break;
        }
    }

    protected void resetPrinter()
    {
        // Close the current print job
        closePrinterIfRequired();

        inJob = false;
        printer_error = false;
        job_canceled = false;
        // Reallocating at HostPlane.length discards any SCS bytes still pending, and the length is
        // reset to match.
        scsBuffer     = new byte[HostPlane.length];
        setSCSLength(0);

        if (isHostPrintSession)
             ((ECLHostPrintSession) session).createPrintJobEvent(this, 8);
    }


   /**
    * Create a PDT object from the "PDTFile" property, or an empty PDT
    * when that is not possible.
    */
    protected PDT createPDT()
    {
        // Only the ACS package builds a PDT from the properties; other environments, and any
        // failure inside, get an empty PDT.
        if (BaseEnvironment.isAcsPackage())
        {
            LogUtility.logInfo("entry");
            try
            {
                CodePage lCodePage = session.getCodePage();

                // Always use "printerFontCodePage" to build the PDT.

                String lCP = config.getProperty("printerFontCodePage", null);
                // The configured page is kept when it is "942" on a Japan Unicode page or is a
                // valid PC page; otherwise, including when it is null, the session default is
                // used. For example, "942" on a non-Japan page that is not a valid PC page falls
                // back.
                if ((!"942".equals(lCP) || !lCodePage.IsJapanUnicodePage()) && (lCP == null || !lCodePage.isValidPCCodePage(lCP)))
                {
                    // Fall back to the default printer code page of the session
                    lCP = lCodePage.getDefaultPrinterCodePage();
                }

                // Only set the PC cp if the PCCP is set to something other than 0
                if (lCP != null && !lCP.equals("0"))
                {
                    lCodePage.setPCCodePage(lCP);
                }

                // A missing PDTFile property passes an empty name to PDT.createPDT.
                PDT lPDT = PDT.createPDT( config.getProperty("PDTFile", ""),
                                          lCodePage,
                                          config);

                // If there's a PDT parameter for the JIS order, update the host code page

                if (lPDT.getParameter("OLD_JIS?") != null)
                {
                    // set the code page to be IBM JIS order if OLD_JIS? = Y and vice versa
                    lCodePage.setJapanJISOrder(!lPDT.getBooleanParameter("OLD_JIS?"));
                }

                // For page "943" the IBM selected setting follows CP943_IBM?, and is false when
                // the PDT lacks that parameter.
                if ("943".equals(lCP))
                {
                    // set the code page to be IBM selected or not based on the PDT
                    lCodePage.setJapanIBMSelected((lPDT.getParameter("CP943_IBM?") == null) ? false : lPDT.getBooleanParameter("CP943_IBM?"));
                }

                LogUtility.logInfo("successful exit");
                return lPDT;
            }
            catch (Throwable e)
            {
                LogUtility.logSevere(e);
                LogUtility.logInfo("failed exit");
            }
        }
        return new PDT();
    }

    protected PD5250 createPD5250(Properties config,
                                  PSNVT5250P   dsplib,
                                  PDT          pdt)
    {
        try
        {
            // Any constructor failure yields null; closePrinterIfRequired, sendEOJ and
            // processHostPrintKeys check pd for null before using it.
            return new PD5250(config, dsplib, pdt);
        }
        catch (Exception e)
        {
            System.out.println("PSNVT5250P Exception " + e);
            return null;
        }
    }


   /**
    * Send SCS data to the PD5250 class, opening the printer first if no job
    * is active.  When sent is true the end of the record is also signalled
    * and SCS print mode ends.
    */
    private void sendPrintData(boolean sent)
    {
        // Receives the openPrinter result; when true, host print sessions get event 1 after the
        // open.
        boolean send_eoj = false;

        //  This flag indicates that the 5250 device is in SCS print mode
        if (!start_print)
            return;

        if(DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceEntry(className, "sendPrintData", "");
        }

        // The printer is opened only once per job; when job_canceled is set no open is tried and
        // the write below still runs without inJob.
        if (!inJob && !job_canceled)
        {
            try
            {
                pd.setProperties(config);
                send_eoj = pd.openPrinter();
            }
            catch (PropertyVetoException e)
            {
                System.out.println("PropertyVetoException " + e);
            }
            catch (PortInUseException e)
            {
                // Print mode ends and the mapped response 1 goes to the host; printing resumes
                // only after ownershipChange(2) sends printer ready.
                start_print = false;
                if (DebugFlag.DEBUG && trace)
                {
                    logRASObj.logException(className, e);
                }
                setResponse((short) 2, (short) 0);
                if (isHostPrintSession)
                    ((ECLHostPrintSession) session).createPrintJobEvent(this, 48);
                // The printer is busy; listen for the port to be released.
                pd.addCommPortOwnershipListener(this);
                return;
            }
            catch (IOException e)
            {
                if (DebugFlag.DEBUG && trace)
                {
                    logRASObj.logException(className, e);
                }
                // Blocks until the user responds; on retry the same call repeats, and since inJob
                // is still false it tries the open again.
                if( processPrinterError(sent) )
                    sendPrintData(sent);

                return;
            }

            // Update the GUI if it is being displayed
            if (isHostPrintSession && send_eoj)
                ((ECLHostPrintSession) session).createPrintJobEvent(this, 1);

            inJob = true;
            showPageNumber();
        }

        try
        {
            pd.writePrinter();

            if (sent)
                pd.endOfRecord();
        }
        catch (IOException e)
        {
            if (DebugFlag.DEBUG && trace)
            {
                logRASObj.logException(className, e);
            }
            // Here inJob is already true, so a retry only repeats the write and end of record.
            if( processPrinterError(sent) )
                sendPrintData(sent);

            return;
        }

        // After a full record later calls return at once until setSCSData adds data and sets
        // start_print again.
        if (sent)
            start_print = false;

        if(DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceExit(className, "sendPrintData", "");
        }
    }

    private boolean processPrinterError(boolean sent)
    {
        if(DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceEntry(className, "processPrinerError", "");
        }

        boolean retry = false;

        // The keyboard is unlocked so the user can press the panel keys that end the wait below.
        unlockKeyboard();

        start_print   = false;
        printer_error = true;

        if (isHostPrintSession)
            ((ECLHostPrintSession) session).createPrintJobEvent(this, 4);

        // Only processUserResponseForPrinterError clears printer_error, so spurious wakeups loop
        // back; an interrupt is treated as a cancel response.
        while (printer_error)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                if (DebugFlag.DEBUG && trace)
                {
                    logRASObj.logException(className, e);
                }
                user_response = 63663;
                break;
            }
        }

        // 63661 retries with print mode restored and response 0 sent; 63663 cancels the job; any
        // other stored value returns false without canceling.
        switch (user_response)
        {
            case 63661:
                start_print = true;
                printer_error = false;

                if (isHostPrintSession)
                    ((ECLHostPrintSession) session).createPrintJobEvent(this, 8);

                setResponse((short) 0, (short) 0);
                retry    = true;
                break;

            case 63663:
                cancelPrintJob();
                break;
        }

        if(DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceExit(className, "processPrinterError", "retry=" + retry);
        }

        return(retry);
    }



   /**
    * Close the printer only if the printer has already been opened.
    */
    private void closePrinterIfRequired()
    {
        // Close the current print job
        if (inJob && pd != null)
        {
            try
            {
                pd.closePrinter();
            }
            catch (IOException e)
            {
                if (DebugFlag.DEBUG && trace)
                {
                    logRASObj.logException(className, e);
                }
            }
            // inJob is cleared even when closePrinter throws, so the next sendPrintData opens a
            // new job.
            inJob = false;
        }
    }

    protected int getSCSLength()
    {
        return scsLength;
    }

    protected byte[] getSCSBuffer()
    {
        return scsBuffer;
    }

    private byte[] allocateLargerByteBuffer(byte[] inBuffer)
    {
        // Doubles the capacity and keeps the existing bytes in place, e.g. 4096 bytes become 8192
        // with indexes 0 to 4095 unchanged.
        byte[] outBuffer = new byte[inBuffer.length * 2];
        System.arraycopy(inBuffer, 0, outBuffer, 0, inBuffer.length);
        return outBuffer;
    }

    protected void setSCSLength(int length)
    {
       // If the length was set to zero then all of the data was written.
       // Otherwise the unprocessed tail is moved to the start of the buffer.

       if ( (0 < length) && (length < scsLength) )
            System.arraycopy(scsBuffer, scsLength - length, scsBuffer, 0, length);

       // For example, with scsLength 10 and length 3 the last three bytes, indexes 7 to 9, move to
       // 0 to 2; a length not below scsLength is stored without moving data.
       scsLength = length;
    }

    protected int setSCSData(short[] buffer, int os, int end)
    {
        // Each short is narrowed to its low 8 bits and appended after the current length; the
        // return value is end, e.g. os 5 and end 8 append three bytes and return 8.
        int x = os;

        if (end - os > 0)
        {
            int y = getSCSLength();

            while (x < end)
            {
                if (y == scsBuffer.length)
                    scsBuffer = allocateLargerByteBuffer(scsBuffer);

                scsBuffer[y] = (byte)buffer[x];

                x++;
                y++;
            }

            setSCSLength(y);
            // Arms print mode so the next endOfRecord sends the data.
            setStartPrint(true);
        }
        return x;
    }


    // End the current print job if one is active or canceled; otherwise
    // stop listening for port ownership changes.
    protected void sendEOJ()
    {
        // With no job open or canceled there is nothing to close, so only the ownership listener
        // is dropped.
        if (!inJob && !job_canceled)
        {
            if (pd != null)
                pd.removeCommPortOwnershipListener(this);
        }
        else
        {
            closePrinterIfRequired();

            if (isHostPrintSession)
                ((ECLHostPrintSession) session).createPrintJobEvent(this, 10);
            inJob = false;
            job_canceled = false;
        }
    }



   /**
    * Set the LU type after resetting the printer, and pass it on to the
    * PD5250.
    */
    protected void setLUType(int lu)
    {
        if (DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceEntry(className, "setLUType", "");
        }
        resetPrinter();
        lu_type = lu;
        pd.setLUType();
        if (DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceExit(className, "setLUType", "");
        }
    }

   /**
     * Set the action requested by the user for a pending inbound request.
     */
    public void setResponse(short response_action, short sense_code)
    {
       // Actions 2 and 3 map to response 1 and all others to 0; the DS5250P receives the mapped
       // response with sense code 0.
       int response_4250 = 0;
       int sense_code_4250 = 0;

        switch (response_action)
        {
            case 2:
            case 3:
                 response_4250 = 1;
                 break;
            default:
                 response_4250 = 0;
                 break;
        } /*end switch*/

       if (aDS instanceof DS5250P)
       {
          (((DS5250P) aDS)).setResponse((short) response_4250,
                                    (short) sense_code_4250);
       }
    }


    // Prints the current page number to the interface.
    public void showPageNumber()
    {
        // Event 144 carries the current page number and destination taken from the PD5250.
        if (isHostPrintSession)
            ((ECLHostPrintSession) session).createPrintJobEvent(this,
                    144,
                    pd.getPageNumber(), pd.getDestination());
    }

    protected void setStartPrint(boolean flag)
    {
        start_print = flag;
    }

    protected void sendPrinterReady()
    {
        if (aDS instanceof DS5250P)
        {
            ((DS5250P) aDS).sendPrinterReady();
        }
    }


    // Override parent method for Host Print panel keys.
    protected void processHostPrintKeys(int uid)
    {
        // Keys are acted on only once a PD5250 exists.
        if((this instanceof PSNVT5250P) && (pd != null))
        {
            switch(uid)
            {
                // Keys 63661 and 63663 end a printer error wait; 63663 outside an error cancels an
                // open job, 63662 feeds a form and 63664 prints a test page.
                case 63661:
                    if (printer_error)
                        processUserResponseForPrinterError(uid);
                    break;

                case 63662:
                    pd.sendFormFeed();
                    break;

                case 63663:
                    if (printer_error)
                        processUserResponseForPrinterError(uid);
                    else
                    {
                        if (inJob)
                            cancelPrintJob();
                    }
                    break;

                case 63664 :
                    try { pd.printTestPage(); }
                    catch (Exception e)
                    {
                        System.out.println("PSNVT5250P.PrTestPage_Key " + e);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void processUserResponseForPrinterError(int uid)
    {
        // The response is stored before the flag is cleared and the waiter notified, so the woken
        // loop in processPrinterError reads it.
        user_response = uid;
        printer_error = false;
        notify();
    }

   /**
    * When endOfRecord is received, a SCS print page has ended.  We
    * send this data to the PD5250 to be printed.
    */
    public void endOfRecord()
    {
        // Sessions that are not printer sessions use the parent handling
        if (!is_printer_session)
        {
            super.endOfRecord();
            return;
        }

        if(DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceEntry(className, "endOfRecord", "");
        }

        // Passing true also signals end of record to the PD5250 and ends SCS print mode on
        // success.
        sendPrintData(true);

        if(DebugFlag.DEBUG && traceLevel >= 2)
        {
            logRASObj.traceExit(className, "endOfRecord", "");
        }
    }

    private void updatePrinter()
    {
        pdt = createPDT();
        pd = createPD5250(config, this, pdt);

       /* Update local print data parameters */
        config_save = (Properties)config.clone();
    }

    private boolean isPropertyChanged(String property_name)
    {
        // Saved null with current "x" counts as changed; both null or equal strings count as
        // unchanged.
        String config = config_save.getProperty(property_name);
        String local_config = this.config.getProperty(property_name);

        return((config == null && local_config != null) ||
               (config != null && !(config.equals(local_config))));
    }

    private boolean getUpdatePrinterNeeded()
    {
       // Only these six destination properties trigger a rebuild of the PDT and PD5250.
       return( isPropertyChanged("useWindowsPrinter") ||
               isPropertyChanged("printDestination")  ||
               isPropertyChanged("separateFiles")     ||
               isPropertyChanged("printerName")       ||
               isPropertyChanged("windowsPrinterName")||
               isPropertyChanged("printFileName")
             );
    }

    private void cancelPrintJob()
    {
        // Setting job_canceled makes the next sendEOJ raise event 10 and clear the flag, even when
        // no printer job was open.
        setResponse((short) 0, (short) 0);
        pd.cancelPrinter();
        job_canceled = true;
        if (isHostPrintSession)
            ((ECLHostPrintSession) session).createPrintJobEvent(this, 72);
    }

    public synchronized void SendKeys (final String keystrings) throws ECLErr {
        // "[cancelpjob]" cancels the print job only while the keyboard is locked; otherwise the
        // keys go to the parent unchanged.
        if (locked && keystrings.equals ("[cancelpjob]"))
        {
            cancelPrintJob ();
        } else {
            super.SendKeys (keystrings);
        }
    }
}
