// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** A menu action (of a context menu or a cell): name is the action command it reports. */
public class ActionDescriptor extends AbstractDescriptor
{
    private TaskActionListener m_listener;
    private ActionDescriptor[] m_subactions;

    public ActionDescriptor()                                 { super(null, null); }
    public ActionDescriptor(String name)                      { super(name, name); }
    public ActionDescriptor(String name, String title)        { super(name, title); }
    public ActionDescriptor(String name, String title, String imageSrc, TaskActionListener listener)
    {
        super(name, title);
        setImageSrc(imageSrc);
        m_listener = listener;
    }

    public TaskActionListener getTaskActionListener()          { return m_listener; }
    public void setTaskActionListener(TaskActionListener l)    { m_listener = l; }
    public ActionDescriptor[] getSubactions()                   { return m_subactions; }
    public void setSubactions(ActionDescriptor[] subactions)    { m_subactions = subactions; }
}
