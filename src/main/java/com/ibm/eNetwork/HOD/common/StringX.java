/*
 * Fixed-length character string whose getBytes always returns exactly one byte per character. The
 * char array is copied in and never exposed, so the content cannot change after construction.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * A string of characters that converts to bytes one byte per character with a HOD converter, so
 * byte i always belongs to character i (for single-byte code pages such as the BIDI font pages).
 */
public class StringX {

    private final char[] chars;

    public StringX(char[] chars) {
        // The array is cloned, so later changes to the caller's array do not reach this object.
        // Null becomes an empty string.
        this.chars = (chars == null) ? new char[0] : chars.clone();
    }

    public StringX(String s) {
        this((s == null) ? null : s.toCharArray());
    }

    public int length() {
        return chars.length;
    }

    public char charAt(int i) {
        return chars[i];
    }

    /**
     * One byte per character: the converter's byte for the character (the first byte if it gives
     * more), '?' (0x3F) for a character the converter cannot convert.
     */
    public byte[] getBytes(HODCharToByteConverter converter) {
        byte[] r = new byte[chars.length];
        // A scratch buffer reused for every character. Only its first byte is ever kept.
        byte[] one = new byte[8];
        for (int i = 0; i < chars.length; i++) {
            // '?' is the default and stays whenever the converter is null, refuses the character,
            // returns no bytes or throws.
            r[i] = 0x3F;
            if (converter == null || !converter.canConvert(chars[i]))
                continue;
            try {
                if (converter.convert(chars, i, i + 1, one, 0, one.length) > 0)
                    r[i] = one[0];
            } catch (HODCharConversionException e) {
                // stays '?'
            }
        }
        return r;
    }

    public String toString() {
        return new String(chars);
    }
}
