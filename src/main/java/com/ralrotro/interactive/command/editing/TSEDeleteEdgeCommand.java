/*
 * Removes an edge from whichever container holds it, its own graph or a graph manager. It records
 * that container so undo inserts the edge back into the same one.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.interactive.command.TSCommand;

/**
 * Removes an edge from its graph (an intergraph edge from its graph
 * manager); undo inserts it again.
 */
public class TSEDeleteEdgeCommand extends TSCommand {

    TSEEdge edge;

    TSGraph graph;

    TSGraphManager manager;

    public TSEDeleteEdgeCommand(TSEEdge edge) {
        this.edge = edge;
    }

    protected void doAction() throws Throwable {
        TSEdge e = (TSEdge) edge;
        graph = e.getOwnerGraph();
        // Cleared on each run so an earlier run cannot leave a stale manager. With neither a graph
        // nor a manager as owner, undo does nothing.
        manager = null;
        if (graph != null) {
            graph.remove(e);
        }
        else if (e.getOwner() instanceof TSGraphManager) {
            manager = (TSGraphManager) e.getOwner();
            manager.remove(e);
        }
    }

    protected void undoAction() throws Throwable {
        if (graph != null) {
            graph.insert((TSEdge) edge);
        }
        else if (manager != null) {
            manager.insert((TSEdge) edge);
        }
    }
}
