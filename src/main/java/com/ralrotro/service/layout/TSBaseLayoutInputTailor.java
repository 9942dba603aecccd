package com.ralrotro.service.layout;

import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.service.TSServiceInputData;

/**
 * The base class for the input tailor for any layout service.
 * <p>
 * The input tailor is an object that provides layout-specific methods for
 * customizing each layout service. These input tailor methods allow you to
 * override the default layout algorithm behavior. Not all of the methods may be
 * applicable to every layout service.
 */
public class TSBaseLayoutInputTailor {

    /**
     * The layout specific helper object.
     */
    private ServiceErrorMapper layoutHelper = new ServiceErrorCodeProvider();


    /**
     * The input data manipulated by this tailor.
     */
    private TSServiceInputData inputData;


    /**
     * Creates the input tailor for the specified TSServiceInputData object.
     * 
     * @param theInputData The TSServiceInputData object to manipulate.
     */
    public TSBaseLayoutInputTailor(TSServiceInputData theInputData) {
        super();
        // The constructor stores the input data and immediately writes the layout service name
        // into it, so a null input data fails here.
        inputData = theInputData;

        // Set the service name to the appropriate layout services type
        inputData.setServiceName(TSLayoutServiceName.TYPE);

    }
    

    /**
     * Gets the input data.
     * 
     * @return The input data for this tailor.
     */
    public TSServiceInputData getInputData() {
        return inputData;
    }
    

    /**
     * Gets the layout specific helper object that manipulates layout specific
     * options and helps allow default option values to be set.
     * 
     * @return The layout specific helper object.
     */
    protected ServiceErrorMapper getLayoutHelper() {
        return layoutHelper;
    }
    

    /**
     * Gets the valid enumeration from the specified value. If the enumeration is
     * not valid, returns the default value for that option.
     * 
     * @param value The value to check.
     * @param optionName The option name that corresponds to the value being
     *            checked.
     * @return The validated value.
     */
    protected int getValidEnumeration(int value, String optionName) {
        // This overload checks the raw value against the option's enumeration map and returns the
        // option's default when the value is not one of its entries.
        Integer intValue = new Integer(value);

        // The check is containsValue, so the map values are the legal integers and the keys play
        // no part.
        if (!layoutHelper.findDefinition(optionName).getValueMap().containsValue(intValue)) {
            // Not valid enumeration, set default value.
            // Enumerations always have an integer default value.
            intValue = new Integer(layoutHelper.getInt(optionName));
            // Only a value that was replaced needs unboxing, because an accepted value is returned
            // unchanged.
            value = intValue.intValue();
        }

        return value;
    }
    

    /**
     * Gets the valid enumeration for the specified option.
     * If the enumeration is not valid, returns the default value for that option.
     * 
     * @param obj The graph object for which you want to get the enumeration
     *            value.
     * @param optionName The option name that corresponds to the value being
     *            checked.
     * @return The validated enumeration value as an integer.
     */
    protected int getValidEnumeration(Object obj, String optionName) {
        // This overload reads the stored or default option value for the object and then applies
        // the same enumeration check.
        Integer intValue = new Integer(getLayoutHelper().readInt(
            inputData, obj, optionName));

        if (!layoutHelper.findDefinition(optionName).getValueMap().containsValue(intValue)) {
            // Not valid enumeration, set default value.
            // Enumerations always have an integer default value.
            intValue = new Integer(layoutHelper.getInt(optionName));
        }

        return intValue.intValue();
    }
    

    /**
     * Sets the valid enumeration for the specified option.
     * If the enumeration is not valid, sets the default value for that option.
     * 
     * @param obj The graph object for which you want to set the enumeration
     *            value.
     * @param optionName The option name that corresponds to the value being set.
     * @param value The value to check and set.
     */
    protected void setValidEnumeration(Object obj, String optionName, int value) {
        // An invalid value is not rejected; the option's default is stored in its place.
        inputData.setOption(obj, optionName,
            getValidEnumeration(value, optionName));
    }
}
