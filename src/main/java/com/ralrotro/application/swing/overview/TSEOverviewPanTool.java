/*
 * Turns mouse input on the overview into view changes of the viewed canvas, and paints the
 * marquee. Every mouse event records its world point in currentPoint. A left press either centers
 * the view there or, with control held, starts a zoom rectangle in zoomStart; dragging repaints
 * that rectangle and release applies it. zoomStart alone tells zooming from panning, and release
 * and cancel clear it.
 */
package com.ralrotro.application.swing.overview;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * The default tool of an overview canvas. It draws the view bounds of the
 * shown canvas as a marquee and moves that view: dragging moves the view
 * with the mouse, a click centers the view on the clicked point. With the
 * control key down, a dragged rectangle becomes the new view (zoom).
 */
class TSEOverviewPanTool extends TSEWindowInputTool {

    private TSEOverviewCanvas overview;

    private TSConstPoint currentPoint;

    private TSConstPoint zoomStart;

    TSEOverviewPanTool(TSEOverviewCanvas overview) {
        this.overview = overview;
    }

    /**
     * Returns the canvas whose view the marquee shows.
     */
    TSSwingCanvas getViewedCanvas() {
        return overview.getViewedCanvas();
    }

    /**
     * Returns the last mouse point in world coordinates, or null.
     */
    TSConstPoint getCurrentPoint() {
        return currentPoint;
    }

    public void onMouseMoved(MouseEvent event) {
        currentPoint = getWorldPoint(event);
    }

    public void onMousePressed(MouseEvent event) {
        currentPoint = getWorldPoint(event);
        // Only the left button acts; other buttons, or a missing viewed canvas, only update the
        // recorded point.
        if (getViewedCanvas() == null || (event.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
            return;
        }
        if (event.isControlDown()) {
            // Once started, the zoom goes on while dragging even if control is released, because
            // later events test zoomStart rather than the key.
            zoomStart = currentPoint;
        }
        else {
            getViewedCanvas().centerPointInCanvas(currentPoint, true);
        }
    }

    public void onMouseDragged(MouseEvent event) {
        currentPoint = getWorldPoint(event);
        if (getViewedCanvas() == null) {
            return;
        }
        if (zoomStart != null) {
            // During a zoom drag only the overview repaints, to show the growing rectangle; the
            // viewed canvas changes at release.
            overview.fastRepaint();
        }
        else {
            // Recentering on every drag event makes the view follow the mouse.
            getViewedCanvas().centerPointInCanvas(currentPoint, true);
        }
    }

    public void onMouseReleased(MouseEvent event) {
        currentPoint = getWorldPoint(event);
        if (zoomStart != null && getViewedCanvas() != null) {
            TSConstRect bounds = new TSConstRect(zoomStart, currentPoint);
            // A control-click without dragging gives an empty rectangle and leaves the view
            // unchanged.
            if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                getViewedCanvas().fitRectInCanvas(bounds, true);
            }
        }
        // Cleared after every release, even after a plain pan, so the next press starts fresh and
        // the zoom rectangle disappears with the repaint.
        zoomStart = null;
        overview.fastRepaint();
    }

    public void cancelAction() {
        zoomStart = null;
        overview.fastRepaint();
    }

    /**
     * Draws the view bounds of the canvas in the bounds color of the overview
     * component: an outline (marquee style one) or a translucent area with an
     * outline (style two); and the zoom rectangle being dragged.
     */
    public void paint(TSEGraphics graphics) {
        TSSwingCanvas canvas = getViewedCanvas();
        if (canvas == null || canvas.getTransform() == null) {
            return;
        }
        TSEOverviewComponent component = overview.getComponent();
        Color color = component.getBoundsColor() == null ? Color.blue
            : component.getBoundsColor().getColor();
        // TSEGraphics is used as a Graphics2D for stroke, color and composite; all three are
        // restored afterwards so later drawing is unaffected.
        Graphics2D g = graphics;
        Stroke oldStroke = g.getStroke();
        Color oldColor = g.getColor();
        g.setColor(color);
        TSConstRect view = canvas.getTransform().getWorldBounds();
        if (component.getMarqueeDisplayStyle() == TSEOverviewComponent.MARQUEE_STYLE_TWO) {
            Composite oldComposite = g.getComposite();
            // Style two fills the view at 25 percent opacity, then restores the composite so the
            // outline is drawn opaque.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
            graphics.fillRect(view);
            g.setComposite(oldComposite);
        }
        g.setStroke(new BasicStroke(overview.getMarqueeLineWidth()));
        graphics.drawRect(view);
        if (zoomStart != null && currentPoint != null) {
            g.setStroke(new BasicStroke(1));
            g.setColor(Color.gray);
            graphics.drawRect(new TSConstRect(zoomStart, currentPoint));
        }
        g.setStroke(oldStroke);
        g.setColor(oldColor);
    }
}
