/*
 * Wraps an ordered list of route segments and turns it into geometry. The constructor indexes the
 * list once: each segment's successor, plus, for every link, the owning segment and the link
 * itself keyed by the link's vertex, so later lookups by vertex are map reads. adjustSegments
 * places each segment by intersecting the ranges of neighbouring segments, first for non-secondary
 * segments and then for secondary ones. appendRouteBetween then walks from the start vertex's
 * segment to the end vertex's segment and emits segments built from consecutive positions into a
 * SegmentChain.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RouteChain

{

    /**
     * The segments in route order, stored as passed to the constructor.
     */
    private LinkedList segments;

    /**
     * Maps each link's vertex to its SegmentLink. A vertex that appears in several links keeps the
     * last one put.
     */
    private Map shapeLinks;

    /**
     * Maps each link's vertex to the segment that holds that link.
     */
    private Map segmentByVertex;

    /**
     * Maps each segment to the one after it. The last segment has no entry, so nextSegment returns
     * null there and the walks stop.
     */
    private Map nextSegments;


    RouteChain(LinkedList segments)
    {
        this.segments = segments;
        this.segmentByVertex = new HashMap();
        this.nextSegments = new HashMap();
        this.shapeLinks = new HashMap();
        RouteSegment previous = null;
        RouteSegment segment;
        for (Iterator segmentIterator = this.segments.iterator(); segmentIterator.
             hasNext(); previous = segment)
        {
            segment = (RouteSegment) segmentIterator.next();
            if (previous != null)
            {
                this.nextSegments.put(previous, segment);
            }
            for (Iterator linkIterator = segment.links.iterator();
                 linkIterator.hasNext(); )
            {
                SegmentLink link = (SegmentLink) linkIterator.next();
                this.segmentByVertex.put(link.vertex, segment);
                this.shapeLinks.put(link.vertex, link);
            }
        }
    }


    /**
     * Runs the placement once per secondary flag, so each pass only compares segments of one kind.
     * Afterwards every offset is set to -1, which makes RouteSegment.recomputePosition keep a
     * position one step inside its bounds instead of inset by an offset.
     */
    public final void adjustSegments()
    {
        this.assignOffsets(this.segments, false);

        this.assignOffsets(this.segments, true);
        for (Iterator segmentIterator = this.segments.iterator();
             segmentIterator.hasNext(); )
        {
            RouteSegment segment = (RouteSegment) segmentIterator.next();
            segment.setOffset(-1.0D);
        }
    }


    public final SegmentChain buildRoute()
    {
        SegmentChain chain = new SegmentChain();
        this.appendRoute(chain);
        return chain;
    }


    /**
     * Routes from the first link of the first segment to the last link of the last segment.
     * LinkedList.getFirst and getLast throw if the segment list or those link lists are empty.
     */
    public final void appendRoute(SegmentChain chain)
    {
        SegmentLink firstLink = (SegmentLink) ( (RouteSegment) this.segments.
                                               getFirst()).links.getFirst();
        SegmentLink lastLink = (SegmentLink) ( (RouteSegment) this.segments.
                                               getLast()).links.getLast();
        this.appendRouteBetween(chain, firstLink.vertex, lastLink.vertex);
    }


    /**
     * Both vertices must be keys of the link maps. The walk follows successors from start's
     * segment and stops at end's segment, or at the end of the list if end's segment never comes.
     */
    public final void appendRouteBetween(SegmentChain chain,
                                         RouteVertex start,
                                         RouteVertex end)
    {
        RouteSegment first = this.segmentOf(start);
        RouteSegment last = this.segmentOf(end);
        OrientedSegment startShape = this.linkOf(start).shape;
        OrientedSegment endShape = this.linkOf(end).shape;

        // previous and beforePrevious trail current, so each created segment lies at the previous
        // position and spans from the coordinate two steps back to the current one.
        double previous = 0.0D;
        double current = startShape.getFixed();
        Direction direction = startShape.getDirection();

        int i = 0;
        RouteSegment segment = first;
        while (segment != null)
        {
            ++i;
            double beforePrevious = previous;
            previous = current;
            current = segment.getPosition();
            Direction previousDirection = direction;
            direction = segment.getOrientation();
            // The first pass only primes the trailing values, because a segment needs coordinates
            // on both sides of it. For example, start fixed 0 and positions 5 then 9 give
            // createSegment(orientation of the first segment, 0, 5, 9) on the second pass.
            if (i > 1)
            {
                chain.addSegment(RoutingGeometry.createSegment(
                        previousDirection, beforePrevious, previous,
                        current));
            }
            if (segment == last)
            {
                segment = null;
            }
            else
            {
                segment = this.nextSegment(segment);
            }
        }

        // The last segment closes at the end shape's fixed coordinate: in the example above,
        // createSegment(orientation of the second segment, 5, 9, end fixed).
        double endOffset = endShape.getFixed();
        endShape.getDirection();
        chain.addSegment(RoutingGeometry.createSegment(direction,
                previous, current,
                endOffset));
        chain.setStartSeg(startShape);
        chain.setEndSeg(endShape);
        chain.linkSegments();
    }


    /**
     * Wraps each segment from start's to end's, end included, in a new RoutingBounds built from
     * it, in route order.
     */
    public final LinkedList segmentsBetween(RouteVertex start,
                                            RouteVertex end)
    {
        LinkedList result = new LinkedList();
        RouteSegment first = this.segmentOf(start);
        RouteSegment last = this.segmentOf(end);
        RouteSegment segment = first;
        while (segment != null)
        {
            result.add(new RoutingBounds(segment));
            if (segment == last)
            {
                segment = null;
            }
            else
            {
                segment = this.nextSegment(segment);
            }
        }
        return result;
    }


    private RouteSegment nextSegment(RouteSegment segment)
    {
        return (RouteSegment) this.nextSegments.get(segment);
    }


    private RouteSegment segmentOf(RouteVertex vertex)
    {
        return (RouteSegment) this.segmentByVertex.get(vertex);
    }


    private SegmentLink linkOf(RouteVertex vertex)
    {
        return (SegmentLink) this.shapeLinks.get(vertex);
    }


    /**
     * Returns the iterator's next segment, skipping one segment whose secondary flag differs.
     * Returns null when the iterator is null or exhausted.
     */
    private RouteSegment nextMatching(Iterator iterator, boolean secondary)
    {
        RouteSegment segment = null;

        if (iterator != null &&
            iterator.hasNext())
        {
            segment = (RouteSegment) iterator.next();
            if (segment.isSecondary() != secondary)
            {
                if (iterator.hasNext())
                {
                    segment = (RouteSegment) iterator.next();
                }
                else
                {
                    segment = null;
                }
            }
        }
        return segment;
    }


    /**
     * Two iterators over the same list cooperate. scan runs ahead and gathers a group of
     * consecutive segments whose ranges keep a common overlap. assign lags behind and gives every
     * segment of that group one target position.
     */
    private void assignOffsets(List list, boolean secondary)
    {
        if (list == null || list.size() <= 0)
        {
            return;
        }
        Iterator scanIterator = list.iterator();
        Iterator assignIterator = list.iterator();


        RouteSegment scan = nextMatching(scanIterator, secondary);
        RouteSegment assign = nextMatching(assignIterator, secondary);

        // Side on which the following group lies relative to the group just closed: -1 below, +1
        // above, 0 when they overlap or there is none.
        int lastDelta = 0;
        while (scan != null)
        {
            // intersect the ranges of consecutive overlapping segments
            double low = (-1.0D / 0.0);
            double high = (1.0D / 0.0);
            // A segment joins while its open range still overlaps the running intersection. The
            // first segment joins whenever its bounds are finite, because the start interval is
            // infinite.
            for (; ( (scan != null) &&
                     (low < scan.getUpperValue()) &&
                     (scan.getLowerValue() < high));
                 scan = nextMatching(scanIterator, secondary))
            {
                double newLow = Math.max(low,
                                         scan.getLowerValue());
                double newHigh = Math.min(high,
                                          scan.getUpperValue());
                low = newLow;
                high = newHigh;
            }
            // Negating the previous group's lastDelta turns "this group lies below it" into "the
            // previous group lies above", so both deltas are measured from the current group.
            int beforePrev = -lastDelta;
            lastDelta = 0;
            if (scan != null)
            {
                if (low >= scan.getUpperValue())
                {
                    lastDelta = -1;
                }
                else if (high <= scan.getLowerValue())
                {
                    lastDelta = 1;
                }
            }
            // Neighbours on the same side sum to ±2, which is halved, so deltaSum stays in -1..1
            // and every case below sets targetPos. Neighbours on opposite sides cancel to 0.
            int deltaSum = beforePrev + lastDelta;

            if (Math.abs(deltaSum) == 2)
            {
                deltaSum /= 2;
            }
            double targetPos = 1.0E200D;
            switch (deltaSum)
            {
                // The group moves toward the side its neighbours are on. For a range of [2, 6], -1
                // gives 2 and +1 gives 6.
                case -1:
                    targetPos = low;
                    break;
                case 0:
                    // With no pull either way, a range unbounded below takes high, one unbounded
                    // above takes low, and a bounded range takes its middle: [2, 6] gives 4.
                    if (low < -1.0E100D)
                    {
                        targetPos = high;
                    }
                    else if (high > 1.0E100D)
                    {
                        targetPos = low;
                    }
                    else
                    {
                        targetPos = (low + high) / 2.0D;
                    }
                    break;
                case 1:
                    targetPos = high;
                    break;
                default:
                    break;
            }
            // assign catches up to scan, so afterwards scan is the first segment of the next
            // group, or null when the list is done.
            for (; assign != scan; assign = nextMatching(assignIterator,
                    secondary))
            {
                assign.setPosition(targetPos);
            }
        }
    }


    /**
     * Returns null when the vertex has no segment in this chain.
     */
    public final RoutingBounds copySegmentOf(RouteVertex vertex)
    {
        RouteSegment segment = this.segmentOf(vertex);
        RoutingBounds copy = null;
        if (segment != null)
        {
            copy = new RoutingBounds(segment);
        }
        return copy;
    }


    /**
     * The copy is flipped to the target segment's orientation before merging, so bounds given in
     * the opposite direction still merge correctly. The vertex must have a segment, or reading its
     * orientation throws a NullPointerException.
     */
    public final void replaceSegment(RouteVertex vertex,
                                     RoutingBounds bounds)
    {
        RouteSegment segment = this.segmentOf(vertex);
        RoutingBounds copy = new RoutingBounds(bounds);
        if ( ( (RoutingBounds) segment).orientation !=
            copy.orientation)
        {
            copy.flipOrientation();
        }
        segment.mergeWith(copy);
    }


    public final LinkedList getSegments()
    {
        return this.segments;
    }
}
