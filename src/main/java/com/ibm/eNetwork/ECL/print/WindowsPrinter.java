/*
 * A parallel port whose output stream is a Windows spooler job for the given printer and job name;
 * each getOutputStream call opens a new job instead of the port.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;
import java.io.OutputStream;

public class WindowsPrinter extends ParallelPort {
	private CommPortIdentifier cpi;
	private String printerName;
	private String jobName;

	WindowsPrinter(CommPortIdentifier cpi, String pn, String jobName) {
		super(cpi);
		printerName = pn;
		this.jobName = jobName;
	}

	public OutputStream getOutputStream() throws IOException {

		return new WindowsSpoolerOutputStream(printerName, jobName);
	}

	public void closePort() {

		super.closePort();

	}
}
