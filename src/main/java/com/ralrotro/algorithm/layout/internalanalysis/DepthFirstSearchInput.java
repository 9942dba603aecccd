/*
 * Configures a depth-first search. The graph comes from the constructor; the direction handling
 * and the start nodes are set afterwards. The roots default to the shared empty list, so with no
 * roots set the search starts from the graph's nodes in graph order.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

import java.util.Collections;
import java.util.List;

/**
 * Input of a depth-first search: the graph, whether its edges are
 * followed in both directions, and the nodes the search starts from first.
 */

public class DepthFirstSearchInput extends AnalysisGraph {

    private boolean undirected;

    private List roots = Collections.EMPTY_LIST;

    public DepthFirstSearchInput(TSGraph graph) {
        super(graph);
        // The search follows the edge direction unless told otherwise.
        undirected = false;
    }

    boolean supportsUndirected() {
        return true;
    }

    /**
     * Whether the search follows the edges in both directions.
     */
    public boolean isUndirected() {
        return undirected;
    }

    public void setUndirected(boolean undirected) {
        this.undirected = undirected;
    }

    /**
     * The nodes the search starts from, in order, before the other nodes
     *      of the graph.
     */
    public List getRoots() {
        return roots;
    }

    public void setRoots(List roots) {
        this.roots = roots;
    }

    /**
     * Reports only the direction flag, as one tab-indented line; the roots are not included.
     */
    protected String describe() {
        return "\tundirected = " + undirected;
    }
}
