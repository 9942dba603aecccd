/*
 * Abstract task-tree node for one plugin. It holds the main window and uses the plugin's GUI text
 * as its user object. Subclasses supply the plugin, the launch action and a class name, and that
 * class name is the only key compareTo uses to order nodes. getLaunchingMRI builds the localized
 * launching text for subclasses to use.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import javax.swing.tree.DefaultMutableTreeNode;

@Copyright("Licensed Materials - Property of IBM\n" + //
		"5733-XJ1\n" + //
		"(C) Copyright IBM Corp. 2012, 2017.\n" + //
		"All Rights Reserved.\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //
		"GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class GrPluginTreeNode extends DefaultMutableTreeNode implements Comparable<GrPluginTreeNode>
{

    private static final long serialVersionUID = -2332103412638914624L;

    private final GrMain main;

    protected GrPluginTreeNode(String guitext, GrMain main)
    {
        // The text becomes the node's user object, which DefaultMutableTreeNode.toString returns,
        // so a JTree shows it by default.
        super(guitext);
        this.main = main;
    }

    public GrMain getComponent()
    {
        return main;
    }

    public abstract AcsPlugin getPlugin();

    public abstract void goForthAndDo();

    public abstract String getClassName();

    /**
     * Static method for calling from subclasses.
     */
    protected static String getLaunchingMRI(String guitext)
    {
        try
        {
            // The KEY_LAUNCHING resource is used as a format string, with the GUI text as its only
            // argument. Any exception is logged, and the plain English fallback is returned
            // instead.
            return String.format(AcsResourceUtil.__(AcsMriKeys_commonswing.KEY_LAUNCHING), guitext);
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
            return "Launching " + guitext;
        }
    }

    @Override
    public int compareTo(GrPluginTreeNode other)
    { // nodes are ordered by plugin class name
        // Comparison is lexicographic on class name, so two nodes for the same plugin class
        // compare as 0 and count as duplicates in sorted collections.
        return getClassName().compareTo(other.getClassName());
    }
}
