/*
 * Decoder reporting Cp1144; it keeps ByteToCharCp280's table except entry 31, set to 8364.
 */
package com.ibm.eNetwork.HOD.converters.onea;

public class ByteToCharCp1144 extends ByteToCharCp280 {
    public ByteToCharCp1144() {
        this.byteToCharTable[31] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1144";
    }
}
