package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a unary constraint between a shape and a fixed
 * coordinate.
 *
 */
public class ShapeSideConstraint extends UnaryConstraint {

    /**
     * Distance between the shape and the coordinate.
     */
    double distance;


    /**
     * The fixed coordinate.
     */
    double coordinate;


    /**
     * Whether the shape comes before the coordinate.
     */
    boolean reversed;


    /**
     * Constructs a constraint with the coordinate before the shape.
     */
    public ShapeSideConstraint(double coordinate, RoutingShape shape,
            double distance) {
        // The no-shape-first constructor sets reversed to false, so apply adds the edge from the
        // coordinate to the shape.
        super(shape);
        this.coordinate = coordinate;
        this.distance = distance;
        reversed = false;
    }


    /**
     * Constructs a constraint with the shape before the coordinate.
     */
    public ShapeSideConstraint(RoutingShape shape, double coordinate,
            double distance) {
        super(shape);
        this.coordinate = coordinate;
        this.distance = distance;
        reversed = true;
    }


    /**
     * Applies this constraint to the constraint graph.
     *
     * @param graph the {@link ConstraintGraph} to apply to.
     * @param owner Applies to constraints with this {@link Orientation} only.
     *
     * @return True if the constraint is applied.
     */
    public boolean apply(ConstraintGraph graph, Orientation owner) {
        boolean applied = false;
        // Only the pass whose orientation matches the shape's adds anything, so each constraint
        // enters the graph in just one of the two passes.
        if (getShape().getRange() == owner) {
            if (reversed) {
                // Reversed means the shape comes first, so the edge runs from the shape to the
                // coordinate.
                graph.addShapeToCoordinate(getShape(), coordinate,
                        distance);
            } else {
                graph.addCoordinateToShape(coordinate, getShape(),
                        distance);
            }
            applied = true;
        }
        return applied;
    }


    /**
     * Gets the distance between the shape and the coordinate.
     *
     * @return The distance.
     */
    public double getDistance() {
        return distance;
    }


    /**
     * Gets the fixed coordinate.
     *
     * @return The fixed coordinate.
     */
    public double getCoordinate() {
        return coordinate;
    }
}
