package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsCommandLineException;

import java.awt.Component;

/**
 * Contract for plugins that act on one system configuration, which is passed to every start
 * method.
 */
@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

public interface AcsSystemScopedPlugin extends AcsPlugin
{
	/**
	 * Options used by this plugin, may be null if plugin has no options
	 * The UI is responsible to save the settings on commit.
	 * @return array of option UIs
	 */
	AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig sysToDisplay);

	/**
	 * Synchronously start a GUI plugin.  The call must not return until the plugin deems itself complete (e.g. set modal).
	 */
	void startFromGUI(Component launcher, AcsSystemConfig sys);
	
	/**
	 * Run a non-GUI plugin, performing whatever command line operations making up the purpose of the plugin.
	 */
	void startFromCL(AcsSystemConfig sys, AcsCommandLineArgs args) throws AcsCommandLineException;
	
	// The category groups the plugin in the system's GUI; the choices are OPCON, DATABASE or
	// OTHER.
	SystemPluginCategory getGuiCategory();
	
	/**
	 * Return whether the plugin is allowed to use to use for the particular config.
	 */
	boolean isAllowedForSystem(AcsSystemConfig sys);
	
    /**
     * Return whether the plugin wants to be run out of process by default when launching from the GUI.  It can
     * still be run out of process by specifying -plugin from the command line.
     */
    public boolean isNewProcessPreferred();

	/**
	 * The category for this plugin
	 */
	@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    public static enum SystemPluginCategory
	{
		// The trailing comma is allowed in Java and adds no constant.
		OPCON,
		DATABASE,
		OTHER,
	}
}
