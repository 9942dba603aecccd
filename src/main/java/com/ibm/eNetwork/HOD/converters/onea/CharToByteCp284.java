/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 284; the table is the JDK's IBM284 charset.
 */
public class CharToByteCp284 extends HODCharToByteConverter {

    public CharToByteCp284() {
        super("IBM284");
    }

    public String getCharacterEncoding() {
        return "Cp284";
    }
}
