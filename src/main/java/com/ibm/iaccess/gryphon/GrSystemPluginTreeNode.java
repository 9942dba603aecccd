/*
 * Tree node for a system-scoped plugin, which is always launched against a system. Launching
 * checks the plugin against the main window's selected system. With no system selected, it shows a
 * prompt to select or create one. If the plugin is not allowed for the selected system, it shows a
 * not-allowed message naming the host. Otherwise it starts a GrThread for the selected system. The
 * class name unwraps AcsPluginWrappers.Sys.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPluginWrappers;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

@Copyright("Licensed Materials - Property of IBM\n" + //
		"5733-XJ1\n" + //
		"(C) Copyright IBM Corp. 2012, 2017.\n" + //
		"All Rights Reserved.\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //
		"GSA ADP Schedule Contract with IBM Corp.\n")
public class GrSystemPluginTreeNode extends GrPluginTreeNode
{

    private static final long serialVersionUID = 4347607296007665281L;

    private final AcsSystemScopedPlugin plugin;

    protected GrSystemPluginTreeNode(AcsSystemScopedPlugin plugin, GrMain main)
    {
        super(plugin.getGUIText(), main);
        this.plugin = plugin;
        // getClassName reads the plugin field, so this log line must come after the assignment
        // above.
        AcsLogUtil.logConfig(plugin.getGUIText() + " = " + getClassName());
    }

    // Determine if the plugin is allowed for the given system, or for the
    // selected system when none is given.
    protected boolean isAllowedForSystem(AcsSystemConfig system)
    {
        // A non-null argument takes precedence over the selection. With no argument and no
        // selected system, the result is false without asking the plugin.
        AcsSystemConfig system_x = null;
        if (system != null)
        {
            system_x = system;
        }
        else
        {
            system_x = getComponent().getSelectedSystem();
        }

        if (system_x != null)
        {
            return plugin.isAllowedForSystem(system_x);
        }
        return false;
    }

    @Override
    public String getClassName()
    {
        // For a wrapped plugin, the wrapped class's name is reported rather than the wrapper's, so
        // sorting and logs use the real plugin class.
        if (plugin instanceof AcsPluginWrappers.Sys)
        {
            return ((AcsPluginWrappers.Sys) plugin).getPluginClass().getName();
        }

        return plugin.getClass().getName();
    }

    @Override
    public AcsSystemScopedPlugin getPlugin()
    {
        return plugin;
    }

    @Override
    public void goForthAndDo()
    {
        // Passing null makes the check use the currently selected system.
        if (!isAllowedForSystem(null))
        {
            String plugin_name = plugin.getGUIText();
            // The selection is read again to pick the message: null means nothing is selected, and
            // non-null means the plugin was refused for that system.
            AcsSystemConfig system = getComponent().getSelectedSystem();
            if (system == null)
            {
                String msg = GrUtil.nls(AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, plugin_name);
                GrUtil.showInfoMessage(getComponent(), msg);
            }
            else
            {
                String hostname = getComponent().getSelectedSystem().getHostName();
                GrUtil.showInfoMessage(getComponent(),
                        GrUtil.nls(AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, plugin_name, hostname));
            }
        }
        else
        {
            // the system plugin is started with the selected system
            new GrThread(this, getComponent().getSelectedSystem()).start();
        }
    }
}
