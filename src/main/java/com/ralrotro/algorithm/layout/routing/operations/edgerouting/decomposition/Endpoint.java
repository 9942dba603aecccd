/*
 * Describes one end of a decomposition segment: a sort key, a coordinate, the owning segment, the
 * edge it comes from, the edge it targets, and direction, polarity, rank and group values. linkTo
 * connects an end to the matching end on the segment that its target's origin maps to. When no end
 * there fits, it creates an extra endpoint. release drops the object references, and ends sort by
 * key, then rank.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;

public final class Endpoint
    implements Comparable
{


    //~ Instance fields --------------------------------------------------------

    public double key;

    /**
     * The owning segment's position.
     */
    public double coord;

    /**
     * The paired end, or null; links set here are one-way unless both sides assign them.
     */
    public Endpoint linked;

    public DecompositionSegment segment;

    /**
     * Set by the EndpointAnchor constructor.
     */
    public EndpointAnchor anchor;

    public RoutingEdge origin;

    public RoutingEdge target;

    /**
     * Plus or minus 1, or 0 when the segment constructor had no port for this end.
     */
    public int direction;

    /**
     * 1 for a segment's low end, -1 for its high end, 0 for extra ends.
     */
    public int polarity;

    public int rank;

    /**
     * The owning segment's order.
     */
    public int groupId;


    //~ Methods ----------------------------------------------------------------

    final void linkTo(Decomposition m)
    {
        // There are two cases, depending on whether the target's origin is this end's own edge.
        RoutingPort portOrigin = target.getOrigin();

        // The target starts at this end's edge, so this end gets no link. If the target has no
        // target port, an extra end pointing back to this one, with direction -1, goes on the
        // segment mapped to the target's end port.
        if (portOrigin == origin) {
            linked = null;

            if (target.getTargetPort() == null) {
                RoutingPort pe = target.getEndPort();

                DecompositionSegment seg = m.segmentOf(pe);
                Endpoint pl = new Endpoint();
                pl.key = key;
                pl.coord = seg.position;
                pl.segment = seg;
                pl.origin = (RoutingEdge)pe;
                pl.target = target;
                pl.polarity = 0;
                pl.rank = rank;
                pl.groupId = seg.order;
                pl.linked = this;
                pl.direction = -1;
                seg.linkedEnds.add(pl);
            }
        }
        else {
            // Otherwise the end links to the origin segment's low end if that end has the same
            // target, else to its high end; failing both, it links to a new extra end with
            // direction 1 that does not link back.
            DecompositionSegment segment = m.segmentOf(portOrigin);
            if (segment.lowEnd.target == target) {
                this.linked = segment.lowEnd;
            }
            else if (segment.highEnd.target == target) {
                this.linked = segment.highEnd;
            }
            else {
                Endpoint pl1 = new Endpoint();
                pl1.key = key;
                pl1.coord = segment.position;
                pl1.segment = segment;
                pl1.origin = (RoutingEdge)portOrigin;
                pl1.target = target;
                pl1.polarity = 0;
                pl1.rank = rank;
                pl1.groupId = segment.order;
                pl1.linked = null;
                this.linked = pl1;
                pl1.direction = 1;
                segment.linkedEnds.add(pl1);
            }
        }
    }


    public final void release()
    {
        // linked and the numeric fields are kept.
        segment = null;
        anchor = null;
        origin = null;
        target = null;
    }


    public final int compareTo(Object obj)
    {
        Endpoint oe = (Endpoint)obj;

        if (oe == this) {
            return 0;
        }

        // Example: keys 2.0 and 2.0 with ranks 1 and 4 give -1.
        if (key > oe.key) {
            return 1;
        }
        else if (key < oe.key) {
            return -1;
        }

        if (rank < oe.rank) {
            return -1;
        }
        else if (rank > oe.rank) {
            return 1;
        }

        return 0;
    }

}
