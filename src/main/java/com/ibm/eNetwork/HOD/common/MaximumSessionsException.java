/*
 * Checked exception signalling that the session limit has been reached, with an optional message.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Thrown when no more sessions may be started.
 */
public class MaximumSessionsException extends Exception {

    public MaximumSessionsException() {
        super();
    }

    public MaximumSessionsException(String s) {
        super(s);
    }
}
