/*
 * Passes each value through unchanged in both directions. The name set by fakeConstructor is kept
 * for getConverterName, so a subclass overrides only the directions it really converts.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Base of the single-byte converters that are made by name (the VT and file transfer
 * converters): fakeConstructor stands in for a constructor with the converter's name, and
 * convSB2UNI/convUNI2SB convert one character each way. This base converts nothing (it hands the
 * value back as it is).
 */
public class ConverterBase {

    protected String converterName;

    public void fakeConstructor(String converterName) {
        this.converterName = converterName;
    }

    public String getConverterName() {
        return converterName;
    }

    public short convSB2UNI(short c) {
        return c;
    }

    public short convUNI2SB(short u) {
        return u;
    }
}
