package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;

/**
 * Axis-aligned box held as exactly four segments in the order left, top, right, bottom; index 0..3
 * is what every side getter and getSegmentAt rely on.
 */
public class OrthogonalBox extends OrthogonalPath {
    /**
     * Filled only by checkClosed, so getSizeAlong and dump read null until that has run on a
     * four-segment box.
     */
    TSConstSize		dimensions;		// size calculated from segments
    protected TSSize 	size;				// explicitly set size of the box
    
    //	depth of box in hierarchy, 0 is top level
    protected int 		depth;		
    
    public boolean isBox() {
        return true;
    }
    
    /** 
     * Returns size of box if it exists.
     */
    public final TSConstSize getSize() {
        return size;
    }
    
    public final void setSize( TSSize s ) {
        TSSystem.tsAssert( s != null );
        size = s;
    }
    
    /**
     * Returns the segment for the given direction
     */
    public final OrientedSegment getSegmentFor( Direction d) {
        return getSegmentAt( d.getValue());
    }
    
    /**
     * Returns the segment for the given direction value
     */
    public final OrientedSegment getSegmentAt( int n) {
        // The index is the direction value, so the Direction values must line up with the left,
        // top, right, bottom list order.
        return ( ShapeSegment)segments.get( n);
    }
    
    /**
     * Links the four segments of the box and checks whether they form a closed loop.
     */
    public boolean checkClosed() {
        ShapeSegment 	segment,
        previous;
        Iterator 	iterator;
        int 		ordinal = 0;
        boolean 	isClosed = false;
        
        //
        //		if there are not exactly four segments, abort
        //
        if ( segments.size() != 4) {
            valid = isClosed;
            return isClosed;
        }
        
        //
        //		check for a valid set of segments in the
        //		following order - left, top, right, bottom
        //
        iterator = segments.iterator();
        previous = (ShapeSegment)iterator.next();
        
        //
        //		cache the box dimensions
        //
        dimensions = new TSConstSize(
                //width
                (( ShapeSegment)segments.get( 2)).getFixed() - (( ShapeSegment)segments.get( 0)).getFixed(),
                //height
                (( ShapeSegment)segments.get( 1)).getFixed() - (( ShapeSegment)segments.get( 3)).getFixed());
        previous.setSequence( ordinal++);
        attachSegment( previous);
        
        //
        //		check for cardinal directions
        //
        if ( !previous.getDirection().isCardinal())
            ;	// failure is ignored
        
        //
        //		while there are segments to process
        //
        while ( iterator.hasNext()) {
            segment = ( ShapeSegment)iterator.next();
            
            //
            //		connect the segments as we go
            //
            previous.setPrevious( segment);
            segment.setNext( previous);
            segment.setSequence( ordinal++);
            attachSegment( segment);
            
            //
            //		check if the lines are parallel and connect
            //
            if ( !segment.getDirection().isCardinal() || !previous.getDirection().isSameAxis( segment.getDirection()) || previous.getEnd() != segment.getFixed())
                ;	// failure is ignored
            previous = segment;
        }
        
        //
        //		close the loop
        //
        getFirstSegment().setNext( previous);
        previous.setPrevious( getFirstSegment());
        
        //
        //		check for closure - both ends
        //		meet with the same position
        //
        isClosed = previous.getEnd() == getFirstSegment().getFixed();
        valid = isClosed;
        
        return isClosed;
    }
    
    private final void attachSegment( ShapeSegment pSegment) {
        pSegment.setOwner( this);
    }
    
    /**
     * Gets the first segment.
     */
    public final ShapeSegment getFirstSegment( boolean isHorizontal) {
        return isHorizontal ? getLeftSegment() : getBottomSegment();
    }
    
    /**
     * Gets the second segment.
     */
    public final ShapeSegment getSecondSegment( boolean isHorizontal) {
        return isHorizontal ? getRightSegment() : getTopSegment();
    }
    
    /**
     * Gets the left segment.
     */
    public final ShapeSegment getLeftSegment() {
        ShapeSegment pSegment = null;
        
        // valid box only consists of four segments
        if ( isBox() && segments.size() == 4) {
            pSegment = (ShapeSegment)getSegments().get( 0);
        }
        
        return pSegment;
    }
    
    /**
     * Gets the bottom segment.
     */
    public final ShapeSegment getBottomSegment() {
        ShapeSegment pSegment = null;
        
        // valid box only consists of four segments
        if ( isBox() && segments.size() == 4) {
            pSegment = (ShapeSegment)getSegments().get( 3);
        }
        
        return pSegment;
    }
    
    /**
     * Gets the right segment.
     */
    public final ShapeSegment getRightSegment() {
        ShapeSegment pSegment = null;
        
        // valid box only consists of four segments
        if ( isBox() && segments.size() == 4) {
            pSegment = (ShapeSegment)getSegments().get( 2);
        }
        
        return pSegment;
    }
    
    /**
     * Gets the top segment.
     */
    public final ShapeSegment getTopSegment() {
        ShapeSegment pSegment = null;
        
        // valid box only consists of four segments
        if ( isBox() && segments.size() == 4) {
            pSegment = ( ShapeSegment)getSegments().get( 1);
        }
        
        return pSegment;
    }
    
    /**
     * These coordinate accessors throw NullPointerException when the box does not have four
     * segments.
     */
    public final double getLeftX() {
        return getLeftSegment().getFixed();
    }
    
    public final double getRightX() {
        return getRightSegment().getFixed();
    }
    
    public final double getTopY() {
        return getTopSegment().getFixed();
    }
    
    public final double getBottomY() {
        return getBottomSegment().getFixed();
    }
    
    /**
     * The dimensions method returns the dimensions of the box
     */
    public final double getSizeAlong( boolean isVertical) {
        double 	value = dimensions.getWidth();
        if ( isVertical)
            value = dimensions.getHeight();
        
        return value;
    }
    
    public final boolean isOnFirstPair( OrientedSegment segment) {
        //
        //		is the segment on the 1st pair {left, bottom}
        //
        return segment == getLeftSegment() || segment == getBottomSegment();
    }
    
    public final boolean isOnSecondPair( OrientedSegment segment) {
        //
        //		is the segment on the 2nd pair {right, top}
        //
        return segment == getRightSegment() || segment == getTopSegment();
    }
    
    /**
     * Determines if the box is degenerate along the given axis.
     */
    public boolean isOnBoundary( boolean isVertical) {
        return 	isVertical && getRightSegment().getFixed() == getLeftSegment().getFixed() ||
               !isVertical && getTopSegment().getFixed() == getBottomSegment().getFixed();
    }
    
    public boolean containsPoint( TSConstPoint point) {
        return (getLeftSegment().getFixed() <= point.getX() &&
                getBottomSegment().getFixed() <= point.getY() &&
                getRightSegment().getFixed() >= point.getX() &&
                getTopSegment().getFixed() >= point.getY());
    }
    
    /**
     * Excludes the border, so a point on an edge is contained but not strictly contained.
     */
    public boolean containsPointStrict( TSConstPoint point) {
        return (getLeftSegment().getFixed() < point.getX() &&
                getBottomSegment().getFixed() < point.getY() &&
                getRightSegment().getFixed() > point.getX() &&
                getTopSegment().getFixed() > point.getY());
    }
    
    /**
     * Determines if the segment overlaps the rectangle
     */
    public boolean isInside( OrientedSegment pSegment) {
        //
        //		test vertical case
        //		NOTE: a line trapped on the border is considered
        //		on the polygon, not necessarily inside it
        //
        if ( pSegment.isVertical())	{
            // Touching counts: a segment lying on a side or meeting a corner is reported as
            // overlapping.
            return 	pSegment.getFixed() >= getLeftSegment().getFixed() &&					// lin.x >= rect.left
                    pSegment.getFixed() <= getRightSegment().getFixed() &&				// lin.x <= rect.right
                    pSegment.getLow() <= getTopSegment().getFixed() &&						// lin.low <= rect.top
                    pSegment.getHigh() >= getBottomSegment().getFixed();					// lin.high >= rect.bottom
            
            //
            //		test horizontal case
            //		NOTE: a line trapped on the border is considered
            //		on the polygon, not necessarily inside it
            //
        } else {
            return 	pSegment.getFixed() >= getBottomSegment().getFixed() &&				// lin.y >= rect.bottom
                    pSegment.getFixed() <= getTopSegment().getFixed() &&					// lin.y <= rect.top
                    pSegment.getLow() <= getRightSegment().getFixed() &&						// lin.low <= rect.right
                    pSegment.getHigh() >= getLeftSegment().getFixed();						// lin.high >= rect.left
        }
    }
    
    /**
     * Determines if the segment's start point is outside the rectangle
     */
    public boolean isOutsideStart( OrientedSegment pSegment) {
        TSPoint 	pPoint = new TSPoint();
        
        //
        //		test if segment's start point is outside this
        //		rectangle
        //
        pSegment.fillStartPoint( pPoint);
        return isInside( pSegment) && !containsPoint( (TSConstPoint)pPoint);
    }
    
    /**
     * Determines if the segment's end point is outside the rectangle
     */
    public boolean isOutsideEnd( OrientedSegment pSegment) {
        TSPoint 	pPoint = new TSPoint();
        
        //
        //		test if segment's end point is outside this
        //		rectangle
        //
        pSegment.fillEndPoint( pPoint);
        return isInside( pSegment) && !containsPoint( pPoint);
    }
    
    /**
     * Get the depth of the box
     */
    public int getDepth() {
        return depth;
    }
    
    public int getLeftOrder() {
        return getLeftSegment().getOrder();
    }
    
    public int getRightOrder() {
        return getRightSegment().getOrder();
    }
    
    public int getBottomOrder() {
        return getBottomSegment().getOrder();
    }
    
    public int getTopOrder() {
        return getTopSegment().getOrder();
    }
    
    public double getMinX() {
        return getLeftSegment().getFixed();
    }
    
    public void setMinX( double newMinX) {
        //
        //		set leftmost x coordinate
        //
        getTopSegment().setLowCoord( newMinX);
        getBottomSegment().setLowCoord( newMinX);
        getLeftSegment().setFixed( newMinX);
    }
    
    public double getMaxX() {
        return getRightSegment().getFixed();
    }
    
    public void setMaxX( double newMaxX) {
        getTopSegment().setHighCoord( newMaxX);
        getBottomSegment().setHighCoord( newMaxX);
        getRightSegment().setFixed( newMaxX);
    }
    
    public double getMinY() {
        return getBottomSegment().getFixed();
    }
    
    public void setMinY( double newMinY) {
        getBottomSegment().setFixed( newMinY);
        getLeftSegment().setLowCoord( newMinY);
        getRightSegment().setLowCoord( newMinY);
    }
    
    public double getMaxY() {
        return getTopSegment().getFixed();
    }
    
    public void setMaxY( double newMaxY) {
        getTopSegment().setFixed( newMaxY);
        getLeftSegment().setHighCoord( newMaxY);
        getRightSegment().setHighCoord( newMaxY);
    }
    
    /**
     * Clamps the point into the bounds of the box.
     */
    public void clampPoint( TSPoint pPoint) {
        pPoint.setX( RoutingGeometry.clamp( pPoint.getX(), getMinX(), getMaxX()));
        pPoint.setY( RoutingGeometry.clamp( pPoint.getY(), getMinY(), getMaxY()));
    }
    
    /**
     * Moves the host up the hierarchy until this box lies strictly inside it
     * and recomputes the depth.
     */
    public int 	updateDepth() {
        if ( host != null) {
            while (
            getHost() != null &&
                    (
                    //
                    //		check if it is not totally inside the host
                    //
                    getTopSegment().getOrder() >= getHost().getTopSegment().getOrder() ||
                            getLeftSegment().getOrder() <= getHost().getLeftSegment().getOrder() ||
                            getRightSegment().getOrder() >= getHost().getRightSegment().getOrder() ||
                            getBottomSegment().getOrder() <= getHost().getBottomSegment().getOrder())) {
                //
                //		if out of bounds, set current host as the host's host
                //
                host = host.host;
                // Reaching the top with no enclosing host is reported through an assertion; the
                // loop then ends because the host is null and depth becomes 0.
                if ( host == null)
                    TSSystem.tsAssert( false, "Eroor - box out of host graph bounds");
            }
            
            //
            //		calculate depth
            //
            if ( getHost() != null)
                depth = getHost().depth + 1;
            else
                depth = 0;
        }
        
        return 0;
    }
    
    public boolean hasValidSegments() {
        boolean result;
        
        //
        //  check the validity of the segments
        //
        result = (getBottomSegment().getFixed() <= getTopSegment().getFixed() &&
                getLeftSegment().getFixed() <= getRightSegment().getFixed());
        
        //
        //  print shape if necessary
        //
        if ( !result)
            dump( true, 1);
        
        return result & super.hasValidSegments();
    }
}
