package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;

/**
 * Abstract helper object for preserving graph edges during analyses.
 */

abstract class EdgeHolder extends AnalysisEdgeBase {

    /**
     * Constructor that sets the graph edge.
     * @param edge The input graph edge.
     */
    EdgeHolder(TSEdge edge, AnalysisTarget target) {
        // The target must be set in the base first, then the edge is stored as the element.
        super(target);
        this.setEdge(edge);
    }

    private void setEdge(TSEdge edge) {
        this.element = edge;
    }

    /**
     * The cast is valid because setEdge stores only edges in element.
     */
    TSEdge getEdge() {
        return (TSEdge)this.element;
    }

}
