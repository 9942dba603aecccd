package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.graph.TSEdge;

/**
 * {@link TSEdge} subclass which stores a weight.
 */
public class SolverEdge extends TSEdge {
    /**
     * Package-private, so solver classes can use it without the accessors.
     */
    double weight;

    /**
     * Retrieves the weight of the solver edge.
     * @return The weight of the solver edge.
     */
    public double getWeight() {
        // The weight of a constraint edge in the solver graph.
        return weight;
    }

    /**
     * Sets the weight of the solver edge.
     * @param weight The weight to set.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
