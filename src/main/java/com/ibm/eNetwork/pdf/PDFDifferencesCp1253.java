package com.ibm.eNetwork.pdf;

/**
 * Glyph names for codes 127 to 255 of Cp1253, with Greek letters in the upper half.
 */
class PDFDifferencesCp1253 extends PDFDifferences {
	/**
	 * Codes follow from position after the single starting number 127.
	 */
	public String toString() {
		// The list has to stay continuous: .notdef holds the place of undefined codes, such as 210
		// between Rho and Sigma, so the codes after it stay right. The // NNN markers show the
		// code of the next name. The final .notdef fills 255.
		return 
			"["	+ 127 + " " // first code
			// 127
			+ " /.notdef" // undefined
			+ " /Euro" // <i>S</i> U+20AC
			+ " /.notdef" // undefined
			+ " /quotesinglbase" // <i>S</i> U+201A
			// 131
			+ " /florin" // 0192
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
			+ " /dieresistonos" // U+0385 dieresistonos
			+ " /Alphatonos" // <i>S</i> U+0386 Alphatonos
			+ " /sterling" // <i>S</i> U+00A3 sterling
			// 164
			+ " /currency" // <i>S</i> U+00A4 currency
			+ " /yen" // <i>S</i> U+00A5 yen
			+ " /brokenbar" // <i>S</i> U+00A6 brokenbar
			+ " /section" // <i>S</i> U+00A7 section
			// 168
			+ " /dieresis" // <i>S</i> U+00A8 dieresis
			+ " /copyright" // <i>S</i> U+00A9 copyright
			+ " /ordfeminine" // <i>S</i> U+00AA ordfeminine
			+ " /guillemotleft" // <i>S</i> U+00AB guillemotleft
			// 172
			+ " /logicalnot" // <i>S</i> U+00AC logicalnot
			+ " /hyphen" // SOFT HYPHEN
			+ " /registered" // <i>S</i> U+00AE &reg;
			+ " /afii00208" // U+2015 HORIZONTAL BAR
			// 176
			+ " /degree" // <i>S</i> U+00B0 degree
			+ " /plusminus" // <i>S</i> U+00B1 plusminus
			+ " /twosuperior" // <i>S</i> U+00B2 twosuperior
			+ " /threesuperior" // <i>S</i> U+00B3 threesuperior
			// 180
			+ " /tonos" // tonos (MONOTONIC)
			+ " /mu" // <i>S</i> U+00B5 mu
			+ " /paragraph" // <i>S</i> U+00B6 paragraph
			+ " /periodcentered" // <i>S</i> U+00B7 periodcentered
			// 184
			+ " /Epsilontonos" // <i>S</i> U+0388 Epsilontonos
			+ " /Etatonos" // <i>S</i> U+0389 Etatonos
			+ " /Iotatonos" // <i>S</i> U+038A Iotatonos
			+ " /guillemotright" // <i>S</i> U+00BB guillemotright
			// 188
			+ " /Omicrontonos" // <i>S</i> U+038C Omicrontonos
			+ " /onehalf" // <i>S</i> U+00BD onehalf
			+ " /Upsilontonos" // <i>S</i> U+038E Upsilontonos
			+ " /Omegatonos" // <i>S</i> U+038F Omegatonos
			// 192
			+ " /iotadieresistonos" // U+0390 iotadieresistonos
			+ " /Alpha" // Α <i>S</i> U+0391
			+ " /Beta" // Β <i>S</i> U+0392
			+ " /Gamma" // Γ <i>S</i> U+0393 Gamma
			// 196
			+ " /Delta" // Δ <i>S</i> U+0394 Delta
			+ " /Epsilon" // Ε <i>S</i> U+0395 Epsilon
			+ " /Zeta" // Ζ <i>S</i> U+0396 Zeta
			+ " /Eta" // Η <i>S</i> U+0397 Eta
			// 200
			+ " /Theta" // Θ <i>S</i> U+0398 Theta
			+ " /Iota" // Ι <i>S</i> U+0399 Iota
			+ " /Kappa" // Κ <i>S</i> U+039A Kappa
			+ " /Lambda" // Λ	 U+039B Lambda
			// 204
			+ " /Mu" // Μ	 U+039C Mu
			+ " /Nu" // Ν	 U+039D Nu
			+ " /Xi" // Ξ	 U+039E Xi
			+ " /Omicron" // Ο	 U+039F Omicron
			// 208
			+ " /Pi" // Π	 U+03A0 Pi
			+ " /Rho" // Ρ	 U+03A1 Rho
			+ " /.notdef" // undefined
			+ " /Sigma" // Σ	 U+03A3 Sigma
			// 212
			+ " /Tau" // Τ	 U+03A4 Tau
			+ " /Upsilon" // Υ <i>S</i> U+03A5
			+ " /Phi" // Φ <i>S</i> U+03A6
			+ " /Chi" // Χ	 U+03A7 Chi
			// 216
			+ " /Psi" // Ψ	 U+03A8 Psi
			+ " /Omega" // Ω <i>S</i> U+03A9
			+ " /Iotadieresis" // U+03AA
			+ " /Upsilondieresis" // U+03AB
			// 220
			+ " /alphatonos" // ά	 U+03AC
			+ " /epsilontonos" // έ	 U+03AD
			+ " /etatonos" // ή	 U+03AE
			+ " /iotatonos" // ί	 U+03AF
			// 224
			+ " /upsilondieresistonos" // U+03B0 upsilondieresistonos
			+ " /alpha" // α U+03B1
			+ " /beta" // β U+03B2
			+ " /gamma" // γ U+03B3
			// 228
			+ " /delta" // δ U+03B4
			+ " /epsilon" // ε U+03B5
			+ " /zeta" // ζ U+03B6
			+ " /eta" // η U+03B7
			// 232
			+ " /theta" // θ U+03B8
			+ " /iota" // ι U+03B9
			+ " /kappa" // κ U+03BA
			+ " /lambda" // λ	 U+03BB
			// 236
			+ " /mu" // μ	 U+03BC
			+ " /nu" // ν	 U+03BD
			+ " /xi" // ξ	 U+03BE
			+ " /omicron" // ο	 U+03BF
			// 240
			+ " /pi" // π	 U+03C0
			+ " /rho" // ρ	 U+03C1
			+ " /sigma1" // ς	 U+03C2
			+ " /sigma" // σ	 U+03C3
			// 244
			+ " /tau" // τ	 U+03C4
			+ " /upsilon" // υ	 U+03C5
			+ " /phi" // φ	 U+03C6
			+ " /chi" // χ	 U+03C7
			// 248
			+ " /psi" // ψ	 U+03C8
			+ " /omega" // ω U+03C9
			+ " /iotadieresis" // U+03CA
			+ " /upsilondieresis" // U+03CB
			// 252
			+ " /omicrontonos" // U+03CC
			+ " /upsilontonos" // U+03CD
			+ " /omegatonos" // U+03CE
			+ " /.notdef" // undefined
			+ "]" 
			;
	}
}
