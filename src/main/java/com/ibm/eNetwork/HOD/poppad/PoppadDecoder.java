/*
 * Reverses %XX escapes with a three-state scan: '%' starts an escape, the next two characters give
 * the high and low nibble, and all other characters are copied as they are.
 */
package com.ibm.eNetwork.HOD.poppad;

// Decodes %XX escape sequences

class PoppadDecoder {
    static private int hexValue(char c) {
	if ('0' <= c && c <= '9') return c - '0';
	if ('A' <= c && c <= 'F') return c - 'A' + 10;
	if ('a' <= c && c <= 'f') return c - 'a' + 10;
	// Any non-hex character counts as 0, so a malformed escape still produces a character instead
	// of failing.
	return 0;
    }

    static String decode(String s) {
	if (s == null) return null;
	int n = s.length();
	StringBuffer sb = new StringBuffer(n);
	// 0: in normal text
	// 1: have seen %
	// 2: have seen first nibble
	int state = 0;;
	int c;
	int h = 0;
	for ( int i=0; i<n; i++ ) {
		c = s.charAt( i );
		// A '%' restarts the escape in any state, so in "%%41" the first '%' is dropped and the
		// result is 'A'.
		if ( c == '%' ) {
			state = 1;
		} else {
			switch ( state ) {
			  case 0:
				sb.append( (char) c );
				break;
			  case 1:
				h = 16*hexValue( (char) c );
				state = 2;
				break;
			  case 2:
				h += hexValue( (char) c );
				// E.g. "%3F" gives 3*16 + 15 = 63, which is '?', undoing PoppadEncoder; a '%' with
				// fewer than two characters after it at the end of the string is dropped.
				sb.append( (char) h );
				state = 0;
				break;
			}
		}
	}
	return sb.toString();
    }
}
