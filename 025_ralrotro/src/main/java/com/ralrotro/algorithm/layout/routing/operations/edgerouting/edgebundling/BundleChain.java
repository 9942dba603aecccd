/*
 * Cuts a routed edge's path into pieces between two steps and links those pieces in both
 * directions through prev and next. BundlePathBuilder creates the chains and merges some of them.
 * BundleAssigner later gives each chain a BundleEdge through setAssignment. Once a chain has that
 * edge, its start and end nodes are read from it, with the two ends swapped when reversed is set.
 * The fulfilled state is kept in a list: index 0 is this chain's own flag, and merge appends the
 * flags of each chain absorbed into it.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutedEdge;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.LinkedList;

public final class BundleChain {

    //~ Static fields/initializers ---------------------------------------------

    public static int nextId = 0;

    //~ Instance fields --------------------------------------------------------

    BundleChain next;
    BundleChain prev;

    ShapeBox shape;

    /**
     * Holds the BundleSteps of the chain in path order. It holds exactly two after construction
     * and grows only through merge.
     */
    final LinkedList steps;

    /**
     * When set, getStartNode and getEndNode read the assignment's last and first nodes, in that
     * order.
     */
    boolean reversed;

    /**
     * isFulfilled and setFulfilled use only index 0.
     */
    final ArrayList flags; // fulfilled flags of this chain and the chains merged into it
    private RoutedEdge owner;

    private BundleEdge assignment;
    private final int id;

    //~ Constructors -----------------------------------------------------------

    BundleChain(RoutedEdge owner, BundleStep routeStart, BundleStep routeEnd) {
        this.owner = owner;

        prev = null;
        next = null;
        reversed = false;

        steps = new LinkedList();

        steps.addFirst(routeStart);
        steps.addLast(routeEnd);

        shape = initialShape(routeStart, routeEnd);

        flags = new ArrayList();
        // A new chain counts as fulfilled until a builder clears the flag.
        flags.add(Boolean.TRUE);

        id = nextId++;
    }

    //~ Methods ----------------------------------------------------------------

    final void merge(BundleChain next) {
        // If this chain's shape is the counterpart of the absorbed chain's shape, the chain takes
        // the absorbed chain's shape.
        if (shape.getCounterpart() == next.shape) {
            shape = next.shape;
        }

        // Consecutive chains share their boundary step, so the absorbed chain's first step is the
        // same object as this chain's last step. It is dropped so that step is not listed twice.
        next.steps.removeFirst();
        steps.addAll(next.steps);

        // This splices the absorbed chain out of the linked sequence. The caller must still remove
        // it from any list that holds it, as buildPaths does with iter.remove.
        this.next = next.next;

        flags.addAll(next.flags);

        if (this.next != null) {
            this.next.prev = this;
        }

        // Empties the absorbed chain so that it no longer refers to any neighbour, step, shape or
        // owner.
        next.flags.clear();
        next.next = next.prev = null;
        next.steps.clear();
        next.shape = null;
        next.owner = null;
    }

    final void setAssignment(BundleEdge assignment) {
        this.assignment = assignment;
    }

    public final BundleChain getNext() {
        return next;
    }

    public final BundleChain getPrev() {
        return prev;
    }

    public final BundleEdge getAssignment() {
        return assignment;
    }

    public final TSDEdge getEdge() {
        return owner.getEdge();
    }

    public final RoutedEdge getOwner() {
        return owner;
    }

    public final ShapeBox getShape() {
        return shape;
    }

    /**
     * With an assignment, returns its first node, or its last node if the chain is reversed.
     * Without one, the chain borrows the end node of an assigned previous chain. Otherwise it
     * returns null. The borrowing goes only one level deep, because the previous chain resolves
     * through its own assignment.
     */
    public final BundleNode getStartNode() {
        BundleNode node = null;

        if (getAssignment() != null) {
            if (reversed) {
                node = getAssignment().getLastNode();
            }
            else {
                node = getAssignment().getFirstNode();
            }
        }
        else {
            if ((prev != null) && (prev.getAssignment() != null)) {
                return prev.getEndNode();
            }
        }

        return node;
    }

    /**
     * Mirrors getStartNode. Without an assignment, it borrows the start node of an assigned next
     * chain.
     */
    public final BundleNode getEndNode() {
        BundleNode node = null;

        if (getAssignment() != null) {
            if (reversed) {
                node = getAssignment().getFirstNode();
            }
            else {
                node = getAssignment().getLastNode();
            }
        }
        else {
            if ((next != null) && (next.getAssignment() != null)) {
                return next.getStartNode();
            }
        }

        return node;
    }


    public final ShapeBox getStartShape() {
        return getFirstStep().shape;
    }

    public final ShapeBox getEndShape() {
        return getLastStep().shape;
    }

    public final BundleStep getFirstStep() {
        return (BundleStep) steps.getFirst();
    }

    public final BundleStep getLastStep() {
        return (BundleStep) steps.getLast();
    }

    public final boolean isReversed() {
        return reversed;
    }

    public final int getId() {
        return id;
    }

    public final boolean isFulfilled() {
        return ((Boolean) flags.get(0)).booleanValue();
    }

    public final void setFulfilled(boolean fulfilled) {
        flags.set(0, TSSystem.valueOf(fulfilled));
    }

    /**
     * A start step of kind 1 enters its shape, so that shape itself is used. Any other kind gives
     * the parent of the start step's shape.
     */
    static ShapeBox initialShape(BundleStep start, BundleStep end) {
        ShapeBox shape = null;

        if (start.kind == 1) {
            shape = start.shape;
        }
        else {
            shape = start.shape.getParent();
        }

        if (end.kind == 2) {
        }

        return shape;
    }
}
