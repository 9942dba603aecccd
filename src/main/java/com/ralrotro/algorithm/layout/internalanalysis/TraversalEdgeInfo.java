package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * Data holder for edge traversal state.
 */
class TraversalEdgeInfo extends MultiEdgeRecord {

    /**
     * This flag indicates whether the edge has been traversed.
     */
    boolean traversed;

    /**
     * This flag indicates whether the edge is a reversed dummy edge.
     */
    boolean dummyReversedEdge;


    /**
     * constructor.
     */
    TraversalEdgeInfo(TSEdge owner, AnalysisDataHolder data) {

        // The superclass is constructed first, and then both flags are reset to false.
        super(owner,data);
        initialize();
    }

    /**
     * Initialization.
     */
    private void initialize() {
        traversed = false;
		dummyReversedEdge = false;
    }
    
    /**
     * Returns a string describing the data held by this object.
     * 
     * @return Description String.
     */
    String describeState() {
        // The output has one tab-indented line per field, appended after the superclass
        // description.
        return super.describeState() + TSSystem.eol
            + "\ttraversed = " + traversed + TSSystem.eol
			+ "\tdummyReversedEdge = " + dummyReversedEdge;
    }
}
