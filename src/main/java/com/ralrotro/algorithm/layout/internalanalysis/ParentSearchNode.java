package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

// Extends ReflexiveNodeInfo with a cost, a touched flag and a
// parent edge
class ParentSearchNode extends ReflexiveNodeInfo {

	// The node's current cost
	int cost;

	// Whether the node has been touched
	boolean touched;

	// The edge to the node's parent
	TSEdge parentEdge;

	ParentSearchNode(final TSNode parentNode, final DisconnectedNodesResult store) {
		super(parentNode, store);
		reset();
	}

	private void reset() {
		// The cost starts at Integer.MAX_VALUE to mean not yet reached, so any real cost compares
		// lower.
		cost = Integer.MAX_VALUE;
		touched = false;
		parentEdge = null;
	}

    String describeState() {
        // A null parent edge is shown as an empty string.
        String parentString = "";
        if (parentEdge != null) {
            parentString = parentEdge.getTagString();
        }

        return super.describeState() + TSSystem.eol +
               "\tcurrent cost = " + cost + TSSystem.eol +
               "\ttouched = " + touched + TSSystem.eol +
               "\tparent edge is " + parentString; 
    }
}
