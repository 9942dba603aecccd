package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.util.ConstraintVisitor;

/**
 * Base of all layout constraints; each one reports whether it contributed to a given pass.
 */
public abstract class Constraint {
	public abstract boolean apply(ConstraintVisitor visitor, boolean setup);

	/**
	 * Tells whether the constrained shapes lie on the horizontal axis.
	 */
	public abstract boolean isActive();

}
