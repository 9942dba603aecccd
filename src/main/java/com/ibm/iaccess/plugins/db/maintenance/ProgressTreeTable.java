package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.TreeTableNodeDescriptor;

/**
 * Custom DataBean to hold the TreeTable.
 */
public class ProgressTreeTable extends AuimlDataBean
{
    // Class Data Members

    private TreeTableNodeDescriptor[] m_ttndProgressTreeTableSelection;
    /**
     * Column layout for tree table rows. Nothing in this bean sets it, so it stays null.
     */
    private ColumnDescriptor[] m_cdProgressTreeTable;

    /**
     * Retrieve the structure to use for the rows in the tree table(s).
     */
    public ColumnDescriptor[]getProgressTreeTableRowStructure()
    {
        return m_cdProgressTreeTable;
    }

    /**
     * Set the tree table's current selection.
     *
     * @param ndParameter - the current selected nodes in the tree
     */
    public void setProgressTreeTableSelection(TreeTableNodeDescriptor[] ndParameter)
    {
        m_ttndProgressTreeTableSelection = ndParameter;
    }

    /**
     * Get the tree table's current selection.
     *
     * @return a list of the current selected nodes in the tree
     */
    public TreeTableNodeDescriptor[]getProgressTreeTableSelection()
    {
        return m_ttndProgressTreeTableSelection;
    }

    /**
     * Returns the children for the tree table's parent node; there are none.
     *
     * @param parent The parent node
     *
     * @return An empty list of children
     */
    public TreeTableNodeDescriptor[]getProgressTreeTableChildren(TreeTableNodeDescriptor parent)
    {
        // Always returns a new empty array, whatever parent is given, so the tree table never
        // shows rows.
        return new TreeTableNodeDescriptor[0];
    }

    /**
     * Sets the tree table's parent node; the node is not used.
     */
    public void setProgressTreeTable(TreeTableNodeDescriptor tnParent)
    {
        // The framework calls this setter, but the bean keeps no parent node, so the value is
        // dropped.
        ;
    }

    /**
     * This should load this bean with the data presented when the UI is first shown.
     * This is called only the first time the UI is rendered so load ProgressTreeTable with any
     * initial values you want the UI to show.
     */
    public void load()
    {
        // Set the TreeTable by default as an empty tree.
        m_ttndProgressTreeTableSelection = new TreeTableNodeDescriptor[0];
    }
}
