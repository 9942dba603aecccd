package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * Helper info associated with edges during layout analysis algs.
 */

class EdgeData {
    /**
     * Starts at 1, matching NodeData, so an unset edge counts as one.
     */
    int count;

    EdgeData() {
        initialize();
    }

    private void initialize() {
        this.count = 1;
    }
}
