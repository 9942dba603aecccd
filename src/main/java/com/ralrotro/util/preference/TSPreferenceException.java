package com.ralrotro.util.preference;

/**
 * This exception is thrown when there is an exception generated in the
 * preference class or related classes.
 */
public class TSPreferenceException extends RuntimeException {

    /**
     * Default constructor for a TSPreferenceException with no message.
     */
    public TSPreferenceException() {
        // Unchecked, so callers need not declare it.
        super();   
    }

    /**
     * Constructs the exception with the given message.
     */
    public TSPreferenceException(String message) {
        super(message);   
    }
}
