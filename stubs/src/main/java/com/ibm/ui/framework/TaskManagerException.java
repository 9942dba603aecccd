// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** Thrown when a panel could not be built or shown. */
public class TaskManagerException extends RuntimeException
{
    public TaskManagerException()                 { super(); }
    public TaskManagerException(String message)   { super(message); }
}
