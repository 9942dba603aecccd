/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Thrown when the session ID asked for is held by a running session.
 */
public class SessionInUseException extends Exception {

    public SessionInUseException() {
        super();
    }

    public SessionInUseException(String s) {
        super(s);
    }
}
