package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;

/**
 * Restricts the offset between two segments to a range.
 * 
 */
public class OffsetPairConstraint extends OrderingConstraint
{

    /**
     * The upper bound of the offset.
     */
    private double upper;

    /**
     * The lower bound of the offset.
     */
    private double lower;

    /**
     * Create a new offset pair constraint.
     * 
     */
    public OffsetPairConstraint(
            OrientedSegment first,
            OrientedSegment second,
            double lower,
            double upper)
    {
        // The ordering constructor asserts that both segments have cardinal directions and
        // matching orientations.
        super(first, second);
        // lower and upper are not checked against each other.
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * Get the upper bound of the offset.
     */
    public double getUpper() {
        return upper;
    }

    /**
     * Get the lower bound of the offset.
     */
    public double getLower() {
        return lower;
    }

    public boolean apply(BoundedFunctionSystem system, boolean horizontal) {

        boolean needed = false;

        if (this.getFirst().isVertical() == horizontal) {
            needed = true;
            // Bounds are passed lower first, then upper.
            system.addOffsetPairEdge(
                    this.getFirst(),
                    this.getSecond(),
                    lower,
                    upper);
        }

        return needed;
    }

}
