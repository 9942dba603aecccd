/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 1025 to Unicode; the table is the JDK's IBM1025 charset.
 */
public class ByteToCharCp1025 extends HODByteToCharConverter {

    public ByteToCharCp1025() {
        super("IBM1025");
    }

    public String getCharacterEncoding() {
        return "Cp1025";
    }
}
