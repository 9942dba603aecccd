/*
 * The bend is created lazily on the first drag rather than on press, so a click without a drag
 * adds no path node. Later drags only move that path node, until release or cancel clears it.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.graph.TSGraphObject;

import java.awt.event.MouseEvent;

/**
 * Creates a bend: the path segment of an edge under the start point gets a
 * new path node there, which the mouse then drags until release.
 */
public class TSECreatePNodeTool extends TSEChildEditingTool {

    com.ralrotro.drawing.TSPNode pathNode;

    public void onMouseDragged(MouseEvent event) {
        // Runs once per gesture: once the path node exists the hit test is skipped. With no path
        // edge under the start point nothing happens for the whole drag.
        if (pathNode == null && startPoint != null) {
            TSPEdge pathEdge = getPathEdgeAt(startPoint, null);
            if (pathEdge != null) {
                TSDEdge edge = (TSDEdge) ((TSGraphObject) pathEdge).getOwner();
                pathNode = edge.addPathNode(pathEdge, adjust(startPoint));
            }
        }
        if (pathNode != null) {
            pathNode.setCenter(adjust(getWorldPoint(event)));
            redraw();
        }
    }

    public void onMouseReleased(MouseEvent event) {
        // Cleared before finalizing so the next hand-over creates a new bend instead of moving
        // this one.
        pathNode = null;
        finalizeTool();
        redraw();
    }

    public void cancelAction() {
        pathNode = null;
    }
}
