package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Converts host (EBCDIC) bytes to Unicode. A single-byte code page converts through
 * byteToCharTable, which is built from the JDK's charset of the same code page; subclasses in
 * com.ibm.eNetwork.HOD.converters change single entries of it (the euro variants). getConverter
 * finds the converter of a code page: the class ByteToCharCpNNN in the converters package (and its
 * language subpackage) when there is one, else the JDK's charset.
 */
public class HODByteToCharConverter {

    /** Unicode of each byte value; null for a code page that is not single-byte. */
    protected char[] byteToCharTable;

    protected String encoding;

    /** Null when the JDK has no charset for the code page. */
    protected Charset charset;

    protected HODByteToCharConverter(String jdkCharsetName) {
        encoding = jdkCharsetName;
        charset = lookupCharset(jdkCharsetName);
        byteToCharTable = buildTable(charset);
        if (charset == null)
            byteToCharTable = derivedTable(jdkCharsetName);
    }

    /**
     * Tables of host code pages the JDK has no charset for, built from JDK charsets: the euro
     * variants 1153 and 1155 are their base pages (870, 1026) with the currency sign U+00A4 made
     * the euro U+20AC, which is how the JDK's IBM01140..IBM01149 relate to IBM037..IBM871; the
     * single-byte parts of the mixed Japanese and Chinese pages (1027 of 939, 836 of 935) are the
     * single-byte mode of the JDK's mixed charset, with SO/SI (0x0E/0x0F) kept as controls.
     * Null for any other page.
     */
    static char[] derivedTable(String codepage) {
        String alias = CharacterEncoding.aliasName(codepage);
        if (alias == null)
            return null;
        int cp;
        try {
            cp = Integer.parseInt(alias.substring(2));
        }
        catch (NumberFormatException e) {
            return null;
        }
        switch (cp) {
        case 1153:
            return euroOf(buildTable(lookupCharset("870")));
        case 1155:
            return euroOf(buildTable(lookupCharset("1026")));
        case 1027:
            return singleByteModeOf("x-IBM939");
        case 836:
            return singleByteModeOf("x-IBM935");
        default:
            return null;
        }
    }

    private static char[] euroOf(char[] base) {
        if (base == null)
            return null;
        for (int i = 0; i < 256; i++)
            if (base[i] == '\u00A4')
                base[i] = '\u20AC';
        return base;
    }

    private static char[] singleByteModeOf(String mixedCharset) {
        if (!Charset.isSupported(mixedCharset))
            return null;
        CharsetDecoder dec = Charset.forName(mixedCharset).newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE).replaceWith("\uFFFD");
        char[] table = new char[256];
        byte[] one = new byte[1];
        for (int i = 0; i < 256; i++) {
            one[0] = (byte) i;
            try {
                CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(one));
                table[i] = cb.length() > 0 ? cb.charAt(0) : '\uFFFD';
            }
            catch (Exception e) {
                table[i] = '\uFFFD';
            }
        }
        table[0x0E] = '\u000E';
        table[0x0F] = '\u000F';
        return table;
    }

    static Charset lookupCharset(String name) {
        String num = name;
        String alias = CharacterEncoding.aliasName(name);
        if (alias != null)
            num = alias.substring(2);
        String[] candidates = { name, "IBM" + num, "x-IBM" + num, "Cp" + num, "IBM0" + num };
        for (int i = 0; i < candidates.length; i++) {
            try {
                if (Charset.isSupported(candidates[i]))
                    return Charset.forName(candidates[i]);
            }
            catch (IllegalArgumentException e) {
            }
        }
        return null;
    }

    /** The 256 entries of a single-byte charset; null for none or a multi-byte one. */
    static char[] buildTable(Charset cs) {
        if (cs == null || cs.newEncoder().maxBytesPerChar() > 1.0f)
            return null;
        CharsetDecoder dec = cs.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE).replaceWith("\uFFFD");
        char[] table = new char[256];
        byte[] one = new byte[1];
        for (int i = 0; i < 256; i++) {
            one[0] = (byte) i;
            try {
                CharBuffer cb = dec.reset().decode(ByteBuffer.wrap(one));
                table[i] = cb.length() > 0 ? cb.charAt(0) : '\uFFFD';
            }
            catch (Exception e) {
                table[i] = '\uFFFD';
            }
        }
        return table;
    }

    public static HODByteToCharConverter getConverter(String codepage) throws HODUnsupportedCodepageException {
        String alias = CharacterEncoding.aliasName(codepage);
        if (alias != null) {
            Object o = ConverterLoader.load("ByteToChar" + alias);
            if (o instanceof HODByteToCharConverter && ((HODByteToCharConverter) o).isSupported())
                return (HODByteToCharConverter) o;
        }
        HODByteToCharConverter c = new HODByteToCharConverter(codepage);
        if (!c.isSupported())
            throw new HODUnsupportedCodepageException(codepage);
        return c;
    }

    public boolean isSupported() {
        return charset != null || byteToCharTable != null;
    }

    public String getCharacterEncoding() {
        String alias = CharacterEncoding.aliasName(encoding);
        return (alias == null) ? encoding : alias;
    }

    /**
     * Converts in[inOff..inEnd) into out from outOff; returns the number of chars written.
     */
    public int convert(byte[] in, int inOff, int inEnd, char[] out, int outOff, int outEnd) throws HODCharConversionException {
        if (byteToCharTable != null) {
            if (outEnd - outOff < inEnd - inOff)
                throw new HODCharConversionException("output buffer too small");
            int o = outOff;
            for (int i = inOff; i < inEnd; i++)
                out[o++] = byteToCharTable[in[i] & 0xff];
            return o - outOff;
        }
        if (charset == null)
            throw new HODCharConversionException("unsupported code page " + encoding);
        CharBuffer cb = charset.decode(ByteBuffer.wrap(in, inOff, inEnd - inOff));
        int n = cb.remaining();
        if (n > outEnd - outOff)
            throw new HODCharConversionException("output buffer too small");
        cb.get(out, outOff, n);
        return n;
    }

    public char[] convertAll(byte[] in) throws HODCharConversionException {
        if (byteToCharTable != null) {
            char[] out = new char[in.length];
            convert(in, 0, in.length, out, 0, out.length);
            return out;
        }
        if (charset == null)
            throw new HODCharConversionException("unsupported code page " + encoding);
        CharBuffer cb = charset.decode(ByteBuffer.wrap(in));
        char[] out = new char[cb.remaining()];
        cb.get(out);
        return out;
    }

    public char convert(byte b) {
        return (byteToCharTable != null) ? byteToCharTable[b & 0xff] : (char) (b & 0xff);
    }
}
