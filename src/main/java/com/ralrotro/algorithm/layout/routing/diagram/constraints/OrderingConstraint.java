package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.TSSystem;

/**
 * An ordering constraint between two segments of the same orientation.
 * 
 */
public abstract class OrderingConstraint extends SolverConstraint
{

    /**
     * The first segment in the constraint.
     */
    private ShapeSegment first;

    /**
     * The second segment in the constraint.
     */
    private ShapeSegment second;

    /**
     * Create a new ordering constraint.
     * 
     * @param first
     *            The first segment.
     * @param second
     *            The second segment.
     */
    public OrderingConstraint(OrientedSegment first, OrientedSegment second) {
        // Both segments need cardinal directions and the same orientation. Each must also be a
        // ShapeSegment, or the casts below throw.
        TSSystem.tsAssert(first.getDirection().isCardinal());
        TSSystem.tsAssert(second.getDirection().isCardinal());
        TSSystem.tsAssert(first.isVertical() == second.isVertical());
        this.first = (ShapeSegment)first;
        this.second = (ShapeSegment)second;
    }

    /**
     * Get the first segment.
     */
    public ShapeSegment getFirst() {
        return first;
    }

    /**
     * Get the second segment.
     */
    public ShapeSegment getSecond() {
        return second;
    }

    /**
     * @see com.ralrotro.algorithm.layout.routing.diagram.constraints.Constraint#isHorizontal()
     */
    public boolean isHorizontal() {
        // Horizontal here means the constraint acts across vertical segments. The first segment
        // decides, and the constructor has already made the second agree.
        return getFirst().isVertical();
    }
}
