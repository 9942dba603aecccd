package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;

/**
 * An abstract shape constraint that stores the shape that it applies to.
 * 
 */
public abstract class ShapeConstraint extends SolverConstraint
{

    /**
     * The shape that this constraint applies to.
     */
    private ShapeSegment shape;

    /**
     * Create a new shape constraint.
     * 
     * @param shape
     *            The shape that this constraint applies to.
     */
    public ShapeConstraint(ShapeSegment shape) {
        super();
        this.shape = shape;
    }

    /**
     * Get the shape that this constraint applies to.
     */
    public ShapeSegment getShape() {
        return shape;
    }

    /**
     * @see com.ralrotro.algorithm.layout.routing.diagram.constraints.Constraint#isHorizontal()
     */
    public boolean isHorizontal() {
        // A vertical shape makes the constraint horizontal, matching the convention of
        // OrderingConstraint.
        return getShape().isVertical();
    }

}
