/*
 * Produces the PDF Differences array that adjusts WinAnsiEncoding for Cp1254. Each number starts a
 * run, and the names after it take consecutive codes, so "221 /Idotaccent /Scedilla" sets codes
 * 221 and 222.
 */
package com.ibm.eNetwork.pdf;

/**
 * Cp1254 (Turkish) is WinAnsiEncoding except for six letters, and the codes Cp1254 leaves
 * undefined.
 */
class PDFDifferencesCp1254 extends PDFDifferences {
	public String toString() {
		return
			"[" + 129
			+ " /.notdef" // undefined
			+ " " + 141
			+ " /.notdef /.notdef /.notdef" // 141-143 undefined
			+ " " + 157
			+ " /.notdef /.notdef" // 157-158 undefined
			+ " " + 208
			+ " /Gbreve"
			+ " " + 221
			+ " /Idotaccent /Scedilla"
			+ " " + 240
			+ " /gbreve"
			+ " " + 253
			+ " /dotlessi /scedilla"
			+ "]"
			;
	}
}
