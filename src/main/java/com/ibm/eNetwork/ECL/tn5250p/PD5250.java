/*
 * Opens and closes a 5250 print destination together with the SCS interpreter that feeds it.
 * openPrinter opens the destination through Printer first, then the interpreter. setLUType loads
 * the interpreter on first use, with the index from getPrintHostDataIndex into NAMES. Either both
 * end up open or neither does. closePrinter closes both and clears the opened flag.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.HOD.acs.AcsPrintTestPage;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Properties;

/**
 * The printer device of a 5250 printer session: opens the destination through the printer
 * engine ({@link Printer}, STE) and interprets the host's SCS data with the print data class
 * that fits the session - host print transform (the host already made printer data), double
 * byte, Thai, Vietnamese, Lao, or plain SCS ({@link PrintSCS5250}).
 */
public class PD5250 extends Printer {

	/**
	 * Order matters: getPrintHostDataIndex returns positions in this array (0 plain, 1 double
	 * byte, 2 Thai, 3 Vietnamese, 4 Lao, 5 host print transform).
	 */
	private static final String[] NAMES = {
			"tn5250p.PrintSCS5250",
			"tn5250p.PrintSCS5250DB",
			"tn5250p.PrintSCS5250THAI",
			"tn5250p.PrintSCS5250Vietnam",
			"tn5250p.PrintSCS5250Lao",
			"tn5250p.PrintSCS5250HPT" };

	private PSNVT5250P psnvt5250p;
	private boolean opened = false;
	private AcsPrintTestPage testPage;

	public PD5250(Properties props) throws PropertyVetoException {
		super(props);
		// Each device gets its own copy, so changes to its list leave NAMES alone.
		printhostdata_names = NAMES.clone();
	}

	PD5250(Properties props, PSNVT5250P psnvt, PDT pdt) throws PropertyVetoException {
		super(props, psnvt, pdt);
		printhostdata_names = NAMES.clone();
		psnvt5250p = psnvt;
		this.pdt = pdt;
		outputDebugString(getClass().getName());
	}

	protected int getPrintHostDataIndex() {
		// Host print transform wins over every other test, then DBCS, then the code page checks in
		// order; the code page and session type must be numeric strings, or parseInt throws.
		if ("true".equalsIgnoreCase(getProperty("hostPrintTransform")))
			return 5;
		if (isDBCSsession)
			return 1;
		CodePage cp = new CodePage(Integer.parseInt(getCodePage()), Integer.parseInt(getSessionType()));
		if (cp.IsTHAIsession())
			return 2;
		if (cp.IsVietnamSession())
			return 3;
		if (cp.IsLaoSession())
			return 4;
		return 0;
	}

	/** Opens the destination and the print data interpreter; true when both are open. */
	public synchronized boolean openPrinter() throws PortInUseException, IOException {
		boolean cp = super.openPrinter();
		boolean hd = false;
		if (cp) {
			// The interpreter is loaded once and reused on later opens.
			if (printhostdata == null)
				setLUType();
			try {
				hd = printhostdata != null && printhostdata.open();
			} catch (IOException ioe) {
				// Closes the destination so that a failed interpreter open does not leave it held.
				super.closePrinter();
				throw ioe;
			}
		}
		opened = cp && hd;
		// The same happens when no interpreter was loaded or its open returned false.
		if (!opened && cp)
			super.closePrinter();
		return opened;
	}

	/** Loads the print data interpreter for the session. */
	protected void setLUType() {
		printhostdata = loadPrintHostData(psnvt5250p, this, pdt, ste, false);
	}

	public synchronized boolean closePrinter() throws IOException {
		// There is nothing to close unless openPrinter fully succeeded.
		if (!opened)
			return false;
		boolean cp = false;
		boolean hd = false;
		IOException ex = null;
		// Both closes are always tried; if both fail, the destination's exception is the one
		// thrown.
		try {
			hd = printhostdata.close();
		} catch (IOException e) {
			ex = e;
		}
		try {
			cp = super.closePrinter();
		} catch (IOException e) {
			ex = e;
		}
		// Cleared even on failure, so a second close does nothing.
		opened = false;
		if (ex != null)
			throw ex;
		return cp && hd;
	}

	/** The test page being printed in the ACS package (it clears this when done), or null. */
	public void setTestPage(AcsPrintTestPage page) {
		testPage = page;
	}

	public AcsPrintTestPage getTestPage() {
		return testPage;
	}
}
