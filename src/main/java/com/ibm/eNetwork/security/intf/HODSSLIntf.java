package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * A secured (TLS) connection to a host: socket creation and the certificates and client
 * certificate settings in use.
 */
public interface HODSSLIntf
{
  /** TLS alert / error numbers that mean the server refused the client certificate */
  public static final int[] CLIENT_AUTH_ERRS = { 0x20, 0x21, 0x22, 0x23, 0x28, 0x2b, 0x2c, 0x2d, 0x2f, 0x30, 0x31 };

  public Socket createSocket(short operation) throws ECLErr, UnknownHostException, IOException;

  public Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException;

  public Socket createSocket(Socket socket, short operation) throws ECLErr, UnknownHostException, IOException;

  /** secures a connected socket; sendPwd: the client certificate password may be asked for */
  public Socket createSocket(Socket socket, boolean sendPwd) throws ECLErr, UnknownHostException, IOException;

  public String getCipherSuite();

  public String[] getClientTrust();

  public String getConfiguredCertificateHash();

  public String getConfiguredCertificateName();

  public String getConfiguredCertificatePassword();

  public boolean getConfiguredCertificatePromptBeforeConnect();

  public String getConfiguredCertificatePromptHowOften();

  public boolean getConfiguredCertificateProvided();

  public String getConfiguredCertificateSource();

  public String getConfiguredCertificateURL();

  public String getConfiguredCryptoLabel();

  public String getConfiguredCryptoModule();

  public String getConfiguredCryptoPwd();

  public HODSSLTokenIntf getHODSSLTokenIntf();

  public HODSSLCertIntf getLastCertificateSent();

  public String[] getPrivateCertNames();

  public HODSSLCertIntf getServerCertificate();

  public HODSSLSessionIntf getSessionIntf();

  public boolean isPasswordCached(String url);

  public boolean isSessionPrompted(String sessionID);

  /** Marks the session as prompted for a client certificate (clearing the mark is not supported). */
  public void setSessionPrompted(String sessionID, boolean isPrompted);

  public void setConfiguredCryptoLabel(String crypto);

  public void setConfiguredCryptoModule(String crypto);

  public void setConfiguredCryptoPwd(String s);

  public void setDebug(int value);

  public void setSessionIntf(HODSSLSessionIntf sessionSrc);

  public void updateConfiguration(boolean prompted) throws ECLErr;
}
