/*
 * A command that moves the canvas from a child graph up to the graph owning its parent member, and
 * back on undo. Unlike the child view command it records nothing in doAction: undo always shows
 * the graph given to the constructor, whatever was on screen before.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;

/**
 * Shows the parent graph of a child graph in the canvas; undo shows the
 * child graph again.
 */
public class TSEViewParentGraphCommand extends TSCommand {

    TSSwingCanvas canvas;

    TSEGraph graph;

    public TSEViewParentGraphCommand(TSSwingCanvas canvas, TSEGraph graph) {
        this.canvas = canvas;
        this.graph = graph;
    }

    protected void doAction() throws Throwable {
        // The parent of a child graph is the graph member owning it; its graph is shown.
        canvas.setGraph((TSEGraph) ((TSDGraph) graph).getParent().getOwnerGraph(), true);
    }

    protected void undoAction() throws Throwable {
        // Restores the constructor's graph, not a recorded previous graph.
        canvas.setGraph(graph, true);
    }
}
