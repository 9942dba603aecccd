/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 297; the table is the JDK's IBM297 charset.
 */
public class CharToByteCp297 extends HODCharToByteConverter {

    public CharToByteCp297() {
        super("IBM297");
    }

    public String getCharacterEncoding() {
        return "Cp297";
    }
}
