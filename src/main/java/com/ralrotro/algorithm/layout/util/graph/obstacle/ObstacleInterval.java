/*
 * Interval [low, high] with an open flag for each end and the object it belongs to, used as an
 * element of the edge builder's sweep set. Ordering, equality and hashing look only at the two
 * ends; the flags and the object are carried along.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

public class ObstacleInterval implements Comparable {
    private double low;

    private double high;

    /**
     * True when this end was made by cutting an earlier interval at a newer object's boundary.
     */
    private boolean leftOpen;

    private boolean rightOpen;

    private Object object;


    public ObstacleInterval(double low, double high, boolean leftOpen,
            boolean rightOpen, Object o) {
        this.low = low;
        this.high = high;
        this.leftOpen = leftOpen;
        this.rightOpen = rightOpen;
        object = o;
    }


    /**
     * Search key form, with no object and closed ends.
     */
    public ObstacleInterval(double low, double high) {
        this(low, high, false, false, null);
    }


    // orders by high end first, then by low end
    public int compareTo(Object o) {
        // Example: [2,5] sorts after [1,5] and before [0,6].
        ObstacleInterval otherInterval = (ObstacleInterval) o;
        int result = 0;
        if (high < otherInterval.high) {
            result = -1;
        } else if (high > otherInterval.high) {
            result = 1;
        } else if (low < otherInterval.low) {
            result = -1;
        } else if (low > otherInterval.low) {
            result = 1;
        }
        return result;
    }


    public final boolean equals(Object o) {
        boolean result = true;
        if (!(o instanceof ObstacleInterval)) {
            result = false;
        } else {
            ObstacleInterval otherInterval = (ObstacleInterval) o;
            // Two intervals with the same ends are equal even if their objects or flags differ.
            result = low == otherInterval.low && high == otherInterval.high;
        }
        return result;
    }


    public int hashCode() {
        Double lowDouble = new Double(low);
        Double highDouble = new Double(high);
        return lowDouble.hashCode() ^ highDouble.hashCode();
    }


    public double getLow() {
        return low;
    }


    public double getHigh() {
        return high;
    }


    public boolean isLeftOpen() {
        return leftOpen;
    }


    public boolean isRightOpen() {
        return rightOpen;
    }


    public Object getObject() {
        return object;
    }
}
