package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.NodeDescriptor;

/**
 * Custom DataBean to hold the Tree.
 */
public class ProgressTree extends AuimlDataBean
{
    // Class Data Members

    private NodeDescriptor[] m_ndProgressTree;
    /**
     * Nodes currently selected in the tree. The setter keeps the array it is given.
     */
    private NodeDescriptor[] m_ndProgressTreeSelection;

    /**
     * Set the tree's current selection.
     *
     * @param ndParameter - the current selected nodes in the tree
     */
    public void setProgressTreeSelection(NodeDescriptor[] ndParameter)
    {
        m_ndProgressTreeSelection = ndParameter;
    }

    /**
     * Get the tree's current selection.
     *
     * @return a list of the current selected nodes in the tree
     */
    public NodeDescriptor[]getProgressTreeSelection()
    {
        return m_ndProgressTreeSelection;
    }

    /**
     * Returns the children for the tree's parent node.
     *
     * @return A list of children
     */
    public NodeDescriptor[]getProgressTreeChildren()
    {
        // Returns the top-level nodes. This is null until load runs, since nothing else in the
        // bean fills it.
        return m_ndProgressTree;
    }

    /**
     * Sets the tree's parent node name; the name is not used.
     */
    public void setProgressTreeTreeParent(String nodeName)
    {
        // The framework calls this setter, but the bean keeps no parent, so the value is dropped.
        ;
    }

    /**
     * This should load this bean with the data presented when the UI is first shown.
     * This is called only the first time the UI is rendered so load ProgressTree with any
     * initial values you want the UI to show.
     */
    public void load()
    {
        // Set the Tree by default as an empty tree.
        m_ndProgressTree = new NodeDescriptor[0];
        // Load resets both the nodes and the selection to empty arrays, so the tree starts with
        // nothing shown or selected.
        m_ndProgressTreeSelection = new NodeDescriptor[0];
    }
}
