/*
 * Drives a host printer session when the session's connection type is 5, and otherwise behaves as
 * the parent 3270 presentation space. Bytes from the data stream are gathered in scsBuffer by
 * setSCSData, and writePrintData opens a PD3270 printer on first use and writes to it. Status goes
 * back to the host through DS3270P.setResponse. On a print error, reportError blocks the calling
 * thread until processHostPrintKeys passes a host print key to setPendingKey. The flags
 * printerOpen, printerCancelled, responsePending, endJobPending and errorPending are shared by all
 * these paths, and events are raised only when the session is an ECLHostPrintSession.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.CommPortOwnershipListener;
import com.ibm.eNetwork.ECL.print.GeneralWindowsPrintException;
import com.ibm.eNetwork.ECL.print.NoSuchPrinterException;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.PrinterPS;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270PIntf;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.IOException;
import java.util.Properties;

public class PSNVT3270P extends PSNVT3270 implements PDConstants, CommPortOwnershipListener, PSNVT3270PIntf,
        PrinterPS {
    /**
     * Count of valid bytes at the start of scsBuffer; setSCSLength keeps it in step when the
     * buffer is cut down.
     */
    private int scsLength;
    byte scsBuffer[];
    private boolean printerOpen;
    private boolean printerCancelled;
    private boolean responsePending;
    /**
     * Set when a job is cancelled after a non-retry error, so the next endOfRecord ends the job
     * and tells the host the printer is ready.
     */
    private boolean endJobPending;
    /**
     * True once a non-zero status has been computed; while set, setResponse sends nothing to the
     * host, and endOfRecord clears it.
     */
    private boolean errorPending;
    /**
     * Key chosen by the operator to answer a blocked reportError; it stays set until the next key
     * replaces it.
     */
    private int pendingKey;
    private boolean printPending;
    private int luType;
    private int psWidth;
    boolean is_printer_session;
    private Properties properties;
    private PD3270 printer;
    private PDT pdt;
    private Properties initialProperties;
    private boolean isHostPrintSession;

    public PSNVT3270P(ECLSession aSession)
    {
        super(aSession);

        if(aSession instanceof ECLHostPrintSession) {
            isHostPrintSession = true;
        }
        else {
            isHostPrintSession = false;
        }

        // The live session properties; initialProperties is a cloned snapshot that
        // propertiesChanged compares against.
        properties = this.session.getProperties();

        // For any other connection type no printer is built, so printer and pdt stay null.
        is_printer_session = this.session.GetConnType() == 5;
        if (is_printer_session) {
            // On this first call luType is still its default 0, because resetPrinter, which sets
            // it to 2, runs afterwards.
            initPrinter();
            resetPrinter();
            // If a printing property differs from the snapshot, the code page is set up again and
            // the printer rebuilt, then the LU type is applied without a second reset.
            if(propertiesChanged()) {
                this.session.getCodePage().initCodePage(this.session.needFTTable());
                initPrinter();
                setLUType(luType,false);
            }
            else {
                pdt.setProperties(properties);
                initialProperties = (Properties)properties.clone();
            }
        }
    }

    private void initPrinter()
    {
        pdt = createPDT();
        Properties printerProperties = (Properties)properties.clone();
        // The LU type goes only into the copy handed to PD3270, so the session properties
        // themselves are unchanged.
        printerProperties.put("printerLUType",new Integer(luType).toString());
        printer = createPD3270 (printerProperties, this, pdt);
        initialProperties = (Properties)properties.clone();
    }

    private boolean isPropertyChanged(String property)
    {
        String obj1 = initialProperties.getProperty(property);
        String obj2 = properties.getProperty(property);
        // A property that appears, changes or is removed counts as changed; absent in both counts
        // as unchanged.
        return (obj1==null&&obj2!=null)||(obj1!=null&&!obj1.equals(obj2));
    }

    private boolean propertiesChanged()
    {
        return isPropertyChanged("printerFontCodePage") ||
               isPropertyChanged("useWindowsPrinter")   ||
               isPropertyChanged("usePDT")              ||
               isPropertyChanged("printDestination")    ||
               isPropertyChanged("useAdobePDF")         ||
               isPropertyChanged("separateFiles")       ||
               isPropertyChanged("inheritParms")        ||
               isPropertyChanged("tractor")             ||
               isPropertyChanged("PDTFile")             ||
               isPropertyChanged("printerName")         ||
               isPropertyChanged("printFileName");
    }

    protected void terminate()
    {
        // Closes any open or cancelled job before the parent shuts the session down.
        if (printer != null)
            sendEOJ();
        super.terminate();
    }

    public void ownershipChange(int ownership)
    {
        switch (ownership) {
        // Ownership 2 follows a PortInUseException in writePrintData; the listener is removed so
        // readiness is sent once.
        case 2:
            sendPrinterReady();
            printer.removeCommPortOwnershipListener(this);
            break;

        default:
            break;
        }
    }

    protected void resetPrinter()
    {
        // Any open job is closed before the flags are cleared, so no printer output is left
        // pending.
        closePrinterIfOpen();
        printerOpen     = false;
        responsePending = false;
        printerCancelled= false;
        endJobPending   = false;
        errorPending    = false;
        luType          = 2;
        // The new buffer is as long as the inherited HostPlane, and any buffered SCS data is
        // dropped.
        scsBuffer       = new byte[HostPlane.length];
        setSCSLength(0);
        if(isHostPrintSession)
            ((ECLHostPrintSession)session).createPrintJobEvent(this, 8);
    }

    protected void initializeDataStream(ECLSession aSession)
    {
        if(aSession.GetConnType() != 5) {
            super.initializeDataStream(aSession);
            return;
        }
        // Printer sessions use DS3270P, which setResponse and sendPrinterReady depend on.
        aDS = new DS3270P(aSession, this);
    }

    public void endOfRecord()
    {
        if(!is_printer_session) {
            super.endOfRecord();
            return;
        }
        // LU type 3 runs processTranslate and then falls through to the LU type 1 write; any other
        // LU type, such as the reset value 2, writes nothing here.
        switch(luType) {
        case 3:
            processTranslate();

        case 1:
            writePrintData(true);
            break;

        default:
            break;
        }
        if(endJobPending) {
            endJobPending = false;
            sendEOJ();
            sendPrinterReady();
        }
        // Cleared at the end of each record, so the next status can reach the host again.
        errorPending = false;
    }

    protected PDT createPDT()
    {
        CodePage codePage = session.getCodePage();
        String fontCodepage = properties.getProperty("printerFontCodePage", null);
        // The configured font code page is kept when it is 942 on a Japan Unicode page, or when it
        // is a valid PC code page; otherwise, including when it is absent, the default printer
        // code page is used.
        if( !("942".equals(fontCodepage) && codePage.IsJapanUnicodePage()) && 
            (fontCodepage==null || !codePage.isValidPCCodePage(fontCodepage))
          )
            fontCodepage = codePage.getDefaultPrinterCodePage();
        // A value of "0" leaves the PC code page unchanged.
        if(fontCodepage != null && !fontCodepage.equals("0"))
            codePage.setPCCodePage(fontCodepage);
        String pdtName = properties.getProperty("PDTFile", "");
        String usePDT = properties.getProperty("usePDT");
        String useWin = properties.getProperty("useWindowsPrinter");
        String usePS = properties.getProperty("printDestination");
        String useADP = properties.getProperty("useAdobePDF");

        // The PDF PDT is chosen in two cases. The first is Windows with usePDT not true and
        // useWindowsPrinter absent or true. The second is non-Windows or useWindowsPrinter
        // explicitly false, together with printDestination explicitly false and useAdobePDF
        // explicitly true.
        if (
            (Environment.isWindows() && (usePDT == null || !Boolean.valueOf(usePDT).booleanValue()) && (useWin == null || Boolean.valueOf(useWin).booleanValue())) || 
            ((!Environment.isWindows() || (useWin != null && !Boolean.valueOf(useWin).booleanValue())) && (usePS !=null && !Boolean.valueOf(usePS).booleanValue()) && (useADP != null && Boolean.valueOf(useADP).booleanValue()))
           )
        {
            pdtName = "/pdfpdt/hodpd.hodpdt";
        }
        PDT loca_pdt = null;
        try {
            // Any failure is printed and null is returned.
            loca_pdt = PDT.createPDT(pdtName, codePage, properties);
            if(loca_pdt.getParameter("OLD_JIS?") != null)
                codePage.setJapanJISOrder(!loca_pdt.getBooleanParameter("OLD_JIS?"));
            if("943".equals(fontCodepage))
                codePage.setJapanIBMSelected(loca_pdt.getParameter("CP943_IBM?") == null ? false : loca_pdt.getBooleanParameter("CP943_IBM?"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return loca_pdt;
    }

    protected PD3270 createPD3270(Properties props, PSNVT3270P NVTDevice, PDT loca_pdt)
    {
        PD3270 loca_PD3270 = null;
        try {
            loca_PD3270 = new PD3270(props, NVTDevice, loca_pdt);
        }
        catch(Exception e)
        {
            // The failure is only printed; the null result leaves printer null.
            System.out.println("PSNVT3270P Exception " + e);
        }
        return loca_PD3270;
    }

    private void applyProperties()
    {
        try {
            printer.setProperties(properties);
        }
        catch(Exception e) {
        	System.out.println("Cannot set PD3270 property");
        	e.printStackTrace();
        }
    }

    /**
     * Returns false only on the first NoSuchPrinterException, after switching to the Windows
     * default printer, so that the caller can try once more.
     */
    private boolean writePrintData(boolean userAction) 
    {
        if (printPending == false) {
            return true;
        }
        // The printer is opened once per job; a cancelled job skips opening and goes straight to
        // writePrinter.
        if ((!printerOpen && !printerCancelled)) {
            boolean newJob;
            try {
                applyProperties();
                newJob = printer.openPrinter();
            } catch(PortInUseException e) {
                // The print is dropped and status 2 sent; ownershipChange later reports the
                // printer ready.
                printPending = false;
                setResponse((short) 2, (short) 0);
                if(isHostPrintSession)
                    ((ECLHostPrintSession)session).createPrintJobEvent(this, 48);
                printer.addCommPortOwnershipListener(this);
                return true;
            } catch(NoSuchPrinterException e) {
                Boolean useDefaultPrinter = Boolean.valueOf(properties.getProperty("useWindowsDefaultPrinter"));
                // If the default printer was not yet in use it is forced on; if it already was,
                // error 4 is reported instead.
                if(!useDefaultPrinter.booleanValue()) {
                    properties.remove("useWindowsDefaultPrinter");
                    properties.put("useWindowsDefaultPrinter", "true");
                    reportError(3);
                    return false;
                }
                reportError(4);
                return true;
            }
            catch (IOException e) {
                // A user action gives error type 1, which allows a retry; other writes give type
                // 0, which does not.
                reportError(userAction ? 1 : 0);
                return true;
            }
            if(isHostPrintSession && newJob)
                 ((ECLHostPrintSession)session).createPrintJobEvent(this, 1);
            printerOpen = true;
            showPageNumber();
        }
        try {
            printer.writePrinter();
            // Only a user action, which is endOfRecord, ends the printer record and clears
            // printPending; writes from setSCSData leave it pending.
            if (userAction) {
                printer.endOfRecord();
            }
        } catch (GeneralWindowsPrintException e) {
            reportError(userAction ? 1 : 0);
            return true;
        } catch (IOException e) {
            reportError(userAction ? 1 : 0);
            return true;
        }

        if (userAction) {
            printPending = false;
        }
        return true;
    }

    /**
     * Error type 0 means no retry; every other type allows one. The keyboard is unlocked so the
     * operator can answer the error.
     */
    private void reportError(int error_type) 
    {
        boolean retry = false;

        if(error_type == 0)
            retry = false;
        else
            retry = true;
        unlockKeyboard(7);
        printPending = false;

        responsePending = true;

        switch(error_type) {

            case 0:
            case 1:
                if(isHostPrintSession) 
                    ((ECLHostPrintSession)session).createPrintJobEvent(this, 4);
                break;

            case 3:
                if(isHostPrintSession)
                     ((ECLHostPrintSession)session).createPrintJobEvent(this, 4,5);
                break;

           case 4:
               if(isHostPrintSession)
                    ((ECLHostPrintSession)session).createPrintJobEvent(this, 4,6);
               break;
        }

        // Blocks until setPendingKey clears responsePending and calls notify.
        synchronized (this) {
            // Block until a host print key answers the error
            while (responsePending) {
                try {
                    wait();
                } catch(InterruptedException e) {
                    // An interrupt is handled as if the cancel key 63663 had been pressed.
                    pendingKey = 63663;
                    break;
                }
            }

            switch (pendingKey) {
            case 63663:
                abortPrint();
                break;

            // Retry: printPending is restored so the caller's next write tries again.
            case 63622:
                printPending = true;
                responsePending = false;
                break;

            // The job is closed and status 3 sent; with retry the printer is declared ready,
            // otherwise the job is cancelled and ends at the next endOfRecord.
            case 63661:
                closePrinterIfOpen();
                setResponse((short) 3, (short) 0);

                if(retry == true) {
                    sendPrinterReady();
                    break;
                }
                endJobPending = true;
                printer.cancelPrinter();
                printerCancelled = true;
                break;

            default:
                break;
            }
        }
    }

    private void closePrinterIfOpen()
    {
        // printer can be null if it was never built or if PD3270 creation failed.
        if(printerOpen && printer != null) {
            try {
                printer.closePrinter();
            }
            catch(IOException ioexception) { }
            printerOpen = false;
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

    private byte[] growBuffer(byte oldBuffer[])
    {
        // Doubles the capacity and keeps the old contents, for example 8 bytes grow to 16.
        byte newBuffer[] = new byte[oldBuffer.length * 2];
        System.arraycopy(oldBuffer, 0, newBuffer, 0, oldBuffer.length);
        return newBuffer;
    }

    protected void setSCSLength(int newLength)
    {
        // When shrinking, the last newLength bytes move to the front. For example, with scsLength
        // 10 and newLength 4, bytes 6 to 9 become 0 to 3. A length of zero, or a larger length,
        // only sets the count.
        if( 0 < newLength && newLength < scsLength)
            System.arraycopy(scsBuffer, scsLength - newLength, scsBuffer, 0, newLength);
        scsLength = newLength;
    }

    /**
     * Appends scsData from index up to limit, exclusive, and returns limit. For example, index 3
     * and limit 7 append 4 bytes and return 7. An empty range returns index and writes nothing.
     */
    protected int setSCSData(short scsData[], int index, int limit)
    {
        int loopIdx = index;
        int writeIndex;
        if(limit - index > 0) {
            writeIndex = getSCSLength();
            while(loopIdx < limit) {
                if(writeIndex == scsBuffer.length)
                    scsBuffer = growBuffer(scsBuffer);
                // Only the low 8 bits of each short are kept.
                scsBuffer[writeIndex] = (byte)scsData[loopIdx];
                loopIdx++;
                writeIndex++;
            }
            setSCSLength(writeIndex);
            setStartPrint(true);
            // The second call is the single retry after writePrintData switched to the default
            // printer.
            if(!writePrintData(false))
                writePrintData(false);
        }

        return loopIdx;
    }

    protected void sendEOJ()
    {
        // With no job open or cancelled, the only step is to drop any ownership listener left from
        // a port-in-use failure.
        if(printerOpen || printerCancelled ) {
            closePrinterIfOpen();
            if(isHostPrintSession)
                ((ECLHostPrintSession)session).createPrintJobEvent(this, 10);
            printerOpen = false;
            printerCancelled = false;
        }
        else
            printer.removeCommPortOwnershipListener(this);
    }

    protected void setLUType(int type) 
    {
        setLUType(type, true);
    }

    protected void setLUType(int type, boolean bresetPrinter) {
        // The constructor passes false so that the state it has just reset is not reset again.
        if( bresetPrinter == true)
           resetPrinter();
        luType = type;
        printer.setLUType();
    }

    public int getLUType()
    {
        return luType;
    }

    protected void setPSWidth(int newWidth)
    {
        psWidth = newWidth;
    }

    protected int getPSWidth()
    {
        return psWidth;
    }

    protected void setStartPrint(boolean printStarted)
    {
        printPending = printStarted;
    }

    public int getUsableAreaQueryReplyData()
    {
        return printer.getUsableAreaQueryReplyData();
    }

    /**
     * Maps status bytes to the two values DS3270P sends. 0 and 4 give 0,0, and 4 also clears the
     * buffer. Any other first byte gives a magnetic status of 1 and clears the buffer. Its second
     * value depends on the second byte: 4097 or 4099 give 0, 4101 or 2147 give 2, otherwise 3 if
     * the first byte is 6, else 1. For example, setResponse(2,0) sends 1,1.
     */
    public void setResponse(short statusByte1, short statusByte2) 
    {
        if(!(aDS instanceof DS3270P))
            return;
        int magneticCardStatus;
        int positionEorMContinuationStatus;
        switch( statusByte1 ) {
            case 0:
                magneticCardStatus = 0;
                positionEorMContinuationStatus = 0;
                break;

            case 4:
                magneticCardStatus = 0;
                positionEorMContinuationStatus = 0;
                setSCSLength(0);
                break;

            default:
                magneticCardStatus = 1;
                setSCSLength(0);
                switch( statusByte2 ) {
                    case 4097:
                    case 4099:
                        positionEorMContinuationStatus = 0;
                    break;

                    case 4101:
                    case 2147:
                        positionEorMContinuationStatus = 2;
                    break;

                    default:
                        switch(statusByte1) {
                        case 6:
                            positionEorMContinuationStatus = 3;
                            break;

                        default:
                            positionEorMContinuationStatus = 1;
                            break;
                        }
                    break;
                }
            break;
        }
        // Nothing is sent after an error, while an end of job is pending, or for a cancelled job.
        // errorPending is updated even when nothing is sent, so a zero status clears it.
        if(!errorPending && !endJobPending && !printerCancelled)
            ((DS3270P)aDS).setResponse((short)magneticCardStatus, (short)positionEorMContinuationStatus);
        errorPending = magneticCardStatus != 0;
    }

    public void showPageNumber() {
        if(isHostPrintSession)
            ((ECLHostPrintSession)session).createPrintJobEvent(this, 144,printer.getPageNumber(), printer.getDestination());
    }

    protected void sendPrinterReady()
    {
        if (aDS instanceof DS3270P) {
            if(isHostPrintSession) 
                ((ECLHostPrintSession)session).createPrintJobEvent(this, 8);
            ((DS3270P)aDS).sendPrinterReady();
            setResponse((short)0, (short)0);
        }
    }

    protected void processHostPrintKeys(int scsKey)
    {
        if(!(this instanceof PSNVT3270P))
            return;
        if(printer == null)
            return;
        // Keys 63622 and 63661 matter only while reportError waits. 63662 feeds a form, 63663
        // either answers the wait or aborts an open job, and 63664 prints a test page.
        switch(scsKey) {
            case 63622:
            case 63661:
                if (responsePending)
                    setPendingKey (scsKey);
                break;
            case 63662:

                printer.sendFormFeed();
                break;

            case 63663:

                if (responsePending) {
                    setPendingKey(scsKey);
                }
                else {
                    if (printerOpen) {
                        abortPrint();
                    }
                }
                break;

            case 63664:
                // The current properties are pushed to the printer first, so the test page uses
                // them.
                applyProperties();
                try {
                    printer.printTestPage();
                    ((ECLHostPrintSession)session).createPrintJobEvent(this, 8);
                }
                catch(Exception e)
                {
                    if(isHostPrintSession)
                        ((ECLHostPrintSession)session).createPrintJobEvent(this, 4,12, e.getMessage());
                }
                break;
        }
        return;
    }

    /**
     * Sends a zero status and marks the job cancelled, so later writes skip opening and sendEOJ
     * ends the job.
     */
    private void abortPrint()
    {
        setResponse((short) 0, (short) 0);
        printer.cancelPrinter();
        printerCancelled = true;
        if(isHostPrintSession)
             ((ECLHostPrintSession)session).createPrintJobEvent(this, 72);        
    }

    public synchronized void SendKeys(String strKeys) throws ECLErr
    {
        // While locked, only "[cancelpjob]" is handled here, by cancelling the print job; every
        // other key string goes to the parent.
        if (locked) {
            if (strKeys.equals("[cancelpjob]"))
                abortPrint();
            else
               super.SendKeys(strKeys);
        } else {
            super.SendKeys(strKeys);
        }
    }

    /**
     * Records the operator's answer and wakes the thread waiting in reportError.
     */
    private void setPendingKey(int newKey)
    {
        pendingKey = newKey;
        responsePending = false;
        notify();
    }

    public PDT getPDT()
    {
        return pdt;
    }

    /**
     * Reads the live session properties, not the snapshot.
     */
    public String getPriperty(String property)
    {
        return properties.getProperty(property);
    }

}
