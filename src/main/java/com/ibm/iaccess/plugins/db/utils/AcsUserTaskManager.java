package com.ibm.iaccess.plugins.db.utils;

import com.ibm.aui.RendererContainer;
import com.ibm.aui.swing.SrSwingRendererContainer;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Component;
import java.awt.Container;

/**
 * Keeps the renderer container for dialogs and the component that refresh requests go to.
 */
public class AcsUserTaskManager extends UserTaskManager {
    private RendererContainer m_rendererContainer = null;
    private Component m_parent = null;

    /**
     * Constructor. The task manager always uses a SrSwingRendererContainer
     * built on the given container.
     * 
     * @param container
     *            The container which holds the dialog.
     */
    public AcsUserTaskManager(Container container) {
        super();
        m_rendererContainer = new SrSwingRendererContainer(container);
        m_parent = container;
    }

    /**
     * Constructor. The task manager always uses a SrSwingRendererContainer
     * built on the parent frame of the given component.
     * 
     * @param component
     *            The component the dialog belongs to.
     */
    public AcsUserTaskManager(Component component) {
        super();
        // The renderer is rooted at the enclosing frame of the component, but refresh requests
        // still go to the component itself.
        m_rendererContainer = new SrSwingRendererContainer(AcsGuiUtils.getParentFrame(component));
        m_parent = component;
    }

    /**
     * Returns the Swing renderer container used by this task manager.
     */
    public RendererContainer getRendererContainer() {
        return m_rendererContainer;
    }

    /**
     * Returns the parent component this task manager was created for.
     * 
     */
    public Component getParent() {
        return m_parent;
    }

    /**
     * Call the panel's refresh method. The panel which contains the
     * uiFramework instance should implement the Refreshable interface.
     * 
     */
    public void refresh() {
        refresh(null);
    }

    /**
     * Call the panel's refresh method. The panel which contains the
     * uiFramework instance should implement the Refreshable interface.
     * 
     */
    public void refresh(String command) {
        // A parent that does not implement Refreshable makes refresh a silent no-op.
        if (m_parent instanceof DbActionHandler.Refreshable) {
            ((DbActionHandler.Refreshable) m_parent).refresh(command);
        }
    }
}
