package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * Input container for connected components analysis.
 *
 *
 */
public class ConnectedComponentsInput extends GraphAnalysisInputBase {

    /**
     * Creates the input for the given graph.
     * 
     */
    public ConnectedComponentsInput(TSGraph graph) {
		// A connected components input stores no fields of its own, so copyFrom copies nothing
		// into it.
		super(graph);
		initInput();
	}

    /**
     * initialize the input.
     * 
     */
    private void initInput() {
	}

    /**
     * method which must be overridden by extending class' to describe its own
     * data.
     * 
     * @return string representation of internals.
     */
    protected String describe() {
		return "";
	}
}
