/*
 * Builds TLS sockets whose handshake accepts any certificate chain, for the informational first
 * connections described on the class. getSSLContext creates a fresh TLS context around the
 * accept-everything trust manager on every call. Each createSocket overload takes that context's
 * socket factory, makes the socket, then passes it through setOptionsOnSocket to set protocols and
 * turn off client authentication. The static createConnectedSocket chains these steps: it gets an
 * unconnected socket, binds and connects it, then runs an explicit handshake.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Bare-bones implementation of an SSL socket factory that does *NOT* truly authenticate
 * the server's certificate.
 * 
 * <b>!!NOTE!!</b> This class is NOT to be used for connections to servers whose true authority
 * is being authenticated by an X.509 certificate. Use it only for initial informational connections
 * that establish what the authoritative certificate will look like.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsSslNoAuthSocketFactory extends AcsSSLSocketFactory
{
  /**
   * A trust manager that trusts everyone who asks.
   */
  @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
  public static class AcsNoAuthTrustManager implements X509TrustManager
  {

    /**
     * The body is empty. Returning without throwing tells the TLS engine the peer's chain is
     * accepted, so every client chain passes.
     */
    @Override   
    public void checkClientTrusted(X509Certificate uc[], String encoding)
    throws CertificateException
    {   
    } 
    
    /**
     * As with checkClientTrusted, nothing is checked, so any server chain, self-signed ones
     * included, lets the handshake complete.
     */
    @Override
    public void checkServerTrusted(X509Certificate uc[], String encoding) 
    throws CertificateException
    {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
      return new X509Certificate[0];
    }
    
  }
  
  /**
   * A new context is built on each call, so nothing is cached between sockets. The null key
   * managers mean no client certificate is offered, and the null random source lets the platform
   * pick its default.
   */
  protected static SSLContext getSSLContext()
  {
    try
    {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[] { new AcsNoAuthTrustManager() }, null);
      return sslContext;
    }
    catch(Exception e)
    {
      // On failure the error is logged and null is returned. Every caller in this class
      // dereferences the result directly, so such a failure reaches them as a
      // NullPointerException.
      AcsLogUtil.logSevere(e);
      return null;
    }
  }
  
  /**
   * Creates and connects a new SSL (TLS) socket
   * that "authenticates" its main network connection
   * with the condition that <b>ANY</b> certificate sent
   * by <b>ANY</b> server to which this socket connects
   * will pass authentication.
   * 
   * This method does not alter the value of the:
   * <code>javax.net.ssl.trustStore</code>
   * system property.
   * 
   * @param hostName the host to connect to
   * @param port the port to connect to
   * @return the connected socket, after the SSL handshake
   * @throws IOException if connecting or the handshake fails
   */
  public static SSLSocket createConnectedSocket(String hostName, int port)
  throws IOException
  {
    SSLSocket sslSocket = createUnconnectedSocket();
    AcsLogUtil.logFine("Connecting an SSL socket to host '" + hostName + "' port " + port);
    AcsBaseUtilities.bindIfNeededAndConnect(sslSocket, hostName, port, 0);
    AcsLogUtil.logFine("Connected an SSL socket to host '" + hostName + "' port " + port + ". Beginning SSL handshake...");
    // The handshake is started explicitly so that TLS failures show up as an IOException from this
    // method rather than on the first read or write. With the trust manager above, certificate
    // contents never cause that failure.
    sslSocket.startHandshake();
    AcsLogUtil.logFine("Connected an SSL socket to host '" + hostName + "' port " + port + ". SSL handshake complete!...");
    return sslSocket;
  }
  
  /**
   * A method that creates an unconnected socket that will
   * "authenticate" any certificate send by <b>ANY</b> server
   * to which this socket connects.
   * 
   * @return the unconnected socket
   * @throws IOException if the socket cannot be created
   */
  public static SSLSocket createUnconnectedSocket()
  throws IOException
  {
    // A new factory instance is made per call. It carries no state, so this matches calling
    // createSocket on any instance.
    return new AcsSslNoAuthSocketFactory().createSocket();
  }
  
  /**
   * Sets the appropriate connection options and returns the socket
   * @param socket the socket to configure
   * @return {@code socket}
   */
  private static SSLSocket setOptionsOnSocket(SSLSocket socket)
  {
    // Enables exactly the protocols the context offers by default. They are read from yet another
    // freshly built context, because getSSLContext is called again here.
    socket.setEnabledProtocols(getSSLContext().getDefaultSSLParameters().getProtocols());
    // Calling setNeedClientAuth(false) after this also resets the want flag under the SSLSocket
    // contract. Both calls together leave no client certificate requested if the socket is used in
    // server mode.
    socket.setWantClientAuth(false);
    socket.setNeedClientAuth(false);
    return socket;
  }
  
  @Override
  public SSLSocket createSocket(InetAddress host, int port, InetAddress clientHost, int clientPort)
  throws IOException
  {
    return setOptionsOnSocket((SSLSocket)getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort));
  }

  @Override
  public SSLSocket createSocket(String hostname, int port, InetAddress clientHost, int clientPort)
  throws IOException, UnknownHostException
  {
    return setOptionsOnSocket((SSLSocket)getSSLContext().getSocketFactory().createSocket(hostname, port, clientHost, clientPort));
  }
  
  @Override
  public SSLSocket createSocket(InetAddress host, int port)
  throws IOException
  {
    return setOptionsOnSocket((SSLSocket)getSSLContext().getSocketFactory().createSocket(host, port));
  }

  @Override
  public SSLSocket createSocket(String host, int port)
  throws IOException, UnknownHostException
  {
    return setOptionsOnSocket((SSLSocket)getSSLContext().getSocketFactory().createSocket(host, port));
  }

  @Override
  public SSLSocket createSocket(Socket s, String host, int port, boolean autoClose)
  throws IOException
  {
    // Wraps an existing connected socket s in TLS. The autoClose flag says whether closing the
    // result also closes s.
    return setOptionsOnSocket((SSLSocket)getSSLContext().getSocketFactory().createSocket(s, host, port, autoClose));
  }
  
  @Override
  public String[] getDefaultCipherSuites()
  {
    return getSSLContext().getDefaultSSLParameters().getCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites()
  {
    return getSSLContext().getSupportedSSLParameters().getCipherSuites();
  }
  
  @Override
  public SSLSocket createSocket()
  throws IOException
  {
    // This is the overload that createUnconnectedSocket uses. The socket has no peer yet, and its
    // options are set before any connect or handshake.
    return setOptionsOnSocket((SSLSocket)getSSLContext().getSocketFactory().createSocket());
  }
}
