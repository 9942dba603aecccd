package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;
import com.ralrotro.util.TSSystem;

/**
 * Specifies a minimum distance that a shape must maintain from a fixed
 * position.
 * 
 */
public class BoundConstraint extends ShapeConstraint
{

    /**
     * The distance to maintain from the parameter side.
     */
    double distance;

    /**
     * The position to maintain distance from.
     */
    double position;

    /**
     * Whether the parameters are reversed.
     */
    boolean reversed;

    /**
     * Create a new bound constraint.
     * 
     * @param position
     *            The position to maintain distance from.
     * @param parameter
     *            The shape that must maintain the distance from the position.
     * @param distance
     *            The distance to maintain from the parameter side.
     */
    public BoundConstraint(double position, ShapeSegment parameter,
            double distance) {
        // The argument order selects the direction. Position before shape leaves reversed false,
        // and apply adds a source edge from the position.
        super(parameter);

        // The distance must be non-negative; the position may be any value.
        TSSystem.tsAssert(distance >= 0.0);

        this.position = position;
        this.distance = distance;
        this.reversed = false;
    }

    /**
     * Create a new bound constraint.
     * 
     * @param position
     *            The position to maintain distance from.
     * @param parameter
     *            The shape that must maintain the distance from the position.
     * @param distance
     *            The distance to maintain from the parameter side.
     */
    public BoundConstraint(ShapeSegment parameter, double position,
            double distance) {
        super(parameter);
        TSSystem.tsAssert(distance >= 0.0);

        this.position = position;
        this.distance = distance;
        // Shape before position marks the constraint reversed, and apply adds a sink edge from the
        // shape to the position.
        this.reversed = true;
    }

    /**
     * Apply the constraint to the provided system.
     */
    public boolean apply(BoundedFunctionSystem sys, boolean isHoriz) {

        boolean needed = false;

        // Neither edge is added when the shape's orientation does not match the axis. needed then
        // stays false.
        if (this.getShape().isVertical() == isHoriz) {
            if (reversed) {
                sys.addSinkEdge(this.getShape(), position, distance);
            } else {
                sys.addSourceEdge(position, this.getShape(), distance);
            }

            needed = true;
        }

        return needed;
    }

    /**
     * Get the distance to maintain from the parameter side.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Get the position to maintain distance from.
     */
    public double getPosition() {
        return position;
    }

}
