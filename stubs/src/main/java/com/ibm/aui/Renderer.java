// Stand-in for the maker's abstract user interface library (com.ibm.aui), written from its
// callers in this program: the renderer that shows a task's panels (see com.ibm.aui.swing).
package com.ibm.aui;

/**
 * Shows the panels of a user task in some user interface technology.
 */
public interface Renderer
{
}
