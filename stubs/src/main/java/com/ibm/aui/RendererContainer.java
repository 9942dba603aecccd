// Stand-in for the maker's abstract user interface library (com.ibm.aui), written from its
// callers in this program: where a renderer places the panels it shows.
package com.ibm.aui;

/**
 * The place a renderer shows its panels in, such as the window that owns its dialogs.
 */
public interface RendererContainer
{
}
