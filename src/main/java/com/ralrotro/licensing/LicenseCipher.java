/*
 * A holder that cannot be instantiated, whose sign method always throws TSLicenseRuntimeException,
 * whatever the message and key, so every caller that needs a signature fails at that call.
 */
package com.ralrotro.licensing;

/**
 * Signs licence strings, so that a licence that was changed after it was issued
 * no longer matches its signature.
 * <p>
 * The signing key is not part of this build (the callers name only a placeholder
 * for it), so no signature can be made or checked here: every call refuses, and
 * with it every licence that needs a signature check.
 */
final class LicenseCipher {

    /**
     * Private so the class is used only through its static method.
     */
    private LicenseCipher() {
    }

    /**
     * Returns the signature of the message made with the given key.
     *
     * @throws TSLicenseRuntimeException always, as the signing key is not available.
     */
    static String sign(String message, String key) {
        throw new TSLicenseRuntimeException(
            "The licence signing key is not available; licences cannot be signed or verified.");
    }
}
