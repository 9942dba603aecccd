package com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.OffsetEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in the coordinate graph.
 */
public final class CoordinateNode extends TSNode {
    List edges = new ArrayList<>(1);
    double position;
    double low;
    double high;
    int mark;
    int slot;
    NodeSlot leftSlot;
    NodeSlot midSlot;
    NodeSlot rightSlot;
    NodeSpan upperSpan;
    NodeSpan lowerSpan;

    /**
     * Constructor.
     */
    CoordinateNode() {
    }

    /**
     * Initializes the node from the given OffsetEdge.
     *
     * @param offset The offset edge.
     */
    public final void initFrom(OffsetEdge offset) {
        this.low = offset.getLowerValue();
        this.high = offset.getUpperValue();
        // The position starts at the lower bound, so an unsolved node sits at its lowest allowed
        // coordinate.
        this.position = this.low;
        setUserObject(offset);
        // A slot of -1 means no slot has been given yet.
        this.slot = -1;
        this.mark = 0;
    }

    /**
     * Gets the bundle associated with this node.
     *
     * @return The OffsetEdge bundle.
     */
    public final OffsetEdge getBundle() {
        return (OffsetEdge) getUserObject();
    }

    /**
     * Clones this node.
     *
     * @return The cloned node.
     */
    public final Object clone() {
        // Only position and bounds are copied here; the edge list, slots and spans are left as
        // super.clone produces them.
        CoordinateNode copy = (CoordinateNode) super.clone();
        copy.position = this.position;
        copy.low = this.low;
        copy.high = this.high;
        return copy;
    }

    /**
     * Reloads bounds from the bundle.
     */
    public final void reloadBounds() {
        // Reloads from the second pair of bounds and resets the position to the new lower bound.
        this.low = getBundle().getLowerBound2();
        this.high = getBundle().getUpperBound2();
        this.position = this.low;
    }

    /**
     * Attaches an edge to this node.
     *
     * @param edge The edge to attach.
     */
    public void attachEdge(CoordinateEdge edge) {
        edges.add(edge);
    }

    /**
     * Creates slots for this node.
     */
    public void createSlots() {
        leftSlot = new NodeSlot(-1);
        midSlot = new NodeSlot(0);
        rightSlot = new NodeSlot(1);
        // Each span computes its bounds when it is built, so createSlots must run after all edges
        // are attached.
        upperSpan = new NodeSpan(true);
        lowerSpan = new NodeSpan(false);
    }

    /**
     * Inner class representing a span for a node.
     */
    public final class NodeSpan {
        public boolean upper;
        public CoordinateNode node;
        private int minAbs, maxAbs;
        private final CoordinateNode enclosing;

        /**
         * Constructor.
         *
         * @param upper True if this span is for the upper segment; false for lower.
         */
        public NodeSpan(boolean upper) {
            this.enclosing = CoordinateNode.this;
            this.upper = upper;
            this.node = CoordinateNode.this;
            computeBounds();
        }

        /**
         * Computes the absolute bounds of this span.
         */
        private void computeBounds() {
            // If no edges are seen, minAbs stays Integer.MAX_VALUE and maxAbs stays
            // Integer.MIN_VALUE.
            int lo = Integer.MAX_VALUE;
            int hi = Integer.MIN_VALUE;
            for (CoordinateEdge edge : (List<CoordinateEdge>) node.inEdges()) {
                CoordinateNode other = edge.bundleNode;
                lo = Math.min(lo, other.getBundle().getLowerBound().getOrder());
                hi = Math.max(hi, other.getBundle().getUpperBound().getOrder());
            }
            for (CoordinateEdge edge : (List<CoordinateEdge>) node.outEdges()) {
                CoordinateNode other = edge.bundleNode;
                lo = Math.min(lo, other.getBundle().getLowerBound().getOrder());
                hi = Math.max(hi, other.getBundle().getUpperBound().getOrder());
            }
            // Widens the range with the segment orders of both ends of every edge this node
            // carries as a bundle.
            for (CoordinateEdge edge : (List<CoordinateEdge>) node.edges) {
                CoordinateNode source = edge.getSource();
                int nextLo = Math.min(lo, source.getBundle().getLowerBound().getOrder());
                int nextHi = Math.max(hi, source.getBundle().getUpperBound().getOrder());
                CoordinateNode target = edge.getTarget();
                lo = Math.min(nextLo, target.getBundle().getLowerBound().getOrder());
                hi = Math.max(nextHi, target.getBundle().getUpperBound().getOrder());
            }
            this.minAbs = lo;
            this.maxAbs = hi;
        }

        /**
         * Gets the absolute slot index for this span.
         *
         * @return The slot index.
         */
        public int getSlotIndex() {
            int index;
            if (upper) {
                // Doubling gives each segment order two span indices: an upper span takes 2k+1 and
                // a lower span takes 2k. For example minAbs 3 gives 7 and maxAbs 3 gives 6.
                index = this.minAbs * 2 + 1;
            } else {
                index = this.maxAbs * 2;
            }
            return index;
        }
    } // NodeSpan

    /**
     * Inner class representing a slot.
     */
    public final class NodeSlot {
        public CoordinateNode node;
        public int side;
        private final CoordinateNode enclosing;

        /**
         * Constructor.
         *
         * @param side -1, 0, or 1 depending on side.
         */
        public NodeSlot(int side) {
            this.enclosing = CoordinateNode.this;
            this.side = side;
            this.node = CoordinateNode.this;
        }

        /**
         * Gets the scaled index for this slot.
         *
         * @return The scaled index.
         */
        public int getScaledIndex() {
            int index;
            if (side == -1) {
                // Tripling gives each segment order three slot indices, 3k, 3k+1 and 3k+2. The
                // right slot uses the upper segment's 3k, the left slot uses the lower segment's
                // 3k+1, and the middle uses 3k+2.
                index = node.getBundle().getLowerBound().getOrder() * 3 + 1;
            } else if (side == 1) {
                index = node.getBundle().getUpperBound().getOrder() * 3;
            } else {
                index = node.getBundle().getLowerBound().getOrder() * 3 + 2;
            }
            return index;
        }

        /**
         * Gets the coordinate corresponding to this slot.
         *
         * @return The coordinate.
         */
        public double getCoordinate() {
            double coordinate;
            if (side == -1) {
                coordinate = node.low;
            } else if (side == 1) {
                coordinate = node.high;
            } else {
                // The middle slot sits halfway between the bounds, for example 0.5 * (2 + 6) = 4.
                coordinate = (node.low + node.high) * 0.5;
            }
            return coordinate;
        }
    } // NodeSlot
}
