/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 1112 to Unicode; the table is the JDK's IBM1112 charset.
 */
public class ByteToCharCp1112 extends HODByteToCharConverter {

    public ByteToCharCp1112() {
        super("IBM1112");
    }

    public String getCharacterEncoding() {
        return "Cp1112";
    }
}
