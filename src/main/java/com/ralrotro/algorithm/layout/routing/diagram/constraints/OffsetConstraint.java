package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;

/**
 * Restricts the offset of a shape to a range.
 * 
 */
public class OffsetConstraint extends ShapeConstraint
{

    /**
     * The smallest acceptable offset from the reference position for this
     * shape.
     */
    private double start;

    /**
     * The largest acceptable offset from the reference position for this shape.
     */
    private double end;

    /**
     * Create a new offset constraint.
     * 
     * @param shape
     *            The shape to constrain.
     * @param start
     *            The start of the offset range.
     * @param end
     *            The end of the offset range.
     */
    public OffsetConstraint(ShapeSegment shape, double start, double end) {
        super(shape);

        // start and end are not checked against each other; they are passed to the system as
        // given.
        this.start = start;
        this.end = end;
    }

    /**
     * Get the start of the offset range.
     */
    public double getStart() {
        return start;
    }

    /**
     * Get the end position.
     */
    public double getEnd() {
        return end;
    }

    /**
     * Apply the constraint to the provided system.
     */
    public boolean apply(BoundedFunctionSystem sys, boolean isHoriz) {

        boolean needed = false;

        // The offset edge is added only on the axis that matches the shape's orientation.
        // Otherwise this returns false.
        if (this.getShape().isVertical() == isHoriz) {
            needed = true;
            sys.addOffsetEdge(getShape(), start, end);
        }

        return needed;
    }

}
