package com.ralrotro.service.client;

import com.ralrotro.service.TSServiceInputData;

/**
 * Input filter objects provide a way for developers to map data to and from
 * their own data structures and the service system.
 */
public abstract class TSServiceInputFilter
{

    /**
     * This method must be implemented by input filter sub-classes. All of the
     * code necessary to set options on the service input data object necessary
     * to execute the service should be in this method.
     * <p>
     * Note that only 'client-side' code can be run. This means for example that
     * you cannot access complex custom types unless the data is in-lined.
     * </p>
     *
     * @param inputData Service input data to be modified with the input options
     * specific to this instance of your application.
     * @param inlineInputData Service input data object from which you can get
     * references to in-lined data.
     */
    public abstract void execute( TSServiceInputData inputData, TSServiceInputData inlineInputData );
}
