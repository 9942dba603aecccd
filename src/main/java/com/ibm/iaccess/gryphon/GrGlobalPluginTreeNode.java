/*
 * Tree node for a plugin that runs without a selected system. The node's text is the plugin's GUI
 * text, getClassName reports the wrapped class when the plugin is a wrapper, and running the node
 * starts a GrThread for it.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPluginWrappers;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;

@Copyright("Licensed Materials - Property of IBM\n" + //
		"5733-XJ1\n" + //
		"(C) Copyright IBM Corp. 2012, 2017.\n" + //
		"All Rights Reserved.\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //
		"GSA ADP Schedule Contract with IBM Corp.\n")
public class GrGlobalPluginTreeNode extends GrPluginTreeNode
{

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction; getPlugin returns it with the narrower global-scoped type.
     */
    private final AcsGlobalScopedPlugin plugin;

    protected GrGlobalPluginTreeNode(AcsGlobalScopedPlugin plugin, GrMain main)
    {
        super(plugin.getGUIText(), main);
        // Must be assigned before the log line below, because getClassName reads this field.
        this.plugin = plugin;
        // Logs the plugin's GUI text against its class name at config level when the node is
        // created.
        AcsLogUtil.logConfig(plugin.getGUIText() + " = " + getClassName());
    }

    @Override
    public String getClassName()
    {
        // Wrapped plugins report the class they wrap, as system plugin nodes do.
        if (plugin instanceof AcsPluginWrappers.Global)
        {
            return ((AcsPluginWrappers.Global) plugin).getPluginClass().getName();
        }

        return plugin.getClass().getName();
    }

    @Override
    public AcsGlobalScopedPlugin getPlugin()
    {
        return plugin;
    }

    @Override
    public void goForthAndDo()
    {
        // a global plugin needs no system
        new GrThread(this).start();
    }
}
