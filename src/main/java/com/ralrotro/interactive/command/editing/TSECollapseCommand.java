/*
 * Collapses a node through TSNestingManager and undoes that with expand, redrawing after each
 * step. The node must be a TSDNode at run time.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;

/**
 * Collapses an expanded node; undo expands it again.
 */
public class TSECollapseCommand extends TSCommand {

    TSSwingCanvas canvas;

    TSENode node;

    public TSECollapseCommand(TSSwingCanvas canvas, TSENode node) {
        this.canvas = canvas;
        this.node = node;
    }

    protected void doAction() throws Throwable {
        TSNestingManager.collapse((TSDNode) node);
        // The redraw follows the collapse so the canvas shows the new state; a null canvas skips
        // only the redraw.
        TSEExpandCommand.redraw(canvas);
    }

    protected void undoAction() throws Throwable {
        TSNestingManager.expand((TSDNode) node);
        TSEExpandCommand.redraw(canvas);
    }
}
