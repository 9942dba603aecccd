/*
 * A utility class that cannot be instantiated, whose encode and decode both always throw
 * TSLicenseRuntimeException for any input, null included, so no licence string passes through it
 * in either direction.
 */
package com.ralrotro.licensing.util;

import com.ralrotro.licensing.TSLicenseRuntimeException;

/**
 * Turns the compressed licence bytes into the text form of a licence string and
 * back.
 * <p>
 * The text form of the licence strings is not part of this build, so no licence
 * string can be read or made here: both directions refuse.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    /**
     * Returns the text form of the bytes.
     *
     * @throws TSLicenseRuntimeException always, as the licence string form is not available.
     */
    public static String encode(byte[] data) {
        // The argument is never read.
        throw new TSLicenseRuntimeException("The licence string format is not available.");
    }

    /**
     * Returns the bytes of a licence string.
     *
     * @throws TSLicenseRuntimeException always, as the licence string form is not available.
     */
    public static byte[] decode(String text) {
        throw new TSLicenseRuntimeException("The licence string format is not available.");
    }
}
