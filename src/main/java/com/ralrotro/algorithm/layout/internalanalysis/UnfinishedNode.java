package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

// Stores information about nodes used when doing completions.
class UnfinishedNode extends CompletionNode {
   
    // True when the node is in the unfinished list
    boolean inUnfinished;

    // True when a node has been touched.
    boolean touched;

    /**
     * Both flags start false, so a new node is neither in the unfinished list nor touched.
     */
    UnfinishedNode(final TSNode parentNode, final DisconnectedNodesResult store) {
        super(parentNode, store);
        reset();
    }

    private void reset() {
        inUnfinished = false;
        touched = false;
    }

    String describeState() {
        // Appends this class's flags to the base description, one per line, with the platform line
        // separator.
        return super.describeState() + TSSystem.eol +
               "\tinUnfinished = " + inUnfinished + TSSystem.eol +
               "\ttouched = " + touched;
    }
}
