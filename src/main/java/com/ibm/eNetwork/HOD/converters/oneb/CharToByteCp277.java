/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 277; the table is the JDK's IBM277 charset.
 */
public class CharToByteCp277 extends HODCharToByteConverter {

    public CharToByteCp277() {
        super("IBM277");
    }

    public String getCharacterEncoding() {
        return "Cp277";
    }
}
