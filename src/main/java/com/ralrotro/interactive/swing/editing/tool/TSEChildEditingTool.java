/*
 * Shared base for the child tools: it holds the parent tool, the start point and the grid flag,
 * which the parent sets before handing control over, and gives subclasses grid snapping and a full
 * redraw. finalizeTool clears the start point, so each hand-over must set it again, and subclasses
 * check it for null before acting.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.interactive.swing.tool.TSChildTool;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.interactive.swing.tool.TSEWindowTool;

/**
 * Base of the editing tools a parent tool (the select tool) hands an action
 * to: the tool starts at a point, does its action and gives control back to
 * its parent when finalized.
 */
abstract class TSEChildEditingTool extends TSEWindowInputTool implements TSChildTool {

    TSEWindowTool parentTool;

    TSConstPoint startPoint;

    boolean adjustToGrid;

    public TSEWindowTool getParentTool() {
        return parentTool;
    }

    public void setParentTool(TSEWindowTool parentTool) {
        this.parentTool = parentTool;
    }

    /**
     * Sets the world point where the action starts.
     */
    public void setStartPoint(TSConstPoint startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Sets whether the points of the action snap to the grid of the canvas.
     */
    public void setAdjustToGrid(boolean adjustToGrid) {
        this.adjustToGrid = adjustToGrid;
    }

    /**
     * Returns the point snapped to the grid of the canvas when the tool
     * adjusts to the grid and the canvas has a grid; else the point.
     */
    TSConstPoint adjust(TSConstPoint point) {
        // The grid is read on every call, so adding or removing the canvas grid takes effect at
        // once.
        TSGrid grid = ((TSBaseSwingCanvas) getSwingCanvas()).getGrid();
        if (!adjustToGrid || grid == null) {
            return point;
        }
        // Each axis snaps on its own: if the nearest grid lines are x 10 and y 30, the point (13,
        // 27) becomes (10, 30).
        return new TSConstPoint(grid.getNearestGridX(point.getX()), grid.getNearestGridY(point.getY()));
    }

    /**
     * Redraws the canvas after the graph changed.
     */
    void redraw() {
        TSBaseSwingCanvas canvas = (TSBaseSwingCanvas) getSwingCanvas();
        // The graph is drawn again before the fast repaint puts it on screen.
        canvas.drawGraph();
        canvas.fastRepaint();
    }

    public void finalizeTool() {
        super.finalizeTool();
        // Cleared after the base finalize so a stale point cannot start an action on the next
        // activation.
        startPoint = null;
    }
}
