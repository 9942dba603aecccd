/*
 * Mutable holder for one TSEdge, null until a caller assigns edge.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;

class EdgeHolder {

	TSEdge edge;

	EdgeHolder() {
		init();
	}
	
	private void init() {
		edge = null;
	}
}
