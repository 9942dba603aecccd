/*
 * Runs the service in this process, with no network step: every call goes to a TSService instance
 * that getService creates by reflection from the class name the ServiceBase gives. The instance is
 * built once and then reused by all four methods, so the first of them to be called pays the
 * loading cost and surfaces any setup error. getService declares no checked exception, so
 * TSServiceException must be unchecked.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.TSService;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.util.option.OptionRegistry;

/**
 * The direct service proxy: runs the service in this process. TSServiceProxy loads it by name for
 * the "direct" service type. The service class is the one the service name gives
 * (getServiceFullClassName); it is loaded on first use, so a missing service class is reported by
 * the call that needs it, as setup error 82.
 */
public class ce implements TSIServiceProxy
{
    private ServiceBase serviceName;

    /**
     * Null until the first getService call; after that the same instance serves every call of this
     * proxy.
     */
    private TSService service;

    public ce( ServiceBase serviceName )
    {
        this.serviceName = serviceName;
    }

    /**
     * Creates the service on first use, passing it the service name when it has such a
     * constructor.
     */
    private TSService getService()
    {
        if ( service == null )
        {
            try
            {
                Class clazz = Class.forName( serviceName.getServiceFullClassName() );
                try
                {
                    // The constructor taking a ServiceBase is tried first. Only when the class
                    // lacks it is the no-argument constructor used; if that one is missing too,
                    // its NoSuchMethodException reaches the outer catch and becomes error 80.
                    service = (TSService)clazz.getConstructor( new Class[]{ServiceBase.class} ).newInstance( new Object[]{serviceName} );
                }
                catch ( NoSuchMethodException e )
                {
                    service = (TSService)clazz.getConstructor( new Class[0] ).newInstance( new Object[0] );
                }
            }
            catch ( ClassNotFoundException | LinkageError e )
            {
                // A missing class, or one whose dependencies fail to link, becomes error 82.
                // service stays null, so the next call tries the load again.
                throw new TSServiceException( 82, "Invalid setup: your CLASSPATH is missing some jar files. Check the configuration guide for detailed instructions." );
            }
            catch ( ReflectiveOperationException e )
            {
                // Other reflection failures, such as a constructor that throws or a class that
                // cannot be instantiated, become error 80 with the reflection message.
                throw new TSServiceException( 80, e.getMessage() );
            }
        }
        return service;
    }

    public String getTextDescription()
    {
        return getService().getTextDescription();
    }

    public OptionRegistry getInputDescription()
    {
        return getService().getInputDescription();
    }

    public OptionRegistry getOutputDescription()
    {
        return getService().getOutputDescription();
    }

    public void run( TSServiceInputData input, TSServiceOutputData output ) throws TSServiceException
    {
        getService().run( input, output );
    }
}
