// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** One node of a tree table: a tree node with the items of its row. */
public class TreeTableNodeDescriptor extends NodeDescriptor
{
    private ItemDescriptor[] m_columnData;

    public TreeTableNodeDescriptor(String name, String title)  { super(name, title); }
    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] columnData)
    {
        super(name, title);
        m_columnData = columnData;
    }

    public ItemDescriptor[] getColumnData()         { return m_columnData; }
}
