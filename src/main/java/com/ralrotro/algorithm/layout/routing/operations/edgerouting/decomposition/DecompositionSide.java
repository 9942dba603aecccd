package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;

/**
 * Represents one side of a DecompositionRegion.
 */
public final class DecompositionSide {
    public int slot;
    public double coord;
    public OrientedSegment shape = null;
    public boolean valid;
    public RoutingNode closest;
    public RoutingNode head = null;
    public RoutingNode tail = null;

    /**
     * Constructor that marks the side as not valid.
     */
    public DecompositionSide() {
        coord = 0.0;
        closest = null;
        valid = false;
    }

    /**
     * Computes the boundary for this side.
     *
     * @return the boundary as a coordinate value
     */
    public double getBoundary() {
        double boundary;
        if (closest != null) {
            boundary = ((ShapeTransform) closest).y;
        } else {
            // With no closest edge the side has no limit, shown as positive infinity.
            boundary = Double.POSITIVE_INFINITY;
        }
        return boundary;
    }

    /**
     * Merges each edge along this side until no further merge is returned.
     */
    public void resetEdges() {
        RoutingNode node = head;
        while (node != null) {
            RoutingNode next = node;
            // Keeps merging the node with the edge before it until no more merges are possible.
            while (next != null) {
                next = node.mergeWithPrevious();
            }
            node = node.prevNode;
        }
    }

    /**
     * Copies the coordinate and metadata from another side.
     *
     * @param other the side to copy from
     */
    public void copyFrom(DecompositionSide other) {
        coord = other.coord;
        slot = other.slot;
        shape = other.shape;
    }

    /**
     * Sets the coordinate, line index, and oriented segment shape.
     *
     * @param coord the coordinate value
     * @param slot  the line index
     * @param shape the oriented segment shape
     */
    public void setCoord(double coord, int slot, OrientedSegment shape) {
        this.coord = coord;
        this.slot = slot;
        this.shape = shape;
    }

    /**
     * Offers a new edge and updates the closest pointer if it starts earlier or if none exists.
     *
     * @param node the candidate edge node
     */
    public void offerEdge(RoutingNode node) {
        // Ties keep the current closest edge; only a strictly smaller startCoord replaces it.
        if (closest == null || closest.startCoord > node.startCoord) {
            closest = node;
        }
    }

    /**
     * Merges the closest pointer from another side, updating if necessary.
     *
     * @param other the other side to merge from
     */
    public void mergeClosest(DecompositionSide other) {
        // Takes the other side's closest edge and its valid flag together, so the two always come
        // from the same source.
        if (closest == null
                || (other.closest != null && closest.startCoord > other.closest.startCoord)) {
            closest = other.closest;
            valid = other.valid;
        }
    }
}
