package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * Edge information that carries a directed flag.
 */

class DirectedEdgeInfo extends EdgeHolder {
    boolean directed;

    /**
     * Constructor that sets the edge
     * @param edge The input graph edge.
     */
    DirectedEdgeInfo(TSEdge edge, AnalysisGraphBase graph) {
        super(edge, graph);
        initialize();
    }

    private void initialize() {
        // Edges are treated as directed unless this flag is cleared.
        this.directed = true;
    }

    /**
     * Describes the information contained in this class.
     * @return a string describing the contents of this object.
     */
    String describe() {
        String edgeDescr = super.describe();
        // Adds the directed flag after the base description, separated by the platform line end.
        String result = edgeDescr + TSSystem.eol +
                "\tdirected = " + this.directed;
        return result;
    }

}
