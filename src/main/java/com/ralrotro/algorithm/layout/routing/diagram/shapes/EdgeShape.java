package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances of this class represents an edge shape (or outline).
 * This is the abstract representation of an edge shape.
 */
public class EdgeShape extends OrthogonalPath
{
    /**
     * The id counter for the IDs
     */
    public static int nextId = 1;

    /**
     * The unique id given to every object instance.
     */
    private int id;

    /**
     * Indicates that this shape is rectangular.
     */
    public boolean rectangular;

    /**
     * The parent of this shape.
     */
    public DiagramShape owner;
    
    /**
     * Extra data for the EdgeShape.
     */
    public Object extraData;

    /**
     * Constructs an empty shape.
     */
    public EdgeShape()
    {
        initialize();
    }

    /**
     * Constructs the object with default values.
     */
    private void initialize()
    {
        // Ids start at 1 and go up by one for each shape constructed in this process, across all
        // subclasses.
        id =  nextId++;
        rectangular = false;
        owner = null;
    }

	/**
	 * Does this shape represent a path.
	 */
	public boolean isPath()
	{
		return false;
	}

	/**
	 * Does this shape represent a polygon.
	 */
	public boolean isPolygon()
	{
		return false;
	}

    /**
     * Indicate if this shape is rectangular.
     */
    public final boolean isRectangular()
    {
        return rectangular;
    }

    /**
     * Retrieve the first segment.
     */
    public final RoutingShape getFirstSegment()
    {
        // Throws IndexOutOfBoundsException on an empty shape, as does getLastSegment.
        return (RoutingShape)segments.get(0);
    }

    /**
     * Retrieve the last segment.
     */
    public final RoutingShape getLastSegment()
    {
        return (RoutingShape)segments.get(segments.size()-1);
    }
    
    /**
     * Retrieve the owner of this shape.
     */
    public DiagramShape getOwner()
    {
        return owner;
    }
    
    /**
     * Write out a readable representation of this instance.
     */
    public void dump(boolean verbose, int base)
    {
		TSSystem.print(" ::", base);
		// The path branch casts this to SegmentChain and the polygon branch casts it to
		// DiagramShape. Subclasses must keep isPath consistent with those types.
		if (isPath())
		{
			TSSystem.print(new StringBuffer().append(" orthogonal path shape:: Id ").append(getId())
			.append(" ownerId ").append(getOwner().getId()).toString(), base);
			TSSystem.print(" source connection ", base);
			OrientedSegment seg = ((SegmentChain)this).getStartSeg();
			if (seg == null) TSSystem.print(0L, base);
			else TSSystem.print(seg.getId(), base);
			TSSystem.print(" target connection ", base);
			seg = ((SegmentChain)this).getEndSeg();
			if (seg == null) TSSystem.print(0L, base);
			else TSSystem.print(seg.getId(), base);
		}
		else // Just dump this rectangle
		{
			TSSystem.print(new StringBuffer().append(" orthogonal polygon shape:: Id").append(getId()).toString(), base);
			if (getOwner() != null) TSSystem.print(" ownerId " + getOwner().getId(), base);
			// Both sizes must be set before dumping a polygon shape.
			TSConstSize size = ((DiagramShape)this).boundsSize;
			TSSystem.print(new StringBuffer().append(", size[").append(size.getWidth()).append(", ")
			.append(size.getHeight()).append("]").toString(), base);
			TSConstSize size2 = ((DiagramShape)this).size;
			TSSystem.print(new StringBuffer().append(", size[").append(size2.getWidth()).append(", ")
			.append(size2.getHeight()).append("]").toString(), base);
		}
		TSSystem.println("", base);
		Iterator segIter = segments.iterator();
		OrientedSegment currSeg = null;
		while (segIter.hasNext())
        {
			currSeg = (RoutingShape)segIter.next();
			TSSystem.print("\t", base);
			currSeg.dump(true, base);
        }
		if (verbose) TSSystem.println("", base);
    }

	/**
	 * Test ordering within the shape.
	 */
	public boolean areSegmentsWellFormed()
	{
		boolean wellFormed = true;
		Iterator segmentIt = getSegments().iterator();
		// Stops at the first segment that fails.
		while (wellFormed && segmentIt.hasNext())
		{
			wellFormed &= ((OrientedSegment)segmentIt.next()).isWellFormed();
		}
		return wellFormed;
	}

    /**
	 * Return the id of this shape.
	 */
	public int getId()
	{
		return this.id;
	}
}
