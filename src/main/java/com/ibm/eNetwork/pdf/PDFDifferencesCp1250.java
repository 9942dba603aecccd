package com.ibm.eNetwork.pdf;

/**
 * Glyph names for codes 127 to 255 of Cp1250 that differ from or add to WinAnsiEncoding.
 */
class PDFDifferencesCp1250 extends PDFDifferences {
	/**
	 * In a PDF Differences array a number sets the code for the next name, and each later name
	 * takes the next code.
	 */
	public String toString() {
		// The list runs in strict code order from 127, so "[127 /.notdef /Euro" puts .notdef at
		// 127 and Euro at 128. Adding or dropping one name shifts every code after it. The // NNN
		// markers give the code of the name below them.
		return 
			"[127 " // undefined
			// 127
			+ " /.notdef" // undefined
			+ " /Euro" // 20ac
			+ " /.notdef" // undefined ""
			+ " /quotesinglbase" // 201a ‚
			+ " /.notdef" // undefined ""
			+ " /quotedblbase" // 201e „
			+ " /ellipsis" // 2026 \u2026 ...
			+ " /dagger" // 2020 †
			+ " /daggerdbl" // 2021 ‡
			// 136
			+ " /.notdef" // undefined ""
			+ " /perthousand" // 2030 ‰
			+ " /Scaron" // LATIN CAPITAL LETTER S WITH CARON
 			+ " /guilsinglleft" // 2039 LEFT-POINTING SINGLE GUILLEMET
			// 140
			+ " /Sacute" // LATIN CAPITAL LETTER S WITH ACUTE
			+ " /Tcaron" // LATIN CAPITAL LETTER T WITH CARON
			+ " /Zcaron" // LATIN CAPITAL LETTER Z WITH CARON
			+ " /Zacute" // LATIN CAPITAL LETTER Z WITH ACUTE
			// 144
			+ " /.notdef" // undefined ""
			+ " /quoteleft" // 2018 ‘
			+ " /quoteright" // 2019 ’
			+ " /quotedblleft" // 201c “
			// 148
			+ " /quotedblright" // 201d ”
			+ " /bullet" // 2022 BULLET
			+ " /endash" // 2013 EN DASH
			+ " /emdash" // 2014 EM DASH
			// 152
			+ " /.notdef" // undefined ""
			+ " /trademark" // 2122 TRADE MARK SIGN
			+ " /scaron" // LATIN SMALL LETTER S WITH CARON
			+ " /guilsinglright" // 203a RIGHT-POINTING SINGLE GUILLEMET
			// 156
			+ " /sacute" // LATIN SMALL LETTER S WITH ACUTE
			+ " /tcaron" // LATIN SMALL LETTER T WITH CARON
			+ " /zcaron" // LATIN SMALL LETTER Z WITH CARON
			+ " /zacute" // LATIN SMALL LETTER Z WITH ACUTE
			+ " /space" // NO-BREAK SPACE " "
			+ " /caron" // ˇ
			+ " /breve" // SPACING BREVE ˘
			+ " /Lslash" // LATIN CAPITAL LETTER L WITH STROKE
			+ " /currency" // 00a4 ¤
			+ " /Aogonek" // 0104 LATIN CAPITAL LETTER A WITH OGONEK
			+ " /brokenbar" // A6 ¦ 
			+ " /section" // A7 § 
			+ " /dieresis" // A8 ¨
			+ " /copyright" // A9 ©
			+ " /Scedilla" // LATIN CAPITAL LETTER S WITH CEDILLA
			+ " /guillemotleft" // AB (left double angle) «
			+ " /logicalnot" // AC ¬
			+ " /hyphen" // SOFT HYPHEN
			+ " /registered" // REGISTERED SIGN &reg; / ®
			+ " /Zdotaccent" // LATIN CAPITAL LETTER Z WITH DOT ABOVE
			+ " /degree" // B0 ° 
			+ " /plusminus" // B1 ± 
			+ " /ogonek" // ˛ 
			+ " /lslash" // LATIN SMALL LETTER L WITH STROKE
			+ " /acute" // B4 ´ <i>S</i> U+00B4
			+ " /mu" // B5 µ <i>S</i> U+00B5
			+ " /paragraph" // B6 ¶ 
			+ " /periodcentered" // · 
			+ " /cedilla" // ¸ 
			+ " /aogonek" // LATIN SMALL LETTER A WITH OGONEK
			+ " /scedilla" // LATIN SMALL LETTER S WITH CEDILLA
			+ " /guillemotright" // BB 	Right double guillemet 
			+ " /Lcaron" // LATIN CAPITAL LETTER L WITH CARON
			+ " /hungarumlaut" // DOUBLE ACUTE ACCENT
			+ " /lcaron" // LATIN SMALL LETTER L WITH CARON
			+ " /zdotaccent" // LATIN SMALL LETTER Z WITH DOT ABOVE
			+ " /Racute" // LATIN CAPITAL LETTER R WITH ACUTE
			+ " /Aacute" // LATIN CAPITAL LETTER A WITH ACUTE
			+ " /Acircumflex" // LATIN CAPITAL LETTER A WITH CIRCUMFLEX
			+ " /Abreve" // LATIN CAPITAL LETTER A WITH BREVE
			+ " /Adieresis" // LATIN CAPITAL LETTER A WITH DIAERESIS
			+ " /Lacute" // LATIN CAPITAL LETTER L WITH ACUTE
			+ " /Cacute" // LATIN CAPITAL LETTER C WITH ACUTE
			+ " /Ccedilla" // LATIN CAPITAL LETTER C WITH CEDILLA
			+ " /Ccaron" // LATIN CAPITAL LETTER C WITH CARON
			+ " /Eacute" // LATIN CAPITAL LETTER E WITH ACUTE
			+ " /Eogonek" // LATIN CAPITAL LETTER E WITH OGONEK
			+ " /Edieresis" // LATIN CAPITAL LETTER E WITH DIAERESIS
			+ " /Ecaron" // LATIN CAPITAL LETTER E WITH CARON
			+ " /Iacute" // LATIN CAPITAL LETTER I WITH ACUTE
			+ " /Icircumflex" // LATIN CAPITAL LETTER I WITH CIRCUMFLEX
			+ " /Dcaron" // LATIN CAPITAL LETTER D WITH CARON
			+ " /Dcroat" // LATIN CAPITAL LETTER D WITH STROKE
			+ " /Nacute" // LATIN CAPITAL LETTER N WITH ACUTE
			+ " /Ncaron" // LATIN CAPITAL LETTER N WITH CARON
			+ " /Oacute" // LATIN CAPITAL LETTER O WITH ACUTE
			+ " /Ocircumflex" // LATIN CAPITAL LETTER O WITH CIRCUMFLEX
			+ " /Ohungarumlaut" // LATIN CAPITAL LETTER O WITH DOUBLE ACUTE
			+ " /Odieresis" // LATIN CAPITAL LETTER O WITH DIAERESIS
			+ " /multiply" // D7 multiplication
			+ " /Rcaron" // LATIN CAPITAL LETTER R WITH CARON
			+ " /Uring" // LATIN CAPITAL LETTER U WITH RING ABOVE
			+ " /Uacute" // LATIN CAPITAL LETTER U WITH ACUTE
			+ " /Uhungarumlaut" // LATIN CAPITAL LETTER U WITH DOUBLE ACUTE
			+ " /Udieresis" // LATIN CAPITAL LETTER U WITH DIAERESIS
			+ " /Yacute" // LATIN CAPITAL LETTER Y WITH ACUTE
			+ " /Tcommaaccent" // LATIN CAPITAL LETTER T WITH CEDILLA
			+ " /germandbls" // DF ß
			+ " /racute" // LATIN SMALL LETTER R WITH ACUTE
			+ " /aacute" // E1 á 
			+ " /acircumflex" // E2 â
			+ " /abreve" // LATIN SMALL LETTER A WITH BREVE
			+ " /adieresis" // LATIN SMALL LETTER A WITH DIAERESIS
			+ " /lacute" // LATIN SMALL LETTER L WITH ACUTE
			+ " /cacute" // LATIN SMALL LETTER C WITH ACUTE
			+ " /ccedilla" // E7 ç
			+ " /ccaron" // LATIN SMALL LETTER C WITH CARON
			+ " /eacute" // E9 é
			+ " /eogonek" // LATIN SMALL LETTER E WITH OGONEK
			+ " /edieresis" // LATIN SMALL LETTER E WITH DIAERESIS
			+ " /ecaron" // LATIN SMALL LETTER E WITH CARON
			+ " /iacute" // ED í
			+ " /icircumflex" // LATIN SMALL LETTER I WITH CIRCUMFLEX
			+ " /dcaron" // LATIN SMALL LETTER D WITH CARON
			+ " /dcroat" // LATIN SMALL LETTER D WITH STROKE
			+ " /nacute" // LATIN SMALL LETTER N WITH ACUTE
			+ " /ncaron" // LATIN SMALL LETTER N WITH CARON
			+ " /oacute" // LATIN SMALL LETTER O WITH ACUTE
			+ " /ocircumflex" // LATIN SMALL LETTER O WITH CIRCUMFLEX
			+ " /ohungarumlaut" // LATIN SMALL LETTER O WITH DOUBLE ACUTE
			+ " /odieresis" // LATIN SMALL LETTER O WITH DIAERESIS
			+ " /divide" // F7 ÷
			+ " /rcaron" // LATIN SMALL LETTER R WITH CARON
			+ " /uring" // LATIN SMALL LETTER U WITH RING ABOVE
			+ " /uacute" // LATIN SMALL LETTER U WITH ACUTE
			+ " /uhungarumlaut" // LATIN SMALL LETTER U WITH DOUBLE ACUTE
			+ " /udieresis" // LATIN SMALL LETTER U WITH UMLAUT
			+ " /yacute" // LATIN SMALL LETTER Y WITH ACUTE
			+ " /tcommaaccent" // LATIN SMALL CHARACTER T WITH COMMA ACCENT
			+ " /dotaccent" // kropka
			+ "]" 
			;
	}
}
