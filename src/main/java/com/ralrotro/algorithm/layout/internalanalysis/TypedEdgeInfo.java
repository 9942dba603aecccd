package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * Edge traversal data that additionally holds an edge type.
 */
class TypedEdgeInfo extends TraversalEdgeInfo{
    /**
     * This int indicates which type of edge this is.
     */
    int edgeType;

    /**
     * Constructor.
     */
    TypedEdgeInfo(TSEdge owner, AnalysisDataHolder data) {

        // The superclass constructor runs TraversalEdgeInfo's own private initialize first. This
        // class's initialize then sets only edgeType.
        super(owner,data);
        initialize();
    }

    /**
     * Initialization.
     */
    private void initialize() {
        edgeType = 0;
    }

    /**
     * Returns a string describing the data held by this object.
     * 
     * @return The string.
     */
    String describeState() {
        // The output appends the type line after the traversal fields.
        return super.describeState() + TSSystem.eol
            + "\tedge type = " + edgeType;
    }
}
