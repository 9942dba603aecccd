package com.ibm.eNetwork.pdf;

/**
 * Glyph names for codes 127 to 255 of Cp1251, mostly the Cyrillic afii glyph names.
 */
class PDFDifferencesCp1251 extends PDFDifferences {
	/**
	 * Only one code number starts the array, so every name's code comes from its place in the
	 * list.
	 */
	public String toString() {
		// The first name is at 127, so the Cyrillic capitals from afii10017 onward land at 192 and
		// the small letters at 224. Keep one name for each code. A missing entry moves all later
		// letters down by one, and a reader then shows the wrong glyph.
		return
			"[127 " // undefined
			// 127
			+ " /.notdef" // undefined ""
			+ " /afii10051" // 0402 CYRILLIC CAPITAL LETTER DJE Ђ
			+ " /afii10052" // 0403 CYRILLIC CAPITAL LETTER GJE Ѓ
			+ " /quotesinglbase" // 201a ‚
			// 131
			+ " /afii10100" // 0453 CYRILLIC SMALL LETTER GJE ѓ
			+ " /quotedblbase" // 201e &bdquo; „
			+ " /ellipsis" // 2026 \u2026 ...
			+ " /dagger" // 2020 †
			// 135
			+ " /daggerdbl" // 2021 ‡
			+ " /Euro" // 20ac
			+ " /perthousand" // 2030 ‰
			+ " /afii10058" // 0409 CYRILLIC CAPITAL LETTER LJE Љ
			// 139
			+ " /guilsinglleft" // 2039 LEFT-POINTING SINGLE GUILLEMET
			+ " /afii10059" // 040a CYRILLIC CAPITAL LETTER NJE Њ
			+ " /afii10061" // 040c CYRILLIC CAPITAL LETTER KJE Ќ
			+ " /afii10060" // 040b CYRILLIC CAPITAL LETTER TSHE Ћ
			// 143
			+ " /afii10145" // 040f CYRILLIC CAPITAL LETTER DZHE Џ
			+ " /afii10099" // 0452 CYRILLIC SMALL LETTER DJE ђ
			+ " /quoteleft" // 2018 ‘
			+ " /quoteright" // 2019 ’
			// 147
			+ " /quotedblleft" // 201c “
			+ " /quotedblright" // 201d ”
			+ " /bullet" // 2022 BULLET
			+ " /endash" // 2013 EN DASH
			// 151
			+ " /emdash" // 2014 EM DASH
			+ " /.notdef" // undefined ""
			+ " /trademark" // 2122 TRADE MARK SIGN
			+ " /afii10106" // 0459 CYRILLIC SMALL LETTER LJE љ
			// 155
			+ " /guilsinglright" // 203a RIGHT-POINTING SINGLE GUILLEMET
			+ " /afii10107" // 045a CYRILLIC SMALL LETTER NJE њ
			+ " /afii10109" // 045c CYRILLIC SMALL LETTER KJE ќ
			+ " /afii10108" // 045b CYRILLIC SMALL LETTER TSHE ћ
			// 159
			+ " /afii10193" // 045f CYRILLIC SMALL LETTER DZHE џ
			+ " /space" // NO-BREAK SPACE U+00A0 " "
			+ " /afii10062" // 040e CYRILLIC CAPITAL LETTER SHORT U Ў
			+ " /afii10110" // 045e CYRILLIC SMALL LETTER SHORT U ў
			+ " /afii10057" // 0408 CYRILLIC CAPITAL LETTER JE Ј
			+ " /currency" // 00a4 ¤
			+ " /afii10050" // 0490 CYRILLIC CAPITAL LETTER GHE WITH UPTURN Ґ
			+ " /brokenbar" // A6 ¦ 
			+ " /section" // A7 § 
			+ " /afii10023" // 0401 CYRILLIC CAPITAL LETTER IO Ё
			+ " /copyright" // A9 ©
			+ " /afii10053" // 0404 CYRILLIC CAPITAL LETTER UKRAINIAN IE Є
			+ " /guillemotleft" // AB (left double angle) «
			+ " /logicalnot" // AC ¬
			+ " /hyphen" // SOFT HYPHEN
			+ " /registered" // REGISTERED SIGN &reg; / ®
			+ " /afii10056" // 0407 CYRILLIC CAPITAL LETTER YI Ї
			+ " /degree" // B0 ° 
			+ " /plusminus" // B1 ± 
			// 178
			+ " /afii10055" // 0406 CYRILLIC CAPITAL LETTER BYELORUSSIAN-UKRAINIAN I І
			+ " /afii10103" // 0456 CYRILLIC SMALL LETTER BYELORUSSIAN-UKRAINIAN I і
			+ " /afii10098" // 0491 CYRILLIC SMALL LETTER GHE WITH UPTURN ґ
			+ " /mu" // B5 µ <i>S</i> U+00B5
			// 182
			+ " /paragraph" // B6 ¶ 
			+ " /periodcentered" // · 
			+ " /afii10071" // 0451 CYRILLIC SMALL LETTER IO ё
			+ " /afii61352" // 2116 NUMERO SIGN №
			// 186
			+ " /afii10101" // 0454 CYRILLIC SMALL LETTER UKRAINIAN IE є
			+ " /guillemotright" // BB (right double angle) »
			+ " /afii10105" // 0458 CYRILLIC SMALL LETTER JE ј
			+ " /afii10054" // 0405 CYRILLIC CAPITAL LETTER DZE Ѕ
			// 190
			+ " /afii10102" // 0455 CYRILLIC SMALL LETTER DZE ѕ
			+ " /afii10104" // 0457 CYRILLIC SMALL LETTER YI ї
			+ " /afii10017" // 0410 CYRILLIC CAPITAL LETTER A А
			+ " /afii10018" // 0411 CYRILLIC CAPITAL LETTER BE Б
			// 194
			+ " /afii10019" // 0412 CYRILLIC CAPITAL LETTER VE В
			+ " /afii10020" // 0413 CYRILLIC CAPITAL LETTER GHE Г
			+ " /afii10021" // 0414 CYRILLIC CAPITAL LETTER DE Д
			+ " /afii10022" // 0415 CYRILLIC CAPITAL LETTER IE Е
			// 198
			+ " /afii10024" // 0416 CYRILLIC CAPITAL LETTER ZHE Ж
			+ " /afii10025" // 0417 CYRILLIC CAPITAL LETTER ZE З
			+ " /afii10026" // 0418 CYRILLIC CAPITAL LETTER I И
			+ " /afii10027" // 0419 CYRILLIC CAPITAL LETTER SHORT I Й
			// 202
			+ " /afii10028" // 041a CYRILLIC CAPITAL LETTER KA К
			+ " /afii10029" // 041b CYRILLIC CAPITAL LETTER EL Л
			+ " /afii10030" // 041c CYRILLIC CAPITAL LETTER EM М
			+ " /afii10031" // 041d CYRILLIC CAPITAL LETTER EN Н
			// 206
			+ " /afii10032" // 041e CYRILLIC CAPITAL LETTER O О
			+ " /afii10033" // 041f CYRILLIC CAPITAL LETTER PE П
			+ " /afii10034" // 0420 CYRILLIC CAPITAL LETTER ER Р
			+ " /afii10035" // 0421 CYRILLIC CAPITAL LETTER ES С
			// 210
			+ " /afii10036" // 0422 CYRILLIC CAPITAL LETTER TE Т
			+ " /afii10037" // 0423 CYRILLIC CAPITAL LETTER U У
			+ " /afii10038" // 0424 CYRILLIC CAPITAL LETTER EF Ф
			+ " /afii10039" // 0425 CYRILLIC CAPITAL LETTER HA Х
			// 214
			+ " /afii10040" // 0426 CYRILLIC CAPITAL LETTER TSE Ц
			+ " /afii10041" // 0427 CYRILLIC CAPITAL LETTER CHE Ч
			+ " /afii10042" // 0428 CYRILLIC CAPITAL LETTER SHA Ш
			+ " /afii10043" // 0429 CYRILLIC CAPITAL LETTER SHCHA Щ
			// 218
			+ " /afii10044" // 042a CYRILLIC CAPITAL LETTER HARD SIGN Ъ
			+ " /afii10045" // 042b CYRILLIC CAPITAL LETTER YERU Ы
			+ " /afii10046" // 042c CYRILLIC CAPITAL LETTER SOFT SIGN Ь
			+ " /afii10047" // 042d CYRILLIC CAPITAL LETTER E Э
			// 222
			+ " /afii10048" // 042e CYRILLIC CAPITAL LETTER YU Ю
			+ " /afii10049" // 042f CYRILLIC CAPITAL LETTER YA Я
			+ " /afii10065" // 0430 CYRILLIC SMALL LETTER A а
			+ " /afii10066" // 0431 CYRILLIC SMALL LETTER BE б
			// 226
			+ " /afii10067" // 0432 CYRILLIC SMALL LETTER VE в
			+ " /afii10068" // 0433 CYRILLIC SMALL LETTER GHE г
			+ " /afii10069" // 0434 CYRILLIC SMALL LETTER DE д
			+ " /afii10070" // 0435 CYRILLIC SMALL LETTER IE е
			// 230
			+ " /afii10072" // 0436 CYRILLIC SMALL LETTER ZHE ж
			+ " /afii10073" // 0437 CYRILLIC SMALL LETTER ZE з
			+ " /afii10074" // 0438 CYRILLIC SMALL LETTER I и
			+ " /afii10075" // 0439 CYRILLIC SMALL LETTER SHORT I й
			// 234
			+ " /afii10076" // 043a CYRILLIC SMALL LETTER KA к
			+ " /afii10077" // 043b CYRILLIC SMALL LETTER EL л
			+ " /afii10078" // 043c CYRILLIC SMALL LETTER EM м
			+ " /afii10079" // 043d CYRILLIC SMALL LETTER EN н
			// 238
			+ " /afii10080" // 043e CYRILLIC SMALL LETTER O о
			+ " /afii10081" // 043f CYRILLIC SMALL LETTER PE п
			+ " /afii10082" // 0440 CYRILLIC SMALL LETTER ER р
			+ " /afii10083" // 0441 CYRILLIC SMALL LETTER ES с
			// 242
			+ " /afii10084" // 0442 CYRILLIC SMALL LETTER TE т
			+ " /afii10085" // 0443 CYRILLIC SMALL LETTER U у
			+ " /afii10086" // 0444 CYRILLIC SMALL LETTER EF ф
			+ " /afii10087" // 0445 CYRILLIC SMALL LETTER HA х
			// 246
			+ " /afii10088" // 0446 CYRILLIC SMALL LETTER TSE ц
			+ " /afii10089" // 0447 CYRILLIC SMALL LETTER CHE ч
			+ " /afii10090" // 0448 CYRILLIC SMALL LETTER SHA ш
			+ " /afii10091" // 0449 CYRILLIC SMALL LETTER SHCHA щ
			// 250
			+ " /afii10092" // 044a CYRILLIC SMALL LETTER HARD SIGN ъ
			+ " /afii10093" // 044b CYRILLIC SMALL LETTER YERU ы
			+ " /afii10094" // 044c CYRILLIC SMALL LETTER SOFT SIGN ь
			+ " /afii10095" // 044d CYRILLIC SMALL LETTER E э
			// 254
			+ " /afii10096" // 044e CYRILLIC SMALL LETTER YU ю
			+ " /afii10097" // 044f CYRILLIC SMALL LETTER YA я
			+ "]" 
			;
	}
}
