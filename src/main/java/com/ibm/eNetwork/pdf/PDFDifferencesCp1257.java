package com.ibm.eNetwork.pdf;

/**
 * Glyph names for codes 127 to 255 of Cp1257, the Baltic Latin letters.
 */
class PDFDifferencesCp1257 extends PDFDifferences {
	/**
	 * Codes follow from position after the starting number 127, as in the other Windows tables.
	 */
	public String toString() {
		// Every code from 127 to 255 needs one name. Undefined codes use .notdef so the next names
		// keep their codes: for example 127 .notdef, 128 Euro, 129 .notdef, 130 quotesinglbase.
		// The // NNN lines mark the code of the next name and help check the count after an edit.
		return 
			"[" + 127 + " " // first code
			// 127
			+ " /.notdef" // undefined
			+ " /Euro" // <i>S</i> U+20AC
			+ " /.notdef" // undefined
			+ " /quotesinglbase" // <i>S</i> U+201A
			// 131
			+ " /.notdef" // undefined
			+ " /quotedblbase" // <i>S</i> U+201E &bdquo;
			+ " /ellipsis" // <i>S</i> U+2026 \u2026 ...
			+ " /dagger" // <i>S</i> U+2020 dagger
			// 135
			+ " /daggerdbl" // <i>S</i> U+2021 daggerdbl
			+ " /.notdef" // undefined
			+ " /perthousand" // <i>S</i> U+2030 perthousand
			+ " /.notdef" // undefined
			// 139
			+ " /guilsinglleft" // <i>S</i> U+2039
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			// 143
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			+ " /quoteleft" // <i>S</i> U+2018 quoteleft
			+ " /quoteright" // <i>S</i> U+2019 quoteright
			+ " /quotedblleft" // <i>S</i> U+201C quotedblleft
			// 148
			+ " /quotedblright" // <i>S</i> U+201D quotedblright
			+ " /bullet" // <i>S</i> U+2022 bullet
			+ " /endash" // <i>S</i> U+2013 endash
			+ " /emdash" // <i>S</i> U+2014 emdash
			// 152
			+ " /.notdef" // undefined
			+ " /trademark" // <i>S</i> U+2122 trademark
			+ " /.notdef" // undefined
			+ " /guilsinglright" // <i>S</i> U+203A guilsinglright
			// 156
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			+ " /.notdef" // undefined
			// 160
			+ " /space" // <i>S</i> U+00A0 space
			+ " /.notdef" // undefined
			+ " /cent" // <i>S</i> U+00A2
			+ " /sterling" // <i>S</i> U+00A3 sterling
			// 164
			+ " /currency" // <i>S</i> U+00A4 currency
			+ " /.notdef" // undefined
			+ " /brokenbar" // <i>S</i> U+00A6 brokenbar
			+ " /section" // <i>S</i> U+00A7 section
			// 168
			+ " /Oslash" // U+00D8
			+ " /copyright" // <i>S</i> U+00A9 copyright
			+ " /Rcommaaccent" // U0156 LATIN CAPITAL LETTER R WITH CEDILLA
			+ " /guillemotleft" // <i>S</i> U+00AB guillemotleft
			// 172
			+ " /logicalnot" // <i>S</i> U+00AC logicalnot
			+ " /hyphen" // SOFT HYPHEN
			+ " /registered" // <i>S</i> U+00AE &reg;
			+ " /AE" // U00C6
			// 176
			+ " /degree" // <i>S</i> U+00B0 degree
			+ " /plusminus" // <i>S</i> U+00B1 plusminus
			+ " /twosuperior" // <i>S</i> U+00B2 twosuperior
			+ " /threesuperior" // <i>S</i> U+00B3 threesuperior
			// 180
			+ " /.notdef" // undefined
			+ " /mu" // <i>S</i> U+00B5 mu
			+ " /paragraph" // <i>S</i> U+00B6 paragraph
			+ " /periodcentered" // <i>S</i> U+00B7 periodcentered
			// 184
			+ " /oslash" // U+00F8
			+ " /onesuperior" // <i>S</i> U+00B9 onesuperior
			+ " /rcommaaccent" // U0157 LATIN SMALL LETTER R WITH CEDILLA
			+ " /guillemotright" // <i>S</i> U+00BB guillemotright
			// 188
			+ " /onequarter" // <i>S</i> U+00BC
			+ " /onehalf" // <i>S</i> U+00BD onehalf
			+ " /threequarters" // <i>S</i> U+00BE
			+ " /ae" // U+00E6
			// 192
			+ " /Aogonek" // U+0104
			+ " /Iogonek" // U+012E
			+ " /Amacron" // U+0100
			+ " /Cacute" // U+0106
			// 196
			+ " /Adieresis" // U+00C4 LATIN CAPITAL LETTER A WITH DIAERESIS
			+ " /Aring" // U+00C5 LATIN CAPITAL LETTER A WITH RING ABOVE
			+ " /Eogonek" // LATIN CAPITAL LETTER E WITH OGONEK
			+ " /Emacron" // U+0112
			// 200
			+ " /Ccaron" // LATIN CAPITAL LETTER C WITH CARON
			+ " /Eacute" // U+00C9 LATIN CAPITAL LETTER E WITH ACUTE
			+ " /Zacute" // U+0179
			+ " /Edotaccent" // LATIN CAPITAL LETTER E WITH DOT ABOVE U+0116
			// 204
			+ " /Gcommaaccent" // U+0122
			+ " /Kcommaaccent" // U+0136
			+ " /Imacron" // U+012A LATIN CAPITAL LETTER I WITH MACRON
			+ " /Lcommaaccent" // U+013B
			// 208
			+ " /Scaron" // U+0160 LATIN CAPITAL LETTER S WITH CARON
			+ " /Nacute" // U+0143 LATIN CAPITAL LETTER N WITH ACUTE
			+ " /Ncommaaccent" // U+0145
			+ " /Oacute" // U+00D3 LATIN CAPITAL LETTER O WITH ACUTE
			// 212
			+ " /Omacron" // U+014C LATIN CAPITAL LETTER O WITH MACRON
			+ " /Otilde" // U+00D5 LATIN CAPITAL LETTER O WITH TILDE
			+ " /Odieresis" // U+00D6 LATIN CAPITAL LETTER O WITH UMLAUT
			+ " /multiply" // D7 multiplication
			// 216
			+ " /Uogonek" // U+0172
			+ " /Lslash" // U+0141
			+ " /Sacute" // U+015A LATIN CAPITAL LETTER S WITH ACUTE
			+ " /Umacron" // U+016A
			// 220
			+ " /Udieresis" // U+00DC LATIN CAPITAL LETTER U WITH DIAERESIS
			+ " /Zdotaccent" // U+017B LATIN CAPITAL LETTER Z WITH DOT ABOVE
			+ " /Zcaron" // U+017D LATIN CAPITAL LETTER Z WITH CARON
			+ " /germandbls" // U+00DF LATIN SMALL LETTER SHARP S
			// 224
			+ " /aogonek" // U+0105 LATIN SMALL LETTER A WITH OGONEK
			+ " /iogonek" // LATIN SMALL LETTER I WITH OGONEK
			+ " /amacron" // LATIN SMALL LETTER A WITH MACRON
			+ " /cacute" // LATIN SMALL LETTER C WITH ACUTE
			// 228
			+ " /adieresis" // LATIN SMALL LETTER A WITH DIAERESIS
			+ " /aring" // LATIN SMALL LETTER A WITH RING ABOVE
			+ " /eogonek" // LATIN SMALL LETTER E WITH OGONEK
			+ " /emacron" // LATIN SMALL LETTER E WITH MACRON
			// 232
			+ " /ccaron" // LATIN SMALL LETTER C WITH CARON
			+ " /eacute" // E9 é
			+ " /zacute" // LATIN SMALL LETTER Z WITH ACUTE
			+ " /edotaccent" // LATIN SMALL LETTER E WITH DOT ABOVE
			// 236
			+ " /gcommaaccent" // LATIN SMALL LETTER G WITH CEDILLA
			+ " /kcommaaccent" // LATIN SMALL LETTER K WITH CEDILLA
			+ " /imacron" // LATIN SMALL LETTER I WITH MACRON
			+ " /lcommaaccent" // LATIN SMALL LETTER L WITH CEDILLA
			// 240
			+ " /scaron" // LATIN SMALL LETTER S WITH CARON
			+ " /nacute" // LATIN SMALL LETTER N WITH ACUTE
			+ " /ncommaaccent" // LATIN SMALL LETTER N WITH CEDILLA
			+ " /oacute" // LATIN SMALL LETTER O WITH ACUTE
			// 244
			+ " /omacron" // LATIN SMALL LETTER O WITH MACRON
			+ " /otilde" // LATIN SMALL LETTER O WITH TILDE
			+ " /odieresis" // LATIN SMALL LETTER O WITH DIAERESIS
			+ " /divide" // F7 ÷
			// 248
			+ " /uogonek" // LATIN SMALL LETTER U WITH OGONEK
			+ " /lslash" // LATIN SMALL LETTER L WITH STROKE
			+ " /sacute" // LATIN SMALL LETTER S WITH ACUTE
			+ " /umacron" // LATIN SMALL LETTER U WITH MACRON
			// 252
			+ " /udieresis" // LATIN SMALL LETTER U WITH DIAERESIS
			+ " /zdotaccent" // LATIN SMALL LETTER Z WITH DOT ABOVE U+017C
			+ " /zcaron" // LATIN SMALL LETTER Z WITH CARON U+017E
			+ " /.notdef" // undefined
			+ "]" 
			;
	}
}
