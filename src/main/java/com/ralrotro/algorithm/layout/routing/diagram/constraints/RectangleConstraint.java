package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a two-way constraint between
 * two shape objects with a horizontal and a vertical extent.
 *
 */
public class RectangleConstraint extends BinaryConstraint {

    /**
     * Horizontal spacing between the two elements.
     */
    private double extentX;


    /**
     * Vertical spacing between the two elements.
     */
    private double extentY;


    /**
     * Constructs a rectangle constraint.
     *
     * @param first First element of the constraint.
     * @param second Second element of the constraint.
     * @param extentX The horizontal separation distance to implement.
     * @param extentY The vertical separation distance to implement.
     */
    public RectangleConstraint(OrientedSegment first, OrientedSegment second,
            double extentX, double extentY) {
        super(first, second);
        this.extentX = extentX;
        this.extentY = extentY;
    }


    /**
     * Gets the vertical spacing distance.
     *
     * @return The vertical spacing amount.
     */
    public double getExtentY() {
        return extentY;
    }


    /**
     * Gets the horizontal spacing distance.
     *
     * @return The horizontal spacing amount.
     */
    public double getExtentX() {
        return extentX;
    }


    /**
     * Applies this constraint to the constraint graph.
     *
     * @param graph The constraint graph where the constraint is added to.
     * @param owner The current orientation state.
     *
     * @return True if the constraint is applied.
     */
    public boolean apply(ConstraintGraph graph, Orientation owner) {
        boolean applied = false;
        // Both extents go to the graph in one call, but the call is made only in the pass that
        // matches the first shape's orientation.
        if (getFirst().getRange() == owner) {
            applied = true;
            graph.addRectangleSeparation( getFirst(),getSecond(), extentX, extentY);
        }
        return applied;
    }
}
