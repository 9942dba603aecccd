/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 1123 to Unicode; the table is the JDK's IBM1123 charset.
 */
public class ByteToCharCp1123 extends HODByteToCharConverter {

    public ByteToCharCp1123() {
        super("IBM1123");
    }

    public String getCharacterEncoding() {
        return "Cp1123";
    }
}
