/*
 * Wraps one of several service transports behind a single proxy, chosen by a case-insensitive type
 * string. The constructor builds the matching TSIServiceProxy, by reflection for the direct type
 * and by plain construction for the others, and turns each setup failure it catches into a
 * TSServiceException. Description queries and run are then forwarded to that proxy, with run also
 * turning a nonzero errorCode in the output into an exception.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.OptionRegistry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class TSServiceProxy
{

    public static final String DIRECT = "direct";

    public static final String SOAP = "soap";

    public static final String SERVLET = "servlet";

    public static final String RMI = "rmi";

    private TSIServiceProxy serviceTypeProxy = null;

    private ServiceBase serviceName;

    /**
     * DIRECT_CLASS_NAME is the only one of these names used to load a class; the other three
     * appear only in debug messages.
     */
    private static String DIRECT_CLASS_NAME = "com.ralrotro.service.client.ce";

    private static String SOAP_CLASS_NAME = "com.ralrotro.service.client.cg";

    private static String SERVLET_CLASS_NAME = "com.ralrotro.service.client.ch";

    private static String RMI_CLASS_NAME = "com.ralrotro.service.client.cf";

    /**
     * A null value makes getServerClass fall back to SERVER_CLASS.
     */
    private String serverClassName = null;

    static String SERVER_CLASS = "TSSOAPServiceServer";

    @SuppressWarnings( { "unchecked" } )
    protected TSServiceProxy( ServiceBase serviceName, String serviceType, String url ) throws TSServiceException
    {
        this.serviceName = serviceName;
        TSSystem.println( "TSServiceProxy debug: Starting constructor execution with arguments: \n   " + serviceName + ",\n" + "   " + serviceType + ",\n" + "   " + url, 3 );
        try
        {
            // Matching ignores case, so "SOAP" and "soap" pick the same branch; any other string
            // ends in the invalid type exception, while a null serviceType throws a
            // NullPointerException that no catch block below handles.
            if ( serviceType.equalsIgnoreCase( DIRECT ) )
            {
                Class clazz = Class.forName( DIRECT_CLASS_NAME );
                // The ServiceBase Class object is loaded once and cached in the static
                // serviceNameClass; the direct class must have a public constructor taking exactly
                // one ServiceBase.
                Constructor c = clazz.getConstructor( new Class[]{serviceNameClass == null ? ( serviceNameClass = loadClass( "com.ralrotro.service.ServiceBase" ) ) : serviceNameClass} );
                this.serviceTypeProxy = (TSIServiceProxy)c.newInstance( new Object[]{serviceName} );
                TSSystem.println( "TSServiceProxy debug: Allocated internal service proxy class " + DIRECT_CLASS_NAME + "." , 3 );
            }
            else if ( serviceType.equalsIgnoreCase( SOAP ) )
            {
                this.serviceTypeProxy = new cg( serviceName, url );
                ( (cg)this.serviceTypeProxy ).b( getServerClass() );
                TSSystem.println( "TSServiceProxy debug: Allocated internal service proxy class " + SOAP_CLASS_NAME + "." , 3 );
            }
            else if ( serviceType.equalsIgnoreCase( SERVLET ) )
            {
                this.serviceTypeProxy = new ch( serviceName, url );
                TSSystem.println( "TSServiceProxy debug: Allocated internal service proxy class " + SERVLET_CLASS_NAME + "." , 3 );
            }
            else if ( serviceType.equalsIgnoreCase( RMI ) )
            {
                this.serviceTypeProxy = new cf( serviceName, url );
                TSSystem.println( "TSServiceProxy debug: Allocated internal service proxy class " + RMI_CLASS_NAME + "." , 3 );
            }
            else
            {
                TSSystem.println( "TSServiceProxy debug: Did NOT allocate internal service proxy class due to invalid service type. Exception will be thrown." , 3 );
                // Caught by the last catch block below and rethrown unchanged, keeping its
                // message.
                throw ( new TSServiceException( "Invalid service type." ) );
            }

        }
        catch ( InstantiationException ie )
        {
            // Reflection failures are reported with code 80 and the original message.
            throw ( new TSServiceException( 80, ie.getMessage() ) );
        }
        catch ( IllegalAccessException e )
        {
            throw ( new TSServiceException( 80, e.getMessage() ) );
        }
        catch ( ClassNotFoundException cnf )
        {
            throw ( new TSServiceException( 80, cnf.getMessage() ) );
        }
        catch ( NoSuchMethodException e )
        {
            throw ( new TSServiceException( 80, e.getMessage() ) );
        }
        catch ( InvocationTargetException ite )
        {
            // A failure inside the direct proxy's constructor is reported as code 82 with a setup
            // message instead of the underlying cause; other types keep code 80.
            if ( serviceType.equalsIgnoreCase( DIRECT ) )
            {
                throw ( new TSServiceException( 82, "Invalid setup: your CLASSPATH is missing some jar files. Check the configuration guide for detailed instructions." ) );
            }
            else
            {
                throw new TSServiceException( 80, ite.getMessage() );
            }
        }
        catch ( TSServiceException tsse )
        {
            throw ( tsse );
        }
    }

    public String getTextDescription()
    {
        // Forwarded unchanged to the proxy chosen at construction, which is set in every branch
        // that does not throw.
        return serviceTypeProxy.getTextDescription();
    }

    public OptionRegistry getInputDescription()
    {
        return serviceTypeProxy.getInputDescription();
    }

    public OptionRegistry getOutputDescription()
    {
        return serviceTypeProxy.getOutputDescription();
    }

    public void run( TSServiceInputData input, TSServiceOutputData output ) throws TSServiceException
    {

        serviceTypeProxy.run( input, output );
        // The output is filled before this check, so a caller catching the exception can still
        // read it; errorCode is read with a null object key, and a status of 5, say, is thrown as
        // TSServiceException(5).
        int status = output.getValueAsInteger( null, "errorCode" );

        if ( status != 0 )
        {
            throw ( new TSServiceException( status ) );
        }
    }

    public ServiceBase getServiceName()
    {
        return serviceName;
    }

    public void setServerClass( String serverClass )
    {
        this.serverClassName = serverClass;
    }

    public String getServerClass()
    {
        // Returns the value given to setServerClass, or SERVER_CLASS when none was set or null was
        // passed.
        if ( serverClassName == null )
        {
            return SERVER_CLASS;
        }
        else
        {
            return serverClassName;
        }
    }

    /*=== static fields ===*/

    static Class serviceNameClass;


    /*=== static methods ===*/

    /**
     * This method is a mask for <code>Class.forName()</code> that throws Errors
     * instead of Exceptions for easier exception-catching
     *
     * @param strClassName Target class name.
     * @return Class object for the named class.
     */
    static Class loadClass( String strClassName )
    {
        // A ClassNotFoundException becomes a NoClassDefFoundError, an Error, so it passes through
        // the constructor's catch blocks, none of which catch Errors.
        Class c = null;

        try
        {
            c = Class.forName( strClassName );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }

        return c;
    }
}
