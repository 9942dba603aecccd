/*
 * A command that switches the canvas to the child graph of a graph member and back. doAction
 * records the graph shown before the switch so that undoAction can restore it, so undo relies on
 * doAction having run first; until then oldGraph is still null.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;

/**
 * Shows the child graph of a graph member in the canvas; undo shows the
 * graph shown before.
 */
public class TSEViewChildGraphCommand extends TSCommand {

    TSSwingCanvas canvas;

    TSGraphMember member;

    TSEGraph oldGraph;

    public TSEViewChildGraphCommand(TSSwingCanvas canvas, TSGraphMember member) {
        this.canvas = canvas;
        this.member = member;
    }

    protected void doAction() throws Throwable {
        // Must be read before setGraph replaces it; a redo records whatever is shown at that
        // moment.
        oldGraph = canvas.getGraph();
        // The cast throws ClassCastException if the child graph is not a TSEGraph.
        canvas.setGraph((TSEGraph) member.getChildGraph(), true);
    }

    protected void undoAction() throws Throwable {
        canvas.setGraph(oldGraph, true);
    }
}
