/*
 * Host bytes collect in TextBuffer until a control function, a nearly full buffer or closePrinter
 * flushes them through printStoredTextData. That method cuts them into runs that fit the rest of
 * the line and passes each run through convertAndSendData to the Device. ensurePage begins the
 * document and each page lazily on the first drawing call, so a job without text opens no page.
 * openPrinter must come first: it creates the Device, takes the printable size and recomputes dx
 * and dy. closePrinter ends the Device and drops it. The PDF and Java printing outputs sit behind
 * the private Device interface.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.pdf.PDFWriter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.print.PrintService;

/**
 * Page layout of host print data for "GDI" output: an Adobe PDF file, or a printer driven
 * through the Java printing system (where the original drove a Windows printer through GDI).
 * <p>
 * The print data interpreters ({@link PrintHostData} subclasses) reach this class through the
 * {@link STE} in GDI mode: every printable host byte (0x40 to 0xFF) and every PDT control
 * function number arrives in {@link #sendGDIEntry(int)}. Text is collected in
 * {@link #TextBuffer} and laid out at ({@link #xPos}, {@link #yPos}) in twips (1/1440 inch)
 * inside the printable area, {@link #dx} wide per character and {@link #dy} deep per line,
 * wrapping at {@link #xSize} and starting a new page below the page depth. The control
 * functions handled are start/finish job, backspace, carriage return, new line, line feed,
 * form feed, horizontal tab (every 8 columns), 6/8/10 lines per inch, 10/12/15/17 characters
 * per inch, underline and intense (bold); the others have no effect on GDI output. Raw printer
 * bytes ({@link #sendData(byte[], int, int)}) are ignored: they only mean something to a
 * printer driven by its own control codes.
 * <p>
 * Double-byte, Thai and BiDi sessions use {@link GDIProcessingDB}, {@link GDIProcessingTHAI}
 * and {@link GDIProcessingBIDI} ({@link #createInstance(Properties, PDT)}).
 * <p>
 * Written for this rebuild from what the subclasses and the STE use. The printer device draws
 * text only (no user-defined character images or grid lines); the PDF device draws all three.
 */
public class GDIProcessing implements PDTConstants {

	/** Twips per inch: the unit of all positions and sizes. */
	protected static final int TWIPS = 1440;

	/**
	 * Session properties, read again by every openPrinter, so changes apply from the next job.
	 */
	protected Properties config;
	/**
	 * Never null after the public constructors: a new PDT is made when none is given.
	 */
	protected PDT pdt;
	/** Page layout of the host print data (margins, MPP), once the STE sets it. */
	protected PHD3270GDI h3g;
	/**
	 * Picks PdfDevice over JavaPrintDevice in openPrinter, and the pdfFont setting over faceName.
	 */
	protected boolean useAdobePDF;
	/** 1 for SCS (LU 1) print data, 3 for 3270 screen (LU 3) print data. */
	protected int lu_type = 1;

	/** Host bytes not yet drawn, and their count. */
	protected byte[] TextBuffer = new byte[1024];
	/**
	 * Count of valid bytes at the start of TextBuffer; every flush leaves it at zero.
	 */
	protected int nCount;
	/** Width of each character of the string being drawn. */
	protected int[] dxBuffer = new int[1024];

	/**
	 * Position of the next text in twips from the top left of the printable area; each line starts
	 * at the left margin.
	 */
	protected int xPos;
	protected int yPos;
	/** Character width and line depth in use. */
	protected int dx;
	/**
	 * Both resolutions are TWIPS, so dx = 1440 / cpi (144 at 10 cpi) and dy = 1440 / lpi (240 at 6
	 * lpi).
	 */
	protected int dy;
	/** Line depth of the current lines per inch. */
	protected int lineDepth;
	/** Printable width and depth. */
	protected int xSize;
	protected int ySize;
	protected int xRes = TWIPS;
	protected int yRes = TWIPS;
	/** Characters per inch in use. */
	protected int printDensity;
	/** Fit the maximum print position into the printable width. */
	protected boolean bBestFit;

	protected String fontName;
	protected int fontCPI;
	protected int fontLPI;
	/**
	 * 400 is normal and 700 bold, as the intense highlight functions set it.
	 */
	protected int fontWeight = 400;
	protected int fontUnderline;
	protected int fontCharSet;
	/** The font must be selected again before the next text. */
	protected boolean changeFont = true;
	/** Height of the current font. */
	protected int charHeight;

	protected boolean bDocStarted;
	protected boolean bPageStarted;

	/**
	 * Pages started since the last openPrinter.
	 */
	private int pageCounter;
	private boolean pageCounterChanged;
	private String currentFileName = "";
	private String printerName;
	/**
	 * Null before openPrinter and after closePrinter; every drawing call in between goes to it.
	 */
	private Device device;

	/**
	 * Sets nothing up: config, pdt and the metrics keep their defaults until assigned.
	 */
	GDIProcessing() {
	}

	public GDIProcessing(Properties config, PDT pdt) {
		this.config = config;
		this.pdt = pdt != null ? pdt : new PDT();
		readSettings();
	}

	/** For output to the named printer. */
	public GDIProcessing(Properties config, String imagePrinterName) throws IOException {
		this(config, (PDT) null);
		// printerName takes precedence over windowsPrinterName and the default-printer setting in
		// openPrinter.
		printerName = imagePrinterName;
	}

	/** The layout object for the session's language. */
	public static GDIProcessing createInstance(Properties config, PDT pdt) {
		// Code page 37 and session type 1 are the defaults when the properties are absent; a
		// non-numeric value throws NumberFormatException.
		CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE", "37")),
				Integer.parseInt(config.getProperty("SESSION_TYPE", "1")));
		// The checks run in this order, so a session that reports more than one kind gets the
		// first match.
		if (cp.IsDBCSsession())
			return new GDIProcessingDB(config, pdt);
		if (cp.IsTHAIsession())
			return new GDIProcessingTHAI(config, pdt);
		if (cp.IsBIDIsession())
			return new GDIProcessingBIDI(config, pdt);
		return new GDIProcessing(config, pdt);
	}

	private static int intProperty(Properties p, String key, int dflt) {
		try {
			// A missing key parses the empty string, which fails, so both missing and non-numeric
			// values give dflt.
			return Integer.parseInt(p.getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private void readSettings() {
		useAdobePDF = Boolean.valueOf(config.getProperty("useAdobePDF")).booleanValue();
		lu_type = intProperty(config, "printerLUType", 1);
		fontName = useAdobePDF ? config.getProperty("pdfFont", "Courier") : config.getProperty("faceName", "Monospaced");
		fontCPI = intProperty(config, "charsPerInch", 10);
		fontLPI = intProperty(config, "linesPerInch", 6);
		// Zero or negative densities are replaced, so the divisions in computeMetrics never divide
		// by zero.
		if (fontCPI <= 0)
			fontCPI = 10;
		if (fontLPI <= 0)
			fontLPI = 6;
		bBestFit = Boolean.valueOf(config.getProperty("bestFit")).booleanValue();
		computeMetrics();
	}

	private void computeMetrics() {
		printDensity = fontCPI;
		dx = xRes / fontCPI;
		// Best fit spreads MPP columns over the printable width, e.g. 11520 twips / 132 gives dx
		// 87. It needs a positive MPP and a known xSize, so before openPrinter dx stays 1440 /
		// cpi.
		if (bBestFit && h3g != null && h3g.getMPP() > 0 && xSize > 0)
			dx = xSize / h3g.getMPP();
		lineDepth = yRes / fontLPI;
		dy = lineDepth;
	}

	// ---- printer

	/** Opens the PDF file or the printer; 1 when open. */
	public int openPrinter() throws NoSuchPrinterException, GeneralWindowsPrintException {
		// Settings are read again so each job picks up the current properties.
		readSettings();
		try {
			if (useAdobePDF) {
				currentFileName = pdfFileName();
				device = new PdfDevice(currentFileName, config);
			} else {
				String name = printerName != null ? printerName : config.getProperty("windowsPrinterName", "");
				// Unless useWindowsDefaultPrinter is false, the name is cleared and
				// JavaPrintDevice uses the job's default service; an explicit printerName is never
				// cleared.
				if (printerName == null && !Boolean.FALSE.toString().equalsIgnoreCase(config.getProperty("useWindowsDefaultPrinter", "true")))
					name = "";
				device = new JavaPrintDevice(name);
				currentFileName = name;
			}
		} catch (NoSuchPrinterException e) {
			throw e;
		} catch (IOException e) {
			throw new GeneralWindowsPrintException(e.getMessage());
		}
		// Metrics are recomputed once the size is known, because best fit depends on xSize.
		xSize = device.printableWidth();
		ySize = device.printableHeight();
		computeMetrics();
		nCount = 0;
		xPos = getLeftMargin();
		yPos = 0;
		bDocStarted = false;
		bPageStarted = false;
		changeFont = true;
		// Reset for each job, so the counter covers only this job's pages.
		pageCounter = 0;
		return 1;
	}

	private String pdfFileName() {
		String name = config.getProperty("printFileName", "");
		if (name.length() == 0)
			name = "default.pdf";
		// Relative names are placed in the temporary directory.
		if (!Environment.isAbsolute(name))
			name = Environment.createEnvironment().getIOTmpDir() + name;
		// The first free number replaces the star, e.g. out.pdf with separateFiles becomes
		// out.pdf.000, or out.pdf.001 if that exists. The loop ends only when a free name is
		// found.
		if (Boolean.valueOf(config.getProperty("separateFiles")).booleanValue() || name.indexOf('*') >= 0) {
			if (name.indexOf('*') < 0)
				name = name + ".*";
			for (int i = 0;; i++) {
				String n = name.replace("*", String.format("%03d", i));
				if (!new File(n).exists())
					return n;
			}
		}
		return name;
	}

	/** Draws what is left and ends the document; a cancelled PDF file is deleted. */
	public void closePrinter(boolean cancel) throws IOException {
		if (device == null)
			return;
		try {
			// A cancelled job discards the collected text instead of drawing it.
			if (!cancel)
				printStoredTextData();
			if (bPageStarted)
				device.endPage();
			device.endDoc(cancel);
		} finally {
			bPageStarted = false;
			bDocStarted = false;
			nCount = 0;
			device = null;
			// Only a PDF file is removed on cancel; the Java device prints nothing for a cancelled
			// job.
			if (cancel && useAdobePDF && currentFileName.length() > 0)
				new File(currentFileName).delete();
		}
	}

	public String getCurrentFileName() {
		return currentFileName;
	}

	public int getPageCounter() {
		return pageCounter;
	}

	/** True once after each new page. */
	public boolean getPageCounterChanged() {
		// Reading clears the flag, so a second call without a new page gives false.
		boolean b = pageCounterChanged;
		pageCounterChanged = false;
		return b;
	}

	public void setPhd3270gdi(PrintHostData phd) {
		// Metrics are recomputed because best fit reads MPP from h3g.
		h3g = phd;
		computeMetrics();
	}

	protected int getLeftMargin() {
		// Margins apply only to LU 1 data and count from column 1, e.g. left margin 5 at dx 144
		// gives 576 twips; a margin of 0 or 1 gives 0.
		return lu_type == 1 && h3g != null && h3g.getLeftMargin() > 0 ? (h3g.getLeftMargin() - 1) * dx : 0;
	}

	// ---- documents and pages

	/** Starts the document; 1 when started. */
	protected int startDoc(String name) throws GeneralWindowsPrintException {
		// Only checks that a device exists and records the start; name is not used.
		if (device == null)
			throw new GeneralWindowsPrintException("Printer not open");
		bDocStarted = true;
		return 1;
	}

	/** Starts a page; 1 when started. */
	protected int startPage() throws GeneralWindowsPrintException {
		try {
			// The count is raised only after the device page has started, so a failed start leaves
			// it unchanged.
			device.startPage();
		} catch (IOException e) {
			throw new GeneralWindowsPrintException(e.getMessage());
		}
		pageCounter++;
		pageCounterChanged = true;
		// every page needs its own font selection
		changeFont = true;
		return 1;
	}

	private void ensurePage() throws GeneralWindowsPrintException {
		// Called before every drawing step. The first call starts the document and the page, and
		// after a form feed the next drawing starts a new page.
		if (!bDocStarted)
			startDoc("Session " + config.getProperty("SESSION_NAME"));
		if (!bPageStarted) {
			startPage();
			bPageStarted = true;
		}
	}

	/**
	 * Selects a font. {@code fontStyle} is "name, cpi, lpi, weight, underline, charset" with an
	 * optional point size at the end; missing fields keep the current values.
	 *
	 * @return the height of the font
	 */
	public int changeFont(String fontStyle) throws GeneralWindowsPrintException {
		// Fields are split on comma plus space exactly. Example: "Courier, 12, 6, 700, 0, 0" gives
		// cpi 12, lpi 6 and bold. The parsed values are not stored back in the font fields.
		String[] f = fontStyle.split(", ");
		String name = f.length > 0 && f[0].length() > 0 ? f[0] : fontName;
		int cpi = field(f, 1, fontCPI), lpi = field(f, 2, fontLPI), weight = field(f, 3, fontWeight);
		int underline = field(f, 4, fontUnderline), charset = field(f, 5, fontCharSet);
		int point = field(f, 6, 0);
		if (point <= 0) {
			// The size fits both the pitch and the line depth in points: 10 cpi and 6 lpi give
			// min(12, 12) = 12, and 15 cpi and 8 lpi give min(8, 9) = 8. Pitches above 120 cpi or
			// 72 lpi give 0, hence the fallback to 10.
			point = Math.min(cpi > 0 ? 120 / cpi : 12, lpi > 0 ? 72 / lpi : 12);
			if (point <= 0)
				point = 10;
		}
		try {
			// Selecting a font also opens a page, so a font change alone starts output.
			ensurePage();
			device.setFont(name, weight, lpi, charset, point, underline != 0);
		} catch (IOException e) {
			throw new GeneralWindowsPrintException(e.getMessage());
		}
		// Points times 20 gives twips, e.g. 12 pt is 240, the unit convertAndSendData compares
		// with dy.
		return point * 20;
	}

	private static int field(String[] f, int i, int dflt) {
		// Missing trailing fields and unparsable ones fall back to dflt.
		if (i >= f.length)
			return dflt;
		try {
			return Integer.parseInt(f[i].trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private String fontStyle() {
		// The six-field form that changeFont parses. It carries no point size, so changeFont
		// derives one.
		return fontName + ", " + fontCPI + ", " + fontLPI + ", " + fontWeight + ", " + fontUnderline + ", " + fontCharSet;
	}

	// ---- text

	/** The printer character set of the session's text (0 = ANSI). */
	int printerFontCharSet() {
		// convertAndSendData checks this: a differing fontCharSet is replaced and forces a new
		// font.
		return 0;
	}

	/** Turns host bytes into the text to draw. */
	protected String convertData(byte[] data, int start, int length, String charFontInfo) {
		// Each byte is mapped through sb2uni on its own, with a new CodePage built from the
		// session config on every call; charFontInfo is not used here.
		CodePage cp = new CodePage(config, false);
		char[] c = new char[length];
		for (int i = 0; i < length; i++)
			c[i] = (char) cp.sb2uni((short) (data[start + i] & 0xFF));
		return new String(c);
	}

	/** Fills {@link #dxBuffer} with the width of each character of {@code string}. */
	protected void getdxBuffer(String string, int dx) {
		int n = Math.min(string.length(), dxBuffer.length);
		for (int i = 0; i < n; i++)
			dxBuffer[i] = Character.isHighSurrogate(string.charAt(i)) ? 0 : dx;
	}

	/** Draws {@code length} host bytes of {@code data} from {@code offset} at (x, y). */
	protected boolean convertAndSendData(byte[] data, int x, int y, int offset, int length)
			throws GeneralWindowsPrintException {
		// An empty run draws nothing and starts no page.
		if (length <= 0)
			return true;
		String s = convertData(data, offset, length, "");
		if (fontCharSet != printerFontCharSet()) {
			fontCharSet = printerFontCharSet();
			changeFont = true;
		}
		ensurePage();
		if (changeFont) {
			charHeight = changeFont(fontStyle());
			changeFont = false;
		}
		// Centres the text in its line: with dy 240 (6 lpi), a 160-twip (8 pt) font drops by 40
		// twips.
		int skip = charHeight < dy ? (dy - charHeight) / 2 : 0;
		getdxBuffer(s, dx);
		sendData(s, x, y + skip, dxBuffer);
		return true;
	}

	/** Draws a string at (left, above) with the given character widths; 1 when drawn. */
	public int sendData(String string, int left, int above, int[] dxb) throws GeneralWindowsPrintException {
		try {
			ensurePage();
			device.text(left, above, string, dxb);
		} catch (IOException e) {
			throw new GeneralWindowsPrintException(e.getMessage());
		}
		return 1;
	}

	/** Draws grid lines for {@code count} cells from (x, y). */
	public void sendGridData(byte[] data, int x, int y, int cellWidth, int cellHeight, int count)
			throws GeneralWindowsPrintException {
		try {
			ensurePage();
			device.grid(data, x, y, cellWidth, cellHeight, count);
		} catch (IOException e) {
			throw new GeneralWindowsPrintException(e.getMessage());
		}
	}

	/** Draws a user-defined character image at (x, y). */
	protected boolean sendUDCData(byte[] fontdata, int x, int y) throws GeneralWindowsPrintException {
		try {
			ensurePage();
			device.image(x, y, fontdata);
		} catch (IOException e) {
			throw new GeneralWindowsPrintException(e.getMessage());
		}
		// Each UDC image advances the position by two character widths.
		xPos += dx * 2;
		return true;
	}

	/** Draws the collected text, wrapping at the printable width. */
	void printStoredTextData() throws GeneralWindowsPrintException {
		int start = 0;
		while (nCount > 0) {
			// Room is the number of whole columns left on the line: xSize 11520, xPos 11000 and dx
			// 144 give 3. With dx 0 every byte goes in one run.
			int room = dx > 0 ? (xSize - xPos) / dx : nCount;
			if (room <= 0) {
				wrapLine();
				// After a wrap at least one character is drawn per pass, so the loop always makes
				// progress even when a character is wider than the line.
				room = dx > 0 ? Math.max(1, (xSize - xPos) / dx) : nCount;
			}
			int n = Math.min(room, nCount);
			// start is the offset of the first byte not yet drawn.
			convertAndSendData(TextBuffer, xPos, yPos, start, n);
			start += n;
			nCount -= n;
			xPos += n * dx;
			// Only a partial run wraps; a run that fits leaves xPos just after its last character.
			if (nCount > 0)
				wrapLine();
		}
		nCount = 0;
	}

	/** Goes to the next line without drawing the text still collected. */
	void wrapLine() throws GeneralWindowsPrintException {
		// nCount is zeroed around newLine because a page break calls printStoredTextData, which
		// would otherwise draw these bytes again from the buffer start. The count is restored even
		// if newLine throws.
		int rest = nCount;
		nCount = 0;
		try {
			newLine();
		} finally {
			nCount = rest;
		}
	}

	/** Goes to the start of the next line, and to a new page below the page depth. */
	protected void newLine() throws GeneralWindowsPrintException {
		xPos = getLeftMargin();
		yPos += dy;
		// A new page starts when the next line would not fit: with ySize 15000 and dy 240, moving
		// yPos to 14880 starts one, since 14880 + 240 > 15000. A ySize of 0 means no paging.
		if (ySize > 0 && yPos + dy > ySize)
			processFormFeed();
	}

	boolean processFormFeed() throws GeneralWindowsPrintException {
		// Text is flushed before the page ends, so it lands on the old page; the next page starts
		// only with the next drawing call.
		printStoredTextData();
		if (bPageStarted) {
			try {
				device.endPage();
			} catch (IOException e) {
				throw new GeneralWindowsPrintException(e.getMessage());
			}
			bPageStarted = false;
		}
		xPos = getLeftMargin();
		yPos = 0;
		return true;
	}

	boolean processStartJob() throws GeneralWindowsPrintException {
		// Metrics go back to the cpi and lpi now in the font fields, which earlier density
		// functions may have changed.
		computeMetrics();
		xPos = getLeftMargin();
		changeFont = true;
		return true;
	}

	/** A printable host byte (0x40 to 0xFF) or a PDT control function number. */
	public int sendGDIEntry(int ch) throws IOException {
		if (ch >= 0x40 && ch <= 0xFF) {
			// Flushes once 1020 bytes are held, so the last four entries are never filled; after
			// the flush the byte goes to the buffer start.
			if (nCount >= TextBuffer.length - 4)
				printStoredTextData();
			// Values below 0x40 or above 0xFF never reach the buffer; they go to processGDIEntry
			// as control functions.
			TextBuffer[nCount++] = (byte) ch;
		} else {
			processGDIEntry(ch);
		}
		return 0;
	}

	/** Carries out a PDT control function (see the class comment). */
	protected void processGDIEntry(int cmd) throws GeneralWindowsPrintException {
		switch (cmd) {
		case START_JOB:
			processStartJob();
			break;
		case FINISH_JOB:
			printStoredTextData();
			break;
		case BACKSPACE:
			printStoredTextData();
			// Moves back one column but never left of the margin; text already drawn stays.
			xPos = Math.max(getLeftMargin(), xPos - dx);
			break;
		case CARRIAGE_RETURN:
			printStoredTextData();
			xPos = getLeftMargin();
			break;
		case NEW_LINE:
			printStoredTextData();
			newLine();
			break;
		case LINE_FEED: {
			printStoredTextData();
			// A line feed keeps the column, unlike NEW_LINE, which returns to the margin.
			int x = xPos;
			newLine();
			xPos = x;
			break;
		}
		case FORM_FEED:
			processFormFeed();
			break;
		case HORIZONTAL_TAB: {
			printStoredTextData();
			// Tab stops fall every 8 columns from the margin: column 10 moves to 16 and column 16
			// to 24, so a tab always advances.
			int col = dx > 0 ? (xPos - getLeftMargin()) / dx : 0;
			xPos = getLeftMargin() + ((col / 8) + 1) * 8 * dx;
			break;
		}
		case SET_6_LINES_PER_INCH:
			setLPI(6);
			break;
		case SET_8_LINES_PER_INCH:
			setLPI(8);
			break;
		case SET_10_LINES_PER_INCH:
			setLPI(10);
			break;
		case SET_10_CHARACTERS_PER_INCH:
			setCPI(10);
			break;
		case SET_12_CHARACTERS_PER_INCH:
			setCPI(12);
			break;
		case SET_15_CHARACTERS_PER_INCH:
			setCPI(15);
			break;
		case SET_17_CHARACTERS_PER_INCH:
			setCPI(17);
			break;
		case START_HIGHLIGHT_UNDERLINE:
		case END_HIGHLIGHT_UNDERLINE:
			printStoredTextData();
			// Each highlight change flushes first, so earlier text keeps the old style.
			fontUnderline = cmd == START_HIGHLIGHT_UNDERLINE ? 1 : 0;
			changeFont = true;
			break;
		case START_HIGHLIGHT_INTENSE:
		case END_HIGHLIGHT_INTENSE:
			printStoredTextData();
			fontWeight = cmd == START_HIGHLIGHT_INTENSE ? 700 : 400;
			changeFont = true;
			break;
		// Other functions, including unknown numbers, have no effect.
		default:
			break;
		}
	}

	private void setLPI(int lpi) throws GeneralWindowsPrintException {
		printStoredTextData();
		fontLPI = lpi;
		// Pending text is drawn at the old depth before the new one applies, e.g. 8 lpi gives dy
		// 180.
		lineDepth = yRes / lpi;
		dy = lineDepth;
		changeFont = true;
	}

	private void setCPI(int cpi) throws GeneralWindowsPrintException {
		printStoredTextData();
		fontCPI = cpi;
		printDensity = cpi;
		// Best fit is not applied here, so a density function replaces any fitted width, e.g. 17
		// cpi gives dx 84.
		dx = xRes / cpi;
		changeFont = true;
	}

	/** Raw printer bytes: no meaning for GDI output, ignored. */
	public boolean sendData(byte[] data, int offset, int length) throws IOException {
		return true;
	}

	// ---- output devices

	private interface Device {
		/**
		 * GDIProcessing treats both sizes and all positions passed here as twips from the
		 * printable origin.
		 */
		int printableWidth();

		int printableHeight();

		void startPage() throws IOException;

		void endPage() throws IOException;

		void endDoc(boolean cancel) throws IOException;

		void setFont(String name, int weight, int lpi, int charset, int point, boolean underline) throws IOException;

		void text(int x, int y, String s, int[] dx) throws IOException;

		void grid(byte[] data, int x, int y, int cellWidth, int cellHeight, int count) throws IOException;

		void image(int x, int y, byte[] data) throws IOException;
	}

	/** Adobe PDF file through {@link PDFWriter}. */
	private static final class PdfDevice implements Device {
		private final PDFWriter writer;

		PdfDevice(String fileName, Properties config) throws IOException {
			// The file is created or truncated as soon as the device is made, so an unwritable
			// path fails in openPrinter.
			writer = new PDFWriter(new FileOutputStream(fileName));
			writer.setPaperSize(intProperty(config, "pdfPaperSize", 51));
			writer.setPaperOrientation(intProperty(config, "pdfPaperOrientation", 0));
		}

		public int printableWidth() {
			return writer.getDeviceCaps(8);
		}

		public int printableHeight() {
			return writer.getDeviceCaps(10);
		}

		public void startPage() throws IOException {
			writer.startPage();
		}

		public void endPage() throws IOException {
			writer.endPage();
		}

		public void endDoc(boolean cancel) throws IOException {
			// cancel is not used here; closePrinter deletes the file afterwards.
			writer.close();
		}

		public void setFont(String name, int weight, int lpi, int charset, int point, boolean underline) throws IOException {
			writer.changeFont(name, weight, lpi, charset, point);
			writer.setUnderlined(underline);
		}

		public void text(int x, int y, String s, int[] dx) throws IOException {
			writer.extTextOut(x, y, s, dx);
		}

		public void grid(byte[] data, int x, int y, int cellWidth, int cellHeight, int count) throws IOException {
			// cellWidth is not passed on, and the colour argument is black.
			writer.sendGridData(data, count, x, y, 0x000000, cellHeight);
		}

		public void image(int x, int y, byte[] data) throws IOException {
			writer.textOut(x, y, "");
			writer.drawUDC(data, 0, data.length);
		}
	}

	/** A printer through the Java printing system; pages are kept and printed at the end. */
	private static final class JavaPrintDevice implements Device {
		private static final class Op {
			final int x, y;
			final String s;
			final int[] dx;
			/**
			 * Captured per text call, so a later font change leaves recorded text as it was.
			 */
			final Font font;

			Op(int x, int y, String s, int[] dx, Font font) {
				this.x = x;
				this.y = y;
				this.s = s;
				this.dx = dx;
				this.font = font;
			}
		}

		private final PrinterJob job;
		private final PageFormat format;
		/**
		 * Every page's text is kept in memory until endDoc, because the Printable is called back
		 * by page index, possibly more than once per page.
		 */
		private final List<List<Op>> pages = new ArrayList<List<Op>>();
		private List<Op> page;
		private Font font = new Font(Font.MONOSPACED, Font.PLAIN, 10);

		JavaPrintDevice(String printerName) throws IOException {
			job = PrinterJob.getPrinterJob();
			if (printerName != null && printerName.length() > 0) {
				PrintService found = null;
				for (PrintService ps : PrinterJob.lookupPrintServices())
					if (ps.getName().equalsIgnoreCase(printerName))
						found = ps;
				if (found == null)
					throw new NoSuchPrinterException(printerName);
				try {
					job.setPrintService(found);
				} catch (PrinterException e) {
					throw new NoSuchPrinterException(printerName);
				}
			} else if (job.getPrintService() == null) {
				throw new NoSuchPrinterException("");
			}
			format = job.defaultPage();
		}

		public int printableWidth() {
			// PageFormat measures in points (1/72 inch), and times 20 gives twips, e.g. 468 points
			// is 9360 twips.
			return (int) (format.getImageableWidth() * 20);
		}

		public int printableHeight() {
			return (int) (format.getImageableHeight() * 20);
		}

		public void startPage() {
			page = new ArrayList<Op>();
			pages.add(page);
		}

		public void endPage() {
			// Text arriving after endPage and before the next startPage opens a fresh page in
			// text.
			page = null;
		}

		public void endDoc(boolean cancel) throws IOException {
			// Nothing is sent to the printer for a cancelled or empty job.
			if (cancel || pages.isEmpty())
				return;
			job.setPrintable(new Printable() {
				public int print(Graphics g, PageFormat pf, int index) {
					if (index >= pages.size())
						return NO_SUCH_PAGE;
					Graphics2D g2 = (Graphics2D) g;
					// Twip positions are divided by 20 back to points, relative to the imageable
					// origin.
					g2.translate(pf.getImageableX(), pf.getImageableY());
					for (Op op : pages.get(index)) {
						g2.setFont(op.font);
						float x = op.x / 20f;
						// y is the top of the line, so the font size is added to reach the
						// baseline.
						float base = op.y / 20f + op.font.getSize2D();
						for (int i = 0; i < op.s.length(); i++) {
							// Each character is drawn alone at its recorded advance, which keeps
							// the column grid whatever the font's own widths are; a width of 0
							// puts the next character at the same place.
							g2.drawString(String.valueOf(op.s.charAt(i)), x, base);
							x += (op.dx != null && i < op.dx.length ? op.dx[i] : 0) / 20f;
						}
					}
					return PAGE_EXISTS;
				}
			}, format);
			try {
				job.print();
			} catch (PrinterException e) {
				throw new GeneralWindowsPrintException(e.getMessage());
			}
		}

		public void setFont(String name, int weight, int lpi, int charset, int point, boolean underline) {
			Map<TextAttribute, Object> a = new HashMap<TextAttribute, Object>();
			a.put(TextAttribute.FAMILY, name);
			a.put(TextAttribute.SIZE, Float.valueOf(point));
			// Bold is used only from weight 700; lpi and charset are not used by this device.
			if (weight >= 700)
				a.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
			if (underline)
				a.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			font = new Font(a);
		}

		public void text(int x, int y, String s, int[] dx) {
			if (page == null)
				startPage();
			// The widths are copied because dxBuffer is reused for the next string.
			int[] widths = dx == null ? null : dx.clone();
			page.add(new Op(x, y, s, widths, font));
		}

		/**
		 * This device draws no grid lines and no UDC images.
		 */
		public void grid(byte[] data, int x, int y, int cellWidth, int cellHeight, int count) {
		}

		public void image(int x, int y, byte[] data) {
		}
	}
}
