/*
 * Detaches a connector label from the connector that owns it when the command runs, and puts it
 * back on undo.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.interactive.command.TSCommand;

/**
 * Removes a label from its connector; undo inserts it again.
 */
public class TSEDeleteConnectorLabelCommand extends TSCommand {

    TSEConnectorLabel label;

    TSConnector owner;

    public TSEDeleteConnectorLabelCommand(TSEConnectorLabel label) {
        this.label = label;
    }

    protected void doAction() throws Throwable {
        // The owner is read on each run, not in the constructor. If the label has no owner, both
        // do and undo change nothing.
        owner = (TSConnector) ((TSGraphObject) label).getOwner();
        if (owner != null) {
            owner.remove((TSConnectorLabel) label);
        }
    }

    protected void undoAction() throws Throwable {
        if (owner != null) {
            owner.insert((TSConnectorLabel) label);
        }
    }
}
