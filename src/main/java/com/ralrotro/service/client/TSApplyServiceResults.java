package com.ralrotro.service.client;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;

/**
 * This interface defines the method that can be implemented by applets,
 * clients, etc., to apply results of service execution to the graph
 * manager that was used to create the asynchronous request.
 */
public interface TSApplyServiceResults
{
    /**
     * Called to apply the results of service execution to the graph manager.
     *
     * @param input The service input data.
     * @param output The service output data.
     */
    public void apply( TSServiceInputData input, TSServiceOutputData output );
}
