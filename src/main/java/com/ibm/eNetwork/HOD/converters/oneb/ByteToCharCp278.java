/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 278 to Unicode; the table is the JDK's IBM278 charset.
 */
public class ByteToCharCp278 extends HODByteToCharConverter {

    public ByteToCharCp278() {
        super("IBM278");
    }

    public String getCharacterEncoding() {
        return "Cp278";
    }
}
