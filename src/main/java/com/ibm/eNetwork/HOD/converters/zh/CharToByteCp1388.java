package com.ibm.eNetwork.HOD.converters.zh;

import com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC;

public class CharToByteCp1388 extends CharToByteDBCS_EBCDIC {

    private static final char[] Z =
    ("")
        .toCharArray();

    private static char[][] C = { I, B, Z };

    @Override
    public String getCharacterEncoding() {
        return "";
    }

    public CharToByteCp1388() {
        super();
        subBytes = new byte[2];
        subBytes[0] = (byte)0x6F;
        subBytes[1] = (byte)0xFE;
    }

    // Walks the ranges of the character's block; a range flagged with 1 maps
    // through the Z table, any other range maps by offset from its base value.
    @Override
    protected int getBytes(char ch) {
        int bp;
        for (bp = I[(ch >> 9)] << 2; ch >= B[bp]; bp += 4)
            if (ch <= B[(bp+1)])
                if (B[(bp+2)] == 1)
                    return Z[B[(bp+3)]+(ch-B[bp])];
                else
                    return B[(bp+3)]+(ch-B[bp]);
        return 0;
    }
}
