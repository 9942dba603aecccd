package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * Holds a set of intervals that need to be ordered.
 */
public final class OrderingIntervalList extends Copyable {

    /**
     * This list is stored without copying, and OrderingAssigner reads it as its input.
     */
    private List intervals;

    public final void setIntervals(List intervalList) {
        this.intervals = intervalList;
    } //setIntervals

    public final List getIntervals() {
        return this.intervals;
    } //getIntervals

} //OrderingIntervalList
