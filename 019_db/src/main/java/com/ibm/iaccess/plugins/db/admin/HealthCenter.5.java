package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import java.util.Calendar;

/**
 * Backing bean for the Health Center panel.
 */
@Copyright("Licensed Materials - Property of Example Corp.\nAll Rights Reserved.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener
{
  /**
   * Source of all stored values for the panel, and the target of savePreferences.
   */
  private final HealthCenterSettings m_settings;

  /**
   * Fills the panel fields from the stored settings. A stored value of zero, null or an empty
   * string counts as "not set" and is replaced by a default, so settings that were never saved
   * still give a usable panel.
   */
  private void retrievePreferences()
  {
    Schema userSchema = null;
    try
    {
      // The default schema comes first. If it is null, the first entry of the user's schema list
      // is used instead. Any failure is only logged, and userSchema stays null, so the schema
      // fields below fall back to ALL_NAMES.
      userSchema = m_env.getDefaultSchema();

      if (userSchema == null)
      {
        SchemaListManager slm = new SchemaListManager(m_env);
        DbObjectList schemas = slm.getUsersSchemaList();
        // An empty or null list leaves userSchema null rather than failing.
        if ((schemas != null) && (schemas.size() > 0))
        {
          userSchema = (Schema)schemas.get(0);
        }
      }
    }
    catch (Exception e)
    {
      Utils.logException("Failed to retrieve user schema list", e); //$NON-NLS-1$
    }

    // Only the approaching threshold decides whether stored values are used. The critical
    // threshold is taken as stored even if it is zero, and a stored approaching value of 0 always
    // falls back to 90 and 95.
    double ds = m_settings.getSizeLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdSizeLimit(m_settings.getSizeLimitApproachingThreshold());
      setCriticalStatusThresholdSizeLimit(m_settings.getSizeLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdSizeLimit(90.0);
      setCriticalStatusThresholdSizeLimit(95.0);
    }

    ds = m_settings.getDesignLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdDesignLimit(m_settings.getDesignLimitApproachingThreshold());
      setCriticalStatusThresholdDesignLimit(m_settings.getDesignLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdDesignLimit(90.0);
      setCriticalStatusThresholdDesignLimit(95.0);
    }

    ds = m_settings.getEnvironmentalLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdEnvironmentalLimit(m_settings.getEnvironmentalLimitApproachingThreshold());
      setCriticalStatusThresholdEnvironmentalLimit(m_settings.getEnvironmentalLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdEnvironmentalLimit(90.0);
      setCriticalStatusThresholdEnvironmentalLimit(95.0);
    }

    long threshold = m_settings.getActivityApproachingThreshold();
    if (threshold != 0)
    {
      setApproachingLimitStatusThresholdActivity(m_settings.getActivityApproachingThreshold());
      setCriticalStatusThresholdActivity(m_settings.getActivityCriticalThreshold());
    }
    else
    {
      // Unlike the percentage limits, activity thresholds have no non-zero default, so an unset
      // activity threshold stays 0.
      setApproachingLimitStatusThresholdActivity(0L);
      setCriticalStatusThresholdActivity(0L);
    }

    ds = m_settings.getSystemLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdSystemLimits(m_settings.getSystemLimitApproachingThreshold());
      setCriticalStatusThresholdSystemLimits(m_settings.getSystemLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdSystemLimits(90.0);
      setCriticalStatusThresholdSystemLimits(95.0);
    }

    String schema = m_settings.getSizeLimitSchema();
    // Only null counts as unset here, so a stored empty string is shown as an empty schema name
    // rather than replaced.
    if (schema != null)
    {
      setSizeLimitSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setSizeLimitSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setSizeLimitSchemaName(userSchema.getDisplayName());
    }

    String o = m_settings.getSizeLimitObject();
    if (o != null)
    {
      setSizeLimitObjectName(m_settings.getSizeLimitObject());
    }
    else
    {
      setSizeLimitObjectName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
    }

    // A stored count of 0 is treated as unset and shown as "10". The count is kept as a string
    // because the panel field is text.
    long c = m_settings.getSizeLimitObjectCount();
    if (c != 0)
    {
      setSizeLimitNumberOfObjects(Long.toString(m_settings.getSizeLimitObjectCount()));
    }
    else
    {
      setSizeLimitNumberOfObjects("10"); //$NON-NLS-1$
    }

    // A null or empty history schema clears both identifiers and the display name. The history
    // table setting is not read in this case.
    String historySchema = m_settings.getSizeLimitHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setSizeLimitLastHistoryNameSchema(null);
      setSizeLimitLastHistoryNameTable(null);
      setSizeLimitLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        // If either name cannot be built, both identifiers are reset to null so schema and table
        // are never half set. The display-name setter is then not called, so it keeps whatever
        // value it had before.
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getSizeLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setSizeLimitLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setSizeLimitLastHistoryNameSchema(id);
      setSizeLimitLastHistoryNameTable(sid);
    }

    schema = m_settings.getDesignLimitSchema();
    if (schema != null)
    {
      setDesignLimitSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setDesignLimitSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setDesignLimitSchemaName(userSchema.getDisplayName());
    }

    o = m_settings.getDesignLimitObject();
    if (o != null)
    {
      setDesignLimitObjectName(m_settings.getDesignLimitObject());
    }
    else
    {
      setDesignLimitObjectName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
    }

    c = m_settings.getDesignLimitObjectCount();
    if (c != 0)
    {
      setDesignLimitNumberOfObjects(Long.toString(m_settings.getDesignLimitObjectCount()));
    }
    else
    {
      setDesignLimitNumberOfObjects("10"); //$NON-NLS-1$
    }

    historySchema = m_settings.getDesignLimitHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setDesignLimitLastHistoryNameSchema(null);
      setDesignLimitLastHistoryNameTable(null);
      setDesignLimitLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getDesignLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setDesignLimitLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setDesignLimitLastHistoryNameSchema(id);
      setDesignLimitLastHistoryNameTable(sid);
    }

    historySchema = m_settings.getEnvironmentalLimitHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setEnvironmentalLimitLastHistoryNameSchema(null);
      setEnvironmentalLimitLastHistoryNameTable(null);
      setEnvironmentalLimitLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getEnvironmentalLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setEnvironmentalLimitLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setEnvironmentalLimitLastHistoryNameSchema(id);
      setEnvironmentalLimitLastHistoryNameTable(sid);
    }

    schema = m_settings.getOverviewSchema();
    if (schema != null)
    {
      setOverviewSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setOverviewSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setOverviewSchemaName(userSchema.getDisplayName());
    }

    // The overview tab keeps only the identifiers. No display name is built for it, unlike the
    // other tabs.
    historySchema = m_settings.getOverviewHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setOverviewLastHistoryNameSchema(null);
      setOverviewLastHistoryNameTable(null);
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getOverviewHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setOverviewLastHistoryNameSchema(id);
      setOverviewLastHistoryNameTable(sid);
    }

    schema = m_settings.getActivitySchema();
    if (schema != null)
    {
      setActivitySchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setActivitySchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setActivitySchemaName(userSchema.getDisplayName());
    }

    o = m_settings.getActivityObject();
    if (o != null)
    {
      setActivityObjectName(m_settings.getActivityObject());
    }
    else
    {
      setActivityObjectName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
    }

    c = m_settings.getActivityObjectCount();
    if (c != 0)
    {
      setActivityNumberOfObjects(Long.toString(m_settings.getActivityObjectCount()));
    }
    else
    {
      setActivityNumberOfObjects("10"); //$NON-NLS-1$
    }

    historySchema = m_settings.getActivityHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setActivityLastHistoryNameSchema(null);
      setActivityLastHistoryNameTable(null);
      setActivityLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getActivityHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setActivityLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setActivityLastHistoryNameSchema(id);
      setActivityLastHistoryNameTable(sid);
    }

    schema = m_settings.getSystemLimitSchema();
    if (schema != null)
    {
      setSystemLimitsSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setSystemLimitsSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setSystemLimitsSchemaName(userSchema.getDisplayName());
    }

    c = m_settings.getSystemLimitObjectCount();
    if (c != 0)
    {
      setSystemLimitsNumberOfObjects(Long.toString(m_settings.getSystemLimitObjectCount()));
    }
    else
    {
      setSystemLimitsNumberOfObjects("10"); //$NON-NLS-1$
    }

    // The calendar uses the environment locale. It is passed to the settings getters below, which
    // fill in the stored dates for that locale.
    Calendar cal = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());
    // 0 is the default when nothing is stored and matches no case below, so no dates are set.
    int opt = m_settings.getSystemLimitDateRecorded(0);

    // The option is stored even when it is outside 1 to 3. In that case the date fields are left
    // as they were.
    setSystemLimitDateFiltering(opt);
    // 1 = before date, 2 = after date, 3 = between dates
    switch (opt)
    {
      case 1 :
        setSystemLimitRecordedBeforeDate(m_settings.getSystemLimitBeforeDate(cal));
        break;
      case 2 :
        setSystemLimitRecordedAfterDate(m_settings.getSystemLimitAfterDate(cal));
        break;
      case 3 :
        setSystemLimitRecordedBetweenAfterDate(m_settings.getSystemLimitBetweenAfterDate(cal));
        setSystemLimitRecordedBetweenBeforeDate(m_settings.getSystemLimitBetweenBeforeDate(cal));
        break;
      default :
        break;
    }

    historySchema = m_settings.getSystemLimitHistorySchema();

    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setSystemLimitsLastHistoryNameSchema(null);
      setSystemLimitsLastHistoryNameTable(null);
      setSystemLimitsLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getSystemLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setSystemLimitsLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setSystemLimitsLastHistoryNameSchema(id);
      setSystemLimitsLastHistoryNameTable(sid);
    }
  }

  /**
   * Copies every panel field into the settings and persists them. Everything runs in one try
   * block, so the first exception stops all later fields and skips save(). Fields copied before
   * the failure stay changed in m_settings but are not persisted by this call.
   */
  private void savePreferences()
  {
    try
    {
      // Overview Tab
      Object input = getOverviewSchemaName();
      // The cast assumes the bean field holds a String. Any other type throws ClassCastException,
      // which ends the save early.
      m_settings.setOverviewSchema((String)input);

      SQLIdentifier name = getOverviewLastHistoryNameSchema();
      // A missing identifier is stored as an empty string. retrievePreferences treats an empty
      // history schema as "no history", so this round-trips to null identifiers.
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setOverviewHistorySchema((String)input);

      name = getOverviewLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setOverviewHistoryTable((String)input);

      // Environment Limit Tab
      double ds = getApproachingLimitStatusThresholdEnvironmentalLimit();
      // The thresholds are written back as they are, including 0. A 0 approaching threshold will
      // be read back as the default 90 and 95.
      m_settings.setEnvironmentalLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdEnvironmentalLimit();
      m_settings.setEnvironmentalLimitCriticalThreshold(ds);

      name = getEnvironmentalLimitLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setEnvironmentalLimitHistorySchema((String)input);

      name = getEnvironmentalLimitLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setEnvironmentalLimitHistoryTable((String)input);

      // Activity Tab
      input = getActivitySchemaName();
      m_settings.setActivitySchema((String)input);
      input = getActivityObjectName();
      m_settings.setActivityObject((String)input);
      input = getActivityNumberOfObjects();
      // The count is parsed as a double and truncated, so "12.7" is stored as 12. Text that is not
      // a number throws NumberFormatException, which skips the rest of this method, including
      // save().
      double number = new Double((String)input).doubleValue();
      m_settings.setActivityObjectCount((long)number);

      // Activity thresholds are long values, not percentages like the other limits.
      long l = getApproachingLimitStatusThresholdActivity();
      m_settings.setActivityApproachingThreshold(l);

      l = getCriticalStatusThresholdActivity();
      m_settings.setActivityCriticalThreshold(l);

      name = getActivityLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setActivityHistorySchema((String)input);

      name = getActivityLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setActivityHistoryTable((String)input);

      // Size Limit Tab
      input = getSizeLimitSchemaName();
      m_settings.setSizeLimitSchema((String)input);
      input = getSizeLimitObjectName();
      m_settings.setSizeLimitObject((String)input);
      input = getSizeLimitNumberOfObjects();
      number = new Double((String)input).doubleValue();
      m_settings.setSizeLimitObjectCount((long)number);

      ds = getApproachingLimitStatusThresholdSizeLimit();
      m_settings.setSizeLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdSizeLimit();
      m_settings.setSizeLimitCriticalThreshold(ds);

      name = getSizeLimitLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setSizeLimitHistorySchema((String)input);

      name = getSizeLimitLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setSizeLimitHistoryTable((String)input);

      // Design Limit Tab
      input = getDesignLimitSchemaName();
      m_settings.setDesignLimitSchema((String)input);
      input = getDesignLimitObjectName();
      m_settings.setDesignLimitObject((String)input);
      input = getDesignLimitNumberOfObjects();
      number = new Double((String)input).doubleValue();
      m_settings.setDesignLimitObjectCount((long)number);

      ds = getApproachingLimitStatusThresholdDesignLimit();
      m_settings.setDesignLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdDesignLimit();
      m_settings.setDesignLimitCriticalThreshold(ds);

      name = getDesignLimitLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setDesignLimitHistorySchema((String)input);

      name = getDesignLimitLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setDesignLimitHistoryTable((String)input);

      // System Limit Tab
      input = getSystemLimitsSchemaName();
      // The system limit tab has no object name field, so only the schema and count are saved for
      // it.
      m_settings.setSystemLimitSchema((String)input);

      input = getSystemLimitsNumberOfObjects();
      number = new Double((String)input).doubleValue();
      m_settings.setSystemLimitObjectCount((long)number);

      ds = getApproachingLimitStatusThresholdSystemLimits();
      m_settings.setSystemLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdSystemLimits();
      m_settings.setSystemLimitCriticalThreshold(ds);

      name = getSystemLimitsLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setSystemLimitHistorySchema((String)input);

      name = getSystemLimitsLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setSystemLimitHistoryTable((String)input);

      // Only the dates for the chosen option are written. Dates stored for the other options stay
      // in the settings unchanged.
      int opt = getSystemLimitDateFiltering();
      m_settings.setSystemLimitDateRecorded(opt);

      // 1 = before date, 2 = after date, 3 = between dates
      switch (opt)
      {
        case 1 :
          Calendar cal = getSystemLimitRecordedBeforeDate();
          m_settings.setSystemLimitBeforeDate(cal);
          break;
        case 2 :
          cal = getSystemLimitRecordedAfterDate();
          m_settings.setSystemLimitAfterDate(cal);
          break;
        case 3 :
          cal = getSystemLimitRecordedBetweenAfterDate();
          m_settings.setSystemLimitBetweenAfterDate(cal);

          cal = getSystemLimitRecordedBetweenBeforeDate();
          m_settings.setSystemLimitBetweenBeforeDate(cal);
          break;
        default :
          break;
      }

      // Save the preferences.
      m_settings.save();
    }
    catch (Exception e)
    {
      Utils.logException("Error saving preferences", e); //$NON-NLS-1$
    }
  }


}
