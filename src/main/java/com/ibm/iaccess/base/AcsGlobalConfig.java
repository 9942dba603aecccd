package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import java.util.Locale;
import java.util.logging.Level;

import javax.swing.ToolTipManager;

/**
 *
 * Singleton that represents Global Configuration settings that should apply to all HOD components.
 *
 * @see AcsSettingsManager
 */
@Copyright("" + "Licensed Materials - Property of Example Corp\n" +
    "5733-XJ1\n" +
    "(C) Copyright Example Corp. 2012, 2017.\n"+
    "All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"
)
public class AcsGlobalConfig extends AcsAbstractSavable {
  /**
   * These strings are the keys the settings are saved under, so changing one leaves any value
   * already saved under the old text unread, and the getter returns its default.
   */
  private static final String DESCRIPTION_PANEL_ENABLED = "descriptionPanel: is enabled"; //$NON-NLS-1$
  private static final String DIAG_LOG_LEVEL = "diag: log level"; //$NON-NLS-1$
  private static final String LM_CACHETIME = "lm: cache time"; //$NON-NLS-1$
  private static final String LOCALE_COUNTRY = "locale: country"; //$NON-NLS-1$
  private static final String LOCALE_LANGUAGE = "locale: language"; //$NON-NLS-1$
  private static final String LOCALE_VARIANT = "locale:variant"; //$NON-NLS-1$
  /**
   * Created lazily and guarded by the class lock, since both static methods that touch it are
   * synchronized. adjustGlobalConfigAfterRestore updates this instance in place.
   */
  private static AcsGlobalConfig m_globalConfig = null;
  private static final String MNEMONICS_AUTOGEN = "mnemonics: auto-generate"; //$NON-NLS-1$
  private static final String SSL_DEFAULT_KEYSTORE = "ssl: use system default keystore?"; //$NON-NLS-1$
  private static final String SSL_DEFAULT_TRUSTSTORE = "ssl: use system default truststore?"; //$NON-NLS-1$
  private static final String SSL_KEYSTORE_FILE = "ssl: user-specified keystore"; //$NON-NLS-1$
  private static final String SSL_TRUSTKEYSTORE_PROMPTMODE = "ssl: prompt mode"; //$NON-NLS-1$
  private static final String SSL_TRUSTSTORE_FILE = "ssl: user-specified truststore"; //$NON-NLS-1$
  private static final String SSL_DEFAULT_4ALL = "ssl: default all comm to ssl"; //$NON-NLS-1$
  private static final String TOOLTIP_ENABLED = "tooltip: is enabled"; //$NON-NLS-1$
  private static final String IS_ACCESSIBLE_MODE = "general: accessible mode"; //$NON-NLS-1$
  private static final String SSL_FIPS = "ssl: fips"; //$NON-NLS-1$
  private static final String IS_NETRC_SNOOPING = "netrc: snooping"; //$NON-NLS-1$
  private static final String AUTO_CHECK_UPDATE = "autocheckupdate: is enabled"; //$NON-NLS-1$

  /**
   * Gets the global config object.
   * 
   * @return global config
   * 
   * @see AcsSettingsManager
   */
  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  synchronized public static AcsGlobalConfig getGlobalConfig() {
    // Once set, this instance is returned for the rest of the run and the settings manager is not
    // consulted again.
    if (null != m_globalConfig) {
      return m_globalConfig; // <-- early exit
    }
    // This instance supplies the class token for the lookup. If the settings manager throws, it is
    // kept as the result, so every getter falls back to its default.
    AcsGlobalConfig newGlobalConfig = new AcsGlobalConfig();
    try {
      newGlobalConfig = (AcsGlobalConfig) AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(newGlobalConfig.getClass());
    } catch (AcsSettingsManagerException e) {
      AcsLogUtil.logWarning(new AcsException(e));
    }
    // Reading then writing the tooltip flag pushes the saved value into Swing's shared
    // ToolTipManager. When nothing is saved, Swing's current state is read and then stored.
    newGlobalConfig.setToolTipEnabled(newGlobalConfig.isToolTipEnabled());
    // Boolean.getBoolean is true only when the system property holds "true", ignoring case. The
    // property can only force SSL on; it never clears a saved true.
    boolean defaultToSsl = Boolean.getBoolean("com.ibm.iaccess.DefaultCommunicationToSSL"); //$NON-NLS-1$
    if (defaultToSsl) {
      newGlobalConfig.setSSLDefaultedOnForAll(defaultToSsl);
    }
    // Cached even when loading failed, so a failed load is not retried on later calls.
    m_globalConfig = newGlobalConfig;
    return m_globalConfig;
  }
  
  /**
   * This method is called during restore savable to handle the situation
   * where a restored config is not the one that is being used at the time.
   * It handles refreshing the savable that is currently being used to the
   * one that was restore.
   */
  synchronized public static void adjustGlobalConfigAfterRestore() {
    try {
      // Used only for its class token.
      AcsGlobalConfig currentGlobalConfig = new AcsGlobalConfig();
      AcsGlobalConfig restoredGlobalConfig = (AcsGlobalConfig)
        AcsEnvironment.getEnvironment().getSettingsManager().
          getGlobalSavable(currentGlobalConfig.getClass());
      // Insure of accuracy of UI.
      restoredGlobalConfig.setToolTipEnabled(restoredGlobalConfig.isToolTipEnabled());
      boolean defaultToSsl = Boolean.getBoolean("com.ibm.iaccess.DefaultCommunicationToSSL"); //$NON-NLS-1$
      if (defaultToSsl) {
        restoredGlobalConfig.setSSLDefaultedOnForAll(defaultToSsl);
      }
      // The log level is copied first, defaulting to OFF when the restored data has none. An
      // invalid name is only logged, and the remaining settings are still copied.
      try {
        // Problem if not in restored file so set to off.  
        m_globalConfig.setLogLevelString(restoredGlobalConfig
            .getLogLevelString(Level.OFF.getName()));
      } catch (AcsInvalidArgumentException e) {
        AcsLogUtil.logWarning(e);
      }
      // 600 is used when the restored data holds no cache time.
      m_globalConfig.setLmCacheTime(restoredGlobalConfig.getLmCacheTime(600));
      // Values are copied into the existing instance rather than replacing it, so callers already
      // holding it see the restored settings. Locale, SSL store, mnemonic and prompt mode settings
      // are not copied.
      m_globalConfig.setSSLDefaultedOnForAll(restoredGlobalConfig.isSSLDefaultedOnForAll());
      m_globalConfig.setToolTipEnabled(restoredGlobalConfig.isToolTipEnabled());
      m_globalConfig.setDescriptionPanelEnabled(restoredGlobalConfig.isDescriptionPanelEnabled());
      m_globalConfig.setAccessibleModeOn(restoredGlobalConfig.isAccessibleModeOn());
      m_globalConfig.setFIPSRequested(restoredGlobalConfig.isFIPSRequested());
      m_globalConfig.setNetrcSnoopingAllowed(restoredGlobalConfig.isNetrcSnoopingAllowed());
      m_globalConfig.setAutoCheckUpdateEnabled(restoredGlobalConfig.isAutoCheckUpdateEnabled());
    } catch (AcsSettingsManagerException e) {
      AcsLogUtil.logWarning(e);      
    }
  }

  /**
   * Gets the list manager cache time.
   * 
   * @param defaultValue is the default to use if none is found in the settings
   * @return the cache time
   */
  public int getLmCacheTime(int defaultValue) {
    // The default applies only when no value is saved under the key.
    return getIntValue(LM_CACHETIME,defaultValue);
  }

  /**
   * Gets the locale country code.
   * 
   * @param defaultValue is the default to use if none is set in the settings  
   * @return the locale country code
   */
  public String getLocaleCountry(String defaultValue) { return getStringValue(LOCALE_COUNTRY,defaultValue); }

  /**
   * Gets the locale language code.
   * 
   * @param defaultValue is the default to use if none is set in the settings  
   * @return the locale language code
   */
  public String getLocaleLanguage(String defaultValue) { return getStringValue(LOCALE_LANGUAGE,defaultValue); }

  /**
   * Gets the locale variant code.
   * 
   * @param defaultValue is the default to use if none is set in the settings
   * @return the locale variant code
   */
  public String getLocaleVariant(String defaultValue) { return getStringValue(LOCALE_VARIANT,defaultValue); }

  /**
   * Gets the log level name.
   * 
   * @param defaultValue is the default to use if none is set in the settings
   * @return the log level name
   */
  public String getLogLevelString(String defaultValue) { return getStringValue(DIAG_LOG_LEVEL,defaultValue); }

  /**
   * Gets the SSL Key Store filename
   * 
   * @param defaultValue is the default to use if none is set in the settings  
   * @return the filename of the SSL key store
   */
  public String getSslKeyStoreFile(String defaultValue) { return getStringValue(SSL_KEYSTORE_FILE,defaultValue); }

  /**
   * Gets the SSL Trust Store filename
   * 
   * @param defaultValue is the default to use if none is set in the settings 
   * @return the filename of the trust store
   */
  public String getSslTrustStoreFile(String defaultValue) { return getStringValue(SSL_TRUSTSTORE_FILE,defaultValue); }

  /**
   * Tells clients that this class needs to be treated as a global singleton.
   * 
   * @return null
   */
  @Override
  public String getUniqueKey() { return null; }

  /**
   * Tells if mnemonics should be automatically generated.
   * 
   * @return whether mnemonics should be auto generated.
   */
  public boolean isAutoGenMnemonics() { return getBooleanValue(MNEMONICS_AUTOGEN,false); }

  /**
   * Whether to use the system default key store
   * 
   * @param defaultValue is the default to use if none is set in the settings  
   * @return whether to use the system default key store
   */
  public boolean isDefaultSslKeystore(boolean defaultValue) { return getBooleanValue(SSL_DEFAULT_KEYSTORE,defaultValue); }

  /**
   * Whether to use the system default trust store
   * 
   * @param defaultValue is the default to use if none is set in the settings  
   * @return whether to use the system default trust store
   */
  public boolean isDefaultSslTrustStore(boolean defaultValue) { return getBooleanValue(SSL_DEFAULT_TRUSTSTORE,defaultValue); }

  /**
   * Whether the description panel should be enabled
   * 
   * @return whether the description panel should be enabled
   */
  public boolean isDescriptionPanelEnabled() { return getBooleanValue(DESCRIPTION_PANEL_ENABLED,true); }

  /**
   * Whether the tool tip is enabled
   * 
   * @return enable or disable
   * @see ToolTipManager
   */
  public boolean isToolTipEnabled() { return getBooleanValue(TOOLTIP_ENABLED,ToolTipManager.sharedInstance().isEnabled()) ; }

  /**
   * Nothing to prepare, since every value is read from and written to the settings store directly.
   */
  @Override
  public void restoreBegin() { }

  /**
   * Does nothing because there are no fields cached in memory.
   * 
   * @param restoredKey
   * @throws AcsCorruptedSavableException
   * 
   * @see com.ibm.iaccess.base.AcsSavable#restoreDone(String)
   */
  @Override
  public void restoreDone(String restoredKey) throws AcsCorruptedSavableException { }

  /**
   * Sets auto-generated mnemonics.
   * 
   * @param autoGenMnemonicsArg turns auto-generated mnemonics on or off.
   */
  public void setAutoGenMnemonics(boolean autoGenMnemonicsArg) { setBooleanValue(MNEMONICS_AUTOGEN,autoGenMnemonicsArg); }

  /**
   * Sets the description panel to be enabled or not
   * 
   * @param val
   */
  public void setDescriptionPanelEnabled(boolean val) { setBooleanValue(DESCRIPTION_PANEL_ENABLED,val); }

  /**
   * Sets whether the key store is the system default
   * 
   * @param isDefaultKeyStore is whether key store is the system default 
   */
  public void setIsDefaultKeystore(boolean isDefaultKeyStore) { setBooleanValue(SSL_DEFAULT_KEYSTORE,isDefaultKeyStore); }

  /**
   * Sets whether trust store is the system default
   * 
   * @param isDefaultTrustStore is whether trust store is the system default
   */
  public void setIsDefaultTrustStore(boolean isDefaultTrustStore) { setBooleanValue(SSL_DEFAULT_TRUSTSTORE,isDefaultTrustStore); }

  /**
   * Sets the time the list manager cache is valid
   * 
   * @param lmCacheTime
   */
  public void setLmCacheTime(int lmCacheTime) { setIntValue(LM_CACHETIME,lmCacheTime); }

  /**
   * Sets the locale country code.
   * 
   * @param idLocaleCountry is the country code
   */
  public void setLocaleCountry(String idLocaleCountry) { setStringValue(LOCALE_COUNTRY,idLocaleCountry); }

  /**
   * Sets the locale language code.
   * 
   * @param idLocaleLanguage is the language code
   */
  public void setLocaleLanguage(String idLocaleLanguage) { setStringValue(LOCALE_LANGUAGE,idLocaleLanguage); }

  /**
   * Sets the locale variant code.
   * 
   * @param idLocaleVariant is the variant code
   */
  public void setLocaleVariant(String idLocaleVariant) { setStringValue(LOCALE_VARIANT,idLocaleVariant); }

  /**
   * Sets the log statement output level.
   * 
   * @param logLevel is a logging level
   * @throws AcsInvalidArgumentException
   *
   * @see AcsLogUtil#getLogLevels()
   */
  public void setLogLevelString(String logLevel) throws AcsInvalidArgumentException {
    // Matching ignores case, but the Level's own spelling is what gets stored. The environment log
    // level changes at once, not only at the next start. A null name matches nothing and ends in
    // the exception.
    for (Level level : AcsLogUtil.getLogLevels()) {
      if (level.getName().equalsIgnoreCase(logLevel)) {
        setStringValue(DIAG_LOG_LEVEL, level.getName());
        AcsEnvironment.getEnvironment().setLogLevel(level);
        return; // <-- method exit
      } 
    }
    // An unknown name leaves both the saved value and the environment log level unchanged.
    throw new AcsInvalidArgumentException();
  }

  /**
   * Stored as given, without validation.
   */
  public void setPromptModeString(String promptMode) { setStringValue(SSL_TRUSTKEYSTORE_PROMPTMODE,promptMode); }

  /**
   * Sets the key store filename
   * 
   * @param keyStoreFile is the key store filename 
   */
  public void setSslKeyStoreFile(String keyStoreFile) { setStringValue(SSL_KEYSTORE_FILE,keyStoreFile); }

  /**
   * Sets the trust store filename
   * 
   * @param trustStoreFile is the trust store filename
   */
  public void setSslTrustStoreFile(String trustStoreFile) { setStringValue(SSL_TRUSTSTORE_FILE,trustStoreFile); }

  /**
   * Turns the tool tip on or off
   * 
   * @param toolTipOn turns the tool tip on or off
   * 
   * @see javax.swing.ToolTipManager#sharedInstance()
   */
  public void setToolTipEnabled(boolean toolTipOn) {
    // Swing is updated before the value is saved, so the live tooltip state and the saved flag
    // agree after this call.
    ToolTipManager.sharedInstance().setEnabled(toolTipOn);
    setBooleanValue(TOOLTIP_ENABLED,toolTipOn);
  }

  /**
   * Gets whether accessible mode is on
   * 
   * @return true if accessible mode is on
   */
  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  public boolean isAccessibleModeOn() {  return getBooleanValue(IS_ACCESSIBLE_MODE,false); }
  
  /**
   * Sets whether accessible mode is on
   * 
   * @param accessibleModeOn turns accessible mode on or off.
   */
  public void setAccessibleModeOn(boolean accessibleModeOn) { setBooleanValue(IS_ACCESSIBLE_MODE,accessibleModeOn); }
  
  /**
   * Gets whether SSL use all is on
   * 
   * @return true if ssl use all is on
   */
 public boolean isSSLDefaultedOnForAll()  { return getBooleanValue(SSL_DEFAULT_4ALL,false); }

  /**
   * Sets whether ssl use all is on
   * @param isSslDefaultedOnForAll
   */
 public void setSSLDefaultedOnForAll(boolean  isSslDefaultedOnForAll) { setBooleanValue(SSL_DEFAULT_4ALL,isSslDefaultedOnForAll); }   
 
 
 /**
  * Gets whether FIPS compliance has been requested.
  * @return true if the session is configured for FIPS compliance, false otherwise.
  */
 public boolean isFIPSRequested()  { return getBooleanValue(SSL_FIPS,false); }
 
 /**
  * Sets whether FIPS compliance has been requested.
  * @param FIPSRequested
  */
 public void setFIPSRequested(boolean  FIPSRequested) { setBooleanValue(SSL_FIPS,FIPSRequested); }

  /**
   * Gets whether netrc snooping is allowed
   * 
   * @return whether netrc snooping is allowed
   */
  public boolean isNetrcSnoopingAllowed()  { return getBooleanValue(IS_NETRC_SNOOPING,true); }

  /**
   * Sets whether netrc snooping is allowed
   * 
   * @param netrcSnoopingAllowed
   */
  public void setNetrcSnoopingAllowed(boolean netrcSnoopingAllowed) { setBooleanValue(IS_NETRC_SNOOPING,netrcSnoopingAllowed); }
  
  /**
   * Gets whether auto check updates is enabled
   * 
   * @return whether auto check updates is enabled
   */
  public boolean isAutoCheckUpdateEnabled()  { return getBooleanValue(AUTO_CHECK_UPDATE,false); }

  /**
   * Sets whether auto check updates is enabled
   * 
   * @param enabled
   */
  public void setAutoCheckUpdateEnabled(boolean enabled) { setBooleanValue(AUTO_CHECK_UPDATE,enabled); }

  /**
   * Performs required cleanup before saving this savable, in this case
   * there is none.
   */
  @Override
  public void prepareForSave() {
  }

  /**
   * Gets a locale from country, language and variant
   * 
   * @return the configured locale, falling back to the default locale's parts
   */
  public Locale getLocale() {
    // Each part falls back to the default locale's part on its own. For example, a saved language
    // "fr" with no saved country, under a default of en_US, gives fr_US.
    Locale localeDefault = Locale.getDefault();
    Locale currentLocale = new Locale(getLocaleLanguage(localeDefault.getLanguage()),
        getLocaleCountry(localeDefault.getCountry()),getLocaleVariant(localeDefault.getVariant()));
    return currentLocale;
  }
}
