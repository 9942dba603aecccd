/*
 * Detaches a node label from the node that owns it when the command runs, and puts it back on
 * undo.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.interactive.command.TSCommand;

/**
 * Removes a label from its node; undo inserts it again.
 */
public class TSEDeleteNodeLabelCommand extends TSCommand {

    TSENodeLabel label;

    TSDNode owner;

    public TSEDeleteNodeLabelCommand(TSENodeLabel label) {
        this.label = label;
    }

    protected void doAction() throws Throwable {
        // The owner is read on each run, not at construction. A label with no owner makes both do
        // and undo change nothing.
        owner = (TSDNode) ((TSGraphObject) label).getOwner();
        if (owner != null) {
            owner.remove((TSNodeLabel) label);
        }
    }

    protected void undoAction() throws Throwable {
        if (owner != null) {
            owner.insert((TSNodeLabel) label);
        }
    }
}
