package com.ralrotro.service.layout;

import com.ralrotro.service.TSServiceOutputData;

/**
 * This output tailor is an utility class that allows the user to conveniently interface with
 * objects that can be accessed with the help of the TSLayoutService.  It is highly
 * preferable to use this class than to explicitly set or get options on any
 * community objects when the operations involved are tailored to the TSLayoutService.
 * Additionally, this tailor is used as a base class for all output tailor for each
 * layout style.
 *
 */
public class TSBaseLayoutOutputTailor
{
    /**
     * The output data whose values subclass getters and setters read and write.
     */
    private TSServiceOutputData outputData;

    /**
     * The output data is stored as given, with no copy and no null check.
     */
    public TSBaseLayoutOutputTailor(TSServiceOutputData outputData)
    {
        this.outputData = outputData;
    }

    public TSServiceOutputData getOutputData()
    {
        return this.outputData;
    }
}
