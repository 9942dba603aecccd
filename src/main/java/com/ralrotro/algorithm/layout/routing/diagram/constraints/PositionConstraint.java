package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;
import com.ralrotro.util.TSSystem;

/**
 * Specifies that a segment must remain within a specific range of the position
 * of another segment.
 * 
 */
public class PositionConstraint extends OrderingConstraint
{

    /**
     * The minimum distance between the segments.
     */
    double min;

    /**
     * The maximum distance between the segments.
     */
    double max;

    /**
     * Create a new position constraint without a minimum distance.
     * 
     */
    public PositionConstraint(
            OrientedSegment first,
            OrientedSegment second,
            double largestDistance)
    {
        super(first, second);
        max = largestDistance;
        // Negative infinity stands for "no lower bound". apply checks for it and takes a separate
        // branch.
        min = Double.NEGATIVE_INFINITY;
    }

    /**
     * Create a new position constraint.
     * 
     */
    public PositionConstraint(
            OrientedSegment first,
            OrientedSegment second,
            double smallestDistance,
            double largestDistance)
    {
        super(first, second);
        max = largestDistance;
        min = smallestDistance;
    }

    /**
     * Get the minimum distance that should separate elements.
     */
    public double getMin() {
        return min;
    }

    /**
     * Get the maximum range for the interval between the two values.
     */
    public double getMax() {
        return max;
    }

    /**
     * Update the maximum interval between the two points.
     */
    public void setMax(double max) {
        this.max = max;
    }

    /**
     * Update the minimum interval between the two points.
     */
    public void setMin(double min) {
        this.min = min;
    }

    /**
     * Apply the constraint to the BoundedFunctionSystem provided.
     */
    public boolean apply(BoundedFunctionSystem system, boolean horizontal) {

        boolean needed = false;

        // The edge is added only when the segments' orientation matches the axis being built. The
        // return value tells the caller whether anything was added.
        if (this.getFirst().isVertical() == horizontal) {
            needed = true;

            // An infinite minimum must be negative infinity. Positive infinity trips the
            // assertion.
            if (Double.isInfinite(min)) {
                TSSystem.tsAssert(min < 0);
                system.addValuedEdge(
                        this.getFirst(),
                        this.getSecond(),
                        Double.NEGATIVE_INFINITY,
                        max);
            } else {
                system.addValuedEdge(
                        this.getFirst(),
                        this.getSecond(),
                        min,
                        max);
            }
        }

        return needed;
    }

}
