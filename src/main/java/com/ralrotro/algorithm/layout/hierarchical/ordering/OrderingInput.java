/*
 * Node list that also carries the layered graph; its getter is package-private, so only classes in
 * this package can read it.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

public class OrderingInput extends NodeListResult {

    private LayeredGraph layeredGraph;

    public void setLayeredGraph(LayeredGraph layeredGraph) {
        this.layeredGraph = layeredGraph;
    }

    LayeredGraph getLayeredGraph() {
        return layeredGraph;
    }


}
