// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** One column of a table: its header, width (in characters), alignment and type. */
public class ColumnDescriptor extends AbstractDescriptor
{
    private boolean m_shown = true;
    private boolean m_readOnly = true;
    private int m_defaultWidth;
    private int m_alignment;
    private int m_headerAlignment;
    private int m_type;
    private boolean m_primary;
    private String[] m_enumeratedValues;

    public ColumnDescriptor(String name, String title)                 { super(name, title); }
    public ColumnDescriptor(String name, String title, boolean readOnly)  { super(name, title); m_readOnly = readOnly; }
    public ColumnDescriptor(String name, String title, boolean readOnly, int type) { this(name, title, readOnly); m_type = type; }

    public boolean isShown()                        { return m_shown; }
    public void setShown(boolean b)                 { m_shown = b; }
    public boolean isReadOnly()                     { return m_readOnly; }
    public void setReadOnly(boolean b)              { m_readOnly = b; }
    public int getDefaultWidth()                    { return m_defaultWidth; }
    public void setDefaultWidth(int w)              { m_defaultWidth = w; }
    public int getAlignment()                       { return m_alignment; }
    public void setAlignment(int a)                 { m_alignment = a; }
    public int getHeaderAlignment()                 { return m_headerAlignment; }
    public void setHeaderAlignment(int a)           { m_headerAlignment = a; }
    public int getType()                            { return m_type; }
    public void setType(int t)                      { m_type = t; }
    public boolean isPrimary()                      { return m_primary; }
    public void setPrimary(boolean b)               { m_primary = b; }
    public String[] getEnumeratedValues()           { return m_enumeratedValues; }
    public void setEnumeratedValues(String[] v)     { m_enumeratedValues = v; }
    // Table behaviour the dialogs switch on or off; the stand-in's tables always sort by header click.
    public void setAllowSorting(boolean b)          {}
    public void setAllowSearching(boolean b)        {}
    public void setAllowFiltering(boolean b)        {}
    public void setGroupingUsed(boolean b)          {}
}
