package com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.OffsetEdge;
import com.ralrotro.graph.TSEdge;

/**
 * An edge in the coordinate graph.
 */
public final class CoordinateEdge extends TSEdge {
    /**
     * This is the offset passed to NodeGraphs.createEdge. clone copies it, but bundleNode is not
     * copied.
     */
    double offset;
    CoordinateNode bundleNode;

    /**
     * Clones this edge.
     *
     * @return The cloned edge.
     */
    public final Object clone() {
        CoordinateEdge copy = (CoordinateEdge) super.clone();
        copy.offset = this.offset;
        return copy;
    }

    /**
     * Gets the target coordinate node.
     *
     * @return The target node.
     */
    public final CoordinateNode getTarget() {
        return (CoordinateNode) getTargetNode();
    }

    /**
     * Gets the source coordinate node.
     *
     * @return The source node.
     */
    public final CoordinateNode getSource() {
        return (CoordinateNode) getSourceNode();
    }

    /**
     * Gets the associated OffsetEdge bundle.
     *
     * @return The OffsetEdge.
     */
    public final OffsetEdge getBundle() {
        // The user object holds the bundle set by NodeGraphs.createEdge, not the bundle of either
        // end node.
        return (OffsetEdge) getUserObject();
    }

    /**
     * Sets the associated OffsetEdge bundle.
     *
     * @param bundle The OffsetEdge.
     */
    public final void setBundle(OffsetEdge bundle) {
        setUserObject(bundle);
    }
}
