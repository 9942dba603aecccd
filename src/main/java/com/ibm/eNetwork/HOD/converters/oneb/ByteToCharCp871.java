/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 871 to Unicode; the table is the JDK's IBM871 charset.
 */
public class ByteToCharCp871 extends HODByteToCharConverter {

    public ByteToCharCp871() {
        super("IBM871");
    }

    public String getCharacterEncoding() {
        return "Cp871";
    }
}
