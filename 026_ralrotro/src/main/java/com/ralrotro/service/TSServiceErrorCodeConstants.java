package com.ralrotro.service;

/**
 * Defines the constants.
 */
public class TSServiceErrorCodeConstants 
{
    // general error codes:
    
    /**
     * Undefined. 
     */
    public static final int UNDEFINED = -1;
    
    /**
     * All correct.
     */
    public static final int ALL_CORRECT = 0;
    
    /**
     * No input data is found. 
     */
    public static final int NO_INPUT_DATA = 1;
    
    /**
     * No output data is found. 
     */
    public static final int NO_OUTPUT_DATA = 3;
    
    /**
     * No license has been granted for this service. 
     */
    public static final int NO_LICENSE = 4;

    
    // JDS remote call/communication error codes (80 - 99):
    
    /**
      * The ID prefix of a remote method invocation error. 
     */
    public static final int REMOTE_METHOD_INVOCATION_ERROR = 80;
    
    
    /**
     * The ID prefix of a communication error. 
     */
    public static final int GENERAL_COMMUNICATION_ERROR = 81;
    
    
    /**
     * The ID prefix of an invalid configuration error. 
     */
    public static final int INVALID_CONFIGURATION_ERRROR = 82;
    

    /**
     * The key value in the JDS output data containing information on
     * whether any errors occurred during the service call
     */
    public static final String ERROR_CODE = "errorCode";

    /**
     * The ID prefix of an internal error.
     */
    public static final int INTERNAL_ERROR = 99;

}
