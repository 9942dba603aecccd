/*
 * Turns a byte stream written by another thread into printed pages. getPrinterOutputStream starts
 * a PrintThread whose pipe feeds startPrinting, and readData splits the bytes into pages at form
 * feeds. Each page is decoded with the charset taken from the session code page and kept as a
 * JPage, which spills its lines to an AES-encrypted temp file. The PrinterJob then uses this
 * object as both Pageable and Printable, calling getPageFormat and print for each page, which draw
 * the lines in a font sized to fit. The instance fields (pages, pageFormat, printerJob, font,
 * charset) are shared across jobs, and endPrinterJob resets the job and pages after each run.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;
import javax.print.PrintService;
import javax.swing.SwingUtilities;

@Copyright("Licensed Materials - Property of Example Corp\n" +
"(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJavaPrintService implements Printable, Pageable {

	/**
	 * One page of text lines that can live in three places: the strong field, a soft reference, or
	 * an encrypted temp file. getData pages it in, keeps the array in a local, then pages it out
	 * again, so callers never hold it through the field.
	 */
	private static class JPage {

		/**
		 * Null whenever the page is paged out. The soft reference or temp file then has to supply
		 * the lines.
		 */
		private String[] m_data;
		/**
		 * Lets pageIn reuse the array without decrypting the file if the garbage collector has not
		 * cleared it yet.
		 */
		private SoftReference<String[]> m_dataSoftRef;

		/**
		 * Row and column counts are fixed at construction, so they stay valid while the data is on
		 * disk.
		 */
		private final int m_numRows;
		private final int m_numCols;
		private final int m_pageNumber;

		/**
		 * Created on the first pageOut and deleted by cleanup.
		 */
		private File m_tmpFile = null;
		/**
		 * The lines never change after construction, so once this is true a later pageOut only
		 * drops the strong reference and does not rewrite the file.
		 */
		private boolean m_isWrittenToFile = false;

		/**
		 * Set by cleanup. Once set, getData throws instead of reading a deleted file.
		 */
		private volatile boolean m_isDisposed = false;

		/**
		 * Both ciphers are static and use the one key generated when the class loads. That key is
		 * held only in memory, so the temp files can be decrypted only through these ciphers.
		 */
		private static Cipher m_encCipher;
		private static Cipher m_decCipher;

		public static final String AES_STR = "AES";

		/**
		 * Page numbers start at 1, so with a threshold of 0 every page passes the check in
		 * pageOutIfNeeded and is written out.
		 */
		private static final int PAGES_IN_MEMORY_THRESHOLD = 0;

		static {
			// If cipher setup fails, the warning is logged and both ciphers stay null.
			try {
				// The 16 random bytes are used directly as a 128-bit AES key.
				byte[] enckey = generateRandomSeed();
				m_encCipher = Cipher.getInstance(AES_STR);
				SecretKeySpec aesKeySpec = new SecretKeySpec(enckey, AES_STR);
				m_encCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec);

				// Both ciphers use the same transformation and key spec, so the decrypt side can
				// read what the encrypt side wrote.
				m_decCipher = Cipher.getInstance(AES_STR);
				m_decCipher.init(Cipher.DECRYPT_MODE, aesKeySpec);
			} catch (Exception e) {
				LogUtility.logWarning(e);
			}
		}

		/**
		 * data and every row must be non-null, because both are dereferenced here.
		 */
		public JPage(int pageNumber, String[] data) {
			m_data = data;
			m_dataSoftRef = new SoftReference<String[]>(data);

			m_numRows = data.length;

			// The column count is the widest carriage-return segment, because print draws each
			// segment from column 0 on the same row. For example, "ABC\rDE" counts as 3 columns.
			int maxCols = 0;
			for (String row : data) {
				for (String col : row.split("\\r")) {
					maxCols = Math.max(maxCols, col.length());
				}
			}
			m_numCols = maxCols;

			m_pageNumber = pageNumber;

			// With a zero threshold this always writes the page to a temp file during
			// construction.
			pageOutIfNeeded();
		};

		public void pageOutIfNeeded() {
			if (getPageNumber() >= PAGES_IN_MEMORY_THRESHOLD) {
				tryPageOut();
			}
		}

		/**
		 * The delete result is ignored. After this call, getData throws.
		 */
		public void cleanup() {
			if (null != m_tmpFile) {
				m_tmpFile.delete();
			}
			m_data = null;
			m_isDisposed = true;
		}

		public static byte[] generateRandomSeed() {
			SecureRandom random = new SecureRandom();
			return random.generateSeed(16);
		}

		/**
		 * IO failures are printed and swallowed. If pageOut fails before the write, m_data is kept
		 * and the page simply stays in memory.
		 */
		private void tryPageOut() {
			try {
				pageOut();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * If pageIn fails, m_data stays null and getData returns null.
		 */
		private void tryPageIn() {
			try {
				pageIn();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Synchronized per page, so a pageIn and a pageOut on the same page cannot interleave.
		 */
		private synchronized void pageOut() throws IOException {
			if (m_isWrittenToFile) {
				m_data = null;
				return;
			}

			if (null == m_tmpFile) {
				m_tmpFile = File.createTempFile("acs_spl", ".dat");
			}
			CipherOutputStream cout = new CipherOutputStream(new FileOutputStream(m_tmpFile), m_encCipher);
			ObjectOutputStream oos = new ObjectOutputStream(cout);
			oos.writeObject(m_data);
			oos.flush();
			// Closing the object stream also closes the cipher stream, which writes the final
			// padded block. The file is unreadable without this.
			oos.close();

			m_data = null;
			m_isWrittenToFile = true;
		}

		/**
		 * Sources are tried in order: the strong field, then the soft reference, then the
		 * encrypted file.
		 */
		private synchronized void pageIn() throws IOException {
			if (null != m_data) {
				return;
			}

			String[] tmpSoftData = m_dataSoftRef.get();
			if (null != tmpSoftData) {
				LogUtility.logInfo("Page " + getPageNumber() + " still held in memory by soft reference");
				m_data = tmpSoftData;
				return;
			}
			// Reached only when the data is in neither memory nor a file, leaving nothing to load.
			if (!m_isWrittenToFile) {
				throw new RuntimeException();
			}
			CipherInputStream cin = new CipherInputStream(new FileInputStream(m_tmpFile), m_decCipher);
			ObjectInputStream ois = new ObjectInputStream(cin);
			try {
				m_data = (String[]) ois.readObject();

				// A fresh soft reference to the decrypted array lets the next pageIn skip the file
				// while memory allows.
				m_dataSoftRef = new SoftReference<String[]>(m_data);
			} catch (ClassNotFoundException e) {
				ois.close();
				throw new IOException(e);
			}
			ois.close();
		}

		/**
		 * The returned array is still valid after the trailing tryPageOut, because that call only
		 * clears the field once the file exists.
		 */
		public String[] getData() {
			if (m_isDisposed) {
				throw new RuntimeException();
			}
			tryPageIn();
			final String[] ret = m_data;
			tryPageOut();
			return ret;
		}

		protected int getNumRows() {
			return m_numRows;
		}

		protected int getNumCols() {
			return m_numCols;
		}

		protected int getPageNumber() {
			return m_pageNumber;
		}
	}

	/**
	 * The page list keeps running maxima of rows and columns across all added pages. These drive
	 * font sizing, best-fit scaling and auto orientation.
	 */
	private static class JPageList {

		private final ArrayList<JPage> m_list = new ArrayList<JPage>();
		private int m_maxRows;
		private int m_maxCols;

		public JPageList() {
			// On a fresh, empty list this only zeroes the maxima.
			cleanup();
		}

		public int size() {
			return m_list.size();
		}

		public JPage get(int index) {
			return m_list.get(index);
		}

		public void add(JPage page) {
			// The maxima only grow until cleanup resets them.
			m_maxRows = Math.max(m_maxRows, page.getNumRows());
			m_maxCols = Math.max(m_maxCols, page.getNumCols());
			m_list.add(page);
		}

		/**
		 * Deletes every page's temp file before emptying the list.
		 */
		public void cleanup() {
			synchronized (m_list) {
				for (JPage page : m_list) {
					page.cleanup();
				}
				m_list.clear();
			}
			m_maxRows = 0;
			m_maxCols = 0;
		}

		protected int getMaxRows() {
			return m_maxRows;
		}

		protected int getLogicalMaxCols() {
			// Rounds the width up to a standard 80 or 132 columns. For example, 60 gives 80, 100
			// gives 132, 150 gives 150 and exactly 80 gives 80.
			return (m_maxCols > 80) ? Math.max(132, m_maxCols) : Math.max(80, m_maxCols);
		}

		protected int getMaxCols() {
			return m_maxCols;
		}
	}

	/**
	 * A daemon thread that owns a connected pipe. The caller writes to the output end, and run
	 * prints what arrives on the input end.
	 */
	@Copyright("Licensed Materials - Property of Example Corp\n" +
	"(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private static class PrintThread extends Thread {
		private final AcsJavaPrintService printer;
		private final BlockingClosePipedOutputStream blocking;
		private final PipedInputStream piped;

		public PrintThread(AcsJavaPrintService printer) throws IOException {
			super("PrintThread");
			setDaemon(true);

			this.printer = printer;
			blocking = new BlockingClosePipedOutputStream();
			// The input end is connected to the output end here, so the pipe is usable as soon as
			// the thread object exists.
			piped = new PipedInputStream(blocking);
		}

		public OutputStream getOutputStream() {
			return blocking;
		}

		@Override
		public void run() {
			try {
				// startPrinting releases the blocked close() in its finally block, even when it
				// throws.
				printer.startPrinting(piped, blocking);
			} catch (Exception e) {
				LogUtility.logSevere(e);
			}
		}
	}
	
	// Session and page setup properties
	private Properties properties;

	// Page format used for printing, adjustable through the page setup dialog
	private PageFormat pageFormat;

	// Printer job and the selected print service
	private PrinterJob printerJob;
	/**
	 * Resolved once from the properties. When null, the job keeps its default print service.
	 */
	private PrintService service;

	// This determines which codepage should be used for the data.
	private Charset charset;
	
	// Font sized to fit the page contents
	private Font font;

	/**
	 * Reused across jobs. endPrinterJob empties it after each print.
	 */
	private JPageList pages;
	private boolean isAutoOrientation;
	private boolean isBestFit;
	/**
	 * Set only by the Properties constructor.
	 */
	private boolean isUseNormalize = false;

	/**
	 * Leaves properties, pages and the page format unset.
	 */
	public AcsJavaPrintService() {
	}

	public AcsJavaPrintService(Properties properties) {
		
		// Any failure is only logged, so the object can end up partly initialized. pages is
		// assigned before setPageFormat, which creates the PrinterJob.
		try {
			this.properties = properties;

			pages = new JPageList();
			// parseBoolean accepts "true" in any case, and any other value reads as false.
			isAutoOrientation = Boolean.parseBoolean(properties.getProperty("jpsAutoOrientation", "true"));
			isBestFit = Boolean.parseBoolean(properties.getProperty("jpsBestFit", "false"));

			// Text is normalized to NFC before drawing only on Windows
			isUseNormalize = Environment.isWindows();

			initPrinterService();
			setPageFormat();
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
	}
	
	/**
	 * Must run after readData, because the size depends on the row and column maxima of all pages.
	 * A missing or non-numeric fontStyle is logged and leaves font unchanged.
	 */
	private void initFont() {
		try {
			font = findBestFontSize(properties.getProperty("fontName"),
					Integer.parseInt(properties.getProperty("fontStyle")),
					pageFormat.getImageableHeight(),
					pageFormat.getImageableWidth());
			LogUtility.logInfo("Dimensions: W(" + pageFormat.getImageableWidth() + ") / H(" + pageFormat.getImageableHeight() +
					")");
			LogUtility.logInfo("Font: " + font.toString());
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
	}

	/**
	 * Tries sizes 1, 2, 3 and so on until the block of max rows by logical max columns no longer
	 * fits, then returns the last size that fit. For example, if 9 fits and 10 overflows, size 9
	 * is returned. If even size 1 overflows, the size 1 font is still returned.
	 */
	private Font findBestFontSize(String fontName, int fontStyle, double height, double width) {
		Font bestFit = null;
		int size = 1;
		Font curr = null;

		while (true) {
			curr = new Font(fontName, fontStyle, size);
			FontMetrics metrics = new Canvas().getFontMetrics(curr);
			// Block height is the line height times the row count. Each column is measured as the
			// letter A.
			int hgt = metrics.getHeight() * pages.getMaxRows();
			StringBuilder sb = new StringBuilder();
			for (int i = pages.getLogicalMaxCols(); i > 0; --i) {
				sb.append('A');
			}
			int wid = metrics.stringWidth(sb.toString()); 

			// Stop when we reach maximum size to fit height or width
			if (wid <= width && hgt <= height) {
				bestFit = curr;
			} else {
				break;
			}

			++size;
		}

		return (null != bestFit) ? bestFit : curr;
	}

	/**
	 * Returns the ascii codepage associated with an ebcdic
	 * codepage.
	 */
	private static int getAsciiCp(String cp) {
		try {
			// A code page string that is not numeric gives -1.
			return getAsciiCp(Integer.valueOf(cp).intValue());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	/**
	 * Returns the ascii codepage associated with an ebcdic
	 * codepage.
	 */
	private static int getAsciiCp(int cp) {
		// A flat table of pairs: the host code page at an even index, with its result at the next
		// index. For example, 37 yields 437.
		int[] codepages = { 37, 437, 273, 850, 275, 850, 277, 850, 278, 850, 280, 850,
				282, 850, 284, 850, 285, 850, 297, 850, 420, 864, 423, 851, 424,
				856, 500, 850, 836, 437, 838, 874, 870, 852, 871, 850, 875, 869,
				880, 850, 905, 857, 924, 925,
				1025, 850,
				1026, 857,
				1097, 1098,
				1112, 921,
				1122, 922,
				1130, 1129,
				1132, 1139,
				1140, 858,
				1141, 858,
				1142, 858,
				1143, 858,
				1144, 858,
				1145, 858,
				1146, 858,
				1147, 858,
				1148, 858,
				1149, 858,
				1153, 1250,
				1154, 1251,
				1155, 1254,
				1156, 1257,
				1157, 1257,
				1158, 1251,
				1160, 1162,
				1164, 1258, 930, 932, 1390, 942, 939, 932, 1399, 942,  933, 949, 937, 950, 935, 1381 
		};
		// The loop has no bound. Stepping past the end throws, which ends the search with -1. Only
		// even indices are compared.
		for (int i = 0;; i += 2) {
			try {
				if (codepages[i] == cp) {
					return codepages[i + 1];
				}
			} catch (IndexOutOfBoundsException e) {
				return -1;
			}
		}
	}

	/**
	 * Given a numeric codepage, return its associated charset name.
	 */
	private String getCharsetName(String cp) {
		// "932" becomes "MS932", and any other value becomes "Cp" plus the number, such as
		// "Cp850". A value of -1 gives "Cp-1", which Charset.forName rejects, so the fallback
		// runs.
		if (cp.equals("932")) {
			return "MS" + cp;
		}
		return "Cp" + cp;
	}

	/**
	 * Set the codepage that will be used for converting the byte[] data to a String 
	 */
	private void setCodePage(CodePage hcp) {
		// If getAsciiCp itself throws, the warning shows this placeholder.
		String ascii = "@";

		try {
			ascii = Integer.toString(AcsJavaPrintService.getAsciiCp(hcp.getCodePage()));
			charset = Charset.forName(getCharsetName(ascii));
			LogUtility.logInfo("Resolved charset on first pass: " + charset);
		} catch (Exception e) {
			LogUtility.logWarning("CodePage ASCII lookup failed: " + ascii + " " + e.getMessage());
			try {
				// Try using the PC codepage as a fallback
				ascii = hcp.getPCCodePage();
				// If this also fails, charset keeps its previous value, and savePage then decodes
				// with the platform default when it is null.
				charset = Charset.forName(getCharsetName(ascii));
			} catch (Exception e2) {
				LogUtility.logWarning("PCCodePage retrieval failed: " + ascii + " " + e2.getMessage());
			}
		}
	}
	
	/**
	 * When printDestination (default true) is set, the name comes from windowsPrinterName on
	 * Windows with useWindowsPrinter (default true), otherwise from printerName. The name is
	 * matched without regard to case, and no match leaves service null.
	 */
	private void initPrinterService() {
		// We only need to init the service once
		if (null != service) {
			return;
		}

		try {
			String printerName = null;

			boolean printDestination = isPropertyTrue("printDestination", true);
			if (printDestination) {
				if (Environment.isWindows() && isPropertyTrue("useWindowsPrinter", true)) {
					printerName = properties.getProperty("windowsPrinterName");
				} else {
					printerName = properties.getProperty("printerName");
				}
			}

			if (null != printerName && printerName.trim().length() > 0) {
				PrintService[] printServices = PrinterJob.lookupPrintServices();
				for (PrintService aService : printServices) {
					if (aService.getName().equalsIgnoreCase(printerName)) {
						service = aService;
						break;
					}
				}
			}
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
	}

	/**
	 * Created on first use and cleared by endPrinterJob, so each print run gets a fresh job with
	 * one copy.
	 */
	private PrinterJob getPrinterJob() throws PrinterException {
		if (null == printerJob) {
			printerJob = PrinterJob.getPrinterJob();
			printerJob.setCopies(1);

			initPrinterService();
			if (null != service) {
				printerJob.setPrintService(service);
			}
			LogUtility.logInfo("Using print service: " + printerJob.getPrintService().getName());
		}
		return printerJob;
	}

	private void endPrinterJob() {
		printerJob = null;
		// Deletes the temp files of the finished job's pages, so the next job starts with an empty
		// list.
		pages.cleanup();
	}

	/**
	 * An absent property gives the default. A present value counts as true only if it reads "true"
	 * in any case.
	 */
	private boolean isPropertyTrue(String propName, boolean defaultValue) {
		String value = properties.getProperty(propName);
		if (null == value) {
			return defaultValue;
		}
		return Boolean.parseBoolean(value);
	}
	
	/**
	 * Replaces the properties and builds the format if none exists yet, then shows the dialog. The
	 * chosen format is written back into props as strings.
	 */
	public void showPageSetup(Properties props) {
		try {
			properties = props;
			setPageFormat();
			pageFormat = getPrinterJob().pageDialog(pageFormat);

			savePageFormat();
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
	}

	/**
	 * Built only once. It starts from the job's default page with 36-point (half-inch) margins,
	 * then applies any values saved by savePageFormat.
	 */
	private void setPageFormat() throws PrinterException {
		if (null == pageFormat) {
			pageFormat = getPrinterJob().defaultPage();
	
			// Set the default margins
			double margin = 36; // 1/2"
			Paper paper = pageFormat.getPaper();
			double imageableHeight = paper.getHeight() - (2 * margin);
			double imageableWidth = paper.getWidth() - (2 * margin);
			paper.setImageableArea(margin, margin, imageableWidth, imageableHeight);
			pageFormat.setPaper(paper);
	
			if (null != properties) {
				// The orientation is stored as a double string, so it is cast back to an int
				// constant.
				pageFormat.setOrientation((int)getDouble("PrtScrnPageOrientation", pageFormat.getOrientation()));
	
				// When properties are present but a key is missing, the current paper value is
				// used.
				imageableHeight = getDouble("PrtScrnPageHeight", paper.getHeight());
				imageableWidth = getDouble("PrtScrnPageWidth", paper.getWidth());
				paper.setSize(imageableWidth, imageableHeight);
		
				double imageableX = getDouble("PrtScrnPageImagableX", pageFormat.getImageableX());
				double imageableY = getDouble("PrtScrnPageImagableY", pageFormat.getImageableY());
				imageableHeight = getDouble("PrtScrnPageImagableHeight", pageFormat.getImageableHeight());
				imageableWidth = getDouble("PrtScrnPageImagableWidth", pageFormat.getImageableWidth());
				setJPSOrientation(pageFormat, paper, imageableX, imageableY, imageableWidth, imageableHeight);

				switch (pageFormat.getOrientation()) {
					case java.awt.print.PageFormat.PORTRAIT:
						paper.setImageableArea(imageableX, imageableY, imageableWidth, imageableHeight);
						break;

					case java.awt.print.PageFormat.REVERSE_LANDSCAPE:
						paper.setImageableArea(imageableX, imageableY, imageableHeight, imageableWidth);
						break;

					case java.awt.print.PageFormat.LANDSCAPE:
						double x = imageableY;
						double y = paper.getHeight() - imageableWidth - imageableX;
						double height = paper.getHeight() - imageableX - y;
						double width = imageableHeight;
						paper.setImageableArea(x, y, width, height);
						break;
				}
			}
			pageFormat.setPaper(paper);
		}
	}
	
	/**
	 * Maps the saved imageable values onto the paper for the current orientation. Portrait keeps
	 * them as they are, and reverse landscape swaps width and height.
	 */
	private static void setJPSOrientation(PageFormat pf, Paper paper, double imageableX,
			double imageableY, double imageableWidth, double imageableHeight) {
		switch (pf.getOrientation()) {
			case java.awt.print.PageFormat.PORTRAIT:
				paper.setImageableArea(imageableX, imageableY, imageableWidth, imageableHeight);
				break;
	
			case java.awt.print.PageFormat.REVERSE_LANDSCAPE:
				paper.setImageableArea(imageableX, imageableY, imageableHeight, imageableWidth);
				break;
	
			case java.awt.print.PageFormat.LANDSCAPE:
				// Landscape example: paper height 792 with saved X=36, Y=36, W=720, H=540 gives
				// x=36, y=792-720-36=36, height=792-36-36=720 and width=540.
				double x = imageableY;
				double y = paper.getHeight() - imageableWidth - imageableX;
				double height = paper.getHeight() - imageableX - y;
				double width = imageableHeight;
				paper.setImageableArea(x, y, width, height);
				break;
		}
	}
	
	// Just save the page formatting, settings within the application
	private void savePageFormat() {		
		putDouble("PrtScrnPageOrientation", pageFormat.getOrientation());
		putDouble("PrtScrnPageHeight", pageFormat.getPaper().getHeight());
		putDouble("PrtScrnPageWidth", pageFormat.getPaper().getWidth());
		putDouble("PrtScrnPageImagableX", pageFormat.getImageableX());
		putDouble("PrtScrnPageImagableY", pageFormat.getImageableY());
		putDouble("PrtScrnPageImagableHeight", pageFormat.getImageableHeight());
		putDouble("PrtScrnPageImagableWidth", pageFormat.getImageableWidth());
	}
	
	private void putDouble(String name, double value) {
		properties.put(name, String.valueOf(value));
	}
	
	/**
	 * With no properties this returns 0.0, not the default. A stored value that is not numeric
	 * throws NumberFormatException.
	 */
	private double getDouble(String name, double defaultValue) {
		if (properties != null) {
			Object aValue = properties.get(name);
			if (aValue == null) {
				return defaultValue;
			}
			return Double.valueOf(aValue.toString()).doubleValue();
		}
		
		return 0.0d;
	}
	
	public static boolean isUseJPS(Properties properties) {
		// Printing through this class is on unless jpsUse is set to something other than "true",
		// compared without regard to case.
		String useJPS = properties.getProperty("jpsUse", "true");
		return(useJPS.equalsIgnoreCase("true"));
	}
	
	/**
	 * Entry point for a print stream. It returns null when the feature is off, the named session
	 * is not running, the session has no print service, or any step throws. Closing the returned
	 * stream blocks until the job ends.
	 */
	public static OutputStream getPrinterOutputStream(Properties properties) {
		try {
			if (!isUseJPS(properties)) {
				return null;
			}

			String sessionName = properties.getProperty("SESSION_LABEL");

			// Only use a session that is already running; don't create
			// a SessionUI just to get the printer output stream.
			SessionUI oSession = SessionManager.getSessionByNameNoWait(sessionName);
			if (oSession == null) {
				return null;
			}

			AcsJavaPrintService service = oSession.getJavaPrintService();

			if (service == null) {
				return null;
			}
			// The charset is set from the session's host code page before the thread starts
			// decoding.
			service.setCodePage(oSession.getECLSession().getCodePage());

			PrintThread printer = new PrintThread(service);
			printer.start();

			return printer.getOutputStream();
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
		return null;
	}

	/**
	 * The order matters. The whole pipe is read first, because readData returns only when the
	 * writer closes. Only then are the page maxima final for initFont and for the job's page
	 * count.
	 */
	private void startPrinting(PipedInputStream piped, BlockingClosePipedOutputStream blocking) throws PrinterException {
		try {
			LogUtility.logInfo("Begin printing using JPS");

			getPrinterJob();

			readData(piped);

			// printerJob.print will cause a series of calls to print
			// These calls will retrieve the data from the pages list
			// if it is needed.  (Which means it will retrieve the column count)
			printerJob.setPageable(this);
			initFont();
			printerJob.print();
		} catch (Exception e) {
			LogUtility.logWarning(e);
			throw new PrinterException(e.getLocalizedMessage());
		} finally {
			// Also after a failed or cancelled job, so the next job does not print its pages again
			endPrinterJob();
			// Let the output stream be closed, it is waiting on it
			blocking.setProcessingDone(true);
		}
		
		LogUtility.logInfo("Exit");
	}

	/**
	 * A form feed byte ends a page, and numbering starts at 1. For example, "A\fB" gives page 1
	 * "A" and page 2 "B". Empty segments still use up a number but are dropped by savePage.
	 */
	private void readData(InputStream isRead) {
		try {
			int data = isRead.read();
			int page = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while (data != -1) {
				byte b = (byte)data;
				// The form feed is matched on raw bytes, before charset decoding.
				if (b == '\f') {
					savePage(++page, baos.toByteArray());
					baos = new ByteArrayOutputStream();
				} else {
					baos.write(b);
				}
				data = isRead.read();
			}
			savePage(++page, baos.toByteArray());
		} catch (Exception e) {
			LogUtility.logWarning(e);
		}
	}

	/**
	 * Splits on LF or CRLF. A lone CR stays inside the line so print can overprint. An empty byte
	 * array adds no page.
	 */
	private void savePage(int page, byte[] bytes) {
		if (bytes.length > 0) {
			String data = (null != charset) ? new String(bytes, charset) : new String(bytes);
			String[] lines = data.split("[\\r]?\\n");
		
			pages.add(new JPage(page, lines));
		}
	}

	@SuppressWarnings("unused")
	private void debug(byte[] bytes, String[] lines) {
		System.out.println("Lines: " + lines.length);
		int cnt = 0;
		for (int i = 0; i < bytes.length; i++) {
			String s = new String(bytes, i, 1, charset);

	        String hex = String.format("%02X", bytes[i]);
	        String hep = String.format("%04X", (int)s.charAt(0));

	        System.out.print(hex + "/" + hep + "/" + s + " ");

			if (cnt >= 20) {
				System.out.println();
				cnt = 0;
			}
			++cnt;
		}
		System.out.println();
	}

	// Use landscape when lines are wider than 80 columns, portrait otherwise
	private void checkOrientation(int pageIndex) {
		if (isAutoOrientation) {
			int max = pages.getMaxCols();
			int numOrientation = (max > 80) ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT;
			if (pageFormat.getOrientation() != numOrientation) {
				pageFormat.setOrientation(numOrientation);

				double imageableX = pageFormat.getImageableX();
				double imageableY = pageFormat.getImageableY();
				double imageableHeight = pageFormat.getImageableHeight();
				double imageableWidth = pageFormat.getImageableWidth();
				Paper paper = pageFormat.getPaper();
				// Reapplies the current imageable values in the new orientation's coordinates.
				setJPSOrientation(pageFormat, paper, imageableX, imageableY, imageableWidth, imageableHeight);
				pageFormat.setPaper(paper);

				LogUtility.logInfo("Auto changed orientation: o=" + pageFormat.getOrientation() + ", max=" + max);
			}
		}
	}
	
	/**
	 * Sets the font, moves the origin to the imageable corner, optionally scales, and then draws
	 * each line at successive baselines. The first baseline is at max ascent so the top row is not
	 * clipped.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		if (pageIndex >= pages.size()) {
			LogUtility.logWarning("Logic error: pageIndex=" + pageIndex + ", pages.size()=" + pages.size());
			return Printable.NO_SUCH_PAGE;
		}

		Graphics2D g2d = (Graphics2D)g;

		if (font != null) {
			g.setFont(font);
		}

		// Account for the margins
		g2d.translate(pf.getImageableX(), pf.getImageableY());

		// Best fit scales the drawing so the max-columns by max-rows block fills the imageable
		// area less 10 units. For example, width 540 and text width 265 give sx=530/265=2.0. When
		// the aspect ratio is preserved, the smaller factor is used on both axes.
		if (isBestFit) {
			StringBuilder sb = new StringBuilder();
			for (int i = pages.getMaxCols(); i > 0; --i) {
				sb.append('A');
			}
			double wid = g.getFontMetrics().stringWidth(sb.toString()); 
			double help = g.getFontMetrics().getHeight() * pages.getMaxRows();
			final int margin = 10;
			double sx = (pf.getImageableWidth() - margin) / wid;
			double sy = (pf.getImageableHeight() - margin) / help;
			boolean arp = SessionManager.isJpsAspectRatioPreserved();
			if (arp) {
				double min = Math.min(sx, sy);
				g2d.scale(min, min);
			} else {
				g2d.scale(sx, sy);
			}
			LogUtility.logInfo("sx=" + sx + ", sy=" + sy + ", dw=" + wid + ", dh=" + help + ", iw=" +
					pf.getImageableWidth() + ", ih=" + pf.getImageableHeight() + ", arp=" + arp);
		}

		int lineHeight = g.getFontMetrics().getHeight();
		int y = g.getFontMetrics().getMaxAscent();
		int x = 0;

		JPage page = pages.get(pageIndex);
		String[] lines = page.getData();
		for (String currline : lines) {
			// Each carriage-return segment is drawn at x=0 on the same baseline, so the segments
			// overprint one row.
			for (String subline : currline.split("\\r")) {
				if (isUseNormalize) {
					subline = Normalizer.normalize(subline, Normalizer.Form.NFC);
				}
				g.drawString(subline, x, y);
			}
			// The baseline advances once per line, not once per segment.
			y += lineHeight;
		}
		
		// The printing system can call print more than once for the same index, so the page is
		// paged back out after each rendering.
		page.pageOutIfNeeded();

		return Printable.PAGE_EXISTS;
	}

	public int getNumberOfPages() {
		// Empty pages were never added, so they are not counted.
		return pages.size();
	}

	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
		// Every page shares this one PageFormat, which checkOrientation may change in place.
		checkOrientation(pageIndex);
		return pageFormat;
	}

	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
		return this;
	}

	/**
	 * A pipe whose close() first closes the pipe, giving the reader end of stream. On any thread
	 * other than the Swing event thread, it then waits until setProcessingDone(true), so the
	 * writer's close returns only after printing finishes.
	 */
	@Copyright("Licensed Materials - Property of Example Corp\n" +
	"(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private static class BlockingClosePipedOutputStream extends PipedOutputStream {

		private volatile boolean m_isProcessingDone;

		@Override
		public synchronized void close() throws IOException {
			super.close();

			if (SwingUtilities.isEventDispatchThread()) {
				return;
			}

			// The loop re-checks the flag after each wakeup. wait releases the monitor so the
			// synchronized setProcessingDone can run. An interrupt ends the wait with an
			// IOException.
			while (!m_isProcessingDone) {
				try {
					wait();
				} catch (InterruptedException e) {
					LogUtility.logSevere(e);
					throw new IOException(e);
				}
			}
		}

		public synchronized void setProcessingDone(
				boolean isProcessingDone) {
					m_isProcessingDone = isProcessingDone;
			// Wakes any close() waiting on this stream's monitor.
			notifyAll();
		}

	}
}
