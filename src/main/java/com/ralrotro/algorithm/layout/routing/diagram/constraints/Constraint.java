package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.util.ConstraintGraph;

/**
 * This class represents a base class for constraints between shapes
 * that can be applied to a constraint graph.
 *
 */
public abstract class Constraint {


    /**
     * Applies this constraint to the constraint graph. If the constraint
     * ends up applied, then true is returned.
     *
     * @param graph the {@link ConstraintGraph} to apply to.
     * @param owner Applies to constraints with this {@link Orientation} only.
     *
     * @return True if the constraint is applied.
     */
    public abstract boolean apply(ConstraintGraph graph, Orientation owner);


    /**
     * Tells the orientation of the containing element.
     *
     * @return The underlying shape orientation.
     */
    public abstract Orientation getOwner();

}
