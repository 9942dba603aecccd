package com.ralrotro.algorithm.layout.util;

/**
 * This class represents an anchored linear system. This is a specialization of a LinearSystem
 * where constraints and targets may be expressed relative to a global "anchor" variable.
 */

public class AnchoredLinearSystem extends LinearSystem {
    Object anchor = new Object();

    /**
     * Creates a system with room for the given number of variables plus the anchor.
     *
     * @param capacity The number of variables.
     */
    public AnchoredLinearSystem(int capacity) {
        // Adds one extra slot because the anchor takes a variable of its own.
        super(capacity + 1);

        // Map the reference node to the point
        // zero of the index space.
        indexOf(anchor);
    }

    /**
     * Add a weighted target to the functional.
     * <P>Adds the specified weighted target value on the variable position of the specified object.
     * In this case, the optimal position must be ''closed to the tie position''.
     *
     * @param tie       The object that binds the new variable against the specified position.
     * @param position The position to stick it to.
     * @param weight    The weight of the tie.
     */
    public final void addWeightedTarget(Object tie, double position, double weight) {
        // Adds weight*(tie - anchor)^2, so the target is measured relative to the anchor rather
        // than to absolute zero.
        addCoupling(anchor, tie, weight);
        // Together with the coupling above, this gives weight*((tie - anchor) - position)^2 up to
        // a constant term.
        addDifference(tie, anchor, 2 * weight * position);
    }

    /**
     * Adds a new weighted tie between 2 objects.
     * <P>Adds the specified weighted difference value between the variable positions of the
     * specified objects. In this case, the optimal position must be ''closed
     * to the expected difference''.
     *
     * @param o1     The first object tied.
     * @param o2     The second object tied.
     * @param offset The difference between the objects, i.e. x<sub>1-</sub>x<sub>2</sub>.
     * @param weight The weight of the tie.
     */
    public final void addWeightedPair(Object o1, Object o2, final double offset, final double weight) {
        // Builds the pair term relative to the anchor, using quarter weights on o1 and o2 and full
        // weight on the anchor.
        double scaledWeight = weight * offset;
        addLinear(anchor, 2 * scaledWeight);
        addLinear(o1, -scaledWeight);
        addLinear(o2, -scaledWeight);
        addDiagonal(anchor, weight);
        addDiagonal(o1, weight * 0.25);
        addDiagonal(o2, weight * 0.25);
        addQuadraticEdge(anchor, o1, -weight);
        addQuadraticEdge(anchor, o2, -weight);
        addQuadraticEdge(o1, o2, 0.50 * weight);
    }

    /**
     * Adds a new lower bound from the anchor to the given object.
     *
     * @param tie      The position to stick it to.
     * @param distance The new lower position offset value.
     */
    public final void addAnchorOffset(Object tie, double distance) {
        addLowerBound(anchor, tie, distance);
    }

    /**
     * Adds a new lower bound from the given object to the anchor.
     *
     * @param tie      The position to stick it to.
     * @param distance The new lower position offset value.
     */
    public final void addNegativeAnchorOffset(Object tie, double distance) {
        // Negated so the rule becomes tie - anchor <= distance, an upper bound on the object's
        // offset from the anchor.
        addLowerBound(tie, anchor, -distance);
    }

    /**
     * Adds a new equality constraint between the anchor and the given object.
     *
     * @param tie      the position to stick it to.
     * @param distance the position offset value.
     */
    public final void addAnchorTie(Object tie, double distance) {
        addEqualityConstraint(anchor, tie, distance);
    }
}
