package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a unary constraint on a shape with two offsets.
 *
 */
public class ShapeOffsetConstraint extends UnaryConstraint {


    /**
     * The horizontal offset.
     */
    private double offsetX;

    /**
     * The vertical offset.
     */
    private double offsetY;


    /**
     * Constructs an offset constraint on the given shape.
     */
    public ShapeOffsetConstraint(RoutingShape shape,
                                double offsetX, double offsetY) {
        // Both offsets are stored even though each pass is one orientation; the graph receives
        // both values and the choice between them happens there.
        super(shape);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
     }


    /**
     * Gets the horizontal offset amount.
     *
     * @return The horizontal offset amount.
     */
    public double getOffsetX() {
        return offsetX;
    }


    /**
     * Gets the vertical offset amount.
     *
     * @return The vertical offset amount.
     */
    public double getOffsetY() {
        return offsetY;
    }


    /**
     * Applies this constraint to the constraint graph.
     *
     * @param graph the {@link ConstraintGraph} to apply to.
     * @param owner Applies to constraints with this {@link Orientation} only.
     *
     * @return True if the constraint is applied.
     */
    public boolean apply(ConstraintGraph graph,Orientation owner) {
        boolean applied = false;
        // The constraint is added only when the shape's orientation equals the pass orientation,
        // so it enters the graph once across the two passes.
        if (getShape().getRange() == owner) {
            applied = true;
            graph.addShapeOffset(getShape(),offsetX,  offsetY);
       }
        return applied;
    }
}
