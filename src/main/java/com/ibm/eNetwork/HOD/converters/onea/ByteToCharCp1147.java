/*
 * Decoder reporting Cp1147; it keeps ByteToCharCp297's table except entry 31, set to 8364.
 */
package com.ibm.eNetwork.HOD.converters.onea;

public class ByteToCharCp1147 extends ByteToCharCp297 {
    public ByteToCharCp1147() {
        this.byteToCharTable[31] = 8364;
    }

    public String getCharacterEncoding() {
        return "Cp1147";
    }
}
