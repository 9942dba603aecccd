/*
 * Extends EdgeRecord with a single directed flag that defaults to true. DirectionState creates one
 * for each edge and stores the inverse of its edge flag here.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

class DirectedEdgeRecord extends EdgeRecord {
    /** If true, the edge is considered as directed edge. */
    boolean directed;

    DirectedEdgeRecord(TSEdge owner, AnalysisDataHolder ownerHolder) {
        super(owner, ownerHolder);
        initialize();
    }

    private void initialize() {
        directed = true;
    }

    String describeState() {
        return super.describeState()
            + TSSystem.eol
            + "\tdirected = " + directed;
    }
}
