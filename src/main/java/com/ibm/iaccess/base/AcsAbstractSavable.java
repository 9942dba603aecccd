package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class AcsAbstractSavable
implements AcsSavable
{
  protected AcsSettingsCollection m_settings = new AcsSettingsCollection();
  
  /**
  * Get the specified setting.
  * @param key Key that identifies the setting.
  * @return the setting, or null if none has that key.
  */
  public AcsSetting getSetting( String key )
  {
    // Locks the collection itself, the same lock that getSettings tells callers to use.
    synchronized( m_settings )
    {
      for(AcsSetting setting : m_settings)
      {
        // Calls equals on the stored key, so a stored setting with a null key throws here; a null
        // lookup key never matches.
        if( setting.getKey().equals(key) )
          return setting;
      }
      return null;
    }
  }
  
  /**
  * Adds a setting to the settings collection.
  */
  @Override
  public void addSetting( AcsSetting setting, boolean override )
  {
    synchronized( m_settings )
    {
      m_settings.addSetting(setting, override);
    }
  }
  
  /**
  * Adds a settings collection to the settings collection.
  */
  @Override
  public void addSettings( AcsSettingsCollection settings, boolean override )
  {
    // Iterates the given collection without holding its lock, while each add locks this object's
    // collection.
    for(AcsSetting setting : settings)
    {
      // One failing setting is logged and skipped so the rest of the collection is still added.
      try { addSetting(setting, override); }
      catch (Exception e) { AcsLogUtil.logFine(e); }
    }
  }
  
  /**
  * Get this savable's settings.
  * If you need to synchronize access to the collection, you can do so on the collection itself.
  */
  @Override
  public AcsSettingsCollection getSettings()
  {
    return m_settings;
  }
  
  /**
  * Get a unique string key that will be used to identify this savable among others.
  */
  @Override
  public abstract String getUniqueKey();
  
  /**
  * Get a string value that was stored with setStringValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public String getStringValue( String key, String defaultValue )
  {
    AcsSetting setting = getSetting(key);
    if(null != setting)
    {
      String result = setting.getValue();
      if(null != result)
        return result;
    }
    return defaultValue;
  }
  /**
  * Put a string value, which can be retrieved later with getStringValue.
  * @param key Key that identifies the setting.
  * @param value String value to store.
  */
  public void setStringValue( String key, String value )
  {
    // Override is true, so a new value replaces any setting already stored under the key.
    addSetting(new AcsSetting(key, value), true);
  }
  
  /**
  * Get a boolean value that was stored with setBooleanValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public boolean getBooleanValue( String key, boolean defaultValue )
  {
    AcsSetting setting = getSetting(key);
    if(null != setting)
    {
      String result = setting.getValue();
      if(null != result)
        return AcsStringUtil.stringToBool(result);
    }
    return defaultValue;
  }
  /**
  * Put a boolean value, which can be retrieved later with getBooleanValue.
  * @param key Key that identifies the setting.
  * @param value Boolean value to store.
  */
  public void setBooleanValue( String key, boolean value )
  {
    addSetting(new AcsSetting(key, AcsStringUtil.boolToString(value)), true);
  }
  
  /**
  * Get an int value that was stored with setIntValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public int getIntValue( String key, int defaultValue )
  {
    try
    {
      AcsSetting setting = getSetting(key);
      if(null == setting)
        return defaultValue;
      
      String result = setting.getValue();
      if(null == result)
        return defaultValue;
      
      // A stored value that is not a valid int falls back to defaultValue through the catch below
      // instead of throwing.
      return Integer.parseInt(result);
    }
    catch (NumberFormatException e)
    {
      // Not likely to happen if the setting was stored with setIntValue,
      // but might happen if it was set by the user.
      AcsLogUtil.logFine(e);
      return defaultValue;
    }
  }
  /**
  * Put an int value, which can be retrieved later with getIntValue.
  * @param key Key that identifies the setting.
  * @param value Int value to store.
  */
  public void setIntValue( String key, int value )
  {
    addSetting(new AcsSetting(key, String.valueOf(value)), true);
  }
  
  /**
  * Get a long value that was stored with setLongValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public long getLongValue( String key, long defaultValue )
  {
    try
    {
      AcsSetting setting = getSetting(key);
      if(null == setting)
        return defaultValue;
      
      String result = setting.getValue();
      if(null == result)
        return defaultValue;
      
      return Long.parseLong(result);
    }
    catch (NumberFormatException e)
    {
      // Not likely to happen if the setting was stored with setLongValue,
      // but might happen if it was set by the user.
      AcsLogUtil.logFine(e);
      return defaultValue;
    }
  }
  /**
  * Put an long value, which can be retrieved later with getLongValue.
  * @param key Key that identifies the setting.
  * @param value long value to store.
  */
  public void setLongValue( String key, long value )
  {
    addSetting(new AcsSetting(key, String.valueOf(value)), true);
  }
  
  /**
  * Get a double value that was stored with setDoubleValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public double getDoubleValue( String key, double defaultValue )
  {
    try
    {
      AcsSetting setting = getSetting(key);
      if(null == setting)
        return defaultValue;
      
      String result = setting.getValue();
      if(null == result)
        return defaultValue;
      
      return Double.parseDouble(result);
    }
    catch (NumberFormatException e)
    {
      // Not likely to happen if the setting was stored with setDoubleValue,
      // but might happen if it was set by the user.
      AcsLogUtil.logFine(e);
      return defaultValue;
    }
  }
  /**
  * Put a double value, which can be retrieved later with getDoubleValue.
  * @param key Key that identifies the setting.
  * @param value double value to store.
  */
  public void setDoubleValue( String key, double value )
  {
    addSetting(new AcsSetting(key, String.valueOf(value)), true);
  }
  
  private SimpleDateFormat getCalendarFormatter()
  {
    // A new formatter is made on every call because SimpleDateFormat is not thread safe. The
    // pattern holds 17 digits, for example 20170102030405006.
    return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
  }
  
  /**
  * Get a Calendar value that was stored with setCalendarValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public Calendar getCalendarValue( String key, Calendar defaultValue )
  {
    try
    {
      AcsSetting setting = getSetting(key);
      if(null == setting)
        return defaultValue;
      
      String result = setting.getValue();
      if(null == result)
        return defaultValue;
      
      Calendar calendar = Calendar.getInstance();
      // Fields missing from the stored pattern take the formatter's defaults, and the time zone is
      // the default zone used for both formatting and parsing.
      calendar.setTime(getCalendarFormatter().parse(result));
      return calendar;
    }
    catch (ParseException e)
    {
      // Not very likely.
      AcsLogUtil.logFine(e);
      return defaultValue;
    }
  }
  /**
  * Put a Calendar value, which can be retrieved later with getCalendarValue.
  * @param key Key that identifies the setting.
  * @param value Calendar value to store.
  */
  public void setCalendarValue( String key, Calendar value )
  {
    // Throws for a null Calendar, unlike setInetAddressValue, which stores null.
    addSetting(new AcsSetting(key, getCalendarFormatter().format(value.getTime())), true);
  }
  
  /**
  * Get a bytes value that was stored with setBytesValue, or defaultValue if none was set.
  * @param key Key that identifies the setting.
  * @param defaultValue Default value to return if no value is found.
  */
  public byte[] getBytesValue( String key, byte[] defaultValue )
  {
    AcsSetting setting = getSetting(key);
    if(null != setting)
    {
      String result = setting.getValue();
      if(null != result)
        return AcsStringUtil.stringToByteArray(setting.getValue());
    }
    return defaultValue;
  }
  /**
  * Put a bytes value, which can be retrieved later with getBytesValue.
  * @param key Key that identifies the setting.
  * @param value Bytes value to store.
  */
  public void setBytesValue( String key, byte[] value )
  {
    addSetting(new AcsSetting(key, AcsStringUtil.byteArrayToString(value)), true);
  }
  
  public AcsInetAddress getInetAddressValue( String key, AcsInetAddress defaultValue )
  {
    AcsSetting setting = getSetting(key);
    if (setting != null && setting.getValue() != null)
      return AcsInetAddress.getFromToStringFormattedString(setting.getValue());
    return defaultValue;
  }
  
  public AcsInetAddress[] getInetAddressesValue(String key, AcsInetAddress[] defaultValue)
  {
    AcsSetting setting = getSetting(key);
    List <AcsInetAddress> output = new ArrayList<AcsInetAddress>();
    if (setting != null && setting.getValue() != null)
    {
      // A value written by setInetAddressesValue ends with '#'; split drops trailing empty
      // strings, so "a#b#" gives two addresses.
      for (String addr : setting.getValue().split("#"))
      {
        if (!addr.isEmpty())
          output.add(AcsInetAddress.getFromToStringFormattedString(addr));
      }
    }
    // Fall back to the default when no addresses were stored.
    if (output.isEmpty())
      return defaultValue;
    else
      return output.toArray(new AcsInetAddress[1]);
  }
  
  public void setInetAddressValue( String key, AcsInetAddress value )
  {
    // A null address stores a setting with a null value, which the getters treat as unset.
    setStringValue(key, value == null ? null : value.toString());
  }
  
  public void setInetAddressesValue(String key, AcsInetAddress ... values)
  {
    if (values == null)
      setStringValue(key, null);
    else
    {
      // Each address is followed by '#', so two addresses give "a#b#" and an empty varargs call
      // stores "", which the getter returns as defaultValue.
      StringBuilder sb = new StringBuilder(128);
      for (AcsInetAddress addr : values)
        sb.append(addr).append('#');
      setStringValue(key, sb.toString());
    }
  }
  
  
  /**
  * Prepare for the state to be saved.
  */
  @Override
  public abstract void prepareForSave();
  
  /**
  * Called after the state has been restored.
  */
  @Override
  public abstract void restoreDone(String version)
  throws AcsCorruptedSavableException;
  
  public void save()
  throws AcsSettingsManagerException
  {
    // Saves synchronously and passes the exception on to the caller.
    AcsEnvironment.getEnvironment().getSettingsManager().save(this, true);
  }
  
  /**
  * Save asynch using daemon thread, and eat any exceptions that are thrown.
  */
  public void saveAsynchAndEatExceptions()
  {
    // Runs on a daemon thread, so a save still pending when the JVM exits may never finish.
    AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      @Override
      public void run()
      {
        // Failures are logged as severe and not passed on, since no caller waits for this save.
        try { AcsEnvironment.getEnvironment().getSettingsManager().save(AcsAbstractSavable.this, true); }
        catch (AcsSettingsManagerException e)
        { AcsLogUtil.logSevere(e); }
      }
    });
  }

  /**
  * Called at the beginning of the restore to prepare any data structures for beginning
  * to restore saved settings.
  */
  @Override
  public abstract void restoreBegin();
}
