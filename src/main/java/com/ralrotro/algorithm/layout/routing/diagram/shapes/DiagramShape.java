package com.ralrotro.algorithm.layout.routing.diagram.shapes;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;

import java.util.Iterator;

/**
 * Represents a diagram node shape.
 */
public class DiagramShape extends ShapeNode
{
	/**
	 *  The extent of this shape, computed from the offsets of its sides.
	 */
	TSConstSize boundsSize;

	/**
	 *  The size of this shape.
	 */
	protected TSSize size;

	/**
	 * Nesting depth along the chain of owners.
	 */
	protected int index;

	/**
	 * Overridden.
	 * 
	 * @see com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape#isPolygon()
	 */
	public boolean isPolygon()
	{
		// Only polygon shapes get their four sides from getTopSegment and the other side getters;
		// they return null otherwise.
		return true;
	}

	/**
	 * Returns a reference to the size. 
	 */
	public final TSConstSize getSize()
	{
		return size;
	}

	/**
	 * Set the size.
	 */
	public final void setSize(TSSize size)
	{
		this.size = size;
	}

	/**
	 * Get the side segment for the given direction.
	 * 
	 * @param dir The Direction of the segment to return.
	 */
	public final OrientedSegment getSegment(Direction dir)
	{
		// The direction's code is used directly as the index into the segment list.
		return getSideSegment(dir.getValue());
	}

	/**
	 * Get the segment at this offset.
	 */
	public final OrientedSegment getSideSegment(int pos)
	{
		// The cast requires every stored segment to be a RoutingShape.
		return (RoutingShape)this.segments.get(pos);
	}

	/**
	 * Links the segments, attaches them to this shape and sets the 'rectangular' flag.
	 */
	public boolean isRectangle()
	{
		// Sides are indexed 0 left, 1 top, 2 right, 3 bottom: the ring UP, RIGHT, DOWN, LEFT of a
		// clockwise box. With any other count the shape is never rectangular and boundsSize is left
		// unassigned.
		boolean isRect = false;
		if (this.segments.size() == 4)
		{
			int i = 0;

			Iterator segsIt = this.segments.iterator();
			RoutingShape prev = (RoutingShape)segsIt.next();
			RoutingShape first = prev;

			// Cache size extent.
			boundsSize = new TSConstSize(
					((RoutingShape)this.segments.get(2)).getFixed() - ((RoutingShape)this.segments.get(0)).getFixed(),
					((RoutingShape)this.segments.get(1)).getFixed() - ((RoutingShape)this.segments.get(3)).getFixed()
			);

			// Group indices follow list order, 0 to 3, and every side becomes owned by this shape.
			prev.setSequence(i++);
			attachSegment(prev);
			isRect = prev.getDirection().isCardinal();
			while (segsIt.hasNext())
			{
				RoutingShape curr = (RoutingShape)segsIt.next();
				prev.setNextSegment(curr);
				curr.setPrevSegment(prev);
				curr.setSequence(i++);
				attachSegment(curr);
				boolean joined = curr.getDirection().isCardinal() && !prev.getDirection().isSameAxis(curr.getDirection()) && prev.end == curr.position;
				isRect = isRect && joined;
				prev = curr;
			}
			// Closes the ring, so each side's next and previous links are never null afterwards.
			first.setPrevSegment(prev);
			prev.setNextSegment(first);
			// Rectangularity also requires the last side ending at the first side's offset.
			isRect = isRect && (prev.end == first.position);
		}
		// Also runs when there are not four segments, clearing the flag.
		this.rectangular = isRect;
		return isRect;
	}

	/**
	 * Attach a segment to this node.
	 */
	private final void attachSegment(RoutingShape seg)
	{
		seg.setOwner(this);
	}

	/**
	 * Given the orientation, get the minimum side of the shape's bounds.
	 * @param isVert If true, get the minimum vertical side (left), otherwise the minimum horizontal side (bottom).
	 */
	public final RoutingShape getMinSide(boolean isVert)
	{
		return isVert ? getLeftSegment() : getBottomSegment();
	}

	/**
	 * 
	 * Given the orientation, get the maximum side of the shape's bounds.
	 * @param isVert If true, get the maximum vertical side (right), otherwise the maximum horizontal side (top).
	 */
	public final RoutingShape getMaxSide(boolean isVert)
	{
		return isVert ? getRightSegment() : getTopSegment();
	}

	/**
	 * Get the left-most side (the UP side of the ring).
	 */
	public final RoutingShape getLeftSegment()
	{
		RoutingShape left = null;
		// Any shape without exactly four segments yields null here. The offset and order getters
		// below then throw NullPointerException.
		if (isPolygon() && segments.size() == 4) left = (RoutingShape)this.getSegments().get(0);
		return left;
	}

	/**
	 * Get the bottom-most side (the LEFT side of the ring).
	 */
	public final RoutingShape getBottomSegment()
	{
		RoutingShape bottom = null;
		if (isPolygon() && segments.size() == 4) bottom = (RoutingShape)this.getSegments().get(3);
		return bottom;
	}

	/**
	 * Get the right-most side (the DOWN side of the ring).
	 */
	public final RoutingShape getRightSegment()
	{
		RoutingShape right = null;
		if (isPolygon() && segments.size() == 4) right = (RoutingShape)this.getSegments().get(2);
		return right;
	}

	/**
	 * Get the top side (the RIGHT side of the ring). 
	 */
	public final RoutingShape getTopSegment()
	{
		RoutingShape top = null;
		if (isPolygon() && segments.size() == 4) top = (RoutingShape)this.getSegments().get(1);
		return  top;
	}

	/**
	 * Get the left-most side's offset.
	 */
	public final double getLeftOffset()
	{
		return getLeftSegment().getFixed();
	}

	/**
	 * Get the right-most side's offset.
	 */
	public final double getRightOffset()
	{
		return getRightSegment().getFixed();
	}

	/**
	 * Get the top side's offset.
	 */
	public final double getTopOffset()
	{
		return getTopSegment().getFixed();
	}

	/**
	 * Get the bottom-most side's offset.
	 */
	public final double getBottomOffset()
	{
		return getBottomSegment().getFixed();
	}

	/**
	 * Get the extent of this shape.
	 */
	public final double getBoundsExtent(boolean isVertical)
	{
		// Reads boundsSize, which is only assigned by isRectangle, so that method must have run
		// with four segments.
		double size = boundsSize.getWidth();
		if (isVertical) size = boundsSize.getHeight();
		return size;
	}

	/**
	 * Check if this segment has an up or left orientation.
	 */
	public final static boolean isUpOrLeft(OrientedSegment seg)
	{
		return (seg.getDirection() == Direction.UP || seg.getDirection() == Direction.LEFT);
	}

	/**
	 * Check if this segment has an down or right orientation.
	 */
	public final static boolean isDownOrRight(OrientedSegment seg)
	{
		return (seg.getDirection() == Direction.DOWN || seg.getDirection() == Direction.RIGHT);
	}

	/**
	 * Check if this shape is reduced to one dimension.
	 */
	public boolean isDegenerate(boolean isVertical)
	{
		// Zero extent on the requested axis counts as degenerate. For example, left and right both
		// at 30 is degenerate when isVertical is true.
		return isVertical && (getRightSegment().getFixed() == getLeftSegment().getFixed()) || 
		!isVertical && (getTopSegment().getFixed() == getBottomSegment().getFixed());	
	}

	/**
	 * Check if this point is contained by this polygon's bounds.
	 */
	public boolean containsPoint(TSPoint pt)
	{
		// X is tested against the left and right offsets and y against the bottom and top offsets,
		// the same pairing clampToBounds uses. Edges count as inside.
		return 	(getLeftSegment().getFixed() <= pt.getX() && (getBottomSegment().getFixed() <= pt.getY())) &&
		(getRightSegment().getFixed() >= pt.getX() && (getTopSegment().getFixed() >= pt.getY()));
	}

	/**
	 * Check if the bounds of this shape enclose the next order value for the specified segment;
	 */
	public boolean enclosesNextOrder(OrientedSegment otherSeg)
	{
		int nOrd = otherSeg.getNextOrder();
		int ord = otherSeg.getOrder();
		if (otherSeg.isVertical())
		{
			// For vertical segments the two orders swap roles, so the next order is tested against
			// the bottom and top sides and the own order against left and right.
			int temp = ord;
			ord = nOrd;
			nOrd = temp;
		}

		return ((getLeftSegment().getOrder() <= nOrd) && (getBottomSegment().getOrder() <= ord)) &&
		((getRightSegment().getOrder() >= nOrd) && (getTopSegment().getOrder() >= ord));	
	}

	/**
	 * Check if the bounds of this shape enclose the previous order value for the specified segment;
	 */
	public boolean enclosesPrevOrder(OrientedSegment otherSeg)
	{
		int pOrd = otherSeg.getPrevOrder();
		int ord = otherSeg.getOrder();
		if (otherSeg.isVertical())
		{
			int temp = ord;
			ord = pOrd;
			pOrd = temp;
		}

		return ((getLeftSegment().getOrder() <= pOrd) && (getBottomSegment().getOrder() <= ord)) &&
		((getRightSegment().getOrder() >= pOrd) && (getTopSegment().getOrder() >= ord));	
	}

	/**
	 * Check if this point is contained by this node's bounds, exclusive.
	 */
	public boolean containsPointExclusive(TSConstPoint pt)
	{
		return 	(getLeftSegment().getFixed() < pt.getX() && (getBottomSegment().getFixed() < pt.getY())) &&
		(getRightSegment().getFixed() > pt.getX() && (getTopSegment().getFixed() > pt.getY()));
	}

	/**
	 * Check if the specified segment overlaps this node's bounds, by order.
	 */
	public boolean overlapsSegment(OrientedSegment seg)
	{
		if (seg.isVertical())
		{
			// Inclusive tests: the segment's order must lie between the two sides across it, and
			// its source-to-target order span must meet the range of the other two sides.
			return  (seg.getOrder() >= getLeftSegment().getOrder() &&
					seg.getOrder() <= getRightSegment().getOrder() &&
					seg.getStartOrder() <= getTopSegment().getOrder() &&
					seg.getEndOrder() >= getBottomSegment().getOrder());
		}
		else
		{
			return  (seg.getOrder() >= getBottomSegment().getOrder() &&
					seg.getOrder() <= getTopSegment().getOrder() &&
					seg.getStartOrder() <= getRightSegment().getOrder() &&
					seg.getEndOrder() >= getLeftSegment().getOrder());
		}
	}

	/**
	 * Do we overlap?
	 */
	public boolean partiallyOverlapsNext(OrientedSegment otherSeg)
	{
		return (overlapsSegment(otherSeg) && !enclosesNextOrder(otherSeg));
	}

	/**
	 * Do we overlap?
	 */
	public boolean partiallyOverlapsPrev(OrientedSegment otherSeg)
	{
		return (overlapsSegment(otherSeg) && !enclosesPrevOrder(otherSeg));
	}

	/**
	 * Get the index.
	 */
	public int getIndex()
	{
		return this.index;
	}

	/**
	 * Returns the left most value of this segment group.
	 */
	public int getLeftOrder()
	{
		return getLeftSegment().getOrder();
	}

	/**
	 * Returns the right most value of this segment group.
	 */
	public int getRightOrder()
	{
		return getRightSegment().getOrder();
	}

	/**
	 * Returns the bottom most value of this segment group.
	 */
	public int getBottomOrder()
	{
		return getBottomSegment().getOrder();
	}

	/**
	 * Returns the top most value of this segment group.
	 */
	public int getTopOrder()
	{
		return getTopSegment().getOrder();
	}

	/**
	 * Return the offset of the left side.
	 */
	public double getLeftBound()
	{
		// Left segment guaranteed at index 0 within a bounding shape.
		return getLeftSegment().getFixed();
	}

	/**
	 * Set the left value for this rectangular shape.
	 */
	public void setLeftBounds(double left)
	{
		// The top and bottom sides take the new low end, and the left side moves to it, so the
		// rectangle stays closed.
		getTopSegment().setStart(left);
		getBottomSegment().setStart(left);
		getLeftSegment().setOffset(left);
	}

	/**
	 * Return the offset of the right side.
	 */
	public double getRightBound()
	{
		return getRightSegment().getFixed();
	}

	/**
	 * Set the right value for this rectangular shape.
	 */
	public void setRightBounds(double right)
	{
		getTopSegment().setEnd(right);
		getBottomSegment().setEnd(right);
		getRightSegment().setOffset(right);
	}

	/**
	 * Return the offset of the bottom side.
	 */
	public double getBottomBound()
	{
		return getBottomSegment().getFixed();
	}

	/**
	 * Set the bottom ('end') value for this rectangular shape.
	 */
	public void setEndBounds(double bottom)
	{
		getBottomSegment().setOffset(bottom);
		getLeftSegment().setStart(bottom);
		getRightSegment().setStart(bottom);
	}

	/**
	 * Return the offset of the top side.
	 */
	public double getTopBound()
	{
		return getTopSegment().getFixed();
	}

	/**
	 * Set the top ('start') value for this rectangular shape.
	 */
	public void setStartBounds(double top)
	{
		getTopSegment().setOffset(top);
		getLeftSegment().setEnd(top);
		getRightSegment().setEnd(top);
	}

	/**
	 * Clamps the point to lie between the x and y boundaries of this node.
	 */
	public void clampToBounds(TSPoint pt)
	{
		// The x value is clamped between the left and right offsets.
		double yPos = RoutingGeometry.clamp(pt.getX(), getLeftBound(), getRightBound());

		// The y value is clamped between the bottom and top offsets.
		double xPos = RoutingGeometry.clamp(pt.getY(), getBottomBound(), getTopBound());

		// The point is changed in place; yPos holds the clamped x and xPos the clamped y.
		pt.setX(yPos);
		pt.setY(xPos);
	}

	/**
	 * Assign a new index.
	 */
	public int updateIndex()
	{
		// Shapes with no owner keep their current index.
		if (owner != null)
		{
			// Assign containership indices as needed.
			while (getOwner() !=  null && (
					(getTopSegment().getOrder() >= getOwner().getTopSegment().getOrder()) ||
					(getLeftSegment().getOrder() <= getOwner().getLeftSegment().getOrder()) ||
					(getRightSegment().getOrder() >= getOwner().getRightSegment().getOrder()) ||
					(getBottomSegment().getOrder() <= getOwner().getBottomSegment().getOrder())
			))
			{
				owner = owner.owner;
				if (owner == null)
				{
					// Root content node.
					break;
				}
			}

			// Depth is one more than the surviving owner's, or 0 when no owner remains.
			if (getOwner() !=  null) index = getOwner().index + 1;
			else index = 0;
		}
		return 0;
	}

	/**
	 * Test ordering within the shape.
	 */
	public boolean areSegmentsWellFormed()
	{
		boolean wellFormed = (getBottomSegment().getFixed() <= getTopSegment().getFixed() &&
				getLeftSegment().getFixed() <= getRightSegment().getFixed());
		if (!wellFormed)
		{
			// The dump expects boundsSize and size to be set.
			this.dump(true, 1);
		}
		// Compound assignment always evaluates the right side, so every side's own check runs even
		// after the bounds check fails.
		return (wellFormed &= super.areSegmentsWellFormed());
	}
}
