/*
 * Detaches an edge label from the edge that owns it when the command runs, and puts it back on
 * undo.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.interactive.command.TSCommand;

/**
 * Removes a label from its edge; undo inserts it again.
 */
public class TSEDeleteEdgeLabelCommand extends TSCommand {

    TSEEdgeLabel label;

    TSDEdge owner;

    public TSEDeleteEdgeLabelCommand(TSEEdgeLabel label) {
        this.label = label;
    }

    protected void doAction() throws Throwable {
        // The owner is read on each run, not at construction. A label with no owner makes both do
        // and undo change nothing.
        owner = (TSDEdge) ((TSGraphObject) label).getOwner();
        if (owner != null) {
            owner.remove((TSEdgeLabel) label);
        }
    }

    protected void undoAction() throws Throwable {
        if (owner != null) {
            owner.insert((TSEdgeLabel) label);
        }
    }
}
