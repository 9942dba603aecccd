/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 871; the table is the JDK's IBM871 charset.
 */
public class CharToByteCp871 extends HODCharToByteConverter {

    public CharToByteCp871() {
        super("IBM871");
    }

    public String getCharacterEncoding() {
        return "Cp871";
    }
}
