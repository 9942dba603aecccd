package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * Data holder marking tree edges.
 */
class TreeEdgeInfo extends MultiEdgeRecord {

    /**
     * This flag indicates whether the edge is a tree edge.
     */
    boolean treeEdge;


    /**
     * constructor.
     */
    TreeEdgeInfo(TSEdge owner, AnalysisDataHolder data) {

        // Edges start as non-tree edges.
        super(owner, data);
        initialize();
    }

    /**
     * Initialization.
     */
    private void initialize() {
        treeEdge = false;
    }

    /**
     * Returns a string describing the object state for debugging purposes.
     * @return The description string buffer.
     */
    String describeState() {

        return super.describeState() + TSSystem.eol+"\tisTreeEdge = "+treeEdge;
    }
}
