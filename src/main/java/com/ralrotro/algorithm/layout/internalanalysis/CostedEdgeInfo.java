package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * Data holder for costed edges.
 */
class CostedEdgeInfo extends EdgeRecord {

    /**
     * cost assigned to the edge
     */
    int cost;

    /**
     * constructor.
     */
    CostedEdgeInfo(TSEdge owner, AnalysisDataHolder data) {

        // The cost starts at 0 until the edge is assigned one.
        super(owner, data);
        reset();
    }

    /**
     * Initialization.
     */
    private void reset() {
        cost = 0;
    }
    
    /**
     * Returns a string describing the object for debugging purposes.
     * @return The string buffer.
     */
    String describeState(){
        StringBuffer sb=new StringBuffer().append(super.describeState());
        sb.append(TSSystem.eol).append("\tcost = ").append(cost);
        return sb.toString();
    }
}
