package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

// Stores data about a pair of nodes and their distance.
class NodePair {
 	
	/**
	 * The two nodes of the pair; both are null until they are set.
	 */
	TSNode u, v;
    
    // The distance between the nodes
	double distance;
    
	// Constructor
	NodePair() {
		// A new pair has no nodes and a distance of 0.
		super();
		init();
	}
    
	// Initialization
	private void init() {
		u = v = null;
		distance = 0;
	}
}
