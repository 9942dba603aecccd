/*
 * Supplies the /Differences array that PDFEncoding attaches for the codeset "MS874", replacing the
 * WinAnsiEncoding names for codes 128 through 255. The array gives one start number and then one
 * glyph name per consecutive code with no restarts, so the code of any name is 128 plus its
 * zero-based position.
 */
package com.ibm.eNetwork.pdf;

/**
 * Holds no fields; the mapping lives only in the string that toString returns.
 */
class PDFDifferencesCp874 extends PDFDifferences {
	/**
	 * The 128 names end on code 255. /ellipsis is sixth and lands on 133 (0x85), and /afii59681
	 * lands on 161 (0xA1) after the /.notdef at 160. /afii59743 lands on 223 (0xDF), matching the
	 * hex in the trailing comments. Inserting or dropping a name shifts every later code.
	 */
	public String toString() {
		return 
			"[" + 128 + " " // first code
			+ " /BT200001"
			+ " /BI100400"
			+ " /BI200400"
			+ " /BU100400"
			+ " /BU200400"
			+ " /ellipsis" // 0085 HORIZONTAL ELLIPSIS
			+ " /BZ100700"
			+ " /BZ200700"
			+ " /BZ300700"
			+ " /BZ400700"
			+ " /BZ500700"
			+ " /BZ100300"
			+ " /BZ200300"
			+ " /BZ300300"
			+ " /BZ400300"
			+ " /BZ500300"
			+ " /BY100001"
			+ " /quoteleft"  // 0091 LEFT SINGLE QUOTATION MARK
			+ " /quoteright"  // 0092 RIGHT SINGLE QUOTATION MARK
			+ " /quotedblleft"  // 0093 LEFT DOUBLE QUOTATION MARK
			+ " /quotedblright"  // 0094 RIGHT DOUBLE QUOTATION MARK
			+ " /bullet"  // 0095 BULLET
			+ " /endash"  // 0096 EN DASH
			+ " /emdash"  // 0097 EM DASH
			+ " /BA100400"
			+ " /BN400400"
			+ " /BE100400"
			+ " /BZ100400"
			+ " /BZ200400"
			+ " /BZ300400"
			+ " /BZ400400"
			+ " /BZ500400"
			+ " /.notdef"
			+ " /afii59681" // 0E01 THAI CHARACTER KO KAI ก
			+ " /afii59682"
			+ " /afii59683"
			+ " /afii59684"
			+ " /afii59685"
			+ " /afii59686"
			+ " /afii59687"
			+ " /afii59688"
			+ " /afii59689"
			+ " /afii59690"
			+ " /afii59691"
			+ " /afii59692"
			+ " /afii59693"
			+ " /afii59694"
			+ " /afii59695"
			+ " /afii59696"
			+ " /afii59697"
			+ " /afii59698"
			+ " /afii59699"
			+ " /afii59700"
			+ " /afii59701"
			+ " /afii59702"
			+ " /afii59703"
			+ " /afii59704"
			+ " /afii59705"
			+ " /afii59706"
			+ " /afii59707"
			+ " /afii59708"
			+ " /afii59709"
			+ " /afii59710"
			+ " /afii59711"
			+ " /afii59712"
			+ " /afii59713"
			+ " /afii59714"
			+ " /afii59715"
			+ " /afii59716"
			+ " /afii59717"
			+ " /afii59718"
			+ " /afii59719"
			+ " /afii59720"
			+ " /afii59721"
			+ " /afii59722"
			+ " /afii59723"
			+ " /afii59724"
			+ " /afii59725"
			+ " /afii59726"
			+ " /afii59727"
			+ " /afii59728"
			+ " /afii59729"
			+ " /afii59730"
			+ " /afii59731"
			+ " /afii59732"
			+ " /afii59733"
			+ " /afii59734"
			+ " /afii59735"
			+ " /afii59736"
			+ " /afii59737"
			+ " /afii59738"
			+ " /.notdef"
			+ " /BU300300"
			+ " /BU400300"
			+ " /BQ300300"
			+ " /afii59743" // 0E3F THAI CURRENCY SYMBOL BAHT
			+ " /afii59744"
			+ " /afii59745"
			+ " /afii59746"
			+ " /afii59747"
			+ " /afii59748"
			+ " /afii59749"
			+ " /afii59750"
			+ " /afii59751"
			+ " /afii59752"
			+ " /afii59753"
			+ " /afii59754"
			+ " /afii59755"
			+ " /afii59756"
			+ " /afii59757"
			+ " /afii59758"
			+ " /afii59759"
			+ " /ND100002"
			+ " /ND010002"
			+ " /ND020002"
			+ " /ND030002"
			+ " /ND040002"
			+ " /ND050002"
			+ " /ND060002"
			+ " /ND070002"
			+ " /ND080002"
			+ " /ND090002"
			+ " /afii59770"
			+ " /afii59771"
			+ " /cent" // U+00A2
			+ " /logicalnot" // 00ac ¬
			+ " /brokenbar" // LAT 00a6
			+ " /.notdef" // 255
			+ "]" 
			;
	}
}
