/*
 * Sets codes 127, 129, 141, 143, 144 and 157 to /.notdef; each number restarts the running code.
 */
package com.ibm.eNetwork.pdf;

class PDFDifferencesCp1252 extends PDFDifferences {
	public String toString() {
		return 
			"[" + 127 // undefined
			+ " /.notdef" // undefined
			+ " " + 129
			+ " /.notdef" // undefined
			+ " " + 141
			+ " /.notdef" // undefined
			+ " " + 143
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			+ " " + 157
			+ " /.notdef" // undefined
			+ "]" 
			;
	}
}
