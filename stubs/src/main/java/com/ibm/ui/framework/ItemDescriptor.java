// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** One cell of a table row. */
public class ItemDescriptor extends AbstractDescriptor
{
    private String m_hintText;
    private ActionDescriptor m_action;

    public ItemDescriptor(String name)                        { super(name, name); }
    public ItemDescriptor(String name, String title)          { super(name, title); }
    public ItemDescriptor(String name, String title, String imageSrc) { super(name, title); setImageSrc(imageSrc); }

    public void setHintText(String hint)                      { m_hintText = hint; }
    public String getHintText()                               { return m_hintText; }
    public void setAction(ActionDescriptor action)            { m_action = action; }
    public ActionDescriptor getAction()                       { return m_action; }
}
