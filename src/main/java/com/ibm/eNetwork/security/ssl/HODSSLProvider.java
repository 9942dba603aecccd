/*
 * Declares the operations an SSL connection provider offers a session. These cover binding a
 * HODSSLSessionIntf, creating sockets either with no socket argument or from an existing Socket,
 * and reading back the negotiated cipher suite, protocol and server certificate. They also cover
 * the configured client-certificate and crypto-module settings. The allow-modify getters report
 * which of those settings may be changed, and the token getters return HODSSLTokenIntf objects
 * built from such settings. The socket factories and updateConfiguration throw the checked ECLErr,
 * so callers must handle it alongside I/O failures.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public interface HODSSLProvider
{
  /**
   * Fixed list of error codes grouped under client authentication; as an interface field it is
   * implicitly public static final.
   */
  static int[] CLIENT_AUTH_ERRS = { 0x20, 0x21, 0x22, 0x23, 0x28, 0x2b, 0x2c, 0x2d, 0x2f, 0x30, 0x31 };

  /**
   * Values for the short mode argument taken by the createSocket overloads.
   */
  static short SYNC  = 0;
  static short ASYNC = 1;

  void setSessionIntf(HODSSLSessionIntf sessionIntf);

  HODSSLSessionIntf getSessionIntf();

  void setDebug(int debugLevel);

  Socket createSocket() throws ECLErr, UnknownHostException, IOException;

  Socket createSocket(short mode) throws ECLErr, UnknownHostException, IOException;

  Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException;

  Socket createSocket(Socket socket, short mode) throws ECLErr, UnknownHostException, IOException;

  Socket createSocket(Socket socket, boolean flag) throws ECLErr, UnknownHostException, IOException;

  Socket createSocket(Socket socket, boolean flag, short mode) throws ECLErr, UnknownHostException, IOException;

  String getCipherSuite();

  int getSecurityProtocolUsed();

  String getInetName();

  HODSSLCertIntf getServerCertificate();

  String[] getClientTrust();

  boolean getConfiguredCertificateProvided();

  String getConfiguredCertificateSource();

  String getConfiguredCertificateURL();

  String getConfiguredCertificatePassword();

  String getConfiguredCertificateName();

  String getConfiguredCertificatePromptHowOften();

  boolean getConfiguredCertificatePromptBeforeConnect();

  String getConfiguredCertificateHash();

  boolean getConfiguredCertificatePrompted();

  void setConfiguredCryptoModule(String module);

  String getConfiguredCryptoModule();

  void setConfiguredCryptoLabel(String label);

  String getConfiguredCryptoLabel();

  void setConfiguredCryptoPwd(String pwd);

  String getConfiguredCryptoPwd();

  boolean getAllowCertificateProvidedModify();

  boolean getAllowCertificateSourceModify();

  boolean getAllowCertificateURLModify();

  boolean getAllowCertificateNameModify();

  boolean getAllowCertificatePromptHowOftenModify();

  boolean getAllowCertificatePromptBeforeConnectModify();

  void updateConfiguration(boolean flag) throws ECLErr;

  String getConfiguredHost();

  boolean isRestartable();

  HODSSLTokenIntf getHODSSLTokenIntf();

  /**
   * Takes the same eight certificate settings, in the same order, as the protected HODSSLTokenImpl
   * constructor.
   */
  HODSSLTokenIntf getHODSSLTokenIntf(boolean provided, String source, String url, String password, String certName, String promptHowOften, boolean promptBeforeConnect, String hash);

  String[] getPrivateCertNames();

  boolean isSessionPrompted(String name);

  boolean isPasswordCached(String url);

  HODSSLCertIntf getLastCertificateSent();

  /**
   * Records per-name prompting state, which isSessionPrompted reads back.
   */
  void setSessionPrompted(String name, boolean prompted);

  void setConfiguredCertificateSource(String source);

  void setConfiguredCertificateURL(String url);

  void setConfiguredCertificatePassword(String password);

  void setConfiguredCertificateName(String certName);

  HODSSLCertIntf getNamedCertificate(String name) throws ECLErr;
}
