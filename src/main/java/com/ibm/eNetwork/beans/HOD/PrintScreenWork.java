/*
 * Holds the printer job, page format and configuration properties used to print a host screen, and
 * draws page headers and footers. printScreen hands these settings to a PrintScreen runnable
 * started on its own thread and, when the instance's on-exit flag is set, blocks until
 * setThisPrintingIsOnExit(false) wakes it. The page and print dialogs keep page geometry as string
 * entries under PrtScrnPage* keys in the shared Properties, so properties must be supplied,
 * through setConfigProperties or a Config, before geometry is restored or saved. Header and footer
 * text is expanded from &-codes by changeText, positioned by changeX and drawn by myDrawString.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.print.PrintService;

public class PrintScreenWork implements Printable {

	private Properties properties;
	private PrinterJob printerJob;
	private PageFormat pageFormat;
	private Paper paper;
	/**
	 * Cleared once a print dialog has been accepted for the first time.
	 */
	private boolean isFirstPrint = true;
	private Vector csV;
	/**
	 * Guarded by this object's monitor: setThisPrintingIsOnExit changes it and notifies any
	 * waiter.
	 */
	private boolean thisPrintingIsOnExit = false;
	private ECLPSUpdate psUpd;
	private CodePage codepage;

	/**
	 * Optional object passed on to PrintScreen; once set it stays for later calls to the
	 * five-argument printScreen.
	 */
	private Object psce;

	public void printScreen(ScreenText screenText, ECLPS ps, String device, int jobType,
			boolean thisPrintingIsOnExit, Object psce) {
		this.psce = psce;
		printScreen(screenText, ps, device, jobType, thisPrintingIsOnExit);
	}

	public void printScreen(ScreenText screenText, ECLPS ps, String device, int jobType,
			boolean thisPrintingIsOnExit) {
		// Kept for myDrawString, which in the ACS package reads it to choose BiDi drawing, so
		// header and footer drawing depends on this call having run.
		codepage = ps.codepage;

		if (pageFormat == null)
			setPageFormat();
		PrintScreen printScreen;
		if (psce != null) {
			printScreen = new PrintScreen(screenText, ps, device, jobType, thisPrintingIsOnExit, printerJob, pageFormat,
					this, psce);
		} else {

			printScreen = new PrintScreen(screenText, ps, device, jobType, thisPrintingIsOnExit, printerJob, pageFormat,
					this);
		}
		printScreen.setHeader(screenText.screen.getHeaderText(), screenText.screen.getHeaderPlace());
		printScreen.setFooter(screenText.screen.getFooterText(), screenText.screen.getFooterPlace());
		printScreen.setSkipPrintDialog(screenText.screen.isSkipPrintDialog());

		// The print runs off the caller's thread; only the on-exit case below makes the caller
		// wait.
		Thread thread = new Thread(printScreen);
		thread.start();
		// Waits for the on-exit flag to be cleared, then pauses a further second.
		if (this.thisPrintingIsOnExit) {
			returnWhenPrintOnExitCompleted();
			try {
				Thread t = Thread.currentThread();
				t.sleep(1000);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public void setFirstPrint(boolean value) {
		isFirstPrint = value;
	}

	public boolean isFirstPrint() {
		return isFirstPrint;
	}

	public void setConfigProperties(Properties properties) {
		this.properties = properties;
	}

	/**
	 * In the ACS package the chosen printer's name is written to properties so that getPrinterJob
	 * can select the same printer later.
	 */
	public void setPrinterJob(PrinterJob printerJob) {
		this.printerJob = printerJob;
		// Save printer name
		if (BaseEnvironment.isAcsPackage() && printerJob != null && properties != null) {
			if (printerJob.getPrintService() != null)
				properties.setProperty("printerName", printerJob.getPrintService().getName());
		}
	}

	/**
	 * Arguments that are not PrinterJob instances are ignored.
	 */
	public void setPrinterJob(Object printerJob) {
		if (printerJob instanceof PrinterJob)
			setPrinterJob((PrinterJob) printerJob);
	}

	/**
	 * Creates the system printer job on first use; in the ACS package it then selects the printer
	 * named in properties, and any failure, including missing properties, is logged while the
	 * default job is kept.
	 */
	public PrinterJob getPrinterJob() {
		if (printerJob == null) {
			printerJob = PrinterJob.getPrinterJob();
			if (BaseEnvironment.isAcsPackage()) {
				try {
					// Get printer name from configuration and locate it here
					String printerName = properties.getProperty("printerName", "");
					if (printerName.length() > 0) {
						PrintService printService = getPrintService(printerName);
						if (printService != null) {
							printerJob.setPrintService(printService);
							LogUtility.logInfo("Restoring a print service for '" + printerName + "'");
						}
					}
				} catch (Throwable t) {
					LogUtility.logInfo(t);
				}
			}
		}
		return printerJob;
	}

	public void setPageFormat(PageFormat pageFormat) {
		this.pageFormat = pageFormat;
	}

	/**
	 * A non-PageFormat argument is rejected by the swallowed ClassCastException and leaves the
	 * field unchanged, while null clears it.
	 */
	public void setPageFormat(Object pageFormat) {
		try {
			this.pageFormat = (PageFormat) pageFormat;
		} catch (Exception e) {

		}
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}

	public void showPrinterDialog(Config con) {
		try {
			int newPrintJob = 1;
			// The Config's Terminal section supplies properties only when none were set.
			if (properties == null && con != null) {
				properties = con.get("Terminal");
			}
			printerJob = getPrinterJob();

			boolean localSet = false;
			if (pageFormat == null) {
				localSet = true;
				setPageFormat();
			}
			// A Book with this Printable gives the dialog a pageable document; print itself draws
			// nothing.
			Book book = new Book();
			book.append(this, pageFormat);
			printerJob.setPageable(book);
			boolean save = printerJob.printDialog();

			// Only an accepted dialog saves the printer choice and clears the first-print flag.
			if (save) {
				setPrinterJob(printerJob);
			}
			if (save && isFirstPrint()) {
				setFirstPrint(false);
			}
			// A page format built just for this dialog is discarded so the next print rebuilds it
			// from properties.
			if (localSet)
				pageFormat = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the default page with 18-point margins on each side, or none when the vendor name
	 * contains microsoft or netscape; for 612x792 paper the imageable area becomes 18,18 at
	 * 576x756. Saved geometry in properties then overrides this.
	 */
	private void setPageFormat() {
		String vendor = System.getProperty("java.vendor");
		vendor = vendor.toLowerCase();
		int offset = 0;
		int top = 0;
		int bottom = 0;
		int right = 0;
		if ((vendor.indexOf("microsoft") == -1) && (vendor.indexOf("netscape") == -1)) {
			offset = 18;
			top = 18;
			bottom = 18;
			right = 18;
		}
		boolean localSet = false;
		// If no job existed, the one created here is temporary and is dropped at the end so
		// getPrinterJob builds a fresh one later.
		if (printerJob == null)
			localSet = true;

		printerJob = getPrinterJob();
		if (pageFormat == null) {
			pageFormat = printerJob.defaultPage();
			paper = pageFormat.getPaper();
			paper.setImageableArea(offset, top, paper.getWidth() - top - right, paper.getHeight() - offset - bottom);
			pageFormat.setPaper(paper);

			if (properties != null) {
				restorePageFormat();
			}
			pageFormat.setPaper(paper);
		}
		if (localSet)
			printerJob = null;

	}

	/**
	 * Always reports PAGE_EXISTS without drawing.
	 */
	public int print(Graphics g, PageFormat pf, int pNum) throws PrinterException {
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Saves the chosen page into the given Properties object but writes nothing back to a Config.
	 */
	public void printScreenSetupPage(Properties properties) {
		this.properties = properties;
		showPageDialog();
	}

	public void printScreenSetupPage(Config con) {
		properties = con.get("Terminal");
		showPageDialog();
		// showPageDialog has already saved; the Terminal section is then put back into the Config.
		savePageFormat();
		con.put("Terminal", properties);
	}

	private void showPageDialog() {
		try {
			printerJob = getPrinterJob();

			if (pageFormat == null)
				setPageFormat();
			// pageDialog returns the format passed in when the user cancels, so it is saved either
			// way; an exception returns before saving.
			pageFormat = printerJob.pageDialog(pageFormat);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		savePageFormat();
	}

	public void printScreenSetupOptions(Config con, Environment env, Frame frame, Terminal terminal) {
		PrintScreenOptions options = new PrintScreenOptions(env, con, frame, true, true, this);
		options.setTerminal(terminal);
		options.show();
	}

	public void printScreenSetupOptions(Properties properties, Environment env, Frame frame, Terminal terminal) {
		PrintScreenOptions options = new PrintScreenOptions(env, properties, frame, true, true, this);
		options.setTerminal(terminal);
		options.show();
	}

	/**
	 * Each value is stored as the String form of a double, so orientation is kept as, for example,
	 * "1.0" and truncated back to an int on restore.
	 */
	private void savePageFormat() {
		mySave("PrtScrnPageOrientation", pageFormat.getOrientation());
		mySave("PrtScrnPageHeight", pageFormat.getPaper().getHeight());
		mySave("PrtScrnPageWidth", pageFormat.getPaper().getWidth());
		mySave("PrtScrnPageImagableX", pageFormat.getImageableX());
		mySave("PrtScrnPageImagableY", pageFormat.getImageableY());
		mySave("PrtScrnPageImagableHeight", pageFormat.getImageableHeight());
		mySave("PrtScrnPageImagableWidth", pageFormat.getImageableWidth());
	}

	/**
	 * Orientation is restored first so that the defaults read below are in that orientation. Saved
	 * imageable values are in oriented page coordinates, whereas Paper needs portrait ones, so the
	 * switch maps them back. Landscape example: height 792, x 18, y 18, imagable width 756 and
	 * height 576 give a paper area of 18,18 at 576x756. The caller must set the changed paper back
	 * on the page format.
	 */
	private void restorePageFormat() {
		pageFormat.setOrientation((int) myRestore("PrtScrnPageOrientation", pageFormat.getOrientation()));
		paper = pageFormat.getPaper();
		double height = myRestore("PrtScrnPageHeight", paper.getHeight());
		double width = myRestore("PrtScrnPageWidth", paper.getWidth());
		paper.setSize(width, height);

		double x = myRestore("PrtScrnPageImagableX", pageFormat.getImageableX());
		double y = myRestore("PrtScrnPageImagableY", pageFormat.getImageableY());
		double imagableWidth = myRestore("PrtScrnPageImagableWidth", pageFormat.getImageableWidth());
		double imagableHeight = myRestore("PrtScrnPageImagableHeight", pageFormat.getImageableHeight());
		switch (pageFormat.getOrientation()) {
			case PageFormat.LANDSCAPE :
				paper.setImageableArea(y, height - imagableWidth - x, imagableHeight,
						height - x - (height - imagableWidth - x));
				break;
			case PageFormat.PORTRAIT :
				paper.setImageableArea(x, y, imagableWidth, imagableHeight);
				break;
			case PageFormat.REVERSE_LANDSCAPE :
				paper.setImageableArea(width - y - imagableHeight, x, imagableHeight, imagableWidth);
				break;
		}
	}

	private void mySave(String key, double value) {
		properties.put(key, String.valueOf(value));
	}

	/**
	 * A missing key yields the default, while a stored value that is not a number throws
	 * NumberFormatException.
	 */
	private double myRestore(String key, double defaultValue) {
		String stringValue = (String) properties.get(key);
		if (stringValue == null) {
			return defaultValue;
		} else {
			return Double.valueOf(stringValue).doubleValue();
		}
	}

	/**
	 * Header lines are stacked downward from the imageable top, and footer lines upward so that
	 * the last baseline sits on the imageable bottom. The return value is the y at which body text
	 * can begin, which is the imageable Y when there is no header. Example: Y 18, font height 12,
	 * ascent 9 and two header lines give baselines 30 and 42 and a return of 45.
	 */
	public int printHeaderFooter(String header, String footer, String headerPlace, String footerPlace,
			PageFormat pageFormat, Graphics g, int pageIndex) {
		int startX = (int) pageFormat.getImageableX();
		int startY = (int) pageFormat.getImageableY();
		FontMetrics fm = g.getFontMetrics();
		int fontHeight = fm.getHeight();
		int maxAscent = fm.getAscent();
		int newX = 0;
		int newY = startY;

		if ((header != null) && header.length() != 0) {

			String newHeader[] = changeText(header, pageIndex);

			for (int i = 0; i < newHeader.length; i++) {

				newX = changeX(startX, (int) pageFormat.getImageableWidth(), newHeader[i], fm, headerPlace);

				myDrawString(g, newHeader[i], newX, newY + fontHeight, fm);
				newY = newY + fontHeight;

			}
			// Adds descent and leading below the last header baseline.
			newY += fontHeight - maxAscent;
		}

		if ((footer != null) && footer.length() != 0) {

			String newFooter[] = changeText(footer, pageIndex);

			for (int i = 0; i < newFooter.length; i++) {

				int footerY = ((int) pageFormat.getImageableY() + (int) pageFormat.getImageableHeight())
						- fontHeight * (newFooter.length - i);
				newX = changeX(startX, (int) pageFormat.getImageableWidth(), newFooter[i], fm, footerPlace);

				myDrawString(g, newFooter[i], newX, footerY, fm);

			}
		}

		return newY;
	}

	/**
	 * Returns one plus the number of &n or &N codes, which gives the number of lines; "A&nB&pC"
	 * gives 2.
	 */
	public int getRows(String old) {
		if (old == null)
			return 0;
		int j = 1;
		int len = old.length();
		char c;
		int i = 0;
		while (i < len) {
			c = old.charAt(i);
			if (c == '&') {
				++i;
				if ((old.charAt(i) == 'n') || (old.charAt(i) == 'N'))
					++j;
			}
			++i;
		}
		return j;
	}

	/**
	 * Expands &d to the date, &t to the time and &p to the one-based page number. Each &n ends a
	 * trimmed line. Any other code emits a lone '&' and drops its letter, so "&&" yields "&". The
	 * array is sized by getRows, so the line index always fits. Page index 0 turns "Page &p&nEnd"
	 * into "Page 1" and "End".
	 */
	public String[] changeText(String old, int pageIndex) {
		if (old == null)
			return null;
		StringBuffer newHeader = new StringBuffer();
		int j = 1;
		int len = old.length();
		char c;

		String retString[] = new String[getRows(old)];

		j = 0;

		for (int i = 0; i < len; i++) {
			c = old.charAt(i);

			if (c != '&') {
				newHeader.append(old.charAt(i));
			} else {
				i++;
				if ((old.charAt(i) == 'd') || (old.charAt(i) == 'D')) {
					newHeader.append(getDate(false));
				} else if ((old.charAt(i) == 't') || (old.charAt(i) == 'T')) {
					newHeader.append(getDate(true));
				} else if ((old.charAt(i) == 'p') || (old.charAt(i) == 'P')) {
					newHeader.append(String.valueOf(pageIndex + 1));
				} else if ((old.charAt(i) == 'n') || (old.charAt(i) == 'N')) {
					String tmpHeader = new String(newHeader);
					tmpHeader = tmpHeader.trim();
					retString[j++] = tmpHeader;
					newHeader = new StringBuffer();
				} else {
					newHeader.append('&');
				}
			}
		}

		String tmpHeader = new String(newHeader);
		tmpHeader = tmpHeader.trim();
		retString[j++] = tmpHeader;
		return retString;
	}

	/**
	 * A true argument gives the current time and false gives the date, both in MEDIUM style for
	 * the default locale.
	 */
	private String getDate(boolean number) {

		DateFormat dateFormat = null;
		if (number == false)
			dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
		else
			dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		Date now = new Date();
		return dateFormat.format(now);
	}

	/**
	 * Width is summed from per-character widths. Text as wide as the area or wider starts at the
	 * left edge, null alignment centres, and an unknown name goes left. Example: X 18, width 576
	 * and text 100 wide give centre 256 and right 494.
	 */
	private int changeX(int originialX, int printingWidth, String text, FontMetrics fm, String alignment) {
		int w = 0;
		for (int i = 0; i < text.length(); i++)
			w += fm.charWidth(text.charAt(i));
		if (w >= printingWidth)
			return originialX;

		if (alignment != null) {
			if (alignment.compareTo("PrtScrnPlaceLeft") == 0) {
				return originialX;
			} else if (alignment.compareTo("PrtScrnPlaceCenter") == 0) {
				return originialX + printingWidth / 2 - w / 2;
			} else if (alignment.compareTo("PrtScrnPlaceRight") == 0) {
				return originialX + printingWidth - w;
			} else
				return originialX;
		} else
			return originialX + printingWidth / 2 - w / 2;

	}

	private void myDrawString(Graphics g, String s, int x, int y, FontMetrics fm) {

		// Nothing is drawn for a null graphics context or an empty string.
		if ((null == g) || (null == s) || (0 == s.length())) {
			return;
		}

		// for ACS only: use TextLayout to print BiDi
		if (BaseEnvironment.isAcsPackage() && CodePage.isBIDICodePage(codepage.getCodePage())) {
			try {
				Graphics2D g2d = (Graphics2D) g;
				TextLayout layout = new TextLayout(s, fm.getFont(), g2d.getFontRenderContext());
				layout.draw(g2d, (float) x, (float) y);
				return;
			} catch (Throwable t) {
				LogUtility.logWarning(t);
			}
		}

		// Each character is drawn in turn, with x advanced by its width.
		char currentChar = 0;
		int start = 0;
		char nextChar = 0;

		int w = 0;
		int strLen = s.length();
		for (int i = 0; i < strLen; i++) {
			currentChar = s.charAt(i);
			// A Thai base character and its following diacritics, or U+0E33, are drawn as one
			// string and advance x only by the base character's width.
			if (CodePage.isThaiUnicode(currentChar)) {
				nextChar = ((i < strLen - 1) ? s.charAt(i + 1) : 0);
				start = i;
				// Leaves i on the last combining mark, so the outer loop resumes after the
				// cluster.
				while (i < strLen && (CodePage.isThaiDiacritic(nextChar) || nextChar == 0x0e33)) {
					i++;
					nextChar = ((i < strLen - 1) ? s.charAt(i + 1) : 0);
				}
				if (i > start) {
					g.drawString(s.substring(start, i + 1), x + w, y);
					w += fm.charWidth(s.charAt(start));
				} else {
					g.drawString(String.valueOf(s.charAt(i)), x + w, y);
					w += fm.charWidth(s.charAt(i));
				}
			} else if (CodePage.isLaoUnicode(s.charAt(i))) {
				continue;
			} else {
				nextChar = i < strLen - 1 ? s.charAt(i + 1) : 0;
				if (!CodePage.isVietnamDiacritic(nextChar)) {
					g.drawString(String.valueOf(s.charAt(i)), x + w, y);
					w += fm.charWidth(s.charAt(i));
				} else {
					g.drawString(s.substring(i, i + 1), x + w, y);
					w += fm.charWidth(s.charAt(i));
				}
			}
		}

	}

	public void setScreenCollection(Vector v) {
		// Vector.clone is shallow: later adds or removes on the caller's vector don't affect this
		// copy, but its elements are shared.
		csV = (Vector) v.clone();
	}

	public void removeScreenCollection() {
		csV = null;
	}

	public Vector getScreenCollection() {
		return csV;
	}

	public synchronized void setThisPrintingIsOnExit(boolean _thisPrintingIsOnExit) {
		thisPrintingIsOnExit = _thisPrintingIsOnExit;
		notifyAll();
	}

	public boolean isThisPrintingIsOnExit() {
		return thisPrintingIsOnExit;
	}

	/**
	 * The loop re-checks the flag after each wake-up; an interrupt is printed and ends the wait
	 * early.
	 */
	synchronized void returnWhenPrintOnExitCompleted() {
		try {
			while (thisPrintingIsOnExit)
				wait();
		} catch (Exception e) {
			System.out.println("PrintScreenWork " + e);
		}
	}

	public synchronized void setECLPSUpd(ECLPSUpdate _psUpd) {
		psUpd = _psUpd;
	}

	public synchronized ECLPSUpdate getECLPSUpd() {
		return psUpd;
	}

	/**
	 * Attempts to find the instance of PrintService that matches the specified
	 * name.
	 * 
	 * @param name
	 *            The name of the desired print service.
	 * 
	 * @return The PrintService instance that matches the specified name.
	 *         <em>null</em> if a match was not found.
	 */
	public PrintService getPrintService(String name) {
		// Names are matched without regard to case and the first match wins; any error during
		// lookup is logged and treated as not found.
		try {
			if ((name == null) || (name.length() <= 0))
				return null;
			PrintService[] printerList = PrinterJob.lookupPrintServices();
			for (PrintService printer : printerList) {
				if (printer != null && printer.getName().equalsIgnoreCase(name)) {
					return printer;
				}
			}
			return null;
		} catch (Throwable t) {
			LogUtility.logInfo(t);
			return null;
		}
	}
}
