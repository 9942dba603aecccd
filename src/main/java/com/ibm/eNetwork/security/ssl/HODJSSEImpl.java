/*
 * Creates SSL sockets for host sessions over JSSE and manages the client-certificate settings and
 * password caching those sockets need. setSessionIntf stores the session settings and builds the
 * shared static SSLContext from a configured trust store. createSocket then checks whether a
 * password prompt is due, wraps a new or supplied plain socket, loads the client key store into
 * the context and runs the handshake. handshakeCompleted, registered as a listener, records the
 * peer and local certificates; when server authentication is on, createSocket waits for them and
 * compares the certificate name's addresses with the host's. Passwords carry over between sessions
 * through static caches or a scrambled hex value kept in the session, chosen by the
 * prompt-how-often setting.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsSSL;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.MD5FactoryJNI;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.text.Normalizer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL provider for HOD sessions built on JSSE.
 * 
 */
public class HODJSSEImpl implements HODSSLProvider, HandshakeCompletedListener
{
  /**
   * Compared with cryptoModule; when equal, the client key store comes from AcsSSL instead of a
   * file, and alias reduction is done by AcsSSL.
   */
  public static final String MODULE_MSCAPI = "MSCAPI";

  // these statics are shared by all sessions, so the same certificate
  // is not prompted for again when several sessions use it.
  private static Properties passwordCache = new Properties();
  /**
   * Labels of sessions that have already prompted for a certificate password; entries are only
   * added, and duplicates are skipped by setSessionPrompted.
   */
  private static Vector<String> promptCache = new Vector<String>();

  // This is not used
  protected HODSSLImpl impl = null;

  // context used to make trusted socket
  static SSLContext sslContext;

  // trace level for debug output
  private int traceLevel = 0;

  // local variable to hold the session information
  protected HODSSLSessionIntf sessionSrc = null;

  /**
   * Lock held by setSessionIntf while initContext rebuilds the static context, trust store and
   * trust managers that every instance shares.
   */
  private static Object syncObject = new Object();
  /**
   * Set only when initContext loads a custom trust store; initClientCertificateKeyStore reuses it
   * and the trust managers below when it re-initializes the context with client keys.
   */
  private static KeyStore defaultTrustStore;
  /**
   * Stays null when no custom trust store was loaded; SSLContext.init then falls back to the
   * installed default trust managers.
   */
  private static TrustManager[] defaultTrustManagers;

  /**
   * Current certificate on the server we are connecting to
   */
  private HODSSLCertImplJSSE certImpl;

  /**
   * Local certificate sent during the handshake
   */
  private HODSSLCertImplJSSE localCertImpl;

  /**
   * The active TCP, SSL Connection to the Host
   */
  private SSLSocket sslSocket_;

  /**
   * Localized texts used as sentinel certificate names; isSpecificCertificateName treats either of
   * them as "no particular alias chosen".
   */
  private String mriUseAnyCert = AcsHod.getMessage("KEY_SSL_ANY_CERT");
  private String mriNoCertsFound = AcsHod.getMessage("KEY_SSL_NO_CERTS_FOUND");
  /**
   * Empty by default, which selects the file-based key store path in getClientCertificateKeyStore.
   */
  private String cryptoModule = "";

  /**
   * Protected, so instances come only from this package or from subclasses.
   */
  protected HODJSSEImpl()
  {
  }

  /**
   * Set the session interface object for the security provider. This method must be called before the
   * security manager can be used
   * 
   * @param sessionSrc
   *          The session interface object providing information to manage security
   */
  public void setSessionIntf(HODSSLSessionIntf sessionSrc)
  {
    // The session must be stored before initContext runs, because the configuration getters used
    // later all read sessionSrc.
    this.sessionSrc = sessionSrc;
    synchronized (syncObject)
    {
      try
      {
        // Failures are only printed; sslContext then keeps its previous value, and if that is null
        // createSocket uses the default socket factory. traceLevel is read here, so setDebug must
        // come first for the setup to be traced.
        initContext(this.sessionSrc, (traceLevel > 0));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Get the session interface object from the security provider.
   * 
   * @return The session interface object providing information to manage security
   */
  public HODSSLSessionIntf getSessionIntf()
  {
    return sessionSrc;
  }

  public void setDebug(int value)
  {
    traceLevel = value;
  }

  /**
   * Create a Socket.
   * 
   * Throws:
   * 
   * UnknownHostException - if the IP address of the host could not be determined.
   * 
   * IOException - if an I/O error occurs when creating the socket.
   */
  public Socket createSocket() throws ECLErr, UnknownHostException, IOException
  {
    // Opens a new connection to the configured host, with sendPwd false and operation 1.
    return createSocket(null, false, (short) 1);
  }

  /**
   * Create a Socket.
   * 
   * Throws:
   * 
   * UnknownHostException - if the IP address of the host could not be determined.
   * 
   * IOException - if an I/O error occurs when creating the socket.
   */
  public Socket createSocket(short operation) throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(null, false, operation);
  }

  /**
   * Create a Socket.
   * 
   * Parameters: socket - an existing socket
   */
  public Socket createSocket(Socket socket) throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(socket, false, (short) 1);
  }

  /**
   * Create a Socket.
   * 
   * Parameters: socket - an existing socket
   */
  public Socket createSocket(Socket socket, short operation) throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(socket, false, operation);
  }

  /**
   * Create a Socket.
   * 
   * Parameters: socket - an existing socket
   */
  public Socket createSocket(Socket socket, boolean sendPwd) throws ECLErr, UnknownHostException, IOException
  {
    return createSocket(socket, sendPwd, (short) 1);
  }

  /**
   * Create a Socket.
   * 
   * Parameters: socket - an existing socket, or null to open a new connection to the configured host
   */
  public Socket createSocket(Socket sock, boolean sendPwd, short operation) throws ECLErr, UnknownHostException, IOException
  {
    // Holds the caller's socket, or the new one opened inside the loop; the recursive retry below
    // passes the original argument instead, so it reconnects when none was given.
    Socket sock2 = sock;
    String normalDNS = null;
    // host name used to open the connection; stays null when a socket was passed in
    String resolvedHost = null;

    // The host must be non-null, since Normalizer.normalize throws NullPointerException on null
    // input.
    String host = sessionSrc.getHost();

    // fold compatibility forms and ideographic full stops into plain host name syntax
    normalDNS = Normalizer.normalize(host, Normalizer.Form.NFKD);
    normalDNS = normalDNS.replace('\u3002', '.');
    normalDNS = normalDNS.trim();

    // The same port is used both to open the plain socket and to label the layered SSL socket.
    int port = sessionSrc.getPort();

    // Cleared at the top of the loop, so the body runs one pass; failures leave by the exceptions
    // thrown in the catch blocks.
    boolean badSSL = true;

    // Runs before any network activity, so when a password prompt is due ECL0032 is thrown and no
    // connection is opened.
    checkConfiguredCertificatePrompted();

    while (badSSL)
    {
      try
      {
        badSSL = false;

        if (sock2 == null)
        {
          // Recorded only when this method opens the connection; the address check later resolves
          // this name instead of the configured one.
          resolvedHost = normalDNS;
          sock2 = new Socket(resolvedHost, port);
        }

        if (sslContext != null)
        {
          // When a client certificate is configured, this re-initializes the shared context with
          // the client key managers before the factory is taken from it.
          initClientCertificateKeyStore();
          SSLSocketFactory factory = sslContext.getSocketFactory();
          // Layers SSL over the plain socket; autoClose true means closing the SSL socket also
          // closes the underlying one.
          sslSocket_ = (SSLSocket) factory.createSocket(sock2, normalDNS, port, true);

          // Must be registered before startHandshake, because the listener is what fills certImpl
          // and localCertImpl for the server check below.
          sslSocket_.addHandshakeCompletedListener(this);

          // Runs the handshake now, so handshake failures reach the catch blocks of this loop
          // instead of surfacing on the first read or write.
          sslSocket_.startHandshake();
        }
        // fall back to the default factory when no context was set up
        else
        {
          // No listener is registered on this path, so certImpl is set only through the context
          // branch above.
          SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
          sslSocket_ = (SSLSocket) factory.createSocket(sock2, normalDNS, port, true);
        }

        // Read only for tracing at traceLevel above 0.
        String protocolsec[] = sslSocket_.getEnabledProtocols();
        if (traceLevel > 0)
        {
          int l = 0;
          while (l < protocolsec.length)
          {
            System.out.println("Enabled protocol: " + protocolsec[l]);
            l++;
          }
        }

      }
      catch (SSLHandshakeException ex)
      {
        debug(ex);
        boolean unknown = false;
        boolean notTrusted = false;
        // Lowercased once so the substring tests below match regardless of the provider's
        // capitalization.
        String msg1 = ex.getMessage();
        if (msg1 != null)
          msg1 = msg1.toLowerCase();

        // For a dynamic-certificate retry the whole method starts over with the caller's original
        // arguments, including the prompt check.
        if (AcsHod.isDynamicCertificateRetry(ex.getCause()))
        {
          return createSocket(sock, sendPwd, operation);
        }

        if (msg1 != null)
        {
          // SSL Exception on Unknown cert
          // unable to find valid certification path to requested target
          unknown = msg1.equalsIgnoreCase("unknown certificate") | (msg1.indexOf("unable to find valid certification path to requested target") >= 0) | (msg1.indexOf("no trusted certificate found") >= 0);
          // SSL exception without trusted certificate
          // the certificate issued by <issuer> is not trusted
          notTrusted = (msg1.indexOf("the certificate issued") >= 0) && (msg1.indexOf("is not trusted") >= 0);
        }
        // Unknown certificate maps to ECL0009, untrusted issuer to ECL0035 with the trust-store
        // path message, a "handshake_failure" alert to ECL0043, and anything else to ECL0046 with
        // the exception text.
        if (unknown)
        {
          throw new ECLErr("HODJSSEImpl::createSocket():1", "ECL0009", host + ":" + sessionSrc.getPort());
        }
        else if (notTrusted)
        {
          String trustStoreURL = AcsHod.getMessage("KEY_SSH_KS_FILE_PATH");
          throw new ECLErr("HODJSSEImpl::createSocket():1", "ECL0035", host + ":" + sessionSrc.getPort(), trustStoreURL);
        }
        else if (msg1 != null && msg1.indexOf("handshake_failure") >= 0)
        {
          throw new ECLErr("HODJSSEImpl::createSocket():2", "ECL0043", host + ":" + sessionSrc.getPort());
        }
        else
        {
          throw new ECLErr("HODJSSEImpl::createSocket():3", "ECL0046", ex.toString(), "-1");
        }

      }
      catch (SSLException ex)
      {
        debug(ex);
        // Reports the underlying cause when one exists, otherwise the exception itself. This catch
        // must follow SSLHandshakeException, a subclass, and precede IOException, its superclass,
        // or the compiler rejects it.
        Throwable cause = ex.getCause();
        if (cause == null)
          cause = ex;
        throw new ECLErr("HODJSSEImpl:createSocket():1", "ECL0046", cause.toString(), "-1");
      }
      catch (ECLErr e1)
      {
        // Rethrows errors such as the ECL0034 bad-password error from
        // initClientCertificateKeyStore unchanged.
        throw e1;
      }
      catch (UnknownHostException e)
      {
        debug(e.getMessage());
        // UnknownHostException is an IOException, so this catch must come before the IOException
        // one.
        throw e;
      }
      catch (IOException e)
      {
        debug(e);
        throw e;
      }
      catch (Throwable e)
      {
        // Any other failure is only logged; badSSL is already false, so the loop ends.
        debug(e);
      }
    }

    // Certificate validation
    if (BaseEnvironment.isAcsPackage())
    {
      // Logged only under the ACS package, and it uses the same flag that decides whether the
      // check below runs.
      LogUtility.logConfig("Server authentication: " + sessionSrc.getServerAuth());
    }

    /*
     * Wait for the handshake listener to deliver the server certificate, giving up after about 10 seconds.
     */
    if (sessionSrc.getServerAuth())
    {
      // Polls every 50 ms for handshakeCompleted to set certImpl. delay counts 50 per pass even
      // when sleep is interrupted, so the loop stops on the 201st pass, when delay reaches 10050
      // and exceeds 10000.
      int delay = 0;
      while (certImpl == null)
      {

        try
        {
          delay += 50;
          Thread.sleep(50);
        }
        catch (InterruptedException e2)
        {
        }

        if (delay > 10000)
        {
          LogUtility.logConfig("Logic error: delay had no effect");
          break;
        }
      }
      if (certImpl == null)
      {
        // The socket is closed before each server-check failure so the failed connection is not
        // left open.
        sslSocket_.close();
        LogUtility.logConfig("certImpl is null");
        throw new ECLErr("HODSSLImpl::createSocket():9", "ECL0007", "null");
      }

      // The name comes from the first certificate of the peer chain, index 0 as built in
      // handshakeCompleted; an empty name fails the check.
      String commonName = certImpl.getName();
      LogUtility.logConfig("commonName=" + commonName);
      if (commonName == null || commonName.length() == 0)
      {
        sslSocket_.close();
        LogUtility.logConfig("commonName has no value");
        throw new ECLErr("HODSSLImpl::createSocket():6", "ECL0007", "null");
      }

      InetAddress servers[] = null;
      try
      {
        // Resolves the certificate name to every address it has; resolution failure ends the
        // connection with ECL0007 naming the certificate.
        servers = InetAddress.getAllByName(commonName);
      }
      catch (UnknownHostException uhe)
      {
        sslSocket_.close();
        LogUtility.logConfig("UnknownHostException");
        throw new ECLErr("HODSSLImpl::createSocket():7", "ECL0007", commonName);
      }
      catch (Exception e3)
      {
        sslSocket_.close();
        LogUtility.logConfig(e3);
        throw new ECLErr("HODSSLImpl::createSocket():111", "ECL0007", commonName);
      }

      InetAddress resolvedAddrs[] = InetAddress.getAllByName(resolvedHost != null ? resolvedHost : normalDNS);
      boolean matchFound = false;
      // Limits logging of the host's addresses to the first outer pass, so they are not repeated
      // for every certificate address.
      boolean first = true;
      for (int c = 0; c < servers.length && !matchFound; c++)
      {
        LogUtility.logConfig("c[" + c + "]:" + servers[c]);
        for (int r = 0; r < resolvedAddrs.length && !matchFound; r++)
        {
          if (first)
          {
            LogUtility.logConfig("r[" + r + "]:" + resolvedAddrs[r]);
          }
          if (resolvedAddrs[r].equals(servers[c]))
          {
            matchFound = true;
            // The loop conditions also test matchFound, so this break and the outer one leave both
            // loops on the first equal pair.
            break;
          }
        }
        first = false;
        if (matchFound)
        {
          break;
        }
      }
      // Without any shared address, the server certificate is rejected with ECL0007 naming the
      // certificate.
      if (!matchFound)
      {
        sslSocket_.close();
        LogUtility.logConfig("No match was found");
        throw new ECLErr("HODSSLImpl::createSocket():8", "ECL0007", commonName);
      }
      if (BaseEnvironment.isAcsPackage())
      {
        LogUtility.logConfig("Server authentication was successful");
      }
    }

    return sslSocket_;
  }

  /**
   * Does nothing unless a client certificate is configured; the shared context then keeps the key
   * managers initContext gave it.
   */
  private void initClientCertificateKeyStore() throws ECLErr
  {
    if (getConfiguredCertificateProvided())
    {
      try
      {
        debug("initClientCertificateKeyStore(): Assigning local certificate for client authentication");
        KeyManagerFactory km = null;

        try
        {
          // IbmX509 is tried first and a missing algorithm is ignored so SunX509 can be used
          // instead; if that also fails, the Throwable catch below only logs it.
          km = KeyManagerFactory.getInstance("IbmX509");
        }
        catch (NoSuchAlgorithmException ex)
        {
        }

        if (km == null)
        {
          km = KeyManagerFactory.getInstance("SunX509");
        }

        // Empty when no password can be found, which still lets stores without a password load.
        char[] pwd = getConfiguredCertificatePassword().toCharArray();

        // The store type comes from the file extension: a URL ending in ".p12", in any case,
        // selects PKCS12, anything else JKS. The MSCAPI path ignores the type.
        KeyStore ks = getClientCertificateKeyStore(getConfiguredCertificateURL().toLowerCase().endsWith(".p12") ? "PKCS12" : "JKS", pwd);
        String alias = this.getConfiguredCertificateName();

        // With a specific alias, only that key entry is left, so the key manager can offer no
        // other client key.
        if (isSpecificCertificateName(alias))
        {
          if (getConfiguredCryptoModule().equals(MODULE_MSCAPI))
          {
            AcsSSL.reduceToOneAliasInSunMSCAPI(ks, alias);
          }
          else
          {
            // Remove every key entry except the chosen alias.

            debug("chosen alias = " + alias);
            debug("initial alias count = " + ks.size());
            Enumeration e = ks.aliases();
            while (e.hasMoreElements())
            {
              // Only key entries are removed; trusted-certificate entries stay. The changes apply
              // to the loaded KeyStore object only, since it is never stored back.
              String a = (String) e.nextElement();
              if (ks.isKeyEntry(a))
              {
                if (!a.equals(alias))
                {
                  debug("Removing alias " + a);
                  ks.deleteEntry(a);
                }
              }
            }
            debug("final alias count = " + ks.size());
          }
        }

        // The store password doubles as the private key password.
        km.init(ks, pwd);

        StringBuffer sb;
        String msg;
        KeyStore tempTrustStore;
        msg = "TrustStore: Using default";
        // Trust comes from what initContext stored; both values are null when no custom trust
        // store was configured.
        tempTrustStore = defaultTrustStore;
        TrustManager tempMgr[] = defaultTrustManagers;
        if (getConfiguredCryptoModule().equals(MODULE_MSCAPI))
        {
          // MSCAPI also uses the default trust store
        }

        // Lists the trust-store aliases only when finest logging, level 5, is enabled.
        if (LogUtility.isLoggingEnabled(5))
        {
          sb = new StringBuffer(msg);
          Enumeration e = tempTrustStore.aliases();
          while (e.hasMoreElements())
            sb.append("\n    " + (String) e.nextElement());
          LogUtility.logFinest(sb.toString());
        }

        // Called only from the branch where sslContext is non-null. Because the context is static,
        // this change applies to every instance that makes sockets from it.
        sslContext.init(km.getKeyManagers(), tempMgr, new SecureRandom());
        debug("initClientCertificateKeyStore(): Successful initialization");
      }
      catch (java.io.IOException e)
      {
        String msg = e.getMessage();
        if (nonNullStr(msg))
        {
          msg = msg.toLowerCase();

          // An incorrect store password becomes ECL0034 naming the certificate URL. Other I/O
          // failures are only logged, and the handshake then goes ahead with the context as it
          // was.
          if (msg.indexOf("password was incorrect") >= 0)
          {
            throw new ECLErr("HODJSSEImpl::initClientCertificateKeyStore():1", "ECL0034", getConfiguredCertificateURL());
          }
        }
        debug(e);
      }
      catch (Throwable t)
      {
        debug(t);
      }
    }
  }

  /**
   * Protected so a subclass can supply the key store another way. The file path is the configured
   * certificate URL, opened directly with FileInputStream and closed after loading.
   */
  protected KeyStore getClientCertificateKeyStore(String type, char[] pwd) throws Exception
  {

    KeyStore ks = null;
    if (getConfiguredCryptoModule().equals(MODULE_MSCAPI))
    {
      LogUtility.logInfo("Using MSCAPI");
      ks = AcsSSL.getUserKeyStoreMSCAPI();
    }
    else
    {
      LogUtility.logInfo("Using KeyStore File Path: " + getConfiguredCertificateURL());
      ks = KeyStore.getInstance(type);
      InputStream kis = new FileInputStream(getConfiguredCertificateURL());
      ks.load(kis, pwd);
      kis.close();
    }
    return ks;
  }

  /**
   * Return the cipher suite. null will be returned if no connection was made.
   * 
   * @return The name of the cipher suite.
   */
  public String getCipherSuite()
  {
    // Stays null until an SSL socket exists. With tracing on and DebugFlag.DEBUG set, it also
    // prints the negotiated protocol and both certificate chains.
    String cipher = null;
    if (sslSocket_ != null)
    {
      if (sslSocket_.getSession() != null)
      {
        cipher = sslSocket_.getSession().getCipherSuite();
        if (DebugFlag.DEBUG && traceLevel > 0)
          System.out.println("Cipher Suite: " + cipher + ", Protocol: " + sslSocket_.getSession().getProtocol());

        if (DebugFlag.DEBUG && traceLevel > 0)
        {
          Certificate[] localCert = sslSocket_.getSession().getLocalCertificates();

          System.out.println("------------------");
          System.out.println("local certificates");

          if (localCert != null)
          {
            for (int i = 0; i < localCert.length; i++)
              System.out.println("-> " + localCert[i].toString());
          }
          else
            System.out.println("null certificate");

          try
          {
            // Peer certificates are read inside a try because an unverified peer makes
            // getPeerCertificates throw; that only prints a trace.
            Certificate[] peerCert = sslSocket_.getSession().getPeerCertificates();
            System.out.println("------------------");
            System.out.println("peer  certificates");

            if (peerCert != null)
            {
              for (int i = 0; i < peerCert.length; i++)
                System.out.println("-> " + peerCert[i].toString());
            }
            else
              System.out.println("null certificate");
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    return cipher;
  }

  /**
   * Return an identifier for the current security protocol used: 768 for SSL, 769 for TLS and 0 if none is used.
   * 
   * @return The integer identifying the outbound security protocol
   */
  public int getSecurityProtocolUsed()
  {
    // Starts empty, so the result is 0 when there is no socket or session.
    String protocol = "";
    if (sslSocket_ != null)
    {
      if (sslSocket_.getSession() != null)
      {
        protocol = sslSocket_.getSession().getProtocol();
      }
    }

    if (protocol != null)
    {
      // The "SSL" test runs first: "SSLv3" yields 768 and "TLSv1.2" yields 769, while a session
      // with no protocol, reported as "NONE", yields 0.
      if (protocol.indexOf("SSL") != -1)
        return 768;
      else if (protocol.indexOf("TLS") != -1)
        return 769;
    }

    return 0;
  }

  public String getSecurityProtocolUsedAsString()
  {
    // Returned unchanged when there is no socket or session; otherwise the session's protocol
    // name, such as "TLSv1.2".
    String protocol = "<unknown>";
    if (sslSocket_ != null)
    {
      if (sslSocket_.getSession() != null)
      {
        protocol = sslSocket_.getSession().getProtocol();
      }
    }

    return protocol;
  }

  /**
   * Return the inet name of the server.
   * 
   * @return The remote server name to which a secure connection has been made
   */
  public String getInetName()
  {
    // Stays empty before a connection. With a socket, it holds InetAddress.toString in lower case,
    // which has the form "name/literal address".
    String name = "";
    if (sslSocket_ != null)
    {
      name = sslSocket_.getInetAddress().toString().toLowerCase();
    }

    return name;
  }

  /**
   * Return the certificate object on the server.
   * 
   * @return A certificate object for the remote server
   * @see com.ibm.eNetwork.security.intf.HODSSLCertIntf
   */
  public HODSSLCertIntf getServerCertificate()
  {
    // Null until handshakeCompleted runs for a socket made through the shared context.
    return certImpl;
  }

  /**
   * Return the client list of certificates.
   * 
   * @return Always null for this implementation.
   */
  public String[] getClientTrust()
  {
    // This implementation keeps no client trust list, so callers always get null.
    return null;
  }

  /**
   * Return whether an SSL client certificate has been provided.
   * 
   * @return boolean true - a client certficate was supplied false - no client certificate was supplied
   */
  public boolean getConfiguredCertificateProvided()
  {
    // Like the other configuration accessors, this reads from the session interface and falls back
    // to a fixed default when no session is set.
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificateProvided();
    }
    return false;
  }

  /**
   * Set whether an SSL client certificate has been provided.
   * 
   * @param boolean provided true - a certificate was supplied false - no certificate was supplied
   */
  public void setConfiguredCertificateProvided(boolean provided)
  {
    if (sessionSrc != null)
    {
      sessionSrc.setCertificateProvided(provided);
    }
  }

  /**
   * Return the SSL client certificate source.
   * 
   * @return String The source of the certficate, for example SESSION_SSL_CERTIFICATE_IN_URL or
   *         SESSION_SSL_CERTIFICATE_IN_CSP
   */
  public String getConfiguredCertificateSource()
  {
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificateSource();
    }
    // Without a session, the certificate is assumed to be read from a URL.
    return "SESSION_SSL_CERTIFICATE_IN_URL";
  }

  /**
   * Set the SSL client certificate source
   * 
   * @param String
   *          source The source of the certficate, for example SESSION_SSL_CERTIFICATE_IN_URL or
   *          SESSION_SSL_CERTIFICATE_IN_CSP
   */
  public void setConfiguredCertificateSource(String source)
  {
    if (sessionSrc != null)
    {
      sessionSrc.setCertificateSource(source);
    }
  }

  /**
   * Return the URL for reading the SSL client certificate.
   * 
   * @return String The URL for reading the certficate file
   */
  public String getConfiguredCertificateURL()
  {
    if (sessionSrc != null)
    {
      // Certificates held by the CSP have no file; the name is returned with an "SD:" prefix in
      // place of the stored URL.
      if (sessionSrc.getCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
      {
        // certificates from the CSP are addressed by their name
        String val = "SD:" + sessionSrc.getCertificateName();
        return val;
      }

      return sessionSrc.getCertificateURL();
    }
    return "";
  }

  /**
   * Set the URL for reading the SSL client certificate.
   * 
   * @param url
   *          The URL - file://tmp/test
   */
  public void setConfiguredCertificateURL(String url)
  {
    // The URL is stored only when it names a different file, but addToCache always runs so the
    // caches reflect the current settings.
    if (!sameFile(url))
    {
      if (sessionSrc != null)
      {
        sessionSrc.setCertificateURL(url);
      }
    }
    addToCache();
  }

  private static boolean nonNullStr(String str)
  {
    // True only for a string that is neither null nor empty.
    return str != null && !"".equals(str);
  }

  /**
   * Return the password used to decrypt the SSL client certificate file. If no password can be recovered then a blank
   * string will be returned.
   * 
   * @return String
   */
  public String getConfiguredCertificatePassword()
  {
    if (sessionSrc != null)
    {
      // A password set on the session always wins; the caches below are consulted only when it is
      // empty.
      String pwd = sessionSrc.getCertificatePassword();
      debug("getConfiguredCertificatePassword:1");

      if (!nonNullStr(pwd))
      {
        debug("getConfiguredCertificatePassword:2");
        String certURL = this.getConfiguredCertificateURL();
        // Edge case: if NO certificate was selected, then we can't
        // check the cache for it.
        String howOften = this.getConfiguredCertificatePromptHowOften();
        // Without a prompt mode or a certificate URL there is no cache key, so the result is
        // empty.
        if (!nonNullStr(howOften) || !nonNullStr(certURL))
        {
          pwd = "";
        }
        else
        {
          if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"))
          {
            String oldpwd = getConfiguredCertificateHash();
            // A missing value, or the prompted-sentinel value, means no password was saved.
            if (!nonNullStr(oldpwd) || oldpwd.equals("SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED"))
            {
              pwd = "";
            }
            else
            {
              // Rebuilds the key addToCache used: the MD5 string of the URL, then the MD5 string
              // of that digest followed by the URL, taken as bytes.
              String digest = MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream(certURL.getBytes())));
              String digest2 = MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream((digest + certURL).getBytes())));
              byte key[] = digest2.getBytes();

              // Reads the stored hex two characters per byte; for example "1a2b" gives 0x1a and
              // 0x2b, and an odd final character is dropped by the integer division.
              byte[] scrambled = new byte[oldpwd.length() / 2];
              for (int i = 0; i < scrambled.length; i++)
              {
                scrambled[i] = Byte.decode("0x" + oldpwd.substring(i * 2, i * 2 + 2));
              }

              byte[] pwdBytes = new byte[scrambled.length];
              for (int i = 0; i < scrambled.length; i++)
              {
                // XOR with the key, cycling when the password is longer than the key, undoes the
                // scrambling because XOR applied twice with the same byte restores the input.
                pwdBytes[i] = (byte) (scrambled[i] ^ key[i % key.length]);
              }

              pwd = new String(pwdBytes);
            }
          }
          else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"))
          {
            // passwords are cached per certificate URL
            pwd = (String) passwordCache.get(certURL);
          }
          else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE"))
          {
            // a specific alias is cached by its name, otherwise by the URL
            String alias = getConfiguredCertificateName();
            if (isSpecificCertificateName(alias))
            {
              pwd = (String) passwordCache.get(alias);
            }
            else
            {
              pwd = (String) passwordCache.get(certURL);
            }
          }
        }
      }

      // Any empty or null outcome falls through to the final empty string, so callers never get
      // null.
      if (nonNullStr(pwd))
      {
        return pwd;
      }
    }
    debug("getConfiguredCertificatePassword: unable to find the password");
    return "";
  }

  /**
   * Set the password used to decrypt the SSL client certificate file. The file contains a private key and to get at
   * the key a password is used.
   * 
   * @param String
   *          pwd The password to decrypt the private key
   */
  public void setConfiguredCertificatePassword(String pwd)
  {
    if (sessionSrc != null)
    {
      // Read before the session value is replaced, so the old password still reflects the cache;
      // the getter never returns null, so the comparison always runs.
      String oldPwd = this.getConfiguredCertificatePassword();
      sessionSrc.setCertificatePassword(pwd);
      if (oldPwd != null)
      {
        if (!oldPwd.equals(pwd))
        {
          // Refreshes the cache only when the password actually changed.
          addToCache();
        }
        // otherwise nothing changed, so no need to update cache.
      }
    }
  }

  private boolean isSpecificCertificateName(String name)
  {
    // Null or either sentinel text means "any certificate", so callers then key by URL.
    return name != null && !name.equals(mriUseAnyCert) && !name.equals(mriNoCertsFound);
  }

  /**
   * Return the alias name in the key store to use for SSL client authentication.
   * 
   * @return String The name of the alias in the key store file
   */
  public String getConfiguredCertificateName()
  {
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificateName();
    }
    return "";
  }

  /**
   * Set the alias name in the key store to use for SSL client authentication.
   * 
   * @param name
   *          String The name of the alias in the key store file
   */
  public void setConfiguredCertificateName(String name)
  {
    if (sessionSrc != null)
    {
      sessionSrc.setCertificateName(name);
    }
  }

  /**
   * Determine how often a certificate password is prompted before retrying the connection
   * 
   * @return String The values that define how the retry will be done are: PROMPT_ONLY_ONCE PROMPT_FIRST_CONNECT
   *         PROMPT_FIRST_CERTIFICATE PROMPT_EACH_CONNECT
   */
  public String getConfiguredCertificatePromptHowOften()
  {
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificatePromptHowOften();
    }
    // Without a session, the default mode caches passwords by certificate URL.
    return "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
  }

  /**
   * Set how often a certificate password is prompted before retrying the connection
   * 
   * @param promptHowOften
   *          The setting that defines how often the user is prompted
   */
  public void setConfiguredCertificatePromptHowOften(String promptHowOften)
  {
    if (sessionSrc != null)
    {
      sessionSrc.setCertificatePromptHowOften(promptHowOften);
      addToCache();
    }
  }

  /**
   * Determine if a Certificate password is prompted for before trying the connection or after failing the connection.
   * If true, then a password prompt should happen before the connection takes place otherwise wait for the connection
   * to fail with that SSL client certificate.
   * 
   * @return boolean
   */
  public boolean getConfiguredCertificatePromptBeforeConnect()
  {
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificatePromptBeforeConnect();
    }
    return false;
  }

  /**
   * Set whether the certificate password is prompted for before trying the connection
   * 
   * @param before
   */
  public void setConfiguredCertificatePromptBeforeConnect(boolean before)
  {
    // No null check here, so setSessionIntf must have been called first.
    sessionSrc.setCertificatePromptBeforeConnect(before);
  }

  /**
   * Return the stored scrambled password as a hex string
   * 
   * @return the scrambled password
   */
  public String getConfiguredCertificateHash()
  {
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificateHash();
    }
    return "";
  }

  /**
   * Set the stored scrambled password as a hex string
   * 
   * @param hash
   *          the scrambled password
   */
  public void setConfiguredCertificateHash(String hash)
  {
    if (sessionSrc != null)
    {
      sessionSrc.setCertificateHash(hash);
    }
  }

  /**
   * Indicate whether the provide certificate has been prompted before. If true then a password prompt has already
   * occured for the connection.
   * 
   * @return boolean false=No was prompted true=Yes it was prompted
   */
  public boolean getConfiguredCertificatePrompted()
  {
    if (sessionSrc != null)
    {
      return sessionSrc.getCertificatePrompted();
    }
    return false;
  }

  /**
   * Set the prompted parameter of the session interface.
   * 
   * @param prompted
   *          true if the password has been prompted, otherwise false.
   */
  public void setConfiguredCertificatePrompted(boolean prompted)
  {
    // Requires a session; it is also the flag checkConfiguredCertificatePrompted toggles in
    // each-connect mode.
    sessionSrc.setCertificatePrompted(prompted);
  }

  /**
   * Set the active crypto provider or cyrpto hardware device name.
   * 
   * @param crypto
   *          module used
   */
  public void setConfiguredCryptoModule(String crypto)
  {
    // Kept on this instance only, not in the session, and read by getClientCertificateKeyStore and
    // initClientCertificateKeyStore.
    cryptoModule = crypto;
  }

  /**
   * Get the active crypto provider or cyrpto hardware device name.
   * 
   * @return The name of the crypto module
   */
  public String getConfiguredCryptoModule()
  {
    return cryptoModule;
  }

  /**
   * Set the Crypto Hardware Key Label.
   * 
   * @param crypto
   *          module used
   */
  public void setConfiguredCryptoLabel(String crypto)
  {

  }

  /**
   * return the Crypto Hardware Key Label.
   * 
   * @return The Configured Crypto Key Label
   */
  public String getConfiguredCryptoLabel()
  {
    return "";

  }

  /**
   * Set the Crypto Hardware Password.
   * 
   * @param crypto
   *          module used
   */
  public void setConfiguredCryptoPwd(String s)
  {
  }

  /**
   * Return the Crypto Hardware Password
   * 
   * @return The Configured Crypto Hardware Password
   */
  public String getConfiguredCryptoPwd()
  {
    return "";
  }

  /**
   * Determine if the configured certificate "provided" attribute can be changed
   * 
   * @return boolean true=The attribute can be changed
   */
  public boolean getAllowCertificateProvidedModify()
  {
    // This implementation reports every client-certificate attribute below as not modifiable.
    return false;
  }

  /**
   * Determine if the configured certificate "source" attribute can be changed
   * 
   * @return boolean true=The attribute can be changed
   */
  public boolean getAllowCertificateSourceModify()
  {
    return false;
  }

  /**
   * Determine if the configured certificate "URL" attribute can be changed
   * 
   * @return boolean true=The attribute can be changed
   */
  public boolean getAllowCertificateURLModify()
  {
    return false;
  }

  /**
   * Determine if the configured certificate "name" attribute can be changed
   * 
   * @return boolean true=The attribute can be changed
   */
  public boolean getAllowCertificateNameModify()
  {
    return false;
  }

  /**
   * Determine if the configured certificate "prompt how often" attribute can be changed
   * 
   * @return boolean true=The attribute can be changed
   */
  public boolean getAllowCertificatePromptHowOftenModify()
  {
    return false;
  }

  /**
   * Determine if the configured certificate "prompt before connect" attribute can be changed
   * 
   * @return boolean true=The attribute can be changed
   */
  public boolean getAllowCertificatePromptBeforeConnectModify()
  {
    return false;
  }

  /**
   * Set the "prompted" attributes in the certificate object.
   * 
   * @param boolean prompted true - a client certficate was prompted false - no client certificate prompt was made
   * @exception ECLErr
   *              Throws on errors from the SSL System.
   */
  public void updateConfiguration(boolean prompted) throws ECLErr
  {
    // Only the prompted flag is recorded; the other settings are not touched.
    this.setConfiguredCertificatePrompted(prompted);

  }

  public String getConfiguredHost()
  {
    // No null check, so a session must be set.
    return sessionSrc.getHost();
  }

  /**
   * Return whether Restartable Strategy is supported by this SSL implementation
   */
  public boolean isRestartable()
  {
    return true;
  }

  public HODSSLTokenIntf getHODSSLTokenIntf()
  {
    return null;
  }

  public HODSSLTokenIntf getHODSSLTokenIntf(boolean bSaved, String tokenName, String tokenLabel, String tokenPath, String CAInfoPath, String tokenPwd, boolean MSCAPI, String id)
  {
    return null;
  }

  public String[] getPrivateCertNames()
  {
    return new String[0];
  }

  public boolean isSessionPrompted(String sessionID)
  {
    // Linear search of the shared list; a session counts as prompted once any instance has marked
    // its label.
    return promptCache.indexOf(sessionID) == -1 ? false : true;
  }

  /*
   * Marks the session as already prompted; clearing the mark is not supported.
   */
  public void setSessionPrompted(String sessionID, boolean isPrompted)
  {
    // Passing false does nothing, because a label is never removed from promptCache.
    if (isPrompted == true)
    {
      setSessionPrompted(sessionID);
    }
  }

  /**
   * Static, so any caller can mark a label; a label that is already present is not added again.
   */
  public static void setSessionPrompted(String sessionID)
  {
    // Only add unique elements
    if (!promptCache.contains(sessionID))
    {
      debug("setSessionPrompted: " + sessionID);
      promptCache.addElement(sessionID);
    }
    else
    {
      debug("setSessionPrompted: " + sessionID + " - Session already saved as prompted");
    }
  }

  public boolean isPasswordCached(String url)
  {
    // The key is a certificate URL, or an alias name in first-certificate mode; empty values count
    // as not cached.
    return nonNullStr((String) passwordCache.get(url));
  }

  public HODSSLCertIntf getLastCertificateSent()
  {
    return localCertImpl;
  }

  static void initContext(HODSSLSessionIntf sessionSrc, boolean dbgFlag) throws java.io.IOException
  {
    // FIPS providers are installed only outside the ACS package, when non-FIPS mode is off and the
    // session protocol is not plain SSL.
    if (!BaseEnvironment.isAcsPackage() && !ECLSession.isUseJSSENonFIPSMode() && !"SESSION_PROTOCOL_SSL".equals(sessionSrc.getSecurityProtocol()))
    {
      try
      {
        String javaVendor = System.getProperty("java.vendor");
        String javaVersion = System.getProperty("java.version");

        if (javaVendor != null && javaVendor.startsWith("IBM"))
        {
          // On IBM 1.4 runtimes a separate FIPS JSSE provider is inserted at top priority and made
          // the socket factory; on later IBM runtimes the FIPS JCE provider is inserted and the
          // JSSEFIPS property set. Any failure is only printed.
          if (javaVersion.startsWith("1.4"))
          {
            Class.forName("com.ibm.fips.jsse.JSSESocketFactory");
            Class provider = Class.forName("com.ibm.fips.jsse.IBMJSSEFIPSProvider");

            Provider p = (Provider) provider.newInstance();
            Security.insertProviderAt(p, 1);
            Security.setProperty("ssl.SocketFactory.provider", "com.ibm.fips.jsse.JSSESocketFactory");
          }
          else
          {
            Class provider = Class.forName("com.ibm.crypto.fips.provider.IBMJCEFIPS");
            Provider p = (Provider) provider.newInstance();
            Security.insertProviderAt(p, 1);
            System.setProperty("com.ibm.jsse2.JSSEFIPS", "true");
          }
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }

    InputStream trustStoreStream = null;
    try
    {
      // A null stream means no custom trust store was usable; failures are ignored, and the shared
      // context is then left as it was.
      trustStoreStream = getCustomizedCAs(sessionSrc);
    }
    catch (Throwable t)
    {
    }

    KeyStore trustStore;
    KeyManagerFactory kmFactory;
    TrustManagerFactory tmFactory;

    if (trustStoreStream == null)
    {
      if (DebugFlag.DEBUG && dbgFlag)
      {
        System.out.println("Using default trustStore");
      }
    }
    else
    {
      if (DebugFlag.DEBUG && dbgFlag)
      {
        System.out.println("Using custom trustStore");
      }

      try
      {
        // Type and password come from the session; getCustomizedCAs has already required both to
        // be non-blank.
        trustStore = KeyStore.getInstance(sessionSrc.getJSSETrustStoreType());
        trustStore.load(trustStoreStream, sessionSrc.getJSSETrustStorePassword().toCharArray());

        kmFactory = null;
        tmFactory = null;

        String providerClass = Security.getProperty("ssl.SocketFactory.provider");

        if (DebugFlag.DEBUG && dbgFlag)
        {
          System.out.println("ProviderClass: " + providerClass);
        }

        // The FIPS path is chosen by the socket factory provider or the JSSEFIPS property that the
        // block above may have set.
        if ("com.ibm.fips.jsse.JSSESocketFactory".equals(providerClass) || "true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS")))
        {
          kmFactory = KeyManagerFactory.getInstance("IbmX509");
          // The trust store also serves as the key store for the default key managers, opened with
          // the same password.
          kmFactory.init(trustStore, sessionSrc.getJSSETrustStorePassword().toCharArray());
          tmFactory = TrustManagerFactory.getInstance("IbmX509");
          tmFactory.init(trustStore);

          // With the JSSEFIPS property, a TLS context comes from the default provider; otherwise
          // it is requested from the IBMJSSEFIPS provider by name.
          if ("true".equals(System.getProperty("com.ibm.jsse2.JSSEFIPS")))
            sslContext = SSLContext.getInstance("TLS");
          else
            sslContext = SSLContext.getInstance("TLS", "IBMJSSEFIPS");
        }
        else
        {
          kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
          kmFactory.init(trustStore, sessionSrc.getJSSETrustStorePassword().toCharArray());
          tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          tmFactory.init(trustStore);

          // Here an "SSL" context is created only when the session asks for plain SSL, which also
          // skips the FIPS setup above.
          if ("SESSION_PROTOCOL_SSL".equals(sessionSrc.getSecurityProtocol()))
            sslContext = SSLContext.getInstance("SSL");
          else
            sslContext = SSLContext.getInstance("TLS");

        }

        // Kept in statics so initClientCertificateKeyStore can re-initialize the context with the
        // same trust.
        defaultTrustStore = trustStore;
        defaultTrustManagers = tmFactory.getTrustManagers();

        // A null SecureRandom makes the context use its default randomness source.
        sslContext.init(kmFactory.getKeyManagers(), defaultTrustManagers, null);

        if (DebugFlag.DEBUG && dbgFlag)
        {
          System.out.println("SSL Context successfully initialized");
        }
      }
      catch (Throwable t)
      {
        t.printStackTrace();

        // IOExceptions pass through unchanged and anything else is wrapped; the finally block
        // closes the stream in every case.
        if (t instanceof IOException)
          throw (IOException) t;

        throw new IOException("JSSE initialization failed 1");
      }
      finally
      {
        if (trustStoreStream != null)
          trustStoreStream.close();
      }
    }
  }

  private static InputStream getCustomizedCAs(HODSSLSessionIntf sessionSrc) throws Exception
  {
    // All three settings must be non-blank, otherwise there is no custom trust store and null is
    // returned.
    if (sessionSrc.getJSSETrustStore() == null || sessionSrc.getJSSETrustStore().trim().equals(""))
      return null;
    if (sessionSrc.getJSSETrustStoreType() == null || sessionSrc.getJSSETrustStoreType().trim().equals(""))
      return null;
    if (sessionSrc.getJSSETrustStorePassword() == null || sessionSrc.getJSSETrustStorePassword().trim().equals(""))
      return null;

    // copy a remote trust store to a local file so it is read like other keyStore files...
    String myFileName = "";
    try
    {
      // Only in an applet is the setting treated as a URL; otherwise it is a local file path.
      if (Environment.createEnvironment().getApplet() != null)
      {
        URL url = null;
        try
        {
          // An absolute URL is tried first, then the setting is resolved against the applet code
          // base and mapped for offline use.
          url = new URL(sessionSrc.getJSSETrustStore());
        }
        catch (Exception ex1)
        {
          try
          {
            URL codeBase = Environment.createEnvironment().getApplet().getCodeBase();

            url = new URL(codeBase, sessionSrc.getJSSETrustStore());

            url = Environment.UrlForOfflineSupport(url);
          }
          catch (Exception ex2)
          {
          }
        }

        // A non-file URL is downloaded to the temporary directory under the configured name, so it
        // is read like any other key store file.
        if (url != null && !url.getProtocol().equals("file"))
        {
          InputStream in = new BufferedInputStream(url.openConnection().getInputStream());
          myFileName = Environment.createEnvironment().getIOTmpDir() + sessionSrc.getJSSETrustStore();
          saveInputStreamToFile(in, myFileName);
        }
        else
        {
          myFileName = sessionSrc.getJSSETrustStore();
        }
      }
      else
      {
        myFileName = sessionSrc.getJSSETrustStore();
      }

      File f1 = new File(myFileName);
      InputStream in = null;
      // The caller owns the returned stream; initContext closes it in its finally block.
      return in = new FileInputStream(f1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Separator used by saveInputStreamToFile to split the target into directory and file name.
   */
  static final String fs = System.getProperty("file.separator");

  static final int MAX_DLL_VERSIONS = 100;

  private static void saveInputStreamToFile(InputStream inputstream, String name) throws IOException
  {

    // The name must contain a separator: with none, lastIndexOf returns -1 and substring(0, -1)
    // throws.
    String path = name.substring(0, name.lastIndexOf(fs));
    String filename = name.substring(name.lastIndexOf(fs) + 1);

    File f = new File(path);
    // Missing parent directories are created before the file is opened for writing.
    f.mkdirs();
    File dllfile = new File(f, filename);
    FileOutputStream fp = new FileOutputStream(dllfile);

    int flen = 0, curLen = 0;
    final int BUFFER_SIZE = 4096;
    byte[] buffer = new byte[BUFFER_SIZE];
    // Copies in 4096-byte blocks until read returns -1, then closes the input and the output.
    curLen = inputstream.read(buffer);
    while (curLen != -1)
    {
      fp.write(buffer, 0, curLen);
      flen += curLen;
      curLen = inputstream.read(buffer);
    }

    inputstream.close();
    fp.flush();
    fp.close();
  }

  public void handshakeCompleted(HandshakeCompletedEvent event)
  {
    debug("Handshake completed");
    try
    {
      // The peer chain from the event fills certImpl, which ends the wait loop in createSocket.
      certImpl = new HODSSLCertImplJSSE(event.getPeerCertificates(), 0);
      // Only the first local certificate is kept; with none sent, localCertImpl is reset to null.
      if (event.getLocalCertificates() == null || event.getLocalCertificates().length < 1)
        localCertImpl = null;
      else
      {
        localCertImpl = new HODSSLCertImplJSSE();
        localCertImpl.setCert(event.getLocalCertificates()[0]);
      }
    }
    catch (Exception e)
    {
      // Failures are only printed, so certImpl can stay null and createSocket then times out its
      // wait with ECL0007.
      System.out.println("HODJSSEImpl.handshakeCompleted exception " + e.getMessage());
    }
  }

  /*
   * @see HODSSLProvider#getNamedCertificate(java.lang.String)
   */
  public HODSSLCertIntf getNamedCertificate(String alias) throws ECLErr
  {
    // No named-certificate lookup here; the result is always null.
    return null;
  }

  private static void debug(Throwable t)
  {
    // Under ACS the throwable is logged as a warning; otherwise its stack trace is printed.
    if (BaseEnvironment.isAcsPackage())
    {
      LogUtility.logWarning(t);
    }
    else
    {
      t.printStackTrace();
    }
  }

  private static void debug(String msg)
  {
    // Only want to force outputting debugging when under ACS, so the
    // ACSLogger prints it along with the trace statement.

    if (BaseEnvironment.isAcsPackage())
    {
      LogUtility.logConfig(msg);
    }
  }

  /**
   * Synchronized on this instance, so the each-connect flag is read and toggled by one caller at a
   * time.
   */
  private synchronized void checkConfiguredCertificatePrompted() throws ECLErr
  {
    // ECLErr is passed on, anything else is only logged
    try
    {
      // If the certificate is not wanted, then don't prompt.
      if (!getConfiguredCertificateProvided())
      {
        return;
      }

      // The "host:port" text is what the ECL0032 prompt errors carry.
      String host = getConfiguredHost();
      if (sessionSrc != null)
        host += ":" + sessionSrc.getPort();
      String howOften = this.getConfiguredCertificatePromptHowOften();
      // Each-connect mode alternates: the first call sets the flag and throws ECL0032, the next
      // call clears it and proceeds, and the third throws again. A prompt therefore comes before
      // every other attempt.
      if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT"))
      {
        // prompt the user for a password
        if (!getConfiguredCertificatePrompted())
        {
          setConfiguredCertificatePrompted(true);
          debug("checkConfiguredCertificatePassword():1");
          throw new ECLErr("HODJSSEImpl::checkConfiguredCertificatePassword():1", "ECL0032", host);
        }
        // since we've been prompted before, we reset the flag so that
        // the next attempt prompts again.
        setConfiguredCertificatePrompted(false);
      }
      else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"))
      {
        // if the session is not prompted, then ask the user
        String id = sessionSrc.getLabel();

        // First-connect mode keys on the session label, which setSessionPrompted marks once the
        // user has been asked.
        if (!isSessionPrompted(id))
        {
          debug("checkConfiguredCertificatePassword():2 - " + id);
          throw new ECLErr("HODJSSEImpl::checkConfiguredCertificatePassword():2", "ECL0032", host);
        }
      }
      else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE"))
      {
        // First-certificate mode looks up a specific alias by name and otherwise the certificate
        // URL, matching the keys addToCache writes.
        String cert = getConfiguredCertificateName();
        if (!isSpecificCertificateName(cert))
          cert = getConfiguredCertificateURL();
        if (!isPasswordCached(cert))
        {
          debug("checkConfiguredCertificatePassword():3 - " + cert);
          throw new ECLErr("HODJSSEImpl::checkConfiguredCertificatePassword():3", "ECL0032", host);
        }
      }
      else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"))
      {
        // prompt when no password can be recovered
        String pwd = getConfiguredCertificatePassword();

        // Only-once mode prompts only when no password can be recovered from the session or its
        // stored scrambled value.
        if (pwd == null || pwd.length() == 0)
        {
          debug("checkConfiguredCertificatePassword():4");
          throw new ECLErr("HODJSSEImpl::checkConfiguredCertificatePassword():4", "ECL0032", host);
        }
      }
      debug("checkConfiguredCertificatePassword(): Session has already prompted for the password");
    }
    catch (ECLErr e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      // Anything other than ECLErr is logged as severe and the connection attempt goes on without
      // prompting.
      LogUtility.logSevere(t);
    }
  }

  private void addToCache()
  {
    // Pass the changes down to
    // the static cache, so that we don't prompt multiple times
    // when there is more than one session to the same host.
    String certURL = getConfiguredCertificateURL();
    String cachePwd = getConfiguredCertificatePassword();
    String howOften = getConfiguredCertificatePromptHowOften();
    // Every store needs a URL, a password and a mode; with a URL but no password the URL entry is
    // removed instead.
    if (nonNullStr(certURL) && nonNullStr(cachePwd) && nonNullStr(howOften))
    {
      if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE"))
      {
        // stores the password xored with a key derived from the URL
        // as a hex string in the session's hash attribute.
        String digest = MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream(certURL.getBytes())));
        String digest2 = MD5FactoryJNI.makeMD5(new BufferedInputStream(new ByteArrayInputStream((digest + certURL).getBytes())));
        byte key[] = digest2.getBytes();
        byte raw[] = cachePwd.getBytes();
        byte enc[] = new byte[raw.length];
        for (int i = 0; i < raw.length; i++)
        {
          // Each password byte is XORed with key byte i modulo the key length; for a 3-byte
          // password the stored hex string has 6 characters.
          enc[i] = (byte) (raw[i] ^ key[i % key.length]);
        }

        String pwd = MD5FactoryJNI.toHexString(enc);
        debug("addToCache: hash stored");
        setConfiguredCertificateHash(pwd);
      }
      else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT"))
      {
        // the cache stores the password keyed by the URL of the
        // client certificate.
        debug("addToCache: " + certURL);
        // Stored in the static cache, so other sessions using the same certificate URL find the
        // password without asking again.
        passwordCache.put(certURL, cachePwd);
      }
      else if (howOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE"))
      {
        // A specific certificate alias is cached by its name,
        // "any certificate" is cached by the URL.
        String cert = getConfiguredCertificateName();
        if (isSpecificCertificateName(cert))
        {
          debug("addToCache(ALIAS): " + cert);
          passwordCache.put(cert, cachePwd);
        }
        else
        {
          debug("addToCache(URL): " + certURL);
          passwordCache.put(certURL, cachePwd);
        }
      }
    }
    else if (nonNullStr(certURL) && !nonNullStr(cachePwd))
    {
      // No password, so remove the URL from the cache.
      debug("addToCache: removing " + certURL);
      // Only the URL key is removed; entries keyed by alias name stay cached.
      passwordCache.remove(certURL);
    }
  }

  private boolean sameFile(String url)
  {
    // equals doesn't handle non-standard FILE:/ formats,
    // so we'll convert them to Files first.
    String mine = getConfiguredCertificateURL();
    // Two nulls count as the same file; a null on only one side does not.
    if (mine == null)
    {
      return (url == null);
    }

    if (url == null)
    {
      return false;
    }

    // Comparing File objects makes path forms that File normalizes, such as repeated separators,
    // count as equal where a plain string comparison would not.
    File f0 = new File(mine);
    File f1 = new File(url);
    return f0.equals(f1);
  }

}
