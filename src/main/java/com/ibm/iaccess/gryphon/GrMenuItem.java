/*
 * A Swing menu item built from one plugin: the item's label, accessible description, action
 * command and accelerator all come from that plugin. It also wraps the plugin in a tree node, and
 * choosing the item hands the launch to that node.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;

import javax.swing.JMenuItem;

@Copyright("Licensed Materials - Property of IBM\n" + //
		"5733-XJ1\n" + //
		"(C) Copyright IBM Corp. 2012, 2017.\n" + //
		"All Rights Reserved.\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //
		"GSA ADP Schedule Contract with IBM Corp.\n")
public class GrMenuItem extends JMenuItem
{

    private static final long serialVersionUID = 1L;

    private GrPluginTreeNode node;

    protected GrMenuItem(AcsPlugin plugin, GrMain main)
    {
        super(plugin.getGUIText());
        getAccessibleContext().setAccessibleDescription(plugin.getDescription());
        // The plugin's name becomes the action command that this item's ActionEvents carry.
        setActionCommand(plugin.getName());

        setAccelerator(plugin.getKeyStroke());

        // System plugins get a system node, all others a global node
        if (plugin instanceof AcsSystemScopedPlugin)
        {
            node = new GrSystemPluginTreeNode((AcsSystemScopedPlugin) plugin, main);
        }
        else
        {
            // Any plugin that is not system-scoped is cast to AcsGlobalScopedPlugin, so a plugin
            // of neither kind throws ClassCastException here.
            node = new GrGlobalPluginTreeNode((AcsGlobalScopedPlugin) plugin, main);
        }
    }

    /**
     * Launches the plugin through its node.
     */
    public void goForthAndDo()
    {
        // The constructor sets the node on both branches, so it is never null here.
        node.goForthAndDo();
    }
}
