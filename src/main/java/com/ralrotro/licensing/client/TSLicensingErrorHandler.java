package com.ralrotro.licensing.client;

/**
 * Receives the licensing errors, so that an application can show them to its
 * user in its own way.
 */
public interface TSLicensingErrorHandler {

    /**
     * Called when licensing fails as a whole.
     */
    void licensingErrorOccurred(String message);

    /**
     * Called when the licence check of a feature fails.
     */
    void licensingErrorOccurred(String featureName, String message);
}
