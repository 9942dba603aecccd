/*
 * Checked exception thrown by getConverter, with the requested code page as its message.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Thrown when no converter is there for a code page.
 */
public class HODUnsupportedCodepageException extends Exception {

    public HODUnsupportedCodepageException() {
        super();
    }

    public HODUnsupportedCodepageException(String s) {
        super(s);
    }
}
