package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * A client certificate store (file, URL, browser or cryptographic device) and its settings.
 */
public interface HODSSLTokenIntf
{
  public boolean changeCertificatePassword(String newPassword, boolean strong) throws ECLErr;

  public byte[] getBytes() throws ECLErr;

  public String getCertificatePassword();

  public boolean getCertificatePromptBeforeConnect();

  public String getCertificatePromptHowOften();

  public String getCertificateSource();

  public String getCertificateName();

  public String getCertificateURL();

  public String getCryptoLabel();

  public String getCryptoModule();

  public String getCryptoPwd();

  public HODSSLCertIntf getPrivateCertificate() throws ECLErr;

  public boolean isCertificateStrong();

  public void setCertificateHash(String hash);

  public void setCertificateName(String certName);

  public void setCertificatePassword(String password);

  public void setCertificateProvided(boolean provided);

  public void setCertificateSource(String source);

  public void setCertificateURL(String url);

  public void setCryptoLabel(String cryptoLabel);

  public void setCryptoModule(String cryptoModule);

  public void setCryptoPwd(String cryptoPwd);
}
