package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.OrderedObjectSet;
import com.ralrotro.util.TSSystem;

/**
 * Ordered by position, then by order inside the shape; two distinct segments must never compare
 * equal.
 */
public class EdgeSegment implements Comparable
{
    // Coordinates of 2 ends of the edge: minimum and maximum
    public double minCoord;
    public double maxCoord;

    // Horizontal or vertical position of the edge
    public double position;

    // Segment ends allocated with each edge
    public SegmentEnd startEnd;
    public SegmentEnd endEnd;

    // Additional ends created on this segment
    public OrderedObjectSet ends;

    // Order value of the edge in the shape
    public int order;

    // The horizontal shape segment this edge was built from
    public ShapeSegment shape;

    public double offset;

    /**
     * Constructor taking a horizontal shape segment.
     * @param segment Shape segment to be converted to edge segment.
     */
    EdgeSegment(ShapeSegment segment) {
        // Initialize the edge geometry.
        TSSystem.tsAssert(segment.getOwner() != null);
        // Runs after segment.getOwner() has already been called, so a null segment fails on the
        // line above.
        TSSystem.tsAssert(segment != null);
        TSSystem.tsAssert(segment.isHorizontal());

        minCoord = segment.getLow();
        maxCoord = segment.getHigh();
        position = segment.getFixed();
        order = segment.getOrder();
        shape = segment;

        TSSystem.tsAssert(minCoord <= maxCoord);

        // Initialize the enclosed segment ends.

        // Find the right and left neighbors of the underlying shape segment
        OrientedSegment _sNeigh = segment.getNeighborForward();
        OrientedSegment _eNeigh = segment.getStartNeighbor();

        // Directions of the two ends.
        int _left  = 0;
        int _right = 0;

        // Direction value 1 is treated as the positive direction; 3 is its opposite in the
        // owner-path case below.
        boolean _positive = segment.getDirection().getValue() == 1;
        if (_sNeigh != null) {
            boolean _p = _sNeigh.getDirection().getValue() == 0;
            // A neighbor whose direction value is 0 combined with a positive segment gives -1; any
            // mismatch gives 1. The end sign below is flipped.
            _right = _positive == _p ? -1 : 1;
        }
        if (_eNeigh != null) {
            boolean _p = _eNeigh.getDirection().getValue() == 0;
            _left = _positive == _p ? 1 : -1;
        }

        // Port segments on a box are shifted by the box environment against their direction, for
        // example RIGHT with environment 4 gives offset -4.
        if (segment.getOwner().isBox()) {
            // This is a port shape segment.
            RoutingBox _box = (RoutingBox)segment.getOwner();
            if (segment.getDirection() == Direction.RIGHT) {
                offset = -_box.environment;
            }
            else if (segment.getDirection() == Direction.LEFT) {
                offset = _box.environment;
            }
            else {
                TSSystem.tsAssert(false);
            }
        }
        else {
            // This a regular shape segment.
            offset = 0;

            // Non-box owners are assumed to be RoutePath; the cast fails for any other owner type.
            RoutePath _rp = (RoutePath)segment.getOwner();
            // Missing neighbors are replaced by the path ends.
            if (segment.getDirection().getValue() == 1) {
                // A path's first or last segment has no neighbor on one side, so the path end
                // point stands in as the target.
                if (_sNeigh == null)
                    _sNeigh = _rp.getStartPoint();
                if (_eNeigh == null)
                    _eNeigh = _rp.getEndPoint();
            }
            else if (segment.getDirection().getValue() == 3){
                if (_sNeigh == null)
                    _sNeigh = _rp.getEndPoint();
                if (_eNeigh == null)
                    _eNeigh = _rp.getStartPoint();
            }
            else TSSystem.tsAssert(false);
        }
        // Both neighbors must exist and be in shape order.
        TSSystem.tsAssert(_sNeigh != null); TSSystem.tsAssert(_eNeigh != null);
        // The start target must come before the end target in shape order, so rank of startEnd is
        // lower than rank of endEnd.
        TSSystem.tsAssert(_sNeigh.getOrder() < _eNeigh.getOrder());

        // startEnd and endEnd are kept as fields, while ends only holds ends added later by
        // createEnd and SegmentEnd.link.
        ends = new OrderedObjectSet();
        startEnd = new SegmentEnd();
        endEnd   = new SegmentEnd();

        startEnd.coord   = minCoord;
        startEnd.position= position;
        startEnd.segment = this;
        startEnd.partner = null;
        startEnd.event = null;
        startEnd.shape   = segment;
        startEnd.target  = (ShapeSegment)_sNeigh;
        startEnd.direction = _right;
        // sign marks the end: 1 start, -1 end, 0 for added ends.
        startEnd.sign    = 1;
        startEnd.rank    = _sNeigh.getOrder();
        startEnd.order   = order;

        endEnd.coord = maxCoord;
        endEnd.position = position;
        endEnd.segment = this;
        endEnd.partner = null;
        endEnd.event = null;
        endEnd.shape = segment;
        endEnd.target = (ShapeSegment)_eNeigh;
        endEnd.direction = _left;
        endEnd.sign = -1;
        endEnd.rank = _eNeigh.getOrder();
        endEnd.order = order;
    }

    /**
     * Creates a new segment end object representing an end of the edge corresponding to the given shape segment.
     * The given shape segment should be a neighbor of the one used in the constructor.
     * @param target The shape segment to which the new segment end object should be corresponding.
     * @return The new segment end object.
     */
    public SegmentEnd createEnd(ShapeSegment target) {
        SegmentEnd _e = new SegmentEnd();

        // Copy the attributes for the new end.
        _e.coord = target.getFixed();
        _e.position = position;
        _e.segment = this;
        _e.shape   = shape;
        _e.event = null;
        _e.target = target;
        _e.rank   = target.getOrder();
        _e.order  = order;

        // sign 0 marks an end that is neither the constructor's start nor its end.
        _e.sign = 0;

        _e.partner = null;

        // The direction depends on which side of the target this segment lies.
        if (target.getNeighborBackward() == shape) {
            TSSystem.tsAssert(target.getEndNeighbor() != shape);
            _e.direction = 1;
        }
        else {
            TSSystem.tsAssert(target.getEndNeighbor() == shape);
            _e.direction = -1;
        }

        // Insert the new segment end into the list of all segment ends.
        ends.add(_e);
        return _e;
    }

    /**
     * Links both ends of this edge to their counterparts.
     * @param decomposition The edge segment's container.
     * @return Always 0.
     */
    int link(DecompositionGraph decomposition) {
        // Both ends are linked; each may add an end to a neighboring edge segment, so all
        // neighbors must already be in the graph.
        startEnd.link (decomposition);
        endEnd.link (decomposition);
        return 0;
    }

    /**
     * Releases all internal pointers.
     */
    void dispose() {
        // Release the edge ends.
        if (startEnd != null) {
            // Only the two built-in ends are released here; ends in the set just lose the
            // reference when it is cleared.
            startEnd.release();
            startEnd = null;
        }
        if (endEnd != null) {
            endEnd.release();
            endEnd = null;
        }

        // Release the list of all ends.
        ends.clear();
        // After dispose, ends and shape are null, so createEnd or link on this segment fails.
        ends = null;
        shape = null;
    }

    public int compareTo(Object obj) {
        EdgeSegment segment = (EdgeSegment) obj;
        if (segment == this) return 0;

        // Should never have equal values;
        if (order == segment.order) {
            // Equal order on distinct segments counts as an error even if positions differ.
            TSSystem.tsAssert(order != segment.order);
        }

        // If positions are not equal, order by then.
        if (position > segment.position) return 1;
        else if (position < segment.position) return -1;

        // Else, if orders are not equal, order by those.
        if (order > segment.order) return 1;
        else if (order < segment.order) return -1;

        TSSystem.tsAssert(false);       // Objects never should be equivalent under this ordering.
        return 0;
    }
}
