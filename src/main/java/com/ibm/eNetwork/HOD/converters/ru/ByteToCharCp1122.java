/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.ru;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 1122 to Unicode; the table is the JDK's IBM1122 charset.
 */
public class ByteToCharCp1122 extends HODByteToCharConverter {

    public ByteToCharCp1122() {
        super("IBM1122");
    }

    public String getCharacterEncoding() {
        return "Cp1122";
    }
}
