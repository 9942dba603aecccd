/*
 * Renders start code 127 alone for codeset "1008", naming no glyphs.
 */
package com.ibm.eNetwork.pdf;

class PDFDifferences1008 extends PDFDifferences {
	public String toString() {
		return
			"[127 ]" 
			;
	}
}
