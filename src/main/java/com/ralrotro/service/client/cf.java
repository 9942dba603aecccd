/*
 * Sends one request over RMI. Each call looks the server up again at the URL, stores the input
 * under an id obtained from the server and fetches the reply for that same id.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.TSRMIService;

import java.rmi.Naming;

/**
 * The RMI service proxy: looks the service server up at the URL, deposits the encoded input under
 * a new request id and fetches the encoded output for that id (the server waits until it is
 * ready).
 */
public class cf extends RemoteServiceProxy
{
    public cf( ServiceBase serviceName, String url )
    {
        super( serviceName, url );
    }

    String send( String input ) throws Exception
    {
        TSRMIService server = (TSRMIService)Naming.lookup( url );
        // The id from getID is used for both store and fetch, which pairs this input with its
        // output.
        Integer id = server.getID();
        server.store( id, input );
        return server.fetch( id );
    }
}
