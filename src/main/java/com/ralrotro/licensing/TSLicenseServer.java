package com.ralrotro.licensing;

/**
 * A server that checks licences for features. The restrictions ask it whether it is
 * the central server, which decides where usage is counted.
 */
public interface TSLicenseServer {

    /**
     * Returns true if this is the central licence server, false for a local one.
     */
    boolean isCentralServer();
}
