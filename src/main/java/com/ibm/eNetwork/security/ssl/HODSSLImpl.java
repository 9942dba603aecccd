package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;
import com.ibm.hod5sslight.SSLCert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * The TLS support of a session, as the terminal beans load it by name: every call is handed to
 * the JSSE provider (HODJSSEImpl).
 */
public class HODSSLImpl implements HODSSLIntf
{
  /** read by name through reflection (SecurityInformationUI) */
  protected HODJSSEImpl sslProvider;

  /** key usage names in the order of the X.509 KeyUsage bits */
  private static final String[] KEY_USAGE = { "digitalSignature", "nonRepudiation", "keyEncipherment",
    "dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly" };

  public HODSSLImpl()
  {
    sslProvider = new HODJSSEImpl();
  }

  public void setSessionIntf(HODSSLSessionIntf sessionSrc)
  {
    sslProvider.setSessionIntf(sessionSrc);
  }

  public HODSSLSessionIntf getSessionIntf()
  {
    return sslProvider.getSessionIntf();
  }

  public void setDebug(int value)
  {
    sslProvider.setDebug(value);
  }

  public Socket createSocket() throws ECLErr, UnknownHostException, IOException
  {
    return sslProvider.createSocket();
  }

  public Socket createSocket(short operation) throws ECLErr, UnknownHostException, IOException
  {
    return sslProvider.createSocket(operation);
  }

  public Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException
  {
    return sslProvider.createSocket(socket);
  }

  public Socket createSocket(Socket socket, short operation) throws ECLErr, UnknownHostException, IOException
  {
    return sslProvider.createSocket(socket, operation);
  }

  public Socket createSocket(Socket socket, boolean sendPwd) throws ECLErr, UnknownHostException, IOException
  {
    return sslProvider.createSocket(socket, sendPwd);
  }

  public Socket createSocket(Socket sock, boolean sendPwd, short operation) throws ECLErr, UnknownHostException, IOException
  {
    return sslProvider.createSocket(sock, sendPwd, operation);
  }

  public String getCipherSuite()
  {
    return sslProvider.getCipherSuite();
  }

  public HODSSLCertIntf getServerCertificate()
  {
    return sslProvider.getServerCertificate();
  }

  public String[] getClientTrust()
  {
    return sslProvider.getClientTrust();
  }

  public boolean getConfiguredCertificateProvided()
  {
    return sslProvider.getConfiguredCertificateProvided();
  }

  public String getConfiguredCertificateSource()
  {
    return sslProvider.getConfiguredCertificateSource();
  }

  public void setConfiguredCertificateSource(String source)
  {
    sslProvider.setConfiguredCertificateSource(source);
  }

  public String getConfiguredCertificateURL()
  {
    return sslProvider.getConfiguredCertificateURL();
  }

  public void setConfiguredCertificateURL(String url)
  {
    sslProvider.setConfiguredCertificateURL(url);
  }

  public String getConfiguredCertificatePassword()
  {
    return sslProvider.getConfiguredCertificatePassword();
  }

  public void setConfiguredCertificatePassword(String pwd)
  {
    sslProvider.setConfiguredCertificatePassword(pwd);
  }

  public String getConfiguredCertificateName()
  {
    return sslProvider.getConfiguredCertificateName();
  }

  public void setConfiguredCertificateName(String name)
  {
    sslProvider.setConfiguredCertificateName(name);
  }

  public String getConfiguredCertificatePromptHowOften()
  {
    return sslProvider.getConfiguredCertificatePromptHowOften();
  }

  public boolean getConfiguredCertificatePromptBeforeConnect()
  {
    return sslProvider.getConfiguredCertificatePromptBeforeConnect();
  }

  public String getConfiguredCertificateHash()
  {
    return sslProvider.getConfiguredCertificateHash();
  }

  public void setConfiguredCryptoModule(String crypto)
  {
    sslProvider.setConfiguredCryptoModule(crypto);
  }

  public String getConfiguredCryptoModule()
  {
    return sslProvider.getConfiguredCryptoModule();
  }

  public void setConfiguredCryptoLabel(String crypto)
  {
    sslProvider.setConfiguredCryptoLabel(crypto);
  }

  public String getConfiguredCryptoLabel()
  {
    return sslProvider.getConfiguredCryptoLabel();
  }

  public void setConfiguredCryptoPwd(String s)
  {
    sslProvider.setConfiguredCryptoPwd(s);
  }

  public String getConfiguredCryptoPwd()
  {
    return sslProvider.getConfiguredCryptoPwd();
  }

  public boolean getAllowCertificateSourceModify()
  {
    return sslProvider.getAllowCertificateSourceModify();
  }

  public boolean getAllowCertificateURLModify()
  {
    return sslProvider.getAllowCertificateURLModify();
  }

  public boolean getAllowCertificateNameModify()
  {
    return sslProvider.getAllowCertificateNameModify();
  }

  public void updateConfiguration(boolean prompted) throws ECLErr
  {
    sslProvider.updateConfiguration(prompted);
  }

  public HODSSLTokenIntf getHODSSLTokenIntf()
  {
    return sslProvider.getHODSSLTokenIntf();
  }

  public HODSSLTokenIntf getHODSSLTokenIntf(boolean bSaved, String tokenName, String tokenLabel, String tokenPath, String CAInfoPath, String tokenPwd, boolean MSCAPI, String id)
  {
    return sslProvider.getHODSSLTokenIntf(bSaved, tokenName, tokenLabel, tokenPath, CAInfoPath, tokenPwd, MSCAPI, id);
  }

  public String[] getPrivateCertNames()
  {
    return sslProvider.getPrivateCertNames();
  }

  public boolean isSessionPrompted(String sessionID)
  {
    return sslProvider.isSessionPrompted(sessionID);
  }

  public void setSessionPrompted(String sessionID, boolean isPrompted)
  {
    sslProvider.setSessionPrompted(sessionID, isPrompted);
  }

  public boolean isPasswordCached(String url)
  {
    return sslProvider.isPasswordCached(url);
  }

  public HODSSLCertIntf getLastCertificateSent()
  {
    return sslProvider.getLastCertificateSent();
  }

  public HODSSLCertIntf getNamedCertificate(String alias) throws ECLErr
  {
    return sslProvider.getNamedCertificate(alias);
  }

  /**
   * Whether the certificate allows every key usage named in the tokens (names as in X.509,
   * e.g. "digitalSignature"); a certificate without the extension allows all.
   */
  public static boolean checkKeyUsage(SSLCert cert, StringTokenizer usages)
  {
    boolean[] bits = cert.keyUsage();
    if (bits == null)
      return true;
    while (usages.hasMoreTokens()) {
      String want = usages.nextToken().trim();
      for (int i = 0; i < KEY_USAGE.length; i++) {
        if (KEY_USAGE[i].equalsIgnoreCase(want) && (i >= bits.length || !bits[i]))
          return false;
      }
    }
    return true;
  }

  /**
   * Writes certificate bytes to a file URL. Returns false for no URL or no bytes; ECLErr when
   * the URL is not a file, or the file exists and may not be overwritten or written.
   */
  public static boolean write(String fileUrl, byte[] bytes, boolean overwrite) throws ECLErr
  {
    if (fileUrl == null || fileUrl.trim().length() == 0 || bytes == null)
      return false;
    URL url;
    try {
      url = new URL(fileUrl);
    } catch (MalformedURLException e) {
      throw new ECLErr("HODSSLImpl::write:0", "ECL0038", fileUrl);
    }
    if (!url.getProtocol().equalsIgnoreCase("file"))
      throw new ECLErr("HODSSLImpl::write:1", "ECL0038", fileUrl);
    File f;
    try {
      f = new File(new URI("file:" + url.getPath()).getSchemeSpecificPart());
    } catch (URISyntaxException e) {
      f = new File(url.getPath());
    }
    if (f.exists() && !overwrite)
      throw new ECLErr("HODSSLImpl::write:1", "ECL0039", fileUrl);
    if (f.exists() && !f.canWrite())
      throw new ECLErr("HODSSLImpl::write:2", "ECL0038", fileUrl);
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(bytes);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** Reads the bytes at a URL (a certificate or key ring file); null if it cannot be read. */
  public static byte[] read(String url)
  {
    if (url == null || url.trim().length() == 0)
      return null;
    try (java.io.InputStream in = new URL(url).openStream()) {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; )
        out.write(buf, 0, n);
      return out.toByteArray();
    } catch (IOException e) {
      return null;
    }
  }
}
