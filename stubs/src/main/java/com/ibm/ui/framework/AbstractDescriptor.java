// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/**
 * An entry the framework shows (a value, row item, column, node or action): internal name,
 * displayed title, icon and an object of the caller's.
 */
public abstract class AbstractDescriptor
{
    private String m_name;
    private String m_title;
    private String m_imageSrc;
    private Object m_userObject;

    protected AbstractDescriptor(String name, String title)
    {
        m_name = name;
        m_title = title;
    }

    public String getName()                 { return m_name; }
    public String getTitle()                { return m_title; }
    public void setTitle(String title)      { m_title = title; }
    public String getImageSrc()             { return m_imageSrc; }
    public void setImageSrc(String src)     { m_imageSrc = src; }
    public Object getUserObject()           { return m_userObject; }
    public void setUserObject(Object o)     { m_userObject = o; }

    public String toString()                { return m_title == null ? "" : m_title; }
}
