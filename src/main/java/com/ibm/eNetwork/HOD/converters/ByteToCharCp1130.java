/*
 * The base converter decodes through the charset named in the super call, and getCharacterEncoding
 * reports the Cp-prefixed name whatever the runtime supports.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;

/**
 * Host code page 1130 to Unicode; the table is the JDK's IBM1130 charset where the JDK has one
 * (the usual JDKs do not; the code page is then unsupported and CodePage uses 037).
 */
public class ByteToCharCp1130 extends HODByteToCharConverter {

    public ByteToCharCp1130() {
        super("IBM1130");
    }

    public String getCharacterEncoding() {
        return "Cp1130";
    }
}
