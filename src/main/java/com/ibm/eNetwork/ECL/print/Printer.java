package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLBean;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270p.PSNVT3270P;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.pdf.PDFWriter;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Base class for host printer sessions. Holds the printer properties together
 * with the PDT and STE used to send host print data to the local destination.
 */
public abstract class Printer extends ECLBean implements PDConstants, PDTConstants {

	/** Class names (relative to com.ibm.eNetwork.ECL.) of the PrintHostData implementations */
	protected String[] printhostdata_names;

	/**
	 * Constructs a new Printer using properties
	 * 
	 * @param p - a properties to be used for the printer
	 */
	public Printer(Properties p) throws PropertyVetoException {
		// Properties are merged by the superclass first. The session flags declared as field
		// initializers are evaluated after super returns and read SESSION_CODE_PAGE and
		// SESSION_TYPE, so both must be numeric or construction fails with NumberFormatException.
		super(p);

		String cpsession = properties.getProperty("SESSION_CODE_PAGE");
		// DBCS and Thai sessions always have pdfFont replaced by the code page's default, whatever
		// the caller set.
		if ((isDBCSsession) || (isTHAIsession)) // DBCS or Thai session
		{
			String faceName = PDFWriter.getDefaultFontByCP(cpsession);
			properties.put("pdfFont", faceName);
		}
		// An Arabic BIDI session always forces the Arabic PDF and face font. Other BIDI sessions
		// keep a caller's pdfFont only if it is already a Hebrew font.
		if (isBIDIsession) {
			if (isARABICsession) {
				properties.put("pdfFont", "TypingArabic");
				properties.put("faceName", "Typing Arabic");
				properties.put("faceName", "Typing Arabic");						
			} else if (!(PDFWriter.isHebrewFont(properties.getProperty("pdfFont")))) {
				String faceName = PDFWriter.getDefaultFontByCP(cpsession);
				properties.put("pdfFont", faceName);
			}
		}		
		// The PDT must exist before the STE is created, because the STE takes it as a constructor
		// argument. It is registered as a listener so that later property changes reach it.
		pdt = createPDT();
		addPropertyChangeListener(pdt);
                
		// A DBCS session uses STEDB. openPrinter casts ste to STEDB whenever isDBCSsession is
		// true, so this choice and that cast must stay in step.
		String steName = "com.ibm.eNetwork.ECL.print." + (isDBCSsession ? "STEDB" : "STE");
		Object[] arguments = new Object[] { properties, this, pdt };
		Class[] argumentClass = new Class[] { Properties.class, Printer.class, PDT.class };
		ste = (STE) BeanUtil.createInstance(steName, arguments, argumentClass);
		printhostdata = null;
		if (DebugFlag.DEBUG) {
			init_RAS();
			if (traceLevel >= 2)
				logRASObj.traceEntry(className, "ECLPS", this.toString());
		}

	}

	/**
	 * Constructs a new Printer
	 */
	protected Printer(Properties p, ECLPS session, PDT pdt) throws PropertyVetoException {
		super(p);
		this.ps = session;
		this.pdt = pdt;
		addPropertyChangeListener(pdt);
    
		String steName = "com.ibm.eNetwork.ECL.print." + (isDBCSsession ? "STEDB" : "STE");
		Object[] arguments = new Object[] { p, this, pdt };
		Class[] argumentClass = new Class[] { Properties.class, Printer.class, PDT.class };
		ste = (STE) BeanUtil.createInstance(steName, arguments, argumentClass);
    
		printhostdata = null;
		if (DebugFlag.DEBUG) {
			init_RAS();
			if (traceLevel >= 2)
				logRASObj.traceEntry(className, "ECLPS", this.toString());
		}
	}

	/**
	 * Opens the printer's destination through the STE.
	 * 
	 * @exception PortInUseException - thrown when the printer port is in use.
	 * @exception IOException        - I/O failure while opening the printer.
	 * 
	 */
	protected boolean openPrinter() throws PortInUseException, IOException {
		// Re-initialize PDT if we are printing to DBCS files and the new pcsid
		// is different from the old pcsid (PDT may need conversion with a
		// different pcsid)
		if (isDBCSsession && ((STEDB) ste).isneedReset(needFTTable()))
			((STEDB) ste).updatePropertiesDBCS(properties, this, pdt);
		return ste.openPrinter();
	}

	protected abstract void setLUType();

	/**
	 * Closes the printer's destination through the STE.
	 *
	 * @exception IOException - I/O failure while closing the printer.
	 */
	protected boolean closePrinter() throws IOException {
		return ste.closePrinter();
	}

	/**
	 * Abandons a print job that has begun.
	 */
	public void cancelPrinter() {
		if (printhostdata != null) {
			printhostdata.cancel();
		}
	}

	/**
	 * Sends a form feed to the printer. If there is a PrintHostData object in
	 * use, it sends the form feed; otherwise the printer is opened, the form
	 * feed is sent and the printer is closed again.
	 */
	public void sendFormFeed() {
		// While a job is active, the form feed goes through its PrintHostData so it stays in that
		// job's stream. Otherwise a one-off open, FF and close is done and any failure is only
		// traced.
		if (printhostdata != null) {
			printhostdata.sendFF();
		} else {
			try {
				ste.openPrinter();
				// 12 is the form-feed control character (0x0C).
				ste.sendTableEntry(12);
				ste.closePrinter();
			} catch (Exception e) {
				if (DebugFlag.DEBUG)
					if (trace)
						logRASObj.logException(className, e);
			}
		}
	}

	/**
	 * Prints a test page.
	 *
	 * @exception Exception thrown when printing the test page fails.
	 */
	public void printTestPage() throws Exception {
		// Test pages use a separate PrintHostData instance and never replace printhostdata.
		// Exceptions are traced and rethrown, and the printer is not closed on failure.
		PrintHostData ri = loadPrintHostData(ps, this, pdt, ste, true);
		if (ri != null) {
			try {
				ste.openPrinter();
				ri.open();
				// The page-number result is discarded.
				ri.getCurrentPageNumber();
				ri.write();
				ri.close();
				ri = null;
				ste.closePrinter();
			} catch (Exception e) {
				if (DebugFlag.DEBUG)
					if (trace)
						logRASObj.logException(className, e);
				throw e;
			}
		}
	}

	public String getDestination() {
		if (ste == null)
			return "";
		else
			return ste.getCurrentDestination();
	}

	/**
	 * Gets page number for this print object
	 *
	 * @return pageNumber as int
	 */
	public int getPageNumber() {
		if (printhostdata == null)
			return 0;
		return printhostdata.getCurrentPageNumber();
	}

	public void addCommPortOwnershipListener(CommPortOwnershipListener listener) {
		if (ste != null)
			ste.addCommPortOwnershipListener(listener);
	}

	public void removeCommPortOwnershipListener(CommPortOwnershipListener listener) {
		if (ste != null)
			ste.removeCommPortOwnershipListener(listener);
	}

	/**
	 * The writePrinter and endOfRecord methods require printhostdata to be set, or they throw
	 * NullPointerException.
	 */
	public void writePrinter() throws IOException {
		printhostdata.write();
	}

	public void writePrinter(ECLPS ps) throws IOException {
		printhostdata.write(ps);
	}

	public void writePrinter(ECLPS ps, int startRow, int startCol, int endRow, int endCol)
			throws IOException {
		printhostdata.write(ps, startRow, startCol, endRow, endCol);
	}

	public void endOfRecord() throws IOException {
		printhostdata.endOfRecord();
	}

	protected abstract int getPrintHostDataIndex();

	/**
	 * Test pages choose a class by environment and session: the ACS class, or PrintTestPage with a
	 * "DB" or "THAI" suffix. Otherwise a CMS-file request wins over the subclass index into
	 * printhostdata_names.
	 */
	protected PrintHostData loadPrintHostData(ECLPS ps, Printer printer, PDT pdt, STE ste,
			boolean testpage) {
		Object[] arguments = new Object[] { ps, printer, pdt, ste };
		Class[] argumentClass = new Class[] { ECLPS.class, Printer.class, PDT.class, STE.class };

		PrintHostData printHostData = null;
		String className = "";
		if (testpage) // If testpage, just create host data
		{
			if (BaseEnvironment.isAcsPackage()) {
				className = "com.ibm.eNetwork.HOD.acs.AcsPrintTestPage";
			} else {
				className = "com.ibm.eNetwork.ECL.print.PrintTestPage";

				if (this.isDBCSsession)
					className = className + "DB";
				else if (this.isTHAIsession)
					className = className + "THAI";
			}
		} else // Otherwise, pick the implementation for this session
		{
			if (isCMSFILEPrint())
				className = "com.ibm.eNetwork.ECL." + "print.PrintCMSFile";
			else
				className = "com.ibm.eNetwork.ECL." + printhostdata_names[getPrintHostDataIndex()];
		}
		printHostData = (PrintHostData) BeanUtil.createInstance(className, arguments, argumentClass);
		return printHostData;
	}

	public void outputDebugString(String s) {
	}

	/**
	 * Formats a value as hexadecimal, keeping the last <code>digits</code> digits.
	 */
	public static String toHexString(int value, int digits) {
		String s = "00000000" + Integer.toHexString(value);
		return s.substring(s.length() - digits);
	}

	public static String toHexString(int value) {
		return toHexString(value, 8);
	}

	public static String toHexString(short value, int digits) {
		return toHexString((int) value, digits);
	}

	public static String toHexString(short value) {
		return toHexString((int) value, 4);
	}

	static String toHexString(byte value, int digits) {
		return toHexString((int) value, digits);
	}

	static String toHexString(byte value) {
		return toHexString(value, 2);
	}

	static String toHexString(byte[] bytes) {
		String s = new String();
		for (int i = 0; i < bytes.length; i++) {
			s = s + toHexString((int) bytes[i], 2);
		}
		return s;
	}

	/**
	 * Fills the array with the given value, doubling the filled part on each copy.
	 */
	static void memset(byte[] bytes, byte value) {
		int length = bytes.length;
		if (length > 0) {
			bytes[0] = value;
		}
		for (int i = 1; i < length; i += i) {
			System.arraycopy(bytes, 0, bytes, i, length - i < i ? length - i : i);
		}
	}

	/**
	 * Converts each character of the string to a byte (low 8 bits only).
	 */
	public static byte[] getBytesFromString(String s) {
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < s.length(); i++) {
			bytes[i] = (byte) s.charAt(i);
		}
		return bytes;
	}

	/** True when tracing is switched on */
	public static boolean trace = false;
	protected String className = getClass().getName();
	public ECLLogInterface logRASObj = null;
	public static int traceLevel = 0;

	protected ECLPS ps;
	protected PDT pdt;
	protected STE ste;
	protected PrintHostData printhostdata;

	/**
	 * Each flag builds its own CodePage from the current properties once, at construction. Later
	 * code-page or session-type changes do not update them.
	 */
	protected boolean isDBCSsession = new CodePage(isVTUTF8(), Integer
			.parseInt(getCodePage()), Integer.parseInt(getSessionType()))
			.IsDBCSsession();
    
         protected boolean isTHAIsession = new CodePage(isVTUTF8(), Integer
                        .parseInt(getCodePage()), Integer.parseInt(getSessionType()))
                        .IsTHAIsession();
         
         protected boolean isBIDIsession = new CodePage(isVTUTF8(), Integer
                        .parseInt(getCodePage()), Integer.parseInt(getSessionType()))
                        .IsBIDIsession();
	protected boolean isARABICsession = new CodePage(isVTUTF8(), Integer
                .parseInt(getCodePage()), Integer.parseInt(getSessionType()))
                .IsArabic();                     

	// * Set the trace
	private void init_RAS(ECLSession psImp) {
		if (DebugFlag.DEBUG) {
			logRASObj = ECLTrace.CreateLog("Host Access Class Library",
					ECLSession.SESSION_TRACE_PRINTER, String.valueOf(psImp.GetName()));
			if (pdt != null)
				pdt.setECLLog(logRASObj);
		}
	}

	private void init_RAS() {
		if (DebugFlag.DEBUG) {
			logRASObj = ECLTrace.CreateLog("Host Access Class Library",
					ECLSession.SESSION_TRACE_PRINTER, String.valueOf(this.getSessionName()));
			if (pdt != null)
				pdt.setECLLog(logRASObj);
		}
	}

	/**
	 * Has no effect unless DebugFlag.DEBUG is set. level must not be null. Levels of 1 and above
	 * turn on the static trace flag shared by all printers.
	 */
	public static void setPrinterTraceLevel(Integer level) {
		if (DebugFlag.DEBUG) {
			traceLevel = level.intValue();
			trace = traceLevel >= 1;
			STE.setTraceLevel(traceLevel);
			PrintTestPage.setTraceLevel(traceLevel);
			PrintHostData.setTraceLevel(traceLevel);
			PDT.setTraceLevel(traceLevel);

		}
	}

	public static Integer getPrinterTraceLevel() {
		return new Integer(traceLevel);
	}

	public String getTraceName() {
		return "Printer";
	}

	public void init() {
	}

	public Properties initDefaults() {
		return defaults();
	}

	public static Properties defaults() {
		Properties d = new Properties();

		d.put("printerLUType", "0");
		d.put("PDTFile", "");
		d.put("SESSION_CODE_PAGE", CodePage.getLocaleBasedCodePage("1"));
		d.put("SESSION_TYPE", "5");

		d.put("printBufferSize", "1920");
		Locale locale = HODLocaleInfo.getCurrentLocale();
    
		String country = locale.getCountry();

		// US and Canada default to 10 characters per inch and paper size "51". Every other country
		// defaults to 12 and "6".
		d.put("charsPerInch", (country.equals(Locale.US.getCountry())
				|| country.equals(Locale.CANADA.getCountry()) ? "10" : "12"));

		d.put("linesPerInch", "6");
		d.put("maxCharsPerLine", "80");
		d.put("maxLinesPerPage", "60");
		d.put("printerFontCodePage", "0");

		d.put("intervTime", "10");
		d.put("concatTime", "0");
		d.put("termTime", "0");

		d.put("useAdobePDF", "false");
		d.put("viewJobInBrowser", "false");
		d.put("pdfPaperSize",
				(country.equals(Locale.US.getCountry())
						|| country.equals(Locale.CANADA.getCountry()) ? "51" : "6"));
		d.put("pdfPaperOrientation", "0");
		d.put("pdfFont", "Courier");

		d.put("printDestination", "true");
		d.put("printFileName", "");
		d.put("separateFiles", "false");

		d.put("useWindowsDefaultPrinter", "true");
		d.put("windowsPrinterName", "");

		// On platforms other than Windows, a PDT is used by default and PDTFile points at the
		// built-in table.
		if (Environment.isWindows()) {
			d.put("useWindowsPrinter", "true");
			d.put("usePDT", "false");
		} else { // If not Windows, assume UNIX printing
			d.put("useWindowsPrinter", "false");
			d.put("usePDT", "true");
			d.put("PDTFile", "/pdfpdt/hodpd.hodpdt");
		}
		// The device default follows the file separator, not the isWindows check above.
		if (System.getProperty("file.separator").equals("/")) // Unix
			d.put("printerName", "/dev/lp0");
		else
			// Windows
			d.put("printerName", "LPT1");

		d.put("faceName", CodePage.getDefaultWindowsFont());
		d.put("bestFit", "false");
		d.put("drawFieldAttr", "0");

		// support printing RTL data
		d.put("RTLFile", "false");
		d.put("SymmetricSwap", "false");
		d.put("NumericSwap", "false");

		return d;
	}

	public PrintHostData getPrintHostData() {
		return printhostdata;
	}

	/**
	 * Access to the <b>useWindowsPrinter</b> property. Use the local Windows
	 * printers as the destination for print jobs.
	 * <p>
	 * Name: useWindowsPrinter
	 * <p>
	 * Description: Use a local Windows printer to print to.
	 * <p>
	 * Default: true for Windows, false otherwise
	 * <p>
	 * Type: boolean
	 */
	public void setUseWindowsPrinter(boolean value) throws PropertyVetoException {
		// Choosing a Windows printer also forces printDestination to printer. Clearing it leaves
		// printDestination unchanged.
		setBooleanProperty("useWindowsPrinter", value);
		if (value)
			setBooleanProperty("printDestination", value);
	}

	/**
	 * Access to the <b>useWindowsPrinter</b> property. Use the local Windows
	 * printers as the destination for print jobs.
	 * <p>
	 * Name: useWindowsPrinter
	 * <p>
	 * Description: Use a local Windows printer to print to.
	 * <p>
	 * Default: true for Windows, false otherwise
	 * <p>
	 * Type: boolean
	 */
	public boolean isUseWindowsPrinter() {
		return getBooleanProperty("useWindowsPrinter");
	}

	/**
	 * Access to the <b>useWindowsDefaultPrinter</b> property. Use the local Windows
	 * default printer.
	 * <p>
	 * Name: useWindowsDefaultPrinter
	 * <p>
	 * Description: Use the local windows default printer.
	 * <p>
	 * Default: true
	 * <p>
	 * Type: boolean
	 */
	public void setUseWindowsDefaultPrinter(boolean value) throws PropertyVetoException {
		setBooleanProperty("useWindowsDefaultPrinter", value);
	}

	/**
	 * Access to the <b>useWindowsDefaultPrinter</b> property. Use the local Windows
	 * default printer.
	 * <p>
	 * Name: useWindowsDefaultPrinter
	 * <p>
	 * Description: Use the local windows default printer.
	 * <p>
	 * Default: true
	 * <p>
	 * Type: boolean
	 */
	public boolean isUseWindowsDefaultPrinter() {
		return getBooleanProperty("useWindowsDefaultPrinter");
	}

	/**
	 * Access to the <b>windowsPrinterName</b> property. The Windows printer to print
	 * the jobs to.
	 * <p>
	 * Name: windowsPrinterName
	 * <p>
	 * Description: Printer to print jobs to.
	 * <p>
	 * Default: "" (empty string)
	 * <p>
	 * Type: String
	 */
	public void setWindowsPrinterName(String value) throws PropertyVetoException {
		setProperty("windowsPrinterName", value);
	}

	/**
	 * Access to the <b>windowsPrinterName</b> property. The Windows printer to print
	 * the jobs to.
	 * <p>
	 * Name: windowsPrinterName
	 * <p>
	 * Description: Printer to print jobs to.
	 * <p>
	 * Default: "" (empty string)
	 * <p>
	 * Type: String
	 */
	public String getWindowsPrinterName() {
		return getProperty("windowsPrinterName");
	}

	/**
	 * Access to the <b>usePDT</b> property. Print data is formatted with a Printer
	 * Description Table (PDT, sometimes called a code page table or character
	 * translation table).
	 * <p>
	 * Name: usePDT
	 * <p>
	 * Description: Use a PDT to translate data to be printed.
	 * <p>
	 * Default: false for Windows, true otherwise
	 * <p>
	 * Type: boolean
	 */
	public void setUsePDT(boolean value) throws PropertyVetoException {
		setBooleanProperty("usePDT", value);
	}

	/**
	 * Access to the <b>usePDT</b> property. Print data is formatted with a Printer
	 * Description Table (PDT, sometimes called a code page table or character
	 * translation table).
	 * <p>
	 * Name: usePDT
	 * <p>
	 * Description: Use a PDT to translate data to be printed.
	 * <p>
	 * Default: false for Windows, true otherwise
	 * <p>
	 * Type: boolean
	 */
	public boolean isUsePDT() {
		return getBooleanProperty("usePDT");
	}

	/**
	 * Access to the <b>PDTFile</b> property. The auxillary file used for the Printer
	 * Description Table. Setting it recreates the PDT for session types 5 and 1.
	 * <p>
	 * Name: PDTFile
	 * <p>
	 * Description: Auxillary file to read in the PDT from.
	 * <p>
	 * Default: "" for Windows, "/pdfpdt/hodpd.hodpdt" otherwise
	 * <p>
	 * Type: String
	 */
	public void setPDTFile(String value) throws PropertyVetoException {
		// Only session types "5" and "1" rebuild the PDT. The new table is not registered as a
		// property listener or handed to the existing STE.
		setProperty("PDTFile", value);
		if ( getSessionType().equals("5") || getSessionType().equals("1")){
			pdt = createPDT();
		}
	}

	/**
	 * Access to the <b>PDTFile</b> property. The auxillary file used for the Printer
	 * Description Table.
	 * <p>
	 * Name: PDTFile
	 * <p>
	 * Description: Auxillary file to read in the PDT from.
	 * <p>
	 * Default: "" for Windows, "/pdfpdt/hodpd.hodpdt" otherwise
	 * <p>
	 * Type: String
	 */
	public String getPDTFile() {
		return getProperty("PDTFile");
	}

	/**
	 * Access to the <b>useAdobePDF</b> property. Produce PDF output.
	 * <p>
	 * Name: useAdobePDF
	 * <p>
	 * Description: Produce PDF output.
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public void setUseAdobePDF(boolean value) throws PropertyVetoException {
		setBooleanProperty("useAdobePDF", value);
	}

	/**
	 * Access to the <b>useAdobePDF</b> property. Produce PDF output.
	 * <p>
	 * Name: useAdobePDF
	 * <p>
	 * Description: Produce PDF output.
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public boolean isUseAdobePDF() {
		return getBooleanProperty("useAdobePDF");
	}

	/**
	 * Access to the <b>viewJobInBrowser</b> property. If true, the print job is
	 * shown in the browser.
	 * <p>
	 * Name: viewJobInBrowser
	 * <p>
	 * Description: Send print job to browser.
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public void setViewJobInBrowser(boolean value) throws PropertyVetoException {
		setBooleanProperty("viewJobInBrowser", value);
	}

	/**
	 * Access to the <b>viewJobInBrowser</b> property. If true, the print job is
	 * shown in the browser.
	 * <p>
	 * Name: viewJobInBrowser
	 * <p>
	 * Description: Send print job to browser.
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public boolean isViewJobInBrowser() {
		return getBooleanProperty("viewJobInBrowser");
	}

	/**
	 * Access to the <b>pdfPaperSize</b> property. The paper size used if PDF is
	 * being printed.
	 * <p>
	 * Name: pdfPaperSize
	 * <p>
	 * Description: The paper size used if PDF is being printed.
	 * <p>
	 * Default: "51" (letter) in the US and Canada, "6" (A4) elsewhere
	 * <p>
	 * Type: String
	 */
	public void setPdfPaperSize(String value) throws PropertyVetoException {
		setEnumProperty("pdfPaperSize", value, listPdfPaperSizes(), true);
	}

	/**
	 * Lists the valid values of the <b>pdfPaperSize</b> property.
	 */
	public static Enumeration listPdfPaperSizes() {
		return PdfPaperSizesMap().elements();
	}

	static Properties PdfPaperSizesMap() {
		Properties pdfPaperSizes = new Properties();

		pdfPaperSizes.put("KEY_FORM_A3", "5");
		pdfPaperSizes.put("KEY_FORM_A4", "6");
		pdfPaperSizes.put("KEY_FORM_A5", "7");
		pdfPaperSizes.put("KEY_FORM_B4_ISO", "17");
		pdfPaperSizes.put("KEY_FORM_B5_ISO", "18");
		pdfPaperSizes.put("KEY_FORM_B4_JIS", "28");
		pdfPaperSizes.put("KEY_FORM_B5_JIS", "29");
		pdfPaperSizes.put("KEY_FORM_C5", "40");
		pdfPaperSizes.put("KEY_FORM_DL", "46");
		pdfPaperSizes.put("KEY_FORM_EXECUTIVE", "47");
		pdfPaperSizes.put("KEY_FORM_LEDGER", "50");
		pdfPaperSizes.put("KEY_FORM_LETTER", "51");
		pdfPaperSizes.put("KEY_FORM_LEGAL", "52");
		pdfPaperSizes.put("KEY_FORM_NUMBER9", "66");
		pdfPaperSizes.put("KEY_FORM_NUMBER10", "67");
		pdfPaperSizes.put("KEY_FORM_MONARCH", "73");
		pdfPaperSizes.put("KEY_FORM_CONT80", "10000");
		pdfPaperSizes.put("KEY_FORM_CONT132", "10001");

		return pdfPaperSizes;
	}

	/**
	 * Access to the <b>pdfPaperSize</b> property. The paper size used if PDF is
	 * being printed.
	 * <p>
	 * Name: pdfPaperSize
	 * <p>
	 * Description: The paper size used if PDF is being printed.
	 * <p>
	 * Default: "51" (letter) in the US and Canada, "6" (A4) elsewhere
	 * <p>
	 * Type: String
	 */
	public String getPdfPaperSize() {
		return getProperty("pdfPaperSize");
	}

	/**
	 * Access to the <b>pdfPaperOrientation</b> property. The orientation of the
	 * paper if PDF is being printed.
	 * <p>
	 * Name: pdfPaperOrientation
	 * <p>
	 * Description: The orientation of the paper if PDF is being printed.
	 * <p>
	 * Default: "0" (portrait)
	 * <p>
	 * Type: String
	 */
	public void setPdfPaperOrientation(String value) throws PropertyVetoException {
		setEnumProperty("pdfPaperOrientation", value, listPdfPaperOrientations(), true);
	}

	/**
	 * Lists the valid values of the <b>pdfPaperOrientation</b> property.
	 */
	public static Enumeration listPdfPaperOrientations() {
		return PdfPaperOrientationsMap().elements();
	}

	static Properties PdfPaperOrientationsMap() {
		Properties pdfPaperOrientations = new Properties();

		pdfPaperOrientations.put("KEY_PDF_PORTRAIT", "0");
		pdfPaperOrientations.put("KEY_PDF_LANDSCAPE", "1");

		return pdfPaperOrientations;
	}

	/**
	 * Access to the <b>pdfPaperOrientation</b> property. The orientation of the
	 * paper if PDF is being printed.
	 * <p>
	 * Name: pdfPaperOrientation
	 * <p>
	 * Description: The orientation of the paper if PDF is being printed.
	 * <p>
	 * Default: "0" (portrait)
	 * <p>
	 * Type: String
	 */
	public String getPdfPaperOrientation() {
		return getProperty("pdfPaperOrientation");
	}

	/**
	 * Access to the <b>pdfFont</b> property. The font if PDF is being printed.
	 * <p>
	 * Name: pdfFont
	 * <p>
	 * Description: The font if PDF is being printed.
	 * <p>
	 * Default: "Courier"
	 * <p>
	 * Type: String
	 */
	public void setPdfFont(String value) throws PropertyVetoException {
		setProperty("pdfFont", value);
	}

	/**
	 * Access to the <b>pdfFont</b> property. The font if PDF is being printed.
	 * <p>
	 * Name: pdfFont
	 * <p>
	 * Description: The font if PDF is being printed.
	 * <p>
	 * Default: "Courier"
	 * <p>
	 * Type: String
	 */
	public String getPdfFont() {
		return getProperty("pdfFont");
	}

	/**
	 * Access to the <b>charsPerInch</b> property. The number of characters per inch
	 * used during printing. Typically 10 or 12.
	 * <p>
	 * Name: charsPerInch
	 * <p>
	 * Description: Number of characters per inch to print.
	 * <p>
	 * Default: 10 in the US and Canada, 12 elsewhere
	 * <p>
	 * Type: int
	 */
	public void setCharsPerInch(int value) throws PropertyVetoException {
		setIntegerProperty("charsPerInch", value);
	}

	/**
	 * Access to the <b>charsPerInch</b> property. The number of characters per inch
	 * used during printing. Typically 10 or 12.
	 * <p>
	 * Name: charsPerInch
	 * <p>
	 * Description: Number of characters per inch to print.
	 * <p>
	 * Default: 10 in the US and Canada, 12 elsewhere
	 * <p>
	 * Type: int
	 */
	public int getCharsPerInch() {
		return getIntegerProperty("charsPerInch");
	}

	/**
	 * Access to the <b>linesPerInch</b> property. The number of lines per inch used
	 * during printing.
	 * <p>
	 * Name: linesPerInch
	 * <p>
	 * Description: Number of lines per inch to print.
	 * <p>
	 * Default: 6
	 * <p>
	 * Type: int
	 */
	public void setLinesPerInch(int value) throws PropertyVetoException {
		setIntegerProperty("linesPerInch", value);
	}

	/**
	 * Access to the <b>linesPerInch</b> property. The number of lines per inch used
	 * during printing.
	 * <p>
	 * Name: linesPerInch
	 * <p>
	 * Description: Number of lines per inch to print.
	 * <p>
	 * Default: 6
	 * <p>
	 * Type: int
	 */
	public int getLinesPerInch() {
		return getIntegerProperty("linesPerInch");
	}

	/**
	 * Access to the <b>maxCharsPerLine</b> property. The maximum number of
	 * character columns per page.
	 * <p>
	 * Name: maxCharsPerLine
	 * <p>
	 * Description: The maximum number of character columns per page.
	 * <p>
	 * Default: 80
	 * <p>
	 * Type: int
	 */
	public void setMaxCharsPerLine(int value) throws PropertyVetoException {
		setIntegerProperty("maxCharsPerLine", value);
	}

	/**
	 * Access to the <b>maxCharsPerLine</b> property. The maximum number of
	 * character columns per page.
	 * <p>
	 * Name: maxCharsPerLine
	 * <p>
	 * Description: The maximum number of character columns per page.
	 * <p>
	 * Default: 80
	 * <p>
	 * Type: int
	 */
	public int getMaxCharsPerLine() {
		return getIntegerProperty("maxCharsPerLine");
	}

	/**
	 * Access to the <b>maxLinesPerPage</b> property. The maximum number of character
	 * rows per page.
	 * <p>
	 * Name: maxLinesPerPage
	 * <p>
	 * Description: The maximum number of character rows per page.
	 * <p>
	 * Default: 60
	 * <p>
	 * Type: int
	 */
	public void setMaxLinesPerPage(int value) throws PropertyVetoException {
		setIntegerProperty("maxLinesPerPage", value);
	}

	/**
	 * Access to the <b>maxLinesPerPage</b> property. The maximum number of character
	 * rows per page.
	 * <p>
	 * Name: maxLinesPerPage
	 * <p>
	 * Description: The maximum number of character rows per page.
	 * <p>
	 * Default: 60
	 * <p>
	 * Type: int
	 */
	public int getMaxLinesPerPage() {
		return getIntegerProperty("maxLinesPerPage");
	}

	/**
	 * Access to the <b>faceName</b> property. The name of the font face to print
	 * data with.
	 * <p>
	 * Name: faceName
	 * <p>
	 * Description: Name of the font face to print data with.
	 * <p>
	 * Default: CodePage.getDefaultWindowsFont()
	 * <p>
	 * Type: String
	 */
	public void setFaceName(String value) throws PropertyVetoException {
		setProperty("faceName", value);
	}

	/**
	 * Access to the <b>faceName</b> property. The name of the font face to print
	 * data with.
	 * <p>
	 * Name: faceName
	 * <p>
	 * Description: Name of the font face to print data with.
	 * <p>
	 * Default: CodePage.getDefaultWindowsFont()
	 * <p>
	 * Type: String
	 */
	public String getFaceName() {
		return getProperty("faceName");
	}

	/**
	 * Access to the <b>suppressNullLines</b> property. If this is set to true, then
	 * entire lines that are blank will not be printed.
	 * <p>
	 * Name: suppressNullLines
	 * <p>
	 * Description: Do not print blank lines.
	 * <p>
	 * Type: boolean
	 */
	public void setSuppressNullLines(boolean value) throws PropertyVetoException {
		setBooleanProperty("suppressNullLines", value);
	}

	/**
	 * Access to the <b>suppressNullLines</b> property. If this is set to true, then
	 * entire lines that are blank will not be printed.
	 * <p>
	 * Name: suppressNullLines
	 * <p>
	 * Description: Do not print blank lines.
	 * <p>
	 * Type: boolean
	 */
	public boolean isSuppressNullLines() {
		return getBooleanProperty("suppressNullLines");
	}

	/**
	 * Access to the <b>printNullsAsSpaces</b> property. Print Nulls as Spaces
	 * <p>
	 * Name: printNullsAsSpaces
	 * <p>
	 * Type: boolean
	 */
	public void setPrintNullsAsSpaces(boolean value) throws PropertyVetoException {
		setBooleanProperty("printNullsAsSpaces", value);
	}

	/**
	 * Access to the <b>printNullsAsSpaces</b> property. Print Nulls as Spaces
	 * <p>
	 * Name: printNullsAsSpaces
	 * <p>
	 * Type: boolean
	 */
	public boolean isPrintNullsAsSpaces() {
		return getBooleanProperty("printNullsAsSpaces");
	}

	/**
	 * Access to the <b>suppressAutoNewlineCR</b> property.
	 * <p>
	 * Name: suppressAutoNewlineCR
	 * <p>
	 * Description: If this property is true, a <CR> at the end of the page is
	 * ignored.
	 * <p>
	 * Type: boolean
	 */
	public void setSuppressAutoNewlineCR(boolean value) throws PropertyVetoException {
		setBooleanProperty("suppressAutoNewlineCR", value);
	}

	/**
	 * Access to the <b>suppressAutoNewlineCR</b> property.
	 * <p>
	 * Name: suppressAutoNewlineCR
	 * <p>
	 * Description: If this property is true, a <CR> at the end of the page is
	 * ignored.
	 * <p>
	 * Type: boolean
	 */
	public boolean isSuppressAutoNewlineCR() {
		return getBooleanProperty("suppressAutoNewlineCR");
	}

	/**
	 * Access to the <b>suppressAutoNewlineNL</b> property.
	 * <p>
	 * Name: suppressAutoNewlineNL
	 * <p>
	 * Description: If this property is true, a <NL> at the end of the page is
	 * ignored
	 * <p>
	 * Type: boolean
	 */
	public void setSuppressAutoNewlineNL(boolean value) throws PropertyVetoException {
		setBooleanProperty("suppressAutoNewlineNL", value);
	}

	/**
	 * Access to the <b>suppressAutoNewlineNL</b> property.
	 * <p>
	 * Name: suppressAutoNewlineNL
	 * <p>
	 * Description: If this property is true, a <NL> at the end of the page is
	 * ignored
	 * <p>
	 * Type: boolean
	 */
	public boolean isSuppressAutoNewlineNL() {
		return getBooleanProperty("suppressAutoNewlineNL");
	}

	/**
	 * Access to the <b>ignoreFFFirstPos</b> property. If true, FF is ignored if
	 * received when cursor is in first column.
	 * <p>
	 * Name: ignoreFFFirstPos
	 * <p>
	 * Description: If true, FF is ignored if received when cursor is in first
	 * column.
	 * <p>
	 * Type: boolean
	 */
	public void setIgnoreFFFirstPos(boolean value) throws PropertyVetoException {
		setBooleanProperty("ignoreFFFirstPos", value);
	}

	/**
	 * Access to the <b>ignoreFFFirstPos</b> property. If true, FF is ignored if
	 * received when cursor is in first column.
	 * <p>
	 * Name: ignoreFFFirstPos
	 * <p>
	 * Description: If true, FF is ignored if received when cursor is in first
	 * column.
	 * <p>
	 * Type: boolean
	 */
	public boolean isIgnoreFFFirstPos() {
		return getBooleanProperty("ignoreFFFirstPos");
	}

	/**
	 * Access to the <b>FFTakesPrintPos</b> property. Indicate where formfeed is
	 * taken - start or end of page
	 * <p>
	 * Name: FFTakesPrintPos
	 * <p>
	 * Description: Indicate where formfeed is considered to take place - first or
	 * last position on the page.
	 * <p>
	 * Type: boolean
	 */

	public void setFFTakesPrintPos(boolean value) throws PropertyVetoException {
		setBooleanProperty("FFTakesPrintPos", value);
	}

	/**
	 * Access to the <b>FFTakesPrintPos</b> property. Indicate where formfeed is
	 * taken - start or end of page
	 * <p>
	 * Name: FFTakesPrintPos
	 * <p>
	 * Description: Indicate where formfeed is considered to take place - first or
	 * last position on the page.
	 * <p>
	 * Type: boolean
	 */
	public boolean isFFTakesPrintPos() {
		return getBooleanProperty("FFTakesPrintPos");
	}

	/**
	 * Access to the <b>formFeedPosition</b> property. Indicate where formfeed is
	 * taken - start or end of page.
	 * <p>
	 * Name: formFeedPosition
	 * <p>
	 * Description: Indicate where formfeed is considered to take place - first or
	 * last position on the page.
	 * <p>
	 * Type: String
	 */
	public void setFormFeedPosition(String value) throws PropertyVetoException {
		setProperty("formFeedPosition", value);
	}

	/**
	 * Access to the <b>formFeedPosition</b> property. Indicate where formfeed is
	 * taken - start or end of page.
	 * <p>
	 * Name: formFeedPosition
	 * <p>
	 * Description: Indicate where formfeed is considered to take place - first or
	 * last position on the page.
	 * <p>
	 * Type: String
	 */
	public String getFormFeedPosition() {
		return getProperty("formFeedPosition");
	}

	/**
	 * Lists the valid values of the <b>drawFieldAttr</b> property: "0" (none),
	 * "1" (here) and "2" (next).
	 */
	public static Enumeration listDrawFieldAttrs() {
		return DrawFieldAttrsMap().elements();
	}

	static Properties DrawFieldAttrsMap() {
		Properties drawFieldAttrsMap = new Properties();
		drawFieldAttrsMap.put("KEY_PRINT_DRAWFA_NONE", "0");
		drawFieldAttrsMap.put("KEY_PRINT_DRAWFA_HERE", "1");
		drawFieldAttrsMap.put("KEY_PRINT_DRAWFA_NEXT", "2");

		return drawFieldAttrsMap;
	}

	/**
	 * Access to the <b>drawFieldAttr</b> property. Indicate when locator field is
	 * to be drawn. The value must be one of those from listDrawFieldAttrs().
	 * <p>
	 * Name: drawFieldAttr
	 * <p>
	 * Description: Indicate when locator field is to be drawn
	 * <p>
	 * Default: "0"
	 * <p>
	 * Type: String
	 */
	public void setDrawFieldAttr(String fieldAttr) throws PropertyVetoException {

		setEnumProperty("drawFieldAttr", fieldAttr, listDrawFieldAttrs(), true);
	}

	/**
	 * Access to the <b>drawFieldAttr</b> property. Indicate when locator field is
	 * to be drawn.
	 * <p>
	 * Name: drawFieldAttr
	 * <p>
	 * Description: Indicate when locator field is to be drawn
	 * <p>
	 * Default: "0"
	 * <p>
	 * Type: String
	 */
	public String getDrawFieldAttr() {
		return getProperty("drawFieldAttr");
	}

	/**
	 * Access to the <b>printerFontCodePage</b> property. SBCS Font code page ID.
	 * <p>
	 * Name: printerFontCodePage
	 * <p>
	 * Description: SBCS font code page.
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public void setPrinterFontCodePage(int value) throws PropertyVetoException {
		setIntegerProperty("printerFontCodePage", value);
	}

	/**
	 * Access to the <b>printerFontCodePage</b> property. SBCS Font code page ID.
	 * <p>
	 * Name: printerFontCodePage
	 * <p>
	 * Description: SBCS font code page.
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public int getPrinterFontCodePage() {
		return getIntegerProperty("printerFontCodePage");
	}

	/**
	 * Access to the <b>intervTime</b> property. Time in seconds.
	 * <p>
	 * Name: intervTime
	 * <p>
	 * Default: 10
	 * <p>
	 * Type: int
	 */
	public void setIntervTime(int value) throws PropertyVetoException {
		setIntegerProperty("intervTime", value);
	}

	/**
	 * Access to the <b>intervTime</b> property. Time in seconds.
	 * <p>
	 * Name: intervTime
	 * <p>
	 * Default: 10
	 * <p>
	 * Type: int
	 */
	public int getIntervTime() {
		return getIntegerProperty("intervTime");
	}

	/**
	 * Access to the <b>concatTime</b> property. Time (in seconds) to wait between
	 * print jobs.
	 * <p>
	 * Name: concatTime
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public void setConcatTime(int value) throws PropertyVetoException {
		setIntegerProperty("concatTime", value);
	}

	/**
	 * Access to the <b>concatTime</b> property. Time (in seconds) to wait between
	 * print jobs.
	 * <p>
	 * Name: concatTime
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public int getConcatTime() {
		return getIntegerProperty("concatTime");
	}

	/**
	 * Access to the <b>termTime</b> property. Time in seconds.
	 * <p>
	 * Name: termTime
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public void setTermTime(int value) throws PropertyVetoException {
		setIntegerProperty("termTime", value);
	}

	/**
	 * Access to the <b>termTime</b> property. Time in seconds.
	 * <p>
	 * Name: termTime
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public int getTermTime() {
		return getIntegerProperty("termTime");
	}

	/**
	 * Access to the <b>bestFit</b> property. Selects best-fit printing.
	 * <p>
	 * Name: bestFit
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public void setBestFit(boolean value) throws PropertyVetoException {
		setBooleanProperty("bestFit", value);
	}

	/**
	 * Access to the <b>bestFit</b> property. Selects best-fit printing.
	 * <p>
	 * Name: bestFit
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public boolean isBestFit() {
		return getBooleanProperty("bestFit");
	}

	/**
	 * Access to the <b>ignoreAttr</b> property. Ignore attribute bytes (3270 emul
	 * only).
	 * <p>
	 * Name: ignoreAttr
	 * <p>
	 * Type: boolean
	 */
	public void setIgnoreAttr(boolean value) throws PropertyVetoException {
		setBooleanProperty("ignoreAttr", value);
	}

	/**
	 * Access to the <b>ignoreAttr</b> property. Ignore attribute bytes (3270 emul
	 * only).
	 * <p>
	 * Name: ignoreAttr
	 * <p>
	 * Type: boolean
	 */
	public boolean isIgnoreAttr() {
		return getBooleanProperty("ignoreAttr");
	}

	/**
	 * Access to the <b>SCSSense</b> property. SCS Sense Bytes (5250 emul only).
	 * <p>
	 * Name: SCSSense
	 * <p>
	 * Type: boolean
	 */
	public void setSCSSense(boolean value) throws PropertyVetoException {
		setBooleanProperty("SCSSense", value);
	}

	/**
	 * Access to the <b>SCSSense</b> property. SCS Sense Bytes (5250 emul only).
	 * <p>
	 * Name: SCSSense
	 * <p>
	 * Type: boolean
	 */
	public boolean isSCSSense() {
		return getBooleanProperty("SCSSense");
	}

	/**
	 * Access to the <b>inheritParms</b> property. Inherit printer parameters (5250
	 * emul only).
	 * <p>
	 * Name: inheritParms
	 * <p>
	 * Type: boolean
	 */
	public void setInheritParms(boolean value) throws PropertyVetoException {
		setBooleanProperty("inheritParms", value);
	}

	/**
	 * Access to the <b>inheritParms</b> property. Inherit printer parameters (5250
	 * emul only).
	 * <p>
	 * Name: inheritParms
	 * <p>
	 * Type: boolean
	 */
	public boolean isInheritParms() {
		return getBooleanProperty("inheritParms");
	}

	/**
	 * Access to the <b>tractor</b> property. Print destination uses tractor feed.
	 * <p>
	 * Name: tractor
	 * <p>
	 * Description: Indicate printer uses tractor feed
	 * <p>
	 * Type: boolean
	 */
	public void setTractor(boolean value) throws PropertyVetoException {
		setBooleanProperty("tractor", value);
	}

	/**
	 * Access to the <b>tractor</b> property. Print destination uses tractor feed.
	 * <p>
	 * Name: tractor
	 * <p>
	 * Description: Indicate printer uses tractor feed
	 * <p>
	 * Type: boolean
	 */
	public boolean isTractor() {
		return getBooleanProperty("tractor");
	}

	/**
	 * Access to the <b>SESSION_TYPE</b> property. The type of host session this
	 * property is associated with.
	 * <p>
	 * Name: SESSION_TYPE
	 * <p>
	 * Description: The type of host session this property is associated with.
	 * <p>
	 * Default: 5
	 * <p>
	 * Type: String
	 */
	public String getSessionType() {
		return getProperty("SESSION_TYPE");
	}

	public void setSessionType(String value) throws PropertyVetoException {
		setProperty("SESSION_TYPE", value);
	}

	/**
	 * Access to the <b>printDestination</b> property. Printing goes to either
	 * Printer or File.
	 * <p>
	 * Name: printDestination
	 * <p>
	 * Description: true for printer; false for file.
	 * <p>
	 * Default: true
	 * <p>
	 * Type: boolean
	 */
	public void setPrintDestination(boolean value) throws PropertyVetoException {
		setBooleanProperty("printDestination", value);
	}

	/**
	 * Access to the <b>printDestination</b> property. Printing goes to either
	 * Printer or File.
	 * <p>
	 * Name: printDestination
	 * <p>
	 * Description: true for printer; false for file.
	 * <p>
	 * Default: true
	 * <p>
	 * Type: boolean
	 */
	public boolean isPrintDestination() {
		return getBooleanProperty("printDestination");
	}

	/**
	 * Access to the <b>separateFiles</b> property. If the printer's destination is
	 * a file, a new file is used for every job.
	 * <p>
	 * Name: separateFiles
	 * <p>
	 * Description: Save each print job in a separate file.
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public void setSeparateFiles(boolean value) throws PropertyVetoException {
		setBooleanProperty("separateFiles", value);
	}

	/**
	 * Access to the <b>separateFiles</b> property. If the printer's destination is
	 * a file, a new file is used for every job.
	 * <p>
	 * Name: separateFiles
	 * <p>
	 * Description: Save each print job in a separate file.
	 * <p>
	 * Default: false
	 * <p>
	 * Type: boolean
	 */
	public boolean isSeparateFiles() {
		return getBooleanProperty("separateFiles");
	}

	/**
	 * Access to the <b>printFileName</b> property. The full path (including
	 * directories) to the file to print to if printing to a file.
	 * <p>
	 * Name: printFileName
	 * <p>
	 * Description: File to print data into.
	 * <p>
	 * Default: "" (empty string)
	 * <p>
	 * Type: String
	 */
	public void setPrintFileName(String filename) throws PropertyVetoException {
		setProperty("printFileName", filename);
	}

	/**
	 * Access to the <b>printFileName</b> property. The full path (including
	 * directories) to the file to print to if printing to a file.
	 * <p>
	 * Name: printFileName
	 * <p>
	 * Description: File to print data into.
	 * <p>
	 * Default: "" (empty string)
	 * <p>
	 * Type: String
	 */
	public String getPrintFileName() {
		return getProperty("printFileName");
	}
  
	/**
	 * Access to the <b>printerName</b> property.
	 * <p>
	 * Name: printerName
	 * <p>
	 * Description: Name of the printer to print to.
	 * <p>
	 * Default: "/dev/lp0" where the file separator is "/", "LPT1" otherwise
	 * <p>
	 * Type: String
	 */
	public void setPrinterName(String s) throws PropertyVetoException {
		setProperty("printerName", s);
	}

	/**
	 * Access to the <b>printerName</b> property.
	 * <p>
	 * Name: printerName
	 * <p>
	 * Description: Name of the printer to print to.
	 * <p>
	 * Default: "/dev/lp0" where the file separator is "/", "LPT1" otherwise
	 * <p>
	 * Type: String
	 */
	public String getPrinterName() {
		return getProperty("printerName");
	}

	/**
	 * Access to the <b>SESSION_CODE_PAGE</b> property. The code page for the
	 * session.
	 * <p>
	 * Name: SESSION_CODE_PAGE
	 * <p>
	 * Description: The code page for the session.
	 * </P>
	 * Default: locale based
	 * <p>
	 * Type: String
	 */
	public void setCodePage(String codepage) throws PropertyVetoException {
		setEnumProperty("SESSION_CODE_PAGE", codepage, listCodePages(), true);
	}

	/**
	 * Access to the <b>SESSION_CODE_PAGE</b> property. The code page for the
	 * session.
	 * <p>
	 * Name: SESSION_CODE_PAGE
	 * <p>
	 * Description: The code page for the session.
	 * </P>
	 * Default: locale based
	 * <p>
	 * Type: String
	 */
	public String getCodePage() {
		return getProperty("SESSION_CODE_PAGE");
	}

	public Enumeration listCodePages() {
		return listCodePages(getSessionType());
	}

	public static Enumeration listCodePages(String sessionType) {
		return CodePage.codePagesMap(sessionType).elements();
	}

	/**
	 * Access to the <b>printerLUType</b> property. The session LU type emulated.
	 * <p>
	 * Name: printerLUType
	 * <p>
	 * Description: The LU type to connect to the host.
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public void setSessionLUType(int lutype) throws PropertyVetoException {
		setIntegerProperty("printerLUType", lutype);
	}

	/**
	 * Access to the <b>printerLUType</b> property. The session LU type emulated.
	 * <p>
	 * Name: printerLUType
	 * <p>
	 * Description: The LU type to connect to the host.
	 * <p>
	 * Default: 0
	 * <p>
	 * Type: int
	 */
	public int getSessionLUType() {
		return getIntegerProperty("printerLUType");
	}

	/**
	 * Access to the <b>SESSION_NAME</b> property. A name identifying this
	 * session.
	 * <p>
	 * Name: SESSION_NAME
	 * <p>
	 * Description: The name of this session.
	 * <p>
	 * Type: String
	 */

	public void setSessionName(String name) throws PropertyVetoException {
		setProperty("SESSION_NAME", name);
	}

	public void setRTLPrint(String name) throws PropertyVetoException {
		setProperty("RTLFile", name);
	}

	public boolean isRTLPrint() {
		return getBooleanProperty("RTLFile");
	}

	public void setSymmetricSwap(String name) throws PropertyVetoException {
		setProperty("SymmetricSwap", name);
	}

	public boolean isSymmetricSwap() {
		return getBooleanProperty("SymmetricSwap");
	}

	public void setNumericSwap(String name) throws PropertyVetoException {
		setProperty("NumericSwap", name);
	}

	public boolean isNumericSwap() {
		return getBooleanProperty("NumericSwap");
	}

	public String getSessionName() {
		return getProperty("SESSION_NAME");
	}

	public void setThaiDisplayMode(int mode) throws PropertyVetoException {
		setIntegerProperty("ThaiDisplayMode", mode);
	}

	public int getThaiDisplayMode() {
		return getIntegerProperty("ThaiDisplayMode");
	}

	/**
	 * Create a Printer Description Table from the <b>PDTFile</b> property.
	 *
	 * @return The resulting PDT object.
	 */
	protected PDT createPDT() {
		CodePage cp = new CodePage(properties, needFTTable());
		String printerFontPC = getProperty("printerFontCodePage");

		// The session's default printer code page replaces the configured one when it is missing
		// or not valid for this session. The one exception is "942" on a Japan Unicode page, which
		// is kept even though the validity check would reject it.
		if (!("942".equals(printerFontPC) && cp.IsJapanUnicodePage()) // if CP942 and Japan Unicode,
				&& (// use defaults
				printerFontPC == null || !cp.isValidPCCodePage(printerFontPC))) {
			printerFontPC = cp.getDefaultPrinterCodePage();
		}

		// A font code page of "0" means "not set", so the CodePage keeps its own PC code page.
		if (printerFontPC != null && !printerFontPC.equals("0")) {
			cp.setPCCodePage(printerFontPC);
		}
		String pdtFileName = getProperty("PDTFile");

		String usePDT = getProperty("usePDT");

		String useWin = getProperty("useWindowsPrinter");
		String printerDest = getProperty("printDestination");
		String useAdobePDF = getProperty("useAdobePDF");

		// Determine if this is a don't care printer type.
		if (null == ps) {
			if (((Environment.isWindows()) &&
					((usePDT == null) || (!(Boolean.valueOf(usePDT).booleanValue()))) &&
					((useWin == null) || (Boolean.valueOf(useWin).booleanValue()))) ||
					 ( // For usePDT and isWindows.. code
							 (((!Environment.isWindows()) || ((useWin != null) &&
									 (!(Boolean.valueOf(useWin).booleanValue())))) &&
							 (printerDest != null) &&
							(!(Boolean.valueOf(printerDest).booleanValue())) &&
							(useAdobePDF != null) && (Boolean.valueOf(useAdobePDF).booleanValue())
							)
			)) {
				// Both branches force the built-in PDT file and override PDTFile. The cases are a
				// Windows printer without usePDT, and PDF output to a file (printDestination
				// false) when not using a Windows printer.
				pdtFileName = "/pdfpdt/hodpd.hodpdt";
			}
		} else { // From ECLSession, there's no printertype flag from PS, only special property set
			// for
			// this
			boolean isSpecialTarget = false;

			// The ternary only restates the condition. The flag is true only on Windows with the
			// PS property set to true.
			boolean windowsPrinterFlag = (((Environment.isWindows()) &&
					new Boolean(((PSNVT3270P) ps).getPriperty("useWindowsPrinter")).booleanValue()))
					? true
					: false;
			boolean usePDTFlag = new Boolean(((PSNVT3270P) ps).getPriperty("usePDT"))
					.booleanValue();

			boolean printerDestFlag = new Boolean(((PSNVT3270P) ps).getPriperty("printDestination"))
					.booleanValue();

			boolean useAdobePDFFlag = new Boolean(((PSNVT3270P) ps).getPriperty("useAdobePDF"))
					.booleanValue();

			// A special target is PDF written to a file without a Windows printer. It is excluded
			// from the Windows-printer case below.
			isSpecialTarget = (!windowsPrinterFlag) && (!printerDestFlag) && useAdobePDFFlag;

			if (// for windows printer
					((((Environment.isWindows()) && (isSpecialTarget == false) &&
							(windowsPrinterFlag == true) && (usePDTFlag == false))) ||
			// for usePDT and isWindows.. code
			 (((!Environment.isWindows()) || ((useWin != null) &&
					 (!(Boolean.valueOf(useWin).booleanValue())))) &&
					 (printerDest != null) && (!(Boolean.valueOf(printerDest).booleanValue())) &&
					(useAdobePDF != null) && (Boolean.valueOf(useAdobePDF).booleanValue())
			)

			)) {
				pdtFileName = "/pdfpdt/hodpd.hodpdt";
			}
		}

		PDT pdt = null;

		// Any failure while building the PDT is logged and swallowed, so this method can return
		// null. Callers that store the result in pdt must cope with a null table.
		try {
			pdt = PDT.createPDT(pdtFileName, cp, properties);

			// OLD_JIS? is only applied when the PDT defines it. A true value selects the old JIS
			// order, so the Japan JIS-order flag is set to its negation.
			if (pdt.getParameter("OLD_JIS?") != null) {
				cp.setJapanJISOrder(!pdt.getBooleanParameter("OLD_JIS?"));
			}
			if ("943".equals(printerFontPC)) // the PDT's CP943_IBM? parameter selects IBM
												// characters for code page 943
			{
				cp.setJapanIBMSelected(pdt.getParameter("CP943_IBM?") == null ? false : pdt
						.getBooleanParameter("CP943_IBM?"));
			}
    
		} catch (Exception e) {
			if (DebugFlag.DEBUG)
				if (trace)
					logRASObj.logException(className, e);
			e.printStackTrace();
		}

		return pdt;
	}

	/**
	 * Decides whether a font translation table is needed. A Unicode PDT never needs one, and
	 * neither does a missing SESSION_TYPE or any session type other than 5.
	 */
	public boolean needFTTable() {
		
		if( pdt != null && pdt.isUnicode ){
			return false;
		}

		String type = getSessionType();
		if ( type == null ) {
			return false;
		}
		
		// Integer.parseInt throws NumberFormatException if SESSION_TYPE is not numeric.
		if (Integer.parseInt(type) == 5) {
			Environment.createEnvironment();
			boolean windowsPrinterFlag = ((Boolean.valueOf(properties.getProperty("useWindowsPrinter"))
					.booleanValue()) &&
					(BaseEnvironment.isWindows())) ? true : false;
			boolean usePDTFlag = Boolean.valueOf(properties.getProperty("usePDT")).booleanValue();
			boolean isSpecialTarget = !(Boolean.valueOf(properties.getProperty("useWindowsPrinter"))
					.booleanValue()) &&
					(!Boolean.valueOf(properties.getProperty("printDestination")).booleanValue()) &&
					(Boolean.valueOf(properties.getProperty("useAdobePDF")).booleanValue());
			boolean printerFontCodePageFlag = false;

			String fontcodepage = properties.getProperty("printerFontCodePage");

			if ((fontcodepage != null) && (!fontcodepage.equals("0"))) {
				printerFontCodePageFlag = true;
			}

			// On Windows the table is needed for a special PDF-to-file target and for any
			// non-Windows-printer destination. For a Windows printer it follows usePDT.
			if (Environment.isWindows()) {

			
				if ((isSpecialTarget) || (!windowsPrinterFlag)) {
					return true;
				} else {
					return usePDTFlag;
				}
			} else {
				// On other platforms windowsPrinterFlag is always false because it requires
				// isWindows, so only the special PDF target returns false here.
				if ((isSpecialTarget) || (windowsPrinterFlag && (!printerFontCodePageFlag && !usePDTFlag))) {
					return false; // Don't need FT
				} else {
					return true; // Need FT
				}
			}
		} else {
			return false;
		}

	}

	public PDT getPDT() {
		return pdt;
	}

	public void setPDT(PDT pdt) {
		this.pdt = pdt;
	}

	public ECLPS getPS() {
		return ps;
	}

	/**
	 * VT UTF-8 applies only to session type "3" with SESSION_VT_TERMINAL_TYPE "5". This runs
	 * during field initialization, so properties may still be null.
	 */
	private boolean isVTUTF8() {
		if( (properties != null) && ( "3".equals(getSessionType()) )  ){
			return "5".equals(getProperty("SESSION_VT_TERMINAL_TYPE"));
		} else{
			return false;
		}

	}

	/**
	 * Returns true at most once per request: a "true" PrintCMSFile property is reset to "false"
	 * before returning, so the next loadPrintHostData call falls back to the index-based
	 * implementation unless the property is set again.
	 */
	private boolean isCMSFILEPrint() {
		if ((properties != null)) {
			String cmsFilePrintProp = properties.getProperty("PrintCMSFile",
					"false");
			if (cmsFilePrintProp != null) {
				if (cmsFilePrintProp.equalsIgnoreCase("true")) {
					properties.put("PrintCMSFile", "false");
					return true;
				}
			}
		}
		return false;
	}

}
