package com.ralrotro.util;

/**
 * The version information for the entire toolkit.
 */
public class VersionInfo {

    /**
     * The version of the component is unknown.
     */
    public static final String UNKNOWN_VERSION = "Unknown";

    /**
     * The version of the current build implementation.
     */
    public static final String CURRENT_VERSION = "9.0";

}
