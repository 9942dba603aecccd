/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 1112; the table is the JDK's IBM1112 charset.
 */
public class CharToByteCp1112 extends HODCharToByteConverter {

    public CharToByteCp1112() {
        super("IBM1112");
    }

    public String getCharacterEncoding() {
        return "Cp1112";
    }
}
