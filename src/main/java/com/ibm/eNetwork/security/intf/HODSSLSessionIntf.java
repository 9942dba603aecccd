package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * The session side of a TLS connection: host, port and the certificate settings of the
 * session, and where connection state and errors are reported.
 */
public interface HODSSLSessionIntf
{
  public String getCertificateHash();

  public String getCertificateName();

  public String getCertificatePassword();

  public boolean getCertificatePromptBeforeConnect();

  public String getCertificatePromptHowOften();

  public boolean getCertificatePrompted();

  public boolean getCertificateProvided();

  public String getCertificateSource();

  public String getCertificateURL();

  public HODSSLIntf getHODSSLIntf();

  public String getHost();

  public String getJSSETrustStore();

  public String getJSSETrustStorePassword();

  public String getJSSETrustStoreType();

  public String getLabel();

  public int getPort();

  public String getSecurityProtocol();

  public boolean getServerAuth();

  public void setCertificateHash(String hash);

  public void setCertificateName(String name);

  public void setCertificatePassword(String password);

  public void setCertificatePromptBeforeConnect(boolean promptbc);

  public void setCertificatePromptHowOften(String howOften);

  public void setCertificatePrompted(boolean prompted);

  public void setCertificateProvided(boolean certProvided);

  public void setCertificateSource(String source);

  public void setCertificateURL(String url);

  public void setCommError(ECLErr err);

  public void setCommStatus(int status, boolean isOpen);

  public void setHODSSLIntf(HODSSLIntf intf);

  public void setSecurityProtocol(String protocol);

  public void setSession(Object obj);
}
