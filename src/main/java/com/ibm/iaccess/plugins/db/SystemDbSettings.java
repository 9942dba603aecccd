/*
 * Per-system database plugin settings, keyed by host name and stored through the savable
 * framework. Constructing from a system config copies any previously saved settings for that host
 * into the new instance. When a value is unset, the getters return defaults: load-all false and
 * page size 250.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

/**
 * System config settings specific to Database plugin
 */
public class SystemDbSettings extends AcsAbstractSavable
{
	/**
	 * These keys name the values inside the stored settings.
	 */
	private static final String LOAD_ALL_LIST_ROWS = "load-all-list-rows";
	private static final String LIST_PAGING_BLOCK_SIZE = "list-paging-block-size";

	public static final int DEFAULT_LIST_PAGING_BLOCK_SIZE = 250;

	private final String m_key;

	public SystemDbSettings()
	{
		// Has an empty key and loads nothing, unlike the host-keyed constructor.
		m_key = "";
	}

	public SystemDbSettings(AcsSystemConfig sysName)
	{
		m_key = sysName.getHostName();
		initialize();
	}

	private void initialize()
	{
		AcsEnvironment env = AcsEnvironment.getEnvironment();
		SystemDbSettings settings = (SystemDbSettings) env.getSettingsManager().getSavableNoException(
				SystemDbSettings.class, m_key);
		if (null != settings)
		{
			addSettings(settings.getSettings(), true);
		}
	}

	public void setLoadAllListRows(boolean bLoadAll)
	{
		setBooleanValue(LOAD_ALL_LIST_ROWS, bLoadAll);
	}

	public boolean isLoadAllListRows()
	{
		return getBooleanValue(LOAD_ALL_LIST_ROWS, false);
	}

	public void setListPageSize(int size)
	{
		setIntValue(LIST_PAGING_BLOCK_SIZE, size);
	}

	public int getListPageSize()
	{
		return getIntValue(LIST_PAGING_BLOCK_SIZE, DEFAULT_LIST_PAGING_BLOCK_SIZE);
	}

	@Override
	public void save()
	{
		try
		{
			AcsLogUtil.logFine("Saving database settings for system: " + m_key);
			// A failed save is logged but not rethrown, so callers cannot detect it.
			super.save();
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			AcsLogUtil.logConfig("Failed to save database settings for system: " + m_key);
		}
	}

	public String getUniqueKey()
	{
		return m_key;
	}

	public void prepareForSave()
	{
	}

	public void restoreBegin()
	{
	}

	public void restoreDone(String version) throws AcsCorruptedSavableException
	{
	}
}
