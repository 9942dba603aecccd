/*
 * Holds two replaceable object references, both null after the no-argument constructor. equals and
 * hashCode come from Object, so two pairs are equal only when they are the same instance.
 */
package com.ralrotro.algorithm.layout.util;

/**
 * A mutable pair of objects, such as an edge index and the direction in which the edge leaves
 * its node.
 */
public class IndexedPair {

    private Object first;

    private Object second;

    public IndexedPair() {
    }

    public IndexedPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public void setFirst(Object first) {
        this.first = first;
    }

    public Object getSecond() {
        return second;
    }

    public void setSecond(Object second) {
        this.second = second;
    }
}
