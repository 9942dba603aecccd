/*
 * Adds only a constructor passing the port identifier to CommPort, which supplies all port
 * handling.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * A printer port opened through {@link CommPortIdentifier#openPort(String, int)}: a file, a
 * device name, or the {@code lpr} command (see {@link CommPort#getOutputStream()}).
 * {@link #closePort()} gives up its ownership, so the next job can open it.
 */
public class ParallelPort extends CommPort {

	public ParallelPort(CommPortIdentifier identifier) {
		super(identifier);
	}
}
