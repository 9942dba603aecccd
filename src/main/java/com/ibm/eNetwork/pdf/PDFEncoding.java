package com.ibm.eNetwork.pdf;

/*
<code>
%  /Differences
%  an array of characters that differ from /WinAnsiEncoding
/Differences [36 /Euro 129  /.notdef /bullet]
</code>
*/
class PDFEncoding extends PDFDictionary {

	/**
	 * Builds an encoding dictionary over WinAnsiEncoding, with a Differences array for the
	 * codesets known to getDifferences.
	 */
	PDFEncoding(final String codeset) {
		init(codeset);
	}

	/**
	 * Type and BaseEncoding are stored as names, as the put(String, String) overload wraps them.
	 */
	private void init(final String codeset) {
		put("Type", "Encoding");
		put("BaseEncoding", "WinAnsiEncoding");
		// An unknown codeset leaves out Differences, and the plain WinAnsiEncoding applies.
		// getDifferences is called twice, and the object stored is the second one.
		if (getDifferences(codeset) != null) {
			put("Differences", getDifferences(codeset));
		}
	}

	/**
	 * @param codeset the PDF codeset.
	 * @return the differences to WinAnsiEncoding, or null for an unknown codeset.
	 */
	private PDFDifferences getDifferences(final String codeset) {
		// The codeset is matched as exact, case-sensitive text. A null codeset matches nothing and
		// gives null.
		if ("Cp1250".equals(codeset)) {
			return new PDFDifferencesCp1250();
		} else if ("Cp1251".equals(codeset)) {
			return new PDFDifferencesCp1251();
		} else if ("Cp1252".equals(codeset)) {
			return new PDFDifferencesCp1252();
		} else if ("Cp1253".equals(codeset)) {
			return new PDFDifferencesCp1253();
		} else if ("Cp1254".equals(codeset)) {
			return new PDFDifferencesCp1254();
		} else if ("Cp1255".equals(codeset)) {
			return new PDFDifferencesCp1255();
		} else if ("Cp1257".equals(codeset)) {
			return new PDFDifferencesCp1257();
		} else if ("Cp424".equals(codeset)) {
			return new PDFDifferencesCp424();
		} else if ("MS874".equals(codeset)) {
			// The codeset name MS874 uses the Cp874 table.
			return new PDFDifferencesCp874();
		} else if ("Cp862".equals(codeset)) {
			return new PDFDifferencesCp862();
		} else if ("1008".equals(codeset)) {
			return new PDFDifferences1008();
		} else {
			return null;
		}
	}
}
