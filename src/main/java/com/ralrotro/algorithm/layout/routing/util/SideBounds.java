package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
 * A container used to describe a side and its coordinate bounds.
 * 
 */
public class SideBounds 
{
    /**
     * The direction constant.
     */
    public int side;

    /**
     * The minimum coordinate.
     */
    public double minX;

    /**
     * The maximum coordinate.
     */
    public double maxX;
    
    /**
     * The level on the opposite coordinate of the box side.
     */
    public double level;
    
    /**
     * Creates an empty instance.
     */
    public SideBounds()
    {
    }
    
    /**
     * Gets the side, min, max, and level from the input segment.
     * 
     * @param inShape the segment that describes the side.
     */
    void setFromShape(ShapeSegment inShape)
    {
    	// The side faces the previous direction of the segment, so a segment running RIGHT gives
    	// UP, the side to its left.
    	side = RoutingGeometry.previousSide(inShape.getDirection().getValue());

    	TSPoint theRotated = new TSPoint();
    	inShape.fillStartPoint(theRotated);
    	rotatePoint(theRotated);
    	minX = theRotated.getX();
    	level = theRotated.getY();
    	inShape.fillEndPoint(theRotated);
    	rotatePoint(theRotated);
    	maxX = theRotated.getX();
    	// After rotating, both end points must lie on the same level, so the segment must be axis
    	// aligned along the side.
    	TSSystem.tsAssert(level == theRotated.getY());
    }
    
    /**
     * Creates an instance for the desired side of the input box. 
     * 
     * @param inBox the routing box that this is to be the side of.
     * @param inSide the side that is desired.
     * 
     */
    SideBounds(RoutingBox inBox, int inSide)
    {
        setFrom(inBox, inSide);
    }
    
    /**
     * Gets the min, max, and level that describe the desired side of the input box. 
     * 
     * @param inBox the routing box that this is to be the side of.
     * @param inSide the side that is desired.
     *  
     */
    public void setFrom(RoutingBox inBox, int inSide)
    {
        side = inSide;

        switch (side)
        {
        // Each case rotates the box so that the side lies along the top: minX to maxX runs along
        // it and level is its height.
        case RoutingGeometry.UP:
       		minX = inBox.getMinX();
            maxX = inBox.getMaxX(); 
            level = inBox.getMaxY();
            break;
            
        case RoutingGeometry.RIGHT:
        	// For RIGHT, y is negated so the side still runs low to high; a box with y from 2 to 5
        	// gives -5 to -2.
        	minX = -inBox.getMaxY();
            maxX = -inBox.getMinY(); 
            level = inBox.getMaxX();
            break;

        case RoutingGeometry.DOWN:
        	minX = -inBox.getMaxX();
            maxX = -inBox.getMinX(); 
            level = -inBox.getMinY();
            break;
            
        case RoutingGeometry.LEFT:
        	minX = inBox.getMinY();
            maxX = inBox.getMaxY(); 
            level = -inBox.getMinX();
            break;
        }
    }
    
    /**
     * Fills ioPoint with the low point of the side.
     * 
     * @param ioPoint the point to be filled.
     *  
     * @modifies ioPoint
     */    
    public void fillLowPoint(TSPoint ioPoint)
    {
        ioPoint.setX(minX);
        ioPoint.setY(level);
    }
    
    /**
     * Fills ioPoint with the high point of the side.
     * 
     * @param ioPoint the point to be filled.
     *  
     * @modifies ioPoint
     */    
    public void fillHighPoint(TSPoint ioPoint)
    {
        ioPoint.setX(maxX);
        ioPoint.setY(level);
    }

    /**
     * Fills ioPoint with the rotated low point of the side.
     * 
     * @param ioPoint the point to be filled.
     *  
     * @modifies ioPoint
     */    
    public void fillRotatedLow(TSPoint ioPoint)
    {
        fillLowPoint(ioPoint);
        // Maps the rotated point back into the global frame of reference.
        RoutingGeometry.rotatePointInverse(side, ioPoint);
    }
    
    /**
     * Fills ioPoint with the rotated high point of the side.
     * 
     * @param ioPoint the point to be filled.
     *  
     * @modifies ioPoint
     */    
    public void fillRotatedHigh(TSPoint ioPoint)
    {
        fillHighPoint(ioPoint);
        RoutingGeometry.rotatePointInverse(side, ioPoint);
    }
    
    /**
     * Gets the low point of the side.
     * 
     * @return TSPoint
     */    
    public TSPoint getLowPoint()
    {
        TSPoint theLow = new TSPoint();
        fillLowPoint(theLow);
        return theLow;
    }
    
    /**
     * Gets the high point of the side.
     * 
     * @return TSPoint
     */    
    public TSPoint getHighPoint()
    {
        TSPoint theHigh= new TSPoint();
        fillHighPoint(theHigh);
        return theHigh;
    }
    
    /**
     * Gets the rotated low point of the side.
     * 
     * @return TSPoint
     */    
    public TSPoint getRotatedLowPoint()
    {
        TSPoint theLow = new TSPoint();
        fillRotatedLow(theLow);
        return theLow;
    }
    
    /**
     * Gets the rotated high point of the side.
     * 
     * @return TSPoint
     */    
    public TSPoint getRotatedHighPoint()
    {
        TSPoint theHigh = new TSPoint();
        fillRotatedHigh(theHigh);
        return theHigh;
    }

    /**
     * Gets the extent of this side.
     * 
     * @return double
     */    
    public double getExtent()
    {
        return maxX - minX;
    }
    
    /**
     * Rotates the point according to this routing side.
     * 
     * @param ioPoint the point to be rotated.
     *  
     * @modifies ioPoint
     */    
    public void rotatePoint(TSPoint ioPoint)
    {
        RoutingGeometry.rotatePoint(side, ioPoint);
    }


    /**
     * Reverses the direction of the side.
     */    
    public void reverse()
    {
    	double oldMinX = minX;
        // Negating and swapping keeps minX <= maxX: the range 1..3 becomes -3..-1.
        minX = -maxX;
        maxX = -oldMinX;
        level = -level;
        // Adds a half turn; this holds for sides 0 to 3 only.
        side = (side + 2)%4;
    }
}
