/*
 * Sweep-line event built from a DecompositionEnd: it copies the end's coordinate and rank, points
 * back to the end, and carries the regions on either side. Events sort by coordinate and then
 * rank, the same keys the ends use.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

/**
 * A sweep line event created for a {@link DecompositionEnd}.
 *
 */
public final class DecompositionEvent implements Comparable
{
    /**
     * The coordinate of the end.
     */
    public final double coord;
    
    /**
     * The region before this event.
     */
    public DecompositionRegion leftNode;
    
    /**
     * The region after this event.
     */
    public DecompositionRegion rightNode;

    /**
     * The rank of the end.
     */    
    public final int rank;
    
    /**
     * Building an event also stores it in p.event, so each end only points to the last event built
     * from it.
     */
    public final DecompositionEnd end;
    
    /**
     * Creates a sweep line event for the given end and registers it there.
     * @param p the end
     */
    DecompositionEvent(DecompositionEnd p)
    {
        coord = p.coord;

        // Both regions start as null; the constructor does not assign them.
        leftNode = null;
        rightNode = null;

        rank = p.rank;

        end = p;
        
        p.event = this;
    }

    /**
     * Returns 1 if this event has larger coordinates, -1 if smaller
     * @param ot the event to compare to
     * @return comparison
     */
    public int compareTo(Object ot)
    {
        // Any other type fails the cast. Example: events at 3.0 and 3.0 with ranks 1 and 4 give -1
        // from the rank-1 event; at 2.0 and 3.0 the ranks are never consulted.
        DecompositionEvent t = (DecompositionEvent) ot;

        int d = 0;

        // Orders by coord and then rank. Two different events with equal values compare as 0, so a
        // sorted set stores only one of them.
        if (this == t)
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
        else if (rank > t.rank)
        {
            d = 1;
        }
        else if (rank < t.rank)
        {
            d = -1;
        }
        return d;
    }

}
