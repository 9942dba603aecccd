package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * Scratch pad for graph nodes during layout analysis algorithms.
 */

class NodeData {
    /**
     * Both node and edge counts start at 1, not 0, so unset elements count once.
     */
    int count;
    double weight;

    NodeData() {
        super();
        initialize();
    }

    private void initialize() {
        this.count = 1;
        this.weight = 0.0;
    }

}
