package com.ibm.eNetwork.proxy;

import java.util.Properties;

/**
 * The proxy settings of a session: proxy type ("HTTP", "SOCKS4", "SOCKS5" or none), server,
 * port, credentials and whether the proxy connection itself is secured.
 */
public interface HODProxyIntf
{
  public Properties getProperties();

  public String getSessionLabel();

  public String getProxyType();

  public void setProxyType(String type);

  public String getProxyServerName();

  public String getProxyServerPort();

  public String getProxyAuthenMethod();

  public String getProxyUserID();

  public String getProxyUserPassword();

  public String getSocksV4UserID();

  public boolean isHTTPProxySSLConnection();

  public boolean isProxyUseJSSE();
}
