/*
 * An unchecked exception whose cause is set after construction through setOriginalException.
 * getCause is overridden to return that field alone, so it stays null until that setter is called,
 * even if a cause is set through the inherited Throwable methods.
 */
package com.ralrotro.licensing;

/**
 * The runtime exception raised when a licensing check refuses or the licensing
 * system is not configured properly.
 */
public class TSLicenseRuntimeException extends RuntimeException {

    /**
     * The exception that caused this one, if any.
     */
    private Throwable originalException;

    /**
     * Creates the exception without a message.
     */
    public TSLicenseRuntimeException() {
    }

    /**
     * Creates the exception with a message that describes the violation.
     * @param message the text description of the exception.
     */
    public TSLicenseRuntimeException(String message) {
        super(message);
    }

    /**
     * Sets the exception that caused this one.
     * @param e the original exception.
     */
    public void setOriginalException(Throwable e) {
        // May be called again; the last value set is the one getCause returns.
        originalException = e;
    }

    /**
     * Returns the exception set as the original one.
     */
    public Throwable getCause() {
        return originalException;
    }
}
