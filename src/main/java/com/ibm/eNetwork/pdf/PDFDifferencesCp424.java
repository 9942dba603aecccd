package com.ibm.eNetwork.pdf;

/**
 * An EBCDIC single-byte codeset mapped onto WinAnsiEncoding glyph names. Nearly all 64 to 255 are
 * rewritten, because EBCDIC codes do not line up with ASCII.
 */
class PDFDifferencesCp424 extends PDFDifferences {
	/*
EBCDIC code page 424, non-Hebrew graphics:
<b>0x0040</b>: <b>U+0020 SPACE</b>
<b>0x004A</b>: <b>U+00A2 CENT SIGN</b>
<b>0x004B</b>: <b>U+002E FULL STOP</b>
<b>0x004C</b>: <b>U+003C LESS-THAN SIGN</b>
<b>0x004D</b>: <b>U+0028 LEFT PARENTHESIS</b>
<b>0x004E</b>: <b>U+002B PLUS SIGN</b>
<b>0x004F</b>: <b>U+007C VERTICAL BAR</b>
<b>0x50</b>: <b>U+0026 AMPERSAND</b>
<b>0x5A</b>: <b>U+0021 EXCLAMATION MARK</b>
<b>0x5B</b>: <b>U+0024 DOLLAR SIGN</b>
<b>0x5C</b>: <b>U+002A ASTERISK</b>
<b>0x5D</b>: <b>U+0029 RIGHT PARENTHESIS</b>
<b>0x5E</b>: <b>U+003B SEMICOLON</b>
<b>0x5F</b>: <b>U+00AC NOT SIGN</b>
<b>0x60</b>: <b>U+002D HYPHEN-MINUS</b>
<b>0x61</b>: <b>U+002F SOLIDUS</b>
<b>0x6A</b>: <b>U+00A6 BROKEN BAR</b>
<b>0x6B</b>: <b>U+002C COMMA</b>
<b>0x6C</b>: <b>U+0025 PERCENT SIGN</b>
<b>0x6D</b>: <b>U+005F LOW LINE</b>
<b>0x6E</b>: <b>U+003E GREATER-THAN SIGN</b>
<b>0x6F</b>: <b>U+003F QUESTION MARK</b>
<b>0x79</b>: <b>U+0060 GRAVE ACCENT</b>
<b>0x7A</b>: <b>U+003A COLON</b>
<b>0x7B</b>: <b>U+0023 NUMBER SIGN</b>
<b>0x7C</b>: <b>U+0040 COMMERCIAL AT</b>
<b>0x7D</b>: <b>U+0027 APOSTROPHE</b>
<b>0x7E</b>: <b>U+003D EQUALS SIGN</b>
<b>0x7F</b>: <b>U+0022 QUOTATION MARK</b>
*/

	public String toString() {
		// Every name has its own code number, so entries can be checked one by one and a missing
		// one shifts nothing. Codes below 64 keep the base encoding. Undefined codes are set to
		// .notdef so that the WinAnsi glyph at that code is not shown.
		return 
			"[" + 64 + " /space" // BLANK
			+ " 65 /afii57664" // alef
			+ " 66 /afii57665" // bet
			+ " 67 /afii57666" // gimel
			+ " 68 /afii57667" // dalet
			+ " 69 /afii57668" // he
			+ " 70 /afii57669" // vav
			+ " 71 /afii57670" // zayin
			+ " 72 /afii57671" // het
			+ " 73 /afii57672" // tet
			+ " 74 /cent" // U+00A2
			+ " 75 /period" // LAT 002e
			+ " 76 /less"  // LAT 003c
			+ " 77 /parenleft"  // LAT 0028
			+ " 78 /plus"  // LAT 002b
			+ " 79 /bar"  // LAT 007c
			// 80
			+ " 80 /ampersand"  // LAT 0026
			+ " 81 /afii57673" // yod
			+ " 82 /afii57674" // final kaf
			+ " 83 /afii57675" // kaf
			// 84
			+ " 84 /afii57676" // lamed
			+ " 85 /afii57677" // final mem
			+ " 86 /afii57678" // mem
			+ " 87 /afii57679" // final nun
			// 88
			+ " 88 /afii57680" // nun
			+ " 89 /afii57681" // samekh
			+ " 90 /exclam" // LAT 0021
			+ " 91 /dollar" // LAT 0024
			// 92
			+ " 92 /asterisk" // LAT 002a
			+ " 93 /parenright" // LAT 0029
			+ " 94 /semicolon" // LAT 003b
			+ " 95 /logicalnot" // 00ac ¬
			// 96
			+ " 96 /minus" // LAT 002d
			+ " 97 /slash" // 002f
			+ " 98 /afii57682" // ayin
			+ " 99 /afii57683" // final pe
			// 100
			+ " 100 /afii57684" // pe
			+ " 101 /afii57685" // final tsadi
			+ " 102 /afii57686" // tsadi
			+ " 103 /afii57687" // qof
			// 104
			+ " 104 /afii57688" // resh
			+ " 105 /afii57689" // shin
			+ " 106 /brokenbar" // LAT 00a6
			+ " 107 /comma" // LAT 002c
			// 108
			+ " 108 /percent" // LAT 0025
			+ " 109 /underscore" // LAT 005f
			+ " 110 /greater" // LAT 003e
			+ " 111 /question" // LAT 003f
			// 112
			+ " 112 /.notdef"
			+ " 113 /afii57690" // tav
			+ " 114 /.notdef"
			+ " 115 /.notdef"
			// 116
			+ " 116 /space"
			+ " 117 /.notdef"
			+ " 118 /.notdef"
			+ " 119 /.notdef"
			// 120
			+ " 120 /underscoredbl" // 2017 ‗
			+ " 121 /grave" // LAT 0060
			+ " 122 /colon" // LAT 003a
			+ " 123 /numbersign" // LAT 0023
			// 124
			+ " 124 /at" // LAT 0040
			+ " 125 /quotesingle" // LAT 0027
			+ " 126 /equal" // LAT 003d
			+ " 127 /quotedbl" // LAT 0022
			// 128
			+ " 128 /.notdef"
			+ " 129 /a"
			+ " 130 /b"
			+ " 131 /c"
			// 132
			+ " 132 /d"
			+ " 133 /e"
			+ " 134 /f"
			+ " 135 /g"
			// 136
			+ " 136 /h"
			+ " 137 /i"
			+ " 138 /guillemotleft"
			+ " 139 /guillemotright"
			// 140
			+ " 140 /.notdef"
			+ " 141 /.notdef"
			+ " 142 /.notdef"
			+ " 143 /plusminus" // LAT 00b1
			// 144
			+ " 144 /degree" // LAT 00b0
			+ " 145 /j"
			+ " 146 /k"
			+ " 147 /l"
			// 148
			+ " 148 /m"
			+ " 149 /n"
			+ " 150 /o"
			+ " 151 /p"
			// 152
			+ " 152 /q"
			+ " 153 /r"
			+ " 154 /.notdef"
			+ " 155 /.notdef"
			// 156
			+ " 156 /Euro" // 20ac
			+ " 157 /cedilla" // LAT 00b8
			+ " 158 /afii57636" // 20aa NEW SHEQEL SIGN
			+ " 159 /currency" // LAT 00a4
			// 160
			+ " 160 /mu" // LAT 00b5
			+ " 161 /tilde" // LAT 007e
			+ " 162 /s"
			+ " 163 /t"
			// 164
			+ " 164 /u"
			+ " 165 /v"
			+ " 166 /w"
			+ " 167 /x"
			// 168
			+ " 168 /y"
			+ " 169 /z"
			+ " 170 /.notdef"
			+ " 171 /.notdef"
			// 172
			+ " 172 /.notdef"
			+ " 173 /.notdef"
			+ " 174 /.notdef"
			+ " 175 /registered" // LAT 00ae
			// 176
			+ " 176 /circumflex"
			+ " 177 /sterling"
			+ " 178 /yen"
			+ " 179 /bullet"
			// 180
			+ " 180 /copyright"
			+ " 181 /section"
			+ " 182 /paragraph"
			+ " 183 /onequarter"
			// 184
			+ " 184 /onehalf"
			+ " 185 /threequarters"
			+ " 186 /bracketleft" // LAT 005b
			+ " 187 /bracketright" // LAT 005d
			// 188
			+ " 188 /emdash"
			+ " 189 /dieresis"
			+ " 190 /acute"
			+ " 191 /multiply" // LAT 00d7
			// 192
			+ " 192 /braceleft" // LAT 007b
			+ " 193 /A"
			+ " 194 /B"
			+ " 195 /C"
			// 196
			+ " 196 /D"
			+ " 197 /E"
			+ " 198 /F"
			+ " 199 /G"
			// 200
			+ " 200 /H"
			+ " 201 /I"
			+ " 202 /hyphen" // LAT 00ad
			+ " 203 /.notdef"
			// 204
			+ " 204 /.notdef"
			+ " 205 /.notdef"
			+ " 206 /.notdef"
			+ " 207 /.notdef"
			// 208
			+ " 208 /braceright" // LAT 007d
			+ " 209 /J"
			+ " 210 /K"
			+ " 211 /L"
			// 212
			+ " 212 /M"
			+ " 213 /N"
			+ " 214 /O"
			+ " 215 /P"
			// 216
			+ " 216 /Q"
			+ " 217 /R"
			+ " 218 /onesuperior" // LAT 00b9
			+ " 219 /.notdef"
			// 220
			+ " 220 /.notdef"
			+ " 221 /.notdef"
			+ " 222 /.notdef"
			+ " 223 /.notdef"
			// 224
			+ " 224 /backslash" // LAT 005c
			+ " 225 /divide" // LAT 00f7
			+ " 226 /S"
			+ " 227 /T"
			// 228
			+ " 228 /U"
			+ " 229 /V"
			+ " 230 /W"
			+ " 231 /X"
			// 232
			+ " 232 /Y"
			+ " 233 /Z"
			+ " 234 /twosuperior" // LAT 00b2
			+ " 235 /.notdef"
			// 236
			+ " 236 /.notdef"
			+ " 237 /.notdef"
			+ " 238 /.notdef"
			+ " 239 /.notdef"
			// 240
			+ " 240 /zero" // LAT 0030
			+ " 241 /one" // LAT 0031
			+ " 242 /two" // LAT 0032
			+ " 243 /three" // LAT 0033
			// 244
			+ " 244 /four"
			+ " 245 /five"
			+ " 246 /six"
			+ " 247 /seven"
			// 248
			+ " 248 /eight"
			+ " 249 /nine"
			+ " 250 /threesuperior" // LAT 00b3 
			+ " 251 /.notdef"
			// 252
			+ " 252 /.notdef"
			+ " 253 /.notdef"
			+ " 254 /.notdef"
			+ " 255 /.notdef"
			+ "]" 
			;
	}
}
