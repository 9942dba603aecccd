package com.ralrotro.drawing.geometry;

/**
 * Point class. A point is defined by its x and y coordinates.
 */
public class TSPoint extends TSConstPoint 
{
	/**
	 * Creates a new point with zero x and y coordinates.
	 */
	public TSPoint()
	{
		super(0.0,0.0);		
	}

	/**
	 * Creates a new point with the specified x and y coordinates.
	 * @param inX The x coordinate of the point.
	 * @param inY The y coordinate of the point.
	 */
	public TSPoint(double inX, double inY)
	{
		super(inX, inY);		
	}


	/**
	 * Copy constructor.
	 * @param inPoint The point used as a basis for the new point.
	 */
	public TSPoint(TSConstPoint inPoint)
	{
		super(inPoint);
	}
	
	/**
	 * Sets the point to specified x and y coordinates.
	 * @param inPoint Point whose values are used as the x and y coordinates
	 * for this point.
	 */
	public void setLocation(TSConstPoint inPoint)
	{
		setLocation(inPoint.getX(), inPoint.getY());
	}

	/**
	 * Sets the x and y coordinates of the point to the specified x and y values.
	 * @param inX The new x coordinate of the point.
	 * @param inY The new y coordinate of the point.
	 */		
	public void setLocation(double inX, double inY)
	{
		this.x = inX;
		this.y = inY;		
	}

	
	/**
	 * Changes the location of the point by the specified size. 
	 * @param inSize The size by which to change the location of the point.
	 */
	public void moveBy(TSConstSize inSize)
	{
		moveBy(inSize.getWidth(), inSize.getHeight());
	}
	
	/**
	 * Moves the point from its current location.
	 * @param  inDX The delta to move x.
	 * @param  inDY The delta to move y.
	 */
	public void moveBy(double inDX, double inDY)
	{
		x += inDX;
		y += inDY;
	}

	/**
	 * Sets the horizontal coordinate of the point.
	 * @param inX The x coordinate of the point. 
	 */
	
	public void setX(double inX)
	{
		x = inX;		
	}

	/**
	 * Sets the vertical coordinate of the point.
	 * @param inY The y coordinate of the point. 
	 */

	public void setY(double inY)
	{
		y = inY;		
	}
    
	/**
     * Rotate the point 90 degrees clockwise around the origin.
     */
	public void rotate()
	{
        // Maps (x,y) to (y,-x). Example: (1,0) becomes (0,-1).
        double temp = x;
        x = y;
        y = -temp;
	}

	/**
	 * Moves point within the specified rectangle.
	 * @param inRect If the point is outside the given rectangle, it will be
	 * moved vertically or horizontally until it is inside.
	 */
	public void moveWithinBounds(TSConstRect inRect)
	{
		// Each axis is clamped on its own, so a point outside a corner moves to that corner.
		if (getX() < inRect.getLeft())
		{
			setX(inRect.getLeft());
		}
		if (getX() > inRect.getRight())
		{
			setX(inRect.getRight());
		}
		if (getY() < inRect.getBottom())
		{
			setY(inRect.getBottom());
		}
		if (getY() > inRect.getTop())
		{
			setY(inRect.getTop());
		}
	}

	/**
	 * Moves point to the closest boundary of the specified rectangle. 
	 * @param inRect If the point is inside the given rectangle, it will be
	 * moved to the closest boundary.
	 */
	public void moveOnBounds(TSConstRect inRect)
	{
		// The point is clamped first, so all four distances are non-negative. A point outside the
		// rectangle therefore lands on the nearest edge it was clamped to.
		moveWithinBounds(inRect);
		double sXDistance, sYDistance, sXDistance2, sYDistance2;
		sXDistance = getX() - inRect.getLeft();
		sXDistance2 = inRect.getRight() - getX();
		sYDistance = getY() - inRect.getBottom();
		sYDistance2 = inRect.getTop() - getY();
		double sMin = Math.min(Math.min(sXDistance, sXDistance2),
					Math.min(sYDistance, sYDistance2));
		// On ties, the edges are preferred in this order: left, right, bottom, top. Only one
		// coordinate changes.
		if (sXDistance == sMin)
		{
			setX(inRect.getLeft());
		}
		else if (sXDistance2 == sMin)
		{
			setX(inRect.getRight());
		}
		else if (sYDistance == sMin)
		{
			setY(inRect.getBottom());
		}
		else
		{
			setY(inRect.getTop());
		}
	}

}
