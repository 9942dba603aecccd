/*
 * Dragging only records the current snapped point and repaints, and paint derives the offset from
 * that point to draw gray outlines. The model changes once, on release, when moveSelected shifts
 * every selected node and path node by the difference between the snapped start and release
 * points. Snapping both ends keeps the offset a distance between grid points when adjusting to the
 * grid.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

/**
 * Moves the selected nodes and bends by the distance the mouse is dragged
 * from the start point. While dragging, the outlines of the selected nodes
 * are drawn at their new place; the move is done on release.
 */
public class TSEMoveSelectedTool extends TSEChildEditingTool {

    TSConstPoint currentPoint;

    public void onMouseDragged(MouseEvent event) {
        // Without a start point the parent handed over no press, so the drag is ignored.
        if (startPoint == null) {
            return;
        }
        currentPoint = adjust(getWorldPoint(event));
        updateVisibleArea(currentPoint, false);
        getSwingCanvas().fastRepaint();
    }

    public void onMouseReleased(MouseEvent event) {
        if (startPoint != null) {
            TSConstPoint start = adjust(startPoint);
            TSConstPoint end = adjust(getWorldPoint(event));
            // Example on a grid of 10: start (12, 8) snaps to (10, 10), release (34, 8) snaps to
            // (30, 10), and the move is (20, 0).
            moveSelected(end.getX() - start.getX(), end.getY() - start.getY());
        }
        currentPoint = null;
        finalizeTool();
        redraw();
    }

    /**
     * Moves the selected nodes and bends of the graph manager by the given
     * world distance.
     */
    protected void moveSelected(double dx, double dy) {
        // A click without movement changes nothing.
        if (dx == 0 && dy == 0) {
            return;
        }
        TSEGraphManager manager = getSwingCanvas().getGraphManager();
        for (Iterator it = manager.selectedNodes().iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            node.setCenter(node.getCenterX() + dx, node.getCenterY() + dy);
        }
        // Selected bends get the same offset as the nodes.
        for (Iterator it = manager.selectedPathNodes(true).iterator(); it.hasNext();) {
            TSPNode pathNode = (TSPNode) it.next();
            pathNode.setCenter(pathNode.getCenterX() + dx, pathNode.getCenterY() + dy);
        }
    }

    public void paint(TSEGraphics graphics) {
        if (startPoint == null || currentPoint == null) {
            return;
        }
        // currentPoint is already snapped, so the preview offset equals what a release at the same
        // place applies.
        double dx = currentPoint.getX() - adjust(startPoint).getX();
        double dy = currentPoint.getY() - adjust(startPoint).getY();
        graphics.setColor(Color.gray);
        List nodes = getSwingCanvas().getGraphManager().selectedNodes();
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            // Only node outlines are previewed; bends appear moved only after release.
            graphics.drawRect(new com.ralrotro.drawing.geometry.TSConstRect(
                node.getLeft() + dx, node.getBottom() + dy, node.getRight() + dx, node.getTop() + dy));
        }
    }

    public void cancelAction() {
        // Dropping the point hides the preview; the model is untouched because nothing moves
        // before release.
        currentPoint = null;
        getSwingCanvas().fastRepaint();
    }
}
