/*
 * Checked exception raised by the converters, carrying a message such as "output buffer too small"
 * or the unsupported code page.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Thrown by a converter when input can't be converted or the output buffer is too small.
 */
public class HODCharConversionException extends Exception {

    public HODCharConversionException() {
        super();
    }

    public HODCharConversionException(String s) {
        super(s);
    }
}
