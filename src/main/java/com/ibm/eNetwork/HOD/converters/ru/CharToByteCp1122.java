/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 1122; the table is the JDK's IBM1122 charset.
 */
public class CharToByteCp1122 extends HODCharToByteConverter {

    public CharToByteCp1122() {
        super("IBM1122");
    }

    public String getCharacterEncoding() {
        return "Cp1122";
    }
}
