package com.ralrotro.service;

import com.ralrotro.util.TSRuntimeException;

/**
 * A generic service exception.
 * <p>
 * It contains an error code. The code helps the client to lookup error information.
 */
public class TSServiceException extends TSRuntimeException 
{
    /**
     * Constructor.
     */
    public TSServiceException()
    {
        // The default code is INTERNAL_ERROR.
        super.setErrorCode( TSServiceErrorCodeConstants.INTERNAL_ERROR );
    }
    
    /**
     * Constructor.
     * @param msg   an exception message
     */
    public TSServiceException( String msg )
    {
        super( msg );
        
        // A message alone also gets the INTERNAL_ERROR code.
        super.setErrorCode( TSServiceErrorCodeConstants.INTERNAL_ERROR );
    }
    
    /**
     * Constructor.
     * @param errorCode an error code.
     */
    public TSServiceException( int errorCode )
    {
        // The caller's code is used as given.
        super( errorCode );
    }
    
    /**
     * Constructor.
     * @param errorCode an error code.
     */
    public TSServiceException( int errorCode, String msg )
    {
        super( errorCode, msg );
    }
}
