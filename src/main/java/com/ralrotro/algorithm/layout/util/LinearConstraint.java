/*
 * Carries two variable indices and one number in public mutable fields with no range checks, so
 * callers must keep from and to within their system's variables. The no-argument constructor
 * leaves all three at 0. As a bound, from 2, to 5, value 10 requires value[5] - value[2] to be at
 * least 10.
 */
package com.ralrotro.algorithm.layout.util;

/**
 * A constraint or term between two variables of a linear system, given by
 * their indices: for a lower bound, value[to] - value[from] >= value; for a
 * quadratic term, the coefficient of the product of the two variables.
 */
public class LinearConstraint {

    /**
     * Index of the first variable.
     */
    public int from;

    /**
     * Index of the second variable.
     */
    public int to;

    /**
     * The separation (bound) or coefficient.
     */
    public double value;

    /**
     * Creates a constraint whose fields are set afterwards.
     */
    public LinearConstraint() {
    }

    /**
     * Creates a constraint.
     *
     * @param from index of the first variable.
     * @param to index of the second variable.
     * @param value the separation or coefficient.
     */
    public LinearConstraint(int from, int to, double value) {
        this.from = from;
        this.to = to;
        this.value = value;
    }
}
