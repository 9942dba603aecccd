package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a group of ordering elements that is represented by its first member.
 */
public final class OrderingGroup extends OrderingElement {

    /**
     * A list that contains the members of this OrderingGroup.
     * <p/>
     * Each member is an OrderingVertex.
     */
    private final List members;

    /**
     * Base constructor.
     *
     * @param members The collection of OrderingVertexes that are members of the group.
     */
    public OrderingGroup(List members) {

        // The list is kept as given, not copied, so later changes to it by the caller are seen by
        // this group.
        this.members = members;

        final OrderingNode parent;
        int index;

        parent = this;
        index = 0;

        for (Iterator iterator = this.members.iterator(); iterator.hasNext();) {

            OrderingNode yShape;

            yShape = (OrderingNode) iterator.next();

            // Each member gets this group as parent and its list position as index, starting at 0.
            // Three members get indices 0, 1 and 2.
            yShape.setParent(parent);
            yShape.setIndex(index);

            index++;

        } //end for

    } //OrderingGroup

    /**
     * Provides the ranking of the representative element.
     */
    public int getRank() {
        // This throws NullPointerException on an empty group, since computeHash returns null.
        return computeHash().getRank();
    } //getRank

    /**
     * Sets the start port to the one with the smallest coordinate and the end port to the one
     * with the largest coordinate over all members.
     */
    public final void refresh() {

        Iterator iterator;

        double minY;
        double maxY;

        iterator = members.iterator();

        {
            OrderingVertex yShape;

            // Requires at least one member. An empty list makes next() throw
            // NoSuchElementException.
            yShape = (OrderingVertex) iterator.next();

            minY = yShape.startPort.node.getCoordinate();
            maxY = yShape.endPort.node.getCoordinate();

            super.startPort = yShape.startPort;
            super.endPort = yShape.endPort;

            for (; iterator.hasNext();) {

                yShape = (OrderingVertex) iterator.next();

                // A strict comparison keeps the earliest member on ties. If the first two members
                // both start at 5.0, the first one's port is kept.
                if (minY > yShape.startPort.node.getCoordinate()) {

                    minY = yShape.startPort.node.getCoordinate();

                    super.startPort = yShape.startPort;

                } //end if

                // The start and end ports may come from different members.
                if (maxY < yShape.endPort.node.getCoordinate()) {

                    maxY = yShape.endPort.node.getCoordinate();
                    endPort = yShape.endPort;

                } //end if

            } //end for

        }

    } //refresh

    /**
     * Gets the representative element for the group.
     */
    private OrderingVertex computeHash() {

        OrderingVertex hash;

        hash = null;

        // The first member represents the group. An empty group yields null, which every
        // delegating getter below will dereference.
        if (members.size() > 0) {

            hash = (OrderingVertex) members.get(0);

        } //end if

        return hash;

    } //computeHash

    /**
     * Gets the members of the group.
     */
    public final List getMembers() {
        return members;
    } //getMembers

    /**
     * Gets the coordinate of the representative element for this group.
     */
    public final double getCoordinate() {
        return computeHash().getCoordinate();
    } //getCoordinate

    /**
     * Gets the bounds of the representative element for this group.
     */
    public final Orientation getBounds() {
        return computeHash().getBounds();
    } //getBounds

    final OrientedSegment getNode() {
        return computeHash().getNode();
    } //getNode

} //OrderingGroup
