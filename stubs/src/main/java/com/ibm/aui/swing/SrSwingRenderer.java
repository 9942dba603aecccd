// Stand-in for the maker's Swing renderer (com.ibm.aui.swing), written from its callers in this
// program.
package com.ibm.aui.swing;

import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;

import java.awt.Container;

/**
 * Shows the panels of a user task as Swing dialogs owned by the container it was given.
 */
public class SrSwingRenderer implements Renderer
{
	private final RendererContainer m_rendererContainer;

	public SrSwingRenderer(RendererContainer rendererContainer)
	{
		m_rendererContainer = rendererContainer;
	}

	/** The Swing container that owns the dialogs of this renderer; null when it was given none. */
	public Container getContainer()
	{
		return m_rendererContainer instanceof SrSwingRendererContainer ? ((SrSwingRendererContainer) m_rendererContainer).getContainer() : null;
	}
}
