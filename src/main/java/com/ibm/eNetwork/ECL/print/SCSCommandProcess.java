package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/** The handling of one SNA character string (SCS) control code in host print data. */
public interface SCSCommandProcess {

	/** True when the whole control (code and parameters) is in the buffer. */
	boolean checkLength();

	/** Carries out the control and moves past it. */
	void process() throws IOException;
}
