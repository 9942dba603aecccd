package com.ibm.eNetwork.ECL.print;

/**
 * A presentation space of a printer session that shows the state of the print job and
 * returns its result to the host.
 */
public interface PrinterPS {

	/**
	 * The result of the last host print buffer.
	 *
	 * @param rc    the processing return code (0 for success)
	 * @param sense the SNA sense code of an error, or 0
	 */
	void setResponse(short rc, short sense);

	/** Shows the number of the page being printed. */
	void showPageNumber();
}
