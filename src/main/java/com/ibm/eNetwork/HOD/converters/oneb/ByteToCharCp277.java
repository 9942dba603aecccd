/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 277 to Unicode; the table is the JDK's IBM277 charset.
 */
public class ByteToCharCp277 extends HODByteToCharConverter {

    public ByteToCharCp277() {
        super("IBM277");
    }

    public String getCharacterEncoding() {
        return "Cp277";
    }
}
