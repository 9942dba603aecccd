/*
 * Per-edge record whose weight is set to 1 whenever one is constructed.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

class EdgeData {

    int weight;

    EdgeData() {
        initialize();
    }

    private void initialize() {
        this.weight = 1;
    }

}
