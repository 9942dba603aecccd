package com.ralrotro.service.layout;

import com.ralrotro.service.TSServiceOutputData;

/**
 * The base class for the output tailor for any layout service.
 * <p>
 * The output tailor is an object that provides layout-specific methods for
 * each layout service. Not all of the methods may be applicable to every
 * layout service.
 */
public class TSBaseLayoutOutputTailor {

    /**
     * The output data handled by this tailor.
     */
    private TSServiceOutputData outputData;
    
    
    /**
     * Creates the output tailor for the specified TSServiceOutputData object.
     * 
     * @param theOutputData The TSServiceOutputData object to manipulate.
     */
    public TSBaseLayoutOutputTailor(TSServiceOutputData theOutputData) {
        super();
        // The tailor only holds the output data and does not modify it at construction.
        outputData = theOutputData;
    }
    
    
    /**
     * Gets the output data.
     * 
     * @return The output data for the output tailor.
     */
    public TSServiceOutputData getOutputData() {
        return outputData;
    }
    
}
