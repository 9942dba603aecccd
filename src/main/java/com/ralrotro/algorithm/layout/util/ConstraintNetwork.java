/*
 * Assigns each node a level of 0 or 1 from per-node values and directed constraints. Callers call
 * clearValues, add at most n constraints, set one value per node, then call toBytes, which runs
 * balance before propagate. balance folds each leaf's value into its one open neighbor and enables
 * the back arc where positive value moved forward. propagate then gives level 0 to every node
 * reachable through enabled arcs from a node whose value is still positive. Nodes and arcs are
 * preallocated and reused after each clearValues.
 */
package com.ralrotro.algorithm.layout.util;

public class ConstraintNetwork {
    Node[] nodes;
    Arc[] arcs;
    int nodeCount;
    int arcCount = 0;
    /**
     * Work stack shared by balance and propagate; each pass pushes a node at most once, so
     * nodeCount slots are enough.
     */
    Node[] stack;

    /**
     * n is the largest number of constraints; each uses two arcs.
     */
    ConstraintNetwork(int nodeCount, int n) {
        this.nodeCount = nodeCount;
        this.nodes = new Node[this.nodeCount];
        for (int i = 0; i < this.nodeCount; i++) {
            this.nodes[i] = new Node();
        }
        this.arcs = new Arc[2 * n];
        for (int i = 0; i < 2 * n; i++) {
            this.arcs[i] = new Arc();
        }
        this.stack = new Node[this.nodeCount];
    }

    /**
     * Unlinks all arcs so addConstraint can reuse the preallocated Arc objects; node values are
     * left as they are.
     */
    void clearValues() {
        this.arcCount = 0;
        for (int i = 0; i < this.nodeCount; i++) {
            this.nodes[i].firstArc = null;
        }
    }

    void setValues(double[] values) {
        for (int i = 0; i < this.nodeCount; i++) {
            this.nodes[i].value = values[i];
        }
    }

    void toBytes(byte[] levels) {
        this.balance();
        this.propagate();
        for (int i = 0; i < this.nodeCount; i++) {
            // Level is 0 or 1 after propagate, so each byte is 0 or 1.
            levels[i] = (byte) this.nodes[i].level;
        }
    }

    // Each constraint adds a forward arc and its reverse twin.
    void addConstraint(int source, int target) {
        this.arcs[this.arcCount].direction = 1;
        this.arcs[this.arcCount + 1].direction = 0;
        this.arcs[this.arcCount].node = this.nodes[target];
        this.arcs[this.arcCount + 1].node = this.nodes[source];
        this.arcs[this.arcCount].twin = this.arcs[this.arcCount + 1];
        this.arcs[this.arcCount + 1].twin = this.arcs[this.arcCount];
        // Each arc goes to the front of its owner's list, so lists run newest first.
        this.arcs[this.arcCount].nextArc = this.nodes[source].firstArc;
        this.nodes[source].firstArc = this.arcs[this.arcCount];
        this.arcs[this.arcCount + 1].nextArc = this.nodes[target].firstArc;
        this.nodes[target].firstArc = this.arcs[this.arcCount + 1];
        // Reused arcs may still be saturated from an earlier balance run.
        this.arcs[this.arcCount].saturated = false;
        this.arcs[this.arcCount + 1].saturated = false;
        this.arcCount += 2;
    }

    /**
     * Nodes with positive value start at level 0; all others start at 1. This overwrites the
     * degree counts that balance left in level.
     */
    void propagate() {
        int n = 0;
        for (int i = 0; i < this.nodeCount; ++i) {
            Node node = this.nodes[i];
            if (node.value > 0.0) {
                this.stack[n++] = node;
                node.level = 0;
            } else {
                node.level = 1;
            }
        }
        while (n > 0) {
            Node node = this.stack[--n];
            Arc arc = node.firstArc;
            while (arc != null) {
                Node neighbor;
                // Only forward arcs and reverse arcs enabled by balance are followed; checking the
                // level first keeps each node from being pushed twice.
                if (arc.direction != 0 && (neighbor = arc.node).level != 0) {
                    neighbor.level = 0;
                    this.stack[n++] = neighbor;
                }
                arc = arc.nextArc;
            }
        }
    }

    // Repeatedly folds leaf nodes into their single unsaturated neighbor.
    void balance() {
        int n = 0;
        for (int i = 0; i < this.nodeCount; ++i) {
            Node node = this.nodes[i];
            int n2 = 0;
            Arc arc = node.firstArc;
            while (arc != null) {
                ++n2;
                arc = arc.nextArc;
            }
            // Here level holds the node's arc count, and nodes with exactly one arc seed the
            // stack.
            node.level = n2;
            if (n2 == 1) {
                this.stack[n++] = node;
            }
        }
        while (n > 0) {
            Node node = this.stack[--n];
            Arc arc;
            // Skips arcs already used by neighbors folding into this node; the first open arc
            // leads to the node this one folds into.
            for (arc = node.firstArc; arc != null && arc.saturated; arc = arc.nextArc) {
            }
            if (arc != null) {
                Node node2 = arc.node;
                double value = node.value;
                // Value moves when it is positive along a forward arc or non-positive along a
                // reverse arc; e.g. 2.0 moved forward into a neighbor holding -1.0 leaves 0.0 and
                // 1.0.
                if ((value > 0.0) == (arc.direction == 1)) {
                    arc.twin.direction |= 1;
                    node.value = 0.0;
                    node2.value += value;
                }
                // Saturating the twin hides this arc from node2's own search for its last open
                // arc.
                arc.twin.saturated = true;
                // Nodes that keep two or more open arcs, as on a cycle, never drop to 1 and are
                // never folded.
                if (--node2.level == 1) {
                    this.stack[n++] = node2;
                }
            }
        }
    }

    /**
     * node is the far end; direction 1 marks an arc that propagate may follow.
     */
    private class Arc {
        Node node;
        Arc nextArc;
        Arc twin;
        boolean saturated;
        byte direction;
    }

    private class Node {
        Arc firstArc;
        int level;
        double value;
    }
}
