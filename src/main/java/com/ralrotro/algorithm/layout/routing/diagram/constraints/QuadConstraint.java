package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a constraint among four oriented segments with
 * a given spacing.
 *
 */
public class QuadConstraint extends Constraint {

    /**
     * First element of the constraint.
     */
    private OrientedSegment first;

    /**
     * Second element of the constraint.
     */
    private OrientedSegment second;

    /**
     * Third element of the constraint.
     */
    private OrientedSegment third;

    /**
     * Fourth element of the constraint.
     */
    private OrientedSegment fourth;

    /**
     * Spacing of the constraint.
     */
    private double spacing;

    /**
     * Constructs a four-element constraint.
     *
     * @param first First element of the constraint.
     * @param second Second element of the constraint.
     * @param third Third element of the constraint.
     * @param fourth Fourth element of the constraint.
     * @param spacing The separation distance to implement.
     */
    public QuadConstraint(OrientedSegment first, OrientedSegment second,
            OrientedSegment third, OrientedSegment fourth, double spacing) {
        // The four segments are kept in the order given, and addQuadSeparation receives them in
        // that order; nothing here checks for null or that they share an orientation.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.spacing = spacing;
    }

    /**
     * Gets the first element of the constraint.
     *
     * @return The first element of the constraint.
     */
    public OrientedSegment getFirst() {
        return first;
    }

    /**
     * Gets the second element of the constraint.
     *
     * @return The second element of the constraint.
     */
    public OrientedSegment getSecond() {
        return second;
    }

    /**
     * Gets the third element of the constraint.
     *
     * @return The third element of the constraint.
     */
    public OrientedSegment getThird() {
        return third;
    }

    /**
     * Gets the fourth element of the constraint.
     *
     * @return The fourth element of the constraint.
     */
    public OrientedSegment getFourth() {
        return fourth;
    }

    /**
     * Gets the spacing distance to be implemented.
     *
     * @return The spacing amount.
     */
    public double getSpacing() {
        return spacing;
    }

    /**
     * Applies this constraint to the constraint graph.
     *
     * @param graph The constraint graph where the constraint is added to.
     * @param owner The current orientation state.
     *
     * @return True if the constraint is applied.
     */
    public boolean apply(ConstraintGraph graph,Orientation owner) {
        boolean applied = false;
        // Only the first segment's orientation decides the pass; the other three are not checked.
        if (getFirst().getRange() == owner) {
            applied = true;

            graph.addQuadSeparation(getFirst(), getSecond(), 
                                             getThird(), getFourth(),
                                             spacing);
        }
        return applied;
    }

    /**
     * This matches the test in apply, so getOwner and apply always agree on the orientation.
     */
    public Orientation getOwner() { return this.getFirst().getRange();}
}
