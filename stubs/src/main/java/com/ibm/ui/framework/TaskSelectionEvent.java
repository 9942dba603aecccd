// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import java.util.EventObject;

/** A changed selection of a table, list, tree or button group. */
public class TaskSelectionEvent extends EventObject
{
    private final String m_elementName;

    public TaskSelectionEvent(Object source, String elementName)
    {
        super(source);
        m_elementName = elementName;
    }

    public String getElementName()  { return m_elementName; }
}
