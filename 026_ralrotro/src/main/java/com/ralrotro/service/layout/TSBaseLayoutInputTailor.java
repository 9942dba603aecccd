package com.ralrotro.service.layout;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceOptionHandler;

/**
 * This input tailor is an utility class that allows the user to conveniently interface with
 * objects that can be accessed with the help of the TSLayoutService.  It is highly
 * preferable to use this class than to explicitly set or get options on any
 * community objects when the operations involved are tailored to the TSLayoutService.
 * Additionally, this tailor is used as a base class for all input tailor for each
 * layout style.
 *
 */
public class TSBaseLayoutInputTailor
{
    /**
     * Creating the tailor labels this input data with the layout service name, which changes the
     * shared input data object.
     */
    private TSServiceInputData inputData;
    /**
     * Option getters in subclasses cast this helper to LayoutOptionHelper.
     */
    private ServiceOptionHandler layoutHelper = new LayoutErrorMapper();

    /**
     * A null inputData throws a NullPointerException at the setServiceName call.
     */
    public TSBaseLayoutInputTailor (TSServiceInputData inputData)
     {
         this.inputData = inputData;
         this.inputData.setServiceName(LayoutService.instance);
     }

    public TSServiceInputData getInputData()
    {
        return this.inputData;
    }

    /**
     * Subclasses use this helper to read typed option values with defaults resolved.
     */
    protected ServiceOptionHandler getLayoutHelper()
    {
        return this.layoutHelper;
    }
}
