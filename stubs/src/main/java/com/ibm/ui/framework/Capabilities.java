// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** What a data bean offers beyond load/verify/save; the beans of this program offer nothing more. */
public class Capabilities
{
}
