package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;

/**
 * Specifies a distance between two OrientedSegment instances.
 * 
 */
public class DistanceConstraint extends OrderingConstraint
{

    /**
     * The difference, in coordinates, between the first and second segments in
     * the constraint.
     */
    private double distance;

    /**
     * Create a new distance constraint.
     * 
     */
    public DistanceConstraint(
            OrientedSegment first,
            OrientedSegment second,
            double distance)
    {
        // The distance is not checked and may be negative or zero.
        super(first, second);
        this.distance = distance;
    }

    /**
     * Get the distance between the points, in coordinates.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Apply the constraint to the provided BoundedFunctionSystem.
     */
    public boolean apply(BoundedFunctionSystem system, boolean xaxis) {

        boolean needed = false;

        // For the other axis this returns false and leaves the system untouched.
        if (this.getFirst().isVertical() == xaxis) {
            needed = true;
            // Distance is the coordinate difference between first and second, per the field's
            // contract.
            system.addPairEdge(getFirst(), getSecond(), distance);
        }

        return needed;
    }

}
