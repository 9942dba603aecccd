package com.ralrotro.algorithm.layout.util;

/**
 * Computation of optimal layout under constraints. The first variable is pinned
 * in position.
 */

public class NormalizedConstraintSolver extends ConstraintSolver {

    /**
     * {@inheritDoc}
     */
    protected void execute() {
        super.execute();

        // pin first position
        double pin = positions[0];

        for (int i = 0; i < nodeCount; i++) {
            positions[i] -= pin;
        }
    }
}
