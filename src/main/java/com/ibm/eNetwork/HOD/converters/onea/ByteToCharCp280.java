/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 280 to Unicode; the table is the JDK's IBM280 charset.
 */
public class ByteToCharCp280 extends HODByteToCharConverter {

    public ByteToCharCp280() {
        super("IBM280");
    }

    public String getCharacterEncoding() {
        return "Cp280";
    }
}
