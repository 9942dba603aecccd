/*
 * Forwards every SSLSocketFactory call, both the cipher suite lists and each createSocket
 * overload, to the JVM's default SSL socket factory, so the sockets it makes use the default trust
 * and key settings. No state is kept. Each call looks up the default factory afresh through
 * getFactory, so all overloads share whatever SSLSocketFactory.getDefault() returns at that
 * moment.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * This is deadcode. Delegates every call to the default SSL socket factory.
 */
@AcsDeadCode @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsSslAuthSocketFactory extends SSLSocketFactory implements AcsConstants
{

  @Override 
  public String[] getDefaultCipherSuites()
  {
    return getFactory().getDefaultCipherSuites();
  } 
  
  @Override 
  public String[] getSupportedCipherSuites()
  {
    return getFactory().getSupportedCipherSuites();
  } 
  
  @Override 
  public Socket createSocket()
  throws IOException
  {
    return getFactory().createSocket();
  }

  /**
   * SSLSocketFactory.getDefault() is declared to return a SocketFactory, hence the cast. Every
   * override routes through here rather than caching a factory in a field.
   */
  private SSLSocketFactory getFactory()
  {
    return (SSLSocketFactory)SSLSocketFactory.getDefault();
  }

  @Override 
  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
  throws IOException
  {
    // Layers TLS over the already-connected socket s. The autoClose flag decides whether closing
    // the TLS socket also closes s.
    return getFactory().createSocket(s, host, port, autoClose);
  }

  @Override 
  public Socket createSocket(String host, int port)
  throws IOException, UnknownHostException
  {
    return getFactory().createSocket(host, port);
  }

  @Override 
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
  throws IOException, UnknownHostException
  {
    return getFactory().createSocket(host, port, localHost, localPort);
  }
    
  @Override 
  public Socket createSocket(InetAddress host, int port) 
  throws IOException
  {
    return getFactory().createSocket(host, port);
  }

  @Override 
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
  throws IOException
  {
    return getFactory().createSocket(address, port, localAddress, localPort);
  }
}
