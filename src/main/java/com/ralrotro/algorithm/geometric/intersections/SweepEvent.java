/*
 * Sweep event for one vertical side of a rectangle. As an interval it covers the rectangle's y
 * range from bottom to top, and its sort key is the x of that side.
 */
package com.ralrotro.algorithm.geometric.intersections;

import com.ralrotro.algorithm.geometric.intervaltree.Interval;
import com.ralrotro.drawing.geometry.TSConstRect;

class SweepEvent extends Interval implements Comparable {
    private TSConstRect rect;
    private int side;
    private double sweepKey;
    public static final int LEFT_SIDE = 0;
    public static final int RIGHT_SIDE = 1;

    public SweepEvent(TSConstRect rect, int side) {
        super(rect.getBottom(), rect.getTop());
        this.rect = rect;
        this.side = side;
        if (this.side == 0) {
            this.sweepKey = this.rect.getLeft();
        } else {
            if (this.side != 1) {
                throw new IllegalArgumentException("Wrong side type specified");
            }

            this.sweepKey = this.rect.getRight();
        }

    }

    public int compareTo(Object o) {
        SweepEvent other = (SweepEvent) o;
        byte result = 0;
        if (this.sweepKey < other.sweepKey) {
            result = -1;
        } else if (this.sweepKey > other.sweepKey) {
            result = 1;
        } else if (this.side == 0 && other.side == 1) {
            result = -1;
        } else if (this.side == 1 && other.side == 0) {
            result = 1;
        }

        return result;
    }

    public TSConstRect getRect() {
        return this.rect;
    }

    public int getSide() {
        return this.side;
    }
}
