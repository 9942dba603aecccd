/*
 * Holds one end of a segment for a sweep-line decomposition: its coordinate, the owning segment's
 * sweep position, a rank used to break coordinate ties, and the shapes on both sides. link pairs
 * an end with an end on the segment that reaches the same connected shape from the other side, and
 * adds a new end to that segment when neither its start nor its far end fits. compareTo orders
 * ends by coordinate and then rank, and release drops the object references once the end is no
 * longer needed.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;

/**
 * A segment end.
 *
 */
public final class DecompositionEnd implements Comparable
{
    /**
     * The coordinate of the end.
     */
    public double coord;
    
    /**
     * The position of the owning segment.
     */
    public double sweepPos;
    
    /**
     * The matching end on another segment; may be null.
     */
    public DecompositionEnd partner;
    
    /**
     * The owner segment.
     */
    public DecompositionSegment owner;
    
    /**
     * The sweep line event created for this end.
     */
    public DecompositionEvent event;

    /**
     * The shape of the owning segment.
     */
    public RoutingShape fromShape;
    
    /**
     * The shape connected at this end.
     */
    public RoutingShape toShape;

    /**
     * 1 for an end that opens a sweep event, -1 for one that closes it, 0 otherwise.
     */
    public int direction;

    /**
     * 1 for the start end, -1 for the far end, 0 for the inner ends.
     */
    public int gap;
    
    /**
     * The ordering value.
     */
    public int rank;
    
    /**
     * The order of the owning segment.
     */
    public int group;

    /**
     * Creates the partner links.
     *
     * @param index the {@link ChannelIndex}
     */
    void link(ChannelIndex index)
    {
        // If this segment is the source of the connected shape, the partner comes from the other
        // side. When the shape has no next segment, a closing virtual end that points back here is
        // put on the target's segment.
        OrientedSegment source = toShape.getNeighborBackward();

        // Identity is compared, not equality: the connected shape's backward neighbour must be
        // this very owner shape for this branch to apply.
        if (source == fromShape)
        {
            partner = null;
            // Only when the connected shape has no next segment is the closing virtual end added;
            // otherwise partner simply stays null.
            if (toShape.getNext() == null)
            {
                // The end neighbour is cast to RoutingShape further down, so it must be one.
                OrientedSegment s = toShape.getEndNeighbor();

                DecompositionSegment segment = index.segmentFor(s);

                DecompositionEnd virtualEnd = new DecompositionEnd();

                virtualEnd.coord = coord;
                virtualEnd.sweepPos = segment.position;
                virtualEnd.owner = segment;
                virtualEnd.fromShape = (RoutingShape) s;
                virtualEnd.toShape = toShape;
                virtualEnd.gap = 0;
                // The virtual end copies this end's coordinate and rank, so compareTo places it
                // level with this end; its sweep position and group come from the segment it is
                // put on.
                virtualEnd.rank = rank;
                virtualEnd.group = segment.order;
                
                virtualEnd.partner = this;
                
                virtualEnd.direction = -1;

                // The virtual end is stored only in that segment's ends list, and this end keeps a
                // null partner, so the link runs one way, from the virtual end back to here.
                segment.ends.add(virtualEnd);

            }
        }
        else
        {
            {
                // The partner side is the source segment's decomposition record, found through the
                // index.
                DecompositionSegment segment = index.segmentFor(source);

                // The source segment's existing start or far end is used if it leads to the same
                // shape. Otherwise a new opening inner end is added there.
                if (segment.startEnd.toShape == toShape)
                {
                    partner = segment.startEnd;
                }
                else if (segment.endEnd.toShape == toShape)
                {
                    partner = segment.endEnd;
                }
                else
                {
                    //this requires an end record on the partner segment.
                    DecompositionEnd newEnd = new DecompositionEnd();

                    newEnd.coord = coord;
                    newEnd.sweepPos = segment.position;
                    newEnd.owner = segment;
                    newEnd.fromShape = (RoutingShape) source;
                    newEnd.toShape = toShape;
                    newEnd.gap = 0;
                    newEnd.rank = rank;
                    newEnd.group = segment.order;
                    
                    // The new opening end gets no partner of its own, so here the link runs one
                    // way, from this end to the new one.
                    newEnd.partner = null;
                    
                    partner = newEnd;
                    
                    // The new end is marked as opening, the mirror of the -1 given to the virtual
                    // end in the other branch.
                    newEnd.direction = 1;

                    segment.ends.add(newEnd);
                }
            }
        }
    }

    /** resets all pointers */
    public final void release()
    {
        // The references to neighbours are cleared. partner is kept.
        owner = null;
        // The numeric fields stay, so coord, rank and gap can still be read, and compareTo still
        // works after release.
        event = null;
        fromShape = null;
        toShape = null;
    }
    
    /**
     * Returns 1 if this end has larger coordinates, -1 if smaller.
     * @param o the object to compare to
     * @return comparison
     */
    public final int compareTo(Object o)
    {
        // Any other type fails the cast with ClassCastException. Example: coords 4.0 and 7.0 give
        // -1 whatever the ranks; coords 5.0 and 5.0 with ranks 2 and 3 give -1 from the rank-2 end
        // and 1 from the rank-3 end.
        DecompositionEnd t = (DecompositionEnd) o;

        int d = 0;

        // Ties are broken by rank. Ends with equal coord and rank compare as equal.
        if (t == this)
        {
            d = 0;
        }
        else if (coord > t.coord)
        {
            d = 1;
        }
        else if (coord < t.coord)
        {
            d = -1;
        }
        else if (rank < t.rank)
        {
            d = -1;
        }
        else if (rank > t.rank)
        {
            d = 1;
        }
        else
        {
            d = 0;
        }

        return d;
    }
}
