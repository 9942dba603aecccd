/*
 * Per-node record that starts with rank 1 and weight 0 on construction.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

class NodeData {

    int rank;

    double weight;

    NodeData() {
        initialize();
    }

    private void initialize() {
        this.rank = 1;
        this.weight = 0;
    }

}
