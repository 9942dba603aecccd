/*
 * Keeps the settings of one FTP or SFTP session as strings in the shared properties, fills missing
 * keys from FTPSessionDefaults in init, and exposes them as typed getters and setters. commStatus
 * moves between inactive, pending and active only through setCommStatus, which fires a CommEvent
 * on each real change. startCommunication relies on openConnection, which here always throws, so a
 * start reports a CODE_ERROR status and ends inactive. command and processInput drive the
 * sessionBusy flag. Status, file-list, progress and communication listeners are called from array
 * snapshots.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.FTPCommEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The non-visual FTP session bean: the FTP/SFTP connection settings as bean properties (kept in
 * the shared Properties, with the FTPSessionDefaults filled in for missing keys), the listeners of
 * status, file list, file progress and communication events, and the connection state.
 *
 * <p>The FTP protocol engine (com.ibm.network.ftp.protocol.FTPProtocol) is not part of this
 * build, so startCommunication cannot open a connection: it goes to pending, reports a status
 * event with id {@link #ID_NO_PROTOCOL} and code {@link #CODE_ERROR}, and goes back to inactive.
 * Commands given while not connected are answered the same way with id {@link #ID_NOT_CONNECTED}.
 * Subclasses (or a later version with the engine) override {@link #openConnection()}.</p>
 */
public class FTPSession extends HODBean implements FTPSessionInterface
{
   private static final String TRACE_NAME = "FTPSession";

   /** Communication status values (as FTPFSM reports them). */
   public static final int CONNECTION_INACTIVE = 2;
   public static final int CONNECTION_PENDING = 3;
   public static final int CONNECTION_ACTIVE = 5;

   /** Status event ids and code used when no connection can be made. */
   public static final String ID_NO_PROTOCOL = "FTP_PROTOCOL_NOT_AVAILABLE";
   public static final String ID_NOT_CONNECTED = "FTP_NOT_CONNECTED";
   /**
    * The code carried by both status events this class fires, for a failed start and for a command
    * without a connection.
    */
   public static final int CODE_ERROR = 603;

   /** Session inputs handled here (same numbers as FTPFSM's). */
   static final String I_COMMAND_COMPLETE = "604";
   static final String I_CONNECTION_LOST = "626";

   /**
    * These vectors are created in init, so the add, remove and fire methods rely on init having
    * run.
    */
   private Vector statusListeners;
   private Vector fileListListeners;
   private Vector fileProgressListeners;
   private Vector commListeners;
   private Vector oiaListeners;
   /**
    * Starts inactive, so isCommStarted is false until startCommunication runs.
    */
   private int commStatus = CONNECTION_INACTIVE;
   private String currentEvent;
   private String lastInput;
   /**
    * Replaced whole by asciiTypesStringToVector rather than edited in place; it holds lower-case
    * extensions without leading dots.
    */
   private Vector asciiTypeList = new Vector();
   /**
    * Cleared by every startCommunication and set by cancelLogin.
    */
   private boolean loginCancelled;

   public FTPSession()
   {
      super();
   }

   public FTPSession(Properties props) throws PropertyVetoException
   {
      super(props);
   }

   /** A session that shares the properties of its owner (FTPTerminal) and sends events as it. */
   public FTPSession(Object src, Properties props)
   {
      // A null props is replaced by an empty Properties.
      super(src, props == null ? new Properties() : props);
   }

   public static Properties defaults()
   {
      return FTPSessionDefaults.defaults();
   }

   protected Properties initDefaults()
   {
      return FTPSession.defaults();
   }

   protected void init()
   {
      statusListeners = new Vector();
      fileListListeners = new Vector();
      fileProgressListeners = new Vector();
      commListeners = new Vector();
      oiaListeners = new Vector();
      Properties d = FTPSessionDefaults.defaults();
      // Only absent keys receive defaults, so values passed to the constructor win over
      // FTPSessionDefaults.
      for (Enumeration e = d.keys(); e.hasMoreElements();) {
         Object k = e.nextElement();
         if (properties.get(k) == null)
            properties.put(k, d.get(k));
      }
      // The ASCII extension list is built from the merged asciiTypes value, after the defaults are
      // in place.
      asciiTypesStringToVector(properties.getProperty("asciiTypes"));
   }

   public String getTraceName()
   {
      return TRACE_NAME;
   }

   /** Gives a property its new value (firing the change events), for FTPTerminal and the screen. */
   protected boolean setProperty(String name, String value) throws PropertyVetoException
   {
      return super.setProperty(name, value);
   }

   private String str(String key)
   {
      // A missing key reads as an empty string, so the string getters never return null.
      String s = properties.getProperty(key);
      return s == null ? "" : s;
   }

   /** An integer property; a missing or bad value reads as its default (0 when there is none). */
   private int intProp(String key)
   {
      String s = properties.getProperty(key);
      // A blank value falls back to the default text before parsing. For example, port set to "x"
      // fails to parse, so the catch parses the default instead; a default that is missing or also
      // not a number gives 0.
      if (s == null || s.trim().length() == 0)
         s = FTPSessionDefaults.defaults().getProperty(key);
      try {
         return s == null ? 0 : Integer.parseInt(s.trim());
      }
      catch (NumberFormatException e) {
         String d = FTPSessionDefaults.defaults().getProperty(key);
         try {
            // The default is parsed untrimmed here, unlike the first attempt, so a default with
            // surrounding spaces gives 0.
            return d == null ? 0 : Integer.parseInt(d);
         }
         catch (NumberFormatException e2) {
            return 0;
         }
      }
   }

   // ------------------------------------------------------------------ properties

   public String getAccount()
   {
      return str("account");
   }

   public void setAccount(String value) throws PropertyVetoException
   {
      // Every string setter stores null as an empty string, so after a set the key is always
      // present.
      setProperty("account", value == null ? "" : value);
   }

   public String getAsciiTypes()
   {
      return str("asciiTypes");
   }

   public void setAsciiTypes(String value) throws PropertyVetoException
   {
      setProperty("asciiTypes", value == null ? "" : value);
      // The list is rebuilt from the stored property. This line is reached only when setProperty
      // did not throw, so a vetoed value leaves the old list in place.
      asciiTypesStringToVector(str("asciiTypes"));
   }

   public String getCodePage()
   {
      return str("codePage");
   }

   public void setCodePage(String value) throws PropertyVetoException
   {
      setProperty("codePage", value == null ? "" : value);
   }

   public String getDefaultMode()
   {
      return str("defaultTransferMode");
   }

   public void setDefaultMode(String value) throws PropertyVetoException
   {
      setProperty("defaultTransferMode", value == null ? "" : value);
   }

   public String getDisplaySessionName()
   {
      return str("DisplaySessionName");
   }

   public void setDisplaySessionName(String value) throws PropertyVetoException
   {
      setProperty("DisplaySessionName", value == null ? "" : value);
   }

   public String getEmailAddress()
   {
      return str("emailAddress");
   }

   public void setEmailAddress(String value) throws PropertyVetoException
   {
      setProperty("emailAddress", value == null ? "" : value);
   }

   public String getHost()
   {
      return str("host");
   }

   public void setHost(String value) throws PropertyVetoException
   {
      // Host and port also fill the parameters of the error status event in startCommunication and
      // the message of openConnection.
      setProperty("host", value == null ? "" : value);
   }

   public String getHostType()
   {
      return str("hostType");
   }

   public void setHostType(String value) throws PropertyVetoException
   {
      setProperty("hostType", value == null ? "" : value);
   }

   public String getKeyAlias()
   {
      return str("SSHPublicKeyAlias");
   }

   public void setKeyAlias(String value) throws PropertyVetoException
   {
      setProperty("SSHPublicKeyAlias", value == null ? "" : value);
   }

   public String getKeyAliasPassword()
   {
      return str("SSHPublicKeyAliasPassword");
   }

   public void setKeyAliasPassword(String value) throws PropertyVetoException
   {
      setProperty("SSHPublicKeyAliasPassword", value == null ? "" : value);
   }

   public String getKeyStoreFilePath()
   {
      return str("keyStoreFilePath");
   }

   public void setKeyStoreFilePath(String value) throws PropertyVetoException
   {
      setProperty("keyStoreFilePath", value == null ? "" : value);
   }

   public String getKeyStorePassword()
   {
      return str("keyStorePassword");
   }

   public void setKeyStorePassword(String value) throws PropertyVetoException
   {
      setProperty("keyStorePassword", value == null ? "" : value);
   }

   public String getLocalHome()
   {
      return str("localHome");
   }

   public void setLocalHome(String value) throws PropertyVetoException
   {
      // FTPScreen.propertyChange reacts to a change of this property name by listing the new
      // directory.
      setProperty("localHome", value == null ? "" : value);
   }

   public String getProtocolType()
   {
      return str("protocolType");
   }

   public void setProtocolType(String value) throws PropertyVetoException
   {
      // isSSH reads this value, and setCommStatus reports that result in every CommEvent.
      setProperty("protocolType", value == null ? "" : value);
   }

   public String getProxyAuthenMethod()
   {
      return str("proxyAuthenMethod");
   }

   public void setProxyAuthenMethod(String value) throws PropertyVetoException
   {
      setProperty("proxyAuthenMethod", value == null ? "" : value);
   }

   public String getProxyServerName()
   {
      return str("proxyServerName");
   }

   public void setProxyServerName(String value) throws PropertyVetoException
   {
      setProperty("proxyServerName", value == null ? "" : value);
   }

   public String getProxyServerPort()
   {
      return str("proxyServerPort");
   }

   public void setProxyServerPort(String value) throws PropertyVetoException
   {
      setProperty("proxyServerPort", value == null ? "" : value);
   }

   public String getProxyType()
   {
      return str("proxyType");
   }

   public void setProxyType(String value) throws PropertyVetoException
   {
      setProperty("proxyType", value == null ? "" : value);
   }

   public String getProxyUserID()
   {
      return str("proxyUserID");
   }

   public void setProxyUserID(String value) throws PropertyVetoException
   {
      setProperty("proxyUserID", value == null ? "" : value);
   }

   public String getProxyUserPassword()
   {
      return str("proxyUserPassword");
   }

   public void setProxyUserPassword(String value) throws PropertyVetoException
   {
      setProperty("proxyUserPassword", value == null ? "" : value);
   }

   public String getQUOTE()
   {
      return str("quote");
   }

   public void setQUOTE(String value) throws PropertyVetoException
   {
      setProperty("quote", value == null ? "" : value);
   }

   public String getRemoteHome()
   {
      return str("remoteHome");
   }

   public void setRemoteHome(String value) throws PropertyVetoException
   {
      setProperty("remoteHome", value == null ? "" : value);
   }

   public String getSSLCertificateHash()
   {
      return str("SSLCertificateHash");
   }

   public void setSSLCertificateHash(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateHash", value == null ? "" : value);
   }

   public String getSSLCertificateName()
   {
      return str("SSLCertificateName");
   }

   public void setSSLCertificateName(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateName", value == null ? "" : value);
   }

   public String getSSLCertificatePassword()
   {
      return str("SSLCertificatePassword");
   }

   public void setSSLCertificatePassword(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificatePassword", value == null ? "" : value);
   }

   public String getSSLCertificatePromptHowOften()
   {
      return str("SSLCertificatePromptHowOften");
   }

   public void setSSLCertificatePromptHowOften(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificatePromptHowOften", value == null ? "" : value);
   }

   public String getSSLCertificateSource()
   {
      return str("SSLCertificateSource");
   }

   public void setSSLCertificateSource(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateSource", value == null ? "" : value);
   }

   public String getSSLCertificateURL()
   {
      return str("SSLCertificateURL");
   }

   public void setSSLCertificateURL(String value) throws PropertyVetoException
   {
      setProperty("SSLCertificateURL", value == null ? "" : value);
   }

   public String getSecurityProtocol()
   {
      return str("SecurityProtocol");
   }

   public void setSecurityProtocol(String value) throws PropertyVetoException
   {
      setProperty("SecurityProtocol", value == null ? "" : value);
   }

   public String getSessionID()
   {
      return str("sessionID");
   }

   public void setSessionID(String value) throws PropertyVetoException
   {
      setProperty("sessionID", value == null ? "" : value);
   }

   public String getSessionName()
   {
      return str("sessionName");
   }

   public void setSessionName(String value) throws PropertyVetoException
   {
      setProperty("sessionName", value == null ? "" : value);
   }

   public String getSessionType()
   {
      return str("sessionType");
   }

   public void setSessionType(String value) throws PropertyVetoException
   {
      setProperty("sessionType", value == null ? "" : value);
   }

   public String getSocksHost()
   {
      return str("socksHost");
   }

   public void setSocksHost(String value) throws PropertyVetoException
   {
      setProperty("socksHost", value == null ? "" : value);
   }

   public String getSocksV4UserID()
   {
      return str("socksV4UserID");
   }

   /** Not vetoable (the proxy interface declares it without PropertyVetoException); a veto is ignored. */
   public void setSocksV4UserID(String value)
   {
      try {
         setProperty("socksV4UserID", value == null ? "" : value);
      }
      catch (PropertyVetoException e) {
         // the old value stays
      }
   }

   public String getTransferLists()
   {
      // Both accessors use the key tranferLists, so stored settings must use that exact key to be
      // found.
      return str("tranferLists");
   }

   public void setTransferLists(String value) throws PropertyVetoException
   {
      setProperty("tranferLists", value == null ? "" : value);
   }

   public String getUTF8Language()
   {
      return str("UTF8Language");
   }

   public void setUTF8Language(String value) throws PropertyVetoException
   {
      setProperty("UTF8Language", value == null ? "" : value);
   }

   public String getUserid()
   {
      return str("userid");
   }

   public void setUserid(String value) throws PropertyVetoException
   {
      // Unlike passUserid, this goes through setProperty, so change events fire and a veto can
      // stop it.
      setProperty("userid", value == null ? "" : value);
   }

   public void setPassword(String value) throws PropertyVetoException
   {
      setProperty("password", value == null ? "" : value);
   }

   /** The password given for the next logon (not shown anywhere). */
   String getPassword()
   {
      // Package-private, so only classes in this package can read the stored password.
      return str("password");
   }

   public int getDelay()
   {
      return intProp("delay");
   }

   public void setDelay(int value) throws PropertyVetoException
   {
      // Integer setters go through setIntegerProperty; the getters read back through intProp, so
      // stored text that cannot be parsed falls back to the default.
      setIntegerProperty("delay", value);
   }

   public int getPort()
   {
      return intProp("port");
   }

   public void setPort(int value) throws PropertyVetoException
   {
      setIntegerProperty("port", value);
   }

   public int getRetries()
   {
      return intProp("retries");
   }

   public void setRetries(int value) throws PropertyVetoException
   {
      setIntegerProperty("retries", value);
   }

   public int getSocksPort()
   {
      return intProp("socksPort");
   }

   public void setSocksPort(int value) throws PropertyVetoException
   {
      setIntegerProperty("socksPort", value);
   }

   public int getTimeout()
   {
      return intProp("timeout");
   }

   public void setTimeout(int value) throws PropertyVetoException
   {
      setIntegerProperty("timeout", value);
   }

   public boolean isAnonymousLogin()
   {
      return getBooleanProperty("anonymousLogin");
   }

   public void setAnonymousLogin(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("anonymousLogin", value);
   }

   public boolean isAutoConnect()
   {
      return getBooleanProperty("autoConnect");
   }

   public void setAutoConnect(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("autoConnect", value);
   }

   public boolean isAutoReconnect()
   {
      return getBooleanProperty("autoReconnect");
   }

   public void setAutoReconnect(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("autoReconnect", value);
   }

   public boolean isBIDIReorder()
   {
      return getBooleanProperty("BIDIreorder");
   }

   public void setBIDIReorder(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("BIDIreorder", value);
   }

   public boolean isEnableSocks()
   {
      return getBooleanProperty("enableSocks");
   }

   public void setEnableSocks(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("enableSocks", value);
   }

   public boolean isIgnoreWellKnownTrustedCAs()
   {
      return getBooleanProperty("ignoreWellKnownTrustedCAs");
   }

   public void setIgnoreWellKnownTrustedCAs(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("ignoreWellKnownTrustedCAs", value);
   }

   public boolean isSSL()
   {
      return getBooleanProperty("SSL");
   }

   public void setSSL(boolean value) throws PropertyVetoException
   {
      // isSSL is read again at each status change, so a new value shows up in the next CommEvent.
      setBooleanProperty("SSL", value);
   }

   public boolean isSSLBrowserKeyringAdded()
   {
      return getBooleanProperty("SSLBrowserKeyringAdded");
   }

   public void setSSLBrowserKeyringAdded(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLBrowserKeyringAdded", value);
   }

   public boolean isSSLCertificatePromptBeforeConnect()
   {
      return getBooleanProperty("SSLCertificatePromptBeforeConnect");
   }

   public void setSSLCertificatePromptBeforeConnect(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificatePromptBeforeConnect", value);
   }

   public boolean isSSLCertificatePrompted()
   {
      return getBooleanProperty("SSLCertificatePrompted");
   }

   public void setSSLCertificatePrompted(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificatePrompted", value);
   }

   public boolean isSSLCertificateProvided()
   {
      return getBooleanProperty("SSLCertificateProvided");
   }

   public void setSSLCertificateProvided(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificateProvided", value);
   }

   public boolean isSSLCertificateRemembered()
   {
      return getBooleanProperty("SSLCertificateRemembered");
   }

   public void setSSLCertificateRemembered(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLCertificateRemembered", value);
   }

   public boolean isSSLServerAuthentication()
   {
      return getBooleanProperty("SSLServerAuthentication");
   }

   public void setSSLServerAuthentication(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("SSLServerAuthentication", value);
   }

   public boolean isXferType()
   {
      return getBooleanProperty("xferType");
   }

   public void setXferType(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("xferType", value);
   }

   public boolean isUsePublicKeyAuthentication()
   {
      return getBooleanProperty("useSSHPublicKeyAuthentication");
   }

   public void setUsePublicKeyAuthentication(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("useSSHPublicKeyAuthentication", value);
   }

   public boolean isDisplayLoginPrompt()
   {
      return getBooleanProperty("promptForPassword");
   }

   public void setDisplayLoginPrompt(boolean value) throws PropertyVetoException
   {
      setBooleanProperty("promptForPassword", value);
   }

   /** The data connection mode (dataConnectionMode): "AUTOMOTIC" (automatic), PASV or PORT text. */
   public String isPASV()
   {
      // Returns the stored dataConnectionMode text, or an empty string when it is absent, not a
      // boolean.
      return str("dataConnectionMode");
   }

   public void setPASV(String value) throws PropertyVetoException
   {
      setProperty("dataConnectionMode", value == null ? "" : value);
   }

   public boolean isSessionBusy()
   {
      // Set true by command on a ready session; set false by processInput, stopCommunication and
      // the connection-lost input.
      return getBooleanProperty("sessionBusy");
   }

   void setSessionBusy(boolean busy)
   {
      // When setBooleanProperty vetoes the change, the value is put into the properties directly,
      // so the busy flag always ends up as asked.
      try {
         setBooleanProperty("sessionBusy", busy);
      }
      catch (PropertyVetoException e) {
         properties.put("sessionBusy", String.valueOf(busy));
      }
   }

   /** True for an SSH (SFTP) session: protocolType "4" (DataChoiceProtocol.SSH) or "SSH". */
   public boolean isSSH()
   {
      String p = str("protocolType");
      // True for whatever DataChoiceProtocol.isSSH accepts, and also for "SSH" or "SFTP" in any
      // case.
      return DataChoiceProtocol.isSSH(p) || "SSH".equalsIgnoreCase(p) || "SFTP".equalsIgnoreCase(p);
   }

   /** The file extensions transferred as ASCII in AUTO mode, from the asciiTypes list. */
   public Vector getAsciiTypeList()
   {
      return asciiTypeList;
   }

   /** Splits a comma separated extension list ("txt,html") into the ASCII type list, lower case. */
   public void asciiTypesStringToVector(String value)
   {
      Vector v = new Vector();
      if (value != null) {
         StringTokenizer st = new StringTokenizer(value, ",");
         while (st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            // A leading dot is dropped and blank or repeated entries are skipped. For example, "
            // .Txt, html,,txt" gives [txt, html], since StringTokenizer also skips the empty token
            // between the commas.
            if (t.startsWith("."))
               t = t.substring(1);
            if (t.length() > 0 && !v.contains(t.toLowerCase()))
               v.addElement(t.toLowerCase());
         }
      }
      asciiTypeList = v;
   }

   /** True when a file name ends in one of the ASCII types (case ignored). */
   public boolean isAsciiType(String fileName)
   {
      if (fileName == null)
         return false;
      int dot = fileName.lastIndexOf('.');
      // With no dot, the whole name is compared as the extension, and "a.tar.GZ" compares "gz". A
      // name ending in a dot gives an empty extension, which never matches because empty types are
      // never added.
      String ext = dot < 0 ? fileName : fileName.substring(dot + 1);
      return asciiTypeList.contains(ext.toLowerCase());
   }

   /**
    * The cached helper; it stays null until a load succeeds.
    */
   private HODSSLIntf hodSSLIntf;

   /**
    * The SSL helper of this session (com.ibm.eNetwork.security.ssl.HODSSLImpl), loaded by name on
    * the first call; null when it cannot be loaded (the next call tries again).
    */
   public HODSSLIntf getHODSSLIntf()
   {
      if (hodSSLIntf == null) {
         try {
            // Any exception, including a class that cannot be found or one that is not an
            // HODSSLIntf, is caught and leaves the field null.
            hodSSLIntf = (HODSSLIntf) Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
         }
         catch (Exception e) {
            hodSSLIntf = null;
         }
      }
      return hodSSLIntf;
   }

   // ------------------------------------------------------------------ session interface

   public FTPSession getFTPSession()
   {
      return this;
   }

   /** An FTP session has no emulator session. */
   public Session getSession()
   {
      return null;
   }

   /** An FTP session has no ECL session. */
   public ECLSession getECLSession()
   {
      return null;
   }

   public String getDeviceName()
   {
      return "";
   }

   public boolean isDeviceNameReady()
   {
      // Device name and workstation id are never ready for this session type, and their values are
      // empty strings.
      return false;
   }

   public String getWorkstationID()
   {
      return "";
   }

   public boolean isWorkstationIDReady()
   {
      return false;
   }

   public int getCommStatus()
   {
      return commStatus;
   }

   public boolean isCommStarted()
   {
      // Pending and active both count as started, so a second start while one is pending returns
      // early.
      return commStatus != CONNECTION_INACTIVE;
   }

   public boolean isCommReady()
   {
      return commStatus == CONNECTION_ACTIVE;
   }

   /**
    * Starts connecting to the host. Without a protocol engine this reports ID_NO_PROTOCOL and
    * leaves the session inactive (see the class comment).
    */
   public void startCommunication()
   {
      // Returning here stops a second connection attempt while one is pending or active.
      if (isCommStarted())
         return;
      loginCancelled = false;
      // Pending is reported before openConnection runs. With openConnection as written, the catch
      // then fires the status event with host and port and goes back to inactive, so listeners see
      // a pending event followed by an inactive one.
      setCommStatus(CONNECTION_PENDING, null);
      try {
         openConnection();
         // Reached only when openConnection returns normally.
         setCommStatus(CONNECTION_ACTIVE, null);
      }
      catch (Exception e) {
         fireStatusEvent(new FTPStatusEvent(eventSrc, ID_NO_PROTOCOL, e.getMessage(),
               new String[] { getHost(), String.valueOf(getPort()) }, CODE_ERROR));
         setCommStatus(CONNECTION_INACTIVE, null);
      }
   }

   /**
    * Opens the connection and logs on. This build has no FTP protocol engine, so it always throws.
    */
   protected void openConnection() throws Exception
   {
      throw new UnsupportedOperationException("The FTP protocol engine is not part of this build; cannot connect to "
            + getHost() + ":" + getPort());
   }

   public void stopCommunication()
   {
      if (!isCommStarted())
         return;
      // The busy flag is cleared before the inactive event, so listeners reacting to that event
      // already see the session as not busy.
      setSessionBusy(false);
      setCommStatus(CONNECTION_INACTIVE, null);
   }

   /** Gives up a logon in progress (the session goes inactive). */
   public void cancelLogin()
   {
      loginCancelled = true;
      // Only a pending attempt is ended. An active session stays active with loginCancelled set,
      // and the next startCommunication clears the flag again.
      if (commStatus == CONNECTION_PENDING)
         setCommStatus(CONNECTION_INACTIVE, null);
   }

   public boolean isLoginCancelled()
   {
      // Stays true after cancelLogin until the next startCommunication.
      return loginCancelled;
   }

   /** Logon values typed at a prompt; they are kept for this connection only, not as properties. */
   public void passUserid(String value)
   {
      // These write straight into the shared properties with put, so no change event or veto
      // applies, and getUserid, getPassword and the key password getters return the typed values
      // afterwards.
      properties.put("userid", value == null ? "" : value);
   }

   public void passPassword(String value)
   {
      properties.put("password", value == null ? "" : value);
   }

   public void passKeyStorePassword(String value)
   {
      properties.put("keyStorePassword", value == null ? "" : value);
   }

   public void passKeyAliasPassword(String value)
   {
      properties.put("SSHPublicKeyAliasPassword", value == null ? "" : value);
   }

   /** Called when the SSH prompt for logon values has been answered; nothing to do without an engine. */
   public void notifyFromSSHPrompt() throws PropertyVetoException
   {
   }

   /**
    * Handles one session input: an FTP reply code or an internal code. 604 (command complete)
    * ends the busy state; 626 (connection lost) makes the session inactive.
    */
   public void processInput(String input)
   {
      lastInput = input;
      // Any other input is only recorded in lastInput.
      if (I_COMMAND_COMPLETE.equals(input))
         setSessionBusy(false);
      else if (I_CONNECTION_LOST.equals(input)) {
         setSessionBusy(false);
         setCommStatus(CONNECTION_INACTIVE, null);
      }
   }

   String getLastInput()
   {
      // Null until the first processInput call.
      return lastInput;
   }

   /** The command being carried out (set by the command queue). */
   void setCurrentEvent(String event)
   {
      currentEvent = event;
   }

   String getCurrentEvent()
   {
      return currentEvent;
   }

   /** Carries out a command from the screen; without a connection it is answered with ID_NOT_CONNECTED. */
   public void command(FTPCommandEvent ce)
   {
      if (ce == null)
         return;
      // The command name is recorded even when the command is refused, so getCurrentEvent holds
      // the last command received.
      setCurrentEvent(ce.getCommandEvent());
      if (!isCommReady()) {
         fireStatusEvent(new FTPStatusEvent(eventSrc, ID_NOT_CONNECTED, "Not connected",
               new String[] { ce.getCommandEvent() }, CODE_ERROR));
         return;
      }
      // A ready session only marks itself busy here; the flag is cleared by the command-complete
      // input or by stopCommunication.
      setSessionBusy(true);
   }

   public void dispose()
   {
      // Communication is stopped before the lists are emptied, so the final inactive CommEvent
      // still reaches the communication listeners.
      stopCommunication();
      statusListeners.removeAllElements();
      fileListListeners.removeAllElements();
      fileProgressListeners.removeAllElements();
      commListeners.removeAllElements();
      oiaListeners.removeAllElements();
   }

   private void setCommStatus(int status, ECLErr err)
   {
      // Setting the current status again fires nothing, so listeners are told only of real
      // changes.
      if (status == commStatus)
         return;
      commStatus = status;
      // Any status other than active or pending maps to the inactive event.
      int ev = status == CONNECTION_ACTIVE ? CommEvent.COMM_ACTIVE
            : status == CONNECTION_PENDING ? CommEvent.COMM_PENDING : CommEvent.COMM_INACTIVE;
      // The event carries the SSL and SSH flags as they are at the moment of the change.
      fireCommEvent(new FTPCommEvent(eventSrc, ev, err, isSSL(), isSSH()));
   }

   // ------------------------------------------------------------------ listeners and events

   public void addFTPStatusListener(FTPStatusListener l) { add(statusListeners, l); }
   /**
    * Removing a listener that was never added, or null, changes nothing.
    */
   public void removeFTPStatusListener(FTPStatusListener l) { statusListeners.removeElement(l); }
   public void addFTPFileListListener(FTPFileListListener l) { add(fileListListeners, l); }
   public void removeFTPFileListListener(FTPFileListListener l) { fileListListeners.removeElement(l); }
   public void addFTPFileProgressListener(FTPFileProgressListener l) { add(fileProgressListeners, l); }
   public void removeFTPFileProgressListener(FTPFileProgressListener l) { fileProgressListeners.removeElement(l); }
   public void addCommListener(CommListener l) { add(commListeners, l); }
   public void removeCommListener(CommListener l) { commListeners.removeElement(l); }
   public void addOIAListener(OIAListener l) { add(oiaListeners, l); }
   public void removeOIAListener(OIAListener l) { oiaListeners.removeElement(l); }

   private static void add(Vector v, Object l)
   {
      // Null and duplicate listeners are ignored, so each listener receives an event once.
      if (l != null && !v.contains(l))
         v.addElement(l);
   }

   public void fireStatusEvent(FTPStatusEvent e)
   {
      // The array snapshot lets a listener unregister while it is being called, without disturbing
      // the loop.
      Object[] a = statusListeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((FTPStatusListener) a[i]).FTPStatus(e);
   }

   public void fireFileListEvent(FTPFileListEvent e)
   {
      Object[] a = fileListListeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((FTPFileListListener) a[i]).fileList(e);
   }

   public void fireFileProgressEvent(FTPFileProgressEvent e)
   {
      Object[] a = fileProgressListeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((FTPFileProgressListener) a[i]).fileProgress(e);
   }

   protected void fireCommEvent(CommEvent e)
   {
      Object[] a = commListeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((CommListener) a[i]).CommEvent(e);
   }
}
