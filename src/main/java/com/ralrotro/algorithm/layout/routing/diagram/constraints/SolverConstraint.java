package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;

/**
 * A constraint, which imposes restrictions on the position of one or more
 * segments. Applied to a bounded function system (the Constraint of this package is
 * applied to a constraint graph).
 * 
 */
public abstract class SolverConstraint
{
    /**
     * Apply the constraint to the provided system.
     * 
     * @param sys
     *            The system to apply the constraint to.
     * @param xaxis
     *            Whether this is the xaxis.
     * @return Whether the constraint was applied.
     */
    public abstract boolean apply(BoundedFunctionSystem sys, boolean xaxis);

    /**
     * Determine if the constraint is horizontal (as opposed to vertical).
     */
    public abstract boolean isHorizontal();
}
