package com.ibm.eNetwork.ECL.print;

/** Turns a double-byte host or PC character code into the bytes a printer needs for it. */
public interface DBPrtConverter {

	/**
	 * @param code  the character code
	 * @param param converter-specific options, e.g. the font or scale
	 * @return the printer bytes, or null when the character has no printer form
	 */
	byte[] convert(int code, int param);
}
