package com.ralrotro.algorithm.layout.util;

/**
 * Solves a {@link ConstraintGraph}; the positions are measured from the
 * graph's origin, which is its first variable.
 */
public class DefaultConstraintSolver extends NormalizedConstraintSolver {
}
