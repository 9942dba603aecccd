/*
 * Persists Health Center configuration for one system and database pair as named values in the
 * inherited savable store. The DBEnvironment constructor builds a key from the system and database
 * names and at once copies in any settings saved earlier under that key, so a new instance starts
 * with the last saved values. Each getter and setter pair reads or writes one named entry. String
 * getters fall back to null, numeric getters to zero, and the date getters to a default the caller
 * supplies. Changes reach storage only when save is called, and save logs a failure rather than
 * throwing it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.plugins.db.DBEnvironment;

import java.util.Calendar;

@Copyright("Licensed Materials - Property of Example Corp\n" + //
        "5733-XJ1\n" + //
        "(C) Copyright Example Corp. 2012, 2017.\n" + //
        "All Rights Reserved.\n" + //
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" + //
        "")
public class HealthCenterSettings extends AcsAbstractSavable
{
  /**
   * Each constant is the stored name of one setting. Renaming a string makes the getters miss
   * values saved under the old name and return their defaults instead. The stored strings do not
   * always echo the constant: the design limit object count is stored as
   * DesignLimitNumberOfObjects. When matching saved data, check the string, not the identifier.
   */
  private static final String OVERVIEW_SCHEMA = "OverviewSchema"; //$NON-NLS-1$
  private static final String OVERVIEW_HISTORY_SCHEMA = "OverviewHistorySchema"; //$NON-NLS-1$
  private static final String OVERVIEW_HISTORY_TABLE = "OverviewHistoryTable"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_SCHEMA = "DesignLimitSchema"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_OBJECT = "DesignLimitObject"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_OBJECT_COUNT = "DesignLimitNumberOfObjects"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_APPROACHING_THRESHOLD = "DesignLimitApproachingThreshold"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_CRITICAL_THRESHOLD = "DesignLimitCriticalThreshold"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_HISTORY_SCHEMA = "DesignLimitHistorySchema"; //$NON-NLS-1$
  private static final String DESIGN_LIMIT_HISTORY_TABLE = "DesignLimitHistoryTable"; //$NON-NLS-1$
  private static final String ENVIRONMENTAL_LIMIT_APPROACHING_THRESHOLD = "EnvironmentalLimitApproachingThreshold"; //$NON-NLS-1$
  private static final String ENVIRONMENTAL_LIMIT_CRITICAL_THRESHOLD = "EnvironmentalLimitCriticalThreshold"; //$NON-NLS-1$
  private static final String ENVIRONMENTAL_LIMIT_HISTORY_SCHEMA = "EnvironmentalLimitHistorySchema"; //$NON-NLS-1$
  private static final String ENVIRONMENTAL_LIMIT_HISTORY_TABLE = "EnvironmentalLimitHistoryTable"; //$NON-NLS-1$
  private static final String ACTIVITY_SCHEMA = "ActivitySchema"; //$NON-NLS-1$
  private static final String ACTIVITY_OBJECT = "ActivityObject"; //$NON-NLS-1$
  private static final String ACTIVITY_OBJECT_COUNT = "ActivityObjectCount"; //$NON-NLS-1$
  private static final String ACTIVITY_APPROACHING_THRESHOLD = "ActivityApproachingThreshold"; //$NON-NLS-1$
  private static final String ACTIVITY_CRITICAL_THRESHOLD = "ActivityCriticalThreshold"; //$NON-NLS-1$
  private static final String ACTIVITY_HISTORY_SCHEMA = "ActivityHistorySchema"; //$NON-NLS-1$
  private static final String ACTIVITY_HISTORY_TABLE = "ActivityHistoryTable"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_SCHEMA = "SizeLimitSchema"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_OBJECT = "SizeLimitObject"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_OBJECT_COUNT = "SizeLimitObjectCount"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_APPROACHING_THRESHOLD = "SizeLimitApproachingThreshold"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_CRITICAL_THRESHOLD = "SizeLimitCriticalThreshold"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_HISTORY_SCHEMA = "SizeLimitHistorySchema"; //$NON-NLS-1$
  private static final String SIZE_LIMIT_HISTORY_TABLE = "SizeLimitHistoryTable"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_SCHEMA = "SystemLimitSchema"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_OBJECT_COUNT = "SystemLimitObjectCount"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_DATE_RECORDED = "SystemLimitDateRecorded"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_AFTER_DATE = "SystemLimitAfter"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_BEFORE_DATE = "SystemLimitBefore"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_BETWEEN_AFTER_DATE = "SystemLimitBetweenAfter"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_BETWEEN_BEFORE_DATE = "SystemLimitBetweenBefore"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_CRITICAL_THRESHOLD = "SystemLimitCriticalThreshold"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_APPROACHING_THRESHOLD = "SystemLimitApproachingThreshold"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_HISTORY_SCHEMA = "SystemLimitHistorySchema"; //$NON-NLS-1$
  private static final String SYSTEM_LIMIT_HISTORY_TABLE = "SystemLimitHistoryTable"; //$NON-NLS-1$

  /**
   * Built as system name, underscore, database name; for system SYS1 and database SALES it is
   * "SYS1_SALES". The same value is the lookup key in initialize and what getUniqueKey returns, so
   * saves and later loads for one environment meet on the same entry.
   */
  private final String m_key; // key for retrieving this collection from persistent store

  /**
   * Leaves the key empty and does not call initialize, so nothing is loaded from an earlier save;
   * only the DBEnvironment constructor restores stored values.
   */
  public HealthCenterSettings()
  {
    m_key = ""; //$NON-NLS-1$
  }

  public HealthCenterSettings(DBEnvironment env)
  {
    // Two environments that differ in either the system name or the database name get separate
    // keys, and so separate saved settings.
    m_key = env.getSystemName() + "_" + env.getDatabaseName();
    // Must run after m_key is assigned, because the lookup depends on it.
    initialize();
  }

  /**
   * Fetches a saved object of this same class under m_key from the environment's settings manager,
   * then copies that object's values into this instance through addSettings.
   */
  private void initialize()
  {
    // recover info from last save
    HealthCenterSettings prevSaved = (HealthCenterSettings)AcsEnvironment.getEnvironment().getSettingsManager()
        .getSavableNoException(this.getClass(), m_key);
    // When nothing was saved under this key the lookup gives null and the instance keeps empty
    // settings. Every getter then returns its default until a setter runs.
    if (prevSaved != null)
    {
      // this sets the values of this savable object with the values from the latest save
      addSettings(prevSaved.getSettings(), true);
    }
  }

  /**
   * Wraps the inherited save so that any exception is caught and logged at severe, followed by a
   * config line naming the key. Callers are never told the save failed, and the in-memory values
   * stay as they were set.
   */
  @Override
  public void save()
  {
    try
    {
      // Logged before the write, so the key appears in the log even when the save then fails.
      AcsLogUtil.logFine("Saving Health Center settings: " + m_key);
      super.save();
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
      AcsLogUtil.logConfig("Failed to save Health Center settings: " + m_key);
    }
  }

  /**
   * Overview group: a schema plus a history schema and table, all strings that read as null when
   * unset.
   */
  public String getOverviewSchema()
  {
    return getStringValue(OVERVIEW_SCHEMA, null);
  }

  public void setOverviewSchema(String value)
  {
    setStringValue(OVERVIEW_SCHEMA, value);
  }

  public String getOverviewHistorySchema()
  {
    return getStringValue(OVERVIEW_HISTORY_SCHEMA, null);
  }

  public void setOverviewHistorySchema(String value)
  {
    setStringValue(OVERVIEW_HISTORY_SCHEMA, value);
  }

  public String getOverviewHistoryTable()
  {
    return getStringValue(OVERVIEW_HISTORY_TABLE, null);
  }

  public void setOverviewHistoryTable(String value)
  {
    setStringValue(OVERVIEW_HISTORY_TABLE, value);
  }

  /**
   * The environmental limit group has only thresholds and a history location, with no schema,
   * object or count entries. Its thresholds are doubles that default to 0.0.
   */
  public double getEnvironmentalLimitApproachingThreshold()
  {
    return getDoubleValue(ENVIRONMENTAL_LIMIT_APPROACHING_THRESHOLD, 0.0d);
  }

  public void setEnvironmentalLimitApproachingThreshold(double value)
  {
    setDoubleValue(ENVIRONMENTAL_LIMIT_APPROACHING_THRESHOLD, value);
  }

  public double getEnvironmentalLimitCriticalThreshold()
  {
    return getDoubleValue(ENVIRONMENTAL_LIMIT_CRITICAL_THRESHOLD, 0.0d);
  }

  public void setEnvironmentalLimitCriticalThreshold(double value)
  {
    setDoubleValue(ENVIRONMENTAL_LIMIT_CRITICAL_THRESHOLD, value);
  }

  public String getEnvironmentalLimitHistorySchema()
  {
    return getStringValue(ENVIRONMENTAL_LIMIT_HISTORY_SCHEMA, null);
  }

  public void setEnvironmentalLimitHistorySchema(String value)
  {
    setStringValue(ENVIRONMENTAL_LIMIT_HISTORY_SCHEMA, value);
  }

  public String getEnvironmentalLimitHistoryTable()
  {
    return getStringValue(ENVIRONMENTAL_LIMIT_HISTORY_TABLE, null);
  }

  public void setEnvironmentalLimitHistoryTable(String value)
  {
    setStringValue(ENVIRONMENTAL_LIMIT_HISTORY_TABLE, value);
  }

  /**
   * Activity group: schema, object name, object count and history location. Unlike the other
   * groups, its approaching and critical thresholds are longs, so a fractional threshold cannot be
   * stored here.
   */
  public String getActivitySchema()
  {
    return getStringValue(ACTIVITY_SCHEMA, null);
  }

  public void setActivitySchema(String value)
  {
    setStringValue(ACTIVITY_SCHEMA, value);
  }

  public String getActivityObject()
  {
    return getStringValue(ACTIVITY_OBJECT, null);
  }

  public void setActivityObject(String value)
  {
    setStringValue(ACTIVITY_OBJECT, value);
  }

  public long getActivityObjectCount()
  {
    return getLongValue(ACTIVITY_OBJECT_COUNT, 0);
  }

  public void setActivityObjectCount(long value)
  {
    setLongValue(ACTIVITY_OBJECT_COUNT, value);
  }

  public long getActivityApproachingThreshold()
  {
    return getLongValue(ACTIVITY_APPROACHING_THRESHOLD, 0);
  }

  public void setActivityApproachingThreshold(long value)
  {
    setLongValue(ACTIVITY_APPROACHING_THRESHOLD, value);
  }

  public long getActivityCriticalThreshold()
  {
    return getLongValue(ACTIVITY_CRITICAL_THRESHOLD, 0);
  }

  public void setActivityCriticalThreshold(long value)
  {
    setLongValue(ACTIVITY_CRITICAL_THRESHOLD, value);
  }

  public String getActivityHistorySchema()
  {
    return getStringValue(ACTIVITY_HISTORY_SCHEMA, null);
  }

  public void setActivityHistorySchema(String value)
  {
    setStringValue(ACTIVITY_HISTORY_SCHEMA, value);
  }

  public String getActivityHistoryTable()
  {
    return getStringValue(ACTIVITY_HISTORY_TABLE, null);
  }

  public void setActivityHistoryTable(String value)
  {
    setStringValue(ACTIVITY_HISTORY_TABLE, value);
  }

  /**
   * Size limit group: same shape as the activity group, but its thresholds are doubles that
   * default to 0.0, while the object count stays a long.
   */
  public String getSizeLimitSchema()
  {
    return getStringValue(SIZE_LIMIT_SCHEMA, null);
  }

  public void setSizeLimitSchema(String value)
  {
    setStringValue(SIZE_LIMIT_SCHEMA, value);
  }

  public String getSizeLimitObject()
  {
    return getStringValue(SIZE_LIMIT_OBJECT, null);
  }

  public void setSizeLimitObject(String value)
  {
    setStringValue(SIZE_LIMIT_OBJECT, value);
  }

  public long getSizeLimitObjectCount()
  {
    return getLongValue(SIZE_LIMIT_OBJECT_COUNT, 0);
  }

  public void setSizeLimitObjectCount(long value)
  {
    setLongValue(SIZE_LIMIT_OBJECT_COUNT, value);
  }

  public double getSizeLimitApproachingThreshold()
  {
    return getDoubleValue(SIZE_LIMIT_APPROACHING_THRESHOLD, 0.0d);
  }

  public void setSizeLimitApproachingThreshold(double value)
  {
    setDoubleValue(SIZE_LIMIT_APPROACHING_THRESHOLD, value);
  }

  public double getSizeLimitCriticalThreshold()
  {
    return getDoubleValue(SIZE_LIMIT_CRITICAL_THRESHOLD, 0.0d);
  }

  public void setSizeLimitCriticalThreshold(double value)
  {
    setDoubleValue(SIZE_LIMIT_CRITICAL_THRESHOLD, value);
  }

  public String getSizeLimitHistorySchema()
  {
    return getStringValue(SIZE_LIMIT_HISTORY_SCHEMA, null);
  }

  public void setSizeLimitHistorySchema(String value)
  {
    setStringValue(SIZE_LIMIT_HISTORY_SCHEMA, value);
  }

  public String getSizeLimitHistoryTable()
  {
    return getStringValue(SIZE_LIMIT_HISTORY_TABLE, null);
  }

  public void setSizeLimitHistoryTable(String value)
  {
    setStringValue(SIZE_LIMIT_HISTORY_TABLE, value);
  }

  /**
   * Design limit group, with the same entries and types as the size limit group.
   */
  public String getDesignLimitSchema()
  {
    return getStringValue(DESIGN_LIMIT_SCHEMA, null);
  }

  public void setDesignLimitSchema(String value)
  {
    setStringValue(DESIGN_LIMIT_SCHEMA, value);
  }

  public String getDesignLimitObject()
  {
    return getStringValue(DESIGN_LIMIT_OBJECT, null);
  }

  public void setDesignLimitObject(String value)
  {
    setStringValue(DESIGN_LIMIT_OBJECT, value);
  }

  public long getDesignLimitObjectCount()
  {
    return getLongValue(DESIGN_LIMIT_OBJECT_COUNT, 0);
  }

  public void setDesignLimitObjectCount(long value)
  {
    setLongValue(DESIGN_LIMIT_OBJECT_COUNT, value);
  }

  public double getDesignLimitApproachingThreshold()
  {
    return getDoubleValue(DESIGN_LIMIT_APPROACHING_THRESHOLD, 0.0d);
  }

  public void setDesignLimitApproachingThreshold(double value)
  {
    setDoubleValue(DESIGN_LIMIT_APPROACHING_THRESHOLD, value);
  }

  public double getDesignLimitCriticalThreshold()
  {
    return getDoubleValue(DESIGN_LIMIT_CRITICAL_THRESHOLD, 0.0d);
  }

  public void setDesignLimitCriticalThreshold(double value)
  {
    setDoubleValue(DESIGN_LIMIT_CRITICAL_THRESHOLD, value);
  }

  public String getDesignLimitHistorySchema()
  {
    return getStringValue(DESIGN_LIMIT_HISTORY_SCHEMA, null);
  }

  public void setDesignLimitHistorySchema(String value)
  {
    setStringValue(DESIGN_LIMIT_HISTORY_SCHEMA, value);
  }

  public String getDesignLimitHistoryTable()
  {
    return getStringValue(DESIGN_LIMIT_HISTORY_TABLE, null);
  }

  public void setDesignLimitHistoryTable(String value)
  {
    setStringValue(DESIGN_LIMIT_HISTORY_TABLE, value);
  }

  /**
   * System limit group: schema, object count, double thresholds and a history location, but no
   * object name entry. The date entries further down are stored alongside it.
   */
  public String getSystemLimitSchema()
  {
    return getStringValue(SYSTEM_LIMIT_SCHEMA, null);
  }

  public void setSystemLimitSchema(String value)
  {
    setStringValue(SYSTEM_LIMIT_SCHEMA, value);
  }

  public long getSystemLimitObjectCount()
  {
    return getLongValue(SYSTEM_LIMIT_OBJECT_COUNT, 0);
  }

  public void setSystemLimitObjectCount(long value)
  {
    setLongValue(SYSTEM_LIMIT_OBJECT_COUNT, value);
  }

  public double getSystemLimitApproachingThreshold()
  {
    return getDoubleValue(SYSTEM_LIMIT_APPROACHING_THRESHOLD, 0.0d);
  }

  public void setSystemLimitApproachingThreshold(double value)
  {
    setDoubleValue(SYSTEM_LIMIT_APPROACHING_THRESHOLD, value);
  }

  public double getSystemLimitCriticalThreshold()
  {
    return getDoubleValue(SYSTEM_LIMIT_CRITICAL_THRESHOLD, 0.0d);
  }

  public void setSystemLimitCriticalThreshold(double value)
  {
    setDoubleValue(SYSTEM_LIMIT_CRITICAL_THRESHOLD, value);
  }

  public String getSystemLimitHistorySchema()
  {
    return getStringValue(SYSTEM_LIMIT_HISTORY_SCHEMA, null);
  }

  public void setSystemLimitHistorySchema(String value)
  {
    setStringValue(SYSTEM_LIMIT_HISTORY_SCHEMA, value);
  }

  public String getSystemLimitHistoryTable()
  {
    return getStringValue(SYSTEM_LIMIT_HISTORY_TABLE, null);
  }

  public void setSystemLimitHistoryTable(String value)
  {
    setStringValue(SYSTEM_LIMIT_HISTORY_TABLE, value);
  }

  /**
   * Unlike the other numeric getters, this one takes its default from the caller, so an unset
   * entry returns whatever defValue is passed rather than zero.
   */
  public int getSystemLimitDateRecorded(int defValue)
  {
    return getIntValue(SYSTEM_LIMIT_DATE_RECORDED, defValue);
  }

  public void setSystemLimitDateRecorded(int value)
  {
    setIntValue(SYSTEM_LIMIT_DATE_RECORDED, value);
  }

  /**
   * Each of the four calendar entries (before, after and the two between bounds) returns the
   * caller's default when unset. The stored names for before and after drop the Date suffix that
   * their constants carry.
   */
  public Calendar getSystemLimitBeforeDate(Calendar defaultValue)
  {
    return getCalendarValue(SYSTEM_LIMIT_BEFORE_DATE, defaultValue);
  }

  public void setSystemLimitBeforeDate(Calendar value)
  {
    setCalendarValue(SYSTEM_LIMIT_BEFORE_DATE, value);
  }

  public Calendar getSystemLimitAfterDate(Calendar defaultValue)
  {
    return getCalendarValue(SYSTEM_LIMIT_AFTER_DATE, defaultValue);
  }

  public void setSystemLimitAfterDate(Calendar value)
  {
    setCalendarValue(SYSTEM_LIMIT_AFTER_DATE, value);
  }

  public Calendar getSystemLimitBetweenAfterDate(Calendar defaultValue)
  {
    return getCalendarValue(SYSTEM_LIMIT_BETWEEN_AFTER_DATE, defaultValue);
  }

  public void setSystemLimitBetweenAfterDate(Calendar value)
  {
    setCalendarValue(SYSTEM_LIMIT_BETWEEN_AFTER_DATE, value);
  }

  public Calendar getSystemLimitBetweenBeforeDate(Calendar defaultValue)
  {
    return getCalendarValue(SYSTEM_LIMIT_BETWEEN_BEFORE_DATE, defaultValue);
  }

  public void setSystemLimitBetweenBeforeDate(Calendar value)
  {
    setCalendarValue(SYSTEM_LIMIT_BETWEEN_BEFORE_DATE, value);
  }

  /**
   * Nothing to prepare: apart from the final key, all state lives in the inherited settings.
   */
  public void restoreBegin()
  {
    // nothing to do in this case
  }

  /**
   * Restored values already sit in the inherited settings and no derived state needs rebuilding,
   * so this never throws the declared exception.
   */
  public void restoreDone(String arg0) throws AcsCorruptedSavableException
  {
    // nothing to do in this case
  }

  /**
   * The same key used for the lookup in initialize, so what save writes is what a later instance
   * for the same environment loads.
   */
  public String getUniqueKey()
  {
    return m_key;
  }

  /**
   * No cached or derived fields need flushing into the settings before a save.
   */
  public void prepareForSave()
  {
    // nothing to do in this case
  }
}
