package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

// Stores data that controls a clustering operation.
class ClusterLayoutData extends ConstrainedLayoutSettings {

    // Constructor. Needs the graph as a parameter.
	public ClusterLayoutData(TSGraph graph) {
		// The graph is passed straight to the base settings; this class adds no defaults of its
		// own.
		super(graph);
        initDefaults();
	}

    // Initialize defaults
    private void initDefaults() {
    }
}
