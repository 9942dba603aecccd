/*
 * Wraps one horizontal routing shape as a sweep segment. The constructor copies the shape's
 * extent, fixed coordinate and order, then builds the two outer DecompositionEnd records, whose
 * direction depends on how the neighbouring shapes are oriented. createEnd adds inner ends for
 * shapes that join the segment between its extremes and keeps them in the sorted ends set. link
 * may run only after every segment is registered in the ChannelIndex. release drops the ends and
 * the shape. Segments sort by position, then by order.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.AVLSortedSet;

/**
 * Wrapper for the segments.
 *
 */
public final class DecompositionSegment implements Comparable
{
    /**
     * Extent along the segment and the fixed cross coordinate; position is the first sort key in
     * compareTo and the sweepPos of every end.
     */
    public final double startCoord;
    public final double endCoord;
    public final double position;

    public DecompositionEnd startEnd;
    public DecompositionEnd endEnd;

    /**
     * Inner ends made by createEnd, not including startEnd and endEnd; EdgeDecomposer walks them
     * while sweeping this segment.
     */
    public AVLSortedSet ends;
    
    public final int order;
    public RoutingShape shape;
    /**
     * Layer adjustment this segment applies to the regions it sweeps: minus or plus the owning
     * box's environment for RIGHT or LEFT, 0 for chain-owned segments, and the default 0 for a box
     * segment in any other direction.
     */
    public double offset;
    
    /**
     * Creates the wrapper for the given segment shape together with its two ends.
     * 
     */
    DecompositionSegment(RoutingShape s)
    {
        startCoord = s.getStart();
        endCoord = s.getEnd();

        position = s.getFixed();

        order = s.getOrder();
        
        shape = s;
        
        OrientedSegment prevShape,
            nextShape;

        prevShape = s.getPrevious();
        nextShape = s.getNext();
        
        int predDir = 0,
            succDir = 0,
            hdepth;

        // hdepth is 1 only for direction value 1; the neighbour tests below compare it with
        // whether the neighbour's direction value is 0.
        hdepth = (s.getDirection().getValue() == 1) ? 1 : 0;

        if (prevShape != null)
        {
            // Example: this direction value 1 (hdepth 1) and a previous direction value 0 give
            // equal sides, so predDir is -1; any other previous direction gives 1. succDir uses
            // the opposite sign for the same test.
            predDir =
                ((hdepth == ((prevShape.getDirection().getValue() == 0) ? 1 : 0))
                    ? -1
                        : 1);
        }

        if (nextShape != null)
        {
            succDir =
                ((hdepth == ((nextShape.getDirection().getValue() == 0) ? 1 : 0))
                    ? 1
                        : -1);
        }

        if (s.getOwner().isBox())
        {
            RouteBox box = (RouteBox) s.getOwner();

            if (s.getDirection() == Direction.RIGHT)
                offset = -box.environment;
            else if (s.getDirection() == Direction.LEFT)
                offset = box.environment;
        }
        else
        {
            offset = 0;

            // A chain-owned segment with a missing neighbour takes it from the chain's end
            // segments, swapped when the direction value is 3 instead of 1.
            SegmentChain chainShape = (SegmentChain) s.getOwner();

            if (s.getDirection().getValue()
                == 1)
            {
                if (prevShape == null)
                {
                    prevShape = chainShape.getStartSeg();
                }

                if (nextShape == null)
                {
                    nextShape = chainShape.getEndSeg();
                }
            }
            else if (s.getDirection().getValue()
                == 3)
            {
                if (prevShape == null)
                {
                    prevShape = chainShape.getEndSeg();
                }

                if (nextShape == null)
                {
                    nextShape = chainShape.getStartSeg();
                }
            }
        }

        ends = new AVLSortedSet();

        startEnd = new DecompositionEnd();
        endEnd = new DecompositionEnd();
        
        startEnd.coord = startCoord;
        startEnd.sweepPos = position;
        startEnd.owner = this;
        startEnd.partner = null;
        startEnd.event = null;
        startEnd.fromShape = s;
        startEnd.toShape = (RoutingShape) prevShape;
        // rank is read from the neighbour's order, so prevShape and nextShape must be non-null by
        // this point. gap marks the kind of end: 1 for the start, -1 for the end, 0 for inner
        // ends.
        startEnd.rank = prevShape.getOrder();
        startEnd.group = order;
        startEnd.direction = predDir;
        startEnd.gap = 1;

        endEnd.coord = endCoord;
        endEnd.sweepPos = position;
        endEnd.owner = this;
        endEnd.partner = null;
        endEnd.event = null;
        endEnd.fromShape = s;
        endEnd.toShape = (RoutingShape) nextShape;
        endEnd.rank = nextShape.getOrder();
        endEnd.group = order;
        endEnd.direction = succDir;
        endEnd.gap = -1;
    }

    public DecompositionEnd createEnd(RoutingShape route)
    {
        DecompositionEnd end = new DecompositionEnd();

        // An inner end sits at the joining shape's fixed coordinate, on this segment's sweep
        // position.
        end.coord = route.getFixed();
        end.sweepPos = position;
        end.owner = this;
        end.event = null;
        end.fromShape = shape;
        end.toShape = route;
        end.rank = route.getOrder();
        end.group = order;
        end.gap = 0;
        end.partner = null;

        // Direction 1 when the joining shape leaves from this segment as its backward neighbour;
        // ChannelIndex.linkSegment thereby gives the source segment's end 1 and the target
        // segment's end -1, and the -1 end holds the partner.
        if (route.getNeighborBackward() == shape)
        {
            end.direction = 1;
        }
        else
        {
            end.direction = -1;
        }

        // ends is sorted by DecompositionEnd.compareTo. An end with the same coord and rank as one
        // already in the set may not be added.
        ends.add(end);
        return end;
    }
    
    /**
     * Both ends look up neighbours in the index, so this must follow the registration of every
     * segment.
     */
    void link(ChannelIndex index)
    {
        startEnd.link(index);
        endEnd.link(index);
    }
    
    void release()
    {
        if (startEnd != null)
        {
            startEnd.release();
            startEnd = null;
        }
        
        if (endEnd != null)
        {
            endEnd.release();
            endEnd = null;
        }
        
        // After release the segment holds no ends or shape, so createEnd and link must not be
        // called on it again.
        ends.clear();
        ends = null;
        
        shape = null;

    }

    

    /**
     * {@inheritDoc}
     */
    public int compareTo(Object o)
    {
        // Returns 0 only for the same object or equal position and order. Otherwise the lower
        // position comes first, then the lower order; for example, positions 5 and 5 with orders 2
        // and 7 put order 2 first.
        DecompositionSegment t = (DecompositionSegment) o;

        int d = 0;

        if (t != this)
        {
            if (position > t.position)
            {
                d = 1;
            }
            else if (position < t.position)
            {
                d = -1;
            }
            else if (order > t.order)
            {
                d = 1;
            }
            else if (order < t.order)
            {
                d = -1;
            }
        }

        return d;
    }

}
