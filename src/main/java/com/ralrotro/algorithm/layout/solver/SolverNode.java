package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.graph.TSNode;

/**
 * {@link TSNode} which stores a position used during constraint solving.
 */
public class SolverNode extends TSNode {
    /**
     * Position of the solver node.
     */
    private double position;

    /**
     * Retrieves the position value of the solver node.
     * @return The position value of the solver node.
     */
    public double getPosition() {
        // The position is only as current as the solver's last update of the node.
        return position;
    }

    /**
     * Sets the position value of the solver node.
     * @param position The position value to set.
     */
    public void setPosition(double position) {
        // Set by the constraint graph as it solves; values set by other code may be overwritten.
        this.position = position;
    }
}
