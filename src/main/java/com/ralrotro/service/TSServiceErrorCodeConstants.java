package com.ralrotro.service;

/**
 * Contains error codes used with 
 * <code>TSServiceException</code>.
 */
public class TSServiceErrorCodeConstants {
    
    // SECTION: Generic error codes
    
    
    /**
     * Unknown error.
     */
    public static final int UNDEFINED = -1;
    
    
    /**
     * All correct (not an error).
     */
    public static final int ALL_CORRECT = 0;
    
    
    /**
     * No input data.
     */
    public static final int NO_INPUT_DATA = 1;
    
    
    /**
     * No output data.
     */
    public static final int NO_OUTPUT_DATA = 3;
    
    
    /**
     * Invalid or missing license.
     */
    public static final int NO_LICENSE = 4;
    
    
    /**
     * Layout cancelation error code.
     */
    public static final int LAYOUT_CANCELATION_ERROR = 5;
    
    
    
    //SECTION: Server / client communication error codes

    
    /**
     * Error during remote procedure call.
     */
    public static final int REMOTE_METHOD_INVOCATION_ERROR = 80;


    /**
     * General error during communication with the server.
     */
    public static final int GENERAL_COMMUNICATION_ERROR = 81;


    /**
     * Invalid configuration error.
     */
    public static final int INVALID_CONFIGURATION_ERROR = 82;


    /**
     * Common error for internal errors in the client or server.
     */
    public static final int INTERNAL_ERROR = 99;


    /**
     * The key of the error code.
     */
    public static final String ERROR_CODE = "errorCode";
    
}
