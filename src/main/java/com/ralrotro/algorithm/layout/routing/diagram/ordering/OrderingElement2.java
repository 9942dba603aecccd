package com.ralrotro.algorithm.layout.routing.diagram.ordering;

/**
 * Abstract ordering node that provides coordinate ranges, indices, end elements and a rank.
 */
public abstract class OrderingElement2 extends OrderingNode {

    /**
     * Gets the minimum of the coordinate range.
     *
     * @return The minimum coordinate.
     */
    public abstract double getMin();

    /**
     * Gets the maximum of the coordinate range.
     *
     * @return The maximum coordinate.
     */
    public abstract double getMax();

    /**
     * Gets the start index.
     */
    public abstract int getStartIndex();

    /**
     * Gets the end index.
     */
    public abstract int getEndIndex();

    /**
     * Gets the element at the first end.
     */
    public abstract OrderingElement getFirstEnd();

    /**
     * Gets the element at the last end.
     */
    public abstract OrderingElement getLastEnd();

    /**
     * Refreshes index and ordering information if any of the contained elements have had their
     * index or ordering information changed.
     */
    public abstract void refresh();

    /**
     * Provides a ranking for this node.
     *
     * @return The rank.
     */
    public abstract int getRank();

} //OrderingElement2
