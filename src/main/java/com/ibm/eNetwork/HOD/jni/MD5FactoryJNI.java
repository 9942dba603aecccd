/*
 * Computes the MD5 digest of a stream in 8 KB chunks and renders it as hexadecimal. toHexString
 * can also be used on its own for any byte array.
 */
package com.ibm.eNetwork.HOD.jni;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of the native library files, to check them against the lookup table before they are
 * loaded.
 */
public class MD5FactoryJNI {

    /** The MD5 of the stream's bytes as 32 upper-case hexadecimal digits. */
    /**
     * The MD5 digest of the stream's bytes (read to the end) in upper-case hex; null if the stream
     * cannot be read, so a caller comparing it with an expected digest sees a mismatch.
     */
    public static String makeMD5(BufferedInputStream in) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is turned into an unchecked
            // exception rather than passed to callers.
            throw new IllegalStateException("MD5 not available: " + e);
        }
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0)
                md.update(buf, 0, n);
        } catch (IOException e) {
            return null;
        }
        return toHexString(md.digest());
    }

    public static String toHexString(byte[] b) {
        StringBuffer s = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns a negative byte into 0-255, so each byte gives exactly two
            // digits. For example, -1 (0xFF) gives "FF" and 10 gives "0A".
            int v = b[i] & 0xff;
            s.append(Character.toUpperCase(Character.forDigit(v >> 4, 16))).append(Character.toUpperCase(Character.forDigit(v & 0xf, 16)));
        }
        return s.toString();
    }
}
