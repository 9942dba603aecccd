/*
 * The base converter decodes through the charset named in the super call; getCharacterEncoding
 * reports the Cp-prefixed name.
 */
package com.ibm.eNetwork.HOD.converters.th;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 838 to Unicode; the table is the JDK's IBM838 charset.
 */
public class ByteToCharCp838 extends HODByteToCharConverter {

    public ByteToCharCp838() {
        super("IBM838");
    }

    public String getCharacterEncoding() {
        return "Cp838";
    }
}
