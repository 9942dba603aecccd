/*
 * Recycles RangeNode objects through a free list: acquire pops the head and resets it, or builds a
 * new node bound to this pool when the list is empty. clearPool drains the list by detaching each
 * node, leaving the pool with no free nodes.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

/**
 * Free nodes are chained through prev. The count grows on every acquire and is never decremented
 * here.
 */
public class RangeNodePool
{
    RangeNode freeList;
    int count;


    public RangeNode acquire()
    {
        RangeNode free;

        if( this.freeList != null )
        {
            free = this.freeList;
            this.freeList = free.prev;
            free.reset();

            // The new head's next link is cleared so it no longer points at the node just handed
            // out.
            if( this.freeList != null )
            {
                this.freeList.next = null;
            }
        }
        else
        {
            free = new RangeNode( this );
        }

        this.count++;
        return free;
    }


    /**
     * Detaches every pooled free node and empties the list. Returns the total number of
     * acquisitions.
     */
    public int clearPool()
    {
        while( this.freeList != null )
        {
            RangeNode next = this.freeList;
            this.freeList = next.prev;
            next.detach();
        }

        // Example: three acquire calls followed by clearPool return 3, whether those nodes were
        // new or recycled.
        return this.count;
    }
}
