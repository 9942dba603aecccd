package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 * Constant line segment class. A line segment has an origin and a destination
 * point.
 */
public class TSConstSegment implements Cloneable, Serializable
{
	/**
	 * Origin X.
	 */
	double x1;

	/**
	 * Origin Y.
	 */
	double y1;

	/**
	 * Destination X.
	 */
	double x2;

	/**
	 * Destination Y.
	 */
	double y2;

	/**
	 * Creates a new line segment.
	 */
	public TSConstSegment(TSConstPoint inOrigin, TSConstPoint inDestination)
	{
		this.x1 = inOrigin.getX();
		this.y1 = inOrigin.getY();
		this.x2 = inDestination.getX();
		this.y2 = inDestination.getY();
	}

	/**
	 * Creates a new line segment.
	 */
	public TSConstSegment(double inX1, double inY1, double inX2, double inY2)
	{
		this.x1 = inX1;
		this.y1 = inY1;
		this.x2 = inX2;
		this.y2 = inY2;
	}

	/**
	 * The x coordinate of the first point.
	 * @return The x coordinate of the first point.
	 */
	public final double getX1()
	{
		return this.x1;
	}

	/**
	 * The y coordinate of the first point.
	 * @return The y coordinate of the first point.
	 */
	public final double getY1()
	{		
		return this.y1;
	}

	/**
	 * The x coordinate of the second point.
	 * @return The x coordinate of the second point.
	 */
	public final double getX2()
	{
		return this.x2;
	}

	/**
	 * The y coordinate of the second point.
	 * @return The y coordinate of the second point.
	 */
	public final double getY2()
	{
		return this.y2;
	}

	/**
	 * Determines whether the specified point is colinear with this line 
	 * segment.
	 * @param inPoint The point to check for colinearity.
	 * @return true if the point is colinear with this line segment.
	 */
	public boolean colinear(TSConstPoint inPoint)
	{
		return colinear(inPoint.getX(), inPoint.getY());
	}

	/**
	 * 	Determines whether the specified point is colinear with this line 
	 * segment.
	 * @param inX The x coordinate of the point.
	 * @param inY The y coordinate of the point.
	 * @return true if the point is colinear with this line segment.
	 */
	public boolean colinear(double inX, double inY)
	{
		// Cross-product test with exact double equality: the point is colinear when (px-x1)*dy
		// equals (py-y1)*dx. Rounding makes near-colinear points fail. Example: segment
		// (0,0)-(2,4), point (1,2): 1*4 == 2*2, so true. A zero-length segment makes both sides 0,
		// so every point counts as colinear.
		return (inX - getX1()) * (getY2() - getY1())
				== (inY - getY1()) * (getX2() - getX1());
	}

	/**
	 * Determines if the specified point lies on this line segment, that is,
	 * within its x and y ranges and colinear with it.
	 * @param inPoint The point to check if it is contained.
	 * @return true if this line segment contains the point.
	 */
	public boolean contains(TSConstPoint inPoint)
	{
		return contains(inPoint.getX(), inPoint.getY());
	}

	/**
	 * Determines if the specified point lies on this line segment, that is,
	 * within its x and y ranges and colinear with it.
	 * @param inX The x coordinate of the point.
	 * @param inY The y coordinate of the point.
	 * @return true if this line segment contains the point.
	 */
	public boolean contains(double inX, double inY)
	{
		boolean sReturn = false;
		// The range checks run first so the cheaper comparisons reject most points before the
		// product test. The colinear test alone would also accept points on the line's extension
		// beyond either end.
		if (isWithinXRange(inX) && isWithinYRange(inY) )
		{
			sReturn = colinear(inX, inY);
		}
		return sReturn;
	}
		
	/**
	 * Returns the origin point.
	 * @return Origin point.
	 * @see #getLast()
	 */
	public TSConstPoint getFirst()
	{
		// A new point is built on every call, so changing the result cannot move this segment.
		return new TSConstPoint(getX1(), getY1());
	}

	/**
	 * Returns the destination point.
	 * @return Destination point.
	 * @see #getFirst()
	 */
	public TSConstPoint getLast()
	{
		return new TSConstPoint(getX2(), getY2());		
	}

	/**
	 * Determines the intersection point with the specified line segment.
	 * @param inSegment A Constant segment.
	 * @return The intersection point if the intersection exists; 
	 * otherwise, returns <tt>null</tt>.
	 */
	public TSConstPoint intersection(TSConstSegment inSegment)
	{
		TSConstPoint pReturn = null;
		if (inSegment !=null)
		{
			// A null segment gives null, the same result as "no intersection", so callers cannot
			// tell the two cases apart.
			pReturn = intersection(getX1(), getY1(), getX2(), getY2(), 
					inSegment.getX1(), inSegment.getY1(), inSegment.getX2(),
					inSegment.getY2());
		}
		return pReturn;
	}

	/**
	 * Determines the intersection point with the line segment specified by 
	 * coordinates.
	 * @param inX1 The x coordinate of the origin point.
	 * @param inY1 The y coordinate of the origin point.
	 * @param inX2 The x coordinate of the destination point.
	 * @param inY2 The y coordinate of the destination point.
	 * @return The intersection point if the intersection exists; 
	 * otherwise, returns <tt>null</tt>.
	 */
	public TSConstPoint intersection(double inX1, double inY1,
				double inX2, double inY2)
	{
		return intersection(getX1(), getY1(), getX2(), getY2(),
				inX1, inY1, inX2, inY2);
	}

	/**
	 * Determines the x coordinate of the intersection point of two line segments
	 * specified by coordinates.
	 * @param inX1 The x coordinate of the origin point of the first segment.
	 * @param inY1 The y coordinate of the origin point of the first segment.
	 * @param inX2 The x coordinate of the destination point of the first segment.
	 * @param inY2 The y coordinate of the destination point of the first segment.
	 * @param inX3 The x coordinate of the origin point of the second segment.
	 * @param inY3 The y coordinate of the origin point of the second segment.
	 * @param inX4 The x coordinate of the destination point of the second segment.
	 * @param inY4 The y coordinate of the destination point of the second segment.
	 * @return The x coordinate of the intersection point. If the 
	 * intersection does not exist, returns NaN.
	 */
	public static double xIntersection(double inX1, double inY1,double inX2, 
			double inY2, double inX3, double inY3,double inX4, double inY4)
	{
		TSConstPoint pPoint = intersection(inX1, inY1, inX2, inY2, inX3,
				inY3, inX4, inY4);
		

		double sReturn = Double.NaN;
		if (pPoint != null)
		{
			sReturn = pPoint.getX();
		}
		return sReturn;
	}

	/**
	 * Determines the y coordinate of the intersection point of two line segments
	 * specified by coordinates.
	 * @param inX1 The x coordinate of the origin point of the first segment.
	 * @param inY1 The y coordinate of the origin point of the first segment.
	 * @param inX2 The x coordinate of the destination point of the first segment.
	 * @param inY2 The y coordinate of the destination point of the first segment.
	 * @param inX3 The x coordinate of the origin point of the second segment.
	 * @param inY3 The y coordinate of the origin point of the second segment.
	 * @param inX4 The x coordinate of the destination point of the second segment.
	 * @param inY4 The y coordinate of the destination point of the second segment.
	 * @return The y coordinate of the intersection point. If the 
	 * intersection does not exist, returns NaN.
	 */
	public static double yIntersection(double inX1, double inY1,double inX2, 
			double inY2, double inX3, double inY3,double inX4, double inY4)
	{
		TSConstPoint pPoint = intersection(inX1, inY1, inX2, inY2, inX3,
				inY3, inX4, inY4);
		

		double sReturn = Double.NaN;
		if (pPoint != null)
		{
			sReturn = pPoint.getY();
		}
		return sReturn;
	}

	/**
	 * Returns the intersection point of two line segments
	 * specified by coordinates.
	 * @param x1 The x coordinate of the origin point of the first segment.
	 * @param y1 The y coordinate of the origin point of the first segment.
	 * @param x2 The x coordinate of the destination point of the first segment.
	 * @param y2 The y coordinate of the destination point of the first segment.
	 * @param x3 The x coordinate of the origin point of the second segment.
	 * @param y3 The y coordinate of the origin point of the second segment.
	 * @param x4 The x coordinate of the destination point of the second segment.
	 * @param y4 The y coordinate of the destination point of the second segment.
	 * @return The intersection point. If the 
	 * intersection does not exist, returns null.
	 */
	public static TSConstPoint intersection(
			double x1,double y1,double x2,double y2,
			double x3,double y3,double x4,double y4)
	{
		TSPoint pPoint = null; 
		
		// The direction vectors of both segments: (ss2,tt2) for the first and (rr2,uu2) for the
		// second.
		double ss2 = (x2 - x1);
		double tt2 = (y2 - y1);
		double rr2 = (x4 - x3);
		double uu2 = (y4 - y3);

		// dd and ee are squared lengths. They are compared later to choose the segment to
		// interpolate along, and a value of 0 marks a degenerate segment that is a single point.
		double dd = (ss2 * ss2) + (tt2 * tt2);
		double ee = (rr2 * rr2) + (uu2 * uu2);
		// aa is the cross product of the two directions, and bb and cc are the unscaled parameters
		// of the crossing on segment 1 and segment 2. The parameter on segment 1 is bb/aa and on
		// segment 2 is cc/aa, each in [0,1] when the crossing lies on that segment.
		double aa = ((tt2 * rr2) - (uu2 * ss2));
		double bb = -((rr2 * (y1 - y3) + (uu2 * (x3 - x1))));
		double cc = ((ss2 * (y3 - y1) + (tt2 * (x1 - x3))));
		// All three values are negated together so that aa >= 0. The range test below can then
		// compare bb and cc against aa without dividing. The ratios bb/aa and cc/aa stay the same.
		if (aa < 0)
		{
			aa = -aa;
			bb = -bb;
			cc = -cc;
		}

		
		
		// Exact zero only. Nearly parallel segments go to the general branch, where aa is tiny and
		// the division can lose precision.
		if (aa == 0)		//	line segments are parallel
		{
			//	determine if line segments are on same line 
			//	if not, there is no intersection point
			if (bb != 0 || cc != 0)
			{
				pPoint = null;
			}
			else
			{
				// For colinear segments the overlap is measured along the longer segment, so that
				// the divisor in its parameter is as large as possible.
				if (dd > ee)
				{
					// Since dd > ee >= 0 in this branch, dd is never 0 here, so this inner test
					// never succeeds.
					if (dd == 0) //first segment is a single point
					{
						if (x1 == x3 && y1 == y3)
						{
							pPoint = new TSPoint(x1,y1);
						}
					}
					else
					{
						
						// The sentinels -1 and 2 lie outside [0,1] and are always replaced by the
						// two computed parameters.
						double sMax = -1;	//below any parameter of interest
						double sMin = 2;	//above any parameter of interest
						// Dividing by the larger component of the direction avoids a zero or tiny
						// divisor, for example on a vertical segment where ss2 is 0.
						if (Math.abs(ss2) > Math.abs(tt2))
						{
							
							double s1 = (x3 - x1) / ss2;
							sMin = Math.min(sMin,s1);
							sMax = Math.max(sMax,s1);
							s1 = (x4 - x1) / ss2;
							sMin = Math.min(sMin, s1);
							sMax = Math.max(sMax,s1);							
						}
						else
						{
							double s1 = (y3 - y1) / tt2;
							sMin = Math.min(sMin,s1);
							sMax = Math.max(sMax,s1);
							s1 = (y4 - y1) / tt2;
							sMin = Math.min(sMin, s1);
							sMax = Math.max(sMax,s1);							
						}

						
						// The segments overlap when the projected interval [sMin,sMax] meets
						// [0,1]. The returned point is the overlap's start nearest the origin of
						// the longer segment, clamped to parameter 0. Example: segment 1 is
						// (0,0)-(10,0) and segment 2 is (5,0)-(20,0). This gives s values 0.5 and
						// 2, so the result is (5,0).
						if (sMin <= 1 && sMax >= 0)
						{
							double s = Math.max(0,sMin);
							pPoint = new TSPoint(x1 + (s * ss2), y1 + (s * tt2));
						}
					}
				}		//end if (dd > ee)
				else
				{
					// If both segments are single points, dd == ee == 0 and this branch is taken.
					// It returns the point only when the two points are equal.
					if (ee == 0) //second segment is a single point
					{
						if (x3 == x1 && y3 == y1)
						{
							pPoint = new TSPoint(x3, y3);
						}
					}
					else
					{
						double sMax = -1;	//below any parameter of interest
						double sMin = 2;	//above any parameter of interest
						if (Math.abs(rr2) > Math.abs(uu2))
						{
							double s1 = (x1 - x3) / rr2;
							sMin = Math.min(sMin,s1);
							sMax = Math.max(sMax,s1);
							s1 = (x2 - x3) / rr2;
							sMin = Math.min(sMin, s1);
							sMax = Math.max(sMax,s1);							
						}
						else
						{
							double s1 = (y1 - y3) / uu2;
							sMin = Math.min(sMin,s1);
							sMax = Math.max(sMax,s1);
							s1 = (y2 - y3) / uu2;
							sMin = Math.min(sMin, s1);
							sMax = Math.max(sMax,s1);							
						}

						if (sMin <= 1 && sMax >= 0)
						{
							double s = Math.max(0,sMin);
							pPoint = new TSPoint(x3 + (s * rr2), y3 + (s * uu2));
						}
					}
				}	//end else
			}	//end else
		}	//end if (aa == 0)
		else
		{
			// Both parameters lie in [0,aa], which means the crossing is on both segments,
			// endpoints included. Example: (0,0)-(2,2) and (0,2)-(2,0) give aa=8 and bb=cc=4, so
			// the result is (1,1).
			if ((bb*aa) >= 0 && bb <= aa &&
				(cc*aa) >= 0 && cc <= aa)
			{
								
				//the point is computed along the shorter segment
				if (dd > ee)		//segment 1 is larger
				{
					double s1 = cc / aa;
					pPoint = new TSPoint(x3 + (s1 * rr2), 
								y3 + (s1 * uu2));
				}
				else				//segment 2 is at least as large
				{
					double s1 = bb / aa;
					pPoint = new TSPoint(x1 + (s1 * ss2),
								y1 + (s1 * tt2));
				}
			}
		}
		return pPoint;
	}

	/**
	 * Calculates the point at which a line segment crosses a vertical line
	 * within a given y range.
	 * @param inX1 The x coordinate of the origin point of the line segment.
	 * @param inY1 The y coordinate of the origin point of the line segment.
	 * @param inX2 The x coordinate of the destination point of the line segment.
	 * @param inY2 The y coordinate of the destination point of the line segment.
	 * @param inX The x coordinate of the vertical line.
	 * @param inStartY One end of the y range on the vertical line.
	 * @param inEndY The other end of the y range on the vertical line.
	 * @return The y coordinate of the crossing point, or
	 * {@link Double#NaN} if there is none within the range.
	 * @see #horizontalSegmentIntersection(double, double, double, double,
	 * double, double, double)
	 */
	public static double verticalSegmentIntersection(double inX1,
			double inY1, double inX2, double inY2, double inX,
			double inStartY, double inEndY)
	{
		// Reuses the horizontal case by swapping x and y in every argument. The returned value is
		// therefore a y coordinate.
		return horizontalSegmentIntersection(
			inY1,
			inX1,
			inY2,
			inX2,
			inX,
			inStartY,
			inEndY);
	}

	/**
	 * Calculates the point at which a line segment crosses a horizontal line
	 * within a given x range.
	 * @param inX1 The x coordinate of the origin point of the line segment.
	 * @param inY1 The y coordinate of the origin point of the line segment.
	 * @param inX2 The x coordinate of the destination point of the line segment.
	 * @param inY2 The y coordinate of the destination point of the line segment.
	 * @param inY The y coordinate of the horizontal line.
	 * @param inStartX One end of the x range on the horizontal line.
	 * @param inEndX The other end of the x range on the horizontal line.
	 * @return The x coordinate of the crossing point, or
	 * {@link Double#NaN} if there is none within the range.
	 * @see #verticalSegmentIntersection(double, double, double, double,
	 * double, double, double)
	 */
	public static double horizontalSegmentIntersection(double inX1,
			double inY1, double inX2, double inY2, double inY,
			double inStartX, double inEndX)
	{
		// The range ends may be passed in either order. They are normalized here so that inStartX
		// <= inEndX.
		if (inStartX > inEndX)
		{
			double sTemp = inStartX;
			inStartX = inEndX;
			inEndX = sTemp;
		}

		// Signed distances of the two ends from the horizontal line. Equal signs mean both ends
		// are on the same side, so there is no crossing.
		double sYStart = inY1 - inY;
		double sYEnd = inY2 - inY;
		// both ends on the same side of the line
		if (sYEnd > 0 && sYStart > 0 || sYEnd < 0 && sYStart < 0)
		{
			return Double.NaN;
		}

		double sX;
		// Reaching here with equal offsets means both are 0, so the segment lies on the line. The
		// result is the destination x when it is in range. Otherwise it is clamped to a range end
		// that the segment reaches, or NaN when the whole segment lies outside the range.
		if (sYEnd == sYStart)
		{
			sX = inX2;
			if (inX2 > inEndX)
			{
				if (inX1 > inEndX)
				{
					sX = Double.NaN;
				}
				else
				{
					sX = inEndX;
				}
			}
			if (inX2 < inStartX)
			{
				if (inX1 < inStartX)
				{
					sX = Double.NaN;
				}
				else
				{
					sX = inStartX;
				}
			}
		}
		else
		{
			// Linear interpolation at the fraction where y reaches inY. Example: (0,0)-(4,2) with
			// inY=1 gives the fraction 0.5, so sX is 2.
			sX = inX1 + (inX2 - inX1) * (-sYStart / (sYEnd - sYStart));
		}

		double sReturn = Double.NaN;
		if (sX >= inStartX && sX <= inEndX)
		{
			sReturn = sX;
		}
		return sReturn;
	}

	/**
	 * Calculates the x coordinate from a known y coordinate of a line segment.
	 * @param inOriginX The x coordinate of the origin point of the line segment.
	 * @param inOriginY The y coordinate of the origin point of the line segment.
	 * @param inDestinationX The x coordinate of the destination point of the line 
	 * segment.
	 * @param inDestinationY The y coordinate of the destination point of the line 
	 * segment.
	 * @param inY The y coordinate to use.
	 * @return The x coordinate of the point of the line segment at the 
	 * specified y-coordinate.
	 * @see #yOnLine(double, double, double, double, double)
	 */
	public static double xOnLine(double inOriginX, double inOriginY,
		 double inDestinationX, double inDestinationY, double inY)
	{
		double sReturn = 0;
		// A horizontal segment has no unique x for a given y. The destination x is returned
		// instead of dividing by zero.
		if (inOriginY == inDestinationY)
		{
			sReturn = inDestinationX;
		}
		else
		{
			// The result is not clamped to the segment, so a y outside the segment gives a point
			// on the extended line.
			sReturn =  ( (inDestinationX - inOriginX) * (inY - inOriginY))
				 / (inDestinationY - inOriginY) + inOriginX;
		}
		return sReturn;
	}

	/**
	 * Calculates the y coordinate from a known x coordinate of a line segment.
	 * @param inOriginX The x coordinate of the origin point of the line segment.
	 * @param inOriginY The y coordinate of the origin point of the line segment.
	 * @param inDestinationX The x coordinate of the destination point of the 
	 * line segment.
	 * @param inDestinationY The y coordinate of the destination point of the 
	 * line segment.
	 * @param inX The x coordinate to use.
	 * @return The y coordinate of the point of a line segment at the 
	 * specified x-coordinate.
	 * @see #xOnLine(double, double, double, double, double)
	 */
	public static double yOnLine( double inOriginX, double inOriginY,
		 double inDestinationX, double inDestinationY, double inX)
	{
		// Reuses xOnLine by swapping the axes. A vertical segment returns the destination y.
		return xOnLine(inOriginY, inOriginX, inDestinationY,
			inDestinationX, inX);
	}


	/**
	 * Returns the length of this segment.
	 * @return The length of this segment.
	 */
    public final double length()
    {
        double xd = getX1() - getX2();
        double yd = getY1() - getY2();
        return Math.sqrt(xd * xd + yd * yd);
    }

	/**
	 * Determines if the specified x coordinate is within this segment's 
	 * x range.
	 * @param inX The x coordinate.
	 * @return true if the coordinate is within this segment's x range.
	 */
	public boolean isWithinXRange(double inX)
	{
		boolean sReturn = false;
		if (getX1() <= getX2())
		{
			sReturn = getX1() <= inX && inX <= getX2();
		}
		else
		{
			sReturn = getX2()<= inX && inX <= getX1();
		}
		return sReturn;
	}

	/**
	 * Determines if the specified y coordinate is within this segment's 
	 * y range.
	 * @param inY The y coordinate.
	 * @return <tt>true</tt> if the coordinate is within this segment's y range; 
	 * otherwise, returns <tt>false</tt>.
	 */
	public boolean isWithinYRange(double inY)
	{
		boolean sReturn = false;
		if (getY1() <= getY2())
		{
			sReturn = getY1() <= inY && inY <= getY2();
		}
		else
		{
			sReturn = getY2() <= inY && inY <= getY1();
		}
		return sReturn;
	}

	/**
	 * Determines the shortest distance from this line segment to a rectangle.
	 * @param inLeft The left side x coordinate of the rectangle.
	 * @param inBottom The bottom side y coordinate of the rectangle.
	 * @param inRight The right side x coordinate of the rectangle.
	 * @param inTop The top side y coordinate of the rectangle.
	 * @return The shortest distance between this line segment and 
	 * the rectangle area.
	 * @see TSConstRect#distanceToSegment(double, double, double, double,
	 * double, double, double, double)
	 * @see #distanceToPoint(double, double)
	 * @see #distanceToSegment(double, double, double, double)
	 */
	public double distanceToRect(double inLeft, double inBottom,
								 double inRight, double inTop)
	{
		return TSConstRect.distanceToSegment(inLeft,inBottom,inRight,inTop,
								x1,y1,x2,y2);
	}
	
    /**
     * Determines the shortest distance from this line segment to the point
     * specified by given coordinates.
     * @param inX The x coordinate of the point.
     * @param inY The y coordinate of the point.
     * @return The distance from the point to the line segment.
     * @see #distanceToSegment(double, double, double, double)
     */
    public double distanceToPoint(double inX, double inY)
    {
    	return distanceToPoint(x1, y1, x2, y2, inX, inY);
    }    	
	
	/**
	 * Determines the shortest distance from this line segment to another line segment.
	 * @param inX1 The x coordinate of the origin point of the another line segment. 
	 * @param inY1 The y coordinate of the origin point of the another line segment. 
	 * @param inX2 The x coordinate of the destination point of the another line segment. 
	 * @param inY2 The y coordinate of the destination point of the another line segment. 
	 * @return The shortest distance between the two specified line segments
	 * @see TSConstRect#distanceToSegment(double, double, double, double,
	 * double, double, double, double)
	 * @see #distanceToPoint(double, double)
	 */
	public double distanceToSegment(double inX1, double inY1, double inX2, 
								  double inY2)
	{
		return distanceToSegment(x1, y1, x2, y2, inX1, inY1,inX2,inY2);	
	}

	/**
	 * Determines the shortest distance between two line segments.
	 * @param inOriginX1 The x coordinate of the origin point of the first line 
	 * segment.
	 * @param inOriginY1 The y coordinate of the origin point of the first line 
	 * segment.
	 * @param inDestinationX1 The x coordinate of the destination point of the 
	 * first line segment.
	 * @param inDestinationY1 The y coordinate of the destination point of the 
	 * first line segment.
	 * @param inOriginX2 The x coordinate of the origin point of the second line 
	 * segment.
	 * @param inOriginY2 The y coordinate of the origin point of the second line 
	 * segment.
	 * @param inDestinationX2 The x coordinate of the destination point of the 
	 * second line segment.
	 * @param inDestinationY2 The y coordinate of the destination point of the 
	 * second line segment.
	 * @return The distance between the two specified line segments.
	 * @see TSConstRect#distanceToSegment(double, double, double, double,
	 * double, double, double, double)
	 */
	public static double distanceToSegment(double inOriginX1, double inOriginY1, 
			double inDestinationX1, double inDestinationY1, 
			double inOriginX2, double inOriginY2, double inDestinationX2, 
			double inDestinationY2)
	{
		
		// When the segments cross, the distance is 0. Otherwise the minimum distance between two
		// non-crossing segments is always found at an endpoint, so only the four
		// endpoint-to-segment distances are checked.
		double sReturn = 0;
		if (intersection(inOriginX1, inOriginY1, inDestinationX1,
			inDestinationY1, inOriginX2, inOriginY2,
			inDestinationX2, inDestinationY2) != null)
		{
			sReturn = 0;
		}
		else
		{
			sReturn = Math.min(Math.min(Math.min(
					distanceToPoint(inOriginX1, inOriginY1, inDestinationX1, 
						inDestinationY1, inOriginX2, inOriginY2), 
					distanceToPoint(inOriginX1, inOriginY1, inDestinationX1, 
						inDestinationY1,inDestinationX2,inDestinationY2)), 
				distanceToPoint(inOriginX2, inOriginY2, inDestinationX2, 
					inDestinationY2, inOriginX1, inOriginY1)),
				distanceToPoint(inOriginX2, inOriginY2, inDestinationX2, 
					inDestinationY2, inDestinationX1, inDestinationY1));
		}
		return sReturn;
	}
	
    /**
     * Determines the shortest distance from a point to a line segment.
     * @param inOriginX The x coordinate of the origin point of the line segment.
     * @param inOriginY The y coordinate of the origin point of the line segment.
     * @param inDestinationX The x coordinate of the destination point of the 
     * line segment.
     * @param inDestinationY The y coordinate of the destination point of the 
     * line segment.
     * @param inPointX The x coordinate of the specified point.
     * @param inPointY The y coordinate of the specified point.
     * @return The distance between the point and the line segment.
     * @see #distanceToSegment(double, double, double, double)
     * @see #distanceToPoint(double, double)
     */
    public static double distanceToPoint(double inOriginX, double inOriginY, 
    	   double inDestinationX, double inDestinationY, 
    	   double inPointX, double inPointY)
    {
    	double sReturn = 0;

	   	double ex = inDestinationX - inOriginX;
		double ey = inDestinationY - inOriginY;
		double fx = inPointX - inOriginX;
		double fy = inPointY - inOriginY;

		// projection of the point onto the segment direction
		double sDenom1 = fx * ex + fy * ey;
		// A projection at or before the origin means the origin is nearest. Setting sDenom1 to 0
		// leaves the full squared distance from the origin.
		if (sDenom1 <= 0.0)
		{
			// the point lies before the origin
			sDenom1 = 0.0;
		}
		else
		{
			// measure from the destination instead
			fx = ex - fx;
			fy = ey - fy;
			sDenom1 = fx * ex + fy * ey;
			if (sDenom1<= 0.0)
			{
				// the point lies beyond the destination
				sDenom1 = 0.0;
			}
			else
			{
				// squared length of the projection
				sDenom1 = sDenom1 * sDenom1 / (ex * ex + ey * ey);
			}
		}

		sReturn = fx * fx + fy * fy - sDenom1;

		// Rounding can make the subtraction slightly negative. Clamping to 0 keeps sqrt from
		// returning NaN.
		if (sReturn< 0.0)
		{
			//coarse correction
			sReturn = 0;
		}

		return Math.sqrt(sReturn);
    }


    /**
	 * Indicates whether some other object is "equal to" this one.
	 * @param inObject The object to compare with this segment.
	 * @return <tt>true</tt> if the object is same as the segment; otherwise, 
	 * returns <tt>false</tt>.
	 */
	public boolean equals(Object inObject)
	{
		boolean sReturn = false;

		if (inObject instanceof TSConstSegment)
		{
			TSConstSegment rhs = (TSConstSegment)inObject;

			// Exact comparison, so a segment is not equal to its reverse. With ==, 0.0 equals -0.0
			// but NaN never equals itself, so a segment with NaN coordinates is not equal to
			// itself.
			sReturn = (x1 == rhs.x1) && (y1 == rhs.y1) &&
						(x2 == rhs.x2) && (y2 == rhs.y2);
		}
		return sReturn;
	}

	/**
	 * Returns a hash code value for the segment. This method is supported
	 * for the benefit of hashtables such as those provided by
	 * {@link java.util.Hashtable}.
	 * @return A hash value of the segment.
	 */
	public int hashCode()
	{
		long sBitX1 = Double.doubleToLongBits(x1);
		long sBitX2 = Double.doubleToLongBits(x2);
		long sBitY1 = Double.doubleToLongBits(y1);
		long sBitY2 = Double.doubleToLongBits(y2);

		// XOR of all four coordinates ignores their order, so a segment and its reverse hash
		// alike. Casting to int keeps only the low 32 bits of the XOR.
		return (int)(sBitX1 ^ sBitX2 ^ sBitY1 ^ sBitY2);
	}

	/**
	 * Returns a string representing the segment.
	 * @return Coordinate string representation of the segment.
	 */
	public String toString()
	{
		return "[" + "(" + x1 + ", " + y1 + ")" + "(" + x2 + ", " + y2 + ")"  + "]";
	}


}
