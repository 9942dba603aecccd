package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.acs.LogUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CommPort
{
	private CommPortIdentifier cpi;

	public CommPort(CommPortIdentifier port)
	{
		cpi = port;
	}

	public String getName()
	{
		return cpi.getName();
	}

	/**
	 * Picks the sink. On Windows, or for any name that is a path or an existing file, the port
	 * name is opened as a file. Otherwise output is piped to lpr.
	 */
	public OutputStream getOutputStream() throws IOException
	{
		try
		{
			// A missing os.name yields "", so both flags are false and the lpr branch can be used.
			boolean onWindows = System.getProperty("os.name", "").toLowerCase().contains("windows");
			boolean onMac = System.getProperty("os.name", "").toLowerCase().contains("mac");
			boolean lPt = false;
			String printerName = cpi.getName();

			if (onMac && printerName.endsWith(".txt")) // on mac, drop a trailing ".txt" from the printer name
			{
				printerName = printerName.replaceAll("\\.txt$", "");
				LogUtility.logInfo(" *** printer (mac) " + printerName);
			}
			// "default.prn" becomes empty, which makes lpr print to its default printer.
			if (printerName.equals("default.prn"))
				printerName = "";

			LogUtility.logFinest("Getting output stream for comm port with name '" + printerName + "'");

			String nameDefinition = "print:";
			if (printerName.startsWith(nameDefinition))
			{
				printerName = printerName.substring(nameDefinition.length());
				lPt = true;
			}

			String printProv = "";
			boolean lCmd = false;
			// A name with no slash that is not an existing file is taken as an lpr printer name.
			if (!(printerName.contains("/")) && !(new File(printerName.trim()).exists()))
			{
				printProv = printerName.trim();
				lCmd = true;
			}
			// This opens cpi.getName() without the ".txt" stripping done above; off Windows the
			// "print:" prefix is dropped.
			if (onWindows || (!printerName.isEmpty() && !lCmd)) // on Windows or for a file path, write to the port name directly
				return new FileOutputStream(cpi.getName().substring(!onWindows && lPt ? nameDefinition.length() : 0));

			// fallback: use a specified printer or print to default printer
			Process p;
			if (printProv.isEmpty())
				p = Runtime.getRuntime().exec(new String[]
				{ "/usr/bin/lpr", "-T", "5250 Print" });
			else
				p = Runtime.getRuntime()
						.exec(new String[]
						{ "/usr/bin/lpr", "-T", "5250 Print", "-P", printProv });
			return p.getOutputStream();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		// If any step above throws IOException, output falls back to appending to a file named
		// after the port.
		return new FileOutputStream(cpi.getName(), true);
	}

	public void closePort()
	{
		cpi.closePort();
	}

	protected void finalize()
	{
		closePort();
	}
}
