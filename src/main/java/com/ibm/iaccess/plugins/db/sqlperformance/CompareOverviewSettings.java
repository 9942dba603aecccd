package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

// Class used by the Compare View to cache and store settings from the overview page for use in successive sessions

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CompareOverviewSettings extends AcsAbstractSavable
{
  // Keys used to store values
  private static final String MINIMUM_RUNTIME = "minimum-runtime"; //$NON-NLS-1$
  private static final String RUNTIME_UNIT = "runtime-unit";       //$NON-NLS-1$
  private static final String MINIMUM_DIFFERENCE = "minimum-difference";       //$NON-NLS-1$
  private static final String MULTIPLE_PLANS_CHK = "multiple-plans";       //$NON-NLS-1$
  
  /**
   * Created lazily and never replaced, so all callers share one settings object for the session.
   */
  private static CompareOverviewSettings instance = null;
  
  /**
   * This is a singleton class, and this method returns the instance
   * 
   * @return the instance of this class
   */
  public static synchronized CompareOverviewSettings getInstance()
  {
    if (instance != null)
    {
      return instance;
    }
    
    try
    {
      // Loads the persisted settings; if that fails for any reason, defaults are used below so the
      // Compare view can still open.
      instance = (CompareOverviewSettings) AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(CompareOverviewSettings.class);
    }
    catch (Exception e) //any failure to get the saved settings results in creation of new defaults
    {
      AcsLogUtil.logConfig(e);
      AcsLogUtil.logFine("Using default Compare settings");  //$NON-NLS-1$
      instance = new CompareOverviewSettings();
    }
    return instance;
  }
  
  @Override
  public void save()
  {
    try
    {
      // A failed save is logged and not rethrown, so closing the view is never blocked by
      // persistence errors.
      super.save();
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
      AcsLogUtil.logConfig("Failed to save Compare settings");  //$NON-NLS-1$
    }
  }

  // AcsAbstractSavable requires this method although it is not used in this class.
  public String getUniqueKey()
  {
    return null;
  }
  
  public int getMinimumRuntime()
  {
    // Default of 1 in the unit below, which defaults to index 1 (seconds), giving 1 second.
    return getIntValue(MINIMUM_RUNTIME, 1);
  }
  
  public void setMinimumRuntime(int minimumRuntime)
  {
    setIntValue(MINIMUM_RUNTIME, minimumRuntime);
  }
  
  public int getRuntimeUnit()
  {
    // Stored as the combo index; convert with CompareFilter.RuntimeUnit.whichUnit.
    return getIntValue(RUNTIME_UNIT, 1);
  }
  
  public void setRuntimeUnit(int runtimeUnit)
  {
    setIntValue(RUNTIME_UNIT, runtimeUnit);
  }
  
  public int getMinimumDifference()
  {
    // Default minimum difference is 25, shown as a percent in the filter text.
    return getIntValue(MINIMUM_DIFFERENCE, 25);
  }
  
  public void setMinimumDifference(int minimumDifference)
  {
    setIntValue(MINIMUM_DIFFERENCE, minimumDifference);
  }
  
  public boolean isMultiplePlans()
  {
    return getBooleanValue(MULTIPLE_PLANS_CHK, false);
  }
  
  public void setMultiplePlans(boolean multiplePlans)
  {
    setBooleanValue(MULTIPLE_PLANS_CHK, multiplePlans);
  }

  public void prepareForSave()
  {
  }

  public void restoreBegin()
  {
  }

  public void restoreDone(String key) throws AcsCorruptedSavableException
  {
  }
}
