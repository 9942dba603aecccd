package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.algorithm.ConstraintAlgorithm;

/**
 * Result of the separation constraint step.
 * 
 */
public class ConstraintSystem extends ConstraintAlgorithm {

    /**
     * Creates a new instance.
     */
    public ConstraintSystem() {
        // Only gives a distinct type, so callers can cast the step's result to it.
        super();
    }
}
