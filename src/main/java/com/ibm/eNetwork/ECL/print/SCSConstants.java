/*
 * Gives implementing classes unqualified TRUE and FALSE names for the boolean literals.
 */
package com.ibm.eNetwork.ECL.print;

/** Constants shared by the SNA character string (SCS) print data interpreters. */
public interface SCSConstants {

	boolean TRUE = true;
	boolean FALSE = false;
}
