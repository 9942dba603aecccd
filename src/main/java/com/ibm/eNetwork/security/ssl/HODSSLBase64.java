package com.ibm.eNetwork.security.ssl;

import java.util.Arrays;
import java.util.Base64;

/** Base64 text of certificate and key bytes (standard alphabet, padded, no line breaks). */
public final class HODSSLBase64 {

	private HODSSLBase64() {
	}

	/** The Base64 text of {@code len} bytes of {@code data} from {@code pos}. */
	public static String toString(byte[] data, int pos, int len) {
		return Base64.getEncoder().encodeToString(Arrays.copyOfRange(data, pos, pos + len));
	}

	public static String toString(byte[] data) {
		return toString(data, 0, data.length);
	}

	/** The bytes of Base64 text; line breaks and other whitespace are skipped. */
	public static byte[] toBytes(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
