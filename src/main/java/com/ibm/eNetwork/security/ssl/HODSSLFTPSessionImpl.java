package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.util.Properties;

/**
 * Session settings for an FTP connection, held as string values in a shared Properties object.
 * setProperties must be called before any getter or setter that touches properties, or those calls
 * throw NullPointerException. Likewise, setSession must be called before setCommStatus or
 * setCommError.
 */
public class HODSSLFTPSessionImpl implements HODSSLSessionIntf {

  private ECLSession eclSession = null;
  private HODSSLIntf hodSSLIntf = null;
  private Properties properties = null;
  /**
   * Every debug print also needs trace to be true, and nothing in this class sets it. So with the
   * field as it is, no output appears even when DebugFlag.DEBUG is on.
   */
  private boolean trace = false;

  /**
   * To set the reference to the "session" (ECLSession instance).
   * 
   * @param obj
   *          A reference to the "session" (ECLSession instance).
   */

  public void setSession(Object obj) {
    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setSession(): ...");

    // The cast throws ClassCastException if the argument is not an ECLSession.
    this.eclSession = (ECLSession) obj;
  }

  /**
   * To set the properties holding the session settings.
   * 
   * @param p
   *          properties holding the session settings.
   */

  public void setProperties(Properties p) {
    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setProperties(): properties="
          + p);
    // The object is stored, not copied, so later setters write straight into the caller's
    // Properties.
    this.properties = p;
  }

  /**
   * To set the HODSSLIntf instance.
   * 
   * @param intf
   *          HODSSLIntf instance.
   */

  public void setHODSSLIntf(HODSSLIntf intf) {
    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setHODSSLIntf(): hodSSLIntf="
          + intf);
    this.hodSSLIntf = intf;
  }

  /**
   * To get the HODSSLIntf instance.
   * 
   * @return HODSSLIntf instance
   */

  public HODSSLIntf getHODSSLIntf() {
    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getHODSSLIntf(): hodSSLIntf="
          + this.hodSSLIntf);
    return hodSSLIntf;
  }

  /**
   * To get the host name
   * 
   * @return host name from the "host" property
   */

  public String getHost() {

    // This may return null when "host" is unset, because no default is given here.
    String host = properties.getProperty("host");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getHost(): host=" + host);
    return host;
  }

  public void setHost(String host) {

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setHost(): host=" + host);
    // Properties is a Hashtable, so setHost(null) throws NullPointerException. The same applies to
    // every setter below that passes its argument straight to put.
    properties.put("host", host);
  }

  /**
   * To get the host name. Returns the same "host" property as getHost().
   * 
   * @return host name from the "host" property
   */

  public String getRandomizeHost() {

    // This reads the same "host" key as getHost, so both return the same value; this class does no
    // randomizing.
    String host = properties.getProperty("host");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getRandomizeHost(): host="
          + host);
    return host;
  }

  /**
   * To get the port number
   * 
   * @return port number from the "port" property
   */

  public int getPort() {

    // A missing or non-numeric "port" makes parseInt throw NumberFormatException; a null value
    // fails the same way.
    int port = Integer.parseInt(properties.getProperty("port"));

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getPort(): port=" + port);
    return port;
  }

  public void setPort(int port) {

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setPort(): port=" + port);
    // The port is stored as a decimal string so that getPort can parse it back; for example, 990
    // is stored as "990".
    properties.put("port", String.valueOf(port));
  }

  /**
   * To get the Label
   * 
   * @return Label of the session
   */

  public String getLabel() {

    // The label comes from "sessionName" and may be null when that key is unset.
    String name = properties.getProperty("sessionName");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getLabel(): label=" + name);
    return name;
  }

  /**
   * To get the Use SSL option.
   * 
   * @return Value of Use SSL option.
   */

  public boolean getSSL() {

    String temp = properties.getProperty("SSL", "false");
    // Only the exact lowercase "true" counts as enabled. "TRUE", "yes" or any other value gives
    // false. All the boolean getters below follow this rule.
    boolean ssl = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getSSL(): ssl=" + ssl);
    return ssl;
  }

  /**
   * To get the SecurityProtocol.
   * 
   * @return SecurityProtocol, The default value is "SESSION_PROTOCOL_TLS"
   */

  public String getSecurityProtocol() {

    // Returns the constant's name as a string, not a resolved protocol value.
    String protocol = properties.getProperty("SecurityProtocol",
        "SESSION_PROTOCOL_TLS");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getSecurityProtocol(): "
          + "protocol=" + protocol);

    return protocol;
  }

  public void setSecurityProtocol(String protocol) {

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setSecurityProtocol(): "
          + "protocol=" + protocol);

    properties.put("SecurityProtocol", protocol);
  }

  /**
   * To check server authentication
   * 
   * @return true if the server authentication option is checked, else return
   *         false
   */

  public boolean getServerAuth() {

    String temp = properties.getProperty("SSLServerAuthentication", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getServerAuth(): cert=" + rval);
    return rval;
  }

  /**
   * To check Certificate Provided property
   * 
   * @return true if the Certificate provided option is checked, else return
   *         false
   */

  public boolean getCertificateProvided() {

    String temp = properties.getProperty("SSLCertificateProvided", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificateProvided(): certProvided="
              + rval);
    return rval;
  }

  public void setCertificateProvided(boolean certProvided) {

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCertificateProvided(): certProvided="
              + certProvided);

    // Writing the literal "true" or "false" keeps the round trip exact with the getter's
    // case-sensitive comparison.
    if (certProvided) {
      properties.put("SSLCertificateProvided", "true");
    } else {
      properties.put("SSLCertificateProvided", "false");
    }
  }

  /**
   * To check Certificate Provided property editable by admin
   * 
   * @return true if the Certificate Provided option can be changed, else return
   *         false
   */

  public boolean getCertificateProvidedAdmin() {

    String temp = properties.getProperty("SSLCertificateProvidedAdmin", "false");

    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificateProvidedAdmin(): certProvided="
              + rval);
    return rval;
  }

  /**
   * To get the certificate source property.
   * 
   * @return The source of certificate, by default
   *         SESSION_SSL_CERTIFICATE_IN_URL
   */

  public String getCertificateSource() {

    // Returns the constant's name as a string.
    String source = properties.getProperty("SSLCertificateSource",
        "SESSION_SSL_CERTIFICATE_IN_URL");

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificateSource(): source=" + source);
    return source;
  }

  public void setCertificateSource(String source) {

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCertificateSource(): source=" + source);
    properties.put("SSLCertificateSource", source);
  }

  /**
   * To check Certificate Source property editable by admin
   * 
   * @return true if the Certificate Source option can be changed, else return
   *         false
   */

  public boolean getCertificateSourceAdmin() {

    String temp = properties.getProperty("SSLCertificateSourceAdmin", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificateSourceAdmin(): certAdmin="
              + rval);
    return rval;
  }

  /**
   * To check Certificate URL
   * 
   * @return URL for the certificate
   */

  public String getCertificateURL() {

    // An unset URL comes back as "", never null, so callers can test with equals("").
    String url = properties.getProperty("SSLCertificateURL", "");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getCertificateURL(): URL=" + url);
    return url;
  }

  public void setCertificateURL(String url) {

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setCertificateURL(): URL=" + url);
    properties.put("SSLCertificateURL", url);
  }

  /**
   * To check Certificate URL property editable by admin
   * 
   * @return true if the Certificate URL option can be changed, else return false
   */

  public boolean getCertificateURLAdmin() {

    String temp = properties.getProperty("SSLCertificateURLAdmin", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificateURLAdmin(): URLAdmin="
              + rval);
    return rval;
  }

  /**
   * To check Certificate Password
   * 
   * @return password for the certificate
   */

  public String getCertificatePassword() {

    // An unset password comes back as "" rather than null.
    String password = properties.getProperty("SSLCertificatePassword", "");

    /*
     * Get Hidden Password as "HODRock" if it is set.
     */

    if (password.equals("")) {
      String temptemp = properties.getProperty("", "no");
      if (temptemp.equalsIgnoreCase("yes"))
        password = "HODRock";
    }

    // The password is masked so that it never reaches debug output.
    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificatePassword(): password=********");
    return password;
  }

  public void setCertificatePassword(String password) {
    // Null is turned into "" so put does not throw, and so a cleared value reads back the same as
    // an unset one.
    if (password == null) {
      password = "";
    }

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCertificatePassword(): password=********");
    properties.put("SSLCertificatePassword", password);
  }

  /**
   * To get Certificate name
   * 
   * @return certificate name in keyring
   */

  public String getCertificateName() {

    String name = properties.getProperty("SSLCertificateName", "");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getCertificateName(): name="
          + name);
    return name;
  }

  public void setCertificateName(String name) {

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setCertificateName(): name="
          + name);
    properties.put("SSLCertificateName", name);
  }

  /**
   * checks if CertificateName option is available for changes by Administrator.
   * 
   * @return true if the Certificate name option can be changed, else return
   *         false
   */

  public boolean getCertificateNameAdmin() {

    String temp = properties.getProperty("SSLCertificateNameAdmin", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificateNameAdmin(): nameAdmin="
              + rval);
    return rval;
  }

  /**
   * To get Certificate Prompt how often property get it.
   * 
   * @return may be SESSION_SSL_CERTIFICATE_PROMPT_ALWAYS,
   *         SESSION_SSL_CERTIFICATE_PROMPT_EXPIRE_DATE,
   *         SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT,
   *         SESSION_SSL_CERTIFICATE_PROMPT_NEVER
   */

  public String getCertificatePromptHowOften() {

    // The default of FIRST_CONNECT applies whenever the key is absent.
    String howOften = properties.getProperty("SSLCertificatePromptHowOften",
        "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificatePromptHowOften(): howoften="
              + howOften);
    return howOften;
  }

  public void setCertificatePromptHowOften(String howOften) {

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCertificatePromptHowOften(): howoften="
              + howOften);
    properties.put("SSLCertificatePromptHowOften", howOften);
  }

  /**
   * checks if CertificatePromptHowOften option is available for changes by
   * Administrator.
   * 
   * @return true if the Certificate Prompt How Often option can be changed, else
   *         return false
   */

  public boolean getCertificatePromptHowOftenAdmin() {

    String temp = properties.getProperty("SSLCertificatePromptHowOftenAdmin",
        "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificatePromptHowOftenAdmin(): howoftenAdmin="
              + rval);
    return rval;
  }

  /**
   * To check if the client prompts certificate before it compares with the
   * certificate which the server returns.
   * 
   * @return true if the certificate should be prompted, else return false.
   */

  public boolean getCertificatePromptBeforeConnect() {

    String temp = properties
        .getProperty("SSLCertificatePromptBeforeConnect", "false");

    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificatePromptBeforeConnect(): promptbc="
              + rval);
    return rval;
  }

  public void setCertificatePromptBeforeConnect(boolean promptbc) {
    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCertificatePromtBeforeConnect(): promptbc="
              + promptbc);

    // Writing the literal "true" or "false" matches the exact comparison in
    // getCertificatePromptBeforeConnect.
    if (promptbc) {
      properties.put("SSLCertificatePromptBeforeConnect", "true");
    } else {
      properties.put("SSLCertificatePromptBeforeConnect", "false");
    }

  }

  /**
   * To check if the Prompt Before Connect is available for change by
   * Administrator.
   * 
   * @return true if the Prompt Before Connect is available for change, else
   *         return false
   */

  public boolean getCertificatePromptBeforeConnectAdmin() {

    String temp = properties.getProperty(
        "SSLCertificatePromptBeforeConnectAdmin", "false");

    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificatePromptBeforeConnectAdmin(): promptbcAdmin="
              + rval);
    return rval;
  }

  /**
   * get the hash value of the certificate data which the client saved.
   * 
   * @return hash value of certificate data
   */

  public String getCertificateHash() {

    // An empty string means no saved hash.
    String hash = properties.getProperty("SSLCertificateHash", "");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getCertificateHash(): hash="
          + hash);
    return hash;
  }

  public void setCertificateHash(String hash) {
    // Null becomes "" so the hash can be cleared without put throwing, and getCertificateHash then
    // reports it as absent.
    if (hash == null) {
      hash = "";
    }

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setCertificateHash(): hash="
          + hash);
    properties.put("SSLCertificateHash", hash);
  }

  /**
   * To check if the certificate had been prompted
   * 
   * @return true if the the certificate had been prompted, else return false
   */

  public boolean getCertificatePrompted() {

    String temp = properties.getProperty("SSLCertificatePrompted", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getCertificatePrompted(): prompted="
              + rval);
    return rval;
  }

  public void setCertificatePrompted(boolean prompted) {
    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCertificatePrompted(): prompted="
              + prompted);

    // Writing the literal "true" or "false" keeps the value readable by getCertificatePrompted.
    if (prompted) {
      properties.put("SSLCertificatePrompted", "true");
    } else {
      properties.put("SSLCertificatePrompted", "false");
    }
  }

  public String getCryptoModule() {
    // The crypto settings default to "" when unset, and their setters do not guard against null.
    String rval = properties.getProperty("SSLCRYPTOMODULE", "");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getCryptoModule(): module="
          + rval);
    return rval;
  }

  public void setCryptoModule(String module) {

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCryptoModule(): module=" + module);
    properties.put("SSLCRYPTOMODULE", module);
  }

  public String getCryptoLabel() {

    String rval = properties.getProperty("SSLCRYPTOLABEL", "");

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getCryptoLabel(): label="
          + rval);
    return rval;
  }

  public void setCryptoLabel(String label) {

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.setCryptoLabel(): label=" + label);
    properties.put("SSLCRYPTOLABEL", label);
  }

  public String getCryptoPwd() {

    String rval = properties.getProperty("SSLCRYPTOPWD", "");

    // The password is masked so that it never reaches debug output.
    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getCryptoPwd(): pwd=********");
    return rval;
  }

  public void setCryptoPwd(String pwd) {

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.setCryptoPwd(): pwd=********");
    // Unlike setCertificatePassword, a null pwd is not turned into "", so it throws in put.
    properties.put("SSLCRYPTOPWD", pwd);
  }

  public boolean getignoreWellKnownTrustedCAsOption() {
    String temp = properties.getProperty("ignoreWellKnownTrustedCAs", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getignoreWellKnownTrustedCAsOption(): option="
              + rval);
    return rval;
  }

  public boolean getBrowserKeyringAdded() {
    String temp = properties.getProperty("SSLBrowserKeyringAdded", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out.println("HODSSLFTPSessionImpl.getBrowserKeyringAdded: "
          + "keyringAdded=" + rval);
    return rval;
  }

  public void setCommStatus(int status, boolean isOpen) {
    // Forwards to the session set by setSession; this throws NullPointerException if setSession
    // has not been called.
    eclSession.SetCommStatus(status, isOpen);
  }

  public void setCommError(ECLErr err) {
    // Forwards to the session set by setSession; this throws NullPointerException if setSession
    // has not been called.
    eclSession.SetCommError(err);
  }

  /**
   * <P>
   * 
   * To get the path of trusted signer p12 file.
   * 
   * @return the path of trusted signer.
   *         </P>
   */
  public String getTrustedSignerPath() {
    // No default is given here, so this returns null when the key is absent, unlike the getters
    // that default to "".
    String path = properties.getProperty("SSLP12FilePath");

    return path;
  }

  /**
   * <P>
   * 
   * To get the ClassLoader for customized CAs.
   * 
   * @return always null.
   *         </P>
   */
  public ClassLoader getCustomizedCAsClassLoader() {
    // This class never supplies a ClassLoader for customized CAs.
    return null;
  }

  /**
   * <P>
   * 
   * To get the boolean value of using JSSE or not by checking "true" or false
   * with property "SESSION_SSL_USE_JSSE"
   * 
   * @return boolean value: using JSSE or not
   *         </P>
   */
  public boolean isUseJSSE() {
    String temp = properties.getProperty(
        "SESSION_SSL_USE_JSSE", "false");
    boolean rval = "true".equals(temp);

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.isUseJSSE(): jsse=" + rval);
    return rval;
  }

  /**
   * <P>
   * 
   * Get the JSSE TrustStore through Property "SESSION_SSL_JSSE_TRUSTSTORE"
   * 
   * @return JSSE TrustStore String value
   *         </P>
   */

  public String getJSSETrustStore() {
    // Returns "" when unset; callers decide what an empty store means.
    String rval = properties.getProperty(
        "SESSION_SSL_JSSE_TRUSTSTORE", "");

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getJSSETrustStore(): store="
          + rval);
    return rval;
  }

  /**
   * <P>
   * 
   * Get the JSSE TrustStore Type through Property
   * "SESSION_SSL_JSSE_TRUSTSTORE_TYPE"
   * 
   * @return JSSE TrustStore Type String value
   *         </P>
   */

  public String getJSSETrustStoreType() {
    String rval = properties.getProperty(
        "SESSION_SSL_JSSE_TRUSTSTORE_TYPE", "");

    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getJSSETrustStoreType(): type="
          + rval);
    return rval;
  }

  /**
   * <P>
   * 
   * Get the JSSE TrustStore Password through Property
   * "SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD"
   * 
   * @return JSSE TrustStore Password String value
   *         </P>
   */

  public String getJSSETrustStorePassword() {
    String rval = properties.getProperty(
        "SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD", "");

    // The password is masked so that it never reaches debug output.
    if (DebugFlag.DEBUG && trace)
      System.out
          .println("HODSSLFTPSessionImpl.getJSSETrustStorePassword(): pw=********");
    return rval;
  }

  /**
   * <P>
   * 
   * To get SSLP12Password property.
   * 
   * @return the password of PKCS12 stored in the session properties.
   *         </P>
   */
  public String getSSLP12Password() {
    // No default is given here, so this returns null when the key is absent.
    String rval = properties.getProperty("SSLP12Password");

    return rval;
  }

  /**
   * <P>
   * 
   * To get the current ECLSession
   * 
   * @return the current ECLSession
   *         </P>
   */

  public ECLSession getSession() {
    // Returns the stored session itself, which is null until setSession has been called.
    return eclSession;
  }
}
