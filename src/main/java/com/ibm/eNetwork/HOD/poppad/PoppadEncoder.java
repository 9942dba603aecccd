/*
 * Escapes the five characters %, ?, [, ] and @ and copies the rest unchanged; PoppadDecoder
 * reverses it.
 */
package com.ibm.eNetwork.HOD.poppad;

// Escapes %, ?, @, [ and ] as %XX sequences

class PoppadEncoder {

    static String encode( String s ) {
	if (s == null) return null;
	int n = s.length();
	StringBuffer sb = new StringBuffer( n );
	int c;
	for ( int i=0; i<n; i++ ) {
		c = s.charAt( i );
		switch ( c ) {
			case '%':
				// The '%' itself must be escaped, or the decoder would read a literal '%' as the
				// start of an escape.
				sb.append( "%25" );
				break;
			case '?':
				sb.append( "%3F" );
				break;
			case '[':
				sb.append( "%5B" );
				break;
			case ']':
				sb.append( "%5D" );
				break;
			case '@':
				sb.append( "%40" );
				break;
			default:
				sb.append( (char) c );
				break;
		}
	}
	return sb.toString();
    }
}
