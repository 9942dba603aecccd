/*
 * Prepares SSL settings in a session's configuration and reads client certificates from
 * password-protected key store files or from the Windows certificate stores. initAcsTruststore
 * writes the JSSE truststore properties into the Terminal or HostPrintTerminal section before a
 * secure session uses them. For files, getPrivateCertificateNames and showCertificate choose
 * PKCS12 or JKS from the file extension and load through getKeyStore, which turns password-related
 * IOExceptions into a marker exception that isInvalidKeyStorePassword detects so the user can be
 * prompted again. The Windows path checks useMSCAPI, loads the personal store in
 * getUserKeyStoreMSCAPI with duplicate aliases renamed by fixAliasesMSCAPI, and
 * reduceToOneAliasInSunMSCAPI can later trim that store's internal table to one chosen alias by
 * reflection.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.acs.smartcard.WaitDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon5250;
import com.ibm.eNetwork.security.ssl.HODSSLCertImplJSSE;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with IBM Corp.\n")
public class AcsSSL
{
  /************************************************************************/
  /*                                                                      */
  /* initAcsTruststore - initialize the ACS Truststore environment        */
  /*                                                                      */
  /************************************************************************/
  protected static void initAcsTruststore(Icon icon)
  {
    // Writes the JSSE truststore properties into the section the icon uses, so it has to run
    // before the session reads them. Any Throwable is logged and swallowed, which can leave the
    // section partly updated, for example with sslUseJSSE already true but no truststore path yet
    // written.
    try
    {
      LogUtility.logConfig("Checking for SSL environment...");
      boolean setSessionProtocolTLS = false;

      Config config = icon.getConfig();
      // Host print 5250 icons keep their settings in HostPrintTerminal; every other icon type uses
      // Terminal.
      String section = "Terminal";
      if (icon.getInterface() instanceof HostPrintIcon5250)
      {
        section = "HostPrintTerminal";
      }
      String secProtocol = config.getProperty(section, "SecurityProtocol");

      // A missing or unrecognised SSL value reads as false, since Boolean.valueOf is true only for
      // "true", ignoring case.
      boolean sslOn = Boolean.valueOf(config.getProperty(section, "SSL", "false")).booleanValue();
      // A missing SecurityProtocol value is the connection's default, TLS, so with SSL on it counts
      // as secure.
      if (!sslOn || (secProtocol != null && !secProtocol.equals("SESSION_PROTOCOL_TLS") && !secProtocol.equals("SESSION_PROTOCOL_SSL")))
      {
        // If SSL is not enabled, ensure we have an empty trust store path and password
        LogUtility.logConfig("SSL environment has not been enabled.");
        // Clearing the type, path and password together with sslUseJSSE false leaves no truststore
        // settings in the section of a non-secure session. SSL true with SecurityProtocol set to
        // any value other than the TLS or SSL constants also lands here.
        config.putProperty(section, "sslUseJSSE", "false");
        config.putProperty(section, "sslJSSETrustStoreType", "");
        config.putProperty(section, "sslJSSETrustStore", "");
        config.putProperty(section, "sslJSSETrustStorePassword", "");
        return;
      }

      else
      {
        /*
         * In ACS-mode the truststore path and the password are taken from ACS; otherwise the local cacerts file is used.
         */
        String defaultTruststorePath;
        String defaultTruststorePwd;
        // The mode decides where the default path and password come from; the password is only a
        // default, applied further down when the section holds none.
        if (AcsHod.isACS())
        {
          defaultTruststorePath = AcsHod.getAcsTruststorePath();
          defaultTruststorePwd = AcsHod.getAcsTruststorePassword();
        }
        else
        {
          // Outside ACS the store is a file named cacerts in the session manager's current
          // directory, paired with a fixed default password.
          defaultTruststorePath = SessionManager.getCurrentDirectory().getAbsolutePath() + File.separator + "cacerts";
          defaultTruststorePwd = "xw1certs";
        }

        /*
         * Force the package to use JSSE for TLS sessions. Ensure the truststore type is set.
         */
        config.putProperty(section, "sslUseJSSE", "true");
        // The type is jks in both modes, whichever default path was chosen above.
        config.putProperty(section, "sslJSSETrustStoreType", "jks");

        // The path is overwritten on every call, unlike the password further down.
        config.putProperty(section, "sslJSSETrustStore", defaultTruststorePath);
        // Existence is only logged; a missing file does not stop the setup.
        boolean truststoreIsValid = new File(config.getProperty(section, "sslJSSETrustStore")).exists();

        LogUtility.logConfig("SSL environment found. Using truststore = " + config.getProperty(section, "sslJSSETrustStore") + " (" + truststoreIsValid + ")");

        String currentTruststorePwd = config.getProperty(section, "sslJSSETrustStorePassword");
        // A password already in the section is kept, so only a null or empty value is replaced by
        // the default.
        if (currentTruststorePwd == null || currentTruststorePwd.equals(""))
        {
          config.putProperty(section, "sslJSSETrustStorePassword", defaultTruststorePwd);
        }

        // Reaching this line means SecurityProtocol is then rewritten to TLS: SSL true with
        // SESSION_PROTOCOL_SSL ends up as SESSION_PROTOCOL_TLS, and a missing value becomes an
        // explicit SESSION_PROTOCOL_TLS.
        setSessionProtocolTLS = true;
      }

      /*
       * SSL is set to true and the secProtocol is secure
       */
      if (setSessionProtocolTLS)
      {
        /*
         * Change the SessionProtocol from SSL to TLS.
         */
        config.putProperty(section, "SecurityProtocol", "SESSION_PROTOCOL_TLS");
      }

      LogUtility.logConfig("SSL environment is ready.");
    }
    catch (Throwable e)
    {
      LogUtility.logSevere(e);
    }
  }

  /************************************************************************/
  /*                                                                      */
  /* isInvalidKeyStorePassword                                            */
  /*                                                                      */
  /************************************************************************/
  private static boolean isInvalidKeyStorePassword(String storeTypeToUse, File keyFile, String keyFilePwd) throws Exception
  {
    // Loads the store only to test the password and discards the result. Only the marker message
    // from getKeyStore yields true, so a missing file, a wrong format or any other failure returns
    // false without further notice here.
    boolean invalidPwd = false;

    try
    {
      getKeyStore(storeTypeToUse, keyFile, keyFilePwd);
    }
    catch (Exception e)
    {
      String emsg = e.getMessage();

      if (emsg != null)
      {
        // The comparison ignores case and matches the text thrown by getKeyStore.
        invalidPwd = emsg.equalsIgnoreCase("AcsOnly: Invalid password");
      }
    }

    LogUtility.logConfig(invalidPwd);
    return invalidPwd;
  }

  /************************************************************************/
  /*                                                                      */
  /* getKeyStore                                                          */
  /*                                                                      */
  /* Throws "AcsOnly: Invalid password" if the password doesn't match     */
  /*                                                                      */
  /************************************************************************/
  private static KeyStore getKeyStore(String storeTypeToUse, File keyFile, String keyFilePwd) throws Exception
  {
    // keyFilePwd must be non-null, because length() is called on it before the store loads. An
    // empty password loads with a null char array, which lets a JKS store open without its
    // integrity check.
    try
    {
      KeyStore ks = KeyStore.getInstance(storeTypeToUse);
      InputStream keyInput = new FileInputStream(keyFile);

      LogUtility.logConfig("password set = " + (keyFilePwd != null && keyFilePwd.length() > 0));
      ks.load(keyInput, keyFilePwd.length() > 0 ? keyFilePwd.toCharArray() : null);
      LogUtility.logConfig("keystore entry count = " + ks.size());
      keyInput.close();
      return ks;
    }
    catch (IOException e)
    {
      String lowerCase;
      String emsg = e.getMessage();
      // Password failures arrive as IOExceptions whose wording differs by provider and store type,
      // so the lower-cased message is searched for three known fragments. A match becomes the
      // marker exception; anything else, including an IOException with no message, is rethrown
      // unchanged.
      if (emsg != null && ((lowerCase = emsg.toLowerCase()).indexOf("password was incorrect") >= 0 || lowerCase.indexOf("unable to verify mac") >= 0 || lowerCase.indexOf("failed to decrypt safe contents entry") >= 0))
      {
        LogUtility.logWarning(e.getMessage());
        throw new Exception("AcsOnly: Invalid password");
      }
      throw e;
    }
  }

  /************************************************************************/
  /*                                                                      */
  /* doPasswordValidationLoop                                             */
  /*                                                                      */
  /************************************************************************/
  private static String doPasswordValidationLoop(Container parent, String storeTypeToUse, File keyFile, boolean showInitialError) throws Exception
  {
    // Asks once for a password and checks it; the caller does the looping. It returns null when
    // the dialog is cancelled or closed, an empty string when the entry fails validation, and the
    // typed password otherwise. The error message appears only when showInitialError is false, so
    // the caller's first prompt comes without it and each retry is preceded by it.
    if (!showInitialError)
    {
      CommonDialogs.showErrorMessage(parent, "KEY_MACGUI_ERR", "KEY_SSL_CUR_PWD_INCORRECT");
    }

    JPasswordField pwd = new JPasswordField(10);
    if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(parent, pwd, AcsHod.getMessage("KEY_SSH_MSG_KS_PASSWORD"), JOptionPane.OK_CANCEL_OPTION))
    {
      // An empty entry comes back as an empty string whether or not it validates, which the caller
      // treats as a failed attempt.
      String testPassword = new String(pwd.getPassword());

      if (isInvalidKeyStorePassword(storeTypeToUse, keyFile, testPassword))
      {
        return "";
      }

      return testPassword;
    }
    return null;
  }

  /************************************************************************/
  /*                                                                      */
  /* showCertificate - show information for the given keystore/alias.     */
  /*                                                                      */
  /************************************************************************/
  public static void showCertificate(HDialog parent, String alias, File keyFile, String keyFilePwd)
  {
    // A path ending in .p12, in any case, loads as PKCS12 and anything else as JKS. The
    // certificate dialog opens only for an alias present in the store; a load failure, including a
    // wrong password, is logged at config level and no dialog is shown.
    try
    {
      String storeTypeToUse = keyFile.getAbsolutePath().toLowerCase().endsWith(".p12") ? "PKCS12" : "JKS";

      KeyStore ks = getKeyStore(storeTypeToUse, keyFile, keyFilePwd);

      if (ks != null)
      {
        Enumeration<String> e = ks.aliases();
        while (e.hasMoreElements())
        {
          if (e.nextElement().equals(alias))
          {
            SecurityInformationUI.showCertificate(parent, ks.getCertificate(alias));
          }
        }
      }
    }
    catch (Throwable e)
    {
      LogUtility.logConfig(e);
    }
  }

  /************************************************************************/
  /*                                                                      */
  /* getPrivateCertificateNames - get all names for personal certificates */
  /*                                                                      */
  /************************************************************************/
  public static Vector<String> getPrivateCertificateNames(Container parent, File keyFile, String keyFilePwd, Config config)
  {
    // Returns the aliases of key entries only, skipping trusted-certificate entries and empty
    // aliases. An empty vector means none were found, the user cancelled the prompt, or loading
    // failed. On a successful load the working password is written back into the config section,
    // so a later call with an empty password reuses it.
    Vector<String> returnVector = new Vector<String>();
    String emsg;

    try
    {
      boolean p12Store = keyFile.getAbsolutePath().toLowerCase().endsWith(".p12");
      String configSection = "HostPrintTerminal";
      // Only Icon5250 sessions use Terminal; any other interface value, including a missing one,
      // uses HostPrintTerminal.
      if (config.getProperty("Icon", "interface", "").equals("com.ibm.eNetwork.HOD.icons.Icon5250"))
        configSection = "Terminal";

      /*************************************************************************/
      /*                                                                       */
      /* Get the password that was chosen by the user.                         */
      /* This may be an empty string.                                          */
      /*                                                                       */
      /*************************************************************************/
      if (keyFilePwd.length() == 0)
      {
        // An empty argument falls back to the password saved by an earlier successful call;
        // keyFilePwd itself must not be null.
        keyFilePwd = config.getProperty(configSection, "SSLCertificatePassword", "");
      }

      /*************************************************************************/
      /*                                                                       */
      /* Determine if the provided password is incorrect.  Reset it to empty   */
      /* if it is.                                                             */
      /*                                                                       */
      /*************************************************************************/
      String storeTypeToUse = p12Store ? "PKCS12" : "JKS";

      // A wrong password is dropped rather than reported here: a .p12 file then goes into the
      // prompt below, while a JKS file is opened with no password.
      if (keyFilePwd.length() > 0 && isInvalidKeyStorePassword(storeTypeToUse, keyFile, keyFilePwd))
      {
        LogUtility.logConfig("Resetting invalid keystore password");
        keyFilePwd = "";
      }

      /*************************************************************************/
      /*                                                                       */
      /* At this point, the password is either empty or the one that the user   */
      /* entered and is valid for this keystore.                               */
      /*                                                                       */
      /* If it is empty and it's a p12 file, prompt the user until they either */
      /* cancel or input a correct password.                                   */
      /*                                                                       */
      /*************************************************************************/
      if (p12Store && keyFilePwd.length() == 0)
      {
        // The enclosing test ensures this starts true, so the first prompt appears without the
        // error message.
        boolean firstPwdRequest = keyFilePwd.length() == 0;
        boolean badEntry = true;

        LogUtility.logConfig("A p12 keystore requires a password but one is not set. Prompting.");

        // The loop ends only on cancel or a password that loads the store; one wrong entry
        // followed by a right one gives two prompts, the second preceded by the error message.
        while (badEntry)
        {
          keyFilePwd = doPasswordValidationLoop(parent, storeTypeToUse, keyFile, firstPwdRequest);
          if (keyFilePwd == null)
          {
            return returnVector;
          }
          if (keyFilePwd.length() > 0)
          {
            badEntry = false;
          }
          firstPwdRequest = false;
        }
      }

      /*************************************************************************/
      /*                                                                       */
      /* At this point we either have a keystore without a password, or we     */
      /* have a correctly validated password.                                  */
      /*                                                                       */
      /*************************************************************************/
      try
      {
        // Loading again here also covers JKS stores with no password, which skipped both the check
        // and the prompt.
        KeyStore ks = getKeyStore(storeTypeToUse, keyFile, keyFilePwd);

        if (ks != null)
        {
          LogUtility.logConfig("password set = " + (keyFilePwd.length() > 0));
          // Saved even when empty, which replaces a stored value that failed the check above.
          config.putProperty(configSection, "SSLCertificatePassword", keyFilePwd);

          boolean foundCertificate = false;
          Enumeration<String> e = ks.aliases();
          while (e.hasMoreElements())
          {
            // Set for any alias at all, so the no-private-key message appears only for a store
            // with no entries, not for one holding only trusted certificates, and never without a
            // parent window.
            foundCertificate = true;
            String currentAlias = e.nextElement();
            LogUtility.logConfig("ks.isKeyEntry(" + currentAlias + ")=" + ks.isKeyEntry(currentAlias));
            if (currentAlias.length() > 0 && ks.isKeyEntry(currentAlias))
              returnVector.add(currentAlias);
          }

          if (!foundCertificate && parent != null)
          {
            CommonDialogs.showErrorMessage(parent, "KEY_SSH_KS_FILE_PATH", "KEY_NO_PRIVATE_KEY_ALIAS_FOUND");
          }

        }
      }
      catch (Exception e)
      {
        // Load failures, including the invalid-password marker, are shown with the exception
        // message as the dialog text.
        LogUtility.logWarning(e);
        emsg = e.getMessage();
        CommonDialogs.showErrorMessage(parent, "KEY_MACGUI_ERR", emsg);
      }
    }
    catch (Throwable ni)
    {
      // Anything thrown outside the inner load, such as during the password check or the prompt,
      // is logged and the vector collected so far is returned.
      LogUtility.logConfig(ni);
    }

    return returnVector;
  }

  /************************************************************************/
  /*                                                                      */
  /* getPrivateCertificateNames - get all names for personal certificates */
  /*                                                                      */
  /************************************************************************/
  public static Vector<String> getPrivateCertificateNames(File keyFile, String keyFilePwd, Config config)
  {
    // Passes a null parent, which suppresses the empty-store message guarded by the parent check.
    return getPrivateCertificateNames(null, keyFile, keyFilePwd, config);
  }

  /************************************************************************/
  /*                                                                      */
  /* getRootKeyStoreMSCAPI                                                */
  /*                                                                      */
  /************************************************************************/
  private static KeyStore getRootKeyStoreMSCAPI()
  {
    // Windows-ROOT is the system store of trusted root certificates, loaded from the OS with no
    // stream and no password. Returns null off Windows, without a matching provider, or when
    // loading fails.
    try
    {
      if (!useMSCAPI())
        return null;

      KeyStore ks = KeyStore.getInstance("Windows-ROOT");

      ks.load(null, null);
      // The rename step inside runs only for a MY store, so for this store it at most scans the
      // aliases.
      fixAliasesMSCAPI(ks);
      return ks;
    }
    catch (Throwable e)
    {
      LogUtility.logWarning(e);
    }

    return null;
  }

  /************************************************************************/
  /*                                                                      */
  /* getUserKeyStoreMSCAPI                                                */
  /*                                                                      */
  /************************************************************************/
  public static KeyStore getUserKeyStoreMSCAPI()
  {
    // Windows-MY is the current user's personal certificate store, the one that holds private
    // keys. Duplicate key aliases are made unique before the store is returned, so entries can be
    // told apart by alias.
    try
    {
      if (!useMSCAPI())
        return null;

      KeyStore ks = KeyStore.getInstance("Windows-MY");

      ks.load(null, null);
      fixAliasesMSCAPI(ks);
      return ks;
    }
    catch (Throwable e)
    {
      LogUtility.logWarning(e);
    }

    return null;
  }

  /************************************************************************/
  /*                                                                      */
  /* getPrivateCertificatesMSCAPI                                         */
  /*                                                                      */
  /************************************************************************/
  public static Hashtable<String, X509Certificate> getPrivateCertificatesMSCAPI(Window parent)
  {
    // Collects the X.509 certificates of key entries in the Windows personal store, keyed by
    // alias, while a wait dialog is shown. Non-key entries, empty aliases and other certificate
    // types are skipped; a caught Exception shows its message and returns whatever was collected
    // so far.
    long elapsedTime = System.currentTimeMillis();
    WaitDialog wd = WaitDialog.getDialog(parent);
    Hashtable<String, X509Certificate> certTable = new Hashtable<String, X509Certificate>();

    try
    {
      if (!useMSCAPI())
      {
        CommonDialogs.showErrorMessage(parent, "KEY_SECURITY_DEVICE", "KEY_SECURITY_DEVICE_NO_MSCAPI");
        return certTable;
      }

      KeyStore ks = getUserKeyStoreMSCAPI();

      Enumeration<String> e = ks.aliases();
      while (e.hasMoreElements())
      {
        String currentAlias = e.nextElement();

        if (currentAlias.length() > 0 && ks.isKeyEntry(currentAlias))
        {
          Certificate certificate = ks.getCertificate(currentAlias);
          if (certificate instanceof X509Certificate)
          {
            X509Certificate x509Certificate = (X509Certificate)certificate;
            boolean isValidCert = true;

            if (isValidCert)
            {
              certTable.put(currentAlias, (X509Certificate)certificate);
              LogUtility.logFinest("Verified:\n" + x509Certificate.toString());
            }
            else
            {
              LogUtility.logFinest("Not Valid For Client Authentication:\n" + x509Certificate.toString());
            }
          }
        }
      }
      elapsedTime = System.currentTimeMillis() - elapsedTime;

      if (certTable.size() == 0)
      {
        // The no-certificates message is shown only when there is a parent window.
        if (parent != null)
        {
          CommonDialogs.showErrorMessage(parent, "KEY_SECURITY_DEVICE", "KEY_SECURITY_DEVICE_NO_CERTS");
        }
      }
    }
    catch (Exception e)
    {
      LogUtility.logWarning(e);
      CommonDialogs.showErrorMessage(parent, "KEY_MACGUI_ERR", e.getMessage());
    }

    // Runs after both a normal pass and a caught Exception, so the wait dialog closes in either
    // case.
    wd.shutdown();
    LogUtility.logInfo("Elapsed time reading MS-CAPI Personal certificates: " + elapsedTime + "ms");
    return certTable;
  }

  /************************************************************************/
  /*                                                                      */
  /* fixAliasesMSCAPI                                                     */
  /*                                                                      */
  /************************************************************************/
  private static void fixAliasesMSCAPI(final KeyStore ks)
  {
    // Works in two passes: first it collects key-entry aliases that appear more than once, then,
    // only for a MY store, it renames by reflection every internal entry carrying one of them. Two
    // entries both named Auth whose first certificates have hash codes 0x1a2b and 0x3c4d become
    // "Auth 1A2B" and "Auth 3C4D". Reflection failures are logged and can leave the renaming
    // partly done.
    try
    {
      // look for duplicates by creating a vector of aliases and checking
      // if each alias is in the vector and only add them the first time.
      Vector<String> uniqueAliases = new Vector<String>();
      Vector<String> duplicatedAliases = new Vector<String>();
      Enumeration<String> e = ks.aliases();

      while (e.hasMoreElements())
      {
        String currentAlias = e.nextElement();

        if (currentAlias.length() > 0 && ks.isKeyEntry(currentAlias))
        {
          if (uniqueAliases.contains(currentAlias) == false)
          {
            uniqueAliases.add(currentAlias);
          }
          else
          {
            // Found one. Add to the duplicated vector if new.
            if (duplicatedAliases.contains(currentAlias) == false)
            {
              duplicatedAliases.add(currentAlias);
            }
          }
        }
      }

      // With no duplicates, which is the common case, the reflection below is skipped.
      if (duplicatedAliases.size() == 0)
      {
        return;
      }

      // For an MSCAPI MY KeyStore, make duplicated aliases unique by appending the certificate hash
      Field field = ks.getClass().getDeclaredField("keyStoreSpi");
      // KeyStore keeps its provider implementation in a private keyStoreSpi field;
      // getDeclaredField finds it only if ks.getClass() is java.security.KeyStore itself, not a
      // subclass.
      field.setAccessible(true);
      KeyStoreSpi keyStoreSpi = (KeyStoreSpi)field.get(ks);

      if (isKeyStoreMY(keyStoreSpi))
      {
        // The entries table is declared on the class enclosing the MY spi, reached through
        // getEnclosingClass, and here it is read as a collection whose elements carry certChain
        // and alias fields.
        field = keyStoreSpi.getClass().getEnclosingClass().getDeclaredField("entries");
        field.setAccessible(true);
        for (Object entry : ((Collection<?>)field.get(keyStoreSpi)))
        {
          field = entry.getClass().getDeclaredField("certChain");
          field.setAccessible(true);
          X509Certificate[] chain = (X509Certificate[])field.get(entry);

          field = entry.getClass().getDeclaredField("alias");
          field.setAccessible(true);
          String alias = (String)field.get(entry);

          if (duplicatedAliases.contains(alias))
          {
            // Every entry with a duplicated alias is renamed, the first one included, by appending
            // a space and the uppercase hex of its first chain certificate's hashCode.
            String newAlias = alias.concat(" " + Integer.toHexString(chain[0].hashCode()).toUpperCase());
            field.set(entry, newAlias);
          }
        }
      }
    }
    catch (Throwable e)
    {
      LogUtility.logWarning(e);
    }
  }

  /************************************************************************/
  /*                                                                      */
  /* useMSCAPI                                                            */
  /*                                                                      */
  /************************************************************************/
  public static boolean useMSCAPI()
  {
    // True only on Windows when either the SunMSCAPI or the IBMCAC provider is registered; the
    // lookup runs on every call, so a provider registered later is picked up.
    if (BaseEnvironment.isWindows())
    {
      if (Security.getProvider("SunMSCAPI") != null)
      {
        return true;
      }
      if (Security.getProvider("IBMCAC") != null)
      {
        return true;
      }
    }

    return false;
  }

  /************************************************************************/
  /*                                                                      */
  /* isKeyStoreMY - check whether the spi is an MSCAPI "MY" keystore      */
  /*                                                                      */
  /************************************************************************/
  private static boolean isKeyStoreMY(KeyStoreSpi keyStoreSpi)
  {
    try
    {
      // Matches the MY spi by exact class name for the two provider implementations handled; any
      // other class name returns false.
      String className = keyStoreSpi.getClass().getName();

      if (className.equals("sun.security.mscapi.KeyStore$MY") || className.equals("com.ibm.security.capi.KeyStore$MY"))
      {
        return true;
      }
    }
    catch (Throwable e)
    {
      LogUtility.logWarning(e);
    }

    return false;
  }

  /************************************************************************/
  /*                                                                      */
  /* reduceToOneAliasInSunMSCAPI - reduce SunMSCAPI entries to one        */
  /*                                                                      */
  /************************************************************************/
  public static void reduceToOneAliasInSunMSCAPI(final KeyStore ks, String alias)
  {
    // Cuts the internal entry table of a MY store down to the single entry named alias, after
    // which ks.size() is logged as the final count. The table is handled both as a Map keyed by
    // alias and as a Collection of entries with an alias field. If the alias is absent the table
    // is left unchanged and its aliases are logged; non-MY stores and reflection failures fall
    // through to the last log line.
    try
    {
      // Reach into the MSCAPI MY KeyStore's internal entry table
      Field field = ks.getClass().getDeclaredField("keyStoreSpi");
      field.setAccessible(true);
      KeyStoreSpi keyStoreSpi = (KeyStoreSpi)field.get(ks);

      if (isKeyStoreMY(keyStoreSpi))
      {
        LogUtility.logConfig("chosen alias = " + alias);
        LogUtility.logConfig("initial alias count = " + ks.size());
        field = keyStoreSpi.getClass().getEnclosingClass().getDeclaredField("entries");
        field.setAccessible(true);
        Object entries = field.get(keyStoreSpi);
        // Entries keyed by alias
        if (entries instanceof Map<?, ?>)
        {
          @SuppressWarnings("unchecked")
          Map<String, Object> map = (Map<String, Object>)entries;
          Map.Entry<String, Object> selectedEntry = null;

          for (Map.Entry<String, Object> me : map.entrySet())
          {
            // Exact, case-sensitive match; the first hit ends the search.
            if (alias.equals(me.getKey()))
            {
              selectedEntry = me;
              break;
            }
          }

          if (selectedEntry != null)
          {
            // The whole table is cleared and the chosen key and value are put back, so the count
            // logged next is 1.
            map.clear();
            map.put(selectedEntry.getKey(), selectedEntry.getValue());
            LogUtility.logConfig("final alias count = " + ks.size());
            return;
          }
          else
          {
            // Nothing found. Dump the aliases in the internal table.
            StringBuffer sb = new StringBuffer();
            for (String mapEntry : map.keySet())
            {
              sb.append("\n    " + mapEntry);
            }
            LogUtility.logConfig("Logic error: alias not found" + sb.toString());
            return;
          }
        }
        // Entries held in a list, each with an "alias" field
        else if (entries instanceof Collection<?>)
        {
          Collection<?> collection = (Collection<?>)entries;
          Object selectedEntry = null;

          for (Object cc : collection)
          {
            // The alias field is looked up on each element's own class, so elements of different
            // classes are each read through their own field.
            field = cc.getClass().getDeclaredField("alias");
            field.setAccessible(true);
            if (alias.equals((String)field.get(cc)))
            {
              selectedEntry = cc;
              break;
            }
          }

          if (selectedEntry != null)
          {
            // The same element object that was found is added back after the clear, leaving a
            // one-element collection.
            collection.clear();
            ((Collection<Object>)collection).add(selectedEntry);
            LogUtility.logConfig("final alias count = " + ks.size());
            return;
          }
          else
          {
            // Nothing found. Dump the aliases in the internal table.
            StringBuffer sb = new StringBuffer();
            for (Object cc : collection)
            {
              field = cc.getClass().getDeclaredField("alias");
              field.setAccessible(true);
              String mapEntry = (String)field.get(cc);
              sb.append("\n    " + mapEntry);
            }
            LogUtility.logConfig("Logic error: alias not found" + sb.toString());
            return;
          }
        }
        else
        {
          // Neither a Map nor a Collection, so the table is left as it is.
          LogUtility.logWarning("Nothing was done. Unknown class to reduce (" + entries.getClass() + ")");
          return;
        }
      }
    }
    catch (Throwable e)
    {
      LogUtility.logWarning(e);
    }

    // Reached only when the spi is not a MY store or when an exception was caught; every handled
    // branch returns before this line.
    LogUtility.logConfig("nothing was done");
  }

  /************************************************************************/
  /*                                                                      */
  /* getSmartCardUniqueName - get the unique name defined by the card     */
  /*                                                                      */
  /************************************************************************/
  protected static String getSmartCardUniqueName(SessionUI parent)
  {
    // Returns a fixed marker string whenever the session's SSL layer reports a last certificate
    // sent, and null otherwise, including when any link in the session, transport or SSL interface
    // chain is null. The certificate is not examined beyond the cast; if it is another
    // implementation the cast throws, the error is logged and null is returned.
    try
    {
      HODSSLCertImplJSSE certificate = null;

      if (parent != null && parent.getECLSession() != null && parent.getECLSession().getTransport() != null && parent.getECLSession().getTransport().getHODSSLIntf() != null)
      {
        certificate = (HODSSLCertImplJSSE)parent.getECLSession().getTransport().getHODSSLIntf().getLastCertificateSent();
      }

      if (certificate == null)
        return null;

      // A certificate was sent; the card name is not used
      return "ignoreSmartCardName";
    }
    catch (Throwable e)
    {
      LogUtility.logWarning(e);
    }

    return null;
  }
}
