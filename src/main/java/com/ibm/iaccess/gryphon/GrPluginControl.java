/*
 * Splits the environment's plugins into eight category lists, then turns those lists into
 * task-pane trees and menu-bar entries of the main window. assignPlugins creates a fresh instance
 * and runs three steps in a fixed order. sortPlugins fills the lists that addTrees and
 * addMenuItems later read, so it must run first. The lists are instance state shared by the three
 * steps, and an exception in any step is logged as severe and skips the steps after it.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n" + //
		"5733-XJ1\n" + //
		"(C) Copyright IBM Corp. 2012, 2017.\n" + //
		"All Rights Reserved.\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //
		"GSA ADP Schedule Contract with IBM Corp.\n")
public class GrPluginControl
{

    private final AcsEnvironment env;
    private final GrMain main;
    private final GrTaskTree gtree;

    // lists of plugins, for adding to portions of the main window GUI
    private final Vector<AcsPlugin> global_config = new Vector<>();
    /**
     * Filled only from system-scoped plugins in the OPCON category.
     */
    private final Vector<AcsPlugin> system_opcon = new Vector<>();
    /**
     * Receives OTHER plugins of both scopes, so the General tree mixes system and global plugins.
     */
    private final Vector<AcsPlugin> general = new Vector<>();
    /**
     * Despite its name, this list also receives global plugins in the DATABASE category.
     */
    private final Vector<AcsPlugin> system_database = new Vector<>();

    /**
     * The four menu lists are filled only from global-scoped plugins.
     */
    private final Vector<AcsPlugin> global_menu_file = new Vector<>();
    private final Vector<AcsPlugin> global_menu_edit = new Vector<>();
    private final Vector<AcsPlugin> global_menu_tools = new Vector<>();
    private final Vector<AcsPlugin> global_menu_help = new Vector<>();

    /**
     * The constructor is private, so instances exist only inside assignPlugins, and each one is
     * used for a single pass.
     */
    private GrPluginControl(GrMain main, GrTaskTree gtree)
    {
        this.main = main;
        this.gtree = gtree;
        env = AcsEnvironment.getEnvironment();
    }

    /**
     * Take plugins of both types (AcsGlobalScopedPlugin and AcsSystemScopedPlugin), and assign them to the trees in the
     * task pane, and to the menus in the menubar.
     */
    protected static void assignPlugins(GrMain main, GrTaskTree tree)
    {
        // A failure part way through leaves earlier work in place; for example, trees already
        // added stay when addMenuItems throws.
        try
        {
            GrPluginControl gp = new GrPluginControl(main, tree);
            gp.sortPlugins();
            gp.addTrees();
            gp.addMenuItems();
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Sort available plugins into lists (instance-variable lists defined above) according to getGuiCategory().
     */
    private void sortPlugins()
    {
        int i;

        AcsSystemScopedPlugin[] sys_plugins = env.getSystemScopedPlugins();
        // A system plugin whose category matches none of the three tests is put in no list and
        // never appears in the GUI.
        for (i = 0; i < sys_plugins.length; i++)
        {
            if (sys_plugins[i].getGuiCategory().equals(AcsSystemScopedPlugin.SystemPluginCategory.OPCON))
            {
                system_opcon.add(sys_plugins[i]);
            }
            else if (sys_plugins[i].getGuiCategory().equals(AcsSystemScopedPlugin.SystemPluginCategory.DATABASE))
            {
                system_database.add(sys_plugins[i]);
            }
            else if (sys_plugins[i].getGuiCategory().equals(AcsSystemScopedPlugin.SystemPluginCategory.OTHER))
            {
                general.add(sys_plugins[i]);
            }
        }

        // Global plugins go through the same chain; an unmatched category is likewise dropped.
        AcsGlobalScopedPlugin[] global_plugins = env.getGlobalScopedPlugins();
        for (i = 0; i < global_plugins.length; i++)
        {
            if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.CONFIG))
            {
                global_config.add(global_plugins[i]);
            }
            else if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.MENU_FILE))
            {
                global_menu_file.add(global_plugins[i]);
            }
            else if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.MENU_EDIT))
            {
                global_menu_edit.add(global_plugins[i]);
            }
            else if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.MENU_TOOLS))
            {
                global_menu_tools.add(global_plugins[i]);
            }
            else if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.MENU_HELP))
            {
                global_menu_help.add(global_plugins[i]);
            }
            else if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.DATABASE))
            {
                system_database.add(global_plugins[i]);
            }
            else if (global_plugins[i].getGuiCategory().equals(AcsGlobalScopedPlugin.GlobalPluginCategory.OTHER))
            {
                general.add(global_plugins[i]);
            }
        }

        // Nothing is logged for any list unless config-level logging is enabled.
        if (AcsLogUtil.isConfigLoggable())
        {
            logList("global_config", global_config);
            logList("system_opcon", system_opcon);
            logList("system_database", system_database);
            logList("general", general);
            logList("global_menu_file", global_menu_file);
            logList("global_menu_edit", global_menu_edit);
            logList("global_menu_tools", global_menu_tools);
            logList("global_menu_help", global_menu_help);
        }
    }

    /**
     * Returns true at the first plugin that reports isAvailableGui. For [unavailable, available]
     * it returns true on the second element. An empty list, or one where no plugin is available,
     * logs the tree name and returns false.
     */
    private boolean isOkToAddTree(Vector<AcsPlugin> list, String tree_name)
    {
        if (list.size() > 0)
        {
            for (AcsPlugin plugin : list)
            {
                if (plugin.isAvailableGui())
                {
                    return true;
                }
            }
        }

        AcsLogUtil.logConfig("Nothing to add for tree: " + tree_name);
        return false;
    }

    /**
     * Add the trees to the user interface.
     */
    private void addTrees()
    {
        // Trees are added in a fixed order: Management, Console, Database, General. Each is
        // skipped when no plugin in it is available. A tree that is added still receives its whole
        // list, including unavailable plugins.
        if (isOkToAddTree(global_config, "Management"))
        {
            gtree.addTree(7, AcsMriKeys_commonswing.KEY_MANAGEMENT, global_config);
        }
        if (isOkToAddTree(system_opcon, "Console"))
        {
            gtree.addTree(5, AcsMriKeys_commonswing.KEY_CONSOLE, system_opcon);
        }
        if (isOkToAddTree(system_database, "Database"))
        {
            gtree.addTree(4, AcsMriKeys_commonswing.KEY_DATABASE, system_database);
        }
        if (isOkToAddTree(general, "General"))
        {
            gtree.addTree(3, AcsMriKeys_commonswing.KEY_GENERAL, general);
        }
    }

    /**
     * Add the menu items to the menu bar.
     */
    private void addMenuItems()
    {
        // The menu lists are passed as they are, even when empty, with no availability check here.
        main.addPluginsToFileMenu(global_menu_file);
        main.addPluginsToEditMenu(global_menu_edit);
        main.addPluginsToToolsMenu(global_menu_tools);
        main.addPluginsToHelpMenu(global_menu_help);
    }

    /**
     * Log plugins in the given list at config level.
     */
    private void logList(String listname, Vector<AcsPlugin> list)
    {
        int i;
        // Each entry is logged as listname[index]: GUI text (name); for example, the first General
        // entry is logged as general[0]: followed by its text and name.
        for (i = 0; i < list.size(); i++)
        {
            AcsLogUtil.logConfig(listname + "[" + i + "]: " + list.elementAt(i).getGUIText() + " ("
                    + list.elementAt(i).getName() + ")");
        }

        // An empty list produces a single "is empty" line instead of entry lines.
        if (list.size() == 0)
        {
            AcsLogUtil.logConfig(listname + " is empty.");
        }
    }
}
