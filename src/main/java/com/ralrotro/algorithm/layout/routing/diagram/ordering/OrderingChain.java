package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a chain of ordering elements that is represented by its first member.
 */
public final class OrderingChain extends OrderingElement2 {

    /**
     * Contains the Ys that are members of this collection.
     */
    private List members;

    /**
     * Base comparison function that imposes an ordering on Ys
     * based on the roots of their start and end port segments.
     * <p/>
     * Node requirements: both are members of this chain (no parents).
     */
    private static final Comparator endpointComparator = new Comparator() {

        public int compare(Object o1,
                           Object o2) {

            OrderingElement yShape1;
            OrderingElement yShape2;

            int comparison;

            yShape1 = (OrderingElement) o1;
            yShape2 = (OrderingElement) o2;

            comparison = 0;

            if (yShape1 != yShape2) {

                OrderingElement2 startRoot1;
                OrderingElement2 endRoot1;
                OrderingElement2 startRoot2;
                OrderingElement2 endRoot2;

                // The roots are the top ancestors of each port's segment. Chains are compared by
                // where their ends attach in the tree, not by coordinates.
                startRoot1 = yShape1.getStartPort().node.findRoot();
                endRoot1 = yShape1.getEndPort().node.findRoot();

                startRoot2 = yShape2.getStartPort().node.findRoot();
                endRoot2 = yShape2.getEndPort().node.findRoot();

                //Only compare when the roots are not all in common.
                if (startRoot1 != startRoot2 || endRoot1 != endRoot2) {

                    Comparator treeOrder;
                    int startRootComparison;
                    int endRootComparison;
                    int startCoordinate1;
                    int endCoordinate1;

                    treeOrder = OrderingNode.treeOrder;

                    //Set the start and end root comparisons.
                    startRootComparison = treeOrder.compare(startRoot1, startRoot2);
                    endRootComparison = treeOrder.compare(endRoot1, endRoot2);

                    startCoordinate1 = yShape1.getStartPort().direction;
                    endCoordinate1 = yShape1.getEndPort().direction;

                    if (startRootComparison != 0) {

                        //The sign of the start port index decides the direction.
                        if (startCoordinate1 < 0) {

                            comparison = -startRootComparison;

                        } else if (startCoordinate1 > 0) {

                            comparison = startRootComparison;

                        } //end if

                    } //end if

                    if (comparison == 0 && endRootComparison != 0) {

                        //The sign of the end port index decides the direction, opposite to the start.
                        if (endCoordinate1 < 0) {

                            comparison = endRootComparison;

                        } else if (endCoordinate1 > 0) {

                            comparison = -endRootComparison;

                        } //end if

                    } //end if

                    // When both port indices are 0, plain tree order of the start root, then the
                    // end root, decides.
                    if (comparison == 0) {

                        if (startRootComparison != 0) {

                            comparison = startRootComparison;

                        } else if (endRootComparison != 0) {

                            comparison = endRootComparison;

                        } //end else if

                    } //end if

                } //end if

            } //end if

            return comparison;

        } //compare

    }; //endpointComparator

    /**
     * Base comparison that imposes an ordering on Ys based on the
     * segment ids of the shape nodes that they represent.
     * <p/>
     * Node requirements: both are members of this chain (no parents).
     */
    private static final Comparator shapeComparator = new Comparator() {

        public int compare(Object o1,
                           Object o2) {

            OrderingElement yShape1;
            OrderingElement yShape2;

            int comparison;

            yShape1 = (OrderingElement) o1;
            yShape2 = (OrderingElement) o2;

            comparison = 0;

            // Never returns 0 for distinct members. Equal segment ids compare as 1 both ways, and
            // larger ids sort first.
            if (yShape1 != yShape2) {

                if (yShape1.getNode().getOwner().getId() > yShape2.getNode().getOwner().getId()) {

                    comparison = -1;

                } else {

                    comparison = 1;

                } //end if

            } //end if

            return comparison;

        } //compare

    }; //shapeComparator

    /**
     * Initializes the members of this chain from a copy of the given list.
     *
     * @param members The members of the chain.
     */
    public OrderingChain(List members) {

        // The list is copied so the sorting and appending done later never alter the caller's
        // list.
        this.members = new ArrayList(members);

        final OrderingNode parent;

        parent = this;

        for (Iterator iterator = this.members.iterator(); iterator.hasNext();) {

            OrderingElement2 yShape;

            yShape = (OrderingElement2) iterator.next();

            yShape.setParent(parent);

        } //end for

    } //OrderingChain

    /**
     * Provides the first member.
     */
    private final OrderingElement2 firstMember() {

        OrderingElement2 yShape;

        yShape = null;

        // An empty chain yields null, and all getters delegating to the first member then throw
        // NullPointerException.
        if (members.size() > 0) {

            yShape = (OrderingElement2) this.members.get(0);

        } //end if

        return yShape;

    } //firstMember

    /**
     * Provides the chain elements.
     */
    public final List getMembers() {
        return this.members;
    } //getMembers

    /**
     * Provides the minimum of the first member.
     */
    public final double getMin() {
        return this.firstMember().getMin();
    } //getMin

    /**
     * Provides the maximum of the first member.
     */
    public final double getMax() {
        return this.firstMember().getMax();
    } //getMax

    /**
     * Provides the start index of the first member.
     */
    public final int getStartIndex() {
        return this.firstMember().getStartIndex();
    } //getStartIndex

    /**
     * Provides the end index of the first member.
     */
    public final int getEndIndex() {
        return this.firstMember().getEndIndex();
    } //getEndIndex

    /**
     * Provides the ranking of the first member.
     */
    public int getRank() {
        return firstMember().getRank();
    } //getRank

    /**
     * Provides the first end element of the first member.
     */
    public OrderingElement getFirstEnd() {
        return firstMember().getFirstEnd();
    } //getFirstEnd

    /**
     * Provides the last end element of the first member.
     */
    public OrderingElement getLastEnd() {
        return firstMember().getLastEnd();
    } //getLastEnd

    /**
     * Does nothing for a chain.
     */
    public final void refresh() {
    } //refresh

    /**
     * Gets the coordinate of the representative element for this chain.
     */
    public final double getCoordinate() {
        return firstMember().getCoordinate();
    } //getCoordinate

    /**
     * Gets the bounds of the representative element for this chain.
     */
    public final Orientation getBounds() {
        return firstMember().getBounds();
    } //getBounds

    /**
     * Sorts the members by their endpoints and splits them into runs of equal endpoints.
     * Each run of more than one member becomes a new chain; single members are kept as they are.
     *
     * @return The indexed elements and chains, or null if all members have equal endpoints.
     */
    public final List splitIntoGroups() {

        List groups;

        {
            Iterator iterator;
            OrderingElement lastY;
            int index;

            groups = new ArrayList();

            // The sort must come first: runs are found only between neighbours, so equal members
            // must already be adjacent.
            ListSorter.sort(this.members, OrderingChain.endpointComparator);

            iterator = members.iterator();

            lastY = (OrderingElement) iterator.next();

            // When the first and last sorted members compare equal, the whole chain is taken as
            // one run and null is returned. This assumes the endpoint order is consistent.
            if (OrderingChain.endpointComparator.compare(lastY, this.members.get(this.members.size() - 1)) == 0) {

                groups = null;

            } else {

                OrderingChain group;

                // New indices continue from this chain's own index. A chain at index 4 split into
                // a pair and a single gives the pair 4 and the single 6.
                index = this.getIndex();

                for (; lastY != null;) {

                    OrderingElement nextY;

                    nextY = lastY;

                    if (iterator.hasNext()) {

                        lastY = (OrderingElement) iterator.next();

                    } else {

                        lastY = null;

                    } //end if

                    if (lastY != null && OrderingChain.endpointComparator.compare(nextY, lastY) == 0) {

                        // The sub-chain starts from an empty list; its constructor copies it into
                        // a modifiable ArrayList, so addMember can append.
                        group = new OrderingChain(Collections.EMPTY_LIST);

                        groups.add(group);

                        // The sub-chain is detached. The caller must place it under a parent.
                        group.setParent(null);
                        group.setIndex(index);

                        group.addMember(nextY);

                        // The index is advanced once per member, so a run of k members uses k
                        // indices while the chain itself holds only the first one.
                        index++;

                        for (; lastY != null && OrderingChain.endpointComparator.compare(nextY, lastY) == 0;) {

                            group.addMember(lastY);

                            index++;

                            if (iterator.hasNext()) {

                                lastY = (OrderingElement) iterator.next();

                            } else {

                                lastY = null;

                            } //end if

                        } //end for

                    } else {

                        groups.add(nextY);

                        nextY.setIndex(index);

                        index++;

                    } //end if

                } //end for

            } //end if

        }

        return groups;

    } //splitIntoGroups

    /**
     * Sorts the members by shape and assigns them indices counting up or down from this
     * chain's index.
     *
     * @return The indexed ordering collection.
     */
    public final List assignIndices() {

        List result;

        {
            Iterator iterator;
            OrderingElement lastY;
            boolean ascending;
            int index;

            result = new ArrayList();

            ListSorter.sort(this.members, OrderingChain.shapeComparator);

            // An empty chain throws IndexOutOfBoundsException here.
            lastY = (OrderingElement) this.members.get(0);

            // This reads as (bounds == VERTICAL) != isForwardDirection. Ascending holds when
            // exactly one of the two is true.
            ascending = lastY.getBounds() == Orientation.VERTICAL != lastY.getNode().isIncreasing();

            index = getIndex();

            if (!ascending) {

                // A descending count starts at the top. Three members at chain index 10 get 12, 11
                // and 10 in sorted order.
                index += this.members.size() - 1;

            } //end if

            for (iterator = this.members.iterator(); iterator.hasNext();) {

                lastY = (OrderingElement) iterator.next();

                lastY.setParent(this);
                lastY.setIndex(index);

                result.add(lastY);

                if (ascending) {

                    index++;

                } else {

                    index--;

                } //end if

            } //end for

        }

        return result;

    } //assignIndices

    /**
     * Adds a member to this chain and resets its index.
     */
    private void addMember(OrderingElement member) {

        members.add(member);

        member.setParent(this);
        // Integer.MIN_VALUE marks the index as unassigned until assignIndices or another caller
        // sets it.
        member.setIndex(Integer.MIN_VALUE);

    } //addMember

    public final void clear() {

        // The shared immutable empty list is used; any later addMember on this chain would throw
        // UnsupportedOperationException.
        this.members = Collections.EMPTY_LIST;

        this.parent = null;

    } //clear

} //OrderingChain
