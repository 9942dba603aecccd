/*
 * Holds global Generate SQL settings, currently the last directory used. getInstance loads the
 * single instance from the settings manager on first call, falls back to a new default instance if
 * loading throws, and caches it for every later call. save logs failures instead of throwing them.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class GenerateSqlSettings extends AcsAbstractSavable {
	
	private static final String LAST_DIRECTORY = "last-dir"; //$NON-NLS-1$
	
	/**
	 * Cached instance; getInstance is synchronized so only one instance is created.
	 */
	private static GenerateSqlSettings instance = null;
	
	public static synchronized GenerateSqlSettings getInstance() {
		if (instance != null) {
			return instance;
		}
		
		try {
			instance = (GenerateSqlSettings)AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(GenerateSqlSettings.class);
		} catch (Exception e) {
			AcsLogUtil.logConfig(e);
			AcsLogUtil.logFine("Using default Generate SQL settings"); //$NON-NLS-1$
			instance = new GenerateSqlSettings();
		}
		
		return instance;
	}

	@Override
	public void save() {
		try {
			super.save();
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			AcsLogUtil.logConfig("Failed to save Generate SQL settings"); //$NON-NLS-1$
		}
	}

	public String getLastDirectory() {
		// Null when no directory has been stored.
		return getStringValue(LAST_DIRECTORY, null);
	}

	public void setLastDirectory(String lastDirectory) {
		setStringValue(LAST_DIRECTORY, lastDirectory);
	}

	public String getUniqueKey() {
		return null;
	}

	public void prepareForSave() {
	}

	public void restoreBegin() {
	}

	public void restoreDone(String savedData) throws AcsCorruptedSavableException {
	}
}
