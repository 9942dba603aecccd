/*
 * Wraps a source graph as the input object of the acyclic check, adding no state of its own and no
 * description text.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * Source object for acyclic graph analysis.
 */

public class AcyclicAnalysisGraph extends AnalysisGraph {
    public AcyclicAnalysisGraph(TSGraph sourceGraph) {
        super(sourceGraph);
    }

    protected String describe() {
        return "";
    }
}
