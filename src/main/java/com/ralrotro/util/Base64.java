/*
 * Static wrappers over java.util.Base64: the basic encoder when encoding and the MIME decoder when
 * decoding.
 */
package com.ralrotro.util;

/**
 * Base64 text form of binary data, as the service serializers send their gzipped XML.
 */
public class Base64 {

    private Base64() {
    }

    /**
     * Encodes the bytes as Base64 text.
     */
    public static String encodeBytes(byte[] data) {
        // The basic encoder writes a single line with no line breaks.
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Decodes Base64 text; line breaks and other whitespace in the text are skipped.
     */
    public static byte[] decode(String text) {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // wrapped text decodes as well.
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
