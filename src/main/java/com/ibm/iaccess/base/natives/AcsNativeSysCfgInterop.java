/*
 * Converts per-system connection settings between the persistent Java configuration
 * (AcsSystemConfig) and the native configuration reached through the AcsConfigBridge
 * implementation. Each instance is an immutable snapshot. It is built either from a Java config
 * (getFromJava) or by reading every native system name field by field (getFromWindows). copyToJava
 * or copyToWindows then writes it to the other side. Every native call goes through getImpl(), so
 * the native-side methods first call verifyLoaded and throw NativeLibNotLoadedException instead of
 * using a null bridge. Records without a usable system name are dropped when either list is built.
 */
package com.ibm.iaccess.base.natives;

import static com.ibm.iaccess.base.natives.AcsConfigBridge.getImpl;
import static com.ibm.iaccess.base.natives.AcsConfigBridge.verifyLoaded;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsInetAddress.BadIPAddressException;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsSystemConfig.EmptySystemNameException;
import com.ibm.iaccess.base.AcsSystemConfig.IPAddressLookupFrequency;
import com.ibm.iaccess.base.AcsSystemConfig.PromptMode;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.natives.AcsConfigBridge.NativeLibNotLoadedException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

@Copyright (
      "Licensed Materials - Property of Examplesoft\n" +
      "5733-XJ1\n" +
      "(C) Copyright Examplesoft 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
@SuppressWarnings(
   {"javadoc"})
/**
 * Bridge between the AcsSystemConfig and the native ca config for the windows registry.
 */
public final class AcsNativeSysCfgInterop implements AcsConstants
{
  /**
   * @return Returns the list of system configurations from the persistent Java configuration. Guaranteed not null.
   */
  public static List<AcsNativeSysCfgInterop> getFromJava()
  {
    List<AcsNativeSysCfgInterop> retVal = new LinkedList<AcsNativeSysCfgInterop>();
    // Configs without a host name are logged at severe level and skipped. The result can therefore
    // be shorter than the persistent list, but it is never null.
    for (AcsSystemConfig config : AcsSystemConfig.getPersistentSystemList())
    {
      try
      {
        retVal.add(new AcsNativeSysCfgInterop(config));
      }
      catch (EmptySystemNameException ignored)
      {
        AcsLogUtil.logSevere(ignored);
      }
    }
    return retVal;
  }

  /**
   * @return Returns the list of native system configurations found in the Windows registry. Guaranteed not null.
   * @throws NativeLibNotLoadedException
   */
  public static List<AcsNativeSysCfgInterop> getFromWindows() throws NativeLibNotLoadedException
  {
    verifyLoaded();
    List<AcsNativeSysCfgInterop> retVal = new LinkedList<AcsNativeSysCfgInterop>();
    // Each setting is fetched with a separate bridge call. After the first successful load,
    // getImpl() returns the cached instance. Prompt mode and lookup frequency arrive as native
    // ints and are mapped to Java enums with getFromWindowsValue.
    for (String name : getImpl().getSystemNames())
    {
      String desc = getImpl().getConfigDesc(name);
      boolean isSSL = getImpl().getConfigSSL(name);
      PromptMode promptMode = PromptMode.getFromWindowsValue(getImpl().getConfigPromptMode(name));
      String deftUser = getImpl().getConfigDefaultUser(name);
      IPAddressLookupFrequency ipAddrLookupFreq = IPAddressLookupFrequency
          .getFromWindowsValue(getImpl().getConfigIPAddrLookupFreq(name));
      String ipAddr = getImpl().getConfigIPAddr(name);
      // A null or empty native name makes the constructor throw; only that record is skipped, and
      // the rest of the list is still built.
      try
      {
        AcsNativeSysCfgInterop sysCfgInterop = new AcsNativeSysCfgInterop(name, desc,
                                                                          isSSL, promptMode,
                                                                          deftUser, ipAddrLookupFreq,
                                                                          ipAddr);
        retVal.add(sysCfgInterop);
      }
      catch (EmptySystemNameException ignored)
      {
        // invalid record..
      }
    }
    return retVal;
  }


  /**
   * Creates an instance from the input config
   * 
   * @param config Input config
   * @throws EmptySystemNameException
   */
  private AcsNativeSysCfgInterop(
    AcsSystemConfig config) throws EmptySystemNameException
  {
    // The name is rejected both when the config reports no host name and when the returned string
    // is null or empty, so every instance holds a non-empty m_name.
    if (!config.hasHostName())
    {
      throw new EmptySystemNameException();
    }
    m_name = config.getHostName();
    if (!AcsStringUtil.isValidNonEmptyString(m_name))
    {
      throw new EmptySystemNameException();
    }
    m_desc = config.getNotes();
    m_isSSL = config.getUseSSL();
    m_promptMode = config.getPromptMode();
    m_deftUser = config.getDefaultCAUser();
    m_ipAddrLookupFreq = config.getIPAddrLookupFrequency();
    m_ipAddr = config.getManualIPAddr();
  }

  /**
   * Creates an instance from the input parameters
   * 
   * @param name A valid, non-empty system name
   * @param desc May be null
   * @param isSSL
   * @param promptMode
   * @param deftUser May be null
   * @param ipAddrLookupFreq
   * @param ipAddr
   * @throws EmptySystemNameException
   * @throws NativeLibNotLoadedException
   */
  private AcsNativeSysCfgInterop(
    String name, String desc,
    boolean isSSL, PromptMode promptMode,
    String deftUser,
    IPAddressLookupFrequency ipAddrLookupFreq,
    String ipAddr)
    throws EmptySystemNameException, NativeLibNotLoadedException
  {
    super();
    // This constructor requires the native bridge even though it only stores values; without one
    // it throws NativeLibNotLoadedException before the name is checked.
    verifyLoaded();
    m_name = name;
    if (!AcsStringUtil.isValidNonEmptyString(m_name))
    {
      throw new EmptySystemNameException();
    }
    m_desc = desc;
    m_isSSL = isSSL;
    m_promptMode = promptMode;
    m_deftUser = deftUser;
    m_ipAddrLookupFreq = ipAddrLookupFreq;
    m_ipAddr = ipAddr;
  }

  /**
   * Copies the data to Java.
   * 
   * @throws AcsSettingsManagerException
   */
  public void copyToJava() throws AcsSettingsManagerException
  {
    // Settings already stored under the same name are overwritten field by field. The config is
    // then flagged persistent before it is saved.
    AcsSystemConfig config = toAcsSystemConfig();
    config.setPersistent(true);
    config.save();
  }

  /**
   * Copies the data to Windows and flushes.
   * 
   * @return 0 on success; non-zero on failure
   * @throws NativeLibNotLoadedException
   */
  public int copyToWindows() throws NativeLibNotLoadedException
  {
    verifyLoaded();
    getImpl().setConfigDesc(m_name, m_desc);
    getImpl().setConfigSSL(m_name, m_isSSL);
    // Enum fields are written as native ints through getWindowsNearest, the counterpart of the
    // getFromWindowsValue mapping used when reading.
    getImpl().setConfigPromptMode(m_name, m_promptMode.getWindowsNearest());
    getImpl().setConfigDefaultUser(m_name, m_deftUser);
    getImpl().setConfigIPAddrLookupFreq(m_name, m_ipAddrLookupFreq.getWindowsNearest());
    getImpl().setConfigIPAddr(m_name, m_ipAddr);
    // Only the flush result is returned, with 0 meaning success. The codes returned by the
    // individual setters above are not checked.
    return getImpl().flush();
  }

  /**
   * Deletes the config from the Java configuration.
   */
  public void deleteFromJava()
  {
    try
    {
      // m_name was validated at construction, so the EmptySystemNameException catch is not
      // expected to run here.
      AcsSystemConfig config = AcsSystemConfig.getExistingOrNew(m_name);
      config.delete();
    }
    catch (EmptySystemNameException ignored)
    {
    }
  }

  /**
   * Deletes the config without flushing.
   * 
   * @throws NativeLibNotLoadedException
   */
  public void deleteFromWindows() throws NativeLibNotLoadedException
  {
    verifyLoaded();
    // Unlike copyToWindows, this does not flush. The deletion is committed only when flush() is
    // later called on the bridge.
    getImpl().deleteConfig(m_name);
  }

  public String getDeftUser()
  {
    return m_deftUser;
  }

  public String getDesc()
  {
    return m_desc;
  }

  public String getIpAddr()
  {
    return m_ipAddr;
  }

  public IPAddressLookupFrequency getIpAddrLookupFreq()
  {
    return m_ipAddrLookupFreq;
  }

  public String getName()
  {
    return m_name;
  }

  public PromptMode getPromptMode()
  {
    return m_promptMode;
  }

  public boolean isSSL()
  {
    return m_isSSL;
  }

  public AcsSystemConfig toAcsSystemConfig()
  {
    AcsSystemConfig retVal = null;
    try
    {
      // getExistingOrNew is given the non-empty m_name checked at construction, so the catch is
      // not expected to run.
      retVal = AcsSystemConfig.getExistingOrNew(m_name);
    }
    catch (EmptySystemNameException cannotHappen)
    {
    }
    retVal.setNotes(m_desc);
    retVal.setUseSSL(m_isSSL);
    retVal.setPromptMode(m_promptMode);
    retVal.setDefaultCAUser(m_deftUser);
    retVal.setIPAddrLookupFrequency(m_ipAddrLookupFreq);
    try
    {
      // A manual IP address that setManualIPAddr rejects is only logged. All other fields are
      // still applied and the config is returned.
      retVal.setManualIPAddr(m_ipAddr);
    }
    catch (BadIPAddressException ignored)
    {
      AcsLogUtil.logFine(ignored);
    }
    return retVal;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder(m_name);
    builder.append(" : ");
    // Instance fields are found by reflection and static ones are skipped, so a newly added
    // instance field is printed without further changes. A field whose read fails is logged and
    // printed with no value. Example: "SYS1 : m_name=SYS1, m_desc=null, m_isSSL=true, " keeps a
    // trailing ", ", repeats the name, and follows getDeclaredFields order, which Java does not
    // guarantee.
    Field[] fields = getClass().getDeclaredFields();
    for (Field field : fields)
    {
      int mods = field.getModifiers();
      if (Modifier.isStatic(mods))
        continue;
      builder.append(field.getName());
      builder.append('=');
      try
      {
        builder.append("" + field.get(this));
      }
      catch (Exception e)
      {
        AcsLogUtil.logFine(e);
      }
      builder.append(", ");
    }
    return builder.toString();
  }

  /** Name of the system */
  private final String m_name;
  /** Description */
  private final String m_desc;
  // These hold the native per-system settings. The enum fields keep Java-side values, which are
  // converted to native ints only when they are written.
  private final boolean m_isSSL;
  private final PromptMode m_promptMode;
  private final String m_deftUser;
  private final IPAddressLookupFrequency m_ipAddrLookupFreq;
  private final String m_ipAddr;

}
