/*
 * Wraps one routing segment as an ordering vertex whose coordinate is the segment's fixed value
 * and whose orientation is the segment's range. The caller links prev and next first. refresh then
 * builds the start and end ports from those neighbours, each with a turn direction read from the
 * segment's end and backward neighbours. positionComparator sorts vertices so that those sharing
 * orientation and coordinate sit together. Ties are broken by the neighbours' coordinates, read
 * through the ports, and then by the port directions.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ordering element for one segment; prev and next are the adjacent segments along its edge.
 */
public final class OrderingVertex
        extends OrderingElement {
    private final RoutingShape segment;
    private OrderingVertex prev;
    private OrderingVertex next;
    /**
     * Total order: vertical first, then coordinate, the neighbours' coordinates and finally the
     * port directions.
     */
    public static final Comparator positionComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            OrderingVertex orderingVertex1 = (OrderingVertex) o1;
            OrderingVertex orderingVertex2 = (OrderingVertex) o2;
            int result = 0;
            // Orientations are compared by reference, and any orientation other than VERTICAL
            // sorts after VERTICAL.
            if (orderingVertex1.getBounds() != orderingVertex2.getBounds()) {
                if (orderingVertex1.getBounds() == Orientation.VERTICAL) {
                    result = -1;
                } else {
                    result = 1;
                }
            } else if (orderingVertex1.getCoordinate() != orderingVertex2.getCoordinate()) {
                result = (orderingVertex1.getCoordinate() < orderingVertex2.getCoordinate()) ? -1 : 1;
            } else if (orderingVertex1.getMin() != orderingVertex2.getMin()) {
                result = (orderingVertex1.getMin() < orderingVertex2.getMin()) ? -1 : 1;
            } else if (orderingVertex1.getMax() != orderingVertex2.getMax()) {
                result = (orderingVertex1.getMax() < orderingVertex2.getMax()) ? -1 : 1;
            } else if (orderingVertex1.getStartIndex() != orderingVertex2.getStartIndex()) {
                result = (orderingVertex1.getStartIndex() >= orderingVertex2.getStartIndex()) ? 1 : -1;
            } else if (orderingVertex1.getEndIndex() != orderingVertex2.getEndIndex()) {
                result = (orderingVertex1.getEndIndex() >= orderingVertex2.getEndIndex()) ? 1 : -1;
            }
            // Stays 0 only when all six keys match, so two different vertices can compare as
            // equal.
            return result;
        }
    };

    public OrderingVertex(RoutingShape segment) {
        this.segment = segment;
        this.prev = null;
        this.next = null;
    }

    public final Orientation getBounds() {
        // Despite the name, this returns the segment's orientation, which positionComparator uses
        // as its first key.
        return this.segment.getRange();
    }

    public final void setPrev(OrderingVertex prev) {
        this.prev = prev;
    }

    public final RoutingShape getSegment() {
        return this.segment;
    }

    public final void setNext(OrderingVertex next) {
        this.next = next;
    }

    public final OrderingVertex getPrev() {
        return this.prev;
    }

    public final OrderingVertex getNext() {
        return this.next;
    }

    public final double getCoordinate() {
        // The segment's fixed coordinate, which is also the key that EdgeOrdering's nodeComparator
        // sorts pairs by.
        return this.segment.getFixed();
    }

    /**
     * -1, 0 or 1 telling which way the low-side neighbour turns, 0 when another owner has it;
     * negated for negative-direction segments.
     */
    private int leftOrder() {
        int result = 0;
        if (this.segment != null) {
            // Example: a same-owner end neighbour that is increasing gives -1, which becomes 1
            // when this segment is decreasing.
            OrientedSegment orientedSegment = this.segment.getEndNeighbor();
            if (orientedSegment.getOwner() != this.segment.getOwner()) {
                result = 0;
            } else {
                if (orientedSegment.isIncreasing()) {
                    result = -1;
                } else {
                    result = 1;
                }
                if (this.segment.isDecreasing())
                    result = -result;
            }
        }
        return result;
    }

    /**
     * Uses the opposite sign convention from leftOrder, so a turn the same way on both ends gives
     * opposite values.
     */
    private int rightOrder() {
        int result = 0;
        if (this.segment != null) {
            // Example: a same-owner backward neighbour that is increasing gives 1, which becomes
            // -1 when this segment is decreasing.
            OrientedSegment orientedSegment = this.segment.getNeighborBackward();
            if (orientedSegment.getOwner() != this.segment.getOwner()) {
                result = 0;
            } else {
                if (orientedSegment.isIncreasing()) {
                    result = 1;
                } else {
                    result = -1;
                }
                if (this.segment.isDecreasing())
                    result = -result;
            }
        }
        return result;
    }

    /**
     * Has to run after prev and next are linked; a missing neighbour here makes later
     * getMin/getMax fail.
     */
    public final void refresh() {
        // Each call replaces both ports, so refresh has to be called again after prev or next
        // changes.
        this.startPort = new OrderingElement.Port(getPrev(), leftOrder());
        this.endPort = new OrderingElement.Port(getNext(), rightOrder());
    }

    public int getRank() {
        return this.segment.getId();
    }

    final OrientedSegment getNode() {
        return this.segment;
    }

    public final List getMembers() {
        // A vertex is its own only member, so collectBoundaryPorts and the key depend on this
        // vertex's two ports alone.
        return Collections.singletonList(this);
    }
}
