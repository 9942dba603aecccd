package com.ralrotro.algorithm.layout.solver;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around a difference constraint graph which provides calculations and methods
 * useful for the solution subproblems of the layout algorithm.
 */
public class ConstraintSolver {
    /**
     * The map holds both directions, object to handle and handle to object, so one map serves
     * getVariable and getObject.
     */
    private Map nodeMap = new HashMap();
    private DifferenceConstraintGraph graph;

    public ConstraintSolver() {
        graph = new DifferenceConstraintGraph();
        // The base journal level is opened here so that later rollbacks have a level below them.
        graph.pushJournal();
    }

    /**
     * Get the variable representing an object, creating a new one if necessary.
     *
     * @param o An object to be associated with a difference constraint graph vertex.
     * @return NodeHandle to the variable associated with the input object.  If one was not already
     * created, a new one will be created from the internal
     * difference constraint graph.
     */
    public NodeHandle getVariable(Object o) {
        NodeHandle v = (NodeHandle) nodeMap.get(o);
        // Lookups use equals and hashCode, so equal objects share one variable.
        if (v == null) {
            // Create a new vertex;
            SolverNode vn = (SolverNode) graph.addNode();
            v = new NodeHandle(vn);
            nodeMap.put(o, v);
            // The reverse entry lets getObject find the key from a handle.
            nodeMap.put(v, o);
        }

        return v;
    }

    /**
     * Get the variable representing an object, returning null if one is not found.
     * @param o The variable lookup key.
     * @return A variable representing an object, returning null if one is not found.
     */
    public NodeHandle findVariable(Object o) {
        return (NodeHandle) nodeMap.get(o);
    }

    /**
     * @param variable
     * @return The object represented by the input variable.
     */
    public Object getObject(NodeHandle variable) {
        return nodeMap.get(variable);
    }

    /**
     * @param u
     * @param v
     * @param minDist
     * @return True if adding the constraint failed and was rolled back, false otherwise.
     */
    public boolean addMinSeparation(NodeHandle u, NodeHandle v, double minDist) {

        graph.pushJournal();
        // addConstraintEdge returns null on success, so this flag is true when the constraint
        // failed, despite its name.
        boolean isFeasible = graph.addConstraintEdge(u.getNode(), v.getNode(), minDist) == null;

        // The rollback happens only on failure, which leaves the graph as it was; on success the
        // edge stays and is committed.
        if (isFeasible) {
            // Remove the newly added constraint edge.
            graph.rollback();
        }

        graph.commitJournal();

        return isFeasible;
    }

    /**
     * @param u
     * @param minDist
     * @return True if adding the constraint failed and was rolled back, false otherwise.
     */
    public boolean addLowerBound(NodeHandle u, double minDist) {
        graph.pushJournal();

        // True means the bound failed and is rolled back below.
        boolean isFeasible = tryLowerBound(u, minDist);

        if (isFeasible) {
            graph.rollback();
        }

        graph.commitJournal();

        return isFeasible;
    }

    /**
     * @param u
     * @param maxDist
     * @return True if adding the constraint failed and was rolled back, false otherwise.
     */
    public boolean addUpperBound(NodeHandle u, double maxDist) {
        graph.pushJournal();

        // True means the bound failed and is rolled back below.
        boolean isFeasible = tryUpperBound(u, maxDist);

        if (isFeasible) {
            graph.rollback();
        }

        graph.commitJournal();

        return isFeasible;
    }

    /**
     * Tries to add a lower bound at the given value and, if that fails, an upper bound.
     * @param u
     * @param value
     * @return True if both attempts failed and were rolled back, false otherwise.
     */
    public boolean addBounds(NodeHandle u, double value) {
        graph.pushJournal();

        // The upper bound is tried only when the lower bound succeeded, so the node is pinned at
        // value; a failure of either rolls both back.
        boolean isFeasible = tryLowerBound(u, value);

        if (!isFeasible) {
            isFeasible = tryUpperBound(u, value);
        }

        if (isFeasible) {
            graph.rollback();
        }

        graph.commitJournal();

        return isFeasible;
    }

    /**
     * Add a zero separation constraint to the graph between u and v.
     * @param u
     * @param v
     * @return The result of {@link #addMutualSeparation} with a distance of zero.
     */
    public boolean addZeroSeparation(NodeHandle u, NodeHandle v) {
        return addMutualSeparation(u, v, 0);
    }

    /**
     * Adds a separation constraint from u to v; if that does not succeed, adds the
     * reverse constraint with the negated distance.
     * @param u
     * @param v
     * @param minDist
     * @return True if both attempts failed and were rolled back, false otherwise.
     */
    public boolean addMutualSeparation(NodeHandle u, NodeHandle v, double minDist) {
        graph.pushJournal();

        // If the forward edge is refused, the reverse edge with the negated distance is tried,
        // which keeps the same distance with the order swapped.
        boolean isFeasible = graph.addConstraintEdge(u.getNode(), v.getNode(), minDist) == null;

        if (!isFeasible) {
            isFeasible = graph.addConstraintEdge(v.getNode(), u.getNode(), -minDist) == null;
        }

        if (isFeasible) {
            graph.rollback();
        }

        graph.commitJournal();

        return isFeasible;
    }

    /**
     * Tries the constraint in both directions and keeps the one that applies, preferring
     * the one with the smaller resulting separation.
     * @param u
     * @param v
     * @param minDistance
     */
    public boolean addSeparationIfFeasible(NodeHandle u, NodeHandle v, double minDistance) {
        graph.pushJournal();

        boolean isFeasible1 = graph.addConstraintEdge(u.getNode(), v.getNode(), minDistance) == null;
        // Read before the rollback, so this is the spacing with the first edge in place.
        double separationDist1 = Math.abs(u.getNode().getPosition() - v.getNode().getPosition());

        //Try removing the constraint and adding a new one
        graph.rollback();
        boolean isFeasible2 = graph.addConstraintEdge(v.getNode(), u.getNode(), minDistance) == null;

        double separationDist2 = Math.abs(u.getNode().getPosition() - v.getNode().getPosition());

        // The forward edge is reapplied when it was accepted and either the reverse edge failed or
        // the forward edge gave a spacing no larger.
        if (((!isFeasible1) && (isFeasible2)) || ((!isFeasible1) && (separationDist1 <=
                                                                     separationDist2))) {
            //Revert and apply the sequence constraint
            graph.rollback();
            graph.addConstraintEdge(u.getNode(), v.getNode(), minDistance);
        } else if (isFeasible2) {
            // Rollback the second constraint.
            graph.rollback();
        }

        graph.commitJournal();

        // True if both directions were refused.
        return isFeasible1 && isFeasible2;
    }

    /**
     * Computes the maximum move distance in both directions between u and v.
     * @param u
     * @param v
     * @return The smaller non-negative of the two distances, or a negative value.
     */
    public double getMinimumGap(NodeHandle u, NodeHandle v) {
        // Stays -1 when no direction yields a non-negative move.
        double maxMoveDist = -1;

        graph.pushJournal();

        // The first direction is only probed and then rolled back; the second probe is left in
        // place until the outcome is known.
        double maxDistance1 = getMaxMoveDistance(u, v);
        graph.rollback();
        graph.commitJournal();

        graph.pushJournal();

        double maxDistance2 = getMaxMoveDistance(v, u);

        // When only one direction is usable its distance is taken; if both are, the smaller wins
        // and the probe that remains decides the graph state.
        if ((maxDistance1 < 0) && (maxDistance2 >= 0)) {
            graph.commitJournal();
            maxMoveDist = maxDistance2;
        } else if ((maxDistance2 < 0) && (maxDistance1 >= 0)) {
            graph.rollback();
            graph.commitJournal();

            // Get the distance for (u,v)
            maxMoveDist = getMaxMoveDistance(u, v);
        } else if (maxDistance1 <= maxDistance2) {
            graph.rollback();
            graph.commitJournal();
            maxMoveDist = getMaxMoveDistance(u, v);
        } else {
            // Leave the current constraint state in place.
            graph.commitJournal();

            if (maxDistance2 < maxDistance1) {
                maxMoveDist = maxDistance2;
            }
        }

        return maxMoveDist;
    }

    /**
     *
     * @param a, node reference to a particular node
     * @param b, node reference to a another node
     * @return max distance, relative to 'b' that the source node can be moved in order to be as close
     * to 'b' as possible, or -1.
     */
    public double getMaxMoveDistance(NodeHandle a, NodeHandle b) {
        double currentShift = 0;

        graph.pushJournal();

        // If the zero-distance edge can be added directly, no search is run and the result becomes
        // -1 below.
        boolean isFeasible = graph.addConstraintEdge(a.getNode(), b.getNode(), 0) == null;

        if (!isFeasible) {
            // Using a greedy strategy, compute the most the node can be shifted
            // in the direction of the 'b' node.

            int maxIterations = 100;
            int iteration = 0;
            double feasibleStep = 0;

            // The step grows by the reported positive cycle weight until the shift succeeds, turns
            // negative or 100 iterations pass.
            for (isFeasible = true;
                 (isFeasible) && (currentShift >= 0) && (iteration++ <
                                                         maxIterations);
                 ) {

                graph.pushJournal();

                // Try to shift the source vertex by the current shift.
                isFeasible = addMinSeparation(b, a, -currentShift);

                if (isFeasible) {
                    graph.rollback();

                    // Record the current positive cycle weight
                    feasibleStep = graph.getPositiveCycleWeight();
                    currentShift += feasibleStep;
                }

                graph.commitJournal();
            }
        }

        // A failure at the end, or a negative shift, gives -1.
        if ((isFeasible) ||
            ((currentShift < 0))) {
            currentShift = -1;
        }

        if (isFeasible) {
            graph.rollback();
        }

        graph.commitJournal();

        return currentShift;
    }

    public double getMaxUpperShift(NodeHandle a, double bound) {
        // The search starts at the bound and not at zero, so the result is an absolute position.
        double currentShift = bound;

        graph.pushJournal();

        boolean isFeasible = addLowerBound(a, bound);

        if (isFeasible) {
            graph.rollback();
        } else {
            // Using a greedy strategy, compute the most the node can be shifted
            // upwards.

            int maxIterations = 100;
            int iteration = 0;
            double feasibleStep = 0;

            for (isFeasible = true;
                 (isFeasible) && (currentShift >= 0) && (iteration++ <
                                                         maxIterations);
                 ) {
                graph.pushJournal();

                // Try to shift the source vertex by the given distance
                isFeasible = addUpperBound(a, currentShift);

                if (isFeasible) {
                    // Roll back the a motion in the graph.

                    graph.rollback();

                    // Record the current positive cycle weight
                    feasibleStep = graph.getPositiveCycleWeight();
                    // Each failed attempt raises the bound by the reported cycle weight.
                    currentShift += feasibleStep;
                }

                graph.commitJournal();
            }
        }

        if ((isFeasible) ||
            ((currentShift < 0))) {
            currentShift = -1;
        }

        graph.commitJournal();

        return currentShift;
    }

    public double getMaxLowerShift(NodeHandle a, double bound) {
        double currentShift = bound;

        graph.pushJournal();

        boolean isFeasible = addUpperBound(a, bound);

        if (isFeasible) {
            graph.rollback();
        } else {
            // Using a greedy strategy, compute the most the node can be shifted
            // downwards.

            int maxIterations = 100;
            int iteration = 0;
            double feasibleStep = 0;

            for (isFeasible = true;
                 (isFeasible) && (currentShift >= 0) && (iteration++ <
                                                         maxIterations);
                 ) {
                graph.pushJournal();

                // Try to shift the source vertex by the given distance
                isFeasible = addLowerBound(a, currentShift);

                if (isFeasible) {
                    // Roll back the a motion in the graph.
                    graph.rollback();

                    // Record the current positive cycle weight
                    feasibleStep = graph.getPositiveCycleWeight();
                    // Shifting down lowers the bound, and it stops once it drops below zero.
                    currentShift -= feasibleStep;
                }

                graph.commitJournal();
            }
        }

        if ((isFeasible) ||
            ((currentShift < 0))) {
            currentShift = -1;
        }

        graph.commitJournal();

        return currentShift;
    }

    /**
     * <p>Searches for a gap to use for constraint edges from u to v and from v to target,
     * starting from half of the maximum move distance between u and target.
     * </p>
     * @param u
     * @param v
     * @param target
     * @return The gap found, or -1.
     */
    public double getMaxGapBetween(NodeHandle u, NodeHandle v, NodeHandle target) {
        if (u == target) {
            return -1;
        }

        double maxDistance = getMaxMoveDistance(u, target);
        // The search starts at half of the maximum move distance; if that is -1, the start gap is
        // -0.5 and the loop does not run.
        double currentGap = maxDistance / 2;

        int maxIterations = 1000;
        int totalIterations = 0;

        // Shrink the gap until the constraint edges can be added.
        boolean isFeasible;
        for (isFeasible = true;
             (isFeasible) && (currentGap >= 0) && (totalIterations++ <
                                                   maxIterations); ) {

            // Add the constraint edge to the graph.
            graph.pushJournal();

            isFeasible = (graph.addConstraintEdge(u.getNode(), v.getNode(), currentGap) == null);

            if (!isFeasible) {
                // Now try the edge from v to the target.
                isFeasible = (graph.addConstraintEdge(v.getNode(), target.getNode(), currentGap) == null);
            }

            if (isFeasible) {
                // The gap is shrunk by the cycle weight that the failed edge reported.
                currentGap -= graph.getPositiveCycleWeight();

                // Roll back the added constraint.
                graph.rollback();
            }

            graph.commitJournal();
        }

        // As in the other searches, -1 means no usable gap.
        if (isFeasible || (currentGap < 0)) {
            currentGap = -1;
        }

        return currentGap;
    }

    /**
     * @param u
     * @param v
     * @param minDist
     */
    public boolean addSymmetricSeparation(NodeHandle u, NodeHandle v, double minDist) {
        graph.pushJournal();

        // Both directions use -minDist, unlike addMutualSeparation, which negates the distance
        // only for the reverse edge.
        boolean feasibleResult = graph.addConstraintEdge(u.getNode(), v.getNode(), -minDist) == null;

        if (!feasibleResult) {
            // Try adding the constraint in the reverse direction
            feasibleResult = graph.addConstraintEdge(v.getNode(), u.getNode(), -minDist) == null;
        }

        // Roll back the system to its state before the constraint was processed.
        if (feasibleResult) {
            graph.rollback();
        }

        graph.commitJournal();

        return feasibleResult;
    }

    /**
     * Adds a lower bound constraint edge from the source of the difference graph.
     * @param u
     * @param minDist
     * @return True if the constraint edge could not be added, false otherwise.
     */
    private boolean tryLowerBound(NodeHandle u, double minDist) {
        // A lower bound is an edge from the shared source node, so bounds are relative to the
        // source's position.
        return graph.addConstraintEdge(graph.getOrAddSource(),
                                       u.getNode(),
                                       minDist) == null;
    }

    /**
     * Adds an upper bound constraint edge to the source of the difference graph.
     * @param u
     * @param maxDist
     * @return True if the constraint edge could not be added, false otherwise.
     */
    private boolean tryUpperBound(NodeHandle u, double maxDist) {
        // An upper bound is a reverse edge to the source with a negated distance.
        return graph.addConstraintEdge(u.getNode(),
                                       graph.getOrAddSource(),
                                       -maxDist) == null;
    }

    /**
     * @param u
     * @return The position of the input difference graph node with respect
     * to the origin.
     */
    public double getOffsetFromOrigin(NodeHandle u) {
        // Positions are relative to the source, so shifting the whole solution leaves this value
        // unchanged.
        return u.getNode().getPosition() - graph.getOrAddSource().getPosition();
    }

    /**
     * Set the lower bound value for the embedded difference constraint graph.
     * @param lowerBound The lower bound value to set.
     */
    public void setLowerBound(double lowerBound) {
        graph.setLowerBound(lowerBound);
    }

    /**
     * Set the upper bound value for the embedded difference constraint graph.
     * @param upperBound The upper bound value to set.
     */
    public void setUpperBound(double upperBound) {
        graph.setUpperBound(upperBound);
    }

    public void setOriginPosition(double originPos) {
        // This forwards the value as the graph's tolerance, not as an origin position.
        graph.setTolerance(originPos);
    }

    public DifferenceConstraintGraph getGraph() {
        return graph;
    }
}
