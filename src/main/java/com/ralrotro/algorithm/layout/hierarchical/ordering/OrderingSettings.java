package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutContext;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

public class OrderingSettings extends LayeredLayoutContext {

    private LayeredGraph layeredGraph = null;
    /**
     * direction starts at 1, unlike OrderingContext, which starts at 3.
     */
    private int direction = 1;
    private int iterations;


    public OrderingSettings() {
        super();
        iterations = 3;
    }

    public LayeredGraph getLayeredGraph() {
        return layeredGraph;
    }

    /**
     * Returns the layered direction.
     *
     * @return the layered direction.
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Sets the number of iterations.
     *
     * @param iterations the number of iterations.
     */
    public void setLevelDirection(int iterations) {
        this.iterations = iterations;
    }

    /**
     * Returns the number of iterations.
     *
     * @return the number of iterations.
     */
    int getLevelDirection() {
        return iterations;
    }

    /**
     * Sets the layered graph.
     *
     * @param layeredGraph the layered graph.
     */
    public void setLayeredGraph(LayeredGraph layeredGraph) {
        this.layeredGraph = layeredGraph;
    }

    /**
     * Sets the layered direction.
     *
     * @param direction layout direction
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }
}
