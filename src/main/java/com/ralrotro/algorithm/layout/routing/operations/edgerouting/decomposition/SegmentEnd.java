package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.util.TSSystem;

/**
 * A class for the segment end, representing both shapes and the owner edge segment.
 */
public class SegmentEnd implements Comparable {

    // The coordinate of this end.
    public double coord;

    // The position of the owner edge segment.
    public double position;

    // Pointer to its counterpart end.
    public SegmentEnd partner;

    // Pointer to the owner EdgeSegment.
    public EdgeSegment segment;

    // Pointer to the event object corresponding to this segment end event.
    public SweepEvent event;

    // The shape segment of the owner edge
    public ShapeSegment shape;

    // The neighboring shape segment at which this end lies
    public ShapeSegment target;

    // Side of the target on which the owner edge lies: 1, -1 or 0.
    public int direction;

    // 1 for the start end, -1 for the end end, 0 for ends created later.
    public int sign;

    // Order of the target shape segment.
    public int rank;

    // Order of the owner edge segment.
    public int order;

    /**
     * Finds the counterpart of this end on the neighboring edge segment, creating it when missing.
     * @param decomposition The segment end's container.
     */
    void link(DecompositionGraph decomposition) {
        // The method assumes the end already has shape and target, as set by the EdgeSegment
        // constructor.
        TSSystem.tsAssert(this != null);
        TSSystem.tsAssert(shape != null);
        TSSystem.tsAssert(target != null);
        OrientedSegment _p;
        _p = target.getNeighborBackward();
        TSSystem.tsAssert(_p != null);

        // When this segment is the target's backward neighbor, this end is the forward side of the
        // target and gets no direct partner.
        if (_p == shape) {
            TSSystem.tsAssert(direction == 1);
            partner = null;
            // A target with no start neighbor gets its other side's end added here, pointing back
            // to this end; in that case this end's partner stays null.
            boolean _t = target.getStartNeighbor() == null;
            if (_t) {
                // Add an end on the segment at the other end of the target.
                OrientedSegment _s = target.getEndNeighbor();
                EdgeSegment _segmentS = decomposition.segmentOf(_s);
                SegmentEnd _t2 = new SegmentEnd();
                _t2.coord = coord;
                _t2.position = _segmentS.position;
                _t2.segment = _segmentS;
                _t2.shape = (ShapeSegment)_s;
                _t2.target = target;
                _t2.sign = 0;
                _t2.rank = rank;
                _t2.order = _segmentS.order;
                _t2.partner = this;
                _t2.direction = -1;
                // Added to the neighbor's ends set; that set orders by coord then rank, so
                // duplicates of coord and rank hit its assert.
                _segmentS.ends.add( _t2);
            }
        }
        else {
            TSSystem.tsAssert(decomposition.segmentOf(_p) != null );
            EdgeSegment _es = decomposition.segmentOf(_p);
            // An existing start or end of the backward segment that already targets the same shape
            // segment is reused rather than duplicated.
            if (_es.startEnd.target == target) {
                // The target is the start end's target.
                partner = _es.startEnd;
            }
            else if (_es.endEnd.target == target) {
                // The target is the end end's target.
                partner = _es.endEnd;
            }
            else {
                // There is no counterpart end yet; create one on the neighboring segment.
                SegmentEnd _p2 = new SegmentEnd();
                _p2.coord = coord;
                _p2.position = _es.position;
                _p2.segment = _es;
                _p2.shape = (ShapeSegment)_p;
                _p2.target = target;
                _p2.sign = 0;
                _p2.rank = rank;
                _p2.order = _es.order;

                TSSystem.tsAssert(direction == -1);

                    // The new end's partner stays null while this end points to it, so the link is
                    // one-way.
                    _p2.partner = null;
                    partner = _p2;
                    _p2.direction = 1;
                    _es.ends.add( _p2);
            }
        }
    }

    /**
     * Releases all internal pointers.
     */
    public void release() {
        // partner is not cleared here, so other ends may still point to a released end.
        segment = null;
        event = null;
        shape = null;
        target = null;
    }

    public int compareTo(Object obj) {
        SegmentEnd end = (SegmentEnd)obj;
        if (end == this) return 0;

        // Choose by values if unequal
        if (coord > end.coord) return 1;
        else if (coord < end.coord) return -1;
        // Otherwise compare by rank
        else if (rank < end.rank) return -1;
        else if (rank > end.rank) return 1;

        TSSystem.tsAssert(false);
        return 0;
    }
}
