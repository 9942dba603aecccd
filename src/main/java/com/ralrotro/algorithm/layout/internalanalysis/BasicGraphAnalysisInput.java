package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * Base class for input to simple graph analysis algorithms.
 * 
 *
 */

public class BasicGraphAnalysisInput extends GraphAnalysisInputBase {

    /**
     * Adds no fields, so every supports method stays false and copyFrom copies nothing into this
     * input.
     */
    public BasicGraphAnalysisInput(TSGraph graph) {
	super(graph);
    }

    protected String describe() {
	return "";
    }
}
