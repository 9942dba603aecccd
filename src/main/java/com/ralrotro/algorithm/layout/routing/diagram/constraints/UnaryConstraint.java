package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;

/**
 * This class represents a base class for constraints on a single
 * shape objects. It can be inherited for several constraints. In
 * addition to encapsulating the field it also implements the
 * <code>getOwner</code> method.
 *
 */
public abstract class UnaryConstraint extends Constraint {

    /**
     * The constrained shape.
     */
    private RoutingShape shape;


    /**
     * Constructs a constraint on a single shape.
     *
     * @param shape The constrained shape.
     */
    public UnaryConstraint(RoutingShape shape) {
        // The shape is not checked for null, so getOwner and apply would throw
        // NullPointerException if it is null.
        this.shape = shape;
    }


    /**
     * Gets the constrained shape.
     *
     * @return The constrained shape.
     */
    public RoutingShape getShape() {
        return shape;
    }


    /**
     * Gets the shape orientation
     *
     * @return The shape orientation.
    */
    public Orientation getOwner() { return this.getShape().getRange();}

}
