/*
 * Reports a port or file already held elsewhere; the holder's name is both the exception message
 * and currentOwner, and the no-argument form leaves both null.
 */
package com.ibm.eNetwork.ECL.print;

/** Thrown when a printer port or output file is already owned by another print job. */
public class PortInUseException extends Exception {

	private static final long serialVersionUID = 1L;

	/** The name of the application or job that owns the port. */
	public String currentOwner;

	public PortInUseException(String currentOwner) {
		super(currentOwner);
		this.currentOwner = currentOwner;
	}

	public PortInUseException() {
		this(null);
	}
}
