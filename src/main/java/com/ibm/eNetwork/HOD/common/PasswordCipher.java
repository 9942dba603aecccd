/*
 * Converts a password to marked text and back. encrypt derives the key, draws a random 12-byte
 * nonce, runs AES-GCM and base-64-encodes the nonce followed by the ciphertext behind the marker.
 * decrypt strips the marker, splits the decoded bytes at the same 12-byte boundary, then checks
 * and decrypts the rest. Both directions go through the two base-64 helpers below, and key()
 * depends only on a constant, so every call gets the same key.
 */
package com.ibm.eNetwork.HOD.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps passwords in settings and macros unreadable: encrypt gives AES-GCM ciphertext (with a
 * fresh nonce) in base 64 after a marker, decrypt undoes it. Text without the marker is taken to be
 * plain and is returned as it is. The key is derived from a fixed phrase, so this hides a password
 * from a reader of the file, not from someone who has the program.
 */
public class PasswordCipher {

    /**
     * decrypt only tries text with this prefix, so a plain password that happens to start with it
     * is taken for ciphertext and comes back as an empty string.
     */
    private static final String MARK = "{aes}";
    private static final int NONCE = 12;

    private static SecretKeySpec key() throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest("emulator settings password".getBytes(StandardCharsets.UTF_8));
        // The key uses the first 16 of the 32 digest bytes, which makes it an AES-128 key.
        return new SecretKeySpec(k, 0, 16, "AES");
    }

    public static String encrypt(String plain) {
        // Null and empty input get no marker, so decrypt later returns them unchanged as well.
        if (plain == null || plain.length() == 0)
            return plain;
        try {
            byte[] nonce = new byte[NONCE];
            // A new nonce is drawn on every call, so the same password encrypts to different text
            // each time, and two stored values cannot be compared to find equal passwords.
            new SecureRandom().nextBytes(nonce);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, nonce));
            byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Example: a 5-byte password gives 5 + 16 (tag) = 21 ciphertext bytes, so all is 33
            // bytes, and the result is the marker plus 44 base-64 characters.
            byte[] all = new byte[NONCE + ct.length];
            System.arraycopy(nonce, 0, all, 0, NONCE);
            System.arraycopy(ct, 0, all, NONCE, ct.length);
            return MARK + encodeBase64String(all, 0, all.length);
        }
        catch (Exception e) {
            throw new IllegalStateException("cannot encrypt: " + e);
        }
    }

    public static String decrypt(String text) {
        // Null and unmarked text pass through as plain values.
        if (text == null || !text.startsWith(MARK))
            return text;
        try {
            byte[] all = decodeBase64String(text.substring(MARK.length()));
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 decoded bytes are the nonce written by encrypt. The rest is ciphertext
            // plus the 128-bit tag, which doFinal checks.
            c.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, NONCE));
            // Text that is too short, not base 64, or changed fails here and ends in the catch.
            // encrypt never marks an empty string, so an empty result from marked text always
            // means failure.
            return new String(c.doFinal(all, NONCE, all.length - NONCE), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Damaged or foreign text: nothing to give back.
            return "";
        }
    }

    public static String encodeBase64String(byte[] b, int off, int len) {
        // off and len must lie within b, otherwise arraycopy throws before any encoding happens.
        byte[] part = new byte[len];
        System.arraycopy(b, off, part, 0, len);
        return Base64.getEncoder().encodeToString(part);
    }

    public static byte[] decodeBase64String(String s) {
        // Surrounding whitespace is trimmed, for example "  QUJD\n" decodes to the bytes of "ABC".
        // Characters outside the basic alphabet throw IllegalArgumentException.
        return Base64.getDecoder().decode(s.trim());
    }
}
