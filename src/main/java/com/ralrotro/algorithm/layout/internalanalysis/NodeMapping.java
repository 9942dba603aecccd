package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

/**
 * A special class associated to some nodes in order to help them map
 * correspondences between original and copy versions.
 *
 */
class NodeMapping {

    /**
     * All three fields start cleared, so a fresh mapping reports null links and a value of 0.
     */
    TSNode copy;
    TSNode original;
    double value;

    NodeMapping() {
        reset();
    }

    private void reset() {
        copy = null;
        original = null;
        value = 0;
    }

}
