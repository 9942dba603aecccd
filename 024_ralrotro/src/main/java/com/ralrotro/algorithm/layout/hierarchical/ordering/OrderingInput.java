package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

/**
 * Input for ConstraintRemapper. The items are the ordering objects built by
 * ConstraintOrderingBuilder.
 */
public class OrderingInput
        extends ListResult {

    /**
     * The layered graph.
     */
    private LayeredGraph layeredGraph;

    /**
     * Sets the layered graph with node aliases.
     *
     * @param layeredGraph The layered graph with node aliases.
     */
    public void setLayeredGraph(LayeredGraph layeredGraph) {
        this.layeredGraph = layeredGraph;
    }

    /**
     * Gets the layered graph with node aliases.
     *
     * @return The layered graph with node aliases.
     */
    LayeredGraph getLayeredGraph() {
        // This is package-private, so only the remapper in this package reads it.
        return layeredGraph;
    }

}
