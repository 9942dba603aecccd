/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 273; the table is the JDK's IBM273 charset.
 */
public class CharToByteCp273 extends HODCharToByteConverter {

    public CharToByteCp273() {
        super("IBM273");
    }

    public String getCharacterEncoding() {
        return "Cp273";
    }
}
