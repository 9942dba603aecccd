package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

/**
 * Input for EdgeBendPlacer. The mode carries the layout direction, with a default of 3.
 */
public class OrderingParams
        extends DrawingGraphParameters {

    /**
     * graph structure with layering information.
     */
    private LayeredGraph layeredGraph;

    /**
     * The layout direction.
     */
    private int mode = 3;

    /**
     * Initializes the instance variables.
     */
    public OrderingParams() {
        // The layered graph must be set before the placer runs, because loadContext reads it
        // without a check.
        layeredGraph = null;
    }

    /**
     * Gets layering information pertaining to <code>getDrawingGraph()</code>.
     *
     * @return The internal structure with layering information.
     */
    public LayeredGraph getLayeredGraph() {
        return layeredGraph;
    }

    /**
     * Sets structural information for layering <code>getDrawingGraph()</code>.
     *
     * @param layeredGraph The layered graph structure.
     */
    public void setLayeredGraph(LayeredGraph layeredGraph) {
        this.layeredGraph = layeredGraph;
    }

    /**
     * Returns the layout direction.
     *
     * @return The layout direction.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Sets the layout direction.
     *
     * @param layoutDirection The integer layout direction
     */
    public void setMode(int layoutDirection) {
        mode = layoutDirection;
    }

}
