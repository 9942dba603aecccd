/*
 * Takes a node out of its owner graph and remembers that graph so undo can insert the node back
 * into it.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.interactive.command.TSCommand;

/**
 * Removes a node from its graph; undo inserts it again. The node is
 * discarded when the command is cleaned up in the done state.
 */
public class TSEDeleteNodeCommand extends TSCommand {

    TSENode node;

    TSGraph graph;

    public TSEDeleteNodeCommand(TSENode node) {
        this.node = node;
    }

    protected void doAction() throws Throwable {
        // Read at run time. A node with no owner graph is left alone, and undo then does nothing
        // too.
        graph = ((TSNode) node).getOwnerGraph();
        if (graph != null) {
            graph.remove((TSNode) node);
        }
    }

    protected void undoAction() throws Throwable {
        if (graph != null) {
            graph.insert((TSNode) node);
        }
    }
}
