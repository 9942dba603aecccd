/*
 * Posts the service object and the encoded input as two Java-serialized objects to the URL, then
 * reads one serialized object back. The reading stream refuses to resolve any class or proxy
 * interface, so only values whose reading needs no class lookup, such as a String, get through.
 * Anything else ends in InvalidClassException, which run turns into error 80.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.ServiceBase;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The servlet service proxy: posts the service name and the encoded input as serialized objects
 * to the service servlet at the URL and reads the encoded output it writes back.
 */
public class ch extends RemoteServiceProxy
{
    public ch( ServiceBase serviceName, String url )
    {
        super( serviceName, url );
    }

    String send( String input ) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection)new URL( url ).openConnection();
        connection.setRequestMethod( "POST" );
        connection.setDoOutput( true );
        connection.setRequestProperty( "Content-Type", "application/octet-stream" );
        // Closing the object stream flushes both objects and ends the request body before the
        // response stream is opened.
        try ( ObjectOutputStream out = new ObjectOutputStream( connection.getOutputStream() ) )
        {
            out.writeObject( serviceName );
            out.writeObject( input );
        }
        try ( ObjectInputStream in = new ObjectInputStream( connection.getInputStream() )
        {
            @Override
            protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException( desc.getName(), "only a String is expected" );
            }

            @Override
            protected Class<?> resolveProxyClass( String[] interfaces ) throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException( "proxy", "only a String is expected" );
            }
        } )
        {
            // A String is stored in the stream without a class descriptor, so it is read without
            // calling resolveClass.
            return (String)in.readObject();
        }
        finally
        {
            // Runs whether reading succeeds or fails.
            connection.disconnect();
        }
    }
}
