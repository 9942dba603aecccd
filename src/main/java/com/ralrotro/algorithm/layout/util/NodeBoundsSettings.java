package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;

import java.util.List;

/**
 * This class represents the node bounds layout data class.
 */

public class NodeBoundsSettings extends AbstractLayoutStep {
    /**
     * The scale used for the compaction. The default scale is 1.0.
     */
    private double scale = 1.0;
    /**
     * When null, the layout uses every node of the graph.
     */
    private List nodes = null;

    /**
     * Sets the scale to be used in the layout algorithm.
     *
     * @param scale The value of the scale.
     */
    public void setScale(double scale) {
        // Passed on as the compaction margin, so it acts as an absolute gap rather than a
        // multiplier.
        this.scale = scale;
    }

    /**
     * Gets the scale as set by setScale() or returns the default value if not set.
     *
     * @return the scale
     * @see #setScale
     */
    public double getScale() {
        return scale;
    }

    /**
     * Sets the list of nodes to be used in the layout algorithm.
     *
     * @param nodes the list of <code>TSDNode</code> objects.
     */
    public void setNodes(List nodes) {
        this.nodes = nodes;
    }

    /**
     * Gets the list of the nodes
     *
     * @return list of <code>TSDNode</code> objects
     * @see #setNodes
     */
    public List getNodes() {
        return nodes;
    }
}
