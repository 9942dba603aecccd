/*
 * Decides how a plugin picked in the GUI is started. If the plugin does not prefer a new process,
 * or the launch locator reports a Web Start location, the plugin runs in this process through its
 * own startFromGUI. Otherwise a new client process is launched with command-line switches naming
 * the plugin and, for system-scoped plugins, the system. Both overloads apply the same rule.
 */
package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.launcher.AcsProductLauncher;
import com.ibm.iaccess.base.launcher.AcsSystemOutputHandler;
import com.ibm.iaccess.launch.AcsLaunchLocator;

import java.awt.Component;
import java.io.IOException;

@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

/**
 * Provide single load point for GUI launches.
 */
public enum AcsPluginGuiLauncher
{
    // Holds no state; both launch methods are static, so callers never need this constant.
    INSTANCE;
    
    /**
     * Launch a system-scoped plugin.
     */
    public static void launchPluginFromGui(Component launcher, AcsSystemScopedPlugin plugin, AcsSystemConfig config) throws IOException
    {
        // A Web Start location forces an in-process start even when the plugin prefers a new
        // process.
        if (!plugin.isNewProcessPreferred() || AcsLaunchLocator.getLocator().getLocationType() == AcsLaunchLocator.LocationType.WEBSTART)
        {
            plugin.startFromGUI(launcher, config);
        }
        else
        {
            // relaunch client as command line process with specific plugin and system
            final AcsProductLauncher productLauncher = new AcsProductLauncher(new String[]{"/PLUGIN="+plugin.getCLName(), "/SYSTEM="+config.getUniqueKey()}, new AcsSystemOutputHandler());
            // For example, a plugin whose getCLName() returns MAINT yields the argument
            // /PLUGIN=MAINT; the system is named by its unique key.
            productLauncher.launch();
        }
    }

    /**
     * Launch a global-scoped plugin.
     */
    public static void launchPluginFromGui(Component launcher, AcsGlobalScopedPlugin plugin) throws IOException
    {
        // Same rule as the system-scoped overload, but no /SYSTEM switch is built because no
        // configuration is given.
        if (!plugin.isNewProcessPreferred() || AcsLaunchLocator.getLocator().getLocationType() == AcsLaunchLocator.LocationType.WEBSTART)
        {
            plugin.startFromGUI(launcher);
        }
        else
        {
            // relaunch client as command line process with specific plugin
            final AcsProductLauncher productLauncher = new AcsProductLauncher(new String[]{"/PLUGIN="+plugin.getCLName()}, new AcsSystemOutputHandler());
            productLauncher.launch();
        }
    }
}
