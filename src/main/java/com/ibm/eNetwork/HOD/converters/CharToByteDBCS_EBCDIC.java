/*
 * Abstract encoder that turns every input character into exactly two output bytes. The bytes come
 * from the subclass's getBytes or, when that gives 0, from subBytes. convert checks the room for
 * all its output first, so it either writes everything or throws before writing anything.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Base of the double-byte host converters: each character becomes two bytes, found by getBytes
 * in the subclass's range tables, or the substitution bytes when the code page lacks it.
 * I indexes the tables by the character's 512-character block; B holds ranges of four entries
 * (first, last, flag, base). These base tables hold one range that maps nothing, so a subclass
 * without tables of its own substitutes every character.
 */
public abstract class CharToByteDBCS_EBCDIC extends HODCharToByteConverter {

    /**
     * 128 blocks of 512 characters cover all 65536 char values, and every entry starts at 0.
     */
    protected static final char[] I = new char[128];

    protected static final char[] B = { '\uffff', '\uffff', 0, 0 };

    /**
     * Held per instance and not final, so a subclass may put in its own pair.
     */
    protected byte[] subBytes = { (byte) 0xfe, (byte) 0xfe };

    protected CharToByteDBCS_EBCDIC() {
        super("");
    }

    public abstract String getCharacterEncoding();

    /** The two bytes of ch as one value (high byte first), or 0 when it has none. */
    protected abstract int getBytes(char ch);

    public boolean canConvert(char c) {
        // Because 0 means no mapping, a pair of zero bytes can never be produced or reported as
        // convertible.
        return getBytes(c) != 0;
    }

    public int convert(char[] in, int inOff, int inEnd, byte[] out, int outOff, int outEnd) throws HODCharConversionException {
        // Example: 5 characters need 10 bytes, and with only 9 free the call throws before any
        // byte is written.
        if (outEnd - outOff < 2 * (inEnd - inOff))
            throw new HODCharConversionException("output buffer too small");
        int o = outOff;
        for (int i = inOff; i < inEnd; i++) {
            int v = getBytes(in[i]);
            if (v == 0) {
                out[o++] = subBytes[0];
                out[o++] = subBytes[1];
            } else {
                // High byte first: a value of 0x4281 is written as 0x42, then 0x81.
                out[o++] = (byte) (v >> 8);
                out[o++] = (byte) v;
            }
        }
        // The count is always twice the number of characters read.
        return o - outOff;
    }
}
