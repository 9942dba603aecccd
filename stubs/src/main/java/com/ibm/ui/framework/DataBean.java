// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/**
 * An object whose attributes a panel shows and edits: load() before the panel is filled,
 * verifyChanges() and save() when the user commits.
 */
public interface DataBean
{
    void load();
    void verifyChanges() throws IllegalUserDataException;
    void save();
    Capabilities getCapabilities();
}
