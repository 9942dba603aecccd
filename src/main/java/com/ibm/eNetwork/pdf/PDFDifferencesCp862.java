/*
 * Supplies the /Differences array that PDFEncoding attaches when the codeset is "Cp862", replacing
 * the WinAnsiEncoding names for every code from 127 to 255. After the single start number, each
 * glyph name takes the next code with no restarts, so a name's code is 127 plus its zero-based
 * position after the number.
 */
package com.ibm.eNetwork.pdf;

/**
 * Has no state, so every instance renders the same array and the encoding depends only on which
 * subclass getDifferences picks.
 */
class PDFDifferencesCp862 extends PDFDifferences {
	/**
	 * The 129 names cover codes 127 through 255: /afii57664 is second and lands on 128, and the
	 * final /.notdef fills 255. Adding or removing one name shifts every later code, so the
	 * numbered marker comments must stay in step with the count.
	 */
	public String toString() {
		return 
			"[" + 127 + " " // first code
			// 127
			+ " /SM790000"
			+ " /afii57664"
			+ " /afii57665"
			+ " /afii57666"
			// 131
			+ " /afii57667"
			+ " /afii57668"
			+ " /afii57669"
			+ " /afii57670"
			// 135
			+ " /afii57671"
			+ " /afii57672"
			+ " /afii57673"
			+ " /afii57674"
			// 139
			+ " /afii57675"
			+ " /afii57676"
			+ " /afii57677"
			+ " /afii57678"
			// 143
			+ " /afii57679"
			+ " /afii57680"
			+ " /afii57681"
			+ " /afii57682"
			// 147
			+ " /afii57683"
			+ " /afii57684"
			+ " /afii57685"
			+ " /afii57686"
			// 151
			+ " /afii57687"
			+ " /afii57688"
			+ " /afii57689"
			+ " /afii57690"
			// 155
			+ " /cent"
			+ " /sterling"
			+ " /yen"
			+ " /Pts"
			// 159
			+ " /florin"
			+ " /aacute"
			+ " /iacute"
			+ " /oacute"
			// 163
			+ " /uacute"
			+ " /ntilde"
			+ " /Ntilde"
			+ " /ordfeminine"
			// 167
			+ " /ordmasculine"
			+ " /questiondown"
			+ " /SM680000"
			+ " /logicalnot"
			// 171
			+ " /onehalf"
			+ " /onequarter"
			+ " /exclamdown"
			+ " /guillemotleft"
			// 175
			+ " /guillemotright"
			+ " /SF140000"
			+ " /SF150000"
			+ " /SF160000"
			// 179
			+ " /SF110000"
			+ " /SF090000"
			+ " /SF190000"
			+ " /SF200000"
			// 183
			+ " /SF210000"
			+ " /SF220000"
			+ " /SF230000"
			+ " /SF240000"
			+ " /SF250000"
			+ " /SF260000"
			+ " /SF270000"
			+ " /SF280000"
			+ " /SF030000"
			+ " /SF020000"
			+ " /SF070000"
			+ " /SF060000"
			+ " /SF080000"
			+ " /SF100000"
			+ " /SF050000"
			// 198
			+ " /SF360000"
			+ " /SF370000"
			+ " /SF380000"
			+ " /SF390000"
			+ " /SF400000"
			+ " /SF410000"
			+ " /SF420000"
			+ " /SF430000"
			+ " /SF440000"
			+ " /SF450000"
			+ " /SF460000"
			+ " /SF470000"
			+ " /SF480000"
			+ " /SF490000"
			+ " /SF500000"
			// 213
			+ " /SF510000"
			+ " /SF520000"
			+ " /SF530000"
			+ " /SF540000"
			+ " /SF040000"
			+ " /SF010000"
			+ " /SF610000"
			+ " /SF570000"
			+ " /SF580000"
			+ " /SF590000"
			+ " /SF600000"
			// 224
			+ " /alpha"
			+ " /germandbls"
			+ " /Gamma"
			+ " /pi"
			// 228
			+ " /Sigma"
			+ " /sigma"
			+ " /mu"
			+ " /tau"
			// 232
			+ " /Phi"
			+ " /Theta"
			+ " /Omega"
			+ " /delta"
			// 236
			+ " /infinity"
			+ " /phi"
			+ " /epsilon"
			+ " /intersection"
			// 240
			+ " /equivalence"
			+ " /plusminus"
			+ " /greaterequal"
			+ " /lessequal"
			// 244
			+ " /SS260000"
			+ " /SS270000"
			+ " /divide"
			+ " /approxequal"
			// 248
			+ " /degree"
			+ " /productdot"
			+ " /periodcentered"
			+ " /radical"
			// 252
			+ " /nsuperior"
			+ " /twosuperior"
			+ " /filledbox"
			+ " /.notdef"
			+ "]" 
			;
	}
}
