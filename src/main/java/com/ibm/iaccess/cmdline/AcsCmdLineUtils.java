package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.plugins.AcsPlugin;

/**
 * Utility class.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
enum AcsCmdLineUtils
{

	INSTANCE;

	/**
	 * Return all plugins known to the environment.
	 * 
	 * @return Array of all plugins.
	 */
	static AcsPlugin[] getAllPlugins()
	{
		return AcsEnvironment.getEnvironment().getAllPlugins();
	}

	/**
	 * Generate a unique key for an AcsPlugin.
	 * 
	 * @param plugin The AcsPlugin to be used to generate the key.
	 * @return The key as a String.
	 */
	static String getUniqueStringForPlugin(AcsPlugin plugin)
	{
		// Combines CL name, GUI text and version, e.g. "cfg_Manage_version_1.0"; it is unique only
		// as long as those three together are unique.
		return plugin.getCLName() + "_" + plugin.getGUIText() + "_version_" + plugin.getVersion();
	}
}
