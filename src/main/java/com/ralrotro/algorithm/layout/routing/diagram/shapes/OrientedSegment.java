package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeGroup;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Segment stored along one axis: start and end run along the direction's axis and position is the
 * fixed perpendicular coordinate.
 */
public class OrientedSegment {
    /**
     * Orders segments by ascending order rank; equal ranks give 0.
     */
    public final static Comparator orderComparator = new Comparator() {
        public int compare( Object obj1, Object obj2) {
            if ( !(obj1 instanceof OrientedSegment) || !(obj2 instanceof OrientedSegment))
                TSSystem.tsAssert( false);
            
            int 		value = 0;
            int 		thisOrder = ( ( OrientedSegment)obj1).getOrder();
            int 		otherOrder = ( ( OrientedSegment)obj2).getOrder();
            
            //
            //		compare as numbers
            //
            if ( thisOrder != otherOrder)
                if ( thisOrder > otherOrder)
                    value = 1;
                else
                    value = -1;
                
                return value;
        }
    };
    
    public static int nextId = 1;
    //	range	=>	segment orientation {H, V}
    Direction direction;
    //	start and end coordinates along the segment axis
    double    start;
    double    end;
    //	position	=> param value defining segment position in cross channel (perpendicular axis)
    double    position;
    //	next	=> clockwise segment
    OrientedSegment next;
    //	previous clockwise segment
    OrientedSegment previous;
    //	lowerSpacing	=>	distance to the lower segment in perpendicular axis
//	upperSpacing	=>	distance to the upper segment in perpendicular axis
    double    lowerSpacing;
    double    upperSpacing;
    //	number of the segment in sorted order for projection
    int       order;
    //	number of the segment in the path it belongs to
    int       sequence;
    //	owning polygon
    OrthogonalPath owner;
    //	pointer to abstract constraint that this segment satisfies
    ShapeGroup    constraint;
    //	pointer to adjacent trapezoid edge
    TrapezoidEdge decomposition;
    //	additional user data (the router tags segments with it)
    public Object userData;
    //	label shapes assigned to this segment (created on the first add)
    private Set dshapes;
    //	shape id
    private int	id;
    
    public OrientedSegment( TSConstPoint from, TSConstPoint to, Direction type) {
        super();
        
        initialize();
        
        // if from and to are not equal, then we compute the direction from from to to.
        // assert that the computed direction is the same as the ones passed in.
        if (!from.equals(to)) {
            Direction computed = Direction.directionBetween(from, to);
            TSSystem.tsAssert(type.equals(computed),
                "wrong input direction.");
            // just set it to be the computed direction, even if
            // assertion was wrong.
            type = computed;
        }
        
        //
        //  setup the variables
        //
        if ( type.isCardinal()) {
            //
            //  set as a directed segment
            //
            direction = type;
            
            if ( type.isVertical()) {
                //
                //  register properly as vertical if needed
                //
                position = from.getX();
                start = from.getY();
                end = to.getY();
            } else {
                //
                //  register properly as horizontal if needed
                //
                position = from.getY();
                start = from.getX();
                end = to.getX();
            }
        }
    }
    
    public OrientedSegment() {
        super();
        
        initialize();
    }
    
    private void initialize() {
        id = nextId++;
        
        direction = Direction.UNDEFINED;
        owner = null;
        constraint = null;
        
        //
        //  init spacing ranges
        //
        lowerSpacing = upperSpacing = -Double.MIN_VALUE;	// unknown for now
        
        //
        //  nullify the pointers
        //
        decomposition = null;
        
        //
        //  cache the order to be undefined
        //
        order = -1;
    }
    
    /**
     * Indicates if the segment is directed.
     */
    public final boolean isDirected() {
            return direction.isCardinal();
    }
    
    /**
     * Gets the direction of the segment.
     */
    public final Direction getDirection() {
        return direction;
    }
    
    public final Orientation getRange() {
        return direction.getOrientation();
    }
    
    public final double getStart() {
        return start;
    }
    
    /**
     * Gets the next segment in clockwise order (neighbor).
     */
    public final OrientedSegment getNextSegment() {
        return getNext();
    }
    
    public final TSConstPoint getPoint() {
        TSConstPoint point;
        
        if ( isVertical())
            point = new TSConstPoint( position, start);
        else
            point = new TSConstPoint( start, position);
        
        return point;
    }
    
    public final double getEnd() {
        return end;
    }
    
    /**
     * Gets the previous segment in clockwise order (neighbor).
     */
    public final OrientedSegment getPreviousSegment() {
        return getPrevious();
    }
    
    /**
     * Gets the neighbor in positive direction.
     */
    public final OrientedSegment getNeighborForward() {
        if (isIncreasing()) {
            return getNext();
        } else {
            return getPrevious();
        }
    }
    
    /**
     * Gets the neighbor in negative direction
     */
    public final OrientedSegment getNeighborBackward() {
        // Unlike getNeighborForward, this falls back to the owner's connectors when the link is
        // null.
        if (isIncreasing()) {
            return getNextConnected();
        } else {
            return getPreviousConnected();
        }
    }
    
    /**
     * Gets the start neighbor.
     */
    public final OrientedSegment getStartNeighbor() {
        if ( isDecreasing()) {
            return getNext();
        }
        return getPrevious();
    }
    
    /**
     * Gets the end neighbor.
     */
    public final OrientedSegment getEndNeighbor() {
        
        if ( isDecreasing()) {
            return getNextConnected();
        }
        return getPreviousConnected();
    }
    
    public final OrientedSegment getPrevious() {
        return previous;
    }
    
    /**
     * Gets the previous segment, falling back to the owner's end point or
     * first segment if none is set.
     */
    public final OrientedSegment getPreviousConnected() {
        // With no previous link, a connection uses its end point and a box its first segment; any
        // other owner trips the assertion and null is returned.
        OrientedSegment prev = previous;
        if (prev == null) {
          if (getOwner() instanceof EdgeShape) {
            // The shapes of the other diagram version link their chains in list order: a chain
            // continues at the segment it starts from and a closed shape wraps to its last side.
            if (getOwner().isPath()) {
              prev = ((SegmentChain)getOwner()).getStartSeg();
            } else if (((EdgeShape)getOwner()).isPolygon()) {
              prev = getOwner().getLastSegment();
            }
          } else if (getOwner().isConnection()) {
            prev = ((RoutePath)getOwner()).getEndPoint();
          } else if (getOwner().isBox()) {
            prev = getOwner().getFirstSegment();
          } else {
            TSSystem.tsAssert(false);
          }
        }
        
        return prev;
    }
    
    public final OrientedSegment getNext() {
        return next;
    }
    
    /**
     * Gets the next segment, falling back to the owner's start point or
     * last segment if none is set.
     */
    public final OrientedSegment getNextConnected() {
        OrientedSegment nextSeg = next;
        
        if (nextSeg == null) {
          if (getOwner() instanceof EdgeShape) {
            // See getPreviousConnected: a chain ends at its end segment, a closed shape wraps to
            // its first side.
            if (getOwner().isPath()) {
              nextSeg = ((SegmentChain)getOwner()).getEndSeg();
            } else if (((EdgeShape)getOwner()).isPolygon()) {
              nextSeg = getOwner().getFirstSegment();
            }
          } else if (getOwner().isConnection()) {
            nextSeg = ((RoutePath)getOwner()).getStartPoint();
          } else if (getOwner().isBox()) {
            nextSeg = getOwner().getLastSegment();
          } else {
            TSSystem.tsAssert(false);
          }
        }
        
        return nextSeg;
    }
    
    public final void fillStartPoint( TSPoint pPoint) {
        //
        //		fill in the start point of the segment
        //
        if ( isVertical())
            pPoint.setLocation( position, start);
        else
            pPoint.setLocation( start, position);
    }
    
    public final void fillEndPoint( TSPoint pPoint) {
        //
        //		fill in the end point of the segment
        //
        if ( isVertical())
            pPoint.setLocation( position, end);
        else
            pPoint.setLocation( end, position);
    }
    
    /**
     *	Fills the point with the order of this segment and the order
     *	of its next connected neighbor.
     */
    public final void fillNextOrderPoint( TSPoint pPoint) {
        if ( isVertical())
            pPoint.setLocation( order, getNextConnected().order);
        else
            pPoint.setLocation( getNextConnected().order, order);
    }
    
    /**
     *	Fills the point with the order of this segment and the order
     *	of its previous connected neighbor.
     */
    public final void fillPrevOrderPoint( TSPoint pPoint) {
        if (isVertical()) {
            pPoint.setLocation(order, getPreviousConnected().order);
        } else {
            pPoint.setLocation(getPreviousConnected().order, order);
        }
    }
    
    public final OrthogonalPath getOwner() {
        return owner;
    }
    
    public final ShapeGroup getConstraint() {
        return constraint;
    }
    
    public final TSConstPoint getEndPoint() {
        TSConstPoint point;
        if ( isVertical())
            point = new TSConstPoint( position, end);
        else
            point = new TSConstPoint( end, position);
        
        return point;
    }
    
    /**
     * A positive direction means start is the low end, otherwise end is; on a wrongly directed
     * segment low exceeds high.
     */
    public final double getLow() {
        //
        //		return low coord of segment
        //
        double ret = end;
        
        if (direction.isPositive())
            ret = start;
        
        return ret;
    }
    
    public final double getHigh() {
        //
        //		return high coord of segment
        //
        double ret = start;
        
        if ( direction.isPositive())
            ret = end;
        
        return ret;
    }
    
    public final double getLength() {
        //
        //		return length of segment
        //
        return Math.abs( start - end);
    }
    
    public final double getFixed() {
        return position;
    }
    
    public final boolean isVertical() {
        //
        //		was the segment constructed as vertical?
        //
        return direction.isVertical();
    }
    
    public final boolean isHorizontal() {
        //
        //		was the segment constructed as horizontal?
        //
        return direction.isHorizontal();
    }
    
    /**
     * Returns true if direction is positive.
     */
    public final boolean isIncreasing() {
        return direction.isPositive();
    }
    
    /**
     * Returns true if direction is negative.
     */
    public final boolean isDecreasing() {
        return direction.isNegative();
    }
    
    /**
     * Indicates if this segment represents connection between segments on
     * separate polygons
     */
    public final boolean isConnectionSegment() {
        // Box segments always count; path segments count only as the first or last of a RoutePath.
        TSSystem.tsAssert( getOwner() != null);
        if ( getOwner() instanceof EdgeShape)
            return isChained();
        return getOwner().isBox() || ( ( RoutePath)getOwner()).getFirstSegment() == this ||
        ( ( RoutePath)getOwner()).getLastSegment() == this;
    }
    
    /**
     * Indicates if this segment lies on the same axis as the given one.
     */
    final boolean sharesDirection( OrientedSegment segment) {
        return direction.isSameAxis( segment.direction);
    }
    
    /**
     * Returns the source connection segment.
     */
    public final OrientedSegment getStartConnector() {
        OrientedSegment returnValue = null;
        
        if ( getOwner() instanceof EdgeShape) {
            // A chain connects outward only at its first segment, through its start segment; a
            // closed shape wraps its first side to the last.
            if ( getOwner().isPath()) {
                if ( this == getOwner().getFirstSegment())
                    returnValue = ( ( SegmentChain)getOwner()).getStartSeg();
            } else if ( this == getOwner().getFirstSegment()) {
                returnValue = getOwner().getLastSegment();
            } else {
                returnValue = getPrevious();
            }
            return returnValue;
        }
        
        TSSystem.tsAssert( isConnectionSegment(), "this segment supposed to be connection segment");
        
        if ( getOwner().isConnection()) {
            // On a path only the first segment has a start connector; others return null. On a box
            // the first segment's connector is the last segment.
            if ( this == getOwner().getFirstSegment())
                returnValue = ( ( RoutePath)getOwner()).getStartPoint();
        } else {
            OrthogonalShape pShape = ( OrthogonalShape)getOwner();
            if ( this == pShape.getFirstSegment())
                returnValue = pShape.getLastSegment();
            else
                returnValue = getNext();
        }
        
        return returnValue;
    }
    
    /**
     * Returns the target connection segment.
     */
    public final OrientedSegment getEndConnector() {
        OrientedSegment returnValue = null;
        
        if ( getOwner() instanceof EdgeShape) {
            // Mirror of getStartConnector for the shapes of the other diagram version.
            if ( getOwner().isPath()) {
                if ( this == getOwner().getLastSegment())
                    returnValue = ( ( SegmentChain)getOwner()).getEndSeg();
            } else if ( this == getOwner().getLastSegment()) {
                returnValue = getOwner().getFirstSegment();
            } else {
                returnValue = getNext();
            }
            return returnValue;
        }
        
        TSSystem.tsAssert( isConnectionSegment(), "this segment supposed to be connection segment");
        
        if ( getOwner().isConnection()) {
            if ( this == getOwner().getLastSegment())
                returnValue = ( ( RoutePath)getOwner()).getEndPoint();
        } else {
            OrthogonalShape pShape = ( OrthogonalShape)getOwner();
            if ( this == pShape.getLastSegment())
                returnValue = pShape.getFirstSegment();
            else
                returnValue = getPrevious();
        }
        
        return returnValue;
    }
    
    /**
     * Sets the lower spacing to a new value.
     */
    public final void setLowerSpacing( double newSpacing) {
        // The same check is made twice; NaN and infinities are rejected.
        TSSystem.tsAssert( isFinite( newSpacing) && isFinite( newSpacing), "checkGeometry :: wrong input value.");
        
        lowerSpacing = newSpacing;
    }
    
    /**
     * Returns the lower spacing.
     */
    public final double getLowerSpacing() {
        return lowerSpacing;
    }
    
    /**
     * Resets lower spacing to invalid.
     */
    public final void resetLowerSpacing() {
        lowerSpacing = -Double.MIN_VALUE;
    }
    
    /**
     * Indicates whether the lower spacing is unset.
     */
    public final boolean hasLowerSpacing() {
        return lowerSpacing == -Double.MIN_VALUE;
    }
    
    /**
     * Sets the upper spacing to a new value.
     */
    public final void setUpperSpacing( double newSpacing) {
        TSSystem.tsAssert( isFinite( newSpacing) && isFinite( newSpacing), "checkGeometry :: wrong input value.");
        
        upperSpacing = newSpacing;
    }
    
    /**
     * Returns the upper spacing.
     */
    public final double getUpperSpacing() {
        return upperSpacing;
    }
    
    /**
     * Resets upper spacing to invalid.
     */
    public final void resetUpperSpacing() {
        upperSpacing = -Double.MIN_VALUE;
    }
    
    /**
     * Indicates whether the upper spacing is unset.
     */
    public final boolean hasUpperSpacing() {
        return upperSpacing == -Double.MIN_VALUE;
    }
    
    /**
     * Gets the order of the segment.
     */
    public final int getOrder() {
        return order;
    }
    
    /**
     * Gets the order of the next segment.
     */
    public final int getNextOrder() {
        OrientedSegment nextSeg = getNextConnected();
        
        TSSystem.tsAssert( nextSeg != null);
        return nextSeg.getOrder();
    }
    
    /**
     * Gets the order of the previous segment.
     */
    public final int getPrevOrder() {
        OrientedSegment prevSeg = getPreviousConnected();
        
        TSSystem.tsAssert( prevSeg != null);
        return prevSeg.getOrder();
    }
    
    /**
     * Gets the order of the neighbor at the start of this segment.
     */
    public final int getStartOrder() {
        if (isIncreasing())	{
            return getNextOrder();
        } else {
            return getPrevOrder();
        }
    }
    
    /**
     * Gets the order of the neighbor at the end of this segment.
     */
    public final int getEndOrder() {
        if (isIncreasing())	{
            return getPrevOrder();
        } else {
            return getNextOrder();
        }
    }
    
    final void setSequence(  int sequence) {
        this.sequence = sequence;
    }
    
    public final int getSequence() {
        return sequence;
    }
    
    public final int getId() {
        return id;
    }
    
    /**
     * Prints the segment.
     */
    public void dump( boolean doLF, int indent) {
        TSSystem.print( "Oriented segment::", indent);
        
        if ( isDirected()) {
            //
            //		{id, from, to, direction}
            //
            TSSystem.print( "id ", indent);
            TSSystem.print( getId(), indent);
            TSSystem.print( " (", indent);
            TSSystem.print( start, indent);
            TSSystem.print( ", ", indent);
            TSSystem.print( end, indent);
            TSSystem.print( "; ", indent);
            TSSystem.print( position + "; ", indent);
            
            direction.print( false, indent);
            
            //
            //		order
            //
            TSSystem.print( "; order" + order, indent);
            
            //
            //		group
            //
            TSSystem.print( "; group", indent);
            
            if ( constraint == null)
                TSSystem.print( - 1, indent);
            else
                TSSystem.print( constraint.getId(), indent);
            
            //
            //  print source connection
            //
            if ( isConnectionSegment() && getStartConnector() != null) {
                TSSystem.print( "; sCoon ", indent);
                TSSystem.print( getStartConnector().getId(), indent);
            }
            
            //
            //  print target connection
            //
            if ( isConnectionSegment() && getEndConnector() != null) {
                TSSystem.print( "; tCoon ", indent);
                TSSystem.print( getEndConnector().getId(), indent);
            }
            
            //
            //  print spacing
            //
            TSSystem.print( " space[", indent);
            TSSystem.print( lowerSpacing, indent);
            TSSystem.print( ", ", indent);
            TSSystem.print( upperSpacing, indent);
            TSSystem.print( "]", indent);
            
            TSSystem.print( ")", indent);
        } else
            TSSystem.print( " not valid.", indent);
        
        if ( doLF)
            TSSystem.println( "", indent);
    }
    
    /**
     * Checks the validity.
     */
    public boolean checkValid() {
        boolean isValid = true;
        
        //
        //  check range
        //
        if (
                //
                //		check if the start and end coords are finite
                //
                !isFinite( start) || !isFinite( end) ||

                //
                //		check if spacing is finite
                //
                !isFinite( lowerSpacing) || !isFinite( upperSpacing) ||

                //
                //		check range
                //
                ( isIncreasing() && start > end ) ||
                ( isDecreasing() && end > start )
                )
        {
            //
            //  indicate validity
            //
            isValid = false;
            
            //
            //  print debug information
            //
            TSSystem.tsAssert( isFinite( start) && isFinite( end) && isFinite( position), "checkGeometry :: wrong segment coordinates.");
            // Also fails for an undirected segment, which is neither increasing nor decreasing.
            TSSystem.tsAssert( ( isIncreasing() && start <= end ) || ( isDecreasing() && end <= start ), "checkGeometry :: wrong segment direction.");
            TSSystem.tsAssert( isFinite( lowerSpacing) && isFinite( upperSpacing), "checkGeometry :: wrong segment spacing.");
        }
        
        return isValid;
    }
    
    static boolean isFinite( double number) {
        return ! ( Double.isNaN( number) ||Double.isInfinite( number));
    }
    
    public TrapezoidEdge getDecomposition()
    {
        return decomposition;
    }

    /**
     * Indicates if the segment is linked into its owner: every segment of a closed shape is, a
     * path's segments only at its ends.
     */
    public final boolean isChained() {
        OrthogonalShape shape = getOwner();
        return shape.isBox() || ( shape instanceof EdgeShape && ( ( EdgeShape)shape).isPolygon())
            || shape.getFirstSegment() == this || shape.getLastSegment() == this;
    }
    
    /**
     * Indicates if the coordinates and spacings are finite numbers and the start and end agree
     * with the direction.
     */
    public boolean isWellFormed() {
        boolean wellFormed = isFinite( start) && isFinite( end) &&
            isFinite( lowerSpacing) && isFinite( upperSpacing);
        
        if ( isIncreasing() && start > end)
            wellFormed = false;
        if ( isDecreasing() && end > start)
            wellFormed = false;
        
        return wellFormed;
    }
    
    /**
     * Gets the label shapes assigned to this segment; null until one is added.
     */
    public Set getDshapeSet() {
        return dshapes;
    }
    
    /**
     * Assigns a label shape to this segment.
     */
    public void addDshape( Object shape) {
        if ( dshapes == null)
            dshapes = new HashSet();
        
        dshapes.add( shape);
    }
}
