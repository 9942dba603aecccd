/*
 * Base of the routing shapes: each instance gets a sequence id, an ordered list of segments, a
 * validity flag and an optional host box. Subclasses override isConnection or isBox to say what
 * they are, and isPath follows isConnection. dump prints the shape by casting it to RoutePath or
 * OrthogonalBox, depending on isConnection, and then prints every segment in list order.
 * hasValidSegments runs each segment's own range check.
 */
package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base shape holding an ordered segment list; ids come from a shared static counter that is not
 * synchronized.
 */
public class OrthogonalShape {
    /**
     * Each construction takes the current value and then increments it, so within one thread ids
     * follow creation order starting at 1.
     */
    public static int nextId = 1;
    //	segments forming the polygon
    List               segments;
    // check of valid polygon
    public boolean     valid;
    // owned by a polygon
    public OrthogonalBox host;
    //	shape id
    private int 		id;
    
    public OrthogonalShape() {
        super();
        initialize();
    }
    
    /**
     * Called only from the constructor; because it is private and final, subclasses cannot change
     * how the id, the empty segment list and the flags are set up.
     */
    private final void initialize() {
        id = nextId++;
        segments = new ArrayList( 2);
        valid = false;
        host = null;
    }
    
    public boolean isConnection() {
        return false;
    }
    
    public boolean isBox() {
        return false;
    }
    
    /**
     * Indicates if the shape is a path (a chain of segments between two shapes).
     */
    public boolean isPath() {
        // Any subclass that reports itself as a connection is thereby a path as well.
        return isConnection();
    }
    
    public final boolean isValid() {
        return valid;
    }
    
    public List getSegments() {
        return segments;
    }
    
    /**
     * Gets the first segment of this path.
     */
    public ShapeSegment getFirstSegment() {
        // Throws IndexOutOfBoundsException when the list is empty, and ClassCastException if the
        // element is not a ShapeSegment.
        return( ShapeSegment)segments.get( 0);
    }
    
    /**
     * Gets the last segment of this path.
     */
    public ShapeSegment getLastSegment() {
        // For an empty list the index is size() - 1 = -1, so this also throws.
        return( ShapeSegment)segments.get( segments.size() - 1);
    }
    
    public final OrthogonalBox getHost() {
        return host;
    }
    
    public int getId() {
        return id;
    }
    
    /**
     * Prints the shape and its segments.
     */
    public void dump( boolean doLF, int indent) {
        // Connections are cast to RoutePath and everything else to OrthogonalBox, so a plain path
        // or box without dimensions or size fails here; a connection needs a host.
        TSSystem.print( " ::", indent);
        if ( isConnection()) {
            TSSystem.print( " orthogonal path shape:: Id " + getId() + " ownerId " + getHost().getId(), indent);
            
            //
            //  print the source connection
            //
            TSSystem.print( " source connection ", indent);
            OrientedSegment pSource = ( ( RoutePath)this).getStartPoint();
            
            // A missing end point prints as 0.
            if ( pSource == null)
                TSSystem.print( 0, indent);
            else
                TSSystem.print( pSource.getId(), indent);
            
            //
            //  print the target connection
            //
            TSSystem.print( " target connection ", indent);
            OrientedSegment pTarget = ( ( RoutePath)this).getEndPoint();
            
            if ( pTarget == null)
                TSSystem.print( 0, indent);
            else
                TSSystem.print( pTarget.getId(), indent);
        } else {
            //
            //  print a polygon
            //
            TSSystem.print( " orthogonal polygon shape:: Id" + getId(), indent);
            
            if ( getHost() != null)
                TSSystem.print( " ownerId " + getHost().getId(), indent);
            
            TSConstSize 	size = ( ( OrthogonalBox)this).dimensions;
            
            //
            //  print the calculated size of the polygon
            //
            TSSystem.print( ", size[" + size.getWidth() + ", " + size.getHeight() + "]", indent);
            
            size = ( ( OrthogonalBox)this).size;
            
            //
            //  print the explicit size of the polygon
            //
            TSSystem.print( ", size[" + size.getWidth() + ", " + size.getHeight() + "]", indent);
        }
        
        // Ends the header line before the segments are listed, one per line, each with a tab
        // indent.
        TSSystem.println( "", indent);
        
        //
        //  go through the shape and print the segments forming it
        //
        Iterator 	iterator = segments.iterator();
        ShapeSegment 	pSegment = null;
        
        while ( iterator.hasNext()) {
            pSegment = ( ShapeSegment)iterator.next();
            
            TSSystem.print( "\t", indent);
            pSegment.dump( true, indent);
        }
        
        if ( doLF)
            TSSystem.println( "", indent);
    }
    
    /**
     * Asserts if the segments making up the shape have a positive range
     */
    public boolean hasValidSegments() {
       // Starts true, so a shape with no segments counts as valid; the loop stops at the first
       // segment whose checkValid returns false.
       boolean result = true;
        
        //
        //  check the validity of the segments
        //
        Iterator it = getSegments().iterator();
        OrientedSegment s = null;
        while (result && it.hasNext())
        {
            // Elements are cast to OrientedSegment here, while getFirstSegment and getLastSegment
            // cast them to ShapeSegment.
            s = (OrientedSegment)it.next();
            result = s.checkValid();
        }
        
        return result;
    }

}
