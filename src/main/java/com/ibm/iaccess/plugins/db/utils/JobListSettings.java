package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class JobListSettings extends AcsAbstractSavable
{
    private static final String COLUMNS_KEY = "Columns";
    private static final String FILTERS_KEY = "Filters";
    
    private static JobListSettings instance = null;
    
    
    
    
    /**
     * Retrieve the currently set Job List display settings
     *
     * @return a JobListSettings object.
    **/
    public static synchronized JobListSettings getInstance()
    {
        // One instance is shared process-wide; the method is synchronized so concurrent first
        // calls cannot create two instances.
        if (instance != null)
            return instance;
        try {
            // If the global savable cannot be loaded, a fresh instance with default values is
            // used, so callers never receive null.
            instance = (JobListSettings) AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(JobListSettings.class);
        } catch (Exception e) {
            AcsLogUtil.logConfig(e);
            instance = new JobListSettings();
        }
        return instance;
    }
    
    
    
    /**
     * Overrides AcsAbstractSavable.  Safely saves the savable.
    **/
    @Override
    public void save()
    {
        try {
            // A failed save is logged and swallowed, so changing job list settings never raises an
            // exception to the UI.
            super.save();
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
            AcsLogUtil.logConfig("Failed to save Job List settings");
        }
    }
    
    
    
    /**
     * Get the string describing which columns should be displayed in the job list
     * @param defaultValue A default value to use if none was previously stored
     * @return the stored string, or the default value passed in
    **/
    public String getColumnsToDisplay(String defaultValue)
    {
        return getStringValue(COLUMNS_KEY, defaultValue);
    }
    
    /**
     * Set the string describing which columns should be displayed in the job list
     * @param sColumnList a list describing which columns should be shown
    **/
    public void setColumnsToDisplay(String sColumnList)
    {
        setStringValue(COLUMNS_KEY, sColumnList);
    }
    
    
    
    /**
     * Get the boolean flag to find out if the job filters should be shown
     * @return the stored boolean, or true as a default
    **/
    public boolean getFiltersShown()
    {
        // Filters are shown by default when no value has been stored.
        return getBooleanValue(FILTERS_KEY, /*defaultValue*/true);
    }
    
    /**
     * Set the boolean flag describing whether or not job filters should be shown
     * @param valueShown true if the filters should be shown, false otherwise
    **/
    public void setFiltersShown(boolean valueShown)
    {
        setBooleanValue(FILTERS_KEY, valueShown);
    }
    
    
    
    // implement AcsSavable methods - we don't need them in this case
    public void prepareForSave() { }
    public void restoreBegin() { }
    public void restoreDone(String s) throws AcsCorruptedSavableException { }
    /**
     * A null key marks this as a global savable, the kind that getInstance() loads through
     * getGlobalSavable().
     */
    public String getUniqueKey() { return null; } // global savable
    
}
