package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLXferListener;

import java.net.URL;

/**
 * Object for encapsulating file send/receive.
 *
 */
public class ECLXfer
{
    private XferWorkIntf xfer = null;

    /**
     * Creates an ECLXfer object for a session.
     *
     * @param ECLSession session an established ECL session object.
     * @param Boolean bidi a boolean flag indicating whether to create a BIDI transfer object.
     */

    public ECLXfer(ECLSession session, Boolean bidi)
    {
        URL cb = session.getCodeBase();
        Integer verbLevel = new Integer(1);
        String workImp = null;
        Class reflectclass;

        // The boolean is auto-unboxed, so a null bidi throws NullPointerException.
        if (bidi)
        {
            workImp = new String("com.ibm.eNetwork.ECL.xfer.XferBIDI");
        }
        else
        {
            workImp = new String("com.ibm.eNetwork.ECL.xfer.XferWork");
        }

        try
        {
            // This order must match the constructor signature in forName: (ECLXfer, ECLSession,
            // URL, Integer). Verbosity is fixed at 1.
            Object[] work = { this, session, cb, verbLevel };

            Class[] forName =
                    new Class[] { com.ibm.eNetwork.ECL.ECLXfer.class, ECLSession.class,
                            java.net.URL.class, Integer.class };

            // The implementation is loaded by name at runtime, so this class compiles without it.
            reflectclass = Class.forName(workImp);

            xfer = (XferWorkIntf) reflectclass.getConstructor(forName).newInstance(work);

        }
        catch (Exception e)
        {
            // Any load or construction failure leaves xfer null. SendFile and ReceiveFile then
            // throw ECLErr; every other method does nothing and returns its default: 0, false or null.
            System.out.println("ECLXfer::failed " + e);
        }

    }

    /**
     * Send a file from a user's machine to the host.
     *
     * @param	String localfile	Name of local file to send
     * @param	String hostfilename	name to assign to file on host
     * @param	String mode_cmd  command to xfer in correct mode (text/binary)
     * @exception ECLErr generic
     */
    public void SendFile(String localfile, String hostfilename, String mode_cmd) throws ECLErr
    {
        if (xfer != null)
            xfer.SendFile(localfile, hostfilename, mode_cmd);
        else
            throw new ECLErr("ECLXfer:SendFile", "The file transfer is not available for this session.");
    }

    /**
     * Receive a file from the host onto a user's machine.
     *
     * @param 	String hostfile name of file on host
     * @param	String localfile	Name of local file to receive
     * @param   String mode_cmd  command to xfer in correct mode (text/binary)
     * @exception ECLErr generic
     */
    public void ReceiveFile(String hostfile, String localfile, String mode_cmd) throws ECLErr
    {
        if (xfer != null)
            xfer.ReceiveFile(hostfile, localfile, mode_cmd);
        else
            throw new ECLErr("ECLXfer:ReceiveFile", "The file transfer is not available for this session.");
    }

    /**
     * Cancels file send/received.
     */
    public void Cancel()
    {
        if (xfer != null)
            xfer.Cancel();
    }

    /**
     * Registers ECLXferListener object
     *
     * @param ecl the notification object that receives send/receive status.
     */
    public void RegisterXferEvent(ECLXferListener ecl)
    {
        if (xfer != null)
            xfer.RegisterXferEvent(ecl);
    }

    /**
     * Unregisters ECLXferListener object
     *
     */
    public void UnregisterXferEvent(ECLXferListener ecl)
    {
        if (xfer != null)
            xfer.UnregisterXferEvent(ecl);
    }

    /**
     * Set host name, user name and password to the allocate TCP stream
     */
    public void SetXferHostUsrPwd(String hostname, String usename, String passwd, String acct,
            int port)
    {
        if (xfer != null)
            xfer.SetXferHostUsrPwd(hostname, usename, passwd, acct, port);
    }

    /**
     * Retrieves the tracing level of the ECLXfer object.
     *
     * @return  Integer TraceLevel
     */

    public java.lang.Integer getTraceLevel()
    {
        // Returns 0 when there is no transfer implementation.
        Integer TraceLevel = new Integer(0);

        if (xfer != null)
            TraceLevel = xfer.getTraceLevel();

        return TraceLevel;
    }

    /**
     * Dispose and destroy the xfer object.
     */
    protected void dispose()
    {
        if (xfer != null)
            this.xfer.dispose();
    }

    /**
     * Sets current code page in the xfer object.
     * 
     * @param java.lang.String code page
     */
    public void SetCodePage(java.lang.String code_page)
    {
        if (xfer != null)
            xfer.SetCodePage(code_page);
    }

    /**
     * Gets current code page in the xfer object.
     *
     * @return code page
     */
    public String GetCodePage()
    {
        String code_page = null;
        if (xfer != null)
            code_page = xfer.GetCodePage();
        return code_page;
    }

    /**
     * Gets list of  all supported code pages in the xfer object.
     *
     * @return String[] List of code pages
     */
    public String[] ListCodePages()
    {
        String[] CPlist = null;
        if (xfer != null)
            CPlist = xfer.ListCodePages();
        return CPlist;
    }

    /**
     * Set current PC code page.
     *
     * @param java.lang.String code page
     */
    public void SetPCCodePage(java.lang.String pc_code_page)
    {
        if (xfer != null)
            xfer.SetPCCodePage(pc_code_page);
    }

    /**
     * Gets the current PC code page.
     *
     * @return code page
     */
    public String GetPCCodePage()
    {
        String code_page = null;
        if (xfer != null)
            code_page = xfer.GetPCCodePage();
        return code_page;
    }

    /**
     * Gets list of  all supported PC code pages under Xfer object.
     *
     * @return String[] List of code pages
     */
    public String[] ListPCCodePages()
    {
        String[] CPlist = null;
        if (xfer != null)
            CPlist = xfer.ListPCCodePages();
        return CPlist;
    }

    /**
     * Sets the transfer timeout.
     *
     * @param	int timeout
     */
    public void SetTimeout(int timeout)
    {
        if (xfer != null)
            xfer.SetTimeout(timeout);
    }

    /**
     * Gets the transfer timeout.
     *
     * @return timeout
     */
    public int GetTimeout()
    {
        int timeout = 0;
        if (xfer != null)
            timeout = xfer.GetTimeout();
        return timeout;
    }

    /**
     * Sets the MTU (Maximum transmission Unit) size.
     *
     * @param int MTU size
     */
    public void SetMTUSize(int mtu)
    {
        if (xfer != null)
            xfer.SetMTUSize(mtu);
    }

    /**
     * Gets the MTU (Maximum transmission Unit) size.
     *
     * @return int MTU size
     */
    public int GetMTUSize()
    {
        int mtu = 0;
        if (xfer != null)
            mtu = xfer.GetMTUSize();
        return mtu;
    }

    /**
     * Get Bidi Services
     *
     * @return ECLXferBIDIServices object
     */
    public com.ibm.eNetwork.ECL.ECLXferBIDIServices GetECLXferBIDIServices()
    {
        ECLXferBIDIServices services = null;
        if (xfer != null)
            services = xfer.GetECLXferBIDIServices();
        return services;
    }

    /**
     * Set clear field for clear-text transfer.
     *
     * @param true if transfer is clear text, otherwise false
     */
    public void SetClear(boolean clear)
    {
        if (xfer != null)
            xfer.SetClear(clear);
    }

    /**
     * An accessor that returns clear-state flag. (true if this is
     * clear-text transfer).
     *
     */
    public boolean IsClear()
    {
        boolean clear = false;
        if (xfer != null)
            clear = xfer.IsClear();
        return clear;
    }

    /**
     * Gets the parent ECL Session, or null.
     *
     * @return	the parent session
     */
    public ECLSession GetParent()
    {
        ECLSession p = null;
        if (xfer != null)
            p = xfer.GetParent();
        return p;
    }
}
