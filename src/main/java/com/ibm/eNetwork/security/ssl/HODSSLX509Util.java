/*
 * Wraps a byte range as Base64 text between caller-named BEGIN and END marker lines, with each
 * line ending in CRLF.
 */
package com.ibm.eNetwork.security.ssl;

public class HODSSLX509Util {
	public static final String addTransportArmor(String text, byte[] data) {
		return addTransportArmor(text, data, 0, data.length);
	}

	public static String addTransportArmor(String text, byte[] data, int pos, int len) {
		StringBuffer sb = new StringBuffer();
		sb.append("-----BEGIN " + text + "-----\r\n");
		String b64 = HODSSLBase64.toString(data, pos, len);
		int end, epos = b64.length();
		for (pos = 0; pos < epos; pos = end) {
			// The Base64 text is cut into lines of at most 60 characters, so 100 characters give
			// lines of 60 and 40.
			end = Math.min(pos + 60, epos);
			sb.append(b64.substring(pos, end));
			sb.append("\r\n");
		}
		sb.append("-----END " + text + "-----\r\n");
		return sb.toString();
	}
}
