/*
 * Holds the settings for an SSL client certificate and opens it either as a password-protected
 * file read from a URL or as a key store chosen by platform (MSCAPI or a PKCS#11 module). Setters
 * reset the opened SSLToken, the selected certificate and the cached file bytes whenever an input
 * that feeds them changes. getToken builds and caches the token, and the certificate getters query
 * it. Passwords are remembered according to the prompt mode: in a JVM-wide URL-keyed map, or as an
 * XOR-encoded hex string in the hash field, which getCertificatePassword decodes when no password
 * is set.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.jni.MD5FactoryJNI;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLToken;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.StringTokenizer;

public class HODSSLTokenImpl
  implements HODSSLTokenIntf
{
  /**
   * URL-to-password map shared by every instance in the JVM, filled by cacheCredentials in the
   * first-connect and first-certificate prompt modes.
   */
  private static Properties properties = new Properties();
  protected boolean provided; 
  protected String source; 
  protected String url; 
  protected String password; 
  protected String certName; 
  protected String promptHowOften; 
  protected boolean promptBeforeConnect; 
  /**
   * Hex string of the password XORed with a URL-derived key in the prompt-only-once mode, or the
   * has-been-prompted marker, which stops getCertificatePassword from decoding it.
   */
  protected String hash;
  protected boolean prompted;
  protected String cryptoModule;
  protected String cryptoLabel;
  protected String cryptoPwd;
  /**
   * Selected certificate; set to null by setters whose input changes, and rebuilt by
   * getPrivateCertificate().
   */
  protected HODSSLCertIntf privateCert; 
  /**
   * Wrapper for each private certificate of the token, built on first lookup and then reused.
   */
  protected HODSSLCertIntf[] privateCerts; 
  /** The token's certificates that privateCerts shows, in the same order, for their key usage. */
  protected SSLCert[] privateSSLCerts;
  /**
   * Certificate file contents read from the URL; replacing non-null bytes with different ones also
   * drops the token.
   */
  protected byte[] bytes; 
  /**
   * Opened token, built lazily by getToken and cleared whenever an input it depends on changes.
   */
  protected SSLToken token;

  /**
   * Fields get their defaults first, so the setters called from init compare against and read
   * known values instead of nulls.
   */
  public HODSSLTokenImpl()
  {
    this.provided = false;

    this.source = "SESSION_SSL_CERTIFICATE_IN_URL";

    this.url = "";

    this.password = "";

    this.certName = "";

    this.promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";

    this.promptBeforeConnect = false;

    this.hash = "";

    this.prompted = false;

    this.cryptoModule = "";

    this.cryptoLabel = "";

    this.cryptoPwd = "";

    this.privateCert = null;

    this.privateCerts = null;

    this.bytes = null;

    this.token = null;

    init(false, "SESSION_SSL_CERTIFICATE_IN_URL", "", "", "", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT", false, "SESSION_SSL_CERTIFICATE_HASH");
  }

  /**
   * Same two-phase setup as the default constructor, but with caller-supplied settings applied
   * through init.
   */
  protected HODSSLTokenImpl(boolean provided, String source, String url, String password, String certName, String promptHowOften, boolean promptBeforeConnect, String hash)
  {
    this.provided = false;

    this.source = "SESSION_SSL_CERTIFICATE_IN_URL";

    this.url = "";

    this.password = "";

    this.certName = "";

    this.promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";

    this.promptBeforeConnect = false;

    this.hash = "";

    this.prompted = false;

    this.cryptoModule = "";

    this.cryptoLabel = "";

    this.cryptoPwd = "";

    this.privateCert = null;

    this.privateCerts = null;

    this.bytes = null;

    this.token = null;

    init(provided, source, url, password, certName, promptHowOften, promptBeforeConnect, hash);
  }

  /**
   * Order matters: setCertificatePassword caches under the URL set just before it, and
   * setCertificatePromptHowOften then caches again under the final mode. Until that call, the mode
   * is still the default first-connect value.
   */
  private void init(boolean provided, String source, String url, String password, String certName, String promptHowOften, boolean promptBeforeConnect, String hash)
  {
    setCertificateProvided(provided);
    setCertificateSource(source);
    setCertificateURL(url);
    setCertificatePassword(password);
    setCertificateName(certName);
    setCertificatePromptHowOften(promptHowOften);
    setCertificatePromptBeforeConnect(promptBeforeConnect);
    setCertificateHash(hash);
  }

  public void setCertificateProvided(boolean provided)
  {
    this.provided = provided;
  }

  public boolean getCertificateProvided() {
    return this.provided;
  }

  /**
   * A null or different source drops the token and selected certificate, because they were opened
   * from the old source.
   */
  public void setCertificateSource(String source) {
    if ((source == null) || (!source.equals(this.source))) {
      setToken(null);
      setPrivateCert(null);
    }
    this.source = source;
  }

  public String getCertificateSource() {
    return this.source;
  }

  /**
   * When the URL names a different file, cached bytes are dropped and the current password is
   * cached under the new URL. The password lookup runs before this.url is replaced, so any cached
   * value it finds is the one for the previous URL.
   */
  public void setCertificateURL(String url) {
    // sameUrlFile compares java.io.File paths, so two spellings that File treats as equal count as
    // the same file and keep the bytes.
    if (!sameUrlFile(url))
    {
      setBytes(null);

      String certificatePassword = getCertificatePassword();
      String howOften = getCertificatePromptHowOften();

      if ((isNonEmpty(certificatePassword)) && (isNonEmpty(howOften))) {
        cacheCredentials(url, certificatePassword, howOften);
      }
    }
    // An empty URL is stored as null, so getBytes skips reading and getCertificatePassword treats
    // it as absent.
    if ((url != null) && (url.equals(""))) {
      url = null;
    }
    this.url = url;
  }

  public String getCertificateURL()
  {
    return this.url;
  }

  /**
   * A real change clears token, certificate and bytes, so the next getToken reopens the file with
   * the new password. It also re-caches the password, and an empty one removes the URL's entry
   * from the shared map.
   */
  public void setCertificatePassword(String password)
  {
    // With no stored password, only a non-empty new one counts as a change. Otherwise any unequal
    // value, null included, does.
    if ((this.password == null) ? isNonEmpty(password) : (!this.password.equals(password))) {
      setToken(null);
      setPrivateCert(null);
      setBytes(null);

      String certificateURL = getCertificateURL();
      String howOften = getCertificatePromptHowOften();

      if ((isNonEmpty(certificateURL)) && (isNonEmpty(howOften))) {
        cacheCredentials(certificateURL, password, howOften);
      }
    }
    // An empty password is stored as null, so getCertificatePassword falls back to the cache.
    if ((password != null) && (password.equals(""))) {
      password = null;
    }
    this.password = password;
  }

  /**
   * Only when no password is set does this look in the cache chosen by the prompt mode. A
   * recovered value is stored in this.password, so later calls return it directly.
   */
  public String getCertificatePassword() {
    if (!isNonEmpty(this.password))
    {
      String howOften = getCertificatePromptHowOften();

      if ((isNonEmpty(howOften)) && (isNonEmpty(this.url)))
      {
        // Prompt-only-once reverses cacheCredentials: both build the same key from the URL's MD5
        // string, so XORing twice restores the password.
        if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
          String certificateHash = getCertificateHash();
          String certificateURL = getCertificateURL();

          // The has-been-prompted marker is not hex, so it is excluded before decoding.
          if ((isNonEmpty(certificateHash)) && (!certificateHash.equals("SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED")) && (isNonEmpty(certificateURL)))
          {
            // The stored hash is the password XORed with a key derived from the URL
            String urlDigest = 
              MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream(certificateURL
              .getBytes())));

            // The key is the bytes of the MD5 string of the URL's digest followed by the URL; it
            // repeats every keyBytes.length bytes.
            byte[] keyBytes = MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream(
              (urlDigest + certificateURL).getBytes()))).getBytes();

            // Two hex digits per byte: "1f2e" gives two bytes, 0x1f from substring(0,2) and 0x2e
            // from substring(2,4).
            byte[] hashBytes = new byte[certificateHash.length() / 2];

            for (int i = 0; i < hashBytes.length; i++)
            {
              hashBytes[i] = 
                Byte.decode(new StringBuilder().append("0x").append(certificateHash.substring(i * 2, i * 2 + 2)).toString()).byteValue();
            }

            // Each byte j is XORed with keyBytes[j % keyBytes.length], so a password longer than
            // the key reuses it from the start.
            byte[] passwordBytes = new byte[hashBytes.length];
            for (int j = 0; j < hashBytes.length; j++)
            {
              passwordBytes[j] = ((byte)(hashBytes[j] ^ keyBytes[(j % keyBytes.length)]));
            }

            // Built with the platform default charset, matching getBytes() in cacheCredentials.
            this.password = new String(passwordBytes);
          }
        }
        else
        {
          // Both remaining modes read the shared map under the current URL; it yields null if
          // nothing was cached.
          if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"))
          {
            this.password = ((String)properties.get(this.url));
          }
          else
          {
            if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE"))
            {
              this.password = ((String)properties.get(this.url));
            }
          }
        }
      }
    }
    return this.password;
  }

  public void setCertificateName(String certName) {
    if ((certName == null) || (!certName.equals(this.certName))) {
      setToken(null);
      setPrivateCert(null);
    }
    this.certName = certName;
  }

  public String getCertificateName() {
    return this.certName;
  }

  public void setCryptoModule(String cryptoModule) {
    if ((cryptoModule == null) || (!cryptoModule.equals(this.cryptoModule))) {
      setToken(null);
      setPrivateCert(null);
    }
    this.cryptoModule = cryptoModule;
  }

  public String getCryptoModule() {
    return this.cryptoModule;
  }

  public void setCryptoLabel(String cryptoLabel) {
    if ((cryptoLabel == null) || (!cryptoLabel.equals(this.cryptoLabel))) {
      setToken(null);
      setPrivateCert(null);
    }
    this.cryptoLabel = cryptoLabel;
  }

  public String getCryptoLabel() {
    return this.cryptoLabel;
  }

  public void setCryptoPwd(String cryptoPwd) {
    if ((cryptoPwd == null) || (!cryptoPwd.equals(this.cryptoPwd))) {
      setToken(null);
      setPrivateCert(null);
    }
    this.cryptoPwd = cryptoPwd;
  }

  public String getCryptoPwd() {
    return this.cryptoPwd;
  }

  /**
   * Setting the mode re-caches the current URL and password under it. getCertificatePassword may
   * first pull a password from the cache of the new mode.
   */
  public void setCertificatePromptHowOften(String promptHowOften) {
    this.promptHowOften = promptHowOften;
    String certificateURL = getCertificateURL();
    String certificatePassword = getCertificatePassword();
    if ((isNonEmpty(certificateURL)) && 
      (isNonEmpty(certificatePassword)))
      cacheCredentials(certificateURL, certificatePassword, promptHowOften);
  }

  public String getCertificatePromptHowOften()
  {
    return this.promptHowOften;
  }

  public void setCertificatePromptBeforeConnect(boolean promptBeforeConnect) {
    this.promptBeforeConnect = promptBeforeConnect;
  }

  public boolean getCertificatePromptBeforeConnect() {
    return this.promptBeforeConnect;
  }

  public void setCertificateHash(String hash) {
    this.hash = hash;
  }

  public String getCertificateHash() {
    return this.hash;
  }

  public void setCertificatePrompted(boolean prompted) {
    this.prompted = prompted;
  }

  public boolean getCertificatePrompted() {
    return this.prompted;
  }

  /**
   * Always reports consistency; no check is made.
   */
  public boolean isConsistent() {
    return true;
  }

  /**
   * Needs a non-empty new password and a URL; otherwise nothing happens and false is returned.
   */
  public boolean changeCertificatePassword(String newPassword, boolean strong) throws ECLErr {
    boolean changed = false;
    if ((isNonEmpty(newPassword)) && (isNonEmpty(getCertificateURL())))
    {
      SSLightToken lightToken;
      try {
        // A token that is not an SSLightToken, such as a key store token, fails this cast and is
        // reported as ECL0036.
        lightToken = (SSLightToken)getToken();
      } catch (ECLErr err) {
        throw err;
      } catch (Throwable t) {
        throw new ECLErr(new StringBuilder().append(getClass().getName()).append(":changeCertificatePassword():1").toString(), "ECL0036", t

          .toString(), "-1");
      }

      if (lightToken != null)
      {
        // Strong re-encoding uses privEnc 2 with 2000 iterations plus a random offset; weak uses
        // privEnc 5 with a single iteration, which isCertificateStrong reads back as not strong.
        lightToken.privEnc = (strong ? 2 : 5);
        lightToken.iterCnt = (strong ? 2000 + SSLToken.getRandom(1)[0] : 1);

        byte[] encoded = lightToken.encode(newPassword);

        if (encoded != null)
        {
          // The password is set before the bytes because setCertificatePassword clears bytes and
          // token. The reverse order would throw away the re-encoded data.
          setCertificatePassword(newPassword);
          setBytes(encoded);
          changed = true;
        }
      } else {
        setCertificatePassword(newPassword);
      }

    }

    return changed;
  }

  /**
   * Strong means an iteration count above 1; any failure opening the token, or a token of another
   * type, yields false.
   */
  public boolean isCertificateStrong() {
    try {
      return ((SSLightToken)getToken()).iterCnt > 1;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * The result is cached in privateCert until a setter clears it. On Linux with the key store
   * source it is cleared on every call, so the certificate is looked up again each time.
   */
  public HODSSLCertIntf getPrivateCertificate()
    throws ECLErr
  {
    HODSSLCertImpl certImpl = null;
    String certificateSource = getCertificateSource();
    if ((Environment.isLinux()) && (certificateSource.equals("SESSION_SSL_CERTIFICATE_IN_CSP")))
    {
      this.privateCert = null;
    }
    SSLToken sslToken;
    if ((this.privateCert == null) && 
      ((sslToken = getToken()) != null)) {
      SSLCert sslCert;
      // File tokens hand over their own private certificate; key store tokens are searched by name
      // and key usage below.
      if (certificateSource.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
      {
        if ((sslCert = sslToken.getPrivateCertificate(1, false, false)) != null)
        {
          this.privateCert = new HODSSLCertImpl(sslCert);
        }
      } else if (certificateSource.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
      {
        String certificateName = getCertificateName();
        SSLCert[] certs = sslToken.getPrivateCertificates(null, 0, 0, 1, false);

        // With no name, the first certificate that is valid and passes the key usage check is
        // chosen; if none passes, null is returned.
        if ((certificateName == null) || (certificateName.equals("")))
        {
          if ((certs != null) && (certs.length > 0)) {
            for (int i = 0; i < certs.length; i++)
            {
              if ((!certs[i].valid(false)) || 
                (!isKeyUsageAllowed(certs[i]))) continue;
              certImpl = new HODSSLCertImpl(certs[i]);
              this.privateCert = certImpl;

              break;
            }
          }
        }
        else if ((certs != null) && (certs.length > 0)) {
          // With a name, the first certificate that matches it and passes key usage is chosen;
          // validity is not checked here.
          for (int j = 0; j < certs.length; j++)
          {
            certImpl = new HODSSLCertImpl(certs[j]);

            if ((certImpl.matches(certificateName)) && 
              (isKeyUsageAllowed(certs[j])))
            {
              this.privateCert = certImpl;

              break;
            }
          }
        }
      }
    }

    return this.privateCert;
  }

  /**
   * No configured key usage list means every certificate is allowed; otherwise the comma-separated
   * list goes to HODSSLImpl.checkKeyUsage.
   */
  private boolean isKeyUsageAllowed(SSLCert cert)
  {
    Environment environment = Environment.createEnvironment();
    String keyUsage = environment.getCertKeyUsage();
    if (keyUsage != null)
    {
      StringTokenizer tokenizer = new StringTokenizer(keyUsage, ",");
      return HODSSLImpl.checkKeyUsage(cert, tokenizer);
    }
    return true;
  }

  private void setPrivateCert(HODSSLCertImpl cert) {
    this.privateCert = cert;
  }

  /**
   * Token errors are printed and leave the cache empty, so the result is null rather than an
   * exception. A matching certificate is returned only when the environment has a key usage list
   * and checkKeyUsage accepts it. With no list, every match is passed over.
   */
  public HODSSLCertIntf getPrivateCertificate(String name)
  {
    HODSSLCertIntf found = null;
    SSLCert[] certs = null;
    SSLToken sslToken;
    // The wrappers and privateSSLCerts are filled together from the same array, so index j refers
    // to the same certificate in both.
    if (this.privateCerts == null) {
      try {
        if ((sslToken = getToken()) != null)
        {
          certs = sslToken.getPrivateCertificates(null, 0, 0, 1, false);
          if (hasCerts(certs))
          {
            this.privateCerts = new HODSSLCertIntf[certs.length];
            this.privateSSLCerts = certs;
            for (int i = 0; i < certs.length; i++)
            {
              this.privateCerts[i] = new HODSSLCertImpl(certs[i]);
            }
          }
        }
      }
      catch (Throwable t) {
        System.out.println(new StringBuilder().append("HODSSLTokenImpl::getPrivateCertificate(").append(name).append(")->Throwable=").append(t).toString());
      }

    }

    if (this.privateCerts != null) {
      for (int j = 0; 
        (j < this.privateCerts.length) && (found == null); j++)
      {
        if (this.privateCerts[j].matches(name))
        {
          Environment environment = Environment.createEnvironment();

          String keyUsage = environment.getCertKeyUsage();

          if (keyUsage != null)
          {
            StringTokenizer tokenizer = 
              new StringTokenizer(keyUsage, ",");

            if (HODSSLImpl.checkKeyUsage(this.privateSSLCerts[j], tokenizer))
            {
              found = this.privateCerts[j];
              break;
            }
          }
        }
      }
    }
    return found;
  }

  /**
   * Builds the same cached arrays as getPrivateCertificate(String). Errors are printed and the
   * result is null, as it also is when the token has no certificates.
   */
  public HODSSLCertIntf[] getPrivateCertificates()
  {
    try
    {
      SSLToken sslToken;
      if ((this.privateCerts == null) && 
        ((sslToken = getToken()) != null))
      {
        SSLCert[] certs = sslToken.getPrivateCertificates(null, 0, 0, 1, false);
        if (hasCerts(certs))
        {
          this.privateCerts = new HODSSLCertIntf[certs.length];
          this.privateSSLCerts = certs;
          for (int i = 0; i < certs.length; i++) {
            this.privateCerts[i] = new HODSSLCertImpl(certs[i]);
          }
        }
      }
    }
    catch (Throwable t) {
      System.out.println(new StringBuilder().append("HODSSLTokenImpl::getPrivateCertificates()->").append(t).toString());
    }

    return this.privateCerts;
  }

  /**
   * Only the URL source has file bytes; any other source throws. A null URL returns null without
   * reading, and a failed read throws ECL0033.
   */
  public byte[] getBytes()
    throws ECLErr
  {
    if (!this.source.equals("SESSION_SSL_CERTIFICATE_IN_URL")) {
      throw new ECLErr("", "");
    }
    String certificateURL;
    if (this.bytes == null) {
      if ((certificateURL = getCertificateURL()) != null)
      {
        byte[] data = HODSSLImpl.read(certificateURL);
        if (data == null) {
          throw new ECLErr(new StringBuilder().append(getClass().getName()).append(":1").toString(), "ECL0033", getCertificateURL(), null, false);
        }
        setBytes(data);
      }
    }
    return this.bytes;
  }

  /**
   * Writes the certificate file bytes through HODSSLImpl.write, so it shares getBytes' exceptions;
   * it returns false when there are no bytes.
   */
  public boolean write(String path, boolean flag)
    throws ECLErr
  {
    boolean written = false;
    byte[] data = getBytes();
    if (data != null) {
      written = HODSSLImpl.write(path, data, flag);
    }
    return written;
  }

  protected void setCertificate(HODSSLCertIntf cert) {
    this.privateCert = cert;
  }

  protected void setBytes(byte[] bytes) {
    // Only a switch away from existing non-null bytes drops the token. Going from null to bytes
    // keeps any token already open.
    if ((this.bytes != null) && (this.bytes != bytes)) {
      this.bytes = bytes;
      setToken(null);
    }
    this.bytes = bytes;
  }

  /**
   * On Linux with the key store source, the token is reopened on each call. A source other than
   * the URL and key store values leaves the token null and returns null.
   */
  protected SSLToken getToken()
    throws ECLErr
  {
    if ((Environment.isLinux()) && (this.source.equals("SESSION_SSL_CERTIFICATE_IN_CSP")))
    {
      this.token = null;
    }

    if (this.token == null)
    {
      byte[] data;
      String certificatePassword;
      if (this.source.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
      {
        // The file token needs both the bytes and a password (set or cached); otherwise ECL0032 is
        // thrown before opening.
        if (((data = getBytes()) == null) || (!isNonEmpty(certificatePassword = getCertificatePassword())))
          throw new ECLErr(new StringBuilder().append(getClass().getName()).append(":getToken():2").toString(), "ECL0032", "");
        try
        {
          SSLightToken lightToken = new SSLightToken();
          lightToken.open(data, certificatePassword);
          this.token = lightToken;
        } catch (SSLRuntimeException e) {
          String certificateURL = getCertificateURL();
          Environment environment = Environment.createEnvironment();
          String hideCertSource = environment.getHideCertSource();
          // When hideCertSource is "true" in any case, the error shows "******" instead of the
          // URL.
          if ((hideCertSource != null) && (hideCertSource.equalsIgnoreCase("true"))) {
            certificateURL = "******";
          }
          throw new ECLErr(new StringBuilder().append(getClass().getName()).append(":getToken():1").toString(), "ECL0034", certificateURL);
        }
      }
      else if (this.source.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
      {
        // The IE security manager and non-Linux platforms both end up with an MSCAPI token; only
        // Linux uses PKCS#11.
        if (Environment.getUseSecurityManager().equals("IE"))
          this.token = getIeToken();
        else if (Environment.isLinux())
        {
          this.token = getPkcs11Token();
        }
        else
          this.token = getNetscapeToken();
      }
    }
    return this.token;
  }

  /**
   * Asks the Microsoft policy engine for network permission and ignores any failure, then opens
   * MSCAPI.
   */
  private SSLToken getIeToken()
    throws ECLErr
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.NETIO);
    }
    catch (Exception e) {
    }
    return getMscapiToken();
  }

  /**
   * Under the NS security manager, enables UniversalLinkAccess through reflection, so no
   * compile-time link to the Netscape class is needed. Any failure, including a missing class, is
   * ignored.
   */
  private SSLToken getNetscapeToken() throws ECLErr {
    try {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");

        Class[] paramTypes = { new String().getClass() };

        Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", paramTypes);

        Object[] args = { "UniversalLinkAccess" };

        // enablePrivilege is called as a static method, so the Class object passed as the receiver
        // is not used by the call.
        enablePrivilege.invoke(privilegeManager, args);
      }
    }
    catch (Exception e) {
    }
    return getMscapiToken();
  }

  /**
   * Opens the MSCAPI store named by an empty string; open may throw ECLErr to the caller.
   */
  private SSLToken getMscapiToken() throws ECLErr {
    HODSSLMSCAPIToken mscapiToken = new HODSSLMSCAPIToken("");
    mscapiToken.open();
    return mscapiToken;
  }

  /**
   * Returns null when no module is configured, after showing an error dialog. It also returns null
   * when opening fails, in which case only a console message is printed.
   */
  private SSLToken getPkcs11Token() throws ECLErr {
    try
    {
      if (Environment.getUseSecurityManager().equals("NS"))
      {
        Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");

        Class[] paramTypes = { new String().getClass() };

        Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", paramTypes);

        Object[] args = { "UniversalLinkAccess" };

        enablePrivilege.invoke(privilegeManager, args);
      }
    }
    catch (Exception e) {
    }
    HODSSLPKCS11Token result = null;

    HODSSLPKCS11Token pkcs11Token = null;

    // The token name is the module alone or "module:label"; for example, module "libx.so" with
    // label "card1" gives "libx.so:card1".
    if ((this.cryptoModule != null) && (!this.cryptoModule.equals("")))
    {
      String tokenName = null;
      if ((this.cryptoLabel != null) && (!this.cryptoLabel.equals(""))) {
        tokenName = new StringBuilder().append(this.cryptoModule).append(":").append(this.cryptoLabel).toString();
      }
      else
      {
        tokenName = this.cryptoModule;
      }
      try
      {
        pkcs11Token = new HODSSLPKCS11Token(tokenName);

        pkcs11Token.open(this.cryptoPwd);
        result = pkcs11Token;
      }
      catch (Exception e)
      {
        System.out.println("HODSSLTokenImpl::getToken_createPKCS11Token()");
      }
    }
    else
    {
      // Creates a frame only as the owner of the error dialog.
      HFrame frame = new HFrame();
      Environment environment = Environment.createEnvironment();

      HODDialog dialog = new HODDialog(environment.getMessage("hod_en", "KEY_SSL_PKCS11_ERROR"), frame);

      HButton okButton = new HButton(environment.getMessage("hod_en", "KEY_OK"));

      dialog.addButton(okButton);

      dialog.show();
    }

    return result;
  }

  protected void setToken(SSLToken token) {
    this.token = token;
  }

  /**
   * Two null URLs are the same file; exactly one null is different.
   */
  private boolean sameUrlFile(String otherUrl) {
    File currentFile = null;
    File otherFile = null;
    boolean same = false;
    if (this.url == null) {
      if (otherUrl == null)
        same = true;
    } else if (otherUrl != null) {
      currentFile = new File(this.url);
      otherFile = new File(otherUrl);
      same = currentFile.equals(otherFile);
    }
    return same;
  }

  private static boolean isNonEmpty(String value) {
    return (value != null) && (!value.equals(""));
  }

  private static boolean hasCerts(Object[] certs) {
    return (certs != null) && (certs.length > 0);
  }

  /**
   * Acts only when URL and password are non-empty and the mode is set. With a URL but an empty
   * password, the URL's entry is removed from the shared map, whatever the mode.
   */
  private void cacheCredentials(String certificateURL, String certificatePassword, String howOften) {
    if ((isNonEmpty(certificateURL)) && (isNonEmpty(certificatePassword)) && (howOften != null))
    {
      if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
        // Store the password XORed with a key derived from the URL
        String urlDigest = 
          MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream(certificateURL
          .getBytes())));

        byte[] keyBytes = MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream(
          (urlDigest + certificateURL).getBytes()))).getBytes();

        byte[] passwordBytes = certificatePassword.getBytes();
        byte[] hashBytes = new byte[passwordBytes.length];
        for (int i = 0; i < passwordBytes.length; i++) {
          hashBytes[i] = ((byte)(passwordBytes[i] ^ keyBytes[(i % keyBytes.length)]));
        }

        // The hex string goes into the hash field; getCertificatePassword reads it two digits per
        // byte.
        setCertificateHash(MD5FactoryJNI.toHexString(hashBytes));
      } else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT")) {
        // Both first-connect and first-certificate store the plain password in the shared map
        // under the URL, so other instances with the same URL can use it.
        properties.put(certificateURL, certificatePassword);
      } else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE"))
      {
        properties.put(certificateURL, certificatePassword);
      }
    } else if ((isNonEmpty(certificateURL)) && (!isNonEmpty(certificatePassword))) {
      properties.remove(certificateURL);
    }
  }

  /**
   * Sees only the shared map, so a password kept as the prompt-only-once hash is not reported.
   */
  static boolean isPasswordCached(String url) {
    return isNonEmpty((String)properties.get(url));
  }
}
