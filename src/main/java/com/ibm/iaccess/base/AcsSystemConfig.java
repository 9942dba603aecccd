package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.SecureAS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInetAddress.BadIPAddressException;
import com.ibm.iaccess.base.AcsPersistentSystemListListener.AcsPersistentSystemListChangedEvent;
import com.ibm.iaccess.base.exception.AcsAS400SecurityException;
import com.ibm.iaccess.base.exception.AcsCannotComputeException;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSavableAlreadyExistsException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.awt.Component;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * The configuration of one system: its host name (or, for a console-only system, its service
 * address), how to sign on to it, its console and the settings the plugins keep for it. Systems
 * that the user added are persistent: they are kept by the settings manager and make up the
 * persistent system list. Configs are shared: within one process every lookup of a name gives the
 * same object.
 */
@Copyright()
public class AcsSystemConfig extends AcsAbstractSavable
{
  /**
   * How the user is signed on. getWindowsNearest and getFromWindowsValue map to and from the
   * numbers that the native system configuration of the platform stores.
   */
  public enum PromptMode
  {
    /** Ask for user and password on each connection. */
    PROMPT_EVERY_TIME(1),
    /** Ask once per system and user, and remember the password while the sign-on cache lives. */
    SESSION_DURATION(0),
    /** One user and password shared by all systems. */
    SHARED_CREDS(0),
    /** Sign on with the user's Kerberos ticket. */
    KERBEROS(2),
    /** Ask once per system and user, and remember the password from then on. */
    ONCE_EVER(0);

    private final int m_windowsValue;

    private PromptMode(int windowsValue)
    {
      m_windowsValue = windowsValue;
    }

    public int getWindowsNearest()
    {
      return m_windowsValue;
    }

    public static PromptMode getFromWindowsValue(int value)
    {
      switch (value)
      {
        case 1: return PROMPT_EVERY_TIME;
        case 2: return KERBEROS;
        default: return SESSION_DURATION;
      }
    }
  }

  public enum SystemConsoleType
  {
    LAN_CONSOLE, HMC_SSL, HMC_UNSECURED;

    public boolean isHmc()
    {
      return HMC_SSL == this || HMC_UNSECURED == this;
    }
  }

  /**
   * How often the address of the host name is looked up again; NEVER_MANUALLY_ENTERED uses the
   * address the user typed in.
   */
  public enum IPAddressLookupFrequency
  {
    ALWAYS(0), ONCE_PER_PROCESS(5), HOURLY(1), DAILY(2), WEEKLY(3), MONTHLY(6), NEVER_MANUALLY_ENTERED(4);

    private final int m_windowsValue;

    private IPAddressLookupFrequency(int windowsValue)
    {
      m_windowsValue = windowsValue;
    }

    public int getWindowsNearest()
    {
      return m_windowsValue;
    }

    public static IPAddressLookupFrequency getFromWindowsValue(int value)
    {
      for (IPAddressLookupFrequency f : values())
      {
        if (f.m_windowsValue == value)
          return f;
      }
      return ALWAYS;
    }
  }

  public enum LISTDELTA { ADDS, DELS }

  /**
   * Thrown when a config is asked for with an empty name.
   */
  @Copyright()
  public static class EmptySystemNameException extends AcsException
  {
    private static final long serialVersionUID = 1L;

    public EmptySystemNameException()
    {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME));
    }
  }

  /**
   * A product license held for a system; release gives it back.
   */
  @Copyright()
  public static class SystemLicenseInstance
  {
    private final AcsSystemConfig m_config;
    private final AS400 m_system;
    private final boolean m_isDummy;
    private boolean m_isReleased = false;

    SystemLicenseInstance(AcsSystemConfig config, AS400 system, boolean isDummy)
    {
      m_config = config;
      m_system = system;
      m_isDummy = isDummy;
    }

    public AS400 getSystem()
    {
      return m_system;
    }

    public synchronized boolean isReleased()
    {
      return m_isReleased;
    }

    public synchronized void release() throws AcsException
    {
      if (m_isReleased)
        return;
      m_isReleased = true;
      if (!m_isDummy && !LmSpi.releaseLicenseNoException(m_config).isSuccess())
        throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR, "")); //$NON-NLS-1$
    }
  }

  private static final String HOST_NAME = "hostname"; //$NON-NLS-1$
  private static final String SERVICE_ADDRESS = "console: service address"; //$NON-NLS-1$
  private static final String CONSOLE_TYPE = "console: type"; //$NON-NLS-1$
  private static final String NOTES = "notes"; //$NON-NLS-1$
  private static final String USE_SSL = "ssl: use ssl"; //$NON-NLS-1$
  private static final String PROMPT_MODE = "signon: prompt mode"; //$NON-NLS-1$
  private static final String DEFAULT_USER = "signon: default user"; //$NON-NLS-1$
  private static final String IP_LOOKUP_FREQ = "ip: lookup frequency"; //$NON-NLS-1$
  private static final String MANUAL_IP = "ip: manual address"; //$NON-NLS-1$
  private static final String HMC_FP_USER = "hmc fastpath: user"; //$NON-NLS-1$
  private static final String HMC_FP_FSP = "hmc fastpath: managed system"; //$NON-NLS-1$
  private static final String HMC_FP_FSP_SERIAL = "hmc fastpath: managed system serial"; //$NON-NLS-1$
  private static final String HMC_FP_FSP_TYPEMODEL = "hmc fastpath: managed system type-model"; //$NON-NLS-1$
  private static final String HMC_FP_PARTITION = "hmc fastpath: partition"; //$NON-NLS-1$
  private static final String HMC_FP_PARTITION_NAME = "hmc fastpath: partition name"; //$NON-NLS-1$
  private static final String HMC_FP_ENABLED = "hmc fastpath: enabled"; //$NON-NLS-1$
  private static final String HMC_FP_SHARED = "hmc fastpath: shared"; //$NON-NLS-1$
  private static final String HMC_FP_UUID = "hmc fastpath: uuid"; //$NON-NLS-1$
  private static final String HMI1_ADDR = "hmi1: address"; //$NON-NLS-1$
  private static final String HMI1_DESC = "hmi1: description"; //$NON-NLS-1$
  private static final String HMI2_ADDR = "hmi2: address"; //$NON-NLS-1$
  private static final String HMI2_DESC = "hmi2: description"; //$NON-NLS-1$
  private static final String RSS_BORDER = "rss: custom border"; //$NON-NLS-1$
  private static final String RSS_BORDER_STYLE = "rss: custom border style"; //$NON-NLS-1$
  private static final String RSS_BORDER_COLOR = "rss: custom border color"; //$NON-NLS-1$
  private static final String RSS_BORDER_IMAGE = "rss: custom border image"; //$NON-NLS-1$
  private static final String RSS_BORDER_POSITION = "rss: custom border position"; //$NON-NLS-1$
  private static final String RSS_BORDER_TEXT = "rss: custom border text"; //$NON-NLS-1$
  private static final String RSS_BORDER_WIDTH = "rss: custom border width"; //$NON-NLS-1$
  private static final String RSS_JDBC_CONFIG = "rss: jdbc config "; //$NON-NLS-1$

  /** Configs handed out in this process, by lower-case unique key. */
  private static final List<AcsSystemConfig> g_configs = new LinkedList<AcsSystemConfig>();
  private static final List<AcsPersistentSystemListListener> g_listeners = new CopyOnWriteArrayList<AcsPersistentSystemListListener>();
  private static AcsPersistentSystemList g_lastList = null;
  private static AcsNetrcReader g_netrcReader = null;

  private boolean m_isPersistent = false;
  private boolean m_ignorePasswordExpiry = false;
  private String m_signOnUser = null;

  /**
   * Used by the settings manager when it restores a saved config.
   */
  public AcsSystemConfig()
  {
  }

  private AcsSystemConfig(String hostName, String serviceAddress)
  {
    if (AcsStringUtil.isValidNonEmptyString(hostName))
      setStringValue(HOST_NAME, hostName.trim());
    if (AcsStringUtil.isValidNonEmptyString(serviceAddress))
      setStringValue(SERVICE_ADDRESS, serviceAddress.trim());
  }

  // ---------------------------------------------------------------- lookup

  private static AcsSettingsManager getSettingsManager()
  {
    return AcsEnvironment.getEnvironment().getSettingsManager();
  }

  private static AcsSystemConfig findInProcess(String key)
  {
    synchronized (g_configs)
    {
      for (AcsSystemConfig c : g_configs)
      {
        if (key.equalsIgnoreCase(c.getUniqueKey()))
          return c;
      }
    }
    return null;
  }

  private static AcsSystemConfig remember(AcsSystemConfig config)
  {
    synchronized (g_configs)
    {
      final AcsSystemConfig known = findInProcess(config.getUniqueKey());
      if (null != known)
        return known;
      g_configs.add(config);
      return config;
    }
  }

  /**
   * The config of the system with the given name (host name or, for console-only systems, service
   * address); throws when there is none.
   */
  public static AcsSystemConfig getExisting(String name) throws AcsSettingsManagerException
  {
    if (!AcsStringUtil.isValidNonEmptyString(name))
      throw new AcsSavableNotFoundException("empty system name"); //$NON-NLS-1$
    final AcsSystemConfig known = findInProcess(name.trim());
    if (null != known && known.m_isPersistent)
      return known;
    final AcsSystemConfig saved;
    try
    {
      saved = (AcsSystemConfig)getSettingsManager().getSavable(AcsSystemConfig.class, name.trim());
    }
    catch (AcsCorruptedSavableException e)
    {
      throw new AcsSavableNotFoundException(e);
    }
    synchronized (g_configs)
    {
      // A config that was only made in this process gives way to the saved one.
      if (null != known)
        g_configs.remove(known);
      return remember(saved);
    }
  }

  /**
   * The config of the system with the given name, or a new, not yet persistent config for it.
   */
  public static AcsSystemConfig getExistingOrNew(String name) throws EmptySystemNameException
  {
    if (!AcsStringUtil.isValidNonEmptyString(name))
      throw new EmptySystemNameException();
    try
    {
      return getExisting(name);
    }
    catch (AcsSettingsManagerException e)
    {
      AcsLogUtil.logFine("New system config for '" + name + "'"); //$NON-NLS-1$ //$NON-NLS-2$
      return remember(new AcsSystemConfig(name, null));
    }
  }

  /**
   * The persistent config whose console service address is the given one; throws when there is
   * none.
   */
  public static AcsSystemConfig getExistingByServiceAddress(String serviceAddress) throws AcsSavableNotFoundException
  {
    if (AcsStringUtil.isValidNonEmptyString(serviceAddress))
    {
      for (AcsSystemConfig c : getPersistentSystemList())
      {
        if (serviceAddress.trim().equalsIgnoreCase(c.getSystemServiceAddress()))
          return remember(c);
      }
      final AcsSystemConfig known = findInProcess(serviceAddress.trim());
      if (null != known && serviceAddress.trim().equalsIgnoreCase(known.getSystemServiceAddress()))
        return known;
    }
    throw new AcsSavableNotFoundException("No system with service address " + serviceAddress); //$NON-NLS-1$
  }

  public static AcsSystemConfig getExistingOrNewByServiceAddress(String serviceAddress) throws EmptySystemNameException
  {
    if (!AcsStringUtil.isValidNonEmptyString(serviceAddress))
      throw new EmptySystemNameException();
    try
    {
      return getExistingByServiceAddress(serviceAddress);
    }
    catch (AcsSavableNotFoundException e)
    {
      return remember(new AcsSystemConfig(null, serviceAddress));
    }
  }

  /**
   * A new config for a system that the user adds; throws when one with the same key is already
   * kept.
   */
  public static AcsSystemConfig createNewSystemConfig(String hostName, String serviceAddress)
    throws AcsSavableAlreadyExistsException, AcsSettingsManagerException, EmptySystemNameException
  {
    final AcsSystemConfig config = new AcsSystemConfig(hostName, serviceAddress);
    if (null == config.getUniqueKey())
      throw new EmptySystemNameException();
    config.throwIfSavableExists();
    synchronized (g_configs)
    {
      final AcsSystemConfig known = findInProcess(config.getUniqueKey());
      if (null != known)
        g_configs.remove(known);
      g_configs.add(config);
    }
    return config;
  }

  public void throwIfSavableExists() throws AcsSavableAlreadyExistsException, AcsSettingsManagerException
  {
    getSettingsManager().ensureSavableDoesNotExist(AcsSystemConfig.class, getUniqueKey());
  }

  // ---------------------------------------------------------------- persistent list

  /**
   * Copies of the configs of all persistent systems.
   */
  public static AcsPersistentSystemList getPersistentSystemList()
  {
    try
    {
      return loadPersistentSystemList();
    }
    catch (AcsSettingsManagerException e)
    {
      AcsLogUtil.logWarning(e);
      return new AcsPersistentSystemList(new ArrayList<AcsSystemConfig>());
    }
  }

  private static AcsPersistentSystemList loadPersistentSystemList() throws AcsSettingsManagerException
  {
    final List<AcsSystemConfig> list = new ArrayList<AcsSystemConfig>();
    for (AcsSavable s : getSettingsManager().getAllSavablesByType(AcsSystemConfig.class))
    {
      final AcsSystemConfig c = (AcsSystemConfig)s;
      final AcsSystemConfig known = findInProcess(c.getUniqueKey());
      list.add((null != known && known.m_isPersistent) ? known : c);
    }
    return new AcsPersistentSystemList(list);
  }

  /**
   * Reads the persistent systems again and tells the listeners if the list changed.
   */
  public static void refreshPersistentSystems() throws AcsSettingsManagerException
  {
    final AcsPersistentSystemList nu = loadPersistentSystemList();
    final AcsPersistentSystemList old;
    synchronized (g_listeners)
    {
      old = g_lastList;
      g_lastList = nu;
    }
    if (null == old || !old.equals(nu))
    {
      final AcsPersistentSystemListChangedEvent event = new AcsPersistentSystemListChangedEvent(nu, null == old ? new AcsPersistentSystemList(new ArrayList<AcsSystemConfig>()) : old);
      for (AcsPersistentSystemListListener l : g_listeners)
      {
        try { l.persistentListChanged(event); }
        catch (Exception e) { AcsLogUtil.logWarning(e); }
      }
    }
  }

  public static void addPersistentSystemListListener(AcsPersistentSystemListListener listener)
  {
    synchronized (g_listeners)
    {
      if (null == g_lastList)
        g_lastList = getPersistentSystemList();
    }
    if (!g_listeners.contains(listener))
      g_listeners.add(listener);
  }

  public static void removePersistentSystemListListener(AcsPersistentSystemListListener listener)
  {
    g_listeners.remove(listener);
  }

  /**
   * ADDS: the configs in newer that older lacks; DELS: the configs in older that newer lacks.
   */
  public static List<AcsSystemConfig> getDelta(AcsPersistentSystemList older, AcsPersistentSystemList newer, LISTDELTA which)
  {
    final AcsPersistentSystemList from = (LISTDELTA.ADDS == which) ? newer : older;
    final AcsPersistentSystemList other = (LISTDELTA.ADDS == which) ? older : newer;
    final List<AcsSystemConfig> ret = new LinkedList<AcsSystemConfig>();
    for (AcsSystemConfig c : from)
    {
      if (null == other || !other.containsSystemWithKey(c.getUniqueKey()))
        ret.add(c);
    }
    return ret;
  }

  public boolean isInCollection(AcsPersistentSystemList list)
  {
    return list.containsSystemWithKey(getUniqueKey());
  }

  public boolean isSameUniqueKey(AcsSystemConfig other)
  {
    return null != other && null != getUniqueKey() && getUniqueKey().equalsIgnoreCase(other.getUniqueKey());
  }

  /**
   * A config made persistent is saved at once, and again with each later change of its settings.
   */
  public AcsSystemConfig setPersistent(boolean isPersistent)
  {
    m_isPersistent = isPersistent;
    saveIfPersistent();
    return this;
  }

  @Override
  public void addSetting(AcsSetting setting, boolean override)
  {
    super.addSetting(setting, override);
    saveIfPersistent();
  }

  private void saveIfPersistent()
  {
    if (!m_isPersistent || null == getUniqueKey())
      return;
    try
    {
      save();
    }
    catch (AcsSettingsManagerException e)
    {
      AcsLogUtil.logWarning(e);
    }
  }

  /**
   * Saves a persistent config, hands the saved settings to the in-process config of the same
   * system (when this is a copy of it) and tells the list listeners; a config that is not
   * persistent is only kept in this process.
   */
  @Override
  public void save() throws AcsSettingsManagerException
  {
    if (!m_isPersistent)
      return;
    super.save();
    final AcsSystemConfig known = findInProcess(getUniqueKey());
    if (null != known && known != this)
      known.m_settings = new AcsSettingsCollection(m_settings);
    refreshPersistentSystems();
  }

  /**
   * Removes the system from the persistent list; failures are logged.
   */
  public void delete()
  {
    getSettingsManager().deleteSavable(AcsSystemConfig.class, getUniqueKey());
    m_isPersistent = false;
    synchronized (g_configs)
    {
      g_configs.remove(this);
    }
    try
    {
      refreshPersistentSystems();
    }
    catch (AcsSettingsManagerException e)
    {
      AcsLogUtil.logWarning(e);
    }
  }

  public AcsSystemConfig getCopy()
  {
    final AcsSystemConfig copy = new AcsSystemConfig();
    copy.m_settings = new AcsSettingsCollection(m_settings);
    copy.m_isPersistent = m_isPersistent;
    copy.m_ignorePasswordExpiry = m_ignorePasswordExpiry;
    return copy;
  }

  private Properties getSettingsSnapshot()
  {
    final Properties p = new Properties();
    for (AcsSetting s : m_settings)
    {
      if (null != s.getKey() && null != s.getValue())
        p.setProperty(s.getKey(), s.getValue());
    }
    return p;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof AcsSystemConfig))
      return false;
    return isSameUniqueKey((AcsSystemConfig)other) && getSettingsSnapshot().equals(((AcsSystemConfig)other).getSettingsSnapshot());
  }

  @Override
  public int hashCode()
  {
    final String key = getUniqueKey();
    return null == key ? 0 : key.toLowerCase(LOC_US).hashCode();
  }

  @Override
  public String toString()
  {
    return String.valueOf(getUniqueKey());
  }

  // ---------------------------------------------------------------- savable

  /**
   * The host name, or the service address for a system known only by its console.
   */
  @Override
  public String getUniqueKey()
  {
    return hasHostName() ? getHostName() : (hasServiceAddress() ? getSystemServiceAddress() : null);
  }

  @Override
  public void prepareForSave()
  {
  }

  @Override
  public void restoreBegin()
  {
  }

  @Override
  public void restoreDone(String key) throws AcsCorruptedSavableException
  {
    if (null == getUniqueKey())
    {
      // Older saves kept only the node name.
      if (!AcsStringUtil.isValidNonEmptyString(key))
        throw new AcsCorruptedSavableException(AcsSystemConfig.class.getName());
      setStringValue(HOST_NAME, key);
    }
    m_isPersistent = true;
  }

  // ---------------------------------------------------------------- names and addresses

  public String getHostName()
  {
    return getStringValue(HOST_NAME, null);
  }

  public AcsSystemConfig setHostName(String hostName)
  {
    setStringValue(HOST_NAME, null == hostName ? null : hostName.trim());
    return this;
  }

  public boolean hasHostName()
  {
    return AcsStringUtil.isValidNonEmptyString(getHostName());
  }

  public String getSystemServiceAddress()
  {
    return getStringValue(SERVICE_ADDRESS, null);
  }

  public boolean hasServiceAddress()
  {
    return AcsStringUtil.isValidNonEmptyString(getSystemServiceAddress());
  }

  public void setSystemConsoleAddress(String address)
  {
    setStringValue(SERVICE_ADDRESS, null == address ? null : address.trim());
  }

  /**
   * Same as setSystemConsoleAddress, for callers that must not fail.
   */
  public void setSystemConsoleAddressNoThrow(String address)
  {
    setSystemConsoleAddress(address);
  }

  public SystemConsoleType getSystemConsoleType()
  {
    try
    {
      return SystemConsoleType.valueOf(getStringValue(CONSOLE_TYPE, SystemConsoleType.LAN_CONSOLE.name()));
    }
    catch (IllegalArgumentException e)
    {
      return SystemConsoleType.LAN_CONSOLE;
    }
  }

  public AcsSystemConfig setSystemConsoleType(SystemConsoleType type)
  {
    setStringValue(CONSOLE_TYPE, type.name());
    return this;
  }

  public String getNotes()
  {
    return getStringValue(NOTES, ""); //$NON-NLS-1$
  }

  public AcsSystemConfig setNotes(String notes)
  {
    setStringValue(NOTES, notes);
    return this;
  }

  public boolean getUseSSL()
  {
    return getBooleanValue(USE_SSL, AcsGlobalConfig.getGlobalConfig().isSSLDefaultedOnForAll());
  }

  public AcsSystemConfig setUseSSL(boolean useSSL)
  {
    setBooleanValue(USE_SSL, useSSL);
    return this;
  }

  public PromptMode getPromptMode()
  {
    try
    {
      return PromptMode.valueOf(getStringValue(PROMPT_MODE, PromptMode.SESSION_DURATION.name()));
    }
    catch (IllegalArgumentException e)
    {
      return PromptMode.SESSION_DURATION;
    }
  }

  public AcsSystemConfig setPromptMode(PromptMode mode)
  {
    setStringValue(PROMPT_MODE, null == mode ? null : mode.name());
    return this;
  }

  public String getDefaultCAUser()
  {
    return getStringValue(DEFAULT_USER, ""); //$NON-NLS-1$
  }

  public AcsSystemConfig setDefaultCAUser(String user)
  {
    setStringValue(DEFAULT_USER, null == user ? null : user.trim());
    return this;
  }

  public IPAddressLookupFrequency getIPAddrLookupFrequency()
  {
    try
    {
      return IPAddressLookupFrequency.valueOf(getStringValue(IP_LOOKUP_FREQ, IPAddressLookupFrequency.ALWAYS.name()));
    }
    catch (IllegalArgumentException e)
    {
      return IPAddressLookupFrequency.ALWAYS;
    }
  }

  public AcsSystemConfig setIPAddrLookupFrequency(IPAddressLookupFrequency freq)
  {
    setStringValue(IP_LOOKUP_FREQ, null == freq ? null : freq.name());
    return this;
  }

  public String getManualIPAddr()
  {
    return getStringValue(MANUAL_IP, ""); //$NON-NLS-1$
  }

  /**
   * Sets the address used instead of a lookup; an empty value clears it, anything else must be an
   * IP address.
   */
  public void setManualIPAddr(String addr) throws BadIPAddressException
  {
    if (!AcsStringUtil.isValidNonEmptyString(addr))
    {
      setStringValue(MANUAL_IP, null);
      return;
    }
    if (!AcsInetAddress.isLiteralAddress(addr.trim()))
      throw new BadIPAddressException();
    setStringValue(MANUAL_IP, addr.trim());
  }

  /**
   * The name or address to reach the system by: the manual address when lookups are turned off,
   * otherwise the host name (the service address for a console-only system).
   */
  public String getConnectionString()
  {
    if (IPAddressLookupFrequency.NEVER_MANUALLY_ENTERED == getIPAddrLookupFrequency() && AcsStringUtil.isValidNonEmptyString(getManualIPAddr()))
      return getManualIPAddr();
    return getUniqueKey();
  }

  /**
   * The connection string to open a connection with.
   */
  public String getConnectionStringForConnect()
  {
    return getConnectionString();
  }

  // ---------------------------------------------------------------- console

  public String getHMCFastpathUser() { return getStringValue(HMC_FP_USER, ""); } //$NON-NLS-1$
  public AcsSystemConfig setHMCFastpathUser(String v) { setStringValue(HMC_FP_USER, v); return this; }
  public String getHMCFastpathFSP() { return getStringValue(HMC_FP_FSP, ""); } //$NON-NLS-1$
  public void setHMCFastpathFSP(String v) { setStringValue(HMC_FP_FSP, v); }
  public String getHMCFastpathFSPSerial() { return getStringValue(HMC_FP_FSP_SERIAL, ""); } //$NON-NLS-1$
  public void setHMCFastpathFSPSerial(String v) { setStringValue(HMC_FP_FSP_SERIAL, v); }
  public String getHMCFastpathFSPTypeModel() { return getStringValue(HMC_FP_FSP_TYPEMODEL, ""); } //$NON-NLS-1$
  public void setHMCFastpathFSPTypeModel(String v) { setStringValue(HMC_FP_FSP_TYPEMODEL, v); }
  public int getHMCFastpathPartition() { return getIntValue(HMC_FP_PARTITION, 0); }
  public void setHMCFastpathPartition(int v) { setIntValue(HMC_FP_PARTITION, v); }
  public String getHMCFastpathPartitionName() { return getStringValue(HMC_FP_PARTITION_NAME, ""); } //$NON-NLS-1$
  public void setHMCFastpathPartitionName(String v) { setStringValue(HMC_FP_PARTITION_NAME, v); }
  public boolean getHMCFastpathIsEnabled() { return getBooleanValue(HMC_FP_ENABLED, false); }
  public void setHMCFastpathIsEnabled(boolean v) { setBooleanValue(HMC_FP_ENABLED, v); }
  public boolean getHMCFastpathIsShared() { return getBooleanValue(HMC_FP_SHARED, false); }
  public void setHMCFastpathIsShared(boolean v) { setBooleanValue(HMC_FP_SHARED, v); }
  public String getHMCFastpathUuid() { return getStringValue(HMC_FP_UUID, ""); } //$NON-NLS-1$
  public void setHMCFastpathUuid(String v) { setStringValue(HMC_FP_UUID, v); }

  public String getHMI1Address() { return getStringValue(HMI1_ADDR, ""); } //$NON-NLS-1$
  public void setHMI1Address(String v) { setStringValue(HMI1_ADDR, v); }
  public String getHMI1Desc() { return getStringValue(HMI1_DESC, ""); } //$NON-NLS-1$
  public void setHMI1Desc(String v) { setStringValue(HMI1_DESC, v); }
  public String getHMI2Address() { return getStringValue(HMI2_ADDR, ""); } //$NON-NLS-1$
  public void setHMI2Address(String v) { setStringValue(HMI2_ADDR, v); }
  public String getHMI2Desc() { return getStringValue(HMI2_DESC, ""); } //$NON-NLS-1$
  public void setHMI2Desc(String v) { setStringValue(HMI2_DESC, v); }

  /**
   * True when the console address of this system answers as an HMC; when it cannot be reached,
   * the user is told and the answer is false.
   */
  public boolean isHmcConsole(Component parent)
  {
    try
    {
      return AcsHmcUtils.isItHmc(this);
    }
    catch (IOException e)
    {
      AcsLogUtil.logWarning(e);
      AcsMsgUtil.msg(parent, e);
      return false;
    }
  }

  // ---------------------------------------------------------------- run SQL scripts settings

  public boolean isRssCustomBorder() { return getBooleanValue(RSS_BORDER, false); }
  public void setRssCustomBorder(boolean v) { setBooleanValue(RSS_BORDER, v); }
  public boolean isRssCustomBorderStyle() { return getBooleanValue(RSS_BORDER_STYLE, false); }
  public void setRssCustomBorderStyle(boolean v) { setBooleanValue(RSS_BORDER_STYLE, v); }
  public int getRssCustomBorderColor() { return getIntValue(RSS_BORDER_COLOR, 0xff0000); }
  public void setRssCustomBorderColor(int v) { setIntValue(RSS_BORDER_COLOR, v); }
  public String getRssCustomBorderImage() { return getStringValue(RSS_BORDER_IMAGE, ""); } //$NON-NLS-1$
  public void setRssCustomBorderImage(String v) { setStringValue(RSS_BORDER_IMAGE, v); }
  public int getRssCustomBorderPosition() { return getIntValue(RSS_BORDER_POSITION, javax.swing.border.TitledBorder.BOTTOM); }
  public void setRssCustomBorderPosition(int v) { setIntValue(RSS_BORDER_POSITION, v); }
  public String getRssCustomBorderText() { return getStringValue(RSS_BORDER_TEXT, ""); } //$NON-NLS-1$
  public void setRssCustomBorderText(String v) { setStringValue(RSS_BORDER_TEXT, v); }
  public int getRssCustomBorderWidth() { return getIntValue(RSS_BORDER_WIDTH, 5); }
  public void setRssCustomBorderWidth(int v) { setIntValue(RSS_BORDER_WIDTH, v); }

  /**
   * The JDBC configuration kept under the given name; null for the default one.
   */
  public String getRssJdbcConfig(String name)
  {
    return getStringValue(RSS_JDBC_CONFIG + (null == name ? "" : name), "*DEFAULT"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public void setRssJdbcConfig(String name, String config)
  {
    setStringValue(RSS_JDBC_CONFIG + (null == name ? "" : name), config); //$NON-NLS-1$
  }

  // ---------------------------------------------------------------- signing on

  /**
   * The next connection made skips the password expiry warning.
   */
  public AcsSystemConfig setIgnorePasswordExpiry(boolean ignore)
  {
    m_ignorePasswordExpiry = ignore;
    return this;
  }

  public static synchronized AcsNetrcReader getNetrcReader()
  {
    if (null == g_netrcReader)
      g_netrcReader = new AcsNetrcReader();
    return g_netrcReader;
  }

  private String getCacheSystemName()
  {
    return getConnectionString();
  }

  private AcsPasswordCache getPasswordCacheOrNull()
  {
    try
    {
      return AcsPasswordCache.getCache(getPromptMode());
    }
    catch (Exception e)
    {
      // Without the sign-on cache the user is asked every time.
      AcsLogUtil.logWarning(e);
      return null;
    }
  }

  private static String ask(Component parent, String mriKey, boolean isPw, String dflt) throws AcsException
  {
    final AcsTextInquiryMessage msg = new AcsTextInquiryMessage(mriKey, isPw);
    if (null != dflt)
      msg.setDefaultAnswer(dflt);
    final String answer = AcsEnvironment.getEnvironment().handleMessage(parent, msg);
    if (null == answer)
      throw new AcsUserCanceledException();
    return answer;
  }

  /**
   * Works out the user (the given one, the default user, a .netrc entry, the user whose password
   * the sign-on cache holds from this process, or the user's answer).
   */
  private String getUserToSignOnWith(Component parent, String userid) throws AcsException
  {
    if (AcsStringUtil.isValidNonEmptyString(userid))
      return userid.trim();
    if (PromptMode.SHARED_CREDS == getPromptMode())
    {
      final String shared = AcsPasswordCache.getSharedCredsUserIdOrNull();
      if (AcsStringUtil.isValidNonEmptyString(shared))
        return shared;
    }
    if (AcsStringUtil.isValidNonEmptyString(getDefaultCAUser()))
      return getDefaultCAUser();
    try
    {
      final String netrcUser = getNetrcReader().getUserIdForSystem(getConnectionString(), true);
      if (AcsStringUtil.isValidNonEmptyString(netrcUser))
        return netrcUser;
    }
    catch (IOException e)
    {
      AcsLogUtil.logFine(e);
    }
    if (PromptMode.PROMPT_EVERY_TIME != getPromptMode() && AcsStringUtil.isValidNonEmptyString(m_signOnUser))
      return m_signOnUser;
    return ask(parent, AcsMriKeys_acsmsg.SIGNON_GUI_USER, false, null).trim();
  }

  private AS400 newAS400(String user, char[] pw)
  {
    final AS400 as400 = getUseSSL() ? new SecureAS400(getConnectionStringForConnect(), user, pw)
                                    : new AS400(getConnectionStringForConnect(), user, pw);
    try
    {
      // Sign-on prompts are this program's own, never the connection's.
      as400.setGuiAvailable(false);
    }
    catch (java.beans.PropertyVetoException e)
    {
      AcsLogUtil.logFine(e);
    }
    return as400;
  }

  /**
   * Opens a connection signed on as the user the prompt mode gives, asking for what is missing.
   */
  public AS400 getAS400Connection(Component parent) throws AcsException
  {
    return getAS400Connection(parent, true);
  }

  /**
   * @param validate sign on now, so a wrong password shows up here
   */
  public AS400 getAS400Connection(Component parent, boolean validate) throws AcsException
  {
    return getAS400Connection(parent, null, null, validate);
  }

  public AS400 getAS400Connection(Component parent, String userid, boolean validate) throws AcsException
  {
    return getAS400Connection(parent, userid, null, validate);
  }

  public AS400 getAS400Connection(Component parent, String userid, char[] password, boolean validate) throws AcsException
  {
    return getAuth(parent, userid, password, validate).getAs400();
  }

  /**
   * The connection with the user and password it signs on with (for the web console's login form).
   */
  @AcsReflectionTarget("com.ibm.iaccess.base.AcsL1CLauncher.getSessionIDHelper(Component, PortInfo)")
  private AcsSysAuthData getAuth(Component parent, boolean validate) throws AcsException
  {
    return getAuth(parent, null, null, validate);
  }

  private AcsSysAuthData getAuth(Component parent, String userid, char[] password, boolean validate) throws AcsException
  {
    if (null == getConnectionString())
      throw new EmptySystemNameException();
    if (PromptMode.KERBEROS == getPromptMode() && null == password)
    {
      // No password: the host takes the user's Kerberos ticket.
      getKerberosServiceTicket();
      final AS400 as400 = newAS400(System.getProperty("user.name", ""), new char[0]); //$NON-NLS-1$ //$NON-NLS-2$
      return new AcsSysAuthData(validate ? validate(as400) : as400, false);
    }
    final String user = getUserToSignOnWith(parent, userid);
    final AcsPasswordCache cache = (PromptMode.PROMPT_EVERY_TIME == getPromptMode()) ? null : getPasswordCacheOrNull();
    char[] pw = password;
    boolean fromCache = false;
    if (null == pw && null != cache)
    {
      final byte[] cached = cache.getPassword(getCacheSystemName(), user);
      if (null != cached)
      {
        pw = new String(cached, StandardCharsets.UTF_8).toCharArray();
        fromCache = true;
      }
    }
    if (null == pw && AcsGlobalConfig.getGlobalConfig().isNetrcSnoopingAllowed())
    {
      // the password of the user's entry for this system in the netrc file
      try
      {
        final AcsNetrcReader.NetrcLoginCreds creds = getNetrcReader().getLoginForSystem(getConnectionString(), user);
        if (null != creds && user.equalsIgnoreCase(creds.getUser()))
          pw = creds.getPass().toCharArray();
      }
      catch (IOException e)
      {
        AcsLogUtil.logFine(e);
      }
    }
    if (null == pw)
      pw = ask(parent, AcsMriKeys_acsmsg.SIGNON_GUI_PW, true, null).toCharArray();

    AS400 as400 = newAS400(user, pw);
    if (validate)
    {
      try
      {
        validate(as400);
      }
      catch (AcsAS400SecurityException e)
      {
        if (!fromCache)
          throw e;
        // The remembered password is stale: forget it and ask once.
        cache.clear(getCacheSystemName(), user);
        pw = ask(parent, AcsMriKeys_acsmsg.SIGNON_GUI_PW, true, null).toCharArray();
        fromCache = false;
        as400 = validate(newAS400(user, pw));
      }
    }
    if (!fromCache && null != cache)
      cache.storePassword(getCacheSystemName(), user, new String(pw).getBytes(StandardCharsets.UTF_8));
    if (null != cache)
      m_signOnUser = user;
    final AcsSysAuthData auth = new AcsSysAuthData(as400, user, new String(pw), false);
    if (pw != password)
      Arrays.fill(pw, ' ');
    return auth;
  }

  private AS400 validate(AS400 as400) throws AcsException
  {
    try
    {
      as400.validateSignon();
      m_ignorePasswordExpiry = false;
      return as400;
    }
    catch (AS400SecurityException e)
    {
      throw new AcsAS400SecurityException(e, as400.getUserId(), as400.getSystemName());
    }
    catch (Exception e)
    {
      throw new AcsException(e);
    }
  }

  /**
   * Ends all host services of a connection that a caller no longer needs.
   */
  public static void relinquishAS400Connection(AS400 as400)
  {
    if (null != as400)
      as400.disconnectAllServices();
  }

  /**
   * Puts the password for the user into the sign-on cache of this system's prompt mode, first
   * checking it with the host when authenticate is set.
   */
  public void cachePasswordSessionAndMaybeAuth(String userid, String password, boolean authenticate) throws AcsException
  {
    if (authenticate)
      relinquishAS400Connection(getAS400Connection(null, userid, password.toCharArray(), true));
    final AcsPasswordCache cache = AcsPasswordCache.getCache(getPromptMode());
    cache.storePassword(getCacheSystemName(), userid, password.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Forgets the cached passwords of this system: of the given user, or of all users when it is
   * null.
   */
  public void clearPasswordCaches(String userid) throws AcsException
  {
    for (PromptMode mode : new PromptMode[] { PromptMode.SESSION_DURATION, PromptMode.ONCE_EVER, PromptMode.SHARED_CREDS })
    {
      try
      {
        final AcsPasswordCache cache = AcsPasswordCache.getCache(mode);
        if (null == userid)
          cache.clear(getCacheSystemName());
        else
          cache.clear(getCacheSystemName(), userid);
      }
      catch (LmSpi.LmServerNotReachableException e)
      {
        AcsLogUtil.logFine(e);
      }
    }
  }

  /**
   * Takes the user and password that a terminal session signs on with into the sign-on cache.
   */
  public void sync(Component parent, Properties termProps) throws AcsException
  {
    final String user = termProps.getProperty("userID", termProps.getProperty("userid")); //$NON-NLS-1$ //$NON-NLS-2$
    final String pw = termProps.getProperty("password"); //$NON-NLS-1$
    if (AcsStringUtil.isValidNonEmptyString(user) && null != pw)
    {
      setDefaultCAUser(user);
      cachePasswordSessionAndMaybeAuth(user, pw, false);
    }
  }

  /**
   * Asks for the current and the new password once and changes it on each system.
   */
  public static void synchronizePasswords(Component parent, AcsSystemConfig[] systems) throws AcsException
  {
    if (null == systems || 0 == systems.length)
      return;
    final String user = systems[0].getUserToSignOnWith(parent, null);
    final String oldPw = ask(parent, AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, true, null);
    final String newPw = ask(parent, AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, true, null);
    final String repeat = ask(parent, AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, true, null);
    if (!newPw.equals(repeat))
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_ca400cpl.IDS_PWMATCH));
    AcsException first = null;
    for (AcsSystemConfig sys : systems)
    {
      final AS400 as400 = sys.newAS400(user, oldPw.toCharArray());
      try
      {
        as400.changePassword(oldPw, newPw);
        sys.clearPasswordCaches(user);
      }
      catch (AS400SecurityException e)
      {
        if (null == first)
          first = new AcsAS400SecurityException(e, user, sys.getConnectionString());
      }
      catch (Exception e)
      {
        if (null == first)
          first = new AcsException(e);
      }
      finally
      {
        relinquishAS400Connection(as400);
      }
    }
    if (null != first)
      throw first;
  }

  /**
   * A Kerberos service ticket for the host, from the user's own Kerberos credentials.
   */
  public byte[] getKerberosServiceTicket() throws AcsException
  {
    GSSContext ctx = null;
    try
    {
      AcsKerberosUtils.prepareForKerberosOrDoNothingOnFailure();
      final GSSManager mgr = GSSManager.getInstance();
      final GSSName server = mgr.createName("krbsvr400@" + getConnectionString(), GSSName.NT_HOSTBASED_SERVICE); //$NON-NLS-1$
      ctx = mgr.createContext(server, new Oid("1.2.840.113554.1.2.2"), null, GSSContext.DEFAULT_LIFETIME); //$NON-NLS-1$
      return ctx.initSecContext(new byte[0], 0, 0);
    }
    catch (GSSException e)
    {
      throw new AcsException(e);
    }
    finally
    {
      if (null != ctx)
      {
        try { ctx.dispose(); }
        catch (GSSException e) { AcsLogUtil.logFine(e); }
      }
    }
  }

  // ---------------------------------------------------------------- host level and licenses

  /**
   * The version, release and modification of the system's operating system.
   */
  public AcsVRM getVRM(Component parent, boolean validate) throws AcsCannotComputeException
  {
    try
    {
      final AS400 as400 = getAS400Connection(parent, validate);
      return new AcsVRM(as400.getVersion(), as400.getRelease(), as400.getModification());
    }
    catch (Exception e)
    {
      throw new AcsCannotComputeException(e);
    }
  }

  /**
   * Gets a product license for this system from the system's license management; throws when
   * none is granted.
   */
  public SystemLicenseInstance requestLicense(AS400 as400) throws AcsException
  {
    LmSpi.getLicense(this, as400);
    return new SystemLicenseInstance(this, as400, false);
  }

  public SystemLicenseInstance requestLicense() throws AcsException
  {
    return requestLicense((AS400)null);
  }

  public SystemLicenseInstance requestLicense(Component parent) throws AcsException
  {
    return requestLicense(getAS400Connection(parent, true));
  }

  public SystemLicenseInstance requestLicense(AS400 as400, boolean validate) throws AcsException
  {
    return requestLicense(null != as400 ? as400 : getAS400Connection(null, validate));
  }

  public SystemLicenseInstance requestLicense(AS400 as400, String userid, boolean validate) throws AcsException
  {
    return requestLicense(null != as400 ? as400 : getAS400Connection(null, userid, validate));
  }

  public SystemLicenseInstance requestLicense(AS400 as400, String userid, char[] password, boolean validate) throws AcsException
  {
    return requestLicense(null != as400 ? as400 : getAS400Connection(null, userid, password, validate));
  }

  /**
   * A license instance for a console session, which takes no product license.
   */
  public SystemLicenseInstance dummyLicense()
  {
    return new SystemLicenseInstance(this, null, true);
  }
}
