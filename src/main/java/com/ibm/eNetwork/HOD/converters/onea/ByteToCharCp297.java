/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name instead.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 297 to Unicode; the table is the JDK's IBM297 charset.
 */
public class ByteToCharCp297 extends HODByteToCharConverter {

    public ByteToCharCp297() {
        super("IBM297");
    }

    public String getCharacterEncoding() {
        return "Cp297";
    }
}
