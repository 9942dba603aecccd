/*
 * Base for analysis inputs that fixes the analysed graph at construction; getGraph only delegates
 * to the parent's stored graph.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * The input of an analysis algorithm: the graph that is analysed.
 */
public abstract class AnalysisGraph extends GraphAnalysisInputBase {

    protected AnalysisGraph(TSGraph graph) {
        super(graph);
    }

    /**
     * Returns the graph that is analysed.
     */
    public TSGraph getGraph() {
        return super.getGraph();
    }
}
