/*
 * Supplies the fallback error code for a layout service option that has no value. Two known
 * property ids map to fixed codes, and any other id raises a TSRuntimeException.
 */
package com.ralrotro.service.layout;

import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.util.TSRuntimeException;

/**
* Maps options with missing values to service error codes.
*
*
*/
public class ServiceErrorCodeProvider extends ServiceErrorMapper {
    /**
     * Creates a new instance of ServiceErrorCodeProvider
     */
    public ServiceErrorCodeProvider() {
        super( TSLayoutServiceName.TYPE );
    }

    protected int getFallbackIndex(String propertyId) {
        int errorCode;

        // The constant is on the left, so a null propertyId falls through to the exception rather
        // than failing with a NullPointerException.
        if("routing:all:graphManager:edgeList".equals(propertyId))
            errorCode = 27;
        else if("all:all:none:graphManager".equals(propertyId))
            errorCode = 26;
        else
            throw new TSRuntimeException(
                "This should never happen." +
                        "It means that we have to add a new error code, that indicates a " +
                        "missing value for the option named "+propertyId+"."
            );

        return errorCode;
    }
}
