package com.ralrotro.service;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.option.OptionDefinition;
import com.ralrotro.util.option.OptionReader;

/**
 * Special error mapper for service server.
 */
public class ServiceErrorMapper
    extends
        OptionReader
{
    /**
     * Id of the service.
     */
    private ServiceBase serviceName;

    /**
     * Create mapper for the specified service.
     *
     * @param serviceName id of the service.
     */
    public ServiceErrorMapper( ServiceBase serviceName )
    {
        this.serviceName = serviceName;
    }

    /**
     * Returns the definition of the specified option for the service description.
     *
     * @param optionName name of the option.
     */
    public OptionDefinition findDefinition( String optionName )
    {
        // Needs a non-null service id whose description provides input options. For an unknown
        // option name, it returns whatever getItem returns.
        return serviceName.getServiceDescription().getInputOptions().
            getItem( optionName );
    }

    /**
     * Returns the name of the service.
     */
    public ServiceBase getServiceName()
    {
        return serviceName;
    }

    /**
     * Generates <code>TSServiceException</code>
     * with the appropriate error code.
     *
     * @param optionName name of the option that caused the error.
     */
    public void reportMissing( String optionName )
    {
        TSRuntimeException e = new TSServiceException(
            "Option \"" + optionName + "\" not specified" );
        // The error code comes from getFallbackIndex for this option name.
        e.setErrorCode( getFallbackIndex( optionName ));
        // Always throws; never returns normally.
        throw e;
    }

    /**
     * Generates <code>TSServiceException</code>
     * with the corresponding error message.
     *
     * @param optionName name of the option that caused the error.
     */
    public void reportTypeError( String optionName )
    {
        // Always throws, and unlike reportMissing sets no error code.
        throw new TSServiceException(
            "Option \"" + optionName + "\" has a wrong type" );
    }

}
