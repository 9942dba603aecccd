/*
 * Runnable that downloads a CMS file to a temporary local text file through ECLXfer with the
 * options "(ASCII CRLF", reads it back as lines in the platform default charset and prints them
 * with a Java print job. A transfer, I/O or printer error is shown in a message dialog, or written
 * to standard error when there is no display. The temporary file is deleted in every case,
 * including unchecked exceptions, because the delete is in the finally block.
 */
package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.intf.ZipPrintIntf;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Downloads a CMS file of a 3270 VM session as text (IND$FILE through {@link ECLXfer}) and
 * prints it on the default printer; runs on its own thread.
 * <p>
 * The 3270 file transfer engine that ECLXfer loads is not part of this rebuild, so the download
 * currently ends with the transfer error, which is shown to the user.
 */
public class CMSPrintXfer implements Runnable {

	private final Terminal terminal;
	private final String hostFileName;
	private final ZipPrintIntf zipPrint;
	private final SessionFrame frame;

	/**
	 * @param terminal     the 3270 session
	 * @param hostFileName the CMS file, "fn ft fm"
	 * @param zipPrint     the print screen collection of the session (kept for the caller)
	 * @param frame        the window that owns the messages
	 */
	public CMSPrintXfer(Terminal terminal, String hostFileName, ZipPrintIntf zipPrint, SessionFrame frame) {
		this.terminal = terminal;
		this.hostFileName = hostFileName;
		this.zipPrint = zipPrint;
		this.frame = frame;
	}

	public void run() {
		File local = null;
		try {
			// The temporary file is created before the transfer so that finally can remove it; if
			// creating it fails, local stays null and there is nothing to delete.
			local = File.createTempFile("cmsprint", ".txt");
			ECLSession session = terminal.getECLSession();
			ECLXfer xfer = new ECLXfer(session, Boolean.FALSE);
			xfer.ReceiveFile(hostFileName, local.getPath(), "(ASCII CRLF");
			// readAllLines splits at the CRLF line ends and drops them, so each list entry is one
			// printed line.
			print(Files.readAllLines(local.toPath(), Charset.defaultCharset()));
		} catch (ECLErr e) {
			show(e.GetMsgText());
		} catch (IOException e) {
			show(e.toString());
		} catch (PrinterException e) {
			show(e.toString());
		} finally {
			if (local != null)
				local.delete();
		}
	}

	private void show(String msg) {
		// Without this check, JOptionPane would throw HeadlessException on a system with no
		// display.
		if (GraphicsEnvironment.isHeadless())
			System.err.println("CMS print of " + hostFileName + ": " + msg);
		else
			JOptionPane.showMessageDialog(frame instanceof Component ? (Component) frame : null, msg, hostFileName,
					JOptionPane.ERROR_MESSAGE);
	}

	/** Prints the lines in a 10-point monospaced font, as many per page as fit. */
	private static void print(final List<String> lines) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new Printable() {
			public int print(Graphics g, PageFormat pf, int page) {
				Font f = new Font(Font.MONOSPACED, Font.PLAIN, 10);
				int lineHeight = 12;
				// Example: an imageable height of 648 points gives 54 lines per page, and at least
				// one line is printed even on a very small page.
				int perPage = Math.max(1, (int) (pf.getImageableHeight() / lineHeight));
				int first = page * perPage;
				// Example: 100 lines at 54 per page print as pages 0 and 1, and page 2 (first =
				// 108) ends the job; an empty file still prints one blank page 0 so the job is not
				// empty.
				if (first >= lines.size() && !(page == 0 && lines.isEmpty()))
					return NO_SUCH_PAGE;
				g.setFont(f);
				// The first baseline is placed one line height below the top of the imageable
				// area, because drawString positions text by its baseline.
				int y = (int) pf.getImageableY() + lineHeight;
				for (int i = first; i < Math.min(lines.size(), first + perPage); i++, y += lineHeight)
					g.drawString(lines.get(i), (int) pf.getImageableX(), y);
				return PAGE_EXISTS;
			}
		});
		// No print dialog is shown, so the job goes to the default printer.
		job.print();
	}
}
