// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** Steers the pages (groups) of a wizard panel. */
public interface StateMachine
{
    /** The page that follows the given one. */
    int getNextGroup(int currentGroup);

    /** The position of the given page in the wizard's sequence. */
    int getGroupPosition(int currentGroup);
}
