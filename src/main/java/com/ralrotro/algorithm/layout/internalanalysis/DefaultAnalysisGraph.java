/*
 * Wraps a graph as a plain analysis input with no extra state; ArticulationFinder casts its input
 * to this type.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * Plain analysis graph without additional data.
 */

public class DefaultAnalysisGraph extends AnalysisGraph {
    public DefaultAnalysisGraph(TSGraph graph) {
        super(graph);
        initialize();
    }

    private void initialize() {
    }

    protected String describe() {
        return "";
    }
}
