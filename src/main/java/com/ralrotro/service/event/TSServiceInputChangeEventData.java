package com.ralrotro.service.event;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.event.TSSingleEventData;

/**
 * This class represents the single event data fired when any of the service option
 * has been changed.
 *
 */
public class TSServiceInputChangeEventData
    extends TSSingleEventData
{

    /**
     * The name of the option whose value was set.
     */
    private String optionName;
    /**
     * The input data on which the option was set.
     */
    private TSServiceInputData inputData;

    /**
     * The context becomes the event source, so getOptionContext returns the same object as
     * getSource.
     */
    public TSServiceInputChangeEventData(Object context, String optionName, TSServiceInputData inputData, Object oldValue, Object newValue)
    {
        super(context, oldValue, newValue);
        this.optionName = optionName;
        this.inputData = inputData;
    }

    /**
     * Returns the object the option was set on, which is the stored event source.
     */
    public Object getOptionContext()
    {
        return getSource();
    }

    public String getOptionName()
    {
        return this.optionName;
    }

    public TSServiceInputData getInputData()
    {
        return this.inputData;
    }
}
