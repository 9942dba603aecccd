/*
 * Decoder reporting Cp1145; it keeps ByteToCharCp284's table except entry 31, set to 8364.
 */
package com.ibm.eNetwork.HOD.converters.onea;

public class ByteToCharCp1145 extends ByteToCharCp284 {
    public ByteToCharCp1145() {
        this.byteToCharTable[31] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1145";
    }
}
