/*
 * Accumulates the cost of a routing segment as committed cost, a pending peak that only grows
 * until settle folds it into committed, and the raw distance total in extra, all priced through
 * the current chain's configuration. copyFrom starts a child from a parent cost, keeping the
 * parent so later moves can be priced at its rate, and extend moves the cost on to a linked
 * channel.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.util.TSSystem;

/**
* SegmentCost keeps the cost of a routing segment and the channel chain whose
* cost function the segment uses.
 *
 */
public class SegmentCost2
{
    /** Cost committed so far */
    double committed;
    /** Cost that is pending until it is settled */
    double pending;
    /** Total amount passed to addCostOn */
    double extra;

    ChannelSlots chain;

    /** The cost this one was copied from, if any */
    SegmentCost2 parent;

///////////////////////////////////////////////////////////////////////////////
// Initialization
///////////////////////////////////////////////////////////////////////////////

    SegmentCost2() {
        reset(null);
    }

    SegmentCost2(ChannelSlots chain) {
        reset(chain);
    }

    void flush() { }

    int reset(ChannelSlots chain) {
        this.committed = 0;
        this.pending = 0;
        this.chain = chain;
        this.extra = 0;
        this.parent = null;
        return 0;
    }

    /**
     * Folds the other's pending into committed and adds the fixed maxLength * baseLength charge of
     * its chain, which must be non-null. Example: committed 10, pending 3, maxLength 2 and
     * baseLength 5 give committed 23.
     */
    int copyFrom(SegmentCost2 other) {
        if (other != null) {
            this.committed = other.committed;
            this.addCost(other.pending);
            this.pending = 0;
            this.extra = other.extra;

            this.parent = other;

            this.addCost(other.chain.getConfig().maxLength * other.chain.baseLength);
            this.chain = other.chain;
        } else {
            this.reset(null);
        }
        return 0;
    }

    double addCost(double amount) {
        TSSystem.tsAssert(amount >= 0);
        committed += amount;
        return committed;
    }

    double addCostOn(double amount, SegmentCost2 parent) {
        TSSystem.tsAssert(amount >= 0);

        extra += amount;

        double result;
        if (parent == null)
            result = addCost(this.costOf(amount));
        else
            result = addCost(parent.costOf(amount));

        return result;
    }

    double costOf(double amount) {
        TSSystem.tsAssert(amount >= 0);
        // Distances are priced linearly: scale 0.5, baseLength 4 and amount 3 cost 6. A chain must
        // be set.
        return chain.getConfig().scale * amount * chain.baseLength;
    }

    static double costIn(double amount, SegmentCost2 parent) {
        TSSystem.tsAssert(amount >= 0);
        double cost = 0;

        if (parent != null) {
            cost = parent.costOf(amount);
        }

        return cost;
    }

    /**
     * Settles the pending peak, then adds the chain's maxLength.
     */
    double commit() {
        settle();
        this.addCost(chain.getConfig().maxLength);

        return this.committed;
    }

    boolean extend(TrapezoidEdge edge) {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(chain != null);

        edge.getBoundaryType();
        boolean extended = false;

        // On a feasible edge the chain's position for it is charged and the cost switches to the
        // linked channel, which updateEdge handles being null.
        ChannelSlots linked = chain.getLinkedChannel(edge);

        if (chain.isFeasible(edge)) {
            addCost(chain.getPosition(edge));
            chain = linked;
            extended = true;
        }

        return extended;
    }

    double setPeak(double value) {
        pending = Math.max(value, pending);
        return pending;
    }

    /**
     * Unlike copyFrom, copies every field as it is, pending and parent included, with no extra
     * charge.
     */
    void assign(SegmentCost2 other) {
        this.committed = other.committed;
        this.extra = other.extra;
        this.pending = other.pending;
        this.parent = other.parent;
        this.chain = other.chain;
    }

    double settle() {
        this.addCost(pending);
        pending = 0;

        return committed;
    }

    double total() {
        return committed + pending;
    }

}
