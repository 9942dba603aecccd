package com.ibm.eNetwork.pdf;

/**
 * Cp1255 keeps WinAnsiEncoding except for the Hebrew letters.
 */
class PDFDifferencesCp1255 extends PDFDifferences {
	/**
	 * Each Hebrew name has its own code number, so the order of entries does not decide the code
	 * here.
	 */
	public String toString() {
		// The leading 127 is followed directly by another number, so no name is bound to it. The
		// letters then fill 224 (alef) to 250 (tav).
		return 
			"[127 "
			+ " 224 /afii57664" // alef
			+ " 225 /afii57665" // bet
			+ " 226 /afii57666" // gimel
			+ " 227 /afii57667" // dalet
			+ " 228 /afii57668" // he
			+ " 229 /afii57669" // vav
			+ " 230 /afii57670" // zayin
			+ " 231 /afii57671" // het
			+ " 232 /afii57672" // tet
			+ " 233 /afii57673" // yod
			+ " 234 /afii57674" // final kaf
			+ " 235 /afii57675" // kaf
			+ " 236 /afii57676" // lamed
			+ " 237 /afii57677" // final mem
			+ " 238 /afii57678" // mem
			+ " 239 /afii57679" // final nun
			+ " 240 /afii57680" // nun
			+ " 241 /afii57681" // samekh
			+ " 242 /afii57682" // ayin
			+ " 243 /afii57683" // final pe
			+ " 244 /afii57684" // pe
			+ " 245 /afii57685" // final tsadi
			+ " 246 /afii57686" // tsadi
			+ " 247 /afii57687" // qof
			+ " 248 /afii57688" // resh
			+ " 249 /afii57689" // shin
			+ " 250 /afii57690" // tav
			+ "]" 
			;
	}
}
