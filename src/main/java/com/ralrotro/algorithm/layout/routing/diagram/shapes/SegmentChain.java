package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelNode;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * The<code>SegmentChain</code> represents a node for segment chains.
 *
 * <p>
 * The<code>SegmentChain</code> acts as a collection of
 * <code>RoutingShape</code> objects.
 *
 * @see RoutingShape
 *
 */
public class SegmentChain extends ShapeNode {

    // Start segment of the group.
    private OrientedSegment startSeg = null;

    // End segment of the group.
    private OrientedSegment endSeg = null;

    /**
     * Kept separately from the subshapes; reverse() flips it as well, and copy() shares the same
     * list object rather than copying it.
     */
    private LinkedList segments = null;

    /**
     * Creates a copy of this SegmentChain object.
     * @return SegmentChain
     */
    public SegmentChain copy() {
        // Rebuilds each segment as a new RoutingShape from its points and orientation, so orders,
        // spaces, constraints and dshapes are not carried over. startSeg, endSeg and the segment
        // list are the same objects as in this chain.
        SegmentChain l_segmentChain = new SegmentChain();

        Iterator l_segmentIterator = getSegments().iterator();
        while (l_segmentIterator.hasNext()) {
            OrientedSegment l_segment = (OrientedSegment) l_segmentIterator.next();

            l_segmentChain.addSegment(
                    new RoutingShape(l_segment.getPoint(), l_segment
                            .getEndPoint(), l_segment.getDirection()));

        }

        l_segmentChain.setStartSeg(this.getStartSeg());
        l_segmentChain.setEndSeg(this.getEndSeg());
        l_segmentChain.setSegmentList(this.getSegmentList());
        l_segmentChain.extraData = extraData;
        // Linking must come last, after all segments are added, so owner, group index and neighbor
        // links point at the new shapes.
        l_segmentChain.linkSegments();

        return l_segmentChain;
    }

    /**
     * Accesses the segment connected to this group at its source endpoint.
     */
    public final OrientedSegment getStartSeg() {
        return startSeg;
    }

    /*
     * Mutator for the segment connected to this group at its source endpoint.
     *
     * @see #getStartSeg()
     * @see #setEndSeg(OrientedSegment seg)
     */
    public final OrientedSegment setStartSeg(OrientedSegment seg) {
        startSeg = seg;
        return startSeg;
    }

    /**
     * Accesses the segment connected to this group at its target endpoint.
     */
    public final OrientedSegment getEndSeg() {
        return endSeg;
    }

    /**
     * Accesses segment list of the group.
     */
    public final LinkedList getSegmentList() {
        return segments;
    }

    /*
     * Sets the segment list and returns its size.
     */
    public final int setSegmentList(LinkedList segs) {
        segments = segs;
        // A null list has size 0.
        return segments == null ? 0 : segments.size();
    }

    /*
     * Mutator for the segment connected to this group at its target endpoint.
     *
     * @see #getEndSeg()
     * @see #setStartSeg(OrientedSegment)
     */
    public final OrientedSegment setEndSeg(OrientedSegment seg) {
        endSeg = seg;
        return endSeg;
    }

    /**
     * Indicates whether or not this node represents a segment chain.
     * @return boolean
     */
    @Override
    public boolean isPath() {
        return true;
    }

    /**
     * Indicates whether or not <code> p_layeredSeg </code> points at the first
     * <code>OrientedSegment</code> object.
     */
    public final boolean isSourceSegment(OrientedSegment p_layeredSeg) {
        return p_layeredSeg == getFirstSegment();
    }

    /**
     * Indicates whether or not <code> p_layeredSeg </code> points at the last
     * <code>OrientedSegment</code> object.
     */
    public final boolean isTargetSegment(OrientedSegment p_layeredSeg) {
        return p_layeredSeg == getLastSegment();
    }

    /**
     * Connects all the <code>RoutingShape</code> objects to links its
     * endpoints.
     */
    public boolean linkSegments() {
        RoutingShape l_Prev;
        RoutingShape l_Tnext;
        boolean l_connected = false;

        // An empty chain is left unlinked and reports false.
        if (((EdgeShape) this).segments.size() > 0) {
            // Initialize the first segment
            Iterator it = ((EdgeShape) this).segments.iterator();
            // The first segment in the current group
            l_Prev = (RoutingShape) it.next();
            // Group index of the first segment is always 0
            int groupIndex = 0;
            l_Prev.setSequence(groupIndex++);
            l_Prev.setOwner(this);
            // If the segment is invalid, we don't need to link it
            // in order to avoid NullPointerException
            l_connected = l_Prev.getDirection().isCardinal();
            l_Prev.setPrevSegment((OrientedSegment) null);

            // Link other segments by increasing the group index
            while (l_connected && it.hasNext()) {
                // Get the next segment that to be linked
                l_Tnext = (RoutingShape) it.next();

                // Link the two segments
                l_Prev.setNextSegment(l_Tnext);
                l_Tnext.setPrevSegment(l_Prev);

                // Assign its group index
                l_Tnext.setSequence(groupIndex++);

                // Assign its group
                l_Tnext.setOwner(this);

                // The line below will also make sure that we check
                // that segments agree when making a connection.
                l_connected = l_Tnext.getDirection().isCardinal()
                        && (!l_Prev.getDirection().isSameAxis((l_Tnext.getDirection())))
                        && (l_Prev.end == l_Tnext.position);

                // Finish this turn
                l_Prev = l_Tnext;
            }
            // Always closes the chain at the last segment reached; if linking stopped early, any
            // later segments keep their old links and owner.
            l_Prev.setNextSegment((OrientedSegment) null);
        }

        // linked & setup.
        ((EdgeShape) this).valid = l_connected;

        return l_connected;
    }

    /**
     * Reverses the order of segments in this chain's subshapes. In addition,
     * the internal order values of the segments are corrected.
     *
     * @see #linkSegments()
     */
    public final void reverse() {
        RoutingShape l_temp;

        int l_size = getSegmentCount();
        List l_reverseSegments = new ArrayList(l_size);

        // Reuse the segments in the subshapes.
        l_temp = null;
        for (int i = l_size - 1; i >= 0; i--) {
            // Each segment is flipped while being collected, so directions and ends match the
            // reversed order before relinking.
            l_temp = (RoutingShape) ((EdgeShape) this).segments.get(i);
            l_reverseSegments.add(l_temp);
            l_temp.flip();
        }

        // Use the reversed list as the new subshapes.
        ((EdgeShape) this).segments = l_reverseSegments;

        // Swap start and end segments
        OrientedSegment l_start = startSeg;
        // The external start and end segments swap along with the order, so the source end of the
        // reversed chain keeps its attachment.
        startSeg = endSeg;
        endSeg = l_start;

        // Reverse the segment list
        if (getSegmentList() != null) {
            LinkedList l_rList = new LinkedList();
            Iterator l_segIterator = getSegmentList().iterator();
            while (l_segIterator.hasNext()) {
                l_rList.addFirst(l_segIterator.next());
            }
            setSegmentList(l_rList);
        }

        // Re-link the segments.
        linkSegments();
    }

    /**
     * Merges segment <code>b</code> into segment <code>a</code>. Segment
     * <code>b</code> and one neighbor of <code>a</code> are removed from this chain;
     * the removed neighbor is returned.
     *
     */
    public RoutingShape joinChains(RoutingShape a, RoutingShape b) {
        RoutingShape l_remove = null;
        RoutingShape l_remain = null;

        // Decides which side of a is merged. If b's next segment equals a's previous one and
        // shares b's owner, a extends backwards over b; otherwise a extends forward. Either way
        // a's end is moved to the remaining neighbor's offset so the turn point stays consistent.
        if (b.getNextConnected() == a.getPreviousConnected()
                && b.getOwner() == b.getNextConnected().getOwner()) {
            l_remove = (RoutingShape) a.getPreviousSegment();
            l_remain = (RoutingShape) b.getPreviousSegment();
            // When b has no neighbor on that side, the link goes to the owner's external segment
            // through find*, which is not linked back to a.
            if (l_remain == null) {
                l_remain = (RoutingShape) b.getPreviousConnected();
                a.setPrevSegment(l_remain);
                a.setStartPos(l_remain.getFixed());
            } else {
                a.setPrevSegment(l_remain);
                l_remain.setNextSegment(a);
                a.setStartPos(l_remain.getFixed());
                l_remain.setEndPos(a.getFixed());
            }
        } else {
            l_remove = (RoutingShape) a.getNextSegment();
            l_remain = (RoutingShape) b.getNextSegment();
            if (l_remain == null) {
                l_remain = (RoutingShape) b.getNextConnected();
                a.setNextSegment(l_remain);
                a.setEndPos(l_remain.getFixed());
            } else {
                a.setNextSegment(l_remain);
                l_remain.setPrevSegment(a);
                a.setEndPos(l_remain.getFixed());
                l_remain.setStartPos(a.getFixed());
            }
        }

        // Detach the removed segment
        l_remove.setOwner((ShapeNode) null);
        l_remove.setPrevSegment((OrientedSegment) null);
        l_remove.setNextSegment((OrientedSegment) null);

        // Dshapes on the removed segments are handed over to a so none are left pointing at a
        // detached segment.
        if (l_remove.getDshapeSet() != null) {
            Iterator l_label = (l_remove.getDshapeSet()).iterator();
            while (l_label.hasNext()) {
                ((LabelNode) l_label.next()).setNode(a);
            }
        }

        // Detach the merged segment
        b.setOwner((ShapeNode) null);
        b.setPrevSegment((OrientedSegment) null);
        b.setNextSegment((OrientedSegment) null);

        if (b.getDshapeSet() != null) {
            Iterator l_label = (b.getDshapeSet()).iterator();
            while (l_label.hasNext()) {
                ((LabelNode) l_label.next()).setNode(a);
            }
        }

        // Remove shapes from the subshapes
        ((EdgeShape) this).segments.remove(l_remove);
        ((EdgeShape) this).segments.remove(b);

        // After removal the group indexes would have gaps; renumbering makes them equal the list
        // positions again.
        renumberSegments();

        return l_remove;
    }

    /**
     * Extends the end segment of this segment chain to point p.
     *
     */
    public RoutingShape extendAtEnd(TSConstPoint p) {
        RoutingShape l_lastSegment = getLastSegment();
        // The end attachment is cleared first because the chain end is moving away from it.
        endSeg = null;
        moveEndpoint(l_lastSegment, p, true);
        // With a previous segment, the last segment can be shifted sideways so its offset meets p;
        // a single-segment chain has no neighbor to absorb the shift, so a perpendicular segment
        // is appended instead.
        if (l_lastSegment.getPreviousSegment() != null) {
            moveCoord(l_lastSegment, p);
        } else {
            RoutingShape l_newSegment = null;
            if (l_lastSegment.isHorizontal()) {
                // Add a segment only if the point is off the offset
                if (p.getY() != l_lastSegment.getFixed()) {
                    Direction l_direction = Direction.UP;
                    if (p.getY() < l_lastSegment.getFixed()) {
                        l_direction = Direction.DOWN;
                    }

                    l_newSegment =
                            new RoutingShape(l_lastSegment.getEndPoint(), p, l_direction);
                }
            } else {
                // Add a segment only if the point is off the offset
                if (p.getX() != l_lastSegment.getFixed()) {
                    Direction l_direction = Direction.RIGHT;
                    if (p.getX() < l_lastSegment.getFixed()) {
                        l_direction = Direction.LEFT;
                    }

                    l_newSegment =
                            new RoutingShape(l_lastSegment.getEndPoint(), p, l_direction);
                }
            }
            if (l_newSegment != null) {
                // Link the new segment after the last one.
                l_newSegment.owner = this;
                l_newSegment.previous = l_lastSegment;
                l_newSegment.next = null;
                l_lastSegment.next = l_newSegment;

                // Append to the subshapes
                ((EdgeShape) this).segments.add(((EdgeShape) this).segments.size(), l_newSegment);

                // Fix internal order
                renumberSegments();

                l_lastSegment = l_newSegment;
            }
        }

        return l_lastSegment;
    }

    /**
     * Extends the start segment of this segment chain to point P.
     *
     */
    public RoutingShape extendAtStart(TSConstPoint p) {
        RoutingShape l_firstSegment = getFirstSegment();
        // Clears the start attachment, as extendAtEnd does for the end.
        startSeg = null;
        moveEndpoint(l_firstSegment, p, false);
        // With a next segment, the first segment can be shifted sideways so its offset meets p;
        // a single-segment chain gets a perpendicular segment prepended instead.
        if (l_firstSegment.getNextSegment() != null) {
            moveCoord(l_firstSegment, p);
        } else {
            RoutingShape l_newSegment = null;
            if (l_firstSegment.isHorizontal()) {
                // Add a segment only if the point is off the offset
                if (p.getY() != l_firstSegment.getFixed()) {
                    Direction l_direction = Direction.UP;
                    // The new segment runs from p to the old start, so the direction is reversed
                    // against extendAtEnd: p above the offset gives DECREASING.
                    if (p.getY() > l_firstSegment.getFixed()) {
                        l_direction = Direction.DOWN;
                    }
                    l_newSegment =
                            new RoutingShape(p, l_firstSegment.getPoint(),
                                    l_direction);
                }
            } else {
                // Add a segment only if the point is off the offset
                if (p.getX() != l_firstSegment.getFixed()) {
                    Direction l_direction = Direction.RIGHT;
                    if (p.getX() > l_firstSegment.getFixed()) {
                        l_direction = Direction.LEFT;
                    }
                    l_newSegment =
                            new RoutingShape(p, l_firstSegment.getPoint(),
                                    l_direction);
                }
            }
            if (l_newSegment != null) {
                // Link the new segment before the first one.
                l_newSegment.owner = this;
                l_newSegment.previous = null;
                l_firstSegment.previous = l_newSegment;
                l_newSegment.next = l_firstSegment;

                // Insert at the front of the subshapes
                ((EdgeShape) this).segments.add(0, l_newSegment);

                // Fix internal order
                renumberSegments();

                l_firstSegment = l_newSegment;
            }
        }
        return l_firstSegment;
    }

    /**
     * Moves the start or end position of the segment to the given point.
     *
     */
    private void moveEndpoint(RoutingShape p_seg, TSConstPoint p_point,
            boolean p_segEnd) {
        double p_endPos;
        if (p_seg.isVertical()) {
            p_endPos = p_point.getY();
        } else {
            p_endPos = p_point.getX();
        }

        setCoordinate(p_seg, p_endPos, p_segEnd);
    }

    /**
     * Sets the start or end coordinate.
     *
     */
    private void setCoordinate(RoutingShape p_seg, double p_coord, boolean p_end) {
        if (p_end) {
            p_seg.setEndPos(p_coord);
        } else {
            p_seg.setStartPos(p_coord);
        }
        p_seg.reorientIfNeeded();
    }

    /**
     * Sets the offset coord.
     *
     */
    private void moveCoord(RoutingShape p_seg, TSConstPoint p_point) {
        double l_coord;
        if (p_seg.isVertical()) {
            l_coord = p_point.getX();
        } else {
            l_coord = p_point.getY();
        }

        propagateCoord(p_seg, l_coord);
    }

    /**
     * Sets the offset coord and moves the connected ends of the neighbors.
     *
     */
    private void propagateCoord(RoutingShape p_seg, double p_newCoord) {
        // Move segment
        p_seg.setOffset(p_newCoord);

        // Move the connected ends of the neighboring segments
        if (p_seg.getPreviousSegment() != null) {
            ((RoutingShape) p_seg.getPreviousSegment()).setEndPos(p_newCoord);
            ((RoutingShape) p_seg.getPreviousSegment()).reorientIfNeeded();
        }

        if (p_seg.getNextSegment() != null) {
            ((RoutingShape) p_seg.getNextSegment()).setStartPos(p_newCoord);
            ((RoutingShape) p_seg.getNextSegment()).reorientIfNeeded();
        }
    }

    /**
     * Re-numbers the segments so that their group index matches their position in the
     * subshapes.
     */
    private void renumberSegments() {
        int groupIndex = 0;
        Iterator it = ((EdgeShape) this).segments.iterator();
        while (it.hasNext()) {
            RoutingShape l_routingShape = (RoutingShape) it.next();
            l_routingShape.setSequence(groupIndex);
            groupIndex++;
        }
    }

    /**
     * Returns whether or not this <code>SegmentChain</code> is validly constructed.
     * In addition to the checks of the superclass, valid means:
     * 
     * <ol>
     * <li>start and end segments are assigned.</li>
     * <li>the first and last segments lie within the bounds of the start and end
     * segments.</li>
     * <li>segment offsets stay within (-1e10, 1e10).</li>
     * </ol>
     * 
     */
    @Override
    public boolean areSegmentsWellFormed() {

        boolean l_returnVal = true;
        OrientedSegment l_seg = null;
        Iterator it = null;

        // 1: Start and end segments are assigned
        l_seg = getStartSeg();
        OrientedSegment l_groupSeg = getEndSeg();
        if (l_seg == null || l_groupSeg == null) {
            l_returnVal = false;
        } else {

            // Source segment is within bounds
            OrientedSegment l_first = getFirstSegment();
            // Uses getLowerBound/getUpperBound so the check holds in either direction of the
            // attached segment; the first segment's offset must lie on it, ends included.
            if (!(l_seg.getLow() <= l_first.getFixed())
                    || !(l_seg.getHigh() >= l_first.getFixed())) {
                l_returnVal = false;
            }
            // Target segment is within bounds
            OrientedSegment l_last = getLastSegment();
            if (!(l_groupSeg.getLow() <= l_last.getFixed())
                    || !(l_groupSeg.getHigh() >= l_last.getFixed())) {
                l_returnVal = false;
            }
            // Sanity of positioned points,
            //
            it = getSegments().iterator();
            // 10e9 equals 1e10, the bound named in the class comment; both limits are exclusive.
            double l_high = 10e9;

            while (l_returnVal && it.hasNext()) {
                l_seg = (OrientedSegment) it.next();
                if (l_seg.getFixed() >= l_high || l_seg.getFixed() <= -l_high) {
                    l_returnVal = false;
                }
            }
        }

        l_returnVal &= super.areSegmentsWellFormed();

        return l_returnVal;
    }

} // /:~
