package com.ralrotro.service;

import com.ralrotro.util.option.OptionRegistry;

/**
 * <code>TSService</code> is the interface for all services. 
 * It provides the functionality needed to prompt for input and
 * return output.
 */
public interface TSService {
    
    /**
     * Returns a text description of the service.
     * 
     * @return String. a text description of the service.
     */
    String getTextDescription();
    
    
    /**
     * Returns the options accepted by this service.
     * 
     * @return OptionRegistry. the options accepted by this service.
     */
    OptionRegistry getInputDescription();
    
    
    /**
     * Returns the options that can be returned by this service.
     * 
     * @return OptionRegistry. the options that can be returned by this service.
     */
    OptionRegistry getOutputDescription();
    
    
    /**
     * Runs the service.
     * 
     * @param in input data to the service.
     * @param out output data from the service. No data is placed in this
     *            object when execution commences. This object is used to 
     *            obtain information returned from the service.
     * 
     */
    void run( TSServiceInputData in, TSServiceOutputData out );
    
    /**
     * Runs the service remotely with the given encoded input and returns 
     * the encoded output.
     * 
     * @param input the encoded input data.
     */
    String runRemote( String input );

}
