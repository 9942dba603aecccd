package com.ralrotro.service;

import com.ralrotro.util.option.OptionDescription;

/**
 * This is the interface that all services must implement if they are
 * to be remotely callable (through RMI), or local to the same JVM.
 */
public interface TSService {

    // get a simple user friendly text description of the service.
    String getTextDescription();

    // get the input data options required by the service.
    OptionDescription getInputDescription();

    // get the output data options provide by the service.
    OptionDescription getOutputDescription();

    // run the service
    void run(TSServiceInputData inputData, TSServiceOutputData outputData);

    // run the service remotely
    String runRemote(String serviceData);

}
