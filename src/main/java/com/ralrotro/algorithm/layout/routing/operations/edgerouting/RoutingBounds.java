package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;

/**
 * 
 * The perpendicular bounds, perpendicular to the assignment direction, that 
 * define the allowed assignment interval for an edge shape. 
 *
 */
public class RoutingBounds {

    /**
     * The direction for the current shape. The directions DOWN and RIGHT 
     * reverse the bounds.
     */
    public Direction orientation;
    
    
    /**
     * The perpendicular bounds, perpendicular to the assignment direction, that 
     * constraint the coordinate.
     */
    public OrientedSegment lowerBound, upperBound;
    
    
    // -----------------------------------------------------------------------
    /**
     * Creates an instance.
     * @param dir  the direction.
     * @param lowerBound  the lower bound.
     * @param upperBound  the upper bound.
     */
    // -----------------------------------------------------------------------
    public RoutingBounds(Direction dir, 
                            OrientedSegment lowerBound, 
                            OrientedSegment upperBound)
    {
        orientation = dir;
        
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
    

    public RoutingBounds(RoutingBounds b)
    {
        // Shares the bound segments with the source bounds instead of copying them.
        orientation = b.orientation;
        
        lowerBound = b.lowerBound;
        upperBound = b.upperBound;
    }

    public final boolean isReversed()
    {
        // DOWN and RIGHT run against the axis, so positions are negated and the two bounds trade
        // roles.
        return orientation == Direction.DOWN || orientation == Direction.RIGHT;
    }
    
    
    public final double getMinPosition()
    {
        // Lower 2 and upper 8 give a minimum of -8 and a maximum of -2 when reversed.
        return isReversed() ? -getUpperValue() : getLowerValue();
    }
    public final double getMaxPosition()
    {
        return isReversed() ? -getLowerValue() : getUpperValue();
    }
    public final OrientedSegment getStartBound()
    {
        return isReversed() ? getUpperBound() : getLowerBound();
    }
    public final OrientedSegment getEndBound()
    {
        return isReversed() ? getLowerBound() : getUpperBound();
    }
    
    public final double getLowerValue() {
        // A missing bound means no limit on that side.
        return lowerBound == null 
            ? Double.NEGATIVE_INFINITY
            : lowerBound.getFixed();
    }
    
    public final double getUpperValue() {
        return upperBound == null 
            ? Double.POSITIVE_INFINITY
            : upperBound.getFixed();
    }

    public final OrientedSegment getLowerBound() {
        return lowerBound;
    }
    
    public final OrientedSegment getUpperBound() {
        return upperBound;
    }

    public final boolean isPrimary() {
        return orientation.isHorizontal();
    }
    public final boolean isSecondary() {
        return orientation.isVertical();
    }
    
    
    public final Direction getOrientation() {
        return orientation;
    }

    public void mergeWith(RoutingBounds b) 
    {
        // Keeps the tighter bound of each pair: the higher order for the lower bound and the lower
        // order for the upper bound. A null bound of b sets no limit, so this bound is kept.
        if (lowerBound == null || (b.lowerBound != null && lowerBound.getOrder() < b.lowerBound.getOrder())) {
            lowerBound = b.lowerBound;
        }
        
        if (upperBound == null || (b.upperBound != null && upperBound.getOrder() > b.upperBound.getOrder())) {
            upperBound = b.upperBound;
        }
    }
    
    public void flipOrientation() {
        orientation = orientation.opposite();
    }


}
