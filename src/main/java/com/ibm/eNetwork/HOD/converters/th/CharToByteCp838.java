/*
 * The base converter encodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name.
 */
package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 838; the table is the JDK's IBM838 charset.
 */
public class CharToByteCp838 extends HODCharToByteConverter {

    public CharToByteCp838() {
        super("IBM838");
    }

    public String getCharacterEncoding() {
        return "Cp838";
    }
}
