// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** Thrown when a panel definition is missing or wrong. */
public class TaskDefinitionException extends RuntimeException
{
    public TaskDefinitionException()                 { super(); }
    public TaskDefinitionException(String message)   { super(message); }
}
