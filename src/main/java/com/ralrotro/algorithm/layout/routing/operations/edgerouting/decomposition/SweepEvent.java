package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.util.TSSystem;

/**
 * Class used to represent the event point in the sweep line of the decomposition algorithm.
 */
public class SweepEvent implements Comparable {

    /**
     *  Cells on the left and right of the event.
     */
    public GridCell left;
    /**
     * Both cells start null and are set by the sweep later.
     */
    public GridCell right;

    /**
     * Position of the event.
     */
    public double coord;

    /**
     * Rank of the respective segment end.
     */
    public int rank;

    /**
     * Pointer to the segment end of the event.
     */
    public SegmentEnd end;

    /**
     * Constructor.
     * Sets coord with end.coord, left and right to null, rank with end.rank, and end with end.
     * Also, sets the end.event with this.
     * @param endOfSegment The end with which this event is initialized.
     */
    SweepEvent(SegmentEnd endOfSegment) {
        // Only ends with direction 1 start events, meaning the owner segment lies before the
        // target.
        TSSystem.tsAssert(endOfSegment.direction == 1);
        this.coord = endOfSegment.coord;
        this.left = null;
        this.right = null;
        this.rank = endOfSegment.rank;
        this.end = endOfSegment;

        // Back-link so the end can find its event; building a second event for the same end
        // overwrites it.
        endOfSegment.event = this;
    }

    /**
     * Compares the object with the given object.
     * Events are ordered by coordinate, then by rank.
     * @param obj The object with which the comparison is to be done.
     * @return 0 on equality, 1 if this event is greater and -1 if the event in parameter is greater.
     */
    public int compareTo(Object obj) {
        SweepEvent event = (SweepEvent)obj;
        if( this == event) return 0;

        // Choose by values if unequal
        if( coord > event.coord) return 1;
        else if( coord < event.coord) return -1;

        // Otherwise compare by rank
        if( rank > event.rank) return 1;
        else if( rank < event.rank) return -1;

        // Two distinct events at the same coordinate and rank are treated as an error.
        TSSystem.tsAssert(false);
        return 0;
    }
}
