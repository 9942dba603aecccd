package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeGroup;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * The RoutingShape class extends the features of the OrientedSegment class
 * so that positional features of an edge shape can be exposed. This includes
 * ordering relative to the group, and reference to the containing shape.
 * Also, includes information regarding potential constraints associated
 * with this shape as well as its final position offset.
 */
public class RoutingShape extends ShapeSegment 
{
	/**
	 * The minimum bound.
	 */
	public double minBound = 0;

	/**
	 * The maximum bound.
	 */
	public double maxBound = 0;

	/**
	 * The decomposition node associated to this shape.
	 */
	public RoutingNode decompositionNode;

	/**
	 * Default constructor.
	 */
	public RoutingShape(TSConstPoint start, TSConstPoint end, Direction orient)
	{
		super(start, end, orient);
		// Links start unset; DiagramShape.isRectangle joins sides into a ring.
		this.next = null;
		this.previous = null;
	}

	/**
	 * Default constructor.
	 */
	public RoutingShape()
	{
	}

	/**
	 * Set the startPos of this shape.
	 */
	public final void setStartPos(double startPos)
	{
		this.start = startPos;
	}

	/**
	 * Set the start point of this shape.
	 */
	public final void setStartPoint(TSConstPoint pt)
	{
		// Vertical segments keep y as the position along the segment and x as the offset. Aligned
		// horizontal ones do the reverse, and any other orientation leaves the segment unchanged.
		// setEndPoint follows the same rule.
		if (isVertical())
		{
			this.start = pt.getY();
			this.position = pt.getX();
		}
		else if (isHorizontal())
		{
			this.position = pt.getY();
			this.start = pt.getX();
		}
	}

	/**
	 * Set the assigned orientation of this shape.
	 */
	public final void setOrientation(Direction orient)
	{
		this.direction = orient;
	}

	/**
	 * Set the ending 1D position of this segment.
	 */
	public final void setEndPos(double startPos)
	{
		this.end = startPos;
	}

    /**
	 * Set the ending point of this shape.
	 */
	public final void setEndPoint(TSConstPoint pt)
	{
		if (isVertical()) 
		{
			this.end = pt.getY();
			this.position = pt.getX();
		}
		else if (isHorizontal())
		{
			this.position = pt.getY();
			this.end = pt.getX();
		}
	}

	/**
	 * Set the start of this segment.
	 */
	public final void setStart(double startPos)
	{
		// Segments that are not forward store the start in endPos, and setEnd mirrors this. That
		// lets DiagramShape's bound setters adjust a side without checking its direction.
		if (isIncreasing())
		{
			this.start = startPos;
		}
		else 
		{
			this.end = startPos;
		}
	}

	/**
	 * Set the end of this segment.
	 */
	public final void setEnd(double endPos)
	{
		if (isIncreasing())
		{
			this.end = endPos;
		}
		else 
		{
			this.start = endPos;
		}
	}

	/**
	 * Set the offset of this segment.
	 */
	public final double setOffset(double x2Pos)
	{
		this.position = x2Pos;
		return this.position;
	}

	/**
	 * Set the containing shape.
	 */
	public final ShapeNode setOwner(ShapeNode own)
	{
		this.owner = own;
		return own;
	}

	/**
	 * Set the constraint for this shape.
	 */
	public final void setConstraint(ShapeGroup con)
	{
		this.constraint = con;
	}

	/**
	 * Set the order of this segment.
	 */
	public final void setOrder(int ord)
	{
		this.order = ord;
	}

	/**
	 * Connect this segment to its next segment.
	 */
	public final void setNextSegment(OrientedSegment seg)
	{
		this.next = seg;
	}

	/**
	 * Connect this segment to its previous segment.
	 */
	public final void setPrevSegment(OrientedSegment seg)
	{
		this.previous = seg;
	}

	/**
	 * Reverse the orientation of this segment.
	 */
	public final void initialize()
	{
		// Only the orientation is reversed; start and end positions stay as they are, unlike flip.
		direction = direction.opposite();
	}

	/**
	 * Flip this segment.
	 */
	public final void flip()
	{
		double temp = start;
		direction = direction.opposite();
		start = end;
		end = temp;
	}

	/**
	 * Sanitize this segment's orientation; returns true if it was reversed.
	 */
	public final boolean reorientIfNeeded()
	{
		boolean reoriented = false;
		// Zero-length segments are never reoriented.
		if (start != end)
		{
			// Afterwards a positive orientation means startPos is at most endPos. For start 3 and
			// end 8 on a non-positive orientation, the orientation becomes its opposite and the
			// method returns true.
			if (direction.isPositive() != (start <= end))
			{
				direction = direction.opposite();
				reoriented = true;
			}
		}

		return reoriented;
	}

	/**
	 * Sanitize this segment's orientation.
	 */
	public final boolean reorientByOrder()
	{
		boolean oriented = false;
		// Afterwards the orientation is positive exactly when the next order is less than the
		// previous order. For previous 2 and next 5, a positive orientation is reversed.
		if (direction.isPositive() != (getNextOrder() < getPrevOrder()))
		{
			initialize();
			oriented = true;
		}
		return oriented;
	}

	/**
	 * Assign the decomposition routing polygon associated to this shape.
	 */
	public void setDecomposition(RoutingNode decomp)
	{
		this.decompositionNode = decomp;
	}

	/**
	 * Return the decomposition routing polygon associated to this shape.
	 */
	public RoutingNode getDecompositionNode()
	{
		return this.decompositionNode;
	}

	/**
	 * Return the consistency of this routing shape.
	 */
	public boolean isConsistent()
	{
		// A zero-length segment is always consistent. Otherwise start below end must agree with
		// the forward direction; for start 4, end 9 the segment must be forward.
		boolean consistent = (((getStart() == getEnd()) || ((getStart() < getEnd()) == isIncreasing())));
		if (!consistent)
		{
			// Dumps both the segment and its owner, which must then be a non-null ShapeNode.
			this.dump(true, 1);
			((ShapeNode)this.owner).dump(true, 1);
		}
		return consistent;
	}
}
