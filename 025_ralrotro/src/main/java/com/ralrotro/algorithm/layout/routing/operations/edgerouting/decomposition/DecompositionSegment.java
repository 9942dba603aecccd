/*
 * Wraps one active routing edge as a decomposition segment, keeping the edge's start coordinates,
 * position and rank and building one endpoint record for each end. The constructor finds each
 * end's target port. It takes the port from the edge, or, for non-box shapes, fills a missing one
 * from the shape's start or end port according to the edge's side index. It also gives each end a
 * signed direction. Decomposition creates the segments and then calls attachTo so that each end
 * links to neighbouring segments. createEnd adds further endpoints to linkedEnds, release drops
 * references, and segments sort by position, then order.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;
import com.ralrotro.util.EntryList;

public final class DecompositionSegment
    implements Comparable
{


    //~ Instance fields --------------------------------------------------------

    public final double startX;

    /**
     * Copied from the edge's start Y and used as the high end's key, just as startX becomes the
     * low end's key.
     */
    public final double startY;

    /**
     * Shared by both own ends as their coord, and the first sort key in compareTo.
     */
    public final double position;

    /**
     * Built in the constructor with polarity 1; release sets it to null.
     */
    public Endpoint lowEnd;

    /**
     * Built in the constructor with polarity -1; release sets it to null.
     */
    public Endpoint highEnd;

    /**
     * Holds the extra endpoints that createEnd and Endpoint.linkTo place on this segment, all with
     * polarity 0.
     */
    public EntryList linkedEnds;

    /**
     * The edge's rank, used as the second sort key and copied into every endpoint's groupId.
     */
    public final int order;

    /**
     * Decomposition.clear uses this as the port-map key before release sets it to null.
     */
    public RoutingEdge edge;

    /**
     * For a box shape this is the box's environment, negated on the LOW side and positive on the
     * HIGH side; it stays at the field default of 0 for other sides and is set to 0 explicitly for
     * non-box shapes.
     */
    public double offset;


    //~ Constructors -----------------------------------------------------------

    DecompositionSegment(RoutingEdge wire)
    {
        startX = wire.getStartX();

        startY = wire.getStartY();

        position = wire.getPosition();

        order = wire.getRank();

        edge = wire;

        RoutingPort t1 = wire.getSourcePort();
        RoutingPort t2 = wire.getTargetPort();
        int ss = 0;
        int es = 0;

        // s is 1 when the edge's side index is 1, and 0 otherwise.
        int s = (wire.getSide().getIndex() ==
                1) ? 1 : 0;

        if (t1 != null) {
            // ss is -1 when s equals the flag "source port side index is 0", and 1 otherwise. With
            // edge side 1 (s=1) and source side 0 (flag 1), ss=-1; with source side 2 (flag 0),
            // ss=1. ss stays 0 when there is no source port.
            ss = ((s == ((t1.getSide().getIndex() ==
                    0) ? 1 : 0))
                    ? -1 : 1);
        }

        if (t2 != null) {
            // Uses the same test with the opposite sign: a match gives 1, a mismatch -1.
            es = ((s == ((t2.getSide().getIndex() ==
                    0) ? 1 : 0))
                    ? 1 : -1);
        }

        if (wire.getShape().isBox()) {
            ShapeBox parent = (ShapeBox)wire.getShape();
            if (wire.getSide() == EdgeSide.LOW) {
                offset = -parent.environment;
            }
            else if (wire.getSide() == EdgeSide.HIGH) {
                offset = parent.environment;
            }
        }

        else {
            offset = 0.0;
            RoutedShape edgeShape = (RoutedShape)wire.getShape();
            // A missing port is filled from the shape: side index 1 maps low to the start port and
            // high to the end port, side index 3 swaps them, and any other side leaves the port
            // unchanged.
            if (wire.getSide().getIndex() ==
                    1) {
                if (t1 == null) {
                    t1 = edgeShape.getStartPort();
                }

                if (t2 == null) {
                    t2 = edgeShape.getEndPort();
                }
            }
            else if (wire.getSide().getIndex() ==
                    3) {
                if (t1 == null) {
                    t1 = edgeShape.getEndPort();
                }

                if (t2 == null) {
                    t2 = edgeShape.getStartPort();
                }
            }
        }

        linkedEnds = new EntryList();

        lowEnd = new Endpoint();
        highEnd = new Endpoint();

        // The low end is keyed by startX and the high end by startY; both use position as coord
        // and order as groupId.
        lowEnd.key = startX;
        lowEnd.coord = position;
        lowEnd.segment = this;
        lowEnd.linked = null;
        lowEnd.anchor = null;
        lowEnd.origin = wire;
        lowEnd.target = (RoutingEdge)t1;
        lowEnd.direction = ss;
        // Polarity marks the segment's own ends (1 low, -1 high), unlike extra ends, which use 0.
        lowEnd.polarity = 1;
        // Rank is read from the target port, so t1 and t2 must be non-null by this point, either
        // from the edge or from the shape.
        lowEnd.rank = t1.getRank();
        lowEnd.groupId = order;

        highEnd.key = startY;
        highEnd.coord = position;
        highEnd.segment = this;
        highEnd.linked = null;
        highEnd.anchor = null;
        highEnd.origin = wire;
        highEnd.target = (RoutingEdge)t2;
        highEnd.direction = es;
        highEnd.polarity = -1;
        highEnd.rank = t2.getRank();
        highEnd.groupId = order;
    }


    //~ Methods ----------------------------------------------------------------

    public Endpoint createEnd(RoutingEdge end)
    {
        // Builds an extra endpoint for another edge, keyed by that edge's position and added to
        // linkedEnds. Its direction is 1 when the edge's origin is this segment's edge, otherwise
        // -1. The caller sets its link.
        Endpoint te = new Endpoint();
        te.key = end.getPosition();
        te.coord = position;
        te.segment = this;
        te.anchor = null;
        te.origin = edge;
        te.target = end;
        te.rank = end.getRank();
        te.groupId = order;
        te.polarity = 0;
        te.linked = null;

        if (end.getOrigin() == edge) {
            te.direction = 1;
        }
        else {
            te.direction = -1;
        }

        linkedEnds.add(te);

        return te;
    }


    int attachTo(Decomposition m)
    {
        // Both ends resolve links through m's port map, so every segment in the batch must be
        // mapped before any of them attaches.
        lowEnd.linkTo(m);
        highEnd.linkTo(m);

        return 0;
    }


    void release()
    {
        // The ends are released before the fields are nulled, so the endpoints also drop their
        // segment, anchor and edge references.
        if (lowEnd != null) {
            lowEnd.release();
            lowEnd = null;
        }

        if (highEnd != null) {
            highEnd.release();
            highEnd = null;
        }

        linkedEnds.clear();

        linkedEnds = null;

        edge = null;
    }


    public int compareTo(Object o)
    {
        DecompositionSegment s = null;

        s = (DecompositionSegment)o;

        if (s == this) {
            return 0;
        }

        if (this.order == s.order) {
        }

        // Example: positions 5.0 and 3.0 give 1 without looking at order; equal positions with
        // orders 2 and 7 give -1.
        if (this.position > s.position) {
            return 1;
        }
        else if (this.position < s.position) {
            return -1;
        }

        if (this.order > s.order) {
            return 1;
        }
        else if (this.order < s.order) {
            return -1;
        }

        return 0;
    }
}
