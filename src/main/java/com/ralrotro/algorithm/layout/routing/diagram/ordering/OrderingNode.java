package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.routing.util.Orientation;

import java.util.Comparator;

/**
 * Base supporting class for references to Ys in an arbitrary ordering hierarchy.
 */
public abstract class OrderingNode {

    /**
     * The parent in the hierarchy.
     */
    OrderingNode parent = null;

    /**
     * Holds the index of this object in a modifiable container.
     */
    private int index;

    /**
     * Set on this node and all its ancestors only while a common ancestor is being searched, and
     * cleared again before that search returns.
     */
    private boolean marked = false;

    /**
     * Can be used to cache an object.
     */
    Object tag;

    /**
     * Provides a comparator that orders nodes by ascending index.
     * <p/>
     * Node requirements: both must have their index set.
     */
    static final Comparator positionAscending = new Comparator() {

        // Never returns 0, so two nodes with equal indices always compare as 1. Callers must not
        // rely on symmetric results for ties.
        public int compare(Object o1,
                           Object o2) {

            int returnValue;

            returnValue = 1;

            // The casts require both arguments to be OrderingElement2 instances. Any other
            // OrderingNode throws ClassCastException.
            if (((OrderingElement2) o1).getIndex() < ((OrderingElement2) o2).getIndex()) {

                returnValue = -1;

            } //end if

            return returnValue;

        } //compare

    }; //positionAscending

    /**
     * Provides a comparator that orders nodes by descending index.
     * <p/>
     * Node requirements: both must have their index set.
     */
    public static final Comparator positionDescending = new Comparator() {

        // Never returns 0 either. Equal indices compare as 1 in both argument orders.
        public int compare(Object o1,
                           Object o2) {

            int returnValue;

            returnValue = 1;

            if (((OrderingElement2) o1).getIndex() > ((OrderingElement2) o2).getIndex()) {

                returnValue = -1;

            } //end if

            return returnValue;

        } //compare

    }; //positionDescending

    /**
     * Provides a comparator that orders two nodes by the indices of their ancestors
     * just below their common ancestor.
     * <p/>
     * Nodes where one is the ancestor of the other compare as equal.
     */
    public static final Comparator treeOrder = new Comparator() {

        public int compare(Object o1,
                           Object o2) {

            OrderingNode yShape1;
            OrderingNode yShape2;

            int compareResult;

            yShape1 = (OrderingNode) o1;
            yShape2 = (OrderingNode) o2;

            compareResult = 0;

            // The same node, or a node and its own ancestor, compares as 0, so this comparator is
            // not a strict total order over a hierarchy.
            if (yShape1 != yShape2) {

                OrderingNode commonAncestor;

                // This is null when the nodes share no root. The loops below then climb until
                // getParent() returns null, comparing the two roots by index.
                commonAncestor = commonAncestorOf(yShape1, yShape2);

                if (commonAncestor != yShape1 && commonAncestor != yShape2) {

                    //Get the two ancestors just under the common ancestor.
                    while (yShape1.getParent() != commonAncestor) {

                        yShape1 = yShape1.getParent();

                    } //end while

                    while (yShape2.getParent() != commonAncestor) {

                        yShape2 = yShape2.getParent();

                    } //end while

                    if (yShape1.getIndex() < yShape2.getIndex()) {

                        compareResult = -1;

                    } else if (yShape1.getIndex() > yShape2.getIndex()) {

                        compareResult = 1;

                    } //end if

                } //end if

            } //end if

            return compareResult;

        } //compare

    }; //treeOrder

    /**
     * Base constructor.
     */
    public OrderingNode() {
        parent = null;
    } //OrderingNode

    /**
     * Walks up from this node to the ancestor whose parent is the given node.
     *
     * @return That ancestor, or null if the given node is not above this one.
     */
    public final OrderingNode findChildUnder(OrderingNode parent) {

        OrderingNode nodeUnder;

        nodeUnder = this;

        // When the given node is not an ancestor, the walk runs past the root and ends with null.
        while (nodeUnder != null && nodeUnder.getParent() != parent) {

            nodeUnder = nodeUnder.getParent();

        } //end while

        return nodeUnder;

    } //findChildUnder

    /**
     * Get parent.
     */
    public final OrderingNode getParent() {
        return parent;
    } //getParent

    final void setParent(OrderingNode parent) {
        this.parent = parent;
    } //setParent

    final int getIndex() {
        return index;
    } //getIndex

    /**
     * Set index.
     */
    public final void setIndex(int index) {
        this.index = index;
    } //setIndex

    /**
     * Increment index.
     */
    public final void incrementIndex() {
        this.index++;
    } //incrementIndex

    /**
     * Decrement index.
     */
    public final void decrementIndex() {
        this.index--;
    } //decrementIndex

    /**
     * Get coordinate.
     */
    protected abstract double getCoordinate();

    /**
     * Get bounds.
     */
    protected abstract Orientation getBounds();

    /**
     * Marks the whole ancestor path of otherNode, then climbs from this node to the first marked
     * node. Not reentrant: two searches that overlap on shared ancestors would clear each other's
     * marks.
     */
    private OrderingNode findCommonAncestor(OrderingNode otherNode) {

        OrderingNode commonAncestor;

        commonAncestor = this;

        // The marks must be set before the climb, because the loop condition reads them.
        otherNode.setMarked(true);

        //The first marked ancestor is the one in common.
        while (commonAncestor != null && !commonAncestor.marked) {

            commonAncestor = commonAncestor.getParent();

        } //end while

        // Marks are cleared on the same path that was marked, so no marks remain set for the next
        // search.
        otherNode.setMarked(false);

        return commonAncestor;

    } //findCommonAncestor

    private void setMarked(boolean isMarked) {

        OrderingNode parent;

        for (parent = this; parent != null; parent = parent.getParent()) {

            parent.marked = isMarked;

        } //end for

    } //setMarked

    static OrderingNode commonAncestorOf(OrderingNode yShape1,
                                         OrderingNode yShape2) {
        return yShape1.findCommonAncestor(yShape2);
    } //commonAncestorOf

} //OrderingNode
