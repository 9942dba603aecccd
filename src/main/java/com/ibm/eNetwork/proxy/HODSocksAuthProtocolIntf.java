package com.ibm.eNetwork.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One SOCKS v5 authentication method, run over the streams of the proxy connection.
 */
public interface HODSocksAuthProtocolIntf
{
  /** numbers of the ECL proxy errors that mean the proxy refused the user (ECL0302 SOCKS, ECL0312 HTTP) */
  public static final int[] SOCKS_AUTH_ERRS = { 302, 312 };

  public boolean authenticateWithSocksServer(InputStream socksInputStream, OutputStream socksOutputStream)
    throws IOException;
}
