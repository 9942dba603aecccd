package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * Represents a self or linked structure relative to edge shapes.
 */
public class ShapeNode extends EdgeShape
{
	/**
	 * Retrieve the decomposition associated to this shape, in the event it may exist.
	 */
	public RoutingNode routingNode;

	/**
	 * Extra coordinates, typically used to hold values for both
	 * horizontal and vertical coordinates.
	 */
	public double firstCoord;
	
	/**
	 * Extra coordinates, typically used to hold values for both
	 * horizontal and vertical coordinates.
	 */
	public double secondCoord;

	/**
	 * Any user data associated with this shape.
	 */
	public Object userData = null;

	/**
	 * The rank of this shape.
	 */
	public int rank;

	/**
	 * The kind of this shape: 0 a graph boundary, 1 a collapsed graph, 2 a point.
	 */
	public int kind;
	
	/**
	 * Build an empty shape.
	 */
	public ShapeNode()
	{
		routingNode = null;
		rank = 0;
	}

	/**
	 * Add a new segment.
	 */
	public final boolean addSegment(RoutingShape seg)
	{
		boolean isAdded = false;
		// The first non-null segment is always accepted without an isValid check. Each later one
		// must be valid and not compatible with the current last segment.
		if (seg != null && (segments.size() == 0 || (seg.isDirected() && !seg.sharesDirection(this.getLastSegment()))))
		{
			segments.add(seg);
			isAdded = true;
		}
		return isAdded;
	}

	/**
	 * Add a new segment.
	 */
	public final boolean addSegment(TSConstPoint start, TSConstPoint end, Direction orient)
	{
		// Returns false when the new segment is rejected; nothing else records the rejection.
		return addSegment(new RoutingShape(start, end, orient));
	}

	/**
	 * Is this path a rectangular shape?
	 */
	public boolean isRectangle()
	{
		return false;
	}

	/**
	 * Return the number of segments in this shape.
	 */
	public final int getSegmentCount()
	{
		return segments.size();
	}

	/**
	 * Return the segment at the specified index.
	 */
	public final RoutingShape getSegment(int idx)
	{
		RoutingShape seg = null;
		if (idx >= 0 && idx < segments.size()) seg = (RoutingShape)segments.get(idx);
		return seg;
	}

	/**
	 * Return the start point of the segment at the specified index, or the end
	 * point of the last segment when the index equals the segment count.
	 */
	public final TSConstPoint getPoint(int idx)
	{
		TSPoint pt = null;

		// Valid indices run from 0 through the segment count. Index equal to the count reads the
		// end of the last segment, and anything else returns null.
		if (idx <= getSegmentCount() && idx >= 0 && getSegmentCount() > 0)
		{
			// Each call returns a new point.
			pt = new TSPoint();
			if (idx < getSegmentCount()) ((RoutingShape)segments.get(idx)).fillStartPoint(pt);
			else ((RoutingShape)segments.get(idx-1)).fillEndPoint(pt);
		}
		return pt;
	}

	/**
	 * Set the owning node.
	 */
	public final void setOwner(DiagramShape node)
	{
		owner = node;
	}
   
    /**
     * Fill the coordinates associated with this node.
     */
	public void setCoords(double coord1, RouteCostState routeCost)
	{
		// -1 tells this method to load from routeCost; any other value goes into both coordinates.
		if (coord1 == -1) loadCoords(routeCost);
		else { secondCoord = coord1; firstCoord = coord1; }
	}

	/**
	 * Load the coordinates at this level from the specified cost.
	 */
	public final void loadCoords(RouteCostState routeCost)
	{		
	    // The cast requires the concrete shape to be a DiagramElement. Column 0 goes to
	    // secondCoord and column 1 to firstCoord.
	    secondCoord = routeCost.bounds[((DiagramElement)this).getLevel()][0];
	    firstCoord = routeCost.bounds[((DiagramElement)this).getLevel()][1];
	}

	/**
	 * Get the specified coordinate. 
	 */
	public final double getCoord(int dimension)
	{
		double coord = 0;
		// Only 1 and 2 are recognised; any other dimension yields 0.
		if (dimension == 1) coord = firstCoord;
		if (dimension == 2) coord = secondCoord;
		return coord;
	}
}
