/*
 * Stores two final references, possibly null, that never change after construction. With no equals
 * override, two pairs of the same objects are still distinct, each equal only to itself.
 */
package com.ralrotro.algorithm.layout.util;

/**
 * Two objects held as an ordered pair, such as the two end points of one segment of an edge
 * route. The pair keeps the objects themselves, so changes to them are seen through the pair.
 */
public class PointPair {

    private final Object first;

    private final Object second;

    /**
     * Constructs the pair of the given objects.
     */
    public PointPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
