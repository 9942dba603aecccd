// Stand-in for the maker's Swing renderer (com.ibm.aui.swing), written from its callers in this
// program.
package com.ibm.aui.swing;

import com.ibm.aui.RendererContainer;

import java.awt.Container;

/**
 * The Swing container (a window or panel) that owns the dialogs the Swing renderer shows.
 */
public class SrSwingRendererContainer implements RendererContainer
{
	private final Container m_container;

	public SrSwingRendererContainer(Container container)
	{
		m_container = container;
	}

	public Container getContainer()
	{
		return m_container;
	}
}
