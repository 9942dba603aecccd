/*
 * A mutable segment that owning shapes build, link and repair. Its coordinates, fixed position,
 * order, owner and neighbour links are written directly, with no checks. Direction can be
 * corrected afterwards, either from the sign of end minus start (reverseIfNeeded) or from the sort
 * orders of its connected neighbours (normalize). Apart from reverseIfNeeded's degenerate check,
 * these fixes flip only the direction and never move coordinates.
 */
package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeGroup;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.util.TSSystem;

public class ShapeSegment extends OrientedSegment {
    /**
     * Plain public bounds; they start at 0 and nothing in this class reads them.
     */
    public double lowerBound, upperBound;
    
    public ShapeSegment( TSConstPoint from, TSConstPoint to, Direction type) {
        super( from, to, type);
        
        lowerBound = upperBound = 0;
        previous = next = null;
    }
    
    public ShapeSegment() {
        super();
    }
    
    public void setStart( double a) {
        start = a;
    }
    
    /**
     * Maps the point by orientation: y goes to start for vertical, x for horizontal. An undirected
     * segment ignores the call.
     */
    public void setStartPoint( TSConstPoint point) {
        if ( isVertical()) {
            start = point.getY();
            position = point.getX();
        }
        else if ( isHorizontal()) {
            position = point.getY();
            start = point.getX();
        }
    }
    
    /**
     * Sets the direction of the segment (only if not directed).
     */
    public final void setDirection( Direction aDirection) {
        // A direction can be given only once, to a segment that is not yet cardinal.
        TSSystem.tsAssert( !direction.isCardinal());
        
        direction = aDirection;
    }
    
    public void setEnd( double a) {
        end = a;
    }
    
    public void setEndPoint( TSConstPoint point) {
        if ( isVertical()) {
            end = point.getY();
            position = point.getX();
        }
        else if ( isHorizontal()) {
            position = point.getY();
            end = point.getX();
        }
    }
    
    /**
     * The low end is start for a positive segment and end otherwise, matching getLow.
     * OrthogonalBox.setMinX depends on this to move the left end of its top and bottom.
     */
    public final void setLowCoord( double lowCoordinate) {
        if ( isIncreasing())
            start = lowCoordinate;
        else
            end = lowCoordinate;
    }
    
    public final void setHighCoord( double highCoordinate) {
        if ( isIncreasing())
            end = highCoordinate;
        else
            start = highCoordinate;
    }
    
    /**
     * Returns the value it stored, so the call can be chained.
     */
    public final double setFixed( double nt) {
        position = nt;
        
        return nt;
    }
    
    /**
     * Package-private; only shapes in this package claim a segment, as OrthogonalBox does in
     * checkClosed.
     */
    final OrthogonalPath setOwner( OrthogonalPath newOwner) {
        owner = newOwner;
        
        return owner;
    }
    
    public void setConstraint( ShapeGroup constraint) {
        this.constraint = constraint;
    }
    
    public void setOrder( int sortRank) {
        order = sortRank;
    }
    
    public final void setPrevious( OrientedSegment seg) {
        previous = seg;
    }
    
    public final void setNext( OrientedSegment seg) {
        next = seg;
    }
    
    /**
     * Swaps start and end and flips the direction, so the same span is traversed the other way.
     * Being package-private, it does not override OrientedSegment's private initialize and is not
     * run by its constructors.
     */
    void initialize() {
        //
        //  reverse start and end
        //
        double      	originalStart = start;
        direction = direction.opposite();
        
        start = end;
        end = originalStart;
    }
    
    /**
     * Reverses its direction if it does not match the order of start and end.
     */
    public final boolean reverseIfNeeded() {
        //
        //		leave if degenerate
        //
        if ( start == end)
            return false;
        
        //		the direction has to agree with the
        //		order of start and end
        if ( direction.isPositive() != ( start <= end) ) {
            //
            //		invert direction
            //
            direction = direction.opposite();
            // Example: start 10, end 4 and a positive direction give start <= end false, so the
            // direction flips and true is returned. Coordinates are left as they are; a segment
            // with start equal to end was already rejected above.
            return true;
        }
        
        return false;
    }
    
    /**
     * Neighbour orders come through getNextConnected and getPreviousConnected, so links or an
     * owner must exist and orders must be assigned with setOrder before calling.
     */
    public final boolean normalize() {
        //	reverse direction if its neighbors indicate
        //	that segment is pointing oppositely
        //
        if ( direction.isPositive() != ( getNextOrder() < getPrevOrder()) ) {
            // Example: next order 3 and previous order 7 make the test true, so a negative segment
            // flips to positive and true is returned.
            direction = direction.opposite();
            
            TSSystem.tsAssert( getLow() <= getHigh());
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Flips only the direction; start and end keep their values.
     */
    public final void advanceDirection() {
        direction = direction.opposite();
    }
    
    public void setDecomposition( TrapezoidEdge pDec) {
        decomposition = pDec;
    }
    
    /**
     * Checks the input direction of the segment.
     */
    public boolean checkInputDirection() {
        //
        //  check range
        //
        boolean isValid = getStart() == getEnd() ||
                getStart() < getEnd() == isIncreasing();
        //
        //  print if wrong input
        //
        if ( !isValid) {
            // The test reads as (start < end) == isIncreasing(), since < binds tighter than ==.
            // For example, start 2 and end 5 are valid only for a positive segment. On failure the
            // owner is printed too, so it must be set.
            dump( true, 1);
            owner.dump( true, 1);
        }
        
        TSSystem.tsAssert( isValid, "wrong input direction of the segment");
        return isValid;
    }
}
