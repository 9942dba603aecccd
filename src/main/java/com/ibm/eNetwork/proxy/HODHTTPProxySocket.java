/*
 * Opens a TCP connection to an HTTP proxy, optionally wraps it in SSL, and sends an HTTP CONNECT
 * request asking the proxy to tunnel to a final destination host and port. The session-based
 * constructors either open the proxy socket or accept one. When the session asks for an HTTPS
 * proxy, they wrap it through an SSL component loaded by reflection. They then take the socket's
 * streams and run communicateWithProxy, which reads the session's authentication settings and
 * sends the CONNECT. The proxy's reply headers are read line by line, and only status 200 lets
 * construction finish. Every other outcome closes the socket and throws ECLErr; callers get the
 * tunnelled socket from getHTTPProxySocket.
 */
package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import java.util.Base64;

public class HODHTTPProxySocket implements HODSocketIntf{

	private String	proxyVersion;
	private InputStream httpInputStream;
	private OutputStream httpOutputStream;
	private String	finalDestinationHost;
	private int finalDestinationPort;
	private String	configuredHTTPProxyHost;
	private String configuredHTTPProxyPort;
	private HODSSLIntf proxySSLIntf = null;

	/**
	 * Created only when DebugFlag.DEBUG is set at class load, and filled only under the same flag,
	 * so in debug runs it holds each distinct SSL component created by any instance.
	 */
	protected static Vector SSLIntf;

	private static final String CONNECT = "CONNECT";
	/**
	 * Standard HTTP status codes: 200 means the proxy opened the tunnel, and 407 means it demands
	 * proxy credentials.
	 */
	private int SUCCESSFULCONNECTIONCODE = 200;
	private int PROXYAUTHENTICATIONREQUIRED = 407;

	/**
	 * Sent in the CONNECT request line as HTTP/1.1.
	 */
	private String HTTPVersion = "1.1";
	private String userid;
	private String userpw;
	private boolean authenticate = false;
	private Socket httpProxySocket;
	
	static {
		if (DebugFlag.DEBUG)
			HODHTTPProxySocket.SSLIntf = new Vector(1);
	}

public HODHTTPProxySocket(String host, int port) throws com.ibm.eNetwork.ECL.ECLErr, java.net.UnknownHostException, java.io.IOException
{
	super();
	
	// Opens only a plain TCP connection to the proxy; no CONNECT is sent here, and the session
	// constructor that chains to this one does that.
	setHTTPProxySocket(new Socket(host,port));
}

/**
 * Throws ECL0313 on a null proxySocket. With SSL on, the wrapped socket is stored and the streams
 * below are read from it, so the CONNECT travels over the SSL socket.
 */
public HODHTTPProxySocket(HODProxyIntf thisECLSession, Socket proxySocket, String destinationHost,int destinationPort) throws com.ibm.eNetwork.ECL.ECLErr, java.net.UnknownHostException, java.io.IOException
{
	super();

	if (proxySocket == null) {
		throw new ECLErr(this.getClass().getName() + ":HODHTTPProxySocket():1", "ECL0313","");
	}
	else {

		if (thisECLSession.isHTTPProxySSLConnection()) 
			setHTTPProxySocket(getHODSSLIntf(thisECLSession).createSocket(proxySocket));
		else
			setHTTPProxySocket(proxySocket);

	}

	// Host and port come from the socket as passed in, before any SSL wrapping;
	// InetAddress.toString gives the hostname/address form, and both values feed the ECLErr
	// messages.
	configuredHTTPProxyHost = proxySocket.getInetAddress().toString();
	configuredHTTPProxyPort = Integer.toString(proxySocket.getPort());

	try {
		this.httpInputStream = this.getHTTPProxySocket().getInputStream();
		this.httpOutputStream = this.getHTTPProxySocket().getOutputStream();
	}
	catch (IOException ioe) {
		try {
			proxySocket.close();
		}
		catch (IOException e) {
		}
		throw new ECLErr(this.getClass().getName() + ":HODHTTPProxySocket():1", "ECL0311", configuredHTTPProxyHost, configuredHTTPProxyPort);
	}

	communicateWithProxy(thisECLSession, destinationHost, destinationPort);
}

public HODHTTPProxySocket(HODProxyIntf thisECLSession, String destinationHost, int destinationPort, String proxyHost, String proxyPort) throws com.ibm.eNetwork.ECL.ECLErr, java.net.UnknownHostException, java.io.IOException
{
	// A non-numeric proxyPort makes Integer.valueOf throw NumberFormatException before any socket
	// is opened.
	this(thisECLSession, destinationHost, destinationPort, proxyHost, Integer.valueOf(proxyPort).intValue());

}

public HODHTTPProxySocket(HODProxyIntf thisECLSession, String destinationHost, int destinationPort, String proxyHost, int proxyPortNumber) throws com.ibm.eNetwork.ECL.ECLErr, java.net.UnknownHostException, java.io.IOException
{
	// Opens the plain TCP socket to the proxy; the next step replaces it with an SSL-wrapped
	// socket when the session asks for an HTTPS proxy.
	this( proxyHost, proxyPortNumber);

	if (thisECLSession.isHTTPProxySSLConnection()) {
		setHTTPProxySocket(getHODSSLIntf(thisECLSession).createSocket(this.getHTTPProxySocket()));
	}
	// Read after the possible SSL wrap, so the streams and any close act on the wrapped socket;
	// this local shadows the field of the same name.
	Socket httpProxySocket = this.getHTTPProxySocket();
	configuredHTTPProxyHost = proxyHost;
	configuredHTTPProxyPort = Integer.toString(proxyPortNumber);

	try {
			
		httpInputStream = httpProxySocket.getInputStream();

		httpOutputStream = httpProxySocket.getOutputStream();
	
	}
	catch (IOException ioe) {
		try {
			httpProxySocket.close();
		}
		catch (IOException e) {
		}

		throw new ECLErr(this.getClass().getName() + ":HODHTTPProxySocket():1", "ECL0311", configuredHTTPProxyHost, configuredHTTPProxyPort);
	}

	communicateWithProxy(thisECLSession, destinationHost, destinationPort);
}

private void communicateWithProxy(HODProxyIntf thisECLSession, String finalDestinationHost, int finalDestinationPort) throws com.ibm.eNetwork.ECL.ECLErr, java.net.UnknownHostException, java.io.IOException
{

	// Credentials are read and decrypted even when no authentication is configured, but they only
	// go on the wire while authenticate stays true.
	userid = thisECLSession.getProxyUserID();
	userpw = thisECLSession.getProxyUserPassword();
	userpw = PasswordCipher.decrypt(userpw);
	// Any method string other than SESSION_PROXY_AUTHEN_NONE is treated as Basic authentication.
	authenticate = true; 
	if ( (thisECLSession.getProxyAuthenMethod()).equals("SESSION_PROXY_AUTHEN_NONE"))
		authenticate = false;

	this.finalDestinationHost = finalDestinationHost;
	this.finalDestinationPort = finalDestinationPort;

	if (setupHTTPProxySocket(configuredHTTPProxyHost, configuredHTTPProxyPort)) 
		connectToFinalDestination(this.httpInputStream, this.httpOutputStream);


}

private boolean setupHTTPProxySocket(String host, String port) throws com.ibm.eNetwork.ECL.ECLErr
{

	return true;

}
/**
 * Sends the CONNECT request to the proxy and checks its status line.
 */
private void connectToFinalDestination(InputStream httpInputStream, OutputStream httpOutputStream) throws com.ibm.eNetwork.ECL.ECLErr
{
	String CRLF = "\r\n";
	String HTTPVersion = " HTTP/" + this.HTTPVersion;
	
	// For host host1 and port 23 the request is CONNECT host1:23 HTTP/1.1, then a Host: host1:23
	// header, an optional Proxy-Authorization header, and a blank line.
	String connectString = CONNECT + " " + finalDestinationHost + ":" + Integer.toString(finalDestinationPort) + HTTPVersion + CRLF;

	String hostString = "Host" + ": " + finalDestinationHost.trim() + ":" + Integer.toString(finalDestinationPort).trim() + CRLF;

	String proxyString = connectString + hostString;

	String authorizationString;
	if (this.authenticate) {
		// Credential bytes use the platform default charset; with userid u and password p the
		// header value is Basic followed by the Base64 of u:p.
		authorizationString = "Proxy-Authorization" + ":" + "Basic" + " " + Base64.getEncoder().encodeToString((userid + ":" + userpw).getBytes());
		proxyString = proxyString + authorizationString + CRLF;
	}
	// The extra CRLF ends the header block, and the proxy replies only after it.
	String connectRequest = proxyString + CRLF;

	StringBuffer proxyOutput = new StringBuffer();
	byte msgToPort[];

	try {
		// there are no encode/decode issues in this string so we just encode it to ASCII
		try{
		  msgToPort = connectRequest.getBytes("ASCII7");
		}
		catch(UnsupportedEncodingException e) {
			try {
				msgToPort = connectRequest.getBytes("ASCII");
			} catch (UnsupportedEncodingException ee) {
				msgToPort = connectRequest.getBytes();
			}
		}

		httpOutputStream.write(msgToPort);

		String line = null;
		// Reads headers up to the blank line or end of stream; only the first line, the status
		// line, is examined. readHeaderLine reads one byte at a time from the raw stream, so no
		// bytes beyond the header block are consumed.
		while(((line = readHeaderLine(httpInputStream)) != null) && (line.length() != 0)) {
			proxyOutput = proxyOutput.append(line+"\n");
		}

		// Each stored header line ends with a newline, so the first token is the status line, such
		// as HTTP/1.1 200 Connection established.
		StringTokenizer responseTokenizer = new StringTokenizer(new String(proxyOutput),"\n");
		if(responseTokenizer.countTokens() >= 1) { // treat all replies as if they were valid...
			StringTokenizer lineTokenizer = new StringTokenizer(responseTokenizer.nextToken()," ");
			lineTokenizer.nextToken(); // skip the HTTP version
			// For that example statusCode is 200; on failure the rest of the line is joined into
			// statusString with single spaces.
			String statusCode = lineTokenizer.nextToken();
			String statusString = "";
			int intStatusCode = 0;
			try {
				intStatusCode = Integer.parseInt(statusCode);
			}
			catch(NumberFormatException e) {
				// killHTTPProxyConnection throws, so a non-numeric status ends construction here
				// with ECL0313.
				this.killHTTPProxyConnection();
			}

			// On success the input stream sits just past the proxy's headers, so the next read
			// returns bytes from the destination.
			if(intStatusCode == SUCCESSFULCONNECTIONCODE)
				HODProxySocketFactory.writeLogEntry("Connection to final destination host via HTTP Proxy was successful");
			else {
				while(lineTokenizer.hasMoreTokens())
					statusString = statusString + lineTokenizer.nextToken() + " ";
				// A 407 becomes ECL0311 when no credentials were sent and ECL0312 when the
				// credentials that were sent were rejected.
				if(intStatusCode == PROXYAUTHENTICATIONREQUIRED) {
					if(!this.authenticate)
						// when we get here we havn't been told to do
						// auto authenticationa and the proxy returned a 407
						// so we kill the connection
					{
						if (DebugFlag.DEBUG) {
							HODProxySocketFactory.writeLogEntry("Connect via HTTP Proxy unnsuccessful:");
							HODProxySocketFactory.writeLogEntry("     status code: " + String.valueOf(statusCode));
							HODProxySocketFactory.writeLogEntry("     status message: " + statusString);
					
						}
						throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination():3", "ECL0311", configuredHTTPProxyHost, configuredHTTPProxyPort);

					}
					else // authentication failed
					{

						throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination():1", "ECL0312", configuredHTTPProxyHost, configuredHTTPProxyPort);

					}
				} // end code repspnse 407 processing
				else  // here for ALL other error responses
				{
					if (DebugFlag.DEBUG) {
						HODProxySocketFactory.writeLogEntry("Connect via HTTP Proxy unnsuccessful:");
						HODProxySocketFactory.writeLogEntry("     status code: " + String.valueOf(statusCode));
						HODProxySocketFactory.writeLogEntry("     status message: " + statusString);
					
					}
					// Every other status, such as 403 or 502, closes the socket and ends with
					// ECL0313.
					this.killHTTPProxyConnection();
				} //End else
			} // end processing not 200
		} // end processing there are more tokens
		else  // no tokens
		{
			if (DebugFlag.DEBUG)
				HODProxySocketFactory.writeLogEntry("Connection to final destination host via HTTP Proxy unsuccessful");
			// An empty reply, where the stream ends or a blank line comes first, also ends with
			// ECL0313.
			this.killHTTPProxyConnection();
		} // end stand alone else 

	}
	catch (IOException ioe2) {
		ioe2.printStackTrace();

		try {
			// A read or write failure closes the socket and is reported as ECL0311 against the
			// configured proxy.
			this.getHTTPProxySocket().close();
		}
		catch (IOException e) {
			//eat exception
		}
		if (DebugFlag.DEBUG) {
			// Matches an exception class whose name contains hodsslight anywhere after its first
			// character.
			if (ioe2.getClass().getName().indexOf("hodsslight")>0)
			HODProxySocketFactory.writeLogEntry("An SSL exception was thrown while Connecting to the final destination host via HTTPS Proxy");
		}
		throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination:2", "ECL0311", configuredHTTPProxyHost, configuredHTTPProxyPort);
	} // end catch


} // end method connectToFinalDestination

/**
 * Returns one line without its LF or a trailing CR, so the bytes HTTP/1.1 200 OK CR LF give
 * HTTP/1.1 200 OK, and a lone CR LF gives the empty string that ends the header loop. Each byte
 * becomes the char of the same value.
 */
private static String readHeaderLine(InputStream in) throws IOException
{
	StringBuffer sb = new StringBuffer();
	int b;
	while ((b = in.read()) != -1) {
		if (b == '\n')
			break;
		sb.append((char) b);
	}
	// Returns null only when the stream ends before any byte of the line; a last line with no LF
	// is still returned.
	if (b == -1 && sb.length() == 0)
		return null;
	int len = sb.length();
	if (len > 0 && sb.charAt(len - 1) == '\r')
		sb.setLength(len - 1);
	return sb.toString();
}

public String getProxyVersion() {
	return this.proxyVersion;
}
/**
 * Closes the proxy socket and always throws ECL0313.
 */
private void killHTTPProxyConnection() throws com.ibm.eNetwork.ECL.ECLErr
{
	try {
		this.getHTTPProxySocket().close();
	}
	catch (IOException e) {
	}

	throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination:1", "ECL0313", configuredHTTPProxyHost);
} // end method killHTTPProxyConnection

/**
 * After an SSL-wrapped construction this returns the wrapped socket, which the factory hands to
 * its callers.
 */
public Socket getHTTPProxySocket() {
	return httpProxySocket;
}

public void setHTTPProxySocket(Socket httpProxySocket) {
	this.httpProxySocket = httpProxySocket;
}
/**
 * Lazily creates the SSL component for the HTTPS proxy connection; null if it cannot be loaded.
 */
private HODSSLIntf getHODSSLIntf(HODProxyIntf thisECLSession) {


	if ( this.proxySSLIntf == null){

		try {

			// The constructor takes the session's JSSE preference and the current transport trace
			// level.
			Class hodsslcomponentclass =  Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl");
			Class[] sslcomponentparamTypes = { boolean.class, int.class };
			Constructor sslcomponentparamconstructor = hodsslcomponentclass.getConstructor(sslcomponentparamTypes);
			Object[] sslcomponentparamObjects =  { new Boolean(thisECLSession.isProxyUseJSSE()), new Integer(Transport.getTraceLevel()) };
			this.proxySSLIntf =  (HODSSLIntf) sslcomponentparamconstructor.newInstance(sslcomponentparamObjects);


			Class hodproxysessionclass =  Class.forName("com.ibm.eNetwork.security.ssl.HODSSLHTTPProxyImpl");

			// The HTTP proxy session object and the SSL component are linked to each other and to
			// the ECL session before the component creates any socket.
			HODSSLSessionIntf nohodproxysessionintf = (HODSSLSessionIntf) hodproxysessionclass.newInstance();
			nohodproxysessionintf.setSession(thisECLSession);
			nohodproxysessionintf.setHODSSLIntf(this.proxySSLIntf);
			this.proxySSLIntf.setSessionIntf(nohodproxysessionintf);

		}
		catch (Exception E) {


			// Any failure while loading or linking leaves the field null, so a later call on this
			// instance tries again.
			this.proxySSLIntf=null;
			
		}
	}
	
	// Each distinct component is added once to the shared debug list.
	if ((DebugFlag.DEBUG) && (this.proxySSLIntf!=null)) {
		if (!this.SSLIntf.contains(this.proxySSLIntf))
		   this.SSLIntf.addElement(this.proxySSLIntf); 
	}


	return this.proxySSLIntf;
}
}
