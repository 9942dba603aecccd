/*
 * Encodes through CharToByteCp273, but handles '€' first. A lone '€' becomes byte 159 directly; in
 * longer input, each '€' is replaced by '¤' in a private copy before the parent converts it.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

public class CharToByteCp1141 extends CharToByteCp273 {
    public String getCharacterEncoding() {
        return "Cp1141";
    }

    public int convert(char[] input, int inputOff, int inputEnd, byte[] output, int outputOff, int outputEnd) throws HODCharConversionException {
        char[] newinput = null;

        for(int i = inputOff; i < inputEnd; ++i) {
            if (input[i] == '€') {
                int inplen = inputEnd - inputOff;
                // Writes one byte at outputOff without checking outputEnd, and reports 1.
                if (inplen == 1) {
                    output[outputOff] = (byte)159;
                    return 1;
                }

                int pos = i - inputOff;
                // The copy leaves the caller's array unchanged. The loop from pos + 1 also
                // replaces the later '€' characters, so "a€b€" becomes "a¤b¤".
                newinput = new char[inplen];
                System.arraycopy(input, inputOff, newinput, 0, inplen);
                newinput[pos] = '¤';

                for(int j = pos + 1; j < inplen; ++j) {
                    if (newinput[j] == '€') {
                        newinput[j] = '¤';
                    }
                }

                return super.convert(newinput, 0, inplen, output, outputOff, outputEnd);
            }
        }

        return super.convert(input, inputOff, inputEnd, output, outputOff, outputEnd);
    }
}
