package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.exception.AcsCommandLineException;

import java.awt.Component;

@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

public interface AcsGlobalScopedPlugin extends AcsPlugin
{
    /**
     * Synchronously start a GUI plugin.  The call must not return until the plugin deems itself complete (e.g. set modal).
     */
    void startFromGUI(Component launcher);
    
    /**
     * Run a non-GUI plugin, performing whatever command line operations making up the purpose of the plugin.
     */
    void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException;
    
    // The GUI groups global plugins by this value when it builds menus and panels.
    public GlobalPluginCategory getGuiCategory();
    
    /**
     * Return whether the plugin wants to be run out of process by default when launching from the GUI.  It can
     * still be run out of process by specifying -plugin from the command line.
     */
    public boolean isNewProcessPreferred();

    // Chooses where a global plugin is listed in the GUI; NONE and OTHER are distinct values, so
    // code that switches on this enum must treat each one.
    @Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    public static enum GlobalPluginCategory
    {
        CONFIG,
        MENU_FILE,
        MENU_EDIT,
        MENU_TOOLS,
        MENU_HELP,
        DATABASE,
        OTHER,
        NONE,
    }
}
