package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * This class manages a boundary that may be used to form a path through
 * a subdivision of the decomposition.
 */
public final class SearchState
{

    /**
     * The rotation index, 0 to 3, of the segment being swept; release() sets it to -1 while the
     * object sits in the free pool.
     */
    int side;

    /**
     * The state that the search bounds changed from.
     */
    public SearchState parent;

    /**
     * The decomposition segment that the boundary must avoid, if any.
     */
    public RoutingNode origin;

    /**
     * The path that is being extended.
     */
    RouteVertex path;

    /**
     * The turn relative to the parent: 0 for an initial state, 1 for the next
     * side, -1 for the previous side.
     */
    private int direction;

    /**
     * The low boundary for the search.
     */
    private double bestLow;

    /**
     * The high boundary for the search.
     */
    private double bestHigh;

    /**
     * The lower segment corresponding to the lower search bound.
     */
    RoutingNode lowerBound;

    /**
     * The upper segment corresponding to the upper search bound.
     */
    RoutingNode upperBound;

    /**
     * The minimal (left) segment that this search bound may sweep.
     */
    public RoutingNode leftLimit;

    /**
     * The maximal (right) segment that this search bound may sweep.
     */
    public RoutingNode rightLimit;

    /**
     * The segment that has been swept by this state.
     */
    RoutingNode lastEdge;

    /**
     * Chains the segments swept/covered by this search range together.
     */
    private final PathCost chain;

    /**
     * The next position that this search will cover.
     */
    private double currentCoord;

    /**
     * The position that this search was based on.
     */
    private double centerCoord;

    /**
     * The maximum position covered by this search.
     */
    private double maxCoord;

    /**
     * The min boundary set on this search range.
     */
    double minLimit;

    /**
     * The max boundary set on this search range.
     */
    double maxLimit;

    /**
     * The minimum costs/positions that can be used within the limits.
     */
    MinCost cost;

    /**
     * The root state that this one was based on.
     */
    public SearchState tail;

    /**
     * The segment that the search is being applied to.
     */
    public RoutingNode current;

    /**
     * The number of references from node intervals that depend on this object.
     */
    int holdCount;

    /**
     * Tracks changes to the search direction.
     */
    public int turn;

    /**
     * The number of states that use this one as their tail.
     */
    private int refCount;

    /**
     * Tie-breaker for ordering states of equal cost.
     */
    int sortKey;

    /**
     * The next state in the allocator's list.
     */
    SearchState nextFree;

    /**
     * The previous state in the allocator's list.
     */
    SearchState prevFree;

    /**
     * The work set that this search range is associated with.
     */
    private final PathQueue factory;

    /**
     * Trace flag; always off.
     */
    private final static boolean TRACE = false;


    /**
     * Creates a new search state for the given allocator.
     */
    SearchState( PathQueue allocator )
    {
        super();
        this.factory = allocator;
        this.chain = new PathCost();
        this.cost = new MinCost();
        // The cost object is created once here; reset() nulls it, so a recycled state must regain
        // one before copy or createNext call cost.reset().
        this.tail = null;
    }


    /**
     * Releases references maintained by this search range within the context
     * of the its segment.
     */
    final void reset( )
    {
        // The chain, parent and cost are dropped, while the tail and hold links are left for
        // adjustRef and release to manage.
        chain.clearState();
        parent = null;
        cost = null;
    }


    /**
     * Initializes the search range so that it represents an entire decomposition
     * segment.
     * 
     * @param segment The segment to search.
     * @param path The path that initiates the search.
     */
    final void init( RoutingNode segment, RouteVertex path )
    {
        path.getShape();
        segment.getFirstShape();
        direction = 0;
        turn = 0;
        // The limits start unbounded, so the first clamp from attach narrows them to real
        // segments.
        minLimit = Double.NEGATIVE_INFINITY;
        maxLimit = Double.POSITIVE_INFINITY;
        centerCoord = Double.POSITIVE_INFINITY;
        bestLow = Double.NEGATIVE_INFINITY;
        bestHigh = Double.POSITIVE_INFINITY;
        holdCount = 0;
        refCount = 0;
        current = null;
        parent = null;
        lowerBound = null;
        upperBound = null;
        leftLimit = null;
        rightLimit = null;
        side = ( (ShapeTransform) segment ).rotation;
        current = segment;
        currentCoord = ( (ShapeTransform) segment ).y;
        maxCoord = ( (ShapeTransform) segment ).y;
        lastEdge = segment;
        chain.init( path );
        origin = segment;
        this.path = path;
        // attach runs last, because it reads the limits, chain and path that the lines above have
        // just set.
        attach( segment );
    }


    /**
     * Duplicates this state.
     */
    final SearchState copy( )
    {
        SearchState next = factory.allocate();
        next.holdCount = 0;
        next.refCount = 0;
        next.current = null;
        // The copy shares this state's parent and takes this state as its tail, which raises this
        // state's refCount by one.
        next.parent = parent;
        next.chain.copyFrom( chain );
        next.currentCoord = currentCoord;
        next.centerCoord = centerCoord;
        next.maxCoord = maxCoord;
        next.minLimit = minLimit;
        next.maxLimit = maxLimit;
        next.bestLow = bestLow;
        next.bestHigh = bestHigh;
        next.lowerBound = lowerBound;
        next.upperBound = upperBound;
        next.leftLimit = leftLimit;
        next.rightLimit = rightLimit;
        next.lastEdge = lastEdge;
        next.direction = direction;
        // The turn is reset, while direction and origin are copied; origin still tells whether an
        // origin crossing cost is owed.
        next.turn = 0;
        next.linkTail( this );
        next.side = side;
        next.origin = origin;
        next.path = path;
        next.cost.reset();
        return next;
    }


    /**
     * Creates a search bound that covers a clockwise-adjacent segment of a 
     * side in the layout view.
     * 
     * @return The next search range.
     */
    final SearchState createNext( )
    {
        SearchState next = factory.allocate();
        next.holdCount = 0;
        next.refCount = 0;
        next.current = null;
        next.direction = 1;
        next.turn = 1;
        next.parent = this;
        next.bestLow = Double.NEGATIVE_INFINITY;
        next.lowerBound = null;
        next.bestHigh = Double.POSITIVE_INFINITY;
        next.upperBound = null;
        next.origin = null;
        next.path = null;
        next.side = RoutingGeometry.nextSide( this.side );

        // Turning clockwise swaps axes. The new minimum comes from the side segment before the new
        // side, negated, and the new maximum is the negated maxCoord this state has swept.
        next.minLimit = -( (ShapeTransform) getContext().decomposition.headsByDirection[( next.side + 3 ) % 4] ).y;

        next.leftLimit = getContext().decomposition.headsByDirection[( next.side + 3 ) % 4];

        next.maxLimit = -maxCoord;

        next.rightLimit = lastEdge.twin;

        // The coordinates swap roles across the turn. The new center is this state's negated
        // current coordinate, and the new current coordinate is this state's center.
        next.centerCoord = -currentCoord;

        next.maxCoord = minLimit;

        next.lastEdge = leftLimit.twin;

        next.currentCoord = centerCoord;

        next.chain.initFrom( chain );

        next.linkTail( this );
        // Has the search bound pivoted on an oriented segment?
        if ( origin != null )
        {
            // Add the cost of crossing the segment.
            next.chain.addTotal( path.adjustCost( computeGap( origin ),
                side ) );
        }

        next.cost.reset();

        return next;
    }


    /**
     * Creates a search bound that covers a counterclockwise-adjacent segment of a 
     * side in the layout view.
     * 
     * @return The previous search range.
     */
    final SearchState createPrev( )
    {
        SearchState prev = factory.allocate();
        prev.holdCount = 0;
        prev.refCount = 0;
        prev.current = null;
        prev.direction = -1;
        prev.turn = -1;
        prev.parent = this;
        prev.bestLow = Double.NEGATIVE_INFINITY;
        prev.lowerBound = null;
        prev.bestHigh = Double.POSITIVE_INFINITY;
        prev.upperBound = null;
        prev.origin = null;
        prev.path = null;
        prev.side = RoutingGeometry.previousSide( this.side );
        // This mirrors createNext for a counterclockwise turn. Here minLimit is taken unnegated
        // from maxCoord, and the new maximum comes from the side segment after the new side.
        prev.minLimit = maxCoord;
        prev.leftLimit = lastEdge.twin;
        prev.maxLimit = ( (ShapeTransform) getContext().decomposition.headsByDirection[( prev.side + 1 ) % 4] ).y;
        prev.rightLimit = getContext().decomposition.headsByDirection[( prev.side + 1 ) % 4];
        prev.centerCoord = currentCoord;
        prev.maxCoord = -maxLimit;
        prev.lastEdge = rightLimit.twin;
        prev.currentCoord = -centerCoord;
        prev.linkTail( this );
        prev.chain.initFrom( chain );

        if ( origin != null )
        {
            prev.chain.addTotal( path.adjustCost( computeGap( origin ),
                side ) );
        }

        prev.cost.reset();

        return prev;
    }


    /**
     * Switches the state's current segment and updates the boundaries and costs
     * accordingly.
     * 
     * @param segment The new segment for the state.
     */
    final void attach( RoutingNode segment )
    {
        RoutingNode stationLeft;
        RoutingNode stationRight;
        RouteVertex path;

        if ( segment != null )
        {
            current = segment;

            // A root state, one with no tail, skips narrowing by the primary track set.
            if ( tail != null )
            {
                // Narrow the bounds by the segment's primary track set.
                if ( segment.primaryTrackSet != null )
                {
                    setBounds( segment.nearestPreviousOpposite( 1 ),
                        segment.nearestNextOpposite( 1 ) );
                }
            }

            // Has the current node become immovable?
            if ( segment.isLocked() )
            {
                // A locked segment cannot move, so the search is clamped between its neighbouring
                // opposite segments before the sweep advances onto it.
                stationLeft = segment.findPreviousOpposite();
                stationRight = segment.findNextOpposite();
                // Clamp the limits to the opposite segments.
                applyBounds( stationLeft,
                    stationRight );
                // Advance the sweep to the segment.
                updateLimit( segment, true );
                // The vertex is saved before claimSegment, because advancing the chain can leave
                // chain.vertex null. In that case the path's cost is rebound using the saved
                // vertex.
                path = chain.vertex;

                if ( claimSegment( segment ) )
                {
                    if ( chain.vertex == null )
                    {
                        rebindPath( segment,
                            path );
                    }
                }

            }
            else
            {
                // Free space: charge the cost of crossing the segment's owner.
                OrientedSegment seg = (ShapeSegment) segment.getFirstShape();

                // Crossing a segment owned by this path's own route is forbidden, so the cost
                // becomes infinite.
                if ( seg.getOwner() == getPath().getRouteShape() )
                {
                    chain.addTotal( Double.POSITIVE_INFINITY );
                }
                else
                {
                    double perp = seg.getOwner().getSpacing( segment.computeRouteSpan() );
                    chain.addTotal( perp );
                }

            }

            // The secondary bounds and cost span are applied only while the chain still has a
            // vertex.
            if ( chain.vertex != null )
            {
                if ( segment.secondaryTrackSet != null )
                {
                    setBounds( segment.nearestPreviousOpposite( 2 ),
                        segment.nearestNextOpposite( 2 ) );
                }

                computeCostSpan();
            }
        }
    }


    /**
     * Claims the specified segment with the given state.
     * 
     * @param segment The segment being claimed.
     * @return <code>true</code> if the segment was successfully claimd, i.e.,
     *     it does not conflict with another state and it falls within the
     *     bounds of this state; <code>false</code> otherwise.
     */
    private final boolean claimSegment( RoutingNode segment )
    {
        boolean result = chain.vertex.canUse( segment );

        if ( result )
        {
            RouteEntry entry = chain.vertex.findEntryByShape( segment.getFirstShape() );
            RoutingNode leftBound = entry.leftBound;
            RoutingNode rightBound = entry.rightBound;

            // When the entry's shape points opposite to this segment's rotation, its left and
            // right bounds are swapped before use.
            if ( entry.shape.getDirection() != Direction.fromValue( ( (ShapeTransform) segment ).rotation ) )
            {
                leftBound = entry.rightBound;
                rightBound = entry.leftBound;
            }

            // The claim succeeds only if the entry's bounds still leave room inside this state's
            // limits, compared by start coordinate with the left side negated.
            result = ( ( leftBound == null ) || ( -leftBound.startCoord < rightLimit.startCoord ) )
                && ( ( rightBound == null ) || ( rightBound.startCoord > -leftLimit.startCoord ) );

            if ( result )
            {
                result = chain.advance( segment );
                applyBounds( leftBound,
                    rightBound );
            }
        }

        return result;
    }


    /**
     * Calculates a path cost based on the range available to the state.
     */
    final void computeCostSpan( )
    {
        clipToBounds();

        // The usable span is the narrower of the two gaps across the limits, measured from the
        // best bounds.
        double range = Math.min( ( bestHigh - minLimit ),
            ( maxLimit - bestLow ) );

        double net = getMetric().pathCost( range, Double.POSITIVE_INFINITY,
            this.side );

        chain.updatePending( net );
    }


    /**
     * Computes the added cost associated with switching direction.
     * 
     * @param node The segment that was claimed.
     * @param vertex The path that was active before the claim.
     */
    private final void rebindPath( RoutingNode node, RouteVertex vertex )
    {
        computeCostSpan();
        chain.flushPending();
        double gap;

        // A state still at its origin pays the origin crossing once, then drops origin and path,
        // so getCost no longer adds it.
        if ( direction == 0 )
        {
            gap = computeGap( origin );
            chain.addTotal( path.adjustCost( gap,
                side ) );
            this.origin = null;
            path = null;
        }

        gap = computeGap( current );
        chain.addTotal( vertex.adjustCost( gap,
            side ) );

    }


    /**
     * Resolves the segment that limits the sweep of this state.
     */
    private final RoutingNode resolveLimit( )
    {
        PathCost link = chain.previous;
        // Default to the current limit.
        RoutingNode limit = lastEdge;

        // Was a decomposition segment already covered by the search bound?
        if ( link != null )
        {
            // After the first chain link, a turned state is limited by the parent's limit on the
            // side it turned toward.
            if ( this.direction == -1 )
            {
                limit = parent.leftLimit;
            }
            else if ( this.direction == 1 )
            {
                limit = parent.rightLimit;
            }
        }

        return limit;
    }


    /**
     * Advances the search boundary to a different line.
     * 
     * @param limit The new line segment that the search bound should rest on.
     * @param setLast Saves the limit as the last swept segment.
     */
    private final void updateLimit( RoutingNode limit, boolean setLast )
    {
        if ( setLast )
        {
            maxCoord = ( (ShapeTransform) limit ).y;
            lastEdge = limit;
        }

        double deltaToAdd = ( (ShapeTransform) limit ).y - currentCoord;

        // The sweep only moves forward; a limit at or behind currentCoord adds no cost.
        if ( deltaToAdd > 0 )
        {
            PathCost chain = this.chain.previous;

            // Has this state swept more than one segment?
            if ( ( chain != null )
                && ( chain.previous == null ) )
            {
                // Intersect with the source limit and use its min coordinate.
                RoutingNode sourceLimit = resolveLimit();
                double junction = Math.min( ( (ShapeTransform) sourceLimit ).y,
                    ( (ShapeTransform) limit ).y );

                if ( junction > currentCoord )
                {
                    currentCoord = junction;
                    deltaToAdd = ( (ShapeTransform) limit ).y
                        - currentCoord;
                }
            }

            this.chain.addAndPropagate( deltaToAdd,
                null );
            // Advance the search range.
            currentCoord = ( (ShapeTransform) limit ).y;
        }
    }


    /**
     * Computes the minimum distance needed to reach a specified segment.
     * 
     * @param current The segment being approached.
     * @return The minimum distance to the given segment.
     */
    private final double computeGap( RoutingNode current )
    {
        // The previous opposite segment is negated to bring it into the same signed frame as the
        // next opposite segment.
        double minBound = -( (ShapeTransform) current.findPreviousOpposite() ).y;
        double maxBound = ( (ShapeTransform) current.findNextOpposite() ).y;
        // Compute the diagonal gap between the previous and next segments.
        double coordUp = maxBound - Math.max( minBound,
            minLimit );
        double coordDown = Math.min( maxBound,
            maxLimit ) - minBound;
        double gap = Math.min( coordUp,
            coordDown );

        return gap;
    }


    /**
     * Applies clampBounds with the input parameters.
     * 
     * @param leftCandidate The left limit to apply
     * @param rightCandidate The right limit to apply
     */
    private final void applyBounds( RoutingNode leftCandidate,
        RoutingNode rightCandidate )
    {
        clampBounds( leftCandidate,
            rightCandidate );
    }


    /**
     * Applies constraints to the search range corresponding to the specified 
     * segments.
     * 
     * @param leftCandidate The low corresponding segment.
     * @param rightCandidate The high corresponding segment.
     */
    private final void clampBounds( RoutingNode leftCandidate,
        RoutingNode rightCandidate )
    {
        boolean changed = false;

        // A candidate replaces a limit only when minByCoord does not return the current limit.
        if ( ( leftCandidate != null )
            && ( RoutingNode.minByCoord( this.leftLimit,
                leftCandidate ) != this.leftLimit ) )
        {
            this.minLimit = -( (ShapeTransform) leftCandidate ).y;
            this.leftLimit = leftCandidate;
            changed = true;
        }

        if ( ( rightCandidate != null )
            && ( RoutingNode.minByCoord( this.rightLimit,
                rightCandidate ) != this.rightLimit ) )
        {
            maxLimit = ( (ShapeTransform) rightCandidate ).y;
            this.rightLimit = rightCandidate;
            changed = true;
        }

        if ( changed )
        {
            // After a turn, moving the center back inside the limits costs the distance moved, and
            // that cost propagates to the previous chain links. The root state simply clamps the
            // center.
            if ( chain.previous != null )
            {
                if ( centerCoord < minLimit )
                {
                    chain.addAndPropagate( minLimit
                        - centerCoord,
                        chain.previous );
                    centerCoord = minLimit;
                }

                if ( centerCoord > maxLimit )
                {
                    chain.addAndPropagate( centerCoord
                        - maxLimit,
                        chain.previous );
                    centerCoord = maxLimit;
                }

            }
            else
            {
                // Clamp the center coordinate to the limits.
                centerCoord = RoutingGeometry.clamp( centerCoord,
                    minLimit,
                    maxLimit );
            }
        }

    }


    /**
     * Verifies that the current range falls within the path's bounds.
     */
    private final void clipToBounds( )
    {
        RouteVertex vertex = getPath();

        // A state without a vertex falls back to the tail's vertex, or to its own path when it has
        // no tail.
        if ( vertex == null )
        {
            vertex = ( tail != null ) ? tail.getPath() : path;
        }

        TSConstRect bounds = vertex.bounds;

        if ( bounds != null )
        {
            double boundStart = 0;
            double boundEnd = 0;
            double boundSize = 0;

            // The rectangle is rotated into this side's frame. In that frame boundStart and
            // boundEnd bound the limits, and boundSize bounds the swept maxCoord.
            switch ( this.side )
            {
                case 0:
                    boundStart = bounds.getLeft();
                    boundEnd = bounds.getRight();
                    boundSize = bounds.getTop();
                    break;
                case 1:
                    boundStart = -bounds.getTop();
                    boundEnd = -bounds.getBottom();
                    boundSize = bounds.getRight();
                    break;
                case 2:
                    boundStart = -bounds.getRight();
                    boundEnd = -bounds.getLeft();
                    boundSize = -bounds.getBottom();
                    break;
                case 3:
                    boundStart = bounds.getBottom();
                    boundEnd = bounds.getTop();
                    boundSize = -bounds.getLeft();
                    break;
                default:
                    break;
            }

            boolean valid = ( minLimit <= boundEnd )
                && ( maxLimit >= boundStart )
                && ( maxCoord <= boundSize );

            if ( !valid )
            {
                // A range lying outside the path's bounds is not rejected here; it is marked
                // unusable by an infinite cost.
                this.chain.addTotal( Double.POSITIVE_INFINITY );
            }

        }

    }


    /**
     * Sets the lower and upper bounds for the search according to the specified 
     * parameters.
     * 
     * @param lowerBound The segment associated with the lower bound for the search.
     * @param upperBound The segment associated with the upper bound for the search.
     */
    final void setBounds( RoutingNode lowerBound, RoutingNode upperBound )
    {
        clampBounds( lowerBound,
            upperBound );

        if ( lowerBound != null )
        {
            // A bound owned by the source or the target is replaced by the side segment next to
            // it.
            if ( isBlocked( lowerBound.getFirstShape() ) )
            {
                lowerBound = getContext().decomposition.headsByDirection[( side + 3 ) % 4];
            }

            // A new bound is kept only if its start coordinate is smaller than the stored one's.
            if ( ( this.lowerBound == null )
                || ( this.lowerBound.startCoord > lowerBound.startCoord ) )
            {
                this.lowerBound = lowerBound;
                this.bestLow = -( (ShapeTransform) lowerBound ).y;
            }
        }

        if ( upperBound != null )
        {
            if ( isBlocked( upperBound.getFirstShape() ) )
            {
                upperBound = getContext().decomposition.headsByDirection[( side + 1 ) % 4];
            }

            if ( ( this.upperBound == null )
                || ( this.upperBound.startCoord > upperBound.startCoord ) )
            {
                this.upperBound = upperBound;
                this.bestHigh = ( (ShapeTransform) upperBound ).y;
            }
        }

    }


    /**
     * Determines whether the segment allows moves on the specified side.
     * 
     * @param segment The segment being checked.
     * @return <code>true</code> if the segment does not permit the specified move.
     */
    private final boolean isBlocked( OrientedSegment segment )
    {
        ShapeNode owner = ( segment.getOwner() instanceof ShapeNode ) ? (ShapeNode) segment.getOwner() : null;
        return ( segment.userData == factory.context.obstacleToken )
            || ( ( owner != null ) && ( owner.userData == factory.context.anchorToken ) );
    }


    /**
     * Retrieves the total cost level accumulated by the state.
     * 
     * @return The accumulated total cost for the state.
     */
    public final double getCost( )
    {
        double amount = chain.getCost();

        if ( origin != null )
        {
            // While the origin is still held, the pending cost of leaving it is added on the fly
            // and is not yet part of the chain.
            amount += path.adjustCost( computeGap( origin ),
                side );
        }

        return amount;
    }


    /**
     * Computes the lowest total cost of using the search bound to represent the
     * specified position.
     * 
     * @param y The position for which the minimum cost must be derived.
     * @return The lowest cost to work through the specified point using the search
     *     range.
     */
    private final double costAt( double y )
    {
        // The cost of passing through y is this state's cost plus the cost of drifting from the
        // center, charged through the earlier chain links.
        double result = getCost() + PathCost.costThrough( Math.abs( y
            - centerCoord ),
            chain.previous );
        return result;
    }


    /**
     * Computes the best set of positions and corresponding set of costs that the 
     * state can reach for all possible finalization points, based on its limits 
     * and the currently active chain.
     */
    final double computeCost( )
    {
        RouteVertex vertex = chain.vertex;

        if ( vertex != null )
        {
            RouteParams params = vertex.getRouter();
            double alter = vertex.baseOffset;
            cost.reset();

            for ( RouteEntry entry = vertex.entryList; entry != null; entry = entry.nextEntry )
            {
                accumulateSegment( entry,
                    params,
                    alter );
            }

        }
        else
        {
            cost.clearToZero();
        }

        // The state's own accumulated cost is added to every candidate, so minX is the total used
        // by compareOrder.
        cost.shiftX( getCost() );
        return cost.minX;
    }


    /**
     * Computes the shift amount and its corresponding cost relative to the source
     * search range.
     */
    private final double computeShift( double y, double[] shift )
    {
        double shiftAmount = y - currentCoord;
        double cost;

        if ( shiftAmount > 0 )
        {
            // Do we need to propagate costs from the source range?
            if ( ( this.parent != null )
                && ( this.parent.parent == null ) )
            {
                RoutingNode limit = resolveLimit();
                double iy = Math.min( ( (ShapeTransform) limit ).y,
                    y );

                // Don't overshoot the source.
                if ( iy > currentCoord )
                {
                    shiftAmount = y - iy;
                }
            }

            shift[0] = shiftAmount;
            cost = chain.scaledCost( shiftAmount );
        }
        else
        {
            shift[0] = -shiftAmount;
            cost = chain.scaledCost( -shiftAmount );
        }

        return cost;
    }


    /**
     * Computes the cost of drifting the center coordinate to the given position,
     * including any distance that falls outside the limits, and stores the total
     * drift in <code>shift[0]</code>.
     */
    private final double computeOffset( double y, double[] shift )
    {
        double cost = 0;
        double drift = 0;
        double currentDrift = 0;

        if ( y < minLimit )
        {
            drift = minLimit - y;
            currentDrift = centerCoord - minLimit;
        }
        else if ( y > maxLimit )
        {
            drift = y - maxLimit;
            currentDrift = maxLimit - centerCoord;
        }
        else
        {
            currentDrift = Math.abs( centerCoord - y );
        }

        // The drift to reach the limits is charged at the cheaper of the parent's rate and this
        // chain's rate. A root state only pays for the part of y that lies beyond the limits.
        if ( this.parent != null )
        {
            cost += Math.min( this.parent.chain.scaledCost( currentDrift ),
                chain.scaledCost( currentDrift ) );
        }
        else
        {
            currentDrift = 0;
        }

        cost += chain.scaledCost( drift );
        shift[0] = drift + currentDrift;
        return cost;
    }


    /**
     * Derives the combined cost associated with skipping over the given position.
     * 
     * @param y The position to drift to.
     * @param extraCost The position to shift to.
     * @param cost The minimal cost to reach the position.
     */
    private final void accumulateCost( double y, double extraCost,
        MinCost cost )
    {
        // The factory's shared buffer is reused, so this method is not reentrant across states of
        // the same factory.
        double[] space = factory.valueBuf;
        space[0] = 0;
        double atMidShift = computeShift( extraCost, space );
        double atMidSpace = space[0];
        space[0] = 0;
        double atIncampShift = computeOffset( y, space );
        double atIncampSpace = space[0];
        double totalShift = atMidShift
            + atIncampShift;
        double totalSpace = atMidSpace
            + atIncampSpace;
        cost.updateMin( totalShift,
            totalSpace );
    }


    /**
     * Merges the paths that will form from the current path to the points within
     * the given segment.
     * 
     * @param fragment The fragment that is to be sampled.
     * @param params The parameter set to use for cost calculations.
     * @param bound The base offset that scales the penalty level.
     */
    private final void accumulateSegment( RouteEntry fragment,
        RouteParams params, double bound )
    {
        DirectedPoint point = getContext().directedPoint;
        point.initFromSegment( fragment );
        int relativeSide = side;
        int rotation = RoutingGeometry.subtractSide( point.side,
            relativeSide );

        TSPoint start = factory.pointA;
        TSPoint end = factory.pointB;
        point.fillPoint( start );
        point.fillMaxPoint( end );
        RoutingGeometry.rotatePointInverse( rotation,
            start );
        RoutingGeometry.rotatePointInverse( rotation,
            end );

        double localStartX = Math.min( start.getX(),
            end.getX() );
        double localEndX = Math.max( start.getX(),
            end.getX() );
        double localStartY = Math.min( start.getY(),
            end.getY() );
        double localEndY = Math.max( start.getY(),
            end.getY() );

        // tauX and tauY are the fragment's points closest to the center and current coordinates;
        // each is clamped into the fragment's extent.
        double tauX = ( localStartX > centerCoord ) ? ( localStartX )
            : ( ( localEndX < centerCoord ) ? ( localEndX ) : ( centerCoord ) );

        double tauY = ( localStartY > currentCoord ) ? ( localStartY )
            : ( ( localEndY < currentCoord ) ? ( localEndY ) : ( currentCoord ) );

        // The force grows with how badly the fragment lies: 1 for a perpendicular fragment or one
        // off to the side; 2 for an opposite fragment, one behind the sweep, or one off to the
        // side but facing the same way; 3 for one behind the sweep on a vertical side.
        int force = 0;

        // Penalty for a perpendicular fragment.
        if ( ( rotation == 3 )
            || ( rotation == 1 ) )
        {
            force = Math.max( force,
                1 );
        }

        // Penalty for an opposite fragment.
        if ( rotation == 2 )
        {
            force = Math.max( force,
                2 );
        }

        // Penalty for a fragment behind the swept range.
        if ( localEndY < maxCoord )
        {
            force = Math.max( force,
                2 );

            if ( RoutingGeometry.isVerticalSide( rotation ) )
            {
                force = Math.max( force,
                    3 );
            }
        }

        // Penalty for a fragment outside the limits.
        if ( localEndX < minLimit )
        {
            force = Math.max( force,
                1 );

            if ( rotation == 0 )
            {
                force = Math.max( force,
                    2 );
            }

        }
        else if ( localStartX > maxLimit )
        {
            force = Math.max( force,
                1 );

            if ( rotation == 0 )
            {
                force = Math.max( force,
                    2 );
            }

        }

        // The running minimum is saved before the reset, so the result is the minimum over all
        // entries seen so far.
        double prevX = cost.minX;
        double prevY = cost.minY;
        cost.reset();
        accumulateCost( tauX,
            tauY,
            cost );
        cost.shift( bound
            * force
            * params.weight
            + fragment.costRange.minX,
            fragment.costRange.minY );

        cost.updateMin( prevX,
            prevY );
    }


    /**
     * Compares this state with another one using the pre-computed costs.
     * 
     * @param other The state to compare against.
     * @return -1 if this state costs less than the other state, 1 if it costs
     *     more, 0 if both are equal; ties are broken by the sort key.
     */
    public final int compareOrder( SearchState other )
    {
        int result;

        if ( this == other )
        {
            result = 0;
        }
        else if ( cost.minX > other.cost.minX )
        {
            result = 1;
        }
        else if ( cost.minX < other.cost.minX )
        {
            result = -1;
        }
        else if ( sortKey > other.sortKey )
        {
            result = 1;
        }
        else if ( sortKey < other.sortKey )
        {
            result = -1;
        }
        else
        {
            result = 0;
        }

        return result;
    }


    /**
     * Associates sweepable segments with the search range.
     * 
     * @return Always 0.
     */
    final int sweepSegments( RoutingNode dictionary )
    {
        int export = -1;
        RouteVertex vertex = getPath();

        if ( vertex != null )
        {
            export = getPath().flags;
        }

        IntervalNode region = dictionary.findOrAddSegment( getContext().getDecompositionLevel(),
            export );

        // The loop walks prev, toward higher coordinates, and stops at the first node of another
        // group.
        while ( ( region != null ) && ( region.group == export ) )
        {
            IntervalNode segment = region;
            // The next node is read before this one is split or merged, because those can relink
            // it.
            region = region.prev;

            // Only impact segments in range.
            if ( segment.overlaps( minLimit,
                maxLimit,
                -leftLimit.startCoord,
                rightLimit.startCoord ) )
            {
                double[] range = factory.pointBuf;
                int partition = classifyOverlap( segment,
                    range );

                // The existing state is at least as cheap everywhere in the range, so no split is
                // made; the node only tries to merge with its neighbours.
                if ( partition == -1 )
                {
                    segment.absorbNext();
                    continue;
                }

                // Partition the segment if necessary.
                double lowRange = range[0];
                double highRange = range[1];
                int edge1 = IntervalNode.NO_VALUE;
                int edge2 = IntervalNode.NO_VALUE;

                switch ( partition )
                {
                    case 0:
                        edge1 = -leftLimit.startCoord;
                        break;
                    case 1:
                        edge2 = rightLimit.startCoord;
                        break;
                    case 2:
                        edge1 = -leftLimit.startCoord;
                        edge2 = rightLimit.startCoord;
                        break;
                    default:
                        break;
                }

                // A partition with a crossing point takes this state's limit order at the cut so
                // that splits at equal coordinates stay ordered.
                if ( !segment.startsAtOrBefore( lowRange,
                    edge1 ) )
                {
                    // The upper piece the split returns becomes the part this state claims.
                    segment = segment.split( lowRange,
                        edge1 );
                }

                if ( !segment.endsAtOrAfter( highRange,
                    edge2 ) )
                {
                    segment.split( highRange,
                        edge2 );
                }

                // Binding raises this state's hold count and releases the previous state's hold on
                // the range.
                segment.setState( this, true );
                segment.absorbNext();
            }
        }

        return 0;
    }


    /**
     * Assigns sub-intervals of the potential diagonal coverage of the search state.
     * 
     * @param region The segment being tested.
     * @param range A target range that receives the min and max coordinates of the
     *     range.
     * @return Designation codes for whether and where the range must be split.
     */
    private final int classifyOverlap( IntervalNode region, double[] range )
    {
        int result;
        double lowRange = Math.max( region.low,
            minLimit );
        double highRange = Math.min( region.high,
            maxLimit );

        if ( lowRange > highRange )
        {
            result = -1;
        }
        else
        {
            range[0] = lowRange;
            range[1] = highRange;

            if ( region.getState() == null )
            {
                result = 2;
            }
            else
            {
                double alloc1 = costAt( lowRange );
                double alloc2 = costAt( highRange );
                double alloc3 = getMetric().scaleByFactor( region.getState().costAt( lowRange ) );
                double alloc4 = getMetric().scaleByFactor( region.getState().costAt( highRange ) );

                // The other state's costs are scaled first. If it is no dearer at either end it
                // keeps the range; if this state is cheaper at one end and no dearer at the other
                // it takes the whole range.
                if ( alloc1 >= alloc3
                    && alloc2 >= alloc4 )
                {
                    result = -1;
                }
                else if ( alloc1 < alloc3
                    && alloc2 <= alloc4 )
                {
                    result = 2;
                }
                else if ( alloc1 <= alloc3
                    && alloc2 < alloc4 )
                {
                    result = 2;
                }
                else
                {
                    // The costs are linear, so the crossing sits at the fraction diff1 / diff2 of
                    // the range. With alloc1 = 2, alloc3 = 4, alloc2 = 6 and alloc4 = 5, the ratio
                    // is (2 - 4) / ((5 - 4) - (6 - 2)) = 2/3.
                    double diff1 = alloc1 - alloc3;
                    double diff2 = ( alloc4 - alloc3 )
                        - ( alloc2 - alloc1 );
                    double extraRatio = diff1 / diff2;

                    if ( alloc1 < alloc3 )
                    {
                        // This state is cheaper at the low end; keep the range up
                        // to the crossing point.
                        range[1] = RoutingGeometry.clamp( lowRange
                            + extraRatio
                            * ( highRange - lowRange ),
                            lowRange,
                            highRange );
                        result = 0;
                    }
                    else if ( alloc1 > alloc3 )
                    {
                        // This state is cheaper at the high end; keep the range
                        // from the crossing point.
                        range[0] = RoutingGeometry.clamp( lowRange
                            + extraRatio
                            * ( highRange - lowRange ),
                            lowRange,
                            highRange );
                        result = 1;
                    }
                    else
                    {
                        // Corner case
                        result = 0;
                    }
                }

            }

        }

        return result;
    }


    /**
     * Validity check for the state; always passes.
     */
    private final boolean isValid( )
    {
        return true;
    }


    /**
     * Retrieves the cost metric parameters.
     */
    private final RouteParams getMetric( )
    {
        return factory.state;
    }


    /**
     * Retrieves the path anchored by the state's chain.
     */
    final RouteVertex getPath( )
    {
        return chain.vertex;
    }


    /**
     * Retrieves the routing context for the search state's underlying path object.
     */
    private final EdgeRouter3 getContext( )
    {
        return factory.context;
    }


    /**
     * Unlinks the state from its tail.
     */
    private final void unlinkTail( )
    {
        tail.adjustRef( -1 );
        tail = null;
    }


    /**
     * Binds the state to the specified tail.
     * 
     * @param tail The tail to link to.
     */
    private final void linkTail( SearchState tail )
    {
        this.tail = tail;
        this.tail.adjustRef( 1 );
    }


    /**
     * Adjusts the number of states that use this state object as their tail.
     * 
     * @param delta The amount to adjust references by (positive or negative).
     * @return The number of remaining references.
     */
    final int adjustRef( int delta )
    {
        refCount += delta;

        // Return to allocator if cleanup is ready.
        if ( ( refCount == 0 )
            && ( holdCount == 0 ) )
        {
            release();
        }

        return refCount;
    }


    /**
     * Adjusts the number of decomposition nodes this state is sitting on.
     * 
     * @param delta The amount to adjust holds by (positive or negative).
     * @return The number of remaining references.
     */
    public final int adjustHold( int delta )
    {
        holdCount += delta;

        if ( holdCount == 0 )
        {
            // Losing its last interval takes the state out of the work set even while other states
            // still use it as their tail.
            factory.removeItem( this );
            if ( refCount == 0 )
            {
                release();
            }
        }

        return refCount;
    }


    /**
     * Releases the state object to the available pool.
     */
    final int release( )
    {
        --factory.allocatedCount;

        if ( tail != null )
        {
            // Unlinking the tail can release the tail in turn, so a chain of unused states is
            // freed all at once.
            unlinkTail();
        }

        // Disconnect from the allocator's active pool.
        if ( prevFree != null )
        {
            prevFree.nextFree = nextFree;

        }
        else
        {
            factory.activeHead = nextFree;
        }

        if ( nextFree != null )
        {
            nextFree.prevFree = prevFree;
        }

        // Push the state onto the allocator's available pool.
        if ( factory.freeHead != null )
        {
            factory.freeHead.prevFree = this;
        }

        prevFree = null;
        nextFree = factory.freeHead;
        factory.freeHead = this;
        // Setting side to -1 marks a pooled state, since real sides are 0 to 3.
        side = -1;

        return factory.allocatedCount;
    }

}
