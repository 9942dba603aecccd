/*
 * Keeps an overview in step with a viewed canvas. It shares that canvas's graph manager, listens
 * for its viewport and drawing changes and redraws itself. The registered pan tool paints the
 * marquee and moves the viewed canvas's view. setCanvas switches between viewed canvases,
 * unhooking the listener from the old one first.
 */
package com.ralrotro.application.swing.overview;

import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.event.TSEAnyChangeAdapter;
import com.ralrotro.graphicaldrawing.event.TSEEventManager;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.util.event.TSEvent;

/**
 * The canvas of an overview component: it shows the whole graph of another
 * canvas, the bounds of that canvas's view as a marquee (drawn by the
 * overview pan tool, its default tool) and follows the changes of the
 * graph and of the view.
 */
class TSEOverviewCanvas extends TSSwingCanvas {

    /**
     * The default line width of the marquee in pixels.
     */
    static final int DEFAULT_MARQUEE_LINE_WIDTH = 2;

    TSEOverviewComponent component;

    TSSwingCanvas canvas;

    int marqueeLineWidth = DEFAULT_MARQUEE_LINE_WIDTH;

    /**
     * Redraws the overview when the graph or the view of the canvas changes.
     */
    private final TSEAnyChangeAdapter changeListener = new TSEAnyChangeAdapter() {
        public void anyChange(TSEvent event) {
            // Runs for viewport and drawing changes alike, so panning the viewed canvas also
            // redraws the overview's graph.
            drawGraph();
            fastRepaint();
        }
    };

    TSEOverviewCanvas(TSEOverviewComponent component, TSSwingCanvas canvas) {
        super(canvas == null ? null : canvas.getGraphManager(), false);
        this.component = component;
        TSEOverviewPanTool tool = new TSEOverviewPanTool(this);
        // Making the pan tool both active and default means mouse input goes to it from the start.
        getToolManager().register("OVERVIEW_BASE_TOOL", tool);
        getToolManager().setActiveTool(tool);
        getToolManager().setDefaultTool(tool);
        setCanvas(canvas);
    }

    public boolean isOverview() {
        return true;
    }

    TSEOverviewComponent getComponent() {
        return component;
    }

    /**
     * Returns the canvas this overview shows.
     */
    TSSwingCanvas getViewedCanvas() {
        return canvas;
    }

    /**
     * Shows the graph of the given canvas.
     */
    void setCanvas(TSSwingCanvas canvas) {
        if (this.canvas != null) {
            // Removing the listener first means an overview that switches canvases stops redrawing
            // for the old one.
            eventManager(this.canvas.getGraphManager()).removeListener(changeListener);
        }
        this.canvas = canvas;
        if (canvas != null) {
            TSEGraphManager manager = canvas.getGraphManager();
            setGraphManager(manager);
            TSEEventManager events = eventManager(manager);
            events.addViewportChangeListener(manager, changeListener);
            events.addDrawingChangeListener(manager, changeListener);
            // Fitting the whole graph right after switching shows everything, whatever the
            // previous zoom was.
            fitInCanvas(true);
        }
    }

    private static TSEEventManager eventManager(TSEGraphManager manager) {
        // The event manager is reached through the TSGraphManager view of the manager and cast to
        // TSEEventManager, which has the viewport and drawing listener methods.
        return (TSEEventManager) ((TSGraphManager) manager).getEventManager();
    }

    int getMarqueeLineWidth() {
        return marqueeLineWidth;
    }

    void setMarqueeLineWidth(int width) {
        this.marqueeLineWidth = width;
        // The pan tool uses this width as the marquee stroke when it paints, so a repaint is all
        // that is needed.
        fastRepaint();
    }

    int getDefaultMarqueeLineWidth() {
        return DEFAULT_MARQUEE_LINE_WIDTH;
    }
}
