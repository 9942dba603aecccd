/*
 * Decoder reporting Cp1141; it keeps ByteToCharCp273's table except entry 31, set to 8364.
 */
package com.ibm.eNetwork.HOD.converters.onea;

public class ByteToCharCp1141 extends ByteToCharCp273 {
    public ByteToCharCp1141() {
        this.byteToCharTable[31] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1141";
    }
}
