/*
 * Turns chars into host code page bytes by one of two paths. A single-byte page uses a 65536-entry
 * table inverted from HODByteToCharConverter's byte table. Any other page uses the JDK charset's
 * encoder with replacement. The constructor looks up the charset, falls back to a derived table
 * when the JDK lacks the page, and inverts whichever table exists. getConverter prefers a loaded
 * CharToByte class for the page's alias and otherwise uses this generic converter, throwing
 * HODUnsupportedCodepageException when neither path is available.
 */
package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Converts Unicode to host (EBCDIC) bytes, the reverse of HODByteToCharConverter and built from the
 * same JDK charset. A character the code page lacks becomes the code page's substitution byte.
 * getConverter finds CharToByteCpNNN in the converters package first.
 */
public class HODCharToByteConverter {

    /** Bytes of each UTF-16 value for a single-byte code page; null otherwise. */
    protected byte[] charToByteTable;

    /** Which entries of charToByteTable are mapped. */
    protected boolean[] mapped;

    protected byte subByte;

    protected String encoding;

    protected Charset charset;

    protected HODCharToByteConverter(String jdkCharsetName) {
        encoding = jdkCharsetName;
        charset = HODByteToCharConverter.lookupCharset(jdkCharsetName);
        if (charset != null) {
            byte[] rep = charset.newEncoder().replacement();
            // The encoder's replacement serves as the substitution byte when it is one byte long;
            // a longer replacement falls back to 0x3F.
            subByte = (rep.length == 1) ? rep[0] : (byte) 0x3f;
        }
        char[] b2c = HODByteToCharConverter.buildTable(charset);
        if (charset == null) {
            // A page the JDK lacks but HODByteToCharConverter derives from JDK charsets; unmapped
            // characters become the EBCDIC substitute control 0x3F.
            b2c = HODByteToCharConverter.derivedTable(jdkCharsetName);
            subByte = (byte) 0x3f;
        }
        if (b2c != null) {
            charToByteTable = new byte[65536];
            mapped = new boolean[65536];
            // Lowest byte wins where two bytes give one character.
            for (int i = 255; i >= 0; i--) {
                // Bytes that decode to U+FFFD stay unmapped, so U+FFFD is never given one of
                // several unconvertible bytes.
                if (b2c[i] != '\uFFFD') {
                    // Example: if 0x41 and 0x81 decode to the same char, 0x81 is stored first and
                    // 0x41 then overwrites it.
                    charToByteTable[b2c[i]] = (byte) i;
                    mapped[b2c[i]] = true;
                }
            }
        }
    }

    public static HODCharToByteConverter getConverter(String codepage) throws HODUnsupportedCodepageException {
        String alias = CharacterEncoding.aliasName(codepage);
        if (alias != null) {
            Object o = ConverterLoader.load("CharToByte" + alias);
            if (o instanceof HODCharToByteConverter && ((HODCharToByteConverter) o).isSupported())
                return (HODCharToByteConverter) o;
        }
        HODCharToByteConverter c = new HODCharToByteConverter(codepage);
        if (!c.isSupported())
            throw new HODUnsupportedCodepageException(codepage);
        return c;
    }

    public boolean isSupported() {
        return charset != null || charToByteTable != null;
    }

    public String getCharacterEncoding() {
        String alias = CharacterEncoding.aliasName(encoding);
        return (alias == null) ? encoding : alias;
    }

    public boolean canConvert(char c) {
        if (mapped != null)
            return mapped[c];
        // For a page without a table the charset's encoder decides, using a fresh encoder on each
        // call. With no charset at all, nothing converts.
        return charset != null && charset.newEncoder().canEncode(c);
    }

    /**
     * Converts in[inOff..inEnd) into out from outOff; returns the number of bytes written.
     */
    public int convert(char[] in, int inOff, int inEnd, byte[] out, int outOff, int outEnd) throws HODCharConversionException {
        if (charToByteTable != null) {
            // The table path writes exactly one byte per char, so the output needs at least as
            // many free bytes as there are input chars.
            if (outEnd - outOff < inEnd - inOff)
                throw new HODCharConversionException("output buffer too small");
            int o = outOff;
            for (int i = inOff; i < inEnd; i++) {
                char c = in[i];
                // A char the table does not map, such as any surrogate, becomes subByte.
                out[o++] = mapped[c] ? charToByteTable[c] : subByte;
            }
            return o - outOff;
        }
        if (charset == null)
            throw new HODCharConversionException("unsupported code page " + encoding);
        // Malformed or unmappable chars become the encoder's replacement bytes instead of raising
        // an error.
        CharsetEncoder enc = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer bb;
        try {
            bb = enc.encode(CharBuffer.wrap(in, inOff, inEnd - inOff));
        }
        catch (java.nio.charset.CharacterCodingException e) {
            throw new HODCharConversionException(e.getMessage());
        }
        int n = bb.remaining();
        // The whole input is encoded before the size check, so when the buffer is too small
        // nothing is written to out.
        if (n > outEnd - outOff)
            throw new HODCharConversionException("output buffer too small");
        bb.get(out, outOff, n);
        return n;
    }

    public byte[] convertAll(char[] in) throws HODCharConversionException {
        // Four bytes per char plus two is used as the size bound on the encoder path, and the
        // result is trimmed to the bytes actually written.
        byte[] out = new byte[in.length * 4 + 2];
        int n = convert(in, 0, in.length, out, 0, out.length);
        byte[] r = new byte[n];
        System.arraycopy(out, 0, r, 0, n);
        return r;
    }
}
