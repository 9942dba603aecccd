package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;

/**
 * A <code>BundlePathStep</code> is an edge's entry in a route
 * path graph.
 *
 * @exclude
 */

public class BundlePathStep {

    /**
     * The side distances this step is routed with.
     */
    SideDistances mode;

    /**
     * In the built paths, 2 marks a step climbing from a corner and 1 a step descending to one.
     */
    int level;

    RoutingBox node;

    /**
     * Set the location of the entry.
     */
    public BundlePathStep(RoutingBox n, int l, SideDistances ed) {
        level = l;
        node = n;
        mode = ed;
    }

    /**
     * Get the level of the entry.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Get the box of the entry.
     */
    public RoutingBox getNode() {
        return node;
    }
}
