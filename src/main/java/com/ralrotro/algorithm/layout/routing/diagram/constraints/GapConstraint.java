package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a gap constraint between two segments.
 *
 */
public class GapConstraint extends BinaryConstraint {

    /**
     * The gap that should be implemented between the two shapes.
     */
    private double gap;


    /**
     * Constructs a gap constraint.
     *
     * @param first First element of the constraint.
     * @param second Second element of the constraint.
     * @param gap The gap that should be implemented between the two shapes.
     */
    public GapConstraint(OrientedSegment first, OrientedSegment second,
            double gap) {
        super(first, second);
        this.gap = gap;
    }


    /**
     * Gets the gap that should be implemented between the two shapes.
     *
     * @return The gap that should be implemented between the two shapes.
     */
    public double getGap() {
        return gap;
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
        // The gap is passed in first-to-second order; swapping the shapes changes which one is
        // placed before the other.
        if (getFirst().getRange() == owner) {
            applied = true;
            graph.addGap(getFirst(), getSecond(), gap);
        }
        return applied;
    }
}
