/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 284 to Unicode; the table is the JDK's IBM284 charset.
 */
public class ByteToCharCp284 extends HODByteToCharConverter {

    public ByteToCharCp284() {
        super("IBM284");
    }

    public String getCharacterEncoding() {
        return "Cp284";
    }
}
