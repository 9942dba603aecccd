package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A graph of difference constraints. Each node holds a position and an edge from node
 * <i>a</i> to node <i>b</i> with weight <i>d</i> represents the constraint
 * <i>b</i> &gt;= <i>a</i> + <i>d</i>. An edge that would close a positive weight cycle
 * is rejected. A <i>source</i> node is used to apply the lower and upper bounds.
 * Changes are recorded in journals so that they can be committed or rolled back.
 */
public class DifferenceConstraintGraph extends TSGraph {

    /** Added journals. Stored for commits, rollbacks, and traversing. */
    private List addedJournals = new LinkedList();

    /** Tolerance used when relaxing edges. Default is 0.001. */
    private double tolerance = 0.001;

    /** Lower bound of the value of a feasible solution. */
    private double lowerBound = Double.NEGATIVE_INFINITY;

    /** Upper bound of the value of a feasible solution. */
    private double upperBound = Double.POSITIVE_INFINITY;

    /** Weight of the last positive cycle found. */
    private double positiveCycleWeight;

    /** The source node, created on demand. */
    private SolverNode source;

    /**
     * Adds a node to the DifferenceConstraintGraph, bounded by the lower and upper bounds
     * if they are set.
     * @return the new node.
     */
    public TSNode addNode() {
        // Nodes may only be added while this graph has no owner graph manager; the assertion fails
        // otherwise.
        TSSystem.tsAssert(this.getOwnerGraphManager() == null);
        SolverNode node = (SolverNode)super.addNode();
        // The node is journaled before any bound edges are added, so a rollback removes the node
        // together with its bound constraints.
        currentJournal().recordNode(node);
        node.setPosition(0.0);
        if (lowerBound != Double.NEGATIVE_INFINITY) {
            // Bound edge source -> node with weight lowerBound gives node >= source + lowerBound;
            // with the source at 0 the node is kept at or above the lower bound.
            addConstraintEdge(getOrAddSource(), node, lowerBound);
        }
        if (upperBound != Double.POSITIVE_INFINITY) {
            // Bound edge node -> source with weight -upperBound gives source >= node - upperBound,
            // so node <= upperBound while the source stays at 0. Bounds set later do not apply to
            // nodes that already exist.
            addConstraintEdge(node, getOrAddSource(), -upperBound);
        }
        return node;
    }

    /**
     * Adds a difference constraint to this DifferenceConstraintGraph. Used for both the bounds
     * of nodes as well as normal difference constraints.
     * @param source the source node.
     * @param sink the sink node.
     * @param diff difference between the source and the sink.
     * @return the new edge, or null if it would create a positive cycle.
     */
    public SolverEdge addConstraintEdge(SolverNode source, SolverNode sink, double diff) {
        // The edge is added first so that the cycle search can walk it; if a positive cycle is
        // found it is removed again and is never journaled.
        SolverEdge edge = (SolverEdge)super.addEdge(source, sink);
        edge.setWeight(diff);
        // The search starts at the edge's source node, so only a cycle that returns to that node
        // is detected. Positions moved during a failed search keep their journaled old values
        // until rollback.
        if (hasPositiveCycle(source)) {
            this.remove(edge);
            edge = null;
        }
        else {
            currentJournal().recordEdge(edge);
        }
        return edge;
    }

    /**
     * Sets the lower bound of the solution. default is minimum possible.
     * @param minimum minimum for the lower solution.
     */
    public void setLowerBound(double minimum) {
        lowerBound = minimum;
    }

    /**
     * Sets the upper bound of the solution. default is maximum possible.
     * @param maximum maximum for the upper solution.
     */
    public void setUpperBound(double maximum) {
        upperBound = maximum;
    }

    /**
     * Sets the tolerance.
     * @param tolerance the new tolerance.
     */
    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    /**
     * Returns the tolerance.
     * @return result the tolerance.
     */
    public double getTolerance() {
        return tolerance;
    }

    /**
     * Returns the positive weight.
     * @return the positive weight.
     */
    public double getPositiveCycleWeight() {
        return positiveCycleWeight;
    }

    /**
     * Gets or adds a source.
     * @return the source.
     */
    public SolverNode getOrAddSource() {
        if (source == null) {
            // The source is created with super.addNode() so that it gets no bound edges to itself.
            source = (SolverNode)super.addNode();
            source.setPosition(0.0);
            currentJournal().recordNode(source);
        }
        return source;
    }

    /**
     * Returns the source.
     * @return the source.
     */
    public SolverNode getSource() {
        return source;
    }

    /**
     * Starts a nested journal; the newest journal is kept at index 0.
     */
    public void pushJournal() {
        addedJournals.add(0, new Journal());
    }

    /**
     * Undo changes made.
     */
    public void rollback() {
        // Undoes only the current journal and leaves it in place but empty, so it can be reused.
        currentJournal().undo();
    }

    /**
     * Commits changes.
     */
    public void commitJournal() {
        // The top journal is removed and merged into the one below, so there must be at least two
        // journals here; with only one, currentJournal() fails on an empty list.
        Journal top = (Journal)addedJournals.remove(0);
        currentJournal().merge(top);
    }

    
    /**
     * Every add and position change needs at least one pushed journal first, or get(0) fails on an
     * empty list.
     */
    Journal currentJournal() {
        return (Journal)addedJournals.get(0);
    }

    //------------------------ ALGORITHM METHODS -----------------------------------

    /**
     * Relaxes the edges reachable from the given node and returns whether a positive
     * weight cycle through it was found.
     * @param oneNode the start node.
     * @return <CODE>true</CODE> if there is a cycle.
     *         <CODE>false</CODE> otherwise.
     */
    private boolean hasPositiveCycle(SolverNode oneNode) {
        // Work list of nodes whose positions rose and whose out edges must be relaxed again. This
        // is a Bellman-Ford style label correcting pass seeded from one node.
        List l = new LinkedList();
        SolverNode firstNode = oneNode;
        positiveCycleWeight = 0.0;
        TSNode v = oneNode;
        boolean res = false;
        // Stops at the first positive cycle found or when no position changes any more.
        while (!res && v != null) {
            Iterator edges = v.outEdges().iterator();
            while (edges.hasNext() && !res) {
                SolverEdge e = (SolverEdge)edges.next();
                res = relaxEdge(e, firstNode, l);
            }
            if (l.size() > 0) {
                v = (SolverNode)l.remove(0);
            }
            else {
                v = null;
            }
        }
        return res;
    }

    /**
     * Relaxes an edge.
     * @param e the edge.
     * @param oneNode the start node of the cycle check.
     * @param l the nodes list.
     * @return <CODE>true</CODE> if the edge closes a positive cycle through oneNode.
     *         <CODE>false</CODE> otherwise.
     */
    private boolean relaxEdge(SolverEdge e, SolverNode oneNode, List l) {
        SolverNode n1 = (SolverNode)e.getSourceNode();
        SolverNode n2 = (SolverNode)e.getTargetNode();
        boolean res = false;
        double newPosition = n1.getPosition() + e.getWeight();
        // The tolerance keeps tiny floating point gains from requeuing nodes without end. For
        // example, with n1 at 5, weight 3 and n2 at 7.9995, 8 is not above 7.9995 + 0.001, so
        // nothing changes.
        if (newPosition > n2.getPosition() + tolerance) {
            // Getting back to the start node with a larger value means the constraints going round
            // the cycle add up to more than the tolerance.
            if (n2 == oneNode) {
                // Positive cycle weight
                positiveCycleWeight = newPosition - n2.getPosition();
                res = true;
                // Clearing the work list makes the outer loop stop after this edge.
                l.clear();
            }
            else {
                // Only the first saved value per node is kept, so undo restores the position from
                // before this journal.
                currentJournal().recordValue(n2, n2.getPosition());
                n2.setPosition(newPosition);
                // A node may be queued more than once; each visit relaxes its out edges again with
                // its current position.
                l.add(n2);
            }
        }
        return res;
    }

    /**
     * Creates a new SolverNode object.
     * @return the new node, uninitialized.
     */
    protected TSNode newNode() {
        return new SolverNode();
    }

    /**
     * Creates a new SolverEdge object.
     * @return the new edge, uninitialized.
     */
    protected TSEdge newEdge() {
        return new SolverEdge();
    }

    private class Journal {

        private List addedNodes = new LinkedList();

        private List addedEdges = new LinkedList();

        private Map savedValues = new HashMap();

        /**
         * Nodes and edges from the inner journal are appended. For saved positions the outer
         * journal's older value wins, so a later undo goes back to the state before the outer
         * journal.
         */
        void merge(Journal j) {
            addedNodes.addAll(j.addedNodes);
            addedEdges.addAll(j.addedEdges);
            for (Iterator it = j.savedValues.entrySet().iterator(); it.hasNext();) {
                Map.Entry me = (Map.Entry)it.next();
                if (!savedValues.containsKey(me.getKey())) {
                    savedValues.put(me.getKey(), me.getValue());
                }
            }
        }

        void recordNode(TSNode n) {
            addedNodes.add(n);
        }

        void recordEdge(TSEdge e) {
            addedEdges.add(e);
        }

        void recordValue(TSNode n, double d) {
            // Keeps only the oldest position per node. A stored value is never null, so a present
            // key always counts as recorded.
            if (savedValues.get(n) == null) {
                savedValues.put(n, new Double(d));
            }
        }

        /**
         * Nodes are removed first; edges already removed with their nodes are removed again after
         * that. Saved positions are then written back, including on nodes that were just removed.
         */
        void undo() {
            for (Iterator it = addedNodes.iterator(); it.hasNext();) {
                TSNode n = (TSNode)it.next();
                owner.remove(n);
                // If the source node was added in this journal, the reference is cleared so that
                // getOrAddSource() creates a new one.
                if (n == getSourceOf(owner)) setSourceOf(owner, null);
            }
            addedNodes.clear();
            for (Iterator it = addedEdges.iterator(); it.hasNext();) {
                TSEdge e = (TSEdge)it.next();
                owner.remove(e);
            }
            addedEdges.clear();
            for (Iterator it = savedValues.entrySet().iterator(); it.hasNext();) {
                Map.Entry me = (Map.Entry)it.next();
                ((SolverNode)me.getKey()).setPosition(((Double)me.getValue()).doubleValue());
            }
            savedValues.clear();
        }

        private final DifferenceConstraintGraph owner;

        private Journal() {
            owner = DifferenceConstraintGraph.this;
        }

    }

    static SolverNode getSourceOf(DifferenceConstraintGraph dcg) {
        return dcg.source;
    }

    static SolverNode setSourceOf(DifferenceConstraintGraph dcg, SolverNode source) {
        dcg.source = source;
        return source;
    }
}
