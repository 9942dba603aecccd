package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * The input of an analysis algorithm: the graph that is analysed.
 */
public abstract class AnalysisGraph extends AnalysisData {

    private TSGraph graph;

    protected AnalysisGraph(TSGraph graph) {
        this.graph = graph;
    }

    /**
     * Returns the graph that is analysed.
     */
    public TSGraph getGraph() {
        return graph;
    }
}
