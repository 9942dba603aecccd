// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import java.util.EventObject;

/** A control whose value the user finished changing; the value as shown. */
public class TaskNotifyCompleteEvent extends EventObject
{
    private final String m_elementName;
    private final String m_value;

    public TaskNotifyCompleteEvent(Object source, String elementName, String value)
    {
        super(source);
        m_elementName = elementName;
        m_value = value;
    }

    public String getElementName()  { return m_elementName; }
    public String getValue()        { return m_value; }
}
