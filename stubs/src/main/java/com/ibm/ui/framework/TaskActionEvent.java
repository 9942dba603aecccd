// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import java.util.EventObject;

/** A button or menu action of a panel; the action command is the element name (COMPLETE, CANCEL on commit/cancel). */
public class TaskActionEvent extends EventObject
{
    private final String m_elementName;
    private final String m_actionCommand;

    public TaskActionEvent(Object source, String elementName, String actionCommand)
    {
        super(source);
        m_elementName = elementName;
        m_actionCommand = actionCommand;
    }

    public String getElementName()      { return m_elementName; }
    public String getActionCommand()    { return m_actionCommand; }
    /** The element the action was started from (the table of a context menu). */
    public String getCurrentElement()   { return m_elementName; }
}
