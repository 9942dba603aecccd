package com.ralrotro.service.layout;

import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.service.TSServiceInputData;

/**
 * TSBaseLayoutInputTailor contains methods for obtaining default option
 * values tailored to layout services.
 */
public class TSBaseLayoutInputTailor {
    private ServiceErrorMapper layoutHelper;
    
    private TSServiceInputData inputData;
    
    /**
     * A simple constructor that creates a tailor around given input data.
     * The service layout name of the input data is also set to
     * {@link TSLayoutServiceName#TYPE}.
     * 
     * @param inputData The input data with which the tailor is constructed.
     */
    public TSBaseLayoutInputTailor(TSServiceInputData inputData) {
        // The helper is always a ServiceErrorCodeProvider and supplies option definitions and
        // defaults.
        layoutHelper = new ServiceErrorCodeProvider();
       
        this.inputData = inputData;
        // This changes the service name of the caller's input data, not of a copy.
        this.inputData.setServiceName(TSLayoutServiceName.TYPE);
       
    }
    
    /**
     * Returns the input data.
     * 
     * @return The input data.
     */
    public TSServiceInputData getInputData() {
        return inputData;
    }
    
    /**
     * Returns a layout helper.
     * 
     * @return A layout helper.
     */
    protected ServiceErrorMapper getLayoutHelper() {
        return layoutHelper;
    }
    
    /**
     * Returns an enumeration that is valid for the layout option with the given
     * name.
     * 
     * @param enumeration The passed in enumeration. If it is valid then return it.
     *                    If it is not valid then return the default enumeration
     *                    for the given layout option name.
     * @param name The layout option name.
     * @return A valid enumeration.
     */
    protected int getValidEnumeration(int enumeration, String name) {
        // The value is valid only if it is one of the values in the option's enum table. Otherwise
        // the option's default enumeration is used.
        if (layoutHelper.getInputOption(name)
                .getValueMap()
                .containsValue(Integer.valueOf(enumeration))) {
            return enumeration;
        }
        else {
            return layoutHelper.getDefaultEnumeration(name);
        }
    }

    /**
     * Returns a valid enumeration for the given layout option.
     * 
     * @param optionDefinition The object the option belongs to.
     * @param name The layout option name.
     * @return A valid enumeration.
     */
    protected int getValidEnumeration(Object optionDefinition,
            String name) {
        // Reads the value currently stored for the option on the given object, then checks it like
        // the other overload.
        int enumeration =
            getLayoutHelper().getEnumerationValue(
                inputData,
                    optionDefinition,
                    name);
        
        if (layoutHelper.getInputOption(name)
                    .getValueMap()
                    .containsValue(Integer.valueOf(enumeration))) {
            return enumeration;
        }
        else {
            return layoutHelper.getDefaultEnumeration(name);
        }
    }

    /**
     * Sets an input option to a valid enumeration.
     * 
     * @param optionDefinition The object the option belongs to.
     * @param name The layout option name.
     * @param enumeration The passed in enumeration.
     */
    protected void setValidEnumeration(Object optionDefinition,
            String name,
            int enumeration) {
        // Invalid values are replaced by the option's default, so this never stores an
        // out-of-table value.
        inputData.setOption(optionDefinition,
                name,
                getValidEnumeration(enumeration, name));
    }
}
