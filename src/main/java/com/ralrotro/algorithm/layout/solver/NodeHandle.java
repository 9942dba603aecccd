package com.ralrotro.algorithm.layout.solver;

/**
 * Handle for retrieving the position of a particular node variable in the constraint
 * solver.
 */
public class NodeHandle {
    /**
     * The associated constraint solver node.
     */
    private SolverNode node;

    /**
     * Constructor for NodeHandle.
     * @param associatedNode The solver node this handle refers to.
     */
    NodeHandle(SolverNode associatedNode) {
        // A handle always refers to one solver node for its whole life.
        this.node = associatedNode;
    }

    public double getPosition() {
        // Reads straight through to the node, so it always shows the node's latest value.
        return node.getPosition();
    }

    public SolverNode getNode() {
        // The solver uses this to reach the graph node when adding edges.
        return node;
    }
}
