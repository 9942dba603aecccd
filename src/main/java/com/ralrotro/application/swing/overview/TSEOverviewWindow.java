package com.ralrotro.application.swing.overview;

import com.ralrotro.application.swing.docking.TSEDockableDialog;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.interactive.swing.TSECursorManager;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.interactive.swing.tool.TSEWindowTool;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.WindowConstants;

/**
 * This class is a utility for representing an {@link TSEOverviewComponent overview} in a dialog to
 * let the user manage (zoom, pan, rescale, ...) the view bounds.
 * <p>
 * This window is intended to be used with Drawing Editor and graph window. This
 * window is quite useful while searching for particular objects.
 * </p>
 */

public class TSEOverviewWindow extends TSEDockableDialog
        implements KeyListener {

    // Class Variables
    // ===============

    /**
     * The width of the overview window.
     */
    public static final int WIDTH = 200;

    /**
     * The height of the overview window.
     */
    public static final int HEIGHT = 200;

    // Instance Variables
    // ==================
    /**
     * The overview component.
     */
    transient TSEOverviewComponent overviewComponent;

    // Constructors
    // ============
    /**
     * General-purpose constructor. Create the overview window with a given
     * owner, title and graph window to associate with the underlying overview
     * component.
     *
     * @param owner The window that owns the overview window.
     * @param title The title of the window.
     * @param graphWindow The graph window to associate with the overview
     * component.
     */
    public TSEOverviewWindow(Frame owner, String title,
            TSSwingCanvas graphWindow) {

        this(owner, title, new TSEOverviewComponent(graphWindow));
    }

    /**
     * General-purpose constructor. Create the overview window with a given
     * owner, title and graph window pool to associate with the underlying
     * overview component.
     *
     * @param owner The window that owns the overview window.
     * @param title The title of the window.
     * @param graphWindowPool The graph window pool to associate with the
     * overview component.
     */
    public TSEOverviewWindow(Frame owner, String title,
            TSSwingCanvasPool graphWindowPool) {

        this(owner, title, new TSEOverviewComponent(graphWindowPool));
    }

    /**
     * General-purpose constructor. Create the overview window with a given
     * owner, title and specified overview component.
     *
     * @param owner The window that owns the overview window.
     * @param title The title of the window.
     * @param overviewComponent The custom instance of TSEOverviewComponent to
     * be used by the overview window.
     */
    public TSEOverviewWindow(Frame owner, String title,
            TSEOverviewComponent overviewComponent) {

        super(owner, title);

        this.overviewComponent = overviewComponent;

        // The component fills the content pane at CENTER and grows with the dialog.
        getContentPane().add(this.overviewComponent, BorderLayout.CENTER);

        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        // Key events reach this listener only while the dialog has focus, which isFocusTraversable
        // allows.
        addKeyListener(this);

    }
    // Accessing
    // =========

    /**
     * Returns the TSEOverview component.
     *
     * @return the overview component.
     */
    public TSEOverviewComponent getOverviewComponent() {

        return overviewComponent;
    }
    // Old Accessing Methods
    // =====================

    /**
     * Sets the canvas associated with the overview window.
     *
     * @param graphWindow The TSSwingCanvas to link to
     */
    public void setGraphWindow(TSSwingCanvas graphWindow) {

        setCanvas(graphWindow);
    }

    /**
     * Sets the canvas associated with the overview window.
     *
     * @param graphWindow The TSSwingCanvas to link to
     */
    public void setCanvas(TSSwingCanvas graphWindow) {

        overviewComponent.setCanvas(graphWindow);
    }

    /**
     * This method returns the canvas assiciated with the overview window.
     *
     * @return canvas
     */
    public TSSwingCanvas getGraphWindow() {

        return getCanvas();
    }

    /**
     * This method returns the canvas assiciated with the overview window.
     *
     * @return canvas
     */
    public TSSwingCanvas getCanvas() {

        return overviewComponent.getCanvas();
    }

    /**
     * Gets the graphwindow pool.
     *
     * @return the graph window pool
     */
    public TSSwingCanvasPool getCanvasPool() {
        return overviewComponent.getCanvasPool();
    }

    /**
     * <i>Javadoc inherited</i>
     *
     * @see java.awt.Component#isFocusTraversable()
     */
    @Override
    public boolean isFocusTraversable() {

        return true;
    }

    /**
     * Closes the overview window.
     */
    @Override
    public void dispose() {

        // Clearing the canvas first removes the overview from the component before the window goes
        // away.
        this.getOverviewComponent().setCanvas(null);
        super.dispose();

    }

    /**
     * Sets whether or not this window has to be visible.
     *
     * @param visible true if the state should be visible; otherwise, false.
     */
    @Override
    public void setVisible(boolean visible) {

        // Calls that do not change visibility do nothing, so showing an already visible window
        // does not refit it.
        if (visible != isVisible()) {

            // The field is assigned only after super(), so a call made during superclass
            // construction sees null.
            if (visible && overviewComponent != null) {
                // The graph is fitted before the window appears, so it opens showing the whole
                // graph.
                overviewComponent.fitInCanvas(true);
            }

            super.setVisible(visible);

        }
    }

    /**
     * Invoked when a key has been pressed.
     *
     * @param event KeyEvent
     */
    @Override
    public void keyPressed(KeyEvent event) {

        // The cursor switches only when the tool registered as "OVERVIEW_BASE_TOOL" is active.
        // That tool must have the expected type, or the cast throws.
        if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
            TSEOverviewCanvas overviewWindow =
                    (TSEOverviewCanvas) getOverviewComponent().getOverview();
            TSEOverviewPanTool overviewPanner =
                    (TSEOverviewPanTool) overviewWindow.getToolManager()
                            .getTool("OVERVIEW_BASE_TOOL");

            if (overviewWindow.getToolManager().getActiveTool() == overviewPanner) {

                TSConstRect overviewVisibleBounds =
                        overviewPanner.getViewedCanvas().getTransform().getWorldBounds();

                TSConstRect parentWindow =
                        overviewWindow.getTransform().getWorldBounds();

                // Both conditions must hold: the first bounds must not contain the window's world
                // bounds, and they must contain the point returned by the panner.
                if (!overviewVisibleBounds.contains(parentWindow)) {

                    if (overviewVisibleBounds.contains(
                            overviewPanner.getCurrentPoint())) {

                        TSEWindowTool marqueeResizer = overviewPanner;

                        marqueeResizer.setCursor(
                                TSECursorManager.getCursor("OverviewMarqueeZoom.32x32", 0));
                    }
                }
            }

        }
    }

    /**
     * Invoked when a key has been released.
     *
     * @param event KeyEvent
     */
    @Override
    public void keyReleased(KeyEvent event) {

        // These checks mirror keyPressed, so the pan cursor comes back under the same conditions
        // in which the zoom cursor was set. Keep the two methods in step.
        if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
            TSEOverviewCanvas overviewWindow =
                    (TSEOverviewCanvas) getOverviewComponent().getOverview();

            TSEOverviewPanTool overviewPanner =
                    (TSEOverviewPanTool) overviewWindow.getToolManager()
                            .getTool("OVERVIEW_BASE_TOOL");

            if (overviewWindow.getToolManager().getActiveTool() == overviewPanner) {

                TSConstRect overviewVisibleBounds =
                        overviewPanner.getViewedCanvas().getTransform().getWorldBounds();

                TSConstRect parentWindow =
                        overviewWindow.getTransform().getWorldBounds();

                if (!overviewVisibleBounds.contains(parentWindow)) {

                    if (overviewVisibleBounds.contains(overviewPanner.getCurrentPoint())) {

                        TSEWindowTool marqueeResizer = overviewPanner;

                        marqueeResizer.setCursor(
                                TSECursorManager.getCursor("OverviewPan.32x32", Cursor.MOVE_CURSOR));
                    }
                }
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }
}
