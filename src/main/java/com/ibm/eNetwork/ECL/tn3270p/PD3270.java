/*
 * Printer device for 3270 print sessions that pairs the base printer with a host data interpreter,
 * chosen from NAMES by getPrintHostDataIndex. openPrinter opens the printer, loads the interpreter
 * through setLUType when none exists yet, and opens it; the printer stays open only if both
 * succeed. closePrinter closes both and clears opened. The LU type comes from the PSNVT3270P given
 * to the package constructor, or from the session settings when the public constructor leaves it
 * null.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Properties;

public class PD3270 extends Printer
{
    /**
     * Print data interpreters by getPrintHostDataIndex: LU 1 (SCS) adds 1, double byte 2, Thai 4,
     * BiDi 6. There is no double-byte SCS interpreter (PrintSCS3270DB) in the sources, so a
     * double-byte LU 1 session can't print.
     */
    private static final String[] NAMES = {
        "tn3270p.PrintPS3270",
        "tn3270p.PrintSCS3270",
        "tn3270p.PrintPS3270DB",
        "tn3270p.PrintSCS3270DB",
        "tn3270p.PrintPS3270THAI",
        "tn3270p.PrintSCS3270THAI",
        "tn3270p.PrintPS3270BIDI",
        "tn3270p.PrintSCS3270BIDI"};

    @Override
  protected int getPrintHostDataIndex()
    {
     // Example: an LU 1 DBCS session gives 1 + 2 = 3, and an LU 1 BiDi session gives 1 + 6 = 7.
     // getCodePage and getSessionType must hold decimal integers, or parseInt throws
     // NumberFormatException.
     int index=0;
      CodePage codepageObj = new CodePage (Integer.parseInt(getCodePage()),Integer.parseInt(getSessionType()));
      if(psnvt3270p != null)
      {
         index= ((psnvt3270p.getLUType() == 1 ? 1 : 0) +
                 (isDBCSsession ?                2 : 0) +
                 (codepageObj.IsTHAIsession() ? 4 : 0) +
                 (codepageObj.IsBIDIsession() ? 6 : 0));

      }else
      {
        index=((getSessionLUType() == 1 ? 1 : 0) +
                 (isDBCSsession ?                2 : 0) +
                 (codepageObj.IsTHAIsession() ? 4 : 0) +
                 (codepageObj.IsBIDIsession() ? 6 : 0));
      }
      return index;
    }

    public PD3270(Properties props)
        throws PropertyVetoException
    {
        super(props);

        // Cloned so each instance can change printhostdata_names without altering the shared
        // array.
        printhostdata_names = NAMES.clone();
    }

    PD3270(Properties props, PSNVT3270P psnvt, PDT pdt)
        throws PropertyVetoException
    {
        super(props, psnvt, pdt);

        printhostdata_names = NAMES.clone();

        psnvt3270p = psnvt;
        this.pdt = pdt;
        outputDebugString(this.getClass().getName() + "");
    }

    public synchronized boolean openPrinter()
        throws PortInUseException, IOException
    {
        boolean cp = false;
        boolean hd = false;

        cp = super.openPrinter();

        if (cp)                                 // if success,
        {
            if(printhostdata==null)
                setLUType();           // load the host data translator

            try
            {
                // An exception from the interpreter closes the printer before it is rethrown, so
                // the printer is not left open alone.
                hd = printhostdata.open();
            }
            catch(IOException ioe)
            {
                super.closePrinter();

                throw ioe;
            }
        }

        opened = (cp && hd) ? true : false;

        if(!opened && cp)     // if host data fails but the printer
            super.closePrinter();           // was opened then close the printer again

        return opened;                   // true if host data && printer succeeded
    }

    protected void setLUType()
    {
        printhostdata = loadPrintHostData(psnvt3270p, this, pdt, ste, false);
    }


    protected int getUsableAreaQueryReplyData()
    {
        // Packs two integer parameters into one value, with the first in the high 16 bits; for
        // example, 132 and 66 give 0x00840042.
        return  (pdt.getIntParameter("") << 16 ) |
                 pdt.getIntParameter("" );
    }

    public synchronized boolean closePrinter()
        throws IOException
    {
        boolean cp = false;
        boolean hd = false;
        IOException ex = null;

        if(!opened)
            return false;

        // Both closes are tried even if the first throws. If both throw, the exception from the
        // printer close is the one rethrown, after opened is cleared.
        try { hd = printhostdata.close(); } catch(IOException e) { ex = e; }

        try
        {
            cp = super.closePrinter();
        }
        catch(IOException e)
        {
            ex = e;
        }

        opened = false;

        if(ex != null)
            throw ex;

        return (cp && hd);
    }
    private boolean opened = false;
    private PSNVT3270P psnvt3270p;
}
