/*
 * A left click on an edge starts a Swing timer that pans the canvas in equal steps from the
 * current view center to the center of the far end node, then toggles that node's selection four
 * times. Preferences are read again on every navigation. At most one timer runs, because a new
 * navigation, a cancel or a finalize stops the old one. One timer serves both phases: after the
 * last frame its delay switches from the frame interval to the blink duration.
 */
package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.interactive.swing.TSECursorManager;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.util.db;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Follows links: a click on an edge moves the view along the edge to the
 * node at its far end (the end away from the click) and then makes that
 * node blink by selecting and deselecting it. The trip takes the link
 * navigation trip time in milliseconds with the given number of frames; each
 * blink lasts the blink duration.
 */
public class TSELinkNavigationTool extends TSEWindowInputTool {

    Timer timer;

    public TSELinkNavigationTool() {
        db.a(db.a7);

        setDefaultCursor(TSECursorManager.getCursor("LinkNavigation.32x32", Cursor.HAND_CURSOR));
        setActionCursor(TSECursorManager.getCursor("LinkNavigation.32x32", Cursor.HAND_CURSOR));
    }

    public void onMouseClicked(MouseEvent event) {
        // Other buttons and popup triggers go to the base tool.
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0 || event.isPopupTrigger()) {
            super.onMouseClicked(event);
            return;
        }
        TSConstPoint point = getWorldPoint(event);
        TSEEdge edge = getEdgeAt(point, null);
        if (edge != null) {
            TSDEdge drawingEdge = (TSDEdge) edge;
            TSConstPoint source = drawingEdge.getSourceClippingPoint();
            TSConstPoint target = drawingEdge.getTargetClippingPoint();
            // A click nearer the source, or equally near both ends, travels to the target node;
            // otherwise it travels to the source node.
            boolean toTarget = distance(point, source) <= distance(point, target);
            TSENode node = (TSENode) (toTarget ? drawingEdge.getTargetNode() : drawingEdge.getSourceNode());
            navigate(node);
        }
    }

    /**
     * Moves the view to the node and makes it blink.
     */
    protected void navigate(final TSENode node) {
        stop();
        final TSBaseSwingCanvas canvas = (TSBaseSwingCanvas) getSwingCanvas();
        TSViewingToolPreferenceTailor tailor =
            new TSViewingToolPreferenceTailor(canvas.getPreferenceData());
        // Frame count and blink duration are kept at least 1, so the division below and the blink
        // delay never get zero; a negative trip time counts as 0.
        final int frames = Math.max(1, tailor.getLinkNavigationFrameCount());
        final int blinkDuration = Math.max(1, tailor.getLinkNavigationBlinkDuration());
        int tripDuration = Math.max(0, tailor.getLinkNavigationTripDuration());
        // The trip starts from the center of the visible world area, not from the click point.
        final TSConstPoint from = canvas.getTransform().getWorldBounds().getCenter();
        final TSConstPoint to = new TSConstPoint(((TSDNode) node).getCenterX(),
            ((TSDNode) node).getCenterY());
        // Integer milliseconds per frame, at least 1. Example: 500 ms over 10 frames gives 50 ms
        // per tick; 5 ms over 10 frames gives 0, so 1 is used.
        timer = new Timer(Math.max(1, tripDuration / frames), null);
        timer.addActionListener(new ActionListener() {
            int frame = 0;

            int blinks = 0;

            public void actionPerformed(ActionEvent e) {
                if (frame < frames) {
                    frame++;
                    // t runs from 1/frames up to exactly 1, so the last frame centers on the node:
                    // with 4 frames t is 0.25, 0.5, 0.75 and 1.
                    double t = (double) frame / frames;
                    canvas.centerPointInCanvas(new TSConstPoint(
                        from.getX() + t * (to.getX() - from.getX()),
                        from.getY() + t * (to.getY() - from.getY())), true);
                    if (frame == frames) {
                        // From the next tick on the timer runs at blink pace.
                        timer.setDelay(blinkDuration);
                    }
                }
                else if (blinks < 4) {
                    // Four toggles: a node that starts unselected is selected, deselected,
                    // selected and deselected; one that starts selected has the whole canvas
                    // deselected first.
                    blinks++;
                    if (node.isSelected()) {
                        canvas.deselectAll(true);
                    }
                    else {
                        canvas.selectObject(node, true);
                    }
                }
                else {
                    // The tick after the fourth blink stops and drops the timer.
                    stop();
                }
            }
        });
        timer.start();
    }

    void stop() {
        if (timer != null) {
            timer.stop();
            // Dropped so that a later stop finds nothing to do.
            timer = null;
        }
    }

    public void cancelAction() {
        stop();
    }

    public void finalizeTool() {
        // Stopped before the base finalize so no further tick acts on the canvas once the tool is
        // left.
        stop();
        super.finalizeTool();
    }

    private static double distance(TSConstPoint a, TSConstPoint b) {
        return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }
}
