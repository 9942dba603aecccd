// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import java.util.EventListener;

/** Told of a changed selection of a control. */
public interface TaskSelectionListener extends EventListener
{
    void selectionChanged(TaskSelectionEvent event);
}
