package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutData;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

import java.util.Collections;
import java.util.List;

/**
 * Per-run settings for layered ordering. The default mode is 1 and the default level direction is
 * 3.
 */
public class LayeredOrderingConfig
        extends LayeredLayoutData {

    /**
     * The graph structure with layering information.
     */
    private LayeredGraph layeredGraph2;

    /**
     * The mode setting selected for this run of the algorithm.
     */
    private int mode = 1;

    /**
     * The level direction setting selected for this run of the algorithm.
     */
    private int direction = 3;

    private List constraints = Collections.EMPTY_LIST;

    /**
     * Width and height added to each node when the ordering measures node sizes.
     */
    private double nodeWidthOverride;

    private double nodeHeightOverride;

    /**
     * This gets the graph structure with layering information.
     *
     * @return The graph structure which layers the objects of the
     *         drawing graph instance.
     */
    public LayeredGraph getLayeredGraph() {
        return layeredGraph2;
    }

    /**
     * This gets the mode setting selected for this run of the
     * hierarchical layout algorithm.
     *
     * @return The mode for this run of the algorithm.
     */
    public int getMode() {
        return mode;
    }

    /**
     * This sets the level direction setting selected for this
     * run of the algorithm.
     *
     * @param direction The level direction.
     */
    public void setLevelDirection(int direction) {
        this.direction = direction;
    }

    /**
     * This gets the level direction setting selected for this
     * run of the algorithm.
     *
     * @return The level direction for this run of the algorithm.
     */
    int getLevelDirection() {
        // This is package-private, so only code in this package reads the level direction.
        return direction;
    }

    /**
     * This stores the graph structure with layering information.
     *
     * @param layeredGraph2a
     *               The graph structure which layers the objects of the
     *               drawing graph instance.
     */
    public void setLayeredGraph(LayeredGraph layeredGraph2a) {
        this.layeredGraph2 = layeredGraph2a;
    }

    /**
     * This sets the mode setting selected for this run of the
     * hierarchical layout algorithm.
     *
     * @param mode The mode for this run of the algorithm.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The ordering constraints, remapped to the layered graph.
     */
    public List getConstraints() {
        return constraints;
    }

    public void setConstraints(List constraints) {
        this.constraints = constraints;
    }

    /**
     * The width added to each node when the ordering measures node sizes.
     */
    public double getNodeWidthOverride() {
        return nodeWidthOverride;
    }

    public void setNodeWidthOverride(double nodeWidthOverride) {
        this.nodeWidthOverride = nodeWidthOverride;
    }

    /**
     * The height added to each node when the ordering measures node sizes.
     */
    public double getNodeHeightOverride() {
        return nodeHeightOverride;
    }

    public void setNodeHeightOverride(double nodeHeightOverride) {
        this.nodeHeightOverride = nodeHeightOverride;
    }

}
