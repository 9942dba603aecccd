/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 280; the table is the JDK's IBM280 charset.
 */
public class CharToByteCp280 extends HODCharToByteConverter {

    public CharToByteCp280() {
        super("IBM280");
    }

    public String getCharacterEncoding() {
        return "Cp280";
    }
}
