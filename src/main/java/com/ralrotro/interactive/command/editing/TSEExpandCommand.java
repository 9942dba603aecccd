/*
 * Expands or collapses a node through TSNestingManager and refreshes the canvas. Its static redraw
 * is also used by the collapse, layout and unhide commands in this package.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;

/**
 * Expands a node so that its child graph is shown nested in it; undo
 * collapses it again. The canvas is redrawn after each step.
 */
public class TSEExpandCommand extends TSCommand {

    TSSwingCanvas canvas;

    TSENode node;

    public TSEExpandCommand(TSSwingCanvas canvas, TSENode node) {
        this.canvas = canvas;
        this.node = node;
    }

    protected void doAction() throws Throwable {
        TSNestingManager.expand((TSDNode) node);
        redraw(canvas);
    }

    protected void undoAction() throws Throwable {
        TSNestingManager.collapse((TSDNode) node);
        redraw(canvas);
    }

    /**
     * A null canvas makes this a no-op, so the expand, collapse and layout commands also run
     * without a view. Otherwise the invalid regions are updated, the graph is drawn, and then it
     * is repainted, in that order.
     */
    static void redraw(TSSwingCanvas canvas) {
        if (canvas != null) {
            canvas.updateInvalidRegions(true);
            canvas.drawGraph();
            canvas.fastRepaint();
        }
    }
}
