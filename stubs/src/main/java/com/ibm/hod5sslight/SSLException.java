package com.ibm.hod5sslight;

/*
 * Stand-in for the checked error of the old SSLight toolkit (HODSSLException extends it).
 */
public class SSLException extends Exception {

    public SSLException() {
        super();
    }

    public SSLException(String message) {
        super(message);
    }
}
