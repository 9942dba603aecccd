/*
 * Describes a character range within a shared array without copying it. Setting the range from an
 * array clears the cached string and handle, while copying another XMLString keeps them. The
 * comparisons check lengths first and then compare character by character, and toString builds a
 * new String on every call.
 */
package com.ibm.xml.b2b.hod.util;

/**
 * A run of characters inside a character array, as handed out by the XML scanners. For speed
 * the fields are public and the characters are not copied: the string is
 * {@code chars[offset]} up to, but not including, {@code chars[endOffset]}.
 * <p>
 * {@link #str} and {@link #handle} are free for the holder's use (a cached {@code String} and a
 * symbol handle); {@link #setValues(char[], int, int)} clears them.
 */
public class XMLString {

    /** The array holding the characters. */
    public char[] chars;
    /** Index of the first character. */
    public int offset;
    /** Index just past the last character. */
    public int endOffset;
    /** A string form kept by the holder, or null. */
    public String str;
    /** A symbol handle kept by the holder, or -1. */
    public int handle = -1;

    public XMLString() {
    }

    /** A string over the same characters as {@code other}. */
    public XMLString(XMLString other) {
        // A null source leaves every field at its default: no array, zero bounds, no string and
        // handle -1.
        if (other != null)
            setValues(other);
    }

    public XMLString(char[] chars, int offset, int endOffset) {
        setValues(chars, offset, endOffset);
    }

    /**
     * Points this string at {@code chars[offset..endOffset)}.
     *
     * @param endOffset index just past the last character (not a length)
     */
    public void setValues(char[] chars, int offset, int endOffset) {
        this.chars = chars;
        this.offset = offset;
        this.endOffset = endOffset;
        // Clearing here keeps a cached string or handle from describing characters the range no
        // longer covers.
        this.str = null;
        this.handle = -1;
    }

    /** Takes over all fields of {@code other}. */
    public void setValues(XMLString other) {
        this.chars = other.chars;
        this.offset = other.offset;
        this.endOffset = other.endOffset;
        // Unlike the array form, the cached string and handle are carried over, since both now
        // cover the same array and bounds.
        this.str = other.str;
        this.handle = other.handle;
    }

    /**
     * Decodes {@code length} bytes from {@code start} with {@code encoding} and points this
     * string at the result.
     */
    public void setValues(byte[] data, int start, int length, EncodingSupport encoding) {
        char[] c = encoding.decode(data, start, length);
        // The range starts at 0 and spans the whole decoded array, whatever start the bytes had.
        setValues(c, 0, c.length);
    }

    /** The number of characters. */
    public int length() {
        // endOffset is exclusive, so offset 5 and endOffset 9 give a length of 4.
        return endOffset - offset;
    }

    /** True if the characters equal {@code s}. */
    public boolean equalsString(String s) {
        int len = endOffset - offset;
        // A null string never matches, and a length mismatch ends the comparison before any
        // character is read.
        if (s == null || s.length() != len)
            return false;
        for (int i = 0; i < len; i++)
            if (chars[offset + i] != s.charAt(i))
                return false;
        return true;
    }

    /** True if both strings hold the same characters. */
    public boolean equalsXMLString(XMLString other) {
        int len = endOffset - offset;
        if (other == null || other.endOffset - other.offset != len)
            return false;
        for (int i = 0; i < len; i++)
            if (chars[offset + i] != other.chars[other.offset + i])
                return false;
        return true;
    }

    /** The characters as a {@code String}. */
    public String toString() {
        // With no array the cached string is returned instead, or an empty string when that is
        // missing too, so this never returns null.
        if (chars == null)
            return str != null ? str : "";
        return new String(chars, offset, endOffset - offset);
    }
}
