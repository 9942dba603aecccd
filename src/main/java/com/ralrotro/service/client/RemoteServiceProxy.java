/*
 * Shared base of the remote proxies. run encodes the input with the service's serializer, hands
 * the text to the subclass's send, and decodes the reply into the output data. The object table
 * created while encoding is passed back to deserialize, tying both halves of one call together.
 * The descriptions are read from the local service description, so they never contact the server.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.OptionRegistry;
import com.ralrotro.util.xml.TSObjectTable;

/**
 * Common part of the proxies that run a service on a server (SOAP, servlet, RMI): the input is
 * encoded with the service's serializer, sent as one string, and the string the server returns
 * is decoded into the output data. The descriptions come from the service's own description.
 */
abstract class RemoteServiceProxy implements TSIServiceProxy
{
    /**
     * Supplies the description, the serializer and, for the subclasses, the name sent with each
     * request.
     */
    ServiceBase serviceName;

    String url;

    RemoteServiceProxy( ServiceBase serviceName, String url )
    {
        this.serviceName = serviceName;
        this.url = url;
    }

    /**
     * Sends the encoded input to the server and returns the encoded output.
     */
    abstract String send( String input ) throws Exception;

    public String getTextDescription()
    {
        return serviceName.getServiceDescription().getLayoutName();
    }

    public OptionRegistry getInputDescription()
    {
        return serviceName.getServiceDescription().getInputOptions();
    }

    public OptionRegistry getOutputDescription()
    {
        return serviceName.getServiceDescription().getOutputOptions();
    }

    public void run( TSServiceInputData input, TSServiceOutputData output ) throws TSServiceException
    {
        StringBuffer buffer = new StringBuffer();
        // createObjectTable fills buffer with the encoded input and returns the table that
        // deserialize needs later for this same request.
        TSObjectTable table = serviceName.getSerializer().createObjectTable( input, buffer, serviceName );
        String result;
        try
        {
            result = send( buffer.toString() );
        }
        catch ( TSServiceException e )
        {
            // Service exceptions from send pass through with their own code. Any other failure is
            // printed together with the URL and wrapped as error 80, with the cause kept through
            // setOriginalException.
            throw e;
        }
        catch ( Exception e )
        {
            TSSystem.println( getClass().getName() + " debug: request to " + url + " failed: " + e, 3 );
            TSServiceException se = new TSServiceException( 80, e.getMessage() );
            se.setOriginalException( e );
            throw se;
        }
        // Runs only after send returns normally, so no partial output is decoded when the request
        // fails.
        serviceName.getSerializer().deserialize( result, table, output, serviceName );
    }
}
