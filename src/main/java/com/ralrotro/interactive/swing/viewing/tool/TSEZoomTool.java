package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.interactive.swing.TSECursorManager;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.util.db;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * Zooms the viewport to a marquee.
 *
 */
public class TSEZoomTool extends TSEWindowInputTool {

    /**
     * The mouse position when the button was pressed down.
     * The position is in world coordinates. It changes when the view is scrolled.
     */
    TSConstPoint startPoint;

    /**
     * The current mouse position.
     * The position is in world coordinates. It changes when the view is scrolled.
     */
    TSConstPoint currentPoint;

    /**
     * Is true while this tool is in the middle of an operation.
     */
    boolean marqueeActive;

    /**
     * The current marquee.
     * This is calculated from <code>startPoint</code> and <code>currentPoint</code>
     */
    TSConstRect marqueeBounds;

    /**
     * Constructs a zoom tool.
     *
     */
    public TSEZoomTool() {
        // Runs before any cursor or state setup; the zoom tool is built only after the same db key
        // is checked in registerAll.
        db.a(db.a0);

        setDefaultCursor(TSECursorManager.getCursor("MarqueeZoom.32x32", 13));
        setActionCursor(TSECursorManager.getCursor("MarqueeZoom.32x32", 13));
    }

    // overrides the parent implementation
    public void onMousePressed(MouseEvent me) {
        // Only a primary-button press that is not a popup trigger starts a marquee; any other
        // press goes to the parent tool.
        if ((me.getModifiers() & InputEvent.BUTTON1_MASK) != 0 && !me.isPopupTrigger()) {
            // get coordinates in world space
            startPoint = currentPoint = getWorldPoint(me);
            // Both corners start at the press point, so an unmoved click gives a zero-size marquee
            // that zoomToBounds treats as a cancel.
            marqueeActive = true;
            addDirtyRegion(startPoint);
        } else { // override the zoom mode
            super.onMousePressed(me);
        }
    }

    // overrides the parent implementation
    public void onMouseDragged(MouseEvent me) {
        if (marqueeActive) {
            currentPoint = getWorldPoint(me);
            addDirtyRegion(currentPoint);
            // When updateVisibleArea scrolls the view, the scroll repaints the canvas; only an
            // unscrolled drag needs an explicit repaint of the dirty region.
            if (!updateVisibleArea(currentPoint, true)) {
                // if the view is not scrolled, repaint here.
                paintDirtyRegion(false);
            }
        }
    }

    public void onMouseReleased(MouseEvent me) {
        if ((me.getModifiers() & InputEvent.BUTTON1_MASK) != 0 && !me.isPopupTrigger()) {
            if (marqueeActive) {
                marqueeActive = false;
                // Clears the dirty region before zooming so the old marquee outline is not kept
                // for a later repaint.
                setDirtyRegion(null);
                // The marquee is kept after release so getMarqueeBounds still reports the last
                // zoom rectangle.
                marqueeBounds = new TSConstRect(startPoint, currentPoint);
                zoomToBounds(marqueeBounds);
            }
        } else { // override the zoom mode
            super.onMouseReleased(me);
        }
    }

    /**
     * Does nothing.
     *
     * @param me The mouse move event.
     */
    public void onMouseMoved(MouseEvent me) {
    }

    public void paint(TSEGraphics graphics) {
        if (marqueeActive) {
            ((Graphics)graphics).setColor(Color.gray);
            // Drawn from the live corner points rather than marqueeBounds, which is only set on
            // release.
            graphics.drawRect(
                new TSConstRect(startPoint, currentPoint)
            );
        }
    }

    public void cancelAction() {
        marqueeActive = false;
        // Repaints so a half-drawn marquee disappears once marqueeActive is false.
        getSwingCanvas().fastRepaint();
    }

    /**
     * Zooms the current visible area to the given marquee rectangle.
     *
     * @param marquee The marquee bounds.
     */
    public void zoomToBounds(TSConstRect marquee) {
        // Both width and height must be nonzero; a drag along one axis only, for example (0,0) to
        // (50,0), cancels instead of zooming to a degenerate rectangle.
        if (startPoint.getX() != currentPoint.getX()
            && startPoint.getY() != currentPoint.getY()) {
            // do the zooming process if we dragged the mouse
            int oldContext = getEventManager().getContext();
            // The event context is switched for the fit only and restored afterwards, so listeners
            // see this zoom as its own context.
            getEventManager().setContext(getEventContext());

            getSwingCanvas().fitRectInCanvas(marquee, true);

            getEventManager().setContext(oldContext);
        } else {
            cancelAction();
        }
    }

    public TSConstRect getMarqueeBounds() {
        return marqueeBounds;
    }

    public TSConstPoint getStartPoint() {
        return startPoint;
    }

    public TSConstPoint getCurrentPoint() {
        return currentPoint;
    }

    /**
     * The event context used while zooming.
     *
     * @return The event context.
     */
    public int getEventContext() {
        // Subclasses may override this to report a different context during fitRectInCanvas.
        return 12;
    }

    public void finalizeTool() {
        // The parent is finalized first, then the points and marquee are dropped; paint must not
        // run with marqueeActive set after this.
        super.finalizeTool();
        currentPoint = null;
        marqueeBounds = null;
        startPoint = null;
    }
}
