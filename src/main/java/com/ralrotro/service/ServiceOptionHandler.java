package com.ralrotro.service;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.option.LayoutOptionHelper;
import com.ralrotro.util.option.Option;

/**
 * A simple convenience class that will get options from input given 
 * a <code>ServiceDefinition</code> and validate them.
 */
public class ServiceOptionHandler extends LayoutOptionHelper{

    /**
     * Description of the the model of the service input.
     *
     * @see com.ralrotro.service.ServiceDefinition
     */
    private ServiceDefinition serviceContext;

    /**
     * Creates a new instance of ServiceOptionHandler.
     *
     * @param serviceContext description of the expected input of the Layout service.
     */
    public ServiceOptionHandler(ServiceDefinition serviceContext) {
        this.serviceContext = serviceContext;
    }

    /**
     * Returns an <code>Option</code> description for the named option.
     *
     * @param name the name of the option to retrieve
     * (i.e., one of the option names defined in the layout service specification)
     * @return description of the option with the specified name or null if
     * no such option exists in specification
     */
    public Option findOption(String name) {
        // Looks the option up among the input options of the service layout.
        return serviceContext.getLayout().getInputOptions().getOption(name);
    }

    public ServiceDefinition getServiceContext(){
        return serviceContext;
    }


    /** 
     * Handles the case when a mandatory option is missing, by throwing a service exception.
     * 
     * @param optionName name of mandatory option
     */
    public void missingOption(String optionName){
        // The error code is looked up per option name, so callers can tell which mandatory option
        // was missing.
        TSRuntimeException e = new TSServiceException("Option \"" + optionName + 
            "\" not specified");
        e.setErrorCode(getOptionErrorCode(optionName));
        throw e;
    }
    
    /** 
     * Handles the case when the option has a wrong type, by throwing a service exception.
     * 
     * @param optionName name of option.
     */
    public void wrongOptionType(String optionName){
        throw new TSServiceException("Option \"" + optionName + 
            "\" has a wrong type");
    }
}
