package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

/**
 * The only usable global setting for DB is the naming convention
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class GlobalDbSettings extends AcsAbstractSavable
{
	private static final String SYSTEM_NAMING = "system-naming";
	/**
	 * Cached after the first call; never reset, so every caller shares one object.
	 */
	private static GlobalDbSettings instance = null;


	/**
	 * Convenience method to get the one and only instance of the global settings
	 * @return the one and only instance of the global settings
	 */
	public static synchronized GlobalDbSettings getInstance()
	{
		if ( instance != null )
		{
			return instance;
		}
		try
		{
			// A failed load is logged and replaced with defaults, so callers never receive null.
			instance = (GlobalDbSettings)
			AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(GlobalDbSettings.class);
		}
		catch (AcsSettingsManagerException e)
		{
			AcsLogUtil.logConfig(e);
			AcsLogUtil.logFine("Using default global database settings");
			// The default instance is cached too, so a failed load is not retried in this session.
			instance = new GlobalDbSettings();
		}
		return instance;
	}

	/**
	 * Sets the naming convention to system (slash-separated) for all connections.
	 */
	public void setSystemNaming()
	{
		setBooleanValue(SYSTEM_NAMING, true);
	}

	/**
	 * Sets the naming convention to sql (dot-separated) for all connections.
	 */
	public void setSqlNaming()
	{
		setBooleanValue(SYSTEM_NAMING, false);
	}

	/**
	 * Return whether the system naming convention is selected.
	 * @return true if system naming is selected
	 */
	public boolean isSystemNaming()
	{
		// With no stored value, SQL naming is the default.
		return getBooleanValue(SYSTEM_NAMING, false);
	}

	/**
	 * Return whether the sql naming convention is selected.
	 * @return true if sql naming is selected
	 */
	public boolean isSqlNaming()
	{
		return !isSystemNaming();
	}

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#save() */
	@Override
	public void save()
	{
		try
		{
			AcsLogUtil.logFine("Saving global database settings"); //$NON-NLS-1$
			super.save();
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			AcsLogUtil.logConfig("Failed to save global database settings"); //$NON-NLS-1$
		}
	}

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#getUniqueKey() */
	@Override
	public String getUniqueKey()
	{
		// A null key: the settings are stored as the single global entry for this class.
		return null;
	}

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#prepareForSave() */
	@Override
	public void prepareForSave() { }

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#restoreBegin() */
	@Override
	public void restoreBegin() { }

	/** @see com.ibm.iaccess.base.AcsAbstractSavable#restoreDone(java.lang.String) */
	@Override
	public void restoreDone(String aLocale) throws AcsCorruptedSavableException { }
}
