package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.IntervalNode;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;

/**
 * Represents a routing node of the diagram.
 */
public final class RoutingNode extends ShapeTransform
{
    /**
     * Prepares routing node to be reused.
     */
    public final void reset()
    {
        // Passing -1 forces the interval list to be emptied unless the current group is already
        // -1.
        resetGroup(-1);
        unlink();
        lastSegment = null;
        matched = null;

        // The twin's back reference is cleared first so the former twin does not keep pointing at
        // a reused node.
        if (twin != null)
        {
            twin.twin = null;
        }

        twin = null;
        firstShape = null;
        secondShape = null;
        thirdShape = null;
    }

    /**
     *  Finds a previous routing node located at the same side of an object.
     */
    public final RoutingNode findPrevious()
    {
        return nearestPrevious(3);
    }

    /**
     * The closest next routing node at the same side of an object.
     */
    public final RoutingNode findNext()
    {
        return nearestNext(3);
    }

    /**
     *  The previous routing node at the opposite side.
     */
    public final RoutingNode findPreviousOpposite()
    {
        return nearestPreviousOpposite(3);
    }

    /**
     *  The routing node in the opposite side.
     */
    public final RoutingNode findNextOpposite()
    {
        return nearestNextOpposite(3);
    }

    /**
     *  The previous routing node in a path.
     */
    public final RoutingNode findPreviousInSequence()
    {
        RoutingNode r = null;

        // A node with no previous node starts the side, so the path continues through the
        // neighbouring side of the same track set.
        if (prevNode == null)
        {
            r = findNextLinked();
        }
        else
        {
            r = twin.findPrevLinked();
        }

        return r;
    }

    /**
     * The next routing node in a path.
     */
    public final RoutingNode findNextInSequence()
    {
        RoutingNode r = null;

        // When there is no next node, the step crosses to the adjacent side and then to the twin
        // on the other track set.
        if (nextNode == null)
        {
            r = findPrevLinked();
            r = r.twin;
        }
        else
        {
            r = this.twin.findPrevLinked();
            r = r.twin;
        }

        return r;
    }

    /**
     * The interval node list defining this node's edge decomposition.
     *
     * @return  EdgeDecomposition.
     */
    final EdgeDecomposition getTrackSegments()
    {
        EdgeDecomposition result = null;

        if (secondaryTrackSet != null)
        {
            result = secondaryTrackSet.owner;
        }

        return result;
    }

    /**
     * Defines the route span.
     */
    public final int computeRouteSpan()
    {
        int result = 1;
        OrientedSegment side = firstShape;

        // A side whose orientation also covers the next rotation counts as spanning two sides, so
        // the span is 2; otherwise it is 1.
        if (side.getDirection().hasValue((rotation + 1) % 4))
        {
            result = 2;
        }

        return result;
    }

    /**
     * Removes itself from the track set.
     */
    public final void unlink()
    {
        if (prevNode != null)
        {
            prevNode.nextNode = nextNode;
        }
        else if (primaryTrackSet != null && primaryTrackSet.sides[rotation].tail == this)
        {
            // The side list runs from tail (no prevNode) to head (no nextNode), so removing an end
            // node must move the matching end pointer of the side in the primary track set.
            primaryTrackSet.sides[rotation].tail = nextNode;
        }

        if (nextNode != null)
        {
            nextNode.prevNode = prevNode;
        }
        else if (primaryTrackSet != null && primaryTrackSet.sides[rotation].head == this)
        {
            primaryTrackSet.sides[rotation].head = prevNode;
        }

        // Clearing both links lets unlink run again safely; a second call then leaves the side's
        // head and tail untouched.
        nextNode = null;
        prevNode = null;
    }

    /**
     * Inserts itself into a track set.
     */
    public void attachToTrackSet(DecompositionRegion t)
    {
        if (t != null)
        {
            // The node must leave any current list first, or the old neighbours would keep
            // pointing at it.
            unlink();

            DecompositionSide list = t.sides[rotation];
            if (list.head == null)
            {
                list.head = list.tail = this;
            }
            else if (list.head.minorCoord == majorCoord)
            {
                prevNode = list.head;
                list.head.nextNode = this;
                list.head = this;
            }
            else if (list.tail.majorCoord == minorCoord)
            {
                nextNode = list.tail;
                nextNode.prevNode = this;
                list.tail = this;
            }

            primaryTrackSet = t;
            // The twin's secondary track set always mirrors this node's primary one.
            twin.secondaryTrackSet = t;
        }
    }

    /**
     * Adds a new interval to this node after the given one.
     */
    public final IntervalNode addSegment(IntervalNode g, int j)
    {
        EdgeDecomposition list = this.getTrackSegments();
        IntervalNode r = list.scratch.allocate();

        r.list = this;
        r.prev = g;
        if (g == null)
        {
            r.next = firstSegment;
            firstSegment = r;
        }
        else
        {
            r.next = g.next;
            r.prev.next = r;
        }

        if (r.next == null)
        {
            lastSegment = r;
        }
        else
        {
            r.next.prev = r;
        }

        r.low = startX;
        r.lowOrder = minorCoord;
        r.high = endX;
        r.highOrder = majorCoord;

        r.setState(null, true);
        r.group = j;
        return r;
    }

    /**
     * Clears intervals.
     */
    public final int resetGroup(int local)
    {
        int result = 0;
        if (local != currentGroup)
        {
            // Each remove is expected to unlink the first interval, otherwise this loop would not
            // end.
            while (firstSegment != null)
            {
                firstSegment.clearState();
                firstSegment.remove();
            }
            firstSegment = null;
            lastSegment = null;
            currentGroup = local;
        }

        // The result is always 0.
        return result;
    }

    /**
     * Finds or adds a new interval.
     */
    public final IntervalNode findOrAddSegment(int local, int span)
    {
        if (currentGroup != local)
        {
            resetGroup(local);
        }

        IntervalNode prev = null;
        IntervalNode q = firstSegment;

        // Intervals are kept sorted by group; the scan stops at the first group not below span, so
        // a new interval is inserted in order and a duplicate group is reused.
        while (q != null && q.group < span)
        {
            prev = q;
            q = q.next;
        }

        if (q == null || q.group != span)
        {
            q = addSegment(prev, span);
        }

        return q;
    }


    /**
     * Minimal length of path in a set.
     */
    public final double minSegmentLength(int local, int span)
    {
        IntervalNode r = findOrAddSegment(local, span);
        // 1E200 acts as infinity when no interval of the group has a state.
        double value = 1E200;

        // Only the run of intervals with the requested group is examined, which the sorted order
        // keeps contiguous.
        for (; r != null && r.group == span; r = r.next)
        {
            if (r.getState() != null)
            {
                value = Math.min(value, r.getState().getCost());
            }
        }

        return value;
    }

    /**
     * Split an edge into two:
     */
    public RoutingNode splitAt(OrientedSegment side)
    {
        RoutingNode result = null;
        RoutingNode twinNode = this.twin;
        // This value is computed but not used.
        int h = (int)orientY(side.getOrder());

        RoutingNode node1 = cloneNode(side);
        RoutingNode node2 = twinNode.cloneNode( side);
        if (node1 != null && node2 != null)
        {
            // The twins are crossed so that the new node pairs with the old twin and the old node
            // pairs with the twin's clone, keeping each half with a partner on the other side.
            node1.twin = twinNode;
            twinNode.twin = node1;

            node2.twin = this;
            this.twin = node2;

            result = node1;
        }

        return result;
    }

    /**
     * Duplicates a node.
     * This method is for internal use only.
     */
    private RoutingNode cloneNode(OrientedSegment side)
    {
        RoutingNode node = new RoutingNode(rotation);

        node.primaryTrackSet = primaryTrackSet;
        node.secondaryTrackSet = secondaryTrackSet;

        node.y = this.y;
        node.startCoord = startCoord;
        node.firstShape = firstShape;
        node.secondShape = secondShape;
        node.thirdShape = thirdShape;
        node.locked = locked;
        node.parity = parity;
        node.matched = matched;

        // For a locked node the clone takes over the match and this node points at its clone.
        if (locked)
        {
            matched = node;
        }

        // The clone is placed directly before this node in the side list, becoming the tail if
        // this node had no predecessor.
        node.prevNode = prevNode;
        if (node.prevNode == null)
        {
            primaryTrackSet.sides[rotation].tail = node;
        }
        else
        {
            node.prevNode.nextNode = node;
        }
        prevNode = node;
        node.nextNode = this;

        node.endX = this.endX;
        node.majorCoord = majorCoord;

        // The split side becomes the boundary: this node now starts where the clone ends.
        setThirdShape(side);
        node.setSecondShape(side);
        return node;
    }

    /**
     * A routing node representing matched path.
     */
    public final RoutingNode getMatchedPath()
    {
        RoutingNode p = matched;
        if (p != null)
        {
            // A match only counts when both nodes share the first shape.
            if (p.firstShape != this.firstShape)
            {
                p = null;
            }
        }
        return p;
    }

    /**
     * Pairs up two points.
     */
    public final int match(RoutingNode p)
    {
        int result = -1;
        if (!locked)
        {
        }

        if (p.twin.matched == null && matched == null)
        {
            p.twin.matched = twin;
            matched = p;
            result = 0;
        }
        return result;
    }

    /**
     * Removes the match of this node and of its partner.
     */
    public final RoutingNode unmatch()
    {
        RoutingNode p = matched;
        if (matched != null)
        {
            if (matched.twin == null)
            {
            }
            matched.twin.matched = null;
            matched = null;
        }

        return p;
    }

    /**
     * Merges this node and its twin with their previous nodes.
     */
    public final RoutingNode mergeWithPrevious()
    {
        RoutingNode result = null;
        RoutingNode p = prevNode;

        if (p != null)
        {
            RoutingNode t = p.twin;
            // Merging is only done when the match is absent or is the previous node itself, so no
            // foreign match is lost.
            if (matched == null || matched == prevNode)
            {
                result = absorbPrevious();
                if (result != null)
                {
                    // The twin absorbs its own predecessor too, and the twin links are restored
                    // afterwards so the merged pair stays paired.
                    t.absorbPrevious();
                    t.twin = this;
                    twin = t;
                }
            }
        }

        return result;
    }

    /**
     * Merges current node with a previous node.
     */
    public final RoutingNode absorbPrevious()
    {
        RoutingNode result = null;
        RoutingNode p = this.prevNode;

        // Nodes are merged only when they share rotation and both track sets.
        if ((p != null)
                && (rotation == p.rotation)
                && (primaryTrackSet == p.primaryTrackSet)
                && (secondaryTrackSet == p.secondaryTrackSet))
        {
            if ((firstShape == p.firstShape)
                    && (endX == p.startX)
                    && (this.locked == p.locked)
                    && (majorCoord != p.minorCoord))
            {
            }

            endX = p.endX;
            majorCoord = p.majorCoord;
            thirdShape = p.thirdShape;

            /** merge segment list. */
            IntervalNode q = p.firstSegment;
            // The predecessor's intervals are appended after this node's own intervals, and each
            // is re-owned by this node.
            IntervalNode end = lastSegment;

            for (; q != null;)
            {
                q.list = this;
                q.prev = end;
                if (end == null)
                {
                    firstSegment = q;
                }
                else
                {
                    end.next = q;
                }

                end = q;
                q = q.next;
            }

            if (end != null)
            {
                end.next = null;
                lastSegment = end;
            }

            if (p.prevNode != null)
            {
                prevNode = p.prevNode;
                p.prevNode.nextNode = this;
            }
            else
            {
                prevNode = null;
                primaryTrackSet.sides[rotation].tail = this;
            }

            if (matched == null || matched == p)
            {
                matched = p.matched;
            }

            // The absorbed node is emptied so it holds no links into the lists it left.
            p.firstSegment = p.lastSegment = null;
            p.primaryTrackSet = null;
            p.secondaryTrackSet = null;

            p.prevNode = p.nextNode = null;
            p.firstShape = p.secondShape = p.thirdShape = null;
            p.locked = false;
            p.matched = null;

            result = this;
        }

        return result;
    }

    /**
     * Returns the previous node, or else the head of the next non-empty side of the track set.
     */
    public final RoutingNode findNextLinked()
    {
        RoutingNode result = null;

        if (prevNode != null)
        {
            result = prevNode;
        }
        else
        {
            int orientation = (rotation + 1) % 4;
            // Sides are tried in rotation order 1, 2, 3 ahead; the loop does not end if all sides
            // are empty.
            while (this.primaryTrackSet.sides[orientation].head == null)
            {
                orientation = (orientation + 1) % 4;
            }
            result = this.primaryTrackSet.sides[orientation].head;
        }
        return result;
    }


    /**
     * Returns the next node, or else the tail of the previous non-empty side of the track set.
     */
    public final RoutingNode findPrevLinked()
    {
        RoutingNode result = null;
        if (this.nextNode != null)
        {
            result = this.nextNode;
        }
        else
        {
            // Adding 3 modulo 4 steps one rotation back, e.g. rotation 0 starts at side 3.
            int orientation = (rotation + 3) % 4;
            while (this.primaryTrackSet.sides[orientation].tail == null)
            {
                orientation = (orientation + 3) % 4;
            }
            result = this.primaryTrackSet.sides[orientation].tail;
        }

        return result;
    }

    /**
     * Checks whether algorithm may break a previous path.
     */
    public final boolean hasLockedPrevious()
    {
        RoutingNode r = secondaryTrackSet.sides[(rotation + 3) % 4].head;
        // A locked neighbour only matters when the twin is the first node of its side.
        return twin.prevNode == null && r != null && r.locked;
    }

    /**
     * Checks whether algorithm may break a next path.
     */
    public final boolean hasLockedNext()
    {
        RoutingNode r = secondaryTrackSet.sides[(rotation + 1) % 4].tail;
        return twin.nextNode == null && r != null && r.locked;
    }

    /**
     * Creates the twin node with the opposite rotation.
     */
    public final RoutingNode createTwin()
    {
        // The twin lies on the opposite side, so rotation advances by 2 and every coordinate is
        // negated; start and end swap so the interval keeps its direction, e.g. startX 3, endX 7
        // gives twin startX -7, endX -3.
        RoutingNode r = new RoutingNode((rotation + 2) % 4);
        r.startX = -endX;
        r.endX = -startX;
        r.y = -y;
        r.minorCoord = -majorCoord;
        r.majorCoord = -minorCoord;

        r.startCoord = -startCoord;
        r.twin = this;
        this.twin = r;

        r.firstShape = firstShape;
        // Second and third shapes swap for the same reason start and end swap.
        r.secondShape = thirdShape;
        r.thirdShape = secondShape;

        r.locked = locked;
        // Parity values 1 and 2 map onto each other, so a twin always has the other end parity.
        r.parity = 3 - parity;
        // The twin sees the two track sets from the other side, so primary and secondary are
        // exchanged.
        r.primaryTrackSet = secondaryTrackSet;
        r.secondaryTrackSet = primaryTrackSet;

        return r;
    }

    /**
     * Returns this node if it is locked, otherwise the closest node of the secondary track set side.
     */
    public final RoutingNode findLockedSegment()
    {
        RoutingNode result = null;
        if (locked)
        {
            result = this;
        }
        else if (this.secondaryTrackSet != null)
        {
            result = secondaryTrackSet.sides[rotation].closest;
        }

        return result;
    }

    /**
     * The head of the side following this node's rotation in the region on
     * the other side of this node (the secondary track set), or null if there
     * is no such region.
     */
    public final RoutingNode headSegment()
    {
        RoutingNode result = null;
        if (this.secondaryTrackSet != null)
        {
            result = secondaryTrackSet.getHead((rotation + 1) % 4);
        }

        return result;
    }

    /**
     * The head of the side preceding this node's rotation in the region on
     * the other side of this node (the secondary track set), or null if there
     * is no such region.
     */
    public final RoutingNode tailSegment()
    {
        RoutingNode result = null;
        if (this.secondaryTrackSet != null)
        {
            result = secondaryTrackSet.getHead((rotation + 3) % 4);
        }

        return result;
    }

    /**
     * Selects minimum of two points coordinates.
     */
    public static RoutingNode minByCoord(RoutingNode p, RoutingNode q)
    {
        RoutingNode result = p;
        // A null argument yields the other one; ties keep p.
        if (p == null || (q != null && p.startCoord > q.startCoord))
        {
            result = q;
        }

        return result;
    }

    /**
     * See field locked.
     *
     * @return  true, if the segment is locked, otherwise false.
     */
    public final boolean isLocked()
    {
        return locked;
    }

    /**
     * See field locked.
     *
     */
    public final void setLocked(boolean f)
    {
        this.locked = f;
        // Locking is always applied to both twins together.
        if (twin != null)
        {
            twin.locked = f;
        }
    }

    /**
     * See field firstShape.
     *
     * @return  the first shape.
     */
    public final OrientedSegment getFirstShape()
    {
        return firstShape;
    }

    /**
     * See field secondShape.
     *
     * @return  the second shape.
     */
    public final OrientedSegment getSecondShape()
    {
        return this.secondShape;
    }

    /**
     * See field thirdShape.
     *
     * @return  the third shape.
     */
    public final OrientedSegment getThirdShape()
    {
        return this.thirdShape;
    }

    /**
     * Finds the nearest previous node at the same rotation in the selected track sets.
     */
    public final RoutingNode nearestPrevious(int d)
    {
        RoutingNode result = null;
        // Bit 1 selects the primary track set and bit 2 the secondary one, so 3 searches both and
        // keeps the smaller startCoord.
        if ((d & 1) != 0)
        {
            result = primaryTrackSet.getLeftHead(rotation);
        }

        if ((d & 2) != 0)
        {
            RoutingNode r = secondaryTrackSet.getLeftHead(rotation);
            if (result == null || (r != null && result.startCoord > r.startCoord))
            {
                result = r;
            }
        }

        return result;
    }

    /**
     * Finds the nearest next node at the same rotation in the selected track sets.
     */
    public final RoutingNode nearestNext(int d)
    {
        RoutingNode result = null;
        if ((d & 1) != 0)
        {
            result = primaryTrackSet.getRightHead(rotation);
        }

        if ((d & 2) != 0)
        {
            RoutingNode r = secondaryTrackSet.getRightHead(rotation);
            if ( result == null || (r != null && result.startCoord > r.startCoord))
            {
                result = r;
            }
        }

        return result;
    }

    /**
     * Finds a routing node with opposite rotation which is closest previous to the current node.
     */
    public final RoutingNode nearestPreviousOpposite(int d)
    {
        RoutingNode result = null;
        if ((d & 1) != 0)
        {
            result = primaryTrackSet.getLeftEdge(rotation, false);
        }

        if ((d & 2) != 0)
        {
            // The secondary set is seen from the twin's side, so the opposite rotation and the
            // mirrored edge are used.
            RoutingNode r = secondaryTrackSet.getRightEdge((rotation + 2) % 4, true);
            if ( result == null || (r != null && result.startCoord > r.startCoord) )
            {
                result = r;
            }
        }

        return result;
    }

    /**
     * Finds a routing node with opposite rotation which is closest next to the current node.
     */
    public final RoutingNode nearestNextOpposite(int d)
    {
        RoutingNode result = null;
        if ((d & 1) != 0)
        {
            result = primaryTrackSet.getRightEdge(rotation, false);
        }

        if ((d & 2) != 0)
        {
            RoutingNode r = secondaryTrackSet.getLeftEdge( (rotation + 2) % 4, true );
            if (result == null || (r != null && result.startCoord > r.startCoord))

            {
                result = r;
            }
        }

        return result;
    }

    /**
     * Sets the first shape and derives y and startCoord from it.
     */
    public final void setFirstShape(OrientedSegment side)
    {
        firstShape = side;
        // Offsets give the real coordinates and orders the integer sort keys, both turned into
        // this rotation's frame.
        y = orientX(side.getFixed());
        startCoord = (int)orientX(side.getOrder());
    }

    /**
     * Sets the second shape and derives startX and minorCoord from it.
     */
    public final void setSecondShape(OrientedSegment side)
    {
        secondShape = side;
        startX = orientY(side.getFixed());
        minorCoord = (int)orientY(side.getOrder());

        if (thirdShape != null)
        {
        }
    }

    /**
     * Sets the third shape and derives endX and majorCoord from it.
     */
    public final void setThirdShape(OrientedSegment side)
    {
        thirdShape = side;
        endX = orientY(side.getFixed());
        majorCoord = (int)orientY(side.getOrder());

        if (secondShape != null)
        {
        }
    }

    /**
     * Negates the value unless the rotation is 0 or 1.
     */
    private double orientX(double v)
    {
        double result = v;
        // orientX keeps the sign for rotations 0 and 1 and negates for 2 and 3.
        if (rotation != 0)
        {
            if (rotation == 1)
            {
            }
            else
            {
                result = -v;
            }
        }

        return result;
    }

    /**
     * Negates the value unless the rotation is 0 or 3.
     */
    private double orientY(double value)
    {
        double result = value;
        // orientY keeps the sign for rotations 0 and 3 and negates for 1 and 2.
        if (rotation != 0)
        {
            if (rotation == 3)
            {
            }
            else
            {
                result = -value;
            }
        }

        return result;
    }

    /**
     * Constructor.
     */
    public RoutingNode(int r)
    {
        rotation = r;
        primaryTrackSet = null;
        secondaryTrackSet = null;
        startX = y = endX = 0.0;
        prevNode = null;
        nextNode = null;
        twin = null;
        currentGroup = -1;
        firstSegment = lastSegment = null;
        matched = null;
        parity = 1;
        minorCoord = 0;
        majorCoord = 0;
        startCoord = 0;
        locked = false;

        firstShape = secondShape = thirdShape = null;
        marked = false;
    }

    /** A track set that this node belongs to. */
    public DecompositionRegion primaryTrackSet;

    /** The second track set that this node may belong to. */
    public DecompositionRegion secondaryTrackSet;

    /** A reference to the next node in the list at this side of the object. */
    public RoutingNode nextNode;

    /** A reference to the previous node in the list at this side of the object. */
    public RoutingNode prevNode;

    /** A reference to the twin node with the opposite rotation. */
    public RoutingNode twin;

    /** The current group of intervals belonging to the node. See IntervalNode.group and resetGroup. */
    public int currentGroup;

    /** A list of intervals that terminate at this node. */
    public IntervalNode firstSegment;

    /** A list of intervals that terminate at this node. */
    public IntervalNode lastSegment;

    /**
     * A reference to a node describing the routing path  which this node may be matched to.
     */
    public RoutingNode matched;

    /**
     * An indicator to differentiate between various ends of routes.
     */
    public int parity;

    /**
     *  The coordinate taken from the order of the second shape.
     */
    public int minorCoord;

    /**
     *  The coordinate taken from the order of the third shape.
     */
    public int majorCoord;

    /**
     * The coordinate taken from the order of the first shape.
     */
    public int startCoord;

    /**
     * Indicates that the path must be preserved by the routing algorithm.
     */
    private boolean locked;

    /**
     * The first shape.
     */
    private OrientedSegment firstShape;

    /**
     * The second shape.
     */
    private OrientedSegment secondShape;

    /**
     * The third shape.
     */
    private OrientedSegment thirdShape;

    public boolean marked;
}
