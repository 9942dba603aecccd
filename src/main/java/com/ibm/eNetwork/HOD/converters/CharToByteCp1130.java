/*
 * The base converter encodes through the charset named in the super call, and getCharacterEncoding
 * reports the Cp-prefixed name whatever the runtime supports.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

/**
 * Unicode to host code page 1130; the table is the JDK's IBM1130 charset where the JDK has one
 * (the usual JDKs do not; the code page is then unsupported and CodePage uses 037).
 */
public class CharToByteCp1130 extends HODCharToByteConverter {

    public CharToByteCp1130() {
        super("IBM1130");
    }

    public String getCharacterEncoding() {
        return "Cp1130";
    }
}
