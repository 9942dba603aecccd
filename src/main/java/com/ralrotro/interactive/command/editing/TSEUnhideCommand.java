/*
 * Shows the given hidden nodes and edges through the hiding manager of the canvas's graph manager,
 * hides them again on undo, and redraws after each step.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows hidden nodes and edges again; undo hides them again.
 */
public class TSEUnhideCommand extends TSCommand {

    TSSwingCanvas canvas;

    List nodes;

    List edges;

    public TSEUnhideCommand(TSSwingCanvas canvas, List nodes, List edges) {
        this.canvas = canvas;
        // Copies the caller's lists, so later changes to them do not change what this command
        // shows or hides.
        this.nodes = new ArrayList(nodes);
        this.edges = new ArrayList(edges);
    }

    TSHidingManager getManager() {
        // Looked up on every call and, unlike redraw, needs a non-null canvas.
        return TSHidingManager.getManager((TSDGraphManager) canvas.getGraphManager());
    }

    protected void doAction() throws Throwable {
        getManager().unhide(nodes, edges, true);
        TSEExpandCommand.redraw(canvas);
    }

    protected void undoAction() throws Throwable {
        getManager().hide(nodes, edges);
        TSEExpandCommand.redraw(canvas);
    }
}
