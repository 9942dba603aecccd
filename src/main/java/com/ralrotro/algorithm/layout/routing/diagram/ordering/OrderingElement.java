/*
 * Base for ordering elements that span a run of linked vertices between a start port and an end
 * port. computeKey derives blockers, the member ports that lead outside the members, and a hash
 * built from the coordinate, bounds and those ports, so it needs members and ports already set,
 * and the stored key does not follow later changes. findChain and findRoot climb the parent links,
 * and the min, max and end accessors read through the two ports.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class OrderingElement
        extends OrderingElement2 {
    Port startPort;
    Port endPort;
    Set blockers;
    /**
     * XOR of the parts, so order plays no role and equal coordinate, bounds and port set give
     * equal values.
     */
    int hash;

    public final void computeKey() {
        this.blockers = collectBoundaryPorts(getMembers());
        this.hash = computeHash();
    }

    abstract OrientedSegment getNode();

    public abstract List getMembers();

    /**
     * Nearest enclosing OrderingChain, or null when none is above.
     */
    public final OrderingChain findChain() {
        OrderingNode orderingNode;
        for (orderingNode = this.parent; orderingNode != null &&
                !(orderingNode instanceof OrderingChain); orderingNode = orderingNode.parent) ;
        return (OrderingChain) orderingNode;
    }

    /**
     * Climbs to the element directly under a DiagramOrdering; null if no such parent is reached.
     */
    public final OrderingElement2 findRoot() {
        OrderingElement2 orderingElement2;
        for (orderingElement2 = this; orderingElement2 != null &&
                !(orderingElement2.getParent() instanceof DiagramOrdering); orderingElement2 = (OrderingElement2) orderingElement2
                .getParent()) ;
        return orderingElement2;
    }

    // Ports of the members that lead to a vertex not fully enclosed by the members.
    private Set collectBoundaryPorts(List members) {
        // Every member is cast to OrderingVertex and both of its ports are read, so each must be
        // set.
        HashSet hashSet = new HashSet(members);
        HashSet<Port> hashSet1 = new HashSet();
        Iterator iterator = members.iterator();
        while (iterator.hasNext()) {
            OrderingElement orderingElement = (OrderingVertex) iterator.next();
            Port port = orderingElement.getStartPort();
            if (!isEnclosed(port.node, hashSet))
                hashSet1.add(port);
            port = orderingElement.getEndPort();
            if (!isEnclosed(port.node, hashSet))
                hashSet1.add(port);
        }
        return hashSet1;
    }

    /**
     * A vertex counts as enclosed only when the vertices behind both of its ports are members.
     */
    private boolean isEnclosed(OrderingVertex vertex, Set members) {
        return (members.contains(vertex.getStartPort().node) &&
                members.contains(vertex.getEndPort().node));
    }

    private int computeHash() {
        int result = 0;
        result ^= (int) Double.doubleToLongBits(getCoordinate());
        result ^= getBounds().hashCode();
        for (Port port : (Set<Port>) this.blockers)
            result ^= port.hashCode();
        return result;
    }

    public final double getMin() {
        return this.startPort.node.getCoordinate();
    }

    public final double getMax() {
        return this.endPort.node.getCoordinate();
    }

    public final int getStartIndex() {
        return this.startPort.direction;
    }

    public final int getEndIndex() {
        return this.endPort.direction;
    }

    public final Port getStartPort() {
        return this.startPort;
    }

    public final Port getEndPort() {
        return this.endPort;
    }

    /**
     * Steps one vertex past the start port's vertex in the port's direction: 1 takes that vertex's
     * end-port node, -1 its start-port node, and any other value gives null.
     */
    public final OrderingElement getFirstEnd() {
        int i = getStartIndex();
        OrderingVertex orderingVertex = null;
        if (i == 1) {
            orderingVertex = getStartPort().node.getEndPort().node;
        } else if (i == -1) {
            orderingVertex = getStartPort().node.getStartPort().node;
        }
        return orderingVertex;
    }

    public final OrderingElement getLastEnd() {
        int i = getEndIndex();
        OrderingVertex orderingVertex = null;
        if (i == 1) {
            orderingVertex = getEndPort().node.getEndPort().node;
        } else if (i == -1) {
            orderingVertex = getEndPort().node.getStartPort().node;
        }
        return orderingVertex;
    }

    public int getRank() {
        return getNode().getId();
    }

    public static final class Port {
        public final OrderingVertex node;
        public final int direction;

        public Port(OrderingVertex node, int direction) {
            this.node = node;
            this.direction = direction;
        }

        /**
         * Ports match by direction and their vertex's coordinate, not by vertex identity, so a set
         * keeps one port per coordinate and direction; hashCode uses the same two parts.
         */
        public final boolean equals(Object o) {
            Port port = (Port) o;
            return (this.direction == port.direction &&
                    this.node.getCoordinate() == port.node.getCoordinate());
        }

        public final int hashCode() {
            return this.direction ^ (int) Double.doubleToLongBits(this.node.getCoordinate());
        }
    }
}
