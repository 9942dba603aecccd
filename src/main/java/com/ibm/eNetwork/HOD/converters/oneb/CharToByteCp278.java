/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 278; the table is the JDK's IBM278 charset.
 */
public class CharToByteCp278 extends HODCharToByteConverter {

    public CharToByteCp278() {
        super("IBM278");
    }

    public String getCharacterEncoding() {
        return "Cp278";
    }
}
