/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 1025; the table is the JDK's IBM1025 charset.
 */
public class CharToByteCp1025 extends HODCharToByteConverter {

    public CharToByteCp1025() {
        super("IBM1025");
    }

    public String getCharacterEncoding() {
        return "Cp1025";
    }
}
