// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import java.util.EventListener;

/** Told of a control whose value the user finished changing. */
public interface TaskNotifyCompleteListener extends EventListener
{
    void taskCompleted(TaskNotifyCompleteEvent event);
}
