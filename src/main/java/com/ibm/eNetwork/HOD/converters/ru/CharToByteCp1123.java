/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 1123; the table is the JDK's IBM1123 charset.
 */
public class CharToByteCp1123 extends HODCharToByteConverter {

    public CharToByteCp1123() {
        super("IBM1123");
    }

    public String getCharacterEncoding() {
        return "Cp1123";
    }
}
