/*
 * The press picks the edge and which of its ends moves, drags track the mouse while paint draws a
 * gray line from the fixed end, and the release attaches the moving end to the node under the
 * mouse, if any. A null edge means no reconnection is under way, which also decides whether a
 * plain mouse move hands control back.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * Reconnects an end of an edge to another node: the end of the edge nearest
 * to the pressed point is dragged to a node and connected to it on release.
 * The select tool hands over to this tool when the mouse is near an edge
 * end; moving away without pressing gives control back.
 */
public class TSEReconnectEdgeTool extends TSEChildEditingTool {

    TSEEdge edge;

    boolean sourceEnd;

    TSConstPoint currentPoint;

    public void onMousePressed(MouseEvent event) {
        TSConstPoint point = getWorldPoint(event);
        // A press off every edge ends the tool at once and returns control to the parent.
        edge = getEdgeAt(point, null);
        if (edge == null) {
            finalizeTool();
            return;
        }
        TSDEdge drawingEdge = (TSDEdge) edge;
        // Ties go to the source end. Example: a press at (5, 0) with source clipping point (0, 0)
        // and target (20, 0) gives distances 5 and 15, so the source end moves.
        sourceEnd = distance(point, drawingEdge.getSourceClippingPoint())
            <= distance(point, drawingEdge.getTargetClippingPoint());
        currentPoint = point;
    }

    public void onMouseDragged(MouseEvent event) {
        if (edge != null) {
            currentPoint = getWorldPoint(event);
            updateVisibleArea(currentPoint, false);
            getSwingCanvas().fastRepaint();
        }
    }

    public void onMouseReleased(MouseEvent event) {
        if (edge != null) {
            TSENode node = getNodeAt(getWorldPoint(event), null);
            // Releasing over empty space leaves the edge as it was; the tool is still finalized.
            if (node != null) {
                if (sourceEnd) {
                    edge.setSourceNode(node);
                }
                else {
                    edge.setTargetNode(node);
                }
            }
        }
        // Cleared on every release so the next mouse move hands control back.
        edge = null;
        currentPoint = null;
        finalizeTool();
        redraw();
    }

    /**
     * Gives control back to the parent tool when the mouse moves without a
     * reconnection in progress.
     */
    public void onMouseMoved(MouseEvent event) {
        if (edge == null) {
            finalizeTool();
        }
    }

    public void paint(TSEGraphics graphics) {
        if (edge != null && currentPoint != null) {
            TSDEdge drawingEdge = (TSDEdge) edge;
            // The line runs from the end that stays to the mouse, previewing the new edge end.
            TSConstPoint fixed = sourceEnd ? drawingEdge.getTargetClippingPoint()
                : drawingEdge.getSourceClippingPoint();
            graphics.setColor(Color.gray);
            graphics.drawLine(fixed, currentPoint);
        }
    }

    public void cancelAction() {
        edge = null;
        currentPoint = null;
        getSwingCanvas().fastRepaint();
    }

    private static double distance(TSConstPoint a, TSConstPoint b) {
        return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }
}
