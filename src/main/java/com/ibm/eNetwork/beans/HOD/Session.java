/*
 * Keeps a terminal session's settings as string properties and builds an ECLSession from them,
 * which makes the host connection. Setters write the properties. Once an ECL session exists, a
 * changed setting raises a flag, and the next start makes a new ECL session from the current
 * properties if the connection is not running. getECLProperties assembles those properties: every
 * bean value, each mapped value again under its ECL key, and the values given through the pass
 * methods. Comm, OIA and PS callbacks of the ECL session are rebuilt as bean events and delivered
 * to snapshots of the listener vectors. PS events can be held back until the OIA reports that
 * input is no longer inhibited.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.GUIException;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.ECL.xfer5250.Xfer5250Mgr;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The session bean: owns the ECLSession (the host connection and its presentation space) and
 * the session's properties. Property names are those of the set methods (host, port,
 * sessionType ...); when the connection is made they are handed to the ECLSession under its own
 * keys (SESSION_HOST, SESSION_HOST_PORT ...). Communication, presentation space and operator
 * information changes of the ECLSession are passed on to the bean listeners as CommEvent,
 * PSEvent and OIAEvent; keys sent by a SendKeyEvent go to the presentation space, and a key that
 * names a GUI action (copy, paste ...) becomes a GUIEvent.
 */
public class Session extends HODBean
   implements SessionInterface, SendKeyListener, TransportListener, ECLCommNotify, ECLOIANotifyEx, ECLPSListener
{
   /**
    * Name returned by getTraceName.
    */
   private static final String TRACE_NAME = "Session";

   /** Session types: 1 = 3270 display, 2 = 5250 display, 3 = VT, 4 = CICS, 5 = 3270 printer, 6 = 5250 printer. */
   public static final String SESSION_3270 = "1";
   public static final String SESSION_5250 = "2";
   public static final String SESSION_VT = "3";
   public static final String SESSION_CICS = "4";
   public static final String SESSION_3270_PRINTER = "5";
   public static final String SESSION_5250_PRINTER = "6";

   /**
    * Property names of the session, in the order the bean infos index them.
    */
   public static final String[] SessionProperties = {
      "sessionType", "codePage", "CICSGWCodePage", "screenSize", "port", "host", "TNEnhanced",
      "SLPEnabled", "SLPAS400Name", "SLPScope", "SLPThisScopeOnly", "SLPMaxWaitTime", "LUName",
      "LUMPort", "LUMLicensing", "LUMServer", "serviceMgrHost", "workstationID", "sessionName",
      "sessionID", "SSL", "SSLTelnetNegotiated", "SSLServerAuthentication", "SSLCertificateProvided",
      "SSLCertificateURL", "SSLCertificateName", "SSLCertificatePromptHowOften",
      "SSLCertificatePromptBeforeConnect", "autoConnect", "autoReconnect", "hostBackup1", "portBackup1",
      "LUNameBackup1", "hostBackup2", "portBackup2", "LUNameBackup2", "keepAlive", "CICSServerName",
      "timeout", "connectionTimeout", "securityProtocol", "SSLCertificatePassword", "VTTerminalType",
      "VTID", "history", "historySize", "numeralShape", "thaiDisplayMode", "textType", "textOrientation",
      "roundTrip", "BIDIMode", "proxyType", "proxyServerName", "proxyServerPort", "proxyUserID",
      "proxyUserPassword", "proxyAuthenMethod", "socksV4UserID", "useJSSE", "JSSETrustStore",
      "JSSETrustStoreType", "JSSETrustStorePassword", "ignoreWellKnownTrustedCAs", "SSLCertificateHash",
      "SSLCertificatePrompted", "SSLCertificateRemembered", "hostGraphics", "graphicsCellSize", "ENPTUI",
      "SSLBrowserKeyringAdded", "SSLCertificateSource", "unicodeDataStreamEnabled", "altScreenSize",
      "SSOEnabled", "SSOType", "SSOUserIdentityType", "SSOCMServer", "userID", "symmetricSwapEnabled",
      "numericSwapEnabled", "lastHostWithoutTimeout", "timeoutNoDataInitialization"
   };

   /**
    * Bean property name, ECL key: the properties the ECLSession reads under another name.
    */
   private static final String[][] ECL_KEYS = {
      { "sessionType", "SESSION_TYPE" }, { "codePage", "SESSION_CODE_PAGE" }, { "host", "SESSION_HOST" },
      { "port", "SESSION_HOST_PORT" }, { "screenSize", "SESSION_PS_SIZE" }, { "LUName", "SESSION_LU_NAME" },
      { "sessionName", "SESSION_NAME" }, { "sessionID", "SESSION_LABEL" },
      { "workstationID", "SESSION_WORKSTATION_ID" }, { "TNEnhanced", "SESSION_TN_ENHANCED" },
      { "keepAlive", "SESSION_KEEPALIVE" }, { "autoReconnect", "SESSION_AUTORECONNECT" },
      { "CICSGWCodePage", "SESSION_CICS_GW_CODE_PAGE" }, { "CICSServerName", "SESSION_CICS_SERVER_NAME" },
      { "serviceMgrHost", "SESSION_SERVICE_MGR_HOST" }, { "SLPEnabled", "SESSION_SLP_ENABLED" },
      { "SLPAS400Name", "SESSION_SLP_AS400_NAME" }, { "SLPScope", "SESSION_SLP_SCOPE" },
      { "SLPThisScopeOnly", "SESSION_SLP_THIS_SCOPE_ONLY" }, { "SLPMaxWaitTime", "SESSION_SLP_MAX_WAIT_TIME" },
      { "SSL", "SESSION_SSL" }, { "securityProtocol", "SESSION_SECURITY_PROTOCOL" },
      { "SSLTelnetNegotiated", "SESSION_SSL_TELNET_NEGOTIATED" },
      { "SSLServerAuthentication", "SESSION_SSL_SERVER_AUTHENTICATION" },
      { "SSLBrowserKeyringAdded", "SESSION_SSL_BROWSER_KEYRING_ADDED" },
      { "SSLCertificateProvided", "SESSION_SSL_CERTIFICATE_PROVIDED" },
      { "SSLCertificateSource", "SESSION_SSL_CERTIFICATE_SOURCE" },
      { "SSLCertificateURL", "SESSION_SSL_CERTIFICATE_URL" },
      { "SSLCertificatePassword", "SESSION_SSL_CERTIFICATE_PASSWORD" },
      { "SSLCertificateName", "SESSION_SSL_CERTIFICATE_NAME" },
      { "SSLCertificatePromptHowOften", "SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN" },
      { "SSLCertificatePromptBeforeConnect", "SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT" },
      { "SSLCertificateHash", "SESSION_SSL_CERTIFICATE_HASH" },
      { "SSLCertificatePrompted", "SESSION_SSL_CERTIFICATE_PROMPTED" },
      { "useJSSE", "SESSION_SSL_USE_JSSE" }, { "JSSETrustStore", "SESSION_SSL_JSSE_TRUSTSTORE" },
      { "JSSETrustStoreType", "SESSION_SSL_JSSE_TRUSTSTORE_TYPE" },
      { "JSSETrustStorePassword", "SESSION_SSL_JSSE_TRUSTSTORE_PASSWORD" },
      { "ignoreWellKnownTrustedCAs", "SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS" },
      { "SSLtoSyncMode", "SESSION_SSL_CONNECTION_SYNC" },
      { "screenRecoUseOIASnapshot", "SESSION_SCREEN_RECO_USE_OIA_SNAPSHOT" },
      { "negotiateCResolution", "SESSION_NEGOTIATE_CRESOLUTION" },
      { "BIND7FArchitectureViolation", "SESSION_BIND7F_ARCHITECTURE_VIOLATION" },
      { "proxyType", "SESSION_PROXY_TYPE" }, { "proxyServerName", "SESSION_PROXY_SRV_HOST_NAME" },
      { "proxyServerPort", "SESSION_PROXY_SRV_HOST_PORT" }, { "proxyUserID", "SESSION_PROXY_SOCKS_USERSID" },
      { "proxyUserPassword", "SESSION_PROXY_SOCKS_PASSWORD" }, { "socksV4UserID", "SESSION_SOCKS_V4_USERSID" },
      { "proxyAuthenMethod", "SESSION_PROXY_AUTHEN_METHOD" }, { "proxySSL", "SESSION_PROXY_SSL" },
      { "proxySSLServerAuthentication", "SESSION_PROXY_SSL_SERVER_AUTHENTICATION" },
      { "proxySSLBrowserKeyringAdded", "SESSION_PROXY_SSL_BROWSER_KEYRING_ADDED" },
      { "proxySSLCertificateProvided", "SESSION_PROXY_SSL_CERTIFICATE_PROVIDED" },
      { "proxySSLCertificateSource", "SESSION_PROXY_SSL_CERTIFICATE_SOURCE" },
      { "proxySSLCertificateURL", "SESSION_PROXY_SSL_CERTIFICATE_URL" },
      { "proxySSLCertificatePassword", "SESSION_PROXY_SSL_CERTIFICATE_PASSWORD" },
      { "proxySSLCertificateName", "SESSION_PROXY_SSL_CERTIFICATE_NAME" },
      { "proxySSLCertificatePromptHowOften", "SESSION_PROXY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN" },
      { "proxySSLCertificatePromptBeforeConnect", "SESSION_PROXY_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT" },
      { "proxySSLCertificateHash", "SESSION_PROXY_SSL_CERTIFICATE_HASH" },
      { "proxySSLCertificatePrompted", "SESSION_PROXY_SSL_CERTIFICATE_PROMPTED" },
      { "proxySSLCRYPTOMODULE", "SESSION_PROXY_SSL_CRYPTOMODULE" },
      { "proxySSLCRYPTOLABEL", "SESSION_PROXY_SSL_CRYPTOLABEL" },
      { "proxyIgnoreWellKnownTrustedCAs", "SESSION_PROXY_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS" },
      { "proxyUseJSSE", "SESSION_PROXY_SSL_USE_JSSE" }, { "proxyJSSETrustStore", "SESSION_PROXY_SSL_JSSE_TRUSTSTORE" },
      { "proxyJSSETrustStoreType", "SESSION_PROXY_SSL_JSSE_TRUSTSTORE_TYPE" },
      { "proxyJSSETrustStorePassword", "SESSION_PROXY_SSL_JSSE_TRUSTSTORE_PASSWORD" },
      { "proxySSLP12FilePath", "ProxySSLP12FilePath" }, { "proxySSLP12Password", "ProxySSLP12Password" },
      { "connectionTimeout", "SESSION_TCPIP_SOCKET_TIMEOUT" }, { "ENPTUI", "ENPTUI" }
   };

   /** The ECL session; null until the first connection is asked for (or the first PS listener). */
   public ECLSession eclSession;

   /** Set when a property changed after the ECL session was made: the next start makes a new one. */
   private boolean eclPropertiesChanged;

   /**
    * Each vector holds a listener at most once, because every add method checks contains first.
    * Dispatch works on a copy, so a listener may add or remove listeners while an event is being
    * delivered. dispose empties all five vectors.
    */
   private final Vector commListeners = new Vector();
   private final Vector oiaListeners = new Vector();
   private final Vector psListeners = new Vector();
   private final Vector guiListeners = new Vector();
   private final Vector transportListeners = new Vector();

   /**
    * These three history values are set only through the pass methods and live in fields, not in
    * the bean properties, so they never reach getECLProperties.
    */
   private boolean historyLoggingActive;
   private boolean historyOverwrite;
   private String historyLogFilename;
   /**
    * When notifyPSEventsOnOIAUnlockOnly is set, PSNotifyEvent holds PS updates back while the OIA
    * shows inhibited input and sets psEventPending instead. The next OIA notification that finds
    * input free clears the flag and fires one PS event.
    */
   private boolean notifyPSEventsOnOIAUnlockOnly;
   private boolean psEventPending;

   /** Values passed for the connection; each new ECL session is made with them too. */
   private final Properties passedValues = new Properties();

   public Session()
   {
      super();
   }

   public Session(Properties props) throws PropertyVetoException
   {
      super(props);
   }

   /** A session that reports its events with src as the source and shares src's properties. */
   public Session(Object src, Properties props)
   {
      // fill runs before the base constructor, so the base already receives a property set with
      // every default key present.
      super(src, fill(props));
   }

   /**
    * Only keys that are missing are added, and the caller's object itself is changed and returned.
    * Values already there, including empty strings, stay as they are.
    */
   private static Properties fill(Properties props)
   {
      // Missing settings take the defaults, in the shared properties themselves.
      Properties d = defaults();
      for (Enumeration e = d.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         // Only a truly absent key counts. A key set to "" keeps "" and does not take the default.
         if (props.getProperty(n) == null)
            props.put(n, d.getProperty(n));
      }
      return props;
   }

   protected void init()
   {
   }

   /**
    * defaults() builds a fresh Properties each time, so the base gets its own copy that no other
    * session shares.
    */
   protected Properties initDefaults()
   {
      return defaults();
   }

   public String getTraceName()
   {
      return TRACE_NAME;
   }

   /** The default session: a 5250 display of 24x80 on port 23 of localhost, code page of the locale. */
   public static Properties defaults()
   {
      // A new object on every call, so callers may change the result freely without affecting
      // later calls or other sessions.
      Properties p = new Properties();
      p.put("sessionType", SESSION_5250);
      p.put("host", "localhost");
      p.put("port", "23");
      // Size number "2" is 24x80 in screenSizesMap for every session type.
      p.put("screenSize", "2");
      // The code page is chosen for session type "2", which matches the default sessionType just
      // above.
      p.put("codePage", CodePage.getLocaleBasedCodePage("2"));
      p.put("sessionName", "");
      p.put("sessionID", "A");
      p.put("LUName", "");
      p.put("workstationID", "");
      p.put("TNEnhanced", "true");
      p.put("ssoEnabled", "false");
      p.put("autoConnect", "false");
      p.put("autoReconnect", "true");
      p.put("keepAlive", "false");
      p.put("SSL", "false");
      p.put("timeout", "0");
      p.put("connectionTimeout", "0");
      p.put("portBackup1", "23");
      p.put("portBackup2", "23");
      p.put("proxyServerPort", "1080");
      p.put("SLPMaxWaitTime", "200");
      p.put("LUMPort", "80");
      p.put("thaiDisplayMode", "1");
      p.put("pasteFieldWrap", "false");
      p.put("pasteStopAtProtectedLine", "false");
      p.put("pasteTabOptions", "1");
      p.put("pasteTabColumns", "1");
      p.put("pasteTabSpaces", "1");
      p.put("EntryAssist_DOCmode", "false");
      p.put("EntryAssist_DOCwordWrap", "false");
      p.put("EntryAssist_startCol", "1");
      p.put("EntryAssist_endCol", "80");
      p.put("EntryAssist_bell", "false");
      p.put("EntryAssist_bellCol", "75");
      p.put("EntryAssist_tabstop", "8");
      p.put("EntryAssist_tabstops", "");
      p.put("traceLevel", "0");
      return p;
   }

   /**
    * Reads a numeric property and trims surrounding spaces before parsing. For example, " 8080 "
    * gives 8080. A missing value, "" or "abc" all give dflt, so a bad stored value never throws
    * from a getter.
    */
   private int intProperty(String name, int dflt)
   {
      String v = getProperty(name);
      if (v == null)
         return dflt;
      try {
         return Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return dflt;
      }
   }

   /**
    * A property set after the ECL session was made applies from the next connection (traceLevel
    * and autoConnect are the bean's own, which the ECL session does not read).
    */
   protected boolean setProperty(String name, String value) throws PropertyVetoException
   {
      // The flag is raised only when the base reports a real change and an ECL session already
      // exists. Before the first session there is nothing to rebuild, because the first session is
      // made from the current properties anyway.
      boolean changed = super.setProperty(name, value);
      // traceLevel and autoConnect do not raise the flag, so changing them never forces the ECL
      // session to be rebuilt.
      if (changed && eclSession != null && !"traceLevel".equals(name) && !"autoConnect".equals(name))
         eclPropertiesChanged = true;
      return changed;
   }

   // *** the ECL session

   /** The properties the ECL session is made from: all of ours, and each mapped one under its ECL key. */
   protected Properties getECLProperties()
   {
      // The result is a new Properties object, so the ECL session never shares this bean's
      // property table.
      Properties p = new Properties();
      // First pass: every bean property is copied under its own name. Unmapped settings such as
      // timeout therefore still reach the ECL session under their bean name.
      for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         String v = properties.getProperty(n);
         if (v != null)
            p.put(n, v);
      }
      // Second pass: each mapped property is added again under its ECL key. For example, host "h1"
      // ends up as both "host" and "SESSION_HOST" in the result.
      for (int i = 0; i < ECL_KEYS.length; i++) {
         String v = properties.getProperty(ECL_KEYS[i][0]);
         // Empty values are not copied under the ECL key. An LUName of "" appears as "LUName" but
         // SESSION_LU_NAME is left out.
         if (v != null && v.length() > 0)
            p.put(ECL_KEYS[i][1], v);
      }
      // Size number 17 takes its rows and columns from altScreenSize. "62X160" is lowercased and
      // split into "62" and "160", which become altScreenRowSize and altScreenColSize. A value
      // such as "62" or "1x2x3" does not split into exactly two parts, so neither key is set.
      if ("17".equals(getScreenSize()) && getAltScreenSize() != null) {
         String[] rc = getAltScreenSize().toLowerCase().split("x");
         if (rc.length == 2) {
            p.put("altScreenRowSize", rc[0].trim());
            p.put("altScreenColSize", rc[1].trim());
         }
      }
      // The pass values are added last, so they override a property of the same name. After
      // passUserID("u2"), "userID" is "u2" even if the userID property holds "u1".
      p.putAll(passedValues);
      return p;
   }

   /** The ECL session, made (not connected) when there is none yet; null when it cannot be made. */
   public synchronized ECLSession getECLSession()
   {
      // The ECL session is made lazily, on the first call of any method that needs one. If
      // construction throws an ECLErr, the error is only logged and the caller gets null, so every
      // caller must check for null.
      if (eclSession == null) {
         try {
            createECLSession();
         } catch (ECLErr e) {
            logException("getECLSession", e);
         }
      }
      return eclSession;
   }

   /**
    * Replaces the current ECL session with a new one built from getECLProperties. The old
    * session's callbacks are removed first, so it can no longer deliver events to this bean. The
    * flag is cleared, and the new comm, PS and OIA sources are registered. All of this happens
    * under the bean's lock, so getECLSession and dispose never see a half-built state.
    */
   private void createECLSession() throws ECLErr
   {
      ECLSession old;
      ECLPS ps;
      synchronized (this) {
         old = eclSession;
         // The old session is unhooked before the new one exists. Any late event from the old
         // connection is therefore dropped and not mixed into the new session's events.
         if (old != null)
            unhook(old);
         eclSession = newECLSession(getECLProperties());
         // Lets Xfer5250Mgr move the host context from the replaced session to the new one.
         if (old != null)
            Xfer5250Mgr.moveHostContext(old, eclSession);
         // Cleared here because the new session already reflects every property change made so
         // far.
         eclPropertiesChanged = false;
         eclSession.RegisterCommEvent(this, false);
         // GetPS and GetOIA may return null, and each source is registered only when present.
         ps = eclSession.GetPS();
         if (ps != null)
            ps.RegisterPSEvent(this);
         ECLOIA oia = eclSession.GetOIA();
         if (oia != null)
            oia.RegisterOIAEvent(this);
      }
      // The listeners see the new presentation space at once (outside the lock: they lay out
      // and paint, which takes the AWT tree lock).
      if (ps != null && old != null)
         firePSEvent(new PSEvent(eventSrc, new ECLPSEvent(ps)));
   }

   /** Makes the ECL session; a subclass makes another kind (a printer session). */
   protected ECLSession newECLSession(Properties p) throws ECLErr
   {
      // The single point where the ECL session is constructed. A subclass overrides this to make a
      // different session class from the same properties. An ECLErr thrown here propagates to
      // createECLSession's caller.
      return new ECLSession(p);
   }

   /**
    * Removes this bean as comm, PS and OIA listener of s. The PS and OIA are fetched again from s
    * and skipped when null.
    */
   private void unhook(ECLSession s)
   {
      s.UnregisterCommEvent(this);
      if (s.GetPS() != null)
         s.GetPS().UnregisterPSEvent(this);
      if (s.GetOIA() != null)
         s.GetOIA().UnregisterOIAEvent(this);
   }

   public Session getSession()
   {
      return this;
   }

   /**
    * Starts the connection without waiting for it to complete. Progress and errors arrive later as
    * CommEvents through NotifyEvent and NotifyError.
    */
   public void startCommunication()
   {
      try {
         // A new ECL session is built when none exists, or when settings changed and the
         // connection is not running. While a connection is up, changed settings wait for a later
         // start after the connection has stopped.
         if (eclSession == null || (eclPropertiesChanged && !eclSession.IsCommStarted()))
            createECLSession();
         eclSession.StartCommunication();
      } catch (ECLErr e) {
         // A failure to build or start the session is not thrown. It is reported to the comm
         // listeners as COMM_INACTIVE, carrying the error.
         fireCommEvent(new CommEvent(eventSrc, CommEvent.COMM_INACTIVE, e));
      }
   }

   public boolean startCommunicationWithBlocking(long timeout)
   {
      try {
         if (eclSession == null || (eclPropertiesChanged && !eclSession.IsCommStarted()))
            createECLSession();
         // Returns the ECL session's own result for the blocking start.
         return eclSession.StartCommunicationWithBlocking(timeout);
      } catch (ECLErr e) {
         // Same reporting as startCommunication, plus false for the caller.
         fireCommEvent(new CommEvent(eventSrc, CommEvent.COMM_INACTIVE, e));
         return false;
      }
   }

   /** Connects using the given security protocols (tried in order) for this connection. */
   public boolean startCommunicationWithBlocking(long timeout, String[] securityProtocols)
   {
      // With a null or empty array the stored securityProtocol is used unchanged.
      if (securityProtocols != null && securityProtocols.length > 0) {
         StringBuffer sb = new StringBuffer();
         // The protocols are joined with commas in the given order, so {"p1","p2"} becomes
         // "p1,p2".
         for (int i = 0; i < securityProtocols.length; i++) {
            if (i > 0)
               sb.append(',');
            sb.append(securityProtocols[i]);
         }
         // The value is written straight into the property table, bypassing setProperty. No
         // property change goes through the bean's setters, and the rebuild flag is set by hand on
         // the next line so the next start, made just below, builds a session with the new list.
         properties.put("securityProtocol", sb.toString());
         eclPropertiesChanged = true;
      }
      return startCommunicationWithBlocking(timeout);
   }

   /** Connects and then waits, within the same timeout, for the host to show the given screen. */
   public boolean startCommunicationWithBlocking(long timeout, ECLScreenDesc screen)
   {
      // The screen wait shares one overall budget with the connect.
      long start = System.currentTimeMillis();
      if (!startCommunicationWithBlocking(timeout))
         return false;
      // Without a screen to wait for, a successful connect is enough.
      if (screen == null)
         return true;
      // The wait gets whatever the connect left over, but at least 1 ms. With a timeout of 5000
      // and a connect that took 3200 ms, the wait gets 1800. If the connect took 6000 ms, max(1,
      // -1000) gives 1.
      long left = Math.max(1, timeout - (System.currentTimeMillis() - start));
      try {
         return eclSession.GetPS().WaitForScreen(screen, left);
      } catch (ECLErr e) {
         // A failed wait reads as a failed start. The connection itself stays up.
         return false;
      } catch (InterruptedException e) {
         // The interrupt status is restored so callers further up can still see that the thread
         // was interrupted.
         Thread.currentThread().interrupt();
         return false;
      }
   }

   public void stopCommunication()
   {
      // With no ECL session there is nothing to stop, and the call does nothing.
      if (eclSession != null)
         eclSession.StopCommunication();
   }

   public boolean isCommStarted()
   {
      // Without an ECL session these queries report not started and not ready.
      return eclSession != null && eclSession.IsCommStarted();
   }

   public boolean isCommReady()
   {
      return eclSession != null && eclSession.IsCommReady();
   }

   public int getCommStatus()
   {
      // Before any ECL session exists the status is COMM_INACTIVE, the same value used to report a
      // failed start.
      return eclSession == null ? CommEvent.COMM_INACTIVE : eclSession.GetCommStatus();
   }

   public boolean isDeviceNameReady()
   {
      return eclSession != null && eclSession.IsDeviceNameReady();
   }

   public String getDeviceName()
   {
      // Null until an ECL session exists.
      return eclSession == null ? null : eclSession.GetDeviceName();
   }

   public boolean isWorkstationIDReady()
   {
      return eclSession != null && eclSession.IsWorkstationIDReady();
   }

   // *** properties with more than a plain value

   public String getSessionType()
   {
      return getProperty("sessionType");
   }

   public void setSessionType(String type) throws PropertyVetoException
   {
      // Only the six type codes from listSessionTypes are accepted.
      setEnumProperty("sessionType", type, listSessionTypes());
   }

   public String getCodePage()
   {
      return getProperty("codePage");
   }

   public void setCodePage(String codePage) throws PropertyVetoException
   {
      setProperty("codePage", codePage);
   }

   public String getHost()
   {
      return getProperty("host");
   }

   public void setHost(String host) throws PropertyVetoException
   {
      // A host change is also pushed into an ECL session that is not connected yet. A session that
      // is already running keeps its host and picks up the new one only after it is rebuilt.
      if (setProperty("host", host) && eclSession != null && !eclSession.IsCommStarted())
         eclSession.SetHost(host);
   }

   public int getPort()
   {
      // Missing or non-numeric port values read as 23, the default port.
      return intProperty("port", 23);
   }

   public void setPort(int port) throws PropertyVetoException
   {
      // Ports outside 0 to 65535 are vetoed before anything is stored. The veto event carries the
      // stored value as old and the rejected value as new.
      if (port < 0 || port > 65535)
         throw new PropertyVetoException("port " + port, new PropertyChangeEvent(eventSrc, "port", getProperty("port"), String.valueOf(port)));
      // As with setHost, the port goes straight to an ECL session that has not started
      // communicating.
      if (setIntegerProperty("port", port) && eclSession != null && !eclSession.IsCommStarted())
         eclSession.SetPort(port);
   }

   public String getScreenSize()
   {
      return getProperty("screenSize");
   }

   public void setScreenSize(String size) throws PropertyVetoException
   {
      // The allowed sizes depend on the current session type, so set sessionType before
      // screenSize. For a VT session "3" is refused, while for 3270 it is accepted.
      setEnumProperty("screenSize", size, listScreenSizes(getSessionType()), true);
   }

   public String getAltScreenSize()
   {
      // The rows-by-columns text used when screenSize is "17".
      return getProperty("altScreenSize");
   }

   /** Rows x columns ("62x160") of the screen size 17. */
   public void setAltScreenSize(String size) throws PropertyVetoException
   {
      setProperty("altScreenSize", size);
   }

   public int getAltScreenRowSize()
   {
      String s = getAltScreenSize();
      // Rows are the digits before the first lowercase 'x'. "62x160" gives 62, and "40x132" gives
      // 40. Null, a text without 'x', or text that is not a number before it all give 62.
      return s == null || s.indexOf('x') < 0 ? 62 : parse(s.substring(0, s.indexOf('x')), 62);
   }

   public int getAltScreenColSize()
   {
      String s = getAltScreenSize();
      // Columns are the text after the first lowercase 'x'. "62x160" gives 160, and "62x" has an
      // empty tail, which gives 160.
      return s == null || s.indexOf('x') < 0 ? 160 : parse(s.substring(s.indexOf('x') + 1), 160);
   }

   /**
    * Trims, then parses. Any NumberFormatException yields dflt.
    */
   private static int parse(String s, int dflt)
   {
      try {
         return Integer.parseInt(s.trim());
      } catch (NumberFormatException e) {
         return dflt;
      }
   }

   public String getWorkstationID()
   {
      // The name the ECL session reports wins while it is non-empty. Otherwise the configured
      // property is returned.
      if (eclSession != null && eclSession.GetWorkstationID() != null && eclSession.GetWorkstationID().length() > 0)
         return eclSession.GetWorkstationID();
      return getProperty("workstationID");
   }

   public void setWorkstationID(String id) throws PropertyVetoException
   {
      // Null and "" bypass the check and are stored as they are. Any other value must pass
      // isValidWorkstationID or the change is vetoed.
      if (id != null && id.length() > 0 && !isValidWorkstationID(id))
         throw new PropertyVetoException("workstationID " + id, new PropertyChangeEvent(eventSrc, "workstationID", getProperty("workstationID"), id));
      setProperty("workstationID", id);
   }

   public String getSessionID()
   {
      return getProperty("sessionID");
   }

   public void setSessionID(String id) throws PropertyVetoException
   {
      setProperty("sessionID", id);
   }

   public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean flag)
   {
      // Returns the previous setting, so a caller can restore it afterwards.
      boolean old = notifyPSEventsOnOIAUnlockOnly;
      notifyPSEventsOnOIAUnlockOnly = flag;
      return old;
   }

   public boolean isNotifyPSEventsOnOIAUnlockOnly()
   {
      return notifyPSEventsOnOIAUnlockOnly;
   }

   public void setSSLtoSyncMode(boolean b) throws PropertyVetoException
   {
      setBooleanProperty("SSLtoSyncMode", b);
   }

   public boolean isSSLSyncMode()
   {
      return getBooleanProperty("SSLtoSyncMode");
   }

   public void setScreenRecoUseOIASnapshot(boolean b) throws PropertyVetoException
   {
      setBooleanProperty("screenRecoUseOIASnapshot", b);
   }

   public boolean isUseOIASnapShotForScreenReco()
   {
      return getBooleanProperty("screenRecoUseOIASnapshot");
   }

   public boolean isEnablePasteFromExcel()
   {
      String v = getProperty("enablePasteFromExcel");
      // Missing means enabled. Any stored text other than "true" (any case) means disabled.
      return v == null || Boolean.valueOf(v).booleanValue();
   }

   /** Strength in bits of the cipher of the current secure connection, 0 when not secure. */
   public int getKeyStrength()
   {
      // Zero without an ECL session or when the SSL property is off.
      if (eclSession == null || !isSSL())
         return 0;
      // The strength comes from the ECL session's own properties under SESSION_SSL_KEY_STRENGTH. A
      // missing or non-numeric value gives 0.
      String v = eclSession.getProperties().getProperty("SESSION_SSL_KEY_STRENGTH");
      return v == null ? 0 : parse(v, 0);
   }

   public int getKeyStrength_ftp()
   {
      // Returns the same value as getKeyStrength.
      return getKeyStrength();
   }

   /** Values given for connecting; they are not kept in the properties. */
   public void passUserID(String id)
   {
      // The value is kept outside the bean properties, so it is not reported by getUserID and is
      // not part of the property set. Through passedValues it still reaches every later ECL
      // session.
      passValue("userID", id);
   }

   public void passUserPassword(String pwd)
   {
      passValue("userPassword", pwd);
   }

   public void passKeyStorePassword(String pwd)
   {
      passValue("keyStorePassword", pwd);
   }

   public void passSSHPublicKeyAliasPassword(String pwd)
   {
      passValue("SSHPublicKeyAliasPassword", pwd);
   }

   private void passValue(String key, String value)
   {
      // A null value is ignored in both places but still causes the ECL session to be created
      // below.
      if (value != null)
         passedValues.put(key, value);
      // The ECL session is created if needed, and the value also goes into its live properties.
      // The current session therefore sees it without waiting for a rebuild.
      ECLSession s = getECLSession();
      if (s != null && value != null)
         s.getProperties().put(key, value);
   }

   public void passHistoryLoggingActive(boolean active)
   {
      // Only stored in the field. No property is changed, and the rebuild flag is not raised.
      historyLoggingActive = active;
   }

   public void passHistoryOverwriteState(boolean overwrite)
   {
      historyOverwrite = overwrite;
   }

   public void passHistoryLogFilename(String name)
   {
      historyLogFilename = name;
   }

   public boolean isEnhancedTNServer(String terminalType)
   {
      // True only when TNEnhanced is on and a non-empty terminal type is given. The terminal
      // type's value is not checked.
      return isTNEnhanced() && terminalType != null && terminalType.length() > 0;
   }

   // *** lists of allowed values

   public static Enumeration listSessionTypes()
   {
      // A new enumeration of the six codes, in numeric order, on each call.
      return enumOf(new String[] { SESSION_3270, SESSION_5250, SESSION_VT, SESSION_CICS, SESSION_3270_PRINTER, SESSION_5250_PRINTER });
   }

   public static Enumeration listCodePages(String sessionType)
   {
      // The values of the CodePage map for that session type, in the order the map yields them.
      return CodePage.codePagesMap(sessionType).elements();
   }

   public static Enumeration listCICSGWCodePages()
   {
      return enumOf(new String[] { "037", "273", "277", "278", "280", "284", "285", "297", "500", "871", "1140", "1141",
                                   "1142", "1143", "1144", "1145", "1146", "1147", "1148", "1149", "819", "850", "1252" });
   }

   /** Screen sizes of a session type: "rows x cols" to the size number. */
   public static Properties screenSizesMap(String sessionType)
   {
      Properties p = new Properties();
      // 5250 has two sizes and VT has fourteen. Every other code, including 3270, CICS, the
      // printer types and unknown text, falls to the four-size list at the end.
      if (SESSION_5250.equals(sessionType)) {
         p.put("24x80", "2");
         p.put("27x132", "5");
      } else if (SESSION_VT.equals(sessionType)) {
         String[][] s = { { "24x80", "2" }, { "24x132", "6" }, { "36x80", "7" }, { "36x132", "8" }, { "48x80", "9" },
                          { "48x132", "10" }, { "72x80", "11" }, { "72x132", "12" }, { "144x80", "13" }, { "144x132", "14" },
                          { "25x80", "15" }, { "25x132", "16" }, { "26x80", "18" }, { "26x132", "19" } };
         for (int i = 0; i < s.length; i++)
            p.put(s[i][0], s[i][1]);
      } else {
         p.put("24x80", "2");
         p.put("32x80", "3");
         p.put("43x80", "4");
         p.put("27x132", "5");
      }
      return p;
   }

   public static Enumeration listScreenSizes(String sessionType)
   {
      // Only the size numbers are listed, in the Properties' own order, which is not sorted.
      Vector v = new Vector(screenSizesMap(sessionType).values());
      // 3270 and 5250 sessions also accept "17", the size whose rows and columns come from
      // altScreenSize.
      if (SESSION_5250.equals(sessionType) || SESSION_3270.equals(sessionType))
         v.addElement("17");
      return v.elements();
   }

   public static Enumeration listVTTerminalTypes()
   {
      return enumOf(new String[] { "1", "2", "3", "4" });
   }

   public static Enumeration listVTIDs()
   {
      return enumOf(new String[] { "VT220", "VT100", "VT52" });
   }

   public static Enumeration listNumeralShapes()
   {
      return enumOf(new String[] { "NOMINAL", "NATIONAL", "CONTEXTUAL" });
   }

   public static Enumeration listNumeralShapesDisp()
   {
      return enumOf(new String[] { "NOMINAL_DISP", "NATIONAL_DISP", "CONTEXTUAL_DISP" });
   }

   public static Enumeration listTextTypes()
   {
      return enumOf(new String[] { "VISUAL", "LOGICAL" });
   }

   public static Enumeration listTextTypesDisp()
   {
      return enumOf(new String[] { "VISUAL_DISP", "LOGICAL_DISP" });
   }

   public static Enumeration listTextOrientations()
   {
      return enumOf(new String[] { "LEFTTORIGHT", "RIGHTTOLEFT" });
   }

   public static Enumeration listRoundTripModes()
   {
      return enumOf(new String[] { "ON", "OFF" });
   }

   public static Enumeration listCursorDirections()
   {
      return enumOf(new String[] { "LEFTTORIGHT", "RIGHTTOLEFT" });
   }

   public static Enumeration listBIDIModes()
   {
      return enumOf(new String[] { "ON", "OFF" });
   }

   public static Properties ThaiDisplayModesMap()
   {
      Properties p = new Properties();
      p.put("KEY_THAI_DISPLAY_MODE_1", "1");
      p.put("KEY_THAI_DISPLAY_MODE_2", "2");
      p.put("KEY_THAI_DISPLAY_MODE_3", "3");
      p.put("KEY_THAI_DISPLAY_MODE_4", "4");
      p.put("KEY_THAI_DISPLAY_MODE_5", "5");
      return p;
   }

   public static Enumeration listThaiDisplayModes()
   {
      // Values "1" to "5", in the map's own order.
      return ThaiDisplayModesMap().elements();
   }

   public static Enumeration listPasteTabOptions()
   {
      return enumOf(new String[] { "1", "2", "3" });
   }

   private static Enumeration enumOf(String[] values)
   {
      // Backs each list method with a fresh Vector, so no caller can alter another's list.
      Vector v = new Vector(values.length);
      for (int i = 0; i < values.length; i++)
         v.addElement(values[i]);
      return v.elements();
   }

   // *** checks of entered values

   /** An LU name: up to 17 letters, digits or the characters $#@._ (empty means any). */
   public static boolean isValidLUName(String name)
   {
      // Null and "" pass. "ABC.01" passes, while an 18-character name or one containing '-' fails.
      return name == null || name.matches("[A-Za-z0-9$#@._]{0,17}");
   }

   /** A workstation (device) name: empty (none), or 1 to 10 characters, a letter or $#@ first, then letters, digits, $#@_. */
   public static boolean isValidWorkstationID(String id)
   {
      // Null fails, "" passes, and "WS$01" passes. "1WS" fails because the first character must be
      // a letter or $#@. A second form is also accepted: a valid start, up to seven more
      // characters, then '*' or '=', then at most one letter or digit, as in "ABC*" or "ABC=1".
      return id != null && (id.length() == 0 || id.matches("[A-Za-z$#@][A-Za-z0-9$#@_]{0,9}")) || (id != null && id.matches("[A-Za-z$#@][A-Za-z0-9$#@_]{0,7}[*=][A-Za-z0-9]?"));
   }

   /** A service location scope: printable characters except the reserved ones (),\!<=>~;*+ */
   public static boolean isValidSLPScope(String scope)
   {
      // Null and "" pass. The class excludes the listed reserved characters, including the
      // backslash, and every control character, so "dept one" passes and "a,b" fails.
      return scope == null || scope.matches("[^(),\\\\!<=>~;*+\\p{Cntrl}]*");
   }

   /** A host system name for service location: 1 to 8 letters or digits (empty means any). */
   public static boolean isValidSLPAS400Name(String name)
   {
      // Null and "" pass. "SYS1" passes, while "SYS-1" or nine characters fail.
      return name == null || name.matches("[A-Za-z0-9]{0,8}");
   }

   // *** listeners

   /** A new comm listener is told the connection's state at once when the connection is ready. */
   public void addCommListener(CommListener l)
   {
      // A listener already present is neither added again nor told the state again.
      if (!commListeners.contains(l)) {
         commListeners.addElement(l);
         // The immediate event carries the current status and no error. When the connection is not
         // ready, the listener waits for the next NotifyEvent.
         if (isCommReady())
            l.CommEvent(new CommEvent(eventSrc, getCommStatus(), null));
      }
   }

   public void removeCommListener(CommListener l)
   {
      commListeners.removeElement(l);
   }

   public void addOIAListener(OIAListener l)
   {
      if (!oiaListeners.contains(l))
         oiaListeners.addElement(l);
   }

   public void removeOIAListener(OIAListener l)
   {
      oiaListeners.removeElement(l);
   }

   /** A new PS listener is told the current presentation space at once. */
   public void addPSListener(PSListener l)
   {
      // Unlike the comm listener, the current PS is sent again even when the listener was already
      // registered, so each call yields one event.
      if (!psListeners.contains(l))
         psListeners.addElement(l);
      // Adding a PS listener creates the ECL session if none exists, so the listener has a
      // presentation space to show before any connection starts.
      ECLSession s = getECLSession();
      if (s != null && s.GetPS() != null)
         l.PSEvent(new PSEvent(eventSrc, new ECLPSEvent(s.GetPS())));
   }

   public void removePSListener(PSListener l)
   {
      psListeners.removeElement(l);
   }

   public void addGUIListener(GUIListener l)
   {
      if (!guiListeners.contains(l))
         guiListeners.addElement(l);
   }

   public void removeGUIListener(GUIListener l)
   {
      guiListeners.removeElement(l);
   }

   public void addTransportListener(TransportListener l)
   {
      if (!transportListeners.contains(l))
         transportListeners.addElement(l);
   }

   public void removeTransportListener(TransportListener l)
   {
      transportListeners.removeElement(l);
   }

   private Object[] copy(Vector v)
   {
      // The copy is taken under the vector's own lock, so it is consistent with concurrent add and
      // remove calls. A listener added during dispatch gets its first event next time.
      synchronized (v) {
         Object[] a = new Object[v.size()];
         v.copyInto(a);
         return a;
      }
   }

   protected void fireCommEvent(CommEvent e)
   {
      // Listeners are called in the order they were added, on the calling thread. An exception
      // from one stops the rest.
      Object[] a = copy(commListeners);
      for (int i = 0; i < a.length; i++)
         ((CommListener) a[i]).CommEvent(e);
   }

   protected void firePSEvent(PSEvent e)
   {
      Object[] a = copy(psListeners);
      for (int i = 0; i < a.length; i++)
         ((PSListener) a[i]).PSEvent(e);
   }

   protected void fireOIAEvent(OIAEvent e)
   {
      Object[] a = copy(oiaListeners);
      for (int i = 0; i < a.length; i++)
         ((OIAListener) a[i]).OIAEvent(e);
   }

   protected void fireGUIEvent(GUIEvent e)
   {
      Object[] a = copy(guiListeners);
      for (int i = 0; i < a.length; i++)
         ((GUIListener) a[i]).GUIEvent(e);
   }

   // *** events from the ECL session

   public void NotifyEvent(ECLConnection connection, boolean commStarted)
   {
      // After dispose (no event source) the events queued before the stop event still arrive.
      if (eventSrc == null)
         return;
      // The event carries the connection's status at the moment the notification is handled.
      CommEvent e = new CommEvent(eventSrc, connection.GetCommStatus(), null);
      // The device name is attached only when the connection reports that it changed. Otherwise
      // the event has none.
      if (connection.isDeviceNameChanged())
         e.setDeviceName(connection.GetDeviceName(), connection.IsDeviceNameReady());
      fireCommEvent(e);
   }

   public void NotifyError(ECLConnection connection, ECLErr error)
   {
      // Errors go to the comm listeners together with the status at the time of the error.
      fireCommEvent(new CommEvent(eventSrc, connection.GetCommStatus(), error));
   }

   /**
    * Stop notices from the connection are not passed on. The status change arrives through
    * NotifyEvent.
    */
   public void NotifyStop(ECLConnection connection, int reason)
   {
   }

   public void NotifyEvent(ECLOIA oia, long state, long changed, String data)
   {
      if (eventSrc == null)
         return;
      // The OIA event is delivered first, then any PS update that was held back. Listeners
      // therefore see the unlock before the new screen.
      fireOIAEvent(new OIAEvent(eventSrc, state, changed, data));
      firePendingPSEvent(oia);
   }

   private void firePendingPSEvent(ECLOIA oia)
   {
      // eclSession is read once into a local, so a rebuild on another thread cannot swap it
      // between the check and the use.
      ECLSession s = eclSession;
      // Fires only when something is pending and the OIA reports no inhibited input. The event is
      // built from the current PS, not from the held-back event, so several held-back updates come
      // out as one.
      if (psEventPending && oia != null && oia.InputInhibited() == 0 && s != null && s.GetPS() != null) {
         psEventPending = false;
         firePSEvent(new PSEvent(eventSrc, new ECLPSEvent(s.GetPS())));
      }
   }

   public void NotifyEvent(ECLOIA oia, int state, int changed, String data)
   {
      if (eventSrc == null)
         return;
      // The int form is widened without sign, so all 32 bits survive. A state of -1 becomes
      // 4294967295, and 5 stays 5.
      fireOIAEvent(new OIAEvent(eventSrc, state & 0xffffffffL, changed & 0xffffffffL, data));
      firePendingPSEvent(oia);
   }

   public void NotifyStop(ECLOIA oia, int reason)
   {
   }

   public void NotifyError(ECLOIA oia, ECLErr error)
   {
      // OIA errors are only logged. No listener is told.
      logException("OIA", error);
   }

   public void PSNotifyEvent(ECLPSEvent event)
   {
      // Holding back applies only while the flag is on and the OIA shows inhibited input. Without
      // an ECL session or OIA, the event goes out at once.
      if (notifyPSEventsOnOIAUnlockOnly && eclSession != null && eclSession.GetOIA() != null
          && eclSession.GetOIA().InputInhibited() != 0) {
         psEventPending = true;
         return;
      }
      // A delivered event also settles anything pending, so the next unlock does not repeat it.
      psEventPending = false;
      firePSEvent(new PSEvent(eventSrc, event));
   }

   public void PSNotifyStop(ECLPS ps, int reason)
   {
   }

   public void PSNotifyError(ECLPS ps, ECLErr error)
   {
      // PS errors are logged and not sent to listeners.
      logException("PS", error);
   }

   // *** keys and data from the bean side

   /**
    * Sends the keys to the host presentation space. A key naming a GUI action ends the keys sent:
    * the action goes to the GUI listeners and the keys after it are sent on.
    */
   public void sendKeys(SendKeyEvent event)
   {
      // Without an ECL session or a PS the keys are silently dropped. Calling this creates the ECL
      // session if it does not exist yet.
      ECLSession s = getECLSession();
      if (s == null || s.GetPS() == null)
         return;
      String keys = event.getKeys();
      // The loop runs once per GUI action found in the keys and ends when nothing is left to send
      // or a non-GUI error occurs.
      while (keys != null && keys.length() > 0) {
         try {
            s.GetPS().SendKeys(keys);
            keys = null;
         } catch (ECLErr e) {
            // A GUIException marks a token that the PS does not send. The token becomes a
            // GUIEvent, and its remainder is sent in the next round. A null or empty remainder
            // ends the loop.
            if (e instanceof GUIException) {
               GUIException g = (GUIException) e;
               fireGUIEvent(new GUIEvent(eventSrc, g.GetToken()));
               keys = g.GetTokenRemainder();
            } else {
               // Any other error stops the send. The rest of the keys are discarded, and the error
               // is only logged.
               logException("sendKeys", e);
               keys = null;
            }
         }
      }
   }

   /** Data going through the transport, passed on to the transport listeners. */
   public void transportHandler(TransportEvent ev)
   {
      // Each event is passed unchanged to a snapshot of the transport listeners, in the order they
      // were added.
      Object[] a = copy(transportListeners);
      for (int i = 0; i < a.length; i++)
         ((TransportListener) a[i]).transportHandler(ev);
   }

   public synchronized void dispose()
   {
      // The ECL session is unhooked before it is stopped, so no stop-time events reach listeners.
      // Dropping the reference means the next getECLSession would build a new one.
      if (eclSession != null) {
         unhook(eclSession);
         if (eclSession.IsCommStarted())
            eclSession.StopCommunication();
         eclSession = null;
      }
      // The listener vectors are emptied before the base is disposed, so nothing registered
      // earlier is called after this point.
      commListeners.removeAllElements();
      oiaListeners.removeAllElements();
      psListeners.removeAllElements();
      guiListeners.removeAllElements();
      transportListeners.removeAllElements();
      super.dispose();
   }

   // *** plain settings

   public void setHostGraphics(boolean value) throws PropertyVetoException
   {
      // Like most plain setters, this stores the value under its own name. It reaches an ECL
      // session through getECLProperties, and only after the session is rebuilt if one already
      // exists.
      setBooleanProperty("hostGraphics", value);
   }

   public boolean isHostGraphics()
   {
      return getBooleanProperty("hostGraphics");
   }

   public void setGraphicsCellSize(String value) throws PropertyVetoException
   {
      setProperty("graphicsCellSize", value);
   }

   public String getGraphicsCellSize()
   {
      return getProperty("graphicsCellSize");
   }

   public void setENPTUI(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("ENPTUI", value);
   }

   public boolean isENPTUI()
   {
      return getBooleanProperty("ENPTUI");
   }

   public void setUnicodeDataStreamEnabled(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("unicodeDataStreamEnabled", value);
   }

   public boolean isUnicodeDataStreamEnabled()
   {
      return getBooleanProperty("unicodeDataStreamEnabled");
   }

   public void setAutoConnect(boolean value) throws PropertyVetoException
   {
      // autoConnect is one of the two properties that never raise the rebuild flag.
      setBooleanProperty("autoConnect", value);
   }

   public boolean isAutoConnect()
   {
      return getBooleanProperty("autoConnect");
   }

   public void setAutoReconnect(boolean value) throws PropertyVetoException
   {
      // Also sent to the ECL session under SESSION_AUTORECONNECT.
      setBooleanProperty("autoReconnect", value);
   }

   public boolean isAutoReconnect()
   {
      return getBooleanProperty("autoReconnect");
   }

   public void setKeepAlive(boolean value) throws PropertyVetoException
   {
      // Also sent as SESSION_KEEPALIVE.
      setBooleanProperty("keepAlive", value);
   }

   public boolean isKeepAlive()
   {
      return getBooleanProperty("keepAlive");
   }

   public void setCICSGWCodePage(String value) throws PropertyVetoException
   {
      setProperty("CICSGWCodePage", value);
   }

   public String getCICSGWCodePage()
   {
      return getProperty("CICSGWCodePage");
   }

   public void setCICSServerName(String value) throws PropertyVetoException
   {
      setProperty("CICSServerName", value);
   }

   public String getCICSServerName()
   {
      return getProperty("CICSServerName");
   }

   public void setHostBackup1(String value) throws PropertyVetoException
   {
      setProperty("hostBackup1", value);
   }

   public String getHostBackup1()
   {
      return getProperty("hostBackup1");
   }

   public void setHostBackup2(String value) throws PropertyVetoException
   {
      setProperty("hostBackup2", value);
   }

   public String getHostBackup2()
   {
      return getProperty("hostBackup2");
   }

   public void setPortBackup1(int value) throws PropertyVetoException
   {
      setIntegerProperty("portBackup1", value);
   }

   public int getPortBackup1()
   {
      // 0 when missing or not a number, even though the defaults store "23" for this key.
      return intProperty("portBackup1", 0);
   }

   public void setPortBackup2(int value) throws PropertyVetoException
   {
      setIntegerProperty("portBackup2", value);
   }

   public int getPortBackup2()
   {
      return intProperty("portBackup2", 0);
   }

   public void setLUNameBackup1(String value) throws PropertyVetoException
   {
      setProperty("LUNameBackup1", value);
   }

   public String getLUNameBackup1()
   {
      return getProperty("LUNameBackup1");
   }

   public void setLUNameBackup2(String value) throws PropertyVetoException
   {
      setProperty("LUNameBackup2", value);
   }

   public String getLUNameBackup2()
   {
      return getProperty("LUNameBackup2");
   }

   public void setTimeout(int value) throws PropertyVetoException
   {
      // Not mapped in ECL_KEYS, so the ECL session sees it only as "timeout".
      setIntegerProperty("timeout", value);
   }

   public int getTimeout()
   {
      return intProperty("timeout", 0);
   }

   public void setConnectionTimeout(int value) throws PropertyVetoException
   {
      // Sent to the ECL session as SESSION_TCPIP_SOCKET_TIMEOUT as well.
      setIntegerProperty("connectionTimeout", value);
   }

   public int getConnectionTimeout()
   {
      return intProperty("connectionTimeout", 0);
   }

   public void setLastHostWithoutTimeout(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("lastHostWithoutTimeout", value);
   }

   public boolean isLastHostWithoutTimeout()
   {
      return getBooleanProperty("lastHostWithoutTimeout");
   }

   public void setTimeoutNoDataInitialization(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("timeoutNoDataInitialization", value);
   }

   public boolean isTimeoutNoDataInitialization()
   {
      return getBooleanProperty("timeoutNoDataInitialization");
   }

   public void setProxyType(String value) throws PropertyVetoException
   {
      setProperty("proxyType", value);
   }

   public String getProxyType()
   {
      return getProperty("proxyType");
   }

   public void setProxyServerName(String value) throws PropertyVetoException
   {
      setProperty("proxyServerName", value);
   }

   public String getProxyServerName()
   {
      return getProperty("proxyServerName");
   }

   public void setProxyServerPort(int value) throws PropertyVetoException
   {
      setIntegerProperty("proxyServerPort", value);
   }

   public int getProxyServerPort()
   {
      // 0 when missing or not a number. The defaults store "1080".
      return intProperty("proxyServerPort", 0);
   }

   public void setProxyUserID(String value) throws PropertyVetoException
   {
      setProperty("proxyUserID", value);
   }

   public String getProxyUserID()
   {
      return getProperty("proxyUserID");
   }

   public void setProxyUserPassword(String value) throws PropertyVetoException
   {
      setProperty("proxyUserPassword", value);
   }

   public String getProxyUserPassword()
   {
      return getProperty("proxyUserPassword");
   }

   public void setSocksV4UserID(String value) throws PropertyVetoException
   {
      setProperty("socksV4UserID", value);
   }

   public String getSocksV4UserID()
   {
      return getProperty("socksV4UserID");
   }

   public void setProxyAuthenMethod(String value) throws PropertyVetoException
   {
      setProperty("proxyAuthenMethod", value);
   }

   public String getProxyAuthenMethod()
   {
      return getProperty("proxyAuthenMethod");
   }

   public void setTNEnhanced(boolean value) throws PropertyVetoException
   {
      // Also used by isEnhancedTNServer, and sent as SESSION_TN_ENHANCED.
      setBooleanProperty("TNEnhanced", value);
   }

   public boolean isTNEnhanced()
   {
      return getBooleanProperty("TNEnhanced");
   }

   public void setLUName(String value) throws PropertyVetoException
   {
      setProperty("LUName", value);
   }

   public String getLUName()
   {
      return getProperty("LUName");
   }

   public void setSessionName(String value) throws PropertyVetoException
   {
      setProperty("sessionName", value);
   }

   public String getSessionName()
   {
      return getProperty("sessionName");
   }

   public void setSSL(boolean value) throws PropertyVetoException
   {
      // Checked by getKeyStrength, and sent as SESSION_SSL.
      setBooleanProperty("SSL", value);
   }

   public boolean isSSL()
   {
      return getBooleanProperty("SSL");
   }

   public void setUseJSSE(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useJSSE", value);
   }

   public boolean isUseJSSE()
   {
      return getBooleanProperty("useJSSE");
   }

   public void setJSSETrustStore(String value) throws PropertyVetoException
   {
      setProperty("JSSETrustStore", value);
   }

   public String getJSSETrustStore()
   {
      return getProperty("JSSETrustStore");
   }

   public void setJSSETrustStoreType(String value) throws PropertyVetoException
   {
      setProperty("JSSETrustStoreType", value);
   }

   public String getJSSETrustStoreType()
   {
      return getProperty("JSSETrustStoreType");
   }

   public void setJSSETrustStorePassword(String value) throws PropertyVetoException
   {
      setProperty("JSSETrustStorePassword", value);
   }

   public String getJSSETrustStorePassword()
   {
      return getProperty("JSSETrustStorePassword");
   }

   public void setSecurityProtocol(String value) throws PropertyVetoException
   {
      // startCommunicationWithBlocking with a protocol array replaces this value with the joined
      // list.
      setProperty("securityProtocol", value);
   }

   public String getSecurityProtocol()
   {
      return getProperty("securityProtocol");
   }

   public void setIgnoreWellKnownTrustedCAs(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("ignoreWellKnownTrustedCAs", value);
   }

   public boolean isIgnoreWellKnownTrustedCAs()
   {
      return getBooleanProperty("ignoreWellKnownTrustedCAs");
   }

   public void setSSLTelnetNegotiated(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLTelnetNegotiated", value);
   }

   public boolean isSSLTelnetNegotiated()
   {
      return getBooleanProperty("SSLTelnetNegotiated");
   }

   public void setSSLServerAuthentication(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLServerAuthentication", value);
   }

   public boolean isSSLServerAuthentication()
   {
      return getBooleanProperty("SSLServerAuthentication");
   }

   public void setSSLBrowserKeyringAdded(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLBrowserKeyringAdded", value);
   }

   public boolean isSSLBrowserKeyringAdded()
   {
      return getBooleanProperty("SSLBrowserKeyringAdded");
   }

   public void setSSLCertificateProvided(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificateProvided", value);
   }

   public boolean isSSLCertificateProvided()
   {
      return getBooleanProperty("SSLCertificateProvided");
   }

   public void setSSLCertificateSource(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateSource", value);
   }

   public String getSSLCertificateSource()
   {
      return getProperty("SSLCertificateSource");
   }

   public void setSSLCertificateURL(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateURL", value);
   }

   public String getSSLCertificateURL()
   {
      return getProperty("SSLCertificateURL");
   }

   public void setSSLCertificatePassword(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificatePassword", value);
   }

   public String getSSLCertificatePassword()
   {
      return getProperty("SSLCertificatePassword");
   }

   public void setSSLCertificateName(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateName", value);
   }

   public String getSSLCertificateName()
   {
      return getProperty("SSLCertificateName");
   }

   public void setSSLCertificatePromptHowOften(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificatePromptHowOften", value);
   }

   public String getSSLCertificatePromptHowOften()
   {
      return getProperty("SSLCertificatePromptHowOften");
   }

   public void setSSLCertificatePromptBeforeConnect(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificatePromptBeforeConnect", value);
   }

   public boolean isSSLCertificatePromptBeforeConnect()
   {
      return getBooleanProperty("SSLCertificatePromptBeforeConnect");
   }

   public void setSSLCertificateHash(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateHash", value);
   }

   public String getSSLCertificateHash()
   {
      return getProperty("SSLCertificateHash");
   }

   public void setSSLCertificatePrompted(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificatePrompted", value);
   }

   public boolean isSSLCertificatePrompted()
   {
      return getBooleanProperty("SSLCertificatePrompted");
   }

   public void setSSLCertificateRemembered(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificateRemembered", value);
   }

   public boolean isSSLCertificateRemembered()
   {
      return getBooleanProperty("SSLCertificateRemembered");
   }

   public void setVTAutowrap(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTAutowrap", value);
   }

   public boolean isVTAutowrap()
   {
      return getBooleanProperty("VTAutowrap");
   }

   public void setVTReverseScreen(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTReverseScreen", value);
   }

   public boolean isVTReverseScreen()
   {
      return getBooleanProperty("VTReverseScreen");
   }

   public void setVTBackspace(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTBackspace", value);
   }

   public boolean isVTBackspace()
   {
      return getBooleanProperty("VTBackspace");
   }

   public void setVTCursor(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTCursor", value);
   }

   public boolean isVTCursor()
   {
      return getBooleanProperty("VTCursor");
   }

   public void setVTKeypad(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTKeypad", value);
   }

   public boolean isVTKeypad()
   {
      return getBooleanProperty("VTKeypad");
   }

   public void setVTLocalEcho(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTLocalEcho", value);
   }

   public boolean isVTLocalEcho()
   {
      return getBooleanProperty("VTLocalEcho");
   }

   public void setNVTLocalEcho(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("NVTLocalEcho", value);
   }

   public boolean isNVTLocalEcho()
   {
      return getBooleanProperty("NVTLocalEcho");
   }

   public void setNegotiateCResolution(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("negotiateCResolution", value);
   }

   public boolean isNegotiateCResolution()
   {
      return getBooleanProperty("negotiateCResolution");
   }

   public void setautoSkip(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("autoSkip", value);
   }

   public boolean isautoSkip()
   {
      return getBooleanProperty("autoSkip");
   }

   public void setMoveCursorViaCmd(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("moveCursorViaCmd", value);
   }

   public boolean isMoveCursorViaCmd()
   {
      return getBooleanProperty("moveCursorViaCmd");
   }

   public void setFourColorOverride(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("fourColorOverride", value);
   }

   public boolean isFourColorOverride()
   {
      return getBooleanProperty("fourColorOverride");
   }

   public void setBIND7FArchitectureViolation(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("BIND7FArchitectureViolation", value);
   }

   public boolean isBIND7FArchitectureViolation()
   {
      return getBooleanProperty("BIND7FArchitectureViolation");
   }

   public void setVTNewLine(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTNewLine", value);
   }

   public boolean isVTNewLine()
   {
      return getBooleanProperty("VTNewLine");
   }

   public void setVTAnswerBackMsg(String value) throws PropertyVetoException
   {
      setProperty("VTAnswerBackMsg", value);
   }

   public String getVTAnswerBackMsg()
   {
      return getProperty("VTAnswerBackMsg");
   }

   public void setCursorMovementState(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("cursorMovementState", value);
   }

   public boolean getCursorMovementState()
   {
      return getBooleanProperty("cursorMovementState");
   }

   public void setVTTerminalType(String value) throws PropertyVetoException
   {
      setProperty("VTTerminalType", value);
   }

   public String getVTTerminalType()
   {
      return getProperty("VTTerminalType");
   }

   public void setVTID(String value) throws PropertyVetoException
   {
      setProperty("VTID", value);
   }

   public String getVTID()
   {
      return getProperty("VTID");
   }

   public void setPrintDestination(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("printDestination", value);
   }

   public boolean isPrintDestination()
   {
      return getBooleanProperty("printDestination");
   }

   public void setSeparateFiles(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("separateFiles", value);
   }

   public boolean isSeparateFiles()
   {
      return getBooleanProperty("separateFiles");
   }

   public void setPrintFileName(String value) throws PropertyVetoException
   {
      setProperty("printFileName", value);
   }

   public String getPrintFileName()
   {
      return getProperty("printFileName");
   }

   public void setPrinterName(String value) throws PropertyVetoException
   {
      setProperty("printerName", value);
   }

   public String getPrinterName()
   {
      return getProperty("printerName");
   }

   public void setHistory(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("history", value);
   }

   public boolean isHistory()
   {
      return getBooleanProperty("history");
   }

   public void setHistorySize(String value) throws PropertyVetoException
   {
      setProperty("historySize", value);
   }

   public String getHistorySize()
   {
      return getProperty("historySize");
   }

   public void setNumeralShape(String value) throws PropertyVetoException
   {
      setProperty("numeralShape", value);
   }

   public String getNumeralShape()
   {
      return getProperty("numeralShape");
   }

   public void setNumericFieldLock(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("numericFieldLock", value);
   }

   public boolean isNumericFieldLock()
   {
      return getBooleanProperty("numericFieldLock");
   }

   public void setInsertOffOnAIDKEY(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("insertOffOnAIDKEY", value);
   }

   public boolean isInsertOffOnAIDKEY()
   {
      return getBooleanProperty("insertOffOnAIDKEY");
   }

   public void setAPLKeyboard(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("APLKeyboard", value);
   }

   public boolean isAPLKeyboard()
   {
      return getBooleanProperty("APLKeyboard");
   }

   public void setTextType(String value) throws PropertyVetoException
   {
      setProperty("textType", value);
   }

   public String getTextType()
   {
      return getProperty("textType");
   }

   public void setAllocateSpaceForLamAlef(String value) throws PropertyVetoException
   {
      setProperty("allocateSpaceForLamAlef", value);
   }

   public String getAllocateSpaceForLamAlef()
   {
      return getProperty("allocateSpaceForLamAlef");
   }

   public void setRTLUnicodeOverride(String value) throws PropertyVetoException
   {
      setProperty("RTLUnicodeOverride", value);
   }

   public String getRTLUnicodeOverride()
   {
      return getProperty("RTLUnicodeOverride");
   }

   public void setTextOrientation(String value) throws PropertyVetoException
   {
      setProperty("textOrientation", value);
   }

   public String getTextOrientation()
   {
      return getProperty("textOrientation");
   }

   public void setRoundTrip(String value) throws PropertyVetoException
   {
      setProperty("roundTrip", value);
   }

   public String getRoundTrip()
   {
      return getProperty("roundTrip");
   }

   public void setVTPDTName(String value) throws PropertyVetoException
   {
      setProperty("VTPDTName", value);
   }

   public String getVTPDTName()
   {
      return getProperty("VTPDTName");
   }

   public void setVTPrintConvert(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("VTPrintConvert", value);
   }

   public boolean isVTPrintConvert()
   {
      return getBooleanProperty("VTPrintConvert");
   }

   public void setBIDIMode(String value) throws PropertyVetoException
   {
      setProperty("BIDIMode", value);
   }

   public String getBIDIMode()
   {
      return getProperty("BIDIMode");
   }

   public void setTextTypeDisp(String value) throws PropertyVetoException
   {
      setProperty("textTypeDisp", value);
   }

   public String getTextTypeDisp()
   {
      return getProperty("textTypeDisp");
   }

   public void setCursorDirection(String value) throws PropertyVetoException
   {
      setProperty("cursorDirection", value);
   }

   public String getCursorDirection()
   {
      return getProperty("cursorDirection");
   }

   public void setNumeralShapeDisp(String value) throws PropertyVetoException
   {
      setProperty("numeralShapeDisp", value);
   }

   public String getNumeralShapeDisp()
   {
      return getProperty("numeralShapeDisp");
   }

   public void setSmartOrdering(String value) throws PropertyVetoException
   {
      setProperty("smartOrdering", value);
   }

   public String getSmartOrdering()
   {
      return getProperty("smartOrdering");
   }

   public void setShowTextAttributesEnabled(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("showTextAttributesEnabled", value);
   }

   public boolean isShowTextAttributesEnabled()
   {
      return getBooleanProperty("showTextAttributesEnabled");
   }

   public void setThaiDisplayMode(int value) throws PropertyVetoException
   {
      setIntegerProperty("thaiDisplayMode", value);
   }

   public int getThaiDisplayMode()
   {
      // 0 when missing or not a number. The defaults store "1".
      return intProperty("thaiDisplayMode", 0);
   }

   public void setSLPEnabled(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SLPEnabled", value);
   }

   public boolean isSLPEnabled()
   {
      return getBooleanProperty("SLPEnabled");
   }

   public void setSLPAS400Name(String value) throws PropertyVetoException
   {
      setProperty("SLPAS400Name", value);
   }

   public String getSLPAS400Name()
   {
      return getProperty("SLPAS400Name");
   }

   public void setSLPScope(String value) throws PropertyVetoException
   {
      setProperty("SLPScope", value);
   }

   public String getSLPScope()
   {
      return getProperty("SLPScope");
   }

   public void setSLPThisScopeOnly(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SLPThisScopeOnly", value);
   }

   public boolean isSLPThisScopeOnly()
   {
      return getBooleanProperty("SLPThisScopeOnly");
   }

   public void setSLPMaxWaitTime(int value) throws PropertyVetoException
   {
      setIntegerProperty("SLPMaxWaitTime", value);
   }

   public int getSLPMaxWaitTime()
   {
      // 0 when missing or not a number. The defaults store "200".
      return intProperty("SLPMaxWaitTime", 0);
   }

   public void setPasteFieldWrap(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("pasteFieldWrap", value);
   }

   public boolean isPasteFieldWrap()
   {
      return getBooleanProperty("pasteFieldWrap");
   }

   public void setPasteLineWrap(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("pasteLineWrap", value);
   }

   public boolean isPasteLineWrap()
   {
      return getBooleanProperty("pasteLineWrap");
   }

   public void setPasteWordBreak(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("pasteWordBreak", value);
   }

   public boolean isPasteWordBreak()
   {
      return getBooleanProperty("pasteWordBreak");
   }

   public void setPasteToTrimmedArea(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("pasteToTrimmedArea", value);
   }

   public boolean isPasteToTrimmedArea()
   {
      return getBooleanProperty("pasteToTrimmedArea");
   }

   public void setPasteStopAtProtectedLine(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("pasteStopAtProtectedLine", value);
   }

   public boolean isPasteStopAtProtectedLine()
   {
      return getBooleanProperty("pasteStopAtProtectedLine");
   }

   public void setPasteTabOptions(String value) throws PropertyVetoException
   {
      setProperty("pasteTabOptions", value);
   }

   public String getPasteTabOptions()
   {
      return getProperty("pasteTabOptions");
   }

   public void setPasteTabColumns(int value) throws PropertyVetoException
   {
      setIntegerProperty("pasteTabColumns", value);
   }

   public int getPasteTabColumns()
   {
      // 0 when missing or not a number. The defaults store "1".
      return intProperty("pasteTabColumns", 0);
   }

   public void setPasteTabSpaces(int value) throws PropertyVetoException
   {
      setIntegerProperty("pasteTabSpaces", value);
   }

   public int getPasteTabSpaces()
   {
      return intProperty("pasteTabSpaces", 0);
   }

   public void setCopyOnlyIfTrimmed(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("copyOnlyIfTrimmed", value);
   }

   public boolean isCopyOnlyIfTrimmed()
   {
      return getBooleanProperty("copyOnlyIfTrimmed");
   }

   public void setCopySOSIAsSpace(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("copySOSIAsSpace", value);
   }

   public boolean isCopySOSIAsSpace()
   {
      return getBooleanProperty("copySOSIAsSpace");
   }

   public void setCopyAltSignLocation(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("copyAltSignLocation", value);
   }

   public boolean isCopyAltSignLocation()
   {
      return getBooleanProperty("copyAltSignLocation");
   }

   public void setTrimRectSizingHandles(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("trimRectSizingHandles", value);
   }

   public boolean isTrimRectSizingHandles()
   {
      return getBooleanProperty("trimRectSizingHandles");
   }

   public void setTrimRectRemainAfterEdit(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("trimRectRemainAfterEdit", value);
   }

   public boolean isTrimRectRemainAfterEdit()
   {
      return getBooleanProperty("trimRectRemainAfterEdit");
   }

   public void setEntryAssist_DOCmode(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("EntryAssist_DOCmode", value);
   }

   public boolean isEntryAssist_DOCmode()
   {
      return getBooleanProperty("EntryAssist_DOCmode");
   }

   public void setEntryAssist_startCol(int value) throws PropertyVetoException
   {
      setIntegerProperty("EntryAssist_startCol", value);
   }

   public int getEntryAssist_startCol()
   {
      // 0 when missing or not a number. The defaults store "1", and for the end column "80".
      return intProperty("EntryAssist_startCol", 0);
   }

   public void setEntryAssist_endCol(int value) throws PropertyVetoException
   {
      setIntegerProperty("EntryAssist_endCol", value);
   }

   public int getEntryAssist_endCol()
   {
      return intProperty("EntryAssist_endCol", 0);
   }

   public void setEntryAssist_bell(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("EntryAssist_bell", value);
   }

   public boolean isEntryAssist_bell()
   {
      return getBooleanProperty("EntryAssist_bell");
   }

   public void setEntryAssist_bellCol(int value) throws PropertyVetoException
   {
      setIntegerProperty("EntryAssist_bellCol", value);
   }

   public int getEntryAssist_bellCol()
   {
      return intProperty("EntryAssist_bellCol", 0);
   }

   public void setEntryAssist_tabstop(int value) throws PropertyVetoException
   {
      setIntegerProperty("EntryAssist_tabstop", value);
   }

   public int getEntryAssist_tabstop()
   {
      return intProperty("EntryAssist_tabstop", 0);
   }

   public void setEntryAssist_tabstops(String value) throws PropertyVetoException
   {
      setProperty("EntryAssist_tabstops", value);
   }

   public String getEntryAssist_tabstops()
   {
      return getProperty("EntryAssist_tabstops");
   }

   public void setEntryAssist_DOCwordWrap(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("EntryAssist_DOCwordWrap", value);
   }

   public boolean isEntryAssist_DOCwordWrap()
   {
      return getBooleanProperty("EntryAssist_DOCwordWrap");
   }

   public void setCopyFieldsAsTable(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("copyFieldsAsTable", value);
   }

   public boolean isCopyFieldsAsTable()
   {
      return getBooleanProperty("copyFieldsAsTable");
   }

   public void setCopyProtectedField(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("copyProtectedField", value);
   }

   public boolean isCopyProtectedField()
   {
      return getBooleanProperty("copyProtectedField");
   }

   public void setCopyUnprotectedField(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("copyUnprotectedField", value);
   }

   public boolean isCopyUnprotectedField()
   {
      return getBooleanProperty("copyUnprotectedField");
   }

   public void setTrimSpacesInFields(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("trimSpacesInFields", value);
   }

   public boolean isTrimSpacesInFields()
   {
      return getBooleanProperty("trimSpacesInFields");
   }

   public void setUseDBCSInUnicodeField(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useDBCSInUnicodeField", value);
   }

   public boolean isUseDBCSInUnicodeField()
   {
      return getBooleanProperty("useDBCSInUnicodeField");
   }

   public void setSSOEnabled(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSOEnabled", value);
   }

   public boolean isSSOEnabled()
   {
      return getBooleanProperty("SSOEnabled");
   }

   public void setSSOUserIdentityType(String value) throws PropertyVetoException
   {
      setProperty("SSOUserIdentityType", value);
   }

   public String getSSOUserIdentityType()
   {
      return getProperty("SSOUserIdentityType");
   }

   public void setSSOType(String value) throws PropertyVetoException
   {
      setProperty("SSOType", value);
   }

   public String getSSOType()
   {
      return getProperty("SSOType");
   }

   public void setSSOCMServer(String value) throws PropertyVetoException
   {
      setProperty("SSOCMServer", value);
   }

   public String getSSOCMServer()
   {
      return getProperty("SSOCMServer");
   }

   public void setUserID(String value) throws PropertyVetoException
   {
      // Stored as a property. A value given to passUserID overrides it in the ECL session's
      // properties because passedValues are added last.
      setProperty("userID", value);
   }

   public String getUserID()
   {
      return getProperty("userID");
   }

   public void setUserPassword(String value) throws PropertyVetoException
   {
      // A passUserPassword value, when given, takes precedence over this property in the ECL
      // session's properties.
      setProperty("userPassword", value);
   }

   public String getUserPassword()
   {
      return getProperty("userPassword");
   }

   public void setUseSSHPublicKeyAuthentication(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useSSHPublicKeyAuthentication", value);
   }

   public boolean isUseSSHPublicKeyAuthentication()
   {
      return getBooleanProperty("useSSHPublicKeyAuthentication");
   }

   public void setKeyStoreFilePath(String value) throws PropertyVetoException
   {
      setProperty("keyStoreFilePath", value);
   }

   public String getKeyStoreFilePath()
   {
      return getProperty("keyStoreFilePath");
   }

   public void setKeyStorePassword(String value) throws PropertyVetoException
   {
      // A passKeyStorePassword value, when given, takes precedence over this one for the ECL
      // session.
      setProperty("keyStorePassword", value);
   }

   public String getKeyStorePassword()
   {
      return getProperty("keyStorePassword");
   }

   public void setSSHPublicKeyAlias(String value) throws PropertyVetoException
   {
      setProperty("SSHPublicKeyAlias", value);
   }

   public String getSSHPublicKeyAlias()
   {
      return getProperty("SSHPublicKeyAlias");
   }

   public void setSSHPublicKeyAliasPassword(String value) throws PropertyVetoException
   {
      // A passSSHPublicKeyAliasPassword value, when given, takes precedence over this one for the
      // ECL session.
      setProperty("SSHPublicKeyAliasPassword", value);
   }

   public String getSSHPublicKeyAliasPassword()
   {
      return getProperty("SSHPublicKeyAliasPassword");
   }

   public void setLUMPort(int value) throws PropertyVetoException
   {
      setIntegerProperty("LUMPort", value);
   }

   public int getLUMPort()
   {
      // 0 when missing or not a number. The defaults store "80".
      return intProperty("LUMPort", 0);
   }

   public void setServiceMgrHost(String value) throws PropertyVetoException
   {
      setProperty("serviceMgrHost", value);
   }

   public String getServiceMgrHost()
   {
      return getProperty("serviceMgrHost");
   }

   public void setLUMLicensing(String value) throws PropertyVetoException
   {
      setProperty("LUMLicensing", value);
   }

   public String getLUMLicensing()
   {
      return getProperty("LUMLicensing");
   }

   public void setLUMServer(String value) throws PropertyVetoException
   {
      setProperty("LUMServer", value);
   }

   public String getLUMServer()
   {
      return getProperty("LUMServer");
   }

   public void setSymmetricSwapEnabled(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("symmetricSwapEnabled", value);
   }

   public boolean isSymmetricSwapEnabled()
   {
      return getBooleanProperty("symmetricSwapEnabled");
   }

   public void setNumericSwapEnabled(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("numericSwapEnabled", value);
   }

   public boolean isNumericSwapEnabled()
   {
      return getBooleanProperty("numericSwapEnabled");
   }

   public void setSSLP12FilePath(String value) throws PropertyVetoException
   {
      // Not in ECL_KEYS, so it is sent only under its bean name. The proxy variant is also sent
      // under its own ECL key.
      setProperty("SSLP12FilePath", value);
   }

   public String getSSLP12FilePath()
   {
      return getProperty("SSLP12FilePath");
   }

   public void setSSLP12Password(String value) throws PropertyVetoException
   {
      setProperty("SSLP12Password", value);
   }

   public String getSSLP12Password()
   {
      return getProperty("SSLP12Password");
   }

   public void setProxySSL(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSL", value);
   }

   public boolean isProxySSL()
   {
      return getBooleanProperty("proxySSL");
   }

   public void setProxySSLServerAuthentication(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSLServerAuthentication", value);
   }

   public boolean isProxySSLServerAuthentication()
   {
      return getBooleanProperty("proxySSLServerAuthentication");
   }

   public void setProxySSLBrowserKeyringAdded(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSLBrowserKeyringAdded", value);
   }

   public boolean isProxySSLBrowserKeyringAdded()
   {
      return getBooleanProperty("proxySSLBrowserKeyringAdded");
   }

   public void setProxySSLCertificateProvided(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSLCertificateProvided", value);
   }

   public boolean isProxySSLCertificateProvided()
   {
      return getBooleanProperty("proxySSLCertificateProvided");
   }

   public void setProxySSLCertificateSource(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCertificateSource", value);
   }

   public String getProxySSLCertificateSource()
   {
      return getProperty("proxySSLCertificateSource");
   }

   public void setProxySSLCertificateURL(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCertificateURL", value);
   }

   public String getProxySSLCertificateURL()
   {
      return getProperty("proxySSLCertificateURL");
   }

   public void setProxySSLCertificatePassword(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCertificatePassword", value);
   }

   public String getProxySSLCertificatePassword()
   {
      return getProperty("proxySSLCertificatePassword");
   }

   public void setProxySSLCertificateName(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCertificateName", value);
   }

   public String getProxySSLCertificateName()
   {
      return getProperty("proxySSLCertificateName");
   }

   public void setProxySSLCertificatePromptHowOften(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCertificatePromptHowOften", value);
   }

   public String getProxySSLCertificatePromptHowOften()
   {
      return getProperty("proxySSLCertificatePromptHowOften");
   }

   public void setProxySSLCertificatePromptBeforeConnect(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSLCertificatePromptBeforeConnect", value);
   }

   public boolean isProxySSLCertificatePromptBeforeConnect()
   {
      return getBooleanProperty("proxySSLCertificatePromptBeforeConnect");
   }

   public void setProxySSLCertificateHash(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCertificateHash", value);
   }

   public String getProxySSLCertificateHash()
   {
      return getProperty("proxySSLCertificateHash");
   }

   public void setProxySSLCertificatePrompted(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSLCertificatePrompted", value);
   }

   public boolean isProxySSLCertificatePrompted()
   {
      return getBooleanProperty("proxySSLCertificatePrompted");
   }

   public void setProxySSLCertificateRemembered(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxySSLCertificateRemembered", value);
   }

   public boolean isProxySSLCertificateRemembered()
   {
      return getBooleanProperty("proxySSLCertificateRemembered");
   }

   public void setProxySSLCRYPTOMODULE(String value) throws PropertyVetoException
   {
      // Also sent as SESSION_PROXY_SSL_CRYPTOMODULE.
      setProperty("proxySSLCRYPTOMODULE", value);
   }

   public String getProxySSLCRYPTOMODULE()
   {
      return getProperty("proxySSLCRYPTOMODULE");
   }

   public void setProxySSLCRYPTOLABEL(String value) throws PropertyVetoException
   {
      setProperty("proxySSLCRYPTOLABEL", value);
   }

   public String getProxySSLCRYPTOLABEL()
   {
      return getProperty("proxySSLCRYPTOLABEL");
   }

   public void setProxySSLCRYPTOPWD(String value) throws PropertyVetoException
   {
      // Has no entry in ECL_KEYS, unlike the module and label settings, so it reaches the ECL
      // session only as "proxySSLCRYPTOPWD".
      setProperty("proxySSLCRYPTOPWD", value);
   }

   public String getProxySSLCRYPTOPWD()
   {
      return getProperty("proxySSLCRYPTOPWD");
   }

   public void setProxyIgnoreWellKnownTrustedCAs(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxyIgnoreWellKnownTrustedCAs", value);
   }

   public boolean isProxyIgnoreWellKnownTrustedCAs()
   {
      return getBooleanProperty("proxyIgnoreWellKnownTrustedCAs");
   }

   public void setProxyPromptFirstCertificate(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxyPromptFirstCertificate", value);
   }

   public boolean isProxyPromptFirstCertificate()
   {
      return getBooleanProperty("proxyPromptFirstCertificate");
   }

   public void setProxySSLP12FilePath(String value) throws PropertyVetoException
   {
      // Also sent as "ProxySSLP12FilePath", the ECL key that differs from the bean name only in
      // its first letter.
      setProperty("proxySSLP12FilePath", value);
   }

   public String getProxySSLP12FilePath()
   {
      return getProperty("proxySSLP12FilePath");
   }

   public void setProxySSLP12Password(String value) throws PropertyVetoException
   {
      setProperty("proxySSLP12Password", value);
   }

   public String getProxySSLP12Password()
   {
      return getProperty("proxySSLP12Password");
   }

   public void setProxyUseJSSE(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("proxyUseJSSE", value);
   }

   public boolean isProxyUseJSSE()
   {
      return getBooleanProperty("proxyUseJSSE");
   }

   public void setProxyJSSETrustStore(String value) throws PropertyVetoException
   {
      setProperty("proxyJSSETrustStore", value);
   }

   public String getProxyJSSETrustStore()
   {
      return getProperty("proxyJSSETrustStore");
   }

   public void setProxyJSSETrustStoreType(String value) throws PropertyVetoException
   {
      setProperty("proxyJSSETrustStoreType", value);
   }

   public String getProxyJSSETrustStoreType()
   {
      return getProperty("proxyJSSETrustStoreType");
   }

   public void setProxyJSSETrustStorePassword(String value) throws PropertyVetoException
   {
      setProperty("proxyJSSETrustStorePassword", value);
   }

   public String getProxyJSSETrustStorePassword()
   {
      return getProperty("proxyJSSETrustStorePassword");
   }

   public void setAutoRevOnRTL(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("autoRevOnRTL", value);
   }

   public boolean isAutoRevOnRTL()
   {
      return getBooleanProperty("autoRevOnRTL");
   }

   /** Whether the "connected" message stays in the status bar after the connection is made. */
   public boolean isPersistConnectedMessageStatus()
   {
      // Read from the property table like the other boolean settings.
      return getBooleanProperty("persistConnectedMessageStatus");
   }

   public void setPersistConnectedMessageStatus(boolean b) throws PropertyVetoException
   {
      setBooleanProperty("persistConnectedMessageStatus", b);
   }

   /** History sizes offered: the shown text to the value. */
   public static Properties listHistorySizesMap()
   {
      // Each size maps to the same text, so "64" maps to "64".
      Properties p = new Properties();
      String[] s = { "64", "128", "256", "512", "1024", "2048" };
      for (int i = 0; i < s.length; i++)
         p.put(s[i], s[i]);
      return p;
   }

   /** History sizes (kilobytes of screens kept) offered for the session type. */
   public Enumeration listHistorySizes(String sessionType)
   {
      // The same six sizes for every session type, because the argument is not read.
      return enumOf(new String[] { "64", "128", "256", "512", "1024", "2048" });
   }
}
