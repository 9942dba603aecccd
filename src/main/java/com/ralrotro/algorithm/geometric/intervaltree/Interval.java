package com.ralrotro.algorithm.geometric.intervaltree;

/**
 * Represents an interval in one dimension.
 */
public class Interval {
    private double low;
    private double high;
    private int id;
    private static int nextId = 0;

    /**
     * Constructs an interval based on given bounds.
     *
     * @param low Minimal bound of the interval.
     * @param high Maximal bound of the interval.
     * @throws IllegalArgumentException if given minimal bound is greater than the
     * given maximal bound.
     */
    public Interval(double low, double high) {
        // A degenerate interval with low equal to high is allowed.
        if (low > high) {
            throw new IllegalArgumentException("Minimal bound greater than maximal bound");
        }

        this.low = low;
        this.high = high;
        // The id breaks ties in the node orderings. The counter is shared and not synchronized.
        this.id = nextId;
        nextId++;
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }

    /**
     * Only visible within this package, where it is used for ordering.
     */
    int getId() {
        return id;
    }
} // Interval
