/*
 * Wraps the encoded input and the service's default name in a SOAP envelope, POSTs it to the URL
 * and returns the text of the first element named return in the reply. The namespace of runRemote
 * is built from serverClass, which only b sets. If b is never called, escape fails on the null
 * value, and run reports that as error 80. Parse and HTTP failures reach run the same way.
 */
package com.ralrotro.service.client;

import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.TSServiceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The SOAP service proxy: calls runRemote(serviceName, data) of the SOAP service server at the
 * URL with a SOAP 1.1 request and returns the text of the "return" element of the answer.
 */
public class cg extends RemoteServiceProxy
{
    /**
     * The class of the SOAP server object (its namespace in the request).
     */
    private String serverClass;

    public cg( ServiceBase serviceName, String url )
    {
        super( serviceName, url );
    }

    /**
     * Sets the server class name.
     */
    public void b( String serverClass )
    {
        this.serverClass = serverClass;
    }

    private static String escape( String text )
    {
        // & is replaced first, so the entities added for < and > are not escaped a second time.
        // Example: a<b&c becomes a&lt;b&amp;c.
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
    }

    String send( String input ) throws Exception
    {
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<soapenv:Body><ns:runRemote xmlns:ns=\"urn:" + escape( serverClass ) + "\">"
            + "<serviceName>" + escape( serviceName.getDefaultName() ) + "</serviceName>"
            + "<data>" + escape( input ) + "</data>"
            + "</ns:runRemote></soapenv:Body></soapenv:Envelope>";
        HttpURLConnection connection = (HttpURLConnection)new URL( url ).openConnection();
        connection.setRequestMethod( "POST" );
        connection.setDoOutput( true );
        connection.setRequestProperty( "Content-Type", "text/xml; charset=utf-8" );
        connection.setRequestProperty( "SOAPAction", "\"runRemote\"" );
        // Closing the stream ends the request body before the response is read.
        try ( OutputStream out = connection.getOutputStream() )
        {
            out.write( body.getBytes( StandardCharsets.UTF_8 ) );
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // HttpURLConnection.getInputStream throws IOException for error statuses such as 500, so
        // such answers are never parsed and reach run as error 80.
        try ( InputStream in = connection.getInputStream() )
        {
            in.transferTo( answer );
        }
        finally
        {
            // Runs even when reading fails, so the connection is released on every path.
            connection.disconnect();
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware( true );
        // A reply with a DOCTYPE declaration fails to parse instead of being processed. A parser
        // that does not know this feature makes setFeature throw, and the call fails.
        factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
        Document doc = factory.newDocumentBuilder().parse( new ByteArrayInputStream( answer.toByteArray() ) );
        // "*" matches any namespace, so return is found under whatever prefix the server uses;
        // with no match the call fails as error 80.
        NodeList result = doc.getElementsByTagNameNS( "*", "return" );
        if ( result.getLength() == 0 )
        {
            throw new TSServiceException( 80, "No result in the SOAP answer." );
        }
        // getTextContent joins the text of all descendants of the first match, and that text is
        // the encoded output.
        return result.item( 0 ).getTextContent();
    }
}
