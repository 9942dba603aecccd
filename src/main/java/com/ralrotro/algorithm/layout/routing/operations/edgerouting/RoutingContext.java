/*
 * Manages a pool of RoutingSegment2 objects and an ordered set used as a priority queue over them.
 * allocate hands out a segment, reusing one from the free list when there is one, and links it in
 * as head of a doubly linked active list. clear empties the queue and recycles active segments
 * until head is null. freeAll clears and drops the free list. The queue order comes from each
 * segment's compareOrder.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.OrderedObjectSet;

import java.util.Comparator;

public class RoutingContext
{
    /**
     * Kept ordered by SegmentComparator, so first() is the least segment under compareOrder.
     */
    private OrderedObjectSet heap;
    public RoutingSegment2 freeList;
    public RoutingSegment2 head;
    /**
     * Incremented by every allocate call, including reuses, and reset by neither clear nor
     * freeAll, both of which return it.
     */
    public int totalCreated;
    public int activeCount;
    public double[] scratch1;
    public double[] scratch2;
    public TSPoint pointA;
    public TSPoint pointB;


    public RoutingContext()
    {
        this.freeList = null;
        this.head = null;
        this.totalCreated = 0;
        this.activeCount = 0;
        this.scratch1 = new double[1];
        this.scratch2 = new double[2];
        this.pointA = new TSPoint();
        this.pointB = new TSPoint();

        this.head = null;
        this.freeList = null;
        this.totalCreated = 0;
        this.activeCount = 0;

        this.heap = new OrderedObjectSet( new SegmentComparator() );
    }


    public void release()
    {
        clear();
        freeAll();
        this.heap = null;
    }


    boolean addNode( RoutingSegment2 node )
    {
        return this.heap.add( node );
    }


    boolean removeNode( RoutingSegment2 node )
    {
        return this.heap.remove( node );
    }


    /**
     * Removes and returns the least segment, or returns null when the set is empty.
     */
    public RoutingSegment2 pollNode()
    {
        RoutingSegment2 sectomin = null;

        if( !this.heap.isEmpty() )
        {
            sectomin = (RoutingSegment2)this.heap.first();
            this.heap.remove( sectomin );
        }

        return sectomin;

    }


    public int clear()
    {
        this.heap.clear();

        // Loops until head becomes null, so each recycle call must move head off the active list
        // or this never ends.
        while( this.head != null )
        {
            this.head.recycle();
        }

        this.activeCount = 0;
        return this.totalCreated;
    }


    boolean isEmpty()
    {
        return this.heap.isEmpty();
    }


    public RoutingSegment2 allocate()
    {
        RoutingSegment2 vp;

        if( this.freeList != null )
        {
            vp = this.freeList;
            // The free list is chained through previous and taken from its end. The new end's next
            // link is cut so it no longer points at the reused segment.
            this.freeList = vp.previous;

            if( this.freeList != null )
            {
                this.freeList.next = null;
            }

            vp.clear();
        }
        else
        {
            vp = new RoutingSegment2( this );
        }

        // The segment becomes the new head, linked back through previous to the old head, whose
        // next now points forward to it.
        vp.next = null;
        vp.previous = this.head;

        if( this.head != null )
        {
            this.head.next = vp;
        }

        this.head = vp;
        this.totalCreated++;
        this.activeCount++;
        return vp;

    }


    public int freeAll()
    {
        RoutingSegment2 vp = this.freeList;

        while( vp != null )
        {
            RoutingSegment2 fvp = vp;
            vp = vp.previous;
            fvp.clear();
        }

        this.freeList = null;
        return this.totalCreated;

    }

    private class SegmentComparator
        implements Comparator
    {
        public int compare( Object o1, Object o2 )
        {
            RoutingSegment2 s1 = (RoutingSegment2)o1;
            RoutingSegment2 s2 = (RoutingSegment2)o2;
            return s1.compareOrder( s2 );
        }
    }
}
