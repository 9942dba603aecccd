/*
 * Holds the search state for one side of an edge while a route is grown through the trapezoid
 * decomposition, measured in a frame turned to its direction: position and bottomBound run along
 * the travel, while lowerLimit, upperLimit and target run across it. bind starts a root segment at
 * a boundary, copy clones one, and spawnLeft and spawnRight turn a quarter side, rebuilding the
 * frame and inheriting the cost through SegmentCost2.copyFrom. updateEdge then advances over
 * boundary edges, narrowing the limits, absorbing into channel chains and charging distances.
 * computeCost fills range with an estimate that compareOrder sorts by, and routeThrough hands
 * parts of an edge's ranges to whichever segment prices them lower. Instances come from
 * RoutingContext.allocate, and the lock and reference counts decide when recycle puts one on the
 * free list.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
* A routing segment represents a single side of a single edge as it moves
* through the channel graph. It keeps track of the cost and the possible
* positions along the channel. Routing segments are allocated and recycled by
* the RoutingContext.
 *
 */
public class RoutingSegment2
{
    /**
     * Links to the neighbouring segments in the context's lists.
     */
    RoutingSegment2 previous, next;

    /**
     * The direction (side index) of this segment, or -1 if it is not in use.
     */
    public int direction;
    /**
     * The most recently visited boundary edge (may be null).
     */
    public TrapezoidEdge boundary;
    /**
     * The segment this segment is linked to and holds a lock on (may be null).
     */
    public RoutingSegment2 owner;
    /**
     * The "source" points to the parent segment from which this segment was
     * spawned during the search for a path.
     */
    public RoutingSegment2 source;
    /**
     * The "anchor" edge on this routing path (may be null).
     */
    TrapezoidEdge anchor;
    /**
     * The channel chain the anchor belongs to (may be null).
     */
    ChannelSlots chain;
    /**
     * Which side of the edge this segment represents.
     */
    public int side, sideSign;
    /**
     * The depth of this segment in the search graph.
     */
    public int depth;
    /**
     * The extreme positions found for the current channel chain.
     */
    public double minPos;
    public double maxPos;
    /**
     * The edge corresponding to minPos/maxPos.
     */
    public TrapezoidEdge minEdge, maxEdge;
    /**
     * The edges bounding us on the left and right sides (may be null).
     */
    public TrapezoidEdge leftEdge, rightEdge;
    /**
     * The most recently reached edge in our direction of travel.
     */
    public TrapezoidEdge edge;
    /**
     * The total cost at our current location.
     */
    SegmentCost2 cost;
    /**
     * Our current position along the direction of travel.
     */
    double position;
    /**
     * The preferred offset across the channel, kept within lowerLimit and
     * upperLimit.
     */
    double target;
    /**
     * The level of the last edge set as our current edge.
     */
    double bottomBound;
    /**
     * The lowest and highest values we may be offset.
     */
    double lowerLimit, upperLimit;
    /**
     * The cost estimate computed by computeCost.
     */
    PointAccumulator range;
    double extent;
    /**
     * The number of locks held on this segment by linked segments.
     */
    int lockCount;
    /**
     * The reference count; when both this and the lock count reach zero the
     * segment is recycled.
     */
    int refCount;
    /**
     * Tie-breaker used by compareOrder.
     */
    int order;

    /**
     * The pool this segment came from; besides the active and free lists it supplies the scratch
     * arrays and points used by accumulate, evaluateBound and routeThrough, so those buffers are
     * shared by every segment of the context.
     */
    RoutingContext context;

    /**
     * Enables the checks in checkInvariants.
     */
    private static boolean debug = false;


    /**
     * The cost and range objects are created once here and reused across recycles; clear asserts
     * that owner is null, which is why owner is set before it is called.
     */
    RoutingSegment2(RoutingContext context) {
        this.context = context;
        cost = new SegmentCost2();
        range = new PointAccumulator();
        owner = null;
        clear();
    }

    /**
     * Requires an unlinked segment; SegmentCost2.flush does nothing, so only the source link and
     * the range accumulator are dropped.
     */
    void initialize() {
        TSSystem.tsAssert(owner == null);
        cost.flush();
        source = null;
        range = null;
    }

    /**
     * Puts the fields back into the unused state that recycle also flags with direction -1:
     * limits, target and extreme positions unbounded, no edges, zero counts and a cost with no
     * chain. It asserts that no owner lock is held, since clearing the fields would lose it.
     */
    public void clear() {
        TSSystem.tsAssert(owner == null);
        side = 0;
        sideSign = 0;
        depth = 0;
        direction = -1;
        lowerLimit = Double.NEGATIVE_INFINITY;
        upperLimit = Double.POSITIVE_INFINITY;
        target = Double.POSITIVE_INFINITY;
        minPos = Double.NEGATIVE_INFINITY;
        maxPos = Double.POSITIVE_INFINITY;
        order = -1;
        range.reset();
        refCount = 0;
        lockCount = 0;
        boundary = null;

        cost.reset(null);
        source = null;
        anchor = null;
        chain = null;

        minEdge = null;
        maxEdge = null;

        leftEdge = null;
        rightEdge = null;

        edge = null;
    }


    /**
     * Starts a root segment (side 0) at a boundary of the chain's owner path. position and
     * bottomBound both start at the boundary level, so the advanceTo inside updateEdge measures a
     * distance of zero and charges nothing for the starting edge. The chain must be on the cost
     * before updateEdge runs, because absorbing and getParams read it from there.
     */
    void bind(TrapezoidEdge boundary, ChannelSlots chain) {
        clear();

        TSSystem.tsAssert(boundary != null);
        TSSystem.tsAssert(chain != null);

        OrthogonalPath shape = chain.getOwner();
        OrientedSegment segment = boundary.getPointA();
        TSSystem.tsAssert(shape != null);
        TSSystem.tsAssert(segment != null);
        TSSystem.tsAssert(segment.getOwner() == shape);

        // The boundary is cast to SideBounds for its side and level, so a boundary of any other
        // type fails here.
        direction = ((SideBounds) boundary).side;

        this.boundary = boundary;

        position = ((SideBounds) boundary).level;
        bottomBound = ((SideBounds) boundary).level;
        edge = boundary;
        this.cost.reset(chain);
        updateEdge(boundary);

        this.anchor = boundary;
        this.chain = chain;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //// Manipulating RoutingSegments
    ////////////////////////////////////////////////////////////////////////////////////////

    RoutingSegment2 copy() {
        // Clones the geometry and cost of this segment into a fresh pooled one. range, order,
        // boundary and the counts are not copied, sideSign is zeroed, and linkTo takes a lock on
        // this segment so it cannot be recycled while the copy depends on it.
        RoutingSegment2 copy = context.allocate();

        copy.source = this.source;

        copy.cost.assign(this.cost);
        copy.position = this.position;
        copy.target = this.target;
        copy.bottomBound = this.bottomBound;
        copy.lowerLimit = this.lowerLimit;
        copy.upperLimit = this.upperLimit;
        copy.minPos = this.minPos;
        copy.maxPos = this.maxPos;
        copy.minEdge = this.minEdge;
        copy.maxEdge = this.maxEdge;

        copy.leftEdge = this.leftEdge;
        copy.rightEdge = this.rightEdge;

        copy.edge = this.edge;

        copy.side = this.side;
        copy.sideSign = 0;
        copy.depth = this.depth;

        copy.linkTo(this);

        copy.direction = this.direction;
        copy.anchor = this.anchor;
        copy.chain = this.chain;

        this.checkInvariants();
        copy.checkInvariants();
        return copy;
    }

    /**
     * Turns to the next side. The new frame is this one rotated a quarter turn: the old along
     * values become negated across limits (upperLimit = -bottomBound, target = -position), while
     * bottomBound and position take the old lowerLimit and target. For example, a parent at
     * position 7 with target 2 gives a child with target -7 and position 2.
     */
    RoutingSegment2 spawnRight() {
        RoutingSegment2 right = context.allocate();
        right.side = 1;
        right.sideSign = 1;

        right.source = this;
        right.depth = this.depth + 1;

        // Update all of the values
        right.direction = RoutingGeometry.nextSide(this.direction);
        // The new left limit comes from the decomposition's side edge at (direction + 3) % 4, the
        // side checkInvariants expects for leftEdge, and is negated because left levels are kept
        // negated, as in applyBounds and bindEdges.
        right.lowerLimit = -((SideBounds) getGraph().decomposition.sideEdges[(right.direction + 3) % 4]).level;
        right.leftEdge = getGraph().decomposition.sideEdges[(right.direction + 3) % 4];
        right.upperLimit = -bottomBound;
        // The twin of the edge last reached becomes the right bound, pairing with upperLimit =
        // -bottomBound, the level of that same edge.
        right.rightEdge = this.edge.twin;
        right.target = -position;
        right.bottomBound = lowerLimit;

        right.edge = leftEdge.twin;

        right.position = target;
        // copyFrom folds the parent's pending cost into committed, records the parent cost for
        // later parent-rate charges and adds the fixed maxLength * baseLength charge for the
        // spawn.
        right.cost.copyFrom(this.cost);

        right.linkTo(this);

        // A root segment has not charged its anchor's channel limit into its cost, so each child
        // adds it here; deeper segments carry it inside the copied cost.
        if (this.side == 0) {
            // Add in costs for this segment
            right.cost.addCost(chain.computeLimit(computeRange(this.anchor), direction));
        }

        this.checkInvariants();
        right.checkInvariants();
        return right;
    }

    /**
     * Mirror of spawnRight turning to the previous side: lowerLimit and target take the old
     * bottomBound and position unnegated, while bottomBound and position take the negated old
     * upperLimit and target. For example, a parent at position 7 with target 2 gives a child with
     * target 7 and position -2.
     */
    RoutingSegment2 spawnLeft() {
        RoutingSegment2 left = context.allocate();
        left.side = -1;
        left.sideSign = -1;

        left.source = this;
        left.depth = this.depth + 1;

        // Update all of the values
        left.direction = RoutingGeometry.previousSide(this.direction);
        left.lowerLimit = bottomBound;
        left.leftEdge = this.edge.twin;
        // The right limit comes from the decomposition's side edge at (direction + 1) % 4, the
        // side checkInvariants expects for rightEdge, and is kept unnegated.
        left.upperLimit = ((SideBounds) getGraph().decomposition.sideEdges[(left.direction + 1) % 4]).level;
        left.rightEdge = getGraph().decomposition.sideEdges[(left.direction + 1) % 4];
        left.target = position;
        left.bottomBound = -upperLimit;
        left.edge = rightEdge.twin;
        left.position = -target;

        left.linkTo(this);

        // Take over the old cost, if any
        left.cost.copyFrom(this.cost);

        if (this.side == 0) {
            // Add in costs for this segment
            left.cost.addCost(chain.computeLimit(computeRange(this.anchor), direction));
        }

        this.checkInvariants();
        left.checkInvariants();
        return left;
    }

    /**
     * Advances onto a boundary on this segment's side of travel. Neighbour edges of the left and
     * right cells bind the limits before and after the crossing; a marked edge also narrows the
     * limits to its own side extent, becomes the current edge and is either absorbed into the
     * chain or charged its owner's spacing, while an unmarked edge only adds the travel distance.
     */
    void updateEdge(TrapezoidEdge boundary) {
        if (boundary == null)
            return;

        TSSystem.tsAssert(((SideBounds) boundary).side == direction);
        this.boundary = boundary;

        // Left-cell bounds apply only to a segment linked to an owner, which a root segment coming
        // from bind is not.
        if (owner != null && boundary.leftCell != null) {
            bindEdges(boundary.minSideNeighbor(1),
                    boundary.maxSideNeighbor(1));
        }

        if (boundary.isMarked()) {
            setBounds(boundary.findMinSide(), boundary.findMaxSide());

            advanceTo(boundary, true);

            ChannelSlots prevChain = cost.chain;

            // When absorbing moves the chain to null, the cost is moved to the previous chain;
            // when absorbing fails, crossing the boundary costs the spacing of its owner.
            if (tryAbsorb(boundary)) {
                if (cost.chain == null) {
                    replaceChain(boundary, prevChain);
                }
            } else {
                cost.addCost(boundary.getPointA().getOwner().getSpacing(boundary.getBoundaryType()));
            }
        } else {
            advanceTo(boundary, false);            
        }


        // Skipped once absorbing has left cost.chain null.
        if (this.cost.chain != null && boundary.rightCell != null) {
            bindEdges(boundary.minSideNeighbor(2),
                    boundary.maxSideNeighbor(2));
        }

        this.checkInvariants();
    }

    /**
     * Absorbs the edge into the current chain when the chain accepts it and the matching routing
     * segment's bounds fall within our left and right edges. The segment's lower and upper bounds
     * are swapped when its shape runs against the edge's side, so that lower is the one compared
     * with the left edge. On success the limits narrow to those bounds.
     */
    private boolean tryAbsorb(TrapezoidEdge edge) {
        boolean feasible = cost.chain.isFeasible(edge);
        if (feasible) {
            RoutingSegment seg = cost.chain.findSegment(edge.getPointA());

            // Return true if we successfully absorbed, and false otherwise
            TrapezoidEdge lower = seg.lowerBound;
            TrapezoidEdge upper = seg.upperBound;
            if (seg.shape.getDirection() != Direction.fromValue(((SideBounds) edge).side)) {
                lower = seg.upperBound;
                upper = seg.lowerBound;
            }

            feasible = ((lower == null || -lower.order < rightEdge.order) &&
                    (upper == null || upper.order > -leftEdge.order));

            if (feasible) {
                feasible = cost.extend(edge);
                // extend repeats the isFeasible check already passed above, so it is expected to
                // succeed and to charge the chain position and move to the linked channel.
                TSSystem.tsAssert(feasible);
                
                setBounds(lower, upper);
            }
        }
        return feasible;
    }

    /** Move to a new chain starting at the provided boundary vertex */
    void replaceChain(TrapezoidEdge edge, ChannelSlots newChain) {
        // The pending peak is settled first so it is committed before any new chain limit is
        // added.
        cost.settle();
        // Within bind the anchor is not stored yet; bind stores it after, so totalCost charges it.
        if (this.anchor != null) {
            // Add in costs for this segment
            cost.addCost(chain.computeLimit(computeRange(this.anchor), this.direction));
            anchor = null;
            chain = null;
        }
        // The new chain's limit is priced over the range of the boundary field, which updateEdge
        // sets before calling this.
        cost.addCost(newChain.computeLimit(computeRange(boundary), this.direction));
    }

    // Returns the edge this segment starts from; while a parent cost exists it
    // is taken from the source segment
    TrapezoidEdge resolveEdge() {
        // A spawned segment starts from the parent's left or right bound matching its side; a
        // parent cost with side 0 fails the assertion.
        SegmentCost2 parent = cost.parent;

        TrapezoidEdge result = edge;
        if (parent != null) {
            if (side == -1)
                result = source.leftEdge;
            else if (side == 1)
                result = source.rightEdge;
            else
                TSSystem.tsAssert(false);
        }

        TSSystem.tsAssert(((SideBounds) result).side == direction);

        return result;
    }

    /** Does the actual advance up to the given edge on the side of this segment */
    void advanceTo(TrapezoidEdge edge, boolean setEdge) {
        // Edges must be reached in nondecreasing order; only setEdge moves bottomBound and the
        // current edge, and position only moves forward.
        TSSystem.tsAssert(((SideBounds) edge).side == direction);
        TSSystem.tsAssert(this.edge == null || this.edge.order <= edge.order);

        if (setEdge) {
            bottomBound = ((SideBounds) edge).level;
            this.edge = edge;
        }

        double d = ((SideBounds) edge).level - position;

        if (d > 0) {
            SegmentCost2 parent = cost.parent;
            // Example for a first-generation spawn: position 2, starting edge level 5 and target
            // edge level 8 give min 5, so position jumps to 5 and d becomes 3 instead of 6.
            if (parent != null && parent.parent == null) {
                // Don't add the position any earlier than the position of the
                // initial edge.
                double min = Math.min(((SideBounds) resolveEdge()).level, ((SideBounds) edge).level);
                if (min > position) {
                    position = min;
                    d = ((SideBounds) edge).level - position;
                }
            }

            // The distance is priced at this cost's own chain rate and also added to extra.
            cost.addCostOn(d, null);

            position = ((SideBounds) edge).level;
        }

        // Limits are checked after each advance, since bottomBound may have moved past the clip
        // rectangle.
        checkLimits();
    }

    /**
     * Smallest room left across the channel between our limits and the extreme bound positions;
     * updateCost prices the same expression. Example: lowerLimit -2, maxPos 8, upperLimit 5 and
     * minPos -3 give min(10, 8) = 8.
     */
    double getSlack() {
        return Math.min(maxPos - lowerLimit, upperLimit - minPos);
    }

    double computeRange(TrapezoidEdge edge) {
        TSSystem.tsAssert(((SideBounds) edge).side == direction);

        // lo is the negated level of the min side, so both ends share the sign convention of
        // lowerLimit. The assertions require our limits to lie inside that extent, which reduces
        // the result to min(hi - lowerLimit, upperLimit - lo). Example: lo -10, hi 10, lowerLimit
        // -2 and upperLimit 5 give min(12, 15) = 12.
        double lo = -((SideBounds) edge.findMinSide()).level;
        double hi = ((SideBounds) edge.findMaxSide()).level;

        TSSystem.tsAssert(lo <= lowerLimit);
        TSSystem.tsAssert(hi >= upperLimit);

        return Math.min(hi - Math.max(lo, lowerLimit),
                                    Math.min(hi, upperLimit) - lo);
    }

    void updateCost() {
        // The slack is priced by the parameters for this direction and stored as a peak: setPeak
        // keeps the larger of it and the pending value, so a later smaller value cannot lower the
        // pending charge until settle commits it.
        double a = getParams().lowerCostAt(Math.min(maxPos - lowerLimit, upperLimit - minPos),
                     Double.POSITIVE_INFINITY,
                     direction);

        cost.setPeak(a);
    }

    void setBounds(TrapezoidEdge lower, TrapezoidEdge upper) {
        // Narrows the limits, then refreshes the pending peak cost for the new slack.
        applyBounds(lower, upper);

        updateCost();
    }

    void applyBounds(TrapezoidEdge p, TrapezoidEdge q) {
        // Narrow lowerLimit and upperLimit to the given edges, and if we're
        // outside of our bounds, move the target accordingly.
        this.checkInvariants();
        // p bounds the left and q the right; each replaces the current bound only when
        // TrapezoidEdge.min picks it over that bound.
        if (p != null) {
            TSSystem.tsAssert(direction == (((SideBounds) p).side + 1) % 4);
            TSSystem.tsAssert(upperLimit >= -((SideBounds) p).level);
            if (TrapezoidEdge.min(leftEdge, p) != leftEdge) {
                lowerLimit = -((SideBounds) p).level;
                leftEdge = p;
            }
        }
        if (q != null) {
            TSSystem.tsAssert(direction == (((SideBounds) q).side + 3) % 4);
            TSSystem.tsAssert(lowerLimit <= ((SideBounds) q).level);
            if (TrapezoidEdge.min(rightEdge, q) != rightEdge) {
                upperLimit = ((SideBounds) q).level;
                rightEdge = q;
            }
        }

        // With a parent cost, pulling the target back inside the limits is charged at the parent's
        // rate; a root segment clamps for free. Example: target 3 and lowerLimit 5 charge
        // parent.costOf(2) and set target to 5.
        if (cost.parent != null) {
            if (target < lowerLimit) {
                cost.addCostOn(lowerLimit - target, cost.parent);
                target = lowerLimit;
            }
            if (target > upperLimit) {
                cost.addCostOn(target - upperLimit, cost.parent);
                target = upperLimit;
            }
        } else {
            target = RoutingGeometry.clamp(target, lowerLimit, upperLimit);
        }

        this.checkLimits();
        this.checkInvariants();

        return;
    }

    private void checkLimits() {
        // Check to see if we're going out of the clipBounds, if there are any
        TSConstRect clip = this.getParams().clipBounds;
        if (clip != null) {
            double left = 0, right = 0, top = 0;
            switch (this.direction) {
                case 0:
                    left = clip.getLeft();
                    right = clip.getRight();
                    top = clip.getTop();
                    break;
                case 1:
                    left = -clip.getTop();
                    right = -clip.getBottom();
                    top = clip.getRight();
                    break;
                case 2:
                    left = -clip.getRight();
                    right = -clip.getLeft();
                    top = -clip.getBottom();
                    break;
                case 3:
                    left = clip.getBottom();
                    right = clip.getTop();
                    top = -clip.getLeft();
                    break;

            }
            // Leaving the clip area is not rejected outright; it makes the cost infinite, so the
            // segment sorts behind any with a finite estimate.
            boolean freeSpace = (lowerLimit <= right && upperLimit >= left && bottomBound <= top);
            if (!freeSpace) {
                cost.addCost(Double.POSITIVE_INFINITY);
            }
        }
    }

    /**
     * Applies the neighbour bounds as limits and keeps, for each side, the lowest-order edge seen
     * so far in minEdge or maxEdge with its position, minPos negated like other left levels;
     * getSlack and the invariants use these.
     */
    void bindEdges(TrapezoidEdge minE, TrapezoidEdge maxE) {
        applyBounds(minE, maxE);

        if (minE != null && (minEdge == null || minEdge.order > minE.order)) {
            minEdge = minE;
            minPos = -((SideBounds) minE).level;
        }
        if (maxE != null && (maxEdge == null || maxEdge.order > maxE.order)) {
            maxEdge = maxE;
            maxPos = ((SideBounds) maxE).level;
        }

        TSSystem.tsAssert(leftEdge == TrapezoidEdge.min(leftEdge, minEdge));
        TSSystem.tsAssert(rightEdge == TrapezoidEdge.min(rightEdge, maxEdge));

        updateCost();
    }

    // Computes a cost estimate for this segment from the segments of the
    // current channel chain and our own total cost; the result is used for
    // ordering the routing.
    double computeCost() {
        // Without a chain the geometric part is zero; otherwise each routing segment of the chain
        // is folded into range by evaluateBound. totalCost is added on top, and range.xCoord is
        // what compareOrder sorts by.
        ChannelSlots chainRef = this.cost.chain;
        if (chainRef != null) {
            RoutingParams params = chainRef.getConfig();
            double baseLength = chainRef.baseLength;
            range.reset();
            RoutingSegment seg = chainRef.firstSegment;
            while (seg != null) {
                evaluateBound(seg, params, baseLength);
                seg = seg.next;
            }
        } else {
            range.setZero();
        }

        range.addX(totalCost());

        // The estimate should not drop below that of the nearest owner that
        // has a boundary.
        RoutingSegment2 neighbor = owner;
        while (neighbor != null && neighbor.boundary == null) {
            neighbor = neighbor.owner;
        }
        // The 1e-11 factor tolerates rounding; an estimate below that owner's is an assertion
        // failure, raised after the owner's estimate is recomputed.
        if (neighbor != null && range.xCoord * (1 + 1e-11) < neighbor.range.xCoord) {
            neighbor.computeCost();
            TSSystem.tsAssert(false);
        }

        return range.xCoord;
    }

    double costForShift(double shift, double[] out) {
        // Returns the cost of moving the along position to shift and writes the distance into
        // out[0]. Forward moves of a first-generation spawn are measured from its starting edge
        // when that lies ahead, as in advanceTo; backward moves are priced by their absolute
        // length.
        double delta = shift - position;

        if (delta > 0) {
            if (source != null && source.source == null) {
                // Don't count the shift from any earlier than the position of
                // the initial edge.
                double min = Math.min(((SideBounds) resolveEdge()).level, shift);
                if (min > position) {
                    delta = shift - min;
                }
            }

            TSSystem.tsAssert(delta >= 0);

            out[0] = delta;
            return cost.costOf(delta);
        } else {
            out[0] = -delta;
            return cost.costOf(-delta);
        }
    }

    double costForTarget(double t, double[] out) {
        // Prices moving the across target to t and writes the distance into out[0]. d2 is how far
        // t lies outside the limits, charged at our own rate; d4 is the move of target toward t
        // within the limits, charged at the cheaper of the source's and our rate, and free without
        // a source. Example: limits 0 to 10, target 4 and t 13 give d2 3 and d4 6, so out[0] is 9.
        double d1 = 0, d2 = 0, d3 = 0;
        double d4;
        if (t < lowerLimit) {
            d2 = lowerLimit - t;
            d4 = target - lowerLimit;
        } else if (t > upperLimit) {
            d2 = t - upperLimit;
            d4 = upperLimit - target;
        } else {
            d4 = Math.abs(target - t);
        }

        if (source != null) {
            d1 += Math.min(source.cost.costOf(d4), cost.costOf(d4));
        } else {
            d4 = 0;
        }
        d1 += cost.costOf(d2);

        out[0] = d2 + d4;

        return d1;
    }

    void accumulate(double target, double shift, PointAccumulator acc) {
        // Both partial results go through the context's shared scratch1 array, reset between
        // calls; shiftCost holds the shift distance from out[0], not its cost, and acc is expanded
        // by the summed cost and summed distance.
        double[] scratch = context.scratch1;
        scratch[0] = 0;
        double a = costForShift(shift, scratch);

        double shiftCost = scratch[0];

        TSSystem.tsAssert(a >= 0);
        scratch[0] = 0;
        acc.expand(a + costForTarget(target, scratch), shiftCost + scratch[0]);
    }

    /**
     * Estimates the cost of reaching one routing segment of the chain. The segment is copied into
     * the graph's shared work list entry and its end points are rotated into this segment's frame
     * by the side difference c1, giving a box whose x spans across and y along our travel.
     */
    void evaluateBound(RoutingSegment segment, RoutingParams params, double baseLength) {
        RoutingSide k = getGraph().workList;
        k.copyFromSegment(segment);
        int c = direction;
        int c1 = RoutingGeometry.subtractSide(k.side, c);

        TSPoint lowPoint = context.pointA;
        TSPoint highPoint = context.pointB;
        k.fillLowPoint(lowPoint);
        k.fillHighPoint(highPoint);

        RoutingGeometry.rotatePointInverse(c1, lowPoint);
        RoutingGeometry.rotatePointInverse(c1, highPoint);

        double min = Math.min(lowPoint.getX(), highPoint.getX());
        double max = Math.max(lowPoint.getX(), highPoint.getX());
        double min1 = Math.min(lowPoint.getY(), highPoint.getY());
        double max1 = Math.max(lowPoint.getY(), highPoint.getY());

        int minCount = 0;
        double infA = Double.POSITIVE_INFINITY;
        double infB = Double.POSITIVE_INFINITY;

        // The point of that box nearest to our current target and position is where accumulate
        // prices the move.
        double clampedX, clampedY;
        if (min > target) {
            clampedX = min;
        } else if (max < target) {
            clampedX = max;
        } else {
            clampedX = target;
        }

        if (min1 > position) {
            clampedY = min1;
        } else if (max1 < position) {
            clampedY = max1;
        } else {
            clampedY = position;
        }

        // A penalty multiplier starts from the side difference: 1 for c1 of 1 or 3, 2 for c1 of 2
        // and 0 for the same side.
        if (c1 == 3 || c1 == 1) {
            minCount = Math.max(minCount, 1);
        } else if (c1 == 2) {
            minCount = Math.max(minCount, 2);
        }

        int max2;
        // A box wholly behind bottomBound raises it to at least 2, or 3 on a vertical side; a box
        // wholly outside the across limits raises it to at least 1, or 2 when c1 is 0. Example:
        // same side, box below lowerLimit and not behind gives 2.
        if (max1 < bottomBound) {
            max2 = Math.max(minCount, 2);

            if (RoutingGeometry.isVerticalSide(c1)) {
                max2 = Math.max(max2, 3);
            }
        } else {
            max2 = Math.max(minCount, 0);
        }

        int max3;
        if (max < lowerLimit) {
            max3 = Math.max(max2, 1);

            if (c1 == 0) {
                max3 = Math.max(max3, 2);
            }
        } else if (min > upperLimit) {
            max3 = Math.max(max2, 1);

            if (c1 == 0) {
                max3 = Math.max(max3, 2);
            }
        } else {
            max3 = Math.max(max2, 0);
        }

        // range serves as a temporary for this segment's estimate: the move cost plus baseLength *
        // multiplier * maxLength and the segment's own cost, then expanded by the values saved
        // from earlier segments so the chain's result builds up.
        double savedX = range.xCoord;
        double savedY = range.yCoord;
        range.reset();
        accumulate(clampedX, clampedY, range);
        TSSystem.tsAssert(max3 >= 0);
        range.add(baseLength * max3 * params.maxLength + segment.cost.xCoord, segment.cost.yCoord);
        range.expand(savedX, savedY);
    }

    /**
     * Copies the across limits, along position and direction into a RoutingSide.
     */
    void exportRange(RoutingSide out) {
        out.min = lowerLimit;
        out.max = upperLimit;
        out.position = position;
        out.side = direction;
    }


    /**
     * Orders by the estimate computeCost left in range.xCoord, breaking ties by order; two
     * distinct segments with equal order fail an assertion.
     */
    public int compareOrder(RoutingSegment2 other) {
        if (this == other)
            return 0;

        if (range.xCoord > other.range.xCoord) {
            return 1;
        } else if (range.xCoord < other.range.xCoord) {
            return -1;
        } else {
            if (order > other.order) {
                return 1;
            } else if (order < other.order) {
                return -1;
            } else {
                TSSystem.tsAssert(false);
                return 0;
            }
        }
    }

    /**
     * Walks the edge's range nodes of this chain's generation, or -1 without a chain, backward
     * from segmentAt, and for each node overlapping our limits and edge orders asks clipInterval
     * which part this segment prices lower. A losing node only gets absorbNext; a won part is
     * split out, taken over with setOwner and then absorbNext is called. The method returns 0.
     */
    int routeThrough(TrapezoidEdge edge) {
        // Take over the ranges of the edge that we can cover more cheaply
        int index = -1;

        if (getChain() != null) {
            index = getChain().index;
        }

        RangeNode node = edge.segmentAt(getGraph().getDecompositionLevel(), index);
        RangeNode prev;

        while (node != null && node.generation == index) {
            // prev is read before the node is split or absorbed, so the walk continues from the
            // node that preceded it at the start of the step.
            prev = node.prev;

            if (node.overlaps(lowerLimit, upperLimit, -leftEdge.order, rightEdge.order)) {
                double[] bounds = context.scratch2;
                int a = clipInterval(node, bounds);
                if (a == -1) {
                    node.absorbNext();
                } else {
                    double lo = bounds[0];
                    double hi = bounds[1];

                    int lowLimit = Integer.MIN_VALUE;
                    int highLimit = Integer.MIN_VALUE;
                    // The code from clipInterval picks which ends of the split carry our edge
                    // orders: 0 the low end, 1 the high end, 2 both; Integer.MIN_VALUE marks an
                    // end without one.
                    switch (a) {
                        case 0: lowLimit = -leftEdge.order; break;
                        case 1: highLimit = rightEdge.order; break;
                        case 2: lowLimit = -leftEdge.order; highLimit = rightEdge.order; break;
                    }

                    if (!node.coversLow(lo, lowLimit)) {
                        node = node.split(lo, lowLimit);
                    }

                    if (!node.coversHigh(hi, highLimit)) {
                        node.split(hi, highLimit);
                    }

                    node.setOwner(this, true);

                    node.absorbNext();
                }
            }

            node = prev;
        }

        return 0;
    }

    /**
     * Cost of this segment with its across target moved to d: the total plus the distance from
     * target priced at the parent's rate, which is zero for a segment without a parent cost.
     */
    double costAt(double d) {
        return totalCost() + SegmentCost2.costIn(Math.abs(d - target), cost.parent);
    }

    /**
     * Committed plus pending cost, plus the anchor's channel limit while a root segment still
     * holds its anchor; replaceChain and the spawns charge that limit into a cost instead.
     */
    public double totalCost() {
        double total = cost.total();

        if (this.anchor != null) {
            total += chain.computeLimit(computeRange(this.anchor), this.direction);
        }

        return total;
    }

    /**
     * Intersects the node's interval with our limits into out and returns -1 if that is empty or
     * we are not cheaper than the node's owner at either end, 2 if we take the whole part, or 0
     * and 1 when the cost lines cross and we keep the low or high part up to the crossing. The
     * owner's costs are scaled by scaleByUnit before comparing.
     */
    int clipInterval(RangeNode node, double[] out) {
        double max = Math.max(node.low, lowerLimit);
        double min = Math.min(node.high, upperLimit);

        if (max > min) {
            return -1;
        }

        out[0] = max;
        out[1] = min;
        TSSystem.tsAssert(out[0] <= out[1]);

        if (node.getOwner() == null) {
            return 2;
        }

        double thisLow = costAt(max);
        double thisHigh = costAt(min);

        double otherLow = getParams().scaleByUnit(node.getOwner().costAt(max));
        double otherHigh = getParams().scaleByUnit(node.getOwner().costAt(min));

        if (thisLow >= otherLow && thisHigh >= otherHigh) {
            return -1;
        }
        if (thisLow < otherLow && thisHigh <= otherHigh) {
            return 2;
        }
        if (thisLow <= otherLow && thisHigh < otherHigh) {
            return 2;
        }

        TSSystem.tsAssert(max <= min);

        // Both costs are taken as linear across the interval, so ratio is where they meet.
        // Example: interval 0 to 10, ours from 1 to 5 and the owner's from 3 to 4 give ratio (1 -
        // 3) / ((4 - 3) - (5 - 1)) = 2/3, so we keep the low part 0 to 6.67 and return 0.
        double ratio = ((thisLow - otherLow) / (otherHigh - otherLow - (thisHigh - thisLow)));
        TSSystem.tsAssert(ratio >= 0 && ratio <= 1);

        if (thisLow < otherLow) {
            out[1] = RoutingGeometry.clamp(max + ratio * (min - max), max, min);
            return 0;
        } else if (thisLow > otherLow) {
            out[0] = RoutingGeometry.clamp(max + ratio * (min - max), max, min);
            return 1;
        } else {
            TSSystem.tsAssert(false);
            return 0;
        }
    }

    /**
     * The checks run only while the static debug flag is set, and the method returns true either
     * way.
     */
    boolean checkInvariants() {
        if (debug) {
            TSSystem.tsAssert(this != null);
            TSSystem.tsAssert(this.lowerLimit <= this.target);
            TSSystem.tsAssert(this.upperLimit >= this.target);
            TSSystem.tsAssert(this.bottomBound <= this.position);

            TSSystem.tsAssert(((SideBounds) this.edge).side == this.direction);
            TSSystem.tsAssert(this.leftEdge == null || ((SideBounds) this.leftEdge).side == (this.direction + 3) % 4);
            TSSystem.tsAssert(this.rightEdge == null || ((SideBounds) this.rightEdge).side == (this.direction + 1) % 4);

            TSSystem.tsAssert(this.leftEdge == TrapezoidEdge.min(this.leftEdge, this.minEdge));
            TSSystem.tsAssert(this.rightEdge == TrapezoidEdge.min(this.rightEdge, this.maxEdge));
        }

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Getting access to objects
    ///////////////////////////////////////////////////////////////////////////////
    public RoutingParams getParams() {
        // Parameters come from the current chain, or else from the nearest owner up the link chain
        // that has one; a segment with neither fails the assertion, and getGraph resolves the same
        // way.
        if (getChain() != null)
            return getChain().getConfig();

        TSSystem.tsAssert(owner != null);
        return owner.getParams();
    }

    public ChannelSlots getChain() {
        return cost.chain;
    }

    public BundleRouteTarget getGraph() {
        if (getChain() != null)
            return getChain().context;

        TSSystem.tsAssert(owner != null);
        return owner.getGraph();
    }


    ///////////////////////////////////////////////////////////////////////////////
    // RoutingSegment management
    ///////////////////////////////////////////////////////////////////////////////
    public void unlink() {
        // Drops the lock held on the owner; if that was its last lock and it has no references,
        // lock recycles the owner at once.
        TSSystem.tsAssert(owner != null);
        TSSystem.tsAssert(owner.direction != -1);

        owner.lock(-1);
        owner = null;
    }

    public void linkTo(RoutingSegment2 owner) {
        // A segment holds at most one owner lock, so linking again without unlink fails; the owner
        // must still be in use.
        TSSystem.tsAssert(this.owner == null);
        TSSystem.tsAssert(owner.direction != -1);
        this.owner = owner;
        this.owner.lock(1);
    }

    /**
     * The segment is recycled as soon as both lockCount and refCount reach zero, whichever call
     * brings the last one there; a recycled segment can no longer be locked.
     */
    public int lock(int delta) {
        TSSystem.tsAssert(this.direction != -1);

        lockCount += delta;


        TSSystem.tsAssert(refCount >= 0 && lockCount >= 0);

        if (lockCount == 0 && refCount == 0) {
            recycle();
        }


        return lockCount;
    }

    /**
     * Dropping the last reference also removes the segment from the context's nodes, even while
     * locks keep it from being recycled.
     */
    public int release(int delta) {
        refCount += delta;

        TSSystem.tsAssert(refCount >= 0 && lockCount >= 0);

        if (refCount == 0) {
            this.context.removeNode(this);
            if (lockCount == 0) {
                recycle();
            }
        }

        return lockCount;
    }

    public int recycle() {
        this.context.activeCount--;
        TSSystem.tsAssert(context.activeCount >= 0);

        // Unlinking can cascade into recycling the owner when this held its last lock.
        if (this.owner != null)
            unlink();

        // Splices this segment out of the active list; context.head is the element with no next,
        // so removing it moves head back to previous.
        if (next != null) {
            next.previous = this.previous;
        } else {
            this.context.head = previous;
        }

        if (previous != null) {
            previous.next = this.next;
        }

        // Pushes onto the free list, threaded through previous from context.freeList, with the old
        // top's next pointing at this segment.
        if (this.context.freeList != null) {
            this.context.freeList.next = this;
        }
        next = null;
        previous = this.context.freeList;
        this.context.freeList = this;

        // We set the direction to -1, to flag this segment as no longer being
        // used.
        direction = -1;

        return context.activeCount;
    }
}
