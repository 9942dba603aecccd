/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 273 to Unicode; the table is the JDK's IBM273 charset.
 */
public class ByteToCharCp273 extends HODByteToCharConverter {

    public ByteToCharCp273() {
        super("IBM273");
    }

    public String getCharacterEncoding() {
        return "Cp273";
    }
}
