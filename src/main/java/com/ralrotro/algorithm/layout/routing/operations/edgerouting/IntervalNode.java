package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;

/**
 * Represents a portion of an oriented segment to be associated with a 
 * corresponding state.
 */
public final class IntervalNode
{

    // ===========================================================================
    // Fields
    // ===========================================================================

    /**
     * The low coordinate in the oriented segment's coordinate space.
     */
    public double low;

    /**
     * The high coordinate in the oriented segment's coordinate space.
     */
    public double high;

    /**
     * Order of this object relative to its lesser key.
     */
    public int lowOrder;

    /**
     * Order of this object relative to its greater key.
     */
    public int highOrder;

    /**
     * Enclosing container for this node, which is a segment in the decomposition.
     */
    public RoutingNode list;

    /**
     * Previous node in the overall segment.
     */
    public IntervalNode prev;

    /**
     * Next node in the segment.
     */
    public IntervalNode next;

    /**
     * The state that currently contests for this part of the segment.
     */
    private SearchState state;

    /**
     * The node's allocator, which is shared by all nodes in the arena.
     */
    final NodePool pool;

    /**
     * The sub-divison tag.
     */
    public int group;

    /**
     * Sentinel for an unset order; as Integer.MIN_VALUE it sorts below every real order, and the
     * comparisons below test for it explicitly before comparing orders.
     */
    public static final int NO_VALUE = Integer.MIN_VALUE;


    // ===========================================================================
    // Constructors
    // ===========================================================================

    /**
     * Creates a new node for the specified allocator.
     * 
     * @param pool The allocator/factory for this node.
     */
    IntervalNode( NodePool pool )
    {
        this.pool = pool;
        // The pool is set first because reset() leaves it alone; every other field begins from the
        // same defaults a recycled node gets.
        reset();
    }


    // ===========================================================================
    // Instance Methods
    // ===========================================================================

    /**
     * Resets the coordinates of this node to their defaults.
     */
    final void reset( )
    {
        this.next = null;
        this.prev = null;
        this.list = null;
        this.low = 0;
        this.high = 0;
        // Both orders start as NO_VALUE, so a fresh node's ends match any order at an equal
        // coordinate.
        this.lowOrder = NO_VALUE;
        this.highOrder = NO_VALUE;
        this.state = null;
    }


    /**
     * Clears the links between this node and other nodes.
     */
    public final void clearLinks( )
    {
        this.list = null;
        this.next = null;
        this.prev = null;
        // The state field is cleared directly, without setState, so the old state's hold count is
        // not decremented.
        this.state = null;
    }


    /**
     * Merges this nodes with the next ones if they basically represent the same 
     * state.
     * 
     * @return 0 if the nodes were merged; -1 otherwise.
     */
    public final int mergeNext( )
    {
        // Only a node with a predecessor and a non-null state can merge; two stateless neighbours
        // are never joined.
        if ( prev != null
            && state != null )
        {
            if ( prev.state == state )
            {
                // The predecessor lies above this node, so its high end and order become this
                // node's high end before it is removed.
                high = prev.high;
                highOrder = prev.highOrder;
                // remove() drops the predecessor's hold on the shared state, and this node's hold
                // remains, so the state stays held.
                prev.remove();
                return 0;
            }
        }
        return -1;
    }


    // ===========================================================================
    // Instance Methods
    // ===========================================================================

    /**
     * Tries to merge this node with the next one if they represent the same 
     * state.
     * 
     * @return <code>true</code> is the nodes were merged; <code>false</code> otherwise.
     */
    public final boolean absorbNext( )
    {
        boolean merged = false;

        if ( next != null
            && next.getState() == getState() )
        {
            // Absorbs recursively from the far end first, so a run of equal-state nodes collapses
            // toward this node one merge at a time.
            next.absorbNext();
            // After the recursion the next node merges its own predecessor, which is this node,
            // into itself; this node is the one removed.
            next.mergeNext();
            merged = true;
        }

        return merged;
    }


    /**
     * Breaks this from its segment at the given coordinate.
     * 
     * @param splitKey The coordinate at which the split occurs; must be inside
     *     the node's span.
     * @param splitOrder The relative order key of the split point, if multiple
     *     splits may occur at the same point.
     * @return The new segment that has been unlinked from this one, if any.
     */
    public final IntervalNode split( double splitKey, int splitOrder )
    {
        IntervalNode branch;

        // A key outside [low, high] makes no split and returns null, so callers must not assume a
        // branch exists.
        if ( splitKey < low
            || splitKey > high )
        {
            branch = null;
        }
        else
        {
            // The branch takes the upper part [splitKey, high] and this node keeps [low,
            // splitKey], both sharing splitOrder at the cut. Splitting [2, 8] at 5 leaves this
            // node as [2, 5] and the branch as [5, 8].
            branch = pool.allocate();
            branch.low = splitKey;
            branch.lowOrder = splitOrder;
            branch.high = high;
            branch.highOrder = highOrder;
            high = splitKey;
            highOrder = splitOrder;
            // The branch is linked in as this node's prev, so prev points toward higher
            // coordinates.
            branch.next = this;
            branch.prev = prev;
            branch.list = list;
            branch.group = group;
            // The state is cleared before setState so that setState does not release a hold the
            // new branch never took.
            branch.state = null;

            if ( branch.prev != null )
            {
                branch.prev.next = branch;
            }
            else
            {
                // With no prev, the branch becomes the list's lastSegment, the end that holds the
                // highest coordinates.
                branch.list.lastSegment = branch;
            }

            prev = branch;
            // The branch takes its own hold on the same state, so each piece counts separately in
            // holdCount.
            branch.setState( state, false );
        }

        return branch;
    }


    /**
     * Returns the side index for the segment that this belongs to.
     * 
     * @return The side for the segment that this node is part of.
     */
    public final int getLowIndex( )
    {
        return ( (ShapeTransform) list ).rotation;
    }


    /**
     * Returns the state that this node is associated with.
     * 
     * @return The state that this node is associated with.
     */
    public final SearchState getState( )
    {
        return state;
    }


    /**
     * Retrieves the aggregate key for this node's low end.
     * 
     * @return The key value used to locate the node's low coordinate.
     */
    public final int getLowKey( )
    {
        // When the next node is in the same group, the key comes from the state's negated left
        // limit, or from the neighbour's high key if this node has no state (its low key when it
        // has no state either). Otherwise it falls back to the list's minorCoord.
        return ( next != null )
            && ( next.group == group ) ? ( ( getState() != null ) ? ( -getState().leftLimit.startCoord )
                : ( ( next.getState() != null ) ? next.getHighKey() : next.getLowKey() ) ) : ( list.minorCoord );
    }


    /**
     * Retrieves the aggregate key for this node's high end.
     * 
     * @return The key value used to locate the node's high coordinate.
     */
    public final int getHighKey( )
    {
        // This mirrors getLowKey toward the prev side, using the right limit's start coordinate or
        // the list's majorCoord.
        return ( prev != null )
            && ( prev.group == group ) ? ( ( getState() != null ) ? ( getState().rightLimit.startCoord )
                : ( ( prev.getState() != null ) ? prev.getLowKey() : prev.getHighKey() ) ) : ( list.majorCoord );
    }


    /**
     * Binds the given state to this node.
     * 
     * @param state The state to bind to this one.
     * @param allowNull Indicates that <code>null</code> is a valid parameter.
     */
    @SuppressWarnings ( "unused")
    public final void setState( SearchState state, boolean allowNull )
    {
        // The old state's hold is dropped before the new one is taken. Rebinding to the same state
        // therefore drops and then retakes a hold, and the drop can reach zero and trigger the
        // state's cleanup.
        if ( this.state != null )
        {
            this.state.adjustHold( -1 );
        }

        this.state = state;

        if ( this.state != null )
        {
            this.state.adjustHold( 1 );
        }
    }


    /**
     * Clears this node's state without facilitating garbage collection.
     */
    public final void clearState( )
    {
        // Unlike setState(null, ...), this leaves the state's hold count unchanged.
        state = null;
    }


    /**
     * Detaches this node from its segment and returns it to the list of available 
     * nodes.
     * 
     * @return The number of allocated nodes in the arena.
     */
    public final int remove( )
    {
        // Unlinks the node from the list, updating lastSegment or firstSegment when it sat at
        // either end.
        if ( prev != null )
        {
            prev.next = next;
        }
        else
        {
            list.lastSegment = next;
        }

        if ( next != null )
        {
            next.prev = prev;
        }
        else
        {
            list.firstSegment = prev;
        }

        list = null;
        next = null;
        prev = null;
        // The state's hold is released before the node is pooled, so a state whose count reaches
        // zero leaves the work set.
        setState( null, true );

        // Add to the allocator's list of available nodes.
        prev = pool.head;
        next = null;
        pool.head = this;
        --pool.allocatedCount;

        return pool.allocatedCount;
    }


    /**
     * Determines if the one value-order pair represents a position before or
     * equal to another one.
     * 
     * @param value The value for the pair being tested.
     * @param order The order for the pair being tested.
     * @return <code>true</code> if the position falls before the node's
     *     specified position; <code>false</code> otherwise.
     */
    public final boolean startsAtOrBefore( double value, int order )
    {
        boolean startsAtOrBefore;

        // The coordinate is compared first and orders only break a tie. At an equal coordinate, an
        // unset lowOrder counts as at-or-before; otherwise an unset query order counts as not
        // before.
        if ( value > low )
        {
            startsAtOrBefore = false;
        }
        else if ( value < low )
        {
            startsAtOrBefore = true;
        }
        else if ( lowOrder == IntervalNode.NO_VALUE )
        {
            startsAtOrBefore = true;
        }
        else if ( order == IntervalNode.NO_VALUE )
        {
            startsAtOrBefore = false;
        }
        else
        {
            startsAtOrBefore = ( lowOrder >= order );
        }

        return startsAtOrBefore;
    }


    /**
     * Determines if the one value-order pair represents a position after or
     * equal to another one.
     * 
     * @param value The value for the pair being tested.
     * @param order The order for the pair being tested.
     * @return <code>true</code> if the position falls after the node's
     *     specified position; <code>false</code> otherwise.
     */
    public final boolean endsAtOrAfter( double value, int order )
    {
        boolean endsAtOrAfter;

        // Mirrors startsAtOrBefore for the high end: the coordinate decides first, then an unset
        // highOrder, then an unset query order, and finally highOrder <= order.
        if ( value < high )
        {
            endsAtOrAfter = false;
        }
        else if ( value > high )
        {
            endsAtOrAfter = true;
        }
        else if ( highOrder == IntervalNode.NO_VALUE )
        {
            endsAtOrAfter = true;
        }
        else if ( order == IntervalNode.NO_VALUE )
        {
            endsAtOrAfter = false;
        }
        else
        {
            endsAtOrAfter = ( highOrder <= order );
        }

        return endsAtOrAfter;
    }


    /**
     * Determines if this node represents a portion of an oriented segment
     * that overlaps with a range defines in terms of dimension and order
     * values.
     * 
     * @param lowDimension The low dimension value of the range being compared
     *     against.
     * @param highDimension The high dimension value of the range being compared
     *     against.
     * @param lowOrder The low order value of the range being compared against.
     * @param highOrder The high order value of the range being compared against.
     * @return <code>true</code> if the node's position overlaps with the
     *     specified position; <code>false</code> otherwise.
     */
    public final boolean overlaps( double lowDimension, double highDimension,
        double lowOrder, double highOrder )
    {
        boolean intersects = true;

        // Touching ends count as overlapping unless both sides carry orders that place this node's
        // high end at or before the range's low order.
        if ( ( high < lowDimension ) ||
            ( high == lowDimension
                && this.highOrder != IntervalNode.NO_VALUE
                && this.highOrder <= lowOrder ) )
        {
            intersects = false;
        }

        // The symmetric test at the low end; an unset lowOrder keeps an exact touch counted as
        // overlapping.
        if ( ( low > highDimension ) ||
            ( ( low == highDimension )
                && this.lowOrder != IntervalNode.NO_VALUE
                && this.lowOrder >= highOrder ) )
        {
            intersects = false;
        }

        return intersects;
    }

}
