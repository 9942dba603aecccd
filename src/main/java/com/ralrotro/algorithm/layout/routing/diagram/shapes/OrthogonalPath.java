/*
 * Keeps an ordered list of axis-parallel segments that make up a route. A new segment is accepted
 * only when it turns relative to the last one, so horizontal and vertical sides alternate. Points
 * are read back as each segment's start plus the last segment's end. Spacing per axis is either
 * set to one value or loaded from the routing settings by the object's kind. OrthogonalBox extends
 * this class and replaces its closure check.
 */
package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

public class OrthogonalPath extends OrthogonalShape {
    public TrapezoidEdge decomposition;	// pointer to Trapezoid decomposition
    /**
     * Clearances returned by getSpacing; setSpacing gives both the same value, while loadSpacing
     * reads them separately.
     */
    public double 	spacingX, spacingY;				// customized spacing
    public Object 	attachment = null;
    public int 		index;
    
    public OrthogonalPath() {
        super();
        
        decomposition = null;
        index = 0;
    }
    
    /**
     * Adds the segment if it is the first one, or if it is directed and
     * does not share the axis of the last segment.
     */
    public final boolean addSegment( ShapeSegment pNew) {
        boolean wasAdded = false;
        
        // Any non-null first segment is taken; later ones must be directed and on the other axis.
        // For example, after a horizontal segment an east segment is rejected and a north one
        // appended.
        if ( pNew != null && ( segments.size() == 0 || pNew.isDirected() && !pNew.sharesDirection( getLastSegment()))) {
            segments.add( pNew);
            wasAdded = true;
        }
        
        return wasAdded;
    }
    
    public boolean addSegment( TSConstPoint from, TSConstPoint to, Direction type) {
        //
        //  add the appropriate segment
        //
        return addSegment( new ShapeSegment( from, to, type));
    }
    
    /**
     * A plain path never reports itself closed; OrthogonalBox overrides this to link and check its
     * four sides.
     */
    public boolean checkClosed() {
        return false;
    }
    
    public int getSegmentCount() {
        return segments.size();
    }
    
    public ShapeSegment getSegment( int n) {
        ShapeSegment segment = null;
        
        //
        //  return the segment
        //
        if ( n >= 0 && n < segments.size())
            segment = ( ShapeSegment)segments.get( n);
        
        return segment;
    }
    
    /**
     * Valid n runs from 0 to the segment count. With 3 segments, getPoint(3) is the end of segment
     * 2. An empty path or any other n gives null.
     */
    public TSConstPoint getPoint( int n) {
        TSPoint pPoint = null;
        
        //
        //  return "n"th point
        //
        if ( n <= getSegmentCount() && n >= 0 && getSegmentCount() > 0) {
            pPoint = new TSPoint();
            
            //
            //  take the segment's start point, or the last segment's end point
            //
            if ( n < getSegmentCount())
                (( ShapeSegment)segments.get( n)).fillStartPoint( pPoint);
            else
                (( ShapeSegment)segments.get( n - 1)).fillEndPoint( pPoint);
        }
        
        return pPoint;
    }
    
    /**
     * Writes the inherited host field, which OrthogonalBox.updateDepth walks upward through
     * host.host.
     */
    public final void setHost( OrthogonalBox newHost) {
        super.host = newHost;
    }
    
    public void setSpacing( double theSpacing, EdgeRoutingSettings pSettings) {
        // -1 means "use the settings"; any other value is used for both axes and must not be
        // negative.
        if ( theSpacing == -1)
            loadSpacing( pSettings);
        else {
            spacingX = spacingY = theSpacing;
            TSSystem.tsAssert( spacingX >= 0);
            TSSystem.tsAssert( spacingY >= 0);
        }
    }
    
    public void loadSpacing( EdgeRoutingSettings pSettings) {
        // Row is the object's kind, so this path must also be a DiagramObject. Column 0 feeds the
        // Y spacing and column 1 the X spacing.
        spacingY = pSettings.pointCosts[ (( DiagramObject)this).getKind()][ 0];
        spacingX = pSettings.pointCosts[ (( DiagramObject)this).getKind()][ 1];
        TSSystem.tsAssert( spacingX >= 0);
        TSSystem.tsAssert( spacingY >= 0);
    }
    
    public double getSpacing( int directionValue) {
        double spacing = 0;
        
        // Only 1 and 2 select a stored spacing; any other value yields 0.
        if ( directionValue == 1)
            spacing = spacingX;
        if ( directionValue == 2)
            spacing = spacingY;
        
        return spacing;
    }
}
