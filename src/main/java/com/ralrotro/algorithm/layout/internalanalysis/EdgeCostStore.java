/*
 * Graph analysis input that keeps an integer cost per edge, stored in a per-edge record created
 * for each edge.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.ExtensibleGraphObject;
import com.ralrotro.graph.TSGraph;

public class EdgeCostStore extends GraphAnalysisInputBase {

    public EdgeCostStore(TSGraph graph) {
        super(graph);
        initialize();
    }

    private void initialize() {
    }

    EdgeRecord createEdgeData(TSEdge edge) {
        return new CostedEdgeInfo(edge, this);
    }

    boolean supportsEdgeCost() {
        return true;
    }

    public int getEdgeCost(TSEdge edge) {
        return ((CostedEdgeInfo) getData((ExtensibleGraphObject) edge)).cost;
    }

    /**
     * The value is stored as the edge's cost, and getEdgeCost returns it unchanged.
     */
    public void setEdgeCost(TSEdge edge, int weight) {
        ((CostedEdgeInfo) getData((ExtensibleGraphObject) edge)).cost = weight;
    }

}
