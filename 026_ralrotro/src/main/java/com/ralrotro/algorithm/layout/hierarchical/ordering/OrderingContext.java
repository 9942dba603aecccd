/*
 * Holds the inputs of the layer-ordering step: the layered graph, null until set, and an integer
 * direction. The direction defaults to 3, which OrderingAlgorithm's isVertical and isFlipped read
 * as vertical and not flipped.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

public class OrderingContext extends AbstractLayoutStep {

    //context
    private LayeredGraph layeredGraph;
    private int direction;

    public OrderingContext() {
        super();
        layeredGraph = null;
        direction = 3;
    }

    public LayeredGraph getLayeredGraph() {
        return layeredGraph;
    }

    public void setLayeredGraph(LayeredGraph layeredGraph) {
        this.layeredGraph = layeredGraph;
    }

    public int getDirection() { return direction; }

    public void setDirection(int direction) { this.direction = direction; }

}
