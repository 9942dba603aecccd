// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** The sort order of one column of a table. */
public class ColumnSortDescriptor
{
    private final String m_columnName;
    private final boolean m_ascending;

    public ColumnSortDescriptor(String columnName, boolean ascending)
    {
        m_columnName = columnName;
        m_ascending = ascending;
    }

    public String getColumnName()   { return m_columnName; }
    public boolean isAscending()    { return m_ascending; }
}
